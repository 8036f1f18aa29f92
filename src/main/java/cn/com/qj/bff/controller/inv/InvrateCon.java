/*
 * Spring MVC controller under /web/inv/invrate that turns JSON requests into calls on
 * InvInvrateService, plus one goods query on RsResourceGoodsService. Save endpoints first fill the
 * bound domain with session user, tenant and current channel through getInvInvrateDomain;
 * saveInvrate and saveGoodsInvrate then replace the channel with the proapp channel. Update
 * endpoints set only the tenant code before calling updateInvrate. List endpoints build a
 * parameter map from the request, add the order and fuzzy flags, and may enrich it through setMap
 * or setMapRequest before paging. Guards turn a null domain or blank id into an ERRORCODE bean, or
 * a null body in getInvrate, without calling the service.
 */
package cn.com.qj.bff.controller.inv;

import cn.com.qj.bff.common.bean.DisChannel;
import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.inv.InvInvrateDomain;
import cn.com.qj.bff.domain.inv.InvInvrateReDomain;
import cn.com.qj.bff.domain.rs.RsResourceGoodsReDomain;
import cn.com.qj.bff.service.inv.InvInvrateService;
import cn.com.qj.bff.service.rs.RsResourceGoodsService;
import cn.com.qj.bff.springmvc.SpringmvcController;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;
import com.yqbsoft.laser.service.tool.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping(value = "/web/inv/invrate", name="开票税率设置")
public class InvrateCon extends SpringmvcController{

	/**
	 * Prefix for error log tags; each guard appends a method suffix to it.
	 */
	private static String CODE = "inv.invrate.con";

	@Autowired
	private InvInvrateService invInvrateService;
	@Autowired
	private RsResourceGoodsService rsResourceGoodsService;

	@Override
	protected String getContext() {
		// Context name handed to the SpringmvcController base class.
		return "invrate";
	}

	@ResponseBody
	@RequestMapping(value = "saveInvrate.json", name="增加开票税率设置")
	public HtmlJsonReBean saveInvrate(HttpServletRequest request, InvInvrateDomain invInvrateDomain) {
		// With no domain the response is an error bean whose message is the text "null", and
		// nothing is saved.
		if (null == invInvrateDomain) {
			logger.error(CODE + ".saveInvrate", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		// Must run before the channel override below; otherwise the proapp channel code would be
		// overwritten again by the current channel.
		getInvInvrateDomain(request, invInvrateDomain);

		String channelCode = this.getProappChannel(request);

		invInvrateDomain.setChannelCode(channelCode);
		// Channel name is replaced only when a DisChannel is found; otherwise the name set by
		// getInvInvrateDomain for the current channel stays beside the proapp code.
		DisChannel disChannel = this.getChannelModel(channelCode, request);
		if (null != disChannel) {
			invInvrateDomain.setChannelName(disChannel.getChannelName());
		}
		return invInvrateService.saveInvrate(invInvrateDomain);
	}

	@ResponseBody
	@RequestMapping(value = "saveCurrencyInvrate.json", name="增加通用税率设置")
	public HtmlJsonReBean saveCurrencyInvrate(HttpServletRequest request, InvInvrateDomain invInvrateDomain) {
		if (null == invInvrateDomain) {
			logger.error(CODE + ".saveInvrate", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		// Unlike saveInvrate, the channel stays the one from getNowChannel, because no proapp
		// override follows.
		getInvInvrateDomain(request, invInvrateDomain);
		logger.info("进入controller层...");
		logger.info("invrateRate(controller): "+invInvrateDomain.getInvrateRate());
		logger.info("invrateMeno(controller): "+invInvrateDomain.getInvrateMeno());

		return invInvrateService.saveInvrate(invInvrateDomain);
	}

	@ResponseBody
	@RequestMapping(value = "getInvrate.json", name="获取开票税率设置信息")
	public InvInvrateReDomain getInvrate(Integer invrateId) {
		// A missing id yields a null response body here, not an error bean.
		if (StringUtils.isBlank(invrateId)) {
			logger.error(CODE + ".getInvrate", "param is null");
			return null;
		}
		return invInvrateService.getInvrate(invrateId);
	}

	@ResponseBody
	@RequestMapping(value = "updateInvrate.json", name="更新开票税率设置")
	public HtmlJsonReBean updateInvrate(HttpServletRequest request, InvInvrateDomain invInvrateDomain) {
		if (null == invInvrateDomain) {
			logger.error(CODE + ".updateInvrate", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		// Only the tenant is taken from the request context; every other field is sent as bound
		// from the request.
		invInvrateDomain.setTenantCode(getTenantCode(request));

		return invInvrateService.updateInvrate(invInvrateDomain);
	}

	@ResponseBody
	@RequestMapping(value = "deleteInvrate.json", name="删除开票税率设置")
	public HtmlJsonReBean deleteInvrate(Integer invrateId) {
		if (StringUtils.isBlank(invrateId)) {
			logger.error(CODE + ".deleteInvrate", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		return invInvrateService.deleteInvrate(invrateId);
	}

	@ResponseBody
	@RequestMapping(value = "queryInvratePage.json", name="查询开票税率设置分页列表")
	public SupQueryResult<InvInvrateReDomain> queryInvratePage(HttpServletRequest request) {
		// When assemMapParam gives null, the flags are skipped and null goes straight to the
		// service.
		Map<String, Object> param = assemMapParam(request);
		if(null != param){
			param.put("order", true);
			param.put("fuzzy", true);
		}

		return invInvrateService.queryInvratePage(param);
	}

	@ResponseBody
	@RequestMapping(value = "updateInvrateState.json", name="更新开票税率设置状态")
	public HtmlJsonReBean updateInvrateState(String invrateId, Integer dataState, Integer oldDataState){
		if (StringUtils.isBlank(invrateId)) {
			logger.error(CODE + ".updateInvrateState", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		// The id arrives as a String, so Integer.valueOf converts it; non-numeric text throws
		// NumberFormatException. The fourth argument is passed as null.
		return invInvrateService.updateInvrateState(Integer.valueOf(invrateId), dataState, oldDataState, null);
	}

	@ResponseBody
	@RequestMapping(value = "getCurrencyInvrate.json", name="获取通用开票税率设置信息")
	public SupQueryResult<InvInvrateReDomain> getInvrate(HttpServletRequest request) {
		// Starts from an empty map instead of assemMapParam and fixes invrateOptype to "currency",
		// so only those records are paged.
		Map<String, Object> param = new HashMap<>();
		param.put("order", true);
		param.put("fuzzy", true);
		param.put("invrateOptype","currency");
		setMap(param, request);
		// Put after setMap, so this channel code replaces any channelCode that setMap added.
		param.put("channelCode", this.getNowChannel(request));

		return invInvrateService.queryInvratePage(param);
	}

	@ResponseBody
	@RequestMapping(value = "currencyUpdateInvrate.json", name="修改通用税率信息")
	public HtmlJsonReBean currencyUpdateInvrate(HttpServletRequest request, InvInvrateDomain invInvrateDomain) {
		if (null == invInvrateDomain) {
			logger.error(CODE + ".updateInvrate", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		invInvrateDomain.setTenantCode(getTenantCode(request));
		return invInvrateService.updateInvrate(invInvrateDomain);
	}

	//查询商品设置税率
	@ResponseBody
	@RequestMapping(value = "queryResGoodsInvrate.json", name="查询商品设置税率")
	public SupQueryResult<RsResourceGoodsReDomain> queryResGoodsFromFdRel(HttpServletRequest request) {

		// Builds the map with assemMapMemberParam, and the page returned holds goods records, not
		// tax-rate records.
		Map<String, Object> param = assemMapMemberParam(request);
		if (null != param) {
			param.put("order", true);
			param.put("fuzzy", true);
		}
		// Runs after the flags are added and is called even when param is null.
		setMapRequest(param, request);
		return rsResourceGoodsService.queryResourceGoodsPage(param);
	}

	//增加通用税率
	@ResponseBody
	@RequestMapping(value = "saveGoodsInvrate.json", name="增加通用税率设置")
	public HtmlJsonReBean saveGoodsInvrate(HttpServletRequest request, InvInvrateDomain invInvrateDomain) {
		if (null == invInvrateDomain) {
			logger.error(CODE + ".saveInvrate", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		// Same steps as saveInvrate: session fields first, then the proapp channel and its name
		// when found.
		getInvInvrateDomain(request, invInvrateDomain);

		String channelCode = this.getProappChannel(request);

		invInvrateDomain.setChannelCode(channelCode);
		DisChannel disChannel = this.getChannelModel(channelCode, request);
		if (null != disChannel) {
			invInvrateDomain.setChannelName(disChannel.getChannelName());
		}
		return invInvrateService.saveInvrate(invInvrateDomain);
	}

	//更新通用税率
	@ResponseBody
	@RequestMapping(value = "updateCurrencyInvrate.json", name="更新通用税率设置")
	public HtmlJsonReBean updateCurrencyInvrate(HttpServletRequest request, InvInvrateDomain invInvrateDomain) {
		if (null == invInvrateDomain) {
			logger.error(CODE + ".updateInvrate", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		invInvrateDomain.setTenantCode(getTenantCode(request));

		// Same service call as updateInvrate; the path only separates the callers.
		return invInvrateService.updateInvrate(invInvrateDomain);
	}

	//查询商品设置税率列表
	@ResponseBody
	@RequestMapping(value = "queryGoodsInvratePage.json", name="查询商品税率设置分页列表")
	public SupQueryResult<InvInvrateReDomain> queryGoodsInvratePage(HttpServletRequest request) {
		// setMapRequest enriches the map after the flags are set, unlike queryInvratePage, which
		// adds nothing more.
		Map<String, Object> param = assemMapParam(request);
		if(null != param){
			param.put("order", true);
			param.put("fuzzy", true);
		}
		setMapRequest(param, request);

		return invInvrateService.queryInvratePage(param);
	}

	//单个商品更新设置税率
	@ResponseBody
	@RequestMapping(value = "updateGoodsInvrate.json", name="更新商品税率设置状态")
	public HtmlJsonReBean updateGoodsInvrateState(HttpServletRequest request, InvInvrateDomain invInvrateDomain){
		if (null == invInvrateDomain) {
			logger.error(CODE + ".updateInvrate", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		invInvrateDomain.setTenantCode(getTenantCode(request));

		// Despite the state-style endpoint name, this sends the whole domain to updateInvrate, not
		// updateInvrateState.
		return invInvrateService.updateInvrate(invInvrateDomain);
	}

	//更新税率设置-分类税率列表页
	@ResponseBody
	@RequestMapping(value = "updateClassInvrate.json", name="更新税率设置-分类税率列表页")
	public HtmlJsonReBean updateClassInvrate(HttpServletRequest request, InvInvrateDomain invInvrateDomain) {
		if (null == invInvrateDomain) {
			logger.error(CODE + ".updateClassInvrate", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		invInvrateDomain.setTenantCode(getTenantCode(request));

		// Another alias of updateInvrate that differs only in its log tag.
		return invInvrateService.updateInvrate(invInvrateDomain);
	}

	@ResponseBody
	@RequestMapping(value = "deleteGoodsInvrate.json", name="删除商品税税率设置")
	public HtmlJsonReBean deleteGoodsInvrate(Integer invrateId) {
		if (StringUtils.isBlank(invrateId)) {
			logger.error(CODE + ".deleteInvrate", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		// Deletes through the same deleteInvrate call as the generic delete endpoint.
		return invInvrateService.deleteInvrate(invrateId);
	}

	@ResponseBody
	@RequestMapping(value = "deleteClassInvrate.json", name="删除税率设置-分类税率列表页")
	public HtmlJsonReBean deleteClassInvrate(Integer invrateId){
		if (StringUtils.isBlank(invrateId)) {
			logger.error(CODE + ".deleteClassInvrate", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		// Same delete call again, with its own log tag.
		return invInvrateService.deleteInvrate(invrateId);
	}

	//分类税率列表
	@ResponseBody
	@RequestMapping(value = "queryClasstreeInvratePage.json", name="查询商品分类税率分页列表")
	public SupQueryResult<InvInvrateReDomain> queryClasstreeInvratePage(HttpServletRequest request) {
		Map<String, Object> param = assemMapParam(request);
		if(null != param){
			param.put("order", true);
			param.put("fuzzy", true);
		}
		// Uses setMap where queryGoodsInvratePage uses setMapRequest, so the two lists can be
		// filtered differently.
		setMap(param, request);
		return invInvrateService.queryInvratePage(param);
	}

	//查询商品税率列表
	@ResponseBody
	@RequestMapping(value = "queryGoodsFitInvratePage.json", name="查询商品税率分页列表")
	public SupQueryResult<InvInvrateReDomain> queryGoodsFitInvratePage(HttpServletRequest request) {
		// Takes only request parameters plus the flags; no setMap or setMapRequest step.
		Map<String, Object> param = assemMapParam(request);
		if(null != param){
			param.put("order", true);
			param.put("fuzzy", true);
		}
		return invInvrateService.queryInvratePage(param);
	}

	//包装domain对象
	private void getInvInvrateDomain(HttpServletRequest request, InvInvrateDomain invInvrateDomain){
		// The session is used without a null check, so a request without a session fails on the
		// first getter below.
		UserSession userSession = this.getUserSession(request);
		String channelCode = this.getNowChannel(request);
		// Member code comes from getUserPcode, and the user name fills both memberName and
		// userName.
		invInvrateDomain.setMemberCode(userSession.getUserPcode());
		invInvrateDomain.setMemberName(userSession.getUserName());
		invInvrateDomain.setUserCode(userSession.getUserCode());
		invInvrateDomain.setUserName(userSession.getUserName());
		invInvrateDomain.setTenantCode(this.getTenantCode(request));
		invInvrateDomain.setChannelCode(channelCode);
		// The name is looked up for the getNowChannel code; callers that change the code
		// afterwards must also reset the name.
		invInvrateDomain.setChannelName(this.getChannelName(channelCode, request));
	}

}
