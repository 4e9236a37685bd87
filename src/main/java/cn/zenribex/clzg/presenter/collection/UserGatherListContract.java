/*
 * Contract for listing a user's collections with paging and deletion: the presenter loads a first
 * page or a further page by uid and deletes by collection id.
 */
package cn.zenribex.clzg.presenter.collection;

import cn.zenribex.clzg.model.MainPostModel;
import cn.zenribex.common.IBasePresenter;
import cn.zenribex.common.IBaseView;

import java.util.List;

public class UserGatherListContract {
    /**
     * T is bounded by MainPostModel, so list callbacks carry post models or subclasses.
     */
    public interface IUserGatherList<T extends MainPostModel> extends IBaseView {
        void showMoreList(List<T> list);

        void showList(List<T> list);

        void showProgressDialog(boolean show);

        void showError(String error);

        void showMoreError(String error);
    }

    public interface IUserGatherListPresenter extends IBasePresenter {
        void getList(String uid);
        /**
         * The int is the id passed to the server for fetching the next page.
         */
        void getMoreList(String uid,int id);
        void deletePost(long collection_id);
    }
}
