package cn.com.qj.bff.controller.resources;
import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.core.util.HtmlUtil;
import cn.com.qj.bff.domain.rs.ReportFormRsDomain;
import cn.com.qj.bff.domain.rs.RsGoodsRelDomain;
import cn.com.qj.bff.domain.rs.RsGoodsWhDomain;
import cn.com.qj.bff.domain.rs.RsResourceGoodsDomain;
import cn.com.qj.bff.domain.rs.RsResourceGoodsReDomain;
import cn.com.qj.bff.domain.rs.RsSkuReDomain;
import cn.com.qj.bff.domain.wh.WhWarehouseReDomain;
import cn.com.qj.bff.service.rs.RsResourceGoodsService;
import cn.com.qj.bff.service.rs.RsSkuService;
import cn.com.qj.bff.service.wh.WhWarehouseService;
import cn.com.qj.bff.springmvc.SpringmvcController;
import com.yqbsoft.laser.service.suppercore.transformer.SupPageTools;
import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;
import com.yqbsoft.laser.service.tool.util.DateUtil;
import com.yqbsoft.laser.service.tool.util.JsonUtil;
import com.yqbsoft.laser.service.tool.util.ListUtil;
import com.yqbsoft.laser.service.tool.util.StringUtils;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 商品 控制层
 *
 */
@Controller
@RequestMapping(value = "/web/rs/resourceGoods", name = "商品")
public class ResourceGoodsCon extends SpringmvcController {

    private static String CODE = "rs.resourceGoods.con";

    @Autowired
    private RsResourceGoodsService rsResourceGoodsService;

    @Autowired
    private RsSkuService rsSkuService;

	@Autowired
    private WhWarehouseService whWarehouseService;

	private RsResourceGoodsReDomain fetchResGoodsByCodeDate(HttpServletRequest request,String goodsCode){
        if (StringUtils.isBlank(goodsCode)) {
            this.logger.error(CODE + ".getResGoodsFromGysEdit", "param is null");
            return null;
        }
        Map<String, Object> maps = new HashMap<String, Object>();
        maps.put("goodsCode", goodsCode);
        maps.put("tenantCode", this.getTenantCode(request));
        RsResourceGoodsReDomain rsResourceGoodsReDomain = this.rsResourceGoodsService.getResourceGoodsByCode(maps);
        if (null != rsResourceGoodsReDomain && ListUtil.isNotEmpty(rsResourceGoodsReDomain.getRsGoodsRelDomainList())) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("tenantCode", rsResourceGoodsReDomain.getTenantCode());
            List<RsGoodsRelDomain> relDomainList = new ArrayList<RsGoodsRelDomain>();
            for (RsGoodsRelDomain rsGoodsRelDomain : rsResourceGoodsReDomain.getRsGoodsRelDomainList()) {
                map.put("goodsCode", rsGoodsRelDomain.getGoodsRelGcode());
                RsResourceGoodsReDomain relGoods = this.rsResourceGoodsService.getResourceGoodsByCode(map);
                rsGoodsRelDomain.setRsResourceGoods(relGoods);
                relDomainList.add(rsGoodsRelDomain);
            }
            rsResourceGoodsReDomain.setRsGoodsRelDomainList(relDomainList);
        }
        if (null != rsResourceGoodsReDomain && ListUtil.isNotEmpty(rsResourceGoodsReDomain.getRsGoodsWhDomainList())) {
            for (RsGoodsWhDomain rsGoodsWhDomain : rsResourceGoodsReDomain.getRsGoodsWhDomainList()) {
                String warehouseCode = rsGoodsWhDomain.getWarehouseCode();
                String tenantCode = rsGoodsWhDomain.getTenantCode();
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("warehouseCode", warehouseCode);
                map.put("tenantCode", tenantCode);
                WhWarehouseReDomain warehouseByCode = whWarehouseService.getWarehouseByCode(map);
                if (null != warehouseByCode) {
                    rsGoodsWhDomain.setWarehouseUrl(warehouseByCode.getWarehouseUrl());
                }
            }
        }
        if (null == rsResourceGoodsReDomain) {
            return null;
        }
        UserSession userSession = this.getUserSession(request);
        rsResourceGoodsReDomain = this.rsResourceGoodsService.getRsGoodMemPriceReBean(rsResourceGoodsReDomain, userSession, rsResourceGoodsReDomain.getChannelCode(), rsResourceGoodsReDomain.getTenantCode());
        return rsResourceGoodsReDomain;
    }

	@RequestMapping(value = "getGoodsNo.json", name = "获取goodsNo")
	@ResponseBody
	public HtmlJsonReBean getGoodsNo() {
		return this.rsResourceGoodsService.getGoodsNo();
	}

	@RequestMapping(value = "resetauditSendGoods.json", name = "撤回审核商品")
	@ResponseBody
	public HtmlJsonReBean resetauditSendGoods(HttpServletRequest request, String channelCode, String auditId, String goodsId, String skuCode) {
		if (StringUtils.isBlank(skuCode) || StringUtils.isBlank(auditId) || StringUtils.isBlank(goodsId)) {
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "参数为空");
		}
		Map<String, Object> param = this.assemMapParam(request);
		param.put("skuCode", skuCode);
		RsSkuReDomain skuByCode = this.rsSkuService.getSkuByCode(param);
		if (null == skuByCode) {
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "未找到商品");
		}
		if (StringUtils.isBlank(channelCode)) {
			channelCode = skuByCode.getChannelCode();
		}
		param.put("channelCode", channelCode);
		param.put("auditId", Integer.valueOf(auditId));
		param.put("goodsId", Integer.valueOf(goodsId));
		HtmlJsonReBean htmlJsonReBean = this.rsResourceGoodsService.resetauditSendGoods(param);
		if (null == htmlJsonReBean || !htmlJsonReBean.isSuccess() || !"SUCCESS".equals(String.valueOf(htmlJsonReBean.getDataObj()))) {
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "操作失败");
		}
		skuByCode.setSkuEocode("5");
		return this.rsSkuService.updateSku(skuByCode);
	}

	@RequestMapping(value = "auditSendGoods.json", name = "重新提交审核商品")
	@ResponseBody
	public HtmlJsonReBean auditSendGoods(HttpServletRequest request, String channelCode, String goodsId, String skuCode) {
		if (StringUtils.isBlank(channelCode) || (StringUtils.isBlank(goodsId) | StringUtils.isBlank(skuCode))) {
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "参数为空");
		}
		Map<String, Object> param = this.assemMapParam(request);
		param.put("skuCode", skuCode);
		RsSkuReDomain skuByCode = this.rsSkuService.getSkuByCode(param);
		if (null == skuByCode) {
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "未找到商品");
		}
		if (StringUtils.isBlank(channelCode)) {
			channelCode = skuByCode.getChannelCode();
		}
		param.put("channelCode", channelCode);
		param.put("goodsId", Integer.valueOf(goodsId));

		HtmlJsonReBean htmlJsonReBean = this.rsResourceGoodsService.auditSendGoods(param);
		if (null == htmlJsonReBean || !htmlJsonReBean.isSuccess() || !"SUCCESS".equals(String.valueOf(htmlJsonReBean.getDataObj()))) {
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "操作失败");
		}
		skuByCode.setSkuEocode("1");
		return this.rsSkuService.updateSku(skuByCode);
	}

	@RequestMapping(value = "getgoodswarehouse.json", name = "获取商品状态")
	@ResponseBody
	public HtmlJsonReBean getgoodswarehouse(HttpServletRequest request, String channelCode, String goodsIds) {
		if (StringUtils.isBlank(channelCode) || StringUtils.isBlank(goodsIds)) {
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "参数为空");
		}
		String[] split = goodsIds.split(",");
		List<Integer> ids = new ArrayList<Integer>();
		for (String goodsId : split) {
			ids.add(Integer.parseInt(goodsId));
		}
		if (ListUtil.isEmpty(ids)) {
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "参数错误");
		}
		Map<String, Object> param = this.assemMapParam(request);
		param.put("channelCode", channelCode);
		param.put("goods_ids", ids);
		return this.rsResourceGoodsService.getgoodswarehouse(param);

	}

	@RequestMapping(value = "addGoods.json", name = "批量添加商品")
	@ResponseBody
	public HtmlJsonReBean saveGoods(HttpServletRequest request, String paramStr) {
		if (StringUtils.isEmpty(paramStr)) {
			this.logger.error(CODE + ".saveResourceGoodsForMem", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		UserSession userSession = this.getUserSession(request);
		if (null == userSession) {
			this.logger.error(CODE + ".saveResourceGoodsForMem", "userSession is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		String tenantCode = this.getTenantCode(request);
		List<RsResourceGoodsDomain> goodsList = JsonUtil.buildNonDefaultBinder().getJsonToList(paramStr, RsResourceGoodsDomain.class);
		if (goodsList == null) {
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "goods is null");
		}
		for (RsResourceGoodsDomain RsResourceGoods : goodsList) {
			RsResourceGoods.setTenantCode(tenantCode);
		}
		this.rsResourceGoodsService.saveGoodsList(goodsList);
		return new HtmlJsonReBean();
	}

    /**
     * 敏感词商品分页
     */
    @RequestMapping(value = "querySkuSensitPage.json", name = "敏感词商品")
    @ResponseBody
    public SupQueryResult<RsSkuReDomain> querySkuSensitPage(HttpServletRequest request) {

        Map<String, Object> param = this.assemMapMemberParam(request);
        if (null != param) {
            param.put("order", true);// 排序
            param.put("fuzzy", true);// 模糊
        }
        if (null != param.get("tenantCode") && !StringUtils.isBlank((String) param.get("tenantCode"))) {
            return this.rsSkuService.querySkuSensitPage(param);
        }
        this.logger.error(CODE + ".querySkuSensitPage", "tenantCode is null");
        return null;
    }

    /**
     * 统计上架商品数量
     */
    @RequestMapping(value = "queryRsBydataOpRetail.json", name = "查询上架商品数量-分销商")
    @ResponseBody
    public SupQueryResult<RsSkuReDomain> queryRsBydataOpPlat(HttpServletRequest request) {

        Map<String, Object> param = this.getMemberCodeQueryMapParams(request);
        param.put("dataOpbillstate", "1");
        param.put("goodsPro", "0,10");
        param.put("goodsClass", "B2B");
        if (null != param) {
            param.put("order", true);// 排序
            param.put("fuzzy", false);// 模糊
        }
        int mainSupplier = 0;
        int subSuppliers = 0;
        this.logger.error(CODE + ".queryRsBydataOpPlat PARAM IS", param);
        //商品供应商标识1-主供应商，0-子供应商
        param.put("goodsProperty1", "0");
        this.logger.error(CODE + ".queryRsBydataOpPlat.goodsProperty1=0", param);
        SupQueryResult<RsResourceGoodsReDomain> rsSupResult = rsResourceGoodsService.queryResourceGoodsPage(param);
        this.logger.error(CODE + ".queryRsBydataOpPlat.rsSupResult", JsonUtil.buildNonNullBinder().toJson(rsSupResult));
        if (null != rsSupResult) {
            subSuppliers = (int) rsSupResult.getTotal();
        }
        param.put("goodsProperty1", "1");
        this.logger.error(CODE + ".queryRsBydataOpPlat.goodsProperty1=1", param);
        SupQueryResult<RsResourceGoodsReDomain> rsSupResult1 = rsResourceGoodsService.queryResourceGoodsPage(param);
        this.logger.error(CODE + ".queryRsBydataOpPlat.rsSupResult1", JsonUtil.buildNonNullBinder().toJson(rsSupResult1));
        if (null != rsSupResult1) {
            mainSupplier = (int) rsSupResult1.getTotal();
        }

        ReportFormRsDomain reportFormRsDomain = new ReportFormRsDomain();
        reportFormRsDomain.setMainSupplier(mainSupplier);
        reportFormRsDomain.setSubSuppliers(subSuppliers);
        reportFormRsDomain.setAllNum(mainSupplier + subSuppliers);
        List reList = new ArrayList();
        reList.add(reportFormRsDomain);
        SupQueryResult supQueryResult = new SupQueryResult();
        supQueryResult.setList(reList);
        return supQueryResult;
    }

    /**
     * 统计上架商品数量-平台
     */
    @RequestMapping(value = "queryRsBydataOp.json", name = "查询上架商品数量")
    @ResponseBody
    public SupQueryResult<RsSkuReDomain> queryRsBydataOp(HttpServletRequest request) {

        Map<String, Object> param = this.getPlatMemberCodeQueryMapParams(request);
        param.put("dataOpbillstate", "1");
        if (null != param) {
            param.put("order", true);// 排序
            param.put("fuzzy", true);// 模糊
        }
        int mainSupplier = 0;
        int subSuppliers = 0;
        SupQueryResult<RsResourceGoodsReDomain> rsSupResult = rsResourceGoodsService.queryResourceGoodsPage(param);
        if (null != rsSupResult && !ListUtil.isEmpty(rsSupResult.getList())) {
            List goodsNoList = new ArrayList();

            for (RsResourceGoodsReDomain rs : rsSupResult.getList()) {
                if (goodsNoList.contains(rs.getGoodsNo())) {
                    continue;
                }

                if (null != rs.getGoodsProperty1() && rs.getGoodsProperty1().equals("1")) {
                    mainSupplier++;
                } else {
                    subSuppliers++;
                }
                goodsNoList.add(rs.getGoodsNo());
            }
            ReportFormRsDomain reportFormRsDomain = new ReportFormRsDomain();
            reportFormRsDomain.setMainSupplier(mainSupplier);
            reportFormRsDomain.setSubSuppliers(subSuppliers);
            reportFormRsDomain.setAllNum(mainSupplier + subSuppliers);
            List reList = new ArrayList();
            reList.add(reportFormRsDomain);
            SupQueryResult supQueryResult = new SupQueryResult();
            supQueryResult.setList(reList);
            return supQueryResult;
        }
        this.logger.error(CODE + ".querySkuSensitPage", "tenantCode is null");
        return new SupQueryResult();
    }

    /**
     * 统计近七天新增商品数量
     */
    @RequestMapping(value = "queryRsnearSeven.json", name = "查询近七天新增商品")
    @ResponseBody
    public SupQueryResult<RsSkuReDomain> queryRsnearSeven(HttpServletRequest request) {

        Map<String, Object> param = this.getMemberCodeQueryMapParams(request);
        if (null != param) {
            param.put("order", true);// 排序
            param.put("fuzzy", true);// 模糊
        }

        ReportFormRsDomain reportFormRsDomain = new ReportFormRsDomain();
        int newResourcesNum = 0;
        String beforeDay = DateUtil.getAfterDate(new Date(), -6, "yyyy-MM-dd");
        String dateString = DateUtil.getDateString(new Date(), "yyyy-MM-dd");
        param.put("startDate", beforeDay + " 00:00:00");
        param.put("endDate", dateString + " 23:59:59");
        String goodsType = null == param.get("goodsType") ? "00,30" : (String) param.get("goodsType");
        String goodsPro = null == param.get("goodsPro") ? "0,10" : (String) param.get("goodsPro");
        param.put("goodsType", goodsType);
        param.put("goodsPro", goodsPro);
        param.put("goodsClass", "B2B");
        param.put("validFlag", true);
        logger.info(CODE + ".queryRsnearSeven PARAM IS", param);
        SupQueryResult<RsSkuReDomain> supQueryResult = this.rsSkuService.querySkuPage(param);
        if (null != supQueryResult && ListUtil.isNotEmpty(supQueryResult.getList())) {
            newResourcesNum = Integer.parseInt(String.valueOf(supQueryResult.getTotal()));
        }

        supQueryResult = new SupQueryResult();
        reportFormRsDomain.setAddNewRs(newResourcesNum);

        List reList = new ArrayList();
        reList.add(reportFormRsDomain);
        supQueryResult.setList(reList);
        return supQueryResult;
    }

    /***
     * 根据当前时间计算前六天中每天的日期
     * @param data
     * @return
     */
    public Map<String, Object> getDataMap(Date data) {
        String oneBefore = DateUtil.getAfterDate(new Date(), -1, "YYYY-MM-DD");
        String twoBefore = DateUtil.getAfterDate(new Date(), -2, "YYYY-MM-DD");
        String threeBefore = DateUtil.getAfterDate(new Date(), -3, "YYYY-MM-DD");
        String fourBefore = DateUtil.getAfterDate(new Date(), -4, "YYYY-MM-DD");
        String fiveBefore = DateUtil.getAfterDate(new Date(), -5, "YYYY-MM-DD");
        String sixBefore = DateUtil.getAfterDate(new Date(), -6, "YYYY-MM-DD");
        Map dateMap = new HashMap();
        dateMap.put(oneBefore, oneBefore);
        dateMap.put(twoBefore, twoBefore);
        dateMap.put(threeBefore, threeBefore);
        dateMap.put(fourBefore, fourBefore);
        dateMap.put(fiveBefore, fiveBefore);
        dateMap.put(sixBefore, sixBefore);
        return dateMap;
    }

    /**
     * 查询图片数量-平台
     */
    @RequestMapping(value = "queryRsImgPicNum.json", name = "查询图片数量-平台")
    @ResponseBody
    public SupQueryResult queryRsImgPicNum(HttpServletRequest request) {

        Map<String, Object> param = this.getMemberCodeQueryMapParams(request);
        param.put("page",1);
        param.put("rows",1);
        HtmlUtil.makePage(param);
        SupQueryResult<RsSkuReDomain> rsSkuReDomainSupQueryResult = this.rsSkuService.querySkuOnePage(param);
        return rsSkuReDomainSupQueryResult;
    }

    /**
     * 未维护商品图片数量-平台
     */
    @RequestMapping(value = "nullImgGoods.json", name = "未维护商品图片-平台")
    @ResponseBody
    public SupQueryResult<RsSkuReDomain> nullImgGoods(HttpServletRequest request) {

        Map<String, Object> map = this.getPlatMemberCodeQueryMapParams(request);

        HtmlJsonReBean htmlJsonReBean = this.rsSkuService.countSkuByMap(map);
        logger.info(CODE+".nullImgGoods.11",map+"=:="+JsonUtil.buildNormalBinder().toJson(htmlJsonReBean));

        Integer i = null == htmlJsonReBean.getDataObj() ? 0 : Integer.parseInt((String)htmlJsonReBean.getDataObj());
        SupPageTools supPageTools = new SupPageTools();
        supPageTools.setRecordCount(i);
        SupQueryResult supQueryResult = new SupQueryResult();
        supQueryResult.setPageTools(supPageTools);
        supQueryResult.setTotal(i.intValue());
        return supQueryResult;
    }

    /**
     * 未维护商品图片-平台
     */
    @RequestMapping(value = "noPicForPlat.json", name = "未维护商品图片-平台")
    @ResponseBody
    public HtmlJsonReBean noPicForPlat(HttpServletRequest request) {
        Map<String, Object> map = this.getPlatMemberCodeQueryMapParams(request);
        return this.rsSkuService.countSkuByMap(map);
    }

    /**
     * 平台商品分页查询
     * @param request
     * @return
     */
    public SupQueryResult<RsSkuReDomain> queryRsSkuAllPageForPlat(HttpServletRequest request){
        Map<String, Object> map = this.getPlatMemberCodeQueryMapParams(request);
        this.getUserSession(request);
        this.logger.info(CODE + ". queryRsSkuAllPageForPlat.Param IS=-=",map);
        return this.rsSkuService.querySkuOnePage(map);
    }
}
