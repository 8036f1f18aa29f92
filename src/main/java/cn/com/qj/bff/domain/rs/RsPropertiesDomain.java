package cn.com.qj.bff.domain.rs;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;
import java.util.List;

public class RsPropertiesDomain extends BaseDomain {

	private static final long serialVersionUID = 1L;

	private Integer propertiesId;

	private String propertiesCode;

	private String propertiesName;

	private String propertiesType;

	private String pntreeCode;

	private String channelCode;

	private String channelName;

	private String tenantCode;

	private Integer dataState;

	private List<RsPropertiesOptionDomain> rsPropertiesOptionDomainList;

	public Integer getPropertiesId() {
		return propertiesId;
	}

	public void setPropertiesId(Integer propertiesId) {
		this.propertiesId = propertiesId;
	}

	public String getPropertiesCode() {
		return propertiesCode;
	}

	public void setPropertiesCode(String propertiesCode) {
		this.propertiesCode = propertiesCode;
	}

	public String getPropertiesName() {
		return propertiesName;
	}

	public void setPropertiesName(String propertiesName) {
		this.propertiesName = propertiesName;
	}

	public String getPropertiesType() {
		return propertiesType;
	}

	public void setPropertiesType(String propertiesType) {
		this.propertiesType = propertiesType;
	}

	public String getPntreeCode() {
		return pntreeCode;
	}

	public void setPntreeCode(String pntreeCode) {
		this.pntreeCode = pntreeCode;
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

	public String getTenantCode() {
		return tenantCode;
	}

	public void setTenantCode(String tenantCode) {
		this.tenantCode = tenantCode;
	}

	public Integer getDataState() {
		return dataState;
	}

	public void setDataState(Integer dataState) {
		this.dataState = dataState;
	}

	public List<RsPropertiesOptionDomain> getRsPropertiesOptionDomainList() {
		return rsPropertiesOptionDomainList;
	}

	public void setRsPropertiesOptionDomainList(List<RsPropertiesOptionDomain> rsPropertiesOptionDomainList) {
		this.rsPropertiesOptionDomainList = rsPropertiesOptionDomainList;
	}

}
