// Stand-in for the Pgyer update SDK (com.pgyersdk.update, not served by any registry). There is no Pgyer
// service here: an update check finds no update, and nothing is ever downloaded.
package com.pgyersdk.update;

import java.io.File;

public interface DownloadFileListener {
    void onProgressUpdate(Integer... progress);

    void downloadFailed();

    void downloadSuccessful(File file);
}
