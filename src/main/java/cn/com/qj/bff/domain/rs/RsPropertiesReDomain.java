package cn.com.qj.bff.domain.rs;

public class RsPropertiesReDomain extends RsPropertiesDomain {

	private static final long serialVersionUID = 1L;

}
