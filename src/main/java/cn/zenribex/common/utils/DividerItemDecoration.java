/*
 * Reserves mSize pixels between RecyclerView items along the layout direction and, when a Paint or
 * Drawable is set, paints that gap. getItemOffsets decides where the gaps go. onDraw asks it again
 * for each visible child, so the painting always matches the reserved space, and drawDivider then
 * uses the drawable or the paint. The constructors without a colour or drawable leave the gap
 * transparent.
 */
package cn.zenribex.common.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表条目间隔：按布局方向在条目之间留出 size 像素，给了颜色时用该颜色画出分割线。
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private static final int DEFAULT_COLOR = 0xFFE5E5E5;

    /**
     * Gap thickness in pixels. The coloured constructors keep it at least 1 so a line always
     * shows, while the transparent one allows 0.
     */
    private final int mSize;
    private final Paint mPaint;
    private Drawable mDivider;
    private final boolean mShowFirstDivider;
    /**
     * Offsets are read during layout, so a change made later only shows after the next layout
     * pass.
     */
    private boolean mShowLastDivider;

    /**
     * 透明间隔
     */
    public DividerItemDecoration(int size) {
        this(size, false);
    }

    public DividerItemDecoration(float size, boolean showFirstDivider) {
        this.mSize = Math.round(size);
        this.mPaint = null;
        this.mShowFirstDivider = showFirstDivider;
    }

    /**
     * 浅灰分割线
     */
    public DividerItemDecoration(float size) {
        this(size, DEFAULT_COLOR);
    }

    public DividerItemDecoration(float size, int color) {
        this.mSize = Math.max(1, Math.round(size));
        this.mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.mPaint.setColor(color);
        this.mShowFirstDivider = false;
    }

    /**
     * 用 drawable 画分割线，间隔为它的固有高度（没有固有高度时 1 像素）
     */
    public DividerItemDecoration(Drawable divider) {
        // Goes through the transparent constructor, which leaves mPaint null, then sets mDivider
        // so that drawDivider uses the drawable.
        this(divider == null || divider.getIntrinsicHeight() <= 0 ? 1f : divider.getIntrinsicHeight(), false);
        this.mDivider = divider;
    }

    /**
     * 1dp 浅灰分割线
     */
    public DividerItemDecoration(Context context) {
        this(DisplayUtils.dip2px(context, 1), DEFAULT_COLOR);
    }

    public void showLastDivider(boolean show) {
        this.mShowLastDivider = show;
    }

    private static boolean isVertical(RecyclerView parent) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        // No layout manager, or any that is not a LinearLayoutManager, is treated as vertical.
        // GridLayoutManager extends LinearLayoutManager, so its own orientation is used.
        return !(lm instanceof LinearLayoutManager)
                || ((LinearLayoutManager) lm).getOrientation() == RecyclerView.VERTICAL;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view that is being removed or is not yet bound has no adapter position and gets no
        // offset.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // The gap goes before every item except the first, so n items get n-1 gaps. With 3 items
        // and both flags off, the offsets are 0, mSize, mSize. mShowFirstDivider adds a gap before
        // item 0, and mShowLastDivider adds one after the last item.
        int before = position > 0 || mShowFirstDivider ? mSize : 0;
        // state.getItemCount() reflects the item count for the current layout pass.
        int after = mShowLastDivider && position == state.getItemCount() - 1 ? mSize : 0;
        if (isVertical(parent)) {
            outRect.set(0, before, 0, after);
        } else {
            outRect.set(before, 0, after, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Transparent gaps need no drawing.
        if (mPaint == null && mDivider == null) {
            return;
        }
        boolean vertical = isVertical(parent);
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            // A new Rect is needed for each child because getItemOffsets returns early without
            // setting it when there is no position. A reused Rect would keep the previous child's
            // values.
            Rect offsets = new Rect();
            getItemOffsets(offsets, child, parent, state);
            if (vertical) {
                int left = parent.getPaddingLeft();
                int right = parent.getWidth() - parent.getPaddingRight();
                if (offsets.top > 0) {
                    // The gap above the child runs from child.getTop() minus the offset up to its
                    // top, across the parent's width inside its padding.
                    drawDivider(c, left, child.getTop() - offsets.top, right, child.getTop());
                }
                if (offsets.bottom > 0) {
                    drawDivider(c, left, child.getBottom(), right, child.getBottom() + offsets.bottom);
                }
            } else {
                int top = parent.getPaddingTop();
                int bottom = parent.getHeight() - parent.getPaddingBottom();
                if (offsets.left > 0) {
                    drawDivider(c, child.getLeft() - offsets.left, top, child.getLeft(), bottom);
                }
                if (offsets.right > 0) {
                    drawDivider(c, child.getRight(), top, child.getRight() + offsets.right, bottom);
                }
            }
        }
    }

    private void drawDivider(Canvas c, int left, int top, int right, int bottom) {
        if (mDivider != null) {
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        } else {
            // Reached only with mDivider null. mPaint is then non-null, because onDraw returned
            // early otherwise.
            c.drawRect(left, top, right, bottom, mPaint);
        }
    }
}
