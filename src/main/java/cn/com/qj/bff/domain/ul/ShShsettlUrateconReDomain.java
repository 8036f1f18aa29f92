package cn.com.qj.bff.domain.ul;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

public class ShShsettlUrateconReDomain extends BaseDomain {

	private static final long serialVersionUID = 1L;

	private String shsettlUrateconCode;

	public String getShsettlUrateconCode() {
		return shsettlUrateconCode;
	}

	public void setShsettlUrateconCode(String shsettlUrateconCode) {
		this.shsettlUrateconCode = shsettlUrateconCode;
	}
}
