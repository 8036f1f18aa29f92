/*
 * Spring MVC controller that serves JSON endpoints for reading and maintaining level settings: a
 * header record plus ordered detail rows, each row holding a numeric start–end range. There are
 * consumer ("buy"), distribution ("dis") and dealer variants. Handlers take the tenant code,
 * channel and user session from the request through inherited SpringmvcController helpers, build a
 * query map and delegate to UlLevelService. Reads fetch the headers, keep the first one, then
 * reuse the same map with header-only keys swapped for levelCode to fetch its detail rows, and
 * finally attach rate, conf or user-rule data to each row. Writes check the row ranges and reuse
 * an existing header id; row deletes first adjust the next row's start or delete dependent
 * records.
 */
package cn.com.qj.bff.controller.ul;

import cn.com.qj.bff.common.bean.DisChannel;
import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.ul.ShShsettlUrateconReDomain;
import cn.com.qj.bff.domain.ul.UlLevelDomain;
import cn.com.qj.bff.domain.ul.UlLevelListDomain;
import cn.com.qj.bff.domain.ul.UlLevelListReDomain;
import cn.com.qj.bff.domain.ul.UlLevelListconfReDomain;
import cn.com.qj.bff.domain.ul.UlLevelReDomain;
import cn.com.qj.bff.domain.ul.UlLevelUpointsReDomain;
import cn.com.qj.bff.domain.ur.UrUserrightsListDomain;
import cn.com.qj.bff.domain.ur.UrUserrightsListReDomain;
import cn.com.qj.bff.domain.ur.UrUserrightsReDomain;
import cn.com.qj.bff.domain.ur.UrUserruleDomain;
import cn.com.qj.bff.domain.ur.UrUserruleReDomain;
import cn.com.qj.bff.service.ul.UlLevelBaseService;
import cn.com.qj.bff.service.ul.UlLevelService;
import cn.com.qj.bff.service.ul.UlLevelUllistService;
import cn.com.qj.bff.service.ur.UrUserrightsService;
import cn.com.qj.bff.service.ur.UrUserruleService;
import cn.com.qj.bff.springmvc.SpringmvcController;

import com.google.common.collect.Maps;
import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;
import com.yqbsoft.laser.service.tool.util.BeanUtils;
import com.yqbsoft.laser.service.tool.util.JsonUtil;
import com.yqbsoft.laser.service.tool.util.ListUtil;
import com.yqbsoft.laser.service.tool.util.StringUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.util.CollectionUtils;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping(value = "/web/ul/ulLevel", name = "等级设置")
public class UlLevelCon extends SpringmvcController {
    /**
     * Prefix for every log key written by this controller, so the entries can be grouped by class.
     */
    private static String CODE = "ul.ulLevel.con";

    /**
     * Backs nearly every endpoint: headers, detail rows, settlement rate records, detail confs,
     * state changes and the level cache.
     */
    @Autowired
    private UlLevelService ulLevelService;

    /**
     * Used only by deleteUlLevelListByCode, to check whether any member is still recorded at a
     * detail row before it is removed.
     */
    @Autowired
    private UlLevelUllistService ulLevelUllistService;

    /**
     * Reads user rules by code to attach them to detail rows, and writes rule updates coming from
     * the distribution save endpoints.
     */
    @Autowired
    private UrUserruleService urUserruleService;

    /**
     * Looks up rights and rights-list entries, which link a detail row code to the user rule code
     * that gets attached to the row.
     */
    @Autowired
    private UrUserrightsService urUserrightsService;

    /**
     * Used only by the monthly dealer query, to create initial level data when none exists for the
     * member.
     */
    @Autowired
    private UlLevelBaseService ulLevelBaseService;
    
    @Override
    protected String getContext() {
	// Context name handed to the SpringmvcController base class.
	return "ulLevel";
    }

    /**
     * 
     * 描述：增加等级设置
     * 
     * @param request
     * @param ulLevelJson
     * @return
     */
    @RequestMapping(value = "saveUlLevel.json", name = "增加等级设置")
    @ResponseBody
    public HtmlJsonReBean saveUlLevel(HttpServletRequest request, String ulLevelJson) {
        // Consumer variant: the shared save path deduplicates and stamps the header with
        // levelUserqua "buy".
        return saveDisUlLevelCom(request, ulLevelJson, "buy");
    }

    /**
     * 
     * 描述：增加分销等级设置
     * 
     * @param request
     * @param ulLevelJson
     * @return
     */
    @RequestMapping(value = "saveDisUlLevel.json", name = "增加分销等级设置")
    @ResponseBody
    public HtmlJsonReBean saveDisUlLevel(HttpServletRequest request, String ulLevelJson) {
        // Distribution variant of the same save path, keyed by levelUserqua "dis", so it keeps a
        // header separate from the consumer one.
        return saveDisUlLevelCom(request, ulLevelJson, "dis");
    }

    /**
     * 
     * 描述：增加分销等级设置
     * 
     * @param request
     * @param ulLevelJson
     * @param levelUserqua 等级对象为分销或者消费者
     * @return
     */
    private HtmlJsonReBean saveDisUlLevelCom(HttpServletRequest request, String ulLevelJson, String levelUserqua) {
        // #1 参数解析
        if (null == ulLevelJson) {
            // A missing JSON body is rejected before parsing; the client receives the error code
            // with the text "null".
            logger.error(CODE + ".ulLevelJson", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }

        // The header and its nested detail rows arrive together as one JSON document and are bound
        // into UlLevelDomain here.
        UlLevelDomain ulLevelDomain = JsonUtil.buildNormalBinder().getJsonToObject(ulLevelJson, UlLevelDomain.class);
        if (null == ulLevelDomain) {
            logger.error(CODE + ".ulLevelDomain", "ulLevelDomain is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }

        if (null == ulLevelDomain) {
            logger.error(CODE + ".ulLevelDomain", "ulLevelDomain is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }

        // #2 每条等级明细设置校验
        String checkMsg = checkUlLevelList(ulLevelDomain);
        // A non-blank result means one or more rows failed; the messages for all failing rows are
        // concatenated and returned together, and nothing is saved.
        if (StringUtils.isNotBlank(checkMsg)) {
            logger.error(CODE + ".ulLevelDomain", "checkMsg:" + checkMsg);
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, checkMsg);
        }

        // #3 排重处理
        String tenantCode = getTenantCode(request);
        // Deduplication: looks for an existing header of this tenant with levelType "0", levelSort
        // "0" and the same levelUserqua, the same fixed values stamped on the domain further down.
        Map<String, Object> map = new HashMap<>();
        map.put("tenantCode", tenantCode);
        map.put("levelType", "0");
        map.put("levelSort", "0");
        map.put("levelUserqua", levelUserqua);

        SupQueryResult<UlLevelReDomain> ulLevelReDomainList = ulLevelService.queryUlLevelPage(map);
        // When such a header exists, only the first one's id is copied onto the incoming domain,
        // so the service receives that id instead of none.
        if (ListUtil.isNotEmpty(ulLevelReDomainList.getList())) {
            ulLevelDomain.setLevelId(ulLevelReDomainList.getList().get(0).getLevelId());
        }

        // Records the dedup filter at error level whether or not a match was found.
        logger.error(CODE + ".saveDisUlLevelCom.map", map);

        UserSession userSession = getUserSession(request);
        // The session must carry a non-blank member code because it becomes the header's
        // memberCode; without it the save stops with an empty error message.
        if (null == userSession || StringUtils.isBlank(userSession.getUserPcode())) {
            logger.error(CODE + ".saveUlLevel", "userSession is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "");
        }
        // Owner and tenant come from the session and request, not from the JSON, so a client
        // cannot save a header under another member or tenant.
        ulLevelDomain.setMemberCode(userSession.getUserPcode());
        ulLevelDomain.setMemberName(userSession.getMerberCompname());
        ulLevelDomain.setTenantCode(getTenantCode(request));
        // Forcing sort and type to "0" keeps the saved header matching the dedup query above, so
        // the next save for the same levelUserqua finds it.
        ulLevelDomain.setLevelSort("0");
        ulLevelDomain.setLevelType("0");
        // A null levelUserqua falls back to "buy"; both public callers pass a literal, so the
        // fallback applies only to other callers.
        ulLevelDomain.setLevelUserqua(null != levelUserqua ? levelUserqua : "buy");

        // The channel code is always stored; the channel name is added only when getChannelModel
        // resolves a channel for that code.
        String channelCode = getProappChannel(request);
        ulLevelDomain.setChannelCode(channelCode);
        DisChannel disChannel = getChannelModel(channelCode, request);
        if (null != disChannel) {
            ulLevelDomain.setChannelName(disChannel.getChannelName());
        }

        return ulLevelService.saveUlLevel(ulLevelDomain);
    }

    /**
     * 等级设置检验
     * 
     * @param ulLevelDomain
     * @return
     */
    private String checkUlLevelList(UlLevelDomain ulLevelDomain) {
	// Empty string means valid; a null domain or a header without detail rows passes unchecked.
	String checkMsg = "";
        if (null == ulLevelDomain) {
            return checkMsg;
        }
        List<UlLevelListReDomain> ulLevelListReDomainList = ulLevelDomain.getUlLevelListReDomainList();
        if (CollectionUtils.isEmpty(ulLevelListReDomainList)) {
            return checkMsg;
        }
        // #1 迭代遍历
        for (int i = 0; i < ulLevelListReDomainList.size(); i++) {
            UlLevelListReDomain current = ulLevelListReDomainList.get(i);
            // A row may not end below its own start, but start equal to end is allowed. Example:
            // start 100, end 50 on the first row adds "第 1 行请输入大于前面的数值".
            if (current.getLevelListEnd() < current.getLevelListStart()) {
                checkMsg += "第 " + (i + 1) + " 行请输入大于前面的数值";
            }
            // Every row except the last is also compared with the row that follows it.
            if ((i + 1) < ulLevelListReDomainList.size()) {
                UlLevelListReDomain next = ulLevelListReDomainList.get(i + 1);
                // A null successor ends the whole check, returning only the messages collected so
                // far.
                if (null == next) {
                    return checkMsg;
                }
                // Ranges must not touch or overlap: the current end must be strictly below the
                // next start. Example: [0,100] then [100,200] fails because 100 >= 100, while
                // [0,99] then [100,200] passes.
                if (current.getLevelListEnd() >= next.getLevelListStart()) {
                    checkMsg += "第 " + (i + 1) + " 行请输入不应大于第 " + (i + 2) + " 条记录的区间";
                }
            }
        }
        return checkMsg;
    }

    /**
     * 描述：通过平台获取等级设置信息 获取等级信息之后查询等级详细信息
     * 
     * @param request
     * @return
     */
    @RequestMapping(value = "getUlLevelByTenantCode.json", name = "通过平台获取等级设置信息")
    @ResponseBody
    public UlLevelReDomain getUlLevelByTenantCode(HttpServletRequest request) {
        // Consumer header with its rows, without a channel filter; the "buy" type skips the rate
        // and conf enrichment.
        return getUlLevelCom(request, "buy");
    }

    /**
     * 
     * 描述：bus通过平台获取等级设置信息
     * 
     * @param request
     * @return
     */
    @RequestMapping(value = "getUlLevelByTenantCodeBus.json", name = "通过bus获取等级设置信息")
    @ResponseBody
    public UlLevelReDomain getUlLevelByTenantCodeBus(HttpServletRequest request) {
        // Differs from getUlLevelByTenantCode only by filtering the header on the channel resolved
        // from the logged-in member.
        return getUlLevelComBus(request, "buy");
    }
    
    /**
     * 
     * 描述：通过平台获取等级设置信息
     * 
     * @param request
     * @return
     */
    @RequestMapping(value = "getUlLevelByBus.json", name = "通过平台获取等级设置信息")
    @ResponseBody
    public UlLevelReDomain getUlLevelByBus(HttpServletRequest request) {
        // Also consumer level, found through the member's channel like getUlLevelByTenantCodeBus.
        return getUlLevelBus(request, "buy");
    }

    /**
     * 
     * 描述：通过平台获取等级设置信息版本二
     * 
     * @param request
     * @return
     */
    @RequestMapping(value = "getUlLevelTByTenantCode.json", name = "通过平台获取等级设置信息版本二")
    @ResponseBody
    public List<UlLevelListReDomain> getUlLevelTByTenantCode(HttpServletRequest request) {
        // Goes through the three-argument lookup with levelSort "0". That lookup skips
        // setMapRequest and does not filter rows by memberCode.
        UlLevelReDomain ulLevelReDomain = getUlLevelCom(request, "buy", "0");
        // Null covers both a missing session and a missing header; the client gets an empty body.
        if (null == ulLevelReDomain) {
            logger.error(CODE, "----------通过平台获取等级设置信息版本二-----------查无等级--------");
            return null;
        }
        // Only the rows are returned. When the header has no rows, the list is whatever the header
        // query already held, because the lookup then leaves it untouched.
        return ulLevelReDomain.getUlLevelListReDomainList();
    }

    /**
     * 描述： 获取分销等级设置信息（平台）
     * 
     * @param request
     * @return
     */
    @RequestMapping(value = "getDisUlLevelByPlat.json", name = "获取分销等级设置信息（平台）")
    @ResponseBody
    public UlLevelReDomain getDisUlLevelByPlat(HttpServletRequest request) {
        // Distribution header without a channel filter; each row also gets its settlement rate
        // record and conf list attached.
        return getUlLevelCom(request, "dis");
    }

    /**
     * 
     * 描述：通过平台获取等级设置公用查询方法
     * 
     * @param request
     * @param levelUserqua 等级对象为分销或者消费者
     * @return
     */
    private UlLevelReDomain getUlLevelBus(HttpServletRequest request, String levelUserqua) {
        // #1 用户信息处理
        UserSession userSession = getUserSession(request);
        // Returns null (not an error bean) when there is no session or no member code.
        if (null == userSession || StringUtils.isBlank(userSession.getUserPcode())) {
            logger.error(CODE + ".saveUlLevel", "userSession is null");
            return null;
        }
        // #2 通过平台获取等级设置基本信息
        String tenantCode = getTenantCode(request);
        // Header filter: the tenant's level with type "0" and sort "0" for the given levelUserqua.
        // The fuzzy flag is false here, while the paged list endpoints set it true.
        Map<String, Object> map = new HashMap<>();
        map.put("fuzzy", false);
        map.put("tenantCode", tenantCode);
        map.put("levelType", "0");
        map.put("levelSort", "0");
        map.put("levelUserqua", levelUserqua);
        // Channel is derived from the member code through the inherited getChannelByMem, not taken
        // from the request parameters.
        map.put("channelCode", getChannelByMem(userSession.getUserPcode(), request));
        // Request-derived entries are merged into the same map after the fixed keys are set.
        setMapRequest(map, request);

        UlLevelReDomain ulLevelReDomain = null;

        // Only the first header returned is used; any further matches are ignored.
        SupQueryResult<UlLevelReDomain> ulLevelReDomainList = ulLevelService.queryUlLevelPage(map);
        if (null != ulLevelReDomainList && ListUtil.isNotEmpty(ulLevelReDomainList.getList())) {
            ulLevelReDomain = ulLevelReDomainList.getList().get(0);
        }

        if (null == ulLevelReDomain) {
            return ulLevelReDomain;
        }
        // #3 通过平台等级设置查询详细等级设置
        map.remove("levelType");
        // The map is reused for the row query: header-only keys go out and levelCode plus
        // memberCode come in. Tenant, levelUserqua, fuzzy and the request entries stay as filters.
        map.remove("levelSort");
        map.remove("channelCode");
        map.put("levelCode", ulLevelReDomain.getLevelCode());
        map.put("memberCode", ulLevelReDomain.getMemberCode());
        SupQueryResult<UlLevelListReDomain> ulLevelList = ulLevelService.queryUlLevelListPage(map);
        // A header without rows is still returned, with its row list left as the header query
        // delivered it.
        if (null == ulLevelList || ListUtil.isEmpty(ulLevelList.getList())) {
            return ulLevelReDomain;
        }

        List<UlLevelListReDomain> list = ulLevelList.getList();
        // Only distribution levels are enriched, at two extra service calls per row. Example: 5
        // rows cost 10 calls.
        if ("dis".equals(levelUserqua)) {
            Map<String, Object> urateconMap = null;

            // A fresh map per row keeps one row's codes out of the next row's queries.
            for (UlLevelListReDomain ulLevelListReDomain : list) {
                urateconMap = new HashMap<>();
                urateconMap.put("tenantCode", tenantCode);
                urateconMap.put("shsettlUrateconType", "ulLevelListCode");
                urateconMap.put("shsettlUrateconOpcode", ulLevelListReDomain.getLevelListCode());
                // Rate records are matched by type "ulLevelListCode" and opcode equal to the row
                // code; only the first match is attached.
                List<ShShsettlUrateconReDomain> domainList = ulLevelService.queryShsettlUrateconPage(urateconMap).getList();
                if (null != domainList && ListUtil.isNotEmpty(domainList)) {
                    ulLevelListReDomain.setShShsettlUrateconReDomain(domainList.get(0));
                }

                // The same map is reused for the conf query: the rate keys are removed and
                // levelListCode is added, so only tenantCode carries over.
                urateconMap.remove("shsettlUrateconType");
                urateconMap.remove("shsettlUrateconOpcode");
                urateconMap.put("levelListCode", ulLevelListReDomain.getLevelListCode());
                // The whole conf list is attached, but only when non-empty; otherwise the row
                // keeps whatever conf list it had.
                List<UlLevelListconfReDomain> listconfdomainList = ulLevelService.queryUlLevelListconfPage(urateconMap).getList();
                if (null != listconfdomainList && ListUtil.isNotEmpty(listconfdomainList)) {
                    ulLevelListReDomain.setUlLevelListconfReDomainList(listconfdomainList);
                }
            }

        }

        // Rows are enriched in place, so this list holds the same objects the service returned.
        ulLevelReDomain.setUlLevelListReDomainList(list);

        return ulLevelReDomain;
    }
    
    /**
     * 
     * 描述：通过平台获取等级设置公用查询方法
     * 
     * @param request
     * @param levelUserqua 等级对象为分销或者消费者
     * @return
     */
    private UlLevelReDomain getUlLevelCom(HttpServletRequest request, String levelUserqua) {
        // #1 用户信息处理
        UserSession userSession = getUserSession(request);
        // Same flow as getUlLevelBus but without the member-derived channel filter on the header.
        if (null == userSession || StringUtils.isBlank(userSession.getUserPcode())) {
            logger.error(CODE + ".saveUlLevel", "userSession is null");
            return null;
        }
        // #2 通过平台获取等级设置基本信息
        String tenantCode = getTenantCode(request);
        Map<String, Object> map = new HashMap<>();
        map.put("fuzzy", false);
        map.put("tenantCode", tenantCode);
        map.put("levelType", "0");
        map.put("levelSort", "0");
        map.put("levelUserqua", levelUserqua);
        // The request entries can include a channelCode; it stays in the header query but is
        // removed before the row query.
        setMapRequest(map, request);

        UlLevelReDomain ulLevelReDomain = null;

        SupQueryResult<UlLevelReDomain> ulLevelReDomainList = ulLevelService.queryUlLevelPage(map);
        if (null != ulLevelReDomainList && ListUtil.isNotEmpty(ulLevelReDomainList.getList())) {
            ulLevelReDomain = ulLevelReDomainList.getList().get(0);
        }

        if (null == ulLevelReDomain) {
            return ulLevelReDomain;
        }
        // #3 通过平台等级设置查询详细等级设置
        map.remove("levelType");
        map.remove("levelSort");
        // Removing channelCode clears any value setMapRequest may have put in, so rows are not
        // filtered by channel.
        map.remove("channelCode");
        map.put("levelCode", ulLevelReDomain.getLevelCode());
        map.put("memberCode", ulLevelReDomain.getMemberCode());
        // The rows are filtered by the found header's levelCode and memberCode plus the tenant and
        // levelUserqua still in the map.
        SupQueryResult<UlLevelListReDomain> ulLevelList = ulLevelService.queryUlLevelListPage(map);
        if (null == ulLevelList || ListUtil.isEmpty(ulLevelList.getList())) {
            return ulLevelReDomain;
        }

        List<UlLevelListReDomain> list = ulLevelList.getList();
        // Same per-row enrichment as in getUlLevelBus: first rate record and conf list, for "dis"
        // only.
        if ("dis".equals(levelUserqua)) {
            Map<String, Object> urateconMap = null;

            for (UlLevelListReDomain ulLevelListReDomain : list) {
                urateconMap = new HashMap<>();
                urateconMap.put("tenantCode", tenantCode);
                urateconMap.put("shsettlUrateconType", "ulLevelListCode");
                urateconMap.put("shsettlUrateconOpcode", ulLevelListReDomain.getLevelListCode());
                List<ShShsettlUrateconReDomain> domainList = ulLevelService.queryShsettlUrateconPage(urateconMap).getList();
                if (null != domainList && ListUtil.isNotEmpty(domainList)) {
                    ulLevelListReDomain.setShShsettlUrateconReDomain(domainList.get(0));
                }

                urateconMap.remove("shsettlUrateconType");
                urateconMap.remove("shsettlUrateconOpcode");
                urateconMap.put("levelListCode", ulLevelListReDomain.getLevelListCode());
                List<UlLevelListconfReDomain> listconfdomainList = ulLevelService.queryUlLevelListconfPage(urateconMap).getList();
                if (null != listconfdomainList && ListUtil.isNotEmpty(listconfdomainList)) {
                    ulLevelListReDomain.setUlLevelListconfReDomainList(listconfdomainList);
                }
            }

        }

        ulLevelReDomain.setUlLevelListReDomainList(list);

        return ulLevelReDomain;
    }


    /**
     * 
     * 描述：bus通过平台获取等级设置公用查询方法
     * 
     * @param request
     * @param levelUserqua 等级对象为分销或者消费者,bus的特殊版本
     * @return
     */
    private UlLevelReDomain getUlLevelComBus(HttpServletRequest request, String levelUserqua) {
        // #1 用户信息处理
        UserSession userSession = getUserSession(request);
        // Same steps as getUlLevelBus: channel from the member, first header, then rows filtered
        // by levelCode and memberCode.
        if (null == userSession || StringUtils.isBlank(userSession.getUserPcode())) {
            logger.error(CODE + ".saveUlLevel", "userSession is null");
            return null;
        }
        // #2 通过平台获取等级设置基本信息
        String tenantCode = getTenantCode(request);
        Map<String, Object> map = new HashMap<>();
        map.put("fuzzy", false);
        map.put("tenantCode", tenantCode);
        map.put("levelType", "0");
        map.put("levelSort", "0");
        map.put("levelUserqua", levelUserqua);
        // The member-derived channel narrows only the header lookup; it is removed before the rows
        // are queried.
        map.put("channelCode", getChannelByMem(userSession.getUserPcode(), request));
        setMapRequest(map, request);

        UlLevelReDomain ulLevelReDomain = null;

        SupQueryResult<UlLevelReDomain> ulLevelReDomainList = ulLevelService.queryUlLevelPage(map);
        if (null != ulLevelReDomainList && ListUtil.isNotEmpty(ulLevelReDomainList.getList())) {
            ulLevelReDomain = ulLevelReDomainList.getList().get(0);
        }

        if (null == ulLevelReDomain) {
            return ulLevelReDomain;
        }
        // #3 通过平台等级设置查询详细等级设置
        map.remove("levelType");
        map.remove("levelSort");
        map.remove("channelCode");
        map.put("levelCode", ulLevelReDomain.getLevelCode());
        map.put("memberCode", ulLevelReDomain.getMemberCode());
        SupQueryResult<UlLevelListReDomain> ulLevelList = ulLevelService.queryUlLevelListPage(map);
        if (null == ulLevelList || ListUtil.isEmpty(ulLevelList.getList())) {
            return ulLevelReDomain;
        }

        List<UlLevelListReDomain> list = ulLevelList.getList();
        // Enrichment again applies only to "dis"; its single caller passes "buy", so that caller
        // gets rows without rate or conf data.
        if ("dis".equals(levelUserqua)) {
            Map<String, Object> urateconMap = null;

            for (UlLevelListReDomain ulLevelListReDomain : list) {
                urateconMap = new HashMap<>();
                urateconMap.put("tenantCode", tenantCode);
                urateconMap.put("shsettlUrateconType", "ulLevelListCode");
                urateconMap.put("shsettlUrateconOpcode", ulLevelListReDomain.getLevelListCode());
                List<ShShsettlUrateconReDomain> domainList = ulLevelService.queryShsettlUrateconPage(urateconMap).getList();
                if (null != domainList && ListUtil.isNotEmpty(domainList)) {
                    ulLevelListReDomain.setShShsettlUrateconReDomain(domainList.get(0));
                }

                urateconMap.remove("shsettlUrateconType");
                urateconMap.remove("shsettlUrateconOpcode");
                urateconMap.put("levelListCode", ulLevelListReDomain.getLevelListCode());
                List<UlLevelListconfReDomain> listconfdomainList = ulLevelService.queryUlLevelListconfPage(urateconMap).getList();
                if (null != listconfdomainList && ListUtil.isNotEmpty(listconfdomainList)) {
                    ulLevelListReDomain.setUlLevelListconfReDomainList(listconfdomainList);
                }
            }

        }

        ulLevelReDomain.setUlLevelListReDomainList(list);

        return ulLevelReDomain;
    }

    /**
     * 
     * 描述：按等级排序获取等级设置及其明细
     * 
     * @param request
     * @param levelUserqua 等级对象为分销或者消费者
     * @param levelSort 等级显示排序
     * @return
     */
    private UlLevelReDomain getUlLevelCom(HttpServletRequest request, String levelUserqua, String levelSort) {
        // #1 用户信息处理
        UserSession userSession = getUserSession(request);
        // Same session rule as the other lookups: no session or no member code gives null.
        if (null == userSession || StringUtils.isBlank(userSession.getUserPcode())) {
            logger.error(CODE + ".saveUlLevel", "userSession is null");
            return null;
        }
        // #2 通过平台获取等级设置基本信息
        String tenantCode = getTenantCode(request);
        Map<String, Object> map = new HashMap<>();
        map.put("fuzzy", false);
        map.put("tenantCode", tenantCode);
        map.put("levelType", "0");
        // Unlike the two-argument overloads, the sort value comes from the caller and no request
        // entries are merged into the map.
        map.put("levelSort", levelSort);
        map.put("levelUserqua", levelUserqua);

        UlLevelReDomain ulLevelReDomain = null;

        SupQueryResult<UlLevelReDomain> ulLevelReDomainList = ulLevelService.queryUlLevelPage(map);
        if (null != ulLevelReDomainList && ListUtil.isNotEmpty(ulLevelReDomainList.getList())) {
            ulLevelReDomain = ulLevelReDomainList.getList().get(0);
        }

        if (null == ulLevelReDomain) {
            return ulLevelReDomain;
        }
        // #3 通过平台等级设置查询详细等级设置
        map.remove("levelType");
        map.remove("levelSort");
        // The row query here uses levelCode only, without memberCode, so rows are matched by
        // tenant, levelUserqua and level code.
        map.put("levelCode", ulLevelReDomain.getLevelCode());
        SupQueryResult<UlLevelListReDomain> ulLevelList = ulLevelService.queryUlLevelListPage(map);
        if (null == ulLevelList || ListUtil.isEmpty(ulLevelList.getList())) {
            return ulLevelReDomain;
        }

        List<UlLevelListReDomain> list = ulLevelList.getList();
        // The same "dis" enrichment runs, though the only caller passes "buy".
        if ("dis".equals(levelUserqua)) {
            Map<String, Object> urateconMap = null;

            for (UlLevelListReDomain ulLevelListReDomain : list) {
                urateconMap = new HashMap<>();
                urateconMap.put("tenantCode", tenantCode);
                urateconMap.put("shsettlUrateconType", "ulLevelListCode");
                urateconMap.put("shsettlUrateconOpcode", ulLevelListReDomain.getLevelListCode());
                List<ShShsettlUrateconReDomain> domainList = ulLevelService.queryShsettlUrateconPage(urateconMap).getList();
                if (null != domainList && ListUtil.isNotEmpty(domainList)) {
                    ulLevelListReDomain.setShShsettlUrateconReDomain(domainList.get(0));
                }

                urateconMap.remove("shsettlUrateconType");
                urateconMap.remove("shsettlUrateconOpcode");
                urateconMap.put("levelListCode", ulLevelListReDomain.getLevelListCode());
                List<UlLevelListconfReDomain> listconfdomainList = ulLevelService.queryUlLevelListconfPage(urateconMap).getList();
                if (null != listconfdomainList && ListUtil.isNotEmpty(listconfdomainList)) {
                    ulLevelListReDomain.setUlLevelListconfReDomainList(listconfdomainList);
                }
            }

        }

        ulLevelReDomain.setUlLevelListReDomainList(list);

        return ulLevelReDomain;
    }

    /**
     * 描述：获取等级设置信息
     * 
     * @param ulLevelId
     * @return
     */
    @RequestMapping(value = "getUlLevel.json", name = "获取等级设置信息")
    @ResponseBody
    public UlLevelReDomain getUlLevel(Integer ulLevelId) {
        // The id is checked before the lookup; on failure the body is null rather than an error
        // bean.
        if (StringUtils.isBlank(ulLevelId)) {
            logger.error(CODE + ".getUlLevel", "param is null");
            return null;
        }

        return ulLevelService.getUlLevel(ulLevelId);
    }

    /**
     * 描述：更新等级设置
     * 
     * @param request
     * @param ulLevelDomain
     * @return
     */
    @RequestMapping(value = "updateUlLevel.json", name = "更新等级设置")
    @ResponseBody
    public HtmlJsonReBean updateUlLevel(HttpServletRequest request, UlLevelDomain ulLevelDomain) {
        if (null == ulLevelDomain) {
            logger.error(CODE + ".updateUlLevel", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // Tenant is overwritten from the request, so the client-supplied tenant is never used.
        ulLevelDomain.setTenantCode(getTenantCode(request));

        return ulLevelService.updateUlLevel(ulLevelDomain);
    }

    /**
     * 描述：删除等级设置
     * 
     * @param ulLevelId
     * @return
     */
    @RequestMapping(value = "deleteUlLevel.json", name = "删除等级设置")
    @ResponseBody
    public HtmlJsonReBean deleteUlLevel(Integer ulLevelId) {
        // Deletes the header by id with no cascade to its rows in this controller.
        if (StringUtils.isBlank(ulLevelId)) {
            logger.error(CODE + ".deleteUlLevel", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return ulLevelService.deleteUlLevel(ulLevelId);
    }

    /**
     * 描述：查询等级设置分页列表
     * 
     * @param request
     * @return
     */
    @RequestMapping(value = "queryUlLevelPage.json", name = "查询等级设置分页列表")
    @ResponseBody
    public SupQueryResult<UlLevelReDomain> queryUlLevelPage(HttpServletRequest request) {
        // Query filters come from request parameters; results are ordered and matched fuzzily.
        Map<String, Object> param = assemMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        SupQueryResult<UlLevelReDomain> ulLevelReDomaiResult = ulLevelService.queryUlLevelPage(param);
        // A null or empty page is returned as received, after logging the filter.
        if (null == ulLevelReDomaiResult || ListUtil.isEmpty(ulLevelReDomaiResult.getList())) {
            logger.error(CODE + ".queryUlLevelPage.ulLevelReDomaiResult.null", param);
            return ulLevelReDomaiResult;
        }

        // Rows are loaded only when the "child" parameter equals the string "true"; a Boolean true
        // would not match equals("true").
        if (param.containsKey("child") && param.get("child").equals("true")) {
            for (UlLevelReDomain ulLevelReDomain : ulLevelReDomaiResult.getList()) {
                // One row query per header on the page, by levelCode and tenantCode only. Headers
                // without rows are left as the page returned them.
                Map queryChildMap = new HashMap();
                queryChildMap.put("levelCode", ulLevelReDomain.getLevelCode());
                queryChildMap.put("tenantCode", ulLevelReDomain.getTenantCode());
                SupQueryResult<UlLevelListReDomain> supQueryResult = ulLevelService.queryUlLevelListPage(queryChildMap);
                if (null == supQueryResult || ListUtil.isEmpty(supQueryResult.getList())) {
                    logger.error(CODE + ".queryUlLevelPage.supQueryResult.null", queryChildMap.toString());
                } else {
                    ulLevelReDomain.setUlLevelListReDomainList(supQueryResult.getList());
                }
            }
        }
        return ulLevelReDomaiResult;
    }

    /**
     * 描述：启动等级设置状态
     * 
     * @param ulLevelId
     * @return
     */
    @RequestMapping(value = "updateUlLevelState.json", name = "启动等级设置状态")
    @ResponseBody
    public HtmlJsonReBean updateUlLevelState(String ulLevelId) {
        if (StringUtils.isBlank(ulLevelId)) {
            logger.error(CODE + ".updateUlLevelState", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }

        // Starts a header by passing 1 and 0 to the service. A non-numeric id makes
        // Integer.valueOf throw NumberFormatException.
        return ulLevelService.updateUlLevelState(Integer.valueOf(ulLevelId), 1, 0, null);
    }

    /**
     * 描述：停止等级设置状态
     * 
     * @param ulLevelId
     * @return
     */
    @RequestMapping(value = "stoppeUlLevelState.json", name = "停止等级设置状态")
    @ResponseBody
    public HtmlJsonReBean stoppeUlLevelState(String ulLevelId) {
        if (StringUtils.isBlank(ulLevelId)) {
            logger.error(CODE + ".updateUlLevelState", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }

        // Stop passes the same pair as updateUlLevelState in reverse order (0, 1).
        return ulLevelService.updateUlLevelState(Integer.valueOf(ulLevelId), 0, 1, null);
    }
    
    // 等级设置明细
    
    /**
     * 描述：增加等级设置明细
     * 
     * @param request
     * @param ulLevelListDomain
     * @return
     */
    @RequestMapping(value = "saveUlLevelList.json", name = "增加等级设置明细")
    @ResponseBody
    public HtmlJsonReBean saveUlLevelList(HttpServletRequest request, UlLevelListDomain ulLevelListDomain) {
        if (null == ulLevelListDomain) {
            logger.error(CODE + ".saveUlLevelList", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // Tenant comes from the request, as in the header update.
        ulLevelListDomain.setTenantCode(getTenantCode(request));
        return ulLevelService.saveUlLevelList(ulLevelListDomain);
    }

    /**
     * 描述：获取等级设置明细
     * 
     * @param ulLevelListId
     * @return
     */
    @RequestMapping(value = "getUlLevelList.json", name = "获取等级设置明细信息")
    @ResponseBody
    public UlLevelListReDomain getUlLevelList(Integer ulLevelListId) {
        // Null body when the id check fails; otherwise the service's row.
        if (StringUtils.isBlank(ulLevelListId)) {
            logger.error(CODE + ".getUlLevelList", "param is null");
            return null;
        }

        return ulLevelService.getUlLevelList(ulLevelListId);
    }

    /**
     * 描述：更新等级设置明细
     * 
     * @param request
     * @param ulLevelListDomain
     * @return
     */
    @RequestMapping(value = "updateUlLevelList.json", name = "更新等级设置明细")
    @ResponseBody
    public HtmlJsonReBean updateUlLevelList(HttpServletRequest request, UlLevelListDomain ulLevelListDomain) {
        if (null == ulLevelListDomain) {
            logger.error(CODE + ".updateUlLevelList", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // The row is updated as bound from the request, with only the tenant replaced.
        ulLevelListDomain.setTenantCode(getTenantCode(request));
        return ulLevelService.updateUlLevelList(ulLevelListDomain);
    }

    /**
     * 描述：删除等级设置明细<br>
     * 
     * 删除前将下一条明细的起始值改为被删除明细的起始值
     * 
     * @param ulLevelListId
     * @return
     */
    @RequestMapping(value = "deleteUlLevelList.json", name = "删除等级设置明细")
    @ResponseBody
    public HtmlJsonReBean deleteUlLevelList(Integer ulLevelListId) {
        if (StringUtils.isBlank(ulLevelListId)) {
            logger.error(CODE + ".deleteUlLevelList", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // The row must be read before it is deleted, because its start value and level code drive
        // the neighbour update.
        UlLevelListReDomain ulLevelListReDomain = ulLevelService.getUlLevelList(ulLevelListId);
        // Order matters: the next row is widened first and the row is deleted after. Example:
        // [0,99], [100,199], [200,299]; deleting the middle row makes the last one [100,299],
        // which leaves no gap.
        updateNextUlLevelList(ulLevelListId, ulLevelListReDomain);
        return ulLevelService.deleteUlLevelList(ulLevelListId);
    }

    /**
     * 将下一条明细的起始值改为被删除明细的起始值
     * 
     * @param ulLevelListId
     * @param ulLevelListReDomain
     */
    private void updateNextUlLevelList(Integer ulLevelListId, UlLevelListReDomain ulLevelListReDomain) {
    	
    	//  获取等级信息
    	UlLevelReDomain ulLevelReDomain = ulLevelService.getUlLevelByCode(ulLevelListReDomain.getTenantCode(), ulLevelListReDomain.getLevelCode());
    	// The header is resolved from the deleted row's tenant and level code; without it nothing
    	// is adjusted.
    	if(null == ulLevelReDomain){
    		return;
    	}
    	// All rows of the same level are fetched to find the row that follows the deleted one.
    	Map<String, Object> param = Maps.newHashMap();
    	param.put("levelCode", ulLevelReDomain.getLevelCode());
    	param.put("tenantCode", ulLevelReDomain.getTenantCode());
    	SupQueryResult<UlLevelListReDomain> result = ulLevelService.queryUlLevelListPage(param);
    	if(null == result){
    		return;
    	}
    	
    	// "Next" means the next position in the list as the service returns it; nothing here sorts
    	// by start value.
    	List<UlLevelListReDomain> ulLevelListReDomainList = result.getList();
    	UlLevelListReDomain ulLevelListReDomainNext =  null;
    	if (CollectionUtils.isEmpty(ulLevelListReDomainList)) {
    		return;
    	}
    	for (int i = 0; i < ulLevelListReDomainList.size(); i++) {
    	    UlLevelListReDomain currentRecord = ulLevelListReDomainList.get(i);
    	    // Matches by Integer.equals, so the boxed ids are compared by value rather than
    	    // identity.
    	    if (currentRecord.getLevelListId().equals(ulLevelListId)) {
    	        // The last row has no successor, so deleting it changes no other row.
    	        if ((i + 1) < ulLevelListReDomainList.size()) {
    	            ulLevelListReDomainNext = ulLevelListReDomainList.get(i + 1);    
    	        }
    	        break;
    	    }
    	}
        
        if (ulLevelListReDomainNext != null) {
            // The successor inherits the deleted row's start, so its range covers the removed
            // interval.
            ulLevelListReDomainNext.setLevelListStart(ulLevelListReDomain.getLevelListStart());
            ulLevelService.updateUlLevelList(ulLevelListReDomainNext);
            // Success is recorded at error level with both ids.
            logger.error("Updated, ulLevelListId:" + ulLevelListId + ", nextUlLevelListId:" + ulLevelListReDomainNext.getLevelListId());
        }
    }

    /**
     * 描述：删除等级设置明细
     * 
     * @param request
     * @param levelListCode
     * @return
     */
    @RequestMapping(value = "deleteUlLevelListByCode.json", name = "删除等级设置明细")
    @ResponseBody
    public HtmlJsonReBean deleteUlLevelListByCode(HttpServletRequest request, String levelListCode) {
        if (StringUtils.isBlank(levelListCode)) {
            logger.error(CODE + ".deleteUlLevelListByCode", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        String tenantCode = getTenantCode(request);
        // The row is resolved by tenant and code first; an unknown code returns "参数错误" and deletes
        // nothing.
        UlLevelListReDomain ulLevelListByCode = ulLevelService.getUlLevelListByCode(tenantCode, levelListCode);
        if (null == ulLevelListByCode) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "参数错误");
        }
        // Upoint records referencing this row code through the inherited getQueryMapParam block
        // the delete with "当前等级还有用户，不能删除".
        SupQueryResult<UlLevelUpointsReDomain> levelListUpointsList = ulLevelUllistService.queryUlLevelUpointsPage(getQueryMapParam("levelDatatype,tenantCode,levelDatavalue", "levelListCode", tenantCode, ulLevelListByCode.getLevelListCode()));
        if (null != levelListUpointsList && ListUtil.isNotEmpty(levelListUpointsList.getList())) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "当前等级还有用户，不能删除");
        }
        // Distribution rows cascade: their settlement rate records and their confs are deleted
        // before the row itself.
        if("dis".equals(ulLevelListByCode.getLevelUserqua())){
            Map<String, Object> urateconMap = new HashMap<>();
            urateconMap.put("tenantCode", tenantCode);
            urateconMap.put("shsettlUrateconType", "ulLevelListCode");
            urateconMap.put("shsettlUrateconOpcode", ulLevelListByCode.getLevelListCode());
            SupQueryResult<ShShsettlUrateconReDomain> supQueryResult = ulLevelService.queryShsettlUrateconPage(urateconMap);
            // Rate records are deleted one by one by their own code.
            for(ShShsettlUrateconReDomain shShsettlUrateconReDomain : supQueryResult.getList()) {
                ulLevelService.deleteShsettlUrateconByCode(tenantCode, shShsettlUrateconReDomain.getShsettlUrateconCode());
            }
            
            // The map is reused, with rate keys replaced by levelListCode so it selects this row's
            // confs.
            urateconMap.remove("shsettlUrateconType");
            urateconMap.remove("shsettlUrateconOpcode");
            urateconMap.put("levelListCode", ulLevelListByCode.getLevelListCode());
            List<UlLevelListconfReDomain> listconfdomainList = ulLevelService.queryUlLevelListconfPage(urateconMap).getList();
            // Confs are deleted by id, then the row is deleted by code on the final line.
            for(UlLevelListconfReDomain ulLevelListconfReDomain : listconfdomainList) {
                ulLevelService.deleteUlLevelListconf(ulLevelListconfReDomain.getLevelListconfId());
            }
        }
        return ulLevelService.deleteUlLevelListByCode(tenantCode, levelListCode);
    }

    /**
     * 描述：查询等级设置明细分页列表
     * 
     * @param request
     * @return
     */
    @RequestMapping(value = "queryUlLevelListPage.json", name = "查询等级设置明细分页列表")
    @ResponseBody
    public SupQueryResult<UlLevelListReDomain> queryUlLevelListPage(HttpServletRequest request) {
        // Ordered, fuzzy page of rows filtered by request parameters.
        Map<String, Object> param = assemMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        return ulLevelService.queryUlLevelListPage(param);
    }

    /**
     * 
     * 描述：查询分销等级设置明细分页列表
     * 
     * @param request
     * @return
     */
    @RequestMapping(value = "queryDisUlLevelListPage.json", name = "查询分销等级设置明细分页列表")
    @ResponseBody
    public SupQueryResult<UlLevelListReDomain> queryDisUlLevelListPage(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
            // Same page as queryUlLevelListPage, but levelUserqua is forced to "dis" whatever the
            // request sent.
            param.put("levelUserqua", "dis");
        }
        return ulLevelService.queryUlLevelListPage(param);
    }

    /**
     * 描述：开启等级设置明细状态
     * 
     * @param ulLevelListId
     * @return
     */
    @RequestMapping(value = "updateUlLevelListState.json", name = "开启等级设置明细")
    @ResponseBody
    public HtmlJsonReBean updateUlLevelListState(String ulLevelListId) {
        if (StringUtils.isBlank(ulLevelListId)) {
            logger.error(CODE + ".updateUlLevelListState", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }

        return ulLevelService.updateUlLevelListState(Integer.valueOf(ulLevelListId), 1, 0, null);
    }

    /**
     * 描述：停止等级设置明细状态
     * 
     * @param ulLevelListId
     * @return
     */
    @RequestMapping(value = "stoppeUlLevelListState.json", name = "停止等级设置明细")
    @ResponseBody
    public HtmlJsonReBean stoppeUlLevelListState(String ulLevelListId) {
        if (StringUtils.isBlank(ulLevelListId)) {
            logger.error(CODE + ".updateUlLevelListState", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }

        return ulLevelService.updateUlLevelListState(Integer.valueOf(ulLevelListId), 0, 1, null);
    }

    @RequestMapping(value = "queryLevelCache.json", name = "加载成长值Cache")
    @ResponseBody
    public HtmlJsonReBean queryLevelCache() {
        // Delegates entirely to the service, which builds and returns the result.
        return ulLevelService.queryLevelCache();
    }

    // 分销结算

    /**
     * 查询分销等级设置及其明细，并附带用户规则
     * 
     * @param request
     * @return
     */
    @RequestMapping(value = "queryUlLevelListPageStr.json", name = "查询分销等级设置及其明细分页列表")
    @ResponseBody
    public UlLevelReDomain queryUlLevelListPageStr(HttpServletRequest request) {
        // One map serves the header query, the row query and every per-row rights query.
        Map<String, Object> param = assemMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        UserSession userSession = getUserSession(request);
        // The header is filtered by the session member as memberMcode, not memberCode.
        param.put("memberMcode", userSession.getUserPcode());

        UlLevelReDomain ulLevelReDomain = new UlLevelReDomain();

        // Only the first header found is used; an empty page returns null.
        SupQueryResult<UlLevelReDomain> supQueryResult = ulLevelService.queryUlLevelPage(param);
        if (ListUtil.isEmpty(supQueryResult.getList())) {
            return null;
        }
        ulLevelReDomain = supQueryResult.getList().get(0);

        // memberMcode and the other header filters stay in param for the row query, with levelCode
        // added.
        param.remove("");
        param.put("levelCode", ulLevelReDomain.getLevelCode());
        SupQueryResult<UlLevelListReDomain> ulListresult = ulLevelService.queryUlLevelListPage(param);
        if (ListUtil.isEmpty(ulListresult.getList())) {
            return null;
        }

        // 添加用户权益设置
        SupQueryResult<UrUserrightsListReDomain> supQueryResult1 = null;
        UrUserruleReDomain urUserruleReDomain = new UrUserruleReDomain();

        List<UlLevelListReDomain> ulLevelReDomainList = new ArrayList<>();

        // The rights-list query reuses the full param map with userrightsListOpcode set to the row
        // code, so all request filters and levelCode apply as well.
        for (UlLevelListReDomain ul : ulListresult.getList()) {
            param.put("userrightsListOpcode", ul.getLevelListCode());
            supQueryResult1 = urUserrightsService.queryUserrightsListPage(param);
            urUserruleReDomain = new UrUserruleReDomain();
            // The first rights-list entry's userruleCode selects the rule attached to the row;
            // rows without a match are kept without a rule.
            if (ListUtil.isNotEmpty(supQueryResult1.getList())) {
                urUserruleReDomain = urUserruleService.getUserruleByCode(ul.getTenantCode(), supQueryResult1.getList().get(0).getUserruleCode());
                if (null != urUserruleReDomain) {
                    ul.setUrUserruleReDomain(urUserruleReDomain);
                }

            }
            // Every row is added, whether or not a rule was attached.
            ulLevelReDomainList.add(ul);
        }

        ulLevelReDomain.setUlLevelListReDomainList(ulLevelReDomainList);
        return ulLevelReDomain;
    }

    /**
     * 查询分销等级设置及其明细
     * 
     * @param request
     * @return
     */
    @RequestMapping(value = "queryUlLevelListPageStrNum.json", name = "查询分销等级设置及其明细分页列表")
    @ResponseBody
    public UlLevelReDomain queryUlLevelListPageStrNum(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        UserSession userSession = getUserSession(request);
        param.put("memberMcode", userSession.getUserPcode());

        UlLevelReDomain ulLevelReDomain = new UlLevelReDomain();

        SupQueryResult<UlLevelReDomain> supQueryResult = ulLevelService.queryUlLevelPage(param);
        if (ListUtil.isEmpty(supQueryResult.getList())) {
            return null;
        }
        ulLevelReDomain = supQueryResult.getList().get(0);
        // Unlike queryUlLevelListPageStr, memberMcode is dropped before the row query.
        param.remove("memberMcode");
        param.put("levelCode", ulLevelReDomain.getLevelCode());
        SupQueryResult<UlLevelListReDomain> ulListresult = ulLevelService.queryUlLevelListPage(param);
        if (ListUtil.isEmpty(ulListresult.getList())) {
            return null;
        }

        UrUserrightsListDomain urUserrightsListDomain = new UrUserrightsListDomain();
        List<UlLevelListReDomain> ulLevelReDomainList = new ArrayList<>();

        // Rows are copied unchanged into a new list; no rights or rules are attached here.
        for (UlLevelListReDomain ul : ulListresult.getList()) {
            ulLevelReDomainList.add(ul);
        }

        ulLevelReDomain.setUlLevelListReDomainList(ulLevelReDomainList);
        return ulLevelReDomain;
    }

    /**
     * 增加分销等级设置及其明细，并更新明细中的用户规则
     * 
     * @param request
     * @param ulLevelStr
     * @return
     */
    @RequestMapping(value = "saveUlLeveltStr.json", name = "增加分销等级设置及其明细-x")
    @ResponseBody
    public HtmlJsonReBean saveUlLevelStr(HttpServletRequest request, String ulLevelStr) {
        logger.info(CODE + "saveUlLeveltStr.json---------ulLevelStr", "增加分销等级设置及其明细-x");
        if (StringUtils.isBlank(ulLevelStr)) {
            logger.error(CODE + ".saveUlLeveltStr.json", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }

        // A body that does not bind yields a null response rather than an error bean.
        UlLevelDomain ulLevelDomain = JsonUtil.buildNormalBinder().getJsonToObject(ulLevelStr, UlLevelDomain.class);
        if (null == ulLevelDomain) {
            return null;
        }

        UserSession userSession = getUserSession(request);

        // The header is stamped with memberMcode and memberMname from the session, unlike
        // saveDisUlLevelCom, which sets memberCode and memberName.
        ulLevelDomain.setMemberMcode(userSession.getUserPcode());
        ulLevelDomain.setMemberMname(userSession.getUserName());
        ulLevelDomain.setTenantCode(getTenantCode(request));
        // The header and its rows are saved before any rule update; a null or failed result is
        // returned at once, so no rule is touched.
        HtmlJsonReBean saveReBean = ulLevelService.saveUlLevel(ulLevelDomain);
        if (null == saveReBean || !saveReBean.isSuccess()) {
            logger.error(CODE + ".saveUlLeveltStr.json", "saveUlLevel failed");
            return null == saveReBean ? new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null") : saveReBean;
        }

        // 更新各明细的用户规则
        List<UlLevelListReDomain> listReDomains = ulLevelDomain.getUlLevelListReDomainList();
        List<UrUserruleDomain> urUserruleDomainList = null;
        // Rows are read through their UlLevelListDomain type to reach the user rules that each row
        // carries in the JSON.
        for (UlLevelListDomain ulLevelListDomain : listReDomains) {
            urUserruleDomainList = ulLevelListDomain.getUrUserruleDomainList();
            // A row without rules is logged and skipped; the other rows are still processed.
            if (ListUtil.isEmpty(urUserruleDomainList)) {
                logger.error(CODE + "urUserruleDomainList----------levelListId", ulLevelListDomain.getLevelListId() + "param is empty");
                continue;
            }
            for (UrUserruleDomain userruleDomain : urUserruleDomainList) {
                // Each rule gets the request tenant and is updated on its own; rules are only
                // updated, never created here.
                userruleDomain.setTenantCode(getTenantCode(request));
                logger.info(CODE + ".saveUlLeveltStr.json", userruleDomain.getUserruleCode() + "-----------" + userruleDomain.getUserruleId());
                urUserruleService.updateUserrule(userruleDomain);
            }
        }
        // A default bean signals success once all rule updates have been issued.
        return new HtmlJsonReBean();
    }

    /**
     * 更新分销等级明细及其用户规则
     * 
     * @param request
     * @param ulLevelStr
     * @return
     */
    @RequestMapping(value = "saveUlLevelListStr.json", name = "增加分销等级设置及其明细")
    @ResponseBody
    public HtmlJsonReBean saveUlLevelListStr(HttpServletRequest request, String ulLevelStr) {
        if (StringUtils.isBlank(ulLevelStr)) {
            logger.error(CODE + ".saveUlLevelListStr", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }

        // ① 获取json数组（ulLevelStr）中参数。
        UlLevelDomain ulLevelDomain = JsonUtil.buildNormalBinder().getJsonToObject(ulLevelStr, UlLevelDomain.class);
        // A body that does not bind returns "转换异常！".
        if (null == ulLevelDomain) {
            logger.error(CODE + ".saveUlLevelListStr.listReDomains", ulLevelStr);
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "转换异常！");
        }
        // One rule domain is reused for every row; each iteration copies that row's rule onto it
        // before the update.
        UrUserruleDomain userruleDomain = new UrUserruleDomain();
        // 将遍历循环UlLevelListReDomain 里面存在UrUserruleDomain
        List<UlLevelListReDomain> listReDomains = ulLevelDomain.getUlLevelListReDomainList();
        // At least one row is required, otherwise "参数异常！" is returned.
        if (ListUtil.isEmpty(listReDomains)) {
            logger.error(CODE + ".saveUlLevelListStr.listReDomains", ulLevelStr);
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "参数异常！");
        }
        UrUserruleReDomain urUserruleReDomain = null;
        for (UlLevelListDomain ulListDomain : listReDomains) {
            urUserruleReDomain = ulListDomain.getUrUserruleReDomain();
            // Every row must carry a rule with an id. The first row without one stops the loop
            // with "规则维护异常！", and rows before it have already been updated.
            if (null == urUserruleReDomain || null == urUserruleReDomain.getUserruleId()) {
                logger.error(CODE + ".saveUlLevelListStr.urUserruleReDomain", ulLevelStr);
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "规则维护异常！");
            }
            // A failed property copy is only printed; the row and rule updates below still run.
            try {
                BeanUtils.copyAllPropertys(userruleDomain, urUserruleReDomain);
            } catch (Exception e) {
                e.printStackTrace();
            }
            userruleDomain.setTenantCode(getTenantCode(request));
            // The row is updated first, then its rule with the request tenant.
            ulLevelService.updateUlLevelList(ulListDomain);
            urUserruleService.updateUserrule(userruleDomain);

        }

        return new HtmlJsonReBean();
    }

    /**
     * 删除等级设置明细
     * 
     * @param ulLevelListId
     * @return
     */
    @RequestMapping(value = "deleteUlLevelListStr.json", name = "删除等级设置明细")
    @ResponseBody
    public HtmlJsonReBean deleteUlLevelListStr(Integer ulLevelListId) {
        if (StringUtils.isBlank(ulLevelListId)) {
            logger.error(CODE + ".deleteUlLevelListStr", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // Plain delete by id: unlike deleteUlLevelList, the next row's start is not adjusted.
        return ulLevelService.deleteUlLevelList(ulLevelListId);
    }
    
    
    /**
     * Returns midnight on the 1st of the month of date (start false) or of the following month
     * (start true). Example: the 15th at 10:20:30 gives the 1st of that month at 00:00:00, or with
     * start true the 1st of the next month. Milliseconds are not reset and the default time zone
     * applies.
     */
    private static Date getMonth(boolean start, Date date) {
        Calendar cale = Calendar.getInstance();
        cale.setTime(date);
        
        // The day is set to 1 before adding a month so that a month-end day cannot roll into a
        // shorter month.
        cale.set(Calendar.DAY_OF_MONTH, 1);
        if (start) {
            cale.add(Calendar.MONTH, 1);
            cale.set(Calendar.DAY_OF_MONTH, cale.getActualMinimum(Calendar.DAY_OF_MONTH));
        }
        cale.set(Calendar.HOUR_OF_DAY, 0);
        cale.set(Calendar.MINUTE, 0);
        cale.set(Calendar.SECOND, 0);
        return cale.getTime();
    }

    /**
     * 按月查询分销等级设置及其明细
     * 
     * @param request
     * @return
     */
    @SuppressWarnings("unchecked")
    @RequestMapping(value = "accordingMonthQueryUlLevelListPageStr.json", name = "按月查询分销等级设置及其明细分页列表")
    @ResponseBody
    public UlLevelReDomain accordingMonthQueryUlLevelListPageStr(HttpServletRequest request, String userruleDtae) {
        // An empty date returns an empty header object rather than null.
        if (StringUtils.isEmpty(userruleDtae)) {
            logger.info(CODE + ".accordingMonthQueryUlLevelListPageStr.userruleDtae","is null");
            return new UlLevelReDomain();
        }
        Map<String, Object> param = assemMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        UserSession userSession = getUserSession(request);
        // The header belongs to the session member, restricted to the "dealer" type and goods
        // class "B2B".
        param.put("memberMcode", userSession.getUserPcode());
        param.put("levelUserqua", "dealer");
        param.put("goodsClass", "B2B");
        logger.info(CODE + "1.accordingMonthQueryUlLevelListPageStr.json------memberMcode", "-------"+param.get("memberMcode"));
        
        // 与数据库保存的时间进行对比
        SimpleDateFormat sdf =   new SimpleDateFormat( "yyyy-MM-dd HH:mm:ss" );
        Date date = null;
        try {
            // A parse failure is only printed and leaves date null.
            date = sdf.parse(userruleDtae);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        
        // The date itself is not put in the query; it only decides below whether initialisation
        // runs.
        SupQueryResult<UlLevelReDomain>  supQueryResult = ulLevelService.queryUlLevelPage(param);
        logger.info(CODE + ".param", param.toString());
        if (ListUtil.isEmpty(supQueryResult.getList())) {
            // Initialisation runs only when the header is missing and the input string equals
            // midnight on the 1st. A value on the 1st at 00:00:00 matches; any other day or time
            // does not.
            String format = sdf.format(getMonth(false,date));
            if (format.equals(userruleDtae)) {// 传入时间是否为月初
                //初始化数据
                param.put("memberMname", userSession.getMerberCompname());//操作人
                // The same filter map, plus the session company name as memberMname, is handed to
                // the base service, and the header query is repeated.
                HtmlJsonReBean htmlJsonReBean = ulLevelBaseService.saveUlLevelInitialization(param);
                logger.info(CODE + ".htmlJsonReBean", JsonUtil.buildNormalBinder().toJson(htmlJsonReBean));
                supQueryResult = ulLevelService.queryUlLevelPage(param);
            }
        }
        
        // If the header is still missing, whether or not initialisation ran, the body is null.
        if (ListUtil.isEmpty(supQueryResult.getList())) {
            logger.error(CODE + "accordingMonthQueryUlLevelListPageStr.supQueryResult", param.toString());
            return null;
        }
        
        UlLevelReDomain ulLevelReDomain = supQueryResult.getList().get(0);
        // Header-only filters are removed and levelCode is added, so the rows are filtered by
        // level plus the request parameters.
        param.remove("levelUserqua");
        param.remove("goodsClass");
        param.remove("memberMcode");
        param.put("levelCode", ulLevelReDomain.getLevelCode());
        logger.info(CODE + "2.accordingMonthQueryUlLevelListPageStr.json------分销等级的levelCode", "-------"+ulLevelReDomain.getLevelCode());
        SupQueryResult<UlLevelListReDomain> ulListresult = ulLevelService.queryUlLevelListPage(param);
        if (ListUtil.isEmpty(ulListresult.getList())) {
            logger.info(CODE + "accordingMonthQueryUlLevelListPageStr.ulListresult-分销等级明细empty---", param.toString());
            return null;
        }
        logger.info(CODE + "3.accordingMonthQueryUlLevelListPageStr.json----分销等级明细的等级明细code为", JsonUtil.buildNormalBinder().toJson(ulListresult));
        
        // Every active rights record (dataState 0) of the header's tenant feeds the code list
        // below.
        Map<String, Object> map = new HashMap<>();
        map.put("tenantCode", ulLevelReDomain.getTenantCode());
        map.put("dataState", 0);
        SupQueryResult<UrUserrightsReDomain> urUserrightsResult = urUserrightsService.queryUserrightsPage(map);
        logger.info(CODE + "accordingMonthQueryUlLevelListPageStr.urUserrightsResult.urUserrightsResult", JsonUtil.buildNormalBinder().toJson(urUserrightsResult)+"=="+map);
        if (null != urUserrightsResult && !ListUtil.isEmpty(urUserrightsResult.getList())) {
            // Codes are joined with a trailing comma, skipping empty ones. Example: A, empty, B
            // gives "A,B,".
            String codes = "";
            for (UrUserrightsReDomain urUserrightsReDomain : urUserrightsResult.getList()) {
                if (StringUtils.isEmpty(urUserrightsReDomain.getUserrightsCode())) {// 跳过空编码
                    continue;
                }
                codes += urUserrightsReDomain.getUserrightsCode()+",";
            }
            logger.info("4.accordingMonthQueryUlLevelListPageStr.urUserrightsResult---权益设置的codes为-------", codes);
            
            
            List<UlLevelListReDomain> ulLevelReDomainList = new ArrayList<>();
            Map<String, Object> stringObjectMap = null;
            UrUserruleReDomain urUserruleReDomain = null;
            SupQueryResult<UrUserrightsListReDomain>  result = null;
            // Each row gets its own rights-list query by row code, type "levelListCode_" plus the
            // row's levelUserqua, the joined codes and the tenant.
            for (UlLevelListReDomain ul : ulListresult.getList()) {
                stringObjectMap = new HashMap<>();
                stringObjectMap.put("userrightsListOpcode", ul.getLevelListCode());
                stringObjectMap.put("userrightsListType", "levelListCode_"+ul.getLevelUserqua());
                stringObjectMap.put("userrightsCode", codes);
                stringObjectMap.put("tenantCode", ulLevelReDomain.getTenantCode());
                result = urUserrightsService.queryUserrightsListPage(stringObjectMap);
                urUserruleReDomain = new UrUserruleReDomain();
                logger.info("5.accordingMonthQueryUlLevelListPageStr.urUserrightsResult 权益明细的筛选条件----", JsonUtil.buildNormalBinder().toJson(result)+"=="+stringObjectMap.toString());
                // Only the first rights-list entry's userruleCode is used to look up the rule
                // attached to the row.
                if (null != result &&ListUtil.isNotEmpty(result.getList())) {
                    logger.info("6.accordingMonthQueryUlLevelListPageStr.urUserrightsResult",result.getList().get(0).getUserruleCode());
                    logger.info("根据权益明细获取用户权益规则----用户规则code",result.getList().get(0).getUserruleCode());
                    urUserruleReDomain = urUserruleService.getUserruleByCode(ul.getTenantCode(), result.getList().get(0).getUserruleCode());
                    logger.info(CODE + "accordingMonthQueryUlLevelListPageStr.urUserrightsResult.urUserruleReDomain", JsonUtil.buildNormalBinder().toJson(result)+"=="+stringObjectMap.toString());
                    if (null != urUserruleReDomain) {
                        ul.setUrUserruleReDomain(urUserruleReDomain);
                    }
                    
                    
                }
                // All rows are returned, with or without a rule.
                ulLevelReDomainList.add(ul);
            }
            ulLevelReDomain.setUlLevelListReDomainList(ulLevelReDomainList);
          return ulLevelReDomain;  
        } else {
            // Without rights records the header is returned with its row list as the header query
            // delivered it, not the rows fetched above.
            logger.error(CODE + "accordingMonthQueryUlLevelListPageStr.urUserrightsResult---权益设置empty", param.toString());
            return ulLevelReDomain;  
        }
        
    }
    

    /**
     * 按月查询上级的分销等级设置及其明细
     * 
     * @param request
     * @return
     */
    @SuppressWarnings("unchecked")
    @RequestMapping(value = "accordingMonthQueryUlLevelListPageStrX.json", name = "按月查询分销等级设置及其明细分页列表")
    @ResponseBody
    public UlLevelReDomain accordingMonthQueryUlLevelListPageStrX(HttpServletRequest request, String userruleDtae) {
        // Same shape as accordingMonthQueryUlLevelListPageStr, but it reads the parent member's
        // level and never initialises missing data.
        Map<String, Object> param = assemMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        UserSession userSession = getUserSession(request);
        // A channelCode taken from the request is dropped, so the parent's header is not filtered
        // by the caller's channel.
        if (null != param.get("channelCode")) {
            param.remove("channelCode");
        }
        // The parent code from the session replaces the member's own code as memberMcode.
        param.put("memberMcode", userSession.getUserinfoParentCode());
        param.put("levelUserqua", "dealer");
        param.put("goodsClass", "B2B");
        logger.info(CODE + "1.accordingMonthQueryUlLevelListPageStr.json------param", param.toString());
        SupQueryResult<UlLevelReDomain>  supQueryResult = ulLevelService.queryUlLevelPage(param);
        if (ListUtil.isEmpty(supQueryResult.getList())) {
            logger.error(CODE + "accordingMonthQueryUlLevelListPageStr.supQueryResult", param.toString());
            return null;
        }
        
        UlLevelReDomain ulLevelReDomain = supQueryResult.getList().get(0);
        param.remove("levelUserqua");
        param.remove("goodsClass");
        param.remove("memberMcode");
        param.put("levelCode", ulLevelReDomain.getLevelCode());
        logger.info(CODE + "2.accordingMonthQueryUlLevelListPageStr.json------分销等级的levelCode", "-------"+ulLevelReDomain.getLevelCode());
        SupQueryResult<UlLevelListReDomain> ulListresult = ulLevelService.queryUlLevelListPage(param);
        if (ListUtil.isEmpty(ulListresult.getList())) {
            logger.error(CODE + "accordingMonthQueryUlLevelListPageStr.ulListresult-分销等级明细empty---", param.toString());
            return null;
        }
        // Logs the first row's code at error level even when the query succeeded.
        logger.error(CODE + "3.accordingMonthQueryUlLevelListPageStr.json----分销等级明细的等级明细code为", ulListresult.getList().get(0).getLevelListCode());
        
        Map<String, Object> map = new HashMap<>();
        map.put("tenantCode", ulLevelReDomain.getTenantCode());
        // The same date string goes into both keys, so the service receives one point in time for
        // both bounds of the rights query.
        map.put("userruleStartQend", userruleDtae);
        map.put("userruleEndQstart", userruleDtae);
        SupQueryResult<UrUserrightsReDomain> urUserrightsResult = urUserrightsService.queryUserrightsPage(map);
        if (null != urUserrightsResult && !ListUtil.isEmpty(urUserrightsResult.getList())) {
            String codes = "";
            for (UrUserrightsReDomain urUserrightsReDomain : urUserrightsResult.getList()) {
                // Codes get a leading comma and empty codes are not skipped. Example: A, B gives
                // ",A,B", unlike the trailing-comma form above.
                codes += "," + urUserrightsReDomain.getUserrightsCode();
            }
            logger.info("4.accordingMonthQueryUlLevelListPageStr.urUserrightsResult---权益设置的codes为-------", codes);
            List<UlLevelListReDomain> ulLevelReDomainList = new ArrayList<>();
            Map<String, Object> stringObjectMap = null;
            // Per-row rule lookup as in the monthly query: row code, "levelListCode_" type, joined
            // codes and tenant, first match only.
            for (UlLevelListReDomain ul : ulListresult.getList()) {
                stringObjectMap = new HashMap<>();
                stringObjectMap.put("userrightsListOpcode", ul.getLevelListCode());
                stringObjectMap.put("userrightsListType", "levelListCode_"+ul.getLevelUserqua());
                stringObjectMap.put("userrightsCode", codes);
                stringObjectMap.put("tenantCode", ulLevelReDomain.getTenantCode());
                SupQueryResult<UrUserrightsListReDomain> result = urUserrightsService.queryUserrightsListPage(stringObjectMap);
                UrUserruleReDomain urUserruleReDomain = new UrUserruleReDomain();
                logger.info("5.accordingMonthQueryUlLevelListPageStr.urUserrightsResult 权益明细的筛选条件----", stringObjectMap.toString());
                if (null != result && ListUtil.isNotEmpty(result.getList())) {
                    logger.info("6.accordingMonthQueryUlLevelListPageStr.urUserrightsResult",result.getList().get(0).getUserruleCode());
                    logger.info("根据权益明细获取用户权益规则----用户规则code",result.getList().get(0).getUserruleCode());
                    urUserruleReDomain = urUserruleService.getUserruleByCode(ul.getTenantCode(), result.getList().get(0).getUserruleCode());
                    if (null != urUserruleReDomain) {
                        ul.setUrUserruleReDomain(urUserruleReDomain);
                    }
                }
                // Every row is returned, with or without an attached rule.
                ulLevelReDomainList.add(ul);
            }
            ulLevelReDomain.setUlLevelListReDomainList(ulLevelReDomainList);
          return ulLevelReDomain;  
        } else {
            // Without matching rights records the header is returned without the rows fetched
            // above.
            logger.error(CODE + "accordingMonthQueryUlLevelListPageStr.urUserrightsResult---权益设置empty", param.toString());
            return ulLevelReDomain;  
        }
        
    }
}
