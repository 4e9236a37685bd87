/*
 * Pairs the view and presenter interfaces for the tag list: search starts a result set shown
 * through showData, loadMore appends to it through showMoreData, and failures reach showError.
 */
package cn.zenribex.clzg.presenter.tag;

import cn.zenribex.clzg.model.TagModel;
import cn.zenribex.common.IBasePresenter;
import cn.zenribex.common.IBaseView;

import java.util.ArrayList;

public class TagAllListContract {
    public interface ITagAllListView extends IBaseView {
        void showData(ArrayList<TagModel> data);
        void showMoreData(ArrayList<TagModel> data);
        void showError(String msg);
    }

    public interface ITagAllListPresenter extends IBasePresenter {
        void search(String keyword);
        void loadMore(String keyword);
    }
}
