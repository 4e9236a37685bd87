/*
 * Presents a nearby moments screen. The constructor registers the presenter with the SystemEvent
 * and FriendCircleEvent singletons and then calls init, which gets the OssService singleton and
 * binds the manager's view. update is empty, so event notifications change nothing, and no data is
 * loaded here.
 */
package cn.zenribex.mkm.ui.presenter;

import cn.zenribex.im.event.SystemEvent;
import cn.zenribex.mkm.event.FriendCircleEvent;
import cn.zenribex.mkm.service.OssService;
import cn.zenribex.mkm.ui.manager.FriendCircleManager;

import java.util.Observable;
import java.util.Observer;

/**
 * 朋友圈控制
 */
public class NearbyFriendCirclePresenter implements Observer {

    private final String TAG = "FriendCirclePresenter";

    // service
    private OssService ossService;

    //manager
    private FriendCircleManager friendCircleManager;

    public NearbyFriendCirclePresenter(FriendCircleManager friendCircleManager) {
        this.friendCircleManager = friendCircleManager;
        SystemEvent.getInstance().addObserver(this);
        FriendCircleEvent.getInstance().addObserver(this);
        init();
    }


    public void init() {
        // service
        this.ossService = OssService.getInstance();

        //绑定view启动监听
        friendCircleManager.bindView();
    }

    /**
     * 观察者
     */
    @Override
    public void update(Observable o, Object arg) {
    }
}
