package cn.com.qj.bff.domain.inv;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

public class InvInvrateDomain extends BaseDomain {

	private static final long serialVersionUID = 1L;

	private Integer dataState;

	private String invrateCode;

	private Integer invrateId;

	private String channelCode;

	private String channelName;

	private String invrateRate;

	private String invrateMeno;

	private String tenantCode;

	private String memberCode;

	private String memberName;

	private String userCode;

	private String userName;

	private String invrateOptype;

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

	public String getInvrateRate() {
		return invrateRate;
	}

	public void setInvrateRate(String invrateRate) {
		this.invrateRate = invrateRate;
	}

	public String getInvrateMeno() {
		return invrateMeno;
	}

	public void setInvrateMeno(String invrateMeno) {
		this.invrateMeno = invrateMeno;
	}

	public String getTenantCode() {
		return tenantCode;
	}

	public void setTenantCode(String tenantCode) {
		this.tenantCode = tenantCode;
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

	public String getUserCode() {
		return userCode;
	}

	public void setUserCode(String userCode) {
		this.userCode = userCode;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public Integer getInvrateId() {
		return invrateId;
	}

	public void setInvrateId(Integer invrateId) {
		this.invrateId = invrateId;
	}

	public String getInvrateCode() {
		return invrateCode;
	}

	public void setInvrateCode(String invrateCode) {
		this.invrateCode = invrateCode;
	}

	public Integer getDataState() {
		return dataState;
	}

	public void setDataState(Integer dataState) {
		this.dataState = dataState;
	}

	public String getInvrateOptype() {
		return invrateOptype;
	}

	public void setInvrateOptype(String invrateOptype) {
		this.invrateOptype = invrateOptype;
	}
}
