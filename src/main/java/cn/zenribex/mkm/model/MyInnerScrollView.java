/*
 * Lets a ScrollView that sits inside another ScrollView take over the finger while the outer one
 * is scrolled to its bottom, and hand control back once this view is at its own top and the finger
 * pulls down. dispatchTouchEvent does this by setting or clearing the outer view's flag that
 * blocks interception, using the last Y kept in mScrollYs between events. It also forwards scroll
 * and over-scroll changes to an optional ScrollViewListener.
 */
package cn.zenribex.mkm.model;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class MyInnerScrollView extends ScrollView {
    /**
     * Outer ScrollView to coordinate with; when null, no hand-off happens and this view acts like
     * a plain ScrollView.
     */
    private ScrollView mParentScrollView;

    //设置父ScrollView
    public void setParentScrollView (ScrollView mParentScrollView) {
        this.mParentScrollView = mParentScrollView;
    }

    public MyInnerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Y of the previous touch event, used to find the direction of each move.
     */
    private int mLastYs ;
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastYs = (int) ev.getY();
                if(mParentScrollView!=null){
                    // The outer view is at its bottom when scrollY plus its height equals its
                    // first child's height, for example 1200 + 800 == 2000. This assumes the outer
                    // view has a child at index 0.
                    if(mParentScrollView.getScrollY() + mParentScrollView.getHeight()
                            == mParentScrollView.getChildAt(0).getHeight()){
                        mParentScrollView.requestDisallowInterceptTouchEvent(true);
                    }
                }
                break;

            case MotionEvent.ACTION_MOVE:
                int y = (int) ev.getY();
                int yy = y-mLastYs;

                // 当滑动到顶部 解决从当前View滑动回到RootView
                if (getScrollY() == 0 && yy> 0){
                    if(mParentScrollView!=null){
                        mParentScrollView.requestDisallowInterceptTouchEvent(false);
                    }
                    return false;
                } else {
                    mLastYs = y;
                }
                break;

            case MotionEvent.ACTION_UP:
                // Lifting the finger always clears the block so the next gesture starts with
                // normal interception.
                if(mParentScrollView!=null){
                    mParentScrollView.requestDisallowInterceptTouchEvent(false);
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }


    private ScrollViewListener scrollViewListener = null;

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    /**
     * The two overloads share one name; the first receives scroll offsets and the second receives
     * over-scroll clamp flags.
     */
    public interface ScrollViewListener {
        void onScrollChanged(int scrollX, int scrollY, int oldScrollX, int oldScrollY);

        void onScrollChanged(int x, int y, boolean cp, boolean end);
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(x, y, oldx, oldy);
        }

    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        if (scrollViewListener != null) {
            // The clamped flags reach the listener through the boolean overload, so listeners can
            // tell when the view hit an edge.
            scrollViewListener.onScrollChanged(scrollX, scrollY, clampedX, clampedY);
        }
    }

}
