package cn.com.qj.bff.domain.pfs;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

public class PfsModelTagDomain extends BaseDomain {

	private static final long serialVersionUID = 1L;

	private String tenantCode;

	private String mmodelCode;

	private String modelTagCode;

	private String modelTagName;

	public String getTenantCode() {
		return tenantCode;
	}

	public void setTenantCode(String tenantCode) {
		this.tenantCode = tenantCode;
	}

	public String getMmodelCode() {
		return mmodelCode;
	}

	public void setMmodelCode(String mmodelCode) {
		this.mmodelCode = mmodelCode;
	}

	public String getModelTagCode() {
		return modelTagCode;
	}

	public void setModelTagCode(String modelTagCode) {
		this.modelTagCode = modelTagCode;
	}

	public String getModelTagName() {
		return modelTagName;
	}

	public void setModelTagName(String modelTagName) {
		this.modelTagName = modelTagName;
	}
}
