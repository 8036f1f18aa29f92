package cn.com.qj.bff.controller.resources;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.rs.EditSkuDomain;
import cn.com.qj.bff.domain.rs.RsClasstreeReDomain;
import cn.com.qj.bff.domain.rs.RsGoodsClassReDomain;
import cn.com.qj.bff.domain.rs.RsGoodsShopReDomain;
import cn.com.qj.bff.domain.rs.RsResourceGoodsReDomain;
import cn.com.qj.bff.domain.rs.RsSkuReDomain;
import cn.com.qj.bff.service.dis.DisChannelService;
import cn.com.qj.bff.service.rs.RsGoodsShopService;
import cn.com.qj.bff.thread.ThreadPoolFactory;
import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;
import com.yqbsoft.laser.service.tool.util.ListUtil;
import com.yqbsoft.laser.service.tool.util.MapUtil;
import com.yqbsoft.laser.service.tool.util.StringUtils;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;

import javax.servlet.http.HttpServletRequest;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping(value = "/web/rs/resourceBase", name = "商品基础服务")
public class ResourceBaseCon extends ResourceComCon {

    @Autowired
    private DisChannelService disChannelService;
    @Autowired
    private RsGoodsShopService rsGoodsShopService;

    @RequestMapping(value = "queryClasstreeForUser.json", name = "商品分类树(用户)")
    @ResponseBody
    public List<RsClasstreeReDomain> queryClasstreeForUser(HttpServletRequest request) {
        Map<String, Object> param = assemMapMemberParam(request);
        String code = disChannelService.queryChannelCode(param);
        String channelCode = null == code ? getNowChannel(request) : code;
        return getClasstreeLastMain(request, "0", false, TYPE_USER, null, channelCode);
    }

    @RequestMapping(value = "queryGoodsClassTreeForUser.json", name = "前台分类树(用户)")
    @ResponseBody
    public List<RsGoodsClassReDomain> queryGoodsClassTreeForUser(HttpServletRequest request) {
        Map<String, Object> param = assemMapMemberParam(request);
        String code = disChannelService.queryChannelCode(param);
        String channelCode = null == code ? getNowChannel(request) : code;
        return getGoodsClassMain(request, null, false, TYPE_USER, channelCode, null);

    }

    @RequestMapping(value = "querySkuPageeForUser.json", name = "商品SKU列表(分页)(用户)(公用)")
    @ResponseBody
    public SupQueryResult<RsSkuReDomain> querySkuPageeForUser(HttpServletRequest request) {
        return querySkuMotherPage(request, TYPE_USER, null);
    }

    @RequestMapping(value = "querySkuPageForOrder.json", name = "商品SKU列表-换商品")
    @ResponseBody
    public SupQueryResult<RsSkuReDomain> querySkuPageForOrder(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam(request);
        if (MapUtil.isEmpty(param)) {
            return null;
        }
        if (null != param) {
            // 排序生效
            param.put("order", true);
            param.put("fuzzy", true);
        }
        if (StringUtils.isBlank((String) param.get("memberCode"))) {
            return null;
        }
        return rsSkuService.querySkuOnePage(param);
    }

    @RequestMapping(value = "updateGoodsUpForUser.json", name = "商品上架(用户)")
    @ResponseBody
    public HtmlJsonReBean updateGoodsUpForUser(String goodsIdStr) {
        return cannelGoodsUp(goodsIdStr);
    }

    @RequestMapping(value = "updateGoodsDownForUser.json", name = "商品下架(用户)")
    @ResponseBody
    public HtmlJsonReBean updateGoodsDownForUser(String goodsIdStr) {
        return cannelGoodsDown(goodsIdStr);
    }

    @RequestMapping(value = "updatSkuUpForUser.json", name = "SKU上架(用户)")
    @ResponseBody
    public HtmlJsonReBean updatSkuUpForUser(String skuId) {
        return updateSkuUp(skuId);
    }

    @RequestMapping(value = "updateSkuDownForUser.json", name = "SKU下架(用户)")
    @ResponseBody
    public HtmlJsonReBean updateSkuDownForUser(String skuId) {
        return updateSkuDown(skuId);
    }

    @RequestMapping(value = "updateSkuEditForUser.json", name = "修改库存跟价格（上架")
    @ResponseBody
    public HtmlJsonReBean updateSkuEditForUser(HttpServletRequest request, EditSkuDomain editSkuDomain) {
        return updateSkuEdits(request, editSkuDomain);
    }

    @RequestMapping(value = "queryAuditGoodsForUser.json", name = "待审核商品分页列表(用户)")
    @ResponseBody
    public SupQueryResult<RsResourceGoodsReDomain> queryAuditGoodsForUser(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        param.put("goodsOrigin", "6");
        param.put("dataState", 1);
        return rsResourceGoodsService.queryResourceGoodsPage(param);
    }

    @RequestMapping(value = "saveResourceGoodsForUser.json", name = "增加标准商品(用户)")
    @ResponseBody
    public HtmlJsonReBean saveResourceGoodsForUser(HttpServletRequest request, String paramStr, String goodsRemark) {
        if (StringUtils.isEmpty(paramStr)) {
            this.logger.error("rs.resourceBase.con.saveResourceGoodsForUser", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        UserSession userSession = getUserSession(request);
        if (null == userSession) {
            this.logger.error("rs.resourceBase.con.saveResourceGoodsForUser", "userSession is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return saveResourceGoodsMain(request, paramStr, goodsRemark, "default", TYPE_USER);
    }

    @RequestMapping(value = "updateResourceGoodsForUser.json", name = "更新标准商品(用户)")
    @ResponseBody
    public HtmlJsonReBean updateResourceGoodsForUser(HttpServletRequest request, String paramStr, String goodsRemark) {
        return updateResGooMain(request, paramStr, goodsRemark, TYPE_USER);
    }

    @RequestMapping(value = "queryResourceGoodsPageForUser.json", name = "查询标准商品分页列表(用户)")
    @ResponseBody
    public SupQueryResult<RsResourceGoodsReDomain> queryResourceGoodsPageForUser(HttpServletRequest request) {
        Map<String, Object> param = getMemberCodeQueryMapParams(request);
        if (null != param) {
            // 排序生效
            param.put("order", true);
            param.put("fuzzy", true);
        }
        param.put("goodsOrigin", "6");
        param.put("validFlag", true);
        return rsResourceGoodsService.queryResourceGoodsPage(param);
    }

    @RequestMapping(value = "queryRsSkuPageForUser.json", name = "查询标准货品分页列表(用户)")
    @ResponseBody
    public SupQueryResult<RsSkuReDomain> queryRsSkuPageForUser(HttpServletRequest request) {
        Map<String, Object> param = getMemberCodeQueryMapParams(request);
        String fileName = "商品列表";
        if (null != param) {
            // 排序生效
            param.put("order", true);
            param.put("fuzzy", true);
            param.put("excelTemplate", "retailerApplication");

        }
        param.put("goodsOrigin", "0");

        param.put("validFlag", true);
        return querySkuOneExcel(request, fileName, param);
    }

    @RequestMapping(value = "queryRsSkuPageForUserRet.json", name = "查询标准货品分页列表(分销商)")
    @ResponseBody
    public SupQueryResult<RsSkuReDomain> queryRsSkuPageForUserRet(HttpServletRequest request) {
        Map<String, Object> param = getMemberCodeQueryMapParams(request);
        String fileName = "商品列表";
        if (null != param) {
            // 排序生效
            param.put("order", true);
            param.put("fuzzy", true);
            param.put("excelTemplate", "retailerApplication");

        }
        String goodsClassCode = null == param.get("goodsClassCode") ? null : (String) param.get("goodsClassCode");
        if (StringUtils.isNotBlank(goodsClassCode)) {
            String goodsCodeStr = queryGoodsCodeToShop(param,goodsClassCode);
            this.logger.error("rs.resourceBase.con.queryRsSkuPageForRetGoods", "goodsCodeStr is" + goodsCodeStr);
            if (StringUtils.isNotBlank(goodsCodeStr)) {
                param.put("goodsCode", goodsCodeStr);
            } else if (StringUtils.isEmpty(goodsCodeStr)) {
                this.logger.error("rs.resourceBase.con.queryRsSkuPageForRetGoods.goodsCodeStr is NULL", goodsCodeStr);
                return null;
            }

        }
        param.put("validFlag", true);
        String goodsType = null == param.get("goodsType") ? "00" : (String) param.get("goodsType");
        String goodsPro = null == param.get("goodsPro") ? "0,5,11,10" : (String) param.get("goodsPro");
        param.put("goodsType", goodsType);
        param.put("goodsPro", goodsPro);
        param.remove("memberCode");
        return querySkuOneExcel(request, fileName, param);
    }

    @RequestMapping(value = "queryRsSkuForBusByCom.json", name = "查询货品分页列表(套餐选择)")
    @ResponseBody
    public SupQueryResult<RsSkuReDomain> queryRsSkuForBusByCom(HttpServletRequest request) {
        Map<String, Object> param = getMemberCodeQueryMapParams(request);
        String fileName = "商品列表";
        if (null != param) {
            // 排序生效
            param.put("order", true);
            param.put("fuzzy", true);
            param.put("excelTemplate", "retailerApplication");
            param.put("goodsClass", "plat");
        }
        String goodsClassCode = null == param.get("goodsClassCode") ? null : (String) param.get("goodsClassCode");
        if (StringUtils.isNotBlank(goodsClassCode)) {
            this.logger.info("rs.resourceBase.con.queryRsSkuForBusByCom.", goodsClassCode + "=:=" + param.get("memberCode"));
            String goodsCodeStr = queryGoodsCodeToShop(param,goodsClassCode);
            this.logger.error("rs.resourceBase.con.queryRsSkuForBusByCom", "goodsCodeStr is" + goodsCodeStr);
            if (StringUtils.isNotBlank(goodsCodeStr)) {
                param.put("goodsCode", goodsCodeStr);
            } else if (StringUtils.isEmpty(goodsCodeStr)) {
                this.logger.error("rs.resourceBase.con.queryRsSkuForBusByCom.goodsCodeStr is NULL", goodsCodeStr);
                return null;
            }

        }
        param.put("validFlag", true);
        String goodsType = null == param.get("goodsType") ? "00" : (String) param.get("goodsType");
        String goodsPro = null == param.get("goodsPro") ? "0" : (String) param.get("goodsPro");
        param.put("goodsType", goodsType);
        param.put("goodsPro", goodsPro);
        return querySkuOneExcel(request, fileName, param);
    }

    @RequestMapping(value = "queryRsSkuPageForRetGoods.json", name = "查询标准货品分页列表(分销商-商品/积分模块)")
    @ResponseBody
    public SupQueryResult<RsSkuReDomain> queryRsSkuPageForRetGoods(HttpServletRequest request) {
        Map<String, Object> param = getMemberCodeQueryMapParams(request);
        param.remove("channelCode");
        String fileName = "商品列表";
        if (null != param) {
            // 排序生效
            param.put("order", true);
            param.put("fuzzy", true);
        }
        param.put("excelTemplate", "retailerApplication");

        String goodsClassCode = null == param.get("goodsClassCode") ? null : (String) param.get("goodsClassCode");
        this.logger.info("goodsClassCode-----||-----memberCcode", goodsClassCode + "=:=" + param.get("memberCode"));
        if (StringUtils.isNotBlank(goodsClassCode)) {
            String goodsCodeStr = queryGoodsCodeToShop(param,goodsClassCode);
            this.logger.info("rs.resourceBase.con.queryRsSkuPageForRetGoods", "goodsCodeStr is" + goodsCodeStr);
            if (StringUtils.isNotBlank(goodsCodeStr)) {
                param.put("goodsCode", goodsCodeStr);
            } else if (StringUtils.isEmpty(goodsCodeStr)) {
                this.logger.error("rs.resourceBase.con.queryRsSkuPageForRetGoods.goodsCodeStr is NULL", goodsCodeStr);
                return null;
            }

        }
        this.logger.info("rs.resourceBase.con.queryRsSkuPageForRetGoods", "param is" + param.toString());
        return querySkuOneExcel(request, fileName, param);
    }

    @RequestMapping(value = "skuExcel.json", name = "商品列表导出")
    @ResponseBody
    public String skuExcel(HttpServletRequest request) {
        ExecutorService exService = ThreadPoolFactory.createStoreToDepartThreadPoo();
        exService.execute(() -> {
            Map<String, Object> param = getMemberCodeQueryMapParams(request);
            String fileName = "商品列表";
            if (null != param) {
                // 排序生效
                param.put("order", true);
                param.put("fuzzy", true);
            }
            param.put("excelTemplate", "retailerApplication");

            String goodsType = null == param.get("goodsType") ? "00,30" : (String) param.get("goodsType");
            String goodsPro = null == param.get("goodsPro") ? "0,11" : (String) param.get("goodsPro");
            param.put("goodsType", goodsType);
            param.put("goodsPro", goodsPro);
            this.logger.info("rs.resourceBase.con.skuExcel.param", "param is" + param.toString());
            String exportFlag = null != param && null != param.get("exportFlag") ? (String) param.get("exportFlag") : "false";
            Boolean flag = Boolean.valueOf(exportFlag);
            if (flag) {
                PostParamMap<String, Object> pmap = new PostParamMap<>("rs.sku.querySkuOnePage");
                pmap.putParamToJson("map", param);
                String json = htmlIBaseService.sendMesReJson(pmap);
                List<Map<String, Object>> list = makeExcel(json);
                if (ListUtil.isEmpty(list)) {
                    this.logger.error("rs.resourceBase.conskuExcel", "skuExcel lis null");
                    return;
                }
                String excelTemplate = "retailerApplication";
                exportExcelByData(request, fileName, excelTemplate, list);
                param.remove("exportFlag");
            } else {
                rsSkuService.querySkuOnePage(param);
            }
        });
        return "正在导出";
    }

    /**
     * Collects the distinct goods codes of the member's shop goods in the given class.
     * @param param
     * @param goodsClassCode
     * @return comma-separated goods codes, or null if none are found
     */
    public String queryGoodsCodeToShop(Map<String,Object> param,String goodsClassCode){
        this.logger.info("rs.resourceBase.con.queryRsSkuPageForRetGoods", "param is=-=->" + param.toString());
        String goodsClassStr = null;
        List<String> listGoodsClassCode = new ArrayList<>();
        String builder = "";

        Map<String, Object> disMap = new HashMap<String, Object>();
        disMap.put("tenantCode", param.get("tenantCode"));
        disMap.put("memberCode", param.get("memberCode"));
        disMap.put("goodsClass", param.get("goodsClass"));
        disMap.put("goodsClassCode", goodsClassCode);
        disMap.put("channelCode", null);
        this.logger.info("goodsClassCode2 : memberCcode2 =:= ", disMap);
        SupQueryResult<RsGoodsShopReDomain> supQueryResults = rsGoodsShopService.queryGoodsShopPage(disMap);
        if(null == supQueryResults || ListUtil.isEmpty(supQueryResults.getList())){
        	 this.logger.error("rs.resourceBase.con.queryGoodsCodeToShop is null", supQueryResults);
        	 return null;
        }
        List<RsGoodsShopReDomain> goodsShopLists = supQueryResults.getList();
        for (RsGoodsShopReDomain rsGoodsShopReDomain : goodsShopLists) {
           // match whole codes only, so a code that is part of another one is still added
           if(!("," + builder).contains("," + rsGoodsShopReDomain.getGoodsCode() + ",")){
        	   builder += rsGoodsShopReDomain.getGoodsCode() + ",";
           }
        }
        this.logger.info("rs.resourceBase.con.queryGoodsCodeToShop.BUILDER3  IS-=->", builder);
        if (StringUtils.isEmpty(builder)) {
            return null;
        }
        return builder.substring(0, builder.length() - 1);
    }
    @RequestMapping(value = "queryRsSkuPageByRet.json", name = "查询标准货品分页列表(小程序)")
    @ResponseBody
    public SupQueryResult<RsSkuReDomain> queryRsSkuPageByRet(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam(request);
        if (null != param) {
            // 排序生效
            param.put("order", true);
            param.put("fuzzy", true);
        }
        param.put("goodsType", "00");
        param.put("goodsPro", "5");
        param.put("dataState", 2);
        param.put("dataOpbillstate", 1);

        return rsSkuService.querySkuPage(param);
    }

    @RequestMapping(value = "queryRsSkuPageForUserIntegral.json", name = "查询标准货品分页列表(用户)")
    @ResponseBody
    public SupQueryResult<RsSkuReDomain> queryRsSkuPageForUserIntegral(HttpServletRequest request) {
        Map<String, Object> param = getMemberCodeQueryMapParams(request);
        if (null != param) {
            // 排序生效
            param.put("order", true);
            param.put("fuzzy", true);
        }
        param.put("goodsOrigin", "0");

        param.put("validFlag", true);
        return rsSkuService.querySkuOnePage(param);
    }

    @RequestMapping(value = "queryRsSkuPageFormPlat.json", name = "查询标准货品分页列表")
    @ResponseBody
    public SupQueryResult<RsSkuReDomain> queryRsSkuPageFormPlat(HttpServletRequest request) {
        Map<String, Object> param = getMemberCodeQueryMapParams(request);
        if (null != param) {
            // 排序生效
            param.put("order", true);
            param.put("fuzzy", true);
        }

        return rsSkuService.querySkuOnePage(param);
    }

    /**
     * Url:/web/rs/resourceBase/queryRsSkuPageComFormPlat.json
     *
     * @param request httpServletRequest;
     * @return SupQueryResult;
     */
    @RequestMapping(value = "queryRsSkuPageComFormPlat.json", name = "查询货品分页列表")
    @ResponseBody
    public SupQueryResult<RsSkuReDomain> queryRsSkuPageComFormPlat(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam(request);
        String fileName = "E购商品列表";
        if (null != param) {
            // 排序生效
            param.put("order", true);
            param.put("fuzzy", true);
            param.put("excelTemplate", "pgEGoods");
            param.put("goodsType", null == param.get("goodsType") ? "00,30" : param.get("goodsType"));
            param.put("goodsPro", null == param.get("goodsPro") ? "0,11" : param.get("goodsPro"));
        }
        return querySkuOneExcel(request, fileName, param);
    }

    @RequestMapping(value = "updateSkuForPlat.json", name = "用户编辑商品SKU")
    @ResponseBody
    public HtmlJsonReBean updateSkuForPlat(HttpServletRequest request, RsSkuReDomain rsSkuReDomain) {
        if (null == rsSkuReDomain) {
            this.logger.error("rs.resourceBase.con.updateSku", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        rsSkuReDomain.setTenantCode(getTenantCode(request));
        return rsSkuService.updateSku(rsSkuReDomain);
    }
}
