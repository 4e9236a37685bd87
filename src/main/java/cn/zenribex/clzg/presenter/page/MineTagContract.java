/*
 * Pairs a view exposing init with a presenter exposing initData.
 */
package cn.zenribex.clzg.presenter.page;

import cn.zenribex.common.IBaseView;

public class MineTagContract {

    public interface IMinePageView extends IBaseView {
        void init();
    }

    public interface IMinePagePresenter {
        void initData();
    }
}
