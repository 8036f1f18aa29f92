package cn.com.qj.bff.domain.pm;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

public class UserBean extends BaseDomain {

	private static final long serialVersionUID = 1L;

}
