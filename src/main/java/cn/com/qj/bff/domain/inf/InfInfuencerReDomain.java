package cn.com.qj.bff.domain.inf;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

public class InfInfuencerReDomain extends BaseDomain {

	private static final long serialVersionUID = 1L;

	private String infuencerName;

	private String infuencerEcode;

	private String infuencerUrl;

	public String getInfuencerName() {
		return infuencerName;
	}

	public void setInfuencerName(String infuencerName) {
		this.infuencerName = infuencerName;
	}

	public String getInfuencerEcode() {
		return infuencerEcode;
	}

	public void setInfuencerEcode(String infuencerEcode) {
		this.infuencerEcode = infuencerEcode;
	}

	public String getInfuencerUrl() {
		return infuencerUrl;
	}

	public void setInfuencerUrl(String infuencerUrl) {
		this.infuencerUrl = infuencerUrl;
	}
}
