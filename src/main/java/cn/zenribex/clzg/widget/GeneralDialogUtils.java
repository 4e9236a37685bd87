/*
 * Static helpers that show a titled message dialog with a single dismiss button. Each public
 * method only picks the title and message string resources and passes them to one shared builder.
 */
package cn.zenribex.clzg.widget;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import cn.zenribex.clzg.R;

/**
 * 通用的说明弹窗
 */
public class GeneralDialogUtils {

    /**
     * 合集的公开、私密说明
     */
    public static void showCollectionTipDialog(Context context) {
        show(context, R.string.clzg_core_collection_tip_title, R.string.clzg_core_collection_tip_content);
    }

    /**
     * 免费活动报名成功的说明
     */
    public static void showGeneralTipsDialog(Context context) {
        show(context, R.string.clzg_core_general_tip_title, R.string.clzg_core_general_tip_content);
    }

    private static void show(Context context, int title, int message) {
        // The positive button has no listener, so tapping it just closes the dialog.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.clzg_core_i_know, null)
                .show();
    }
}
