package cn.com.qj.bff.domain.id;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

public class IdIdpmDomain extends BaseDomain {

	private static final long serialVersionUID = 1L;

	private String idpmOpcode;

	private String idpmOpname;

	private String idpmType;

	private String idpmApi;

	private String dataParam;

	private String dataCom;

	private String idpmOldtxt;

	private String tenantCode;

	public String getIdpmType() {
		return idpmType;
	}

	public void setIdpmType(String idpmType) {
		this.idpmType = idpmType;
	}

	public String getIdpmApi() {
		return idpmApi;
	}

	public void setIdpmApi(String idpmApi) {
		this.idpmApi = idpmApi;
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

	public String getIdpmOldtxt() {
		return idpmOldtxt;
	}

	public void setIdpmOldtxt(String idpmOldtxt) {
		this.idpmOldtxt = idpmOldtxt;
	}

	public String getTenantCode() {
		return tenantCode;
	}

	public void setTenantCode(String tenantCode) {
		this.tenantCode = tenantCode;
	}
	public String getIdpmOpcode() {
		return idpmOpcode;
	}

	public void setIdpmOpcode(String idpmOpcode) {
		this.idpmOpcode = idpmOpcode;
	}

	public String getIdpmOpname() {
		return idpmOpname;
	}

	public void setIdpmOpname(String idpmOpname) {
		this.idpmOpname = idpmOpname;
	}
}
