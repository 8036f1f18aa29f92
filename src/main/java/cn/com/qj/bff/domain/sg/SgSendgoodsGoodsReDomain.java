package cn.com.qj.bff.domain.sg;

public class SgSendgoodsGoodsReDomain extends SgSendgoodsGoodsDomain {

	private static final long serialVersionUID = 1L;

	private String sendgoodsCode;

	public String getSendgoodsCode() {
		return sendgoodsCode;
	}

	public void setSendgoodsCode(String sendgoodsCode) {
		this.sendgoodsCode = sendgoodsCode;
	}
}
