package cn.com.qj.bff.domain.fm;

public class FmFchannelReDomainBean extends FmFchannelDomainBean {

	private static final long serialVersionUID = 1L;

	private Integer fchannelId;

	public Integer getFchannelId() {
		return fchannelId;
	}

	public void setFchannelId(Integer fchannelId) {
		this.fchannelId = fchannelId;
	}

}
