/*
 * Draws plain String text justified by painting each character separately instead of using the
 * default text drawing. init reads the alignOnlyOneLine attribute and copies the text color into
 * the paint, which onDraw uses directly. onDraw walks the lines of the existing Layout. Every line
 * but the last goes through drawScaledText, and the last is drawn left-aligned. A text of only one
 * line is spread only when alignOnlyOneLine is set.
 */
package cn.zenribex.clzg.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.StaticLayout;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import cn.zenribex.clzg.R;

/**
 * 两端对齐TextView
 */
public class AlignTextView extends AppCompatTextView {

    // 只有一行时是否两端对齐
    private boolean alignOnlyOneLine;

    public AlignTextView(Context context) {
        this(context, null);
    }

    public AlignTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AlignTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // 读取配置
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AlignTextView);
        alignOnlyOneLine = a.getBoolean(R.styleable.AlignTextView_alignOnlyOneLine, false);
        a.recycle();

        // Copies the color from XML into the paint through the override below, before the first
        // custom draw.
        setTextColor(getCurrentTextColor());
    }

    @Override
    public void setTextColor(int color) {
        super.setTextColor(color);
        // onDraw paints with getPaint() and skips super for String text, so the color must be set
        // on the paint itself.
        getPaint().setColor(color);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        CharSequence text = getText();
        // Only a String can be cut with substring here; any other CharSequence gets the default
        // TextView drawing.
        if (!(text instanceof String)) {
            super.onDraw(canvas);
            return;
        }
        String content = (String) text;
        Layout layout = getLayout();

        for (int i = 0; i < layout.getLineCount(); ++i) {
            //每一行文字基线
            int lineBaseline = layout.getLineBaseline(i) + getPaddingTop();
            int start = layout.getLineStart(i);
            int end = layout.getLineEnd(i);
            if (alignOnlyOneLine && layout.getLineCount() == 1) {
                //只有一行时两端对齐
                String lineText = content.substring(start, end);
                float width = StaticLayout.getDesiredWidth(content, start, end, getPaint());
                drawScaledText(canvas, lineText, lineBaseline, width);
            } else {
                //最后一行居左，其余行两端对齐
                if (i == layout.getLineCount() - 1) {
                    // substring(start) runs to the end of the text, so the last line is drawn
                    // whole at the left padding and the loop stops.
                    String lineText = content.substring(start);
                    float x = getPaddingLeft();
                    canvas.drawText(lineText, x, lineBaseline, getPaint());
                    break;
                }
                String lineText = content.substring(start, end);
                float width = StaticLayout.getDesiredWidth(content, start, end, getPaint());
                drawScaledText(canvas, lineText, lineBaseline, width);
            }
        }
    }

    /**
     * 绘制一行字并且两端对齐
     *
     * @param canvas       画布
     * @param line         一行字
     * @param lineBaseLine 字的基线
     * @param textWidth    字的宽度，不是控件宽度
     */
    private void drawScaledText(Canvas canvas, String line, float lineBaseLine, float textWidth) {
        if (line.length() < 1) {
            return;
        }
        float x = getPaddingLeft();

        boolean forceNoScaled = line.charAt(line.length() - 1) == '\n';
        // A single character has no gap and is drawn plainly, which also keeps the division below
        // from dividing by zero.
        int gaps = line.length() - 1;

        if (!forceNoScaled && gaps != 0) {
            // The extra space per gap is the content width minus the natural text width, shared
            // evenly. For example, measured width 500, padding 10 and 10, text width 400 and 5
            // characters give 4 gaps of (500 - 400 - 20) / 4 = 20 pixels.
            float d = (getMeasuredWidth() - textWidth - getPaddingLeft() - getPaddingRight()) / gaps;

            for (int i = 0; i < line.length(); ++i) {
                String c = String.valueOf(line.charAt(i));
                float cw = StaticLayout.getDesiredWidth(c, getPaint());
                canvas.drawText(c, x, lineBaseLine, getPaint());
                x += cw + d;
            }
        } else {
            //以换行结尾或者只有一个字就居左画
            canvas.drawText(line, x, lineBaseLine, getPaint());
        }
    }

}
