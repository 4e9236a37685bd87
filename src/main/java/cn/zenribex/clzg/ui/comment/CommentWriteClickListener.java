/*
 * Handles taps on the fragment's "write comment" label so that the action runs only behind the
 * login check. onClick packs itself, the view and a join point into a CommentWriteClickClosure and
 * passes it to LoginAspect with the method's CheckLogin annotation. onClickBody is reached only
 * when the aspect proceeds, and it opens the fragment's editor with no target comment. Unlike the
 * edit listener, it leaves the fragment's comment_mode unchanged. The join point's static part is
 * built once, in the static initializer.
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

class CommentWriteClickListener implements View.OnClickListener {
    final CommentListFragment fragment;
    private static Annotation writeClickAnnotation;

    @CheckLogin
    @Override
    public void onClick(View v) {
        try {
            JoinPoint point = Factory.makeJP(writeClickStaticPart, this, this, v);
            LoginAspect aspect = LoginAspect.aspectOf();
            // The order this, view, point must match the indexes CommentWriteClickClosure reads
            // back.
            Object[] state = new Object[]{this, v, point};
            ProceedingJoinPoint closure = (new CommentWriteClickClosure(state)).linkClosureAndJoinPoint(69648);
            Annotation annotation = writeClickAnnotation;
            // Reflection runs on the first click only; the annotation is cached in the static
            // field afterwards.
            if(writeClickAnnotation == null) {
                annotation = CommentWriteClickListener.class.getDeclaredMethod("onClick", new Class[]{View.class}).getAnnotation(CheckLogin.class);
                writeClickAnnotation = annotation;
            }

            aspect.checkLoginMethod(closure, (CheckLogin)annotation);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    CommentWriteClickListener(CommentListFragment fragment) {
        this.fragment = fragment;
    }

    static {
        initStaticParts();
    }

    private static void initStaticParts() {
        Factory factory = new Factory("CommentListFragment.java", CommentWriteClickListener.class);
        writeClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "cn.zenribex.clzg.ui.comment.CommentListFragment$10", "android.view.View", "v", "", "void"), 390);
    }

    static final void onClickBody(CommentWriteClickListener listener, View view, JoinPoint point) {
        listener.fragment.showEditComment((BaseCommentModel)null);
    }
    private static JoinPoint.StaticPart writeClickStaticPart;

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable leaves unchanged even if checked.
        throw (T) thrown;
    }
}
