package cn.com.qj.bff.domain.um;

public class UmUserinfoQuaReDomain extends UmUserinfoQuaDomain {

	private static final long serialVersionUID = 1L;

	private String userinfoQuaVaule;

	private String userinfoQuaValue;

	public String getUserinfoQuaValue() {
		return userinfoQuaValue;
	}

	public void setUserinfoQuaValue(String userinfoQuaValue) {
		this.userinfoQuaValue = userinfoQuaValue;
	}

	public String getUserinfoQuaVaule() {
		return userinfoQuaVaule;
	}

	public void setUserinfoQuaVaule(String userinfoQuaVaule) {
		this.userinfoQuaVaule = userinfoQuaVaule;
	}
}
