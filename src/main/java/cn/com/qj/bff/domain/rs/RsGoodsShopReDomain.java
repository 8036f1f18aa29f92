package cn.com.qj.bff.domain.rs;

public class RsGoodsShopReDomain extends RsGoodsShopDomain {

	private static final long serialVersionUID = 1L;

}
