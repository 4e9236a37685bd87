/*
 * A horizontal swipe-to-reveal row. The first child is the content and the second is a panel laid
 * out against the content's right edge, and dragging the content left by up to the panel's
 * measured width uncovers the panel. A ViewDragHelper gets both intercepted and direct touch
 * events. Its Callback clamps each drag, shifts the other child by the same dx, and on release
 * picks open or closed and settles there through smoothSlideTo, while computeScroll drives the
 * animation frames. The open state is committed, and the optional listener told, only when
 * dragging goes idle; both children are fetched in onFinishInflate, so measuring relies on
 * inflation having run.
 */
package cn.zenribex.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

public class SlideItemLayout extends ViewGroup {

    /**
     * Child 0, the part that slides: its left edge is 0 when closed and minus the panel width when
     * open.
     */
    private View mContentView;
    /**
     * Child 1, placed at the content's right edge and uncovered as the content moves left.
     */
    private View mBehindView;
    private ViewDragHelper mDragHelper;
    /**
     * Cached by onMeasure; the panel width is the full travel of a slide, and it is 0 when the
     * panel is GONE, which pins the content at left 0.
     */
    private int mContentViewWidth;
    private int mBehindViewWidth;
    /**
     * Committed state, changed only when the drag helper turns idle; isOpen() reads the live
     * position instead.
     */
    private boolean mIsOpen = false;
    /**
     * Set during a drag by leftward motion, or by dragging an already open row; onViewReleased
     * uses it to tell a tap on an open row from a real drag, then clears it.
     */
    private boolean mHorizontalScroll = false;
    private OnPanelSlideListener mOnPanelSlideListener;

    public SlideItemLayout(Context context) {
        super(context);
        init();
    }

    public SlideItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SlideItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public SlideItemLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        mDragHelper = ViewDragHelper.create(SlideItemLayout.this, 1f, new Callback());
    }

    public void openPane() {
        smoothSlideTo(1f);
    }

    public void closePane() {
        smoothSlideTo(0f);
    }

    /**
     * Maps a fraction to a content left and animates there; e.g. LTR, no padding or margin, panel
     * 200: offset 1 gives x = -200 and offset 0 gives x = 0; RTL with width 1000, content 1000,
     * panel 200 and offset 1 gives 1000 - (200 + 1000) = -200.
     */
    boolean smoothSlideTo(float slideOffset) {
        final boolean isLayoutRtl = isLayoutRtlSupport();
        MarginLayoutParams mlp = (MarginLayoutParams) mContentView.getLayoutParams();

        int x;
        if (isLayoutRtl) {
            int startBound = getPaddingRight() + mlp.rightMargin;
            x = (int) (getWidth() - (startBound + slideOffset * mBehindViewWidth + mContentViewWidth));
        } else {
            int startBound = getPaddingLeft() + mlp.leftMargin;
            x = (int) (startBound + slideOffset * -mBehindViewWidth);
        }

        // Only the content is moved by the helper; onViewPositionChanged carries the panel along,
        // and false means it is already at x so no frames are requested.
        boolean result = mDragHelper.smoothSlideViewTo(mContentView, x, mContentView.getTop());
        if (result) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
        return result;
    }

    /**
     * A raw screen x is tested against the view's on-screen horizontal span, exclusive at both
     * ends, while y is compared with the view's height alone, not offset by its screen top.
     */
    public static boolean isPointInsideView(float x, float y, View view){
        final int[] location = new int[2];
        view.getLocationOnScreen(location);
        final int viewX = location[0];
        return x > viewX && x < (viewX + view.getWidth()) && y <= view.getHeight();
    }

    private static final String LOG_TAG = "SlideItemLayout";

    @Override
    public void computeScroll() {
        // Each frame steps the settle once and asks for another frame while motion remains, so the
        // animation ends by itself.
        if (mDragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }


    /** Start to listen touch event through interception, if it is sliding, then we take it over */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // At the start of each gesture an open row stops the parent from intercepting, so the
            // parent can't take the drag that closes it; a closed row leaves the parent free until
            // a drag gets clamped.
            getParent().requestDisallowInterceptTouchEvent(mIsOpen);
        }
        return mDragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Helper exceptions are swallowed, and returning true even for the down event keeps the
        // rest of the gesture coming here.
        try {
            mDragHelper.processTouchEvent(event);
        } catch (Exception e) {
            // ignore
        }
        return true;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mContentView = getChildAt(0);
        mBehindView = getChildAt(1);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Children must carry MarginLayoutParams, since onMeasure and smoothSlideTo cast to it.
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        mContentView.measure(widthMeasureSpec, heightMeasureSpec);
        mContentViewWidth = mContentView.getMeasuredWidth();
        if(mBehindView.getVisibility() != View.GONE){
            MarginLayoutParams mlp = (MarginLayoutParams) mBehindView.getLayoutParams();
            int width = mlp.width;
            // The panel's width comes from its own layout width less its horizontal margins, and
            // its height is forced to exactly the content's height so the two line up.
            int childWidthSpec = getChildMeasureSpec(widthMeasureSpec,
                    mlp.leftMargin + mlp.rightMargin,
                    width);
            int childHeightSpec = MeasureSpec.makeMeasureSpec(mContentView.getMeasuredHeight(), MeasureSpec.EXACTLY);
            mBehindView.measure(childWidthSpec, childHeightSpec);
            mBehindViewWidth = mBehindView.getMeasuredWidth();
        } else {
            // A GONE panel is still measured but counts as width 0.
            measureChild(mBehindView, widthMeasureSpec, heightMeasureSpec);
            mBehindViewWidth = 0;
        }

        // WRAP_CONTENT
        int height = widthMode == MeasureSpec.EXACTLY ? heightSize : mContentView.getMeasuredHeight();
        // Width is always the spec size; height follows the spec only when the mode held in
        // widthMode is EXACTLY, otherwise the content's measured height.
        setMeasuredDimension(widthSize, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        // Each child starts at x equal to the previous child's measured width, so content 1080 and
        // panel 200 give the panel 1080..1280; layout ignores drag offsets, so a relayout puts
        // both back at the closed position.
        int left = 0;
        for(int i = 0; i < count; i++){
            View child = getChildAt(i);
            child.layout(left,0, left + child.getMeasuredWidth(), child.getMeasuredHeight());
            left = child.getMeasuredWidth();
        }
    }


    public boolean isOpen(){
        // Reads the live position, so it turns true mid-drag as soon as the content has moved
        // left, unlike mIsOpen.
        return mContentView.getLeft() < 0;
    }

    private class Callback extends ViewDragHelper.Callback{

        /**
         * 该接口是ViewDragHelper内部类Callback中的一个抽象方法，
         * 必须实现，如果返回true则说明要监听该子View的拖拽操作，返回false则不监听这个子View。
         * 第一个参数child是当前触摸的View对象，第二个参数pointerId是多点触摸的指针ID。
         */
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // Either child may be captured, so dragging the panel moves the row too.
            return true;
        }

        /**
         * 在用户的手指拖着child移动时调用，返回值确定了child将要移动到的x坐标值，
         * 第一个参数child是当前移动的子View对象，left参数代表ViewDragHelper建议的目标x值，
         * dx参数代表这次操作x轴移动的距离。我们在此方法中对left进行了二次加工，防止其超出边界。
         */
        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            Log.d(LOG_TAG, "clampViewPositionHorizontal left " + left + " dx " + dx + " mBehindViewWidth " + mBehindViewWidth);
            // From the first clamped move on, the parent may not intercept this gesture.
            getParent().requestDisallowInterceptTouchEvent(true);
            mHorizontalScroll = dx < 0;
            if (mContentView == child) {
                // Content left is held in [-panel width, 0]; e.g. panel 200: a suggested -350
                // gives -200 and +30 gives 0.
                return Math.min(Math.max(left, -mBehindViewWidth), 0);
            } else if (mBehindView == child){
                // Panel left is held in [content width - panel width, content width], the same
                // travel measured from the content's right edge.
                return Math.min(Math.max(left, mContentViewWidth - mBehindViewWidth), mContentViewWidth);
            } else {
                return 0;
            }
        }

        /**
         * 这个方法没有返回值，重写该方法后我们可以调用View.offsetLeftAndRight()来完成View的偏移，
         * 这样View就真正得到了拖拽的效果
         */
        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            super.onViewPositionChanged(changedView, left, top, dx, dy);
            // Once true it stays true; it also turns true when an open row moves within range by
            // the user's drag rather than by a settle, with mState being the last state saved by
            // onViewDragStateChanged.
            mHorizontalScroll = mHorizontalScroll
                    || (mIsOpen && left >= -mBehindViewWidth && dx != 0 && mState != ViewDragHelper.STATE_SETTLING);
            if (dx != 0) {
                if (changedView == mBehindView) {
                    // The other child moves by the same dx, keeping the panel joined to the
                    // content's right edge.
                    mContentView.offsetLeftAndRight(dx);
                } else if(changedView == mContentView) {
                    mBehindView.offsetLeftAndRight(dx);
                }
                invalidate();
            }

        }

        private int mState;

        @Override
        public void onViewDragStateChanged(int state) {
            super.onViewDragStateChanged(state);
            mState = state;
            if (state == ViewDragHelper.STATE_IDLE) {
                // Open/closed is only committed when motion stops; listeners fire only on an
                // actual change, and only when a listener has been set.
                boolean open = mContentView.getLeft() < 0;
                if (mIsOpen != open) {
                    mIsOpen = open;
                    if (mOnPanelSlideListener == null) {
                        // no listener to notify
                    } else if (mIsOpen) {
                        mOnPanelSlideListener.onPanelOpened(SlideItemLayout.this);
                    } else {
                        mOnPanelSlideListener.onPanelClosed(SlideItemLayout.this);
                    }
                }
            }
            Log.d(LOG_TAG, "onViewDragStateChanged state " + state + " left " + mContentView.getLeft());
        }

        /**当松开手指时屏幕所调用***/
        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            super.onViewReleased(releasedChild, xvel, yvel);
            int childLeft = mContentView.getLeft();
            // An open row released without horizontal drag closes if it is fully open or within
            // half the panel width of closed; e.g. panel 200 with left -200 or -60 closes.
            if (mIsOpen && !mHorizontalScroll
                    && (childLeft == -mBehindViewWidth || childLeft >= -mBehindViewWidth / 2)) {
                closePane();
            } else if (xvel < -50) {
                openPane();
            } else if (xvel > 50) {
                closePane();
            } else {
                // Otherwise the halfway rule applies: with panel 200, left -120 opens and left -80
                // closes.
                if(childLeft <= -mBehindViewWidth / 2){
                    openPane();
                } else {
                    closePane();
                }
            }
            mHorizontalScroll = false;
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            // The nonzero range lets the helper accept horizontal drags for capture, and the
            // helper also uses it when timing a settle.
            return mContentViewWidth * 1000;
        }
    }

    private boolean isLayoutRtlSupport() {
        return ViewCompat.getLayoutDirection(SlideItemLayout.this) == ViewCompat.LAYOUT_DIRECTION_RTL;
    }

    /**
     * Called only when the committed state flips at the end of motion.
     */
    public interface OnPanelSlideListener {
        public void onPanelOpened(SlideItemLayout panel);
        public void onPanelClosed(SlideItemLayout panel);
    }

    public void setOnPanelSlideListener(OnPanelSlideListener onPanelSlideListener) {
        this.mOnPanelSlideListener = onPanelSlideListener;
    }
}
