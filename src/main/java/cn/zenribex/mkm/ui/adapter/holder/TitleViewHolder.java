/*
 * Caches the text view of a list group title. It is looked up once when the holder is built and
 * reused on each rebind.
 */
package cn.zenribex.mkm.ui.adapter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.zenribex.mkm.R;

/**
 * 列表分组标题
 */
public class TitleViewHolder extends RecyclerView.ViewHolder {
    public TextView tvListTitle;

    public TitleViewHolder(View itemView) {
        super(itemView);
        tvListTitle = (TextView) itemView.findViewById(R.id.tv_list_title);
    }
}
