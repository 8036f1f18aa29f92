package cn.com.qj.bff.domain.um;

import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 微信加密数据的解密：AES-128-CBC，数据、sessionKey、iv 均为 Base64，结果为 PKCS7 补位
 */
public class DecryptUtil {

	public static byte[] aseDecrypt(String encryptData, String sessionKey, String iv) throws Exception {
		Base64.Decoder decoder = Base64.getDecoder();
		Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
		cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(decoder.decode(sessionKey), "AES"),
				new IvParameterSpec(decoder.decode(iv)));
		return cipher.doFinal(decoder.decode(encryptData));
	}

	/** 去掉 PKCS7 补位 */
	public static byte[] pkcs7decode(byte[] decrypted) {
		int pad = decrypted[decrypted.length - 1];
		if (pad < 1 || pad > 32) {
			pad = 0;
		}
		return Arrays.copyOfRange(decrypted, 0, decrypted.length - pad);
	}
}
