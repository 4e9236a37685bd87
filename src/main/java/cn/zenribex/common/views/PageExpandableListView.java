/*
 * An ExpandableListView that asks its listener for the next page when the user scrolls to the
 * bottom, showing a footer while that page loads. A GestureDetector fed from both touch hooks
 * works out whether the finger is pulling the content upward. onLoadingMore runs from the detector
 * and from every computeScroll, checks that the last row is fully shown, switches to the loading
 * state and calls the listener. The caller ends the loading state with setLoading(false); until
 * then no further page is requested.
 */
package cn.zenribex.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import cn.zenribex.common.R;

/**
 * 分页ExpandableListView
 */

public class PageExpandableListView extends ExpandableListView {
    private boolean isLoading = false;
    private boolean isLoadingEnable = true;

    private ViewGroup footerView;
    private OnLoadingMoreListener mLoadingListener;

    /**
     * Pull direction values stored in mPullType; onLoadingMore proceeds only for PULL_UP.
     */
    private int PULL_NONE = 1;
    private int PULL_UP = 2;
    private int PULL_DOWN = 3;

    // 拉动类型
    private int mPullType = PULL_NONE;

    private GestureDetector mGestureDetector;

    public PageExpandableListView(Context context) {
        this(context, null);
    }

    public PageExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mGestureDetector = new GestureDetector(getContext(),
                new LoadingOnGestureListener());
        footerView = createFooterView();

        // Added with no data and as not selectable, so the footer never acts as a clickable item.
        addFooterView(footerView, null, false);

        setLoading(false);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    private ViewGroup createFooterView() {
        // The inflated footer is wrapped in a LinearLayout so the wrapper can be hidden and
        // padded, and setLoading reads the inflated view back as child 0.
        ViewGroup layout = new LinearLayout(getContext());

        LayoutParams lp = new AbsListView.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        View footerView = LayoutInflater.from(getContext()).inflate(
                R.layout.list_loading_footer, this, false);

        layout.setLayoutParams(lp);
        layout.addView(footerView);
        return layout;
    }

    /**
     * 设置当前状态
     *
     * @param isLoading
     */
    public void setLoading(boolean isLoading) {
        this.isLoading = isLoading;

        if (isLoading) {
            footerView.setVisibility(VISIBLE);
            footerView.setPadding(0, 0, 0, 0);
        } else {
            footerView.setVisibility(GONE);
            // When not loading, a bottom padding of minus the current height removes the footer's
            // space from the list. Before the first layout that height is 0.
            footerView
                    .setPadding(0, 0, 0, footerView.getHeight() * -1);
        }

        // 设置底部是否生效
        setFooterDividersEnabled(isLoading);

        View footerLayout = footerView.getChildAt(0);
        // The inner footer copies the wrapper's visibility, so both show or hide together.
        footerLayout.setVisibility(footerView.getVisibility());
    }

    public boolean isLoading() {
        return isLoading;
    }

    /**
     * 设置加载更多监听
     *
     * @param listener
     */
    public void setOnLoadingListener(OnLoadingMoreListener listener) {
        this.mLoadingListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        mGestureDetector.onTouchEvent(ev);
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mGestureDetector.onTouchEvent(event);
        return super.onTouchEvent(event);
    }

    private void scrollY(int y) {
        if (y > 0) {
            // 向上
            mPullType = PULL_UP;
        } else if (y < 0) {
            // 向下
            mPullType = PULL_DOWN;
        } else if (y == 0) {
            mPullType = PULL_NONE;
        }
    }

    private void onLoadingMore() {
        if (mPullType == PULL_UP) {
            final int totalItemCount = getCount();
            final int lastVisibleItem = getLastVisiblePosition();
            final int childCount = getChildCount();
            final View lastChild = getChildAt(childCount - 1);

            // 检测是否到底了 并且他已经滚动到最后一条了
            if (childCount > 0 && totalItemCount == lastVisibleItem + 1
                    && lastChild != null
                    && lastChild.getBottom() == getHeight() - getPaddingBottom()
                    && mLoadingListener != null && !isLoading && isLoadingEnable) {
                setLoading(true);
                // 将 ListView 的选定位置设置为指定的位置。
                setSelection(totalItemCount - 1);
                // 加载分页数据
                mLoadingListener.onLoadingMore();
                // Resetting the pull type stops computeScroll from triggering again until a new
                // upward gesture is seen.
                mPullType = PULL_NONE;
            }
        }
    }

    /**
     * 设置是否可加载分页，默认是开启的
     *
     * @param isLoadingEnabled
     */
    public void setLoadingEnabled(boolean isLoadingEnabled) {
        if (this.isLoadingEnable != isLoadingEnabled) {
            this.isLoadingEnable = isLoadingEnabled;
        }
    }

    @Override
    public void computeScroll() {
        // 触发分页动作
        onLoadingMore();
    }

    /**
     * @title: 滚动监听、加载数据
     */
    public class LoadingOnGestureListener extends
            GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2,
                                float distanceX, float distanceY) {
            if (e1 == null || e2 == null)
                return super.onScroll(e1, e2, distanceX, distanceY);

            // Positive when the finger has moved up from where it went down: down at y 800 and now
            // at 600 gives 200, which sets PULL_UP.
            int y = (int) (e1.getY(0) - e2.getY(0));
            scrollY(y);
            onLoadingMore();
            return super.onScroll(e1, e2, distanceX, distanceY);
        }

        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2,
                               float velocityX, float velocityY) {
            if (e1 == null || e2 == null) {
                return true;
            }

            // A fling only records the direction. The check itself then runs from computeScroll
            // while the list keeps moving.
            int y = (int) (e1.getY(0) - e2.getY(0));
            scrollY(y);
            return true;
        }
    }


    public interface OnLoadingMoreListener {
        void onLoadingMore();
    }
}
