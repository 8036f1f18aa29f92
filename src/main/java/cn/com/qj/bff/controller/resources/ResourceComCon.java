/*
 * Prepares goods and SKU data for the resource goods services and forwards the calls that
 * subclasses expose as endpoints. The heaviest path is goods creation: the JSON payload is bound
 * and checked, owner fields are filled from the session according to the type value, a flag switch
 * sets product codes, then channel assignment, distribution-rule checks against cached scope lists
 * and price and SKU-number checks run before a plain or batch save. Other helpers resolve the same
 * owner member code to check goods and SKU numbers for duplicates, build category trees from flat
 * query results, and fill query maps for SKU, brand, spec and freight pages. Excel export and
 * placeholder file records are also handled here. Apart from the injected services, all state is
 * held in maps and lists built during each call.
 */
package cn.com.qj.bff.controller.resources;

import cn.com.qj.bff.common.bean.DisChannel;
import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.dis.DisDgoodsDomain;
import cn.com.qj.bff.domain.dis.DisDgoodsScopelistDomain;
import cn.com.qj.bff.domain.fm.FmFchannelDomainBean;
import cn.com.qj.bff.domain.fm.FmFchannelReDomainBean;
import cn.com.qj.bff.domain.fm.FmFileDomainBean;
import cn.com.qj.bff.domain.fm.FmFileReDomainBean;
import cn.com.qj.bff.domain.oc.ExcelExportTemplate;
import cn.com.qj.bff.domain.rs.EditSkuDomain;
import cn.com.qj.bff.domain.rs.RsBrandReDomain;
import cn.com.qj.bff.domain.rs.RsBrandRelationReDomain;
import cn.com.qj.bff.domain.rs.RsClasstreeReDomain;
import cn.com.qj.bff.domain.rs.RsGoodsClassReDomain;
import cn.com.qj.bff.domain.rs.RsGoodsFileDomain;
import cn.com.qj.bff.domain.rs.RsGoodsFilesortReDomain;
import cn.com.qj.bff.domain.rs.RsGoodsRelDomain;
import cn.com.qj.bff.domain.rs.RsGoodsShopDomain;
import cn.com.qj.bff.domain.rs.RsGoodsShopReDomain;
import cn.com.qj.bff.domain.rs.RsPntreeReDomain;
import cn.com.qj.bff.domain.rs.RsPropertiesReDomain;
import cn.com.qj.bff.domain.rs.RsResourceGoodsDomain;
import cn.com.qj.bff.domain.rs.RsResourceGoodsReDomain;
import cn.com.qj.bff.domain.rs.RsSkuDomain;
import cn.com.qj.bff.domain.rs.RsSkuReDomain;
import cn.com.qj.bff.domain.rs.RsSpecGroupReDomain;
import cn.com.qj.bff.domain.rs.RsSpecOptionReDomain;
import cn.com.qj.bff.domain.rs.RsSpecReDomain;
import cn.com.qj.bff.domain.sc.ScShopdeReDomain;
import cn.com.qj.bff.domain.um.UmUserinfoReDomainBean;
import cn.com.qj.bff.domain.wl.WlFreightExpReDomain;
import cn.com.qj.bff.service.fm.FchannelService;
import cn.com.qj.bff.service.fm.FileService;
import cn.com.qj.bff.service.rs.RsBrandRelationService;
import cn.com.qj.bff.service.rs.RsBrandService;
import cn.com.qj.bff.service.rs.RsClasstreeService;
import cn.com.qj.bff.service.rs.RsGoodsClassService;
import cn.com.qj.bff.service.rs.RsGoodsFilesortService;
import cn.com.qj.bff.service.rs.RsGoodsShopService;
import cn.com.qj.bff.service.rs.RsPntreeService;
import cn.com.qj.bff.service.rs.RsPropertiesService;
import cn.com.qj.bff.service.rs.RsResourceGoodsService;
import cn.com.qj.bff.service.rs.RsSkuService;
import cn.com.qj.bff.service.rs.RsSpecService;
import cn.com.qj.bff.service.sc.ScShopdeService;
import cn.com.qj.bff.service.um.UserService;
import cn.com.qj.bff.service.wl.WlFreightTemService;
import cn.com.qj.bff.springmvc.SpringmvnNewController;

import com.yqbsoft.laser.service.esb.core.cache.dis.DisUtil;
import com.yqbsoft.laser.service.suppercore.cache.dis.SupDisUtil;
import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;
import com.yqbsoft.laser.service.tool.util.BeanUtils;
import com.yqbsoft.laser.service.tool.util.JsonUtil;
import com.yqbsoft.laser.service.tool.util.ListUtil;
import com.yqbsoft.laser.service.tool.util.MapUtil;
import com.yqbsoft.laser.service.tool.util.StringUtils;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.multipart.MultipartFile;

/**
 * Abstract base for resource controllers. Its helpers rely on request helpers inherited from
 * SpringmvnNewController, such as getTenantCode, getUserSession, checkMemquaPlat and
 * getTeananMemberCode, so each one must run inside a request that has a tenant and, for most, a
 * logged-in session.
 */
public abstract class ResourceComCon extends SpringmvnNewController {

    /**
     * Prefix for every log key written here. Each call appends the method name or a step, such as
     * .saveResourceGoodsMain.channel, so log lines can be traced back to the helper that wrote
     * them.
     */
    private static String CODE = "rs.resourcecom.con";
    /**
     * Spring injects each service below. The protected ones are shared with subclasses, and the
     * helpers here call them without null checks.
     */
    @Autowired
    protected RsGoodsFilesortService rsGoodsFilesortService;
    /**
     * Central goods service: saves, updates, audit and shelf changes, state changes and deletes
     * all go through it.
     */
    @Autowired
    protected RsResourceGoodsService rsResourceGoodsService;
    @Autowired
    protected RsGoodsShopService rsGoodsShopService;

    @Autowired
    protected ScShopdeService scShopdeService;

    /**
     * Handles SKU file updates and the single-SKU page query used for duplicate SKU-number checks,
     * lists and exports.
     */
    @Autowired
    protected RsSkuService rsSkuService;

    @Autowired
    protected RsPntreeService rsPntreeService;

    @Autowired
    protected RsClasstreeService rsClasstreeService;

    @Autowired
    protected RsBrandService rsBrandService;
    @Autowired
    protected RsPropertiesService rsPropertiesService;

    @Autowired
    protected RsSpecService rsSpecService;
    /**
     * Used by getClassMap to load a member's shop classes and by getGoodsClassMain and
     * querySkuMotherPage to build or expand class trees.
     */
    @Autowired
    protected RsGoodsClassService rsGoodsClassService;
    @Autowired
    protected RsBrandRelationService rsBrandRelationService;
    @Autowired
    protected FileService fileService;
    @Autowired
    protected WlFreightTemService wlFreightTemService;
    /**
     * Only used to look up the tenant member's company name when goods are created for the
     * platform.
     */
    @Autowired
    protected UserService userService;

    /**
     * Returns the fixed context key resourcecom to the base controller, overriding the inherited
     * method.
     */
    @Override
    protected String getContext() {
        return "resourcecom";
    }


    /**
     * Values of the type argument that the owner-resolution branches check. plat uses the tenant's
     * own member code, bus prefers the session user's parent member and falls back to the user's
     * member, and user uses the user's own member. A blank type chooses between platform and user
     * by checkMemquaPlat. Any other non-blank value matches no branch and leaves the member code
     * as it was.
     */
    protected static String TYPE_PLAT = "plat";
    protected static String TYPE_BUS = "bus";
    protected static String TYPE_USER = "user";

    /**
     * Private to this class. It is only used by querySkuOneExcelByFileName to create and then
     * remove a placeholder file-channel record around an export.
     */
    @Autowired
    private FchannelService fchannelService;

    /**
     * 规格删除
     *
     * @param request
     * @param skuId
     * @return
     */
    protected HtmlJsonReBean sendUpdateSkuStateDelById(HttpServletRequest request, Integer skuId) {
        // A null id is rejected with an error bean before the service is called, so nothing is
        // written.
        if (null == skuId) {
            logger.error(CODE + ".sendUpdateSkuStateDelById", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // Soft delete. The arguments are (id, new state, expected old state), the same order
        // updateSkuStateByIdMain passes on, so this asks to move the SKU from 0 to -1.
        return rsResourceGoodsService.sendUpdateSkuStateById(skuId, -1, 0);

    }

    /**
     * 规格取消删除
     *
     * @param request
     * @param skuId
     * @return
     */
    protected HtmlJsonReBean sendUpdateSkuStateUndelById(HttpServletRequest request, Integer skuId) {
        if (null == skuId) {
            logger.error(CODE + ".sendUpdateSkuStateUndelById", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // Reverses the soft delete by asking for state 0 where the current state is -1.
        return rsResourceGoodsService.sendUpdateSkuStateById(skuId, 0, -1);

    }

    /**
     * 根据商品id删除商品
     * @param request
     * @param goodsId
     * @return
     */
    protected HtmlJsonReBean sendUpdateGoodsStateDelById(HttpServletRequest request, Integer goodsId) {
        if (null == goodsId) {
            logger.error(CODE + ".sendUpdateGoodsStateDelById", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // Soft-deletes the goods by moving them from state 0 to -1, with the same argument order
        // as the SKU variant.
        return rsResourceGoodsService.sendUpdateGoodsStateById(goodsId, -1, 0);
    }
    /**
     * 根据商品id取消删除商品
     * @param request
     * @param goodsId
     * @return
     */
    protected HtmlJsonReBean sendUpdateGoodsStateUndelById(HttpServletRequest request, Integer goodsId) {
        if (null == goodsId) {
            logger.error(CODE + ".sendUpdateGoodsStateUndelById", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // Restores soft-deleted goods by moving them from -1 back to 0.
        return rsResourceGoodsService.sendUpdateGoodsStateById(goodsId, 0, -1);
    }

    /**
     * 新增或修改sku文件
     *
     * @param skuCode
     * @param fileList
     * @return
     */
    protected HtmlJsonReBean upfateSkuFiles(HttpServletRequest request, String skuCode, String fileList) {
        // Both the SKU code and the file JSON must be non-blank. An empty JSON array still passes
        // this check and reaches the service as an empty list.
        if (StringUtils.isBlank(skuCode) || StringUtils.isBlank(fileList)) {
            logger.error(CODE + ".updateSkuFile", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // fileList must be a JSON array of RsGoodsFileDomain objects. It is bound with the
        // non-default binder, unlike the goods payloads, which use the normal binder.
        List<RsGoodsFileDomain> rsGoodsFileDomainList = JsonUtil.buildNonDefaultBinder().getJsonToList(fileList, RsGoodsFileDomain.class);
        for (RsGoodsFileDomain rsGoodsFileDomain : rsGoodsFileDomainList) {
            // Every file record gets the tenant of the current request, which replaces any tenant
            // code sent in the JSON.
            rsGoodsFileDomain.setTenantCode(getTenantCode(request));
        }
        return rsSkuService.updateSkuFile(skuCode, getTenantCode(request), rsGoodsFileDomainList);
    }

    /**
     * 查询快递运费模板分页数据
     *
     * @param request
     * @param type
     * @return
     */
    protected SupQueryResult<WlFreightExpReDomain> queryFreightExpMain(HttpServletRequest request, String type, String memberCode) {
        // Unlike the save helpers, this returns null instead of an error bean when there is no
        // session, so callers must handle a null page.
        UserSession userSession = getUserSession(request);
        if (null == userSession) {
            logger.error(CODE + ".WlFreightExpReDomain.userSession", "userSession is null");
            return null;
        }
        // The owner is only resolved when the caller passes no memberCode. For example, type bus
        // and a session with parent code P1 gives P1; without a parent it gives the user's own
        // member code. For an unknown type the value stays blank.
        if (StringUtils.isBlank(memberCode)) {
            if (StringUtils.isBlank(type)) {
                if (checkMemquaPlat(request)) {
                    memberCode = getTeananMemberCode(request);
                } else {
                    memberCode = userSession.getUserPcode();
                }
            } else if (TYPE_PLAT.equals(type)) {
                memberCode = getTeananMemberCode(request);
            } else if (TYPE_BUS.equals(type)) {
                if (StringUtils.isNotBlank(userSession.getUserinfoParentCode())) {
                    memberCode = userSession.getUserinfoParentCode();
                } else {
                    memberCode = userSession.getUserPcode();
                }

            } else if (TYPE_USER.equals(type)) {
                memberCode = userSession.getUserPcode();
            }
        }

        String tenantCode = getTenantCode(request);
        // The query is limited to the resolved owner and the request tenant.
        Map<String, Object> param = getQueryMapParam("memberCode,tenantCode", memberCode, tenantCode);

        // The null check only guards the extra options. The freight service is still called with
        // whatever map getQueryMapParam returned.
        if (null != param) {
            // Sorts by the FREIGHT_EXP_DEFAULT column in descending order, with order enabled and
            // fuzzy matching turned on for the remaining keys.
            param.put("orderStr", "FREIGHT_EXP_DEFAULT desc");
            param.put("order", true);
            param.put("fuzzy", true);
        }
        return wlFreightTemService.queryFreightExpPage(param);
    }
    /**
     * Stand-alone check that a fixed sample goods payload binds to RsResourceGoodsDomain with the
     * same normal binder the save helpers use. It prints 1 only when binding returns null.
     */
    public static void main(String[] args) {
        String paramStr="{\"pricesetMakeshow\":0,\"goodsName\":\"123\",\"goodsNo\":\"123\",\"classtreeCode\":\"5d97fb3de8614ce28b08bf689feeb215\",\"brandCode\":\"2019062800000081\",\"brandName\":\"示例品牌\",\"pntreeCode\":\"100000028\",\"classtreeName\":\"厨房纸巾\",\"goodsMinnum\":1,\"goodsOneweight\":1,\"partsnameNumunit\":\"个\",\"partsnameWeightunit\":\"个\",\"goodsNum\":1,\"goodsSupplynum\":1,\"goodsProperty\":\"\",\"dataOpbillstate\":1,\"pricesetNprice\":\"12\",\"pricesetRefrice\":\"\",\"pricesetMakeprice\":\"\",\"pricesetAsprice\":\"\",\"rsGoodsFileDomainList\":[{\"name\":\"Jellyfish.jpg\",\"url\":\"/paas/shop/00000002/2019-10-11/66d9e7995860482d97cd09e5852b99ab.jpg\",\"goodsFileUrl\":\"/paas/shop/00000002/2019-10-11/66d9e7995860482d97cd09e5852b99ab.jpg\",\"uid\":1570789744749,\"goodsFileType\":\"0\",\"goodsFileName\":\"66d9e7995860482d97cd09e5852b99ab\",\"status\":\"success\",\"goodsFileSort\":\"image\",\"goodsFilesortName\":\"商品图片\"}],\"freightTemCode\":\"7079a4c457f14c3aac58a3726896df81\",\"rsSkuDomainList\":[{\"skuName\":\"250ml\",\"goodsMinnum\":1,\"goodsOneweight\":1,\"partsnameNumunit\":\"个\",\"partsnameWeightunit\":\"个\",\"skuBarcode\":\"\",\"skuNo\":\"123\",\"goodsNum\":1,\"pricesetNprice\":\"12\",\"pricesetRefrice\":\"\",\"pricesetMakeprice\":\"\",\"pricesetAsprice\":\"\",\"rsGoodsFileDomainList\":[{\"name\":\"Jellyfish.jpg\",\"url\":\"/paas/shop/00000002/2019-10-11/66d9e7995860482d97cd09e5852b99ab.jpg\",\"goodsFileUrl\":\"/paas/shop/00000002/2019-10-11/66d9e7995860482d97cd09e5852b99ab.jpg\",\"uid\":1570789744749,\"goodsFileType\":\"0\",\"goodsFileName\":\"66d9e7995860482d97cd09e5852b99ab\",\"status\":\"success\",\"goodsFileSort\":\"image\",\"goodsFilesortName\":\"商品图片\"}],\"goodsSupplynum\":1,\"goodsWeight\":1,\"goodsSupplyweight\":1}],\"rsSpecValueDomainList\":[{\"specOptionId\":1397,\"specOptionCode\":\"43fd731a093b4122a72ca67820fe1b3e\",\"specOptionName\":\"250ml\",\"specGroupCode\":\"4d237ca7623748aa9f2103e3dac86bf4\",\"specCode\":\"2812d813471e4899bd3357d38ceea6af\",\"appmanageIcode\":null,\"tenantCode\":\"00000002\",\"gmtCreate\":1561683306000,\"gmtModified\":1561683306000,\"memo\":null,\"dataState\":0,\"specValueValue\":\"250ml\",\"specValueType\":\"0\"}],\"rsGoodsRelDomainList\":[],\"rsPropertiesValueDomainList\":[],\"classtreeShopname\":null,\"classtreeShopcode\":null}";
        RsResourceGoodsDomain rsResourceGoodsDomain=JsonUtil.buildNormalBinder().getJsonToObject(paramStr, RsResourceGoodsDomain.class);
        if(null==rsResourceGoodsDomain){
            System.out.println("1");
        }

    }

    /**
     * bff调用商品新增服务方法
     *
     * @param request
     * @param paramStr
     * @param goodsRemark 备注
     * @return
     */
    protected HtmlJsonReBean saveTResourceGoodsMain(HttpServletRequest request, String paramStr, String goodsRemark, String flag, String type) {
        // Creates goods from a JSON payload in the same order as saveResourceGoodsMain, with a
        // narrower set of rules. It always assigns the channel through makeChannel, has no price
        // or SKU-number checks, does not recompute goodsNum for combined goods, and under the
        // default flag always overwrites goodsPro. Every failed precondition returns an error bean
        // before any service write.
        if (StringUtils.isEmpty(paramStr)) {
            logger.error(CODE + ".saveResourceGoodsMain.paramStr", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }

        // A session is required because the owner and supplier fields below are read from it in
        // every branch.
        UserSession userSession = getUserSession(request);
        if (null == userSession) {
            logger.error(CODE + ".saveResourceGoodsMain.userSession", "userSession is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }

        // If binding gives null, the raw payload is logged and the call stops. The remark is set
        // only after binding, so the payload cannot supply its own remark.
        RsResourceGoodsDomain rsResourceGoodsDomain = JsonUtil.buildNormalBinder().getJsonToObject(paramStr, RsResourceGoodsDomain.class);
        if (null == rsResourceGoodsDomain) {
            logger.error(CODE + ".saveResourceGoodsMain.rsResourceGoodsDomain", paramStr);
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }


        rsResourceGoodsDomain.setGoodsRemark(goodsRemark);
        // Goods need at least one goods-level image, at least one SKU and a classtree code. Each
        // check returns its own Chinese message to the caller.
        if (null == rsResourceGoodsDomain.getRsGoodsFileDomainList() || rsResourceGoodsDomain.getRsGoodsFileDomainList().size() == 0) {
            logger.error(CODE + ".saveResourceGoods.fileList", "fileList is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "商品图片不能为空");
        }

        if (null == rsResourceGoodsDomain.getRsSkuDomainList() || rsResourceGoodsDomain.getRsSkuDomainList().size() == 0) {
            logger.error(CODE + ".saveResourceGoods.skuList", "skuList is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "商品规格信息不能为空");
        }
        if (StringUtils.isEmpty(rsResourceGoodsDomain.getClasstreeCode())) {
            logger.error(CODE + ".saveResourceGoods.ClasstreeCode", "ClasstreeCode is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "商品分类信息不能为空");
        }

        // Only the first SKU must carry images. Later SKUs in the list are not checked here.
        if (null == rsResourceGoodsDomain.getRsSkuDomainList().get(0).getRsGoodsFileDomainList() || rsResourceGoodsDomain.getRsSkuDomainList().get(0).getRsGoodsFileDomainList().size() == 0) {
            logger.error(CODE + ".saveResourceGoods.skuList", "skuList is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "商品规格下图片信息不能为空");
        }
        // The goods type starts as 00 and is replaced only when the pntree record sets its own
        // type. The int and fic flags below can overwrite it again.
        rsResourceGoodsDomain.setTenantCode(getTenantCode(request));
        rsResourceGoodsDomain.setGoodsType("00");
        Map<String, Object> mapP = new HashMap<String, Object>();
        mapP.put("pntreeCode", rsResourceGoodsDomain.getPntreeCode());
        mapP.put("tenantCode", getTenantCode(request));
        // The pntree code from the payload must resolve for the request tenant, or the call fails
        // with an error on the category data.
        RsPntreeReDomain rsPntreeReDomain = rsPntreeService.getPntreeByCode(mapP);
        if (null == rsPntreeReDomain) {
            logger.error(CODE + ".saveResourceGoods.rsPntreeReDomain", mapP.toString());
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "分类信息异常");
        }
        rsResourceGoodsDomain.setPntreeName(rsPntreeReDomain.getPntreeName());
        if(StringUtils.isNotBlank(rsPntreeReDomain.getPntreeType())) {
            rsResourceGoodsDomain.setGoodsType(rsPntreeReDomain.getPntreeType());//一级分类中配置商品tyupe
        }
        // Fills the four owner fields by type. With a blank type and a platform user, all four
        // come from the tenant member. Otherwise the user's member owns the goods, and the M
        // fields take the parent member when one exists.
        if (StringUtils.isBlank(type)) {
            if(checkMemquaPlat(request)){
                String code=getTeananMemberCode(request);
                rsResourceGoodsDomain.setMemberCode(getTeananMemberCode(request));
                // The tenant member must have a user-info record here, because its company name is
                // read from the result without a check.
                UmUserinfoReDomainBean  umUserinfoReDomainBean=userService.getUserinfoByCode(code,getTenantCode(request));
                rsResourceGoodsDomain.setMemberName(umUserinfoReDomainBean.getUserinfoCompname());
                rsResourceGoodsDomain.setMemberMcode(rsResourceGoodsDomain.getMemberCode());
                rsResourceGoodsDomain.setMemberMname(rsResourceGoodsDomain.getMemberName());
            }else {
                rsResourceGoodsDomain.setMemberCode(userSession.getUserPcode());
                rsResourceGoodsDomain.setMemberName(userSession.getMerberCompname());
                if (StringUtils.isNotBlank(userSession.getUserinfoParentCode())) {
                    rsResourceGoodsDomain.setMemberMcode(userSession.getUserinfoParentCode());
                    rsResourceGoodsDomain.setMemberMname(userSession.getUserinfoParentName());
                } else {
                    rsResourceGoodsDomain.setMemberMcode(userSession.getUserPcode());
                    rsResourceGoodsDomain.setMemberMname(userSession.getMerberCompname());
                }
            }
        } else if (TYPE_PLAT.equals(type)) {
            String code=getTeananMemberCode(request);
            rsResourceGoodsDomain.setMemberCode(getTeananMemberCode(request));
            UmUserinfoReDomainBean  umUserinfoReDomainBean=userService.getUserinfoByCode(code,getTenantCode(request));
            rsResourceGoodsDomain.setMemberName(umUserinfoReDomainBean.getUserinfoCompname());
            rsResourceGoodsDomain.setMemberMcode(rsResourceGoodsDomain.getMemberCode());
            rsResourceGoodsDomain.setMemberMname(rsResourceGoodsDomain.getMemberName());
        } else if (TYPE_BUS.equals(type)) {
            if (StringUtils.isNotBlank(userSession.getUserinfoParentCode())) {
                rsResourceGoodsDomain.setMemberCode(userSession.getUserinfoParentCode());
                rsResourceGoodsDomain.setMemberName(userSession.getUserinfoParentName());
            } else {
                rsResourceGoodsDomain.setMemberCode(userSession.getUserPcode());
                rsResourceGoodsDomain.setMemberName(userSession.getMerberCompname());
            }

            if (StringUtils.isNotBlank(userSession.getUserinfoParentCode())) {
                rsResourceGoodsDomain.setMemberMcode(userSession.getUserinfoParentCode());
                rsResourceGoodsDomain.setMemberMname(userSession.getUserinfoParentName());
            } else {
                rsResourceGoodsDomain.setMemberMcode(userSession.getUserPcode());
                rsResourceGoodsDomain.setMemberMname(userSession.getMerberCompname());
            }
        } else if (TYPE_USER.equals(type)) {
            if (StringUtils.isNotBlank(userSession.getUserinfoParentCode())) {
                rsResourceGoodsDomain.setMemberMcode(userSession.getUserinfoParentCode());
                rsResourceGoodsDomain.setMemberMname(userSession.getUserinfoParentName());
            } else {
                rsResourceGoodsDomain.setMemberMcode(userSession.getUserPcode());
                rsResourceGoodsDomain.setMemberMname(userSession.getMerberCompname());
            }
            rsResourceGoodsDomain.setMemberCode(userSession.getDepartCode());
            rsResourceGoodsDomain.setMemberName(userSession.getDepartName());
            rsResourceGoodsDomain.setGoodsClass("B2B");
        }

        // flag must not be null, because a switch on a null String throws NullPointerException.
        // The label "default" is a literal flag value, not the switch's default clause. An
        // unlisted flag therefore changes nothing, and goodsPro and goodsOrigin stay as bound from
        // the payload.
        switch (flag) {
            // The supplier fields become the session user's member. The supplier must have a
            // cached channel, and the goods must pass that channel's scope rules, before the codes
            // are set.
            case "sup":
                rsResourceGoodsDomain.setMemberCcode(userSession.getUserPcode());
                rsResourceGoodsDomain.setMemberCname(userSession.getMerberCompname());
                DisChannel disChannelReDomain = getChannelSup(rsResourceGoodsDomain.getMemberCcode(), getTenantCode(request));
                if (null == disChannelReDomain) {
                    logger.error(CODE + ".saveResourceGoodsMain.channel", "skuList is null");
                    return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "供应商未设置渠道");
                }
                if (!getDgoodsScopeList(disChannelReDomain.getChannelCode(), getTenantCode(request), rsResourceGoodsDomain)) {
                    logger.error(CODE + ".saveResourceGoodsMain.channel", "skuList is null");
                    return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "商品不符合渠道规则设置");
                }
                rsResourceGoodsDomain.setGoodsPro("4");
                rsResourceGoodsDomain.setGoodsOrigin("6");
                break;
            case "sm":
                //组合商品
                rsResourceGoodsDomain.setGoodsPro("5");
                rsResourceGoodsDomain.setGoodsOrigin("8");
                break;
            case "int":
                rsResourceGoodsDomain.setGoodsPro("6");//积分商品
                rsResourceGoodsDomain.setGoodsType("06");//积分商品
                break;
            case "fic":
                //金融商品
                rsResourceGoodsDomain.setGoodsOrigin("0");
                rsResourceGoodsDomain.setGoodsPro("7");//金融商品
                rsResourceGoodsDomain.setGoodsType("07");//金融商品
                break;
            case "mcc":
                //mcc第三方服务商
                rsResourceGoodsDomain.setGoodsPro("3");
                rsResourceGoodsDomain.setGoodsOrigin("20");
                break;
            // Unlike sup, the supplier code and name must already be in the payload. The
            // supplier's channel and scope rules are then checked the same way.
            case "replace":
                //换货商品追商品商品属性为‘推广商品’
                rsResourceGoodsDomain.setGoodsPro("4");
                if (StringUtils.isBlank(rsResourceGoodsDomain.getMemberCcode()) || StringUtils.isBlank(rsResourceGoodsDomain.getMemberCname())) {
                    return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "供应商代码或供应商名称为空");
                }
                DisChannel disCha = getChannelSup(rsResourceGoodsDomain.getMemberCcode(), getTenantCode(request));
                if (null == disCha) {
                    logger.error(CODE + ".saveResourceGoodsMain.channel", "skuList is null");
                    return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "供应商未设置渠道");
                }
                if (!getDgoodsScopeList(disCha.getChannelCode(), getTenantCode(request), rsResourceGoodsDomain)) {
                    logger.error(CODE + ".saveResourceGoodsMain.channel", "skuList is null");
                    return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "商品不符合渠道规则设置");
                }
                rsResourceGoodsDomain.setGoodsOrigin("6");
                break;
            case "at":
                rsResourceGoodsDomain.setGoodsPro("10");
                rsResourceGoodsDomain.setGoodsOrigin("19");
                break;
            case "tc":
                rsResourceGoodsDomain.setGoodsPro("12");
                rsResourceGoodsDomain.setGoodsOrigin("21");
                break;
            case "bx":
                rsResourceGoodsDomain.setGoodsPro("13");
                rsResourceGoodsDomain.setGoodsOrigin("22");
                break;
            // Sets goodsPro to 11 every time, and goodsOrigin to 0 only when the payload left it
            // null or empty.
            case "default":
                rsResourceGoodsDomain.setGoodsPro("11");//虚拟商品
                if(null==rsResourceGoodsDomain.getGoodsOrigin()||StringUtils.isEmpty(rsResourceGoodsDomain.getGoodsOrigin())) {
                    rsResourceGoodsDomain.setGoodsOrigin("0");
                }
                break;
        }

        logger.info(CODE, "1.-----------------------GoodsOrigin------------------" + rsResourceGoodsDomain.getGoodsOrigin());

        // Runs after the switch and overrides it: when the supplier code equals the owner code,
        // the origin becomes 6. For example, owner M1 with supplier M1 under flag mcc ends with
        // origin 6, not 20. The owner code must be non-null whenever a supplier code is present.
        if (StringUtils.isNotBlank(rsResourceGoodsDomain.getMemberCcode()) && rsResourceGoodsDomain.getMemberCode().equals(rsResourceGoodsDomain.getMemberCcode())) {
            rsResourceGoodsDomain.setGoodsOrigin("6");
        }

        logger.info(CODE, "2.-----------------------GoodsOrigin------------------" + rsResourceGoodsDomain.getGoodsOrigin());
        // When no supplier is known at this point, the owner is also recorded as the supplier, so
        // later code always sees a supplier pair.
        if (StringUtils.isBlank(rsResourceGoodsDomain.getMemberCcode())) {
            rsResourceGoodsDomain.setMemberCcode(rsResourceGoodsDomain.getMemberCode());
            rsResourceGoodsDomain.setMemberCname(rsResourceGoodsDomain.getMemberName());
        }
        // This variant always replaces the channel through makeChannel, including any channel code
        // sent in the payload, as long as the owner code is set.
        makeChannel(rsResourceGoodsDomain, request);//设置渠道


        HtmlJsonReBean htmlJsonReBean;
        // Goods with dataOpbillstate 1 are sent through the batch save-and-pass call as a
        // one-element list. Any other or null value uses the plain save.
        if (null != rsResourceGoodsDomain.getDataOpbillstate() && rsResourceGoodsDomain.getDataOpbillstate() == 1) {
            List<RsResourceGoodsDomain> rsResourceGoodsDomainList = new ArrayList<>();
            rsResourceGoodsDomainList.add(rsResourceGoodsDomain);
            logger.info(CODE, "1.-----------------------GoodsOrigin------------------" + rsResourceGoodsDomainList.get(0).getGoodsOrigin());
            htmlJsonReBean = rsResourceGoodsService.sendSavePassResourceGoodsBatch(rsResourceGoodsDomainList);
        } else {
            htmlJsonReBean = rsResourceGoodsService.sendSaveResourceGoods(rsResourceGoodsDomain);
        }
        return htmlJsonReBean;
    }


    /**
     * bff调用商品新增服务方法
     *
     * @param request
     * @param paramStr
     * @param goodsRemark 备注
     * @return
     */
    protected HtmlJsonReBean saveResourceGoodsMain(HttpServletRequest request, String paramStr, String goodsRemark, String flag, String type) {
        // Main goods-creation path. It validates the payload, sets tenant, type and owner fields,
        // applies the flag codes, assigns a channel, checks prices and SKU numbers, takes the
        // goods class from the supplier's channel and then saves. Every rejection returns an error
        // bean before the service writes anything.
        if (StringUtils.isEmpty(paramStr)) {
            logger.error(CODE + ".saveResourceGoodsMain.paramStr", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }

        UserSession userSession = getUserSession(request);
        if (null == userSession) {
            logger.error(CODE + ".saveResourceGoodsMain.userSession", "userSession is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }

        RsResourceGoodsDomain rsResourceGoodsDomain = JsonUtil.buildNormalBinder().getJsonToObject(paramStr, RsResourceGoodsDomain.class);
        // The bound object is logged before the null check, so a failed binding also produces a
        // log line.
        logger.info(CODE + ".saveResourceGoodsMain.rsResourceGoodsDomain", JsonUtil.buildNormalBinder().toJson(rsResourceGoodsDomain));
        if (null == rsResourceGoodsDomain) {
            logger.error(CODE + ".saveResourceGoodsMain.rsResourceGoodsDomain", paramStr);
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }


        rsResourceGoodsDomain.setGoodsRemark(goodsRemark);
        // Same entry rules as the T variant: goods images, SKUs, a classtree code and images on
        // the first SKU are all required.
        if (null == rsResourceGoodsDomain.getRsGoodsFileDomainList() || rsResourceGoodsDomain.getRsGoodsFileDomainList().size() == 0) {
            logger.error(CODE + ".saveResourceGoods.fileList", "fileList is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "商品图片不能为空");
        }

        if (null == rsResourceGoodsDomain.getRsSkuDomainList() || rsResourceGoodsDomain.getRsSkuDomainList().size() == 0) {
            logger.error(CODE + ".saveResourceGoods.skuList", "skuList is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "商品规格信息不能为空");
        }
        if (StringUtils.isEmpty(rsResourceGoodsDomain.getClasstreeCode())) {
            logger.error(CODE + ".saveResourceGoods.ClasstreeCode", "ClasstreeCode is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "商品分类信息不能为空");
        }

        if (null == rsResourceGoodsDomain.getRsSkuDomainList().get(0).getRsGoodsFileDomainList() || rsResourceGoodsDomain.getRsSkuDomainList().get(0).getRsGoodsFileDomainList().size() == 0) {
            logger.error(CODE + ".saveResourceGoods.skuList", "skuList is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "商品规格下图片信息不能为空");
        }
        rsResourceGoodsDomain.setTenantCode(getTenantCode(request));
        rsResourceGoodsDomain.setGoodsType("00");
        Map<String, Object> mapP = new HashMap<String, Object>();
        mapP.put("pntreeCode", rsResourceGoodsDomain.getPntreeCode());
        mapP.put("tenantCode", getTenantCode(request));
        // The pntree must exist for the request tenant. Its name is copied onto the goods, and its
        // type overrides the default 00 when set.
        RsPntreeReDomain rsPntreeReDomain = rsPntreeService.getPntreeByCode(mapP);
        if (null == rsPntreeReDomain) {
            logger.error(CODE + ".saveResourceGoods.rsPntreeReDomain", mapP.toString());
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "分类信息异常");
        }
        rsResourceGoodsDomain.setPntreeName(rsPntreeReDomain.getPntreeName());
        if (StringUtils.isNotBlank(rsPntreeReDomain.getPntreeType())) {
            rsResourceGoodsDomain.setGoodsType(rsPntreeReDomain.getPntreeType());//一级分类中配置商品tyupe
        }
        // A blank type with a platform user makes the tenant member the owner, with the M fields
        // taken from the session's parent or own member. A blank type for anyone else sets all
        // four fields to the user's own member.
        if (StringUtils.isBlank(type)) {
            if (checkMemquaPlat(request)) {
                String code = getTeananMemberCode(request);
                rsResourceGoodsDomain.setMemberCode(getTeananMemberCode(request));
                UmUserinfoReDomainBean umUserinfoReDomainBean = userService.getUserinfoByCode(code, getTenantCode(request));
                rsResourceGoodsDomain.setMemberName(umUserinfoReDomainBean.getUserinfoCompname());
                if (StringUtils.isNotBlank(userSession.getUserinfoParentCode())) {
                    rsResourceGoodsDomain.setMemberMcode(userSession.getUserinfoParentCode());
                    rsResourceGoodsDomain.setMemberMname(userSession.getUserinfoParentName());
                } else {
                    rsResourceGoodsDomain.setMemberMcode(userSession.getUserPcode());
                    rsResourceGoodsDomain.setMemberMname(userSession.getMerberCompname());
                }
            } else {
                rsResourceGoodsDomain.setMemberCode(userSession.getUserPcode());
                rsResourceGoodsDomain.setMemberName(userSession.getMerberCompname());
                rsResourceGoodsDomain.setMemberMcode(userSession.getUserPcode());
                rsResourceGoodsDomain.setMemberMname(userSession.getMerberCompname());
            }
        } else if (TYPE_PLAT.equals(type)) {
            // plat also marks the goods class as plat. The channel step below depends on this,
            // because a non-blank class sends channel lookup through getChannelByMem.
            rsResourceGoodsDomain.setGoodsClass("plat");
            String code = getTeananMemberCode(request);
            rsResourceGoodsDomain.setMemberCode(getTeananMemberCode(request));
            UmUserinfoReDomainBean umUserinfoReDomainBean = userService.getUserinfoByCode(code, getTenantCode(request));
            rsResourceGoodsDomain.setMemberName(umUserinfoReDomainBean.getUserinfoCompname());
            rsResourceGoodsDomain.setMemberMcode(userSession.getUserPcode());
            rsResourceGoodsDomain.setMemberMname(userSession.getMerberCompname());
        } else if (TYPE_BUS.equals(type)) {
            // bus sets the class bus and fills both the owner pair and the M pair from the parent
            // member first.
            rsResourceGoodsDomain.setGoodsClass("bus");
            if (StringUtils.isNotBlank(userSession.getUserinfoParentCode())) {
                rsResourceGoodsDomain.setMemberCode(userSession.getUserinfoParentCode());
                rsResourceGoodsDomain.setMemberName(userSession.getUserinfoParentName());
            } else {
                rsResourceGoodsDomain.setMemberCode(userSession.getUserPcode());
                rsResourceGoodsDomain.setMemberName(userSession.getMerberCompname());
            }

            if (StringUtils.isNotBlank(userSession.getUserinfoParentCode())) {
                rsResourceGoodsDomain.setMemberMcode(userSession.getUserinfoParentCode());
                rsResourceGoodsDomain.setMemberMname(userSession.getUserinfoParentName());
            } else {
                rsResourceGoodsDomain.setMemberMcode(userSession.getUserPcode());
                rsResourceGoodsDomain.setMemberMname(userSession.getMerberCompname());
            }
        } else if (TYPE_USER.equals(type)) {
            // user sets the class user and pre-fills the supplier pair with the user's member. The
            // later check that the owner equals the supplier then forces origin 6, whatever the
            // flag set.
            rsResourceGoodsDomain.setGoodsClass("user");
            rsResourceGoodsDomain.setMemberCode(userSession.getUserPcode());
            rsResourceGoodsDomain.setMemberName(userSession.getMerberCompname());
            rsResourceGoodsDomain.setMemberCcode(userSession.getUserPcode());
            rsResourceGoodsDomain.setMemberCname(userSession.getMerberCompname());
            if (StringUtils.isNotBlank(userSession.getUserinfoParentCode())) {
                rsResourceGoodsDomain.setMemberMcode(userSession.getUserinfoParentCode());
                rsResourceGoodsDomain.setMemberMname(userSession.getUserinfoParentName());
            } else {
                rsResourceGoodsDomain.setMemberMcode(userSession.getUserPcode());
                rsResourceGoodsDomain.setMemberMname(userSession.getMerberCompname());
            }
        }

        switch (flag) {
            case "sup":
                //供应商提交商品
                rsResourceGoodsDomain.setMemberCcode(userSession.getUserPcode());
                rsResourceGoodsDomain.setMemberCname(userSession.getMerberCompname());
                DisChannel disChannelReDomain = getChannelSup(rsResourceGoodsDomain.getMemberCcode(), getTenantCode(request));
                if (null == disChannelReDomain) {
                    logger.error(CODE + ".saveResourceGoodsMain.channel", "skuList is null");
                    return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "供应商未设置渠道");
                }
                if (!getDgoodsScopeList(disChannelReDomain.getChannelCode(), getTenantCode(request), rsResourceGoodsDomain)) {
                    logger.error(CODE + ".saveResourceGoodsMain.channel", "skuList is null");
                    return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "商品不符合渠道规则设置");
                }
                rsResourceGoodsDomain.setGoodsPro("4");
                rsResourceGoodsDomain.setGoodsOrigin("6");
                break;
            // Combined goods need at least one related sub-goods entry. goodsNum is then
            // recomputed as the smallest number of complete sets the sub-goods allow.
            case "sm":
                rsResourceGoodsDomain.setGoodsPro("5");
                rsResourceGoodsDomain.setGoodsOrigin("8");
                //组合商品
                if (ListUtil.isEmpty(rsResourceGoodsDomain.getRsGoodsRelDomainList())) {
                    logger.error(CODE + ".saveResourceGoodsMain.channel", "skuList is null");
                    return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "组合商品内子商品缺失！");
                }
                List<RsGoodsRelDomain> rsGoodsRelDomainList =rsResourceGoodsDomain.getRsGoodsRelDomainList();
                BigDecimal num=null;
                for (int i=0;i<rsGoodsRelDomainList.size();i++){
                    BigDecimal  goodsRelNum= rsGoodsRelDomainList.get(i).getGoodsRelNum();
                    BigDecimal  goodsNum= rsGoodsRelDomainList.get(i).getGoodsNum();
                    // Uses scale 1 and rounding mode 1 (ROUND_DOWN). For example, sub-goods A with
                    // goodsNum 10 and goodsRelNum 3 gives 3.3, and B with 7 and 2 gives 3.5, so
                    // the combined goodsNum is 3.3. Every relation needs a non-null goodsNum and a
                    // non-zero goodsRelNum, or the division throws.
                    BigDecimal  goodsNumNew=goodsNum.divide(goodsRelNum,1,1);
                    logger.error(CODE + ".saveResourceGoodsMain.num", goodsNum+"==="+goodsRelNum+"==="+goodsNumNew+"==="+num);
                    // 组合商品数量取各子商品可组合数量的最小值
                    if (null == num || goodsNumNew.compareTo(num) < 1) {
                        num=goodsNumNew;
                    }
                }
                 rsResourceGoodsDomain.setGoodsNum(num);
                break;
            case "int":
                rsResourceGoodsDomain.setGoodsPro("6");//积分商品
                rsResourceGoodsDomain.setGoodsType("06");//积分商品
                break;
            case "fic":
                //金融商品
                rsResourceGoodsDomain.setGoodsOrigin("0");
                rsResourceGoodsDomain.setGoodsPro("7");//金融商品
                rsResourceGoodsDomain.setGoodsType("07");//金融商品
                break;
            case "mcc":
                //mcc第三方服务商
                rsResourceGoodsDomain.setGoodsPro("3");
                rsResourceGoodsDomain.setGoodsOrigin("20");
                break;
            case "replace":
                //换货商品追商品商品属性为‘推广商品’
                rsResourceGoodsDomain.setGoodsPro("4");
                if (StringUtils.isBlank(rsResourceGoodsDomain.getMemberCcode()) || StringUtils.isBlank(rsResourceGoodsDomain.getMemberCname())) {
                    return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "供应商代码或供应商名称为空");
                }
                DisChannel disCha = getChannelSup(rsResourceGoodsDomain.getMemberCcode(), getTenantCode(request));
                if (null == disCha) {
                    logger.error(CODE + ".saveResourceGoodsMain.channel", "skuList is null");
                    return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "供应商未设置渠道");
                }
                if (!getDgoodsScopeList(disCha.getChannelCode(), getTenantCode(request), rsResourceGoodsDomain)) {
                    logger.error(CODE + ".saveResourceGoodsMain.channel", "skuList is null");
                    return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "商品不符合渠道规则设置");
                }
                rsResourceGoodsDomain.setGoodsOrigin("6");
                break;
            case "at":
                rsResourceGoodsDomain.setGoodsPro("10");
                rsResourceGoodsDomain.setGoodsOrigin("19");
                break;
            case "tc":
                rsResourceGoodsDomain.setGoodsPro("12");
                rsResourceGoodsDomain.setGoodsOrigin("21");
                break;
            case "bx":
                rsResourceGoodsDomain.setGoodsPro("13");
                rsResourceGoodsDomain.setGoodsOrigin("22");
                break;
            // Sets goodsPro, goodsOrigin and goodsType together. This type overrides the one taken
            // from the pntree.
            case "sw":
                rsResourceGoodsDomain.setGoodsPro("01");
                rsResourceGoodsDomain.setGoodsOrigin("23");
                rsResourceGoodsDomain.setGoodsType("35");
                break;
            // Unlike the T variant, a goodsPro sent in the payload is kept, and 0 is used only
            // when it is blank. The origin defaults to 0 only when it is null or empty.
            case "default":
                if (StringUtils.isBlank(rsResourceGoodsDomain.getGoodsPro())) {
                    rsResourceGoodsDomain.setGoodsPro("0");//普通商品
                }
                if (null == rsResourceGoodsDomain.getGoodsOrigin() || StringUtils.isEmpty(rsResourceGoodsDomain.getGoodsOrigin())) {
                    rsResourceGoodsDomain.setGoodsOrigin("0");
                }
                break;

        }
        logger.info(CODE, "1.-----------------------GoodsOrigin------------------" + rsResourceGoodsDomain.getGoodsOrigin());

        // Runs after the switch: an owner equal to the supplier forces origin 6, which overrides
        // any origin the flag set.
        if (StringUtils.isNotBlank(rsResourceGoodsDomain.getMemberCcode()) && rsResourceGoodsDomain.getMemberCode().equals(rsResourceGoodsDomain.getMemberCcode())) {
            rsResourceGoodsDomain.setGoodsOrigin("6");
        }

        logger.info(CODE, "2.-----------------------GoodsOrigin------------------" + rsResourceGoodsDomain.getGoodsOrigin());
        if (StringUtils.isBlank(rsResourceGoodsDomain.getMemberCcode())) {
            rsResourceGoodsDomain.setMemberCcode(rsResourceGoodsDomain.getMemberCode());
            rsResourceGoodsDomain.setMemberCname(rsResourceGoodsDomain.getMemberName());
        }
        // 未指定渠道时：有商品类别按当前商家取渠道，否则按默认规则设置渠道
        if (StringUtils.isBlank(rsResourceGoodsDomain.getChannelCode()) && StringUtils.isNotBlank(rsResourceGoodsDomain.getGoodsClass())) {
            String channelCode = getChannelByMem(getMerchantCode(request), request);
            rsResourceGoodsDomain.setChannelCode(channelCode);
        }
        // Goods with neither a channel nor a class get the default channel from makeChannel.
        if (StringUtils.isBlank(rsResourceGoodsDomain.getChannelCode())
                && StringUtils.isBlank(rsResourceGoodsDomain.getGoodsClass())) {
            makeChannel(rsResourceGoodsDomain, request);//设置渠道
        }
        // Goods of type 00 need a goods-level pricesetNprice above zero. compareTo below 1 rejects
        // both zero and negative prices, and a null price is rejected too.
        if ("00".equals(rsResourceGoodsDomain.getGoodsType()) &&(null == rsResourceGoodsDomain.getPricesetNprice() || rsResourceGoodsDomain.getPricesetNprice().compareTo(BigDecimal.ZERO) < 1)) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "价格异常");
        }
        if(ListUtil.isNotEmpty(rsResourceGoodsDomain.getRsSkuDomainList())){
            for(RsSkuDomain rsSkuDomain:rsResourceGoodsDomain.getRsSkuDomainList()){
                // Each SKU number is checked with no member, SKU code or channel, so the owner is
                // resolved from type. Any existing row with that number under that owner, or a
                // blank SKU number, rejects the whole save with the "already exists" message.
                HtmlJsonReBean htmlJsonReBean = checkSkuNoMain(request, type, rsSkuDomain.getSkuNo(), null, null, null);
                if(null==htmlJsonReBean||!htmlJsonReBean.isSuccess()){
                    logger.error(CODE + ".saveResourceGoodsMain", "userSession is null");
                    return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "货品编号已经存在") ;
                }
                // Every SKU of goods with type 00 also needs its own price above zero. The
                // goods-level check alone is not enough.
                if ("00".equals(rsResourceGoodsDomain.getGoodsType()) &&(null == rsSkuDomain.getPricesetNprice() || rsSkuDomain.getPricesetNprice().compareTo(BigDecimal.ZERO) < 1)){
                    return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "价格异常");
                }
            }
        }

        //按供应商渠道设置商品类别
        DisChannel disChannelReDomain = getChannelSup(rsResourceGoodsDomain.getMemberCcode(), getTenantCode(request));
        if (null != disChannelReDomain && StringUtils.isNotBlank(disChannelReDomain.getGoodsClass())) {
            rsResourceGoodsDomain.setGoodsClass(disChannelReDomain.getGoodsClass());
        }
        // SKUs that have no class inherit the goods class. A class already set on a SKU is kept.
        rsResourceGoodsDomain.getRsSkuDomainList().forEach(x -> {
            if (StringUtils.isBlank(x.getGoodsClass()) && StringUtils.isNotBlank(rsResourceGoodsDomain.getGoodsClass())) {
                x.setGoodsClass(rsResourceGoodsDomain.getGoodsClass());
            }
        });
        HtmlJsonReBean htmlJsonReBean;
        // As in the T variant, dataOpbillstate 1 uses the batch save-and-pass call with a single
        // element, and anything else uses the plain save.
        if (null != rsResourceGoodsDomain.getDataOpbillstate() && rsResourceGoodsDomain.getDataOpbillstate() == 1) {
            List<RsResourceGoodsDomain> rsResourceGoodsDomainList = new ArrayList<>();
            rsResourceGoodsDomainList.add(rsResourceGoodsDomain);
            logger.error(CODE, "1.-----------------------GoodsOrigin------------------" + rsResourceGoodsDomainList.get(0).getGoodsOrigin());
            htmlJsonReBean = rsResourceGoodsService.sendSavePassResourceGoodsBatch(rsResourceGoodsDomainList);
        } else {
            htmlJsonReBean = rsResourceGoodsService.sendSaveResourceGoods(rsResourceGoodsDomain);
        }
        return htmlJsonReBean;
    }

    /**
     * 供应商渠道
     *
     * @param memberCode
     * @param tenantCode
     * @return
     */
    private DisChannel getChannelSup(String memberCode, String tenantCode) {
        // Reads the supplier's channel from the distributed cache. The key is the member code, the
        // literal -1, then the tenant, so member M1 in tenant T1 gives M1-1-T1. A cache miss
        // returns null, and the callers report this as the supplier having no channel.
        return SupDisUtil.getMapJson("DisChannel-memberCcode", memberCode + "-1" + "-" + tenantCode, DisChannel.class);
    }

    /**
     * 供应商商品规则
     *
     * @param channelCode
     * @param rsResourceGoodsDomain
     * @return
     */
    private boolean getDgoodsScopeList(String channelCode, String tenantCode, RsResourceGoodsDomain rsResourceGoodsDomain) {
        // Returns true when the goods may enter the channel. Every case without a rule counts as
        // allowed.
        return checkDisGoodsChannel(rsResourceGoodsDomain, channelCode, tenantCode);
    }

    /**
     * Returns the channel's distribution-goods configuration only when it exists in the cache and
     * its dgoodsSync equals 1. Otherwise it logs and returns null, which the caller treats as
     * having no rules.
     */
    private DisDgoodsDomain checkDgoods(String channelCode, String tenantCode) {
        // 查询渠道商品实体
        if (StringUtils.isBlank(channelCode) || StringUtils.isBlank(tenantCode)) {
            return null;
        }
        DisDgoodsDomain disDgoods = SupDisUtil.getMapJson("DisDgoods-channelCode", channelCode + "-" + tenantCode, DisDgoodsDomain.class);
        if (null == disDgoods) {
            logger.error(CODE + ".checkDisGoods.disDgoods", channelCode + "-" + tenantCode);
            return null;
        }
        if (!"1".equals(disDgoods.getDgoodsSync())) {
            logger.error(CODE + ".checkDisGoods.dgoodsSync", channelCode + "-" + tenantCode);
            return null;
        }
        return disDgoods;
    }

    /**
     * Applies the channel's scope rules to the goods. Missing goods, channel, tenant,
     * configuration or scope rows all return true. When rules exist, every type|term group must
     * pass, so one failing group rejects the goods.
     */
    private boolean checkDisGoodsChannel(RsResourceGoodsDomain rsResourceGoodsReDomain, String channelCode, String tenantCode) {
        if (null == rsResourceGoodsReDomain || StringUtils.isBlank(channelCode) || StringUtils.isBlank(tenantCode)) {
            return true;
        }
        DisDgoodsDomain disDgoods = checkDgoods(channelCode, tenantCode);
        if (null == disDgoods) {
            return true;
        }
        // Scope rows come from a second cache keyed by the configuration's dgoodsCode and the
        // tenant.
        List<DisDgoodsScopelistDomain> disDgoodsScopelistList = DisUtil.getMapListJson("DisDgoodsScopelist-DgoodsCode", disDgoods.getDgoodsCode() + "-" + tenantCode, DisDgoodsScopelistDomain.class);
        boolean flag = true;
        if (!ListUtil.isEmpty(disDgoodsScopelistList)) {
            Map<String, List<String>> map = makeScopelist(disDgoodsScopelistList);
            if (null == map || map.isEmpty())
                return true;
            String key = "", term = "";
            for (String keys : map.keySet()) {
                // A group key such as brandCode|= splits into the property name brandCode and the
                // term =.
                String[] keyStr = keys.split("\\|");
                if (null == keyStr || keyStr.length == 0)
                    continue;
                key = keyStr[0];
                if (keyStr.length > 1)
                    term = keyStr[1];
                // The property is read by field name through reflection, so each scope type must
                // be a field name of RsResourceGoodsDomain.
                Object objValue = BeanUtils.forceGetProperty(rsResourceGoodsReDomain, key);
                List<String> valueList = map.get(keys);
                // A String value with a comma after its first character is treated as a list that
                // passes if any part passes. For example, classtreeCode A,B against the = values
                // [B] passes through B.
                if (objValue instanceof String && null != objValue && objValue.toString().indexOf(",") > 0) {
                    String[] otrs = objValue.toString().split("\\,");
                    boolean matched = false;
                    for (String o : otrs) {
                        if (cond(valueList, term, o)) {
                            matched = true;
                            break;
                        }
                    }
                    if (!matched) {
                        flag = false;
                        break;
                    }
                    continue;
                }

                // Single values, including null and non-String values, are checked as a whole
                // against the group.
                if (!cond(valueList, term, objValue)) {
                    flag = false;
                    break;
                }
            }

        }
        if (!flag) {
            return false;
        }
        return true;
    }

    /**
     * Checks one goods value against one rule group. An empty value list always fails, and a blank
     * term means =. The numeric terms compare only the first rule value, and read as rule term
     * goods: with < and rule 10, goods 15 passes because 10 < 15. > passes when the goods value is
     * below the rule, >= when it is at most the rule, and =< when it is at least the rule. Both
     * values must be integer text; blanks and nulls count as 0.
     */
    private boolean cond(List<String> valueList, String term, Object objValue) {
        if (ListUtil.isEmpty(valueList))
            return false;
        if (StringUtils.isBlank(term))
            term = "=";
        boolean flag = true;
        String value = valueList.get(0);
        if ("<".equals(term)) {
            if (StringUtils.isBlank(value))
                value = "0";
            if (null == objValue)
                objValue = "0";
            if (Integer.valueOf(value) >= Integer.valueOf(objValue.toString())) {
                flag = false;
            }
        } else if (">".equals(term)) {
            if (StringUtils.isBlank(value))
                value = "0";
            if (null == objValue)
                objValue = "0";
            if (Integer.valueOf(value) <= Integer.valueOf(objValue.toString())) {
                flag = false;
            }
        } else if (">=".equals(term)) {
            if (StringUtils.isBlank(value))
                value = "0";
            if (null == objValue)
                objValue = "0";
            if (Integer.valueOf(value) < Integer.valueOf(objValue.toString())) {
                flag = false;
            }
        } else if ("=<".equals(term)) {
            if (StringUtils.isBlank(value))
                value = "0";
            if (null == objValue)
                objValue = "0";
            if (Integer.valueOf(value) > Integer.valueOf(objValue.toString())) {
                flag = false;
            }
        } else if ("!=".equals(term)) {
            // != fails when the goods value appears anywhere in the rule list. A null value is
            // compared as the empty string.
            if (null == objValue)
                objValue = "";
            if (valueList.contains(objValue.toString())) {
                flag = false;
            }
        } else {
            // Any other term, including =, needs the goods value to appear among the rule values.
            if (null == objValue)
                objValue = "";
            if (!valueList.contains(objValue.toString())) {
                flag = false;
            }
        }
        return flag;
    }

    /**
     * Groups scope rows by type and term. A blank term is stored back into the row as =. For
     * example, rows (brandCode, =, B1), (brandCode, blank, B2) and (goodsNum, >, 100) give
     * brandCode|= mapped to [B1, B2] and goodsNum|> mapped to [100]. An empty input returns null.
     */
    private Map<String, List<String>> makeScopelist(List<DisDgoodsScopelistDomain> disDgoodsScopelistList) {
        if (ListUtil.isEmpty(disDgoodsScopelistList)) {
            return null;
        }
        Map<String, List<String>> map = new HashMap<>();
        List<String> list = null;
        for (DisDgoodsScopelistDomain disDgoodsScopelist : disDgoodsScopelistList) {
            if (StringUtils.isBlank(disDgoodsScopelist.getDgoodsScopelistTerm())) {
                disDgoodsScopelist.setDgoodsScopelistTerm("=");
            }
            list = map.get(disDgoodsScopelist.getDgoodsScopelistType() + "|" + disDgoodsScopelist.getDgoodsScopelistTerm());
            if (null == list) {
                list = new ArrayList<>();
                map.put(disDgoodsScopelist.getDgoodsScopelistType() + "|" + disDgoodsScopelist.getDgoodsScopelistTerm(), list);
            }
            list.add(disDgoodsScopelist.getDgoodsScopelistValue());
        }
        return map;
    }

    /**
     * 设置渠道编号
     * @param rsResourceGoodsDomain
     * @param request
     */
    protected void makeChannel(RsResourceGoodsDomain rsResourceGoodsDomain, HttpServletRequest request) {
        // Does nothing when the goods or the request are missing, or when the owner code is blank.
        // Otherwise the channel code from getProappChannel is set, even if it is null, and the
        // channel name is filled only when the channel model is found.
        if (null == rsResourceGoodsDomain || null == request) {
            return;
        }
        String memberCode = rsResourceGoodsDomain.getMemberCode();
        if (StringUtils.isBlank(memberCode)) {
            return;
        }
        String tenantCode=getTenantCode(request);
        String mCode = rsResourceGoodsDomain.getMemberMcode();
        String channelCode = getProappChannel(request);
        rsResourceGoodsDomain.setChannelCode(channelCode);
        DisChannel disChannel = getChannelModel(channelCode, request);
        if (null != disChannel) {
            rsResourceGoodsDomain.setChannelName(disChannel.getChannelName());
        }
    }

    /**
     * Returns the name of the first shop found for the session user's member in the session
     * tenant. Without a shop it falls back to the member's company name, and it returns null with
     * no session.
     */
    protected String getShopdeName(UserSession userSession) {
        if (null == userSession)
            return null;
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("memberCode", userSession.getUserPcode());
        map.put("tenantCode", userSession.getTenantCode());
        SupQueryResult<ScShopdeReDomain> qlist = scShopdeService.queryShopdePage(map);
        if (null != qlist && null != qlist.getRows() && !qlist.getRows().isEmpty())
            return qlist.getRows().get(0).getShopdeName();
        return userSession.getMerberCompname();
    }


    /**
     * 供应商商品编辑
     *
     * @param goodsId
     * @return
     */
    protected RsResourceGoodsReDomain fetchResGoods(String goodsId) {
        // goodsId must be numeric text: Integer.valueOf throws NumberFormatException for anything
        // else. Blank input returns null.
        if (StringUtils.isBlank(goodsId)) {
            logger.error(CODE + ".getResGoodsFromGysEdit", "param is null");
            return null;
        }
        RsResourceGoodsReDomain rsResourceGoodsReDomain = rsResourceGoodsService.getResourceGoods(Integer.valueOf(goodsId));
        assembleData(rsResourceGoodsReDomain);
        return rsResourceGoodsReDomain;
    }

    /**
     * Replaces each related-goods entry's reference with the full goods record found by code. One
     * map is reused, so each pass overwrites goodsCode while the tenant stays the same. Goods
     * without relations are left unchanged.
     */
    private void assembleData(RsResourceGoodsReDomain rsResourceGoodsReDomain) {
        if (null != rsResourceGoodsReDomain && ListUtil.isNotEmpty(rsResourceGoodsReDomain.getRsGoodsRelDomainList())) {
            Map<String, Object> map = new HashMap<>();

            map.put("tenantCode", rsResourceGoodsReDomain.getTenantCode());
            List<RsGoodsRelDomain> relDomainList = new ArrayList<>();
            for (RsGoodsRelDomain rsGoodsRelDomain : rsResourceGoodsReDomain.getRsGoodsRelDomainList()) {
                map.put("goodsCode", rsGoodsRelDomain.getGoodsRelGcode());
                RsResourceGoodsReDomain relGoods = rsResourceGoodsService.getResourceGoodsByCode(map);
                rsGoodsRelDomain.setRsResourceGoods(relGoods);
                relDomainList.add(rsGoodsRelDomain);
            }
            rsResourceGoodsReDomain.setRsGoodsRelDomainList(relDomainList);
        }
    }


    /**
     * 供应商商品编辑，通过商品代码获取商品信息。
     *
     * @param goodsCode
     * @return
     */
    protected RsResourceGoodsReDomain fetchResGoodsByCode(String goodsCode, HttpServletRequest request) {
        // Loads goods by code within the request tenant and attaches related goods the same way
        // fetchResGoods does.
        if (StringUtils.isBlank(goodsCode)) {
            logger.error(CODE + ".getResGoodsFromGysEdit", "param is null");
            return null;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("goodsCode", goodsCode);
        map.put("tenantCode", getTenantCode(request));
        RsResourceGoodsReDomain rsResourceGoodsReDomain = rsResourceGoodsService.getResourceGoodsByCode(map);
        assembleData(rsResourceGoodsReDomain);
        return rsResourceGoodsReDomain;
    }

    /**
     * 修改商品
     *
     * @param request
     * @param paramStr
     * @param goodsRemark
     * @return
     */
    protected HtmlJsonReBean updateResGooMain(HttpServletRequest request, String paramStr, String goodsRemark, String type) {
        // Updates goods from JSON. The payload must bind and contain at least one SKU, and then
        // pass the price, file, SKU and classtree checks. Tenant and remark are set from the
        // server side just before the service call.
        if (StringUtils.isEmpty(paramStr)) {
            logger.error(CODE + ".updateResourceGoods", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        RsResourceGoodsDomain rsResourceGoodsDomain = JsonUtil.buildNormalBinder().getJsonToObject(paramStr, RsResourceGoodsDomain.class);
        if (null == rsResourceGoodsDomain || ListUtil.isEmpty(rsResourceGoodsDomain.getRsSkuDomainList())) {
            logger.error(CODE + ".updateResourceGoods", "rsResourceGoodsDomain is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        RsResourceGoodsReDomain resourceGoodsByCodeStr=null;
        // When the payload has no goods type but names its goods code, the stored goods supply the
        // type. Unknown stored goods fail with a parameter error, so the price rule below knows
        // whether the goods are type 00.
        if (StringUtils.isBlank(rsResourceGoodsDomain.getGoodsType()) && StringUtils.isNotBlank(rsResourceGoodsDomain.getGoodsCode())) {
            resourceGoodsByCodeStr= rsResourceGoodsService.getResourceGoodsByCodeStr(rsResourceGoodsDomain.getGoodsCode(), getTenantCode(request));
            if(null==resourceGoodsByCodeStr)
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "参数错误");
            rsResourceGoodsDomain.setGoodsType(resourceGoodsByCodeStr.getGoodsType());
        }
        if(StringUtils.isNotBlank(rsResourceGoodsDomain.getGoodsType()) &&"00".equals(rsResourceGoodsDomain.getGoodsType()) &&  (null == rsResourceGoodsDomain.getPricesetNprice() || rsResourceGoodsDomain.getPricesetNprice().compareTo(BigDecimal.ZERO) < 1)){
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "价格异常");
          }
        for (RsSkuDomain rsSkuDomain:rsResourceGoodsDomain.getRsSkuDomainList()) {
            // Before the price check, each SKU's supply quantity and weight are copied from its
            // goodsNum and goodsWeight. A rejection partway through the loop leaves earlier SKUs
            // already changed in this local object.
            rsSkuDomain.setGoodsSupplynum(rsSkuDomain.getGoodsNum());
            rsSkuDomain.setGoodsSupplyweight(rsSkuDomain.getGoodsWeight());
            if(StringUtils.isNotBlank(rsResourceGoodsDomain.getGoodsType()) &&"00".equals(rsResourceGoodsDomain.getGoodsType()) &&  (null == rsSkuDomain.getPricesetNprice() || rsSkuDomain.getPricesetNprice().compareTo(BigDecimal.ZERO) < 1)){
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "价格异常");
            }
        }

        if (null == rsResourceGoodsDomain.getRsGoodsFileDomainList() || rsResourceGoodsDomain.getRsGoodsFileDomainList().size() == 0) {
            logger.error(CODE + ".updateResourceGoods.fileList", "fileList is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "文件信息不能为空");
        }

        if (null == rsResourceGoodsDomain.getRsSkuDomainList() || rsResourceGoodsDomain.getRsSkuDomainList().size() == 0) {
            logger.error(CODE + ".updateResourceGoods.skuList", "skuList is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "商品规格信息不能为空");
        }
        if (StringUtils.isEmpty(rsResourceGoodsDomain.getClasstreeCode())) {
            logger.error(CODE + ".updateResourceGoods.ClasstreeCode", "ClasstreeCode is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "商品分类信息不能为空");
        }
        rsResourceGoodsDomain.setTenantCode(getTenantCode(request));
        rsResourceGoodsDomain.setGoodsRemark(goodsRemark);

        return rsResourceGoodsService.sendUpdateResourceGoods(rsResourceGoodsDomain);
    }

    /**
     * 获取商品id集合
     *
     * @param goodsIdStr
     * @return
     */
    protected List<Integer> getGoodsIdList(String goodsIdStr) {
        // Turns comma-separated ids into integers, so 1,2,3 gives [1, 2, 3]. A blank element or a
        // space around a number throws NumberFormatException, and a null input throws as well.
        // Callers check for blank input first.
        String[] idStr = goodsIdStr.split(",");
        List<Integer> goodsIdList = new ArrayList<Integer>();
        for (String id : idStr) {
            goodsIdList.add(Integer.parseInt(id));
        }
        return goodsIdList;
    }

    /**
     * 验证商品编码
     *
     * @param goodsNo
     * @return
     */
    protected HtmlJsonReBean checkGoodsNoMain(HttpServletRequest request, String type, String goodsNo, String memberCode, String goodsCode, String channelCode) {
        // Checks whether a goods number is free for an owner. Without goodsCode (a new goods), any
        // valid row with that number is a conflict. With goodsCode (editing), only rows with a
        // different code conflict, limited to the given channel when one is passed.
        if (StringUtils.isBlank(goodsNo)) {
            logger.error(CODE + ".checkGoodsNoMain", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        UserSession userSession = getUserSession(request);
        if (null == userSession) {
            logger.error(CODE + ".checkGoodsNoMain.userSession", "userSession is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // A passed memberCode is used as given. Otherwise the owner is resolved from type, as in
        // the other helpers.
        if (StringUtils.isBlank(memberCode)) {
            if (StringUtils.isBlank(type)) {
                if (checkMemquaPlat(request)) {
                    memberCode = getTeananMemberCode(request);
                } else {
                    memberCode = userSession.getUserPcode();
                }
            } else if (TYPE_PLAT.equals(type)) {
                memberCode = getTeananMemberCode(request);
            } else if (TYPE_BUS.equals(type)) {
                if (StringUtils.isNotBlank(userSession.getUserinfoParentCode())) {
                    memberCode = userSession.getUserinfoParentCode();
                } else {
                    memberCode = userSession.getUserPcode();
                }
            } else if (TYPE_USER.equals(type)) {
                memberCode = userSession.getUserPcode();
            }
        }

        String tenantCode = getTenantCode(request);
        Map<String, Object> param = getQueryMapParam("goodsNo,memberCode,validFlag,tenantCode", goodsNo, memberCode, true, tenantCode);


        SupQueryResult<RsResourceGoodsReDomain> rsList = rsResourceGoodsService.queryResourceGoodsPage(param);
        boolean flag = false;
        if (null != rsList && null != rsList.getRows() && !rsList.getRows().isEmpty()) {
            // When editing, the current goods' own row never counts as a conflict. For example,
            // rows G1 and G2 with number N1, checked for goodsCode G1 and no channel, fail because
            // of G2.
            if (StringUtils.isNotBlank(goodsCode)) {
                if (null == channelCode) {
                    channelCode = "";
                }
                for (RsResourceGoodsReDomain rsResourceGoodsReDomain : rsList.getRows()) {
                    if (StringUtils.isNotBlank(channelCode)) {
                        if (!goodsCode.equals(rsResourceGoodsReDomain.getGoodsCode())
                                && channelCode.equals(rsResourceGoodsReDomain.getChannelCode())) {
                            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "商品编号已经存在");
                        }
                    } else {
                        if (!goodsCode.equals(rsResourceGoodsReDomain.getGoodsCode())) {
                            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "商品编号已经存在");
                        }
                    }
                }
                // flag marks that the edit-mode loop found no conflict, which skips the new-goods
                // rule below.
                flag = true;
            }
            // New-goods mode checks getList, while the earlier emptiness check uses getRows. Both
            // must report rows for a conflict.
            if (!flag && null != rsList && null != rsList.getList() && rsList.getList().size() > 0) {
                logger.error(CODE + ".checkGoodsNo", " exist goodsNo");
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "商品编号已经存在");
            } else {
                return new HtmlJsonReBean();
            }

        } else {
            return new HtmlJsonReBean();
        }
    }

    /**
     * 验证货品编码
     *
     * @param skuNo
     * @return
     */
    protected HtmlJsonReBean checkSkuNoMain(HttpServletRequest request, String type, String skuNo, String memberCode, String skuCode, String channelCode) {
        // Same rules as checkGoodsNoMain, applied to SKU numbers through the SKU page query. A
        // blank SKU number returns an error bean, which saveResourceGoodsMain reports as a
        // duplicate.
        if (StringUtils.isBlank(skuNo)) {
            logger.error(CODE + ".checkSkuNoMain", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        UserSession userSession = getUserSession(request);
        if (null == userSession) {
            logger.error(CODE + ".checkSkuNoMain.userSession", "userSession is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        String tenantCode = getTenantCode(request);
        if (StringUtils.isBlank(memberCode)) {
            if (StringUtils.isBlank(type)) {
                if (checkMemquaPlat(request)) {
                    memberCode = getTeananMemberCode(request);
                } else {
                    memberCode = userSession.getUserPcode();
                }
            } else if (TYPE_PLAT.equals(type)) {
                memberCode = getTeananMemberCode(request);
            } else if (TYPE_BUS.equals(type)) {
                if (StringUtils.isNotBlank(userSession.getUserinfoParentCode())) {
                    memberCode = userSession.getUserinfoParentCode();
                } else {
                    memberCode = userSession.getUserPcode();
                }
            } else if (TYPE_USER.equals(type)) {
                memberCode = userSession.getUserPcode();
            }
        }
        Map<String, Object> param = getQueryMapParam("skuNo,memberCode,validFlag,tenantCode", skuNo, memberCode, true, tenantCode);

        SupQueryResult<RsSkuReDomain> rsList = rsSkuService.querySkuOnePage(param);
        boolean flag = false;
        if (null != rsList && null != rsList.getRows() && !rsList.getRows().isEmpty()) {
            if (StringUtils.isNotBlank(skuCode)) {
                if (null == channelCode) {
                    channelCode = "";
                }
                for (RsSkuReDomain rsSkuReDomain : rsList.getRows()) {
                    // In edit mode, rows marked -1 are skipped, so a soft-deleted SKU's number can
                    // be reused. This skip applies only inside the skuCode branch.
                    if(rsSkuReDomain.getDataState()==-1){
                        continue;//已经删除标记的 可用继续使用
                    }
                    if (StringUtils.isNotBlank(channelCode)) {
                        if (!skuCode.equals(rsSkuReDomain.getSkuCode())
                                && channelCode.equals(rsSkuReDomain.getChannelCode())) {
                            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "货品编号已经存在");
                        }
                    } else {
                        if (!skuCode.equals(rsSkuReDomain.getSkuCode())) {
                            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "货品编号已经存在");
                        }
                    }
                }
                flag = true;
            }
            // With no skuCode, any returned row, including one at state -1, counts as a conflict.
            if (!flag && null != rsList && null != rsList.getList() && rsList.getList().size() > 0) {
                logger.error(CODE + ".checkSkuNoMain", skuNo + "=" + memberCode);
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "货品编号已经存在");
            } else {
                return new HtmlJsonReBean();
            }

        } else {
            return new HtmlJsonReBean();
        }
    }


    /**
     * 审核通过
     */
    protected HtmlJsonReBean updateAuditResourcePassMain(String goodsIdStr) {
        // The audit, shelf and cancel helpers below share one pattern: a blank id string returns
        // an error bean, and anything else is split by getGoodsIdList and sent to the service as
        // one list. This one requests audit pass.
        if (StringUtils.isBlank(goodsIdStr)) {
            logger.error(CODE + ".updateAuditResourcePassMain", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return rsResourceGoodsService.sendUpdateAuditResourcePass(getGoodsIdList(goodsIdStr));
    }

    /**
     * 撤销审核
     */
    protected HtmlJsonReBean updateCanlAuditResourceMain(String goodsIdStr) {
        // Sends the id list to cancel an audit that is already in progress.
        if (StringUtils.isBlank(goodsIdStr)) {
            logger.error(CODE + ".updateCanlAuditResourceMain", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return rsResourceGoodsService.sendUpdateCanlAuditResource(getGoodsIdList(goodsIdStr));
    }

    /**
     * 提交审核
     */
    protected HtmlJsonReBean updateAuditResourceMain(String goodsIdStr) {
        // Submits the listed goods for audit.
        if (StringUtils.isBlank(goodsIdStr)) {
            logger.error(CODE + ".updateAuditResourceMain", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return rsResourceGoodsService.sendUpdateAuditResource(getGoodsIdList(goodsIdStr));
    }

    /**
     * 审核不通过
     */
    protected HtmlJsonReBean updateAuditResourceNoPassMain(String goodsIdStr) {
        // Marks the listed goods as failing audit.
        if (StringUtils.isBlank(goodsIdStr)) {
            logger.error(CODE + ".updateAuditResourceNoPassMain", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return rsResourceGoodsService.sendUpdateAuditResourceNoPass(getGoodsIdList(goodsIdStr));
    }


    /**
     * 商品下架
     */
    protected HtmlJsonReBean cannelGoodsDown(String goodsIdStr) {
        // Takes the listed goods off the shelf.
        if (StringUtils.isBlank(goodsIdStr)) {
            logger.error(CODE + ".cannelGoodsDown", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return rsResourceGoodsService.sendUpdateSoldOutGoods(getGoodsIdList(goodsIdStr));
    }

    /**
     * 商品上架
     */
    protected HtmlJsonReBean cannelGoodsUp(String goodsIdStr) {
        // Puts the listed goods on the shelf.
        if (StringUtils.isBlank(goodsIdStr)) {
            logger.error(CODE + ".cannelGoodsUp", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return rsResourceGoodsService.sendUpdateShelveGoods(getGoodsIdList(goodsIdStr));
    }

    /**
     * 批量删除不同状态商品
     *
     * @param goodsIdStr
     * @return
     */
    protected HtmlJsonReBean batchDeleteResourceUnified(String goodsIdStr) {
        // Soft-deletes each id on its own, moving it from 0 to -1. The individual results are not
        // checked, so the call returns a success bean even when some ids did not change.
        if (StringUtils.isBlank(goodsIdStr)) {
            logger.error(CODE + ".batchDeleteResourceUnified", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        List<Integer> goodsIdList = getGoodsIdList(goodsIdStr);
        for (Integer goodsId : goodsIdList) {
            rsResourceGoodsService.sendUpdateGoodsStateById(goodsId, -1, 0);
        }
        return new HtmlJsonReBean();
    }

    /**
     * 修改规格
     *
     * @param request
     * @param rsSkuReDomain
     * @return
     */
    protected HtmlJsonReBean updateSku(HttpServletRequest request, RsSkuReDomain rsSkuReDomain) {
        // The request tenant replaces any tenant on the SKU before the service update.
        if (null == rsSkuReDomain) {
            logger.error(CODE + ".updateSku", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        rsSkuReDomain.setTenantCode(getTenantCode(request));
        return rsResourceGoodsService.updateSku(rsSkuReDomain);
    }


    /**
     * 修改sku
     *
     * @param request
     * @param editSkuDomain
     * @return
     */
    protected HtmlJsonReBean updateSkuEdits(HttpServletRequest request, EditSkuDomain editSkuDomain) {
        // Sets the tenant and fills missing shop-class codes from class names before the service
        // call. The class cache is new for each call, so one edit queries each member's classes at
        // most once per name that misses.
        if (null == editSkuDomain) {
            logger.error(CODE + ".updateSkuEdit", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        editSkuDomain.setTenantCode(getTenantCode(request));
        Map<String, String> classMap = new HashMap<>();
        makeEditSku(classMap, editSkuDomain);
        return rsResourceGoodsService.sendUpdateSkuEdit(editSkuDomain);
    }

    /**
     * Maps a shop-class path name to its code for one member, using classMap as a cache keyed
     * memberCode-path. On a miss, it loads all of the member's classes and stores every full path.
     * For example, classes A (root), B (under A) and C (under B) of member M produce the keys M-A,
     * M-A>B and M-A>B>C. The requested name must use that same path form, or the result is null.
     */
    private String getClassMap(String tenantCode, String memberCode, String goodsClassName, Map<String, String> classMap) {
        if (StringUtils.isBlank(tenantCode) || StringUtils.isBlank(memberCode)
                || StringUtils.isBlank(goodsClassName) || null == classMap) {
            return null;
        }
        String goodsClassCode = classMap.get(memberCode + "-" + goodsClassName);
        if (StringUtils.isNotBlank(goodsClassCode)) {
            return goodsClassCode;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("memberCode", memberCode);
        map.put("tenantCode", tenantCode);
        SupQueryResult<RsGoodsClassReDomain> qclass = rsGoodsClassService.queryGoodsClassPage(map);
        if (null != qclass && !ListUtil.isEmpty(qclass.getList())) {
            Map<String, String> classallMap = new HashMap<>();
            for (RsGoodsClassReDomain rsGoodsClassReDomain : qclass.getList()) {
                classallMap.put(rsGoodsClassReDomain.getGoodsClassCode(), rsGoodsClassReDomain.getGoodsClassName() + "-" + rsGoodsClassReDomain.getGoodsClassParentcode());
            }
            String parantName = null;
            for (RsGoodsClassReDomain rsGoodsClassReDomain : qclass.getList()) {
                parantName = "";
                // Roots, meaning a blank parent or -1, get an empty prefix, so their key is just
                // the member and the name.
                if (StringUtils.isNotBlank(rsGoodsClassReDomain.getGoodsClassParentcode()) && !"-1".equals(rsGoodsClassReDomain.getGoodsClassParentcode())) {
                    parantName = getParantName(rsGoodsClassReDomain.getGoodsClassParentcode(), classallMap);
                }
                classMap.put(memberCode + "-" + parantName + rsGoodsClassReDomain.getGoodsClassName(), rsGoodsClassReDomain.getGoodsClassCode());
            }
            // If the name is still missing after loading, null is returned. The next lookup of the
            // same name queries the service again.
            goodsClassCode = classMap.get(memberCode + "-" + goodsClassName);
            return goodsClassCode;
        }
        return null;
    }

    /**
     * 批量修改sku
     *
     * @param request
     * @param editSkuDomainList
     * @return
     */
    protected HtmlJsonReBean updateBatchSkuEdits(HttpServletRequest request, List<EditSkuDomain> editSkuDomainList) {
        logger.info("【BFF-BUS】ResourComCon.updateBatchSkuEdits -2- 的参数editSkuDomainList={}", JsonUtil.buildNormalBinder().jsonObject(editSkuDomainList));

        if (ListUtil.isEmpty(editSkuDomainList)) {
            logger.error(CODE + ".updateBatchSkuEdits", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // One class cache is shared by the whole batch, so edits for the same member reuse the
        // paths loaded by earlier edits.
        Map<String, String> classMap = new HashMap<>();
        for (EditSkuDomain editSkuDomain : editSkuDomainList) {

            editSkuDomain.setTenantCode(getTenantCode(request));
            makeEditSku(classMap, editSkuDomain);
            // The blank or literal null supplier-code text is replaced by a real null before the
            // batch is sent.
            setEditMemberCCode(editSkuDomain);
        }
        return rsResourceGoodsService.sendUpdateBatchSkuEdit(editSkuDomainList);
    }

    protected void setEditMemberCCode(EditSkuDomain editSkuDomain) {
        String memberCcode = editSkuDomain.getMemberCcode();
        // Treats the four-character string null, as sent by some clients, the same as a missing
        // code.
        if (StringUtils.isBlank(memberCcode) || "null".equals(memberCcode)) {
            editSkuDomain.setMemberCcode(null);
        }
    }

    private void makeEditSku(Map<String, String> classMap, EditSkuDomain editSkuDomain) {
        // Looks up the SKU's shop-class code only when a name is given and the code is missing. A
        // code that is already set is never recomputed.
        if (StringUtils.isNotBlank(editSkuDomain.getClasstreeShopname()) && StringUtils.isBlank(editSkuDomain.getClasstreeShopcode())) {
            String goodsClassCode = getClassMap(editSkuDomain.getTenantCode(), editSkuDomain.getMemberCode(), editSkuDomain.getClasstreeShopname(), classMap);
            editSkuDomain.setClasstreeShopcode(goodsClassCode);
        }
        makeShop(editSkuDomain.getRsGoodsShopDomainList(), classMap, editSkuDomain);

    }

    /**
     * 根据店铺分类名称补全店铺商品的分类code
     *
     * @param rsGoodsShopDomainList
     * @param classMap
     * @param editSkuDomain
     */
    private void makeShop(List<RsGoodsShopDomain> rsGoodsShopDomainList, Map<String, String> classMap, EditSkuDomain editSkuDomain) {
        // Fills missing shop-class codes on each goods-shop row. The member code comes from each
        // row and the tenant from the edit, so rows of different shops resolve against their own
        // class lists.
        if (ListUtil.isEmpty(rsGoodsShopDomainList)) {
            return;
        }
        for (RsGoodsShopDomain rsGoodsShopDomain : rsGoodsShopDomainList) {
            if (StringUtils.isNotBlank(rsGoodsShopDomain.getGoodsClassName()) && StringUtils.isBlank(rsGoodsShopDomain.getGoodsClassCode())) {
                String goodsClassCode = getClassMap(editSkuDomain.getTenantCode(), rsGoodsShopDomain.getMemberCode(), rsGoodsShopDomain.getGoodsClassName(), classMap);
                rsGoodsShopDomain.setGoodsClassCode(goodsClassCode);
            }
        }
    }

    /**
     * Builds the ancestor prefix of a class by walking classallMap entries of the form
     * name-parentCode up to the root. For example, parent B with the entry B-A, where A has the
     * entry A--1, gives A> then B>, returning A>B>. An entry that does not split into exactly two
     * parts ends the walk, as the root entry with -1 does. The same happens when a name or code
     * contains a hyphen.
     */
    private String getParantName(String parentCode, Map<String, String> classallMap) {
        if (StringUtils.isBlank(parentCode) || "-1".equals(parentCode) || null == classallMap) {
            return "";
        }
        String parantNameStr = classallMap.get(parentCode);
        if (StringUtils.isBlank(parantNameStr)) {
            return "";
        }
        String[] pStr = parantNameStr.split("-");
        if (null != pStr && pStr.length == 2) {
            String parantName1 = pStr[0] + ">";
            String parantName2 = getParantName(pStr[1], classallMap);
            return parantName2 + parantName1;
        }
        return pStr[0] + ">";
    }


    /**
     * 规格上架
     *
     * @param skuId
     * @return
     */
    protected HtmlJsonReBean updateSkuUp(String skuId) {
        // Only null is rejected here. A blank or non-numeric id throws NumberFormatException from
        // Integer.valueOf.
        if (null == skuId) {
            logger.error(CODE + ".updateSkuUp", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return rsResourceGoodsService.sendUpdateShelveSku(Integer.valueOf(skuId));
    }

    /**
     * 规格下架
     *
     * @param skuId
     * @return
     */
    protected HtmlJsonReBean updateSkuDown(String skuId) {
        if (null == skuId) {
            logger.error(CODE + ".updateSkuDown", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // Takes a single SKU off the shelf. The id rules are the same as for updateSkuUp.
        return rsResourceGoodsService.sendUpdateSoldOutSku(Integer.valueOf(skuId));
    }

    /**
     * 改变商品状态
     *
     * @param goodsId
     * @param dataState
     * @return
     */
    protected HtmlJsonReBean updateGoodsStateByIdMain(Integer goodsId, Integer dataState, Integer oldDataState) {
        // Both the id and the target state are required. The expected old state may be null and is
        // passed on unchanged.
        if (null == goodsId || null == dataState) {
            logger.error(CODE + ".updateGoodsStateByIdMain", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return rsResourceGoodsService.sendUpdateGoodsStateById(goodsId, dataState, oldDataState);
    }

    /**
     * 改变规格状态
     *
     * @param skuId
     * @param dataState
     * @return
     */
    protected HtmlJsonReBean updateSkuStateByIdMain(Integer skuId, Integer dataState, Integer oldDataState) {
        // Same contract as updateGoodsStateByIdMain, applied to a single SKU.
        if (null == skuId || null == dataState) {
            logger.error(CODE + ".updateSkuStateByIdMain", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return rsResourceGoodsService.sendUpdateSkuStateById(skuId, dataState, oldDataState);
    }

    /**
     * 删除商品
     *
     * @param goodsId
     * @return
     */
    protected HtmlJsonReBean deleteGoodsById(String goodsId) {

        if (StringUtils.isBlank(goodsId)) {
            logger.error(CODE + ".deleteGoodsById", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // Hard delete through the service, unlike the soft-delete helpers, which move state to -1.
        // The id must be numeric text.
        return rsResourceGoodsService.sendDeleteGoodsById(Integer.valueOf(goodsId));
    }

    /**
     * 删除商品规格
     *
     * @param skuId
     * @return
     */
    protected HtmlJsonReBean deleteSkuBySkuId(String skuId) {

        if (StringUtils.isBlank(skuId)) {
            logger.error(CODE + ".deleteSkuBySkuId", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }

        // Hard-deletes one SKU. Non-numeric text throws NumberFormatException.
        return rsResourceGoodsService.sendDeleteSkuBySkuId(Integer.valueOf(skuId));
    }

    /**
     * 根据路由决定实物还是虚拟
     *
     * @param request
     * @param path
     * @return
     */
    protected HtmlJsonReBean virtualorentity(HttpServletRequest request,String path) {
        // Looks up a setting for the route, first under the request tenant and then under tenant
        // 00000000. A missing setting in both places returns a bean built with 0, and a found
        // setting returns a bean built with the stored text.
        if(StringUtils.isBlank(path))
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "路由为空");
      String tenantCode= getTenantCode(request);
      String map=SupDisUtil.getMap("DdFalgSetting-key", tenantCode+"-virtualorentity-"+path);
        if(StringUtils.isBlank(map)){
            map=SupDisUtil.getMap("DdFalgSetting-key", "00000000-virtualorentity-"+path);
        }
        if(StringUtils.isBlank(map)){
            return new HtmlJsonReBean(0);
        }else {
            return new HtmlJsonReBean(map);
        }
    }


    /**
     * 获取分类树根节点
     *
     * @param request
     * @param type
     * @return
     */
    protected List<RsClasstreeReDomain> getClasstreeLastMain(HttpServletRequest request
            , String classtreeType, boolean flag, String type, String userMemberCode, String channelCode) {
        // Builds the classtree for the resolved owner and optional channel. With flag true it
        // returns every root with its full subtree. With flag false it keeps only branches that
        // end in classes whose classtreeLast is 0, or that have children. No query rows returns
        // null.
        if (null == request || StringUtils.isBlank(classtreeType))
            return null;
        UserSession userSession = getUserSession(request);
        if (null == userSession) {
            logger.error(CODE + ".getClasstreeLastMain", "userSession is null");
            return null;
        }
        // With neither a channel nor a member given, the tenant member is used. A blank type then
        // takes the first branch below.
        if (StringUtils.isBlank(channelCode) && StringUtils.isBlank(userMemberCode)) {
            userMemberCode = getTeananMemberCode(request);
        }
        String tenantCode = getTenantCode(request);
        String memberCode = "";
        if (StringUtils.isBlank(type) && StringUtils.isNotBlank(userMemberCode)) {
            memberCode = userMemberCode;
        } else if (StringUtils.isBlank(type) && StringUtils.isBlank(userMemberCode)) {
            if (checkMemquaPlat(request)) {
                memberCode = getTeananMemberCode(request);
            } else {
                memberCode = userSession.getUserPcode();
            }
        } else if (TYPE_PLAT.equals(type)) {
            memberCode = getTeananMemberCode(request);
        } else if (TYPE_BUS.equals(type)) {
            if (StringUtils.isNotBlank(userSession.getUserinfoParentCode())) {
                memberCode = userSession.getUserinfoParentCode();
            } else {
                memberCode = userSession.getUserPcode();
            }
        } else if (TYPE_USER.equals(type)) {
            memberCode = userSession.getUserPcode();
        }
        List<RsClasstreeReDomain> reDomainList = new ArrayList<>();
        Map<String, Object> param = new HashMap<>();
        param.put("tenantCode", tenantCode);
        param.put("order", true);
        if (StringUtils.isNotBlank(channelCode))
            param.put("channelCode", channelCode);
        else {
            // The blank channel is reset to an empty string after the map is built, so it never
            // reaches the query.
            channelCode = "";
        }
        if (StringUtils.isNotBlank(memberCode))
            param.put("memberCode", memberCode);
        if (StringUtils.isNotBlank(classtreeType))
            param.put("classtreeType", classtreeType);
        SupQueryResult<RsClasstreeReDomain> reDomainSupQueryResult = rsClasstreeService.queryClasstreePage(param);
        if (null != reDomainSupQueryResult && null != reDomainSupQueryResult.getList()
                && reDomainSupQueryResult.getList().size() > 0) {
            List<RsClasstreeReDomain> all = reDomainSupQueryResult.getList();
            List<RsClasstreeReDomain> rootClass = new ArrayList<>();
            for (RsClasstreeReDomain rsClasstreeReDomain : all) {
                // Classes whose parent code is -1 are roots. Every row must have a non-null parent
                // code, because equals is called on it.
                if (rsClasstreeReDomain.getClasstreeParentcode().equals("-1")) {
                    rootClass.add(rsClasstreeReDomain);
                }
            }

            for (RsClasstreeReDomain rsClasstreeReDomain : rootClass) {
                List<RsClasstreeReDomain> childList = getChild(rsClasstreeReDomain.getClasstreeCode(), all);
                if (flag) {
                    rsClasstreeReDomain.setChildList(childList);
                } else {
                    if (ListUtil.isNotEmpty(childList)) {
                        List<RsClasstreeReDomain> childList1 = new ArrayList<>();
                        for (RsClasstreeReDomain rsClasstreeReDomain1 : childList) {
                           // A child is kept when it has its own children or is marked last 0. The
                           // root's child list is replaced only when at least one child is kept.
                           if (ListUtil.isNotEmpty(rsClasstreeReDomain1.getChildList()) || "0".equals(rsClasstreeReDomain1.getClasstreeLast())) {
                               childList1.add(rsClasstreeReDomain1);
                               rsClasstreeReDomain.setChildList(childList1);
                            }
                        }
                        // When the root has children, it is returned only if some child was kept
                        // or the root itself is marked last 0.
                        if (ListUtil.isNotEmpty(rsClasstreeReDomain.getChildList()) || "0".equals (rsClasstreeReDomain.getClasstreeLast())) {
                            reDomainList.add(rsClasstreeReDomain);
                        }
                    }
                    // A root without children is returned only when it is marked last 0.
                    if (ListUtil.isEmpty(childList) && "0".equals(rsClasstreeReDomain.getClasstreeLast())) {
                        reDomainList.add(rsClasstreeReDomain);
                    }
                }
            }
            if (flag) {
                return rootClass;
            }
            return reDomainList;
        }
        return null;
    }

    /**
     * 递归查询子节点。
     *
     * @param id
     * @param all
     * @return
     */
    public List<RsClasstreeReDomain> getChild(String id, List<RsClasstreeReDomain> all) {
        // Collects the direct children of id, then fills each child's own list recursively. Leaves
        // get null instead of an empty list. Parent links must form a tree, because a cycle would
        // recurse without end.
        List<RsClasstreeReDomain> childList = new ArrayList<>();
        for (RsClasstreeReDomain rsClasstreeReDomain : all) {
            if (rsClasstreeReDomain.getClasstreeParentcode().equals(id)) {
                childList.add(rsClasstreeReDomain);
            }
        }
        for (RsClasstreeReDomain rsClasstreeReDomain : childList) {
            rsClasstreeReDomain.setChildList(getChild(rsClasstreeReDomain.getClasstreeCode(), all));
        }
        if (childList.size() == 0) {
            return null;
        }
        return childList;
    }

    /**
     * Same recursion for shop goods classes, using goodsClassParentcode and goodsClassCode. Leaves
     * again get null, and every row needs a non-null parent code.
     */
    public List<RsGoodsClassReDomain> getChildGoodsClass(String id, List<RsGoodsClassReDomain> all) {
        List<RsGoodsClassReDomain> childList = new ArrayList<>();
        for (RsGoodsClassReDomain rsClasstreeReDomain : all) {
            if (rsClasstreeReDomain.getGoodsClassParentcode().equals(id)) {
                childList.add(rsClasstreeReDomain);
            }
        }
        for (RsGoodsClassReDomain rsClasstreeReDomain : childList) {
            rsClasstreeReDomain.setChildList(getChildGoodsClass(rsClasstreeReDomain.getGoodsClassCode(), all));
        }
        if (childList.size() == 0) {
            return null;
        }
        return childList;
    }


    /**
     * 树处理
     *
     * @param request
     * @param goodsClassType
     * @param flag
     * @param type
     * @return
     */
    protected List<RsGoodsClassReDomain> getGoodsClassMain(HttpServletRequest request
            , String goodsClassType, boolean flag, String type, String channelCode, String memberCode) {
        // Builds the shop goods-class tree for the resolved owner, ordered by GOODS_CLASS_ORDER
        // ascending, with the same flag rule as the classtree version. Here getGoodsClassLast must
        // be non-null, because equals is called on it.
        if (null == request)
            return null;
        UserSession userSession = getUserSession(request);
        if (null == userSession) {
            logger.error(CODE + ".getGoodsClassMain", "userSession is null");
            return null;
        }
        String tenantCode = getTenantCode(request);
        if (StringUtils.isBlank(memberCode)) {
            if (StringUtils.isBlank(type)) {
                if (checkMemquaPlat(request)) {
                    memberCode = getTeananMemberCode(request);
                } else {
                    memberCode = userSession.getUserPcode();
                }
            } else if (TYPE_PLAT.equals(type)) {
                memberCode = getTeananMemberCode(request);
            } else if (TYPE_BUS.equals(type)) {
                if (StringUtils.isNotBlank(userSession.getUserinfoParentCode())) {
                    memberCode = userSession.getUserinfoParentCode();
                } else {
                    memberCode = userSession.getUserPcode();
                }
            } else if (TYPE_USER.equals(type)) {
                memberCode = userSession.getUserPcode();
            }
        }

        List<RsGoodsClassReDomain> reDomainList = new ArrayList<>();
        Map<String, Object> param = new HashMap<>();
        param.put("tenantCode", tenantCode);
        param.put("order", true);
        param.put("orderStr", "GOODS_CLASS_ORDER ASC");
        if (StringUtils.isNotBlank(channelCode))
            param.put("channelCode", channelCode);
        if (StringUtils.isNotBlank(memberCode))
            param.put("memberCode", memberCode);
        if (StringUtils.isNotBlank(goodsClassType))
            param.put("goodsClassType", goodsClassType);
        SupQueryResult<RsGoodsClassReDomain> reDomainSupQueryResult = rsGoodsClassService.queryGoodsClassPage(param);
        if (null != reDomainSupQueryResult && null != reDomainSupQueryResult.getList()
                && reDomainSupQueryResult.getList().size() > 0) {
            List<RsGoodsClassReDomain> all = reDomainSupQueryResult.getList();
            List<RsGoodsClassReDomain> rootClass = new ArrayList<>();
            for (RsGoodsClassReDomain rsClasstreeReDomain : all) {
                if (rsClasstreeReDomain.getGoodsClassParentcode().equals("-1")) {
                    rootClass.add(rsClasstreeReDomain);
                }
            }
            for (RsGoodsClassReDomain rsGoodsClassReDomain : rootClass) {
                List<RsGoodsClassReDomain> childList = getChildGoodsClass(rsGoodsClassReDomain.getGoodsClassCode(), all);
                if (flag) {
                    rsGoodsClassReDomain.setChildList(childList);
                } else {
                    if (ListUtil.isNotEmpty(childList)) {
                        List<RsGoodsClassReDomain> childList1 = new ArrayList<>();
                        for (RsGoodsClassReDomain rsClasstreeReDomain1 : childList) {
                            if (ListUtil.isNotEmpty(rsClasstreeReDomain1.getChildList()) || rsClasstreeReDomain1.getGoodsClassLast().equals("0")) {
                                childList1.add(rsClasstreeReDomain1);
                                rsGoodsClassReDomain.setChildList(childList1);
                            }
                        }
                    }
                    // Every root, with or without children, is kept only when it has kept children
                    // or is marked last 0.
                    if (ListUtil.isNotEmpty(rsGoodsClassReDomain.getChildList()) || rsGoodsClassReDomain.getGoodsClassLast().equals("0")) {
                        reDomainList.add(rsGoodsClassReDomain);
                    }
                }
            }
            if (flag) {
                return rootClass;
            }
            return reDomainList;
        }
        return null;
    }

    /**
     * 品牌查询
     *
     * @return
     */
    protected List<RsBrandReDomain> queryBrandMain(HttpServletRequest request) {
        // Uses the request parameters with ordering and the default paging from makeDefPage. A
        // missing page result gives null, not an empty list.
        Map<String, Object> param = assemMapParam(request);
        param.put("order", true);
        makeDefPage(param);
        SupQueryResult<RsBrandReDomain> supQueryResult = rsBrandService.queryBrandPage(param);
        if (null != supQueryResult && null != supQueryResult.getList()) {
            return supQueryResult.getList();
        }
        return null;
    }

    /**
     * 通过code查询分类
     *
     * @param request
     * @param classTreeCode
     * @return
     */
    protected RsClasstreeReDomain getpntreeCode(HttpServletRequest request, String classTreeCode) {
        // Looks up a classtree by code with the request parameters. A blank code returns null
        // without a query.
        if (StringUtils.isBlank(classTreeCode)) {
            return null;
        }
        Map<String, Object> param = assemMapParam(request);
        param.put("classtreeCode", classTreeCode);
        return rsClasstreeService.getClasstreeByCode(param);
    }

    /**
     * 获取规格列表
     *
     * @param request
     * @return
     */
    protected SupQueryResult<RsSkuReDomain> querySkuMotherPage(HttpServletRequest request, String type, String userMemberCode) {
        // Picks the base parameters by type. A blank type with a given member uses the raw request
        // parameters plus that member. A blank type without one picks platform or member
        // parameters. plat, bus and user use their own builders, and plat also filters on goods
        // class plat.
        Map<String, Object> param = null;

        if (StringUtils.isBlank(type) && StringUtils.isNotBlank(userMemberCode)) {
            param = assemMapParam(request);
            if (null != param) {
                param.put("memberCode", userMemberCode);
            }
        }
        if (StringUtils.isBlank(type) && StringUtils.isBlank(userMemberCode)) {
            if (checkMemquaPlat(request)) {
                param = getPlatMemberCodeQueryMapParams(request);
            } else {
                param = getMemberCodeQueryMapParams(request);
            }
        } else if (TYPE_PLAT.equals(type)) {
            param = getPlatMemberCodeQueryMapParams(request);
            param.put("goodsClass", "plat");
        } else if (TYPE_BUS.equals(type)) {
            param = getBusMemberCodeQueryMapParams(request);
        } else if (TYPE_USER.equals(type)) {
            param = getMemberCodeQueryMapParams(request);
        }


        // A goodsClassParentcode in the parameters is expanded into the classtree codes under it
        // for the current channel and tenant. If nothing is found, the query is not run and null
        // is returned.
        if (null != param && null != param.get("goodsClassParentcode") && StringUtils.isNotBlank(param.get("goodsClassParentcode").toString())) {

            List<String> classList = rsGoodsClassService.getGoodsClass((String) param.get("goodsClassParentcode"),
                    (String) param.get("goodsClassType"), getNowChannel(request), getTenantCode(request));
            if (!ListUtil.isNotEmpty(classList)) {
                return null;
            }
            String classtreeCode = "";
            // Joins the codes with commas and no trailing comma, so [C1, C2] becomes C1,C2.
            for (String string : classList) {
                if (StringUtils.isNotBlank(classtreeCode)) {
                    classtreeCode = classtreeCode + ",";
                }
                classtreeCode = classtreeCode + string;
            }
            param.put("classtreeCode", classtreeCode);
        }
        return querySkuMain(param);
    }

    /**
     * Adds ordering and fuzzy matching, applies the default paging and runs the single-SKU page
     * query. Several list helpers go through here.
     */
    protected SupQueryResult<RsSkuReDomain> querySkuMain(Map<String, Object> param) {
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        makeDefPage(param);
        return rsSkuService.querySkuOnePage(param);
    }

    /**
     * Adds ordering and fuzzy matching and runs the property page query without default paging.
     */
    protected SupQueryResult<RsPropertiesReDomain> queryProMain(Map<String, Object> param) {
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        return rsPropertiesService.queryPropertiesPage(param);
    }

    /**
     * 根据pntreeCode 查询商品规格
     *
     * @param tenantCode
     * @param pntreeCode
     * @return
     */
    protected List<RsSpecReDomain> getInfo(String tenantCode,String pntreeCode) {
        // Only the first spec group found for the pntree is used. Its specs are returned with
        // their options attached, and null is returned when there is no group or no spec.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("tenantCode", tenantCode);
        map.put("pntreeCode", pntreeCode);
        SupQueryResult<RsSpecGroupReDomain> supQueryResult = rsSpecService.querySpecGroupPage(map);
        if (null == supQueryResult || ListUtil.isEmpty(supQueryResult.getList())) {
            return null;
        }
        RsSpecGroupReDomain specGroupReDomain = supQueryResult.getList().get(0);
        map.remove("pntreeCode");
        // The same map is reused: pntreeCode is swapped for specGroupCode, so both the spec and
        // option queries filter by tenant and group.
        map.put("specGroupCode", specGroupReDomain.getSpecGroupCode());
        SupQueryResult<RsSpecReDomain> supQueryResult1 = rsSpecService.querySpecPage(map);
        if (null == supQueryResult1 || ListUtil.isEmpty(supQueryResult1.getList())) {
            return null;
        }
        SupQueryResult<RsSpecOptionReDomain> supQueryResult2 = rsSpecService.querySpecOptionPage(map);
        if (null != supQueryResult2 && ListUtil.isNotEmpty(supQueryResult2.getList())) {

            Map<String, Object> specMap = makeMap(supQueryResult2.getList());

            if (null == specMap) {
                logger.error(CODE + ".fetchSpeOptByPntCodeNomRel.specMap", "list数据转map出错");
                return null;
            }
            // Specs without options keep whatever option list they already had.
            for (RsSpecReDomain rsSpecReDomain : supQueryResult1.getList()) {
                if (specMap.containsKey(rsSpecReDomain.getSpecCode())) {
                    rsSpecReDomain.setSpecOptionList((List) specMap.get(rsSpecReDomain.getSpecCode()));
                }
            }
        }
        return supQueryResult1.getList();
    }


    /**
     * Groups options by specCode in their query order. For example, options O1 and O2 of spec S1
     * and O3 of S2 give S1 mapped to [O1, O2] and S2 mapped to [O3].
     */
    private Map<String, Object> makeMap(List<RsSpecOptionReDomain> list) {
        Map<String, Object> specMap = new HashMap<>();
        List<RsSpecOptionReDomain> rsSpecOptionReDomains = null;
        for (RsSpecOptionReDomain rsSpecOptionReDomain : list) {
            if (!specMap.containsKey(rsSpecOptionReDomain.getSpecCode())) {
                rsSpecOptionReDomains = new ArrayList<>();
                rsSpecOptionReDomains.add(rsSpecOptionReDomain);
                specMap.put(rsSpecOptionReDomain.getSpecCode(), rsSpecOptionReDomains);
            } else {
                List<RsSpecOptionReDomain> specList = (List) specMap.get(rsSpecOptionReDomain.getSpecCode());
                specList.add(rsSpecOptionReDomain);
            }
        }
        return specMap;
    }

    /**
     * 查询品牌关系表
     *
     * @return
     */
    protected SupQueryResult<RsBrandRelationReDomain> queryBrandRelMain(Map<String, Object> param, String channelCode) {
        // Adds ordering and fuzzy matching, plus the channel when one is given. Paging defaults
        // are applied even when the map is null.
        if (null != param) {

            param.put("order", true);
            param.put("fuzzy", true);
            if (StringUtils.isNotBlank(channelCode))
                param.put("channelCode", channelCode);
            else {
                channelCode = "";
            }
        }
        makeDefPage(param);
        return rsBrandRelationService.queryBrandRelationPage(param);
    }


    /**
     * 获取商品文件分类
     *
     * @param request
     * @param pntreeCode
     * @return
     */
    protected SupQueryResult<RsGoodsFilesortReDomain> queryGoodsFilesortByPnTreeCodeMain(HttpServletRequest request
            , String pntreeCode) {
        // A blank pntree code returns null. Otherwise file sorts are queried for that pntree in
        // the request tenant with default paging.
        if (StringUtils.isBlank(pntreeCode)) {
            logger.error(CODE + ".queryGoodsFilesortByPnTreeCode", "param is null");
            return null;
        }
        Map<String, Object> param = new HashMap<>();
        param.put("pntreeCode", pntreeCode);
        param.put("tenantCode", getTenantCode(request));
        makeDefPage(param);
        return rsGoodsFilesortService.queryGoodsFilesortPage(param);
    }

    /**
     * 文件上传
     *
     * @param request
     * @return
     */
    protected FmFileReDomainBean uploadGoodsFilesMain(HttpServletRequest request
            , MultipartFile file, FmFileDomainBean fmle) {
        // Stores an uploaded goods file under sort FILE_GD. The parent code comes from fmle, but
        // only when the request carries any parameters, and fmle is passed on to the file service.
        // A session is required, because its quality decides the owner: plat users file under the
        // tenant member, everyone else under their own member.
        if (null == file) {
            logger.error(CODE + ".uploadGoodsFiles", "param is null");
            return null;
        }

        Map<String, Object> map = assemMapParam(request);

        String filePcode = null;
        String tenantCode = getTenantCode(request);
        if (MapUtil.isNotEmpty(map)) {
            filePcode = fmle.getFilePcode();
        }
        String fileOwner = null;
        UserSession userSession = getUserSession(request);
        if ("plat".equals(userSession.getUserinfoQuality())) {
            fileOwner = getTeananMemberCode(request);
        } else {
            fileOwner = userSession.getUserPcode();
        }
        return fileService.saveFileConPcode(file, tenantCode, "FILE_GD", filePcode, fileOwner, fmle);

    }

    /**
     * 文件上传
     *
     * @param request
     * @return
     */
    protected FmFileReDomainBean uploadGoodsFilesMain(HttpServletRequest request
            , MultipartFile file) {
        // Takes the parent code and file sort from the request parameters. A request with
        // parameters but no fileSort gets FILE_GD. A request with no parameters at all leaves the
        // sort null. The owner is chosen the same way as in the other upload helper.
        if (null == file) {
            logger.error(CODE + ".uploadGoodsFiles", "param is null");
            return null;
        }

        Map<String, Object> map = assemMapParam(request);

        String filePcode = null;
        String fileSort = null;
        String tenantCode = getTenantCode(request);
        if (MapUtil.isNotEmpty(map)) {
            filePcode = null == map.get("filePcode") ? null : (String) map.get("filePcode");
            fileSort = null == map.get("fileSort") ? "FILE_GD" : (String) map.get("fileSort");
        }
        String fileOwner = null;
        UserSession userSession = getUserSession(request);
        if ("plat".equals(userSession.getUserinfoQuality())) {
            fileOwner = getTeananMemberCode(request);
        } else {
            fileOwner = userSession.getUserPcode();
        }
        return fileService.saveFileConPcode(file, tenantCode, fileSort, filePcode, fileOwner);

    }

    /**
     * 按当前渠道分页查询规格
     *
     * @param request
     * @param tginfoCode
     * @return
     */
    protected SupQueryResult<RsSkuReDomain> querySKu(HttpServletRequest request, String tginfoCode) {
        // Pages SKUs with ordering and fuzzy matching, limited to the channel of the current
        // environment when one is found.
        Map<String, Object> param = assemMapParam(request);

          if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        String channelCode = getChannelCode(tginfoCode, getTenantCode(request), request);
        if (StringUtils.isNotBlank(channelCode)) {
            param.put("channelCode", channelCode);
        }
        makeDefPage(param);
        return rsSkuService.querySkuPage(param);
    }

    /**
     * The channel comes only from getChannelCodeByEnv on the request.
     */
    private String getChannelCode(String tginfoCode, String tenantCode, HttpServletRequest request) {
        String channelCode = getChannelCodeByEnv(request);
        return channelCode;
    }

    /**
     * Splits on commas without trimming or dropping empty parts, so A,,B gives [A, empty, B].
     */
    protected List<String> getGoodsCodeList(String goodsCodeStr) {
        String[] idStr = goodsCodeStr.split(",");
        List<String> goodsIdList = new ArrayList<String>();
        for (String id : idStr) {
            goodsIdList.add(id);
        }
        return goodsIdList;
    }


    /**
     * 规格表符合条件查询提生成excel
     *
     * @param fileName
     * @param param
     * @return
     */
    protected SupQueryResult<RsSkuReDomain> querySkuOneExcel(HttpServletRequest request, String fileName, Map<String, Object> param) {
        //添加检索条件
        makeDefPage(param);
        // Exports only when exportFlag is the text true, ignoring case. Any other or missing value
        // runs a normal page query. The template name selects the header map, and an unknown
        // template adds no header.
        String exportFlag = null != param && null != param.get("exportFlag") ? (String) param.get("exportFlag") : "false";
        String excelTemplate = null != param && null != param.get("excelTemplate") ? (String) param.get("excelTemplate") : "";
        Boolean flag = Boolean.valueOf(exportFlag);
        // An export returns null whether or not it succeeds. Failures are logged here, not sent to
        // the caller.
        if (flag) {
            if (StringUtils.isBlank(fileName))
                fileName = "订单列表";

            UserSession userSession = getUserSession(request);
            String userCode = null == userSession ? "" : userSession.getUserCode();
            Map<String, Object> infoMap = new HashMap<String, Object>();
            //获取模板头
            if ("retailerApplication".equals(excelTemplate)) {//零售商应用
                infoMap.put("headMap", ExcelExportTemplate.covertOrderRetailerGoodsExcelParam());
            } else if ("pgEGoods".equals(excelTemplate)) {//PG二手商品管理导出
                infoMap.put("headMap", ExcelExportTemplate.covertOrderPgEGoodsExcelParam());
            }
            infoMap.put("userCode", userCode);
            infoMap.put("fileName", fileName);
            logger.info(CODE + ".querySkuOneExcel.param:", param + "=:=" + infoMap);
            try {
                exportComExcel(request, param, infoMap, "rs.sku.querySkuOnePage", excelTemplate);
            } catch (Exception e) {
                logger.error(CODE + ".querySkuOneExcel.exportExcel", "导出异常！", e);
            }
            return null;
        }

        // The non-export path needs a non-null param, because toString is called on it for the
        // log.
        logger.info(CODE + ".querySkuOneExcel.param", param.toString());
        return rsSkuService.querySkuOnePage(param);
    }



    /**
     * 规格表符合条件查询提生成excel
     *
     * @param fileName
     * @param param
     * @return
     */
    protected SupQueryResult<RsSkuReDomain> querySkuOneExcelByFileName(HttpServletRequest request, String fileName, Map<String, Object> param) {
        //添加检索条件
        makeDefPage(param);
        // Same as querySkuOneExcel, but it records a placeholder file-channel entry around the
        // export and removes it afterwards. No default file name is set, and only the retailer
        // template has a header.
        String exportFlag = null != param && null != param.get("exportFlag") ? (String) param.get("exportFlag") : "false";
        String excelTemplate = null != param && null != param.get("excelTemplate") ? (String) param.get("excelTemplate") : "";
        Boolean flag = Boolean.valueOf(exportFlag);
        if (flag) {


            UserSession userSession = getUserSession(request);
            String userCode = null == userSession ? "" : userSession.getUserCode();
            Map<String, Object> infoMap = new HashMap<String, Object>();
            //获取模板头
            if ("retailerApplication".equals(excelTemplate)) {//零售商应用
                infoMap.put("headMap", ExcelExportTemplate.covertOrderRetailerGoodsExcelParam());
            }
            infoMap.put("userCode", userCode);
            infoMap.put("fileName", fileName);
            // The first timestamp becomes the placeholder's path and is later used to find it. The
            // second is only used to make the display name, such as a date-time prefix followed by
            // the file name.
            long sysTime = System.currentTimeMillis();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd HH:mm:ss");
            long timeMillis = System.currentTimeMillis();
            String formatData = sdf.format(timeMillis);
            FmFchannelDomainBean fmFchannelDomainBean = new FmFchannelDomainBean();
            fmFchannelDomainBean.setTenantCode(getTenantCode(request));
            fmFchannelDomainBean.setFchannelName(formatData + "-" + fileName);
            fmFchannelDomainBean.setFileSort("FILE_IMPORT");
            // The placeholder has type -1, sort FILE_IMPORT and the session user's member as
            // owner. A session is required at this point.
            fmFchannelDomainBean.setFchannelType(-1);
            fmFchannelDomainBean.setFchannelUrl("excel导入中");
            fmFchannelDomainBean.setFchannelUser(userSession.getUserPcode());
            fmFchannelDomainBean.setFchannelPath(String.valueOf(sysTime));

            logger.info(CODE + ".querySkuOneExcelByFileName.fmFchannelDomainBean",fmFchannelDomainBean.toString());
            fchannelService.saveFchannel(fmFchannelDomainBean);
            logger.info(CODE + ".querySkuOneExcel.param:", param + "=:=" + infoMap + "======" + fileName);
            try {
                // If the export throws, the method returns before the cleanup below, so the
                // placeholder record stays.
                exportComExcelByFileName(request, param, infoMap, "rs.sku.querySkuOnePage", excelTemplate, fileName);
            } catch (Exception e) {
                logger.error(CODE + ".querySkuOneExcel.exportExcel", "导出异常！", e);
                return null;
            }

            logger.info(CODE + ".querySkuOneExcel.exportComExcelByFileName.end:", JsonUtil.buildNormalBinder().toJson(fmFchannelDomainBean));

            if(null!=fmFchannelDomainBean) {
                Map<String, Object> map = new HashMap<>();
                // Finds the placeholder again by path, tenant, sort and owner, and deletes the
                // first match.
                map.put("fchannelPath", fmFchannelDomainBean.getFchannelPath());
                map.put("tenantCode", fmFchannelDomainBean.getTenantCode());
                map.put("fileSort", fmFchannelDomainBean.getFileSort());
                map.put("fchannelUser", fmFchannelDomainBean.getFchannelUser());
                SupQueryResult<FmFchannelReDomainBean> result = fchannelService.queryFchannelPage(map);
                logger.info(CODE + ".querySkuOneExcelByFileName.",JsonUtil.buildNormalBinder().toJson(result));
                if (null != result && ListUtil.isNotEmpty(result.getList())) {
                    FmFchannelReDomainBean fmFchannelReDomainBean = result.getList().get(0);
                    fchannelService.deleteFchannel(fmFchannelReDomainBean.getFchannelId());
                }
            }

            return null;
        }

        logger.error(CODE + ".querySkuOneExcel.param", param.toString());
        return rsSkuService.querySkuOnePage(param);
    }

    /**
     * 通过店铺商品分类查询货品
     *
     * @param map
     * @return
     */
    protected SupQueryResult<RsSkuReDomain> queryResourceComes(Map<String, Object> map) {
        // Without a shop goods-class code, the map is paged as given. With one, the goods codes of
        // that class are collected and passed as goodsCode, and null is returned when the class
        // has no goods.
        logger.info("map is ------", map);
        if (MapUtil.isEmpty(map)) {
            logger.error(CODE + ".queryResourceComes.param is null");
            return null;
        }

        String tenantCode = (String) map.get("tenantCode");
        logger.info("tenantCode is ----->", tenantCode);
        String goodsClassCode = null == map.get("goodsClassCode") ? null : (String) map.get("goodsClassCode");
        logger.info("goodsClassCode is ----->", goodsClassCode);
        if (StringUtils.isNotBlank(goodsClassCode)) {
            StringBuilder str = new StringBuilder();
            List<RsGoodsShopReDomain> rsGoodsShopReDomains = rsGoodsShopService.getGoodsShopByCodeWrite(tenantCode, goodsClassCode);
            if (ListUtil.isEmpty(rsGoodsShopReDomains)) {
                logger.info(CODE + ".queryResourceComes.rsGoodsShopReDomains is null ", tenantCode + "=:=" + goodsClassCode);
                return null;
            }
            // The codes are joined with a trailing comma, so G1 and G2 give G1,G2,. Rows with a
            // blank goods code are skipped.
            for (RsGoodsShopReDomain rs : rsGoodsShopReDomains) {
                if (StringUtils.isNotBlank(rs.getGoodsCode())) {
                    str.append(rs.getGoodsCode() + ",");
                }
            }
            map.put("goodsCode", str.toString());
            logger.info("map is ----->", map);
        }
        makeDefPage(map);
        SupQueryResult<RsSkuReDomain> rsKu = rsSkuService.querySkuOnePage(map);
        return rsKu;
    }

    /**
     * 零售商应用导出
     *
     * @param map
     * @return
     */
    protected Map<String, Object> coverRetailerApplication(Map<String, Object> map) {
        // Fills one export row in place. The deposit date defaults to the modified time, and the
        // validity date is always the create time.
        if (null == map.get("contractDepositdate")) {
            map.put("contractDepositdate", map.get("gmtModified"));
        }
        map.put("contractValidate", map.get("gmtCreate"));
        // The minimum and maximum prices are joined with no separator, so 10 and 20 give 1020.
        String prince = (String) map.get("pricesetNpriceQmin") + (String) map.get("pricesetNpriceQmax");
        map.put("prince", prince);
        // A missing dataOpbillstate uses 8888, which matches no case, so its label shows the
        // original null. The value must be integer text, or Integer.valueOf throws.
        Integer dataOpbillstate = null == map.get("dataOpbillstate") ? 8888 : Integer.valueOf(map.get("dataOpbillstate").toString());
        switch (dataOpbillstate) {
            case 0:
                map.put("dataOpbillstate", "未上架");
                break;
            case 1:
                map.put("dataOpbillstate", "上架");
                break;
            default:
                map.put("dataOpbillstate", "未知状态:" + map.get("dataOpbillstate"));
                break;
        }
        return map;
    }

    /**
     * PG订单商品状态
     *
     * @param map
     * @return
     */
    protected Map<String, Object> coverInFoPgGoodsState(Map<String, Object> map) {
        // Fills one export row in place with the same date defaults, then replaces the numeric
        // dataState with its label. -1 through 4 have fixed labels, and anything else, including a
        // missing value, is labelled unknown.
        if (null == map.get("contractDepositdate")) {
            map.put("contractDepositdate", map.get("gmtModified"));
        }
        map.put("contractValidate", map.get("gmtCreate"));
        Integer dataState = null == map.get("dataState") ? 8888 : Integer.valueOf(map.get("dataState").toString());
        switch (dataState) {
            case -1:
                map.put("dataState", "已取消");
                break;
            case 0:
                map.put("dataState", "处理中");
                break;
            case 1:
                map.put("dataState", "待付款");
                break;
            case 2:
                map.put("dataState", "待处理");
                break;
            case 3:
                map.put("dataState", "待收货");
                break;
            case 4:
                map.put("dataState", "已完成");
                break;
            default:
                map.put("dataState", "未知状态:" + map.get("dataState"));
                break;
        }
        return map;
    }

    /**
     * PG二手商品状态
     *
     * @param map
     * @return
     */
    protected Map<String, Object> coverpgEGoodsState(Map<String, Object> map) {
        // Fills a second-hand goods export row with the same date defaults. dataState -1 through 3
        // and dataOpbillstate 0 and 1 are replaced by labels, and other values fall through to the
        // unknown label.
        if (null == map.get("contractDepositdate")) {
            map.put("contractDepositdate", map.get("gmtModified"));
        }
        map.put("contractValidate", map.get("gmtCreate"));
        Integer dataState = null == map.get("dataState") ? 8888 : Integer.valueOf(map.get("dataState").toString());
        switch (dataState) {
            case -1:
                map.put("dataState", "停用");
                break;
            case 0:
                map.put("dataState", "发布");
                break;
            case 1:
                map.put("dataState", "审核");
                break;
            case 2:
                map.put("dataState", "上架");
                break;
            case 3:
                map.put("dataState", "被下架");
                break;
            default:
                map.put("dataState", "未知状态:" + map.get("dataState"));
                break;
        }
        Integer dataOpbillstate = null == map.get("dataOpbillstate") ? 8888 : Integer.valueOf(map.get("dataOpbillstate").toString());
        switch (dataOpbillstate) {
            case 0:
                map.put("dataOpbillstate", "未上架");
                break;
            case 1:
                map.put("dataOpbillstate", "上架");
                break;
            default:
                map.put("dataOpbillstate", "未知状态:" + map.get("dataOpbillstate"));
                break;
        }
        return map;
    }

    /**
     * 按渠道查询规格
     * @param request
     * @param channelCode
     * @return
     */
    public SupQueryResult<RsSkuReDomain> getCountrySku(HttpServletRequest request, String channelCode) {
        // Adds the given channel to the request parameters, even when it is null, and runs the
        // shared SKU page query with ordering, fuzzy matching and default paging.
        Map<String, Object> map=assemMapParam(request);
        map.put("channelCode",channelCode);

        return  querySkuMain(map);

    }
}
