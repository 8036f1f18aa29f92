package cn.com.qj.bff.domain.sh;

public class ShShsettlRateconuReDomain extends ShShsettlRateconuDomain {

	private static final long serialVersionUID = 1L;

	private Integer shsettlRateconuId;

	public Integer getShsettlRateconuId() {
		return shsettlRateconuId;
	}

	public void setShsettlRateconuId(Integer shsettlRateconuId) {
		this.shsettlRateconuId = shsettlRateconuId;
	}
}
