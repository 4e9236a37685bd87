/*
 * Pairs view callbacks with presenter calls for managing an activity's posts: approval, rejection,
 * pinning, and paged loading.
 */
package cn.zenribex.clzg.presenter;

import cn.zenribex.clzg.model.ManagePost;
import cn.zenribex.common.IBasePresenter;
import cn.zenribex.common.IBaseView;

import java.util.List;

public class ManagePostArticleContract {
    public interface IManagePostView extends IBaseView{
        void showProgressDialog(boolean show);
        void showApplyUsrs(List<ManagePost> response);
        void showMoreApplyUsr(List<ManagePost> response);
        /**
         * As ManagePostArticlePresenter calls them, this boolean and the next three are true on
         * success and false on failure, with the server's message.
         */
        void showPass(boolean show, String errInfo);
        void showUnPass(boolean show, String errInfo);
        void showTop(boolean show, String errInfo);
        void showUnTop(boolean show, String errInfo);
    }
    public interface IManagePostPresenter extends IBasePresenter{
        void passUser(int applyid);
        void unPassUser(int applyid);
        void initPosts(int id);
        void getMorePosts(long id);
        void setTop(int id, int top);
    }
}
