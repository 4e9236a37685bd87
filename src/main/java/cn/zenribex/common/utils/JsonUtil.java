/*
 * Routes all JSON work through one shared Gson instance. Every read swallows exceptions, so
 * callers must check for null.
 */
package cn.zenribex.common.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Gson 序列化与反序列化；内容为空或无法解析时返回 null。
 */
public class JsonUtil {

    /**
     * Gson is thread-safe, so one static instance serves all callers.
     */
    private static final Gson GSON = new Gson();

    public static String bean2Json(Object bean) {
        return GSON.toJson(bean);
    }

    public static <T> T json2Bean(String json, Class<T> clazz) {
        try {
            return GSON.fromJson(json, clazz);
        } catch (Exception e) {
            return null;
        }
    }

    public static <T> T json2Bean(String json, Type type) {
        try {
            return GSON.fromJson(json, type);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The TypeToken keeps the element type despite erasure, as with new TypeToken<List<Foo>>(){}.
     * Reading through List.class would give map elements instead of Foo.
     */
    public static <T> List<T> json2List(String json, TypeToken<List<T>> typeToken) {
        return json2Bean(json, typeToken.getType());
    }

    public static <T> ArrayList<T> json2ArrayList(String json, TypeToken<ArrayList<T>> typeToken) {
        return json2Bean(json, typeToken.getType());
    }
}
