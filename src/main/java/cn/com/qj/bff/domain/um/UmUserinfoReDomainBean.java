package cn.com.qj.bff.domain.um;

public class UmUserinfoReDomainBean extends UmUserinfoDomainBean {

	private static final long serialVersionUID = 1L;

}
