/*
 * Starts the system camera from a Fragment, writing to a new file in the media directory, and
 * returns that path for onActivityResult.
 */
package cn.zenribex.common.utils;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import java.io.File;

/**
 * 调起系统相机拍照，照片写到应用媒体目录。
 */
public class CameraUtil {

    /**
     * @return 照片保存路径，拍照结果在 onActivityResult(requestCode) 中按此路径读取
     */
    public static String startCameraActivity(Fragment fragment, int requestCode) {
        // The timestamp in the name keeps successive shots from overwriting each other. The camera
        // app, not this code, writes the file.
        File photoFile = new File(AppDataFile.getMediaFile(), "IMG_" + System.currentTimeMillis() + ".jpg");
        // The authority must match a FileProvider whose paths cover the media directory. Otherwise
        // getUriForFile throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(fragment.requireContext(),
                fragment.requireContext().getPackageName() + ".provider", photoFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        fragment.startActivityForResult(intent, requestCode);
        return photoFile.getAbsolutePath();
    }
}
