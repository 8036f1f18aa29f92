package cn.com.qj.bff.domain.oc;

import java.math.BigDecimal;
import java.util.List;

public class OcContractReDomain extends OcContractDomain {

	private static final long serialVersionUID = 1L;

	private String contractRemark;

	private String memberBcode;

	private Integer dataState;

	private BigDecimal contractMoney;

	private BigDecimal dataBmoney;

	private BigDecimal pricesetRefrice;

	private String contractBbillcode;

	private String memberCode;

	private String contractBillcode;

	private String memberBname;

	private String tenantCode;

	private String contractBlance;

	private String goodsLogmoney;

	private String contractPaymoney;

	private String contractPaydate;

	private String ptradeSeqno;

	private BigDecimal refundMoney;

	private List<OcContractGoodsDomain> goodsList;

	public String getMemberBcode() {
		return memberBcode;
	}

	public void setMemberBcode(String memberBcode) {
		this.memberBcode = memberBcode;
	}

	public Integer getDataState() {
		return dataState;
	}

	public void setDataState(Integer dataState) {
		this.dataState = dataState;
	}

	public BigDecimal getContractMoney() {
		return contractMoney;
	}

	public void setContractMoney(BigDecimal contractMoney) {
		this.contractMoney = contractMoney;
	}

	public BigDecimal getDataBmoney() {
		return dataBmoney;
	}

	public void setDataBmoney(BigDecimal dataBmoney) {
		this.dataBmoney = dataBmoney;
	}

	public BigDecimal getPricesetRefrice() {
		return pricesetRefrice;
	}

	public void setPricesetRefrice(BigDecimal pricesetRefrice) {
		this.pricesetRefrice = pricesetRefrice;
	}

	public String getContractBbillcode() {
		return contractBbillcode;
	}

	public void setContractBbillcode(String contractBbillcode) {
		this.contractBbillcode = contractBbillcode;
	}

	public String getMemberCode() {
		return memberCode;
	}

	public void setMemberCode(String memberCode) {
		this.memberCode = memberCode;
	}

	public String getContractBillcode() {
		return contractBillcode;
	}

	public void setContractBillcode(String contractBillcode) {
		this.contractBillcode = contractBillcode;
	}

	public String getMemberBname() {
		return memberBname;
	}

	public void setMemberBname(String memberBname) {
		this.memberBname = memberBname;
	}

	public String getTenantCode() {
		return tenantCode;
	}

	public void setTenantCode(String tenantCode) {
		this.tenantCode = tenantCode;
	}

	public String getContractBlance() {
		return contractBlance;
	}

	public void setContractBlance(String contractBlance) {
		this.contractBlance = contractBlance;
	}

	public String getGoodsLogmoney() {
		return goodsLogmoney;
	}

	public void setGoodsLogmoney(String goodsLogmoney) {
		this.goodsLogmoney = goodsLogmoney;
	}

	public String getContractPaymoney() {
		return contractPaymoney;
	}

	public void setContractPaymoney(String contractPaymoney) {
		this.contractPaymoney = contractPaymoney;
	}

	public String getContractPaydate() {
		return contractPaydate;
	}

	public void setContractPaydate(String contractPaydate) {
		this.contractPaydate = contractPaydate;
	}

	public String getPtradeSeqno() {
		return ptradeSeqno;
	}

	public void setPtradeSeqno(String ptradeSeqno) {
		this.ptradeSeqno = ptradeSeqno;
	}

	public BigDecimal getRefundMoney() {
		return refundMoney;
	}

	public void setRefundMoney(BigDecimal refundMoney) {
		this.refundMoney = refundMoney;
	}

	public List<OcContractGoodsDomain> getGoodsList() {
		return goodsList;
	}

	public void setGoodsList(List<OcContractGoodsDomain> goodsList) {
		this.goodsList = goodsList;
	}
	public String getContractRemark() {
		return contractRemark;
	}

	public void setContractRemark(String contractRemark) {
		this.contractRemark = contractRemark;
	}
}
