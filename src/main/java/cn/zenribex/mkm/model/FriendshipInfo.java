/*
 * Caches friends' IM profiles by IM identifier in a map that is filled by one asynchronous
 * friend-list fetch, started when the singleton is first built. isFriend reads FriendData and
 * getProfile reads the cache, and the two can disagree: a friend can be confirmed before the fetch
 * succeeds, and getProfile still returns null until then. The map is locked on itself both when
 * the callback fills it and when it is read.
 */
package cn.zenribex.mkm.model;

import cn.zenribex.mkm.model.datasources.FriendData;

import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.friendship.TIMFriend;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 好友关系链：是否为好友以本地好友表(FriendData，登录和刷新通讯录时从 IM 同步)为准；
 * 好友的 IM 资料从 IM 好友列表取来缓存，创建时拉取一次
 */
public class FriendshipInfo {

    /**
     * Created lazily by getInstance, and the constructor starts the fetch, so the first call
     * triggers the only refresh.
     */
    private static FriendshipInfo instance;

    private final Map<String, FriendProfile> friends = new HashMap<>();

    private FriendshipInfo() {
        // The fetch returns before any profiles arrive, and the map stays empty until onSuccess
        // runs.
        refresh();
    }

    public static synchronized FriendshipInfo getInstance() {
        if (instance == null) {
            instance = new FriendshipInfo();
        }
        return instance;
    }

    /**
     * 从 IM 重新拉取好友列表，更新资料缓存
     */
    private void refresh() {
        TIMFriendshipManager.getInstance().getFriendList(new TIMValueCallBack<List<TIMFriend>>() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess(List<TIMFriend> timFriends) {
                synchronized (friends) {
                    // Clearing and refilling under one lock drops entries missing from the new
                    // list, and readers never see a half-built map.
                    friends.clear();
                    for (TIMFriend friend : timFriends) {
                        friends.put(friend.getIdentifier(), new FriendProfile(friend.getTimUserProfile()));
                    }
                }
            }
        });
    }

    /**
     * 是否为好友(按 IM 账号)
     */
    public boolean isFriend(String identify) {
        return FriendData.getInstance().getFriendByUserName(identify) != null;
    }

    /**
     * 好友的资料，不是好友或尚未取到时为 null
     */
    public FriendProfile getProfile(String identify) {
        synchronized (friends) {
            return friends.get(identify);
        }
    }
}
