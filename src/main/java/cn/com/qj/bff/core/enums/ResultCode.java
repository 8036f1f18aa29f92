package cn.com.qj.bff.core.enums;

/**
 * 外部接口的结果码
 */
public enum ResultCode {

	success("0");

	private final String code;

	ResultCode(String code) {
		this.code = code;
	}

	public String getCode() {
		return code;
	}
}
