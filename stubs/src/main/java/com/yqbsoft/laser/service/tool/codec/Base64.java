/*
 * Stand-in for the maker's library (com.yqbsoft.laser.service.tool.codec.Base64), handed on to java.util.Base64.
 */
package com.yqbsoft.laser.service.tool.codec;

public class Base64 {

	public static byte[] encodeBase64(byte[] data) {
		return null == data ? null : java.util.Base64.getEncoder().encode(data);
	}
}
