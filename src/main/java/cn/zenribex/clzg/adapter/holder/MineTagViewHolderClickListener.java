/*
 * Handles the close-button click of a MineTagViewHolder row. onClick does not delete anything
 * itself. It builds an AspectJ join point, wraps itself, the view and that join point in a
 * MineTagViewHolderClickClosure, and passes the closure to LoginAspect.checkLoginMethod together
 * with the method's CheckLogin annotation; that aspect decides whether the closure runs. When it
 * runs, onClick_aroundBody0 removes the tag through the activity's presenter, drops the row from
 * the adapter data, refreshes the list and records an analytics event.
 */
package cn.zenribex.clzg.adapter.holder;

import android.view.View;

import cn.zenribex.clzg.model.TagModel;
import cn.zenribex.clzg.ui.page.MineTagsListActivity;
import cn.zenribex.clzg.utils.CountlyConstants;
import cn.zenribex.common.adapter.BaseRecyclerAdapter;
import cn.zenribex.common.aop.CheckLogin;
import cn.zenribex.common.aop.LoginAspect;

import java.lang.annotation.Annotation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class MineTagViewHolderClickListener implements View.OnClickListener {

    /**
     * The unique {@link JoinPoint.StaticPart} instance.
     */
    private static JoinPoint.StaticPart joinPointStaticPart;

    /**
     * Cached {@link CheckLogin} annotation of method {@link #onClick(View)}.
     */
    private static Annotation cachedAnnotation;
    /**
     * These three references are captured when the row is bound and are read only when the click
     * body runs.
     */
    final MineTagViewHolder holder;
    final TagModel item;
    final BaseRecyclerAdapter adapter;

    static {
        // Populate static block with aspects information.
        initJoinPoints();
    }

    MineTagViewHolderClickListener(MineTagViewHolder holder, TagModel item, BaseRecyclerAdapter adapter) {
        this.holder = holder;
        this.item = item;
        this.adapter = adapter;
    }

    /**
     * Describes onClick's signature once, when the class loads. Every later makeJP call in onClick
     * reuses this static part.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("MineTagViewHolder.java", MineTagViewHolderClickListener.class);
        joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "cn.zenribex.clzg.adapter.holder.MineTagViewHolder$1", "android.view.View", "v", "", "void"), 58);
    }

    /**
     * This is the real click body. The holder's context must be a MineTagsListActivity, or the
     * cast throws. The row index comes from getAdapterPosition at click time rather than the bind
     * position, so rows shifted by earlier removals are still removed correctly.
     */
    static final void onClick_aroundBody0(MineTagViewHolderClickListener listener, View v, JoinPoint joinPoint) {
        MineTagsListActivity activity = (MineTagsListActivity) listener.holder.itemView.getContext();
        activity.getPresenter().removeTag(listener.item.getTag_id());
        listener.adapter.getData().remove(listener.holder.getAdapterPosition());
        // notifyDataSetChanged redraws every row, so the positions shown and the adapter data stay
        // aligned after the removal.
        listener.adapter.notifyDataSetChanged();
        // Event: 我的标签 item删除
        CountlyConstants.recordEvent("clzg_mine_tags_item_delete_click", CountlyConstants.getBaseMap(), 1);
    }

    @Override
    @CheckLogin
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, this, this, v);
            LoginAspect aspectOf = LoginAspect.aspectOf();
            // The element order here must match the indices that MineTagViewHolderClickClosure.run
            // reads.
            Object[] objArr = new Object[]{this, v, joinPoint};
            ProceedingJoinPoint linkClosureAndJoinPoint = new MineTagViewHolderClickClosure(objArr).linkClosureAndJoinPoint(69648);
            Annotation annotation = cachedAnnotation;
            // The CheckLogin annotation is looked up by reflection on the first click only. Later
            // clicks reuse the static cache.
            if (annotation == null) {
                annotation = MineTagViewHolderClickListener.class.getDeclaredMethod("onClick", new Class[]{View.class}).getAnnotation(CheckLogin.class);
                cachedAnnotation = annotation;
            }
            aspectOf.checkLoginMethod(linkClosureAndJoinPoint, (CheckLogin) annotation);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T makes the compiler treat the throw as unchecked. The
        // RuntimeException return type exists only so callers can write "throw rethrow(...)"; the
        // method never returns normally.
        throw (T) thrown;
    }
}
