/*
 * Loads and pages the moments of one member, given as member_id, into a FriendCircleManager. The
 * constructor registers the presenter with two event singletons and then runs init, which binds
 * the view and starts the first request, so creating the presenter already hits the network.
 * initData puts posts kept locally as failed sends in front of the server list, while loadMoreData
 * shows its result as is and brackets the request with a loading indicator.
 */
package cn.zenribex.mkm.ui.presenter;

import cn.zenribex.im.event.SystemEvent;
import cn.zenribex.mkm.config.GlobalData;
import cn.zenribex.mkm.event.FriendCircleEvent;
import cn.zenribex.mkm.model.CircleModel;
import cn.zenribex.mkm.model.datasources.CircleData;
import cn.zenribex.mkm.model.datasources.SystemData;
import cn.zenribex.mkm.model.httpresult.BaseJson;
import cn.zenribex.mkm.service.OssService;
import cn.zenribex.mkm.ui.manager.FriendCircleManager;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.xutils.common.Callback;

/**
 * 朋友圈控制
 */
public class SpaceMomentPresenter implements Observer{

    private final String TAG = "FriendCirclePresenter";

    // service
    private OssService ossService;

    //manager
    private FriendCircleManager friendCircleManager;

    //member_id
    private String member_id;

    /**
     * member_id is stored before init is called because initData reads it when it starts the
     * request.
     */
    public SpaceMomentPresenter(FriendCircleManager friendCircleManager,String member_id) {
        this.friendCircleManager = friendCircleManager;
        SystemEvent.getInstance().addObserver(this);
        FriendCircleEvent.getInstance().addObserver(this);
        this.member_id = member_id;
        init();
    }

    public void init(){

        // service
        this.ossService = OssService.getInstance();

        //绑定view启动监听
        friendCircleManager.bindView();

        //加载朋友圈数据
        initData();

    }

    /**
     * 初始化朋友圈数据
     */
    public void initData() {

        // The global message count is refreshed from the "pyq" system count each time the data is
        // reloaded.
        GlobalData.Friend_Circle_Message_Num = SystemData.getInstance().getSystemCount("pyq");

        CircleData.getInstance().getCirclePhoto(member_id, new Callback.CommonCallback<BaseJson<List<CircleModel>>>() {

            // Null unless onSuccess ran; onFinished reads it to decide whether anything is shown.
            List<CircleModel> circleModels;

            @Override
            public void onSuccess(BaseJson<List<CircleModel>> result) {
                this.circleModels = result.getData().getResult();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // Only a non-empty server list is shown, so when the server returns nothing,
                // locally failed posts are not shown either.
                if (this.circleModels != null && this.circleModels.size() > 0) {

                    //获取发送失败的朋友圈信息
                    List<CircleModel> list = CircleData.getInstance().getFriendCircleByFailure();

                    //合并失败数据
                    if (list != null && list.size() > 0) {

                        // A failed post is added only if indexOf finds no equal entry, and each
                        // one goes to index 0. So failures [A, B] give [B, A, ...server posts]:
                        // the last failure ends up first.
                        for (CircleModel circleModel : list) {
                            if (this.circleModels.indexOf(circleModel) == -1) {
                                this.circleModels.add(0, circleModel);
                            }
                        }
                    }

                    //组装
                    friendCircleManager.showFriendCircle(this.circleModels);
                }
            }
        });
    }


    /**
     * 加载更多
     */
    public void loadMoreData(String lastID) {

        // The indicator goes on before the request and goes off in onFinished on every outcome.
        friendCircleManager.showLoading(true);

        CircleData.getInstance().getCirclePhoto(member_id,false,lastID,new Callback.CommonCallback<BaseJson<List<CircleModel>>>() {

            List<CircleModel> circleModels;

            @Override
            public void onSuccess(BaseJson<List<CircleModel>> result) {
                this.circleModels = result.getData().getResult();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // Unlike initData, an empty page is still passed to showFriendCircle, and failed
                // posts are not merged in.
                if (this.circleModels != null) {
                    friendCircleManager.showFriendCircle(this.circleModels);
                }
                friendCircleManager.showLoading(false);
            }
        });

    }

    /**
     * 观察者
     */
    @Override
    public void update(Observable o, Object arg) {
    }
}
