package cn.com.qj.bff.domain.pfs;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

public class PfsModelTagvalueDomain extends BaseDomain {

	private static final long serialVersionUID = 1L;

	private String channelName;

	private Integer dataState;

	private String modelTagvalueCode;

	private Integer modelTagvalueId;

	private String modelTagCode;

	private String mmodelCode;

	private String tenantCode;

	private String channelCode;

	private String memberCode;

	private String modelTagvalueData;

	public String getChannelCode() {
		return channelCode;
	}

	public void setChannelCode(String channelCode) {
		this.channelCode = channelCode;
	}

	public String getModelTagvalueData() {
		return modelTagvalueData;
	}

	public void setModelTagvalueData(String modelTagvalueData) {
		this.modelTagvalueData = modelTagvalueData;
	}

	public String getMemberCode() {
		return memberCode;
	}

	public void setMemberCode(String memberCode) {
		this.memberCode = memberCode;
	}
	public String getModelTagCode() {
		return modelTagCode;
	}

	public void setModelTagCode(String modelTagCode) {
		this.modelTagCode = modelTagCode;
	}

	public String getMmodelCode() {
		return mmodelCode;
	}

	public void setMmodelCode(String mmodelCode) {
		this.mmodelCode = mmodelCode;
	}

	public String getTenantCode() {
		return tenantCode;
	}

	public void setTenantCode(String tenantCode) {
		this.tenantCode = tenantCode;
	}

	public Integer getModelTagvalueId() {
		return modelTagvalueId;
	}

	public void setModelTagvalueId(Integer modelTagvalueId) {
		this.modelTagvalueId = modelTagvalueId;
	}

	public String getModelTagvalueCode() {
		return modelTagvalueCode;
	}

	public void setModelTagvalueCode(String modelTagvalueCode) {
		this.modelTagvalueCode = modelTagvalueCode;
	}

	public Integer getDataState() {
		return dataState;
	}

	public void setDataState(Integer dataState) {
		this.dataState = dataState;
	}
	public String getChannelName() {
		return channelName;
	}

	public void setChannelName(String channelName) {
		this.channelName = channelName;
	}
}
