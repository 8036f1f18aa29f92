package cn.com.qj.bff.domain.rs;

public class RsBrandauReDomain extends RsBrandauDomain {

	private static final long serialVersionUID = 1L;

}
