package cn.zenribex.common;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Presenter 基类：持有 View，并把每个请求的 Disposable 登记下来，onDestroy 时统一取消。
 */
public class BasePresenter<V extends IBaseView> implements IBasePresenter {

    protected V view;

    private final CompositeDisposable mTasks = new CompositeDisposable();

    public BasePresenter(V view) {
        this.view = view;
    }

    /**
     * 登记一个请求，界面销毁时取消
     */
    protected void addTask(Disposable disposable) {
        if (disposable != null) {
            mTasks.add(disposable);
        }
    }

    /**
     * 取消并移除一个请求
     */
    protected void cancelTask(Disposable disposable) {
        if (disposable != null) {
            mTasks.remove(disposable);
        }
    }

    @Override
    public void onDestroy() {
        mTasks.clear();
    }
}
