package cn.com.qj.bff.domain.rs;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

import java.util.List;

public class SaaSRsPntreeReDomain extends BaseDomain {

	private static final long serialVersionUID = 1L;

	private Integer pntreeId;

	private String pntreeCode;

	private String pntreeName;

	private List<SaaSRsPntreeReDomain> children;

	private List<RsPropertiesDomain> propertiesDomains;

	public Integer getPntreeId() {
		return pntreeId;
	}

	public void setPntreeId(Integer pntreeId) {
		this.pntreeId = pntreeId;
	}

	public String getPntreeCode() {
		return pntreeCode;
	}

	public void setPntreeCode(String pntreeCode) {
		this.pntreeCode = pntreeCode;
	}

	public String getPntreeName() {
		return pntreeName;
	}

	public void setPntreeName(String pntreeName) {
		this.pntreeName = pntreeName;
	}

	public List<SaaSRsPntreeReDomain> getChildren() {
		return children;
	}

	public void setChildren(List<SaaSRsPntreeReDomain> children) {
		this.children = children;
	}

	public List<RsPropertiesDomain> getPropertiesDomains() {
		return propertiesDomains;
	}

	public void setPropertiesDomains(List<RsPropertiesDomain> propertiesDomains) {
		this.propertiesDomains = propertiesDomains;
	}

}
