package cn.com.qj.bff.service.oc;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.oc.OcRefundDomain;
import cn.com.qj.bff.domain.oc.OcRefundReDomain;
import cn.com.qj.bff.domain.rs.RsSkuReDomain;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public class OcRefundService extends SupperFacade {

	public HtmlJsonReBean saveRefund(OcRefundDomain ocRefundDomain) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("oc.refund.saveRefund");
		pmap.putParamToJson("ocRefundDomain", ocRefundDomain);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public SupQueryResult<OcRefundReDomain> queryRefundReDomainPage(Map<String, Object> map) {
		makeDefPage(map);
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("oc.refund.queryRefundReDomainPage");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendReSupObject(pmap, OcRefundReDomain.class);
	}

	public OcRefundReDomain getRefundByCode(Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("oc.refund.getRefundByCode");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.senReObject(pmap, OcRefundReDomain.class);
	}

	public OcRefundReDomain getRefund(Integer refundId) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("oc.refund.getRefund");
		pmap.putParam("refundId", refundId);
		return htmlIBaseService.senReObject(pmap, OcRefundReDomain.class);
	}

	public HtmlJsonReBean updateRefund(OcRefundDomain ocRefundDomain) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("oc.refund.updateRefund");
		pmap.putParamToJson("ocRefundDomain", ocRefundDomain);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public HtmlJsonReBean updateRefundTwo(OcRefundReDomain ocRefundReDomain) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("oc.refund.updateRefundTwo");
		pmap.putParamToJson("ocRefundReDomain", ocRefundReDomain);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public HtmlJsonReBean deleteRefund(Integer refundId) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("oc.refund.deleteRefund");
		pmap.putParam("refundId", refundId);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public HtmlJsonReBean updateRefundState(Integer refundId, Integer dataState, Integer oldDataState) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("oc.refund.updateRefundState");
		pmap.putParam("refundId", refundId);
		pmap.putParam("dataState", dataState);
		pmap.putParam("oldDataState", oldDataState);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public HtmlJsonReBean sendRefundRes(String refundCode, String tenantCode, Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("oc.refund.sendRefundRes");
		pmap.putParam("refundCode", refundCode);
		pmap.putParam("tenantCode", tenantCode);
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public SupQueryResult<OcRefundReDomain> queryRefundPage(Map<String, Object> map) {
		makeDefPage(map);
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("oc.refund.queryRefundPage");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendReSupObject(pmap, OcRefundReDomain.class);
	}

	public HtmlJsonReBean updateRefundExamine(Map<String, Object> map, String tenantCode, String refundCode) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("oc.refund.updateRefundExamine");
		pmap.putParamToJson("map", map);
		pmap.putParam("tenantCode", tenantCode);
		pmap.putParam("refundCode", refundCode);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public HtmlJsonReBean updateRefundRes(String refundCode, String tenantCode, Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("oc.refund.updateRefundRes");
		pmap.putParam("refundCode", refundCode);
		pmap.putParam("tenantCode", tenantCode);
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public HtmlJsonReBean updateRefundRefuse(String refundCode, String tenantCode, Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("oc.refund.updateRefundRefuse");
		pmap.putParam("refundCode", refundCode);
		pmap.putParam("tenantCode", tenantCode);
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public HtmlJsonReBean saveSgsendgoodsRefund(OcRefundDomain ocRefundDomain) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("oc.refund.saveSgsendgoodsRefund");
		pmap.putParamToJson("ocRefundDomain", ocRefundDomain);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public HtmlJsonReBean queryVopRefundAtt(String thirdApplyId, String orderId, String skuIds, String memberCode, String tenantCode) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("oc.refund.queryVopRefundAtt");
		pmap.putParam("thirdApplyId", thirdApplyId);
		pmap.putParam("orderId", orderId);
		pmap.putParam("skuIds", skuIds);
		pmap.putParam("memberCode", memberCode);
		pmap.putParam("tenantCode", tenantCode);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public HtmlJsonReBean queryVopRefundInfo(String thirdApplyId, String orderId, String memberCode, String tenantCode) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("oc.refund.queryVopRefundInfo");
		pmap.putParam("thirdApplyId", thirdApplyId);
		pmap.putParam("orderId", orderId);
		pmap.putParam("memberCode", memberCode);
		pmap.putParam("tenantCode", tenantCode);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public HtmlJsonReBean updateSendgoodsStateByCode(String tenantCode, String sendgoodsCode, String userCode, Integer dataState, Integer oldDataState) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("oc.refund.updateSendgoodsStateByCode");
		pmap.putParam("tenantCode", tenantCode);
		pmap.putParam("sendgoodsCode", sendgoodsCode);
		pmap.putParam("userCode", userCode);
		pmap.putParam("dataState", dataState);
		pmap.putParam("oldDataState", oldDataState);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public RsSkuReDomain getChannelSkuBySkuNo(String skuNo, String memberCode, String memberCcode, String channelCode, String tenantCode) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("oc.refund.getChannelSkuBySkuNo");
		pmap.putParam("skuNo", skuNo);
		pmap.putParam("memberCode", memberCode);
		pmap.putParam("memberCcode", memberCcode);
		pmap.putParam("channelCode", channelCode);
		pmap.putParam("tenantCode", tenantCode);
		return htmlIBaseService.senReObject(pmap, RsSkuReDomain.class);
	}
}
