/*
 * Stand-in for the maker's library (com.yqbsoft.laser.service.esb.core.cache.dis.DisUtil): the platform's shared cache,
 * read through SupDisUtil.
 */
package com.yqbsoft.laser.service.esb.core.cache.dis;

import java.util.List;

import com.yqbsoft.laser.service.suppercore.cache.dis.SupDisUtil;

public class DisUtil {

	public static <T> List<T> getMapListJson(String key, String field, Class<T> clazz) {
		return SupDisUtil.getMapListJson(key, field, clazz);
	}
}
