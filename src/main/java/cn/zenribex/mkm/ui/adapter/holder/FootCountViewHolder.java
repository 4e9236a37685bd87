/*
 * Holds the single count text view, looked up once so the adapter can update it.
 */
package cn.zenribex.mkm.ui.adapter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.zenribex.mkm.R;

/**
 * 联系人列表底部的人数
 */
public class FootCountViewHolder extends RecyclerView.ViewHolder {
    public TextView tvCount;

    public FootCountViewHolder(View itemView) {
        super(itemView);
        tvCount = (TextView) itemView.findViewById(R.id.tv_count);
    }
}
