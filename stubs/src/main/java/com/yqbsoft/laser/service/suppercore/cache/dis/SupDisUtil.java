/*
 * Stand-in for the maker's library (com.yqbsoft.laser.service.suppercore.cache.dis.SupDisUtil):
 * the platform's shared cache, handed on to Redis through Jedis. The host and port are the settings
 * spring.redis.host and spring.redis.port of the application's environment (application.properties, the command line's
 * --name=value, ...; default localhost:6379), handed in by Spring: the application imports this class as a bean.
 */
package com.yqbsoft.laser.service.suppercore.cache.dis;

import java.util.List;
import java.util.Map;

import org.springframework.context.EnvironmentAware;
import org.springframework.core.env.Environment;

import com.yqbsoft.laser.service.tool.util.JsonUtil;

import redis.clients.jedis.Jedis;
import redis.clients.jedis.JedisPool;

public class SupDisUtil implements EnvironmentAware {

	private static JedisPool pool;

	@Override
	public void setEnvironment(Environment environment) {
		synchronized (SupDisUtil.class) {
			pool = new JedisPool(environment.getProperty("spring.redis.host", "localhost"),
					environment.getProperty("spring.redis.port", Integer.class, 6379));
		}
	}

	private static synchronized JedisPool pool() {
		if (null == pool) {
			pool = new JedisPool("localhost", 6379);
		}
		return pool;
	}

	public static String getMap(String key, String field) {
		try (Jedis jedis = pool().getResource()) {
			return jedis.hget(key, field);
		}
	}

	public static <T> T getMapJson(String key, String field, Class<T> clazz) {
		return JsonUtil.buildNormalBinder().getJsonToObject(getMap(key, field), clazz);
	}

	public static <T> List<T> getMapListJson(String key, String field, Class<T> clazz) {
		return JsonUtil.buildNormalBinder().getJsonToList(getMap(key, field), clazz);
	}

	public static <K, V> Map<K, V> getMapMapJson(String key, String field, Class<K> keyClass, Class<V> valueClass) {
		return JsonUtil.buildNormalBinder().getJsonToMap(getMap(key, field), keyClass, valueClass);
	}

	public static <T> T getObjectJson(String key, Class<T> clazz) {
		return JsonUtil.buildNormalBinder().getJsonToObject(get(key), clazz);
	}

	public static String get(String key) {
		try (Jedis jedis = pool().getResource()) {
			return jedis.get(key);
		}
	}

	public static String getRemot(String key) {
		return get(key);
	}

	public static void set(String key, String value) {
		try (Jedis jedis = pool().getResource()) {
			jedis.set(key, value);
		}
	}

	public static void set(String key, String value, int seconds) {
		try (Jedis jedis = pool().getResource()) {
			jedis.setex(key, seconds, value);
		}
	}

	public static void setVer(String key, String value) {
		set(key, value);
	}

	public static void del(String key) {
		try (Jedis jedis = pool().getResource()) {
			jedis.del(key);
		}
	}
}
