package cn.com.qj.bff.domain.dis;

public class DisDgoodsReDomain extends DisDgoodsDomain {

	private static final long serialVersionUID = 1L;

}
