package cn.com.qj.bff.domain.cms;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

public class CmsTginfoMenuDomain extends BaseDomain {

	private static final long serialVersionUID = 1L;

	private Integer tginfoMenuOrder;

	private Integer dataState;

	private String tginfoMenuPcode;

	private String tenantCode;

	private Integer isColumn;

	private String menuCode;

	private String menuIndexCode;

	private Integer isInit;

	private String menuOpcode;

	private String tginfoCode;

	private String tginfoMenuCode;

	private String tginfoMenuName;

	private Integer tginfoMenuId;

	public String getTginfoMenuPcode() {
		return tginfoMenuPcode;
	}

	public void setTginfoMenuPcode(String tginfoMenuPcode) {
		this.tginfoMenuPcode = tginfoMenuPcode;
	}

	public String getTenantCode() {
		return tenantCode;
	}

	public void setTenantCode(String tenantCode) {
		this.tenantCode = tenantCode;
	}

	public Integer getIsColumn() {
		return isColumn;
	}

	public void setIsColumn(Integer isColumn) {
		this.isColumn = isColumn;
	}

	public String getMenuCode() {
		return menuCode;
	}

	public void setMenuCode(String menuCode) {
		this.menuCode = menuCode;
	}

	public String getMenuIndexCode() {
		return menuIndexCode;
	}

	public void setMenuIndexCode(String menuIndexCode) {
		this.menuIndexCode = menuIndexCode;
	}

	public Integer getIsInit() {
		return isInit;
	}

	public void setIsInit(Integer isInit) {
		this.isInit = isInit;
	}

	public String getMenuOpcode() {
		return menuOpcode;
	}

	public void setMenuOpcode(String menuOpcode) {
		this.menuOpcode = menuOpcode;
	}

	public String getTginfoCode() {
		return tginfoCode;
	}

	public void setTginfoCode(String tginfoCode) {
		this.tginfoCode = tginfoCode;
	}

	public String getTginfoMenuCode() {
		return tginfoMenuCode;
	}

	public void setTginfoMenuCode(String tginfoMenuCode) {
		this.tginfoMenuCode = tginfoMenuCode;
	}

	public String getTginfoMenuName() {
		return tginfoMenuName;
	}

	public void setTginfoMenuName(String tginfoMenuName) {
		this.tginfoMenuName = tginfoMenuName;
	}

	public Integer getTginfoMenuId() {
		return tginfoMenuId;
	}

	public void setTginfoMenuId(Integer tginfoMenuId) {
		this.tginfoMenuId = tginfoMenuId;
	}

	public Integer getDataState() {
		return dataState;
	}

	public void setDataState(Integer dataState) {
		this.dataState = dataState;
	}

	public Integer getTginfoMenuOrder() {
		return tginfoMenuOrder;
	}

	public void setTginfoMenuOrder(Integer tginfoMenuOrder) {
		this.tginfoMenuOrder = tginfoMenuOrder;
	}
}
