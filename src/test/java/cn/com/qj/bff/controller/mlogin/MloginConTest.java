package cn.com.qj.bff.controller.mlogin;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import com.alibaba.fastjson.JSONObject;
import com.yqbsoft.laser.service.suppercore.cache.dis.SupDisUtil;

import cn.com.qj.bff.BffTestBase;
import cn.com.qj.bff.service.rd.RdRandomListService;

public class MloginConTest extends BffTestBase {

	@Autowired
	private RdRandomListService rdRandomListService;

	@Test
	public void signedInUserReadsLogininfoAndChecks() {
		JSONObject reply = signIn();
		assertTrue(reply.getBooleanValue("success"), reply.toJSONString());

		JSONObject info = postJson("/web/ml/mlogin/logininfo.json", "").getJSONObject("dataObj");
		assertEquals("admin", info.getString("userName"));
		assertTrue(postJson("/web/ml/mlogin/checkPlat.json", "").getBooleanValue("success"));
		assertFalse(postJson("/web/ml/mlogin/checkMerchant.json", "").getBooleanValue("success"));
	}

	@Test
	public void wrongPasswordIsRefusedAndCounted() {
		storeUser("bob", "right", null, "merchant");
		SupDisUtil.del("LOGIN_TIME_bob");
		JSONObject reply = postJson("/web/ml/mlogin/loginIn.json", "loginName=bob&passwd=wrong");
		assertFalse(reply.getBooleanValue("success"));
		postJson("/web/ml/mlogin/loginIn.json", "loginName=bob&passwd=wrong");
		assertEquals("2", SupDisUtil.get("LOGIN_TIME_bob"));
		assertNull(postJson("/web/ml/mlogin/logininfo.json", "").get("dataObj"));

		assertTrue(postJson("/web/ml/mlogin/loginIn.json", "loginName=bob&passwd=right").getBooleanValue("success"));
		assertNull(SupDisUtil.get("LOGIN_TIME_bob"));
	}

	@Test
	public void emptyLoginNameIsRefused() {
		JSONObject reply = postJson("/web/ml/mlogin/loginIn.json", "loginName=&passwd=x");
		assertFalse(reply.getBooleanValue("success"));
		assertEquals("param is null", reply.getString("msg"));
	}

	@Test
	public void signOutEndsTheSession() {
		signIn();
		assertTrue(postJson("/web/ml/mlogin/loginOut.json", "").getBooleanValue("success"));
		assertNull(postJson("/web/ml/mlogin/logininfo.json", "").get("dataObj"));
	}

	@Test
	public void temporaryTokenThenPasswordlessSignIn() {
		storeUser("carol", "pw", "13800000001", "merchant");
		JSONObject token = postJson("/web/ml/mlogin/getTemporaryToken.json", "phone=13800000001&tenantcode=" + tenantCode);
		assertTrue(token.getString("dataObj").length() == 32);
		JSONObject reply = postJson("/web/ml/mlogin/loginWithoutPassword.json",
				"phone=13800000001&tenantcode=" + tenantCode + "&temporaryToken=" + token.getString("dataObj"));
		assertTrue(reply.getBooleanValue("success"), reply.toJSONString());
		assertEquals("carol", postJson("/web/ml/mlogin/logininfo.json", "").getJSONObject("dataObj").getString("userName"));
		assertFalse(postJson("/web/ml/mlogin/loginWithoutPassword.json", "phone=13800000001").getBooleanValue("success"));
	}

	@Test
	public void verificationCodeImageAndSignInByCode() {
		storeUser("dave", "pw", "13800000002", "merchant");
		byte[] image = rest.getForObject("/web/ml/mlogin/getVerCode.img?userPhone=dave", byte[].class);
		assertArrayEquals(new byte[] { (byte) 0xFF, (byte) 0xD8 }, Arrays.copyOf(image, 2));
		assertFalse(postJson("/web/ml/mlogin/loginInByOce.json", "loginName=dave&passwd=pw&code=0000").getBooleanValue("success"));

		Map<String, Object> sms = rdRandomListService.createRandom("0", "13800000002", null, tenantCode);
		JSONObject reply = postJson("/web/ml/mlogin/loginVerificationCode.json", "userPhone=13800000002&code=" + sms.get("message"));
		assertTrue(reply.getBooleanValue("success"), reply.toJSONString());
		assertFalse(postJson("/web/ml/mlogin/loginVerificationCode.json", "userPhone=13800000002&code=" + sms.get("message"))
				.getBooleanValue("success"));
	}

	@Test
	public void quickRegistrationSignsIn() {
		JSONObject reply = postJson("/web/ml/mlogin/quickLoginIn.json", "");
		assertTrue(reply.getBooleanValue("success"), reply.toJSONString());
		String userCode = reply.getJSONObject("dataObj").getString("userCode");
		assertTrue(null != userCode);
		assertEquals(userCode, postJson("/web/ml/mlogin/logininfo.json", "").getJSONObject("dataObj").getString("userCode"));
	}

	@Test
	public void weChatSignInAnswersFromTheStoredCode() {
		storeUser("erin", "pw", "13800000004", "merchant");
		store("um.user.saveUser", "umUserDomainBean", "{\"userName\":\"frank\",\"userOpenid\":\"wx-openid-1\","
				+ "\"userPhone\":\"13800000003\",\"tenantCode\":\"" + tenantCode + "\"}");
		store("os.oauthEnvconfig.saveOAuthEnvconfig", "osOAuthEnvconfigDomain",
				"{\"tenantCode\":\"" + tenantCode + "\",\"oauthEnvconfigType\":\"appid\",\"oauthEnvconfigValue\":\"wxapp\"}");
		store("os.oauthThird.saveOAuthCode", "oAuthCode", "{\"code\":\"c-1\",\"openid\":\"wx-openid-1\",\"access_token\":\"at\"}");
		JSONObject reply = postJson("/web/ml/mlogin/loginMicroMessenger.json", "state=wx&code=c-1");
		assertTrue(reply.getBooleanValue("success"), reply.toJSONString());
		assertEquals("13800000003", reply.getJSONObject("dataObj").getString("userPhone"));
		assertFalse(postJson("/web/ml/mlogin/loginMicroMessenger.json", "state=wx&code=c-2").getBooleanValue("success"));
	}

	@Test
	public void licenceCheckRefuses() {
		assertEquals("licence refused", postJson("/web/ml/mlogin/checklicense.json", "").getString("dataObj"));
	}
}
