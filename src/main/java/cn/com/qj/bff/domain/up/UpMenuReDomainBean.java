package cn.com.qj.bff.domain.up;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

public class UpMenuReDomainBean extends BaseDomain {

	private static final long serialVersionUID = 1L;

	private Integer menuId;

	private String menuCode;

	private String menuName;

	private String tenantCode;

	public Integer getMenuId() {
		return menuId;
	}

	public void setMenuId(Integer menuId) {
		this.menuId = menuId;
	}

	public String getMenuCode() {
		return menuCode;
	}

	public void setMenuCode(String menuCode) {
		this.menuCode = menuCode;
	}

	public String getMenuName() {
		return menuName;
	}

	public void setMenuName(String menuName) {
		this.menuName = menuName;
	}

	public String getTenantCode() {
		return tenantCode;
	}

	public void setTenantCode(String tenantCode) {
		this.tenantCode = tenantCode;
	}

}
