package cn.com.qj.bff.service.cms;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.cms.CmsTginfoDomain;
import cn.com.qj.bff.domain.cms.CmsTginfoReDomain;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public class CmsTginfoService extends SupperFacade {

	public List<String> queryProappCodeCms(Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("cms.tginfo.queryProappCodeCms");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.getForList(pmap, String.class);
	}

	public SupQueryResult<CmsTginfoReDomain> queryTginfoPage(Map<String, Object> map) {
		makeDefPage(map);
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("cms.tginfo.queryTginfoPage");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendReSupObject(pmap, CmsTginfoReDomain.class);
	}

	public HtmlJsonReBean saveTginfo(CmsTginfoDomain cmsTginfoDomain) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("cms.tginfo.saveTginfo");
		pmap.putParamToJson("cmsTginfoDomain", cmsTginfoDomain);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public CmsTginfoReDomain getTginfo(Integer tginfoId) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("cms.tginfo.getTginfo");
		pmap.putParam("tginfoId", tginfoId);
		return htmlIBaseService.senReObject(pmap, CmsTginfoReDomain.class);
	}

	public HtmlJsonReBean updateTginfo(CmsTginfoDomain cmsTginfoDomain) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("cms.tginfo.updateTginfo");
		pmap.putParamToJson("cmsTginfoDomain", cmsTginfoDomain);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public HtmlJsonReBean deleteTginfo(Integer tginfoId) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("cms.tginfo.deleteTginfo");
		pmap.putParam("tginfoId", tginfoId);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public HtmlJsonReBean updateTginfoState(Integer tginfoId, Integer dataState, Integer oldDataState) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("cms.tginfo.updateTginfoState");
		pmap.putParam("tginfoId", tginfoId);
		pmap.putParam("dataState", dataState);
		pmap.putParam("oldDataState", oldDataState);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public HtmlJsonReBean loadcache() {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("cms.tginfo.loadcache");
		return htmlIBaseService.sendMesReBean(pmap);
	}
}
