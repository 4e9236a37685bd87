/*
 * Computes points on a cubic Bézier curve for a PointF property animation, using two control
 * points fixed at construction and the start and end points given by the animator.
 */
package cn.zenribex.clzg.widget.musicnote;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

public class BezierEvaluator implements TypeEvaluator<PointF> {
    private PointF pointF1,pointF2;

    public BezierEvaluator(PointF pointF1, PointF pointF2) {
        this.pointF1 = pointF1;
        this.pointF2 = pointF2;
    }

    @Override
    public PointF evaluate(float fraction, PointF startValue, PointF endValue) {

        float t = 1 - fraction;
        PointF pointF = new PointF();

        float v = fraction;

        // In Bernstein form, fraction 0 returns the start point and 1 returns the end; at 0.5 the
        // weights are 1/8, 3/8, 3/8 and 1/8.
        pointF.x = t * t * t * (startValue.x) + 3 * t * t * v * (pointF1.x) + 3 * t * v * v * (pointF2.x) + v * v * v * (endValue.x);
        pointF.y = t * t * t * (startValue.y) + 3 * t * t * v * (pointF1.y) + 3 * t * v* v * (pointF2.y) + v * v * v * (endValue.y);

        return pointF;

    }
}
