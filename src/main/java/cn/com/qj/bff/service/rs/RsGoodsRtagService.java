package cn.com.qj.bff.service.rs;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.rs.RsGoodsRtagDomain;
import cn.com.qj.bff.domain.rs.RsGoodsRtagReDomain;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public class RsGoodsRtagService extends SupperFacade {

	public HtmlJsonReBean updateByRtagCode(RsGoodsRtagDomain rsGoodsRtagDomain) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("rs.goodsRtag.updateByRtagCode");
		pmap.putParamToJson("rsGoodsRtagDomain", rsGoodsRtagDomain);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public SupQueryResult<RsGoodsRtagReDomain> queryGoodsRtagPage(Map<String, Object> map) {
		makeDefPage(map);
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("rs.goodsRtag.queryGoodsRtagPage");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendReSupObject(pmap, RsGoodsRtagReDomain.class);
	}

	public HtmlJsonReBean updateStateList(String tenantCode, Integer dataState, Integer oldDataState) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("rs.goodsRtag.updateStateList");
		pmap.putParam("tenantCode", tenantCode);
		pmap.putParam("dataState", dataState);
		pmap.putParam("oldDataState", oldDataState);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public HtmlJsonReBean saveGoodsRtagBatch(List<RsGoodsRtagDomain> rsGoodsRtagDomains) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("rs.goodsRtag.saveGoodsRtagBatch");
		pmap.putParamToJson("rsGoodsRtagDomains", rsGoodsRtagDomains);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public HtmlJsonReBean deleteGoodsRtagList(List<RsGoodsRtagDomain> rsGoodsRtagDomains) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("rs.goodsRtag.deleteGoodsRtagList");
		pmap.putParamToJson("rsGoodsRtagDomains", rsGoodsRtagDomains);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public HtmlJsonReBean stockGetNewStockById(String tenantCode, String skuNums, String area) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("rs.goodsRtag.stockGetNewStockById");
		pmap.putParam("tenantCode", tenantCode);
		pmap.putParam("skuNums", skuNums);
		pmap.putParam("area", area);
		return htmlIBaseService.sendMesReBean(pmap);
	}
}
