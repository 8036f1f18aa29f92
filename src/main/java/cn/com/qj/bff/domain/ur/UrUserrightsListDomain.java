package cn.com.qj.bff.domain.ur;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

public class UrUserrightsListDomain extends BaseDomain {

	private static final long serialVersionUID = 1L;
}
