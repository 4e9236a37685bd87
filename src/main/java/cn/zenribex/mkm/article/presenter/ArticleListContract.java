/*
 * Pairs the category article list's view and presenter. The view has three list callbacks,
 * showData, showMoreData and showNewData, alongside showWeather, a loading toggle and showError.
 * The presenter's refresh and getMoreData take a timestamp alongside the category id.
 */
package cn.zenribex.mkm.article.presenter;

import cn.zenribex.common.IBasePresenter;
import cn.zenribex.common.IBaseView;
import cn.zenribex.mkm.article.model.ArticleModel;
import cn.zenribex.mkm.article.model.WeatherModel;

import java.util.List;

/**
 * 某一分类下的文章列表
 */
public interface ArticleListContract {

    interface IArticleListView extends IBaseView {

        void showData(List<ArticleModel> articles);

        void showMoreData(List<ArticleModel> articles);

        void showNewData(List<ArticleModel> articles);

        void showLoadingView(boolean show);

        void showError(String errorMessage);

        void showWeather(WeatherModel weatherModel);
    }

    interface IArticleListPresenter extends IBasePresenter {

        void getList(long catId);

        void refresh(long catId, int timestamp);

        void getWeather();

        void getMoreData(long catId, int timestamp);
    }
}
