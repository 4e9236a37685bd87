package cn.zenribex.clzg.presenter.page;

import cn.zenribex.clzg.model.MainPostModel;
import cn.zenribex.common.IBasePresenter;
import cn.zenribex.common.IBaseView;

import java.util.List;

/**
 * Contracts for the "mine" post list, plus a smaller presenter contract for the live list.
 */
public class MinePostListContract {

    /**
     * maxBarPost is the paging cursor for refresh and load-more. memberId selects whose posts are
     * requested.
     */
    public interface IMinePostListPresenter extends IBasePresenter {

        /**
         * 初始化帖子列表
         */
        void initMinePostList(String memberId);

        /**
         * 获取帖子
         *
         * @param memberId 用户ID
         */
        void loadData(String memberId);

        /**
         * 刷新帖子列表
         *
         * @param memberId   用户ID
         * @param maxBarPost 分页标识
         */
        void refresh(String memberId, long maxBarPost);

        /**
         * 加载更多帖子
         *
         * @param memberId   用户ID
         * @param maxBarPost 分页标识
         */
        void getMoreList(String memberId, long maxBarPost);

        /**
         * 删除帖子
         *
         * @param barPost 帖子ID
         */
        void deletePost(long barPost);

        /**
         * 点赞
         *
         * @param barPost 帖子ID
         */
        void like(long barPost);

        /**
         * 取消点赞
         *
         * @param barPost 帖子ID
         */
        void unLike(long barPost);


    }

    /**
     * Initial load, refresh and load-more each have their own callback, so the view can replace
     * the list or append to it.
     */
    public interface IMinePostListView extends IBaseView {

        /**
         * 显示帖子列表
         */
        void showPostList(List<MainPostModel> data);

        /**
         * 显示帖子列表
         *
         * @param data 帖子列表
         */
        void showRefreshData(List<MainPostModel> data);

        /**
         * 显示帖子列表上拉加载
         *
         * @param data 帖子列表
         */
        void showMorePostList(List<MainPostModel> data);

        /**
         * 请求错误
         * @param message 错误信息
         */
        void showError(String message);
    }

    /**
     * Supports only refresh, load-more and delete. It has no initial load, like or unlike, unlike
     * the post-list presenter.
     */
    public interface IMineLiveListPresenter extends IBasePresenter {

        /**
         * 刷新帖子列表
         *
         * @param memberId   用户ID
         * @param maxBarPost 分页标识
         */
        void refresh(String memberId, long maxBarPost);

        /**
         * 加载更多帖子
         *
         * @param memberId   用户ID
         * @param maxBarPost 分页标识
         */
        void getMoreList(String memberId, long maxBarPost);

        /**
         * 删除帖子
         *
         * @param barPost 帖子ID
         */
        void deletePost(long barPost);
    }

}
