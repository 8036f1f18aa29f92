package cn.com.qj.bff.domain.rs;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

public class RsSpecOptionDomain extends BaseDomain {

	private static final long serialVersionUID = 1L;

	private Integer specOptionId;

	private String specOptionCode;

	private String specOptionName;

	private String specCode;

	private String specGroupCode;

	private String channelCode;

	private String channelName;

	private Integer dataState;

	private String tenantCode;

	public Integer getSpecOptionId() {
		return specOptionId;
	}

	public void setSpecOptionId(Integer specOptionId) {
		this.specOptionId = specOptionId;
	}

	public String getSpecOptionCode() {
		return specOptionCode;
	}

	public void setSpecOptionCode(String specOptionCode) {
		this.specOptionCode = specOptionCode;
	}

	public String getSpecOptionName() {
		return specOptionName;
	}

	public void setSpecOptionName(String specOptionName) {
		this.specOptionName = specOptionName;
	}

	public String getSpecCode() {
		return specCode;
	}

	public void setSpecCode(String specCode) {
		this.specCode = specCode;
	}

	public String getSpecGroupCode() {
		return specGroupCode;
	}

	public void setSpecGroupCode(String specGroupCode) {
		this.specGroupCode = specGroupCode;
	}

	public String getChannelCode() {
		return channelCode;
	}

	public void setChannelCode(String channelCode) {
		this.channelCode = channelCode;
	}

	public String getChannelName() {
		return channelName;
	}

	public void setChannelName(String channelName) {
		this.channelName = channelName;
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
