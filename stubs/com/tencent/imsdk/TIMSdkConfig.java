// Stand-in for the Tencent IM SDK (com.tencent.imsdk:imsdk, whose native core libImSDK.so needs Android's
// libandroid/liblog and cannot load on the JVM): part of a small in-process IM (see IMStandIn).
package com.tencent.imsdk;

/** The SDK's start-up settings (the app's SDKAppID); the in-process IM has no use for them. */
public class TIMSdkConfig {
    public TIMSdkConfig(int sdkAppId) {
    }
}
