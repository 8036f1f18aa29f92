/*
 * Spring MVC controller that exposes JSON endpoints for content titles and the content-list
 * entries under them, and hands every read and write to CmsConttitleService. Before each write it
 * replaces the tenant code, and where used the member, user and channel codes, with values taken
 * from the request. The guess-you-like path reads the current member's cart through
 * OcShoppingService, builds an exclusion filter from its SKU numbers, queries the title's entries,
 * and then makeContlist overlays live SKU price, name and picture from RsSkuService.
 * saveConttitleAndContlist finds or creates the title for a menu, deletes that title's existing
 * entries, and re-saves the submitted entries with sequential order values. Most "ForSc" endpoints
 * reuse the same private *Common helpers as their plain counterparts.
 */
package cn.com.qj.bff.controller.cms;

import cn.com.qj.bff.common.bean.DisChannel;
import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.cms.CmsContlistDomain;
import cn.com.qj.bff.domain.cms.CmsContlistReDomain;
import cn.com.qj.bff.domain.cms.CmsConttitleDomain;
import cn.com.qj.bff.domain.cms.CmsConttitleReDomain;
import cn.com.qj.bff.domain.cms.CmsTginfoMenuReDomain;
import cn.com.qj.bff.domain.oc.OcShoppingGoodsReDomain;
import cn.com.qj.bff.domain.rs.RsSkuReDomain;
import cn.com.qj.bff.service.cms.CmsConttitleService;
import cn.com.qj.bff.service.cms.CmsTginfoMenuService;
import cn.com.qj.bff.service.oc.OcShoppingService;
import cn.com.qj.bff.service.rs.RsSkuService;
import cn.com.qj.bff.springmvc.SpringmvcController;

import com.yqbsoft.laser.service.suppercore.cache.dis.SupDisUtil;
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

@Controller
@RequestMapping(value = "/web/cms/conttitleBusiness", name = "站点内容配置")
public class ConttitleBusCon extends  SpringmvcController {
    /**
     * Prefix for the log keys in this controller's logger calls, so each message names the method
     * it came from.
     */
    private static String CODE = "cms.conttitle.con";
    /**
     * Content type "goods" is used in two places: as the type filter in the guess-you-like query
     * and as the only type that makeContlist enriches with SKU data. It is static and not final,
     * so reassigning it changes both.
     */
    private static String conttitleType="goods";
    //站点内容标题配置
    public static final String CONTISTTITLEMENUTENANTCODE="conttitle-menu-tenantCode";
    @Autowired
    private CmsConttitleService cmsConttitleService;
    /**
     * Used only by queryContlistGuessYouLike, to read the member's shopping cart.
     */
    @Autowired
    private OcShoppingService ocShoppingService;
    /**
     * Used only by makeContlist, for one SKU lookup per qualifying entry.
     */
    @Autowired
    private RsSkuService rsSkuService;
    /**
     * Used only by querySaveGoodsPage, to list the menus under a tginfo code.
     */
    @Autowired
    private CmsTginfoMenuService cmsTginfoMenuService;

    /**
     * Supplies "conttitle" as this controller's context name to the SpringmvcController base.
     */
    @Override
    protected String getContext() {
        return "conttitle";
    }

    @RequestMapping(value = "saveConttitle.json", name = "增加站点内容配置")
    @ResponseBody
    public HtmlJsonReBean saveConttitle(HttpServletRequest request, CmsConttitleDomain cmsConttitleDomain) {
        if (null == cmsConttitleDomain) {
            logger.error(CODE + ".saveConttitle", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        cmsConttitleDomain.setTenantCode(this.getTenantCode(request));
        String channelCode= getProappChannel(request);
        DisChannel disChannel=getChannelModel(channelCode, request);
        cmsConttitleDomain.setChannelCode(channelCode);
        // getChannelModel can return null. In that case the channel name keeps whatever the
        // request bound, and only the channel code is set.
        if(null != disChannel) {
            cmsConttitleDomain.setChannelName(disChannel.getChannelName());
        }
        return cmsConttitleService.saveConttitle(cmsConttitleDomain);
    }

    @RequestMapping(value = "queryContlistGuessYouLike.json", name = "获取猜你喜欢的商品（不在购物车的）")
    @ResponseBody
    public SupQueryResult<CmsContlistReDomain> queryContlistGuessYouLike(HttpServletRequest request, String conttitleCode) {
        if (StringUtils.isBlank(conttitleCode)) {
            logger.error(CODE + ".queryContlistGuessYouLike.conttitleCode", "conttitleCode is null");
            return null;
        }
        // The request parameters (paging and any filters) form the base map, and the fixed keys
        // are added over it. Because they are put afterwards, they override caller values with the
        // same keys.
        Map<String, Object> param = assemMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("orderStr", "CONTLIST_ORDER");
            param.put("conttitleCode", conttitleCode);
            param.put("conttitleType",conttitleType);
            param.put("dataState","2");
        }
        String tenantCode=this.getTenantCode(request);
        UserSession userSession=this.getUserSession(request);
        // The cart is looked up per member, so the session is required. It is checked after the
        // query map is built but before any service call.
        if (null == userSession) {
            logger.error(CODE + ".queryContlistGuessYouLike.UserSession", "UserSession is null");
            return null;
        }
        // The cart query is keyed by tenant and by the session's user pcode, which is sent as
        // memberBcode.
        Map<String, Object>map=new HashMap<>();
        map.put("tenantCode",tenantCode);
        map.put("memberBcode",userSession.getUserPcode());
        SupQueryResult<OcShoppingGoodsReDomain> queryResult =ocShoppingService.queryShoppingGoodsPage(map);
        if (null != queryResult&&ListUtil.isNotEmpty(queryResult.getList())){
            // Builds a comma-joined SKU list that starts with a leading comma. Example: cart SKUs
            // "A1", blank, "B2" give ",A1,B2". If every SKU is blank, the string stays empty and
            // no exclusion filter is added.
            String contlistOpcodeNot="";
            for (OcShoppingGoodsReDomain reDomain:queryResult.getList()){
                if(StringUtils.isBlank(reDomain.getSkuNo())){
                    continue;
                }
                contlistOpcodeNot=contlistOpcodeNot+","+reDomain.getSkuNo();
            }
            if(StringUtils.isNotBlank(contlistOpcodeNot)){
                param.put("contlistOpcodeNot",contlistOpcodeNot);
            }
        }
        // Whatever the page query returns, including null, passes through makeContlist before it
        // is returned.
        return makeContlist(cmsConttitleService.queryContlistPage(param));
    }

    /**
     * Overlays live SKU data on each entry in place and returns the same result object; a null or
     * empty result passes through unchanged. An entry qualifies only when its tenant code, its
     * opcode and its type are all non-blank and the type equals "goods". For such an entry the SKU
     * is queried by tenant and skuNo = contlistOpcode. Price, name and picture are each copied
     * into both the base field and the "Now" field, and only when the SKU's value is present, so
     * missing SKU data keeps the stored values.
     */
    private SupQueryResult<CmsContlistReDomain> makeContlist(SupQueryResult<CmsContlistReDomain>cmsContlist){
        if(null != cmsContlist&&!ListUtil.isEmpty(cmsContlist.getList())){
            for (CmsContlistReDomain cmsContlistReDomain:cmsContlist.getList()){
                if(StringUtils.isBlank(cmsContlistReDomain.getTenantCode())){
                    continue;
                }
                if(StringUtils.isBlank(cmsContlistReDomain.getContlistOpcode())){
                    continue;
                }
                if(StringUtils.isBlank(cmsContlistReDomain.getConttitleType())){
                    continue;
                }
                if(!conttitleType.equals(cmsContlistReDomain.getConttitleType())){
                    continue;
                }
                // This issues one SKU query per qualifying entry, so a page of 20 goods entries
                // makes 20 extra service calls.
                Map<String, Object> skumap = new HashMap<>();
                skumap.put("tenantCode", cmsContlistReDomain.getTenantCode());
                skumap.put("skuNo", cmsContlistReDomain.getContlistOpcode());
                SupQueryResult<RsSkuReDomain> skuqueryResult = rsSkuService.querySkuOnePage(skumap);
                if (null != skuqueryResult && !ListUtil.isEmpty(skuqueryResult.getList())) {
                    // Only the first SKU row is used, even if the query returns several.
                    RsSkuReDomain rsSkuReDomain = skuqueryResult.getList().get(0);
                    if (null != rsSkuReDomain.getPricesetNprice()) {
                        cmsContlistReDomain.setContlistPrice(rsSkuReDomain.getPricesetNprice());
                        cmsContlistReDomain.setContlistPriceNow(rsSkuReDomain.getPricesetNprice());
                    }
                    if (StringUtils.isNotBlank(rsSkuReDomain.getGoodsName())) {
                        cmsContlistReDomain.setContlistName(rsSkuReDomain.getGoodsName());
                        cmsContlistReDomain.setContlistNameNow(rsSkuReDomain.getGoodsName());
                    }
                    if (StringUtils.isNotBlank(rsSkuReDomain.getDataPic())) {
                        cmsContlistReDomain.setContlistPicurl(rsSkuReDomain.getDataPic());
                        cmsContlistReDomain.setContlistPicurlNow(rsSkuReDomain.getDataPic());
                    }

                }
            }
            return cmsContlist;
        }
        return cmsContlist;
    }

    /**
     * Shared by getConttitle and getConttitleForSc. An id that StringUtils.isBlank reports as
     * blank is logged and yields null.
     */
    private CmsConttitleReDomain getConttitleCommon(Integer conttitleId) {
        if (StringUtils.isBlank(conttitleId)) {
            logger.error(CODE + ".getConttitle", "param is null");
            return null;
        }
        return cmsConttitleService.getConttitle(conttitleId);
    }

    @RequestMapping(value = "getConttitle.json", name = "获取站点内容配置信息")
    @ResponseBody
    public CmsConttitleReDomain getConttitle(Integer conttitleId) {
        return getConttitleCommon(conttitleId);
    }

    /**
     * Shared by updateConttitle and updateConttitleForSc. It replaces any tenant code bound from
     * the request body with the request's tenant before the update.
     */
    private HtmlJsonReBean updateConttitleCommon(HttpServletRequest request, CmsConttitleDomain cmsConttitleDomain) {
        if (null == cmsConttitleDomain) {
            logger.error(CODE + ".updateConttitle", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        cmsConttitleDomain.setTenantCode(this.getTenantCode(request));
        return cmsConttitleService.updateConttitle(cmsConttitleDomain);
    }

    @RequestMapping(value = "updateConttitle.json", name = "更新站点内容配置")
    @ResponseBody
    public HtmlJsonReBean updateConttitle(HttpServletRequest request, CmsConttitleDomain cmsConttitleDomain) {
        return updateConttitleCommon(request, cmsConttitleDomain);
    }

    @RequestMapping(value = "deleteConttitle.json", name = "删除站点内容配置")
    @ResponseBody
    public HtmlJsonReBean deleteConttitle(Integer conttitleId) {
        // An id that StringUtils.isBlank reports as blank returns an error bean without calling
        // the service.
        if (StringUtils.isBlank(conttitleId)) {
            logger.error(CODE + ".deleteConttitle", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return cmsConttitleService.deleteConttitle(conttitleId);
    }

    /**
     * Paged title query built from the request parameters, with the order and fuzzy flags switched
     * on.
     */
    private SupQueryResult<CmsConttitleReDomain> queryConttitlePageCommon(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        return cmsConttitleService.queryConttitlePage(param);
    }

    @RequestMapping(value = "queryConttitlePage.json", name = "查询站点内容配置分页列表")
    @ResponseBody
    public SupQueryResult<CmsConttitleReDomain> queryConttitlePage(HttpServletRequest request) {
        return queryConttitlePageCommon(request);
    }


    /**
     * Paged entry query built from the request parameters, with the order and fuzzy flags switched
     * on. No SKU enrichment is applied.
     */
    private SupQueryResult<CmsContlistReDomain> queryContlistPageCommon(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        return cmsConttitleService.queryContlistPage(param);
    }

    @RequestMapping(value = "queryContlistPage.json", name = "查询站点内容配置分页列表")
    @ResponseBody
    public SupQueryResult<CmsContlistReDomain> queryContlistPage(HttpServletRequest request) {
        return queryContlistPageCommon(request);
    }



    /**
     * Shared by updateContlist. It sets the request's tenant code on the entry before the update.
     */
    private HtmlJsonReBean updateContlistCommon(HttpServletRequest request, CmsContlistDomain cmsContlistDomain) {
        if (null == cmsContlistDomain) {
            logger.error(CODE + ".updateContlist", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        cmsContlistDomain.setTenantCode(this.getTenantCode(request));
      return cmsConttitleService.updateContlist(cmsContlistDomain);
    }

    @RequestMapping(value = "updateContlist.json", name = "更新栏目商品内容配置")
    @ResponseBody
    public HtmlJsonReBean updateContlist(HttpServletRequest request, CmsContlistDomain cmsContlistDomain) {
        return updateContlistCommon(request, cmsContlistDomain);
    }

    /**
     * Called by deleteContlist and deleteContlistForSc, both of which pass a contlist id. That
     * value goes to the service's deleteContlist.
     */
    private HtmlJsonReBean deleteContlistCommon(Integer  conttitleId ) {
        if (StringUtils.isBlank(conttitleId)) {
            logger.error(CODE + ".deleteContlist", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return cmsConttitleService.deleteContlist(conttitleId);
    }

    @RequestMapping(value = "deleteContlist.json", name = "删除栏目商品内容配置")
    @ResponseBody
    public HtmlJsonReBean deleteContlist(Integer contlistId) {
        return deleteContlistCommon(contlistId);
    }

    /**
     * Shared by saveContlist and saveContlistForSc. It sets the request's tenant code on the entry
     * before the save.
     */
    private HtmlJsonReBean saveContlistCommon(HttpServletRequest request, CmsContlistDomain cmsContlistDomain) {
        if (null == cmsContlistDomain) {
            logger.error(CODE + ".saveContlist", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        cmsContlistDomain.setTenantCode(this.getTenantCode(request));
        return cmsConttitleService.saveContlist(cmsContlistDomain);
    }

    @RequestMapping(value = "saveContlist.json", name = "增加栏目商品内容配置")
    @ResponseBody
    public HtmlJsonReBean saveContlist(HttpServletRequest request, CmsContlistDomain cmsContlistDomain) {
        return saveContlistCommon(request, cmsContlistDomain);
    }

    @RequestMapping(value = "saveContlistBatchForSc.json", name = "批量增加栏目商品内容配置给星云")
    @ResponseBody
    public HtmlJsonReBean saveContlistBatchForSc(HttpServletRequest request,String  parmStr) {
        if (null == parmStr) {
            logger.error(CODE + ".saveContlistBatch", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        List<CmsContlistReDomain> cmsContlistReDomainList=JsonUtil.buildNormalBinder().getJsonToList(parmStr, CmsContlistReDomain.class);
        if(ListUtil.isEmpty(cmsContlistReDomainList)){
            return new HtmlJsonReBean("error","请检查参数类型");
        }
        for (CmsContlistReDomain cmsContlistDomain:cmsContlistReDomainList){
            cmsContlistDomain.setMemberCode(this.getMerchantCode(request));
            cmsContlistDomain.setUserCode(this.getUserInfo(request).getUserCode());
            cmsContlistDomain.setTenantCode(this.getTenantCode(request));
        }
        return cmsConttitleService.saveContlistBatch(cmsContlistReDomainList);
    }

    private CmsContlistReDomain getContlistCommon(Integer contlistId) {
        if (StringUtils.isBlank(contlistId)) {
            logger.error(CODE + ".getContlist", "param is null");
            return null;
        }
        return cmsConttitleService.getContlist(contlistId);
    }

    @RequestMapping(value = "getContlist.json", name = "获取栏目商品内容配置信息")
    @ResponseBody
    public CmsContlistReDomain getContlist(Integer contlistId) {
        return getContlistCommon(contlistId);
    }

    @RequestMapping(value = "updateConttitleState.json", name = "更新商品栏目状态")
    @ResponseBody
    public HtmlJsonReBean updateConttitleState(HttpServletRequest request,String contlistCode,Integer dataState,Integer oldDataState) {
        String tenantCode=this.getTenantCode(request);
        if(StringUtils.isBlank(tenantCode)){
            logger.error(CODE + ".updateConttitleState", "tenantCode is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        if(StringUtils.isBlank(contlistCode)){
            logger.error(CODE + ".updateConttitleState", "contlistCode is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        if(StringUtils.isBlank(dataState)){
            logger.error(CODE + ".updateConttitleState", "dataState is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        if(StringUtils.isBlank(oldDataState)){
            logger.error(CODE + ".updateConttitleState", "oldDataState is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return cmsConttitleService.updateContlistStateByCode(tenantCode,contlistCode,dataState,oldDataState);
    }


    @RequestMapping(value = "updateConttitleStates.json", name = "更新商品栏目状态")
    @ResponseBody
    public HtmlJsonReBean updateConttitleStates(String menuOpcode,String dataState,HttpServletRequest request){
        if(StringUtils.isBlank(menuOpcode)){
            logger.error(CODE + ".updateConttitleStates", "tginfoMenuCode is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        Map<String, Object> map=new HashMap<>();
        map.put("tginfoMenuCode",menuOpcode);
        map.put("tenantCode",this.getTenantCode(request));
        List<CmsConttitleReDomain> cmsConttitleReDomainList=cmsConttitleService.queryConttitlePage(map).getList();
        // When no title matches, the loop does not run and this default bean is returned as is.
        HtmlJsonReBean htmlJsonReBean=new HtmlJsonReBean();
        for (CmsConttitleReDomain cmsConttitleReDomain:cmsConttitleReDomainList){
            // dataState arrives as a String and is parsed with Integer.valueOf on every iteration.
            htmlJsonReBean=cmsConttitleService.updateConttitleState(cmsConttitleReDomain.getConttitleId(),Integer.valueOf(dataState),cmsConttitleReDomain.getDataState());
            if(!"success".equals(htmlJsonReBean.getSysRecode())){
                logger.error(CODE + ".updateConttitleStates", "updateConttitleState is error");
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
            }
        }
        return htmlJsonReBean;
    }

    @RequestMapping(value = "updateContlistState.json", name = "更新商品列表状态")
    @ResponseBody
    public HtmlJsonReBean updateContlistState(String contlistId,Integer dataState,Integer oldDataState) {
        if(StringUtils.isBlank(contlistId)){
            logger.error(CODE + ".updateContlistState", "conttitleId is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        if(StringUtils.isBlank(dataState)){
            logger.error(CODE + ".updateContlistState", "dataState is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        if(StringUtils.isBlank(oldDataState)){
            logger.error(CODE + ".updateContlistState", "oldDataState is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return cmsConttitleService.updateContlistState(Integer.valueOf(contlistId),dataState,oldDataState);
    }

    @RequestMapping(value = "saveConttitleAndContlist.json", name = "保存栏目下的商品")
    @ResponseBody
    public HtmlJsonReBean saveConttitleAndContlist(HttpServletRequest request,String paramStr){
        if(null==paramStr){
            logger.error(CODE + ".saveConttitleAndContlist", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // The JSON is parsed with the non-default binder into a title whose nested list holds the
        // new entries. That list must not be empty.
        CmsConttitleDomain cmsConttitleDomain=JsonUtil.buildNonDefaultBinder().getJsonToObject(paramStr,CmsConttitleDomain.class);
        List<CmsContlistDomain> cmsContlistDomaincList=cmsConttitleDomain.getCmsContlistDomainList();
        if(ListUtil.isEmpty(cmsContlistDomaincList)){
            logger.error(CODE + ".saveConttitleAndContlist", "cmsContlistDomaincList is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        List<CmsContlistReDomain> cmsContlistReDomainListmain;
        String tenantCode=this.getTenantCode(request);
        UserSession userSession=this.getUserSession(request);
        cmsConttitleDomain.setTenantCode(tenantCode);
        cmsConttitleDomain.setUserCode(userSession.getUserCode());
        CmsConttitleReDomain cmsConttitleReDomain;
        // Only the first entry decides the title type. It becomes "shopdes" only if that entry
        // says "shopdes"; any other value, including null, gives "goods".
        if(!"shopdes".equals(cmsContlistDomaincList.get(0).getConttitleType())){
            cmsConttitleDomain.setConttitleType("goods");
        }else{
            cmsConttitleDomain.setConttitleType("shopdes");
        }
        // The lookup map starts from all request parameters, then adds the menu code and tenant
        // code. Any other parameters the request carries therefore also act as filters.
        Map<String, Object>map=assemMapParam(request);
        map.put("tginfoMenuCode",cmsConttitleDomain.getTginfoMenuCode());
        map.put("tenantCode",tenantCode);
        List<CmsConttitleReDomain> cmsConttitleReDomainList=cmsConttitleService.queryConttitlePage(map).getList();
        // If no title exists, one is saved and the same query is repeated to read back the stored
        // code and id. These are copied onto the domain so the entries below can point to the new
        // title.
        if(0==cmsConttitleReDomainList.size()){
            HtmlJsonReBean htmlJsonReBean=cmsConttitleService.saveConttitle(cmsConttitleDomain);
            if(!htmlJsonReBean.isSuccess()){
                logger.error(CODE + ".saveConttitleAndContlist", "saveConttitle is failed");
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "saveConttitle is failed");
            }
            List<CmsConttitleReDomain> list=cmsConttitleService.queryConttitlePage(map).getList();
            if(ListUtil.isEmpty(list)){
                logger.error(CODE + ".saveConttitleAndContlist", "cmsConttitleReDomain is null");
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "cmsConttitleReDomain is null");
            }
            cmsConttitleReDomain=list.get(0);

            cmsConttitleDomain.setConttitleCode(cmsConttitleReDomain.getConttitleCode());
            cmsConttitleDomain.setConttitleId(cmsConttitleReDomain.getConttitleId());
        }else{
            // If a title exists, the first stored title takes the place of the parsed one, so its
            // code and menu code are used from here on. The submitted entries survive because they
            // were read into cmsContlistDomaincList earlier.
            cmsConttitleDomain=cmsConttitleReDomainList.get(0);
        }
        // Every current entry of that title and menu is deleted before the new set is saved. A
        // delete counts as failed only when it returns null.
        Map<String, Object>mapParam=new HashMap<>();
        mapParam.put("conttitleCode",cmsConttitleDomain.getConttitleCode());
        mapParam.put("tginfoMenuCode",cmsConttitleDomain.getTginfoMenuCode());
        mapParam.put("tenantCode",tenantCode);
        cmsContlistReDomainListmain=cmsConttitleService.queryContlistPage(mapParam).getList();
        if(0<cmsContlistReDomainListmain.size()){
            for (CmsContlistReDomain cmsContlistReDomain:cmsContlistReDomainListmain){
                HtmlJsonReBean htmlJsonReBean=cmsConttitleService.deleteContlist(cmsContlistReDomain.getContlistId());
                if(null==htmlJsonReBean){
                    logger.error(CODE + ".saveConttitleAndContlist", "del is error");
                    return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
                }
            }
        }
        HtmlJsonReBean htmlJsonReBean=new HtmlJsonReBean();
        // count gives each entry its position in submission order. Three submitted entries are
        // saved with order values 0, 1 and 2.
        int count = 0;
        for(CmsContlistDomain cmsContlistDomains:cmsContlistDomaincList){
             cmsContlistDomains.setUserCode(userSession.getUserCode());
             cmsContlistDomains.setTenantCode(tenantCode);
             cmsContlistDomains.setConttitleCode(cmsConttitleDomain.getConttitleCode());
             cmsContlistDomains.setContlistOrder(count);
             cmsContlistDomains.setTginfoMenuCode(cmsConttitleDomain.getTginfoMenuCode());
             // Each entry is saved separately with the user, tenant, title code and menu code
             // filled in. Only a null result stops the loop, and the method returns the bean from
             // the last save.
             htmlJsonReBean=cmsConttitleService.saveContlist(cmsContlistDomains);
             count++;
            if(null==htmlJsonReBean){
                logger.error(CODE + ".saveConttitleAndContlist", "param is null");
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
            }
        }
        return htmlJsonReBean;
    }

    @RequestMapping(value = "querySaveGoodsPage.json", name = "查询栏目已添加的商品分页列表")
    @ResponseBody
    public SupQueryResult<CmsContlistReDomain> querySaveGoodsPage(HttpServletRequest request,String tginfoCode,String tginfoMenuCode){
        String tenantCode=this.getTenantCode(request);
        if(null==tginfoMenuCode){
            Map<String, Object> param = new HashMap<String, Object>();
            param.put("order", true);
            param.put("fuzzy", true);
            param.put("tenantCode",tenantCode);
            param.put("tginfoCode",tginfoCode);
            List<CmsTginfoMenuReDomain> cmsTginfoMenuReDomainList=cmsTginfoMenuService.queryTginfoMenuPage(param).getList();
            if(null==cmsTginfoMenuReDomainList||0==cmsTginfoMenuReDomainList.size()){
                logger.error(CODE + ".querySaveGoodsPage", "param is null");
                return null;
            }
            List<String> tginfoMenuCodeList=new ArrayList<>();
            for (CmsTginfoMenuReDomain cmsTginfoMenuReDomain:cmsTginfoMenuReDomainList){
                tginfoMenuCodeList.add(cmsTginfoMenuReDomain.getTginfoMenuCode());
            }
            List<CmsContlistReDomain> cmsContlistReDomainList=new ArrayList<>();
            for(String tginfoMenuCodes:tginfoMenuCodeList) {
                Map<String, Object> mapStr = new HashMap<String, Object>();
                mapStr.put("tginfoMenuCode", tginfoMenuCodes);
                mapStr.put("tenantCode", tenantCode);
                List<CmsContlistReDomain> cmsContlistReDomainLists = cmsConttitleService.queryContlistPage(mapStr).getList();
                for (CmsContlistReDomain cmsContlistReDomainss : cmsContlistReDomainLists) {
                    cmsContlistReDomainList.add(cmsContlistReDomainss);
                }
            }
            // Only the list is set on the result, so paging totals are left unset here.
            SupQueryResult<CmsContlistReDomain> supQueryResult=new SupQueryResult<>();
            supQueryResult.setList(cmsContlistReDomainList);
            return supQueryResult;
        }
        Map<String, Object>param=new HashMap<>();
        param.put("order", true);
        param.put("fuzzy", true);
        param.put("tginfoMenuCode",tginfoMenuCode);
        param.put("tenantCode",tenantCode);
        List<CmsContlistReDomain> cmsContlistReDomainList=cmsConttitleService.queryContlistPage(param).getList();
       SupQueryResult<CmsContlistReDomain> supQueryResult=new SupQueryResult<>();
       supQueryResult.setList(cmsContlistReDomainList);
        return supQueryResult;
    }

    @RequestMapping(value = "updateContlistForSc.json", name = "更新栏目内容排序配置给星云")
    @ResponseBody
    public HtmlJsonReBean updateContlistForSc(HttpServletRequest request,String contlistOrder,String contlistCode) {
        String tenantCode=this.getTenantCode(request);
        if(StringUtils.isBlank(tenantCode)){
            logger.error(CODE + ".updateConttitleState", "tenantCode is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        if(StringUtils.isBlank(contlistOrder)){
            logger.error(CODE + ".updateConttitleState", "contlistOrder is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        if(StringUtils.isBlank(contlistCode)){
            logger.error(CODE + ".updateConttitleState", "contlistCode is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return cmsConttitleService.updateContlistOrder(contlistOrder, contlistCode,tenantCode);
    }

    @RequestMapping(value = "updateContlistOrderForSc.json", name = "更新栏目内容排序配置给星云")
    @ResponseBody
    public HtmlJsonReBean updateContlistOrderForSc(HttpServletRequest request,String contlistCode,String contlistOrder) {
        if(null==contlistCode||null==contlistOrder){
            logger.error(CODE + ".updateContlist", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        String tenantCode=this.getTenantCode(request);
        return cmsConttitleService.updateContlistOrder(contlistOrder, contlistCode,tenantCode);
    }

    @RequestMapping(value = "updateContlistOrderForScById.json", name = "根据ID栏目内容排序配置给星云")
    @ResponseBody
    public HtmlJsonReBean updateContlistOrderForScById(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam(request);
        return cmsConttitleService.updateContlistOrderById(param);
    }

    @RequestMapping(value = "deleteContlistForSc.json", name = "删除栏目商品内容配置给星云")
    @ResponseBody
    public HtmlJsonReBean deleteContlistForSc(Integer contlistId) {
        return deleteContlistCommon(contlistId);
    }

    @RequestMapping(value = "saveContlistForSc.json", name = "增加栏目商品内容配置给星云")
    @ResponseBody
    public HtmlJsonReBean saveContlistForSc(HttpServletRequest request,CmsContlistDomain cmsContlistDomain) {
        return saveContlistCommon(request, cmsContlistDomain);
    }

    @RequestMapping(value = "getContlistForSc.json", name = "获取栏目商品内容配置信息给星云")
    @ResponseBody
    public CmsContlistReDomain getContlistForSc(Integer contlistId) {
        return getContlistCommon(contlistId);
    }

    @RequestMapping(value = "queryContlistPageForSc.json", name = "查询栏目商品、文章、图片内容分页列表给星云")
    @ResponseBody
    public SupQueryResult<CmsContlistReDomain> queryContlistPageForSc(HttpServletRequest request,String conttitleCode ,String conttitleType) {
        Map<String, Object> param = assemMapMemberParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("orderStr","CONTLIST_ORDER ASC ,GMT_CREATE DESC");
            param.put("conttitleType",conttitleType);
        }
        return makeContlist(cmsConttitleService.queryContlistPage(param));
    }

    @RequestMapping(value = "getConttitleForSc.json", name = "获取站点内容配置信息给星云")
    @ResponseBody
    public CmsConttitleReDomain getConttitleForSc(Integer conttitleId) {
        return getConttitleCommon(conttitleId);
    }

    @RequestMapping(value = "updateConttitleForSc.json", name = "更新站点内容配置给星云")
    @ResponseBody
    public HtmlJsonReBean updateConttitleForSc(HttpServletRequest request,CmsConttitleDomain cmsConttitleDomain) {
        logger.info(CODE + ".updateConttitleState", "tenantCode is null"+cmsConttitleDomain);
       return updateConttitleCommon(request,cmsConttitleDomain);
    }

    @RequestMapping(value = "queryConttitlePageForSc.json", name = "查询站点内容配置分页列表给星云")
    @ResponseBody
    public SupQueryResult<CmsConttitleReDomain> queryConttitlePageForSc(HttpServletRequest request,String tginfoMenuCode) {
        Map<String, Object> param = assemMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("orderStr","CONTTITLE_ORDER");
            param.put("tginfoMenuCode",tginfoMenuCode);
        }
        return cmsConttitleService.queryConttitlePage(param);
    }

    @RequestMapping(value = "updateConttitleStateStart.json", name = "更新商品栏目状态启用给星云")
    @ResponseBody
    public HtmlJsonReBean updateConttitleStateStart(HttpServletRequest request,String conttitleCode,Integer dataState,Integer oldDataState) {
        return updateConttitleStateCom(request, conttitleCode, dataState, oldDataState);
    }

    @RequestMapping(value = "updateConttitleStateStop.json", name = "更新商品栏目状态停用给星云")
    @ResponseBody
    public HtmlJsonReBean updateConttitleStateStop(HttpServletRequest request,String conttitleCode,Integer dataState,Integer oldDataState) {
        return updateConttitleStateCom(request, conttitleCode, dataState, oldDataState);
    }

    @RequestMapping(value = "updateConttitleTreleaseByCode.json", name = "发布楼层给星云")
    @ResponseBody
    public HtmlJsonReBean updateConttitleTreleaseByCode(HttpServletRequest request,String tginfoMenuCode) {
        String tenantCode=this.getTenantCode(request);
        return cmsConttitleService.updateConttitleTreleaseByCode(tenantCode,tginfoMenuCode);
    }

    /**
     * Shared state-change helper for titles. It requires the tenant, the title code and both
     * states, and updates by title code.
     */
    private HtmlJsonReBean updateConttitleStateCom(HttpServletRequest request,String conttitleCode,Integer dataState,Integer oldDataState){
        String tenantCode=this.getTenantCode(request);
        if(StringUtils.isBlank(tenantCode)){
            logger.error(CODE + ".updateConttitleState", "tenantCode is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        if(StringUtils.isBlank(conttitleCode)){
            logger.error(CODE + ".updateConttitleState", "conttitleCode is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        if(StringUtils.isBlank(dataState)){
            logger.error(CODE + ".updateConttitleState", "dataState is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        if(StringUtils.isBlank(oldDataState)){
            logger.error(CODE + ".updateConttitleState", "oldDataState is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return cmsConttitleService.updateConttitleStateByCode(tenantCode,conttitleCode,dataState,oldDataState);
    }

    @RequestMapping(value = "queryContlistPageForScByTGmenuCode.json", name = "查询店铺内容分页列表给星云")
    @ResponseBody
    public SupQueryResult<CmsContlistReDomain> queryContlistPageForScByTGmenuCode(HttpServletRequest request,String tginfoMenuCode ,String conttitleType) {
        Map<String, Object> param = assemMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("orderStr","CONTLIST_ORDER");
            param.put("tginfoMenuCode",tginfoMenuCode);
            param.put("conttitleType",conttitleType);
        }
        return cmsConttitleService.queryContlistPage(param);
    }

    @RequestMapping(value = "queryShopdesContlistPageForSc.json", name = "查询pc竞价店铺内容分页列表给星云")
    @ResponseBody
    public SupQueryResult<CmsContlistReDomain> queryShopdesContlistPageForSc(HttpServletRequest request) {
        // The type and menu code are fixed values put after the request parameters, so caller
        // values for those keys are overwritten.
        Map<String, Object> param = assemMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("orderStr","CONTLIST_ORDER");
            param.put("conttitleType","shopdes");
            param.put("tginfoMenuCode","ee6a936cce464eca8b3415d16aab3289");
        }
        return cmsConttitleService.queryContlistPage(param);
    }

    @RequestMapping(value = "queryConttitleReDomainByCode.json", name = "根据栏目代码获取站点内容配置")
    @ResponseBody
    public List<CmsConttitleReDomain> queryConttitleReDomainByCode(HttpServletRequest request,String tginfoMenuCode) {
        List<CmsConttitleReDomain>list=new ArrayList<>();
        UserSession userSession=this.getUserSession(request);
        List<CmsConttitleReDomain>cmsConttitleReDomains=SupDisUtil.getMapListJson(CONTISTTITLEMENUTENANTCODE,tginfoMenuCode+"-"+this.getTenantCode(request)+"-"+this.getChannelByMem(this.getMerchantCode(request),request),CmsConttitleReDomain.class);
        if(ListUtil.isNotEmpty(cmsConttitleReDomains)){
            list=cmsConttitleService.makeConttitle(cmsConttitleReDomains,userSession);
        }
        return list;
    }

    @RequestMapping(value = "queryConttitleByUser.json", name = "根据栏目代码获取站点内容配置")
    @ResponseBody
    public List<CmsConttitleReDomain> queryConttitleByCode(HttpServletRequest request,String tginfoMenuCode) {
        List<CmsConttitleReDomain>list=new ArrayList<>();
        UserSession userSession=this.getUserSession(request);
        List<CmsConttitleReDomain>cmsConttitleReDomains=cmsConttitleService.queryConttitleReDomainByCode(this.getTenantCode(request), tginfoMenuCode);
        if(ListUtil.isNotEmpty(cmsConttitleReDomains)){
            list=cmsConttitleService.makeConttitle(cmsConttitleReDomains,userSession);
        }
        return list;
    }

    @RequestMapping(value = "saveContlistForBus.json", name = "增加栏目商品内容配置")
    @ResponseBody
    public HtmlJsonReBean saveContlistForBus(HttpServletRequest request,String parmStr) {
        Map<String, Object> param = assemMapParam(request);
        if(StringUtils.isBlank(parmStr)){
            logger.error(CODE + ".saveContlistForBus", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        CmsContlistReDomain cmsContlistReDomain = JsonUtil.buildNormalBinder().getJsonToObject(parmStr, CmsContlistReDomain.class);
        if(null==cmsContlistReDomain){
            return new HtmlJsonReBean("error","请检查参数类型");
        }
        Map<String, Object> titleMap = new HashMap<>();
        titleMap.put("tenantCode", this.getTenantCode(request));
        titleMap.put("conttitleCode", "indexpoint");
        SupQueryResult<CmsConttitleReDomain> supQueryResult=cmsConttitleService.queryConttitlePage(titleMap);
        // The entry is always attached to "indexpoint", whether the title was found or has just
        // been created.
        String  conttitleCode="indexpoint";
        if(null == supQueryResult||ListUtil.isEmpty(supQueryResult.getList())){
            CmsConttitleReDomain cmsConttitleReDomain=new CmsConttitleReDomain();
            cmsConttitleReDomain.setConttitleCode(conttitleCode);
            cmsConttitleReDomain.setTginfoMenuCode(cmsContlistReDomain.getTginfoMenuCode());
            cmsConttitleReDomain.setConttitleType(cmsContlistReDomain.getConttitleType());
            // The new title's name comes from the request parameter "conttileName" when present,
            // and otherwise from the entry's contlistName. Its menu code and type are copied from
            // the entry.
            cmsConttitleReDomain.setConttitleName(null==param.get("conttileName")?cmsContlistReDomain.getContlistName():(String)param.get("conttileName"));
            cmsConttitleReDomain.setConttitleNameNow(cmsConttitleReDomain.getConttitleName());
            cmsConttitleReDomain.setTenantCode(this.getTenantCode(request));
            HtmlJsonReBean htmlJsonReBean=cmsConttitleService.saveConttitle(cmsConttitleReDomain);
            // A save counts as failed only when sysRecode equals "error". In that case the title
            // is logged as JSON and the entry is not saved.
            if("error".equals(htmlJsonReBean.getSysRecode())){
                logger.error(CODE + ".saveContlistForBus.htmlJsonReBean", JsonUtil.buildNormalBinder().toJson(cmsConttitleReDomain));
                return new HtmlJsonReBean("error","操作失败！");
            }
        }
        // The entry gets the title code, the merchant code as memberCode, the logged-in user code
        // and the tenant code before it is saved.
        cmsContlistReDomain.setConttitleCode(conttitleCode);
        cmsContlistReDomain.setMemberCode(this.getMerchantCode(request));
        cmsContlistReDomain.setUserCode(this.getUserInfo(request).getUserCode());
        cmsContlistReDomain.setTenantCode(this.getTenantCode(request));
        return cmsConttitleService.saveContlist(cmsContlistReDomain);
    }

}
