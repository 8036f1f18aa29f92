package cn.com.qj.bff.domain.pay;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

import java.math.BigDecimal;

public class PayInfo extends BaseDomain {

	private static final long serialVersionUID = 1L;

	private String contractBlance;

	private BigDecimal logMoney;

	private BigDecimal pacgeMoney;

	private String contractPaydate;

	private String ptradeSeqno;

	private String contractBbillcode;

	private String fchannelPmodeCode;

	private String memberBcode;

	private BigDecimal orderMoney;

	private BigDecimal contMoney;

	private BigDecimal preMoney;

	private String contractBillcode;

	public String getPtradeSeqno() {
		return ptradeSeqno;
	}

	public void setPtradeSeqno(String ptradeSeqno) {
		this.ptradeSeqno = ptradeSeqno;
	}

	public String getContractBbillcode() {
		return contractBbillcode;
	}

	public void setContractBbillcode(String contractBbillcode) {
		this.contractBbillcode = contractBbillcode;
	}

	public String getFchannelPmodeCode() {
		return fchannelPmodeCode;
	}

	public void setFchannelPmodeCode(String fchannelPmodeCode) {
		this.fchannelPmodeCode = fchannelPmodeCode;
	}

	public String getMemberBcode() {
		return memberBcode;
	}

	public void setMemberBcode(String memberBcode) {
		this.memberBcode = memberBcode;
	}

	public BigDecimal getOrderMoney() {
		return orderMoney;
	}

	public void setOrderMoney(BigDecimal orderMoney) {
		this.orderMoney = orderMoney;
	}

	public BigDecimal getContMoney() {
		return contMoney;
	}

	public void setContMoney(BigDecimal contMoney) {
		this.contMoney = contMoney;
	}

	public BigDecimal getPreMoney() {
		return preMoney;
	}

	public void setPreMoney(BigDecimal preMoney) {
		this.preMoney = preMoney;
	}

	public String getContractBillcode() {
		return contractBillcode;
	}

	public void setContractBillcode(String contractBillcode) {
		this.contractBillcode = contractBillcode;
	}
	public String getContractBlance() {
		return contractBlance;
	}

	public void setContractBlance(String contractBlance) {
		this.contractBlance = contractBlance;
	}

	public BigDecimal getLogMoney() {
		return logMoney;
	}

	public void setLogMoney(BigDecimal logMoney) {
		this.logMoney = logMoney;
	}

	public BigDecimal getPacgeMoney() {
		return pacgeMoney;
	}

	public void setPacgeMoney(BigDecimal pacgeMoney) {
		this.pacgeMoney = pacgeMoney;
	}

	public String getContractPaydate() {
		return contractPaydate;
	}

	public void setContractPaydate(String contractPaydate) {
		this.contractPaydate = contractPaydate;
	}
}
