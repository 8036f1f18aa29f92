/*
 * Serves the role-management HTTP endpoints under /web/up/role: creating, updating, deleting,
 * state-changing and listing roles, plus the permission, product and menu-tree lookups that role
 * pages call. Save endpoints reject a duplicate name, persist the role through RoleService, then
 * pass the code returned in the result's data object, together with the JSON paramStr, to
 * saveRoleByGG, which stamps each permission row and saves the rows through OpPermissionService.
 * Update and delete endpoints funnel into updateRoleByGG and deleteRoleByGG, and both refuse to
 * act unless isOwnRole finds that the stored role belongs to the caller's tenant and session
 * member. The role-type strings "0", "1" and "2" held in def, pcAndMem and pcAndC are set by each
 * endpoint and used in saves, updates and list filters.
 */
package cn.com.qj.bff.controller.userpermission;

import cn.com.qj.bff.controller.tenant.ProappCon;
import cn.com.qj.bff.core.auth.AuthService;
import cn.com.qj.bff.core.auth.MenuInfoBean;
import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.tm.TmProappEnvReDomain;
import cn.com.qj.bff.domain.um.UmUserReDomainBean;
import cn.com.qj.bff.domain.up.UpOpPermissionDomainBean;
import cn.com.qj.bff.domain.up.UpOpPermissionReDomainBean;
import cn.com.qj.bff.domain.up.UpRoleDomainBean;
import cn.com.qj.bff.domain.up.UpRoleReDomainBean;
import cn.com.qj.bff.service.tm.TmProappService;
import cn.com.qj.bff.service.um.UserService;
import cn.com.qj.bff.service.up.OpPermissionService;
import cn.com.qj.bff.service.up.RoleService;
import cn.com.qj.bff.springmvc.SpringmvcController;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;
import com.yqbsoft.laser.service.tool.util.JsonUtil;
import com.yqbsoft.laser.service.tool.util.ListUtil;
import com.yqbsoft.laser.service.tool.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 产品角色管理
 */
@Controller
@RequestMapping(value = "/web/up/role", name = "产品角色管理")
public class RoleCon extends SpringmvcController {

    /**
     * Prefix for log keys; each logger call appends the method name, as in "up.role.con.saveRole".
     */
    private static String CODE = "up.role.con";

    /**
     * Role lookup, save, update, delete, state change and list queries all go through this
     * service.
     */
    @Autowired
    private RoleService roleService;

    /**
     * Used only by deleteRoleByGG, to find users in the tenant who still hold the role being
     * deleted.
     */
    @Autowired
    private UserService userService;
    /**
     * Saves and updates the permission rows attached to a role, and pages through them for
     * queryOpPermissionPageByRoleCode.
     */
    @Autowired
    private OpPermissionService opPermissionService;

    /**
     * Another controller, reused here only for its queryOpPermissionMain query.
     */
    @Autowired
    private OpPermissionCon opPermissionCon;
    /**
     * Controller reused to resolve product codes by channel and by quality, the merchant channel
     * code, product info and menu trees.
     */
    @Autowired
    private ProappCon proappCon;
    /**
     * Used only by queryProappEnvPageByPTJS to page the tenant's opened product environments.
     */
    @Autowired
    private TmProappService tmProappService;
    /**
     * Supplies the per-product menu tree for each code in queryMenuTreeByQualityByJS.
     */
    @Autowired
    private AuthService authService;

    /**
     * Gives the base controller this controller's context name.
     */
    @Override
    protected String getContext() {
        return "role";
    }

    /**
     * 增加角色管理<br>
     * 使用范围: pc商家端
     *
     * @param upRoleDomainBean
     * @param paramStr:        授权表的相关paramStr
     * @return 返回类型为： HtmlJsonReBean
     */
    @RequestMapping(value = "saveRole.json", name = "增加产品角色管理")
    @ResponseBody
    public HtmlJsonReBean saveRole(HttpServletRequest request, UpRoleDomainBean upRoleDomainBean, String paramStr) {
        if (null == upRoleDomainBean) {
            logger.error(CODE + ".saveRole", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        String tenantCode = getTenantCode(request);
        String roleName = upRoleDomainBean.getRoleName();
        String appmanageIcode = upRoleDomainBean.getAppmanageIcode();
        // Whatever role type the client sent is overwritten with "0", the same value as def, so
        // this endpoint only creates default-type roles.
        upRoleDomainBean.setRoleType("0");
        upRoleDomainBean.setTenantCode(tenantCode);
        UserSession userSession1 = getUserSession(request);
        // The duplicate filter combines name, appmanageIcode, tenant and session member; any row
        // returned rejects the save. For example, a role named "admin" held by the same member in
        // the same tenant with the same app code blocks a second "admin".
        Map<String, Object> param = new HashMap<>();
        param.put("roleName", roleName);
        param.put("appmanageIcode", appmanageIcode);
        param.put("tenantCode", tenantCode);
        param.put("memberCode", userSession1.getUserPcode());
        SupQueryResult<UpRoleReDomainBean> upRoleReDomainBeanSupQueryResult = roleService.queryUpRoleList(param);
        if (!upRoleReDomainBeanSupQueryResult.getList().isEmpty()) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "角色名重复");
        }
        // Member code and company name on the new role come from the session, and channel code and
        // name from the request's current channel, not from the submitted bean.
        UserSession userSession = getUserSession(request);
        upRoleDomainBean.setMemberCode(userSession.getUserPcode());
        upRoleDomainBean.setMemberName(userSession.getMerberCompname());
        upRoleDomainBean.setChannelCode(getNowChannel(request));
        upRoleDomainBean.setChannelName(getChannelName(upRoleDomainBean.getChannelCode(), request));
        // On success the service's data object carries the code that becomes opPermissionCode for
        // the permission rows.
        HtmlJsonReBean htmlJsonReBean = roleService.saveRole(upRoleDomainBean);
        // A null, failed or data-less service result is handed back unchanged, so the response can
        // be the service's own error or an empty body.
        if (null == htmlJsonReBean || !htmlJsonReBean.isSuccess() || null == htmlJsonReBean.getDataObj()) {
            return htmlJsonReBean;
        }
        // The role row is already persisted at this point, so an error from saveRoleByGG, such as
        // a blank paramStr, leaves the role saved without permission rows.
        String opPermissionCode = htmlJsonReBean.getDataObj().toString();
        return saveRoleByGG(request, opPermissionCode, paramStr);
    }

    /**
     * 角色管理（运营端/C端）<br>
     * 使用范围：角色管理
     *
     * @param upRoleDomainBean
     */
    @RequestMapping(value = "saveRoleForPcAndC.json", name = "角色管理（运营端/C端）")
    @ResponseBody
    public HtmlJsonReBean saveRoleForPcAndC(HttpServletRequest request, UpRoleDomainBean upRoleDomainBean, String paramStr) {
        if (null == upRoleDomainBean) {
            logger.error(CODE + ".saveRoleForPcAndC", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // Delegates with role type "2" (pcAndC), ignoring any roleType sent by the client.
        return saveRoleMain(request, upRoleDomainBean, paramStr, pcAndC);
    }

    /**
     * 角色管理（运营端/商家）<br>
     * 使用范围：角色管理
     *
     * @param upRoleDomainBean
     */
    @RequestMapping(value = "saveRoleForPcAndMem.json", name = "角色管理（运营端/商家）")
    @ResponseBody
    public HtmlJsonReBean saveRoleForPcAndMem(HttpServletRequest request, UpRoleDomainBean upRoleDomainBean, String paramStr) {
        if (null == upRoleDomainBean) {
            logger.error(CODE + ".saveRoleForPcAndMem", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // Delegates with role type "1" (pcAndMem), ignoring any roleType sent by the client.
        return saveRoleMain(request, upRoleDomainBean, paramStr, pcAndMem);
    }

    /**
     * roleType: 0 默认, 1 运营端/商家, 2 运营端/C端
     */
    private final String def = "0";
    /**
     * Role type "1", used by the operator/merchant save, update and list endpoints.
     */
    private final String pcAndMem = "1";
    /**
     * Role type "2", used by the operator/C-side save, update and list endpoints.
     */
    private final String pcAndC = "2";

    /**
     * 增加产品角色管理<br>
     * 使用范围: pc商家端
     *
     * @param upRoleDomainBean
     * @param paramStr:        授权表的相关paramStr
     * @return 返回类型为： HtmlJsonReBean
     */
    @RequestMapping(value = "saveRoleByProappCode.json", name = "增加产品角色管理")
    @ResponseBody
    public HtmlJsonReBean saveRoleByProappCode(HttpServletRequest request, UpRoleDomainBean upRoleDomainBean, String paramStr) {
        // Here the client must supply roleType; a blank value is rejected, while any non-blank
        // value, not only "0", "1" or "2", is passed on unchecked.
        if (null == upRoleDomainBean || StringUtils.isBlank(upRoleDomainBean.getRoleType())) {
            logger.error(CODE + ".saveRoleByProappCode", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return saveRoleMain(request, upRoleDomainBean, paramStr, upRoleDomainBean.getRoleType());
    }

    /**
     * Shared save path for the typed endpoints. It sets the given role type and the request
     * tenant, rejects a name already used by this member in this tenant, stores the session member
     * on the role, saves it, and hands the returned code and paramStr to saveRoleByGG. Unlike
     * saveRole, the duplicate filter leaves out appmanageIcode and no channel code or name is set
     * on the role.
     */
    private HtmlJsonReBean saveRoleMain(HttpServletRequest request, UpRoleDomainBean upRoleDomainBean, String paramStr, String roleType) {
        String tenantCode = getTenantCode(request);
        UserSession userSession = getUserSession(request);
        String roleName = upRoleDomainBean.getRoleName();
        upRoleDomainBean.setRoleType(roleType);
        upRoleDomainBean.setTenantCode(tenantCode);
        Map<String, Object> param = new HashMap<>();
        param.put("roleName", roleName);
        param.put("tenantCode", tenantCode);
        param.put("memberCode", userSession.getUserPcode());
        // Duplicate filter is name plus tenant plus session member, so two members in one tenant
        // can each hold a role with the same name.
        SupQueryResult<UpRoleReDomainBean> upRoleReDomainBeanSupQueryResult = roleService.queryUpRoleList(param);
        if (!upRoleReDomainBeanSupQueryResult.getList().isEmpty()) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "角色名重复");
        }
        upRoleDomainBean.setMemberCode(userSession.getUserPcode());
        upRoleDomainBean.setMemberName(userSession.getMerberCompname());
        HtmlJsonReBean htmlJsonReBean = roleService.saveRole(upRoleDomainBean);
        if (null == htmlJsonReBean || !htmlJsonReBean.isSuccess() || null == htmlJsonReBean.getDataObj()) {
            return htmlJsonReBean;
        }
        String opPermissionCode = htmlJsonReBean.getDataObj().toString();
        return saveRoleByGG(request, opPermissionCode, paramStr);
    }

    /**
     * 获取产品角色管理信息<br>
     * 使用范围: 平台务端 运营端
     *
     * @param roleId
     * @return 返回类型为： UpRoleReDomainBean
     */
    @RequestMapping(value = "getRole.json", name = "获取产品角色管理信息")
    @ResponseBody
    public UpRoleReDomainBean getRole(String roleId) {
        // A blank id gives a null response body rather than an error bean.
        if (StringUtils.isBlank(roleId)) {
            logger.error(CODE + ".getRole", "param is null");
            return null;
        }
        // Integer.valueOf throws NumberFormatException for a non-numeric id such as "abc", and
        // nothing here catches it; the service result, possibly null, is returned as is.
        return roleService.getRole(Integer.valueOf(roleId));
    }

    /**
     * 更新产品角色管理-商家<br>
     * 使用范围: 商家端修改自己创建下级的角色
     *
     * @param paramStr
     * @param opPermissionCode
     * @param upRoleDomainBean
     * @return 返回类型为： HtmlJsonReBean
     */
    @RequestMapping(value = "updateRoleFroPcAndMem.json", name = "更新产品角色管理-商家")
    @ResponseBody
    public HtmlJsonReBean updateRoleFroPcAndMem(HttpServletRequest request, String paramStr, String opPermissionCode, UpRoleDomainBean upRoleDomainBean) {
        if (null == upRoleDomainBean) {
            logger.error(CODE + ".updateRoleFroPcAndMem", "upRoleDomainBean is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // Role type is forced to "1" before the shared update, whatever the client sent.
        upRoleDomainBean.setRoleType(pcAndMem);
        return updateRoleByGG(request, paramStr, opPermissionCode, upRoleDomainBean);
    }

    /**
     * 更新产品角色管理<br>
     * 使用范围: 修改运营端创建角色
     *
     * @param paramStr
     * @param opPermissionCode
     * @param upRoleDomainBean
     * @return 返回类型为： HtmlJsonReBean
     */
    @RequestMapping(value = "updateRoleFroPcAndC.json", name = "更新产品角色管理")
    @ResponseBody
    public HtmlJsonReBean updateRoleFroPcAndC(HttpServletRequest request, String paramStr, String opPermissionCode, UpRoleDomainBean upRoleDomainBean) {
        if (null == upRoleDomainBean) {
            logger.error(CODE + ".updateRoleFroPcAndC", "upRoleDomainBean is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // Role type is forced to "2" before the shared update.
        upRoleDomainBean.setRoleType(pcAndC);
        return updateRoleByGG(request, paramStr, opPermissionCode, upRoleDomainBean);
    }

    /**
     * 更新产品角色管理<br>
     * 使用范围: pc商家端
     *
     * @param paramStr
     * @param opPermissionCode
     * @param upRoleDomainBean
     * @return 返回类型为： HtmlJsonReBean
     */
    @RequestMapping(value = "updateRole.json", name = "更新产品角色管理")
    @ResponseBody
    public HtmlJsonReBean updateRole(HttpServletRequest request, String paramStr, String opPermissionCode, UpRoleDomainBean upRoleDomainBean) {
        if (null == upRoleDomainBean) {
            logger.error(CODE + ".updateRole", "upRoleDomainBean is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // Role type is forced to "0" (def) before the shared update.
        upRoleDomainBean.setRoleType(def);
        return updateRoleByGG(request, paramStr, opPermissionCode, upRoleDomainBean);
    }


    /**
     * 更新产品角色管理<br>
     * 使用范围: 平台端
     *
     * @param paramStr
     * @param opPermissionCode
     * @param upRoleDomainBean
     * @return 返回类型为： HtmlJsonReBean
     */
    @RequestMapping(value = "updateRoleByPT.json", name = "更新产品角色管理")
    @ResponseBody
    public HtmlJsonReBean updateRoleByPT(HttpServletRequest request, String paramStr, String opPermissionCode, UpRoleDomainBean upRoleDomainBean) {
        if (null == upRoleDomainBean) {
            logger.error(CODE + ".updateRoleByPT", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // No role type is set here, so the client's roleType value goes to the update unchanged.
        return updateRoleByGG(request, paramStr, opPermissionCode, upRoleDomainBean);
    }

    /**
     * 删除产品角色管理<br>
     * 使用范围: pc商家端
     *
     * @param roleId
     * @return 返回类型为： HtmlJsonReBean
     */
    @RequestMapping(value = "deleteRole.json", name = "删除产品角色管理")
    @ResponseBody
    public HtmlJsonReBean deleteRole(HttpServletRequest request, String roleId) {
        // No blank check here; deleteRoleByGG performs it and returns the same "null" error.
        return deleteRoleByGG(request, roleId);
    }

    /**
     * 角色管理（运营端/租户）<br>
     * 使用范围：角色管理
     *
     * @param roleId
     * @return 返回类型为： HtmlJsonReBean
     */
    @RequestMapping(value = "deleteRoleForPcAndMem.json", name = "删除产品角色管理")
    @ResponseBody
    public HtmlJsonReBean deleteRoleForPcAndMem(HttpServletRequest request, String roleId) {
        return deleteRoleByGG(request, roleId);
    }

    /**
     * 角色管理（运营端/C端）<br>
     * 使用范围：角色管理
     *
     * @param roleId
     * @return 返回类型为： HtmlJsonReBean
     */
    @RequestMapping(value = "deleteRoleForPcAndC.json", name = "删除产品角色管理")
    @ResponseBody
    public HtmlJsonReBean deleteRoleForPcAndC(HttpServletRequest request, String roleId) {
        return deleteRoleByGG(request, roleId);
    }

    /**
     * 删除产品角色管理<br>
     * 使用范围: 平台端
     *
     * @param roleId
     * @return 返回类型为： HtmlJsonReBean
     */
    @RequestMapping(value = "deleteRoleByPT.json", name = "删除产品角色管理")
    @ResponseBody
    public HtmlJsonReBean deleteRoleByPT(HttpServletRequest request, String roleId) {
        if (StringUtils.isBlank(roleId)) {
            logger.error(CODE + ".deleteRoleByPT", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return deleteRoleByGG(request, roleId);
    }

    /**
     * 查询产品角色管理分页列表<br>
     * 使用范围: 运营端和商家端
     *
     * @return 返回类型为： SupQueryResult<UpRoleReDomainBean>
     */
    @RequestMapping(value = "queryRolePcAndMem.json", name = "查询产品角色管理分页列表")
    @ResponseBody
    public SupQueryResult<UpRoleReDomainBean> queryRolePcAndMem(HttpServletRequest request) {
        // Lists roles of type "1" in the current channel.
        return queryMain(request, pcAndMem);
    }

    /**
     * 查询产品角色管理分页列表<br>
     * 使用范围: 运营端和C端
     *
     * @return 返回类型为： SupQueryResult<UpRoleReDomainBean>
     */
    @RequestMapping(value = "queryRolePcAndC.json", name = "查询产品角色管理分页列表")
    @ResponseBody
    public SupQueryResult<UpRoleReDomainBean> queryRolePcAndC(HttpServletRequest request) {
        // Lists roles of type "2" in the current channel.
        return queryMain(request, pcAndC);
    }

    /**
     * 查询产品角色管理分页列表<br>
     * 使用范围: 商城端
     *
     * @return 返回类型为： SupQueryResult<UpRoleReDomainBean>
     */
    @RequestMapping(value = "queryRolePage.json", name = "查询产品角色管理分页列表")
    @ResponseBody
    public SupQueryResult<UpRoleReDomainBean> queryRolePage(HttpServletRequest request) {
        // Lists roles of type "0" in the current channel.
        return queryMain(request, def);
    }

    /**
     * Builds the member-scoped paging map from the request and adds ordering, fuzzy matching, the
     * role-type filter and the current channel. If assemMapMemberParam returns null no filters are
     * added and null is passed straight to the service.
     */
    private SupQueryResult<UpRoleReDomainBean> queryMain(HttpServletRequest request, String roleType) {
        Map<String, Object> param = assemMapMemberParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
            param.put("roleType", roleType);
            param.put("channelCode",getNowChannel(request));
        }
        return roleService.queryUpRoleList(param);
    }

    /**
     * 查询产品角色管理分页列表<br>
     * 使用范围: 平台端
     *
     * @return 返回类型为： SupQueryResult<UpRoleReDomainBean>
     */
    @RequestMapping(value = "queryRolePageByPT.json", name = "查询产品角色管理分页列表")
    @ResponseBody
    public SupQueryResult<UpRoleReDomainBean> queryRolePageByPT(HttpServletRequest request) {
        // Same map as queryMain but without role-type or channel filters, so roles of every type
        // within that map's scope come back.
        Map<String, Object> param = assemMapMemberParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        return roleService.queryUpRoleList(param);
    }

    /**
     * 根据租户查询产品角色列表<br>
     * 使用范围: 平台端
     *
     * @return 返回类型为： SupQueryResult<UpRoleReDomainBean>
     */
    @RequestMapping(value = "queryRoleByCZY.json", name = "根据租户查询产品角色列表")
    @ResponseBody
    public SupQueryResult<UpRoleReDomainBean> queryRoleByCZY(HttpServletRequest request) {
        // Uses assemMapParam instead of the member-scoped map, and adds no role-type filter.
        Map<String, Object> param = assemMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        return roleService.queryUpRoleList(param);
    }

    /**
     * 更新产品角色管理状态<br>
     * 使用范围: pc商家端
     *
     * @param roleId
     * @param oldDataState
     * @return 返回类型为： HtmlJsonReBean
     */
    @RequestMapping(value = "updateRoleState.json", name = "更新产品角色管理状态")
    @ResponseBody
    public HtmlJsonReBean updateRoleState(String roleId, Integer dataState, Integer oldDataState) {
        if (StringUtils.isBlank(roleId)) {
            logger.error(CODE + ".updateRoleState", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // Non-numeric roleId throws NumberFormatException; dataState and oldDataState are
        // forwarded as given, possibly null.
        return roleService.updateRoleState(Integer.valueOf(roleId), dataState, oldDataState);
    }

    /**
     * 根据租户查询产品角色列表<br>
     * 使用范围: PC商家端
     *
     * @return 返回类型为： SupQueryResult<UpRoleReDomainBean>
     */
    @RequestMapping(value = "queryRoleByTenantCode.json", name = "根据租户查询产品角色列表")
    @ResponseBody
    public SupQueryResult<UpRoleReDomainBean> queryRoleByTenantCode(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam(request);
        // The member filter here uses the user-info code from getUserInfo, not the session
        // userPcode that saves and isOwnRole compare against; it is read before the null check on
        // param.
        String memberCode = getUserInfo(request).getUserInfoCode();
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
            param.put("roleType", def);
            param.put("memberCode", memberCode);
        }
        return roleService.queryUpRoleList(param);
    }

    /**
     * 增加操作产品权限
     *
     * @param request
     * @param opPermissionCode
     * @param paramStr
     */
    public HtmlJsonReBean saveRoleByGG(HttpServletRequest request, String opPermissionCode, String paramStr) {
        // A blank code means the role save produced no usable key, reported as a failed role add.
        if (StringUtils.isBlank(opPermissionCode)) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "添加角色失败");
        }
        if (StringUtils.isBlank(paramStr)) {
            logger.error(CODE + ".saveRole", "paramStr is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }

        // paramStr must be a JSON array of permission objects; only a null parse result is
        // rejected, so a non-null empty list still reaches saveOpPermission.
        List<UpOpPermissionDomainBean> list = JsonUtil.buildNormalBinder().getJsonToList(paramStr, UpOpPermissionDomainBean.class);
        if (null == list) {
            logger.error(CODE + ".saveRole", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // Every row is overwritten with the role's code, state 1, app 0, type 1 and the request
        // tenant, so the client cannot choose these. For example, two objects in paramStr become
        // two rows both keyed by the same opPermissionCode.
        for (UpOpPermissionDomainBean upOpPermissionDomainBean : list) {
            upOpPermissionDomainBean.setOpPermissionCode(opPermissionCode);
            upOpPermissionDomainBean.setOpPermissionState(1);
            upOpPermissionDomainBean.setOpPermissionApp(0);
            upOpPermissionDomainBean.setOpPermissionType(1);
            upOpPermissionDomainBean.setTenantCode(getTenantCode(request));
        }
        return opPermissionService.saveOpPermission(list);
    }

    /**
     * 更新角色操作项目
     *
     * @param request
     * @param paramStr
     * @param opPermissionCode
     * @param upRoleDomainBean
     */
    public HtmlJsonReBean updateRoleByGG(HttpServletRequest request, String paramStr, String opPermissionCode, UpRoleDomainBean upRoleDomainBean) {
        // Both roleId and paramStr are required; opPermissionCode is not checked until after the
        // role row has been updated.
        if (null == upRoleDomainBean || null == upRoleDomainBean.getRoleId() || StringUtils.isBlank(paramStr)) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "修改失败！");
        }
        // Loads the stored role by id and rejects it unless isOwnRole matches tenant and member;
        // the message is the same as for bad input, so callers cannot tell the two cases apart.
        if (!isOwnRole(request, roleService.getRole(upRoleDomainBean.getRoleId()))) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "修改失败！");
        }
        UserSession userSession = getUserSession(request);
        upRoleDomainBean.setMemberCode(userSession.getUserPcode());
        upRoleDomainBean.setMemberName(userSession.getMerberCompname());
        // The client-supplied opPermissionCode becomes the role code, and the duplicate loop below
        // compares against it.
        upRoleDomainBean.setRoleCode(opPermissionCode);
        upRoleDomainBean.setTenantCode(getTenantCode(request));
        // Looks up roles with the new name in this tenant and channel; any match whose role code
        // differs rejects the update. Example: renaming role R1 to "sales" passes if only R1 has
        // that name, and fails with "角色名重复" if R2 already does.
        Map<String, Object> map = new HashMap<>();
        map.put("roleName", upRoleDomainBean.getRoleName());
        map.put("tenantCode", getTenantCode(request));
        map.put("channelCode", getChannelCode(request));
        List<UpRoleReDomainBean> roleList = roleService.queryUpRoleInfo(map);

        for (UpRoleReDomainBean bean : roleList) {
            if (!upRoleDomainBean.getRoleCode().equals(bean.getRoleCode())) {
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "角色名重复");
            }
        }
        // Channel code comes from getChannelCode here, while saveRole uses getNowChannel.
        upRoleDomainBean.setChannelCode(getChannelCode(request));
        HtmlJsonReBean htmlJsonReBean = roleService.updateRole(upRoleDomainBean);
        if (null == htmlJsonReBean) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "修改失败");
        } else {
            // Success is judged by the sysRecode string "success", not by isSuccess as in the save
            // path.
            if (!htmlJsonReBean.getSysRecode().equals("success")) {
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "修改失败");
            }
        }
        // Reached only after the role row was updated, so a blank code leaves the role changed
        // while its permissions stay as they were.
        if (StringUtils.isBlank(opPermissionCode)) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "修改角色失败");
        }
        // Same parsing and row stamping as saveRoleByGG, but the rows go to updateUserPermission.
        List<UpOpPermissionDomainBean> list = JsonUtil.buildNormalBinder().getJsonToList(paramStr, UpOpPermissionDomainBean.class);
        if (null == list) {
            logger.error(CODE + ".updateUserPermission", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        for (UpOpPermissionDomainBean upOpPermissionDomainBean : list) {
            upOpPermissionDomainBean.setOpPermissionCode(opPermissionCode);
            upOpPermissionDomainBean.setOpPermissionState(1);
            upOpPermissionDomainBean.setOpPermissionApp(0);
            upOpPermissionDomainBean.setOpPermissionType(1);
            upOpPermissionDomainBean.setTenantCode(getTenantCode(request));
        }
        return opPermissionService.updateUserPermission(list);
    }

    /**
     * 删除
     *
     * @param request
     * @param roleId
     */
    public HtmlJsonReBean deleteRoleByGG(HttpServletRequest request, String roleId) {
        if (StringUtils.isBlank(roleId)) {
            logger.error(CODE + ".deleteRole", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // getRole also returns null for a blank id and throws on a non-numeric one, so past this
        // point roleId parses as an integer.
        UpRoleReDomainBean upRoleReDomainBean = getRole(roleId);
        if (null == upRoleReDomainBean) {
            logger.error(CODE + ".deleteRole", "角色为空，无法删除");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "角色为空，无法删除");
        }
        // A role owned by another tenant or member is reported as not existing.
        if (!isOwnRole(request, upRoleReDomainBean)) {
            logger.error(CODE + ".deleteRole", "角色不存在，无法删除");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "角色不存在，无法删除");
        }
        // Any user in this tenant whose record carries the role code blocks deletion; the role is
        // deleted only when the user query returns no rows.
        String roleCode = upRoleReDomainBean.getRoleCode();
        //查询租户下所有用户是否关联了角色 true 则不允许删除
        Map<String, Object> param = new HashMap<>();
        param.put("roleCode", roleCode);
        param.put("tenantCode", getTenantCode(request));
        SupQueryResult<UmUserReDomainBean> umUserReDomainBeanSupQueryResult = userService.queryUserPage(param);
        if (null != umUserReDomainBeanSupQueryResult.getRows() && umUserReDomainBeanSupQueryResult.getRows().size() > 0) {
            logger.error(CODE + ".deleteRole", "角色已被关联，无法删除");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "角色已被关联，无法删除");
        }
        return roleService.deleteRole(Integer.valueOf(roleId));
    }

    /**
     * True only when the role and session are both present, the role's tenant equals the request
     * tenant and its member code equals the session userPcode; a null tenant or member code on the
     * role yields false.
     */
    private boolean isOwnRole(HttpServletRequest request, UpRoleReDomainBean role) {
        UserSession userSession = getUserSession(request);
        return null != role && null != userSession
                && null != role.getTenantCode() && role.getTenantCode().equals(getTenantCode(request))
                && null != role.getMemberCode() && role.getMemberCode().equals(userSession.getUserPcode());
    }

    /**
     * 角色管理查询产品权限管理分页列表<br>
     * 使用范围: 角色管理查询产品权限管理分页列表(统解处理页面调用)
     *
     * @param request
     * @param opPermissionCode
     */
    @RequestMapping(value = "queryOpPermissionPageByJS.json", name = "角色管理查询产品权限管理分页列表")
    @ResponseBody
    public SupQueryResult<UpOpPermissionReDomainBean> queryOpPermissionPageByJS(HttpServletRequest request, String opPermissionCode) {
        // Delegates to OpPermissionCon.queryOpPermissionMain with the given permission code.
        return opPermissionCon.queryOpPermissionMain(request, opPermissionCode);
    }

    /**
     * 角色查询租户产品目录管理树形<br>
     * 使用范围: 角色查询租户产品目录管理树形(统解处理页面调用)
     *
     * @param request
     */
    @RequestMapping(value = "queryProappMenuTreeByQualityByJS.json", name = "角色查询租户产品目录管理树形")
    @ResponseBody
    public Map<String, Object> queryProappMenuTreeByQualityByJS(HttpServletRequest request) {
        String tenantCode = getTenantCode(request);
        UserSession userSession = getUserSession(request);
        // The literal "0,2" is turned into a list by proappCon.getList and used as the sort filter
        // when collecting products by channel.
        List<String> proappSortList = proappCon.getList("0,2");
        String channelCode = proappCon.getChannelCodeMcode(userSession.getUserPcode(), tenantCode, request);//查询商户
        logger.info("queryProappMenuTreeByQualityByJS +++++++++++ userSession.getUserinfoQuality()" + userSession.getUserinfoQuality());
        // With no quality codes in the session the method returns null, even if the channel alone
        // would have yielded products.
        List<String> qualityCodeList = proappCon.getList(userSession.getUserinfoQuality());
        if (ListUtil.isEmpty(qualityCodeList)) {
            return null;
        }
        logger.info("queryProappMenuTreeByQualityByJS +++++++++++ " + tenantCode + "+++++++++++ " + channelCode + "+++++++++++ ");
        // The result is the union of products reached through the merchant channel and products
        // reached through the user's qualities. If the channel list is empty the quality list is
        // used directly; otherwise it is appended with addAll to the list that
        // getProappCodeByChannel returned.
        List<String> proappCode = proappCon.getProappCodeByChannel(tenantCode, channelCode, proappSortList);
        List<String> proappByQuaList = proappCon.getProappCodeQua(tenantCode, qualityCodeList);
        if (ListUtil.isNotEmpty(proappByQuaList)) {
            if (ListUtil.isEmpty(proappCode)) {
                proappCode = proappByQuaList;
            } else {
                proappCode.addAll(proappByQuaList);
            }
        }
        if (ListUtil.isEmpty(proappCode)) {
            return null;
        }
        //去掉数据中的重复值
        proappCode = new ArrayList<>(new HashSet(proappCode));
        // The list was deduplicated through a HashSet, so its order, and the code logged by
        // get(0), is unspecified; get(0) cannot fail because an empty list returned above.
        logger.info("proappCode.size() +++++++++++ " + proappCode.size() + "+++++++++++ " + proappCode.get(0));
        return proappCon.getPerMenTreeByProappList(proappCode, tenantCode);
    }

    /**
     * 查询已开通产品名称
     *
     * @param request
     */
    @RequestMapping(value = "queryProappEnvPageByJS.json", name = "查询已开通产品名称")
    @ResponseBody
    public Map<String, String> queryProappEnvPageByJS(HttpServletRequest request) {
        // Delegates to proappCon.structureProductInfoCommon.
        return proappCon.structureProductInfoCommon(request);
    }


    /**
     * 平台查询用户产品权限管理分页列表<br>
     * 使用范围: 平台查询用户产品权限管理分页列表(统解处理页面调用)
     *
     * @param request
     */
    @RequestMapping(value = "queryOpPermissionPageByRoleCode.json", name = "平台查询用户产品权限管理分页列表")
    @ResponseBody
    public SupQueryResult<UpOpPermissionReDomainBean> queryOpPermissionPageByRoleCode(HttpServletRequest request, String opPermissionCode) {
        // opPermissionCode is added even when null or blank, leaving it to the service how such a
        // filter is applied.
        Map<String, Object> param = makeMapParam(request);
        if (null != param) {
            param.put("opPermissionCode", opPermissionCode);
            param.put("order", true);
            param.put("fuzzy", true);
        }
        return opPermissionService.queryUpOpPermissionList(param);
    }


    /**
     * 平台管理角色查询租户已开通产品管理分页列表<br>
     * 使用范围: 平台管理角色查询租户已开通产品管理分页列表(统解处理页面调用)
     *
     * @param request
     */
    @RequestMapping(value = "queryProappEnvPageByPTJS.json", name = "平台管理角色查询租户已开通产品管理分页列表")
    @ResponseBody
    public SupQueryResult<TmProappEnvReDomain> queryProappEnvPageByPTJS(HttpServletRequest request) {
        Map<String, Object> param = new HashMap<>();
        String tenantCode = getTenantCode(request);
        // With no tenant code on the request the response body is null.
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
     * 角色根据proappCode查询租户产品目录管理树形<br>
     * 使用范围: 角色根据proappCode查询租户产品目录管理树形(统解处理页面调用)
     *
     * @param request
     * @param proappCode 编码数组：J00000000000001,J00000000000004
     * @return 返回类型为： Map<String,Object>
     */
    @RequestMapping(value = "queryMenuTreeByQualityByJS.json", name = "角色根据资质查询租户产品目录管理树形")
    @ResponseBody
    public Map<String, Object> queryMenuTreeByQualityByJS(HttpServletRequest request, String proappCode) {
        // proappCode is a comma-separated list, and the result maps each code to its menu tree.
        // For "A,B" the map is {A: tree of A, B: tree of B}. String.split drops trailing empty
        // parts, so "A,B," queries only A and B, while "A,,B" also queries an empty code.
        if (StringUtils.isBlank(proappCode)) {
            logger.error(CODE + ".queryProappMenuTreeByQualityByCZY", "param is null");
            return null;
        }
        String[] code = proappCode.split(",");
        Map<String, Object> menumap = new HashMap<>();
        String tenantCode = getTenantCode(request);
        for (int i = 0; i < code.length; i++) {
            String c = code[i];
            List<MenuInfoBean> menuinfoList = authService.getPerMenuTree(c, tenantCode);
            menumap.put(c, menuinfoList);
        }
        return menumap;
    }

    /**
     * 根据租户查询产品角色列表<br>
     * 使用范围: PC商家端
     *
     * @return 返回类型为： SupQueryResult<UpRoleReDomainBean>
     */
    @RequestMapping(value = "queryRoleByTenantCodeSecond.json", name = "根据租户查询产品角色列表")
    @ResponseBody
    public SupQueryResult<UpRoleReDomainBean> queryRoleByTenantCodeSecond(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam(request);
        // Same query as queryRoleByTenantCode: default role type, member filter from getUserInfo.
        String memberCode = getUserInfo(request).getUserInfoCode();
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
            param.put("roleType", def);
            param.put("memberCode", memberCode);
        }
        return roleService.queryUpRoleList(param);
    }

    /**
     * 查询产品角色管理分页列表<br>
     * 使用范围: 平台端
     *
     * @return 返回类型为： SupQueryResult<UpRoleReDomainBean>
     */
    @RequestMapping(value = "queryRolePageByPTSecond.json", name = "查询产品角色管理分页列表")
    @ResponseBody
    public SupQueryResult<UpRoleReDomainBean> queryRolePageByPTSecond(HttpServletRequest request) {
        // Same query as queryRolePageByPT, with no role-type or channel filter.
        Map<String, Object> param = assemMapMemberParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        return roleService.queryUpRoleList(param);
    }

    /**
     * 根据租户查询产品角色列表<br>
     * 使用范围: PC商家端
     *
     * @return 返回类型为： SupQueryResult<UpRoleReDomainBean>
     */
    @RequestMapping(value = "queryRoleByTenantCodeStr.json", name = "根据租户查询产品角色列表")
    @ResponseBody
    public SupQueryResult<UpRoleReDomainBean> queryRoleByTenantCodeStr(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam(request);
        // Same query as queryRoleByTenantCode.
        String memberCode = getUserInfo(request).getUserInfoCode();
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
            param.put("roleType", def);
            param.put("memberCode", memberCode);
        }
        return roleService.queryUpRoleList(param);
    }

    /**
     * 增加产品角色管理<br>
     * 使用范围: pc商家端
     *
     * @param upRoleDomainBean
     * @param paramStr:        授权表的相关paramStr
     * @return 返回类型为： HtmlJsonReBean
     */
    @RequestMapping(value = "saveRoleStr.json", name = "增加产品角色管理")
    @ResponseBody
    public HtmlJsonReBean saveRoleStr(HttpServletRequest request, UpRoleDomainBean upRoleDomainBean, String paramStr) {
        if (null == upRoleDomainBean) {
            logger.error(CODE + ".saveRole", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        String tenantCode = getTenantCode(request);
        String roleName = upRoleDomainBean.getRoleName();
        String appmanageIcode = upRoleDomainBean.getAppmanageIcode();
        // Like saveRole this forces type "0", but the duplicate filter below has no memberCode, so
        // the same name held by any member in the tenant with the same app code rejects the save.
        upRoleDomainBean.setRoleType("0");
        upRoleDomainBean.setTenantCode(tenantCode);
        Map<String, Object> param = new HashMap<>();
        param.put("roleName", roleName);
        param.put("appmanageIcode", appmanageIcode);
        param.put("tenantCode", tenantCode);
        SupQueryResult<UpRoleReDomainBean> upRoleReDomainBeanSupQueryResult = roleService.queryUpRoleList(param);
        if (!upRoleReDomainBeanSupQueryResult.getList().isEmpty()) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "角色名重复");
        }
        UserSession userSession = getUserSession(request);
        // Unlike saveRole, no channel code or name is set on the role before saving.
        upRoleDomainBean.setMemberCode(userSession.getUserPcode());
        upRoleDomainBean.setMemberName(userSession.getMerberCompname());
        HtmlJsonReBean htmlJsonReBean = roleService.saveRole(upRoleDomainBean);
        if (null == htmlJsonReBean || !htmlJsonReBean.isSuccess() || null == htmlJsonReBean.getDataObj()) {
            return htmlJsonReBean;
        }
        String opPermissionCode = htmlJsonReBean.getDataObj().toString();
        // The role is already saved here, so a failure in saveRoleByGG leaves it without
        // permission rows.
        return saveRoleByGG(request, opPermissionCode, paramStr);
    }

    /**
     * 更新产品角色管理<br>
     * 使用范围: pc商家端
     *
     * @param paramStr
     * @param opPermissionCode
     * @param upRoleDomainBean
     * @return 返回类型为： HtmlJsonReBean
     */
    @RequestMapping(value = "updateRoleStr.json", name = "更新产品角色管理")
    @ResponseBody
    public HtmlJsonReBean updateRoleStr(HttpServletRequest request, String paramStr, String opPermissionCode, UpRoleDomainBean upRoleDomainBean) {
        if (null == upRoleDomainBean) {
            logger.error(CODE + ".updateRole", "upRoleDomainBean is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // Forces role type "0" before the shared update, as updateRole does.
        upRoleDomainBean.setRoleType(def);
        return updateRoleByGG(request, paramStr, opPermissionCode, upRoleDomainBean);
    }

    /**
     * 删除产品角色管理<br>
     * 使用范围: pc商家端
     *
     * @param roleId
     * @return 返回类型为： HtmlJsonReBean
     */
    @RequestMapping(value = "deleteRoleStr.json", name = "删除产品角色管理")
    @ResponseBody
    public HtmlJsonReBean deleteRoleStr(HttpServletRequest request, String roleId) {
        // deleteRoleByGG performs the blank check and the ownership and in-use checks.
        return deleteRoleByGG(request, roleId);
    }

    /**
     * 查询产品角色管理分页列表<br>
     * 使用范围: 商城端
     *
     * @return 返回类型为： SupQueryResult<UpRoleReDomainBean>
     */
    @RequestMapping(value = "queryRolePageStr.json", name = "查询产品角色管理分页列表")
    @ResponseBody
    public SupQueryResult<UpRoleReDomainBean> queryRolePageStr(HttpServletRequest request) {
        // Lists roles of type "0" in the current channel, as queryRolePage does.
        return queryMain(request, def);
    }

    /**
     * 增加产品角色管理<br>
     * 使用范围: pc商家端
     *
     * @param upRoleDomainBean
     * @param paramStr:        授权表的相关paramStr
     * @return 返回类型为： HtmlJsonReBean
     */
    @RequestMapping(value = "saveRoleByProappCodeStr.json", name = "增加产品角色管理")
    @ResponseBody
    public HtmlJsonReBean saveRoleByProappCodeStr(HttpServletRequest request, UpRoleDomainBean upRoleDomainBean, String paramStr) {
        if (null == upRoleDomainBean || StringUtils.isBlank(upRoleDomainBean.getRoleType())) {
            logger.error(CODE + ".saveRoleByProappCode", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // Same as saveRoleByProappCode: the client's non-blank roleType is passed on unchecked.
        return saveRoleMain(request, upRoleDomainBean, paramStr, upRoleDomainBean.getRoleType());
    }

    /**
     * 更新产品角色管理<br>
     * 使用范围: 平台端
     *
     * @param paramStr
     * @param opPermissionCode
     * @param upRoleDomainBean
     * @return 返回类型为： HtmlJsonReBean
     */
    @RequestMapping(value = "updateRoleByPTStr.json", name = "更新产品角色管理")
    @ResponseBody
    public HtmlJsonReBean updateRoleByPTStr(HttpServletRequest request, String paramStr, String opPermissionCode, UpRoleDomainBean upRoleDomainBean) {
        if (null == upRoleDomainBean) {
            logger.error(CODE + ".updateRoleByPT", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // No role type is set, so the client's roleType goes to the update unchanged.
        return updateRoleByGG(request, paramStr, opPermissionCode, upRoleDomainBean);
    }

    /**
     * 删除产品角色管理<br>
     * 使用范围: 平台端
     *
     * @param roleId
     * @return 返回类型为： HtmlJsonReBean
     */
    @RequestMapping(value = "deleteRoleByPTStr.json", name = "删除产品角色管理")
    @ResponseBody
    public HtmlJsonReBean deleteRoleByPTStr(HttpServletRequest request, String roleId) {
        if (StringUtils.isBlank(roleId)) {
            logger.error(CODE + ".deleteRoleByPT", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // Delegates after its own blank check; deleteRoleByGG checks again.
        return deleteRoleByGG(request, roleId);
    }

    /**
     * 查询产品角色管理分页列表<br>
     * 使用范围: 平台端
     *
     * @return 返回类型为： SupQueryResult<UpRoleReDomainBean>
     */
    @RequestMapping(value = "queryRolePageByPTStr.json", name = "查询产品角色管理分页列表")
    @ResponseBody
    public SupQueryResult<UpRoleReDomainBean> queryRolePageByPTStr(HttpServletRequest request) {
        // Same query as queryRolePageByPT.
        Map<String, Object> param = assemMapMemberParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        return roleService.queryUpRoleList(param);
    }

    /**
     * 根据租户查询产品角色列表St<br>
     * 使用范围: PC商家端
     *
     * @return 返回类型为： SupQueryResult<UpRoleReDomainBean>
     */
    @RequestMapping(value = "queryRoleByTenantCodeSt.json", name = "根据租户查询产品角色列表St")
    @ResponseBody
    public SupQueryResult<UpRoleReDomainBean> queryRoleByTenantCodeSt(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam(request);
        // Same query as queryRoleByTenantCode: default role type, member filter from getUserInfo.
        String memberCode = getUserInfo(request).getUserInfoCode();
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
            param.put("roleType", def);
            param.put("memberCode", memberCode);
        }
        return roleService.queryUpRoleList(param);
    }

}
