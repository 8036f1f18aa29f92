package cn.com.qj.bff.service.cms;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public class CmsTginfoService extends SupperFacade {

	public List<String> queryProappCodeCms(Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("cms.tginfo.queryProappCodeCms");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.getForList(pmap, String.class);
	}
}
