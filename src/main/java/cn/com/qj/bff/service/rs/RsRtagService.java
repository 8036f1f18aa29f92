package cn.com.qj.bff.service.rs;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.rs.RsRtagDomain;
import cn.com.qj.bff.domain.rs.RsRtagReDomain;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public class RsRtagService extends SupperFacade {

	public HtmlJsonReBean saveRtag(RsRtagDomain rsRtagDomain) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("rs.rtag.saveRtag");
		pmap.putParamToJson("rsRtagDomain", rsRtagDomain);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public RsRtagReDomain getRtag(Integer rtagId) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("rs.rtag.getRtag");
		pmap.putParam("rtagId", rtagId);
		return htmlIBaseService.senReObject(pmap, RsRtagReDomain.class);
	}

	public HtmlJsonReBean updateRtag(RsRtagDomain rsRtagDomain) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("rs.rtag.updateRtag");
		pmap.putParamToJson("rsRtagDomain", rsRtagDomain);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public HtmlJsonReBean deleteRtag(Integer rtagId) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("rs.rtag.deleteRtag");
		pmap.putParam("rtagId", rtagId);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public SupQueryResult<RsRtagReDomain> queryRtagPage(Map<String, Object> map) {
		makeDefPage(map);
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("rs.rtag.queryRtagPage");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendReSupObject(pmap, RsRtagReDomain.class);
	}

	public HtmlJsonReBean updateRtagState(Integer rtagId, Integer dataState, Integer oldDataState, Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("rs.rtag.updateRtagState");
		pmap.putParam("rtagId", rtagId);
		pmap.putParam("dataState", dataState);
		pmap.putParam("oldDataState", oldDataState);
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendMesReBean(pmap);
	}
}
