package cn.com.qj.bff.domain.rs;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

public class RsBrandauDomain extends BaseDomain {

	private static final long serialVersionUID = 1L;

	private Integer brandauId;

	private String brandauCode;

	private String brandName;

	private String memberCode;

	private String memberName;

	private Integer dataState;

	private String tenantCode;

	public Integer getBrandauId() {
		return brandauId;
	}

	public void setBrandauId(Integer brandauId) {
		this.brandauId = brandauId;
	}

	public String getBrandauCode() {
		return brandauCode;
	}

	public void setBrandauCode(String brandauCode) {
		this.brandauCode = brandauCode;
	}

	public String getBrandName() {
		return brandName;
	}

	public void setBrandName(String brandName) {
		this.brandName = brandName;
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

}
