package cn.com.qj.bff.domain.fm;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

public class FmFilelistDomainBean extends BaseDomain {

	private static final long serialVersionUID = 1L;

}
