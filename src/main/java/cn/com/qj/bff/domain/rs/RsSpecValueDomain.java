package cn.com.qj.bff.domain.rs;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

public class RsSpecValueDomain extends BaseDomain {

	private static final long serialVersionUID = 1L;

	private String specGroupCode;

	private String specCode;

	private String tenantCode;

	private String specValueValue;

	public String getSpecGroupCode() {
		return specGroupCode;
	}

	public void setSpecGroupCode(String specGroupCode) {
		this.specGroupCode = specGroupCode;
	}

	public String getSpecCode() {
		return specCode;
	}

	public void setSpecCode(String specCode) {
		this.specCode = specCode;
	}

	public String getTenantCode() {
		return tenantCode;
	}

	public void setTenantCode(String tenantCode) {
		this.tenantCode = tenantCode;
	}

	public String getSpecValueValue() {
		return specValueValue;
	}

	public void setSpecValueValue(String specValueValue) {
		this.specValueValue = specValueValue;
	}
}
