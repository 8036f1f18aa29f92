package cn.com.qj.bff.domain.um;

public class UmUserinfoapplyReDomain extends UmUserinfoapplyDomain {

	private static final long serialVersionUID = 1L;

	private String userinfoCode;

	public String getUserinfoCode() {
		return userinfoCode;
	}

	public void setUserinfoCode(String userinfoCode) {
		this.userinfoCode = userinfoCode;
	}
}
