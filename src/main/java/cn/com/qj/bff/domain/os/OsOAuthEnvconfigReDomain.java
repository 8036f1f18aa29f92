package cn.com.qj.bff.domain.os;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

public class OsOAuthEnvconfigReDomain extends BaseDomain {

	private static final long serialVersionUID = 1L;

	private String oauthEnvconfigType;

	private String oauthEnvconfigValue;

	public String getOauthEnvconfigType() {
		return oauthEnvconfigType;
	}

	public void setOauthEnvconfigType(String oauthEnvconfigType) {
		this.oauthEnvconfigType = oauthEnvconfigType;
	}

	public String getOauthEnvconfigValue() {
		return oauthEnvconfigValue;
	}

	public void setOauthEnvconfigValue(String oauthEnvconfigValue) {
		this.oauthEnvconfigValue = oauthEnvconfigValue;
	}
}
