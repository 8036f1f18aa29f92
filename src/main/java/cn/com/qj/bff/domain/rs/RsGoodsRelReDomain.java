package cn.com.qj.bff.domain.rs;

public class RsGoodsRelReDomain extends RsGoodsRelDomain {

	private static final long serialVersionUID = 1L;

	private Integer goodsRelId;

	public Integer getGoodsRelId() {
		return goodsRelId;
	}

	public void setGoodsRelId(Integer goodsRelId) {
		this.goodsRelId = goodsRelId;
	}
}
