package cn.com.qj.bff.domain.rs;

import java.util.List;

public class RsGoodsClassReDomain extends RsGoodsClassDomain {

	private static final long serialVersionUID = 1L;

	private String fullName;

	private List<RsGoodsClassReDomain> childList;

	public List<RsGoodsClassReDomain> getChildList() {
		return childList;
	}

	public void setChildList(List<RsGoodsClassReDomain> childList) {
		this.childList = childList;
	}

	public String getFullName() {
		return fullName;
	}

	public void setFullName(String fullName) {
		this.fullName = fullName;
	}
}
