/*
 * Serves JSON endpoints for goods virtual classes: create, read, update, delete, reorder and state
 * changes, name and order-number checks, the rules bound to a class, goods listing by class, and
 * tree views. Each endpoint reads request parameters or a posted JSON string, fills in tenant,
 * member and channel values from the session and from base-controller helpers, and hands the
 * result to RsGoodsClassService or a related service. Every endpoint that returns a list tree goes
 * through getClasstreeLastMain or getClasstreeLastMainChannelCodeEmpty. These build a query map
 * and pass it to getClassTreeLastMainHandler, which fetches one flat page and links parents to
 * children with getChild. No mutable state is shared between requests beyond the injected
 * services.
 */
package cn.com.qj.bff.controller.resources;

import cn.com.qj.bff.common.bean.DisChannel;
import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.rs.RsClasstreeReDomain;
import cn.com.qj.bff.domain.rs.RsGoodsClassDomain;
import cn.com.qj.bff.domain.rs.RsGoodsClassReDomain;
import cn.com.qj.bff.domain.rs.RsGoodsClassconfDomain;
import cn.com.qj.bff.domain.rs.RsGoodsClassconfReDomain;
import cn.com.qj.bff.domain.rs.RsGoodsRtagReDomain;
import cn.com.qj.bff.domain.rs.RsGoodsShopReDomain;
import cn.com.qj.bff.domain.rs.RsResourceGoodsRtagReDomain;
import cn.com.qj.bff.service.dis.DisChannelService;
import cn.com.qj.bff.service.rs.RsClasstreeService;
import cn.com.qj.bff.service.rs.RsGoodsClassService;
import cn.com.qj.bff.service.rs.RsGoodsClassconfService;
import cn.com.qj.bff.service.rs.RsGoodsShopService;
import cn.com.qj.bff.service.rs.RsResourceGoodsService;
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

@Controller
@RequestMapping(value = "/web/rs/rsGoodsClass", name = "商品虚拟分类")
public class RsGoodsClassCon extends SpringmvcController {
    /**
     * Prefix for the log keys written by this controller, followed by the method name and
     * sometimes a step suffix.
     */
    private static final String CODE = "rs.rsGoodsClass.con";

    @Autowired
    private RsGoodsClassService rsGoodsClassService;
    /**
     * Used only by deleteGoodsClass, which looks up goods-shop links for a class code and refuses
     * the delete if any exist.
     */
    @Autowired
    private RsGoodsShopService rsGoodsShopService;
    /**
     * Rules bound to a class: read by getRsGoodsClassNew and queryResourceGoods, and replaced by
     * updateGoodsClassNew through delete-then-batch-save.
     */
    @Autowired
    private RsGoodsClassconfService rsGoodsClassconfService;
    /**
     * Provides the goods-with-tags listing for a class code and the per-row insert used by the
     * Excel import.
     */
    @Autowired
    private RsResourceGoodsService rsResourceGoodsService;
    /**
     * Used only by queryTreeByPointsForBus, which resolves its channel code from the member
     * parameters.
     */
    @Autowired
    private DisChannelService disChannelService;

    /**
     * Used only by queryClasstreeListForPlat to page the class tree for the session's member and
     * channel.
     */
    @Autowired
    private RsClasstreeService rsClasstreeService;
    @Override
    protected String getContext() {
        // Fixed context name returned to the base controller.
        return "rsGoodsClass";
    }
    @RequestMapping(value = "saveRsGoodsClass.json",name = "增加商品虚拟分类")
    @ResponseBody
    public HtmlJsonReBean saveRsGoodsClass(HttpServletRequest request,RsGoodsClassDomain goodsClassDomain){
        // Spring binds form fields into the domain, so this guard covers only a missing binder
        // result, not empty fields.
        if (null == goodsClassDomain){
            logger.error(CODE+".saveRsGoodsClass", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        UserSession userSession = getUserSession(request);
        if (null == userSession){
            logger.error(CODE+".saveRsGoodsClass", "userSession is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // Member code must be set before makeChannel, because makeChannel returns early when the
        // domain's member code is blank and would then leave channel code and name as posted.
        goodsClassDomain.setMemberCode(userSession.getUserPcode());
        goodsClassDomain.setMemberName(userSession.getUserName());
        goodsClassDomain.setTenantCode(getTenantCode(request));
        makeChannel(goodsClassDomain,request);
        // The service's HtmlJsonReBean is returned unchanged, so its success or error code reaches
        // the caller as is.
        return rsGoodsClassService.saveGoodsClass(goodsClassDomain);
    }
    /**
     * 关联
     * */
    @RequestMapping(value = "queryClasstreeListForPlat.json",name = "关联分类")
    @ResponseBody
    public SupQueryResult<RsClasstreeReDomain> queryClasstreeListForPlat(HttpServletRequest request){
        // The order and fuzzy flags are added only when the request map exists; the member and
        // channel filters below are added after the session check.
        Map<String, Object> param = assemMapParam(request);
        if (null != param){
            param.put("order", true);
            param.put("fuzzy", true);
        }
        //商家商品刷选
        UserSession userSession = getUserSession(request);
        // Without a session the endpoint returns null, which the client receives as an empty body
        // rather than an error bean.
        if (null == userSession){
            return null;
        }
        param.put("memberCode",userSession.getUserPcode());
        // Channel is looked up from the session's member code, so the class tree is restricted to
        // that member within that channel.
        param.put("channelCode",getChannelByMem(userSession.getUserPcode(),request));
        return rsClasstreeService.queryClasstreePage(param);
    }

    @RequestMapping(value = "checkGoodsClassOrder.json",name = "积分栏目分类排序")
    @ResponseBody
    public HtmlJsonReBean checkGoodsClassOrder(HttpServletRequest request) {
        // Checks whether an order number is already taken among the merchant's classes of one type
        // in the current channel, allowing the class being edited to keep its own number.
        Map<String, Object> param = assemMapParam(request);
        UserSession userSession = getUserSession(request);
        if (null == userSession){
            return  new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "未登陆！");
        }
        // The order number is required; a missing or blank value fails before any query.
        String goodsClassOrder =  null == param.get("goodsClassOrder")?null:(String)param.get("goodsClassOrder");
        if (StringUtils.isBlank(goodsClassOrder)){
            return  new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "参数缺失！");
        }
        // Class type defaults to "1" when not posted; a posted value is passed through as given.
        String goodsClassType =  null == param.get("goodsClassType")?"1":(String)param.get("goodsClassType");
        // The class code is removed from the map so the query matches every class with this order
        // number, not only the edited one; the removed code is then used to exclude the edited
        // class from the conflict check.
        String goodsClassCode = (String) param.remove("goodsClassCode");
        param.put("memberCode",getMerchantCode(request));
        param.put("goodsClassType", goodsClassType);
        param.put("channelCode", getProappChannel(request));
        SupQueryResult<RsGoodsClassReDomain> supQueryResult =  rsGoodsClassService.queryGoodsClassPage(param);
        logger.error(CODE + ".checkGoodsClassOrder.sup1",param);
        // Any match means a possible clash: with no class code (a new class) the first match is a
        // conflict; with a class code, every match must be that same class.
        if (null != supQueryResult && !ListUtil.isEmpty(supQueryResult.getList())) {
            if (ListUtil.isNotEmpty(supQueryResult.getList()) && StringUtils.isEmpty(goodsClassCode)) {
                logger.error(CODE + ".checkGoodsClassOrder.", param + "=:=" + goodsClassCode);
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "排序号已存在！");
            }
            // Example: order 5 matches only class A. Editing A loops without error and falls to
            // the plain success bean; editing B hits A, fails the equals test and returns the
            // conflict.
            for (RsGoodsClassReDomain rsGoodsClassReDomain : supQueryResult.getList()) {
                if (goodsClassCode.equals(rsGoodsClassReDomain.getGoodsClassCode())) {

                } else {
                    logger.error(CODE + ".checkGoodsClassOrder.1.", param + "=:=" + goodsClassCode);
                    return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "排序号已存在！");
                }
            }
        }else{
            // No class uses this order number. Note that this path returns a bean built with
            // "success", while the edited-class path below returns a default bean.
            return  new HtmlJsonReBean("success");
        }
        return new HtmlJsonReBean();

    }

    @RequestMapping(value = "saveRsGoodsClassIntegral.json",name = "增加商品虚拟分类积分")
    @ResponseBody
    public HtmlJsonReBean saveRsGoodsClassIntegral(HttpServletRequest request,String goodsClassDomainStr){
        // Empty-string check only; a whitespace-only body goes on to JSON parsing.
        if (StringUtils.isEmpty(goodsClassDomainStr)){
            logger.error(CODE+".saveRsGoodsClassIntegral", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        String tenantCode = getTenantCode(request);
        UserSession userSession = getUserSession(request);
        // The posted body is parsed as JSON into the domain; fields absent from the JSON keep
        // their defaults.
        RsGoodsClassDomain  goodsClassDomain =(RsGoodsClassDomain)JsonUtil.buildNonDefaultBinder().getJsonToObject(goodsClassDomainStr,RsGoodsClassDomain.class);
        goodsClassDomain.setChannelCode(getChannelByMem(userSession.getUserPcode(),request));
        // getChannelName receives the channel name posted in the JSON together with the request,
        // and its result replaces that name.
        goodsClassDomain.setChannelName(getChannelName(goodsClassDomain.getChannelName(),request));
        goodsClassDomain.setTenantCode(tenantCode);
        // Type is forced to "1" whatever was posted; the queryTreeByPoints endpoints also filter
        // on type "1", so classes saved here appear there.
        goodsClassDomain.setGoodsClassType("1");
        goodsClassDomain.setMemberCode(userSession.getUserPcode());
        return rsGoodsClassService.saveGoodsClass(goodsClassDomain);
    }
    private void makeChannel(RsGoodsClassDomain goodsClassDomain,HttpServletRequest request){
        // Quiet no-op on a null domain or request; callers still go on to save or update.
        if (null == goodsClassDomain  || null == request){
            return;
        }
        Map<String,Object> param = assemMapMemberParam(request);
        String memberCode = goodsClassDomain.getMemberCode();
        // Precondition: the caller must already have put a member code on the domain, otherwise
        // channel fields are left untouched.
        if (StringUtils.isBlank(memberCode)){
            return ;
        }
        getTenantCode(request);
        String goodsClass = (String)param.get("goodsClass");
        // Channel code always comes from getProappChannel here, overwriting any posted channel
        // code.
        String channelCode = getProappChannel(request);
        goodsClassDomain.setChannelCode(channelCode);
        DisChannel disChannel = getChannelModel(channelCode,request);
        // If no channel model is found, the posted channel name is kept, so code and name can then
        // come from different sources.
        if (null != disChannel){
            goodsClassDomain.setChannelName(disChannel.getChannelName());
        }
    }
    @RequestMapping(value = "getRsGoodsClass.json",name = "获取商品虚拟分类信息")
    @ResponseBody
    public RsGoodsClassDomain getRsGoodsClass(String goodsClassId){
        // A blank id returns null; a non-blank but non-numeric id makes Integer.valueOf throw
        // NumberFormatException.
        if (StringUtils.isBlank(goodsClassId)){
            logger.error(CODE+".getRsGoodsClass", "param is null");
            return null;
        }
        RsGoodsClassDomain rsGoodsClassDomain = rsGoodsClassService.getGoodsClass(Integer.valueOf(goodsClassId));

        // Child check: any class in the same tenant whose parent code equals this class's code
        // makes hasChild true. Example: class code C10 with one row having parent C10 gives
        // hasChild true; no such rows gives false.
        Map<String,Object> temp = new HashMap<>();
        //判断是否有子类
        temp.put("goodsClassParentcode", rsGoodsClassDomain.getGoodsClassCode());
        temp.put("tenantCode", rsGoodsClassDomain.getTenantCode());
        SupQueryResult<RsGoodsClassReDomain> result = rsGoodsClassService.queryGoodsClassPage(temp);
        List<RsGoodsClassReDomain> list = result.getList();
        rsGoodsClassDomain.setHasChild(null != list && !list.isEmpty());
        return  rsGoodsClassDomain;
    }

    @RequestMapping(value = "getRsGoodsClassIntegral.json",name = "获取商品虚拟分类信息")
    @ResponseBody
    public RsGoodsClassDomain getRsGoodsClassIntegral(String goodsClassId){
        // Same lookup and child check as getRsGoodsClass, served under a second path; only the log
        // key matches the other method.
        if (StringUtils.isBlank(goodsClassId)){
            logger.error(CODE+".getRsGoodsClass", "param is null");
            return null;
        }
        RsGoodsClassDomain rsGoodsClassDomain = rsGoodsClassService.getGoodsClass(Integer.valueOf(goodsClassId));

        Map<String,Object> temp = new HashMap<>();
        //判断是否有子类
        temp.put("goodsClassParentcode", rsGoodsClassDomain.getGoodsClassCode());
        temp.put("tenantCode", rsGoodsClassDomain.getTenantCode());
        SupQueryResult<RsGoodsClassReDomain> result = rsGoodsClassService.queryGoodsClassPage(temp);
        List<RsGoodsClassReDomain> list = result.getList();
        rsGoodsClassDomain.setHasChild(null != list && !list.isEmpty());
        return  rsGoodsClassDomain;
    }
    @RequestMapping(value = "updateRsGoodsClass.json",name = "更新商品虚拟分类")
    @ResponseBody
    public HtmlJsonReBean updateRsGoodsClass(HttpServletRequest request,RsGoodsClassDomain goodsClassDomain){
        // Update with a name-uniqueness check scoped to merchant, tenant and channel.
        if (null == goodsClassDomain){
            logger.error(CODE+".updateRsGoodsClass", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        UserSession userSession = getUserSession(request);
        if (null == userSession){
            logger.error(CODE+".updateRsGoodsClass", "userSession is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // makeChannel runs before the member code is taken from the session, so it works from the
        // member code posted in the form; if none was posted, channel code stays as posted.
        makeChannel(goodsClassDomain,request);
        Map<String,Object> temp = new HashMap<>();
        // Query for classes with the same name under the same merchant, tenant and channel code.
        temp.put("goodsClassName", goodsClassDomain.getGoodsClassName());
        temp.put("memberCode", getMerchantCode(request));
        temp.put("tenantCode", getTenantCode(request));
        temp.put("channelCode", goodsClassDomain.getChannelCode());
        SupQueryResult<RsGoodsClassReDomain> supQueryResult = rsGoodsClassService.queryGoodsClassPage(temp);
        if(null != supQueryResult.getRows() && supQueryResult.getRows().size() > 0){
            for (RsGoodsClassReDomain goodsClassReDomain : supQueryResult.getList()) {
                // A match is accepted only if both its id and its code equal the class being
                // updated; any other class with the same name rejects the update. Example:
                // renaming id 7 to "Fruit" when id 9 is already "Fruit" fails.
                if (goodsClassReDomain.getGoodsClassId().equals(goodsClassDomain.getGoodsClassId())
                        && goodsClassReDomain.getGoodsClassCode().equals(goodsClassDomain.getGoodsClassCode())){

                }else{
                    logger.error(CODE + ".updateRsGoodsClass", "该虚拟分类名称已存在，无法添加");
                    return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "该虚拟分类名称已存在，无法添加");
                }
            }
        }
        // Member and tenant are stamped after the uniqueness check, so the check used the merchant
        // code from getMerchantCode, not the session member code.
        goodsClassDomain.setMemberCode(userSession.getUserPcode());
        goodsClassDomain.setMemberName(userSession.getUserName());
        goodsClassDomain.setTenantCode(getTenantCode(request));
        return rsGoodsClassService.updateGoodsClass(goodsClassDomain);
    }
    @RequestMapping(value = "updateOrder.json",name = "更新商品虚拟分类排序")
    @ResponseBody
    public HtmlJsonReBean updateOrder(HttpServletRequest request,String paramStr){
        // paramStr is expected to be a JSON array of class objects that carry their new order
        // values.
        if (StringUtils.isBlank(paramStr)){
            logger.error(CODE + ".updateOrder", "paramStr is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "参数为空");
        }
        UserSession userSession = getUserSession(request);
        if (null == userSession){
            logger.error(CODE+".updateOrder", "userSession is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // A body that parses to no elements is reported as a conversion error rather than passed
        // on as an empty update.
        List<RsGoodsClassDomain> rsGoodsClassDomains= JsonUtil.buildNonDefaultBinder().getJsonToList(paramStr,RsGoodsClassDomain.class);
        if (ListUtil.isEmpty(rsGoodsClassDomains)){
            logger.error(CODE + ".updateOrder", "rsGoodsClassDomains is null" + paramStr);
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "参数转换异常！");
        }
        // Tenant is read only from the first element. If it is blank, every element gets the
        // request tenant; if it is set, the other elements keep whatever they posted. Example:
        // [{tenantCode:""},{tenantCode:"T2"}] becomes both set to the request tenant.
        String tenantCode = null == rsGoodsClassDomains.get(0)?null:rsGoodsClassDomains.get(0).getTenantCode();
        if (StringUtils.isEmpty(tenantCode)){
            String tenantCodeParm = getTenantCode(request);
            for (RsGoodsClassDomain goodsClassDomain : rsGoodsClassDomains){
                goodsClassDomain.setTenantCode(tenantCodeParm);
            }
        }
        // The whole list goes to the service in one call; how partial failures are handled is up
        // to sendupdateOrder.
        return rsGoodsClassService.sendupdateOrder(rsGoodsClassDomains);
    }
    @RequestMapping(value = "updateRsGoodsClassByP.json",name = "更新商品虚拟分类")
    @ResponseBody
    public HtmlJsonReBean updateRsGoodsClassByP(HttpServletRequest request,RsGoodsClassDomain goodsClassDomain){
        // No session check here; only the channel is set, from the merchant code, and all other
        // fields go to the update as bound.
        if (null == goodsClassDomain){
            logger.error(CODE+".updateRsGoodsClassByP", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        goodsClassDomain.setChannelCode(getChannelByMem(getMerchantCode(request),request));
        return rsGoodsClassService.updateGoodsClass(goodsClassDomain);
    }

    @RequestMapping(value = "updateRsGoodsClassByPIntegral.json",name = "更新商品虚拟分类")
    @ResponseBody
    public HtmlJsonReBean updateRsGoodsClassByPIntegral(HttpServletRequest request,RsGoodsClassDomain goodsClassDomain){
        // Passes the bound domain straight to the update with no channel, member or tenant
        // stamping.
        if (null == goodsClassDomain){
            logger.error(CODE+".updateRsGoodsClassByP", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return rsGoodsClassService.updateGoodsClass(goodsClassDomain);
    }
    @RequestMapping(value = "deleteRsGoodsClass.json",name = "删除商品虚拟分类")
    @ResponseBody
    public HtmlJsonReBean deleteRsGoodsClass(String goodsClassId){
        // Deletes by id without the tenant or linked-goods checks that deleteGoodsClass makes.
        if (StringUtils.isBlank(goodsClassId)){
            logger.error(CODE+".deleteRsGoodsClass", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return rsGoodsClassService.deleteGoodsClass(Integer.valueOf(goodsClassId));
    }
    @RequestMapping(value = "deleteGoodsClass.json",name = "删除商品虚拟分类")
    @ResponseBody
    public HtmlJsonReBean deleteGoodsClass(HttpServletRequest request,String goodsClassId){
        // Guarded delete: the class must belong to the request's tenant and must not be linked to
        // any goods-shop rows.
        if (StringUtils.isBlank(goodsClassId)){
            logger.error(CODE+".deleteRsGoodsClass", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        RsGoodsClassReDomain rsGoodsClassReDomain = rsGoodsClassService.getGoodsClass(Integer.valueOf(goodsClassId));
        String tenantCode = getTenantCode(request);
        // Missing record, blank code, blank tenant or a tenant different from the request's all
        // fall to the "数据错误" branch without deleting.
        if (null != rsGoodsClassReDomain && !StringUtils.isBlank(rsGoodsClassReDomain.getGoodsClassCode())
                && ! StringUtils.isBlank(rsGoodsClassReDomain.getTenantCode())
                && tenantCode.equals(rsGoodsClassReDomain.getTenantCode())){
            Map<String,Object> map = new HashMap<>();
            map.put("tenantCode", tenantCode);
            map.put("goodsClassCode", rsGoodsClassReDomain.getGoodsClassCode());
            // Goods-shop links are looked up by class code within the tenant; the page returned is
            // used only to test for emptiness.
            SupQueryResult<RsGoodsShopReDomain> result = rsGoodsShopService.queryGoodsShopPage(map);
            if (null == request){
                logger.error(CODE+".deleteRsGoodsClass.result", map.toString());
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "数据错误");
            }
            // Any linked row blocks the delete with a message; the class is removed only when none
            // are found.
            if (ListUtil.isNotEmpty(result.getList())){
                logger.error(CODE+".deleteRsGoodsClass.goodsClass", goodsClassId);
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "该分类已关联商品，不能删除");
            }
            return rsGoodsClassService.deleteGoodsClass(Integer.valueOf(goodsClassId));
        }else{
            logger.error(CODE+".deleteRsGoodsClass.goodsClass", goodsClassId);
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "数据错误");
        }

    }
    @RequestMapping(value = "deleteRsGoodsClassIntegral.json",name = "删除商品虚拟分类")
    @ResponseBody
    public HtmlJsonReBean deleteRsGoodsClassIntegral(String goodsClassId){
        // Unconditional delete by id, the same as deleteRsGoodsClass.
        if (StringUtils.isBlank(goodsClassId)){
            logger.error(CODE+".deleteRsGoodsClass", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return rsGoodsClassService.deleteGoodsClass(Integer.valueOf(goodsClassId));
    }
    @RequestMapping(value = "queryRsGoodsClassPage.json",name = "查询商品虚拟分类分页列表")
    @ResponseBody
    public SupQueryResult<RsGoodsClassReDomain> queryRsGoodsClassPage(HttpServletRequest request){
        // Member-scoped request map, sorted by GOODS_CLASS_ORDER ascending with fuzzy matching,
        // then narrowed to the merchant's channel.
        Map<String,Object> param = assemMapMemberParam(request);
        if(null != param){
            param.put("order", true);
            param.put("fuzzy", true);
            param.put("orderStr","GOODS_CLASS_ORDER ASC");
        }
        //商家商品刷选
        String goodsClass = (String)assemMapParam(request).get("goodsClass");
        String channelCode = getChannelByMem(getMerchantCode(request), request);
        param.put("channelCode",channelCode);
        if (StringUtils.isNotBlank(goodsClass) && StringUtils.isBlank(channelCode)){
            logger.error(CODE+".queryBrandMain.goodsClass");
            return null;
        }
        return rsGoodsClassService.queryGoodsClassPage(param);
    }

    @RequestMapping(value = "queryRsGoodsClassPageList.json",name = "查询商品虚拟分类分页列表-树形")
    @ResponseBody
    public List<RsGoodsClassReDomain> queryRsGoodsClassPageList(HttpServletRequest request){
        //商家商品刷选
        String goodsClass = (String)assemMapParam(request).get("goodsClass");
        String channelCode = getChannelByMem(getMerchantCode(request), request);
        if (StringUtils.isNotBlank(goodsClass) && StringUtils.isBlank(channelCode)){
            logger.error(CODE+".queryBrandMain.goodsClass");
            return null;
        }
        // Full tree (flag true) with no type or hide filter; roots without children are kept.
        List<RsGoodsClassReDomain> list = getClasstreeLastMain(getTenantCode(request),getMerchantCode(request),null,true,channelCode,request,null);
        return list;
    }

    @RequestMapping(value = "queryRsGoodsClassForRetList.json",name = "查询商品虚拟分类分页列表-树形-分销商")
    @ResponseBody
    public List<RsGoodsClassReDomain> queryRsGoodsClassForRetList(HttpServletRequest request){
        Map<String,Object> param = assemMapMemberParam(request);
        String channelCode =getChannelByMem(getMerchantCode(request), request);
        param.put("channelCode",channelCode);
        logger.info(CODE + ".queryRsGoodsClassForRetList.",param.get("flag")+"=:="+param.get("goodsClassType"));
        // flag defaults to true when absent; a posted string becomes true only if it equals "true"
        // ignoring case, so any other text gives false and the tree is filtered.
        boolean showFlag = null == param.get("flag") ? true  :(Boolean.valueOf((String) param.get("flag")));
        // Class type defaults to "0" for this listing.
        String goodsClassType = null == param.get("goodsClassType") ? "0" : (String)param.get("goodsClassType");
        // Uses the ChannelCodeEmpty variant, so a blank channel also adds the channelCodeEmpty
        // filter to the query.
        List<RsGoodsClassReDomain> list = getClasstreeLastMainChannelCodeEmpty(getTenantCode(request),getMerchantCode(request),goodsClassType,showFlag,
                channelCode,request,null);
        return list;
    }

    @RequestMapping(value = "queryRsGoodsClassForRetListWrite.json",name = "查询商品虚拟分类分页列表-树形-分销商")
    @ResponseBody
    public List<RsGoodsClassReDomain> queryRsGoodsClassForRetListWrite(HttpServletRequest request){
        Map<String,Object> param = assemMapMemberParam(request);
        //商家商品刷选
        String goodsClass = (String)assemMapParam(request).get("goodsClass");
        String channelCode = getChannelByMem(getMerchantCode(request), request);
        param.put("channelCode",channelCode);
        if (StringUtils.isNotBlank(goodsClass) && StringUtils.isBlank(channelCode)){
            logger.error(CODE+".queryBrandMain.goodsClass");
            return null;
        }
        // Same as the plain tree listing but restricted to class type "10".
        List<RsGoodsClassReDomain> list = getClasstreeLastMain(getTenantCode(request),getMerchantCode(request),"10",true,channelCode,request,null);
        return list;
    }

    @RequestMapping(value = "queryRsGoodsClassPageListForGoods.json",name = "查询商品虚拟分类分页列表-中台商品")
    @ResponseBody
    public List<RsGoodsClassReDomain> queryRsGoodsClassPageListForGoods(HttpServletRequest request){
        //商家商品刷选
        String goodsClass = (String)assemMapParam(request).get("goodsClass");
        String channelCode = getChannelByMem(getMerchantCode(request), request);
        if (StringUtils.isNotBlank(goodsClass) && StringUtils.isBlank(channelCode)){
            logger.error(CODE+".queryBrandMain.goodsClass");
            return null;
        }
        // Identical query and parameters to queryRsGoodsClassPageList.
        List<RsGoodsClassReDomain> list = getClasstreeLastMain(getTenantCode(request),getMerchantCode(request),null,true,channelCode,request,null);
        return list;
    }

    @RequestMapping(value = "updateRsGoodsClassState.json",name = "更新商品虚拟分类状态")
    @ResponseBody
    public HtmlJsonReBean updateRsGoodsClassState(String goodsClassId,Integer dataState,Integer oldDataState){
        if (StringUtils.isBlank(goodsClassId)){
            logger.error(CODE+".updateRsGoodsClassState", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // Both states are passed as bound and either may be null; the service decides how the old
        // state is used.
        return rsGoodsClassService.updateGoodsClassState(Integer.valueOf(goodsClassId),dataState,oldDataState);
    }


    @RequestMapping(value = "queryTreeByPointsForPlat.json",name = "查询积分虚拟分类-过滤无实体分类")
    @ResponseBody
    public List<RsGoodsClassReDomain> queryTreeByPointsForPlat(HttpServletRequest request){
        // Tenant-wide, type "1", filtered tree. With member and channel both null,
        // getClasstreeLastMain falls back to getTeananMemberCode.
        return getClasstreeLastMain(getTenantCode(request),null,"1",false,null,request,null);
    }

    @RequestMapping(value = "queryTreeByPointsForBus.json",name = "查询积分虚拟分类-过滤无实体分类")
    @ResponseBody
    public List<RsGoodsClassReDomain> queryTreeByPointsForBus(HttpServletRequest request){
        Map<String,Object> param = assemMapMemberParam(request);
        // Channel comes from the channel service using the member-scoped request map rather than
        // from getChannelByMem.
        String channelCode = disChannelService.queryChannelCode(param);
        return getClasstreeLastMain(getTenantCode(request),getMerchantCode(request),"1",false,channelCode,request,null);
    }

    @RequestMapping(value = "queryTreeByPointsForBusStr.json",name = "查询积分虚拟分类-过滤无实体分类")
    @ResponseBody
    public List<RsGoodsClassReDomain> queryTreeByPointsForBusStr(HttpServletRequest request){
        // No channel, so rows are kept by matching the merchant code or by a blank channel in the
        // handler.
        return getClasstreeLastMain(getTenantCode(request),getMerchantCode(request),"1",false,null,request,null);
    }

    @RequestMapping(value = "queryGoodsClassTree.json",name = "查询商品虚拟分类-过滤无实体分类的")
    @ResponseBody
    public List<RsGoodsClassReDomain> queryGoodsClassTree(HttpServletRequest request){
        //商家商品刷选
        String goodsClass = (String)assemMapParam(request).get("goodsClass");
        String channelCode = getChannelByMem(getMerchantCode(request), request);
        if (StringUtils.isNotBlank(goodsClass) && StringUtils.isBlank(channelCode)){
            logger.error(CODE+".queryBrandMain.goodsClass");
            return null;
        }
        // memberCode is null, so when the channel is blank the tree falls back to
        // getTeananMemberCode; otherwise it matches on channel or on a blank member.
        return getClasstreeLastMain(getTenantCode(request),null,null,false,channelCode,request,null);
    }

    @RequestMapping(value = "queryGoodsClassTreeForegoods.json",name = "查询商品虚拟分类-发布商品页面")
    @ResponseBody
    public List<RsGoodsClassReDomain> queryGoodsClassTreeForegoods(HttpServletRequest request){
        //商家商品刷选
        String goodsClass = (String)assemMapParam(request).get("goodsClass");
        String channelCode = getChannelByMem(getMerchantCode(request), request);
        if (StringUtils.isNotBlank(goodsClass) && StringUtils.isBlank(channelCode)){
            logger.error(CODE+".queryBrandMain.goodsClass");
            return null;
        }
        // Same parameters as queryGoodsClassTree.
        return getClasstreeLastMain(getTenantCode(request),null,null,false,channelCode,request,null);
    }

    @RequestMapping(value = "queryGoodsClassTreeForerelease.json",name = "查询商品虚拟分类-release")
    @ResponseBody
    public List<RsGoodsClassReDomain> queryGoodsClassTreeForerelease(HttpServletRequest request){
        //商家商品刷选
        String goodsClass = (String)assemMapParam(request).get("goodsClass");
        String channelCode = getChannelByMem(getMerchantCode(request), request);
        if (StringUtils.isNotBlank(goodsClass) && StringUtils.isBlank(channelCode)){
            logger.error(CODE+".queryBrandMain.goodsClass");
            return null;
        }
        // Uses getTeananMemberCode as the member even when a channel is present.
        return getClasstreeLastMain(getTenantCode(request),getTeananMemberCode(request),null,false,channelCode,request,null);
    }

    @RequestMapping(value = "queryGoodsClassTreeForBus.json",name = "查询商品虚拟分类")
    @ResponseBody
    public List<RsGoodsClassReDomain> queryGoodsClassTreeForBus(HttpServletRequest request){
        assemMapParam(request);
        //商家商品刷选
        String goodsClass = (String)assemMapParam(request).get("goodsClass");
        String channelCode = getChannelByMem(getMerchantCode(request), request);
        if (StringUtils.isNotBlank(goodsClass) && StringUtils.isBlank(channelCode)){
            logger.error(CODE+".queryBrandMain.goodsClass");
            return null;
        }
        // Same query as queryGoodsClassTree; the request map is assembled twice here.
        return getClasstreeLastMain(getTenantCode(request),null,null,false,channelCode,request,null);
    }

    @RequestMapping(value = "queryGoodsClassTreeForBusStr.json",name = "查询商品虚拟分类")
    @ResponseBody
    public List<RsGoodsClassReDomain> queryGoodsClassTreeForBusStr(HttpServletRequest request){
        // Channel is taken from getNowChannel instead of the merchant's channel, and the tree is
        // limited to type "0".
        String channelCode = getNowChannel(request);
        return getClasstreeLastMain(getTenantCode(request),null,"0",false,channelCode,request,null);
    }

    @RequestMapping(value = "queryGoodsClassTreeForeMem.json",name = "查询商品虚拟分类-商家")
    @ResponseBody
    public List<RsGoodsClassReDomain> queryGoodsClassTreeForeMem(HttpServletRequest request){
        // Starts as ""; without a session it stays "", and getClasstreeLastMain then substitutes
        // getTeananMemberCode if the channel is also blank.
        String memberCode = "";
        UserSession userSession = getUserSession(request);
        if(null != userSession){
            // With a session, the member is the user's parent code, and a blank value returns
            // null.
            memberCode = userSession.getUserinfoParentCode();
            if(StringUtils.isBlank(memberCode)){
                logger.error(CODE + ".queryClasstreeFormMem", "menberCode为空！");
                return null;
            }
        }
        //商家商品刷选
        String goodsClass = (String)assemMapParam(request).get("goodsClass");
        String channelCode = getChannelByMem(getMerchantCode(request), request);
        if (StringUtils.isNotBlank(goodsClass) && StringUtils.isBlank(channelCode)){
            logger.error(CODE+".queryBrandMain.goodsClass");
            return null;
        }
        return getClasstreeLastMain(getTenantCode(request),memberCode,null,false,channelCode,request,null);
    }

    @RequestMapping(value = "queryGoodsClassTreeForeUser.json",name = "查询商品虚拟分类-自营/用户")
    @ResponseBody
    public List<RsGoodsClassReDomain> queryGoodsClassTreeForeUser(HttpServletRequest request){
        UserSession userSession = getUserSession(request);
        // Member comes from the session's user parent code (getUserPcode); a blank value returns
        // null before any query.
        String memberCode =userSession.getUserPcode();
        if (StringUtils.isBlank(memberCode)) {
            logger.error(CODE + ".queryClasstreeFormMem", "menberCode为空！");
            return null;
        }
        //商家商品刷选
        String goodsClass = (String)assemMapParam(request).get("goodsClass");
        String channelCode = getChannelByMem(getMerchantCode(request), request);
        if (StringUtils.isNotBlank(goodsClass) && StringUtils.isBlank(channelCode)){
            logger.error(CODE+".queryBrandMain.goodsClass");
            return null;
        }
        return getClasstreeLastMain(getTenantCode(request),memberCode,null,false,channelCode,request,null);
    }

    @RequestMapping(value = "queryGoodsClassTreeForMz.json",name = "查询商品虚拟分类-商品分类/平台")
    @ResponseBody
    public List<RsGoodsClassReDomain> queryGoodsClassTreeForMz(HttpServletRequest request){
        // Member comes from getTeananMemberCode, and a blank value returns null.
        String memberCode = getTeananMemberCode(request);
        if (StringUtils.isBlank(memberCode)) {
            logger.error(CODE + ".queryClasstreeFormMem", "menberCode为空！");
            return null;
        }
        //商家商品刷选
        String goodsClass = (String)assemMapParam(request).get("goodsClass");
        String channelCode = getChannelByMem(getMerchantCode(request), request);
        if (StringUtils.isNotBlank(goodsClass) && StringUtils.isBlank(channelCode)){
            logger.error(CODE+".queryBrandMain.goodsClass");
            return null;
        }
        return getClasstreeLastMain(getTenantCode(request),memberCode,null,false,channelCode,request,null);
    }

    @RequestMapping(value = "queryGoodsClassTreeForeBusiness.json",name = "查询商品虚拟分类-商家商品")
    @ResponseBody
    public List<RsGoodsClassReDomain> queryGoodsClassTreeForeBusiness(HttpServletRequest request){
        UserSession userSession = getUserSession(request);
        // Same member source and gate as queryGoodsClassTreeForeUser.
        String memberCode =userSession.getUserPcode();
        if (StringUtils.isBlank(memberCode)) {
            logger.error(CODE + ".queryClasstreeFormMem", "menberCode为空！");
            return null;
        }
        //商家商品刷选
        String goodsClass = (String)assemMapParam(request).get("goodsClass");
        String channelCode = getChannelByMem(getMerchantCode(request), request);
        if (StringUtils.isNotBlank(goodsClass) && StringUtils.isBlank(channelCode)){
            logger.error(CODE+".queryBrandMain.goodsClass");
            return null;
        }
        return getClasstreeLastMain(getTenantCode(request),memberCode,null,false,channelCode,request,null);
    }

    @RequestMapping(value = "queryGoodsClassListNew.json",name = "查询商品虚拟分类分页列表-虚拟分类页")
    @ResponseBody
    public List<RsGoodsClassReDomain> queryGoodsClassListNew(HttpServletRequest request){
        //商家商品刷选
        String goodsClass = (String)assemMapParam(request).get("goodsClass");
        String channelCode = getChannelByMem(getMerchantCode(request), request);
        if (StringUtils.isNotBlank(goodsClass) && StringUtils.isBlank(channelCode)){
            logger.error(CODE+".queryBrandMain.goodsClass");
            return null;
        }
        // Full tree (flag true), filtered to goodsClassHide "0".
        return getClasstreeLastMain(getTenantCode(request),null,null,true,channelCode,request,"0");
    }

    @RequestMapping(value = "queryGoodsClassListNewNoLogin.json",name = "查询商品虚拟分类分页列表-虚拟分类页")
    @ResponseBody
    public List<RsGoodsClassReDomain> queryGoodsClassListNewNoLogin(HttpServletRequest request){
        //商家商品刷选
        String goodsClass = (String)assemMapParam(request).get("goodsClass");
        String channelCode = getChannelByMem(getMerchantCode(request), request);
        if (StringUtils.isNotBlank(goodsClass) && StringUtils.isBlank(channelCode)){
            logger.error(CODE+".queryBrandMain.goodsClass");
            return null;
        }
        // Same as queryGoodsClassListNew without the goodsClassHide filter.
        return getClasstreeLastMain(getTenantCode(request),null,null,true,channelCode,request,null);
    }

    @RequestMapping(value = "checkGoodsClassName.json",name = "虚拟分类名检查-虚拟分类页")
    @ResponseBody
    public HtmlJsonReBean checkGoodsClassName(HttpServletRequest request,String goodsClassName,String goodsClassCode) {
        if (StringUtils.isBlank(goodsClassName)) {
            logger.error(CODE + ".checkGoodsClassName", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // Name lookup is tenant-wide, not limited to a merchant or channel.
        SupQueryResult<RsGoodsClassReDomain> supQueryResult = rsGoodsClassService.queryGoodsClassPage(getQueryMapParam("goodsClassName,tenantCode", goodsClassName, getTenantCode(request)));
        if (null != supQueryResult && !ListUtil.isEmpty(supQueryResult.getList())) {
            boolean flag = false;
            // Editing case: a class code is given, and every class with this name must carry that
            // same code; the first one that differs returns the conflict.
            if(StringUtils.isNotBlank(goodsClassCode)){
                for (RsGoodsClassReDomain rsGoodsClassReDomain : supQueryResult.getList()) {
                    if (goodsClassCode.equals(rsGoodsClassReDomain.getGoodsClassCode())) {

                    }else{
                        return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"虚拟分类名称已存在！请重新输入");
                    }
                }
                // Set only after all matches were confirmed to be the edited class, so the check
                // below is skipped for it.
                flag =true;
            }
            // New-class case: no code was given, so any existing class with this name is a
            // conflict. Example: name "Tea" exists as C1; checking with code C1 passes, with no
            // code it fails.
            if (!flag && null != supQueryResult && ListUtil.isNotEmpty(supQueryResult.getList())) {
                logger.error(CODE + ".checkGoodsClassName", " exist rtagName");
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "虚拟分类名称已存在！请重新输入");
            }
            return new HtmlJsonReBean();
        }
        return new HtmlJsonReBean();
    }

    @RequestMapping(value = "saveGoodsClassNew.json",name = "增加商品虚拟分类-虚拟分类页")
    @ResponseBody
    public HtmlJsonReBean saveGoodsClassNew(HttpServletRequest request,String paramStr){
        // Only a null body is rejected here; an empty or malformed body is caught by the null
        // check after parsing.
        if (null == paramStr){
            logger.error(CODE+".saveGoodsClassNew", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        RsGoodsClassDomain  goodsClassDomain =(RsGoodsClassDomain)JsonUtil.buildNonDefaultBinder().getJsonToObject(paramStr,RsGoodsClassDomain.class);
        if (null == goodsClassDomain){
            logger.error(CODE+".saveGoodsClassNew", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "参数转换异常");
        }
        UserSession userSession = getUserSession(request);
        if (null == userSession){
            logger.error(CODE+".saveGoodsClassNew", "userSession is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // Member is set before makeChannel so that makeChannel does not return early.
        goodsClassDomain.setMemberCode(userSession.getUserPcode());
        goodsClassDomain.setMemberName(userSession.getUserName());
        goodsClassDomain.setTenantCode(getTenantCode(request));

        // Copies the rule list posted under rsGoodsClassconfDomains into the
        // rsGoodsClassconfDomainList property of the same domain before it is passed to
        // saveGoodsClass.
        goodsClassDomain.setRsGoodsClassconfDomainList(goodsClassDomain.getRsGoodsClassconfDomains());
        makeChannel(goodsClassDomain,request);
        HtmlJsonReBean htmlJsonReBean = rsGoodsClassService.saveGoodsClass(goodsClassDomain);
        return htmlJsonReBean;
    }

    @RequestMapping(value = "updateGoodsClassNew.json",name = "修改商品虚拟分类-虚拟分类页")
    @ResponseBody
    public HtmlJsonReBean updateGoodsClassNew(HttpServletRequest request,String paramStr){
        if (null == paramStr){
            logger.error(CODE+".updateGoodsClassNew", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        RsGoodsClassDomain  goodsClassDomain =(RsGoodsClassDomain)JsonUtil.buildNonDefaultBinder().getJsonToObject(paramStr,RsGoodsClassDomain.class);
        if (null == goodsClassDomain){
            logger.error(CODE+".updateGoodsClassNew", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "参数转换异常");
        }
        UserSession userSession = getUserSession(request);
        if (null == userSession){
            logger.error(CODE+".updateGoodsClassNew", "userSession is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // As in saveGoodsClassNew, member and tenant are stamped before makeChannel fills in the
        // channel.
        goodsClassDomain.setMemberCode(userSession.getUserPcode());
        goodsClassDomain.setMemberName(userSession.getUserName());
        goodsClassDomain.setTenantCode(getTenantCode(request));
        makeChannel(goodsClassDomain,request);
        HtmlJsonReBean htmlJsonReBean =  rsGoodsClassService.updateGoodsClass(goodsClassDomain);
        // Rules are replaced only when the update succeeded and the body carried at least one
        // rule; an empty or absent list leaves the existing rules untouched.
        if(htmlJsonReBean.getSysRecode().equals("success") && ListUtil.isNotEmpty(goodsClassDomain.getRsGoodsClassconfDomains())){
            // Existing rules for this class code are deleted before the batch save, so the posted
            // list replaces them rather than being added to them.
            rsGoodsClassconfService.deleteByGoodsClassCode(getTenantCode(request),goodsClassDomain.getGoodsClassCode());
            List<RsGoodsClassconfDomain> rsGoodsClassconfDomainList = goodsClassDomain.getRsGoodsClassconfDomains();
            for(RsGoodsClassconfDomain rsGoodsClassconfDomain : rsGoodsClassconfDomainList){
                rsGoodsClassconfDomain.setTenantCode(getTenantCode(request));
                rsGoodsClassconfDomain.setGoodsClassCode(goodsClassDomain.getGoodsClassCode());
                rsGoodsClassconfDomain.setMemberCode(userSession.getUserPcode());
                // Each rule's member name is the session's company name, whereas the class itself
                // got the user name.
                rsGoodsClassconfDomain.setMemberName(userSession.getMerberCompname());
            }
            rsGoodsClassconfService.saveGoodsClassconfBatch(rsGoodsClassconfDomainList);//保存规则
        }
        return htmlJsonReBean;
    }

    @RequestMapping(value="queryResourceGoods.json",name = "查看商品-虚拟分类页")
    @ResponseBody
    public SupQueryResult<RsResourceGoodsRtagReDomain> queryResourceGoods(HttpServletRequest request,String goodsClassCode){
        // Returns goods for a class only when the class has at least one bound rule.
        if (StringUtils.isBlank(goodsClassCode)){
            logger.error(CODE+".queryResourceGoods", "param is null");
            return null;
        }
        String tenantCode =getTenantCode(request);
        //查询规则
        SupQueryResult<RsGoodsClassconfReDomain> rsGoodsClassconfQueryResult = rsGoodsClassconfService.queryGoodsClassconfPage(getQueryMapParam("goodsClassCode,tenantCode",goodsClassCode,tenantCode));
        if(null != rsGoodsClassconfQueryResult && !ListUtil.isEmpty(rsGoodsClassconfQueryResult.getList())){
        //查询商品
           SupQueryResult<RsResourceGoodsRtagReDomain> resGoodsRtagSup = rsResourceGoodsService.queryResourcesGoodsRtagByGoodsClass(goodsClassCode ,tenantCode);
            if(null == resGoodsRtagSup || ListUtil.isEmpty(resGoodsRtagSup.getList())){
                return resGoodsRtagSup;
            }
            for(RsResourceGoodsRtagReDomain rsResourceGoodsRtagReDomain : resGoodsRtagSup.getList()){
                String str = rsResourceGoodsRtagReDomain.getRtag();
                if(StringUtils.isBlank(str)){
                    continue;
                }
                // The stored tag string holds comma-separated JSON objects without brackets;
                // wrapping it in [ ] lets it be parsed as a list. Example: {"a":1},{"b":2} becomes
                // a two-element list.
                str = "["+str+"]";
                List<RsGoodsRtagReDomain> rsGoodsRtagReDomainList = JsonUtil.buildNonDefaultBinder().getJsonToList(str,RsGoodsRtagReDomain.class);
                if(ListUtil.isEmpty(rsGoodsRtagReDomainList)){
                    // A tag string that parses to nothing is logged and the item keeps no tag
                    // list; the loop continues with the next item.
                    logger.error(CODE+".queryResourceGoods", "标签对象转换失败！");
                    continue;
                }
                rsResourceGoodsRtagReDomain.setRsGoodsRtagReDomains(rsGoodsRtagReDomainList);
            }
           return resGoodsRtagSup;
        }else{
            // A class with no rules returns null even if goods exist for it.
            logger.error(CODE+".queryResourceGoods", "无数据");
            return null;
        }
    }

    @RequestMapping(value = "goodsClassRel.json",name = "虚拟分类发布")
    @ResponseBody
    public HtmlJsonReBean goodsClassRel(HttpServletRequest request){
        // Applies a state change to the whole tenant by calling updateStateList with the tenant
        // code and the fixed arguments 1, 0 and "0".
        return rsGoodsClassService.updateStateList(getTenantCode(request),1,0,"0");
    }

    @RequestMapping(value = "deleteGoodsClassNew.json",name = "删除商品虚拟分类-虚拟分类页")
    @ResponseBody
    public HtmlJsonReBean deleteGoodsClassNew(String goodsClassId){
        if (StringUtils.isBlank(goodsClassId)){
            logger.error(CODE+".deleteGoodsClassNew", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // Deletes by id without the tenant or linked-goods checks made in deleteGoodsClass.
        return rsGoodsClassService.deleteGoodsClass(Integer.valueOf(goodsClassId));
    }

    @RequestMapping(value = "getRsGoodsClassNew.json",name = "获取商品虚拟分类信息-虚拟分类页")
    @ResponseBody
    public RsGoodsClassReDomain getRsGoodsClassNew(String goodsClassId){
        if (StringUtils.isBlank(goodsClassId)){
            logger.error(CODE+".getRsGoodsClassNew", "param is null");
            return null;
        }
        RsGoodsClassReDomain rsGoodsClassReDomain = rsGoodsClassService.getGoodsClass(Integer.valueOf(goodsClassId));
        // Unknown id returns null rather than an error bean.
        if(null == rsGoodsClassReDomain){
            logger.error(CODE+".getRsGoodsClassNew", "参数ID未在数据库中找到记录！");
            return null;
        }
        //查询分类绑定的规则
        SupQueryResult<RsGoodsClassconfReDomain> resultGoodsClassconf = rsGoodsClassconfService.queryGoodsClassconfPage(getQueryMapParam("goodsClassCode,tenantCode",rsGoodsClassReDomain.getGoodsClassCode(),rsGoodsClassReDomain.getTenantCode()));
        if (null != resultGoodsClassconf && ListUtil.isNotEmpty(resultGoodsClassconf.getList())) {
            List<RsGoodsClassconfDomain> list = new ArrayList<>();
            // Each rule result is assigned to RsGoodsClassconfDomain, so the list holds the
            // returned objects themselves; with no rules the rule list is not set.
            for (RsGoodsClassconfDomain rsGoodsClassconfDomain : resultGoodsClassconf.getList()) {
                list.add(rsGoodsClassconfDomain);
            }
            rsGoodsClassReDomain.setRsGoodsClassconfDomains(list);
        }
        return  rsGoodsClassReDomain;
    }

    /***
     * 递归下级-虚拟分类页
     * */
    public List<RsGoodsClassReDomain> getChild(String id, List<RsGoodsClassReDomain> all) {
        // Recursively builds the subtree under parent code id: it scans all for direct children,
        // then recurses into each child. Returns null, not an empty list, for a leaf. Each call
        // scans the whole list, so cost grows with list size times node count. Parent codes must
        // form a tree, since a cycle would recurse without end. Example: all = [B(parent A),
        // C(parent B)] and id A gives [B], B.childList = [C], C.childList = null.
        List<RsGoodsClassReDomain> childList = new ArrayList<>();
        for (RsGoodsClassReDomain rsClasstreeReDomain : all) {
            if (rsClasstreeReDomain.getGoodsClassParentcode().equals(id)) {
                childList.add(rsClasstreeReDomain);
            }
        }
        for (RsGoodsClassReDomain rsClasstreeReDomain : childList) {
            rsClasstreeReDomain.setChildList(getChild(rsClasstreeReDomain.getGoodsClassCode(), all));
        }
        if (childList.size() == 0) {
            return null;
        }
        return childList;
    }
    /**
     * 递归子层-虚拟分类页
     * */
    private List<RsGoodsClassReDomain> getClasstreeLastMain(String tenantCode,String memberCode,String goodsClassType,boolean flag,String channelCode,HttpServletRequest request,String goodsClassHide){
        // When both channel and member are blank, the member falls back to getTeananMemberCode, so
        // the tree is never fetched with neither filter unless that fallback is also blank.
        if (StringUtils.isBlank(channelCode) && StringUtils.isBlank(memberCode)){
            memberCode = getTeananMemberCode(request);
        }
        Map<String, Object> param = new HashMap<>();
        param.put("tenantCode", tenantCode);
        param.put("order", true);
        // Siblings come back ordered by GOODS_CLASS_ORDER ascending and, on ties, by most recently
        // modified; getChild preserves this order.
        param.put("orderStr" ,"GOODS_CLASS_ORDER ASC,GMT_MODIFIED DESC");
        if (StringUtils.isNotBlank(channelCode)){
            param.put("channelCode", channelCode);
        }else{
            // Blank channel and member are normalized to "" so the handler can compare them with
            // equals without null checks.
            channelCode = "";
        }
        if (StringUtils.isNotBlank(memberCode)){
            param.put("memberCode",memberCode);
        }else{
            memberCode = "";
        }
        // Type and hide filters are added only when non-blank; null means no filter.
        if (StringUtils.isNotBlank(goodsClassType)) {
            param.put("goodsClassType", goodsClassType);
        }
        if (StringUtils.isNotBlank(goodsClassHide)) {
            param.put("goodsClassHide", goodsClassHide);
        }
        return getClassTreeLastMainHandler(param,memberCode,channelCode,flag);
    }
    /**
     * Same map as getClasstreeLastMain, but a blank channel also sets channelCodeEmpty; how the
     * query uses that flag is up to the service.
     */
    private List<RsGoodsClassReDomain> getClasstreeLastMainChannelCodeEmpty(String tenantCode,String memberCode,String goodsClassType,boolean flag,String channelCode,HttpServletRequest request,String goodsClassHide){
        if (StringUtils.isBlank(channelCode) && StringUtils.isBlank(memberCode)){
            memberCode = getTeananMemberCode(request);
        }
        Map<String, Object> param = new HashMap<>();
        param.put("tenantCode", tenantCode);
        param.put("order", true);
        param.put("orderStr" ,"GOODS_CLASS_ORDER ASC,GMT_MODIFIED DESC");
        if (StringUtils.isNotBlank(channelCode)){
            param.put("channelCode", channelCode);
        }else{
            channelCode = "";
        }
        if (StringUtils.isNotBlank(memberCode)){
            param.put("memberCode",memberCode);
        }else{
            memberCode = "";
        }
        if (StringUtils.isNotBlank(goodsClassType)) {
            param.put("goodsClassType", goodsClassType);
        }
        if (StringUtils.isNotBlank(goodsClassHide)) {
            param.put("goodsClassHide", goodsClassHide);
        }
        if(StringUtils.isBlank(channelCode)){
            param.put("channelCodeEmpty",true);
        }
        return getClassTreeLastMainHandler(param,memberCode,channelCode,flag);
    }

    /**
     * Fetches one flat page of classes for the map, keeps rows matching the channel or the member,
     * splits them into roots (parent code "-1") and others, and links each root to its subtree.
     */
    private List<RsGoodsClassReDomain> getClassTreeLastMainHandler(Map<String, Object> param, String memberCode, String channelCode, boolean flag) {
        List<RsGoodsClassReDomain> reDomainList = new ArrayList<>();
        logger.error(CODE+".getClasstreeLastMain.param",param.toString());
        SupQueryResult<RsGoodsClassReDomain> reDomainSupQueryResult = rsGoodsClassService.queryGoodsClassPage(param);
        if (null != reDomainSupQueryResult && null != reDomainSupQueryResult.getList() && reDomainSupQueryResult.getList().size() > 0) {
            List<RsGoodsClassReDomain> all = reDomainSupQueryResult.getList();
            List<RsGoodsClassReDomain> rootClass = new ArrayList<>();
            List<RsGoodsClassReDomain> chirdlist = new ArrayList<>();
            for (RsGoodsClassReDomain rsClasstreeReDomain : all) {
                // Blank member and channel values on rows are set to "" so they compare with the
                // "" passed in. As a result, a blank channel argument matches every row whose
                // channel is also blank, whatever its member.
                if(StringUtils.isBlank(rsClasstreeReDomain.getMemberCode())){
                    rsClasstreeReDomain.setMemberCode("");
                }
                if(StringUtils.isBlank(rsClasstreeReDomain.getChannelCode())){
                    rsClasstreeReDomain.setChannelCode("");
                }
                // Example: channelCode "" and memberCode M1. A root with channel "" and member M2
                // is kept through the channel match, while a root with channel K and member M2 is
                // dropped.
                if (rsClasstreeReDomain.getGoodsClassParentcode().equals("-1") && (channelCode.equals(rsClasstreeReDomain.getChannelCode()) || memberCode.equals(rsClasstreeReDomain.getMemberCode()))) {
                    rootClass.add(rsClasstreeReDomain);
                }else if((channelCode.equals(rsClasstreeReDomain.getChannelCode()) || memberCode.equals(rsClasstreeReDomain.getMemberCode()))){
                    chirdlist.add(rsClasstreeReDomain);
                }
            }
            all = null;
            for (RsGoodsClassReDomain rsGoodsClassReDomain : rootClass) {
                // Children are searched only among the matching non-root rows, so a child outside
                // the channel or member filter cuts its branch.
                List<RsGoodsClassReDomain> childList = getChild(rsGoodsClassReDomain.getGoodsClassCode(), chirdlist);
                if(flag){
                    // flag true: the complete subtree is attached and every matching root is
                    // returned, even one without children.
                    rsGoodsClassReDomain.setChildList(childList);
                }else{
                    if(ListUtil.isNotEmpty(childList)){
                        List<RsGoodsClassReDomain> childList1 = new ArrayList<>();
                        for(RsGoodsClassReDomain rsClasstreeReDomain : childList){
                            // flag false: only first-level children that have their own children
                            // or a goodsClassLast of "0" are kept, and levels below them are left
                            // unfiltered. The same list object is re-set on each add.
                            if (ListUtil.isNotEmpty(rsClasstreeReDomain.getChildList()) || rsClasstreeReDomain.getGoodsClassLast().equals("0")){
                                childList1.add(rsClasstreeReDomain);
                                rsGoodsClassReDomain.setChildList(childList1);
                            }
                        }
                    }
                    // A root survives only if it has a kept child or its own goodsClassLast is
                    // "0". Example: root R ("1") with children X ("0") and Y ("1", no children) is
                    // kept with [X]; root S ("1") with no children is dropped.
                    if (ListUtil.isNotEmpty(rsGoodsClassReDomain.getChildList()) ||  rsGoodsClassReDomain.getGoodsClassLast().equals("0")){
                        reDomainList.add(rsGoodsClassReDomain);
                    }
                }

            }
            // The two modes return different lists: all roots for flag true, filtered roots for
            // flag false.
            if(flag){
                return rootClass;
            }else{
                return reDomainList;
            }
        } else {
            // An empty or missing page returns null rather than an empty list.
            logger.error(CODE + ".getClasstreeLastMain.reDomainSupQueryResult", param.toString());
            return null;
        }
    }

    @RequestMapping(value = "excelImportRsGoodsClassBatch.json",name = "excel批量导入前后台分类关联")
    @ResponseBody
    public HtmlJsonReBean excelImportRsGoodsClassBatch(HttpServletRequest request,String paramJsonList){
        // Expects a JSON array of objects, one per Excel row, each passed as a map to the
        // resource-goods service.
        if (StringUtils.isEmpty(paramJsonList)){
            logger.error(CODE+".excelImportRsGoodsClassBatch", "paramJsonList is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        UserSession userSession = getUserSession(request);
        if (null == userSession){
            logger.error(CODE+".excelImportRsGoodsClassBatch", "userSession is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        String tenantCode = getTenantCode(request);
        String userPcode = userSession.getUserPcode();
        // Each row map is changed in place: the request tenant and the session user code are added
        // before the insert.
        List<Map<String,Object>> paramMaps = JsonUtil.buildNonDefaultBinder().getJsonToListByMap(paramJsonList, Object.class);
        List<Map<String,Object>> errorList = new ArrayList<>();
        String result = "";
        for (int i = 0; i < paramMaps.size(); i++) {
            Map<String,Object> map = paramMaps.get(i);
            map.put("tenantCode", tenantCode);
            map.put("userinfoCode", userPcode);
            logger.info(CODE + ".excelImportRsGoodsClassBatch.param", map);
            // Rows are processed one by one, and a failure does not stop the loop; a blank result
            // marks that row as failed.
            result = rsResourceGoodsService.insertEntityAndVirtualClasstree(map);
            if (StringUtils.isBlank(result)){
                logger.error(CODE + ".excelImportRsGoodsClassBatch.insertEntityAndVirtualClasstree.result", "");
                errorList.add(map);
            }
        }
        logger.info(CODE + ".excelImportRsGoodsClassBatch.end", "=========同步结束！失败的有:"+errorList);
        // The response carries the failed row maps, tenant and user code included; an empty list
        // means every row returned a non-blank result.
        return new HtmlJsonReBean(errorList);
    }

    public Map<String,Object> errorExcelGoods(String goodsCode,String barCode,String goodsName,String errorMsg){
        // Builds one error row with goodsCode, barCode, goodsName and errorMsg keys; null
        // arguments are stored as null values.
        Map<String,Object> map = new HashMap<>();
        map.put("goodsCode",goodsCode);
        map.put("barCode",barCode);
        map.put("goodsName",goodsName);
        map.put("errorMsg",errorMsg);
        return map;
    }
}
