package cn.com.qj.bff.controller.resources;

import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.rs.EditSkuDomain;
import cn.com.qj.bff.domain.rs.RsClasstreeReDomain;
import cn.com.qj.bff.domain.rs.RsGoodsClassReDomain;
import cn.com.qj.bff.domain.rs.RsGoodsRelDomain;
import cn.com.qj.bff.domain.rs.RsGoodsRelReDomain;
import cn.com.qj.bff.domain.rs.RsSkuDomain;
import cn.com.qj.bff.domain.rs.RsSkuReDomain;
import cn.com.qj.bff.domain.wl.WlFreightExpReDomain;
import cn.com.qj.bff.service.rs.RsGoodsOtherService;
import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;
import com.yqbsoft.laser.service.tool.util.JsonUtil;
import com.yqbsoft.laser.service.tool.util.StringUtils;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping(value = "/web/rs/resourceBase", name = "商品基础服务")
public class ResourceBaseCon extends ResourceComCon {

	@Autowired
	private RsGoodsOtherService goodsOtherService;
	
	@RequestMapping(value = "updateSkuMcc.json", name = "编辑商品SKU-母子")
	@ResponseBody
	public HtmlJsonReBean updateSkuMcc(String goodsCode, String skuCode, String paramStr) {
		if (null == paramStr) {
			logger.error("rs.resourceBase.con.updateSkuFromTc", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		List<RsSkuDomain> list = JsonUtil.buildNormalBinder().getJsonToList(paramStr, RsSkuDomain.class);
		if (null != list && list.size() > 0) {
			Map<String,Object> map=new HashMap<>();
			map.put("goodsCode", goodsCode);
			map.put("goodsRelType", "4");
			SupQueryResult<RsGoodsRelReDomain> supQueryResult=goodsOtherService.queryGoodsRelPage(map);
			if(null==supQueryResult || null==supQueryResult.getList() || supQueryResult.getList().size()<=0){
				logger.error("rs.resourceBase.con.updateSkuFromTc", "无对应信息");
			}
			// remove the existing relations before saving the new ones
			HtmlJsonReBean deleteRes = null;
			for(RsGoodsRelReDomain rsGoodsRelReDomain : supQueryResult.getList()){
				deleteRes = goodsOtherService.deleteGoodsRel(rsGoodsRelReDomain.getGoodsRelId());
			}
			if(null == deleteRes){
				logger.error("rs.resourceBase.con.updateSkuFromTc", "关联关系删除失败");
				return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "关联关系删除失败");
			}
			HtmlJsonReBean htmlJsonReBean = null;
			RsGoodsRelDomain rsGoodsRelDomain = null;
			for(RsSkuDomain rsSkuReDomain : list){
				rsGoodsRelDomain = new RsGoodsRelDomain();
				rsGoodsRelDomain.setGoodsCode(goodsCode);
				rsGoodsRelDomain.setGoodsRelGcode(rsSkuReDomain.getGoodsCode());
				rsGoodsRelDomain.setGoodsRelType("4");
				rsGoodsRelDomain.setMemberCode(rsSkuReDomain.getMemberCode());
				rsGoodsRelDomain.setMemberName(rsSkuReDomain.getMemberName());
				rsGoodsRelDomain.setSkuCode(rsSkuReDomain.getSkuCode());
				rsGoodsRelDomain.setSkuName(rsSkuReDomain.getSkuName());
				rsGoodsRelDomain.setPricesetNprice(rsSkuReDomain.getPricesetNprice());
				rsGoodsRelDomain.setGoodsNum(rsSkuReDomain.getGoodsNum());
				rsGoodsRelDomain.setDataPic(rsSkuReDomain.getDataPic());
				rsGoodsRelDomain.setTenantCode(rsSkuReDomain.getTenantCode());
				htmlJsonReBean = goodsOtherService.saveGoodsRel(rsGoodsRelDomain);
			}
			return htmlJsonReBean;
		}
		return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "参数为空");
	}
	
	@RequestMapping(value = "updateSkuSm.json", name = "编辑商品SKU-套餐")
	@ResponseBody
	public HtmlJsonReBean updateSkuFromTc(String goodsCode, String skuCode, String paramStr) {
		if (null == paramStr) {
			logger.error("rs.resourceBase.con.updateSkuFromTc", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		List<RsSkuDomain> list = JsonUtil.buildNormalBinder().getJsonToList(paramStr, RsSkuDomain.class);
		if (null != list && list.size() > 0) {
			Map<String,Object> map=new HashMap<>();
			map.put("goodsSkuCode", skuCode);
			map.put("goodsRelType", "3");
			SupQueryResult<RsGoodsRelReDomain> supQueryResult=goodsOtherService.queryGoodsRelPage(map);
			if(null==supQueryResult || null==supQueryResult.getList() || supQueryResult.getList().size()<=0){
				logger.error("rs.resourceBase.con.updateSkuFromTc", "无对应信息");
			}
			HtmlJsonReBean deleteRes = null;
			for(RsGoodsRelReDomain rsGoodsRelReDomain : supQueryResult.getList()){
				deleteRes = goodsOtherService.deleteGoodsRel(rsGoodsRelReDomain.getGoodsRelId());
			}
			if(null == deleteRes){
				logger.error("rs.resourceBase.con.updateSkuFromTc", "关联关系删除失败");
				return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
			}
			HtmlJsonReBean htmlJsonReBean = null;
			RsGoodsRelDomain rsGoodsRelDomain = null;
			for(RsSkuDomain rsSkuReDomain : list){
				rsGoodsRelDomain = new RsGoodsRelDomain();
				rsGoodsRelDomain.setGoodsSkuCode(skuCode);
				rsGoodsRelDomain.setGoodsRelGcode(rsSkuReDomain.getGoodsCode());
				rsGoodsRelDomain.setGoodsRelType("3");
				rsGoodsRelDomain.setMemberCode(rsSkuReDomain.getMemberCode());
				rsGoodsRelDomain.setMemberName(rsSkuReDomain.getMemberName());
				rsGoodsRelDomain.setSkuCode(rsSkuReDomain.getSkuCode());
				rsGoodsRelDomain.setSkuName(rsSkuReDomain.getSkuName());
				rsGoodsRelDomain.setPricesetNprice(rsSkuReDomain.getPricesetNprice());
				rsGoodsRelDomain.setGoodsNum(rsSkuReDomain.getGoodsNum());
				rsGoodsRelDomain.setDataPic(rsSkuReDomain.getDataPic());
				rsGoodsRelDomain.setTenantCode(rsSkuReDomain.getTenantCode());
				htmlJsonReBean = goodsOtherService.saveGoodsRel(rsGoodsRelDomain);
			}
			return htmlJsonReBean;
		}
		return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "参数为空");
	}


	/**
	 * 新增商品SKU-套餐
	 */
	@RequestMapping(value = "saveSkuFromTc.json", name = "新增商品SKU-套餐")
	@ResponseBody
	public HtmlJsonReBean saveSkuFromTc(HttpServletRequest request, String skuCode, String paramStr) {
		if (StringUtils.isBlank(skuCode) || StringUtils.isBlank(paramStr)) {
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "参数为空");
		}
		List<RsSkuDomain> list = JsonUtil.buildNormalBinder().getJsonToList(paramStr, RsSkuDomain.class);
		if (null != list && list.size() > 0) {
			HtmlJsonReBean htmlJsonReBean = null;
			RsGoodsRelDomain rsGoodsRelDomain = null;
			for(RsSkuDomain rsSkuReDomain : list){
				rsGoodsRelDomain = new RsGoodsRelDomain();
				rsGoodsRelDomain.setGoodsSkuCode(skuCode);
				rsGoodsRelDomain.setGoodsRelGcode(rsSkuReDomain.getGoodsCode());
				rsGoodsRelDomain.setGoodsRelType("3");
				rsGoodsRelDomain.setMemberCode(rsSkuReDomain.getMemberCode());
				rsGoodsRelDomain.setMemberName(rsSkuReDomain.getMemberName());
				rsGoodsRelDomain.setSkuCode(rsSkuReDomain.getSkuCode());
				rsGoodsRelDomain.setSkuName(rsSkuReDomain.getSkuName());
				rsGoodsRelDomain.setPricesetNprice(rsSkuReDomain.getPricesetNprice());
				rsGoodsRelDomain.setGoodsNum(rsSkuReDomain.getGoodsNum());
				rsGoodsRelDomain.setDataPic(rsSkuReDomain.getDataPic());
				rsGoodsRelDomain.setTenantCode(rsSkuReDomain.getTenantCode());
				htmlJsonReBean = goodsOtherService.saveGoodsRel(rsGoodsRelDomain);
			}
			return htmlJsonReBean;
		}
		return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "参数为空");
	}

	@RequestMapping(value = "updateBatchDelGoodsById.json", name = "根据ID逻辑删除商品(停用)(公用)")
	@ResponseBody
	public HtmlJsonReBean updateBatchDelGoodsById(String goodsIdStr) {
		if (StringUtils.isBlank(goodsIdStr)) {
			logger.error("rs.resourceBase.con.updateBatchDelGoodsById", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		List<Integer> goodsIdList = getGoodsIdList(goodsIdStr);
		for (Integer goodsId : goodsIdList) {
			updateGoodsStateByIdMain(goodsId, -1, 0);
		}
		return new HtmlJsonReBean();
	}

	@RequestMapping(value = "updateBatchReGoodsById.json", name = "根据ID逻辑删除商品(停用)(公用)")
	@ResponseBody
	public HtmlJsonReBean updateBatchReGoodsById(String goodsIdStr) {
		if (StringUtils.isBlank(goodsIdStr)) {
			logger.error("rs.resourceBase.con.updateBatchReGoodsById", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		List<Integer> goodsIdList = getGoodsIdList(goodsIdStr);
		for (Integer goodsId : goodsIdList) {
			updateGoodsStateByIdMain(goodsId, 0, -1);
		}
		return new HtmlJsonReBean();
	}

	@RequestMapping(value = "updateBatchDelSkuById.json", name = "根据ID逻辑删除SKU(公用)")
	@ResponseBody
	public HtmlJsonReBean updateBatchDelSkuById(String skuIdStr) {
		if (StringUtils.isBlank(skuIdStr)) {
			logger.error("rs.resourceBase.con.updateBatchDelSkuById", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		List<Integer> goodsIdList = getGoodsIdList(skuIdStr);
		for (Integer skuId : goodsIdList) {
			updateSkuStateByIdMain(skuId, -1, 0);
		}
		return new HtmlJsonReBean();
	}

	@RequestMapping(value = "updateBatchReSkuById.json", name = "根据ID逻辑恢复SKU(公用)")
	@ResponseBody
	public HtmlJsonReBean updateBatchReSkuById(String skuIdStr) {
		if (StringUtils.isBlank(skuIdStr)) {
			logger.error("rs.resourceBase.con.updateBatchReSkuById", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		List<Integer> goodsIdList = getGoodsIdList(skuIdStr);
		for (Integer skuId : goodsIdList) {
			updateSkuStateByIdMain(skuId, 0, -1);
		}
		return new HtmlJsonReBean();
	}

	@RequestMapping(value = "querySkuPage.json", name = "商品SKU列表(分页)(公用)")
	@ResponseBody
	public SupQueryResult<RsSkuReDomain> querySkuPage(HttpServletRequest request, String goodsCode) {
		if (StringUtils.isBlank(goodsCode)) {
			logger.error("rs.resourceBase.con.querySkuPage", "param is null");
			return null;
		}
		return querySkuMain(assemMapParam(request));
	}

	@RequestMapping(value = "updatBatchSkuUp.json", name = "批量SKU上架(公用)")
	@ResponseBody
	public HtmlJsonReBean updatBatchSkuUp(String skuIdStr) {
		if (StringUtils.isBlank(skuIdStr)) {
			logger.error("rs.resourceBase.con.updatBatchSkuUp", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		List<Integer> skuIdList = getGoodsIdList(skuIdStr);
		return rsResourceGoodsService.sendUpdateShelveBatchSku(skuIdList);
	}

	@RequestMapping(value = "updateBatchSkuDown.json", name = "批量SKU下架(公用)")
	@ResponseBody
	public HtmlJsonReBean updateBatchSkuDown(String skuIdStr) {
		if (StringUtils.isBlank(skuIdStr)) {
			logger.error("rs.resourceBase.con.updateBatchSkuDown", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		if ("".equals(skuIdStr)) {
			return new HtmlJsonReBean("success");
		}
		List<Integer> skuIdList = getGoodsIdList(skuIdStr);
		return rsResourceGoodsService.sendUpdateSoldOutBatchSku(skuIdList);
	}

	@RequestMapping(value = "queryFreightExpPageForPlat.json", name = "查询物流费用模板服务分页列表(平台)")
	@ResponseBody
	public SupQueryResult<WlFreightExpReDomain> queryFreightExpPageForPlat(HttpServletRequest request,String memberCode) {
		return queryFreightExpMain(request, TYPE_PLAT,memberCode);
	}

	@RequestMapping(value = "checkGoodsNoForPlat.json", name = "校验商品编号是否存在(平台)")
	@ResponseBody
	public HtmlJsonReBean checkGoodsNoForPlat(HttpServletRequest request, String goodsNo,String memberCode,String goodsCode,String channelCode) {
		return checkGoodsNoMain(request, TYPE_PLAT, goodsNo,memberCode,goodsCode,channelCode);
	}
	
	@RequestMapping(value = "checkSkuNoForPlat.json", name = "校验货品编号是否存在(平台)")
	@ResponseBody
	public HtmlJsonReBean checkSkuNoForPlat(HttpServletRequest request, String skuNo,String memberCode,String skuCode,String channelCode) {
		return checkSkuNoMain(request, TYPE_PLAT, skuNo, memberCode, skuCode, channelCode);
	}

	@RequestMapping(value = "updateAuditResourcePassForPlat.json", name = "商品上架审核通过(平台)")
	@ResponseBody
	public HtmlJsonReBean updateAuditResourcePassForPlat(String goodsIdStr) {
		return updateAuditResourcePassMain(goodsIdStr);
	}

	@RequestMapping(value = "updateAuditResourceNoPassForPlat.json", name = "商品上架审核不通过(平台)")
	@ResponseBody
	public HtmlJsonReBean updateAuditResourceNoPassForPlat(String goodsIdStr) {
		return updateAuditResourceNoPassMain(goodsIdStr);
	}

	@RequestMapping(value = "queryClasstreeForPlat.json", name = "商品分类树(平台)")
	@ResponseBody
	public List<RsClasstreeReDomain> queryClasstreeForPlat(HttpServletRequest request,String memberCode) {
		return getClasstreeLastMain(request, "0", false,TYPE_PLAT,memberCode,null);
	}

	@RequestMapping(value = "queryGoodsClassTreeForPlat.json", name = "前台分类树(平台)")
	@ResponseBody
	public List<RsGoodsClassReDomain> queryGoodsClassTreeForPlat(HttpServletRequest request,String memberCode) {
		return getGoodsClassMain(request, null,false,TYPE_PLAT,null,memberCode);
	}

	@RequestMapping(value = "querySkuPageeForPlat.json", name = "商品SKU列表(分页)(平台)(公用)")
	@ResponseBody
	public SupQueryResult<RsSkuReDomain> querySkuPageForPlat(HttpServletRequest request) {
		return querySkuMotherPage(request, TYPE_PLAT, null);
	}

	@RequestMapping(value = "updateGoodsUpForPlat.json", name = "商品上架(平台)")
	@ResponseBody
	public HtmlJsonReBean updateGoodsUpForPlat(String goodsIdStr) {
		return cannelGoodsUp(goodsIdStr);
	}

	@RequestMapping(value = "updateGoodsDownForPlat.json", name = "商品下架(平台)")
	@ResponseBody
	public HtmlJsonReBean updateGoodsDownForPlat(String goodsIdStr) {
		return cannelGoodsDown(goodsIdStr);
	}

	@RequestMapping(value = "updatSkuUpForPlat.json", name = "SKU上架(平台)")
	@ResponseBody
	public HtmlJsonReBean updatSkuUpForPlat(String skuId) {
		return updateSkuUp(skuId);
	}

	@RequestMapping(value = "updateSkuDownForPlat.json", name = "SKU下架(平台)")
	@ResponseBody
	public HtmlJsonReBean updateSkuDownForPlat(String skuId) {
		return updateSkuDown(skuId);
	}

	@RequestMapping(value = "updateSkuEditForPlat.json", name = "修改库存跟价格（上架")
	@ResponseBody
	public HtmlJsonReBean updateSkuEditForPlat(HttpServletRequest request, EditSkuDomain editSkuDomain) {
		return updateSkuEdits(request, editSkuDomain);
	}
	
	@RequestMapping(value = "updateTSkuEditForPlat.json", name = "修改库存跟价格（上架版本二")
	@ResponseBody
	public HtmlJsonReBean updateTSkuEditForPlat(HttpServletRequest request,String editSkuParam) {
		if (null == editSkuParam) {
			logger.error("rs.resourceBase.con.updateMpMprice", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		EditSkuDomain editSkuDomain=(EditSkuDomain) JsonUtil.buildNormalBinder().getJsonToObject(editSkuParam, EditSkuDomain.class);
		editSkuDomain.setTenantCode(getTenantCode(request));
		return updateSkuEdits(request, editSkuDomain);
	}

}
