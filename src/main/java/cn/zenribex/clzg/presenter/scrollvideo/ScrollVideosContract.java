/*
 * Declares the view and presenter callbacks for a video list screen. Each extends the post detail
 * contract, so one screen gets post detail behaviour along with refreshed or appended lists of
 * posts.
 */
package cn.zenribex.clzg.presenter.scrollvideo;

import cn.zenribex.clzg.model.MainPostModel;
import cn.zenribex.clzg.model.PostModel;
import cn.zenribex.clzg.presenter.forum.PostDetailContract;

import java.util.List;

public class ScrollVideosContract {

    public interface IScrollVideosView extends PostDetailContract.IPostDetailView {
        void showVideoView(PostModel model,int position);

        void showRefreshList(List<MainPostModel> modelList);

        void showPostMoreListView(List<MainPostModel> modelList);
    }

    public interface IScrollVideosPresenter extends PostDetailContract.IPostDetailPresenter {
        //更多刷新
        void getPostMoreList(long postId);

        //新增刷新
        void refresh(long postId);
    }
}
