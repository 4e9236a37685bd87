/*
 * A ListView whose measured height fits every item, so it can sit inside a scrolling parent
 * without scrolling itself.
 */
package cn.zenribex.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

public class MyListview extends ListView {

	public MyListview(Context context) {
		super(context);
	}

	public MyListview(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyListview(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}


	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		// 高度展开以显示全部条目
		int expandSpec = View.MeasureSpec.makeMeasureSpec(
				Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
		// The width spec passes through unchanged; only the height limit is replaced by the
		// largest size a MeasureSpec can hold.
		super.onMeasure(widthMeasureSpec, expandSpec);
		

	}
}
