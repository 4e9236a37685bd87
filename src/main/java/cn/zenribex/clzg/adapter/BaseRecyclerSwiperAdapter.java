/*
 * Generic RecyclerView adapter base that owns a copied item list and also serves as the swipe
 * library's item manager interface. Each mutator changes the list inside a lock and, while
 * notify-on-change is on, sends the matching fine-grained notification (insert, change, range
 * insert, remove, move). All swipe open and close calls are forwarded to one SwipeItemMangerImpl
 * built with this adapter. Subclasses are expected to override onCreateViewHolder and
 * onBindViewHolder, since the defaults here return null and bind nothing.
 */
package cn.zenribex.clzg.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.zenribex.common.adapter.BaseViewHolder;
import cn.zenribex.common.widget.WrapperRecyclerView;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.implments.SwipeItemMangerImpl;
import com.daimajia.swipe.interfaces.SwipeAdapterInterface;
import com.daimajia.swipe.interfaces.SwipeItemMangerInterface;
import com.daimajia.swipe.util.Attributes;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("deprecation")
public abstract class BaseRecyclerSwiperAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> implements SwipeItemMangerInterface, SwipeAdapterInterface {
    /**
     * Click listeners are only stored here; subclasses or holders must read and invoke them.
     */
    WrapperRecyclerView.OnItemClickListener mItemClickListener;
    WrapperRecyclerView.OnItemLongClickListener mItemLongClickListener;
    private ArrayList<T> mObjects;
    /**
     * Guards every list change in this class; getData, indexOf and getItem read the list without
     * taking it.
     */
    private final Object mLock = new Object();
    /**
     * When false, mutators change the list but send no notification, so the caller must notify the
     * RecyclerView itself. remove(int) and move notify either way.
     */
    boolean mNotifyOnChange = true;

    private Context mContext;
    private LayoutInflater mInflater;

    /**
     * Public so subclasses and holders can reach the swipe state, such as which positions are
     * open.
     */
    public SwipeItemMangerImpl mItemManger = new SwipeItemMangerImpl(this);

    /**
     * Package-private constructor that leaves the list, context and inflater null; any list method
     * would fail until they are set.
     */
    BaseRecyclerSwiperAdapter() {

    }

    public BaseRecyclerSwiperAdapter(Context context, List<? extends T> data) {
        // A new ArrayList is made in both cases, so a null argument gives an empty list and later
        // changes to the caller's list do not reach the adapter.
        mObjects = data == null ? new ArrayList<>(0) : new ArrayList<>(data);
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    public void setOnItemClickListener(WrapperRecyclerView.OnItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    public void setOnItemLongClickListener(WrapperRecyclerView.OnItemLongClickListener itemClickListener) {
        this.mItemLongClickListener = itemClickListener;
    }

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
     * Replaces the whole content and sends a full data-set change, since positions may all differ.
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
                notifyItemInserted(mObjects.size() - 1);
            }
        }
    }

    public void add(int pos, T item) {
        synchronized (mLock) {
            mObjects.add(pos, item);
            if (mNotifyOnChange) {
                notifyItemInserted(pos);
            }
        }
    }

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
                int size = mObjects.size();
                mObjects.addAll(collection);
                if (mNotifyOnChange) {
                    // The range starts at the old size: with 3 items and 2 added, positions 3 and
                    // 4 are reported as inserted.
                    notifyItemRangeInserted(size, collection.size());
                }
            }
        }
    }

    public void addAll(T... items) {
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
                // Shouldn't add to list by given pos greater than itemCount or smaller than 0.
                if (pos < 0 || pos >= getItemCount()) {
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

    public void insert(int pos, T item) {
        synchronized (mLock) {
            mObjects.add(pos, item);
            if (mNotifyOnChange) {
                notifyItemInserted(pos);
            }
        }
    }

    public void remove(T item) {
        synchronized (mLock) {
            int index = mObjects.indexOf(item);

            if (index >= 0) {
                mObjects.remove(index);
                if (mNotifyOnChange) {
                    notifyItemRemoved(index);
                }
            }
        }
    }

    /**
     * A negative position returns null without change; a position at or past the end throws from
     * ArrayList.remove.
     */
    public T remove(int position) {
        synchronized (mLock) {
            if (position < 0) {
                return null;
            }
            T item = mObjects.remove(position);
            notifyItemRemoved(position);
            return item;
        }
    }

    /**
     * Moves the item to the new position, shifting the ones between them, and reports a move.
     */
    public void move(int fromPos, int toPos) {
        // Out-of-range positions are ignored silently.
        synchronized (mLock) {
            if (fromPos < 0 || toPos < 0 || fromPos >= getItemCount() || toPos >= getItemCount()) {
                return;
            }
            // Example with [A,B,C,D] and move(1,3): removing B gives [A,C,D], inserting at 3 gives
            // [A,C,D,B], and the move from 1 to 3 is reported.
            mObjects.add(toPos, mObjects.remove(fromPos));
            notifyItemMoved(fromPos, toPos);
        }
    }

    /**
     * Returns the live list, not a copy; changing it directly bypasses both the lock and
     * notifications.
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
        // Out-of-range positions, such as header or footer rows, yield null instead of throwing.
        return position < getItemCount() && position >= 0 ? mObjects.get(position) : null;
    }

    public View inflate(@LayoutRes int resource, ViewGroup parent) {
        return mInflater.inflate(resource, parent, false);
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * Affects only later calls; changes already made while off are never reported.
     */
    public void setNotifyOnChange(boolean notifyOnChange) {
        mNotifyOnChange = notifyOnChange;
    }

    @Override
    public void notifyDatasetChanged() {
        super.notifyDataSetChanged();
    }

    @Override
    public void openItem(int position) {
        mItemManger.openItem(position);
    }

    @Override
    public void closeItem(int position) {
        mItemManger.closeItem(position);
    }

    @Override
    public void closeAllExcept(SwipeLayout layout) {
        mItemManger.closeAllExcept(layout);
    }

    @Override
    public void closeAllItems() {
        mItemManger.closeAllItems();
    }

    @Override
    public List<Integer> getOpenItems() {
        return mItemManger.getOpenItems();
    }

    @Override
    public List<SwipeLayout> getOpenLayouts() {
        return mItemManger.getOpenLayouts();
    }

    @Override
    public void removeShownLayouts(SwipeLayout layout) {
        mItemManger.removeShownLayouts(layout);
    }

    @Override
    public boolean isOpen(int position) {
        return mItemManger.isOpen(position);
    }

    @Override
    public Attributes.Mode getMode() {
        return mItemManger.getMode();
    }

    @Override
    public void setMode(Attributes.Mode mode) {
        mItemManger.setMode(mode);
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        // Returns 0 for every position; subclasses that rely on the swipe manager finding a layout
        // by id must override it.
        return 0;
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {

    }

    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return null;
    }
}
