// Stand-in for the Tencent IM SDK (com.tencent.imsdk:imsdk, whose native core libImSDK.so needs Android's
// libandroid/liblog and cannot load on the JVM): part of a small in-process IM (see com.tencent.imsdk.IMStandIn).
package com.tencent.imsdk.friendship;

/**
 * A friend request as the friendship listener hears of it. The in-process IM tells a request to its receiver
 * when he fetches the pending ones (getPendencyList), never while another user is logged in, so it makes none.
 */
public class TIMFriendPendencyInfo {
}
