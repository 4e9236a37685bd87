/*
 * A single callback that hands back the submitted comment as a CircleModel.CommentBean.
 */
package cn.zenribex.mkm.common.widget.listener;

import cn.zenribex.mkm.model.CircleModel;

/**
 * 评论提交成功，返回新评论
 */
public interface ReplyResultListener {
    void reply(CircleModel.CommentBean commentBean);
}
