/*
 * A RecyclerView that measures at the height of all its content and does not handle touch itself,
 * so it can sit inside a scrolling parent.
 */
package cn.zenribex.mkm.model;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public class NewsFragmentMyRecycleView extends RecyclerView {
        public NewsFragmentMyRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

        public NewsFragmentMyRecycleView(Context context) {
        super(context);
    }

        public NewsFragmentMyRecycleView(Context context, AttributeSet attrs,
                                     int defStyle) {
        super(context, attrs, defStyle);
    }

        @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // MeasureSpec keeps the mode in its top two bits, so the size must fit in 30 bits.
        // Integer.MAX_VALUE >> 2 is the largest such value and lets every row be measured.
        int heightSpecr = MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthSpec, heightSpecr);
    }

        @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Returning false for every touch means this view consumes none, and events go back up to
        // its ancestors.
        return false;
    }
}
