package cn.com.qj.bff.domain.dis;

public class DisDgoodsScopelistReDomain extends DisDgoodsScopelistDomain {

	private static final long serialVersionUID = 1L;

}
