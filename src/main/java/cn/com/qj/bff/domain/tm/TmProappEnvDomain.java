package cn.com.qj.bff.domain.tm;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

public class TmProappEnvDomain extends BaseDomain {

	private static final long serialVersionUID = 1L;

	private Integer proappEnvId;

	private String proappEnvCode;

	private String proappCode;

	private String proappEnvName;

	private String channelCode;

	private Integer dataState;

	private String tenantCode;

	public Integer getProappEnvId() {
		return proappEnvId;
	}

	public void setProappEnvId(Integer proappEnvId) {
		this.proappEnvId = proappEnvId;
	}

	public String getProappEnvCode() {
		return proappEnvCode;
	}

	public void setProappEnvCode(String proappEnvCode) {
		this.proappEnvCode = proappEnvCode;
	}

	public String getProappCode() {
		return proappCode;
	}

	public void setProappCode(String proappCode) {
		this.proappCode = proappCode;
	}

	public String getProappEnvName() {
		return proappEnvName;
	}

	public void setProappEnvName(String proappEnvName) {
		this.proappEnvName = proappEnvName;
	}

	public String getChannelCode() {
		return channelCode;
	}

	public void setChannelCode(String channelCode) {
		this.channelCode = channelCode;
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
