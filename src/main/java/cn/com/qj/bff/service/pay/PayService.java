/*
 * Creates payment trades for contracts, contract batches and sub-contracts, and works out which
 * payment channels a logged-in user may choose. The three payment entry points (savePay,
 * saveBatchPay, saveSubPay) check that the caller owns the contract and that it is in its payable
 * state. They then either reuse the trade number already stored on the contract, when getPay or
 * getSubPay still accept it, or build a PtePtradeDomain, save it through
 * ptePtradeService.sendSavePtrade and write the new number back onto the contract. Channel lookup
 * runs getPtfchannelByChannel and then getPtfchannel, each trying cache keys from the most
 * specific to the most general before a database query. getPayChannel filters those channels by
 * account type and fills in account data and balances.
 */
package cn.com.qj.bff.service.pay;

import cn.com.qj.bff.common.bean.DisChannel;
import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.oc.OcContractReDomain;
import cn.com.qj.bff.domain.oc.OcContractSettlDomain;
import cn.com.qj.bff.domain.oc.OcContractSubReDomain;
import cn.com.qj.bff.domain.oc.OcContractSublistDomain;
import cn.com.qj.bff.domain.pay.PayChannel;
import cn.com.qj.bff.domain.pay.PayInfo;
import cn.com.qj.bff.domain.pay.PteConstants;
import cn.com.qj.bff.domain.pte.PtePtfchannelReDomain;
import cn.com.qj.bff.domain.pte.PtePtradeDomain;
import cn.com.qj.bff.domain.pte.PtePtradeInfoDomain;
import cn.com.qj.bff.domain.pte.PtePtradeReDomain;
import cn.com.qj.bff.domain.vd.VdFaccountInfo;
import cn.com.qj.bff.service.oc.OcContractService;
import cn.com.qj.bff.service.oc.OcContractSubService;
import cn.com.qj.bff.service.pte.PtePtfchannelService;
import cn.com.qj.bff.service.pte.PtePtradeService;
import cn.com.qj.bff.service.vd.VdFaccountService;

import com.alibaba.fastjson.JSON;
import com.yqbsoft.laser.service.suppercore.cache.dis.SupDisUtil;
import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;
import com.yqbsoft.laser.service.tool.util.BeanUtils;
import com.yqbsoft.laser.service.tool.util.JsonUtil;
import com.yqbsoft.laser.service.tool.util.ListUtil;
import com.yqbsoft.laser.service.tool.util.StringUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

/**
 * Spring bean extending SupperFacade. The logger and htmlIBaseService used below are not declared
 * in this class, so they come from that superclass.
 */
@Repository
public class PayService extends SupperFacade {
	/**
	 * Prefix for every log key written by this class, for example
	 * "web.pay.PayService.savePay.data".
	 */
	public static final String SYS_CODE = "web.pay.PayService";
	
	public static final String FCHANNELDR_PAY = "PAY";
	
	/**
	 * Used only as the last fallback, when none of the cached channel keys returns a list.
	 */
	@Autowired
	private PtePtfchannelService ptePtfchannelService;
	/**
	 * Saves new trades (sendSavePtrade) and reads back a stored trade (getPtradeByCode) to decide
	 * whether it can be reused.
	 */
	@Autowired
	private PtePtradeService ptePtradeService;
	/**
	 * Supplies the member's outer fund accounts, which getVd loads for getPayChannel.
	 */
	@Autowired
	private VdFaccountService vdFaccountService;
	/**
	 * Contract lookups, writing a trade number back onto a contract, and contract settlement
	 * records.
	 */
	@Autowired
	private OcContractService ocContractService;
	/**
	 * Sub-contract lookups, writing a trade number onto a sub-contract, and sub-list batch saves.
	 */
	@Autowired
	private OcContractSubService ocContractSubService;

	/**
	 * 保存批次合同支付
	 * 
	 * @param contractBbillcode
	 * @param memberBcode
	 * @param fchannelPmodeCode
	 * @return
	 */
	public PayInfo saveBatchPay( Map<String, Object> envmap,String memberBcode, String contractBbillcode, String fchannelPmodeCode, String tenantCode) {
		// Every argument is required; envmap must be non-null because it is serialised into the
		// trade's extension field. A missing argument returns null without logging.
		if(null==envmap||StringUtils.isBlank(memberBcode) || StringUtils.isBlank(contractBbillcode)||StringUtils.isBlank(fchannelPmodeCode)||StringUtils.isBlank(tenantCode)){
			return null;
		}
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("contractBbillcode", contractBbillcode);
		map.put("tenantCode", tenantCode);
		// Loads every contract that shares the batch code. The whole batch is paid by one trade,
		// so an empty result ends the call.
		SupQueryResult<OcContractReDomain> qlist = ocContractService.queryContractPage(map);
		if(null==qlist||null==qlist.getList()||qlist.getList().isEmpty()){
			logger.error(SYS_CODE + ".saveBatchPay.null", memberBcode+"="+ map.toString());
			return null;
		}
		List<OcContractReDomain> ocContractReDomainList = qlist.getList();
		//总应付=子合同合计
		String ptradeSeqno = "";
		BigDecimal dataAmount = BigDecimal.ZERO;//总预付款
		BigDecimal contractAmount = BigDecimal.ZERO;//总应付
		BigDecimal pefAmount = BigDecimal.ZERO;
		List<PtePtradeInfoDomain> ptePtradeInfoDomainList = new ArrayList<PtePtradeInfoDomain>();
		// Every contract must belong to memberBcode and be in dataState 1. A single failing
		// contract returns null before any trade is saved, so nothing is written for a batch that
		// is only partly valid.
		for (OcContractReDomain ocContractReDomain : ocContractReDomainList) {
			if(null==ocContractReDomain||!memberBcode.equals(ocContractReDomain.getMemberBcode())){
				logger.error(SYS_CODE + ".saveBatchPay.member", memberBcode+"="+ map.toString());
				return null;
			}
			if(null==ocContractReDomain.getDataState()||ocContractReDomain.getDataState().intValue()!=1){
				logger.error(SYS_CODE + ".saveBatchPay.dataState", memberBcode+"="+ map.toString());
				return null;
			}
			// getPay returns a non-blank number when the contract still carries a stored trade
			// that it would reuse for a single payment. In that case the batch is refused rather
			// than creating a second trade over the same contract.
			ptradeSeqno=getPay(ocContractReDomain,memberBcode,fchannelPmodeCode);
			if (StringUtils.isNotBlank(ptradeSeqno)) {
				logger.error(SYS_CODE + ".saveBatchPay.ptradeSeqno", ptradeSeqno+"="+ map.toString());
				return null;
			}
			// Null amounts are set to zero on the contract objects themselves, so the sums below
			// cannot throw and later reads see zero.
			if(null==ocContractReDomain.getContractMoney()){
				ocContractReDomain.setContractMoney(BigDecimal.ZERO);
			}
			if(null==ocContractReDomain.getDataBmoney()){
				ocContractReDomain.setDataBmoney(BigDecimal.ZERO);
			}
			if(null==ocContractReDomain.getPricesetRefrice()){
				ocContractReDomain.setPricesetRefrice(BigDecimal.ZERO);
			}
			// The trade is charged the total of the deposits. For example, deposits of 100 and 50
			// give dataAmount 150. contractAmount and pefAmount only reach the returned PayInfo.
			dataAmount = dataAmount.add(ocContractReDomain.getDataBmoney());
			contractAmount = contractAmount.add(ocContractReDomain.getContractMoney());
			pefAmount = pefAmount.add(ocContractReDomain.getPricesetRefrice());
			
			// Each line item carries the contract's ContractMoney rather than its deposit.
			// Contract and channel code are non-null at this point, so makePtePtradeInfoDomain
			// adds a real entry, never null.
			ptePtradeInfoDomainList.add(makePtePtradeInfoDomain(ocContractReDomain,fchannelPmodeCode));
		}
		// Header fields are taken from the first contract. The checks above ensure all contracts
		// share the batch code and memberBcode, though fields such as tenant and member code are
		// not compared.
		PtePtradeDomain ptePtradeDomain=new PtePtradeDomain();
		ptePtradeDomain.setPtePtradeInfoDomainList(ptePtradeInfoDomainList);
		ptePtradeDomain.setOrderOamount(dataAmount);
        ptePtradeDomain.setOrderAmount(dataAmount);
        // Uses the same trade type and PAYMENT pde code as the single and sub trades, but sets no
        // BusinessType, unlike saveToPay and saveSubToPay.
        ptePtradeDomain.setPtradeType("03");
        ptePtradeDomain.setPtradeBatchno(ocContractReDomainList.get(0).getContractBbillcode());
        ptePtradeDomain.setAcquireSeqno(ocContractReDomainList.get(0).getContractBbillcode());
        ptePtradeDomain.setPartnerCode(ocContractReDomainList.get(0).getMemberCode());
        ptePtradeDomain.setBusinessOrderno(ocContractReDomainList.get(0).getContractBbillcode());
        ptePtradeDomain.setBusinessOrder(ocContractReDomainList.get(0).getContractBillcode());
        ptePtradeDomain.setPaymentMemo(ocContractReDomainList.get(0).getContractBbillcode());
        ptePtradeDomain.setOpuserCode(ocContractReDomainList.get(0).getMemberBcode());
        ptePtradeDomain.setOpuserName(ocContractReDomainList.get(0).getMemberBname());
        ptePtradeDomain.setPtradpdeCode("PAYMENT");
        ptePtradeDomain.setTenantCode(ocContractReDomainList.get(0).getTenantCode());
        ptePtradeDomain.setMerchantCode(ocContractReDomainList.get(0).getMemberCode());
        ptePtradeDomain.setFchannelPmodeCode(fchannelPmodeCode);
        ptePtradeDomain.setExtension(JsonUtil.buildNormalBinder().toJson(envmap));
        // Each of the three trade builders sets a different notify value: batch here, sub in
        // saveSubToPay, single in saveToPay.
        ptePtradeDomain.setPaymentNotifyurl("oc.contractEngine.sendContracBatchPay");
        // The returned number is not checked for blank before it is written onto every contract of
        // the batch.
        ptradeSeqno=ptePtradeService.sendSavePtrade(ptePtradeDomain);
		PayInfo payInfo = new PayInfo();
		// Every contract gets the same trade number. contractBlance is overwritten on each pass,
		// so PayInfo ends up with the last contract's balance.
		for (OcContractReDomain ocContractReDomain : ocContractReDomainList) {
			Map<String, String> contractTradeMap = new HashMap<String, String>();
			contractTradeMap.put("contractBillcode", ocContractReDomain.getContractBillcode());
			contractTradeMap.put("ptradeSeqno", ptradeSeqno);
			contractTradeMap.put("tenantCode", ocContractReDomain.getTenantCode());
			payInfo.setContractBlance(ocContractReDomain.getContractBlance());
			ocContractService.updateContractPtradeSeqno(contractTradeMap);
		}
		payInfo.setPtradeSeqno(ptradeSeqno);
		// The result reports the first contract's code and the batch code passed in.
		payInfo.setContractBillcode(ocContractReDomainList.get(0).getContractBillcode());
		payInfo.setContractBbillcode(contractBbillcode);
		payInfo.setFchannelPmodeCode(fchannelPmodeCode);
		payInfo.setMemberBcode(memberBcode);
		payInfo.setOrderMoney(dataAmount);
		payInfo.setContMoney(contractAmount);
		payInfo.setPreMoney(pefAmount);
		return payInfo;
	}
	
	 /**
     * 组建支付订单数据
     * 
     * @param ocContractReDomain
     * @param fchannelPmodeCode
     * @return
     */
    private PtePtradeInfoDomain makePtePtradeInfoDomain( OcContractReDomain ocContractReDomain ,String fchannelPmodeCode) {
    	// Builds one trade line per contract, with ContractMoney as both original and payable
    	// amount and memberCode as both partner and merchant. Returns null when the contract or
    	// channel code is missing.
    	if(null==ocContractReDomain||StringUtils.isBlank(fchannelPmodeCode)){
    		return null;
    	}
    	PtePtradeInfoDomain ptePtradeInfoDomain=new PtePtradeInfoDomain();
    	ptePtradeInfoDomain.setOrderOamount(ocContractReDomain.getContractMoney());
    	ptePtradeInfoDomain.setOrderAmount(ocContractReDomain.getContractMoney());
    	ptePtradeInfoDomain.setPartnerCode(ocContractReDomain.getMemberCode());
    	ptePtradeInfoDomain.setBusinessOrderno(ocContractReDomain.getContractBbillcode());
    	ptePtradeInfoDomain.setBusinessOrder(ocContractReDomain.getContractBillcode());
    	ptePtradeInfoDomain.setPaymentMemo(ocContractReDomain.getContractBillcode());
    	ptePtradeInfoDomain.setOpuserCode(ocContractReDomain.getMemberBcode());
    	ptePtradeInfoDomain.setOpuserName(ocContractReDomain.getMemberBname());
    	ptePtradeInfoDomain.setTenantCode(ocContractReDomain.getTenantCode());
    	ptePtradeInfoDomain.setMerchantCode(ocContractReDomain.getMemberCode());
    	ptePtradeInfoDomain.setFchannelPmodeCode(fchannelPmodeCode);
    	return ptePtradeInfoDomain;
    }
	
	/**
	 * 保存子合同支付
	 * 
	 * @param contractBillcode
	 * @param memberBcode
	 * @param fchannelPmodeCode
	 * @return
	 */
	public PayInfo saveSubPay( Map<String, Object> envmap,String memberBcode, String contractBillcode, String contractSubCode, String fchannelPmodeCode, String tenantCode) {
		// All six arguments are required; any blank one returns null without logging.
		if(null==envmap||StringUtils.isBlank(memberBcode) || StringUtils.isBlank(contractBillcode)||StringUtils.isBlank(contractSubCode)||StringUtils.isBlank(fchannelPmodeCode)||StringUtils.isBlank(tenantCode)){
			return null;
		}
		// Sub-contracts are payable only in dataState 0 and must belong to memberBcode; contracts,
		// by contrast, are payable in state 1.
		OcContractSubReDomain ocContractSubReDomain=ocContractSubService.getContractSubByCode(tenantCode, contractSubCode);
		if(null==ocContractSubReDomain||!memberBcode.equals(ocContractSubReDomain.getMemberBcode())){
			logger.error(SYS_CODE + ".saveSubPay.member", memberBcode+":"+contractSubCode);
			return null;
		}
		if(null==ocContractSubReDomain.getDataState()||ocContractSubReDomain.getDataState().intValue()!=0){
			logger.error(SYS_CODE + ".saveSubPay.dataState", contractSubCode+":"+ocContractSubReDomain.getDataState());
			return null;
		}
		// makeSubPte reuses a still-valid stored trade or creates a new one. A blank result means
		// no trade, so null is returned.
		String ptradeSeqno = makeSubPte(envmap,memberBcode,contractBillcode,fchannelPmodeCode,ocContractSubReDomain);
		if (StringUtils.isBlank(ptradeSeqno)) {
			return null;
		}
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("contractBillcode", contractBillcode);
		map.put("tenantCode", tenantCode);
		// The parent contract is loaded only to report its balance. It is not null-checked, so an
		// unknown contractBillcode throws on the next line.
		OcContractReDomain ocContractReDomain=ocContractService.getContractOneByCode(map);
		PayInfo payInfo = new PayInfo();
		payInfo.setContractBlance(ocContractReDomain.getContractBlance());
		payInfo.setPtradeSeqno(ptradeSeqno);
		// One level down from savePay: contractBillcode holds the sub-contract code and
		// contractBbillcode holds the parent contract code.
		payInfo.setContractBillcode(contractSubCode);
		payInfo.setContractBbillcode(ocContractSubReDomain.getContractBillcode());
		payInfo.setFchannelPmodeCode(fchannelPmodeCode);
		payInfo.setMemberBcode(memberBcode);
		// The zero default only affects the reported amounts; the trade was already built from the
		// value as stored.
		if(null==ocContractSubReDomain.getContractSubGmoney()){
			ocContractSubReDomain.setContractSubGmoney(BigDecimal.ZERO);
		}
		payInfo.setOrderMoney(ocContractSubReDomain.getContractSubGmoney());
		payInfo.setContMoney(ocContractSubReDomain.getContractSubGmoney());
		// Sub-contract payments report no preset price amount.
		payInfo.setPreMoney(BigDecimal.ZERO);
		return payInfo;
	}

	/**
	 * 提交订单
	 * 
	 * @param memberBcode
	 * @param contractBillcode
	 * @param fchannelPmodeCode
	 */
	private String makeSubPte( Map<String, Object> envmap,String memberBcode,String contractBillcode,String fchannelPmodeCode,OcContractSubReDomain ocContractSubReDomain) {
		// contractBillcode is only checked for blank here; the trade itself is keyed by the
		// sub-contract's own codes.
		if(StringUtils.isBlank(memberBcode) || StringUtils.isBlank(contractBillcode)||StringUtils.isBlank(fchannelPmodeCode)){
			return null;
		}
		//状态调整验证
		String ptradeSeqno=getSubPay( ocContractSubReDomain,memberBcode,fchannelPmodeCode);
		if (StringUtils.isBlank(ptradeSeqno)) {
			ptradeSeqno=saveSubToPay(envmap,fchannelPmodeCode,ocContractSubReDomain);
		}
		return ptradeSeqno;
	}
	
	/**
	 * Returns the sub-contract's stored trade number only when it can still be reused. It returns
	 * null or an empty string otherwise, and both mean "create a new trade" to makeSubPte.
	 */
	private  String getSubPay(OcContractSubReDomain ocContractSubReDomain,String memberBcode,String fchannelPmodeCode){
		if(null==ocContractSubReDomain){
			return null;
		}
		// A sub-contract owned by another member yields null, which leads makeSubPte to create a
		// new trade; saveSubPay has already rejected that case earlier.
		if(null==ocContractSubReDomain||!ocContractSubReDomain.getMemberBcode().equals(memberBcode)){
			logger.error(SYS_CODE + ".getSubPay.null", memberBcode);
			return null;
		}
		// Any state other than 0 means the sub-contract was already handled, so no number is
		// returned.
		if (ocContractSubReDomain.getDataState().intValue()!=0) {
			logger.error(SYS_CODE + ".getSubPay.contract.dataState", "订单已处理，不能重复支付。状态=" + ocContractSubReDomain.getDataState());
			return null;
		}
		String tenantCode = ocContractSubReDomain.getTenantCode();
		String ptradeSeqno =ocContractSubReDomain.getPtradeSeqno();
		// With no stored number the blank value is returned as is, which leads to a new trade.
		if (StringUtils.isNotBlank(ptradeSeqno)) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("contractSubCode", ocContractSubReDomain.getContractSubCode());
			map.put("tenantCode", tenantCode);
			map.put("ptradeSeqno", ptradeSeqno);
			// Fetches the stored trade by sub-contract code, tenant and number. A missing trade
			// clears the number.
			PtePtradeReDomain ptePtradeReDomain =  ptePtradeService.getPtradeByCode(map);
			if (null == ptePtradeReDomain) {
				ptradeSeqno ="";
			} else if (PteConstants.DATA_STATE_0 == ptePtradeReDomain.getDataState() 
					|| PteConstants.DATA_STATE_1 == ptePtradeReDomain.getDataState() 
					|| PteConstants.DATA_STATE_2 == ptePtradeReDomain.getDataState()) {
				// A trade in state 0, 1 or 2 paid through a different channel is discarded.
				if (!fchannelPmodeCode.equals(ptePtradeReDomain.getFchannelPmodeCode())) {
					ptradeSeqno ="";
				}
				// Amounts are compared through intValue of the difference, so gaps smaller than
				// one unit still count as equal. For example, 100.00 against 100.40 gives 0.40,
				// whose intValue is 0, and the trade is kept; 100 against 101.5 gives -1 and it is
				// discarded.
				if (ocContractSubReDomain.getContractSubGmoney().subtract(ptePtradeReDomain.getOrderAmount()).intValue() != 0) {
					ptradeSeqno ="";
				}
			} else if (ocContractSubReDomain.getContractSubGmoney().subtract(ptePtradeReDomain.getOrderAmount()).intValue() != 0) {
				ptradeSeqno ="";
			}
		}
		return ptradeSeqno;
	}

	/**
	 * 保存单个合同支付
	 * 
	 * @param contractBillcode
	 * @param memberBcode
	 * @param fchannelPmodeCode
	 * @return
	 */
	public PayInfo savePay( Map<String, Object> envmap,String memberBcode, String contractBillcode, String fchannelPmodeCode, String tenantCode) {
		// Unlike the batch and sub paths, missing arguments are logged before returning null.
		if(null==envmap||StringUtils.isBlank(memberBcode) || StringUtils.isBlank(contractBillcode)||StringUtils.isBlank(fchannelPmodeCode)||StringUtils.isBlank(tenantCode)){
			logger.error(SYS_CODE + ".savePay.param", contractBillcode+":"+fchannelPmodeCode);
			return null;
		}
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("contractBillcode", contractBillcode);
		map.put("tenantCode", tenantCode);
		// The contract is not null-checked, so an unknown code throws at the state check below.
		OcContractReDomain ocContractReDomain=ocContractService.getContractOneByCode(map);
		// A contract is payable only in dataState 1 and only by the member recorded on it.
		if(null==ocContractReDomain.getDataState()||ocContractReDomain.getDataState().intValue()!=1){
			logger.error(SYS_CODE + ".savePay.data", contractBillcode+":"+fchannelPmodeCode+":"+ocContractReDomain.getDataState());
			return null;
		}
		if(!memberBcode.equals(ocContractReDomain.getMemberBcode())){
			logger.error(SYS_CODE + ".savePay.data", "非当前下单用户"+contractBillcode+":"+fchannelPmodeCode+":"+ocContractReDomain.getDataState());
			return null;
		}
		// A blank number means neither reuse nor creation produced a trade.
		String ptradeSeqno = makePte(envmap,memberBcode,contractBillcode,fchannelPmodeCode,ocContractReDomain);
		if (StringUtils.isBlank(ptradeSeqno)) {
			logger.error(SYS_CODE + ".savePay.ptradeSeqno", contractBillcode+":"+fchannelPmodeCode);
			return null;
		}
		PayInfo payInfo = new PayInfo();
		payInfo.setContractBlance(ocContractReDomain.getContractBlance());
		payInfo.setPtradeSeqno(ptradeSeqno);
		payInfo.setContractBillcode(contractBillcode);
		payInfo.setContractBbillcode(ocContractReDomain.getContractBbillcode());
		payInfo.setFchannelPmodeCode(fchannelPmodeCode);
		payInfo.setMemberBcode(memberBcode);
		// Zero defaults are applied after the trade work, so they only shape the returned PayInfo.
		// ContractMoney, GoodsLogmoney and ContractPaymoney are passed through as read and may be
		// null.
		if(null==ocContractReDomain.getDataBmoney()){
			ocContractReDomain.setDataBmoney(BigDecimal.ZERO);
		}
		if(null==ocContractReDomain.getPricesetRefrice()){
			ocContractReDomain.setPricesetRefrice(BigDecimal.ZERO);
		}
		payInfo.setOrderMoney(ocContractReDomain.getDataBmoney()); //预付款
		payInfo.setContMoney(ocContractReDomain.getContractMoney()); //应付货款
		payInfo.setLogMoney(ocContractReDomain.getGoodsLogmoney()); //物流费用
		payInfo.setPacgeMoney(ocContractReDomain.getContractPaymoney()); //包装费用
		payInfo.setPreMoney(ocContractReDomain.getPricesetRefrice());
		payInfo.setContractPaydate(ocContractReDomain.getContractPaydate()); //付款日期
		return payInfo;
	}

	/**
	 * 校验合同状态，返回可继续使用的支付流水号
	 * 
	 * @param memberBcode
	 * @param fchannelPmodeCode
	 */
	private String getPay( OcContractReDomain ocContractReDomain,String memberBcode,String fchannelPmodeCode ) {
		// Decides whether the contract's stored trade number can be reused: null or empty means
		// build a new trade. It mirrors getSubPay but compares the deposit DataBmoney with the
		// trade amount. Trades in states other than 0, 1 and 2 keep their number with no further
		// check.
		if(null==ocContractReDomain){
			return null;
		}
		// A contract owned by another member yields null; the log key reuses the savePay prefix
		// because this helper serves savePay and saveBatchPay.
		if(null!=ocContractReDomain&&!ocContractReDomain.getMemberBcode().equals(memberBcode)){
			logger.error(SYS_CODE + ".savePay.null", memberBcode);
			return null;
		}
		// Any state other than 1 means the contract was already processed and must not be paid
		// again.
		if (ocContractReDomain.getDataState().intValue()!=1) {
			logger.error(SYS_CODE + ".savePay.contract.dataState", "订单已处理，不能重复支付。状态=" + ocContractReDomain.getDataState());
			return null;
		}
		String tenantCode = ocContractReDomain.getTenantCode();
		String ptradeSeqno =ocContractReDomain.getPtradeSeqno();
		if (StringUtils.isNotBlank(ptradeSeqno)) {
			Map<String, Object> mapQuery = new HashMap<String, Object>();
			mapQuery.put("contractBillcode", ocContractReDomain.getContractBillcode());
			mapQuery.put("tenantCode", tenantCode);
			mapQuery.put("ptradeSeqno", ptradeSeqno);
			// Fetches the stored trade by contract code, tenant and number; a missing trade clears
			// the number.
			PtePtradeReDomain ptePtradeReDomain =  ptePtradeService.getPtradeByCode(mapQuery);
			if (null == ptePtradeReDomain) {
				ptradeSeqno ="";
			} else if (PteConstants.DATA_STATE_0 == ptePtradeReDomain.getDataState() || PteConstants.DATA_STATE_1 == ptePtradeReDomain.getDataState()  || PteConstants.DATA_STATE_2 == ptePtradeReDomain.getDataState() ) {
				// A different channel code discards the open trade, so switching payment method
				// creates a new one.
				if (!fchannelPmodeCode.equals(ptePtradeReDomain.getFchannelPmodeCode())) {
					ptradeSeqno ="";
				}
				// Expects DataBmoney to be non-null whenever a trade number is stored, since both
				// callers apply their zero default only after this call. The intValue comparison
				// treats differences under one unit as a match; for example, a deposit of 200
				// against a trade of 200.5 is reused.
				if(ocContractReDomain.getDataBmoney().subtract(ptePtradeReDomain.getOrderAmount()).intValue()!=0){
					ptradeSeqno ="";
				}
			}
		}
		return ptradeSeqno;
	}
	
	/**
	 * Same flow as makeSubPte for whole contracts: reuse through getPay, otherwise create through
	 * saveToPay.
	 */
	private String makePte( Map<String, Object> envmap,String memberBcode,String contractBillcode,String fchannelPmodeCode,OcContractReDomain ocContractReDomain) {
		if(StringUtils.isBlank(memberBcode) || StringUtils.isBlank(contractBillcode)||StringUtils.isBlank(fchannelPmodeCode)){
			return null;
		}
		//状态调整验证
		String ptradeSeqno=getPay(ocContractReDomain,memberBcode,fchannelPmodeCode);
		if (StringUtils.isBlank(ptradeSeqno)) {
			ptradeSeqno=saveToPay(envmap,contractBillcode,fchannelPmodeCode,ocContractReDomain);
		}
		return ptradeSeqno;
	}
	
	/**
	 * Creates a trade for the sub-contract's ContractSubGmoney and then stores the number on the
	 * sub-contract. The write-back lets a later getSubPay find and reuse the trade, so it must
	 * follow the save.
	 */
	private String saveSubToPay(Map<String, Object> envmap, String fchannelPmodeCode,OcContractSubReDomain ocContractSubReDomain){
		if(null==envmap||null==ocContractSubReDomain||StringUtils.isBlank(fchannelPmodeCode)){
			return null;
		}
		PtePtradeDomain ptePtradeDomain= new PtePtradeDomain();
		ptePtradeDomain.setOrderOamount(ocContractSubReDomain.getContractSubGmoney());
		ptePtradeDomain.setOrderAmount(ocContractSubReDomain.getContractSubGmoney());
		ptePtradeDomain.setPtradeType("03");
		ptePtradeDomain.setBusinessType("P01");
		// The sub-contract code serves as acquire number and business order number; the parent
		// contract code is the business order and memo.
		ptePtradeDomain.setAcquireSeqno(ocContractSubReDomain.getContractSubCode());
		ptePtradeDomain.setPartnerCode(ocContractSubReDomain.getMemberCode());
		ptePtradeDomain.setBusinessOrderno(ocContractSubReDomain.getContractSubCode());
		ptePtradeDomain.setBusinessOrder(ocContractSubReDomain.getContractBillcode());
		ptePtradeDomain.setPaymentMemo(ocContractSubReDomain.getContractBillcode());
		ptePtradeDomain.setOpuserCode(ocContractSubReDomain.getMemberBcode());
		ptePtradeDomain.setOpuserName(ocContractSubReDomain.getMemberBname());
		ptePtradeDomain.setPtradpdeCode("PAYMENT");
		ptePtradeDomain.setTenantCode(ocContractSubReDomain.getTenantCode());
		ptePtradeDomain.setMerchantCode(ocContractSubReDomain.getMemberCode());
		ptePtradeDomain.setFchannelPmodeCode(fchannelPmodeCode);
		ptePtradeDomain.setExtension(JsonUtil.buildNormalBinder().toJson(envmap));
		ptePtradeDomain.setPaymentNotifyurl("oc.contractEngine.sendContracSubPay");		
		// The number is written back without a blank check, so a failed save stores whatever the
		// service returned.
		String ptradeSeqno =ptePtradeService.sendSavePtrade(ptePtradeDomain);
		ocContractSubService.updateContracSubPate(ocContractSubReDomain.getTenantCode(), ocContractSubReDomain.getContractSubCode(), ptradeSeqno);
		return ptradeSeqno;
	}

	/**
	 * Creates a trade charged the contract's deposit DataBmoney, not ContractMoney. It then stores
	 * the trade number on the contract so getPay can find it next time.
	 */
	private String saveToPay(Map<String, Object> envmap, String contractBillcode,String fchannelPmodeCode,OcContractReDomain ocContractReDomain){
		if(null==envmap||null==ocContractReDomain||StringUtils.isBlank(contractBillcode)||StringUtils.isBlank(fchannelPmodeCode)){
			return null;
		}
		PtePtradeDomain ptePtradeDomain= new PtePtradeDomain();
		ptePtradeDomain.setOrderOamount(ocContractReDomain.getDataBmoney());
		ptePtradeDomain.setOrderAmount(ocContractReDomain.getDataBmoney());
		ptePtradeDomain.setPtradeType("03");
		ptePtradeDomain.setBusinessType("P01");
		// The single contract code is used as acquire number, business order number and memo; the
		// batch code goes into BusinessOrder.
		ptePtradeDomain.setAcquireSeqno(contractBillcode);
		ptePtradeDomain.setPartnerCode(ocContractReDomain.getMemberCode());
		ptePtradeDomain.setBusinessOrderno(contractBillcode);
		ptePtradeDomain.setBusinessOrder(ocContractReDomain.getContractBbillcode());
		ptePtradeDomain.setPaymentMemo(contractBillcode);
		ptePtradeDomain.setOpuserCode(ocContractReDomain.getMemberBcode());
		ptePtradeDomain.setOpuserName(ocContractReDomain.getMemberBname());
		ptePtradeDomain.setPtradpdeCode("PAYMENT");
		ptePtradeDomain.setTenantCode(ocContractReDomain.getTenantCode());
		ptePtradeDomain.setMerchantCode(ocContractReDomain.getMemberCode());
		ptePtradeDomain.setFchannelPmodeCode(fchannelPmodeCode);
		ptePtradeDomain.setExtension(JsonUtil.buildNormalBinder().toJson(envmap));
		ptePtradeDomain.setPaymentNotifyurl("oc.contractEngine.saveContracPay");		
		String ptradeSeqno =ptePtradeService.sendSavePtrade(ptePtradeDomain);
		Map<String, String> contractTradeMap = new HashMap<String, String>();
		contractTradeMap.put("contractBillcode", ocContractReDomain.getContractBillcode());
		contractTradeMap.put("ptradeSeqno", ptradeSeqno);
		contractTradeMap.put("tenantCode", ocContractReDomain.getTenantCode());
		// Writing the number back must follow the save; without it every retry would create
		// another trade.
		ocContractService.updateContractPtradeSeqno(contractTradeMap);
		return ptradeSeqno;
	}

	/**
	 * 渠道
	 * 
	 * @param tenantCode
	 * @param fchannelPmodeCode
	 * @return
	 */
	public Map<String, PtePtfchannelReDomain> queryChannel( String fchannelPmodeCode, String tenantCode, String fchannelDr,UserSession userSession, String tginfoCode, String channelCode, String proappCode ) {
		// Indexes the resolved channels by fchannelCode. Channels sharing a code keep only the
		// last one in list order. Returns null when no channel is found.
		List<PtePtfchannelReDomain> list = getPtfchannel(userSession, fchannelPmodeCode, tenantCode, fchannelDr, tginfoCode, channelCode, proappCode);
		if (ListUtil.isEmpty(list)) {
			return null;
		}
		Map<String, PtePtfchannelReDomain> channelmap = new HashMap<String, PtePtfchannelReDomain>();
		for (PtePtfchannelReDomain ptePtfchannelReDomain : list) {
			channelmap.put(ptePtfchannelReDomain.getFchannelCode(), ptePtfchannelReDomain);
		}
		return channelmap;
	}

	public List<PtePtfchannelReDomain> getPtfchannel( UserSession userSession,String fchannelPmodeCode, String tenantCode,String fchannelDr, String tginfoCode, String channelCode, String proappCode ) {
		// userSession, pay mode, tenant and fchannelDr are required; the other codes are optional
		// and only add lookup steps.
		if (null == userSession || StringUtils.isBlank(fchannelPmodeCode)||StringUtils.isBlank(tenantCode)||StringUtils.isBlank(fchannelDr)) {
			return null;
		}
		//按渠道查询渠道配置
		List<PtePtfchannelReDomain> ptfchannelByChannel = getPtfchannelByChannel(userSession,fchannelPmodeCode, tenantCode, fchannelDr, tginfoCode, channelCode, proappCode);
		if(CollectionUtils.isNotEmpty(ptfchannelByChannel)){
			return ptfchannelByChannel;
		}
		String memberCode = userSession.getUserPcode();
		List<PtePtfchannelReDomain> qlist = null;
		String mpmemberCode = "";
		// When the channel resolves to a cached DisChannel, "-" plus its member code is appended
		// after the tenant in every key. For example, channel C1 in tenant T owned by M9 gives the
		// suffix "-M9", so the member key "PM-U1-T-M9-PAY" is tried before "PM-U1-T-PAY".
		if (StringUtils.isNotBlank(channelCode)) {
			DisChannel disChannel = SupDisUtil.getMapJson("DisChannel-channelCode", channelCode + "-" + tenantCode, DisChannel.class);
			if (null != disChannel) {
				mpmemberCode = "-" + disChannel.getMemberCode();
			}
		}
		// Lookup order is user pcode, then tginfoCode, then channelCode, then proappCode. Each
		// step tries the suffixed key and then the plain one, and the first non-empty list stops
		// the search.
		if (StringUtils.isNotBlank(memberCode)) {
			qlist = SupDisUtil.getMapListJson("PtePtfchannel_dr_key", fchannelPmodeCode + "-" + memberCode + "-" + tenantCode + mpmemberCode + "-" + fchannelDr, PtePtfchannelReDomain.class);
			if (ListUtil.isEmpty(qlist) && StringUtils.isNotBlank(mpmemberCode)) {
				qlist = SupDisUtil.getMapListJson("PtePtfchannel_dr_key", fchannelPmodeCode + "-" + memberCode + "-" + tenantCode + "-" + fchannelDr, PtePtfchannelReDomain.class);
			}
		}
		if (ListUtil.isEmpty(qlist) && StringUtils.isNotBlank(tginfoCode)) {
			qlist = SupDisUtil.getMapListJson("PtePtfchannel_dr_key", fchannelPmodeCode + "-" + tginfoCode + "-" + tenantCode + mpmemberCode + "-" + fchannelDr, PtePtfchannelReDomain.class);
			if (ListUtil.isEmpty(qlist) && StringUtils.isNotBlank(mpmemberCode)) {
				qlist = SupDisUtil.getMapListJson("PtePtfchannel_dr_key", fchannelPmodeCode + "-" + tginfoCode + "-" + tenantCode + "-" + fchannelDr, PtePtfchannelReDomain.class);
			}
		}
		if (ListUtil.isEmpty(qlist) && StringUtils.isNotBlank(channelCode)) {
			qlist = SupDisUtil.getMapListJson("PtePtfchannel_dr_key", fchannelPmodeCode + "-" + channelCode + "-" + tenantCode + mpmemberCode + "-" + fchannelDr, PtePtfchannelReDomain.class);
			if (ListUtil.isEmpty(qlist) && StringUtils.isNotBlank(mpmemberCode)) {
				qlist = SupDisUtil.getMapListJson("PtePtfchannel_dr_key", fchannelPmodeCode + "-" + channelCode + "-" + tenantCode + "-" + fchannelDr, PtePtfchannelReDomain.class);
			}
		}
		if (ListUtil.isEmpty(qlist) && StringUtils.isNotBlank(proappCode)) {
			qlist = SupDisUtil.getMapListJson("PtePtfchannel_dr_key", fchannelPmodeCode + "-" + proappCode + "-" + tenantCode + mpmemberCode + "-" + fchannelDr, PtePtfchannelReDomain.class);
			if (ListUtil.isEmpty(qlist) && StringUtils.isNotBlank(mpmemberCode)) {
				qlist = SupDisUtil.getMapListJson("PtePtfchannel_dr_key", fchannelPmodeCode + "-" + proappCode + "-" + tenantCode + "-" + fchannelDr, PtePtfchannelReDomain.class);
			}
		}
		// When no code-based key matched, session attributes are tried in order: sort, quality,
		// type, dischannel code and quality type code. Each is skipped when blank or once a list
		// has been found.
		if (ListUtil.isEmpty(qlist)) {
			String sort = userSession.getUserinfoSort();
			if (StringUtils.isNotBlank(sort) && ListUtil.isEmpty(qlist)) {
				qlist = SupDisUtil.getMapListJson("PtePtfchannel_dr_key", fchannelPmodeCode + "-sort-" + sort + "-" + tenantCode + mpmemberCode + "-" + fchannelDr, PtePtfchannelReDomain.class);
				if (ListUtil.isEmpty(qlist) && StringUtils.isNotBlank(mpmemberCode)) {
					qlist = SupDisUtil.getMapListJson("PtePtfchannel_dr_key", fchannelPmodeCode + "-sort-" + sort + "-" + tenantCode + "-" + fchannelDr, PtePtfchannelReDomain.class);
				}
			}
			String quality = userSession.getUserinfoQuality();
			if (StringUtils.isNotBlank(quality) && ListUtil.isEmpty(qlist)) {
				// Quality holds comma-separated values and, unlike the other steps, the lists for
				// every value are concatenated. For example, "A,B" returns the A channels followed
				// by the B channels, and a channel listed under both appears twice.
				String[] quaS = quality.split(",");
				List<PtePtfchannelReDomain> qqlist = new ArrayList<PtePtfchannelReDomain>();
				for (String qua : quaS) {
					qqlist=SupDisUtil.getMapListJson("PtePtfchannel_dr_key", fchannelPmodeCode + "-quality-" + qua + "-" + tenantCode + mpmemberCode + "-" + fchannelDr, PtePtfchannelReDomain.class);
					if (ListUtil.isEmpty(qqlist) && StringUtils.isNotBlank(mpmemberCode)) {
						qqlist = SupDisUtil.getMapListJson("PtePtfchannel_dr_key", fchannelPmodeCode + "-quality-" + qua + "-" + tenantCode + "-" + fchannelDr, PtePtfchannelReDomain.class);
					}
					if (ListUtil.isNotEmpty(qqlist)) {
						if (null == qlist) {
							qlist = new ArrayList<PtePtfchannelReDomain>();
						}
						qlist.addAll(qqlist);
					}					
				}
			}
			String type = userSession.getUserinfoType();
			if (StringUtils.isNotBlank(type) && ListUtil.isEmpty(qlist)) {
				qlist = SupDisUtil.getMapListJson("PtePtfchannel_dr_key", fchannelPmodeCode + "-type-" + type + "-" + tenantCode + mpmemberCode + "-" + fchannelDr, PtePtfchannelReDomain.class);
				if (ListUtil.isEmpty(qlist) && StringUtils.isNotBlank(mpmemberCode)) {
					qlist = SupDisUtil.getMapListJson("PtePtfchannel_dr_key", fchannelPmodeCode + "-type-" + type + "-" + tenantCode + "-" + fchannelDr, PtePtfchannelReDomain.class);
				}
			}
			String dis = userSession.getUserinfoDischannelcode();
			if (StringUtils.isNotBlank(dis) && ListUtil.isEmpty(qlist)) {
				qlist = SupDisUtil.getMapListJson("PtePtfchannel_dr_key", fchannelPmodeCode + "-dis-" + dis + "-" + tenantCode + mpmemberCode + "-" + fchannelDr, PtePtfchannelReDomain.class);
				if (ListUtil.isEmpty(qlist) && StringUtils.isNotBlank(mpmemberCode)) {
					qlist = SupDisUtil.getMapListJson("PtePtfchannel_dr_key", fchannelPmodeCode + "-dis-" + dis + "-" + tenantCode + "-" + fchannelDr, PtePtfchannelReDomain.class);
				}
			}
			String qtype = userSession.getQualityQtypeCode();
			if (StringUtils.isNotBlank(qtype) && ListUtil.isEmpty(qlist)) {
				qlist = SupDisUtil.getMapListJson("PtePtfchannel_dr_key", fchannelPmodeCode + "-qtype-" + qtype + "-" + tenantCode + mpmemberCode + "-" + fchannelDr, PtePtfchannelReDomain.class);
				if (ListUtil.isEmpty(qlist) && StringUtils.isNotBlank(mpmemberCode)) {
					qlist = SupDisUtil.getMapListJson("PtePtfchannel_dr_key", fchannelPmodeCode + "-qtype-" + qtype + "-" + tenantCode + "-" + fchannelDr, PtePtfchannelReDomain.class);
				}
			}
		}
		// Tenant-wide key, tried only when nothing more specific matched.
		if (ListUtil.isEmpty(qlist)) {
			qlist = SupDisUtil.getMapListJson("PtePtfchannel_dr_key", fchannelPmodeCode + "-" + tenantCode + mpmemberCode + "-" + fchannelDr, PtePtfchannelReDomain.class);
			if (ListUtil.isEmpty(qlist) && StringUtils.isNotBlank(mpmemberCode)) {
				qlist = SupDisUtil.getMapListJson("PtePtfchannel_dr_key", fchannelPmodeCode + "-" + tenantCode + "-" + fchannelDr, PtePtfchannelReDomain.class);
			}
		}
		// Database fallback filtered only by pay mode, tenant and fchannelDr; an empty result is
		// logged and null returned.
		if (ListUtil.isEmpty(qlist)) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("fchannelPmodeCode", fchannelPmodeCode);
			map.put("tenantCode", tenantCode);
			map.put("fchannelDr", fchannelDr);
			qlist = ptePtfchannelService.queryPtfchannelReList(map);
			if (null == qlist || qlist.isEmpty()) {
				logger.error(SYS_CODE + ".getPayChannel.null", map.toString());
				return null;
			}
		}
		return qlist;
	}
	
	/**
	 * Same ladder as getPtfchannel but on the channel-scoped cache, with channelCode as the first
	 * part of every key. A null channelCode becomes the text "null" in those keys, as Java string
	 * concatenation does. userSession is not checked here, because getPtfchannel checks it before
	 * calling.
	 */
	public List<PtePtfchannelReDomain> getPtfchannelByChannel(UserSession userSession, String fchannelPmodeCode, String tenantCode, String fchannelDr,
						String tginfoCode, String channelCode, String proappCode) {
		String memberCode = userSession.getUserPcode();
		// Logs the inputs at error level so they are written whatever the configured log level.
		logger.error(SYS_CODE + ".getPtfchannelByChannel.param:" + memberCode + "-" + fchannelPmodeCode + "-"
				+ tenantCode + "-" + fchannelDr + "-" + tginfoCode + "-" + channelCode + "-" + proappCode);
		List<PtePtfchannelReDomain> qlist = null;
		String mpmemberCode =  "";
		if (StringUtils.isNotBlank(channelCode)) {
			DisChannel disChannel = SupDisUtil.getMapJson("DisChannel-channelCode", channelCode + "-" + tenantCode, DisChannel.class);
			if (null != disChannel) {
				mpmemberCode = "-" + disChannel.getMemberCode();
			}
		}
		if ( StringUtils.isNotBlank(memberCode)) {
			qlist = SupDisUtil.getMapListJson("PtePtfchannel_channel_dr_key",
					channelCode + "-" + fchannelPmodeCode + "-" + memberCode + "-" + tenantCode
							+ mpmemberCode + "-" + fchannelDr,
					PtePtfchannelReDomain.class);
			if (ListUtil.isEmpty(qlist) && StringUtils.isNotBlank(mpmemberCode)) {
				qlist = SupDisUtil.getMapListJson("PtePtfchannel_channel_dr_key",
						channelCode + "-" + fchannelPmodeCode + "-" + memberCode + "-" + tenantCode + "-"
								+ fchannelDr,
						PtePtfchannelReDomain.class);
			}
		}
		if (ListUtil.isEmpty(qlist) && StringUtils.isNotBlank(tginfoCode)) {
			qlist = SupDisUtil.getMapListJson("PtePtfchannel_channel_dr_key",
					channelCode + "-" + fchannelPmodeCode + "-" + tginfoCode + "-" + tenantCode
							+ mpmemberCode + "-" + fchannelDr,
					PtePtfchannelReDomain.class);
			if (ListUtil.isEmpty(qlist) && StringUtils.isNotBlank(mpmemberCode)) {
				qlist = SupDisUtil.getMapListJson("PtePtfchannel_channel_dr_key",
						channelCode + "-" + fchannelPmodeCode + "-" + tginfoCode + "-" + tenantCode + "-"
								+ fchannelDr,
						PtePtfchannelReDomain.class);
			}
		}
		// The channel step puts channelCode both as the key prefix and as the middle code, for
		// example "C1-PM-C1-T-PAY".
		if (ListUtil.isEmpty(qlist) && StringUtils.isNotBlank(channelCode)) {
			qlist = SupDisUtil.getMapListJson("PtePtfchannel_channel_dr_key",
					channelCode + "-" + fchannelPmodeCode + "-" + channelCode + "-" + tenantCode
							+ mpmemberCode + "-" + fchannelDr,
					PtePtfchannelReDomain.class);
			if (ListUtil.isEmpty(qlist) && StringUtils.isNotBlank(mpmemberCode)) {
				qlist = SupDisUtil.getMapListJson("PtePtfchannel_channel_dr_key",
						channelCode + "-" + fchannelPmodeCode + "-" + channelCode + "-" + tenantCode + "-"
								+ fchannelDr,
						PtePtfchannelReDomain.class);
			}
		}
		if (ListUtil.isEmpty(qlist) && StringUtils.isNotBlank(proappCode)) {
			qlist = SupDisUtil.getMapListJson("PtePtfchannel_channel_dr_key",
					channelCode + "-" + fchannelPmodeCode + "-" + proappCode + "-" + tenantCode
							+ mpmemberCode + "-" + fchannelDr,
					PtePtfchannelReDomain.class);
			if (ListUtil.isEmpty(qlist) && StringUtils.isNotBlank(mpmemberCode)) {
				qlist = SupDisUtil.getMapListJson("PtePtfchannel_channel_dr_key",
						channelCode + "-" + fchannelPmodeCode + "-" + proappCode + "-" + tenantCode + "-"
								+ fchannelDr,
						PtePtfchannelReDomain.class);
			}
		}
		if (ListUtil.isEmpty(qlist)) {
			String sort = userSession.getUserinfoSort();
			if (StringUtils.isNotBlank(sort) && ListUtil.isEmpty(qlist)) {
				qlist = SupDisUtil.getMapListJson("PtePtfchannel_channel_dr_key",
						channelCode + "-" + fchannelPmodeCode + "-sort-" + sort + "-" + tenantCode
								+ mpmemberCode + "-" + fchannelDr,
						PtePtfchannelReDomain.class);
				if (ListUtil.isEmpty(qlist) && StringUtils.isNotBlank(mpmemberCode)) {
					qlist = SupDisUtil.getMapListJson("PtePtfchannel_channel_dr_key",
							channelCode + "-" + fchannelPmodeCode + "-sort-" + sort + "-" + tenantCode + "-"
									+ fchannelDr,
							PtePtfchannelReDomain.class);
				}
			}
			String quality = userSession.getUserinfoQuality();
			// Quality values accumulate across all entries, as in getPtfchannel.
			if (StringUtils.isNotBlank(quality) && ListUtil.isEmpty(qlist)) {
				String[] quaS = quality.split(",");
				List<PtePtfchannelReDomain> qqlist = new ArrayList<PtePtfchannelReDomain>();
				for (String qua : quaS) {
					qqlist = SupDisUtil.getMapListJson("PtePtfchannel_channel_dr_key",
							channelCode + "-" + fchannelPmodeCode + "-quality-" + qua + "-" + tenantCode
									+ mpmemberCode + "-" + fchannelDr,
							PtePtfchannelReDomain.class);
					if (ListUtil.isEmpty(qqlist) && StringUtils.isNotBlank(mpmemberCode)) {
						qqlist = SupDisUtil.getMapListJson("PtePtfchannel_channel_dr_key",
								channelCode + "-" + fchannelPmodeCode + "-quality-" + qua + "-" + tenantCode + "-"
										+ fchannelDr,
								PtePtfchannelReDomain.class);
					}
					if (ListUtil.isNotEmpty(qqlist)) {
						if (null == qlist) {
							qlist = new ArrayList<PtePtfchannelReDomain>();
						}
						qlist.addAll(qqlist);
					}
				}
			}
			String type = userSession.getUserinfoType();
			if (StringUtils.isNotBlank(type) && ListUtil.isEmpty(qlist)) {
				qlist = SupDisUtil.getMapListJson("PtePtfchannel_channel_dr_key",
						channelCode + "-" + fchannelPmodeCode + "-type-" + type + "-" + tenantCode
								+ mpmemberCode + "-" + fchannelDr,
						PtePtfchannelReDomain.class);
				if (ListUtil.isEmpty(qlist) && StringUtils.isNotBlank(mpmemberCode)) {
					qlist = SupDisUtil.getMapListJson("PtePtfchannel_channel_dr_key",
							channelCode + "-" + fchannelPmodeCode + "-type-" + type + "-" + tenantCode + "-"
									+ fchannelDr,
							PtePtfchannelReDomain.class);
				}
			}
			String dis = userSession.getUserinfoDischannelcode();
			if (StringUtils.isNotBlank(dis) && ListUtil.isEmpty(qlist)) {
				qlist = SupDisUtil.getMapListJson("PtePtfchannel_channel_dr_key",
						channelCode + "-" + fchannelPmodeCode + "-dis-" + dis + "-" + tenantCode + mpmemberCode
								+ "-" + fchannelDr,
						PtePtfchannelReDomain.class);
				if (ListUtil.isEmpty(qlist) && StringUtils.isNotBlank(mpmemberCode)) {
					qlist = SupDisUtil.getMapListJson("PtePtfchannel_channel_dr_key",
							channelCode + "-" + fchannelPmodeCode + "-dis-" + dis + "-" + tenantCode + "-" + fchannelDr,
							PtePtfchannelReDomain.class);
				}
			}
			String qtype = userSession.getQualityQtypeCode();
			if (StringUtils.isNotBlank(qtype) && ListUtil.isEmpty(qlist)) {
				qlist = SupDisUtil.getMapListJson("PtePtfchannel_channel_dr_key",
						channelCode + "-" + fchannelPmodeCode + "-qtype-" + qtype + "-" + tenantCode
								+ mpmemberCode + "-" + fchannelDr,
						PtePtfchannelReDomain.class);
				if (ListUtil.isEmpty(qlist) && StringUtils.isNotBlank(mpmemberCode)) {
					qlist = SupDisUtil.getMapListJson("PtePtfchannel_channel_dr_key",
							channelCode + "-" + fchannelPmodeCode + "-qtype-" + qtype + "-" + tenantCode + "-"
									+ fchannelDr,
							PtePtfchannelReDomain.class);
				}
			}
		}
		if (ListUtil.isEmpty(qlist)) {
			qlist = SupDisUtil.getMapListJson("PtePtfchannel_channel_dr_key",
					channelCode + "-" + fchannelPmodeCode + "-" + tenantCode + mpmemberCode + "-" + fchannelDr,
					PtePtfchannelReDomain.class);
			if (ListUtil.isEmpty(qlist) && StringUtils.isNotBlank(mpmemberCode)) {
				qlist = SupDisUtil.getMapListJson("PtePtfchannel_channel_dr_key",
						channelCode + "-" + fchannelPmodeCode + "-" + tenantCode + "-" + fchannelDr,
						PtePtfchannelReDomain.class);
			}
		}
		// Database fallback also filters by channelCode, unlike the one in getPtfchannel; an empty
		// result returns null.
		if (ListUtil.isEmpty(qlist)) {
			logger.error(SYS_CODE + ".getPtfchannelByChannel.qlist.null");
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("fchannelPmodeCode", fchannelPmodeCode);
			map.put("tenantCode", tenantCode);
			map.put("channelCode", channelCode);
			map.put("fchannelDr", fchannelDr);
			qlist = ptePtfchannelService.queryPtfchannelReList(map);
			if (null == qlist || qlist.isEmpty()) {
				logger.error(SYS_CODE + ".getPayChannel.null", map.toString());
				return null;
			}
		}
		return qlist;
	}
	
	/**
	 * 获取渠道
	 * 
	 * @param userSession
	 * @param fchannelPmodeCode
	 * @param tenantCode
	 * @param fchannelDr
	 * @param tginfoCode
	 * @param channelCode
	 * @param proappCode
	 * @return
	 */
	public List<PayChannel> getPayChannel( UserSession userSession, String fchannelPmodeCode, String tenantCode, String fchannelDr , String tginfoCode, String channelCode, String proappCode,String userOcode) {
		// Same required arguments as getPtfchannel; any missing one returns null.
		if (null == userSession || StringUtils.isBlank(fchannelPmodeCode)||StringUtils.isBlank(tenantCode)||StringUtils.isBlank(fchannelDr)) {
			return null;
		}
		logger.error("PayService->getPayChannel, fchannelPmodeCode："+fchannelPmodeCode+", fchannelDr:"+fchannelDr+", tginfoCode:"+tginfoCode);
		logger.error("PayService->getPayChannel, channelCode："+channelCode+", proappCode:"+proappCode+", userOcode:"+userOcode);
		String memberCode = userSession.getUserPcode();
		// The first character of the member's pcode selects the default account type: "2" gives
		// "201", anything else "101". memberCode must be non-empty here or substring throws.
		String type = memberCode.substring(0, 1);
		String faccountType = "101";
		if ("2".equals(type)) {
			faccountType = "201";
		}
		List<PtePtfchannelReDomain> qlist = getPtfchannel(userSession, fchannelPmodeCode, tenantCode, fchannelDr, tginfoCode, channelCode, proappCode);
		if (ListUtil.isEmpty(qlist)) {		
			logger.error(SYS_CODE + ".getPayChannel.qlist", memberCode+"-" + fchannelPmodeCode + "-" + tenantCode + "-" +fchannelDr + "-" + tginfoCode + "-" + channelCode + "-" + proappCode);
			return null;
		}
		// Accounts of the default type keyed by faccountType. The map is never null and grows
		// below as extra account types are loaded.
		Map<String, VdFaccountInfo> account=getVd(memberCode,tenantCode,faccountType);
		List<PayChannel> channelList = new ArrayList<PayChannel>();
		for(PtePtfchannelReDomain ptePtfchannelReDomain:qlist){
			//补充余额
			if ("BANK".equals(ptePtfchannelReDomain.getDicActorCode())) {
				PayChannel payChannel = new PayChannel();
				try {
					BeanUtils.copyAllPropertys(payChannel, ptePtfchannelReDomain);
					if ("1".equals(ptePtfchannelReDomain.getPtfchannelAmt())) {
						Map<String, Object> map =new HashMap<String, Object>();
						map.put("tenantCode", tenantCode);
						map.put("memberCode", memberCode);
						map.put("fchannelType", ptePtfchannelReDomain.getFchannelType());
						List<VdFaccountInfo> vdList = queryAmt(map, ptePtfchannelReDomain.getPtfchannelAmtapi(), userOcode);
						if (ListUtil.isNotEmpty(vdList)) {
							BeanUtils.copyAllPropertys(payChannel, vdList.get(0));
						}
					}
				} catch (Exception e) {
					logger.error(SYS_CODE + ".getPayChannel.e", e);
				}
				channelList.add(payChannel);
				continue;
			}
			// A blank fund type counts as "01" and a blank channel type as an empty string. An
			// empty channel type never starts with the member prefix, so such non-BANK channels
			// are dropped below.
			String fundType=ptePtfchannelReDomain.getFundType();
			if(StringUtils.isBlank(fundType)){
				fundType="01";
			}
			String channelType=ptePtfchannelReDomain.getFchannelType();
			if(StringUtils.isBlank(channelType)){
				channelType="";
			}
			// A channel whose type differs from the default, has a fund type other than "01" and
			// shares the member's prefix needs its own accounts; the channel is dropped if none
			// exist. For example, member "2…" with channel type "203" and fund type "02" loads the
			// 203 accounts, while channel type "101" is skipped as a foreign type.
			if(!faccountType.equals(channelType)&&!fundType.equals("01")&&channelType.startsWith(type)){
				Map<String, VdFaccountInfo> naccount=getVd(memberCode,tenantCode,ptePtfchannelReDomain.getFchannelType());
				if(null==naccount||naccount.isEmpty()){
					logger.error(SYS_CODE + ".getPayChannel.naccount", memberCode+":"+tenantCode+":"+ptePtfchannelReDomain.getFchannelType());
					continue;
				}
				// Extra accounts are merged into the shared map, so later channels of the same
				// type find them without another query.
				account.putAll(naccount);
			}else if(!channelType.startsWith(type)){
				logger.error(SYS_CODE + ".getPayChannel.type", memberCode+":"+tenantCode+":"+ptePtfchannelReDomain.getFchannelType());
				continue;
			}
			PayChannel payChannel = new PayChannel();
			try {
				// Copy order matters: channel properties first, then account data, then balance
				// data. Each later copy overwrites properties with the same name.
				BeanUtils.copyAllPropertys(payChannel, ptePtfchannelReDomain);
				VdFaccountInfo v=account.get(ptePtfchannelReDomain.getFchannelType());
				if(null!=v){
					BeanUtils.copyAllPropertys(payChannel, v);
				}
				//补充余额
				if ("1".equals(ptePtfchannelReDomain.getPtfchannelAmt())) {
					Map<String, Object> map =new HashMap<String, Object>();
					map.put("tenantCode", tenantCode);
					map.put("memberCode", memberCode);
					map.put("fchannelType", ptePtfchannelReDomain.getFchannelType());
					// Unlike the BANK branch, the balance query here is sent with memberCode as
					// userAccount.
					List<VdFaccountInfo> vdList = queryAmt(map, ptePtfchannelReDomain.getPtfchannelAmtapi(), memberCode);
					if (ListUtil.isNotEmpty(vdList)) {
						BeanUtils.copyAllPropertys(payChannel, vdList.get(0));
					}
				}
			} catch (Exception e) {
				logger.error(SYS_CODE + ".getPayChannel.e1", e);
			}
			channelList.add(payChannel);
		}
		logger.error("PayService->getPayChannel, channelList："+JSON.toJSONString(channelList));
		return channelList;
	}
	
	/**
	 * Calls the remote API named by apiCode, sending userAccount as a plain parameter and the
	 * filter map as JSON. The response is read as a list of VdFaccountInfo.
	 */
	public List<VdFaccountInfo> queryAmt(Map<String, Object> map,String apiCode,String userOcode){
		logger.error("PayService->queryAmt:apiCode"+apiCode+"userOcode:"+userOcode);
		PostParamMap<String, Object> pmap = new PostParamMap(apiCode);
		pmap.putParam("userAccount", userOcode);
		pmap.putParamToJson("map",map);
		return htmlIBaseService.getForList(pmap, VdFaccountInfo.class);
	}
	
	/**
	 * Returns the member's outer accounts of one type, keyed by faccountType. The map is empty,
	 * never null, when there are none, and for duplicate types the last account in the list wins.
	 */
	private Map<String, VdFaccountInfo> getVd(String memberCode,String tenantCode,String faccountType){
		logger.error("PayService->getVd, memberCode:"+memberCode+",tenantCode:"+tenantCode+",faccountType:"+faccountType);
		List<VdFaccountInfo> vdList = vdFaccountService.queryOuterFaccount(memberCode, faccountType, tenantCode);
		Map<String, VdFaccountInfo> account = new HashMap<String, VdFaccountInfo>();
		if (null != vdList && !vdList.isEmpty()) {
			for (VdFaccountInfo v : vdList) {
				account.put(v.getFaccountType(), v);
			}
		}
		logger.error("PayService->getVd, account:"+JSON.toJSONString(account));
		return account;
	}
	
	/**
	 * 保持批次日志
	 * @param ocContractSettlDomainList
	 * @return
	 */
	public HtmlJsonReBean saveContractSettlBatch(List<OcContractSettlDomain> ocContractSettlDomainList){
		// Delegates the batch save of settlement records to the contract service unchanged.
		return ocContractService.saveContractSettlBatch(ocContractSettlDomainList);
	}
	
	/**
	 * 获取批次支付情况
	 * @param contractBillcode
	 * @param tenantCode
	 * @return
	 */
	public Map<String, OcContractSettlDomain>  queryContractSettl(String contractBillcode,String tenantCode){
		// Indexes the contract's settlement records by ContractSettlBlance, so records with the
		// same value keep only the last one. Returns null when there are none.
		List<OcContractSettlDomain> list =ocContractService.queryContractSettlByContractCode(tenantCode, contractBillcode);
		if(ListUtil.isEmpty(list)){
			return null;
		}
		Map<String, OcContractSettlDomain> map = new HashMap<String, OcContractSettlDomain>();
		for (OcContractSettlDomain ocContractSettlDomain : list) {
			map.put(ocContractSettlDomain.getContractSettlBlance(), ocContractSettlDomain);
		}
		return map;
	}

	/**
	 * Delegates the batch save of sub-list records to the sub-contract service unchanged.
	 */
	public HtmlJsonReBean saveContractSublistBatch(List<OcContractSublistDomain> ocContractSublistDomainList){
		return ocContractSubService.saveContractSublistBatch(ocContractSublistDomainList);
	}
	
	/**
	 * Same lookup saveSubPay uses before paying a sub-contract.
	 */
	public OcContractSubReDomain getContractSub(String tenantCode,String contractSubCode){
		return ocContractSubService.getContractSubByCode(tenantCode, contractSubCode);
	}
}
