/*
 * Installs itself as the process-wide handler for uncaught exceptions. On a crash it appends the
 * stack trace and its cause chain to a file for that day, starts CrashActivity in a new task with
 * the same text, and then kills the process. init must run once with a Context before any crash
 * for this to take effect, and getInstance returns null until then. collectDeviceInfo fills a
 * separate map with the app version and the Build fields.
 */
package cn.zenribex.common.crash;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.text.format.DateFormat;
import android.util.Log;

import cn.zenribex.common.utils.AppDataFile;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * UncaughtException处理类
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    /**
     * Set only by init, under the class lock.
     */
    private static CrashHandler mCrashHandler;

    /**
     * The handler that was installed before this one. It is used only when handleException returns
     * false.
     */
    private Thread.UncaughtExceptionHandler mDefaultHandler;

    private Context mContext;
    private Map<String, String> info = new HashMap<>();
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

    private CrashHandler(Context context) {
        // Holds the application context, so the handler does not keep the Context it was given,
        // such as an Activity.
        this.mContext = context.getApplicationContext();
        // The previous default must be read before it is replaced; otherwise the fallback would be
        // this handler itself.
        this.mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    public static CrashHandler getInstance() {
        return mCrashHandler;
    }

    /**
     * Synchronized and null-checked, so repeated calls keep the first instance and install the
     * handler only once.
     */
    public synchronized static void init(Context context) {
        if (mCrashHandler == null) {
            mCrashHandler = new CrashHandler(context);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        Log.e("CrashHandler", "", throwable);
        // handleException returns false only for a null throwable. Every other crash takes the
        // kill branch, and the previous handler is not called.
        if (!handleException(throwable) && mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, throwable);
        } else {
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        }
    }

    public boolean handleException(Throwable throwable) {
        if (throwable == null) {
            return false;
        }

        // The file is written before the activity starts, and the returned trace text becomes the
        // "data" extra.
        String msg = saveCrashInfo2File(throwable);
        Intent intent = new Intent(mContext, CrashActivity.class);
        intent.putExtra("data", msg);
        // NEW_TASK is needed because mContext is the application context and not an Activity.
        // CLEAR_TASK clears any existing task, so CrashActivity starts alone.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        mContext.startActivity(intent);
        return true;
    }

    public void collectDeviceInfo(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(),
                    PackageManager.GET_ACTIVITIES);
            if (pi != null) {
                String versionName = pi.versionName == null ? "null" : pi.versionName;
                String versionCode = pi.versionCode + "";
                info.put("versionName", versionName);
                info.put("versionCode", versionCode);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Reads the fields declared on Build reflectively. field.get(null) reads static fields,
        // which is why no instance is passed.
        Field[] fields = Build.class.getDeclaredFields();
        for (Field field : fields) {
            try {
                field.setAccessible(true);
                info.put(field.getName(), field.get(null).toString());
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    private String saveCrashInfo2File(Throwable ex) {
        StringBuilder sb = new StringBuilder();
        // The name holds only the date, so every crash on the same day appends to the same file.
        String fileName = "crash_" + format.format(new Date()) + ".log";
        File f = new File(AppDataFile.getCrashLogFile(), fileName);
        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        ex.printStackTrace(printWriter);
        Throwable cause = ex.getCause();
        // Prints each cause in the chain in turn, after the top-level trace.
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }
        printWriter.flush();
        printWriter.close();
        String result = writer.toString();
        sb.append(result);
        // The file is written only when external storage is mounted; otherwise the trace is still
        // returned and shown.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            try {
                // Opened in append mode. Each entry is a blank-line separator, then the time of
                // day, then the trace.
                FileOutputStream fos = new FileOutputStream(f, true);
                fos.write("\n\n".getBytes());
                fos.write(DateFormat.format("kk:mm:ss", System.currentTimeMillis()).toString().getBytes());
                fos.write("\n".getBytes());
                fos.write(sb.toString().getBytes());
                fos.flush();
                fos.close();

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Returns the trace text whether or not the file write succeeded.
        return result;
    }
}
