package cn.zenribex.mkm.ui.manager;

import cn.zenribex.mkm.model.CircleModel;

/**
 * View callbacks for a single circle post with its replies and zans.
 */
public interface CircleManager {
    void initView();
    void showCircle(CircleModel circle);
    void collectResult(String result);
    void addReply(CircleModel.CommentBean commentBean);
    void addZan(CircleModel.ZanBean zanBean);
    /**
     * Takes a position, not a bean, unlike addReply.
     */
    void delReply(int position);
    /**
     * Takes out a reply that addReply showed and the server did not save.
     */
    void removeReply(CircleModel.CommentBean commentBean);
    void delZan(CircleModel.ZanBean zanBean);
}
