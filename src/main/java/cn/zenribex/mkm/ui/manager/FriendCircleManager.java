/*
 * Declares what a friend-circle feed screen must handle: showing the feed, loading state, system
 * messages and collect results, and adding, deleting or refreshing posts, replies and zan entries.
 */
package cn.zenribex.mkm.ui.manager;

import cn.zenribex.im.model.SystemMessageModel;
import cn.zenribex.mkm.model.CircleModel;

import java.util.List;

public interface FriendCircleManager {
    void bindView();
    void showFriendCircle(List<CircleModel> msgList);
    void showMessage(SystemMessageModel message);

    void showLoading(boolean value);

    void collectResult(String result);

    void addCircle(CircleModel circleModel);
    /**
     * Circles can be removed either by a string id or by an int position; the two overloads differ
     * only in argument type.
     */
    void delCircle(String circleId);
    void delCircle(int position);
    void refreshSendCircle(CircleModel circleModel);
    void addReply(CircleModel.CommentBean commentBean);
    void addReply(int position, CircleModel.CommentBean commentBean);
    void delReply(int circlePos, int commPos);
    void addZan(CircleModel.ZanBean zanBean);
    void delZan(int position, CircleModel.ZanBean zanBean);
    void refreshCircle(CircleModel value);
    void refreshReply(int position, CircleModel circleModel);
}
