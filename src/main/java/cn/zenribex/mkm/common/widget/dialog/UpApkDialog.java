/*
 * Shows a download-progress dialog that checks for a newer build through PgyUpdateManager,
 * downloads it and passes the file to installApk. onCreateView keeps the progress bar and percent
 * label, and onCreateDialog blocks outside taps and the first back press. onActivityCreated then
 * registers the listeners, so the views already exist when progress arrives. The activity window
 * stays awake from registration until onDestroyView clears the flag. No update, a failed check, a
 * failed download and a progress value of 100 each call dismiss().
 */
package cn.zenribex.mkm.common.widget.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import cn.zenribex.mkm.R;

import com.pgyersdk.update.DownloadFileListener;
import com.pgyersdk.update.PgyUpdateManager;
import com.pgyersdk.update.UpdateManagerListener;
import com.pgyersdk.update.javabean.AppBean;

import java.io.File;

/**
 * <p/>
 * 更新下载的Dialog
 */
public class UpApkDialog extends DialogFragment {

    /**
     * Set in onCreateView and written by the download progress callback.
     */
    private ProgressBar progressBar;
    private TextView tvUps;

    public UpApkDialog() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_upapk_layout, container, false);
        progressBar = view.findViewById(R.id.pb_up);
        tvUps = view.findViewById(R.id.tv_up);
        return view;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(false);
        // Together with the touch-outside flag, the update dialog cannot be dismissed by the user;
        // it closes itself at 100% or when there is nothing to download.
        dialog.setCancelable(false);
        //屏蔽返回键，下载中不可关闭
        dialog.setOnKeyListener(new Dialog.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Only the first event of a back press (repeat count 0) is consumed. Held-key
                // repeats and all other keys return false and fall through to the dialog's default
                // key handling.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    return true;
                } else {
                    return false;
                }
            }
        });
        return dialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // By this point onCreateView has assigned progressBar and tvUps, which the progress
        // listener writes to.
        setViews();
    }

    @Override
    public void onDestroyView() {
        // Removes the keep-screen-on flag added in setViews, however the dialog was closed.
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onDestroyView();
    }

    private void setViews() {
        //下载期间保持屏幕常亮
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The builder joins two listeners, and register() starts the check. onUpdateAvailable
        // starts a download, and that download's progress and result reach the
        // DownloadFileListener.
        new PgyUpdateManager.Builder().setUpdateManagerListener(new UpdateManagerListener() {
            @Override
            public void onUpdateAvailable(final AppBean appBean) {
                //更新
                PgyUpdateManager.downLoadApk(appBean.getDownloadURL());
            }

            @Override
            public void onNoUpdateAvailable() {
                //无更新
                dismiss();
            }

            @Override
            public void checkUpdateFailed(Exception e) {
                //请求版本更新失败
                dismiss();
            }
        }).setDownloadFileListener(new DownloadFileListener() {
            @Override
            public void onProgressUpdate(Integer... integers) {
                // Each value is shown in turn: a value of 42 sets the bar to 42 and the label to
                // "42%". Only a value of exactly 100 dismisses the dialog, so a sequence that
                // never contains 100 leaves it open.
                for (int i : integers) {
                    progressBar.setProgress(i);//设置进度
                    tvUps.setText(i + "%");
                    if (i == 100) {
                        dismiss();
                    }
                }
            }

            @Override
            public void downloadFailed() {
                //下载失败
                dismiss();
            }

            @Override
            public void downloadSuccessful(File file) {
                // Installation works from the downloaded file alone and does not touch the
                // dialog's views.
                PgyUpdateManager.installApk(file);
            }
        }).register();
    }

}
