/*
 * Declares what the cover editor presenter can do, which is upload a new cover from a file path or
 * delete the current one, and the view callbacks that report each outcome.
 */
package cn.zenribex.clzg.presenter.page;

import cn.zenribex.common.IBasePresenter;
import cn.zenribex.common.IBaseView;

public class EditMineCoverContract
{
    /**
     * Edit outcomes share one callback with a success flag, while deletion uses separate success
     * and failure callbacks.
     */
    public interface IEditMineCoverView extends IBaseView
    {
        /**
         * 更新封面返回
         *
         */
        void onEditSuccess(boolean isSuccess, String errorMsg);

        /**
         * 删除封面成功
         *
         * @param backPic
         */
        void onDeleteSuccess(String backPic, String message);

        /**
         * 删除封面失败
         *
         * @param bgMsg
         */
        void onDeleteFailed(String bgMsg);
    }

    public interface IEditMineCoverPresenter extends IBasePresenter
    {

        void editCover(String filePath);

        void deleteCover();
    }
}
