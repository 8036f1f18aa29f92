package cn.com.qj.bff.domain.pay;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

public class PayChannel extends BaseDomain {

	private static final long serialVersionUID = 1L;

}
