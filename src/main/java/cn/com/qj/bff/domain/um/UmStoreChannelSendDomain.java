package cn.com.qj.bff.domain.um;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

public class UmStoreChannelSendDomain extends BaseDomain {

	private static final long serialVersionUID = 1L;

	private String channelCode;

	private String packingFee;

	private String transportFree;

	private String checkBusiness;

	private String channelCloseTime;

	private String channelOpenTime;

	public String getChannelCode() {
		return channelCode;
	}

	public void setChannelCode(String channelCode) {
		this.channelCode = channelCode;
	}

	public String getPackingFee() {
		return packingFee;
	}

	public void setPackingFee(String packingFee) {
		this.packingFee = packingFee;
	}

	public String getTransportFree() {
		return transportFree;
	}

	public void setTransportFree(String transportFree) {
		this.transportFree = transportFree;
	}

	public String getCheckBusiness() {
		return checkBusiness;
	}

	public void setCheckBusiness(String checkBusiness) {
		this.checkBusiness = checkBusiness;
	}

	public String getChannelCloseTime() {
		return channelCloseTime;
	}

	public void setChannelCloseTime(String channelCloseTime) {
		this.channelCloseTime = channelCloseTime;
	}

	public String getChannelOpenTime() {
		return channelOpenTime;
	}

	public void setChannelOpenTime(String channelOpenTime) {
		this.channelOpenTime = channelOpenTime;
	}
}
