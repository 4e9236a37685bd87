/*
 * Wraps the IM SDK's friendship manager: it fetches incoming friend requests together with the
 * requesters' profiles, adds and deletes friends, and offers static helpers for groups, the
 * blacklist and answering requests. Each constructor sets one of three views. Each instance method
 * returns early when its view is null, so a presenter built for one view only runs the methods
 * that serve it. update() receives FriendshipEvent notifications: deletes are mirrored into local
 * data and new requests play a prompt. stop() unregisters the observer.
 */
package cn.zenribex.mkm.ui.presenter;

import android.util.Log;

import cn.zenribex.im.model.MemberModel;
import cn.zenribex.mkm.common.util.AddFriendVoice;
import cn.zenribex.mkm.event.FriendshipEvent;
import cn.zenribex.mkm.model.FriendFuture;
import cn.zenribex.mkm.model.datasources.FriendData;
import cn.zenribex.mkm.model.datasources.MemberData;
import cn.zenribex.mkm.ui.manager.FriendInfoView;
import cn.zenribex.mkm.ui.manager.FriendshipManageView;
import cn.zenribex.mkm.ui.manager.FriendshipMessageView;

import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.friendship.TIMDelFriendType;
import com.tencent.imsdk.friendship.TIMFriendPendencyItem;
import com.tencent.imsdk.friendship.TIMFriendPendencyRequest;
import com.tencent.imsdk.friendship.TIMFriendPendencyResponse;
import com.tencent.imsdk.friendship.TIMFriendRequest;
import com.tencent.imsdk.friendship.TIMFriendResponse;
import com.tencent.imsdk.friendship.TIMFriendResult;
import com.tencent.imsdk.friendship.TIMPendencyType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class FriendshipManagerPresenter implements Observer {

    private static final String TAG = "FriendManagerPresenter";

    /**
     * The page of friend requests; together with index and isEnd, the paging state for searchFriendByName.
     */
    private final int PAGE_SIZE = 20;
    private int index;
    private boolean isEnd;
    private long pendSeq;
    private long decideSeq;
    private long recommendSeq;

    private FriendshipMessageView friendshipMessageView;
    private FriendshipManageView friendshipManageView;
    private FriendInfoView friendInfoView;

    /**
     * Sets only the message view, so getFriendshipMessage and getFriendshipLastMessage work and
     * the other instance methods return at once.
     */
    public FriendshipManagerPresenter(FriendshipMessageView view) {
        this(view, null, null);
    }

    public FriendshipManagerPresenter(FriendInfoView view) {
        this(null, null, view);
    }

    public FriendshipManagerPresenter(FriendshipManageView view) {
        this(null, view, null);
    }

    /**
     * Registers with FriendshipEvent in every constructor form, so update() receives relationship
     * events whichever view is used, until stop().
     */
    public FriendshipManagerPresenter(FriendshipMessageView friendshipMessageView, FriendshipManageView friendshipManageView, FriendInfoView friendInfoView) {
        FriendshipEvent.getInstance().addObserver(this);
        this.friendshipManageView = friendshipManageView;
        this.friendshipMessageView = friendshipMessageView;
        this.friendInfoView = friendInfoView;
    }

    /**
     * 取消注册事件
     */
    public void stop() {
        FriendshipEvent.getInstance().deleteObserver(this);
    }


    /**
     * 获取好友申请(未决)列表
     */
    public void getFriendshipMessage() {
        getPendency(PAGE_SIZE);
    }

    /**
     * 取收到的好友申请(最多 num 条)和申请人的资料(含自定义字段 Tag_Profile_Custom_*)，交给 FriendshipMessageView
     */
    private void getPendency(int num) {
        if (null == friendshipMessageView) return;
        TIMFriendPendencyRequest request = new TIMFriendPendencyRequest();
        // Only requests sent to this user (COME_IN) are fetched, at most num per page.
        request.setTimPendencyGetType(TIMPendencyType.TIM_PENDENCY_COME_IN);
        request.setNumPerPage(num);
        TIMFriendshipManager.getInstance().getPendencyList(request, new TIMValueCallBack<TIMFriendPendencyResponse>() {
            @Override
            public void onError(int i, String s) {
            }

            @Override
            public void onSuccess(TIMFriendPendencyResponse response) {
                final List<TIMFriendPendencyItem> items = response.getItems();
                // The identifiers are collected so that all profiles can be fetched in a single
                // call.
                List<String> users = new ArrayList<>();
                for (TIMFriendPendencyItem item : items) {
                    users.add(item.getIdentifier());
                }
                TIMFriendshipManager.getInstance().getUsersProfile(users, true, new TIMValueCallBack<List<TIMUserProfile>>() {
                    @Override
                    public void onError(int i, String s) {
                    }

                    @Override
                    public void onSuccess(List<TIMUserProfile> profiles) {
                        List<FriendFuture> futures = new ArrayList<>();
                        // Each profile is paired with the first request that has the same
                        // identifier; a profile with no matching request is dropped. The output
                        // follows the profile order, so items [a, b] with profiles [b, a] give
                        // futures [b, a]. If either call fails, the view is not called.
                        for (TIMUserProfile profile : profiles) {
                            for (TIMFriendPendencyItem item : items) {
                                if (item.getIdentifier().equals(profile.getIdentifier())) {
                                    FriendFuture future = new FriendFuture();
                                    future.setMemberModel(new MemberModel(profile));
                                    future.setAddWording(item.getAddWording());
                                    futures.add(future);
                                    break;
                                }
                            }
                        }
                        friendshipMessageView.onGetFriendshipMessage(futures);
                    }
                });
            }
        });
    }

    /**
     * 获取自己的资料
     */
    public void getMyProfile() {
        if (null == friendInfoView) return;
        TIMFriendshipManager.getInstance().getSelfProfile(new TIMValueCallBack<TIMUserProfile>() {
            @Override
            public void onError(int i, String s) {
                //错误码code和错误描述desc，可用于定位请求失败原因
            }

            @Override
            public void onSuccess(TIMUserProfile timUserProfile) {

            }
        });
    }

    /**
     * 搜索好友
     */
    public void searchFriendByName(String name, boolean isRefresh) {
        // When isRefresh is true, index and isEnd are reset before the isEnd check.
        // showUserInfo(null) is reached only when isEnd is still true on a call without refresh.
        if (null == friendInfoView) return;
        if (isRefresh) {
            isEnd = false;
            index = 0;
        }
        if (isEnd) {
            //展示
            friendInfoView.showUserInfo(null);
            return;
        }
    }

    public void searchFriendById(String identify) {
        if (null == friendInfoView) return;
    }

    /**
     * 添加好友
     */
    public void addFriend(String identify, String remark, String group, String reqMsg) {
        if (null == friendshipManageView) return;
        // The remark and group are applied to the new friend, and reqMsg is the wording the other
        // user sees with the request.
        TIMFriendRequest request = new TIMFriendRequest(identify);
        request.setRemark(remark);
        request.setFriendGroup(group);
        request.setAddWording(reqMsg);
        TIMFriendshipManager.getInstance().addFriend(request, new TIMValueCallBack<TIMFriendResult>() {
            @Override
            public void onError(int i, String s) {
            }

            @Override
            public void onSuccess(TIMFriendResult result) {
                // The SDK result is not passed on; the view gets null on success and nothing on
                // error.
                friendshipManageView.onAddFriend(null);
            }
        });
    }


    /**
     * 删除好友
     */
    public void delFriend(String identify) {
        if (null == friendshipManageView) return;
        // Deletes the relationship on both sides. As with addFriend, the view gets null on success
        // and is not told about errors.
        TIMFriendshipManager.getInstance().deleteFriends(Collections.singletonList(identify), TIMDelFriendType.TIM_FRIEND_DEL_BOTH, new TIMValueCallBack<List<TIMFriendResult>>() {
            @Override
            public void onError(int i, String s) {
            }

            @Override
            public void onSuccess(List<TIMFriendResult> results) {
                friendshipManageView.onDelFriend(null);
            }
        });
    }


    /**
     * 创建分组
     *
     * @param group
     */
    public static void createFriendGroup(String group, TIMValueCallBack<List<TIMFriendResult>> back) {
        // Creates the group with an empty member list, so no friend is moved into it.
        TIMFriendshipManager.getInstance().createFriendGroup(Collections.singletonList(group), new ArrayList<>(), back);
    }

    /**
     * 添加好友黑名单
     *
     * @param identitys
     */
    public static void addBlackList(List<String> identitys, TIMValueCallBack<List<TIMFriendResult>> back) {
        // The static helpers need no view and report straight to the caller's callback.
        TIMFriendshipManager.getInstance().addBlackList(identitys, back);
    }

    /**
     * 删除好友黑名单
     */
    public static void delBlackList(List<String> identitys, TIMValueCallBack<List<TIMFriendResult>> back) {
        TIMFriendshipManager.getInstance().deleteBlackList(identitys, back);
    }

    /**
     * 接受好友请求
     */
    public static void acceptFriendRequest(String identity, TIMValueCallBack<TIMFriendResult> back) {
        TIMFriendResponse response = new TIMFriendResponse();
        response.setIdentifier(identity);
        // Accepts the request and adds the requester as a friend in the same response.
        response.setResponseType(TIMFriendResponse.TIM_FRIEND_RESPONSE_AGREE_AND_ADD);
        TIMFriendshipManager.getInstance().doResponse(response, back);
    }

    /**
     * 拒绝好友请求
     */
    public static void refuseFriendRequest(String identity, TIMValueCallBack<TIMFriendResult> back) {
        TIMFriendResponse response = new TIMFriendResponse();
        response.setIdentifier(identity);
        // Declines the request; otherwise it builds the same response as acceptFriendRequest.
        response.setResponseType(TIMFriendResponse.TIM_FRIEND_RESPONSE_REJECT);
        TIMFriendshipManager.getInstance().doResponse(response, back);
    }

    /**
     * 获取最新关系链消息
     */
    public void getFriendshipLastMessage() {
        // Makes the same pending-request query with a page size of one.
        getPendency(1);
    }

    @Override
    public void update(Observable o, Object arg) {
        if (o instanceof FriendshipEvent) {
            FriendshipEvent.NotifyCmd cmd = (FriendshipEvent.NotifyCmd) arg;
            switch (cmd.type) {
                case DEL:
                    // For DEL the event data is a list of user names; delFrindDate uses only the
                    // first.
                    List<String> list = (List<String>) cmd.data;
                    delFrindDate(list);
                    break;
                case ADD_REQ:
                    // A new incoming request only plays the add-friend prompt; the request list is
                    // not reloaded here.
                    AddFriendVoice addFriendVoice=new AddFriendVoice();
                    addFriendVoice.setAddFriendPrompt();
                    break;
                case READ_MSG:
                    Log.d(TAG, "关系链通知已读");
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * The list must hold at least one user name. The name is resolved to a member locally, and the
     * friendship is deleted by member id. Names that are not known locally are ignored.
     */
    private void delFrindDate(List<String> list) {
        if (null == list) return;
        String username = list.get(0);
        MemberModel model = MemberData.getInstance().getMemberByUserName(username);
        if (null != model) {
            FriendData.getInstance().delFriendShip(model.getMember_id());
        }

    }
}
