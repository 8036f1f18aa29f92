/*
 * Stand-in for the maker's library (com.yqbsoft.laser.service.tool.util.RandomUtils): random codes.
 */
package com.yqbsoft.laser.service.tool.util;

import java.security.SecureRandom;

public class RandomUtils {

	private static final SecureRandom RANDOM = new SecureRandom();

	/** a random code of the length: type 1 letters, 2 digits, else letters and digits */
	public static String generateRandom(int length, int type) {
		String chars = 1 == type ? "abcdefghijklmnopqrstuvwxyz" : 2 == type ? "0123456789"
				: "abcdefghijklmnopqrstuvwxyz0123456789";
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < length; i++) {
			sb.append(chars.charAt(RANDOM.nextInt(chars.length())));
		}
		return sb.toString();
	}
}
