package cn.com.qj.bff.domain.tm;

public class TmProappReDomain extends TmProappDomain {

	private static final long serialVersionUID = 1L;

	private String oauthEnvCode;

	public String getOauthEnvCode() {
		return oauthEnvCode;
	}

	public void setOauthEnvCode(String oauthEnvCode) {
		this.oauthEnvCode = oauthEnvCode;
	}
}
