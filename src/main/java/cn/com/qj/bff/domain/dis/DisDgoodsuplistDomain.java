package cn.com.qj.bff.domain.dis;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

public class DisDgoodsuplistDomain extends BaseDomain {

	private static final long serialVersionUID = 1L;

}
