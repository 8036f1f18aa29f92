package cn.com.qj.bff.domain.rs;

public class RsSpecReDomain extends RsSpecDomain {

	private static final long serialVersionUID = 1L;

}
