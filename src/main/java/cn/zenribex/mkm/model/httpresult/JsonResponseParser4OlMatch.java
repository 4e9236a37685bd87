/*
 * Turns a raw xUtils response string into a BaseJson4OlMatch. The outer JSON carries an encrypted
 * payload and a timestamp. The payload is decrypted with that timestamp and a configured key, and
 * the plain JSON is mapped onto the envelope. Only when the data code is 0, the data array is
 * mapped again onto the generic type the caller asked for and stored as the data block's result.
 */
package cn.zenribex.mkm.model.httpresult;

import android.text.TextUtils;
import android.util.Log;

import cn.zenribex.mkm.common.helper.JSONHelper;
import cn.zenribex.common.crypto.DES3;
import cn.zenribex.mkm.config.GlobalData;
import cn.zenribex.mkm.model.XdataMode;

import com.google.gson.Gson;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

import org.xutils.http.app.ResponseParser;
import org.xutils.http.request.UriRequest;

/**
 * 服务器返回的数据处理
 */
public class JsonResponseParser4OlMatch implements ResponseParser<String> {

    @Override
    public void beforeRequest(UriRequest request) {
    }

    @Override
    public void afterRequest(UriRequest request) {

    }

    /**
     * Returns null when the body is empty or any step throws, so callers must check for null
     * before reading the envelope.
     */
    @Override
    public Object parse(Type resultType, Class<?> resultClass, String result) {

        BaseJson4OlMatch jsonBean = null;
        if (!TextUtils.isEmpty(result)){
            XdataMode xdataMode = JSONHelper.getObject(result, XdataMode.class);
            try {
                // The timestamp is turned into a string with + "", so a number in the outer JSON
                // is accepted as is.
                String decode = DES3.decode(xdataMode.getXdata(), xdataMode.getTimestamp() + "", GlobalData.OL_MATCH_KEY);

                jsonBean = JSONHelper.getObject(decode, BaseJson4OlMatch.class);
                Log.e("objectJson", "xdata decoded, length=" + decode.length());
                // Only data code 0 gets a typed result; for any other code the envelope is
                // returned with its result unset.
                if (jsonBean.getData().getData_code() == 0) {
                    // resultType is the caller's full type, for example BaseJson4OlMatch<List<X>>.
                    // Its first type argument picks the mapping: List<X> gives a list of X, and a
                    // plain class X gives one object. Any other parameterized type leaves the
                    // result unset.
                    if (resultType instanceof ParameterizedType) {
                        // data_arr is written back to JSON so it can be read again with the
                        // concrete type, which the first pass could not know.
                        String data = new Gson().toJson(jsonBean.getData().getData_arr());
                        Type type = ((ParameterizedType) resultType).getActualTypeArguments()[0];
                        if (type instanceof ParameterizedType) {
                            if (((ParameterizedType) type).getRawType() == List.class) {
                                jsonBean.getData().setResult(JSONHelper.getList(data,
                                        (Class<?>) ((ParameterizedType) type).getActualTypeArguments()[0]));
                            }
                        } else {
                            jsonBean.getData().setResult(JSONHelper.getObject(data, (Class<?>) type));
                        }
                    }
                }
            } catch (Exception e) {
                // Any failure, such as a missing payload, bad decryption or a null data block,
                // ends up here, and the method returns whatever envelope was set by then.
                e.printStackTrace();
            }

        }

        return jsonBean;
    }
}
