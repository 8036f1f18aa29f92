package cn.com.qj.bff.service.pm;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.domain.pm.PmPromotionInDomain;
import cn.com.qj.bff.domain.pm.SkuBean;

import java.util.List;

import org.springframework.stereotype.Repository;
import java.util.Map;
import cn.com.qj.bff.domain.pm.PmPromotionReDomain;
import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

@Repository
public class PmPromotionService extends SupperFacade {

	public List<PmPromotionInDomain> queryPromotionPmBySku(SkuBean skuBean) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("pm.promotion.queryPromotionPmBySku");
		pmap.putParamToJson("skuBean", skuBean);
		return htmlIBaseService.getForList(pmap, PmPromotionInDomain.class);
	}

	public SupQueryResult<PmPromotionReDomain> queryPromotionPage(Map<String,Object> param) {
		makeDefPage(param);
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("pm.promotion.queryPromotionPage");
		pmap.putParamToJson("param", param);
		return htmlIBaseService.sendReSupObject(pmap, PmPromotionReDomain.class);
	}

	public PmPromotionReDomain getPromotionByCode(String tenantCode, String promotionCode) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("pm.promotion.getPromotionByCode");
		pmap.putParam("tenantCode", tenantCode);
		pmap.putParam("promotionCode", promotionCode);
		return htmlIBaseService.senReObject(pmap, PmPromotionReDomain.class);
	}
}
