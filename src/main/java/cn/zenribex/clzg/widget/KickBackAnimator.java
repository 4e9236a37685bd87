/*
 * Evaluates animated values with an overshoot curve: the value goes past endValue and then settles
 * back on it.
 */
package cn.zenribex.clzg.widget;

import android.animation.TypeEvaluator;

public class KickBackAnimator implements TypeEvaluator<Float> {

    // The amount to overshoot the change by
    private final float overshoot = 1.70158f;


    float mDuration = 0;

    //传入动画的执行时间
    public void setDuration(float duration){
        this.mDuration=duration;
    }
    @Override
    public Float evaluate(float fraction, Float startValue, Float endValue) {
        return  calculate(mDuration * fraction, startValue, endValue - startValue, mDuration);
    }

    public Float calculate(float time, float begin, float change, float duration) {
        float s = overshoot;
        // t runs from -1 to 0. At t = -1 the result is begin, and at t = 0 it is begin + change.
        // Duration cancels out, so only fraction matters.
        float t =time / duration -1;
        return change * (t * t * ((s + 1) * t + s) + 1) + begin;

    }
}
