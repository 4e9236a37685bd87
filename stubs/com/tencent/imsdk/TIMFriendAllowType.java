// Stand-in for the Tencent IM SDK (com.tencent.imsdk:imsdk, whose native core libImSDK.so needs Android's
// libandroid/liblog and cannot load on the JVM): part of a small in-process IM (see IMStandIn).
package com.tencent.imsdk;

/** How others may add the user as a friend (the profile's allow type). */
public class TIMFriendAllowType {
    /**
     * Lacks the SDK's TIM_FRIEND_DENY_ANY value.
     */
    public static final String TIM_FRIEND_ALLOW_ANY = "AllowType_Type_AllowAny";
    public static final String TIM_FRIEND_NEED_CONFIRM = "AllowType_Type_NeedConfirm";
}
