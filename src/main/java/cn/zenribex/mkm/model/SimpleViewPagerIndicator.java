/*
 * Draws a row of equal-width title tabs with an underline that slides as a pager scrolls.
 * setTitles stores the tab count and builds one weighted TextView per title. onSizeChanged and
 * generateTitleView recompute the tab width, and scroll moves the underline before redrawing.
 * Tapping a tab passes its index to the SlecteCunt listener and, if a MyScrollview is set,
 * smoothly scrolls it to this strip's top offset. Both collaborators are optional.
 */
package cn.zenribex.mkm.model;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zenribex.mkm.common.widget.MyScrollview;
import cn.zenribex.mkm.common.widget.listener.SlecteCunt;

/**
 * 个人空间的页签条：每个标题一个 TextView，下方画一条随 ViewPager 滑动的指示线；
 * 点标题回调 SlecteCunt 并把外层滚动容器滚到页签处
 */
public class SimpleViewPagerIndicator extends LinearLayout {

    private static final int COLOR_INDICATOR = 0xFF2196F3;

    private String[] mTitles;
    private int mTabCount;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mTabWidth;
    /**
     * Underline offset in pixels, written by scroll and read in dispatchDraw.
     */
    private float mTranslationX;
    private MyScrollview parentScrollView;
    private SlecteCunt mySlectecunt;

    public SimpleViewPagerIndicator(Context context) {
        this(context, null);
    }

    public SimpleViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(COLOR_INDICATOR);
        mPaint.setStrokeWidth(6F);
        // ViewGroups skip their own drawing by default, and clearing the flag makes this view draw
        // itself, not only its children.
        setWillNotDraw(false);
    }

    public void setParentScrollView(MyScrollview parentScrollView) {
        this.parentScrollView = parentScrollView;
    }

    public void setMySlectecunt(SlecteCunt mySlectecunt) {
        this.mySlectecunt = mySlectecunt;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The guard avoids dividing by zero before titles are set. With 3 tabs on a 1080 px view,
        // each tab is 360 px.
        mTabWidth = mTabCount > 0 ? w / mTabCount : 0;
    }

    public void setTitles(String[] titles) {
        mTitles = titles;
        mTabCount = titles.length;
        generateTitleView();
    }

    /**
     * ViewPager 滑动时移动指示线
     */
    public void scroll(int position, float offset) {
        // Example: 3 tabs on 1080 px, position 1, offset 0.5 gives 360 × 1.5 = 540 px. Math.max
        // keeps the divisor at least 1.
        mTranslationX = getWidth() / (float) Math.max(mTabCount, 1) * (position + offset);
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        canvas.save();
        // Moves the origin to the current offset, two pixels above the bottom edge. save and
        // restore keep this translation away from later drawing.
        canvas.translate(mTranslationX, getHeight() - 2);
        // The line runs from 0 to mTabWidth, so it is exactly one tab wide.
        canvas.drawLine(0, 0, mTabWidth, 0, mPaint);
        canvas.restore();
    }

    private void generateTitleView() {
        // Removing the old tabs lets setTitles be called again without doubling the row.
        if (getChildCount() > 0) this.removeAllViews();
        int count = mTitles.length;
        // Weight sum equals the tab count, and each tab has zero width with weight 1, so all tabs
        // share the width equally.
        setWeightSum(count);
        for (int i = 0; i < count; i++) {
            TextView tv = new TextView(getContext());
            LayoutParams lp = new LayoutParams(0, LayoutParams.MATCH_PARENT);
            lp.weight = 1;
            tv.setGravity(Gravity.CENTER);
            tv.setTextColor(Color.BLACK);
            tv.setText(mTitles[i]);
            tv.setTextSize(16);
            tv.setLayoutParams(lp);
            final int position = i;
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mySlectecunt != null) {
                        mySlectecunt.selecte(position);
                    }
                    if (parentScrollView != null) {
                        parentScrollView.smoothScrollTo(0, getTop());
                    }
                }
            });
            addView(tv);
        }
        // Before the first layout getWidth is 0, so the width stays 0 until onSizeChanged sets it.
        mTabWidth = getWidth() / Math.max(count, 1);
    }
}
