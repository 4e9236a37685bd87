// Stand-in for the Tencent IM SDK (com.tencent.imsdk:imsdk, whose native core libImSDK.so needs Android's
// libandroid/liblog and cannot load on the JVM): part of a small in-process IM (see IMStandIn).
package com.tencent.imsdk;

import com.tencent.imsdk.friendship.TIMFriend;
import com.tencent.imsdk.friendship.TIMFriendPendencyRequest;
import com.tencent.imsdk.friendship.TIMFriendPendencyResponse;
import com.tencent.imsdk.friendship.TIMFriendRequest;
import com.tencent.imsdk.friendship.TIMFriendResponse;
import com.tencent.imsdk.friendship.TIMFriendResult;

import java.util.HashMap;
import java.util.List;

/** Profiles, the friend list, friend requests, friend groups and the black list of the logged-in user. */
public class TIMFriendshipManager {
    private static final TIMFriendshipManager INSTANCE = new TIMFriendshipManager();

    private TIMFriendshipManager() {
    }

    public static TIMFriendshipManager getInstance() {
        return INSTANCE;
    }

    public void getSelfProfile(TIMValueCallBack<TIMUserProfile> cb) {
        IMStandIn.selfProfile(cb);
    }

    /** Changes the logged-in user's profile; of its keys only the allow type is kept here. */
    public void modifySelfProfile(HashMap<String, Object> profileMap, TIMCallBack cb) {
        IMStandIn.setAllowType((String) profileMap.get(TIMUserProfile.TIM_PROFILE_TYPE_KEY_ALLOWTYPE), cb);
    }

    /** The profiles of the given users (forceUpdate: from the server, which here is the same store). */
    public void getUsersProfile(List<String> users, boolean forceUpdate, TIMValueCallBack<List<TIMUserProfile>> cb) {
        IMStandIn.usersProfile(users, cb);
    }

    public void getFriendList(TIMValueCallBack<List<TIMFriend>> cb) {
        IMStandIn.friendList(false, cb);
    }

    public void getBlackList(TIMValueCallBack<List<TIMFriend>> cb) {
        IMStandIn.friendList(true, cb);
    }

    public void addBlackList(List<String> users, TIMValueCallBack<List<TIMFriendResult>> cb) {
        IMStandIn.changeBlackList(users, true, cb);
    }

    public void deleteBlackList(List<String> users, TIMValueCallBack<List<TIMFriendResult>> cb) {
        IMStandIn.changeBlackList(users, false, cb);
    }

    /** Creates friend groups (names) and puts the given friends into them. */
    public void createFriendGroup(List<String> groupNames, List<String> users, TIMValueCallBack<List<TIMFriendResult>> cb) {
        IMStandIn.createFriendGroup(groupNames, users, cb);
    }

    /**
     * Asks the user to be a friend: a user whose profile allows anyone becomes a friend at once (result 0),
     * else the request waits for his answer (result 30539).
     */
    public void addFriend(TIMFriendRequest request, TIMValueCallBack<TIMFriendResult> cb) {
        IMStandIn.addFriend(request, cb);
    }

    /** Deletes friends from the user's list (TIMDelFriendType.TIM_FRIEND_DEL_BOTH: from theirs too). */
    public void deleteFriends(List<String> users, int delFriendType, TIMValueCallBack<List<TIMFriendResult>> cb) {
        IMStandIn.deleteFriends(users, delFriendType, cb);
    }

    /** The friend requests that wait for the user's answer, the latest first. */
    public void getPendencyList(TIMFriendPendencyRequest request, TIMValueCallBack<TIMFriendPendencyResponse> cb) {
        IMStandIn.pendencyList(request, cb);
    }

    /** Answers a friend request: agreed, both become friends; either way the request is gone. */
    public void doResponse(TIMFriendResponse response, TIMValueCallBack<TIMFriendResult> cb) {
        IMStandIn.respond(response, cb);
    }
}
