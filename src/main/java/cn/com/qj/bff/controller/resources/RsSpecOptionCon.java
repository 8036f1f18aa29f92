/*
 * Serves JSON endpoints that create, read, update, delete and list the spec options belonging to a
 * spec group, with every data access delegated to RsSpecService. Save and update stamp the tenant
 * and channel taken from the request onto the submitted domain, check required codes, and reject a
 * name already used in the same group before writing. The paged-list endpoints share
 * querySpecOptMain, which adds ordering and fuzzy flags to the request's parameters. The category
 * lookups walk from a category tree code to its first spec group, then to that group's specs and
 * options, reusing one parameter map whose keys are swapped between the three queries. Missing
 * parameters or empty lookups mostly come back as a null body or an error HtmlJsonReBean rather
 * than as exceptions.
 */
package cn.com.qj.bff.controller.resources;

import cn.com.qj.bff.common.bean.DisChannel;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.rs.RsSpecGroupReDomain;
import cn.com.qj.bff.domain.rs.RsSpecOptionDomain;
import cn.com.qj.bff.domain.rs.RsSpecOptionReDomain;
import cn.com.qj.bff.domain.rs.RsSpecReDomain;
import cn.com.qj.bff.service.rs.RsSpecService;
import cn.com.qj.bff.springmvc.SpringmvcController;

import com.alibaba.fastjson.JSON;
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

/**
 * 商品规格选项
 */
@Controller
@RequestMapping(value = "/web/rs/specOption", name = "商品规格选项")
public class RsSpecOptionCon extends SpringmvcController {

    /**
     * Prefix for the log keys written by this controller, followed by the method name.
     */
    private static String CODE = "rs.specOption.con";

    /**
     * Injected service behind every read and write; the controller itself holds no other state.
     */
    @Autowired
    private RsSpecService rsSpecService;

    @Override
    protected String getContext() {
        return "specOption";
    }

    @RequestMapping(value = "saveSpecOption.json", name = "增加商品规格选项")
    @ResponseBody
    public HtmlJsonReBean saveSpecOption(HttpServletRequest request, RsSpecOptionDomain specOptionDomain) {
        if (null == specOptionDomain) {
            logger.error(CODE + ".saveSpecOption", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"null");
        }
        // The tenant always comes from the request, so any tenantCode the client submitted is
        // overwritten.
        specOptionDomain.setTenantCode(getTenantCode(request));

        //设置 渠道信息
        String channelCode = getProappChannel(request);
        specOptionDomain.setChannelCode(channelCode);
        // The channel name is copied only when a channel model is found for the code; otherwise
        // the name stays as it was bound from the request.
        DisChannel disChannel = getChannelModel(channelCode, request);
        if(null != disChannel){
            specOptionDomain.setChannelName(disChannel.getChannelName());
        }

        logger.error("saveSpecOptionl specOptionDomain:"+JSON.toJSONString(specOptionDomain));
        if (StringUtils.isBlank(specOptionDomain.getSpecGroupCode())) {
            logger.error(CODE + ".saveSpecOption", "specGroupCode is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"参数不全");
        }

        //查询规格值名称是否重复
        SupQueryResult<RsSpecOptionReDomain> supQueryResult = rsSpecService.querySpecOptionPage(getQueryMapParam("tenantCode,specGroupCode,specOptionName",
                getTenantCode(request), specOptionDomain.getSpecGroupCode(), specOptionDomain.getSpecOptionName()));
        // On save, any match at all is a conflict, because no record exists yet that could match
        // itself.
        if (null != request && ListUtil.isNotEmpty(supQueryResult.getList())) {
            logger.error(CODE + ".saveSpecOption", "规格值名称重复 is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"此规格组中， 规格选项 【 " + specOptionDomain.getSpecOptionName() + " 】已存在");
        }
        return rsSpecService.saveSpecOption(specOptionDomain);
    }

    @RequestMapping(value = "getSpecOption.json", name = "获取商品规格选项信息")
    @ResponseBody
    public RsSpecOptionReDomain getSpecOption(String specOptionId) {
        if (StringUtils.isBlank(specOptionId)) {
            logger.error(CODE + ".getSpecOption", "param is null");
            return null;
        }
        return rsSpecService.getSpecOption(Integer.valueOf(specOptionId));
    }

    @RequestMapping(value = "updateSpecOption.json", name = "更新商品规格选项")
    @ResponseBody
    public HtmlJsonReBean updateSpecOption(HttpServletRequest request, RsSpecOptionDomain specOptionDomain) {
        if (null == specOptionDomain) {
            logger.error(CODE + ".updateSpecOption", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"null");
        }
        specOptionDomain.setTenantCode(getTenantCode(request));

        //设置 渠道信息
        String channelCode = getProappChannel(request);
        specOptionDomain.setChannelCode(channelCode);
        DisChannel disChannel = getChannelModel(channelCode, request);
        if(null != disChannel){
            specOptionDomain.setChannelName(disChannel.getChannelName());
        }

        // Update needs the spec code and the option name as well as the group code, since the name
        // is used in the conflict query that follows.
        if (StringUtils.isBlank(specOptionDomain.getSpecGroupCode()) || StringUtils.isBlank(specOptionDomain.getSpecCode())
                || StringUtils.isBlank(specOptionDomain.getSpecOptionName())) {
            logger.error(CODE + ".saveSpecOption", "specGroupCode is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"参数不全");
        }

        //查询规格值名称是否重复
        SupQueryResult<RsSpecOptionReDomain> supQueryResult = rsSpecService.querySpecOptionPage(getQueryMapParam("tenantCode,specGroupCode,specOptionName",
                getTenantCode(request), specOptionDomain.getSpecGroupCode(), specOptionDomain.getSpecOptionName()));
        // A match counts as a conflict only when its id differs from the option being updated. For
        // example, renaming option 7 to "Red" fails if option 5 is already "Red", while saving
        // option 5 with its own name "Red" passes.
        if (null != request && ListUtil.isNotEmpty(supQueryResult.getList())) {
            for (RsSpecOptionReDomain rso : supQueryResult.getList()) {
                // If the submitted specOptionId is null, equals returns false for every match, so
                // any existing same-named option blocks the update.
                if (!rso.getSpecOptionId().equals(specOptionDomain.getSpecOptionId())) {
                    logger.error(CODE + ".saveSpecOption", "规格值名称重复 is null");
                    return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"此规格组中， 规格选项 【 " + specOptionDomain.getSpecOptionName() + " 】已存在");
                }
            }
        }
        return rsSpecService.updateSpecOption(specOptionDomain);
    }

    @RequestMapping(value = "deleteSpecOption.json", name = "删除商品规格选项")
    @ResponseBody
    public HtmlJsonReBean deleteSpecOption(HttpServletRequest request, String specOptionId) {
        if (StringUtils.isBlank(specOptionId)) {
            logger.error(CODE + ".deleteSpecOption", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"null");
        }
        // The stored option is loaded first, because the delete request carries only the id and
        // the group code must be read from the record.
        RsSpecOptionReDomain specOptionReDomain = rsSpecService.getSpecOption(Integer.valueOf(specOptionId));
        String specGroupCode = specOptionReDomain.getSpecGroupCode();
        if (StringUtils.isBlank(specGroupCode)) {
            logger.error(CODE + ".deleteSpecOption", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"null");
        }
        Map<String, Object> param = new HashMap<>();
        param.put("specGroupCode", specGroupCode);
        param.put("tenantCode", getTenantCode(request));
        // The group is looked up by code within the caller's tenant, using a map built here rather
        // than the request's parameters.
        RsSpecGroupReDomain specGroupReDomain = rsSpecService.getSpecGroupByCode(param);
        // A group with a non-blank pntreeCode is tied to a category tree, so its options are
        // reported as in use and are not deleted.
        if (StringUtils.isNotBlank(specGroupReDomain.getPntreeCode())) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"商品规格使用中");
        }
        return rsSpecService.deleteSpecOption(Integer.valueOf(specOptionId));
    }

    @RequestMapping(value = "querySpecOptionPage.json", name = "查询商品规格选项分页列表")
    @ResponseBody
    public SupQueryResult<RsSpecOptionReDomain> querySpecOptionPage(HttpServletRequest request) {
        // assemMapParam turns the request into the query map. This endpoint and the nine after it
        // behave the same and differ only in URL and mapping name.
        Map<String, Object> mapParam = assemMapParam(request);
        return querySpecOptMain(mapParam);
    }

    @RequestMapping(value = "querySpecOptionFromKq.json", name = "查询商品规格选项分页列表-卡券")
    @ResponseBody
    public SupQueryResult<RsSpecOptionReDomain> querySpecOptionFromKq(HttpServletRequest request) {
        Map<String, Object> mapParam = assemMapParam(request);
        return querySpecOptMain(mapParam);
    }

    @RequestMapping(value = "querySpecOptFromFdRel.json", name = "查询商品规格选项分页列表-福点发布")
    @ResponseBody
    public SupQueryResult<RsSpecOptionReDomain> querySpecOptFromFdRel(HttpServletRequest request) {
        Map<String, Object> mapParam = assemMapParam(request);
        return querySpecOptMain(mapParam);
    }

    @RequestMapping(value = "querySpecOptFromXnRel.json", name = "查询商品规格选项分页列表-虚拟发布")
    @ResponseBody
    public SupQueryResult<RsSpecOptionReDomain> querySpecOptFromXnRel(HttpServletRequest request) {
        Map<String, Object> mapParam = assemMapParam(request);
        return querySpecOptMain(mapParam);
    }

    @RequestMapping(value = "querySpecOptFromXnEdit.json", name = "查询商品规格选项分页列表-虚拟编辑")
    @ResponseBody
    public SupQueryResult<RsSpecOptionReDomain> querySpecOptFromXnEdit(HttpServletRequest request) {
        Map<String, Object> mapParam = assemMapParam(request);
        return querySpecOptMain(mapParam);
    }

    @RequestMapping(value = "querySpecOptFromFdEdit.json", name = "查询商品规格选项分页列表-福点编辑")
    @ResponseBody
    public SupQueryResult<RsSpecOptionReDomain> querySpecOptFromFdEdit(HttpServletRequest request) {
        Map<String, Object> mapParam = assemMapParam(request);
        return querySpecOptMain(mapParam);
    }

    @RequestMapping(value = "querySpecOptionFromTc.json", name = "查询商品规格选项分页列表-套餐")
    @ResponseBody
    public SupQueryResult<RsSpecOptionReDomain> querySpecOptionFromTc(HttpServletRequest request) {
        Map<String, Object> mapParam = assemMapParam(request);
        return querySpecOptMain(mapParam);
    }

    @RequestMapping(value = "querySpecOptFromTcEdit.json", name = "查询商品规格选项分页列表-套餐编辑")
    @ResponseBody
    public SupQueryResult<RsSpecOptionReDomain> querySpecOptFromTcEdit(HttpServletRequest request) {
        Map<String, Object> mapParam = assemMapParam(request);
        return querySpecOptMain(mapParam);
    }

    @RequestMapping(value = "querySpeOptFromGysEdit.json", name = "查询商品规格选项分页列表-供应商编辑")
    @ResponseBody
    public SupQueryResult<RsSpecOptionReDomain> querySpeOptFromGysEdit(HttpServletRequest request) {
        Map<String, Object> mapParam = assemMapParam(request);
        return querySpecOptMain(mapParam);
    }

    @RequestMapping(value = "querySpecOptFromRepRel.json", name = "查询商品规格选项分页列表-平台代发")
    @ResponseBody
    public SupQueryResult<RsSpecOptionReDomain> querySpecOptFromRepRel(HttpServletRequest request) {
        Map<String, Object> mapParam = assemMapParam(request);
        return querySpecOptMain(mapParam);
    }

    /**
     * Sets both "order" and "fuzzy" to true, overwriting any values the request sent for those
     * keys. A null map skips this step and is passed to the service as is.
     */
    private SupQueryResult<RsSpecOptionReDomain> querySpecOptMain(Map<String, Object> mapParam) {
        if (null != mapParam) {
            mapParam.put("order", true);
            mapParam.put("fuzzy", true);
        }
        return rsSpecService.querySpecOptionPage(mapParam);
    }

    @RequestMapping(value = "updateSpecOptionState.json", name = "更新商品规格选项状态")
    @ResponseBody
    public HtmlJsonReBean updateSpecOptionState(String specOptionId, Integer dataState, Integer oldDataState) {
        if (StringUtils.isBlank(specOptionId)) {
            logger.error(CODE + ".updateSpecOptionState", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"null");
        }
        return rsSpecService.updateSpecOptionState(Integer.valueOf(specOptionId), dataState, oldDataState);
    }

    @RequestMapping(value = "fetchSpeOptByPntCode.json", name = "根据类型code查询规格值")
    @ResponseBody
    public SupQueryResult<RsSpecOptionReDomain> fetchSpecOptionByPntreeCode(HttpServletRequest request, String pntreeCode) {
        if (StringUtils.isBlank(pntreeCode)) {
            logger.error(CODE + ".fetchSpecOptionByPntreeCode", "param is null");
            return null;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("tenantCode", getTenantCode(request));
        map.put("pntreeCode", pntreeCode);
        SupQueryResult<RsSpecGroupReDomain> specGroupQuery = rsSpecService.querySpecGroupPage(map);
        // A null result, a null list and an empty list are all treated as "no group", giving a
        // null body.
        if (null == specGroupQuery || null == specGroupQuery.getList() || specGroupQuery.getList().size() <= 0) {
            return null;
        }

        RsSpecGroupReDomain rsSpecGReDomain = specGroupQuery.getList().get(0);
        // The same map is reused, so pntreeCode must be removed before the spec query. The spec
        // query therefore filters on tenantCode and specGroupCode only.
        map.remove("pntreeCode");
        map.put("specGroupCode", rsSpecGReDomain.getSpecGroupCode());

        SupQueryResult<RsSpecReDomain> specQuery = rsSpecService.querySpecPage(map);
        if (null == specQuery || null == specQuery.getList() || specQuery.getList().size() <= 0) {
            return null;
        }

        RsSpecReDomain rsSpecReDomain = specQuery.getList().get(0);
        // Swapping specGroupCode for specCode narrows the option query to a single spec. For
        // example, tenant T, group G1 and spec S1 give an option query on tenantCode=T and
        // specCode=S1.
        map.remove("specGroupCode");
        map.put("specCode", rsSpecReDomain.getSpecCode());

        SupQueryResult<RsSpecOptionReDomain> specOptQuery = rsSpecService.querySpecOptionPage(map);

        return specOptQuery;
    }

    @RequestMapping(value = "fetchSpeOptByPntCodeNomRel.json", name = "根据类型code查询规格信息-发布商品")
    @ResponseBody
    public List<RsSpecReDomain> fetchSpeOptByPntCodeNomRel(HttpServletRequest request, String pntreeCode) {
        if (StringUtils.isBlank(pntreeCode)) {
            logger.error(CODE + ".fetchSpeOptByPntCodeNomRel", "param is null");
            return null;
        }
        return getInfo(getTenantCode(request), pntreeCode);
    }

    @RequestMapping(value = "fetchSpeOptByPntCodeNomRelForGoods.json", name = "根据类型code查询规格信息-发布商品")
    @ResponseBody
    public List<RsSpecReDomain> fetchSpeOptByPntCodeNomRelForGoods(HttpServletRequest request, String pntreeCode) {
        if (StringUtils.isBlank(pntreeCode)) {
            logger.error(CODE + ".fetchSpeOptByPntCodeNomRel", "param is null");
            return null;
        }
        return getInfo(getTenantCode(request), pntreeCode);
    }

    @RequestMapping(value = "fetchSpeOptByPntCodeNomRelForAt.json", name = "根据类型code查询规格信息-发布竞价资源")
    @ResponseBody
    public List<RsSpecReDomain> fetchSpeOptByPntCodeNomRelForAt(HttpServletRequest request, String pntreeCode) {
        if (StringUtils.isBlank(pntreeCode)) {
            logger.error(CODE + ".fetchSpeOptByPntCodeNomRel", "param is null");
            return null;
        }
        return getInfo(getTenantCode(request), pntreeCode);
    }

    @RequestMapping(value = "fetchSpeOptByPntCodeRepRel.json", name = "根据类型code查询规格信息-平台代供应商发布")
    @ResponseBody
    public List<RsSpecReDomain> fetchSpeOptByPntCodePlaRel(HttpServletRequest request, String pntreeCode) {
        if (StringUtils.isBlank(pntreeCode)) {
            logger.error(CODE + ".fetchSpeOptByPntCodePlaRel", "param is null");
            return null;
        }
        return getInfo(getTenantCode(request), pntreeCode);
    }

    @RequestMapping(value = "fetchSpeOptByPntCodeFromTc.json", name = "根据类型code查询规格信息-套餐商品")
    @ResponseBody
    public List<RsSpecReDomain> fetchSpeOptByPntCodeFromTc(HttpServletRequest request, String pntreeCode) {
        if (StringUtils.isBlank(pntreeCode)) {
            logger.error(CODE + ".fetchSpeOptByPntCodeFromTc", "param is null");
            return null;
        }
        return getInfo(getTenantCode(request), pntreeCode);
    }

    @RequestMapping(value = "fetchSpeOptByPntCodeFromXn.json", name = "根据类型code查询规格信息-虚拟商品")
    @ResponseBody
    public List<RsSpecReDomain> fetchSpeOptByPntCodeFromXn(HttpServletRequest request, String pntreeCode) {
        if (StringUtils.isBlank(pntreeCode)) {
            logger.error(CODE + ".fetchSpeOptByPntCodeFromXn", "param is null");
            return null;
        }
        return getInfo(getTenantCode(request), pntreeCode);
    }

    @RequestMapping(value = "fetchSpeOptByPntCodeFromFd.json", name = "根据类型code查询规格信息-福点商品")
    @ResponseBody
    public List<RsSpecReDomain> fetchSpeOptByPntCodeFromFd(HttpServletRequest request, String pntreeCode) {
        if (StringUtils.isBlank(pntreeCode)) {
            logger.error(CODE + ".fetchSpeOptByPntCodeFromFd", "param is null");
            return null;
        }
        return getInfo(getTenantCode(request), pntreeCode);
    }

    @RequestMapping(value = "fetchSpeOptByPntCodeFromGys.json", name = "根据类型code查询规格信息-供应商商品")
    @ResponseBody
    public List<RsSpecReDomain> fetchSpeOptByPntCodeFromGys(HttpServletRequest request, String pntreeCode) {
        if (StringUtils.isBlank(pntreeCode)) {
            logger.error(CODE + ".fetchSpeOptByPntCodeFromGys", "param is null");
            return null;
        }
        return getInfo(getTenantCode(request), pntreeCode);
    }

    @RequestMapping(value = "fetchSpeOptByPntCodeFromKq.json", name = "根据类型code查询规格信息-卡券")
    @ResponseBody
    public List<RsSpecReDomain> fetchSpeOptByPntCodeFromKq(HttpServletRequest request, String pntreeCode) {
        if (StringUtils.isBlank(pntreeCode)) {
            logger.error(CODE + ".fetchSpeOptByPntCodeFromKq", "param is null");
            return null;
        }
        return getInfo(getTenantCode(request), pntreeCode);
    }

    /**
     * Builds the spec list for the first spec group under a category tree code, with each spec's
     * options attached. Returns null when no group or no spec is found, or when option grouping
     * fails.
     */
    public List<RsSpecReDomain> getInfo(String tenantCode, String pntreeCode) {
        Map<String, Object> map = new HashMap<>();
        map.put("tenantCode", tenantCode);
        map.put("pntreeCode", pntreeCode);
        SupQueryResult<RsSpecGroupReDomain> specGroupQuery = rsSpecService.querySpecGroupPage(map);
        if (null == specGroupQuery || ListUtil.isEmpty(specGroupQuery.getList())) {
            return null;
        }

        RsSpecGroupReDomain rsSpecGReDomain = specGroupQuery.getList().get(0);
        // Removing pntreeCode leaves tenantCode and specGroupCode, so later queries are scoped to
        // the chosen group within the tenant.
        map.remove("pntreeCode");
        map.put("specGroupCode", rsSpecGReDomain.getSpecGroupCode());

        SupQueryResult<RsSpecReDomain> specQuery = rsSpecService.querySpecPage(map);
        if (null == specQuery || ListUtil.isEmpty(specQuery.getList())) {
            return null;
        }

        // Unlike fetchSpecOptionByPntreeCode, the map still holds specGroupCode and no specCode
        // here. One query therefore returns the options of every spec in the group, and they are
        // split per spec afterwards.
        SupQueryResult<RsSpecOptionReDomain> specOptQuery = rsSpecService.querySpecOptionPage(map);
        // With no options found, the spec list is returned without any option lists set.
        if (null != specOptQuery && ListUtil.isNotEmpty(specOptQuery.getList())) {
            Map<String, Object> specMap = makeMap(specOptQuery.getList());
            if (null == specMap) {
                logger.error(CODE + ".fetchSpeOptByPntCodeNomRel.specMap", "list数据转map出错");
                return null;
            }
            // Example: options A1 and A2 under spec S1, B1 under S2, and specs S1, S2, S3. S1 gets
            // [A1, A2], S2 gets [B1], and S3 keeps whatever option list it already had.
            for (RsSpecReDomain rsSpecReDomain : specQuery.getList()) {
                if (specMap.containsKey(rsSpecReDomain.getSpecCode())) {
                    // The map's values are stored as Object, so each one is cast back to a list of
                    // options before being set.
                    rsSpecReDomain.setSpecOptionList((List<RsSpecOptionReDomain>) specMap.get(rsSpecReDomain.getSpecCode()));
                }
            }
        }
        // The returned list holds the objects from the service's query result, changed in place by
        // the loop above.
        return specQuery.getList();
    }

    /**
     * Groups options by specCode in one pass, keeping input order within each group. An empty list
     * gives an empty map, and options with a null specCode share the HashMap null key.
     */
    public Map<String, Object> makeMap(List<RsSpecOptionReDomain> list) {
        Map<String, Object> specMap = new HashMap<>();
        List<RsSpecOptionReDomain> rSpecOptionList = null;
        for (RsSpecOptionReDomain rsSp : list) {
            // The first option seen for a spec code starts a new list. Later options with that
            // code are appended to the list already stored in the map.
            if (!specMap.containsKey(rsSp.getSpecCode())) {
                rSpecOptionList = new ArrayList<>();
                rSpecOptionList.add(rsSp);
                specMap.put(rsSp.getSpecCode(), rSpecOptionList);
            } else {
                List<RsSpecOptionReDomain> specList = (List<RsSpecOptionReDomain>) specMap.get(rsSp.getSpecCode());
                specList.add(rsSp);
            }
        }
        return specMap;
    }
}
