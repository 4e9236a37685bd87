// Stand-in for the Tencent IM SDK (com.tencent.imsdk:imsdk, whose native core libImSDK.so needs Android's
// libandroid/liblog and cannot load on the JVM): part of a small in-process IM (see com.tencent.imsdk.IMStandIn).
package com.tencent.imsdk.friendship;

/** A friend request as the friendship listener hears of it. */
public class TIMFriendPendencyInfo {
    private final String fromUser;
    private final String addWording;

    public TIMFriendPendencyInfo(String fromUser, String addWording) {
        this.fromUser = fromUser;
        this.addWording = addWording;
    }

    public String getFromUser() {
        return fromUser;
    }

    public String getAddWording() {
        return addWording;
    }
}
