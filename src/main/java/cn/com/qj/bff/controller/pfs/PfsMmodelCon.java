/*
 * Exposes the JSON endpoints under /web/pfs/pfsmmodel that create, read, update, delete, page and
 * re-state templates and save template tag lists, almost all by delegating to PfsMmodelService.
 * Most handlers follow one pattern: reject a missing parameter with an error bean, stamp the
 * tenant code (and sometimes the channel code) taken from the request, then hand the domain to the
 * service. The ForPlate handlers repeat the plain ones; the delete and update variants skip the
 * stored-record checks of the plain ones. publishMmodel is the one multi-step flow. It loads a
 * template and its modules, picks the first column record for a fixed app code, and builds one
 * menu row and one tag value row per module. It then confirms an in-use template exists before
 * replacing the column's menus and the tag values.
 */
package cn.com.qj.bff.controller.pfs;

import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.cms.CmsTginfoMenuReDomain;
import cn.com.qj.bff.domain.cms.CmsTginfoReDomain;
import cn.com.qj.bff.domain.pfs.PfsMmodelDomain;
import cn.com.qj.bff.domain.pfs.PfsMmodelReDomain;
import cn.com.qj.bff.domain.pfs.PfsModelReDomain;
import cn.com.qj.bff.domain.pfs.PfsModelTagDomain;
import cn.com.qj.bff.domain.pfs.PfsModelTagvalueReDomain;
import cn.com.qj.bff.interceptor.service.BaseInterUtil;
import cn.com.qj.bff.service.cms.CmsTginfoMenuService;
import cn.com.qj.bff.service.cms.CmsTginfoService;
import cn.com.qj.bff.service.pfs.PfsMmodelService;
import cn.com.qj.bff.service.pfs.PfsModelTagvalueService;
import cn.com.qj.bff.springmvc.SpringmvcController;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;
import com.yqbsoft.laser.service.tool.util.JsonUtil;
import com.yqbsoft.laser.service.tool.util.StringUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 模板接口
 * 
 */
@Controller
@RequestMapping(value = "/web/pfs/pfsmmodel", name = "模板")
public class PfsMmodelCon extends SpringmvcController {

    /**
     * Prefix joined with the method name to form every log key this controller writes.
     */
    private static String CODE = "pfs.pfsmmodel.con";

    /**
     * Owns template storage: save, get, update, delete, paging, state change, tag lists and module
     * paging.
     */
    @Autowired
    private PfsMmodelService pfsMmodelService;

    /**
     * Used only by publishMmodel to replace a column's menu rows.
     */
    @Autowired
    private CmsTginfoMenuService cmsTginfoMenuService;

    /**
     * Used only by publishMmodel to find the column record that the template is published into.
     */
    @Autowired
    private CmsTginfoService cmsTginfoService;

    /**
     * Used only by publishMmodel to replace tag value rows, keyed by the in-use template's code.
     */
    @Autowired
    private PfsModelTagvalueService pfsModelTagvalueService;

    /**
     * Context name this controller reports to the SpringmvcController base class.
     */
    @Override
    protected String getContext() {
        return "pfsmmodel";
    }

    /**
     * 增加模板
     * 
     * @param request
     * @param pfsmmodelDomain
     * @return
     */
    @RequestMapping(value = "savePfsMmodel.json", name = "增加模板")
    @ResponseBody
    public HtmlJsonReBean savePfsMmodel(HttpServletRequest request, PfsMmodelDomain pfsmmodelDomain) {
        // Returns an error bean with the message "null" before any service call when no domain is
        // bound.
        if (null == pfsmmodelDomain) {
            logger.error(this.CODE + ".savePfsMmodel", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // The tenant comes from the request, replacing any tenant code the client bound into the
        // domain.
        pfsmmodelDomain.setTenantCode(getTenantCode(request));
        return pfsMmodelService.saveMmodel(pfsmmodelDomain);
    }

    /**
     * 获取模板信息
     * 
     * @param mmodelId
     * @return
     */
    @RequestMapping(value = "getPfsMmodel.json", name = "获取模板信息")
    @ResponseBody
    public PfsMmodelReDomain getPfsMmodel(Integer mmodelId) {
        // A missing id is rejected here; unlike the write endpoints this returns null instead of
        // an error bean.
        if (StringUtils.isBlank(mmodelId)) {
            logger.error(this.CODE + ".getPfsMmodel", "param is null");
            return null;
        }
        return pfsMmodelService.getMmodel(mmodelId);
    }

    /**
     * 更新模板信息
     * 
     * @param request
     * @param pfsmmodelDomain
     * @return
     */
    @RequestMapping(value = "updatePfsMmodel.json", name = "更新模板")
    @ResponseBody
    public HtmlJsonReBean updatePfsMmodel(HttpServletRequest request, PfsMmodelDomain pfsmmodelDomain) {
        if (null == pfsmmodelDomain) {
            logger.error(this.CODE + ".updatePfsMmodel", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // The stored record is loaded first so the update can be refused when the id does not
        // exist and so its in-use flag can be read.
        PfsMmodelReDomain model = pfsMmodelService.getMmodel(pfsmmodelDomain.getMmodelId());
        if (model == null) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "模板明细不存在");
        }
        // Editing the config of a template that is in use (mmodelUse 1) forces dataState to 0
        // before saving; for example, a stored mmodelUse of 1 with a non-blank config in the
        // request writes dataState 0, while a blank config leaves the bound dataState alone.
        if (model.getMmodelUse() == 1 && StringUtils.isNotBlank(pfsmmodelDomain.getMmodelConfig())) {
            pfsmmodelDomain.setDataState(0);
        }
        return pfsMmodelService.updateMmodel(pfsmmodelDomain);
    }

    /**
     * 删除模板
     * 
     * @param mmodelId
     * @return
     */
    @RequestMapping(value = "deletePfsMmodel.json", name = "删除模板")
    @ResponseBody
    public HtmlJsonReBean deletePfsMmodel(Integer mmodelId) {
        if (StringUtils.isBlank(mmodelId)) {
            logger.error(this.CODE + ".deletePfsMmodel", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // Deletion is refused, in this order, when the record is not found, when it is preset
        // (modelIsInit 1), or when it is in use (mmodelUse 1).
        PfsMmodelReDomain mmodel = pfsMmodelService.getMmodel(mmodelId);
        if (mmodel == null) {
            logger.error(this.CODE + ".deletePfsMmodel", mmodelId + "模版信息查询为空，删除失败");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "模版信息查询为空，删除失败");
        }
        if (mmodel.getModelIsInit() == 1) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "预置模板不允许删除");
        }
        if (mmodel.getMmodelUse() == 1) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "正在使用的模板不允许删除");
        }
        return pfsMmodelService.deleteMmodel(mmodelId);
    }

    /**
     * 查询模板
     * 
     * @param request
     * @param proappCode
     * @return
     */
    @RequestMapping(value = "queryPfsMmodelPage.json", name = "查询模板分页列表")
    @ResponseBody
    public SupQueryResult<PfsMmodelReDomain> queryPfsMmodelPage(HttpServletRequest request, String proappCode) {
        // assemMapParam builds the query map from the request; if it yields null, null is passed
        // on to the service unchanged.
        Map<String, Object> param = assemMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
            // proappCode is sent to the service under the key appmanageIcode, and only when the
            // caller supplied it.
            if (proappCode != null) {
                param.put("appmanageIcode", proappCode);
            }
        }
        return pfsMmodelService.queryMmodelPage(param);
    }

    /**
     * 更新模板状态
     * 
     * @param mmodelId
     * @param dataState
     * @param oldDataState
     * @return
     */
    @RequestMapping(value = "updatePfsMmodelState.json", name = "更新模板状态")
    @ResponseBody
    public HtmlJsonReBean updatePfsMmodelState(String mmodelId, Integer dataState, Integer oldDataState) {
        // The id arrives as a String and is parsed with Integer.valueOf, so non-numeric text
        // throws NumberFormatException; dataState and oldDataState are passed through unchecked
        // and may be null.
        if (StringUtils.isBlank(mmodelId)) {
            logger.error(this.CODE + ".updatePfsMmodelState", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return pfsMmodelService.updateMmodelState(Integer.valueOf(mmodelId), dataState, oldDataState);
    }

    /**
     * 新增模板
     * 
     * @param request
     * @param pfsModelTagListStr
     * @return
     */
    @RequestMapping(value = "saveModelTagList.json", name = "新增模板")
    @ResponseBody
    public HtmlJsonReBean saveModelTagList(HttpServletRequest request, String pfsModelTagListStr) {
        if (StringUtils.isBlank(pfsModelTagListStr)) {
            logger.error(this.CODE + ".saveModelTagList", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // The parameter is a JSON array of tag objects; every parsed element gets the caller's
        // tenant code before the whole list is saved in one service call.
        List<PfsModelTagDomain> pfsModelTagDomainList = JsonUtil.buildNormalBinder().getJsonToList(pfsModelTagListStr, PfsModelTagDomain.class);
        for (PfsModelTagDomain pfsModelTagDomain : pfsModelTagDomainList) {
            pfsModelTagDomain.setTenantCode(getTenantCode(request));
        }
        return pfsMmodelService.saveModelTagList(pfsModelTagDomainList);
    }

    /**
     * 增加模板给平台
     * 
     * @param request
     * @param pfsmmodelDomain
     * @return
     */
    @RequestMapping(value = "savePfsMmodelForPlate.json", name = "增加模板给平台")
    @ResponseBody
    public HtmlJsonReBean savePfsMmodelForPlate(HttpServletRequest request, PfsMmodelDomain pfsmmodelDomain) {
        // Same flow as savePfsMmodel: null guard, tenant from the request, then saveMmodel.
        if (null == pfsmmodelDomain) {
            logger.error(this.CODE + ".savePfsMmodelForPlate", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        pfsmmodelDomain.setTenantCode(getTenantCode(request));
        return pfsMmodelService.saveMmodel(pfsmmodelDomain);
    }

    /**
     * 获取模板信息给平台
     * 
     * @param mmodelId
     * @return
     */
    @RequestMapping(value = "getPfsMmodelForPlate.json", name = "获取模板信息给平台")
    @ResponseBody
    public PfsMmodelReDomain getPfsMmodelForPlate(Integer mmodelId) {
        // Same lookup as getPfsMmodel, returning null for a missing id.
        if (StringUtils.isBlank(mmodelId)) {
            logger.error(this.CODE + ".getPfsMmodelForPlate", "param is null");
            return null;
        }
        return pfsMmodelService.getMmodel(mmodelId);
    }

    /**
     * 更新模板信息给平台
     * 
     * @param request
     * @param pfsmmodelDomain
     * @return
     */
    @RequestMapping(value = "updatePfsMmodelForPlate.json", name = "更新模板给平台")
    @ResponseBody
    public HtmlJsonReBean updatePfsMmodelForPlate(HttpServletRequest request, PfsMmodelDomain pfsmmodelDomain) {
        // Unlike updatePfsMmodel there is no existence check and no dataState reset; the tenant
        // code is overwritten from the request instead.
        if (null == pfsmmodelDomain) {
            logger.error(this.CODE + ".updatePfsMmodelForPlate", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        pfsmmodelDomain.setTenantCode(getTenantCode(request));
        return pfsMmodelService.updateMmodel(pfsmmodelDomain);
    }

    /**
     * 删除模板给平台
     * 
     * @param mmodelId
     * @return
     */
    @RequestMapping(value = "deletePfsMmodelForPlate.json", name = "删除模板给平台")
    @ResponseBody
    public HtmlJsonReBean deletePfsMmodelForPlate(Integer mmodelId) {
        // Deletes by id with no preset or in-use checks, unlike deletePfsMmodel.
        if (StringUtils.isBlank(mmodelId)) {
            logger.error(this.CODE + ".deletePfsMmodelForPlate", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return pfsMmodelService.deleteMmodel(mmodelId);
    }

    /**
     * 查询模板给平台
     * 
     * @param request
     * @return
     */
    @RequestMapping(value = "queryPfsMmodelPageForPlate.json", name = "查询模板分页列表给平台")
    @ResponseBody
    public SupQueryResult<PfsMmodelReDomain> queryPfsMmodelPageForPlate(HttpServletRequest request) {
        // Same paging as queryPfsMmodelPage without the proappCode filter.
        Map<String, Object> param = assemMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        return pfsMmodelService.queryMmodelPage(param);
    }

    /**
     * 更新模板状态给平台
     * 
     * @param mmodelId
     * @param dataState
     * @param oldDataState
     * @return
     */
    @RequestMapping(value = "updatePfsMmodelStateForPlate.json", name = "更新模板状态给平台")
    @ResponseBody
    public HtmlJsonReBean updatePfsMmodelStateForPlate(String mmodelId, Integer dataState, Integer oldDataState) {
        // Same parsing and pass-through as updatePfsMmodelState.
        if (StringUtils.isBlank(mmodelId)) {
            logger.error(this.CODE + ".updatePfsMmodelStateForPlate", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return pfsMmodelService.updateMmodelState(Integer.valueOf(mmodelId), dataState, oldDataState);
    }

    /**
     * 新增模板给平台
     * 
     * @param request
     * @param pfsModelTagListStr
     * @return
     */
    @RequestMapping(value = "saveModelTagListForPlate.json", name = "新增模板给平台")
    @ResponseBody
    public HtmlJsonReBean saveModelTagListForPlate(HttpServletRequest request, String pfsModelTagListStr) {
        // Same JSON list binding and tenant stamping as saveModelTagList.
        if (StringUtils.isBlank(pfsModelTagListStr)) {
            logger.error(this.CODE + ".saveModelTagListForPlate", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        List<PfsModelTagDomain> pfsModelTagDomainList = JsonUtil.buildNormalBinder().getJsonToList(pfsModelTagListStr, PfsModelTagDomain.class);
        for (PfsModelTagDomain pfsModelTagDomain : pfsModelTagDomainList) {
            pfsModelTagDomain.setTenantCode(getTenantCode(request));
        }
        return pfsMmodelService.saveModelTagList(pfsModelTagDomainList);
    }

    /**
     * 新增模板
     * 
     * @param request
     * @param paramStr
     * @return
     */
    @RequestMapping(value = "storePfsMmodel.json", name = "新增模板")
    @ResponseBody
    public HtmlJsonReBean storePfsMmodel(HttpServletRequest request, String paramStr) {
        // Only a null string is rejected here; the JSON text is parsed into one template domain
        // below.
        if (null == paramStr) {
            logger.error(this.CODE + ".storePfsMmodel", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        PfsMmodelDomain pfsmmodelDomain = JsonUtil.buildNormalBinder().getJsonToObject(paramStr, PfsMmodelDomain.class);
        String tenantCode = getTenantCode(request);
        String channelCode = getChannelCode(request);
        Map<String, Object> map = new HashMap<>();
        map.put("tenantCode", tenantCode);
        map.put("channelCode", channelCode);
        map.put("mmodelName", pfsmmodelDomain.getMmodelName());
        // The name must be unique within the caller's tenant and channel: any existing template
        // with the same name rejects the save.
        SupQueryResult<PfsMmodelReDomain> pfsMmodelReDomainSupQueryResult = pfsMmodelService.queryMmodelPage(map);
        if (pfsMmodelReDomainSupQueryResult != null && CollectionUtils.isNotEmpty(pfsMmodelReDomainSupQueryResult.getList())) {
            return new HtmlJsonReBean("error", "重复的模板名称");
        }
        // Tenant and channel are set only after the duplicate check, and both come from the
        // request.
        pfsmmodelDomain.setTenantCode(tenantCode);
        pfsmmodelDomain.setChannelCode(channelCode);
        return pfsMmodelService.saveMmodel(pfsmmodelDomain);
    }

    /**
     * 另存新模板
     * 
     * @param request
     * @param paramStr
     * @return
     */
    @RequestMapping(value = "saveNewMmodel.json", name = "另存新模板")
    @ResponseBody
    public HtmlJsonReBean saveNewMmodel(HttpServletRequest request, String paramStr) {
        // Same null guard and JSON binding as storePfsMmodel.
        if (null == paramStr) {
            logger.error(this.CODE + ".savePfsMmodel", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        PfsMmodelDomain pfsmmodelDomain = JsonUtil.buildNormalBinder().getJsonToObject(paramStr, PfsMmodelDomain.class);
        String tenantCode = getTenantCode(request);
        String channelCode = getChannelCode(request);
        Map<String, Object> map = new HashMap<>();
        map.put("tenantCode", tenantCode);
        map.put("channelCode", channelCode);
        map.put("mmodelName", pfsmmodelDomain.getMmodelName());
        SupQueryResult<PfsMmodelReDomain> pfsMmodelReDomainSupQueryResult = pfsMmodelService.queryMmodelPage(map);
        if (pfsMmodelReDomainSupQueryResult != null && CollectionUtils.isNotEmpty(pfsMmodelReDomainSupQueryResult.getList())) {
            // The template's own id is filtered out so it does not count as a duplicate of itself;
            // for example, saving template 5 named A passes when only template 5 holds that name,
            // but fails when template 7 also holds it.
            List<PfsMmodelReDomain> collect = pfsMmodelReDomainSupQueryResult.getList().stream()
                    .filter(u -> u.getMmodelId().intValue() != pfsmmodelDomain.getMmodelId().intValue()).collect(Collectors.toList());
            if (CollectionUtils.isNotEmpty(collect)) {
                return new HtmlJsonReBean("error", "已存在重复的模板名称");
            }
        }
        pfsmmodelDomain.setTenantCode(tenantCode);
        pfsmmodelDomain.setChannelCode(channelCode);
        // Tenant and channel from the request are applied before saveNewMmodel receives the
        // domain.
        return pfsMmodelService.saveNewMmodel(pfsmmodelDomain);
    }

    /**
     * 发布模板
     * 
     * @param request
     * @param mmodelId
     * @return
     */
    @RequestMapping(value = "publishMmodel.json", name = "发布模板")
    @ResponseBody
    public HtmlJsonReBean publishMmodel(HttpServletRequest request, Integer mmodelId) {
        // The id must be present before the template can be loaded.
        if (null == mmodelId) {
            logger.error(this.CODE + ".publishMmodel", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // 根据id查询模板信息
        PfsMmodelReDomain pfsMmodelReDomain = pfsMmodelService.getMmodel(mmodelId);
        if (pfsMmodelReDomain == null) {
            return new HtmlJsonReBean("error", "未查询到模板");
        }
        Map<String, Object> paraMap = new HashMap<String, Object>();
        // Modules are looked up by the template's code, not by its id; a template with no modules
        // stops the publish.
        paraMap.put("mmodelCode", pfsMmodelReDomain.getMmodelCode());
        logger.info(this.CODE + ".publishMmodel.pfsModelReDomainSupQueryResult.query", paraMap);
        // 查询模板模块信息（按模版编码）
        SupQueryResult<PfsModelReDomain> pfsModelReDomainSupQueryResult = pfsMmodelService.queryModelPlusPage(paraMap);
        if (pfsModelReDomainSupQueryResult == null || CollectionUtils.isEmpty(pfsModelReDomainSupQueryResult.getList())) {
            logger.error(this.CODE + ".publishMmodel.queryTginfoPage.map", paraMap);
            return new HtmlJsonReBean("error", "新栏目信息为空");
        }
        logger.info(this.CODE + ".publishMmodel.pfsModelReDomainSupQueryResult.size", pfsModelReDomainSupQueryResult.getList().size());
        String tenantCode = getTenantCode(request);
        String channelCode = getChannelCode(request);
        Map<String, Object> map = new HashMap<>();
        map.put("tenantCode", tenantCode);
        map.put("channelCode", channelCode);
        // Restricts the column lookup to the fixed app code "025" within the caller's tenant and
        // channel.
        map.put("proappCode", "025");
        // 查询栏目信息
        SupQueryResult<CmsTginfoReDomain> cmsTginfoReDomainSupQueryResult = cmsTginfoService.queryTginfoPage(map);
        if (cmsTginfoReDomainSupQueryResult == null || CollectionUtils.isEmpty(cmsTginfoReDomainSupQueryResult.getList())) {
            logger.error(this.CODE + ".publishMmodel.queryTginfoPage.map", map);
            return new HtmlJsonReBean("error", "栏目信息为空");
        }
        // Only the first column record returned is used; its two URL fields are overwritten with
        // the template's file path and config and then passed along with the new menus.
        CmsTginfoReDomain cmsTginfoReDomain = cmsTginfoReDomainSupQueryResult.getList().get(0);
        cmsTginfoReDomain.setTginfoUrl(pfsMmodelReDomain.getMmodelFilepath());
        cmsTginfoReDomain.setTginfoUrl1(pfsMmodelReDomain.getMmodelConfig());
        List<PfsModelReDomain> list = pfsModelReDomainSupQueryResult.getList();
        List<CmsTginfoMenuReDomain> cmsTginfoMenuReDomainList = new ArrayList<CmsTginfoMenuReDomain>();
        List<PfsModelTagvalueReDomain> pfsModelTagvalueReDomainList = new ArrayList<PfsModelTagvalueReDomain>();
        // Counter that marks the first column module; it drops to 0 once that module takes the
        // pre-generated code.
        int i = 1;
        // 将模块信息复制到栏目菜单和模块标签数据
        String tginfoMenuPcode = createUUIDString();
        for (PfsModelReDomain pfsModelReDomain : list) {
            CmsTginfoMenuReDomain cmsTginfoMenuReDomain = new CmsTginfoMenuReDomain();
            cmsTginfoMenuReDomain.setTginfoCode(cmsTginfoReDomain.getTginfoCode());
            cmsTginfoMenuReDomain.setMenuOpcode(pfsModelReDomain.getMenuOpcode());
            cmsTginfoMenuReDomain.setTginfoMenuName(pfsModelReDomain.getModelName());
            cmsTginfoMenuReDomain.setTenantCode(pfsModelReDomain.getTenantCode());
            // Any isColumn value other than 1 makes the module a child of the first column, even
            // when it comes before that column in the list.
            if (pfsModelReDomain.getIsColumn().intValue() == 1) {
                // 栏目节点为根节点，第一个栏目使用预生成的编码，非栏目模块挂在其下
                cmsTginfoMenuReDomain.setTginfoMenuPcode("-1");
                if (i == 1) {
                    cmsTginfoMenuReDomain.setTginfoMenuCode(tginfoMenuPcode);
                    i--;
                } else {
                    cmsTginfoMenuReDomain.setTginfoMenuCode(createUUIDString());
                }
            } else {
                cmsTginfoMenuReDomain.setTginfoMenuPcode(tginfoMenuPcode);
                cmsTginfoMenuReDomain.setTginfoMenuCode(createUUIDString());
            }
            // Menu rows are written with dataState 2 and keep the module's column flag, init flag
            // and order.
            cmsTginfoMenuReDomain.setDataState(2);
            cmsTginfoMenuReDomain.setIsColumn(pfsModelReDomain.getIsColumn());
            cmsTginfoMenuReDomain.setIsInit(pfsModelReDomain.getModelIsInit());
            cmsTginfoMenuReDomain.setGmtCreate(new Date());
            cmsTginfoMenuReDomain.setTginfoMenuOrder(pfsModelReDomain.getModelOrder());
            cmsTginfoMenuReDomainList.add(cmsTginfoMenuReDomain);
            // One tag value row is built per module, alongside its menu row.
            PfsModelTagvalueReDomain pfsModelTagvalueReDomain = new PfsModelTagvalueReDomain();
            // Tag values take tenant and channel from the request, while the menu row above takes
            // its tenant from the module record.
            pfsModelTagvalueReDomain.setChannelCode(getChannelCode(request));
            pfsModelTagvalueReDomain.setTenantCode(getTenantCode(request));
            pfsModelTagvalueReDomain.setGmtCreate(new Date());
            // The tag code is copied from the module's menuOpcode, so each tag value matches the
            // menu row built from the same module.
            pfsModelTagvalueReDomain.setModelTagCode(pfsModelReDomain.getMenuOpcode());
            pfsModelTagvalueReDomain.setMmodelCode(pfsModelReDomain.getMmodelCode());
            pfsModelTagvalueReDomain.setModelCode(pfsModelReDomain.getModelCode());
            // The module's config becomes the tag value JSON and its conmod becomes the tag value
            // data.
            pfsModelTagvalueReDomain.setModelTagvalueJson(pfsModelReDomain.getModelConfig());
            pfsModelTagvalueReDomain.setModelTagvalueData(pfsModelReDomain.getModelConmod());
            pfsModelTagvalueReDomain.setMemberCode(BaseInterUtil.getMemberCode(request));
            pfsModelTagvalueReDomain.setDataState(2);
            // Each tag value gets its own fresh UUID code and dataState 2.
            pfsModelTagvalueReDomain.setModelTagvalueCode(createUUIDString());
            pfsModelTagvalueReDomainList.add(pfsModelTagvalueReDomain);
        }
        logger.info(this.CODE + ".publishMmodel.pfsModelReDomainSupQueryResult.size", cmsTginfoMenuReDomainList.size());
        // The column query map is reused: proappCode is dropped and mmodelUse 1 is added to find
        // the template currently in use within the same tenant and channel.
        map.remove("proappCode");
        map.put("mmodelUse", 1);
        // 查询正在使用的模板
        SupQueryResult<PfsMmodelReDomain> pfsMmodelReDomainSupQueryResult = pfsMmodelService.queryMmodelPage(map);
        // When no template is in use, the publish stops here and none of the built rows are
        // written.
        if (pfsMmodelReDomainSupQueryResult == null || CollectionUtils.isEmpty(pfsMmodelReDomainSupQueryResult.getList())) {
            logger.error(this.CODE + ".publishMmodel.queryMmodelPage.map", map);
            return new HtmlJsonReBean("error", "正在使用的模板未查到");
        }
        // 发布模板
        cmsTginfoMenuService.repalaceNewMenu(cmsTginfoMenuReDomainList, cmsTginfoReDomain);
        // Tag values are replaced under the code of the first in-use template found, not under the
        // code of the template being published; this method itself does not change any template's
        // mmodelUse.
        return pfsModelTagvalueService.repalaceModelTagvalue(pfsModelTagvalueReDomainList, pfsMmodelReDomainSupQueryResult.getList().get(0).getMmodelCode());
    }

}
