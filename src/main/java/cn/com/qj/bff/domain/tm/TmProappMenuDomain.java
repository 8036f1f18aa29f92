package cn.com.qj.bff.domain.tm;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

public class TmProappMenuDomain extends BaseDomain {

	private static final long serialVersionUID = 1L;

	private Integer proappMenuId;

	private String proappMenuCode;

	private String proappMenuName;

	private String proappMenuPcode;

	private Integer proappMenuOrder;

	private String proappCode;

	private Integer dataState;

	private String tenantCode;

	public Integer getProappMenuId() {
		return proappMenuId;
	}

	public void setProappMenuId(Integer proappMenuId) {
		this.proappMenuId = proappMenuId;
	}

	public String getProappMenuCode() {
		return proappMenuCode;
	}

	public void setProappMenuCode(String proappMenuCode) {
		this.proappMenuCode = proappMenuCode;
	}

	public String getProappMenuName() {
		return proappMenuName;
	}

	public void setProappMenuName(String proappMenuName) {
		this.proappMenuName = proappMenuName;
	}

	public String getProappMenuPcode() {
		return proappMenuPcode;
	}

	public void setProappMenuPcode(String proappMenuPcode) {
		this.proappMenuPcode = proappMenuPcode;
	}

	public Integer getProappMenuOrder() {
		return proappMenuOrder;
	}

	public void setProappMenuOrder(Integer proappMenuOrder) {
		this.proappMenuOrder = proappMenuOrder;
	}

	public String getProappCode() {
		return proappCode;
	}

	public void setProappCode(String proappCode) {
		this.proappCode = proappCode;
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
