/*
 * Handles a load click on the detail page's status view by asking LoadDetailFragment's presenter
 * for the detail again, routed through FastClickAspect's around advice. onClick builds a join
 * point and an OnClickAroundClosure that holds the listener, the view and that join point, then
 * passes both, with this method's CheckFastClick annotation, to checkFastClickMethod. That method
 * decides whether to proceed; proceeding runs onClickBody.
 */
package cn.zenribex.clzg.ui.promotion;

import android.view.View;

import cn.zenribex.common.aop.CheckFastClick;
import cn.zenribex.common.aop.FastClickAspect;

import java.lang.annotation.Annotation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class LoadClickListener implements View.OnClickListener {
    final LoadDetailFragment fragment;

    static final void onClickBody(LoadClickListener listener, View v, JoinPoint point) {
        // Reads the fragment's package-private mPresenter and mId fields, which LoadDetailFragment
        // sets in its onCreate.
        listener.fragment.mPresenter.getDetail(listener.fragment.mId);
    }

    @CheckFastClick
    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinpoint = Factory.makeJP(onClickJoinPoint, this, this, v);
            FastClickAspect aspectOf = FastClickAspect.aspectOf();
            // The order listener, view, join point must match the indexes that
            // OnClickAroundClosure.run reads.
            Object[] state = {this, v, joinpoint};
            ProceedingJoinPoint linkClosureAndJoinPoint = new OnClickAroundClosure(state).linkClosureAndJoinPoint(69648);
            Annotation annotation = checkFastClickAnnotation;
            if (annotation == null) {
                // The annotation is looked up by reflection on the first click only, then reused
                // from the static field.
                annotation = LoadClickListener.class.getDeclaredMethod("onClick", new Class[]{View.class}).getAnnotation(CheckFastClick.class);
                checkFastClickAnnotation = annotation;
            }
            aspectOf.checkFastClickMethod(linkClosureAndJoinPoint, (CheckFastClick) annotation);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable unchecked, keeping its original type
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    LoadClickListener(LoadDetailFragment fragment) {
        this.fragment = fragment;
    }

    private static JoinPoint.StaticPart onClickJoinPoint;
    private static Annotation checkFastClickAnnotation;

    static {
        // The static join-point part is built once, when the class loads, so it exists before any
        // click.
        initJoinPoint();
    }

    private static void initJoinPoint() {
        Factory factory = new Factory("LoadDetailFragment.java", LoadClickListener.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "cn.zenribex.clzg.ui.promotion.LoadDetailFragment$1", "android.view.View", "v", "", "void"), 94);
    }
}
