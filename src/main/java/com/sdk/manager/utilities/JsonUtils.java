package com.sdk.manager.utilities;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * Maps JSON text onto a class.
 */
public class JsonUtils {

	/**
	 * Returns null for text that does not parse.
	 */
	public static Object objectify(String json, Class<?> type) {
		try {
			// Text of the wrong shape is logged and gives null, so callers must check for null
			// before casting.
			return new Gson().fromJson(json, type);
		} catch (JsonParseException e) {
			AppLog.i("DATA", "json not parsed: " + e.getMessage());
			return null;
		}
	}

}
