/*
 * Caches the single text view of one tag row, found once so binding does not search the item
 * again.
 */
package cn.zenribex.mkm.ui.adapter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.zenribex.mkm.R;

/**
 * 标签列表的一项
 */
public class TagViewHolder extends RecyclerView.ViewHolder {
    public TextView tvTag;

    public TagViewHolder(View itemView) {
        super(itemView);
        tvTag = (TextView) itemView.findViewById(R.id.tv_tag);
    }
}
