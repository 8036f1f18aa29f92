package cn.com.qj.bff.common.service;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;

import com.yqbsoft.laser.service.suppercore.log.SupperLogUtil;
import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;
import com.yqbsoft.laser.service.tool.util.JsonUtil;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;
import org.springframework.web.client.RestTemplate;

/**
 * 平台服务网关：表单 POST 到 platform.url，字段 method 为 apiCode，其余为参数；
 * 应答 {"success":..,"msg":..,"dataObj":..}
 */
@Service
public class HtmlBaseService implements HtmlIBaseService {

	private static final String CODE = "common.HtmlBaseService";

	private static final SupperLogUtil logger = new SupperLogUtil(HtmlBaseService.class);

	private final RestTemplate restTemplate = new RestTemplate();

	@Value("${platform.url}")
	private String platformUrl;

	@Override
	public HtmlJsonReBean sendMesReBean(PostParamMap<String, Object> pmap) {
		Map<String, Object> reply;
		try {
			MultiValueMap<String, String> form = new LinkedMultiValueMap<String, String>();
			form.add("method", pmap.getApiCode());
			for (Map.Entry<String, Object> entry : pmap.entrySet()) {
				if (null != entry.getValue()) {
					form.add(entry.getKey(), String.valueOf(entry.getValue()));
				}
			}
			String json = restTemplate.postForObject(platformUrl, form, String.class);
			reply = JsonUtil.buildNormalBinder().getJsonToMap(json, String.class, Object.class);
		} catch (Exception e) {
			logger.error(CODE + ".sendMesReBean", pmap.getApiCode(), e);
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, e.getMessage());
		}
		if (null == reply || !Boolean.TRUE.equals(reply.get("success"))) {
			String msg = null == reply ? "no reply" : String.valueOf(reply.get("msg"));
			logger.error(CODE + ".sendMesReBean", pmap.getApiCode(), msg);
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, msg);
		}
		HtmlJsonReBean htmlJsonReBean = new HtmlJsonReBean(reply.get("dataObj"));
		htmlJsonReBean.setMsg((String) reply.get("msg"));
		return htmlJsonReBean;
	}

	@Override
	public void sendMesReBeanInAsync(final PostParamMap<String, Object> pmap) {
		CompletableFuture.runAsync(() -> sendMesReBean(pmap));
	}

	@Override
	public String sendMesReJson(PostParamMap<String, Object> pmap) {
		HtmlJsonReBean htmlJsonReBean = sendMesReBean(pmap);
		if (!htmlJsonReBean.isSuccess() || null == htmlJsonReBean.getDataObj()) {
			return null;
		}
		Object dataObj = htmlJsonReBean.getDataObj();
		return dataObj instanceof String ? (String) dataObj : JsonUtil.buildNormalBinder().toJson(dataObj);
	}

	@Override
	@SuppressWarnings("unchecked")
	public <T> T senReObject(PostParamMap<String, Object> pmap, Class<T> clazz) {
		String json = sendMesReJson(pmap);
		if (null == json || String.class.equals(clazz)) {
			return (T) json;
		}
		return JsonUtil.buildNormalBinder().getJsonToObject(json, clazz);
	}

	@Override
	public <T> T sendMes(PostParamMap<String, Object> pmap, Class<T> clazz) {
		return senReObject(pmap, clazz);
	}

	/** dataObj 为 {"list":[...],"total":n}，或整个列表 */
	@Override
	@SuppressWarnings("unchecked")
	public <T> SupQueryResult<T> sendReSupObject(PostParamMap<String, Object> pmap, Class<T> clazz) {
		HtmlJsonReBean htmlJsonReBean = sendMesReBean(pmap);
		Object dataObj = htmlJsonReBean.getDataObj();
		if (!htmlJsonReBean.isSuccess() || null == dataObj) {
			return null;
		}
		Map<String, Object> page = dataObj instanceof Map ? (Map<String, Object>) dataObj : null;
		SupQueryResult<T> result = new SupQueryResult<T>();
		result.setList(JsonUtil.buildNormalBinder().getJsonToList(JsonUtil.buildNormalBinder().toJson(null == page ? dataObj : page.get("list")), clazz));
		result.setTotal(null == page ? result.getList().size() : Long.parseLong(String.valueOf(page.get("total"))));
		return result;
	}

	@Override
	public <T> List<T> getForList(PostParamMap<String, Object> pmap, Class<T> clazz) {
		return JsonUtil.buildNormalBinder().getJsonToList(sendMesReJson(pmap), clazz);
	}

	@Override
	public <T> List<T> senReList(PostParamMap<String, Object> pmap, Class<T> clazz) {
		return getForList(pmap, clazz);
	}
}
