package cn.com.qj.bff.domain.cms;

public class CmsConttitleReDomain extends CmsConttitleDomain {

	private static final long serialVersionUID = 1L;

	private String conttitleNameNow;

	public String getConttitleNameNow() {
		return conttitleNameNow;
	}

	public void setConttitleNameNow(String conttitleNameNow) {
		this.conttitleNameNow = conttitleNameNow;
	}
}
