/*
 * Receives a list of SDK user profiles to display.
 */
package cn.zenribex.mkm.ui.manager;

import com.tencent.imsdk.TIMUserProfile;

import java.util.List;

public interface FriendInfoView {
    void showUserInfo(List<TIMUserProfile> userInfo);
}
