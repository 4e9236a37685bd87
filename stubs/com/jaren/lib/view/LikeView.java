// Stand-in for jaren LikeView (com.jaren.lib.view), which no registry serves: a checkable like
// button that draws its default or checked icon (a grey or red heart when none was given); setChecked
// changes the state with a short bounce, setCheckedWithoutAnimator without one.
package com.jaren.lib.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

public class LikeView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mHeart = new Path();
    private Drawable mDefaultIcon;
    private Drawable mCheckedIcon;
    private boolean mChecked;

    public LikeView(Context context) {
        this(context, null);
    }

    public LikeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LikeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
    }

    public void setDefaultIcon(Drawable defaultIcon) {
        mDefaultIcon = defaultIcon;
        requestLayout();
        invalidate();
    }

    public void setCheckedIcon(Drawable checkedIcon) {
        mCheckedIcon = checkedIcon;
        requestLayout();
        invalidate();
    }

    public void setChecked(boolean checked) {
        setCheckedWithoutAnimator(checked);
        if (checked) {
            animate().cancel();
            setScaleX(0.6f);
            setScaleY(0.6f);
            // The only check effect here is this scale from 0.6 to full size over 300 ms; the
            // library's check animation also draws a ring and bursting dots around the heart.
            animate().scaleX(1f).scaleY(1f).setDuration(300).start();
        }
    }

    public boolean isChecked() {
        return mChecked;
    }

    public void setCheckedWithoutAnimator(boolean checked) {
        mChecked = checked;
        setSelected(checked);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable icon = mDefaultIcon != null ? mDefaultIcon : mCheckedIcon;
        int fallback = (int) (24 * getResources().getDisplayMetrics().density);
        int w = icon != null && icon.getIntrinsicWidth() > 0 ? icon.getIntrinsicWidth() : fallback;
        int h = icon != null && icon.getIntrinsicHeight() > 0 ? icon.getIntrinsicHeight() : fallback;
        setMeasuredDimension(resolveSize(w + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(h + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int w = getWidth() - left - getPaddingRight();
        int h = getHeight() - top - getPaddingBottom();
        if (w <= 0 || h <= 0) {
            return;
        }
        Drawable icon = mChecked ? mCheckedIcon : mDefaultIcon;
        if (icon != null) {
            int iw = icon.getIntrinsicWidth() > 0 ? icon.getIntrinsicWidth() : w;
            int ih = icon.getIntrinsicHeight() > 0 ? icon.getIntrinsicHeight() : h;
            float scale = Math.min(1f, Math.min((float) w / iw, (float) h / ih));
            int dw = (int) (iw * scale);
            int dh = (int) (ih * scale);
            int x = left + (w - dw) / 2;
            int y = top + (h - dh) / 2;
            icon.setBounds(x, y, x + dw, y + dh);
            icon.draw(canvas);
            return;
        }
        float size = Math.min(w, h);
        float x = left + (w - size) / 2;
        float y = top + (h - size) / 2;
        mHeart.reset();
        mHeart.moveTo(x + size / 2, y + size * 0.9f);
        mHeart.cubicTo(x - size * 0.2f, y + size * 0.35f, x + size * 0.25f, y - size * 0.1f, x + size / 2, y + size * 0.25f);
        mHeart.cubicTo(x + size * 0.75f, y - size * 0.1f, x + size * 1.2f, y + size * 0.35f, x + size / 2, y + size * 0.9f);
        mHeart.close();
        mPaint.setColor(mChecked ? Color.rgb(0xf0, 0x3e, 0x3e) : Color.rgb(0x99, 0x99, 0x99));
        canvas.drawPath(mHeart, mPaint);
    }
}
