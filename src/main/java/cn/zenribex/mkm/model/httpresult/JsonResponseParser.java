/*
 * Turns a raw response string into a BaseJson. When the inner data_code is 1, it also decrypts the
 * payload into the typed result the caller asked for. The target type comes from the generic
 * argument of the requested BaseJson type: BaseJson<List<X>> yields a List of X, and BaseJson<X>
 * yields one X. The before and after request hooks do nothing.
 */
package cn.zenribex.mkm.model.httpresult;

import android.text.TextUtils;

import cn.zenribex.mkm.common.helper.JSONHelper;
import cn.zenribex.common.crypto.DES3;
import cn.zenribex.mkm.config.GlobalData;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.URLDecoder;
import java.util.List;

import org.xutils.http.app.ResponseParser;
import org.xutils.http.request.UriRequest;

/**
 * 服务器返回的数据处理
 */
public class JsonResponseParser implements ResponseParser<String> {

    @Override
    public void beforeRequest(UriRequest request) {
    }

    @Override
    public void afterRequest(UriRequest request) {

    }

    @Override
    public Object parse(Type resultType, Class<?> resultClass, String result) {

        BaseJson baseJson = null;
        // An empty or null response string returns null without any parsing.
        if (!TextUtils.isEmpty(result)){
            baseJson = JSONHelper.getObject(result, BaseJson.class);
            // If the envelope fails to parse, the data block is missing, or data_code is any other
            // value, the envelope is returned as parsed with result left null.
            if (baseJson != null && baseJson.getData() != null && baseJson.getData().getData_code() == 1) {
                ParameterizedType parameterizedType;
                try {
                    // A raw BaseJson request type has no type argument to read, so nothing is
                    // decrypted.
                    if (resultType instanceof ParameterizedType){
                        parameterizedType = (ParameterizedType) resultType;
                        String xdata = DES3.decode(URLDecoder.decode(baseJson.getData().getXdata()), baseJson.getData().getXtimestamp(), GlobalData.KEY);
                        // For BaseJson<List<X>> this is List<X>, and the list is parsed as
                        // elements of X. Any other generic type, such as Map<K,V>, leaves result
                        // null.
                        Type type = parameterizedType.getActualTypeArguments()[0];
                        if (type instanceof ParameterizedType) {
                            if (((ParameterizedType) type).getRawType() == List.class) {
                                baseJson.getData().setResult(JSONHelper.getList(xdata,
                                        (Class<?>) ((ParameterizedType) type).getActualTypeArguments()[0]));
                            }
                        } else {
                            baseJson.getData().setResult(JSONHelper.getObject(xdata, (Class<?>) type));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    baseJson = null;
                }
            }
        }
        return baseJson;
    }
}
