/*
 * Declares the contract for the live chat page. Its view combines the follow-user and
 * comment-sending callbacks with tab setup, comment display, banner refresh and a progress dialog,
 * and its presenter adds sharing by id to the follow and send-comment operations.
 */
package cn.zenribex.clzg.presenter.page;

import cn.zenribex.clzg.model.PromotionModel;
import cn.zenribex.clzg.presenter.FollowUserContract;
import cn.zenribex.clzg.presenter.forum.PostDetailContract;

public class LiveChatPageContract {
    public interface ILiveChatView extends FollowUserContract.IFollowUserView, PostDetailContract.ISendCommentView{
        void initTabView();

        void showComment(PromotionModel model);

        void showCommentError(boolean isSuccess, String msg);

        /**
         * 提交评论结果回调
         */
        void showCommentFailed(boolean isSuccess, String msg);

        /*
        * 触发刷新横幅消息
        * */
        void refreshPrompt();
        /*
        * 显示进度框
        * */
        void showProgressDialog(boolean isShow);

    }

    public interface ILiveChatePresenter extends FollowUserContract.IFollowUserPresenter, PostDetailContract.ISendCommentPresenter{


        /**
         * 分享
         */
        void share(long id);

    }
}
