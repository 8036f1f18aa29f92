package cn.com.qj.bff.domain.rs;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

public class RsGoodsFilesortReDomain extends BaseDomain {

	private static final long serialVersionUID = 1L;

	private Integer goodsFileMinnum;

	private String goodsFileSort;

	private String goodsFilesortName;

	public Integer getGoodsFileMinnum() {
		return goodsFileMinnum;
	}

	public void setGoodsFileMinnum(Integer goodsFileMinnum) {
		this.goodsFileMinnum = goodsFileMinnum;
	}

	public String getGoodsFileSort() {
		return goodsFileSort;
	}

	public void setGoodsFileSort(String goodsFileSort) {
		this.goodsFileSort = goodsFileSort;
	}

	public String getGoodsFilesortName() {
		return goodsFilesortName;
	}

	public void setGoodsFilesortName(String goodsFilesortName) {
		this.goodsFilesortName = goodsFilesortName;
	}
}
