/*
 * Handles a double tap on the feed by sending OnClick through LoginAspect instead of running the
 * like logic directly. OnClick builds a join point and a ClickClosure that holds this listener and
 * that join point, then passes both to checkLoginMethod together with the CheckLogin annotation,
 * which is cached after the first call. If the aspect proceeds, ClickClosure.run calls
 * OnClick_aroundBody0. That method updates the activity's postModel, like view and count text,
 * then broadcasts the model on the "postmodel" channel. The static initializer builds the join
 * point description once, so it exists before the first OnClick.
 */
package cn.zenribex.clzg.ui.picture;

import cn.zenribex.clzg.adapter.ScrollVideoAdapter;
import cn.zenribex.clzg.utils.CountlyConstants;
import cn.zenribex.clzg.utils.LoginStatusUtil;
import cn.zenribex.common.aop.CheckLogin;
import cn.zenribex.common.aop.LoginAspect;

import com.jeremyliao.liveeventbus.LiveEventBus;

import java.lang.annotation.Annotation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

/**
 * Double-tap handler on the feed; it goes through the login aspect before liking.
 */
class ScrollVideoDoubleClickListener implements ScrollVideoAdapter.OnDoubleClickListerner {
    /**
     * CheckLogin annotation of OnClick. It stays null until the first call looks it up by
     * reflection, and every later call reuses it.
     */
    private static Annotation ajc$anno$0;
    /**
     * Static description of the OnClick execution join point, set once by ajc$preClinit when the
     * class loads.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;

    /**
     * Activity whose postModel, likeView, tvLikenum and mPresenter the like logic reads and
     * changes.
     */
    final ScrollVideoActivity activity;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("ScrollVideoActivity.java", ScrollVideoDoubleClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "OnClick", "cn.zenribex.clzg.ui.picture.ScrollVideoDoubleClickListener", "", "", "", "void"), 478);
    }

    ScrollVideoDoubleClickListener(ScrollVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    @CheckLogin
    public void OnClick() {
        try {
            // Uses this listener as both the this and the target of the join point, which then
            // travels inside the closure to the body.
            JoinPoint makeJP = Factory.makeJP(ajc$tjp_0, this, this);
            LoginAspect aspect = LoginAspect.aspectOf();
            // The closure state is {listener, join point}, the same order in which
            // ClickClosure.run casts it back.
            ProceedingJoinPoint linkClosureAndJoinPoint = new ClickClosure(new Object[]{this, makeJP}).linkClosureAndJoinPoint(69648);
            Annotation annotation = ajc$anno$0;
            // Only the first call pays for the reflective lookup; a concurrent first call would
            // just store the same annotation again.
            if (annotation == null) {
                annotation = ScrollVideoDoubleClickListener.class.getDeclaredMethod("OnClick", new Class[0]).getAnnotation(CheckLogin.class);
                ajc$anno$0 = annotation;
            }
            // The like logic runs only if the aspect calls proceed on this join point, which
            // reaches ClickClosure.run and then OnClick_aroundBody0.
            aspect.checkLoginMethod(linkClosureAndJoinPoint, (CheckLogin) annotation);
        } catch (Throwable throwable) {
            // Throws any Throwable, checked ones included, without wrapping it, so the caller sees
            // the original exception from the aspect or the body.
            throw rethrow$(throwable);
        }
    }

    /**
     * A double tap only likes. When the post is already liked, only the heart animates; count,
     * flag and server stay unchanged. A new like adds one, calls the server and offers follow.
     */
    static final void OnClick_aroundBody0(ScrollVideoDoubleClickListener listener, JoinPoint joinPoint) {
        // The event is recorded before the login and model checks, so it counts every tap that
        // reaches the body, even a tap that changes nothing.
        CountlyConstants.recordEvent("clzg_article_double_click", CountlyConstants.getBaseMap(), 1);
        // Checks login again in the body, because the aspect decides whether the body runs, not
        // how it runs.
        if (LoginStatusUtil.isLogin() && listener.activity.postModel != null) {
            // A value of 1 means the post is already liked. For example, an unliked post with 5
            // likes becomes 6 with isLike 1 and calls like once; a liked post with 5 likes stays
            // at 5.
            if (listener.activity.postModel.getIsLike() == 1) {
                listener.activity.likeView.setChecked(true);
            } else {
                listener.activity.likeView.setChecked(true);
                listener.activity.postModel.setZan_num(listener.activity.postModel.getZan_num() + 1);
                listener.activity.postModel.setIsLike(1);
                listener.activity.mPresenter.like(listener.activity.postModel.getId());
                listener.activity.initFollow();
            }
            // Runs after both branches, so the count text is always rewritten from the model, even
            // when the model did not change.
            listener.activity.tvLikenum.setText("" + listener.activity.postModel.getZan_num());
            // Posts the same model instance, so listeners on "postmodel" see the new like flag and
            // count.
            LiveEventBus.get().with("postmodel").postValue(listener.activity.postModel);
        }
    }

    /**
     * T is inferred as an unchecked type at the call site, so a checked Throwable can be thrown
     * without a throws clause. The method never returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Runs the double-tap body once the login aspect lets it proceed.
     */
    public static class ClickClosure extends AroundClosure {
        public ClickClosure(Object[] args) {
            super(args);
        }

        @Override
        public Object run(Object[] args) {
            // The args parameter is ignored. Only state[0] (the listener) and state[1] (the join
            // point) captured in OnClick are used.
            ScrollVideoDoubleClickListener.OnClick_aroundBody0((ScrollVideoDoubleClickListener) this.state[0], (JoinPoint) this.state[1]);
            return null;
        }
    }
}
