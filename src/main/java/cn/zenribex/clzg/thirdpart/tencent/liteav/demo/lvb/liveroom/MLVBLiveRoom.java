/*
 * Process-wide live-room controller for the anchor side. It records the room ID, shows or hides
 * the local and remote TXCloudVideoView surfaces, and exchanges link-mic signalling with single
 * users as JSON inside IM custom elements. Outgoing invites, answers and kicks all go through
 * send, which stamps in the current room ID. Incoming messages reach onNewMessages because the
 * constructor registers the singleton as an IM message listener. handleLinkMic then routes them
 * either to the registered IMLVBLiveRoomListener or to the pending invite callbacks. Invite state
 * lives in two maps keyed by user ID, with the timeouts run by a main-looper handler.
 */
package cn.zenribex.clzg.thirdpart.tencent.liteav.demo.lvb.liveroom;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import cn.zenribex.clzg.thirdpart.tencent.liteav.demo.lvb.liveroom.roomutil.commondef.AnchorInfo;
import cn.zenribex.clzg.thirdpart.tencent.qcloud.xiaozhibo.common.msg.TCSimpleUserInfo;

import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 直播间：主播开播（本地预览）、连麦信令、显示连麦者画面。
 * 连麦的邀请、请求、应答、踢出都是 IM 单聊的自定义消息 {"cmd":"linkmic","type":...,"roomID":...,"reason":...}；
 * 画面显示在 LiteAV 的 TXCloudVideoView 上（本机没有 LiteAV 的推流、拉流内核，画面里没有视频数据）。
 */
public class MLVBLiveRoom implements TIMMessageListener {

    private static final String TAG = "MLVBLiveRoom";

    /**
     * 邀请连麦后等待应答的时间
     */
    private static final long INVITE_TIMEOUT = 10 * 1000;

    /**
     * Created lazily under the class lock in sharedInstance and kept for the life of the process,
     * so whoever sets a listener on it has to clear it again.
     */
    private static MLVBLiveRoom sInstance;

    /**
     * Main-looper handler, so invite timeouts run on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private final Context mContext;

    /**
     * Holds a single listener: setListener replaces rather than adds, so only the activity that
     * set it last receives events.
     */
    private IMLVBLiveRoomListener mListener;

    private String mRoomID;

    private TXCloudVideoView mLocalView;

    /**
     * Records only which camera is chosen; enableTorch reads it to refuse the torch on the front
     * camera.
     */
    private boolean mFrontCamera = true;

    private boolean mTorchOn;

    private final BeautyManager mBeautyManager = new BeautyManager();

    /**
     * 正在等待应答的连麦邀请：用户 id → 回调
     */
    private final Map<String, IMLVBLiveRoomListener.invteJoinAnchorCallback> mPendingInvites = new HashMap<>();

    /**
     * 连麦邀请的等待计时：用户 id → 计时任务
     */
    private final Map<String, Runnable> mInviteTimeouts = new HashMap<>();

    /**
     * 正在显示的连麦者画面：用户 id → 画面
     */
    private final Map<String, TXCloudVideoView> mRemoteViews = new HashMap<>();

    public static synchronized MLVBLiveRoom sharedInstance(Context context) {
        if (sInstance == null) {
            // Keeps the application context rather than the one passed in, so an activity handed
            // to the first call is not retained; contexts passed to later calls are ignored.
            sInstance = new MLVBLiveRoom(context.getApplicationContext());
        }
        return sInstance;
    }

    private MLVBLiveRoom(Context context) {
        mContext = context;
        // From here on, every incoming IM message in the process passes through onNewMessages for
        // as long as the singleton lives.
        TIMManager.getInstance().addMessageListener(this);
    }

    public void setListener(IMLVBLiveRoomListener listener) {
        mListener = listener;
    }

    public String getRoomID() {
        return mRoomID;
    }

    /**
     * 创建房间（主播开播）
     */
    public void createRoom(String roomID, String roomInfo, IMLVBLiveRoomListener.CreateRoomCallback callback) {
        // No server call is made: the ID is only stored so that later signalling carries it, and
        // success is reported synchronously before createRoom returns.
        mRoomID = roomID;
        if (callback != null) {
            callback.onSuccess(roomID);
        }
    }

    /**
     * 退出房间：停止预览、移除连麦者画面
     */
    public void exitRoom(IMLVBLiveRoomListener.ExitRoomCallback callback) {
        stopLocalPreview();
        for (TXCloudVideoView view : mRemoteViews.values()) {
            view.setVisibility(View.GONE);
        }
        mRemoteViews.clear();
        // Pending invites are dropped without notifying their callbacks. A timeout that is still
        // queued later finds no entry and stays silent.
        mPendingInvites.clear();
        // Cleared last, so any signal sent after exiting carries an empty roomID.
        mRoomID = null;
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /**
     * 打开本地预览
     *
     * @param frontCamera 是否前置摄像头
     * @param rotation    0 竖屏，1 横屏
     */
    public void startLocalPreview(boolean frontCamera, TXCloudVideoView view, int rotation) {
        mFrontCamera = frontCamera;
        // A null view is accepted and simply skips the visibility change; the camera choice is
        // stored either way, and switchCamera and enableTorch start from it.
        mLocalView = view;
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    public void stopLocalPreview() {
        if (mLocalView != null) {
            mLocalView.setVisibility(View.GONE);
            // Clearing the reference makes a second call, such as the one from exitRoom after an
            // explicit stop, do nothing.
            mLocalView = null;
        }
    }

    public void switchCamera() {
        mFrontCamera = !mFrontCamera;
    }

    /**
     * 开关闪光灯；前置摄像头没有闪光灯，返回 false
     */
    public boolean enableTorch(boolean enable) {
        // Example: after startLocalPreview(true, ...), enableTorch(true) returns false; after one
        // switchCamera it returns true and records the torch state.
        if (mFrontCamera) {
            return false;
        }
        mTorchOn = enable;
        return true;
    }

    public BeautyManager getBeautyManager() {
        return mBeautyManager;
    }

    /**
     * 显示连麦者的画面
     */
    public void startRemoteView(AnchorInfo anchorInfo, TXCloudVideoView view, IMLVBLiveRoomListener.PlayCallback callback) {
        // Keyed by userID, so a second call for the same user replaces the stored view; onBegin
        // fires at once, before any playback result.
        mRemoteViews.put(anchorInfo.userID, view);
        view.setVisibility(View.VISIBLE);
        if (callback != null) {
            callback.onBegin();
        }
    }

    public void stopRemoteView(AnchorInfo anchorInfo) {
        // Only anchorInfo.userID is used for the lookup, which is why kickoutJoinAnchor can pass
        // an AnchorInfo with nothing else set.
        TXCloudVideoView view = mRemoteViews.remove(anchorInfo.userID);
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * 邀请观众连麦：对方在 INVITE_TIMEOUT 内没有应答时回调 onTimeOut
     */
    public void invitetJoinAnchor(final TCSimpleUserInfo userInfo, final IMLVBLiveRoomListener.invteJoinAnchorCallback callback) {
        // Stored before sending so that a send failure reported through onError can still find the
        // entry and remove it.
        mPendingInvites.put(userInfo.userid, callback);
        send(userInfo.userid, "invite", "", new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                // Reports the error only if no reply or timeout has already settled this invite.
                if (mPendingInvites.remove(userInfo.userid) != null) {
                    callback.onError(code, desc);
                }
            }

            @Override
            public void onSuccess(TIMMessage timMessage) {
            }
        });
        // Re-inviting the same user cancels the earlier timer, so only the newest invite's window
        // of INVITE_TIMEOUT (10 × 1000 ms = 10 s) counts.
        Runnable oldTimeout = mInviteTimeouts.remove(userInfo.userid);
        if (oldTimeout != null) {
            mHandler.removeCallbacks(oldTimeout);
        }
        Runnable timeout = new Runnable() {
            @Override
            public void run() {
                // The timeout drops its own timer entry, then calls onTimeOut only if no reply
                // removed the invite first.
                mInviteTimeouts.remove(userInfo.userid);
                if (mPendingInvites.remove(userInfo.userid) != null) {
                    callback.onTimeOut();
                }
            }
        };
        mInviteTimeouts.put(userInfo.userid, timeout);
        mHandler.postDelayed(timeout, INVITE_TIMEOUT);
    }

    /**
     * 告诉被邀请的观众：连麦开始（agree）或取消
     */
    public void responseInvteAnchor(String userID, boolean agree, String reason) {
        // agree true sends type invite_ok and false sends invite_cancel; the reason is passed on,
        // and send turns null into an empty string.
        send(userID, agree ? "invite_ok" : "invite_cancel", reason, null);
    }

    /**
     * 应答观众的连麦请求
     */
    public void responseJoinAnchor(String userID, boolean agree, String reason) {
        // agree true sends type join_ok and false sends join_reject; send failures are only
        // logged, because no callback is passed.
        send(userID, agree ? "join_ok" : "join_reject", reason, null);
    }

    /**
     * 踢出连麦者
     */
    public void kickoutJoinAnchor(String userID) {
        // The view is hidden locally right after sending, without waiting for the send result.
        send(userID, "kickout", "", null);
        AnchorInfo anchorInfo = new AnchorInfo();
        anchorInfo.userID = userID;
        stopRemoteView(anchorInfo);
    }

    /**
     * Builds {"cmd":"linkmic","type":type,"roomID":room,"reason":reason}, with a null room or
     * reason written as "". It encodes this as UTF-8 into one custom element and sends it in the
     * C2C conversation with userID. Any exception from the JSON or IM calls is caught and logged,
     * so callers never see it.
     */
    private void send(String userID, String type, String reason, TIMValueCallBack<TIMMessage> callback) {
        try {
            JSONObject json = new JSONObject();
            json.put("cmd", "linkmic");
            json.put("type", type);
            json.put("roomID", mRoomID == null ? "" : mRoomID);
            json.put("reason", reason == null ? "" : reason);
            TIMCustomElem elem = new TIMCustomElem();
            elem.setData(json.toString().getBytes(StandardCharsets.UTF_8));
            TIMMessage message = new TIMMessage();
            message.addElement(elem);
            TIMManager.getInstance().getConversation(TIMConversationType.C2C, userID).sendMessage(message,
                    callback != null ? callback : new TIMValueCallBack<TIMMessage>() {
                        @Override
                        public void onError(int code, String desc) {
                            Log.e(TAG, "send " + type + " failed: " + code + " " + desc);
                        }

                        @Override
                        public void onSuccess(TIMMessage timMessage) {
                        }
                    });
        } catch (Exception e) {
            Log.e(TAG, "send " + type, e);
        }
    }

    /**
     * 收到观众发来的连麦信令：请求连麦（join）、接受或拒绝邀请（invite_accept / invite_reject）
     */
    @Override
    public boolean onNewMessages(List<TIMMessage> list) {
        for (TIMMessage message : list) {
            for (int i = 0; i < message.getElementCount(); i++) {
                TIMElem elem = message.getElement(i);
                // Each custom element is handled on its own, so one message can carry several
                // signals; other element types are skipped.
                if (!(elem instanceof TIMCustomElem)) {
                    continue;
                }
                try {
                    JSONObject json = new JSONObject(new String(((TIMCustomElem) elem).getData(), StandardCharsets.UTF_8));
                    // Valid JSON with another cmd is skipped. Data that cannot be parsed lands in
                    // the catch, is logged, and does not stop the loop.
                    if (!"linkmic".equals(json.optString("cmd"))) {
                        continue;
                    }
                    handleLinkMic(message.getSender(), json);
                } catch (Exception e) {
                    Log.w(TAG, "not a link mic message", e);
                }
            }
        }
        return false;
    }

    private void handleLinkMic(String sender, JSONObject json) {
        // optString gives "" for missing keys, so an absent type falls to the default branch and
        // an absent reason becomes "".
        String type = json.optString("type");
        String reason = json.optString("reason");
        IMLVBLiveRoomListener.invteJoinAnchorCallback callback;
        switch (type) {
            case "join":
                if (mListener != null) {
                    // The user ID comes from the IM sender, not the payload; the other AnchorInfo
                    // fields are read from optional payload keys.
                    mListener.onRequestJoinAnchor(new AnchorInfo(sender, json.optString("userName"), json.optString("userAvatar"), json.optString("accelerateURL")), reason);
                }
                break;
            case "invite_accept":
                // Settles the sender's pending invite. The timer is not cancelled here; when it
                // fires later it finds no entry and does nothing.
                callback = mPendingInvites.remove(sender);
                if (callback != null) {
                    callback.onAccept();
                }
                break;
            case "invite_reject":
                callback = mPendingInvites.remove(sender);
                if (callback != null) {
                    callback.onReject(reason);
                }
                break;
            case "enter":
                if (mListener != null) {
                    mListener.onAnchorEnter(new AnchorInfo(sender, json.optString("userName"), json.optString("userAvatar"), json.optString("accelerateURL")));
                }
                break;
            case "exit":
                if (mListener != null) {
                    AnchorInfo anchorInfo = new AnchorInfo();
                    // Exit only identifies the user, so the other AnchorInfo fields stay null.
                    anchorInfo.userID = sender;
                    mListener.onAnchorExit(anchorInfo);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 美颜参数
     */
    public static class BeautyManager {
        private int beautyStyle;
        private int beautyLevel;
        private int whitenessLevel;
        private int ruddyLevel;
        private int faceSlimLevel;
        private int eyeScaleLevel;

        public void setBeautyStyle(int beautyStyle) {
            this.beautyStyle = beautyStyle;
        }

        public void setBeautyLevel(int beautyLevel) {
            this.beautyLevel = beautyLevel;
        }

        public void setWhitenessLevel(int whitenessLevel) {
            this.whitenessLevel = whitenessLevel;
        }

        public void setRuddyLevel(int ruddyLevel) {
            this.ruddyLevel = ruddyLevel;
        }

        public void setFaceSlimLevel(int faceSlimLevel) {
            this.faceSlimLevel = faceSlimLevel;
        }

        public void setEyeScaleLevel(int eyeScaleLevel) {
            this.eyeScaleLevel = eyeScaleLevel;
        }
    }
}
