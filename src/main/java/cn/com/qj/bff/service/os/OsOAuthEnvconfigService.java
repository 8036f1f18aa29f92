package cn.com.qj.bff.service.os;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.domain.os.OsOAuthEnvconfigReDomain;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class OsOAuthEnvconfigService extends SupperFacade {

	public List<OsOAuthEnvconfigReDomain> queryOAuthEnvconfigByEnvCode(String tenantCode, String oauthEnvCode, String proappCode) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("os.oauthEnvconfig.queryOAuthEnvconfigByEnvCode");
		pmap.putParam("tenantCode", tenantCode);
		pmap.putParam("oauthEnvCode", oauthEnvCode);
		pmap.putParam("proappCode", proappCode);
		return htmlIBaseService.getForList(pmap, OsOAuthEnvconfigReDomain.class);
	}
}
