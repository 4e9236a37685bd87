// Stand-in for the Tencent IM SDK (com.tencent.imsdk:imsdk, whose native core libImSDK.so needs Android's
// libandroid/liblog and cannot load on the JVM): part of a small in-process IM (see IMStandIn).
package com.tencent.imsdk;

import java.util.List;

/** Login, conversations and message listeners of the in-process IM. */
public class TIMManager {
    private static final TIMManager INSTANCE = new TIMManager();
    private TIMUserConfig userConfig = new TIMUserConfig();

    private TIMManager() {
    }

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    /**
     * Starts the SDK for the app (done once, by the application at start-up). The in-process IM needs
     * nothing from the context or the settings: it is ready as soon as it is loaded.
     */
    public boolean init(android.content.Context context, TIMSdkConfig config) {
        return true;
    }

    /**
     * Logs the user in (a user logged in before is logged out). The signature is the one the app's
     * backend issued; this IM can't check it against the backend's key, so any non-empty one is taken.
     * Messages that came for the user while he was away are then handed to the message listeners.
     */
    public void login(String identifier, String userSig, TIMCallBack cb) {
        IMStandIn.login(identifier, userSig, cb);
    }

    public void logout(TIMCallBack cb) {
        IMStandIn.logout(cb);
    }

    /** The logged-in user's id; "" when nobody is logged in. */
    public String getLoginUser() {
        String u = IMStandIn.loginUser();
        return u == null ? "" : u;
    }

    /** The session's listeners (the friendship listener hears the logged-in user's friend changes). */
    public void setUserConfig(TIMUserConfig userConfig) {
        this.userConfig = userConfig;
    }

    public TIMUserConfig getUserConfig() {
        return userConfig;
    }

    public void addMessageListener(TIMMessageListener listener) {
        IMStandIn.addListener(listener);
    }

    public void removeMessageListener(TIMMessageListener listener) {
        IMStandIn.removeListener(listener);
    }

    public TIMConversation getConversation(TIMConversationType type, String peer) {
        return new TIMConversation(IMStandIn.loginUser(), type, peer);
    }

    /** The logged-in user's conversations, the latest first. */
    public List<TIMConversation> getConversationList() {
        return IMStandIn.conversationList();
    }

    /** Takes the conversation off the list; its messages stay. */
    public boolean deleteConversation(TIMConversationType type, String peer) {
        return IMStandIn.deleteConversation(type, peer, false);
    }

    /** Takes the conversation off the list and deletes its messages. */
    public boolean deleteConversationAndLocalMsgs(TIMConversationType type, String peer) {
        return IMStandIn.deleteConversation(type, peer, true);
    }
}
