package cn.com.qj.bff.service.pte;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.domain.pte.PtePtradeDomain;
import cn.com.qj.bff.domain.pte.PtePtradeReDomain;

import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public class PtePtradeService extends SupperFacade {

	public String sendSavePtrade(PtePtradeDomain ptePtradeDomain) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("pte.ptrade.sendSavePtrade");
		pmap.putParamToJson("ptePtradeDomain", ptePtradeDomain);
		return htmlIBaseService.senReObject(pmap, String.class);
	}

	public PtePtradeReDomain getPtradeByCode(Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("pte.ptrade.getPtradeByCode");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.senReObject(pmap, PtePtradeReDomain.class);
	}
}
