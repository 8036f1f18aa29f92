package cn.com.qj.bff.service.rd;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;

import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public class RdRandomListService extends SupperFacade {

	@SuppressWarnings("unchecked")
	public Map<String, Object> createRandom(String randomType, String randomKey, String proappCode, String tenantCode) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("rd.randomList.createRandom");
		pmap.putParam("randomType", randomType);
		pmap.putParam("randomKey", randomKey);
		pmap.putParam("proappCode", proappCode);
		pmap.putParam("tenantCode", tenantCode);
		return htmlIBaseService.senReObject(pmap, Map.class);
	}
}
