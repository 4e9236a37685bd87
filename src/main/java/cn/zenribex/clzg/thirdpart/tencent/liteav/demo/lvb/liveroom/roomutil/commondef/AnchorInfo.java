/*
 * Mutable holder for one anchor's ID, nickname, avatar and low-latency pull URL. MLVBLiveRoom
 * fills it from link-mic payloads, and with only userID set it serves as the key for remote views.
 */
package cn.zenribex.clzg.thirdpart.tencent.liteav.demo.lvb.liveroom.roomutil.commondef;

/**
 * 直播间里的主播（主播本人或连麦的小主播）
 */
public class AnchorInfo {

    /**
     * 用户 id
     */
    public String userID;

    /**
     * 昵称
     */
    public String userName;

    /**
     * 头像
     */
    public String userAvatar;

    /**
     * 低时延拉流地址
     */
    public String accelerateURL;

    public AnchorInfo() {
    }

    public AnchorInfo(String userID, String userName, String userAvatar, String accelerateURL) {
        this.userID = userID;
        this.userName = userName;
        this.userAvatar = userAvatar;
        this.accelerateURL = accelerateURL;
    }
}
