// Stand-in for the Aliyun player (com.alivc.player, not served by any registry; its native core is not here).
package com.alivc.player;

import android.content.Context;

/** Player errors with their codes and descriptions. */
public enum AliyunErrorCode {
    /**
     * Only two of the SDK's many error codes exist here.
     */
    ALIVC_ERR_INVALID_INPUTFILE(4001, "视频地址无效或无法打开"),
    ALIVC_ERR_NO_NETWORK(4008, "网络不可用，请检查网络连接");

    private final int code;
    private final String description;

    AliyunErrorCode(int code, String description) {
        this.code = code;
        this.description = description;
    }

    public int getCode() {
        return code;
    }

    public String getDescription(Context context) {
        return description;
    }
}
