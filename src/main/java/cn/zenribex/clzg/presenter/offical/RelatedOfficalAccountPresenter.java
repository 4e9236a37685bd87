/*
 * Loads, pages and searches the related service account list through the user-info service's
 * getOfficalAccount endpoint and hands each result to the bound view. All three requests follow
 * the same path: build a parameter map, send it, apply the common scheduler transformer, subscribe
 * with a response listener, and register the subscription through addTask. A first load or a
 * search uses type 1 and reports through showList and showError. A later page uses type 2 with an
 * id and reports through showMoreList and showMoreError, so the view can tell a replacement list
 * from an appended one.
 */
package cn.zenribex.clzg.presenter.offical;

import android.util.Log;

import cn.zenribex.clzg.http.HttpServiceFactory;
import cn.zenribex.common.BasePresenter;
import cn.zenribex.common.http.OnRxHttpResponseListener;
import cn.zenribex.common.http.RxSchedulers;
import cn.zenribex.im.model.RelatedOffical;

import java.util.HashMap;
import java.util.List;

/**
 * @描述 搜索相关有用服号 的presenter
 */
public class RelatedOfficalAccountPresenter extends BasePresenter<RelatedOfficalListContract.IRelatedOfficalList>
        implements RelatedOfficalListContract.IRelatedOfficalListPresenter
{

    /**
     * The view goes to the base presenter, which exposes it as the view field that every callback
     * below uses.
     */
    public RelatedOfficalAccountPresenter(RelatedOfficalListContract.IRelatedOfficalList iRelatedOfficalList)
    {
        super(iRelatedOfficalList);
    }

    @Override
    public void getList(String uid)
    {
        HashMap<String, Object> params = new HashMap<>();
        params.put("type","1");
        addTask(HttpServiceFactory.getUserInfoService().getOfficalAccount(params)
                .compose(RxSchedulers.normalSchedulers())
                .subscribeWith(new OnRxHttpResponseListener<List<RelatedOffical>>()
                {
                    @Override
                    public void onResponse(List<RelatedOffical> result, String msg)
                    {
                        view.showProgress(false);
                        view.showList(result);
                    }

                    @Override
                    public void onErrorResponse(String head, boolean msg, int ret)
                    {
                        // Errors hide the progress indicator and show the failure's message.
                        view.showProgress(false);
                        view.showError(head);
                    }
                }));
    }

    @Override
    public void getMoreList(String uid, int id)
    {
        // Type 2 together with the caller's id marks a follow-up page request, as opposed to the
        // type 1 first-page request in getList.
        HashMap<String, Object> params = new HashMap<>();
        params.put("type","2");
        params.put("id", id);
        addTask(HttpServiceFactory.getUserInfoService().getOfficalAccount(params)
                .compose(RxSchedulers.normalSchedulers())
                .subscribeWith(new OnRxHttpResponseListener<List<RelatedOffical>>()
                {
                    @Override
                    public void onResponse(List<RelatedOffical> result, String msg)
                    {
                        view.showProgress(false);
                        view.showMoreList(result);
                    }

                    @Override
                    public void onErrorResponse(String head, boolean msg, int ret)
                    {
                        // A failed page goes to showMoreError rather than showError, which keeps
                        // first-load errors and paging errors apart for the view.
                        view.showProgress(false);
                        view.showMoreError(head);
                    }
                }));
    }

    @Override
    public void search(String keyword)
    {
        HashMap<String, Object> params = new HashMap<>();
        params.put("type","1");
        // A search is a first-page request (type 1) narrowed by kw, so its results replace the
        // list through showList, just as getList's do.
        params.put("kw", keyword);
        addTask(HttpServiceFactory.getUserInfoService().getOfficalAccount(params)
                .compose(RxSchedulers.normalSchedulers())
                .subscribeWith(new OnRxHttpResponseListener<List<RelatedOffical>>()
                {
                    @Override
                    public void onResponse(List<RelatedOffical> result, String msg)
                    {
                        // The null check guards only the log call; showList still receives the
                        // result even when it is null.
                        if (result != null)
                        {
                            Log.e("TAG", result.toString());
                        }
                        view.showProgress(false);
                        view.showList(result);
                    }

                    @Override
                    public void onErrorResponse(String head, boolean msg, int ret)
                    {
                        view.showProgress(false);
                        view.showError(head);
                    }
                }));
    }
}
