/*
 * Starts the system camera to record a short video into a fixed folder as soon as the fragment is
 * created. When recording succeeds, it hands the file name to the circle screen. The name is
 * chosen before the camera opens and is saved across recreation, so the result still refers to the
 * same file.
 */
package cn.zenribex.mkm.common.widget.dialog;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import cn.zenribex.mkm.common.util.SystemVersion;
import cn.zenribex.mkm.config.GlobalData;
import cn.zenribex.mkm.ui.circle.FriendesCircle;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 圈子里拍小视频：调起系统录像存到 GlobalData.ACCOUNT_DIR，录好后把文件名交给朋友圈发视频
 */
public class VideoInputDialog extends DialogFragment {

    private static final int REQUEST_VIDEO = 71;
    private static final String TAG = "VideoInputDialog";

    private String fileName;

    public static void show(FragmentManager manager) {
        VideoInputDialog dialog = new VideoInputDialog();
        dialog.show(manager, TAG);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation only the name is restored, and returning here keeps a second camera from
        // being launched.
        if (savedInstanceState != null) {
            fileName = savedInstanceState.getString("fileName");
            return;
        }
        File dir = new File(GlobalData.ACCOUNT_DIR);
        dir.mkdirs();
        // Names have one-second resolution, built as "VID_" plus the yyyyMMdd_HHmmss pattern plus
        // ".mp4", so two recordings started in the same second would share one file.
        fileName = "VID_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date()) + ".mp4";
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        File file = new File(dir, fileName);
        // 7.0 起 file:// 不能交给别的应用，经 FileProvider 给出（与朋友圈拍照相同）
        intent.putExtra(MediaStore.EXTRA_OUTPUT, SystemVersion.getSDKVersionNumber() < 24 ? Uri.fromFile(file)
                : FileProvider.getUriForFile(getActivity(), "cn.zenribex.mkm.provider", file));
        // The duration limit extra is in seconds, so recording stops after 10 seconds.
        intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 10);
        startActivityForResult(intent, REQUEST_VIDEO);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("fileName", fileName);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When recording is cancelled or fails, the fragment still dismisses, but the name is not
        // passed on.
        if (requestCode == REQUEST_VIDEO && resultCode == Activity.RESULT_OK) {
            ((FriendesCircle) getActivity()).showVideo(fileName);
        }
        dismiss();
    }
}
