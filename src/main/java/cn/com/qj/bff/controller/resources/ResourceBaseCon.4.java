package cn.com.qj.bff.controller.resources;

import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.rs.GoodsDomain;
import cn.com.qj.bff.domain.rs.RsClasstreeReDomain;
import cn.com.qj.bff.domain.rs.RsResourceGoodsReDomain;
import cn.com.qj.bff.domain.rs.RsSkuReDomain;
import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;
import com.yqbsoft.laser.service.tool.util.BeanUtils;
import com.yqbsoft.laser.service.tool.util.JsonUtil;
import com.yqbsoft.laser.service.tool.util.ListUtil;
import com.yqbsoft.laser.service.tool.util.StringUtils;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.collections.map.HashedMap;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping(value = "/web/rs/resourceBase", name = "商品基础服务")
public class ResourceBaseCon extends ResourceComCon {


    /**
     * 查询标准商品和子商品分页列表，exportFlag为true时导出excel并返回null
     *
     * @param request      请求
     * @param goodsOrigin  商品来源
     * @param map          查询参数
     * @param exportFile   导出文件名称
     * @return SupQueryResult<RsSkuReDomain>
     */
    private SupQueryResult<RsSkuReDomain> queryRsSkuPageForPlat(HttpServletRequest request, String goodsOrigin, Map<String, Object> map, String exportFile) {
        Map<String, Object> param = map;
        Map<String, Object> infoMap = new HashMap<>();
        if (null != param) {
            param.put("order",true);
        }

        if (StringUtils.isBlank(exportFile)) {
            exportFile = "中台商品列表信息";
        }
        param.put("goodsOrigin",goodsOrigin);
        String exportFlag=(null==param||null==param.get("exportFlag")) ? "false" : (String)param.get("exportFlag");
        String excelTemplate = (null==param||null==param.get("excelTemplate")) ? "" : (String)param.get("excelTemplate");;
        Boolean flag=Boolean.valueOf(exportFlag);
        if(flag){
            UserSession userSession = getUserSession(request);
            String userCode = userSession.getUserCode();
            infoMap.put("userCode", userCode);
            infoMap.put("fileName", exportFile);
            if(StringUtils.isBlank(excelTemplate)){
                infoMap.put("headMap", ExcelExportTemplate.covertGoodsExcelParam());
            }else if("inFoPgGoods".equals(excelTemplate)){
                infoMap.put("headMap", ExcelExportTemplate.covertOrderUserInFoPgGoodsHeadExcelParam());
                }else if("pgEGoods".equals(excelTemplate)){
                infoMap.put("headMap", ExcelExportTemplate.covertOrderPgEGoodsExcelParam());
            }else if ("retailerGoods".equals(excelTemplate)){
                infoMap.put("headMap", ExcelExportTemplate.covertOrderRetailerGoodsExcelParam());
            }
            logger.info("rs.resourceBase.con.queryRsSkuPageForPlat.1111",param+"=:="+infoMap);
            try {
                exportComExcel(request,param, infoMap, "rs.sku.querySkuOnePage", excelTemplate);
            } catch (Exception e) {
                logger.error("rs.resourceBase.con.excelExportGoods.exportExcel", "导出异常！", e);
            }
            return null;
        }
        String classCodeAll = (String) param.get("classCodeAll");
        if (StringUtils.isNotBlank(classCodeAll)) {
            List<RsClasstreeReDomain> rsClasstreeList = rsClasstreeService.queryClasstreeByParent(classCodeAll, null, getTenantCode(request));
            String classtreeCode = makeRsClasstreeListToStr(rsClasstreeList);
            if (StringUtils.isBlank(classtreeCode)) {
                classtreeCode = classCodeAll;
            }
            param.put("classtreeCode", classtreeCode);
        }
        return rsSkuService.querySkuOnePage(param);
    }

    // 将分类树的叶子节点编码拼接成逗号分隔的字符串
    private String makeRsClasstreeListToStr(List<RsClasstreeReDomain> rsClasstreeList){
        if(ListUtil.isEmpty(rsClasstreeList)){
            return null;
        }
        String codeStr="";
        String nextcodeStr="";
        for (RsClasstreeReDomain rsClasstreeReDomain : rsClasstreeList) {
            if(StringUtils.isNotBlank(codeStr)){
                codeStr=codeStr+",";
            }
            if(ListUtil.isNotEmpty(rsClasstreeReDomain.getChildList())){
                nextcodeStr=makeRsClasstreeListToStr(rsClasstreeReDomain.getChildList());
                if(StringUtils.isNotBlank(nextcodeStr)){
                    codeStr=codeStr+nextcodeStr;
                }
            }else{
                codeStr=codeStr+rsClasstreeReDomain.getClasstreeCode();
            }
        }


        return codeStr;
    }

    @RequestMapping(value = "queryRsSkuAllPageForPlat.json", name = "查询标准货品和子货品分页列表(平台)")
    @ResponseBody
    public SupQueryResult<RsSkuReDomain> queryRsSkuAllPageForPlat(HttpServletRequest request) {
        String fileName="禾悦商品列表";
        Map<String, Object> map = getPlatMemberCodeQueryMapParams(request);
        UserSession userSession = getUserSession(request);
        if(null!=map) {
            map.put("order", true);
            map.put("fuzzy", true);
            map.put("userinfoQuality","dealer");
            map.put("excelTemplate","inFoPgGoods");
            map.put("userCode",userSession.getUserCode());
        }
        return queryRsSkuPageForPlat(request, "0,20", map, fileName);
    }

    @RequestMapping(value = "queryRsSkuPagePlatForCms.json", name = "查询标准货品和子货品(编辑器)")
    @ResponseBody
    public Map<String, Object> queryRsSkuPagePlatForCms(HttpServletRequest request) {
        Map<String, Object> map = assemMapParam(request);
        if(null!=map) {
            map.put("order", true);
            map.put("fuzzy", true);
            map.put("validFlag", true);
            map.put("goodsClass", "plat,bus,user");
        }
        UserSession userSession = getUserSession(request);
        if (null == userSession)
            return null;
        logger.error("rs.resourceBase.con.queryRsSkuPagePlatForCms.map", map.toString());
        Map<String, Object> returnSup = new HashedMap();
        returnSup.put("list", new ArrayList<>());
        returnSup.put("total", 0);
        map.put("memberCode",getTeananMemberCode(request));
        String flagStr = null==map.get("more")?"":(String)map.get("more");
        boolean flag=Boolean.valueOf(flagStr);
        SupQueryResult<RsSkuReDomain> supQueryResult = rsSkuService.querySkuOnePage(map);
        if(null==supQueryResult || ListUtil.isEmpty(supQueryResult.getList())){
            logger.error("rs.resourceBase.con.queryRsSkuPagePlatForCms.","null "+map);
            return returnSup;
        }
        GoodsDomain goodsDomain=null;
        List<GoodsDomain> goodsDomains=new ArrayList<>();
        returnSup.put("total", supQueryResult.getTotal());
        returnSup.put("pageTools", supQueryResult.getPageTools());
        if(flag) {// 更多跳转
            map.put("memberBcode", userSession.getUserPcode());
        }
        for (RsSkuReDomain rsSkuReDomain:supQueryResult.getList()){
            goodsDomain=new GoodsDomain();

            try {
                BeanUtils.copyAllPropertys(goodsDomain,rsSkuReDomain);
            } catch (Exception e) {
                e.printStackTrace();
            }
            goodsDomain.setTitle(rsSkuReDomain.getGoodsName());
            goodsDomain.setSrc(rsSkuReDomain.getDataPic());
            goodsDomains.add(goodsDomain);

        }
        returnSup.put("list",goodsDomains);
        return returnSup;
    }

    @RequestMapping(value = "querySkuPagePlatForCmsMore.json", name = "查询标准货品和子货品(编辑器)")
    @ResponseBody
    public SupQueryResult<RsSkuReDomain> querySkuPagePlatForCmsMore(HttpServletRequest request) {
        Map<String, Object> map = getPlatMemberCodeQueryMapParams(request);
        getUserSession(request);
        if(null!=map) {
            map.put("order", true);
            map.put("fuzzy", true);
            map.put("dataState", 2);
            map.put("dataOpbillstate", 1);
        }
        return queryRsSkuPageForPlat(request,null,map,null);
    }
    /**
     * 查询标准商品/分页列表(平台)
     *
     * @param request 请求
     * @return SupQueryResult<RsResourceGoodsReDomain>
     */
    @RequestMapping(value = "queryResourceGoodsPageForPlat.json", name = "查询标准商品分页列表(平台)")
    @ResponseBody
    public SupQueryResult<RsResourceGoodsReDomain> queryResourceGoodsPageForPlat(HttpServletRequest request) {
        return queryResourceGoodsPageForPlat(request, "0", true);
    }

    @RequestMapping(value = "queryResourceGoodsPageForPlatWhole.json", name = "查询标准商品分页列表(平台)")
    @ResponseBody
    public SupQueryResult<RsResourceGoodsReDomain> queryResourceGoodsPageForPlatWhole(HttpServletRequest request) {
        return queryResourceGoodsPageForPlat(request, "0", false);
    }

    /**
     * 查询标准货品分页列表(平台)
     *
     * @param request 请求
     * @return SupQueryResult<RsSkuReDomain>
     */
    @RequestMapping(value = "queryRsSkuPageForPlat.json", name = "查询标准货品分页列表(平台)")
    @ResponseBody
    public SupQueryResult<RsSkuReDomain> queryRsSkuPageForPlat(HttpServletRequest request) {
        Map<String, Object> map = getPlatMemberCodeQueryMapParams(request);
        return queryRsSkuPageForPlat(request, "0", map, null);
    }

    /**
     * 查询标准货品分页列表(平台)
     *
     * @param request 请求
     * @return SupQueryResult<RsSkuReDomain>
     */
    @RequestMapping(value = "queryRsSkuPageForPlatMdk.json", name = "查询标准货品分页列表(平台)-T")
    @ResponseBody
    public SupQueryResult<RsSkuReDomain> queryRsSkuPageForPlatMdk(HttpServletRequest request) {
        Map<String, Object> map = getPlatMemberCodeQueryMapParams(request);
        return queryRsSkuPageForPlat(request, "0", map, null);
    }

    @Override
    protected List<Map<String, Object>> makeExcelData(String json, String apiRouter,String excelTemplate) {
        if (StringUtils.isBlank(json)) {
            logger.error("rs.resourceBase.con.ResourceBaseCon.makeExcelData.json", "json is null");
            return null;
        }
        SupQueryResult supQueryResult = JsonUtil.buildNormalBinder().getJsonToObject(json, SupQueryResult.class);
        List<Map<String, Object>> mapList = new ArrayList<>();
        List<RsSkuReDomain> rsSkuReDomainList = JsonUtil.buildNormalBinder().getJsonToList(JsonUtil.buildNormalBinder().toJson(supQueryResult.getList()), RsSkuReDomain.class);
        if (ListUtil.isEmpty(rsSkuReDomainList)) {
            return null;
        }
        if ("rs.sku.querySkuOnePage".equals(apiRouter)) {//中台商品
            for (RsSkuReDomain rsSkuReDomain : rsSkuReDomainList) {
                Map<String, Object> objectToMap = JsonUtil.buildNonDefaultBinder().getJsonToMap(JsonUtil.buildNonDefaultBinder().toJson(rsSkuReDomain), String.class, Object.class);

                //获取信息
                String dataOpbillstate=null==objectToMap.get("dataOpbillstate")?"":objectToMap.get("dataOpbillstate").toString();
                String dataState=null==objectToMap.get("dataState")?"":objectToMap.get("dataState").toString();
                String goodsSp=null==objectToMap.get("goodsSp")?"":objectToMap.get("goodsSp").toString();
                String dataPic=null==objectToMap.get("dataPic")?"":objectToMap.get("dataPic").toString();
                if(StringUtils.isBlank(dataPic)){
                    objectToMap.put("dataPic","无图片");
                }
                if(StringUtils.isNotBlank(dataPic)){
                    objectToMap.put("dataPic","有图片");
                }

                //状态转换
                if("0".equals(dataOpbillstate)){
                    objectToMap.put("dataOpbillstate","下架");
                }
                if("1".equals(dataOpbillstate)){
                    objectToMap.put("dataOpbillstate","上架");
                }
                if("0".equals(goodsSp)){
                    objectToMap.put("goodsSp","非标品");
                }
                if("1".equals(goodsSp)){
                    objectToMap.put("goodsSp","标品");
                }
                logger.info("dataOpbillstate=====================>",dataOpbillstate);
                if(" ".equals(excelTemplate)){
                    logger.error("excelTemplate=====================>","excelTemplate is null");
                }
                if ("inFoPgGoods".equals(excelTemplate)){
                    //状态转换
                    logger.info("excelTemplate--------------------------->",excelTemplate);
                    if("0".equals(dataState)){
                        objectToMap.put("dataState","不可售");
                    }
                    if("2".equals(dataState)){
                        objectToMap.put("dataState","可售");
                    }

                }
                mapList.add(objectToMap);
            }
        } else if ("retailerApplication".equals(excelTemplate)) {//零售商申请
            for (RsSkuReDomain rs : rsSkuReDomainList){
                Map<String, Object> objectToMap = JsonUtil.buildNonDefaultBinder().getJsonToMap(JsonUtil.buildNonDefaultBinder().toJson(rs), String.class, Object.class);
                //获取信息
                Map<String, Object> stringObjectMap = coverRetailerApplication(objectToMap);
                mapList.add(stringObjectMap);
            }
        } else if ("pgEGoods".equals(excelTemplate)){
            for (RsSkuReDomain rs :rsSkuReDomainList){
                Map<String,Object> objectToMap = JsonUtil.buildNonDefaultBinder().getJsonToMap(JsonUtil.buildNonDefaultBinder().toJson(rs),String.class,Object.class);
                Map<String,Object> stringObjectMap = coverpgEGoodsState(objectToMap);
                mapList.add(stringObjectMap);
            }
        }


        return mapList;
    }

    //合同日期为空时取修改时间，合同有效期取创建时间
    protected Map<String,Object> coverRetailerApplicationState(Map<String,Object> map){
        if (null == map.get("contractDepositdate")){
            map.put("contractDepositdate",map.get("gmtModified"));
        }
        map.put("contractValidate",map.get("gmtCreate"));
        return map;
    }

    /**
     * 新增母子商品(平台)
     *
     * @param request  请求
     * @param paramStr 商品参数
     * @param goodsRemark 商品备注信息
     * @return HtmlJsonReBean
     */
    @RequestMapping(value = "saveResourceGoodsMccForPlat.json", name = "增加母子商品(平台)")
    @ResponseBody
    public HtmlJsonReBean saveResourceGoodsMccForPlat(HttpServletRequest request, String paramStr, String goodsRemark) {
        if (StringUtils.isEmpty(paramStr)) {
            logger.error("rs.resourceBase.con.saveResourceGoodsMccForPlat", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        UserSession userSession = getUserSession(request);
        if (null == userSession) {
            logger.error("rs.resourceBase.con.saveResourceGoodsMccForPlat", "userSession is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return saveResourceGoodsMain(request, paramStr, goodsRemark, "mcc", TYPE_PLAT);
    }

    /**
     * 更新母子商品(平台)
     *
     * @param request  请求
     * @param paramStr 商品参数
     * @param goodsRemark 商品备注信息
     * @return HtmlJsonReBean
     */
    @RequestMapping(value = "updateResourceGoodsMccForPlat.json", name = "更新母子商品(平台)")
    @ResponseBody
    public HtmlJsonReBean updateResourceGoodsMccForPlat(HttpServletRequest request, String paramStr, String goodsRemark) {
        return updateResGooMain(request, paramStr, goodsRemark, TYPE_PLAT);
    }

    /**
     * 查询母子商品分页列表(平台)
     *
     * @param request 请求
     * @return SupQueryResult<RsResourceGoodsReDomain>
     */
    @RequestMapping(value = "queryResourceGoodsMccPageForPlat.json", name = "查询母子商品分页列表(平台)")
    @ResponseBody
    public SupQueryResult<RsResourceGoodsReDomain> queryResourceGoodsMccPageForPlat(HttpServletRequest request) {
        Map<String, Object> param = getPlatMemberCodeQueryMapParams(request);
        if(null!=param) {
            param.put("order",true);
            param.put("fuzzy",true);
        }
        param.put("goodsPro", "3");
        param.put("goodsOrigin", "20");
        param.put("validFlag",true);
        return rsResourceGoodsService.queryResourceGoodsPage(param);
    }

    /**
     * 查询母子货品分页列表(平台)
     *
     * @param request 请求
     * @return SupQueryResult<RsSkuReDomain>
     */
    @RequestMapping(value = "queryRsSkuMccPageForPlat.json", name = "查询母子货品分页列表(平台)")
    @ResponseBody
    public SupQueryResult<RsSkuReDomain> queryRsSkuMccPageForPlat(HttpServletRequest request) {
        Map<String, Object> param = getPlatMemberCodeQueryMapParams(request);
        if(null!=param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        param.put("goodsPro", "3");
        param.put("goodsOrigin", "20");
        param.put("validFlag", true);
        String exportFlag=(null==param.get("exportFlag")) ? "false" : (String)param.get("exportFlag");
        Boolean flag=Boolean.valueOf(exportFlag);
        if(flag){
            UserSession userSession = getUserSession(request);
            String userCode = userSession.getUserCode();
            //根据查询条件获取excel数据
            Map<String, Object> infoMap = new HashMap<>();
            infoMap.put("headMap", ExcelExportTemplate.covertGoodsExcelParam());
            infoMap.put("userCode", userCode);
            infoMap.put("fileName", "中台子商品信息");
            try {
                exportComExcel(request,param, infoMap, "rs.sku.querySkuOnePage", null);
            } catch (Exception e) {
                logger.error("rs.resourceBase.con.excelExportGoods.exportExcel", "导出异常！", e);
            }
            return null;
        }
        //查询数据
        String classCodeAll = (String) param.get("classCodeAll");
        if (StringUtils.isNotBlank(classCodeAll)) {
            List<RsClasstreeReDomain> rsClasstreeList = rsClasstreeService.queryClasstreeByParent(classCodeAll, null, getTenantCode(request));
            String classtreeCode = makeRsClasstreeListToStr(rsClasstreeList);
            param.put("classtreeCode", classtreeCode);
        }
        return rsSkuService.querySkuOnePage(param);
    }

    /**
     * 新增套餐商品(平台)
     *
     * @param request  请求
     * @param paramStr 商品参数
     * @param goodsRemark 商品备注信息
     * @return HtmlJsonReBean
     */
    @RequestMapping(value = "saveResourceGoodsSmForPlat.json", name = "增加套餐商品(平台)")
    @ResponseBody
    public HtmlJsonReBean saveResourceGoodsSmForPlat(HttpServletRequest request, String paramStr, String goodsRemark) {
        if (StringUtils.isEmpty(paramStr)) {
            logger.error("rs.resourceBase.con.saveResourceGoodsSmForPlat", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        UserSession userSession = getUserSession(request);
        if (null == userSession) {
            logger.error("rs.resourceBase.con.saveResourceGoodsSmForPlat", "userSession is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return saveResourceGoodsMain(request, paramStr, goodsRemark, "sm", TYPE_PLAT);
    }

    /**
     * 更新套餐商品(平台)
     *
     * @param request  请求
     * @param paramStr 商品参数
     * @param goodsRemark 商品备注信息
     * @return HtmlJsonReBean
     */
    @RequestMapping(value = "updateResourceGoodsSmForPlat.json", name = "更新套餐商品(平台)")
    @ResponseBody
    public HtmlJsonReBean updateResourceGoodsSmForPlat(HttpServletRequest request, String paramStr, String goodsRemark) {
        return updateResGooMain(request, paramStr, goodsRemark, TYPE_PLAT);
    }

    /**
     * 查询套餐商品分页列表(平台)
     *
     * @param request 请求
     * @return SupQueryResult<RsResourceGoodsReDomain>
     */
    @RequestMapping(value = "queryResourceGoodsSmPageForPlat.json", name = "查询套餐商品分页列表(平台)")
    @ResponseBody
    public SupQueryResult<RsResourceGoodsReDomain> queryResourceGoodsSmPageForPlat(HttpServletRequest request) {
        Map<String, Object> param = getPlatMemberCodeQueryMapParams(request);
        if(null!=param) {
            param.put("order",true);
            param.put("fuzzy",true);
        }
        param.put("goodsOrigin", "8");
        param.put("validFlag",true);
        return rsResourceGoodsService.queryResourceGoodsPage(param);
    }
}
