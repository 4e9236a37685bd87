/*
 * Runs one chat screen. It binds to a single IM conversation and fills in the peer's title, member
 * info and public-account menu. It also pages message history into the ChatManager, sends
 * messages, keeps drafts and files favourites on the server. The constructor picks the
 * conversation and starts the title lookup. start() registers with MessageEvent and RefreshEvent
 * and loads the newest page; stop() unregisters. Sent messages are pushed through MessageEvent at
 * once, so update() is the path by which both sent and received messages reach the view and are
 * marked read.
 */
package cn.zenribex.mkm.ui.presenter;

import android.util.Log;

import cn.zenribex.im.model.FriendShipModel;
import cn.zenribex.mkm.event.MessageEvent;
import cn.zenribex.mkm.event.RefreshEvent;
import cn.zenribex.mkm.model.FriendProfile;
import cn.zenribex.mkm.model.FriendshipInfo;
import cn.zenribex.mkm.model.GroupInfo;
import cn.zenribex.mkm.model.GroupProfile;
import cn.zenribex.mkm.model.PubNumMenuModel;
import cn.zenribex.mkm.model.datasources.CircleData;
import cn.zenribex.mkm.model.datasources.FriendData;
import cn.zenribex.mkm.model.datasources.PubNumData;
import cn.zenribex.mkm.model.httpresult.BaseJson;
import cn.zenribex.mkm.ui.manager.ChatManager;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.message.TIMMessageDraft;

import java.util.Collections;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.xutils.common.Callback;

/**
 * 聊天功能的逻辑层
 */
public class ChatPresenter implements Observer {
    private static final String TAG = "ChatPresenter";
    private TIMConversation conversation;
    private ChatManager manager;
    /**
     * Guards getMessage against overlapping fetches; set before the SDK call and cleared in both
     * onError and onSuccess, so a call made while a fetch is in flight is dropped rather than
     * queued.
     */
    private boolean isGetingMessage = false;
    /**
     * Page size for every history fetch: each getMessage call asks the SDK for at most 20
     * messages.
     */
    private final int LAST_MESSAGE_NUM = 20;


    /**
     * The conversation is resolved first because the later lookups and all other methods use it.
     * C2C peers go to the friend lookup; every other type is treated as a group id.
     */
    public ChatPresenter(ChatManager manager, String peer, TIMConversationType type) {
        this.manager = manager;
        conversation = TIMManager.getInstance().getConversation(type, peer);
        if (type == TIMConversationType.C2C)
            getFriendInfo(peer);
        else
            getGroupInfo(peer);
    }

    /**
     * Reads the cached profile first. Only when it is missing does it fall back to the IM SDK
     * profile call, whose result is also saved into FriendData so the next open finds it locally.
     */
    public void getFriendInfo(String peer) {
        FriendProfile friendProfile = FriendshipInfo.getInstance().getProfile(peer);
        if (friendProfile != null) {
            manager.setTitle(friendProfile.getName());
            manager.initMember(friendProfile.getFriendShipModel().getInfo());
            // User type 1 marks a public account, whose menu is then loaded; other cached users
            // get no initPubNum call on this path.
            if (friendProfile.getUserType() == 1) {
                getPubNum(friendProfile.getFriendShipModel().getFriend_id());
            }
        } else {
            // The request holds only the peer, so at most one profile comes back; on error the
            // title and member info are simply left unset.
            TIMFriendshipManager.getInstance().getUsersProfile(Collections.singletonList(peer), false, new TIMValueCallBack<List<TIMUserProfile>>() {
                @Override
                public void onError(int i, String s) {

                }

                @Override
                public void onSuccess(List<TIMUserProfile> timUserProfiles) {
                    if (timUserProfiles != null && timUserProfiles.size() > 0) {
                        FriendShipModel model = new FriendShipModel(timUserProfiles.get(0));
                        FriendData.getInstance().saveFriendShip(Collections.singletonList(model));
                        manager.setTitle(model.getShowName());
                        manager.initMember(model.getInfo());
                        // Unlike the cached path, a non-public-account profile fetched here clears
                        // the menu with initPubNum(null).
                        if (model.getInfo().getUser_type() == 1) {//如果是公众号类型
                            getPubNum(model.getFriend_id());
                        } else {
                            manager.initPubNum(null);
                        }
                    }

                }
            });
        }
    }

    public void getGroupInfo(String peer) {
        // Only the "Private" group category is searched; a group missing from that cache shows
        // nothing.
        GroupProfile groupProfile = GroupInfo.getInstance().getGroupProfile("Private",peer);
        if(groupProfile!=null){
            manager.initGroup(groupProfile);
        }
    }

    /**
     * Two-phase load: a non-empty cached menu is shown at once, then the server is asked anyway.
     * The server result is always saved when non-empty, but it is pushed to the view only when the
     * cache lookup returned null; otherwise the new menu is just kept for the next open.
     */
    public void getPubNum(String member_id) {
        List<PubNumMenuModel> list = PubNumData.getInstance().getPubNumMenu(member_id, "0");
        if (list != null && list.size() > 0) {
            manager.initPubNum(list);
        }
        PubNumData.getInstance().getPubNumMenu(member_id, new Callback.CommonCallback<BaseJson<List<PubNumMenuModel>>>() {
            // Carries the server result from onSuccess to onFinished; it stays null after an error
            // or cancel, so onFinished then saves and shows nothing.
            List<PubNumMenuModel> pubNumMenuModels;
            @Override
            public void onSuccess(BaseJson<List<PubNumMenuModel>> result) {
                pubNumMenuModels=result.getData().getResult();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                  if(pubNumMenuModels!=null&&pubNumMenuModels.size()>0){
                      PubNumData.getInstance().savePubNumMenu(pubNumMenuModels,member_id);
                      if(list==null) manager.initPubNum(pubNumMenuModels);
                  }
            }
        });
    }

    /**
     * 开始聊天
     */
    public void start() {
        // Observers are registered before the first fetch so new messages arriving during loading
        // still reach update().
        MessageEvent.getInstance().addObserver(this);
        RefreshEvent.getInstance().addObserver(this);
        // A null anchor asks for the newest page.
        getMessage(null);
        if(conversation.hasDraft()){
            manager.showDraft(conversation.getDraft());
        }
    }

    /**
     * 停止聊天
     */
    public void stop() {
        // Without this call the shared events keep a reference to this presenter and keep driving
        // its manager after the screen is gone.
        MessageEvent.getInstance().deleteObserver(this);
        RefreshEvent.getInstance().deleteObserver(this);
    }

    /**
     * 获取聊天会话
     *
     * @return
     */
    public TIMConversation getConversation() {
        return conversation;
    }

    /**
     * 发送消息
     *
     * @param message
     */
    public void sendMessage(final TIMMessage message) {
        // Optimistic send: the message is posted to MessageEvent before the server answers, so the
        // chat and the conversation list show it immediately. On success a null event follows,
        // which update() turns into a view refresh plus mark-as-read; on failure the manager gets
        // the code, text and original message.
        conversation.sendMessage(message, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int i, String s) {
                Log.i("发送错误", i + "<>" + s);
                manager.onSendMessageFail(i, s, message);
            }

            @Override
            public void onSuccess(TIMMessage timMessage) {
                MessageEvent.getInstance().onNewMessage(null);
            }
        });
        MessageEvent.getInstance().onNewMessage(message);
    }

    /**
     * 发送在线消息
     * @param message
     */
    public void sendOnlineMessage(final TIMMessage message){
        // Online messages are not posted to MessageEvent, so they never appear in the local view;
        // only failures are reported.
        conversation.sendOnlineMessage(message, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int i, String s) {
                manager.onSendMessageFail(i, s, message);
            }

            @Override
            public void onSuccess(TIMMessage timMessage) {

            }
        });
    }

    /**
     * 消息变更通知
     *
     * @param observable
     * @param data
     */
    @Override
    public void update(Observable observable, Object data) {
        // A null payload is the post-send signal from sendMessage and is passed to the view as is.
        // A non-null message is shown only if both peer and type match this conversation, so a
        // group whose id equals a C2C peer id does not leak into the chat.
        if (observable instanceof MessageEvent) {//有消息新增
            TIMMessage message = (TIMMessage) data;
            if (message == null) {
                manager.showMessage(message);
                readMessages();
            } else if (conversation != null && message != null && message.getConversation() != null
                    && message.getConversation().getPeer() != null && conversation.getPeer() != null
                    && message.getConversation().getPeer().equals(conversation.getPeer())
                    && message.getConversation().getType() == conversation.getType()) {
                manager.showMessage(message);
                readMessages();
            }
        } else if (observable instanceof RefreshEvent) {//有消息更新
            // A refresh discards everything shown and reloads only the newest page, so older pages
            // loaded earlier must be paged in again.
            manager.clearAllMessage();
            getMessage(null);
        }
    }

    /**
     * 获取消息
     *
     * @param message
     */
    public void getMessage(TIMMessage message) {
        // The message argument is the anchor for paging: null loads the latest 20, and passing the
        // oldest shown message loads the 20 before it.
        if (!isGetingMessage) {
            isGetingMessage = true;
            conversation.getMessage(LAST_MESSAGE_NUM, message, new TIMValueCallBack<List<TIMMessage>>() {
                @Override
                public void onError(int i, String s) {
                    isGetingMessage = false;
                    Log.e(TAG, "get message error" + s);
                }

                @Override
                public void onSuccess(List<TIMMessage> timMessages) {
                    isGetingMessage = false;
                    manager.showMessage(timMessages);
                }
            });
        }
    }


    /**
     * 设置会话中的所有消息为已读状态
     */
    public void readMessages() {
        // A null message marks the whole conversation read; the outcome is ignored in both
        // callbacks.
        conversation.setReadMessage(null, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess() {
            }
        });
    }

    /**
     * 保存当前草稿
     *
     * @param message
     */
    public void saveDraft(TIMMessage message) {
        // Clearing first means a null or element-less message leaves the conversation with no
        // draft. Otherwise every element is copied into a new draft in order.
        conversation.setDraft(null);
        if (message != null && message.getElementCount() > 0) {
            TIMMessageDraft draft = new TIMMessageDraft();
            for (int index = 0; index < message.getElementCount(); ++index) {
                draft.addElem(message.getElement(index));
            }
            conversation.setDraft(draft);
        }
    }

    /**
     * Reports a fixed success or failure text to the manager; a cancelled request reports nothing.
     */
    public void collectText(String memberId,String text) {
        CircleData.getInstance().collectText(memberId, text, new Callback.CommonCallback<BaseJson<String>>() {
            @Override
            public void onSuccess(BaseJson<String> result) {
                manager.collectResult("收藏成功");
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                manager.collectResult("收藏失败");
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * Same reporting as collectText, for an image URL.
     */
    public void collectImg(String memberId,String url) {
        CircleData.getInstance().collectImg(memberId,url, new Callback.CommonCallback<BaseJson<String>>() {
            @Override
            public void onSuccess(BaseJson<String> result) {
                manager.collectResult("收藏成功");
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                manager.collectResult("收藏失败");
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * Same reporting as collectText, for a video given by its thumbnail and URL.
     */
    public void collectVideo(String memberId, String thumb, String url) {
        CircleData.getInstance().collectVideo(memberId,thumb,url, new Callback.CommonCallback<BaseJson<String>>() {
            @Override
            public void onSuccess(BaseJson<String> result) {
                manager.collectResult("收藏成功");
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                manager.collectResult("收藏失败");
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * Same reporting as collectText, for a voice clip URL.
     */
    public void collectVoice(String memberId, String url) {
        CircleData.getInstance().collectVoice(memberId,url, new Callback.CommonCallback<BaseJson<String>>() {
            @Override
            public void onSuccess(BaseJson<String> result) {
                manager.collectResult("收藏成功");
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                manager.collectResult("收藏失败");
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * Same reporting as collectText, for a link with thumbnail and title.
     */
    public void collectURL(String memberId, String thumb, String title, String url) {
        CircleData.getInstance().collectURL(memberId,thumb,title,url, new Callback.CommonCallback<BaseJson<String>>() {
            @Override
            public void onSuccess(BaseJson<String> result) {
                manager.collectResult("收藏成功");
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                manager.collectResult("收藏失败");
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
            }
        });
    }
}
