/*
 * Applies a fixed set of four color resources to the refresh spinner from both constructors.
 */
package cn.zenribex.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.zenribex.common.R;

public class AppSwipeRefreshLayout extends SwipeRefreshLayout {
	/**
	 * Static and public, so one array is shared by every instance; a change affects layouts built
	 * afterwards.
	 */
	static public int[] colors = new int[] { R.color.holo_blue_bright,
		R.color.holo_green_light, R.color.holo_orange_light,
		R.color.holo_red_light };

	public AppSwipeRefreshLayout(Context context) {
		super(context);
		setColorSchemeResources(colors);
	}

	public AppSwipeRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setColorSchemeResources(colors);
	}
}
