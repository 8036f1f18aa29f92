package cn.com.qj.bff.domain.rs;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

public class RsGoodsClassconfDomain extends BaseDomain {

	private static final long serialVersionUID = 1L;

	private Integer goodsClassconfId;

	private String goodsClassconfCode;

	private String goodsClassCode;

	private String memberCode;

	private String memberName;

	private String tenantCode;

	public Integer getGoodsClassconfId() {
		return goodsClassconfId;
	}

	public void setGoodsClassconfId(Integer goodsClassconfId) {
		this.goodsClassconfId = goodsClassconfId;
	}

	public String getGoodsClassconfCode() {
		return goodsClassconfCode;
	}

	public void setGoodsClassconfCode(String goodsClassconfCode) {
		this.goodsClassconfCode = goodsClassconfCode;
	}

	public String getGoodsClassCode() {
		return goodsClassCode;
	}

	public void setGoodsClassCode(String goodsClassCode) {
		this.goodsClassCode = goodsClassCode;
	}

	public String getMemberCode() {
		return memberCode;
	}

	public void setMemberCode(String memberCode) {
		this.memberCode = memberCode;
	}

	public String getMemberName() {
		return memberName;
	}

	public void setMemberName(String memberName) {
		this.memberName = memberName;
	}

	public String getTenantCode() {
		return tenantCode;
	}

	public void setTenantCode(String tenantCode) {
		this.tenantCode = tenantCode;
	}

}
