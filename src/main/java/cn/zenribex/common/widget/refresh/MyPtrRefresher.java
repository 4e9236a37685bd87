/*
 * LinearLayout that fills itself with the pull-to-refresh header layout, whichever constructor
 * code or XML inflation calls.
 */
package cn.zenribex.common.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import cn.zenribex.common.R;

public class MyPtrRefresher extends LinearLayout {
    public MyPtrRefresher(Context context) {
        // Every constructor inflates the same layout as children of this view, so the header looks
        // the same however it is created.
        super(context, null);
        LayoutInflater.from(context).inflate(R.layout.layout_ptr_refresher, this);
    }

    public MyPtrRefresher(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        LayoutInflater.from(context).inflate(R.layout.layout_ptr_refresher, this);
    }

    public MyPtrRefresher(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.layout_ptr_refresher, this);
    }
}
