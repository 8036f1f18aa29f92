package cn.com.qj.bff.core.util;

import cn.com.qj.bff.springmvc.SpringmvnNewController;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * 请求参数工具
 */
public class HtmlUtil {

	/** 请求参数转为 Map，每个参数取第一个值 */
	public static Map<String, Object> tranMap(Map<String, String[]> parameterMap) {
		Map<String, Object> result = new HashMap<String, Object>();
		if (null == parameterMap) {
			return result;
		}
		for (Map.Entry<String, String[]> entry : parameterMap.entrySet()) {
			String[] values = entry.getValue();
			result.put(entry.getKey(), null == values || values.length == 0 ? null : values[0]);
		}
		return result;
	}

	public static Map<String, Object> getParameterMap(HttpServletRequest request) {
		return tranMap(request.getParameterMap());
	}

	/** 请求参数加上分页 */
	public static Map<String, Object> buildPageMap(HttpServletRequest request) {
		Map<String, Object> result = getParameterMap(request);
		makePage(result);
		return result;
	}

	/** 分页参数：page/rows 缺省为 1/10，算出 startRow/endRow */
	public static void makePage(Map<String, Object> map) {
		SpringmvnNewController.makePage(map);
	}
}
