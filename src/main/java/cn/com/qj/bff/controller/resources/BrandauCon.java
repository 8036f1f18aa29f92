/*
 * Spring MVC endpoints under /web/rs/brandau for brand applications. Each handler checks its
 * input, fills tenant or member fields from the request, and hands off to RsBrandauService, whose
 * HtmlJsonReBean or SupQueryResult is returned as the JSON body. Saving first consults
 * RsBrandService and an application query, so a brand name is stored only when neither a brand nor
 * an application already uses it. The paged list endpoints build a parameter map from the request
 * and add order and fuzzy flags, and the apply-page variant also filters by memberCode. The two
 * lookup-by-code endpoints share one tenant-scoped helper.
 */
package cn.com.qj.bff.controller.resources;

import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.rs.RsBrandReDomain;
import cn.com.qj.bff.domain.rs.RsBrandauDomain;
import cn.com.qj.bff.domain.rs.RsBrandauReDomain;
import cn.com.qj.bff.service.rs.RsBrandService;
import cn.com.qj.bff.service.rs.RsBrandauService;
import cn.com.qj.bff.springmvc.SpringmvcController;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;
import com.yqbsoft.laser.service.tool.util.ListUtil;
import com.yqbsoft.laser.service.tool.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping(value = "/web/rs/brandau", name = "品牌申请服务")
public class BrandauCon extends SpringmvcController {
	/**
	 * Prefix for log tags; each handler appends its own method name, as in
	 * rs.brandau.con.saveBrandau.
	 */
	private static String CODE = "rs.brandau.con";

	/**
	 * Service that owns application records; every handler ends in a call to it.
	 */
	@Autowired
	private RsBrandauService rsBrandauService;
	/**
	 * Used only by saveBrandau, to see whether a brand with the same name already exists.
	 */
	@Autowired
	private RsBrandService rsBrandService;

	/**
	 * Context name handed to the SpringmvcController base class.
	 */
	@SuppressWarnings("unchecked")
	@Override
	protected String getContext() {
		return "brandau";
	}

	/**
	 * 增加品牌申请
	 * 
	 * @param request
	 * @param rsBrandauDomain
	 * @return
	 */
	@RequestMapping(value = "saveBrandau.json", name = "增加品牌申请服务")
	@ResponseBody
	public HtmlJsonReBean saveBrandau(HttpServletRequest request, RsBrandauDomain rsBrandauDomain) {
		// A null bound domain yields an error bean with message "null" and never reaches the
		// service.
		if (null == rsBrandauDomain) {
			logger.error(CODE + ".saveBrandau", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		// Owner fields are taken from the session and request, so any posted tenant, member code
		// or member name is overwritten.
		UserSession userSession = getUserSession(request);
		rsBrandauDomain.setTenantCode(getTenantCode(request));
		rsBrandauDomain.setMemberCode(userSession.getUserPcode());
		rsBrandauDomain.setMemberName(userSession.getUserName());
		// First duplicate check: an existing brand with this name in the caller's tenant and
		// channel.
		RsBrandReDomain rsBrandReDomain = rsBrandService.getBrandByName(rsBrandauDomain.getBrandName(), getTenantCode(request), getChannelCode(request));
		// Second duplicate check: applications with the same brand name in the tenant, whoever
		// submitted them.
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("brandName", rsBrandauDomain.getBrandName());
		map.put("tenantCode", getTenantCode(request));
		SupQueryResult<RsBrandauReDomain> supQueryResult = rsBrandauService.queryBrandauPage(map);
		// Saves only when both checks come back empty. For example, no brand named X but one
		// pending application for X still returns 该品牌已存在. A null query result counts as empty.
		if (null == rsBrandReDomain && (null == supQueryResult || !ListUtil.isNotEmpty(supQueryResult.getList()))) {
			return rsBrandauService.saveBrandau(rsBrandauDomain);
		} else {
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "该品牌已存在");
		}
	}

	/**
	 * 获取品牌申请服务信息
	 * 
	 * @param brandauId
	 * @return
	 */
	@RequestMapping(value = "getBrandau.json", name = "获取品牌申请服务信息")
	@ResponseBody
	public RsBrandauReDomain getBrandau(Integer brandauId) {
		// An id that fails the blank check returns null, not an error bean, so the caller gets an
		// empty body.
		if (StringUtils.isBlank(brandauId)) {
			logger.error(CODE + ".getBrandau", "param is null");
			return null;
		}
		return rsBrandauService.getBrandau(brandauId);
	}

	/**
	 * 更新品牌申请服务
	 * 
	 * @param request
	 * @param rsBrandauDomain
	 * @return
	 */
	@RequestMapping(value = "updateBrandau.json", name = "更新品牌申请服务")
	@ResponseBody
	public HtmlJsonReBean updateBrandau(HttpServletRequest request, RsBrandauDomain rsBrandauDomain) {
		if (null == rsBrandauDomain) {
			logger.error(CODE + ".updateBrandau", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		// Only the tenant is forced from the request; member fields stay as posted, unlike
		// saveBrandau.
		rsBrandauDomain.setTenantCode(getTenantCode(request));
		return rsBrandauService.updateBrandau(rsBrandauDomain);
	}

	/**
	 * 删除品牌申请服务
	 * 
	 * @param brandauId
	 * @return
	 */
	@RequestMapping(value = "deleteBrandau.json", name = "删除品牌申请服务")
	@ResponseBody
	public HtmlJsonReBean deleteBrandau(Integer brandauId) {
		if (StringUtils.isBlank(brandauId)) {
			logger.error(CODE + ".deleteBrandau", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		return rsBrandauService.deleteBrandau(brandauId);
	}

	/**
	 * 查询品牌申请服务分页列表
	 * 
	 * @param request
	 * @return
	 */
	@RequestMapping(value = "queryBrandauPage.json", name = "查询品牌申请服务分页列表")
	@ResponseBody
	public SupQueryResult<RsBrandauReDomain> queryBrandauPage(HttpServletRequest request) {
		// order and fuzzy are added only when assemMapParam returns a map; a null map goes to the
		// service as is.
		Map<String, Object> param = assemMapParam(request);
		if (null != param) {
			param.put("order", true);
			param.put("fuzzy", true);
		}
		return rsBrandauService.queryBrandauPage(param);
	}

	/**
	 * 更新品牌申请服务状态
	 * 
	 * @param brandauId
	 * @param dataState
	 * @param oldDataState
	 * @param memo
	 * @return
	 */
	@RequestMapping(value = "updateBrandauState.json", name = "更新品牌申请服务状态")
	@ResponseBody
	public HtmlJsonReBean updateBrandauState(String brandauId, Integer dataState, Integer oldDataState, String memo) {
		// The id arrives as text and is parsed with Integer.valueOf, so a non-numeric value throws
		// NumberFormatException instead of returning an error bean. dataState, oldDataState and
		// memo are passed through as given.
		if (StringUtils.isBlank(brandauId)) {
			logger.error(CODE + ".updateBrandauState", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		return rsBrandauService.updateBrandauState(Integer.valueOf(brandauId), dataState, oldDataState, memo);
	}

	/**
	 * 根据申请CODE查询品牌申请服务
	 * 
	 * @param brandauCode
	 * @return
	 */
	@RequestMapping(value = "queryBrandauByBrandauCode.json", name = "根据申请CODE查询品牌申请服务")
	@ResponseBody
	public SupQueryResult<RsBrandauReDomain> queryBrandauByBrandauCode(HttpServletRequest request, String brandauCode) {
		// Behaves the same as the auditor variant; both delegate to getBrandauCode.
		return getBrandauCode(request, brandauCode);
	}

	/**
	 * 根据申请CODE查询品牌申请服务-审核页
	 * 
	 * @param brandauCode
	 * @return
	 */
	@RequestMapping(value = "queryBrandauByBrandauCodeFromAuditor.json", name = "根据申请CODE查询品牌申请服务-审核页")
	@ResponseBody
	public SupQueryResult<RsBrandauReDomain> queryBrandauByBrandauCodeFromAuditor(HttpServletRequest request, String brandauCode) {
		return getBrandauCode(request, brandauCode);
	}

	/**
	 * 根据申请CODE查询品牌申请服务
	 * 
	 * @param brandauCode
	 * @return
	 */
	public SupQueryResult<RsBrandauReDomain> getBrandauCode(HttpServletRequest request, String brandauCode) {
		// A blank code returns null. The log tag names queryBrandauByBrandauCode for both calling
		// endpoints.
		if (StringUtils.isBlank(brandauCode)) {
			logger.error(CODE + ".queryBrandauByBrandauCode", "param is null");
			return null;
		}
		// Exact lookup: no fuzzy or order flag is set, and the tenant comes from the request.
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("brandauCode", brandauCode);
		map.put("tenantCode", getTenantCode(request));
		return rsBrandauService.queryBrandauPage(map);
	}

	/**
	 * 查询品牌申请服务分页列表-品牌申请页
	 * 
	 * @param request
	 * @return
	 */
	@RequestMapping(value = "queryBrandauPageFromApply.json", name = "查询品牌申请服务分页列表-品牌申请页")
	@ResponseBody
	public SupQueryResult<RsBrandauReDomain> queryBrandauPageFromApply(HttpServletRequest request) {
		Map<String, Object> param = assemMapParam(request);
		if (null != param) {
			param.put("order", true);
			param.put("fuzzy", true);
		}
		// Narrows the list to applications whose memberCode equals getMerchantCode(request).
		param.put("memberCode", getMerchantCode(request));
		return rsBrandauService.queryBrandauPage(param);
	}

	/**
	 * 查询品牌申请服务分页列表-品牌审核页
	 * 
	 * @param request
	 * @return
	 */
	@RequestMapping(value = "queryBrandauPageFromAuditor.json", name = "查询品牌申请服务分页列表-品牌审核页")
	@ResponseBody
	public SupQueryResult<RsBrandauReDomain> queryBrandauPageFromAuditor(HttpServletRequest request) {
		// Same parameters as queryBrandauPage, with no member filter.
		Map<String, Object> param = assemMapParam(request);
		if (null != param) {
			param.put("order", true);
			param.put("fuzzy", true);
		}
		return rsBrandauService.queryBrandauPage(param);
	}

	/**
	 * 查询品牌申请服务分页列表-权益
	 * 
	 * @param request
	 * @return
	 */
	@RequestMapping(value = "queryBrandauPageQy.json", name = "查询品牌申请服务分页列表-权益")
	@ResponseBody
	public SupQueryResult<RsBrandauReDomain> queryBrandauPageQy(HttpServletRequest request) {
		// Same parameters as queryBrandauPage, with no member filter.
		Map<String, Object> param = assemMapParam(request);
		if (null != param) {
			param.put("order", true);
			param.put("fuzzy", true);
		}
		return rsBrandauService.queryBrandauPage(param);
	}

}
