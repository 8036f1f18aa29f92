package cn.com.qj.bff.domain.up;

public class UpRoleReDomainBean extends UpRoleDomainBean {

	private static final long serialVersionUID = 1L;

}
