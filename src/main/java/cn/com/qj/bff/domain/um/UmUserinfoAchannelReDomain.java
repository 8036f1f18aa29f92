package cn.com.qj.bff.domain.um;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

public class UmUserinfoAchannelReDomain extends BaseDomain {

	private static final long serialVersionUID = 1L;

}
