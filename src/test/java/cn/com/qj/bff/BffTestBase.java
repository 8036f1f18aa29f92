package cn.com.qj.bff;

import java.io.IOException;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.junit.jupiter.api.BeforeEach;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpServer;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.service.HtmlIBaseService;
import redis.clients.jedis.Jedis;
import standin.PlatformServer;

/**
 * Starts the platform stand-in on a free port and the application pointed at it; Redis comes from .ci/run
 * (spring.redis.port, e.g. -Dspring.redis.port=7200, points the application and the tests at another).
 * Each test works in a tenant of its own.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
public abstract class BffTestBase {

	private static final HttpServer PLATFORM;

	static {
		CookieHandler.setDefault(new CookieManager());
		try {
			PLATFORM = PlatformServer.start(0);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	@DynamicPropertySource
	static void platformUrl(DynamicPropertyRegistry registry) {
		registry.add("platform.url", () -> "http://127.0.0.1:" + PLATFORM.getAddress().getPort() + "/");
	}

	@Autowired
	protected TestRestTemplate rest;

	@Autowired
	protected HtmlIBaseService htmlIBaseService;

	/** the Redis the application is told to use */
	@Value("${spring.redis.host}")
	protected String redisHost;

	@Value("${spring.redis.port}")
	protected int redisPort;

	protected final String tenantCode = "T" + UUID.randomUUID().toString().substring(0, 8);

	/** each test starts with no session */
	@BeforeEach
	void noSession() {
		((CookieManager) CookieHandler.getDefault()).getCookieStore().removeAll();
	}

	/** stores a user of this test's tenant through the stand-in's API, as the platform's administration would */
	protected void storeUser(String userName, String passwd, String userPhone, String userinfoQuality) {
		Map<String, Object> user = new HashMap<String, Object>();
		user.put("userName", userName);
		user.put("passwd", passwd);
		user.put("userPhone", userPhone);
		user.put("userinfoQuality", userinfoQuality);
		user.put("userPcode", "M-" + userName);
		user.put("tenantCode", tenantCode);
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("um.user.saveUser");
		pmap.putParamToJson("umUserDomainBean", user);
		htmlIBaseService.sendMesReBean(pmap);
	}

	/** stores a record through the stand-in's API, as the platform would hold it */
	protected void store(String api, String param, String json) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>(api);
		pmap.putParam(param, json);
		if (!htmlIBaseService.sendMesReBean(pmap).isSuccess()) {
			throw new IllegalStateException(api);
		}
	}

	/** stores a platform user, the platform member of this tenant in the cache, and signs in with it */
	protected JSONObject signIn() {
		storeUser("admin", "admin123", "13900000000", "plat");
		try (Jedis jedis = new Jedis(redisHost, redisPort)) {
			jedis.hset("tmtenant-user-code", tenantCode, "M-admin");
		}
		return postJson("/web/ml/mlogin/loginIn.json", "loginName=admin&passwd=admin123");
	}

	/** posts the form to the URL in this test's tenant and gives the reply's text */
	protected String post(String url, String form) {
		HttpHeaders headers = new HttpHeaders();
		headers.setContentType(MediaType.APPLICATION_FORM_URLENCODED);
		if (null != tenantCode) {
			headers.set("saas-tenantcode", tenantCode);
		}
		return rest.postForObject(url, new HttpEntity<String>(form, headers), String.class);
	}

	protected JSONObject postJson(String url, String form) {
		return JSON.parseObject(post(url, form));
	}
}
