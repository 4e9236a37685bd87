/*
 * Holds only the callback contract: a request ends either in onSuccess with a JSON object or in
 * onFailure with an error code and message.
 */
package cn.zenribex.clzg.thirdpart.tencent.qcloud.xiaozhibo.common.net;

import org.json.JSONObject;

/**
 * 直播业务请求的回调
 */
public class TCHTTPMgr {

    public interface Callback {
        /**
         * @param data 返回的数据
         */
        void onSuccess(JSONObject data);

        /**
         * @param code 错误码
         * @param msg  错误信息
         */
        void onFailure(int code, final String msg);
    }
}
