package cn.com.qj.bff.service.wh;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.domain.wh.WhWarehouseReDomain;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public class WhWarehouseService extends SupperFacade {

	public SupQueryResult<WhWarehouseReDomain> queryWarehousePage(Map<String, Object> map) {
		makeDefPage(map);
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("wh.warehouse.queryWarehousePage");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendReSupObject(pmap, WhWarehouseReDomain.class);
	}

	public WhWarehouseReDomain getWarehouseByCode(Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("wh.warehouse.getWarehouseByCode");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.senReObject(pmap, WhWarehouseReDomain.class);
	}
}
