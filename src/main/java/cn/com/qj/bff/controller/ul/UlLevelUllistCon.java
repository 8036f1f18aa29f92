/*
 * Spring MVC controller that exposes JSON endpoints for two kinds of records: user growth-value
 * records (UlLevelUpoints) and level-rule detail records (UlLevelUllist). It also exposes an
 * endpoint that reloads the level-rule cache. Most handlers reject a missing argument, copy the
 * request's tenant code onto the domain object, and pass the call to UlLevelUllistService, whose
 * result is returned unchanged. Paged queries build their filter map from request parameters and
 * add order and fuzzy flags before calling the service.
 */
package cn.com.qj.bff.controller.ul;

import cn.com.qj.bff.common.bean.DisChannel;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.ul.UlLevelUllistDomain;
import cn.com.qj.bff.domain.ul.UlLevelUllistReDomain;
import cn.com.qj.bff.domain.ul.UlLevelUpointsDomain;
import cn.com.qj.bff.domain.ul.UlLevelUpointsReDomain;
import cn.com.qj.bff.service.ul.UlLevelUllistService;
import cn.com.qj.bff.springmvc.SpringmvcController;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;
import com.yqbsoft.laser.service.tool.util.ListUtil;
import com.yqbsoft.laser.service.tool.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping(value = "/web/ul/ulLevelUllist", name = "等级规则明细")
public class UlLevelUllistCon extends SpringmvcController {
    /**
     * Prefix for the logger keys, so a log line such as "ul.ulLevelUllist.con.saveUlLevelUpoints"
     * can be traced to its handler.
     */
    private static String CODE = "ul.ulLevelUllist.con";

    @Autowired
    private UlLevelUllistService ulLevelUllistService;

    @Override
    protected String getContext() {
        // Context name that this controller reports to its SpringmvcController base class.
        return "ulLevelUllist";
    }
    /**
     * 保存用户成长值表
     */
    @RequestMapping(value = "saveUlLevelUpoints.json", name = "增加用户成长值")
    @ResponseBody
    public HtmlJsonReBean saveUlLevelUpoints(HttpServletRequest request, UlLevelUpointsDomain ulLevelUpointsDomain) {
        // A missing domain object gets an error bean with the message "null" and does not reach
        // the service; the other save and update handlers do the same.
        if (null == ulLevelUpointsDomain) {
            logger.error(CODE + ".saveUlLevelUpoints", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        getUserSession(request);
        // Tenant and channel come from the request rather than from the client's form, so values
        // bound from submitted fields are overwritten.
        ulLevelUpointsDomain.setTenantCode(getTenantCode(request));
        String channelCode = getProappChannel(request);
        ulLevelUpointsDomain.setChannelCode(channelCode);
        DisChannel disChannel =  getChannelModel(channelCode,request);
        // The channel name is set only when a channel model is found; otherwise any channelName
        // bound from the request stays as it is.
        if(null !=disChannel)
            ulLevelUpointsDomain.setChannelName(disChannel.getChannelName());
        return ulLevelUllistService.saveUlLevelUpoints(ulLevelUpointsDomain);
    }

    /**
     * 保存分销商用户成长值表
     */
    @RequestMapping(value = "saveDisUlLevelUpoints.json", name = "增加分销商用户成长值")
    @ResponseBody
    public HtmlJsonReBean saveDisUlLevelUpoints(HttpServletRequest request, UlLevelUpointsDomain ulLevelUpointsDomain) {
        if (null == ulLevelUpointsDomain) {
            logger.error(CODE + ".saveUlLevelUpoints", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        String tenantCode = getTenantCode(request);
        // Forces the qualification to "dis" whatever the client sent, so records saved here are
        // always distributor growth values.
        ulLevelUpointsDomain.setLevelUserqua("dis");
        ulLevelUpointsDomain.setTenantCode(tenantCode);
        // When a code is supplied, the existing record is loaded within the same tenant. If it is
        // missing or is not a "dis" record, the call is rejected. Otherwise its id is copied onto
        // the incoming object. For example, if code X belongs to a record whose qualification is
        // not "dis", the handler returns the error bean and the service is never called.
        if(StringUtils.isNotBlank(ulLevelUpointsDomain.getLevelUpointsCode())){
            UlLevelUpointsReDomain ulLevelUpointsReDomain = ulLevelUllistService.getUlLevelUpointsByCode(tenantCode,ulLevelUpointsDomain.getLevelUpointsCode());
            if(null==ulLevelUpointsReDomain || !"dis".equals(ulLevelUpointsReDomain.getLevelUserqua()))
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "参数错误");
            ulLevelUpointsDomain.setLevelUpointsId(ulLevelUpointsReDomain.getLevelUpointsId());
        }
        return ulLevelUllistService.saveUlLevelUpoints(ulLevelUpointsDomain);
    }
    /**
     * 通过id获取用户成长值表
     */
    @RequestMapping(value = "getUlLevelUpoints.json", name = "获取用户成长值信息")
    @ResponseBody
    public UlLevelUpointsReDomain getUlLevelUpoints(Integer ulLevelUpointsId) {
        // A missing id returns a null body instead of an error bean, unlike the delete handlers.
        if (StringUtils.isBlank(ulLevelUpointsId)) {
            logger.error(CODE + ".getUlLevelUpoints", "param is null");
            return null;
        }
        return ulLevelUllistService.getUlLevelUpoints(ulLevelUpointsId);
    }

    /**
     * 通过 用户code和资质 获取用户成长值表
     */
    @RequestMapping(value = "getUlLevelUpointsByQuality.json", name = "获取用户成长值信息通过资质")
    @ResponseBody
    public UlLevelUpointsReDomain getUlLevelUpointsByQuality(HttpServletRequest request,String memberCode, String quality) {
        // Only an absent parameter defaults to "dis"; an explicitly empty quality string is passed
        // through unchanged.
        quality = null != quality ? quality : "dis";
        return getUlLevelUpointsCom(request,memberCode,quality);
    }

    private UlLevelUpointsReDomain getUlLevelUpointsCom(HttpServletRequest request,String memberCode, String quality) {
        // The lookup is refused only when both values are blank. Because of the default above,
        // that happens only if the client sends an empty quality. A blank memberCode with no
        // quality still runs a tenant-wide "dis" query.
        if (StringUtils.isBlank(memberCode) && StringUtils.isBlank(quality)) {
            logger.error(CODE + ".getUlLevelUpointsByQuality", "param is null");
            return null;
        }
        // Filter keys for the paged growth-value query, scoped to the caller's tenant.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("memberCode",memberCode);
        map.put("levelUserqua",quality);
        map.put("tenantCode",getTenantCode(request));
        SupQueryResult<UlLevelUpointsReDomain> ulLevelUpointsReDomainSupQueryResult = ulLevelUllistService.queryUlLevelUpointsPage(map);
        // Returns only the first row of the result list, or null when nothing matches. With
        // several matches, the service's ordering decides which row is returned.
        if(null != ulLevelUpointsReDomainSupQueryResult && ListUtil.isNotEmpty(ulLevelUpointsReDomainSupQueryResult.getList()))
            return ulLevelUpointsReDomainSupQueryResult.getList().get(0);
        return null;
    }

    /**
     * 修改用户成长值表
     */
    @RequestMapping(value = "updateUlLevelUpoints.json", name = "更新用户成长值")
    @ResponseBody
    public HtmlJsonReBean updateUlLevelUpoints(HttpServletRequest request,UlLevelUpointsDomain ulLevelUpointsDomain) {
        if (null == ulLevelUpointsDomain) {
            logger.error(CODE + ".updateUlLevelUpoints", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // The tenant is stamped before the update so it comes from the request, not from the
        // submitted fields.
        ulLevelUpointsDomain.setTenantCode(getTenantCode(request));
        return ulLevelUllistService.updateUlLevelUpoints(ulLevelUpointsDomain);
    }

    /**
     * 根据主键ID删除
     */
    @RequestMapping(value = "deleteUlLevelUpoints.json", name = "删除用户成长值")
    @ResponseBody
    public HtmlJsonReBean deleteUlLevelUpoints(Integer ulLevelUpointsId) {
        if (StringUtils.isBlank(ulLevelUpointsId)) {
            logger.error(CODE + ".deleteUlLevelUpoints", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return ulLevelUllistService.deleteUlLevelUpoints(ulLevelUpointsId);
    }

    /**
     * 查询用户成长值表
     */
    @RequestMapping(value = "queryUlLevelUpointsPage.json", name = "查询用户成长值分页列表")
    @ResponseBody
    public SupQueryResult<UlLevelUpointsReDomain> queryUlLevelUpointsPage(HttpServletRequest request) {
        // If assemMapParam yields null, the flags are skipped and the service receives null as its
        // filter.
        Map<String, Object> param = assemMapParam(request);
        if (null != param) {
            // Asks the service for an ordered result and fuzzy matching on the supplied filters.
            param.put("order", true);
            param.put("fuzzy", true);
        }
        return ulLevelUllistService.queryUlLevelUpointsPage(param);
    }

    /**
     * 修改用户成长值表数据状态
     */
    @RequestMapping(value = "updateUlLevelUpointsState.json", name = "更新用户成长值状态")
    @ResponseBody
    public HtmlJsonReBean updateUlLevelUpointsState(String ulLevelUpointsId, Integer dataState, Integer oldDataState) {
        // The id arrives as a string. Integer.valueOf below throws NumberFormatException for a
        // non-numeric value such as "12a" instead of returning an error bean.
        if (StringUtils.isBlank(ulLevelUpointsId)) {
            logger.error(CODE + ".updateUlLevelUpointsState", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // dataState and oldDataState are passed through unchecked, and the fourth argument is
        // always null from this endpoint.
        return ulLevelUllistService.updateUlLevelUpointsState(Integer.valueOf(ulLevelUpointsId), dataState, oldDataState, null);
    }

    /**
     * 保存等级规则明细
     */
    @RequestMapping(value = "saveUlLevelUllist.json", name = "增加等级规则明细")
    @ResponseBody
    public HtmlJsonReBean saveUlLevelUllist(HttpServletRequest request, UlLevelUllistDomain ulLevelUllistDomain) {
        if (null == ulLevelUllistDomain) {
            logger.error(CODE + ".saveUlLevelUllist", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // Tenant taken from the request overrides any tenant bound from the form.
        ulLevelUllistDomain.setTenantCode(getTenantCode(request));
        return ulLevelUllistService.saveUlLevelUllist(ulLevelUllistDomain);
    }

    /**
     * 通过id获取等级规则明细
     */
    @RequestMapping(value = "getUlLevelUllist.json", name = "获取等级规则明细信息")
    @ResponseBody
    public UlLevelUllistReDomain getUlLevelUllist(Integer ulLevelUllistId) {
        // Same null-body behaviour for a missing id as getUlLevelUpoints.
        if (StringUtils.isBlank(ulLevelUllistId)) {
            logger.error(CODE + ".getUlLevelUllist", "param is null");
            return null;
        }
        return ulLevelUllistService.getUlLevelUllist(ulLevelUllistId);
    }

    /**
     * 修改等级规则明细
     */
    @RequestMapping(value = "updateUlLevelUllist.json", name = "更新等级规则明细")
    @ResponseBody
    public HtmlJsonReBean updateUlLevelUllist(HttpServletRequest request, UlLevelUllistDomain ulLevelUllistDomain) {
        if (null == ulLevelUllistDomain) {
            logger.error(CODE + ".updateUlLevelUllist", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // Tenant is set before delegating, as in the save handler.
        ulLevelUllistDomain.setTenantCode(getTenantCode(request));
        return ulLevelUllistService.updateUlLevelUllist(ulLevelUllistDomain);
    }

    /**
     * 根据主键ID删除
     */
    @RequestMapping(value = "deleteUlLevelUllist.json", name = "删除等级规则明细")
    @ResponseBody
    public HtmlJsonReBean deleteUlLevelUllist(Integer ulLevelUllistId) {
        // A missing id returns an error bean, and the service delete is not called.
        if (StringUtils.isBlank(ulLevelUllistId)) {
            logger.error(CODE + ".deleteUlLevelUllist", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return ulLevelUllistService.deleteUlLevelUllist(ulLevelUllistId);
    }

    /**
     * 查询等级规则明细
     */
    @RequestMapping(value = "queryUlLevelUllistPage.json", name = "查询等级规则明细分页列表")
    @ResponseBody
    public SupQueryResult<UlLevelUllistReDomain> queryUlLevelUllistPage(HttpServletRequest request) {
        // Same filter building as the growth-value page query, applied to level-rule details.
        Map<String, Object> param = assemMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        return ulLevelUllistService.queryUlLevelUllistPage(param);
    }

    /**
     * 修改等级规则明细数据状态
     */
    @RequestMapping(value = "updateUlLevelUllistState.json", name = "更新等级规则明细状态")
    @ResponseBody
    public HtmlJsonReBean updateUlLevelUllistState(String ulLevelUllistId, Integer dataState, Integer oldDataState) {
        if (StringUtils.isBlank(ulLevelUllistId)) {
            logger.error(CODE + ".updateUlLevelUllistState", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // As with the growth-value state update, a non-numeric id makes Integer.valueOf throw, and
        // the last argument is always null.
        return ulLevelUllistService.updateUlLevelUllistState(Integer.valueOf(ulLevelUllistId), dataState, oldDataState, null);
    }

    /**
     * Takes no parameters and no tenant; the cache reload and its result bean come entirely from
     * the service.
     */
    @RequestMapping(value = "queryLevelListconfCache.json", name = "加载等级规则明细Cache")
    @ResponseBody
    public HtmlJsonReBean queryLevelListconfCache() {
        return ulLevelUllistService.queryLevelListconfCache();
    }


}
