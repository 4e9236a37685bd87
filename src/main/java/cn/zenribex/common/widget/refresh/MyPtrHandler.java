/*
 * Drives a pull-to-refresh header through the PtrUIHandler callbacks that the frame layout invokes
 * as a pull moves and a refresh runs. The constructor inflates the header layout into the given
 * container and keeps the icon, background, loading image and completion text. While the finger
 * pulls, position changes scale and spin the icon and background in step with the pull distance.
 * Prepare shows them and starts a circular ring animation. Begin swaps them for a looping loading
 * animation. Complete swaps that for the completion text, and reset hides both.
 */
package cn.zenribex.common.widget.refresh;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zenribex.common.R;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

public class MyPtrHandler implements PtrUIHandler {
    private Context context;

    private ImageView img;
    private ImageView img1;
    private ImageView img2;
    /**
     * Fraction of the refresh offset pulled so far, from 0 up to 1 while the pull stays within
     * range.
     */
    private float persent;// 手势下拉的百分比
    private AnimationDrawable pullDownAnimation;
    private AnimationDrawable pullDownAnimationbg;
    private AnimationDrawable loadingAnimation;

    private TextView tv_load_complete;

    /**
     * Progress ring created afresh on each prepare and animated by prepareStyleAnimation.
     */
    private CircularProgressDrawable drawable_2;

    public MyPtrHandler(Context context, ViewGroup container) {
        this.context = context;
        // With a non-null container the inflater attaches the layout and returns the container, so
        // the lookups below search the container's whole tree.
        View header = LayoutInflater.from(context).inflate(R.layout.layout_ptr_refresher, container);
        img = (ImageView) header.findViewById(R.id.id_header_iv_icon);
        img1 = (ImageView) header.findViewById(R.id.id_header_iv_bg);
        img2 = (ImageView) header.findViewById(R.id.id_header_iv_whole);
        tv_load_complete = (TextView) header.findViewById(R.id.tv_load_complete);
        pullDownAnimation = new AnimationDrawable();
        pullDownAnimationbg = new AnimationDrawable();
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        tv_load_complete.setVisibility(View.GONE);
        img2.setVisibility(View.GONE);
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        tv_load_complete.setVisibility(View.GONE);
        img.setVisibility(View.VISIBLE);
        // The drawable is read back so the field refers to what the view holds, letting begin stop
        // that same instance.
        img.setImageDrawable(pullDownAnimation);
        pullDownAnimation = (AnimationDrawable) img.getDrawable();
        pullDownAnimation.start();

        img1.setVisibility(View.VISIBLE);
        img1.setImageDrawable(pullDownAnimationbg);
        pullDownAnimationbg = (AnimationDrawable) img1.getDrawable();
        pullDownAnimationbg.start();

        // Thin ring in a fixed color with transparent outline and center, so only the ring shows
        // as progress rises.
        drawable_2 = new CircularProgressDrawable.Builder()
                .setRingWidth(1)
                .setOutlineColor(context.getResources().getColor(android.R.color.transparent))
                .setRingColor(Color.parseColor("#06A5F6"))
                .setCenterColor(context.getResources().getColor(android.R.color.transparent))
                .create();
        // Replaces the background image's drawable with the ring; pullDownAnimationbg still holds
        // the frame animation started above so begin can stop it.
        img1.setImageDrawable(drawable_2);
        // Must run after drawable_2 is assigned, because the animators target that instance.
        prepareStyleAnimation().start();
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        img.setVisibility(View.GONE);
        pullDownAnimation.stop();
        img.clearAnimation();

        img1.setVisibility(View.GONE);
        pullDownAnimationbg.stop();
        img1.clearAnimation();

        img2.setVisibility(View.VISIBLE);
        img2.setImageResource(R.drawable.anim_loading_fang);
        // The cast relies on the resource being a frame animation list; any other drawable type
        // throws here.
        loadingAnimation = (AnimationDrawable) img2.getDrawable();
        loadingAnimation.start();
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        img2.setVisibility(View.GONE);
        try {
            // If complete arrives before any begin, loadingAnimation is still null; the exception
            // is logged rather than thrown.
            loadingAnimation.stop();
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("MyPtrHandler", "loadingAnimation.stop()处理报错");
        }
        img2.clearAnimation();
        tv_load_complete.setVisibility(View.VISIBLE);
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
        final int mOffsetToRefresh = frame.getOffsetToRefresh();
        final int currentPos = ptrIndicator.getCurrentPosY();
        // Beyond the refresh offset nothing is updated, so the views keep the last scale and
        // rotation. Example: offset 200 and position 100 give 0.5, so scale 1.0 and rotation 360
        // degrees; at 200 the scale is 2 and rotation 720.
        if (currentPos <= mOffsetToRefresh) {
            persent = (float) currentPos / mOffsetToRefresh;
            img.setScaleX(persent * 2);
            img.setScaleY(persent * 2);
            img.setRotation(persent * 720);
            // Each in-range update sets the static icon, replacing the drawable prepare put on
            // this view.
            img.setImageResource(R.drawable.ic_icon);

            img1.setScaleX(persent * 2);
            img1.setScaleY(persent * 2);
            img1.setRotation(persent * 720);
        }
    }

    /**
     * Builds a 500 ms set that fills the ring's progress from 0 to 1 with ease-in-out while
     * animating its ring color; ObjectAnimator reaches setProgress and setRingColor by reflection.
     */
    private Animator prepareStyleAnimation() {
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator progressAnimator = ObjectAnimator.ofFloat(drawable_2, "progress", 0, 1);
        progressAnimator.setDuration(500);
        progressAnimator.setInterpolator(new AccelerateDecelerateInterpolator());

        ObjectAnimator colorAnimator = ObjectAnimator.ofInt(drawable_2, "ringColor",
                new int[] {
                        Color.parseColor("#06A5F6"),
                        Color.parseColor("#06A5F6")
                });
        colorAnimator.setEvaluator(new ArgbEvaluator());
        colorAnimator.setDuration(500);

        animatorSet.playTogether(progressAnimator, colorAnimator);
        return animatorSet;
    }
}
