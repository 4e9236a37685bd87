/*
 * Fetches group data from the Tencent IM SDK and pushes the results to GroupDetailManager, while
 * member lists also go to the GroupMemberManager passed with each call. getGroupInfo makes a
 * single request. getGroupMembers chains two requests: the member list, then the user profiles for
 * those members, joined by user id. Every failure at either step goes to
 * GroupDetailManager.showError with the SDK's message. The joined members are saved through
 * GroupData before they are shown.
 */
package cn.zenribex.mkm.ui.presenter;

import cn.zenribex.im.model.GroupMemberModel;
import cn.zenribex.im.model.MemberModel;
import cn.zenribex.mkm.model.GroupProfile;
import cn.zenribex.mkm.model.datasources.GroupData;
import cn.zenribex.mkm.ui.manager.GroupDetailManager;
import cn.zenribex.mkm.ui.manager.GroupMemberManager;

import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMGroupMemberInfo;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.group.TIMGroupDetailInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 群资料页的逻辑，结果交给 GroupDetailManager
 */
public class GroupDetailPresenter {
    /**
     * Receives every error as well as the group and self-member results; it is set once, in the
     * constructor.
     */
    private GroupDetailManager manager;

    public GroupDetailPresenter(GroupDetailManager manager) {
        this.manager = manager;
    }

    /**
     * 从 IM 取群资料
     */
    public void getGroupInfo(String groupId) {
        // Only one group id is queried, so only the first entry of the result is used.
        TIMGroupManager.getInstance().getGroupInfo(Collections.singletonList(groupId), new TIMValueCallBack<List<TIMGroupDetailInfo>>() {
            @Override
            public void onError(int i, String s) {
                manager.showError(s);
            }

            @Override
            public void onSuccess(List<TIMGroupDetailInfo> infos) {
                // An empty result is reported through showError with an empty message, and
                // showGroupInfo is not called.
                if (infos.isEmpty()) {
                    manager.showError("");
                } else {
                    manager.showGroupInfo(new GroupProfile(infos.get(0)));
                }
            }
        });
    }

    /**
     * 从 IM 取群成员和他们的资料，存到本地后交给 memberManager；自己在群里的资料交给 GroupDetailManager
     */
    public void getGroupMembers(final String groupId, final GroupMemberManager memberManager) {
        TIMGroupManager.getInstance().getGroupMembers(groupId, new TIMValueCallBack<List<TIMGroupMemberInfo>>() {
            @Override
            public void onError(int i, String s) {
                manager.showError(s);
            }

            @Override
            public void onSuccess(final List<TIMGroupMemberInfo> memberInfos) {
                // Collects the member ids in group order so all profiles can be requested in a
                // single call.
                List<String> users = new ArrayList<>();
                for (TIMGroupMemberInfo info : memberInfos) {
                    users.add(info.getUser());
                }
                TIMFriendshipManager.getInstance().getUsersProfile(users, false, new TIMValueCallBack<List<TIMUserProfile>>() {
                    @Override
                    public void onError(int i, String s) {
                        manager.showError(s);
                    }

                    @Override
                    public void onSuccess(List<TIMUserProfile> profiles) {
                        List<GroupMemberModel> members = new ArrayList<>();
                        // Indexing by identifier lets each member find its profile whatever order
                        // the profiles come back in; if an identifier repeats, the last profile
                        // wins.
                        Map<String, TIMUserProfile> profileByUser = new HashMap<>();
                        for (TIMUserProfile profile : profiles) {
                            profileByUser.put(profile.getIdentifier(), profile);
                        }
                        for (TIMGroupMemberInfo info : memberInfos) {
                            TIMUserProfile profile = profileByUser.get(info.getUser());
                            // Members with no returned profile are dropped, so the saved and shown
                            // list can be shorter than the group.
                            if (profile == null) {
                                continue;
                            }
                            GroupMemberModel member = new GroupMemberModel(info, groupId);
                            member.setMemberModel(new MemberModel(profile));
                            members.add(member);
                            // Each member is compared with the current login user, and a match
                            // goes to showSelfMember right away, before the full list reaches
                            // memberManager.
                            if (member.getMember_username().equals(TIMManager.getInstance().getLoginUser())) {
                                manager.showSelfMember(member);
                            }
                        }
                        // Only the members that survived the profile join are saved, and saving
                        // happens before they are shown.
                        GroupData.getInstance().saveGroupMembers(members);
                        memberManager.showGroupMember(members);
                    }
                });
            }
        });
    }
}
