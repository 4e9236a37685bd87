/*
 * Loads tags page by page for an ITagAllListView, twenty per request, and keeps the last loaded
 * page in mPage. search resets to page 1 and hands results to showData. loadMore asks for the page
 * after mPage, hands results to showMoreData, then takes the page number the server reports. Both
 * show progress before the request and hide it in either callback, and errors go to showError.
 */
package cn.zenribex.clzg.presenter.tag;

import cn.zenribex.clzg.http.HttpServiceFactory;
import cn.zenribex.clzg.model.PageResponse;
import cn.zenribex.clzg.model.TagModel;
import cn.zenribex.common.BasePresenter;
import cn.zenribex.common.http.OnRxHttpResponseListener;
import cn.zenribex.common.http.RxSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class TagAllListPresenter extends BasePresenter<TagAllListContract.ITagAllListView> implements TagAllListContract.ITagAllListPresenter {
    /**
     * Last loaded page: search sets it to 1 before its request, and a loadMore reply later
     * replaces it. A failed loadMore leaves it unchanged, so the next call asks for the same page
     * again.
     */
    private int mPage;

    public TagAllListPresenter(TagAllListContract.ITagAllListView view) {
        super(view);
    }


    @Override
    public void search(String keyword) {
        Map<String, Object> objectMap = new HashMap<>(2);
        mPage = 1;
        if (keyword != null) {
            objectMap.put("keyword", keyword);
        }
        objectMap.put("limit", "20");
        objectMap.put("page", mPage);
        view.showProgress(true);
        addTask(HttpServiceFactory.getTagService().getTagAll(objectMap)
                .compose(RxSchedulers.<PageResponse<ArrayList<TagModel>>>normalSchedulers())
                .subscribeWith(new OnRxHttpResponseListener<PageResponse<ArrayList<TagModel>>>() {
                    @Override
                    public void onResponse(PageResponse<ArrayList<TagModel>> data, String msg) {
                        view.showProgress(false);
                        view.showData(data == null ? null : data.getData());
                    }

                    @Override
                    public void onErrorResponse(String msg, boolean doing, int errorNo) {
                        view.showProgress(false);
                        TagAllListPresenter.this.view.showError(msg);
                    }
                }));
    }

    @Override
    public void loadMore(String keyword) {
        Map<String, Object> tagRequest = new HashMap<>(3);
        if (keyword != null) {
            tagRequest.put("keyword", keyword);
        }
        // Example: after search mPage is 1, so this sends page 2; a reply reporting page 2 moves
        // mPage to 2, and the next call sends 3.
        tagRequest.put("page", mPage + 1);
        tagRequest.put("limit", "20");
        view.showProgress(true);
        addTask(HttpServiceFactory.getTagService().getTagAll(tagRequest)
                .compose(RxSchedulers.<PageResponse<ArrayList<TagModel>>>normalSchedulers())
                .subscribeWith(new OnRxHttpResponseListener<PageResponse<ArrayList<TagModel>>>() {
                    @Override
                    public void onResponse(PageResponse<ArrayList<TagModel>> data, String msg) {
                        view.showProgress(false);
                        view.showMoreData(data == null ? null : data.getData());
                        if (data != null) {
                            // The page number is taken from the reply rather than counted up
                            // locally; a null reply leaves mPage as it was.
                            mPage = data.getPageInfo().getPage();
                        }
                    }

                    @Override
                    public void onErrorResponse(String msg, boolean doing, int errorNo) {
                        view.showProgress(false);
                        TagAllListPresenter.this.view.showError(msg);
                    }
                }));
    }
}
