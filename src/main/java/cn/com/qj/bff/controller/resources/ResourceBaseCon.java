/*
 * Spring MVC controller that exposes goods and SKU maintenance and query endpoints as JSON. Most
 * handlers follow one path: a base-class helper builds a parameter map from the request, fixed
 * filters such as goodsOrigin, goodsPro, goodsType, validFlag or dataState are added, and the map
 * goes to rsSkuService or rsResourceGoodsService, whose result is returned as is. Save and update
 * handlers check paramStr and the session, then hand off to base-class routines with a kind tag
 * ("default", "mcc", "sm", "int", "PreSale", "fic", "at") and a role type. The remaining handlers
 * carry real logic: matching uploaded images to SKUs by file remark, replacing goods relations, an
 * all-or-nothing batch import, Excel exports and an editor lookup keyed by type.
 */
package cn.com.qj.bff.controller.resources;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.core.util.HtmlUtil;
import cn.com.qj.bff.domain.cms.CmsDoclistReDomainBean;
import cn.com.qj.bff.domain.dis.DisChannelReDomain;
import cn.com.qj.bff.domain.fm.FmFileDomainBean;
import cn.com.qj.bff.domain.fm.FmFileReDomainBean;
import cn.com.qj.bff.domain.inf.InfInfuencerReDomain;
import cn.com.qj.bff.domain.oc.ExcelExportTemplate;
import cn.com.qj.bff.domain.pm.PmCheckBean;
import cn.com.qj.bff.domain.pm.PmPromotionReDomain;
import cn.com.qj.bff.domain.pm.SkuBean;
import cn.com.qj.bff.domain.pm.UserBean;
import cn.com.qj.bff.domain.rs.EditDomain;
import cn.com.qj.bff.domain.rs.EditSkuDomain;
import cn.com.qj.bff.domain.rs.GoodsDomain;
import cn.com.qj.bff.domain.rs.RsBrandReDomain;
import cn.com.qj.bff.domain.rs.RsBrandRelationReDomain;
import cn.com.qj.bff.domain.rs.RsClasstreeReDomain;
import cn.com.qj.bff.domain.rs.RsGoodsClassReDomain;
import cn.com.qj.bff.domain.rs.RsGoodsFileDomain;
import cn.com.qj.bff.domain.rs.RsGoodsFilesortReDomain;
import cn.com.qj.bff.domain.rs.RsGoodsRelDomain;
import cn.com.qj.bff.domain.rs.RsGoodsRelReDomain;
import cn.com.qj.bff.domain.rs.RsGoodsShopReDomain;
import cn.com.qj.bff.domain.rs.RsPntreeReDomain;
import cn.com.qj.bff.domain.rs.RsPropertiesReDomain;
import cn.com.qj.bff.domain.rs.RsResourceGoodsDomain;
import cn.com.qj.bff.domain.rs.RsResourceGoodsReDomain;
import cn.com.qj.bff.domain.rs.RsSkuDomain;
import cn.com.qj.bff.domain.rs.RsSkuReDomain;
import cn.com.qj.bff.domain.rs.RsSpecOptionReDomain;
import cn.com.qj.bff.domain.rs.RsSpecReDomain;
import cn.com.qj.bff.domain.rs.RsSpecValueDomain;
import cn.com.qj.bff.domain.um.UmUserinfoReDomainBean;
import cn.com.qj.bff.domain.wl.WlFreightExpReDomain;
import cn.com.qj.bff.service.cms.CmsDoclistService;
import cn.com.qj.bff.service.dis.DisChannelService;
import cn.com.qj.bff.service.pm.PmPromotionInService;
import cn.com.qj.bff.service.pm.PmPromotionService;
import cn.com.qj.bff.service.rs.RsGoodsOtherService;
import cn.com.qj.bff.service.rs.RsGoodsShopService;
import cn.com.qj.bff.service.um.UserService;
import cn.com.qj.bff.service.wl.WlFreightTemService;
import cn.com.qj.bff.thread.ThreadPoolFactory;

import com.yqbsoft.laser.service.suppercore.transformer.SupPageTools;
import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;
import com.yqbsoft.laser.service.tool.util.BeanUtils;
import com.yqbsoft.laser.service.tool.util.JsonUtil;
import com.yqbsoft.laser.service.tool.util.ListUtil;
import com.yqbsoft.laser.service.tool.util.MapUtil;
import com.yqbsoft.laser.service.tool.util.StringUtils;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.collections.map.HashedMap;
import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFDataFormat;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.multipart.MultipartFile;

/**
 * Each operation appears once per caller role. ForPlat handlers mostly use
 * getPlatMemberCodeQueryMapParams and TYPE_PLAT, ForBus ones getBusMemberCodeQueryMapParams and
 * TYPE_BUS, and ForUser ones getMemberCodeQueryMapParams and TYPE_USER. ForSup ones add
 * memberCcode from the session's userPcode. Handlers keep no state between requests: each builds
 * its own maps, and the injected services are the only shared members.
 */
@Controller
@RequestMapping(value = "/web/rs/resourceBase", name = "商品基础服务")
public class ResourceBaseCon extends ResourceComCon {

    /**
     * Prefix for the log keys of the upload, relation-check and single-item handlers near the top
     * of the class. Later handlers write the same "rs.resourceBase.con" prefix out in full.
     */
    private static final String CODE = "rs.resourceBase.con";

    /**
     * Resolves a channel code from request parameters for the brand-relation and user class-tree
     * endpoints. querySkuPageToCountry also uses it to look up a channel row by code.
     */
    @Autowired
    private DisChannelService disChannelService;
    /**
     * Reads, deletes and saves goods relation rows. updateSkuMcc and updateSkuFromTc replace them,
     * and checkGoodsRel looks for them.
     */
    @Autowired
    private RsGoodsOtherService goodsOtherService;
    /**
     * Looks up freight templates by name while importBatch-style goods rows are resolved in
     * importResourceGoodsBatch.
     */
    @Autowired
    private WlFreightTemService wlFreightTemService;
    /**
     * Maps a supplier's company name to its user-info code during batch import.
     */
    @Autowired
    private UserService userService;
    @Autowired
    private PmPromotionInService pmPromotionInService;

    /**
     * Queried by queryGoodsCodeToShop to list a member's shop goods within one goods class.
     */
    @Autowired
    private RsGoodsShopService rsGoodsShopService;

    /**
     * Supplies article rows to queryInfoByEdit when the editor asks for type "article".
     */
    @Autowired
    private CmsDoclistService cmsDoclistService;
    /**
     * Supplies promotion rows to queryEditorPromotionPage for the editor's "promotion" type.
     */
    @Autowired
    private PmPromotionService pmPromotionService;

    /**
     * Overrides the base-class hook with this controller's context name, which is the last segment
     * of the class-level request path.
     */
    @Override
    protected String getContext() {
        return "resourceBase";
    }

    /**
     * 根据文件备注中的skuNo构建sku及商品的文件信息
     *
     * @param fmFileReDomainBean
     * @param tenantCode
     * @param skuNoList
     * @param goodsOrigin
     * @param skuNoMap
     */
    private void createRsGoodsFileDomain(FmFileReDomainBean fmFileReDomainBean, String channelCode, String tenantCode, List<String> skuNoList, String goodsOrigin, List<RsGoodsFileDomain> rsGoodsFileDomainList, Map<String, String> goodsSku,
                                         Map<String, String> skuNoMap, Map<String, RsSkuReDomain> skuDomainMap) {
        // Turns one stored upload into SKU and goods image rows. The caller passes the same list
        // and maps for every file of an upload, so skuNoMap, goodsSku and skuDomainMap act as
        // state across files. That shared state skips duplicate remarks, queries each SKU number
        // only once and ties the goods row to one SKU. A null file or any null collection makes
        // the call a no-op, and channelCode is not read.
        if (null == fmFileReDomainBean || null == skuNoList || null == rsGoodsFileDomainList || null == goodsSku || null == skuNoMap || null == skuDomainMap) {
            return;
        }
        // The remark is expected to hold the SKU number, optionally followed by "|" and a suffix.
        // Everything from the first "." on is cut, so "A100|2.jpg" becomes "A100|2". Because the
        // test is indexOf > 0, a remark that starts with "." keeps its dot.
        String str = fmFileReDomainBean.getFileRemark();
        if (StringUtils.isNotBlank(str) && str.indexOf(".") > 0) {
            str = str.substring(0, str.indexOf("."));
        }
        // 若是已经存在则不进行处理
        if (StringUtils.isNotBlank(skuNoMap.get(str))) {
            return;
        }
        // The remark is marked as handled before the SKU lookup. A remark whose SKU is not found
        // is therefore also skipped when another file carries it, for example "A100|2.png" after
        // "A100|2.jpg".
        skuNoMap.put(str, str);
        String skuNo = "";
        skuNo = str;
        // Only the part before the first "|" names the SKU. "A100|1" and "A100|2" both resolve to
        // SKU A100, but they count as two different files in skuNoMap.
        if (StringUtils.isNotBlank(skuNo) && skuNo.indexOf("|") > 0) {
            skuNo = skuNo.substring(0, skuNo.indexOf("|"));
        }
        // A blank origin falls back to "0", which then filters the SKU query.
        if (StringUtils.isBlank(goodsOrigin)) {
            goodsOrigin = "0";
        }
        // 查询出sku与goods的信息
        RsSkuReDomain rsSkuReDomain = skuDomainMap.get(skuNo);
        // On a cache miss, one page of SKUs is queried by skuNo, goodsOrigin and tenant, and the
        // first row is kept and cached. When nothing matches, the file is dropped silently. The
        // caller notices only when no file produced a row.
        if (null == rsSkuReDomain) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("skuNo", skuNo);
            map.put("goodsOrigin", goodsOrigin);
            map.put("tenantCode", tenantCode);

            SupQueryResult<RsSkuReDomain> qSkuDomain =
                    rsSkuService.querySkuOnePage(map);
            if (null == qSkuDomain || ListUtil.isEmpty(qSkuDomain.getList())) {
                return;
            }
            rsSkuReDomain = qSkuDomain.getList().get(0);
            skuDomainMap.put(skuNo, rsSkuReDomain);

        }
        // skuNoList keeps each matched SKU number once, in first-seen order; the caller joins it
        // into its success message.
        if (!skuNoList.contains(skuNo)) {
            skuNoList.add(skuNo);
        }
        // 构建商品文件信息
        RsGoodsFileDomain rsGoodsFileDomain = new RsGoodsFileDomain();
        // The SKU-level row copies the file's sort, code (as the file name), content type and URL,
        // and is bound by skuCode.
        rsGoodsFileDomain.setSkuCode(rsSkuReDomain.getSkuCode());
        rsGoodsFileDomain.setTenantCode(tenantCode);
        rsGoodsFileDomain.setGoodsFileSort(fmFileReDomainBean.getFileSort());
        rsGoodsFileDomain.setGoodsFileName(fmFileReDomainBean.getFileCode());
        rsGoodsFileDomain.setGoodsFileType(fmFileReDomainBean.getFileCtype());
        rsGoodsFileDomain.setGoodsFileUrl(fmFileReDomainBean.getFileUrl());
        rsGoodsFileDomainList.add(rsGoodsFileDomain);
        // 构建商品资源信息
        String goodsSkuCode = goodsSku.get(rsSkuReDomain.getGoodsCode());
        // 判断商品的skuCode是否相同
        if (StringUtils.isNotBlank(goodsSkuCode) && !goodsSkuCode.equals(rsSkuReDomain.getSkuCode())) {
            return;
        }
        // goodsSku maps a goodsCode to the first SKU that gave it an image, and only that SKU's
        // files also become goods-level rows. Example: SKUs A100 and B200 both belong to goods G,
        // and the files are "A100|1", "A100|2" and "B200|1". They give three SKU rows but goods
        // rows only for the two A100 files, because B200 differs from the stored A100 code and
        // returned early.
        goodsSku.put(rsSkuReDomain.getGoodsCode(), rsSkuReDomain.getSkuCode());
        // The goods row is a property copy of the SKU row with skuCode cleared and goodsCode set.
        // If the copy throws, the exception is swallowed, and that file ends up with only its SKU
        // row.
        RsGoodsFileDomain goodsRsGoodsFileDomain = new RsGoodsFileDomain();
        try {
            BeanUtils.copyAllPropertys(goodsRsGoodsFileDomain, rsGoodsFileDomain);
            goodsRsGoodsFileDomain.setSkuCode(null);
            goodsRsGoodsFileDomain.setGoodsCode(rsSkuReDomain.getGoodsCode());
            rsGoodsFileDomainList.add(goodsRsGoodsFileDomain);
        } catch (Exception e) {
        }
    }

    @RequestMapping(value = "getSkuMemPrice.json", name = "获取商品价格（价格组）")
    @ResponseBody
    public Map<String, Object> getSkuMemPrice(HttpServletRequest request, String skuCode) {
        // Passes the session, current channel and tenant along with the SKU code; the price map
        // comes back from rsSkuService as is.
        return rsSkuService.getSkuMemPrice(skuCode, this.getUserSession(request), this.getNowChannel(request), this.getTenantCode(request));
    }

    /**
     * 更新商品图片 商品图片
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "updateGoodsFileQuweyForUser.json", name = "更新商品图片")
    @ResponseBody
    public HtmlJsonReBean updateGoodsFileQuwey(HttpServletRequest request) {
        // Forwards all request parameters to sendUpdateChannelQuwey, the same call made by
        // updateChannelQuwey, updateChannelFileQuwey and the two goods-examine endpoints.
        Map<String, Object> map = assemMapParam(request);
        logger.info("==", map.toString());
        return rsResourceGoodsService.sendUpdateChannelQuwey(map);
    }


    /**
     * 上传商品的压缩文件
     * @param request
     * @param file
     * @param goodsOrigin
     * @param channelCodeStr
     * @return
     */
    @RequestMapping(value = "uploadGoodsFileBySkuNoForUser.json", name = "上传商品压缩文件图片")
    @ResponseBody
    public HtmlJsonReBean uploadGoodsFileBySkuNo(HttpServletRequest request, MultipartFile file, String goodsOrigin, String channelCodeStr) throws Exception {
        // Stores the uploaded archive and matches every stored file to a SKU through
        // createRsGoodsFileDomain. All file rows are then saved in one call, and on success the
        // matched SKU numbers are returned. A missing file, no stored files or no match each
        // return an error bean before anything is saved.
        if (null == file) {
            logger.error(CODE + ".uploadGoodsFileBySkuNo", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // The sort passed to saveFiles is "FILE_" when a channel string is given and "FILE_GD"
        // when it is blank.
        String fileSort = "FILE_";
        if (StringUtils.isBlank(channelCodeStr)) {
            fileSort = "FILE_GD";
        }
        List<FmFileReDomainBean> fmList = fileService.saveFiles(file, getTenantCode(request), fileSort, channelCodeStr);
        if (ListUtil.isEmpty(fmList)) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // These collections live for the whole upload and are shared by every
        // createRsGoodsFileDomain call in the loop.
        List<RsGoodsFileDomain> rsGoodsFileDomainList = new ArrayList<RsGoodsFileDomain>();
        List<String> skuNoList = new ArrayList<String>();
        Map<String, String> goodsSku = new HashMap<String, String>();
        Map<String, String> skuNoMap = new HashMap<String, String>();
        Map<String, RsSkuReDomain> skuDomainMap = new HashMap<String, RsSkuReDomain>();
        // The channel argument is passed as null; only the goods origin and the tenant drive the
        // SKU lookup.
        for (FmFileReDomainBean fmFileReDomainBean : fmList) {
            createRsGoodsFileDomain(fmFileReDomainBean, null, getTenantCode(request), skuNoList, goodsOrigin, rsGoodsFileDomainList, goodsSku, skuNoMap, skuDomainMap);
        }
        // No file matched any SKU, so no rows are saved and the caller is told "未匹配到商品".
        if (ListUtil.isEmpty(rsGoodsFileDomainList)) {
            logger.error(CODE + ".uploadGoodsFileBySkuNo.rsGoodsFileDomainList", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "未匹配到商品");
        }
        HtmlJsonReBean htmlJsonReBean = rsResourceGoodsService.saveGoodsFileList(rsGoodsFileDomainList);
        if (null != htmlJsonReBean && htmlJsonReBean.isSuccess()) {
            // Joins the distinct SKU numbers with commas, for example ["A100","B200"] becomes
            // "A100,B200", and returns them as the success payload.
            String skuNoStr = "";
            if (ListUtil.isNotEmpty(skuNoList)) {
                for (String skuNo : skuNoList) {
                    if (StringUtils.isNotBlank(skuNoStr)) {
                        skuNoStr = skuNoStr + ",";
                    }
                    skuNoStr = skuNoStr + skuNo;
                }
            }
            return new HtmlJsonReBean(skuNoStr);
        }
        // A failed save result, or null, is passed back unchanged.
        return htmlJsonReBean;
    }


    @RequestMapping(value = "checkGoodsRel.json", name = "检查是否存在关联商品")
    @ResponseBody
    public HtmlJsonReBean checkGoodsRel(HttpServletRequest request, String goodsCodeStr) {
        // Blank input returns an error bean without querying.
        if (StringUtils.isBlank(goodsCodeStr)) {
            logger.error(CODE + ".checkGoodsRel", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // The base-class helper splits the comma string into goods codes. Each code is then
        // checked as the related side (goodsRelGcode) of any relation in the tenant.
        List<String> goodsCodeList = getGoodsCodeList(goodsCodeStr);
        for (String goodsCode : goodsCodeList) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("goodsRelGcode", goodsCode);
            map.put("tenantCode", getTenantCode(request));
            SupQueryResult<RsGoodsRelReDomain> goodsRelReDomainSupQueryResult = goodsOtherService.queryGoodsRelPage(map);
            // The first code referenced by at least one relation ends the loop with an error bean
            // that asks for delete confirmation. Success means none of the codes is referenced.
            if (null != goodsRelReDomainSupQueryResult && goodsRelReDomainSupQueryResult.getList().size() > 0) {
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "商品已被关联， 确认删除？");
            }
        }
        return new HtmlJsonReBean();
    }

    /**
     * Thin delegate to the base-class upfateSkuFiles, which receives the SKU code and the file
     * list string unchanged.
     */
    @RequestMapping(value = "updateSkuFile.json", name = "更新SKU文件(图片,视频)列表")
    @ResponseBody
    public HtmlJsonReBean updateSkuFile(HttpServletRequest request, String skuCode, String fileList) {
        return upfateSkuFiles(request, skuCode, fileList);
    }

    /**
     * Delegates to the base-class querySKu with the tginfo code.
     */
    @RequestMapping(value = "queryGoodsByDis.json", name = "根据站点和租户code查询过滤渠道商品sku(公用)")
    @ResponseBody
    public SupQueryResult<RsSkuReDomain> queryResGoodsForBusByDis(HttpServletRequest request, String tginfoCode) {
        return querySKu(request, tginfoCode);
    }

    @RequestMapping(value = "querySkuNotloggedPage.json", name = "商品分页列表（未登录权限）")
    @ResponseBody
    public SupQueryResult<RsSkuReDomain> querySkuNotloggedPage(HttpServletRequest request, String tginfoCode) {
        // order and fuzzy are added only when the map exists. The query goes through querySkuPage
        // rather than the querySkuOnePage used by most lists here.
        Map<String, Object> param = assemMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        return rsSkuService.querySkuPage(param);
    }

    @RequestMapping(value = "getResourceGoods.json", name = "获取商品信息(公用)")
    @ResponseBody
    public RsResourceGoodsReDomain getResourceGoods(String goodsId) {
        // Loads goods by id through the base-class fetchResGoods.
        return fetchResGoods(goodsId);
    }

    @RequestMapping(value = "getResourceGoodsByCode.json", name = "获取商品信息(公用)")
    @ResponseBody
    public RsResourceGoodsReDomain getResourceGoodsByCode(HttpServletRequest request, String goodsCode) {
        assemMapMemberParam(request);

        // Loads goods by code through the base-class fetchResGoodsByCode. updateBatchSkuEditsUp
        // calls this handler directly for each edited item.
        return fetchResGoodsByCode(goodsCode, request);
    }

    @RequestMapping(value = "getSku.json", name = "获取商品SKU信息(公用)")
    @ResponseBody
    public RsSkuReDomain getSku(String skuId) {
        // A blank id returns null; a non-numeric id makes Integer.valueOf throw
        // NumberFormatException.
        if (StringUtils.isBlank(skuId)) {
            logger.error(CODE + ".getSkuFromFd", "param is null");
            return null;
        }
        return rsSkuService.getSku(Integer.valueOf(skuId));
    }

    @RequestMapping(value = "queryPropertiesPage.json", name = "商品属性列表(公用)")
    @ResponseBody
    public SupQueryResult<RsPropertiesReDomain> queryPropertiesPage(HttpServletRequest request) {
        // The request map is passed straight to the base-class queryProMain.
        Map<String, Object> param = assemMapParam(request);
        return queryProMain(param);
    }

    @RequestMapping(value = "fetchSpeOptByPntCodeNomRel.json", name = "根据类型code查询规格信息-发布商品(公用)")
    @ResponseBody
    public List<RsSpecReDomain> fetchSpeOptByPntCodeNomRel(HttpServletRequest request, String pntreeCode) {
        // Without a pntree code there is nothing to look up, so null is returned.
        if (StringUtils.isBlank(pntreeCode)) {
            logger.error(CODE + ".fetchSpeOptByPntCodeNomRel", "param is null");
            return null;
        }
        // Spec groups and options come from the base-class getInfo for this tenant and pntree
        // code.
        return getInfo(getTenantCode(request),pntreeCode);
    }

    @RequestMapping(value = "queryGoodsFilesortByPnTreeCode.json", name = "根据商品类型获取商品图片分类设置流水服务信息(公用)")
    @ResponseBody
    public SupQueryResult<RsGoodsFilesortReDomain> queryGoodsFilesortByPnTreeCode(HttpServletRequest request, String pntreeCode) {
        // Delegates to the base-class helper with the request and the pntree code.
        return queryGoodsFilesortByPnTreeCodeMain(request, pntreeCode);
    }

    @RequestMapping(value = "queryBrandRelationPage.json", name = "商品品牌关联列表(公用)")
    @ResponseBody
    public SupQueryResult<RsBrandRelationReDomain> queryBrandRelationPage(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam(request);
        String code = disChannelService.queryChannelCode(param);
        // A channel code resolved from the request parameters wins. When the service returns null,
        // the session's current channel is used instead.
        String channelCode = null == code ? getNowChannel(request) : code;
        return queryBrandRelMain(param, channelCode);
    }

    @RequestMapping(value = "uploadGoodsFiles.json", name = "上传商品文件(改版)(公用)")
    @ResponseBody
    public FmFileReDomainBean uploadGoodsFiles(HttpServletRequest request, MultipartFile file) {
        // Returns null when no file part was sent.
        if (null == file) {
            logger.error(CODE + ".uploadGoodsFiles", "param is null");
            return null;
        }
        String tenantCode = this.getTenantCode(request);
        // The file is stored under the tenant with sort "FILE_GD", and the stored file record is
        // returned.
        return fileService.saveFile(file, tenantCode, "FILE_GD");
    }

    @RequestMapping(value = "uploadTGoodsFiles.json", name = "上传商品文件(改版)(公用)版本二")
    @ResponseBody
    public FmFileReDomainBean uploadTGoodsFiles(HttpServletRequest request, MultipartFile file, String paramStr) {
        logger.info(CODE + ".上传商品文件(改版)(公用)版本二----------------", file.toString());
        if (StringUtils.isEmpty(paramStr)) {
            logger.error(CODE + ".uploadTGoodsFiles.json----------------", "param is null");
            return null;
        }
        // paramStr is a JSON object describing the file; a blank string and one that does not
        // parse both yield null.
        FmFileDomainBean fmle = JsonUtil.buildNormalBinder().getJsonToObject(paramStr, FmFileDomainBean.class);
        if (null == fmle) {
            logger.error(CODE + ".uploadTGoodsFiles.json----------------", "json对象无法解析----------");
            return null;
        }
        // Storage itself is done by the base-class uploadGoodsFilesMain with the parsed
        // descriptor.
        return uploadGoodsFilesMain(request, file, fmle);
    }

    @Override
    @RequestMapping(value = "deleteSkuBySkuId.json", name = "根据ID删除sku(公用)")
    @ResponseBody
    public HtmlJsonReBean deleteSkuBySkuId(String skuId) {
        // A blank id returns an error bean; otherwise the id must parse as an integer.
        if (StringUtils.isBlank(skuId)) {
            logger.error(CODE + ".deleteSkuBySkuId", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // Hands the id to sendDeleteSkuBySkuId. updateBatchDelSkuById instead goes through the
        // state routine updateSkuStateByIdMain.
        return rsResourceGoodsService.sendDeleteSkuBySkuId(Integer.valueOf(skuId));
    }

    @RequestMapping(value = "deleteBatchSkuBySkuId.json", name = "批量删除sku(公用)")
    @ResponseBody
    public HtmlJsonReBean deleteBatchSkuBySkuId(String skuIdStr) {
        if (StringUtils.isBlank(skuIdStr)) {
            logger.error(CODE + ".deleteBatchSkuBySkuId", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // The base-class getGoodsIdList turns the comma string into integer ids; the handlers here
        // use it for SKU ids as well as goods ids.
        return rsResourceGoodsService.sendDeleteBatchSkuBySkuId(getGoodsIdList(skuIdStr));
    }

    @RequestMapping(value = "deleteResourceGoods.json", name = "删除商品(公用)")
    @ResponseBody
    public HtmlJsonReBean deleteResourceGoods(String goodsId) {
        if (StringUtils.isBlank(goodsId)) {
            logger.error(CODE + ".deleteResourceGoods", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // Same pattern for goods: a blank id is rejected and the parsed id goes to
        // sendDeleteGoodsById.
        return rsResourceGoodsService.sendDeleteGoodsById(Integer.valueOf(goodsId));
    }

    @Override
    @RequestMapping(value = "updateSku.json", name = "编辑商品SKU(公用)")
    @ResponseBody
    public HtmlJsonReBean updateSku(HttpServletRequest request, RsSkuReDomain rsSkuReDomain) {
        if (null == rsSkuReDomain) {
            logger.error(CODE + ".updateSku", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // The tenant from the request overwrites any tenantCode bound from the form before the
        // update is sent.
        rsSkuReDomain.setTenantCode(getTenantCode(request));
        return rsSkuService.updateSku(rsSkuReDomain);
    }
	
	/**
	 * Replaces the mother-child relations (type "4") of goodsCode with one relation per SKU in
	 * paramStr. Existing rows are deleted first, then the new ones are saved.
	 */
	@RequestMapping(value = "updateSkuMcc.json", name = "编辑商品SKU-母子")
	@ResponseBody
	public HtmlJsonReBean updateSkuMcc(String goodsCode, String skuCode, String paramStr) {
		// Only a null paramStr is rejected here. An empty or unparsable JSON list falls through to
		// the "参数为空" error at the end.
		if (null == paramStr) {
			logger.error("rs.resourceBase.con.updateSkuFromTc", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		List<RsSkuDomain> list = JsonUtil.buildNormalBinder().getJsonToList(paramStr, RsSkuDomain.class);
		if (null != list && list.size() > 0) {
			Map<String,Object> map=new HashMap<>();
			map.put("goodsCode", goodsCode);
			map.put("goodsRelType", "4");
			// The existing type "4" relations of the mother goods are looked up before anything is
			// written.
			SupQueryResult<RsGoodsRelReDomain> supQueryResult=goodsOtherService.queryGoodsRelPage(map);
			// Having no current relations is only logged; the method still goes on to save the new
			// ones.
			if(null==supQueryResult || null==supQueryResult.getList() || supQueryResult.getList().size()<=0){
				logger.error("rs.resourceBase.con.updateSkuFromTc", "无对应信息");
			}
			// remove the existing relations before saving the new ones
			HtmlJsonReBean deleteRes = new HtmlJsonReBean();
			// deleteRes starts as a non-null bean, so with no old rows the null check passes. With
			// old rows it holds the result of the last delete call.
			if(null!=supQueryResult && null!=supQueryResult.getList()){
				for(RsGoodsRelReDomain rsGoodsRelReDomain : supQueryResult.getList()){
					deleteRes = goodsOtherService.deleteGoodsRel(rsGoodsRelReDomain.getGoodsRelId());
				}
			}
			if(null == deleteRes){
				logger.error("rs.resourceBase.con.updateSkuFromTc", "关联关系删除失败");
				return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "关联关系删除失败");
			}
			HtmlJsonReBean htmlJsonReBean = null;
			RsGoodsRelDomain rsGoodsRelDomain = null;
			// Each parsed SKU becomes a relation whose goodsCode is the mother. Its goodsRelGcode,
			// SKU, member, price, quantity and picture come from the element, and so does its
			// tenantCode, rather than from the request.
			for(RsSkuDomain rsSkuReDomain : list){
				rsGoodsRelDomain = new RsGoodsRelDomain();
				rsGoodsRelDomain.setGoodsCode(goodsCode);
				rsGoodsRelDomain.setGoodsRelGcode(rsSkuReDomain.getGoodsCode());
				rsGoodsRelDomain.setGoodsRelType("4");
				rsGoodsRelDomain.setMemberCode(rsSkuReDomain.getMemberCode());
				rsGoodsRelDomain.setMemberName(rsSkuReDomain.getMemberName());
				rsGoodsRelDomain.setSkuCode(rsSkuReDomain.getSkuCode());
				rsGoodsRelDomain.setSkuName(rsSkuReDomain.getSkuName());
				rsGoodsRelDomain.setPricesetNprice(rsSkuReDomain.getPricesetNprice());
				rsGoodsRelDomain.setGoodsNum(rsSkuReDomain.getGoodsNum());
				rsGoodsRelDomain.setDataPic(rsSkuReDomain.getDataPic());
				rsGoodsRelDomain.setTenantCode(rsSkuReDomain.getTenantCode());
				htmlJsonReBean = goodsOtherService.saveGoodsRel(rsGoodsRelDomain);
			}
			// The bean from the last save is returned; with a one-element list that is the only
			// save's result.
			return htmlJsonReBean;
		}
		// Reached when paramStr parses to null or to an empty list.
		return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "参数为空");
	}
	
	/**
	 * Same replace-then-save flow as updateSkuMcc, but for set relations (type "3"). They are
	 * keyed by the set's skuCode through goodsSkuCode instead of by goodsCode.
	 */
	@RequestMapping(value = "updateSkuSm.json", name = "编辑商品SKU-套餐")
	@ResponseBody
	public HtmlJsonReBean updateSkuFromTc(String goodsCode, String skuCode, String paramStr) {
		if (null == paramStr) {
			logger.error("rs.resourceBase.con.updateSkuFromTc", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		List<RsSkuDomain> list = JsonUtil.buildNormalBinder().getJsonToList(paramStr, RsSkuDomain.class);
		if (null != list && list.size() > 0) {
			Map<String,Object> map=new HashMap<>();
			// Old type "3" rows are found by the set SKU code, which is also written into
			// goodsSkuCode of every new row.
			map.put("goodsSkuCode", skuCode);
			map.put("goodsRelType", "3");
			SupQueryResult<RsGoodsRelReDomain> supQueryResult=goodsOtherService.queryGoodsRelPage(map);
			if(null==supQueryResult || null==supQueryResult.getList() || supQueryResult.getList().size()<=0){
				logger.error("rs.resourceBase.con.updateSkuFromTc", "无对应信息");
			}
			HtmlJsonReBean deleteRes = new HtmlJsonReBean();
			if(null!=supQueryResult && null!=supQueryResult.getList()){
				for(RsGoodsRelReDomain rsGoodsRelReDomain : supQueryResult.getList()){
					deleteRes = goodsOtherService.deleteGoodsRel(rsGoodsRelReDomain.getGoodsRelId());
				}
			}
			// A null delete result aborts before any new relation is saved; the error message here
			// is the literal "null".
			if(null == deleteRes){
				logger.error("rs.resourceBase.con.updateSkuFromTc", "关联关系删除失败");
				return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
			}
			HtmlJsonReBean htmlJsonReBean = null;
			RsGoodsRelDomain rsGoodsRelDomain = null;
			for(RsSkuDomain rsSkuReDomain : list){
				rsGoodsRelDomain = new RsGoodsRelDomain();
				rsGoodsRelDomain.setGoodsSkuCode(skuCode);
				rsGoodsRelDomain.setGoodsRelGcode(rsSkuReDomain.getGoodsCode());
				rsGoodsRelDomain.setGoodsRelType("3");
				rsGoodsRelDomain.setMemberCode(rsSkuReDomain.getMemberCode());
				rsGoodsRelDomain.setMemberName(rsSkuReDomain.getMemberName());
				rsGoodsRelDomain.setSkuCode(rsSkuReDomain.getSkuCode());
				rsGoodsRelDomain.setSkuName(rsSkuReDomain.getSkuName());
				rsGoodsRelDomain.setPricesetNprice(rsSkuReDomain.getPricesetNprice());
				rsGoodsRelDomain.setGoodsNum(rsSkuReDomain.getGoodsNum());
				rsGoodsRelDomain.setDataPic(rsSkuReDomain.getDataPic());
				rsGoodsRelDomain.setTenantCode(rsSkuReDomain.getTenantCode());
				htmlJsonReBean = goodsOtherService.saveGoodsRel(rsGoodsRelDomain);
			}
			// As in updateSkuMcc, the result of the last saveGoodsRel call is the response.
			return htmlJsonReBean;
		}
		return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "参数为空");
	}


	/**
	 * 新增商品SKU-套餐
	 */
	@RequestMapping(value = "saveSkuFromTc.json", name = "新增商品SKU-套餐")
	@ResponseBody
	public HtmlJsonReBean saveSkuFromTc(HttpServletRequest request, String skuCode, String paramStr) {
		// Adds type "3" set relations for skuCode without deleting anything first, unlike
		// updateSkuFromTc. A blank skuCode or paramStr is rejected.
		if (StringUtils.isBlank(skuCode) || StringUtils.isBlank(paramStr)) {
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "参数为空");
		}
		// Each element is mapped field by field exactly as in updateSkuFromTc; a null or empty
		// parsed list returns "参数为空".
		List<RsSkuDomain> list = JsonUtil.buildNormalBinder().getJsonToList(paramStr, RsSkuDomain.class);
		if (null != list && list.size() > 0) {
			HtmlJsonReBean htmlJsonReBean = null;
			RsGoodsRelDomain rsGoodsRelDomain = null;
			for(RsSkuDomain rsSkuReDomain : list){
				rsGoodsRelDomain = new RsGoodsRelDomain();
				rsGoodsRelDomain.setGoodsSkuCode(skuCode);
				rsGoodsRelDomain.setGoodsRelGcode(rsSkuReDomain.getGoodsCode());
				rsGoodsRelDomain.setGoodsRelType("3");
				rsGoodsRelDomain.setMemberCode(rsSkuReDomain.getMemberCode());
				rsGoodsRelDomain.setMemberName(rsSkuReDomain.getMemberName());
				rsGoodsRelDomain.setSkuCode(rsSkuReDomain.getSkuCode());
				rsGoodsRelDomain.setSkuName(rsSkuReDomain.getSkuName());
				rsGoodsRelDomain.setPricesetNprice(rsSkuReDomain.getPricesetNprice());
				rsGoodsRelDomain.setGoodsNum(rsSkuReDomain.getGoodsNum());
				rsGoodsRelDomain.setDataPic(rsSkuReDomain.getDataPic());
				rsGoodsRelDomain.setTenantCode(rsSkuReDomain.getTenantCode());
				htmlJsonReBean = goodsOtherService.saveGoodsRel(rsGoodsRelDomain);
			}
			return htmlJsonReBean;
		}
		return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "参数为空");
	}

	/**
	 * Logical delete of goods: every parsed id goes through the base-class
	 * updateGoodsStateByIdMain with -1 and 0 as the two state arguments. updateBatchReGoodsById
	 * passes them swapped.
	 */
	@RequestMapping(value = "updateBatchDelGoodsById.json", name = "根据ID逻辑删除商品(停用)(公用)")
	@ResponseBody
	public HtmlJsonReBean updateBatchDelGoodsById(String goodsIdStr) {
		if (StringUtils.isBlank(goodsIdStr)) {
			logger.error("rs.resourceBase.con.updateBatchDelGoodsById", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		List<Integer> goodsIdList = getGoodsIdList(goodsIdStr);
		for (Integer goodsId : goodsIdList) {
			// Per-id results are not collected, so the response is success once the id string is
			// non-blank.
			updateGoodsStateByIdMain(goodsId, -1, 0);
		}
		return new HtmlJsonReBean();
	}

	/**
	 * Reverse of updateBatchDelGoodsById: the same helper is called with 0 and -1.
	 */
	@RequestMapping(value = "updateBatchReGoodsById.json", name = "根据ID逻辑删除商品(停用)(公用)")
	@ResponseBody
	public HtmlJsonReBean updateBatchReGoodsById(String goodsIdStr) {
		if (StringUtils.isBlank(goodsIdStr)) {
			logger.error("rs.resourceBase.con.updateBatchReGoodsById", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		List<Integer> goodsIdList = getGoodsIdList(goodsIdStr);
		for (Integer goodsId : goodsIdList) {
			updateGoodsStateByIdMain(goodsId, 0, -1);
		}
		return new HtmlJsonReBean();
	}

	/**
	 * SKU counterpart of the goods logical delete, through updateSkuStateByIdMain with -1 and 0.
	 */
	@RequestMapping(value = "updateBatchDelSkuById.json", name = "根据ID逻辑删除SKU(公用)")
	@ResponseBody
	public HtmlJsonReBean updateBatchDelSkuById(String skuIdStr) {
		if (StringUtils.isBlank(skuIdStr)) {
			logger.error("rs.resourceBase.con.updateBatchDelSkuById", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		List<Integer> goodsIdList = getGoodsIdList(skuIdStr);
		for (Integer skuId : goodsIdList) {
			updateSkuStateByIdMain(skuId, -1, 0);
		}
		return new HtmlJsonReBean();
	}

	/**
	 * Restores SKUs by calling updateSkuStateByIdMain with the arguments swapped to 0 and -1.
	 */
	@RequestMapping(value = "updateBatchReSkuById.json", name = "根据ID逻辑恢复SKU(公用)")
	@ResponseBody
	public HtmlJsonReBean updateBatchReSkuById(String skuIdStr) {
		if (StringUtils.isBlank(skuIdStr)) {
			logger.error("rs.resourceBase.con.updateBatchReSkuById", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		List<Integer> goodsIdList = getGoodsIdList(skuIdStr);
		for (Integer skuId : goodsIdList) {
			updateSkuStateByIdMain(skuId, 0, -1);
		}
		return new HtmlJsonReBean();
	}

	@RequestMapping(value = "querySkuPage.json", name = "商品SKU列表(分页)(公用)")
	@ResponseBody
	public SupQueryResult<RsSkuReDomain> querySkuPage(HttpServletRequest request, String goodsCode) {
		// goodsCode is required as a guard, but it reaches querySkuMain only through the request
		// parameters in the assembled map.
		if (StringUtils.isBlank(goodsCode)) {
			logger.error("rs.resourceBase.con.querySkuPage", "param is null");
			return null;
		}
		return querySkuMain(assemMapParam(request));
	}

	@RequestMapping(value = "updatBatchSkuUp.json", name = "批量SKU上架(公用)")
	@ResponseBody
	public HtmlJsonReBean updatBatchSkuUp(String skuIdStr) {
		if (StringUtils.isBlank(skuIdStr)) {
			logger.error("rs.resourceBase.con.updatBatchSkuUp", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		List<Integer> skuIdList = getGoodsIdList(skuIdStr);
		// Shelves all listed SKUs in one service call; the service result is the response.
		return rsResourceGoodsService.sendUpdateShelveBatchSku(skuIdList);
	}

	@RequestMapping(value = "updateBatchSkuDown.json", name = "批量SKU下架(公用)")
	@ResponseBody
	public HtmlJsonReBean updateBatchSkuDown(String skuIdStr) {
		if (StringUtils.isBlank(skuIdStr)) {
			logger.error("rs.resourceBase.con.updateBatchSkuDown", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		if ("".equals(skuIdStr)) {
			return new HtmlJsonReBean("success");
		}
		// Takes all listed SKUs off the shelf in one service call.
		List<Integer> skuIdList = getGoodsIdList(skuIdStr);
		return rsResourceGoodsService.sendUpdateSoldOutBatchSku(skuIdList);
	}

	/**
	 * Freight templates for the platform role; the base-class queryFreightExpMain receives
	 * TYPE_PLAT and the member code.
	 */
	@RequestMapping(value = "queryFreightExpPageForPlat.json", name = "查询物流费用模板服务分页列表(平台)")
	@ResponseBody
	public SupQueryResult<WlFreightExpReDomain> queryFreightExpPageForPlat(HttpServletRequest request,String memberCode) {
		return queryFreightExpMain(request, TYPE_PLAT,memberCode);
	}

	/**
	 * All roles share the goods-number uniqueness check through checkGoodsNoMain; only the role
	 * type differs between the ForPlat, ForBus and ForUser variants.
	 */
	@RequestMapping(value = "checkGoodsNoForPlat.json", name = "校验商品编号是否存在(平台)")
	@ResponseBody
	public HtmlJsonReBean checkGoodsNoForPlat(HttpServletRequest request, String goodsNo,String memberCode,String goodsCode,String channelCode) {
		return checkGoodsNoMain(request, TYPE_PLAT, goodsNo,memberCode,goodsCode,channelCode);
	}
	
	/**
	 * SKU-number variant of the uniqueness check, delegated to checkSkuNoMain with TYPE_PLAT.
	 */
	@RequestMapping(value = "checkSkuNoForPlat.json", name = "校验货品编号是否存在(平台)")
	@ResponseBody
	public HtmlJsonReBean checkSkuNoForPlat(HttpServletRequest request, String skuNo,String memberCode,String skuCode,String channelCode) {
		return checkSkuNoMain(request, TYPE_PLAT, skuNo, memberCode, skuCode, channelCode);
	}

	/**
	 * Audit pass and fail do not depend on the role: the platform, operations and user endpoints
	 * all call the same two base-class routines with the id string.
	 */
	@RequestMapping(value = "updateAuditResourcePassForPlat.json", name = "商品上架审核通过(平台)")
	@ResponseBody
	public HtmlJsonReBean updateAuditResourcePassForPlat(String goodsIdStr) {
		return updateAuditResourcePassMain(goodsIdStr);
	}

	@RequestMapping(value = "updateAuditResourceNoPassForPlat.json", name = "商品上架审核不通过(平台)")
	@ResponseBody
	public HtmlJsonReBean updateAuditResourceNoPassForPlat(String goodsIdStr) {
		return updateAuditResourceNoPassMain(goodsIdStr);
	}

	/**
	 * Class tree with "0" as the starting argument and the member code. The user variant passes a
	 * channel code in the last slot instead.
	 */
	@RequestMapping(value = "queryClasstreeForPlat.json", name = "商品分类树(平台)")
	@ResponseBody
	public List<RsClasstreeReDomain> queryClasstreeForPlat(HttpServletRequest request,String memberCode) {
		return getClasstreeLastMain(request, "0", false,TYPE_PLAT,memberCode,null);
	}

	/**
	 * Front-end class tree for the platform, delegated with the member code in the last slot.
	 */
	@RequestMapping(value = "queryGoodsClassTreeForPlat.json", name = "前台分类树(平台)")
	@ResponseBody
	public List<RsGoodsClassReDomain> queryGoodsClassTreeForPlat(HttpServletRequest request,String memberCode) {
		return getGoodsClassMain(request, null,false,TYPE_PLAT,null,memberCode);
	}

	/**
	 * SKU list from the base-class querySkuMotherPage for TYPE_PLAT.
	 */
	@RequestMapping(value = "querySkuPageeForPlat.json", name = "商品SKU列表(分页)(平台)(公用)")
	@ResponseBody
	public SupQueryResult<RsSkuReDomain> querySkuPageForPlat(HttpServletRequest request) {
		return querySkuMotherPage(request, TYPE_PLAT, null);
	}

	/**
	 * All roles share goods shelving and unshelving through cannelGoodsUp and cannelGoodsDown.
	 */
	@RequestMapping(value = "updateGoodsUpForPlat.json", name = "商品上架(平台)")
	@ResponseBody
	public HtmlJsonReBean updateGoodsUpForPlat(String goodsIdStr) {
		return cannelGoodsUp(goodsIdStr);
	}

	@RequestMapping(value = "updateGoodsDownForPlat.json", name = "商品下架(平台)")
	@ResponseBody
	public HtmlJsonReBean updateGoodsDownForPlat(String goodsIdStr) {
		return cannelGoodsDown(goodsIdStr);
	}

	/**
	 * All roles share single-SKU shelving and unshelving through updateSkuUp and updateSkuDown.
	 */
	@RequestMapping(value = "updatSkuUpForPlat.json", name = "SKU上架(平台)")
	@ResponseBody
	public HtmlJsonReBean updatSkuUpForPlat(String skuId) {
		return updateSkuUp(skuId);
	}

	@RequestMapping(value = "updateSkuDownForPlat.json", name = "SKU下架(平台)")
	@ResponseBody
	public HtmlJsonReBean updateSkuDownForPlat(String skuId) {
		return updateSkuDown(skuId);
	}

	/**
	 * Stock and price edit of one SKU, bound from form fields and passed to updateSkuEdits.
	 */
	@RequestMapping(value = "updateSkuEditForPlat.json", name = "修改库存跟价格（上架")
	@ResponseBody
	public HtmlJsonReBean updateSkuEditForPlat(HttpServletRequest request, EditSkuDomain editSkuDomain) {
		return updateSkuEdits(request, editSkuDomain);
	}
	
	/**
	 * JSON variant of updateSkuEditForPlat: the edit is parsed from editSkuParam and stamped with
	 * the request tenant before the same updateSkuEdits call.
	 */
	@RequestMapping(value = "updateTSkuEditForPlat.json", name = "修改库存跟价格（上架版本二")
	@ResponseBody
	public HtmlJsonReBean updateTSkuEditForPlat(HttpServletRequest request,String editSkuParam) {
		if (null == editSkuParam) {
			logger.error("rs.resourceBase.con.updateMpMprice", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		EditSkuDomain editSkuDomain=JsonUtil.buildNormalBinder().getJsonToObject(editSkuParam, EditSkuDomain.class);
		editSkuDomain.setTenantCode(getTenantCode(request));
		return updateSkuEdits(request, editSkuDomain);
	}

    /**
     * Batch edit without shelving. The tenant from the assembled request map is stamped on every
     * item before the base-class list overload of updateBatchSkuEdits runs.
     */
    @RequestMapping(value = "updateBatchSkuEdits.json", name = "批量更新分类（上架）")
    @ResponseBody
    public HtmlJsonReBean updateBatchSkuEdits(HttpServletRequest request,String paramStr) {
        Map<String,Object> map = assemMapParam(request); 
        if(StringUtils.isBlank(paramStr)){
            logger.error("rs.resourceBase.con.updateSkuEditBatch","param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE);
        }
        List<EditSkuDomain> lists = JsonUtil.buildNormalBinder().getJsonToList(paramStr, EditSkuDomain.class);
        for (EditSkuDomain editSkuDomain : lists) {
            editSkuDomain.setTenantCode((String)map.get("tenantCode"));
        }
        // An empty parsed list is rejected with a bare error bean, and the raw string is logged.
        if(ListUtil.isEmpty(lists)){
            logger.error("rs.resourceBase.con.updateSkuEditBatch",".param："+paramStr);
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE);
        }         
        return updateBatchSkuEdits(request, lists);        
    }
    
    /**
     * Batch edit followed by shelving. Each item's goods is loaded first. If any item lacks a
     * goods name or a goods remark both in the stored goods and in the posted edit, the whole
     * batch is rejected before any edit. Otherwise all edits are applied, and the SKUs whose goods
     * were not already in state 1 are shelved in one call.
     */
    @RequestMapping(value = "updateBatchSkuEditsUp.json", name = "批量更新分类（上架）")
    @ResponseBody
    public HtmlJsonReBean updateBatchSkuEditsUp(HttpServletRequest request,String paramStr) {
        Map<String,Object> map = assemMapParam(request); 
        if(StringUtils.isBlank(paramStr)){
            logger.error("rs.resourceBase.con.updateBatchSkuEditsUp","param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE);
        }
        List<EditSkuDomain> lists = JsonUtil.buildNormalBinder().getJsonToList(paramStr, EditSkuDomain.class);
        if(ListUtil.isEmpty(lists)){
            logger.error("rs.resourceBase.con.updateBatchSkuEditsUp",".param："+paramStr);
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE);
        }
        // Comma-terminated accumulators: skuNo collects SKU numbers failing the content check,
        // skuIdStr collects ids to shelve, and goodsError collects goods codes that could not be
        // loaded.
        String skuNo = "";
        String skuIdStr = "";
        String goodsError = "";
        RsResourceGoodsReDomain rsResourceGoodsReDomain;
        String tenantCode = (String)map.get("tenantCode");
        for (EditSkuDomain editSkuDomain : lists) {
            editSkuDomain.setTenantCode(tenantCode);
            // Calls getResourceGoodsByCode directly, so every item costs one goods lookup through
            // fetchResGoodsByCode.
            rsResourceGoodsReDomain = getResourceGoodsByCode(request,editSkuDomain.getGoodsCode());
            // Missing goods are noted and skipped for both checks, yet those items stay in the
            // list later passed to updateBatchSkuEdits.
            if(null == rsResourceGoodsReDomain){
                goodsError +=editSkuDomain.getGoodsCode() +"," ;
                logger.error("rs.resourceBase.con.updateBatchSkuEditsUp.rsResourceGoodsReDomain.null",editSkuDomain.getGoodsCode());
                continue;
            }
            // A field counts as missing only when it is blank on both sides. Example: a stored
            // goodsName "Tea" with a blank posted one passes, but a remark that is blank in both
            // places adds the SKU number.
            if ((StringUtils.isBlank(rsResourceGoodsReDomain.getGoodsName()) && StringUtils.isBlank(editSkuDomain.getGoodsName()))
                || (StringUtils.isBlank(rsResourceGoodsReDomain.getGoodsRemark()) && StringUtils.isBlank(editSkuDomain.getGoodsRemark()))) {
                skuNo += editSkuDomain.getSkuNo() + ",";
            }
            // dataOpbillstate 1 is the state makeExcelData labels "上架". Goods in any other state
            // get their SKU id queued; for example, ids 12 and 15 give "12,15,".
            if(null != rsResourceGoodsReDomain && rsResourceGoodsReDomain.getDataOpbillstate() != 1){
                skuIdStr += editSkuDomain.getSkuId() + ",";
            }
        }
        if(StringUtils.isNotBlank(goodsError)){
            goodsError = goodsError +".商品数据异常";
        }
        // Any failing SKU rejects the batch. The goods-load errors appear only in this message and
        // are otherwise not returned.
        if (StringUtils.isNotBlank(skuNo.trim())) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "商品条码：" + skuNo + " 主图或详情图未维护\n"+goodsError);
        }
        
        HtmlJsonReBean htmlJsonReBean = updateBatchSkuEdits(request, lists);
        // Shelving runs only after the edit returned sysRecode "success"; any other code becomes a
        // generic retry message.
        if(!"success".equals(htmlJsonReBean.getSysRecode())){
            logger.error("rs.resourceBase.con.updateBatchSkuEditsUp","updateBatchSkuEdits is error");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,  "操作失败！请稍后再试");
        }
        logger.info("rs.resourceBase.con.updateBatchSkuEditsUp.skuIdStr:",skuIdStr);
        // When every goods was already in state 1 there is nothing to shelve, so success is
        // returned without a shelve call.
        if(StringUtils.isEmpty(skuIdStr)){
            return new HtmlJsonReBean("success");
        }
        // The comma-terminated id string is handed to getGoodsIdList, and the ids are shelved in
        // one call.
        List<Integer> skuIdList =  getGoodsIdList(skuIdStr);
        return rsResourceGoodsService.sendUpdateShelveBatchSku(skuIdList);
    }
    /**
     * 必传 skuCode参数
     * @param skuCode
     */
    public RsSkuReDomain getSkuDataOp(String skuCode,String tenantCode){
        // Looks up one SKU by code and tenant through getSkuByCode. When nothing is found it logs
        // the query map and returns null. The raw Map type means its keys and values are not
        // type-checked.
        Map skuByCodeMap = new HashMap<>();
        skuByCodeMap.put("skuCode",skuCode);
        skuByCodeMap.put("tenantCode", tenantCode);
        RsSkuReDomain rsSkuReDomain = rsSkuService.getSkuByCode(skuByCodeMap);
        if (rsSkuReDomain == null) {
            logger.error("rs.resourceBase.con.getSkuDataOp.null", "param is null=="+":=="
                    + skuByCodeMap.toString());
            return null;
        }
        return rsSkuReDomain;
    }
    
    
    // 中台-批量更新中台库存和价格
    @RequestMapping(value = "updateBatchSkuEditForPlat.json", name = "中台修改中台库存跟价格（上架")
    @ResponseBody
    public HtmlJsonReBean updateBatchSkuEditForPlat(HttpServletRequest request, String editSkuDomainStr, String channelCode) {
        // Platform-side batch edit. The channelCode parameter, the merchant member code and the
        // tenant come from the request, not from the posted items.
        logger.info("【BFF-BUS】ResourComCon.updateBatchSkuEditForPlat -1- 的参数editSkuDomainList={}",editSkuDomainStr);
        if (StringUtils.isBlank(editSkuDomainStr)) {
            logger.error("rs.resourceBase.con.updateBatchSkuEditForPlat.editSkuDomainStr", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE);
        }
        
        List<EditSkuDomain> editSkuDomainList = JsonUtil.buildNormalBinder().getJsonToList(editSkuDomainStr, EditSkuDomain.class);
        if (ListUtil.isEmpty(editSkuDomainList)) {
            logger.error("rs.resourceBase.con.updateBatchSkuEditForPlat.editSkuDomainList", editSkuDomainStr);
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE);
        }
        
        // channelCode is written first. When the passed channel is blank, makeChannel picks one
        // from the session's app channel instead.
        for (EditSkuDomain editSkuDomain : editSkuDomainList) {
            editSkuDomain.setChannelCode(channelCode);
            editSkuDomain.setMemberCode(getMerchantCode(request));
            editSkuDomain.setTenantCode(getTenantCode(request));
            if (StringUtils.isBlank(channelCode)) {
                makeChannel(editSkuDomain, request);
            } else {
                editSkuDomain.setChannelCode(channelCode);
            }
            // showNum, when sent, overwrites both goodsNum and goodsSupplynum, so showNum 50 makes
            // both quantities 50. Without it the posted quantities stay.
            BigDecimal goodsNum = editSkuDomain.getShowNum();
            if (goodsNum != null) {
                editSkuDomain.setGoodsNum(goodsNum);
                editSkuDomain.setGoodsSupplynum(goodsNum);
            }
        }

        return updateBatchSkuEdits(request, editSkuDomainList);
    }

    /**
     * Gives an edit a channel only when it already carries a member code; the channel comes from
     * the base-class getProappChannel. Null arguments or a blank member leave the edit untouched.
     */
    protected void makeChannel(EditSkuDomain editSkuDomain, HttpServletRequest request) {
        if (null == editSkuDomain || null == request) {
            return;
        }

        String memberCode = editSkuDomain.getMemberCode();
        if (StringUtils.isBlank(memberCode)) {
            return;
        }
        
        getTenantCode(request);
        
        editSkuDomain.setChannelCode(getProappChannel(request));
        
    }
    
    // 【用户】-批量更新用户库存和价格
    @RequestMapping(value = "updateBatchSkuEditUserForPlat.json", name = "中台修改用户库存跟价格（上架")
    @ResponseBody
    public HtmlJsonReBean updateBatchSkuEditUserForPlat(HttpServletRequest request, String editSkuDomainStr, String channelCode) {
        // User-side batch edit posted by the platform. Unlike updateBatchSkuEditForPlat, the
        // member code comes from each posted item, so every item must carry one.
        if (StringUtils.isBlank(editSkuDomainStr)) {
            logger.error("rs.resourceBase.con.updateBatchSkuEditUserForPlat.editSkuDomainStr", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE);
        }

        List<EditSkuDomain> editSkuDomainList  = JsonUtil.buildNormalBinder().getJsonToList(editSkuDomainStr, EditSkuDomain.class);
        if (ListUtil.isEmpty(editSkuDomainList)) {
            logger.error("rs.resourceBase.con.updateBatchSkuEditUserForPlat.editSkuDomainList", editSkuDomainStr);
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE);
        }
        
        for (EditSkuDomain editSkuDomain : editSkuDomainList) {
            // The first item without a member code aborts the whole batch before anything is sent.
            // Items checked earlier in the loop have only been stamped in memory.
            if (StringUtils.isBlank(editSkuDomain.getMemberCode())) {
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "用户信息为空");
            }
            editSkuDomain.setChannelCode(channelCode);
            editSkuDomain.setTenantCode(getTenantCode(request));
        }

        // There is no showNum handling here; quantities go through as posted.
        return updateBatchSkuEdits(request, editSkuDomainList);
    }

    
    // 【运营】-批量更新运营库存和价格
    @RequestMapping(value = "updateBatchSkuEditForBus.json", name = "运营修改运营库存跟价格（上架")
    @ResponseBody
    public HtmlJsonReBean updateBatchSkuEditForBus(HttpServletRequest request, String editSkuDomainStr, String channelCode) {
        // Operations-side batch edit. The member code comes from the session, preferring the
        // user's parent code and falling back to userPcode, and it overwrites whatever the items
        // carry.
        if (StringUtils.isBlank(editSkuDomainStr)) {
            logger.error("rs.resourceBase.con.updateBatchSkuEditForBus.editSkuDomainStr", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE);
        }

        List<EditSkuDomain> editSkuDomainList  = JsonUtil.buildNormalBinder().getJsonToList(editSkuDomainStr, EditSkuDomain.class);
        if (ListUtil.isEmpty(editSkuDomainList)) {
            logger.error("rs.resourceBase.con.updateBatchSkuEditForBus.editSkuDomainList", editSkuDomainStr);
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE);
        }
        
        // Without a session no member code can be chosen, so the batch is rejected.
        UserSession userSession = getUserSession(request);
        if (null == userSession) {
            logger.error("rs.resourceBase.con.updateBatchSkuEditForBus.userSession", "userSession is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE);
        }
        
        String memberCode = null;
        if (StringUtils.isNotBlank(userSession.getUserinfoParentCode())) {
            memberCode = userSession.getUserinfoParentCode();
        } else {
            memberCode = userSession.getUserPcode();
        }
        
        for (EditSkuDomain editSkuDomain : editSkuDomainList) {
            editSkuDomain.setChannelCode(channelCode);
            editSkuDomain.setMemberCode(memberCode);
            editSkuDomain.setTenantCode(getTenantCode(request));
        }

        return updateBatchSkuEdits(request, editSkuDomainList);
    }
    
    // 用户-批量更新用户库存和价格
    @RequestMapping(value = "updateBatchSkuEditForUser.json", name = "用户修改用户库存跟价格（上架")
    @ResponseBody
    public HtmlJsonReBean updateBatchSkuEditForUser(HttpServletRequest request, String editSkuDomainStr, String channelCode) {
        // User-side batch edit by the logged-in user: every item gets the session's userPcode as
        // its member code.
        if (StringUtils.isBlank(editSkuDomainStr)) {
            logger.error("rs.resourceBase.con.updateBatchSkuEditForUser.editSkuDomainStr", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE);
        }

        List<EditSkuDomain> editSkuDomainList  = JsonUtil.buildNormalBinder().getJsonToList(editSkuDomainStr, EditSkuDomain.class);
        if (ListUtil.isEmpty(editSkuDomainList)) {
            logger.error("rs.resourceBase.con.updateBatchSkuEditForUser.editSkuDomainList", editSkuDomainStr);
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE);
        }
        
        UserSession userSession = getUserSession(request);
        if (null == userSession) {
            logger.error("rs.resourceBase.con.updateBatchSkuEditForPlat.userSession", "userSession is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE);
        }

        for (EditSkuDomain editSkuDomain : editSkuDomainList) {
            editSkuDomain.setChannelCode(channelCode);
            editSkuDomain.setMemberCode(userSession.getUserPcode());
            editSkuDomain.setTenantCode(getTenantCode(request));
        }
        
        return updateBatchSkuEdits(request, editSkuDomainList);
    }
    
    /**
     * Audit list for the platform. dataState 1 is its only fixed filter, while the operations and
     * user variants also fix goodsOrigin to "6".
     */
    @RequestMapping(value = "queryAuditGoodsForPlat.json", name = "待审核商品分页列表(平台)")
    @ResponseBody
    public SupQueryResult<RsResourceGoodsReDomain> queryAuditGoodsForPlat(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        param.put("dataState", 1);
        return rsResourceGoodsService.queryResourceGoodsPage(param);
    }

    /**
     * 这里专门为平台提供，不要校验merchantCode
     * @param request
     * @return
     */
    @RequestMapping(value = "queryResourceGoodsPageComForPlat.json", name = "查询平台商品分页列表(公用)")
    @ResponseBody
    public SupQueryResult<RsResourceGoodsReDomain> queryResourceGoodsPageComForPlat(HttpServletRequest request) {
        // Platform-wide goods list, restricted to standard goods (origin "0") with validFlag true.
        // memberCode is then overwritten with the session user's userPcode.
        Map<String, Object> param = getPlatMemberCodeQueryMapParams(request);
        UserSession userSession = getUserSession(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        param.put("memberCode", userSession.getUserPcode());
        param.put("goodsOrigin", "0");
        param.put("validFlag", true);
        return rsResourceGoodsService.queryResourceGoodsPage(param);
    }
    /**
     * 这里专门为平台提供，不要校验merchantCode
     * @param request
     * @return
     */
    @RequestMapping(value = "queryRsSkuPageComForPlat.json", name = "查询平台货品分页列表(公用)")
    @ResponseBody
    public SupQueryResult<RsSkuReDomain> queryRsSkuPageComForPlat(HttpServletRequest request) {
        // SKU counterpart of the platform-wide goods list, without the memberCode overwrite, so
        // member scoping is whatever getPlatMemberCodeQueryMapParams put in.
        Map<String, Object> param = getPlatMemberCodeQueryMapParams(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        param.put("goodsOrigin", "0");
        param.put("validFlag", true);
        return rsSkuService.querySkuOnePage(param);
    }
    @RequestMapping(value = "saveResourceGoodsForPlat.json", name = "增加标准商品(平台)")
    @ResponseBody
    public HtmlJsonReBean saveResourceGoodsForPlat(HttpServletRequest request, String paramStr, String goodsRemark) {
        if (StringUtils.isEmpty(paramStr)) {
            logger.error("rs.resourceBase.con.saveResourceGoodsForPlat", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // The session check only gates the call. The base-class saveResourceGoodsMain reads what
        // it needs from the request, with kind "default" and TYPE_PLAT.
        UserSession userSession = getUserSession(request);
        if (null == userSession) {
            logger.error("rs.resourceBase.con.saveResourceGoodsForPlat", "userSession is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }

        return saveResourceGoodsMain(request, paramStr, goodsRemark, "default", TYPE_PLAT);
    }
    @RequestMapping(value = "updateResourceGoodsForPlat.json", name = "更新标准商品(平台)")
    @ResponseBody
    public HtmlJsonReBean updateResourceGoodsForPlat(HttpServletRequest request, String paramStr, String goodsRemark) {
        // No checks here. paramStr validation is left to updateResGooMain, which every update
        // endpoint in this class shares, with only the role type changing.
        return updateResGooMain(request, paramStr, goodsRemark, TYPE_PLAT);
    }

    @RequestMapping(value = "queryResourceGoodsAllPageForPlat.json", name = "查询标准商品和子商品分页列表(平台)")
    @ResponseBody
    public SupQueryResult<RsResourceGoodsReDomain> queryResourceGoodsAllPageForPlat(HttpServletRequest request) {
        // "0,20" asks for two origins at once: standard goods and the origin the mother-child
        // lists use.
        return queryResourceGoodsPageForPlat(request, "0,20", Boolean.TRUE);
    }

    private SupQueryResult<RsResourceGoodsReDomain> queryResourceGoodsPageForPlat(HttpServletRequest request, String goodsOrigin,
            Boolean validFlag) {
        // Shared by three platform goods lists, which differ only in goodsOrigin and validFlag.
        // order and fuzzy are set when the map exists, then the two filters are written
        // regardless.
        Map<String, Object> param = getPlatMemberCodeQueryMapParams(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        param.put("goodsOrigin", goodsOrigin);
        param.put("validFlag", validFlag);
        return rsResourceGoodsService.queryResourceGoodsPage(param);
    }


    /**
     * 查询标准商品和子商品分页列表，exportFlag为true时导出excel并返回null
     *
     * @param request      请求
     * @param goodsOrigin  商品来源
     * @param map          查询参数
     * @param exportFile   导出文件名称
     * @return SupQueryResult<RsSkuReDomain>
     */
    private SupQueryResult<RsSkuReDomain> queryRsSkuPageForPlat(HttpServletRequest request, String goodsOrigin, Map<String, Object> map, String exportFile) {
        // Shared by the platform SKU lists and the distributor lists; the caller's map is used
        // directly and modified in place. With exportFlag "true" the call starts an Excel export
        // and returns null. Otherwise classCodeAll is widened to its leaf classes and one page of
        // SKUs is returned.
        Map<String, Object> param = map;
        Map<String, Object> infoMap = new HashMap<>();
        if (null != param) {
            param.put("order",true);
        }

        // Default export file name when the caller gives none.
        if (StringUtils.isBlank(exportFile)) {
            exportFile = "中台商品列表信息";
        }
        param.put("goodsOrigin",goodsOrigin);
        // exportFlag and excelTemplate are read as strings. Boolean.valueOf makes only "true" (in
        // any case) start an export, so "1" or "yes" run a normal query.
        String exportFlag=(null==param||null==param.get("exportFlag")) ? "false" : (String)param.get("exportFlag");
        String excelTemplate = (null==param||null==param.get("excelTemplate")) ? "" : (String)param.get("excelTemplate");;
        Boolean flag=Boolean.valueOf(exportFlag);
        if(flag){
            // The export records who asked: userCode from the session and the file name go into
            // infoMap next to the column headers.
            UserSession userSession = getUserSession(request);
            String userCode = userSession.getUserCode();
            infoMap.put("userCode", userCode);
            infoMap.put("fileName", exportFile);
            // The template picks the header map. A blank template uses covertGoodsExcelParam, and
            // "inFoPgGoods", "pgEGoods" and "retailerGoods" each have their own. Any other
            // template name leaves headMap unset.
            if(StringUtils.isBlank(excelTemplate)){
                infoMap.put("headMap", ExcelExportTemplate.covertGoodsExcelParam());
            }else if("inFoPgGoods".equals(excelTemplate)){
                infoMap.put("headMap", ExcelExportTemplate.covertOrderUserInFoPgGoodsHeadExcelParam());
                }else if("pgEGoods".equals(excelTemplate)){
                infoMap.put("headMap", ExcelExportTemplate.covertOrderPgEGoodsExcelParam());
            }else if ("retailerGoods".equals(excelTemplate)){
                infoMap.put("headMap", ExcelExportTemplate.covertOrderRetailerGoodsExcelParam());
            }
            logger.info("rs.resourceBase.con.queryRsSkuPageForPlat.1111",param+"=:="+infoMap);
            try {
                // exportComExcel queries through the router "rs.sku.querySkuOnePage".
                // makeExcelData is this class's override of the base-class row builder and checks
                // the same router name. Failures are logged and still end in null.
                exportComExcel(request,param, infoMap, "rs.sku.querySkuOnePage", excelTemplate);
            } catch (Exception e) {
                logger.error("rs.resourceBase.con.excelExportGoods.exportExcel", "导出异常！", e);
            }
            return null;
        }
        String classCodeAll = (String) param.get("classCodeAll");
        if (StringUtils.isNotBlank(classCodeAll)) {
            // The class tree under classCodeAll is fetched and flattened to its leaf codes; for
            // example, "C1" with leaves C11 and C12 becomes "C11,C12". When no leaves come back,
            // the original code is used as is.
            List<RsClasstreeReDomain> rsClasstreeList = rsClasstreeService.queryClasstreeByParent(classCodeAll, null, getTenantCode(request));
            String classtreeCode = makeRsClasstreeListToStr(rsClasstreeList);
            if (StringUtils.isBlank(classtreeCode)) {
                classtreeCode = classCodeAll;
            }
            param.put("classtreeCode", classtreeCode);
        }
        // The result of querySkuOnePage is returned as is.
        return rsSkuService.querySkuOnePage(param);
    }

    // 将分类树的叶子节点编码拼接成逗号分隔的字符串
    private String makeRsClasstreeListToStr(List<RsClasstreeReDomain> rsClasstreeList){
        // Flattens a class tree into a comma list of leaf codes, depth first in list order. A node
        // with children contributes the codes of its leaves, and a node without children
        // contributes its own code. Example: A with children A1 and A2, then leaf B, gives
        // "A1,A2,B". A null or empty list returns null.
        if(ListUtil.isEmpty(rsClasstreeList)){
            return null;
        }
        String codeStr="";
        String nextcodeStr="";
        for (RsClasstreeReDomain rsClasstreeReDomain : rsClasstreeList) {
            // The comma is written at the start of an iteration whenever earlier nodes have
            // produced text.
            if(StringUtils.isNotBlank(codeStr)){
                codeStr=codeStr+",";
            }
            if(ListUtil.isNotEmpty(rsClasstreeReDomain.getChildList())){
                // The recursion handles any depth, and a subtree that yields nothing adds no
                // codes.
                nextcodeStr=makeRsClasstreeListToStr(rsClasstreeReDomain.getChildList());
                if(StringUtils.isNotBlank(nextcodeStr)){
                    codeStr=codeStr+nextcodeStr;
                }
            }else{
                codeStr=codeStr+rsClasstreeReDomain.getClasstreeCode();
            }
        }


        return codeStr;
    }

    @RequestMapping(value = "queryRsSkuAllPageForPlat.json", name = "查询标准货品和子货品分页列表(平台)")
    @ResponseBody
    public SupQueryResult<RsSkuReDomain> queryRsSkuAllPageForPlat(HttpServletRequest request) {
        // Platform export list of standard and mother-child SKUs, with a fixed export name and the
        // "inFoPgGoods" template. userinfoQuality "dealer" and the session user code are added to
        // the query.
        String fileName="禾悦商品列表";
        Map<String, Object> map = getPlatMemberCodeQueryMapParams(request);
        UserSession userSession = getUserSession(request);
        if(null!=map) {
            map.put("order", true);
            map.put("fuzzy", true);
            map.put("userinfoQuality","dealer");
            map.put("excelTemplate","inFoPgGoods");
            map.put("userCode",userSession.getUserCode());
        }
        // queryRsSkuPageForPlat writes the origins "0,20" and also decides between export and
        // query.
        return queryRsSkuPageForPlat(request, "0,20", map, fileName);
    }

    @RequestMapping(value = "queryRsSkuPagePlatForCms.json", name = "查询标准货品和子货品(编辑器)")
    @ResponseBody
    public Map<String, Object> queryRsSkuPagePlatForCms(HttpServletRequest request) {
        // Editor picker for SKUs of the goods classes plat, bus and user. It returns a map with
        // list, total and, when rows exist, pageTools instead of a SupQueryResult, because each
        // SKU is reshaped into a GoodsDomain with title and src.
        Map<String, Object> map = assemMapParam(request);
        if(null!=map) {
            map.put("order", true);
            map.put("fuzzy", true);
            map.put("validFlag", true);
            map.put("goodsClass", "plat,bus,user");
        }
        UserSession userSession = getUserSession(request);
        // Without a session the editor gets a null body.
        if (null == userSession)
            return null;
        logger.error("rs.resourceBase.con.queryRsSkuPagePlatForCms.map", map.toString());
        // The default answer is an empty list with total 0, returned when the query finds nothing.
        Map<String, Object> returnSup = new HashedMap();
        returnSup.put("list", new ArrayList<>());
        returnSup.put("total", 0);
        // memberCode is replaced by the base-class getTeananMemberCode value, whatever the request
        // sent.
        map.put("memberCode",getTeananMemberCode(request));
        // more="true" (the "更多" jump) also limits the query by memberBcode, the session user's
        // userPcode.
        String flagStr = null==map.get("more")?"":(String)map.get("more");
        boolean flag=Boolean.valueOf(flagStr);
        if(flag) {// 更多跳转
            map.put("memberBcode", userSession.getUserPcode());
        }
        SupQueryResult<RsSkuReDomain> supQueryResult = rsSkuService.querySkuOnePage(map);
        if(null==supQueryResult || ListUtil.isEmpty(supQueryResult.getList())){
            logger.error("rs.resourceBase.con.queryRsSkuPagePlatForCms.","null "+map);
            return returnSup;
        }
        GoodsDomain goodsDomain=null;
        List<GoodsDomain> goodsDomains=new ArrayList<>();
        returnSup.put("total", supQueryResult.getTotal());
        returnSup.put("pageTools", supQueryResult.getPageTools());
        for (RsSkuReDomain rsSkuReDomain:supQueryResult.getList()){
            goodsDomain=new GoodsDomain();

            try {
                // All matching properties are copied first. A copy failure is printed, and title
                // and src are still set afterwards.
                BeanUtils.copyAllPropertys(goodsDomain,rsSkuReDomain);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // title is the goods name and src is the SKU's dataPic, the two fields the editor
            // shows.
            goodsDomain.setTitle(rsSkuReDomain.getGoodsName());
            goodsDomain.setSrc(rsSkuReDomain.getDataPic());
            goodsDomains.add(goodsDomain);

        }
        returnSup.put("list",goodsDomains);
        return returnSup;
    }

    @RequestMapping(value = "querySkuPagePlatForCmsMore.json", name = "查询标准货品和子货品(编辑器)")
    @ResponseBody
    public SupQueryResult<RsSkuReDomain> querySkuPagePlatForCmsMore(HttpServletRequest request) {
        // Editor "more" list that requests only SKUs with dataState 2 and dataOpbillstate 1. A
        // null goodsOrigin and a null export name go to queryRsSkuPageForPlat, which stores null
        // under goodsOrigin.
        Map<String, Object> map = getPlatMemberCodeQueryMapParams(request);
        getUserSession(request);
        if(null!=map) {
            map.put("order", true);
            map.put("fuzzy", true);
            map.put("dataState", 2);
            map.put("dataOpbillstate", 1);
        }
        return queryRsSkuPageForPlat(request,null,map,null);
    }
    /**
     * 查询标准商品/分页列表(平台)
     *
     * @param request 请求
     * @return SupQueryResult<RsResourceGoodsReDomain>
     */
    @RequestMapping(value = "queryResourceGoodsPageForPlat.json", name = "查询标准商品分页列表(平台)")
    @ResponseBody
    public SupQueryResult<RsResourceGoodsReDomain> queryResourceGoodsPageForPlat(HttpServletRequest request) {
        // Standard goods only, with validFlag true.
        return queryResourceGoodsPageForPlat(request, "0", true);
    }

    @RequestMapping(value = "queryResourceGoodsPageForPlatWhole.json", name = "查询标准商品分页列表(平台)")
    @ResponseBody
    public SupQueryResult<RsResourceGoodsReDomain> queryResourceGoodsPageForPlatWhole(HttpServletRequest request) {
        // Same as queryResourceGoodsPageForPlat except that validFlag is false.
        return queryResourceGoodsPageForPlat(request, "0", false);
    }

    /**
     * 查询标准货品分页列表(平台)
     *
     * @param request 请求
     * @return SupQueryResult<RsSkuReDomain>
     */
    @RequestMapping(value = "queryRsSkuPageForPlat.json", name = "查询标准货品分页列表(平台)")
    @ResponseBody
    public SupQueryResult<RsSkuReDomain> queryRsSkuPageForPlat(HttpServletRequest request) {
        // Standard SKUs through the shared helper; the "-T" endpoint builds the identical query.
        Map<String, Object> map = getPlatMemberCodeQueryMapParams(request);
        return queryRsSkuPageForPlat(request, "0", map, null);
    }

    /**
     * 查询标准货品分页列表(平台)
     *
     * @param request 请求
     * @return SupQueryResult<RsSkuReDomain>
     */
    @RequestMapping(value = "queryRsSkuPageForPlatMdk.json", name = "查询标准货品分页列表(平台)-T")
    @ResponseBody
    public SupQueryResult<RsSkuReDomain> queryRsSkuPageForPlatMdk(HttpServletRequest request) {
        // Same call as queryRsSkuPageForPlat(request).
        Map<String, Object> map = getPlatMemberCodeQueryMapParams(request);
        return queryRsSkuPageForPlat(request, "0", map, null);
    }

    @Override
    protected List<Map<String, Object>> makeExcelData(String json, String apiRouter,String excelTemplate) {
        // Override of the base-class row builder for exports. The JSON of one query result becomes
        // one map per SKU, with coded fields replaced by Chinese labels. Which labels apply
        // depends first on apiRouter, then on excelTemplate. Blank JSON or an empty list returns
        // null.
        if (StringUtils.isBlank(json)) {
            logger.error("rs.resourceBase.con.ResourceBaseCon.makeExcelData.json", "json is null");
            return null;
        }
        // The generic parse leaves list elements untyped, so the list is written back to JSON and
        // read again as RsSkuReDomain.
        SupQueryResult supQueryResult = JsonUtil.buildNormalBinder().getJsonToObject(json, SupQueryResult.class);
        List<Map<String, Object>> mapList = new ArrayList<>();
        List<RsSkuReDomain> rsSkuReDomainList = JsonUtil.buildNormalBinder().getJsonToList(JsonUtil.buildNormalBinder().toJson(supQueryResult.getList()), RsSkuReDomain.class);
        if (ListUtil.isEmpty(rsSkuReDomainList)) {
            return null;
        }
        // The router check comes first. For "rs.sku.querySkuOnePage" the template only adds the
        // inFoPgGoods dataState labels, and the retailerApplication and pgEGoods branches serve
        // other routers. Any other router whose template is neither of those two yields an empty
        // list.
        if ("rs.sku.querySkuOnePage".equals(apiRouter)) {//中台商品
            for (RsSkuReDomain rsSkuReDomain : rsSkuReDomainList) {
                // Each SKU is serialized and read back as a field-name map, so labels can replace
                // the value of any field.
                Map<String, Object> objectToMap = JsonUtil.buildNonDefaultBinder().getJsonToMap(JsonUtil.buildNonDefaultBinder().toJson(rsSkuReDomain), String.class, Object.class);

                //获取信息
                String dataOpbillstate=null==objectToMap.get("dataOpbillstate")?"":objectToMap.get("dataOpbillstate").toString();
                String dataState=null==objectToMap.get("dataState")?"":objectToMap.get("dataState").toString();
                String goodsSp=null==objectToMap.get("goodsSp")?"":objectToMap.get("goodsSp").toString();
                // dataPic is not exported as a URL; the cell reads "有图片" or "无图片" depending on
                // whether a picture is set.
                String dataPic=null==objectToMap.get("dataPic")?"":objectToMap.get("dataPic").toString();
                if(StringUtils.isBlank(dataPic)){
                    objectToMap.put("dataPic","无图片");
                }
                if(StringUtils.isNotBlank(dataPic)){
                    objectToMap.put("dataPic","有图片");
                }

                //状态转换
                if("0".equals(dataOpbillstate)){
                    // dataOpbillstate 0 and 1 become "下架" and "上架", and goodsSp 0 and 1 become
                    // "非标品" and "标品". Other values stay as they are.
                    objectToMap.put("dataOpbillstate","下架");
                }
                if("1".equals(dataOpbillstate)){
                    objectToMap.put("dataOpbillstate","上架");
                }
                if("0".equals(goodsSp)){
                    objectToMap.put("goodsSp","非标品");
                }
                if("1".equals(goodsSp)){
                    objectToMap.put("goodsSp","标品");
                }
                logger.info("dataOpbillstate=====================>",dataOpbillstate);
                if(" ".equals(excelTemplate)){
                    logger.error("excelTemplate=====================>","excelTemplate is null");
                }
                // Only the inFoPgGoods template labels dataState: 0 becomes "不可售" and 2 becomes
                // "可售". Other states such as 1 keep the number.
                if ("inFoPgGoods".equals(excelTemplate)){
                    //状态转换
                    logger.info("excelTemplate--------------------------->",excelTemplate);
                    if("0".equals(dataState)){
                        objectToMap.put("dataState","不可售");
                    }
                    if("2".equals(dataState)){
                        objectToMap.put("dataState","可售");
                    }

                }
                mapList.add(objectToMap);
            }
        } else if ("retailerApplication".equals(excelTemplate)) {//零售商申请
            for (RsSkuReDomain rs : rsSkuReDomainList){
                Map<String, Object> objectToMap = JsonUtil.buildNonDefaultBinder().getJsonToMap(JsonUtil.buildNonDefaultBinder().toJson(rs), String.class, Object.class);
                //获取信息
                Map<String, Object> stringObjectMap = coverRetailerApplication(objectToMap);
                // retailerApplication rows are converted by the base-class
                // coverRetailerApplication.
                mapList.add(stringObjectMap);
            }
        } else if ("pgEGoods".equals(excelTemplate)){
            // pgEGoods rows are converted by the base-class coverpgEGoodsState.
            for (RsSkuReDomain rs :rsSkuReDomainList){
                Map<String,Object> objectToMap = JsonUtil.buildNonDefaultBinder().getJsonToMap(JsonUtil.buildNonDefaultBinder().toJson(rs),String.class,Object.class);
                Map<String,Object> stringObjectMap = coverpgEGoodsState(objectToMap);
                mapList.add(stringObjectMap);
            }
        }


        // Rows keep the order of the query result.
        return mapList;
    }

    //合同日期为空时取修改时间，合同有效期取创建时间
    protected Map<String,Object> coverRetailerApplicationState(Map<String,Object> map){
        // Works on the passed map and returns it. contractDepositdate falls back to gmtModified
        // only when absent, while contractValidate is always overwritten with gmtCreate.
        if (null == map.get("contractDepositdate")){
            map.put("contractDepositdate",map.get("gmtModified"));
        }
        map.put("contractValidate",map.get("gmtCreate"));
        return map;
    }

    /**
     * 新增母子商品(平台)
     *
     * @param request  请求
     * @param paramStr 商品参数
     * @param goodsRemark 商品备注信息
     * @return HtmlJsonReBean
     */
    @RequestMapping(value = "saveResourceGoodsMccForPlat.json", name = "增加母子商品(平台)")
    @ResponseBody
    public HtmlJsonReBean saveResourceGoodsMccForPlat(HttpServletRequest request, String paramStr, String goodsRemark) {
        // Platform save of mother-child goods: same checks as the standard save, with kind "mcc".
        if (StringUtils.isEmpty(paramStr)) {
            logger.error("rs.resourceBase.con.saveResourceGoodsMccForPlat", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        UserSession userSession = getUserSession(request);
        if (null == userSession) {
            logger.error("rs.resourceBase.con.saveResourceGoodsMccForPlat", "userSession is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return saveResourceGoodsMain(request, paramStr, goodsRemark, "mcc", TYPE_PLAT);
    }

    /**
     * 更新母子商品(平台)
     *
     * @param request  请求
     * @param paramStr 商品参数
     * @param goodsRemark 商品备注信息
     * @return HtmlJsonReBean
     */
    @RequestMapping(value = "updateResourceGoodsMccForPlat.json", name = "更新母子商品(平台)")
    @ResponseBody
    public HtmlJsonReBean updateResourceGoodsMccForPlat(HttpServletRequest request, String paramStr, String goodsRemark) {
        // Shares updateResGooMain with every other update endpoint; no kind tag is passed on
        // update.
        return updateResGooMain(request, paramStr, goodsRemark, TYPE_PLAT);
    }

    /**
     * 查询母子商品分页列表(平台)
     *
     * @param request 请求
     * @return SupQueryResult<RsResourceGoodsReDomain>
     */
    @RequestMapping(value = "queryResourceGoodsMccPageForPlat.json", name = "查询母子商品分页列表(平台)")
    @ResponseBody
    public SupQueryResult<RsResourceGoodsReDomain> queryResourceGoodsMccPageForPlat(HttpServletRequest request) {
        // Mother-child goods are selected by goodsPro "3" together with goodsOrigin "20".
        Map<String, Object> param = getPlatMemberCodeQueryMapParams(request);
        if(null!=param) {
            param.put("order",true);
            param.put("fuzzy",true);
        }
        param.put("goodsPro", "3");
        param.put("goodsOrigin", "20");
        param.put("validFlag",true);
        return rsResourceGoodsService.queryResourceGoodsPage(param);
    }

    /**
     * 查询母子货品分页列表(平台)
     *
     * @param request 请求
     * @return SupQueryResult<RsSkuReDomain>
     */
    @RequestMapping(value = "queryRsSkuMccPageForPlat.json", name = "查询母子货品分页列表(平台)")
    @ResponseBody
    public SupQueryResult<RsSkuReDomain> queryRsSkuMccPageForPlat(HttpServletRequest request) {
        // SKU list for mother-child goods with its own export branch: a fixed header map, the file
        // name "中台子商品信息" and a null template.
        Map<String, Object> param = getPlatMemberCodeQueryMapParams(request);
        if(null!=param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        param.put("goodsPro", "3");
        param.put("goodsOrigin", "20");
        param.put("validFlag", true);
        // Only "true" (in any case) starts the export; the call then returns null after
        // exportComExcel is tried.
        String exportFlag=(null==param.get("exportFlag")) ? "false" : (String)param.get("exportFlag");
        Boolean flag=Boolean.valueOf(exportFlag);
        if(flag){
            UserSession userSession = getUserSession(request);
            String userCode = userSession.getUserCode();
            //根据查询条件获取excel数据
            Map<String, Object> infoMap = new HashMap<>();
            infoMap.put("headMap", ExcelExportTemplate.covertGoodsExcelParam());
            infoMap.put("userCode", userCode);
            infoMap.put("fileName", "中台子商品信息");
            try {
                exportComExcel(request,param, infoMap, "rs.sku.querySkuOnePage", null);
            } catch (Exception e) {
                logger.error("rs.resourceBase.con.excelExportGoods.exportExcel", "导出异常！", e);
            }
            return null;
        }
        //查询数据
        String classCodeAll = (String) param.get("classCodeAll");
        // Unlike queryRsSkuPageForPlat there is no fallback here: when the class has no leaves,
        // classtreeCode is stored as null.
        if (StringUtils.isNotBlank(classCodeAll)) {
            List<RsClasstreeReDomain> rsClasstreeList = rsClasstreeService.queryClasstreeByParent(classCodeAll, null, getTenantCode(request));
            String classtreeCode = makeRsClasstreeListToStr(rsClasstreeList);
            param.put("classtreeCode", classtreeCode);
        }
        return rsSkuService.querySkuOnePage(param);
    }

    /**
     * 新增套餐商品(平台)
     *
     * @param request  请求
     * @param paramStr 商品参数
     * @param goodsRemark 商品备注信息
     * @return HtmlJsonReBean
     */
    @RequestMapping(value = "saveResourceGoodsSmForPlat.json", name = "增加套餐商品(平台)")
    @ResponseBody
    public HtmlJsonReBean saveResourceGoodsSmForPlat(HttpServletRequest request, String paramStr, String goodsRemark) {
        // Platform save of set goods, with kind "sm".
        if (StringUtils.isEmpty(paramStr)) {
            logger.error("rs.resourceBase.con.saveResourceGoodsSmForPlat", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        UserSession userSession = getUserSession(request);
        if (null == userSession) {
            logger.error("rs.resourceBase.con.saveResourceGoodsSmForPlat", "userSession is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return saveResourceGoodsMain(request, paramStr, goodsRemark, "sm", TYPE_PLAT);
    }

    /**
     * 更新套餐商品(平台)
     *
     * @param request  请求
     * @param paramStr 商品参数
     * @param goodsRemark 商品备注信息
     * @return HtmlJsonReBean
     */
    @RequestMapping(value = "updateResourceGoodsSmForPlat.json", name = "更新套餐商品(平台)")
    @ResponseBody
    public HtmlJsonReBean updateResourceGoodsSmForPlat(HttpServletRequest request, String paramStr, String goodsRemark) {
        // Update of set goods through updateResGooMain with TYPE_PLAT.
        return updateResGooMain(request, paramStr, goodsRemark, TYPE_PLAT);
    }

    /**
     * 查询套餐商品分页列表(平台)
     *
     * @param request 请求
     * @return SupQueryResult<RsResourceGoodsReDomain>
     */
    @RequestMapping(value = "queryResourceGoodsSmPageForPlat.json", name = "查询套餐商品分页列表(平台)")
    @ResponseBody
    public SupQueryResult<RsResourceGoodsReDomain> queryResourceGoodsSmPageForPlat(HttpServletRequest request) {
        // Set goods are selected by goodsOrigin "8".
        Map<String, Object> param = getPlatMemberCodeQueryMapParams(request);
        if(null!=param) {
            param.put("order",true);
            param.put("fuzzy",true);
        }
        param.put("goodsOrigin", "8");
        param.put("validFlag",true);
        return rsResourceGoodsService.queryResourceGoodsPage(param);
    }

	/**
	 * 查询套餐货品分页列表
	 *
	 * @param request
	 */
	@RequestMapping(value = "queryRsSkuSmPageForPlat.json", name = "查询套餐货品分页列表(平台)")
	public @ResponseBody
	SupQueryResult<RsSkuReDomain> queryRsSkuSmPageForPlat(HttpServletRequest request) {
		// SKU list of set (combination) goods with an export branch named "组合商品". The non-export
		// path widens classCodeAll the same way as queryRsSkuMccPageForPlat.
		Map<String, Object> param = getPlatMemberCodeQueryMapParams(request);
		if (null != param) {
			param.put("order", true);
			param.put("fuzzy", true);
		}
		param.put("goodsOrigin", "8");// 组合商品
		param.put("validFlag", true);
		//导出参数
		String exportFlag = null==param.get("exportFlag")?"false":(String) param.get("exportFlag");
		Boolean flag = Boolean.valueOf(exportFlag);
		if(flag){
			UserSession userSession = getUserSession(request);
			String userCode = userSession.getUserCode();
			Map<String, Object> infoMap = new HashMap<>();
			infoMap.put("headMap", ExcelExportTemplate.covertGoodsExcelParam());
			infoMap.put("userCode", userCode);
			infoMap.put("fileName", "组合商品");
			try {
				//导出Excel
				exportComExcel(request, param, infoMap, "rs.sku.querySkuOnePage", null);
			} catch (Exception e) {
				logger.error("rs.resourceBase.con.excelExportGoods.exportExcel", "导出异常！", e);
			}
			return null;
		}
		String classCodeAll = (String) param.get("classCodeAll");
		if(StringUtils.isNotBlank(classCodeAll)){
			List<RsClasstreeReDomain> rsClasstreeList = rsClasstreeService.queryClasstreeByParent(classCodeAll, null, getTenantCode(request));
			String classtreeCode = makeRsClasstreeListToStr(rsClasstreeList);
			param.put("classtreeCode", classtreeCode);
		}

		return rsSkuService.querySkuOnePage(param);
	}

	/**
	 * 增加积分商品
	 *
	 * @param request
	 */
	@RequestMapping(value = "saveResourceGoodsIntForPlat.json", name = "增加积分商品(平台)")
	public @ResponseBody
	HtmlJsonReBean saveResourceGoodsIntForPlat(HttpServletRequest request, String paramStr, String goodsRemark) {
		// Platform save of points goods, with kind "int".
		if (StringUtils.isEmpty(paramStr)) {
			logger.error("rs.resourceBase.con.saveResourceGoodsIntForPlat", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		UserSession userSession = getUserSession(request);
		if (null == userSession) {
			logger.error("rs.resourceBase.con.saveResourceGoodsIntForPlat", "userSession is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		return saveResourceGoodsMain(request, paramStr, goodsRemark, "int", TYPE_PLAT);
	}

	/**
	 * 更新积分商品
	 *
	 * @param request
	 */
	@RequestMapping(value = "updateResourceGoodsIntForPlat.json", name = "更新积分商品(平台)")
	public @ResponseBody
	HtmlJsonReBean updateResourceGoodsIntForPlat(HttpServletRequest request, String paramStr, String goodsRemark) {
		return updateResGooMain(request, paramStr, goodsRemark, TYPE_PLAT);
	}

	/**
	 * 查询积分商品分页列表
	 *
	 * @param request
	 */
	@RequestMapping(value = "queryResourceGoodsIntPageForPlat.json", name = "查询积分商品分页列表(平台)")
	public @ResponseBody
	SupQueryResult<RsResourceGoodsReDomain> queryResourceGoodsIntPageForPlat(HttpServletRequest request) {
		// Points goods on the platform side are selected by goodsPro "6", while the operations and
		// supplier variants use goodsType "06".
		Map<String, Object> param = getPlatMemberCodeQueryMapParams(request);
		if (null != param) {
			param.put("order", true);
			param.put("fuzzy", true);
		}
		param.put("goodsPro", "6");//积分商品
		param.put("validFlag", true);
		return rsResourceGoodsService.queryResourceGoodsPage(param);
	}

	/**
	 * 查询积分货品分页列表
	 *
	 * @param request
	 */
	@RequestMapping(value = "queryRsSkuIntPageForPlat.json", name = "查询积分货品分页列表(平台)")
	public @ResponseBody
	SupQueryResult<RsSkuReDomain> queryRsSkuIntPageForPlat(HttpServletRequest request) {
		// SKU counterpart of the platform points goods list.
		Map<String, Object> param = getPlatMemberCodeQueryMapParams(request);
		if (null != param) {
			param.put("order", true);
			param.put("fuzzy", true);
		}
		param.put("goodsPro", "6");// 积分商品
		param.put("validFlag", true);
		return rsSkuService.querySkuOnePage(param);
	}

	/**
	 * 查询积分货品分页列表 不需要分配
	 *
	 * @param request
	 */
	@RequestMapping(value = "queryRsSkuIntPageForUnDistribut.json", name = "查询积分货品分页列表-不需要分配")
	public @ResponseBody
	SupQueryResult<RsSkuReDomain> queryRsSkuIntPageForUnDistribut(HttpServletRequest request) {
		// Points SKUs that need no distribution. The merchant code scopes them by memberBcode, and
		// only SKUs with dataState 2 and on shelf (dataOpbillstate 1) are returned.
		Map<String, Object> param = assemMapParam(request);
		String userPcode = getMerchantCode(request);
		// A blank merchant code means no login, so null is returned.
		if (StringUtils.isBlank(userPcode)) {
			logger.error("rs.resourceBase.con.queryRsSkuIntPageForUnDistribut.", "userPcode is null 未登陆");
			return null;
		}
		if (null != param) {
			param.put("order", true);
			param.put("fuzzy", true);
		}
		param.put("goodsPro", "6");// 积分商品
		param.put("validFlag", true);
		param.put("dataState", 2);
		param.put("dataOpbillstate", 1);
		// 商户编码
		param.put("memberBcode", userPcode);
		return rsSkuService.querySkuOnePage(param);
	}

	/**
	 * 增加预售商品
	 *
	 * @param request
	 */
	@RequestMapping(value = "saveResourceGoodsPreSaleForPlat.json", name = "增加预售商品(平台)")
	public @ResponseBody
	HtmlJsonReBean saveResourceGoodsPreSaleForPlat(HttpServletRequest request, String paramStr, String goodsRemark) {
		// Platform save of presale goods, with kind "PreSale".
		if (StringUtils.isEmpty(paramStr)) {
			logger.error("rs.resourceBase.con.saveResourceGoodsPreSaleForPlat.json", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		UserSession userSession = getUserSession(request);
		if (null == userSession) {
			logger.error("rs.resourceBase.con.saveResourceGoodsPreSaleForPlat.json", "userSession is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		return saveResourceGoodsMain(request, paramStr, goodsRemark, "PreSale", TYPE_PLAT);
	}

	/**
	 * 更新预售商品
	 *
	 * @param request
	 */
	@RequestMapping(value = "updateResourceGoodsPreSaleForPlat.json", name = "更新预售商品(平台)")
	public @ResponseBody
	HtmlJsonReBean updateResourceGoodsPreSaleForPlat(HttpServletRequest request, String paramStr, String goodsRemark) {
		return updateResGooMain(request, paramStr, goodsRemark, TYPE_PLAT);
	}

	/**
	 * 查询预售商品分页列表
	 *
	 * @param request
	 */
	@RequestMapping(value = "queryResourceGoodsPreSalePageForPlat.json", name = "查询预售商品分页列表(平台)")
	public @ResponseBody
	SupQueryResult<RsResourceGoodsReDomain> queryResourceGoodsPreSalePageForPlat(HttpServletRequest request) {
		// Presale goods are selected by goodsOrigin "0" with goodsType "16"; no validFlag filter
		// is added here.
		Map<String, Object> param = getPlatMemberCodeQueryMapParams(request);
		if (null != param) {
			param.put("order", true);
			param.put("fuzzy", true);
		}
		param.put("goodsOrigin", "0");//商品来源
		param.put("goodsType", "16");//商品类型
		return rsResourceGoodsService.queryResourceGoodsPage(param);
	}

	/**
	 * 查询预售货品分页列表
	 *
	 * @param request
	 */
	@RequestMapping(value = "queryRsSkuPreSalePageForPlat.json", name = "查询预售货品分页列表(平台)")
	public @ResponseBody
	SupQueryResult<RsSkuReDomain> queryRsSkuPreSalePageForPlat(HttpServletRequest request) {
		// SKU counterpart of the presale list, with the same two filters.
		Map<String, Object> param = getPlatMemberCodeQueryMapParams(request);
		if (null != param) {
			param.put("order", true);
			param.put("fuzzy", true);
		}
		param.put("goodsOrigin", "0");//商品来源
		param.put("goodsType", "16");//商品类型
		return rsSkuService.querySkuOnePage(param);
	}

	/**
	 * 增加虚拟商品
	 *
	 * @param request
	 */
	@RequestMapping(value = "saveResourceGoodsFicForPlat.json", name = "增加虚拟商品(平台)")
	public @ResponseBody
	HtmlJsonReBean saveResourceGoodsFicForPlat(HttpServletRequest request, String paramStr, String goodsRemark) {
		// Platform save of virtual goods, with kind "fic".
		if (StringUtils.isEmpty(paramStr)) {
			logger.error("rs.resourceBase.con.saveResourceGoodsFicForPlat", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		UserSession userSession = getUserSession(request);
		if (null == userSession) {
			logger.error("rs.resourceBase.con.saveResourceGoodsFicForPlat", "userSession is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		return saveResourceGoodsMain(request, paramStr, goodsRemark, "fic", TYPE_PLAT);
	}

	/**
	 * 更新虚拟商品
	 *
	 * @param request
	 */
	@RequestMapping(value = "updateResourceGoodsFicForPlat.json", name = "更新虚拟商品(平台)")
	public @ResponseBody
	HtmlJsonReBean updateResourceGoodsFicForPlat(HttpServletRequest request, String paramStr, String goodsRemark) {
		return updateResGooMain(request, paramStr, goodsRemark, TYPE_PLAT);
	}

	/**
	 * 查询虚拟商品分页列表
	 *
	 * @param request
	 */
	@RequestMapping(value = "queryResourceGoodsFicPageForPlat.json", name = "查询虚拟商品分页列表(平台)")
	public @ResponseBody
	SupQueryResult<RsResourceGoodsReDomain> queryResourceGoodsFicPageForPlat(HttpServletRequest request) {
		// Virtual goods are selected by goodsType "07" and validFlag.
		Map<String, Object> param = getPlatMemberCodeQueryMapParams(request);
		if (null != param) {
			param.put("order", true);
			param.put("fuzzy", true);
		}
		param.put("goodsType", "07");//虚拟商品
		param.put("validFlag", true);
		return rsResourceGoodsService.queryResourceGoodsPage(param);
	}

	/**
	 * 查询虚拟货品分页列表
	 *
	 * @param request
	 */
	@RequestMapping(value = "queryRsSkuFicPageForPlat.json", name = "查询虚拟货品分页列表(平台)")
	public @ResponseBody
	SupQueryResult<RsSkuReDomain> queryRsSkuFicPageForPlat(HttpServletRequest request) {
		// SKU counterpart of the virtual goods list.
		Map<String, Object> param = getPlatMemberCodeQueryMapParams(request);
		if (null != param) {
			param.put("order", true);
			param.put("fuzzy", true);
		}
		param.put("goodsType", "07");// 虚拟商品
		param.put("validFlag", true);
		return rsSkuService.querySkuOnePage(param);
	}

	/**
	 * 撤销提交审核(平台)
	 *
	 * @param goodsIdStr
	 */
	@RequestMapping(value = "updateCanlAuditResourceForPlat.json", name = "撤销提交审核(平台)")
	public @ResponseBody
	HtmlJsonReBean updateCanlAuditResourceForPlat( String goodsIdStr) {

		// Withdraws submitted audits through the base-class routine shared with the operations and
		// user endpoints.
		return  updateCanlAuditResourceMain(goodsIdStr);
	}


	/**
	 * 提交审核(平台)
	 *
	 * @param goodsIdStr
	 */
	@RequestMapping(value = "updateAuditResourceForPlat.json", name = "提交审核(平台)")
	public @ResponseBody
	HtmlJsonReBean updateAuditResourceForPlat(String goodsIdStr) {

		// Submits the listed goods for audit through the shared base-class routine.
		return updateAuditResourceMain(goodsIdStr);
	}

	/**
	 * 物流费用模板列表
	 *
	 * @param request
	 */
	@RequestMapping(value = "queryFreightExpPageForBus.json", name = "查询物流费用模板服务分页列表(运营)")
	public @ResponseBody
	SupQueryResult<WlFreightExpReDomain> queryFreightExpPageForBus(HttpServletRequest request, String memberCode) {
		// Operations-role freight templates via queryFreightExpMain with TYPE_BUS.
		return queryFreightExpMain(request, TYPE_BUS, memberCode);
	}

	/**
	 * 校验商品合法性(判断是否存在编码)
	 *
	 * @param goodsNo
	 */
	@RequestMapping(value = "checkGoodsNoForBus.json", name = "校验商品编号是否存在(运营)")
	public @ResponseBody
	HtmlJsonReBean checkGoodsNoForBus(HttpServletRequest request, String goodsNo, String memberCode, String goodsCode, String channelCode) {


		// Operations-role goods-number check with TYPE_BUS.
		return checkGoodsNoMain(request, TYPE_BUS, goodsNo, memberCode, goodsCode, channelCode);
	}
	
	/**
	 * 校验货品合法性(判断是否存在编码)
	 * @param skuNo
	 * @param memberCode
	 * @param skuCode
	 * @param channelCode
	 */
	@RequestMapping(value = "checkSkuNoForBus.json", name = "校验货品编号是否存在(运营)")
	public @ResponseBody
	HtmlJsonReBean checkSkuNoForBus(HttpServletRequest request, String skuNo, String memberCode, String skuCode, String channelCode) {
		// Operations-role SKU-number check with TYPE_BUS.
		return checkSkuNoMain(request, TYPE_BUS, skuNo, memberCode, skuCode, channelCode);
	}

	/**
	 * 提交审核(运营) 审核通过
	 *
	 * @param goodsIdStr
	 */
	@RequestMapping(value = "updateAuditResourcePassForBus.json", name = "商品上架审核通过(运营)")
	public @ResponseBody
	HtmlJsonReBean updateAuditResourcePassForBus(String goodsIdStr) {

		// Same audit-pass routine as the platform and user endpoints.
		return updateAuditResourcePassMain(goodsIdStr);
	}

	/**
	 * 提交审核(运营) 审核不通过
	 *
	 * @param goodsIdStr
	 */
	@RequestMapping(value = "updateAuditResourceNoPassForBus.json", name = "商品上架审核不通过(运营)")
	public @ResponseBody
	HtmlJsonReBean updateAuditResourceNoPassForBus(String goodsIdStr) {

		// Same audit-fail routine as the platform and user endpoints.
		return updateAuditResourceNoPassMain(goodsIdStr);
	}

	/**
	 * 商品分类树(运营)
	 *
	 * @param request
	 */
	@RequestMapping(value = "queryClasstreeForBus.json", name = "商品分类树(运营)")
	public @ResponseBody
	List<RsClasstreeReDomain> queryClasstreeForBus(HttpServletRequest request, String memberCode) {
		// Operations class tree, with the same arguments as the platform one except TYPE_BUS.
		return getClasstreeLastMain(request, "0", false, TYPE_BUS, memberCode, null);
	}

	/**
	 * 前台分类树(运营)
	 *
	 * @param request
	 */
	@RequestMapping(value = "queryGoodsClassTreeForBus.json", name = "前台分类树(运营)")
	public @ResponseBody
	List<RsGoodsClassReDomain> queryGoodsClassTreeForBus(HttpServletRequest request, String memberCode) {
		// Operations front-end class tree, with the member code in the last slot.
		return getGoodsClassMain(request, null, false, TYPE_BUS, null, memberCode);
	}


	/**
	 * 商品SKU列表(分页)(运营)(公用)
	 *
	 * @param request
	 */
	@RequestMapping(value = "querySkuPageeForBus.json", name = "商品SKU列表(分页)(运营)(公用)")
	public @ResponseBody
	SupQueryResult<RsSkuReDomain> querySkuPageeForBus(HttpServletRequest request) {
		// Operations SKU list from querySkuMotherPage with TYPE_BUS.
		return querySkuMotherPage(request, TYPE_BUS, null);
	}

	/**
	 * Same goods shelving routine as the platform and user endpoints.
	 */
	@RequestMapping(value = "updateGoodsUpForBus.json", name = "商品上架(运营)")
	public @ResponseBody
	HtmlJsonReBean updateGoodsUpForBus(String goodsIdStr) {
		return cannelGoodsUp(goodsIdStr);
	}

	/**
	 * Same goods unshelving routine as the platform and user endpoints.
	 */
	@RequestMapping(value = "updateGoodsDownForBus.json", name = "商品下架(运营)")
	public @ResponseBody
	HtmlJsonReBean updateGoodsDownForBus(String goodsIdStr) {
		return cannelGoodsDown(goodsIdStr);
	}

	/**
	 * Same single-SKU shelving routine as the other roles.
	 */
	@RequestMapping(value = "updatSkuUpForBus.json", name = "SKU上架(运营)")
	public @ResponseBody
	HtmlJsonReBean updatSkuUpForBus(String skuId) {
		return updateSkuUp(skuId);
	}

	/**
	 * Same single-SKU unshelving routine as the other roles.
	 */
	@RequestMapping(value = "updateSkuDownForBus.json", name = "SKU下架(运营)")
	public @ResponseBody
	HtmlJsonReBean updateSkuDownForBus(String skuId) {
		return updateSkuDown(skuId);
	}

	/**
	 * Single edit for the operations role, the same routine as the platform and user single edits.
	 */
	@RequestMapping(value = "updateSkuEditForBus.json", name = "修改库存跟价格（上架")
	public @ResponseBody
	HtmlJsonReBean updateSkuEditForBus(HttpServletRequest request, EditSkuDomain editSkuDomain) {

		return updateSkuEdits(request, editSkuDomain);

	}

	/**
	 * Applies each posted edit separately through updateSkuEdits. A failing item does not stop the
	 * loop, so the other items are still applied, and the response is an error if at least one
	 * failed.
	 */
	@RequestMapping(value = "updateSkuEditForBusBatch.json", name = "修改库存跟价格（上架")
	public @ResponseBody
	HtmlJsonReBean updateSkuEditForBusBatch(HttpServletRequest request, String editSkuDomainJson) {
		List<EditSkuDomain> editSkuDomainList = JsonUtil.buildNormalBinder().getJsonToList(editSkuDomainJson, EditSkuDomain.class);
		// A string that does not parse to a list is rejected. A list with no elements passes and
		// ends in success without any edit.
		if (null == editSkuDomainList) {
			logger.error("rs.resourceBase.con.updateSkuEditForBusBatch", editSkuDomainJson);
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		boolean failed = false;
		for (EditSkuDomain editSkuDomain : editSkuDomainList) {
			HtmlJsonReBean editRes = updateSkuEdits(request, editSkuDomain);
			if (null == editRes || !editRes.isSuccess()) {
				failed = true;
			}
		}
		if (failed) {
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "操作失败！请稍后再试");
		}
		return new HtmlJsonReBean("success");

	}

	/**
	 * 待审核商品分页列表
	 *
	 * @param request
	 */
	@RequestMapping(value = "queryAuditGoodsForBus.json", name = "待审核商品分页列表(运营)")
	public @ResponseBody
	SupQueryResult<RsResourceGoodsReDomain> queryAuditGoodsForBus(HttpServletRequest request) {
		// Audit list for operations: origin "6" and dataState 1.
		Map<String, Object> param = assemMapParam(request);
		if (null != param) {
			param.put("order", true);
			param.put("fuzzy", true);
		}
		param.put("goodsOrigin", "6");//商品来源
		param.put("dataState", 1);
		return rsResourceGoodsService.queryResourceGoodsPage(param);
	}

	/**
	 * 增加标准商品
	 *
	 * @param request
	 */
	@RequestMapping(value = "saveResourceGoodsForBus.json", name = "增加标准商品(运营)")
	public @ResponseBody
	HtmlJsonReBean saveResourceGoodsForBus(HttpServletRequest request, String paramStr, String goodsRemark) {
		// Operations save of standard goods, with kind "default" and TYPE_BUS.
		if (StringUtils.isEmpty(paramStr)) {
			logger.error("rs.resourceBase.con.saveResourceGoodsForBus", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		UserSession userSession = getUserSession(request);
		if (null == userSession) {
			logger.error("rs.resourceBase.con.saveResourceGoodsForBus", "userSession is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		return saveResourceGoodsMain(request, paramStr, goodsRemark, "default", TYPE_BUS);
	}

	/**
	 * 更新标准商品
	 *
	 * @param request
	 */
	@RequestMapping(value = "updateResourceGoodsForBus.json", name = "更新标准商品(运营)")
	public @ResponseBody
	HtmlJsonReBean updateResourceGoodsForBus(HttpServletRequest request, String paramStr, String goodsRemark) {
		// Operations update through updateResGooMain.
		return updateResGooMain(request, paramStr, goodsRemark, TYPE_BUS);
	}

    /**
     * 查询标准商品分页信息
     */
    @RequestMapping(value = "queryResourceGoodsPageForBus.json", name = "查询标准商品分页列表(运营)")
    @ResponseBody
    public SupQueryResult<RsResourceGoodsReDomain> queryResourceGoodsPageForBus(HttpServletRequest request) {
        // Standard goods (origin "0", valid) scoped by getBusMemberCodeQueryMapParams; the "-T"
        // endpoint builds the same query.
        Map<String, Object> param = getBusMemberCodeQueryMapParams(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        param.put("goodsOrigin", "0");
        param.put("validFlag", true);
        return rsResourceGoodsService.queryResourceGoodsPage(param);
    }

    /**
     * 查询标准商品分页信息
     */
    @RequestMapping(value = "queryResourceGoodsPageForBusMdk.json", name = "查询标准商品分页列表(运营)-T")
    @ResponseBody
    public SupQueryResult<RsResourceGoodsReDomain> queryResourceGoodsPageForBusMdk(HttpServletRequest request) {
        // Identical to queryResourceGoodsPageForBus.
        Map<String, Object> param = getBusMemberCodeQueryMapParams(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        param.put("goodsOrigin", "0");
        param.put("validFlag", true);
        return rsResourceGoodsService.queryResourceGoodsPage(param);
    }

    /**
     * Identical checks and call to saveResourceGoodsForBus, including its log keys.
     */
    @RequestMapping(value = "saveResourceGoodsForBusMdk.json", name = "增加标准商品(运营)-T")
    @ResponseBody
    public HtmlJsonReBean saveResourceGoodsForBusMdk(HttpServletRequest request, String paramStr, String goodsRemark) {
        if (StringUtils.isEmpty(paramStr)) {
            logger.error("rs.resourceBase.con.saveResourceGoodsForBus", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        UserSession userSession = getUserSession(request);
        if (null == userSession) {
            logger.error("rs.resourceBase.con.saveResourceGoodsForBus", "userSession is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return saveResourceGoodsMain(request, paramStr, goodsRemark, "default", TYPE_BUS);
    }

    /**
     * 查询标准货品分页信息
     */
    @RequestMapping(value = "queryRsSkuPageForBus.json", name = "查询标准货品分页列表(运营)")
    @ResponseBody
    public SupQueryResult<RsSkuReDomain> queryRsSkuPageForBus(HttpServletRequest request) {
        // SKU counterpart of the operations standard goods list.
        Map<String, Object> param = getBusMemberCodeQueryMapParams(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        param.put("goodsOrigin", "0");
        param.put("validFlag", true);
        return rsSkuService.querySkuOnePage(param);
    }

    /**
     * 增加商品主体信息_母子商品
     */
    @RequestMapping(value = "saveResourceGoodsMccForBus.json", name = "增加母子商品(运营)")
    @ResponseBody
    public HtmlJsonReBean saveResourceGoodsMccForBus(HttpServletRequest request, String paramStr, String goodsRemark) {
        // Operations save of mother-child goods, with kind "mcc".
        if (StringUtils.isEmpty(paramStr)) {
            logger.error("rs.resourceBase.con.saveResourceGoodsMccForBus", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        UserSession userSession = getUserSession(request);
        if (null == userSession) {
            logger.error("rs.resourceBase.con.saveResourceGoodsMccForBus", "userSession is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return saveResourceGoodsMain(request, paramStr, goodsRemark, "mcc", TYPE_BUS);
    }

    /**
     * 更新商品主体信息_母子商品
     * 标准更新
     */
    @RequestMapping(value = "updateResourceGoodsMccForBus.json", name = "更新母子商品(运营)")
    @ResponseBody
    public HtmlJsonReBean updateResourceGoodsMccForBus(HttpServletRequest request, String paramStr, String goodsRemark) {
        // Operations update of mother-child goods through the shared update routine.
        return updateResGooMain(request, paramStr, goodsRemark, TYPE_BUS);
    }

    /**
     * 查询母子商品分页信息
     */
    @RequestMapping(value = "queryResourceGoodsMccPageForBus.json", name = "查询母子商品分页列表(运营)")
    @ResponseBody
    public SupQueryResult<RsResourceGoodsReDomain> queryResourceGoodsMccPageForBus(HttpServletRequest request) {
        // Mother-child selection (goodsPro "3", origin "20") for the operations role.
        Map<String, Object> param = getBusMemberCodeQueryMapParams(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        param.put("goodsPro", "3");
        param.put("goodsOrigin", "20");
        param.put("validFlag", true);
        return rsResourceGoodsService.queryResourceGoodsPage(param);
    }

    /**
     * 查询母子货品分页信息
     */
    @RequestMapping(value = "queryRsSkuMccPageForBus.json", name = "查询母子货品分页列表(运营)")
    @ResponseBody
    public SupQueryResult<RsSkuReDomain> queryRsSkuMccPageForBus(HttpServletRequest request) {
        // SKU counterpart of the operations mother-child list.
        Map<String, Object> param = getBusMemberCodeQueryMapParams(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        param.put("goodsPro", "3");
        param.put("goodsOrigin", "20");
        param.put("validFlag", true);
        return rsSkuService.querySkuOnePage(param);
    }

    /**
     * 增加商品主体信息_套餐
     */
    @RequestMapping(value = "saveResourceGoodsSmForBus.json", name = "增加套餐商品(运营)")
    @ResponseBody
    public HtmlJsonReBean saveResourceGoodsSmForBus(HttpServletRequest request, String paramStr, String goodsRemark) {
        // Operations save of set goods, with kind "sm".
        if (StringUtils.isEmpty(paramStr)) {
            logger.error("rs.resourceBase.con.saveResourceGoodsSmForBus", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        UserSession userSession = getUserSession(request);
        if (null == userSession) {
            logger.error("rs.resourceBase.con.saveResourceGoodsSmForBus", "userSession is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return saveResourceGoodsMain(request, paramStr, goodsRemark, "sm", TYPE_BUS);
    }

    /**
     * 更新商品主体信息_套餐
     * 标准更新
     */
    @RequestMapping(value = "updateResourceGoodsSmForBus.json", name = "更新套餐商品(运营)")
    @ResponseBody
    public HtmlJsonReBean updateResourceGoodsSmForBus(HttpServletRequest request, String paramStr, String goodsRemark) {
        // Operations update of set goods through the shared update routine.
        return updateResGooMain(request, paramStr, goodsRemark, TYPE_BUS);
    }

    /**
     * 查询套餐商品分页信息
     */
    @RequestMapping(value = "queryResourceGoodsSmPageForBus.json", name = "查询套餐商品分页列表(运营)")
    @ResponseBody
    public SupQueryResult<RsResourceGoodsReDomain> queryResourceGoodsSmPageForBus(HttpServletRequest request) {
        // Set goods (origin "8") in the operations scope.
        Map<String, Object> param = getBusMemberCodeQueryMapParams(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        param.put("goodsOrigin", "8");
        param.put("validFlag", true);
        return rsResourceGoodsService.queryResourceGoodsPage(param);
    }

    /**
     * 查询套餐货品分页信息
     */
    @RequestMapping(value = "queryRsSkuSmPageForBus.json", name = "查询套餐货品分页列表(运营)")
    @ResponseBody
    public SupQueryResult<RsSkuReDomain> queryRsSkuSmPageForBus(HttpServletRequest request) {
        // SKU counterpart of the operations set list.
        Map<String, Object> param = getBusMemberCodeQueryMapParams(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        param.put("goodsOrigin", "8");
        param.put("validFlag", true);
        return rsSkuService.querySkuOnePage(param);
    }

    /**
     * 增加商品主体信息
     * 积分商品
     */
    @RequestMapping(value = "saveResourceGoodsIntForBus.json", name = "增加积分商品(运营)")
    @ResponseBody
    public HtmlJsonReBean saveResourceGoodsIntForBus(HttpServletRequest request, String paramStr, String goodsRemark) {
        // Operations save of points goods, with kind "int".
        if (StringUtils.isEmpty(paramStr)) {
            logger.error("rs.resourceBase.con.saveResourceGoodsIntForBus", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        UserSession userSession = getUserSession(request);
        if (null == userSession) {
            logger.error("rs.resourceBase.con.saveResourceGoodsIntForBus", "userSession is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return saveResourceGoodsMain(request, paramStr, goodsRemark, "int", TYPE_BUS);
    }

    /**
     * 更新商品主体信息_积分商品
     * 标准更新
     */
    @RequestMapping(value = "updateResourceGoodsIntForBus.json", name = "更新积分商品(运营)")
    @ResponseBody
    public HtmlJsonReBean updateResourceGoodsIntForBus(HttpServletRequest request, String paramStr, String goodsRemark) {
        // Operations update of points goods through the shared update routine.
        return updateResGooMain(request, paramStr, goodsRemark, TYPE_BUS);
    }

    /**
     * 查询积分商品分页信息
     */
    @RequestMapping(value = "queryResourceGoodsIntPageForBus.json", name = "查询积分商品分页列表(运营)")
    @ResponseBody
    public SupQueryResult<RsResourceGoodsReDomain> queryResourceGoodsIntPageForBus(HttpServletRequest request) {
        // Points goods for operations are selected by goodsType "06", not by goodsPro "6" as on
        // the platform.
        Map<String, Object> param = getBusMemberCodeQueryMapParams(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        param.put("goodsType", "06");
        param.put("validFlag", true);
        return rsResourceGoodsService.queryResourceGoodsPage(param);
    }

    /**
     * 查询积分货品分页信息
     */
    @RequestMapping(value = "queryRsSkuIntPageForBus.json", name = "查询积分货品分页列表(运营)")
    @ResponseBody
    public SupQueryResult<RsSkuReDomain> queryRsSkuIntPageForBus(HttpServletRequest request) {
        // SKU counterpart of the operations points list.
        Map<String, Object> param = getBusMemberCodeQueryMapParams(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        param.put("goodsType", "06");
        param.put("validFlag", true);
        return rsSkuService.querySkuOnePage(param);
    }

    /**
     * 增加商品主体信息_虚拟商品
     */
    @RequestMapping(value = "saveResourceGoodsFicForBus.json", name = "增加虚拟商品(运营)")
    @ResponseBody
    public HtmlJsonReBean saveResourceGoodsFicForBus(HttpServletRequest request, String paramStr, String goodsRemark) {
        // Operations save of virtual goods, with kind "fic".
        if (StringUtils.isEmpty(paramStr)) {
            logger.error("rs.resourceBase.con.saveResourceGoodsFicForBus", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        UserSession userSession = getUserSession(request);
        if (null == userSession) {
            logger.error("rs.resourceBase.con.saveResourceGoodsFicForBus", "userSession is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return saveResourceGoodsMain(request, paramStr, goodsRemark, "fic", TYPE_BUS);
    }

    /**
     * 更新商品主体信息_虚拟商品
     * 标准更新
     */
    @RequestMapping(value = "updateResourceGoodsFicForBus.json", name = "更新虚拟商品(运营)")
    @ResponseBody
    public HtmlJsonReBean updateResourceGoodsFicForBus(HttpServletRequest request, String paramStr, String goodsRemark) {
        // Operations update of virtual goods through the shared update routine.
        return updateResGooMain(request, paramStr, goodsRemark, TYPE_BUS);
    }

    /**
     * 查询虚拟商品分页信息
     */
    @RequestMapping(value = "queryResourceGoodsFicPageForBus.json", name = "查询虚拟商品分页列表(运营)")
    @ResponseBody
    public SupQueryResult<RsResourceGoodsReDomain> queryResourceGoodsFicPageForBus(HttpServletRequest request) {
        // Virtual goods (goodsType "07") in the operations scope.
        Map<String, Object> param = getBusMemberCodeQueryMapParams(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        param.put("goodsType", "07");
        param.put("validFlag", true);
        return rsResourceGoodsService.queryResourceGoodsPage(param);
    }

    /**
     * 查询虚拟货品分页信息
     */
    @RequestMapping(value = "queryRsSkuFicPageForBus.json", name = "查询虚拟货品分页列表(运营)")
    @ResponseBody
    public SupQueryResult<RsSkuReDomain> queryRsSkuFicPageForBus(HttpServletRequest request) {
        // SKU counterpart of the operations virtual list.
        Map<String, Object> param = getBusMemberCodeQueryMapParams(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        param.put("goodsType", "07");
        param.put("validFlag", true);
        return rsSkuService.querySkuOnePage(param);
    }

    /**
     * 增加商品主体信息_订单商品
     */
    @RequestMapping(value = "saveResourceGoodsForAt.json", name = "增加订单商品(运营)")
    @ResponseBody
    public HtmlJsonReBean saveResourceGoodsForAt(HttpServletRequest request, String paramStr, String goodsRemark, String type) {
        // Order-goods save with kind "at". The role type comes from the request's type parameter
        // rather than a fixed constant, and the log keys reuse the ForBus names.
        if (StringUtils.isEmpty(paramStr)) {
            logger.error("rs.resourceBase.con.saveResourceGoodsForBus", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        UserSession userSession = getUserSession(request);
        if (null == userSession) {
            logger.error("rs.resourceBase.con.saveResourceGoodsForBus", "userSession is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return saveResourceGoodsMain(request, paramStr, goodsRemark, "at", type);
    }

    /**
     * 更新商品主体信息_订单商品
     * 标准更新
     */
    @RequestMapping(value = "updateResourceGoodsForAt.json", name = "更新订单商品(运营)")
    @ResponseBody
    public HtmlJsonReBean updateResourceGoodsForAt(HttpServletRequest request, String paramStr, String goodsRemark) {
        // Order-goods updates are always sent with TYPE_BUS.
        return updateResGooMain(request, paramStr, goodsRemark, TYPE_BUS);
    }

    /**
     * 查询订单商品分页信息
     */
    @RequestMapping(value = "queryResourceGoodsPageForAt.json", name = "查询订单商品分页列表(运营)")
    @ResponseBody
    public SupQueryResult<RsResourceGoodsReDomain> queryResourceGoodsPageForAt(HttpServletRequest request) {
        // Order goods are selected by goodsOrigin "19", the same origin goodsExportForAt exports.
        Map<String, Object> param = getBusMemberCodeQueryMapParams(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        param.put("goodsOrigin", "19");
        param.put("validFlag", true);
        return rsResourceGoodsService.queryResourceGoodsPage(param);
    }

    /**
     * 查询订单货品分页信息
     */
    @RequestMapping(value = "queryRsSkuPageForAt.json", name = "查询订单货品分页列表(运营)")
    @ResponseBody
    public SupQueryResult<RsSkuReDomain> queryRsSkuPageForAt(HttpServletRequest request) {
        // SKU counterpart of the order goods list.
        Map<String, Object> param = getBusMemberCodeQueryMapParams(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        param.put("goodsOrigin", "19");
        param.put("validFlag", true);
        return rsSkuService.querySkuOnePage(param);
    }

    /**
     * 撤销提交审核 公用
     * 标准审核
     */
    @ResponseBody
    @RequestMapping(value = "updateCanlAuditResourceForBus.json", name = "撤销提交审核(运营)")
    public HtmlJsonReBean updateCanlAuditResourceForBus(String goodsIdStr){
        // Operations withdrawal of submitted audits through the shared routine.
        return updateCanlAuditResourceMain(goodsIdStr);
    }

    /**
     * 提交审核 公用
     * 标准审核
     */
    @ResponseBody
    @RequestMapping(value = "updateAuditResourceForBus.json", name = "提交审核(运营)")
    public HtmlJsonReBean updateAuditResourceForBus(String goodsIdStr){
        // Operations audit submission through the shared routine.
        return updateAuditResourceMain(goodsIdStr);
    }

    /**
     * 查询物流费用模板服务分页列表
     */
    @ResponseBody
    @RequestMapping(value = "queryFreightExpPageForUser.json", name = "查询物流费用模板服务分页列表(用户)")
    public SupQueryResult<WlFreightExpReDomain> queryFreightExpPageForUser(HttpServletRequest request, String memberCode){
        // User-role freight templates via queryFreightExpMain with TYPE_USER.
        return queryFreightExpMain(request,TYPE_USER,memberCode);
    }

    /**
     * 校验商品编号是否存在 公用
     */
    @ResponseBody
    @RequestMapping(value = "checkGoodsNoForUser.json", name = "校验商品编号是否存在(用户)")
    public HtmlJsonReBean checkGoodsNoForUser(HttpServletRequest request, String goodsNo, String memberCode, String goodsCode, String channelCode){
        // User-role goods-number check with TYPE_USER.
        return checkGoodsNoMain(request,TYPE_USER,goodsNo,memberCode,goodsCode,channelCode);
    }

    /**
     * 校验货品编号是否存在 公用
     */
    @ResponseBody
    @RequestMapping(value = "checkSkuNoForUser.json", name = "校验货品编号是否存在(用户)")
    public HtmlJsonReBean checkSkuNoForUser(HttpServletRequest request, String skuNo, String memberCode, String skuCode, String channelCode){
        // User-role SKU-number check with TYPE_USER.
        return checkSkuNoMain(request,TYPE_USER,skuNo,memberCode,skuCode,channelCode);
    }

    /**
     * 商品上架审核通过
     */
    @ResponseBody
    @RequestMapping(value = "updateAuditResourcePassForUser.json", name = "商品上架审核通过(用户)")
    public HtmlJsonReBean updateAuditResourcePassForUser(String goodsIdStr){
        // User-role audit pass through the shared routine.
        return updateAuditResourcePassMain(goodsIdStr);
    }

    /**
     * 撤销提交审核 公用
     * 标准审核
     */
    @ResponseBody
    @RequestMapping(value = "updateCanlAuditResourceForUser.json", name = "撤销提交审核(用户)")
    public HtmlJsonReBean updateCanlAuditResourceForUser(String goodsIdStr){
        // User-role withdrawal through the shared routine.
        return updateCanlAuditResourceMain(goodsIdStr);
    }

    /**
     * 提交审核 公用
     * 标准审核
     */
    @ResponseBody
    @RequestMapping(value = "updateAuditResourceForUser.json", name = "提交审核(用户)")
    public HtmlJsonReBean updateAuditResourceForUser(String goodsIdStr){
        // User-role audit submission through the shared routine.
        return updateAuditResourceMain(goodsIdStr);
    }

    /**
     * 商品上架审核不通过
     */
    @ResponseBody
    @RequestMapping(value = "updateAuditResourceNoPassForUser.json", name = "商品上架审核不通过(用户)")
    public HtmlJsonReBean updateAuditResourceNoPassForUser(String goodsIdStr){
        // User-role audit fail through the shared routine.
        return updateAuditResourceNoPassMain(goodsIdStr);
    }

    @RequestMapping(value = "queryClasstreeForUser.json", name = "商品分类树(用户)")
    @ResponseBody
    public List<RsClasstreeReDomain> queryClasstreeForUser(HttpServletRequest request) {
        // User class tree. The channel is resolved from member-scoped parameters, falling back to
        // the current channel, and is passed in the last slot while the member-code slot stays
        // null.
        Map<String, Object> param = assemMapMemberParam(request);
        String code = disChannelService.queryChannelCode(param);
        String channelCode = null == code ? getNowChannel(request) : code;
        return getClasstreeLastMain(request, "0", false, TYPE_USER, null, channelCode);
    }

    @RequestMapping(value = "queryGoodsClassTreeForUser.json", name = "前台分类树(用户)")
    @ResponseBody
    public List<RsGoodsClassReDomain> queryGoodsClassTreeForUser(HttpServletRequest request) {
        // Front-end class tree for users, with the resolved channel passed instead of a member
        // code.
        Map<String, Object> param = assemMapMemberParam(request);
        String code = disChannelService.queryChannelCode(param);
        String channelCode = null == code ? getNowChannel(request) : code;
        return getGoodsClassMain(request, null, false, TYPE_USER, channelCode, null);

    }

    @RequestMapping(value = "querySkuPageeForUser.json", name = "商品SKU列表(分页)(用户)(公用)")
    @ResponseBody
    public SupQueryResult<RsSkuReDomain> querySkuPageeForUser(HttpServletRequest request) {
        // User SKU list from querySkuMotherPage with TYPE_USER.
        return querySkuMotherPage(request, TYPE_USER, null);
    }

    @RequestMapping(value = "querySkuPageForOrder.json", name = "商品SKU列表-换商品")
    @ResponseBody
    public SupQueryResult<RsSkuReDomain> querySkuPageForOrder(HttpServletRequest request) {
        // SKU list for swapping goods in an order. An empty parameter map or a missing memberCode
        // returns null rather than an unfiltered list.
        Map<String, Object> param = assemMapParam(request);
        if (MapUtil.isEmpty(param)) {
            return null;
        }
        if (null != param) {
            // 排序生效
            param.put("order", true);
            param.put("fuzzy", true);
        }
        // The member code must come from the request parameters; no session value is substituted.
        if (StringUtils.isBlank((String) param.get("memberCode"))) {
            return null;
        }
        return rsSkuService.querySkuOnePage(param);
    }

    /**
     * User goods shelving through the routine shared with the other roles.
     */
    @RequestMapping(value = "updateGoodsUpForUser.json", name = "商品上架(用户)")
    @ResponseBody
    public HtmlJsonReBean updateGoodsUpForUser(String goodsIdStr) {
        return cannelGoodsUp(goodsIdStr);
    }

    /**
     * User goods unshelving through the shared routine.
     */
    @RequestMapping(value = "updateGoodsDownForUser.json", name = "商品下架(用户)")
    @ResponseBody
    public HtmlJsonReBean updateGoodsDownForUser(String goodsIdStr) {
        return cannelGoodsDown(goodsIdStr);
    }

    /**
     * User single-SKU shelving through the shared routine.
     */
    @RequestMapping(value = "updatSkuUpForUser.json", name = "SKU上架(用户)")
    @ResponseBody
    public HtmlJsonReBean updatSkuUpForUser(String skuId) {
        return updateSkuUp(skuId);
    }

    /**
     * User single-SKU unshelving through the shared routine.
     */
    @RequestMapping(value = "updateSkuDownForUser.json", name = "SKU下架(用户)")
    @ResponseBody
    public HtmlJsonReBean updateSkuDownForUser(String skuId) {
        return updateSkuDown(skuId);
    }

    /**
     * User single edit through the shared updateSkuEdits.
     */
    @RequestMapping(value = "updateSkuEditForUser.json", name = "修改库存跟价格（上架")
    @ResponseBody
    public HtmlJsonReBean updateSkuEditForUser(HttpServletRequest request, EditSkuDomain editSkuDomain) {
        return updateSkuEdits(request, editSkuDomain);
    }

    @RequestMapping(value = "queryAuditGoodsForUser.json", name = "待审核商品分页列表(用户)")
    @ResponseBody
    public SupQueryResult<RsResourceGoodsReDomain> queryAuditGoodsForUser(HttpServletRequest request) {
        // Audit list for users: origin "6" and dataState 1.
        Map<String, Object> param = assemMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        param.put("goodsOrigin", "6");
        param.put("dataState", 1);
        return rsResourceGoodsService.queryResourceGoodsPage(param);
    }

    @RequestMapping(value = "saveResourceGoodsForUser.json", name = "增加标准商品(用户)")
    @ResponseBody
    public HtmlJsonReBean saveResourceGoodsForUser(HttpServletRequest request, String paramStr, String goodsRemark) {
        // User save of standard goods, with kind "default" and TYPE_USER.
        if (StringUtils.isEmpty(paramStr)) {
            this.logger.error("rs.resourceBase.con.saveResourceGoodsForUser", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        UserSession userSession = getUserSession(request);
        if (null == userSession) {
            this.logger.error("rs.resourceBase.con.saveResourceGoodsForUser", "userSession is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return saveResourceGoodsMain(request, paramStr, goodsRemark, "default", TYPE_USER);
    }

    @RequestMapping(value = "updateResourceGoodsForUser.json", name = "更新标准商品(用户)")
    @ResponseBody
    public HtmlJsonReBean updateResourceGoodsForUser(HttpServletRequest request, String paramStr, String goodsRemark) {
        // User update through updateResGooMain with TYPE_USER.
        return updateResGooMain(request, paramStr, goodsRemark, TYPE_USER);
    }

    @RequestMapping(value = "queryResourceGoodsPageForUser.json", name = "查询标准商品分页列表(用户)")
    @ResponseBody
    public SupQueryResult<RsResourceGoodsReDomain> queryResourceGoodsPageForUser(HttpServletRequest request) {
        // User goods list scoped by getMemberCodeQueryMapParams. goodsOrigin here is "6", while
        // the user SKU list uses "0".
        Map<String, Object> param = getMemberCodeQueryMapParams(request);
        if (null != param) {
            // 排序生效
            param.put("order", true);
            param.put("fuzzy", true);
        }
        param.put("goodsOrigin", "6");
        param.put("validFlag", true);
        return rsResourceGoodsService.queryResourceGoodsPage(param);
    }

    @RequestMapping(value = "queryRsSkuPageForUser.json", name = "查询标准货品分页列表(用户)")
    @ResponseBody
    public SupQueryResult<RsSkuReDomain> queryRsSkuPageForUser(HttpServletRequest request) {
        // User SKU list through the base-class querySkuOneExcel. It receives the file name "商品列表"
        // and the "retailerApplication" template, so the same call can also export.
        Map<String, Object> param = getMemberCodeQueryMapParams(request);
        String fileName = "商品列表";
        if (null != param) {
            // 排序生效
            param.put("order", true);
            param.put("fuzzy", true);
            param.put("excelTemplate", "retailerApplication");

        }
        param.put("goodsOrigin", "0");

        param.put("validFlag", true);
        return querySkuOneExcel(request, fileName, param);
    }

    @RequestMapping(value = "queryRsSkuPageForUserRet.json", name = "查询标准货品分页列表(分销商)")
    @ResponseBody
    public SupQueryResult<RsSkuReDomain> queryRsSkuPageForUserRet(HttpServletRequest request) {
        // Distributor SKU list. When goodsClassCode is given, the goods codes of the member's shop
        // goods in that class become the goodsCode filter. If there are none, null is returned
        // instead of an empty page.
        Map<String, Object> param = getMemberCodeQueryMapParams(request);
        String fileName = "商品列表";
        if (null != param) {
            // 排序生效
            param.put("order", true);
            param.put("fuzzy", true);
            param.put("excelTemplate", "retailerApplication");

        }
        String goodsClassCode = null == param.get("goodsClassCode") ? null : (String) param.get("goodsClassCode");
        if (StringUtils.isNotBlank(goodsClassCode)) {
            String goodsCodeStr = queryGoodsCodeToShop(param,goodsClassCode);
            this.logger.error("rs.resourceBase.con.queryRsSkuPageForRetGoods", "goodsCodeStr is" + goodsCodeStr);
            if (StringUtils.isNotBlank(goodsCodeStr)) {
                param.put("goodsCode", goodsCodeStr);
            } else if (StringUtils.isEmpty(goodsCodeStr)) {
                this.logger.error("rs.resourceBase.con.queryRsSkuPageForRetGoods.goodsCodeStr is NULL", goodsCodeStr);
                return null;
            }

        }
        param.put("validFlag", true);
        // Defaults apply only when the request sent no value: goodsType "00" and goodsPro
        // "0,5,11,10".
        String goodsType = null == param.get("goodsType") ? "00" : (String) param.get("goodsType");
        String goodsPro = null == param.get("goodsPro") ? "0,5,11,10" : (String) param.get("goodsPro");
        param.put("goodsType", goodsType);
        param.put("goodsPro", goodsPro);
        // memberCode is removed after queryGoodsCodeToShop has used it, so the SKU query itself is
        // not limited to the member. Moving this removal before the class lookup would drop the
        // member filter there too.
        param.remove("memberCode");
        return querySkuOneExcel(request, fileName, param);
    }

    @RequestMapping(value = "queryRsSkuForBusByCom.json", name = "查询货品分页列表(套餐选择)")
    @ResponseBody
    public SupQueryResult<RsSkuReDomain> queryRsSkuForBusByCom(HttpServletRequest request) {
        // Set-selection variant. goodsClass "plat" is added, and queryGoodsCodeToShop passes it on
        // to the shop query. Defaults are goodsType "00" and goodsPro "0", and memberCode stays in
        // the SKU query.
        Map<String, Object> param = getMemberCodeQueryMapParams(request);
        String fileName = "商品列表";
        if (null != param) {
            // 排序生效
            param.put("order", true);
            param.put("fuzzy", true);
            param.put("excelTemplate", "retailerApplication");
            param.put("goodsClass", "plat");
        }
        String goodsClassCode = null == param.get("goodsClassCode") ? null : (String) param.get("goodsClassCode");
        if (StringUtils.isNotBlank(goodsClassCode)) {
            this.logger.info("rs.resourceBase.con.queryRsSkuForBusByCom.", goodsClassCode + "=:=" + param.get("memberCode"));
            String goodsCodeStr = queryGoodsCodeToShop(param,goodsClassCode);
            this.logger.error("rs.resourceBase.con.queryRsSkuForBusByCom", "goodsCodeStr is" + goodsCodeStr);
            if (StringUtils.isNotBlank(goodsCodeStr)) {
                param.put("goodsCode", goodsCodeStr);
            } else if (StringUtils.isEmpty(goodsCodeStr)) {
                this.logger.error("rs.resourceBase.con.queryRsSkuForBusByCom.goodsCodeStr is NULL", goodsCodeStr);
                return null;
            }

        }
        param.put("validFlag", true);
        String goodsType = null == param.get("goodsType") ? "00" : (String) param.get("goodsType");
        String goodsPro = null == param.get("goodsPro") ? "0" : (String) param.get("goodsPro");
        param.put("goodsType", goodsType);
        param.put("goodsPro", goodsPro);
        return querySkuOneExcel(request, fileName, param);
    }

    @RequestMapping(value = "queryRsSkuPageForRetGoods.json", name = "查询标准货品分页列表(分销商-商品/积分模块)")
    @ResponseBody
    public SupQueryResult<RsSkuReDomain> queryRsSkuPageForRetGoods(HttpServletRequest request) {
        // Distributor list for the goods and points modules. channelCode is removed before
        // anything else, no goodsType or goodsPro defaults are set, and memberCode stays in the
        // query.
        Map<String, Object> param = getMemberCodeQueryMapParams(request);
        param.remove("channelCode");
        String fileName = "商品列表";
        if (null != param) {
            // 排序生效
            param.put("order", true);
            param.put("fuzzy", true);
        }
        param.put("excelTemplate", "retailerApplication");

        String goodsClassCode = null == param.get("goodsClassCode") ? null : (String) param.get("goodsClassCode");
        this.logger.info("goodsClassCode-----||-----memberCcode", goodsClassCode + "=:=" + param.get("memberCode"));
        if (StringUtils.isNotBlank(goodsClassCode)) {
            String goodsCodeStr = queryGoodsCodeToShop(param,goodsClassCode);
            this.logger.info("rs.resourceBase.con.queryRsSkuPageForRetGoods", "goodsCodeStr is" + goodsCodeStr);
            if (StringUtils.isNotBlank(goodsCodeStr)) {
                param.put("goodsCode", goodsCodeStr);
            } else if (StringUtils.isEmpty(goodsCodeStr)) {
                this.logger.error("rs.resourceBase.con.queryRsSkuPageForRetGoods.goodsCodeStr is NULL", goodsCodeStr);
                return null;
            }

        }
        this.logger.info("rs.resourceBase.con.queryRsSkuPageForRetGoods", "param is" + param.toString());
        return querySkuOneExcel(request, fileName, param);
    }

    @RequestMapping(value = "skuExcel.json", name = "商品列表导出")
    @ResponseBody
    public String skuExcel(HttpServletRequest request) {
        // SKU export in the background: the work goes to an executor from ThreadPoolFactory, and
        // the handler answers "正在导出" at once. The client therefore never sees the export result or
        // its errors.
        Map<String, Object> param = getMemberCodeQueryMapParams(request);
        ExecutorService exService = ThreadPoolFactory.createStoreToDepartThreadPoo();
        exService.execute(() -> {
            String fileName = "商品列表";
            if (null != param) {
                // 排序生效
                param.put("order", true);
                param.put("fuzzy", true);
            }
            // Defaults applied inside the task when absent: goodsType "00,30" and goodsPro "0,11".
            param.put("excelTemplate", "retailerApplication");

            String goodsType = null == param.get("goodsType") ? "00,30" : (String) param.get("goodsType");
            String goodsPro = null == param.get("goodsPro") ? "0,11" : (String) param.get("goodsPro");
            param.put("goodsType", goodsType);
            param.put("goodsPro", goodsPro);
            this.logger.info("rs.resourceBase.con.skuExcel.param", "param is" + param.toString());
            // Only exportFlag "true" builds a file; otherwise the task just runs the query and
            // drops the result.
            String exportFlag = null != param && null != param.get("exportFlag") ? (String) param.get("exportFlag") : "false";
            Boolean flag = Boolean.valueOf(exportFlag);
            if (flag) {
                // The query is sent through htmlIBaseService by router name, with the map under
                // the key "map". makeExcel then converts the returned JSON.
                PostParamMap<String, Object> pmap = new PostParamMap<>("rs.sku.querySkuOnePage");
                pmap.putParamToJson("map", param);
                String json = htmlIBaseService.sendMesReJson(pmap);
                List<Map<String, Object>> list = makeExcel(json);
                // An empty conversion logs and ends the task without writing a file.
                if (ListUtil.isEmpty(list)) {
                    this.logger.error("rs.resourceBase.conskuExcel", "skuExcel lis null");
                    return;
                }
                String excelTemplate = "retailerApplication";
                // The base-class exportExcelByData produces the file with the
                // "retailerApplication" template.
                exportExcelByData(request, fileName, excelTemplate, list);
                param.remove("exportFlag");
            } else {
                rsSkuService.querySkuOnePage(param);
            }
        });
        return "正在导出";
    }

    /**
     * Collects the distinct goods codes of the member's shop goods in the given class.
     * @param param
     * @param goodsClassCode
     * @return comma-separated goods codes, or null if none are found
     */
    public String queryGoodsCodeToShop(Map<String,Object> param,String goodsClassCode){
        // Queries shop goods with the tenant, member and goods class taken from param and with
        // channelCode put as null. It then builds a comma list of the distinct goods codes.
        this.logger.info("rs.resourceBase.con.queryRsSkuPageForRetGoods", "param is=-=->" + param.toString());
        String goodsClassStr = null;
        List<String> listGoodsClassCode = new ArrayList<>();
        String builder = "";

        Map<String, Object> disMap = new HashMap<String, Object>();
        disMap.put("tenantCode", param.get("tenantCode"));
        disMap.put("memberCode", param.get("memberCode"));
        disMap.put("goodsClass", param.get("goodsClass"));
        disMap.put("goodsClassCode", goodsClassCode);
        disMap.put("channelCode", null);
        this.logger.info("goodsClassCode2 : memberCcode2 =:= ", disMap);
        SupQueryResult<RsGoodsShopReDomain> supQueryResults = rsGoodsShopService.queryGoodsShopPage(disMap);
        // No shop goods returns null, which the callers treat as nothing to show.
        if(null == supQueryResults || ListUtil.isEmpty(supQueryResults.getList())){
        	 this.logger.error("rs.resourceBase.con.queryGoodsCodeToShop is null", supQueryResults);
        	 return null;
        }
        List<RsGoodsShopReDomain> goodsShopLists = supQueryResults.getList();
        for (RsGoodsShopReDomain rsGoodsShopReDomain : goodsShopLists) {
           // match whole codes only, so a code that is part of another one is still added
           if(!("," + builder).contains("," + rsGoodsShopReDomain.getGoodsCode() + ",")){
        	   // Example: builder "G1,G12," and code "G1" give ",G1,G12,", which contains ",G1,",
        	   // so G1 is skipped; code "G2" is appended, giving "G1,G12,G2,".
        	   builder += rsGoodsShopReDomain.getGoodsCode() + ",";
           }
        }
        this.logger.info("rs.resourceBase.con.queryGoodsCodeToShop.BUILDER3  IS-=->", builder);
        // Guards the trailing-comma cut, which needs a non-empty builder.
        if (StringUtils.isEmpty(builder)) {
            return null;
        }
        // Drops the trailing comma: "G1,G12,G2," becomes "G1,G12,G2".
        return builder.substring(0, builder.length() - 1);
    }
    @RequestMapping(value = "queryRsSkuPageByRet.json", name = "查询标准货品分页列表(小程序)")
    @ResponseBody
    public SupQueryResult<RsSkuReDomain> queryRsSkuPageByRet(HttpServletRequest request) {
        // Mini-program list with fixed filters: goodsType "00", goodsPro "5", dataState 2 and on
        // shelf. It uses querySkuPage rather than querySkuOnePage.
        Map<String, Object> param = assemMapParam(request);
        if (null != param) {
            // 排序生效
            param.put("order", true);
            param.put("fuzzy", true);
        }
        param.put("goodsType", "00");
        param.put("goodsPro", "5");
        param.put("dataState", 2);
        param.put("dataOpbillstate", 1);

        return rsSkuService.querySkuPage(param);
    }

    @RequestMapping(value = "queryRsSkuPageForUserIntegral.json", name = "查询标准货品分页列表(用户)")
    @ResponseBody
    public SupQueryResult<RsSkuReDomain> queryRsSkuPageForUserIntegral(HttpServletRequest request) {
        // Filters only on standard origin "0" and validFlag; no points filter such as goodsPro "6"
        // is added here.
        Map<String, Object> param = getMemberCodeQueryMapParams(request);
        if (null != param) {
            // 排序生效
            param.put("order", true);
            param.put("fuzzy", true);
        }
        param.put("goodsOrigin", "0");

        param.put("validFlag", true);
        return rsSkuService.querySkuOnePage(param);
    }

    @RequestMapping(value = "queryRsSkuPageFormPlat.json", name = "查询标准货品分页列表")
    @ResponseBody
    public SupQueryResult<RsSkuReDomain> queryRsSkuPageFormPlat(HttpServletRequest request) {
        // Member-scoped SKU list with ordering and fuzzy matching and no other fixed filter.
        Map<String, Object> param = getMemberCodeQueryMapParams(request);
        if (null != param) {
            // 排序生效
            param.put("order", true);
            param.put("fuzzy", true);
        }

        return rsSkuService.querySkuOnePage(param);
    }

    /**
     * Url:/web/rs/resourceBase/queryRsSkuPageComFormPlat.json
     *
     * @param request httpServletRequest;
     * @return SupQueryResult;
     */
    @RequestMapping(value = "queryRsSkuPageComFormPlat.json", name = "查询货品分页列表")
    @ResponseBody
    public SupQueryResult<RsSkuReDomain> queryRsSkuPageComFormPlat(HttpServletRequest request) {
        // E-purchase list: the "pgEGoods" template and the file name feed querySkuOneExcel.
        // goodsType "00,30" and goodsPro "0,11" are defaults that a request value overrides.
        Map<String, Object> param = assemMapParam(request);
        String fileName = "E购商品列表";
        if (null != param) {
            // 排序生效
            param.put("order", true);
            param.put("fuzzy", true);
            param.put("excelTemplate", "pgEGoods");
            param.put("goodsType", null == param.get("goodsType") ? "00,30" : param.get("goodsType"));
            param.put("goodsPro", null == param.get("goodsPro") ? "0,11" : param.get("goodsPro"));
        }
        return querySkuOneExcel(request, fileName, param);
    }

    @RequestMapping(value = "updateSkuForPlat.json", name = "用户编辑商品SKU")
    @ResponseBody
    public HtmlJsonReBean updateSkuForPlat(HttpServletRequest request, RsSkuReDomain rsSkuReDomain) {
        if (null == rsSkuReDomain) {
            this.logger.error("rs.resourceBase.con.updateSku", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // Same as updateSku: the request tenant overwrites the posted one.
        rsSkuReDomain.setTenantCode(getTenantCode(request));
        return rsSkuService.updateSku(rsSkuReDomain);
    }

    // 查询商品分页列表(平台)
    @RequestMapping(value = "queryResourceGoodsPageFormPlat.json", name = "查询平台商品分页列表")
    @ResponseBody
    public SupQueryResult<RsResourceGoodsReDomain> queryResourceGoodsPageFormPlat(HttpServletRequest request) {
        // Filter of origin "0" and goodsType "16" on the member-scoped map; the next endpoint
        // applies the same filter to the platform-scoped map.
        Map<String, Object> param = getMemberCodeQueryMapParams(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        param.put("goodsOrigin","0");
        param.put("goodsType","16");
        return this.rsResourceGoodsService.queryResourceGoodsPage(param);
    }

    @RequestMapping(value = "queryResourceGoodsPageComFormPlat.json", name = "查询用户商品分页列表")
    @ResponseBody
    public SupQueryResult<RsResourceGoodsReDomain> queryResourceGoodsPageComFormPlat(HttpServletRequest request) {
        // Same filters as queryResourceGoodsPageFormPlat, built on getPlatMemberCodeQueryMapParams
        // instead.
        Map<String, Object> param = getPlatMemberCodeQueryMapParams(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        param.put("goodsOrigin","0");
        param.put("goodsType","16");
        return this.rsResourceGoodsService.queryResourceGoodsPage(param);
    }

    // 编辑积分商品(用户)
    @RequestMapping(value = "updateResourceGoodsIntFormPlat.json", name = "编辑用户商品")
    @ResponseBody
    public HtmlJsonReBean updateResourceGoodsIntFormPlat(HttpServletRequest request, String paramStr, String goodsRemark) {
        // Goes through the general updateResGooMain with TYPE_USER, like every other user update.
        return this.updateResGooMain(request, paramStr, goodsRemark, TYPE_USER);
    }

    //查询标准商品列表(供应)
    @RequestMapping(value = "queryResourceGoodsPageForSup.json", name = "查看标准商品(供应商)")
    @ResponseBody
    public SupQueryResult<RsResourceGoodsReDomain> queryResourceGoodsPageForSup(HttpServletRequest request){
        // Supplier view. A session is required, and memberCcode, the supplier code, is set from
        // the session's userPcode. A supplier therefore gets only goods with its own code, limited
        // to origin "0" and valid goods.
        UserSession userSession = getUserSession(request);
        if (userSession == null){
            return null;
        }
        Map<String, Object> param = assemMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        param.put("memberCcode", userSession.getUserPcode());
        //标准商品
        param.put("goodsOrigin","0");

        //查询可用状态的标准商品
        param.put("validFlag", true);
        return this.rsResourceGoodsService.queryResourceGoodsPage(param);
    }

    //查询标准货品分页列表(供应)
    @RequestMapping(value = "queryRsSkuPageForSup.json", name = "查询标准货品分页列表(供应)")
    @ResponseBody
    public SupQueryResult<RsSkuReDomain> queryRsSkuPageForSup(HttpServletRequest request){
        // SKU counterpart of the supplier standard list.
        UserSession userSession = getUserSession(request);
        if (userSession == null){
            return null;
        }
        Map<String, Object> param = assemMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        param.put("memberCcode", userSession.getUserPcode());
        //标准商品
        param.put("goodsOrigin","0");

        //查询可用状态的标准商品
        param.put("validFlag", true);
        return this.rsSkuService.querySkuOnePage(param);
    }

    //新增母子商品(用户)
    @RequestMapping(value = "saveResourceGoodsMccForUser.json", name = "增加母子商品(用户)")
    @ResponseBody
    public HtmlJsonReBean saveResourceGoodsMccForUser(HttpServletRequest request, String paramStr, String goodsRemark){
        // User save of mother-child goods, with kind "mcc".
        if (StringUtils.isEmpty(paramStr)) {
            logger.error("rs.resourceBase.con.saveResourceGoodsMccForUser", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        UserSession userSession = getUserSession(request);
        if (null == userSession) {
            logger.error("rs.resourceBase.con.saveResourceGoodsMccForUser", "userSession is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return this.saveResourceGoodsMain(request, paramStr, goodsRemark, "mcc", TYPE_USER);
    }

    //更新母子商品(用户)
    @RequestMapping(value = "updateResourceGoodsMccForUser.json", name = "更新母子商品(用户)")
    @ResponseBody
    public HtmlJsonReBean updateResourceGoodsMccForUser(HttpServletRequest request, String paramStr, String goodsRemark) {
        // User update of mother-child goods through the shared routine.
        return this.updateResGooMain(request, paramStr, goodsRemark, TYPE_USER);
    }

    //查询母子商品分页列表(用户)
    @RequestMapping(value = "queryResourceGoodsMccPageForUser.json", name = "查询母子商品分页列表(用户)")
    @ResponseBody
    public SupQueryResult<RsResourceGoodsReDomain> queryResourceGoodsMccPageForUser(HttpServletRequest request){
        // Mother-child selection (goodsPro "3", origin "20") in the user's member scope.
        Map<String, Object> param = getMemberCodeQueryMapParams(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        param.put("goodsPro", "3");
        param.put("goodsOrigin", "20");
        param.put("validFlag", true);
        return this.rsResourceGoodsService.queryResourceGoodsPage(param);
    }

    /**
     * 查询母子商品分页列表(用户),查询货品
     */
    @RequestMapping(value = "queryRsSkuMccPageForUser.json", name = "查询母子货品分页列表(用户)")
    @ResponseBody
    public SupQueryResult<RsSkuReDomain> queryRsSkuMccPageForUser(HttpServletRequest request){
        // SKU counterpart of the user mother-child list.
        Map<String, Object> param = getMemberCodeQueryMapParams(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        param.put("goodsPro", "3");
        param.put("goodsOrigin", "20");
        param.put("validFlag", true);
        return this.rsSkuService.querySkuOnePage(param);
    }

    //查询母子商品分页列表(供应)
    @RequestMapping(value = "queryResourceGoodsMccPageForSup.json", name = "查看母子商品(供应商)")
    @ResponseBody
    public SupQueryResult<RsResourceGoodsReDomain> queryResourceGoodsMccPageForSup(HttpServletRequest request){
        // Supplier view of mother-child goods: goodsPro "3", origin "20" and memberCcode from the
        // session.
        UserSession userSession = getUserSession(request);
        if (userSession == null){
            return null;
        }
        Map<String, Object> param = assemMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        param.put("memberCcode", userSession.getUserPcode());
        param.put("goodsPro", "3");
        //母子商品
        param.put("goodsOrigin","20");

        //查询可用状态的商品
        param.put("validFlag", true);
        return this.rsResourceGoodsService.queryResourceGoodsPage(param);
    }

    //查询母子货品分页列表
    @RequestMapping(value = "queryRsSkuMccPageForSup.json", name = "查询母子货品分页列表(供应)")
    @ResponseBody
    public SupQueryResult<RsSkuReDomain> queryRsSkuMccPageForSup(HttpServletRequest request){
        // SKU counterpart of the supplier mother-child list.
        UserSession userSession = getUserSession(request);
        if (userSession == null){
            return null;
        }
        Map<String, Object> param = assemMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        param.put("memberCcode", userSession.getUserPcode());
        param.put("goodsPro", "3");
        //母子商品
        param.put("goodsOrigin","20");

        //查询可用状态的商品
        param.put("validFlag", true);
        return this.rsSkuService.querySkuOnePage(param);
    }

    //新增套餐商品(用户)
    @RequestMapping(value = "saveResourceGoodsSmForUser.json", name = "增加套餐商品(用户)")
    @ResponseBody
    public HtmlJsonReBean saveResourceGoodsSmForUser(HttpServletRequest request, String paramStr, String goodsRemark) {
        // User save of set goods, with kind "sm".
        if (StringUtils.isEmpty(paramStr)) {
            logger.error("rs.resourceBase.con.saveResourceGoodsSmForUser", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        UserSession userSession = getUserSession(request);
        if (null == userSession) {
            logger.error("rs.resourceBase.con.saveResourceGoodsSmForUser", "userSession is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return this.saveResourceGoodsMain(request, paramStr, goodsRemark, "sm", TYPE_USER);
    }

    //新增套餐商品(用户)
    @RequestMapping(value = "saveTResourceGoodsSmForUser.json", name = "增加套餐商品(用户)")
    @ResponseBody
    public HtmlJsonReBean saveTResourceGoodsSmForUser(HttpServletRequest request, String paramStr, String goodsRemark) {
        // Second user set-goods save. It calls saveTResourceGoodsMain instead of
        // saveResourceGoodsMain, and its error beans carry readable messages instead of "null".
        if (StringUtils.isEmpty(paramStr)) {
            logger.error("rs.resourceBase.con.saveResourceGoodsSmForUser", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "param is null");
        }
        UserSession userSession = getUserSession(request);
        if (null == userSession) {
            logger.error("rs.resourceBase.con.saveResourceGoodsSmForUser", "userSession is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "userSession is null");
        }
        return this.saveTResourceGoodsMain(request, paramStr, goodsRemark, "sm", TYPE_USER);
    }

    //更新套餐商品(用户)
    @RequestMapping(value = "updateResourceGoodsSmForUser.json", name = "更新套餐商品(用户)")
    @ResponseBody
    public HtmlJsonReBean updateResourceGoodsSmForUser(HttpServletRequest request, String paramStr, String goodsRemark) {
        // User update of set goods through the shared routine.
        return this.updateResGooMain(request, paramStr, goodsRemark, TYPE_USER);
    }

    //查询套餐商品分页列表(用户)
    @RequestMapping(value = "queryResourceGoodsSmPageForUser.json", name = "查询套餐商品分页列表(用户)")
    @ResponseBody
    public SupQueryResult<RsResourceGoodsReDomain> queryResourceGoodsSmPageForUser(HttpServletRequest request){
        // Set goods (origin "8") in the user's member scope.
        Map<String, Object> param = getMemberCodeQueryMapParams(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        param.put("goodsOrigin", "8");
        param.put("validFlag", true);
        return this.rsResourceGoodsService.queryResourceGoodsPage(param);
    }

    //查询套餐商品分页列表(用户)
    @RequestMapping(value = "queryTResourceGoodsSmPageForUser.json", name = "查询套餐商品分页列表(用户)")
    @ResponseBody
    public SupQueryResult<RsResourceGoodsReDomain> queryTResourceGoodsSmPageForUser(HttpServletRequest request){
        // Same query as queryResourceGoodsSmPageForUser, with the map also logged.
        Map<String, Object> param = getMemberCodeQueryMapParams(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        param.put("goodsOrigin", "8");
        param.put("validFlag", true);
        logger.info("rs.resourceBase.con", "-----------" + param.toString());
        return this.rsResourceGoodsService.queryResourceGoodsPage(param);
    }

    /**
     * 查询套餐货品分页列表(用户)
     */
    @RequestMapping(value = "queryRsSkuSmPageForUser.json", name = "查询套餐货品分页列表(用户)")
    @ResponseBody
    public SupQueryResult<RsSkuReDomain> queryRsSkuSmPageForUser(HttpServletRequest request){
        // SKU counterpart of the user set list.
        Map<String, Object> param = getMemberCodeQueryMapParams(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        param.put("goodsOrigin", "8");
        param.put("validFlag", true);
        return this.rsSkuService.querySkuOnePage(param);
    }


    //查询套餐商品分页列表(供应)
    @RequestMapping(value = "queryResourceGoodsSmPageForSup.json", name = "查看套餐商品(供应商)")
    @ResponseBody
    public SupQueryResult<RsResourceGoodsReDomain> queryResourceGoodsSmPageForSup(HttpServletRequest request){
        // Supplier view of set goods: origin "8" and memberCcode from the session.
        UserSession userSession = getUserSession(request);
        if (userSession == null){
            return null;
        }
        Map<String, Object> param = assemMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        param.put("memberCcode", userSession.getUserPcode());
        //套餐商品
        param.put("goodsOrigin","8");

        //查询可用状态的商品
        param.put("validFlag", true);
        return this.rsResourceGoodsService.queryResourceGoodsPage(param);
    }

    //查询套餐货品分页列表(供应)
    @RequestMapping(value = "queryRsSkuSmPageForSup.json", name = "查询套餐货品分页列表(供应商)")
    @ResponseBody
    public SupQueryResult<RsSkuReDomain> queryRsSkuSmPageForSup(HttpServletRequest request){
        // SKU counterpart of the supplier set list.
        UserSession userSession = getUserSession(request);
        if (userSession == null){
            return null;
        }
        Map<String, Object> param = assemMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        param.put("memberCcode", userSession.getUserPcode());
        //套餐商品
        param.put("goodsOrigin","8");

        //查询可用状态的商品
        param.put("validFlag", true);
        return this.rsSkuService.querySkuOnePage(param);
    }

    //新增积分商品(用户)
    @RequestMapping(value = "saveResourceGoodsIntForUser.json", name = "增加积分商品(用户)")
    @ResponseBody
    public HtmlJsonReBean saveResourceGoodsIntForUser(HttpServletRequest request, String paramStr, String goodsRemark) {
        // User save of points goods, with kind "int".
        if (StringUtils.isEmpty(paramStr)) {
            logger.error("rs.resourceBase.con.saveResourceGoodsIntForUser", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        UserSession userSession = getUserSession(request);
        if (null == userSession) {
            logger.error("rs.resourceBase.con.saveResourceGoodsIntForUser", "userSession is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return this.saveResourceGoodsMain(request, paramStr, goodsRemark, "int", TYPE_USER);
    }

    //更新积分商品(用户)
    @RequestMapping(value = "updateResourceGoodsIntForUser.json", name = "更新积分商品(用户)")
    @ResponseBody
    public HtmlJsonReBean updateResourceGoodsIntForUser(HttpServletRequest request, String paramStr, String goodsRemark) {
        // User update of points goods through the shared routine.
        return this.updateResGooMain(request, paramStr, goodsRemark, TYPE_USER);
    }

    //查询积分商品分页列表(用户)
    @RequestMapping(value = "queryResourceGoodsIntPageForUser.json", name = "查询积分商品分页列表(用户)")
    @ResponseBody
    public SupQueryResult<RsResourceGoodsReDomain> queryResourceGoodsIntPageForUser(HttpServletRequest request){
        // Points goods (goodsPro "6") in the user's member scope.
        Map<String, Object> param = getMemberCodeQueryMapParams(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        param.put("goodsPro", "6");
        param.put("validFlag", true);
        return this.rsResourceGoodsService.queryResourceGoodsPage(param);
    }

    /**
     *  查询积分货品分页列表(用户)
     */
    @RequestMapping(value = "queryRsSkuIntPageForUser.json", name = "查询积分货品分页列表(用户)")
    @ResponseBody
    public SupQueryResult<RsSkuReDomain> queryRsSkuIntPageForUser(HttpServletRequest request){
        // SKU counterpart of the user points list.
        Map<String, Object> param = getMemberCodeQueryMapParams(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        param.put("goodsPro", "6");
        param.put("validFlag", true);
        return this.rsSkuService.querySkuOnePage(param);
    }

    @RequestMapping(value = "queryIntegralGoodsForRe.json", name = "查询积分货品分页列表(轮播图)")
    @ResponseBody
    public SupQueryResult<RsSkuReDomain> queryIntegralGoodsForRe(HttpServletRequest request){
        // Carousel variant of the user points SKU list, further limited to goodsClass "plat".
        Map<String, Object> param = getMemberCodeQueryMapParams(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        param.put("goodsClass", "plat");
        param.put("goodsPro", "6");
        param.put("validFlag", true);
        return this.rsSkuService.querySkuOnePage(param);
    }

    //查询积分商品分页列表(供应)
    @RequestMapping(value = "queryResourceGoodsIntPageForSup.json", name = "查看积分商品(供应商)")
    @ResponseBody
    public SupQueryResult<RsResourceGoodsReDomain> queryResourceGoodsIntPageForSup(HttpServletRequest request){
        // Supplier view of points goods: goodsType "06" and memberCcode from the session.
        UserSession userSession = getUserSession(request);
        if (userSession == null){
            return null;
        }
        Map<String, Object> param = assemMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        param.put("memberCcode", userSession.getUserPcode());
        param.put("goodsType", "06");

        //查询可用状态的商品
        param.put("validFlag", true);
        return this.rsResourceGoodsService.queryResourceGoodsPage(param);
    }

    //查询积分货品分页列表(供应)
    @RequestMapping(value = "queryRsSkuIntPageForSup.json", name = "查询积分货品分页列表(供应商)")
    @ResponseBody
    public SupQueryResult<RsSkuReDomain> queryRsSkuIntPageForSup(HttpServletRequest request){
        // SKU counterpart of the supplier points list.
        UserSession userSession = getUserSession(request);
        if (userSession == null){
            return null;
        }
        Map<String, Object> param = assemMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        param.put("memberCcode", userSession.getUserPcode());
        param.put("goodsType", "06");

        //查询可用状态的商品
        param.put("validFlag", true);
        return this.rsSkuService.querySkuOnePage(param);
    }

    //新增虚拟商品(用户)
    @RequestMapping(value = "saveResourceGoodsFicForUser.json", name = "增加虚拟商品(用户)")
    @ResponseBody
    public HtmlJsonReBean saveResourceGoodsFicForUser(HttpServletRequest request, String paramStr, String goodsRemark){
        // User save of virtual goods, with kind "fic".
        if (StringUtils.isEmpty(paramStr)) {
            logger.error("rs.resourceBase.con.saveResourceGoodsFicForUser", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        UserSession userSession = getUserSession(request);
        if (null == userSession) {
            logger.error("rs.resourceBase.con.saveResourceGoodsFicForUser", "userSession is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return this.saveResourceGoodsMain(request, paramStr, goodsRemark, "fic", TYPE_USER);
    }

    /**
     * 更新商品渠道信息
     */
    @RequestMapping(value="updateChannelQuwey.json",name="更新商品渠道信息")
    @ResponseBody
    public HtmlJsonReBean updateChannelQuwey(HttpServletRequest request){
        // Forwards all request parameters to sendUpdateChannelQuwey.
        return this.rsResourceGoodsService.sendUpdateChannelQuwey(this.assemMapParam(request));
    }

    /**
     * 更新商品渠道图片
     */
    @RequestMapping(value="updateChannelFileQuwey.json",name="更新商品渠道图片")
    @ResponseBody
    public HtmlJsonReBean updateChannelFileQuwey(HttpServletRequest request){
        // Same forward as updateChannelQuwey; only the endpoint name differs.
        return this.rsResourceGoodsService.sendUpdateChannelQuwey(this.assemMapParam(request));
    }

    @RequestMapping(value = "queryResourceGoodsFicPageForUser.json", name = "查询虚拟商品分页列表(用户)")
    @ResponseBody
    public SupQueryResult<RsResourceGoodsReDomain> queryResourceGoodsFicPageForUser(HttpServletRequest request) {
        // Virtual goods (goodsType "07") in the user's member scope.
        Map<String, Object> param = getMemberCodeQueryMapParams(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        //过滤虚拟商品07
        param.put("goodsType", "07");
        param.put("validFlag", true);
        return rsResourceGoodsService.queryResourceGoodsPage(param);
    }

    @RequestMapping(value = "queryRsSkuFicPageForUser.json", name = "查询虚拟货品分页列表(用户)")
    @ResponseBody
    public SupQueryResult<RsSkuReDomain> queryRsSkuFicPageForUser(HttpServletRequest request) {
        // SKU counterpart of the user virtual list.
        Map<String, Object> param = getMemberCodeQueryMapParams(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        //过滤虚拟商品07
        param.put("goodsType", "07");
        param.put("validFlag", true);
        return rsSkuService.querySkuOnePage(param);
    }

    @RequestMapping(value = "queryResourceGoodsFicPageForSup.json", name = "查看虚拟商品(供应商)")
    @ResponseBody
    public SupQueryResult<RsResourceGoodsReDomain> queryResourceGoodsFicPageForSup(HttpServletRequest request) {
        // Supplier view of virtual goods: goodsType "07" and memberCcode from the session.
        UserSession userSession = getUserSession(request);
        if (userSession == null) {
            return null;
        }
        Map<String, Object> param = assemMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        //根据供应商过滤
        param.put("memberCcode", userSession.getUserPcode());
        //过滤虚拟商品07
        param.put("goodsType", "07");
        param.put("validFlag", true);
        return rsResourceGoodsService.queryResourceGoodsPage(param);
    }

    @RequestMapping(value = "queryRsSkuFicPageForSup.json", name = "查询虚拟货品分页列表(供应商)")
    @ResponseBody
    public SupQueryResult<RsSkuReDomain> queryRsSkuFicPageForSup(HttpServletRequest request) {
        // SKU counterpart of the supplier virtual list.
        UserSession userSession = getUserSession(request);
        if (userSession == null) {
            return null;
        }
        Map<String, Object> param = assemMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        //根据供应商过滤
        param.put("memberCcode", userSession.getUserPcode());
        //过滤虚拟商品07
        param.put("goodsType", "07");
        param.put("validFlag", true);
        return rsSkuService.querySkuOnePage(param);
    }

    @RequestMapping(value = "updateResourceGoodsChannel.json", name = "更新商品渠道信息")
    @ResponseBody
    public HtmlJsonReBean updateResourceGoodsFicForUser(HttpServletRequest request, String paramStr, String goodsRemark) {
        // Mapped to updateResourceGoodsChannel.json; the data goes through the same
        // updateResGooMain with TYPE_USER.
        return updateResGooMain(request, paramStr, goodsRemark, TYPE_USER);
    }

    @RequestMapping(value = "importResourceGoodsBatch.json", name = "批量导入商品")
    @ResponseBody
    public HtmlJsonReBean importResourceGoodsBatch(HttpServletRequest request, String paramStr) {
        // Batch import of standard goods, one posted row per SKU, checked in two stages. A blank
        // required field rejects the whole request at once; then names are resolved to codes and
        // each problem is collected as a message. Saving starts only if every row passed. Rows
        // whose goodsNo already exists become extra SKUs of that goods, and the others create
        // goods with one SKU.
        if (StringUtils.isEmpty(paramStr)) {
            logger.error("rs.resourceBase.con.importResourceGoodsBatch", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        UserSession userSession = getUserSession(request);
        if (null == userSession) {
            logger.error("rs.resourceBase.con.importResourceGoodsBatch", "userSession is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        String tenantCode = getTenantCode(request);
        List<RsResourceGoodsDomain> rsResourceGoodsDomains = JsonUtil.buildNonDefaultBinder().getJsonToList(paramStr, RsResourceGoodsDomain.class);
        // error gathers every message. The error lists keep one message per bad name, so fifty
        // rows with the same unknown brand produce one line.
        StringBuilder error = new StringBuilder();
        List<String> errorClasstreeName = new ArrayList<>();;
        List<String> errorBrandName = new ArrayList<>();;
        List<String> errorFgreightName = new ArrayList<>();;
        List<String> errorSkuNo = new ArrayList<>();
        List<String> errorSpec = new ArrayList<>();
        List<String> errorMember = new ArrayList<>();
        // Per-request caches: memberCname maps a supplier name to its code, goodsAndSkuNo maps a
        // goodsNo to the comma list of SKU numbers seen so far in this upload, and goodsMap maps a
        // pntreeCode to its goods type.
        Map<String , String> memberCname = new HashMap<>();
        Map<String , String> goodsAndSkuNo = new HashMap<>();
        Map<String , String> goodsMap = new HashMap<>();
        // Rows that passed every check; its size is compared with the input to decide whether
        // anything is saved.
        List<RsResourceGoodsDomain> inserResourceGoodsList = new ArrayList<>();
        for (RsResourceGoodsDomain rsResourceGoodsDomain : rsResourceGoodsDomains) {
            boolean flag = true;
            String goodsNo = rsResourceGoodsDomain.getGoodsNo();
            String classtreeName = rsResourceGoodsDomain.getClasstreeName();
            String brandName = rsResourceGoodsDomain.getBrandName();
            String freightTemName = rsResourceGoodsDomain.getFreightTemName();
            String spec = rsResourceGoodsDomain.getGoodsSpec();
            // Null prices are replaced by zero before the required-field check, so a missing price
            // alone does not reject a row.
            BigDecimal nPrice = rsResourceGoodsDomain.getPricesetNprice() == null ? BigDecimal.ZERO : rsResourceGoodsDomain.getPricesetNprice();
            BigDecimal basePrice = rsResourceGoodsDomain.getPricesetBaseprice() == null ? BigDecimal.ZERO : rsResourceGoodsDomain.getPricesetBaseprice();
            BigDecimal makePrice = rsResourceGoodsDomain.getPricesetMakeprice() == null ? BigDecimal.ZERO : rsResourceGoodsDomain.getPricesetMakeprice();
            String skuNo = rsResourceGoodsDomain.getSkuNo();
            String memeberCname = rsResourceGoodsDomain.getMemberCname();
            rsResourceGoodsDomain.setPricesetNprice(nPrice);
            rsResourceGoodsDomain.setPricesetBaseprice(basePrice);
            rsResourceGoodsDomain.setPricesetMakeprice(makePrice);
            //必填字段不能为空
            if (StringUtils.isBlank(goodsNo) ||StringUtils.isBlank(classtreeName) || StringUtils.isBlank(skuNo) || StringUtils.isBlank(brandName)
                    || StringUtils.isBlank(freightTemName) ||StringUtils.isBlank(memeberCname)||StringUtils.isBlank(spec)
                    ||null == rsResourceGoodsDomain.getPricesetNprice()||null == rsResourceGoodsDomain.getPricesetBaseprice()||null == rsResourceGoodsDomain.getPricesetMakeprice()){
                // Any blank required field ends the whole import here with one message, before any
                // lookup or save.
                return  new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "存在空值！ 请仔细检查");
            }
            // Fixed values for every imported row: request tenant, off shelf (dataOpbillstate 0),
            // the session user as member, origin "0", and goods type "00" until a pntree type
            // replaces it.
            rsResourceGoodsDomain.setTenantCode(tenantCode);
            rsResourceGoodsDomain.setDataOpbillstate(0);
            rsResourceGoodsDomain.setMemberCode(userSession.getUserPcode());
            rsResourceGoodsDomain.setMemberName(getShopdeName(userSession));
            rsResourceGoodsDomain.setGoodsOrigin("0");
            rsResourceGoodsDomain.setGoodsType("00");
            //获取商品类型
            if(!goodsMap.containsKey(rsResourceGoodsDomain.getPntreeCode())){
                // goodsType comes from the type of the posted pntreeCode. Only found types are
                // cached, so a code without a type is queried again for each row that carries it.
                Map<String, Object> mapP =new HashMap<>();
                mapP.put("pntreeCode",rsResourceGoodsDomain.getPntreeCode());
                mapP.put("tenantCode",getTenantCode(request));
                RsPntreeReDomain rsPntreeReDomain = rsPntreeService.getPntreeByCode(mapP);
                if (null != rsPntreeReDomain && StringUtils.isNotBlank(rsPntreeReDomain.getPntreeType())){
                    rsResourceGoodsDomain.setGoodsType(rsPntreeReDomain.getPntreeType());
                    goodsMap.put(rsResourceGoodsDomain.getPntreeCode(),rsPntreeReDomain.getPntreeType());
                }
            }else {
                rsResourceGoodsDomain.setGoodsType(goodsMap.get(rsResourceGoodsDomain.getPntreeCode()));
            }
            //根据供应商名称设置供应商编码
            if (memberCname.containsKey(memeberCname)){
                // Resolves a supplier name to a user-info code. Cached names skip the lookup;
                // otherwise the first user info with that company name in the tenant is used.
                rsResourceGoodsDomain.setMemberCcode(memberCname.get(memeberCname));
            }else {
                List<UmUserinfoReDomainBean> umUserinfoReDomainBeans = userService.queryUserinfoList(getQueryMapParam("userinfoCompname,tenantCode",memeberCname,tenantCode));
                // An unknown supplier is reported once. A later row with the same name adds no
                // message and keeps its flag, but the first row's failure already prevents any
                // save.
                if (null == umUserinfoReDomainBeans || ListUtil.isEmpty(umUserinfoReDomainBeans)) {
                    if ( !errorMember.contains(memeberCname)) {
                        error.append("供应商： 【" + memeberCname + "】 不存在；\n");
                        errorMember.add(memeberCname);
                        flag = false;
                    }
                } else {
                    String memberCcode = umUserinfoReDomainBeans.get(0).getUserinfoCode();
                    rsResourceGoodsDomain.setMemberCcode(memberCcode);
                    memberCname.put(memeberCname,memberCcode);
                }
            }
            //判断分类
            String pntreeCode = null;
            if (StringUtils.isNotBlank(classtreeName)){
                // Only the last segment of a path such as "Food/Fruit/Apple" is looked up, so
                // "Apple" must name a class in the tenant. The row's classtreeName is then
                // shortened to that segment.
                String lastName = classtreeName.substring(classtreeName.lastIndexOf("/") + 1);
                RsClasstreeReDomain rsClasstreeReDomain  = rsClasstreeService.checkClasstreeName(lastName,tenantCode);
                if (null == rsClasstreeReDomain){
                    //分类维护
                    if (!errorClasstreeName.contains(classtreeName)){
                        error.append("分类： 【" + classtreeName + "】 未维护；\n");
                        errorClasstreeName.add(classtreeName);
                        flag = false;
                    }
                }else {
                    rsResourceGoodsDomain.setClasstreeName(lastName);
                    //设置类目code
                    if (StringUtils.isNotBlank(rsClasstreeReDomain.getPntreeCode())){
                        // The class must link to a pntree that exists; that pntree's code and name
                        // then overwrite the posted pntreeCode. goodsType was already taken from
                        // the posted code, and the local pntreeCode feeds the spec check.
                        RsPntreeReDomain rsPntreeReDomain = rsPntreeService.getPntreeByCode(getQueryMapParam("pntreeCode,tenantCode",rsClasstreeReDomain.getPntreeCode(),tenantCode));
                        if (null != rsPntreeReDomain){
                            pntreeCode = rsPntreeReDomain.getPntreeCode();
                            rsResourceGoodsDomain.setPntreeCode(rsPntreeReDomain.getPntreeCode());
                            rsResourceGoodsDomain.setPntreeName(rsPntreeReDomain.getPntreeName());
                            rsResourceGoodsDomain.setClasstreeCode(rsClasstreeReDomain.getClasstreeCode());
                        }else {
                            logger.info("rs.resourceBase.con.importResourceGoodsBatch", "pntreeCode 未在表中找到对应数据！！！！");
                            error.append(" 分类： 【" + classtreeName + "】 中，末级分类类型关联异常！；\n");
                            flag = false;
                        }
                    }else {
                        // A leaf class without a linked pntree fails the row; this message is not
                        // deduplicated.
                        error.append(" 分类： 【" + classtreeName + "】 中，末级分类未关联类型；\n");
                        flag = false;
                    }
                }
            }
            //判断品牌名称 只存储了品牌code
            if (StringUtils.isNotBlank(brandName)){
                // The brand is looked up by name, tenant and the request's channel, and only its
                // code is kept.
                RsBrandReDomain rsBrandReDomain = rsBrandService.getBrandByName(brandName, tenantCode, getChannelCode(request));
                if (null == rsBrandReDomain) {
                    if ( !errorBrandName.contains(brandName)) {
                        error.append(" 品牌： 【" + brandName + "】 不存在；\n");
                        errorBrandName.add(brandName);
                        flag = false;
                    }
                }else {
                    rsResourceGoodsDomain.setBrandCode(rsBrandReDomain.getBrandCode());
                }
            }
            //设置模板code 只存储了 模板code
            if (StringUtils.isNotBlank(freightTemName)){
                // The freight template is found by name within the tenant, and the first match's
                // code is kept.
                SupQueryResult<WlFreightExpReDomain> wlFreightExpReDomainSupQueryResult = wlFreightTemService.queryFreightExpPage(getQueryMapParam("freightExpName,tenantCode",freightTemName,tenantCode));
                if (null == wlFreightExpReDomainSupQueryResult || ListUtil.isEmpty(wlFreightExpReDomainSupQueryResult.getList())) {
                    if ( !errorFgreightName.contains(freightTemName)) {
                        error.append(" 物流模板： 【" + freightTemName + "】 不存在；\n");
                        errorFgreightName.add(freightTemName);
                        flag = false;
                    }
                }else {
                    rsResourceGoodsDomain.setFreightTemCode(wlFreightExpReDomainSupQueryResult.getList().get(0).getFreightExpCode());
                }
            }
            // Detects the same SKU number twice under one goods number within this upload.
            // Example: rows G1/S1 and G1/S2 leave "S1,S2" for G1, so a third row G1/S1 is reported
            // as "重复".
            if (StringUtils.isNotBlank(goodsNo)){
                if (goodsAndSkuNo.containsKey(goodsNo)){
                    String value = goodsAndSkuNo.get(goodsNo);
                    if (Arrays.asList(value.split(",")).contains(skuNo)){
                        error.append(" 货品编号： 【" + skuNo + "】 重复；\n");
                        errorSkuNo.add(skuNo);
                        flag = false;
                    }else {
                        goodsAndSkuNo.put(goodsNo,value + "," + skuNo);
                    }
                }else {
                    goodsAndSkuNo.put(goodsNo,skuNo);
                }
            }
            //判断货品编号
            if (StringUtils.isNotBlank(skuNo)){
                // Detects SKU numbers that already exist in storage under the goods with this
                // goodsNo; each number is reported once.
                SupQueryResult<RsResourceGoodsReDomain> supQueryResult = rsResourceGoodsService.queryResourceGoodsPage(getQueryMapParam("goodsNo,tenantCode",goodsNo,tenantCode));
                if(null != supQueryResult && ListUtil.isNotEmpty(supQueryResult.getList())){
                    String goodsCode = supQueryResult.getList().get(0).getGoodsCode();
                    SupQueryResult<RsSkuReDomain> rsSkuList = rsSkuService.querySkuPage(getQueryMapParam("goodsCode,skuNo,tenantCode",goodsCode,skuNo,tenantCode));
                    if (null != rsSkuList && ListUtil.isNotEmpty(rsSkuList.getList()) && !errorSkuNo.contains(skuNo)){
                            error.append(" 货品编号： 【" + skuNo + "】 已存在；\n");
                            errorSkuNo.add(skuNo);
                            flag = false;
                    }
                }
            }
            //维护规格
            List<RsSpecValueDomain> rsSpecValueDomainList = new ArrayList<>();
            // Specs are checked only when the class step resolved a pntree. "Red/XL" is split on
            // "/", each part must be an option of that pntree, and each part gives one spec value.
            if (StringUtils.isNotBlank(spec) && StringUtils.isNotBlank(pntreeCode)){
                String [] str = spec.split("/");
                for (int i = 0; i < str.length; i++){
                    RsSpecValueDomain rsSpecValueDomain = new RsSpecValueDomain();
                    RsSpecOptionReDomain rsSpecOptionReDomain = rsSpecService.checkSpecName(pntreeCode,str[i],tenantCode);
                    if (null != rsSpecOptionReDomain){
                        rsSpecValueDomain.setSpecGroupCode(rsSpecOptionReDomain.getSpecGroupCode());
                        rsSpecValueDomain.setSpecCode(rsSpecOptionReDomain.getSpecCode());
                        rsSpecValueDomain.setTenantCode(tenantCode);
                        rsSpecValueDomain.setSpecValueValue(rsSpecOptionReDomain.getSpecOptionName());
                        rsSpecValueDomainList.add(rsSpecValueDomain);
                    }else {
                        if ( !errorSpec.contains(str[i])) {
                            error.append(" 规格： 【" + str[i] + "】 不存在；\n");
                            errorSpec.add(str[i]);
                            flag = false;
                        }
                    }
                }
            }
            // The spec list is attached even to rows that failed; only flagged rows are kept for
            // saving.
            rsResourceGoodsDomain.setRsSpecValueDomainList(rsSpecValueDomainList);
            if (flag){
                inserResourceGoodsList.add(rsResourceGoodsDomain);
            }
        }
        HtmlJsonReBean htmlJsonReBean = new HtmlJsonReBean();
        // All or nothing: if any row failed, nothing is saved and all messages are returned.
        if (rsResourceGoodsDomains.size() == inserResourceGoodsList.size()){
            for (RsResourceGoodsDomain rsResourceGoodsDomain : inserResourceGoodsList){
                // Each row becomes a single SKU named after its spec text, carrying the row's
                // prices, stock, weight and member fields.
                RsSkuDomain rsSkuDomain = new RsSkuDomain();
                rsSkuDomain.setSkuName(rsResourceGoodsDomain.getGoodsSpec());
                rsSkuDomain.setSkuNo(rsResourceGoodsDomain.getSkuNo());
                rsSkuDomain.setPricesetNprice(rsResourceGoodsDomain.getPricesetNprice());
                rsSkuDomain.setPricesetBaseprice(rsResourceGoodsDomain.getPricesetBaseprice());
                rsSkuDomain.setPricesetMakeprice(rsResourceGoodsDomain.getPricesetMakeprice());
                rsSkuDomain.setGoodsNum(rsResourceGoodsDomain.getGoodsNum());
                rsSkuDomain.setGoodsWeight(rsResourceGoodsDomain.getGoodsWeight());
                rsSkuDomain.setMemberCode(rsResourceGoodsDomain.getMemberCode());
                rsSkuDomain.setMemberName(rsResourceGoodsDomain.getMemberName());
                rsSkuDomain.setMemberCcode(rsResourceGoodsDomain.getMemberCcode());
                rsSkuDomain.setMemberCname(rsResourceGoodsDomain.getMemberCname());
                rsSkuDomain.setTenantCode(tenantCode);
                List<RsSkuDomain> rsSkuDomainList = new ArrayList<>();
                rsSkuDomainList.add(rsSkuDomain);
                rsResourceGoodsDomain.setRsSkuDomainList(rsSkuDomainList);
                //save 商品基本信息
                SupQueryResult<RsResourceGoodsReDomain> supQueryResult = rsResourceGoodsService.queryResourceGoodsPage(getQueryMapParam("goodsNo,tenantCode",rsResourceGoodsDomain.getGoodsNo(),tenantCode));
                // goodsNo is looked up again at save time. When an earlier row in this loop
                // created goods G1 and the query already returns it, later G1 rows are saved as
                // SKUs on it with its spuCode and goodsCode.
                if(null != supQueryResult && ListUtil.isNotEmpty(supQueryResult.getList())){
                    rsSkuDomain.setSpuCode(supQueryResult.getList().get(0).getSpuCode());
                    rsSkuDomain.setGoodsCode(supQueryResult.getList().get(0).getGoodsCode());
                    htmlJsonReBean = rsSkuService.saveSku(rsSkuDomain);
                }else {
                    htmlJsonReBean =  rsResourceGoodsService.sendSaveResourceGoods(rsResourceGoodsDomain);
                }
                // A failed save adds a message, and the loop goes on with the next row, so rows
                // before and after it may already be stored.
                if (null == htmlJsonReBean || !htmlJsonReBean.isSuccess()) {
                    error.append(" 货品编号： 【" + rsResourceGoodsDomain.getSkuNo() + "】 保存失败；\n");
                }
            }
        }else {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, error.toString());
        }
        // Any save message turns the response into an error even though other rows were saved.
        // With no messages, the last save's bean is returned.
        if (error.length() > 0) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, error.toString());
        }
        return htmlJsonReBean;
    }

	/**
	 *商品(SKU)列表(平台)
	 * @param request
	 * @return
	 */
	@RequestMapping(value = "querySkuMotherPageForPlat.json", name = "商品SKU列表(分页)(平台)（权限1)")
	@ResponseBody
	public SupQueryResult<RsSkuReDomain> querySkuMotherPageForPlat(HttpServletRequest request) {
		// Platform SKU list from querySkuMotherPage with TYPE_PLAT.
		return querySkuMotherPage(request, TYPE_PLAT, null);
	}

	/**
	 *  导出资源商品信息(来源 19)
	 */
	@RequestMapping(value = "goodsExportForAt.json", name = "导出所有用户账户信息展示")
	@ResponseBody
	public HtmlJsonReBean goodsExportForAt(HttpServletRequest request,HttpServletResponse response) {
		// Exports the goods with origin "19" through goodsExport.
		return goodsExport(request,response,"19");
	}


	/**
	 * Builds an .xls workbook in memory with Apache POI and writes it into the response as a
	 * download. It holds a styled header row of eleven columns, then one row per goods from one
	 * page of the goods query.
	 */
	public HtmlJsonReBean goodsExport(HttpServletRequest request,HttpServletResponse response,String goodsOrigin) {
		//创建excel文件
		HSSFWorkbook wb  = new HSSFWorkbook();
		//创建工作表
		HSSFSheet sheet = wb.createSheet("资源列表");
		//设置默认行高
		sheet.setDefaultRowHeight((short) (1 * 512));
		//设置默认列宽
		sheet.setDefaultColumnWidth(25);
		//设置第一行
		HSSFRow row = sheet.createRow(0);
		//设置单元格样式
		HSSFCellStyle style = wb.createCellStyle();
		//创建字体
		HSSFFont font = wb.createFont();
		//设置字体名称
		font.setFontName("宋体");
		//设置字号
		font.setFontHeightInPoints((short) 14);
		//设置样式
		style.setFont(font);
		//设置第一列
		HSSFCell cell = row.createCell(0);
		// The header row holds the eleven column titles in the same order as the data cells
		// written in the loop, so both must change together.
		cell.setCellValue("商品名称");
		cell.setCellStyle(style);
		//设置第二列
		cell = row.createCell(1);
		cell.setCellValue("买家名称");
		cell.setCellStyle(style);
		//设置第三列
		cell = row.createCell(2);
		cell.setCellValue("资源号");
		cell.setCellStyle(style);
		//设置第四列
		cell = row.createCell(3);
		cell.setCellValue("牌号/规格");
		cell.setCellStyle(style);
		//设置第五列
		cell = row.createCell(4);
		cell.setCellValue("底价");
		cell.setCellStyle(style);
		//设置第六列
		cell = row.createCell(5);
		cell.setCellValue("仓库");
		cell.setCellStyle(style);
		//设置第七列
		cell = row.createCell(6);
		cell.setCellValue("数量");
		cell.setCellStyle(style);
		//设置第八列
		cell = row.createCell(7);
		cell.setCellValue("分类");
		cell.setCellStyle(style);
		//设置第九列
		cell = row.createCell(8);
		cell.setCellValue("状态");
		cell.setCellStyle(style);
		//设置第十列
		cell = row.createCell(9);
		cell.setCellValue("简要说明");
		cell.setCellStyle(style);
		//设置第十一列
		cell = row.createCell(10);
		cell.setCellValue("上传日期");
		cell.setCellStyle(style);
		//如果需要查询，则向map中放入所需数据
		Map<String, Object> map = assemMapParam(request);
		//设置资源用户来源
		map.put("goodsOrigin", goodsOrigin);
		// Besides the origin, the query lists only valid goods, ordered, with fuzzy matching; page
		// limits come from the request parameters.
		map.put("validFlag", true);
		map.put("order", true);
		map.put("fuzzy", true);
		SupQueryResult<RsResourceGoodsReDomain> rsResourceGoodsReDomainSupQueryResult=rsResourceGoodsService.queryResourceGoodsPage(map);
		// A null query result writes nothing and returns null.
		if (null == rsResourceGoodsReDomainSupQueryResult) {
			return null;
		} 
		// i is the sheet row index; data starts at row 1, under the header.
		int i=0;
		//设置日期格式
		HSSFCellStyle hssfCellStyle = wb.createCellStyle();
		// A date-formatted style with the same font is prepared for the upload-date column.
		HSSFDataFormat df = wb.createDataFormat();
		hssfCellStyle.setDataFormat(df.getFormat("yyyy-MM-dd HH:mm:ss"));
		hssfCellStyle.setFont(font);
		for (RsResourceGoodsReDomain rsResourceGoodsDomain:rsResourceGoodsReDomainSupQueryResult.getList()) {
			i++;  
			row= sheet.createRow(i);
			HSSFCell cell10 = row.createCell(0);
			HSSFCell cell11 = row.createCell(1);
			HSSFCell cell12 = row.createCell(2);
			HSSFCell cell13 = row.createCell(3);
			HSSFCell cell14 = row.createCell(4);
			HSSFCell cell15 = row.createCell(5);
			HSSFCell cell16 = row.createCell(6);
			HSSFCell cell17 = row.createCell(7);
			HSSFCell cell18 = row.createCell(8);
			HSSFCell cell19 = row.createCell(9);
			HSSFCell cell110 = row.createCell(10);
			cell10.setCellValue(rsResourceGoodsDomain.getGoodsName());
			cell11.setCellValue(rsResourceGoodsDomain.getMemberCname());
			cell12.setCellValue(rsResourceGoodsDomain.getGoodsNo());
			cell13.setCellValue(rsResourceGoodsDomain.getGoodsProperty5());
			// The price is written as text from the BigDecimal, so 1234.50 stays "1234.50" rather
			// than becoming a number cell.
			cell14.setCellValue(rsResourceGoodsDomain.getPricesetNprice().toString());
			cell15.setCellValue(rsResourceGoodsDomain.getWarehouseName());
			// The quantity cell joins the supply weight and its unit; for example, weight 12.5 and
			// unit "t" give "12.5t".
			cell16.setCellValue (rsResourceGoodsDomain.getGoodsSupplyweight().toString()+rsResourceGoodsDomain.getPartsnameWeightunit());
			cell17.setCellValue(rsResourceGoodsDomain.getClasstreeName());
			String ginfoName = "";
			// ginfoCode becomes the status: blank is "新增", "Occupy" is "占用", "Deal" is "已成交", and
			// any other code leaves the cell empty.
			if (StringUtils.isBlank(rsResourceGoodsDomain.getGinfoCode())) {
				ginfoName = "新增";
			}else if(rsResourceGoodsDomain.getGinfoCode().equals("Occupy")){
				ginfoName = "占用";
			}else if(rsResourceGoodsDomain.getGinfoCode().equals("Deal")){
				ginfoName = "已成交";
			}
			cell18.setCellValue(ginfoName);
			cell19.setCellValue(rsResourceGoodsDomain.getGoodsRemark());
			Date gmtCreate = rsResourceGoodsDomain.getGmtCreate();
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			// The upload date is written as a formatted string, so the cell holds text in the
			// pattern yyyy-MM-dd HH:mm:ss.
			cell110.setCellValue(sdf.format(gmtCreate));
			
			cell10.setCellStyle(style);
			cell11.setCellStyle(style);
			cell12.setCellStyle(style);
			cell13.setCellStyle(style);
			cell14.setCellStyle(style);
			cell15.setCellStyle(style);
			cell16.setCellStyle(style);
			cell17.setCellStyle(style);
			cell18.setCellStyle(style);
			cell19.setCellStyle(style);
			cell110.setCellStyle(hssfCellStyle);
		} 
		//写出excel文件
		try {
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
			String s = simpleDateFormat.format(new Date());
			// The file name carries the current date in yyyy-MM-dd inside "导出结果(...)".
			String filename = "导出结果(" + s + ").xls";
			response.setHeader("Content-Type", "application/vnd.ms-excel;charset=UTF-8");
			// The attachment disposition tells the browser to download the file rather than
			// display it.
			response.setHeader("Content-Disposition", "attachment;filename=" + filename);
			OutputStream out = response.getOutputStream();
			wb.write(out);
			out.close();
		} catch (IOException e) {
			// Write errors are only logged; the success bean is returned in any case.
			logger.error("rs.resourceBase.con.saveUserinfoAndVdExcel.json", e);
		} 
		return new HtmlJsonReBean("操作成功");

	}

	/**
	 * 平台直播审核编辑器
	 * @param request
	 * @return
	 */
	@RequestMapping(value = "updateGoodsExamine.json", name = "平台直播审核")
	@ResponseBody
	public HtmlJsonReBean updateGoodsExamine(HttpServletRequest request) {
		// Forwards the request parameters to sendUpdateChannelQuwey, like updateChannelQuwey.
		Map<String, Object> map = assemMapParam(request);
		logger.info("==", map.toString());
		return rsResourceGoodsService.sendUpdateChannelQuwey(map);
	}
	
	/**
	 *分销商平台直播审核编辑器
	 * @param request
	 * @return
	 */
	@RequestMapping(value = "updateGoodsExamineStr.json", name = "分销商平台直播审核")
	@ResponseBody
	public HtmlJsonReBean updateGoodsExamineStr(HttpServletRequest request) {
		// Identical forward for the distributor variant.
		Map<String, Object> map = assemMapParam(request);
		logger.info("==", map.toString());
		return rsResourceGoodsService.sendUpdateChannelQuwey(map);
	}

	/**<pre>
	 *
	 * -----------------------分销端-----------
	 * 查询查询组合商品商品列表信息(待售)
	 * </pre>
	 *
	 */
	@RequestMapping(value = "queryRsSkuAllPageToDistributorStr.json", name = "添加商品列表(分销端)")
	@ResponseBody
	public SupQueryResult<RsSkuReDomain> queryRsSkuAllPageToDistributorStr(HttpServletRequest request) {
		// Distributor list of standard and mother-child SKUs ("0,20") through the shared helper,
		// which also handles exportFlag.
		Map<String, Object> map =getPlatMemberCodeQueryMapParams(request);
		return queryRsSkuPageForPlat(request,"0,20", map,null);
	}
	
	/**<pre>
	 * 
	 * 平台添加商品列表
	 * </pre>
	 * 
	 * @param request
	 * @return
	 */
	@RequestMapping(value = "queryRsSkuAllPageToDistributor.json", name = "添加商品列表(平台)")
	@ResponseBody
	public SupQueryResult<RsSkuReDomain> queryRsSkuAllPageToDistributor(HttpServletRequest request) {
		// Same query as the distributor endpoint, mapped for the platform.
		Map<String, Object> map =getPlatMemberCodeQueryMapParams(request);
		return queryRsSkuPageForPlat(request,"0,20", map,null);
	}
	

	/**
	 * -----------------------------平台----------------------
	 * 组装组合商品查询参数
	 *
	 * @param request 页面请求对象
	 * @return 查询参数集合
	 */
	protected Map<String, Object> getTMemberCodeForCombinationGoods(HttpServletRequest request) {
		// 获取请求参数集合
		Map<String, Object> result = HtmlUtil.tranMap(request.getParameterMap());
		// 补充公共参数
		this.setMap(result, request);
		// Starts from the raw request parameters plus the common values from setMap. With a
		// session, memberCode becomes the user's department code and tenantCode the request
		// tenant; without one, the map stays unscoped.
		UserSession userSession = this.getUserSession(request);
		if (userSession == null) {
			return result;
		} else {
			result.put("memberCode", userSession.getDepartCode());//登录人隶属部门
			result.put("tenantCode", this.getTenantCode(request));//登录人租户
		}
		return result;

	}

	/**
	 * 编辑器查询信息
	 * @param request
	 * @return
	 */
	@RequestMapping(value = "queryInfoByEdit.json", name = "查询信息(编辑器)")
	@ResponseBody
	public SupQueryResult<EditDomain> queryInfoByEdit(HttpServletRequest request) {
		// Editor lookup that answers items with title, id and src for one of the types classify,
		// sku, promotion, live or article. tenantCode and memberCode are filled from the request
		// only if the caller did not send them. Each item's id is a small JSON object whose key
		// depends on the type.
		Map<String, Object> resultMap = assemMapParam(request);
		// 补充租户代码
		if (!resultMap.containsKey("tenantCode")) {
			resultMap.put("tenantCode", this.getTenantCode(request));
		}
		// 补充机构代码
		if (!resultMap.containsKey("memberCode")) {
			resultMap.put("memberCode", this.getMerchantCode(request));
		}
		//查询类型 classify 为商品分类 promotion为营销 sku为商品 article 文章 live 直播营销
		String type = String.valueOf(resultMap.get("type"));
		// String.valueOf turns a missing type into the text "null". That text passes this check
		// and matches no branch, giving an empty list with null pageTools.
		if (StringUtils.isEmpty(type)) {
			logger.error("rs.resourceBase.con.queryInfoByEdit.", "type is null");
			return new SupQueryResult<EditDomain>();
		}
		List<EditDomain> editDomainList = new ArrayList<EditDomain>();
		EditDomain editDomain = null;
		SupPageTools supPageTools = null;
		if ("classify".equals(type)) {
			if (!resultMap.containsKey("channelCode")&&StringUtils.isEmpty( String.valueOf(resultMap.get("channelCode")))) {
				String channel = getChannelByMem(getMerchantCode(request), request);
				logger.info("rs.resourceBase.con.queryInfoByEdit", "channel is " + channel);
				String[] split = channel.split(",");
				resultMap.put("channelCode", split[0]);
			}
			// Goods classes are filtered with goodsClassLast and goodsClassType both set to "0".
			resultMap.put("goodsClassLast", "0");
			resultMap.put("goodsClassType", "0");
			SupQueryResult<RsGoodsClassReDomain> goodsClassSupQueryResult = rsGoodsClassService.queryGoodsClassPage(
					resultMap);
			if (null == goodsClassSupQueryResult
					|| ListUtil.isEmpty(goodsClassSupQueryResult.getList())) {
				logger.info("rs.resourceBase.con.queryInfoByEdit.", "goodsClassSupQueryResult is null map is" + resultMap);
				return new SupQueryResult<EditDomain>();
			}
			supPageTools = goodsClassSupQueryResult.getPageTools();
			for (RsGoodsClassReDomain rsGoodsClassReDomain : goodsClassSupQueryResult.getList()) {
				editDomain = new EditDomain();
				// The title prefers fullName and falls back to the class name; the id is
				// {"goodsShopCodeStr": classCode}.
				editDomain.setTitle(null==rsGoodsClassReDomain.getFullName()?rsGoodsClassReDomain.getGoodsClassName():rsGoodsClassReDomain.getFullName());
					Map idMap=new HashMap();
					idMap.put("goodsShopCodeStr",rsGoodsClassReDomain.getGoodsClassCode());
				editDomain.setId(JsonUtil.buildNormalBinder().toJson(idMap));
				editDomainList.add(editDomain);
			}
		}
		// SKU items are valid, on shelf and of goodsClass "plat". The id is {"skuNo": ...} and src
		// is the SKU picture.
		if (type.equals("sku")) {
			if (null != resultMap) {
				resultMap.put("order", true);
				resultMap.put("fuzzy", true);
				resultMap.put("validFlag", true);
				resultMap.put("dataOpbillstate",1);
				resultMap.put("goodsClass", "plat");
			}
			logger.error("rs.resourceBase.con.queryInfoByEdit.sku.resultMap", resultMap.toString());
			SupQueryResult<RsSkuReDomain> result = rsSkuService.querySkuOnePage(resultMap);
			if (null == result || ListUtil.isEmpty(result.getList())) {
				logger.info("rs.resourceBase.con.queryInfoByEdit.sku", "null " + resultMap);
				return new SupQueryResult<EditDomain>();
			}
			supPageTools = result.getPageTools();
			List<RsSkuReDomain> list = result.getList();
			logger.info("rs.resourceBase.con.queryInfoByEdit.", "list is " + list.size());
			for (RsSkuReDomain rsSkuReDomain : list) {
				editDomain = new EditDomain();
				editDomain.setTitle(rsSkuReDomain.getGoodsName());
				Map idMap=new HashMap();
				idMap.put("skuNo",rsSkuReDomain.getSkuNo());
				editDomain.setId(JsonUtil.buildNormalBinder().toJson(idMap));
				editDomain.setSrc(rsSkuReDomain.getDataPic());
				editDomainList.add(editDomain);
			}

		}
		if ("promotion".equals(type)) {
			// Promotions come from a separately assembled map. Their paging is replaced by a
			// SupPageTools whose record count is the number of items returned.
			List<EditDomain> editDomainPmList = queryEditorPromotionPage(request,supPageTools);
				editDomainList.addAll(editDomainPmList);
				supPageTools =new SupPageTools();
				supPageTools.setRecordCount(editDomainPmList.size());
			logger.error("rs.resourceBase.con.editDomainPmList.size",editDomainList.size());
		}
		if ("live".equals(type)) {
			// Live items are listed for the tenant only. The id is {"room_id": influencer code}
			// and src is the influencer URL; this branch leaves supPageTools unset.
			Map<String,Object> infMap = new HashMap<String,Object>();
			infMap.put("tenantCode", this.getTenantCode(request));
			logger.error("queryInfuencerPage"+JsonUtil.buildNormalBinder().toJson(infMap));
			SupQueryResult<InfInfuencerReDomain> supQueryResult = rsSkuService.queryInfuencerPage(infMap);
			if (null == supQueryResult || ListUtil.isEmpty(supQueryResult.getList())) {
				logger.error("rs.resourceBase.con.queryInfoByEdit.supQueryResult", infMap.toString());
				return new SupQueryResult<EditDomain>();
			}
			for (InfInfuencerReDomain infInfuencerReDomain : supQueryResult.getList()) {
					editDomain = new EditDomain();
					editDomain.setTitle(infInfuencerReDomain.getInfuencerName());
					Map idMap=new HashMap();
					idMap.put("room_id",infInfuencerReDomain.getInfuencerEcode());
					editDomain.setId(JsonUtil.buildNormalBinder().toJson(idMap));
					editDomain.setSrc(infInfuencerReDomain.getInfuencerUrl());
					editDomainList.add(editDomain);
			}
		}
		if ("article".equals(type)) {
			if (null != resultMap) {
				resultMap.put("order", true);
				resultMap.put("fuzzy", true);
			}
			// Articles use the request map with ordering and fuzzy matching.
			SupQueryResult<CmsDoclistReDomainBean> result = cmsDoclistService.queryDoclistPage(resultMap);
			List<CmsDoclistReDomainBean> list = result.getList();
			if (ListUtil.isEmpty(list)) {
				logger.error("rs.resourceBase.con.queryInfoByEdit.article", "null " + resultMap);
				return new SupQueryResult<EditDomain>();
			}
			supPageTools = result.getPageTools();
			// One idMap is reused for all articles, but it is serialized on each pass, so each
			// item gets its own {"doclistId": id} string.
			Map idMap=new HashMap();
			for (CmsDoclistReDomainBean cmsDoclistReDomainBean : list) {
				editDomain = new EditDomain();
				editDomain.setTitle(cmsDoclistReDomainBean.getDoclistTitle());
				idMap.put("doclistId",cmsDoclistReDomainBean.getDoclistId());
				editDomain.setId(JsonUtil.buildNormalBinder().toJson(idMap));
				editDomain.setSrc(null);
				editDomainList.add(editDomain);
			}
		}
		// The type literals differ, so at most one branch has filled the list.
		SupQueryResult rs=new SupQueryResult ();
		rs.setPageTools(supPageTools);
		rs.setList(editDomainList);
		return rs;

	}

	/**
	 * 编辑器查询营销方式
	 */
	public List<EditDomain> queryEditorPromotionPage(HttpServletRequest request,SupPageTools supPageTools) {
		// Promotions for the editor are limited to data states "1,4" and the listed pbCode values;
		// an empty list is returned when nothing matches.
		Map<String, Object> param = assemMapParam(request);
		if (null != param) {
		 param.put("order", true);
		}
		param.put("dataStateStr","1,4");
		param.put("pbCode", "0002,0001,0022,0007,0006");
		EditDomain editDomain =null;
		List<EditDomain> editList=new ArrayList<EditDomain>();
		logger.error("rs.resourceBase.con.queryEditorPromotionPage.param", param.toString());
		SupQueryResult<PmPromotionReDomain> pmPromotionReDomainSupQueryResult = pmPromotionService.queryPromotionPage(param);
		if (null != pmPromotionReDomainSupQueryResult
				&& ListUtil.isNotEmpty(pmPromotionReDomainSupQueryResult.getList())) {
			for (PmPromotionReDomain pmPromotionReDomain : pmPromotionReDomainSupQueryResult
					.getList()) {
				editDomain = new EditDomain();
				editDomain.setTitle(pmPromotionReDomain.getPromotionName());
				Map idMap=new HashMap();
				// Each item's id is {"promotionCode": code}, and src is the promotion URL.
				idMap.put("promotionCode",pmPromotionReDomain.getPromotionCode());
				editDomain.setId(JsonUtil.buildNormalBinder().toJson(idMap));
				editDomain.setSrc(pmPromotionReDomain.getPromotionUrl());
				editList.add(editDomain);
			}
		}
		logger.error("rs.resourceBase.con.queryEditorPromotionPage.editList",editList.size());
		return editList;
	}

	/**
	 * 查询子类
	 * 
	 * @param id
	 * @param all
	 * @param fullName
	 * @return
	 */
	public List<RsGoodsClassReDomain> getGoodsClassChild(String id, List<RsGoodsClassReDomain> all,String fullName) {
		// Collects the leaf classes ("0" in goodsClassLast) directly under id from the flat list
		// all, setting each one's fullName to the path built so far plus its own name. Non-leaf
		// children extend fullName with their name and are searched recursively. Deeper leaves get
		// fullName set on the shared objects, but only direct leaf children are returned.
		List<RsGoodsClassReDomain> childList = new ArrayList<RsGoodsClassReDomain>();
		
		List<RsGoodsClassReDomain> childListF = new ArrayList<RsGoodsClassReDomain>();
		// Direct children are the entries whose goodsClassParentcode equals id.
		for (RsGoodsClassReDomain rsClasstreeReDomain : all) {
			if (rsClasstreeReDomain.getGoodsClassParentcode().equals(id)) {
				childList.add(rsClasstreeReDomain);
			}
		}
		for (RsGoodsClassReDomain rsClasstreeReDomain : childList) {
			if(fullName==null) {
				fullName=rsClasstreeReDomain.getGoodsClassName();
			}
			if(!"0".equals(rsClasstreeReDomain.getGoodsClassLast())) {
				fullName=fullName+"/"+rsClasstreeReDomain.getGoodsClassName();
			}
			if("0".equals(rsClasstreeReDomain.getGoodsClassLast())) {
				rsClasstreeReDomain.setFullName(fullName+"/"+rsClasstreeReDomain.getGoodsClassName());
				childListF.add(rsClasstreeReDomain);
			}
			getGoodsClassChild(rsClasstreeReDomain.getGoodsClassCode(), all,fullName);
		}
		// null means id has no children, while an empty list means children exist but none is a
		// leaf.
		if (childList.size() == 0) {
			return null;
		}
		return childListF;
	}

    /**
     * Fills tenant and memberCcode from the request and attaches a PmCheckBean for promotion
     * checks with the channel, proapp and tenant. A null bean returns null.
     */
    private SkuBean makeSkuBean(HttpServletRequest request, SkuBean skuBean) {
        if(null == skuBean){
            logger.error("rs.resourceBase.con.queryPromotionListByGoodsCode.param", "param is null");
            return null;
        }
        skuBean.setTenantCode(getTenantCode(request));
        skuBean.setMemberCcode(getMemberCcode(request));
        // 获取促销信息、
        PmCheckBean pmCheckBean = new PmCheckBean();
        pmCheckBean.setChannelCode(getNowChannel(request));
        pmCheckBean.setProappCode(getProappCode(request));
        pmCheckBean.setTenantCode(skuBean.getTenantCode());

        UserSession userSession = getUserSession(request);
        // 封装会员信息
        if (null != userSession) {
            // With a session, a UserBean carries the member, user and proapp fields plus the whole
            // session converted to a map through JSON.
            UserBean userBean = new UserBean();
            userBean.setMemberCode(userSession.getUserPcode());
            userBean.setMemberName(userSession.getMerberCompname());
            userBean.setProappCode(userSession.getProappCode());
            userBean.setTenantCode(userSession.getTenantCode());
            userBean.setUserCode(userSession.getUserCode());
            userBean.setUserName(userSession.getUserName());
            Map<String, Object> userMap = new HashMap<String, Object>();
            String jsonUserSession = JsonUtil.buildNonDefaultBinder().toJson(userSession);
            userMap = JsonUtil.buildNonDefaultBinder().getJsonToMap(jsonUserSession, String.class, Object.class);
            userBean.setUserMap(userMap);
            pmCheckBean.setUserBean(userBean);
        }
        skuBean.setPmCheckBean(pmCheckBean);
        return skuBean;
    }

    /**
     * Country SKU list. The channel is looked up in the tenant with channelPcode used as
     * channelCode, and the first match's code goes to the base-class getCountrySku. A blank code,
     * no match or a blank channel code returns null.
     */
    @RequestMapping(value = "querySkuPageToCountry.json", name = "所在国家的商品")
    @ResponseBody
    public SupQueryResult<RsSkuReDomain> querySkuPageToCountry(HttpServletRequest request, String channelPcode) {
        if(StringUtils.isBlank(channelPcode)){
            logger.error("rs.resourceBase.con.querySkuPageToCountry.channelPcode", "param is null");
            return null;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("tenantCode",getTenantCode(request));
        map.put("channelCode",channelPcode);
        SupQueryResult<DisChannelReDomain> supQueryResult = disChannelService.queryChannelPage(map);
        if (supQueryResult != null && !ListUtil.isEmpty(supQueryResult.getList())) {
            DisChannelReDomain disChannelReDomain = supQueryResult.getList().get(0);
            String channelCode = disChannelReDomain.getChannelCode();
            if(StringUtils.isBlank(channelCode)){
                logger.error("rs.resourceBase.con.querySkuPageToCountry.memberCode", "memberCode is null");
                return null;
            }
            return getCountrySku(request, channelCode);
        } else {
            logger.error("rs.resourceBase.con.querySkuPageToCountry.supQueryResult", "supQueryResult is null");
        }
        return null;
    }

    /**
     * Row builder for skuExcel: each SKU becomes a field map with dataOpbillstate 0 and 1 labelled
     * "下架" and "上架", and goodsOrigin set to "DMS" on every row. Blank JSON or no rows returns
     * null, which skuExcel treats as nothing to export.
     */
    protected List<Map<String, Object>> makeExcel(String json) {
        if (StringUtils.isBlank(json)) {
            logger.error("rs.resourceBase.con.ResourceBaseCon.makeExcelData.json", "json is null");
            return null;
        }
        SupQueryResult supQueryResult = JsonUtil.buildNormalBinder().getJsonToObject(json, SupQueryResult.class);
        List<Map<String, Object>> mapList = new ArrayList<>();
        List<RsSkuReDomain> rsSkuReDomainList = JsonUtil.buildNormalBinder().getJsonToList(JsonUtil.buildNormalBinder().toJson(supQueryResult.getList()), RsSkuReDomain.class);
        if (ListUtil.isEmpty(rsSkuReDomainList)) {
            return null;
        } else {
            for (RsSkuReDomain rsSkuReDomain : rsSkuReDomainList) {
                Map<String,Object> objectToMap = JsonUtil.buildNonDefaultBinder().getJsonToMap(JsonUtil.buildNonDefaultBinder().toJson(rsSkuReDomain), String.class, Object.class);
                String dataOpbillstate = rsSkuReDomain.getDataOpbillstate().toString();
                if ("0".equals(dataOpbillstate)) {
                    objectToMap.put("dataOpbillstate", "下架");
                }
                if ("1".equals(dataOpbillstate)) {
                    objectToMap.put("dataOpbillstate", "上架");
                }
                objectToMap.put("goodsOrigin", "DMS");
                mapList.add(objectToMap);
            }
        }
        return mapList;
    }
}
