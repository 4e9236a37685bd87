/*
 * Adapts a TIMUserProfile to ProfileSummary for friend lists. The constructor wraps the profile in
 * a FriendShipModel, and that model supplies the avatar URL, user type and preferred display name.
 * The raw profile supplies the identifier, the signature and the fallback name. Pinyin, first
 * letter and selection are plain fields that this class stores for callers and never computes
 * itself. A click asks the FriendshipInfo singleton whether the identifier is a friend and opens
 * the friend or stranger page accordingly.
 */
package cn.zenribex.mkm.model;

import android.content.Context;
import android.text.TextUtils;

import cn.zenribex.im.model.FriendShipModel;
import cn.zenribex.mkm.R;
import cn.zenribex.mkm.ui.im.friend.FriendActivity;
import cn.zenribex.mkm.ui.im.friend.StrangerActivity;

import com.tencent.imsdk.TIMUserProfile;

/**
 * 好友
 */

public class FriendProfile implements ProfileSummary {
    private TIMUserProfile profile;
    private String pinyin;
    private String firstLetter;
    private boolean isSelected;
    private FriendShipModel friendShipModel;

    /**
     * The FriendShipModel is built once here; setFriendShipModel later replaces it for the avatar,
     * type and name getters, while profile stays unchanged.
     */
    public FriendProfile(TIMUserProfile profile) {
        this.profile = profile;
        friendShipModel = new FriendShipModel(profile);
    }

    @Override
    public String getAvatarUrl() {
        return friendShipModel.getInfo().getAvatar();
    }

    public int getUserType() {
        return this.friendShipModel.getInfo().getUser_type();
    }

    @Override
    public String getName() {
        // Prefers the model's show name; if that is null or empty, falls back to the IM
        // identifier, so the result is never empty unless the identifier is.
        if (!TextUtils.isEmpty(friendShipModel.getShowName())) {
            return friendShipModel.getShowName();
        }
        return profile.getIdentifier();
    }

    public String getGroupName() {
        return "";
    }

    @Override
    public String getDescription() {
        // Always returns null, so callers that show a description must handle null.
        return null;
    }

    @Override
    public void onClick(Context context) {
        // The friend check runs at click time, so the same profile can open different pages as the
        // friend list changes; both pages receive only the identifier.
        if (FriendshipInfo.getInstance().isFriend(profile.getIdentifier())) {
            FriendActivity.newInstance(context,profile.getIdentifier());
        } else {
            StrangerActivity.newInstance(context,profile.getIdentifier());
        }
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    @Override
    public String getIdentify() {
        return profile.getIdentifier();
    }

    @Override
    public int getAvatarRes() {
        // Fixed local drawable, separate from getAvatarUrl, for cases where no remote avatar is
        // shown.
        return R.drawable.default_user_head;
    }


    public String getRemark() {
        // Despite the method name, returns the profile's self-signature.
        return profile.getSelfSignature();
    }

    public String getFirstLetter() {
        return firstLetter;
    }

    public void setFirstLetter(String firstLetter) {
        this.firstLetter = firstLetter;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public FriendShipModel getFriendShipModel() {
        return friendShipModel;
    }

    public void setFriendShipModel(FriendShipModel friendShipModel) {
        this.friendShipModel = friendShipModel;
    }
}
