package cn.com.qj.bff.springmvc.bean;

import java.io.Serializable;

public class TmProappEnv implements Serializable {

	private static final long serialVersionUID = 1L;

	private String channelCode;

	public String getChannelCode() {
		return channelCode;
	}

	public void setChannelCode(String channelCode) {
		this.channelCode = channelCode;
	}

}
