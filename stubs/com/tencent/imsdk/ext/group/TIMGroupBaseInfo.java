// Stand-in for the Tencent IM SDK (com.tencent.imsdk:imsdk, whose native core libImSDK.so needs Android's
// libandroid/liblog and cannot load on the JVM): part of a small in-process IM (see com.tencent.imsdk.IMStandIn).
package com.tencent.imsdk.ext.group;

/** An entry of the list of groups the user is in. */
public class TIMGroupBaseInfo {
    private final String groupId;

    public TIMGroupBaseInfo(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupId() {
        return groupId;
    }
}
