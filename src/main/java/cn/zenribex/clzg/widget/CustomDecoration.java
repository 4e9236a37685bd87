/*
 * Draws a drawable divider after each child of a linear list: below rows when vertical, or to the
 * right of columns when horizontal. getItemOffsets reserves exactly the drawable's intrinsic
 * height or width behind every item, and onDraw paints the divider into that reserved gap, so both
 * must use the same size to line up. The left inset only applies in vertical mode. A null drawable
 * turns both methods into no-ops, so no space is reserved and nothing is drawn.
 */
package cn.zenribex.clzg.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表分割线：用 drawable 画，线的左边留出 leftMargin（px）
 */
public class CustomDecoration extends RecyclerView.ItemDecoration {

    /**
     * Loaded once in the constructor; it can be null when the resource lookup yields nothing,
     * which both callbacks check first.
     */
    private final Drawable mDivider;

    /**
     * Any value other than LinearLayoutManager.VERTICAL is treated as horizontal.
     */
    private final int mOrientation;

    private final int mLeftMargin;

    /**
     * @param orientation LinearLayoutManager.VERTICAL 或 HORIZONTAL
     * @param drawableId  分割线
     * @param leftMargin  分割线左边空出的宽度（px）
     */
    public CustomDecoration(Context context, int orientation, int drawableId, int leftMargin) {
        mDivider = ContextCompat.getDrawable(context, drawableId);
        mOrientation = orientation;
        mLeftMargin = leftMargin;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mDivider == null) {
            return;
        }
        int childCount = parent.getChildCount();
        if (mOrientation == LinearLayoutManager.VERTICAL) {
            // The inset is added after the parent's padding, so with 16px padding and a 40px
            // margin the line starts at x=56.
            int left = parent.getPaddingLeft() + mLeftMargin;
            int right = parent.getWidth() - parent.getPaddingRight();
            for (int i = 0; i < childCount; i++) {
                View child = parent.getChildAt(i);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // The divider starts just below the child's bottom margin, at the top of the gap
                // getItemOffsets reserved; every child, including the last, gets one.
                int top = child.getBottom() + params.bottomMargin;
                mDivider.setBounds(left, top, right, top + mDivider.getIntrinsicHeight());
                mDivider.draw(c);
            }
        } else {
            int top = parent.getPaddingTop();
            int bottom = parent.getHeight() - parent.getPaddingBottom();
            for (int i = 0; i < childCount; i++) {
                View child = parent.getChildAt(i);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                int left = child.getRight() + params.rightMargin;
                mDivider.setBounds(left, top, left + mDivider.getIntrinsicWidth(), bottom);
                mDivider.draw(c);
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (mDivider == null) {
            return;
        }
        if (mOrientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, mDivider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, mDivider.getIntrinsicWidth(), 0);
        }
    }
}
