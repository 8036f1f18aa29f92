package cn.com.qj.bff.service.os;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;

import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public class OsOAuthLoginService extends SupperFacade {

	public UserSession validateLoginMap(String loginName, String passwd, String oauthEnvCode, String proappCode, String tginfoCode, String tenantCode, Map<String, Object> map, String memberCode) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("os.oauthLogin.validateLoginMap");
		pmap.putParam("loginName", loginName);
		pmap.putParam("passwd", passwd);
		pmap.putParam("oauthEnvCode", oauthEnvCode);
		pmap.putParam("proappCode", proappCode);
		pmap.putParam("tginfoCode", tginfoCode);
		pmap.putParam("tenantCode", tenantCode);
		pmap.putParamToJson("map", map);
		pmap.putParam("memberCode", memberCode);
		return htmlIBaseService.senReObject(pmap, UserSession.class);
	}

	public UserSession validateLogin(String loginName, String passwd, String oauthEnvCode, String proappCode, String tenantCode) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("os.oauthLogin.validateLogin");
		pmap.putParam("loginName", loginName);
		pmap.putParam("passwd", passwd);
		pmap.putParam("oauthEnvCode", oauthEnvCode);
		pmap.putParam("proappCode", proappCode);
		pmap.putParam("tenantCode", tenantCode);
		return htmlIBaseService.senReObject(pmap, UserSession.class);
	}

	public UserSession validateToken(String oauthTokenToken) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("os.oauthLogin.validateToken");
		pmap.putParam("oauthTokenToken", oauthTokenToken);
		return htmlIBaseService.senReObject(pmap, UserSession.class);
	}

	public HtmlJsonReBean LoginOutMap(String token, String oauthEnvCode, String proappCode, String tginfoCode, String tenantCode, Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("os.oauthLogin.LoginOutMap");
		pmap.putParam("token", token);
		pmap.putParam("oauthEnvCode", oauthEnvCode);
		pmap.putParam("proappCode", proappCode);
		pmap.putParam("tginfoCode", tginfoCode);
		pmap.putParam("tenantCode", tenantCode);
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendMesReBean(pmap);
	}
}
