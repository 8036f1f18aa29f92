package cn.com.qj.bff.domain.oc;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

public class OcRefundReDomain extends OcRefundDomain {

	private static final long serialVersionUID = 1L;

	private BigDecimal erpAmt;

	private String erpCode;

	private String erpDate;

	private List<OcRefundGoodsDomain> ocRefundGoodsList;

	private String pricesetCurrency;

	private String contractMoney;

	public BigDecimal getErpAmt() {
		return erpAmt;
	}

	public void setErpAmt(BigDecimal erpAmt) {
		this.erpAmt = erpAmt;
	}

	public String getErpCode() {
		return erpCode;
	}

	public void setErpCode(String erpCode) {
		this.erpCode = erpCode;
	}

	public String getErpDate() {
		return erpDate;
	}

	public void setErpDate(String erpDate) {
		this.erpDate = erpDate;
	}

	public List<OcRefundGoodsDomain> getOcRefundGoodsList() {
		return ocRefundGoodsList;
	}

	public void setOcRefundGoodsList(List<OcRefundGoodsDomain> ocRefundGoodsList) {
		this.ocRefundGoodsList = ocRefundGoodsList;
	}

	public String getPricesetCurrency() {
		return pricesetCurrency;
	}

	public void setPricesetCurrency(String pricesetCurrency) {
		this.pricesetCurrency = pricesetCurrency;
	}

	public String getContractMoney() {
		return contractMoney;
	}

	public void setContractMoney(String contractMoney) {
		this.contractMoney = contractMoney;
	}
}
