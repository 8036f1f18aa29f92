package cn.com.qj.bff.controller.resources;
import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.rs.EditSkuDomain;
import cn.com.qj.bff.domain.rs.RsResourceGoodsReDomain;
import cn.com.qj.bff.domain.rs.RsSkuReDomain;
import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;
import com.yqbsoft.laser.service.tool.util.JsonUtil;
import com.yqbsoft.laser.service.tool.util.ListUtil;
import com.yqbsoft.laser.service.tool.util.StringUtils;
import java.math.BigDecimal;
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

    @RequestMapping(value = "updateBatchSkuEdits.json", name = "批量更新分类（上架）")
    @ResponseBody
    public HtmlJsonReBean updateBatchSkuEdits(HttpServletRequest request,String paramStr) {
        Map<String,Object> map = assemMapParam(request); 
        if(StringUtils.isBlank(paramStr)){
            logger.error("rs.resourceBase.con.updateSkuEditBatch","param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE);
        }
        List<EditSkuDomain> lists = JsonUtil.buildNormalBinder().getJsonToList(paramStr, EditSkuDomain.class);
        for (EditSkuDomain editSkuDomain : lists) {
            editSkuDomain.setTenantCode((String)map.get("tenantCode"));
        }
        if(ListUtil.isEmpty(lists)){
            logger.error("rs.resourceBase.con.updateSkuEditBatch",".param："+paramStr);
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE);
        }         
        return updateBatchSkuEdits(request, lists);        
    }
    
    @RequestMapping(value = "updateBatchSkuEditsUp.json", name = "批量更新分类（上架）")
    @ResponseBody
    public HtmlJsonReBean updateBatchSkuEditsUp(HttpServletRequest request,String paramStr) {
        Map<String,Object> map = assemMapParam(request); 
        if(StringUtils.isBlank(paramStr)){
            logger.error("rs.resourceBase.con.updateBatchSkuEditsUp","param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE);
        }
        List<EditSkuDomain> lists = JsonUtil.buildNormalBinder().getJsonToList(paramStr, EditSkuDomain.class);
        if(ListUtil.isEmpty(lists)){
            logger.error("rs.resourceBase.con.updateBatchSkuEditsUp",".param："+paramStr);
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE);
        }
        String skuNo = "";
        String skuIdStr = "";
        String goodsError = "";
        RsResourceGoodsReDomain rsResourceGoodsReDomain;
        String tenantCode = (String)map.get("tenantCode");
        for (EditSkuDomain editSkuDomain : lists) {
            editSkuDomain.setTenantCode(tenantCode);
            rsResourceGoodsReDomain = getResourceGoodsByCode(request,editSkuDomain.getGoodsCode());
            if(null == rsResourceGoodsReDomain){
                goodsError +=editSkuDomain.getGoodsCode() +"," ;
                logger.error("rs.resourceBase.con.updateBatchSkuEditsUp.rsResourceGoodsReDomain.null",editSkuDomain.getGoodsCode());
                continue;
            }
            if ((StringUtils.isBlank(rsResourceGoodsReDomain.getGoodsName()) && StringUtils.isBlank(editSkuDomain.getGoodsName()))
                || (StringUtils.isBlank(rsResourceGoodsReDomain.getGoodsRemark()) && StringUtils.isBlank(editSkuDomain.getGoodsRemark()))) {
                skuNo += editSkuDomain.getSkuNo() + ",";
            }
            if(null != rsResourceGoodsReDomain && rsResourceGoodsReDomain.getDataOpbillstate() != 1){
                skuIdStr += editSkuDomain.getSkuId() + ",";
            }
        }
        if(StringUtils.isNotBlank(goodsError)){
            goodsError = goodsError +".商品数据异常";
        }
        if (StringUtils.isNotBlank(skuNo.trim())) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "商品条码：" + skuNo + " 主图或详情图未维护\n"+goodsError);
        }
        
        HtmlJsonReBean htmlJsonReBean = updateBatchSkuEdits(request, lists);
        if(!"success".equals(htmlJsonReBean.getSysRecode())){
            logger.error("rs.resourceBase.con.updateBatchSkuEditsUp","updateBatchSkuEdits is error");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,  "操作失败！请稍后再试");
        }
        logger.info("rs.resourceBase.con.updateBatchSkuEditsUp.skuIdStr:",skuIdStr);
        if(StringUtils.isEmpty(skuIdStr)){
            return new HtmlJsonReBean("success");
        }
        List<Integer> skuIdList =  getGoodsIdList(skuIdStr);
        return rsResourceGoodsService.sendUpdateShelveBatchSku(skuIdList);
    }
    /**
     * 必传 skuCode参数
     * @param skuCode
     */
    public RsSkuReDomain getSkuDataOp(String skuCode,String tenantCode){
        Map skuByCodeMap = new HashMap<>();
        skuByCodeMap.put("skuCode",skuCode);
        skuByCodeMap.put("tenantCode", tenantCode);
        RsSkuReDomain rsSkuReDomain = rsSkuService.getSkuByCode(skuByCodeMap);
        if (rsSkuReDomain == null) {
            logger.error("rs.resourceBase.con.getSkuDataOp.null", "param is null=="+":=="
                    + skuByCodeMap.toString());
            return null;
        }
        return rsSkuReDomain;
    }
    
    
    // 中台-批量更新中台库存和价格
    @RequestMapping(value = "updateBatchSkuEditForPlat.json", name = "中台修改中台库存跟价格（上架")
    @ResponseBody
    public HtmlJsonReBean updateBatchSkuEditForPlat(HttpServletRequest request, String editSkuDomainStr, String channelCode) {
        logger.info("【BFF-BUS】ResourComCon.updateBatchSkuEditForPlat -1- 的参数editSkuDomainList={}",editSkuDomainStr);
        if (StringUtils.isBlank(editSkuDomainStr)) {
            logger.error("rs.resourceBase.con.updateBatchSkuEditForPlat.editSkuDomainStr", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE);
        }
        
        List<EditSkuDomain> editSkuDomainList = JsonUtil.buildNormalBinder().getJsonToList(editSkuDomainStr, EditSkuDomain.class);
        if (ListUtil.isEmpty(editSkuDomainList)) {
            logger.error("rs.resourceBase.con.updateBatchSkuEditForPlat.editSkuDomainList", editSkuDomainStr);
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE);
        }
        
        for (EditSkuDomain editSkuDomain : editSkuDomainList) {
            editSkuDomain.setChannelCode(channelCode);
            editSkuDomain.setMemberCode(getMerchantCode(request));
            editSkuDomain.setTenantCode(getTenantCode(request));
            if (StringUtils.isBlank(channelCode)) {
                makeChannel(editSkuDomain, request);
            } else {
                editSkuDomain.setChannelCode(channelCode);
            }
            BigDecimal goodsNum = editSkuDomain.getShowNum();
            if (goodsNum != null) {
                editSkuDomain.setGoodsNum(goodsNum);
                editSkuDomain.setGoodsSupplynum(goodsNum);
            }
        }

        return updateBatchSkuEdits(request, editSkuDomainList);
    }

    protected void makeChannel(EditSkuDomain editSkuDomain, HttpServletRequest request) {
        if (null == editSkuDomain || null == request) {
            return;
        }

        String memberCode = editSkuDomain.getMemberCode();
        if (StringUtils.isBlank(memberCode)) {
            return;
        }
        
        getTenantCode(request);
        
        editSkuDomain.setChannelCode(getProappChannel(request));
        
    }
    
    // 【用户】-批量更新用户库存和价格
    @RequestMapping(value = "updateBatchSkuEditUserForPlat.json", name = "中台修改用户库存跟价格（上架")
    @ResponseBody
    public HtmlJsonReBean updateBatchSkuEditUserForPlat(HttpServletRequest request, String editSkuDomainStr, String channelCode) {
        if (StringUtils.isBlank(editSkuDomainStr)) {
            logger.error("rs.resourceBase.con.updateBatchSkuEditUserForPlat.editSkuDomainStr", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE);
        }

        List<EditSkuDomain> editSkuDomainList  = JsonUtil.buildNormalBinder().getJsonToList(editSkuDomainStr, EditSkuDomain.class);
        if (ListUtil.isEmpty(editSkuDomainList)) {
            logger.error("rs.resourceBase.con.updateBatchSkuEditUserForPlat.editSkuDomainList", editSkuDomainStr);
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE);
        }
        
        for (EditSkuDomain editSkuDomain : editSkuDomainList) {
            if (StringUtils.isBlank(editSkuDomain.getMemberCode())) {
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "用户信息为空");
            }
            editSkuDomain.setChannelCode(channelCode);
            editSkuDomain.setTenantCode(getTenantCode(request));
        }

        return updateBatchSkuEdits(request, editSkuDomainList);
    }

    
    // 【运营】-批量更新运营库存和价格
    @RequestMapping(value = "updateBatchSkuEditForBus.json", name = "运营修改运营库存跟价格（上架")
    @ResponseBody
    public HtmlJsonReBean updateBatchSkuEditForBus(HttpServletRequest request, String editSkuDomainStr, String channelCode) {
        if (StringUtils.isBlank(editSkuDomainStr)) {
            logger.error("rs.resourceBase.con.updateBatchSkuEditForBus.editSkuDomainStr", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE);
        }

        List<EditSkuDomain> editSkuDomainList  = JsonUtil.buildNormalBinder().getJsonToList(editSkuDomainStr, EditSkuDomain.class);
        if (ListUtil.isEmpty(editSkuDomainList)) {
            logger.error("rs.resourceBase.con.updateBatchSkuEditForBus.editSkuDomainList", editSkuDomainStr);
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE);
        }
        
        UserSession userSession = getUserSession(request);
        if (null == userSession) {
            logger.error("rs.resourceBase.con.updateBatchSkuEditForBus.userSession", "userSession is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE);
        }
        
        String memberCode = null;
        if (StringUtils.isNotBlank(userSession.getUserinfoParentCode())) {
            memberCode = userSession.getUserinfoParentCode();
        } else {
            memberCode = userSession.getUserPcode();
        }
        
        for (EditSkuDomain editSkuDomain : editSkuDomainList) {
            editSkuDomain.setChannelCode(channelCode);
            editSkuDomain.setMemberCode(memberCode);
            editSkuDomain.setTenantCode(getTenantCode(request));
        }

        return updateBatchSkuEdits(request, editSkuDomainList);
    }
    
    // 用户-批量更新用户库存和价格
    @RequestMapping(value = "updateBatchSkuEditForUser.json", name = "用户修改用户库存跟价格（上架")
    @ResponseBody
    public HtmlJsonReBean updateBatchSkuEditForUser(HttpServletRequest request, String editSkuDomainStr, String channelCode) {
        if (StringUtils.isBlank(editSkuDomainStr)) {
            logger.error("rs.resourceBase.con.updateBatchSkuEditForUser.editSkuDomainStr", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE);
        }

        List<EditSkuDomain> editSkuDomainList  = JsonUtil.buildNormalBinder().getJsonToList(editSkuDomainStr, EditSkuDomain.class);
        if (ListUtil.isEmpty(editSkuDomainList)) {
            logger.error("rs.resourceBase.con.updateBatchSkuEditForUser.editSkuDomainList", editSkuDomainStr);
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE);
        }
        
        UserSession userSession = getUserSession(request);
        if (null == userSession) {
            logger.error("rs.resourceBase.con.updateBatchSkuEditForPlat.userSession", "userSession is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE);
        }

        for (EditSkuDomain editSkuDomain : editSkuDomainList) {
            editSkuDomain.setChannelCode(channelCode);
            editSkuDomain.setMemberCode(userSession.getUserPcode());
            editSkuDomain.setTenantCode(getTenantCode(request));
        }
        
        return updateBatchSkuEdits(request, editSkuDomainList);
    }
    
    @RequestMapping(value = "queryAuditGoodsForPlat.json", name = "待审核商品分页列表(平台)")
    @ResponseBody
    public SupQueryResult<RsResourceGoodsReDomain> queryAuditGoodsForPlat(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        param.put("dataState", 1);
        return rsResourceGoodsService.queryResourceGoodsPage(param);
    }

    /**
     * 这里专门为平台提供，不要校验merchantCode
     * @param request
     * @return
     */
    @RequestMapping(value = "queryResourceGoodsPageComForPlat.json", name = "查询平台商品分页列表(公用)")
    @ResponseBody
    public SupQueryResult<RsResourceGoodsReDomain> queryResourceGoodsPageComForPlat(HttpServletRequest request) {
        Map<String, Object> param = getPlatMemberCodeQueryMapParams(request);
        UserSession userSession = getUserSession(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        param.put("memberCode", userSession.getUserPcode());
        param.put("goodsOrigin", "0");
        param.put("validFlag", true);
        return rsResourceGoodsService.queryResourceGoodsPage(param);
    }
    /**
     * 这里专门为平台提供，不要校验merchantCode
     * @param request
     * @return
     */
    @RequestMapping(value = "queryRsSkuPageComForPlat.json", name = "查询平台货品分页列表(公用)")
    @ResponseBody
    public SupQueryResult<RsSkuReDomain> queryRsSkuPageComForPlat(HttpServletRequest request) {
        Map<String, Object> param = getPlatMemberCodeQueryMapParams(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        param.put("goodsOrigin", "0");
        param.put("validFlag", true);
        return rsSkuService.querySkuOnePage(param);
    }
    @RequestMapping(value = "saveResourceGoodsForPlat.json", name = "增加标准商品(平台)")
    @ResponseBody
    public HtmlJsonReBean saveResourceGoodsForPlat(HttpServletRequest request, String paramStr, String goodsRemark) {
        if (StringUtils.isEmpty(paramStr)) {
            logger.error("rs.resourceBase.con.saveResourceGoodsForPlat", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        UserSession userSession = getUserSession(request);
        if (null == userSession) {
            logger.error("rs.resourceBase.con.saveResourceGoodsForPlat", "userSession is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }

        return saveResourceGoodsMain(request, paramStr, goodsRemark, "default", TYPE_PLAT);
    }
    @RequestMapping(value = "updateResourceGoodsForPlat.json", name = "更新标准商品(平台)")
    @ResponseBody
    public HtmlJsonReBean updateResourceGoodsForPlat(HttpServletRequest request, String paramStr, String goodsRemark) {
        return updateResGooMain(request, paramStr, goodsRemark, TYPE_PLAT);
    }

    @RequestMapping(value = "queryResourceGoodsAllPageForPlat.json", name = "查询标准商品和子商品分页列表(平台)")
    @ResponseBody
    public SupQueryResult<RsResourceGoodsReDomain> queryResourceGoodsAllPageForPlat(HttpServletRequest request) {
        return queryResourceGoodsPageForPlat(request, "0,20", Boolean.TRUE);
    }

    private SupQueryResult<RsResourceGoodsReDomain> queryResourceGoodsPageForPlat(HttpServletRequest request, String goodsOrigin,
            Boolean validFlag) {
        Map<String, Object> param = getPlatMemberCodeQueryMapParams(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        param.put("goodsOrigin", goodsOrigin);
        param.put("validFlag", validFlag);
        return rsResourceGoodsService.queryResourceGoodsPage(param);
    }

}
