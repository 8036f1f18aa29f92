package cn.com.qj.bff.service.pte;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.domain.pte.PtePtfchannelReDomain;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public class PtePtfchannelService extends SupperFacade {

	public List<PtePtfchannelReDomain> queryPtfchannelReList(Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("pte.ptfchannel.queryPtfchannelReList");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.getForList(pmap, PtePtfchannelReDomain.class);
	}
}
