package cn.com.qj.bff.domain.rs;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

public class RsGoodsRtagDomain extends BaseDomain {

	private static final long serialVersionUID = 1L;

	private Integer goodsRtagId;

	private String goodsRtagCode;

	private String goodsCode;

	private String rtagCode;

	private String rtagName;

	private String rtagFont;

	private String rtagBack;

	private String memberCode;

	private String memberName;

	private Integer dataState;

	private String tenantCode;

	public Integer getGoodsRtagId() {
		return goodsRtagId;
	}

	public void setGoodsRtagId(Integer goodsRtagId) {
		this.goodsRtagId = goodsRtagId;
	}

	public String getGoodsRtagCode() {
		return goodsRtagCode;
	}

	public void setGoodsRtagCode(String goodsRtagCode) {
		this.goodsRtagCode = goodsRtagCode;
	}

	public String getGoodsCode() {
		return goodsCode;
	}

	public void setGoodsCode(String goodsCode) {
		this.goodsCode = goodsCode;
	}

	public String getRtagCode() {
		return rtagCode;
	}

	public void setRtagCode(String rtagCode) {
		this.rtagCode = rtagCode;
	}

	public String getRtagName() {
		return rtagName;
	}

	public void setRtagName(String rtagName) {
		this.rtagName = rtagName;
	}

	public String getRtagFont() {
		return rtagFont;
	}

	public void setRtagFont(String rtagFont) {
		this.rtagFont = rtagFont;
	}

	public String getRtagBack() {
		return rtagBack;
	}

	public void setRtagBack(String rtagBack) {
		this.rtagBack = rtagBack;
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

	public Integer getDataState() {
		return dataState;
	}

	public void setDataState(Integer dataState) {
		this.dataState = dataState;
	}

	public String getTenantCode() {
		return tenantCode;
	}

	public void setTenantCode(String tenantCode) {
		this.tenantCode = tenantCode;
	}

}
