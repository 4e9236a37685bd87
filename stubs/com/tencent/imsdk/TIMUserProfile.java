// Stand-in for the Tencent IM SDK (com.tencent.imsdk:imsdk, whose native core libImSDK.so needs Android's
// libandroid/liblog and cannot load on the JVM): part of a small in-process IM (see IMStandIn).
package com.tencent.imsdk;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/** A user's profile as the IM keeps it; a copy is handed out, the IM keeps its own. */
public class TIMUserProfile implements Serializable {
    /** modifySelfProfile's key of the allow type (a TIMFriendAllowType value). */
    public static final String TIM_PROFILE_TYPE_KEY_ALLOWTYPE = "Tag_Profile_IM_AllowType";

    String identifier;
    String nickName = "";
    String faceUrl = "";
    String selfSignature = "";
    int gender;
    int role;
    String allowType = "AllowType_Type_NeedConfirm";
    HashMap<String, byte[]> customInfo = new HashMap<>();

    TIMUserProfile(String identifier) {
        this.identifier = identifier;
    }

    TIMUserProfile copy() {
        TIMUserProfile p = new TIMUserProfile(identifier);
        p.nickName = nickName;
        p.faceUrl = faceUrl;
        p.selfSignature = selfSignature;
        p.gender = gender;
        p.role = role;
        p.allowType = allowType;
        p.customInfo = new HashMap<>(customInfo);
        return p;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getNickName() {
        return nickName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public String getSelfSignature() {
        return selfSignature;
    }

    public int getGender() {
        return gender;
    }

    public String getAllowType() {
        return allowType;
    }

    public Map<String, byte[]> getCustomInfo() {
        return customInfo;
    }
}
