/*
 * Base presenter for sending and listing comments and uploading comment images. The shared
 * mCommentType is sent as the "mod" parameter of every request. The send methods set it, so it
 * tags later like and list calls for the same presenter. Image uploads go through OSSService.
 * Their callbacks post Handler messages that report progress and the end result to the view.
 * onDestroy stops the delivery of any messages still queued or still to come.
 */
package cn.zenribex.clzg.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import cn.zenribex.clzg.http.HttpServiceFactory;
import cn.zenribex.clzg.model.CommentImageModel;
import cn.zenribex.clzg.model.PostCommentModel;
import cn.zenribex.clzg.oss.STSGetter;
import cn.zenribex.clzg.presenter.forum.PostDetailContract;
import cn.zenribex.common.BasePresenter;
import cn.zenribex.common.http.OnRxHttpResponseListener;
import cn.zenribex.common.http.RxSchedulers;
import cn.zenribex.common.model.HttpResponse;
import cn.zenribex.common.utils.ArrayUtil;
import cn.zenribex.oss.OSSService;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 评论基类类
 */
public abstract class BaseCommentPresenter<T extends PostDetailContract.ISendCommentView> extends BasePresenter<T>
        implements PostDetailContract.ISendCommentPresenter {

    /**
     * Set to "a" by sendActivityComment and to "t" by sendPostComment. commentFavor and the list
     * observables send whatever value was set last, so the order of calls decides which type they
     * target.
     */
    protected String mCommentType = "t";

    public BaseCommentPresenter(T view) {
        super(view);
    }

    /**
     * Set in onDestroy and checked in the handler callback. Upload callbacks that arrive later
     * then post messages that are never passed to the view.
     */
    private boolean mDestroyed;

    /**
     * Built with no explicit Looper, so messages run on the looper of the thread that created the
     * presenter. what 1 carries a progress percentage in arg1; what 2 carries the end result,
     * where arg1 1 means success and any other value means failure.
     */
    private Handler mHandler = new Handler(msg -> {
        if (mDestroyed) {
            return true;
        }
        switch (msg.what) {
            case 1:
                view.uploadImageProgress(msg.arg1, (CommentImageModel) msg.obj);
                break;
            case 2:
                view.uploadImageEnd(msg.arg1 == 1, msg.arg1 == 1 ? "上传成功" : "上传失败\n点击重试", (CommentImageModel) msg.obj);
                break;
        }
        return true;
    });

    /**
     * Builds the request map. reply_cid and pid are added only when greater than zero, and
     * pic_list only when the list is non-empty. mod and at_uids are always added. Example: id 5,
     * pid 0, replyCid 0 and no pictures send message, id=5, mod and at_uids only.
     */
    protected Observable<HttpResponse<PostCommentModel>> createSendPostComment(long id, long pid, List<String> picList, String message, long replyCid, String atUids) {
        Map<String, Object> params = new HashMap<>();
        params.put("message", message);
        params.put("id", id);
        //回复评论的cid
        if (replyCid > 0) {
            params.put("reply_cid", replyCid);
        }
        //评论回复的父级ID
        if (pid > 0) {
            params.put("pid", pid);
        }
        if (!ArrayUtil.isEmpty(picList)) {
            params.put("pic_list", picList.toArray(new String[picList.size()]));
        }
        params.put("mod", mCommentType);
        params.put("at_uids", atUids);
        return HttpServiceFactory.getPostService().sendComment(params);
    }

    /**
     * Switches the comment type to "a" before building, so this request and later calls on this
     * presenter use it.
     */
    protected void sendActivityComment(long id, long pid, List<String> picList, String message, long replyCid, String atUids, OnRxHttpResponseListener<PostCommentModel> resultCallback) {
        mCommentType = "a";
        addTask(createSendPostComment(id, pid, picList, message, replyCid, atUids).compose(RxSchedulers.normalSchedulers()).subscribeWith(resultCallback));
    }

    protected void sendPostComment(long id, long pid, List<String> picList, String message, long replyCid, String atUids, OnRxHttpResponseListener<PostCommentModel> listOnRxHttpResponseListener) {
        mCommentType = "t";
        addTask(createSendPostComment(id, pid, picList, message, replyCid, atUids).compose(RxSchedulers.normalSchedulers()).subscribeWith(listOnRxHttpResponseListener));
    }

    /**
     * The like result is ignored in both callbacks, so the view gets no feedback from this
     * request.
     */
    public void commentFavor(long cid) {
        Map<String, Object> params = new HashMap<>();
        params.put("cid", cid);
        params.put("mod", mCommentType);
        addTask(HttpServiceFactory.getPostService().commentLike(params).compose(RxSchedulers.normalSchedulers()).subscribeWith(new OnRxHttpResponseListener<PostCommentModel>() {
            @Override
            public void onResponse(PostCommentModel result, String message) {
            }

            @Override
            public void onErrorResponse(String message, boolean isServerError, int errno) {

            }
        }));
    }

    protected Observable<HttpResponse<List<PostCommentModel>>> getCommentListObservable(long id) {
        Map<String, Object> params = new HashMap<>(1);
        params.put("id", id);
        params.put("type", 1);
        params.put("mod", mCommentType);
        return HttpServiceFactory.getPostService().getCommentList(params).compose(RxSchedulers.normalSchedulers());
    }

    /**
     * Unlike getCommentListObservable, no scheduler transform is applied here. Progress is shown
     * when the observable is built, not when it is subscribed, and nothing here hides it again.
     */
    protected Observable<HttpResponse<List<PostCommentModel>>> getBrilliantCommentListObservable(long id) {
        Map<String, Object> params = new HashMap<>(2);
        params.put("id", id);
        params.put("limit", 20);
        params.put("mod", mCommentType);
        view.showProgress(true);

        return HttpServiceFactory.getPostService().getCommentListHot(params);
    }

    @Override
    public void uploadImage(Context context, final List<CommentImageModel> picList) {
        OSSService ossService = OSSService.getInstance(context.getApplicationContext(), new STSGetter());

        for (int i = 0; i < picList.size(); i++) {
            final CommentImageModel img = picList.get(i);
            // A local path that starts with "http" is taken as already uploaded. It is copied to
            // uploadPath and reported as a success with no upload.
            if (img.getLocalPath().startsWith("http")) {
                img.setUploadPath(img.getLocalPath());
                Message msg = mHandler.obtainMessage();
                msg.what = 2;
                msg.obj = img;
                msg.arg1 = 1;
                mHandler.sendMessage(msg);
            } else {
                ossService.asyncPutImage(img.toUploadModel(), new OSSService.OnUploadListener() {

                    @Override
                    public void onSuccess(String model, String result) {
                        Message msg = mHandler.obtainMessage();
                        msg.what = 2;
                        msg.obj = img;
                        msg.arg1 = 1;
                        mHandler.sendMessage(msg);
                    }

                    @Override
                    public void onProgress(String model, String result, long currentSize, long totalSize) {
                        Log.e("====", "progress:" + currentSize + "/" + totalSize);
                        // Integer percentage computed in long arithmetic. For example, 512 of 2048
                        // bytes gives 512*100/2048 = 25.
                        int progress = (int) (currentSize * 100 / totalSize);
                        Message msg = mHandler.obtainMessage();
                        msg.what = 1;
                        msg.obj = img;
                        msg.arg1 = progress;
                        mHandler.sendMessage(msg);
                    }

                    @Override
                    public void onFailure(String message) {
                        Message msg = mHandler.obtainMessage();
                        msg.what = 2;
                        msg.obj = img;
                        // arg1 2 makes the handler report "上传失败\n点击重试" with a false success flag.
                        msg.arg1 = 2;
                        mHandler.sendMessage(msg);
                    }
                });
            }
        }
    }

    @Override
    public void onDestroy() {
        // Sets the flag before clearing the queue. Messages posted after removal by still-running
        // uploads are then ignored rather than delivered to a destroyed view.
        mDestroyed = true;
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
