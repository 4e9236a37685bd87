/*
 * A RecyclerView that wraps a BaseRecyclerAdapter in a WrapperRecyclerViewAdapter, so header and
 * footer views sit around the items and a loading-more footer can be shown at the end. Header,
 * footer and click calls go to the current wrapper. An observer on the inner adapter sends its
 * change notices to the wrapper, with positions shifted past the headers. A loading-more listener
 * installs a scroll listener that, on a downward scroll reaching the bottom, turns loading-more
 * on, which posts the footer, and then calls the listener; the caller ends the cycle with
 * setLoadingMore(false).
 */
package cn.zenribex.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import cn.zenribex.common.adapter.BaseRecyclerAdapter;
import cn.zenribex.common.adapter.WrapperRecycleListAdapter;
import cn.zenribex.common.adapter.WrapperRecyclerViewAdapter;
import cn.zenribex.common.listener.PullRefreshTouch;
import cn.zenribex.common.widget.refresh.DefaultLoadingMoreView;
import cn.zenribex.common.widget.refresh.LoadingMoreView;
import cn.zenribex.common.widget.refresh.RefreshingView;

/**
 * 正常流程，滑动到底部 -> 显示更多，加载数据 -> 更新数据 -> 隐藏更多
 */
public class WrapperRecyclerView extends RecyclerView {

    /**
     * Null until setAdapter gets a BaseRecyclerAdapter; header and footer calls are dropped while
     * it is null.
     */
    private WrapperRecyclerViewAdapter mWrapperAdapter;
    /**
     * The inner adapter being observed; the observer moves over to each new one.
     */
    private BaseRecyclerAdapter mAdapter;

    /**
     * Both click listeners are kept here so setAdapter can hand them to every new wrapper.
     */
    private OnItemClickListener mItemClickListener;
    private OnItemLongClickListener mItemLongClickListener;

    private PullRefreshTouch mPullRefreshTouch;
    private RefreshingView mRefreshingView;
    private OnRefreshingListener mRefreshingListener;

    private OnLoadingMoreListener mLoadingMoreListener;
    private ScrollLoadMoreListener mScrollLoadMoreListener;

    /**
     * When false, onTouchEvent returns false without passing events to RecyclerView.
     */
    private boolean isTouchEnable = true;
    private boolean isRefreshingEnable = false;
    /**
     * Supplies the footer shown while loading; setting it to null makes setLoadingMore do nothing.
     */
    private LoadingMoreView mLoadingMoreView = new DefaultLoadingMoreView();
    /**
     * Set at once; the footer change follows later from the message queue.
     */
    private boolean isLoadingMore = false;
    /**
     * When false, setLoadingMore(true) is refused and the scroll listener never starts a load.
     */
    private boolean isLoadingMoreEnable = true;
    private LayoutInflater mInflater;

    public WrapperRecyclerView(Context context) {
        this(context, null);
    }

    public WrapperRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WrapperRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mInflater = LayoutInflater.from(getContext());
    }


    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if(!isTouchEnable){
            return false;
        } else {
            return super.onTouchEvent(e);
        }
    }

    public void setTouchEnable(boolean touchEnable) {
        this.isTouchEnable = touchEnable;
    }

    public void addHeaderView(int resId, Object data, boolean isSelectable) {
        // Inflated against this view for its layout params but not attached, since the wrapper
        // hosts it.
        addHeaderView(mInflater.inflate(resId, this, false), data, isSelectable);
    }

    public void addHeaderView(View view, Object data, boolean isSelectable) {
        if (mWrapperAdapter != null){
            mWrapperAdapter.addHeaderView(view, data ,isSelectable);
        }
    }

    public View addHeaderView(int layoutRes){
        // The inflated view is returned whether or not a wrapper took it.
        View view = mInflater.inflate(layoutRes, this, false);
        addHeaderView(view);
        return view;
    }

    public void addHeaderView(View view){
        if (mWrapperAdapter != null){
            mWrapperAdapter.addHeaderView(view);
        }
    }

    public void removeHeaderView(View view){
        if (mWrapperAdapter != null){
            mWrapperAdapter.removeHeaderView(view);
        }
    }

    public void removeAllHeaderView(){
        if (mWrapperAdapter != null){
            mWrapperAdapter.removeAllHeaderView();
        }
    }

    public void addFooterView(View view, Object data, boolean isSelectable) {
        if (mWrapperAdapter != null){
            mWrapperAdapter.addFooterView(view, data ,isSelectable);
        }
    }

    public void addFooterView(View view) {
        if (mWrapperAdapter != null){
            mWrapperAdapter.addFooterView(view);
        }
    }

    public void removeFooterView(View view){
        if (mWrapperAdapter != null){
            mWrapperAdapter.removeFooterView(view);
        }
    }

    public RefreshingView getRefreshingView() {
        return mRefreshingView;
    }

    public void setLoadingMoreView(LoadingMoreView loadingMoreView) {
        this.mLoadingMoreView = loadingMoreView;
    }

    /**
     * Repeat calls with an unchanged value do nothing; a change updates the flag at once and posts
     * the footer work.
     */
    public synchronized void setLoadingMore(final boolean isLoadingMore) {
        if(mWrapperAdapter == null || mLoadingMoreView == null) return;

        // Turning on is refused while disabled; turning off always goes through.
        if(!isLoadingMoreEnable && isLoadingMore){
            return;
        }

        if(this.isLoadingMore != isLoadingMore){
            this.isLoadingMore = isLoadingMore;
            if(isLoadingMore){
                // Stops any fling so the list doesn't keep moving while the footer is added.
                stopScroll();
            }
            // postMessage 所以在setAdapter()，setOnScrollListener()后接着setLoadingMore(true)
            post(new Runnable() {
                @Override
                public void run() {
                    // Uses the argument, not the field: the footer is created and set only if the
                    // wrapper has items, otherwise, or when turning off, the view from getView()
                    // is removed; e.g. on an empty list, turning on sets the flag but shows no
                    // footer.
                    if (isLoadingMore && mWrapperAdapter.getItemCount() > 0) {
                        mWrapperAdapter.setLoadingMoreView(mLoadingMoreView.onCreateView(getContext(), WrapperRecyclerView.this));
                    } else {
                        mWrapperAdapter.removeFooterView(mLoadingMoreView.getView());
                    }
                }
            });
        }
    }

    public boolean isLoadingMore() {
        return isLoadingMore;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        if (isLoadingMoreEnable != enabled) {
            isLoadingMoreEnable = enabled;
            // Disabling also ends any load in progress and removes its footer.
            if (!enabled) {
                setLoadingMore(false);
            }
        }
    }

    public boolean isLoadingMoreEnable() {
        return isLoadingMoreEnable;
    }

    @Override
    public WrapperRecyclerViewAdapter getAdapter() {
        return mWrapperAdapter;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // Other adapters are set directly and leave the wrapper and observer as they were.
        if(adapter instanceof BaseRecyclerAdapter){
            // Detaching first keeps the old inner adapter's changes from reaching the new wrapper.
            if (mAdapter != null){
                mAdapter.unregisterAdapterDataObserver(mAdapterDataObserver);
            }
            // Such an adapter serves as the wrapper itself instead of being wrapped again.
            if(adapter instanceof WrapperRecycleListAdapter){
                mWrapperAdapter = (WrapperRecyclerViewAdapter) adapter;
            } else {
                mWrapperAdapter = new WrapperRecyclerViewAdapter((BaseRecyclerAdapter) adapter);
            }
            // The observer goes on the inner adapter held by the wrapper, whose positions don't
            // count headers.
            mAdapter = mWrapperAdapter.getWrapperAdapter();
            mAdapter.registerAdapterDataObserver(mAdapterDataObserver);
            super.setAdapter(mWrapperAdapter);
            // Passes on the stored click listeners, set before or after an earlier adapter.
            mWrapperAdapter.setOnItemClickListener(mItemClickListener);
            mWrapperAdapter.setOnItemLongClickListener(mItemLongClickListener);
        } else {
            super.setAdapter(adapter);
        }
    }

    public void setOnLoadingMoreListener(OnLoadingMoreListener onLoadingMoreListener) {
        this.mLoadingMoreListener = onLoadingMoreListener;
        // A null listener with an existing scroll listener removes that listener and stops;
        // otherwise a new scroll listener is added on every call, and one from an earlier call
        // stays attached.
        if (mLoadingMoreListener == null && mScrollLoadMoreListener != null) {
            removeOnScrollListener(mScrollLoadMoreListener);
            return;
        }
        mScrollLoadMoreListener = new ScrollLoadMoreListener(WrapperRecyclerView.this) {
                @Override
                public void onLoadingMore() {
                    // Reads the field when called, so whichever listener is current at that moment
                    // is the one that runs.
                    mLoadingMoreListener.onLoadingMore();
                }
            };
        addOnScrollListener(mScrollLoadMoreListener);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        // Stored in any case; setAdapter passes it on to each new wrapper.
        this.mItemClickListener = onItemClickListener;
        if (mWrapperAdapter != null){
            mWrapperAdapter.setOnItemClickListener(onItemClickListener);
        }
    }

    public void setOnItemLongClickListener(OnItemLongClickListener itemLongClickListener) {
        // Needs an adapter to have been set first; there is no null check. Stored as well, so that
        // setAdapter passes it on to each new wrapper.
        this.mItemLongClickListener = itemLongClickListener;
        mWrapperAdapter.setOnItemLongClickListener(itemLongClickListener);
    }

    public interface OnItemClickListener {
        void onItemClick(BaseRecyclerAdapter<?, RecyclerView.ViewHolder> parent, int itemType, int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(BaseRecyclerAdapter<?, RecyclerView.ViewHolder> parent, int itemType, int position);
    }

    public interface OnLoadingMoreListener {
        void onLoadingMore();
    }

    public interface OnRefreshingListener {
        void onRefresh();
    }

    /**
     * 加载，数据加载权交由外部调用，应用解耦。
     */
    private abstract static class ScrollLoadMoreListener extends RecyclerView.OnScrollListener {
        private static final String TAG = "LoadMoreListener";
        private WrapperRecyclerView mWrapperRecyclerView;
        private int mDy;
        private int currScrollState = SCROLL_STATE_IDLE;
        ScrollLoadMoreListener(WrapperRecyclerView wrapperRecyclerViewAdapter){
            this.mWrapperRecyclerView = wrapperRecyclerViewAdapter;
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            this.mDy = dy;
            showLoadMore(recyclerView, dy);
            Log.d(TAG, "onScrolled dy " + dy + " currScrollState " + currScrollState);
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            currScrollState = newState;
            //当不滚动时 && scrollState == SCROLL_STATE_IDLE;
            if(newState == RecyclerView.SCROLL_STATE_IDLE){
                mDy = 0;
            }
            Log.d(TAG, "newState " + newState);
        }

        /**
         * Runs on each scroll step and returns early while loading or disabled, with no adapter,
         * with an unknown layout manager, or when the last visible position has no attached view.
         */
        private synchronized void showLoadMore(RecyclerView recyclerView, int dy){
            if(mWrapperRecyclerView.isLoadingMore() || !mWrapperRecyclerView.isLoadingMoreEnable()) return;

            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            // The view's adapter is the wrapper, so the layout manager's item count below includes
            // headers and footers.
            BaseRecyclerAdapter adapter = (BaseRecyclerAdapter) recyclerView.getAdapter();
            if(adapter == null) return;
            if(mWrapperRecyclerView.isLoadingMore() || (!mWrapperRecyclerView.isLoadingMoreEnable() && dy <= 0)) return;
            final int totalItemCount;
            int lastVisibleItem = 0;

            totalItemCount = layoutManager.getItemCount();
            // GridLayoutManager is checked before LinearLayoutManager because it is a subclass of
            // it.
            if (layoutManager instanceof GridLayoutManager) {
                lastVisibleItem = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
            } else if (layoutManager instanceof LinearLayoutManager) {
                lastVisibleItem = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
            } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                StaggeredGridLayoutManager manager = (StaggeredGridLayoutManager) layoutManager;
                // Sized once from the first span count seen and then reused.
                if (lastPositions == null) {
                    lastPositions = new int[manager.getSpanCount()];
                }
                manager.findLastVisibleItemPositions(lastPositions);
                // The furthest of the spans' last positions; e.g. spans ending at 17, 19 and 18
                // give 19.
                lastVisibleItem = getLastPosition(lastPositions);
            } else {
                return;
            }

            // 确保在界面上状态正常
            if (recyclerView.getLayoutManager().findViewByPosition(lastVisibleItem) == null) {
                return;
            }

            // At bottom when extent plus offset reaches the range, e.g. 800 + 1200 against 2000;
            // dy > 0 keeps layout passes and upward scrolls from starting a load.
            boolean isBottom =
                    recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset()
                            >= recyclerView.computeVerticalScrollRange();
            if (isBottom && dy > 0 && !mWrapperRecyclerView.isLoadingMore()) {
                mDy = 0;
                // Setting the flag first makes later scroll steps return early until the caller
                // clears it.
                mWrapperRecyclerView.setLoadingMore(true);
                final int finalTotalItemCount = totalItemCount;
                // Posted after setLoadingMore's own post, so the footer change is queued ahead of
                // this.
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        // Scrolls toward position count + 1, with the count taken before the
                        // footer was added, then asks the listener for the next page.
                        recyclerView.smoothScrollToPosition(finalTotalItemCount + 1);
                        onLoadingMore();// 加载下一页数据
                    }
                });
            }
        }

        private int[] lastPositions;

        private int getLastPosition(int[] lastPositions) {
            int last = lastPositions[0];
            for (int value : lastPositions) {
                if (value > last) {
                    last = value;
                }
            }
            return last;
        }

        public abstract void onLoadingMore();

    }

    // 内容改变的监听器
    private RecyclerView.AdapterDataObserver mAdapterDataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            // Whole-set changes need no shift and are passed on as they are.
            mWrapperAdapter.notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            mWrapperAdapter.notifyItemRangeChanged(positionStart + mWrapperAdapter.getHeaderCount(), itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            mWrapperAdapter.notifyItemRangeChanged(positionStart + mWrapperAdapter.getHeaderCount(), itemCount, payload);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            mWrapperAdapter.notifyItemRangeInserted(positionStart + mWrapperAdapter.getHeaderCount(), itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            mWrapperAdapter.notifyItemRangeRemoved(positionStart + mWrapperAdapter.getHeaderCount(), itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            // notifyItemMoved takes single positions, so itemCount is not passed on.
            mWrapperAdapter.notifyItemMoved(fromPosition + mWrapperAdapter.getHeaderCount(),
                    toPosition + mWrapperAdapter.getHeaderCount());
        }
    };
}
