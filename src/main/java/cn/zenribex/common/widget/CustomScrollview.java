/*
 * A ScrollView that forwards each scroll change to an optional listener. It takes over the touch
 * stream once vertical finger travel passes the system touch slop, so children keep taps but lose
 * vertical drags.
 */
package cn.zenribex.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

public class CustomScrollview extends ScrollView {
	private ScrollViewListener scrollViewListener = null;
	private int downX;  
    private int downY;  
    /**
     * Touch slop in pixels from ViewConfiguration, set in every constructor.
     */
    private int mTouchSlop;  
	public CustomScrollview(Context context) {
		super(context);
		mTouchSlop=ViewConfiguration.get(context).getScaledTouchSlop(); 
	}

	public CustomScrollview(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mTouchSlop=ViewConfiguration.get(context).getScaledTouchSlop(); 
	}

	public CustomScrollview(Context context, AttributeSet attrs) {
		super(context, attrs);
		mTouchSlop=ViewConfiguration.get(context).getScaledTouchSlop(); 
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {

		super.onScrollChanged(l, t, oldl, oldt);
		// The listener is optional; with none set, scroll changes are only handled by ScrollView.
		if (scrollViewListener != null) {
			scrollViewListener.onScrollChanged(this, l, t, oldl, oldt);
		}

	}
	@Override  
    public boolean onInterceptTouchEvent(MotionEvent ev) {  
  
        switch (ev.getAction()) {  
        case MotionEvent.ACTION_DOWN:  
            // Raw screen coordinates, so the stored point does not shift with this view's own
            // scrolling.
            downX = (int) ev.getRawX();  
            downY = (int) ev.getRawY();  
            break;  
  
        case MotionEvent.ACTION_MOVE:  
            int moveY = (int) ev.getRawY();  
            // Example with slop 24: down at 500, move to 530 gives 30, so the gesture is
            // intercepted.
            if (Math.abs(moveY - downY) > mTouchSlop) {  
                return true;  
            }  
        }  
  
        return super.onInterceptTouchEvent(ev);  
    }  


	public interface ScrollViewListener {

		void onScrollChanged(CustomScrollview scrollView, int x, int y,
				int oldx, int oldy);

	}
	public void setScrollViewListener(ScrollViewListener scrollViewListener) {  
		this.scrollViewListener = scrollViewListener;
	}

}
