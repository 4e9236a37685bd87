// Stand-in for the Pgyer update SDK (com.pgyersdk.update, not served by any registry). There is no Pgyer
// service here: an update check finds no update, and nothing is ever downloaded.
package com.pgyersdk.update.javabean;

/** A published build: where to download it, its version code and its release note. */
public class AppBean {
    private String downloadURL;
    private String versionCode;
    private String releaseNote;

    public String getDownloadURL() {
        return downloadURL;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public String getReleaseNote() {
        return releaseNote;
    }
}
