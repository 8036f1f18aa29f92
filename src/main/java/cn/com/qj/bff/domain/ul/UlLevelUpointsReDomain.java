package cn.com.qj.bff.domain.ul;

public class UlLevelUpointsReDomain extends UlLevelUpointsDomain {

	private static final long serialVersionUID = 1L;

}
