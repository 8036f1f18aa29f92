package cn.com.qj.bff.domain.pfs;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

public class PfsMmodelDomain extends BaseDomain {

	private static final long serialVersionUID = 1L;

	private Integer modelIsInit;

	private Integer mmodelUse;

	private String mmodelCode;

	private String tenantCode;

	private Integer mmodelId;

	private String mmodelConfig;

	private Integer dataState;

	private String mmodelName;

	private String channelCode;

	public String getTenantCode() {
		return tenantCode;
	}

	public void setTenantCode(String tenantCode) {
		this.tenantCode = tenantCode;
	}

	public Integer getMmodelId() {
		return mmodelId;
	}

	public void setMmodelId(Integer mmodelId) {
		this.mmodelId = mmodelId;
	}

	public String getMmodelConfig() {
		return mmodelConfig;
	}

	public void setMmodelConfig(String mmodelConfig) {
		this.mmodelConfig = mmodelConfig;
	}

	public Integer getDataState() {
		return dataState;
	}

	public void setDataState(Integer dataState) {
		this.dataState = dataState;
	}

	public String getMmodelName() {
		return mmodelName;
	}

	public void setMmodelName(String mmodelName) {
		this.mmodelName = mmodelName;
	}

	public String getChannelCode() {
		return channelCode;
	}

	public void setChannelCode(String channelCode) {
		this.channelCode = channelCode;
	}

	public String getMmodelCode() {
		return mmodelCode;
	}

	public void setMmodelCode(String mmodelCode) {
		this.mmodelCode = mmodelCode;
	}

	public Integer getMmodelUse() {
		return mmodelUse;
	}

	public void setMmodelUse(Integer mmodelUse) {
		this.mmodelUse = mmodelUse;
	}

	public Integer getModelIsInit() {
		return modelIsInit;
	}

	public void setModelIsInit(Integer modelIsInit) {
		this.modelIsInit = modelIsInit;
	}
}
