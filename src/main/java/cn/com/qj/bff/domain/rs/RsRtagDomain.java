package cn.com.qj.bff.domain.rs;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

public class RsRtagDomain extends BaseDomain {

	private static final long serialVersionUID = 1L;

	private Integer rtagId;

	private String rtagCode;

	private String rtagName;

	private String rtagType;

	private String rtagFont;

	private String rtagBack;

	private String userCode;

	private String memberCode;

	private String memberName;

	private String channelCode;

	private String channelName;

	private Integer dataState;

	private String tenantCode;

	public Integer getRtagId() {
		return rtagId;
	}

	public void setRtagId(Integer rtagId) {
		this.rtagId = rtagId;
	}

	public String getRtagCode() {
		return rtagCode;
	}

	public void setRtagCode(String rtagCode) {
		this.rtagCode = rtagCode;
	}

	public String getRtagName() {
		return rtagName;
	}

	public void setRtagName(String rtagName) {
		this.rtagName = rtagName;
	}

	public String getRtagType() {
		return rtagType;
	}

	public void setRtagType(String rtagType) {
		this.rtagType = rtagType;
	}

	public String getRtagFont() {
		return rtagFont;
	}

	public void setRtagFont(String rtagFont) {
		this.rtagFont = rtagFont;
	}

	public String getRtagBack() {
		return rtagBack;
	}

	public void setRtagBack(String rtagBack) {
		this.rtagBack = rtagBack;
	}

	public String getUserCode() {
		return userCode;
	}

	public void setUserCode(String userCode) {
		this.userCode = userCode;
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
