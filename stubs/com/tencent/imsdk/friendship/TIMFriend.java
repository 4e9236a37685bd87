// Stand-in for the Tencent IM SDK (com.tencent.imsdk:imsdk, whose native core libImSDK.so needs Android's
// libandroid/liblog and cannot load on the JVM): part of a small in-process IM (see IMStandIn).
package com.tencent.imsdk.friendship;

import com.tencent.imsdk.TIMUserProfile;

/** An entry of the friend list or the black list. */
public class TIMFriend {
    private final TIMUserProfile timUserProfile;

    public TIMFriend(TIMUserProfile timUserProfile) {
        this.timUserProfile = timUserProfile;
    }

    public String getIdentifier() {
        return timUserProfile.getIdentifier();
    }

    public TIMUserProfile getTimUserProfile() {
        return timUserProfile;
    }
}
