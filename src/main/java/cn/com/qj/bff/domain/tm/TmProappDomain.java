package cn.com.qj.bff.domain.tm;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

public class TmProappDomain extends BaseDomain {

	private static final long serialVersionUID = 1L;

	private Integer proappId;

	private String proappCode;

	private String proappName;

	private Integer dataState;

	private String tenantCode;

	public Integer getProappId() {
		return proappId;
	}

	public void setProappId(Integer proappId) {
		this.proappId = proappId;
	}

	public String getProappCode() {
		return proappCode;
	}

	public void setProappCode(String proappCode) {
		this.proappCode = proappCode;
	}

	public String getProappName() {
		return proappName;
	}

	public void setProappName(String proappName) {
		this.proappName = proappName;
	}

	public Integer getDataState() {
		return dataState;
	}

	public void setDataState(Integer dataState) {
		this.dataState = dataState;
	}

	public String getTenantCode() {
		return tenantCode;
	}

	public void setTenantCode(String tenantCode) {
		this.tenantCode = tenantCode;
	}

}
