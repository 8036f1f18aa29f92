package cn.com.qj.bff.interceptor.bean;

import java.io.Serializable;

public class InterBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String oauthEnvCode;

	public String getOauthEnvCode() {
		return oauthEnvCode;
	}

	public void setOauthEnvCode(String oauthEnvCode) {
		this.oauthEnvCode = oauthEnvCode;
	}

}
