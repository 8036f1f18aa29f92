package cn.com.qj.bff.util;

import com.yqbsoft.laser.service.suppercore.log.SupperLogUtil;

import java.util.Map;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;
import org.springframework.web.client.RestTemplate;

/**
 * 访问外部 HTTP 接口；失败时返回 null
 */
public class OKHttpClientUtil {

	private static final SupperLogUtil logger = new SupperLogUtil(OKHttpClientUtil.class);

	private static final RestTemplate restTemplate = new RestTemplate();

	public static String urlGet(String url) {
		try {
			return restTemplate.getForObject(url, String.class);
		} catch (Exception e) {
			logger.error("OKHttpClientUtil.urlGet", url + ":" + e.getMessage());
			return null;
		}
	}

	/** 表单 POST */
	public static String urlPost(String url, Map<String, String> headParams, Map<String, String> bodyParams) {
		HttpHeaders headers = new HttpHeaders();
		headers.setAll(headParams);
		MultiValueMap<String, String> body = new LinkedMultiValueMap<String, String>();
		body.setAll(bodyParams);
		try {
			return restTemplate.postForObject(url, new HttpEntity<MultiValueMap<String, String>>(body, headers), String.class);
		} catch (Exception e) {
			logger.error("OKHttpClientUtil.urlPost", url + ":" + e.getMessage());
			return null;
		}
	}
}
