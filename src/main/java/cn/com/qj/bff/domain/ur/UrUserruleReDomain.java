package cn.com.qj.bff.domain.ur;

public class UrUserruleReDomain extends UrUserruleDomain {

	private static final long serialVersionUID = 1L;

	private Integer userruleId;

	public Integer getUserruleId() {
		return userruleId;
	}

	public void setUserruleId(Integer userruleId) {
		this.userruleId = userruleId;
	}
}
