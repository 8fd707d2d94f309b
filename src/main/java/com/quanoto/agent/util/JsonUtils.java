package com.quanoto.agent.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Json 解析工具类 (Gson)
 */
public class JsonUtils {

    private static final Gson GSON = new Gson();

    private JsonUtils() {
    }

    /**
     * json 对象转实体，json 为 null 时返回 null
     */
    public static <T> T jsonToClass(String json, Class<T> cls) {
        return GSON.fromJson(json, cls);
    }

    /**
     * json 数组转实体列表，json 为 null 时返回 null
     */
    public static <T> List<T> jsonToList(String json, Class<T> cls) {
        return GSON.fromJson(json, TypeToken.getParameterized(List.class, cls).getType());
    }
}
