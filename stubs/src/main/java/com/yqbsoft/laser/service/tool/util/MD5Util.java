/*
 * Stand-in for the maker's library (com.yqbsoft.laser.service.tool.util.MD5Util): a salted MD5 digest.
 */
package com.yqbsoft.laser.service.tool.util;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.springframework.util.DigestUtils;

public class MD5Util {

	/** MD5 hex of the text with a random salt, so that the same text gives another digest each time */
	public static String saltMD5(String text) {
		String salt = UUID.randomUUID().toString();
		return DigestUtils.md5DigestAsHex((text + salt).getBytes(StandardCharsets.UTF_8));
	}
}
