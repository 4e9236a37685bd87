// Stand-in for the Tencent IM SDK (com.tencent.imsdk:imsdk, whose native core libImSDK.so needs Android's
// libandroid/liblog and cannot load on the JVM): part of a small in-process IM (see com.tencent.imsdk.IMStandIn).
package com.tencent.imsdk.friendship;

/** Deleting a friend from both lists (any other type: from one's own list only). */
public class TIMDelFriendType {
    public static final int TIM_FRIEND_DEL_BOTH = 2;
}
