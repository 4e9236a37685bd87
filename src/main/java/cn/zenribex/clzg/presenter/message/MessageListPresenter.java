/*
 * Builds the one-to-one chat list from the IM SDK's local conversations, loads each peer's
 * profile, sends the finished rows to the view, and then reports which blocked users exist. It
 * also loads @-mention candidate users from the HTTP user service, with paging. getOldMessageList
 * fills three parallel lists (peers, last messages, conversations) that share one index. The
 * profile callback lines profiles up against those lists, and after showing the rows it passes the
 * same models to getBlackList. getAtUserList stores the search keyword in mSearchText, and
 * getUserMoreList reuses it, so a search call must come before any load-more call.
 */
package cn.zenribex.clzg.presenter.message;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import cn.zenribex.clzg.http.HttpServiceFactory;
import cn.zenribex.clzg.model.SharotMessageModel;
import cn.zenribex.clzg.ui.forum.PostShareUserActivity;
import cn.zenribex.common.BasePresenter;
import cn.zenribex.common.http.OnRxHttpResponseListener;
import cn.zenribex.common.http.RxSchedulers;
import cn.zenribex.common.utils.ArrayUtil;
import cn.zenribex.common.utils.StringUtils;
import cn.zenribex.im.model.MemberModel;

import com.aliyun.common.utils.ToastUtil;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.friendship.TIMFriend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 消息列表
 */

public class MessageListPresenter extends BasePresenter<MessageListContract.MessageListView> implements MessageListContract.MessageListPresenter {
    /**
     * Conversation snapshot from the SDK, replaced on every getOldMessageList call and only read
     * inside that method.
     */
    private List<TIMConversation> list;
    /**
     * Last keyword given to getAtUserList; null or empty means load-more sends no nickname filter.
     */
    private String mSearchText;

    public MessageListPresenter(MessageListContract.MessageListView view) {
        super(view);
    }

    @Override
    public void getOldMessageList() {

        // data is filled later, in the profile callback; the other three lists are parallel, so
        // index k in each refers to the same conversation.
        final List<SharotMessageModel> data = new ArrayList<>();
        final List<String> userList = new ArrayList<>();
        final List<TIMMessage> lastMsgList = new ArrayList<>();
        final List<TIMConversation> c2cList = new ArrayList<>();

        list = TIMManager.getInstance().getConversationList();

        for (TIMConversation item : list) {

            // Group and other non-C2C conversations never reach the list or the profile request.
            if (item.getType() != TIMConversationType.C2C) {
                continue;
            }

            //此处过滤系统会话，不显示在消息列表
            if ("kmhome_5827e4c8870ec".equals(item.getPeer())) {
                // The fixed peer's conversation is marked read up to its last message; both
                // callbacks ignore the result, so a failure here is silent.
                item.setReadMessage(item.getLastMsg(), new TIMCallBack() {
                    @Override
                    public void onError(int code, String desc) {

                    }

                    @Override
                    public void onSuccess() {

                    }

                });

                continue;
            }

            //获取消息最后一条记录

            userList.add(item.getPeer());
            c2cList.add(item);
            // lastMsg ends up as item.getLastMsg(), which may be null; one entry is always added
            // per kept conversation so lastMsgList stays aligned with userList and c2cList.
            List<TIMMessage> lastMsgs = new ArrayList<>();
            lastMsgs.add(item.getLastMsg());
            TIMMessage lastMsg ;
            if(!ArrayUtil.isEmpty(lastMsgs)){
                lastMsg=  lastMsgs.get(0);
            }else{
                lastMsg=  null;
            }
            lastMsgList.add(lastMsg);
        }

        //获取用户资料
        TIMFriendshipManager.getInstance().getUsersProfile(userList, false, new TIMValueCallBack<List<TIMUserProfile>>() {
            @Override
            public void onError(int i, String s) {
                // On failure only a log line is written: the view gets no list and getBlackList is
                // never called.
                Log.e("error", "getUsersProfile failed: " + i + " desc" + s);
            }

            @Override
            public void onSuccess(List<TIMUserProfile> timUserProfiles) {
                // Example: userList [a, b, c] with profiles returned as [c, a] gives
                // newUserProfiles [a, c] and profileIndexes [0, 2], so b's conversation is left
                // out.
                List<TIMUserProfile> newUserProfiles = new ArrayList<>();
                List<Integer> profileIndexes = new ArrayList<>();
                // Profiles are put back into userList order so they line up with lastMsgList and
                // c2cList. A peer with no returned profile is dropped, and profileIndexes keeps
                // each kept profile's conversation index.
                for (int i = 0; i < userList.size(); i++) {
                    String userId = userList.get(i);
                    for (int j = 0; j < timUserProfiles.size(); j++) {
                        TIMUserProfile profile = timUserProfiles.get(j);
                        if (TextUtils.equals(userId, profile.getIdentifier())) {
                            newUserProfiles.add(profile);
                            profileIndexes.add(i);
                            break;
                        }
                    }
                }

                // Index i here counts matched profiles; profileIndexes maps it back to the
                // conversation's position in lastMsgList and c2cList.
                for (int i = 0; i < newUserProfiles.size(); i++) {
                    int index = profileIndexes.get(i);
                    SharotMessageModel entity = new SharotMessageModel(newUserProfiles.get(i), lastMsgList.get(index));
                    // The SDK's long unread count is narrowed to int for the row model.
                    entity.setUnreadNum((int) c2cList.get(index).getUnreadMessageNum());
                    data.add(entity);
                }

                // The rows are shown before the blacklist request starts, so the list does not
                // wait on that second round trip.
                view.showOldMessageListView(data);
                getBlackList(data);
            }
        });

    }
    @Override
    public void deleteConversation(String ID, final int position) {
        //从会话列表和消息列表中删除此会话
        TIMManager.getInstance().deleteConversation(TIMConversationType.C2C, ID);
        // The view is told to remove the row at once; the SDK delete result is not checked before
        // this call.
        view.deleteConversationOK(position);
    }

    @Override
    public void getNewMessageList() {
    }

    //获取黑名单的人的个数
    private void getBlackList(final List<SharotMessageModel> messageModels) {
        // Collects one row model per blocked user, reusing the existing chat-row model when that
        // user already has a conversation.
        final List<SharotMessageModel> blackList = new ArrayList<>();
        TIMFriendshipManager.getInstance().getBlackList(new TIMValueCallBack<List<TIMFriend>>() {
            @Override
            public void onSuccess(List<TIMFriend> timFriends) {
                // With no blocked users the view still gets a call, with an empty list.
                if (timFriends.size() < 1) {
                    view.showBlackCount(blackList);
                    return;
                }
                List<String> imgIds = new ArrayList<>();
                for (TIMFriend friend : timFriends) {
                    imgIds.add(friend.getTimUserProfile().getIdentifier());
                }

                TIMFriendshipManager.getInstance().getUsersProfile(imgIds, true, new TIMValueCallBack<List<TIMUserProfile>>() {
                    @Override
                    public void onSuccess(List<TIMUserProfile> timUserProfiles) {
                        for (int i = 0; i < timUserProfiles.size(); i++) {
                            SharotMessageModel sharotMessageModel = null;
                            for (int j = 0; j < messageModels.size(); j++) {
                                // Blocked profiles are matched to chat rows by identifier; a
                                // blocked user with no conversation gets a new model with a null
                                // last message.
                                if (timUserProfiles.get(i).getIdentifier().equals(messageModels.get(j).getUserId())) {
                                    sharotMessageModel = messageModels.get(j);
                                    break;
                                }
                            }
                            if (sharotMessageModel != null) { //是聊天对象
                                blackList.add(sharotMessageModel);
                            } else {
                                SharotMessageModel messageModel = new SharotMessageModel(timUserProfiles.get(i), null);
                                blackList.add(messageModel);
                            }

                            // The view is called once per profile as the list grows, so with three
                            // blocked users it receives the same list at sizes 1, 2 and 3; an
                            // empty profile result causes no call.
                            view.showBlackCount(blackList);
                        }

                    }

                    // Errors in either blacklist request are ignored, so showBlackCount is not
                    // called at all.
                    @Override
                    public void onError(int i, String s) {

                    }
                });
            }

            @Override
            public void onError(int i, String s) {

            }
        });


    }

    /**
     * 获取@用户列表
     *
     * @param searchText 昵称搜索关键字
     */
    public void getAtUserList(String searchText) {
        // Kept so getUserMoreList pages through the same search.
        mSearchText = searchText;
        Map<String, Object> map = new HashMap<>(1);
        // An empty or null keyword sends an empty map, which requests the list with no nickname
        // filter.
        if (!StringUtils.isNullOrEmpty(searchText)) {
            map.put("nickname", searchText);
        }
        view.showProgress(true);
        addTask(HttpServiceFactory.getUserInfoService().getUserList(map).compose(RxSchedulers.normalSchedulers())
                .subscribeWith(new OnRxHttpResponseListener<ArrayList<MemberModel>>() {
                    @Override
                    public void onResponse(ArrayList<MemberModel> member, String msg) {
                        view.showProgress(false);
                        // Only a PostShareUserActivity view receives the users; any other view
                        // just sees progress hidden.
                        if (view instanceof PostShareUserActivity) {
                            ((PostShareUserActivity) view).showUserList(member);
                        }
                    }

                    @Override
                    public void onErrorResponse(String msg, boolean error, int code) {
                        view.showProgress(false);
                        // The cast requires the view to be an Activity.
                        ToastUtil.showToast((Activity) view, msg);
                    }

                }));
    }

    /**
     * 加载更多@用户列表
     *
     * @param id 分页起始id
     */
    public void getUserMoreList(String id) {
        // Pages after the id passed in, keeping the earlier keyword and adding type 2; the result
        // is cast straight to PostShareUserActivity.
        Map<String, Object> map = new HashMap<>(1);
        if (!StringUtils.isNullOrEmpty(mSearchText)) {
            map.put("nickname", mSearchText);
        }
        map.put("id", id);
        map.put("type", 2);
        addTask(HttpServiceFactory.getUserInfoService().getUserList(map).compose(RxSchedulers.normalSchedulers())
                .subscribeWith(new OnRxHttpResponseListener<ArrayList<MemberModel>>() {
                    @Override
                    public void onResponse(ArrayList<MemberModel> member, String msg) {
                        view.showProgress(false);
                        ((PostShareUserActivity) view).showUserMoreList(member);
                    }

                    @Override
                    public void onErrorResponse(String msg, boolean error, int code) {
                        view.showProgress(false);
                        ToastUtil.showToast((Activity) view, msg);
                    }

                }));
    }

}
