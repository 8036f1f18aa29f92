package cn.com.qj.bff.domain.rs;

import java.util.List;

public class RsClasstreeReDomain extends RsClasstreeDomain {

	private static final long serialVersionUID = 1L;

	private String classtreeLast;

	private String goodsClassLast;

	private List<RsClasstreeReDomain> childList;

	public String getGoodsClassLast() {
		return goodsClassLast;
	}

	public void setGoodsClassLast(String goodsClassLast) {
		this.goodsClassLast = goodsClassLast;
	}

	public List<RsClasstreeReDomain> getChildList() {
		return childList;
	}

	public void setChildList(List<RsClasstreeReDomain> childList) {
		this.childList = childList;
	}

	public String getClasstreeLast() {
		return classtreeLast;
	}

	public void setClasstreeLast(String classtreeLast) {
		this.classtreeLast = classtreeLast;
	}
}
