/*
 * Callbacks for a paged item list: loadMore and addItems both take item batches, alongside
 * loading, refresh-complete, click, weather and offline signals.
 */
package cn.zenribex.mkm.ui.manager;

import cn.zenribex.mkm.model.InfoModel;

import java.util.List;

/**
 * 数据处理中心
 */
public interface InfoManager {

    void showLoading(boolean value);

    void loadMore(List<InfoModel.DataBean.DataArrBean> items);

    void refreshComplete();

    void addItems(List<InfoModel.DataBean.DataArrBean> items);

    void clickItem(String url);

    void refreshWeather();

    void onNetDisconnected();
}
