/*
 * Leaves 2dp of space between neighbouring grid cells and none on the outer edges, worked out per
 * item from its adapter position and the span count.
 */
package cn.zenribex.clzg.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 网格列表的间隔：相邻两格之间留 2dp，最外侧不留
 */
public class RecycleGridDivider extends RecyclerView.ItemDecoration {

    private static final float SPACE_DP = 2f;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int space = (int) (SPACE_DP * view.getResources().getDisplayMetrics().density + 0.5f);
        int spanCount = 1;
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        }
        int position = parent.getChildAdapterPosition(view);
        if (position < 0) {
            return;
        }
        // Splitting the space by column keeps every cell the same width; with space 6 and 3 spans,
        // the columns get left/right 0/4, 2/2 and 4/0, so each gap totals 6.
        int column = position % spanCount;
        outRect.left = column * space / spanCount;
        outRect.right = space - (column + 1) * space / spanCount;
        // Adds the top gap from the second row on.
        if (position >= spanCount) {
            outRect.top = space;
        }
    }
}
