/*
 * Resolves the per-request SaaS context (tenant, project, tginfo, member, dealer-channel and
 * org-user codes) and writes the token and org cookies that carry it. Each getter reads one
 * "saas-" name from the request header first, then from the cookie map built by getSaaSCookies,
 * and then from the HTTP session, so a header always overrides a cookie or session value. The
 * cookie writers load the cached OAuth configuration through getOsOAuthConfigDomain, which fills
 * in URL and cookie-domain templates for the current host and tenant. setMapRequest uses the same
 * getters and the session UserSession to replace placeholder entries in a parameter map. The only
 * shared state is the static key names and the session attributes written here.
 */
package cn.com.qj.bff.springmvc.validator;

import cn.com.qj.bff.common.bean.DisChannel;
import cn.com.qj.bff.core.auth.UserInfo;
import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.interceptor.bean.OsOAuthConfigDomain;
import cn.com.qj.bff.interceptor.service.BaseInterUtil;
import cn.com.qj.bff.springmvc.bean.CmsTginfo;
import cn.com.qj.bff.springmvc.bean.TmProappEnv;

import com.yqbsoft.laser.service.suppercore.cache.dis.SupDisUtil;
import com.yqbsoft.laser.service.suppercore.log.SupperLogUtil;
import com.yqbsoft.laser.service.tool.util.BeanUtils;
import com.yqbsoft.laser.service.tool.util.JsonUtil;
import com.yqbsoft.laser.service.tool.util.StringUtils;

import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

public class BaseInterAnXinUtil {
	protected static final SupperLogUtil logger = new SupperLogUtil(BaseInterUtil.class);	
    /**
     * These public static names serve at once as header names, cookie names and session attribute
     * names. Because they are not final, reassigning one changes every lookup and write that uses
     * it.
     */
    public static String TenantCode="saas-tenantcode";
    /**
     * This is only a prefix. putTokenCookie appends "-" and the configuration's appmanage group,
     * so group "g1" gives the cookie name "saas-token-g1".
     */
    public static String CookieToken="saas-token";
	public static String CookieUser="saas-user";
    public static String ProappCode="saas-proappcode";
    public static String MemberCcode="saas-memberCcode";
    public static String DelearchannelCode="saas-delearchannelCode";
    
    public static String CookieKey="saas-cookieKey";
    public static String TginfoCode="saas-tginfocode";
    public static String ProappEnv="saas-proappEnv";
    public static String ResparamTokenkey="tokenkey";
    /**
     * getSession reads the UserSession object from the session under this attribute name. The
     * merchant, parent and user-info values below all come from that object.
     */
    public static String SESSION_KEY = "laser_usersession";
    
    public static String UP_URL="laser_upurl";
    
    public static String TginfoCodeDomain="saas-tgdomain";
    public static String COMPANYCODE_KEY = "saas-companycode";
    
    public static String OrgUsercode_KEY = "saas-orgusercode";
    /**
     * getRelDoamin checks this name before it falls back to the server name. A header or cookie
     * with this name therefore overrides the host that is fed into the cookie-domain templates.
     */
    public static String Domain = "saas-domain";
    
    /**
     * 获取域名
     *
     * @param key
     *            域名来源
     * @param domain
     *            域名
     * @param contextPath
     *            项目名
     * @param oauthEnvCode
     *            oauth环境分类
     */
	 public static String getHost(String key, String domain,String contextPath, String oauthEnvCode) {
	        // Only the key "TmProoapp-domain" is served, and any other non-blank key gives null.
	        // The cache map is asked first for a context-path entry and then for a wildcard entry:
	        // contextPath "shop" with env "prod" tries "host-shop-prod" and then "host-*-prod".
	        // The domain argument takes part only in the blank check.
	        if (StringUtils.isBlank(key))
	            return null;
	        if (StringUtils.isBlankLoop(new String[]{domain, contextPath, oauthEnvCode}))
	            return null;
	        if ("TmProoapp-domain".equals(key)) {
	            String vaule = SupDisUtil.getMap(key, "host-" + contextPath+"-"+oauthEnvCode);
	            if (StringUtils.isBlank(vaule)) {
	                vaule = SupDisUtil.getMap(key, "host-*-" + oauthEnvCode);
	            }
	            return vaule;
	        }
	        return null;
	    }
	 
	 /**
	  * Stores the tenant code both as a response header and as a session attribute, with null
	  * turned into "" so that the header is always present. getSession(true) creates a session
	  * when none exists, so the session fallback in getTenantCode finds the value on later
	  * requests.
	  */
	 public static void putTenantHeader(HttpServletRequest _request,HttpServletResponse _response, String tenantCode){
		 if (null == _request || null == _response) {
	            return;
	        }
	        if (null == tenantCode) {
	            tenantCode = "";
	        }
	        _response.setHeader(TenantCode, tenantCode);
	        
	        HttpSession _httpSession = _request.getSession(true);
	        if (null != _httpSession) {
	            _httpSession.setAttribute(TenantCode, tenantCode);
	        }
	 }
	 
	 /**
	  * Follows the same header-plus-session pattern as putTenantHeader. putTokenCookie calls it
	  * with the token cookie's name, so the response tells the client which cookie carries the
	  * token.
	  */
	 public static void putCookieKeyHeader(HttpServletRequest _request,HttpServletResponse _response, String cookieKey){
		 if (null == _request || null == _response) {
	            return;
	        }
	        if (null == cookieKey) {
	        	cookieKey = "";
	        }
	        _response.setHeader(CookieKey, cookieKey);
	        
	        HttpSession _httpSession = _request.getSession(true);
	        if (null != _httpSession) {
	            _httpSession.setAttribute(CookieKey, cookieKey);
	        }
	 }
	 
	 /**
	  * The server name is the final fallback. It is used when getRelDoamin returns blank, and also
	  * when it returns null because the request has no session.
	  */
	 protected static String getDomain(HttpServletRequest _request, Map<String, String> cookieMap) {
		 	if(null == _request)
		 		return null;
	        String domain = getRelDoamin(_request, cookieMap);
	        if (StringUtils.isBlank(domain)) {
	            domain = _request.getServerName();
	        }
	        return domain;
	    }
	 
	 
	 /**
	  * Writes one cookie named key with value code, scoped by the configured cookie domain and
	  * path. It does nothing when key is null or when the project or tenant code is blank.
	  */
	 public static void putOrgCookie(HttpServletRequest _request,HttpServletResponse _response, String proappCode, String key, String code, String tenantCode){
		 	if (null == key || StringUtils.isBlank(tenantCode) || StringUtils.isBlank(proappCode)
	                   || StringUtils.isBlank(tenantCode)) {
	           return;
	       }   
	       // A null host becomes "" so that the {host} templates in getOsOAuthConfigDomain get an
	       // empty string instead of null.
	       String host = getDomain(_request,null);
	       if (null == host) {
	           host = "";
	       }
	       String tginfoCode = getTginfoCode(_request);
		   OsOAuthConfigDomain osOAuthConfigReDomain = getOsOAuthConfigDomain(proappCode, null, tenantCode, host, tginfoCode);  
	       // Without a resolved cookie domain the cookie cannot be scoped, so the call logs the
	       // host and the config value and stops.
	       if (null == osOAuthConfigReDomain || StringUtils.isBlank(osOAuthConfigReDomain.getOauthConfigCookie())) {
	           logger.error("BaseInterUtil.putOrgCookie.null", host + "=" + (null == osOAuthConfigReDomain ? "null" : osOAuthConfigReDomain.getOauthConfigCookie()));
	           return;
	       }
	       if (null == code) {
	           code = "";
	       }
	       
	       Map<String, String> cookieMap = getSaaSCookies(_request);
	       String cookieCode = "";
	       // When the request has no saas- cookies, cookieCode stays "". As a result, a blank code
	       // with no existing cookie returns at the next check and no deletion cookie is sent.
	       if (null != cookieMap && !cookieMap.isEmpty()) {
	           cookieCode = cookieMap.get(key);
	           if (null == cookieCode) {
	        	   cookieCode = "";
	           }
	       }
	       // For example, an existing cookie "A" with code "A" sends nothing. Code "" while the
	       // cookie holds "A" falls through and is deleted below.
	       if (code.equals(cookieCode)) {   //不需要重复设置
	           return;
	       }
	       
	       Cookie _cookie = new Cookie(key, code);
	       _cookie.setDomain(osOAuthConfigReDomain.getOauthConfigCookie());
	       // A blank path defaults to "/". It is set on the configuration object returned for this
	       // call, which getOsOAuthConfigDomain builds fresh each time.
	       if (StringUtils.isBlank(osOAuthConfigReDomain.getOauthConfigCookiep())){
	    	   osOAuthConfigReDomain.setOauthConfigCookiep("/");
	       }

	       _cookie.setPath(osOAuthConfigReDomain.getOauthConfigCookiep()); 
	       _cookie.setHttpOnly(true); 
	       // Cookie max age is in seconds under the Servlet API, so a missing configured time
	       // means 6000 seconds, or 100 minutes.
	       Integer expiry = osOAuthConfigReDomain.getOauthConfigTime();
	       if (null == expiry) {
	    	   expiry = 6000;
	       }
	       _cookie.setMaxAge(expiry);
	         
	       // A blank code replaces the expiry with zero, which makes the browser drop the cookie.
	       if (StringUtils.isBlank(code)) {
		      	_cookie.setMaxAge(0);       
			  }
	       _response.addCookie(_cookie);
	}
	 
	 /**
	  * Takes the project and tenant codes from the request, reading header, then cookie, then
	  * session with one shared cookie map. It returns silently if either code is blank, so no
	  * token cookie is written without both.
	  */
	 public static void putTokenCookie(HttpServletRequest _request,HttpServletResponse _response, String token){
	        if (null == _response) {
	        	return;
	        }
	        
	        Map<String, String> cookieMap = getSaaSCookies(_request);
	        String proappCode = getProappCode(_request, cookieMap);
	        if (StringUtils.isBlank(proappCode)) {
	        	return;
	        }
	        String tenantCode = getTenantCode(_request, cookieMap);
	        if (StringUtils.isBlank(tenantCode)) {
	        	return;
	        }
	        putTokenCookie(_request, _response, proappCode, token, tenantCode);
	    }
	 
	 /**
	  * Copies selected fields from the session UserSession into a new UserInfo, with the user
	  * pcode going into userInfoCode. It returns null when there is no request or no session
	  * attribute.
	  */
	 public static UserInfo getUserInfo(HttpServletRequest _request){
		 	UserSession userSession = getSession(_request);
	        if (null == userSession) {
	            return null;
	        }
	        UserInfo userInfo  = new UserInfo();
	        userInfo.setTicketTokenid(userSession.getTicketTokenid());
	        userInfo.setMerberCompname(userSession.getMerberCompname());
	        userInfo.setUserCode(userSession.getUserCode());
	        userInfo.setUserId(userSession.getUserId());
	        userInfo.setUserImgurl(userSession.getUserImgurl());
	        userInfo.setUserMsg(userSession.getUserMsg());
	        userInfo.setUserNickname(userSession.getUserNickname());
	        userInfo.setUserType(userSession.getUserType());
	        userInfo.setCompanyCode(userSession.getCompanyCode());
	        userInfo.setEmpType(userSession.getEmpType());
	        userInfo.setEmpTypecode(userSession.getEmpTypecode());
	        userInfo.setUserInfoCode(userSession.getUserPcode());
	        return userInfo;
	 }

	 
	 /**
	  * The cookie name depends on the configuration's appmanage group and not on proappCode, so
	  * projects whose configurations share a group read and write the same token cookie.
	  */
	 public static void putTokenCookie(HttpServletRequest _request,HttpServletResponse _response, String proappCode, String token, String tenantCode){
	        if (null == _response || StringUtils.isBlank(proappCode) || StringUtils.isBlank(tenantCode)) {
	            return;
	        }
	        String host = getDomain(_request,null);
	        String tginfoCode = getTginfoCode(_request);
	        OsOAuthConfigDomain osOAuthConfigReDomain = getOsOAuthConfigDomain(proappCode, null, tenantCode, host, tginfoCode);
	        if (null == osOAuthConfigReDomain || StringUtils.isBlank(osOAuthConfigReDomain.getOauthConfigCookie())) {
	            logger.error("BaseInterUtil.putTokenCookie.null", host + "=" + proappCode + "=" + (null == osOAuthConfigReDomain ? "null" : osOAuthConfigReDomain.getOauthConfigCookie()));
	            return;
	        }
	        if (null == token) {
	            token = "";
	        }
	        Map<String, String> cookieMap = getSaaSCookies(_request);
	        String tokenKey = CookieToken+"-" + osOAuthConfigReDomain.getAppmanageGroup();
	        String cookieToken = "";
	        // This runs before the unchanged-value check, so the cookie-key header and session
	        // attribute are refreshed on every call that resolves a configuration, even when no
	        // cookie is sent.
	        putCookieKeyHeader(_request, _response, tokenKey);
	        if (null != cookieMap && !cookieMap.isEmpty()) {
	        	cookieToken = cookieMap.get(tokenKey);
	            if (null == cookieToken) {
	            	cookieToken = "";
	            }
	        }
	        // Unlike putOrgCookie, the early return requires a non-blank token. A blank token
	        // therefore always sends a zero-max-age cookie, even if the browser holds none.
	        if (StringUtils.isNotBlank(token) && token.equals(cookieToken)) {   //不需要重复设置
	            return;
	        }

	        Cookie _cookie = new Cookie(CookieToken+"-" +osOAuthConfigReDomain.getAppmanageGroup(), token);
	        _cookie.setDomain(osOAuthConfigReDomain.getOauthConfigCookie());
	        if (StringUtils.isBlank(osOAuthConfigReDomain.getOauthConfigCookiep())){
	    	   osOAuthConfigReDomain.setOauthConfigCookiep("/");
	        }
	        _cookie.setPath(osOAuthConfigReDomain.getOauthConfigCookiep()); 
	        _cookie.setHttpOnly(true); 
	        Integer expiry = osOAuthConfigReDomain.getOauthConfigTime();
	        if (null == expiry) {
	        	expiry = 6000;
	        }
	        _cookie.setMaxAge(expiry);
	        
	        // A zero max age deletes the token cookie in the browser, which is how a blank or null
	        // token logs the client out of this cookie.
	        if (StringUtils.isBlank(token)) {
		      	_cookie.setMaxAge(0);         
			  }
	        
	       
	        _response.addCookie(_cookie);
	        
		    String json = "";
		    if (StringUtils.isBlank(token)) {
		     	   json = "";
			} 
		    else {
		    	json = JsonUtil.buildNormalBinder().toJson(getUserInfo(_request));
		    	try {
		    		json = URLEncoder.encode(json, "utf-8");
		    	} catch (Exception e) {
		    	}
			}
		}
	 
	 /**
	  * Tries up to four cache keys and stops at the first hit. With tginfo "t1", project "p1" and
	  * tenant "T1" it tries OsOAuthConfig_Key_new-t1-p1-T1, then -p1-T1, then -t1-p1-00000000,
	  * then -p1-00000000. With a blank tginfo, cacheKey equals proappCode, so the first lookup is
	  * skipped and the last two use the same key.
	  */
	 public static OsOAuthConfigDomain getOsOAuthConfigDomain(String proappCode, String oauthEnvCode, String tenantCode, String host, String tginfoCode){
	        if (StringUtils.isBlank(proappCode) || StringUtils.isBlank(tenantCode)) {
	            return null;
	        }
	        String cacheKey = proappCode;
	        OsOAuthConfigDomain cacheOsOAuthConfigReDomain = null;
	        if(StringUtils.isNotBlank(tginfoCode)){
	        	cacheKey = tginfoCode+"-" +proappCode;
	        	cacheOsOAuthConfigReDomain = SupDisUtil.getObjectJson("OsOAuthConfig_Key_new-" + cacheKey + "-" + tenantCode, OsOAuthConfigDomain.class);
	        }
	        if(null == cacheOsOAuthConfigReDomain)
		        cacheOsOAuthConfigReDomain = SupDisUtil.getObjectJson("OsOAuthConfig_Key_new-" + proappCode + "-" + tenantCode, OsOAuthConfigDomain.class);
	        if (null == cacheOsOAuthConfigReDomain) {
	            // 回退到默认租户的配置
	            cacheOsOAuthConfigReDomain = SupDisUtil.getObjectJson("OsOAuthConfig_Key_new-" + cacheKey + "-" + "00000000", OsOAuthConfigDomain.class);
	            if (null == cacheOsOAuthConfigReDomain) {
	            	cacheOsOAuthConfigReDomain = SupDisUtil.getObjectJson("OsOAuthConfig_Key_new-" + proappCode + "-" + "00000000", OsOAuthConfigDomain.class);
	            }
	        }
	        if (null == cacheOsOAuthConfigReDomain) {
	            return null;
	        }
	      
	        // The template replacements below are applied to a fresh object filled by
	        // BeanUtils.copyAllPropertys and not to the object returned by the cache lookup. If
	        // the copy throws, the exception is ignored and the fresh object is used as it stands.
	        OsOAuthConfigDomain osOAuthConfigReDomain = new OsOAuthConfigDomain();
	        try {
				BeanUtils.copyAllPropertys(osOAuthConfigReDomain, cacheOsOAuthConfigReDomain);
			} catch (Exception e1) {
			}

	        // Each of the three URLs has ${proappCode}, ${oauthEnvCode} and ${tenantCode}
	        // replaced. Blank URLs are left untouched.
	        if (StringUtils.isNotBlank(osOAuthConfigReDomain.getOauthConfigUrl())) {
	        	osOAuthConfigReDomain.setOauthConfigUrl(osOAuthConfigReDomain.getOauthConfigUrl().replace("${proappCode}", proappCode));
	        	// A blank env code becomes "" so that replace never receives null. Both callers in
	        	// this class pass null, so ${oauthEnvCode} is simply removed from their URLs.
	        	if (StringUtils.isBlank(oauthEnvCode)) {
	        		oauthEnvCode = "";
				}
	        	osOAuthConfigReDomain.setOauthConfigUrl(osOAuthConfigReDomain.getOauthConfigUrl().replace("${oauthEnvCode}", oauthEnvCode));
	        	osOAuthConfigReDomain.setOauthConfigUrl(osOAuthConfigReDomain.getOauthConfigUrl().replace("${tenantCode}", tenantCode));
			}
	        if (StringUtils.isNotBlank(osOAuthConfigReDomain.getOauthConfigIndexurl())) {
	        	osOAuthConfigReDomain.setOauthConfigIndexurl(osOAuthConfigReDomain.getOauthConfigIndexurl().replace("${proappCode}", proappCode));
	        	if (StringUtils.isBlank(oauthEnvCode)) {
	        		oauthEnvCode = "";
				}
	        	osOAuthConfigReDomain.setOauthConfigIndexurl(osOAuthConfigReDomain.getOauthConfigIndexurl().replace("${oauthEnvCode}", oauthEnvCode));
	        	osOAuthConfigReDomain.setOauthConfigIndexurl(osOAuthConfigReDomain.getOauthConfigIndexurl().replace("${tenantCode}", tenantCode));
			}
	        if (StringUtils.isNotBlank(osOAuthConfigReDomain.getOauthConfigNoresurl())) {
	        	osOAuthConfigReDomain.setOauthConfigNoresurl(osOAuthConfigReDomain.getOauthConfigNoresurl().replace("${proappCode}", proappCode));
	        	if (StringUtils.isBlank(oauthEnvCode)) {
	        		oauthEnvCode = "";
				}
	        	osOAuthConfigReDomain.setOauthConfigNoresurl(osOAuthConfigReDomain.getOauthConfigNoresurl().replace("${oauthEnvCode}", oauthEnvCode));
	        	osOAuthConfigReDomain.setOauthConfigNoresurl(osOAuthConfigReDomain.getOauthConfigNoresurl().replace("${tenantCode}", tenantCode));
			}
	        if (StringUtils.isNotBlank(osOAuthConfigReDomain.getOauthConfigCookie())) {
	        	// Host templates are filled only when {host} or {.host} appears. A null host
	        	// becomes "" so the length and indexOf checks below cannot fail.
	        	if (osOAuthConfigReDomain.getOauthConfigCookie().indexOf("{host}") >=0 || osOAuthConfigReDomain.getOauthConfigCookie().indexOf("{.host}") >=0) {
		        	if (null == host) {
		        		host = "";
					}
		        	String domain = host;
		        	// "..{" strips two leading labels from the host and ".{" strips one. "..{" is
		        	// tested first because it also contains ".{". Stripping needs a host longer
		        	// than 2 characters with a dot after position 0. For example,
		        	// "shop.m.example.com" becomes "example.com", and the second strip is skipped
		        	// if no dot remains.
		        	if (osOAuthConfigReDomain.getOauthConfigCookie().indexOf("..{") >=0 && host.length() >2) {
		        		if (host.indexOf(".")>0) {
		        			domain = host.substring(host.indexOf(".")+1);
		        			if (domain.indexOf(".")>0) {
		        				domain = domain.substring(domain.indexOf(".")+1);
		        			}
		        		}
		        	}
		        	else if (osOAuthConfigReDomain.getOauthConfigCookie().indexOf(".{") >=0 && host.length() >2) {
		        		if (host.indexOf(".")>0) {
		        			domain = host.substring(host.indexOf(".")+1);
		        		}
		        	}
		        	// Only the placeholder itself is replaced, so any dots before it stay.
		        	// ".{host}" with host "shop.example.com" gives ".example.com". "{.host}" does
		        	// not contain ".{", so it keeps the full host and gives ".shop.example.com".
		        	if (osOAuthConfigReDomain.getOauthConfigCookie().indexOf("{host}") >=0) {
		        		osOAuthConfigReDomain.setOauthConfigCookie(osOAuthConfigReDomain.getOauthConfigCookie().replace("{host}", domain));
		        	}
		        	if (osOAuthConfigReDomain.getOauthConfigCookie().indexOf("{.host}") >=0) {
		        		osOAuthConfigReDomain.setOauthConfigCookie(osOAuthConfigReDomain.getOauthConfigCookie().replace("{.host}", "."+domain));
		        	}
	        	}
	        	// {domain}, {domain0}, {domain1} and {domain2} are read from the map
	        	// tmtenant-code_dmain under "<tenant>-domain", "<tenant>-domain0" and so on. Each
	        	// falls back to the request host when its entry is blank.
	        	if (osOAuthConfigReDomain.getOauthConfigCookie().indexOf("{domain}") >=0) {
		        	String domain = SupDisUtil.getMap("tmtenant-code_dmain", tenantCode+"-domain");
		        	if (StringUtils.isBlank(domain)) {
		        		domain = host;
					}
		        	osOAuthConfigReDomain.setOauthConfigCookie(osOAuthConfigReDomain.getOauthConfigCookie().replace("{domain}", domain));
	        	}
	        	if (osOAuthConfigReDomain.getOauthConfigCookie().indexOf("{domain0}") >=0) {
	        		String domain = SupDisUtil.getMap("tmtenant-code_dmain", tenantCode+"-domain0");
		        	if (StringUtils.isBlank(domain)) {
		        		domain = host;
					}
					osOAuthConfigReDomain.setOauthConfigCookie(osOAuthConfigReDomain.getOauthConfigCookie().replace("{domain0}", domain));
				}
	        	if (osOAuthConfigReDomain.getOauthConfigCookie().indexOf("{domain1}") >=0) {
	        		String domain = SupDisUtil.getMap("tmtenant-code_dmain", tenantCode+"-domain1");
		        	if (StringUtils.isBlank(domain)) {
		        		domain = host;
					}
					osOAuthConfigReDomain.setOauthConfigCookie(osOAuthConfigReDomain.getOauthConfigCookie().replace("{domain1}", domain));
				}
	        	if (osOAuthConfigReDomain.getOauthConfigCookie().indexOf("{domain2}") >=0) {
	        		String domain = SupDisUtil.getMap("tmtenant-code_dmain", tenantCode+"-domain2");
		        	if (StringUtils.isBlank(domain)) {
		        		domain = host;
					}
					osOAuthConfigReDomain.setOauthConfigCookie(osOAuthConfigReDomain.getOauthConfigCookie().replace("{domain2}", domain));
				}
			}
	        return osOAuthConfigReDomain;
	 }
	 
	/**
	 * Under the Servlet API, request.getSession() creates a session when none exists, so calling
	 * this starts a session. The stored attribute is cast to UserSession.
	 */
	public static UserSession getSession(HttpServletRequest request) {
        if (null == request) {
            return null;
        }
        if (null == request.getSession()) {
            return null;
        }
        return (UserSession) request.getSession().getAttribute(SESSION_KEY);
    }
	
	
    /**
     * The first non-blank value among header, cookie and session wins. A null cookieMap skips the
     * cookie step, and the session value is returned as is, even when it is null.
     */
    public static String getMemberCcode(HttpServletRequest _request,  Map<String, String> cookieMap){
        if (null == _request) {
            return null;
        }
        String memberCcode = _request.getHeader(MemberCcode);
        if (StringUtils.isBlank(memberCcode)) {
            if (null != cookieMap) {
                memberCcode = cookieMap.get(MemberCcode);
            }
        }
        if (StringUtils.isBlank(memberCcode)) {
            HttpSession _httpSession = _request.getSession();
            if (null == _httpSession) {
                return null;
            }
            memberCcode = (String) _httpSession.getAttribute(MemberCcode);
        }
        return memberCcode;
    }
    
    /**
     * Uses the same header, cookie and session order, keyed by DelearchannelCode. setMapRequest
     * writes the session attribute with the value "delearchannelCode", which getNowChannel then
     * treats as its marker.
     */
    public static String getDelearchannelCode(HttpServletRequest _request,  Map<String, String> cookieMap){   
        if (null == _request) {
            return null;
        }
        String memberCcode = _request.getHeader(DelearchannelCode);
        if (StringUtils.isBlank(memberCcode)) {
            if (null != cookieMap) {
                memberCcode = cookieMap.get(DelearchannelCode);
            }
        }
        if (StringUtils.isBlank(memberCcode)) {
            HttpSession _httpSession = _request.getSession();
            if (null == _httpSession) {
                return null;
            }
            memberCcode = (String) _httpSession.getAttribute(DelearchannelCode);
        }
        return memberCcode;
    }
    
    /**
     * Uses the same order for the tenant code. putTenantHeader writes the session attribute this
     * falls back to.
     */
    public static String getTenantCode(HttpServletRequest _request,  Map<String, String> cookieMap){
        if (null == _request) {
            return null;    
        }
        String tenantCode = _request.getHeader(TenantCode);
        if (StringUtils.isBlank(tenantCode)) {
            if (null != cookieMap) {
            	tenantCode = cookieMap.get(TenantCode);
            }
        }
        if (StringUtils.isBlank(tenantCode)) {
            HttpSession _httpSession = _request.getSession();
            if (null == _httpSession) {
                return null;
            }
            tenantCode = (String) _httpSession.getAttribute(TenantCode);
        }
        return tenantCode;
    }
    
    /**
     * These one-argument overloads build a new cookie map on every call. A caller that needs
     * several codes can build the map once and pass it to the two-argument forms, as the
     * single-token putTokenCookie does.
     */
    public static String getMemberCcode(HttpServletRequest _request){
        if (null == _request) {
            return null;    
        }
        Map<String, String> cookieMap = getSaaSCookies(_request);
        return getMemberCcode(_request, cookieMap);
    }
    public static String getDelearchannelCode(HttpServletRequest _request){
        if (null == _request) {
            return null;    
        }
        Map<String, String> cookieMap = getSaaSCookies(_request);
        return getDelearchannelCode(_request, cookieMap);
    }
    
    public static String getTenantCode(HttpServletRequest _request){
        if (null == _request) {
            return null;    
        }
        Map<String, String> cookieMap = getSaaSCookies(_request);
        return getTenantCode(_request, cookieMap);
    }
    
    /**
     * Uses the same three-step lookup for the project code. Both putTokenCookie and
     * getProappChannel depend on it.
     */
    public static String getProappCode(HttpServletRequest _request, Map<String, String> cookieMap){
        if (null == _request) {
            return null;
        }
        String proappCode = _request.getHeader(ProappCode);
        if (StringUtils.isBlank(proappCode)) {
            if (null != cookieMap) {
            	proappCode = cookieMap.get(ProappCode);
            }
        }
        if (StringUtils.isBlank(proappCode)) {
            HttpSession _httpSession = _request.getSession();
            if (null == _httpSession) {
                return null;
            }
            proappCode = (String) _httpSession.getAttribute(ProappCode);
        }
        return proappCode;
    }
    
    
    /**
     * Uses the same three-step lookup for the org user code.
     */
    public static String getOrgUsercode(HttpServletRequest _request, Map<String, String> cookieMap){
        if (null == _request) {
            return null;
        }
        String orgUsercode = _request.getHeader(OrgUsercode_KEY);
        if (StringUtils.isBlank(orgUsercode)) {
            if (null != cookieMap) {
            	orgUsercode = cookieMap.get(OrgUsercode_KEY);
            }
        }
        if (StringUtils.isBlank(orgUsercode)) {
            HttpSession _httpSession = _request.getSession();
            if (null == _httpSession) {
                return null;
            }
            orgUsercode = (String) _httpSession.getAttribute(OrgUsercode_KEY);
        }
        return orgUsercode;
    }
    /**
     * Adds a fourth step, the server name. A request whose getSession() returns null gives null
     * before reaching it, which is why getDomain repeats the fallback.
     */
    public static String getRelDoamin(HttpServletRequest _request, Map<String, String> cookieMap){
        if (null == _request) {
            return null;
        }
        String domain = _request.getHeader(Domain);
        if (StringUtils.isBlank(domain)) {
            if (null != cookieMap) {
                domain = cookieMap.get(Domain);
            }
        }
        if (StringUtils.isBlank(domain)) {
            HttpSession _httpSession = _request.getSession();
            if (null == _httpSession) {
                return null;
            }
            domain = (String) _httpSession.getAttribute(Domain);
        }
        if (StringUtils.isBlank(domain)) {
        	domain = _request.getServerName();
		}
        return domain;
    }
    
    public static String getTginfoCode(HttpServletRequest _request, Map<String, String> cookieMap){
    	if (null == _request) {
            return null;
        }
        String tginfoCode = _request.getHeader(TginfoCode);
        if (StringUtils.isBlank(tginfoCode)) {
            if (null != cookieMap) {
            	tginfoCode = cookieMap.get(TginfoCode);
            }
        }
        if (StringUtils.isBlank(tginfoCode)) {
            HttpSession _httpSession = _request.getSession();
            if (null == _httpSession) {
                return null;
            }
            tginfoCode = (String) _httpSession.getAttribute(TginfoCode);
        }
        return tginfoCode;
    }
    
    
    /**
     * Uses the same order as the other getters, but returns as soon as a non-blank header or
     * cookie value is found. The session value is returned unchecked.
     */
    public static String getTginfoCodeDomain(HttpServletRequest _request, Map<String, String> cookieMap){
    	if (null == _request) {
            return null;
        }
       String tginfoCode = _request.getHeader(TginfoCodeDomain);
       if (StringUtils.isNotBlank(tginfoCode)) {
           return tginfoCode;
       }
       if (StringUtils.isBlank(tginfoCode)) {
           if (null != cookieMap) {
        	   tginfoCode = cookieMap.get(TginfoCodeDomain);
           }
       }
       if (StringUtils.isNotBlank(tginfoCode)) {
           return tginfoCode;
       }
       HttpSession _httpSession = _request.getSession();
       if (null == _httpSession) {
           return null;
       }
       tginfoCode = (String) _httpSession.getAttribute(TginfoCodeDomain);
        return tginfoCode;
    }
    public static String getProappCode(HttpServletRequest _request){
        if (null == _request) {
            return null;
        }
        Map<String, String> cookieMap = getSaaSCookies(_request);
        return getProappCode(_request, cookieMap);
    }
    
    public static String getTginfoCode(HttpServletRequest _request){
        if (null == _request) {
            return null;
        }
        Map<String, String> cookieMap = getSaaSCookies(_request);
        return getTginfoCode(_request, cookieMap);
    }
    
    
    /**
     * Returns null, not an empty map, when the request carries no cookies, and callers test for
     * that. The name test is "contains", so a name like "x-saas-y" is kept too. When two cookies
     * share a name, the later one overwrites the earlier.
     */
    public static Map<String, String> getSaaSCookies(HttpServletRequest _request){
        if (null == _request) {
            return null;
        }
        Cookie[] cookies = _request.getCookies();
        if (null == cookies || cookies.length == 0) {
            return null;
        }
        Map<String, String> map = new ConcurrentHashMap<String, String>();
        for (Cookie cookie : cookies) {
            if (cookie.getName().contains("saas-")) {
                map.put(cookie.getName(), cookie.getValue());
            }
        }
        return map;
    }
    
    /**
     * Resolves a channel in fallback order: the merchant path if the dealer marker is set, then
     * the tginfo channel, then the project channel. The first non-blank result wins, and "" is
     * returned only when all are blank and the last step gives "".
     */
    public static String getNowChannel(HttpServletRequest _request) {
      String channelCode = "";
      String delearchannelCode = getDelearchannelCode(_request);
	  if (StringUtils.isBlank(delearchannelCode)) {
			// When no dealer code is found, the first "channelCode" request parameter is used
			// instead. This line needs a non-null request.
			String valueStr[] = _request.getParameterValues("channelCode");
			if (null != valueStr && valueStr.length >0) {
        	  delearchannelCode = valueStr[0];
			}
		}
	  // Only the literal marker "delearchannelCode" takes the merchant path. Any other dealer code
	  // falls through to the tginfo and project lookups.
	  if(StringUtils.isNotBlank(delearchannelCode) && delearchannelCode.equals("delearchannelCode")){//分销商标记
	      channelCode = getChannelByMemCc(getMerchantCode(_request), _request);
      }
	  if (StringUtils.isBlank(channelCode)) {
        channelCode = getTginfoChannel(_request);
        if (StringUtils.isBlank(channelCode)) {
          channelCode = getProappChannel(_request);
        }
	  }
      return channelCode;
    }
    
    /**
     * 获取渠道信息(暂时这种方式判断渠道)
     */
    public static String getChannelByMemCc(String memberCcode,HttpServletRequest _request) {
      // The member code only gates the call: a blank code gives null. Otherwise the result is the
      // project channel for the request, not a lookup by member.
      if(StringUtils.isBlank(memberCcode)) return null;
      getTenantCode(_request);
      return getProappChannel(_request);
    }
    
    /**
     * 根据项目获取渠道编码
     */
    public static String getProappChannel(HttpServletRequest _request) {
      // Reads the TmProappEnv cache map under "<tenant>-<project>". For example, tenant "T1" with
      // project "p1" uses key "T1-p1".
      String proappCode = getProappCode(_request);
      if(StringUtils.isBlank(proappCode)) return null;
      String tenantCode=getTenantCode(_request);
      TmProappEnv tmProappEnv = SupDisUtil.getMapJson("TmProappEnv-tenant-ProappCode",tenantCode+"-"+proappCode, TmProappEnv.class);
      return null == tmProappEnv   ? null : tmProappEnv.getChannelCode();
    }
    
    /**
     * 根据tginfo获取渠道
     */
    public static String getTginfoChannel(HttpServletRequest _request) {
      String tginfoCode=getTginfoCode(_request);
      if(StringUtils.isBlank(tginfoCode)) return null;
      String tenantCode=getTenantCode(_request);
      // The key order here is the reverse of getProappChannel: tginfo "t1" with tenant "T1" uses
      // "t1-T1" in map cms_tginfo_cache.
      CmsTginfo cmsTginfo = SupDisUtil.getMapJson("cms_tginfo_cache",tginfoCode+"-"+tenantCode, CmsTginfo.class);
      return null == cmsTginfo ? null : cmsTginfo.getChannelCode();
    }
    
    /**
     * The merchant code is the session user's pcode, and null without a session.
     */
    public static String getMerchantCode(HttpServletRequest request) {
        UserSession userSession = getUserSession(request);
        return null == userSession ? null : userSession.getUserPcode();
    }
    
    public static UserSession getUserSession(HttpServletRequest _request) {
        return getSession(_request);
    }
    
    /**
     * 设置map的值
     * @param resultMap
     * @param request
     */
    public static void setMapRequest(Map<String,Object> resultMap,HttpServletRequest request) {
      //会员号
      String memberCcodeVaule =(String) resultMap.get("memberCcode");
      // Each entry whose value equals its own key name, such as "memberCcode" -> "memberCcode", is
      // a placeholder. It is replaced with the value resolved from the request, or removed when
      // nothing is found. Entries holding any other value are left alone.
      if(StringUtils.isNotBlank(memberCcodeVaule) && "memberCcode".equals(memberCcodeVaule)) {
        String vaule =  getMemberCcode(request);
        if (StringUtils.isNotBlank(vaule)) {
        	resultMap.put(memberCcodeVaule,vaule);
		}
        else {
			resultMap.remove("memberCcode");
		}
      }
      //渠道
      String channelCodeVaule =(String) resultMap.get("channelCode");
      // The "channelCode" and dealer branches read the same original value, so at most one of them
      // runs for a given map.
      if(StringUtils.isNotBlank(channelCodeVaule) && "channelCode".equals(channelCodeVaule)) {
          String vaule =  getChannelCode(request);
          if (StringUtils.isNotBlank(vaule)) {
          	resultMap.put("channelCode",vaule);
  		}
          else {
				resultMap.remove("channelCode");
  		}
      }
      //分销商，，注意：有赋值专递进来的判断，不能参与其他判断
      if(StringUtils.isNotBlank(channelCodeVaule) && "delearchannelCode".equals(channelCodeVaule)) {
        // Marks the session as dealer traffic so that later getNowChannel calls take the merchant
        // path. The channel is then resolved through the merchant code and the project channel.
        HttpSession _httpSession = request.getSession();
        if (null != _httpSession) {
        	_httpSession.setAttribute(DelearchannelCode, "delearchannelCode");
          }
    	    String vaule =   getChannelByMemCc(getMerchantCode(request), request);
          if (StringUtils.isNotBlank(vaule)) {
        	  resultMap.put("channelCode",vaule);
		  }
          else {
				resultMap.remove("channelCode");
		  }
      }
      //分销渠道
      String dischannelCode =(String) resultMap.get("dischannelCode");
      // This step runs after both channel steps, so a non-blank dischannelCode always overwrites
      // whatever channelCode they produced. The dischannelCode entry itself is kept. For example,
      // {"channelCode":"delearchannelCode","dischannelCode":"D1"} ends with channelCode "D1".
      if(StringUtils.isNotBlank(dischannelCode)) {
          resultMap.put("channelCode",dischannelCode);
      }
      
      //项目
      String proappCodeVaule =(String) resultMap.get("proappCode");
      if(StringUtils.isNotBlank(proappCodeVaule) && "proappCode".equals(proappCodeVaule)) {
          String vaule =  getProappCode(request);
          if (StringUtils.isNotBlank(vaule)) {
          	resultMap.put("proappCode",vaule);
  		}
          else {
				resultMap.remove("proappCode");
  		}
      }
      //tginfo
      String tginfoCodeVaule =(String) resultMap.get("tginfoCode");
      if(StringUtils.isNotBlank(tginfoCodeVaule) && "tginfoCode".equals(tginfoCodeVaule)) {
          String vaule =  getTginfoCode(request);
          if (StringUtils.isNotBlank(vaule)) {
          	resultMap.put("tginfoCode",vaule);
  		}
          else {
				resultMap.remove("tginfoCode");
  		}
      }
      
      //tginfo会员
      String tginfoMemberVaule =(String) resultMap.get("tginfoMember");
      if(StringUtils.isNotBlank(tginfoMemberVaule) && "tginfoMember".equals(tginfoMemberVaule)) {
          String vaule =  getTginfoMember(request);
          if (StringUtils.isNotBlank(vaule)) {
        	  resultMap.put("tginfoMember",vaule);
		  }
          else {
			  resultMap.remove("tginfoMember");
		  }
      }
      
      //安心会员
      String teananMemberCodeVaule =(String) resultMap.get("teananMemberCode");
      // A resolved value is written to "memberCode" and not back under its own key. The
      // placeholder key is removed whether or not a value was found.
      if(StringUtils.isNotBlank(teananMemberCodeVaule) && "teananMemberCode".equals(teananMemberCodeVaule)) {
          String vaule =  getTeananMemberCode(request);
          if (StringUtils.isNotBlank(vaule)) {
        	  resultMap.put("memberCode",vaule);
		  }
          resultMap.remove("teananMemberCode");
      }
      
      //商品品类ID
      String goodsClass =(String) resultMap.get("goodsClass");
      if(StringUtils.isNotBlank(goodsClass) && "goodsClass".equals(goodsClass)) {
          String vaule =  getGoodsClass(request);
          if (StringUtils.isNotBlank(vaule)) {
        	  resultMap.put("goodsClass",vaule);
		  }
          else {
			  resultMap.remove("goodsClass");
		  }
      }
      
      //父级会员ID
      String userParentCode =(String) resultMap.get("parentCode");
      
      // The parent code from the session goes into "memberCode". It can be overwritten by the
      // userPCode step that follows when both placeholders are present.
      if(StringUtils.isNotBlank(userParentCode) && "parentCode".equals(userParentCode)) {
          UserSession userSession = getUserSession(request);
          String vaule =  null == userSession ? null : userSession.getUserinfoParentCode();
          if (StringUtils.isNotBlank(vaule)) {
        	  resultMap.put("memberCode",vaule);
		  }
          else {
			  resultMap.remove("parentCode");
		  }
      }
      
      //操作人
      String userPCode =(String) resultMap.get("userPCode");
      // On success the session pcode is written to "memberCode". On failure "memberCode" is
      // removed, which also drops a value set by an earlier step. The "userPCode" entry itself
      // stays.
      if(StringUtils.isNotBlank(userPCode) && "userPCode".equals(userPCode)) {
          UserSession userSession = getUserSession(request);
          String vaule =  null == userSession ? null : userSession.getUserPcode();
          if (StringUtils.isNotBlank(vaule)) {
        	  resultMap.put("memberCode",vaule);
		  }
          else {
			  resultMap.remove("memberCode");
		  }
      }
      //商户
      String memberMCode =(String) resultMap.get("memberMCode");
      // The input key is "memberMCode" but the result is written to "memberMcode" with a lowercase
      // c, so the placeholder entry stays in the map alongside it.
      if(StringUtils.isNotBlank(memberMCode) && "memberMCode".equals(memberMCode)) {
          memberMCode = getMerchantCode(request);
          if (StringUtils.isNotBlank(memberMCode)) {
        	  resultMap.put("memberMcode",memberMCode);
		  }
          else {
			  resultMap.remove("memberMcode");
		  }
      }
      
     
      
    }    
    /**
     * 获取渠道信息
     */
    public static String getChannelCode(HttpServletRequest request) {
      // The parent code, falling back to the user pcode, only gates the call. The returned channel
      // is the project channel looked up by tenant and project.
      UserSession userSession=getUserSession(request);
      if (userSession == null) {
    	  return null;
      }
      String memberCode=userSession.getUserinfoParentCode();
      if(StringUtils.isBlank(memberCode)) {
        memberCode=userSession.getUserPcode();
      }
      if(StringUtils.isBlank(memberCode)) return null;
      getTenantCode(request);
      return getProappChannel(request);
    }
    
    /**
     * 获取tginfo会员
     */
    public static String getTginfoMember(HttpServletRequest request) {
      // Returns the raw string cached in CmsTginfo-mem under "<tginfo>-<tenant>", or null when the
      // request has no tginfo code.
      String tginfoCode=getTginfoCode(request);
      if(StringUtils.isBlank(tginfoCode)) return null;
      String tenantCode=getTenantCode(request);
      String json = SupDisUtil.getMap("CmsTginfo-mem",tginfoCode+"-"+tenantCode);
      return json;
    }
    
    /**
     * 获取会员账号
     */
    public static String getTeananMemberCode(HttpServletRequest request) {
    	// Reads the tenant's member code from the map tmtenant-user-code keyed by tenant code
    	// alone. It is null when the tenant is blank.
    	String tenantCode=getTenantCode(request);
      if(StringUtils.isBlank(tenantCode)) return null;
      String memberCode = SupDisUtil.getMap("tmtenant-user-code",tenantCode);
      return memberCode;
    }
    
    /**
     * 商品品类ID
     */
    public static String getGoodsClass(HttpServletRequest request) {
      // Uses the parent code, falling back to the user pcode, as the member code. It then tries
      // the DisChannel-memberCode keys "<member>-0-<tenant>" and "<member>-2-<tenant>" in that
      // order, so member "M1" with tenant "T1" tries "M1-0-T1" and then "M1-2-T1".
      UserSession userSession=getUserSession(request);
      if (userSession == null) {
    	  return null;
      }
      String memberCode=userSession.getUserinfoParentCode();
      if(StringUtils.isBlank(memberCode)) {
        memberCode=userSession.getUserPcode();
      }
      if(StringUtils.isBlank(memberCode)) return null;
      String tenantCode=getTenantCode(request);
      DisChannel dischannel= SupDisUtil.getMapJson("DisChannel-memberCode", memberCode+"-0-"+tenantCode, DisChannel.class);
      if(null == dischannel) {
    	  dischannel= SupDisUtil.getMapJson("DisChannel-memberCode", memberCode+"-2-"+tenantCode, DisChannel.class);
      }
      return null == dischannel ? null : dischannel.getGoodsClass();
    }
    
    
}
