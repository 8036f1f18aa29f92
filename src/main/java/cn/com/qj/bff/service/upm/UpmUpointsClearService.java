package cn.com.qj.bff.service.upm;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public class UpmUpointsClearService extends SupperFacade {

	public SupQueryResult queryUpointsClearPage(Map<String, Object> map) {
		makeDefPage(map);
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("upm.upointsClear.queryUpointsClearPage");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.senReObject(pmap, SupQueryResult.class);
	}
}
