/*
 * Serves the distribution-rate rules that tie product criteria to commission rates under a
 * tenant's distribution settlement of type "2". The goods listing endpoint finds that settlement
 * and loads its rule rows, which pair a document field with a value (opcode). It groups the
 * opcodes per field into exact-match filters for the search engine. It resolves a rate per opcode
 * from the member's level, then stamps each search hit with shsettlRate1 through makeRate. The
 * save endpoints fill in the settlement, tenant and channel and refuse opcodes already stored. The
 * delete endpoints check tenant ownership and remove a rule's per-level child rows (rateconu)
 * before the rule itself.
 */
package cn.com.qj.bff.controller.sh;

import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.es.AccurateQueryDomain;
import cn.com.qj.bff.domain.es.ReturnBean;
import cn.com.qj.bff.domain.es.SearchDomain;
import cn.com.qj.bff.domain.es.SortDomain;
import cn.com.qj.bff.domain.sh.ShShsettlDomain;
import cn.com.qj.bff.domain.sh.ShShsettlRateconDomain;
import cn.com.qj.bff.domain.sh.ShShsettlRateconReDomain;
import cn.com.qj.bff.domain.sh.ShShsettlRateconuDomain;
import cn.com.qj.bff.domain.sh.ShShsettlRateconuReDomain;
import cn.com.qj.bff.domain.sh.ShShsettlReDomain;
import cn.com.qj.bff.domain.sh.UlLevelUpoints;
import cn.com.qj.bff.service.es.SearchengineService;
import cn.com.qj.bff.service.sh.ShShsettlRateconService;
import cn.com.qj.bff.service.sh.ShShsettlService;
import cn.com.qj.bff.springmvc.SpringmvcController;

import com.yqbsoft.laser.service.suppercore.cache.dis.SupDisUtil;
import com.yqbsoft.laser.service.suppercore.transformer.SupPageTools;
import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;
import com.yqbsoft.laser.service.tool.util.JsonUtil;
import com.yqbsoft.laser.service.tool.util.ListUtil;
import com.yqbsoft.laser.service.tool.util.MapUtil;
import com.yqbsoft.laser.service.tool.util.StringUtils;

import java.math.BigDecimal;
import java.net.URLDecoder;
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
@RequestMapping(value = "/web/sh/shsettlRatecon", name = "分销商品比例")
public class ShsettlRateconCon extends SpringmvcController {
    /**
     * Prefix for every log key written by this controller, followed by the method name.
     */
    private static String CODE = "sh.shsettlRatecon.con";

    @Autowired
    private ShShsettlRateconService shShsettlRateconService;

    @Autowired
    private ShShsettlService shShsettlService;

    @Autowired
    private SearchengineService searchengineService;

    @Override
    protected String getContext() {
        // Context name this controller hands to the SpringmvcController base class.
        return "shsettlRatecon";
    }

    //获取参与分销的商品列表
    @RequestMapping(value = "getShsettlRateconGoods.json", name = "获取参与分销的商品列表")
    @ResponseBody
    public SupQueryResult<Map<String, Object>> getShsettlGoods(HttpServletRequest request) {

        // Request parameters as a map. Later steps cast page and rows to Integer, and searchParam,
        // bizType, minPrice, maxPrice, sortField and order to String, so a value of another type
        // fails with a ClassCastException.
        Map<String, Object> map = assemMapParam(request);
        String tenantCode = getTenantCode(request);

        Map<String, Object> param = new HashMap<String, Object>();
        // Type "2" picks the distribution settlement these rules hang under. When the tenant has
        // none, the endpoint logs and returns null instead of an empty page.
        param.put("shsettlType", "2");
        param.put("tenantCode", tenantCode);
        SupQueryResult<ShShsettlReDomain> shShsettlReDomainSupQueryResult = shShsettlService.queryShsettlPage(param);
        if (null == shShsettlReDomainSupQueryResult || ListUtil.isEmpty(shShsettlReDomainSupQueryResult.getList())) {
            logger.error(CODE + ".getShsettlGoods.ShShsettl", "null");
            return null;
        }
        // Only the first settlement returned is used; it supplies the settlement code, the default
        // rate and the fallback shsettlRate1.
        ShShsettlDomain shShsettlDomain = shShsettlReDomainSupQueryResult.getList().get(0);

        //分销参数
        String searchParam = (String) map.get("searchParam");
        // The keyword arrives URL-encoded. If decoding fails, the error is logged and the raw
        // string is still used for the search.
        if (StringUtils.isNotBlank(searchParam)) {
            try {
                searchParam = URLDecoder.decode(searchParam, "UTF-8");
            } catch (Exception e) {
                logger.error(CODE + ".find.searchParam", e);
            }
        }
        // The member's distribution level, or null when none is found; with null, every opcode
        // gets the settlement's own shsettlRate.
        UlLevelUpoints ulLevelUpoints = getUlLevelUpoints(request);
        List<AccurateQueryDomain> accurateQueryList = new ArrayList<>();

        Map<String, Object> paramcon = new HashMap<>();
        paramcon.put("tenantCode", tenantCode);
        paramcon.put("shsettlCode", shShsettlDomain.getShsettlCode());
        // keymap maps a rule type (used as a search-document field name) to all opcodes of that
        // type. opcodeMap maps each opcode to its resolved rate. Both are reused by makeRate on
        // every hit, so they must describe the same rules.
        Map<String, List<String>> keymap = new HashMap<>();
        Map<String, Object> opcodeMap = new HashMap<>();
        SupQueryResult<ShShsettlRateconReDomain> shShsettlRateconReDomainSupQueryResult = shShsettlRateconService.queryShsettlRateconPage(paramcon);
        if (null != shShsettlRateconReDomainSupQueryResult && ListUtil.isNotEmpty(shShsettlRateconReDomainSupQueryResult.getList())) {
            List<ShShsettlRateconReDomain> list = shShsettlRateconReDomainSupQueryResult.getList();
            List<String> strList = null;
            String codeName = "";
            for (ShShsettlRateconReDomain shShsettlRateconReDomain : list) {
                // The rule type doubles as the name of the field that is matched in the search
                // index and read back from each hit.
                codeName = shShsettlRateconReDomain.getShsettlRateconType();
                strList = keymap.get(codeName);
                if (null == strList) {
                    strList = new ArrayList<>();
                    keymap.put(codeName, strList);
                }
                strList.add(shShsettlRateconReDomain.getShsettlRateconOpcode());
                // An opcode gets a rate only the first time it is seen. A later rule with the same
                // opcode under another type still adds the opcode to that type's filter list, but
                // keeps the first rate.
                if (null == opcodeMap.get(shShsettlRateconReDomain.getShsettlRateconOpcode())) {
                    if (null != ulLevelUpoints) {
                        // The per-level rate is read from the distributed cache under
                        // type-opcode-level-tenant. For example, type "brandCode", opcode "B1",
                        // level "3" and tenant "T1" give key "brandCode-B1-3-T1". A cache miss
                        // falls back to the settlement's shsettlRate.
                        ShShsettlRateconuDomain shShsettlRateconuDomain = SupDisUtil.getMapJson("shsettlRateconu", codeName + "-" + shShsettlRateconReDomain.getShsettlRateconOpcode() + "-" + ulLevelUpoints.getLevelDatavalue() + "-" + tenantCode, ShShsettlRateconuDomain.class);
                        opcodeMap.put(shShsettlRateconReDomain.getShsettlRateconOpcode(), null == shShsettlRateconuDomain ? shShsettlDomain.getShsettlRate() : shShsettlRateconuDomain.getShsettlRate());
                    } else {
                        opcodeMap.put(shShsettlRateconReDomain.getShsettlRateconOpcode(), shShsettlDomain.getShsettlRate());
                    }
                }
            }
            // Each rule type becomes one exact-match filter carrying all of that type's opcodes as
            // allowed values.
            if (MapUtil.isNotEmpty(keymap)) {
                for (String key : keymap.keySet()) {
                    AccurateQueryDomain accurateQueryDomain = new AccurateQueryDomain();
                    accurateQueryDomain.setAccurateField(key);
                    accurateQueryDomain.setAccurateFieldValues(keymap.get(key));
                    accurateQueryList.add(accurateQueryDomain);
                }
            }
        }
        //当前渠道如果存在，加入查询
        String channelCode = getNowChannel(request);
        // When a current channel is known, hits are also restricted to that channel's documents.
        if (StringUtils.isNotBlank(channelCode)) {
            AccurateQueryDomain accurateQueryDomain = new AccurateQueryDomain();
            accurateQueryDomain.setAccurateField("channelCode");
            accurateQueryDomain.setAccurateFieldValue(channelCode);
            accurateQueryList.add(accurateQueryDomain);
        }

        //搜索精准参数
        SearchDomain searchDomain = new SearchDomain();
        Map<String, Object> smap = new HashMap<>();
        // The same keyword is applied to sku name, goods name, brand name and goods property
        // through the bool map. A blank keyword leaves the map empty.
        if (StringUtils.isNotBlank(searchParam)) {
            smap.put("skuName", searchParam);
            smap.put("goodsName", searchParam);
            smap.put("brandName", searchParam);
            smap.put("goodsProperty", searchParam);
        }
        searchDomain.setBoolMap(smap);
        searchDomain.setBoolMap(smap);

        // Hits are sku documents unless bizType is exactly "goods".
        searchDomain.setBizType("sku");
        if (StringUtils.isNotBlank((String) map.get("bizType")) && map.get("bizType").equals("goods")) {
            searchDomain.setBizType("goods");
        }


        searchDomain.setTenantCode(getTenantCode(request));
        //设置分页传递参数
        Map<String, Object> pageMap = new HashMap<String, Object>();
        // With page or rows missing, the defaults are page 1 and 10 rows. The same values feed the
        // page tools of the result.
        Integer page = (Integer) map.get("page"), rows = (Integer) map.get("rows");
        page = StringUtils.isBlank(page) ? 1 : page;
        rows = StringUtils.isBlank(rows) ? 10 : rows;
        pageMap.put("page", page);
        pageMap.put("rows", rows);
        searchDomain.setPageMap(pageMap);

        searchDomain.setAccurateQueryList(accurateQueryList);

        // The price bounds are parsed with Double.valueOf, so a non-numeric value throws
        // NumberFormatException out of the endpoint.
        if (null != map.get("minPrice") && StringUtils.isNotBlank((String) map.get("minPrice"))) {
            searchDomain.setMinPrice(Double.valueOf((String) map.get("minPrice")));
        }
        if (null != map.get("maxPrice") && StringUtils.isNotBlank((String) map.get("maxPrice"))) {
            searchDomain.setMaxPrice(Double.valueOf((String) map.get("maxPrice")));
        }
        //设置排序
        String sortField = (String) map.get("sortField"), order = (String) map.get("order");
        // Sorting is applied only when sortField is given. A missing order then defaults to
        // "desc".
        if (StringUtils.isNotBlank(sortField)) {
            SortDomain sortDomain = new SortDomain();
            sortDomain.setSortField(sortField);
            order = StringUtils.isBlank(order) ? "desc" : order;
            sortDomain.setOrder(order);
            searchDomain.setSortDomain(sortDomain);
        }
        SupQueryResult<Map<String, Object>> queryResult = new SupQueryResult<Map<String, Object>>();
        //调用搜索接口
        ReturnBean returnBean = searchengineService.find(searchDomain);
        // A null search response yields an empty result with no list or page tools set.
        if (null == returnBean) {
            return queryResult;
        }
        // Each hit gets its shsettlRate1 written into the source map before that same list is
        // returned.
        for (Map<String, Object> maps : returnBean.getSourcelist()) {
            makeRate(maps, keymap, opcodeMap, shShsettlDomain);
        }
        queryResult.setList(returnBean.getSourcelist());
        SupPageTools supPageTools = new SupPageTools();
        supPageTools.setRecordCount(returnBean.getCount());
        supPageTools.setPageSize(rows);
        supPageTools.setPageNo(page);
        queryResult.setPageTools(supPageTools);
        queryResult.setTotal(returnBean.getCount());

        return queryResult;

    }

    /**
     * Looks up the session member's level, with level type "0" and qualification "dis", within the
     * session tenant. It returns null when the service finds none.
     */
    private UlLevelUpoints getUlLevelUpoints(HttpServletRequest request) {
        UserSession userSession = getUserSession(request);
        Map<String, Object> param = new HashMap<>();
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("levelType", "0");//会员渠道类型：dis分销会员，com普通会员
        map.put("levelUserqua", "dis");//会员资质：fix定额会员，dis分销会员，com普通会员
        map.put("memberCode", userSession.getUserPcode());
        map.put("tenantCode", userSession.getTenantCode());
        UlLevelUpoints ulLevelUpoints = shShsettlRateconService.getUlLevelUpointsByMember(map);
        if (null == ulLevelUpoints) {
            return null;
        }
        return ulLevelUpoints;

    }

    /***
     * 描述：设置分销的比例
     * @param: [maps, keymap 商品名称、品牌、商品品类、商品属性, opcodeMap 商品分销编码和有权利等级分销比例, shShsettlDomain 分销设置]
     * @return：void
     */
    private void makeRate(Map<String, Object> maps, Map<String, List<String>> keymap, Map<String, Object> opcodeMap, ShShsettlDomain shShsettlDomain) {
        // Null hits are left as they are.
        if (null == maps) {
            return;
        }
        boolean flag = false;
        BigDecimal shsettlRate1 = new BigDecimal(0);
        // Checks every rule type against the hit's field of that name. When several types match,
        // the last match in the HashMap's iteration order sets the rate. For example, with keymap
        // {brandCode:[B1]} and opcodeMap {B1:0.05}, a hit with brandCode B1 gets shsettlRate1
        // 0.05.
        if (MapUtil.isNotEmpty(keymap)) {
            Object value = null;
            for (String key : keymap.keySet()) {
                //判断分销商品是否参与分销
                value = maps.get(key);
                // A match needs the hit's field value to equal one of the opcodes listed for that
                // type. List.contains uses equals, so a value of another type, such as a number
                // against a string opcode, does not match.
                if (null == value || (!keymap.get(key).contains(value))) {
                    continue;
                }
                //设置该商品参与分销的比例
                if (null != opcodeMap.get(value)) {
                    flag = true;
                    shsettlRate1 = (BigDecimal) opcodeMap.get(value);
                }
            }
        }
        // Without any match, the hit gets the settlement's shsettlRate1. When the settlement is
        // also null, the key is not written at all.
        if (flag) {
            maps.put("shsettlRate1", shsettlRate1);
        } else if (!flag && null != shShsettlDomain) {
            maps.put("shsettlRate1", shShsettlDomain.getShsettlRate1());
        }


    }

    /**
     * Adds one rule. It rejects null JSON, a missing opcode and an opcode already stored for the
     * same tenant and settlement.
     */
    @RequestMapping(value = "saveShsettlRatecon.json", name = "增加分销商品比例")
    @ResponseBody
    public HtmlJsonReBean saveShsettlRatecon(HttpServletRequest request, String shShsettlRateconDomainJson) {
        if (null == shShsettlRateconDomainJson) {
            logger.error(CODE + ".saveShsettlRatecon", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        ShShsettlRateconDomain shShsettlRateconDomain = JsonUtil.buildNormalBinder().getJsonToObject(shShsettlRateconDomainJson, ShShsettlRateconDomain.class);


        // A blank settlement code is filled from the tenant's first type-2 settlement. With no
        // settlement, the save is refused with an error result.
        if (StringUtils.isBlank(shShsettlRateconDomain.getShsettlCode())) {
            Map<String, Object> param = new HashMap<String, Object>();
            param.put("tenantCode", getTenantCode(request));
            param.put("shsettlType", "2");
            SupQueryResult<ShShsettlReDomain> shShsettlReDomainSupQueryResult = shShsettlService.queryShsettlPage(param);
            if (null == shShsettlReDomainSupQueryResult || !ListUtil.isNotEmpty(shShsettlReDomainSupQueryResult.getList())) {
                logger.error(CODE + ".saveShsettlRatecon.ShsettlList", "ShsettlList is null");
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "分销设置不存在");
            }
            shShsettlRateconDomain.setShsettlCode(shShsettlReDomainSupQueryResult.getList().get(0).getShsettlCode());
        }


        // An opcode is required; without one, nothing is saved.
        if (shShsettlRateconDomain.getShsettlRateconOpcode() != null) {
            Map<String, Object> param = new HashMap<String, Object>();
            param.put("shsettlRateconOpcode", shShsettlRateconDomain.getShsettlRateconOpcode());
            param.put("tenantCode", getTenantCode(request));
            param.put("shsettlCode", shShsettlRateconDomain.getShsettlCode());
            // fuzzy false asks for an exact opcode match, so only a true duplicate blocks the
            // save.
            param.put("fuzzy", false);
            SupQueryResult<ShShsettlRateconReDomain> shShsettlRateconList = shShsettlRateconService.queryShsettlRateconPage(param);
            // Any existing row with this opcode in the same settlement stops the save.
            if (shShsettlRateconList.getList().size() > 0) {
                logger.error(CODE + ".saveShsettlRatecon", "该商品已存在!");
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "该商品已存在!");
            }

            // Tenant and channel come from the request, replacing whatever the JSON carried.
            shShsettlRateconDomain.setTenantCode(getTenantCode(request));

            shShsettlRateconDomain.setChannelCode(getChannelCode(request));
            return shShsettlRateconService.saveShsettlRatecon(shShsettlRateconDomain);
        } else {
            logger.error(CODE + ".shsettlRateconOpcode", "shsettlRateconOpcode is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "未找到商品信息");
        }

    }

    /**
     * Batch insert: every item must have an opcode that is not yet stored, and all items are saved
     * together.
     */
    @RequestMapping(value = "saveShsettlRateconBatch.json", name = "批量增加分销商品比例")
    @ResponseBody
    public HtmlJsonReBean saveShsettlRateconBatch(HttpServletRequest request, String shShsettlRateconDomainListStr, String shsettlCode) {
        return makeShsettlRatecon(request, shShsettlRateconDomainListStr, shsettlCode);
    }

    /**
     * Goes through the same insert path as the batch save, duplicate-opcode check included.
     */
    @RequestMapping(value = "updateShsettlRateconBatch.json", name = "批量更新分销商品比例")
    @ResponseBody
    public HtmlJsonReBean updateShsettlRateconBatch(HttpServletRequest request, String shShsettlRateconDomainListStr, String shsettlCode) {
        return makeShsettlRatecon(request, shShsettlRateconDomainListStr, shsettlCode);

    }

    /**
     * Parses a JSON array of rules, resolves the settlement code and validates every item. It
     * saves all items in one service call only after all of them pass. The first invalid item
     * aborts the batch before anything is saved.
     */
    private HtmlJsonReBean makeShsettlRatecon(HttpServletRequest request, String shShsettlRateconDomainListStr, String shsettlCode) {
        if (null == shShsettlRateconDomainListStr) {
            logger.error(CODE + ".makeShsettlRatecon", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        List<ShShsettlRateconDomain> shShsettlRateconDomainList = JsonUtil.buildNormalBinder().getJsonToList(shShsettlRateconDomainListStr, ShShsettlRateconDomain.class);
        if (ListUtil.isEmpty(shShsettlRateconDomainList)) {
            logger.error(CODE + ".makeShsettlRatecon", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // Without a settlement code, all request parameters plus shsettlType "2" are used to find
        // a settlement, and the code of the first one found applies to every item.
        if (StringUtils.isBlank(shsettlCode)) {
            Map<String, Object> param = assemMapParam(request);
            param.put("shsettlType", "2");
            SupQueryResult<ShShsettlReDomain> shShsettlReDomainSupQueryResult = shShsettlService.queryShsettlPage(param);
            if (null == shShsettlReDomainSupQueryResult || !ListUtil.isNotEmpty(shShsettlReDomainSupQueryResult.getList())) {
                logger.error(CODE + ".makeShsettlRatecon.ShsettlList", "ShsettlList is null");
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "分销设置不存在");
            }
            shsettlCode = shShsettlReDomainSupQueryResult.getList().get(0).getShsettlCode();
        }
        for (ShShsettlRateconDomain shShsettlRateconDomain : shShsettlRateconDomainList) {
            if (shShsettlRateconDomain.getShsettlRateconOpcode() != null) {
                Map<String, Object> param = new HashMap<String, Object>();
                param.put("shsettlRateconOpcode", shShsettlRateconDomain.getShsettlRateconOpcode());
                param.put("tenantCode", getTenantCode(request));
                param.put("shsettlCode", shsettlCode);
                param.put("fuzzy", false);
                SupQueryResult<ShShsettlRateconReDomain> shShsettlRateconList = shShsettlRateconService.queryShsettlRateconPage(param);
                // An opcode already stored under this settlement rejects the whole batch.
                if (shShsettlRateconList.getList().size() > 0) {
                    logger.error(CODE + ".makeShsettlRatecon", "该商品已存在!");
                    return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "该商品已存在!");
                }

                shShsettlRateconDomain.setTenantCode(getTenantCode(request));
                shShsettlRateconDomain.setChannelCode(getChannelCode(request));
                // Tenant, channel and settlement code are set on each item here, overriding the
                // JSON values.
                shShsettlRateconDomain.setShsettlCode(shsettlCode);


            } else {
                logger.error(CODE + ".shsettlRateconOpcode", "shsettlRateconOpcode is null");
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "未找到商品信息");
            }
        }
        // The list reaches the service only after every item passed the checks above.
        return shShsettlRateconService.saveShsettlRateconBatch(shShsettlRateconDomainList);
    }


    @RequestMapping(value = "getShsettlRatecon.json", name = "获取分销商品比例信息")
    @ResponseBody
    public ShShsettlRateconReDomain getShsettlRatecon(Integer shsettlRatecontId) {
        // A null id is refused with a null response.
        if (StringUtils.isBlank(shsettlRatecontId)) {
            logger.error(CODE + ".getShsettlRatecon", "param is null");
            return null;
        }
        return shShsettlRateconService.getShsettlRatecon(shsettlRatecontId);
    }

    @RequestMapping(value = "getShsettlRateconByCode.json", name = "获取分销商品比例信息")
    @ResponseBody
    public ShShsettlRateconReDomain getShsettlRateconByCode(HttpServletRequest request, String shsettlRateconCode) {
        // Unlike the id lookup, a missing code or a missing record returns an empty domain object,
        // not null.
        if (StringUtils.isBlank(shsettlRateconCode)) {
            logger.error(CODE + ".getShsettlRateconByCode", "param is null");
            return new ShShsettlRateconReDomain();
        }
        ShShsettlRateconReDomain rateConByCode = new ShShsettlRateconReDomain();
        Map queryMap = new HashMap();
        queryMap.put("tenantCode", getTenantCode(request));
        queryMap.put("shsettlRateconCode", shsettlRateconCode);
        SupQueryResult queryResult = shShsettlRateconService.queryShsettlRateconPage(queryMap);
        if (Objects.isNull(queryResult) || ListUtil.isEmpty(queryResult.getList())) {
            logger.error(CODE + ".getShsettlRateconByCode.param", "tenantCode:" + getTenantCode(request) + "==shsettlRateconCode:" + shsettlRateconCode);
            return new ShShsettlRateconReDomain();
        }
        // When several rows match the code within the tenant, the first one is used.
        rateConByCode = (ShShsettlRateconReDomain) queryResult.getList().get(0);

        // The rule's per-level child rows are attached when any exist; otherwise the child list
        // stays as the service returned it.
        Map<String, Object> map = new HashMap<>();
        map.put("shsettlRateconCode", rateConByCode.getShsettlRateconCode());
        SupQueryResult<ShShsettlRateconuReDomain> result = shShsettlRateconService.queryShsettlRateconuPage(map);
        if (Objects.nonNull(result) && ListUtil.isNotEmpty(result.getList())) {
            rateConByCode.setShShsettlRateconuReDomainList(result.getList());
        }


        return rateConByCode;
    }


    @RequestMapping(value = "updateShsettlRatecon.json", name = "更新分销商品比例")
    @ResponseBody
    public HtmlJsonReBean updateShsettlRatecon(HttpServletRequest request, String shShsettlRateconDomainJson, String str) {
        if (null == shShsettlRateconDomainJson) {
            logger.error(CODE + ".updateShsettlRatecon", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // Tenant and channel come from the request. No duplicate-opcode check is done on update.
        ShShsettlRateconDomain shShsettlRateconDomain = JsonUtil.buildNormalBinder().getJsonToObject(shShsettlRateconDomainJson, ShShsettlRateconDomain.class);
        shShsettlRateconDomain.setTenantCode(getTenantCode(request));
        shShsettlRateconDomain.setChannelCode(getChannelCode(request));
        return shShsettlRateconService.updateShsettlRatecon(shShsettlRateconDomain);
    }

    @RequestMapping(value = "deleteShsettlRatecon.json", name = "删除分销商品比例")
    @ResponseBody
    public HtmlJsonReBean deleteShsettlRatecon(HttpServletRequest request, Integer shsettlRateconId) {
        // A null id is refused. Otherwise the rule must exist and belong to the request's tenant
        // before anything is deleted.
        if (StringUtils.isBlank(shsettlRateconId)) {
            logger.error(CODE + ".deleteShsettlRatecon", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        ShShsettlRateconReDomain shsettlRatecon = shShsettlRateconService.getShsettlRatecon(shsettlRateconId);
        if (null == shsettlRatecon || !Objects.equals(getTenantCode(request), shsettlRatecon.getTenantCode())) {
            logger.error(CODE + ".shsettlRatecon.shsettlRateconId", shsettlRateconId);
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "参数错误");

        }
        // Child rows go first, so no per-level rates are left behind for a deleted rule.
        deleteShsettlRateconu(shsettlRatecon);
        return shShsettlRateconService.deleteShsettlRatecon(shsettlRateconId);
    }

    /**
     * Finds the rule's per-level rows by rule code and tenant and deletes them one by one. Does
     * nothing when there are none.
     */
    private void deleteShsettlRateconu(ShShsettlRateconReDomain shsettlRatecon) {
        Map<String, Object> map = new HashMap<>();
        map.put("shsettlRateconCode", shsettlRatecon.getShsettlRateconCode());
        map.put("tenantCode", shsettlRatecon.getTenantCode());
        SupQueryResult<ShShsettlRateconuReDomain> queryResult = shShsettlRateconService.queryShsettlRateconuPage(map);
        if (null == queryResult || !ListUtil.isNotEmpty(queryResult.getList())) {
            return;
        }

        for (ShShsettlRateconuReDomain shShsettlRateconuReDomain : queryResult.getList()) {
            shShsettlRateconService.deleteShsettlRateconu(shShsettlRateconuReDomain.getShsettlRateconuId());
        }
    }

    /**
     * Batch delete of a comma-separated id list. Each id must name a rule of the request's tenant.
     * Its child rows are removed as it is checked, and the parent rows are deleted together at the
     * end.
     */
    @RequestMapping(value = "deleteShsettlRateconByIds.json", name = "批量删除分销商品比例")
    @ResponseBody
    public HtmlJsonReBean deleteShsettlRateconByIds(HttpServletRequest request, String shsettlRateconIds) {
        if (StringUtils.isBlank(shsettlRateconIds)) {
            logger.error(CODE + ".deleteShsettlRateconByIds", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // Each entry must be a plain integer; a blank or non-numeric entry throws
        // NumberFormatException.
        List<Integer> idList = getIdList(shsettlRateconIds);
        for (Integer id : idList) {
            ShShsettlRateconReDomain shsettlRatecon = shShsettlRateconService.getShsettlRatecon(id);
            if (null == shsettlRatecon || !Objects.equals(getTenantCode(request), shsettlRatecon.getTenantCode())) {
                logger.error(CODE + ".shsettlRatecon.shsettlRateconId", id);
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "参数错误");
            }
            deleteShsettlRateconu(shsettlRatecon);
        }
        return shShsettlRateconService.deleteShsettlRateconByIds(idList);
    }


    @RequestMapping(value = "queryShsettlRateconPage.json", name = "查询分销商品比例分页列表")
    @ResponseBody
    public SupQueryResult<ShShsettlRateconReDomain> queryShsettlRateconPage(HttpServletRequest request) {
        // Forces ordered, fuzzy matching and the request channel onto the incoming filters.
        Map<String, Object> param = assemMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
            param.put("channelCode", getChannelCode(request));
        }
        SupQueryResult<ShShsettlRateconReDomain> result = shShsettlRateconService.queryShsettlRateconPage(param);

        // One map is reused for every row, with its code entry overwritten each time. That costs
        // one child query per rule on the page.
        Map<String, Object> map = new HashMap<>();
        result.getList().forEach(x -> {
            map.put("shsettlRateconCode", x.getShsettlRateconCode());
            SupQueryResult<ShShsettlRateconuReDomain> rateConUPage = shShsettlRateconService.queryShsettlRateconuPage(map);
            if (Objects.nonNull(rateConUPage) && ListUtil.isNotEmpty(rateConUPage.getList())) {
                x.setShShsettlRateconuReDomainList(rateConUPage.getList());
            }
        });
        return result;
    }

    @RequestMapping(value = "updateShsettlRateconState.json", name = "更新分销商品比例状态")
    @ResponseBody
    public HtmlJsonReBean updateShsettlRateconState(String shsettlRatecontId, Integer dataState, Integer oldDataState) {
        // The id arrives as a string and is parsed with Integer.valueOf, so a non-numeric id
        // throws NumberFormatException.
        if (StringUtils.isBlank(shsettlRatecontId)) {
            logger.error(CODE + ".updateShsettlRateconState", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // The old state is passed so the service can update against it. The last argument is
        // passed as null.
        return shShsettlRateconService.updateShsettlRateconState(Integer.valueOf(shsettlRatecontId), dataState, oldDataState, null);
    }

    /**
     * Splits on commas and parses each part. For example, "3,7,12" gives [3, 7, 12], while "3, 7"
     * throws because of the space.
     */
    protected List<Integer> getIdList(String idsStr) {
        String[] idStr = idsStr.split(",");
        List<Integer> idList = new ArrayList<Integer>();
        for (String id : idStr) {
            idList.add(Integer.parseInt(id));
        }
        return idList;
    }


}
