package cn.com.qj.bff.service.rs;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.rs.RsBrandauDomain;
import cn.com.qj.bff.domain.rs.RsBrandauReDomain;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public class RsBrandauService extends SupperFacade {

	public HtmlJsonReBean saveBrandau(RsBrandauDomain rsBrandauDomain) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("rs.brandau.saveBrandau");
		pmap.putParamToJson("rsBrandauDomain", rsBrandauDomain);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public RsBrandauReDomain getBrandau(Integer brandauId) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("rs.brandau.getBrandau");
		pmap.putParam("brandauId", brandauId);
		return htmlIBaseService.senReObject(pmap, RsBrandauReDomain.class);
	}

	public HtmlJsonReBean updateBrandau(RsBrandauDomain rsBrandauDomain) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("rs.brandau.updateBrandau");
		pmap.putParamToJson("rsBrandauDomain", rsBrandauDomain);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public HtmlJsonReBean deleteBrandau(Integer brandauId) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("rs.brandau.deleteBrandau");
		pmap.putParam("brandauId", brandauId);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public SupQueryResult<RsBrandauReDomain> queryBrandauPage(Map<String, Object> map) {
		makeDefPage(map);
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("rs.brandau.queryBrandauPage");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendReSupObject(pmap, RsBrandauReDomain.class);
	}

	public HtmlJsonReBean updateBrandauState(Integer brandauId, Integer dataState, Integer oldDataState, String memo) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("rs.brandau.updateBrandauState");
		pmap.putParam("brandauId", brandauId);
		pmap.putParam("dataState", dataState);
		pmap.putParam("oldDataState", oldDataState);
		pmap.putParam("memo", memo);
		return htmlIBaseService.sendMesReBean(pmap);
	}
}
