package cn.com.qj.bff.controller.mlogin;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * 微信 JS-SDK 签名：signature = SHA1(jsapi_ticket=..&noncestr=..&timestamp=..&url=..)
 */
public class WeChatSignUtil {

	public static Map<String, String> sign(String jsapiTicket, String url) {
		String nonceStr = UUID.randomUUID().toString();
		String timestamp = Long.toString(System.currentTimeMillis() / 1000);
		String text = "jsapi_ticket=" + jsapiTicket + "&noncestr=" + nonceStr + "&timestamp=" + timestamp + "&url=" + url;
		Map<String, String> map = new HashMap<String, String>();
		try {
			StringBuilder signature = new StringBuilder();
			for (byte b : MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8))) {
				signature.append(String.format("%02x", b));
			}
			map.put("signature", signature.toString());
		} catch (Exception e) {
			return null;
		}
		map.put("url", url);
		map.put("jsapi_ticket", jsapiTicket);
		map.put("nonceStr", nonceStr);
		map.put("timestamp", timestamp);
		return map;
	}
}
