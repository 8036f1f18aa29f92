/*
 * Spring MVC controller exposing JSON endpoints under /web/rs/brand for creating, reading,
 * editing, deleting, enabling, disabling and listing product brands, with the work delegated to
 * RsBrandService. Saving a brand follows a fixed path: choose the owning member, stamp the tenant
 * from the request, reject a name the same tenant and member already use, then attach the
 * request's channel before persisting. Deletion first asks RsResourceGoodsService and
 * RsBrandRelationService whether anything still references the brand code. Most list endpoints
 * build a parameter map from the request and pass it to queryBrandMain, which adds ordering and
 * fuzzy flags plus a channel code derived from the merchant.
 */
package cn.com.qj.bff.controller.resources;

import cn.com.qj.bff.common.bean.DisChannel;
import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.core.util.HtmlUtil;
import cn.com.qj.bff.domain.rs.RsBrandDomain;
import cn.com.qj.bff.domain.rs.RsBrandReDomain;
import cn.com.qj.bff.domain.rs.RsBrandRelationReDomain;
import cn.com.qj.bff.domain.rs.RsResourceGoodsReDomain;
import cn.com.qj.bff.service.dis.DisChannelService;
import cn.com.qj.bff.service.rs.RsBrandRelationService;
import cn.com.qj.bff.service.rs.RsBrandService;
import cn.com.qj.bff.service.rs.RsResourceGoodsService;
import cn.com.qj.bff.springmvc.SpringmvcController;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;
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

@Controller
@RequestMapping(value = "/web/rs/brand", name = "商品品牌")
public class RsBrandCon extends SpringmvcController {

    /**
     * Prefix for the log keys written by every method here, for example "rs.brand.con.saveBrand".
     */
    private static String CODE = "rs.brand.con";

    @Autowired
    private RsBrandService rsBrandService;

    @Autowired
    private RsResourceGoodsService rsResourceGoodsService;

    @Autowired
    private RsBrandRelationService rsBrandRelationService;

    @Autowired
    private DisChannelService disChannelService;

    /**
     * Context name handed to the SpringmvcController base class.
     */
    @Override
    protected String getContext() {
        return "brand";
    }

    /**
     * These values select which member the private saveBrand records as the brand owner; a null or
     * blank type lets checkMemquaPlat decide instead.
     */
    protected static String TYPE_PLAT = "plat";
    protected static String TYPE_BUS = "bus";
    protected static String TYPE_USER = "user";

    /**
     * 增加商品品牌
     *
     * @param request
     * @param rsBrand
     */
    @RequestMapping(value = "saveBrand.json", name = "增加商品品牌")
    @ResponseBody
    public HtmlJsonReBean saveBrand(HttpServletRequest request, RsBrandDomain rsBrand) {
        // No type is passed, so the owner comes from checkMemquaPlat: the tenant's platform member
        // if it returns true, otherwise the session user.
        return saveBrand(request, rsBrand, null);
    }

    @RequestMapping(value = "saveBrandForPlat.json", name = "增加商品品牌(平台)")
    @ResponseBody
    public HtmlJsonReBean saveBrandForPlat(HttpServletRequest request, RsBrandDomain rsBrand) {
        return saveBrand(request, rsBrand, TYPE_PLAT);
    }

    @RequestMapping(value = "saveBrandForUser.json", name = "增加商品品牌(用户)")
    @ResponseBody
    public HtmlJsonReBean saveBrandForUser(HttpServletRequest request, RsBrandDomain rsBrand) {
        return saveBrand(request, rsBrand, TYPE_USER);
    }

    /**
     * Fills in owner, tenant and channel on the submitted domain in place, then saves it. The
     * owner must be set before the duplicate query because that query filters on memberCode. For
     * example, a TYPE_BUS call from a sub-account whose parent code is "P1" stores "P1" as the
     * member and the parent's name as the member name.
     */
    private HtmlJsonReBean saveBrand(HttpServletRequest request, RsBrandDomain rsBrand, String type) {
        // A missing body returns an error bean whose message is the literal text "null", the same
        // reply the other endpoints give for missing input.
        if (null == rsBrand) {
            this.logger.error(CODE + ".saveBrand", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // The session is read up front, although the platform branch never uses it.
        UserSession userSession = getUserSession(request);
        // If a type is given that matches none of the three constants, no branch runs and the
        // client-supplied memberCode and memberName are kept.
        if (StringUtils.isBlank(type)) {
            if (checkMemquaPlat(request)) {
                rsBrand.setMemberCode(getTeananMemberCode(request));
                rsBrand.setMemberName("平台");
            } else {
                rsBrand.setMemberCode(userSession.getUserPcode());
                rsBrand.setMemberName(userSession.getMerberCompname());
            }
        } else if (TYPE_PLAT.equals(type)) {//平台
            // The platform owner is the tenant's member code from the request, and its display
            // name is fixed to "平台".
            rsBrand.setMemberCode(getTeananMemberCode(request));
            rsBrand.setMemberName("平台");
        } else if (TYPE_BUS.equals(type)) {//商家
            //如果是子账号,父节点
            if (StringUtils.isNotBlank(userSession.getUserinfoParentCode())) {
                rsBrand.setMemberCode(userSession.getUserinfoParentCode());
                rsBrand.setMemberName(userSession.getUserinfoParentName());
            } else {
                rsBrand.setMemberCode(userSession.getUserPcode());
                rsBrand.setMemberName(userSession.getMerberCompname());
            }
        } else if (TYPE_USER.equals(type)) {//当前用户
            // Owner is always the logged-in user's own pcode, even for a sub-account.
            rsBrand.setMemberCode(userSession.getUserPcode());
            rsBrand.setMemberName(userSession.getMerberCompname());
        }
        // Any tenant code sent by the client is overwritten with the request's tenant, and the
        // duplicate query below depends on this value.
        rsBrand.setTenantCode(getTenantCode(request));
        // The duplicate check is keyed on tenant, member and brand name. The same name under a
        // different member does not block the save.
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("tenantCode", rsBrand.getTenantCode());
        param.put("memberCode", rsBrand.getMemberCode());
        param.put("brandName", rsBrand.getBrandName());
        SupQueryResult<RsBrandReDomain> result = rsBrandService.queryBrandPage(param);
        // Any row returned counts as a duplicate and ends the request with "商品品牌重复" before
        // anything is saved.
        if (null != result && ListUtil.isNotEmpty(result.getList())) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "商品品牌重复");
        }
        // The channel is attached only after the duplicate check, so it plays no part in deciding
        // whether a brand is a duplicate.
        makeChannel(rsBrand, request);
        return rsBrandService.saveBrand(rsBrand);
    }

    /**
     * Sets channelCode from getProappChannel. channelName is set only when getChannelModel finds a
     * channel. Does nothing when the brand has no member code.
     */
    private void makeChannel(RsBrandDomain rsBrand, HttpServletRequest request) {
        if (null == rsBrand || null == request) {
            return;
        }
        String memberCode = rsBrand.getMemberCode();
        if (StringUtils.isBlank(memberCode)) {
            return;
        }
        String channelCode = getProappChannel(request);
        rsBrand.setChannelCode(channelCode);
        DisChannel disChannel = getChannelModel(channelCode, request);
        if (null != disChannel) {
            rsBrand.setChannelName(disChannel.getChannelName());
        }
    }


    /**
     * 获取商品品牌信息 by id
     *
     * @param brandId
     */
    @RequestMapping(value = "getBrand.json", name = "获取商品品牌信息")
    @ResponseBody
    public RsBrandDomain getBrand(String brandId) {
        // A blank id returns null rather than an error bean. A non-numeric id makes
        // Integer.valueOf throw NumberFormatException.
        if (StringUtils.isBlank(brandId)) {
            this.logger.error(CODE + ".getBrand", "param is null");
            return null;
        }
        return rsBrandService.getBrand(Integer.valueOf(brandId));
    }

    /**
     * 编辑商品品牌
     *
     * @param request
     * @param rsBrand
     */
    @RequestMapping(value = "updateBrand.json", name = "编辑商品品牌")
    @ResponseBody
    public HtmlJsonReBean updateBrand(HttpServletRequest request, RsBrandDomain rsBrand) {
        if (null == rsBrand) {
            this.logger.error(CODE + ".updateBrand", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // Only the tenant is forced from the request. Member and channel fields are passed on
        // exactly as the client sent them.
        rsBrand.setTenantCode(getTenantCode(request));
        return rsBrandService.updateBrand(rsBrand);
    }

    /**
     * 删除商品品牌 by id
     *
     * @param request
     * @param brandId
     */
    @RequestMapping(value = "deleteBrand.json", name = "删除商品品牌")
    @ResponseBody
    public HtmlJsonReBean deleteBrand(HttpServletRequest request, String brandId) {
        if (StringUtils.isBlank(brandId)) {
            this.logger.error(CODE + ".deleteBrand", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // The id is resolved to the brand first, because the usage checks below are keyed on
        // brandCode, not on the id.
        RsBrandReDomain brandReDomain = rsBrandService.getBrand(Integer.valueOf(brandId));
        // 判断商品品牌是否使用
        String brandCode = brandReDomain.getBrandCode();
        // A brand that has no code cannot be checked for usage, so the delete is refused.
        if (StringUtils.isBlank(brandCode)) {
            this.logger.error(CODE + ".deleteBrand", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // One map serves both usage queries: goods and brand relations are both searched by
        // brandCode within the request's tenant, with the fuzzy and validFlag switches on.
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("brandCode", brandCode);
        param.put("tenantCode", getTenantCode(request));
        param.put("fuzzy", true);
        param.put("validFlag", true);
        SupQueryResult<RsResourceGoodsReDomain> rsResourceGoodsReDomainSupQueryResult = rsResourceGoodsService
                .queryResourceGoodsPage(param);
        SupQueryResult<RsBrandRelationReDomain> brandRelationReDomainSupQueryResult = rsBrandRelationService
                .queryBrandRelationPage(param);
        // && binds tighter than ||, so a non-empty result from either query blocks the delete and
        // returns "商品品牌使用中".
        if (null != rsResourceGoodsReDomainSupQueryResult.getList()
                && rsResourceGoodsReDomainSupQueryResult.getList().size() > 0
                || null != brandRelationReDomainSupQueryResult.getList()
                && brandRelationReDomainSupQueryResult.getList().size() > 0) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "商品品牌使用中");

        }
        // The delete runs by id only when neither goods nor brand relations reference the code.
        return rsBrandService.deleteBrand(Integer.valueOf(brandId));
    }

    /**
     * 商品品牌列表
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "queryBrandPageForDis.json", name = "分销商用户品牌")
    @ResponseBody
    public SupQueryResult<RsBrandReDomain> queryBrandPageForDis(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam(request);
        UserSession userSession = getUserSession(request);
        // Whatever memberCode the request carried is replaced by the session user's pcode, so a
        // distributor sees only its own brands.
        param.put("memberCode", userSession.getUserPcode());
        return queryBrandMain(param, request);
    }

    @RequestMapping(value = "queryBrandPage.json", name = "商品品牌列表(分页)")
    @ResponseBody
    public SupQueryResult<RsBrandReDomain> queryBrandPage(HttpServletRequest request) {
        // The map comes from assemMapMemberParam instead of assemMapParam; everything after that
        // is the shared queryBrandMain path.
        Map<String, Object> param = assemMapMemberParam(request);
        return queryBrandMain(param, request);
    }

    /**
     * 商品品牌列表
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "queryBrandPageByUser.json", name = "商品品牌列表(分页)")
    @ResponseBody
    public SupQueryResult<RsBrandReDomain> queryBrandPageByUser(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam(request);
        UserSession userSession = getUserSession(request);
        // Same member restriction as queryBrandPageForDis: results are limited to the session
        // user's pcode.
        param.put("memberCode", userSession.getUserPcode());
        return queryBrandMain(param, request);
    }

    @RequestMapping(value = "queryBrandPageForCms.json", name = "商品品牌列表(分页)")
    @ResponseBody
    public SupQueryResult<RsBrandReDomain> queryBrandPageForCms(HttpServletRequest request) {
        // Passes the request parameters through unchanged. This and the following list endpoints
        // down to queryBrandFromGoodsClass differ only in their route and name.
        Map<String, Object> param = assemMapParam(request);
        return queryBrandMain(param, request);
    }

    @RequestMapping(value = "queryBrandPageForSh.json", name = "商品品牌列表(分页)-分销")
    @ResponseBody
    public SupQueryResult<RsBrandReDomain> queryBrandPageForSh(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam(request);
        return queryBrandMain(param, request);
    }

    @RequestMapping(value = "queryBrandFromFdRel.json", name = "商品品牌列表(分页)-福点发布")
    @ResponseBody
    public SupQueryResult<RsBrandReDomain> queryBrandFromFdRel(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam(request);
        return queryBrandMain(param, request);
    }

    @RequestMapping(value = "queryBrandFromXnRel.json", name = "商品品牌列表(分页)-虚拟发布")
    @ResponseBody
    public SupQueryResult<RsBrandReDomain> queryBrandFromXnRel(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam(request);
        return queryBrandMain(param, request);
    }

    @RequestMapping(value = "queryBrandFromFdEdit.json", name = "商品品牌列表(分页)-福点编辑")
    @ResponseBody
    public SupQueryResult<RsBrandReDomain> queryBrandFromFdEdit(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam(request);
        return queryBrandMain(param, request);
    }

    @RequestMapping(value = "queryBrandFromXnEdit.json", name = "商品品牌列表(分页)-虚拟编辑")
    @ResponseBody
    public SupQueryResult<RsBrandReDomain> queryBrandFromXnEdit(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam(request);
        return queryBrandMain(param, request);
    }

    @RequestMapping(value = "queryBrandFromTcEdit.json", name = "商品品牌列表(分页)-套餐编辑")
    @ResponseBody
    public SupQueryResult<RsBrandReDomain> queryBrandFromTcEdit(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam(request);
        return queryBrandMain(param, request);
    }

    @RequestMapping(value = "queryBrandFromGysEdit.json", name = "商品品牌列表(分页)-供应商编辑")
    @ResponseBody
    public SupQueryResult<RsBrandReDomain> queryBrandFromGysEdit(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam(request);
        return queryBrandMain(param, request);
    }

    @RequestMapping(value = "queryBrandPageFromC.json", name = "商品品牌列表(分页)- C端")
    @ResponseBody
    public SupQueryResult<RsBrandReDomain> queryBrandPageFromC(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam(request);
        return queryBrandMain(param, request);
    }

    @RequestMapping(value = "queryBrandFromGoodsClass.json", name = "商品品牌列表- 虚拟分类页")
    @ResponseBody
    public SupQueryResult<RsBrandReDomain> queryBrandFromGoodsClass(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam(request);
        return queryBrandMain(param, request);
    }

    /**
     * Shared paging query. It adds order=true and fuzzy=true, sets channelCode from the merchant's
     * distribution channel, and returns null when a goodsClass filter is requested but no channel
     * is found.
     */
    private SupQueryResult<RsBrandReDomain> queryBrandMain(Map<String, Object> param, HttpServletRequest request) {
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        // goodsClass is read from a freshly built assemMapParam map, not from param, so the rule
        // applies even when param came from assemMapMemberParam.
        String goodsClass = (String) assemMapParam(request).get("goodsClass");
        //根据商户来查询分销渠道
        String channelCode = getChannelByMem(getMerchantCode(request), request);
        param.put("channelCode", channelCode);
        // 按分类查询时必须有渠道
        if (StringUtils.isNotBlank(goodsClass) && StringUtils.isBlank(channelCode)) {
            logger.error(CODE + ".queryBrandMain.goodsClass");
            return null;
        }
        return rsBrandService.queryBrandPage(param);
    }

    /**
     * Variant that, instead of a channel, forces memberCode to the tenant's member from
     * getTeananMemberCode. A blank member code returns null and logs under the same key
     * queryBrandMain uses.
     */
    private SupQueryResult<RsBrandReDomain> queryBrandMainByMemberCode(Map<String, Object> param, HttpServletRequest request) {
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        // Any memberCode already in param is overwritten, so the caller's member filter never
        // applies here.
        String memberCode = getTeananMemberCode(request);
        param.put("memberCode", memberCode);
        if (StringUtils.isBlank(memberCode)) {
            logger.error(CODE + ".queryBrandMain.goodsClass");
            return null;
        }
        return rsBrandService.queryBrandPage(param);
    }

    /**
     * 编辑商品品牌 状态
     *
     * @param brandId 品牌id
     * @param dataState
     * @param oldDataState
     */
    @RequestMapping(value = "updateBrandState.json", name = "编辑商品品牌状态")
    @ResponseBody
    public HtmlJsonReBean updateBrandState(String brandId, Integer dataState, Integer oldDataState) {
        if (StringUtils.isBlank(brandId)) {
            this.logger.error(CODE + ".updateBrandState", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // Both states are passed to the service unchanged, so a null dataState or oldDataState
        // reaches the service as null.
        return rsBrandService.updateBrandState(Integer.valueOf(brandId), dataState, oldDataState);
    }

    /**
     * 获取分类目录下的品牌列表
     *
     * @param request
     */
    @RequestMapping(value = "queryBrandFromMsc.json", name = "商品品牌列表-频道列表")
    @ResponseBody
    public List<RsBrandReDomain> queryBrandFromMsc(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam(request);
        // Unwraps the page to its list. A null page, which queryBrandMain returns for a goodsClass
        // with no channel, becomes a null response.
        SupQueryResult<RsBrandReDomain> qlist = queryBrandMain(param, request);
        if (null == qlist) {
            return null;
        }
        return qlist.getList();
    }

    /**
     * 获取分类目录下的品牌列表
     *
     * @param request
     */
    @RequestMapping(value = "queryBrandFromDisGys.json", name = "商品品牌列表-渠道供应商")
    @ResponseBody
    public List<RsBrandReDomain> queryBrandFromDisGys(HttpServletRequest request) {
        // Same unwrapping as queryBrandFromMsc; only the route differs.
        Map<String, Object> param = assemMapParam(request);
        SupQueryResult<RsBrandReDomain> qlist = queryBrandMain(param, request);
        if (null == qlist) {
            return null;
        }
        return qlist.getList();
    }

    /**
     * 获取分类目录下的品牌列表
     *
     * @param request
     */
    @RequestMapping(value = "queryBrandFromDisGysBySer.json", name = "商品品牌列表-渠道供应商 - 技术中台")
    @ResponseBody
    public List<RsBrandReDomain> queryBrandFromDisGysBySer(HttpServletRequest request) {
        //直接按正常普通字段进行搜索
        Map<String, Object> param = HtmlUtil.tranMap(request.getParameterMap());
        // A null map is replaced with an empty one, so the channel and tenant checks below still
        // run and fail cleanly.
        if (null == param) {
            param = new HashMap<>();
        }
        // The goodsClass and channel rule is the same as in queryBrandMain, applied here because
        // that helper is not called.
        String goodsClass = (String) assemMapParam(request).get("goodsClass");
        //根据商户来查询分销渠道
        String channelCode = getChannelByMem(getMerchantCode(request), request);
        param.put("channelCode", channelCode);
        if (StringUtils.isNotBlank(goodsClass) && StringUtils.isBlank(channelCode)) {
            logger.error(CODE + ".queryBrandMain.goodsClass");
            return null;
        }

        // tenantCode must be a request parameter, because nothing here fills it from the session.
        // Any value is converted with String.valueOf, and a missing or blank value returns null.
        Object tenantCodeValue = param.get("tenantCode");
        String tenantCode = null == tenantCodeValue ? null : String.valueOf(tenantCodeValue);
        if (null == tenantCode || StringUtils.isBlank(tenantCode)) {
            this.logger.error(CODE + ".queryBrandFromDisGysBySer", "param is null");
            return null;
        }
        // Only ordering is switched on; without the fuzzy flag the parameters are passed to the
        // service as plain field filters.
        param.put("order", true);
        SupQueryResult<RsBrandReDomain> supQueryResult = rsBrandService.queryBrandPage(param);
        // A missing page or list is logged and returns null, so callers cannot tell "no result"
        // apart from a rejected request.
        if (null == supQueryResult || null == supQueryResult.getList()) {
            this.logger.error(CODE + ".queryBrandFromDisGysBySer", "result is null");
            return null;
        }
        return supQueryResult.getList();
    }

    /**
     * 获取分类目录下的品牌列表
     *
     * @param request
     */
    @RequestMapping(value = "queryBrandFromDisZx.json", name = "商品品牌列表-渠道直销")
    @ResponseBody
    public List<RsBrandReDomain> queryBrandFromDisZx(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam(request);
        // Same unwrapping of the queryBrandMain page as the other channel list endpoints.
        SupQueryResult<RsBrandReDomain> qlist = queryBrandMain(param, request);
        if (null == qlist) {
            return null;
        }
        return qlist.getList();
    }

    /**
     * 获取分类目录下的品牌列表
     *
     * @param request
     */
    @RequestMapping(value = "queryBrandFromDisSale.json", name = "商品品牌列表-销售渠道")
    @ResponseBody
    public List<RsBrandReDomain> queryBrandFromDisSale(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam(request);
        // Same shared path; only the route and name distinguish the sales-channel listing.
        SupQueryResult<RsBrandReDomain> qlist = queryBrandMain(param, request);
        if (null == qlist) {
            return null;
        }
        return qlist.getList();
    }

    /**
     * 获取分类目录下的品牌列表
     *
     * @param request
     */
    @RequestMapping(value = "queryBrandFromDisStore.json", name = "商品品牌列表-门店渠道")
    @ResponseBody
    public List<RsBrandReDomain> queryBrandFromDisStore(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam(request);
        // Same shared path for the store-channel listing.
        SupQueryResult<RsBrandReDomain> qlist = queryBrandMain(param, request);
        if (null == qlist) {
            return null;
        }
        return qlist.getList();
    }

    /**
     * 获取分类目录下的品牌列表
     *
     * @param request
     */
    @RequestMapping(value = "queryBraFromDisZxBySer.json", name = "商品品牌列表-渠道直销 - 技术中台")
    @ResponseBody
    public List<RsBrandReDomain> queryBraFromDisZxBySer(HttpServletRequest request) {
        //直接按正常普通字段进行搜索
        Map<String, Object> param = HtmlUtil.tranMap(request.getParameterMap());
        if (null == param) {
            param = new HashMap<>();
        }
        // Same goodsClass and channel rule as queryBrandMain: a class filter with no channel
        // returns null.
        String goodsClass = (String) assemMapParam(request).get("goodsClass");
        //根据商户来查询分销渠道
        String channelCode = getChannelByMem(getMerchantCode(request), request);
        param.put("channelCode", channelCode);
        if (StringUtils.isNotBlank(goodsClass) && StringUtils.isBlank(channelCode)) {
            logger.error(CODE + ".queryBrandMain.goodsClass");
            return null;
        }

        // A tenantCode request parameter is required here as well, since nothing fills it from the
        // session.
        Object tenantCodeValue = param.get("tenantCode");
        String tenantCode = null == tenantCodeValue ? null : String.valueOf(tenantCodeValue);
        if (null == tenantCode || StringUtils.isBlank(tenantCode)) {
            this.logger.error(CODE + ".queryBrandFromDisGysBySer", "param is null");
            return null;
        }
        param.put("order", true);
        // Queries with the raw parameters plus channelCode and order; a null page or list returns
        // null.
        SupQueryResult<RsBrandReDomain> supQueryResult = rsBrandService.queryBrandPage(param);
        if (null == supQueryResult || null == supQueryResult.getList()) {
            this.logger.error(CODE + ".queryBrandFromDisGysBySer", "result is null");
            return null;
        }
        return supQueryResult.getList();
    }

    /**
     * 获取分类目录下的品牌列表
     *
     * @param request
     */
    @RequestMapping(value = "queryBrandFromQy.json", name = "商品品牌列表-权益")
    @ResponseBody
    public List<RsBrandReDomain> queryBrandFromQy(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam(request);
        // Same queryBrandMain unwrapping.
        SupQueryResult<RsBrandReDomain> qlist = queryBrandMain(param, request);
        if (null == qlist) {
            return null;
        }
        return qlist.getList();
    }

    /**
     * 获取分类目录下的品牌列表
     *
     * @param request
     */
    @RequestMapping(value = "queryBrandFromRs.json", name = "商品品牌列表-母子商品")
    @ResponseBody
    public List<RsBrandReDomain> queryBrandFromRs(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam(request);
        // Same queryBrandMain unwrapping.
        SupQueryResult<RsBrandReDomain> qlist = queryBrandMain(param, request);
        if (null == qlist) {
            return null;
        }
        return qlist.getList();
    }

    /**
     * 获取分类目录下的品牌列表
     *
     * @param request
     */
    @RequestMapping(value = "queryBrandFromQyForPlat.json", name = "商品品牌列表-权益给平台")
    @ResponseBody
    public List<RsBrandReDomain> queryBrandFromQyForPlat(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam(request);
        // Same queryBrandMain unwrapping; nothing here restricts the results to platform brands.
        SupQueryResult<RsBrandReDomain> qlist = queryBrandMain(param, request);
        if (null == qlist) {
            return null;
        }
        return qlist.getList();
    }

    /**
     * 获取分类目录下的品牌列表
     *
     * @param request
     */
    @RequestMapping(value = "queryBrandFromTc.json", name = "商品品牌列表-套餐商品")
    @ResponseBody
    public List<RsBrandReDomain> queryBrandFromTc(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam(request);
        // Same queryBrandMain unwrapping.
        SupQueryResult<RsBrandReDomain> qlist = queryBrandMain(param, request);
        if (null == qlist) {
            return null;
        }
        return qlist.getList();
    }

    /**
     * 按名称获取品牌
     *
     * @param request
     * @param brandName
     */
    @RequestMapping(value = "checkBrandName.json", name = "检查商品名称")
    @ResponseBody
    public RsBrandReDomain checkBrandName(HttpServletRequest request, String brandName) {
        if (StringUtils.isBlank(brandName)) {
            this.logger.error(CODE + ".checkBrandName", "参数为空");
            return null;
        }
        // The lookup is by name within the request's tenant and its getChannelCode channel, not
        // the merchant channel that queryBrandMain uses. A blank name returns null without a
        // lookup.
        return rsBrandService.getBrandByName(brandName, getTenantCode(request), getChannelCode(request));

    }

    /**
     * 查询商品品牌分页list
     *
     * @param request
     */

    private List<RsBrandReDomain> queryBrandMain(HttpServletRequest request) {
        // Request-only overload. Unlike the map version, it calls makeDefPage before querying,
        // adds no fuzzy flag, and returns the bare list, or null when there is no page or list.
        Map<String, Object> param = assemMapParam(request);
        param.put("order", true);
        // goodsClass is read from a second assemMapParam call rather than from param, the same way
        // the map overload does it.
        String goodsClass = (String) assemMapParam(request).get("goodsClass");
        //根据商户来查询分销渠道
        String channelCode = getChannelByMem(getMerchantCode(request), request);
        param.put("channelCode", channelCode);
        if (StringUtils.isNotBlank(goodsClass) && StringUtils.isBlank(channelCode)) {
            logger.error(CODE + ".queryBrandMain.goodsClass");
            return null;
        }
        makeDefPage(param);
        SupQueryResult<RsBrandReDomain> supQueryResult = rsBrandService.queryBrandPage(param);
        if (null != supQueryResult && null != supQueryResult.getList()) {
            return supQueryResult.getList();
        } else {
            return null;
        }
    }

    /**
     * 商品品牌列表
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "queryBrandPageForC.json", name = "商品品牌列表(分页-C端)")
    @ResponseBody
    public SupQueryResult<RsBrandReDomain> queryBrandPageForC(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam(request);
        // Plain request parameters through the shared queryBrandMain path.
        return queryBrandMain(param, request);
    }

    /**
     * 商品品牌列表
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "queryBrandPageByMem.json", name = "商品品牌列表")
    @ResponseBody
    public SupQueryResult<RsBrandReDomain> queryBrandPageByMem(HttpServletRequest request) {
        // Member-scoped map from assemMapMemberParam, then the shared path.
        Map<String, Object> param = assemMapMemberParam(request);
        return queryBrandMain(param, request);
    }

    /**
     * 商品品牌列表
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "queryBrandPageForRet.json", name = "商品品牌列表-分销商")
    @ResponseBody
    public SupQueryResult<RsBrandReDomain> queryBrandPageForRet(HttpServletRequest request) {
        // Same as queryBrandPageByMem; only the route and name differ.
        Map<String, Object> param = assemMapMemberParam(request);
        return queryBrandMain(param, request);
    }

    /**
     * 编辑商品品牌 状态-停用 (0 改为 -1)
     *
     * @param brandId 品牌id
     */
    @RequestMapping(value = "brandStateStop.json", name = "编辑商品品牌状态-停用")
    @ResponseBody
    public HtmlJsonReBean brandStateStop(String brandId, Integer dataState, Integer oldDataState) {
        if (StringUtils.isBlank(brandId)) {
            this.logger.error(CODE + ".updateBrandState", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // The dataState and oldDataState arguments are ignored. The service is always asked to
        // move the state from 0 to -1, so a brand not in state 0 is left to the service to reject.
        return rsBrandService.updateBrandState(Integer.valueOf(brandId), -1, 0);
    }

    /**
     * 编辑商品品牌 状态-启用 (-1 改为 0)
     *
     * @param brandId 品牌id
     */
    @RequestMapping(value = "brandStateStart.json", name = "编辑商品品牌状态-启用")
    @ResponseBody
    public HtmlJsonReBean brandStateStart(String brandId) {
        if (StringUtils.isBlank(brandId)) {
            this.logger.error(CODE + ".updateBrandState", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // Fixed transition from -1 back to 0, the reverse of brandStateStop.
        return rsBrandService.updateBrandState(Integer.valueOf(brandId), 0, -1);
    }

    /**
     * 编辑商品品牌 状态-启用 (-1 改为 0)
     *
     * @param brandId 品牌id
     */
    @RequestMapping(value = "brandStateStartEdit.json", name = "编辑商品品牌状态-启用接口2")
    @ResponseBody
    public HtmlJsonReBean brandStateStartEdit(String brandId) {
        if (StringUtils.isBlank(brandId)) {
            this.logger.error(CODE + ".updateBrandState", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // Same fixed -1 to 0 transition as brandStateStart, reached through a second route.
        return rsBrandService.updateBrandState(Integer.valueOf(brandId), 0, -1);
    }


    /**
     * 商品品牌列表-按租户会员查询
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "queryBrandPageByDisRetail.json", name = "商品品牌列表-分销商渠道")
    @ResponseBody
    public SupQueryResult<RsBrandReDomain> queryBrandPageByDisRetail(HttpServletRequest request) {
        // Builds the member map, then queryBrandMainByMemberCode replaces its memberCode with the
        // tenant's member. No channel filter is applied on this path.
        Map<String, Object> param = assemMapMemberParam(request);
        return queryBrandMainByMemberCode(param, request);
    }

}
