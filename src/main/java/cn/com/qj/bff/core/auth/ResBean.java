package cn.com.qj.bff.core.auth;

import java.io.Serializable;

public class ResBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String urlPath;

	public String getUrlPath() {
		return urlPath;
	}

	public void setUrlPath(String urlPath) {
		this.urlPath = urlPath;
	}

}
