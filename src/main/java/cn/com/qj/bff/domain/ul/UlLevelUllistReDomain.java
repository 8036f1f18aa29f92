package cn.com.qj.bff.domain.ul;

public class UlLevelUllistReDomain extends UlLevelUllistDomain {

	private static final long serialVersionUID = 1L;
}
