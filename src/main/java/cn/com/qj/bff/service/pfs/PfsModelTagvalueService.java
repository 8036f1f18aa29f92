package cn.com.qj.bff.service.pfs;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.pfs.PfsModelTagvalueDomain;
import cn.com.qj.bff.domain.pfs.PfsModelTagvalueReDomain;

import java.util.Map;

import org.springframework.stereotype.Repository;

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
}
