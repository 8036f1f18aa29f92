package cn.com.qj.bff.domain.up;

public class UpOpPermissionReDomainBean extends UpOpPermissionDomainBean {

	private static final long serialVersionUID = 1L;

}
