package cn.com.qj.bff.domain.id;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

public class PmUserCouponDomain extends BaseDomain {

	private static final long serialVersionUID = 1L;

	private String promotionCode;

	private String usercouponCode;

	private String promotionName;

	private String tenantCode;

	public String getPromotionCode() {
		return promotionCode;
	}

	public void setPromotionCode(String promotionCode) {
		this.promotionCode = promotionCode;
	}

	public String getUsercouponCode() {
		return usercouponCode;
	}

	public void setUsercouponCode(String usercouponCode) {
		this.usercouponCode = usercouponCode;
	}

	public String getPromotionName() {
		return promotionName;
	}

	public void setPromotionName(String promotionName) {
		this.promotionName = promotionName;
	}

	public String getTenantCode() {
		return tenantCode;
	}

	public void setTenantCode(String tenantCode) {
		this.tenantCode = tenantCode;
	}
}
