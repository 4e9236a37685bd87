// Stand-in for the Tencent IM SDK (com.tencent.imsdk:imsdk, whose native core libImSDK.so needs Android's
// libandroid/liblog and cannot load on the JVM): part of a small in-process IM (see com.tencent.imsdk.IMStandIn).
package com.tencent.imsdk.friendship;

/** One pending friend request: who sent it and with which words. */
public class TIMFriendPendencyItem {
    private final String identifier;
    private final String addWording;

    public TIMFriendPendencyItem(String identifier, String addWording) {
        this.identifier = identifier;
        this.addWording = addWording;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getAddWording() {
        return addWording;
    }
}
