/*
 * Handles the OK button of the permission explanation dialog by requesting write-storage, camera
 * and read-storage through the activity's RxPermissions, then handing the combined result to
 * PermissionResultConsumer.
 */
package cn.zenribex.clzg.ui.collection;

import android.Manifest;
import android.view.View;

import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;

 class PermissionRequestClickListener implements OnDialogButtonClickListener {

    private final PostingCollectionActivity activity;

    PermissionRequestClickListener(PostingCollectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onClick(BaseDialog baseDialog, View v) {
        activity.rxPermissions.request(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(new PermissionResultConsumer(activity));
        return false;
    }
}
