package cn.com.qj.bff.domain.up;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

public class UpOpPermissionDomainBean extends BaseDomain {

	private static final long serialVersionUID = 1L;

	private Integer opPermissionId;

	private String opPermissionCode;

	private String roleCode;

	private String menuCode;

	private String appmanageIcode;

	private Integer opPermissionState;

	private Integer opPermissionApp;

	private Integer opPermissionType;

	private String tenantCode;

	public Integer getOpPermissionId() {
		return opPermissionId;
	}

	public void setOpPermissionId(Integer opPermissionId) {
		this.opPermissionId = opPermissionId;
	}

	public String getOpPermissionCode() {
		return opPermissionCode;
	}

	public void setOpPermissionCode(String opPermissionCode) {
		this.opPermissionCode = opPermissionCode;
	}

	public String getRoleCode() {
		return roleCode;
	}

	public void setRoleCode(String roleCode) {
		this.roleCode = roleCode;
	}

	public String getMenuCode() {
		return menuCode;
	}

	public void setMenuCode(String menuCode) {
		this.menuCode = menuCode;
	}

	public String getAppmanageIcode() {
		return appmanageIcode;
	}

	public void setAppmanageIcode(String appmanageIcode) {
		this.appmanageIcode = appmanageIcode;
	}

	public Integer getOpPermissionState() {
		return opPermissionState;
	}

	public void setOpPermissionState(Integer opPermissionState) {
		this.opPermissionState = opPermissionState;
	}

	public Integer getOpPermissionApp() {
		return opPermissionApp;
	}

	public void setOpPermissionApp(Integer opPermissionApp) {
		this.opPermissionApp = opPermissionApp;
	}

	public Integer getOpPermissionType() {
		return opPermissionType;
	}

	public void setOpPermissionType(Integer opPermissionType) {
		this.opPermissionType = opPermissionType;
	}

	public String getTenantCode() {
		return tenantCode;
	}

	public void setTenantCode(String tenantCode) {
		this.tenantCode = tenantCode;
	}

}
