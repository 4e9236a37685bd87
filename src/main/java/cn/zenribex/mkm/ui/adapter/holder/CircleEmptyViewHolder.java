/*
 * Bare holder that only wraps its item view and adds no fields or setup.
 */
package cn.zenribex.mkm.ui.adapter.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class CircleEmptyViewHolder extends RecyclerView.ViewHolder {
    public CircleEmptyViewHolder(View itemView) {
        super(itemView);
    }
}
