package cn.com.qj.bff.service.dd;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.dd.DdFalgSettingDomain;
import cn.com.qj.bff.domain.dd.DdFalgSettingReDomain;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public class DdFalgSettingService extends SupperFacade {

	public SupQueryResult<DdFalgSettingReDomain> queryFalgSettingPage(Map<String, Object> map) {
		makeDefPage(map);
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("dd.falgSetting.queryFalgSettingPage");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendReSupObject(pmap, DdFalgSettingReDomain.class);
	}

	public HtmlJsonReBean saveFalgSetting(DdFalgSettingDomain ddFalgSettingDomain) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("dd.falgSetting.saveFalgSetting");
		pmap.putParamToJson("ddFalgSettingDomain", ddFalgSettingDomain);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public HtmlJsonReBean deleteFalgSetting(Integer flagSettingId) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("dd.falgSetting.deleteFalgSetting");
		pmap.putParam("flagSettingId", flagSettingId);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public HtmlJsonReBean updateFalgSetting(DdFalgSettingDomain ddFalgSettingDomain) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("dd.falgSetting.updateFalgSetting");
		pmap.putParamToJson("ddFalgSettingDomain", ddFalgSettingDomain);
		return htmlIBaseService.sendMesReBean(pmap);
	}
}
