/*
 * Spring MVC JSON endpoints manage product types ("pntree") for the caller's tenant and channel.
 * These values are read from the request through inherited helpers and stamped onto saves, updates
 * and queries. Most endpoints validate input and then hand off to RsPntreeService; the paged list
 * also joins in brand and spec group codes from two other services, and deletion checks goods
 * usage and cleans up brand and spec group links. The "New" endpoints treat a type as a two-level
 * tree: a top-level template with parent code "-1", child rows under it, and property rows under
 * each child. Editing such a tree deletes the whole tree and then saves the payload fresh, so the
 * delete must succeed first.
 */
package cn.com.qj.bff.controller.resources;

import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.ge.GeGextempReDomain;
import cn.com.qj.bff.domain.rs.RsBrandRelationReDomain;
import cn.com.qj.bff.domain.rs.RsPntreeDomain;
import cn.com.qj.bff.domain.rs.RsPntreeReDomain;
import cn.com.qj.bff.domain.rs.RsPropertiesDomain;
import cn.com.qj.bff.domain.rs.RsPropertiesReDomain;
import cn.com.qj.bff.domain.rs.RsResourceGoodsReDomain;
import cn.com.qj.bff.domain.rs.RsSpecGroupReDomain;
import cn.com.qj.bff.domain.rs.SaaSRsPntreeReDomain;
import cn.com.qj.bff.service.ge.GeGextempService;
import cn.com.qj.bff.service.rs.RsBrandRelationService;
import cn.com.qj.bff.service.rs.RsPntreeService;
import cn.com.qj.bff.service.rs.RsPropertiesService;
import cn.com.qj.bff.service.rs.RsResourceGoodsService;
import cn.com.qj.bff.service.rs.RsSpecService;
import cn.com.qj.bff.springmvc.SpringmvcController;

import com.alibaba.fastjson.JSON;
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

/**
 * 商品类型
 */
@Controller
@RequestMapping(value = "/web/rs/pntree", name = "商品类型")
public class RsPntreeCon extends SpringmvcController {

    /**
     * {@inheritDoc}
     */
    @Override
    protected String getContext() {
        return "pntree";
    }

    /**
     * Prefix for log messages in this controller, joined with the method name, as in
     * "rs.pntree.con.getPntree".
     */
    private static String CODE = "rs.pntree.con";

    /**
     * The services below are injected by Spring. The controller keeps no per-request state in
     * fields, so request data travels only through local maps and domain objects.
     */
    @Autowired
    private RsPntreeService rsPntreeService;

    /**
     * Used by deletePntree to check whether any valid goods still use a type.
     */
    @Autowired
    private RsResourceGoodsService rsResourceGoodsService;


    /**
     * Supplies the template rows whose type codes fetchPntreePageByParam filters out.
     */
    @Autowired
    private GeGextempService geGextempService;


    /**
     * Brand links per type: read to build the comma-joined brand codes, and removed when a type is
     * deleted.
     */
    @Autowired
    private RsBrandRelationService rsBrandRelationService;


    /**
     * Spec groups: read to attach a spec group code to each type, and updated on delete.
     */
    @Autowired
    private RsSpecService rsSpecService;


    /**
     * Property rows that sit under child types in savePntreeNew, deletePntreeNew and
     * queryPntreePageNew.
     */
    @Autowired
    RsPropertiesService rsPropertiesService;

    /**
     * 添加商品类型
     *
     * @return
     */
    @RequestMapping(value = "savePntree.json", name = "增加商品类型")
    @ResponseBody
    public HtmlJsonReBean savePntree(HttpServletRequest request, RsPntreeDomain rsPntreeDomain) {
        // Any exception in the duplicate check or the save is logged, and the endpoint answers
        // with null instead of an error bean.
        try {
            if (null == rsPntreeDomain) {
                this.logger.error(CODE + ".savePntree", "param is null");
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
            }
            // The channel is resolved once from the merchant on the request and reused for both
            // the duplicate check and the new row.
            String channelCode = this.getChannelByMem(this.getMerchantCode(request), request);
            logger.error("RsPntreeCon->savePntree->, rsPntreeDomain3:" + JSON.toJSONString(rsPntreeDomain));

            List<String> checklist = new ArrayList<String>();

            Map<String, Object> param = new HashMap<String, Object>();
            param.put("tenantCode", this.getTenantCode(request));
            param.put("channelCode", channelCode);
            // Uniqueness is checked by loading the types of this tenant and channel and collecting
            // their names. List.contains compares exactly, so "Shoes" and "shoes" count as
            // different names.
            SupQueryResult<RsPntreeReDomain> result = this.rsPntreeService.queryPntreePage(param);
            //返回的列表集合
            List<RsPntreeReDomain> list = result.getList();
            for (RsPntreeReDomain rsPntreeReDomain : list) {
                checklist.add(rsPntreeReDomain.getPntreeName());
            }
            if (checklist.contains(rsPntreeDomain.getPntreeName())) {
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "商品类型名称重复");
            }

            // Channel and tenant from the request overwrite whatever the client sent in the form
            // fields.
            rsPntreeDomain.setChannelCode(channelCode);
            // The channel name field receives the channel code itself.
            rsPntreeDomain.setChannelName(channelCode);
            rsPntreeDomain.setTenantCode(this.getTenantCode(request));
            // The service's bean is returned as is, whether it reports success or error.
            HtmlJsonReBean htmlJsonReBean = rsPntreeService.savePntree(rsPntreeDomain);
            return htmlJsonReBean;
        } catch (Exception ex) {
            this.logger.error("RsPntreeCon->savePntree error", ex);
            return null;
        }

    }

    /**
     * 获取商品类型信息
     *
     * @param pntreeId
     * @return
     */
    @RequestMapping(value = "getPntree.json", name = "获取商品类型信息")
    @ResponseBody
    public RsPntreeReDomain getPntree(String pntreeId) {
        // Blank ids are rejected before parsing. A non-blank, non-numeric id makes Integer.valueOf
        // throw NumberFormatException, which is not caught here.
        if (StringUtils.isBlank(pntreeId)) {
            this.logger.error(CODE + ".getPntree", "param is null");
            return null;
        }
        return rsPntreeService.getPntree(Integer.valueOf(pntreeId));
    }

    /**
     * 编辑商品类型
     *
     * @return
     */
    @RequestMapping(value = "updatePntree.json", name = "编辑商品类型")
    @ResponseBody
    public HtmlJsonReBean updatePntree(HttpServletRequest request, RsPntreeDomain rsPntreeDomain) {
        if (null == rsPntreeDomain) {
            this.logger.error(CODE + ".updatePntree", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // As in savePntree, channel and tenant come from the request and override submitted
        // values. No name duplicate check is made on update.
        rsPntreeDomain.setChannelCode(this.getChannelByMem(this.getMerchantCode(request), request));
        rsPntreeDomain.setTenantCode(this.getTenantCode(request));
        return rsPntreeService.updatePntree(rsPntreeDomain);
    }

    /**
     * 删除商品类型
     *
     * @param pntreeId
     * @return
     */
    @RequestMapping(value = "deletePntree.json", name = "删除商品类型")
    @ResponseBody
    public HtmlJsonReBean deletePntree(HttpServletRequest request, String pntreeId) {
        if (StringUtils.isBlank(pntreeId)) {
            this.logger.error(CODE + ".deletePntree", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }

        // The stored row is loaded first because the goods, brand and spec group lookups key on
        // the type code, not on the id.
        RsPntreeReDomain pntreeReDomain = rsPntreeService.getPntree(Integer.valueOf(pntreeId));

        String pntreeCode = pntreeReDomain.getPntreeCode();

        if (StringUtils.isBlank(pntreeCode)) {
            this.logger.error(CODE + ".deletePntree", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        String tenantCode = this.getTenantCode(request);
        // One filter map (code, tenant, validFlag=true) is reused for the goods check and for the
        // brand and spec group queries below.
        Map<String, Object> param = new HashMap<>();
        param.put("pntreeCode", pntreeCode);
        param.put("tenantCode", tenantCode);
        param.put("validFlag", true);
        SupQueryResult<RsResourceGoodsReDomain> rsResourceGoodsReDomainList = rsResourceGoodsService.queryResourceGoodsPage(param);

        // Deletion is refused while any valid goods row of the tenant references this type code.
        // Nothing is changed in that case.
        if (null != rsResourceGoodsReDomainList.getList() && rsResourceGoodsReDomainList.getList().size() > 0) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "商品类型使用中");
        }

        // The type row is deleted before its links are cleaned up. The bean from this delete is
        // what the endpoint returns, whatever the cleanup does.
        HtmlJsonReBean htmlJsonReBean = rsPntreeService.deletePntree(Integer.valueOf(pntreeId));

        rsBrandRelationService.queryBrandRelationPage(param);
        // Brand relations are removed by type code alone.
        rsBrandRelationService.deleteBrandRelationByPntree(pntreeCode);

        // When groups are returned, the first one has its type code set to empty and is updated,
        // which detaches it from the type without deleting it.
        SupQueryResult<RsSpecGroupReDomain> supQueryResult1 = rsSpecService.querySpecGroupPage(param);
        if (null != supQueryResult1 && ListUtil.isNotEmpty(supQueryResult1.getList())) {
            RsSpecGroupReDomain rsSpecGroupReDomain = supQueryResult1.getList().get(0);
            rsSpecGroupReDomain.setPntreeCode("");
            rsSpecService.updateSpecGroup(rsSpecGroupReDomain);
        }
        return htmlJsonReBean;
    }

    /**
     * 查询商品类型-不分页
     *
     * @return
     */
    @RequestMapping(value = "queryPntreeTree.json", name = "商品类型列表")
    @ResponseBody
    public List<RsPntreeReDomain> queryPntreeTree(HttpServletRequest request) {
        // assemMapParam builds the filter from request parameters, and the order and fuzzy flags
        // are added for the service. The merchant-derived channel is put in afterwards.
        Map<String, Object> param = this.assemMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        param.put("channelCode", this.getChannelByMem(this.getMerchantCode(request), request));
        this.setMapRequest(param, request);

        return this.rsPntreeService.queryPntreeTree(param);
    }

    @RequestMapping(value = "queryPntreeTreeFromMsc.json", name = "商品类型列表-频道列表")
    @ResponseBody
    public List<RsPntreeReDomain> queryPntreeTreeFromMsc(HttpServletRequest request) {
        // Unlike queryPntreeTree, this tree is filtered by tenant only. No channel and no request
        // parameters are added.
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("order", true);
        param.put("tenantCode", this.getTenantCode(request));
        return this.rsPntreeService.queryPntreeTree(param);
    }

    @RequestMapping(value = "queryPntreeTreeFromGift.json", name = "商品类型列表-礼包分类")
    @ResponseBody
    public List<RsPntreeReDomain> queryPntreeTreeFromGift(HttpServletRequest request) {
        // Runs the same tenant-only query as queryPntreeTreeFromMsc, so the two endpoints return
        // the same data.
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("order", true);
        param.put("tenantCode", this.getTenantCode(request));
        return this.rsPntreeService.queryPntreeTree(param);
    }

    /**
     * 查询商品类型(分页)-卡券
     *
     * @return
     */
    @RequestMapping(value = "queryPntreePageCard.json", name = "商品类型列表(分页)-卡券")
    @ResponseBody
    public SupQueryResult<RsPntreeReDomain> queryPntreePageCard(HttpServletRequest request) {
        // No channel is put into the filter here, so queryPntreeByParam builds its brand and spec
        // lookup map with a null channel.
        Map<String, Object> param = this.assemMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        return queryPntreeByParam(param, this.getTenantCode(request));
    }


    /**
     * 查询商品类型(分页)
     *
     * @return
     */
    @RequestMapping(value = "queryPntreePage.json", name = "商品类型列表(分页)")
    @ResponseBody
    public SupQueryResult<RsPntreeReDomain> queryPntreePage(HttpServletRequest request) {
        Map<String, Object> param = this.assemMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        // Uses getChannelCode from the request, not the merchant-derived channel used by the save
        // and tree endpoints.
        param.put("channelCode", this.getChannelCode(request));
        return queryPntreeByParam(param, this.getTenantCode(request));
    }

    /**
     * Loads one page of types and decorates each row with its brand codes and spec group code,
     * looked up by type code. Returns null, not an empty result, when the page is null or empty;
     * otherwise it returns the same result object with its list and rows both replaced by the
     * decorated list.
     */
    public SupQueryResult<RsPntreeReDomain> queryPntreeByParam(Map<String, Object> param, String tenantCode) {
        SupQueryResult<RsPntreeReDomain> supQueryResult = this.rsPntreeService.queryPntreePage(param);

        if (null != supQueryResult && null != supQueryResult.getList() && supQueryResult.getList().size() > 0) {

            // The lookup map carries only tenant and channel, so the brand and spec queries fetch
            // links for all types of the channel, not just those on this page.
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("tenantCode", tenantCode);
            map.put("channelCode", param.get("channelCode"));
            List<RsPntreeReDomain> reList = new ArrayList<>();
            // getRelBrandCode puts fuzzy=true into this shared map, so the spec group query after
            // it sees that flag too. Swapping the two calls would change the spec query's filter.
            Map<String, String> brandCodeMap = getRelBrandCode(map);

            // A null map means no links were found. An empty map lets the loop below run without
            // null checks.
            if (null == brandCodeMap) {
                brandCodeMap = new HashMap<>();
            }

            Map<String, String> specGroupMap = getSpecGroupCode(map);
            if (null == specGroupMap) {
                specGroupMap = new HashMap<>();
            }

            // Page order is kept. Rows whose code has no entry in a map are added without that
            // field being set.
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
        }
        return null;
    }

    /**
     * Builds a map from type code to comma-joined brand codes, placing each new brand before those
     * already collected. For rows (P1,b1), (P1,b2), (P2,b3), the first gives P1="b1". The second
     * builds "b2", then appends "," and "b1" to give P1="b2,b1". The third gives P2="b3". Returns
     * null when the query returns nothing.
     */
    private Map<String, String> getRelBrandCode(Map<String, Object> map) {
        map.put("fuzzy", true);
        Map<String, String> reMap = new HashMap<>();
        SupQueryResult<RsBrandRelationReDomain> supQueryResult1 = rsBrandRelationService.queryBrandRelationPage(map);
        StringBuilder brandCode;
        if (null != supQueryResult1 && null != supQueryResult1.getList() && supQueryResult1.getList().size() > 0) {
            for (RsBrandRelationReDomain rsBrandRelationReDomain : supQueryResult1.getList()) {
                // A relation row with a null brand code makes the StringBuilder constructor throw
                // NullPointerException.
                brandCode = new StringBuilder(rsBrandRelationReDomain.getBrandCode());
                if (reMap.containsKey(rsBrandRelationReDomain.getPntreeCode())) {
                    brandCode.append(",");
                    brandCode.append(reMap.get(rsBrandRelationReDomain.getPntreeCode()));
                }
                reMap.put(rsBrandRelationReDomain.getPntreeCode(), brandCode.toString());
            }
        } else {
            return null;
        }
        return reMap;
    }

    /**
     * Keeps one spec group code per type: when several groups share a type code, the last one in
     * the result wins, so (P1,g1), (P1,g2) gives P1="g2". Returns null on an empty result.
     */
    private Map<String, String> getSpecGroupCode(Map<String, Object> map) {
        Map<String, String> reMap = new HashMap<>();
        SupQueryResult<RsSpecGroupReDomain> supQueryResult1 = rsSpecService.querySpecGroupPage(map);

        if (null != supQueryResult1 && null != supQueryResult1.getList() && supQueryResult1.getList().size() > 0) {
            for (RsSpecGroupReDomain rsSpecGroupReDomain : supQueryResult1.getList()) {
                reMap.put(rsSpecGroupReDomain.getPntreeCode(), rsSpecGroupReDomain.getSpecGroupCode());
            }
        } else {
            return null;
        }
        return reMap;
    }

    /**
     * 获取类型子类列表
     *
     * @return
     */
    @RequestMapping(value = "getChildByPntree.json", name = "获取类型子类列表")
    @ResponseBody
    public List<RsPntreeReDomain> getChildByPntree(HttpServletRequest request) {
        // Request filters plus the order and fuzzy flags go straight to the service. This method
        // adds no tenant or channel itself.
        Map<String, Object> param = assemMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        return rsPntreeService.getChildByPntree(param);
    }

    /**
     * 编辑产商品类型状态
     *
     * @return
     */
    @RequestMapping(value = "updatePntreeState.json", name = "编辑商品类型状态")
    @ResponseBody
    public HtmlJsonReBean updatePntreeState(String pntreeId,
                                            Integer dataState,
                                            Integer oldDataState) {
        if (StringUtils.isBlank(pntreeId)) {
            this.logger.error(CODE + ".updatePntreeState", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // Both states are passed through unchecked, so the service receives null when a state
        // parameter is absent.
        return rsPntreeService.updatePntreeState(Integer.valueOf(pntreeId), dataState, oldDataState);
    }


    /**
     * 根据租户CODE查询商品类型
     */
    @RequestMapping(value = {"queryPntreePageByTenantCode.json"}, name = "根据租户CODE查询商品类型")
    @ResponseBody
    public List<RsPntreeReDomain> queryPntreePageByTenantCode(String tenantCode) {
        // The tenant comes from the request parameter, not from getTenantCode(request) as in the
        // other endpoints.
        return fetchPntreePageByParam(tenantCode, "");
    }


    /**
     * 根据租户CODE查询商品类型-过滤已经关联的类型
     */
    @RequestMapping(value = {"queryPntreePageByTCodeAndPCode.json"}, name = "根据租户CODE查询商品类型-过滤已经关联的类型")
    @ResponseBody
    public List<RsPntreeReDomain> queryPntreePageByTCodeAndPCode(String tenantCode, String pntreeCode) {

        return fetchPntreePageByParam(tenantCode, pntreeCode);
    }

    /**
     * Returns the tenant's type tree minus types already tied to a template row, except that a
     * type whose code equals pntreeCode is always kept. Example: types A, B and C, with templates
     * on A and B and pntreeCode "B", give [B, C]. A pntreeCode that matches no type gives [C].
     * When the tenant has no template rows, the whole tree is returned as is.
     */
    public List<RsPntreeReDomain> fetchPntreePageByParam(String tenantCode, String pntreeCode) {

        if (StringUtils.isBlank(tenantCode)) {
            this.logger.error(CODE + ".fetchPntreePageByParam", "param is null");
            return null;
        }
        List<RsPntreeReDomain> resultList = new ArrayList<RsPntreeReDomain>();
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("tenantCode", tenantCode);
        // The same tenant-only map drives both queries, so types and templates are drawn from the
        // same tenant.
        List<RsPntreeReDomain> pntreeReDomains = rsPntreeService.queryPntreeTree(param);

        SupQueryResult<GeGextempReDomain> geGextempReDomainSupQueryResult = this.geGextempService.queryGextempPage(param);

        if (null != geGextempReDomainSupQueryResult && null != geGextempReDomainSupQueryResult.getList() && geGextempReDomainSupQueryResult.getList().size() > 0) {

            Map<String, Object> beanMap = transformation(geGextempReDomainSupQueryResult.getList());
            for (RsPntreeReDomain rsPntreeReDomain : pntreeReDomains) {
                // A type counts as tied when the map holds its code as a value equal to itself. A
                // type whose code is null would throw here.
                if (!rsPntreeReDomain.getPntreeCode().equals(beanMap.get(rsPntreeReDomain.getPntreeCode())) || rsPntreeReDomain.getPntreeCode().equals(pntreeCode)) {
                    resultList.add(rsPntreeReDomain);
                }
            }
            return resultList;
        } else {
            return pntreeReDomains;
        }
    }

    /**
     * 根据租户CODE查询商品类型-商品图片分类页
     */
    @RequestMapping(value = {"queryPntreePageByTenantCodePicType.json"}, name = "根据租户CODE查询商品类型-商品图片分类页")
    @ResponseBody
    public List<RsPntreeReDomain> queryPntreePageByTenantCodePicType(String tenantCode) {
        // Returns the same tenant-only tree as fetchPntreePageByParam, with no template filtering.
        if (StringUtils.isBlank(tenantCode)) {
            this.logger.error(CODE + ".queryPntreePageByTenantCodePicType", "param is null");
            return null;
        }
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("tenantCode", tenantCode);
        return rsPntreeService.queryPntreeTree(param);
    }

    /**
     * Builds a set-like map whose keys and values are the same type code, so a lookup returns the
     * code only when it is present. Duplicate template rows for one type collapse into one entry.
     */
    public Map<String, Object> transformation(List<GeGextempReDomain> geGextempReDomains) {
        Map<String, Object> map = new HashMap<String, Object>();
        for (GeGextempReDomain geGextempReDomain : geGextempReDomains) {
            map.put(geGextempReDomain.getPntreeCode(), geGextempReDomain.getPntreeCode());
        }
        return map;
    }

    /**
     * 添加商品参数
     *
     * @return
     */
    @RequestMapping(value = "savePntreeNew.json", name = "增加商品参数")
    @ResponseBody
    public HtmlJsonReBean savePntreeNew(HttpServletRequest request, String strData) {
        if (StringUtils.isBlank(strData)) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "请求参数错误");
        }

        // Malformed JSON makes parseObject throw, and that is not caught here. The payload needs a
        // top-level template with at least one child.
        SaaSRsPntreeReDomain saaSRsPntreeReDomain = JSON.parseObject(strData, SaaSRsPntreeReDomain.class);
        if (Objects.isNull(saaSRsPntreeReDomain) || ListUtil.isEmpty(saaSRsPntreeReDomain.getChildren())) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "必要参数不能为空");
        }

        // Every child must carry at least one property. This check runs before anything is
        // written.
        for (SaaSRsPntreeReDomain child : saaSRsPntreeReDomain.getChildren()) {
            if (ListUtil.isEmpty(child.getPropertiesDomains())) {
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "规格参数不能为空");
            }
        }

        // One raw map is reused: it first checks the template name, then its pntreeName is
        // overwritten with each child's name while tenant and channel stay the same. Names
        // repeated among the payload's own children are not compared with each other, since none
        // are saved yet.
        Map map = new HashMap();
        map.put("pntreeName", saaSRsPntreeReDomain.getPntreeName());
        map.put("channelCode", getChannelByMem(this.getMerchantCode(request), request));
        map.put("tenantCode", this.getTenantCode(request));
        SupQueryResult supQueryResult = rsPntreeService.queryPntreePage(map);
        if (supQueryResult != null && ListUtil.isNotEmpty(supQueryResult.getList())) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "模板名称重复：" + saaSRsPntreeReDomain.getPntreeName());
        }

        for (SaaSRsPntreeReDomain child : saaSRsPntreeReDomain.getChildren()) {
            map.put("pntreeName", child.getPntreeName());
            SupQueryResult queryResult = rsPntreeService.queryPntreePage(map);
            if (queryResult != null && ListUtil.isNotEmpty(queryResult.getList())) {
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "参数明细名称重复：" + child.getPntreeName());
            }
        }

        // The top-level row is saved with parent code "-1", which queryPntreePageNew uses to find
        // templates.
        RsPntreeDomain pntreeDomain = new RsPntreeDomain();
        pntreeDomain.setPntreeName(saaSRsPntreeReDomain.getPntreeName());
        pntreeDomain.setTenantCode(this.getTenantCode(request));
        pntreeDomain.setChannelCode(getChannelByMem(this.getMerchantCode(request), request));
        pntreeDomain.setChannelName(getChannelName(pntreeDomain.getChannelCode(), request));
        pntreeDomain.setPntreeParentcode("-1");
        HtmlJsonReBean htmlJsonReBean = rsPntreeService.savePntree(pntreeDomain);
        if (!htmlJsonReBean.isSuccess()) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "添加失败");
        }
        // The same domain object is reused for each child. Tenant and channel carry over; name and
        // parent code are overwritten, and the parent code is the data object returned by the
        // parent's save.
        for (SaaSRsPntreeReDomain child : saaSRsPntreeReDomain.getChildren()) {
            pntreeDomain.setPntreeName(child.getPntreeName());
            pntreeDomain.setPntreeParentcode(htmlJsonReBean.getDataObj().toString());
            HtmlJsonReBean resp = rsPntreeService.savePntree(pntreeDomain);
            if (!resp.isSuccess()) {
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "添加失败");
            }

            // Each property is tied to its child through the data object of the child's save, and
            // is stamped with channel, tenant and properties type "1" before saving.
            for (RsPropertiesDomain prop : child.getPropertiesDomains()) {
                prop.setPntreeCode(resp.getDataObj().toString());
                prop.setChannelCode(getChannelByMem(this.getMerchantCode(request), request));
                prop.setChannelName(getChannelName(prop.getChannelCode(), request));
                prop.setTenantCode(this.getTenantCode(request));
                prop.setPropertiesType("1");
                HtmlJsonReBean propResp = rsPropertiesService.saveProperties(prop);
                // The first failed save returns at once. Rows saved earlier in this call stay in
                // place.
                if (!propResp.isSuccess()) {
                    return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, propResp.getMsg());
                }
            }
        }
        return new HtmlJsonReBean("success");
    }

    /**
     * 查询商品模板名称
     *
     * @return
     */
    @RequestMapping(value = "checkPntreeName.json", name = "查询模板名称是否重复")
    @ResponseBody
    public HtmlJsonReBean checkPntreeName(HttpServletRequest request, String pntreeName) {
        // Runs the same exact-name lookup that savePntreeNew uses for the template name, as a
        // pre-check. Success means no row with this name exists in the tenant and channel.
        if (StringUtils.isBlank(pntreeName)) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "请求参数错误");
        }

        Map map = new HashMap();
        map.put("pntreeName", pntreeName);
        map.put("channelCode", getChannelByMem(this.getMerchantCode(request), request));
        map.put("tenantCode", this.getTenantCode(request));
        SupQueryResult supQueryResult = rsPntreeService.queryPntreePage(map);
        if (supQueryResult != null && ListUtil.isNotEmpty(supQueryResult.getList())) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "模板名称重复：" + pntreeName);
        }

        return new HtmlJsonReBean("success");
    }

    /**
     * 删除商品分类及参数
     *
     * @param pntreeId
     * @return
     */
    @RequestMapping(value = "deletePntreeNew.json", name = "删除商品参数")
    @ResponseBody
    public HtmlJsonReBean deletePntreeNew(HttpServletRequest request, String pntreeId) {
        if (StringUtils.isBlank(pntreeId)) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "param is null");
        }

        RsPntreeReDomain pntree = rsPntreeService.getPntree(Integer.valueOf(pntreeId));
        if (pntree == null) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "query result null");
        }
        // Children are found by parent code. The filter has the tenant but no channel.
        Map map = new HashMap();
        map.put("tenantCode", this.getTenantCode(request));
        map.put("pntreeParentcode", pntree.getPntreeCode());
        SupQueryResult<RsPntreeReDomain> supQueryResult = rsPntreeService.queryPntreePage(map);

        // Each child's properties are deleted one by one, then the child itself, and only after
        // that the parent. When every call succeeds, no child or property is left pointing at a
        // deleted parent.
        for (RsPntreeReDomain child : supQueryResult.getList()) {
            Map reqMap = new HashMap();
            reqMap.put("pntreeCode", child.getPntreeCode());
            SupQueryResult<RsPropertiesReDomain> supQueryResult1 = rsPropertiesService.queryPropertiesPage(reqMap);
            for (RsPropertiesReDomain rsPropertiesReDomain : supQueryResult1.getList()) {
                rsPropertiesService.deleteProperties(rsPropertiesReDomain.getPropertiesId());
            }
            rsPntreeService.deletePntree(child.getPntreeId());
        }
        // The endpoint returns the result of deleting the parent row.
        return rsPntreeService.deletePntree(Integer.valueOf(pntreeId));
    }

    /**
     * 编辑商品参数
     *
     * @return
     */
    @RequestMapping(value = "updatePntreeNew.json", name = "更新商品参数")
    @ResponseBody
    public HtmlJsonReBean updatePntreeNew(HttpServletRequest request, String strData) {

        if (StringUtils.isBlank(strData)) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "请求参数错误");
        }
        SaaSRsPntreeReDomain saaSRsPntreeReDomain = JSON.parseObject(strData, SaaSRsPntreeReDomain.class);
        if (Objects.isNull(saaSRsPntreeReDomain) || ListUtil.isEmpty(saaSRsPntreeReDomain.getChildren())) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "必要参数不能为空");
        }
        if (StringUtils.isBlank(saaSRsPntreeReDomain.getPntreeId())) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "编辑时pntreeId不能为空");
        }
        // These checks repeat those in savePntreeNew and run here first, so an invalid payload is
        // rejected before the existing tree is deleted.
        for (SaaSRsPntreeReDomain child : saaSRsPntreeReDomain.getChildren()) {
            if (ListUtil.isEmpty(child.getPropertiesDomains())) {
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "规格参数不能为空");
            }
        }
        // Editing deletes the old tree and then saves the payload as a new one. The delete must
        // come first, or the unchanged names would fail savePntreeNew's duplicate check. The
        // rebuilt rows get new ids and codes from their saves, and if the save fails, the old tree
        // is already gone.
        HtmlJsonReBean htmlJsonReBean = deletePntreeNew(request, saaSRsPntreeReDomain.getPntreeId().toString());
        if (!htmlJsonReBean.isSuccess()) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "编辑失败，delete error");
        }

        return savePntreeNew(request, strData);
    }

    /**
     * 查询商品模板参数
     *
     * @return
     */
    @RequestMapping(value = "queryPntreePageNew.json", name = "查询参数列表")
    @ResponseBody
    public HtmlJsonReBean queryPntreePageNew(HttpServletRequest request) {

        Map<String, Object> param = this.assemMapParam(request);
        if (param != null) {
            param.put("order", true);
            param.put("fuzzy", true);
            param.put("channelCode", getChannelByMem(this.getMerchantCode(request), request));
        }
        this.makeDefPage(param);

        List<SaaSRsPntreeReDomain> pntreeResp = new ArrayList<>();
        // The paged query is limited to top-level templates (parent "-1"). Its total and page
        // tools describe the response, so paging counts templates, not children.
        param.put("pntreeParentcode", "-1");
        SupQueryResult<RsPntreeReDomain> supQueryResult = rsPntreeService.queryPntreePage(param);
        if (supQueryResult == null || supQueryResult.getTotal() <= 0) {
            return new HtmlJsonReBean(pntreeResp);
        }
        // The marker is removed so the tree query returns templates with their children nested,
        // under the same other filters.
        param.remove("pntreeParentcode");
        List<RsPntreeReDomain> rsPntreeReDomains = rsPntreeService.queryPntreeTree(param);
        if (ListUtil.isEmpty(rsPntreeReDomains)) {
            return new HtmlJsonReBean(pntreeResp);
        }
        // A JSON round-trip copies the tree into the SaaS shape, which has a properties list
        // field. Fields with matching names carry over.
        pntreeResp = JSON.parseArray(JSON.toJSONString(rsPntreeReDomains), SaaSRsPntreeReDomain.class);
        for (SaaSRsPntreeReDomain saaSRsPntreeReDomain : pntreeResp) {
            if (saaSRsPntreeReDomain.getChildren() == null) {
                continue;
            }
            for (SaaSRsPntreeReDomain child : saaSRsPntreeReDomain.getChildren()) {

                // param keeps its tenant, channel and other filters and gains the child's code.
                // The code is overwritten on each pass, so properties are looked up per child
                // under the same filters.
                param.put("pntreeCode", child.getPntreeCode());
                SupQueryResult<RsPropertiesReDomain> propertiesPage = rsPropertiesService.queryPropertiesPage(param);

                // Children without properties keep a null properties list.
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

}
