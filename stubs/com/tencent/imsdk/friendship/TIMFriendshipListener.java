// Stand-in for the Tencent IM SDK (com.tencent.imsdk:imsdk, whose native core libImSDK.so needs Android's
// libandroid/liblog and cannot load on the JVM): part of a small in-process IM (see com.tencent.imsdk.IMStandIn).
package com.tencent.imsdk.friendship;

import java.util.List;

/** Hears the logged-in user's friend list change and the friend requests that come to him. */
public interface TIMFriendshipListener {
    void onAddFriends(List<String> users);

    void onDelFriends(List<String> users);

    void onAddFriendReqs(List<TIMFriendPendencyInfo> requests);
}
