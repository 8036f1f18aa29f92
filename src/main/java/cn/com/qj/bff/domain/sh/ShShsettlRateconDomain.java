package cn.com.qj.bff.domain.sh;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

public class ShShsettlRateconDomain extends BaseDomain {

	private static final long serialVersionUID = 1L;

	private Integer dataState;

	private String shsettlRateconType;

	private String shsettlRateconCode;

	private Integer shsettlRateconId;

	private String shsettlCode;

	private String shsettlRateconOpcode;

	private String tenantCode;

	private String channelCode;

	public String getShsettlCode() {
		return shsettlCode;
	}

	public void setShsettlCode(String shsettlCode) {
		this.shsettlCode = shsettlCode;
	}

	public String getShsettlRateconOpcode() {
		return shsettlRateconOpcode;
	}

	public void setShsettlRateconOpcode(String shsettlRateconOpcode) {
		this.shsettlRateconOpcode = shsettlRateconOpcode;
	}

	public String getTenantCode() {
		return tenantCode;
	}

	public void setTenantCode(String tenantCode) {
		this.tenantCode = tenantCode;
	}

	public String getChannelCode() {
		return channelCode;
	}

	public void setChannelCode(String channelCode) {
		this.channelCode = channelCode;
	}

	public Integer getShsettlRateconId() {
		return shsettlRateconId;
	}

	public void setShsettlRateconId(Integer shsettlRateconId) {
		this.shsettlRateconId = shsettlRateconId;
	}

	public String getShsettlRateconCode() {
		return shsettlRateconCode;
	}

	public void setShsettlRateconCode(String shsettlRateconCode) {
		this.shsettlRateconCode = shsettlRateconCode;
	}

	public String getShsettlRateconType() {
		return shsettlRateconType;
	}

	public void setShsettlRateconType(String shsettlRateconType) {
		this.shsettlRateconType = shsettlRateconType;
	}

	public Integer getDataState() {
		return dataState;
	}

	public void setDataState(Integer dataState) {
		this.dataState = dataState;
	}
}
