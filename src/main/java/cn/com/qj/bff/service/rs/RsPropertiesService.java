package cn.com.qj.bff.service.rs;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.rs.RsPropertiesDomain;
import cn.com.qj.bff.domain.rs.RsPropertiesOptionReDomain;
import cn.com.qj.bff.domain.rs.RsPropertiesReDomain;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public class RsPropertiesService extends SupperFacade {

	public HtmlJsonReBean saveProperties(RsPropertiesDomain rsPropertiesDomain) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("rs.properties.saveProperties");
		pmap.putParamToJson("rsPropertiesDomain", rsPropertiesDomain);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public RsPropertiesReDomain getProperties(Integer propertiesId) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("rs.properties.getProperties");
		pmap.putParam("propertiesId", propertiesId);
		return htmlIBaseService.senReObject(pmap, RsPropertiesReDomain.class);
	}

	public HtmlJsonReBean updateProperties(RsPropertiesDomain rsPropertiesDomain) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("rs.properties.updateProperties");
		pmap.putParamToJson("rsPropertiesDomain", rsPropertiesDomain);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public HtmlJsonReBean deleteProperties(Integer propertiesId) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("rs.properties.deleteProperties");
		pmap.putParam("propertiesId", propertiesId);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public SupQueryResult<RsPropertiesReDomain> queryPropertiesPage(Map<String, Object> map) {
		makeDefPage(map);
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("rs.properties.queryPropertiesPage");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendReSupObject(pmap, RsPropertiesReDomain.class);
	}

	public SupQueryResult<RsPropertiesOptionReDomain> queryPropertiesOptionPage(Map<String, Object> map) {
		makeDefPage(map);
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("rs.propertiesOption.queryPropertiesOptionPage");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendReSupObject(pmap, RsPropertiesOptionReDomain.class);
	}
}
