package cn.com.qj.bff.domain.fm;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

public class FmFchannelDomainBean extends BaseDomain {

	private static final long serialVersionUID = 1L;

	private String tenantCode;

	private String fchannelName;

	private String fileSort;

	private Integer fchannelType;

	private String fchannelUrl;

	private String fchannelUser;

	private String fchannelPath;

	public String getTenantCode() {
		return tenantCode;
	}

	public void setTenantCode(String tenantCode) {
		this.tenantCode = tenantCode;
	}

	public String getFchannelName() {
		return fchannelName;
	}

	public void setFchannelName(String fchannelName) {
		this.fchannelName = fchannelName;
	}

	public String getFileSort() {
		return fileSort;
	}

	public void setFileSort(String fileSort) {
		this.fileSort = fileSort;
	}

	public Integer getFchannelType() {
		return fchannelType;
	}

	public void setFchannelType(Integer fchannelType) {
		this.fchannelType = fchannelType;
	}

	public String getFchannelUrl() {
		return fchannelUrl;
	}

	public void setFchannelUrl(String fchannelUrl) {
		this.fchannelUrl = fchannelUrl;
	}

	public String getFchannelUser() {
		return fchannelUser;
	}

	public void setFchannelUser(String fchannelUser) {
		this.fchannelUser = fchannelUser;
	}

	public String getFchannelPath() {
		return fchannelPath;
	}

	public void setFchannelPath(String fchannelPath) {
		this.fchannelPath = fchannelPath;
	}

}
