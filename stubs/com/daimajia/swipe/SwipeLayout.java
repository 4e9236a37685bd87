// Stand-in for SwipeLayout (com.daimajia.swipe; see util.Attributes): a row whose last child (the
// surface) is dragged to the left to show the first child (the bottom view, e.g. a delete button) at
// the right. LayDown keeps the bottom view fixed under the surface, PullOut pulls it in beside the
// surface. Released past half way it opens, else it closes; swipe listeners hear of both. A double
// tap reports whether it hit the surface.
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import java.util.ArrayList;
import java.util.List;

public class SwipeLayout extends FrameLayout {
    public enum ShowMode {
        LayDown, PullOut
    }

    public enum Status {
        Middle, Open, Close
    }

    public interface DoubleClickListener {
        void onDoubleClick(SwipeLayout layout, boolean surface);
    }

    /** Told when the row has come to rest open or closed. */
    public interface SwipeListener {
        /**
         * Only onOpen and onClose exist here; the real SwipeListener also has onStartOpen,
         * onStartClose, onUpdate and onHandRelease, which this stub never calls.
         */
        void onOpen(SwipeLayout layout);

        void onClose(SwipeLayout layout);
    }

    private final ViewDragHelper mDragHelper;
    private final GestureDetector mGestureDetector;
    private final List<SwipeListener> mSwipeListeners = new ArrayList<>();
    private ShowMode mShowMode = ShowMode.PullOut;
    private DoubleClickListener mDoubleClickListener;
    private Status mRestStatus = Status.Close;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mDragHelper = ViewDragHelper.create(this, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                // Only the last child can be dragged, and only to the left; the real SwipeLayout
                // can also reveal bottom views from its other three edges.
                return child == getSurfaceView() && getBottomView() != null;
            }

            @Override
            public int getViewHorizontalDragRange(View child) {
                return dragDistance();
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                return Math.max(-dragDistance(), Math.min(0, left));
            }

            @Override
            public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
                layoutBottom();
                invalidate();
            }

            @Override
            public void onViewReleased(View releasedChild, float xvel, float yvel) {
                int left = releasedChild.getLeft();
                boolean open = xvel < -mDragHelper.getMinVelocity()
                        || (xvel <= mDragHelper.getMinVelocity() && -left > dragDistance() / 2);
                mDragHelper.settleCapturedViewAt(open ? -dragDistance() : 0, releasedChild.getTop());
                invalidate();
            }

            @Override
            public void onViewDragStateChanged(int state) {
                if (state == ViewDragHelper.STATE_IDLE) {
                    notifyRest();
                }
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (mDoubleClickListener != null) {
                    View surface = getSurfaceView();
                    boolean onSurface = surface != null && e.getX() >= surface.getLeft() && e.getX() < surface.getRight();
                    mDoubleClickListener.onDoubleClick(SwipeLayout.this, onSurface);
                }
                return true;
            }
        });
    }

    public void setShowMode(ShowMode mode) {
        mShowMode = mode;
        requestLayout();
    }

    public void setOnDoubleClickListener(DoubleClickListener doubleClickListener) {
        mDoubleClickListener = doubleClickListener;
    }

    public void addSwipeListener(SwipeListener listener) {
        mSwipeListeners.add(listener);
    }

    public Status getOpenStatus() {
        View surface = getSurfaceView();
        if (surface == null || surface.getLeft() == 0) {
            return Status.Close;
        }
        return surface.getLeft() == -dragDistance() ? Status.Open : Status.Middle;
    }

    public void open() {
        open(true);
    }

    public void open(boolean smooth) {
        slideTo(true, smooth);
    }

    public void close() {
        close(true);
    }

    public void close(boolean smooth) {
        slideTo(false, smooth);
    }

    private void slideTo(boolean open, boolean smooth) {
        View surface = getSurfaceView();
        if (surface == null) {
            return;
        }
        if (!isLaidOut()) {
            // Not measured yet: the row takes this state when it is laid out.
            mRestStatus = open ? Status.Open : Status.Close;
            requestLayout();
            return;
        }
        int left = open ? -dragDistance() : 0;
        if (smooth && mDragHelper.smoothSlideViewTo(surface, left, surface.getTop())) {
            ViewCompat.postInvalidateOnAnimation(this);
        } else {
            surface.offsetLeftAndRight(left - surface.getLeft());
            layoutBottom();
            notifyRest();
        }
    }

    private View getSurfaceView() {
        return getChildCount() > 0 ? getChildAt(getChildCount() - 1) : null;
    }

    private View getBottomView() {
        return getChildCount() > 1 ? getChildAt(0) : null;
    }

    private int dragDistance() {
        View bottom = getBottomView();
        return bottom != null ? bottom.getMeasuredWidth() : 0;
    }

    private void notifyRest() {
        Status status = getOpenStatus();
        if (status == Status.Middle || status == mRestStatus) {
            return;
        }
        mRestStatus = status;
        for (SwipeListener l : new ArrayList<>(mSwipeListeners)) {
            if (status == Status.Open) {
                l.onOpen(this);
            } else {
                l.onClose(this);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        View surface = getSurfaceView();
        int offset = surface != null && mRestStatus == Status.Open ? -dragDistance() : 0;
        super.onLayout(changed, left, top, right, bottom);
        if (surface != null && offset != 0) {
            surface.offsetLeftAndRight(offset);
        }
        layoutBottom();
    }

    private void layoutBottom() {
        View surface = getSurfaceView();
        View bottom = getBottomView();
        if (surface == null || bottom == null) {
            return;
        }
        int w = bottom.getMeasuredWidth();
        int l = mShowMode == ShowMode.PullOut ? surface.getRight() : getWidth() - getPaddingRight() - w;
        bottom.layout(l, bottom.getTop(), l + w, bottom.getBottom());
    }

    @Override
    public void computeScroll() {
        if (mDragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        mGestureDetector.onTouchEvent(ev);
        return mDragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mGestureDetector.onTouchEvent(event);
        mDragHelper.processTouchEvent(event);
        if (mDragHelper.getViewDragState() == ViewDragHelper.STATE_DRAGGING && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return true;
    }
}
