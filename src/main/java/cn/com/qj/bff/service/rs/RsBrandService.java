/*
 * Wraps remote brand operations, turning each Java call into a request on the inherited
 * htmlIBaseService. Each method builds a PostParamMap named by a service code and packs its
 * arguments either as separate parameters or as one JSON-serialized entry. The reply is decoded as
 * a status bean, a single RsBrandReDomain, a list or a paged SupQueryResult. No fields are
 * declared here, so the methods keep no state between calls.
 */
package cn.com.qj.bff.service.rs;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.rs.RsBrandDomain;
import cn.com.qj.bff.domain.rs.RsBrandReDomain;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;
import com.yqbsoft.laser.service.tool.util.MapUtil;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;
import org.springframework.util.CollectionUtils;

@Repository
public class RsBrandService extends SupperFacade{
	
	/**
	 * Both the requested and the current state are sent, so the remote operation receives the old
	 * value alongside the new one.
	 */
	public HtmlJsonReBean updateBrandState(Integer brandId,Integer dataState,Integer oldDataState){
		PostParamMap<String, Object> pmap = new PostParamMap<>("rs.brand.updateBrandState");
		pmap.putParam("brandId",brandId);
		pmap.putParam("dataState",dataState);
		pmap.putParam("oldDataState",oldDataState);
		return htmlIBaseService.sendMesReBean(pmap);
	}
	
	public SupQueryResult<RsBrandReDomain> queryBrandPage(Map<String,Object> map){
		// A null or empty filter returns null without a remote call, so callers must handle null
		// as well as an empty page.
		if (MapUtil.isEmpty(map)) {
			return null;
		}
		// makeDefPage runs on the caller's map before it is serialized, so anything it adds is
		// part of the request.
		makeDefPage(map);
		PostParamMap<String, Object> pmap=new PostParamMap<>("rs.brand.queryBrandPage");
		pmap.putParamToJson("map",map);
		return htmlIBaseService.sendReSupObject(pmap,RsBrandReDomain.class);
	}
	public RsBrandReDomain getBrandByCode(Map<String,Object> map){
		PostParamMap<String, Object> pmap = new PostParamMap<>("rs.brand.getBrandByCode");
		pmap.putParamToJson("map",map);
		return htmlIBaseService.senReObject(pmap,RsBrandReDomain.class);
	}
	public HtmlJsonReBean delBrandByCode(Map<String,Object> map){
		PostParamMap<String, Object> pmap = new PostParamMap<>("rs.brand.delBrandByCode");
		pmap.putParamToJson("map",map);
		return htmlIBaseService.sendMesReBean(pmap);
	}
	public List<RsBrandReDomain> queryBrandByPntree(Map<String,Object> map){
		PostParamMap<String, Object> pmap = new PostParamMap<>("rs.brand.queryBrandByPntree");
		pmap.putParamToJson("map",map);
		return htmlIBaseService.getForList(pmap,RsBrandReDomain.class);
	}
	/**
	 * Reuses the paged query service code rather than a dedicated lookup.
	 */
	public RsBrandReDomain getBrandByName(String brandName,String tenantCode,String channelCode) {
		PostParamMap<String, Object> pmap = new PostParamMap<>("rs.brand.queryBrandPage");
		pmap.putParam("brandName", brandName);
		pmap.putParam("tenantCode", tenantCode);
		pmap.putParam("channelCode", channelCode);
		// The map is serialized into itself under the key "map", so the request carries the three
		// names both as top-level parameters and inside that JSON entry.
		pmap.putParamToJson("map", pmap);

		SupQueryResult<RsBrandReDomain> result = htmlIBaseService.sendReSupObject(pmap,RsBrandReDomain.class);
		// A missing result and an empty page are handled alike; otherwise only the first row is
		// returned, even when several brands match.
		if(null == result || CollectionUtils.isEmpty(result.getList())){
			return null;
		}
		return result.getList().get(0);
	}

	public HtmlJsonReBean deleteBrand(Integer brandId) {
		// Deletion, update and save go through the rs.resource service codes, while the reads use
		// rs.brand.
		PostParamMap<String, Object> pmap = new PostParamMap<>("rs.resource.sendDeleteBrand");
		pmap.putParam("brandId", brandId);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public RsBrandReDomain getBrand(Integer brandId) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("rs.brand.getBrand");
        pmap.putParam("brandId", brandId);
        return htmlIBaseService.senReObject(pmap, RsBrandReDomain.class);
        
    }

	public HtmlJsonReBean updateBrand(RsBrandDomain rsBrandDomain) {
        PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("rs.resource.sendUpdateBrand");
        pmap.putParamToJson("rsBrandDomain", rsBrandDomain);
        return htmlIBaseService.sendMesReBean(pmap);
    }

	public HtmlJsonReBean saveBrand(RsBrandDomain rsBrandDomain) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("rs.resource.sendSaveBrand");
		pmap.putParamToJson("rsBrandDomain", rsBrandDomain);
		return htmlIBaseService.sendMesReBean(pmap);
	}
}
