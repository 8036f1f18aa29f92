package cn.com.qj.bff.domain.rs;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

import java.util.List;

public class RsSpecDomain extends BaseDomain {

	private static final long serialVersionUID = 1L;

	private Integer specId;

	private String specCode;

	private String specName;

	private String specGroupCode;

	private String specDefault;

	private String channelCode;

	private String channelName;

	private Integer dataState;

	private String tenantCode;

	private List<? extends RsSpecOptionDomain> specOptionList;

	public Integer getSpecId() {
		return specId;
	}

	public void setSpecId(Integer specId) {
		this.specId = specId;
	}

	public String getSpecCode() {
		return specCode;
	}

	public void setSpecCode(String specCode) {
		this.specCode = specCode;
	}

	public String getSpecName() {
		return specName;
	}

	public void setSpecName(String specName) {
		this.specName = specName;
	}

	public String getSpecGroupCode() {
		return specGroupCode;
	}

	public void setSpecGroupCode(String specGroupCode) {
		this.specGroupCode = specGroupCode;
	}

	public String getSpecDefault() {
		return specDefault;
	}

	public void setSpecDefault(String specDefault) {
		this.specDefault = specDefault;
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

	public List<? extends RsSpecOptionDomain> getSpecOptionList() {
		return specOptionList;
	}

	public void setSpecOptionList(List<? extends RsSpecOptionDomain> specOptionList) {
		this.specOptionList = specOptionList;
	}

}
