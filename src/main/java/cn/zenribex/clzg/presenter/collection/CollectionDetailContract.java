/*
 * Declares the calls between a collection detail view and its presenter. The presenter takes ids
 * to toggle like and favorite state, load detail, release data and related lists, share and
 * delete, and it also loads weather. The view receives each outcome through its own show or set
 * callback.
 */
package cn.zenribex.clzg.presenter.collection;

import cn.zenribex.clzg.model.CollectionDetailRealese;
import cn.zenribex.clzg.model.CollectionDetails;
import cn.zenribex.clzg.model.RedPackageModel;
import cn.zenribex.clzg.model.RelatedCollection;
import cn.zenribex.clzg.model.WeatherModels;
import cn.zenribex.common.IBasePresenter;
import cn.zenribex.common.IBaseView;

import java.util.List;

public class CollectionDetailContract {
    public interface ICollectionDetailView extends IBaseView {
        /**
         * Takes a boolean state together with the text to display.
         */
        void showMessage(boolean state, String text);
        void showCommentFailed(boolean isShowAlter, String message);
        /**
         * Detail data arrives together with a separate int value, threadTimes.
         */
        void showDetailView(CollectionDetails data, int threadTimes);
        /**
         * Receives the error message and the post action that failed, so the view can tell which
         * toggle it was.
         */
        void setConmmentFailde(String error, String type);
        void showProgressDialog(boolean show);
        void showScrollToComment();
        void showRelease(CollectionDetailRealese data);
        /**
         * Called with the post action type and a RedPackageModel for that action.
         */
        void setConmment(String type, RedPackageModel model);
        void showDelete(boolean state, String msg);
        void showDetailError(String message);
        void showWeathr(WeatherModels data);
        void deleteResult();
        void showRelatedList(List<RelatedCollection> data);
        void showMoreRelatedList(List<RelatedCollection> data);
    }

    public interface ICollectionDetailPresenter extends IBasePresenter {
        void like(long id);
        void unLike(long id);
        void favorite(long id);
        void unFavorite(long id);
        void getDetail(long id);
        void getRelease(long id);
        void getWeathers();
        void share(long id);
        void delete(long id);
        /**
         * Takes the item id, a user id and a page number.
         */
        void getRelatedList(long id, long userId, int page);
        /**
         * Unlike getRelatedList, this takes a lastId in place of a user id; the view has a
         * separate showMoreRelatedList callback.
         */
        void getMoreRelatedList(long id, long lastId, int page);
    }
}
