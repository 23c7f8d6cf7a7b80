package com.netease.ntunisdk.base.utils;

import java.util.Map;

import org.json.JSONObject;

public class StrUtil {
	// Values that are already JSON (a JSONArray, say) stay as they are.
	public static JSONObject mapToJson(Map<String, ?> map) {
		return new JSONObject(map);
	}
}
