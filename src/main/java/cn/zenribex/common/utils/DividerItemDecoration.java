package cn.zenribex.common.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表条目间隔：按布局方向在条目之间留出 size 像素，给了颜色时用该颜色画出分割线。
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private static final int DEFAULT_COLOR = 0xFFE5E5E5;

    private final int mSize;
    private final Paint mPaint;
    private final boolean mShowFirstDivider;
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
        return !(lm instanceof LinearLayoutManager)
                || ((LinearLayoutManager) lm).getOrientation() == RecyclerView.VERTICAL;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int before = position > 0 || mShowFirstDivider ? mSize : 0;
        int after = mShowLastDivider && position == state.getItemCount() - 1 ? mSize : 0;
        if (isVertical(parent)) {
            outRect.set(0, before, 0, after);
        } else {
            outRect.set(before, 0, after, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mPaint == null) {
            return;
        }
        boolean vertical = isVertical(parent);
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            Rect offsets = new Rect();
            getItemOffsets(offsets, child, parent, state);
            if (vertical) {
                int left = parent.getPaddingLeft();
                int right = parent.getWidth() - parent.getPaddingRight();
                if (offsets.top > 0) {
                    c.drawRect(left, child.getTop() - offsets.top, right, child.getTop(), mPaint);
                }
                if (offsets.bottom > 0) {
                    c.drawRect(left, child.getBottom(), right, child.getBottom() + offsets.bottom, mPaint);
                }
            } else {
                int top = parent.getPaddingTop();
                int bottom = parent.getHeight() - parent.getPaddingBottom();
                if (offsets.left > 0) {
                    c.drawRect(child.getLeft() - offsets.left, top, child.getLeft(), bottom, mPaint);
                }
                if (offsets.right > 0) {
                    c.drawRect(child.getRight(), top, child.getRight() + offsets.right, bottom, mPaint);
                }
            }
        }
    }
}
