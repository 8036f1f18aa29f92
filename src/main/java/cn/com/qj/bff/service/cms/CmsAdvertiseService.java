package cn.com.qj.bff.service.cms;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.domain.cms.CmsAdvertiseReDomain;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public class CmsAdvertiseService extends SupperFacade {

	public SupQueryResult<CmsAdvertiseReDomain> queryadvertisePage(Map<String, Object> map) {
		makeDefPage(map);
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("cms.advertise.queryadvertisePage");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendReSupObject(pmap, CmsAdvertiseReDomain.class);
	}
}
