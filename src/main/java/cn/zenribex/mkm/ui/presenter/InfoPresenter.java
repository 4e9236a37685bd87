/*
 * Drives the article list for one column: the local cache is shown first, then server requests
 * fill, refresh or extend the list. All three requests share ListCallback, which parses the JSON
 * reply, hands the article list to onList and reports request errors through onNetDisconnected.
 * The first page and refreshes are saved locally before reaching addItems, while older pages go
 * straight to loadMore. The location values in GlobalData are sent with each request, with the
 * coordinates turned into strings.
 */
package cn.zenribex.mkm.ui.presenter;

import cn.zenribex.mkm.common.helper.JSONHelper;
import cn.zenribex.mkm.config.GlobalData;
import cn.zenribex.mkm.model.InfoModel;
import cn.zenribex.mkm.model.datasources.InfoData;
import cn.zenribex.mkm.ui.manager.InfoManager;

import java.util.List;

import org.xutils.common.Callback;

/**
 * 资讯栏目列表：先显示本地缓存，再从服务器取最新、更新、更老的文章
 */
public class InfoPresenter {
    private InfoManager manager;

    public InfoPresenter(InfoManager manager) {
        this.manager = manager;
    }

    /**
     * 本地缓存的文章
     */
    public void loadLocalData(String column_id) {
        List<InfoModel.DataBean.DataArrBean> list = InfoData.getInstance().getLocalInfoList(column_id);
        // A missing or empty cache shows nothing and leaves the list for the server call to fill.
        if (list != null && list.size() > 0) {
            manager.addItems(list);
        }
    }

    /**
     * 第一页：取到后替换列表并存入本地
     */
    public void getList(final String column_id) {
        InfoData.getInstance().getList(column_id, GlobalData.UserLocation.mLongitude + "", GlobalData.UserLocation.mLatitude + "",
                GlobalData.UserLocation.province, GlobalData.UserLocation.city, GlobalData.UserLocation.district,
                new ListCallback() {
                    @Override
                    void onList(List<InfoModel.DataBean.DataArrBean> list) {
                        // The page is saved under column_id before it is displayed.
                        InfoData.getInstance().saveOrUpdateList(list, column_id);
                        manager.addItems(list);
                    }
                });
    }

    /**
     * 下拉刷新：取 update_time 以后的文章，与第一页一样替换列表
     */
    public void refershData(final String column_id, int update_time) {
        InfoData.getInstance().getNewestList(column_id, GlobalData.UserLocation.mLongitude + "", GlobalData.UserLocation.mLatitude + "",
                update_time, GlobalData.UserLocation.province, GlobalData.UserLocation.city, GlobalData.UserLocation.district,
                new ListCallback() {
                    @Override
                    void onList(List<InfoModel.DataBean.DataArrBean> list) {
                        InfoData.getInstance().saveOrUpdateList(list, column_id);
                        manager.addItems(list);
                    }

                    @Override
                    public void onFinished() {
                        // Because refreshComplete runs from onFinished, the refresh indicator is
                        // stopped after success, error or cancellation alike.
                        super.onFinished();
                        manager.refreshComplete();
                    }
                });
    }

    /**
     * 上拉加载：取 update_time 以前的文章，接在列表后面
     */
    public void loadMore(String column_id, int update_time) {
        // Older pages send no province, city or district, unlike getList and refershData.
        InfoData.getInstance().getOldList(column_id, GlobalData.UserLocation.mLongitude + "", GlobalData.UserLocation.mLatitude + "",
                update_time, new ListCallback() {
                    @Override
                    void onList(List<InfoModel.DataBean.DataArrBean> list) {
                        manager.loadMore(list);
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        // The onNetDisconnected report is kept, then null is passed to loadMore;
                        // this happens only on error.
                        super.onError(ex, isOnCallback);
                        manager.loadMore(null);
                    }
                });
    }

    /**
     * 服务器回的文章列表在 data.data_arr
     */
    private abstract class ListCallback implements Callback.CommonCallback<String> {
        /**
         * The class is inner rather than static so its default onError can reach the presenter's
         * manager; subclasses only decide where the list goes.
         */
        abstract void onList(List<InfoModel.DataBean.DataArrBean> list);

        @Override
        public void onSuccess(String result) {
            InfoModel infoModel = JSONHelper.getObject(result, InfoModel.class);
            // A reply that does not parse, or that has no data, is dropped: onList is not called
            // and no error is reported.
            if (infoModel != null && infoModel.getData() != null) {
                onList(infoModel.getData().getData_arr());
            }
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            // Every failure, not only a lost connection, is reported as onNetDisconnected.
            manager.onNetDisconnected();
        }

        /**
         * Cancellation and finishing do nothing by default; only refershData overrides onFinished.
         */
        @Override
        public void onCancelled(CancelledException cex) {
        }

        @Override
        public void onFinished() {
        }
    }
}
