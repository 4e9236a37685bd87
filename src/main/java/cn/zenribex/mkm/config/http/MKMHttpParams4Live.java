/*
 * Builds an encrypted request for the live API. The caller's parameter string is encrypted with
 * GlobalData.KEY and the current time, then posted together with that time.
 */
package cn.zenribex.mkm.config.http;

import cn.zenribex.common.crypto.DES3;
import cn.zenribex.mkm.config.GlobalData;

import org.xutils.http.RequestParams;
import org.xutils.http.annotation.HttpRequest;

@HttpRequest(host = "http://live.api.app-backend.example",
        path = "/api.php",
        builder = MKMParamsBuilder.class)
public class MKMHttpParams4Live extends RequestParams {
    public MKMHttpParams4Live(String paramString) {

        // Seconds since the epoch. The same value feeds the encryption and xtimestamp, so both
        // come from one reading of the clock.
        long timeStamp = System.currentTimeMillis() / 1000;
        String xdata = "";
        // If encoding fails, xdata is left out but xtimestamp is still sent.
        try {
            xdata = DES3.encode(paramString, timeStamp + "", GlobalData.KEY);
            this.addBodyParameter("xdata", xdata);

        } catch (Exception e) {
            e.printStackTrace();
        }
        this.addBodyParameter("xtimestamp", timeStamp + "");
    }
}
