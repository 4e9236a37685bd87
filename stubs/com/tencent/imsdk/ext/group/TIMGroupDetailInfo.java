// Stand-in for the Tencent IM SDK (com.tencent.imsdk:imsdk, whose native core libImSDK.so needs Android's
// libandroid/liblog and cannot load on the JVM): part of a small in-process IM (see IMStandIn).
package com.tencent.imsdk.ext.group;

/** A group's profile, as TIMGroupManager.getGroupInfo gives it. */
public class TIMGroupDetailInfo {
    private String groupId = "";
    private String groupName = "";
    private String groupOwner = "";
    private String groupNotification = "";
    private String faceUrl = "";
    private long memberNum;
    private long lastInfoTime;

    public TIMGroupDetailInfo(String groupId, String groupName, String groupOwner, String groupNotification, String faceUrl, long memberNum) {
        this.groupId = groupId;
        this.groupName = groupName;
        this.groupOwner = groupOwner;
        this.groupNotification = groupNotification;
        this.faceUrl = faceUrl;
        this.memberNum = memberNum;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getGroupOwner() {
        return groupOwner;
    }

    public String getGroupNotification() {
        return groupNotification;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public long getMemberNum() {
        return memberNum;
    }

    /**
     * Nothing in this stub sets lastInfoTime, so it is always 0, unlike the SDK, where it is the
     * time the group's profile last changed.
     */
    public long getLastInfoTime() {
        return lastInfoTime;
    }
}
