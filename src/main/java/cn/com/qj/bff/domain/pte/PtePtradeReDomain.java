package cn.com.qj.bff.domain.pte;

import java.math.BigDecimal;

public class PtePtradeReDomain extends PtePtradeDomain {

	private static final long serialVersionUID = 1L;

	private Integer dataState;

	private String fchannelPmodeCode;

	private BigDecimal orderAmount;

	public Integer getDataState() {
		return dataState;
	}

	public void setDataState(Integer dataState) {
		this.dataState = dataState;
	}

	public String getFchannelPmodeCode() {
		return fchannelPmodeCode;
	}

	public void setFchannelPmodeCode(String fchannelPmodeCode) {
		this.fchannelPmodeCode = fchannelPmodeCode;
	}

	public BigDecimal getOrderAmount() {
		return orderAmount;
	}

	public void setOrderAmount(BigDecimal orderAmount) {
		this.orderAmount = orderAmount;
	}
}
