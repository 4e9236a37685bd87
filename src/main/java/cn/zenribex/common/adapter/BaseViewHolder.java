/*
 * Thin ViewHolder base that exposes the row's Context and an empty onBind hook that subclasses
 * override to fill the row.
 */
package cn.zenribex.common.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * ViewHolder 基类：适配器在 onBindViewHolder 中调用 onBind(adapter, position)，子类在其中填充数据。
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public Context getContext() {
        return itemView.getContext();
    }

    public void onBind(BaseRecyclerAdapter adapter, int position) {

    }
}
