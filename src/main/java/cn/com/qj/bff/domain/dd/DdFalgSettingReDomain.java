package cn.com.qj.bff.domain.dd;


public class DdFalgSettingReDomain extends DdFalgSettingDomain {

	private static final long serialVersionUID = 1L;

	private String flagSettingPro;

	public String getFlagSettingPro() {
		return flagSettingPro;
	}

	public void setFlagSettingPro(String flagSettingPro) {
		this.flagSettingPro = flagSettingPro;
	}
}
