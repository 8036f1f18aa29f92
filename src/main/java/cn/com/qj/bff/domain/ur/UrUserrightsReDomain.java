package cn.com.qj.bff.domain.ur;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

public class UrUserrightsReDomain extends BaseDomain {

	private static final long serialVersionUID = 1L;

	private String userrightsCode;

	public String getUserrightsCode() {
		return userrightsCode;
	}

	public void setUserrightsCode(String userrightsCode) {
		this.userrightsCode = userrightsCode;
	}
}
