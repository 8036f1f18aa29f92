package cn.com.qj.bff.springmvc.bean;

import java.io.Serializable;

public class TmTenant implements Serializable {

	private static final long serialVersionUID = 1L;

	private String tenantCode;

	public String getTenantCode() {
		return tenantCode;
	}

	public void setTenantCode(String tenantCode) {
		this.tenantCode = tenantCode;
	}

}
