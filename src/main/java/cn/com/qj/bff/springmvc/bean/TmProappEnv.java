package cn.com.qj.bff.springmvc.bean;

import java.io.Serializable;

public class TmProappEnv implements Serializable {

	private static final long serialVersionUID = 1L;

	private String channelCode;

	private String proappEnvName;

	private String proappEnvIndexr;

	private String proappEnvLogo;

	private String proappEnvIconUrl;

	public String getChannelCode() {
		return channelCode;
	}

	public void setChannelCode(String channelCode) {
		this.channelCode = channelCode;
	}

	public String getProappEnvName() {
		return proappEnvName;
	}

	public void setProappEnvName(String proappEnvName) {
		this.proappEnvName = proappEnvName;
	}

	public String getProappEnvIndexr() {
		return proappEnvIndexr;
	}

	public void setProappEnvIndexr(String proappEnvIndexr) {
		this.proappEnvIndexr = proappEnvIndexr;
	}

	public String getProappEnvLogo() {
		return proappEnvLogo;
	}

	public void setProappEnvLogo(String proappEnvLogo) {
		this.proappEnvLogo = proappEnvLogo;
	}

	public String getProappEnvIconUrl() {
		return proappEnvIconUrl;
	}

	public void setProappEnvIconUrl(String proappEnvIconUrl) {
		this.proappEnvIconUrl = proappEnvIconUrl;
	}

}
