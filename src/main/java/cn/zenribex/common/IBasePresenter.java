package cn.zenribex.common;

/**
 * MVP Presenter 基接口：界面销毁时调用 onDestroy，取消未完成的请求。
 */
public interface IBasePresenter {

    void onDestroy();
}
