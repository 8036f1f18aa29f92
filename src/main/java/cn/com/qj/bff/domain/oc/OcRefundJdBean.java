package cn.com.qj.bff.domain.oc;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

import java.math.BigDecimal;
import java.util.List;

public class OcRefundJdBean extends BaseDomain {

	private static final long serialVersionUID = 1L;

	private List<OcRefundGoodsBean> ocRefundGoodsBeanList;

	private String contractBillcode;

	private String refundCode;

	private String refundType;

	private BigDecimal refundMoney;

	private String refundEx;

	private String refundMeo;

	private String addressCode;

	private String ocRefundFileDomainList;

	public List<OcRefundGoodsBean> getOcRefundGoodsBeanList() {
		return ocRefundGoodsBeanList;
	}

	public void setOcRefundGoodsBeanList(List<OcRefundGoodsBean> ocRefundGoodsBeanList) {
		this.ocRefundGoodsBeanList = ocRefundGoodsBeanList;
	}

	public String getContractBillcode() {
		return contractBillcode;
	}

	public void setContractBillcode(String contractBillcode) {
		this.contractBillcode = contractBillcode;
	}

	public String getRefundCode() {
		return refundCode;
	}

	public void setRefundCode(String refundCode) {
		this.refundCode = refundCode;
	}

	public String getRefundType() {
		return refundType;
	}

	public void setRefundType(String refundType) {
		this.refundType = refundType;
	}

	public BigDecimal getRefundMoney() {
		return refundMoney;
	}

	public void setRefundMoney(BigDecimal refundMoney) {
		this.refundMoney = refundMoney;
	}

	public String getRefundEx() {
		return refundEx;
	}

	public void setRefundEx(String refundEx) {
		this.refundEx = refundEx;
	}

	public String getRefundMeo() {
		return refundMeo;
	}

	public void setRefundMeo(String refundMeo) {
		this.refundMeo = refundMeo;
	}

	public String getAddressCode() {
		return addressCode;
	}

	public void setAddressCode(String addressCode) {
		this.addressCode = addressCode;
	}

	public String getOcRefundFileDomainList() {
		return ocRefundFileDomainList;
	}

	public void setOcRefundFileDomainList(String ocRefundFileDomainList) {
		this.ocRefundFileDomainList = ocRefundFileDomainList;
	}
}
