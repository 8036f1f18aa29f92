package cn.com.qj.bff.service.rs;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.rs.EditSkuDomain;
import cn.com.qj.bff.domain.rs.RsResourceGoodsDomain;
import cn.com.qj.bff.domain.rs.RsResourceGoodsReDomain;


import java.util.List;
import java.util.Map;

/**
 * 商品资源服务的基类
 */
public abstract class RsResourceService extends SupperFacade {

	public RsResourceGoodsReDomain getResourceGoodsReDomain(Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("rs.resource.getResourceGoodsReDomain");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.senReObject(pmap, RsResourceGoodsReDomain.class);
	}

	public HtmlJsonReBean sendSavePassResourceGoodsBatch(List<RsResourceGoodsDomain> goodsList) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("rs.resource.sendSavePassResourceGoodsBatch");
		pmap.putParamToJson("goodsList", goodsList);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public HtmlJsonReBean sendSaveResourceGoods(RsResourceGoodsDomain rsResourceGoodsDomain) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("rs.resource.sendSaveResourceGoods");
		pmap.putParamToJson("rsResourceGoodsDomain", rsResourceGoodsDomain);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public HtmlJsonReBean sendUpdateResourceGoods(RsResourceGoodsDomain rsResourceGoodsDomain) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("rs.resource.sendUpdateResourceGoods");
		pmap.putParamToJson("rsResourceGoodsDomain", rsResourceGoodsDomain);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public HtmlJsonReBean sendDeleteGoodsById(Integer goodsId) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("rs.resource.sendDeleteGoodsById");
		pmap.putParam("goodsId", goodsId);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public HtmlJsonReBean sendUpdateGoodsStateById(Integer goodsId, Integer dataState, Integer oldDataState) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("rs.resource.sendUpdateGoodsStateById");
		pmap.putParam("goodsId", goodsId);
		pmap.putParam("dataState", dataState);
		pmap.putParam("oldDataState", oldDataState);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public HtmlJsonReBean sendUpdateAuditResourcePass(List<Integer> goodsIds) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("rs.resource.sendUpdateAuditResourcePass");
		pmap.putParamToJson("goodsIds", goodsIds);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public HtmlJsonReBean sendUpdateAuditResourceNoPass(List<Integer> goodsIds) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("rs.resource.sendUpdateAuditResourceNoPass");
		pmap.putParamToJson("goodsIds", goodsIds);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public HtmlJsonReBean sendUpdateSoldOutGoods(List<Integer> goodsIds) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("rs.resource.sendUpdateSoldOutGoods");
		pmap.putParamToJson("goodsIds", goodsIds);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public HtmlJsonReBean sendUpdateAuditResource(List<Integer> goodsIds) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("rs.resource.sendUpdateAuditResource");
		pmap.putParamToJson("goodsIds", goodsIds);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public HtmlJsonReBean sendUpdateShelveGoods(List<Integer> goodsIds) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("rs.resource.sendUpdateShelveGoods");
		pmap.putParamToJson("goodsIds", goodsIds);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public HtmlJsonReBean sendUpdateSoldOutSku(Integer skuId) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("rs.resource.sendUpdateSoldOutSku");
		pmap.putParam("skuId", skuId);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public HtmlJsonReBean sendUpdateShelveSku(Integer skuId) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("rs.resource.sendUpdateShelveSku");
		pmap.putParam("skuId", skuId);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public HtmlJsonReBean sendSaveResourceGoodsBatch(List<RsResourceGoodsDomain> goodsList) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("rs.resource.sendSaveResourceGoodsBatch");
		pmap.putParamToJson("goodsList", goodsList);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public HtmlJsonReBean sendUpdateSkuEdit(EditSkuDomain editSkuDomain) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("rs.resource.sendUpdateSkuEdit");
		pmap.putParamToJson("editSkuDomain", editSkuDomain);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public HtmlJsonReBean sendUpdateSkuStateById(Integer skuId, Integer dataState, Integer oldDataState) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("rs.resource.sendUpdateSkuStateById");
		pmap.putParam("skuId", skuId);
		pmap.putParam("dataState", dataState);
		pmap.putParam("oldDataState", oldDataState);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public HtmlJsonReBean sendDeleteSkuBySkuId(Integer skuId) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("rs.resource.sendDeleteSkuBySkuId");
		pmap.putParam("skuId", skuId);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public HtmlJsonReBean sendUpdateCanlAuditResource(List<Integer> goodsIdList) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("rs.resource.sendUpdateCanlAuditResource");
		pmap.putParamToJson("goodsIdList", goodsIdList);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public HtmlJsonReBean sendUpdateBatchSkuEdit(List<EditSkuDomain> editSkuDomainList) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("rs.resource.sendUpdateBatchSkuEdit");
		pmap.putParamToJson("editSkuDomainList", editSkuDomainList);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public HtmlJsonReBean sendUpdateChannelQuwey(Map<String,Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("rs.resource.sendUpdateChannelQuwey");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public HtmlJsonReBean sendDeleteBatchSkuBySkuId(List<Integer> goodsIdList) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("rs.resource.sendDeleteBatchSkuBySkuId");
		pmap.putParamToJson("goodsIdList", goodsIdList);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public HtmlJsonReBean sendUpdateShelveBatchSku(List<Integer> skuIdList) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("rs.resource.sendUpdateShelveBatchSku");
		pmap.putParamToJson("skuIdList", skuIdList);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public HtmlJsonReBean sendUpdateSoldOutBatchSku(List<Integer> skuIdList) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("rs.resource.sendUpdateSoldOutBatchSku");
		pmap.putParamToJson("skuIdList", skuIdList);
		return htmlIBaseService.sendMesReBean(pmap);
	}
}
