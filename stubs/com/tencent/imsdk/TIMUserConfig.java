// Stand-in for the Tencent IM SDK (com.tencent.imsdk:imsdk, whose native core libImSDK.so needs Android's
// libandroid/liblog and cannot load on the JVM): part of a small in-process IM (see com.tencent.imsdk.IMStandIn).
package com.tencent.imsdk;

import com.tencent.imsdk.friendship.TIMFriendshipListener;

/** The listeners of the logged-in user's session. */
public class TIMUserConfig {
    private TIMFriendshipListener friendshipListener;

    public TIMUserConfig setFriendshipListener(TIMFriendshipListener listener) {
        this.friendshipListener = listener;
        return this;
    }

    public TIMFriendshipListener getFriendshipListener() {
        return friendshipListener;
    }
}
