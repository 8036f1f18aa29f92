package cn.com.qj.bff.controller.resources;
import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.core.util.HtmlUtil;
import cn.com.qj.bff.domain.cms.CmsDoclistReDomainBean;
import cn.com.qj.bff.domain.inf.InfInfuencerReDomain;
import cn.com.qj.bff.domain.pm.PmPromotionReDomain;
import cn.com.qj.bff.domain.rs.EditDomain;
import cn.com.qj.bff.domain.rs.RsGoodsClassReDomain;
import cn.com.qj.bff.domain.rs.RsResourceGoodsReDomain;
import cn.com.qj.bff.domain.rs.RsSkuReDomain;
import cn.com.qj.bff.service.cms.CmsDoclistService;
import cn.com.qj.bff.service.pm.PmPromotionService;

import com.yqbsoft.laser.service.suppercore.transformer.SupPageTools;
import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;
import com.yqbsoft.laser.service.tool.util.JsonUtil;
import com.yqbsoft.laser.service.tool.util.ListUtil;
import com.yqbsoft.laser.service.tool.util.StringUtils;

import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFDataFormat;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 *  商品资源基础服务
 */
@Controller
@RequestMapping(value = "/web/rs/resourceBase", name = "商品基础服务")
public class ResourceBaseCon extends ResourceComCon {

	@Autowired
	private CmsDoclistService cmsDoclistService;
	@Autowired
	private PmPromotionService pmPromotionService;

	/**
	 *商品(SKU)列表(平台)
	 * @param request
	 * @return
	 */
	@RequestMapping(value = "querySkuMotherPageForPlat.json", name = "商品SKU列表(分页)(平台)（权限1)")
	@ResponseBody
	public SupQueryResult<RsSkuReDomain> querySkuMotherPageForPlat(HttpServletRequest request) {
		return querySkuMotherPage(request, TYPE_PLAT, null);
	}

	/**
	 *  导出资源商品信息(来源 19)
	 */
	@RequestMapping(value = "goodsExportForAt.json", name = "导出所有用户账户信息展示")
	@ResponseBody
	public HtmlJsonReBean goodsExportForAt(HttpServletRequest request,HttpServletResponse response) {
		return goodsExport(request,response,"19");
	}


	public HtmlJsonReBean goodsExport(HttpServletRequest request,HttpServletResponse response,String goodsOrigin) {
		//创建excel文件
		HSSFWorkbook wb  = new HSSFWorkbook();
		//创建工作表
		HSSFSheet sheet = wb.createSheet("资源列表");
		//设置默认行高
		sheet.setDefaultRowHeight((short) (1 * 512));
		//设置默认列宽
		sheet.setDefaultColumnWidth(25);
		//设置第一行
		HSSFRow row = sheet.createRow(0);
		//设置单元格样式
		HSSFCellStyle style = wb.createCellStyle();
		//创建字体
		HSSFFont font = wb.createFont();
		//设置字体名称
		font.setFontName("宋体");
		//设置字号
		font.setFontHeightInPoints((short) 14);
		//设置样式
		style.setFont(font);
		//设置第一列
		HSSFCell cell = row.createCell(0);
		cell.setCellValue("商品名称");
		cell.setCellStyle(style);
		//设置第二列
		cell = row.createCell(1);
		cell.setCellValue("买家名称");
		cell.setCellStyle(style);
		//设置第三列
		cell = row.createCell(2);
		cell.setCellValue("资源号");
		cell.setCellStyle(style);
		//设置第四列
		cell = row.createCell(3);
		cell.setCellValue("牌号/规格");
		cell.setCellStyle(style);
		//设置第五列
		cell = row.createCell(4);
		cell.setCellValue("底价");
		cell.setCellStyle(style);
		//设置第六列
		cell = row.createCell(5);
		cell.setCellValue("仓库");
		cell.setCellStyle(style);
		//设置第七列
		cell = row.createCell(6);
		cell.setCellValue("数量");
		cell.setCellStyle(style);
		//设置第八列
		cell = row.createCell(7);
		cell.setCellValue("分类");
		cell.setCellStyle(style);
		//设置第九列
		cell = row.createCell(8);
		cell.setCellValue("状态");
		cell.setCellStyle(style);
		//设置第十列
		cell = row.createCell(9);
		cell.setCellValue("简要说明");
		cell.setCellStyle(style);
		//设置第十一列
		cell = row.createCell(10);
		cell.setCellValue("上传日期");
		cell.setCellStyle(style);
		//如果需要查询，则向map中放入所需数据
		Map<String, Object> map = assemMapParam(request);
		//设置资源用户来源
		map.put("goodsOrigin", goodsOrigin);
		map.put("validFlag", true);
		map.put("order", true);
		map.put("fuzzy", true);
		SupQueryResult<RsResourceGoodsReDomain> rsResourceGoodsReDomainSupQueryResult=rsResourceGoodsService.queryResourceGoodsPage(map);
		if (null == rsResourceGoodsReDomainSupQueryResult) {
			return null;
		} 
		int i=0;
		//设置日期格式
		HSSFCellStyle hssfCellStyle = wb.createCellStyle();
		HSSFDataFormat df = wb.createDataFormat();
		hssfCellStyle.setDataFormat(df.getFormat("yyyy-MM-dd HH:mm:ss"));
		hssfCellStyle.setFont(font);
		for (RsResourceGoodsReDomain rsResourceGoodsDomain:rsResourceGoodsReDomainSupQueryResult.getList()) {
			i++;  
			row= sheet.createRow(i);
			HSSFCell cell10 = row.createCell(0);
			HSSFCell cell11 = row.createCell(1);
			HSSFCell cell12 = row.createCell(2);
			HSSFCell cell13 = row.createCell(3);
			HSSFCell cell14 = row.createCell(4);
			HSSFCell cell15 = row.createCell(5);
			HSSFCell cell16 = row.createCell(6);
			HSSFCell cell17 = row.createCell(7);
			HSSFCell cell18 = row.createCell(8);
			HSSFCell cell19 = row.createCell(9);
			HSSFCell cell110 = row.createCell(10);
			cell10.setCellValue(rsResourceGoodsDomain.getGoodsName());
			cell11.setCellValue(rsResourceGoodsDomain.getMemberCname());
			cell12.setCellValue(rsResourceGoodsDomain.getGoodsNo());
			cell13.setCellValue(rsResourceGoodsDomain.getGoodsProperty5());
			cell14.setCellValue(rsResourceGoodsDomain.getPricesetNprice().toString());
			cell15.setCellValue(rsResourceGoodsDomain.getWarehouseName());
			cell16.setCellValue (rsResourceGoodsDomain.getGoodsSupplyweight().toString()+rsResourceGoodsDomain.getPartsnameWeightunit());
			cell17.setCellValue(rsResourceGoodsDomain.getClasstreeName());
			String ginfoName = "";
			if (StringUtils.isBlank(rsResourceGoodsDomain.getGinfoCode())) {
				ginfoName = "新增";
			}else if(rsResourceGoodsDomain.getGinfoCode().equals("Occupy")){
				ginfoName = "占用";
			}else if(rsResourceGoodsDomain.getGinfoCode().equals("Deal")){
				ginfoName = "已成交";
			}
			cell18.setCellValue(ginfoName);
			cell19.setCellValue(rsResourceGoodsDomain.getGoodsRemark());
			Date gmtCreate = rsResourceGoodsDomain.getGmtCreate();
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			cell110.setCellValue(sdf.format(gmtCreate));
			
			cell10.setCellStyle(style);
			cell11.setCellStyle(style);
			cell12.setCellStyle(style);
			cell13.setCellStyle(style);
			cell14.setCellStyle(style);
			cell15.setCellStyle(style);
			cell16.setCellStyle(style);
			cell17.setCellStyle(style);
			cell18.setCellStyle(style);
			cell19.setCellStyle(style);
			cell110.setCellStyle(hssfCellStyle);
		} 
		//写出excel文件
		try {
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
			String s = simpleDateFormat.format(new Date());
			String filename = "导出结果(" + s + ").xls";
			response.setHeader("Content-Type", "application/vnd.ms-excel;charset=UTF-8");
			response.setHeader("Content-Disposition", "attachment;filename=" + filename);
			OutputStream out = response.getOutputStream();
			wb.write(out);
			out.close();
		} catch (IOException e) {
			logger.error("rs.resourceBase.con.saveUserinfoAndVdExcel.json", e);
		} 
		return new HtmlJsonReBean("操作成功");

	}

	/**
	 * 平台直播审核编辑器
	 * @param request
	 * @return
	 */
	@RequestMapping(value = "updateGoodsExamine.json", name = "平台直播审核")
	@ResponseBody
	public HtmlJsonReBean updateGoodsExamine(HttpServletRequest request) {
		Map<String, Object> map = assemMapParam(request);
		logger.info("==", map.toString());
		return rsResourceGoodsService.sendUpdateChannelQuwey(map);
	}
	
	/**
	 *分销商平台直播审核编辑器
	 * @param request
	 * @return
	 */
	@RequestMapping(value = "updateGoodsExamineStr.json", name = "分销商平台直播审核")
	@ResponseBody
	public HtmlJsonReBean updateGoodsExamineStr(HttpServletRequest request) {
		Map<String, Object> map = assemMapParam(request);
		logger.info("==", map.toString());
		return rsResourceGoodsService.sendUpdateChannelQuwey(map);
	}

	/**<pre>
	 *
	 * -----------------------分销端-----------
	 * 查询查询组合商品商品列表信息(待售)
	 * </pre>
	 *
	 */
	@RequestMapping(value = "queryRsSkuAllPageToDistributorStr.json", name = "添加商品列表(分销端)")
	@ResponseBody
	public SupQueryResult<RsSkuReDomain> queryRsSkuAllPageToDistributorStr(HttpServletRequest request) {
		Map<String, Object> map =getPlatMemberCodeQueryMapParams(request);
		return queryRsSkuPageForPlat(request,"0,20", map,null);
	}
	
	/**<pre>
	 * 
	 * 平台添加商品列表
	 * </pre>
	 * 
	 * @param request
	 * @return
	 */
	@RequestMapping(value = "queryRsSkuAllPageToDistributor.json", name = "添加商品列表(平台)")
	@ResponseBody
	public SupQueryResult<RsSkuReDomain> queryRsSkuAllPageToDistributor(HttpServletRequest request) {
		Map<String, Object> map =getPlatMemberCodeQueryMapParams(request);
		return queryRsSkuPageForPlat(request,"0,20", map,null);
	}	

	/**
	 * -----------------------------平台----------------------
	 * 组装组合商品查询参数
	 *
	 * @param request 页面请求对象
	 * @return 查询参数集合
	 */
	protected Map<String, Object> getTMemberCodeForCombinationGoods(HttpServletRequest request) {
		// 获取请求参数集合
		Map<String, Object> result = HtmlUtil.tranMap(request.getParameterMap());
		// 补充公共参数
		this.setMap(result, request);
		UserSession userSession = this.getUserSession(request);
		if (userSession == null) {
			return result;
		} else {
			result.put("memberCode", userSession.getDepartCode());//登录人隶属部门
			result.put("tenantCode", this.getTenantCode(request));//登录人租户
		}
		return result;

	}

	/**
	 * 编辑器查询信息
	 * @param request
	 * @return
	 */
	@RequestMapping(value = "queryInfoByEdit.json", name = "查询信息(编辑器)")
	@ResponseBody
	public SupQueryResult<EditDomain> queryInfoByEdit(HttpServletRequest request) {
		Map<String, Object> resultMap = assemMapParam(request);
		// 补充租户代码
		if (!resultMap.containsKey("tenantCode")) {
			resultMap.put("tenantCode", this.getTenantCode(request));
		}
		// 补充机构代码
		if (!resultMap.containsKey("memberCode")) {
			resultMap.put("memberCode", this.getMerchantCode(request));
		}
		//查询类型 classify 为商品分类 promotion为营销 sku为商品 article 文章 live 直播营销
		String type = String.valueOf(resultMap.get("type"));
		if (StringUtils.isEmpty(type)) {
			logger.error("rs.resourceBase.con.queryInfoByEdit.", "type is null");
			return new SupQueryResult<EditDomain>();
		}
		List<EditDomain> editDomainList = new ArrayList<EditDomain>();
		EditDomain editDomain = null;
		SupPageTools supPageTools = null;
		if ("classify".equals(type)) {
			if (!resultMap.containsKey("channelCode")&&StringUtils.isEmpty( String.valueOf(resultMap.get("channelCode")))) {
				String channel = getChannelByMem(getMerchantCode(request), request);
				logger.info("rs.resourceBase.con.queryInfoByEdit", "channel is " + channel);
				String[] split = channel.split(",");
				resultMap.put("channelCode", split[0]);
			}
			resultMap.put("goodsClassLast", "0");
			resultMap.put("goodsClassType", "0");
			SupQueryResult<RsGoodsClassReDomain> goodsClassSupQueryResult = rsGoodsClassService.queryGoodsClassPage(
					resultMap);
			if (null == goodsClassSupQueryResult
					|| ListUtil.isEmpty(goodsClassSupQueryResult.getList())) {
				logger.info("rs.resourceBase.con.queryInfoByEdit.", "goodsClassSupQueryResult is null map is" + resultMap);
				return new SupQueryResult<EditDomain>();
			}
			supPageTools = goodsClassSupQueryResult.getPageTools();
			for (RsGoodsClassReDomain rsGoodsClassReDomain : goodsClassSupQueryResult.getList()) {
				editDomain = new EditDomain();
				editDomain.setTitle(null==rsGoodsClassReDomain.getFullName()?rsGoodsClassReDomain.getGoodsClassName():rsGoodsClassReDomain.getFullName());
					Map idMap=new HashMap();
					idMap.put("goodsShopCodeStr",rsGoodsClassReDomain.getGoodsClassCode());
				editDomain.setId(JsonUtil.buildNormalBinder().toJson(idMap));
				editDomainList.add(editDomain);
			}
		}
		if (type.equals("sku")) {
			if (null != resultMap) {
				resultMap.put("order", true);
				resultMap.put("fuzzy", true);
				resultMap.put("validFlag", true);
				resultMap.put("dataOpbillstate",1);
				resultMap.put("goodsClass", "plat");
			}
			logger.error("rs.resourceBase.con.queryInfoByEdit.sku.resultMap", resultMap.toString());
			SupQueryResult<RsSkuReDomain> result = rsSkuService.querySkuOnePage(resultMap);
			if (null == result || ListUtil.isEmpty(result.getList())) {
				logger.info("rs.resourceBase.con.queryInfoByEdit.sku", "null " + resultMap);
				return new SupQueryResult<EditDomain>();
			}
			supPageTools = result.getPageTools();
			List<RsSkuReDomain> list = result.getList();
			logger.info("rs.resourceBase.con.queryInfoByEdit.", "list is " + list.size());
			for (RsSkuReDomain rsSkuReDomain : list) {
				editDomain = new EditDomain();
				editDomain.setTitle(rsSkuReDomain.getGoodsName());
				Map idMap=new HashMap();
				idMap.put("skuNo",rsSkuReDomain.getSkuNo());
				editDomain.setId(JsonUtil.buildNormalBinder().toJson(idMap));
				editDomain.setSrc(rsSkuReDomain.getDataPic());
				editDomainList.add(editDomain);
			}

		}
		if ("promotion".equals(type)) {
			List<EditDomain> editDomainPmList = queryEditorPromotionPage(request,supPageTools);
				editDomainList.addAll(editDomainPmList);
				supPageTools =new SupPageTools();
				supPageTools.setRecordCount(editDomainPmList.size());
			logger.error("rs.resourceBase.con.editDomainPmList.size",editDomainList.size());
		}
		if ("live".equals(type)) {
			Map<String,Object> infMap = new HashMap<String,Object>();
			infMap.put("tenantCode", this.getTenantCode(request));
			logger.error("queryInfuencerPage"+JsonUtil.buildNormalBinder().toJson(infMap));
			SupQueryResult<InfInfuencerReDomain> supQueryResult = rsSkuService.queryInfuencerPage(infMap);
			if (null == supQueryResult || ListUtil.isEmpty(supQueryResult.getList())) {
				logger.error("rs.resourceBase.con.queryInfoByEdit.supQueryResult", infMap.toString());
				return new SupQueryResult<EditDomain>();
			}
			for (InfInfuencerReDomain infInfuencerReDomain : supQueryResult.getList()) {
					editDomain = new EditDomain();
					editDomain.setTitle(infInfuencerReDomain.getInfuencerName());
					Map idMap=new HashMap();
					idMap.put("room_id",infInfuencerReDomain.getInfuencerEcode());
					editDomain.setId(JsonUtil.buildNormalBinder().toJson(idMap));
					editDomain.setSrc(infInfuencerReDomain.getInfuencerUrl());
					editDomainList.add(editDomain);
			}
		}
		if ("article".equals(type)) {
			if (null != resultMap) {
				resultMap.put("order", true);
				resultMap.put("fuzzy", true);
			}
			SupQueryResult<CmsDoclistReDomainBean> result = cmsDoclistService.queryDoclistPage(resultMap);
			List<CmsDoclistReDomainBean> list = result.getList();
			if (ListUtil.isEmpty(list)) {
				logger.error("rs.resourceBase.con.queryInfoByEdit.article", "null " + resultMap);
				return new SupQueryResult<EditDomain>();
			}
			supPageTools = result.getPageTools();
			Map idMap=new HashMap();
			for (CmsDoclistReDomainBean cmsDoclistReDomainBean : list) {
				editDomain = new EditDomain();
				editDomain.setTitle(cmsDoclistReDomainBean.getDoclistTitle());
				idMap.put("doclistId",cmsDoclistReDomainBean.getDoclistId());
				editDomain.setId(JsonUtil.buildNormalBinder().toJson(idMap));
				editDomain.setSrc(null);
				editDomainList.add(editDomain);
			}
		}
		SupQueryResult rs=new SupQueryResult ();
		rs.setPageTools(supPageTools);
		rs.setList(editDomainList);
		return rs;

	}

	/**
	 * 编辑器查询营销方式
	 */
	public List<EditDomain> queryEditorPromotionPage(HttpServletRequest request,SupPageTools supPageTools) {
		Map<String, Object> param = assemMapParam(request);
		if (null != param) {
		 param.put("order", true);
		}
		param.put("dataStateStr","1,4");
		param.put("pbCode", "0002,0001,0022,0007,0006");
		EditDomain editDomain =null;
		List<EditDomain> editList=new ArrayList<EditDomain>();
		logger.error("rs.resourceBase.con.queryEditorPromotionPage.param", param.toString());
		SupQueryResult<PmPromotionReDomain> pmPromotionReDomainSupQueryResult = pmPromotionService.queryPromotionPage(param);
		if (null != pmPromotionReDomainSupQueryResult
				&& ListUtil.isNotEmpty(pmPromotionReDomainSupQueryResult.getList())) {
			for (PmPromotionReDomain pmPromotionReDomain : pmPromotionReDomainSupQueryResult
					.getList()) {
				editDomain = new EditDomain();
				editDomain.setTitle(pmPromotionReDomain.getPromotionName());
				Map idMap=new HashMap();
				idMap.put("promotionCode",pmPromotionReDomain.getPromotionCode());
				editDomain.setId(JsonUtil.buildNormalBinder().toJson(idMap));
				editDomain.setSrc(pmPromotionReDomain.getPromotionUrl());
				editList.add(editDomain);
			}
		}
		logger.error("rs.resourceBase.con.queryEditorPromotionPage.editList",editList.size());
		return editList;
	}

	/**
	 * 查询子类
	 * 
	 * @param id
	 * @param all
	 * @param fullName
	 * @return
	 */
	public List<RsGoodsClassReDomain> getGoodsClassChild(String id, List<RsGoodsClassReDomain> all,String fullName) {
		List<RsGoodsClassReDomain> childList = new ArrayList<RsGoodsClassReDomain>();
		
		List<RsGoodsClassReDomain> childListF = new ArrayList<RsGoodsClassReDomain>();
		for (RsGoodsClassReDomain rsClasstreeReDomain : all) {
			if (rsClasstreeReDomain.getGoodsClassParentcode().equals(id)) {
				childList.add(rsClasstreeReDomain);
			}
		}
		for (RsGoodsClassReDomain rsClasstreeReDomain : childList) {
			if(fullName==null) {
				fullName=rsClasstreeReDomain.getGoodsClassName();
			}
			if(!"0".equals(rsClasstreeReDomain.getGoodsClassLast())) {
				fullName=fullName+"/"+rsClasstreeReDomain.getGoodsClassName();
			}
			if("0".equals(rsClasstreeReDomain.getGoodsClassLast())) {
				rsClasstreeReDomain.setFullName(fullName+"/"+rsClasstreeReDomain.getGoodsClassName());
				childListF.add(rsClasstreeReDomain);
			}
			getGoodsClassChild(rsClasstreeReDomain.getGoodsClassCode(), all,fullName);
		}
		if (childList.size() == 0) {
			return null;
		}
		return childListF;
	}

}
