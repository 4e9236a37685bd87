/*
 * Carries showEditComment's arguments to LoginAspect and, when run, calls
 * MineGatherFragment.showEditCommentBody with them.
 */
package cn.zenribex.clzg.ui.page;

import cn.zenribex.clzg.model.BaseCommentModel;
import cn.zenribex.clzg.model.MainPostModel;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ShowEditCommentClosure extends AroundClosure {
    public ShowEditCommentClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Reads the state array in the order showEditComment built it: fragment, comment data,
        // boxed post id, post model, join point. The args passed to run are not read.
        Object[] objArr = this.state;
        MineGatherFragment.showEditCommentBody(
                (MineGatherFragment) objArr[0],
                (BaseCommentModel) objArr[1],
                Conversions.longValue(objArr[2]),
                (MainPostModel) objArr[3],
                (JoinPoint) objArr[4]);
        return null;
    }
}
