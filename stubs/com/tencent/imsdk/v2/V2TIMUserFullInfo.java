// Stand-in for the Tencent IM SDK (com.tencent.imsdk:imsdk, whose native core libImSDK.so needs Android's
// libandroid/liblog and cannot load on the JVM): part of a small in-process IM (see com.tencent.imsdk.IMStandIn).
package com.tencent.imsdk.v2;

/** A user's profile; for setSelfInfo only the fields that were set are changed. */
public class V2TIMUserFullInfo {
    String userID;
    String nickname;
    String faceUrl;
    Integer role;

    public String getUserID() {
        return userID;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    public void setRole(int role) {
        this.role = role;
    }
}
