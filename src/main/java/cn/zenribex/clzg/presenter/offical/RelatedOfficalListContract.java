/*
 * Pairs the presenter operations for the related service account list (first load, next page and
 * keyword search) with the view callbacks that receive their results, keeping first-page and
 * next-page outcomes apart.
 */
package cn.zenribex.clzg.presenter.offical;

import cn.zenribex.clzg.presenter.FollowUserContract;
import cn.zenribex.common.IBasePresenter;
import cn.zenribex.common.IBaseView;
import cn.zenribex.im.model.RelatedOffical;

import java.util.List;

/**
 * @描述 有用服号列表
 */
public class RelatedOfficalListContract
{
    public interface IRelatedOfficalListPresenter extends IBasePresenter
    {
        void getList(String uid);

        void getMoreList(String uid, int id);

        void search(String keyword);
    }

    /**
     * T lets a view accept lists of a RelatedOffical subtype; the view also receives the
     * follow-user callbacks.
     */
    public interface IRelatedOfficalList<T extends RelatedOffical> extends IBaseView, FollowUserContract.IFollowUserView
    {
        void showList(List<T> list);

        void showProgressDialog(boolean show);

        void showError(String errorMsg);

        void showMoreList(List<T> list);

        void showMoreError(String errorMsg);

    }
}
