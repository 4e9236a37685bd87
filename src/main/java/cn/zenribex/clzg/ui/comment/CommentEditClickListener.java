/*
 * Handles taps on the fragment's comment input so that the action runs only behind the login
 * check. onClick packs itself, the view and a join point into a CommentEditClickClosure and passes
 * it to LoginAspect with the method's CheckLogin annotation. onClickBody is reached only when the
 * aspect proceeds that join point. It then sets the fragment to comment mode 1 and opens the
 * editor with no target comment. The join point's static part is built once, in the static
 * initializer, before any click.
 */
package cn.zenribex.clzg.ui.comment;

import android.view.View;

import cn.zenribex.clzg.model.BaseCommentModel;
import cn.zenribex.common.aop.CheckLogin;
import cn.zenribex.common.aop.LoginAspect;

import java.lang.annotation.Annotation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class CommentEditClickListener implements View.OnClickListener {
    final CommentListFragment fragment;
    private static Annotation editClickAnnotation;

    @CheckLogin
    @Override
    public void onClick(View v) {
        try {
            JoinPoint point = Factory.makeJP(editClickStaticPart, this, this, v);
            LoginAspect aspect = LoginAspect.aspectOf();
            // The order this, view, point must match the indexes CommentEditClickClosure reads
            // back.
            Object[] state = new Object[]{this, v, point};
            ProceedingJoinPoint closure = (new CommentEditClickClosure(state)).linkClosureAndJoinPoint(69648);
            Annotation annotation = editClickAnnotation;
            // The annotation is looked up by reflection on the first click only and cached in the
            // static field afterwards.
            if(editClickAnnotation == null) {
                annotation = CommentEditClickListener.class.getDeclaredMethod("onClick", new Class[]{View.class}).getAnnotation(CheckLogin.class);
                editClickAnnotation = annotation;
            }

            aspect.checkLoginMethod(closure, (CheckLogin)annotation);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    CommentEditClickListener(CommentListFragment fragment) {
        this.fragment = fragment;
    }

    static {
        initStaticParts();
    }

    private static void initStaticParts() {
        Factory factory = new Factory("CommentListFragment.java", CommentEditClickListener.class);
        editClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "cn.zenribex.clzg.ui.comment.CommentListFragment$4", "android.view.View", "v", "", "void"), 315);
    }

    static final void onClickBody(CommentEditClickListener listener, View view, JoinPoint point) {
        // Mode 1 makes a later successful send mark the post as commented.
        listener.fragment.comment_mode = 1;
        listener.fragment.showEditComment((BaseCommentModel)null);
    }
    private static JoinPoint.StaticPart editClickStaticPart;

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable leaves unchanged even if checked; the
        // return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
