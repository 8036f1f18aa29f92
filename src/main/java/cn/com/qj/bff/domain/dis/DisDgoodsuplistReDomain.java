package cn.com.qj.bff.domain.dis;

public class DisDgoodsuplistReDomain extends DisDgoodsuplistDomain {

	private static final long serialVersionUID = 1L;

}
