package cn.com.qj.bff.controller.id;

/**
 * 订单结算项类型
 */
public enum ContractSettlType {

	/** 优惠券 */
	COP("COP");

	private final String code;

	ContractSettlType(String code) {
		this.code = code;
	}

	public String getCode() {
		return code;
	}
}
