/*
 * Stand-in for the maker's library (com.yqbsoft.laser.service.tool.json.JSONObject), handed on to fastjson.
 */
package com.yqbsoft.laser.service.tool.json;

import com.alibaba.fastjson.JSON;

public class JSONObject {

	private final com.alibaba.fastjson.JSONObject json;

	public JSONObject() {
		this(new com.alibaba.fastjson.JSONObject());
	}

	private JSONObject(com.alibaba.fastjson.JSONObject json) {
		this.json = json;
	}

	public static JSONObject json2object(String text) {
		return new JSONObject(JSON.parseObject(text));
	}

	public String getString(String key) {
		return json.getString(key);
	}
}
