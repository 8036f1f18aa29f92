package cn.com.qj.bff.domain.pfs;

public class PfsModelTagvalueReDomain extends PfsModelTagvalueDomain {

	private static final long serialVersionUID = 1L;

}
