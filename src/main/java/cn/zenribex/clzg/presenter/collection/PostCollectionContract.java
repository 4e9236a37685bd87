/*
 * Declares the view and presenter interfaces for posting and editing a collection. The edit
 * variants extend the post ones, so an edit view also handles upload and success callbacks, and an
 * edit presenter also publishes and edits.
 */
package cn.zenribex.clzg.presenter.collection;

import cn.zenribex.clzg.model.CollectionDetails;
import cn.zenribex.clzg.model.CommentImageModel;
import cn.zenribex.common.IBasePresenter;
import cn.zenribex.common.IBaseView;

import java.util.Map;

public class PostCollectionContract {
    public interface IPostCollectionView extends IBaseView {

        void uploadImageProgress(int progress, CommentImageModel model);

        /**
         * On failure the url argument is null.
         */
        void uploadImageEnd(boolean isSuccess, String url);

        /**
         * The json argument is the message string that the response listener delivers alongside
         * the model.
         */
        void showSuccess(CollectionDetails collectionDetails,String json);
    }

    public interface IEditCollectionView extends IPostCollectionView{
        void showDetail(CollectionDetails data);
        /**
         * Receives the int code from the failed edit request.
         */
        void showEditError(int code);
    }

    public interface IPostCollectionPresenter extends IBasePresenter {
        void uploadImage(String url);

        void publishCollection(Map<String, Object> map);

        void editCollection(long id,Map<String, Object> map);
    }

    public interface IEditCollectionPresenter extends IPostCollectionPresenter{
        void getDetail(long id);
        /**
         * Removes one relation by id; the presenter sends it as "related_id".
         */
        void delRelation(int relation_id);
    }

}
