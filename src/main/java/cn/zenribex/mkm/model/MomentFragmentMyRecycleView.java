/*
 * A RecyclerView that asks for as much height as its items need and never consumes touch itself,
 * so touches pass up to its parent.
 */
package cn.zenribex.mkm.model;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public class MomentFragmentMyRecycleView extends RecyclerView {

    public MomentFragmentMyRecycleView(Context context) {
        super(context);
    }

    public MomentFragmentMyRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MomentFragmentMyRecycleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The size is Integer.MAX_VALUE >> 2, 536870911, because MeasureSpec keeps the mode in the top
     * two bits and the size must fit the remaining 30.
     */
    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // Measure with an unbounded height so every item is laid out
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthSpec, expandSpec);
    }

    /**
     * Returning false means no touch is consumed here, so this view's own drag scrolling does not
     * run.
     */
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        return false;
    }

}
