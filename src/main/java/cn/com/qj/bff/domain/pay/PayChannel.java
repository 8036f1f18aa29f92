package cn.com.qj.bff.domain.pay;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

public class PayChannel extends BaseDomain {

	private static final long serialVersionUID = 1L;

	private String fchannelCode;

	private String dicActorCode;

	private String ptfchannelAmt;

	private String fchannelType;

	private String ptfchannelAmtapi;

	private String fundType;

	private String faccountType;

	public String getFchannelCode() {
		return fchannelCode;
	}

	public void setFchannelCode(String fchannelCode) {
		this.fchannelCode = fchannelCode;
	}

	public String getDicActorCode() {
		return dicActorCode;
	}

	public void setDicActorCode(String dicActorCode) {
		this.dicActorCode = dicActorCode;
	}

	public String getPtfchannelAmt() {
		return ptfchannelAmt;
	}

	public void setPtfchannelAmt(String ptfchannelAmt) {
		this.ptfchannelAmt = ptfchannelAmt;
	}

	public String getFchannelType() {
		return fchannelType;
	}

	public void setFchannelType(String fchannelType) {
		this.fchannelType = fchannelType;
	}

	public String getPtfchannelAmtapi() {
		return ptfchannelAmtapi;
	}

	public void setPtfchannelAmtapi(String ptfchannelAmtapi) {
		this.ptfchannelAmtapi = ptfchannelAmtapi;
	}

	public String getFundType() {
		return fundType;
	}

	public void setFundType(String fundType) {
		this.fundType = fundType;
	}

	public String getFaccountType() {
		return faccountType;
	}

	public void setFaccountType(String faccountType) {
		this.faccountType = faccountType;
	}
}
