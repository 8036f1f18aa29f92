package cn.com.qj.bff.domain.pfs;

import java.util.Date;

public class PfsModelTagvalueReDomain extends PfsModelTagvalueDomain {

	private static final long serialVersionUID = 1L;

	private String modelCode;

	private String modelTagvalueJson;

	private Date gmtCreate;

	public Date getGmtCreate() {
		return gmtCreate;
	}

	public void setGmtCreate(Date gmtCreate) {
		this.gmtCreate = gmtCreate;
	}

	public String getModelCode() {
		return modelCode;
	}

	public void setModelCode(String modelCode) {
		this.modelCode = modelCode;
	}

	public String getModelTagvalueJson() {
		return modelTagvalueJson;
	}

	public void setModelTagvalueJson(String modelTagvalueJson) {
		this.modelTagvalueJson = modelTagvalueJson;
	}
}
