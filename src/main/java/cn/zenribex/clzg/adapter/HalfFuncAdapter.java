/*
 * A generic RecyclerView adapter that hands item count, holder creation and binding to a
 * DataRender callback, so a caller can drive a list without subclassing. The adapter stores no
 * item data of its own.
 */
package cn.zenribex.clzg.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class HalfFuncAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    DataRender<VH> dataRender;

    /**
     * The renderer is used on every adapter call, so it must not be null.
     */
    public HalfFuncAdapter(DataRender<VH> renderCallback) {
      this.dataRender = renderCallback;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return dataRender.onCreateViewHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        dataRender.onBindViewHolder(holder,position);
    }

    @Override
    public int getItemCount() {
        return dataRender.getItemCount();
    }

    /**
     * Implemented by the caller; getItemCount must match the positions onBindViewHolder can bind.
     */
    public interface DataRender<VH extends RecyclerView.ViewHolder> {
        int getItemCount();
        void onBindViewHolder(VH holder, int position);
        VH onCreateViewHolder(ViewGroup parent, int viewType);
    }


}
