package cn.com.qj.bff.domain.id;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

public class IdIduserDomain extends BaseDomain {

	private static final long serialVersionUID = 1L;

	private String iduserType;

	private String iduserApi;

	private String iduserOpcode;

	private String iduserOpname;

	private String dataParam;

	private String dataCom;

	private String iduserOldtxt;

	private String tenantCode;

	public String getIduserType() {
		return iduserType;
	}

	public void setIduserType(String iduserType) {
		this.iduserType = iduserType;
	}

	public String getIduserApi() {
		return iduserApi;
	}

	public void setIduserApi(String iduserApi) {
		this.iduserApi = iduserApi;
	}

	public String getIduserOpcode() {
		return iduserOpcode;
	}

	public void setIduserOpcode(String iduserOpcode) {
		this.iduserOpcode = iduserOpcode;
	}

	public String getIduserOpname() {
		return iduserOpname;
	}

	public void setIduserOpname(String iduserOpname) {
		this.iduserOpname = iduserOpname;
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

	public String getIduserOldtxt() {
		return iduserOldtxt;
	}

	public void setIduserOldtxt(String iduserOldtxt) {
		this.iduserOldtxt = iduserOldtxt;
	}

	public String getTenantCode() {
		return tenantCode;
	}

	public void setTenantCode(String tenantCode) {
		this.tenantCode = tenantCode;
	}
}
