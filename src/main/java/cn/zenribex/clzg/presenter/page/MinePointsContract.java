package cn.zenribex.clzg.presenter.page;

import cn.zenribex.clzg.model.PointsResult;
import cn.zenribex.common.IBasePresenter;
import cn.zenribex.common.IBaseView;
import cn.zenribex.im.model.MemberModel;

/**
 * Contract between the points page view and its presenter.
 */
public class MinePointsContract {

    /**
     * refresh and getMoreData both take the id of the last points entry as their paging cursor.
     * The presenter tells them apart by a request type.
     */
    public interface IMinePointsPresenter extends IBasePresenter {

        /**
         * 获取用户信息与积分详情
         */
        void getData();

        /**
         * 下拉刷新
         * @param minId 最后一条积分明细ID
         */
        void refresh(long minId);

        /**
         * 上拉加载更多
         * @param minId 最后一条积分明细ID
         */
        void getMoreData(long minId);

        /**
         * 签到
         */
        void signIn();

    }

    /**
     * Sign-in has its own progress dialog and its own success and error callbacks, separate from
     * the list-loading callbacks.
     */
    public interface IMinePointsView extends IBaseView {

        /**
         * 显示用户信息
         *
         * @param user 用户信息
         */
        void showUserInfo(MemberModel user);

        /**
         * 显示加载积分明细
         *
         * @param data 积分信息承载体
         */
        void showData(PointsResult data);

        /**
         * 显示加载积分明细错误
         *
         * @param message 错误提示
         */
        void showLoadError(String message);

        /**
         * 下拉显示积分明细
         *
         * @param data 积分信息承载体
         */
        void showRefreshData(PointsResult data);

        /**
         * 上拉显示积分明细
         *
         * @param data 积分信息承载体
         */
        void showMoreData(PointsResult data);

        /**
         * 签到中等待
         * @param isShow true 显示等待框 false 关闭等待框
         */
        void showDialogProgress(boolean isShow);

        /**
         * 签到成功
         * @param message 提示信息
         * @param points 积分
         */
        void onShowSignInSuccess(String message, int points);

        /**
         * 签到失败
         * @param message 错误信息
         */
        void onShowSignInError(String message);

    }

}
