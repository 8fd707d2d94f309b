/*
 * Static Gson wrappers sharing one Gson instance; parseArray builds a List<clazz> type at runtime,
 * so elements come back as clazz objects rather than generic maps.
 */
package tft.mpos.library.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * JSON 与对象的转换
 */
public class JSON {

	private static final Gson GSON = new Gson();

	public static String toJSONString(Object obj) {
		return GSON.toJson(obj);
	}

	/**
	 * @return json 为 null 或 "null" 时返回 null
	 */
	@SuppressWarnings("unchecked")
	public static <T> List<T> parseArray(String json, Class<T> clazz) {
		if (json == null) {
			return null;
		}
		// The cast is unchecked because the type is built at runtime.
		return (List<T>) GSON.fromJson(json, TypeToken.getParameterized(List.class, clazz).getType());
	}
}
