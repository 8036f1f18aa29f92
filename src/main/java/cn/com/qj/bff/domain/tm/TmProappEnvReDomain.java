package cn.com.qj.bff.domain.tm;

public class TmProappEnvReDomain extends TmProappEnvDomain {

	private static final long serialVersionUID = 1L;

}
