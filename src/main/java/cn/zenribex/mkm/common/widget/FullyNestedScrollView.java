/*
 * Makes a NestedScrollView take a gesture away from its children once the finger has moved
 * vertically beyond the system touch slop from where it went down.
 */
package cn.zenribex.mkm.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.core.widget.NestedScrollView;

public class FullyNestedScrollView extends NestedScrollView {
    public FullyNestedScrollView(Context context) {
        super(context);
        // Scaled touch slop in pixels, set in every constructor.
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public FullyNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public FullyNestedScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    private int downX;
    private int downY;
    private int mTouchSlop;

    // 纵向移动超过阈值时拦截事件，自己处理滚动
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates, so the distance does not change as the content scrolls.
                downX = (int) ev.getRawX();
                downY = (int) ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                int moveY = (int) ev.getRawY();
                // Only vertical travel counts; returning true intercepts, so children get a cancel
                // and this view scrolls.
                if (Math.abs(moveY - downY) > mTouchSlop) {
                    return true;
                }
        }
        // Down events and small moves fall back to NestedScrollView's own interception.
        return super.onInterceptTouchEvent(ev);
    }
}
