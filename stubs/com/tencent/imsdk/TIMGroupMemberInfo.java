// Stand-in for the Tencent IM SDK (com.tencent.imsdk:imsdk, whose native core libImSDK.so needs Android's
// libandroid/liblog and cannot load on the JVM): part of a small in-process IM (see IMStandIn).
package com.tencent.imsdk;

/** A member of a group as the group sees him: his id and his name card in that group. */
public class TIMGroupMemberInfo {
    private final String user;
    private final String nameCard;

    /** A user to put into a group that is created. */
    public TIMGroupMemberInfo(String user) {
        this(user, "");
    }

    TIMGroupMemberInfo(String user, String nameCard) {
        this.user = user;
        this.nameCard = nameCard;
    }

    public String getUser() {
        return user;
    }

    public String getNameCard() {
        return nameCard;
    }
}
