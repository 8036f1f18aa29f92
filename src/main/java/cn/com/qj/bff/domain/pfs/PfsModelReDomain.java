package cn.com.qj.bff.domain.pfs;

public class PfsModelReDomain extends PfsModelDomain {

	private static final long serialVersionUID = 1L;

}
