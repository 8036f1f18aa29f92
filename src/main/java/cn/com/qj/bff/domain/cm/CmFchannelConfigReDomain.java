package cn.com.qj.bff.domain.cm;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

public class CmFchannelConfigReDomain extends BaseDomain {

	private static final long serialVersionUID = 1L;

	private String fchannelConfigKey;

	private String fchannelConfigValue;

	public String getFchannelConfigKey() {
		return fchannelConfigKey;
	}

	public void setFchannelConfigKey(String fchannelConfigKey) {
		this.fchannelConfigKey = fchannelConfigKey;
	}

	public String getFchannelConfigValue() {
		return fchannelConfigValue;
	}

	public void setFchannelConfigValue(String fchannelConfigValue) {
		this.fchannelConfigValue = fchannelConfigValue;
	}
}
