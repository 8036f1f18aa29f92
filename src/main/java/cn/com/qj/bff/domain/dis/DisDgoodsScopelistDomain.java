package cn.com.qj.bff.domain.dis;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

public class DisDgoodsScopelistDomain extends BaseDomain {

	private static final long serialVersionUID = 1L;

	private String dgoodsScopelistTerm;

	private String dgoodsScopelistType;

	private String dgoodsScopelistValue;

	public String getDgoodsScopelistTerm() {
		return dgoodsScopelistTerm;
	}

	public void setDgoodsScopelistTerm(String dgoodsScopelistTerm) {
		this.dgoodsScopelistTerm = dgoodsScopelistTerm;
	}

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
