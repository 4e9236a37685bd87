/*
 * Targets GlobalData.OL_MATCH_URL with controller and action in the query string. It signs the
 * caller's map with an MD5 of OlMatchKey and the current seconds, serialises the map with Gson,
 * DES3-encodes the JSON under GlobalData.OL_MATCH_KEY as xdata, and repeats the seconds in a plain
 * timestamp field.
 */
package cn.zenribex.mkm.config.http;

import cn.zenribex.common.crypto.DES3;
import cn.zenribex.mkm.common.util.MD5Check;
import cn.zenribex.mkm.config.GlobalData;

import com.google.gson.Gson;

import java.util.Map;

import org.xutils.http.RequestParams;

public class MKMHttpParams4OlMatch extends RequestParams{

    public MKMHttpParams4OlMatch(String controller, String action, Map<String, Object> params){
        // controller and action are appended as given, e.g. "user" and "list" give
        // "?c=user&a=list", so they must already fit inside a query string.
        this.setUri(GlobalData.OL_MATCH_URL + "?c=" + controller + "&a=" + action);

        long timeStamp = System.currentTimeMillis() / 1000;
        // This writes into the caller's map, so the map must be mutable and keeps signature and
        // timestamp afterwards. The signature is the MD5 of OlMatchKey followed by the decimal
        // seconds.
        params.put("signature", MD5Check.get32MD5(GlobalData.OlMatchKey + timeStamp));
        params.put("timestamp", timeStamp + "");
        // Serialising only after both puts places signature and timestamp inside the encrypted
        // JSON. The same seconds value also keys DES3.encode.
        String paramString = new Gson().toJson(params);
        try {
            this.addBodyParameter("xdata", DES3.encode(paramString, timeStamp + "", GlobalData.OL_MATCH_KEY));
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.addBodyParameter("timestamp", timeStamp + "");
    }
}
