package cn.com.qj.bff.domain.um;

public class UmUserinfoReDomainBean extends UmUserinfoDomainBean {

	private static final long serialVersionUID = 1L;

	private String roleCode;

	public String getRoleCode() {
		return roleCode;
	}

	public void setRoleCode(String roleCode) {
		this.roleCode = roleCode;
	}
}
