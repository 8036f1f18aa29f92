package cn.com.qj.bff.domain.tm;

import java.util.List;

public class TmProappMenuReDomain extends TmProappMenuDomain {

	private static final long serialVersionUID = 1L;

	private Boolean enUsed;

	private List<TmProappMenuReDomain> children;

	public Boolean getEnUsed() {
		return enUsed;
	}

	public void setEnUsed(Boolean enUsed) {
		this.enUsed = enUsed;
	}

	public List<TmProappMenuReDomain> getChildren() {
		return children;
	}

	public void setChildren(List<TmProappMenuReDomain> children) {
		this.children = children;
	}

}
