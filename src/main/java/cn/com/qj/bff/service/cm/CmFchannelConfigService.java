package cn.com.qj.bff.service.cm;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.domain.cm.CmFchannelConfigReDomain;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class CmFchannelConfigService extends SupperFacade {

	public List<CmFchannelConfigReDomain> queryFchannelConfigList(String tenantCode, String oauthEnvCode, String proappCode) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("cm.fchannelConfig.queryFchannelConfigList");
		pmap.putParam("tenantCode", tenantCode);
		pmap.putParam("oauthEnvCode", oauthEnvCode);
		pmap.putParam("proappCode", proappCode);
		return htmlIBaseService.getForList(pmap, CmFchannelConfigReDomain.class);
	}
}
