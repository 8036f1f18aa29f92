package cn.com.qj.bff.domain.tm;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

public class TmProappConfigDomain extends BaseDomain {

	private static final long serialVersionUID = 1L;

	private String proappConfigText2;

	private Integer proappConfigId;

	private String proappConfigCode;

	private String proappCode;

	private String proappConfigType;

	private Integer proappConfigVer;

	private String channelCode;

	private String channelName;

	private String memberCode;

	private String memberName;

	private Integer dataState;

	private String tenantCode;

	public Integer getProappConfigId() {
		return proappConfigId;
	}

	public void setProappConfigId(Integer proappConfigId) {
		this.proappConfigId = proappConfigId;
	}

	public String getProappConfigCode() {
		return proappConfigCode;
	}

	public void setProappConfigCode(String proappConfigCode) {
		this.proappConfigCode = proappConfigCode;
	}

	public String getProappCode() {
		return proappCode;
	}

	public void setProappCode(String proappCode) {
		this.proappCode = proappCode;
	}

	public String getProappConfigType() {
		return proappConfigType;
	}

	public void setProappConfigType(String proappConfigType) {
		this.proappConfigType = proappConfigType;
	}

	public Integer getProappConfigVer() {
		return proappConfigVer;
	}

	public void setProappConfigVer(Integer proappConfigVer) {
		this.proappConfigVer = proappConfigVer;
	}

	public String getChannelCode() {
		return channelCode;
	}

	public void setChannelCode(String channelCode) {
		this.channelCode = channelCode;
	}

	public String getChannelName() {
		return channelName;
	}

	public void setChannelName(String channelName) {
		this.channelName = channelName;
	}

	public String getMemberCode() {
		return memberCode;
	}

	public void setMemberCode(String memberCode) {
		this.memberCode = memberCode;
	}

	public String getMemberName() {
		return memberName;
	}

	public void setMemberName(String memberName) {
		this.memberName = memberName;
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

	public String getProappConfigText2() {
		return proappConfigText2;
	}

	public void setProappConfigText2(String proappConfigText2) {
		this.proappConfigText2 = proappConfigText2;
	}
}
