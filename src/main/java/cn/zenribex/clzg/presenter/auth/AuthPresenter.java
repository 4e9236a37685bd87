/*
 * Uploads the images of an authentication form to object storage, then submits the form with the
 * object keys that result. submitAuth hands two or three image paths to uploadPicture, which
 * handles them one at a time on an io thread. Remote http(s) URLs are kept as they are; each local
 * file is uploaded, and lock() waits until the upload callback calls unLock(). The list filled
 * along the way and isUploadError are shared between the stream and those callbacks. When every
 * image is in the list, the completion listener builds the request map by list position and posts
 * it; getAuthInfo separately loads saved data into the view.
 */
package cn.zenribex.clzg.presenter.auth;

import android.text.TextUtils;
import android.util.Log;
import android.webkit.URLUtil;

import cn.zenribex.clzg.http.HttpServiceFactory;
import cn.zenribex.clzg.model.AuthInfoModel;
import cn.zenribex.clzg.oss.STSGetter;
import cn.zenribex.clzg.presenter.InitDataPresenter;
import cn.zenribex.clzg.utils.FileUtils;
import cn.zenribex.common.BasePresenter;
import cn.zenribex.common.http.OnRxHttpResponseListener;
import cn.zenribex.common.http.RxSchedulers;
import cn.zenribex.common.utils.ArrayUtil;
import cn.zenribex.oss.OSSService;
import cn.zenribex.oss.model.UploadModel;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AuthPresenter extends BasePresenter<AuthContract.IAuthView> implements AuthContract.IAuthPresenter {

    private static final String TAG = "AuthPresenter";
    private final Object mLockObject = new Object();
    /**
     * Set by the upload failure callback and checked before the next upload; uploadPicture clears
     * it at the start of each run.
     */
    boolean isUploadError = false;
    /**
     * Set by unLock() and cleared by lock(), guarded by mLockObject.
     */
    private boolean mUnlocked = false;


    /**
     * One OSS client for this presenter, built in the constructor; its single upload listener is
     * replaced before each file is sent.
     */
    private OSSService mOssService;

    public AuthPresenter(AuthContract.IAuthView iAuthView) {
        super(iAuthView);
        // Needs the view's Context, so the view must be able to supply one when the presenter is
        // created.
        mOssService = OSSService.getInstance(view.getContext(), new STSGetter());
    }

    // Blocks the upload thread until the upload callback calls unLock()
    private void lock() {
        synchronized (mLockObject) {
            try {
                // Looping on the flag, rather than waiting once, returns at once if unLock()
                // already ran, and goes back to waiting after a wakeup that came without it.
                while (!mUnlocked) {
                    mLockObject.wait();
                }
            } catch (InterruptedException e) {
                // An interrupt ends the wait without an unLock(); the flag is still cleared below,
                // so the caller goes on as if the upload had finished.
                e.printStackTrace();
            }
            // Consumes the signal so the next upload's lock() waits for its own callback.
            mUnlocked = false;
        }
    }

    /**
     * Wakes the single thread waiting in lock(). A call made before wait() starts is remembered,
     * so the next lock() returns at once.
     */
    final void unLock() {
        synchronized (mLockObject) {
            try {
                // The flag is set under the same monitor before notify, so the waiter's loop check
                // sees it when it wakes.
                mUnlocked = true;
                mLockObject.notify();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void submitAuth(AuthInfoModel model) {
        // Progress stays visible through the upload and the submit; the submit success, submit
        // error and upload failure paths each hide it again.
        view.showProgress(true);
        // With a profession image, three paths are uploaded in the order id, face, profession;
        // without one, only the first two are.
        if (!TextUtils.isEmpty(model.getProfessionImg())) {
            uploadPicture((List<UploadModel> list) -> {
                Map<String, Object> map = new HashMap<>(5);
                map.put("auth_type", 1);
                map.put("realname", model.getRealname());
                map.put("id_number", model.getIdNumber());
                map.put("profession_id", model.getProfessionId());
                map.put("company", model.getCompany());
                map.put("position", model.getPosition());
                // Keys are read by position: uploads run one after another in argument order, so
                // entry 0 is the id image, 1 the face image and 2 the profession image.
                map.put("id_img", list.get(0).getObjectKey());
                map.put("face_id_img", list.get(1).getObjectKey());
                map.put("profession_img", list.get(2).getObjectKey());
                // The submit starts only after every image is accounted for, because this listener
                // is called from uploadPicture's completion step.
                addTask(HttpServiceFactory.getAuthService().submit(map)
                        .compose(RxSchedulers.normalSchedulers())
                        .subscribeWith(new OnRxHttpResponseListener<Object>() {
                            @Override
                            public void onResponse(Object data, String msg) {
                                view.showProgress(false);
                                view.showSubmitSuccess();
                            }

                            @Override
                            public void onErrorResponse(String errMsg, boolean isTimeOut, int code) {
                                view.showProgress(false);
                                view.showError(errMsg);
                            }
                        }));
            }, model.getIdImg(), model.getFaceIdImg(), model.getProfessionImg());
        } else {
            // Same request without profession_img; the list here holds only two entries.
            uploadPicture((List<UploadModel> list) -> {
                Map<String, Object> map = new HashMap<>(5);
                map.put("auth_type", 1);
                map.put("realname", model.getRealname());
                map.put("id_number", model.getIdNumber());
                map.put("profession_id", model.getProfessionId());
                map.put("company", model.getCompany());
                map.put("position", model.getPosition());
                map.put("id_img", list.get(0).getObjectKey());
                map.put("face_id_img", list.get(1).getObjectKey());
                addTask(HttpServiceFactory.getAuthService().submit(map)
                        .compose(RxSchedulers.normalSchedulers())
                        .subscribeWith(new OnRxHttpResponseListener<Object>() {
                            @Override
                            public void onResponse(Object data, String msg) {
                                view.showProgress(false);
                                view.showSubmitSuccess();
                            }

                            @Override
                            public void onErrorResponse(String errMsg, boolean isTimeOut, int code) {
                                view.showProgress(false);
                                view.showError(errMsg);
                            }
                        }));
            }, model.getIdImg(), model.getFaceIdImg());
        }
    }

    /**
     * Loading goes through InitDataPresenter.getAuthInfo, whose returned task is handed to
     * addTask; the data or the error message goes straight to the view.
     */
    @Override
    public void getAuthInfo() {
        view.showProgress(true);
        addTask(InitDataPresenter.getAuthInfo(new OnRxHttpResponseListener<AuthInfoModel>() {
            @Override
            public void onResponse(AuthInfoModel data, String msg) {
                view.showProgress(false);
                view.showAuthInfo(data);
            }

            @Override
            public void onErrorResponse(String errMsg, boolean isTimeOut, int code) {
                view.showProgress(false);
                view.showError(errMsg);
            }
        }));
    }

    /**
     * Uploads each path and, if every one ends up in the shared list, calls listener on the main
     * thread with that list; otherwise it hides progress and shows a failure message. Example: for
     * three paths where the first is an https URL, the URL is added directly and the other two are
     * uploaded, so the list reaches size 3 and the listener runs.
     */
    private void uploadPicture(OnCompleteListener listener, String... images) {
        // Cleared for each run so that a failure from an earlier submit does not stop this one.
        isUploadError = false;
        if (null == images) return;
        // Filled from the io thread and from the upload callbacks, then read on the main thread in
        // doOnComplete.
        List<UploadModel> list = new ArrayList<>(images.length);
        // The source and the upload steps both run on an io thread, because lock() blocks that
        // thread while each upload is in flight.
        addTask(Flowable.fromArray(images)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .filter((String image) -> {
                    File file = new File(image);
                    boolean isLocalFile = file.isFile() && file.exists();
                    if (!isLocalFile) {
                        if (URLUtil.isHttpUrl(image) || URLUtil.isHttpsUrl(image)) {
                            list.add(new UploadModel(image, image));
                        } else {
                            throw new IOException("图片已被删除");
                        }
                    }
                    return isLocalFile;
                })
                .map((String path) -> {
                    // The listener is set again for each file. It records the uploaded key in the
                    // list on success or raises isUploadError on failure, and in both cases
                    // releases lock().
                    mOssService.setOnUploadListener(new OSSService.OnUploadListener() {
                        @Override
                        public void onProgress(String bucketName, String objectKey, long currentSize, long totalSize) {
                            Log.i(TAG, "totalSize " + totalSize + " currentSize " + currentSize);
                        }

                        @Override
                        public void onSuccess(String path, String objectKey) {
                            UploadModel model = new UploadModel(objectKey, path);
                            list.add(model);
                            unLock();
                        }

                        @Override
                        public void onFailure(String errMsg) {
                            isUploadError = true;
                            unLock();
                        }
                    });
                    // A failure of the previous upload is caught here and ends the stream with an
                    // error. Example: if the second of three uploads fails, the third item throws;
                    // if the last one fails, the stream completes with two entries and the size
                    // check below reports the failure.
                    if (isUploadError) {
                        throw new IllegalThreadStateException();
                    } else {
                        // The object name comes from FileUtils.getUploadFileName; the list entry
                        // is a separate model built in onSuccess from the key that the callback
                        // reports.
                        UploadModel model = new UploadModel(FileUtils.getUploadFileName(path), path);
                        mOssService.asyncPutImage(model);
                        // Blocks until onSuccess or onFailure calls unLock(), so uploads do not
                        // overlap and the list keeps argument order.
                        lock();
                        return model;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(() -> {
                    // A missing entry means an upload failed without an exception reaching the
                    // stream, as when the final upload fails.
                    if (ArrayUtil.size(list) == images.length) {
                        if (null != listener) {
                            listener.onComplete(list);
                        }
                    } else {
                        view.showProgress(false);
                        view.showError("图片上传失败");
                    }
                })
                .subscribe((UploadModel model) -> {

                }, (Throwable e) -> {
                    // Reached when a path is neither a file nor an http(s) URL, or when the upload
                    // after a failed one is attempted.
                    view.showProgress(false);
                    view.showError("图片上传失败");
                })
        );
    }

    /**
     * Receives the uploaded image list on the main thread, in the order the paths were passed to
     * uploadPicture.
     */
    private interface OnCompleteListener {
        void onComplete(List<UploadModel> list);
    }
}
