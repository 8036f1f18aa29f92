package cn.com.qj.bff.domain.dis;

public class DisDgoodsuplistFileReDomain extends DisDgoodsuplistFileDomain {

	private static final long serialVersionUID = 1L;

}
