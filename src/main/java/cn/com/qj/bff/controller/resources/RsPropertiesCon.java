/*
 * Spring MVC endpoints under /web/rs/prop for product properties, backed by RsPropertiesService,
 * with RsResourceGoodsService consulted only when deleting. Both save endpoints run fetchSave,
 * which stamps tenant, channel code and, when the channel is found, channel name before saving.
 * Deletion loads the property first and refuses while options reference its propertiesCode or
 * resource goods reference its pntreeCode within the tenant. Every list endpoint funnels its
 * request map through queryProMain, which adds order and fuzzy flags. Only queryPropertiesPage
 * also calls setMapRequest; the other list routes differ only by path and name.
 */
package cn.com.qj.bff.controller.resources;

import cn.com.qj.bff.common.bean.DisChannel;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.rs.RsPropertiesDomain;
import cn.com.qj.bff.domain.rs.RsPropertiesOptionReDomain;
import cn.com.qj.bff.domain.rs.RsPropertiesReDomain;
import cn.com.qj.bff.domain.rs.RsResourceGoodsReDomain;
import cn.com.qj.bff.service.rs.RsPropertiesService;
import cn.com.qj.bff.service.rs.RsResourceGoodsService;
import cn.com.qj.bff.springmvc.SpringmvcController;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;
import com.yqbsoft.laser.service.tool.util.JsonUtil;
import com.yqbsoft.laser.service.tool.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping(value = "/web/rs/prop", name = "商品属性")
public class RsPropertiesCon extends SpringmvcController {

    /**
     * Context name handed to the SpringmvcController base class.
     */
    @SuppressWarnings("unchecked")
    @Override
    protected String getContext() {
        return "prop";
    }

    /**
     * Prefix for log tags; fetchSave logs under .saveProp for both save routes.
     */
    private static String CODE = "rs.prop.con";

    @Autowired
    private RsPropertiesService rsPropertiesService;
    /**
     * Only deleteProperties uses it, to find goods under the property's pntreeCode.
     */
    @Autowired
    private RsResourceGoodsService rsResourceGoodsService;

    /**
     * 增加商品属性
     *
     * @param request
     * @param rsPropertiesDomain
     * @return
     */
    @RequestMapping(value = "saveProp.json", name = "增加商品属性")
    @ResponseBody
    public HtmlJsonReBean saveProp(HttpServletRequest request, RsPropertiesDomain rsPropertiesDomain) {
        // Identical to savePropParam; both routes store through fetchSave, with no distinction
        // between a property and a parameter here.
        return fetchSave(request, rsPropertiesDomain);
    }

    /**
     * 增加商品参数
     *
     * @param request
     * @param rsPropertiesDomain
     * @return
     */
    @RequestMapping(value = "savePropParam.json", name = "增加商品参数")
    @ResponseBody
    public HtmlJsonReBean savePropParam(HttpServletRequest request, RsPropertiesDomain rsPropertiesDomain) {
        return fetchSave(request, rsPropertiesDomain);
    }

    /**
     * Shared save path for saveProp and savePropParam. A null domain returns an error bean with
     * message "null".
     */
    public HtmlJsonReBean fetchSave(HttpServletRequest request, RsPropertiesDomain rsPropertiesDomain) {
        if (null == rsPropertiesDomain) {
            logger.error(CODE + ".saveProp", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // Tenant and channel code overwrite any posted values. The channel code comes from
        // getProappChannel, not getChannelCode.
        rsPropertiesDomain.setTenantCode(getTenantCode(request));
        String channelCode = getProappChannel(request);
        rsPropertiesDomain.setChannelCode(channelCode);
        // When no DisChannel is found, channelName is not set here, so any posted value is kept.
        DisChannel disChannel = getChannelModel(channelCode, request);
        if (null != disChannel) {
            rsPropertiesDomain.setChannelName(disChannel.getChannelName());
        }
        return rsPropertiesService.saveProperties(rsPropertiesDomain);
    }

    /**
     * getPro
     *
     * @param propertiesId
     * @return
     */
    @RequestMapping(value = "getProp.json", name = "获取商品属性信息")
    @ResponseBody
    public RsPropertiesDomain getProp(String propertiesId) {
        // A blank id returns null. A non-numeric id throws NumberFormatException from
        // Integer.valueOf.
        if (StringUtils.isBlank(propertiesId)) {
            logger.error(CODE + ".getProp", "param is null");
            return null;
        }
        return rsPropertiesService.getProperties(Integer.valueOf(propertiesId));
    }

    /**
     * updatePro
     *
     * @param request
     * @param rsPropertiesDomain
     * @return
     */
    @RequestMapping(value = "updateProperties.json", name = "编辑商品属性")
    @ResponseBody
    public HtmlJsonReBean updateProperties(HttpServletRequest request, RsPropertiesDomain rsPropertiesDomain) {
        if (null == rsPropertiesDomain) {
            logger.error(CODE + ".updateProperties", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // Only the tenant is forced; channel fields stay as posted, unlike fetchSave.
        rsPropertiesDomain.setTenantCode(getTenantCode(request));
        return rsPropertiesService.updateProperties(rsPropertiesDomain);
    }

    /**
     * delPro
     *
     * @param PropertiesId
     * @return
     */
    @RequestMapping(value = "deleteProperties.json", name = "删除商品属性")
    @ResponseBody
    public HtmlJsonReBean deleteProperties(HttpServletRequest request, String PropertiesId) {
        if (StringUtils.isBlank(PropertiesId)) {
            logger.error(CODE + ".deleteProperties", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // The record is read first to get the two codes the usage checks are scoped by.
        RsPropertiesReDomain propertiesReDomain = rsPropertiesService.getProperties(Integer.valueOf(PropertiesId));
        String propertiesCode = propertiesReDomain.getPropertiesCode();
        String pntreeCode = propertiesReDomain.getPntreeCode();
        // Both codes are required. If either is blank, the delete is refused with message "null",
        // because the usage checks below could not be scoped.
        if (StringUtils.isBlank(propertiesCode) || StringUtils.isBlank(pntreeCode)) {
            logger.error(CODE + ".deleteProperties", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        Map<String, Object> param = new HashMap<>();
        param.put("propertiesCode", propertiesCode);
        param.put("tenantCode", getTenantCode(request));
        // First usage check: options in this tenant that carry the same propertiesCode.
        SupQueryResult<RsPropertiesOptionReDomain> propertiesOptionReDomainSupQueryResult = rsPropertiesService.queryPropertiesOptionPage(param);

        // Both query results are logged as JSON at info level before the decision.
        logger.info(CODE + ".deleteProperties.propertiesOptionReDomainSupQueryResult", JsonUtil.buildNonDefaultBinder().toJson(propertiesOptionReDomainSupQueryResult));

        Map<String, Object> paramByPnTreeCode = new HashMap<>();
        paramByPnTreeCode.put("pntreeCode", pntreeCode);
        paramByPnTreeCode.put("tenantCode", getTenantCode(request));

        // Second usage check: resource goods in this tenant under the same pntreeCode. This counts
        // every goods record on that tree node, not only those that use this property.
        SupQueryResult<RsResourceGoodsReDomain> rsResourceGoodsReDomainSupQueryResult = rsResourceGoodsService.queryResourceGoodsPage(paramByPnTreeCode);


        logger.info(CODE + ".deleteProperties.rsResourceGoodsReDomainSupQueryResult", JsonUtil.buildNonDefaultBinder().toJson(rsResourceGoodsReDomainSupQueryResult));


        // Any non-empty list blocks the delete. For example, zero options but one goods record
        // under the pntreeCode still returns 商品属性使用中. A null list counts as empty.
        if ((null != propertiesOptionReDomainSupQueryResult.getList() && propertiesOptionReDomainSupQueryResult.getList().size() > 0) || (null != rsResourceGoodsReDomainSupQueryResult.getList() && rsResourceGoodsReDomainSupQueryResult.getList().size() > 0)) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "商品属性使用中");
        } else {
            // Deletes by the same parsed id that was used for the lookup.
            return rsPropertiesService.deleteProperties(Integer.valueOf(PropertiesId));
        }

    }

    /**
     * getProList
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "queryPropertiesPage.json", name = "商品属性列表(分页)")
    @ResponseBody
    public SupQueryResult<RsPropertiesReDomain> queryPropertiesPage(HttpServletRequest request) {
        // Only this route passes the map through setMapRequest before querying; the other list
        // routes use the assembled request parameters alone.
        Map<String, Object> param = assemMapParam(request);
        setMapRequest(param, request);
        return queryProMain(param);
    }

    /**
     * getProList
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "queryPropertiesPageForGoods.json", name = "商品属性列表(分页)-发布商品")
    @ResponseBody
    public SupQueryResult<RsPropertiesReDomain> queryPropertiesPageForGoods(HttpServletRequest request) {
        // Same path as the remaining list routes: request parameters plus order and fuzzy, with no
        // setMapRequest.
        Map<String, Object> param = assemMapParam(request);
        return queryProMain(param);
    }

    /**
     * getProList
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "queryPropertiesPageForAt.json", name = "竞价资源属性列表(分页)")
    @ResponseBody
    public SupQueryResult<RsPropertiesReDomain> queryPropertiesPageForAt(HttpServletRequest request) {
        // Bidding resource list, served by the same query as the product property list.
        Map<String, Object> param = assemMapParam(request);
        return queryProMain(param);
    }

    /**
     * getProList
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "queryProFromFdRel.json", name = "商品属性列表(分页)-福点发布")
    @ResponseBody
    public SupQueryResult<RsPropertiesReDomain> queryProFromFdRel(HttpServletRequest request) {
        // Identical to the other queryProMain routes; only the mapping path and name differ.
        Map<String, Object> param = assemMapParam(request);
        return queryProMain(param);
    }

    /**
     * getProList
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "queryProFromXnRel.json", name = "商品属性列表(分页)-虚拟发布")
    @ResponseBody
    public SupQueryResult<RsPropertiesReDomain> queryProFromXnRel(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam(request);
        return queryProMain(param);
    }

    /**
     * getProList
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "queryProFromXnEdit.json", name = "商品属性列表(分页)-虚拟编辑")
    @ResponseBody
    public SupQueryResult<RsPropertiesReDomain> queryProFromXnEdit(HttpServletRequest request) {
        // Identical to the other queryProMain routes; only the mapping path and name differ.
        Map<String, Object> param = assemMapParam(request);
        return queryProMain(param);
    }

    /**
     * getProList
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "queryProFromFdEdit.json", name = "商品属性列表(分页)-福点编辑")
    @ResponseBody
    public SupQueryResult<RsPropertiesReDomain> queryProFromFdEdit(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam(request);
        return queryProMain(param);
    }

    /**
     * getProList
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "queryPropertiesFromTc.json", name = "商品属性列表(分页)-套餐")
    @ResponseBody
    public SupQueryResult<RsPropertiesReDomain> queryPropertiesFromTc(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam(request);
        return queryProMain(param);
    }

    /**
     * getProList
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "queryPropertiesFromTcEdit.json", name = "商品属性列表(分页)-套餐编辑")
    @ResponseBody
    public SupQueryResult<RsPropertiesReDomain> queryPropertiesFromTcEdit(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam(request);
        return queryProMain(param);
    }

    /**
     * queryPropFromGysEdit
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "queryPropFromGysEdit.json", name = "商品属性列表(分页)-供应商编辑")
    @ResponseBody
    public SupQueryResult<RsPropertiesReDomain> queryPropFromGysEdit(HttpServletRequest request) {
        // Identical to the other queryProMain routes; only the mapping path and name differ.
        Map<String, Object> param = assemMapParam(request);
        return queryProMain(param);
    }

    /**
     * queryProFromRepRel
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "queryProFromRepRel.json", name = "商品属性列表(分页)-平台代发")
    @ResponseBody
    public SupQueryResult<RsPropertiesReDomain> queryProFromRepRel(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam(request);
        return queryProMain(param);
    }

    /**
     * Common tail of every list route. It adds order and fuzzy only for a non-null map, then
     * returns the service page unchanged.
     */
    private SupQueryResult<RsPropertiesReDomain> queryProMain(Map<String, Object> param) {
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        return rsPropertiesService.queryPropertiesPage(param);
    }

}
