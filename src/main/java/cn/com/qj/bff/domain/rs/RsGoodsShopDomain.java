package cn.com.qj.bff.domain.rs;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

public class RsGoodsShopDomain extends BaseDomain {

	private static final long serialVersionUID = 1L;

}
