/*
 * Adds pull-up "load more" to a ListView: a request fires when the user drags upward while the
 * last row sits flush with the list's bottom edge. Every touch event goes to a GestureDetector in
 * both onInterceptTouchEvent and onTouchEvent. Its scroll callback stores the drag direction in
 * mPullType and then runs the load check. computeScroll runs the same check again during scroll
 * animation. setLoading shows or collapses a footer row and blocks further requests until the
 * caller sets it back to false. Only isLoadingEnable is kept across save and restore.
 */
package cn.zenribex.common.views;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.zenribex.common.R;

/**
 * 分页ListView
 *
 */
public class PageListView extends ListView{

    /**
     * Set to true when a load starts and only cleared by the caller through setLoading(false);
     * while it is true, onLoadingMore never calls the listener again.
     */
    private boolean isLoading = false;
    private boolean isLoadingEnable = true;
    private static final String KEY_IS_LOADING_ENABLE = "isLoadingEnable";

    /**
     * Direction codes held in mPullType; only PULL_UP lets onLoadingMore go on.
     */
    private int PULL_NONE = 1;
    private int PULL_UP = 2;
    private int PULL_DOWN = 3;

    //底部自动载入更多的手势监听器
    private GestureDetector mGestureDetector;
    private OnLoadingMoreListener mLoadingListener;
    //自定义的底部载入更多布局
    private ViewGroup footerView;

    /*滑动是手势是上还是下*/
    private int mPullType = PULL_NONE;


    /**
     * Delegates with null attrs so that init runs through the two-argument constructor.
     */
    public PageListView(Context context) {
        this(context, null);
    }

    public PageListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mGestureDetector = new GestureDetector(getContext(), new LoadingOnGestureListener());
        footerView = createFooterView();
        // The footer is added as a non-selectable row, so getCount includes it and the last
        // visible position in onLoadingMore is the footer's.
        addFooterView(footerView, null, false);
        // Starts collapsed; before the first layout getHeight is 0, so the bottom padding set here
        // is 0.
        setLoading(false);
    }

    /**
     * Carries isLoadingEnable as one byte after the parent state; the Parcel constructor reads it
     * back in the same order.
     */
    static class SavedState extends BaseSavedState {
        boolean isLoadingEnable;

        public SavedState(Parcelable superState) {
            super(superState);
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeByte((byte) (isLoadingEnable ? 1 : 0));
        }

        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };

        protected SavedState(Parcel in) {
            super(in);
            isLoadingEnable = in.readByte() != 0;
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }

    @Override
    public Parcelable onSaveInstanceState() {
        final Parcelable superState = super.onSaveInstanceState();
        final SavedState ss = new SavedState(superState);
        ss.isLoadingEnable = this.isLoadingEnable;
        return ss;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Expects the object produced by onSaveInstanceState; any other Parcelable fails the cast.
        final SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());
        this.isLoadingEnable = ss.isLoadingEnable;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    /**
     * 创建并返回底部自动载入更多的视图
     */
    private ViewGroup createFooterView() {
        LinearLayout linearLayout = new LinearLayout(getContext());
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
        // Inflated against this list so the layout root gets its XML params, but not attached; the
        // LinearLayout wrapper is the piece that setLoading hides and pads.
        View footerView = LayoutInflater.from(getContext()).inflate(R.layout.list_loading_footer, this, false);
        linearLayout.setLayoutParams(params);
        linearLayout.addView(footerView);
        return linearLayout;
    }

    /**
     * 设置底部是否正在加载更多
     *
     * @param isLoading
     */
    public void setLoading(boolean isLoading) {
        this.isLoading = isLoading;
        if (isLoading) {
            footerView.setVisibility(View.VISIBLE);
            footerView.setPadding(0, 0, 0, 0);
        } else {
            footerView.setVisibility(View.GONE);
            // Negative bottom padding equal to the current height pulls the wrapper's space back,
            // e.g. a 120 px footer gets padding -120.
            footerView.setPadding(0, 0, 0, -1 * footerView.getHeight());
        }
        //不在加载时去除底部间隔线
        setFooterDividersEnabled(isLoading);
        // Keeps the inflated child's visibility matching the wrapper's.
        footerView.getChildAt(0).setVisibility(footerView.getVisibility());
    }

    /**
     * 是否正在加载更多中
     */
    public boolean isLoading() {
        return isLoading;
    }


    /**
     * 设置'加载更多'的回调监听
     *
     * @param loadingListener
     */
    public void setOnLoadingListener(OnLoadingMoreListener loadingListener) {
        this.mLoadingListener = loadingListener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Feeding the detector here as well as in onTouchEvent lets it see gestures that start
        // over children which consume the touch.
        mGestureDetector.onTouchEvent(event);
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mGestureDetector.onTouchEvent(event);
        return super.onTouchEvent(event);
    }

    /**
     * 利用手势监听器记录手势滑动时的手指位置
     */
    public class LoadingOnGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (e1 == null || e2 == null) {
                return super.onScroll(e1, e2, distanceX, distanceY);
            }
            // e1 is the down event and e2 the current one, so an upward finger gives a positive
            // value: down at 800, now at 650 gives 150, which is PULL_UP.
            scrollY((int) (e1.getY(0) - e2.getY(0)));
            onLoadingMore();
            return super.onScroll(e1, e2, distanceX, distanceY);
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            if (e1 == null || e2 == null) {
                return  true;
            }
            scrollY((int) (e1.getY(0) - e2.getY(0)));
            return true;
        }

        @Override
        public boolean onDown(MotionEvent e) {
            // Returning true from onDown keeps the detector reporting scroll and fling for the
            // rest of the gesture.
            return true;
        }
    }

    //设置滑动状态
    private void scrollY(int dy) {
        if (dy > 0) {
            mPullType = PULL_UP;
        }else if (dy < 0) {
            mPullType = PULL_DOWN;
        }else if (dy == 0){
            mPullType = PULL_NONE;
        }
    }

    private void onLoadingMore() {
        if (mPullType != PULL_UP) {
            return;
        }
        int count = getCount();
        int listLastChildCount = getChildCount();
        // With no children the index is -1; the listLastChildCount > 0 test below keeps that case
        // from starting a load.
        View listLastView = getChildAt(listLastChildCount - 1);
        // Loads only when the footer (last adapter position) is visible, the last child's bottom
        // touches the padded bottom edge, a listener is set, no load is running, and loading is
        // enabled; e.g. 20 items plus footer give count 21, which needs last visible position 20.
        if (listLastChildCount > 0 && count == (getLastVisiblePosition() + 1) && listLastView != null && listLastView.getBottom() == getHeight() - getPaddingBottom() && mLoadingListener != null && !isLoading && isLoadingEnable) {
            setLoading(true);
            // Selects the footer row that setLoading just made visible, so it scrolls into view.
            setSelection(count - 1);
            mLoadingListener.onLoadingMore();
            // Cleared so that, after this load ends, a new upward drag is needed before the next
            // request.
            mPullType = PULL_NONE;
        }
    }

    /**
     * 自定义的'加载更多'的回调接口
     */
    public interface OnLoadingMoreListener {
        void onLoadingMore();
    }

    public void setLoadingEnabled(boolean isLoadingEnable) {
        if (this.isLoadingEnable != isLoadingEnable) {
            this.isLoadingEnable = isLoadingEnable;
        }
    }

    @Override
    public void computeScroll() {
        // Runs on each scroll computation, including after a fling, so the bottom check also
        // happens once the finger has lifted.
        onLoadingMore();
    }
}
