package cn.com.qj.bff.domain.cms;

public class CmsTginfoReDomain extends CmsTginfoDomain {

	private static final long serialVersionUID = 1L;

	private String tginfoUrl;

	private String tginfoUrl1;

	public String getTginfoUrl() {
		return tginfoUrl;
	}

	public void setTginfoUrl(String tginfoUrl) {
		this.tginfoUrl = tginfoUrl;
	}

	public String getTginfoUrl1() {
		return tginfoUrl1;
	}

	public void setTginfoUrl1(String tginfoUrl1) {
		this.tginfoUrl1 = tginfoUrl1;
	}
}
