package cn.com.qj.bff.domain.tm;

import cn.com.qj.bff.springmvc.bean.TmProappEnv;

public class TmProappEnvBean extends TmProappEnv {

	private static final long serialVersionUID = 1L;

}
