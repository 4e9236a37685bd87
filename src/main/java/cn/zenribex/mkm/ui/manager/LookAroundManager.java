/*
 * Declares a circle feed screen that shows a list of circles and collect results, and adds or
 * removes replies and zan entries; delReply takes two ints, named as circle and comment positions.
 */
package cn.zenribex.mkm.ui.manager;

import cn.zenribex.mkm.model.CircleModel;

import java.util.List;

public interface LookAroundManager {
    void initView();
    void showCircle(List<CircleModel> msgList);

    void collectResult(String result);

    void addReply(CircleModel.CommentBean commentBean);
    void addReply(int position, CircleModel.CommentBean commentBean);
    void delReply(int circlePos, int commPos);
    void addZan(CircleModel.ZanBean zanBean);
    void delZan(int position, CircleModel.ZanBean zanBean);
    void refreshCircle(int position, CircleModel circleModel);
}
