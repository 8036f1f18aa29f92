package cn.com.qj.bff.springmvc.bean;

import java.io.Serializable;

public class OrgCompany implements Serializable {

	private static final long serialVersionUID = 1L;

	private String companyCode;

	public String getCompanyCode() {
		return companyCode;
	}

	public void setCompanyCode(String companyCode) {
		this.companyCode = companyCode;
	}

}
