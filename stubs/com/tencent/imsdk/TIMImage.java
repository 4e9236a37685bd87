// Stand-in for the Tencent IM SDK (com.tencent.imsdk:imsdk, whose native core libImSDK.so needs Android's
// libandroid/liblog and cannot load on the JVM): part of a small in-process IM (see IMStandIn).
package com.tencent.imsdk;

import android.net.Uri;

import com.tencent.imsdk.conversation.ProgressInfo;

import java.io.File;

/** One stored image of a sent image message; downloading copies the stored file to the path asked for. */
public class TIMImage {
    private TIMImageType type;
    private String uuid = "";
    private String url = "";
    private String source;

    public TIMImage() {
    }

    TIMImage(TIMImageType type, String uuid, String source) {
        this.type = type;
        this.uuid = uuid;
        this.source = source;
        // The url is a file: URI of the sent file in this stub, where the SDK gives a download
        // address on its servers.
        this.url = Uri.fromFile(new File(source)).toString();
    }

    public TIMImageType getType() {
        return type;
    }

    public String getUuid() {
        return uuid;
    }

    public String getUrl() {
        return url;
    }

    public void getImage(String path, TIMCallBack cb) {
        IMStandIn.download(source, path, null, cb);
    }

    public void getImage(String path, TIMValueCallBack<ProgressInfo> progressCb, TIMCallBack cb) {
        IMStandIn.download(source, path, progressCb, cb);
    }
}
