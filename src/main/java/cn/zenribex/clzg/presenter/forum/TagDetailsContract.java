/*
 * Contract for a tag's detail screen: the presenter loads the tag, follows or unfollows it,
 * reports a share, and pages through its posts, while the view shows the matching results and any
 * error.
 */
package cn.zenribex.clzg.presenter.forum;

import cn.zenribex.clzg.model.MainPostModel;
import cn.zenribex.clzg.model.TagDetailModel;
import cn.zenribex.common.IBasePresenter;
import cn.zenribex.common.IBaseView;

import java.util.List;

public class TagDetailsContract {

    public interface ITagDetailsView extends IBaseView {
        void showTagDetail(TagDetailModel detailModel);

        void showFavorite();

        void showUnFavorite();

        void showError(String msg);

        void showMorePostList(List<MainPostModel> mainPostModels);

        void showProgressDialog(boolean isShow);
    }

    public interface ITagDetailsPresenter extends IBasePresenter {

        void getTagDetail(long tagId);

        void favorite(long tagId);

        void unFavorite(long tagId);

        void reportShareTag(long tagId);

        /**
         * pageId and type are the paging inputs; any further posts found go to showMorePostList.
         */
        void getMorePostList(long tagId, long pageId, int type);
    }

}
