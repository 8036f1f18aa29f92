package cn.com.qj.bff.domain.rs;

public class RsSkuReDomain extends RsSkuDomain {

	private static final long serialVersionUID = 1L;

	private Integer dataState;

	public Integer getDataState() {
		return dataState;
	}

	public void setDataState(Integer dataState) {
		this.dataState = dataState;
	}
}
