package cn.com.qj.bff.domain.sh;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

public class ShShsettlUserDomain extends BaseDomain {

	private static final long serialVersionUID = 1L;

	private String shsettlCode;

	private String shsettlName;

	private String shsettlType;

	private String memberName;

	private String memberCode;

	private String shsettlUserInvite;

	private String tenantCode;

	private String shsettlUserName;

	private String memberDisname;

	private String memberDiscode;

	public String getShsettlUserInvite() {
		return shsettlUserInvite;
	}

	public void setShsettlUserInvite(String shsettlUserInvite) {
		this.shsettlUserInvite = shsettlUserInvite;
	}

	public String getTenantCode() {
		return tenantCode;
	}

	public void setTenantCode(String tenantCode) {
		this.tenantCode = tenantCode;
	}

	public String getShsettlUserName() {
		return shsettlUserName;
	}

	public void setShsettlUserName(String shsettlUserName) {
		this.shsettlUserName = shsettlUserName;
	}

	public String getMemberDisname() {
		return memberDisname;
	}

	public void setMemberDisname(String memberDisname) {
		this.memberDisname = memberDisname;
	}

	public String getMemberDiscode() {
		return memberDiscode;
	}

	public void setMemberDiscode(String memberDiscode) {
		this.memberDiscode = memberDiscode;
	}

	public String getShsettlCode() {
		return shsettlCode;
	}

	public void setShsettlCode(String shsettlCode) {
		this.shsettlCode = shsettlCode;
	}

	public String getShsettlName() {
		return shsettlName;
	}

	public void setShsettlName(String shsettlName) {
		this.shsettlName = shsettlName;
	}

	public String getShsettlType() {
		return shsettlType;
	}

	public void setShsettlType(String shsettlType) {
		this.shsettlType = shsettlType;
	}

	public String getMemberName() {
		return memberName;
	}

	public void setMemberName(String memberName) {
		this.memberName = memberName;
	}

	public String getMemberCode() {
		return memberCode;
	}

	public void setMemberCode(String memberCode) {
		this.memberCode = memberCode;
	}
}
