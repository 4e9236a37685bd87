/*
 * Declares the favourites list contract. The presenter loads, pages and deletes a user's collected
 * items, and the view shows a first page, appended pages, errors, and the delete result with its
 * own progress dialog.
 */
package cn.zenribex.clzg.presenter;

import cn.zenribex.clzg.model.CollectionModel;
import cn.zenribex.common.IBasePresenter;
import cn.zenribex.common.IBaseView;

import java.util.ArrayList;

public class CollectionContract {
    public interface ICollectionPresenter extends IBasePresenter {
        void loadData(String uid);

        void loadMoreData(String uid, String lastId);

        void delete(String id);
    }

    public interface ICollectionView extends IBaseView {
        void showData(ArrayList<CollectionModel> data);

        void showMoreData(ArrayList<CollectionModel> data);

        void showError(String message);

        void showDelete(boolean isSuccess, String message);

        void showProgressDialog(boolean flag);
    }
}
