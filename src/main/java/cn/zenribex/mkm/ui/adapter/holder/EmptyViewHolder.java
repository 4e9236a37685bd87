/*
 * Wraps an item view with no fields, so nothing is bound into that row.
 */
package cn.zenribex.mkm.ui.adapter.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 不显示内容的空行(未识别的消息类型)
 */
public class EmptyViewHolder extends RecyclerView.ViewHolder {
    public EmptyViewHolder(View itemView) {
        super(itemView);
    }
}
