/*
 * Encodes data with DES3 under GlobalData.INFO_KEY and the current Unix seconds, then sends the
 * result as xdata and the seconds as xtimestamp. Unlike MKMHttpParams, it carries no @HttpRequest
 * annotation, so it names no host, path or builder itself.
 */
package cn.zenribex.mkm.config.http;

import cn.zenribex.common.crypto.DES3;
import cn.zenribex.mkm.config.GlobalData;

import org.xutils.http.RequestParams;

public class MKMHttpParams4Info extends RequestParams {

    public MKMHttpParams4Info(final String data) {
        long timeStamp = System.currentTimeMillis() / 1000;
        String xdata = "";

        try {
            xdata = DES3.encode(data, timeStamp + "", GlobalData.INFO_KEY);
            this.addBodyParameter("xdata", xdata);

        } catch (Exception e) {
            e.printStackTrace();
        }

        // This runs after the try, so a failed encoding still yields a request with xtimestamp but
        // no xdata.
        this.addBodyParameter("xtimestamp", timeStamp + "");
    }
}
