package cn.com.qj.bff;

import java.io.IOException;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.util.UUID;

import org.springframework.beans.factory.annotation.Autowired;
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

import standin.PlatformServer;

/**
 * Starts the platform stand-in on a free port and the application pointed at it; Redis comes from .ci/run.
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

	protected final String tenantCode = "T" + UUID.randomUUID().toString().substring(0, 8);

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
