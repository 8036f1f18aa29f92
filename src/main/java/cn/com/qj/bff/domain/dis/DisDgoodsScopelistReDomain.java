package cn.com.qj.bff.domain.dis;

public class DisDgoodsScopelistReDomain extends DisDgoodsScopelistDomain {

	private static final long serialVersionUID = 1L;

	private String dgoodsScopelistType;

	private String dgoodsScopelistValue;

	public String getDgoodsScopelistType() {
		return dgoodsScopelistType;
	}

	public void setDgoodsScopelistType(String dgoodsScopelistType) {
		this.dgoodsScopelistType = dgoodsScopelistType;
	}

	public String getDgoodsScopelistValue() {
		return dgoodsScopelistValue;
	}

	public void setDgoodsScopelistValue(String dgoodsScopelistValue) {
		this.dgoodsScopelistValue = dgoodsScopelistValue;
	}
}
