/*
 * Fetches a user's auth post list through the getAuthData endpoint and pushes the results straight
 * to an AuthFragment rather than to the base presenter's view. getAuthData requests the first page
 * with type 1, and getMoreList requests a later page with type 2 and an id. Both register their
 * subscriptions with addTask. On failure, both show a toast built from the fragment's context and
 * hide the fragment's progress indicator.
 */
package cn.zenribex.clzg.presenter.page;

import cn.zenribex.clzg.http.HttpServiceFactory;
import cn.zenribex.clzg.model.MainPostModel;
import cn.zenribex.clzg.ui.page.AuthFragment;
import cn.zenribex.common.BasePresenter;
import cn.zenribex.common.IBaseView;
import cn.zenribex.common.http.OnRxHttpResponseListener;
import cn.zenribex.common.http.RxSchedulers;

import com.aliyun.common.utils.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AuthPresenter extends BasePresenter
{
    /**
     * Kept alongside the view given to the base class because every callback calls fragment
     * methods such as showData, showMorePostList and getContext directly.
     */
    private AuthFragment contexts;

    /**
     * The fragment and the IBaseView are separate arguments; only iBaseView is handed to the base
     * presenter.
     */
    public AuthPresenter(AuthFragment mineFragment, IBaseView iBaseView)
    {
        super(iBaseView);
        this.contexts = mineFragment;
    }
    public void getAuthData(String uid)
    {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", uid);
        params.put("type", "1");

        addTask(HttpServiceFactory.getUserInfoService().getAuthData(params)
                .compose(RxSchedulers.normalSchedulers())
                .subscribeWith(new OnRxHttpResponseListener<List<MainPostModel>>()
                {
                    @Override
                    public void onResponse(List<MainPostModel> result, String msg)
                    {
                        // The progress indicator is not hidden here, unlike getMoreList.
                        contexts.showData(result);
                    }

                    @Override
                    public void onErrorResponse(String head, boolean msg, int ret)
                    {
                        // The failure text is shown as a toast on the fragment's context before
                        // the indicator is hidden.
                        ToastUtil.showToast(contexts.getContext(), head);
                        contexts.showProgress(false);
                    }
                }));

    }

    public void getMoreList(String uid, long id)
    {
        HashMap<String, Object> params = new HashMap<>();
        params.put("uid", uid);
        // The id is a long here, and together with type 2 it selects the page that follows the
        // first one.
        params.put("id", id);
        params.put("type", 2);
        addTask(HttpServiceFactory.getUserInfoService().getAuthData(params)
                .compose(RxSchedulers.normalSchedulers())
                .subscribeWith(new OnRxHttpResponseListener<List<MainPostModel>>()
                {
                    @Override
                    public void onResponse(List<MainPostModel> result, String msg)
                    {
                        // Results are appended through showMorePostList before the indicator is
                        // hidden.
                        contexts.showMorePostList(result);
                        contexts.showProgress(false);
                    }

                    @Override
                    public void onErrorResponse(String head, boolean msg, int ret)
                    {
                        ToastUtil.showToast(contexts.getContext(), head);
                        contexts.showProgress(false);
                    }
                }));
    }
}
