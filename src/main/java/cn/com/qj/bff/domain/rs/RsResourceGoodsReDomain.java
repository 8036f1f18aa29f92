package cn.com.qj.bff.domain.rs;

import java.util.Date;

public class RsResourceGoodsReDomain extends RsResourceGoodsDomain {

	private static final long serialVersionUID = 1L;

	private Date gmtCreate;

	private Integer isShow;

	private Integer dataState;

	public Integer getDataState() {
		return dataState;
	}

	public void setDataState(Integer dataState) {
		this.dataState = dataState;
	}

	public Integer getIsShow() {
		return isShow;
	}

	public void setIsShow(Integer isShow) {
		this.isShow = isShow;
	}
	public Date getGmtCreate() {
		return gmtCreate;
	}

	public void setGmtCreate(Date gmtCreate) {
		this.gmtCreate = gmtCreate;
	}
}
