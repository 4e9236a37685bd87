/*
 * A vertical strip of 27 labels, A to Z then #, that reports the label under the finger. A touch
 * maps its height to an index kept in selected, and the listener fires only when that index
 * changes. onDraw paints the selected row red until the finger lifts.
 */
package cn.zenribex.mkm.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * 通讯录右侧的字母索引(A-Z、#)：按下或滑到某个字母时回调
 */
public class LetterIndex extends View {

    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnLetterClickedListener onLetterClickedListener;
    private int selected = -1;

    public LetterIndex(Context context) {
        this(context, null);
    }

    public LetterIndex(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
    }

    public void setOnLetterClickedListener(OnLetterClickedListener onLetterClickedListener) {
        this.onLetterClickedListener = onLetterClickedListener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Rows split the height evenly, and each baseline sits at 0.75 of its row: at 540 px a row
        // is 20 px, so G (index 6) has its baseline at 135.
        float itemHeight = getHeight() / (float) LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == selected ? Color.RED : Color.DKGRAY);
            canvas.drawText(LETTERS[i], getWidth() / 2f, itemHeight * i + itemHeight * 0.75f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A touch at y = 130 in a 540 px view gives 130 / 540 × 27 = 6.5, truncated to 6 (G).
        // Truncation is toward zero, so a y slightly above the top, such as -5, also becomes 0.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // A slide within one row fires the listener once, not on every move event.
                if (index >= 0 && index < LETTERS.length && index != selected) {
                    selected = index;
                    if (onLetterClickedListener != null) {
                        onLetterClickedListener.onLetterClicked(LETTERS[index]);
                    }
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Clearing the selection lets the next press on the same letter fire again.
                selected = -1;
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * 选中了某个字母
     */
    public interface OnLetterClickedListener {
        void onLetterClicked(String letter);
    }
}
