package cn.com.qj.bff.service.pfs;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.pfs.PfsModelTagvalueDomain;
import cn.com.qj.bff.domain.pfs.PfsModelTagvalueReDomain;

import java.util.Map;

import org.springframework.stereotype.Repository;
import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;
import java.util.List;

@Repository
public class PfsModelTagvalueService extends SupperFacade {

	public HtmlJsonReBean saveModelTagvalue(PfsModelTagvalueDomain pfsModelTagvalueDomain) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("pfs.modelTagvalue.saveModelTagvalue");
		pmap.putParamToJson("pfsModelTagvalueDomain", pfsModelTagvalueDomain);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public PfsModelTagvalueReDomain getModelTagvalueByMenuPCode(Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("pfs.modelTagvalue.getModelTagvalueByMenuPCode");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.senReObject(pmap, PfsModelTagvalueReDomain.class);
	}

	public HtmlJsonReBean deleteModelTagvalue(Integer modelTagvalueId) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("pfs.modelTagvalue.deleteModelTagvalue");
		pmap.putParam("modelTagvalueId", modelTagvalueId);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public PfsModelTagvalueReDomain getModelTagvalueByCode(Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("pfs.modelTagvalue.getModelTagvalueByCode");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.senReObject(pmap, PfsModelTagvalueReDomain.class);
	}

	public HtmlJsonReBean updateModelTagvalue(PfsModelTagvalueDomain pfsmodeltagvalueDomain) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("pfs.modelTagvalue.updateModelTagvalue");
		pmap.putParamToJson("pfsmodeltagvalueDomain", pfsmodeltagvalueDomain);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public PfsModelTagvalueReDomain getModelTagvalue(Integer modelTagvalueId) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("pfs.modelTagvalue.getModelTagvalue");
		pmap.putParam("modelTagvalueId", modelTagvalueId);
		return htmlIBaseService.senReObject(pmap, PfsModelTagvalueReDomain.class);
	}

	public SupQueryResult<PfsModelTagvalueReDomain> queryModelTagvaluePage(Map<String,Object> param) {
		makeDefPage(param);
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("pfs.modelTagvalue.queryModelTagvaluePage");
		pmap.putParamToJson("param", param);
		return htmlIBaseService.sendReSupObject(pmap, PfsModelTagvalueReDomain.class);
	}

	public HtmlJsonReBean updateModelTagvalueState(Integer modelTagvalueId, Integer dataState, Integer oldDataState) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("pfs.modelTagvalue.updateModelTagvalueState");
		pmap.putParam("modelTagvalueId", modelTagvalueId);
		pmap.putParam("dataState", dataState);
		pmap.putParam("oldDataState", oldDataState);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public HtmlJsonReBean repalaceModelTagvalue(List<PfsModelTagvalueReDomain> pfsModelTagvalueReDomainList, String mmodelCode) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("pfs.modelTagvalue.repalaceModelTagvalue");
		pmap.putParamToJson("pfsModelTagvalueReDomainList", pfsModelTagvalueReDomainList);
		pmap.putParam("mmodelCode", mmodelCode);
		return htmlIBaseService.sendMesReBean(pmap);
	}
}
