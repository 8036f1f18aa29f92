package cn.com.qj.bff.controller.resources;
import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.dis.DisChannelReDomain;
import cn.com.qj.bff.domain.rs.RsGoodsRelDomain;
import cn.com.qj.bff.domain.rs.RsPntreeReDomain;
import cn.com.qj.bff.domain.rs.RsResourceGoodsDomain;
import cn.com.qj.bff.domain.rs.RsResourceGoodsReDomain;
import cn.com.qj.bff.domain.rs.RsSkuDomain;
import cn.com.qj.bff.domain.rs.RsSkuReDomain;
import cn.com.qj.bff.domain.um.UmUserinfoReDomainBean;
import cn.com.qj.bff.service.rs.RsPntreeService;
import cn.com.qj.bff.service.rs.RsResourceGoodsService;
import cn.com.qj.bff.service.rs.RsSkuService;
import cn.com.qj.bff.service.um.UserService;
import cn.com.qj.bff.springmvc.SpringmvcController;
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

@Controller
@RequestMapping(value = "/web/rs/resourceGoods", name = "商品")
public class ResourceGoodsCon extends SpringmvcController {

    private static String CODE = "rs.resourceGoods.con";
    @Autowired
    private RsResourceGoodsService           rsResourceGoodsService;
    @Autowired
    private UserService userService;
    @Autowired
    private RsSkuService rsSkuService;
    @Autowired
    private RsPntreeService rsPntreeService;

    private static String TYPE_PLAT = "plat";
    private static String TYPE_BUS = "bus";
    private static String TYPE_USER = "user";


    /**
     *根据原型机BOM查询erp系统数据
     */
    @RequestMapping(value = "queryErpBaseResourceGoods.json", name = "根据原型机BOM查询星岚erp系统数据")
    @ResponseBody
    public RsResourceGoodsReDomain queryErpBaseResourceGoods(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam(request);
        return rsResourceGoodsService.queryErpBaseResourceGoods(param);
    }

    /**
     *根据下单BOM查询erp系统数据
     */
    @RequestMapping(value = "queryErpBaseResourceGoodsByBOM.json", name = "根据下单BOM查询星岚erp系统数据")
    @ResponseBody
    public RsResourceGoodsReDomain queryErpBaseResourceGoodsByBOM(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam(request);

        return rsResourceGoodsService.queryErpBaseResourceGoodsByBOM(param);
    }

    /**
     * 拉取商品
     */
    @RequestMapping(value = "saveGoodsInfo.json", name = "拉取商品")
    @ResponseBody
    public HtmlJsonReBean saveGoodsInfo(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam(request);

        return rsResourceGoodsService.saveGoodsInfo(param);
    }

    /**
     *保存套餐商品-平台
     */
    @RequestMapping(value = "saveResourceGoodsTcStr.json", name = "增加套餐商品--平台")
    @ResponseBody
    public HtmlJsonReBean saveResourceGoodsTcStr(HttpServletRequest request, String paramStr, String goodsRemark) {
        if (StringUtils.isEmpty(paramStr)) {
            logger.error(CODE + ".saveResourceGoodsTcStr", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }

        UserSession userSession = getUserSession(request);
        if (null == userSession) {
            logger.error(CODE + ".saveResourceGoodsTcStr", "userSession is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        RsResourceGoodsDomain resourceGoodsDomain = makeRsgoodsRel(request,paramStr);
        if(null == resourceGoodsDomain){
            logger.error(CODE + ".saveResourceGoodsTcStr", "resourceGoodsDomain is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }

        String paramStrs = JsonUtil.buildNormalBinder().toJson(resourceGoodsDomain);

        return saveResourceGoodsMain(request,paramStrs,goodsRemark,"tc", TYPE_PLAT);
    }

    public RsResourceGoodsDomain makeRsgoodsRel(HttpServletRequest request,String paramStr){
        RsResourceGoodsDomain rsResourceGoodsDomain = (RsResourceGoodsDomain) JsonUtil.buildNormalBinder().getJsonToObject(paramStr, RsResourceGoodsDomain.class);
        if (null == rsResourceGoodsDomain) {
            logger.error(CODE + ".makeRsgoodsRel", "rsResourceGoodsDomain is null");
            return null;
        }
        if(null != rsResourceGoodsDomain && ListUtil.isNotEmpty(rsResourceGoodsDomain.getRsGoodsRelDomainList())){
            Map<String,Object> param = new HashMap<>();
            param.put("tenantCode", getTenantCode(request));
            // 汇总所有关联商品下的SKU
            List<RsGoodsRelDomain> rengelist = new ArrayList<>();
            for(RsGoodsRelDomain goodsRelDomain : rsResourceGoodsDomain.getRsGoodsRelDomainList()){
                param.put("goodsCode", goodsRelDomain.getGoodsCode());
                param.put("spuCode",goodsRelDomain.getGoodsRelNumunit());
                SupQueryResult<RsSkuReDomain> skuPage = rsSkuService.querySkuPage(param);
                goodsRelDomain.setGoodsRelNumunit(null);
                if(null == skuPage || !ListUtil.isNotEmpty(skuPage.getList())){
                    continue;
                }
                for(RsSkuReDomain skuReDomain : skuPage.getList()){
                    RsGoodsRelDomain rsGoodsRelDomain = new RsGoodsRelDomain();
                    if(StringUtils.isNotBlank(skuReDomain.getSkuCode())) {
                        try {
                            BeanUtils.copyAllPropertys(rsGoodsRelDomain,goodsRelDomain);
                            BeanUtils.copyAllPropertys(rsGoodsRelDomain, skuReDomain);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        rsGoodsRelDomain.setDataPic(skuReDomain.getDataPic());
                        rsGoodsRelDomain.setSkuName(skuReDomain.getSkuName());
                        rsGoodsRelDomain.setSkuCode(skuReDomain.getSkuCode());
                        rsGoodsRelDomain.setSkuNo(skuReDomain.getSkuNo());
                        rsGoodsRelDomain.setSkuShowno(skuReDomain.getSkuShowno());

                        rengelist.add(rsGoodsRelDomain);
                    }
                }
            }
            rsResourceGoodsDomain.setRsGoodsRelDomainList(rengelist);
        }
        return rsResourceGoodsDomain;
    }



    /**
     *分页查询商品-物料商品
     */
    @RequestMapping(value = "queryResourceGoodsPagePaltMatter.json", name = "查询商品分页列表-物料商品")
    @ResponseBody
    public SupQueryResult<RsResourceGoodsReDomain> queryResourceGoodsPagePaltMatter(HttpServletRequest request) {
        Map<String, Object> param = getPlatMemberCodeQueryMapParams(request);
        param.put("goodsOrigin", "31");
        return queryResourceGoods(param);
    }

    /**
     *分页查询SKU-物料商品
     */
    @RequestMapping(value = "querySkuPagePaltMatter.json", name = "查询商品分页列表-sku物料商品")
    @ResponseBody
    public SupQueryResult<RsSkuReDomain> querySkuPagePaltMatter(HttpServletRequest request,String goodsCode) {
        if(StringUtils.isBlank(goodsCode)){
            logger.error(CODE + ".querySkuPagePaltMatter", "param is null");
            return null;
        }
        Map<String, Object> param = getPlatMemberCodeQueryMapParams(request);
        param.put("goodsOrigin", "31");
        param.put("goodsCode", goodsCode);
        return rsSkuService.querySkuPage(param);
    }

    /**
     *保存商品-可传类型
     */
    @RequestMapping(value = "saveResourceGoodsType.json", name = "增加商品可传类型")
    @ResponseBody
    public HtmlJsonReBean saveResourceGoodsType(HttpServletRequest request, String paramStr, String goodsRemark) {
        if (StringUtils.isEmpty(paramStr)) {
            logger.error(CODE + ".saveResourceGoods", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }

        UserSession userSession = getUserSession(request);
        if (null == userSession) {
            logger.error(CODE + ".saveResourceGoods", "userSession is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return saveResourceGoods(request,paramStr,goodsRemark,"default",null);
    }

    /**
     *保存商品
     */
    public HtmlJsonReBean saveResourceGoods(HttpServletRequest request, String paramStr, String goodsRemark,String flag,String type) {
        if (StringUtils.isEmpty(paramStr)) {
            logger.error(CODE + ".saveResourceGoodsMain", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }

        UserSession userSession = getUserSession(request);
        logger.info(CODE+".saveResourceGoodsMain:保存商品当前登录者的session信息：",JsonUtil.buildNormalBinder().toJson(userSession));
        if (null == userSession) {
            logger.error(CODE + ".saveResourceGoodsMain", "userSession is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        RsResourceGoodsDomain rsResourceGoodsDomain = (RsResourceGoodsDomain) JsonUtil.buildNormalBinder().getJsonToObject(paramStr, RsResourceGoodsDomain.class);
        rsResourceGoodsDomain.setGoodsRemark(goodsRemark);
        // 校验商品图片
        if (null == rsResourceGoodsDomain.getRsGoodsFileDomainList() || rsResourceGoodsDomain.getRsGoodsFileDomainList().size() == 0) {
            logger.error(CODE + ".saveResourceGoods.fileList", "fileList is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "商品图片不能为空");
        }
        // 校验商品规格
        if (null == rsResourceGoodsDomain.getRsSkuDomainList() || rsResourceGoodsDomain.getRsSkuDomainList().size() == 0) {
            logger.error(CODE + ".saveResourceGoods.skuList", "skuList is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "商品规格信息不能为空");
        }
        // 校验分类
        if (StringUtils.isEmpty(rsResourceGoodsDomain.getClasstreeCode())) {
            logger.error(CODE + ".saveResourceGoods.ClasstreeCode", "ClasstreeCode is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "商品分类信息不能为空");
        }
        // 校验规格的图
        if (null == ((RsSkuDomain) rsResourceGoodsDomain.getRsSkuDomainList().get(0)).getRsGoodsFileDomainList() || ((RsSkuDomain) rsResourceGoodsDomain.getRsSkuDomainList().get(0)).getRsGoodsFileDomainList().size() == 0) {
            logger.error(CODE + ".saveResourceGoods.skuList", "skuList is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "商品规格下图片信息不能为空");
        }
        rsResourceGoodsDomain.setTenantCode(getTenantCode(request));
        //填入分类名称
        Map<String,Object> mapP = new HashMap<>();
        mapP.put("pntreeCode",rsResourceGoodsDomain.getPntreeCode());
        mapP.put("tenantCode", getTenantCode(request));
        RsPntreeReDomain rsPntreeReDomain = rsPntreeService.getPntreeByCode(mapP);
        if(null == rsPntreeReDomain){
            logger.error(CODE + ".saveResourceGoods.rsPntreeReDomain", mapP.toString());
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "分类信息异常");
        }
        rsResourceGoodsDomain.setPntreeName(rsPntreeReDomain.getPntreeName());
        if(StringUtils.isNotBlank(rsPntreeReDomain.getPntreeType())) {
            rsResourceGoodsDomain.setGoodsType(rsPntreeReDomain.getPntreeType());
        }

        if(StringUtils.isBlank(type)){
            if (checkMemquaPlat(request)) {
                String code = getTeananMemberCode(request);
                rsResourceGoodsDomain.setMemberCode(code);
                UmUserinfoReDomainBean umUserinfoReDomainBean = userService.getUserinfoByCode(code, getTenantCode(request));
                rsResourceGoodsDomain.setMemberName(umUserinfoReDomainBean.getUserinfoCompname());
            } else {
                rsResourceGoodsDomain.setMemberCode(userSession.getUserPcode());
                rsResourceGoodsDomain.setMemberName(userSession.getMerberCompname());
            }
        }else if(TYPE_PLAT.equals(type)) {
            String code = getTeananMemberCode(request);
            rsResourceGoodsDomain.setMemberCode(getTeananMemberCode(request));
            UmUserinfoReDomainBean umUserinfoReDomainBean = userService.getUserinfoByCode(code,getTenantCode(request));
            rsResourceGoodsDomain.setMemberName(umUserinfoReDomainBean.getUserinfoCompname());
        }else if(TYPE_BUS.equals(type)){
            rsResourceGoodsDomain.setMemberCode(userSession.getUserPcode());
            rsResourceGoodsDomain.setMemberName(userSession.getMerberCompname());

        }else if(TYPE_USER.equals(type)) {
            rsResourceGoodsDomain.setMemberCode(userSession.getUserPcode());
            rsResourceGoodsDomain.setMemberName(userSession.getMerberCompname());
        }
        if(StringUtils.isBlank(rsResourceGoodsDomain.getMemberCcode())) {
            rsResourceGoodsDomain.setMemberCcode(rsResourceGoodsDomain.getMemberCode());
            rsResourceGoodsDomain.setMemberCname(rsResourceGoodsDomain.getMemberName());
        }
        switch (flag) {
            case "gys":
                DisChannelReDomain disChannelReDomain = getChannel(rsResourceGoodsDomain.getMemberCcode(),getTenantCode(request));
                if (null == disChannelReDomain) {
                    logger.error(CODE + ".saveResourceGoodsMain.channel", "skuList is null");
                    return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "供应商未设置渠道");
                }
                if(!getDgoodsScopeList(disChannelReDomain.getChannelCode(),getTenantCode(request),rsResourceGoodsDomain)){
                    logger.error(CODE + ".saveResourceGoodsMain.channel", "skuList is null");
                    return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "商品不符合渠道规则设置");
                }
                rsResourceGoodsDomain.setGoodsOrigin("6");
                break;
            case "tc":
                rsResourceGoodsDomain.setGoodsOrigin("8");
                break;
            case "fd":
                rsResourceGoodsDomain.setGoodsOrigin("10");
                break;
            case "xn":
                rsResourceGoodsDomain.setGoodsOrigin("0");
                break;
            case "mz":
                rsResourceGoodsDomain.setGoodsPro("3");
                rsResourceGoodsDomain.setGoodsOrigin("20");
                break;
            case "at":
                rsResourceGoodsDomain.setGoodsOrigin("19");
                break;
            case "replace":
                if(StringUtils.isBlank(rsResourceGoodsDomain.getMemberCcode()) || StringUtils.isBlank(rsResourceGoodsDomain.getMemberCname())){
                    return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "供应商代码或供应商名称为空");
                }
                DisChannelReDomain disCha = getChannel(rsResourceGoodsDomain.getMemberCcode(),getTenantCode(request));
                if (null == disCha) {
                    logger.error(CODE + ".saveResourceGoodsMain.channel", "skuList is null");
                    return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "供应商未设置渠道");
                }
                if(!getDgoodsScopeList(disCha.getChannelCode(),getTenantCode(request),rsResourceGoodsDomain)){
                    logger.error(CODE + ".saveResourceGoodsMain.channel", "skuList is null");
                    return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "商品不符合渠道规则设置");
                }
                rsResourceGoodsDomain.setGoodsOrigin("6");
                break;
            case "default":
                if (null == rsResourceGoodsDomain.getGoodsOrigin() || StringUtils.isEmpty(rsResourceGoodsDomain.getGoodsOrigin())) {
                    rsResourceGoodsDomain.setGoodsOrigin("31");
                }
                break;
        }
        // 设置渠道信息
        makeChannel(rsResourceGoodsDomain, request);
        HtmlJsonReBean htmlJsonReBean;
        if (null != rsResourceGoodsDomain.getDataOpbillstate() && rsResourceGoodsDomain.getDataOpbillstate().intValue() == 1) {
            List<RsResourceGoodsDomain> rsResourceGoodsDomainList = new ArrayList<>();
            rsResourceGoodsDomainList.add(rsResourceGoodsDomain);
            htmlJsonReBean = rsResourceGoodsService.sendSavePassResourceGoodsBatch(rsResourceGoodsDomainList);
        } else {
            htmlJsonReBean = rsResourceGoodsService.sendSaveResourceGoods(rsResourceGoodsDomain);
        }
        return htmlJsonReBean;
    }


    /**
     *分页查询商品-中台商品
     */
    @RequestMapping(value = "queryResourceGoodsPagePaltStr.json", name = "查询商品分页列表-中台商品")
    @ResponseBody
    public SupQueryResult<RsResourceGoodsReDomain> queryResourceGoodsPagePaltStr(HttpServletRequest request) {
        Map<String, Object> param = getPlatMemberCodeQueryMapParams(request);
        param.put("goodsOrigin", "0");
        return queryResourceGoods(param);
    }
}
