/*
 * Changes or removes the user's profile cover. editCover first uploads the chosen image to object
 * storage through OSSService. Its private submit step then saves the returned URL as the per_bg
 * field through editUserInfo. deleteCover calls editUserInfo directly, with per_bg set to an empty
 * string. The progress indicator is turned on at the start of an edit and turned off in each
 * success and failure branch, and outcomes reach the view through onEditSuccess, onDeleteSuccess
 * or onDeleteFailed.
 */
package cn.zenribex.clzg.presenter.page;

import android.content.Context;

import cn.zenribex.clzg.http.HttpServiceFactory;
import cn.zenribex.clzg.oss.STSGetter;
import cn.zenribex.clzg.utils.FileUtils;
import cn.zenribex.common.BasePresenter;
import cn.zenribex.common.http.OnRxHttpResponseListener;
import cn.zenribex.common.http.RxSchedulers;
import cn.zenribex.im.model.MemberModel;
import cn.zenribex.oss.OSSService;
import cn.zenribex.oss.model.UploadModel;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;

public class EditMineCoverPresenter extends BasePresenter<EditMineCoverContract.IEditMineCoverView> implements EditMineCoverContract.IEditMineCoverPresenter
{
    /**
     * Obtained once in the constructor from the caller's Context and an STSGetter, and used only
     * by editCover.
     */
    private OSSService mOssService;

    public EditMineCoverPresenter(Context context, EditMineCoverContract.IEditMineCoverView view)
    {
        super(view);
        mOssService = OSSService.getInstance(context, new STSGetter());
    }

    @Override
    public void editCover(String filePath)
    {
        view.showProgress(true);
        // The remote object path comes from FileUtils.getUploadMineCoverPath for the same file and
        // is paired with the local file path.
        UploadModel model = new UploadModel(FileUtils.getUploadMineCoverPath(filePath), filePath);
        mOssService.asyncPutImage(model, new OSSService.OnUploadListener()
        {
            @Override
            public void onSuccess(String objectKey, String url)
            {
                // The URL, not the object key, is what gets stored as the cover, and the progress
                // indicator stays on until submit's request finishes.
                submit(url);
            }

            @Override
            public void onFailure(String msg)
            {
                // Upload failures replace the service message with a fixed text. The OSS callback
                // runs on its worker thread, so the view is told on the main thread.
                AndroidSchedulers.mainThread().scheduleDirect(() -> {
                    view.onEditSuccess(false, "封面图片上传失败");
                    view.showProgress(false);
                });
            }

            @Override
            public void onProgress(String objectKey, String msg, long value1, long value2)
            {

            }
        });
    }

    @Override
    public void deleteCover()
    {
        Map<String, Object> params = new HashMap<>(1);
        // Uses the same edit request as submit, with per_bg holding an empty string instead of an
        // uploaded URL.
        params.put("per_bg", "");

        addTask(HttpServiceFactory.getUserInfoService().editUserInfo(params)
                .compose(RxSchedulers.normalSchedulers())
                .subscribeWith(new OnRxHttpResponseListener<MemberModel>()
                {
                    @Override
                    public void onResponse(MemberModel result, String msg)
                    {
                        // With a null result no delete callback fires, though the indicator is
                        // still hidden.
                        if (result != null)
                        {
                            // The view receives the cover image value that the server returns in
                            // the updated member, along with the server's message.
                            view.onDeleteSuccess(result.getPyq_background_img(), msg);
                        }
                        view.showProgress(false);
                    }

                    @Override
                    public void onErrorResponse(String head, boolean msg, int ret)
                    {
                        view.onDeleteFailed(head);
                        view.showProgress(false);
                    }
                }));
    }

    // 封面上传提交
    private void submit(String background)
    {
        // Called only from a successful upload. The server's message is passed on when the save
        // succeeds and the error head when it fails, and the indicator is hidden either way.
        Map<String, Object> params = new HashMap<>(1);
        params.put("per_bg", background);

        addTask(HttpServiceFactory.getUserInfoService().editUserInfo(params)
                .compose(RxSchedulers.normalSchedulers())
                .subscribeWith(new OnRxHttpResponseListener<MemberModel>()
                {
                    @Override
                    public void onResponse(MemberModel result, String msg)
                    {
                        view.onEditSuccess(true, msg);
                        view.showProgress(false);
                    }

                    @Override
                    public void onErrorResponse(String head, boolean msg, int ret)
                    {
                        view.onEditSuccess(false, head);
                        view.showProgress(false);
                    }
                }));
    }
}
