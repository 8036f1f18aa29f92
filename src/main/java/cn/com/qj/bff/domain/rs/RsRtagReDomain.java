package cn.com.qj.bff.domain.rs;

public class RsRtagReDomain extends RsRtagDomain {

	private static final long serialVersionUID = 1L;

}
