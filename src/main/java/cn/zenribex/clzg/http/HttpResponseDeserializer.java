/*
 * Turns a raw server reply into an HttpResponse of the requested type after normalizing it. First,
 * every empty object or array in the text becomes null. For replies that carry data_code or
 * data_code_msg alongside an object-valued data, data is replaced by data_arr or result. If the
 * reply has usable xdata and xtimestamp fields, the decrypted xdata, made with
 * HttpInterceptor.KEY_DEFAULT, replaces data. The result is then bound with this class's own Gson
 * instance, not with the passed context.
 */
package cn.zenribex.clzg.http;

import cn.zenribex.common.crypto.DES3;
import cn.zenribex.common.model.HttpResponse;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.lang.reflect.Type;

import okhttp3.internal.platform.Platform;

public class HttpResponseDeserializer implements JsonDeserializer<HttpResponse> {

    /**
     * This private Gson does the final binding; a field named _localImgPath is never filled from
     * JSON, and serializeNulls only affects writing.
     */
    private Gson gson = new GsonBuilder()
            .setExclusionStrategies(new ExclusionStrategy() {
                @Override
                public boolean shouldSkipField(FieldAttributes f) {
                    return "_localImgPath".equals(f.getName());
                }

                @Override
                public boolean shouldSkipClass(Class<?> clazz) {
                    return false;
                }
            })
            .serializeNulls()
            .create();

    @Override
    public HttpResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonParser jsonParser = new JsonParser();
        //这里针对对{}和[]数据做了特殊处理
        JsonElement jobject = jsonParser.parse(json.toString().replaceAll("\\{\\}|\\[\\]","null"));
        JsonObject jsonObject = jobject.getAsJsonObject();
        JsonElement dataObject  = jsonObject.get("data");
        if(dataObject!=null ) {
            //部分接口返回数据异常 不是标准JSON，以data_arr或 result字段为准
            if (dataObject.isJsonObject()) {
                JsonElement mdatacode = jsonObject.get("data_code_msg");
                JsonElement datacode = jsonObject.get("data_code");
                // data is replaced only when it is an object with a data_code or data_code_msg
                // field next to it; an array or primitive data is kept.
                if (mdatacode != null || datacode != null) {
                    jsonObject.remove("data");
                    JsonElement jsonElement = jsonObject.get("data_arr");
                    if (jsonElement == null) {
                        jsonElement = jsonObject.get("result");
                    }
                    // data becomes data_arr when that field is present, otherwise result; if
                    // neither exists, Gson stores JsonNull, so data binds as null.
                    jsonObject.add("data", jsonElement == null ? jsonObject.get("result") : jsonElement);
                }
            }
        }
        JsonElement xdata = jsonObject.get("xdata");
        // Decryption runs only when both xdata and xtimestamp are present and neither is JSON null
        // or an object.
        if (xdata != null && !xdata.isJsonNull() && !xdata.isJsonObject()) {
            // 属性值不为null和非JsonObject
            JsonElement xtimestamp = jsonObject.get("xtimestamp");
            if (xtimestamp != null && !xtimestamp.isJsonNull() && !xtimestamp.isJsonObject()) {
                // 属性值不为null和非JsonObject
                try {
                    // The timestamp returned with the reply and the shared key go to DES3.decode,
                    // matching how HttpInterceptor encrypts requests; empty containers in the
                    // plaintext become null, as in the outer reply.
                    String decryptonTxt = DES3.decode(xdata.getAsString(), xtimestamp.getAsString(), HttpInterceptor.KEY_DEFAULT).replaceAll("\\{\\}|\\[\\]", "null");
                    Platform.get().log(Platform.WARN, "xdata decoded, length=" + decryptonTxt.length(), null);
                    jsonObject.remove("data");
                    jsonObject.add("data", jsonParser.parse(decryptonTxt));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        if (jobject.isJsonNull()) {
            /**
             * 当json 为空时需要处理json异常返回NULL时
             */
            return null;
        }
        // Binds the whole rewritten object, including the fields beside data, to the HttpResponse
        // type the caller asked for.
        return gson.fromJson(jobject, typeOfT);
    }
}
