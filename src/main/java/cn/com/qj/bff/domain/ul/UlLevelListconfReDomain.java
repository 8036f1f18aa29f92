package cn.com.qj.bff.domain.ul;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

public class UlLevelListconfReDomain extends BaseDomain {

	private static final long serialVersionUID = 1L;

	private Integer levelListconfId;

	public Integer getLevelListconfId() {
		return levelListconfId;
	}

	public void setLevelListconfId(Integer levelListconfId) {
		this.levelListconfId = levelListconfId;
	}
}
