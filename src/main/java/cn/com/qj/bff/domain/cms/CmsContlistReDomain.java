package cn.com.qj.bff.domain.cms;

import java.math.BigDecimal;

public class CmsContlistReDomain extends CmsContlistDomain {

	private static final long serialVersionUID = 1L;

	private String contlistOpcode;

	private BigDecimal contlistPrice;

	private BigDecimal contlistPriceNow;

	private String contlistNameNow;

	private String contlistPicurl;

	private String contlistPicurlNow;

	private String memberCode;

	public String getContlistOpcode() {
		return contlistOpcode;
	}

	public void setContlistOpcode(String contlistOpcode) {
		this.contlistOpcode = contlistOpcode;
	}

	public BigDecimal getContlistPrice() {
		return contlistPrice;
	}

	public void setContlistPrice(BigDecimal contlistPrice) {
		this.contlistPrice = contlistPrice;
	}

	public BigDecimal getContlistPriceNow() {
		return contlistPriceNow;
	}

	public void setContlistPriceNow(BigDecimal contlistPriceNow) {
		this.contlistPriceNow = contlistPriceNow;
	}

	public String getContlistNameNow() {
		return contlistNameNow;
	}

	public void setContlistNameNow(String contlistNameNow) {
		this.contlistNameNow = contlistNameNow;
	}

	public String getContlistPicurl() {
		return contlistPicurl;
	}

	public void setContlistPicurl(String contlistPicurl) {
		this.contlistPicurl = contlistPicurl;
	}

	public String getContlistPicurlNow() {
		return contlistPicurlNow;
	}

	public void setContlistPicurlNow(String contlistPicurlNow) {
		this.contlistPicurlNow = contlistPicurlNow;
	}

	public String getMemberCode() {
		return memberCode;
	}

	public void setMemberCode(String memberCode) {
		this.memberCode = memberCode;
	}

}
