// Stand-in for the Tencent IM SDK (com.tencent.imsdk:imsdk, whose native core libImSDK.so needs Android's
// libandroid/liblog and cannot load on the JVM): part of a small in-process IM (see com.tencent.imsdk.IMStandIn).
package com.tencent.imsdk.friendship;

/** Which pending friend requests to list: the ones others sent to the user. */
public class TIMPendencyType {
    /**
     * Only the incoming kind exists in this stub; the SDK also defines sent-out and both kinds.
     */
    public static final int TIM_PENDENCY_COME_IN = 1;
}
