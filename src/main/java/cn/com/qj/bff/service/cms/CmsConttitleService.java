package cn.com.qj.bff.service.cms;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.cms.CmsContlistDomain;
import cn.com.qj.bff.domain.cms.CmsContlistReDomain;
import cn.com.qj.bff.domain.cms.CmsConttitleDomain;
import cn.com.qj.bff.domain.cms.CmsConttitleReDomain;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public class CmsConttitleService extends SupperFacade {

	public HtmlJsonReBean saveConttitle(CmsConttitleDomain cmsConttitleDomain) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("cms.conttitle.saveConttitle");
		pmap.putParamToJson("cmsConttitleDomain", cmsConttitleDomain);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public SupQueryResult<CmsContlistReDomain> queryContlistPage(Map<String, Object> map) {
		makeDefPage(map);
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("cms.conttitle.queryContlistPage");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendReSupObject(pmap, CmsContlistReDomain.class);
	}

	public CmsConttitleReDomain getConttitle(Integer conttitleId) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("cms.conttitle.getConttitle");
		pmap.putParam("conttitleId", conttitleId);
		return htmlIBaseService.senReObject(pmap, CmsConttitleReDomain.class);
	}

	public HtmlJsonReBean updateConttitle(CmsConttitleDomain cmsConttitleDomain) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("cms.conttitle.updateConttitle");
		pmap.putParamToJson("cmsConttitleDomain", cmsConttitleDomain);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public HtmlJsonReBean deleteConttitle(Integer conttitleId) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("cms.conttitle.deleteConttitle");
		pmap.putParam("conttitleId", conttitleId);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public SupQueryResult<CmsConttitleReDomain> queryConttitlePage(Map<String, Object> map) {
		makeDefPage(map);
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("cms.conttitle.queryConttitlePage");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendReSupObject(pmap, CmsConttitleReDomain.class);
	}

	public HtmlJsonReBean updateContlist(CmsContlistDomain cmsContlistDomain) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("cms.conttitle.updateContlist");
		pmap.putParamToJson("cmsContlistDomain", cmsContlistDomain);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public HtmlJsonReBean deleteContlist(Integer conttitleId) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("cms.conttitle.deleteContlist");
		pmap.putParam("contlistId", conttitleId);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public HtmlJsonReBean saveContlist(CmsContlistDomain cmsContlistDomain) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("cms.conttitle.saveContlist");
		pmap.putParamToJson("cmsContlistDomain", cmsContlistDomain);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public HtmlJsonReBean saveContlistBatch(List<CmsContlistReDomain> cmsContlistReDomainList) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("cms.conttitle.saveContlistBatch");
		pmap.putParamToJson("cmsContlistReDomainList", cmsContlistReDomainList);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public CmsContlistReDomain getContlist(Integer contlistId) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("cms.conttitle.getContlist");
		pmap.putParam("contlistId", contlistId);
		return htmlIBaseService.senReObject(pmap, CmsContlistReDomain.class);
	}

	public HtmlJsonReBean updateContlistStateByCode(String tenantCode, String contlistCode, Integer dataState, Integer oldDataState) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("cms.conttitle.updateContlistStateByCode");
		pmap.putParam("tenantCode", tenantCode);
		pmap.putParam("contlistCode", contlistCode);
		pmap.putParam("dataState", dataState);
		pmap.putParam("oldDataState", oldDataState);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public HtmlJsonReBean updateContlistState(Integer contlistId, Integer dataState, Integer oldDataState) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("cms.conttitle.updateContlistState");
		pmap.putParam("contlistId", contlistId);
		pmap.putParam("dataState", dataState);
		pmap.putParam("oldDataState", oldDataState);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public HtmlJsonReBean updateContlistOrder(String contlistOrder, String contlistCode, String tenantCode) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("cms.conttitle.updateContlistOrder");
		pmap.putParam("contlistOrder", contlistOrder);
		pmap.putParam("contlistCode", contlistCode);
		pmap.putParam("tenantCode", tenantCode);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public HtmlJsonReBean updateContlistOrderById(Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("cms.conttitle.updateContlistOrderById");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public HtmlJsonReBean updateConttitleTreleaseByCode(String tenantCode, String tginfoMenuCode) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("cms.conttitle.updateConttitleTreleaseByCode");
		pmap.putParam("tenantCode", tenantCode);
		pmap.putParam("tginfoMenuCode", tginfoMenuCode);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public HtmlJsonReBean updateConttitleStateByCode(String tenantCode, String conttitleCode, Integer dataState, Integer oldDataState) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("cms.conttitle.updateConttitleStateByCode");
		pmap.putParam("tenantCode", tenantCode);
		pmap.putParam("conttitleCode", conttitleCode);
		pmap.putParam("dataState", dataState);
		pmap.putParam("oldDataState", oldDataState);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	/**
	 * 当前用户看到的站点内容（按平台返回的内容）
	 */
	public List<CmsConttitleReDomain> makeConttitle(List<CmsConttitleReDomain> cmsConttitleReDomains, UserSession userSession) {
		return cmsConttitleReDomains;
	}

	public List<CmsConttitleReDomain> queryConttitleReDomainByCode(String tenantCode, String tginfoMenuCode) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("cms.conttitle.queryConttitleReDomainByCode");
		pmap.putParam("tenantCode", tenantCode);
		pmap.putParam("tginfoMenuCode", tginfoMenuCode);
		return htmlIBaseService.getForList(pmap, CmsConttitleReDomain.class);
	}

	public HtmlJsonReBean updateConttitleState(Integer conttitleId, Integer dataState, Integer dataState2) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("cms.conttitle.updateConttitleState");
		pmap.putParam("conttitleId", conttitleId);
		pmap.putParam("dataState", dataState);
		pmap.putParam("dataState2", dataState2);
		return htmlIBaseService.sendMesReBean(pmap);
	}
}
