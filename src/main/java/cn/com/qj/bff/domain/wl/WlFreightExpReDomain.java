package cn.com.qj.bff.domain.wl;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

public class WlFreightExpReDomain extends BaseDomain {

	private static final long serialVersionUID = 1L;

	private String freightExpCode;

	private String freightExpName;

	public String getFreightExpCode() {
		return freightExpCode;
	}

	public void setFreightExpCode(String freightExpCode) {
		this.freightExpCode = freightExpCode;
	}

	public String getFreightExpName() {
		return freightExpName;
	}

	public void setFreightExpName(String freightExpName) {
		this.freightExpName = freightExpName;
	}
}
