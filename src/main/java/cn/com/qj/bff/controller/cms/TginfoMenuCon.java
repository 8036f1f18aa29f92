/*
 * Spring MVC controller serving JSON endpoints under /web/cms/tginfoMenu that create, update,
 * delete, enable, disable and query site menu records, handing persistence to
 * CmsTginfoMenuService. Write endpoints run guard checks before any write, and each one returns an
 * error HtmlJsonReBean on failure. The checks cover duplicate name, duplicate opcode, parent
 * existence, a ceiling of five enabled columns and a floor of two. In the new flow
 * (saveTginfoMenuNew, or isNew equal to "1"), a PFS model tag value is created or deleted
 * alongside the menu. Query endpoints turn flat lists into trees by linking each record to the one
 * whose tginfoMenuCode equals its tginfoMenuPcode, with "-1" marking a root.
 */
package cn.com.qj.bff.controller.cms;

import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.cms.CmsAdvertiseReDomain;
import cn.com.qj.bff.domain.cms.CmsDoclistReDomainBean;
import cn.com.qj.bff.domain.cms.CmsTginfoMenuDomain;
import cn.com.qj.bff.domain.cms.CmsTginfoMenuReDomain;
import cn.com.qj.bff.domain.cms.CmsTginfoReDomain;
import cn.com.qj.bff.domain.pfs.PfsModelTagvalueDomain;
import cn.com.qj.bff.domain.pfs.PfsModelTagvalueReDomain;
import cn.com.qj.bff.service.cms.CmsAdvertiseService;
import cn.com.qj.bff.service.cms.CmsDoclistService;
import cn.com.qj.bff.service.cms.CmsTginfoMenuService;
import cn.com.qj.bff.service.cms.CmsTginfoService;
import cn.com.qj.bff.service.pfs.PfsModelTagvalueService;
import cn.com.qj.bff.springmvc.SpringmvcController;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;
import com.yqbsoft.laser.service.tool.util.ListUtil;
import com.yqbsoft.laser.service.tool.util.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletRequest;

import org.jsoup.helper.StringUtil;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.util.CollectionUtils;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping(value = "/web/cms/tginfoMenu", name = "站点菜单服务")
public class TginfoMenuCon extends SpringmvcController {
    /**
     * Prefix for logger keys; each error log appends the calling method's name to it, e.g.
     * "cms.tginfoMenu.con.saveTginfoMenu".
     */
    private static String CODE = "cms.tginfoMenu.con";

    @Autowired
    private CmsTginfoMenuService cmsTginfoMenuService;
    @Autowired
    private CmsAdvertiseService cmsAdvertiseService;
    @Autowired
    private CmsDoclistService cmsDoclistService;
    @Autowired
    private CmsTginfoService cmsTginfoService;
    /**
     * Holds the model tag values that the new flow creates with a menu, deletes with a menu, and
     * attaches to menus in queryTginfoMenuTreeForTginfo.
     */
    @Autowired
    private PfsModelTagvalueService pfsModelTagvalueService;
    /**
     * Context name handed to the SpringmvcController base class.
     */
    @Override
    protected String getContext() {
        return "tginfoMenu";
    }

    /**
     * Validates and saves a menu under the request's tenant. The checks run in this order: name,
     * then opcode, then parent existence. Unlike saveTginfoMenuNew, this path applies no column
     * count limit and generates no codes.
     */
    @RequestMapping(value = "saveTginfoMenu.json", name = "增加站点菜单服务")
    @ResponseBody
    public HtmlJsonReBean saveTginfoMenu(HttpServletRequest request, CmsTginfoMenuDomain cmsTginfoMenuDomain) {
        if (null == cmsTginfoMenuDomain) {
            logger.error(CODE + ".saveTginfoMenu", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // The incoming domain normally has no tginfoMenuId on create, so checkName treats any menu
        // with the same name in the same site and tenant as a conflict.
        if (checkName(request, cmsTginfoMenuDomain, ".saveTginfoMenu", "栏目名称已存在，无法添加")) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "栏目名称已存在，无法添加");
        }
        if (checkOpCode(request, cmsTginfoMenuDomain)) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "栏目标识已存在，无法添加");
        }
        // A parent lookup happens only when a real parent code is given; an empty pcode and "-1"
        // (root) both skip it. For example, pcode "A1" queries tginfoMenuCode=A1 in the tenant,
        // and an empty result rejects the save.
        if (!StringUtils.isEmpty(cmsTginfoMenuDomain.getTginfoMenuPcode()) && !"-1".equals(cmsTginfoMenuDomain.getTginfoMenuPcode())) {
            Map<String, Object> param = new HashMap<>();
            param.put("tginfoMenuCode", cmsTginfoMenuDomain.getTginfoMenuPcode());
            param.put("tenantCode", getTenantCode(request));
            SupQueryResult<CmsTginfoMenuReDomain> result = cmsTginfoMenuService.queryTginfoMenuPage(param);
            if (null == result.getList() || result.getList().size() == 0) {
                logger.error(CODE + ".saveAdvertise", "父栏目不存在！");
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "父栏目不存在！");
            }
        }
        // The tenant always comes from the request, overwriting whatever the client bound into the
        // domain.
        cmsTginfoMenuDomain.setTenantCode(getTenantCode(request));
        return cmsTginfoMenuService.saveTginfoMenu(cmsTginfoMenuDomain);
    }


    /**
     * New-flow create: it runs the same name and opcode checks plus the five-column ceiling,
     * generates the menu's codes, stores a model tag value, and then saves the menu.
     */
    @RequestMapping(value = "saveTginfoMenuNew.json", name = "增加站点菜单服务")
    @ResponseBody
    public HtmlJsonReBean saveTginfoMenuNew(HttpServletRequest request, CmsTginfoMenuDomain cmsTginfoMenuDomain) {
        if (null == cmsTginfoMenuDomain) {
            logger.error(CODE + ".saveTginfoMenu", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        if (checkName(request, cmsTginfoMenuDomain, ".saveTginfoMenu", "栏目名称已存在，无法添加")) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "栏目名称已存在，无法添加");
        }
        if (checkOpCode(request, cmsTginfoMenuDomain)) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "栏目标识已存在，无法添加");
        }
        // checkColumn returns false at once for non-column menus, so only column menus (isColumn
        // 1) can hit the ceiling.
        if (checkColumn(request, cmsTginfoMenuDomain)) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "已超过最大栏目数限制，最多五个，无法添加");
        }
        // Column menus become roots with pcode "-1". Other menus get a freshly generated UUID
        // string as pcode instead of any client-supplied parent code.
        if (cmsTginfoMenuDomain.getIsColumn() == 1){
            cmsTginfoMenuDomain.setTginfoMenuPcode("-1");
        }else {
            cmsTginfoMenuDomain.setTginfoMenuPcode(createUUIDString());
        }

		// menuCode and menuIndexCode each get their own UUID. menuCode must be set here because
		// the tag value below copies it into mmodelCode.
		cmsTginfoMenuDomain.setMenuCode(createUUIDString());
		cmsTginfoMenuDomain.setMenuIndexCode(createUUIDString());
        cmsTginfoMenuDomain.setTenantCode(getTenantCode(request));
        cmsTginfoMenuDomain.setIsInit(0);
        // The tag value ties the menu's opcode (modelTagCode) to its generated menuCode, scoped by
        // tenant, channel and merchant from the request. It is saved before the menu itself.
        PfsModelTagvalueDomain pfsModelTagvalueDomain = new PfsModelTagvalueDomain();
        pfsModelTagvalueDomain.setModelTagCode(cmsTginfoMenuDomain.getMenuOpcode());
        pfsModelTagvalueDomain.setMmodelCode(cmsTginfoMenuDomain.getMenuCode());
        pfsModelTagvalueDomain.setTenantCode(cmsTginfoMenuDomain.getTenantCode());
        pfsModelTagvalueDomain.setChannelCode(getChannelCode(request));
        pfsModelTagvalueDomain.setMemberCode(getMerchantCode(request));
        pfsModelTagvalueService.saveModelTagvalue(pfsModelTagvalueDomain);
        return cmsTginfoMenuService.saveTginfoMenu(cmsTginfoMenuDomain);
    }

    /**
     * Returns true (reject) when the site already has five or more enabled columns (dataState 2)
     * and none of them shares the incoming menuOpcode. A shared opcode lets an update of an
     * already enabled column pass. Example: with five enabled columns, opcode "news" matching one
     * gives false, while a new opcode gives true.
     */
    private boolean checkColumn(HttpServletRequest request, CmsTginfoMenuDomain cmsTginfoMenuDomain) {
        if (0 == cmsTginfoMenuDomain.getIsColumn()) {
            return false;
        }
        Map<String, Object> param = new HashMap<>();
        param.put("tginfoCode", cmsTginfoMenuDomain.getTginfoCode());
        param.put("tenantCode", getTenantCode(request));
        param.put("isColumn", 1);
        SupQueryResult<CmsTginfoMenuReDomain> result = cmsTginfoMenuService.queryTginfoMenuPage(param);
        List<CmsTginfoMenuReDomain> list = result.getList();
        if (list != null && list.size() > 0) {
            // The query passes no dataState, so enabled menus are filtered in memory here.
            List<CmsTginfoMenuReDomain> newList = list.stream().filter(cmsTginfoMenuReDomain -> cmsTginfoMenuReDomain.getDataState() == 2).collect(Collectors.toList());
            if (!CollectionUtils.isEmpty(newList) && newList.size() >= 5) {
                List<CmsTginfoMenuReDomain> collect = newList.stream().filter(cmsTginfoMenuReDomain -> cmsTginfoMenuReDomain.getMenuOpcode().equals(cmsTginfoMenuDomain.getMenuOpcode())).collect(Collectors.toList());
                if (CollectionUtils.isEmpty(collect)){
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns true when the site has one or two enabled columns, one of them has the incoming
     * opcode, and the incoming record is no longer a column (isColumn not 1). In that case,
     * demoting it would leave fewer than two columns. Example: enabled {A, B}, incoming opcode A
     * with isColumn 0, gives true. With no enabled columns, the result is false.
     */
    private boolean checkColumn2(HttpServletRequest request, CmsTginfoMenuDomain cmsTginfoMenuDomain) {
        Map<String, Object> param = new HashMap<>();
        param.put("tginfoCode", cmsTginfoMenuDomain.getTginfoCode());
        param.put("tenantCode", getTenantCode(request));
        param.put("isColumn", 1);
        SupQueryResult<CmsTginfoMenuReDomain> result = cmsTginfoMenuService.queryTginfoMenuPage(param);
        List<CmsTginfoMenuReDomain> list = result.getList();
        if (list != null && list.size() > 0) {
            List<CmsTginfoMenuReDomain> newList = list.stream().filter(cmsTginfoMenuReDomain -> cmsTginfoMenuReDomain.getDataState() == 2).collect(Collectors.toList());
            if (!CollectionUtils.isEmpty(newList) && newList.size() <= 2) {
                List<CmsTginfoMenuReDomain> collect = newList.stream().filter(cmsTginfoMenuReDomain -> cmsTginfoMenuReDomain.getMenuOpcode().equals(cmsTginfoMenuDomain.getMenuOpcode())).collect(Collectors.toList());
                if (!CollectionUtils.isEmpty(collect) && cmsTginfoMenuDomain.getIsColumn() != 1) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * Shared by getTginfoMenu and getTginfoMenuForSc; a blank id is logged and yields null instead
     * of reaching the service.
     */
    private CmsTginfoMenuReDomain getTginfoMenuCommon(Integer tginfoMenuId) {
        if (StringUtils.isBlank(tginfoMenuId)) {
            logger.error(CODE + ".getTginfoMenu", "param is null");
            return null;
        }
        return cmsTginfoMenuService.getTginfoMenu(tginfoMenuId);
    }

    @RequestMapping(value = "getTginfoMenu.json", name = "获取站点菜单服务信息")
    @ResponseBody
    public CmsTginfoMenuReDomain getTginfoMenu(Integer tginfoMenuId) {
        return getTginfoMenuCommon(tginfoMenuId);
    }

    /**
     * Update path with the same name, opcode and ceiling guards as the create path. Because the
     * domain carries a tginfoMenuId, the name and opcode checks ignore a match on the record
     * itself. When isNew is "1", it also blocks demoting one of the last two enabled columns.
     */
    @RequestMapping(value = "updateTginfoMenu.json", name = "更新站点菜单服务")
    @ResponseBody
    public HtmlJsonReBean updateTginfoMenu(HttpServletRequest request, CmsTginfoMenuDomain cmsTginfoMenuDomain) {
        if (null == cmsTginfoMenuDomain) {
            logger.error(CODE + ".updateTginfoMenu", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        if (checkName(request, cmsTginfoMenuDomain, ".updateTginfoMenu", "栏目名称已存在，无法更新")) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "栏目名称已存在，无法更新");
        }
        if (checkOpCode(request, cmsTginfoMenuDomain)) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "栏目标识已存在，无法添加");
        }
        if (checkColumn(request, cmsTginfoMenuDomain)) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "已超过最大栏目数限制，最多五个，无法添加");
        }
        // isNew is read from the full request parameter map. toString lets both a String "1" and
        // an Integer 1 satisfy the comparison.
        Map<String, Object> param = assemMapParam(request);
        Object isNew = param.get("isNew");
        if (null != isNew && StringUtils.isNotBlank(isNew.toString()) && "1".equals(isNew.toString()) && checkColumn2(request, cmsTginfoMenuDomain)) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "已低于最小栏目数限制，最少两个，无法禁用");
        }
        cmsTginfoMenuDomain.setTenantCode(getTenantCode(request));
        return cmsTginfoMenuService.updateTginfoMenu(cmsTginfoMenuDomain);
    }



    /**
     * Standalone check that an Integer 1 stored under "isNew" passes the same toString-based test
     * used in updateTginfoMenu.
     */
    public static void main(String[] args) {
        Map<String, Object> param = new HashMap<>();
        param.put("isNew", 1);
        Object isNew = param.get("isNew");
        if (null != isNew && StringUtils.isNotBlank(isNew.toString()) && "1".equals(isNew.toString())) {
            System.out.println("1111111111111111");
        }
    }

    /**
     * Deletes a menu only if it has no child menus and no bound advertisements or documents. In
     * the new flow, it also enforces the two-column floor and removes the tag value keyed by the
     * menu's opcode. Each check returns early, so nothing is deleted unless all of them pass.
     */
    @RequestMapping(value = "deleteTginfoMenu.json", name = "删除站点菜单服务")
    @ResponseBody
    public HtmlJsonReBean deleteTginfoMenu(Integer tginfoMenuId, String isNew) {
        if (StringUtils.isBlank(tginfoMenuId)) {
            logger.error(CODE + ".deleteTginfoMenu", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // The record is loaded for its tginfoMenuCode; children are any menus whose
        // tginfoMenuPcode equals that code.
        CmsTginfoMenuDomain cmsTginfoMenu = cmsTginfoMenuService.getTginfoMenu(tginfoMenuId);
        String tginfoMenuCode = cmsTginfoMenu.getTginfoMenuCode();
        Map<String, Object> param = new HashMap<>();
        param.put("tginfoMenuPcode", tginfoMenuCode);
        SupQueryResult<CmsTginfoMenuReDomain> result = cmsTginfoMenuService.queryTginfoMenuPage(param);
        List<CmsTginfoMenuReDomain> listP = result.getList();
        if (listP != null && listP.size() > 0) {
            logger.error(CODE + ".deleteTginfoMenu", "非终节点栏目,无法删除");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "非终节点栏目,无法删除");
        }
        // One map keyed by tginfoMenuCode serves both the advertisement query and the document
        // query; a hit in either list blocks the delete.
        Map<String, Object> paramP = new HashMap<>();
        paramP.put("tginfoMenuCode", tginfoMenuCode);
        SupQueryResult<CmsAdvertiseReDomain> result2 = cmsAdvertiseService.queryadvertisePage(paramP);
        List<CmsAdvertiseReDomain> list = result2.getList();
        SupQueryResult<CmsDoclistReDomainBean> result1 = cmsDoclistService.queryDoclistPage(paramP);
        List<CmsDoclistReDomainBean> list1=result1.getList();
        if ((list != null && list.size() > 0) || (list1 != null && list1.size() > 0)) {
            logger.error(CODE + ".deleteTginfoMenu", "栏目已绑定广告或文章,无法删除");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "栏目已绑定广告或文章,无法删除");
        }
        // limit_lt_2 returns null when the delete may proceed, or a ready error bean with "无法删除"
        // appended.
        HtmlJsonReBean ERRORCODE = limit_lt_2(tginfoMenuId, isNew, "无法删除");
        if (ERRORCODE != null) {
            return ERRORCODE;
        }
        // The tag value is found by the menu's opcode and tenant and deleted before the menu; when
        // no tag value exists, only the menu is deleted.
        if (StringUtils.isNotBlank(isNew) && "1".equals(isNew)) {
            Map<String,Object> map= new HashMap<>();
            map.put("modelTagCode",cmsTginfoMenu.getMenuOpcode());
            map.put("tenantCode",cmsTginfoMenu.getTenantCode());
            PfsModelTagvalueReDomain modelTagvalueByMenuPCode = pfsModelTagvalueService.getModelTagvalueByMenuPCode(map);
            if (modelTagvalueByMenuPCode != null ){
                pfsModelTagvalueService.deleteModelTagvalue(modelTagvalueByMenuPCode.getModelTagvalueId());
            }
        }
        return cmsTginfoMenuService.deleteTginfoMenu(tginfoMenuId);
    }

    /**
     * Enforces the floor of two enabled columns, and only when isNew is "1". For a column menu, it
     * counts the enabled columns of the same site and tenant through the service filter (dataState
     * 2). A count of one or two returns an error with msg appended; otherwise it returns null.
     * Example: three enabled columns give null, two give the "最少两个，无法禁用" error.
     */
    private HtmlJsonReBean limit_lt_2(Integer tginfoMenuId, String isNew, String msg) {
        if (StringUtils.isNotBlank(isNew) && "1".equals(isNew)){
            CmsTginfoMenuReDomain tginfoMenu = cmsTginfoMenuService.getTginfoMenu(tginfoMenuId);
            // A missing record is reported as the generic "null" error rather than passed on to
            // the caller's service call.
            if (Objects.isNull(tginfoMenu)){
                logger.error(CODE + ".deleteTginfoMenu.getTginfoMenu", "param is null");
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
            }
            if (tginfoMenu.getIsColumn() == 1){
                Map<String, Object> map = new HashMap<>();
                map.put("tginfoCode", tginfoMenu.getTginfoCode());
                map.put("isColumn", 1);
                map.put("dataState", 2);
                map.put("tenantCode", tginfoMenu.getTenantCode());
                SupQueryResult<CmsTginfoMenuReDomain> result3 = cmsTginfoMenuService.queryTginfoMenuPage(map);
                List<CmsTginfoMenuReDomain> list3 = result3.getList();
                if (list3 != null && list3.size() > 0 ){

                    // With two or fewer enabled columns, removing or disabling another one would
                    // drop the site below the minimum; a count of zero skips this branch and
                    // passes.
                    if (list3.size() <= 2){
                        return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "已低于最小栏目数限制，最少两个，".concat(msg));
                    }
                }
            }
        }
        return null;
    }

    /**
     * Starts from every request parameter and overrides menuOpcode and tginfoCode only when they
     * are non-blank. It then adds the order and fuzzy flags, which the service reads. Shared by
     * the CMS and ForSc page endpoints.
     */
    private SupQueryResult<CmsTginfoMenuReDomain> queryTginfoMenuPageCommon(HttpServletRequest request, String menuOpcode, String tginfoCode) {
        Map<String, Object> param = assemMapParam(request);
        if (!StringUtil.isBlank(menuOpcode)) {
            param.put("menuOpcode", menuOpcode);
        }
        if (!StringUtil.isBlank(tginfoCode)) {
            param.put("tginfoCode", tginfoCode);
        }
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy",true);
        }
        return cmsTginfoMenuService.queryTginfoMenuPage(param);
    }

    @RequestMapping(value = "queryTginfoMenuPage.json", name = "查询站点菜单服务分页列表")
    @ResponseBody
    public SupQueryResult<CmsTginfoMenuReDomain> queryTginfoMenuPage(HttpServletRequest request, String menuOpcode, String tginfoCode) {
        return queryTginfoMenuPageCommon(request, menuOpcode, tginfoCode);
    }

    /**
     * tginfoMenuId arrives as a string and is parsed with Integer.valueOf, so a non-numeric value
     * throws NumberFormatException instead of returning an error bean.
     */
    @RequestMapping(value = "updateTginfoMenuState.json", name = "更新站点菜单服务状态")
    @ResponseBody
    public HtmlJsonReBean updateTginfoMenuState(String tginfoMenuId, Integer dataState, Integer oldDataState) {
        if (StringUtils.isBlank(tginfoMenuId)) {
            logger.error(CODE + ".updateTginfoMenuState", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return cmsTginfoMenuService.updateTginfoMenuState(Integer.valueOf(tginfoMenuId), dataState, oldDataState);
    }

    /**
     * Takes the first menu matching the request filters and walks up through its ancestors,
     * returning the path from that menu to the root. Example: C (pcode B) → B (pcode A) → A (pcode
     * -1) gives [C, B, A]. No match returns null.
     */
    @RequestMapping(value = "queryTginfoMenuTreeForCms.json", name = "查询站点菜单树形")
    @ResponseBody
    public List<CmsTginfoMenuReDomain> queryTginfoMenuTreeForCms(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy",true);
        }
        SupQueryResult<CmsTginfoMenuReDomain> qcms = cmsTginfoMenuService.queryTginfoMenuPage(param);

        if (null != qcms && !ListUtil.isEmpty(qcms.getList())) {
            CmsTginfoMenuReDomain result = qcms.getList().get(0);
            List<CmsTginfoMenuReDomain> cmsTginfoMenuReDomainList = new ArrayList<>();
            cmsTginfoMenuReDomainList.add(result);
            // A first hit that is already a root is returned alone, with no ancestor lookups.
            if (!"-1".equals(result.getTginfoMenuPcode())) {
                cmsTginfoMenuReDomainList = checkPcode(result, cmsTginfoMenuReDomainList);
            }
            return cmsTginfoMenuReDomainList;
        }
        return null;
    }

    /**
     * Recursive ancestor walk. It looks up the parent whose tginfoMenuCode equals the current
     * pcode within the same tenant and appends it to the shared list. It stops after appending a
     * parent whose pcode is "-1". A blank pcode or tenant on the current node logs and returns
     * null.
     */
    public List<CmsTginfoMenuReDomain> checkPcode(CmsTginfoMenuReDomain cmsTginfoMenuReDomain, List<CmsTginfoMenuReDomain> cmsTginfoMenuReDomainList) {
        if (StringUtil.isBlank(cmsTginfoMenuReDomain.getTginfoMenuPcode())) {
            logger.error(CODE + ".checkPcode", "TginfoMenuPcode is null");
            return null;
        }
        if (StringUtil.isBlank(cmsTginfoMenuReDomain.getTenantCode())) {
            logger.error(CODE + ".checkPcode", "TenantCode is null");
            return null;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("tginfoMenuCode", cmsTginfoMenuReDomain.getTginfoMenuPcode());
        map.put("tenantCode", cmsTginfoMenuReDomain.getTenantCode());
        CmsTginfoMenuReDomain cmsTginfoMenuReDomain1 = cmsTginfoMenuService.queryTginfoMenuPage(map).getList().get(0);
        if ("-1".equals(cmsTginfoMenuReDomain1.getTginfoMenuPcode())) {
            cmsTginfoMenuReDomainList.add(cmsTginfoMenuReDomain1);
            return cmsTginfoMenuReDomainList;
        }
        cmsTginfoMenuReDomainList.add(cmsTginfoMenuReDomain1);
        // The recursive call's return value is ignored because the list is mutated in place. The
        // caller therefore receives every ancestor appended so far, even if a deeper call returns
        // null.
        checkPcode(cmsTginfoMenuReDomain1, cmsTginfoMenuReDomainList);
        return cmsTginfoMenuReDomainList;
    }


    /**
     * Resolves the site from tenantCode and proappCode and uses the first site's tginfoCode. It
     * then loads that site's menus ordered by TGINFO_MENU_ORDER ascending and nests them with
     * parseTree. When no site is found, it logs and returns an empty list rather than null.
     */
    private List<CmsTginfoMenuReDomain> queryTginfoMenuTreeCommon(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("orderStr", "TGINFO_MENU_ORDER ASC");
        }
        Map<String, Object> map=new HashMap<>();
        map.put("tenantCode",param.get("tenantCode"));
        map.put("proappCode",param.get("proappCode"));
        SupQueryResult<CmsTginfoReDomain> cmsTginfoReDomainSupQueryResult = cmsTginfoService.queryTginfoPage(map);

        if (cmsTginfoReDomainSupQueryResult != null && !CollectionUtils.isEmpty(cmsTginfoReDomainSupQueryResult.getList())){
            // Only the first site is used even if the query returns several;
            // queryTginfoMenuTreeSaas differs by joining all of them.
            param.put("tginfoCode",cmsTginfoReDomainSupQueryResult.getList().get(0).getTginfoCode());
            SupQueryResult<CmsTginfoMenuReDomain> result = cmsTginfoMenuService.queryTginfoMenuPage(param);
            List<CmsTginfoMenuReDomain> list = result.getList();
            return parseTree(list);
        }else {
            logger.error(CODE + ".queryTginfoMenuTree", "CmsTginfo的tginfoCode未查询到");
            return new ArrayList<>();
        }

    }

    @RequestMapping(value = "queryTginfoMenuTree.json", name = "查询站点菜单树形")
    @ResponseBody
    public List<CmsTginfoMenuReDomain> queryTginfoMenuTree(HttpServletRequest request) {
     return queryTginfoMenuTreeCommon(request);
    }

    @RequestMapping(value = "queryNewTginfoMenuTree.json", name = "查询站点菜单树形(新saas)")
    @ResponseBody
    public SupQueryResult<CmsTginfoMenuReDomain> queryNewTginfoMenuTree(HttpServletRequest request) {
        return queryTginfoMenuTreeSaas(request);
    }


    /**
     * Returns a flat page, not a tree, ordered with columns first and then by menu order. The
     * tginfoCode filter becomes the comma-joined codes of every matching site for the tenant and
     * channel. If no site matches, tginfoCode keeps whatever the request supplied.
     */
    private SupQueryResult<CmsTginfoMenuReDomain> queryTginfoMenuTreeSaas(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("orderStr", "is_column desc,TGINFO_MENU_ORDER ASC");
        }
        Map<String, Object> map=new HashMap<>();
        map.put("tenantCode",param.get("tenantCode"));
        map.put("channelCode",getChannelCode(request));
        if (param.get("proappCode") != null && StringUtils.isNotBlank(String.valueOf(param.get("proappCode")))){
            map.put("proappCode",param.get("proappCode"));
        }else{
            // 未传 proappCode 时使用默认的应用编码
            map.put("proappCode","025,005");
        }
        SupQueryResult<CmsTginfoReDomain> cmsTginfoReDomainSupQueryResult = cmsTginfoService.queryTginfoPage(map);

        if (cmsTginfoReDomainSupQueryResult != null && !CollectionUtils.isEmpty(cmsTginfoReDomainSupQueryResult.getList())){
            // Example: sites with codes T1 and T2 produce the filter value "T1,T2".
            String tginfoCodes = cmsTginfoReDomainSupQueryResult.getList().stream().map(cmsTginfoReDomain -> cmsTginfoReDomain.getTginfoCode()).collect(Collectors.joining(","));
            param.put("tginfoCode",tginfoCodes);
        }
        SupQueryResult<CmsTginfoMenuReDomain> result = cmsTginfoMenuService.queryTginfoMenuPage(param);
        return result;
    }

    /**
     * 菜单排序
     * @param menuList
     */
    private void order(List<CmsTginfoMenuReDomain> menuList) {
        // Sorts the given list in place by tginfoMenuOrder ascending; each order is unboxed into
        // an int before comparison.
        Collections.sort(menuList, new Comparator<CmsTginfoMenuReDomain>() {
            @Override
            public int compare(CmsTginfoMenuReDomain menu1, CmsTginfoMenuReDomain menu2) {
                int order1 = menu1.getTginfoMenuOrder();
                int order2 = menu2.getTginfoMenuOrder();
                return Integer.compare(order1, order2);
            }
        });
    }

    /**
     * Nests a flat list in O(n²) passes. Each menu is attached as a child of the first menu in the
     * list whose code equals its pcode. Roots ("-1") and orphans whose parent is not in the list
     * stay at top level. Children are added to objects in the same list, so deeper levels nest
     * correctly whatever the input order. Example: [A(-1), B(A), C(B)] returns [A], where A holds
     * B and B holds C.
     */
    private List<CmsTginfoMenuReDomain> parseTree(List<CmsTginfoMenuReDomain> list) {
        List<CmsTginfoMenuReDomain> newList = new ArrayList<>();
        for (CmsTginfoMenuReDomain cmsTginfoMenuReDomain : list){
            boolean mark = false;
            for (CmsTginfoMenuReDomain menuReDomain : list){
                if (!"-1".equals(cmsTginfoMenuReDomain.getTginfoMenuPcode())){
                    if (cmsTginfoMenuReDomain.getTginfoMenuPcode().equals(menuReDomain.getTginfoMenuCode())){
                        mark = true;
                        // The children list is created lazily on first attach, so leaf menus keep
                        // a null children field.
                        if (menuReDomain.getChildren() == null){
                            menuReDomain.setChildren(new ArrayList<>());
                        }
                        menuReDomain.getChildren().add(cmsTginfoMenuReDomain);
                        break;
                    }
                }
            }
            if (!mark){
                newList.add(cmsTginfoMenuReDomain);
            }
        }
        return newList;
    }

    /**
     * Duplicate-name test within one site and tenant. On create (no id), any match is a conflict.
     * On update, only the first match's id is compared, so a first hit that is the record itself
     * passes.
     */
    private boolean checkName(HttpServletRequest request, CmsTginfoMenuDomain cmsTginfoMenuDomain, String s, String s2) {
        Map<String, Object> param = new HashMap<>();
        param.put("tginfoMenuName", cmsTginfoMenuDomain.getTginfoMenuName());
        param.put("tginfoCode", cmsTginfoMenuDomain.getTginfoCode());
        param.put("tenantCode", getTenantCode(request));
        SupQueryResult<CmsTginfoMenuReDomain> result = cmsTginfoMenuService.queryTginfoMenuPage(param);
        List<CmsTginfoMenuReDomain> list = result.getList();
        if (cmsTginfoMenuDomain.getTginfoMenuId() != null) {
            if (list != null && list.size() > 0) {
                if (!result.getList().get(0).getTginfoMenuId().equals(cmsTginfoMenuDomain.getTginfoMenuId())) {
                    return true;
                }
            }
        } else {
            if (list != null && list.size() > 0) {
                return true;
            }
        }
        return false;
    }
    /**
     * Same rule as checkName, applied to menuOpcode: any match blocks a create, while an update
     * passes when the first match is the record itself.
     */
    private boolean checkOpCode(HttpServletRequest request, CmsTginfoMenuDomain cmsTginfoMenuDomain) {
        Map<String, Object> param = new HashMap<>();
        param.put("menuOpcode", cmsTginfoMenuDomain.getMenuOpcode());
        param.put("tginfoCode", cmsTginfoMenuDomain.getTginfoCode());
        param.put("tenantCode", getTenantCode(request));
        SupQueryResult<CmsTginfoMenuReDomain> result = cmsTginfoMenuService.queryTginfoMenuPage(param);
        List<CmsTginfoMenuReDomain> list = result.getList();
        if (cmsTginfoMenuDomain.getTginfoMenuId() != null) {
            if (list != null && list.size() > 0) {
                if (!result.getList().get(0).getTginfoMenuId().equals(cmsTginfoMenuDomain.getTginfoMenuId())) {
                    return true;
                }
            }
        } else {
            if (list != null && list.size() > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Enables a menu (state 2 from expected old state 0). In the new flow, enabling a column is
     * refused when five or more enabled columns already exist for its site and tenant. Non-column
     * menus and isNew other than "1" skip the ceiling.
     */
    @RequestMapping(value = "enableTginfoMenuState.json", name = "启用栏目站点服务状态")
    @ResponseBody
    public HtmlJsonReBean enableTginfoState(String tginfoMenuId, String isNew) {
        if (StringUtils.isBlank(tginfoMenuId)) {
            logger.error(CODE + ".enableTginfoState", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        if (StringUtils.isNotBlank(isNew) && "1".equals(isNew)){
            CmsTginfoMenuReDomain tginfoMenu = cmsTginfoMenuService.getTginfoMenu(Integer.valueOf(tginfoMenuId));
            if (Objects.isNull(tginfoMenu)){
                logger.error(CODE + ".enableTginfoState.getTginfoMenu", "param is null");
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
            }
            if (tginfoMenu.getIsColumn() == 1){
                Map<String, Object> map = new HashMap<>();
                map.put("tginfoCode", tginfoMenu.getTginfoCode());
                map.put("isColumn", 1);
                map.put("dataState", 2);
                map.put("tenantCode", tginfoMenu.getTenantCode());
                SupQueryResult<CmsTginfoMenuReDomain> result = cmsTginfoMenuService.queryTginfoMenuPage(map);
                List<CmsTginfoMenuReDomain> list = result.getList();
                if (list != null && list.size() > 0 ){
                        // The count comes from the service filter dataState 2. Example: four
                        // enabled columns allow a fifth, and five block any further one.
                        if (list.size() >= 5){
                            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "已超过最大栏目数限制，最多五个，无法启用");
                        }
                }
            }
        }
        return cmsTginfoMenuService.updateTginfoMenuState(Integer.valueOf(tginfoMenuId), 2, 0);
    }

    /**
     * Disables a menu (state 0 from expected old state 2), first applying the two-column floor
     * through limit_lt_2 with "无法禁用" as the message suffix.
     */
    @RequestMapping(value = "disableTginfoMenuState.json", name = "停用栏目站点服务状态")
    @ResponseBody
    public HtmlJsonReBean disableTginfoState(String tginfoMenuId, String isNew) {
        if (StringUtils.isBlank(tginfoMenuId)) {
            logger.error(CODE + ".disableTginfoState", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        HtmlJsonReBean ERRORCODE = limit_lt_2(Integer.valueOf(tginfoMenuId), isNew, "无法禁用");
        if (ERRORCODE != null) return ERRORCODE;
        return cmsTginfoMenuService.updateTginfoMenuState(Integer.valueOf(tginfoMenuId), 0, 2);
    }

    /**
     * Only validates and parses the id; the work of building the page for the menu happens in
     * CmsTginfoMenuService.updateTginfoMenuRel.
     */
    @RequestMapping(value = "updateTginfoMenuRel.json", name = "根据栏目生成对应页面")
    @ResponseBody
    public HtmlJsonReBean updateTginfoMenuRel(String tginfoMenuId) {
        if (StringUtils.isBlank(tginfoMenuId)) {
            logger.error(CODE + ".updateTginfoMenuRel", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return cmsTginfoMenuService.updateTginfoMenuRel(Integer.valueOf(tginfoMenuId));
    }

    @RequestMapping(value = "getTginfoCode.json", name = "查询站点菜单服务分页列表")
    @ResponseBody
    public CmsTginfoMenuReDomain getTginfoCode(HttpServletRequest request, String menuOpcode) {
        Map<String, Object> param = assemMapParam(request);
        if (StringUtil.isBlank(menuOpcode)) {
            logger.error(CODE + ".getTginfoCode", "menuOpcode is null");
            return null;
        }
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy",true);
        }
        List<CmsTginfoMenuReDomain> cmsTginfoMenuReDomainList = cmsTginfoMenuService.queryTginfoMenuPage(param).getList();
        if (cmsTginfoMenuReDomainList.size() == 0) {
            logger.error(CODE + ".getTginfoCode", "cmsTginfoMenuReDomainList is null");
            return null;
        }
        CmsTginfoMenuReDomain cmsTginfoMenuReDomain = cmsTginfoMenuReDomainList.get(0);
        if (StringUtil.isBlank(cmsTginfoMenuReDomain.getTginfoCode())) {
            logger.error(CODE + ".getTginfoCode", "tginfoCode is null");
            return null;
        }
        return cmsTginfoMenuReDomain;
    }

    /**
     * Same lookup as getTginfoMenu, including the null result for a blank id, exposed under a
     * separate path.
     */
    @RequestMapping(value = "getTginfoMenuForSc.json", name = "获取站点菜单服务信息给星云")
    @ResponseBody
    public CmsTginfoMenuReDomain getTginfoMenuForSc(Integer tginfoMenuId) {
        return getTginfoMenuCommon(tginfoMenuId);
    }


    /**
     * Same query as queryTginfoMenuPage through queryTginfoMenuPageCommon, exposed under a
     * separate path.
     */
    @RequestMapping(value = "queryTginfoMenuPageForSc.json", name = "查询站点菜单服务分页列表给星云")
    @ResponseBody
    public SupQueryResult<CmsTginfoMenuReDomain> queryTginfoMenuPageForSc(HttpServletRequest request, String menuOpcode, String tginfoCode) {
        return queryTginfoMenuPageCommon(request, menuOpcode, tginfoCode);
    }

    /**
     * Same site-resolved tree as queryTginfoMenuTree, exposed under a separate path.
     */
    @RequestMapping(value = "queryTginfoMenuTreeForSc.json", name = "查询站点菜单树形给星云")
    @ResponseBody
    public List<CmsTginfoMenuReDomain> queryTginfoMenuTreeForSc(HttpServletRequest request) {
        return queryTginfoMenuTreeCommon(request);
    }

    /**
     * Builds a tree with the same matching rules as parseTree, but only menus that have a model
     * tag value are placed. Menus without one are skipped, yet the inner loop still scans the full
     * list, so a skipped menu can receive children and carry them out of sight. Unlike the other
     * tree endpoints, no site lookup happens; filters come straight from the request.
     */
    @RequestMapping(value = "queryTginfoMenuTreeForTginfo.json", name = "查询站点菜单树形给星云")
    @ResponseBody
    public List<CmsTginfoMenuReDomain> queryTginfoMenuTreeForTginfo(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("orderStr", "TGINFO_MENU_ORDER ASC");
        }
        SupQueryResult<CmsTginfoMenuReDomain> result = cmsTginfoMenuService.queryTginfoMenuPage(param);
        List<CmsTginfoMenuReDomain> list = result.getList();
        List<CmsTginfoMenuReDomain> newList = new ArrayList<>();
        for (CmsTginfoMenuReDomain cmsTginfoMenuReDomain : result.getList()){
            // Besides acting as a filter, this call attaches the found tag value to the menu as a
            // side effect.
            if (!makePfsModelTagvalueReDomain(cmsTginfoMenuReDomain)) {
                continue;
            }
            boolean mark = false;
            for (CmsTginfoMenuReDomain menuReDomain : list){
                if (!"-1".equals(cmsTginfoMenuReDomain.getTginfoMenuPcode())){
                    if (cmsTginfoMenuReDomain.getTginfoMenuPcode().equals(menuReDomain.getTginfoMenuCode())){
                        mark = true;
                        if (menuReDomain.getChildren() == null){
                            menuReDomain.setChildren(new ArrayList<>());
                        }
                        menuReDomain.getChildren().add(cmsTginfoMenuReDomain);
                        break;
                    }
                }
            }
            if (!mark){
                newList.add(cmsTginfoMenuReDomain);
            }
        }
        return newList;
    }

    /**
     * Finds the tag value whose modelTagvalueCode equals the menu's menuIndexCode within the
     * menu's tenant, attaches it, and returns true. A blank menuIndexCode or no match returns
     * false and leaves the menu unchanged.
     */
    private boolean makePfsModelTagvalueReDomain(CmsTginfoMenuReDomain menuReDomain) {
        if (StringUtils.isNotBlank(menuReDomain.getMenuIndexCode())){
            PfsModelTagvalueReDomain pfsModelTagvalueReDomain = pfsModelTagvalueService
                    .getModelTagvalueByCode(getQueryMapParam("modelTagvalueCode,tenantCode",menuReDomain.getMenuIndexCode(),menuReDomain.getTenantCode()));
            if (null != pfsModelTagvalueReDomain) {
                menuReDomain.setPfsModelTagvalueReDomain(pfsModelTagvalueReDomain);
                return true;
            }
        }
        return false;
    }

    /**
     * Loads a site's root menus (pcode "-1") and decorates each root with its direct children and
     * its documents. It returns the same page object with the roots filled in. It returns null for
     * a null parameter map or when no roots exist.
     */
    @RequestMapping(value = "queryTginfoMenuForAt.json", name = "查询文章--竞价")
    @ResponseBody
    public SupQueryResult<CmsTginfoMenuReDomain> queryTginfoMenuForAt(HttpServletRequest request) {
        Map<String,Object> param = assemMapParam(request);
        if (null == param){
            return null;
        }
        String tginfoCode= null == param.get("tginfoCode") ? null : String.valueOf(param.get("tginfoCode"));
        // A fixed site code is the default, and a non-blank tginfoCode from the request replaces
        // it.
        param.put("tginfoCode","auctiontginfocode1234");
        if (StringUtils.isNotBlank(tginfoCode)){
            param.put("tginfoCode",tginfoCode);
        }
        param.put("tginfoMenuPcode","-1");
        SupQueryResult<CmsTginfoMenuReDomain> cmsTginfoMenuReDomains = cmsTginfoMenuService.queryTginfoMenuPage(param);
        if (ListUtil.isEmpty(cmsTginfoMenuReDomains.getList())){
            return null;
        }
        Map<String,Object> map =null;
        for (CmsTginfoMenuReDomain cmsTginfoMenuReDomain:cmsTginfoMenuReDomains.getList()){
            // The same map is reused with pcode switched from "-1" to each root's code, so
            // children inherit every other request filter.
            param.put("tginfoMenuPcode",cmsTginfoMenuReDomain.getTginfoMenuCode());
            List<CmsTginfoMenuReDomain> cmsTginfoMenuReDomainList = cmsTginfoMenuService.queryTginfoMenuPage(param).getList();
            if (ListUtil.isNotEmpty(cmsTginfoMenuReDomainList)){
                cmsTginfoMenuReDomain.setChildren(cmsTginfoMenuReDomainList);
            }
            // A fresh map per root keeps the tginfoMenuPcode set above out of the document query.
            // Documents are matched by the root's menuOpcode rather than its tginfoMenuCode.
            map = assemMapParam(request);
            map.put("tginfoMenuCode",cmsTginfoMenuReDomain.getMenuOpcode());
            List<CmsDoclistReDomainBean> list = cmsDoclistService.queryDoclistPage(map).getList();
            if (ListUtil.isNotEmpty(list)){
                cmsTginfoMenuReDomain.setCmsDoclistReDomainBeans(list);
            }
        }
        return cmsTginfoMenuReDomains;
    }
}
