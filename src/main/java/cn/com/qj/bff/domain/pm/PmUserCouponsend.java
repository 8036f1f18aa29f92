package cn.com.qj.bff.domain.pm;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

public class PmUserCouponsend extends BaseDomain {

	private static final long serialVersionUID = 1L;

	private String usercouponCode;

	public String getUsercouponCode() {
		return usercouponCode;
	}

	public void setUsercouponCode(String usercouponCode) {
		this.usercouponCode = usercouponCode;
	}
}
