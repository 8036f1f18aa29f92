package cn.com.qj.bff.domain.oc;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

public class OcContractSublistDomain extends BaseDomain {

	private static final long serialVersionUID = 1L;

}
