/*
 * Presenter for the bill detail screen; it only ties itself to the view through the base
 * presenter.
 */
package cn.zenribex.mkm.presenter.bill;

import cn.zenribex.common.BasePresenter;

/**
 * 账单详情：账单随页面传入，这里只管页面关闭时取消请求
 */
public class BillDetailPresenter extends BasePresenter<BillDetailContract.IBillDetailView>
        implements BillDetailContract.IBillDetailPresenter {

    public BillDetailPresenter(BillDetailContract.IBillDetailView view) {
        super(view);
    }
}
