package cn.com.qj.bff.controller.resources;

import cn.com.qj.bff.common.bean.DisChannel;
import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.rs.RsGoodsFileDomain;
import cn.com.qj.bff.domain.rs.RsGoodsFileReDomain;
import cn.com.qj.bff.domain.rs.RsGoodsFilesortReDomain;
import cn.com.qj.bff.domain.rs.RsPntreeDomain;
import cn.com.qj.bff.domain.rs.RsPntreeReDomain;
import cn.com.qj.bff.domain.rs.RsResourceGoodsReDomain;
import cn.com.qj.bff.domain.rs.RsSkuReDomain;
import cn.com.qj.bff.domain.rs.RsSpecDomain;
import cn.com.qj.bff.service.rs.RsGoodsFilesortService;
import cn.com.qj.bff.service.rs.RsGoodsOtherService;
import cn.com.qj.bff.service.rs.RsPntreeService;
import cn.com.qj.bff.service.rs.RsResourceGoodsService;
import cn.com.qj.bff.service.rs.RsSpecService;
import cn.com.qj.bff.springmvc.SpringmvcController;
import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;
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
@RequestMapping(value = "/web/rs/resourceGoods", name = "商品")
public class ResourceGoodsCon extends SpringmvcController {


    private static String CODE = "rs.resourceGoods.con";

    @RequestMapping(value = "checkGoodsNo.json", name = "校验商品编号是否存在")
    @ResponseBody
    public HtmlJsonReBean checkGoodsNo(HttpServletRequest request, String goodsNo, String goodsCode) {
        return checkGoodsNoMainByChannelCode(getChannelByMem(getMerchantCode(request), request), goodsNo, goodsCode);
    }

    @RequestMapping(value = "saveSpec.json", name = "增加商品规格")
    @ResponseBody
    public HtmlJsonReBean saveSpec(HttpServletRequest request, RsSpecDomain rsSpecDomain) {
        if (null == rsSpecDomain) {
            this.logger.error(CODE + ".saveSpec", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        rsSpecDomain.setTenantCode(getTenantCode(request));
        rsSpecDomain.setChannelCode(getChannelCode(request));
        rsSpecDomain.setChannelName(getChannelName(rsSpecDomain.getChannelCode(), request));
        return this.rsSpecService.saveSpec(rsSpecDomain);
    }

    @RequestMapping(value = "savePntree.json", name = "增加商品类型")
    @ResponseBody
    public HtmlJsonReBean savePntree(HttpServletRequest request, RsPntreeDomain rsPntreeDomain) {
        if (null == rsPntreeDomain) {
            this.logger.error(CODE + ".savePntree", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }

        List<String> checklist = new ArrayList<String>();
        Map<String, Object> param = new HashMap<>();
        param.put("tenantCode", getTenantCode(request));
        param.put("channelCode", getProappChannel(request));
        SupQueryResult<RsPntreeReDomain> result = rsPntreeService.queryPntreePage(param);
        List<RsPntreeReDomain> list = result.getList();
        for (RsPntreeReDomain rsPntreeReDomain : list) {
            checklist.add(rsPntreeReDomain.getPntreeName());
        }
        if (checklist.contains(rsPntreeDomain.getPntreeName())) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "商品类型名称重复");
        }
        String channelCode = getProappChannel(request);
        rsPntreeDomain.setChannelCode(channelCode);
        DisChannel disChannel = getChannelModel(channelCode, request);
        if (null != disChannel) {
            rsPntreeDomain.setChannelName(disChannel.getChannelName());
        }
        rsPntreeDomain.setTenantCode(getTenantCode(request));
        return this.rsPntreeService.savePntree(rsPntreeDomain);
    }

    @RequestMapping(value = "checkGoodsNoFromXnRel.json", name = "校验商品编号是否存在-虚拟发布")
    @ResponseBody
    public HtmlJsonReBean checkGoodsNoFromXnRel(HttpServletRequest request, String goodsNo, String goodsCode) {
        return checkGoodsNoMain(getMerchantCode(request), goodsNo, goodsCode);
    }

    @RequestMapping(value = "checkGoodsNoFromXnEdit.json", name = "校验商品编号是否存在-虚拟编辑")
    @ResponseBody
    public HtmlJsonReBean checkGoodsNoFromXnEdit(HttpServletRequest request, String goodsNo, String goodsCode) {
        return checkGoodsNoMain(getMerchantCode(request), goodsNo, goodsCode);
    }

    @RequestMapping(value = "checkGoodsNoFromFdRel.json", name = "校验商品编号是否存在-福点发布")
    @ResponseBody
    public HtmlJsonReBean checkGoodsNoFromFdRel(HttpServletRequest request, String goodsNo, String goodsCode) {
        return checkGoodsNoMain(getMerchantCode(request), goodsNo, goodsCode);
    }

    @RequestMapping(value = "checkGoodsNoFromFdEdit.json", name = "校验商品编号是否存在-福点编辑")
    @ResponseBody
    public HtmlJsonReBean checkGoodsNoFromFdEdit(HttpServletRequest request, String goodsNo, String goodsCode) {
        return checkGoodsNoMain(getMerchantCode(request), goodsNo, goodsCode);
    }

    @RequestMapping(value = "checkGoodsNoTcEdit.json", name = "校验商品编号是否存在-套餐编辑")
    @ResponseBody
    public HtmlJsonReBean checkGoodsNoTcEdit(HttpServletRequest request, String goodsNo, String goodsCode) {
        return checkGoodsNoMain(getMerchantCode(request), goodsNo, goodsCode);
    }

    @RequestMapping(value = "checkGoodsNoGysEdit.json", name = "校验商品编号是否存在-供应商编辑")
    @ResponseBody
    public HtmlJsonReBean checkGoodsNoGysEdit(HttpServletRequest request, String goodsNo, String goodsCode) {
        return checkGoodsNoMain(getMerchantCode(request), goodsNo, goodsCode);
    }

    @RequestMapping(value = "checkGoodsNoFromRepRel.json", name = "校验商品编号是否存在-平台代发")
    @ResponseBody
    public HtmlJsonReBean checkGoodsNoFromRepRel(HttpServletRequest request, String goodsNo, String goodsCode) {
        return checkGoodsNoMain(getMerchantCode(request), goodsNo, goodsCode);
    }


    private HtmlJsonReBean checkGoodsNoMainByChannelCode(String channelCode, String goodsNo, String goodsCode) {
        if (StringUtils.isBlank(goodsNo)) {
            this.logger.error(CODE + ".checkGoodsNo", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        Map<String, Object> param = getQueryMapParam("goodsNo,channelCode,validFlag", goodsNo, channelCode, true);
        SupQueryResult<RsResourceGoodsReDomain> rsList = this.rsResourceGoodsService.queryResourceGoodsPage(param);
        if (null != rsList && null != rsList.getRows() && !rsList.getRows().isEmpty()) {
            boolean flag = false;
            if (StringUtils.isNotBlank(goodsCode)) {
                for (RsResourceGoodsReDomain rsResourceGoodsReDomain : rsList.getRows()) {
                    if(!goodsCode.equals(rsResourceGoodsReDomain.getGoodsCode())){
                        return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "商品编号已经存在");
                    }
                }
                flag = true;
            }
            if (!flag && null != rsList && null != rsList.getList() && rsList.getList().size() > 0) {
                this.logger.error(CODE + ".checkGoodsNo", " exist goodsNo");
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "商品编号已经存在");
            }
        }
        return new HtmlJsonReBean();
    }

    private HtmlJsonReBean checkGoodsNoMain(String memberCode, String goodsNo, String goodsCode) {
        if (StringUtils.isBlank(goodsNo)) {
            this.logger.error(CODE + ".checkGoodsNo", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        Map<String, Object> param = getQueryMapParam("goodsNo,memberCode,validFlag", goodsNo, memberCode, true);
        SupQueryResult<RsResourceGoodsReDomain> rsList = this.rsResourceGoodsService.queryResourceGoodsPage(param);
        if (null != rsList && null != rsList.getRows() && !rsList.getRows().isEmpty()) {
            boolean flag = false;
            if (StringUtils.isNotBlank(goodsCode)) {
                for (RsResourceGoodsReDomain rsResourceGoodsReDomain : rsList.getRows()) {
                    if(!goodsCode.equals(rsResourceGoodsReDomain.getGoodsCode())){
                        return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "商品编号已经存在");
                    }
                }
                flag = true;
            }
            if (!flag && null != rsList && null != rsList.getList() && rsList.getList().size() > 0) {
                this.logger.error(CODE + ".checkGoodsNo", " exist goodsNo");
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "商品编号已经存在");
            }
        }
        return new HtmlJsonReBean();
    }

    private List<Integer> getGoodsIdList(String goodsIdStr) {
        String[] idStr = goodsIdStr.split(",");
        List<Integer> goodsIdList = new ArrayList<>();
        for (String id : idStr) {
            goodsIdList.add(Integer.parseInt(id));
        }
        return goodsIdList;
    }

    @RequestMapping(value = "updateSku.json", name = "编辑商品SKU")
    @ResponseBody
    public HtmlJsonReBean updateSku(HttpServletRequest request, RsSkuReDomain rsSkuReDomain) {

        if (null == rsSkuReDomain) {
            logger.error(CODE + ".updateSku", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        rsSkuReDomain.setTenantCode(getTenantCode(request));
        return rsResourceGoodsService.updateSku(rsSkuReDomain);
    }

    @RequestMapping(value = "updateSkuFromFd.json", name = "编辑商品SKU-福点商品")
    @ResponseBody
    public HtmlJsonReBean updateSkuFromFd(HttpServletRequest request, RsSkuReDomain rsSkuReDomain) {

        if (null == rsSkuReDomain) {
            this.logger.error(CODE + ".updateSku", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        rsSkuReDomain.setTenantCode(getTenantCode(request));
        return this.rsResourceGoodsService.updateSku(rsSkuReDomain);
    }

    @RequestMapping(value = "updateSkuFromXn.json", name = "编辑商品SKU-虚拟商品")
    @ResponseBody
    public HtmlJsonReBean updateSkuFromXn(HttpServletRequest request, RsSkuReDomain rsSkuReDomain) {

        if (null == rsSkuReDomain) {
            this.logger.error(CODE + ".updateSkuFromXn", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        rsSkuReDomain.setTenantCode(getTenantCode(request));
        return this.rsResourceGoodsService.updateSku(rsSkuReDomain);
    }

    @RequestMapping(value = "queryResourceGoodsByClassTreeCode.json", name = "根据分类查询商品信息")
    @ResponseBody
    public HtmlJsonReBean queryResourceGoodsByClassTreeCode(HttpServletRequest request, String classtreeCode) {
        if (StringUtils.isBlank(classtreeCode)) {
            this.logger.error(CODE + ".queryResourceGoodsByClassTreeCode", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "无数据");
        }

        Map<String, Object> map = new HashMap<>();
        map.put("classtreeCode", classtreeCode);
        map.put("tenantCode", getTenantCode(request));

        SupQueryResult<RsResourceGoodsReDomain> supQueryResult = this.rsResourceGoodsService.queryResourceGoodsPage(map);
        if (null != supQueryResult && null != supQueryResult.getRows() && !supQueryResult.getRows().isEmpty()) {
            List<RsResourceGoodsReDomain> resourceGoodsReDomainList = new ArrayList<>();
            for (RsResourceGoodsReDomain resourceGoodsReDomain : supQueryResult.getList()) {
                List<RsGoodsFileDomain> rsGoodsFileDomainList = new ArrayList<>();

                Map<String, Object> filesortPama = new HashMap<>();
                //按照商品文件顺序排序,确保优先级
                filesortPama.put("order", true);//排序开始.
                filesortPama.put("orderStr", "GOODS_FILE_NO ASC");
                filesortPama.put("pntreeCode", resourceGoodsReDomain.getPntreeCode());
                filesortPama.put("tenantCode", getTenantCode(request));

                SupQueryResult<RsGoodsFilesortReDomain> reDomainSupQueryResult = rsGoodsFilesortService.queryGoodsFilesortPage(filesortPama);
                if (null != reDomainSupQueryResult && null != reDomainSupQueryResult.getRows() && !reDomainSupQueryResult.getRows().isEmpty()) {
                    for (RsGoodsFilesortReDomain goodsFilesortReDomain : reDomainSupQueryResult.getList()) {
                        if (rsGoodsFileDomainList.size() > 2) {
                            break;
                        }
                        if (goodsFilesortReDomain.getGoodsFileMinnum().intValue() > 0) {
                            Map<String, Object> fileMap = new HashMap<>();
                            fileMap.put("goodsCode", resourceGoodsReDomain.getGoodsCode());
                            fileMap.put("goodsFileSort", goodsFilesortReDomain.getGoodsFileSort());
                            fileMap.put("goodsFilesortName", goodsFilesortReDomain.getGoodsFilesortName());
                            fileMap.put("tenantCode", getTenantCode(request));

                            SupQueryResult<RsGoodsFileReDomain> goodsFileReDomainSupQueryResult = goodsOtherService.queryGoodsFilePage(fileMap);
                            if (null != goodsFileReDomainSupQueryResult && null != goodsFileReDomainSupQueryResult.getRows() && !goodsFileReDomainSupQueryResult.getRows().isEmpty()) {
                                if (rsGoodsFileDomainList.size() > 0) {
                                    for (RsGoodsFileReDomain rsGoodsFileReDomain : goodsFileReDomainSupQueryResult.getList()) {
                                        if (rsGoodsFileDomainList.size() < 3) {
                                            rsGoodsFileDomainList.add(rsGoodsFileReDomain);   //默认数据
                                        } else {
                                            break;
                                        }
                                    }
                                } else {
                                    rsGoodsFileDomainList.add(goodsFileReDomainSupQueryResult.getList().get(0));   //默认数据
                                }
                            }
                        }
                    }
                    resourceGoodsReDomain.setRsGoodsFileDomainList(rsGoodsFileDomainList);
                    resourceGoodsReDomainList.add(resourceGoodsReDomain);
                }
            }
            return new HtmlJsonReBean(resourceGoodsReDomainList);
        }
        return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "无数据");
    }

    private static String TYPE_BUS = "bus";//业务类型

    @Autowired
    private RsResourceGoodsService rsResourceGoodsService;

    @Autowired
    private RsGoodsOtherService goodsOtherService;

    @Autowired
    private RsGoodsFilesortService rsGoodsFilesortService;

    @Autowired
    private RsPntreeService rsPntreeService;

    @Autowired
    private RsSpecService rsSpecService;

    @RequestMapping(value = "saveResGoodsReplace.json", name = "平台代供应商发布商品")
    @ResponseBody
    public HtmlJsonReBean saveResGoodsReplace(HttpServletRequest request, String paramStr, String goodsRemark) {
        if (StringUtils.isEmpty(paramStr)) {
            this.logger.error(CODE + ".saveResGoodsReplace", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        UserSession userSession = getUserSession(request);
        if (null == userSession) {
            this.logger.error(CODE + ".saveResGoodsReplace", "userSession is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return saveResourceGoodsMain(request, paramStr, goodsRemark, "replace", TYPE_BUS);
    }

    /**
     * 供应商发布商品
     * @param paramStr    参数对象json
     * @param goodsRemark 商品描述
     */
    @RequestMapping(value = "saveResourceGoodsGys.json", name = "增加商品")
    @ResponseBody
    public HtmlJsonReBean saveResourceGoodsGys(HttpServletRequest request, String paramStr, String goodsRemark) {
        if (StringUtils.isEmpty(paramStr)) {
            this.logger.error(CODE + ".saveResourceGoodsGys", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        UserSession userSession = getUserSession(request);
        if (null == userSession) {
            this.logger.error(CODE + ".saveResourceGoodsGys", "userSession is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return saveResourceGoodsMain(request, paramStr, goodsRemark, "gys", TYPE_BUS);
    }

    /**
     * 供应商商品查询
     */
    @RequestMapping(value = "queryResourceGoodsGys.json", name = "供应商商品分页列表")
    @ResponseBody
    public SupQueryResult<RsResourceGoodsReDomain> queryResourceGoodsGys(HttpServletRequest request) {
        Map<String, Object> param = assemMapMemberParam(request);
        if (null != param) {
            param.put("order", true);//排序开始.
            param.put("fuzzy", true);//模糊查询.
        }
        param.put("goodsOrigin","6");
        return this.rsResourceGoodsService.queryResourceGoodsPage(param);
    }

    /**
     * 待提交商品查询
     */
    @RequestMapping(value = "queryResourceGoodsGysDtj.json", name = "供应商待提交商品分页列表")
    @ResponseBody
    public SupQueryResult<RsResourceGoodsReDomain> queryResourceGoodsGysDtj(HttpServletRequest request) {
        Map<String, Object> param = assemMapMemberParam(request);
        if (null != param) {
            param.put("order", true);//排序开始.
            param.put("fuzzy", true);//模糊查询.
        }
        param.put("goodsOrigin","6");
        param.put("dataState",0);
        return this.rsResourceGoodsService.queryResourceGoodsPage(param);
    }



}
