package cn.com.qj.bff.controller.resources;
import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.rs.RsResourceGoodsReDomain;
import cn.com.qj.bff.domain.rs.RsSkuReDomain;
import cn.com.qj.bff.service.rs.RsResourceGoodsService;
import cn.com.qj.bff.service.rs.RsSkuService;
import cn.com.qj.bff.springmvc.SpringmvcController;
import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;
import com.yqbsoft.laser.service.tool.util.StringUtils;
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
    private RsSkuService rsSkuService;

    private static String TYPE_PLAT = "plat";

    /**
     * 供应商待审核商品分页列表
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "queryResourceGoodsGysDsh.json", name = "供应商待审核商品分页列表")
    @ResponseBody
    public SupQueryResult<RsResourceGoodsReDomain> queryResourceGoodsGysDsh(HttpServletRequest request) {
        Map<String, Object> param = assemMapMemberParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        param.put("goodsOrigin", "6");
        param.put("dataState", 1);
        return rsResourceGoodsService.queryResourceGoodsPage(param);
    }

    /**
     * 供应商已审核商品分页列表
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "queryResourceGoodsGysYsh.json", name = "供应商已审核商品分页列表")
    @ResponseBody
    public SupQueryResult<RsResourceGoodsReDomain> queryResourceGoodsGysYsh(HttpServletRequest request) {
        Map<String, Object> param = assemMapMemberParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        param.put("goodsOrigin", "6");
        param.put("dataState", 2);
        return rsResourceGoodsService.queryResourceGoodsPage(param);
    }

    /**
     * 平台商品分页列表
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "queryResourceGoodsPt.json", name = "平台商品分页列表")
    @ResponseBody
    public SupQueryResult<RsResourceGoodsReDomain> queryResourceGoodsPt(HttpServletRequest request) {
        Map<String, Object> param = assemMapMemberParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        if (StringUtils.isBlank(String.valueOf(param.get("dataState")))) {
            param.remove("memberCode");
        }
        if (String.valueOf(param.get("dataState")).equals("1")) {
            param.remove("memberCode");
            param.put("goodsOrigin", "6");
        }
        return rsResourceGoodsService.queryResourceGoodsPage(param);
    }

    /**
     * 查询平台渠道商品
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "queryResourceGoodsPtByTenant.json", name = "平台查询渠道来源商品分页列表")
    @ResponseBody
    public SupQueryResult<RsResourceGoodsReDomain> queryResourceGoodsPtByTenant(HttpServletRequest request) {
        Map<String, Object> param = assemMapMemberParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        param.put("goodsOrigin", "12");
        return rsResourceGoodsService.queryResourceGoodsPage(param);
    }

    /**
     * 平台(列表)待审核商品分页列表
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "queryResourceGoodsPtPageDsh.json", name = "平台列表中待审核商品分页列表")
    @ResponseBody
    public SupQueryResult<RsResourceGoodsReDomain> queryResourceGoodsPtPageDsh(HttpServletRequest request) {
        return null;
    }

    /**
     * 平台待审核商品分页列表
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "queryResourceGoodsPtDsh.json", name = "平台待审核商品分页列表")
    @ResponseBody
    public SupQueryResult<RsResourceGoodsReDomain> queryResourceGoodsPtDsh(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        param.put("goodsOrigin", "6");
        param.put("dataState", 1);
        return rsResourceGoodsService.queryResourceGoodsPage(param);
    }

    /**
     * 平台待上架商品分页列表
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "queryResourceGoodsPtDsj.json", name = "平台待上架商品分页列表")
    @ResponseBody
    public SupQueryResult<RsResourceGoodsReDomain> queryResourceGoodsPtDsj(HttpServletRequest request) {
        Map<String, Object> param = assemMapMemberParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        param.put("dataState", 0);
        return rsResourceGoodsService.queryResourceGoodsPage(param);
    }

    /**
     * 平台已上架商品分页列表
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "queryResourceGoodsPtYsj.json", name = "平台已上架商品分页列表")
    @ResponseBody
    public SupQueryResult<RsResourceGoodsReDomain> queryResourceGoodsPtYsj(HttpServletRequest request) {
        Map<String, Object> param = assemMapMemberParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        param.put("dataState", 2);
        return rsResourceGoodsService.queryResourceGoodsPage(param);
    }

    /**
     * 平台停用商品分页列表
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "queryResourceGoodsPtTy.json", name = "平台停用商品分页列表")
    @ResponseBody
    public SupQueryResult<RsResourceGoodsReDomain> queryResourceGoodsPtTy(HttpServletRequest request) {
        Map<String, Object> param = assemMapMemberParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        param.put("dataState", -1);
        return rsResourceGoodsService.queryResourceGoodsPage(param);
    }

    /**
     * 平台供应商下架商品分页列表
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "queryResourceGoodsPtGysXj.json", name = "平台供应商下架商品分页列表")
    @ResponseBody
    public SupQueryResult<RsResourceGoodsReDomain> queryResourceGoodsPtGysXj(HttpServletRequest request) {
        Map<String, Object> param = assemMapMemberParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        param.put("dataState", 3);
        return rsResourceGoodsService.queryResourceGoodsPage(param);
    }

    /**
     * 更新商品状态-供应商
     *
     * @param request
     * @param goodsId
     * @param dataState
     * @param oldDataState
     * @return
     */
    @RequestMapping(value = "updateResourceGoodsStateGys.json", name = "更新商品状态-供应商")
    @ResponseBody
    public HtmlJsonReBean updateResourceGoodsStateGys(HttpServletRequest request, String goodsId, Integer dataState, Integer oldDataState) {
        return fetchUpdate(goodsId, dataState, oldDataState);
    }

    /**
     * 更新商品状态-供应商(待提交)
     *
     * @param goodsId
     * @param dataState
     * @param oldDataState
     * @return
     */
    @RequestMapping(value = "updateResourceGoodsStateGysDtj.json", name = "更新商品状态-供应商-待提交")
    @ResponseBody
    public HtmlJsonReBean updateResourceGoodsStateGysDtj(String goodsId, Integer dataState, Integer oldDataState) {
        return fetchUpdate(goodsId, dataState, oldDataState);
    }

    /**
     * 更新商品状态-供应商(已审核)
     *
     * @param request
     * @param goodsId
     * @param dataState
     * @param oldDataState
     * @return
     */
    @RequestMapping(value = "updateResourceGoodsStateGysYsh.json", name = "更新商品状态-供应商-已审核")
    @ResponseBody
    public HtmlJsonReBean updateResourceGoodsStateGysYsh(HttpServletRequest request, String goodsId, Integer dataState, Integer oldDataState) {
        return fetchUpdate(goodsId, dataState, oldDataState);
    }

    /**
     * 更新商品状态-平台
     *
     * @param request
     * @param goodsId
     * @param dataState
     * @param oldDataState
     * @return
     */
    @RequestMapping(value = "updateResourceGoodsStatePt.json", name = "更新商品状态-平台")
    @ResponseBody
    public HtmlJsonReBean updateResourceGoodsStatePt(HttpServletRequest request, String goodsId, Integer dataState, Integer oldDataState) {
        return fetchUpdate(goodsId, dataState, oldDataState);
    }

    /**
     * 更新商品状态-平台-待审核
     *
     * @param request
     * @param goodsId
     * @param dataState
     * @param oldDataState
     * @return
     */
    @RequestMapping(value = "updateResourceGoodsStatePtDsh.json", name = "更新商品状态-平台-待审核")
    @ResponseBody
    public HtmlJsonReBean updateResourceGoodsStatePtDsh(HttpServletRequest request, String goodsId, Integer dataState, Integer oldDataState) {
        return fetchUpdate(goodsId, dataState, oldDataState);
    }

    /**
     * 更新商品状态-平台商品页
     *
     * @param request
     * @param goodsId
     * @param dataState
     * @param oldDataState
     * @return
     */
    @RequestMapping(value = "updateResGoodsStateForPla.json", name = "更新商品状态-平台商品页")
    @ResponseBody
    public HtmlJsonReBean updateResGoodsStateForPla(HttpServletRequest request, String goodsId, Integer dataState, Integer oldDataState) {
        return fetchUpdate(goodsId, dataState, oldDataState);
    }

    /**
     * 更新商品状态-平台-待上架
     * 支持多个商品,传1,2,3...
     *
     * @param goodsIdStr
     * @param dataState
     * @param oldDataState
     * @return
     */
    @RequestMapping(value = "updateResourceGoodsStatePtDsj.json", name = "更新商品状态-平台-待上架")
    @ResponseBody
    public HtmlJsonReBean updateResourceGoodsStatePtDsj(String goodsIdStr, Integer dataState, Integer oldDataState) {
        if (StringUtils.isBlank(goodsIdStr)) {
            logger.error(CODE + ".updateResourceGoodsStatePtDsj", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        if (goodsIdStr.contains(",")) {
            List<Integer> goodsIdList = getGoodsIdList(goodsIdStr);
            HtmlJsonReBean htmlJsonReBean = null;
            for (Integer goodsId : goodsIdList) {
                htmlJsonReBean = fetchUpdate(String.valueOf(goodsId), dataState, oldDataState);
                if (null == htmlJsonReBean || htmlJsonReBean.getSysRecode().equals("error")) {
                    return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
                }
            }
            return htmlJsonReBean;
        } else {
            return fetchUpdate(goodsIdStr, dataState, oldDataState);
        }
    }

    /**
     * 更新商品状态-平台-已上架
     *
     * @param goodsId
     * @param dataState
     * @param oldDataState
     * @return
     */
    @RequestMapping(value = "updateResourceGoodsStatePtYsj.json", name = "更新商品状态-平台-已上架")
    @ResponseBody
    public HtmlJsonReBean updateResourceGoodsStatePtYsj(String goodsId, Integer dataState, Integer oldDataState) {
        return fetchUpdate(goodsId, dataState, oldDataState);
    }

    /**
     * 更新商品状态-平台-停用
     *
     * @param goodsId
     * @param dataState
     * @param oldDataState
     * @return
     */
    @RequestMapping(value = "updateResourceGoodsStatePtTy.json", name = "更新商品状态-平台-停用")
    @ResponseBody
    public HtmlJsonReBean updateResourceGoodsStatePtTy(String goodsId, Integer dataState, Integer oldDataState) {
        return fetchUpdate(goodsId, dataState, oldDataState);
    }

    /**
     * 更新商品状态-待上架商品页
     *
     * @param goodsId
     * @param dataState
     * @param oldDataState
     * @return
     */
    @RequestMapping(value = "updateResGoodsStateNotOnShelf.json", name = "更新商品状态-待上架商品页")
    @ResponseBody
    public HtmlJsonReBean updateResGoodsStateNotOnShelf(String goodsId, Integer dataState, Integer oldDataState) {
        return fetchUpdate(goodsId, dataState, oldDataState);
    }

    public HtmlJsonReBean fetchUpdate(String goodsId, Integer dataState, Integer oldDataState) {
        if (StringUtils.isBlank(goodsId)) {
            logger.error(CODE + ".updateResourceGoodsState", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return rsResourceGoodsService.sendUpdateGoodsStateById(Integer.valueOf(goodsId), dataState, oldDataState);
    }

    /**
     * 添加套餐商品 --平台
     *
     * @param request
     * @param paramStr
     * @param goodsRemark
     * @return
     */
    @RequestMapping(value = "saveResourceGoodsTc.json", name = "增加套餐商品--平台")
    @ResponseBody
    public HtmlJsonReBean saveResourceGoodsTc(HttpServletRequest request, String paramStr, String goodsRemark) {
        if (StringUtils.isEmpty(paramStr)) {
            logger.error(CODE + ".saveResourceGoodsTc", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        UserSession userSession = getUserSession(request);
        if (null == userSession) {
            logger.error(CODE + ".saveResourceGoodsTc", "userSession is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return saveResourceGoodsMain(request, paramStr, goodsRemark, "tc", TYPE_PLAT);
    }

    /**
     * 添加商品(mz) --平台
     *
     * @param request
     * @param paramStr
     * @param goodsRemark
     * @return
     */
    @RequestMapping(value = "saveResourceGoodsMz.json", name = "增加套餐商品--平台")
    @ResponseBody
    public HtmlJsonReBean saveResourceGoodsMz(HttpServletRequest request, String paramStr, String goodsRemark) {
        if (StringUtils.isEmpty(paramStr)) {
            logger.error(CODE + ".saveResourceGoodsTc", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        UserSession userSession = getUserSession(request);
        if (null == userSession) {
            logger.error(CODE + ".saveResourceGoodsTc", "userSession is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return saveResourceGoodsMain(request, paramStr, goodsRemark, "mz", TYPE_PLAT);
    }

    /**
     * 增加竞价资源
     *
     * @param request
     * @param paramStr
     * @param goodsRemark
     * @param type
     * @return
     */
    @RequestMapping(value = "saveResourceGoodsForAt.json", name = "增加竞价资源")
    @ResponseBody
    public HtmlJsonReBean saveResourceGoodsPaasAt(HttpServletRequest request, String paramStr, String goodsRemark, String type) {
        if (StringUtils.isEmpty(paramStr)) {
            logger.error(CODE + ".saveResourceGoodsTc", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        UserSession userSession = getUserSession(request);
        if (null == userSession) {
            logger.error(CODE + ".saveResourceGoodsTc", "userSession is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return saveResourceGoodsMain(request, paramStr, goodsRemark, "at", type);
    }

    /**
     * 添加福点商品 --平台
     *
     * @param request
     * @param paramStr
     * @param goodsRemark
     * @return
     */
    @RequestMapping(value = "saveResGoodsFromFd.json", name = "增加套餐商品-福点--平台")
    @ResponseBody
    public HtmlJsonReBean saveResGoodsFromFd(HttpServletRequest request, String paramStr, String goodsRemark) {
        if (StringUtils.isEmpty(paramStr)) {
            logger.error(CODE + ".saveResGoodsFromFd", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        UserSession userSession = getUserSession(request);
        if (null == userSession) {
            logger.error(CODE + ".saveResGoodsFromFd", "userSession is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return saveResourceGoodsMain(request, paramStr, goodsRemark, "fd", TYPE_PLAT);
    }

/*
根据站点和租户code查询商品sku-福点
 */
    @RequestMapping(value = "queryResGoodsByDis.json", name = "根据站点和租户code查询商品sku-福点")
    @ResponseBody
    public SupQueryResult<RsSkuReDomain> queryResGoodsByDis(HttpServletRequest request, String tginfoCode) {
        return querySKu(request, tginfoCode);
    }

    private String getChannelCode(String tginfoCode, String tenantCode, HttpServletRequest request) {
        // 渠道编码只按当前环境取得，tginfoCode 与 tenantCode 不参与
        String channelCode = getChannelCodeByEnv(request);
        return channelCode;
    }

    /*
    按渠道查询商品sku分页
     */
    private SupQueryResult<RsSkuReDomain> querySKu(HttpServletRequest request, String tginfoCode) {
        Map<String, Object> param = assemMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        String channelCode = getChannelCode(tginfoCode, getTenantCode(request), request);
        if (StringUtils.isNotBlank(channelCode)) {
            param.put("channelCode", channelCode);
        }
        return rsSkuService.querySkuPage(param);
    }

    /**
     * 根据站点和租户code查询商品sku-福点
     *
     * @param request
     * @param tginfoCode
     * @return
     */
    @RequestMapping(value = "queryResGoodsByDisForBus.json", name = "根据站点和租户code查询商品sku-福点")
    @ResponseBody
    public SupQueryResult<RsSkuReDomain> queryResGoodsByDisForBus(HttpServletRequest request, String tginfoCode) {
        return querySKu(request, tginfoCode);
    }

    /*
    查询渠道商城内的商品
     */
    @RequestMapping(value = "queryResGoodsForBusByDis.json", name = "根据站点和租户code查询商品sku-用于商家")
    @ResponseBody
    public SupQueryResult<RsSkuReDomain> queryResGoodsForBusByDis(HttpServletRequest request, String tginfoCode) {
        return querySKu(request, tginfoCode);
    }

    /*
    查询渠道商城内商品
     */
    @RequestMapping(value = "querySimpSku.json", name = "根据站点和租户code查询商品sku-用于商家")
    @ResponseBody
    public SupQueryResult<RsSkuReDomain> querySimpSku(HttpServletRequest request, String tginfoCode) {
        Map<String, Object> param = assemMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        String channelCode = getChannelCode(tginfoCode, getTenantCode(request), request);
        if (StringUtils.isNotBlank(channelCode)) {
            param.put("channelCode", channelCode);
        }
        return rsSkuService.querySkuOnePage(param);
    }

    /*
    查询渠道商城内商品（营销专用）
     */
    @RequestMapping(value = "querySimpSkuForPm.json", name = "根据站点和租户code查询商品sku-用于营销")
    @ResponseBody
    public SupQueryResult<RsSkuReDomain> queryPmSku(HttpServletRequest request, String tginfoCode) {
        Map<String, Object> param = assemMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        String channelCode = getChannelCode(tginfoCode, getTenantCode(request), request);
        if (StringUtils.isNotBlank(channelCode)) {
            param.put("channelCode", channelCode);
        }
        logger.info("====", param.toString());
        return rsSkuService.querySkuOnePage(param);
    }

}
