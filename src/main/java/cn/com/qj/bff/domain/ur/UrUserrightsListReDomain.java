package cn.com.qj.bff.domain.ur;

public class UrUserrightsListReDomain extends UrUserrightsListDomain {

	private static final long serialVersionUID = 1L;

	private String userruleCode;

	public String getUserruleCode() {
		return userruleCode;
	}

	public void setUserruleCode(String userruleCode) {
		this.userruleCode = userruleCode;
	}
}
