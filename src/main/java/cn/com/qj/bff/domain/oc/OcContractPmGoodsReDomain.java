package cn.com.qj.bff.domain.oc;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

import java.math.BigDecimal;

public class OcContractPmGoodsReDomain extends BaseDomain {

	private static final long serialVersionUID = 1L;

	private BigDecimal contractGoodsRefnum;

	private BigDecimal contractPmgoodsPmoney;

	private BigDecimal goodsCamount;

	private BigDecimal contractPmgoodsRepmoney;

	private String contractGoodsCode;

	public BigDecimal getContractPmgoodsPmoney() {
		return contractPmgoodsPmoney;
	}

	public void setContractPmgoodsPmoney(BigDecimal contractPmgoodsPmoney) {
		this.contractPmgoodsPmoney = contractPmgoodsPmoney;
	}

	public BigDecimal getGoodsCamount() {
		return goodsCamount;
	}

	public void setGoodsCamount(BigDecimal goodsCamount) {
		this.goodsCamount = goodsCamount;
	}

	public BigDecimal getContractPmgoodsRepmoney() {
		return contractPmgoodsRepmoney;
	}

	public void setContractPmgoodsRepmoney(BigDecimal contractPmgoodsRepmoney) {
		this.contractPmgoodsRepmoney = contractPmgoodsRepmoney;
	}

	public String getContractGoodsCode() {
		return contractGoodsCode;
	}

	public void setContractGoodsCode(String contractGoodsCode) {
		this.contractGoodsCode = contractGoodsCode;
	}
	public BigDecimal getContractGoodsRefnum() {
		return contractGoodsRefnum;
	}

	public void setContractGoodsRefnum(BigDecimal contractGoodsRefnum) {
		this.contractGoodsRefnum = contractGoodsRefnum;
	}
}
