package cn.com.qj.bff.domain.oc;

import java.math.BigDecimal;
import java.util.List;

public class OcContractReDomain extends OcContractDomain {

	private static final long serialVersionUID = 1L;

	private Integer dataState;

	private String contractBbillcode;

	private String contractBlance;

	private String contractPaydate;

	private String ptradeSeqno;

	private BigDecimal refundMoney;

	public Integer getDataState() {
		return dataState;
	}

	public void setDataState(Integer dataState) {
		this.dataState = dataState;
	}

	public String getContractBbillcode() {
		return contractBbillcode;
	}

	public void setContractBbillcode(String contractBbillcode) {
		this.contractBbillcode = contractBbillcode;
	}

	public String getContractBlance() {
		return contractBlance;
	}

	public void setContractBlance(String contractBlance) {
		this.contractBlance = contractBlance;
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

}
