/*
 * Draws a vertical strip of index strings spaced evenly over the padded height, and turns touches
 * on the strip into a selected index. setLetters supplies the strings and resets the selection.
 * onDraw paints each string centred in its slot, in the selected-state text colour for the current
 * position. dispatchTouchEvent maps the touch y to a slot, reports changes to the
 * OnTouchLetterChangedListener and copies the string into the optional dialog TextView. Drawing,
 * touch handling and both setSelected methods share the selected position, which is -1 whenever no
 * strings are set.
 */
package cn.zenribex.common.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

public class FastIndexerView extends AppCompatTextView {
    private final static int MAX_LETTER_HEIGHT = 60;// 一个字母的高度的最大值

    public String[] letters = null;// 如a,b,c...z
    private int mSelectedPosition = -1;// 选中项在letters中的位置
    private OnTouchLetterChangedListener onTouchingLetterChangedListener;// 监听

    private static final String TAG = "FastIndexerView";
    /**
     * Passed to ColorStateList.getColorForState so the selected slot uses whatever colour the text
     * colour list gives for state_selected, falling back to the list's default colour when it
     * defines none.
     */
    private int[] stateSelected = {android.R.attr.state_selected};// 选中状态，用于取选中项的文字颜色

    private TextView mTextDialog;// 显示正在操作中的字母对话框

    public FastIndexerView(Context context) {
        super(context);
    }

    public FastIndexerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FastIndexerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTextView(TextView mTextDialog) {
        this.mTextDialog = mTextDialog;
    }

    /**
     * A null or empty array hides the view and clears the selection. Any other array selects its
     * first entry, so the view never keeps an index from an earlier, possibly shorter list.
     */
    public void setLetters(String[] letters) {
        this.letters = letters;

        if (null == letters || letters.length == 0) {
            mSelectedPosition = -1;
            setVisibility(View.INVISIBLE);
        } else {
            mSelectedPosition = 0;
            setVisibility(View.VISIBLE);
        }
        invalidate();// 请求onDraw重画自己
    }

    public String[] getLetters() {
        return letters;
    }


    /**
     * Ignores repeats and out-of-range positions, so only a real change to a valid slot triggers a
     * redraw. It never notifies the listener, which fires only from touches.
     */
    public void setSelected(int position) {
        if (mSelectedPosition != position && position >= 0 && letters != null
                && position < letters.length) {
            mSelectedPosition = position;
            invalidate();// 请求onDraw重画自己
        }
    }

    public int getSelectedPosition() {
        return mSelectedPosition;
    }

    /**
     * Returns an empty string rather than null when nothing is selected.
     */
    public String getSelectedLetter() {
        return mSelectedPosition >= 0 && letters != null ? letters[mSelectedPosition] : "";
    }

    /**
     * Selects the first entry that equals the given string. When nothing matches, or no strings
     * are set, the selection is left as it was.
     */
    public void setSelected(String cicier) {
        if (letters == null) {
            return;
        }
        for (int i = 0; i < letters.length; i++) {
            if (cicier.equals(letters[i])) {
                setSelected(i);
                return;
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (null != letters && letters.length != 0) {
            int letterCount = letters.length;
            int baseHeight = getHeight() - getPaddingBottom() - getPaddingTop();
            int width = getWidth() - getPaddingLeft() - getPaddingRight();
            // Integer division: 600 px of padded height over 26 strings gives 23 px slots, and the
            // 2 px left over stays blank below the last slot.
            int letterHeight = baseHeight / letterCount;// 每一个cicier的高度
            // 字母较高时基线取一半高度处
            int baseline = letterHeight > 20 ? letterHeight / 2 : letterHeight;

            TextPaint paint = getPaint();
            ColorStateList textColor = getTextColors();
            Log.i(TAG, "textColor " + textColor);
            for (int i = 0; i < letterCount; ++i) {
                if (i == mSelectedPosition) {// 给选中状态变色
                    paint.setColor(textColor.getColorForState(stateSelected, textColor.getDefaultColor()));
                } else {
                    paint.setColor(textColor.getDefaultColor());
                }

                String letter = letters[i] != null ? letters[i] : "";
                // Centres each string on half the padded width by subtracting half of its measured
                // text width.
                float xPos = width / 2 - paint.measureText(letter) / 2;
                // With 23 px slots the baseline is 11, so slot 2 with 10 px top padding is drawn
                // at y = 23 * 2 + 11 + 10 = 67.
                float yPos = letterHeight * i + baseline + getPaddingTop();
                canvas.drawText(letter, xPos, yPos, paint);
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Every event is consumed by returning true, whether or not strings are set, so none reach
        // the TextView's own touch handling.
        if (null != letters && letters.length != 0) {
            final int action = event.getAction();
            final float y = event.getY() - getPaddingTop();
            final int lastPosition = mSelectedPosition;
            final int length = letters.length;
            // Maps y to a slot of the same whole-pixel height that onDraw uses.
            final int position = (int) (y / ((getHeight() - getPaddingBottom() - getPaddingTop()) / length));
            Log.i(TAG, "y " + y + " sectionPosition " + position);

            // The int cast truncates toward zero, so with 23 px slots y = -15 gives 0. For 26
            // strings, y = 700 gives 30, which is clamped to 25, so dragging past either end keeps
            // the first or last entry selected.
            final int realPosition = position < 0 ? 0 : (position > length - 1 ? length - 1 : position);// 限制在数组范围内

            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    // 显示对话框界面
                    if (null != mTextDialog) {
                        mTextDialog.setVisibility(View.VISIBLE);
                    }
                    break;

                case MotionEvent.ACTION_UP:
                    // 隐藏对话框界面
                    if (null != mTextDialog) {
                        mTextDialog.setVisibility(View.INVISIBLE);
                    }
                    break;

                case MotionEvent.ACTION_MOVE:
                    break;

                // Other actions, such as cancel, return here without touching the selection or the
                // dialog.
                default:
                    return true;
            }

            // Down, move and up all reach this point, so a tap selects the slot under the finger.
            // The listener and the dialog text change only when that slot differs from the current
            // selection.
            if (lastPosition != realPosition) {
                if (realPosition >= 0 && realPosition < letters.length) {
                    if (null != onTouchingLetterChangedListener) {
                        onTouchingLetterChangedListener.onChanged(realPosition,
                                letters[realPosition]);
                    }

                    if (null != mTextDialog) {
                        mTextDialog.setText(letters[realPosition]);// 对对话框设置cicier值
                    }
                    // The position is stored only after the listener has run, so inside onChanged
                    // getSelectedPosition still returns the previous slot.
                    this.mSelectedPosition = realPosition;
                    invalidate();// 重画选中列表(令对应的cicier变色)
                }
            }
        }
        return true;
    }

    /**
     * 设置回调监听
     *
     * @param onTouchLetterChangedListener
     */
    public void setOnTouchLetterChangedListener(
            OnTouchLetterChangedListener onTouchLetterChangedListener) {
        this.onTouchingLetterChangedListener = onTouchLetterChangedListener;
    }

    public interface OnTouchLetterChangedListener {
        /**
         * @param selectedCicierPosition 选中项在列表的位置
         * @param cicier 选中项的值
         */
        public void onChanged(int selectedCicierPosition, String cicier);

    }
}
