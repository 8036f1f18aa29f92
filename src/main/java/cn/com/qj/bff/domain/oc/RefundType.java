package cn.com.qj.bff.domain.oc;

/**
 * 退款申请方
 */
public enum RefundType {

	USER("0"),
	PLAT("1"),
	MEM("2");

	private final String code;

	RefundType(String code) {
		this.code = code;
	}

	public String getCode() {
		return code;
	}
}
