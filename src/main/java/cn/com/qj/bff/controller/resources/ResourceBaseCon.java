package cn.com.qj.bff.controller.resources;

import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.fm.FmFileDomainBean;
import cn.com.qj.bff.domain.fm.FmFileReDomainBean;
import cn.com.qj.bff.domain.rs.RsBrandRelationReDomain;
import cn.com.qj.bff.domain.rs.RsGoodsFileDomain;
import cn.com.qj.bff.domain.rs.RsGoodsFilesortReDomain;
import cn.com.qj.bff.domain.rs.RsGoodsRelReDomain;
import cn.com.qj.bff.domain.rs.RsPropertiesReDomain;
import cn.com.qj.bff.domain.rs.RsResourceGoodsReDomain;
import cn.com.qj.bff.domain.rs.RsSkuReDomain;
import cn.com.qj.bff.domain.rs.RsSpecReDomain;
import cn.com.qj.bff.service.cms.CmsDoclistService;
import cn.com.qj.bff.service.dis.DisChannelService;
import cn.com.qj.bff.service.pm.PmPromotionInService;
import cn.com.qj.bff.service.pm.PmPromotionService;
import cn.com.qj.bff.service.rs.RsGoodsOtherService;
import cn.com.qj.bff.service.rs.RsGoodsShopService;
import cn.com.qj.bff.service.um.UserService;
import cn.com.qj.bff.service.wl.WlFreightTemService;
import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;
import com.yqbsoft.laser.service.tool.util.BeanUtils;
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
@RequestMapping(value = "/web/rs/resourceBase", name = "商品基础服务")
public class ResourceBaseCon extends ResourceComCon {

    private static final String CODE = "rs.resourceBase.con";

    @Autowired
    private DisChannelService disChannelService;
    @Autowired
    private RsGoodsOtherService goodsOtherService;
    @Autowired
    private WlFreightTemService wlFreightTemService;
    @Autowired
    private UserService userService;
    @Autowired
    private PmPromotionInService pmPromotionInService;

    @Autowired
    private RsGoodsShopService rsGoodsShopService;

    @Autowired
    private CmsDoclistService cmsDoclistService;
    @Autowired
    private PmPromotionService pmPromotionService;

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
        if (null == fmFileReDomainBean || null == skuNoList || null == rsGoodsFileDomainList || null == goodsSku || null == skuNoMap || null == skuDomainMap) {
            return;
        }
        String str = fmFileReDomainBean.getFileRemark();
        if (StringUtils.isNotBlank(str) && str.indexOf(".") > 0) {
            str = str.substring(0, str.indexOf("."));
        }
        // 若是已经存在则不进行处理
        if (StringUtils.isNotBlank(skuNoMap.get(str))) {
            return;
        }
        skuNoMap.put(str, str);
        String skuNo = "";
        skuNo = str;
        if (StringUtils.isNotBlank(skuNo) && skuNo.indexOf("|") > 0) {
            skuNo = skuNo.substring(0, skuNo.indexOf("|"));
        }
        if (StringUtils.isBlank(goodsOrigin)) {
            goodsOrigin = "0";
        }
        // 查询出sku与goods的信息
        RsSkuReDomain rsSkuReDomain = skuDomainMap.get(skuNo);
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
        if (!skuNoList.contains(skuNo)) {
            skuNoList.add(skuNo);
        }
        // 构建商品文件信息
        RsGoodsFileDomain rsGoodsFileDomain = new RsGoodsFileDomain();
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
        goodsSku.put(rsSkuReDomain.getGoodsCode(), rsSkuReDomain.getSkuCode());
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
        if (null == file) {
            logger.error(CODE + ".uploadGoodsFileBySkuNo", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        String fileSort = "FILE_";
        if (StringUtils.isBlank(channelCodeStr)) {
            fileSort = "FILE_GD";
        }
        List<FmFileReDomainBean> fmList = fileService.saveFiles(file, getTenantCode(request), fileSort, channelCodeStr);
        if (ListUtil.isEmpty(fmList)) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        List<RsGoodsFileDomain> rsGoodsFileDomainList = new ArrayList<RsGoodsFileDomain>();
        List<String> skuNoList = new ArrayList<String>();
        Map<String, String> goodsSku = new HashMap<String, String>();
        Map<String, String> skuNoMap = new HashMap<String, String>();
        Map<String, RsSkuReDomain> skuDomainMap = new HashMap<String, RsSkuReDomain>();
        for (FmFileReDomainBean fmFileReDomainBean : fmList) {
            createRsGoodsFileDomain(fmFileReDomainBean, null, getTenantCode(request), skuNoList, goodsOrigin, rsGoodsFileDomainList, goodsSku, skuNoMap, skuDomainMap);
        }
        if (ListUtil.isEmpty(rsGoodsFileDomainList)) {
            logger.error(CODE + ".uploadGoodsFileBySkuNo.rsGoodsFileDomainList", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "未匹配到商品");
        }
        HtmlJsonReBean htmlJsonReBean = rsResourceGoodsService.saveGoodsFileList(rsGoodsFileDomainList);
        if (null != htmlJsonReBean && htmlJsonReBean.isSuccess()) {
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
        return htmlJsonReBean;
    }


    @RequestMapping(value = "checkGoodsRel.json", name = "检查是否存在关联商品")
    @ResponseBody
    public HtmlJsonReBean checkGoodsRel(HttpServletRequest request, String goodsCodeStr) {
        if (StringUtils.isBlank(goodsCodeStr)) {
            logger.error(CODE + ".checkGoodsRel", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        List<String> goodsCodeList = getGoodsCodeList(goodsCodeStr);
        for (String goodsCode : goodsCodeList) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("goodsRelGcode", goodsCode);
            map.put("tenantCode", getTenantCode(request));
            SupQueryResult<RsGoodsRelReDomain> goodsRelReDomainSupQueryResult = goodsOtherService.queryGoodsRelPage(map);
            if (null != goodsRelReDomainSupQueryResult && goodsRelReDomainSupQueryResult.getList().size() > 0) {
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "商品已被关联， 确认删除？");
            }
        }
        return new HtmlJsonReBean();
    }

    @RequestMapping(value = "updateSkuFile.json", name = "更新SKU文件(图片,视频)列表")
    @ResponseBody
    public HtmlJsonReBean updateSkuFile(HttpServletRequest request, String skuCode, String fileList) {
        return upfateSkuFiles(request, skuCode, fileList);
    }

    @RequestMapping(value = "queryGoodsByDis.json", name = "根据站点和租户code查询过滤渠道商品sku(公用)")
    @ResponseBody
    public SupQueryResult<RsSkuReDomain> queryResGoodsForBusByDis(HttpServletRequest request, String tginfoCode) {
        return querySKu(request, tginfoCode);
    }

    @RequestMapping(value = "querySkuNotloggedPage.json", name = "商品分页列表（未登录权限）")
    @ResponseBody
    public SupQueryResult<RsSkuReDomain> querySkuNotloggedPage(HttpServletRequest request, String tginfoCode) {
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
        return fetchResGoods(goodsId);
    }

    @RequestMapping(value = "getResourceGoodsByCode.json", name = "获取商品信息(公用)")
    @ResponseBody
    public RsResourceGoodsReDomain getResourceGoodsByCode(HttpServletRequest request, String goodsCode) {
        assemMapMemberParam(request);

        return fetchResGoodsByCode(goodsCode, request);
    }

    @RequestMapping(value = "getSku.json", name = "获取商品SKU信息(公用)")
    @ResponseBody
    public RsSkuReDomain getSku(String skuId) {
        if (StringUtils.isBlank(skuId)) {
            logger.error(CODE + ".getSkuFromFd", "param is null");
            return null;
        }
        return rsSkuService.getSku(Integer.valueOf(skuId));
    }

    @RequestMapping(value = "queryPropertiesPage.json", name = "商品属性列表(公用)")
    @ResponseBody
    public SupQueryResult<RsPropertiesReDomain> queryPropertiesPage(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam(request);
        return queryProMain(param);
    }

    @RequestMapping(value = "fetchSpeOptByPntCodeNomRel.json", name = "根据类型code查询规格信息-发布商品(公用)")
    @ResponseBody
    public List<RsSpecReDomain> fetchSpeOptByPntCodeNomRel(HttpServletRequest request, String pntreeCode) {
        if (StringUtils.isBlank(pntreeCode)) {
            logger.error(CODE + ".fetchSpeOptByPntCodeNomRel", "param is null");
            return null;
        }
        return getInfo(getTenantCode(request),pntreeCode);
    }

    @RequestMapping(value = "queryGoodsFilesortByPnTreeCode.json", name = "根据商品类型获取商品图片分类设置流水服务信息(公用)")
    @ResponseBody
    public SupQueryResult<RsGoodsFilesortReDomain> queryGoodsFilesortByPnTreeCode(HttpServletRequest request, String pntreeCode) {
        return queryGoodsFilesortByPnTreeCodeMain(request, pntreeCode);
    }

    @RequestMapping(value = "queryBrandRelationPage.json", name = "商品品牌关联列表(公用)")
    @ResponseBody
    public SupQueryResult<RsBrandRelationReDomain> queryBrandRelationPage(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam(request);
        String code = disChannelService.queryChannelCode(param);
        String channelCode = null == code ? getNowChannel(request) : code;
        return queryBrandRelMain(param, channelCode);
    }

    @RequestMapping(value = "uploadGoodsFiles.json", name = "上传商品文件(改版)(公用)")
    @ResponseBody
    public FmFileReDomainBean uploadGoodsFiles(HttpServletRequest request, MultipartFile file) {
        if (null == file) {
            logger.error(CODE + ".uploadGoodsFiles", "param is null");
            return null;
        }
        String tenantCode = this.getTenantCode(request);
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
        FmFileDomainBean fmle = (FmFileDomainBean) JsonUtil.buildNormalBinder().getJsonToObject(paramStr, FmFileDomainBean.class);
        if (null == fmle) {
            logger.error(CODE + ".uploadTGoodsFiles.json----------------", "json对象无法解析----------");
            return null;
        }
        return uploadGoodsFilesMain(request, file, fmle);
    }

    @Override
    @RequestMapping(value = "deleteSkuBySkuId.json", name = "根据ID删除sku(公用)")
    @ResponseBody
    public HtmlJsonReBean deleteSkuBySkuId(String skuId) {
        if (StringUtils.isBlank(skuId)) {
            logger.error(CODE + ".deleteSkuBySkuId", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return rsResourceGoodsService.sendDeleteSkuBySkuId(Integer.valueOf(skuId));
    }

    @RequestMapping(value = "deleteBatchSkuBySkuId.json", name = "批量删除sku(公用)")
    @ResponseBody
    public HtmlJsonReBean deleteBatchSkuBySkuId(String skuIdStr) {
        if (StringUtils.isBlank(skuIdStr)) {
            logger.error(CODE + ".deleteBatchSkuBySkuId", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return rsResourceGoodsService.sendDeleteBatchSkuBySkuId(getGoodsIdList(skuIdStr));
    }

    @RequestMapping(value = "deleteResourceGoods.json", name = "删除商品(公用)")
    @ResponseBody
    public HtmlJsonReBean deleteResourceGoods(String goodsId) {
        if (StringUtils.isBlank(goodsId)) {
            logger.error(CODE + ".deleteResourceGoods", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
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
        rsSkuReDomain.setTenantCode(getTenantCode(request));
        return rsSkuService.updateSku(rsSkuReDomain);
    }
}
