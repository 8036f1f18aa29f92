package cn.com.qj.bff.domain.pfs;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

public class PfsModelTagDomain extends BaseDomain {

	private static final long serialVersionUID = 1L;

	private String tenantCode;

	public String getTenantCode() {
		return tenantCode;
	}

	public void setTenantCode(String tenantCode) {
		this.tenantCode = tenantCode;
	}
}
