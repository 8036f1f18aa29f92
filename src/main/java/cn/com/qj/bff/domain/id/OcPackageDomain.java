package cn.com.qj.bff.domain.id;

import cn.com.qj.bff.domain.oc.OcContractGoodsDomain;

import java.util.List;
import java.math.BigDecimal;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

public class OcPackageDomain extends BaseDomain {

	private static final long serialVersionUID = 1L;

	private String packageRemark;

	private String memberCcode;

	private String memberCname;

	private String warehouseName;

	private String memberBcode;

	private String memberBname;

	private List<OcContractGoodsDomain> contractGoodsList;

	private String memberCode;

	private String memberName;

	private BigDecimal goodsNum;

	private BigDecimal goodsWeight;

	private BigDecimal goodsMoney;

	private String packageFare;

	private BigDecimal goodsPmoney;

	private BigDecimal pricesetRefrice;

	private BigDecimal goodsPacgemoney;

	private BigDecimal goodsInmoney;

	public List<OcContractGoodsDomain> getContractGoodsList() {
		return contractGoodsList;
	}

	public void setContractGoodsList(List<OcContractGoodsDomain> contractGoodsList) {
		this.contractGoodsList = contractGoodsList;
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

	public BigDecimal getGoodsNum() {
		return goodsNum;
	}

	public void setGoodsNum(BigDecimal goodsNum) {
		this.goodsNum = goodsNum;
	}

	public BigDecimal getGoodsWeight() {
		return goodsWeight;
	}

	public void setGoodsWeight(BigDecimal goodsWeight) {
		this.goodsWeight = goodsWeight;
	}

	public BigDecimal getGoodsMoney() {
		return goodsMoney;
	}

	public void setGoodsMoney(BigDecimal goodsMoney) {
		this.goodsMoney = goodsMoney;
	}

	public String getPackageFare() {
		return packageFare;
	}

	public void setPackageFare(String packageFare) {
		this.packageFare = packageFare;
	}

	public BigDecimal getGoodsPmoney() {
		return goodsPmoney;
	}

	public void setGoodsPmoney(BigDecimal goodsPmoney) {
		this.goodsPmoney = goodsPmoney;
	}

	public BigDecimal getPricesetRefrice() {
		return pricesetRefrice;
	}

	public void setPricesetRefrice(BigDecimal pricesetRefrice) {
		this.pricesetRefrice = pricesetRefrice;
	}

	public BigDecimal getGoodsPacgemoney() {
		return goodsPacgemoney;
	}

	public void setGoodsPacgemoney(BigDecimal goodsPacgemoney) {
		this.goodsPacgemoney = goodsPacgemoney;
	}

	public BigDecimal getGoodsInmoney() {
		return goodsInmoney;
	}

	public void setGoodsInmoney(BigDecimal goodsInmoney) {
		this.goodsInmoney = goodsInmoney;
	}
	public String getMemberCcode() {
		return memberCcode;
	}

	public void setMemberCcode(String memberCcode) {
		this.memberCcode = memberCcode;
	}

	public String getMemberCname() {
		return memberCname;
	}

	public void setMemberCname(String memberCname) {
		this.memberCname = memberCname;
	}

	public String getWarehouseName() {
		return warehouseName;
	}

	public void setWarehouseName(String warehouseName) {
		this.warehouseName = warehouseName;
	}

	public String getMemberBcode() {
		return memberBcode;
	}

	public void setMemberBcode(String memberBcode) {
		this.memberBcode = memberBcode;
	}

	public String getMemberBname() {
		return memberBname;
	}

	public void setMemberBname(String memberBname) {
		this.memberBname = memberBname;
	}
	public String getPackageRemark() {
		return packageRemark;
	}

	public void setPackageRemark(String packageRemark) {
		this.packageRemark = packageRemark;
	}
}
