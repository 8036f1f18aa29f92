package cn.com.qj.bff.service.sh;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.sh.ShShsettlRateconDomain;
import cn.com.qj.bff.domain.sh.ShShsettlRateconReDomain;
import cn.com.qj.bff.domain.sh.ShShsettlRateconuReDomain;
import cn.com.qj.bff.domain.sh.UlLevelUpoints;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public class ShShsettlRateconService extends SupperFacade {

	public SupQueryResult<ShShsettlRateconReDomain> queryShsettlRateconPage(Map<String, Object> map) {
		makeDefPage(map);
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("sh.shsettlRatecon.queryShsettlRateconPage");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendReSupObject(pmap, ShShsettlRateconReDomain.class);
	}

	public UlLevelUpoints getUlLevelUpointsByMember(Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("sh.shsettlRatecon.getUlLevelUpointsByMember");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.senReObject(pmap, UlLevelUpoints.class);
	}

	public HtmlJsonReBean saveShsettlRatecon(ShShsettlRateconDomain shShsettlRateconDomain) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("sh.shsettlRatecon.saveShsettlRatecon");
		pmap.putParamToJson("shShsettlRateconDomain", shShsettlRateconDomain);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public HtmlJsonReBean saveShsettlRateconBatch(List<ShShsettlRateconDomain> shShsettlRateconDomainList) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("sh.shsettlRatecon.saveShsettlRateconBatch");
		pmap.putParamToJson("shShsettlRateconDomainList", shShsettlRateconDomainList);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public ShShsettlRateconReDomain getShsettlRatecon(Integer shsettlRateconId) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("sh.shsettlRatecon.getShsettlRatecon");
		pmap.putParam("shsettlRateconId", shsettlRateconId);
		return htmlIBaseService.senReObject(pmap, ShShsettlRateconReDomain.class);
	}

	public SupQueryResult<ShShsettlRateconuReDomain> queryShsettlRateconuPage(Map<String, Object> map) {
		makeDefPage(map);
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("sh.shsettlRatecon.queryShsettlRateconuPage");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendReSupObject(pmap, ShShsettlRateconuReDomain.class);
	}

	public HtmlJsonReBean updateShsettlRatecon(ShShsettlRateconDomain shShsettlRateconDomain) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("sh.shsettlRatecon.updateShsettlRatecon");
		pmap.putParamToJson("shShsettlRateconDomain", shShsettlRateconDomain);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public HtmlJsonReBean deleteShsettlRatecon(Integer shsettlRateconId) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("sh.shsettlRatecon.deleteShsettlRatecon");
		pmap.putParam("shsettlRateconId", shsettlRateconId);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public HtmlJsonReBean deleteShsettlRateconByIds(List<Integer> idList) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("sh.shsettlRatecon.deleteShsettlRateconByIds");
		pmap.putParamToJson("idList", idList);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public HtmlJsonReBean updateShsettlRateconState(Integer shsettlRateconId, Integer dataState, Integer oldDataState, Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("sh.shsettlRatecon.updateShsettlRateconState");
		pmap.putParam("shsettlRateconId", shsettlRateconId);
		pmap.putParam("dataState", dataState);
		pmap.putParam("oldDataState", oldDataState);
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public HtmlJsonReBean deleteShsettlRateconu(Integer shsettlRateconuId) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("sh.shsettlRatecon.deleteShsettlRateconu");
		pmap.putParam("shsettlRateconuId", shsettlRateconuId);
		return htmlIBaseService.sendMesReBean(pmap);
	}
}
