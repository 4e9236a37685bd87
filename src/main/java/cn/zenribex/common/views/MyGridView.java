/*
 * A GridView that measures to the full height of all its rows and swallows move events, so a
 * scrolling parent does the scrolling.
 */
package cn.zenribex.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

public class MyGridView extends GridView {

	public MyGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public MyGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyGridView(Context context) {
		super(context);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Returning true without calling the superclass means move events reach neither the grid
		// nor its children, so the grid never scrolls itself. Down and up still pass through, so
		// taps work.
		if(ev.getAction()==MotionEvent.ACTION_MOVE){
			return true;//屏蔽滑动事件，由外部view滑动
		}
		return super.dispatchTouchEvent(ev);
		
	} 

	/**
	 * 设置不滚动
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		// Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec can hold in its size bits. With
		// AT_MOST, the grid can size itself to fit every row.
		int expandSpec = View.MeasureSpec.makeMeasureSpec(
				Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);

	}
}
