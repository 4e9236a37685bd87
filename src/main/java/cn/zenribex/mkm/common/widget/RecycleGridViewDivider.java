/*
 * Grid decoration that leaves dividerSize pixels right of and below each cell and paints those
 * gaps in one colour beneath the cells.
 */
package cn.zenribex.mkm.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 网格分割线：每一格的右边和下边各留 dividerSize，画成给定颜色
 */
public class RecycleGridViewDivider extends RecyclerView.ItemDecoration {

    private final Paint mPaint;
    private final int mDividerSize;

    public RecycleGridViewDivider(Context context, int dividerSize, int dividerColor) {
        mDividerSize = dividerSize;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(dividerColor);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Every cell gets both gaps, the last row and last column included.
        outRect.set(0, 0, mDividerSize, mDividerSize);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Edges include the margins, so the strips start past any cell margin. For a cell
            // spanning 0..100 on both axes, with size 2 and no margins, the right strip is (100,
            // 0, 102, 102) and the bottom strip is (0, 100, 100, 102). The right strip runs to
            // bottom + size, so it also fills the corner.
            int right = child.getRight() + params.rightMargin;
            int bottom = child.getBottom() + params.bottomMargin;
            // 右边
            c.drawRect(right, child.getTop() - params.topMargin, right + mDividerSize, bottom + mDividerSize, mPaint);
            // 下边
            c.drawRect(child.getLeft() - params.leftMargin, bottom, right, bottom + mDividerSize, mPaint);
        }
    }
}
