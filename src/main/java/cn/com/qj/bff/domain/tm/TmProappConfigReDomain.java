package cn.com.qj.bff.domain.tm;

public class TmProappConfigReDomain extends TmProappConfigDomain {

	private static final long serialVersionUID = 1L;

}
