package cn.com.qj.bff.domain.dd;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

public class DdFalgSettingDomain extends BaseDomain {

	private static final long serialVersionUID = 1L;

	private Integer flagSettingId;

	private String flagSettingPro;

	private String flagSettingScope;

	private String flagSettingType;

	private String tenantCode;

	public String getFlagSettingScope() {
		return flagSettingScope;
	}

	public void setFlagSettingScope(String flagSettingScope) {
		this.flagSettingScope = flagSettingScope;
	}

	public String getFlagSettingType() {
		return flagSettingType;
	}

	public void setFlagSettingType(String flagSettingType) {
		this.flagSettingType = flagSettingType;
	}

	public String getTenantCode() {
		return tenantCode;
	}

	public void setTenantCode(String tenantCode) {
		this.tenantCode = tenantCode;
	}

	public Integer getFlagSettingId() {
		return flagSettingId;
	}

	public void setFlagSettingId(Integer flagSettingId) {
		this.flagSettingId = flagSettingId;
	}

	public String getFlagSettingPro() {
		return flagSettingPro;
	}

	public void setFlagSettingPro(String flagSettingPro) {
		this.flagSettingPro = flagSettingPro;
	}
}
