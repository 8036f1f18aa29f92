package cn.com.qj.bff.service.ul;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.ul.ShShsettlUrateconReDomain;
import cn.com.qj.bff.domain.ul.UlLevelDomain;
import cn.com.qj.bff.domain.ul.UlLevelListDomain;
import cn.com.qj.bff.domain.ul.UlLevelListReDomain;
import cn.com.qj.bff.domain.ul.UlLevelListconfReDomain;
import cn.com.qj.bff.domain.ul.UlLevelReDomain;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public class UlLevelService extends SupperFacade {

	public SupQueryResult<UlLevelReDomain> queryUlLevelPage(Map<String, Object> map) {
		makeDefPage(map);
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("ul.level.queryUlLevelPage");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendReSupObject(pmap, UlLevelReDomain.class);
	}

	public SupQueryResult<UlLevelListReDomain> queryUlLevelListPage(Map<String, Object> map) {
		makeDefPage(map);
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("ul.level.queryUlLevelListPage");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendReSupObject(pmap, UlLevelListReDomain.class);
	}

	public SupQueryResult<ShShsettlUrateconReDomain> queryShsettlUrateconPage(Map<String, Object> map) {
		makeDefPage(map);
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("ul.level.queryShsettlUrateconPage");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendReSupObject(pmap, ShShsettlUrateconReDomain.class);
	}

	public SupQueryResult<UlLevelListconfReDomain> queryUlLevelListconfPage(Map<String, Object> map) {
		makeDefPage(map);
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("ul.level.queryUlLevelListconfPage");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendReSupObject(pmap, UlLevelListconfReDomain.class);
	}

	public HtmlJsonReBean saveUlLevel(UlLevelDomain ulLevelDomain) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("ul.level.saveUlLevel");
		pmap.putParamToJson("ulLevelDomain", ulLevelDomain);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public UlLevelReDomain getUlLevel(Integer ulLevelId) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("ul.level.getUlLevel");
		pmap.putParam("ulLevelId", ulLevelId);
		return htmlIBaseService.senReObject(pmap, UlLevelReDomain.class);
	}

	public HtmlJsonReBean updateUlLevel(UlLevelDomain ulLevelDomain) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("ul.level.updateUlLevel");
		pmap.putParamToJson("ulLevelDomain", ulLevelDomain);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public HtmlJsonReBean deleteUlLevel(Integer ulLevelId) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("ul.level.deleteUlLevel");
		pmap.putParam("ulLevelId", ulLevelId);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public HtmlJsonReBean updateUlLevelState(Integer ulLevelId, Integer dataState, Integer oldDataState, Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("ul.level.updateUlLevelState");
		pmap.putParam("ulLevelId", ulLevelId);
		pmap.putParam("dataState", dataState);
		pmap.putParam("oldDataState", oldDataState);
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public HtmlJsonReBean saveUlLevelList(UlLevelListDomain ulLevelListDomain) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("ul.level.saveUlLevelList");
		pmap.putParamToJson("ulLevelListDomain", ulLevelListDomain);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public UlLevelListReDomain getUlLevelList(Integer ulLevelListId) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("ul.level.getUlLevelList");
		pmap.putParam("ulLevelListId", ulLevelListId);
		return htmlIBaseService.senReObject(pmap, UlLevelListReDomain.class);
	}

	public HtmlJsonReBean updateUlLevelList(UlLevelListDomain ulLevelListDomain) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("ul.level.updateUlLevelList");
		pmap.putParamToJson("ulLevelListDomain", ulLevelListDomain);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public HtmlJsonReBean deleteUlLevelList(Integer ulLevelListId) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("ul.level.deleteUlLevelList");
		pmap.putParam("ulLevelListId", ulLevelListId);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public UlLevelListReDomain getUlLevelListByCode(String tenantCode, String levelListCode) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("ul.level.getUlLevelListByCode");
		pmap.putParam("tenantCode", tenantCode);
		pmap.putParam("levelListCode", levelListCode);
		return htmlIBaseService.senReObject(pmap, UlLevelListReDomain.class);
	}

	public HtmlJsonReBean deleteUlLevelListByCode(String tenantCode, String levelListCode) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("ul.level.deleteUlLevelListByCode");
		pmap.putParam("tenantCode", tenantCode);
		pmap.putParam("levelListCode", levelListCode);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public HtmlJsonReBean updateUlLevelListState(Integer ulLevelListId, Integer dataState, Integer oldDataState, Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("ul.level.updateUlLevelListState");
		pmap.putParam("ulLevelListId", ulLevelListId);
		pmap.putParam("dataState", dataState);
		pmap.putParam("oldDataState", oldDataState);
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public HtmlJsonReBean queryLevelCache() {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("ul.level.queryLevelCache");
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public UlLevelReDomain getUlLevelByCode(String tenantCode, String levelCode) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("ul.level.getUlLevelByCode");
		pmap.putParam("tenantCode", tenantCode);
		pmap.putParam("levelCode", levelCode);
		return htmlIBaseService.senReObject(pmap, UlLevelReDomain.class);
	}

	public HtmlJsonReBean deleteShsettlUrateconByCode(String tenantCode, String shsettlUrateconCode) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("ul.level.deleteShsettlUrateconByCode");
		pmap.putParam("tenantCode", tenantCode);
		pmap.putParam("shsettlUrateconCode", shsettlUrateconCode);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public HtmlJsonReBean deleteUlLevelListconf(Integer levelListconfId) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("ul.level.deleteUlLevelListconf");
		pmap.putParam("levelListconfId", levelListconfId);
		return htmlIBaseService.sendMesReBean(pmap);
	}
}
