/*
 * Stand-in for the maker's library (com.yqbsoft.laser.service.tool.util.JsonUtil):
 * the binders this project calls, handed on to Jackson.
 */
package com.yqbsoft.laser.service.tool.util;

import java.util.List;
import java.util.Map;

import com.fasterxml.jackson.annotation.JsonInclude.Include;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.databind.type.TypeFactory;

public class JsonUtil {

	private final ObjectMapper mapper;

	private JsonUtil(Include include) {
		mapper = new ObjectMapper();
		mapper.setSerializationInclusion(include);
		mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
		mapper.configure(SerializationFeature.FAIL_ON_EMPTY_BEANS, false);
	}

	public static JsonUtil buildNormalBinder() {
		return new JsonUtil(Include.ALWAYS);
	}

	public static JsonUtil buildNonDefaultBinder() {
		return new JsonUtil(Include.NON_DEFAULT);
	}

	public static JsonUtil buildNonNullBinder() {
		return new JsonUtil(Include.NON_NULL);
	}

	public static JsonUtil buildNonEmptyBinder() {
		return new JsonUtil(Include.NON_EMPTY);
	}

	public String toJson(Object object) {
		try {
			return mapper.writeValueAsString(object);
		} catch (Exception e) {
			return null;
		}
	}

	public String jsonObject(Object object) {
		return toJson(object);
	}

	public <T> T getJsonToObject(String json, Class<T> clazz) {
		if (StringUtils.isBlank(json)) {
			return null;
		}
		try {
			return mapper.readValue(json, clazz);
		} catch (Exception e) {
			return null;
		}
	}

	public <T> List<T> getJsonToList(String json, Class<T> clazz) {
		if (StringUtils.isBlank(json)) {
			return null;
		}
		try {
			return mapper.readValue(json, TypeFactory.defaultInstance().constructCollectionType(List.class, clazz));
		} catch (Exception e) {
			return null;
		}
	}

	public <K, V> Map<K, V> getJsonToMap(String json, Class<K> keyClass, Class<V> valueClass) {
		if (StringUtils.isBlank(json)) {
			return null;
		}
		try {
			return mapper.readValue(json, TypeFactory.defaultInstance().constructMapType(Map.class, keyClass, valueClass));
		} catch (Exception e) {
			return null;
		}
	}

	public <V> List<Map<String, V>> getJsonToListByMap(String json, Class<V> valueClass) {
		if (StringUtils.isBlank(json)) {
			return null;
		}
		TypeFactory tf = TypeFactory.defaultInstance();
		try {
			return mapper.readValue(json, tf.constructCollectionType(List.class, tf.constructMapType(Map.class, String.class, valueClass)));
		} catch (Exception e) {
			return null;
		}
	}
}
