/*
 * Drives the friend circle feed screen: it loads posts from the local cache and then from the
 * server, and puts posts whose upload failed at the front of the list before handing it to
 * FriendCircleManager. User actions such as liking, replying, deleting, uploading a cover and
 * saving items to favorites go to CircleData, and the view is updated either at once or when the
 * request finishes. Images are compressed with Luban and then passed to OssService for upload.
 * update() receives SystemEvent and FriendCircleEvent notifications and forwards them to the
 * manager. The constructor registers the observers and runs init(); stop() must be called to
 * unregister them.
 */
package cn.zenribex.mkm.ui.presenter;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;

import cn.zenribex.common.utils.ToastUtils;
import cn.zenribex.im.event.SystemEvent;
import cn.zenribex.im.model.MemberModel;
import cn.zenribex.im.model.SystemMessage;
import cn.zenribex.im.model.SystemMessageModel;
import cn.zenribex.mkm.base.MkmApplication;
import cn.zenribex.mkm.common.helper.JSONHelper;
import cn.zenribex.mkm.common.util.FileUtil;
import cn.zenribex.mkm.common.util.LoadingDialog;
import cn.zenribex.mkm.config.GlobalData;
import cn.zenribex.mkm.event.FriendCircleEvent;
import cn.zenribex.mkm.model.CircleModel;
import cn.zenribex.mkm.model.CircleSendFileModel;
import cn.zenribex.mkm.model.CircleSendModel;
import cn.zenribex.mkm.model.DbSystem;
import cn.zenribex.mkm.model.datasources.CircleData;
import cn.zenribex.mkm.model.datasources.SystemData;
import cn.zenribex.mkm.model.httpresult.BaseJson;
import cn.zenribex.mkm.service.OssService;
import cn.zenribex.mkm.ui.manager.FriendCircleManager;

import com.google.gson.Gson;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMMessage;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import me.shaohui.advancedluban.Luban;
import me.shaohui.advancedluban.OnMultiCompressListener;

import org.xutils.common.Callback;

public class FriendCirclePresenter implements Observer {
    private final String TAG = "FriendCirclePresenter";
    private FriendCircleManager friendCircleManager;
    private Context context;
    /**
     * Assigned in init(), which the constructor calls, so it is already set when retryCircle or
     * compressImage run.
     */
    private OssService ossService;

    /**
     * Registers with both event singletons before init(), so events can reach update() from
     * construction on. stop() removes the observer again.
     */
    public FriendCirclePresenter(FriendCircleManager friendCircleManager, Context context) {
        this.friendCircleManager = friendCircleManager;
        this.context = context;
        SystemEvent.getInstance().addObserver(this);
        FriendCircleEvent.getInstance().addObserver(this);
        init();
    }

    /**
     * 停止监听
     */
    public void stop() {
        SystemEvent.getInstance().deleteObserver(this);
        FriendCircleEvent.getInstance().deleteObserver(this);
    }

    /**
     * Called from the constructor. ossService has to be assigned before any upload path runs, and
     * bindView comes before initData so that showFriendCircle is only reached after the view is
     * bound.
     */
    public void init() {
        ossService = OssService.getInstance();
        friendCircleManager.bindView();
        initData();
    }

    /**
     * Re-sends a post whose upload failed, using the stored send record found by the post's mid.
     * It returns without doing anything if there is no record or the record has no files. Each
     * file that is re-sent is uploaded with the record's id, mid and add_time, so the uploads
     * attach to the same post.
     */
    public void retryCircle(final CircleModel circleModel) {
        // 发送失败朋友圈
        final CircleSendModel sendModel = CircleData.getInstance().getFailCircle(circleModel.getMid());
        if (sendModel == null || sendModel.getFileModelList() == null || sendModel.getFileModelList().size() <= 0) {
            return;
        }
        // files and retryModels are filled together, one entry each per selected record, so
        // position i in the compressed result matches retryModels.get(i).
        List<File> files = new ArrayList<>();
        final List<CircleSendFileModel> retryModels = new ArrayList<>();
        for (CircleSendFileModel fileModel : sendModel.getFileModelList()) {
            // Only records with status 0 or 2 are selected. For example, records with statuses 1,
            // 0 and 2 give two files, taken from the second and third records.
            if (fileModel.getF_status() == 0 || fileModel.getF_status() == 2) {
                files.add(new File(fileModel.getF_path()));
                retryModels.add(fileModel);
            }
        }

        // Uses the same gear and 1080x1920 bounds as compressImage, but sets no size cap and shows
        // no loading dialog. onStart and onError are empty.
        Luban.compress(MkmApplication.getInstance().getApplicationContext(), files)
                .putGear(4)
                .setMaxWidth(1080)
                .setMaxHeight(1920)
                .launch(new OnMultiCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(List<File> fileList) {
                        // Uploads start only when the compressed count equals the number of files
                        // sent for compression. Results are paired by index with those file
                        // records; files outside statuses 0 and 2 are not uploaded again.
                        if (retryModels.size() == fileList.size()) {
                            for (int i = 0; i < fileList.size(); i++) {
                                ossService.asynCretryCircleImage(sendModel.getId(),
                                        sendModel.getMid(),
                                        sendModel.getAdd_time(),
                                        retryModels.get(i),
                                        fileList.get(i).getPath());
                            }
                        } else {
                            // Shown when the counts differ, for example when 3 files go in and 2
                            // come back; in that case no file is uploaded.
                            ToastUtils.showToast(MkmApplication.getInstance().getApplicationContext(), "压缩图片失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });

    }

    /**
     * 初始化朋友圈数据
     */
    public void initData() {
        // Seeds the global unread count of "pyq" system messages from local storage; update() adds
        // one for each new one that arrives.
        GlobalData.Friend_Circle_Message_Num = SystemData.getInstance().getSystemCount("pyq");
        // The cached list is shown first so the screen is filled before the server answers. If the
        // cache is empty, nothing is shown here, not even failed posts.
        List<CircleModel> circles = CircleData.getInstance().getFriendCircle();
        if (circles != null && circles.size() > 0) {
            List<CircleModel> uploadFailCircle = CircleData.getInstance().getFriendCircleByFailure();
            if (uploadFailCircle != null && uploadFailCircle.size() > 0) {
                for (CircleModel m : uploadFailCircle) {
                    // Failed posts not already in the list (checked with indexOf, which uses
                    // equals) are inserted at index 0 one at a time, so their order is reversed.
                    // For example, cached [A, B] with failed [X, Y] becomes [X, A, B] and then [Y,
                    // X, A, B].
                    if (circles.indexOf(m) == -1) {
                        circles.add(0, m);
                    }
                }
            }
            friendCircleManager.showFriendCircle(circles);
        }

        // Server refresh. onSuccess only stores the list, and onFinished applies it. After an
        // error or cancel circleModels stays null, so the cached view stays as it is and nothing
        // is saved.
        CircleData.getInstance().getFriendCircle(new Callback.CommonCallback<BaseJson<List<CircleModel>>>() {
            List<CircleModel> circleModels;

            @Override
            public void onSuccess(BaseJson<List<CircleModel>> result) {
                circleModels = result.getData().getResult();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                if (circleModels != null) {
                    // 添加没发送的
                    List<CircleModel> uploadFailCircle = CircleData.getInstance().getFriendCircleByFailure();
                    if (uploadFailCircle != null && uploadFailCircle.size() > 0) {
                        for (CircleModel m : uploadFailCircle) {
                            if (circleModels.indexOf(m) == -1) {
                                circleModels.add(0, m);
                            }
                        }
                    }
                    friendCircleManager.showFriendCircle(circleModels);
                    // The saved list includes the failed posts inserted above, so the next cached
                    // load already contains them.
                    CircleData.getInstance().saveCircles(circleModels);
                }
            }
        });
    }

    /**
     * 刷新朋友圈
     */
    public void refershData(String upTime) {
        CircleData.getInstance().getRefershFriendCircle(upTime, new Callback.CommonCallback<BaseJson<List<CircleModel>>>() {
            List<CircleModel> circleModels;

            @Override
            public void onSuccess(BaseJson<List<CircleModel>> result) {
                circleModels = result.getData().getResult();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                if (circleModels != null) {
                    friendCircleManager.showFriendCircle(circleModels);
                }
            }
        });
    }


    /**
     * 加载更多
     */
    public void loadMoreData(String oldId) {
        // The loading indicator is turned on before the request and turned off in onFinished,
        // whether or not any posts came back.
        friendCircleManager.showLoading(true);
        CircleData.getInstance().getLoadMoreFriendCircle(oldId, new Callback.CommonCallback<BaseJson<List<CircleModel>>>() {
            List<CircleModel> circleModels;

            @Override
            public void onSuccess(BaseJson<List<CircleModel>> result) {
                circleModels = result.getData().getResult();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                if (circleModels != null) {
                    friendCircleManager.showFriendCircle(circleModels);
                }
                friendCircleManager.showLoading(false);
            }
        });
    }

    @Override
    public void update(Observable observable, Object data) {
        if (observable instanceof SystemEvent) {
            SystemEvent.NotifyCmd cmd = (SystemEvent.NotifyCmd) data;
            switch (cmd.type) {
                case FRIEND_CIRCLE:
                    SystemMessageModel model = (SystemMessageModel) cmd.data;
                    // Only notifications addressed to the logged-in member are handled. For those,
                    // showMessage runs whatever the type; for type "pyq" the counter is also
                    // raised and the message stored first.
                    if (model.getInfo().getMember_id().equals(MemberModel.getInstance().getMember_id())) {
                        if (model.getType().equals("pyq")) {
                            GlobalData.Friend_Circle_Message_Num += 1;
                            DbSystem dbSystem = new DbSystem(model);
                            SystemData.getInstance().saveSystem(dbSystem);
                            // A "Comment" option becomes a reply and "zan" becomes a like on the
                            // view. Any other option is only stored and counted.
                            if (model.getOption().equals("Comment")) {
                                // 评论
                                CircleModel.CommentBean commentBean = new CircleModel.CommentBean(model);
                                friendCircleManager.addReply(commentBean);
                            } else if (model.getOption().equals("zan")) {
                                CircleModel.ZanBean zanBean = new CircleModel.ZanBean(model);
                                friendCircleManager.addZan(zanBean);
                            }
                        }

                        friendCircleManager.showMessage(model);

                    }
                    break;
                default:
                    break;
            }

            // 系统事件送来的是 NotifyCmd，不是消息
            if (!(data instanceof TIMMessage)) return;
            TIMMessage msg = (TIMMessage) data;
            String sender = msg.getSender();
            if (sender.equals(GlobalData.MkmPubNumId)) {
                msg.isRead();
                return;
            }
            //接收到的消息是否为：自定义消息类型
            TIMElem elem = msg.getElement(0);
            if (elem.getType() == TIMElemType.Custom) {
                SystemMessage message = new SystemMessage(msg);
                SystemMessageModel model = JSONHelper.getObject(message.getData(), SystemMessageModel.class);
            }

        } else if (observable instanceof FriendCircleEvent) {
            // For a like or a reply, the affected post is fetched again by "mid" and
            // "to_member_id" from the event's map, and the whole post is refreshed.
            FriendCircleEvent.Data event = (FriendCircleEvent.Data) data;
            if (event.type == FriendCircleEvent.EventType.ZAN || event.type == FriendCircleEvent.EventType.REPLAY) {
                // 收到点赞或者回复
                final Map mapData = (Map) event.data;
                CircleData.getInstance().getCircleById(mapData.get("mid").toString(), mapData.get("to_member_id").toString(),
                        new Callback.CommonCallback<BaseJson<CircleModel>>() {
                            CircleModel circleModel;
                            @Override
                            public void onSuccess(BaseJson<CircleModel> result) {
                                circleModel = result.getData().getResult();
                                Log.d(TAG, new Gson().toJson(circleModel));
                            }

                            @Override
                            public void onError(Throwable ex, boolean isOnCallback) {

                            }

                            @Override
                            public void onCancelled(CancelledException cex) {

                            }

                            @Override
                            public void onFinished() {
                                // Runs after failure too, so refreshCircle can receive null when
                                // the fetch did not succeed.
                                friendCircleManager.refreshCircle(circleModel);
                            }
                        });
            } else if (event.type == FriendCircleEvent.EventType.DEL) {
                // Removes the post by its mid string. delCircle(String, int) removes it by list
                // position instead.
                Map mapData = (Map) event.data;
                friendCircleManager.delCircle(mapData.get("mid").toString());
            } else if (event.type == FriendCircleEvent.EventType.REFRESH) {
                // For REFRESH the event data is the CircleModel itself; a null model is ignored.
                CircleModel circleModel = (CircleModel) event.data;
                if (circleModel != null) {
                    friendCircleManager.refreshSendCircle(circleModel);
                }
            }
        }
    }

    /**
     * 删除朋友圈
     */
    public void delCircle(String mid, final int position) {
        // The server-side delete and the view removal both happen without waiting for a response.
        CircleData.getInstance().delCircle(mid);
        friendCircleManager.delCircle(position);
    }

    /**
     * 删除回复
     *
     * @param id       回复的id
     * @param position 在第几条朋友圈里面
     * @param index    回复的下标
     */
    public void delReply(String id, int position, int index) {
        // The view is updated before the data-source call, and there is no callback to roll it
        // back.
        friendCircleManager.delReply(position, index);
        CircleData.getInstance().delReply(id);
    }

    /**
     * 回复
     *
     * @param position  回复在第几条朋友圈
     * @param commenter 回复的人
     */
    public void reply(final int position, CircleModel.CommentBean commenter) {
        // The server returns the updated post, which replaces the one at position. If the request
        // fails, circleModel stays null and the view is not changed.
        CircleData.getInstance().reply(commenter, new Callback.CommonCallback<BaseJson<CircleModel>>() {
            CircleModel circleModel;

            @Override
            public void onSuccess(BaseJson<CircleModel> result) {
                circleModel = result.getData().getResult();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                if (circleModel != null) {
                    friendCircleManager.refreshReply(position, circleModel);
                }
            }
        });
    }

    /**
     * 点赞、取消点赞
     *
     * @param cancel     true：取消
     */
    public void submitZan(int position, String mid, String toMemberId, boolean cancel) {
        // The like is built from the current member's id and avatar, and the view is updated
        // before the request.
        CircleModel.ZanBean zanBean = new CircleModel.ZanBean();
        zanBean.setMid(mid);
        zanBean.setMember_id(MemberModel.getInstance().getMember_id());
        zanBean.setAvatar(MemberModel.getInstance().getAvatar());
        zanBean.setTo_member_id(toMemberId);
        if (cancel) {
            // 取消点赞
            friendCircleManager.delZan(position, zanBean);
        } else {
            friendCircleManager.addZan(zanBean);
        }
        // The same favor call is made whether cancel is true or false; the flag only chooses
        // between delZan and addZan locally.
        CircleData.getInstance().favor(mid, toMemberId);
    }

    /**
     * 朋友圈设置封面
     */
    public void sendCircleBg(String filePath) {
        File file = new File(filePath);
        List<File> fileList = Collections.singletonList(file);
        // The cover uses upload type 5, with the current time in whole seconds as the upload time.
        // For example, 12345678 ms becomes "12345".
        compressImage(fileList, 5, System.currentTimeMillis() / 1000 + "");
    }


    /**
     * The loading dialog is shown in onStart and dismissed after the upload calls are made or when
     * compression fails. Each compressed file is uploaded under a name built from its own file
     * name. The 1-based index is passed as well, so three files are sent as 1, 2 and 3. All of
     * them share upload_type and upload_time.
     */
    public void compressImage(List<File> fileList, final int upload_type, final String upload_time) {
        final Dialog dialog = new LoadingDialog(context).setMessage("上传中...");
        Luban.compress(MkmApplication.getInstance().getApplicationContext(), fileList)
                .putGear(4)
                .setMaxSize(400)                // 限制压缩后最大文件大小，单位kb
                .setMaxWidth(1080)
                .setMaxHeight(1920)
                .launch(new OnMultiCompressListener() {
                    @Override
                    public void onStart() {
                        dialog.show();
                    }

                    @Override
                    public void onSuccess(List<File> fileList) {
                        for (int i = 0; i < fileList.size(); i++) {
                            File file = fileList.get(i);
                            String adFileName = FileUtil.getUploadFileName(file.getName());
                            ossService.asyncPutImage(adFileName, file.getPath(), upload_time, i + 1, upload_type);
                        }
                        dialog.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dialog.dismiss();
                    }
                });
    }

    /**
     * Saves text to the member's favorites. Only success is reported, with "收藏成功"; errors, cancels
     * and onFinished do nothing.
     */
    public void collectText(String memberId, String text) {
        CircleData.getInstance().collectText(memberId, text, new Callback.CommonCallback<BaseJson<String>>() {
            @Override
            public void onSuccess(BaseJson<String> result) {
                friendCircleManager.collectResult("收藏成功");
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * Same pattern as collectText, for one image URL.
     */
    public void collectImg(String memberId, String imgUrl) {
        CircleData.getInstance().collectImg(memberId, imgUrl, new Callback.CommonCallback<BaseJson<String>>() {
            @Override
            public void onSuccess(BaseJson<String> result) {
                friendCircleManager.collectResult("收藏成功");
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * Same pattern, sending the cover image URL together with the video URL.
     */
    public void collectVideo(String memberId, String imgUrl, String videoUrl) {
        CircleData.getInstance().collectVideo(memberId, imgUrl, videoUrl, new Callback.CommonCallback<BaseJson<String>>() {
            @Override
            public void onSuccess(BaseJson<String> result) {
                friendCircleManager.collectResult("收藏成功");
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * Same pattern, for one voice URL.
     */
    public void collectVoice(String memberId, String voiceUrl) {
        CircleData.getInstance().collectVoice(memberId, voiceUrl, new Callback.CommonCallback<BaseJson<String>>() {
            @Override
            public void onSuccess(BaseJson<String> result) {
                friendCircleManager.collectResult("收藏成功");
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * Same pattern, for a link with its image, title and url.
     */
    public void collectURL(String memberId, String imgUrl, String title, String url) {
        CircleData.getInstance().collectURL(memberId, imgUrl, title, url, new Callback.CommonCallback<BaseJson<String>>() {
            @Override
            public void onSuccess(BaseJson<String> result) {
                friendCircleManager.collectResult("收藏成功");
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

}
