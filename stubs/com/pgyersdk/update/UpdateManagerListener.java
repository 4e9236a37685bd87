// Stand-in for the Pgyer update SDK (com.pgyersdk.update, not served by any registry). There is no Pgyer
// service here: an update check finds no update, and nothing is ever downloaded.
package com.pgyersdk.update;

import com.pgyersdk.update.javabean.AppBean;

public interface UpdateManagerListener {
    void onUpdateAvailable(AppBean appBean);

    void onNoUpdateAvailable();

    void checkUpdateFailed(Exception e);
}
