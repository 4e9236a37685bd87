/*
 * Keeps a private ArrayList of items for a RecyclerView. The add, set, remove and clear methods
 * change that list under one lock and then send the matching fine-grained notify call, unless
 * mNotifyOnChange is false. getItemCount and getItem read the same list, so changes must go
 * through these methods for positions to agree with what is on screen. The listener fields and the
 * header/footer holder factories are read by WrapperRecyclerViewAdapter when it wraps an instance.
 */
package cn.zenribex.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

import cn.zenribex.common.widget.WrapperRecyclerView;

/**
 * RecyclerView 适配器基类：持有数据列表的副本，增删改时按 mNotifyOnChange 通知刷新。
 */
public abstract class BaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    protected WrapperRecyclerView.OnItemClickListener mItemClickListener;
    protected WrapperRecyclerView.OnItemLongClickListener mItemLongClickListener;
    /**
     * Never null, because both constructors create it. setData clears and refills this list
     * instead of replacing it, so a reference taken from getData stays current.
     */
    private ArrayList<T> mObjects;
    /**
     * Each mutating method holds this lock across both the list change and its notify call, so the
     * position it reports is the one just changed.
     */
    private final Object mLock = new Object();
    /**
     * 为 false 时增删改不发通知，由调用者自己刷新
     */
    boolean mNotifyOnChange = true;

    private Context mContext;
    private LayoutInflater mInflater;

    /**
     * Creates only the empty list; mContext and mInflater stay null on instances built this way.
     */
    BaseRecyclerAdapter() {
        mObjects = new ArrayList<>(0);
    }

    public BaseRecyclerAdapter(Context context, java.util.List<? extends T> data) {
        // 复制一份，调用者之后修改自己的列表不影响适配器；null 视为空列表
        mObjects = data == null ? new ArrayList<>(0) : new ArrayList<>(data);
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    public void setOnItemClickListener(WrapperRecyclerView.OnItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    public void setOnItemLongClickListener(WrapperRecyclerView.OnItemLongClickListener itemLongClickListener) {
        this.mItemLongClickListener = itemLongClickListener;
    }

    /**
     * Wraps a header view in a plain BaseViewHolder. Subclasses can override this, and the footer
     * variant, to supply their own holder, because WrapperRecyclerViewAdapter asks the wrapped
     * adapter for it.
     */
    @NonNull
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(View headerView) {
        return new BaseViewHolder(headerView) {
        };
    }

    @NonNull
    public RecyclerView.ViewHolder onCreateFooterViewHolder(View footerView) {
        return new BaseViewHolder(footerView) {
        };
    }

    /**
     * A null collection just empties the list. A full refresh is sent because the old and new
     * lengths may differ.
     */
    public void setData(Collection<? extends T> collection) {
        synchronized (mLock) {
            mObjects.clear();
            if (collection != null) {
                mObjects.addAll(collection);
            }
            if (mNotifyOnChange) {
                notifyDataSetChanged();
            }
        }
    }

    public void add(T item) {
        synchronized (mLock) {
            mObjects.add(item);
            if (mNotifyOnChange) {
                // The new item is last, at size - 1; with 3 items already present, the insert is
                // reported at 3.
                notifyItemInserted(mObjects.size() - 1);
            }
        }
    }

    /**
     * Unlike remove(int), pos is not range-checked here, so ArrayList.set throws
     * IndexOutOfBoundsException for a bad index.
     */
    public void setData(int pos, T item) {
        synchronized (mLock) {
            mObjects.set(pos, item);
            if (mNotifyOnChange) {
                notifyItemChanged(pos);
            }
        }
    }

    public void addAll(Collection<? extends T> collection) {
        if (collection != null) {
            synchronized (mLock) {
                // The size before the append is the first new position: 3 items plus a collection
                // of 2 reports an insert at 3 with count 2.
                int size = mObjects.size();
                mObjects.addAll(collection);
                if (mNotifyOnChange) {
                    notifyItemRangeInserted(size, collection.size());
                }
            }
        }
    }

    @SafeVarargs
    public final void addAll(T... items) {
        if (items != null) {
            synchronized (mLock) {
                int size = mObjects.size();
                Collections.addAll(mObjects, items);
                if (mNotifyOnChange) {
                    notifyItemRangeInserted(size, items.length);
                }
            }
        }
    }

    public void addAll(int pos, Collection<? extends T> collection) {
        if (collection != null) {
            synchronized (mLock) {
                // Any pos outside 0..size-1 appends instead; with 5 items, pos 5 or -1 appends and
                // pos 2 inserts before the third item. Calling addAll(collection) while holding
                // the lock works because Java monitors are reentrant.
                if (pos < 0 || pos >= mObjects.size()) {
                    addAll(collection);
                } else {
                    mObjects.addAll(pos, collection);
                    if (mNotifyOnChange) {
                        notifyItemRangeInserted(pos, collection.size());
                    }
                }
            }
        }
    }

    public void remove(T item) {
        synchronized (mLock) {
            // indexOf compares with equals, so only the first equal item is removed. When no item
            // matches, nothing changes and no notification is sent.
            int index = mObjects.indexOf(item);
            if (index >= 0) {
                mObjects.remove(index);
                if (mNotifyOnChange) {
                    notifyItemRemoved(index);
                }
            }
        }
    }

    public T remove(int position) {
        synchronized (mLock) {
            // An out-of-range position returns null without throwing, and callers can't tell that
            // apart from a stored null item.
            if (position < 0 || position >= mObjects.size()) {
                return null;
            }
            T item = mObjects.remove(position);
            if (mNotifyOnChange) {
                notifyItemRemoved(position);
            }
            return item;
        }
    }

    /**
     * 返回内部列表本身，直接修改它不会发通知
     */
    public ArrayList<T> getData() {
        return mObjects;
    }

    public void clear() {
        synchronized (mLock) {
            mObjects.clear();
            if (mNotifyOnChange) {
                notifyDataSetChanged();
            }
        }
    }

    public int indexOf(T item) {
        return mObjects.indexOf(item);
    }

    @Override
    public int getItemCount() {
        return mObjects.size();
    }

    @Nullable
    public T getItem(int position) {
        // Gives null rather than throwing for any position outside 0..size-1.
        return position < mObjects.size() && position >= 0 ? mObjects.get(position) : null;
    }

    public View inflate(@LayoutRes int resource, ViewGroup parent) {
        // attachToRoot is false, so the row is not added to parent; RecyclerView attaches it
        // itself, while parent still supplies the layout params.
        return mInflater.inflate(resource, parent, false);
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * Affects later calls only. After a batch run with notification off, the caller must send its
     * own notify, for example notifyDataSetChanged.
     */
    public void setNotifyOnChange(boolean notifyOnChange) {
        mNotifyOnChange = notifyOnChange;
    }
}
