package cn.com.qj.bff.service.rs;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.rs.RsSkuReDomain;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Repository;
import cn.com.qj.bff.domain.inf.InfInfuencerReDomain;
import java.util.List;
import cn.com.qj.bff.domain.rs.RsGoodsFileDomain;
import cn.com.qj.bff.domain.rs.RsSkuDomain;
import cn.com.qj.bff.core.auth.UserSession;

@Repository
public class RsSkuService extends SupperFacade {

	public SupQueryResult<RsSkuReDomain> querySkuOnePage(Map<String, Object> map) {
		makeDefPage(map);
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("rs.sku.querySkuOnePage");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendReSupObject(pmap, RsSkuReDomain.class);
	}

	public SupQueryResult<RsSkuReDomain> querySkuPage(Map<String, Object> map) {
		makeDefPage(map);
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("rs.sku.querySkuPage");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendReSupObject(pmap, RsSkuReDomain.class);
	}

	public RsSkuReDomain getSkuByCode(Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("rs.sku.getSkuByCode");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.senReObject(pmap, RsSkuReDomain.class);
	}

	public HtmlJsonReBean updateSku(RsSkuReDomain rsSkuReDomain) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("rs.sku.updateSku");
		pmap.putParamToJson("rsSkuReDomain", rsSkuReDomain);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public SupQueryResult<RsSkuReDomain> querySkuSensitPage(Map<String, Object> map) {
		makeDefPage(map);
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("rs.sku.querySkuSensitPage");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendReSupObject(pmap, RsSkuReDomain.class);
	}

	public HtmlJsonReBean countSkuByMap(Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("rs.sku.countSkuByMap");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public HtmlJsonReBean updateSkuFile(String skuCode, String tenantCode, List<RsGoodsFileDomain> rsGoodsFileDomainList) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("rs.sku.updateSkuFile");
		pmap.putParam("skuCode", skuCode);
		pmap.putParam("tenantCode", tenantCode);
		pmap.putParamToJson("rsGoodsFileDomainList", rsGoodsFileDomainList);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	@SuppressWarnings("unchecked")
	public Map<String, Object> getSkuMemPrice(String skuCode, UserSession userSession, String nowChannel, String tenantCode) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("rs.sku.getSkuMemPrice");
		pmap.putParam("skuCode", skuCode);
		pmap.putParamToJson("userSession", userSession);
		pmap.putParam("nowChannel", nowChannel);
		pmap.putParam("tenantCode", tenantCode);
		return htmlIBaseService.senReObject(pmap, Map.class);
	}

	public RsSkuReDomain getSku(Integer skuId) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("rs.sku.getSku");
		pmap.putParam("skuId", skuId);
		return htmlIBaseService.senReObject(pmap, RsSkuReDomain.class);
	}

	public HtmlJsonReBean saveSku(RsSkuDomain rsSkuDomain) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("rs.sku.saveSku");
		pmap.putParamToJson("rsSkuDomain", rsSkuDomain);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public SupQueryResult<InfInfuencerReDomain> queryInfuencerPage(Map<String,Object> infMap) {
		makeDefPage(infMap);
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("rs.sku.queryInfuencerPage");
		pmap.putParamToJson("infMap", infMap);
		return htmlIBaseService.sendReSupObject(pmap, InfInfuencerReDomain.class);
	}
}
