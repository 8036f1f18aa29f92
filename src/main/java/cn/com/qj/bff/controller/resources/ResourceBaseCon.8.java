package cn.com.qj.bff.controller.resources;
import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.rs.RsResourceGoodsReDomain;
import cn.com.qj.bff.domain.rs.RsSkuReDomain;
import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;
import com.yqbsoft.laser.service.tool.util.StringUtils;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping(value = "/web/rs/resourceBase", name = "商品基础服务")
public class ResourceBaseCon extends ResourceComCon{

    // 查询商品分页列表(平台)
    @RequestMapping(value = "queryResourceGoodsPageFormPlat.json", name = "查询平台商品分页列表")
    @ResponseBody
    public SupQueryResult<RsResourceGoodsReDomain> queryResourceGoodsPageFormPlat(HttpServletRequest request) {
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
        return this.updateResGooMain(request, paramStr, goodsRemark, TYPE_USER);
    }

    //查询标准商品列表(供应)
    @RequestMapping(value = "queryResourceGoodsPageForSup.json", name = "查看标准商品(供应商)")
    @ResponseBody
    public SupQueryResult<RsResourceGoodsReDomain> queryResourceGoodsPageForSup(HttpServletRequest request){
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
        return this.updateResGooMain(request, paramStr, goodsRemark, TYPE_USER);
    }

    //查询母子商品分页列表(用户)
    @RequestMapping(value = "queryResourceGoodsMccPageForUser.json", name = "查询母子商品分页列表(用户)")
    @ResponseBody
    public SupQueryResult<RsResourceGoodsReDomain> queryResourceGoodsMccPageForUser(HttpServletRequest request){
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
        return this.updateResGooMain(request, paramStr, goodsRemark, TYPE_USER);
    }

    //查询套餐商品分页列表(用户)
    @RequestMapping(value = "queryResourceGoodsSmPageForUser.json", name = "查询套餐商品分页列表(用户)")
    @ResponseBody
    public SupQueryResult<RsResourceGoodsReDomain> queryResourceGoodsSmPageForUser(HttpServletRequest request){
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
        return this.updateResGooMain(request, paramStr, goodsRemark, TYPE_USER);
    }

    //查询积分商品分页列表(用户)
    @RequestMapping(value = "queryResourceGoodsIntPageForUser.json", name = "查询积分商品分页列表(用户)")
    @ResponseBody
    public SupQueryResult<RsResourceGoodsReDomain> queryResourceGoodsIntPageForUser(HttpServletRequest request){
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
        return this.rsResourceGoodsService.sendUpdateChannelQuwey(this.assemMapParam(request));
    }

    /**
     * 更新商品渠道图片
     */
    @RequestMapping(value="updateChannelFileQuwey.json",name="更新商品渠道图片")
    @ResponseBody
    public HtmlJsonReBean updateChannelFileQuwey(HttpServletRequest request){
        return this.rsResourceGoodsService.sendUpdateChannelQuwey(this.assemMapParam(request));
    }

}
