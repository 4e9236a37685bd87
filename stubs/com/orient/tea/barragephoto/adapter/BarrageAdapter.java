// Stand-in for BarrageView's BarrageAdapter (com.orient.tea.barragephoto.adapter), which no registry
// serves: holds the barrage items waiting to be shown and makes the view of each one from its layout
// and view holder.
package com.orient.tea.barragephoto.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.LinkedList;

public abstract class BarrageAdapter<T> {
    private final AdapterListener<T> mListener;
    private final Context mContext;
    private final LinkedList<T> mPending = new LinkedList<>();
    private Runnable mOnAdded;

    public BarrageAdapter(AdapterListener<T> listener, Context context) {
        mListener = listener;
        mContext = context;
    }

    public abstract BarrageViewHolder<T> onCreateViewHolder(View root, int type);

    public abstract int getItemLayout(T t);

    /** Queues one item; the barrage view shows it in turn. */
    public void add(T data) {
        mPending.add(data);
        if (mOnAdded != null) {
            mOnAdded.run();
        }
    }

    /** Called by the barrage view it is set on. */
    public void setOnAdded(Runnable onAdded) {
        mOnAdded = onAdded;
    }

    /** The view of the next waiting item, bound to it, or null when none waits. */
    public View next(ViewGroup parent, boolean clickable) {
        final T data = mPending.poll();
        if (data == null) {
            return null;
        }
        int layout = getItemLayout(data);
        View root = LayoutInflater.from(mContext).inflate(layout, parent, false);
        final BarrageViewHolder<T> holder = onCreateViewHolder(root, layout);
        holder.onBind(data);
        if (clickable && mListener != null) {
            root.setOnClickListener(v -> mListener.onItemClick(holder, data));
        }
        return root;
    }

    public interface AdapterListener<T> {
        void onItemClick(BarrageViewHolder<T> holder, T item);
    }

    public abstract static class BarrageViewHolder<T> {
        protected final View itemView;

        public BarrageViewHolder(View itemView) {
            this.itemView = itemView;
        }

        protected abstract void onBind(T data);
    }
}
