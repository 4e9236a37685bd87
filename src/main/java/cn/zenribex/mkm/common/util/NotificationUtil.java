/*
 * Cancels every notification this app has posted, using the system NotificationManager.
 */
package cn.zenribex.mkm.common.util;

import android.app.NotificationManager;
import android.content.Context;

public class NotificationUtil {

    public static void clearNotification(Context context) {

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancelAll();

    }

}
