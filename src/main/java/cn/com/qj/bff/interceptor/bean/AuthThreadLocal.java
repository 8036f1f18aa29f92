package cn.com.qj.bff.interceptor.bean;

import cn.com.qj.bff.core.auth.AuthBean;

import javax.servlet.http.HttpServletRequest;

/**
 * 本次请求的鉴权信息，存于请求属性
 */
public class AuthThreadLocal {

	public static final String AUTH_BEAN = "laser_authbean";

	public static final String INTER_BEAN = "laser_interbean";

	public static AuthBean getAuthBean(HttpServletRequest request) {
		return (AuthBean) request.getAttribute(AUTH_BEAN);
	}

	public static InterBean getInterBean(HttpServletRequest request) {
		return (InterBean) request.getAttribute(INTER_BEAN);
	}
}
