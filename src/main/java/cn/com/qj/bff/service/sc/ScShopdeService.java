package cn.com.qj.bff.service.sc;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.domain.sc.ScShopdeReDomain;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public class ScShopdeService extends SupperFacade {

	public SupQueryResult<ScShopdeReDomain> queryShopdePage(Map<String, Object> map) {
		makeDefPage(map);
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("sc.shopde.queryShopdePage");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendReSupObject(pmap, ScShopdeReDomain.class);
	}
}
