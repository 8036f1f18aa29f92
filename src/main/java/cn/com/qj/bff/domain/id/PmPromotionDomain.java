package cn.com.qj.bff.domain.id;

import cn.com.qj.bff.domain.pm.PmPromotionRangelistDomain;

import java.util.List;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

public class PmPromotionDomain extends BaseDomain {

	private static final long serialVersionUID = 1L;

	private String promotionCode;

	private String promotionName;

	private String tenantCode;

	private String pbCode;

	private String goodsClass;

	private String channelCode;

	private String channelName;

	private List<PmPromotionDiscountDomain> pmPromotionDiscountList;

	private List<PmPromotionTargetlistDomain> pmPromotionTargetList;

	private Integer rangeType;

	private List<PmPromotionRangelistDomain> pmPromotionRangeList;

	private String promotionId;

	public String getPromotionCode() {
		return promotionCode;
	}

	public void setPromotionCode(String promotionCode) {
		this.promotionCode = promotionCode;
	}

	public String getPromotionName() {
		return promotionName;
	}

	public void setPromotionName(String promotionName) {
		this.promotionName = promotionName;
	}

	public String getTenantCode() {
		return tenantCode;
	}

	public void setTenantCode(String tenantCode) {
		this.tenantCode = tenantCode;
	}

	public String getPbCode() {
		return pbCode;
	}

	public void setPbCode(String pbCode) {
		this.pbCode = pbCode;
	}

	public String getGoodsClass() {
		return goodsClass;
	}

	public void setGoodsClass(String goodsClass) {
		this.goodsClass = goodsClass;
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

	public List<PmPromotionDiscountDomain> getPmPromotionDiscountList() {
		return pmPromotionDiscountList;
	}

	public void setPmPromotionDiscountList(List<PmPromotionDiscountDomain> pmPromotionDiscountList) {
		this.pmPromotionDiscountList = pmPromotionDiscountList;
	}

	public List<PmPromotionTargetlistDomain> getPmPromotionTargetList() {
		return pmPromotionTargetList;
	}

	public void setPmPromotionTargetList(List<PmPromotionTargetlistDomain> pmPromotionTargetList) {
		this.pmPromotionTargetList = pmPromotionTargetList;
	}

	public Integer getRangeType() {
		return rangeType;
	}

	public void setRangeType(Integer rangeType) {
		this.rangeType = rangeType;
	}

	public List<PmPromotionRangelistDomain> getPmPromotionRangeList() {
		return pmPromotionRangeList;
	}

	public void setPmPromotionRangeList(List<PmPromotionRangelistDomain> pmPromotionRangeList) {
		this.pmPromotionRangeList = pmPromotionRangeList;
	}

	public String getPromotionId() {
		return promotionId;
	}

	public void setPromotionId(String promotionId) {
		this.promotionId = promotionId;
	}
}
