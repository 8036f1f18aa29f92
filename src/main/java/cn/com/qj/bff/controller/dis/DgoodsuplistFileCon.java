/*
 * Receives channel attachment records, either one at a time or as a JSON batch, and zip-style
 * uploads of images, then hands them to the dis and resource-goods services. For an upload,
 * fileService.saveFiles returns one bean per stored file. Each file's remark, which holds its
 * name, is parsed into a channel code and SKU number, or into a goods number and a sort index.
 * Those keys drive SKU or goods lookups, which are cached in maps that an endpoint creates and
 * passes to its helpers, so each key is queried once per request. Before a record is saved, make
 * copies cached channel data onto it. Most endpoints set the tenant code from the request rather
 * than from the posted data.
 */
package cn.com.qj.bff.controller.dis;

import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.dis.DisChannelDomain;
import cn.com.qj.bff.domain.dis.DisDgoodsuplistFileDomain;
import cn.com.qj.bff.domain.dis.DisDgoodsuplistFileReDomain;
import cn.com.qj.bff.domain.fm.FmFileReDomainBean;
import cn.com.qj.bff.domain.rs.RsGoodsFileDomain;
import cn.com.qj.bff.domain.rs.RsResourceGoodsDomain;
import cn.com.qj.bff.domain.rs.RsResourceGoodsReDomain;
import cn.com.qj.bff.domain.rs.RsSkuReDomain;
import cn.com.qj.bff.service.dis.DisDgoodsuplistService;
import cn.com.qj.bff.service.fm.FileService;
import cn.com.qj.bff.service.rs.RsResourceGoodsService;
import cn.com.qj.bff.service.rs.RsSkuService;
import cn.com.qj.bff.springmvc.SpringmvcController;

import com.alibaba.fastjson.JSON;
import com.yqbsoft.laser.service.suppercore.cache.dis.SupDisUtil;
import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;
import com.yqbsoft.laser.service.tool.util.BeanUtils;
import com.yqbsoft.laser.service.tool.util.JsonUtil;
import com.yqbsoft.laser.service.tool.util.ListUtil;
import com.yqbsoft.laser.service.tool.util.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.multipart.MultipartFile;

/**
 * 渠道附件设置
 */

@Controller
@RequestMapping(value = "/web/dis/dgoodsuplistFile", name = "渠道附件设置")
public class DgoodsuplistFileCon extends SpringmvcController {

    /**
     * Prefix for log keys; each error log joins it with the method name, e.g.
     * "dis.dgoodsuplistFile.con.saveDgoodsuplistFile".
     */
    private static String CODE = "dis.dgoodsuplistFile.con";

    @Autowired
    private DisDgoodsuplistService disDgoodsuplistService;

    @Autowired
    private FileService fileService;

    @Autowired
    private RsResourceGoodsService rsResourceGoodsService;
    @Autowired
    private RsSkuService rsSkuService;

    @Override
    protected String getContext() {
        return "dgoodsuplistFile";
    }


    /**
     * Saves one record after stamping the request's tenant and filling channel fields via make; a
     * null domain returns ERRORCODE without calling the service.
     */
    @RequestMapping(value = "saveDgoodsuplistFile.json", name = "增加渠道附件设置")
    @ResponseBody
    public HtmlJsonReBean saveDgoodsuplistFile(HttpServletRequest request, DisDgoodsuplistFileDomain disDgoodsuplistFileDomain) {
        if (null == disDgoodsuplistFileDomain) {
            this.logger.error(CODE + ".saveDgoodsuplistFile", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"null");
        }
        // Must come before make, because getDisChannel returns null when the tenant code is blank
        // and no channel fields would be copied.
        disDgoodsuplistFileDomain.setTenantCode(this.getTenantCode(request));
        make(disDgoodsuplistFileDomain);
        return disDgoodsuplistService.saveDgoodsuplistFile(disDgoodsuplistFileDomain);
    }


    /**
     * Parses the JSON array string into domains. A blank string and an empty parsed list both
     * return ERRORCODE with "null" before any service call.
     */
    @RequestMapping(value = "saveDgoodsuplistFileBatch.json", name = "批量增加渠道附件设置")
    @ResponseBody
    public HtmlJsonReBean saveDgoodsuplistFileBatch(HttpServletRequest request, String disDgoodsuplistFileDomainListStr) {
        if (StringUtils.isBlank(disDgoodsuplistFileDomainListStr)) {
            this.logger.error(CODE + ".saveDgoodsuplistFileBatch", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"null");
        }
        List<DisDgoodsuplistFileDomain> disDgoodsuplistFileDomainList = JsonUtil.buildNormalBinder().getJsonToList(disDgoodsuplistFileDomainListStr, DisDgoodsuplistFileDomain.class);
        if (ListUtil.isEmpty(disDgoodsuplistFileDomainList)) {
            this.logger.error(CODE + ".saveDgoodsuplistFileBatch", "list is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"null");
        }
        for (DisDgoodsuplistFileDomain disDgoodsuplistFileDomain : disDgoodsuplistFileDomainList) {
            // Every element gets the same tenant from the request, then channel enrichment, and
            // the whole list is saved in one service call.
            disDgoodsuplistFileDomain.setTenantCode(this.getTenantCode(request));
            make(disDgoodsuplistFileDomain);
        }
        return disDgoodsuplistService.saveDgoodsuplistFileBatch(disDgoodsuplistFileDomainList);
    }

    /**
     * Stores an uploaded archive, then builds two kinds of rows from each stored file: channel
     * attachment records, and SKU-level plus goods-level goods files. Channel records are saved
     * first, and a failure there returns early, so no goods files are written. On success the
     * response carries the comma-joined SKU numbers collected from the file names.
     */
    @RequestMapping(value = "uploadDgoodsuplistFiles.json", name = "渠道上传压缩文件图片")
    @ResponseBody
    public HtmlJsonReBean uploadDgoodsuplistFiles(HttpServletRequest request, MultipartFile file, String channelCodeStr, String goodsOrigin) throws Exception{
        if(null == file){
            this.logger.error(CODE + ".uploadDgoodsuplistFiles", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"null");
        }

        // With no channel codes the files are stored under sort "FILE_GD", otherwise under
        // "FILE_".
        String fileSort = "FILE_";
        String oldchannelCode = "";
        if(StringUtils.isBlank(channelCodeStr)){
            fileSort = "FILE_GD";
        }else {
           oldchannelCode = channelCodeStr.split(",")[0];
        }

        // A blank goods origin defaults to "0".
        if(StringUtils.isBlank(goodsOrigin)){
            goodsOrigin = "0";
        }

        // The raw comma-separated channel string is passed to the file service as is; an empty
        // result means nothing was stored and the method stops with ERRORCODE.
        List<FmFileReDomainBean> fmList = fileService.saveFiles(file, this.getTenantCode(request), fileSort, channelCodeStr);
        if(ListUtil.isEmpty(fmList)){
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"null");
        }

        List<DisDgoodsuplistFileDomain> disDgoodsuplistFileDomainList = new ArrayList<>();
        List<String> skuNoList = new ArrayList<>();
        List<RsGoodsFileDomain> rsGoodsFileDomainList = new ArrayList<>();
        // Per-request lookup state shared by every createRsGoodsFileDomain call in the loop below;
        // skuDomainMap keeps each SKU to one query.
        Map<String,String> goodsSku = new HashMap<>();
        Map<String,String> skuNoMap = new HashMap<>(); // 文件对应的skuNo
        Map<String,RsSkuReDomain> skuDomainMap = new HashMap<>(); // skuNo对应的rsSkuReDomain
        for (FmFileReDomainBean fmFileReDomainBean :fmList){
            logger.error("uploadDgoodsuplistFiles->createRsGoodsFileDomain:"+JSON.toJSONString(fmFileReDomainBean));
            // Passes null for the channel code; the channel record built next takes its channel
            // from the file bean, and the file name's prefix may replace it. Both helpers add to
            // the same skuNoList.
            createRsGoodsFileDomain(fmFileReDomainBean,null,this.getTenantCode(request),skuNoList,goodsOrigin,rsGoodsFileDomainList,goodsSku,skuNoMap,skuDomainMap);
            //每张图片
            disDgoodsuplistFileDomainList.add(createDisDgoodsuplistFileDomain(fmFileReDomainBean,fmFileReDomainBean.getChannelCode(),this.getTenantCode(request),skuNoList));
        }

        // Channel records are persisted before goods files; returning the failed result as is
        // keeps the service's error for the caller.
        HtmlJsonReBean htmlJsonReBean = disDgoodsuplistService.saveDgoodsuplistFileBatch(disDgoodsuplistFileDomainList);

        if(null == htmlJsonReBean || !htmlJsonReBean.isSuccess()){
            return htmlJsonReBean;
        }
        // When no SKU matched, the goods-file list is empty; the method only warns and goes on
        // with the channel-save result, which still counts as success.
        if(ListUtil.isNotEmpty(rsGoodsFileDomainList)){
            htmlJsonReBean = rsResourceGoodsService.saveGoodsFileList(rsGoodsFileDomainList);
        }else {
            this.logger.warn(CODE + ".uploadDgoodsuplistFiles.rsGoodsFileDomainList");
        }

        if (null == htmlJsonReBean || !htmlJsonReBean.isSuccess()){
            return htmlJsonReBean;
        }

        // 上传成功返回skuNo
        String skuNoStr = "";
        // Joins without a leading comma, e.g. ["100234","100235"] becomes "100234,100235".
        if(ListUtil.isNotEmpty(skuNoList)){
            for (String skuNo : skuNoList){
                if(StringUtils.isNotBlank(skuNoStr)){
                    skuNoStr = skuNoStr + ",";
                }
                skuNoStr = skuNoStr + skuNo;
            }
        }
        // The success result carries the joined SKU string as its data.
        htmlJsonReBean = new HtmlJsonReBean(skuNoStr);
        return htmlJsonReBean;
    }

    /**
     * Parses the file name into a SKU number, resolves the SKU record, and appends two goods-file
     * entries: one tied to the SKU code and a copy tied to the goods code. Example: remark
     * "TM_100234.jpg" becomes "TM_100234" after cutting at the first dot, then "100234" after the
     * first underscore. If any shared collection is null, or the SKU is not found, nothing is
     * appended.
     */
    private void createRsGoodsFileDomain(FmFileReDomainBean fmFileReDomainBean, String channelCode, String tenantCode,List<String> skuNoList,String goodsOrigin, List<RsGoodsFileDomain> rsGoodsFileDomainList,Map<String,String> goodsSku,Map<String,String> skuNoMap,Map<String,RsSkuReDomain>skuDomainMap){
        if(null == fmFileReDomainBean || null == skuNoList || null == rsGoodsFileDomainList || null == goodsSku || null == skuNoMap || null == skuDomainMap){
            return;
        }
        String str = fmFileReDomainBean.getFileRemark();
        // Cuts at the first dot, so "a.b.jpg" becomes "a". A name that starts with a dot (index 0)
        // is left whole.
        if(StringUtils.isNotBlank(str) && str.indexOf(".")>0){
            // 去掉文件后缀
            str = str.substring(0, str.indexOf("."));
        }
        // Only logs a repeated base name; processing of the file continues.
        if(StringUtils.isNotBlank(skuNoMap.get(str))){
            //有重复的
            logger.error(CODE + ".createRsGoodsFileDomain.str", str);
        }
        String skuNo = "";
        skuNo = str;
        // Keeps the text after the first underscore; a leading underscore (index 0) or no
        // underscore leaves the name unchanged.
        if (StringUtils.isNotBlank(skuNo) && skuNo.indexOf("_") > 0){
            skuNo = skuNo.substring(skuNo.indexOf("_")+1);
        }

        if(StringUtils.isBlank(goodsOrigin)){
            goodsOrigin = "0";
        }
        // Cache hit skips the query, so several images of one SKU cost one lookup.
        RsSkuReDomain rsSkuReDomain = skuDomainMap.get(skuNo);
        if(null == rsSkuReDomain){
            Map<String,Object> map = new HashMap<String,Object>();
            map.put("skuNo", skuNo);
            map.put("tenantCode", tenantCode);
            SupQueryResult<RsSkuReDomain> qSkuDomain = rsSkuService.querySkuOnePage(map);

            // Unknown SKU: logs the query map and returns before touching skuNoList or the
            // goods-file list.
            if(null == qSkuDomain || ListUtil.isEmpty(qSkuDomain.getList())){
                logger.error(CODE + ".createRsGoodsFileDomain.qSkuDomain", map.toString());
                return;
            }
            // Only the first matching row is used.
            rsSkuReDomain = qSkuDomain.getList().get(0);
            skuDomainMap.put(skuNo,rsSkuReDomain);
        }

        logger.error("createRsGoodsFileDomain->skuNoList"+ JSON.toJSONString(skuNoList));
        // Keeps skuNoList free of repeats, so the response lists each SKU once.
        if(!skuNoList.contains(skuNo)){
            skuNoList.add(skuNo);
        }
        RsGoodsFileDomain rsGoodsFileDomain = new RsGoodsFileDomain();
        rsGoodsFileDomain.setSkuCode(rsSkuReDomain.getSkuCode());
        rsGoodsFileDomain.setTenantCode(tenantCode);
        rsGoodsFileDomain.setGoodsFileSort(fmFileReDomainBean.getFileSort());
        // The stored file's code becomes the goods file name, and its content type and URL are
        // copied across.
        rsGoodsFileDomain.setGoodsFileName(fmFileReDomainBean.getFileCode());
        rsGoodsFileDomain.setGoodsFileType(fmFileReDomainBean.getFileCtype());
        rsGoodsFileDomain.setGoodsFileUrl(fmFileReDomainBean.getFileUrl());

        rsGoodsFileDomainList.add(rsGoodsFileDomain);

        //商品级的附件
        String goodsSkuCode = goodsSku.get(rsSkuReDomain.getGoodsCode());
        // Records the latest SKU code seen for this goods code, replacing any earlier one.
        goodsSku.put(rsSkuReDomain.getGoodsCode(),rsSkuReDomain.getSkuCode());
        RsGoodsFileDomain goodsRsGoodsFileDomain = new RsGoodsFileDomain();
        try {
            // Fills the new entry from the SKU-level one, so both share sort, name, type, URL and
            // tenant.
            BeanUtils.copyAllPropertys(goodsRsGoodsFileDomain,rsGoodsFileDomain);
            // sku级图片复制为商品级图片
            goodsRsGoodsFileDomain.setSkuCode(null);
            goodsRsGoodsFileDomain.setGoodsCode(rsSkuReDomain.getGoodsCode());//商品级就放货品编号

            rsGoodsFileDomainList.add(goodsRsGoodsFileDomain);
        } catch (Exception e) {
            logger.error("createRsGoodsFileDomain error", e);
        }
    }

    /**
     * Standalone demonstration of a name parse that uses a '|' suffix. "mt_dseew|1" has no dot,
     * splits at the underscore into channel "mt" and "dseew|1", then cuts at '|', printing "dseew"
     * and then "mt".
     */
    public static void main(String[] args) {
        String str = "mt_dseew|1";
        if(StringUtils.isNotBlank(str) && str.indexOf(".")>0){
            str = str.substring(0, str.indexOf("."));
        }
        String skuNo = "";
        String channelCode = "";
        if(StringUtils.isNotBlank(str) && str.indexOf("_")> 0){
            channelCode = str.substring(0, str.indexOf("_"));
            skuNo = str.substring(str.indexOf("_")+1);
        }else {
            skuNo = str;
        }
        if (StringUtils.isNotBlank(skuNo) && skuNo.indexOf("|") > 0){
            skuNo = skuNo.substring(0,skuNo.indexOf("|"));
        }
        System.out.println(skuNo);
        System.out.println(channelCode);
    }

    /**
     * Builds one channel attachment record from a stored file. Example: "TM_100234-2.jpg" becomes
     * "TM_100234-2", which splits into channel "TM" and "100234-2", and cutting at the first
     * hyphen gives SKU "100234". Without an underscore, the passed channel code is kept and the
     * whole base name is the SKU. The SKU is also added to the shared skuNoList.
     */
    private DisDgoodsuplistFileDomain createDisDgoodsuplistFileDomain(FmFileReDomainBean fmFileReDomainBean, String channelCode, String tenantCode,List<String> skuNoList){
        if(null == fmFileReDomainBean || null == skuNoList){
            return null;
        }
        DisDgoodsuplistFileDomain disDgoodsuplistFileDomain = new DisDgoodsuplistFileDomain();
        String str = fmFileReDomainBean.getFileRemark();
        if(StringUtils.isNotBlank(str) && str.indexOf(".")>0){
            // 去掉文件后缀
            str = str.substring(0, str.indexOf("."));
        }

        String skuNo = "";
        // The underscore must be past index 0 for a channel prefix to count; otherwise the channel
        // argument is kept.
        if(StringUtils.isNotBlank(str) && str.indexOf("_")> 0){
            channelCode = str.substring(0, str.indexOf("_"));
            skuNo = str.substring(str.indexOf("_")+1);
        }else {
            skuNo = str;
        }
        // Drops a hyphen suffix such as an image index; a hyphen at index 0 is kept.
        if (StringUtils.isNotBlank(skuNo) && skuNo.indexOf("-") > 0){
            skuNo = skuNo.substring(0,skuNo.indexOf("-"));
        }
        if(!skuNoList.contains(skuNo)){
            skuNoList.add(skuNo);
        }
        disDgoodsuplistFileDomain.setChannelCode(channelCode);
        disDgoodsuplistFileDomain.setSkuNo(skuNo);
        disDgoodsuplistFileDomain.setTenantCode(tenantCode);
        disDgoodsuplistFileDomain.setGoodsFileName(fmFileReDomainBean.getFileCode());
        disDgoodsuplistFileDomain.setGoodsFileType(fmFileReDomainBean.getFileCtype());
        disDgoodsuplistFileDomain.setGoodsFileUrl(fmFileReDomainBean.getFileUrl());
        // Tenant and channel are already set here, which lets make find the cached channel.
        make(disDgoodsuplistFileDomain);
        return disDgoodsuplistFileDomain;
    }

    /**
     * Copies cached channel properties onto the record. It does nothing when the record is null,
     * when channel or tenant is blank, or when the cache has no entry. Copy exceptions are
     * ignored, so the record is still saved without those fields.
     */
    private void make(DisDgoodsuplistFileDomain disDgoodsuplistFileDomain) {
        if(null == disDgoodsuplistFileDomain){
            return ;
        }
        // Lookup needs both codes; the request tenant must be set first.
        DisChannelDomain disChannelDomain = this.getDisChannel(disDgoodsuplistFileDomain.getChannelCode(), disDgoodsuplistFileDomain.getTenantCode());
        if (null == disChannelDomain) {
            return;
        }
        try {
            BeanUtils.copyAllPropertys(disDgoodsuplistFileDomain, disChannelDomain);
        } catch (Exception e) {
        }
    }

    /**
     * Reads the channel from the "DisChannel-channelCode" cache under the key channelCode + "-" +
     * tenantCode, e.g. "TM-T001"; a blank code of either kind returns null without a lookup.
     */
    private DisChannelDomain getDisChannel(String channelCode, String tenantCode) {
        if (StringUtils.isBlank(channelCode) || StringUtils.isBlank(tenantCode)) {
            return null;
        }
        DisChannelDomain disChannelDomain = SupDisUtil.getMapJson("DisChannel-channelCode", channelCode + "-" + tenantCode, DisChannelDomain.class);
        return disChannelDomain;
    }


    /**
     * Ids that fail the blank check return null without reaching the service; no tenant is applied
     * here.
     */
    @RequestMapping(value = "getDgoodsuplistFile.json", name = "获取渠道附件设置信息")
    @ResponseBody
    public DisDgoodsuplistFileReDomain getDgoodsuplistFile(Integer dgoodsuplistFileId) {
        if (StringUtils.isBlank(dgoodsuplistFileId)) {
            this.logger.error(CODE + ".getDgoodsuplistFile", "param is null");
            return null;
        }
        return disDgoodsuplistService.getDgoodsuplistFile(dgoodsuplistFileId);
    }


    /**
     * Unlike save, update does not call make, so channel fields go to the service exactly as
     * posted, apart from the tenant.
     */
    @RequestMapping(value = "updateDgoodsuplistFile.json", name = "更新渠道附件设置")
    @ResponseBody
    public HtmlJsonReBean updateDgoodsuplistFile(HttpServletRequest request,DisDgoodsuplistFileDomain disDgoodsuplistFileDomain) {
        if (null == disDgoodsuplistFileDomain) {
            this.logger.error(CODE + ".updateDgoodsuplistFile", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"null");
        }
        disDgoodsuplistFileDomain.setTenantCode(this.getTenantCode(request));
        return disDgoodsuplistService.updateDgoodsuplistFile(disDgoodsuplistFileDomain);
    }


    /**
     * Deletes by id alone; the request tenant is not applied.
     */
    @RequestMapping(value = "deleteDgoodsuplistFile.json", name = "删除渠道附件设置")
    @ResponseBody
    public HtmlJsonReBean deleteDgoodsuplistFile(Integer dgoodsuplistFileId) {
        if (StringUtils.isBlank(dgoodsuplistFileId)) {
            this.logger.error(CODE + ".deleteDgoodsuplistFile", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"null");
        }
        return disDgoodsuplistService.deleteDgoodsuplistFile(dgoodsuplistFileId);
    }
    /**
     * Only the SKU number is required; a blank channel code is passed through unchanged.
     */
    @RequestMapping(value = "deleteDgoodsuplistFileBySkuNo.json", name = "根据货号删除渠道附件设置")
    @ResponseBody
    public HtmlJsonReBean deleteDgoodsuplistFileBySkuNo(HttpServletRequest request,String skuNo,String channelCode) {
        if (StringUtils.isBlank(skuNo)) {
            this.logger.error(CODE + ".deleteDgoodsuplistFileBySkuNo", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"null");
        }
        return disDgoodsuplistService.deleteDgoodsuplistFileBySkuNo(this.getTenantCode(request),skuNo,channelCode);
    }

    /**
     * Only the goods number is required; the channel code is passed through as given.
     */
    @RequestMapping(value = "deleteDgoodsuplistFileByGoodsNo.json", name = "根据商品编号删除渠道附件设置")
    @ResponseBody
    public HtmlJsonReBean deleteDgoodsuplistFileByGoodsNo(HttpServletRequest request,String goodsNo,String channelCode){
        if (StringUtils.isBlank(goodsNo)) {
            this.logger.error(CODE + ".deleteDgoodsuplistFileByGoodsNo", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"null");
        }
        return disDgoodsuplistService.deleteDgoodsuplistFileByGoodsNo(this.getTenantCode(request),goodsNo,channelCode);
    }

    /**
     * Builds the query map from request parameters and adds order=true when the map exists; a null
     * map goes to the service unchanged.
     */
    @RequestMapping(value = "queryDgoodsuplistFilePage.json", name = "查询渠道附件设置分页列表")
    @ResponseBody
    public SupQueryResult<DisDgoodsuplistFileReDomain> queryDgoodsuplistFilePage(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam(request);
        if (null != param) {
            param.put("order", true);
        }
        return disDgoodsuplistService.queryDgoodsuplistFilePage(param);
    }


    /**
     * The id arrives as text and is parsed with Integer.valueOf, so a non-numeric id throws
     * NumberFormatException. The last service argument is always null here.
     */
    @RequestMapping(value = "updateDgoodsuplistFileState.json", name = "更新渠道附件设置状态")
    @ResponseBody
    public HtmlJsonReBean updateDgoodsuplistFileState(String dgoodsuplistFileId, Integer dataState, Integer oldDataState) {
        if (StringUtils.isBlank(dgoodsuplistFileId)) {
            this.logger.error(CODE + ".updateDgoodsuplistFileState", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"null");
        }
        return disDgoodsuplistService.updateDgoodsuplistFileState(Integer.valueOf(dgoodsuplistFileId), dataState, oldDataState, null);
    }


    /**
     * Stores a supplier's archive under "FILE_GD", groups files by the goods number in their
     * names, and looks each goods record up. For each goods found, it replaces the remark with an
     * HTML sequence of images in sort order, then updates all of them in one batch. Goods numbers
     * that were not found make the call return ERRORCODE listing them, even after the found goods
     * were updated.
     */
    @RequestMapping(value = "uploadGoodsRemarkFilesBySupplier.json", name = "供应商上传商品详情压缩文件图片")
    @ResponseBody
    public HtmlJsonReBean uploadGoodsRemarkFilesBySupplier(HttpServletRequest request, MultipartFile file) throws Exception{
        if(null == file){
            this.logger.error(CODE + ".uploadDgoodsuplistFiles", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"null");
        }

        String fileSort = "FILE_GD";

        List<FmFileReDomainBean> fmList = fileService.saveFiles(file, this.getTenantCode(request), fileSort,null);
        if(ListUtil.isEmpty(fmList)){
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"文件上传失败");
        }
        UserSession userSession = this.getUserSession(request);
        List<String> goodsNoList = new ArrayList<>();
        List<RsResourceGoodsDomain> goodsList = new ArrayList<>();
        Map<String,List<FmFileReDomainBean>>  goodNoFileMap = new HashMap<>(); // 商品编号对应的文件
        Map<String,RsResourceGoodsReDomain> skuDomainMap = new HashMap<>(); // 商品编号对应的商品
        for (FmFileReDomainBean fmFileReDomainBean :fmList){
            createRsGoodsRemarkDomain(fmFileReDomainBean,this.getTenantCode(request),goodsList,skuDomainMap,goodNoFileMap,userSession.getUserPcode(),goodsNoList);
        }

        // No file matched any goods, so nothing is updated.
        if(ListUtil.isEmpty(goodsList)){
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"未找到修改商品");
        }
        for (RsResourceGoodsDomain rsResourceGoodsDomain : goodsList){
            List<FmFileReDomainBean> fmFileReDomainBeans = goodNoFileMap.get(rsResourceGoodsDomain.getGoodsNo());
            // Sorts this goods number's files in place by the index from their names, so the
            // images appear in that order.
            filesortFm(fmFileReDomainBeans);
            String remark = "";
            for (FmFileReDomainBean fm : fmFileReDomainBeans){
                // Each image becomes its own paragraph, e.g. URLs U1 and U2 produce two "<p><img
                // ...><br></p>" blocks. The result replaces the existing remark rather than adding
                // to it.
                remark = remark + "<p><img src=\""+fm.getFileUrl()+"\" style=\"max-width:100%;\"><br></p>";
            }
            rsResourceGoodsDomain.setGoodsRemark(remark);
        }
        HtmlJsonReBean htmlJsonReBean = rsResourceGoodsService.updateGoodsBatch(goodsList);
        if(!htmlJsonReBean.isSuccess()){
            return htmlJsonReBean;
        }
        if(ListUtil.isNotEmpty(goodsNoList)){
            // Reached only after a successful batch update; unmatched numbers are still reported
            // as an error so the caller sees them.
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"未找到修改商品："+ JsonUtil.buildNonNullBinder().toJson(goodsNoList));
        }
        return new HtmlJsonReBean();
    }

    /**
     * Parses "goodsNo[.index].ext" from the file name. For "G100.2.jpg", the first dot is at 4 and
     * the last at 6, giving goods number "G100" and sort 2. "G100.jpg" gives sort -1, and a
     * non-numeric index throws NumberFormatException. A name with no dot leaves the goods number
     * "" and the sort untouched. The file is grouped before the lookup, and the first found goods
     * per number is queried once and added to goodsList.
     */
    private void createRsGoodsRemarkDomain(FmFileReDomainBean fmFileReDomainBean, String tenantCode,List<RsResourceGoodsDomain> goodsList,Map<String,RsResourceGoodsReDomain> skuDomainMap,Map<String,List<FmFileReDomainBean>>  goodNoFileMap,String memberCcode ,List<String> goodsNoList){
        if(null == fmFileReDomainBean || null == goodsList  || null == skuDomainMap || null == goodNoFileMap){
            return;
        }
        String str = fmFileReDomainBean.getFileRemark();//文件名：商品编号[.序号].后缀
        String goodsNo = "";
        String num = "-1";
        if(StringUtils.isNotBlank(str) && str.indexOf(".")>0){
            int star = str.indexOf(".");
            int last = str.lastIndexOf(".");
            // 取商品编号
            goodsNo = str.substring(0, star);
            if (star != last){
                num = str.substring(goodsNo.length()+1, last);
            }
            fmFileReDomainBean.setSort(StringUtils.isBlank(num) ? -1 : Integer.parseInt(num));
        }
        List<FmFileReDomainBean> fmFileReDomainBeans = goodNoFileMap.get(goodsNo);
        if(ListUtil.isEmpty(fmFileReDomainBeans)) {
            fmFileReDomainBeans = new ArrayList<>();
        }
        // Files are grouped even when their goods number later fails to resolve; those groups are
        // never read because only found goods are iterated.
        fmFileReDomainBeans.add(fmFileReDomainBean);
        goodNoFileMap.put(goodsNo,fmFileReDomainBeans);
        RsResourceGoodsReDomain rsSkuReDomain = skuDomainMap.get(goodsNo);
        if(null == rsSkuReDomain){
            Map<String,Object> map = new HashMap<String,Object>();
            map.put("goodsNo", goodsNo);
            map.put("tenantCode", tenantCode);
            SupQueryResult<RsResourceGoodsReDomain>  rsResourceGoodsRe = rsResourceGoodsService.queryResourceGoodsPage(map);

            // A missing goods number is not cached, so each of its files queries again and adds
            // the number to goodsNoList again.
            if(null == rsResourceGoodsRe || ListUtil.isEmpty(rsResourceGoodsRe.getList())){
                logger.error(CODE + ".createRsGoodsFileDomain.qSkuDomain", map.toString());
                goodsNoList.add(goodsNo);
                return;
            }
            rsSkuReDomain = rsResourceGoodsRe.getList().get(0);
            skuDomainMap.put(goodsNo,rsSkuReDomain);
            goodsList.add(rsSkuReDomain);
        }
    }

    /**
     * Sorts the list in place, ascending by the parsed index, and returns the same list. An empty
     * or null list returns null. Equal indexes compare as 0, so the stable sort keeps their upload
     * order.
     */
    private static List<FmFileReDomainBean> filesortFm(List<FmFileReDomainBean> dlist) {
        if (ListUtil.isEmpty(dlist)) {
            return null;
        }
        Collections.sort(dlist, new Comparator<FmFileReDomainBean>() {
            @Override
            public int compare(FmFileReDomainBean arg0, FmFileReDomainBean arg1) {
                if (arg0.getSort() > arg1.getSort()) {
                    return 1;
                } else if (arg0.getSort() < arg1.getSort()) {
                    return -1;
                } else {
                    return arg0.getSort().compareTo(arg0.getSort());
                }
            }
        });
        return dlist;
    }


}
