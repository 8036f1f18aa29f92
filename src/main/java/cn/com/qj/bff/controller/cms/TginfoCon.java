/*
 * Spring MVC controller under /web/cms/tginfo that serves JSON endpoints to create, update,
 * delete, enable or disable, fetch and page-query portal site (tginfo) records, and to collect the
 * content entries shown on sites. Each endpoint reads tenant, session, channel or product-app
 * context through helpers inherited from SpringmvcController, adds filter keys to a parameter map
 * and passes it to CmsTginfoService or a related service. Saving and updating first look up the
 * product app and copy its OAuth environment code onto the record. Deleting is refused while any
 * menu is bound to the site. The content-list endpoints walk sites, then their "point" menus, then
 * content titles, then entries.
 */
package cn.com.qj.bff.controller.cms;

import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.cms.CmsContlistReDomain;
import cn.com.qj.bff.domain.cms.CmsConttitleReDomain;
import cn.com.qj.bff.domain.cms.CmsTginfoDomain;
import cn.com.qj.bff.domain.cms.CmsTginfoMenuReDomain;
import cn.com.qj.bff.domain.cms.CmsTginfoReDomain;
import cn.com.qj.bff.domain.fm.FmFileReDomainBean;
import cn.com.qj.bff.domain.tm.TmProappReDomain;
import cn.com.qj.bff.service.cms.CmsConttitleService;
import cn.com.qj.bff.service.cms.CmsTginfoMenuService;
import cn.com.qj.bff.service.cms.CmsTginfoService;
import cn.com.qj.bff.service.fm.FileService;
import cn.com.qj.bff.service.tm.TmProappService;
import cn.com.qj.bff.springmvc.SpringmvcController;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;
import com.yqbsoft.laser.service.tool.util.JsonUtil;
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
import org.springframework.web.multipart.MultipartFile;

@Controller
@RequestMapping(value = "/web/cms/tginfo", name = "门户主体信息服务")
public class TginfoCon extends SpringmvcController {

    /**
     * Prefix for log keys; each handler appends its own suffix such as ".saveTginfo".
     */
    private static String CODE = "cms.tginfo.con";

    @Override
    protected String getContext() {
        return "tginfo";
    }


    @Autowired
    private TmProappService tmProappService;
    @Autowired
    private FileService fileService;
    @Autowired
    private CmsTginfoService cmsTginfoService;
    @Autowired
    private CmsTginfoMenuService cmsTginfoMenuService;
    @Autowired
    private CmsConttitleService cmsConttitleService;

    /**
     * Stores an uploaded image under the request's tenant code and the caller-supplied fileSort; a
     * request with no file part logs an error and returns null rather than an error bean.
     */
    @RequestMapping(value = "uploadPic.json", name = "上传图片")
    @ResponseBody
    public FmFileReDomainBean uploadGoodsFile(HttpServletRequest request, MultipartFile file, String fileSort){
        if( null == file ){
            logger.error(this.CODE+".uploadPic", "param is null");
            return null;
        }
        String tenantCode = getTenantCode(request);
        return fileService.saveFile(file,tenantCode,fileSort);
    }

    /**
     * 查询租户产品目录管理分页列表
     * @param request
     * @return
     */

    @RequestMapping(value = "queryCmsContlist.json", name = "查询租户产品目录管理分页列表")
    @ResponseBody
    public SupQueryResult<CmsContlistReDomain> queryCmsContlist(HttpServletRequest request){
        // Page, sort and filter keys come from the request; "order" and "fuzzy" ask the site query
        // to sort and to match text fields loosely.
        Map<String,Object> param = makeMapParam(request);
        param.put("order",true);
        param.put("fuzzy",true);
        // Only the tenant is read from the request here; the value is not kept, and queryCmsLit
        // later reads the tenant again for its menu and title queries.
        getTenantCode(request);
        UserSession userSession = getUserSession(request);

        // Restricts the site query to sites owned by the logged-in member's parent code, so this
        // handler needs a user session on the request.
        param.put("memberCode",userSession.getUserPcode());
        return queryCmsLit(request, param);
    }

    @RequestMapping(value = "queryCmsContlistByRet.json", name = "查询分销商内容")
    @ResponseBody
    public SupQueryResult<CmsContlistReDomain> queryCmsContlistByRetailer(HttpServletRequest request){
        Map<String,Object> param = makeMapParam(request);
        param.put("order",true);
        param.put("fuzzy",true);
        // Same walk as queryCmsContlist, but the site filter is the site code read from the
        // request instead of the session member.
        String tginfoCode = getTginfoCode(request);
        param.put("tginfoCode",tginfoCode);
        return queryCmsLit(request, param);
    }

    /**
     * Flattens content entries for every site in one page of sites: for each site it loads the
     * menus whose operation code is "point", for each menu its content titles, and for each title
     * its entries through queryCmsContlistCom, appending them in that order. Paging keys in param
     * only limit the site query, so the result is never paged by entry. Example: 2 sites, each
     * with 1 point menu holding 3 titles of 2 entries each, give 2 × 1 × 3 × 2 = 12 entries and a
     * total of 12.
     */
    public SupQueryResult<CmsContlistReDomain> queryCmsLit(HttpServletRequest request, Map<String,Object> param){
       SupQueryResult<CmsTginfoReDomain> cmsTginfoReDomainSupQueryResult= cmsTginfoService.queryTginfoPage(param);
        SupQueryResult<CmsContlistReDomain> result= new SupQueryResult<>();
        List<CmsContlistReDomain> list = result.getList();
        // With no matching sites the fresh result is returned at once, without the total and rows
        // set below.
        if(ListUtil.isEmpty(cmsTginfoReDomainSupQueryResult.getList())) return result;
        for(CmsTginfoReDomain cmsTginfoReDomain : cmsTginfoReDomainSupQueryResult.getList()){
           Map<String,Object> map= new HashMap<String, Object> ();
            String tginfoCode= cmsTginfoReDomain.getTginfoCode();
            map.put("tginfoCode",tginfoCode);
            // Only menus with operation code "point" supply content; other menus of the site are
            // skipped.
            map.put("menuOpcode","point");
            // The tenant is set on each menu and title query, so content from other tenants is not
            // picked up even when site codes repeat.
            map.put("tenantCode",getTenantCode(request));
            SupQueryResult<CmsTginfoMenuReDomain> tginfoMenuReDomainSupQueryResult= cmsTginfoMenuService.queryTginfoMenuPage(map);
            if(ListUtil.isNotEmpty(tginfoMenuReDomainSupQueryResult.getList())){
                for(CmsTginfoMenuReDomain cmsTginfoMenuReDomain : tginfoMenuReDomainSupQueryResult.getList()){
                    Map<String,Object> map1= new HashMap<String, Object> ();
                    String menuCode= cmsTginfoMenuReDomain.getTginfoMenuCode();
                    map1.put("tginfoMenuCode",menuCode);
                    map1.put("tenantCode",getTenantCode(request));
                    SupQueryResult<CmsConttitleReDomain> conttitleReDomainSupQueryResult= cmsConttitleService.queryConttitlePage(map1);
                    List<CmsConttitleReDomain> conttitleReDomainList =  conttitleReDomainSupQueryResult.getList();
                    List<CmsContlistReDomain> cmsContlistReDomains = queryCmsContlistCom(request, conttitleReDomainList);
                    if(ListUtil.isNotEmpty(cmsContlistReDomains)){
                        for(CmsContlistReDomain contlistReDomain: cmsContlistReDomains){
                            list.add(contlistReDomain);
                        }
                    }
                }
            }
        }
        // list, rows and total are all filled from the same flattened list, so total counts
        // entries, not sites.
        result.setList(list);
        result.setTotal(list.size());
        result.setRows(list);
        return result;
    }

    /**
     * Collects the content entries of each title, in title order. A null or empty title list gives
     * an empty list, never null.
     */
    public List<CmsContlistReDomain> queryCmsContlistCom(HttpServletRequest request, List<CmsConttitleReDomain> conttitleReDomainList){
        UserSession userSession = getUserSession(request);
        List<CmsContlistReDomain> list= new ArrayList<CmsContlistReDomain>();
        SupQueryResult<CmsContlistReDomain> result = new SupQueryResult<>();
        if(ListUtil.isNotEmpty(conttitleReDomainList)){
            // One map is reused for every title; both keys are overwritten on each pass, so no
            // value from the previous title is left behind.
            Map<String,Object> map = new HashMap<>();
            for(CmsConttitleReDomain conttitleReDomain : conttitleReDomainList){
                String conttitleCode= conttitleReDomain.getConttitleCode();
                map.put("conttitleCode",conttitleCode);
                map.put("tenantCode",getTenantCode(request));
                SupQueryResult<CmsContlistReDomain> contlistReDomainSupQueryResult= cmsConttitleService.queryContlistPage(map);
                if(ListUtil.isNotEmpty(contlistReDomainSupQueryResult.getList())){
                    for(CmsContlistReDomain cmsContlistReDomain : contlistReDomainSupQueryResult.getList()){
                        list.add(cmsContlistReDomain);
                    }
                }
            }
        }
        return list;
    }


    /**
    * 增加门户主体信息服务
    *
     * @param request
     * @param cmsTginfoDomain
     * @return*/
    @RequestMapping(value = "saveTginfo.json", name = "增加门户主体信息服务")
    @ResponseBody
    public HtmlJsonReBean saveTginfo(HttpServletRequest request, CmsTginfoDomain cmsTginfoDomain){
        // Plain save keeps whatever channel code the client sent; buildTginfo does the checks and
        // the defaulting.
        return buildTginfo(request,cmsTginfoDomain);
    }

    /**
     * 增加门户主体信息服务-根据渠道
     *
     * @param request
     * @param cmsTginfoDomain
     * @return
     */
    @RequestMapping(value = "saveTginfoByChannel.json", name = "增加门户主体信息服务-根据渠道")
    @ResponseBody
    public HtmlJsonReBean saveTginfoByChannel(HttpServletRequest request, CmsTginfoDomain cmsTginfoDomain) {
        // Logs the incoming record as JSON before any validation, so rejected requests are
        // recorded as well.
        logger.info("cmsTginfoDomain is -=->", JsonUtil.buildNormalBinder().toJson(cmsTginfoDomain));
        // Unlike the plain save, this path requires the caller to name the owning member;
        // buildTginfo would otherwise fill it from the session.
        if( null == cmsTginfoDomain ||  StringUtils.isEmpty(cmsTginfoDomain.getMemberCode())){
            logger.error(this.CODE+".saveTginfo", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE ,"null");
        }
        // The channel is taken from the current product app, and any channelCode sent by the
        // client is replaced.
        cmsTginfoDomain.setChannelCode(getProappChannel(request));
        return buildTginfo(request,cmsTginfoDomain);
    }


    /**
     * Shared body of both save endpoints. The steps run in this order: reject a null record,
     * reject a duplicate name, stamp the tenant, resolve the product app for its OAuth environment
     * code, fill blank member fields from the session, then save. Any failure returns an error
     * bean without saving.
     */
    private HtmlJsonReBean buildTginfo(HttpServletRequest request, CmsTginfoDomain cmsTginfoDomain) {
        if( null == cmsTginfoDomain ){
            logger.error(this.CODE+".saveTginfo", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE ,"null");
        }
        //判断name是否一样
        boolean status = checkName(request, cmsTginfoDomain, ".saveTginfo", "站点名称已存在，无法添加");
        if (status) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "该分公司站点已存在，无法重复添加，请刷新页面");
        }
        UserSession userSession = getUserSession(request);
        String memberCode = userSession.getUserPcode();
        String memberName = userSession.getMerberCompname();
        String tenantCode=getTenantCode(request);
        String proappCode= cmsTginfoDomain.getProappCode();
        // The tenant always comes from the request, overriding any tenantCode sent in the form.
        cmsTginfoDomain.setTenantCode(tenantCode);
        Map<String, Object> param = new HashMap<>();
        param.put("proappCode", proappCode);
        // Product apps are looked up under this fixed tenant code rather than the request's
        // tenant.
        param.put("tenantCode", "00000000");
        //通过proappCode 查询产品包信息，查不到则返回错误
        TmProappReDomain tmProappReDomain = tmProappService.getProappByCode(param);
        if (null == tmProappReDomain) {
            logger.error(CODE + ".saveTginfo", "产品code错误");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "产品code错误.");
        } else {
            String oauthEnvCode = null;
            oauthEnvCode = tmProappReDomain.getOauthEnvCode();
            cmsTginfoDomain.setOauthEnvCode(oauthEnvCode);
        }

        // Each of the four member fields is filled only when blank, so values sent by the client
        // win. The two code fields both default to the session user's parent code, and the two
        // name fields both default to the session's company name.
        if (StringUtils.isBlank(cmsTginfoDomain.getMemberCode())) {
            cmsTginfoDomain.setMemberCode(memberCode);
        }

        if (StringUtils.isBlank(cmsTginfoDomain.getMemberName())) {
            cmsTginfoDomain.setMemberName(memberName);
        }

        if (StringUtils.isBlank(cmsTginfoDomain.getMemberMcode())) {
            cmsTginfoDomain.setMemberMcode(memberCode);
        }

        if (StringUtils.isBlank(cmsTginfoDomain.getMemberMname())) {
            cmsTginfoDomain.setMemberMname(memberName);
        }
        return cmsTginfoService.saveTginfo(cmsTginfoDomain);
    }

    /**
     * Shared by getTginfo and getTginfoForSc: an id that StringUtils.isBlank treats as blank is
     * logged and answered with null instead of calling the service.
     */
    private CmsTginfoReDomain getTginfoCommon (final Integer tginfoId){
        if( StringUtils.isBlank( tginfoId ) ){
        logger.error(this.CODE+".getTginfo", "param is null");
        return null;
        }
        return cmsTginfoService.getTginfo(tginfoId);
    }

    /**
    * 获取门户主体信息服务信息
    *
     * @param tginfoId

     * @return*/
    @RequestMapping(value = "getTginfo.json", name = "获取门户主体信息服务信息")
    @ResponseBody
    public CmsTginfoReDomain getTginfo(Integer tginfoId){
        return getTginfoCommon(tginfoId);
    }


    /**
    * 更新门户主体信息服务
    *
     * @param request
     * @param cmsTginfoDomain
     * @return*/
    @RequestMapping(value = "updateTginfo.json", name = "更新门户主体信息服务")
    @ResponseBody
    public HtmlJsonReBean updateTginfo(HttpServletRequest request, CmsTginfoDomain cmsTginfoDomain){
        // Unlike the save path, update does no duplicate-name check.
        if( null == cmsTginfoDomain){
            logger.error(this.CODE+".updateTginfo", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE ,"null");
        }
        String tenantCode = getTenantCode(request);
        String proappCode = cmsTginfoDomain.getProappCode();
        Map<String, Object> param = new HashMap<>();
        param.put("proappCode", proappCode);
        param.put("tenantCode", "00000000");
        // The product app is found through a page query, and the update goes ahead only when
        // exactly one app matches. For example, a blank proappCode that matches several apps is
        // rejected with the same "product code" error as one that matches none.
        SupQueryResult<TmProappReDomain> result = tmProappService.queryProappPage(param);
        List<TmProappReDomain> list = result.getList();
        String oauthEnvCode = null;
        if (null != list && list.size() == 1) {
            oauthEnvCode = list.get(0).getOauthEnvCode();
            cmsTginfoDomain.setOauthEnvCode(oauthEnvCode);
            // As on save, the request's tenant replaces any tenant sent by the client, just before
            // the update.
            cmsTginfoDomain.setTenantCode(tenantCode);
            return cmsTginfoService.updateTginfo(cmsTginfoDomain);
        } else {
            logger.error(CODE + ".updateTginfo", "产品code错误");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "产品code错误.");
        }
    }

    /**
    * 删除门户主体信息服务
    *
     * @param tginfoId

     * @return*/
    @RequestMapping(value = "deleteTginfo.json", name = "删除门户主体信息服务")
    @ResponseBody
    public HtmlJsonReBean deleteTginfo(Integer tginfoId){
        // A blank id is rejected. A present id is used to load the site so that its code can be
        // used to look up bound menus.
        if( StringUtils.isBlank( tginfoId )){
            logger.error(this.CODE+".deleteTginfo", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE ,"null");
        }
        CmsTginfoReDomain tginfo = cmsTginfoService.getTginfo(tginfoId);
        String tginfoCode = tginfo.getTginfoCode();
        Map<String, Object> param = new HashMap<>();
        param.put("tginfoCode", tginfoCode);
        // The menu lookup filters by site code only, with no tenant key; any menu found blocks the
        // delete.
        SupQueryResult<CmsTginfoMenuReDomain> result = cmsTginfoMenuService.queryTginfoMenuPage(param);
        List<CmsTginfoMenuReDomain> list = result.getList();
        if (list != null && list.size() > 0) {
            logger.error(CODE + ".deleteTginfo", "站点已绑定栏目,无法删除");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "站点已绑定栏目,无法删除");
        }
        return cmsTginfoService.deleteTginfo(tginfoId);
    }


    /**
     * Shared query behind queryTginfoPage, queryTginfoPageForSc and queryTginfoPageSecond. It
     * limits sites to the channel derived from the request's merchant code and puts an explicit
     * null under oauthEnvCode, replacing any value assemMapParam may have added. If assemMapParam
     * returns null, the null map is passed to the service unchanged.
     */
    private  SupQueryResult<CmsTginfoReDomain> queryTginfoPageCommon (HttpServletRequest request){
        Map<String,Object> param = assemMapParam(request);

        String channelCode = getChannelByMem(getMerchantCode(request), request);

        if( null != param){
            param.put("order",true);
            param.put("fuzzy",true);
            param.put("oauthEnvCode",null);
            param.put("channelCode",channelCode);
        }

        return cmsTginfoService.queryTginfoPage(param);
    }

    /**
    * 查询门户主体信息服务分页列表
    *
     * @param request

     * @return*/
    @RequestMapping(value = "queryTginfoPage.json", name = "查询门户主体信息服务分页列表")
    @ResponseBody
    public SupQueryResult<CmsTginfoReDomain> queryTginfoPage(HttpServletRequest request){
        return queryTginfoPageCommon(request);
    }

    @RequestMapping(value = "queryTginfoPageForCm.json", name = "查询门户主体信息服务分页列表")
    @ResponseBody
    public SupQueryResult<CmsTginfoReDomain> queryTginfoPageForCm(HttpServletRequest request) {
        // Same as the shared query but with no channel or OAuth environment keys set, so sites
        // from every channel the request filters allow are listed.
        Map<String,Object> param = assemMapParam(request);

        if( null != param){
            param.put("order",true);
            param.put("fuzzy",true);
        }

        return cmsTginfoService.queryTginfoPage(param);
    }

    /**
    * 更新门户主体信息服务状态
    *
     * @param tginfoId

     * @param dataState

     * @param oldDataState

     * @return*/
    @RequestMapping(value = "updateTginfoState.json", name = "更新门户主体信息服务状态")
    @ResponseBody
    public HtmlJsonReBean updateTginfoState(String tginfoId, Integer dataState, Integer oldDataState){
        // The id arrives as a string; a non-numeric value passes the blank check and makes
        // Integer.valueOf throw NumberFormatException.
        if( StringUtils.isBlank( tginfoId )){
            logger.error(this.CODE+".updateTginfoState", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE ,"null");
        }
        // dataState is the target state and oldDataState the expected current state, both passed
        // through unchecked.
        return cmsTginfoService.updateTginfoState(Integer.valueOf(tginfoId), dataState, oldDataState);
    }

    /**
     * Returns true when the name is taken within the request's tenant. When the incoming record
     * has an id, only the first match is examined and the result is whether its id differs.
     * Example: editing id 5 when record 5 holds the name gives false, and when record 7 holds it
     * gives true. When the incoming record has no id, any match counts as a duplicate. s and s1
     * are used only for the log line.
     */
    private boolean checkName(HttpServletRequest request, CmsTginfoDomain cmsTginfoDomain, String s, String s1) {
        Map<String, Object> param = new HashMap<>();
        param.put("tginfoName", cmsTginfoDomain.getTginfoName());
        param.put("tenantCode", getTenantCode(request));
        SupQueryResult<CmsTginfoReDomain> result = cmsTginfoService.queryTginfoPage(param);
        // The size is read for logging before the null check below, so this line assumes the
        // service returns a list.
        logger.info("result.size is  -=-=> ", result.getList().size());
        List<CmsTginfoReDomain> list = result.getList();
        if (list != null && list.size() > 0) {
            for (CmsTginfoReDomain cmsTginfoReDomain : list) {
                // The return inside the loop ends the method on the first element whenever an id
                // is present, so later matches are never compared.
                if (null != cmsTginfoDomain.getTginfoId()) {
                    return !cmsTginfoReDomain.getTginfoId().equals(cmsTginfoDomain.getTginfoId());
                }
            }
            logger.info(CODE + s, s1);
            return true;
        }
        return false;
    }

    /**
     * 启用站点服务状态
     * @param tginfoId
     * @return
     */
    @RequestMapping(value = "enableTginfoState.json", name = "启用站点服务状态")
    @ResponseBody
    public HtmlJsonReBean enableTginfoState(String tginfoId){
        if( StringUtils.isBlank( tginfoId )){
            logger.error(this.CODE+".enableTginfoState", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE ,"null");
        }
        // Enabling asks the service to move the state from 0 to 2, passing 0 as the expected
        // current value; disableTginfoState below requests the reverse.
        return cmsTginfoService.updateTginfoState(Integer.valueOf(tginfoId), 2, 0);
    }

    /**
     *  停用站点服务状态
     * @param tginfoId
     * @return
     */
    @RequestMapping(value = "disableTginfoState.json", name = "停用站点服务状态")
    @ResponseBody
    public HtmlJsonReBean disableTginfoState(String tginfoId){
        if( StringUtils.isBlank( tginfoId )){
            logger.error(this.CODE+".disableTginfoState", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE ,"null");
        }
        // Mirror of enableTginfoState: target state 0, expected current state 2.
        return cmsTginfoService.updateTginfoState(Integer.valueOf(tginfoId), 0, 2);
    }

    /**
     * 获取站点信息给星云
     * @param tginfoId
     * @return
     */
    @RequestMapping(value = "getTginfoForSc.json", name = "获取站点信息给星云")
    @ResponseBody
    public CmsTginfoReDomain getTginfoForSc(Integer tginfoId){
        return getTginfoCommon(tginfoId);
    }



    /**
     * 查询站点分页列表 给星云
     * @param request
     * @return
     */
    @RequestMapping(value = "queryTginfoPageForSc.json", name = "查询站点分页列表给星云")
    @ResponseBody
    public SupQueryResult<CmsTginfoReDomain> queryTginfoPageForSc(HttpServletRequest request){
        return queryTginfoPageCommon(request);
    }

    /**
     * 查询站点分页列表 营销
     * @param request
     * @return
     */
    @RequestMapping(value = "queryTginfoPageForPm.json", name = "查询站点分页列表营销")
    @ResponseBody
    public SupQueryResult<CmsTginfoReDomain> queryTginfoPageForPm(HttpServletRequest request){
        Map<String,Object> param = assemMapParam(request);
        if( null != param){
            // Here the channel comes from getNowChannel, where the shared query derives it from
            // the merchant code.
            param.put("channelCode",getNowChannel(request));
            param.put("order",true);
            param.put("fuzzy",true);
        }
        return cmsTginfoService.queryTginfoPage(param);
    }

    /**
     * 查询站点分页列表
     * @param request
     * @return
     */
    @RequestMapping(value = "queryTginfoPageByYKForSc.json", name = "查询站点分页列表")
    @ResponseBody
    public SupQueryResult<CmsTginfoReDomain> queryTginfoPageByYKForSc(HttpServletRequest request){
        // Only sorting is requested, and no fuzzy matching or channel filter is added, so text
        // filters in the request match as the service does by default.
        Map<String,Object> param = assemMapParam(request);

        if( null != param){
            param.put("order",true);
        }
        UserSession userSession = getUserSession(request);
        return cmsTginfoService.queryTginfoPage(param);
    }

    /**
     * 按会员编码查询站点信息
     * @param request
     * @param memberCode
     * @return
     */
    @RequestMapping(value = "getTginfoForTOCom.json", name = "查询站点分页列表")
    @ResponseBody
    public CmsTginfoReDomain getTginfoForTOCom(HttpServletRequest request, String memberCode){
        // Looks up the site of one member within the request's product app and returns the first
        // match, or null when there is none.
        Map<String,Object> param = assemMapParam(request);

        if( null != param){
            param.put("order",true);
        }
        // memberCode is checked after the map is built; a blank code is logged and answered with
        // null before any query runs.
        if( StringUtils.isBlank( memberCode ) ){
            logger.error(CODE + ".getTginfoForTOCom.memberCode");
            return null;
        }
        param.put("memberCode", memberCode);
        param.put("proappCode", getProappCode(request));
        SupQueryResult<CmsTginfoReDomain> cmsTginfoReDomainSupQueryResult = cmsTginfoService.queryTginfoPage(param);
        if (ListUtil.isEmpty(cmsTginfoReDomainSupQueryResult.getList())) return null;
        return  cmsTginfoReDomainSupQueryResult.getList().get(0);
    }

    /**
     * 加载门户主体信息缓存
     * @return
     */
    @RequestMapping(value = "loadcache.json", name = "加载门户主体信息")
    @ResponseBody
    public HtmlJsonReBean loadcache() {
        // Delegates to the service to reload cached site data and returns its result bean
        // unchanged.
        return cmsTginfoService.loadcache();
    }

    @RequestMapping(value = "queryTginfoPageSecond.json", name = "查询门户主体信息服务分页列表")
    @ResponseBody
    public SupQueryResult<CmsTginfoReDomain> queryTginfoPageSecond(HttpServletRequest request) {
        return queryTginfoPageCommon(request);
    }

    @RequestMapping(value = "queryTginfoPageForRen.json", name = "查询门户主体信息-小程序装修")
    @ResponseBody
    public SupQueryResult<CmsTginfoReDomain> queryTginfoPageForRen(HttpServletRequest request){
        Map<String,Object> param = assemMapParam(request);
        if( null != param){
            param.put("order",true);
            param.put("fuzzy",true);
        }
        UserSession userSession = getUserSession(request);
        // Limits the query to the current product app's channel and to a fixed comma-joined list
        // of four product-app codes.
        param.put("channelCode",getProappChannel(request));
        param.put("proappCode","003,025,QSN003,QSN025");
        // Logs the final query map as JSON at error level, so every request to this endpoint shows
        // up in the error log.
        this.logger.error("queryTginfoPageForRen", JsonUtil.buildNonDefaultBinder().toJson(param));
        return cmsTginfoService.queryTginfoPage(param);
    }

    /**
     * 用户parentCode查询可切换站点
     * @param request
     * @return
     */
    @RequestMapping(value = "queryTginfoByUpcode.json", name = "用户parentCode查询可切换站点")
    @ResponseBody
    public SupQueryResult<CmsTginfoReDomain> queryTginfoByUpcode(HttpServletRequest request){
        // Builds the query map from the request's business member codes rather than from
        // assemMapParam.
        Map<String,Object> param= getBusMemberCodeQueryMapParams(request);
        if( null != param){
            param.put("order",true);
            param.put("fuzzy",true);
        }
        UserSession userSession = getUserSession(request);
        // With no session, null is returned instead of an empty page.
        if(userSession==null){
            logger.error(CODE + ".queryTginfoByUpcode.", "未登录！");
            return null;
        }
        String memberCode = null==param.get("memberCode")?null:(String) param.get("memberCode");
        String companyCode = userSession.getCompanyCode();
        param.put("memberCode", memberCode);
        // A non-blank company code on the session takes priority over the member code from the
        // request.
        if(StringUtils.isNotBlank(companyCode)){
            param.put("memberCode",companyCode);
        }
        param.put("oauthEnvCode",getOauthEnvCode(request));
        SupQueryResult<CmsTginfoReDomain> tginfoResult = cmsTginfoService.queryTginfoPage(param);
        // The retry with the request's own member code runs only when the first query returns
        // null; an empty but non-null result is returned as it is.
        if(null==tginfoResult&&StringUtils.isNotBlank(memberCode)){
            param.put("memberCode", memberCode);
            tginfoResult=cmsTginfoService.queryTginfoPage(param);
        }
        return tginfoResult;
    }
}
