package cn.com.qj.bff.domain.ur;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

public class UrUserruleDomain extends BaseDomain {

	private static final long serialVersionUID = 1L;

	private String tenantCode;

	private String userruleCode;

	private Integer userruleId;

	public String getTenantCode() {
		return tenantCode;
	}

	public void setTenantCode(String tenantCode) {
		this.tenantCode = tenantCode;
	}

	public String getUserruleCode() {
		return userruleCode;
	}

	public void setUserruleCode(String userruleCode) {
		this.userruleCode = userruleCode;
	}

	public Integer getUserruleId() {
		return userruleId;
	}

	public void setUserruleId(Integer userruleId) {
		this.userruleId = userruleId;
	}
}
