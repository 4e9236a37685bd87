/*
 * Packs one user-behaviour record. The data is encrypted with the app key and the caller's
 * timestamp, then sent with that timestamp, the app id and a signature made by the caller.
 */
package cn.zenribex.mkm.config.http;

import cn.zenribex.common.crypto.DES3;
import cn.zenribex.mkm.config.GlobalData;

import org.xutils.http.RequestParams;
import org.xutils.http.annotation.HttpRequest;

@HttpRequest(host = "http://record.api.app-backend.example/v1",
        path = "/api.php?c=collect&a=user_action",
        builder = MKMParamsBuilder.class)
public class MKMHttpParams4UserBehavior extends RequestParams{

    public MKMHttpParams4UserBehavior(String data, String signature, String timestamp){
        try {
            // If encoding fails, only xdata is missing; the other three fields are still added.
            this.addBodyParameter("xdata", DES3.encode(data, timestamp + "", GlobalData.UserBehaviorAppkey));
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.addBodyParameter("timestamp", timestamp + "");
        this.addBodyParameter("app_id", GlobalData.UserBehaviorAppId + "");
        this.addBodyParameter("signature", signature);
    }
}
