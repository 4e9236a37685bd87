/*
 * Receives every action taken in the circle list. Most calls carry the list position so the caller
 * can update that row in place.
 */
package cn.zenribex.mkm.common.widget.listener;

import cn.zenribex.mkm.model.CircleModel;
import cn.zenribex.mkm.ui.adapter.holder.CircleHeadViewHolder;

/**
 * 朋友圈列表里的操作回调：评论、点赞、查看好友、删除、重发、收藏
 */
public interface CircleReplyListener {
    /** 回复某条评论 */
    void replyFriend(int position, int replyPosition, String circleId, String commentId, String toMemberId, String toName);

    /** 评论动态 */
    void replyCircle(int position, String circleId, String memberId);

    /** 点赞 / 取消点赞 */
    void zanCircle(int position, String circleId, String memberId, boolean isZan);

    /** 点击头部背景图，选择图片 */
    void showSelectPhoto(CircleHeadViewHolder holder);

    /** 查看好友资料 */
    void showFriend(boolean isIdentified, String username, String memberId, String nickname);

    /** 删除动态 */
    void delCircle(int position, String circleId);

    /** 点击新消息提示 */
    void clickMessage(String mid, String memberId);

    /** 重发失败的动态 */
    void retryCircle(int position, CircleModel model);

    /**
     * The collect calls take a member id plus the item's content: text, an image URL, a video
     * thumbnail and URL, a voice URL, or a link's thumbnail, title and URL.
     */
    void collectText(String memberId, String text);

    void collectImg(String memberId, String url);

    void collectVideo(String memberId, String thumb, String url);

    void collectVoice(String memberId, String url);

    void collectURL(String memberId, String thumb, String title, String url);
}
