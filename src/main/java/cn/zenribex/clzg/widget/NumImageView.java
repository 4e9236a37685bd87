/*
 * An image view that draws a whole number centered over its image, in bold, in a color that
 * setColor can change; zero or negative numbers draw nothing.
 */
package cn.zenribex.clzg.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 等级图标：在图标上画出等级数字，数字颜色随认证类型（setColor）
 */
public class NumImageView extends AppCompatImageView {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private int mNum;

    public NumImageView(Context context) {
        this(context, null);
    }

    public NumImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setColor(Color.WHITE);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setFakeBoldText(true);
    }

    public void setNum(int num) {
        mNum = num;
        invalidate();
    }

    public void setColor(int color) {
        mPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mNum <= 0) {
            return;
        }
        // The text size is 60% of the view height, so a 50px icon uses 30px text.
        mPaint.setTextSize(getHeight() * 0.6f);
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        // Shifting the center by half of ascent plus descent centers the glyph box vertically;
        // ascent is negative, so the baseline lands below the midpoint.
        float baseline = getHeight() / 2f - (fm.ascent + fm.descent) / 2f;
        canvas.drawText(String.valueOf(mNum), getWidth() / 2f, baseline, mPaint);
    }
}
