package cn.com.qj.bff.interceptor.bean;

import java.io.Serializable;

public class OsOAuthConfigDomain implements Serializable {

	private static final long serialVersionUID = 1L;

	private String appmanageGroup;

	private String oauthConfigUrl;

	private String oauthConfigIndexurl;

	private String oauthConfigNoresurl;

	private String oauthConfigCookie;

	private String oauthConfigCookiep;

	private Integer oauthConfigTime;

	public String getAppmanageGroup() {
		return appmanageGroup;
	}

	public void setAppmanageGroup(String appmanageGroup) {
		this.appmanageGroup = appmanageGroup;
	}

	public String getOauthConfigUrl() {
		return oauthConfigUrl;
	}

	public void setOauthConfigUrl(String oauthConfigUrl) {
		this.oauthConfigUrl = oauthConfigUrl;
	}

	public String getOauthConfigIndexurl() {
		return oauthConfigIndexurl;
	}

	public void setOauthConfigIndexurl(String oauthConfigIndexurl) {
		this.oauthConfigIndexurl = oauthConfigIndexurl;
	}

	public String getOauthConfigNoresurl() {
		return oauthConfigNoresurl;
	}

	public void setOauthConfigNoresurl(String oauthConfigNoresurl) {
		this.oauthConfigNoresurl = oauthConfigNoresurl;
	}

	public String getOauthConfigCookie() {
		return oauthConfigCookie;
	}

	public void setOauthConfigCookie(String oauthConfigCookie) {
		this.oauthConfigCookie = oauthConfigCookie;
	}

	public String getOauthConfigCookiep() {
		return oauthConfigCookiep;
	}

	public void setOauthConfigCookiep(String oauthConfigCookiep) {
		this.oauthConfigCookiep = oauthConfigCookiep;
	}

	public Integer getOauthConfigTime() {
		return oauthConfigTime;
	}

	public void setOauthConfigTime(Integer oauthConfigTime) {
		this.oauthConfigTime = oauthConfigTime;
	}

}
