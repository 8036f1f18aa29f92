package cn.com.qj.bff.domain.cms;

import java.util.Date;

import cn.com.qj.bff.domain.pfs.PfsModelTagvalueReDomain;

import java.util.List;

public class CmsTginfoMenuReDomain extends CmsTginfoMenuDomain {

	private static final long serialVersionUID = 1L;

	private Date gmtCreate;

	private List<CmsTginfoMenuReDomain> children;

	private PfsModelTagvalueReDomain pfsModelTagvalueReDomain;

	private List<CmsDoclistReDomainBean> cmsDoclistReDomainBeans;

	public List<CmsTginfoMenuReDomain> getChildren() {
		return children;
	}

	public void setChildren(List<CmsTginfoMenuReDomain> children) {
		this.children = children;
	}

	public PfsModelTagvalueReDomain getPfsModelTagvalueReDomain() {
		return pfsModelTagvalueReDomain;
	}

	public void setPfsModelTagvalueReDomain(PfsModelTagvalueReDomain pfsModelTagvalueReDomain) {
		this.pfsModelTagvalueReDomain = pfsModelTagvalueReDomain;
	}

	public List<CmsDoclistReDomainBean> getCmsDoclistReDomainBeans() {
		return cmsDoclistReDomainBeans;
	}

	public void setCmsDoclistReDomainBeans(List<CmsDoclistReDomainBean> cmsDoclistReDomainBeans) {
		this.cmsDoclistReDomainBeans = cmsDoclistReDomainBeans;
	}
	public Date getGmtCreate() {
		return gmtCreate;
	}

	public void setGmtCreate(Date gmtCreate) {
		this.gmtCreate = gmtCreate;
	}
}
