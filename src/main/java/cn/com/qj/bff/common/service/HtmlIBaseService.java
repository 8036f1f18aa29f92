package cn.com.qj.bff.common.service;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.List;

/**
 * 平台服务网关：把 PostParamMap 发往平台，并把应答转成调用方要的类型
 */
public interface HtmlIBaseService {

	/** 整个应答 */
	HtmlJsonReBean sendMesReBean(PostParamMap<String, Object> pmap);

	/** 异步发送，不等应答 */
	void sendMesReBeanInAsync(PostParamMap<String, Object> pmap);

	/** dataObj 转成 clazz */
	<T> T senReObject(PostParamMap<String, Object> pmap, Class<T> clazz);

	/** dataObj 转成 clazz */
	<T> T sendMes(PostParamMap<String, Object> pmap, Class<T> clazz);

	/** dataObj 转成分页结果 */
	<T> SupQueryResult<T> sendReSupObject(PostParamMap<String, Object> pmap, Class<T> clazz);

	/** dataObj 转成列表 */
	<T> List<T> getForList(PostParamMap<String, Object> pmap, Class<T> clazz);

	/** dataObj 转成列表 */
	<T> List<T> senReList(PostParamMap<String, Object> pmap, Class<T> clazz);

	/** dataObj 的 JSON 文本 */
	String sendMesReJson(PostParamMap<String, Object> pmap);
}
