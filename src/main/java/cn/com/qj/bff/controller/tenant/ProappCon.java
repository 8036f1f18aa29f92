/*
 * Spring MVC controller that serves JSON endpoints for a tenant's products, their environments,
 * their configuration records (agreements) and their menus, and builds per-product menu trees from
 * a user's qualities, roles or channel. Most endpoints check an id or a domain object, fill in
 * tenant, channel or member from the request through helpers inherited from SpringmvcController,
 * and then hand off to TmProappService. The menu-tree endpoints chain the public helpers getList,
 * getProappCodeQua, getProappCodeByChannel and getPerMenTreeByProappList, or queryMenuMap and
 * queryMenuInfoMap. Those helpers combine UmQualityProappService, OpPermissionService,
 * CmsTginfoService and AuthService into maps keyed by product code. The controller keeps no
 * per-request state; it shares only the injected services, the CODE and BUY_ROLE constants and the
 * proappSortStr field.
 */
package cn.com.qj.bff.controller.tenant;

import cn.com.qj.bff.core.auth.AuthService;
import cn.com.qj.bff.core.auth.MenuInfoBean;
import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.core.util.HtmlUtil;
import cn.com.qj.bff.domain.tm.TmProappConfigDomain;
import cn.com.qj.bff.domain.tm.TmProappConfigReDomain;
import cn.com.qj.bff.domain.tm.TmProappDomain;
import cn.com.qj.bff.domain.tm.TmProappEnvDomain;
import cn.com.qj.bff.domain.tm.TmProappEnvReDomain;
import cn.com.qj.bff.domain.tm.TmProappMenuDomain;
import cn.com.qj.bff.domain.tm.TmProappMenuReDomain;
import cn.com.qj.bff.domain.tm.TmProappReDomain;
import cn.com.qj.bff.domain.tm.TmTenantReDomain;
import cn.com.qj.bff.domain.um.UmQualityProappReDomain;
import cn.com.qj.bff.domain.um.UmUserinfoQuaReDomain;
import cn.com.qj.bff.domain.um.UmUserinfoReDomainBean;
import cn.com.qj.bff.domain.up.UpMenuReDomainBean;
import cn.com.qj.bff.domain.up.UpOpPermissionReDomainBean;
import cn.com.qj.bff.service.cms.CmsTginfoService;
import cn.com.qj.bff.service.tm.TmProappService;
import cn.com.qj.bff.service.um.UmQualityProappService;
import cn.com.qj.bff.service.um.UmUserinfoQuaService;
import cn.com.qj.bff.service.um.UserService;
import cn.com.qj.bff.service.up.MenuService;
import cn.com.qj.bff.service.up.OpPermissionService;
import cn.com.qj.bff.springmvc.SpringmvcController;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;
import com.yqbsoft.laser.service.tool.util.JsonUtil;
import com.yqbsoft.laser.service.tool.util.ListUtil;
import com.yqbsoft.laser.service.tool.util.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 
 * <p>
 * Title: ProappCon
 * </p>
 * <p>
 * Description: 租户产品管理 接口实现 后台管理相关的通信类
 * </p>
 *
 */
@Controller
@RequestMapping(value = "/web/tm/Proapp", name = "租户产品管理")
public class ProappCon extends SpringmvcController {
    /**
     * Prefix for every logger key in this controller, so CODE + ".saveProapp" logs under
     * "tm.Proapp.con.saveProapp"; it is static but not final.
     */
    private static String CODE = "tm.Proapp.con";
    /**
     * Used in two ways: as a product code filter in queryProappMenuTreeByProappCode, and as a
     * quality code in queryMenuMap and queryMenuInfoMap. A qualityCode equal to it short-circuits
     * queryMenuMap.
     */
    private static final String BUY_ROLE = "buy";

    /**
     * Supplies the base controller with the context name "Proapp".
     */
    @Override
    protected String getContext() {
        return "Proapp";
    }

    /**
     * Backs almost every CRUD and page query in this class, for products, environments, configs
     * and menus.
     */
    @Autowired
    private TmProappService tmProappService;
    /**
     * Read only by queryProappConfigPageForPlatStr, to find the session user's quality rows.
     */
    @Autowired
    private UmUserinfoQuaService umUserinfoQuaService;
    /**
     * Maps quality codes to product codes; queried directly or through getProappCodeQua, with a
     * fallback to tenant "00000000" in several places.
     */
    @Autowired
    private UmQualityProappService umQualityProappService;
    /**
     * Builds the MenuInfoBean trees that most tree endpoints return, either filtered by a
     * permission map or unfiltered per product and tenant.
     */
    @Autowired
    private AuthService authService;
    @Autowired
    private OpPermissionService opPermissionService;
    @Autowired
    private MenuService menuService;
    @Autowired
    private UserService userService;
    /**
     * Supplies the extra product codes that getProappCodeByChannel appends after the environment
     * codes.
     */
    @Autowired
    private CmsTginfoService cmsTginfoService;
    /**
     * Another controller injected as a bean; queryTenantPage just delegates to its fetchQuery.
     */
    @Autowired
    private TenantCon tenantCon;

    /**
     * 获取当前租户指定类型的第一条产品配置
     * 
     * @param request
     * @param proappConfigType
     * @return
     */
    @RequestMapping(value = "getroappConfigPageForUser.json", name = "获取当前产品配置信息")
    @ResponseBody
    public TmProappConfigReDomain getroappConfigPageForUser(HttpServletRequest request,String proappConfigType) {
        // Request filters are kept, but order, the requested config type and the session tenant
        // are forced in, which overrides any tenantCode sent by the client. If the map is null,
        // the null is passed to the service.
        Map<String, Object> param = makeMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("proappConfigType", proappConfigType);
            param.put("tenantCode", getTenantCode(request));
        }
        SupQueryResult<TmProappConfigReDomain> qlist = tmProappService.queryProappConfigPage(param);
        // Only the first row of the ordered page is returned; a null result or an empty list gives
        // null.
        if (null != qlist && !ListUtil.isEmpty(qlist.getList())) {
            return qlist.getList().get(0);

        }
        return null;
    }

    /**
     * 新增租户产品管理
     * 
     * @param tmProappDomain
     * @return
     */
    @RequestMapping(value = "saveProapp.json", name = "增加租户产品管理")
    @ResponseBody
    public HtmlJsonReBean saveProapp(HttpServletRequest request, TmProappDomain tmProappDomain) {
        // A missing domain returns an error bean with message "null" and the service is not
        // called; most write endpoints below follow the same pattern.
        if (null == tmProappDomain) {
            logger.error(CODE + ".saveProapp", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // The tenant code always comes from the request helper, which overwrites any tenant the
        // client put on the domain; updateProapp does not stamp it.
        tmProappDomain.setTenantCode(getTenantCode(request));
        return tmProappService.saveProapp(tmProappDomain);
    }

    /**
     * 获取 租户产品管理 信息
     * 
     * @param proappId
     * @return
     */
    @RequestMapping(value = "getProapp.json", name = "获取租户产品管理信息")
    @ResponseBody
    public TmProappReDomain getProapp(String proappId) {
        // A blank id returns null. A non-numeric id makes Integer.valueOf throw
        // NumberFormatException, which leaves the method uncaught; every id-based endpoint below
        // shares this.
        if (StringUtils.isBlank(proappId)) {
            logger.error(CODE + ".getProapp", "param is null");
            return null;
        }
        return tmProappService.getProapp(Integer.valueOf(proappId));
    }

    /**
     * 更新 租户产品管理
     * 
     * @param tmProappDomain
     * @return
     */
    @RequestMapping(value = "updateProapp.json", name = "更新租户产品管理")
    @ResponseBody
    public HtmlJsonReBean updateProapp(TmProappDomain tmProappDomain) {
        if (null == tmProappDomain) {
            logger.error(CODE + ".updateProapp", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // The domain is forwarded as received; no tenant or channel is stamped here.
        return tmProappService.updateProapp(tmProappDomain);
    }

    /**
     * 删除 租户产品管理
     * 
     * @param proappId
     * @return
     */
    @RequestMapping(value = "deleteProapp.json", name = "删除租户产品管理")
    @ResponseBody
    public HtmlJsonReBean deleteProapp(String proappId) {
        if (StringUtils.isBlank(proappId)) {
            logger.error(CODE + ".deleteProapp", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return tmProappService.deleteProapp(Integer.valueOf(proappId));
    }

    /**
     * 查询租户产品管理分页列表
     * 
     * @param request
     * @return
     */
    @RequestMapping(value = "queryProappPage.json", name = "查询租户产品管理分页列表")
    @ResponseBody
    public SupQueryResult<TmProappReDomain> queryProappPage(HttpServletRequest request) {
        // Parameters come from assemMapParam, while queryProappPageByJS builds them with
        // makeMapParam; both then add the order and fuzzy flags before the same service query.
        Map<String, Object> param = assemMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        return tmProappService.queryProappPage(param);
    }

    /**
     * 查询租户产品管理分页列表
     * 
     * @param request
     * @return
     */
    @RequestMapping(value = "queryProappPageByJS.json", name = "平台管理角色查询租户产品管理分页列表")
    @ResponseBody
    public SupQueryResult<TmProappReDomain> queryProappPageByJS(HttpServletRequest request) {
        // Same query as queryProappPage, but the map comes from makeMapParam instead of
        // assemMapParam.
        Map<String, Object> param = makeMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        return tmProappService.queryProappPage(param);
    }

    /**
     * 查询租户已开通产品环境分页列表
     * 
     * @param request
     * @return
     */
    @RequestMapping(value = "queryProappEnvPageByPTJS.json", name = "平台管理角色查询租户已开通产品管理分页列表")
    @ResponseBody
    public SupQueryResult<TmProappEnvReDomain> queryProappEnvPageByPTJS(HttpServletRequest request) {
        // The filter is built from scratch rather than from request parameters, so only the
        // session tenant and the current channel narrow the environments. Paging values sent by
        // the client are not part of this map.
        Map<String, Object> param = new HashMap<String, Object>();
        String tenantCode = getTenantCode(request);
        // A null tenant code returns null before any query; an empty string still passes this
        // check.
        if (null == tenantCode) {
            logger.error(CODE + ".queryProappEnvPageByPTJS", "param is null");
            return null;
        }
        param.put("tenantCode", tenantCode);
        param.put("channelCode", getNowChannel(request));
        // The map was created just above, so the order and fuzzy flags are always set here.
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        return tmProappService.queryProappEnvPage(param);
    }

    /**
     * Forwards the product id with the new and expected old dataState to the service unchanged; a
     * blank id gives an error bean.
     */
    @RequestMapping(value = "updateProappState.json", name = "更新租户产品管理状态")
    @ResponseBody
    public HtmlJsonReBean updateProappState(String proappId, Integer dataState, Integer oldDataState) {
        if (StringUtils.isBlank(proappId)) {
            logger.error(CODE + ".updateProappEnvState", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return tmProappService.updateProappState(Integer.valueOf(proappId), dataState, oldDataState);
    }

    /**
     * 新增 租户产品环境管理
     * 
     * @param tmProappEnvDomain
     * @return
     */
    @RequestMapping(value = "saveProappEnv.json", name = "增加租户产品环境管理")
    @ResponseBody
    public HtmlJsonReBean saveProappEnv(TmProappEnvDomain tmProappEnvDomain) {
        // The environment domain is saved as sent; no tenant or channel is filled in.
        if (null == tmProappEnvDomain) {
            logger.error(CODE + ".saveProappEnv", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return tmProappService.saveProappEnv(tmProappEnvDomain);
    }

    /**
     * 获取 租户产品环境管理 信息
     * 
     * @param proappEnvId
     * @return
     */
    @RequestMapping(value = "getProappEnv.json", name = "获取租户产品环境管理信息")
    @ResponseBody
    public TmProappEnvReDomain getProappEnv(String proappEnvId) {
        if (StringUtils.isBlank(proappEnvId)) {
            logger.error(CODE + ".getProappEnv", "param is null");
            return null;
        }
        return tmProappService.getProappEnv(Integer.valueOf(proappEnvId));
    }

    /**
     * Second getProappEnv overload on its own URL. It looks up one environment by product code for
     * a resolved target tenant instead of by id.
     */
    @RequestMapping(value = "getProappEnvByCodeAndTenantCode.json", name = "获取租户产品环境管理信息")
    @ResponseBody
    public TmProappEnvDomain getProappEnv(HttpServletRequest request, String proappCode) {
        // A null scene map returns null before anything else is read.
        Map<String, Object> sceneParam = assemdataTenantParam(request);
        if (null == sceneParam) {
            return null;
        }
        // 查询的租户id
        String code = (String) sceneParam.get("dataTenant");
        logger.info(CODE + "tenantCode", "tenantCode====================" + code);
        // Target tenant resolution: dataTenant first, then the session tenant unless that equals
        // "00000000". For example, blank dataTenant with session tenant T1 gives T1, while session
        // tenant "00000000" leaves code blank and the method returns null. getTenantCode must not
        // be null here, since equals is called on it.
        if (StringUtils.isBlank(code) && !getTenantCode(request).equals("00000000")) {
            code = getTenantCode(request);
        }
        if (StringUtils.isBlank(code)) {
            logger.error(CODE + "tenantCode", "目标租户code为null");
            return null;
        }
        if (StringUtils.isBlank(proappCode)) {
            logger.error(CODE + ".proappCode", "渠道代码proappCode为null");
            return null;
        }
        // The lookup key holds only the product code and the resolved tenant.
        Map<String, Object> map = new HashMap<>();
        map.put("proappCode", proappCode);
        map.put("tenantCode", code);
        return tmProappService.getProappEnvByCodeAndTenantCode(map);
    }

    /**
     * 修改 租户产品环境管理
     * 
     * @param tmProappEnvDomain
     * @return
     */
    @RequestMapping(value = "updateProappEnv.json", name = "更新租户管理产品环境")
    @ResponseBody
    public HtmlJsonReBean updateProappEnv(TmProappEnvDomain tmProappEnvDomain) {
        // Like saveProappEnv, the domain is forwarded without stamping tenant or channel.
        if (null == tmProappEnvDomain) {
            logger.error(CODE + ".updateProappEnv", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return tmProappService.updateProappEnv(tmProappEnvDomain);
    }

    /**
     * 删除 租户产品环境管理
     * 
     * @param proappEnvId
     * @return
     */
    @RequestMapping(value = "deleteProappEnv.json", name = "删除租户管理产品环境")
    @ResponseBody
    public HtmlJsonReBean deleteProappEnv(String proappEnvId) {
        if (StringUtils.isBlank(proappEnvId)) {
            logger.error(CODE + ".deleteProappEnv", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return tmProappService.deleteProappEnv(Integer.valueOf(proappEnvId));
    }

    /**
     * 查询租户产品环境管理分页列表
     * 
     * @param request
     * @return
     */
    @RequestMapping(value = "queryProappEnvPage.json", name = "查询租户产品环境管理分页列表")
    @ResponseBody
    public SupQueryResult<TmProappEnvReDomain> queryProappEnvPage(HttpServletRequest request, String tenantCode) {

        // Filtering relies on whatever makeMapParam extracts from the request, plus the order and
        // fuzzy flags.
        Map<String, Object> param = makeMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        return tmProappService.queryProappEnvPage(param);
    }

    @RequestMapping(value = "queryProappEnvPageUser.json", name = "查询当前租户产品分页列表")
    @ResponseBody
    public SupQueryResult<TmProappEnvReDomain> queryProappEnvPageUser(HttpServletRequest request) {
        // Unlike most page queries here, a null parameter map returns null without calling the
        // service.
        Map<String, Object> param = assemMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
            return tmProappService.queryProappEnvPage(param);
        }
        return null;
    }

    /**
     * 修改 租户产品环境管理 状态
     * 
     * @param proappEnvId
     * @param dataState
     * @param oldDataState
     * @return
     */
    @RequestMapping(value = "updateProappEnvState.json", name = "更新租户产品环境管理状态")
    @ResponseBody
    public HtmlJsonReBean updateProappEnvState(String proappEnvId, Integer dataState, Integer oldDataState) {
        // Forwards id, new state and expected old state; only a blank id is rejected here.
        if (StringUtils.isBlank(proappEnvId)) {
            logger.error(CODE + ".updateProappEnvState", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return tmProappService.updateProappEnvState(Integer.valueOf(proappEnvId), dataState, oldDataState);
    }

    /**
     * 新增 租户产品配置管理
     * 
     * @param tmProappConfigDomain
     * @return
     */
    @RequestMapping(value = "saveProappConfig.json", name = "增加租户产品配置管理")
    @ResponseBody
    public HtmlJsonReBean saveProappConfig(HttpServletRequest request, TmProappConfigDomain tmProappConfigDomain) {
        // Uses the same tenant resolution as getProappEnv(request, proappCode): dataTenant, else
        // the session tenant unless it is "00000000". A null scene map gives "用户数据错误!", and a
        // missing domain or a blank resolved tenant gives "null".
        Map<String, Object> sceneParam = assemdataTenantParam(request);
        if (null == sceneParam) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "用户数据错误!");
        }
        // 查询的租户id
        String tenantCode = (String) sceneParam.get("dataTenant");
        if (StringUtils.isBlank(tenantCode) && !getTenantCode(request).equals("00000000")) {
            tenantCode = getTenantCode(request);
        }
        if (null == tmProappConfigDomain || StringUtils.isBlank(tenantCode)) {
            logger.error(CODE + ".saveProappConfig", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // The resolved tenant overwrites whatever tenant the client set on the config before it is
        // saved.
        tmProappConfigDomain.setTenantCode(tenantCode);
        return tmProappService.saveProappConfig(tmProappConfigDomain);
    }

    /**
     * 根据code查询信息
     * 
     * @param request
     * @return
     */
    @RequestMapping(value = "getProappConfigByMap.json", name = "根据code查询")
    @ResponseBody
    public TmProappConfigDomain getProappConfigByMap(HttpServletRequest request) {
        // Request parameters are passed straight to the lookup with no tenant stamped, so the keys
        // the caller sends decide which config is returned.
        Map<String, Object> param = makeMapParam(request);
        if (null == param) {
            logger.error(CODE + ".getProappConfigByMap", "param is null");
            return null;
        }
        return tmProappService.getProappConfigByCode(param);
    }

    /**
     * 根据code查询信息
     * 
     * @param request
     * @return
     */
    @RequestMapping(value = "getProappConfigByMapAgreement.json", name = "根据code查询接口")
    @ResponseBody
    public TmProappConfigDomain getProappConfigByMapAgreement(HttpServletRequest request) {
        // Same logic as getProappConfigByMap under a separate URL.
        Map<String, Object> param = makeMapParam(request);
        if (null == param) {
            logger.error(CODE + ".getProappConfigByMap", "param is null");
            return null;
        }
        return tmProappService.getProappConfigByCode(param);
    }
    
    /**
     * Collects agreement configs into one result: first the buyer and privacy configs for the
     * tenant member, then, when the request has a memberCode, that member's dealer configs.
     */
    @RequestMapping(value = "queryProappConfigByChannel.json", name = "获取用户协议/隐私")
    @ResponseBody
    public SupQueryResult<TmProappConfigReDomain> queryProappConfigByChannel(HttpServletRequest request) {
        Map<String, Object> param = new HashMap<String, Object>();
        // memberCode is read from the converted request parameters; it only drives the optional
        // second query and is not used for the first.
        String memberCode = (String) HtmlUtil.tranMap(request.getParameterMap()).remove("memberCode");

        param.put("tenantCode", getTenantCode(request));
        param.put("dataState", 0);
        // The two types go in as one comma-joined value. The first query's member comes from
        // getTeananMemberCode, not from the request's memberCode.
        param.put("proappConfigType", "buyer,privacy");
        param.put("memberCode", getTeananMemberCode(request));
        SupQueryResult<TmProappConfigReDomain> result = new SupQueryResult<TmProappConfigReDomain>();
        List<TmProappConfigReDomain> configReDomainList = new ArrayList<TmProappConfigReDomain>();
        logger.info(CODE + ".queryProappConfigByChannel.param.", param + "=:=" + memberCode);
        SupQueryResult<TmProappConfigReDomain> tmProappConfigResult = tmProappService.queryProappConfigPage(param);
        // An empty first result is only logged; the combined list stays empty and the dealer query
        // still runs.
        if (null == tmProappConfigResult || !ListUtil.isNotEmpty(tmProappConfigResult.getList())) {
            logger.info(CODE + ".tmProappConfigResult", JsonUtil.buildNormalBinder().toJson(param));
        } else {
            for (TmProappConfigReDomain tmProappConfigReDomain : tmProappConfigResult.getList()) {
                configReDomainList.add(tmProappConfigReDomain);
            }
        }
        // The same map is reused: tenant and dataState 0 stay, while the type becomes "dealer" and
        // the member becomes the request's memberCode. Dealer rows are appended after the first
        // rows, so 2 buyer/privacy rows plus 1 dealer row give a total of 3.
        if (StringUtils.isNotBlank(memberCode)) {
            param.put("proappConfigType", "dealer");
            param.put("memberCode", memberCode);
            logger.info(CODE + ".queryProappConfigByChannel.param22.",
                            param + "=:=" + memberCode + "=:=" + JsonUtil.buildNormalBinder().toJson(
                                            configReDomainList));
            SupQueryResult<TmProappConfigReDomain> configResult = tmProappService.queryProappConfigPage(param);
            if (null == configResult || !ListUtil.isNotEmpty(configResult.getList())) {
                logger.info(CODE + ".configResult", JsonUtil.buildNormalBinder().toJson(param));
            } else {
                for (TmProappConfigReDomain tmProappConfigReDomain : configResult.getList()) {
                    configReDomainList.add(tmProappConfigReDomain);
                }
            }
        } else {
            logger.info(CODE + ".memberCode", JsonUtil.buildNormalBinder().toJson(param));
        }

        // Total is the size of the combined list, not a server-side count; rows and list point to
        // the same list.
        result.setTotal(configReDomainList.size());
        result.setRows(configReDomainList);
        result.setList(configReDomainList);
        return result;


    }

    /**
     * 根据code查询信息
     * 
     * @param request
     * @return
     */
    @RequestMapping(value = "getProappConfigByCode.json", name = "根据code查询协议")
    @ResponseBody
    public TmProappConfigDomain getProappConfigByCode(HttpServletRequest request, String proappConfigCode) {
        // Blank code returns null; the tenant comes from the request, so only that tenant's config
        // with this code is looked up.
        if (StringUtils.isBlank(proappConfigCode)) {
            logger.error(CODE + ".getProappConfigByMap", "param is null");
            return null;
        }
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("tenantCode", getTenantCode(request));
        param.put("proappConfigCode", proappConfigCode);
        return tmProappService.getProappConfigByCode(param);
    }
    
    /**
     * 查询租户产品配置管理分页列表
     * 
     * @param request
     * @return
     */
    @RequestMapping(value = "queryProappConfigByChannelAgreement.json", name = "获取用户协议/隐私接口")
    @ResponseBody
    public SupQueryResult<TmProappConfigReDomain> queryProappConfigByChannelAgreement(HttpServletRequest request) {
        // A null map returns null. Otherwise the session user's code replaces any memberCode in
        // the request, so the session returned by getUserSession must not be null.
        Map<String, Object> param = assemMapParam(request);
        if (null == param) {
            logger.error(CODE + ".getProappConfigByMap", "param is null");
            return null;
        }
        param.put("order", true);
        param.put("fuzzy", true);
        UserSession userSession = getUserSession(request);
        param.put("memberCode", userSession.getUserPcode());
        return tmProappService.queryProappConfigPage(param);
    }

    /**
     * 新增 租户产品配置管理给平台(保存协议)接口
     * 
     * @param tmProappConfigDomain
     * @return
     */
    @RequestMapping(value = "saveProappConfigForPlatAgreement.json", name = "增加租户产品配置管理给平台(保存协议)接口")
    @ResponseBody
    public HtmlJsonReBean saveProappConfigForPlatAgreement(HttpServletRequest request,
                    TmProappConfigDomain tmProappConfigDomain) {
        // The session is fetched before validation and dereferenced below, so it must not be null.
        // The method saves a new versioned config for the current member and first retires the
        // active ones.
        UserSession userSession = getUserSession(request);
        if (null == tmProappConfigDomain) {
            logger.error(CODE + ".saveProappConfigForPlat", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // Placeholder overwritten by the version computation below.
        int proappConfigVer = 0;
        // The same filter, on product, channel, session tenant, type, state 0 and session member,
        // is used both to find the active configs and later, without the state, to find the
        // highest version.
        Map<String, Object> param = new HashMap<String, Object>();
        String tenantCode = getTenantCode(request);
        param.put("proappCode", tmProappConfigDomain.getProappCode());
        param.put("channelCode", tmProappConfigDomain.getChannelCode());
        param.put("tenantCode", tenantCode);
        param.put("proappConfigType", tmProappConfigDomain.getProappConfigType());
        param.put("dataState", 0);
        param.put("memberCode", userSession.getUserPcode());
        // Each matching active config is moved from state 0 to -1. The first failed update returns
        // "操作失败" and stops; updates already made stay, and the new config is not saved.
        SupQueryResult<TmProappConfigReDomain> proappConfigReSupQueryResult = tmProappService.queryProappConfigPage(param);
        if (null != proappConfigReSupQueryResult && ListUtil.isNotEmpty(proappConfigReSupQueryResult.getList())) {
            for (TmProappConfigReDomain tmProappConfigReDomain : proappConfigReSupQueryResult.getList()) {
                Integer proappConfigId = tmProappConfigReDomain.getProappConfigId();
                Integer dataState = -1;
                Integer oldDataState = 0;
                HtmlJsonReBean htmlJsonReBean = tmProappService.updateProappConfigState(proappConfigId, dataState, oldDataState);
                // The success branch is empty on purpose, so the loop goes on to the next config.
                if (null != htmlJsonReBean && htmlJsonReBean.isSuccess()) {
                } else {
                    return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "操作失败");
                }
            }
        }

        // dataState is dropped so the version search covers configs in every state, including
        // those just moved to -1. Sorting PROAPP_CONFIG_VER DESC with startRow 0 and rows 1
        // fetches only the highest-version row.
        param.remove("dataState");
        param.put("orderStr", "PROAPP_CONFIG_VER DESC");
        param.put("order", true);
        param.put("startRow", 0);
        param.put("rows", 1);
        SupQueryResult<TmProappConfigReDomain> queryResult=tmProappService.queryProappConfigPage(param);
        Integer configVer=0;
        // Example: highest stored version 3 gives new version 4; no rows, or a null version, gives
        // version 1.
        if(null !=queryResult && ListUtil.isNotEmpty(queryResult.getList()) && null!=queryResult.getList().get(0).getProappConfigVer()){
            configVer=queryResult.getList().get(0).getProappConfigVer();
        }
        proappConfigVer=configVer+1;
        // Version, tenant and member name and code are taken from the computation and the session,
        // which overrides client values.
        tmProappConfigDomain.setProappConfigVer(proappConfigVer);
        tmProappConfigDomain.setTenantCode(tenantCode);
        tmProappConfigDomain.setMemberName(userSession.getUserName());
        tmProappConfigDomain.setMemberCode(userSession.getUserPcode());
        return tmProappService.saveProappConfig(tmProappConfigDomain);
    }


    /**
     * 新增 租户产品配置管理给平台(保存协议)
     * 
     * @param tmProappConfigDomain
     * @return
     */
    @RequestMapping(value = "saveProappConfigForPlat.json", name = "增加租户产品配置管理给平台(保存协议)")
    @ResponseBody
    public HtmlJsonReBean saveProappConfigForPlat(HttpServletRequest request, TmProappConfigDomain tmProappConfigDomain) {
        // Upsert of a platform agreement: if a config already exists for product, type and tenant,
        // only its proappConfigText2 is updated; otherwise the incoming domain is saved.
        if (null == tmProappConfigDomain) {
            logger.error(CODE + ".saveProappConfigForPlat", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        //只获取渠道名称
        makeChannel(request, tmProappConfigDomain);
        // This overwrites the channel code makeChannel may have set, so only the channel name from
        // makeChannel survives.
        tmProappConfigDomain.setChannelCode(getNowChannel(request));
        // The tenant in the lookup comes from the client's domain, not from the session.
        Map<String, Object> map = new HashMap<>();
        map.put("proappCode", tmProappConfigDomain.getProappCode());
        map.put("proappConfigType", tmProappConfigDomain.getProappConfigType());
        map.put("tenantCode", tmProappConfigDomain.getTenantCode());
        SupQueryResult<TmProappConfigReDomain> tmProappConfigReDomainSupQueryResult = tmProappService.queryProappConfigPage(map);
        // Only the first match is updated, and only proappConfigText2 is copied onto it; every
        // other field sent by the client is ignored on this path.
        if (tmProappConfigReDomainSupQueryResult != null && !CollectionUtils.isEmpty(tmProappConfigReDomainSupQueryResult.getList())){
            List<TmProappConfigReDomain> list = tmProappConfigReDomainSupQueryResult.getList();
            TmProappConfigReDomain tmProappConfigReDomain = list.get(0);
            tmProappConfigReDomain.setProappConfigText2(tmProappConfigDomain.getProappConfigText2());
            return tmProappService.updateProappConfig(tmProappConfigReDomain);
        }
        return tmProappService.saveProappConfig(tmProappConfigDomain);
    }

    // 从渠道信息中取渠道编码和渠道名称
    private void makeChannel(HttpServletRequest request, TmProappConfigDomain tmProappConfigDomain) {
        // The channel info string is split on commas and used only if it has at least two parts;
        // the second part becomes the name. The code comes from getChannelCode, not from the
        // split, so "C1,Shop" sets name "Shop". A blank or one-part string leaves the domain
        // unchanged.
        String channelInfo = getChannel(request);
        if (StringUtils.isNotBlank(channelInfo)) {
            String[] s = channelInfo.split(",");
            if (null != s && s.length > 1) {
                tmProappConfigDomain.setChannelCode(getChannelCode(request));
                tmProappConfigDomain.setChannelName(s[1]);
            }
        }
    }

    /**
     * 查询租户产品配置管理分页列表给平台(查询协议)
     * 
     * @param request
     * @return
     */
    @RequestMapping(value = "queryProappConfigPageForPlat.json", name = "查询租户产品配置管理分页列表给平台(查询协议)")
    @ResponseBody
    public SupQueryResult<TmProappConfigReDomain> queryProappConfigPageForPlat(HttpServletRequest request,String proappCode,String tenantCode) {

        // The proappCode and tenantCode parameters override request values, even when they are
        // null. The channel comes from getChannelCode, and no fuzzy flag is set.
        Map<String, Object> param = makeMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("proappCode", proappCode);
            param.put("tenantCode", tenantCode);
            param.put("channelCode", getChannelCode(request));
        }
        return tmProappService.queryProappConfigPage(param);
    }
    
    /**
     * 查询租户产品配置管理分页列表给平台(查询协议)
     * 
     * @param request
     * @return
     */
    @RequestMapping(value = "queryProappConfigPageForPlatStr.json", name = "查询租户产品配置管理分页列表给平台(查询协议)")
    @ResponseBody
    public SupQueryResult<TmProappConfigReDomain> queryProappConfigPageForPlatStr(HttpServletRequest request) {
        
        // Flow: the session user's quality rows, then each row's userinfoQuaVaule used as a
        // proappConfigCode, then every matching config collected. The makeMapParam result and the
        // session are both dereferenced, so neither may be null.
        Map<String, Object> param = makeMapParam(request);
        UserSession userSession = getUserSession(request);
        param.put("userinfoCode", userSession.getUserPcode());
        SupQueryResult<UmUserinfoQuaReDomain> umUserinfoQuaReDomainSupQueryResult = umUserinfoQuaService.queryUserinfoQuaPage(param);
        // No quality rows gives null rather than an empty result.
        if(ListUtil.isEmpty(umUserinfoQuaReDomainSupQueryResult.getList())){
            return null;
        }
        List<TmProappConfigReDomain> list=new ArrayList<>();
        SupQueryResult<TmProappConfigReDomain> result = new SupQueryResult<TmProappConfigReDomain>();
        for (UmUserinfoQuaReDomain umUserinfoQuaReDomain : umUserinfoQuaReDomainSupQueryResult.getList()) {
            // Each config lookup uses only the session tenant and one code; request filters from
            // makeMapParam applied only to the quality query.
            Map<String, Object> map=new HashMap<>();
            map.put("tenantCode", userSession.getTenantCode());
            map.put("proappConfigCode", umUserinfoQuaReDomain.getUserinfoQuaVaule());
            SupQueryResult<TmProappConfigReDomain> supQueryResult = tmProappService.queryProappConfigPage(map);
            if(ListUtil.isNotEmpty(supQueryResult.getList())){
                for (TmProappConfigReDomain tp : supQueryResult.getList()) {
                    list.add(tp);
                }
            }
        }
        // Total is the number of collected rows; unlike queryProappConfigByChannel, rows is not
        // set.
        result.setList(list);
        result.setTotal(list.size());
        return result;
    }

    /**
     * 修改 租户产品配置管理给平台(修改协议)
     * 
     * @param tmProappConfigDomain
     * @return
     */
    @RequestMapping(value = "updateProappConfigForPlat.json", name = "更新租户产品配置管理给平台(修改协议)")
    @ResponseBody
    public HtmlJsonReBean updateProappConfigForPlat(HttpServletRequest request,
                    TmProappConfigDomain tmProappConfigDomain) {
        if (null == tmProappConfigDomain) {
            logger.error(CODE + ".updateProappConfigForPlat", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // The channel comes from getNowChannel. The Agreement variant below uses makeChannel
        // instead, which sets code and name only when channel info has two parts.
        tmProappConfigDomain.setChannelCode(getNowChannel(request));
        return tmProappService.updateProappConfig(tmProappConfigDomain);
    }
    
    /**
     * 修改 租户产品配置管理给平台(修改协议)
     * 
     * @param tmProappConfigDomain
     * @return
     */
    @RequestMapping(value = "updateProappConfigForPlatAgreement.json", name = "更新租户产品配置管理给平台(修改协议)接口")
    @ResponseBody
    public HtmlJsonReBean updateProappConfigForPlatAgreement(HttpServletRequest request,
                    TmProappConfigDomain tmProappConfigDomain) {
        if (null == tmProappConfigDomain) {
            logger.error(CODE + ".updateProappConfigForPlat", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // If the channel info is blank or has one part, the domain keeps whatever channel the
        // client sent.
        makeChannel(request, tmProappConfigDomain);
        return tmProappService.updateProappConfig(tmProappConfigDomain);
    }



    /**
     * 获取 租户产品配置管理 信息
     * 
     * @param proappConfigId
     * @return
     */
    @RequestMapping(value = "getProappConfig.json", name = "获取租户产品配置管理信息")
    @ResponseBody
    public TmProappConfigReDomain getProappConfig(String proappConfigId) {
        if (StringUtils.isBlank(proappConfigId)) {
            logger.error(CODE + ".getProappConfig", "param is null");
            return null;
        }
        // Same lookup as getProappConfigAgreement; neither checks tenant ownership of the id.
        return tmProappService.getProappConfig(Integer.valueOf(proappConfigId));
    }
    /**
     * 获取 租户产品配置管理 信息 新
     * 
     * @param proappConfigId
     * @return
     */
    @RequestMapping(value = "getProappConfigAgreement.json", name = "获取租户产品配置管理信息")
    @ResponseBody
    public TmProappConfigReDomain getProappConfigAgreement(String proappConfigId) {
        if (StringUtils.isBlank(proappConfigId)) {
            logger.error(CODE + ".getProappConfig", "param is null");
            return null;
        }
        return tmProappService.getProappConfig(Integer.valueOf(proappConfigId));
    }
    /**
     * 更新 租户产品配置管理
     * 
     * @param tmProappConfigDomain
     * @return
     */
    @RequestMapping(value = "updateProappConfig.json", name = "更新租户产品配置管理")
    @ResponseBody
    public HtmlJsonReBean updateProappConfig(HttpServletRequest request, TmProappConfigDomain tmProappConfigDomain) {
        // Same tenant resolution and failure messages as saveProappConfig; the resolved tenant is
        // stamped before the update.
        Map<String, Object> sceneParam = assemdataTenantParam(request);
        if (null == sceneParam) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "用户数据错误!");
        }
        // 查询的租户id
        String tenantCode = (String) sceneParam.get("dataTenant");
        logger.info(CODE + "tenantCode", "tenantCode====================" + tenantCode);
        if (StringUtils.isBlank(tenantCode) && !getTenantCode(request).equals("00000000")) {
            tenantCode = getTenantCode(request);
        }
        if (null == tmProappConfigDomain || StringUtils.isBlank(tenantCode)) {
            logger.error(CODE + ".updateProappConfig", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        tmProappConfigDomain.setTenantCode(tenantCode);
        return tmProappService.updateProappConfig(tmProappConfigDomain);
    }

    /**
     * 删除 租户产品配置管理
     * 
     * @param proappConfigId
     * @return
     */
    @RequestMapping(value = "deleteProappConfig.json", name = "删除租户产品配置管理")
    @ResponseBody
    public HtmlJsonReBean deleteProappConfig(String proappConfigId) {
        if (StringUtils.isBlank(proappConfigId)) {
            logger.error(CODE + ".deleteProappConfig", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return tmProappService.deleteProappConfig(Integer.valueOf(proappConfigId));
    }

    /**
     * 查询租户产品配置管理分页列表
     * 
     * @param request
     * @return
     */
    @RequestMapping(value = "queryProappConfigPage.json", name = "查询租户产品配置管理分页列表")
    @ResponseBody
    public SupQueryResult<TmProappConfigReDomain> queryProappConfigPage(HttpServletRequest request) {
        // Generic config page query; only the order and fuzzy flags are added to the request
        // filters.
        Map<String, Object> param = makeMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        return tmProappService.queryProappConfigPage(param);
    }

    /**
     * 修改 租户产品配置管理状态接口
     * 
     * @param proappConfigId
     * @param dataState
     * @param oldDataState
     * @return
     */
    @RequestMapping(value = "updateProappConfigStatetAgreement.json", name = "更新租户产品配置管理状态接口")
    @ResponseBody
    public HtmlJsonReBean updateProappConfigStatetAgreement(String proappConfigId, Integer dataState, Integer oldDataState) {
        // Same behaviour as updateProappConfigState under a separate URL.
        if (StringUtils.isBlank(proappConfigId)) {
            logger.error(CODE + ".updateProappConfigState", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return tmProappService.updateProappConfigState(Integer.valueOf(proappConfigId), dataState, oldDataState);
    }

    /**
     * 修改 租户产品配置管理状态
     * 
     * @param proappConfigId
     * @param dataState
     * @param oldDataState
     * @return
     */
    @RequestMapping(value = "updateProappConfigState.json", name = "更新租户产品配置管理状态")
    @ResponseBody
    public HtmlJsonReBean updateProappConfigState(String proappConfigId, Integer dataState, Integer oldDataState) {
        if (StringUtils.isBlank(proappConfigId)) {
            logger.error(CODE + ".updateProappConfigState", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return tmProappService.updateProappConfigState(Integer.valueOf(proappConfigId), dataState, oldDataState);
    }

    /**
     * 新增 租户产品目录管理
     * 
     * @param tmProappMenuDomain
     * @return
     */
    @RequestMapping(value = "saveProappMenu.json", name = "增加租户产品目录管理")
    @ResponseBody
    public HtmlJsonReBean saveProappMenu(TmProappMenuDomain tmProappMenuDomain) {
        if (null == tmProappMenuDomain) {
            logger.error(CODE + ".saveProappMenu", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // The menu domain is saved as sent, with no tenant stamping.
        return tmProappService.saveProappMenu(tmProappMenuDomain);
    }

    /**
     * 获取 租户产品目录管理 信息
     * 
     * @param proappMenuId
     * @return
     */
    @RequestMapping(value = "getProappMenu.json", name = "获取租户产品目录管理信息")
    @ResponseBody
    public TmProappMenuReDomain getProappMenu(String proappMenuId) {
        if (StringUtils.isBlank(proappMenuId)) {
            logger.error(CODE + ".getProappMenu", "param is null");
            return null;
        }
        return tmProappService.getProappMenu(Integer.valueOf(proappMenuId));
    }

    /**
     * 修改 租户产品目录管理
     * 
     * @param tmProappMenuDomain
     * @return
     */
    @RequestMapping(value = "updateProappMenu.json", name = "更新租户产品目录管理")
    @ResponseBody
    public HtmlJsonReBean updateProappMenu(TmProappMenuDomain tmProappMenuDomain) {
        if (null == tmProappMenuDomain) {
            logger.error(CODE + ".updateProappMenu", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return tmProappService.updateProappMenu(tmProappMenuDomain);
    }

    /**
     * 删除 租户产品目录管理
     * 
     * @param proappMenuId
     * @return
     */
    @RequestMapping(value = "deleteProappMenu.json", name = "删除租户产品目录管理")
    @ResponseBody
    public HtmlJsonReBean deleteProappMenu(String proappMenuId) {
        if (StringUtils.isBlank(proappMenuId)) {
            logger.error(CODE + ".deleteProappMenu", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return tmProappService.deleteProappMenu(Integer.valueOf(proappMenuId));
    }

    /**
     * 查询租户产品目录管理分页列表
     * 
     * @param request
     * @return
     */
    @RequestMapping(value = "queryProappMenuPage.json", name = "查询租户产品目录管理分页列表")
    @ResponseBody
    public SupQueryResult<TmProappMenuReDomain> queryProappMenuPage(HttpServletRequest request) {
        // Unlike the other page queries, the map is used without a null check, so makeMapParam
        // must return a map here.
        Map<String, Object> param = makeMapParam(request);
        param.put("order", true);
        param.put("fuzzy", true);
        return tmProappService.queryProappMenuPage(param);
    }

    /**
     * 查询租户产品目录管理树形
     * 
     * @param request
     * @return
     */
    @RequestMapping(value = "queryProappMenuTree.json", name = "查询租户产品目录管理树形")
    @ResponseBody
    public List<TmProappMenuReDomain> queryProappMenuTree(HttpServletRequest request) {
        // Parameters are converted directly rather than through makeMapParam; both tenantCode and
        // proappCode are required, otherwise the method returns null.
        Map<String, Object> param = HtmlUtil.tranMap(request.getParameterMap());
        if (null == param) {
            param = new HashMap<String, Object>();
        }
        String tenantCode = (String) param.get("tenantCode");
        String proappCode = (String) param.get("proappCode");
        if (StringUtils.isBlank(tenantCode) || StringUtils.isBlank(proappCode)) {
            return null;
        }
        // Only top-level menus are fetched here, those with parent code "-1", ordered by
        // PROAPP_MENU_ORDER ascending; deeper levels come from recursionMenu.
        param.put("order", true);
        param.put("orderStr", "PROAPP_MENU_ORDER asc");

        param.put("proappMenuPcode", "-1");
        SupQueryResult<TmProappMenuReDomain> result = tmProappService.queryProappMenuPage(param);
        List<TmProappMenuReDomain> list = result.getList();
        // recursionMenu attaches children to these objects in place; its return value is not used.
        recursionMenu(request, list);

        // enUsed is set only on the top-level items, true exactly when dataState is 1.
        for (TmProappMenuReDomain tmProappMenuReDomain : list) {
            if (1 == tmProappMenuReDomain.getDataState()) {
                tmProappMenuReDomain.setEnUsed(true);
            } else {
                tmProappMenuReDomain.setEnUsed(false);
            }
        }
        // Every item here has parent "-1", so parseTree keeps them all at the top level with the
        // children recursionMenu attached.
        return parseTree(list);
    }

    /**
     * Depth-first fill of children: one service query per node, filtered by the request parameters
     * plus proappMenuPcode equal to the node's own code. Recursion stops at a null or empty child
     * list, and the method always returns null.
     */
    private List<TmProappMenuReDomain> recursionMenu(HttpServletRequest request, List<TmProappMenuReDomain> list) {
        if (null != list && list.size() > 0) {
            List<TmProappMenuReDomain> tmProappMenuReDomainTree = null;
            for (TmProappMenuReDomain tmProappMenu : list) {
                String proappMenuPcode = tmProappMenu.getProappMenuCode();
                // The map is rebuilt for each node so the previous node's parent code does not
                // carry over; child queries get no orderStr, so child order is the service
                // default.
                Map<String, Object> param = makeMapParam(request);
                param.put("proappMenuPcode", proappMenuPcode);
                SupQueryResult<TmProappMenuReDomain> result = tmProappService.queryProappMenuPage(param);
                tmProappMenuReDomainTree = result.getList();
                tmProappMenu.setChildren(tmProappMenuReDomainTree);
                recursionMenu(request, tmProappMenuReDomainTree);
            }
        } else {
            return null;
        }
        return null;
    }

    /**
     * 用户查询租户产品目录管理树形
     * 
     * @param request
     * @return
     */
    @RequestMapping(value = "queryProappMenuTreeByProappCode.json", name = "用户查询租户产品目录管理树形")
    @ResponseBody
    public Map<String, Object> queryProappMenuTreeByProappCode(HttpServletRequest request, String qualityCode,
                    String userInfoCode) {
        // Builds permission-filtered menu trees: the first product mapped to qualityCode, plus
        // every product returned for the BUY_ROLE product code, each keyed by product code.
        if (StringUtils.isBlank(qualityCode) || StringUtils.isBlank(userInfoCode)) {
            logger.error(CODE + ".queryProappMenuTreeByProappCode", "param is null");
            return null;
        }
        String tenantCode = getTenantCode(request);
        Map<String, Object> menuMap = new HashMap<String, Object>();
        Map<String, Object> map = new HashMap<>();
        map.put("qualityCode", qualityCode);
        map.put("tenantCode", tenantCode);
        // The service page result is dereferenced directly; an empty mapping returns null.
        List<UmQualityProappReDomain> qualityProappList = umQualityProappService.queryQualityProappPage(map).getList();
        if (null == qualityProappList || qualityProappList.size() <= 0) {
            logger.error(CODE + ".queryProappMenuTreeByProappCode", "param is null");
            return null;
        }
        // The user's permissions for the session tenant, fetched with an empty second argument,
        // filter each tree; an empty permission map returns null.
        Map<String, String> userperMap = opPermissionService.queryMuserPermission(tenantCode, "", userInfoCode);
        if (userperMap.isEmpty()) {
            logger.error(CODE + ".queryProappMenuTreeByProappCode", "param is null");
            return null;
        }
        // Only the first quality-product mapping is used, even if the quality maps to several
        // products.
        String proappCode = qualityProappList.get(0).getProappCode();
        List<MenuInfoBean> menuInfoList = authService.getUserPerMenuTree(userperMap, proappCode, tenantCode);
        menuMap.put(proappCode, menuInfoList);

        Map<String, Object> buymap = new HashMap<>();
        buymap.put("proappCode", BUY_ROLE);
        buymap.put("tenantCode", tenantCode);
        // If no product matches, only the quality product's tree is returned.
        List<TmProappReDomain> qualityList = tmProappService.queryProappPage(buymap).getList();
        if (null == qualityList || qualityList.size() <= 0) {
            return menuMap;
        }
        for (TmProappReDomain tmProappReDomain : qualityList) {
            // Each product's code is its key, so a product with the same code as the quality
            // product replaces its tree.
            List<MenuInfoBean> menuList = authService.getUserPerMenuTree(userperMap, tmProappReDomain.getProappCode(), tenantCode);
            menuMap.put(tmProappReDomain.getProappCode(), menuList);
        }
        return menuMap;
    }

    /**
     * Menu trees the session user may use: userinfo role codes, then active menu permissions for
     * those codes, then menu codes grouped by app code, then one filtered tree per app.
     */
    @RequestMapping(value = "queryMenuTreeByUserInfo.json", name = "查询当前用户所拥有权限")
    @ResponseBody
    public Map<String, Object> queryMenuTreeByUserInfo(HttpServletRequest request) {
        UserSession userSession = getUserSession(request);
        // A missing session or user code returns null.
        if(null == userSession || StringUtils.isBlank(userSession.getUserPcode())){
            logger.error(CODE + ".queryMenuTreeByUserInfo.userSession", "userSession或userInfo为空");
            return null;
        }

        String tenantCode = getTenantCode(request);
        UmUserinfoReDomainBean userinfo = userService.getUserinfoByCode(userSession.getUserPcode(), tenantCode);
        if (null == userinfo || StringUtils.isBlank(userinfo.getRoleCode())) {
            logger.error(CODE + ".queryMenuTreeByUserInfo.userinfo", "该用户没有权限");
            return null;
        }
        // roleCode is split on commas, so "R1,R2" becomes ["R1","R2"] and is sent as
        // opPermissionCodeStr.
        List<String> opPermissionCodeStr = getList(userinfo.getRoleCode());
        if(ListUtil.isEmpty(opPermissionCodeStr)){
            logger.error(CODE + ".queryMenuTreeByUserInfo.opPermissionCodeStr", "权限有误");
            return null;
        }
        Map<String, Object> upopMap = new HashMap<>();
        // Only permissions with type 1 and state 1 for the session tenant are selected.
        upopMap.put("opPermissionType", 1);
        upopMap.put("opPermissionState", 1);
        upopMap.put("opPermissionCodeStr", opPermissionCodeStr);
        upopMap.put("tenantCode", tenantCode);
        SupQueryResult<UpOpPermissionReDomainBean> upopList = opPermissionService.queryUpOpPermissionList(upopMap);
        // The list inside a non-null result is dereferenced directly; an empty list returns null.
        if (null == upopList || upopList.getList().size() <= 0) {
            logger.error(CODE + ".queryMenuTreeByUserInfo.upopList", "该用户没有权限" + upopMap.toString());
            return null;
        }

        // 按应用分组收集菜单编码
        Map<String, Map<String, String>> userperMap = new HashMap<>();
        // Groups menu codes per app code, with each inner map used as a set (code to itself).
        // Permissions (A,m1), (A,m2), (B,m1), (A,m1) give {A:{m1,m2}, B:{m1}}.
        Map<String, String> umap = null;
        for (UpOpPermissionReDomainBean upOpPermissionReDomainBean : upopList.getList()) {

            if (!userperMap.containsKey(upOpPermissionReDomainBean.getAppmanageIcode())) {
                umap = new HashMap<>();
                umap.put(upOpPermissionReDomainBean.getMenuCode(), upOpPermissionReDomainBean.getMenuCode());
                userperMap.put(upOpPermissionReDomainBean.getAppmanageIcode(), umap);
            } else {
                userperMap.get(upOpPermissionReDomainBean.getAppmanageIcode())
                        .put(upOpPermissionReDomainBean.getMenuCode(), upOpPermissionReDomainBean.getMenuCode());
            }
        }
        Map<String, Object> menuMap = new HashMap<String, Object>();
        // Apps whose filtered tree is null or empty are left out; since the map is a HashMap, key
        // order is undefined.
        for(String key : userperMap.keySet()){
            List<MenuInfoBean> menuList = authService.getUserInfoPerMenuTree(userperMap.get(key),key, tenantCode);
            if (null == menuList || menuList.size() <= 0) {
                continue;
            }
            menuMap.put(key, menuList);
        }
        return menuMap;

    }

    /**
     * 用户资质查询租户产品目录管理树形
     * 
     * @param request
     * @return
     */
    @RequestMapping(value = "queryProappMenuTreeByQualityByYH.json", name = "用户资质查询租户产品目录管理树形")
    @ResponseBody
    public Map<String, Object> queryProappMenuTreeByQualityByYH(HttpServletRequest request, String qualityCode) {
        // Blank qualityCode returns null; otherwise queryMenuMap does the work for the session
        // tenant.
        if (StringUtils.isBlank(qualityCode)) {
            logger.error(CODE + ".queryProappMenuTreeByQualityByYH", "param is null");
            return null;
        }
        String tenantCode = getTenantCode(request);
        return queryMenuMap(tenantCode, qualityCode);

    }

    /**
     * 按资质编码列表查询卖家可分配的产品菜单树
     * 
     * @param request
     * @param qualityCodeStr
     * @return
     */
    @RequestMapping(value = "queryProappMenuTreeForMem.json", name = "卖家权限分配")
    @ResponseBody
    public Map<String, Object> queryProappMenuTreeForMem(HttpServletRequest request,String qualityCodeStr) {
        // A null qualityCodeStr makes getList return null, then getProappCodeQua returns null, so
        // the endpoint returns null.
        String tenantCode = getTenantCode(request);
        List<String> qualityCodeList = getList(qualityCodeStr);
        List<String> proappByQuaList = getProappCodeQua(tenantCode, qualityCodeList);
        if(ListUtil.isEmpty(proappByQuaList)){
            return null;
        }
        return getPerMenTreeByProappList(proappByQuaList, tenantCode);
    }

    /**
     * Public instance field. getList splits it into ["0","2"], which is passed as the
     * proappSortStr filter of getProappCodeByChannel.
     */
    public final String proappSortStr = "0,2";
    /**
     * 查询运营端下属C端租户产品目录管理树形
     * 
     * @param request
     * @return
     */
    @RequestMapping(value = "queryProappMenuTreeForC.json", name = "运营端下属C端产品目录管理树形")
    @ResponseBody
    public Map<String, Object> queryProappMenuTreeForC(HttpServletRequest request) {
        // Only channel-based product codes are used here, with no quality lookup; a blank channel
        // makes getProappCodeByChannel return null and so the whole result null.
        String tenantCode = getTenantCode(request);
        UserSession userSession = getUserSession(request);
        // The session is dereferenced, so it must not be null.
        String channelCode = getChannelCodeMcode(userSession.getUserPcode(), tenantCode,request);
        List<String> proappSortList =getList(proappSortStr);
        List<String> proappCode = getProappCodeByChannel(tenantCode, channelCode, proappSortList);
        return getPerMenTreeByProappList(proappCode, tenantCode);
    }

    public String getChannelCodeMcode(String memeberCode, String tenantCode,HttpServletRequest request) {
        // The result comes only from getProappChannel(request).
        return getProappChannel(request);

    }
    
    /**
     * Merges the products of the session channel with the products of the session user's
     * qualities, removes duplicates, and returns an unfiltered tree per product code.
     */
    @RequestMapping(value = "queryProappMenuTreeByQualityByJS.json", name = "角色查询租户产品目录管理树形")
    @ResponseBody
    public Map<String, Object> queryProappMenuTreeByQualityByJS(HttpServletRequest request) {
        String tenantCode = getTenantCode(request);
        UserSession userSession = getUserSession(request);
        List<String> proappSortList =getList(proappSortStr);
        String channelCode = getChannelCodeMcode(userSession.getUserPcode(), tenantCode,request);
        logger.info("queryProappMenuTreeByQualityByJS +++++++++++ "+ "userSession.getUserinfoQuality()"+userSession.getUserinfoQuality());
        // The session quality string is split on commas; a null string returns null before any
        // product query.
        List<String> qualityCodeList = getList(userSession.getUserinfoQuality());
        if(ListUtil.isEmpty(qualityCodeList)){
            return null;
        }
        logger.info("queryProappMenuTreeByQualityByJS +++++++++++ "+ tenantCode+"+++++++++++ "+ channelCode+"+++++++++++ ");
        List<String> proappCode = getProappCodeByChannel(tenantCode, channelCode, proappSortList);
        List<String> proappByQuaList = getProappCodeQua(tenantCode, qualityCodeList);
        // When the channel list is empty the quality list replaces it; otherwise the quality codes
        // are appended. Both empty gives null.
        if(ListUtil.isNotEmpty(proappByQuaList)){
            if(ListUtil.isEmpty(proappCode)){
                proappCode=proappByQuaList;
            }else {
                proappCode.addAll(proappByQuaList);
            }
        }
        if(ListUtil.isEmpty(proappCode)){
            return null;
        }
        //去重
        proappCode = new ArrayList<String>(new HashSet<String>(proappCode));
        // After deduplication through a HashSet the order is arbitrary, so the logged first
        // element can be any code; ["001","002","001"] leaves 2 codes.
        logger.info("proappCode.size() +++++++++++ "+ proappCode.size()+"+++++++++++ "+ proappCode.get(0));
        
        return getPerMenTreeByProappList(proappCode, tenantCode);
    }

    /**
     * One authService.getPerMenuTree call per product code, keyed by that code; a repeated code
     * replaces its earlier tree. An empty list or a blank tenant returns null.
     */
    public Map<String, Object> getPerMenTreeByProappList(List<String> proappCode,String tenantCode) {
        if(ListUtil.isEmpty(proappCode) || StringUtils.isBlank(tenantCode)){
            return null;
        }
        Map<String, Object> menuMap = new HashMap<String, Object>();
        for (String pro : proappCode) {
            List<MenuInfoBean> menuInfoList = new ArrayList<>();
            menuInfoList = authService.getPerMenuTree(pro, tenantCode);
            menuMap.put(pro, menuInfoList);
        }
        return menuMap;
    }

    /**
     * Collects product codes for a tenant and channel: environment codes filtered by the sort
     * list, then CMS codes for the same tenant and channel. All three inputs are required,
     * otherwise it returns null.
     */
    public List<String> getProappCodeByChannel(String tenantCode, String channelCode, List<String>proappSortStr) {
        if(StringUtils.isBlank(tenantCode) || StringUtils.isBlank(channelCode) || ListUtil.isEmpty(proappSortStr)){
            return null;
        }
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("tenantCode", tenantCode);
        param.put("channelCode", channelCode);
        param.put("proappSortStr", proappSortStr);
        List<String> proappCode = null;
        // Any exception from the environment query is logged and turns into a null return; the CMS
        // query is then skipped.
        try{
            proappCode = tmProappService.queryProappCodeEnv(param);
        }catch (Exception e){
            logger.error(CODE+".getProappCodeByChannel.e",e);
            return null;
        }
        // The sort filter is removed so the CMS query filters only on tenant and channel.
        param.remove("proappSortStr");
        List<String> proappCms = cmsTginfoService.queryProappCodeCms(param);
        // Returns null only when both sources are empty; one empty source still gives the other's
        // codes.
        if(ListUtil.isEmpty(proappCode) && ListUtil.isEmpty(proappCms)){
            logger.error(CODE+".getProappCodeByChannel", "ProappEnv is null");
            return null;
        }
        if (null == proappCode) {
            proappCode = new ArrayList<String>();
        }
        // CMS codes are appended after environment codes without deduplication, so env ["001"]
        // plus CMS ["001","005"] gives ["001","001","005"].
        if (ListUtil.isNotEmpty(proappCms)) {
            proappCode.addAll(proappCms);
        }
        return proappCode;
    }
    
    /**
     * Splits on commas without trimming. String.split drops trailing empty parts, so "a,b," gives
     * ["a","b"], ",," gives null, and "" gives a one-element list holding an empty string. Null
     * input gives null.
     */
    public List<String> getList(String qualityCodeStr){
        String[] codeStr = null == qualityCodeStr ? null : qualityCodeStr.split(",");
        if(null == codeStr || codeStr.length ==0){
            return null;
        }
        List<String> list = new ArrayList<String>();
        for(String code:codeStr){
            list.add(code);
        }
        return list;
    }

    /**
     * Product codes for a list of qualities; when the tenant has no mapping the query is repeated
     * with tenant "00000000". A blank tenant or an empty list returns null.
     */
    public List<String> getProappCodeQua(String tenantCode, List<String> qualityCodeList){
        if(StringUtils.isBlank(tenantCode) || ListUtil.isEmpty(qualityCodeList)){
            return null;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("tenantCode", tenantCode);
        map.put("qualityCodeStr", qualityCodeList);
        List<String> quaList = umQualityProappService.queryProappCodeQua(map);
        if(ListUtil.isEmpty(quaList)){
            map.put("tenantCode", "00000000");
            quaList = umQualityProappService.queryProappCodeQua(map);
        }
        return quaList;
    }
    
    /**
     * 查询租户开通产品环境管理名称
     * 
     * @param request
     * @return
     */
    @RequestMapping(value = "queryProappEnvPageByJS.json", name = "查询已开通产品名称")
    @ResponseBody
    public Map<String, String> queryProappEnvPageByJS(HttpServletRequest request) {
        // Same map of product code to environment name as queryProappEnvPageByCZY and
        // queryProappEnvPageByJSStr.
        return structureProductInfoCommon(request);
    }

    /**
     * 查询租户开通产品环境管理名称
     * 
     * @param request
     * @return
     */
    @RequestMapping(value = "queryProappEnvPageByCZY.json", name = "构建已开通产品名称")
    @ResponseBody
    public Map<String, String> queryProappEnvPageByCZY(HttpServletRequest request) {

        return structureProductInfoCommon(request);
    }

    /**
     * proappCode is a comma list; each untrimmed code gets an unfiltered tree for the session
     * tenant, so "001,002" gives two keys and a repeated code keeps its last tree.
     */
    @RequestMapping(value = "queryMenuTreeByQualityByJS.json", name = "角色根据资质查询租户产品目录管理树形")
    @ResponseBody
    public Map<String, Object> queryMenuTreeByQualityByJS(HttpServletRequest request, String proappCode) {
        if (StringUtils.isBlank(proappCode)) {
            logger.error(CODE + ".queryProappMenuTreeByQualityByCZY", "param is null");
            return null;
        }
        String[] code = proappCode.split(",");
        Map<String, Object> menumap = new HashMap<String, Object>();
        String tenantCode = getTenantCode(request);
        for (int i = 0; i < code.length; i++) {
            String c = code[i];
            List<MenuInfoBean> menuinfoList = authService.getPerMenuTree(c, tenantCode);
            menumap.put(c, menuinfoList);
        }

        return menumap;
    }
    /**
     * 查询租户产品目录管理树形
     * 
     * @param request
     * @return
     */
    @RequestMapping(value = "queryProappMenuTreeByQualityByCZY.json", name = "操作员查询租户产品目录管理树形")
    @ResponseBody
    public Map<String, Object> queryProappMenuTreeByQualityByCZY(HttpServletRequest request, String qualityCode) {

        // Blank qualityCode returns null; otherwise the work goes to queryMenuMap for the session
        // tenant.
        if (StringUtils.isBlank(qualityCode)) {
            logger.error(CODE + ".queryProappMenuTreeByQualityByCZY", "param is null");
            return null;
        }

        String tenantCode = getTenantCode(request);

        return queryMenuMap(tenantCode, qualityCode);
    }

    //根据租户 和资质获取菜单树
    public Map<String, Object> queryMenuMap(String tenantCode ,String qualityCode){
        // A quality equal to BUY_ROLE returns only the BUY_ROLE product trees. qualityCode must
        // not be null here, since equals is called on it.
        if(qualityCode.equals(BUY_ROLE)){
            return queryMenuInfoMap(tenantCode);
        }
        Map<String, Object> map = new HashMap<>();
        map.put("qualityCode", qualityCode);
        map.put("tenantCode", tenantCode);
        // The quality's product mapping is looked up for the tenant first, then for "00000000" if
        // that is empty; still empty returns null.
        List<UmQualityProappReDomain> qualityProappList = umQualityProappService.queryQualityProappPage(map).getList();
        if (null == qualityProappList || qualityProappList.size() <= 0) {
            map.put("tenantCode", "00000000");
            qualityProappList = umQualityProappService.queryQualityProappPage(map).getList();
        }
        if (null == qualityProappList || qualityProappList.size() <= 0) {
            logger.error(CODE + ".queryMenuMap", "proappList is null");
            return null;
        }
        // Only the first mapped product is used.
        String proappCode = qualityProappList.get(0).getProappCode();
        // BUY_ROLE trees go in first and the quality product's tree is put last, so it wins if
        // both share a code. A null from queryMenuInfoMap, meaning no BUY_ROLE mapping, starts an
        // empty map.
        Map<String, Object> menumap = queryMenuInfoMap(tenantCode);
        if (null == menumap) {
            menumap = new HashMap<String, Object>();
        }
        List<MenuInfoBean> menuinfoList = authService.getPerMenuTree(proappCode, tenantCode);
        menumap.put(proappCode, menuinfoList);
        return menumap;
    }

    /**
     * One unfiltered tree per product mapped to the BUY_ROLE quality, with the same "00000000"
     * tenant fallback; no mapping at all returns null.
     */
    public Map<String, Object> queryMenuInfoMap(String tenantCode) {
        Map<String, Object> menumap = new HashMap<String, Object>();
        Map<String, Object> map = new HashMap<>();
        map.put("qualityCode", BUY_ROLE);
        map.put("tenantCode", tenantCode);
        List<UmQualityProappReDomain> qualityProappList = umQualityProappService.queryQualityProappPage(map).getList();
        if (null == qualityProappList || qualityProappList.size() <= 0) {
            map.put("tenantCode", "00000000");
            qualityProappList = umQualityProappService.queryQualityProappPage(map).getList();
        }
        if (null == qualityProappList || qualityProappList.size() <= 0) {
            logger.error(CODE + ".queryMenuInfoMap", "proappList is null");
            return null;
        }
        for (UmQualityProappReDomain umQualityProappReDomain : qualityProappList) {
            List<MenuInfoBean> menuList = authService.getPerMenuTree(umQualityProappReDomain.getProappCode(), tenantCode);
            menumap.put(umQualityProappReDomain.getProappCode(), menuList);
        }
        return menumap;
    }

    /**
     * 查询买家产品目录管理树形
     * 
     * @param request
     * @return
     */
    @RequestMapping(value = "queryProappMenuTreeByBuyer.json", name = "根据已有权限查询买家产品目录管理树形")
    @ResponseBody
    public List<TmProappMenuReDomain> queryProappMenuTreeByBuyer(HttpServletRequest request) {
        // Flat buyer menu list for the fixed product code "003", marked by dataState, sorted by
        // menu order and then nested by parseTree. The map from assemMapParam is used without a
        // null check.
        Map<String, Object> param = assemMapParam(request);

        param.put("proappCode", "003");
        param.put("order", true);
        param.put("fuzzy", true);

        SupQueryResult<TmProappMenuReDomain> result = tmProappService.queryProappMenuPage(param);
        List<TmProappMenuReDomain> list = result.getList();

        for (TmProappMenuReDomain tmProappMenuReDomain : list) {
            // enUsed is true exactly when dataState is 1.
            if (1 == tmProappMenuReDomain.getDataState()) {
                tmProappMenuReDomain.setEnUsed(true);
            } else {
                tmProappMenuReDomain.setEnUsed(false);
            }
        }

        // Sorting before parseTree makes children get appended in menu order, and keeps that order
        // in the top-level list.
        order(list);

        return parseTree(list);
    }
    
    /**
     * Ascending by proappMenuOrder. Integer.compare avoids the overflow a subtraction could cause,
     * and Collections.sort is stable, so equal orders keep the query order.
     */
    private void order(List<TmProappMenuReDomain> menuList) {
        Collections.sort(menuList, new Comparator<TmProappMenuReDomain>() {

            @Override
            public int compare(TmProappMenuReDomain menu1, TmProappMenuReDomain menu2) {
                int order1 = menu1.getProappMenuOrder();
                int order2 = menu2.getProappMenuOrder();
                return Integer.compare(order1, order2);
            }

        });
    }

    /**
     * 构建tree结构
     * 
     * @param list
     * @return
     */
    private List<TmProappMenuReDomain> parseTree(List<TmProappMenuReDomain> list) {
        // For each item, the first item whose code equals its parent code gets it as a child, and
        // the item leaves the top level. Items with parent "-1" or an unmatched parent stay on
        // top. A(a,-1), B(b,a), C(c,x) gives [A, C] with B under A, and deeper levels nest by
        // reference in any order.
        List<TmProappMenuReDomain> newList = new ArrayList<>();
        for (TmProappMenuReDomain tmProappMenuReDomain : list) {
            boolean mark = false;
            for (TmProappMenuReDomain menuReDomain : list) {
                // An item with parent "-1" skips every comparison, so mark stays false and it
                // stays on top.
                if ("-1".equals(tmProappMenuReDomain.getProappMenuPcode())) {
                    continue;
                }

                if (tmProappMenuReDomain.getProappMenuPcode().equals(menuReDomain.getProappMenuCode())) {
                    mark = true;
                    // The children list is created lazily, and existing children are appended to
                    // rather than replaced.
                    if (menuReDomain.getChildren() == null) {
                        menuReDomain.setChildren(new ArrayList<>());
                    }
                    menuReDomain.getChildren().add(tmProappMenuReDomain);
                    break;
                }
            }
            if (!mark) {
                newList.add(tmProappMenuReDomain);
            }

        }

        return newList;
    }

    /**
     * 修改 租户产品目录管理状态
     * 
     * @param proappMenuId
     * @param dataState
     * @param oldDataState
     * @return
     */
    @RequestMapping(value = "updateProappMenuState.json", name = "更新租户产品目录管理状态")
    @ResponseBody
    public HtmlJsonReBean updateProappMenuState(String proappMenuId, Integer dataState, Integer oldDataState) {
        // Forwards id and state pair unchanged; a blank id gives an error bean.
        if (StringUtils.isBlank(proappMenuId)) {
            logger.error(CODE + ".updateProappMenuState", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return tmProappService.updateProappMenuState(Integer.valueOf(proappMenuId), dataState, oldDataState);
    }

    /**
     * 查询租户产品目录管理
     * 
     * @param request
     * @return
     */
    @RequestMapping(value = "queryProappMenuByTenantCode.json", name = "根据租户id查询租户产品目录管理")
    @ResponseBody
    public SupQueryResult<TmProappMenuReDomain> queryProappMenuByTenantCode(HttpServletRequest request) {
        // Same page query as queryProappMenuPage, but the map comes from assemMapParam and a null
        // map is passed through.
        Map<String, Object> param = assemMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        return tmProappService.queryProappMenuPage(param);
    }

    /**
     * 查询所有产品资质
     * 
     * @param request
     * @return
     */
    @RequestMapping(value = "queryQualityProappPage.json", name = "查询所有产品资质")
    @ResponseBody
    public SupQueryResult<UmQualityProappReDomain> queryQualityProappPage(HttpServletRequest request) {
        // Quality-product page query using the request filters plus order and fuzzy.
        Map<String, Object> param = assemMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        return umQualityProappService.queryQualityProappPage(param);
    }

    /**
     * 加载租户产品渠道
     * 
     * @return
     */
    @RequestMapping(value = "queryProappEnvLoadCache.json", name = "加载租户产品渠道")
    @ResponseBody
    public HtmlJsonReBean queryProappEnvLoadCache() {
        return tmProappService.queryProappEnvLoadCache();
    }

    /**
     * 加载租户产品菜单
     * 
     * @return
     */
    @RequestMapping(value = "queryProappMenuLoadCache.json", name = "加载租户产品菜单")
    @ResponseBody
    public HtmlJsonReBean queryProappMenuLoadCache() {
        // The environment cache is reloaded first and its result discarded; the response reflects
        // only the menu cache reload.
        tmProappService.queryProappEnvLoadCache();
        return tmProappService.queryProappMenuLoadCache();
    }

    /**
     * 加载租户产品层级菜单
     * 
     * @return
     */
    @RequestMapping(value = "queryProappMenuTreeLoadCache.json", name = "加载租户产品层级菜单")
    @ResponseBody
    public HtmlJsonReBean queryProappMenuTreeLoadCache() {
        return tmProappService.queryProappMenuTreeLoadCache();
    }

    /**
     * 查询租户产品管理列表-频道列表
     *
     * @param tenantCode
     * @return
     */
    @RequestMapping(value = "queryProappFromMsc.json", name = "查询租户产品管理列表-频道列表")
    @ResponseBody
    public List<TmProappReDomain> queryProappFromMsc(String tenantCode) {
        // The tenant comes from the parameter, not the session, and may be null; a null result or
        // list returns null.
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("order", true);
        param.put("tenantCode", tenantCode);
        SupQueryResult<TmProappReDomain> supQueryResult = tmProappService.queryProappPage(param);
        if (null != supQueryResult && null != supQueryResult.getList()) {
            return supQueryResult.getList();
        }
        return null;
    }
    /**
     * 已开通产品管理列表-公司
     * 
     * @param request
     * @return
     */
    @RequestMapping(value = "queryProappEnvByCompany.json", name = "已开通产品管理列表-公司")
    @ResponseBody
    public SupQueryResult<TmProappEnvReDomain> queryProappEnvByCompany(HttpServletRequest request) {
        // Company and merchant endpoints share queryProappEnvByCurrency and return identical
        // results.
        return queryProappEnvByCurrency(request);
    }

    /**
     * 已开通产品管理列表-商家
     * 
     * @param request
     * @return
     */
    @RequestMapping(value = "queryProappEnvByMerchant.json", name = "已开通产品管理列表-商家")
    @ResponseBody
    public SupQueryResult<TmProappEnvReDomain> queryProappEnvByMerchant(HttpServletRequest request) {
        return queryProappEnvByCurrency(request);
    }

    /**
     * 已开通产品管理列表-频道
     * 
     * @param tenantCode
     * @return
     */
    @RequestMapping(value = "queryProappEnvByMsc.json", name = "已开通产品管理列表-频道")
    @ResponseBody
    public SupQueryResult<TmProappEnvReDomain> queryProappEnvByMsc(String tenantCode) {
        // The tenant comes from the caller's parameter, and the service result is returned as is,
        // even when null.
        Map<String, Object> param = new HashMap<>();
        param.put("order", true);
        param.put("fuzzy", true);
        param.put("tenantCode", tenantCode);
        SupQueryResult<TmProappEnvReDomain> supQueryResult = tmProappService.queryProappEnvPage(param);
        return supQueryResult;
    }

    /**
     * 租户前端产品静态化
     * @param proappMenuId
     * @return
     */
    @RequestMapping(value = "updateTmProappMenuRel.json", name = "发布租户产品静态化")
    @ResponseBody
    public HtmlJsonReBean updateTmProappMenuRel(Integer proappMenuId) {
        // The id is forwarded unchecked, including null.
        return tmProappService.updateTmProappMenuRel(proappMenuId);
    }

    private SupQueryResult<TmProappEnvReDomain> queryProappEnvByCurrency(HttpServletRequest request) {
        // Only order, fuzzy, the environment type "前台" and the session tenant filter the query;
        // other request parameters are ignored.
        Map<String, Object> param = new HashMap<>();
        String tenantCode = getTenantCode(request);
        param.put("order", true);
        param.put("fuzzy", true);
        param.put("proappEnvType", "前台");
        param.put("tenantCode", tenantCode);
        SupQueryResult<TmProappEnvReDomain> supQueryResult = tmProappService.queryProappEnvPage(param);
        return supQueryResult;
    }

    public Map<String, String> structureProductInfoCommon(HttpServletRequest request) {
        // Environments matching the request filters, and the current channel when it is not blank,
        // are turned into a map from product code to environment name.
        Map<String, Object> param = assemMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        // 查询对应渠道服务
        String channelCode = getChannelCode(request);
        if (StringUtils.isNotBlank(channelCode)) {
            param.put("channelCode", channelCode);
        }
        // The service result is dereferenced directly. A repeated product code keeps the last
        // environment's name, and no rows gives null.
        List<TmProappEnvReDomain> tmProappEnvList = tmProappService.queryProappEnvPage(param).getList();
        if (null != tmProappEnvList && tmProappEnvList.size() > 0) {
            Map<String, String> proappEnvMap = new HashMap<String, String>();
            for (TmProappEnvReDomain tmProappEnvReDomain : tmProappEnvList) {
                proappEnvMap.put(tmProappEnvReDomain.getProappCode(), tmProappEnvReDomain.getProappEnvName());
            }
            return proappEnvMap;
        }
        logger.error(CODE + ".queryProappMenuTreeByQualityByCZY", "param is null");
        return null;
    }
    
    /**
     * 查询产品目录管理分页列表
     * 
     * @param request
     * @return
     */
    @RequestMapping(value = "queryMenuPage.json", name = "查询产品目录管理分页列表")
    @ResponseBody
    public SupQueryResult<UpMenuReDomainBean> queryMenuPage(HttpServletRequest request) {

        // Product menu pages come from MenuService rather than TmProappService, with order and
        // fuzzy added.
        Map<String, Object> param = makeMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        return menuService.queryUpMenuPage(param);
    }
    
    /**
     * 查询租户
     * 
     * @param request
     * @return
     */
    @RequestMapping(value = "queryTenantPage.json", name = "查询租户信息分页列表")
    @ResponseBody
    public SupQueryResult<TmTenantReDomain> queryTenantPage(HttpServletRequest request) {
       return tenantCon.fetchQuery(request);
    }
    
    /**
     * 查询租户开通产品环境管理名称
     * 
     * @param request
     * @return
     */
    @RequestMapping(value = "queryProappEnvPageByJSStr.json", name = "查询已开通产品名称")
    @ResponseBody
    public Map<String, String> queryProappEnvPageByJSStr(HttpServletRequest request) {

        // Same as queryProappEnvPageByJS under a separate URL.
        return structureProductInfoCommon(request);
    }

    /**
     * 角色查询租户产品目录管理树形
     * 
     * @param request
     * @return
     */
    @RequestMapping(value = "queryProappMenuTreeByQualityByJSStr.json", name = "角色查询租户产品目录管理树形")
    @ResponseBody
    public Map<String, Object> queryProappMenuTreeByQualityByJSStr(HttpServletRequest request) {
        // Same flow as queryProappMenuTreeByQualityByJS: channel products merged with the session
        // user's quality products, deduplicated, then one tree per code.
        String tenantCode = getTenantCode(request);
        UserSession userSession = getUserSession(request);
        List<String> proappSortList =getList(proappSortStr);
        String channelCode = getChannelCodeMcode(userSession.getUserPcode(), tenantCode,request);
        logger.info("queryProappMenuTreeByQualityByJS +++++++++++ "+ "userSession.getUserinfoQuality()"+userSession.getUserinfoQuality());
        List<String> qualityCodeList = getList(userSession.getUserinfoQuality());
        if(ListUtil.isEmpty(qualityCodeList)){
            return null;
        }
        logger.info("queryProappMenuTreeByQualityByJS +++++++++++ "+ tenantCode+"+++++++++++ "+ channelCode+"+++++++++++ ");
        List<String> proappCode = getProappCodeByChannel(tenantCode, channelCode, proappSortList);
        List<String> proappByQuaList = getProappCodeQua(tenantCode, qualityCodeList);
        if(ListUtil.isNotEmpty(proappByQuaList)){
            if(ListUtil.isEmpty(proappCode)){
                proappCode=proappByQuaList;
            }else {
                proappCode.addAll(proappByQuaList);
            }
        }
        if(ListUtil.isEmpty(proappCode)){
            return null;
        }
        // The HashSet removes duplicates but leaves the order undefined.
        proappCode = new ArrayList<String>(new HashSet<String>(proappCode));
        logger.info("proappCode.size() +++++++++++ "+ proappCode.size()+"+++++++++++ "+ proappCode.get(0));
        
        return getPerMenTreeByProappList(proappCode, tenantCode);
    }
    
    /**
     * 查询租户已开通产品环境分页列表
     * 
     * @param request
     * @return
     */
    @RequestMapping(value = "queryProappEnvPageByPTJSStr.json", name = "平台管理角色查询租户已开通产品管理分页列表")
    @ResponseBody
    public SupQueryResult<TmProappEnvReDomain> queryProappEnvPageByPTJSStr(HttpServletRequest request) {
        // Same as queryProappEnvPageByPTJS, but without the channel filter, so every environment
        // of the session tenant matches.
        Map<String, Object> param = new HashMap<String, Object>();
        String tenantCode = getTenantCode(request);
        if (null == tenantCode) {
            logger.error(CODE + ".queryProappEnvPageByPTJS", "param is null");
            return null;
        }
        param.put("tenantCode", tenantCode);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        return tmProappService.queryProappEnvPage(param);
    }
    /**
     * 查询租户产品目录管理树形
     * 
     * @param request
     * @return
     */
    @RequestMapping(value = "queryMenuTreeByQualityByJSStr.json", name = "角色根据资质查询租户产品目录管理树形")
    @ResponseBody
    public Map<String, Object> queryMenuTreeByQualityByJSStr(HttpServletRequest request, String proappCode) {
        // Same as queryMenuTreeByQualityByJS: one unfiltered tree per comma-separated product code
        // for the session tenant.
        if (StringUtils.isBlank(proappCode)) {
            logger.error(CODE + ".queryProappMenuTreeByQualityByCZY", "param is null");
            return null;
        }
        String[] code = proappCode.split(",");
        Map<String, Object> menumap = new HashMap<String, Object>();
        String tenantCode = getTenantCode(request);
        for (int i = 0; i < code.length; i++) {
            String c = code[i];
            List<MenuInfoBean> menuinfoList = authService.getPerMenuTree(c, tenantCode);
            menumap.put(c, menuinfoList);
        }
        return menumap;
    }
    
}
