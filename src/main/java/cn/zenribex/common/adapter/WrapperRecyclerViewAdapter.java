/*
 * Presents one RecyclerView list made of fixed header views, then the rows of a wrapped
 * BaseRecyclerAdapter, then fixed footer views. Data calls such as setData, add, remove and clear
 * are forwarded to the wrapped adapter, which owns the rows, while the wrapper owns only the
 * header and footer lists. Positions are turned into inner positions by subtracting the header
 * count. Headers and footers get negative view types that encode their index, so
 * onCreateViewHolder can find the exact view and pass it to the wrapped adapter's header or footer
 * holder factory. Click listeners are attached at bind time and report inner positions.
 */
package cn.zenribex.common.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import cn.zenribex.common.widget.WrapperRecyclerView;

/**
 * 给 BaseRecyclerAdapter 加上头部、尾部与“加载更多”视图的包装适配器。
 * 位置顺序：头部 → 被包装适配器的条目 → 尾部；条目点击回调给出被包装适配器中的位置。
 */
public class WrapperRecyclerViewAdapter extends BaseRecyclerAdapter<Object, RecyclerView.ViewHolder>
        implements WrapperRecycleListAdapter {

    /**
     * Header i gets type -10000 - i and footer i gets -20000 - i, so header 2 is -10002 and footer
     * 0 is -20000. The wrapped adapter's own types must stay above -10000 to be told apart from
     * these.
     */
    private static final int TYPE_HEADER_BASE = -10000;
    private static final int TYPE_FOOTER_BASE = -20000;

    private final BaseRecyclerAdapter mAdapter;
    private final List<FixedViewInfo> mHeaderViewInfos = new ArrayList<>();
    private final List<FixedViewInfo> mFooterViewInfos = new ArrayList<>();

    /**
     * One fixed header or footer, holding its view plus the data and selectable flag given when it
     * was added.
     */
    private static class FixedViewInfo {
        View view;
        Object data;
        boolean isSelectable;

        FixedViewInfo(View view, Object data, boolean isSelectable) {
            this.view = view;
            this.data = data;
            this.isSelectable = isSelectable;
        }
    }

    public WrapperRecyclerViewAdapter(BaseRecyclerAdapter adapter) {
        // The base is given no data of its own, because row data lives in mAdapter.
        super(adapter.getContext(), null);
        this.mAdapter = adapter;
    }

    @Override
    public BaseRecyclerAdapter getWrapperAdapter() {
        return mAdapter;
    }

    public int getHeaderCount() {
        return mHeaderViewInfos.size();
    }

    public int getFooterCount() {
        return mFooterViewInfos.size();
    }

    public void addHeaderView(View view) {
        addHeaderView(view, null, false);
    }

    public void addHeaderView(View view, Object data, boolean isSelectable) {
        // A null view, or the same instance added again, is ignored, so one view never fills two
        // rows.
        if (view == null || indexOf(mHeaderViewInfos, view) >= 0) {
            return;
        }
        mHeaderViewInfos.add(new FixedViewInfo(view, data, isSelectable));
        if (mNotifyOnChange) {
            // The new header is the last one, so its combined position is size - 1.
            notifyItemInserted(mHeaderViewInfos.size() - 1);
        }
    }

    public void removeHeaderView(View view) {
        int index = indexOf(mHeaderViewInfos, view);
        if (index >= 0) {
            mHeaderViewInfos.remove(index);
            if (mNotifyOnChange) {
                // A header's index equals its adapter position because headers come first.
                notifyItemRemoved(index);
            }
        }
    }

    public void removeAllHeaderView() {
        int count = mHeaderViewInfos.size();
        if (count > 0) {
            mHeaderViewInfos.clear();
            if (mNotifyOnChange) {
                notifyItemRangeRemoved(0, count);
            }
        }
    }

    public void addFooterView(View view) {
        addFooterView(view, null, false);
    }

    public void addFooterView(View view, Object data, boolean isSelectable) {
        if (view == null || indexOf(mFooterViewInfos, view) >= 0) {
            return;
        }
        mFooterViewInfos.add(new FixedViewInfo(view, data, isSelectable));
        if (mNotifyOnChange) {
            // The footer was just appended, so it is the last row of the combined list.
            notifyItemInserted(getItemCount() - 1);
        }
    }

    public void removeFooterView(View view) {
        int index = indexOf(mFooterViewInfos, view);
        if (index >= 0) {
            mFooterViewInfos.remove(index);
            if (mNotifyOnChange) {
                // Footer i sits after all headers and inner rows: with 2 headers, 10 rows and
                // footer 1, the position is 13.
                notifyItemRemoved(getHeaderCount() + mAdapter.getItemCount() + index);
            }
        }
    }

    /**
     * “加载更多”视图放在尾部最后
     */
    public void setLoadingMoreView(View view) {
        // The view lands after any footers already added, and if it is already a footer nothing
        // changes.
        addFooterView(view);
    }

    private static int indexOf(List<FixedViewInfo> infos, View view) {
        for (int i = 0; i < infos.size(); i++) {
            // Matches by identity, not equals.
            if (infos.get(i).view == view) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void setData(Collection collection) {
        mAdapter.setData(collection);
    }

    @SuppressWarnings("unchecked")
    @Override
    public ArrayList<Object> getData() {
        return mAdapter.getData();
    }

    @Override
    public Object getItem(int position) {
        return mAdapter.getItem(position);
    }

    // addAll(T...) is final in BaseRecyclerAdapter and stays on the wrapper's own unused list
    @Override
    public void add(Object item) {
        mAdapter.add(item);
    }

    @Override
    public void addAll(Collection collection) {
        mAdapter.addAll(collection);
    }

    @Override
    public void addAll(int pos, Collection collection) {
        mAdapter.addAll(pos, collection);
    }

    @Override
    public void setData(int pos, Object item) {
        mAdapter.setData(pos, item);
    }

    @Override
    public void remove(Object item) {
        mAdapter.remove(item);
    }

    @Override
    public Object remove(int position) {
        return mAdapter.remove(position);
    }

    @Override
    public void clear() {
        mAdapter.clear();
    }

    @Override
    public int indexOf(Object item) {
        return mAdapter.indexOf(item);
    }

    @Override
    public int getItemCount() {
        // Example: 1 header, 5 rows and 2 footers give 8 positions: 0 is the header, 1–5 are rows
        // and 6–7 are footers.
        return getHeaderCount() + mAdapter.getItemCount() + getFooterCount();
    }

    @Override
    public int getItemViewType(int position) {
        int headerCount = getHeaderCount();
        if (position < headerCount) {
            return TYPE_HEADER_BASE - position;
        }
        int adjPosition = position - headerCount;
        if (adjPosition < mAdapter.getItemCount()) {
            return mAdapter.getItemViewType(adjPosition);
        }
        // The footer index is the distance past the last inner row. In the example above, position
        // 7 is footer 1, with type -20001.
        return TYPE_FOOTER_BASE - (adjPosition - mAdapter.getItemCount());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Header types lie in (-20000, -10000], and the index is recovered by reversing the
        // encoding, so -10002 gives header 2.
        if (viewType <= TYPE_HEADER_BASE && viewType > TYPE_FOOTER_BASE) {
            return mAdapter.onCreateHeaderViewHolder(detach(mHeaderViewInfos.get(TYPE_HEADER_BASE - viewType).view));
        }
        if (viewType <= TYPE_FOOTER_BASE) {
            return mAdapter.onCreateFooterViewHolder(detach(mFooterViewInfos.get(TYPE_FOOTER_BASE - viewType).view));
        }
        return mAdapter.onCreateViewHolder(parent, viewType);
    }

    /**
     * A View can have only one parent, so a fixed view still attached to an earlier parent is
     * removed first; adding it again would otherwise throw.
     */
    private static View detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int headerCount = getHeaderCount();
        final int adjPosition = position - headerCount;
        // Header and footer rows already carry their fixed view, so nothing is bound for them.
        if (adjPosition < 0 || adjPosition >= mAdapter.getItemCount()) {
            return;
        }
        mAdapter.onBindViewHolder(holder, adjPosition);
        final int itemType = holder.getItemViewType();
        if (mItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener field is read again at click time, so clearing it after binding
                    // stops callbacks.
                    WrapperRecyclerView.OnItemClickListener listener = mItemClickListener;
                    // The position is computed at click time from the holder's current adapter
                    // position, so it stays correct after inserts. A holder with no position gives
                    // a negative value and the click is dropped.
                    int pos = holder.getAdapterPosition() - getHeaderCount();
                    if (listener != null && pos >= 0) {
                        listener.onItemClick(mAdapter, pos, itemType);
                    }
                }
            });
        }
        if (mItemLongClickListener != null) {
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    WrapperRecyclerView.OnItemLongClickListener listener = mItemLongClickListener;
                    int pos = holder.getAdapterPosition() - getHeaderCount();
                    // Returns false, which leaves the long press unhandled, when there is no
                    // listener or no position.
                    return listener != null && pos >= 0 && listener.onItemLongClick(mAdapter, pos, itemType);
                }
            });
        }
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        int viewType = holder.getItemViewType();
        // Only inner rows, with types above -10000, are passed back to the wrapped adapter for
        // recycling.
        if (viewType > TYPE_HEADER_BASE) {
            mAdapter.onViewRecycled(holder);
        }
    }
}
