/*
 * Calls initData from its constructor, so view.init() runs as soon as the presenter is built.
 */
package cn.zenribex.clzg.presenter.page;

import cn.zenribex.common.BasePresenter;

public class MineTagPresenter extends BasePresenter<MineTagContract.IMinePageView> implements MineTagContract.IMinePagePresenter {
    public MineTagPresenter(MineTagContract.IMinePageView view) {
        super(view);
        initData();
    }
    @Override
    public void initData(){
        view.init();
    }
}
