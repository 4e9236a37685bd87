/*
 * Caches the same five card views as the self version, but under BaseMessageViewHolder for the
 * other side. The ids match, so one binding routine can fill either.
 */
package cn.zenribex.mkm.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zenribex.mkm.R;

/**
 * 对方发来的名片
 */
public class MessageCardViewHolder extends BaseMessageViewHolder {
    public TextView tvTime;
    public ImageView ivHead;
    public TextView tvNickName;
    public TextView tvDesc;
    public TextView tvOtherName;

    public MessageCardViewHolder(View itemView) {
        super(itemView);
        tvTime = (TextView) itemView.findViewById(R.id.tv_time);
        ivHead = (ImageView) itemView.findViewById(R.id.iv_head);
        tvNickName = (TextView) itemView.findViewById(R.id.tv_nickname);
        tvDesc = (TextView) itemView.findViewById(R.id.tv_desc);
        tvOtherName = (TextView) itemView.findViewById(R.id.tv_other_name);
    }
}
