/*
 * RecyclerView that grows to its full content height and passes touches on instead of handling
 * them.
 */
package cn.zenribex.mkm.model;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public class AlbumFragentMyrecyclerview extends RecyclerView {


    public AlbumFragentMyrecyclerview(Context context) {
        super(context);
    }

    public AlbumFragentMyrecyclerview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AlbumFragentMyrecyclerview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
       // measure to full content height so the list never scrolls by itself
       int mExpandSpec= MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE>>2, MeasureSpec.AT_MOST);

         super.onMeasure(widthSpec,mExpandSpec);


    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Returning false leaves touch events unconsumed, so they go back to the parent views.
        return false;
    }
}
