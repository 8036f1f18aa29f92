package cn.com.qj.bff.domain.sh;

public class ShShsettlReDomain extends ShShsettlDomain {

	private static final long serialVersionUID = 1L;

	private String shsettlCode;

	private String shsettlName;

	private String shsettlType;

	public String getShsettlCode() {
		return shsettlCode;
	}

	public void setShsettlCode(String shsettlCode) {
		this.shsettlCode = shsettlCode;
	}

	public String getShsettlName() {
		return shsettlName;
	}

	public void setShsettlName(String shsettlName) {
		this.shsettlName = shsettlName;
	}

	public String getShsettlType() {
		return shsettlType;
	}

	public void setShsettlType(String shsettlType) {
		this.shsettlType = shsettlType;
	}
}
