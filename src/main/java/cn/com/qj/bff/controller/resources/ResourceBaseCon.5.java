package cn.com.qj.bff.controller.resources;
import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.rs.EditSkuDomain;
import cn.com.qj.bff.domain.rs.RsClasstreeReDomain;
import cn.com.qj.bff.domain.rs.RsGoodsClassReDomain;
import cn.com.qj.bff.domain.rs.RsResourceGoodsReDomain;
import cn.com.qj.bff.domain.rs.RsSkuReDomain;
import cn.com.qj.bff.domain.wl.WlFreightExpReDomain;
import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;
import com.yqbsoft.laser.service.tool.util.JsonUtil;
import com.yqbsoft.laser.service.tool.util.StringUtils;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping(value = "/web/rs/resourceBase", name = "商品基础服务")
public class ResourceBaseCon extends ResourceComCon {

	/**
	 * 查询套餐货品分页列表
	 *
	 * @param request
	 */
	@RequestMapping(value = "queryRsSkuSmPageForPlat.json", name = "查询套餐货品分页列表(平台)")
	public @ResponseBody
	SupQueryResult<RsSkuReDomain> queryRsSkuSmPageForPlat(HttpServletRequest request) {
		Map<String, Object> param = getPlatMemberCodeQueryMapParams(request);
		if (null != param) {
			param.put("order", true);
			param.put("fuzzy", true);
		}
		param.put("goodsOrigin", "8");// 组合商品
		param.put("validFlag", true);
		//导出参数
		String exportFlag = null==param.get("exportFlag")?"false":(String) param.get("exportFlag");
		Boolean flag = Boolean.valueOf(exportFlag);
		if(flag){
			UserSession userSession = getUserSession(request);
			String userCode = userSession.getUserCode();
			Map<String, Object> infoMap = new HashMap<>();
			infoMap.put("headMap", ExcelExportTemplate.covertGoodsExcelParam());
			infoMap.put("userCode", userCode);
			infoMap.put("fileName", "组合商品");
			try {
				//导出Excel
				exportComExcel(request, param, infoMap, "rs.sku.querySkuOnePage", null);
			} catch (Exception e) {
				logger.error("rs.resourceBase.con.excelExportGoods.exportExcel", "导出异常！", e);
			}
			return null;
		}
		String classCodeAll = (String) param.get("classCodeAll");
		if(StringUtils.isNotBlank(classCodeAll)){
			List<RsClasstreeReDomain> rsClasstreeList = rsClasstreeService.queryClasstreeByParent(classCodeAll, null, getTenantCode(request));
			String classtreeCode = makeRsClasstreeListToStr(rsClasstreeList);
			param.put("classtreeCode", classtreeCode);
		}

		return rsSkuService.querySkuOnePage(param);
	}

	/**
	 * 增加积分商品
	 *
	 * @param request
	 */
	@RequestMapping(value = "saveResourceGoodsIntForPlat.json", name = "增加积分商品(平台)")
	public @ResponseBody
	HtmlJsonReBean saveResourceGoodsIntForPlat(HttpServletRequest request, String paramStr, String goodsRemark) {
		if (StringUtils.isEmpty(paramStr)) {
			logger.error("rs.resourceBase.con.saveResourceGoodsIntForPlat", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		UserSession userSession = getUserSession(request);
		if (null == userSession) {
			logger.error("rs.resourceBase.con.saveResourceGoodsIntForPlat", "userSession is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		return saveResourceGoodsMain(request, paramStr, goodsRemark, "int", TYPE_PLAT);
	}

	/**
	 * 更新积分商品
	 *
	 * @param request
	 */
	@RequestMapping(value = "updateResourceGoodsIntForPlat.json", name = "更新积分商品(平台)")
	public @ResponseBody
	HtmlJsonReBean updateResourceGoodsIntForPlat(HttpServletRequest request, String paramStr, String goodsRemark) {
		return updateResGooMain(request, paramStr, goodsRemark, TYPE_PLAT);
	}

	/**
	 * 查询积分商品分页列表
	 *
	 * @param request
	 */
	@RequestMapping(value = "queryResourceGoodsIntPageForPlat.json", name = "查询积分商品分页列表(平台)")
	public @ResponseBody
	SupQueryResult<RsResourceGoodsReDomain> queryResourceGoodsIntPageForPlat(HttpServletRequest request) {
		Map<String, Object> param = getPlatMemberCodeQueryMapParams(request);
		if (null != param) {
			param.put("order", true);
			param.put("fuzzy", true);
		}
		param.put("goodsPro", "6");//积分商品
		param.put("validFlag", true);
		return rsResourceGoodsService.queryResourceGoodsPage(param);
	}

	/**
	 * 查询积分货品分页列表
	 *
	 * @param request
	 */
	@RequestMapping(value = "queryRsSkuIntPageForPlat.json", name = "查询积分货品分页列表(平台)")
	public @ResponseBody
	SupQueryResult<RsSkuReDomain> queryRsSkuIntPageForPlat(HttpServletRequest request) {
		Map<String, Object> param = getPlatMemberCodeQueryMapParams(request);
		if (null != param) {
			param.put("order", true);
			param.put("fuzzy", true);
		}
		param.put("goodsPro", "6");// 积分商品
		param.put("validFlag", true);
		return rsSkuService.querySkuOnePage(param);
	}

	/**
	 * 查询积分货品分页列表 不需要分配
	 *
	 * @param request
	 */
	@RequestMapping(value = "queryRsSkuIntPageForUnDistribut.json", name = "查询积分货品分页列表-不需要分配")
	public @ResponseBody
	SupQueryResult<RsSkuReDomain> queryRsSkuIntPageForUnDistribut(HttpServletRequest request) {
		Map<String, Object> param = assemMapParam(request);
		String userPcode = getMerchantCode(request);
		if (StringUtils.isBlank(userPcode)) {
			logger.error("rs.resourceBase.con.queryRsSkuIntPageForUnDistribut.", "userPcode is null 未登陆");
			return null;
		}
		if (null != param) {
			param.put("order", true);
			param.put("fuzzy", true);
		}
		param.put("goodsPro", "6");// 积分商品
		param.put("validFlag", true);
		param.put("dataState", 2);
		param.put("dataOpbillstate", 1);
		// 商户编码
		param.put("memberBcode", userPcode);
		return rsSkuService.querySkuOnePage(param);
	}

	/**
	 * 增加预售商品
	 *
	 * @param request
	 */
	@RequestMapping(value = "saveResourceGoodsPreSaleForPlat.json", name = "增加预售商品(平台)")
	public @ResponseBody
	HtmlJsonReBean saveResourceGoodsPreSaleForPlat(HttpServletRequest request, String paramStr, String goodsRemark) {
		if (StringUtils.isEmpty(paramStr)) {
			logger.error("rs.resourceBase.con.saveResourceGoodsPreSaleForPlat.json", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		UserSession userSession = getUserSession(request);
		if (null == userSession) {
			logger.error("rs.resourceBase.con.saveResourceGoodsPreSaleForPlat.json", "userSession is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		return saveResourceGoodsMain(request, paramStr, goodsRemark, "PreSale", TYPE_PLAT);
	}

	/**
	 * 更新预售商品
	 *
	 * @param request
	 */
	@RequestMapping(value = "updateResourceGoodsPreSaleForPlat.json", name = "更新预售商品(平台)")
	public @ResponseBody
	HtmlJsonReBean updateResourceGoodsPreSaleForPlat(HttpServletRequest request, String paramStr, String goodsRemark) {
		return updateResGooMain(request, paramStr, goodsRemark, TYPE_PLAT);
	}

	/**
	 * 查询预售商品分页列表
	 *
	 * @param request
	 */
	@RequestMapping(value = "queryResourceGoodsPreSalePageForPlat.json", name = "查询预售商品分页列表(平台)")
	public @ResponseBody
	SupQueryResult<RsResourceGoodsReDomain> queryResourceGoodsPreSalePageForPlat(HttpServletRequest request) {
		Map<String, Object> param = getPlatMemberCodeQueryMapParams(request);
		if (null != param) {
			param.put("order", true);
			param.put("fuzzy", true);
		}
		param.put("goodsOrigin", "0");//商品来源
		param.put("goodsType", "16");//商品类型
		return rsResourceGoodsService.queryResourceGoodsPage(param);
	}

	/**
	 * 查询预售货品分页列表
	 *
	 * @param request
	 */
	@RequestMapping(value = "queryRsSkuPreSalePageForPlat.json", name = "查询预售货品分页列表(平台)")
	public @ResponseBody
	SupQueryResult<RsSkuReDomain> queryRsSkuPreSalePageForPlat(HttpServletRequest request) {
		Map<String, Object> param = getPlatMemberCodeQueryMapParams(request);
		if (null != param) {
			param.put("order", true);
			param.put("fuzzy", true);
		}
		param.put("goodsOrigin", "0");//商品来源
		param.put("goodsType", "16");//商品类型
		return rsSkuService.querySkuOnePage(param);
	}

	/**
	 * 增加虚拟商品
	 *
	 * @param request
	 */
	@RequestMapping(value = "saveResourceGoodsFicForPlat.json", name = "增加虚拟商品(平台)")
	public @ResponseBody
	HtmlJsonReBean saveResourceGoodsFicForPlat(HttpServletRequest request, String paramStr, String goodsRemark) {
		if (StringUtils.isEmpty(paramStr)) {
			logger.error("rs.resourceBase.con.saveResourceGoodsFicForPlat", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		UserSession userSession = getUserSession(request);
		if (null == userSession) {
			logger.error("rs.resourceBase.con.saveResourceGoodsFicForPlat", "userSession is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		return saveResourceGoodsMain(request, paramStr, goodsRemark, "fic", TYPE_PLAT);
	}

	/**
	 * 更新虚拟商品
	 *
	 * @param request
	 */
	@RequestMapping(value = "updateResourceGoodsFicForPlat.json", name = "更新虚拟商品(平台)")
	public @ResponseBody
	HtmlJsonReBean updateResourceGoodsFicForPlat(HttpServletRequest request, String paramStr, String goodsRemark) {
		return updateResGooMain(request, paramStr, goodsRemark, TYPE_PLAT);
	}

	/**
	 * 查询虚拟商品分页列表
	 *
	 * @param request
	 */
	@RequestMapping(value = "queryResourceGoodsFicPageForPlat.json", name = "查询虚拟商品分页列表(平台)")
	public @ResponseBody
	SupQueryResult<RsResourceGoodsReDomain> queryResourceGoodsFicPageForPlat(HttpServletRequest request) {
		Map<String, Object> param = getPlatMemberCodeQueryMapParams(request);
		if (null != param) {
			param.put("order", true);
			param.put("fuzzy", true);
		}
		param.put("goodsType", "07");//虚拟商品
		param.put("validFlag", true);
		return rsResourceGoodsService.queryResourceGoodsPage(param);
	}

	/**
	 * 查询虚拟货品分页列表
	 *
	 * @param request
	 */
	@RequestMapping(value = "queryRsSkuFicPageForPlat.json", name = "查询虚拟货品分页列表(平台)")
	public @ResponseBody
	SupQueryResult<RsSkuReDomain> queryRsSkuFicPageForPlat(HttpServletRequest request) {
		Map<String, Object> param = getPlatMemberCodeQueryMapParams(request);
		if (null != param) {
			param.put("order", true);
			param.put("fuzzy", true);
		}
		param.put("goodsType", "07");// 虚拟商品
		param.put("validFlag", true);
		return rsSkuService.querySkuOnePage(param);
	}

	/**
	 * 撤销提交审核(平台)
	 *
	 * @param goodsIdStr
	 */
	@RequestMapping(value = "updateCanlAuditResourceForPlat.json", name = "撤销提交审核(平台)")
	public @ResponseBody
	HtmlJsonReBean updateCanlAuditResourceForPlat( String goodsIdStr) {

		return  updateCanlAuditResourceMain(goodsIdStr);
	}


	/**
	 * 提交审核(平台)
	 *
	 * @param goodsIdStr
	 */
	@RequestMapping(value = "updateAuditResourceForPlat.json", name = "提交审核(平台)")
	public @ResponseBody
	HtmlJsonReBean updateAuditResourceForPlat(String goodsIdStr) {

		return updateAuditResourceMain(goodsIdStr);
	}

	/**
	 * 物流费用模板列表
	 *
	 * @param request
	 */
	@RequestMapping(value = "queryFreightExpPageForBus.json", name = "查询物流费用模板服务分页列表(运营)")
	public @ResponseBody
	SupQueryResult<WlFreightExpReDomain> queryFreightExpPageForBus(HttpServletRequest request, String memberCode) {
		return queryFreightExpMain(request, TYPE_BUS, memberCode);
	}

	/**
	 * 校验商品合法性(判断是否存在编码)
	 *
	 * @param goodsNo
	 */
	@RequestMapping(value = "checkGoodsNoForBus.json", name = "校验商品编号是否存在(运营)")
	public @ResponseBody
	HtmlJsonReBean checkGoodsNoForBus(HttpServletRequest request, String goodsNo, String memberCode, String goodsCode, String channelCode) {


		return checkGoodsNoMain(request, TYPE_BUS, goodsNo, memberCode, goodsCode, channelCode);
	}
	
	/**
	 * 校验货品合法性(判断是否存在编码)
	 * @param skuNo
	 * @param memberCode
	 * @param skuCode
	 * @param channelCode
	 */
	@RequestMapping(value = "checkSkuNoForBus.json", name = "校验货品编号是否存在(运营)")
	public @ResponseBody
	HtmlJsonReBean checkSkuNoForBus(HttpServletRequest request, String skuNo, String memberCode, String skuCode, String channelCode) {
		return checkSkuNoMain(request, TYPE_BUS, skuNo, memberCode, skuCode, channelCode);
	}

	/**
	 * 提交审核(运营) 审核通过
	 *
	 * @param goodsIdStr
	 */
	@RequestMapping(value = "updateAuditResourcePassForBus.json", name = "商品上架审核通过(运营)")
	public @ResponseBody
	HtmlJsonReBean updateAuditResourcePassForBus(String goodsIdStr) {

		return updateAuditResourcePassMain(goodsIdStr);
	}

	/**
	 * 提交审核(运营) 审核不通过
	 *
	 * @param goodsIdStr
	 */
	@RequestMapping(value = "updateAuditResourceNoPassForBus.json", name = "商品上架审核不通过(运营)")
	public @ResponseBody
	HtmlJsonReBean updateAuditResourceNoPassForBus(String goodsIdStr) {

		return updateAuditResourceNoPassMain(goodsIdStr);
	}

	/**
	 * 商品分类树(运营)
	 *
	 * @param request
	 */
	@RequestMapping(value = "queryClasstreeForBus.json", name = "商品分类树(运营)")
	public @ResponseBody
	List<RsClasstreeReDomain> queryClasstreeForBus(HttpServletRequest request, String memberCode) {
		return getClasstreeLastMain(request, "0", false, TYPE_BUS, memberCode, null);
	}

	/**
	 * 前台分类树(运营)
	 *
	 * @param request
	 */
	@RequestMapping(value = "queryGoodsClassTreeForBus.json", name = "前台分类树(运营)")
	public @ResponseBody
	List<RsGoodsClassReDomain> queryGoodsClassTreeForBus(HttpServletRequest request, String memberCode) {
		return getGoodsClassMain(request, null, false, TYPE_BUS, null, memberCode);
	}


	/**
	 * 商品SKU列表(分页)(运营)(公用)
	 *
	 * @param request
	 */
	@RequestMapping(value = "querySkuPageeForBus.json", name = "商品SKU列表(分页)(运营)(公用)")
	public @ResponseBody
	SupQueryResult<RsSkuReDomain> querySkuPageeForBus(HttpServletRequest request) {
		return querySkuMotherPage(request, TYPE_BUS, null);
	}

	@RequestMapping(value = "updateGoodsUpForBus.json", name = "商品上架(运营)")
	public @ResponseBody
	HtmlJsonReBean updateGoodsUpForBus(String goodsIdStr) {
		return cannelGoodsUp(goodsIdStr);
	}

	@RequestMapping(value = "updateGoodsDownForBus.json", name = "商品下架(运营)")
	public @ResponseBody
	HtmlJsonReBean updateGoodsDownForBus(String goodsIdStr) {
		return cannelGoodsDown(goodsIdStr);
	}

	@RequestMapping(value = "updatSkuUpForBus.json", name = "SKU上架(运营)")
	public @ResponseBody
	HtmlJsonReBean updatSkuUpForBus(String skuId) {
		return updateSkuUp(skuId);
	}

	@RequestMapping(value = "updateSkuDownForBus.json", name = "SKU下架(运营)")
	public @ResponseBody
	HtmlJsonReBean updateSkuDownForBus(String skuId) {
		return updateSkuDown(skuId);
	}

	@RequestMapping(value = "updateSkuEditForBus.json", name = "修改库存跟价格（上架")
	public @ResponseBody
	HtmlJsonReBean updateSkuEditForBus(HttpServletRequest request, EditSkuDomain editSkuDomain) {

		return updateSkuEdits(request, editSkuDomain);

	}

	@RequestMapping(value = "updateSkuEditForBusBatch.json", name = "修改库存跟价格（上架")
	public @ResponseBody
	HtmlJsonReBean updateSkuEditForBusBatch(HttpServletRequest request, String editSkuDomainJson) {
		List<EditSkuDomain> editSkuDomainList = JsonUtil.buildNormalBinder().getJsonToList(editSkuDomainJson, EditSkuDomain.class);
		for (EditSkuDomain editSkuDomain : editSkuDomainList) {
			updateSkuEdits(request, editSkuDomain);
		}
		return new HtmlJsonReBean("success");

	}

	/**
	 * 待审核商品分页列表
	 *
	 * @param request
	 */
	@RequestMapping(value = "queryAuditGoodsForBus.json", name = "待审核商品分页列表(运营)")
	public @ResponseBody
	SupQueryResult<RsResourceGoodsReDomain> queryAuditGoodsForBus(HttpServletRequest request) {
		Map<String, Object> param = assemMapParam(request);
		if (null != param) {
			param.put("order", true);
			param.put("fuzzy", true);
		}
		param.put("goodsOrigin", "6");//商品来源
		param.put("dataState", 1);
		return rsResourceGoodsService.queryResourceGoodsPage(param);
	}

	/**
	 * 增加标准商品
	 *
	 * @param request
	 */
	@RequestMapping(value = "saveResourceGoodsForBus.json", name = "增加标准商品(运营)")
	public @ResponseBody
	HtmlJsonReBean saveResourceGoodsForBus(HttpServletRequest request, String paramStr, String goodsRemark) {
		if (StringUtils.isEmpty(paramStr)) {
			logger.error("rs.resourceBase.con.saveResourceGoodsForBus", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		UserSession userSession = getUserSession(request);
		if (null == userSession) {
			logger.error("rs.resourceBase.con.saveResourceGoodsForBus", "userSession is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		return saveResourceGoodsMain(request, paramStr, goodsRemark, "default", TYPE_BUS);
	}

	/**
	 * 更新标准商品
	 *
	 * @param request
	 */
	@RequestMapping(value = "updateResourceGoodsForBus.json", name = "更新标准商品(运营)")
	public @ResponseBody
	HtmlJsonReBean updateResourceGoodsForBus(HttpServletRequest request, String paramStr, String goodsRemark) {
		return updateResGooMain(request, paramStr, goodsRemark, TYPE_BUS);
	}
}
