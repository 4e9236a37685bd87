// Stand-in for the Tencent IM SDK (com.tencent.imsdk:imsdk, whose native core libImSDK.so needs Android's
// libandroid/liblog and cannot load on the JVM): part of a small in-process IM (see com.tencent.imsdk.IMStandIn).
package com.tencent.imsdk.friendship;

/** A request to add a user as a friend, with the words the user reads. */
public class TIMFriendRequest {
    private final String identifier;
    private String addWording = "";
    private String remark = "";
    private String friendGroup = "";

    public TIMFriendRequest(String identifier) {
        this.identifier = identifier;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getAddWording() {
        return addWording;
    }

    public void setAddWording(String addWording) {
        this.addWording = addWording;
    }

    /**
     * Remark and group are stored but never read in this stub; the SDK applies them to the friend
     * once added.
     */
    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setFriendGroup(String friendGroup) {
        this.friendGroup = friendGroup;
    }
}
