/*
 * Stand-in for the maker's library (com.yqbsoft.laser.service.tool.util.StringUtils):
 * the members this project calls, handed on to commons-lang3.
 */
package com.yqbsoft.laser.service.tool.util;

public class StringUtils {

	public static boolean isBlank(String str) {
		return org.apache.commons.lang3.StringUtils.isBlank(str);
	}

	/** true for null and for a value whose text is blank */
	public static boolean isBlank(Object obj) {
		return null == obj || isBlank(obj.toString());
	}

	public static boolean isNotBlank(String str) {
		return org.apache.commons.lang3.StringUtils.isNotBlank(str);
	}

	public static boolean isEmpty(String str) {
		return org.apache.commons.lang3.StringUtils.isEmpty(str);
	}

	/** true when any of the strings is blank */
	public static boolean isBlankLoop(String[] strs) {
		return org.apache.commons.lang3.StringUtils.isAnyBlank(strs);
	}

	public static String defaultIfBlank(String str, String defaultStr) {
		return org.apache.commons.lang3.StringUtils.defaultIfBlank(str, defaultStr);
	}
}
