package cn.com.qj.bff.domain.rs;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

import java.util.Date;
import java.util.List;

public class SaaSRsSpecDomain extends BaseDomain {

	private static final long serialVersionUID = 1L;

	private Integer specId;

	private String specCode;

	private String specName;

	private String specGroupCode;

	private String specGroupName;

	private String channelCode;

	private Date gmtCreate;

	private List<SaaSRsSpecDomain> children;

	private List<RsSpecOptionDomain> specOptionList;

	private List<RsSpecOptionReDomain> rsSpecOptionReDomains;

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

	public String getSpecGroupName() {
		return specGroupName;
	}

	public void setSpecGroupName(String specGroupName) {
		this.specGroupName = specGroupName;
	}

	public String getChannelCode() {
		return channelCode;
	}

	public void setChannelCode(String channelCode) {
		this.channelCode = channelCode;
	}

	public Date getGmtCreate() {
		return gmtCreate;
	}

	public void setGmtCreate(Date gmtCreate) {
		this.gmtCreate = gmtCreate;
	}

	public List<SaaSRsSpecDomain> getChildren() {
		return children;
	}

	public void setChildren(List<SaaSRsSpecDomain> children) {
		this.children = children;
	}

	public List<RsSpecOptionDomain> getSpecOptionList() {
		return specOptionList;
	}

	public void setSpecOptionList(List<RsSpecOptionDomain> specOptionList) {
		this.specOptionList = specOptionList;
	}

	public List<RsSpecOptionReDomain> getRsSpecOptionReDomains() {
		return rsSpecOptionReDomains;
	}

	public void setRsSpecOptionReDomains(List<RsSpecOptionReDomain> rsSpecOptionReDomains) {
		this.rsSpecOptionReDomains = rsSpecOptionReDomains;
	}

}
