package cn.com.qj.bff.service.cms;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.cms.CmsTginfoMenuDomain;
import cn.com.qj.bff.domain.cms.CmsTginfoMenuReDomain;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Repository;
import cn.com.qj.bff.domain.cms.CmsTginfoReDomain;
import java.util.List;

@Repository
public class CmsTginfoMenuService extends SupperFacade {

	public SupQueryResult<CmsTginfoMenuReDomain> queryTginfoMenuPage(Map<String, Object> map) {
		makeDefPage(map);
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("cms.tginfoMenu.queryTginfoMenuPage");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendReSupObject(pmap, CmsTginfoMenuReDomain.class);
	}

	public HtmlJsonReBean saveTginfoMenu(CmsTginfoMenuDomain cmsTginfoMenuDomain) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("cms.tginfoMenu.saveTginfoMenu");
		pmap.putParamToJson("cmsTginfoMenuDomain", cmsTginfoMenuDomain);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public CmsTginfoMenuReDomain getTginfoMenu(Integer tginfoMenuId) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("cms.tginfoMenu.getTginfoMenu");
		pmap.putParam("tginfoMenuId", tginfoMenuId);
		return htmlIBaseService.senReObject(pmap, CmsTginfoMenuReDomain.class);
	}

	public HtmlJsonReBean updateTginfoMenu(CmsTginfoMenuDomain cmsTginfoMenuDomain) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("cms.tginfoMenu.updateTginfoMenu");
		pmap.putParamToJson("cmsTginfoMenuDomain", cmsTginfoMenuDomain);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public HtmlJsonReBean deleteTginfoMenu(Integer tginfoMenuId) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("cms.tginfoMenu.deleteTginfoMenu");
		pmap.putParam("tginfoMenuId", tginfoMenuId);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public HtmlJsonReBean updateTginfoMenuState(Integer tginfoMenuId, Integer dataState, Integer oldDataState) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("cms.tginfoMenu.updateTginfoMenuState");
		pmap.putParam("tginfoMenuId", tginfoMenuId);
		pmap.putParam("dataState", dataState);
		pmap.putParam("oldDataState", oldDataState);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public HtmlJsonReBean updateTginfoMenuRel(Integer tginfoMenuId) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("cms.tginfoMenu.updateTginfoMenuRel");
		pmap.putParam("tginfoMenuId", tginfoMenuId);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public HtmlJsonReBean repalaceNewMenu(List<CmsTginfoMenuReDomain> cmsTginfoMenuReDomainList, CmsTginfoReDomain cmsTginfoReDomain) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("cms.tginfoMenu.repalaceNewMenu");
		pmap.putParamToJson("cmsTginfoMenuReDomainList", cmsTginfoMenuReDomainList);
		pmap.putParamToJson("cmsTginfoReDomain", cmsTginfoReDomain);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public CmsTginfoMenuReDomain getTginfoMenuByCode(String tenantCode, String tginfoMenuCode) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("cms.tginfoMenu.getTginfoMenuByCode");
		pmap.putParam("tenantCode", tenantCode);
		pmap.putParam("tginfoMenuCode", tginfoMenuCode);
		return htmlIBaseService.senReObject(pmap, CmsTginfoMenuReDomain.class);
	}
}
