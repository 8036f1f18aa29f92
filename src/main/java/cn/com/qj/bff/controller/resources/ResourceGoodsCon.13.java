package cn.com.qj.bff.controller.resources;
import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.pm.PmPromotionInDomain;
import cn.com.qj.bff.domain.pm.PmPromotionRangelistDomain;
import cn.com.qj.bff.domain.pm.SkuBean;
import cn.com.qj.bff.domain.rs.RsGoodsClassReDomain;
import cn.com.qj.bff.domain.rs.RsGoodsRelDomain;
import cn.com.qj.bff.domain.rs.RsGoodsWhDomain;
import cn.com.qj.bff.domain.rs.RsResourceGoodsReDomain;
import cn.com.qj.bff.domain.rs.RsSkuDomain;
import cn.com.qj.bff.domain.rs.RsSkuReDomain;
import cn.com.qj.bff.domain.wh.WhWarehouseReDomain;
import cn.com.qj.bff.service.rs.RsGoodsClassService;
import cn.com.qj.bff.service.rs.RsResourceGoodsService;
import cn.com.qj.bff.service.rs.RsResourceService;
import cn.com.qj.bff.service.rs.RsSkuService;
import cn.com.qj.bff.service.wh.WhWarehouseService;
import cn.com.qj.bff.springmvc.SpringmvcController;
import com.yqbsoft.laser.service.suppercore.cache.dis.SupDisUtil;
import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;
import com.yqbsoft.laser.service.tool.util.JsonUtil;
import com.yqbsoft.laser.service.tool.util.ListUtil;
import com.yqbsoft.laser.service.tool.util.StringUtils;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping(value = "/web/rs/resourceGoods", name = "商品")
public class ResourceGoodsCon extends SpringmvcController {
    private static String CODE = "rs.resourceGoods.con";
    @Autowired
    private RsResourceGoodsService rsResourceGoodsService;
    @Autowired
    RsResourceService rsResourceService;
    @Autowired
    private RsSkuService rsSkuService;
    @Autowired
    private RsGoodsClassService rsGoodsClassService;
    @Autowired
    private WhWarehouseService whWarehouseService;

    @RequestMapping(value = "queryResourceGoodsPagePaltForStore.json", name = "查询商品分页列表-中台看门店商品")
    @ResponseBody
    public SupQueryResult<RsResourceGoodsReDomain> queryResourceGoodsPagePaltForStore(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam(request);
        param.put("goodsOrigin", "17");
        return queryResourceGoods(param);
    }

    @RequestMapping(value = "queryResourceGoodsPagePaltForSStore.json", name = "查询商品分页列表-中台看三方渠道商铺商品")
    @ResponseBody
    public SupQueryResult<RsResourceGoodsReDomain> queryResourceGoodsPagePaltForSStore(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam(request);
        param.put("goodsOrigin", "18");
        return queryResourceGoods(param);
    }

    @RequestMapping(value = "queryResourceGoodsPagePalt.json", name = "查询商品分页列表-中台商品")
    @ResponseBody
    public SupQueryResult<RsResourceGoodsReDomain> queryResourceGoodsPagePalt(HttpServletRequest request) {
        Map<String, Object> param = getPlatMemberCodeQueryMapParams(request);
        param.put("goodsOrigin", "0");
        return queryResourceGoods(param);
    }
    @RequestMapping(value = "queryGoodsPaltForCms.json", name = "查询商品分页列表-编辑器")
    @ResponseBody
    public SupQueryResult<RsResourceGoodsReDomain> queryGoodsPaltForCms(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam(request);
        return queryResourceGoods(param);
    }
    @RequestMapping(value = "queryResourceGoodsPageForGoods.json", name = "查询商品分页列表-中台商品")
    @ResponseBody
    public SupQueryResult<RsResourceGoodsReDomain> queryResourceGoodsPageForGoods(HttpServletRequest request) {
        Map<String, Object> param = getPlatMemberCodeQueryMapParams(request);
        param.put("goodsOrigin", "0");
        return queryResourceGoods(param);
    }

    private SupQueryResult<RsResourceGoodsReDomain> queryResourceGoods(Map<String, Object> param) {
        if(null != param){
            param.put("order", true);
            param.put("fuzzy", true);
            param.put("validFlag", true);
        }
        return rsResourceGoodsService.queryResourceGoodsPage(param);
    }

    @RequestMapping(value = "updateGinfoCodeEnable.json", name = "批量释放包裹")
    @ResponseBody
    public HtmlJsonReBean updateGinfoCodeEnable(HttpServletRequest request, String goodsStr) {
        if (null == goodsStr) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "goodsStr is null");
        }
        rsResourceGoodsService.updateGinfoCodeEnable(goodsStr, getTenantCode(request));
        return new HtmlJsonReBean();
    }

    /**
     * excel批量导入商品
     */
    @RequestMapping(value = "excelImportRsGoodsBatch.json", name = "excel批量导入商品")
    @ResponseBody
    public HtmlJsonReBean excelImportRsGoodsBatch(HttpServletRequest request, String paramJsonList) {
        if (StringUtils.isEmpty(paramJsonList)) {
            logger.error(CODE + ".excelImportRsGoodsBatch", "paramJsonList is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        UserSession userSession = getUserSession(request);
        if (null == userSession) {
            logger.error(CODE + ".excelImportRsGoodsBatch", "userSession is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        String tenantCode = getTenantCode(request);
        String userPcode = userSession.getUserPcode();// 用户部门
        //缓存<用户部分-分类名称，分类编码>
        Map<String, String> classMap = new HashMap<>();
        List<Map<String, Object>> paramMaps = JsonUtil.buildNonDefaultBinder().getJsonToListByMap(paramJsonList, Object.class);
        List<Map<String, Object>> errorList = new ArrayList<Map<String, Object>>();
        long startTime = System.currentTimeMillis();
        String lastClassName = "";
        for (int i = 0; i < paramMaps.size(); i++) {
            Map<String, Object> map = paramMaps.get(i);
            // 商品分类名称:00001>大种子>小种子
            String goodsClassName = (null == map.get("goodsClassName") ? "" : String.valueOf(map.get("goodsClassName")));
            if (StringUtils.isNotBlank(goodsClassName)) {
                String[] split = goodsClassName.split(">");
                lastClassName = split[split.length - 1];
            }

            if (StringUtils.isNotBlank(goodsClassName)) {
                String goodsClassCode = getClassMap(tenantCode, userPcode, goodsClassName, classMap);
                map.put("goodsClass", goodsClassCode + "-" + lastClassName);
            } else {
                map.put("goodsClass", "");
            }
            map.put("tenantCode", tenantCode);
            String result = rsResourceGoodsService.saveGoods(map);
            if (StringUtils.isBlank(result)) {
                logger.error(CODE + ".excelImportRsGoodsBatch.saveGoods.result", "result is null");
                errorList.add(errorExcelGoods("系统异常！！！" + map));
            } else {
                Map<String, Object> jsonResult = JsonUtil.buildNonEmptyBinder().getJsonToMap(result, String.class, Object.class);
                if (!"success".equals(String.valueOf(jsonResult.get("result")))) {
                    String msg = String.valueOf(jsonResult.get("msg"));
                    Map<String, Object> resultMap = JsonUtil.buildNormalBinder().getJsonToMap(msg, String.class, Object.class);
                    errorList.add(resultMap);
                }
            }
        }
        long endTime = System.currentTimeMillis();
        String resp = JsonUtil.buildNonEmptyBinder().toJson(errorList);
        logger.info(CODE + ".excelImportRsGoodsBatch.end", "+++同步" + paramMaps.size() + "条商品数据结束+++当前同步时间:" + (endTime - startTime) + ",失败的条数：" + errorList.size() + "=====详细错误:" + resp);
        return new HtmlJsonReBean(errorList);
    }

    private String getClassMap(String tenantCode, String memberCode, String goodsClassName, Map<String, String> classMap) {
        if (StringUtils.isBlank(tenantCode) || StringUtils.isBlank(memberCode) || StringUtils.isBlank(goodsClassName) || null == classMap) {
            return null;
        }
        // 先根据名称获取分类，如果有返回分类code，如果没有：1. 库中无数据，需要重新查询并放到缓存MAP中；2库中有数据，需要循环累加缓存到MAP中
        String goodsClassCode = classMap.get(memberCode + "-" + goodsClassName);
        if (StringUtils.isNotBlank(goodsClassCode)) {
            return goodsClassCode;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("memberCode", memberCode);
        map.put("tenantCode", tenantCode);
        SupQueryResult<RsGoodsClassReDomain> qclass = rsGoodsClassService.queryGoodsClassPage(map);
        if (null == qclass || ListUtil.isEmpty(qclass.getList())) {
            return null;
        }
        //K:商品分类code	V:名称-父类code
        Map<String, String> classallMap = new HashMap<>();
        for (RsGoodsClassReDomain rsGoodsClassReDomain : qclass.getList()) {
            classallMap.put(rsGoodsClassReDomain.getGoodsClassCode(), rsGoodsClassReDomain.getGoodsClassName() + "-" + rsGoodsClassReDomain.getGoodsClassParentcode());
        }
        String parantName = null;
        for (RsGoodsClassReDomain rsGoodsClassReDomain : qclass.getList()) {
            parantName = "";
            if (StringUtils.isNotBlank(rsGoodsClassReDomain.getGoodsClassParentcode()) && !"-1".equals(rsGoodsClassReDomain.getGoodsClassParentcode())) {
                parantName = getParantName(rsGoodsClassReDomain.getGoodsClassParentcode(), classallMap);
            }
            classMap.put(memberCode + "-" + parantName + rsGoodsClassReDomain.getGoodsClassName(), rsGoodsClassReDomain.getGoodsClassCode());
        }
        goodsClassCode = classMap.get(memberCode + "-" + goodsClassName);
        return goodsClassCode;
    }

    private String getParantName(String parentCode, Map<String, String> classallMap) {

        if (StringUtils.isBlank(parentCode) || "-1".equals(parentCode) || null == classallMap) {
            return "";
        }
        String parantNameStr = classallMap.get(parentCode);
        if (StringUtils.isBlank(parantNameStr)) {
            return "";
        }
        String[] pStr = parantNameStr.split("-");
        if (null != pStr && pStr.length == 2) {
            String parantName1 = pStr[0] + ">";
            String parantName2 = getParantName(pStr[1], classallMap);
            return parantName2 + parantName1;
        } else {
            return pStr[0] + ">";
        }

    }

    public Map<String, Object> errorExcelGoods(String errorMsg) {
        Map<String, Object> map = new HashMap<>();
        map.put("errorMsg", errorMsg);
        return map;
    }

    @RequestMapping(value = "queryResGoodsPageByMemCodeForPcAt.json", name = "竞价pc首页商品分页列表")
    @ResponseBody
    public SupQueryResult<RsResourceGoodsReDomain> queryResGoodsPageByMemCodeForPcAt(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam(request);
        if(null != param){
            param.put("order", true);
            param.put("fuzzy", true);
            param.put("tenantCode", getTenantCode(request));
        }
        param.put("validFlag", true);
        return rsResourceGoodsService.queryResourceGoodsPage(param);
    }

    @RequestMapping(value = "getResourceGoodsInfo.json", name = "获取商品详细信息")
    @ResponseBody
    public RsResourceGoodsReDomain getResourceGoodsInfo(HttpServletRequest request, String goodsCode) {
        return fetchResGoodsByCode(request,goodsCode);
    }

    /**
     * 根据SKU编码获取商品的详情信息
     */
    @RequestMapping(value = "getResourceGoodsInfoBySkuCode.json", name = "获取商品详细信息")
    @ResponseBody
    public RsResourceGoodsReDomain getResourceGoodsInfoBySkuCode(HttpServletRequest request,String skuCode) {
        if (StringUtils.isBlank(skuCode)) {
            return null;
        }
        Map<String,Object> map = new HashMap<>();
        map.put("skuCode",skuCode);
        map.put("tenantCode",getTenantCode(request));
        RsSkuReDomain skuByCode = rsSkuService.getSkuByCode(map);
        return fetchResGoodsByCodeDate(request,skuByCode.getGoodsCode());
    }
	/**
	 * 根据SKU编码获取商品的详情信息(过滤渠道)
	 */
	@RequestMapping(value = "getResourceGoodsInfoByChannelSkuCode.json", name = "获取商品详细信息(过滤渠道)")
	@ResponseBody
	public RsResourceGoodsReDomain getResourceGoodsInfoByChannelSkuCode(HttpServletRequest request,String skuCode) {
		if (StringUtils.isBlank(skuCode)) {
			return null;
		}
		Map<String,Object> map = getMemberCodeQueryMapParams(request);
		map.put("skuCode",skuCode);
		map.put("channelCode",getProappChannel(request));
		RsSkuReDomain skuByCode = rsSkuService.getSkuByCode(map);
		return fetchResGoodsByCode(request,skuByCode.getGoodsCode());
	}

    /**
     * 根据SKU编号获取商品的详情信息(过滤渠道)
     */
    @RequestMapping(value = "getResourceGoodsInfoBySkuNo.json", name = "获取商品详细信息(过滤渠道)")
    @ResponseBody
    public RsResourceGoodsReDomain getResourceGoodsInfoBySkuNo(HttpServletRequest request,String skuNo) {
        if (StringUtils.isBlank(skuNo)) {
        	logger.error(CODE + ".getResourceGoodsInfoBySkuNo.","skuNo is null");
            return null;
        }
        Map<String, Object> map = getPageQueryMapParams(request);
        String channelCode = null == map.get("channelCode") ? null : (String) map.get("channelCode");
        String memberCode = "";
        UserSession userSession = getUserSession(request);
        if(null != userSession){
        	memberCode = userSession.getUserinfoParentCode();
        }
        
        // 1 表示按请求指定的渠道查询 0 表示没有指定渠道查询
        Integer isShow = 1;
        if(StringUtils.isBlank(channelCode)){
        	isShow = 0;
        	channelCode = getProappChannel(request);
        }
        map.put("skuNo",skuNo);
        map.put("memberCcode",getMemberCcode(request));
        map.put("channelCode",channelCode);
        logger.info("map is ------>",map.toString());
        RsResourceGoodsReDomain rsResourceGoodsReDomain = rsResourceService.getResourceGoodsReDomain(map);
        if(null == rsResourceGoodsReDomain && 1 == isShow){
        	channelCode = getProappChannel(request);
        	logger.info(CODE + "...flag = false; ", channelCode+"=:="+memberCode);
        	isShow = 0;
        	map.put("channelCode", channelCode);
        	rsResourceGoodsReDomain = rsResourceService.getResourceGoodsReDomain(map);
        }
        if (null == rsResourceGoodsReDomain) {
            return new RsResourceGoodsReDomain();
        }
        rsResourceGoodsReDomain.setIsShow(isShow);
        
        // 如果商品参与活动，展示活动价格
        SkuBean skuBean = new SkuBean();
        skuBean.setSkuNo(skuNo);
        skuBean.setClasstreeCode(rsResourceGoodsReDomain.getClasstreeCode());
        skuBean.setBrandCode(rsResourceGoodsReDomain.getBrandCode());
        skuBean.setPntreeCode(rsResourceGoodsReDomain.getPntreeCode());
        skuBean.setMemberCode(rsResourceGoodsReDomain.getMemberCode());
        makeSkuBean(request, skuBean);
        List<PmPromotionInDomain> pmPromotionInDomains = queryPromotionListByGoodsCode(skuBean);
        if (ListUtil.isNotEmpty(pmPromotionInDomains) && pmPromotionInDomains.get(0).getPbCode().equals("0022")) {
            String cacheKey = pmPromotionInDomains.get(0).getPromotionCode()  + "-" + getTenantCode(request);
            List<PmPromotionRangelistDomain> pmPromotionTargetlistList = SupDisUtil.getMapListJson(
                    "pm-promotion_rangelist",
                    cacheKey,
                    PmPromotionRangelistDomain.class);
            if (ListUtil.isNotEmpty(pmPromotionTargetlistList)) {
                for (PmPromotionRangelistDomain pmPromotionRangelistDomain : pmPromotionTargetlistList) {
                    if (pmPromotionRangelistDomain.getRangeCode().equals(skuNo)) {
                        rsResourceGoodsReDomain.setPricesetNprice(pmPromotionRangelistDomain.getDiscountAmount1());
                        ((RsSkuDomain) rsResourceGoodsReDomain.getRsSkuDomainList().get(0)).setPricesetNprice(pmPromotionRangelistDomain.getDiscountAmount1());
                    }
                }
            }
        }
        return null == rsResourceGoodsReDomain ? new RsResourceGoodsReDomain() : rsResourceGoodsReDomain;
    }

    /**
     * 根据条件获取商品
     */
    private RsResourceGoodsReDomain fetchResGoodsByCode(HttpServletRequest request, String goodsCode) {
        if (StringUtils.isBlank(goodsCode)) {
            logger.error(CODE + ".getResGoodsFromGysEdit", "param is null");
            return null;
        }
        Map<String,Object> maps  =  new HashMap<>();
        UserSession userSession = getUserSession(request);
        maps.put("goodsCode",goodsCode);
        maps.put("tenantCode",getTenantCode(request));
        maps.put("channelCode",getChannelByMem(userSession.getUserPcode(),request));
        RsResourceGoodsReDomain rsResourceGoodsReDomain = rsResourceGoodsService.getResourceGoodsByCode(maps);
        if(null != rsResourceGoodsReDomain && ListUtil.isNotEmpty(rsResourceGoodsReDomain.getRsGoodsRelDomainList())){
        	Map<String, Object> map = new HashMap<>();
        	map.put("tenantCode", rsResourceGoodsReDomain.getTenantCode());
        	List<RsGoodsRelDomain> relDomainList = new ArrayList<>();
        	for(RsGoodsRelDomain rsGoodsRelDomain: rsResourceGoodsReDomain.getRsGoodsRelDomainList()){
				map.put("goodsCode", rsGoodsRelDomain.getGoodsRelGcode());
				RsResourceGoodsReDomain relGoods = rsResourceGoodsService.getResourceGoodsByCode(map);
				rsGoodsRelDomain.setRsResourceGoods(relGoods);
				relDomainList.add(rsGoodsRelDomain);
        	}
        	rsResourceGoodsReDomain.setRsGoodsRelDomainList(relDomainList);
        }
        if(null != rsResourceGoodsReDomain && ListUtil.isNotEmpty(rsResourceGoodsReDomain.getRsGoodsWhDomainList())){
            for (RsGoodsWhDomain rsGoodsWhDomain : rsResourceGoodsReDomain.getRsGoodsWhDomainList()) {
                String warehouseCode = rsGoodsWhDomain.getWarehouseCode();
                String tenantCode = rsGoodsWhDomain.getTenantCode();
                Map<String, Object> map = new HashMap<>();
                map.put("warehouseCode", warehouseCode);
                map.put("tenantCode", tenantCode);
                WhWarehouseReDomain warehouseByCode = whWarehouseService.getWarehouseByCode(map);
                if (null != warehouseByCode) {
                    rsGoodsWhDomain.setWarehouseUrl(warehouseByCode.getWarehouseUrl());
                }
            }
        }
        return rsResourceGoodsReDomain;
    }

}
