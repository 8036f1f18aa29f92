package cn.com.qj.bff.domain.rs;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

import java.util.List;

public class RsGoodsClassDomain extends BaseDomain {

	private static final long serialVersionUID = 1L;

	private Integer goodsClassId;

	private String goodsClassCode;

	private String goodsClassName;

	private String goodsClassParentcode;

	private String goodsClassType;

	private String goodsClassLast;

	private Integer goodsClassOrder;

	private Boolean hasChild;

	private String memberCode;

	private String memberName;

	private String channelCode;

	private String channelName;

	private Integer dataState;

	private String tenantCode;

	private List<RsGoodsClassconfDomain> rsGoodsClassconfDomains;

	private List<RsGoodsClassconfDomain> rsGoodsClassconfDomainList;

	public Integer getGoodsClassId() {
		return goodsClassId;
	}

	public void setGoodsClassId(Integer goodsClassId) {
		this.goodsClassId = goodsClassId;
	}

	public String getGoodsClassCode() {
		return goodsClassCode;
	}

	public void setGoodsClassCode(String goodsClassCode) {
		this.goodsClassCode = goodsClassCode;
	}

	public String getGoodsClassName() {
		return goodsClassName;
	}

	public void setGoodsClassName(String goodsClassName) {
		this.goodsClassName = goodsClassName;
	}

	public String getGoodsClassParentcode() {
		return goodsClassParentcode;
	}

	public void setGoodsClassParentcode(String goodsClassParentcode) {
		this.goodsClassParentcode = goodsClassParentcode;
	}

	public String getGoodsClassType() {
		return goodsClassType;
	}

	public void setGoodsClassType(String goodsClassType) {
		this.goodsClassType = goodsClassType;
	}

	public String getGoodsClassLast() {
		return goodsClassLast;
	}

	public void setGoodsClassLast(String goodsClassLast) {
		this.goodsClassLast = goodsClassLast;
	}

	public Integer getGoodsClassOrder() {
		return goodsClassOrder;
	}

	public void setGoodsClassOrder(Integer goodsClassOrder) {
		this.goodsClassOrder = goodsClassOrder;
	}

	public Boolean getHasChild() {
		return hasChild;
	}

	public void setHasChild(Boolean hasChild) {
		this.hasChild = hasChild;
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

	public String getChannelCode() {
		return channelCode;
	}

	public void setChannelCode(String channelCode) {
		this.channelCode = channelCode;
	}

	public String getChannelName() {
		return channelName;
	}

	public void setChannelName(String channelName) {
		this.channelName = channelName;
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

	public List<RsGoodsClassconfDomain> getRsGoodsClassconfDomains() {
		return rsGoodsClassconfDomains;
	}

	public void setRsGoodsClassconfDomains(List<RsGoodsClassconfDomain> rsGoodsClassconfDomains) {
		this.rsGoodsClassconfDomains = rsGoodsClassconfDomains;
	}

	public List<RsGoodsClassconfDomain> getRsGoodsClassconfDomainList() {
		return rsGoodsClassconfDomainList;
	}

	public void setRsGoodsClassconfDomainList(List<RsGoodsClassconfDomain> rsGoodsClassconfDomainList) {
		this.rsGoodsClassconfDomainList = rsGoodsClassconfDomainList;
	}

}
