package cn.com.qj.bff.service.os;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;

import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public class OsOAuthThirdLogin extends SupperFacade {

	public HtmlJsonReBean getMiniCode(Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("os.oauthThird.getMiniCode");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public HtmlJsonReBean loginMiniCode(String access_token, String scene, String page, Integer width, boolean auto_color, Map<String, Object> line_color, boolean isHyaline, String tenantCode) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("os.oauthThird.loginMiniCode");
		pmap.putParam("access_token", access_token);
		pmap.putParam("scene", scene);
		pmap.putParam("page", page);
		pmap.putParam("width", width);
		pmap.putParam("auto_color", auto_color);
		pmap.putParamToJson("line_color", line_color);
		pmap.putParam("isHyaline", isHyaline);
		pmap.putParam("tenantCode", tenantCode);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public HtmlJsonReBean microMessengerGetticket(String appid, String type, String openid, String secret, String tenantCode) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("os.oauthThird.microMessengerGetticket");
		pmap.putParam("appid", appid);
		pmap.putParam("type", type);
		pmap.putParam("openid", openid);
		pmap.putParam("secret", secret);
		pmap.putParam("tenantCode", tenantCode);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public HtmlJsonReBean microMessengerPageLogin(String appid, String secret, String grant_type, String tenantCode) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("os.oauthThird.microMessengerPageLogin");
		pmap.putParam("appid", appid);
		pmap.putParam("secret", secret);
		pmap.putParam("grant_type", grant_type);
		pmap.putParam("tenantCode", tenantCode);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public HtmlJsonReBean getToken(Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("os.oauthThird.getToken");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public String warrantyLogin(Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("os.oauthThird.warrantyLogin");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.senReObject(pmap, String.class);
	}

	public HtmlJsonReBean microMessengerLogin(String appid, String secret, String authcode, String grant_type, String tenantCode) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("os.oauthThird.microMessengerLogin");
		pmap.putParam("appid", appid);
		pmap.putParam("secret", secret);
		pmap.putParam("authcode", authcode);
		pmap.putParam("grant_type", grant_type);
		pmap.putParam("tenantCode", tenantCode);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public HtmlJsonReBean miniProgramLogin(String appid, String secret, String authcode, String grant_type, String tenantCode) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("os.oauthThird.miniProgramLogin");
		pmap.putParam("appid", appid);
		pmap.putParam("secret", secret);
		pmap.putParam("authcode", authcode);
		pmap.putParam("grant_type", grant_type);
		pmap.putParam("tenantCode", tenantCode);
		return htmlIBaseService.sendMesReBean(pmap);
	}
}
