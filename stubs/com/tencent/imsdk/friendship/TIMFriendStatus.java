// Stand-in for the Tencent IM SDK (com.tencent.imsdk:imsdk, whose native core libImSDK.so needs Android's
// libandroid/liblog and cannot load on the JVM): part of a small in-process IM (see IMStandIn).
package com.tencent.imsdk.friendship;

/** The outcome of adding or deleting a friend (the app's views only take it as a parameter). */
public class TIMFriendStatus {
}
