/*
 * Loads comment lists for the message screen and sends new comments. getData fills the first page
 * through showList. The other loads fill further pages through showMoreList. An empty uid reads
 * the current member's comments from getComments, while a given uid reads getOffComments for that
 * user. Sending goes through the inherited sendPostComment. Every request shows progress first and
 * hides it on either answer, and a failed list load shows nothing else to the view.
 */
package cn.zenribex.clzg.presenter.message;

import android.text.TextUtils;
import android.util.Log;

import cn.zenribex.clzg.http.HttpServiceFactory;
import cn.zenribex.clzg.model.CommentZanModel;
import cn.zenribex.clzg.model.PostCommentModel;
import cn.zenribex.clzg.presenter.BaseCommentPresenter;
import cn.zenribex.clzg.presenter.forum.PostDetailContract;
import cn.zenribex.common.http.OnRxHttpResponseListener;
import cn.zenribex.common.http.RxSchedulers;
import cn.zenribex.im.model.MemberModel;

import java.util.HashMap;
import java.util.List;

public class CommentPresenter
        extends
        BaseCommentPresenter<CommentContract.IComment>
        implements
        CommentContract.ICommentPresenter,
        PostDetailContract.ISendCommentPresenter {

    public CommentPresenter(CommentContract.IComment iComment) {
        super(iComment);
    }


    @Override
    public void getData(String cate, String uid) {
        view.showProgress(true);
        // TextUtils.isEmpty treats null and an empty string alike. For example, uid null sends the
        // member id from MemberModel to getComments, while uid "42" sends "42" to getOffComments.
        if (TextUtils.isEmpty(uid)) {
            HashMap<String, Object> postParams = new HashMap<>();
            // A null cate leaves the key out of the request instead of sending a null value.
            if (cate != null) {
                postParams.put("cate", cate);
            }
            postParams.put("uid", MemberModel.getInstance().getMember_id());
            // Both first-page branches send type "1"; the follow-up loads send "2" together with
            // an id.
            postParams.put("type", "1");
            Log.e("TAG", postParams.toString());
            addTask(HttpServiceFactory.getMessageService()
                    .getComments(postParams)
                    .compose(RxSchedulers.normalSchedulers())
                    .subscribeWith(new OnRxHttpResponseListener<List<CommentZanModel>>() {

                        @Override
                        public void onResponse(List<CommentZanModel> commentZanModel, String s) {
                            view.showProgress(false);
                            view.showList(commentZanModel);
                        }

                        // A failed first load only hides progress; the list stays as it was.
                        @Override
                        public void onErrorResponse(String s, boolean b, int i) {
                            view.showProgress(false);

                        }
                    }));
        } else {
            HashMap<String, Object> postParams = new HashMap<>();
            postParams.put("type", "1");
            postParams.put("uid", uid);
            addTask(HttpServiceFactory.getMessageService()
                    .getOffComments(postParams)
                    .compose(RxSchedulers.normalSchedulers())
                    .subscribeWith(new OnRxHttpResponseListener<List<CommentZanModel>>() {

                        @Override
                        public void onResponse(List<CommentZanModel> commentZanModel, String s) {
                            view.showProgress(false);
                            view.showList(commentZanModel);
                        }

                        @Override
                        public void onErrorResponse(String s, boolean b, int i) {
                            view.showProgress(false);

                        }
                    }));
        }
    }

    @Override
    public void getMoreData(String id, String cate) {
        view.showProgress(true);
        HashMap<String, Object> postParams = new HashMap<>();
        if (cate != null) {
            postParams.put("cate", cate);
        }
        // Unlike getData there is no uid here: the server gets the id with type "2", and the
        // results go to showMoreList.
        postParams.put("id", id);
        postParams.put("type", "2");
        addTask(HttpServiceFactory.getMessageService()
                .getComments(postParams)
                .compose(RxSchedulers.normalSchedulers())
                .subscribeWith(new OnRxHttpResponseListener<List<CommentZanModel>>() {

                    @Override
                    public void onResponse(List<CommentZanModel> commentZanModels, String s) {
                        view.showProgress(false);
                        view.showMoreList(commentZanModels);
                    }

                    @Override
                    public void onErrorResponse(String s, boolean b, int i) {
                        view.showProgress(false);

                    }
                }));
    }

    @Override
    public void getOffMoreData(String id, String uid) {
        view.showProgress(true);
        HashMap<String, Object> postParams = new HashMap<>();
        // Pairs with the uid branch of getData: the same getOffComments call, now with the id,
        // type "2" and the uid.
        postParams.put("id", id);
        postParams.put("type", "2");
        postParams.put("uid", uid);
        addTask(HttpServiceFactory.getMessageService()
                .getOffComments(postParams)
                .compose(RxSchedulers.normalSchedulers())
                .subscribeWith(new OnRxHttpResponseListener<List<CommentZanModel>>() {
                    @Override
                    public void onResponse(List<CommentZanModel> offCommentZanModels, String s) {
                        Log.e("TAG", s);
                        view.showProgress(false);
                        view.showMoreList(offCommentZanModels);
                    }

                    @Override
                    public void onErrorResponse(String s, boolean b, int i) {
                        view.showProgress(false);
                        Log.e("TAG", s);

                    }
                }));
    }

    @Override
    public void sendComment(long cate_id, long act_id, List<String> images, String cate, long comment_id, String comment) {
        // Progress is shown before the shared send. Both answers tell the view first and then hide
        // progress: success calls showCommentSuccess, and failure passes the server message to
        // showCommentFailed.
        view.showProgress(true);
        sendPostComment(cate_id,
                act_id,
                images,
                cate,
                comment_id,
                comment,
                new OnRxHttpResponseListener<PostCommentModel>() {

                    @Override
                    public void onResponse(PostCommentModel s, String msg) {
                        view.showCommentSuccess();
                        view.showProgress(false);
                    }

                    @Override
                    public void onErrorResponse(String msg, boolean unknownError, int error) {
                        view.showCommentFailed(msg);
                        view.showProgress(false);
                    }
                });
    }

    @Override
    public void commentReply(String cate, String act_id, String comment_id, String comment) {
    }

}
