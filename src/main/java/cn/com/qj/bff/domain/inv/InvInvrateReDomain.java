package cn.com.qj.bff.domain.inv;

public class InvInvrateReDomain extends InvInvrateDomain {

	private static final long serialVersionUID = 1L;
}
