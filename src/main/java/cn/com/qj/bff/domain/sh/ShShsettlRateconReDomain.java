package cn.com.qj.bff.domain.sh;

import java.util.List;

public class ShShsettlRateconReDomain extends ShShsettlRateconDomain {

	private static final long serialVersionUID = 1L;

	private String shsettlRateconOpcode;

	private List<ShShsettlRateconuReDomain> shShsettlRateconuReDomainList;

	private String tenantCode;

	public String getShsettlRateconOpcode() {
		return shsettlRateconOpcode;
	}

	public void setShsettlRateconOpcode(String shsettlRateconOpcode) {
		this.shsettlRateconOpcode = shsettlRateconOpcode;
	}

	public List<ShShsettlRateconuReDomain> getShShsettlRateconuReDomainList() {
		return shShsettlRateconuReDomainList;
	}

	public void setShShsettlRateconuReDomainList(List<ShShsettlRateconuReDomain> shShsettlRateconuReDomainList) {
		this.shShsettlRateconuReDomainList = shShsettlRateconuReDomainList;
	}

	public String getTenantCode() {
		return tenantCode;
	}

	public void setTenantCode(String tenantCode) {
		this.tenantCode = tenantCode;
	}
}
