/*
 * Answers login questions: whether an access token is stored, and whether a member id or a
 * MemberModel belongs to the current member.
 */
package cn.zenribex.clzg.utils;

import android.text.TextUtils;

import cn.zenribex.clzg.ShareClzgPreferences;
import cn.zenribex.im.model.MemberModel;

/**
 * 登录状态
 */
public class LoginStatusUtil {

    /**
     * 已登录：保存了 access_token
     */
    public static boolean isLogin() {
        ShareClzgPreferences preferences = ShareClzgPreferences.getInstance();
        // Only the token is checked; member data is not consulted.
        return preferences != null && !TextUtils.isEmpty(preferences.getAccessToken());
    }

    /**
     * memberId 是否是当前登录的用户
     */
    public static boolean isMyself(String memberId) {
        String myId = MemberModel.getInstance().getMember_id();
        // An empty memberId never counts as the current member, even when the current member id is
        // empty too.
        return !TextUtils.isEmpty(memberId) && memberId.equals(myId);
    }

    public static boolean isMyself(MemberModel memberModel) {
        return memberModel != null && isMyself(memberModel.getMember_id());
    }
}
