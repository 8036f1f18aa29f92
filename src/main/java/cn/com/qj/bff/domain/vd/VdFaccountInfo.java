package cn.com.qj.bff.domain.vd;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

public class VdFaccountInfo extends BaseDomain {

	private static final long serialVersionUID = 1L;

	private String faccountType;

	public String getFaccountType() {
		return faccountType;
	}

	public void setFaccountType(String faccountType) {
		this.faccountType = faccountType;
	}
}
