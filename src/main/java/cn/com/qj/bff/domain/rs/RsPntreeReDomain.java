package cn.com.qj.bff.domain.rs;

import java.util.List;

public class RsPntreeReDomain extends RsPntreeDomain {

	private static final long serialVersionUID = 1L;

	private String pntreeType;

	private String brandCodeStr;

	private String specGroupCodeStr;

	private List<RsPntreeReDomain> children;

	public List<RsPntreeReDomain> getChildren() {
		return children;
	}

	public void setChildren(List<RsPntreeReDomain> children) {
		this.children = children;
	}

	public String getBrandCodeStr() {
		return brandCodeStr;
	}

	public void setBrandCodeStr(String brandCodeStr) {
		this.brandCodeStr = brandCodeStr;
	}

	public String getSpecGroupCodeStr() {
		return specGroupCodeStr;
	}

	public void setSpecGroupCodeStr(String specGroupCodeStr) {
		this.specGroupCodeStr = specGroupCodeStr;
	}

	public String getPntreeType() {
		return pntreeType;
	}

	public void setPntreeType(String pntreeType) {
		this.pntreeType = pntreeType;
	}
}
