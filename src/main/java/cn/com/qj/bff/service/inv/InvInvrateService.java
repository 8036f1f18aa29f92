package cn.com.qj.bff.service.inv;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.inv.InvInvrateDomain;
import cn.com.qj.bff.domain.inv.InvInvrateReDomain;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public class InvInvrateService extends SupperFacade {

	public HtmlJsonReBean saveInvrate(InvInvrateDomain invInvrateDomain) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("inv.invrate.saveInvrate");
		pmap.putParamToJson("invInvrateDomain", invInvrateDomain);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public InvInvrateReDomain getInvrate(Integer invrateId) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("inv.invrate.getInvrate");
		pmap.putParam("invrateId", invrateId);
		return htmlIBaseService.senReObject(pmap, InvInvrateReDomain.class);
	}

	public HtmlJsonReBean updateInvrate(InvInvrateDomain invInvrateDomain) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("inv.invrate.updateInvrate");
		pmap.putParamToJson("invInvrateDomain", invInvrateDomain);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public HtmlJsonReBean deleteInvrate(Integer invrateId) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("inv.invrate.deleteInvrate");
		pmap.putParam("invrateId", invrateId);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public SupQueryResult<InvInvrateReDomain> queryInvratePage(Map<String, Object> map) {
		makeDefPage(map);
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("inv.invrate.queryInvratePage");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendReSupObject(pmap, InvInvrateReDomain.class);
	}

	public HtmlJsonReBean updateInvrateState(Integer invrateId, Integer dataState, Integer oldDataState, Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("inv.invrate.updateInvrateState");
		pmap.putParam("invrateId", invrateId);
		pmap.putParam("dataState", dataState);
		pmap.putParam("oldDataState", oldDataState);
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendMesReBean(pmap);
	}
}
