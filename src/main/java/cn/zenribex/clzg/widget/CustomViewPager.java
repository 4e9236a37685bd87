/*
 * A ViewPager that can page vertically, use a fixed page-change duration and report the measured
 * width of a page by adapter position. Vertical mode pairs a page transformer, which cancels the
 * horizontal slide and replaces it with a vertical one, with touch events whose x and y are
 * swapped in proportion to the view size. The stock horizontal drag logic therefore reads a
 * vertical swipe. The duration and position lookups reach private ViewPager fields through
 * reflection and fall back quietly when those fields are not found.
 */
package cn.zenribex.clzg.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

/**
 * 视频页的活动横幅：可切换为竖向翻页，可设置翻页动画时长，宽度随当前页变化（getChildWidth）
 */
public class CustomViewPager extends ViewPager {

    /**
     * Read on every touch event to decide whether coordinates are swapped.
     */
    private boolean mVertical;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 是否竖向翻页
     */
    public void setVertical(boolean vertical) {
        mVertical = vertical;
        // The transformer is drawn in reverse order (true); passing null in horizontal mode
        // removes it and restores the default slide.
        setPageTransformer(true, vertical ? new VerticalPageTransformer() : null);
        setOverScrollMode(vertical ? OVER_SCROLL_NEVER : OVER_SCROLL_IF_CONTENT_SCROLLS);
    }

    /**
     * 翻页动画的时长（毫秒）
     */
    public void setAnimationDuration(int duration) {
        try {
            // Replaces the pager's internal Scroller with one that ignores the requested duration;
            // it reuses the stock interpolator, so only the timing changes. If any reflection step
            // fails, the error is printed and the existing scroller stays.
            Field scroller = ViewPager.class.getDeclaredField("mScroller");
            scroller.setAccessible(true);
            Field interpolator = ViewPager.class.getDeclaredField("sInterpolator");
            interpolator.setAccessible(true);
            scroller.set(this, new FixedSpeedScroller(getContext(), (Interpolator) interpolator.get(null), duration));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 第 position 页的宽度（测量后的宽），没有这一页时为 0
     */
    public int getChildWidth(int position) {
        // Negative positions return 0 without scanning; decor views are skipped because they carry
        // no page position.
        if (position < 0) {
            return 0;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ViewPager.LayoutParams lp = (ViewPager.LayoutParams) child.getLayoutParams();
            if (!lp.isDecor && childPosition(lp) == position) {
                return child.getMeasuredWidth();
            }
        }
        return 0;
    }

    /**
     * Reads the private position field of the layout params and returns -1 on any failure. -1
     * never equals a requested non-negative position, so getChildWidth then returns 0.
     */
    private static int childPosition(ViewPager.LayoutParams lp) {
        try {
            Field field = ViewPager.LayoutParams.class.getDeclaredField("position");
            field.setAccessible(true);
            return field.getInt(lp);
        } catch (Exception e) {
            return -1;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!mVertical) {
            return super.onInterceptTouchEvent(ev);
        }
        // The same event object is swapped back afterwards, so later handlers see the original
        // coordinates.
        boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
        swapXY(ev);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(mVertical ? swapXY(ev) : ev);
    }

    private MotionEvent swapXY(MotionEvent ev) {
        float width = getWidth();
        float height = getHeight();
        // Maps y proportionally onto the x range and x onto the y range, changing the event in
        // place; on a 1000x500 view, a touch at (200, 250) becomes (500, 100).
        float newX = (ev.getY() / height) * width;
        float newY = (ev.getX() / width) * height;
        ev.setLocation(newX, newY);
        return ev;
    }

    private static class VerticalPageTransformer implements PageTransformer {
        @Override
        public void transformPage(View view, float position) {
            // Pages more than one page away are hidden. Within range, a translationX of
            // -width*position cancels the default horizontal offset and translationY moves the
            // page by its height, so position 0.5 sits half a page below.
            if (position < -1 || position > 1) {
                view.setAlpha(0);
            } else {
                view.setAlpha(1);
                view.setTranslationX(view.getWidth() * -position);
                view.setTranslationY(position * view.getHeight());
            }
        }
    }

    private static class FixedSpeedScroller extends Scroller {
        private final int mDuration;

        FixedSpeedScroller(Context context, Interpolator interpolator, int duration) {
            super(context, interpolator);
            mDuration = duration;
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            super.startScroll(startX, startY, dx, dy, mDuration);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy) {
            super.startScroll(startX, startY, dx, dy, mDuration);
        }
    }
}
