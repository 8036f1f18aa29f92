package cn.com.qj.bff.controller.resources;
import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.rs.RsGoodsRtagReDomain;
import cn.com.qj.bff.domain.rs.RsResourceGoodsReDomain;
import cn.com.qj.bff.domain.rs.RsResourceGoodsRtagReDomain;
import cn.com.qj.bff.service.rs.RsResourceGoodsService;
import cn.com.qj.bff.springmvc.SpringmvcController;
import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;
import com.yqbsoft.laser.service.tool.util.JsonUtil;
import com.yqbsoft.laser.service.tool.util.ListUtil;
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

    private static String TYPE_PLAT = "plat";

    /**
     * 增加套餐商品 虚拟 平台
     *
     * @param request
     * @param paramStr
     * @param goodsRemark
     * @return
     */
    @RequestMapping(value = "saveResGoodsFromXn.json", name = "增加套餐商品-虚拟--平台")
    @ResponseBody
    public HtmlJsonReBean saveResGoodsFromXn(HttpServletRequest request, String paramStr, String goodsRemark) {
        if (StringUtils.isEmpty(paramStr)) {
            logger.error(CODE + ".saveResGoodsFromXn", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        UserSession userSession = getUserSession(request);
        if (null == userSession) {
            logger.error(CODE + ".saveResGoodsFromXn", "userSession is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return saveResourceGoodsMain(request, paramStr, goodsRemark, "xn", TYPE_PLAT);
    }

    /**
     * 查询商品分页
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "queryResGoodsFromPtFd.json", name = "查询商品分页列表-平台福点")
    @ResponseBody
    public SupQueryResult<RsResourceGoodsReDomain> queryResGoodsFromPtFd(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        return rsResourceGoodsService.queryResourceGoodsPage(param);
    }

    /**
     * 商品下架 福点
     *
     * @param goodsIdStr
     * @return
     */
    @RequestMapping(value = "updateResListFromPtFd.json", name = "商品下架-平台福点")
    @ResponseBody
    public HtmlJsonReBean updateResListFromPtFd(String goodsIdStr) {
        if (StringUtils.isBlank(goodsIdStr)) {
            logger.error(CODE + ".updateResListFromPtFd", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return rsResourceGoodsService.sendUpdateSoldOutGoods(this.getGoodsIdList(goodsIdStr));
    }

    @RequestMapping(value = "updateCannelSkuList.json", name = "sku-撤牌")
    @ResponseBody
    public HtmlJsonReBean updateCannelSkuList(String skuIds) {
        if (StringUtils.isBlank(skuIds)) {
            logger.error(CODE + ".updateCannelSkuList", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return rsResourceGoodsService.sendUpdateSoldOutSku(Integer.valueOf(skuIds));
    }

    @RequestMapping(value = "updateCannelSkudoList.json", name = "sku-撤牌接口2")
    @ResponseBody
    public HtmlJsonReBean updateCannelSkudoList(String skuIds) {
        if (StringUtils.isBlank(skuIds)) {
            logger.error(CODE + ".updateCannelSkuList", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return rsResourceGoodsService.sendUpdateSoldOutSku(Integer.valueOf(skuIds));
    }

    @RequestMapping(value = "updateCannelSkudoListOl.json", name = "sku-撤牌接口2")
    @ResponseBody
    public HtmlJsonReBean updateCannelSkudoListOl(String skuIds) {
        if (StringUtils.isBlank(skuIds)) {
            logger.error(CODE + ".updateCannelSkuList", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return rsResourceGoodsService.sendUpdateSoldOutSku(Integer.valueOf(skuIds));
    }

    @RequestMapping(value = "updateCanSkuLisFromTc.json", name = "sku-撤牌-套餐")
    @ResponseBody
    public HtmlJsonReBean updateCanSkuLisFromTc(String skuIds) {
        if (StringUtils.isBlank(skuIds)) {
            logger.error(CODE + ".updateCanSkuLisFromTc", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return rsResourceGoodsService.sendUpdateSoldOutSku(Integer.valueOf(skuIds));
    }

    @RequestMapping(value = "updateCanSkuLisFromXn.json", name = "sku-撤牌-虚拟")
    @ResponseBody
    public HtmlJsonReBean updateCanSkuLisFromXn(String skuIds) {
        if (StringUtils.isBlank(skuIds)) {
            logger.error(CODE + ".updateCanSkuLisFromXn", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return rsResourceGoodsService.sendUpdateSoldOutSku(Integer.valueOf(skuIds));
    }

    @RequestMapping(value = "updateCanSkuLisFromFd.json", name = "sku-撤牌-福点")
    @ResponseBody
    public HtmlJsonReBean updateCanSkuLisFromFd(String skuIds) {
        if (StringUtils.isBlank(skuIds)) {
            logger.error(CODE + ".updateCanSkuLisFromFd", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return rsResourceGoodsService.sendUpdateSoldOutSku(Integer.valueOf(skuIds));
    }

    @RequestMapping(value = "updateAuditSkuPass.json", name = "sku-挂牌审核通过")
    @ResponseBody
    public HtmlJsonReBean updateAuditSkuPass(String skuIds) {
        if (StringUtils.isBlank(skuIds)) {
            logger.error(CODE + ".updateAuditSkuPass", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return rsResourceGoodsService.sendUpdateShelveSku(Integer.valueOf(skuIds));
    }

    @RequestMapping(value = "updateAuditSkuDataState.json", name = "sku-挂牌审核通过")
    @ResponseBody
    public HtmlJsonReBean updateAuditSkuDataState(String skuIds) {
        if (StringUtils.isBlank(skuIds)) {
            logger.error(CODE + ".updateAuditSkuPass", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return rsResourceGoodsService.sendUpdateShelveSku(Integer.valueOf(skuIds));
    }

    @RequestMapping(value = "updateAuditSkuDataStateOl.json", name = "sku-挂牌审核通过")
    @ResponseBody
    public HtmlJsonReBean updateAuditSkuDataStateOl(String skuIds) {
        if (StringUtils.isBlank(skuIds)) {
            logger.error(CODE + ".updateAuditSkuPass", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return rsResourceGoodsService.sendUpdateShelveSku(Integer.valueOf(skuIds));
    }

    /***
     * skuId 多个 ，隔开 套餐
     * @param skuIds
     * @return
     */
    @RequestMapping(value = "updateAudSkuPassFromTc.json", name = "sku-挂牌审核通过-套餐")
    @ResponseBody
    public HtmlJsonReBean updateAudSkuPassFromTc(String skuIds) {
        if (StringUtils.isBlank(skuIds)) {
            logger.error(CODE + ".updateAudSkuPassFromTc", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return rsResourceGoodsService.sendUpdateAuditResourceNoPass(this.getGoodsIdList(skuIds));
    }

    /***
     * skuId 多个 ，隔开  虚拟
     * @param skuIds
     * @return
     */
    @RequestMapping(value = "updateAudSkuPassFromXn.json", name = "sku-挂牌审核通过-虚拟")
    @ResponseBody
    public HtmlJsonReBean updateAudSkuPassFromXn(String skuIds) {
        if (StringUtils.isBlank(skuIds)) {
            logger.error(CODE + ".updateAudSkuPassFromXn", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return rsResourceGoodsService.sendUpdateAuditResourceNoPass(this.getGoodsIdList(skuIds));
    }

    /***
     * skuId 多个 ，隔开 福点
     * @param skuIds
     * @return
     */
    @RequestMapping(value = "updateAudSkuPassFromFd.json", name = "sku-挂牌审核通过-福点")
    @ResponseBody
    public HtmlJsonReBean updateAudSkuPassFromFd(String skuIds) {
        if (StringUtils.isBlank(skuIds)) {
            logger.error(CODE + ".updateAudSkuPassFromFd", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return rsResourceGoodsService.sendUpdateAuditResourceNoPass(this.getGoodsIdList(skuIds));
    }

    @RequestMapping(value = "queryRtagGoodsPageJdBook.json", name = "商品分页列表-JD图书")
    @ResponseBody
    public SupQueryResult<RsResourceGoodsRtagReDomain> queryRtagGoodsPageJdBook(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        param.put("goodsOrigin", "16");
        return makeResourceGoodsRtag(param);
    }

    @RequestMapping(value = "queryRtagGoodsPageJd.json", name = "商品分页列表-JD特卖")
    @ResponseBody
    public SupQueryResult<RsResourceGoodsRtagReDomain> queryRtagGoodsPageJd(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        param.put("goodsOrigin", "15");
        return makeResourceGoodsRtag(param);
    }

    /**
     * 标签商品查询接口
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "queryRtagGoodsPagePlat.json", name = "平台商品分页列表-带标签")
    @ResponseBody
    public SupQueryResult<RsResourceGoodsRtagReDomain> queryRtagGoodsPagePlat(HttpServletRequest request) {
        Map<String, Object> param = assemMapMemberParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        param.put("goodsOrigin", "12");
        if (StringUtils.isBlank(String.valueOf(param.get("dataState")))) {
            param.remove("memberCode");
        }
        if (String.valueOf(param.get("dataState")).equals("1")) {
            param.remove("memberCode");
            param.put("goodsOrigin", "6");
        }
        return makeResourceGoodsRtag(param);

    }


    /**
     * 商品查询接口
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "queryRtagGoodsPage.json", name = "标签商品分页列表")
    @ResponseBody
    public SupQueryResult<RsResourceGoodsRtagReDomain> queryRtagGoodsPage(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        param.put("dataOpbillstate", 1);
        param.put("dataState", 2);

        setMapRequest(param, request);

        return makeResourceGoodsRtag(param);
    }

    /**
     * 商品查询接口
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "queryRtagGoods.json", name = "标签商品分页列表")
    @ResponseBody
    public SupQueryResult<RsResourceGoodsRtagReDomain> queryRtagGoods(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        param.put("dataOpbillstate", 1);
        param.put("dataState", 2);
        return makeResourceGoodsRtag(param);
    }

    private SupQueryResult<RsResourceGoodsRtagReDomain> makeResourceGoodsRtag(Map<String, Object> param) {
        SupQueryResult<RsResourceGoodsRtagReDomain> supQueryResult = rsResourceGoodsService.queryResourcesGoodsRtagPage(param);
        if (null != supQueryResult) {
            if (ListUtil.isNotEmpty(supQueryResult.getList())) {
                for (RsResourceGoodsRtagReDomain rsResourceGoodsRtagReDomain : supQueryResult.getList()) {
                    String str = rsResourceGoodsRtagReDomain.getRtag();
                    if (StringUtils.isBlank(str)) {
                        continue;
                    }
                    // the stored tags are comma-joined JSON objects; wrap them into an array
                    str = "[" + str + "]";
                    List<RsGoodsRtagReDomain> rsGoodsRtagReDomainList = JsonUtil.buildNonDefaultBinder().getJsonToList(str, RsGoodsRtagReDomain.class);
                    if (ListUtil.isEmpty(rsGoodsRtagReDomainList)) {
                        logger.error(CODE + ".queryRtagGoodsPage", "标签对象转换失败！");
                        continue;
                    }
                    rsResourceGoodsRtagReDomain.setRsGoodsRtagReDomains(rsGoodsRtagReDomainList);
                }
            }

        }
        return supQueryResult;
    }

}
