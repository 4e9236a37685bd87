/*
 * Reads identity data about the running app: the version name from PackageManager, the declared
 * main process name from ApplicationInfo, and the current process name. isMainProcess compares the
 * last two and reports the main process whenever either name is unknown.
 */
package cn.zenribex.clzg.data.util;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Process;
import android.text.TextUtils;

import java.util.List;

/**
 * 应用信息
 */
public class AppInfoUtils {

    public static String getAppVersionName(Context context) {
        if (context == null) {
            return "";
        }
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // versionName is returned as is, and it is null when the manifest declares none.
            return packageInfo.versionName;
        } catch (Exception e) {
            SALog.printStackTrace(e);
        }
        return "";
    }

    /**
     * 主进程名：即应用的 processName，未设置时为包名
     */
    public static String getMainProcessName(Context context) {
        if (context == null) {
            return "";
        }
        try {
            return context.getApplicationContext().getApplicationInfo().processName;
        } catch (Exception e) {
            SALog.printStackTrace(e);
        }
        return "";
    }

    /**
     * 当前进程名
     */
    public static String getProcessName(Context context) {
        // Fast path through the platform call; the running-process scan below runs only when this
        // gives an empty name.
        String name = Application.getProcessName();
        if (!TextUtils.isEmpty(name)) {
            return name;
        }
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
            if (processes != null) {
                // Matches our own pid among the running processes; no match returns the empty
                // string.
                int pid = Process.myPid();
                for (ActivityManager.RunningAppProcessInfo info : processes) {
                    if (info.pid == pid) {
                        return info.processName;
                    }
                }
            }
        } catch (Exception e) {
            SALog.printStackTrace(e);
        }
        return "";
    }

    /**
     * 当前进程是否是主进程；取不到进程名时按主进程处理
     */
    public static boolean isMainProcess(Context context, String mainProcessName) {
        if (TextUtils.isEmpty(mainProcessName)) {
            return true;
        }
        // The context must be non-null here, because getApplicationContext is called outside any
        // try. Example: main "app" with current "app:remote" gives false, and an empty current
        // name gives true.
        String currentProcess = getProcessName(context.getApplicationContext());
        return TextUtils.isEmpty(currentProcess) || mainProcessName.equals(currentProcess);
    }
}
