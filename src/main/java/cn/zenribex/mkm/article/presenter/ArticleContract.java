/*
 * Pairs the category screen's view and presenter. The presenter's getList loads categories for a
 * member id, and the view answers through showData on success or showError with a message.
 */
package cn.zenribex.mkm.article.presenter;

import cn.zenribex.common.IBasePresenter;
import cn.zenribex.common.IBaseView;
import cn.zenribex.mkm.article.model.ArticleCatModel;

import java.util.List;

/**
 * 文章分类(栏目)
 */
public interface ArticleContract {

    interface IArticleView extends IBaseView {

        void showData(List<ArticleCatModel> articleModels);

        void showError(String errorMessage);
    }

    interface IArticlePresenter extends IBasePresenter {

        void getList(String memberId);
    }
}
