package cn.com.qj.bff.domain.rs;

public class RsBrandReDomain extends RsBrandDomain {

	private static final long serialVersionUID = 1L;

}
