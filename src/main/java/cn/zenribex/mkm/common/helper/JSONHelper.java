/*
 * Converts between JSON text and objects through one shared Gson instance. getObject and
 * getStringFromObject map a single value each way. getList parses a JSON array and converts each
 * element on its own, so the element class is applied despite generic erasure.
 */
package cn.zenribex.mkm.common.helper;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * JSON 与对象互转(Gson)
 */
public class JSONHelper {

    private static final Gson gson = new Gson();

    /**
     * JSON 字符串转为对象
     */
    public static <T> T getObject(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }

    /**
     * JSON 数组字符串转为对象列表
     */
    public static <T> List<T> getList(String json, Class<T> clazz) {
        List<T> list = new ArrayList<>();
        // Throws if the text is not a JSON array; "[]" yields an empty list.
        JsonArray array = JsonParser.parseString(json).getAsJsonArray();
        for (JsonElement element : array) {
            list.add(gson.fromJson(element, clazz));
        }
        return list;
    }

    /**
     * 对象转为 JSON 字符串
     */
    public static String getStringFromObject(Object object) {
        return gson.toJson(object);
    }
}
