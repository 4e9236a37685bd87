/*
 * Opens the paragraph settings dialog for the holder that owns this listener, after passing the
 * click through the AspectJ FastClickAspect. onClick packs the listener, the view and a join point
 * for this execution into a SettingClickListenerClosure, then hands the closure and the method's
 * CheckFastClick annotation to checkFastClickMethod. If the aspect proceeds, the closure calls
 * handleClick, which shows PostContentSettingDialog for the holder's current position and item.
 */
package cn.zenribex.clzg.adapter.holder;

import android.view.View;

import cn.zenribex.clzg.ui.forum.PostContentSettingDialog;
import cn.zenribex.clzg.ui.forum.PostingActivity;
import cn.zenribex.common.aop.CheckFastClick;
import cn.zenribex.common.aop.FastClickAspect;
import cn.zenribex.common.utils.ActivityUtil;

import java.lang.annotation.Annotation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class SettingClickListener implements View.OnClickListener {
    /**
     * Cache of onClick's CheckFastClick annotation, looked up by reflection on the first click
     * only.
     */
    private static Annotation checkFastClickAnnotation;
    /**
     * Static description of the onClick execution. It is built once in the static initializer and
     * used to make the join point of each click.
     */
    private static JoinPoint.StaticPart onClickJoinPoint;

    static {
        initStaticParts();
    }

    final EditContentViewHolder holder;

    SettingClickListener(EditContentViewHolder holder) {
        this.holder = holder;
    }

    private static void initStaticParts() {
        Factory factory = new Factory("EditContentViewHolder.java", SettingClickListener.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "cn.zenribex.clzg.adapter.holder.EditContentViewHolder$1", "android.view.View", "v", "", "void"), 79);
    }

    /**
     * The actual click body, which runs only when the aspect proceeds. It casts the holder's
     * activity to PostingActivity, so the row must live in that activity, and does nothing if the
     * activity or the adapter is null.
     */
    static final void handleClick(SettingClickListener settingClickListener, View v, JoinPoint joinPoint) {
        EditContentViewHolder holder = settingClickListener.holder;
        PostingActivity activity = (PostingActivity) ActivityUtil.getActivity(holder.getContext());
        if (activity != null && holder.mAdapter != null) {
            int position = holder.getAdapterPosition();
            PostContentSettingDialog.newInstance(position, holder.mAdapter.getItem(position)).show(activity.getSupportFragmentManager(), null);
        }
    }

    // Routed through FastClickAspect so repeated quick taps are ignored
    @Override
    @CheckFastClick
    public void onClick(View v) {
        try {
            JoinPoint makeJP = Factory.makeJP(onClickJoinPoint, this, this, v);
            FastClickAspect aspectOf = FastClickAspect.aspectOf();
            Object[] objArr = new Object[]{this, v, makeJP};
            ProceedingJoinPoint proceedingJoinPoint = new SettingClickListenerClosure(objArr).linkClosureAndJoinPoint(69648);
            Annotation annotation = checkFastClickAnnotation;
            if (annotation == null) {
                annotation = SettingClickListener.class.getDeclaredMethod("onClick", View.class).getAnnotation(CheckFastClick.class);
                checkFastClickAnnotation = annotation;
            }
            aspectOf.checkFastClickMethod(proceedingJoinPoint, (CheckFastClick) annotation);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Rethrows any throwable unchanged without declaring it, because onClick cannot declare
     * checked exceptions.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
