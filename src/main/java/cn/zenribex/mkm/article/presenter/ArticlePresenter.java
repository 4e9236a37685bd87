/*
 * Shows the article categories cache-first. The categories stored in the local database are read
 * on an io thread and shown. A request for the member's categories then follows, and a non-empty
 * server list replaces the stored ones before being shown too. Network failures reach
 * view.showError.
 */
package cn.zenribex.mkm.article.presenter;

import cn.zenribex.common.BasePresenter;
import cn.zenribex.common.http.OnRxHttpResponseListener;
import cn.zenribex.common.model.HttpResponse;
import cn.zenribex.common.utils.ArrayUtil;
import cn.zenribex.mkm.article.db.DaoHelper;
import cn.zenribex.mkm.article.http.ArticleServiceFactory;
import cn.zenribex.mkm.article.model.ArticleCatModel;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ArticlePresenter extends BasePresenter<ArticleContract.IArticleView>
        implements ArticleContract.IArticlePresenter {

    public ArticlePresenter(ArticleContract.IArticleView view) {
        super(view);
    }

    /**
     * The view's showData is called twice: once with the stored list, which may be empty, then
     * with the server response. concatMap makes the network request wait until the local list has
     * been shown.
     */
    @Override
    public void getList(String memberId) {
        // 首先获取本地数据显示，再获取并缓存最新数据
        addTask(Observable.create((ObservableOnSubscribe<List<ArticleCatModel>>) emitter -> {
            // 获取本地数据库中的数据
            emitter.onNext(DaoHelper.getArticleCatModelDao().loadAll());
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnNext(articleCatModels -> view.showData(articleCatModels))
                // 获取并缓存远程数据
                .concatMap((Function<List<ArticleCatModel>, ObservableSource<HttpResponse<List<ArticleCatModel>>>>) newsTypeBeans -> loadRemoteData(memberId))
                .subscribeWith(new OnRxHttpResponseListener<List<ArticleCatModel>>() {
                    @Override
                    public void onResponse(List<ArticleCatModel> response, String msg) {
                        view.showData(response);
                    }

                    @Override
                    public void onErrorResponse(String description, boolean isNetworkError, int errorCode) {
                        view.showError(description);
                    }
                }));
    }

    private Observable<HttpResponse<List<ArticleCatModel>>> loadRemoteData(String memberId) {
        Map<String, Object> param = new HashMap<>();
        param.put("member_id", memberId);
        // The io thread handles the database write, and results are delivered on the main thread.
        return ArticleServiceFactory.getApiService().getColumns(param)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(articleTypeModelHttpResponse -> {
                    // 写入本地数据库
                    if (articleTypeModelHttpResponse != null &&
                            !ArrayUtil.isEmpty(articleTypeModelHttpResponse.getData())) {
                        // Stored categories are replaced only when the server returns a non-empty
                        // list, so an empty or null response keeps the cached set. insertInTx
                        // writes all rows in one transaction.
                        DaoHelper.getArticleCatModelDao().deleteAll();
                        DaoHelper.getArticleCatModelDao().insertInTx(articleTypeModelHttpResponse.getData());
                    }
                    return articleTypeModelHttpResponse;
                })
                .observeOn(AndroidSchedulers.mainThread());
    }
}
