package cn.com.qj.bff.common.enumc;

/**
 * 会员资质
 */
public enum MemQua {

	PLAT("plat", "平台"),
	MERCHANT("merchant", "商家"),
	DIS("dis", "分销商");

	private final String code;

	private final String name;

	MemQua(String code, String name) {
		this.code = code;
		this.name = name;
	}

	public String getCode() {
		return code;
	}

	public String getName() {
		return name;
	}
}
