package cn.com.qj.bff.service.rs;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.rs.RsGoodsClassDomain;
import cn.com.qj.bff.domain.rs.RsGoodsClassReDomain;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public class RsGoodsClassService extends SupperFacade {

	public HtmlJsonReBean saveGoodsClass(RsGoodsClassDomain rsGoodsClassDomain) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("rs.goodsClass.saveGoodsClass");
		pmap.putParamToJson("rsGoodsClassDomain", rsGoodsClassDomain);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public SupQueryResult<RsGoodsClassReDomain> queryGoodsClassPage(Map<String, Object> map) {
		makeDefPage(map);
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("rs.goodsClass.queryGoodsClassPage");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendReSupObject(pmap, RsGoodsClassReDomain.class);
	}

	public RsGoodsClassReDomain getGoodsClass(Integer goodsClassId) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("rs.goodsClass.getGoodsClass");
		pmap.putParam("goodsClassId", goodsClassId);
		return htmlIBaseService.senReObject(pmap, RsGoodsClassReDomain.class);
	}

	public HtmlJsonReBean updateGoodsClass(RsGoodsClassDomain rsGoodsClassDomain) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("rs.goodsClass.updateGoodsClass");
		pmap.putParamToJson("rsGoodsClassDomain", rsGoodsClassDomain);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public HtmlJsonReBean sendupdateOrder(List<RsGoodsClassDomain> rsGoodsClassDomains) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("rs.goodsClass.sendupdateOrder");
		pmap.putParamToJson("rsGoodsClassDomains", rsGoodsClassDomains);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public HtmlJsonReBean deleteGoodsClass(Integer goodsClassId) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("rs.goodsClass.deleteGoodsClass");
		pmap.putParam("goodsClassId", goodsClassId);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public HtmlJsonReBean updateGoodsClassState(Integer goodsClassId, Integer dataState, Integer oldDataState) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("rs.goodsClass.updateGoodsClassState");
		pmap.putParam("goodsClassId", goodsClassId);
		pmap.putParam("dataState", dataState);
		pmap.putParam("oldDataState", oldDataState);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public HtmlJsonReBean updateStateList(String tenantCode, Integer dataState, Integer oldDataState, String goodsClassType) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("rs.goodsClass.updateStateList");
		pmap.putParam("tenantCode", tenantCode);
		pmap.putParam("dataState", dataState);
		pmap.putParam("oldDataState", oldDataState);
		pmap.putParam("goodsClassType", goodsClassType);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	/**
	 * 分类及其下级分类的编码
	 */
	public List<String> getGoodsClass(String goodsClassParentcode, String goodsClassType, String channelCode, String tenantCode) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("rs.goodsClass.getGoodsClassCodeList");
		pmap.putParam("goodsClassParentcode", goodsClassParentcode);
		pmap.putParam("goodsClassType", goodsClassType);
		pmap.putParam("channelCode", channelCode);
		pmap.putParam("tenantCode", tenantCode);
		return htmlIBaseService.getForList(pmap, String.class);
	}
}
