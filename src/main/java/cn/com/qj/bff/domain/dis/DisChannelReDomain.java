package cn.com.qj.bff.domain.dis;

public class DisChannelReDomain extends DisChannelDomain {

	private static final long serialVersionUID = 1L;

	private String channelCode;

	public String getChannelCode() {
		return channelCode;
	}

	public void setChannelCode(String channelCode) {
		this.channelCode = channelCode;
	}
}
