// Stand-in for the Tencent IM SDK (com.tencent.imsdk:imsdk, whose native core libImSDK.so needs Android's
// libandroid/liblog and cannot load on the JVM): part of a small in-process IM (see com.tencent.imsdk.IMStandIn).
package com.tencent.imsdk.v2;

import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;

/** Message calls of the V2 API. */
public class V2TIMMessageManager {
    V2TIMMessageManager() {
    }

    /** Marks every message of the one-to-one conversation with userID read. */
    public void markC2CMessageAsRead(String userID, V2TIMCallback callback) {
        TIMManager.getInstance().getConversation(TIMConversationType.C2C, userID)
                .setReadMessage(null, V2TIMManager.wrap(callback));
    }
}
