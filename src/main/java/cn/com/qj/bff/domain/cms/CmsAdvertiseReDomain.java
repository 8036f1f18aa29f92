package cn.com.qj.bff.domain.cms;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

public class CmsAdvertiseReDomain extends BaseDomain {

	private static final long serialVersionUID = 1L;

}
