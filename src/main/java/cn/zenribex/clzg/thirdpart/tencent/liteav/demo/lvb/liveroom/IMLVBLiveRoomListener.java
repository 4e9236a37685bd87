/*
 * Callbacks the anchor screen receives from the live room: link-mic anchors entering or leaving,
 * audience link-mic requests, audience presence, room text and errors. It also holds one-shot
 * result callbacks for room creation, exit, remote playback and invitations. TCBaseAnchorActivity
 * implements the outer listener, and MLVBLiveRoom raises the link-mic events from incoming IM
 * signalling.
 */
package cn.zenribex.clzg.thirdpart.tencent.liteav.demo.lvb.liveroom;

import android.os.Bundle;

import cn.zenribex.clzg.thirdpart.tencent.liteav.demo.lvb.liveroom.roomutil.commondef.AnchorInfo;

/**
 * 直播间事件：主播（连麦者）进出、连麦请求、观众进出、错误
 */
public interface IMLVBLiveRoomListener {

    /**
     * TCBaseAnchorActivity answers this by stopping the stream and showing a dialog that cannot be
     * dismissed.
     */
    void onError(int errCode, String errMsg, Bundle extraInfo);

    /**
     * 连麦的小主播进入房间
     */
    void onAnchorEnter(AnchorInfo anchorInfo);

    /**
     * 连麦的小主播离开房间
     */
    void onAnchorExit(AnchorInfo anchorInfo);

    /**
     * 观众请求连麦
     */
    void onRequestJoinAnchor(AnchorInfo anchorInfo, String reason);

    /**
     * 观众进入房间
     */
    void onAudienceEnter(String userId, String userName, String userAvatar);

    /**
     * 观众离开房间
     */
    void onAudienceExit(String userId);

    /**
     * 收到房间文本消息
     */
    void onRecvRoomTextMsg(String roomID, String userID, String userName, String userAvatar, String message);

    /**
     * 创建房间的结果
     */
    interface CreateRoomCallback {
        void onError(int errCode, String errInfo);

        void onSuccess(String roomID);
    }

    /**
     * 退出房间的结果
     */
    interface ExitRoomCallback {
        void onError(int errCode, String errInfo);

        void onSuccess();
    }

    /**
     * 播放小主播画面的结果
     */
    interface PlayCallback {
        void onBegin();

        void onError(int errCode, String errInfo);

        void onEvent(int event, Bundle param);
    }

    /**
     * 邀请观众连麦的结果
     */
    interface invteJoinAnchorCallback {
        /**
         * MLVBLiveRoom delivers each outcome only after removing the invitee's pending entry, so a
         * reply that comes after a timeout or an exitRoom finds nothing and is dropped.
         */
        void onAccept();

        void onReject(String reason);

        void onTimeOut();

        void onError(int errorCode, String errorInfo);
    }
}
