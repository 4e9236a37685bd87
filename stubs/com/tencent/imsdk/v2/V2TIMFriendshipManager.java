// Stand-in for the Tencent IM SDK (com.tencent.imsdk:imsdk, whose native core libImSDK.so needs Android's
// libandroid/liblog and cannot load on the JVM): part of a small in-process IM (see com.tencent.imsdk.IMStandIn).
package com.tencent.imsdk.v2;

import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.friendship.TIMFriend;

import java.util.ArrayList;
import java.util.List;

/** Friend calls of the V2 API. */
public class V2TIMFriendshipManager {
    V2TIMFriendshipManager() {
    }

    public void getFriendList(V2TIMValueCallback<List<V2TIMFriendInfo>> callback) {
        TIMFriendshipManager.getInstance().getFriendList(new TIMValueCallBack<List<TIMFriend>>() {
            @Override
            public void onError(int code, String desc) {
                callback.onError(code, desc);
            }

            @Override
            public void onSuccess(List<TIMFriend> friends) {
                List<V2TIMFriendInfo> result = new ArrayList<>();
                for (TIMFriend f : friends) {
                    // Only the id, nickname and face URL are filled in this stub; the SDK's
                    // V2TIMUserFullInfo carries the whole profile, such as signature, gender and
                    // role.
                    V2TIMUserFullInfo info = new V2TIMUserFullInfo();
                    info.userID = f.getIdentifier();
                    info.nickname = f.getTimUserProfile().getNickName();
                    info.faceUrl = f.getTimUserProfile().getFaceUrl();
                    result.add(new V2TIMFriendInfo(f.getIdentifier(), info));
                }
                callback.onSuccess(result);
            }
        });
    }
}
