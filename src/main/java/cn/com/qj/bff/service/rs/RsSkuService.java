package cn.com.qj.bff.service.rs;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.rs.RsSkuReDomain;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Repository;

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
}
