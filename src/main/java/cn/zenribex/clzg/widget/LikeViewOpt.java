/*
 * An image view with a checked flag that chooses between two drawables. The flag is its only
 * state: setCheckedWithoutAnimator updates the flag and the image, and setChecked does the same,
 * then plays a scale pop only when turning on.
 */
package cn.zenribex.clzg.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import cn.zenribex.clzg.R;

/**
 * 点赞按钮：选中为红心，未选中为空心；setChecked 带缩放动画，setCheckedWithoutAnimator 不带
 */
public class LikeViewOpt extends AppCompatImageView {

    private boolean mChecked;

    public LikeViewOpt(Context context) {
        this(context, null);
    }

    public LikeViewOpt(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LikeViewOpt(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Runs during construction, so the unchecked image shows before any setter is called.
        updateImage();
    }

    public boolean isChecked() {
        return mChecked;
    }

    public void setChecked(boolean checked) {
        setCheckedWithoutAnimator(checked);
        if (checked) {
            // Scales to 1.3 and back to 1 on both axes over 300 ms; unchecking changes the image
            // with no animation.
            AnimatorSet set = new AnimatorSet();
            set.playTogether(ObjectAnimator.ofFloat(this, "scaleX", 1f, 1.3f, 1f),
                    ObjectAnimator.ofFloat(this, "scaleY", 1f, 1.3f, 1f));
            set.setDuration(300);
            set.start();
        }
    }

    public void setCheckedWithoutAnimator(boolean checked) {
        mChecked = checked;
        updateImage();
    }

    private void updateImage() {
        setImageResource(mChecked ? R.drawable.ic_clzg_core_like_checked : R.drawable.ic_clzg_core_like_normal);
    }
}
