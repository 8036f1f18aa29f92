package cn.com.qj.bff.domain.dis;

public class DisDgoodsReDomain extends DisDgoodsDomain {

	private static final long serialVersionUID = 1L;

	private String dgoodsCode;

	public String getDgoodsCode() {
		return dgoodsCode;
	}

	public void setDgoodsCode(String dgoodsCode) {
		this.dgoodsCode = dgoodsCode;
	}
}
