/*
 * Drives the comment-detail screen: it loads one comment with its replies, pages further replies,
 * deletes a reply and sends a new comment. After a send it reloads the comment, so the view shows
 * the updated thread. The load, page and delete requests all pass mCommentType, which the
 * constructor sets, so one presenter serves whichever comment category the screen was opened for.
 * Requests are registered with addTask, and progress and results reach the view through the
 * CommentDetailContract callbacks.
 */
package cn.zenribex.clzg.presenter.forum;

import cn.zenribex.clzg.http.HttpServiceFactory;
import cn.zenribex.clzg.model.PostCommentModel;
import cn.zenribex.clzg.presenter.BaseCommentPresenter;
import cn.zenribex.clzg.presenter.comment.CommentDetailContract;
import cn.zenribex.clzg.ui.comment.CommentDetailsListActivity;
import cn.zenribex.common.http.OnRxHttpResponseListener;
import cn.zenribex.common.http.RxSchedulers;
import cn.zenribex.common.model.HttpResponse;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements CommentDetailContract's presenter rather than CommentDetailsListContract's, so
 * getMoreList takes a third argument, pid.
 */
public class CommentDetailsListPresenter extends BaseCommentPresenter<CommentDetailContract.ICommentDetailView> implements CommentDetailContract.ICommentDetailPresenter,
        PostDetailContract.ISendCommentPresenter {
    /**
     * The type argument becomes mCommentType, which every load, page and delete request reads.
     */
    public CommentDetailsListPresenter(CommentDetailContract.ICommentDetailView view,String type) {
        super(view);
        mCommentType=type;
    }

    @Override
    public void getList(long postId, long commentId) {
        view.showProgress(true);
        addTask(getListObservable(postId, commentId)
                .subscribeWith(new OnRxHttpResponseListener<PostCommentModel>() {
                    @Override
                    public void onResponse(PostCommentModel data, String msg) {
                        view.showProgress(false);
                        view.showList(data);
                    }
                    @Override
                    public void onErrorResponse(String msg, boolean isServerError, int errorCode) {
                        view.showProgress(false);
                        view.showError(msg);
                    }
                }));
    }

    @Override
    public void getMoreList(long postId, long commentId,long pid) {
        // Request example: getMoreList(10, 20, 30) sends id=10, cid=20, pid=30, type=2 and mod set
        // to the comment type.
        Map<String, Object> param = new HashMap<>(2);
        param.put("id", postId);
        param.put("cid", commentId);
        param.put("pid", pid);
        param.put("type", 2);
        param.put("mod", mCommentType);
        addTask(HttpServiceFactory.getPostService()
                .getCommentList(param)
                .compose(RxSchedulers.normalSchedulers())
                .subscribeWith(new OnRxHttpResponseListener<List<PostCommentModel>>() {
                    @Override
                    public void onResponse(List<PostCommentModel> data, String msg) {
                        view.showProgress(false);
                        view.showMoreList(data);
                    }

                    @Override
                    public void onErrorResponse(String msg, boolean isServerError, int errorCode) {
                        view.showProgress(false);
                        view.showError(msg);
                    }
                }));
    }

    @Override
    public void sendComment(long articleId, long commentId, List<String> files, String content, long replyId, String atUids) {
        view.showProgressDialog(true);
        addTask(createSendPostComment(articleId, commentId, files, content, replyId,atUids)
                .compose(RxSchedulers.normalSchedulers())
                .filter(response -> {
                    // A null response is dropped without calling the view.
                    if (response == null) {
                        return false;
                    }
                    boolean success = response.getError() == 0;
                    if (!success) {
                        view.showProgressDialog(false);
                        view.showCommentFailed(response.getMsg());
                    }
                    // The instanceof check limits showRedPackage to the activity view, because the
                    // contract view has no such method.
                    if (success && view instanceof CommentDetailsListActivity) {
                        ((CommentDetailsListActivity) view).showRedPackage(response.getData().getPrize());
                    }
                    return success;
                })
                .concatMap(response -> getListObservable(articleId, commentId))
                .subscribeWith(new OnRxHttpResponseListener<PostCommentModel>() {
                    @Override
                    public void onResponse(PostCommentModel data, String msg) {
                        view.showProgressDialog(false);
                        //发送成功
                        view.showComment(data);
                    }

                    @Override
                    public void onErrorResponse(String msg, boolean isServerError, int errorCode) {
                        view.showProgressDialog(false);
                        view.showCommentFailed(msg);
                    }
                })
        );
    }
    /**
     * Shared by getList and sendComment. It fetches the detail by commentId and comment type, with
     * the schedulers already applied.
     */
    private Observable<HttpResponse<PostCommentModel>> getListObservable(long postId, long commentId) {
        return HttpServiceFactory.getPostService()
                .getCommentDetail(commentId,mCommentType)
                .compose(RxSchedulers.normalSchedulers());
    }

    @Override
    public void deleteComment(long commentId, long replyId) {
        view.showProgressDialog(true);
        addTask(HttpServiceFactory.getPostService()
                .deleteComment(replyId, mCommentType)
                .compose(RxSchedulers.normalSchedulers())
                .subscribeWith(new OnRxHttpResponseListener<PostCommentModel>() {
                    @Override
                    public void onResponse(PostCommentModel data, String msg) {
                        view.showProgressDialog(false);
                        view.showDelete(true, msg);
                    }

                    @Override
                    public void onErrorResponse(String msg, boolean isServerError, int errorCode) {
                        view.showProgressDialog(false);
                        view.showDelete(false, msg);
                    }
                }));

    }
}
