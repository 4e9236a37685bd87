/*
 * The data is untyped, so each adapter's listener must cast it to that adapter's item type.
 */
package cn.zenribex.mkm.common.widget.listener;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView 列表项点击回调，data 为该项的数据
 */
public interface RecyclerOnItemClickListener {
    void OnItemClick(RecyclerView.ViewHolder holder, Object data, int position);
}
