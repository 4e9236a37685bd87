/*
 * Each addFavor call adds a new image view at bottom centre, drives it with its own 2-second
 * animator and removes it when that animator ends, so hearts do not build up in the layout.
 */
package cn.zenribex.clzg.thirdpart.tencent.qcloud.xiaozhibo.common.widget.like;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.Random;

/**
 * 点赞飘心：addFavor 时从底部中间飘出一颗心，向上摆动飘走并渐隐
 */
public class TCHeartLayout extends FrameLayout {

    private final Random mRandom = new Random();

    public TCHeartLayout(Context context) {
        super(context);
    }

    public TCHeartLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TCHeartLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 飘出一颗心
     *
     * @param drawableId 心的图片
     */
    public void addFavor(int drawableId) {
        final ImageView heart = new ImageView(getContext());
        heart.setImageResource(drawableId);
        addView(heart, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        // The sideways amplitude is random in [-width/4, width/4); if the layout has no width yet
        // it is 0 and the heart rises straight up.
        final float swing = (mRandom.nextFloat() - 0.5f) * getWidth() / 2;
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(2000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float f = animation.getAnimatedFraction();
                heart.setTranslationY(-f * getHeight() * 0.8f);
                // sin(f·π) is 0 at the start and end and peaks at f=0.5, so the heart swings out
                // and back once.
                heart.setTranslationX((float) Math.sin(f * Math.PI) * swing);
                heart.setAlpha(1 - f);
                // Scale grows from 0.6 to 1 over the first quarter and then holds: at f=0.125 it
                // is 0.6+0.4·0.5=0.8.
                float scale = 0.6f + 0.4f * Math.min(1f, f * 4);
                heart.setScaleX(scale);
                heart.setScaleY(scale);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                removeView(heart);
            }
        });
        animator.start();
    }
}
