/*
 * Collects a forum post from the editor, uploads its local media, then creates or updates the post
 * on the server; it also keeps local drafts and links posts to collections. posting builds a
 * PostModel and hands it to uploadFile. On an io thread, uploadFile uploads the audio, then the
 * images, then the videos, one at a time. Each upload blocks that thread in lock() until a
 * listener callback calls unLock(). Uploaded names and ids are written back into the model, and on
 * the main thread submitPost or editPost turns it into a request map. Byte counters shared across
 * uploads feed the progress bar, and isUploadError, set by any failing callback, makes the waiting
 * step throw so the chain ends in the error handler.
 */
package cn.zenribex.clzg.presenter.forum;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.MimeTypeMap;

import cn.zenribex.clzg.ShareClzgPreferences;
import cn.zenribex.clzg.config.GlobalData;
import cn.zenribex.clzg.db.UserDaoHelper;
import cn.zenribex.clzg.http.HttpServiceFactory;
import cn.zenribex.clzg.model.LatLngAddress;
import cn.zenribex.clzg.model.PostContentModel;
import cn.zenribex.clzg.model.PostDraftModel;
import cn.zenribex.clzg.model.PostModel;
import cn.zenribex.clzg.model.RecordingItem;
import cn.zenribex.clzg.model.RelatedCollection;
import cn.zenribex.clzg.model.TagModel;
import cn.zenribex.clzg.oss.STSGetter;
import cn.zenribex.clzg.utils.FileUtils;
import cn.zenribex.common.BasePresenter;
import cn.zenribex.common.http.OnRxHttpResponseListener;
import cn.zenribex.common.http.RxSchedulers;
import cn.zenribex.common.utils.ArrayUtil;
import cn.zenribex.common.utils.JsonUtil;
import cn.zenribex.oss.OSSService;
import cn.zenribex.oss.model.OSSModel;
import cn.zenribex.oss.model.UploadModel;

import com.alibaba.sdk.android.vod.upload.ResumableVODUploadCallback;
import com.alibaba.sdk.android.vod.upload.VODUploadClient;
import com.alibaba.sdk.android.vod.upload.VODUploadClientImpl;
import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.alibaba.sdk.android.vod.upload.model.VodInfo;
import com.alibaba.sdk.android.vod.upload.model.VodUploadResult;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jeremyliao.liveeventbus.LiveEventBus;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 编辑器发表/编辑表单
 *
 */

public class ForumPostingPresenter extends BasePresenter<ForumPostingContract.IPostingView> implements ForumPostingContract.IPostingPresenter {
    private String coverPath;
    /**
     * Image uploader built in init(). Each image upload installs its own listener on it, so image
     * uploads have to run one after another.
     */
    private OSSService ossService;
    /**
     * Sum in bytes of the local files counted by uploadFile; it is the denominator of the progress
     * percentage.
     */
    private long mTotalSize;
    /**
     * Bytes of files whose upload has reported completion; updateProgress adds a file's size when
     * uploaded equals total.
     */
    private long mCurrentSize;
    /**
     * Client shared by video and audio uploads. Each init() call installs a new callback on it, so
     * startVideoUpload and upSoundData must not overlap.
     */
    private VODUploadClient mUploader;
    /**
     * Set by failing callbacks or by an interrupt, and read right after lock() returns to decide
     * whether the waiting step throws.
     */
    private boolean isUploadError = false;
    /**
     * Monitor for the wait/notify handshake between lock() and unLock().
     */
    private final Object mLockObject = new Object();
    /**
     * Set by unLock() and cleared by lock() once it has been consumed, so a signal sent before
     * lock() starts waiting is not lost.
     */
    private volatile boolean mUnlocked = false;
    /**
     * Content blocks whose local video file has no video id yet. uploadFile fills it, and
     * onUploadFinished gives each block its id.
     */
    private List<PostContentModel> mUploadVideos;
    /**
     * Local path of the post-level video, or null when there is none or it is not an existing
     * file.
     */
    private String mTopVideoPath;
    private boolean hasAudio = false;

    private static final String TAG = "ForumPostingPresenter";

    public ForumPostingPresenter(ForumPostingContract.IPostingView view) {
        super(view);
    }

    //post_type 1旅游日志  2旅游心情  3旅游圈子
    private static int post_type = 1;

    /**
     * Stores the type in the static field, so it also changes the type used by every other
     * instance and by the static editPost.
     */
    public ForumPostingPresenter(ForumPostingContract.IPostingView context, int post_type) {
        super(context);
        this.post_type = post_type;
    }

    /**
     * Changes the type for all instances; submitPost and editPost read it when building their
     * requests.
     */
    public static void setPost_type(int post_type) {
        ForumPostingPresenter.post_type = post_type;
    }

    /**
     * Must run before posting or cancelUpload, because both use the uploader and the image service
     * created here. The video client is built with the application context.
     */
    @Override
    public void init(Context context) {
        ossService = OSSService.getInstance(context, new STSGetter());
        mUploader = new VODUploadClientImpl(context.getApplicationContext());
    }

    /**
     * Copies the editor values into a new PostModel and starts uploadFile with it. item must not
     * be null. Its name becomes the video preview image, which uploadFile treats as the audio
     * cover, and its file path becomes the audio url. draftId becomes the model id; a value above
     * zero later makes uploadFile's subscriber call editPost instead of submitPost.
     */
    @Override
    public void posting(long activityId, long draftId, boolean isDraft, String title, String cover, double lat, double lon, List<PostContentModel> contents, String at_uids, String activity_ids, LatLngAddress latLngAddress, ArrayList<TagModel> tags, String videoUrl, long menuId, RecordingItem item) {
        PostModel postModel = new PostModel();

        postModel.setTitle(title);

        // A menu id of zero is not stored, so the model keeps whatever menu id it has by default.
        if (0 != menuId) {
            postModel.setMenuId(menuId + "");

        }
        // Status 4 marks a draft and 0 a normal post.
        postModel.setStatus(isDraft ? 4 : 0);

        postModel.setLatitude(lat);

        postModel.setLongitude(lon);

        postModel.setId(draftId);

        postModel.setActivityId(activityId);

        postModel.setAtUids(at_uids);

        postModel.setActivityIds(activity_ids);

        postModel.setLocation(latLngAddress);

        postModel.setVideoUrl(videoUrl);

        postModel.setCover(cover);

        // The cover is kept in both fields. uploadFile overwrites coverPath with the upload name
        // when the cover is an existing local file; otherwise the given string is sent as
        // cover_img unchanged.
        postModel.setCoverPath(cover);

        postModel.setVideoPreviewImg(item.getName());

        postModel.setAudiourl(item.getFilePath());

        postModel.setAudioid(item.getmAudioId());

        if (tags != null)
            postModel.setTagModels(tags);

        Gson gson = new Gson();
        String json = gson.toJson(contents);
        // Logs the content blocks as JSON before any upload names are filled in.
        Log.e("TAG:posting",json);

        // The counters are reset here and again in uploadFile, which also shows the progress view.
        mTotalSize = 0;
        mCurrentSize = 0;
        view.showProgress(true);
        if (contents != null) {
            postModel.setPostContentModels(contents);
        }
        uploadFile(postModel, isDraft);
    }

    /**
     * Every 30 seconds, starting 30 seconds after the call, saves the editor content as a local
     * draft while the view reports edits. The resulting draft id is handed back to the view on the
     * main thread.
     */
    @Override
    public void autoSaveDraft() {
        addTask(Observable.interval(30, 30, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(aLong -> {
                    long id = 0;

                    // The view is queried from the io thread, and the model it returns is
                    // serialized whole as the draft content.
                    PostModel postModel = view.getSaveDraft();
                    boolean edited = view.isEdited();
                    if (edited) {
                        PostDraftModel postDraftModel = new PostDraftModel();
                        id = view.getLocalDraftId();
                        // A local id of 0 or less is passed as null, so insertOrReplace adds a new
                        // row instead of replacing one. The id read back afterwards is what the
                        // view receives.
                        postDraftModel.setId(id > 0 ? id : null);
                        postDraftModel.setContent(JsonUtil.bean2Json(postModel));

                        UserDaoHelper.getPostDraftModelDao().insertOrReplace(postDraftModel);
                        // Both draft screens are told to refresh after the write.
                        LiveEventBus.get().with(GlobalData.KEY.KEY_MINE_DRAFT_ONREFRESH, Integer.class).postValue(1);
                        LiveEventBus.get().with(GlobalData.KEY.KEY_MINE_DRAFT_LIST_ONREFRESH, Integer.class).postValue(1);

                        postModel.setDraftId(postDraftModel.getId());
                        id = postDraftModel.getId();
                    } else {
                        // With no edits nothing is written. The id already on the model, or 0 when
                        // the view has no model, is passed back unchanged.
                        id = postModel != null ? postModel.getDraftId() : 0;
                    }

                    return id;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> view.setLocalDraftId(aLong)));
    }

    /**
     * Deletes the post with this id on the server. Only on success is the local draft removed, and
     * that uses the view's local draft id rather than the id argument. Both outcomes hide the
     * progress view and report through showDeleteDraft.
     */
    @Override
    public void deleteDraft(long id) {

        addTask(
                HttpServiceFactory.getPostService().deletePost(id)
                        .compose(RxSchedulers.normalSchedulers())
                        .subscribeWith(new OnRxHttpResponseListener<PostModel>() {
                            @Override
                            public void onResponse(PostModel postModel, String message) {
                                view.showProgress(false);
                                view.showDeleteDraft(true);
                                UserDaoHelper.getPostDraftModelDao().deleteByKey(view.getLocalDraftId());
                            }

                            @Override
                            public void onErrorResponse(String errorMessage, boolean cancelFlag, int code) {
                                view.showProgress(false);
                                view.showDeleteDraft(false);
                            }

                        })
        );
    }

    /**
     * Removes a local draft on an io thread and reports success to the view on the main thread. An
     * id of 0 or less skips the delete and the refresh event but still reports success.
     */
    @Override
    public void deleteLocalDraft(long id) {
        addTask(Observable.just(id)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(d -> {
                    if (id > 0) {
                        UserDaoHelper.getPostDraftModelDao().deleteByKey(id);
                        LiveEventBus.get().with(GlobalData.KEY.KEY_MINE_DRAFT_LIST_ONREFRESH, Integer.class).postValue(1);
                    }

                    return true;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(flag -> {
                    view.showProgress(false);
                    view.showDeleteDraft(true);
                }));
    }

    /**
     * 提交发表
     */
    private void submitPost(PostModel postModel, boolean isDraft) {
        // Builds the create request from the model after uploadFile has replaced local paths with
        // upload names and ids. Called on the main thread from uploadFile's subscriber.
        HashMap<String, Object> tempMap = new HashMap<>();

        // Circle posts (type 3) never send cover_img; their cover is put on a single content block
        // further down instead.
        if (!TextUtils.isEmpty(postModel.getCoverPath()) && post_type != 3)
            tempMap.put("cover_img", postModel.getCoverPath());

        // The menu id is left out when it is the string 0.
        if (!postModel.getMenuId().equals("0"))
            tempMap.put("menu_id", postModel.getMenuId());

        tempMap.put("subject", postModel.getTitle());

        // The source fields are always sent empty, and comments are always allowed.
        tempMap.put("source_url", "");

        tempMap.put("source", "");

        tempMap.put("longitude", postModel.getLongitude());

        tempMap.put("latitude", postModel.getLatitude());

        tempMap.put("comment_allow", "1");

        tempMap.put("is_draft", isDraft ? 1 : 0);//1.草稿 0.正常

        tempMap.put("at_uids", postModel.getAtUids());

        tempMap.put("activity_ids", postModel.getActivityIds());

        tempMap.put("location", postModel.getLocation());

        // video_id is set only after a successful post-level video upload in startVideoUpload.
        // audio_id starts as the recording's id and is replaced by upSoundData for type 2 posts.
        tempMap.put("video_id", postModel.getVideoId());

        tempMap.put("audio_id", postModel.getAudioid());

        // Mood posts (type 2) skip video_preview_img. Their audio cover goes out as
        // audio_preview_img, which uploadImage sets for that type.
        if(post_type != 2)
            tempMap.put("video_preview_img", postModel.getVideoPreviewImg());

        tempMap.put("audio_preview_img", postModel.getAudioPrewviewImg());

        if (postModel.getTagModels() != null) {
            // Tag names are joined with commas by getTagData.
            tempMap.put("tag_names", getTagData(postModel.getTagModels()));//标签

        }

        // activity_id is sent only when it is non-zero.
        if (postModel.getActivityId() != 0)
            tempMap.put("activity_id", postModel.getActivityId());

        tempMap.put("post_type", post_type);//1.日志 2.旅游心情 3.圈子

        // Content is left out entirely when the list is null or empty.
        if (!ArrayUtil.isEmpty(postModel.getPostContentModels())) {

            List<PostContentModel> contentModels = new ArrayList<>();
            for (PostContentModel contentModel : postModel.getPostContentModels()) {
                // Blocks with no image, text, video id, coordinate, audio id or linked post are not sent.
                if (TextUtils.isEmpty(contentModel.getContentImg())
                        && TextUtils.isEmpty(contentModel.getContentText())
                        && TextUtils.isEmpty(contentModel.getVideoId())
                        && contentModel.getCoordinate() == null
                        && contentModel.getReference() == null
                        && TextUtils.isEmpty(contentModel.getAudioid())) {
                    continue;
                }

                // The size check counts all blocks, skipped empty ones included. A type 3 post
                // with one real block and one empty block therefore does not get the cover copied.
                if (post_type == 3 && postModel.getPostContentModels().size() == 1) {
                    contentModel.setVideoCover(postModel.getCoverPath());
                }

                contentModels.add(contentModel);
            }

            // Only fields marked with Expose are written, and null ones are written as well, so
            // the server receives every exposed key.
            Gson gson = new GsonBuilder()
                    .excludeFieldsWithoutExposeAnnotation()
                    .serializeNulls() //指定该设置，否则content 这个属性虽然为null还是不会被[序列化]成json格式
                    .create();

            tempMap.put("content", gson.toJson(contentModels));
        }

        addTask(
                HttpServiceFactory.getPostService().sendPost(tempMap)
                        .compose(RxSchedulers.normalSchedulers())
                        .subscribeWith(new OnRxHttpResponseListener<PostModel>() {
                            @Override
                            public void onResponse(PostModel postModel, String message) {
                                view.showProgress(false);

                                // A null body counts as neither success nor failure: the progress
                                // is hidden but no result is shown.
                                if (postModel != null) {
                                    // The local draft, if any, is deleted only after the server
                                    // has accepted the post.
                                    if (view.getLocalDraftId() > 0) {//删除草稿
                                        UserDaoHelper.getPostDraftModelDao().deleteByKey(view.getLocalDraftId());
                                        LiveEventBus.get().with(GlobalData.KEY.KEY_MINE_DRAFT_LIST_ONREFRESH, Integer.class).postValue(1);
                                    }

                                    view.postingResult(postModel, message);
                                    view.showUploadView(true, postModel);
                                }
                            }

                            @Override
                            public void onErrorResponse(String errorMessage, boolean cancelFlag, int code) {
                                view.showMessage(errorMessage);
                                view.showProgress(false);
                                // showUploadView(false, null) signals failure; on success it
                                // receives the returned post.
                                view.showUploadView(false, null);
                            }

                        })
        );
    }

    /**
     * 提交编辑
     */
    private void editPost(PostModel postModel, boolean isDraft) {
        // Sends the update through the static editPost and tracks the returned Disposable with
        // addTask. Unlike submitPost, it neither deletes the local draft on success nor calls
        // showUploadView on failure.
        addTask(
                editPost(postModel, isDraft, new OnRxHttpResponseListener<PostModel>() {
                    @Override
                    public void onResponse(PostModel postModel, String message) {
                        view.showProgress(false);

                        if (postModel != null) {
                            view.postingResult(postModel, message);
                            view.showUploadView(true, postModel);
                        }
                    }

                    @Override
                    public void onErrorResponse(String errorMessage, boolean cancelFlag, int code) {
                        view.showMessage(errorMessage);
                        view.showProgress(false);
                    }

                })
        );
    }

    /**
     * Builds the update request for postModel.getId(), subscribes the given callback, and returns
     * the subscription so the caller can track or dispose it. Compared with submitPost, it never
     * sends coordinates, menu_id or activity_id. It sends cover_img for every non-circle post even
     * when empty, always sends video_preview_img, and adds content whenever the list is not null.
     */
    public static Disposable editPost(PostModel postModel, boolean isDraft, OnRxHttpResponseListener<PostModel> callback) {
        HashMap<String, Object> tempMap = new HashMap<>();

        if(post_type != 3)
            tempMap.put("cover_img", postModel.getCoverPath());

        tempMap.put("subject", postModel.getTitle());

        tempMap.put("source_url", "");

        tempMap.put("source", "");

        tempMap.put("comment_allow", "1");

        tempMap.put("is_draft", isDraft ? 1 : 0);//1.草稿 0.正常

        tempMap.put("at_uids", postModel.getAtUids());

        tempMap.put("activity_ids", postModel.getActivityIds());

        tempMap.put("location", postModel.getLocation());

        tempMap.put("video_id", postModel.getVideoId());

        tempMap.put("audio_id", postModel.getAudioid());

        tempMap.put("video_preview_img", postModel.getVideoPreviewImg());

        tempMap.put("audio_preview_img", postModel.getAudioPrewviewImg());

        if (postModel.getTagModels() != null) {
            tempMap.put("tag_names", getTagData(postModel.getTagModels()));//标签
        }

        tempMap.put("post_type", post_type);//1.日志 2.旅游心情 3.圈子

        // An empty list still sends content, as an empty JSON array, unlike submitPost.
        if (postModel.getPostContentModels() != null) {
            List<PostContentModel> contents = new ArrayList<>();

            for (PostContentModel contentModel : postModel.getPostContentModels()) {
                if (
                        TextUtils.isEmpty(contentModel.getContentImg())
                                && TextUtils.isEmpty(contentModel.getContentText())
                                && TextUtils.isEmpty(contentModel.getVideoId())
                                && contentModel.getCoordinate() == null
                                && contentModel.getReference() == null
                                && TextUtils.isEmpty(contentModel.getAudioid()))
                    continue;

                // The same single-block cover rule as in submitPost applies here.
                if (post_type == 3 && postModel.getPostContentModels().size() == 1) {
                    contentModel.setVideoCover(postModel.getCoverPath());
                }

                    contents.add(contentModel);
                }
            Gson gson = new GsonBuilder()
                    .excludeFieldsWithoutExposeAnnotation()
                    .serializeNulls() //指定该设置，否则content 这个属性虽然为null还是不会被[序列化]成json格式
                    .create();

            tempMap.put("content", gson.toJson(contents));
        }

        // Passes the post id along with the map, using the two-argument sendPost.
        return HttpServiceFactory.getPostService().sendPost(postModel.getId(), tempMap)
                .compose(RxSchedulers.normalSchedulers())
                .subscribeWith(callback);
    }

    /**
     * Blocks the calling thread until unLock() has set mUnlocked, then clears it so the next wait
     * needs a new signal. The while loop also absorbs spurious wakeups. An interrupt ends the wait
     * with isUploadError set and the thread's interrupt flag restored.
     */
    private void lock() {
        synchronized (mLockObject) {
            try {
                while (!mUnlocked) {
                    mLockObject.wait();//线程等待
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
                isUploadError = true;
                Thread.currentThread().interrupt();
            }
            mUnlocked = false;
        }
    }

    /**
     * Sets the flag and wakes one waiter. It is called from upload callbacks on other threads.
     * When no thread is waiting yet, the flag keeps the signal for the next lock().
     */
    private void unLock() {
        synchronized (mLockObject) {
            try {
                mUnlocked = true;
                mLockObject.notify();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void cancelUpload() {
        // Stops the video client and releases a thread blocked in lock() as a failed upload.
        mUploader.stop();
        isUploadError = true;
        unLock();
    }

    /**
     * Sends the collection id with the related items as a JSON string. The reply is only logged;
     * the view is told nothing either way.
     */
    @Override
    public void joinCollection(long mTagId, List<RelatedCollection> relatedCollections) {

        HashMap<String, Object> temp = new HashMap<>();
        temp.put("gather_id",mTagId);
        Gson gson = new Gson();
        temp.put("related",gson.toJson(relatedCollections));

        addTask(
                HttpServiceFactory.getCollectionService().joinCollection(temp)
                        .compose(RxSchedulers.normalSchedulers())
                        .subscribeWith(new OnRxHttpResponseListener<Object>() {

                            @Override
                            public void onResponse(Object object, String message) {
                                Log.e("TAG",message);
                            }

                            @Override
                            public void onErrorResponse(String errorMessage, boolean cancelFlag, int code) {
                                Log.e("TAG",errorMessage+"---"+cancelFlag+"---"+code);
                            }
                        })
        );
    }

    /**
     * Builds the settings every queued video or audio file is uploaded with: a fixed title,
     * processing on, no watermark, priority 7, and the category id returned with the upload token.
     */
    private VodInfo getVodInfo(int videoCateId) {
        VodInfo vodInfo = new VodInfo();
        vodInfo.setTitle("标题");
        vodInfo.setIsProcess(true);
        vodInfo.setIsShowWaterMark(false);
        vodInfo.setPriority(7);
        vodInfo.setCateId(videoCateId);
        return vodInfo;
    }

    /**
     * Fetches an upload token, queues the post-level video and every video in mUploadVideos, and
     * blocks the calling io thread in lock() until all of them finish or one fails. It then throws
     * IOException if an error was flagged.
     */
    private void startVideoUpload(final PostModel data) throws Exception {

        addTask(
                HttpServiceFactory.getOssHttpService().getVideoOssToken()
                        .compose(RxSchedulers.normalSchedulers())
                        .subscribeWith(new OnRxHttpResponseListener<OSSModel>() {
                            @Override
                            public void onResponse(OSSModel ossModel, String message) {
                                if (ossModel != null) {
                                    ResumableVODUploadCallback callback = new ResumableVODUploadCallback() {
                                        @Override
                                        public void onUploadFinished(UploadFileInfo info, VodUploadResult result) {
                                            // Removing the finished file lets the empty-list check
                                            // below tell when the last queued file is done.
                                            mUploader.listFiles().remove(info);
                                            // Maps the new video id to its local path in shared
                                            // preferences.
                                            ShareClzgPreferences.getInstance().putString(result.getVideoid(), info.getFilePath());

                                            isUploadError = false;

                                            // Matching by local path decides where the id goes.
                                            // The post-level video's id becomes the post's video
                                            // id, and a content block with the same video url gets
                                            // the id as its own.
                                            if (info.getFilePath().equals(mTopVideoPath))
                                                data.setVideoId(result.getVideoid());
                                            if (!ArrayUtil.isEmpty(mUploadVideos)) {
                                                for (PostContentModel contentModel : mUploadVideos) {
                                                    if (info.getFilePath().equals(contentModel.getVideoUrl())) {
                                                        contentModel.setVideoId(result.getVideoid());
                                                    }
                                                }
                                            }
                                            // The waiting thread is released only after the last
                                            // file. With three queued videos, the first two
                                            // completions pass without waking it.
                                            if (ArrayUtil.isEmpty(mUploader.listFiles())) {
                                                unLock();
                                            }
                                        }

                                        // Any failure releases the waiter at once with the error
                                        // flag set, even while other files are still queued. The
                                        // token-expired and retry callbacks below do the same.
                                        @Override
                                        public void onUploadFailed(UploadFileInfo uploadFileInfo, String s, String s1) {
                                            Log.i(TAG, "onUploadFailed ------------------ " + uploadFileInfo + " " + s + " " + s1);
                                            isUploadError = true;
                                            unLock();
                                        }

                                        @Override
                                        public void onUploadProgress(UploadFileInfo uploadFileInfo, long uploadedSize, long totalSize) {
                                            // The client reports per-file sizes, and
                                            // updateProgress adds the bytes of files already
                                            // finished.
                                            updateProgress(uploadedSize, totalSize);
                                            Log.i(TAG, "onUploadProgress ------------------ " + uploadFileInfo.getFilePath() + " " + uploadedSize + " " + totalSize);
                                        }

                                        @Override
                                        public void onUploadTokenExpired() {
                                            isUploadError = true;
                                            unLock();
                                            Log.i(TAG, "onUploadTokenExpired ------------- ");
                                        }

                                        @Override
                                        public void onUploadRetry(String s, String s1) {
                                            isUploadError = true;
                                            unLock();
                                            Log.i(TAG, "onUploadRetry  ------------- ");
                                        }
                                    };

                                    // init installs this callback on the shared client, replacing
                                    // the one from the earlier audio upload, if any.
                                    mUploader.init(ossModel.getAccessKeyId(), ossModel.getAccessKeySecret(), ossModel.getSecurityToken(), ossModel.getExpiration(), callback);
                                    // Uploads in parts of 102400 bytes, which is 100 KiB.
                                    mUploader.setPartSize(102400);

                                    // The post-level video is queued first, then each content
                                    // video, and every file gets its own VodInfo.
                                    if (!TextUtils.isEmpty(mTopVideoPath))
                                        mUploader.addFile(mTopVideoPath, getVodInfo(ossModel.getVideoCateId()));

                                    if (!ArrayUtil.isEmpty(mUploadVideos)) {
                                        for (PostContentModel contentModel : mUploadVideos) {
                                            mUploader.addFile(contentModel.getVideoUrl(), getVodInfo(ossModel.getVideoCateId()));
                                        }
                                    }

                                    mUploader.start();

                                } else {
                                    // Without token data no upload can start, so the waiter is
                                    // released as a failure.
                                    isUploadError = true;
                                    unLock();
                                }
                            }

                            @Override
                            public void onErrorResponse(String errorMessage, boolean cancelFlag, int code) {
                                isUploadError = true;
                                unLock();
                            }
                        })
        );
        // Waits here for the callbacks above; the error flag then decides whether the upload chain
        // continues.
        lock();
        if (isUploadError) throw new IOException("视频上传失败");
    }

    /**
     * Turns the current file's progress into a percentage of all bytes counted in mTotalSize. With
     * mTotalSize 1000, 400 bytes already finished and 300 of the current file sent, it shows (400
     * + 300) / 1000 * 100 = 70. The percentage is computed before a completed file is added, so a
     * report of 600 of 600 shows 100 and only then raises mCurrentSize to 1000.
     */
    private void updateProgress(long uploadedSize, long totalSize) {
        int progress = (int) ((mCurrentSize + uploadedSize) / (float) mTotalSize * 100);
        if (uploadedSize == totalSize)
            mCurrentSize += totalSize;

        view.showUploadProgress(progress);
    }

    /**
     * Uploads one image and blocks until its listener reports success or failure, throwing
     * IOException on failure. Each call installs a new listener, so one upload must finish before
     * the next starts; the blocking lock() ensures this.
     */
    private void uploadImage(UploadModel uploadModel) throws Exception {
        ossService.setOnUploadListener(new OSSService.OnUploadListener() {
            @Override
            public void onProgress(String key, String url, long currentSize, long totalSize) {
                updateProgress(currentSize, totalSize);
            }

            @Override
            public void onSuccess(String key, String url) {
                unLock();
            }

            @Override
            public void onFailure(String error) {
                isUploadError = true;
                unLock();
            }
        });
        ossService.asyncPutImage(uploadModel);
        lock();
        if (isUploadError) throw new IOException("图片上传失败");
    }

    /**
     * Uploads the audio cover image and blocks like the single-argument version, but on success
     * writes the returned url into the post. Type 2 posts get it as the audio preview image;
     * otherwise every content block that has an audio url gets it as its video cover.
     */
    private void uploadImage(UploadModel uploadModel, PostModel post) throws Exception {
        ossService.setOnUploadListener(new OSSService.OnUploadListener() {
            @Override
            public void onProgress(String key, String url, long currentSize, long totalSize) {
                updateProgress(currentSize, totalSize);
            }

            @Override
            public void onSuccess(String key, String url) {
                if(post_type == 2){
                    post.setAudioPrewviewImg(url);
                }else{
                    for(PostContentModel contentModel : post.getPostContentModels()){
                        if(!TextUtils.isEmpty(contentModel.getAudiourl())){
                            contentModel.setVideoCover(url);
                        }
                    }
                }

                unLock();
            }

            @Override
            public void onFailure(String error) {
                isUploadError = true;
                unLock();
            }
        });

        ossService.asyncPutImage(uploadModel);
        lock();
        if (isUploadError) throw new IOException("图片上传失败");
    }

    /**
     * Resets the shared upload state, then on an io thread uploads every local file the post
     * refers to, writing upload names and ids into the model. On the main thread it sends the
     * model with editPost when the id is positive, or submitPost otherwise. Any thrown exception
     * skips sending and resets the view and the video client instead.
     */
    private void uploadFile(PostModel postModel, boolean isDraft) {
        isUploadError = false;
        // Clears a signal left over from an earlier run, so the first lock() below waits for its
        // own upload.
        mUnlocked = false;
        mTotalSize = 0;
        mCurrentSize = 0;
        mTopVideoPath = null;
        // Empties and stops the video client so files from a previous attempt are not uploaded
        // again.
        mUploader.clearFiles();
        mUploader.stop();

        view.showProgress(true);

        addTask(Observable.just(postModel)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(new Function<PostModel, PostModel>() {
                    @Override
                    public PostModel apply(PostModel postModel) throws Exception {
                        List<PostContentModel> postContentModels = postModel.getPostContentModels();
                        List<UploadModel> uploadFiles = new ArrayList<>();

                        // Rebuilt on each run; startVideoUpload reads it after the loop below has
                        // filled it.
                        mUploadVideos = new ArrayList<>();

                        /**
                         * 封面图
                         */
                        String coverUrl = postModel.getCover();
                        // Only an existing local file is uploaded, and its upload name replaces
                        // coverPath. A remote or missing cover keeps the path set in posting.
                        if (!TextUtils.isEmpty(coverUrl)) {
                            File file = new File(coverUrl);
                            if (file.exists() && file.isFile()) {
                                mTotalSize += file.length();
                                String uploadName = FileUtils.getUploadFileName(coverUrl);
                                uploadFiles.add(new UploadModel(uploadName, coverUrl));
                                postModel.setCoverPath(uploadName);
                            }
                        }

                        String videoUrl = postModel.getVideoUrl();
                        // The post-level video is only recorded here; its upload waits for
                        // startVideoUpload after all images.
                        if (!TextUtils.isEmpty(videoUrl)) {
                            File file = new File(videoUrl);
                            if (file.exists() && file.isFile()) {
                                mTotalSize += file.length();
                                mTopVideoPath = videoUrl;
                            }
                        }

                        // In posting these come from the recording item's file path and name, so
                        // audioCover is the cover image of the audio.
                        String audioUrl = postModel.getAudiourl();
                        String audioCover = postModel.getVideoPreviewImg();

                        if (postContentModels != null) {
                            for (PostContentModel contentModel : postContentModels) {
                                // A local image path wins over a video url, and a block with
                                // neither is skipped.
                                String uploadUrl = !TextUtils.isEmpty(contentModel.getLocalImgPath()) ? contentModel.getLocalImgPath() : contentModel.getVideoUrl();
                                if (TextUtils.isEmpty(uploadUrl)) {
                                    continue;
                                }

                                File file = new File(uploadUrl);
                                // Paths that are not existing files, such as urls already
                                // uploaded, are left as they are and are not counted.
                                if (file.exists() && file.isFile()) {//是文件的话，则上传
                                    mTotalSize += file.length();
                                    // The type is judged from the extension alone. For clip.mp4
                                    // the MIME type is video/mp4, so the block is queued as a
                                    // video; photo.jpg falls through to the image branch.
                                    String extension = MimeTypeMap.getFileExtensionFromUrl(uploadUrl);
                                    String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                                    if (mimeType != null && mimeType.contains("video")) {//是视频的话
                                        // A block that already has a video id is neither queued
                                        // nor sent as an image, although its size was counted
                                        // above.
                                        if (TextUtils.isEmpty(contentModel.getVideoId())) {
                                            mUploadVideos.add(contentModel);
                                        }

                                        continue;
                                    }

                                    // The upload name is written into contentImg before the upload
                                    // runs, so the request later refers to the stored name.
                                    String uploadName = FileUtils.getUploadFileName(uploadUrl);
                                    contentModel.setContentImg(uploadName);

                                    uploadFiles.add(new UploadModel(uploadName, uploadUrl));
                                }
                            }
                        }

                        // Local and remote are told apart by whether the string contains http.
                        // With both set, a remote audio with a local cover uploads only the cover,
                        // and a local audio with a remote cover uploads only the audio. Both local
                        // uploads both, and both remote uploads nothing.
                        if (!TextUtils.isEmpty(audioUrl) && !TextUtils.isEmpty(audioCover)) {

                            if (audioUrl.contains("http") && !audioCover.contains("http")) {
                                String uploadName = FileUtils.getUploadFileName(audioCover);
                                File file = new File(audioCover);
                                if (file.exists() && file.isFile()) {
                                    mTotalSize += file.length();
                                }
                                // Sizes are counted only for existing files, but the upload is
                                // started either way.
                                uploadImage(new UploadModel(uploadName, audioCover), postModel);
                            }

                            if (audioCover.contains("http") && !audioUrl.contains("http")) {
                                File file = new File(audioUrl);
                                if (file.exists() && file.isFile()) {
                                    mTotalSize += file.length();
                                }
                                upSoundData(audioUrl, postModel);
                            }

                            if (!audioUrl.contains("http") && !audioCover.contains("http")) {
                                String uploadName = FileUtils.getUploadFileName(audioCover);
                                File file = new File(audioCover);
                                if (file.exists() && file.isFile()) {
                                    mTotalSize += file.length();
                                }
                                File soundfile = new File(audioUrl);
                                if (soundfile.exists() && soundfile.isFile()) {
                                    mTotalSize += soundfile.length();
                                }
                                uploadImage(new UploadModel(uploadName, audioCover), postModel);
                                upSoundData(audioUrl, postModel);
                            }

                        } else if (TextUtils.isEmpty(audioCover) && null != audioUrl && !audioUrl.contains("http")) {
                            // Without a cover, a local audio file is still uploaded; a null or
                            // remote audio url is skipped.
                            File file = new File(audioUrl);
                            if (file.exists() && file.isFile()) {
                                mTotalSize += file.length();
                            }
                            upSoundData(audioUrl, postModel);
                        }


                        // Images go one after another, each blocking until done, and only after
                        // the audio steps above.
                        for (UploadModel model : uploadFiles) {
                            uploadImage(model);
                        }

                        // Videos go last, in one batch that shares a single token.
                        if (!TextUtils.isEmpty(mTopVideoPath) || !ArrayUtil.isEmpty(mUploadVideos))
                            startVideoUpload(postModel);

                        return postModel;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PostModel>() {
                    @Override
                    public void accept(PostModel postModel) throws Exception {
                        // A positive id, taken from draftId in posting, means the post already
                        // exists and is updated.
                        if (postModel.getId() > 0) {
                            editPost(postModel, isDraft);
                        } else {
                            submitPost(postModel, isDraft);
                        }
                    }
                }, e -> {
                    // Any exception from the map above lands here, including the IOExceptions
                    // thrown after a failed wait.
                    Log.e(TAG, "上传失败", e);
                    view.showProgress(false);
                    view.showMessage("上传失败，请重试");
                    view.showUploadView(false, null);
                    // Clearing and stopping the client drops any files still queued, so a retry
                    // starts with an empty client.
                    mUploader.clearFiles();
                    mUploader.stop();
                }));
    }

    /**
     * Joins tag names with commas and no trailing comma: tags a, b and c give a,b,c, and an empty
     * list gives an empty string.
     */
    private static String getTagData(List<TagModel> tagModels){
        String tagStr = "";
        for(int i = 0;i<tagModels.size();i++){
            if(i!=tagModels.size()-1){
                tagStr += tagModels.get(i).getTag_name()+",";
            }else{
                tagStr += tagModels.get(i).getTag_name();
            }
        }

        return tagStr;
    }

    @Override
    public void onDestroy() {
        // super.onDestroy() disposes the upload task, which interrupts a thread blocked in lock();
        // it then ends as a failed upload.
        super.onDestroy();
        // The null check covers a presenter destroyed before init() ran.
        if (mUploader != null) {
            mUploader.stop();
            mUploader.clearFiles();
        }
    }
    
    /**
     * Uploads one local audio file through the shared video client with its own token, and blocks
     * until it finishes or fails, like startVideoUpload. On success, type 2 posts get the audio id
     * directly. Otherwise every content block with an audio url gets it, and the post-level audio
     * url is then cleared.
     */
    private void upSoundData(String path,final PostModel model) {
        addTask(
                HttpServiceFactory.getOssHttpService().getVideoOssToken()
                        .compose(RxSchedulers.normalSchedulers())
                        .subscribeWith(new OnRxHttpResponseListener<OSSModel>() {
                            @Override
                            public void onResponse(OSSModel ossModel, String message) {
                                if (ossModel != null) {
                                    ResumableVODUploadCallback callback = new ResumableVODUploadCallback() {
                                        @Override
                                        public void onUploadFinished(UploadFileInfo info, VodUploadResult result) {
                                            mUploader.listFiles().remove(info);
                                            isUploadError = false;
                                            ShareClzgPreferences.getInstance().putString(result.getVideoid(), info.getFilePath());

                                            if (post_type == 2) {
                                                model.setAudioid(result.getVideoid());
                                            } else {
                                                for (PostContentModel contentModel : model.getPostContentModels()) {
                                                    if (!TextUtils.isEmpty(contentModel.getAudiourl())) {
                                                        contentModel.setAudioid(result.getVideoid());
                                                        model.setAudiourl(null);
                                                    }
                                                }
                                            }

                                            if (ArrayUtil.isEmpty(mUploader.listFiles())) {
                                                unLock();
                                            }
                                        }

                                        @Override
                                        public void onUploadFailed(UploadFileInfo uploadFileInfo, String s, String s1) {
                                            Log.i(TAG, "onUploadFailed ------------------ " + uploadFileInfo + " " + s + " " + s1);
                                            isUploadError = true;
                                            unLock();
                                        }

                                        @Override
                                        public void onUploadProgress(UploadFileInfo uploadFileInfo, long uploadedSize, long totalSize) {
                                            Log.i(TAG, "onUploadProgress ------------------ " + uploadFileInfo.getFilePath() + " " + uploadedSize + " " + totalSize);
                                            updateProgress(uploadedSize, totalSize);
                                        }

                                        @Override
                                        public void onUploadTokenExpired() {
                                            isUploadError = true;
                                            unLock();
                                            Log.i(TAG, "onUploadTokenExpired ------------- ");
                                        }

                                        @Override
                                        public void onUploadRetry(String s, String s1) {
                                            isUploadError = true;
                                            unLock();
                                            Log.i(TAG, "onUploadRetry  ------------- ");
                                        }
                                    };

                                    // Reinitializing the shared client replaces any earlier
                                    // callback. Audio always finishes in uploadFile before
                                    // startVideoUpload runs, so the two callbacks never overlap.
                                    mUploader.init(ossModel.getAccessKeyId(), ossModel.getAccessKeySecret(), ossModel.getSecurityToken(), ossModel.getExpiration(), callback);

                                    if (!TextUtils.isEmpty(path))
                                        mUploader.addFile(path, getVodInfo(ossModel.getVideoCateId()));

                                    mUploader.start();
                                } else {
                                    isUploadError = true;
                                    unLock();
                                }
                            }

                            @Override
                            public void onErrorResponse(String errorMessage, boolean cancelFlag, int code) {
                                Log.i(TAG, "onErrorResponse ------------- "  +errorMessage+"---"+cancelFlag+"--"+code);
                                isUploadError = true;
                                unLock();
                            }
                        })
        );
        // Waits for the callbacks above. The failure below is wrapped in a RuntimeException
        // because this method declares no checked exception.
        lock();
        // A failed audio upload throws, so uploadFile stops and reports the failure.
        if (isUploadError) throw new RuntimeException(new IOException("图片上传失败"));
    }
}
