package cn.com.qj.bff.controller.resources;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.rs.RsPntreeDomain;
import cn.com.qj.bff.domain.rs.RsPntreeReDomain;
import cn.com.qj.bff.domain.rs.RsPropertiesDomain;
import cn.com.qj.bff.domain.rs.RsPropertiesReDomain;
import cn.com.qj.bff.domain.rs.RsSpecDomain;
import cn.com.qj.bff.domain.rs.RsSpecGroupDomain;
import cn.com.qj.bff.domain.rs.RsSpecGroupReDomain;
import cn.com.qj.bff.domain.rs.RsSpecOptionDomain;
import cn.com.qj.bff.domain.rs.RsSpecOptionReDomain;
import cn.com.qj.bff.domain.rs.RsSpecReDomain;
import cn.com.qj.bff.domain.rs.SaaSRsPntreeReDomain;
import cn.com.qj.bff.domain.rs.SaaSRsSpecDomain;
import cn.com.qj.bff.service.rs.RsPntreeService;
import cn.com.qj.bff.service.rs.RsPropertiesService;
import cn.com.qj.bff.service.rs.RsSpecService;
import cn.com.qj.bff.springmvc.SpringmvcController;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.yqbsoft.laser.service.esb.core.transformer.QueryResult;
import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;
import com.yqbsoft.laser.service.tool.util.ListUtil;
import com.yqbsoft.laser.service.tool.util.StringUtils;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping(value = "/web/rs/resourceGoods", name = "商品")
public class ResourceGoodsCon extends SpringmvcController {

    @Autowired
    private RsPntreeService rsPntreeService;
    @Autowired
    private RsSpecService rsSpecService;
    @Autowired
    RsPropertiesService rsPropertiesService;


    @RequestMapping(value = "querySpecPageNew.json", name = "查询模板列表")
    @ResponseBody
    public HtmlJsonReBean querySpecPageNew(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam(request);
        if (param != null) {
            param.put("order", true);
            param.put("fuzzy", true);
            param.put("channelCode", getChannelCode(request));
        }
        makeDefPage(param);
        param.remove("page");
        param.remove("rows");
        List<SaaSRsSpecDomain> rsSpecResp = new ArrayList<>();

        logger.info("querySpecPage.querySpecGroupPage.param", JSONObject.toJSONString(param));
        SupQueryResult<RsSpecGroupReDomain> specGroupPage = rsSpecService.querySpecGroupPage(param);
        if (specGroupPage != null && !ListUtil.isEmpty(specGroupPage.getList())) {

            param.remove("startRow");
            param.remove("endRow");

            for (RsSpecGroupReDomain groupReDomain : specGroupPage.getList()) {
                SaaSRsSpecDomain specDomain = new SaaSRsSpecDomain();
                specDomain.setSpecGroupCode(groupReDomain.getSpecGroupCode());
                specDomain.setSpecGroupName(groupReDomain.getSpecGroupName());
                specDomain.setGmtCreate(groupReDomain.getGmtCreate());
                specDomain.setSpecId(groupReDomain.getSpecGroupId());

                param.put("specGroupCode", groupReDomain.getSpecGroupCode());
                param.remove("specCode");

                logger.info("querySpecPage.querySpecPage.param", JSONObject.toJSONString(param));
                SupQueryResult<RsSpecReDomain> specPage = rsSpecService.querySpecPage(param);

                if (specPage != null && !ListUtil.isEmpty(specPage.getList())) {

                    specDomain.setChildren(JSON.parseArray(JSON.toJSONString(specPage.getList()), SaaSRsSpecDomain.class));

                    for (SaaSRsSpecDomain child : specDomain.getChildren()) {
                        param.put("specCode", child.getSpecCode());
                        logger.info("querySpecPage.querySpecOptionPage.param", JSONObject.toJSONString(param));
                        SupQueryResult<RsSpecOptionReDomain> optionPage = rsSpecService.querySpecOptionPage(param);
                        if (optionPage != null && !ListUtil.isEmpty(optionPage.getList())) {
                            child.setRsSpecOptionReDomains(optionPage.getList());
                        }
                    }
                    rsSpecResp.add(specDomain);
                }
            }

            SupQueryResult<SaaSRsSpecDomain> result = new QueryResult();
            result.setList(rsSpecResp);
            result.setPageTools(specGroupPage.getPageTools());
            result.setTotal(specGroupPage.getTotal());
            return new HtmlJsonReBean(result);
        }
        return new HtmlJsonReBean(rsSpecResp);
    }

    @RequestMapping(value = "saveSpecNew.json", name = "添加规格组")
    @ResponseBody
    public HtmlJsonReBean saveSpecNew(HttpServletRequest request, String strData) {
        if (StringUtils.isBlank(strData)) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "请求参数错误");
        }
        SaaSRsSpecDomain saaSRsSpecDomain = JSON.parseObject(strData, SaaSRsSpecDomain.class);
        if (Objects.isNull(saaSRsSpecDomain) || ListUtil.isEmpty(saaSRsSpecDomain.getChildren())) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "必要参数不能为空");
        }

        for (SaaSRsSpecDomain child : saaSRsSpecDomain.getChildren()) {
            if (ListUtil.isEmpty(child.getSpecOptionList())) {
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "规格参数不能为空");
            }
        }

        Map map = new HashMap<>();
        map.put("specGroupName", saaSRsSpecDomain.getSpecGroupName());
        map.put("channelCode", getChannelByMem(getMerchantCode(request), request));
        map.put("tenantCode", getTenantCode(request));
        SupQueryResult supQueryResult = rsSpecService.querySpecGroupPage(map);
        if (supQueryResult != null && ListUtil.isNotEmpty(supQueryResult.getList())) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "模板名称重复：" + saaSRsSpecDomain.getSpecGroupName());
        }

        RsSpecGroupDomain rsSpecGroupDomain = new RsSpecGroupDomain();
        rsSpecGroupDomain.setSpecGroupName(saaSRsSpecDomain.getSpecGroupName());
        rsSpecGroupDomain.setChannelCode(getChannelByMem(getMerchantCode(request), request));
        rsSpecGroupDomain.setChannelName(getChannelName(rsSpecGroupDomain.getChannelCode(), request));
        rsSpecGroupDomain.setTenantCode(getTenantCode(request));

        HtmlJsonReBean specGroupResp = rsSpecService.saveSpecGroup(rsSpecGroupDomain);
        if (!specGroupResp.isSuccess()) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "添加失败");
        }

        for (SaaSRsSpecDomain child : saaSRsSpecDomain.getChildren()) {
            RsSpecDomain rsSpecDomain = new RsSpecDomain();
            rsSpecDomain.setTenantCode(getTenantCode(request));
            rsSpecDomain.setChannelCode(getChannelCode(request));
            rsSpecDomain.setChannelName(getChannelName(child.getChannelCode(), request));
            rsSpecDomain.setSpecGroupCode(specGroupResp.getDataObj().toString());
            rsSpecDomain.setSpecName(child.getSpecName());
            rsSpecDomain.setSpecDefault("1");

            HtmlJsonReBean specResp = rsSpecService.saveSpec(rsSpecDomain);

            if (!specResp.isSuccess()) {
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "添加失败");
            }

            for (RsSpecOptionDomain rsSpecOptionDomain : child.getSpecOptionList()) {
                rsSpecOptionDomain.setTenantCode(getTenantCode(request));
                rsSpecOptionDomain.setSpecCode(specResp.getDataObj().toString());
                rsSpecOptionDomain.setChannelCode(getChannelCode(request));
                rsSpecOptionDomain.setSpecGroupCode(rsSpecDomain.getSpecGroupCode());
                rsSpecService.saveSpecOption(rsSpecOptionDomain);
            }

        }

        return new HtmlJsonReBean("success");
    }

    @RequestMapping(value = "savePntreeNew.json", name = "增加商品参数")
    @ResponseBody
    public HtmlJsonReBean savePntreeNew(HttpServletRequest request, String strData) {
        if (StringUtils.isBlank(strData)) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "请求参数错误");
        }
        SaaSRsPntreeReDomain saaSRsPntreeReDomain = JSON.parseObject(strData, SaaSRsPntreeReDomain.class);
        if (Objects.isNull(saaSRsPntreeReDomain) || ListUtil.isEmpty(saaSRsPntreeReDomain.getChildren())) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "必要参数不能为空");
        }

        for (SaaSRsPntreeReDomain child : saaSRsPntreeReDomain.getChildren()) {
            if (ListUtil.isEmpty(child.getPropertiesDomains())) {
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "规格参数不能为空");
            }
        }

        Map map = new HashMap<>();
        map.put("pntreeName", saaSRsPntreeReDomain.getPntreeName());
        map.put("channelCode", getChannelByMem(getMerchantCode(request), request));
        map.put("tenantCode", getTenantCode(request));
        SupQueryResult supQueryResult = rsPntreeService.queryPntreePage(map);
        if (supQueryResult != null && ListUtil.isNotEmpty(supQueryResult.getList())) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "模板名称重复：" + saaSRsPntreeReDomain.getPntreeName());
        }
        //查询下级参数
        for (SaaSRsPntreeReDomain child : saaSRsPntreeReDomain.getChildren()) {
            map.put("pntreeName", child.getPntreeName());
            SupQueryResult queryResult = rsPntreeService.queryPntreePage(map);
            if (queryResult != null && ListUtil.isNotEmpty(queryResult.getList())) {
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "参数明细名称重复：" + child.getPntreeName());
            }
        }

        RsPntreeDomain pntreeDomain = new RsPntreeDomain();
        pntreeDomain.setPntreeName(saaSRsPntreeReDomain.getPntreeName());
        pntreeDomain.setTenantCode(getTenantCode(request));
        pntreeDomain.setChannelCode(getChannelByMem(getMerchantCode(request), request));
        pntreeDomain.setChannelName(getChannelName(pntreeDomain.getChannelCode(), request));
        pntreeDomain.setPntreeParentcode("-1");

        HtmlJsonReBean htmlJsonReBean = rsPntreeService.savePntree(pntreeDomain);
        if (!htmlJsonReBean.isSuccess()) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "添加失败");
        }
        for (SaaSRsPntreeReDomain child : saaSRsPntreeReDomain.getChildren()) {
            pntreeDomain.setPntreeName(child.getPntreeName());
            pntreeDomain.setPntreeParentcode(htmlJsonReBean.getDataObj().toString());
            HtmlJsonReBean resp = rsPntreeService.savePntree(pntreeDomain);
            if (!resp.isSuccess()) {
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "添加失败");
            }
            for (RsPropertiesDomain prop : child.getPropertiesDomains()) {
                prop.setPntreeCode(resp.getDataObj().toString());
                prop.setChannelCode(getChannelByMem(getMerchantCode(request), request));
                prop.setChannelName(getChannelName(prop.getChannelCode(), request));
                prop.setTenantCode(getTenantCode(request));
                prop.setPropertiesType("1");
                HtmlJsonReBean propResp = rsPropertiesService.saveProperties(prop);
                if (!propResp.isSuccess()) {
                    return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, propResp.getMsg());
                }
            }

        }
        return new HtmlJsonReBean("success");
    }

    @RequestMapping(value = "checkPntreeName.json", name = "查询模板名称是否重复")
    @ResponseBody
    public HtmlJsonReBean checkPntreeName(HttpServletRequest request, String pntreeName) {
        if (StringUtils.isBlank(pntreeName)) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "请求参数错误");
        }

        Map map = new HashMap<>();
        map.put("pntreeName", pntreeName);
        map.put("channelCode", getChannelByMem(getMerchantCode(request), request));
        map.put("tenantCode", getTenantCode(request));
        SupQueryResult supQueryResult = rsPntreeService.queryPntreePage(map);
        if (supQueryResult != null && ListUtil.isNotEmpty(supQueryResult.getList())) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "模板名称重复：" + pntreeName);
        }
        return new HtmlJsonReBean("success");
    }


    @RequestMapping(value = "queryPntreePageNew.json", name = "查询参数列表")
    @ResponseBody
    public HtmlJsonReBean queryPntreePageNew(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam(request);
        if (param != null) {
            param.put("order", true);
            param.put("fuzzy", true);
            param.put("channelCode", getChannelByMem(getMerchantCode(request), request));
        }
        makeDefPage(param);
        List<SaaSRsPntreeReDomain> pntreeResp = new ArrayList<SaaSRsPntreeReDomain>();

        param.put("pntreeParentcode", "-1");
        SupQueryResult<RsPntreeReDomain> supQueryResult = rsPntreeService.queryPntreePage(param);
        if (supQueryResult != null && supQueryResult.getTotal() > 0) {
            param.remove("pntreeParentcode");

            List<RsPntreeReDomain> rsPntreeReDomains = rsPntreeService.queryPntreeTree(param);

            if (ListUtil.isEmpty(rsPntreeReDomains)) {
                return new HtmlJsonReBean(pntreeResp);
            }
            pntreeResp = JSON.parseArray(JSON.toJSONString(rsPntreeReDomains), SaaSRsPntreeReDomain.class);

            for (SaaSRsPntreeReDomain saaSRsPntreeReDomain : pntreeResp) {
                if (saaSRsPntreeReDomain.getChildren() == null) {
                    continue;
                }
                for (SaaSRsPntreeReDomain child : saaSRsPntreeReDomain.getChildren()) {
                    param.put("pntreeCode", child.getPntreeCode());
                    SupQueryResult<RsPropertiesReDomain> propertiesPage = rsPropertiesService.queryPropertiesPage(param);
                    if (propertiesPage == null || !ListUtil.isNotEmpty(propertiesPage.getList())) {
                        continue;
                    }
                    child.setPropertiesDomains(JSON.parseArray(JSON.toJSONString(propertiesPage.getList()), RsPropertiesDomain.class));
                }
            }

            SupQueryResult<SaaSRsPntreeReDomain> result = new QueryResult();
            result.setList(pntreeResp);
            result.setPageTools(supQueryResult.getPageTools());
            result.setTotal(supQueryResult.getTotal());
            return new HtmlJsonReBean(result);
        }
        return new HtmlJsonReBean(pntreeResp);
    }

}
