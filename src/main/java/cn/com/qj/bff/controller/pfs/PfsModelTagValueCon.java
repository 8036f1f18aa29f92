/*
 * Spring MVC controller that serves JSON endpoints for model tag value records, delegating every
 * save, update, fetch, list, delete and state change to PfsModelTagvalueService. Handlers stamp
 * request-derived context such as tenant code, and sometimes channel, onto the bound domain before
 * delegating. Several write endpoints re-read the stored record after a successful write and put
 * its JSON into the response's dataObj. Two lookup endpoints reach a record through CMS tginfo
 * menus, either directly by menu id or by resolving a site code and walking its menus in priority
 * order. One save variant links the new record to a menu by writing the returned code into that
 * menu's index code, which those lookups later read.
 */
package cn.com.qj.bff.controller.pfs;

import cn.com.qj.bff.common.bean.DisChannel;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.cms.CmsTginfoMenuReDomain;
import cn.com.qj.bff.domain.cms.CmsTginfoReDomain;
import cn.com.qj.bff.domain.pfs.PfsModelTagvalueDomain;
import cn.com.qj.bff.domain.pfs.PfsModelTagvalueReDomain;
import cn.com.qj.bff.service.cms.CmsTginfoMenuService;
import cn.com.qj.bff.service.cms.CmsTginfoService;
import cn.com.qj.bff.service.pfs.PfsModelTagvalueService;
import cn.com.qj.bff.springmvc.SpringmvcController;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;
import com.yqbsoft.laser.service.tool.util.JsonUtil;
import com.yqbsoft.laser.service.tool.util.ListUtil;
import com.yqbsoft.laser.service.tool.util.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * Helpers such as getTenantCode, assemMapParam and logger come from SpringmvcController; the
 * injected services are shared by all requests, so handlers keep per-request state only in locals.
 */
@Controller
@RequestMapping(value = "/web/pfs/pfsmodeltagvalue", name = "模板标签数据集合")
public class PfsModelTagValueCon extends SpringmvcController {
    /**
     * Prefix for every log key, so entries can be traced to this controller and the method name
     * appended to it.
     */
    private static String CODE = "pfs.pfsmodeltagvalue.con";

    @Override
    protected String getContext() {
        return "pfsmodeltagvalue";
    }

    @Autowired
    private PfsModelTagvalueService pfsModelTagvalueService;
    /**
     * Menu service, used to link a newly saved record to a menu and to list menus when resolving a
     * record by site.
     */
    @Autowired
    private CmsTginfoMenuService cmsTginfoMenuService;
    /**
     * Site service, used only to find a fallback site code when the request carries none.
     */
    @Autowired
    private CmsTginfoService cmsTginfoService;

    @RequestMapping(value = "savePfsModelTagValue.json", name = "增加模板标签数据集合")
    @ResponseBody
    public HtmlJsonReBean savePfsModelTagValue(HttpServletRequest request, PfsModelTagvalueDomain pfsmodeltagvalueDomain) {
        // A null domain is logged and answered with an ERRORCODE bean whose message is "null"
        // rather than an exception.
        if (null == pfsmodeltagvalueDomain) {
            logger.error(CODE + ".savePfsModelTagValue", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // Any tenantCode bound from the form is replaced by the tenant of the current request.
        pfsmodeltagvalueDomain.setTenantCode(getTenantCode(request));
        return pfsModelTagvalueService.saveModelTagvalue(pfsmodeltagvalueDomain);
    }

    @RequestMapping(value = "savePfsModelTagValueDomain.json", name = "增加模板标签数据集合")
    @ResponseBody
    public HtmlJsonReBean savePfsModelTagValueDomain(HttpServletRequest request, PfsModelTagvalueDomain pfsmodeltagvalueDomain) {
        pfsmodeltagvalueDomain.setTenantCode(getTenantCode(request));
        HtmlJsonReBean htmlJsonReBean = pfsModelTagvalueService.saveModelTagvalue(pfsmodeltagvalueDomain);
        // On success dataObj holds the new record's code; it is combined with the tenant to reload
        // the full stored record, and dataObj is replaced by that record's JSON so the caller gets
        // server-set fields instead of only the code.
        if(null != htmlJsonReBean && htmlJsonReBean.isSuccess()){
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("tenantCode", pfsmodeltagvalueDomain.getTenantCode());
                map.put("modelTagvalueCode", htmlJsonReBean.getDataObj());
                PfsModelTagvalueReDomain modelTagvalue = pfsModelTagvalueService.getModelTagvalueByCode(map);
                htmlJsonReBean.setDataObj(JsonUtil.buildNormalBinder().toJson(modelTagvalue));
            }

        return htmlJsonReBean;
    }

    @RequestMapping(value = "savePfsModelTagValueDomainTwo.json", name = "增加模板标签数据集合")
    @ResponseBody
    public HtmlJsonReBean savePfsModelTagValueDomainTwo(HttpServletRequest request, PfsModelTagvalueDomain pfsmodeltagvalueDomain,String tginfoMenuCode) {
        // Channel code comes from the request; the channel name is filled only when a channel
        // model is found, otherwise the bound name stays as submitted.
        String channelCode = getProappChannel(request);
        pfsmodeltagvalueDomain.setChannelCode(channelCode);
        DisChannel disChannel = getChannelModel(channelCode, request);
        if(null != disChannel){
            pfsmodeltagvalueDomain.setChannelName(disChannel.getChannelName());
        }
        pfsmodeltagvalueDomain.setTenantCode(getTenantCode(request));
        HtmlJsonReBean htmlJsonReBean = pfsModelTagvalueService.saveModelTagvalue(pfsmodeltagvalueDomain);
        // Menu linking runs only after a successful save and only when a menu code was sent; a
        // blank tginfoMenuCode saves the record without touching any menu.
        if(null != htmlJsonReBean && htmlJsonReBean.isSuccess() && StringUtils.isNotBlank(tginfoMenuCode)){
            CmsTginfoMenuReDomain tginfoMenuByCode = cmsTginfoMenuService.getTginfoMenuByCode(pfsmodeltagvalueDomain.getTenantCode(), tginfoMenuCode);
            if(null != tginfoMenuByCode){
                // dataObj is cast to String as the new record's code; storing it as the menu's
                // index code is what makes getPfsModelTagValueByTginfo with a tginfoMenuId find
                // this record.
                tginfoMenuByCode.setMenuIndexCode((String) htmlJsonReBean.getDataObj());
                cmsTginfoMenuService.updateTginfoMenu(tginfoMenuByCode);
            }
        }
        return htmlJsonReBean;
    }

    @RequestMapping(value = "updatePfsModelTagValueDomain.json", name = "更新模板标签数据集合")
    @ResponseBody
    public HtmlJsonReBean updatePfsModelTagValueDomain(HttpServletRequest request, PfsModelTagvalueDomain pfsmodeltagvalueDomain) {
        // The id is required because the reload after the update reads the record by that id.
        if (null == pfsmodeltagvalueDomain || null == pfsmodeltagvalueDomain.getModelTagvalueId()) {
            logger.error(CODE + ".updatePfsModelTagValue", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        HtmlJsonReBean htmlJsonReBean = pfsModelTagvalueService.updateModelTagvalue(pfsmodeltagvalueDomain);
        if(null != htmlJsonReBean && htmlJsonReBean.isSuccess()){
            PfsModelTagvalueReDomain modelTagvalue = pfsModelTagvalueService.getModelTagvalue(pfsmodeltagvalueDomain.getModelTagvalueId());
            htmlJsonReBean.setDataObj(JsonUtil.buildNormalBinder().toJson(modelTagvalue));
        }
        return htmlJsonReBean;
    }

    @RequestMapping(value = "updatePfsModelTagValueDataDomain.json", name = "更新模板标签数据中台接口")
    @ResponseBody
    public HtmlJsonReBean updatePfsModelTagValueDataDomain(HttpServletRequest request, PfsModelTagvalueDomain pfsmodeltagvalueDomain) {
        // The guard checks the raw request parameters for modelTagvalueId, while the update itself
        // uses the bound domain object.
        Map<String, Object> map = assemMapParam(request);
        if (null == map || null == map.get("modelTagvalueId")) {
            logger.error(CODE + ".updatePfsModelTagValue", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        HtmlJsonReBean htmlJsonReBean = pfsModelTagvalueService.updateModelTagvalue(pfsmodeltagvalueDomain);
        if(null != htmlJsonReBean && htmlJsonReBean.isSuccess()){
            PfsModelTagvalueReDomain modelTagvalue = pfsModelTagvalueService.getModelTagvalue(pfsmodeltagvalueDomain.getModelTagvalueId());
            // The response is trimmed to a fresh object carrying only id and data, not the full
            // record.
            PfsModelTagvalueReDomain pfsModelTagvalueReDomain = new PfsModelTagvalueReDomain();
            pfsModelTagvalueReDomain.setModelTagvalueId(modelTagvalue.getModelTagvalueId());
            pfsModelTagvalueReDomain.setModelTagvalueData(modelTagvalue.getModelTagvalueData());
            htmlJsonReBean.setDataObj(JsonUtil.buildNormalBinder().toJson(pfsModelTagvalueReDomain));
        }
        return htmlJsonReBean;
    }

    @RequestMapping(value = "getPfsModelTagValue.json", name = "获取模板标签数据集合信息")
    @ResponseBody
    public PfsModelTagvalueReDomain getPfsModelTagValue(Integer modelTagvalueId) {
        // A missing id is logged and answered with null instead of an error bean.
        if (StringUtils.isBlank(modelTagvalueId)) {
            logger.error(CODE + ".getPfsModelTagValue", "param is null");
            return null;
        }
        return pfsModelTagvalueService.getModelTagvalue(modelTagvalueId);
    }

    /**
     * Resolves one record for a site menu: with tginfoMenuId it reads that menu directly,
     * otherwise it searches the site's menus matching menuOpcode in priority order.
     */
    @RequestMapping(value = "getPfsModelTagValueByTginfo.json", name = "通过站点生效栏目查询优先级最高的模板")
    @ResponseBody
    public PfsModelTagvalueReDomain getPfsModelTagValueByTginfo(HttpServletRequest request,String menuOpcode,Integer tginfoMenuId,String proappCode) throws Exception {
        // At least one of menuOpcode or tginfoMenuId must be present; both blank throws.
        if (StringUtils.isBlank(menuOpcode) && StringUtils.isBlank(tginfoMenuId)) {
            logger.error(CODE + ".getPfsModelTagValue", "param is null");
            throw new Exception("参数为空");
        }
        // Starts as an empty object, so the caller gets an empty object, not null, when no
        // candidate menu has an index code.
        PfsModelTagvalueReDomain pfsModelTagvalueReDomain=new PfsModelTagvalueReDomain();

        // A given tginfoMenuId takes precedence and menuOpcode is then ignored.
        if(StringUtils.isBlank(tginfoMenuId)){
            // The site code comes from the request first; if blank, an exact (non-fuzzy) site
            // query by proappCode, tenant and environment channel supplies it, and the first row
            // is taken.
            String tginfoCode = getTginfoCode(request);
            if (StringUtils.isBlank(tginfoCode)) {
                Map<String,Object> tgParam=new HashMap<>();
                tgParam.put("fuzzy",false);
                tgParam.put("proappCode",proappCode);
                tgParam.put("tenantCode",getTenantCode(request));
                tgParam.put("channelCode",getChannelCodeByEnv(request));
                SupQueryResult<CmsTginfoReDomain> cmsTginfoReDomainSupQueryResult = cmsTginfoService.queryTginfoPage(tgParam);
                if(cmsTginfoReDomainSupQueryResult!=null&&ListUtil.isNotEmpty(cmsTginfoReDomainSupQueryResult.getList())){
                    tginfoCode=cmsTginfoReDomainSupQueryResult.getList().get(0).getTginfoCode();
                }
            }
            Map<String,Object> param=new HashMap<>();
            param.put("menuOpcode",menuOpcode);
            param.put("tginfoCode",tginfoCode);
            param.put("tenantCode",getTenantCode(request));
            // Ordering by TGINFO_MENU_ORDER makes the loop below try the highest-priority menu
            // first.
            param.put("order",true);
            param.put("orderStr","TGINFO_MENU_ORDER");//按栏目优先级排序
            logger.info(CODE + ".getPfsModelTagValueByTginfo.param", JsonUtil.buildNormalBinder().toJson(param));
            SupQueryResult<CmsTginfoMenuReDomain> result= cmsTginfoMenuService.queryTginfoMenuPage(param);
            logger.info(CODE + ".getPfsModelTagValueByTginfo.result", JsonUtil.buildNormalBinder().toJson(result));
            if(null!=result&&ListUtil.isNotEmpty(result.getList())){
                List<CmsTginfoMenuReDomain> l=result.getList();
                // Menus without an index code are skipped, and the lookup key is the menu's opcode
                // as modelTagCode, not its index code. Example: menus A (no index), B (index,
                // lookup null), C (index, found) returns C's record. If every lookup returns null,
                // the variable ends as null rather than the empty object.
                for(CmsTginfoMenuReDomain menuReDomain:l){
                    if(StringUtils.isNotBlank(menuReDomain.getMenuIndexCode())){
                        //按栏目编码查询模板标签数据
                        pfsModelTagvalueReDomain=pfsModelTagvalueService.getModelTagvalueByMenuPCode(getQueryMapParam("modelTagCode,tenantCode,channelCode",menuReDomain.getMenuOpcode(), menuReDomain.getTenantCode(),getChannelCodeByEnv(request)));
                        logger.info(CODE + ".getPfsModelTagValueByTginfo.pfsModelTagvalueReDomain", JsonUtil.buildNormalBinder().toJson(pfsModelTagvalueReDomain));
                        if(null!=pfsModelTagvalueReDomain){
                            break;
                        }
                    }
                }
            }
        }else{
            // Only a menu with dataState 2 and a non-blank index code triggers a lookup, keyed by
            // modelTagvalueCode equal to that index code; any other menu yields the empty object,
            // and a lookup that finds nothing yields null.
            CmsTginfoMenuReDomain menuReDomain=cmsTginfoMenuService.getTginfoMenu(tginfoMenuId);
            if(2==menuReDomain.getDataState()&&StringUtils.isNotBlank(menuReDomain.getMenuIndexCode())){
                pfsModelTagvalueReDomain=pfsModelTagvalueService.getModelTagvalueByCode(getQueryMapParam("modelTagvalueCode,tenantCode,channelCode",menuReDomain.getMenuIndexCode(), menuReDomain.getTenantCode(),getChannelCodeByEnv(request)));
            }
        }



        return pfsModelTagvalueReDomain;
    }


    /**
     * Same resolution as getPfsModelTagValueByTginfo, but record lookups use getChannelCode
     * instead of getChannelCodeByEnv (the site fallback still uses the environment channel), and a
     * hit returns only id and data. Log keys reuse the getPfsModelTagValueByTginfo names.
     */
    @RequestMapping(value = "getPfsModelTagValueDataByTginfo.json", name = "查询用户数据中心配置字段")
    @ResponseBody
    public PfsModelTagvalueReDomain getPfsModelTagValueDataByTginfo(HttpServletRequest request,String menuOpcode,Integer tginfoMenuId,String proappCode) throws Exception {
        if (StringUtils.isBlank(menuOpcode) && StringUtils.isBlank(tginfoMenuId)) {
            logger.error(CODE + ".getPfsModelTagValue", "param is null");
            throw new Exception("参数为空");
        }
        PfsModelTagvalueReDomain pfsModelTagvalueReDomain=new PfsModelTagvalueReDomain();

        if(StringUtils.isBlank(tginfoMenuId)){
            String tginfoCode = getTginfoCode(request);
            if (StringUtils.isBlank(tginfoCode)) {
                Map<String,Object> tgParam=new HashMap<>();
                tgParam.put("fuzzy",false);
                tgParam.put("proappCode",proappCode);
                tgParam.put("tenantCode",getTenantCode(request));
                tgParam.put("channelCode",getChannelCodeByEnv(request));
                SupQueryResult<CmsTginfoReDomain> cmsTginfoReDomainSupQueryResult = cmsTginfoService.queryTginfoPage(tgParam);
                if(cmsTginfoReDomainSupQueryResult!=null&&ListUtil.isNotEmpty(cmsTginfoReDomainSupQueryResult.getList())){
                    tginfoCode=cmsTginfoReDomainSupQueryResult.getList().get(0).getTginfoCode();
                }
            }
            Map<String,Object> param=new HashMap<>();
            param.put("menuOpcode",menuOpcode);
            param.put("tginfoCode",tginfoCode);
            param.put("tenantCode",getTenantCode(request));
            param.put("order",true);
            param.put("orderStr","TGINFO_MENU_ORDER");//按栏目优先级排序
            logger.info(CODE + ".getPfsModelTagValueByTginfo.param", JsonUtil.buildNormalBinder().toJson(param));
            SupQueryResult<CmsTginfoMenuReDomain> result= cmsTginfoMenuService.queryTginfoMenuPage(param);
            logger.info(CODE + ".getPfsModelTagValueByTginfo.result", JsonUtil.buildNormalBinder().toJson(result));
            if(null!=result&&ListUtil.isNotEmpty(result.getList())){
                List<CmsTginfoMenuReDomain> l=result.getList();
                for(CmsTginfoMenuReDomain menuReDomain:l){
                    if(StringUtils.isNotBlank(menuReDomain.getMenuIndexCode())){
                        //按栏目编码查询模板标签数据
                        pfsModelTagvalueReDomain=pfsModelTagvalueService.getModelTagvalueByMenuPCode(getQueryMapParam("modelTagCode,tenantCode,channelCode",menuReDomain.getMenuOpcode(), menuReDomain.getTenantCode(),getChannelCode(request)));
                        logger.info(CODE + ".getPfsModelTagValueByTginfo.pfsModelTagvalueReDomain", JsonUtil.buildNormalBinder().toJson(pfsModelTagvalueReDomain));
                        if(null!=pfsModelTagvalueReDomain){
                            // The first hit is returned at once as a trimmed copy, so later menus
                            // are never queried.
                            PfsModelTagvalueReDomain pfsModelTagvalueReDomain1 = new PfsModelTagvalueReDomain();
                            pfsModelTagvalueReDomain1.setModelTagvalueId(pfsModelTagvalueReDomain.getModelTagvalueId());
                            pfsModelTagvalueReDomain1.setModelTagvalueData(pfsModelTagvalueReDomain.getModelTagvalueData());
                            return pfsModelTagvalueReDomain1;
                        }
                    }
                }
            }
        }else{
            CmsTginfoMenuReDomain menuReDomain=cmsTginfoMenuService.getTginfoMenu(tginfoMenuId);
            if(2==menuReDomain.getDataState()&&StringUtils.isNotBlank(menuReDomain.getMenuIndexCode())){
                pfsModelTagvalueReDomain=pfsModelTagvalueService.getModelTagvalueByCode(getQueryMapParam("modelTagvalueCode,tenantCode,channelCode",menuReDomain.getMenuIndexCode(), menuReDomain.getTenantCode(),getChannelCode(request)));
                if(null!=pfsModelTagvalueReDomain){
                    PfsModelTagvalueReDomain pfsModelTagvalueReDomain1 = new PfsModelTagvalueReDomain();
                    pfsModelTagvalueReDomain1.setModelTagvalueId(pfsModelTagvalueReDomain.getModelTagvalueId());
                    pfsModelTagvalueReDomain1.setModelTagvalueData(pfsModelTagvalueReDomain.getModelTagvalueData());
                    return pfsModelTagvalueReDomain1;
                }
            }
        }



        // Reached only without a hit: the empty object when no lookup ran, or null when the last
        // lookup returned null.
        return pfsModelTagvalueReDomain;
    }

    /**
     * Plain update: the tenant is stamped, but there is no id check and no reload, so dataObj is
     * whatever the service returns.
     */
    @RequestMapping(value = "updatePfsModelTagValue.json", name = "更新模板标签数据集合")
    @ResponseBody
    public HtmlJsonReBean updatePfsModelTagValue(HttpServletRequest request, PfsModelTagvalueDomain pfsmodeltagvalueDomain) {
        if (null == pfsmodeltagvalueDomain) {
            logger.error(CODE + ".updatePfsModelTagValue", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        pfsmodeltagvalueDomain.setTenantCode(getTenantCode(request));
        return pfsModelTagvalueService.updateModelTagvalue(pfsmodeltagvalueDomain);
    }

    @RequestMapping(value = "deletePfsModelTagValue.json", name = "删除模板标签数据集合")
    @ResponseBody
    public HtmlJsonReBean deletePfsModelTagValue(Integer modelTagvalueId) {
        // A null id is logged and answered with an ERRORCODE bean before any service call.
        if (StringUtils.isBlank(modelTagvalueId)) {
            logger.error(CODE + ".deletePfsModelTagValue", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return pfsModelTagvalueService.deleteModelTagvalue(modelTagvalueId);
    }

    @RequestMapping(value = "queryPfsModelTagValuePage.json", name = "查询模板标签数据集合分页列表")
    @ResponseBody
    public SupQueryResult<PfsModelTagvalueReDomain> queryPfsModelTagValuePage(HttpServletRequest request) {
        // Request parameters become the query map, with ordering requested.
        Map<String, Object> param = assemMapParam(request);
        if (null != param) {
            param.put("order", true);
        }
        // The site channel is written last, so it overrides any channelCode parameter sent by the
        // client.
        String channelCode = getTginfoChannel(request);
        param.put("channelCode",channelCode);
        return pfsModelTagvalueService.queryModelTagvaluePage(param);
    }

    @RequestMapping(value = "queryPfsModelTagValueList.json", name = "查询模板列表")
    @ResponseBody
    public SupQueryResult<PfsModelTagvalueReDomain> queryPfsModelTagValueList(HttpServletRequest request) {
        // Unlike the paged query, this turns on fuzzy matching and adds no channel filter.
        Map<String, Object> param = makeMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy",true);
        }
        return pfsModelTagvalueService.queryModelTagvaluePage(param);
    }

    @RequestMapping(value = "updatePfsModelTagValueState.json", name = "更新模板标签数据集合状态")
    @ResponseBody
    public HtmlJsonReBean updatePfsModelTagValueState(String modelTagvalueId, Integer dataState, Integer oldDataState) {
        // The id arrives as a String and is parsed with Integer.valueOf, so a non-numeric value
        // throws NumberFormatException; the new and old states are passed to the service
        // unchecked.
        if (StringUtils.isBlank(modelTagvalueId)) {
            logger.error(CODE + ".updatePfsModelTagValueState", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return pfsModelTagvalueService.updateModelTagvalueState(Integer.valueOf(modelTagvalueId), dataState, oldDataState);
    }
}
