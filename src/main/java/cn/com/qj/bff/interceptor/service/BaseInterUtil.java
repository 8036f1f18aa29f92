package cn.com.qj.bff.interceptor.service;

import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.springmvc.validator.BaseInterAnXinUtil;

import com.yqbsoft.laser.service.tool.util.StringUtils;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * 会话与租户编码：编码依次取 saas-* 请求头、saas-* cookie、HttpSession；UserSession 存于 HttpSession 的 SESSION_KEY
 */
public class BaseInterUtil extends BaseInterAnXinUtil {

	public static void putSession(HttpServletRequest request, HttpServletResponse response, UserSession userSession) {
		if (null == request) {
			return;
		}
		HttpSession httpSession = request.getSession(true);
		if (null == userSession) {
			httpSession.removeAttribute(SESSION_KEY);
		} else {
			httpSession.setAttribute(SESSION_KEY, userSession);
		}
	}

	public static String getToKen(HttpServletRequest request) {
		if (null == request) {
			return null;
		}
		String token = request.getHeader(CookieToken);
		Map<String, String> cookieMap = getSaaSCookies(request);
		HttpSession httpSession = request.getSession();
		if (StringUtils.isBlank(token) && null != cookieMap) {
			token = cookieMap.get(String.valueOf(httpSession.getAttribute(CookieKey)));
		}
		if (StringUtils.isBlank(token)) {
			UserSession userSession = getSession(request);
			token = null == userSession ? null : userSession.getTicketTokenid();
		}
		return token;
	}

	/** 服务访问地址 */
	public static String getRequestservice(HttpServletRequest request, String tenantCode) {
		if (null == request) {
			return null;
		}
		return request.getScheme() + "://" + request.getServerName() + ":" + request.getServerPort();
	}

	public static String getIpAddress(HttpServletRequest request) {
		String ip = request.getHeader("X-Forwarded-For");
		if (StringUtils.isNotBlank(ip) && !"unknown".equalsIgnoreCase(ip)) {
			return ip.split(",")[0].trim();
		}
		return request.getRemoteAddr();
	}

	public static void putOrgUsercodeHeader(HttpServletRequest request, HttpServletResponse response, String orgUsercode) {
		if (null == request || null == response) {
			return;
		}
		if (null == orgUsercode) {
			orgUsercode = "";
		}
		response.setHeader(OrgUsercode_KEY, orgUsercode);
		request.getSession(true).setAttribute(OrgUsercode_KEY, orgUsercode);
	}

	public static String getSessionCompany(HttpServletRequest request, HttpServletResponse response) {
		if (null == request) {
			return null;
		}
		String companyCode = request.getHeader(COMPANYCODE_KEY);
		Map<String, String> cookieMap = getSaaSCookies(request);
		if (StringUtils.isBlank(companyCode) && null != cookieMap) {
			companyCode = cookieMap.get(COMPANYCODE_KEY);
		}
		if (StringUtils.isBlank(companyCode)) {
			companyCode = (String) request.getSession().getAttribute(COMPANYCODE_KEY);
		}
		return companyCode;
	}

	public static void setSessionCompany(HttpServletRequest request, HttpServletResponse response, String companyCode) {
		if (null == request) {
			return;
		}
		request.getSession(true).setAttribute(COMPANYCODE_KEY, companyCode);
	}

	/** 当前租户的会员编码 */
	public static String getMemberCode(HttpServletRequest request) {
		return getTeananMemberCode(request);
	}
}
