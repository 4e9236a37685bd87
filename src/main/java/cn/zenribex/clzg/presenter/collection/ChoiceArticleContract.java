/*
 * Declares the calls between an article picker and its presenter: a first list, a keyword search
 * and follow-up loads by id, with results split between showArticleList and showArticleMoreList.
 */
package cn.zenribex.clzg.presenter.collection;

import cn.zenribex.clzg.model.RelatedCollection;
import cn.zenribex.common.IBasePresenter;
import cn.zenribex.common.IBaseView;

import java.util.ArrayList;

public class ChoiceArticleContract {
    public interface IChoiceArticleView extends IBaseView {
        void showError(String message);

        void showArticleList(ArrayList<RelatedCollection> list);

        void showArticleMoreList(ArrayList<RelatedCollection> list);
    }

    public interface IChoiceArticlePresenter extends IBasePresenter {
        void search(String text);

        void getArticleList();

        void getArticleMoreList(String id);
    }
}
