package cn.com.qj.bff.controller.resources;

import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.rs.RsClasstreeReDomain;
import cn.com.qj.bff.domain.rs.RsGoodsRelReDomain;
import cn.com.qj.bff.domain.rs.RsResourceGoodsReDomain;
import cn.com.qj.bff.domain.rs.RsSkuReDomain;
import cn.com.qj.bff.service.rs.RsClasstreeService;
import cn.com.qj.bff.service.rs.RsGoodsOtherService;
import cn.com.qj.bff.service.rs.RsResourceGoodsService;
import cn.com.qj.bff.service.rs.RsSkuService;
import cn.com.qj.bff.springmvc.SpringmvcController;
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
    private RsGoodsOtherService goodsOtherService;

    @Autowired
    private RsSkuService rsSkuService;

    @Autowired
    private RsClasstreeService rsClasstreeService;

    @RequestMapping(value = "queryResGoodsFromXnEdit.json" , name = "查询商品分页列表-虚拟编辑")
    public @ResponseBody SupQueryResult<RsResourceGoodsReDomain> queryResGoodsFromXnEdit(HttpServletRequest request){
        Map<String, Object> param = assemMapMemberParam(request);
        if(null != param){
            param.put("order", true);
            param.put("fuzzy", true);
        }
        return rsResourceGoodsService.queryResourceGoodsPage(param);
    }

    @RequestMapping(value = "queryResGoodsFromFdEdit.json" , name = "查询商品分页列表-福点编辑")
    public @ResponseBody SupQueryResult<RsResourceGoodsReDomain> queryResGoodsFromFdEdit(HttpServletRequest request){
        Map<String, Object> param = assemMapMemberParam(request);
        if(null != param){
            param.put("order", true);
            param.put("fuzzy", true);
        }
        return rsResourceGoodsService.queryResourceGoodsPage(param);
    }

    @RequestMapping(value = "queryResourceGoodsFromXn.json" , name = "查询商品分页列表-虚拟")
    public @ResponseBody SupQueryResult<RsResourceGoodsReDomain> queryResourceGoodsFromXn(HttpServletRequest request){
        Map<String, Object> param = assemMapMemberParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        param.put("goodsOrigin","0");
        param.put("validFlag", true);
        return rsResourceGoodsService.queryResourceGoodsPage(param);
    }

    @RequestMapping(value = "queryResourceGoodsFromFd.json" , name = "查询商品分页列表-福点")
    public @ResponseBody SupQueryResult<RsResourceGoodsReDomain> queryResourceGoodsFromFd(HttpServletRequest request){
        Map<String, Object> param = assemMapMemberParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        param.put("goodsOrigin","10");
        param.put("validFlag", true);
        return rsResourceGoodsService.queryResourceGoodsPage(param);
    }

    @RequestMapping(value = "queryResourceGoodsFromTc.json" , name = "查询商品分页列表-套餐")
    public @ResponseBody SupQueryResult<RsResourceGoodsReDomain> queryResourceGoodsFromTc(HttpServletRequest request){
        Map<String, Object> param = assemMapParam(request);
        param.remove("channelCode");
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        param.put("goodsOrigin","8");
        param.put("validFlag", true);
        param.put("channelCode", getNowChannel(request));
        return rsResourceGoodsService.queryResourceGoodsPage(param);
    }

    @RequestMapping(value = "queryResGooFromTcEdit.json" , name = "查询商品分页列表-套餐编辑")
    public @ResponseBody SupQueryResult<RsResourceGoodsReDomain> queryResGooFromTcEdit(HttpServletRequest request){
        Map<String, Object> param = assemMapMemberParam(request);
        if(null != param){
            param.put("order", true);
            param.put("fuzzy", true);
        }
        return rsResourceGoodsService.queryResourceGoodsPage(param);
    }

    @RequestMapping(value = "queryResGoodsFromRepRel.json" , name = "推荐商品-平台代发")
    public @ResponseBody SupQueryResult<RsResourceGoodsReDomain> queryResGoodsFromRepRel(HttpServletRequest request){
        Map<String, Object> param = assemMapMemberParam(request);
        if(null != param){
            param.put("order", true);
            param.put("fuzzy", true);
        }
        param.put("goodsOrigin","0");
        param.put("validFlag", true);
        return rsResourceGoodsService.queryResourceGoodsPage(param);
    }

    @RequestMapping(value = "queryResourceGoodsPageByPlant.json" , name = "平台查询商品分页列表")
    public @ResponseBody SupQueryResult<RsResourceGoodsReDomain> queryResourceGoodsPageByPlant(HttpServletRequest request){
        Map<String, Object> param = assemMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        return rsResourceGoodsService.queryResourceGoodsPage(param);
    }

    @RequestMapping(value = "queryResGoodsPageByMemCode.json" , name = "商品分页列表-根据当前用户查询")
    public @ResponseBody SupQueryResult<RsResourceGoodsReDomain> queryResGoodsPageByMemCode(HttpServletRequest request){
        return queryResGoodsPageByMemCodeCom(request);
    }

    @RequestMapping(value = "queryResGoodsPage.json" , name = "商品分页列表-根据当前用户查询")
    public @ResponseBody SupQueryResult<RsResourceGoodsReDomain> queryResGoodsPage(HttpServletRequest request){
        return queryResGoodsPageByMemCodeCom(request);
    }

    @RequestMapping(value = "queryResGoodsPageGift.json" , name = "商品分页列表-根据当前用户查询")
    public @ResponseBody SupQueryResult<RsResourceGoodsReDomain> queryResGoodsPageGift(HttpServletRequest request){
        return queryResGoodsPageByMemCodeCom(request);
    }

    @RequestMapping(value = "queryResGoodsPageSmallKind.json" , name = "商品分页列表-根据当前用户查询")
    public @ResponseBody SupQueryResult<RsResourceGoodsReDomain> queryResGoodsPageSmallKind(HttpServletRequest request){
        return queryResGoodsPageByMemCodeCom(request);
    }

    private SupQueryResult<RsResourceGoodsReDomain> queryResGoodsPageByMemCodeCom(HttpServletRequest request) {
        Map<String, Object> param = assemMapMemberParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        param.put("validFlag", true);
        param.put("channelCode", getChannelCodeByEnv(request));
        logger.info("queryResGoodsPageByMemCodeCom", "查询service层入参：" + JsonUtil.buildNonDefaultBinder().toJson(param));
        return rsResourceGoodsService.queryResourceGoodsPage(param);
    }

    @RequestMapping(value = "queryResGoodsPageByMemCodeForAt.json" , name = "商品分页列表-根据当前用户查询")
    public @ResponseBody SupQueryResult<RsResourceGoodsReDomain> queryResGoodsPageByMemCodeForAt(HttpServletRequest request){
        return queryResGoodsPageByMemCodeForAtCom(request);
    }

    @RequestMapping(value = "queryResGoodsAtPageByMemCodeForPlat.json" , name = "商品分页列表-根据平台查询")
    public @ResponseBody SupQueryResult<RsResourceGoodsReDomain> queryResGoodsAtPageByMemCodeForPlat(HttpServletRequest request){
        Map<String, Object> param = assemMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("orderStr","GOODS_ID DESC");
            param.put("fuzzy", true);
        }
        param.put("validFlag", true);
        param.put("goodsOrigin", "19");
        //ginfoCode为Deal时,去掉ginfoCode,改为按goodsOrdnumMin=0进行查询
        String ginfo = (String)param.get("ginfoCode");
        if("Deal".equals(ginfo)) {
        	param.remove("ginfoCode");
        	param.put("goodsOrdnumMin", 0);
        }
        /**
         * 对参数classtreeCode处理：
         * 查询其下级分类，取末级分类的classtreeCode拼成字符串作为查询条件；
         * 查询不到下级时，仍按原classtreeCode查询。
         */
        String classCodeAll = (String)param.get("classtreeCode");
        if (StringUtils.isNotBlank(classCodeAll)) {
        	List<RsClasstreeReDomain> rsClasstreeList = rsClasstreeService.queryClasstreeByParent(classCodeAll, null, getTenantCode(request));
        	String classtreeCode = makeRsClasstreeListToStr(rsClasstreeList);
        	if (StringUtils.isBlank(classtreeCode)) {
        		classtreeCode = classCodeAll;
        	}
        	logger.info(CODE + "queryResGoodsAtPageByMemCodeForPlat.json===",classtreeCode);
        	param.put("classtreeCode", classtreeCode);
        }          
        return rsResourceGoodsService.queryResourceGoodsPage(param);
    }
    
    /**
     * 将商品分类集合（递归取末级分类），拼装成逗号分隔的字符串
     */
    private String makeRsClasstreeListToStr(List<RsClasstreeReDomain> rsClasstreeList) {
    	if (ListUtil.isEmpty(rsClasstreeList)) return null;
    	String codeStr = "",nextcodeStr="";
    	for (RsClasstreeReDomain rsClasstreeReDomain : rsClasstreeList) {
    		if (StringUtils.isNotBlank(codeStr)) {
    			codeStr = codeStr + ",";
    		}
    		if (ListUtil.isNotEmpty(rsClasstreeReDomain.getChildList())) {
    			nextcodeStr = makeRsClasstreeListToStr(rsClasstreeReDomain.getChildList());
    			if (StringUtils.isNotBlank(nextcodeStr)) {
    				codeStr = codeStr + nextcodeStr;
    			}
    		}else {
    			codeStr = codeStr + rsClasstreeReDomain.getClasstreeCode();
    		}
    	}
    	return codeStr;
    }
//商品分页列表-根据当前商户查询
    private SupQueryResult<RsResourceGoodsReDomain> queryResGoodsPageByMemCodeForAtCom(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }

        param.put("memberCcode", getMerchantCode(request));
        param.put("validFlag", true);
        param.put("goodsOrigin", "19");
        return rsResourceGoodsService.queryResourceGoodsPage(param);
    }

    @RequestMapping(value = "queryResGoodsPageByMzCode.json" , name = "商品分页列表-母子")
    public @ResponseBody SupQueryResult<RsResourceGoodsReDomain> queryResGoodsPageByMzCode(HttpServletRequest request){
        Map<String, Object> param = assemMapMemberParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        param.put("validFlag", true);
        param.put("goodsPro", "3");
        return rsResourceGoodsService.queryResourceGoodsPage(param);
    }

    @RequestMapping(value = "queryResGoodsFromQy.json" , name = "查询商品分页列表-权益")
    public @ResponseBody SupQueryResult<RsResourceGoodsReDomain> queryResGoodsFromQy(HttpServletRequest request){
        Map<String, Object> param = assemMapMemberParam(request);
        if(null != param){
            param.put("order", true);
            param.put("fuzzy", true);
        }
        return rsResourceGoodsService.queryResourceGoodsPage(param);
    }

    @RequestMapping(value = "queryResGoodsFromYy.json" , name = "查询商品分页列表-运营端频道管理")
    public @ResponseBody SupQueryResult<RsSkuReDomain> queryResGoodsFromYy(HttpServletRequest request){
        Map<String, Object> param = assemMapMemberParam(request);
        if(null != param){
            param.put("order", true);
            param.put("fuzzy", true);
        }
        SupQueryResult<RsResourceGoodsReDomain> supQueryResult = rsResourceGoodsService.queryResourceGoodsPage(param);
        if (null != supQueryResult && null != supQueryResult.getList() && supQueryResult.getList().size() >0){
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("tenantCode",getTenantCode(request));
            List<RsSkuReDomain> rsSkuReDomains = new ArrayList<>();
            for (RsResourceGoodsReDomain rsResourceGoodsReDomain : supQueryResult.getList()){
                map.put("goodsCode",rsResourceGoodsReDomain.getGoodsCode());
                SupQueryResult<RsSkuReDomain> supQueryResult1 = rsSkuService.querySkuPage(map);
                if (null != supQueryResult1 && null != supQueryResult1.getList() && supQueryResult1.getList().size()>0){
                    rsSkuReDomains.addAll(supQueryResult1.getList());
                }
            }
            SupQueryResult<RsSkuReDomain> reDomainSupQueryResult = new SupQueryResult<RsSkuReDomain>();
            reDomainSupQueryResult.setList(rsSkuReDomains);
            reDomainSupQueryResult.setRows(rsSkuReDomains);
            reDomainSupQueryResult.setTotal(rsSkuReDomains.size());
            return reDomainSupQueryResult;
        }
        return null;
    }

    @RequestMapping(value = "updateResourceGoodsState.json" , name = "更新商品状态")
    public @ResponseBody
    HtmlJsonReBean updateResourceGoodsState(String goodsId,Integer dataState,Integer oldDataState){
        if(StringUtils.isBlank(goodsId)){
            logger.error(CODE + ".updateResourceGoodsState", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return rsResourceGoodsService.sendUpdateGoodsStateById(Integer.valueOf(goodsId),dataState,oldDataState);
    }

    @RequestMapping(value = "updateAuditResourcePass.json" , name = "商品上架(审核后)")
    public @ResponseBody
    HtmlJsonReBean updateAuditResourcePass(String goodsIdStr){
        return updateAuditResourcePassMain(goodsIdStr);
    }

    @RequestMapping(value = "updateAuditResPassForNotAudit.json" , name = "商品上架(审核后)-待审核商品页")
    public @ResponseBody
    HtmlJsonReBean updateAuditResPassForNotAudit(String goodsIdStr){
        return updateAuditResourcePassMain(goodsIdStr);
    }

    private HtmlJsonReBean updateAuditResourcePassMain(String goodsIdStr){
        if(StringUtils.isBlank(goodsIdStr)){
            logger.error(CODE + ".updateAuditResourcePass", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return rsResourceGoodsService.sendUpdateAuditResourcePass(getGoodsIdList(goodsIdStr));
    }

    @RequestMapping(value = "updateAuditResourceNoPass.json" , name = "商品上架(审核不通过)")
    public @ResponseBody
    HtmlJsonReBean updateAuditResourceNoPass(String goodsIdStr){
        if(StringUtils.isBlank(goodsIdStr)){
            logger.error(CODE + ".updateAuditResourceNoPass", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return rsResourceGoodsService.sendUpdateAuditResourceNoPass(getGoodsIdList(goodsIdStr));
    }

    //检查是否存在关联商品
    @RequestMapping(value = "checkGoodsRel.json" , name = "检查是否存在关联商品")
    public @ResponseBody HtmlJsonReBean checkGoodsRel(HttpServletRequest request, String goodsCodeStr){
        if (StringUtils.isBlank(goodsCodeStr)) {
            logger.error(CODE + ".checkGoodsRel", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        List<String> goodsCodeList = getGoodsCodeList(goodsCodeStr);
        for (String goodsCode : goodsCodeList) {

            Map<String, Object> map = new HashMap<String, Object>();
            map.put("goodsRelGcode",goodsCode);
            map.put("tenantCode",getTenantCode(request));
            SupQueryResult<RsGoodsRelReDomain> goodsRelReDomainSupQueryResult = goodsOtherService.queryGoodsRelPage(map);
            if (null != goodsRelReDomainSupQueryResult && goodsRelReDomainSupQueryResult.getList().size() > 0) {
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "商品已被关联， 确认删除？");
            }
        }
        return new HtmlJsonReBean();
    }

    private List<String> getGoodsCodeList(String goodsCodeStr) {
        String[] codeStr = goodsCodeStr.split(",");
        List<String> goodsCodeList = new ArrayList<String>();
        for(String code : codeStr) {
            goodsCodeList.add(code);
        }
        return goodsCodeList;
    }

    
    @RequestMapping(value = "updateCannelResourceList.json" , name = "商品下架")
    public @ResponseBody HtmlJsonReBean updateCannelResourceList(String goodsIdStr){
        return cannelGoodsUnified(goodsIdStr);
    }

    @RequestMapping(value = "updateCannelResourcePaas.json" , name = "商品下架--平台")
    public @ResponseBody HtmlJsonReBean updateCannelResourcePaas(String goodsIdStr){
        return cannelGoodsUnified(goodsIdStr);
    }

    @RequestMapping(value = "updateCannelResourcePaasForStore.json" , name = "商品下架--平台查看门店")
    public @ResponseBody HtmlJsonReBean updateCannelResourcePaasForStore(String goodsIdStr){
        return cannelGoodsUnified(goodsIdStr);
    }

    @RequestMapping(value = "updateCannelResourcePaasForSStore.json" , name = "商品下架--平台门店第三方")
    public @ResponseBody HtmlJsonReBean updateCannelResourcePaasForSStore(String goodsIdStr){
        return cannelGoodsUnified(goodsIdStr);
    }

    @RequestMapping(value = "updateCannelResourceForStore.json" , name = "商品下架--门店")
    public @ResponseBody HtmlJsonReBean updateCannelResourceForStore(String goodsIdStr){
        return cannelGoodsUnified(goodsIdStr);
    }

}
