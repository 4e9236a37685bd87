/*
 * Helps a screen recover from a denied permission by showing a MessageDialog with the caller's
 * title and message resource IDs plus open and cancel buttons. The open button sends the user to
 * this app's page in the system settings. The two showPermissionDialog overloads differ only in
 * whether the caller supplies a plain Activity or an AppCompatActivity.
 */
package cn.zenribex.clzg.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import cn.zenribex.clzg.R;

import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;

public class PermissionUtils {
    public static void toApplicationInfo(Activity activity) {
        Intent intent = new Intent();
        // FLAG_ACTIVITY_NEW_TASK starts the settings screen in its own task. The "package" URI
        // built from this app's package name makes the details screen show this app.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
        intent.setData(uri);
        activity.startActivity(intent);
    }

    public static void showPermissionDialog(Activity activity, int title, int message) {
        // The cast throws ClassCastException unless the Activity passed in is an
        // AppCompatActivity.
        MessageDialog.show((AppCompatActivity) activity, title, message,
                R.string.dialog_open, R.string.dialog_cancl)
                .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v) {
                        toApplicationInfo(activity);
                        return false;
                    }
                });
    }

    public static void showPermissionDialog(AppCompatActivity activity, int title, int message) {
        MessageDialog.show(activity, title, message,
                R.string.dialog_open, R.string.dialog_cancl)
                .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v) {
                        toApplicationInfo(activity);
                        return false;
                    }
                });
    }
}
