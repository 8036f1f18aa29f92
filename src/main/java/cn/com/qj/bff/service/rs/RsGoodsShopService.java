package cn.com.qj.bff.service.rs;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.domain.rs.RsGoodsShopReDomain;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Repository;
import java.util.List;

@Repository
public class RsGoodsShopService extends SupperFacade {

	public SupQueryResult<RsGoodsShopReDomain> queryGoodsShopPage(Map<String, Object> map) {
		makeDefPage(map);
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("rs.goodsShop.queryGoodsShopPage");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendReSupObject(pmap, RsGoodsShopReDomain.class);
	}

	public List<RsGoodsShopReDomain> getGoodsShopByCodeWrite(String tenantCode, String goodsClassCode) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("rs.goodsShop.getGoodsShopByCodeWrite");
		pmap.putParam("tenantCode", tenantCode);
		pmap.putParam("goodsClassCode", goodsClassCode);
		return htmlIBaseService.getForList(pmap, RsGoodsShopReDomain.class);
	}
}
