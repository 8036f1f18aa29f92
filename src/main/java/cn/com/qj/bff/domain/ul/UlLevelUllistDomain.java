package cn.com.qj.bff.domain.ul;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

public class UlLevelUllistDomain extends BaseDomain {

	private static final long serialVersionUID = 1L;

	private Integer dataState;

	private String levelUllistCode;

	private Integer levelUllistId;

	private String tenantCode;

	public String getTenantCode() {
		return tenantCode;
	}

	public void setTenantCode(String tenantCode) {
		this.tenantCode = tenantCode;
	}

	public Integer getLevelUllistId() {
		return levelUllistId;
	}

	public void setLevelUllistId(Integer levelUllistId) {
		this.levelUllistId = levelUllistId;
	}

	public String getLevelUllistCode() {
		return levelUllistCode;
	}

	public void setLevelUllistCode(String levelUllistCode) {
		this.levelUllistCode = levelUllistCode;
	}

	public Integer getDataState() {
		return dataState;
	}

	public void setDataState(Integer dataState) {
		this.dataState = dataState;
	}
}
