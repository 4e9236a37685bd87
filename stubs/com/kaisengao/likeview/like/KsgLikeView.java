// Stand-in for KsgLikeView (com.kaisengao.likeview.like), which no registry serves: each addFavor()
// lets one of the given like images rise from the bottom of the view, drifting sideways and fading,
// and removes it when it has gone.
package com.kaisengao.likeview.like;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

public class KsgLikeView extends FrameLayout {
    private final List<Integer> mLikeImages = new ArrayList<>();
    private final Random mRandom = new Random();

    public KsgLikeView(Context context) {
        this(context, null);
    }

    public KsgLikeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addLikeImages(Integer... resIds) {
        mLikeImages.addAll(Arrays.asList(resIds));
    }

    public void addFavor() {
        if (mLikeImages.isEmpty()) {
            return;
        }
        final ImageView image = new ImageView(getContext());
        image.setImageResource(mLikeImages.get(mRandom.nextInt(mLikeImages.size())));
        addView(image, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        float rise = getHeight() > 0 ? getHeight() : 300 * getResources().getDisplayMetrics().density;
        // The image moves in a straight line to a random sideways offset, where KsgLikeView moves
        // its images along a curved path.
        float drift = (mRandom.nextFloat() - 0.5f) * (getWidth() > 0 ? getWidth() : rise / 3);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(image, View.TRANSLATION_Y, 0f, -rise),
                ObjectAnimator.ofFloat(image, View.TRANSLATION_X, 0f, drift),
                ObjectAnimator.ofFloat(image, View.ALPHA, 1f, 0f),
                ObjectAnimator.ofFloat(image, View.SCALE_X, 0.4f, 1f),
                ObjectAnimator.ofFloat(image, View.SCALE_Y, 0.4f, 1f));
        set.setDuration(2500);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                removeView(image);
            }
        });
        set.start();
    }
}
