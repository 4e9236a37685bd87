/*
 * A radio button that unchecks itself when tapped again inside a RadioGroup.
 */
package cn.zenribex.clzg.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewParent;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatRadioButton;

/**
 * 再次点击可取消选中的RadioButton
 */
public class CheckRadioButton extends AppCompatRadioButton {

    public CheckRadioButton(Context context) {
        super(context);
    }

    public CheckRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CheckRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * A plain RadioButton toggle only ever checks; inside a RadioGroup this flips the state
     * instead.
     */
    @Override
    public void toggle() {
        ViewParent viewParent = getParent();
        if (getParent() instanceof RadioGroup) {
            setChecked(!isChecked());
            // On uncheck the group's selection is cleared too, so no button in the group stays
            // checked.
            if (!isChecked()) {
                ((RadioGroup) viewParent).clearCheck();
            }
        } else {
            super.toggle();
        }
    }
}
