package cn.com.qj.bff.domain.pay;

import cn.com.qj.bff.domain.pte.PtePtfchannelReDomain;

public class PayChannel extends PtePtfchannelReDomain {

	private static final long serialVersionUID = 1L;

	private String faccountType;

	public String getFaccountType() {
		return faccountType;
	}

	public void setFaccountType(String faccountType) {
		this.faccountType = faccountType;
	}
}
