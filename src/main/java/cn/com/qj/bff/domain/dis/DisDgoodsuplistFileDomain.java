package cn.com.qj.bff.domain.dis;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

public class DisDgoodsuplistFileDomain extends BaseDomain {

	private static final long serialVersionUID = 1L;

	private Integer dgoodsuplistFileId;

	private String tenantCode;

	private String goodsNo;

	private Integer dataState;

	private String channelCode;

	private String skuNo;

	private String goodsFileName;

	private String goodsFileType;

	private String goodsFileUrl;

	private String channelName;

	private String memberCode;

	private String memberName;

	public Integer getDgoodsuplistFileId() {
		return dgoodsuplistFileId;
	}

	public void setDgoodsuplistFileId(Integer dgoodsuplistFileId) {
		this.dgoodsuplistFileId = dgoodsuplistFileId;
	}

	public String getGoodsNo() {
		return goodsNo;
	}

	public void setGoodsNo(String goodsNo) {
		this.goodsNo = goodsNo;
	}

	public Integer getDataState() {
		return dataState;
	}

	public void setDataState(Integer dataState) {
		this.dataState = dataState;
	}

	public String getTenantCode() {
		return tenantCode;
	}

	public void setTenantCode(String tenantCode) {
		this.tenantCode = tenantCode;
	}

	public String getChannelCode() {
		return channelCode;
	}

	public void setChannelCode(String channelCode) {
		this.channelCode = channelCode;
	}

	public String getSkuNo() {
		return skuNo;
	}

	public void setSkuNo(String skuNo) {
		this.skuNo = skuNo;
	}

	public String getGoodsFileName() {
		return goodsFileName;
	}

	public void setGoodsFileName(String goodsFileName) {
		this.goodsFileName = goodsFileName;
	}

	public String getGoodsFileType() {
		return goodsFileType;
	}

	public void setGoodsFileType(String goodsFileType) {
		this.goodsFileType = goodsFileType;
	}

	public String getGoodsFileUrl() {
		return goodsFileUrl;
	}

	public void setGoodsFileUrl(String goodsFileUrl) {
		this.goodsFileUrl = goodsFileUrl;
	}

	public String getChannelName() {
		return channelName;
	}

	public void setChannelName(String channelName) {
		this.channelName = channelName;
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
}
