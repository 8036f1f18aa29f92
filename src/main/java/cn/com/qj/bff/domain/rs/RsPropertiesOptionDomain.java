package cn.com.qj.bff.domain.rs;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

public class RsPropertiesOptionDomain extends BaseDomain {

	private static final long serialVersionUID = 1L;

	private Integer propertiesOptionId;

	private String propertiesOptionCode;

	private String propertiesOptionName;

	private String propertiesCode;

	private String tenantCode;

	public Integer getPropertiesOptionId() {
		return propertiesOptionId;
	}

	public void setPropertiesOptionId(Integer propertiesOptionId) {
		this.propertiesOptionId = propertiesOptionId;
	}

	public String getPropertiesOptionCode() {
		return propertiesOptionCode;
	}

	public void setPropertiesOptionCode(String propertiesOptionCode) {
		this.propertiesOptionCode = propertiesOptionCode;
	}

	public String getPropertiesOptionName() {
		return propertiesOptionName;
	}

	public void setPropertiesOptionName(String propertiesOptionName) {
		this.propertiesOptionName = propertiesOptionName;
	}

	public String getPropertiesCode() {
		return propertiesCode;
	}

	public void setPropertiesCode(String propertiesCode) {
		this.propertiesCode = propertiesCode;
	}

	public String getTenantCode() {
		return tenantCode;
	}

	public void setTenantCode(String tenantCode) {
		this.tenantCode = tenantCode;
	}

}
