package cn.com.qj.bff.domain.cms;

public class CmsTginfoReDomain extends CmsTginfoDomain {

	private static final long serialVersionUID = 1L;

}
