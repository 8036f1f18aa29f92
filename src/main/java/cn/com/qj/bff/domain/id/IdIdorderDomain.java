package cn.com.qj.bff.domain.id;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

public class IdIdorderDomain extends BaseDomain {

	private static final long serialVersionUID = 1L;

	private String idorderType;

	private String idorderApi;

	private String idorderOpcode;

	private String idorderOpname;

	private String idorderOldtxt;

	private String tenantCode;

	private String dataParam;

	private String dataCom;

	public String getIdorderType() {
		return idorderType;
	}

	public void setIdorderType(String idorderType) {
		this.idorderType = idorderType;
	}

	public String getIdorderApi() {
		return idorderApi;
	}

	public void setIdorderApi(String idorderApi) {
		this.idorderApi = idorderApi;
	}

	public String getIdorderOpcode() {
		return idorderOpcode;
	}

	public void setIdorderOpcode(String idorderOpcode) {
		this.idorderOpcode = idorderOpcode;
	}

	public String getIdorderOpname() {
		return idorderOpname;
	}

	public void setIdorderOpname(String idorderOpname) {
		this.idorderOpname = idorderOpname;
	}

	public String getIdorderOldtxt() {
		return idorderOldtxt;
	}

	public void setIdorderOldtxt(String idorderOldtxt) {
		this.idorderOldtxt = idorderOldtxt;
	}

	public String getTenantCode() {
		return tenantCode;
	}

	public void setTenantCode(String tenantCode) {
		this.tenantCode = tenantCode;
	}

	public String getDataParam() {
		return dataParam;
	}

	public void setDataParam(String dataParam) {
		this.dataParam = dataParam;
	}

	public String getDataCom() {
		return dataCom;
	}

	public void setDataCom(String dataCom) {
		this.dataCom = dataCom;
	}
}
