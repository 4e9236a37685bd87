/*
 * Declares the search screen's view and presenter callbacks, together with the integer codes for
 * what kind of thing to search.
 */
package cn.zenribex.clzg.presenter.search;

import cn.zenribex.common.IBasePresenter;
import cn.zenribex.common.IBaseView;

import java.util.List;

public class SearchContract {
    /**
     * These codes are sent as the request's type field and also pick which result list the
     * presenter passes on; 0 asks for all kinds at once.
     */
    public static final int TYPE_SEARCH_ALL = 0;
    public static final int TYPE_SEARCH_USER = 1;
    public static final int TYPE_SEARCH_POST = 2;
    public static final int TYPE_SEARCH_ACTIVITY = 3;
    public static final int TYPE_SEARCH_TAG = 4;

    public interface ISearchView extends IBaseView {
        void showSearchResultView(List<?> results);

        void showLoadMoreView(List<?> results);

        void showErrorView(String msg);

    }

    public interface ISearchPresenter extends IBasePresenter {
        //初始化热搜数据
        void initHotSearchKey();

        //搜索
        void search(String key, int type);

        //加载更多
        void loadMore(String key, int type, String id);

        //点赞
        void favorPost(long tid, int action);
    }
}
