/*
 * Holds the large icon and title views of one RecyclerView row. They are looked up once in the
 * constructor, so binding code sets them directly.
 */
package cn.zenribex.mkm.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.zenribex.mkm.R;

/**
 * 公众号图文消息的首条(大图 + 标题)
 */
public class CustomHeadViewHolder extends RecyclerView.ViewHolder {
    public ImageView iv_icon;
    public TextView tv_title;

    public CustomHeadViewHolder(View itemView) {
        super(itemView);
        iv_icon = (ImageView) itemView.findViewById(R.id.iv_icon);
        tv_title = (TextView) itemView.findViewById(R.id.tv_title);
    }
}
