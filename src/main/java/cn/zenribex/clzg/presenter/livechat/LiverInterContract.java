/*
 * Declares the view and presenter for a live page's comment list. getList and getMoreList take a
 * post id and a sort value; results return through showList and showMoreList. The view also
 * inherits PostDetailContract.ISendCommentView.
 */
package cn.zenribex.clzg.presenter.livechat;

import cn.zenribex.clzg.model.CommentModel;
import cn.zenribex.clzg.presenter.forum.PostDetailContract;
import cn.zenribex.common.IBasePresenter;

import java.util.List;

public class LiverInterContract {
    public interface ILiverInterView<T extends CommentModel> extends PostDetailContract.ISendCommentView{
        void showProgressDialog(boolean isShow);

        void showList(List<T> data);

        void showMoreList(List<T> data);

        void showError(String msg);
    }

    public interface ILiverInterPresenter extends IBasePresenter {
        void getList(long postId, long sort);

        void getMoreList(long  postId, long sort);
    }
}
