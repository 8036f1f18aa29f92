package cn.com.qj.bff.controller.resources;

import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.rs.RsResourceGoodsReDomain;
import cn.com.qj.bff.domain.rs.RsSkuReDomain;
import cn.com.qj.bff.domain.wl.WlFreightExpReDomain;
import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;
import com.yqbsoft.laser.service.tool.util.StringUtils;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping(value = "/web/rs/resourceBase", name = "商品基础服务")
public class ResourceBaseCon extends ResourceComCon {

    /**
     * 查询标准商品分页信息
     */
    @RequestMapping(value = "queryResourceGoodsPageForBus.json", name = "查询标准商品分页列表(运营)")
    @ResponseBody
    public SupQueryResult<RsResourceGoodsReDomain> queryResourceGoodsPageForBus(HttpServletRequest request) {
        Map<String, Object> param = getBusMemberCodeQueryMapParams(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        param.put("goodsOrigin", "0");
        param.put("validFlag", true);
        return rsResourceGoodsService.queryResourceGoodsPage(param);
    }

    /**
     * 查询标准商品分页信息
     */
    @RequestMapping(value = "queryResourceGoodsPageForBusMdk.json", name = "查询标准商品分页列表(运营)-T")
    @ResponseBody
    public SupQueryResult<RsResourceGoodsReDomain> queryResourceGoodsPageForBusMdk(HttpServletRequest request) {
        Map<String, Object> param = getBusMemberCodeQueryMapParams(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        param.put("goodsOrigin", "0");
        param.put("validFlag", true);
        return rsResourceGoodsService.queryResourceGoodsPage(param);
    }

    @RequestMapping(value = "saveResourceGoodsForBusMdk.json", name = "增加标准商品(运营)-T")
    @ResponseBody
    public HtmlJsonReBean saveResourceGoodsForBusMdk(HttpServletRequest request, String paramStr, String goodsRemark) {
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
     * 查询标准货品分页信息
     */
    @RequestMapping(value = "queryRsSkuPageForBus.json", name = "查询标准货品分页列表(运营)")
    @ResponseBody
    public SupQueryResult<RsSkuReDomain> queryRsSkuPageForBus(HttpServletRequest request) {
        Map<String, Object> param = getBusMemberCodeQueryMapParams(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        param.put("goodsOrigin", "0");
        param.put("validFlag", true);
        return rsSkuService.querySkuOnePage(param);
    }

    /**
     * 增加商品主体信息_母子商品
     */
    @RequestMapping(value = "saveResourceGoodsMccForBus.json", name = "增加母子商品(运营)")
    @ResponseBody
    public HtmlJsonReBean saveResourceGoodsMccForBus(HttpServletRequest request, String paramStr, String goodsRemark) {
        if (StringUtils.isEmpty(paramStr)) {
            logger.error("rs.resourceBase.con.saveResourceGoodsMccForBus", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        UserSession userSession = getUserSession(request);
        if (null == userSession) {
            logger.error("rs.resourceBase.con.saveResourceGoodsMccForBus", "userSession is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return saveResourceGoodsMain(request, paramStr, goodsRemark, "mcc", TYPE_BUS);
    }

    /**
     * 更新商品主体信息_母子商品
     * 标准更新
     */
    @RequestMapping(value = "updateResourceGoodsMccForBus.json", name = "更新母子商品(运营)")
    @ResponseBody
    public HtmlJsonReBean updateResourceGoodsMccForBus(HttpServletRequest request, String paramStr, String goodsRemark) {
        return updateResGooMain(request, paramStr, goodsRemark, TYPE_BUS);
    }

    /**
     * 查询母子商品分页信息
     */
    @RequestMapping(value = "queryResourceGoodsMccPageForBus.json", name = "查询母子商品分页列表(运营)")
    @ResponseBody
    public SupQueryResult<RsResourceGoodsReDomain> queryResourceGoodsMccPageForBus(HttpServletRequest request) {
        Map<String, Object> param = getBusMemberCodeQueryMapParams(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        param.put("goodsPro", "3");
        param.put("goodsOrigin", "20");
        param.put("validFlag", true);
        return rsResourceGoodsService.queryResourceGoodsPage(param);
    }

    /**
     * 查询母子货品分页信息
     */
    @RequestMapping(value = "queryRsSkuMccPageForBus.json", name = "查询母子货品分页列表(运营)")
    @ResponseBody
    public SupQueryResult<RsSkuReDomain> queryRsSkuMccPageForBus(HttpServletRequest request) {
        Map<String, Object> param = getBusMemberCodeQueryMapParams(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        param.put("goodsPro", "3");
        param.put("goodsOrigin", "20");
        param.put("validFlag", true);
        return rsSkuService.querySkuOnePage(param);
    }

    /**
     * 增加商品主体信息_套餐
     */
    @RequestMapping(value = "saveResourceGoodsSmForBus.json", name = "增加套餐商品(运营)")
    @ResponseBody
    public HtmlJsonReBean saveResourceGoodsSmForBus(HttpServletRequest request, String paramStr, String goodsRemark) {
        if (StringUtils.isEmpty(paramStr)) {
            logger.error("rs.resourceBase.con.saveResourceGoodsSmForBus", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        UserSession userSession = getUserSession(request);
        if (null == userSession) {
            logger.error("rs.resourceBase.con.saveResourceGoodsSmForBus", "userSession is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return saveResourceGoodsMain(request, paramStr, goodsRemark, "sm", TYPE_BUS);
    }

    /**
     * 更新商品主体信息_套餐
     * 标准更新
     */
    @RequestMapping(value = "updateResourceGoodsSmForBus.json", name = "更新套餐商品(运营)")
    @ResponseBody
    public HtmlJsonReBean updateResourceGoodsSmForBus(HttpServletRequest request, String paramStr, String goodsRemark) {
        return updateResGooMain(request, paramStr, goodsRemark, TYPE_BUS);
    }

    /**
     * 查询套餐商品分页信息
     */
    @RequestMapping(value = "queryResourceGoodsSmPageForBus.json", name = "查询套餐商品分页列表(运营)")
    @ResponseBody
    public SupQueryResult<RsResourceGoodsReDomain> queryResourceGoodsSmPageForBus(HttpServletRequest request) {
        Map<String, Object> param = getBusMemberCodeQueryMapParams(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        param.put("goodsOrigin", "8");
        param.put("validFlag", true);
        return rsResourceGoodsService.queryResourceGoodsPage(param);
    }

    /**
     * 查询套餐货品分页信息
     */
    @RequestMapping(value = "queryRsSkuSmPageForBus.json", name = "查询套餐货品分页列表(运营)")
    @ResponseBody
    public SupQueryResult<RsSkuReDomain> queryRsSkuSmPageForBus(HttpServletRequest request) {
        Map<String, Object> param = getBusMemberCodeQueryMapParams(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        param.put("goodsOrigin", "8");
        param.put("validFlag", true);
        return rsSkuService.querySkuOnePage(param);
    }

    /**
     * 增加商品主体信息
     * 积分商品
     */
    @RequestMapping(value = "saveResourceGoodsIntForBus.json", name = "增加积分商品(运营)")
    @ResponseBody
    public HtmlJsonReBean saveResourceGoodsIntForBus(HttpServletRequest request, String paramStr, String goodsRemark) {
        if (StringUtils.isEmpty(paramStr)) {
            logger.error("rs.resourceBase.con.saveResourceGoodsIntForBus", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        UserSession userSession = getUserSession(request);
        if (null == userSession) {
            logger.error("rs.resourceBase.con.saveResourceGoodsIntForBus", "userSession is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return saveResourceGoodsMain(request, paramStr, goodsRemark, "int", TYPE_BUS);
    }

    /**
     * 更新商品主体信息_积分商品
     * 标准更新
     */
    @RequestMapping(value = "updateResourceGoodsIntForBus.json", name = "更新积分商品(运营)")
    @ResponseBody
    public HtmlJsonReBean updateResourceGoodsIntForBus(HttpServletRequest request, String paramStr, String goodsRemark) {
        return updateResGooMain(request, paramStr, goodsRemark, TYPE_BUS);
    }

    /**
     * 查询积分商品分页信息
     */
    @RequestMapping(value = "queryResourceGoodsIntPageForBus.json", name = "查询积分商品分页列表(运营)")
    @ResponseBody
    public SupQueryResult<RsResourceGoodsReDomain> queryResourceGoodsIntPageForBus(HttpServletRequest request) {
        Map<String, Object> param = getBusMemberCodeQueryMapParams(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        param.put("goodsType", "06");
        param.put("validFlag", true);
        return rsResourceGoodsService.queryResourceGoodsPage(param);
    }

    /**
     * 查询积分货品分页信息
     */
    @RequestMapping(value = "queryRsSkuIntPageForBus.json", name = "查询积分货品分页列表(运营)")
    @ResponseBody
    public SupQueryResult<RsSkuReDomain> queryRsSkuIntPageForBus(HttpServletRequest request) {
        Map<String, Object> param = getBusMemberCodeQueryMapParams(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        param.put("goodsType", "06");
        param.put("validFlag", true);
        return rsSkuService.querySkuOnePage(param);
    }

    /**
     * 增加商品主体信息_虚拟商品
     */
    @RequestMapping(value = "saveResourceGoodsFicForBus.json", name = "增加虚拟商品(运营)")
    @ResponseBody
    public HtmlJsonReBean saveResourceGoodsFicForBus(HttpServletRequest request, String paramStr, String goodsRemark) {
        if (StringUtils.isEmpty(paramStr)) {
            logger.error("rs.resourceBase.con.saveResourceGoodsFicForBus", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        UserSession userSession = getUserSession(request);
        if (null == userSession) {
            logger.error("rs.resourceBase.con.saveResourceGoodsFicForBus", "userSession is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return saveResourceGoodsMain(request, paramStr, goodsRemark, "fic", TYPE_BUS);
    }

    /**
     * 更新商品主体信息_虚拟商品
     * 标准更新
     */
    @RequestMapping(value = "updateResourceGoodsFicForBus.json", name = "更新虚拟商品(运营)")
    @ResponseBody
    public HtmlJsonReBean updateResourceGoodsFicForBus(HttpServletRequest request, String paramStr, String goodsRemark) {
        return updateResGooMain(request, paramStr, goodsRemark, TYPE_BUS);
    }

    /**
     * 查询虚拟商品分页信息
     */
    @RequestMapping(value = "queryResourceGoodsFicPageForBus.json", name = "查询虚拟商品分页列表(运营)")
    @ResponseBody
    public SupQueryResult<RsResourceGoodsReDomain> queryResourceGoodsFicPageForBus(HttpServletRequest request) {
        Map<String, Object> param = getBusMemberCodeQueryMapParams(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        param.put("goodsType", "07");
        param.put("validFlag", true);
        return rsResourceGoodsService.queryResourceGoodsPage(param);
    }

    /**
     * 查询虚拟货品分页信息
     */
    @RequestMapping(value = "queryRsSkuFicPageForBus.json", name = "查询虚拟货品分页列表(运营)")
    @ResponseBody
    public SupQueryResult<RsSkuReDomain> queryRsSkuFicPageForBus(HttpServletRequest request) {
        Map<String, Object> param = getBusMemberCodeQueryMapParams(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        param.put("goodsType", "07");
        param.put("validFlag", true);
        return rsSkuService.querySkuOnePage(param);
    }

    /**
     * 增加商品主体信息_订单商品
     */
    @RequestMapping(value = "saveResourceGoodsForAt.json", name = "增加订单商品(运营)")
    @ResponseBody
    public HtmlJsonReBean saveResourceGoodsForAt(HttpServletRequest request, String paramStr, String goodsRemark, String type) {
        if (StringUtils.isEmpty(paramStr)) {
            logger.error("rs.resourceBase.con.saveResourceGoodsForBus", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        UserSession userSession = getUserSession(request);
        if (null == userSession) {
            logger.error("rs.resourceBase.con.saveResourceGoodsForBus", "userSession is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return saveResourceGoodsMain(request, paramStr, goodsRemark, "at", type);
    }

    /**
     * 更新商品主体信息_订单商品
     * 标准更新
     */
    @RequestMapping(value = "updateResourceGoodsForAt.json", name = "更新订单商品(运营)")
    @ResponseBody
    public HtmlJsonReBean updateResourceGoodsForAt(HttpServletRequest request, String paramStr, String goodsRemark) {
        return updateResGooMain(request, paramStr, goodsRemark, TYPE_BUS);
    }

    /**
     * 查询订单商品分页信息
     */
    @RequestMapping(value = "queryResourceGoodsPageForAt.json", name = "查询订单商品分页列表(运营)")
    @ResponseBody
    public SupQueryResult<RsResourceGoodsReDomain> queryResourceGoodsPageForAt(HttpServletRequest request) {
        Map<String, Object> param = getBusMemberCodeQueryMapParams(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        param.put("goodsOrigin", "19");
        param.put("validFlag", true);
        return rsResourceGoodsService.queryResourceGoodsPage(param);
    }

    /**
     * 查询订单货品分页信息
     */
    @RequestMapping(value = "queryRsSkuPageForAt.json", name = "查询订单货品分页列表(运营)")
    @ResponseBody
    public SupQueryResult<RsSkuReDomain> queryRsSkuPageForAt(HttpServletRequest request) {
        Map<String, Object> param = getBusMemberCodeQueryMapParams(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        param.put("goodsOrigin", "19");
        param.put("validFlag", true);
        return rsSkuService.querySkuOnePage(param);
    }

    /**
     * 撤销提交审核 公用
     * 标准审核
     */
    @ResponseBody
    @RequestMapping(value = "updateCanlAuditResourceForBus.json", name = "撤销提交审核(运营)")
    public HtmlJsonReBean updateCanlAuditResourceForBus(String goodsIdStr){
        return updateCanlAuditResourceMain(goodsIdStr);
    }

    /**
     * 提交审核 公用
     * 标准审核
     */
    @ResponseBody
    @RequestMapping(value = "updateAuditResourceForBus.json", name = "提交审核(运营)")
    public HtmlJsonReBean updateAuditResourceForBus(String goodsIdStr){
        return updateAuditResourceMain(goodsIdStr);
    }

    /**
     * 查询物流费用模板服务分页列表
     */
    @ResponseBody
    @RequestMapping(value = "queryFreightExpPageForUser.json", name = "查询物流费用模板服务分页列表(用户)")
    public SupQueryResult<WlFreightExpReDomain> queryFreightExpPageForUser(HttpServletRequest request, String memberCode){
        return queryFreightExpMain(request,TYPE_USER,memberCode);
    }

    /**
     * 校验商品编号是否存在 公用
     */
    @ResponseBody
    @RequestMapping(value = "checkGoodsNoForUser.json", name = "校验商品编号是否存在(用户)")
    public HtmlJsonReBean checkGoodsNoForUser(HttpServletRequest request, String goodsNo, String memberCode, String goodsCode, String channelCode){
        return checkGoodsNoMain(request,TYPE_USER,goodsNo,memberCode,goodsCode,channelCode);
    }

    /**
     * 校验货品编号是否存在 公用
     */
    @ResponseBody
    @RequestMapping(value = "checkSkuNoForUser.json", name = "校验货品编号是否存在(用户)")
    public HtmlJsonReBean checkSkuNoForUser(HttpServletRequest request, String skuNo, String memberCode, String skuCode, String channelCode){
        return checkSkuNoMain(request,TYPE_USER,skuNo,memberCode,skuCode,channelCode);
    }

    /**
     * 商品上架审核通过
     */
    @ResponseBody
    @RequestMapping(value = "updateAuditResourcePassForUser.json", name = "商品上架审核通过(用户)")
    public HtmlJsonReBean updateAuditResourcePassForUser(String goodsIdStr){
        return updateAuditResourcePassMain(goodsIdStr);
    }

    /**
     * 撤销提交审核 公用
     * 标准审核
     */
    @ResponseBody
    @RequestMapping(value = "updateCanlAuditResourceForUser.json", name = "撤销提交审核(用户)")
    public HtmlJsonReBean updateCanlAuditResourceForUser(String goodsIdStr){
        return updateCanlAuditResourceMain(goodsIdStr);
    }

    /**
     * 提交审核 公用
     * 标准审核
     */
    @ResponseBody
    @RequestMapping(value = "updateAuditResourceForUser.json", name = "提交审核(用户)")
    public HtmlJsonReBean updateAuditResourceForUser(String goodsIdStr){
        return updateAuditResourceMain(goodsIdStr);
    }

    /**
     * 商品上架审核不通过
     */
    @ResponseBody
    @RequestMapping(value = "updateAuditResourceNoPassForUser.json", name = "商品上架审核不通过(用户)")
    public HtmlJsonReBean updateAuditResourceNoPassForUser(String goodsIdStr){
        return updateAuditResourceNoPassMain(goodsIdStr);
    }
}
