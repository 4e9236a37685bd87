// Stand-in for LiveEventBus's AppUtils (com.jeremyliao.liveeventbus.utils): the application context
// of the running process.
package com.jeremyliao.liveeventbus.utils;

import android.app.Application;
import android.content.Context;

public final class AppUtils {
    private AppUtils() {
    }

    public static Context getApplicationContext() {
        try {
            Application app = (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            return app != null ? app.getApplicationContext() : null;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no application", e);
        }
    }
}
