/*
 * Spaces the cells of a staggered grid: each cell that is not full-span gets half the spacing
 * above and below, the full spacing on its outer side and half on its inner side.
 */
package cn.zenribex.clzg.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * 瀑布流列表的间隔：每格四周留 spacing/2，两列之间和四边都是 spacing（dp）
 */
public class StaggeredDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final int mSpacing;

    /**
     * @param spacing 间隔（dp）
     */
    public StaggeredDividerItemDecoration(Context context, int spacing) {
        // dp to px, rounded to nearest: 5 dp at density 1.5 is 7.5, plus 0.5 is 8.0, cast to 8.
        mSpacing = (int) (spacing * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Views without staggered-grid layout params, and full-span rows, get no offset.
        if (!(view.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams)) {
            return;
        }
        StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
        if (params.isFullSpan()) {
            return;
        }
        int half = mSpacing / 2;
        int spanIndex = params.getSpanIndex();
        // Span 0 gets full spacing left and half right, every other span the reverse, so with two
        // columns both edges and the middle gap come to the spacing; an odd spacing such as 9 px
        // gives half 4 and a middle gap of 8.
        outRect.left = spanIndex == 0 ? mSpacing : half;
        outRect.right = spanIndex == 0 ? half : mSpacing;
        outRect.top = half;
        outRect.bottom = half;
    }
}
