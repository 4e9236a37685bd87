package cn.zenribex.common;

/**
 * MVP 视图基接口：各 Contract 的 View 接口继承它，Presenter 通过它显示/隐藏加载进度。
 */
public interface IBaseView {

    /**
     * 显示或隐藏加载进度
     */
    void showProgress(boolean show);
}
