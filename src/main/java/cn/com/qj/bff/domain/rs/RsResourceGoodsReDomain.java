package cn.com.qj.bff.domain.rs;

public class RsResourceGoodsReDomain extends RsResourceGoodsDomain {

	private static final long serialVersionUID = 1L;

}
