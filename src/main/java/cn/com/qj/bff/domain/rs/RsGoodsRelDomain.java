package cn.com.qj.bff.domain.rs;

import java.math.BigDecimal;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

public class RsGoodsRelDomain extends BaseDomain {

	private static final long serialVersionUID = 1L;

	private BigDecimal goodsRelNum;

	private BigDecimal goodsNum;

	private String goodsRelType;

	private String memberCode;

	private String memberName;

	private BigDecimal pricesetNprice;

	private String tenantCode;

	private String goodsSkuCode;

	private String goodsRelGcode;

	private RsResourceGoodsReDomain rsResourceGoods;

	private String goodsCode;

	private String goodsRelNumunit;

	private String dataPic;

	private String skuName;

	private String skuCode;

	private String skuNo;

	private String skuShowno;

	public String getGoodsRelGcode() {
		return goodsRelGcode;
	}

	public void setGoodsRelGcode(String goodsRelGcode) {
		this.goodsRelGcode = goodsRelGcode;
	}

	public RsResourceGoodsReDomain getRsResourceGoods() {
		return rsResourceGoods;
	}

	public void setRsResourceGoods(RsResourceGoodsReDomain rsResourceGoods) {
		this.rsResourceGoods = rsResourceGoods;
	}

	public String getGoodsCode() {
		return goodsCode;
	}

	public void setGoodsCode(String goodsCode) {
		this.goodsCode = goodsCode;
	}

	public String getGoodsRelNumunit() {
		return goodsRelNumunit;
	}

	public void setGoodsRelNumunit(String goodsRelNumunit) {
		this.goodsRelNumunit = goodsRelNumunit;
	}

	public String getDataPic() {
		return dataPic;
	}

	public void setDataPic(String dataPic) {
		this.dataPic = dataPic;
	}

	public String getSkuName() {
		return skuName;
	}

	public void setSkuName(String skuName) {
		this.skuName = skuName;
	}

	public String getSkuCode() {
		return skuCode;
	}

	public void setSkuCode(String skuCode) {
		this.skuCode = skuCode;
	}

	public String getSkuNo() {
		return skuNo;
	}

	public void setSkuNo(String skuNo) {
		this.skuNo = skuNo;
	}

	public String getSkuShowno() {
		return skuShowno;
	}

	public void setSkuShowno(String skuShowno) {
		this.skuShowno = skuShowno;
	}
	public BigDecimal getGoodsRelNum() {
		return goodsRelNum;
	}

	public void setGoodsRelNum(BigDecimal goodsRelNum) {
		this.goodsRelNum = goodsRelNum;
	}

	public BigDecimal getGoodsNum() {
		return goodsNum;
	}

	public void setGoodsNum(BigDecimal goodsNum) {
		this.goodsNum = goodsNum;
	}

	public String getGoodsRelType() {
		return goodsRelType;
	}

	public void setGoodsRelType(String goodsRelType) {
		this.goodsRelType = goodsRelType;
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

	public BigDecimal getPricesetNprice() {
		return pricesetNprice;
	}

	public void setPricesetNprice(BigDecimal pricesetNprice) {
		this.pricesetNprice = pricesetNprice;
	}

	public String getTenantCode() {
		return tenantCode;
	}

	public void setTenantCode(String tenantCode) {
		this.tenantCode = tenantCode;
	}

	public String getGoodsSkuCode() {
		return goodsSkuCode;
	}

	public void setGoodsSkuCode(String goodsSkuCode) {
		this.goodsSkuCode = goodsSkuCode;
	}
}
