package cn.com.qj.bff.service.ul;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.ul.UlLevelUllistDomain;
import cn.com.qj.bff.domain.ul.UlLevelUllistReDomain;
import cn.com.qj.bff.domain.ul.UlLevelUpointsDomain;
import cn.com.qj.bff.domain.ul.UlLevelUpointsReDomain;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public class UlLevelUllistService extends SupperFacade {

	public HtmlJsonReBean saveUlLevelUpoints(UlLevelUpointsDomain ulLevelUpointsDomain) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("ul.levelUllist.saveUlLevelUpoints");
		pmap.putParamToJson("ulLevelUpointsDomain", ulLevelUpointsDomain);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public UlLevelUpointsReDomain getUlLevelUpoints(Integer ulLevelUpointsId) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("ul.levelUllist.getUlLevelUpoints");
		pmap.putParam("ulLevelUpointsId", ulLevelUpointsId);
		return htmlIBaseService.senReObject(pmap, UlLevelUpointsReDomain.class);
	}

	public SupQueryResult<UlLevelUpointsReDomain> queryUlLevelUpointsPage(Map<String, Object> map) {
		makeDefPage(map);
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("ul.levelUllist.queryUlLevelUpointsPage");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendReSupObject(pmap, UlLevelUpointsReDomain.class);
	}

	public HtmlJsonReBean updateUlLevelUpoints(UlLevelUpointsDomain ulLevelUpointsDomain) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("ul.levelUllist.updateUlLevelUpoints");
		pmap.putParamToJson("ulLevelUpointsDomain", ulLevelUpointsDomain);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public HtmlJsonReBean deleteUlLevelUpoints(Integer ulLevelUpointsId) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("ul.levelUllist.deleteUlLevelUpoints");
		pmap.putParam("ulLevelUpointsId", ulLevelUpointsId);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public HtmlJsonReBean updateUlLevelUpointsState(Integer ulLevelUpointsId, Integer dataState, Integer oldDataState, Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("ul.levelUllist.updateUlLevelUpointsState");
		pmap.putParam("ulLevelUpointsId", ulLevelUpointsId);
		pmap.putParam("dataState", dataState);
		pmap.putParam("oldDataState", oldDataState);
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public HtmlJsonReBean saveUlLevelUllist(UlLevelUllistDomain ulLevelUllistDomain) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("ul.levelUllist.saveUlLevelUllist");
		pmap.putParamToJson("ulLevelUllistDomain", ulLevelUllistDomain);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public UlLevelUllistReDomain getUlLevelUllist(Integer ulLevelUllistId) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("ul.levelUllist.getUlLevelUllist");
		pmap.putParam("ulLevelUllistId", ulLevelUllistId);
		return htmlIBaseService.senReObject(pmap, UlLevelUllistReDomain.class);
	}

	public HtmlJsonReBean updateUlLevelUllist(UlLevelUllistDomain ulLevelUllistDomain) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("ul.levelUllist.updateUlLevelUllist");
		pmap.putParamToJson("ulLevelUllistDomain", ulLevelUllistDomain);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public HtmlJsonReBean deleteUlLevelUllist(Integer ulLevelUllistId) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("ul.levelUllist.deleteUlLevelUllist");
		pmap.putParam("ulLevelUllistId", ulLevelUllistId);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public SupQueryResult<UlLevelUllistReDomain> queryUlLevelUllistPage(Map<String, Object> map) {
		makeDefPage(map);
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("ul.levelUllist.queryUlLevelUllistPage");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendReSupObject(pmap, UlLevelUllistReDomain.class);
	}

	public HtmlJsonReBean updateUlLevelUllistState(Integer ulLevelUllistId, Integer dataState, Integer oldDataState, Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("ul.levelUllist.updateUlLevelUllistState");
		pmap.putParam("ulLevelUllistId", ulLevelUllistId);
		pmap.putParam("dataState", dataState);
		pmap.putParam("oldDataState", oldDataState);
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public HtmlJsonReBean queryLevelListconfCache() {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("ul.levelUllist.queryLevelListconfCache");
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public UlLevelUpointsReDomain getUlLevelUpointsByCode(String tenantCode, String levelUpointsCode) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("ul.levelUllist.getUlLevelUpointsByCode");
		pmap.putParam("tenantCode", tenantCode);
		pmap.putParam("levelUpointsCode", levelUpointsCode);
		return htmlIBaseService.senReObject(pmap, UlLevelUpointsReDomain.class);
	}
}
