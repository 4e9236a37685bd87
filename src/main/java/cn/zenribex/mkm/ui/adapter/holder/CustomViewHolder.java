/*
 * Holds the small icon and title of one row, found once by id. The ids match CustomHeadViewHolder,
 * so either layout can supply them.
 */
package cn.zenribex.mkm.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.zenribex.mkm.R;

/**
 * 公众号图文消息的其余条目(标题 + 小图)
 */
public class CustomViewHolder extends RecyclerView.ViewHolder {
    public ImageView iv_icon;
    public TextView tv_title;

    public CustomViewHolder(View itemView) {
        super(itemView);
        iv_icon = (ImageView) itemView.findViewById(R.id.iv_icon);
        tv_title = (TextView) itemView.findViewById(R.id.tv_title);
    }
}
