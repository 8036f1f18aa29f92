package cn.com.qj.bff.domain.rs;

public class RsResourceGoodsReDomain extends RsResourceGoodsDomain {

	private static final long serialVersionUID = 1L;

	private Integer isShow;

	public Integer getIsShow() {
		return isShow;
	}

	public void setIsShow(Integer isShow) {
		this.isShow = isShow;
	}
}
