package cn.com.qj.bff.service.rs;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.rs.RsSpecDomain;
import cn.com.qj.bff.domain.rs.RsSpecGroupDomain;
import cn.com.qj.bff.domain.rs.RsSpecGroupReDomain;
import cn.com.qj.bff.domain.rs.RsSpecOptionDomain;
import cn.com.qj.bff.domain.rs.RsSpecOptionReDomain;
import cn.com.qj.bff.domain.rs.RsSpecReDomain;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public class RsSpecService extends SupperFacade {

	public HtmlJsonReBean saveSpecOption(RsSpecOptionDomain rsSpecOptionDomain) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("rs.spec.saveSpecOption");
		pmap.putParamToJson("rsSpecOptionDomain", rsSpecOptionDomain);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public RsSpecOptionReDomain getSpecOption(Integer specOptionId) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("rs.spec.getSpecOption");
		pmap.putParam("specOptionId", specOptionId);
		return htmlIBaseService.senReObject(pmap, RsSpecOptionReDomain.class);
	}

	public HtmlJsonReBean updateSpecOption(RsSpecOptionDomain rsSpecOptionDomain) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("rs.spec.updateSpecOption");
		pmap.putParamToJson("rsSpecOptionDomain", rsSpecOptionDomain);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public RsSpecGroupReDomain getSpecGroupByCode(Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("rs.spec.getSpecGroupByCode");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.senReObject(pmap, RsSpecGroupReDomain.class);
	}

	public HtmlJsonReBean deleteSpecOption(Integer specOptionId) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("rs.spec.deleteSpecOption");
		pmap.putParam("specOptionId", specOptionId);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public SupQueryResult<RsSpecOptionReDomain> querySpecOptionPage(Map<String, Object> map) {
		makeDefPage(map);
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("rs.spec.querySpecOptionPage");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendReSupObject(pmap, RsSpecOptionReDomain.class);
	}

	public HtmlJsonReBean updateSpecOptionState(Integer specOptionId, Integer dataState, Integer oldDataState) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("rs.spec.updateSpecOptionState");
		pmap.putParam("specOptionId", specOptionId);
		pmap.putParam("dataState", dataState);
		pmap.putParam("oldDataState", oldDataState);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public SupQueryResult<RsSpecGroupReDomain> querySpecGroupPage(Map<String, Object> map) {
		makeDefPage(map);
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("rs.spec.querySpecGroupPage");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendReSupObject(pmap, RsSpecGroupReDomain.class);
	}

	public SupQueryResult<RsSpecReDomain> querySpecPage(Map<String, Object> map) {
		makeDefPage(map);
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("rs.spec.querySpecPage");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendReSupObject(pmap, RsSpecReDomain.class);
	}

	public HtmlJsonReBean updateSpecGroup(RsSpecGroupDomain rsSpecGroupDomain) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("rs.spec.updateSpecGroup");
		pmap.putParamToJson("rsSpecGroupDomain", rsSpecGroupDomain);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public HtmlJsonReBean saveSpec(RsSpecDomain rsSpecDomain) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("rs.spec.saveSpec");
		pmap.putParamToJson("rsSpecDomain", rsSpecDomain);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public RsSpecReDomain getSpec(Integer specId) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("rs.spec.getSpec");
		pmap.putParam("specId", specId);
		return htmlIBaseService.senReObject(pmap, RsSpecReDomain.class);
	}

	public HtmlJsonReBean updateSpec(RsSpecDomain rsSpecDomain) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("rs.spec.updateSpec");
		pmap.putParamToJson("rsSpecDomain", rsSpecDomain);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public HtmlJsonReBean deleteSpec(Integer specId) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("rs.spec.deleteSpec");
		pmap.putParam("specId", specId);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public HtmlJsonReBean saveSpecGroup(RsSpecGroupDomain rsSpecGroupDomain) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("rs.spec.saveSpecGroup");
		pmap.putParamToJson("rsSpecGroupDomain", rsSpecGroupDomain);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public RsSpecGroupReDomain getSpecGroup(Integer specGroupId) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("rs.spec.getSpecGroup");
		pmap.putParam("specGroupId", specGroupId);
		return htmlIBaseService.senReObject(pmap, RsSpecGroupReDomain.class);
	}

	public HtmlJsonReBean deleteSpecGroup(Integer specGroupId) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("rs.spec.deleteSpecGroup");
		pmap.putParam("specGroupId", specGroupId);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public List<RsSpecGroupReDomain> getSpecGroupByPntree(Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("rs.spec.getSpecGroupByPntree");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.getForList(pmap, RsSpecGroupReDomain.class);
	}

	public RsSpecOptionReDomain checkSpecName(String pntreeCode, String param1, String tenantCode) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("rs.spec.checkSpecName");
		pmap.putParam("pntreeCode", pntreeCode);
		pmap.putParam("param1", param1);
		pmap.putParam("tenantCode", tenantCode);
		return htmlIBaseService.senReObject(pmap, RsSpecOptionReDomain.class);
	}
}
