package cn.com.qj.bff.service.rs;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.domain.rs.RsGoodsFileReDomain;
import cn.com.qj.bff.domain.rs.RsGoodsRelReDomain;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Repository;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.rs.RsGoodsRelDomain;

@Repository
public class RsGoodsOtherService extends SupperFacade {

	public SupQueryResult<RsGoodsRelReDomain> queryGoodsRelPage(Map<String, Object> map) {
		makeDefPage(map);
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("rs.goodsOther.queryGoodsRelPage");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendReSupObject(pmap, RsGoodsRelReDomain.class);
	}

	public SupQueryResult<RsGoodsFileReDomain> queryGoodsFilePage(Map<String, Object> map) {
		makeDefPage(map);
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("rs.goodsOther.queryGoodsFilePage");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendReSupObject(pmap, RsGoodsFileReDomain.class);
	}

	public HtmlJsonReBean saveGoodsRel(RsGoodsRelDomain rsGoodsRelDomain) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("rs.goodsOther.saveGoodsRel");
		pmap.putParamToJson("rsGoodsRelDomain", rsGoodsRelDomain);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public HtmlJsonReBean deleteGoodsRel(Integer goodsRelId) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("rs.goodsOther.deleteGoodsRel");
		pmap.putParam("goodsRelId", goodsRelId);
		return htmlIBaseService.sendMesReBean(pmap);
	}
}
