package cn.com.qj.bff.domain.rs;

import java.util.List;

public class RsGoodsClassReDomain extends RsGoodsClassDomain {

	private static final long serialVersionUID = 1L;

	private List<RsGoodsClassReDomain> childList;

	public List<RsGoodsClassReDomain> getChildList() {
		return childList;
	}

	public void setChildList(List<RsGoodsClassReDomain> childList) {
		this.childList = childList;
	}

}
