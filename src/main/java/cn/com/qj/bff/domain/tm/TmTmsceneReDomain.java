package cn.com.qj.bff.domain.tm;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

public class TmTmsceneReDomain extends BaseDomain {

	private static final long serialVersionUID = 1L;

	private Integer disableState;

	public Integer getDisableState() {
		return disableState;
	}

	public void setDisableState(Integer disableState) {
		this.disableState = disableState;
	}
}
