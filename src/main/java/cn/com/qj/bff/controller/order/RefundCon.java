package cn.com.qj.bff.controller.order;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.dd.DdFalgSettingDomain;
import cn.com.qj.bff.domain.dd.DdFalgSettingReDomain;
import cn.com.qj.bff.domain.fm.FmFileReDomainBean;
import cn.com.qj.bff.domain.oc.ExcelExportTemplate;
import cn.com.qj.bff.domain.oc.OcContractDomain;
import cn.com.qj.bff.domain.oc.OcContractGoodsDomain;
import cn.com.qj.bff.domain.oc.OcContractPmGoodsReDomain;
import cn.com.qj.bff.domain.oc.OcContractReDomain;
import cn.com.qj.bff.domain.oc.OcRefundBean;
import cn.com.qj.bff.domain.oc.OcRefundDomain;
import cn.com.qj.bff.domain.oc.OcRefundGoodsBean;
import cn.com.qj.bff.domain.oc.OcRefundGoodsDomain;
import cn.com.qj.bff.domain.oc.OcRefundJdBean;
import cn.com.qj.bff.domain.oc.OcRefundPmGoodsDomain;
import cn.com.qj.bff.domain.oc.OcRefundReDomain;
import cn.com.qj.bff.domain.oc.RefundType;
import cn.com.qj.bff.domain.pm.PmUserCouponReDomain;
import cn.com.qj.bff.domain.pm.PmUserCouponsend;
import cn.com.qj.bff.domain.rs.RsSkuReDomain;
import cn.com.qj.bff.domain.sg.SgSendgoodsDomain;
import cn.com.qj.bff.domain.sg.SgSendgoodsGoodsDomain;
import cn.com.qj.bff.domain.sg.SgSendgoodsGoodsReDomain;
import cn.com.qj.bff.domain.sg.SgSendgoodsReDomain;
import cn.com.qj.bff.service.dd.DdFalgSettingService;
import cn.com.qj.bff.service.fm.FileService;
import cn.com.qj.bff.service.oc.OcContractPmGoodsService;
import cn.com.qj.bff.service.oc.OcContractService;
import cn.com.qj.bff.service.oc.OcRefundService;
import cn.com.qj.bff.service.oc.OcShoppingService;
import cn.com.qj.bff.service.pm.PmUserCouponService;
import cn.com.qj.bff.service.pm.PmUserUsecouponService;
import cn.com.qj.bff.service.sg.SgSendgoodsService;
import cn.com.qj.bff.service.upm.UpmUpointsClearService;
import cn.com.qj.bff.springmvc.SpringmvnNewController;

import com.yqbsoft.laser.service.suppercore.cache.dis.SupDisUtil;
import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;
import com.yqbsoft.laser.service.tool.util.BeanUtils;
import com.yqbsoft.laser.service.tool.util.JsonUtil;
import com.yqbsoft.laser.service.tool.util.ListUtil;
import com.yqbsoft.laser.service.tool.util.MapUtil;
import com.yqbsoft.laser.service.tool.util.StringUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.multipart.MultipartFile;

@Controller
@RequestMapping(name = "退款服务", value = "/web/oc/refund")
public class RefundCon extends SpringmvnNewController {
    private static final String CODE = "oc.refund.con";

    @Autowired
    private OcRefundService ocRefundService;

    @Autowired
    private DdFalgSettingService ddFalgSettingService;

    @Autowired
    private FileService fileService;

    @Autowired
    private OcContractService ocContractService;

    @Autowired
    private PmUserUsecouponService pmUserUsecouponService;

    @Autowired
    private PmUserCouponService pmUserCouponService;

    @Autowired
    private SgSendgoodsService sgSendgoodsService;

    @Autowired
    private OcContractPmGoodsService ocContractPmGoodsService;

    @Autowired
    private OcShoppingService ocShoppingService;

    @Autowired
    private UpmUpointsClearService upmUpointsClearService;

    @Override
    protected String getContext() {
        return "refund";
    }

    /**
     * 平台增加退款服务
     */
    @RequestMapping(name = "平台增加退款服务", value = "saveRefundForPlat.json")
    @ResponseBody
    public HtmlJsonReBean saveRefundForPlat(HttpServletRequest request, String params) {
        return saveRefund(request, params, RefundType.PLAT.getCode());
    }

    /**
     * 商家增加退款服务
     */
    @RequestMapping(name = "商家增加退款服务", value = "saveRefundForMem.json")
    @ResponseBody
    public HtmlJsonReBean saveRefundForBus(HttpServletRequest request, String params) {
        return saveRefund(request, params, RefundType.MEM.getCode());
    }

    public boolean makeReGoodsNum(OcRefundBean ocRefundBean) {
        List<OcRefundGoodsBean> ocRefundGoodsBeanList = ocRefundBean.getOcRefundGoodsBeanList();
        if (ListUtil.isEmpty(ocRefundGoodsBeanList)) {
            logger.error(CODE + ".makeReGoodsNum.ocRefundGoodsBeanList.null");
            return true;
        }
        for (OcRefundGoodsBean ocRefundGoodsBean : ocRefundGoodsBeanList) {
            if (ocRefundGoodsBean.getRefundGoodsNum().compareTo(new BigDecimal(0)) == 0) {
                logger.error(CODE + "makeReGoodsNum.num.0", ocRefundBean.getContractBillcode());
                return true;
            }
        }
        return false;
    }

    private HtmlJsonReBean saveRefund(HttpServletRequest request,
                                      String params, String refundUsertype) {
        if (null == params) {
            logger.error(CODE + ".params", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "参数为空");
        }

        OcRefundBean ocRefundBean = JsonUtil.buildNormalBinder().getJsonToObject(params, OcRefundBean.class);
        ocRefundBean.setChannelCode(getChannelByMem(getMerchantCode(request), request));
        if (makeReGoodsNum(ocRefundBean)) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "已申请，无需重复申请");
        }
        if (null == ocRefundBean || null == ocRefundBean.getOcRefundGoodsBeanList()
                || ocRefundBean.getOcRefundGoodsBeanList().isEmpty()) {
            logger.error(CODE + ".saveRefund", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "参数为空");
        }

        if (null == ocRefundBean.getRefundMoney()) {
            logger.error(CODE + ".saveRefund.refundMoney", "refundMoney is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "refundMoney");
        }

        OcRefundDomain ocRefundDomain = new OcRefundDomain();
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("contractBillcode", ocRefundBean.getContractBillcode());
        map.put("channelCode", getChannelByMem(getMerchantCode(request), request));
        map.put("tenantCode", getTenantCode(request));
        OcContractReDomain ocContractReDomain = ocContractService.getContractByCode(map);
        if (RefundType.USER.getCode().equals(refundUsertype)
                && !getUserSession(request).getUserPcode().equals(ocContractReDomain.getMemberBcode())) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "信息异常");
        }
        if (ocRefundBean.getRefundMoney().compareTo(ocContractReDomain.getDataBmoney().setScale(2, BigDecimal.ROUND_HALF_UP)) == 1) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "退款金额不能大于订单金额");
        }

        /**
         * 退款金额不能为负数
         */
        if (ocRefundBean.getRefundMoney().compareTo(BigDecimal.ZERO) < 0) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "退款金额不能为负数");
        }

        if (RefundType.USER.getCode().equals(refundUsertype)
                && !ocContractReDomain.getMemberBcode().equals(getUserSession(request).getUserPcode())) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "信息异常");
        }

        try {
            BeanUtils.copyAllPropertys(ocRefundDomain, ocContractReDomain);
        } catch (Exception e) {
            logger.error(CODE + ".ocContractDomain.ex", e);
            return new HtmlJsonReBean(CODE + ".ocContractDomain.ex", e.getMessage());
        }

        try {
            ocRefundDomain.setRefundUsertype(refundUsertype);
            ocRefundDomain.setRefundCode(ocRefundBean.getRefundCode());
            ocRefundDomain.setRefundType(ocRefundBean.getRefundType());
            ocRefundDomain.setRefundMoney(ocRefundBean.getRefundMoney());
            ocRefundDomain.setRefundEx(ocRefundBean.getRefundEx());
            ocRefundDomain.setRefundMeo(ocRefundBean.getRefundMeo());
            ocRefundDomain.setAddressCode(ocRefundBean.getAddressCode());
            ocRefundDomain.setContractState(ocContractReDomain.getDataState());
            ocRefundDomain.setOcRefundFileDomainList(ocRefundBean.getOcRefundFileDomainList());
            ocRefundDomain.setOcRefundGoodsDomainList(makeRefundGoodsList(ocRefundBean.getOcRefundGoodsBeanList(), ocContractReDomain));
            ocRefundDomain.setGoodsReceiptMem("");
            ocRefundDomain.setGoodsReceiptPhone("");
            ocRefundDomain.setGoodsReceiptArrdess("");
            //退款单状态为61.代表退款申请
            ocRefundDomain.setDataStatestr("61");
            //订单中供应商信息带入到退货单中
            if (ListUtil.isNotEmpty(ocRefundDomain.getOcRefundGoodsDomainList())) {
                ocRefundDomain.setMemberCcode(ocRefundDomain.getOcRefundGoodsDomainList().get(0).getMemberCcode());
                ocRefundDomain.setMemberCname(ocRefundDomain.getOcRefundGoodsDomainList().get(0).getMemberCname());
            }
        } catch (Exception e) {
            logger.error(CODE + ".saveRefund.ex", e);
            return new HtmlJsonReBean(CODE + ".saveRefund.ex", e.getMessage());
        }

        // 该租户下订单状态不为2时按退货退款处理
        if ("2020091500000001".equals(ocContractReDomain.getTenantCode())
                && 2 != ocContractReDomain.getDataState().intValue()) {
            ocRefundDomain.setRefundType("B02");
        }

        return ocRefundService.saveRefund(ocRefundDomain);
    }

    /**
     * 增加退款服务
     */
    @RequestMapping(name = "增加退款服务", value = "saveRefund.json")
    @ResponseBody
    public HtmlJsonReBean saveRefund(HttpServletRequest request,
                                     String params) {
        return saveRefund(request, params, RefundType.USER.getCode());
    }

    @RequestMapping(name = "京东售后申请", value = "jDsaveRefund.json")
    @ResponseBody
    public HtmlJsonReBean jDsaveRefund(HttpServletRequest request,
                                       String params) {
        if (null == params) {
            logger.error(CODE + ".params", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "参数为空");
        }
        Map<String, Object> paramStr = this.assemMapBuyParam(request);
        SupQueryResult<OcContractReDomain> ocContractReDomainSupQueryResult = this.ocContractService.queryContractPage(paramStr);
        if (ListUtil.isEmpty(ocContractReDomainSupQueryResult.getList())) {
            logger.error(CODE + ".jDsaveRefund", "ocContractReDomainSupQueryResult is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "参数为空");
        }

        OcRefundJdBean ocRefundBean = JsonUtil.buildNormalBinder().getJsonToObject(params, OcRefundJdBean.class);
        if (null == ocRefundBean || null == ocRefundBean.getOcRefundGoodsBeanList()
                || ocRefundBean.getOcRefundGoodsBeanList().isEmpty()) {
            logger.error(CODE + ".saveRefund", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "参数为空");
        }

        OcRefundDomain ocRefundDomain = new OcRefundDomain();
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("contractBillcode", ocRefundBean.getContractBillcode());
        map.put("tenantCode", getTenantCode(request));
        //查询合同信息
        OcContractReDomain ocContractReDomain = ocContractService.getContractByCode(map);
        if (null == ocContractReDomain
                || !getUserSession(request).getUserPcode().equals(ocContractReDomain.getMemberBcode())) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "信息异常");
        }

        try {
            BeanUtils.copyAllPropertys(ocRefundDomain, ocRefundBean);
            BeanUtils.copyAllPropertys(ocRefundDomain, ocContractReDomain);
        } catch (Exception e) {
            logger.error(CODE + ".ocContractDomain.ex", e);
            return new HtmlJsonReBean(CODE + ".ocContractDomain.ex", e.getMessage());
        }

        try {
            ocRefundDomain.setRefundCode(ocRefundBean.getRefundCode());
            ocRefundDomain.setRefundType(ocRefundBean.getRefundType());
            ocRefundDomain.setRefundMoney(ocRefundBean.getRefundMoney());
            ocRefundDomain.setRefundEx(ocRefundBean.getRefundEx());
            ocRefundDomain.setRefundMeo(ocRefundBean.getRefundMeo());
            ocRefundDomain.setAddressCode(ocRefundBean.getAddressCode());
            ocRefundDomain.setContractState(ocContractReDomain.getDataState());
            ocRefundDomain.setOcRefundFileDomainList(ocRefundBean.getOcRefundFileDomainList());
            ocRefundDomain.setOcRefundGoodsDomainList(makeRefundGoodsList(ocRefundBean.getOcRefundGoodsBeanList(), ocContractReDomain));
            ocRefundDomain.setGoodsReceiptMem("");
            ocRefundDomain.setGoodsReceiptPhone("");
            ocRefundDomain.setGoodsReceiptArrdess("");

            //订单中供应商信息带入到退货单中
            if (ListUtil.isNotEmpty(ocRefundDomain.getOcRefundGoodsDomainList())) {
                ocRefundDomain.setMemberCcode(ocRefundDomain.getOcRefundGoodsDomainList().get(0).getMemberCcode());
                ocRefundDomain.setMemberCname(ocRefundDomain.getOcRefundGoodsDomainList().get(0).getMemberCname());
            }
        } catch (Exception e) {
            logger.error(CODE + ".saveRefund.ex", e);
            return new HtmlJsonReBean(CODE + ".saveRefund.ex", e.getMessage());
        }
        sendReFundOrderBigData(ocRefundDomain);
        return ocRefundService.saveRefund(ocRefundDomain);
    }

    @RequestMapping(name = "根据CODE获取jD退款服务信息", value = "jDgetRefundByCode.json")
    @ResponseBody
    public OcRefundReDomain jDgetRefundByCode(HttpServletRequest request, String refundCode) {
        if (null == refundCode) {
            logger.error(CODE + ".getRefundByCode.refundCode", "param is null");
            return null;
        }

        Map<String, Object> paramStr = this.assemMapBuyParam(request);
        SupQueryResult<OcRefundReDomain> ocRefundReDomainSupQueryResult = this.ocRefundService.queryRefundReDomainPage(paramStr);
        if (ListUtil.isEmpty(ocRefundReDomainSupQueryResult.getList())) {
            logger.error(CODE + ".jDgetRefundByCode", "ocRefundReDomainSupQueryResult is null");
            return null;
        }

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("refundCode", refundCode);
        map.put("tenantCode", getTenantCode(request));
        return ocRefundService.getRefundByCode(map);
    }

    @RequestMapping(name = "查询jD退款服务分页列表", value = "queryjDRefundPage.json")
    @ResponseBody
    public SupQueryResult<OcRefundReDomain> queryjDRefundPage(HttpServletRequest request) {
        Map<String, Object> param = this.assemMapMemberParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        param.put("contractType","16");
        return ocRefundService.queryRefundReDomainPage(param);
    }
    @RequestMapping(name = "查询jD图书退款服务分页列表", value = "queryjDBooksRefundPage.json")
    @ResponseBody
    public SupQueryResult<OcRefundReDomain> queryjDBooksRefundPage(HttpServletRequest request) {
        Map<String, Object> param = this.assemMapMemberParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        param.put("contractType","17");
        return ocRefundService.queryRefundReDomainPage(param);
    }

    private List<OcRefundGoodsDomain> makeRefundGoodsList(
            List<OcRefundGoodsBean> ocRefundGoodsList,
            OcContractDomain ocContractDomain) throws Exception {
        if (null == ocRefundGoodsList) {
            logger.error(CODE + ".makeRefundGoodsList.ocRefundGoodsList", "param is null");
            return null;
        }

        List<OcRefundGoodsDomain> ocRefundGoodsDomainList = new ArrayList<OcRefundGoodsDomain>();
        Map<String, OcContractGoodsDomain> contractGoodsMap = contractGoodsMap(ocContractDomain.getGoodsList());
        //pmmoney
        Map<String, List<OcContractPmGoodsReDomain>> contractGoodsPmMap = null;

        //查询pm表
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("tenantCode", ocContractDomain.getTenantCode());
        map.put("contractBillcode", ocContractDomain.getContractBillcode());
        SupQueryResult<OcContractPmGoodsReDomain> ocContractPmGoodsReDomainSupQueryResult = ocContractPmGoodsService.queryContractPmGoodsPage(map);
        if (ListUtil.isNotEmpty(ocContractPmGoodsReDomainSupQueryResult.getList())) {
            contractGoodsPmMap = contractPmGoodsMap(ocContractPmGoodsReDomainSupQueryResult.getList());
        }

        for (OcRefundGoodsBean refundGoodsList : ocRefundGoodsList) {
            OcContractGoodsDomain ocContractGoods = contractGoodsMap.get(refundGoodsList.getContractGoodsCode());
            if (null == ocContractGoods) {
                throw new Exception("商品为空");
            }
            //售后商品sku编号与原订单上的sku编号不一致时，重新取渠道sku信息
            if (null != refundGoodsList.getSkuNo() && null != ocContractGoods.getSkuNo() && !refundGoodsList.getSkuNo().equals(ocContractGoods.getSkuNo())) {
                RsSkuReDomain rsSkuReDomain = ocRefundService.getChannelSkuBySkuNo(refundGoodsList.getSkuNo(), ocContractDomain.getMemberCode(), ocContractDomain.getMemberCcode(), ocContractDomain.getChannelCode(), ocContractDomain.getTenantCode());
                if (null == rsSkuReDomain) {
                    throw new Exception("渠道商品为空");
                }
                try {
                    BeanUtils.copyAllPropertys(ocContractGoods, rsSkuReDomain);
                } catch (Exception e) {
                    logger.error(CODE + ".refundGoodsList.ex", e);
                    return null;
                }
            }
            if (null == ocContractGoods.getContractGoodsRefnum()) {
                ocContractGoods.setContractGoodsRefnum(BigDecimal.ZERO);
            }
            if (null == ocContractGoods.getGoodsCamount()) {
                ocContractGoods.setGoodsCamount(BigDecimal.ZERO);
            }
            if (null == refundGoodsList.getGoodsCamount()) {
                refundGoodsList.setGoodsCamount(BigDecimal.ZERO);
            }
            if (refundGoodsList.getGoodsCamount().compareTo(ocContractGoods.getGoodsCamount().subtract(ocContractGoods.getContractGoodsRefnum())) > 0) {
                throw new Exception("商品数量不足");
            }
            /**
             * 商品数量是否是小数
             */
            if ((null != refundGoodsList.getGoodsCamount() && !isIntegerValue(refundGoodsList.getGoodsCamount()))) {
                throw new Exception("商品数量不能为小数");
            }
            OcRefundGoodsDomain refundGoodsDomain = new OcRefundGoodsDomain();
            try {
                BeanUtils.copyAllPropertys(refundGoodsDomain, ocContractGoods);
            } catch (Exception e) {
                logger.error(CODE + ".refundGoodsList.ex", e);
                return null;
            }
            refundGoodsDomain.setGoodsCamount(refundGoodsList.getGoodsCamount());
            refundGoodsDomain.setGoodsCweight(refundGoodsList.getGoodsCweight());
            refundGoodsDomain.setContractGoodsCode(refundGoodsList.getContractGoodsCode());
            refundGoodsDomain.setContractBillcode(refundGoodsList.getContractBillcode());
            refundGoodsDomain.setRefundCode(refundGoodsList.getRefundCode());
            refundGoodsDomain.setRefundGoodsAmt(refundGoodsList.getRefundGoodsAmt());

            // 售后商品的SKU详细信息
            if (StringUtils.isNotBlank(refundGoodsList.getSkuNo())) {
                refundGoodsDomain.setSkuNo(refundGoodsList.getSkuNo());
                refundGoodsDomain.setSkuShowno(refundGoodsList.getSkuShowno());
                refundGoodsDomain.setGoodsNo(refundGoodsList.getGoodsNo());
                refundGoodsDomain.setGoodsShowno(refundGoodsList.getGoodsShowno());
            }
            refundGoodsDomain.setRefundGoodsWeight(refundGoodsList.getRefundGoodsWeight());
            refundGoodsDomain.setRefundGoodsNum(refundGoodsList.getRefundGoodsNum());
            refundGoodsDomain.setRefundGoodsType(refundGoodsList.getRefundGoodsType());
            refundGoodsDomain.setRefundGoodsOldcode(refundGoodsList.getRefundGoodsOldcode());
            BigDecimal refundGoodsPrice = refundGoodsList.getRefundGoodsAmt().divide(refundGoodsList.getRefundGoodsNum(), 2, BigDecimal.ROUND_UP).setScale(2, BigDecimal.ROUND_HALF_UP);

            //按退货数量分摊商品上的促销金额
            if (MapUtil.isNotEmpty(contractGoodsPmMap)) {
                List<OcContractPmGoodsReDomain> ocContractPmGoodsReDomainList = contractGoodsPmMap.get(refundGoodsList.getContractGoodsCode());
                if (ListUtil.isNotEmpty(ocContractPmGoodsReDomainList)) {
                    List<OcContractPmGoodsReDomain> ocContractPmGoodsReDomainList1 = new ArrayList<>();
                    for (OcContractPmGoodsReDomain ocContractPmGoodsReDomain : ocContractPmGoodsReDomainList) {
                        /**本次退完剩余全部数量时，退还扣除已退部分后的剩余金额；
                         *否则按单件金额乘以本次退货数量计算
                         */
                        if (null == ocContractGoods.getContractGoodsRefnum()) {
                            ocContractGoods.setContractGoodsRefnum(BigDecimal.ZERO);
                        }
                        BigDecimal sumStr = refundGoodsDomain.getRefundGoodsNum().add(ocContractGoods.getContractGoodsRefnum());
                        BigDecimal sum = BigDecimal.ZERO;
                        if (sumStr.compareTo(ocContractGoods.getGoodsCamount()) == 0) {
                            BigDecimal sum1 = ocContractPmGoodsReDomain.getContractPmgoodsPmoney()
                                    .divide(ocContractPmGoodsReDomain.getGoodsCamount(), 2, BigDecimal.ROUND_HALF_UP)
                                    .multiply(ocContractGoods.getContractGoodsRefnum()).setScale(2, BigDecimal.ROUND_HALF_DOWN);
                            BigDecimal sum2 = ocContractPmGoodsReDomain.getContractPmgoodsPmoney().subtract(sum1);
                            sum = sum2;
                        } else {
                            sum = ocContractPmGoodsReDomain.getContractPmgoodsPmoney()
                                    .divide(ocContractPmGoodsReDomain.getGoodsCamount(), 2, BigDecimal.ROUND_HALF_UP)
                                    .multiply(refundGoodsDomain.getRefundGoodsNum()).setScale(2, BigDecimal.ROUND_HALF_DOWN);
                        }
                        ocContractPmGoodsReDomain.setContractPmgoodsRepmoney(sum);
                        ocContractPmGoodsReDomain.setContractGoodsRefnum(refundGoodsDomain.getRefundGoodsNum());
                        ocContractPmGoodsReDomainList1.add(ocContractPmGoodsReDomain);
                    }
                    List<OcRefundPmGoodsDomain> ocRefundPmGoodsDomainList = ocRefundPmGoods(ocContractPmGoodsReDomainList1);
                    refundGoodsDomain.setOcRefundPmGoodsDomainList(ocRefundPmGoodsDomainList);
                }
            }
            refundGoodsDomain.setRefundGoodsPrice(refundGoodsPrice);
            ocRefundGoodsDomainList.add(refundGoodsDomain);
        }
        return ocRefundGoodsDomainList;
    }

    public Map<String, List<OcContractPmGoodsReDomain>> contractPmGoodsMap(List<OcContractPmGoodsReDomain> goodsPmList) {
        if (ListUtil.isEmpty(goodsPmList)) {
            logger.error(CODE + ".contractPmGoodsMap", "param is null");
            return null;
        }

        Map<String, List<OcContractPmGoodsReDomain>> map = new HashMap<String, List<OcContractPmGoodsReDomain>>();
        for (OcContractPmGoodsReDomain ocContractPmGoodsReDomain : goodsPmList) {
            if (StringUtils.isNotBlank(ocContractPmGoodsReDomain.getContractGoodsCode())) {
                List<OcContractPmGoodsReDomain> ocContractPmGoodsReDomainList = map.get(ocContractPmGoodsReDomain.getContractGoodsCode());
                if (null == ocContractPmGoodsReDomainList) {
                    ocContractPmGoodsReDomainList = new ArrayList<>();
                    map.put(ocContractPmGoodsReDomain.getContractGoodsCode(), ocContractPmGoodsReDomainList);
                }
                ocContractPmGoodsReDomainList.add(ocContractPmGoodsReDomain);
            }
        }
        return map;
    }

    public List<OcRefundPmGoodsDomain> ocRefundPmGoods(List<OcContractPmGoodsReDomain> ocContractPmGoodsReDomainList) {
        if (ListUtil.isEmpty(ocContractPmGoodsReDomainList)) {
            logger.error(CODE + ".ocRefundPmGoods", "param is null");
            return null;
        }

        List<OcRefundPmGoodsDomain> ocRefundPmGoodsDomainList = new ArrayList<>();

        for (OcContractPmGoodsReDomain ocContractPmGoodsReDomain : ocContractPmGoodsReDomainList) {
            OcRefundPmGoodsDomain ocRefundPmGoodsDomain = new OcRefundPmGoodsDomain();
            try {
                BeanUtils.copyAllPropertys(ocRefundPmGoodsDomain, ocContractPmGoodsReDomain);
            } catch (Exception e) {
                logger.error(CODE + ".refundGoodsList.ex", e);
                return null;
            }
            ocRefundPmGoodsDomain.setRefundPmgoodsRepmoney(ocContractPmGoodsReDomain.getContractPmgoodsRepmoney());
            ocRefundPmGoodsDomainList.add(ocRefundPmGoodsDomain);
        }
        return ocRefundPmGoodsDomainList;
    }

    private static boolean isIntegerValue(BigDecimal bd) {
        boolean ret;
        try {
            bd.toBigIntegerExact();
            ret = true;
        } catch (ArithmeticException ex) {
            ret = false;
        }
        return ret;
    }

    public Map<String, OcContractGoodsDomain> contractGoodsMap(
            List<OcContractGoodsDomain> goodsList) {
        if (ListUtil.isEmpty(goodsList)) {
            logger.error(CODE + ".contractGoodsMap.goodsList", "param is null");
            return null;
        }

        Map<String, OcContractGoodsDomain> map = new HashMap<String, OcContractGoodsDomain>();
        for (OcContractGoodsDomain ocContractGoodsDomain : goodsList) {
            if (null == ocContractGoodsDomain.getContractGoodsRefnum()) {
                ocContractGoodsDomain.setContractGoodsRefnum(BigDecimal.ZERO);
            }
            if (null == ocContractGoodsDomain.getGoodsCamount()) {
                ocContractGoodsDomain.setGoodsCamount(BigDecimal.ZERO);
            }
            map.put(ocContractGoodsDomain.getContractGoodsCode(),
                    ocContractGoodsDomain);
        }
        return map;
    }

    public Map<String, SgSendgoodsGoodsDomain> sgsendgoodsGoodsMap(
            List<SgSendgoodsGoodsDomain> goodsList) {
        if (ListUtil.isEmpty(goodsList)) {
            logger.error(CODE + ".contractGoodsMap.goodsList", "param is null");
            return null;
        }

        Map<String, SgSendgoodsGoodsDomain> map = new HashMap<String, SgSendgoodsGoodsDomain>();
        for (SgSendgoodsGoodsDomain sgSendgoodsGoodsDomain : goodsList) {
            if (null == sgSendgoodsGoodsDomain.getContractGoodsRefnum()) {
                sgSendgoodsGoodsDomain.setContractGoodsRefnum(BigDecimal.ZERO);
            }
            if (null == sgSendgoodsGoodsDomain.getGoodsCamount()) {
                sgSendgoodsGoodsDomain.setGoodsCamount(BigDecimal.ZERO);
            }
            map.put(sgSendgoodsGoodsDomain.getContractGoodsCode(),
                    sgSendgoodsGoodsDomain);
        }
        return map;
    }

    @RequestMapping(name = "获取退款服务信息", value = "getRefund.json")
    @ResponseBody
    public OcRefundReDomain getRefund(Integer refundId) {
        if (StringUtils.isBlank(refundId)) {
            logger.error(CODE + ".getRefund", "param is null");
            return null;
        }

        return ocRefundService.getRefund(refundId);
    }

    @RequestMapping(name = "获取退款服务信息", value = "getRefundForPlat.json")
    @ResponseBody
    public OcRefundReDomain getRefundForPlat(Integer refundId) {
        if (StringUtils.isBlank(refundId)) {
            logger.error(CODE + ".getRefund", "param is null");
            return null;
        }

        return ocRefundService.getRefund(refundId);
    }

    @RequestMapping(name = "根据CODE获取退款服务信息", value = "getRefundByCode.json")
    @ResponseBody
    public OcRefundReDomain getRefundByCode(HttpServletRequest request, String refundCode) {
        if (null == refundCode) {
            logger.error(CODE + ".getRefundByCode.refundCode", "param is null");
            return null;
        }
        Map<String, Object> map = this.getMemberBcodeQueryMapParams(request);
        map.put("refundCode", refundCode);
        UserSession userSession = getUserSession(request);
        if (userSession==null) {
            return null;
        }
        OcRefundReDomain ocRefundReDomain = ocRefundService.getRefundByCode(map);
        if (null==ocRefundReDomain) {
            return null;
        }
        if (!userSession.getUserPcode().equals(ocRefundReDomain.getMemberBcode())) {
            return null;
        }

        return ocRefundReDomain;
    }

    @RequestMapping(name = "更新退款服务", value = "updateRefund.json")
    @ResponseBody
    public HtmlJsonReBean updateRefund(HttpServletRequest request,
                                       OcRefundDomain ocRefundDomain) {
        if (null == ocRefundDomain) {
            logger.error(CODE + ".updateRefund", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        OcRefundReDomain refund = ocRefundService.getRefund(ocRefundDomain.getRefundId());
        if (null == refund) {
            logger.error(CODE + ".updateRefund.refund", "getRefundId is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "refund null");
        }
        ocRefundDomain.setRefundUname(getUserSession(request).getUserName());
        Date date = new Date();
        ocRefundDomain.setRefundAudate(date);
        ocRefundDomain.setTenantCode(this.getTenantCode(request));
        logger.error("updateRefund.param", JsonUtil.buildNormalBinder().toJson(ocRefundDomain));
        return ocRefundService.updateRefund(ocRefundDomain);
    }

    @RequestMapping(name = "更新退款服务单地址(退货退款)", value = "updateRefundByCode.json")
    @ResponseBody
    public HtmlJsonReBean updateRefundByCode(HttpServletRequest request,
                                             OcRefundDomain ocRefundDomain) {
        if (null == ocRefundDomain) {
            logger.error(CODE + ".updateRefund", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        OcRefundReDomain refund = ocRefundService.getRefund(ocRefundDomain.getRefundId());
        if (null == refund) {
            logger.error(CODE + ".updateRefund", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "refund null");
        }
        if (!getUserSession(request).getUserPcode().equals(refund.getMemberCode())) {
            logger.error(CODE + ".updateRefund.MemberCode", "MemberCode is error");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "MemberCode");
        }

        OcRefundReDomain newOcRefundDomain = new OcRefundReDomain();
        try {
            BeanUtils.copyAllPropertys(newOcRefundDomain, refund);
        } catch (Exception e) {
        }
        newOcRefundDomain.setGoodsReceiptMem(ocRefundDomain.getGoodsReceiptMem());
        newOcRefundDomain.setGoodsReceiptArrdess(ocRefundDomain.getGoodsReceiptArrdess());
        newOcRefundDomain.setGoodsReceiptPhone(ocRefundDomain.getGoodsReceiptPhone());
        Date date = new Date();
        newOcRefundDomain.setRefundAudate(date);
        newOcRefundDomain.setTenantCode(this.getTenantCode(request));
        newOcRefundDomain.setDataState(1);
        return ocRefundService.updateRefundTwo(newOcRefundDomain);
    }

    @RequestMapping(name = "更新退款服务单地址(C端调用退货退款)", value = "updateRefundGoodsByCode.json")
    @ResponseBody
    public HtmlJsonReBean updateRefundGoodsByCode(HttpServletRequest request,
                                                  OcRefundDomain ocRefundDomain) {
        if (null == ocRefundDomain) {
            logger.error(CODE + ".updateRefund", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        OcRefundReDomain refund = ocRefundService.getRefund(ocRefundDomain.getRefundId());
        if (null == refund) {
            logger.error(CODE + ".updateRefund.refund", "getRefundId is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "refund null");
        }
        if (!refund.getMemberBcode().equals(getUserSession(request).getUserPcode())) {
            logger.error(CODE + ".updateRefund.MemberBcode", "MemberBcode is error");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "MemberBcode");
        }
        OcRefundDomain newOcRefundDomain = new OcRefundDomain();
        try {
            BeanUtils.copyAllPropertys(newOcRefundDomain, refund);
        } catch (Exception e) {
        }
        newOcRefundDomain.setPackageName(ocRefundDomain.getPackageName());
        newOcRefundDomain.setPackageBillno(ocRefundDomain.getPackageBillno());

        newOcRefundDomain.setTenantCode(this.getTenantCode(request));
        return ocRefundService.updateRefund(newOcRefundDomain);
    }

    @RequestMapping(name = "删除退款服务", value = "deleteRefund.json")
    @ResponseBody
    public HtmlJsonReBean deleteRefund(Integer refundId) {
        if (StringUtils.isBlank(refundId)) {
            logger.error(CODE + ".deleteRefund", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return ocRefundService.deleteRefund(refundId);
    }

    @RequestMapping(name = "商家查询退款服务分页列表", value = "queryRefundPage.json")
    @ResponseBody
    public SupQueryResult<OcRefundReDomain> queryRefundPage(HttpServletRequest request) {
        return queryRefund(request);
    }

    @RequestMapping(name = "商家查询退款列表-商家退单列表", value = "queryRefundForMem.json")
    @ResponseBody
    public SupQueryResult<OcRefundReDomain> queryRefundForMem(HttpServletRequest request) {
        return queryRefund(request);
    }

    private SupQueryResult<OcRefundReDomain> queryRefund(HttpServletRequest request) {
        Map<String, Object> param = this.assemMapMemberParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        return ocRefundService.queryRefundReDomainPage(param);
    }

    @RequestMapping(name = "供应商查询退款服务分页列表", value = "queryByMemberCcode.json")
    @ResponseBody
    public SupQueryResult<OcRefundReDomain> queryByMemberCcode(HttpServletRequest request) {
        UserSession userSession = this.getUserSession(request);
        Map<String, Object> param = this.assemMapParam(request);
        param.put("memberCcode",userSession.getUserPcode());
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        return ocRefundService.queryRefundReDomainPage(param);
    }

    @RequestMapping(name = "买家查询退款服务分页列表", value = "queryRefundPageBuy.json")
    @ResponseBody
    public SupQueryResult<OcRefundReDomain> queryRefundPageBuy(HttpServletRequest request) {
        Map<String, Object> param = this.assemMapBuyParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        return ocRefundService.queryRefundReDomainPage(param);
    }

    @RequestMapping(name = "平台查询退款服务分页列表", value = "queryRefundPagePlat.json")
    @ResponseBody
    public SupQueryResult<OcRefundReDomain> queryRefundPagePlat(HttpServletRequest request) {
        Map<String, Object> param = this.assemMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        return ocRefundService.queryRefundReDomainPage(param);
    }

    @RequestMapping(name = "更新退款服务状态", value = "updateRefundState.json")
    @ResponseBody
    public HtmlJsonReBean updateRefundState(String refundId, Integer dataState, Integer oldDataState) {
        if (StringUtils.isBlank(refundId)) {
            logger.error(CODE + ".updateRefundState", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return ocRefundService.updateRefundState(Integer.valueOf(refundId), dataState, oldDataState);
    }

    @RequestMapping(name = "上传退货文件", value = "uploadRefFile.json")
    @ResponseBody
    public FmFileReDomainBean uploadRefFile(MultipartFile file, HttpServletRequest request) {
        if (null == file) {
            logger.error(CODE + ".uploadRefFile", "param is null");
            return null;
        }
        FmFileReDomainBean fmFileReDomainBean = null;
        String tenantCode = this.getTenantCode(request);
        String fileSort = "FILE_02";
        fmFileReDomainBean = fileService.saveFile(file, tenantCode, fileSort);
        return fmFileReDomainBean;
    }

    @RequestMapping(name = "到货", value = "arrGoods.json")
    @ResponseBody
    public HtmlJsonReBean arrGoods(HttpServletRequest request, @RequestParam Map<String, Object> map) {
        if (null == map || map.isEmpty()) {
            logger.error(CODE + ".arrGoods", "map is null");
            return null;
        }

        String refundCode = (String) map.get("refundCode");
        if (StringUtils.isBlank(refundCode)) {
            logger.error(CODE + ".arrGoods", "param is null");
            return null;
        }

        String tenantCode = this.getTenantCode(request);
        map.put("backType", "23");

        return ocRefundService.sendRefundRes(refundCode, tenantCode, map);
    }

    @RequestMapping(name = "平台审核退款", value = "platformAuditRefund.json")
    @ResponseBody
    public HtmlJsonReBean platformAuditRefund(HttpServletRequest request, @RequestParam Map<String, Object> map) {
        if (null == map || map.isEmpty()) {
            logger.error(CODE + ".platformAuditRefund", "map is null");
            return null;
        }

        String refundCode = (String) map.get("refundCode");

        if (StringUtils.isBlank(refundCode)) {
            logger.error(CODE + ".platformAuditRefund", "param is null");
            return null;
        }

        String tenantCode = this.getTenantCode(request);
        Map<String, Object> rquest = new HashMap<>();
        rquest.put("refundCode", refundCode);
        rquest.put("tenantCode", tenantCode);
        OcRefundReDomain ocRefundReDomain = ocRefundService.getRefundByCode(rquest);
        if (null == ocRefundReDomain) {
            logger.error(CODE + ".platformAuditRefund", "ocRefundReDomain is null");
            return null;
        }
        map.put("payDataState", ocRefundReDomain.getDataState());
        return ocRefundService.sendRefundRes(refundCode, tenantCode, map);
    }

    @RequestMapping(name = "发货（填写物流信息）", value = "sendGoods.json")
    @ResponseBody
    public HtmlJsonReBean sendGoods(HttpServletRequest request, @RequestParam Map<String, Object> map) {
        logger.info(CODE + ".sendGoods.map", JsonUtil.buildNormalBinder().toJson(map));
        if (null == map || map.isEmpty()) {
            logger.error(CODE + ".sendGoods", "map is null");
            return null;
        }

        String refundCode = (String) map.get("refundCode");
        if (StringUtils.isBlank(refundCode)) {
            logger.error(CODE + ".sendGoods", "param is null");
            return null;
        }
        // 按当前商户查询退货单
        Map<String, Object> paramStr = new HashMap<String, Object>();
        paramStr.put("tenantCode", this.getTenantCode(request));
        paramStr.put("memberBcode", this.getMerchantCode(request));
        paramStr.put("refundCode", refundCode);
        SupQueryResult<OcRefundReDomain> ocRefundReDomainSupQueryResult = this.ocRefundService.queryRefundPage(paramStr);
        if (ListUtil.isEmpty(ocRefundReDomainSupQueryResult.getList())) {
            logger.error(CODE + ".sendGoods", "ocRefundReDomainSupQueryResult is null");
            return null;
        }

        String tenantCode = this.getTenantCode(request);
        return ocRefundService.sendRefundRes(refundCode, tenantCode, map);
    }


    @RequestMapping(name = "供应商审核通过", value = "supplieraudit.json")
    @ResponseBody
    public HtmlJsonReBean supplieraudit(HttpServletRequest request, @RequestParam Map<String, Object> map) {

        return auditPlus(request, map);
    }

    @RequestMapping(name = "平台审核退款", value = "platformAuditRefundAndUex.json")
    @ResponseBody
    public HtmlJsonReBean platformAuditRefundAndUex(HttpServletRequest request, @RequestParam Map<String, Object> map) {
        if (null == map || map.isEmpty()) {
            logger.error(CODE + ".platformAuditRefund", "map is null");
            return null;
        }

        String refundCode = (String) map.get("refundCode");
        if (StringUtils.isBlank(refundCode)) {
            logger.error(CODE + ".platformAuditRefund", "param is null");
            return null;
        }

        String refundUex = (String) map.get("refundUex");
        Map queryMap = new HashMap<>();
        queryMap.put("refundCode", refundCode);
        queryMap.put("tenantCode", getTenantCode(request));
        OcRefundReDomain refundByCode = ocRefundService.getRefundByCode(queryMap);
        if (null == refundByCode) {
            logger.error(CODE + ".platformAuditRefundAndUex.refundByCode", queryMap.toString());
            return new HtmlJsonReBean("-1", "訂單不存在");
        }
        refundByCode.setRefundUex(refundUex);
        ocRefundService.updateRefund(refundByCode);

        String tenantCode = this.getTenantCode(request);
        return ocRefundService.sendRefundRes(refundCode, tenantCode, map);
    }


    /**
     * 供应商审核通过
     */
    @RequestMapping(name = "供应商审核通过", value = "supplierauditPass.json")
    @ResponseBody
    public HtmlJsonReBean supplierauditPass(HttpServletRequest request, @RequestParam Map<String, Object> map) {
        if (MapUtil.isEmpty(map)) {
            logger.error(CODE + ".supplierauditPass", "map is null");
            return null;
        }
        UserSession userSession = this.getUserSession(request);
        map.put("refundUcode", userSession.getUserCode());
        map.put("refundUname", userSession.getUserName());
        map.put("refundAudate", new Date());
        String tenantCode = userSession.getTenantCode();
        String refundCode = (String) map.get("refundCode");
        ocRefundService.updateRefundExamine(map, tenantCode, refundCode);
        return auditPlus(request, map);
    }

    @RequestMapping(name = "审核通过", value = "audit.json")
    @ResponseBody
    public HtmlJsonReBean audit(HttpServletRequest request, @RequestParam Map<String, Object> map) {

        return auditPlus(request, map);
    }

    private HtmlJsonReBean auditPlus(HttpServletRequest request, Map<String, Object> map) {
        logger.info(CODE + ".auditPlus.into", map);
        if (null == map || map.isEmpty()) {
            logger.error(CODE + ".audit", "map is null");
            return null;
        }

        String refundCode = (String) map.get("refundCode");

        if (StringUtils.isBlank(refundCode)) {
            logger.error(CODE + ".audit", "param is null");
            return null;
        }

        String tenantCode = this.getTenantCode(request);

        Map<String, Object> codeMap = new HashMap<>();
        codeMap.put("refundCode", refundCode);
        codeMap.put("tenantCode", tenantCode);
        OcRefundReDomain refundReDomain = ocRefundService.getRefundByCode(codeMap);

        if (map.get("goodsReceiptArrdess") != null) {
            OcRefundReDomain newOcRefundDomain = new OcRefundReDomain();
            try {
                BeanUtils.copyAllPropertys(newOcRefundDomain, refundReDomain);
            } catch (Exception e) {
            }
            newOcRefundDomain.setGoodsReceiptMem(
                    map.get("goodsReceiptMem") == null ? "" : map.get("goodsReceiptMem").toString());
            newOcRefundDomain.setGoodsReceiptArrdess(
                    map.get("goodsReceiptArrdess") == null ? "" : map.get("goodsReceiptArrdess").toString());
            newOcRefundDomain.setGoodsReceiptPhone(
                    map.get("goodsReceiptPhone") == null ? "" : map.get("goodsReceiptPhone").toString());
            newOcRefundDomain.setTenantCode(this.getTenantCode(request));
            ocRefundService.updateRefundTwo(newOcRefundDomain);
        }
        logger.info(CODE + ".auditPlus.into.getRefundByCode", refundReDomain.getRefundId());
        if (refundReDomain.getDataState() == 0) {
            map.put("dataStatestr", "60");
            map.put("backType", "21");
            map.put("SgOctractdataStr",refundReDomain.getDataState());

            return ocRefundService.sendRefundRes(refundCode, tenantCode, map);
        } else {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "已审核");
        }
    }


    @RequestMapping(name = "撤销申请", value = "res.json")
    @ResponseBody
    public HtmlJsonReBean res(HttpServletRequest request, @RequestParam Map<String, Object> map) {
        if (null == map || map.isEmpty()) {
            logger.error(CODE + ".audit", "map is null");
            return null;
        }

        String refundCode = (String) map.get("refundCode");
        if (StringUtils.isBlank(refundCode)) {
            logger.error(CODE + ".res", "param is null");
            return null;
        }

        String tenantCode = this.getTenantCode(request);
        Map<String, Object> codeMap = new HashMap<>();
        codeMap.put("refundCode", refundCode);
        codeMap.put("tenantCode", tenantCode);
        UserSession userSession = this.getUserSession(request);
        OcRefundReDomain refundReDomain = ocRefundService.getRefundByCode(codeMap);
        if (null == refundReDomain) {
            logger.error(CODE + ".res", "refundReDomain is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "无数据");
        }
        if (!userSession.getUserPcode().equals(refundReDomain.getMemberBcode())) {
            logger.error(CODE + ".res", "getMemberBcode is null");
            return null;
        }

        if (refundReDomain.getDataState() == 0) {
            return ocRefundService.updateRefundRes(refundCode, tenantCode, map);
        } else {
            map.put("refundUcode", userSession.getUserCode());
            map.put("refundUname", userSession.getUserName());
            map.put("refundAudate", new Date());
            ocRefundService.updateRefundExamine(map, tenantCode, refundCode);
            sendReFundOrderBigData(refundReDomain);
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "退单状态已更改，撤销失败");
        }
    }

    @RequestMapping(name = "获取退货理由", value = "queryRefCause.json")
    @ResponseBody
    public List<DdFalgSettingReDomain> queryRefCause(HttpServletRequest request) {

        String tenantCode = this.getTenantCode(request);
        Map<String, Object> paramStr = new HashMap<String, Object>();
        paramStr.put("flagSettingScope", "refundExAdmin");
        paramStr.put("flagSettingType", "refundExAdmin");
        paramStr.put("tenantCode", tenantCode);
        paramStr.put("memberMcode", this.getUserSession(request).getUserPcode());
        paramStr.put("goodsClass", "B2B");
        SupQueryResult<DdFalgSettingReDomain> qlist = this.ddFalgSettingService.queryFalgSettingPage(paramStr);

        if (null == qlist || ListUtil.isEmpty(qlist.getRows())) {
            logger.error(CODE + ".queryRefCause.qlist.", "is null" + paramStr);
            return null;
        }
        return qlist.getRows();
    }

    @RequestMapping(name = "获取退货理由", value = "queryRefCauseForMini.json")
    @ResponseBody
    public List<DdFalgSettingReDomain> queryRefCauseForMini(HttpServletRequest request) {

        String tenantCode = this.getTenantCode(request);
        Map<String, Object> paramStr = this.assemMapBuyParam(request);
        String flagSettingType = null == paramStr.get("flagSettingType") ? "refundEx" : (String) paramStr.get("flagSettingType");
        paramStr.put("flagSettingScope", "refundExMini");
        paramStr.put("flagSettingType", "refundExMini");
        paramStr.put("memberMcode", this.getUserSession(request).getUserinfoParentCode());
        paramStr.put("tenantCode", tenantCode);
        SupQueryResult<DdFalgSettingReDomain> qlist = this.ddFalgSettingService.queryFalgSettingPage(paramStr);
        if (null == qlist || ListUtil.isEmpty(qlist.getRows())) {
            logger.error(CODE + ".queryRefCause.qlist.", "is null" + paramStr);
            return null;
        }
        return qlist.getRows();
    }

    @RequestMapping(name = "运营端拒绝售后申请", value = "refuseApplication.json")
    @ResponseBody
    public HtmlJsonReBean refuseApplication(HttpServletRequest request, @RequestParam Map<String, Object> map) {
        if (null == map || map.isEmpty()) {
            logger.error(CODE + ".audit", "map is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "参数为空");
        }

        String refundCode = (String) map.get("refundCode");
        if (StringUtils.isBlank(refundCode)) {
            logger.error(CODE + ".res", "refundCode is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "refundCode is null");
        }

        String tenantCode = this.getTenantCode(request);
        Map<String, Object> codeMap = new HashMap<>();
        codeMap.put("refundCode", refundCode);
        codeMap.put("tenantCode", tenantCode);
        OcRefundReDomain refundReDomain = ocRefundService.getRefundByCode(codeMap);
        if (refundReDomain.getDataState() != 0) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "退单信息有误");
        }

        map.put("backType", "1");
        HtmlJsonReBean htmlJsonReBean = ocRefundService.updateRefundRefuse(refundCode, tenantCode, map);
        if (null != htmlJsonReBean && !htmlJsonReBean.isSuccess()) {
            sendReFundOrderBigData(refundReDomain);
        }
        return htmlJsonReBean;
    }

    @RequestMapping(name = "运营端拒绝收货", value = "refuseGoods.json")
    @ResponseBody
    public HtmlJsonReBean refuseGoods(HttpServletRequest request, @RequestParam Map<String, Object> map) {
        if (null == map || map.isEmpty()) {
            logger.error(CODE + ".audit", "map is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "参数为空");
        }

        String refundCode = (String) map.get("refundCode");
        if (StringUtils.isBlank(refundCode)) {
            logger.error(CODE + ".res", "refundCode is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "refundCode is null");
        }

        String tenantCode = this.getTenantCode(request);
        Map<String, Object> codeMap = new HashMap<>();
        codeMap.put("refundCode", refundCode);
        codeMap.put("tenantCode", tenantCode);
        OcRefundReDomain refundReDomain = ocRefundService.getRefundByCode(codeMap);
        if (refundReDomain.getDataState() != 2) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "退单信息有误");
        }
        HtmlJsonReBean htmlJsonReBean = ocRefundService.updateRefundRefuse(refundCode, tenantCode, map);
        if (null != htmlJsonReBean && !htmlJsonReBean.isSuccess()) {
            sendReFundOrderBigData(refundReDomain);
        }
        return htmlJsonReBean;
    }

    @RequestMapping(name = "增加退货理由", value = "saveFalgSetting.json")
    @ResponseBody
    public HtmlJsonReBean saveFalgSetting(HttpServletRequest request, DdFalgSettingDomain ddFalgSettingDomain) {
        if (null == ddFalgSettingDomain) {
            logger.error(CODE + ".saveFalgSetting", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        ddFalgSettingDomain.setFlagSettingScope("flagSettingScope");
        ddFalgSettingDomain.setFlagSettingType("refCause");
        ddFalgSettingDomain.setTenantCode(this.getTenantCode(request));
        return ddFalgSettingService.saveFalgSetting(ddFalgSettingDomain);
    }

    @RequestMapping(name = "删除退货理由", value = "deleteFalgSetting.json")
    @ResponseBody
    public HtmlJsonReBean deleteFalgSetting(String flagSettingId) {
        if (StringUtils.isBlank(flagSettingId)) {
            logger.error(CODE + ".deleteFalgSetting", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return ddFalgSettingService.deleteFalgSetting(Integer.valueOf(flagSettingId));
    }

    @RequestMapping(name = "修改退货理由", value = "updateFalgSetting.json")
    @ResponseBody
    public HtmlJsonReBean updateFalgSetting(HttpServletRequest request, DdFalgSettingDomain ddFalgSettingDomain) {
        if (null == ddFalgSettingDomain) {
            logger.error(CODE + ".saveFalgSetting", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        ddFalgSettingDomain.setFlagSettingScope("flagSettingScope");
        ddFalgSettingDomain.setFlagSettingType("refCause");
        ddFalgSettingDomain.setTenantCode(this.getTenantCode(request));
        return ddFalgSettingService.updateFalgSetting(ddFalgSettingDomain);
    }

    @RequestMapping(name = "修改退货理由", value = "updateRefundExamine.json")
    @ResponseBody
    public HtmlJsonReBean updateRefundExamine(HttpServletRequest request, OcRefundDomain ocRefundDomain) {
        if (null == ocRefundDomain) {
            logger.error(CODE + ".updateRefundExamine", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        Map<String, Object> map = new HashMap<>();
        map.put("refundAudate", ocRefundDomain.getRefundAudate());
        map.put("refundUex", ocRefundDomain.getRefundUex());
        map.put("refundUcode", ocRefundDomain.getRefundUcode());
        map.put("refundUname", ocRefundDomain.getRefundUname());
        UserSession userSession = this.getUserSession(request);
        String tenantCode = userSession.getTenantCode();
        String refundCode = ocRefundDomain.getRefundCode();
        return ocRefundService.updateRefundExamine(map, tenantCode, refundCode);
    }

    public void sendReFundOrderBigData(OcRefundDomain ocRefundDomain) {
        if (null == ocRefundDomain) {
            return;
        }

        String bigdataFlag = SupDisUtil.getMap("DdFalgSetting-key", ocRefundDomain.getTenantCode() + "-bigdata-bigdataflag");
        if (StringUtils.isBlank(bigdataFlag) || !"true".equals(bigdataFlag)) {
            return;
        }

        String value = "{\"paasLabel\":\"refundOrder\",\"message\":" + JsonUtil.buildNormalBinder().toJson(ocRefundDomain) + "}";

        // 发送消息
        PostParamMap<String, Object> pmap = new PostParamMap("kafka.adapter.sendProducerInfo");
        pmap.putParam("topic", "paas_business");
        pmap.putParam("value", value);
        this.htmlIBaseService.sendMesReBeanInAsync(pmap);
    }

    @RequestMapping(name = "查询退款服务分页列表", value = "queryOcRefundPage.json")
    @ResponseBody
    public SupQueryResult<OcRefundReDomain> queryOcRefundPage(HttpServletRequest request) {
        Map<String, Object> param = this.assemMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        param.put("channelCode", getChannelByMem(this.getMerchantCode(request), request));
        this.setMapRequest(param, request);
        return ocRefundService.queryRefundReDomainPage(param);
    }

    @RequestMapping(name = "供应商审核通过（退款服务）", value = "supplierOcAudit.json")
    @ResponseBody
    public HtmlJsonReBean supplierOcAudit(HttpServletRequest request, @RequestParam Map<String, Object> map) {

        return auditPlus(request, map);
    }

    @RequestMapping(name = "获取退款服务信息（平台）", value = "getRefundPlat.json")
    @ResponseBody
    public OcRefundReDomain getRefundPlat(Integer refundId) {
        if (StringUtils.isBlank(refundId)) {
            logger.error(CODE + ".getRefundPlat", "param is null");
            return null;
        }

        return ocRefundService.getRefund(refundId);
    }

    @RequestMapping(name = "根据CODE获取退款服务信息-C端退货物流", value = "getRefundByCodeForC.json")
    @ResponseBody
    public OcRefundReDomain getRefundByCodeForC(HttpServletRequest request, String refundCode) {
        if (null == refundCode) {
            logger.error(CODE + ".getRefundByCodeForC.refundCode", "param is null");
            return null;
        }

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("refundCode", refundCode);
        map.put("tenantCode", getTenantCode(request));
        return ocRefundService.getRefundByCode(map);
    }

    @RequestMapping(name = "发货（填写物流信息）-C端", value = "sendGoodsForC.json")
    @ResponseBody
    public HtmlJsonReBean sendGoodsForC(HttpServletRequest request, @RequestParam Map<String, Object> map) {
        if (null == map || map.isEmpty()) {
            logger.error(CODE + ".sendGoodsForC", "map is null");
            return null;
        }

        String refundCode = (String) map.get("refundCode");
        if (StringUtils.isBlank(refundCode)) {
            logger.error(CODE + ".sendGoodsForC", "param is null");
            return null;
        }

        String tenantCode = this.getTenantCode(request);
        return ocRefundService.sendRefundRes(refundCode, tenantCode, map);
    }

    @RequestMapping(name = "平台查看全渠道退款对账列表", value = "queryRefundPlatForBalance.json")
    @ResponseBody
    public List<OcRefundReDomain> queryRefundPlatForBalance(HttpServletRequest request, String memberCcode) {
        Map<String, Object> param = this.assemMapParam(request);
        UserSession userSession = this.getUserSession(request);
        if (null == userSession) {
            return null;
        }
        if (null == param) {
            return null;
        }
        param.put("order", true);
        param.put("fuzzy", true);
        param.put("contractState", "4");
        param.put("dataState", "4");
        String erpFlag = (String) param.get("erpFlag");
        if (StringUtils.isBlank(erpFlag)) {
            erpFlag = "0";
        }

        SupQueryResult<OcRefundReDomain> ocRefundReDomainSupQueryResult = this.ocRefundService.queryRefundReDomainPage(param);
        if (null == ocRefundReDomainSupQueryResult || ListUtil.isEmpty(ocRefundReDomainSupQueryResult.getList())) {
            logger.info(CODE + ".queryRefundPlatForBalance.ocRefundReDomainSupQueryResult.null", "param==" + JsonUtil.buildNonDefaultBinder().toJson(param));
            return null;
        }

        return this.create(ocRefundReDomainSupQueryResult.getList(), erpFlag);

    }

    @RequestMapping(name = "门店查看全渠道退款对账列表", value = "queryRefundUserForBalance.json")
    @ResponseBody
    public List<OcRefundReDomain> queryRefundUserForBalance(HttpServletRequest request) {
        Map<String, Object> param = this.assemMapParam(request);
        UserSession userSession = this.getUserSession(request);
        if (null == userSession) {
            return null;
        }
        if (null == param) {
            return null;
        }
        param.put("memberCcode", userSession.getUserPcode());
        param.put("order", true);
        param.put("fuzzy", true);
        param.put("contractState", "4");
        param.put("dataState", "4");
        String erpFlag = (String) param.get("erpFlag");
        if (StringUtils.isBlank(erpFlag)) {
            erpFlag = "0";
        }
        SupQueryResult<OcRefundReDomain> ocRefundReDomainSupQueryResult = this.ocRefundService.queryRefundReDomainPage(param);
        if (null == ocRefundReDomainSupQueryResult || ListUtil.isEmpty(ocRefundReDomainSupQueryResult.getList())) {
            logger.info(CODE + ".queryRefundPlatForBalance.ocRefundReDomainSupQueryResult.null", "param==" + JsonUtil.buildNonDefaultBinder().toJson(param));
            return null;
        }
        return create(ocRefundReDomainSupQueryResult.getList(), erpFlag);
    }

    private List<OcRefundReDomain> create(List<OcRefundReDomain> list, String erpFlag) {
        if (ListUtil.isEmpty(list)) {
            return null;
        }

        String nostr = getListToString(list);
        Map<String, Map<String, Object>> erpMap = queryErp(nostr);
        List<OcRefundReDomain> relist = new ArrayList<OcRefundReDomain>();
        for (OcRefundReDomain ocRefundReDomain : list) {
            if (MapUtil.isNotEmpty(erpMap)) {
                Map<String, Object> valueMap = erpMap.get(ocRefundReDomain.getRefundCode());
                if (MapUtil.isNotEmpty(valueMap)) {
                    Object erpAmt = valueMap.get("erpAmt");
                    if (null == erpAmt) {
                        erpAmt = "0";
                    }
                    ocRefundReDomain.setErpAmt(new BigDecimal(erpAmt.toString()));
                    ocRefundReDomain.setErpCode((String) valueMap.get("erpCode"));
                    ocRefundReDomain.setErpDate((String) valueMap.get("erpDate"));
                    if (!"2".equals(erpFlag)) {
                        relist.add(ocRefundReDomain);
                    }
                } else {
                    logger.info(CODE + ".queryErp.valueMap.null", "valueMap:" + valueMap);
                    if (!"1".equals(erpFlag)) {
                        relist.add(ocRefundReDomain);
                    }
                }
            } else {
                logger.info(CODE + ".queryErp.null", "erpMap:" + erpMap);
                if (!"1".equals(erpFlag)) {
                    relist.add(ocRefundReDomain);
                }
            }
        }
        return relist;
    }

    private String getListToString(List<OcRefundReDomain> list) {
        if (ListUtil.isEmpty(list)) {
            return null;
        }
        String noStr = "";
        for (OcRefundReDomain ocRefundReDomain : list) {
            if (StringUtils.isNotBlank(noStr)) {
                noStr += ",";
            }
            noStr += ocRefundReDomain.getRefundCode();
        }
        return noStr;
    }

    private Map<String, Map<String, Object>> queryErp(String nostr) {
        if (StringUtils.isBlank(nostr)) {
            return null;
        }
        return this.ocContractService.queryOrderErpFlag(nostr);
    }

    @RequestMapping(name = "平台查询退款列表-商家退单列表", value = "queryRefundForPlat.json")
    @ResponseBody
    public SupQueryResult<OcRefundReDomain> queryRefundForPlat(HttpServletRequest request) {
        Map<String, Object> param = this.assemMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        return ocRefundService.queryRefundReDomainPage(param);
    }

    @RequestMapping(name = "门店查询退款列表-商家退单列表", value = "queryRefundForStore.json")
    @ResponseBody
    public SupQueryResult<OcRefundReDomain> queryRefundForStore(HttpServletRequest request) {
        Map<String, Object> param = this.assemMapParam(request);
        UserSession userSession = this.getUserSession(request);
        if (null == userSession) {
            return null;
        }
        if (null == param) {
            return null;
        }
        param.put("memberCcode", userSession.getUserPcode());
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        return ocRefundService.queryRefundReDomainPage(param);
    }

    @RequestMapping(name = "门店审核通过（退款服务）", value = "supplierOcAuditForStore.json")
    @ResponseBody
    public HtmlJsonReBean supplierOcAuditForStore(HttpServletRequest request, @RequestParam Map<String, Object> map) {

        return auditPlus(request, map);
    }

    @RequestMapping(name = "门店审核通过（退款服务）", value = "supplierOcAuditForPlat.json")
    @ResponseBody
    public HtmlJsonReBean supplierOcAuditForPlat(HttpServletRequest request, @RequestParam Map<String, Object> map) {

        return auditPlus(request, map);
    }

    @RequestMapping(name = "平台审核拒绝（退款服务）", value = "refuseApplicationForPlat.json")
    @ResponseBody
    public HtmlJsonReBean refuseApplicationForPlat(HttpServletRequest request, @RequestParam Map<String, Object> map) {

        return refuseAuditPlus(request, map);
    }

    @RequestMapping(name = "门店拒绝售后申请", value = "refuseApplicationForStore.json")
    @ResponseBody
    public HtmlJsonReBean refuseApplicationForStore(HttpServletRequest request, @RequestParam Map<String, Object> map) {

        return refuseAuditPlus(request, map);
    }

    private HtmlJsonReBean refuseAuditPlus(HttpServletRequest request, Map<String, Object> map) {
        if (null == map || map.isEmpty()) {
            logger.error(CODE + ".audit", "map is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "参数为空");
        }

        String refundCode = (String) map.get("refundCode");
        if (StringUtils.isBlank(refundCode)) {
            logger.error(CODE + ".res", "refundCode is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "refundCode is null");
        }
        String tenantCode = this.getTenantCode(request);
        Map<String, Object> codeMap = new HashMap<>();
        codeMap.put("refundCode", refundCode);
        codeMap.put("tenantCode", tenantCode);
        OcRefundReDomain refundReDomain = ocRefundService.getRefundByCode(codeMap);
        if (refundReDomain.getDataState() != 0) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "退单信息有误");
        }
        map.put("dataStatestr", "50");
        map.put("backType", "1");
        HtmlJsonReBean htmlJsonReBean = ocRefundService.updateRefundRefuse(refundCode, tenantCode, map);
        return htmlJsonReBean;
    }

    @RequestMapping(name = "获取退款服务信息（门店）", value = "getRefundStore.json")
    @ResponseBody
    public OcRefundReDomain getRefundStore(Integer refundId) {
        if (StringUtils.isBlank(refundId)) {
            logger.error(CODE + ".getRefundStore", "param is null");
            return null;
        }

        return ocRefundService.getRefund(refundId);
    }


    @RequestMapping(value = "getOcRefundForRetail.json", name = "获取退款信息")
    @ResponseBody
    public OcRefundReDomain getOcRefundForRetail(Integer refundId) {
        if (StringUtils.isBlank(refundId)) {
            logger.error(CODE + ".getOcRefund", "param is null");
            return null;
        }

        return ocRefundService.getRefund(refundId);
    }

    @RequestMapping(value = "queryOcRefundPageForRetail.json", name = "查询退款分页列表-分销商")
    @ResponseBody
    public SupQueryResult<OcRefundReDomain> queryOcRefundPageForRetail(HttpServletRequest request) {
        Map<String, Object> param = this.assemMapParam(request);
        String fileName = "退单列表";
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
            param.put("excelTemplate", "retailerOut");
        }
        UserSession userSession = this.getUserSession(request);
        param.put("memberCode", userSession.getUserPcode());
        SupQueryResult<OcRefundReDomain> supQueryResult = queryOcRefundPage(request, fileName, param);
        return null == supQueryResult ? new SupQueryResult<>() : supQueryResult;
    }

    @RequestMapping(value = "supplierOcAuditForRetail.json", name = "门店审核通过（退款服务）-分销商")
    @ResponseBody
    public HtmlJsonReBean supplierOcAuditForRetail(HttpServletRequest request, @RequestParam Map<String, Object> map) {

        return auditPlus(request, map);
    }

    @RequestMapping(value = "sendGoodsForRetail.json", name = "发货（填写物流信息）")
    @ResponseBody
    public HtmlJsonReBean sendGoodsForRetail(HttpServletRequest request, @RequestParam Map<String, Object> map) {
        if (null == map || map.isEmpty()) {
            logger.error(CODE + ".sendGoods", "map is null");
            return null;
        }

        String refundCode = (String) map.get("refundCode");
        if (StringUtils.isBlank(refundCode)) {
            logger.error(CODE + ".sendGoods", "param is null");
            return null;
        }

        String tenantCode = this.getTenantCode(request);
        return ocRefundService.sendRefundRes(refundCode, tenantCode, map);
    }

    @RequestMapping(value = "refuseApplicationForRetail.json", name = "分销商审核拒绝（退款服务）")
    @ResponseBody
    public HtmlJsonReBean refuseApplicationForRetail(HttpServletRequest request, @RequestParam Map<String, Object> map) {
        return refuseAuditPlus(request, map);
    }

    @RequestMapping(value = "resForRetail.json", name = "撤销申请-分销商")
    @ResponseBody
    public HtmlJsonReBean resForRetail(HttpServletRequest request, @RequestParam Map<String, Object> map) {
        if (null == map || map.isEmpty()) {
            logger.error(CODE + ".audit", "map is null");
            return null;
        }
        String refundCode = (String) map.get("refundCode");
        if (StringUtils.isBlank(refundCode)) {
            logger.error(CODE + ".res", "param is null");
            return null;
        }
        String tenantCode = this.getTenantCode(request);
        Map<String, Object> codeMap = new HashMap<>();
        codeMap.put("refundCode", refundCode);
        codeMap.put("tenantCode", tenantCode);
        OcRefundReDomain refundReDomain = ocRefundService.getRefundByCode(codeMap);
        UserSession userSession = this.getUserSession(request);
        map.put("refundUcode", userSession.getUserCode());
        map.put("refundUname", userSession.getUserName());
        map.put("refundAudate", new Date());
        ocRefundService.updateRefundExamine(map, tenantCode, refundCode);
        if (refundReDomain.getDataState() == 0) {
            logger.error(CODE + ".resForRetail.getDataState.0");
            return ocRefundService.updateRefundRes(refundCode, tenantCode, map);
        } else {
            sendReFundOrderBigData(refundReDomain);
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "退单状态已更改，撤销失败");
        }
    }

    @RequestMapping(value = "arrGoodsForRetails.json", name = "到货")
    @ResponseBody
    public HtmlJsonReBean arrGoodsForRetails(HttpServletRequest request, @RequestParam Map<String, Object> map) {
        if (null == map || map.isEmpty()) {
            logger.error(CODE + ".arrGoods", "map is null");
            return null;
        }

        String refundCode = (String) map.get("refundCode");
        if (StringUtils.isBlank(refundCode)) {
            logger.error(CODE + ".arrGoods", "param is null");
            return null;
        }

        String tenantCode = this.getTenantCode(request);
        if (null == this.getRefundByCode(request, refundCode)) {
            logger.error(CODE + ".arrGoods", "getRefundByCode is null");
            return null;
        }
        return ocRefundService.sendRefundRes(refundCode, tenantCode, map);
    }


    @RequestMapping(value = "queryOcRefundPageForPlat.json", name = "查询退款分页列表-平台")
    @ResponseBody
    public SupQueryResult<OcRefundReDomain> queryOcRefundPageForPlat(HttpServletRequest request) {
        Map<String, Object> param = this.assemMapParam(request);
        String fileName = "E购退单列表";
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
            param.put("excelTemplate", "pgOut");
        }
        return queryOcRefundPage(request, fileName, param);
    }

    @RequestMapping(value = "verificationRefund.json", name = "售后申请校验是否以使用的卷")
    @ResponseBody
    public HtmlJsonReBean verificationRefund(HttpServletRequest request, String userinfoCode, String contractBillcode) {
        if (StringUtils.isBlank(userinfoCode) || StringUtils.isBlank(contractBillcode)) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "userinfoCode isnull");
        }
        Map<String, Object> param = assemMapParam(request);
        param.put("usercouponOcode", contractBillcode);
        param.put("discType", 8);
        SupQueryResult<PmUserCouponsend> pmUserCouponsendQueryResult = pmUserUsecouponService.queryuserCouponsendPage(param);
        if (ListUtil.isEmpty(pmUserCouponsendQueryResult.getList())) {
            logger.error(CODE + ".verificationRefund", "param" + param.toString());
            return new HtmlJsonReBean(true);
        }
        PmUserCouponsend pmUserCouponsend = pmUserCouponsendQueryResult.getList().get(0);
        String promotionCode = pmUserCouponsend.getUsercouponCode();
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("promotionCode", promotionCode);
        map.put("memberBcode", userinfoCode);
        map.put("tenantCode", this.getTenantCode(request));
        SupQueryResult<PmUserCouponReDomain> pmUserCouponReDomainSupQueryResult = pmUserCouponService.queryUserCouponPage(map);
        if (ListUtil.isEmpty(pmUserCouponReDomainSupQueryResult.getList())) {
            logger.error(CODE + ".verificationRefund1", "map" + map.toString());
            return new HtmlJsonReBean(true);
        }
        PmUserCouponReDomain pmUserCouponReDomain = pmUserCouponReDomainSupQueryResult.getList().get(0);
        Integer dataState = pmUserCouponReDomain.getDataState();
        if (1 == dataState || 3 == dataState) {
            logger.error(CODE + ".verificationRefund1", "dataState" + dataState);
            return new HtmlJsonReBean(false);
        }
        return new HtmlJsonReBean(true);
    }

    protected SupQueryResult<OcRefundReDomain> queryOcRefundPage(HttpServletRequest request, String fileName, Map<String, Object> param) {
        String exportFlag = ((null != param && null != param.get("exportFlag")) ? (String) param.get("exportFlag") : "false");
        String excelTemplate = ((null != param && null != param.get("excelTemplate")) ? (String) param.get("excelTemplate") : "");
        Boolean flag = Boolean.valueOf(exportFlag);
        if (flag) {
            if (StringUtils.isBlank(fileName)) {
                fileName = "订单列表";
            }
            UserSession userSession = this.getUserSession(request);
            String userCode = (null == userSession ? "" : userSession.getUserCode());
            Map<String, Object> infoMap = new HashMap<>();
            if ("retailerOut".equals(excelTemplate)) {
                infoMap.put("headMap", ExcelExportTemplate.covertOrderRetailerOutExcelParam());
            } else if ("pgOut".equals(excelTemplate)) {
                infoMap.put("headMap", ExcelExportTemplate.covertOrderPgOutExcelParam());
            }
            infoMap.put("userCode", userCode);
            infoMap.put("fileName", fileName);
            logger.info(CODE + ".queryContractPageComes.1111", param + "=:=" + infoMap);
            try {
                this.exportComExcel(request, param, infoMap, "oc.refund.queryRefundReDomainPage", excelTemplate);
            } catch (Exception e) {
                logger.error(CODE + ".queryContractPageComes.exportExcel", "导出异常！", e);
            }
            return null;
        }
        return ocRefundService.queryRefundReDomainPage(param);
    }


    public boolean checkUpmByOpcode(String upointsClearOpcode, String tenantCode, String upointsClearDirection) {
        Map queryMap = new HashMap<>();
        queryMap.put("upointsClearOpcode", upointsClearOpcode);
        queryMap.put("tenantCode", tenantCode);
        queryMap.put("upointsClearDirection", upointsClearDirection);
        SupQueryResult supQueryResult = upmUpointsClearService.queryUpointsClearPage(queryMap);
        return (null != supQueryResult && !ListUtil.isEmpty(supQueryResult.getList())) ? true : false;
    }

    @Override
    protected List<Map<String, Object>> makeExcelData(String json, String apiRouter, String excelTemplate) {
        SupQueryResult supQueryResult = JsonUtil.buildNormalBinder().getJsonToObject(json, SupQueryResult.class);
        if (null == supQueryResult || ListUtil.isEmpty(supQueryResult.getList())) {
            logger.error(CODE + ".makeExcelData.supQueryResult", " is null" + json);
            return null;
        }
        List<OcRefundReDomain> ocRefundReDomainList = JsonUtil.buildNormalBinder().getJsonToList(JsonUtil.buildNormalBinder().toJson(supQueryResult.getList()), OcRefundReDomain.class);

        if (ListUtil.isEmpty(ocRefundReDomainList)) {
            logger.error(CODE + ".makeExcelData.ocRefundReDomainList", " is null" + json);
            return null;
        }
        List<Map<String, Object>> mapList = new ArrayList<>();

        if ("retailerOut".equals(excelTemplate)) {
            for (OcRefundReDomain oc : ocRefundReDomainList) {

                List<OcRefundGoodsDomain> refundGoodsDomainList = oc.getOcRefundGoodsList();
                boolean flag = false;
                if (ListUtil.isNotEmpty(refundGoodsDomainList)) {
                    for (OcRefundGoodsDomain ocRefundGoodsDomain : refundGoodsDomainList) {
                        //构建订单商品内容
                        Map<String, Object> objectDetailToMap = covertMapWtite(ocRefundGoodsDomain);

                        if (!flag) {
                            //构建订单信息内容
                            Map<String, Object> objectToMap = JsonUtil.buildNonDefaultBinder().getJsonToMap(JsonUtil.buildNonDefaultBinder().toJson(oc), String.class, Object.class);
                            //转换订单状态
                            Map<String, Object> stringObjectMap = coverRetailerOutState(objectToMap);
                            if ("0".equals(oc.getDataState().toString())){
                                stringObjectMap.put("dataState","待审核");
                            }
                            objectDetailToMap.putAll(stringObjectMap);
                        }

                        mapList.add(objectDetailToMap);
                    }
                } else {
                    Map<String, Object> objectToMap = JsonUtil.buildNonDefaultBinder().getJsonToMap(JsonUtil.buildNonDefaultBinder().toJson(oc), String.class, Object.class);
                    Map<String, Object> stringObjectMap = coverRetailerOutState(objectToMap);
                    mapList.add(stringObjectMap);
                }
            }
        } else if ("pgOut".equals(excelTemplate)) {
            for (OcRefundReDomain oc : ocRefundReDomainList) {
                List<OcRefundGoodsDomain> ocRefundGoodsList = oc.getOcRefundGoodsList();
                boolean flag = false;
                if (ListUtil.isNotEmpty(ocRefundGoodsList)) {
                    for (OcRefundGoodsDomain ocRefundGoodsDomain : ocRefundGoodsList) {
                        //构建订单商品内容
                        Map<String, Object> objectDetailToMap = covertMapWtite(ocRefundGoodsDomain);

                        if (!flag) {
                            //构建订单信息内容
                            Map<String, Object> objectToMap = JsonUtil.buildNonDefaultBinder().getJsonToMap(JsonUtil.buildNonDefaultBinder().toJson(oc), String.class, Object.class);
                            //转换状态
                            Map<String, Object> stringObjectMap = coverOrderStatePg(objectToMap);
                            objectDetailToMap.putAll(stringObjectMap);
                            flag = true;
                        }

                        mapList.add(objectDetailToMap);
                    }
                } else {
                    Map<String, Object> objectToMap = JsonUtil.buildNonDefaultBinder().getJsonToMap(JsonUtil.buildNonDefaultBinder().toJson(oc), String.class, Object.class);
                    Map<String, Object> stringObjectMap = coverOrderStatePg(objectToMap);
                    mapList.add(stringObjectMap);
                }
            }
        }

        return mapList;
    }

    //构建售后商品table表
    protected Map<String, Object> covertMapWtite(OcRefundGoodsDomain ocRefundGoodsDomain) {
        Map<String, Object> orderMaps = new HashMap<>();
        orderMaps.put("goodsNo", ocRefundGoodsDomain.getGoodsNo());
        orderMaps.put("goodsName", ocRefundGoodsDomain.getGoodsName());
        return orderMaps;
    }

    //e购退单列表
    protected Map<String, Object> coverPgOutState(Map<String, Object> map) {
        if (null == map.get("contractDepositdate")) {
            map.put("contractDepositdate", map.get("gmtModified"));
        }
        map.put("contractValidate", map.get("gmtCreate"));
        //String 转换枚举名称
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

    //分销商退单列表
    protected Map<String, Object> coverRetailerOutState(Map<String, Object> map) {
        if (null == map.get("contractDepositdate")) {
            map.put("contractDepositdate", map.get("gmtModified"));
        }
        map.put("contractValidate", map.get("gmtCreate"));
        //String 转换枚举名称
        Integer dataState = null == map.get("dataState") ? 8888 : Integer.valueOf(map.get("dataState").toString());
        switch (dataState) {
            case -1:
                map.put("dataState", "撤销申请");
                break;
            case 0:
                map.put("dataState", "待审核");
                break;
            case 1:
                map.put("dataState", "审核通过");
                break;
            case 2:
                map.put("dataState", "待收货");
                break;
            case 3:
                map.put("dataState", "待退单");
                break;
            case 4:
                map.put("dataState", "系统处理中");
                break;
            case 5:
                map.put("dataState", "商家拒绝申请");
                break;
            case 6:
                map.put("dataState", "商家拒绝收货");
                break;
            case 7:
                map.put("dataState", "待退单");
                break;
            case 8:
                map.put("dataState", "完成");
                break;
            case 9:
                map.put("dataState", "系统处理中");
                break;
            default:
                map.put("dataState", "未知状态:" + map.get("dataState"));
                break;
        }
        Integer refundUsertype = null == map.get("refundUsertype") ? 8888 : Integer.valueOf(map.get("refundUsertype").toString());
        switch (refundUsertype) {
            case 0:
                map.put("refundUsertype", "用户");
                break;
            case 1:
                map.put("refundUsertype", "平台");
                break;
            case 2:
                map.put("refundUsertype", "商家");
                break;
            default:
                map.put("refundUsertype", "未知状态:" + map.get("refundUsertype"));
                break;
        }
        String refundType = String.valueOf(null == map.get("refundType") ? 8888 : map.get("refundType").toString());
        switch (refundType) {
            case "B01":
                map.put("refundType", "仅退款");
                break;
            case "B02":
                map.put("refundType", "退货退款");
                break;
            case "B04":
                map.put("refundType", "仅退货");
                break;
            case "B05":
                map.put("refundType", "退积分");
                break;
            default:
                map.put("refundType", "未知状态:" + map.get("refundType"));
                break;
        }

        return map;
    }

    //e购退单列表
    protected Map<String, Object> coverOrderStatePg(Map<String, Object> map) {
        if (null == map.get("contractDepositdate")) {
            map.put("contractDepositdate", map.get("gmtModified"));
        }
        map.put("contractValidate", map.get("gmtCreate"));


        //二合一编码
        String tdh = "退单号：";
        String tdhs = "原订单号：";
        String dmst = "dms退单编码：";
        String dmsd = "dms原订单号：";
        String contract = (tdh + map.get("refundCode")) + tdhs + map.get("contractBillcode");
        map.put("contract", contract);
        String billcode = (dmst + map.get("refundNcode")) + dmsd + map.get("contractNbbillcode");
        map.put("billcode", billcode);

        //String 转换枚举名称
        Integer dataState = null == map.get("dataState") ? 8888 : Integer.valueOf(map.get("dataState").toString());
        switch (dataState) {
            case -1:
                map.put("dataState", "撤销申请");
                break;
            case 0:
                map.put("dataState", "待审核");
                break;
            case 1:
                map.put("dataState", "审核通过");
                break;
            case 2:
                map.put("dataState", "待收货");
                break;
            case 3:
                map.put("dataState", "待退款");
                break;
            case 4:
                map.put("dataState", "系统处理中");
                break;
            case 5:
                map.put("dataState", "商家拒绝申请");
                break;
            case 6:
                map.put("dataState", "商家拒绝收货");
                break;
            case 8:
                map.put("dataState", "完成");
                break;
            default:
                map.put("dataState", "未知状态:" + map.get("dataState"));
                break;
        }
        Integer refundUsertype = null == map.get("refundUsertype") ? 8888 : Integer.valueOf(map.get("refundUsertype").toString());
        switch (refundUsertype) {
            case 0:
                map.put("refundUsertype", "用户");
                break;
            case 1:
                map.put("refundUsertype", "平台");
                break;
            case 2:
                map.put("refundUsertype", "商家");
                break;
            default:
                map.put("refundUsertype", "未知状态:" + map.get("refundUsertype"));
                break;
        }
        String refundType = String.valueOf(null == map.get("refundType") ? 8888 : map.get("refundType").toString());
        switch (refundType) {
            case "B01":
                map.put("refundType", "仅退货");
                break;
            case "B02":
                map.put("refundType", "退货退款");
                break;
            default:
                map.put("refundType", "未知状态:" + map.get("refundType"));
                break;
        }
        return map;
    }

    @RequestMapping(name = "报表退单待审核", value = "queryRefunReport.json")
    @ResponseBody
    public SupQueryResult queryRefunReport(HttpServletRequest request) {
        Map<String, Object> param = this.assemMapMemberParam(request);
        param.put("dataState", 0);
        SupQueryResult<OcRefundReDomain> ocRefundResult = this.ocRefundService.queryRefundReDomainPage(param);
        int num = 0;
        if (null != ocRefundResult && ListUtil.isNotEmpty(ocRefundResult.getList())) {
            num = (int) ocRefundResult.getTotal();
        }
        SupQueryResult supQueryResult = new SupQueryResult();
        supQueryResult.setTotal(num);
        return supQueryResult;
    }

    @RequestMapping(name = "查询退款分页列表汇率", value = "queryOcRefundPageRule.json")
    @ResponseBody
    public SupQueryResult<OcRefundReDomain> queryOcRefundPageRule(HttpServletRequest request) {
        Map<String, Object> param = this.assemMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        SupQueryResult<OcRefundReDomain> ocRefundReDomainSupQueryResult = ocRefundService.queryRefundPage(param);
        List<OcRefundReDomain> ocRefundReDomains = ocRefundReDomainSupQueryResult.getList();

        //汇率
        for (OcRefundReDomain oc :ocRefundReDomains){
            if (StringUtils.isNotBlank(oc.getPricesetCurrency())){
                BigDecimal bigDecimal=new BigDecimal(oc.getPricesetCurrency());
                BigDecimal bigDecimal2=new BigDecimal(String.valueOf(oc.getContractMoney()));
                BigDecimal bigDecimal3=bigDecimal.multiply(bigDecimal2);
                oc.setRefundMoney(bigDecimal3);
            }
        }
        return ocRefundReDomainSupQueryResult;
    }

    @RequestMapping(name = "子订单增加退款服务-用户", value = "sgSendGoodsSaveRefundUser.json")
    @ResponseBody
    public HtmlJsonReBean sgSendGoodsSaveRefundUser(HttpServletRequest request, String params) {
        return saveRefundSendgoods(request, params, RefundType.USER.getCode());
    }

    @RequestMapping(name = "子订单增加退款服务-平台", value = "sgSendGoodsSaveRefund.json")
    @ResponseBody
    public HtmlJsonReBean sgSendGoodsSaveRefund(HttpServletRequest request, String params) {
        return saveRefundSendgoods(request, params, RefundType.PLAT.getCode());
    }

    private HtmlJsonReBean saveRefundSendgoods(HttpServletRequest request, String params, String refundUsertype) {
        if (null == params) {
            logger.error(CODE + ".params", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "参数为空");
        }

        OcRefundBean ocRefundBean = JsonUtil.buildNormalBinder().getJsonToObject(params, OcRefundBean.class);

        if (null == ocRefundBean || null == ocRefundBean.getOcRefundGoodsBeanList()
                || ocRefundBean.getOcRefundGoodsBeanList().isEmpty()) {
            logger.error(CODE + ".saveRefund", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "参数为空");
        }

        if (null == ocRefundBean.getRefundMoney()) {
            logger.error(CODE + ".saveRefund.refundMoney", "refundMoney is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "refundMoney");
        }

        OcRefundDomain ocRefundDomain = new OcRefundDomain();
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("contractBillcode", ocRefundBean.getContractBillcode());
        map.put("tenantCode", getTenantCode(request));
        //子订单
        SgSendgoodsReDomain sgSendgoodsReDomain = sgSendgoodsService.getSendgoods(ocRefundBean.getSendgoodsId());
        List<SgSendgoodsGoodsReDomain> sgSendgoodsGoodsList = sgSendgoodsService.querySendgoodsGoodsPage(map).getList();
        if (ListUtil.isEmpty(sgSendgoodsGoodsList)){
            return null;
        }
        List<SgSendgoodsGoodsDomain> domainList=new ArrayList<>();
        //复制子订单商品
        for (SgSendgoodsGoodsReDomain sg : sgSendgoodsGoodsList){
            SgSendgoodsGoodsDomain sgSendgoodsGoodsDomain = new SgSendgoodsGoodsDomain();
            try {
                BeanUtils.copyAllPropertys(sgSendgoodsGoodsDomain, sg);
                domainList.add(sgSendgoodsGoodsDomain);
                logger.error("sgSendgoodsGoodsList",JsonUtil.buildNormalBinder().toJson(sgSendgoodsGoodsList));
            }catch (Exception e){
                continue;
            }
        }
        sgSendgoodsReDomain.setSgSendgoodsGoodsDomainList(domainList);
        logger.info("sgSendgoodsReDomain",JsonUtil.buildNormalBinder().toJson(sgSendgoodsReDomain));
        //退款金额不能大于订单金额
        if (ocRefundBean.getRefundMoney().compareTo(sgSendgoodsReDomain.getDataBmoney().setScale(2, BigDecimal.ROUND_HALF_UP)) == 1) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "退款金额不能大于订单金额");
        }

        //复制退款单
        try {
            BeanUtils.copyAllPropertys(ocRefundDomain, sgSendgoodsReDomain);
        } catch (Exception e) {
            logger.error(CODE + ".ocContractDomain.ex", e);
            return new HtmlJsonReBean(CODE + ".ocContractDomain.ex", e.getMessage());
        }

        logger.info("sgSendgoodsGoodsDomainList",JsonUtil.buildNormalBinder().toJson(domainList));
        //创建退款单
        try {
            ocRefundDomain.setRefundUsertype(refundUsertype);
            ocRefundDomain.setRefundCode(ocRefundBean.getRefundCode());
            ocRefundDomain.setRefundType(ocRefundBean.getRefundType());
            ocRefundDomain.setRefundMoney(ocRefundBean.getRefundMoney());
            ocRefundDomain.setRefundEx(ocRefundBean.getRefundEx());
            ocRefundDomain.setRefundMeo(ocRefundBean.getRefundMeo());
            ocRefundDomain.setAddressCode(ocRefundBean.getAddressCode());
            ocRefundDomain.setContractState(sgSendgoodsReDomain.getDataState());
            ocRefundDomain.setOcRefundFileDomainList(ocRefundBean.getOcRefundFileDomainList());
            ocRefundDomain.setOcRefundGoodsDomainList(makeRefundGoodsListSendGoods(ocRefundBean.getOcRefundGoodsBeanList(), sgSendgoodsReDomain));

            ocRefundDomain.setGoodsReceiptMem("");
            ocRefundDomain.setGoodsReceiptPhone("");
            ocRefundDomain.setGoodsReceiptArrdess("");
            //退款单状态为61.代表退款申请
            ocRefundDomain.setDataStatestr("61");
            //子订单id
            ocRefundDomain.setPackageMode(String.valueOf(sgSendgoodsReDomain.getSendgoodsId()));

            //添加外码和渠道
            ocRefundDomain.setFchannelCode(ocRefundBean.getFchannelCode());
            ocRefundDomain.setContractNbbillcode(ocRefundBean.getContractNbbillcode());

            //订单中供应商信息带入到退货单中
            if (ListUtil.isNotEmpty(ocRefundDomain.getOcRefundGoodsDomainList())) {
                ocRefundDomain.setMemberCcode(ocRefundDomain.getOcRefundGoodsDomainList().get(0).getMemberCcode());
                ocRefundDomain.setMemberCname(ocRefundDomain.getOcRefundGoodsDomainList().get(0).getMemberCname());
            }
        } catch (Exception e) {
            logger.error(CODE + ".saveRefund.ex", e);
            return new HtmlJsonReBean(CODE + ".saveRefund.ex", e.getMessage());
        }

        return ocRefundService.saveSgsendgoodsRefund(ocRefundDomain);
    }

    private List<OcRefundGoodsDomain> makeRefundGoodsListSendGoods(
            List<OcRefundGoodsBean> ocRefundGoodsList,
            SgSendgoodsDomain sgSendgoodsDomain) throws Exception {
        if (null == ocRefundGoodsList) {
            logger.error(CODE + ".makeRefundGoodsList.ocRefundGoodsList", "param is null");
            return null;
        }

        List<OcRefundGoodsDomain> ocRefundGoodsDomainList = new ArrayList<OcRefundGoodsDomain>();
        Map<String, SgSendgoodsGoodsDomain> contractGoodsMap = sgsendgoodsGoodsMap(sgSendgoodsDomain.getSgSendgoodsGoodsDomainList());
        for (OcRefundGoodsBean refundGoodsList : ocRefundGoodsList) {
            SgSendgoodsGoodsDomain sgSendgoodsGoodsDomain = contractGoodsMap.get(refundGoodsList.getContractGoodsCode());
            if (null == sgSendgoodsGoodsDomain) {
                throw new Exception("商品为空");
            }
            //售后商品sku编号与原订单上的sku编号不一致时，重新取渠道sku信息
            if (null != refundGoodsList.getSkuNo() && null != sgSendgoodsGoodsDomain.getSkuNo() && !refundGoodsList.getSkuNo().equals(sgSendgoodsGoodsDomain.getSkuNo())) {
                RsSkuReDomain rsSkuReDomain = ocRefundService.getChannelSkuBySkuNo(refundGoodsList.getSkuNo(), sgSendgoodsGoodsDomain.getMemberCode(), sgSendgoodsGoodsDomain.getMemberCcode(), null, sgSendgoodsGoodsDomain.getTenantCode());
                if (null == rsSkuReDomain) {
                    throw new Exception("渠道商品为空");
                }
                try {
                    BeanUtils.copyAllPropertys(sgSendgoodsGoodsDomain, rsSkuReDomain);
                } catch (Exception e) {
                    logger.error(CODE + ".refundGoodsList.ex", e);
                    return null;
                }
            }
            if (null == sgSendgoodsGoodsDomain.getContractGoodsRefnum()) {
                sgSendgoodsGoodsDomain.setContractGoodsRefnum(BigDecimal.ZERO);
            }
            if (null == sgSendgoodsGoodsDomain.getGoodsCamount()) {
                sgSendgoodsGoodsDomain.setGoodsCamount(BigDecimal.ZERO);
            }
            if (null == refundGoodsList.getGoodsCamount()) {
                refundGoodsList.setGoodsCamount(BigDecimal.ZERO);
            }
            if (refundGoodsList.getGoodsCamount().compareTo(sgSendgoodsGoodsDomain.getGoodsCamount().subtract(sgSendgoodsGoodsDomain.getContractGoodsRefnum())) > 0) {
                throw new Exception("商品数量不足");
            }

            OcRefundGoodsDomain refundGoodsDomain = new OcRefundGoodsDomain();
            try {
                BeanUtils.copyAllPropertys(refundGoodsDomain, sgSendgoodsGoodsDomain);
            } catch (Exception e) {
                logger.error(CODE + ".refundGoodsList.ex", e);
                return null;
            }
            refundGoodsDomain.setGoodsCamount(refundGoodsList.getGoodsCamount());
            refundGoodsDomain.setGoodsCweight(refundGoodsList.getGoodsCweight());
            refundGoodsDomain.setContractGoodsCode(refundGoodsList.getContractGoodsCode());
            refundGoodsDomain.setContractBillcode(refundGoodsList.getContractBillcode());
            refundGoodsDomain.setRefundCode(refundGoodsList.getRefundCode());
            refundGoodsDomain.setRefundGoodsAmt(refundGoodsList.getRefundGoodsAmt());

            refundGoodsDomain.setSkuNo(refundGoodsList.getSkuNo());
            refundGoodsDomain.setSkuShowno(refundGoodsList.getSkuShowno());
            refundGoodsDomain.setGoodsNo(refundGoodsList.getGoodsNo());
            refundGoodsDomain.setGoodsShowno(refundGoodsList.getGoodsShowno());

            refundGoodsDomain.setRefundGoodsWeight(refundGoodsList.getRefundGoodsWeight());
            refundGoodsDomain.setRefundGoodsNum(refundGoodsList.getRefundGoodsNum());
            refundGoodsDomain.setRefundGoodsType(refundGoodsList.getRefundGoodsType());
            refundGoodsDomain.setRefundGoodsOldcode(refundGoodsList.getRefundGoodsOldcode());
            BigDecimal refundGoodsPrice = refundGoodsList.getRefundGoodsAmt().divide(refundGoodsList.getRefundGoodsNum(), 2, BigDecimal.ROUND_HALF_UP).setScale(2, BigDecimal.ROUND_HALF_UP);
            refundGoodsDomain.setRefundGoodsPrice(refundGoodsPrice);
            ocRefundGoodsDomainList.add(refundGoodsDomain);
        }
        return ocRefundGoodsDomainList;
    }

    @RequestMapping(name = "查询Vop商品售后类型", value = "queryVopRefundAtt.json")
    @ResponseBody
    public HtmlJsonReBean queryVopRefundAtt(HttpServletRequest request, String thirdApplyId, String orderId, String skuIds, String memberCode, String tenantCode) {
        return this.ocRefundService.queryVopRefundAtt(thirdApplyId, orderId, skuIds, memberCode, tenantCode);
    }

    @RequestMapping(name = "查询Vop商品售后明细", value = "queryVopRefundInfo.json")
    @ResponseBody
    public HtmlJsonReBean queryVopRefundInfo(HttpServletRequest request, String thirdApplyId, String orderId, String memberCode, String tenantCode) {
        return ocRefundService.queryVopRefundInfo(thirdApplyId, orderId, memberCode, tenantCode);
    }

    @RequestMapping(name = "退款取消发货单", value = "cancelSendgoods.json")
    @ResponseBody
    public HtmlJsonReBean cancelSendgoods(HttpServletRequest request, @RequestParam Map<String, Object> map) {
        if (null == map || map.isEmpty()) {
            logger.error(CODE + ".audit", "map is null");
            return null;
        }
        String refundCode = (String) map.get("refundCode");
        if (StringUtils.isBlank(refundCode)) {
            logger.error(CODE + ".res", "param is null");
            return null;
        }
        String tenantCode = this.getTenantCode(request);
        Map<String, Object> codeMap = new HashMap<>();
        codeMap.put("refundCode", refundCode);
        codeMap.put("tenantCode", tenantCode);
        OcRefundReDomain refundReDomain = ocRefundService.getRefundByCode(codeMap);
        if (null == refundReDomain) {
            return new HtmlJsonReBean("error", "param is missing");
        }
        Map<String, Object> mapStr = new HashMap<>();
        mapStr.put("tenantCode", tenantCode);
        mapStr.put("contractBillcode", refundReDomain.getContractBillcode());
        SupQueryResult<SgSendgoodsReDomain> sgSendgoodsReDomainSupQueryResult = sgSendgoodsService.querySendgoodsPage(mapStr);
        if (ListUtil.isEmpty(sgSendgoodsReDomainSupQueryResult.getList())) {
            return new HtmlJsonReBean("error", "param is 发货单不存在");
        }

        String sendgoodsCode = sgSendgoodsReDomainSupQueryResult.getList().get(0).getSendgoodsCode();
        UserSession userSession = this.getUserSession(request);
        return this.ocRefundService.updateSendgoodsStateByCode(tenantCode, sendgoodsCode, userSession.getUserCode(), null, null);

    }

    @RequestMapping(name = "退款单查询发货单状态", value = "querySgInfoByRefund.json")
    @ResponseBody
    public HtmlJsonReBean querySgInfoByRefund(HttpServletRequest request) {
        Map<String, Object> param = this.assemMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }

        if (!param.containsKey("goodsNoStr")) {
            logger.error(CODE + ".querySgInfoByRefund.goodsNoStr.null", param.toString());
            return new HtmlJsonReBean("-1", "退单商品不能为空");
        }

        String goodsNoStr = String.valueOf(param.get("goodsNoStr"));
        param.remove("goodsNoStr");

        Integer dataOpbillstate = 0;
        //拆分商品编码
        String[] goodsNos = goodsNoStr.split(",");

        SupQueryResult<SgSendgoodsGoodsReDomain> sendgoodsGoodsResult;
        String sendgoodsCode = null;
        for (String goodsNo : goodsNos) {
            param.put("skuBarcode", goodsNo);
            sendgoodsGoodsResult = sgSendgoodsService.querySendgoodsGoodsPage(param);
            if (null == sendgoodsGoodsResult || ListUtil.isEmpty(sendgoodsGoodsResult.getList())) {
                logger.error(CODE + ".querySgInfoByRefund.sendgoodsGoodsResult.null", param.toString());
                return new HtmlJsonReBean("-1", "订单中不存在此商品");
            }
            String newSendgoodsCode = sendgoodsGoodsResult.getList().get(0).getSendgoodsCode();
            if (StringUtils.isEmpty(sendgoodsCode)) {
                sendgoodsCode = newSendgoodsCode;
            }

            if (StringUtils.isNotBlank(sendgoodsCode) && !sendgoodsCode.equals(newSendgoodsCode)) {
                logger.error(CODE + ".querySgInfoByRefund.sendgoodsCode", newSendgoodsCode + "=======" + sendgoodsCode);
                return new HtmlJsonReBean("-1", "订单存在异常");

            }
        }
        SgSendgoodsReDomain sendgoodsByCode = sgSendgoodsService.getSendgoodsByCode(getTenantCode(request), sendgoodsCode);
        if (null != sendgoodsByCode && sendgoodsByCode.getDataOpnextbillstate() == 4) {
            return new HtmlJsonReBean(dataOpbillstate);
        }
        logger.error(CODE + ".querySgInfoByRefund.sendgoodsCode", dataOpbillstate);
        return new HtmlJsonReBean("-1", "此订单未审核, 请在审核之后在发起退款");

    }

    @RequestMapping(name = "退单导出", value = "refundExcel.json")
    @ResponseBody
    public HtmlJsonReBean refundExcel(HttpServletRequest request) {
        Map<String, Object> param = this.assemMapParam(request);
        String fileName = "退单列表";
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
            param.put("excelTemplate", "retailerOut");
        }
        UserSession userSession = getUserSession(request);
        if (null==userSession){
            return new HtmlJsonReBean("未登录");
        }
        param.put("memberCode", userSession.getUserPcode());
        this.exportExcelAsy(param, request, fileName, "oc.refund.queryRefundReDomainPage");
        return new HtmlJsonReBean();

    }

    @RequestMapping(name = "订单作废(申请并审核)", value = "saveAutoRefundForPlat.json")
    @ResponseBody
    public HtmlJsonReBean saveAutoRefundForPlat(HttpServletRequest request, String params) {

        OcRefundBean ocRefundBean = JsonUtil.buildNormalBinder().getJsonToObject(params, OcRefundBean.class);
        if (ocRefundBean == null || StringUtils.isBlank(ocRefundBean.getContractBillcode())) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "必要参数不能为空");
        }
        Map ocReq = new HashMap<>();
        ocReq.put("contractBillcode", ocRefundBean.getContractBillcode());
        ocReq.put("tenantCode", getTenantCode(request));
        ocReq.put("dataState", 5);
        OcContractReDomain contractByCode = ocContractService.getContractByCode(ocReq);
        logger.error("contractByCode.result",JsonUtil.buildNonDefaultBinder().toJson(contractByCode));
        if (contractByCode == null) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "未查询到订单或订单状态错误");
        }

        if (contractByCode.getRefundMoney() == null){
            contractByCode.setRefundMoney(BigDecimal.ZERO);
        }
        if (contractByCode.getDataBmoney().compareTo(contractByCode.getRefundMoney()) == 0) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "订单已经全部退款不能作废");
        }
        if (contractByCode.getRefundMoney().compareTo(BigDecimal.ZERO) > 0) {
            if (contractByCode.getDataBmoney().compareTo(contractByCode.getRefundMoney()) > 0) {
                // 说明商品做过退款
                Map refundReq = new HashMap<>();
                refundReq.put("contractBillcode", ocRefundBean.getContractBillcode());
                refundReq.put("tenantCode", getTenantCode(request));
                refundReq.put("dataState", 8);

                SupQueryResult<OcRefundReDomain> supQueryResult = ocRefundService.queryRefundReDomainPage(refundReq);
                if (supQueryResult != null && ListUtil.isNotEmpty(supQueryResult.getList())) {
                    // 拿到历史退款的记录，和目前订单中的信息进行一次对比，确保本次退款的信息不会重复;
                    List<OcRefundGoodsDomain> historyRefundGoodsList = new ArrayList<>();
                    for (OcRefundReDomain historyRefund : supQueryResult.getList()) {
                        if (ListUtil.isNotEmpty(historyRefund.getOcRefundGoodsList())) {
                            historyRefundGoodsList.addAll(historyRefund.getOcRefundGoodsList());
                        }
                    }
                    if (ListUtil.isEmpty(historyRefundGoodsList)){
                        return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "未查询到历史退款信息");
                    }
                    List<OcRefundGoodsBean> refundGoodsBeanList = new ArrayList<>();
                    contractByCode.getGoodsList().forEach(x -> {
                        List<OcRefundGoodsDomain> ocRefundGoodsDomains = historyRefundGoodsList
                                .stream().filter(p -> p.getGoodsCode().equals(x.getGoodsCode())).collect(Collectors.toList());
                        if (ListUtil.isNotEmpty(ocRefundGoodsDomains)){
                            BigDecimal refundedNum = ocRefundGoodsDomains.stream().map(OcRefundGoodsDomain::getRefundGoodsNum).reduce(BigDecimal.ZERO, BigDecimal::add);
                            BigDecimal refundedCamount = ocRefundGoodsDomains.stream().map(OcRefundGoodsDomain::getGoodsCamount).reduce(BigDecimal.ZERO, BigDecimal::add);
                            BigDecimal refundedAmt = ocRefundGoodsDomains.stream().map(OcRefundGoodsDomain::getRefundGoodsAmt).reduce(BigDecimal.ZERO, BigDecimal::add);
                            // 未全部退款，则进行剩余商品退款的计算
                            if (x.getGoodsNum().compareTo(refundedNum) > 0) {
                                OcRefundGoodsBean ocRefundGoodsBean = new OcRefundGoodsBean();
                                ocRefundGoodsBean.setContractGoodsCode(x.getContractGoodsCode());
                                ocRefundGoodsBean.setGoodsCamount(x.getGoodsCamount().subtract(refundedCamount));
                                ocRefundGoodsBean.setRefundGoodsAmt(x.getContractGoodsMoney().subtract(refundedAmt));
                                ocRefundGoodsBean.setRefundGoodsNum(x.getGoodsNum().subtract(refundedNum));
                                refundGoodsBeanList.add(ocRefundGoodsBean);
                            }
                        }else {
                            OcRefundGoodsBean ocRefundGoodsBean = new OcRefundGoodsBean();
                            ocRefundGoodsBean.setContractGoodsCode(x.getContractGoodsCode());
                            ocRefundGoodsBean.setGoodsCamount(x.getGoodsCamount());
                            ocRefundGoodsBean.setRefundGoodsAmt(x.getContractGoodsMoney());
                            ocRefundGoodsBean.setRefundGoodsNum(x.getGoodsNum());
                            refundGoodsBeanList.add(ocRefundGoodsBean);
                        }

                    });
                    ocRefundBean.setOcRefundGoodsBeanList(refundGoodsBeanList);
                    ocRefundBean.setRefundMoney(
                            refundGoodsBeanList.stream().map(OcRefundGoodsBean::getRefundGoodsAmt)
                            .reduce(BigDecimal.ZERO,BigDecimal::add)
                    );
                    params = JsonUtil.buildNormalBinder().toJson(ocRefundBean);
                }

            }
        }
        logger.error("saveAutoRefundForPlat.request",params);
        HtmlJsonReBean htmlJsonReBean = saveRefund(request, params, RefundType.PLAT.getCode());
        if (htmlJsonReBean.isSuccess() && !Objects.isNull(htmlJsonReBean.getDataObj())){
            Map<String, Object> result = JsonUtil.buildNonDefaultBinder()
                    .getJsonToMap(htmlJsonReBean.getDataObj().toString(), String.class, Object.class);
            if (Objects.isNull(result.get("code"))){
                return htmlJsonReBean;
            }
            // 参数处理
            result.put("refundCode",result.remove("code"));
            result.remove("state");
            result.put("channelCode","B2Cchannel");

            // 执行审核
            HtmlJsonReBean auditResult = auditPlus(request, result);
            if (auditResult.isSuccess()){
                // 修改订单的信息
                contractByCode.setContractRemark(ocRefundBean.getRefundMeo());
                contractByCode.setDataState(-1);
                ocContractService.updateContract(contractByCode);
            }
            return auditResult;
        }

        return htmlJsonReBean;
    }
}
