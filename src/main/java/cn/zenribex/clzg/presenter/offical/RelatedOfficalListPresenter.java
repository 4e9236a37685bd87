/*
 * Loads a given user's related service accounts through the getrelatedOffical endpoint. It pages
 * with the same scheme as the account search presenter: type 1 for the first page and type 2 plus
 * an id for later pages. Each request is built as a map, sent, composed with the common schedulers
 * and registered with addTask. Results go to showList for the first page and to showMoreList for
 * later pages, and the progress indicator is hidden in every callback.
 */
package cn.zenribex.clzg.presenter.offical;

import cn.zenribex.clzg.http.HttpServiceFactory;
import cn.zenribex.common.BasePresenter;
import cn.zenribex.common.http.OnRxHttpResponseListener;
import cn.zenribex.common.http.RxSchedulers;
import cn.zenribex.im.model.RelatedOffical;

import java.util.HashMap;
import java.util.List;

/**
 * @描述 有用服号列表
 */
public class RelatedOfficalListPresenter extends BasePresenter<RelatedOfficalListContract.IRelatedOfficalList>
        implements RelatedOfficalListContract.IRelatedOfficalListPresenter
{

    public RelatedOfficalListPresenter(RelatedOfficalListContract.IRelatedOfficalList iRelatedOfficalList)
    {
        super(iRelatedOfficalList);
    }

    @Override
    public void getList(String uid)
    {
        HashMap<String, Object> params = new HashMap<>();
        params.put("type","1");
        // The uid is sent on both the first-page and the next-page request, so the server receives
        // the user on every call.
        params.put("uid", uid);
        addTask(HttpServiceFactory.getUserInfoService().getrelatedOffical(params)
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
                        view.showProgress(false);
                        view.showMoreError(head);

                    }
                }));
    }

    @Override
    public void getMoreList(String uid, int id)
    {
        HashMap<String, Object> params = new HashMap<>();
        params.put("type","2");
        params.put("uid", uid);
        // The next page is identified by type 2 plus the id passed by the caller, sent alongside
        // the same uid.
        params.put("id", id);
        addTask(HttpServiceFactory.getUserInfoService().getrelatedOffical(params)
                .compose(RxSchedulers.normalSchedulers())
                .subscribeWith(new OnRxHttpResponseListener<List<RelatedOffical>>()
                {
                    @Override
                    public void onResponse(List<RelatedOffical> result, String msg)
                    {
                        view.showProgress(false);
                        // Next-page results are handed to showMoreList, so the view can append
                        // them instead of replacing the first page.
                        view.showMoreList(result);
                    }

                    @Override
                    public void onErrorResponse(String head, boolean msg, int ret)
                    {
                        view.showProgress(false);

                    }
                }));
    }

    @Override
    public void search(String keyword)
    {

    }
}
