/*
 * Spring MVC controller under /web/rs/specGroup that serves JSON for goods specifications, spec
 * groups (templates), spec options and a goods-class tree, passing almost every call on to
 * RsSpecService, RsClasstreeService or RsGoodsClassService. Write endpoints overwrite the tenant
 * and channel codes on the bound objects with values taken from the request through helpers
 * inherited from SpringmvcController. List endpoints turn the request into a parameter map, add
 * the order and fuzzy flags, and pass the map to a shared private query method. Delete endpoints
 * first look for dependent rows and return an "in use" error bean if any exist. The "New"
 * endpoints handle a whole template, meaning a group with its specs and their options, parsed from
 * one JSON string; an update is a delete of the stored template followed by a fresh save.
 */
package cn.com.qj.bff.controller.resources;

import cn.com.qj.bff.common.bean.DisChannel;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.rs.RsClasstreeReDomain;
import cn.com.qj.bff.domain.rs.RsGoodsClassReDomain;
import cn.com.qj.bff.domain.rs.RsSpecDomain;
import cn.com.qj.bff.domain.rs.RsSpecGroupDomain;
import cn.com.qj.bff.domain.rs.RsSpecGroupReDomain;
import cn.com.qj.bff.domain.rs.RsSpecOptionDomain;
import cn.com.qj.bff.domain.rs.RsSpecOptionReDomain;
import cn.com.qj.bff.domain.rs.RsSpecReDomain;
import cn.com.qj.bff.domain.rs.SaaSRsSpecDomain;
import cn.com.qj.bff.service.rs.RsClasstreeService;
import cn.com.qj.bff.service.rs.RsGoodsClassService;
import cn.com.qj.bff.service.rs.RsSpecService;
import cn.com.qj.bff.springmvc.SpringmvcController;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.yqbsoft.laser.service.esb.core.transformer.QueryResult;
import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;
import com.yqbsoft.laser.service.tool.util.JsonUtil;
import com.yqbsoft.laser.service.tool.util.ListUtil;
import com.yqbsoft.laser.service.tool.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping(value = "/web/rs/specGroup", name = "商品规格")
public class RsSpecGroupCon extends SpringmvcController {
    /**
     * Prefix for the log keys this controller writes, for example "rs.spec.con.saveSpec".
     */
    private static String CODE = "rs.spec.con";

    @Autowired
    private RsSpecService rsSpecService;
    @Autowired
    private RsClasstreeService rsClasstreeService;
    @Autowired
    private RsGoodsClassService rsGoodsClassService;

    /**
     * Returns the fixed context name "spec" that the inherited controller asks for.
     */
    @Override
    protected String getContext() {
        return "spec";
    }

    /**
     * Returns the goods-class tree for the merchant's channel. It always uses full-tree mode (flag
     * true) and passes no class type or hide filter. If the request carries a goodsClass value but
     * no channel resolves for the merchant, it logs the case and returns null instead of falling
     * back to a member-based query.
     */
    @RequestMapping(value = "queryRsGoodsClassPageList.json", name = "查询商品虚拟分类分页列表-树形")
    @ResponseBody
    public List<RsGoodsClassReDomain> queryRsGoodsClassPageList(HttpServletRequest request) {
        String goodsClass = (String) assemMapParam(request).get("goodsClass");
        String channelCode = getChannelByMem(getMerchantCode(request), request );

        if(StringUtils.isNotBlank(goodsClass) && StringUtils.isBlank(channelCode)){
            logger.error(CODE + ".queryBrandMain.goodsClass");
            return null;
        }
        // The merchant code is passed as memberCode. getClasstreeLastMain replaces it with the
        // tenant member code only when both the merchant code and the channel are blank.
        return getClasstreeLastMain(this.getTenantCode(request), this.getMerchantCode(request), null, true, channelCode, request, null);
    }

    /**
     * Builds the goods-class query, ordered by GOODS_CLASS_ORDER ascending and then by most
     * recently modified. Channel, member, type and hide filters are added only when they are
     * non-blank. Blank channel and member codes are set to empty strings rather than left null,
     * because getClassTreeLastMainHandler compares them with equals() against every row.
     */
    private List<RsGoodsClassReDomain> getClasstreeLastMain(String tenantCode, String memberCode, String goodsClassType, boolean flag, String channelCode, HttpServletRequest request,String goodsClassHide) {
        // With neither a channel nor a member the query would have no owner filter, so the
        // tenant's own member code is used as the owner.
        if (StringUtils.isBlank(channelCode) && StringUtils.isBlank( memberCode )) {
            memberCode = getTeananMemberCode(request);
        }
        
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("tenantCode", tenantCode);
        param.put("order", true);
        param.put("orderStr", "GOODS_CLASS_ORDER ASC,GMT_MODIFIED DESC");
        if (StringUtils.isNotBlank(channelCode)) {
            param.put("channelCode", channelCode);
        }else{
            channelCode = "";
        }
        if (StringUtils.isNotBlank( memberCode ) ) {
            param.put("memberCode", memberCode);
        }else{
            memberCode = "";
        }
        if (StringUtils.isNotBlank(goodsClassType)) {
            param.put("goodsClassType", goodsClassType);
        }
        if(StringUtils.isNotBlank(goodsClassHide)){
            param.put("goodsClassHide", goodsClassHide);
        }

       return getClassTreeLastMainHandler(param,memberCode,channelCode,flag);
    }


    /**
     * 查询分类 构建树结构
     * @param param 查询参数
     * @param memberCode 会员编码
     * @param channelCode 渠道编码
     * @param flag 为true时返回完整树，否则只保留末级或有子节点的分类
     * @return 根分类列表
     */
    private List<RsGoodsClassReDomain> getClassTreeLastMainHandler(Map<String, Object> param, String memberCode, String channelCode, boolean flag) {
        // Holds the roots kept in filtered mode (flag false). In full-tree mode rootClass is
        // returned instead and this list stays empty.
        List<RsGoodsClassReDomain> reDomainList=new ArrayList<>();
        logger.error(CODE + ".getClasstreeLastMain.param", param.toString());
        SupQueryResult<RsGoodsClassReDomain> reDomainSupQueryResult = rsGoodsClassService.queryGoodsClassPage(param);
        // A missing or empty page gives null, not an empty list, so the JSON response is null when
        // no classes match.
        if (null == reDomainSupQueryResult || null == reDomainSupQueryResult.getList() || reDomainSupQueryResult.getList().size() <= 0) {
            logger.error(CODE + ".getClasstreeLastMain.reDomainSupQueryResult", param.toString());
            return null;
        }
        List<RsGoodsClassReDomain> all = reDomainSupQueryResult.getList();
        List<RsGoodsClassReDomain> rootClass = new ArrayList<RsGoodsClassReDomain>();
        List<RsGoodsClassReDomain> chirdlist = new ArrayList<RsGoodsClassReDomain>();
        for (RsGoodsClassReDomain rsClasstreeReDomain : all) {
            // Blank owner codes on the rows are set to "" so the equals() checks below never meet
            // null. As a result, a caller whose channelCode is "" matches every row whose channel
            // is blank: a row with a null channel becomes "" and compares equal.
            if (StringUtils.isBlank(rsClasstreeReDomain.getMemberCode())) {
                rsClasstreeReDomain.setMemberCode("");
            }
            if (StringUtils.isBlank(rsClasstreeReDomain.getChannelCode())) {
                rsClasstreeReDomain.setChannelCode("");
            }
            // A row is a root only when its parent code is "-1" and it belongs to the caller by
            // channel or by member. Any other row owned by the caller becomes a candidate child.
            // Rows owned by neither are dropped, so their descendants can only appear if they are
            // themselves owned by the caller.
            if (rsClasstreeReDomain.getGoodsClassParentcode().equals("-1") && (channelCode.equals(rsClasstreeReDomain.getChannelCode())||memberCode.equals(rsClasstreeReDomain.getMemberCode()))) {
                rootClass.add(rsClasstreeReDomain);
            } else if (channelCode.equals(rsClasstreeReDomain.getChannelCode())||memberCode.equals(rsClasstreeReDomain.getMemberCode())) {
                chirdlist.add(rsClasstreeReDomain);
            }
        }
        all = null;
        for (RsGoodsClassReDomain rsGoodsClassReDomain : rootClass) {
            // getChild walks chirdlist recursively, so each root gets its whole descendant tree
            // built only from rows the caller owns.
            List<RsGoodsClassReDomain> childList = this.getChild(rsGoodsClassReDomain.getGoodsClassCode(), chirdlist);
            if (flag) {
                rsGoodsClassReDomain.setChildList(childList);
            } else {
                // Filtered mode keeps a direct child if it has children of its own or its
                // goodsClassLast is "0". The root's child list is replaced only once at least one
                // child has been kept.
                if (ListUtil.isNotEmpty(childList)) {
                    List<RsGoodsClassReDomain> childList1 = new ArrayList<RsGoodsClassReDomain>();
                    for (RsGoodsClassReDomain rsClasstreeReDomain1 : childList) {
                        if (ListUtil.isNotEmpty(rsClasstreeReDomain1.getChildList()) ||rsClasstreeReDomain1.getGoodsClassLast().equals("0") ) {
                            childList1.add(rsClasstreeReDomain1);
                            rsGoodsClassReDomain.setChildList(childList1);
                        }
                    }
                }
                // The root is added to the result only if its child list is non-empty or its own
                // goodsClassLast is "0". For example, a root marked "0" is kept even when it has
                // no children.
                if (ListUtil.isNotEmpty(rsGoodsClassReDomain.getChildList()) || rsGoodsClassReDomain.getGoodsClassLast().equals("0")) {
                    reDomainList.add(rsGoodsClassReDomain);
                }

            }
        }
        if (flag) {
            return rootClass;
        } else {
            return reDomainList;
        }
    }
    /**
     * Returns the direct children of class code id found in all, each with its own subtree filled
     * in by recursion, or null when there are none. Leaf nodes therefore carry a null childList,
     * not an empty one. Example: with rows B (parent A) and C (parent B), getChild("A", all)
     * returns [B], B gets [C], and C gets null. Every level rescans the whole list, and the rows
     * must not form a parent cycle or the recursion never ends.
     */
    public List<RsGoodsClassReDomain> getChild(String id, List<RsGoodsClassReDomain> all) {
        List<RsGoodsClassReDomain> childList = new ArrayList<RsGoodsClassReDomain>();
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
     * Creates one spec from the fields bound from the request. Tenant and channel come from the
     * request helpers, and the channel name is looked up from that channel code before the service
     * call. The service's result bean is returned unchanged.
     */
    @RequestMapping(value = "saveSpec.json", name = "增加商品规格")
    @ResponseBody
    public HtmlJsonReBean saveSpec(HttpServletRequest request, RsSpecDomain rsSpecDomain) {
        if (null == rsSpecDomain) {
            logger.error(CODE + ".saveSpec", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        rsSpecDomain.setTenantCode(getTenantCode(request));
        rsSpecDomain.setChannelCode(getChannelCode(request));
        rsSpecDomain.setChannelName(this.getChannelName( rsSpecDomain.getChannelCode(),request ));
        return rsSpecService.saveSpec(rsSpecDomain);
    }

    /**
     * Looks up a spec by numeric id. A blank id returns null; a non-numeric id makes
     * Integer.valueOf throw NumberFormatException.
     */
    @RequestMapping(value = "getSpec.json", name = "获取商品规格信息")
    @ResponseBody
    public RsSpecReDomain getSpec(String specId) {
        if (StringUtils.isBlank(specId)) {
            logger.error(CODE + ".getSpec", "param is null");
            return null;
        }
        return rsSpecService.getSpec(Integer.valueOf(specId));
    }

    /**
     * Unlike saveSpec, this resolves the channel from the merchant code through getChannelByMem
     * rather than from getChannelCode.
     */
    @RequestMapping(value = "updateSpec.json", name = "编辑商品规格")
    @ResponseBody
    public HtmlJsonReBean updateSpec(HttpServletRequest request, RsSpecDomain rsSpecDomain) {
        if (null == rsSpecDomain) {
            logger.error(CODE + ".updateSpec", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        rsSpecDomain.setChannelCode( this.getChannelByMem( this.getMerchantCode( request ) ,request  ));
        rsSpecDomain.setTenantCode( getTenantCode(request) );
        return rsSpecService.updateSpec(rsSpecDomain);
    }

    /**
     * Deletes a spec by id only when no option row in the tenant references its spec code.
     * Otherwise it returns the in-use error and leaves the spec in place.
     */
    @RequestMapping(value = "deleteSpec.json", name = "删除商品规格")
    @ResponseBody
    public HtmlJsonReBean deleteSpec(HttpServletRequest request, String specId) {
        if (StringUtils.isBlank(specId)) {
            logger.error(CODE + ".deleteSpec", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // The spec is loaded first because options are linked to it by spec code, not by id.
        RsSpecReDomain specReDomain = rsSpecService.getSpec(Integer.valueOf(specId));
        String specCode = specReDomain.getSpecCode();
        if (StringUtils.isBlank(specCode)) {
            logger.error(CODE + ".deleteSpec", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("specCode", specCode);
        param.put("tenantCode", getTenantCode(request));

        SupQueryResult<RsSpecOptionReDomain> specOptionReDomainSupQueryResult = rsSpecService.querySpecOptionPage(param);
        if (null != specOptionReDomainSupQueryResult.getList() && specOptionReDomainSupQueryResult.getList().size() > 0) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "商品规格使用中");
        }
        return rsSpecService.deleteSpec(Integer.valueOf(specId));
    }

    /**
     * The only spec list that scopes results to the merchant's channel and applies setMapRequest.
     * The querySpecFrom* endpoints that follow pass the request parameters through unchanged,
     * apart from the flags querySpecMain adds, and differ from each other only in URL.
     */
    @RequestMapping(value = "querySpecPage.json", name = "商品规格列表(分页)")
    @ResponseBody
    public SupQueryResult<RsSpecReDomain> querySpecPage(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam( request );
        param.put("channelCode",  this.getChannelByMem(getMerchantCode(request),request)  );
        setMapRequest( param, request );
        return querySpecMain(param);
    }
    @RequestMapping(value = "querySpecFromKq.json", name = "商品规格列表-卡券")
    @ResponseBody
    public SupQueryResult<RsSpecReDomain> querySpecFromKq(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam( request );
        return querySpecMain(param);
    }
    @RequestMapping(value = "querySpecFromFdRel.json", name = "商品规格列表(分页)-福点发布")
    @ResponseBody
    public SupQueryResult<RsSpecReDomain> querySpecFromFdRel(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam( request );
        return querySpecMain(param);
    }
    @RequestMapping(value = "querySpecFromXnRel.json", name = "商品规格列表(分页)-虚拟发布")
    @ResponseBody
    public SupQueryResult<RsSpecReDomain> querySpecFromXnRel(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam( request );
        return querySpecMain(param);
    }
    @RequestMapping(value = "querySpecFromXnEdit.json", name = "商品规格列表(分页)-虚拟编辑")
    @ResponseBody
    public SupQueryResult<RsSpecReDomain> querySpecFromXnEdit(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam( request );
        return querySpecMain(param);
    }
    @RequestMapping(value = "querySpecFromFdEdit.json", name = "商品规格列表(分页)-福点编辑")
    @ResponseBody
    public SupQueryResult<RsSpecReDomain> querySpecFromFdEdit(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam( request );
        return querySpecMain(param);
    }
    @RequestMapping(value = "querySpecFromTc.json", name = "商品规格列表(分页)-套餐")
    @ResponseBody
    public SupQueryResult<RsSpecReDomain> querySpecFromTc(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam( request );
        return querySpecMain(param);
    }
    @RequestMapping(value = "querySpecFromTcEdit.json", name = "商品规格列表(分页)-套餐编辑")
    @ResponseBody
    public SupQueryResult<RsSpecReDomain> querySpecFromTcEdit(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam( request );
        return querySpecMain(param);
    }
    @RequestMapping(value = "querySpecFromGysEdit.json", name = "商品规格列表(分页)-供应商编辑")
    @ResponseBody
    public SupQueryResult<RsSpecReDomain> querySpecFromGysEdit(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam( request );
        return querySpecMain(param);
    }
    @RequestMapping(value = "querySpecFromRepRel.json", name = "商品规格列表(分页)-平台代发")
    @ResponseBody
    public SupQueryResult<RsSpecReDomain> querySpecFromRepRel(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam( request );
        return querySpecMain(param);
    }
    /**
     * Sets order and fuzzy to true on the caller's map, changing it in place, and returns the
     * service page. A null map is passed to the service as it is.
     */
    private SupQueryResult<RsSpecReDomain> querySpecMain(Map<String, Object> param){
        if(null !=param){
            param.put("order",true);
            param.put("fuzzy",true);
        }
        logger.info(CODE + ".querySpecMain",param);
        return rsSpecService.querySpecPage(param);
    }

    /**
     * Saves one spec group using the tenant from the request and the channel from
     * getProappChannel. The channel name is filled in only when a channel model is found for that
     * code. Any exception is logged and turned into a null response body rather than an error
     * bean.
     */
    @RequestMapping(value = "saveSpecGroup.json", name = "增加商品规格组")
    @ResponseBody
    public HtmlJsonReBean saveSpecGroup(HttpServletRequest request, RsSpecGroupDomain rsSpecGroupDomain) {
        try {
            logger.error("RsSpecGroupCon->saveSpecGroup rsSpecGroupDomain:"+ JSON.toJSONString(rsSpecGroupDomain));
            if (null == rsSpecGroupDomain) {
                logger.error(CODE + ".saveSpecGroup", "param is null");
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
            }
            rsSpecGroupDomain.setTenantCode(getTenantCode(request));
            // 当前用户
            this.getUserSession( request ) ;
            // 当前商户号
            String channelCode = this.getProappChannel( request );
            rsSpecGroupDomain.setChannelCode( channelCode );
            DisChannel disChannel = this.getChannelModel(channelCode, request);
            if(null!=disChannel){
                rsSpecGroupDomain.setChannelName( disChannel.getChannelName() );
            }
            return rsSpecService.saveSpecGroup(rsSpecGroupDomain);
        }catch (Exception ex){
            logger.error("RsSpecGroupCon->saveSpecGroup error",ex);
            return  null;
        }

    }

    /**
     * Looks up a group by numeric id. A blank id gives null, and a non-numeric id throws
     * NumberFormatException.
     */
    @RequestMapping(value = "getSepcGroup.json", name = "获取商品规格组信息")
    @ResponseBody
    public RsSpecGroupDomain getSepcGroup(String specGroupId) {
        if (StringUtils.isBlank(specGroupId)) {
            logger.error(CODE + ".getSepcGroup", "param is null");
            return null;
        }
        return rsSpecService.getSpecGroup(Integer.valueOf(specGroupId));
    }

    /**
     * As in updateSpec, the channel for an edit comes from the merchant code, not from the
     * submitted bean.
     */
    @RequestMapping(value = "editSepcGroup.json", name = "编辑商品规格组")
    @ResponseBody
    public HtmlJsonReBean editSepcGroup(HttpServletRequest request, RsSpecGroupDomain rsSpecGroupDomain) {
        if (null == rsSpecGroupDomain) {
            logger.error(CODE + ".editSepcGroup", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        rsSpecGroupDomain.setChannelCode(this.getChannelByMem(getMerchantCode(request), request ) );
        rsSpecGroupDomain.setTenantCode(getTenantCode(request));
        return rsSpecService.updateSpecGroup(rsSpecGroupDomain);
    }

    /**
     * A group is deleted only if it is not bound to a product type (blank pntreeCode) and no spec
     * in the tenant carries its group code. If either condition fails, the in-use error is
     * returned.
     */
    @RequestMapping(value = "deleteSpecGroup.json", name = "删除商品规格组")
    @ResponseBody
    public HtmlJsonReBean deleteSpecGroup(HttpServletRequest request, String specGroupId) {
        if (StringUtils.isBlank(specGroupId)) {
            logger.error(CODE + ".deleteSpecGroup", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        RsSpecGroupReDomain specGroup = rsSpecService.getSpecGroup(Integer.valueOf(specGroupId));
        String specGroupCode = specGroup.getSpecGroupCode();
        if (StringUtils.isBlank(specGroupCode)) {
            logger.error(CODE + ".deleteSpecGroup", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("specGroupCode", specGroupCode);
        param.put("tenantCode", getTenantCode(request));

        SupQueryResult<RsSpecReDomain> specReDomainSupQueryResult = rsSpecService.querySpecPage(param);
        if (StringUtils.isNotBlank(specGroup.getPntreeCode()) || (null != specReDomainSupQueryResult.getList() && specReDomainSupQueryResult.getList().size() > 0)) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "商品规格使用中");
        }
        return rsSpecService.deleteSpecGroup(Integer.valueOf(specGroupId));
    }

    /**
     * The only group list that applies setMapRequest. The map is logged before and after so the
     * added values can be compared. The listSpecGroup*From* variants that follow send the raw
     * request map plus the flags added by listSpecGroupMain.
     */
    @RequestMapping(value = "listSpecGroupQuery.json", name = "检索规格组列表")
    @ResponseBody
    public SupQueryResult<RsSpecGroupReDomain> listSpecGroupQuery(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam( request );
        logger.info(CODE + "listSpecGroupQuery", JsonUtil.buildNormalBinder().toJson(param));
        setMapRequest( param, request );
        logger.info(CODE + "listSpecGroupQuery", "赋值后："+JsonUtil.buildNormalBinder().toJson(param));
        return listSpecGroupMain(param);
    }

    @RequestMapping(value = "listSpecGroupQueryFromKq.json", name = "检索规格组列表-卡券")
    @ResponseBody
    public SupQueryResult<RsSpecGroupReDomain> listSpecGroupQueryFromKq(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam( request );
        return listSpecGroupMain(param);
    }
    @RequestMapping(value = "listSpecGroupFromFdRel.json", name = "检索规格组列表-福点发布")
    @ResponseBody
    public SupQueryResult<RsSpecGroupReDomain> listSpecGroupFromFdRel(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam( request );
        return listSpecGroupMain(param);
    }
    @RequestMapping(value = "listSpecGroupFromXnRel.json", name = "检索规格组列表-虚拟发布")
    @ResponseBody
    public SupQueryResult<RsSpecGroupReDomain> listSpecGroupFromXnRel(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam( request );
        return listSpecGroupMain(param);
    }
    @RequestMapping(value = "listSpecGroupFromXnEdit.json", name = "检索规格组列表-虚拟编辑")
    @ResponseBody
    public SupQueryResult<RsSpecGroupReDomain> listSpecGroupFromXnEdit(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam( request );
        return listSpecGroupMain(param);
    }
    @RequestMapping(value = "listSpecGroupFromFdEdit.json", name = "检索规格组列表-福点编辑")
    @ResponseBody
    public SupQueryResult<RsSpecGroupReDomain> listSpecGroupFromFdEdit(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam( request );
        return listSpecGroupMain(param);
    }
    @RequestMapping(value = "listSpecGroupFromTc.json", name = "检索规格组列表-套餐")
    @ResponseBody
    public SupQueryResult<RsSpecGroupReDomain> listSpecGroupFromTc(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam( request );
        return listSpecGroupMain(param);
    }
    @RequestMapping(value = "listSpecGroupFromTcEdit.json", name = "检索规格组列表-套餐编辑")
    @ResponseBody
    public SupQueryResult<RsSpecGroupReDomain> listSpecGroupFromTcEdit(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam( request );
        return listSpecGroupMain(param);
    }
    @RequestMapping(value = "listSpecGroFromGysEdit.json", name = "检索规格组列表-供应商编辑")
    @ResponseBody
    public SupQueryResult<RsSpecGroupReDomain> listSpecGroFromGysEdit(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam( request );
        return listSpecGroupMain(param);
    }
    @RequestMapping(value = "listSpecGroFromRepRel.json", name = "检索规格组列表-平台代发")
    @ResponseBody
    public SupQueryResult<RsSpecGroupReDomain> listSpecGroFromRepRel(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam( request );
        return listSpecGroupMain(param);
    }
    /**
     * Adds the same order and fuzzy flags as querySpecMain, then runs a paged group query.
     */
    private SupQueryResult<RsSpecGroupReDomain> listSpecGroupMain(Map<String, Object> param) {
        if(null !=param){
            param.put("order",true);
            param.put("fuzzy",true);
        }
        return rsSpecService.querySpecGroupPage(param);
    }
    /**
     * Fetches the tenant's groups without any request filters. It keeps the groups not yet bound
     * to a product type, plus the group whose code equals specGroupCode whether that group is
     * bound or not. Returns null, not an empty list, when the tenant has no groups at all.
     */
    @RequestMapping(value = "listSpecGroupQueryFromPntree.json", name = "检索规格组列表 - 商品类型")
    @ResponseBody
    public List<RsSpecGroupReDomain> listSpecGroupQueryFromPntree(HttpServletRequest request, String specGroupCode) {
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("tenantCode", getTenantCode(request));
        SupQueryResult<RsSpecGroupReDomain> supQueryResult = rsSpecService.querySpecGroupPage(param);
        if (null != supQueryResult && null != supQueryResult.getList() && supQueryResult.getList().size() > 0) {
            List<RsSpecGroupReDomain> resultList = new ArrayList<RsSpecGroupReDomain>();
            for (RsSpecGroupReDomain rsSpecGroupReDomain : supQueryResult.getList()) {
                if(null == rsSpecGroupReDomain.getPntreeCode() || "".equals(rsSpecGroupReDomain.getPntreeCode()) || rsSpecGroupReDomain.getSpecGroupCode().equals(specGroupCode)) {
                    resultList.add(rsSpecGroupReDomain);
                }
            }
            return resultList;
        }
        return null;
    }

    /**
     * The inverse of listSpecGroupQueryFromPntree: it keeps only groups with a non-empty
     * pntreeCode, after setMapRequest has added its values to the tenant filter. It returns null
     * when the query finds nothing, but an empty list when groups exist and none of them is bound.
     */
    @RequestMapping(value = "querySpeGroRelFromPntree.json", name = "检索规格组列表 - 已经关联商品类型的规格")
    @ResponseBody
    public List<RsSpecGroupReDomain> querySpeGroTraFromPntree(HttpServletRequest request) {
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("tenantCode", getTenantCode(request));
        setMapRequest( param, request );
        SupQueryResult<RsSpecGroupReDomain> supQueryResult = rsSpecService.querySpecGroupPage(param);
        if (null != supQueryResult && null != supQueryResult.getList() && supQueryResult.getList().size() > 0) {
            List<RsSpecGroupReDomain> resultList = new ArrayList<RsSpecGroupReDomain>();
            for (RsSpecGroupReDomain rsSpecGroupReDomain : supQueryResult.getList()) {
                if(null != rsSpecGroupReDomain.getPntreeCode() && !"".equals(rsSpecGroupReDomain.getPntreeCode()) ) {
                    resultList.add(rsSpecGroupReDomain);
                }
            }
            return resultList;
        }
        return null;
    }


    /**
     * Both class-code endpoints delegate to fetchSpecByClasstreeCode and differ only in their
     * mapping.
     */
    @RequestMapping(value = "querySpecByClasstreeCodeFromConsumer.json", name = "根据分类code查询规格信息-C端")
    @ResponseBody
    public HtmlJsonReBean querySpecByClasstreeCodeFromConsumer(HttpServletRequest request, String classtreeCode) {
        return fetchSpecByClasstreeCode( request, classtreeCode);
    }

    @RequestMapping(value = "querySpecByClasstreeCode.json", name = "根据分类code查询规格信息")
    @ResponseBody
    public HtmlJsonReBean querySpecByClasstreeCode(HttpServletRequest request, String classtreeCode) {
        return fetchSpecByClasstreeCode( request, classtreeCode);
    }

    /**
     * Resolves a class code to its product type (pntreeCode) and takes the spec groups bound to
     * that type. It then attaches to the first group every spec in that group that has at least
     * one option, each spec carrying its options. A blank code, an unknown class or a type with no
     * bound group all produce an empty HtmlJsonReBean rather than an error.
     */
    public HtmlJsonReBean fetchSpecByClasstreeCode(HttpServletRequest request, String classtreeCode) {
        if (StringUtils.isBlank(classtreeCode)) {
            logger.error(CODE + ".querySpecByClasstreeCode", "param is null");
            return new HtmlJsonReBean();
        }
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("classtreeCode", classtreeCode);
        map.put("tenantCode", getTenantCode(request));
        RsClasstreeReDomain rsClasstreeReDomain = rsClasstreeService.getClasstreeByCode(map);
        if (null == rsClasstreeReDomain) {
            return new HtmlJsonReBean();
        }
        Map<String, Object> pntreeParam = new HashMap<String, Object>();
        pntreeParam.put("pntreeCode", rsClasstreeReDomain.getPntreeCode());
        pntreeParam.put("tenantCode", getTenantCode(request));
        List<RsSpecGroupReDomain> rsSpecGroupReDomains = rsSpecService.getSpecGroupByPntree(pntreeParam);
        if (null != rsSpecGroupReDomains && rsSpecGroupReDomains.size() > 0) {

            Map<String, Object> specParam = new HashMap<String, Object>();
            // Only the first group is expanded. Any further groups bound to the same type are
            // still returned, but without a spec list.
            specParam.put("specGroupCode", rsSpecGroupReDomains.get( 0).getSpecGroupCode());
            specParam.put("tenantCode", getTenantCode(request));
            SupQueryResult<RsSpecReDomain> rsSpecReDomainSupQueryResult = rsSpecService.querySpecPage(specParam);
            List<RsSpecDomain> specDomainList = new ArrayList<RsSpecDomain>();
            List<RsSpecOptionDomain> specOptionDomains = new ArrayList<RsSpecOptionDomain>();
            // Specs whose option query comes back empty are left out of specDomainList.
            for (RsSpecDomain specDomain:rsSpecReDomainSupQueryResult.getList()
            ) {
                Map<String ,Object> specOtParam = new HashMap<String,Object>();
                specOtParam.put("specCode", specDomain.getSpecCode());
                specOtParam.put("tenantCode", getTenantCode(request));
                SupQueryResult<RsSpecOptionReDomain> specOptionReDomainSupQueryResult  = rsSpecService.querySpecOptionPage(specOtParam);
                if (null!=specOptionReDomainSupQueryResult && null!=specOptionReDomainSupQueryResult.getRows() && !specOptionReDomainSupQueryResult.getRows().isEmpty()) {
                    // 转换结果
                    specOptionDomains= this.transformation(specOptionReDomainSupQueryResult.getList());
                    specDomain.setSpecOptionList(specOptionDomains);
                    specDomainList.add( specDomain );
                }
            }
            rsSpecGroupReDomains.get( 0 ).setSpecList( specDomainList );
            return new HtmlJsonReBean(rsSpecGroupReDomains);
        }
        return new HtmlJsonReBean();
    }
    /**
     * Copies the option rows into a new list typed as RsSpecOptionDomain. The loop compiles
     * because each RsSpecOptionReDomain is an RsSpecOptionDomain, so the elements are the same
     * objects, not converted copies.
     */
    public List<RsSpecOptionDomain> transformation(List<RsSpecOptionReDomain> list){
        List<RsSpecOptionDomain> result = new ArrayList<RsSpecOptionDomain>();
        for (RsSpecOptionDomain specOptionDomain : list) {
            result.add( specOptionDomain );
        }
        return result;
    }

    /**
     * 添加模板及组规格
     * @param request
     * @param strData
     * @return
     */
    @RequestMapping(value = "saveSpecNew.json", name = "添加规格组")
    @ResponseBody
    public HtmlJsonReBean saveSpecNew(HttpServletRequest request, String strData) {
        // strData must be JSON for SaaSRsSpecDomain: a group with specGroupCode and specGroupName,
        // and children that each hold a specName and a non-empty specOptionList. Every child is
        // validated before anything is written, so a bad child stops the request with nothing
        // stored.
        if (StringUtils.isBlank(strData)) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "请求参数错误");
        }
        SaaSRsSpecDomain saaSRsSpecDomain = JSON.parseObject(strData, SaaSRsSpecDomain.class);
        if(Objects.isNull(saaSRsSpecDomain) || ListUtil.isEmpty(saaSRsSpecDomain.getChildren())){
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "必要参数不能为空");
        }
        for(SaaSRsSpecDomain child : saaSRsSpecDomain.getChildren()){
            if(ListUtil.isEmpty(child.getSpecOptionList())){
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "规格参数不能为空");
            }
        }
        // Group names must be unique within channel and tenant. If the lookup returns any group
        // for this name, the save stops.
        Map map = new HashMap();
        map.put("specGroupName", saaSRsSpecDomain.getSpecGroupName());
        map.put("channelCode", this.getChannelByMem(getMerchantCode(request), request));
        map.put("tenantCode", this.getTenantCode(request));
        SupQueryResult supQueryResult = rsSpecService.querySpecGroupPage(map);
        if(supQueryResult != null && ListUtil.isNotEmpty(supQueryResult.getList())){
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "模板名称重复："+saaSRsSpecDomain.getSpecGroupCode());
        }
        RsSpecGroupDomain rsSpecGroupDomain = new RsSpecGroupDomain();
        rsSpecGroupDomain.setSpecGroupCode(saaSRsSpecDomain.getSpecGroupCode());
        rsSpecGroupDomain.setSpecGroupName(saaSRsSpecDomain.getSpecGroupName());
        rsSpecGroupDomain.setChannelCode( this.getChannelByMem(getMerchantCode(request), request));
        rsSpecGroupDomain.setChannelName( this.getChannelName(rsSpecGroupDomain.getChannelCode(),request));
        rsSpecGroupDomain.setTenantCode( getTenantCode(request));
        // The group save's dataObj is read as the new group code and stamped on every spec created
        // below.
        HtmlJsonReBean specGroupResp = rsSpecService.saveSpecGroup(rsSpecGroupDomain);
        if(!specGroupResp.isSuccess()){
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "添加失败");
        }
        // Rows are written in the order group, spec, options, because each later row needs the
        // code returned by the save before it. If a spec save fails, the method returns
        // immediately; the group and any specs already saved remain stored.
        for(SaaSRsSpecDomain child : saaSRsSpecDomain.getChildren()){
            RsSpecDomain rsSpecDomain = new RsSpecDomain();
            rsSpecDomain.setTenantCode(this.getTenantCode(request));
            rsSpecDomain.setChannelCode(this.getChannelCode(request));
            rsSpecDomain.setChannelName( this.getChannelName( child.getChannelCode(),request ));
            rsSpecDomain.setSpecGroupCode(specGroupResp.getDataObj().toString());
            rsSpecDomain.setSpecName( child.getSpecName());
            rsSpecDomain.setSpecDefault("1");
            HtmlJsonReBean specResp = rsSpecService.saveSpec(rsSpecDomain);
            if(!specResp.isSuccess()){
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "添加失败");
            }
            // Options are the objects parsed from the JSON. Only their tenant, spec code, channel
            // and group code are overwritten before saving.
            for(RsSpecOptionDomain rsSpecOptionDomain:child.getSpecOptionList()){
                rsSpecOptionDomain.setTenantCode(getTenantCode( request ));
                rsSpecOptionDomain.setSpecCode(specResp.getDataObj().toString());
                rsSpecOptionDomain.setChannelCode(getChannelCode( request ));
                rsSpecOptionDomain.setSpecGroupCode( rsSpecDomain.getSpecGroupCode() );
                rsSpecService.saveSpecOption( rsSpecOptionDomain );
            }
        }
        return new HtmlJsonReBean("success");
    }

    /**
     * 删除模板组及组下面所有规格
     * @param request
     * @param specGroupId
     * @return
     */
    @RequestMapping(value = "deleteSpecNew.json", name = "删除规格组")
    @ResponseBody
    public HtmlJsonReBean deleteSpecNew(HttpServletRequest request, String specGroupId) {
        // Removes a group by id together with its specs and their options. Specs are looked up by
        // group code and options by spec code, both through the same specMap. A group that has no
        // specs is reported as an error and is not deleted.
        if (StringUtils.isBlank(specGroupId)) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "param is null");
        }
        RsSpecGroupReDomain specGroup = rsSpecService.getSpecGroup(Integer.valueOf(specGroupId));
        if(specGroup == null){
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "query result null");
        }
        Map specMap = new HashMap();
        specMap.put("tenantCode", this.getTenantCode(request));
        specMap.put("specGroupCode", specGroup.getSpecGroupCode());
        SupQueryResult<RsSpecReDomain> supQueryResult = rsSpecService.querySpecPage(specMap);
        if(supQueryResult== null || ListUtil.isEmpty(supQueryResult.getList())){
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "规格信息不存在或已删除");
        }
        for(RsSpecReDomain rsSpecReDomain : supQueryResult.getList()){
            // specMap is reused, so each pass replaces specCode and keeps the tenant and group
            // filters.
            specMap.put("specCode", rsSpecReDomain.getSpecCode());
            SupQueryResult<RsSpecOptionReDomain> supQueryResult1 = rsSpecService.querySpecOptionPage(specMap);
            if(supQueryResult1 != null && !ListUtil.isEmpty(supQueryResult1.getList())){
                for(RsSpecOptionReDomain optDomain : supQueryResult1.getList()){
                    rsSpecService.deleteSpecOption(optDomain.getSpecOptionId());
                }
                // Each spec is deleted after its options, and this happens only in this branch,
                // that is, when the spec's option query returned rows.
                rsSpecService.deleteSpec(rsSpecReDomain.getSpecId());
            }
        }
        return rsSpecService.deleteSpecGroup(Integer.valueOf(specGroupId));
    }

    /**
     * 更新模板组及组下面所有规格
     * @param request
     * @param strData
     * @return
     */
    @RequestMapping(value = "updateSpecNew.json", name = "更新商品参数")
    @ResponseBody
    public HtmlJsonReBean updateSpecNew(HttpServletRequest request, String strData) {
        // Edits a template by checking the same payload shape as saveSpecNew, then deleting the
        // stored group by id and saving the payload again. Specs and options are therefore
        // recreated as new rows rather than updated in place.
        if (StringUtils.isBlank(strData)) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "请求参数错误");
        }
        SaaSRsSpecDomain saaSRsSpecDomain = JSON.parseObject(strData, SaaSRsSpecDomain.class);
        if(Objects.isNull(saaSRsSpecDomain) || ListUtil.isEmpty(saaSRsSpecDomain.getChildren())){
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "必要参数不能为空");
        }
        for(SaaSRsSpecDomain child : saaSRsSpecDomain.getChildren()){
            if(ListUtil.isEmpty(child.getSpecOptionList())){
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "规格参数不能为空");
            }
        }
        // specGroupCode identifies the group to replace, and saveSpecNew reuses it as the code of
        // the recreated group.
        if(StringUtils.isBlank(saaSRsSpecDomain.getSpecGroupCode())){
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "编辑时SpecGroupCode不能为空");
        }
        Map groupMap = new HashMap();
        groupMap.put("specGroupCode", saaSRsSpecDomain.getSpecGroupCode());
        RsSpecGroupReDomain specGroupByCode = rsSpecService.getSpecGroupByCode(groupMap);
        if(specGroupByCode == null){
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "规格组信息不存在");
        }
        Map nameMap = new HashMap();
        nameMap.put("specGroupName", saaSRsSpecDomain.getSpecGroupName());
        nameMap.put("channelCode", this.getChannelByMem(getMerchantCode(request), request));
        nameMap.put("tenantCode", this.getTenantCode(request));
        SupQueryResult<RsSpecGroupReDomain> sameName = rsSpecService.querySpecGroupPage(nameMap);
        // Only the first group returned for the new name is compared. If its code differs from the
        // edited group's code, the rename is refused. Example: renaming G1 to a name already used
        // by G2 returns the duplicate error, while keeping G1's own name passes.
        if (sameName != null && ListUtil.isNotEmpty(sameName.getList())
                && !specGroupByCode.getSpecGroupCode().equals(sameName.getList().get(0).getSpecGroupCode())) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "模板名称重复：" + saaSRsSpecDomain.getSpecGroupCode());
        }
        // The delete must come first, because saveSpecNew repeats the name check and would
        // otherwise find this same group and refuse. A failed delete stops the update before
        // anything is saved.
        HtmlJsonReBean htmlJsonReBean = this.deleteSpecNew(request, specGroupByCode.getSpecGroupId().toString());
        if(!htmlJsonReBean.isSuccess()){
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "编辑失败，delete error");
        }
        return this.saveSpecNew(request, strData);
    }

    /**
     * 查询模板组及组下面所有规格参数信息
     * @param request
     * @return
     */
    @RequestMapping(value = "querySpecPageNew.json", name = "查询模板列表")
    @ResponseBody
    public HtmlJsonReBean querySpecPageNew(HttpServletRequest request) {
        // Pages the spec groups for the merchant's channel. For each group on the page it loads
        // all the group's specs and each spec's options into one SaaSRsSpecDomain tree. The same
        // param map is reused for all three queries, so request filters such as fuzzy and
        // channelCode also apply to the spec and option lookups.
        Map<String, Object> param = assemMapParam( request );
        if(param != null){
            param.put("order",true);
            param.put("fuzzy",true);
            param.put("channelCode", this.getChannelByMem(getMerchantCode(request), request));
        }
        this.makeDefPage(param);
        List<SaaSRsSpecDomain> rsSpecResp = new ArrayList<>();
        logger.info("querySpecPage.querySpecGroupPage.param", JSONObject.toJSONString(param));
        SupQueryResult<RsSpecGroupReDomain> specGroupPage = rsSpecService.querySpecGroupPage(param);
        if(specGroupPage != null && !ListUtil.isEmpty(specGroupPage.getList())){
            // Only the group query is paged. startRow and endRow are removed before the per-group
            // spec and option queries so those return every matching row.
            param.remove("startRow");
            param.remove("endRow");
            for(RsSpecGroupReDomain groupReDomain : specGroupPage.getList()){
                SaaSRsSpecDomain specDomain = new SaaSRsSpecDomain();
                specDomain.setSpecGroupCode(groupReDomain.getSpecGroupCode());
                specDomain.setSpecGroupName(groupReDomain.getSpecGroupName());
                specDomain.setGmtCreate(groupReDomain.getGmtCreate());
                // setSpecId carries the group's id, which deleteSpecNew expects as specGroupId.
                specDomain.setSpecId(groupReDomain.getSpecGroupId());
                param.put("specGroupCode", groupReDomain.getSpecGroupCode());
                // Clears the specCode left over from the previous group's last option query.
                // Without this, that code would restrict this group's specs to a single spec.
                param.remove("specCode");
                logger.info("querySpecPage.querySpecPage.param", JSONObject.toJSONString(param));
                SupQueryResult<RsSpecReDomain> specPage = rsSpecService.querySpecPage(param);
                if(specPage != null && !ListUtil.isEmpty(specPage.getList())){
                    // The JSON round trip copies the spec fields into SaaSRsSpecDomain children by
                    // matching property names.
                    specDomain.setChildren(
                            JSON.parseArray(JSON.toJSONString(specPage.getList()), SaaSRsSpecDomain.class)
                    );
                    for(SaaSRsSpecDomain child : specDomain.getChildren()){
                        param.put("specCode", child.getSpecCode());
                        logger.info("querySpecPage.querySpecOptionPage.param", JSONObject.toJSONString(param));
                        SupQueryResult<RsSpecOptionReDomain> optionPage = rsSpecService.querySpecOptionPage(param);
                        if(optionPage != null && !ListUtil.isEmpty(optionPage.getList())){
                            child.setRsSpecOptionReDomains(optionPage.getList());
                        }
                    }
                    // A group with no specs is not added, so the returned list can hold fewer
                    // entries than the group page. The total copied below still counts every
                    // group.
                    rsSpecResp.add(specDomain);
                }
            }

            // The result reuses the group page's paging information and total, so paging matches
            // the group query.
            SupQueryResult<SaaSRsSpecDomain> result = new QueryResult();
            result.setList(rsSpecResp);
            result.setPageTools(specGroupPage.getPageTools());
            result.setTotal(specGroupPage.getTotal());
            return new HtmlJsonReBean(result);
        }
        // When no groups match, the body is an empty list rather than a paged result.
        return new HtmlJsonReBean(rsSpecResp);
    }
}
