package cn.com.qj.bff.domain.dd;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

public class DdFalgSettingReDomain extends BaseDomain {

	private static final long serialVersionUID = 1L;

	private String flagSettingPro;

	public String getFlagSettingPro() {
		return flagSettingPro;
	}

	public void setFlagSettingPro(String flagSettingPro) {
		this.flagSettingPro = flagSettingPro;
	}
}
