/*
 * Contract for the bill list screen. The first page and later pages come back through separate
 * show and error methods, so the view can replace or append the list and report errors in the
 * right place.
 */
package cn.zenribex.mkm.presenter.bill;

import cn.zenribex.clzg.model.BillListResult;
import cn.zenribex.common.IBasePresenter;
import cn.zenribex.common.IBaseView;

/**
 * 账单列表：第一页与加载更多
 */
public class BillListContract {
    public interface IBillListView extends IBaseView {
        void showList(BillListResult content);

        void showMoreList(BillListResult content);

        void showError(String msg);

        void showMoreListError(String msg);
    }

    public interface IBillListPresenter extends IBasePresenter {
        void getList(String uid);

        /**
         * lastId：已加载的最后一条账单，从它之后取
         */
        void getMoreList(String uid, String lastId);
    }
}
