/*
 * Keeps the contact list in step with the IM friend list. The list is shown from the local
 * FriendData cache, then refreshed by fetching friends from the IM SDK, saving them and showing
 * the cache again. FriendshipEvent notifications drive further refreshes or request-badge updates
 * until stop() is called.
 */
package cn.zenribex.mkm.ui.presenter;

import cn.zenribex.im.model.FriendShipModel;
import cn.zenribex.mkm.common.util.DataUtils;
import cn.zenribex.mkm.event.FriendshipEvent;
import cn.zenribex.mkm.model.datasources.FriendData;
import cn.zenribex.mkm.ui.manager.ContactManager;

import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.friendship.TIMFriend;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * 通讯录逻辑层
 */
public class ContactPresenter implements Observer {
    private final String TAG = "ContactPresenter";
    private ContactManager contactManager;

    public ContactPresenter(ContactManager contactManager) {
        this.contactManager = contactManager;
        // Registered with the shared FriendshipEvent until stop().
        FriendshipEvent.getInstance().addObserver(this);
    }

    /**
     * 取消注册事件
     */
    public void stop() {
        FriendshipEvent.getInstance().deleteObserver(this);
    }

    /**
     * Cache first so the list appears at once, then the network fetch redraws it when it returns.
     */
    public void RefreshViewData() {
        getFrinedsDb();
        getFrinedsHttp();
    }


    public void getFrinedsDb() {
        List<FriendShipModel> friendes = FriendData.getInstance().getFriendes();
        // An empty or missing cache leaves the view as it was instead of clearing it.
        if (friendes != null && friendes.size() > 0) {
            contactManager.showFriendes(DataUtils.refacingFriendData(friendes));
        }
    }

    /**
     * 拉取腾讯云好友列表，保存后刷新本地数据
     */
    public void getFrinedsHttp() {
        // On error nothing happens, so the list keeps showing whatever was cached.
        TIMFriendshipManager.getInstance().getFriendList(new TIMValueCallBack<List<TIMFriend>>() {
            @Override
            public void onError(int i, String s) {
            }

            @Override
            public void onSuccess(List<TIMFriend> timFriends) {
                List<FriendShipModel> friendShips = new ArrayList<>();
                for (TIMFriend friend : timFriends) {
                    friendShips.add(new FriendShipModel(friend.getTimUserProfile()));
                }
                // The fetched friends are saved and then re-read through getFrinedsDb, so the
                // screen always shows data from the cache.
                FriendData.getInstance().saveFriendShip(friendShips);
                getFrinedsDb();
            }
        });
    }

    @Override
    public void update(Observable o, Object arg) {
        if (o instanceof FriendshipEvent) {
            FriendshipEvent.NotifyCmd cmd = (FriendshipEvent.NotifyCmd) arg;
            // Request and read events only update the friendship-request indicator, ADD and DEL
            // refetch from the server, and REFRESH does both cache and server loads.
            switch (cmd.type) {
                case ADD_REQ:
                    contactManager.updateFriendshipMessage();
                    break;
                case READ_MSG:
                    contactManager.updateFriendshipMessage();
                    break;
                case ADD:
                    getFrinedsHttp();
                    break;
                case DEL:
                    getFrinedsHttp();
                    break;
                case REFRESH:
                    RefreshViewData();
                    break;
                default:
                    break;
            }

        }
    }
}
