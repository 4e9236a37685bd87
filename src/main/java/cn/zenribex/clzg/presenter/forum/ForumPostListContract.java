/*
 * Declares the view and presenter interfaces for a forum post list screen. Both interfaces extend
 * the send-comment contracts from PostDetailContract, so the same screen also sends comments and
 * reports their results.
 */
package cn.zenribex.clzg.presenter.forum;

import cn.zenribex.clzg.model.BroadCastModel;
import cn.zenribex.clzg.model.MainPostModel;
import cn.zenribex.clzg.model.PostCommentModel;
import cn.zenribex.clzg.model.ReCommendUserModel;
import cn.zenribex.clzg.model.TagModel;
import cn.zenribex.common.IBasePresenter;
import cn.zenribex.common.IBaseView;

import java.util.List;

public class ForumPostListContract {

    /**
     * Adds post list, banner, pinned, tag, recommended-user, notice and follow callbacks on top of
     * the send-comment view callbacks.
     */
    public interface IPostListView extends IBaseView, PostDetailContract.ISendCommentView {
        void showRefreshList(List<MainPostModel> list);

        void showColumnView(List<MainPostModel> list);

        void showPostListTagView(List<TagModel> list);

        void showPostMoreListView(List<MainPostModel> list);

        void showStickTopView(List<MainPostModel> list);

        void showPostListView(List<MainPostModel> list);

        void showBannerView(List<MainPostModel> list);

        void showReCommedList(List<ReCommendUserModel> list, int position);

        void showError(String msg);

        void showProgressDialog(boolean isShow);

        void showFollowBadge(boolean isShow);

        /**
         * Reports a follow result for the recommended user at position within the list item at
         * groupIndex; msg is the server's message.
         */
        void showFolloMessage(int groupIndex, int position, String msg);

        void showInformView(BroadCastModel model);

        void showRefreshData(String backColor, String textColor, String msg);

        /**
         * Compared with showComment-style callbacks, this one also carries an isError flag and a
         * PostCommentModel alongside the message.
         */
        void showCommentFailed(boolean isError, String msg, PostCommentModel model);

        void showMessage(boolean isError, String msg);
    }

    public interface IPostListPresenter extends IBasePresenter, PostDetailContract.ISendCommentPresenter {

        void initPostList(TagModel tag, int position);

        void getPostMoreList(long page, long id, int maxPosition);

        void closeInform(BroadCastModel model);

        void refresh(TagModel tag, int position, long id);

        /**
         * Takes the same groupIndex and position that showFolloMessage later reports with,
         * together with the uid of the user to follow.
         */
        void follow(int groupIndex, int position, String uid);

        void like(long id);

        void unLike(long id);

        void share(long id);

        void replace(int position);

        void getNewFollow(TagModel tag, long page);
    }
}
