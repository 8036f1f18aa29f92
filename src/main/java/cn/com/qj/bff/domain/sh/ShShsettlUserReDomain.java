package cn.com.qj.bff.domain.sh;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

public class ShShsettlUserReDomain extends BaseDomain {

	private static final long serialVersionUID = 1L;

	private String shsettlUserInvite;

	public String getShsettlUserInvite() {
		return shsettlUserInvite;
	}

	public void setShsettlUserInvite(String shsettlUserInvite) {
		this.shsettlUserInvite = shsettlUserInvite;
	}
}
