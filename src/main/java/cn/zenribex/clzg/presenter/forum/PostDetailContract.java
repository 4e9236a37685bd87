/*
 * Groups the interfaces between the post detail screens and their presenters. They cover reading a
 * post and its comments; post actions such as like, favorite, stick, collections, delete and edit;
 * choosing a post template; sending comments with images; and the praise list. The presenter and
 * view interfaces are built by combining smaller ones, so a class implementing
 * IPostDetailPresenter must also implement the template and comment-sending methods. The video
 * variants add only a few methods on top.
 */
package cn.zenribex.clzg.presenter.forum;

import android.content.Context;

import cn.zenribex.clzg.model.CommentImageModel;
import cn.zenribex.clzg.model.FansModel;
import cn.zenribex.clzg.model.MainPostModel;
import cn.zenribex.clzg.model.PostModel;
import cn.zenribex.clzg.model.PostTemplateModel;
import cn.zenribex.clzg.model.RedPackageModel;
import cn.zenribex.clzg.model.RelatedCollection;
import cn.zenribex.common.IBasePresenter;
import cn.zenribex.common.IBaseView;

import java.util.List;

public class PostDetailContract {

    /**
     * Joins template choosing and comment sending to the post operations below; thread is the post
     * id passed to each of them.
     */
    public interface IPostDetailPresenter extends IChoosePostTemplatePrecenter, IBasePresenter, ISendCommentPresenter {

        void getDetail(long thread);//获取帖子详情

        void refreshComment(long thread);

        void editpost(long thread);

        void getRecommend(long thread);

        void like(long thread);

        void unLike(long thread);

        void commentLike(long pid);

        void settop(long thread, int stick);

        void favorite(long thread);

        void unFavorite(long thread);

        void joinCollection(long thread, List<RelatedCollection> collections);

        void delCollection(long collectionId);

        void delete(long thread);

        void deleteComment(long thread, long pid);

        void editPost(PostModel postModel, boolean isInitData);

        void share(long thread);
    }

    /**
     * Adds refresh and further post loading to the detail presenter for the video screen.
     */
    public interface IPostVideosPresenter extends IPostDetailPresenter {
        void refresh(long thread);

        void getPostMoreList(long thread);
    }

    /**
     * Receives the results of the detail presenter's calls, and through the two interfaces it
     * extends also the image upload and template callbacks.
     */
    public interface IPostDetailView extends ISendCommentView, ISetPostTemplateView {
        void showDetailView(PostModel postModel, int status);

        /**
         * Called after a post action (like, favorite, share) succeeds; type is the action sent and
         * the model holds any red packet result.
         */
        void setConmment(String type, RedPackageModel model);

        void setConmmentFailde(String error, String type);

        void showProgressDialog(boolean status);

        void showDetailError(String message);

        void showCommentFailed(boolean b, String data);

        void showScrollToComment();

        void showMessage(boolean status, String message);

        void showRecommend(List<MainPostModel> data);

        void showComment(PostModel postModel);

        void showCommentLike(boolean isLike);

        void settopResult(int status);

        void showCollectionStatus(int status);

        void showEditSuccessView(PostModel data, String message);

        void showEditFailedView(String text);

        void showEditData(PostModel postModel, String message);

        void showDelete(boolean status, String data);

        void deleteResult();
    }

    /**
     * Adds showVideoView, which takes the same post and status arguments as showDetailView.
     */
    public interface IPostVideosView extends IPostDetailView {
        void showVideoView(PostModel postModel, int status);
    }

    /**
     * Template choosing is usable on its own or through IPostDetailPresenter.
     */
    public interface IChoosePostTemplatePrecenter extends IBasePresenter {
        // 获取帖子模版列表
        void getTemplates();

        // 设置帖子模版
        void setTemplate(long thread, long templateId);

        void refreshTemplate(long templateId);
    }

    public interface ISetPostTemplateView extends IBaseView {

        void showPostTemplate(List<PostTemplateModel> data);

        /**
         * Called once a template has been chosen, to close the chooser and reload.
         */
        void hideChooseAndRfresh();

        void refreshTemplate(long templateId);
    }

    /**
     * Reports progress and outcome of the image uploads started by
     * ISendCommentPresenter.uploadImage; the model says which image a callback belongs to.
     */
    public interface ISendCommentView extends IBaseView {
        void uploadImageEnd(boolean success, String data, CommentImageModel model);

        void uploadImageProgress(int progress, CommentImageModel model);
    }

    public interface ISendCommentPresenter {
        /**
         * Called for a new comment; pid is the comment a reply goes under, replyCid the reply it answers there.
         */
        void sendComment(long thread, long pid, List<String> picList, String message, long replyCid, String atUids);

        void uploadImage(Context context, List<CommentImageModel> imageList);
    }

    /**
     * Presenter for the list of users who praised a post, loaded by page, plus praising or
     * unpraising the post itself.
     */
    public interface IPraisePresenter extends IBasePresenter {
        void getPraiseList(long page, long thread, int stick, int favorite);

        void praisePost(long thread, boolean isPraise);

        void setMask(String page, int stick);
    }

    /**
     * Receives praise list pages and the outcome of praisePost, where isLike tells which of the
     * two actions was done.
     */
    public interface IPostPraiseView extends IBaseView {
        void showPraiseList(List<FansModel> data);

        void showMorePraiseList(List<FansModel> data);

        void showMask(String page);

        void showPraise(boolean isSuccess, boolean isLike);
    }
}
