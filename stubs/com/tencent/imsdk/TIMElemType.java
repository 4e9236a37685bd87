// Stand-in for the Tencent IM SDK (com.tencent.imsdk:imsdk, whose native core libImSDK.so needs Android's
// libandroid/liblog and cannot load on the JVM): part of a small in-process IM (see IMStandIn).
package com.tencent.imsdk;

/**
 * Lacks the SDK's Location kind.
 */
public enum TIMElemType {
    Text,
    Image,
    Sound,
    Custom,
    File,
    GroupTips,
    Face,
    Video,
}
