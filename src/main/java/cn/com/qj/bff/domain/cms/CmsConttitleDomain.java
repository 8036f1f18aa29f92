package cn.com.qj.bff.domain.cms;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

import java.util.List;

public class CmsConttitleDomain extends BaseDomain {

	private static final long serialVersionUID = 1L;

	private Integer dataState;

	private String conttitleName;

	private Integer conttitleId;

	private String tenantCode;

	private String channelCode;

	private String channelName;

	private List<CmsContlistDomain> cmsContlistDomainList;

	private String userCode;

	private String conttitleType;

	private String tginfoMenuCode;

	private String conttitleCode;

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

	public String getChannelName() {
		return channelName;
	}

	public void setChannelName(String channelName) {
		this.channelName = channelName;
	}

	public List<CmsContlistDomain> getCmsContlistDomainList() {
		return cmsContlistDomainList;
	}

	public void setCmsContlistDomainList(List<CmsContlistDomain> cmsContlistDomainList) {
		this.cmsContlistDomainList = cmsContlistDomainList;
	}

	public String getUserCode() {
		return userCode;
	}

	public void setUserCode(String userCode) {
		this.userCode = userCode;
	}

	public String getConttitleType() {
		return conttitleType;
	}

	public void setConttitleType(String conttitleType) {
		this.conttitleType = conttitleType;
	}

	public String getTginfoMenuCode() {
		return tginfoMenuCode;
	}

	public void setTginfoMenuCode(String tginfoMenuCode) {
		this.tginfoMenuCode = tginfoMenuCode;
	}

	public String getConttitleCode() {
		return conttitleCode;
	}

	public void setConttitleCode(String conttitleCode) {
		this.conttitleCode = conttitleCode;
	}
	public Integer getConttitleId() {
		return conttitleId;
	}

	public void setConttitleId(Integer conttitleId) {
		this.conttitleId = conttitleId;
	}

	public String getConttitleName() {
		return conttitleName;
	}

	public void setConttitleName(String conttitleName) {
		this.conttitleName = conttitleName;
	}

	public Integer getDataState() {
		return dataState;
	}

	public void setDataState(Integer dataState) {
		this.dataState = dataState;
	}
}
