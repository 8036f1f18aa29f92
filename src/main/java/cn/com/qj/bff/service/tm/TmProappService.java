package cn.com.qj.bff.service.tm;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.tm.TmProappConfigDomain;
import cn.com.qj.bff.domain.tm.TmProappConfigReDomain;
import cn.com.qj.bff.domain.tm.TmProappDomain;
import cn.com.qj.bff.domain.tm.TmProappEnvDomain;
import cn.com.qj.bff.domain.tm.TmProappEnvReDomain;
import cn.com.qj.bff.domain.tm.TmProappMenuDomain;
import cn.com.qj.bff.domain.tm.TmProappMenuReDomain;
import cn.com.qj.bff.domain.tm.TmProappReDomain;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public class TmProappService extends SupperFacade {

	public SupQueryResult<TmProappConfigReDomain> queryProappConfigPage(Map<String, Object> map) {
		makeDefPage(map);
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("tm.proapp.queryProappConfigPage");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendReSupObject(pmap, TmProappConfigReDomain.class);
	}

	public HtmlJsonReBean saveProapp(TmProappDomain tmProappDomain) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("tm.proapp.saveProapp");
		pmap.putParamToJson("tmProappDomain", tmProappDomain);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public TmProappReDomain getProapp(Integer proappId) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("tm.proapp.getProapp");
		pmap.putParam("proappId", proappId);
		return htmlIBaseService.senReObject(pmap, TmProappReDomain.class);
	}

	public HtmlJsonReBean updateProapp(TmProappDomain tmProappDomain) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("tm.proapp.updateProapp");
		pmap.putParamToJson("tmProappDomain", tmProappDomain);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public HtmlJsonReBean deleteProapp(Integer proappId) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("tm.proapp.deleteProapp");
		pmap.putParam("proappId", proappId);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public SupQueryResult<TmProappReDomain> queryProappPage(Map<String, Object> map) {
		makeDefPage(map);
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("tm.proapp.queryProappPage");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendReSupObject(pmap, TmProappReDomain.class);
	}

	public SupQueryResult<TmProappEnvReDomain> queryProappEnvPage(Map<String, Object> map) {
		makeDefPage(map);
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("tm.proapp.queryProappEnvPage");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendReSupObject(pmap, TmProappEnvReDomain.class);
	}

	public HtmlJsonReBean updateProappState(Integer proappId, Integer dataState, Integer oldDataState) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("tm.proapp.updateProappState");
		pmap.putParam("proappId", proappId);
		pmap.putParam("dataState", dataState);
		pmap.putParam("oldDataState", oldDataState);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public HtmlJsonReBean saveProappEnv(TmProappEnvDomain tmProappEnvDomain) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("tm.proapp.saveProappEnv");
		pmap.putParamToJson("tmProappEnvDomain", tmProappEnvDomain);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public TmProappEnvReDomain getProappEnv(Integer proappEnvId) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("tm.proapp.getProappEnv");
		pmap.putParam("proappEnvId", proappEnvId);
		return htmlIBaseService.senReObject(pmap, TmProappEnvReDomain.class);
	}

	public TmProappEnvDomain getProappEnvByCodeAndTenantCode(Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("tm.proapp.getProappEnvByCodeAndTenantCode");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.senReObject(pmap, TmProappEnvDomain.class);
	}

	public HtmlJsonReBean updateProappEnv(TmProappEnvDomain tmProappEnvDomain) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("tm.proapp.updateProappEnv");
		pmap.putParamToJson("tmProappEnvDomain", tmProappEnvDomain);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public HtmlJsonReBean deleteProappEnv(Integer proappEnvId) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("tm.proapp.deleteProappEnv");
		pmap.putParam("proappEnvId", proappEnvId);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public HtmlJsonReBean updateProappEnvState(Integer proappEnvId, Integer dataState, Integer oldDataState) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("tm.proapp.updateProappEnvState");
		pmap.putParam("proappEnvId", proappEnvId);
		pmap.putParam("dataState", dataState);
		pmap.putParam("oldDataState", oldDataState);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public HtmlJsonReBean saveProappConfig(TmProappConfigDomain tmProappConfigDomain) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("tm.proapp.saveProappConfig");
		pmap.putParamToJson("tmProappConfigDomain", tmProappConfigDomain);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public TmProappConfigDomain getProappConfigByCode(Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("tm.proapp.getProappConfigByCode");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.senReObject(pmap, TmProappConfigDomain.class);
	}

	public HtmlJsonReBean updateProappConfigState(Integer proappConfigId, Integer dataState, Integer oldDataState) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("tm.proapp.updateProappConfigState");
		pmap.putParam("proappConfigId", proappConfigId);
		pmap.putParam("dataState", dataState);
		pmap.putParam("oldDataState", oldDataState);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public HtmlJsonReBean updateProappConfig(TmProappConfigDomain tmProappConfigDomain) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("tm.proapp.updateProappConfig");
		pmap.putParamToJson("tmProappConfigDomain", tmProappConfigDomain);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public TmProappConfigReDomain getProappConfig(Integer proappConfigId) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("tm.proapp.getProappConfig");
		pmap.putParam("proappConfigId", proappConfigId);
		return htmlIBaseService.senReObject(pmap, TmProappConfigReDomain.class);
	}

	public HtmlJsonReBean deleteProappConfig(Integer proappConfigId) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("tm.proapp.deleteProappConfig");
		pmap.putParam("proappConfigId", proappConfigId);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public HtmlJsonReBean saveProappMenu(TmProappMenuDomain tmProappMenuDomain) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("tm.proapp.saveProappMenu");
		pmap.putParamToJson("tmProappMenuDomain", tmProappMenuDomain);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public TmProappMenuReDomain getProappMenu(Integer proappMenuId) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("tm.proapp.getProappMenu");
		pmap.putParam("proappMenuId", proappMenuId);
		return htmlIBaseService.senReObject(pmap, TmProappMenuReDomain.class);
	}

	public HtmlJsonReBean updateProappMenu(TmProappMenuDomain tmProappMenuDomain) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("tm.proapp.updateProappMenu");
		pmap.putParamToJson("tmProappMenuDomain", tmProappMenuDomain);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public HtmlJsonReBean deleteProappMenu(Integer proappMenuId) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("tm.proapp.deleteProappMenu");
		pmap.putParam("proappMenuId", proappMenuId);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public SupQueryResult<TmProappMenuReDomain> queryProappMenuPage(Map<String, Object> map) {
		makeDefPage(map);
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("tm.proapp.queryProappMenuPage");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendReSupObject(pmap, TmProappMenuReDomain.class);
	}

	public List<String> queryProappCodeEnv(Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("tm.proapp.queryProappCodeEnv");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.getForList(pmap, String.class);
	}

	public HtmlJsonReBean updateProappMenuState(Integer proappMenuId, Integer dataState, Integer oldDataState) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("tm.proapp.updateProappMenuState");
		pmap.putParam("proappMenuId", proappMenuId);
		pmap.putParam("dataState", dataState);
		pmap.putParam("oldDataState", oldDataState);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public HtmlJsonReBean queryProappEnvLoadCache() {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("tm.proapp.queryProappEnvLoadCache");
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public HtmlJsonReBean queryProappMenuLoadCache() {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("tm.proapp.queryProappMenuLoadCache");
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public HtmlJsonReBean queryProappMenuTreeLoadCache() {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("tm.proapp.queryProappMenuTreeLoadCache");
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public HtmlJsonReBean updateTmProappMenuRel(Integer proappMenuId) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("tm.proapp.updateTmProappMenuRel");
		pmap.putParam("proappMenuId", proappMenuId);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public TmProappReDomain getProappByCode(Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("tm.proapp.getProappByCode");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.senReObject(pmap, TmProappReDomain.class);
	}
}
