package cn.com.qj.bff.domain.dis;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

public class DisDgoodsDomain extends BaseDomain {

	private static final long serialVersionUID = 1L;

	private String dgoodsSync;

	private String dgoodsCode;

	public String getDgoodsSync() {
		return dgoodsSync;
	}

	public void setDgoodsSync(String dgoodsSync) {
		this.dgoodsSync = dgoodsSync;
	}

	public String getDgoodsCode() {
		return dgoodsCode;
	}

	public void setDgoodsCode(String dgoodsCode) {
		this.dgoodsCode = dgoodsCode;
	}
}
