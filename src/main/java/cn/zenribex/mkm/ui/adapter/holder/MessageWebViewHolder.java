/*
 * Caches the six views of a link card sent by another party: time, title, logo, description, the
 * llOther container and tvName. Each is found once in the constructor and reused on every rebind.
 * A field stays null when its id is not in the inflated layout.
 */
package cn.zenribex.mkm.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zenribex.mkm.R;

/**
 * 对方发来的网页链接
 */
public class MessageWebViewHolder extends BaseMessageViewHolder {
    public TextView tvTime;
    public TextView tvTitle;
    public ImageView ivLogo;
    public TextView tvDesc;
    public LinearLayout llOther;
    public TextView tvName;

    public MessageWebViewHolder(View itemView) {
        super(itemView);
        tvTime = (TextView) itemView.findViewById(R.id.tv_time);
        tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
        ivLogo = (ImageView) itemView.findViewById(R.id.iv_logo);
        tvDesc = (TextView) itemView.findViewById(R.id.tv_desc);
        llOther = (LinearLayout) itemView.findViewById(R.id.ll_other);
        tvName = (TextView) itemView.findViewById(R.id.tv_name);
    }
}
