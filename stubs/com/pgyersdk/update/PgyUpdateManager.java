// Stand-in for the Pgyer update SDK (com.pgyersdk.update, not served by any registry). There is no Pgyer
// service here: an update check finds no update, and nothing is ever downloaded.
package com.pgyersdk.update;

import android.os.Handler;
import android.os.Looper;

import java.io.File;

/** The update check: register() answers (on the main thread) that there is no update. */
public class PgyUpdateManager {
    private static DownloadFileListener downloadFileListener;

    private PgyUpdateManager() {
    }

    /** Downloads an apk: there is no update service, so the registered listener is told it failed. */
    public static void downLoadApk(String url) {
        final DownloadFileListener l = downloadFileListener;
        if (l != null) new Handler(Looper.getMainLooper()).post(l::downloadFailed);
    }

    /** Installs a downloaded apk; nothing is ever downloaded here, so there is nothing to install. */
    public static void installApk(File file) {
    }

    public static void unRegister() {
        downloadFileListener = null;
    }

    public static class Builder {
        private UpdateManagerListener updateManagerListener;
        private DownloadFileListener downloadFileListener;

        public Builder setUpdateManagerListener(UpdateManagerListener listener) {
            this.updateManagerListener = listener;
            return this;
        }

        public Builder setDownloadFileListener(DownloadFileListener listener) {
            this.downloadFileListener = listener;
            return this;
        }

        public void register() {
            PgyUpdateManager.downloadFileListener = downloadFileListener;
            final UpdateManagerListener l = updateManagerListener;
            if (l != null) new Handler(Looper.getMainLooper()).post(l::onNoUpdateAvailable);
        }
    }
}
