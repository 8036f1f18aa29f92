package cn.com.qj.bff.domain.ge;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

public class GeGextempReDomain extends BaseDomain {

	private static final long serialVersionUID = 1L;

	private String pntreeCode;

	public String getPntreeCode() {
		return pntreeCode;
	}

	public void setPntreeCode(String pntreeCode) {
		this.pntreeCode = pntreeCode;
	}
}
