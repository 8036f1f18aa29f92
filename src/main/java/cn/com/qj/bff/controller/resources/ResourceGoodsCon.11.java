package cn.com.qj.bff.controller.resources;
import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.rs.EditSkuDomain;
import cn.com.qj.bff.domain.rs.RsBrandRelationReDomain;
import cn.com.qj.bff.domain.rs.RsGoodsClassReDomain;
import cn.com.qj.bff.domain.rs.RsPntreeReDomain;
import cn.com.qj.bff.service.rs.RsBrandRelationService;
import cn.com.qj.bff.service.rs.RsGoodsClassService;
import cn.com.qj.bff.service.rs.RsGoodsRtagService;
import cn.com.qj.bff.service.rs.RsPntreeService;
import cn.com.qj.bff.service.rs.RsResourceGoodsService;
import cn.com.qj.bff.springmvc.SpringmvcController;
import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;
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
@RequestMapping(value = {"/web/rs/resourceGoods"}, name = "商品")
public class ResourceGoodsCon extends SpringmvcController {

    private static String CODE = "rs.resourceGoods.con";

    @Autowired
    private RsResourceGoodsService rsResourceGoodsService;

    @Autowired
    private RsPntreeService rsPntreeService;

    @Autowired
    private RsGoodsRtagService rsGoodsRtagService;

    @Autowired
    private RsGoodsClassService rsGoodsClassService;

    @Autowired
    private RsBrandRelationService rsBrandRelationService;


    @RequestMapping(value = {"stock/getNewStockById.json"}, name = "jd商品是否有库存")
    @ResponseBody
    public HtmlJsonReBean stockGetNewStockById(HttpServletRequest request, String skuNums, String area) {
        String tenantCode = getTenantCode(request);
        if (StringUtils.isBlank(skuNums) || StringUtils.isBlank(area)) {
            logger.error(CODE + ".stockGetNewStockById", "参数不能为空！");
        }
        HtmlJsonReBean htmlJsonReBean = rsGoodsRtagService.stockGetNewStockById(tenantCode, skuNums, area);
        if (htmlJsonReBean.getDataObj() == null) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "操作失败");
        }
        return htmlJsonReBean;
    }

    @RequestMapping(value = "updateSkuEdit.json", name = "修改库存跟价格（上架")
    @ResponseBody
    public HtmlJsonReBean updateSkuEdit(HttpServletRequest request, EditSkuDomain editSkuDomain) {
        return updateSkuEdits(request, editSkuDomain);
    }

    @RequestMapping(value = "updateSkuEditOl.json", name = "修改库存跟价格（上架")
    @ResponseBody
    public HtmlJsonReBean updateSkuEditOl(HttpServletRequest request, EditSkuDomain editSkuDomain) {
        return updateSkuEdits(request, editSkuDomain);
    }

    @RequestMapping(value = "updateSkuEditForAt.json", name = "修改库存跟价格（上架")
    @ResponseBody
    public HtmlJsonReBean updateSkuEditForAt(HttpServletRequest request, EditSkuDomain editSkuDomain) {
        return updateSkuEdits(request, editSkuDomain);
    }

    @RequestMapping(value = "updateSkuEditPass.json", name = "修改库存跟价格（上架--平台")
    @ResponseBody
    public HtmlJsonReBean updateSkuEditPass(HttpServletRequest request, EditSkuDomain editSkuDomain) {
        return updateSkuEdits(request, editSkuDomain);
    }

    @RequestMapping(value = "updateSkuEditPassStore.json", name = "修改库存跟价格（上架--平台门店")
    @ResponseBody
    public HtmlJsonReBean updateSkuEditPaltStore(HttpServletRequest request, EditSkuDomain editSkuDomain) {
        return updateSkuEdits(request, editSkuDomain);
    }

    @RequestMapping(value = "updateSkuEditPassSStore.json", name = "修改库存跟价格（上架--平台门店第三方")
    @ResponseBody
    public HtmlJsonReBean updateSkuEditPassSStore(HttpServletRequest request, EditSkuDomain editSkuDomain) {
        return updateSkuEdits(request, editSkuDomain);
    }

    @RequestMapping(value = "updateSkuEditStore.json", name = "修改库存跟价格（上架--门店")
    @ResponseBody
    public HtmlJsonReBean updateSkuEditStore(HttpServletRequest request, EditSkuDomain editSkuDomain) {
        return updateSkuEdits(request, editSkuDomain);
    }

    @RequestMapping(value = "updateSkuEditPaltSStore.json", name = "修改库存跟价格（上架--门店第三方")
    @ResponseBody
    public HtmlJsonReBean updateSkuEditPaltSStore(HttpServletRequest request, EditSkuDomain editSkuDomain) {
        return updateSkuEdits(request, editSkuDomain);
    }

    private HtmlJsonReBean updateSkuEdits(HttpServletRequest request, EditSkuDomain editSkuDomain) {
        if (null == editSkuDomain) {
            logger.error(CODE + ".updateSkuEdit", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        editSkuDomain.setTenantCode(getTenantCode(request));
        return rsResourceGoodsService.sendUpdateSkuEdit(editSkuDomain);
    }

    @RequestMapping(value = "updateShelveGoods.json", name = "商品上架（goods）")
    @ResponseBody
    public HtmlJsonReBean updateShelveGoods(String goodsIdStr) {
        if (StringUtils.isBlank(goodsIdStr)) {
            logger.error(CODE + ".updateShelveGoods", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return rsResourceGoodsService.sendUpdateShelveGoods(getGoodsIdList(goodsIdStr));
    }

    @RequestMapping(value = "updateSoldOutGoods.json", name = "商品下架（goods）")
    @ResponseBody
    public HtmlJsonReBean updateSoldOutGoods(String goodsIdStr) {
        if (StringUtils.isBlank(goodsIdStr)) {
            logger.error(CODE + ".updateSoldOutGoods", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return rsResourceGoodsService.sendUpdateSoldOutGoods(getGoodsIdList(goodsIdStr));
    }

    @RequestMapping(value = "updateShelveSku.json", name = "sku上架")
    @ResponseBody
    public HtmlJsonReBean updateShelveSku(String skuId) {
        if (null == skuId) {
            logger.error(CODE + ".updateShelveSku", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return rsResourceGoodsService.sendUpdateShelveSku(Integer.valueOf(skuId));
    }

    @RequestMapping(value = "updateSoldOutSku.json", name = "sku下架")
    @ResponseBody
    public HtmlJsonReBean updateSoldOutSku(String skuId) {
        if (null == skuId) {
            logger.error(CODE + ".updateShelveSku", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return rsResourceGoodsService.sendUpdateSoldOutSku(Integer.valueOf(skuId));
    }

    @RequestMapping(value = "updateGoodsStateById.json", name = "根据ID逻辑删除商品/恢复")
    @ResponseBody
    public HtmlJsonReBean updateGoodsStateById(String goodsId, Integer dataState, Integer oldDataState) {
        if (StringUtils.isBlank(goodsId) || null == dataState) {
            logger.error(CODE + ".updateGoodsStateById", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return rsResourceGoodsService.sendUpdateGoodsStateById(Integer.valueOf(goodsId), dataState, oldDataState);
    }

    @RequestMapping(value = "updateSkuStateById.json", name = "根据ID逻辑删除SKU/恢复")
    @ResponseBody
    public HtmlJsonReBean updateSkuStateById(String goodsId, Integer dataState, Integer oldDataState) {
        if (StringUtils.isBlank(goodsId) || null == dataState) {
            logger.error(CODE + ".updateSkuStateById", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return rsResourceGoodsService.sendUpdateSkuStateById(Integer.valueOf(goodsId), dataState, oldDataState);
    }

    @RequestMapping(value = "deleteGoodsById.json", name = "根据ID删除商品资源")
    @ResponseBody
    public HtmlJsonReBean deleteGoodsById(String goodsId) {
        if (StringUtils.isBlank(goodsId)) {
            logger.error(CODE + ".deleteGoodsById", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return rsResourceGoodsService.sendDeleteGoodsById(Integer.valueOf(goodsId));
    }

    @RequestMapping(value = "deleteSkuBySkuId.json", name = "根据ID删除sku")
    @ResponseBody
    public HtmlJsonReBean deleteSkuBySkuId(String skuId) {
        if (StringUtils.isBlank(skuId)) {
            logger.error(CODE + ".deleteSkuBySkuId", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return rsResourceGoodsService.sendDeleteSkuBySkuId(Integer.valueOf(skuId));
    }

    @RequestMapping(value = "saveResourceGoodsForPlat.json", name = "增加商品(平台)")
    @ResponseBody
    public HtmlJsonReBean saveResourceGoodsForPlat(HttpServletRequest request, String paramStr, String goodsRemark) {
        if (StringUtils.isEmpty(paramStr)) {
            logger.error(CODE + ".saveResourceGoodsForPlat", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        UserSession userSession = getUserSession(request);
        if (null == userSession) {
            logger.error(CODE + ".saveResourceGoodsForPlat", "userSession is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return saveResourceGoodsMainPlus(request, paramStr, goodsRemark, "default");
    }

    @RequestMapping(value = "queryRsGoodsClassPageList.json", name = "查询商品虚拟分类分页列表-树形")
    @ResponseBody
    public List<RsGoodsClassReDomain> queryRsGoodsClassPageList(HttpServletRequest request) {
        String goodsClass = (String) assemMapParam(request).get("goodsClass");
        String channelCode = getChannelByMem(getMerchantCode(request), request);
        if (StringUtils.isNotBlank(goodsClass) && StringUtils.isBlank(channelCode)) {
            logger.error(CODE + ".queryBrandMain.goodsClass");
            return null;
        } else {
            return getClasstreeLastMain(getTenantCode(request), getMerchantCode(request), null, true, channelCode,request,null);
        }
    }

    private List<RsGoodsClassReDomain> getClasstreeLastMain(String tenantCode, String memberCode, String goodsClassType, boolean flag, String channelCode, HttpServletRequest request,String goodsClassHide) {
        if (StringUtils.isBlank(channelCode) && StringUtils.isBlank(memberCode)) {
            memberCode = getTeananMemberCode(request);
        }
        Map<String, Object> param = new HashMap<>();
        param.put("tenantCode", tenantCode);
        param.put("order", true);
        param.put("orderStr", "GOODS_CLASS_ORDER ASC,GMT_MODIFIED DESC");
        if (StringUtils.isNotBlank(channelCode)) {
            param.put("channelCode", channelCode);
        } else {
            channelCode = "";
        }
        if (StringUtils.isNotBlank(memberCode)) {
            param.put("memberCode", memberCode);
        } else {
            memberCode = "";
        }
        if (StringUtils.isNotBlank(goodsClassType)) {
            param.put("goodsClassType", goodsClassType);
        }
        if (StringUtils.isNotBlank(goodsClassHide)) {
            param.put("goodsClassHide", goodsClassHide);
        }
        return getClassTreeLastMainHandler(param, memberCode, channelCode, flag);
    }

    private List<RsGoodsClassReDomain> getClassTreeLastMainHandler(Map<String, Object> param, String memberCode, String channelCode, boolean flag) {
        List<RsGoodsClassReDomain> reDomainList = new ArrayList<>();
        logger.error(CODE + ".getClasstreeLastMain.param", param.toString());
        SupQueryResult<RsGoodsClassReDomain> reDomainSupQueryResult = rsGoodsClassService.queryGoodsClassPage(param);
        if (null == reDomainSupQueryResult || null == reDomainSupQueryResult.getList() || reDomainSupQueryResult.getList().size() <= 0) {
            logger.error(CODE + ".getClasstreeLastMain.reDomainSupQueryResult", param.toString());
            return null;
        } else {
            List<RsGoodsClassReDomain> all = reDomainSupQueryResult.getList();
            List<RsGoodsClassReDomain> rootClass = new ArrayList<>();//获得根节点
            List<RsGoodsClassReDomain> chirdlist = new ArrayList<>();// 获得子节点
            for (RsGoodsClassReDomain rsClasstreeReDomain : all) {
                if (StringUtils.isBlank(rsClasstreeReDomain.getMemberCode())) {
                    rsClasstreeReDomain.setMemberCode("");
                }
                if (StringUtils.isBlank(rsClasstreeReDomain.getChannelCode())) {
                    rsClasstreeReDomain.setChannelCode("");
                }
                if (rsClasstreeReDomain.getGoodsClassParentcode().equals("-1") && (channelCode.equals(rsClasstreeReDomain.getChannelCode()) || memberCode.equals(rsClasstreeReDomain.getMemberCode()))) { // 父节点是否等于 -1
                    rootClass.add(rsClasstreeReDomain);
                } else if (channelCode.equals(rsClasstreeReDomain.getChannelCode()) || memberCode.equals(rsClasstreeReDomain.getMemberCode())) {
                    chirdlist.add(rsClasstreeReDomain);
                }
            }
            all = null;
            for (RsGoodsClassReDomain rsGoodsClassReDomain : rootClass) {
                List<RsGoodsClassReDomain> childList = getChild(rsGoodsClassReDomain.getGoodsClassCode(), chirdlist);
                if (flag) {
                    rsGoodsClassReDomain.setChildList(childList);
                } else {
                    if (ListUtil.isNotEmpty(childList)) {
                        List<RsGoodsClassReDomain> childList1 = new ArrayList<>();
                        for (RsGoodsClassReDomain rsClasstreeReDomain1 : childList) {
                            if (ListUtil.isNotEmpty(rsClasstreeReDomain1.getChildList()) || rsClasstreeReDomain1.getGoodsClassLast().equals("0")) {
                                childList1.add(rsClasstreeReDomain1);
                                rsGoodsClassReDomain.setChildList(childList1);
                            }
                        }
                    }
                    if (ListUtil.isNotEmpty(rsGoodsClassReDomain.getChildList()) || rsGoodsClassReDomain.getGoodsClassLast().equals("0")) {
                        reDomainList.add(rsGoodsClassReDomain);
                    }
                }
            }
            if(flag){
                return rootClass;
            }
        }
        return reDomainList;
    }

    public List<RsGoodsClassReDomain> getChild(String id, List<RsGoodsClassReDomain> all) {
        List<RsGoodsClassReDomain> childList = new ArrayList<>();
        for (RsGoodsClassReDomain rsClasstreeReDomain : all) {
            if (rsClasstreeReDomain.getGoodsClassParentcode().equals(id)) {
                childList.add(rsClasstreeReDomain);
            }
        }
        for (RsGoodsClassReDomain rsClasstreeReDomain : childList) {
            rsClasstreeReDomain.setChildList(getChild(rsClasstreeReDomain.getGoodsClassCode(), all));
        }
        // 没有子节点时返回 null
        if (childList.size() == 0) {
            return null;
        }
        return childList;
    }

    @RequestMapping(value = {"queryPntreePage.json"}, name = "商品类型列表(分页)")
    @ResponseBody
    public SupQueryResult<RsPntreeReDomain> queryPntreePage(HttpServletRequest httpRequest) {
        Map<String, Object> param = assemMapParam(httpRequest);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        param.put("channelCode", getChannelCode(httpRequest));
        return queryPntreeByParam(param, getTenantCode(httpRequest));
    }

    public SupQueryResult<RsPntreeReDomain> queryPntreeByParam(Map<String, Object> param, String tenantCode) {
        SupQueryResult<RsPntreeReDomain> supQueryResult = rsPntreeService.queryPntreePage(param);
        if (null != supQueryResult && null != supQueryResult.getList() && supQueryResult.getList().size() > 0) {
            Map<String, Object> map = new HashMap<>();
            map.put("tenantCode", tenantCode);
            map.put("channelCode", param.get("channelCode"));
            List<RsPntreeReDomain> reList = new ArrayList<>();
            Map<String, String> brandCodeMap = getRelBrandCode(map);
            if (null == brandCodeMap) {
                return null;
            }
            Map<String, String> specGroupMap = getSpecGroupCode(map);
            if (null == specGroupMap) {
                return null;
            }
            for (RsPntreeReDomain rsPntreeReDomain : supQueryResult.getList()) {
                if (brandCodeMap.containsKey(rsPntreeReDomain.getPntreeCode())) {
                    rsPntreeReDomain.setBrandCodeStr(brandCodeMap.get(rsPntreeReDomain.getPntreeCode()));
                }
                if (specGroupMap.containsKey(rsPntreeReDomain.getPntreeCode())) {
                    rsPntreeReDomain.setSpecGroupCodeStr(specGroupMap.get(rsPntreeReDomain.getPntreeCode()));
                }
                reList.add(rsPntreeReDomain);
            }
            supQueryResult.setList(reList);
            supQueryResult.setRows(reList);
            return supQueryResult;
        } else {
            return null;
        }
    }

    private Map<String, String> getRelBrandCode(Map<String, Object> map) {
        map.put("fuzzy", true);
        Map<String, String> reMap = new HashMap<>();
        SupQueryResult<RsBrandRelationReDomain> supQueryResult1 = rsBrandRelationService.queryBrandRelationPage(map);
        if (null != supQueryResult1 && null != supQueryResult1.getList() && supQueryResult1.getList().size() > 0) {
            // 品牌中获取品牌分类
            for (RsBrandRelationReDomain rsBrandRelationReDomain : supQueryResult1.getList()) {
                StringBuilder brandCode = new StringBuilder(rsBrandRelationReDomain.getBrandCode());
                if (reMap.containsKey(rsBrandRelationReDomain.getPntreeCode())) {
                    brandCode.append(",");
                    brandCode.append(reMap.get(rsBrandRelationReDomain.getPntreeCode()));
                }
                reMap.put(rsBrandRelationReDomain.getPntreeCode(), brandCode.toString());
            }
            return reMap;
        } else {
            return null;
        }
    }



}
