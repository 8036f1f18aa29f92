package cn.com.qj.bff.domain.ul;

import java.util.List;

public class UlLevelReDomain extends UlLevelDomain {

	private static final long serialVersionUID = 1L;

}
