package cn.com.qj.bff.util;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 前端加密的口令：AES（ECB，PKCS5），密文为 Base64；key 为空时用默认 key
 */
public class Encrypt {

	private static final String DEFAULT_KEY = "qjbff-login-key!";

	public static String decrypt(String text, String key) throws Exception {
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec((null == key ? DEFAULT_KEY : key).getBytes(StandardCharsets.UTF_8), "AES"));
		return new String(cipher.doFinal(Base64.getDecoder().decode(text)), StandardCharsets.UTF_8);
	}
}
