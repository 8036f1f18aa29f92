package cn.com.qj.bff.service.pfs;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.pfs.PfsMmodelDomain;
import cn.com.qj.bff.domain.pfs.PfsMmodelReDomain;
import cn.com.qj.bff.domain.pfs.PfsModelDomain;
import cn.com.qj.bff.domain.pfs.PfsModelReDomain;
import cn.com.qj.bff.domain.pfs.PfsModelTagDomain;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public class PfsMmodelService extends SupperFacade {

	public HtmlJsonReBean saveMmodel(PfsMmodelDomain pfsMmodelDomain) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("pfs.mmodel.saveMmodel");
		pmap.putParamToJson("pfsMmodelDomain", pfsMmodelDomain);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public PfsMmodelReDomain getMmodel(Integer mmodelId) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("pfs.mmodel.getMmodel");
		pmap.putParam("mmodelId", mmodelId);
		return htmlIBaseService.senReObject(pmap, PfsMmodelReDomain.class);
	}

	public HtmlJsonReBean updateMmodel(PfsMmodelDomain pfsMmodelDomain) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("pfs.mmodel.updateMmodel");
		pmap.putParamToJson("pfsMmodelDomain", pfsMmodelDomain);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public HtmlJsonReBean deleteMmodel(Integer mmodelId) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("pfs.mmodel.deleteMmodel");
		pmap.putParam("mmodelId", mmodelId);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public SupQueryResult<PfsMmodelReDomain> queryMmodelPage(Map<String, Object> map) {
		makeDefPage(map);
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("pfs.mmodel.queryMmodelPage");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendReSupObject(pmap, PfsMmodelReDomain.class);
	}

	public HtmlJsonReBean updateMmodelState(Integer mmodelId, Integer dataState, Integer oldDataState) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("pfs.mmodel.updateMmodelState");
		pmap.putParam("mmodelId", mmodelId);
		pmap.putParam("dataState", dataState);
		pmap.putParam("oldDataState", oldDataState);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public HtmlJsonReBean saveModelTagList(List<PfsModelTagDomain> pfsModelTagDomainList) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("pfs.mmodel.saveModelTagList");
		pmap.putParamToJson("pfsModelTagDomainList", pfsModelTagDomainList);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public HtmlJsonReBean saveNewMmodel(PfsMmodelDomain pfsMmodelDomain) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("pfs.mmodel.saveNewMmodel");
		pmap.putParamToJson("pfsMmodelDomain", pfsMmodelDomain);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public SupQueryResult<PfsModelReDomain> queryModelPlusPage(Map<String, Object> map) {
		makeDefPage(map);
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("pfs.mmodel.queryModelPlusPage");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendReSupObject(pmap, PfsModelReDomain.class);
	}

	public HtmlJsonReBean saveModel(PfsModelDomain pfsModelDomain) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("pfs.mmodel.saveModel");
		pmap.putParamToJson("pfsModelDomain", pfsModelDomain);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public SupQueryResult<PfsModelReDomain> queryModelPage(Map<String, Object> map) {
		makeDefPage(map);
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("pfs.mmodel.queryModelPage");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendReSupObject(pmap, PfsModelReDomain.class);
	}

	public PfsModelReDomain getModel(Integer modelId) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("pfs.mmodel.getModel");
		pmap.putParam("modelId", modelId);
		return htmlIBaseService.senReObject(pmap, PfsModelReDomain.class);
	}

	public HtmlJsonReBean updateModel(PfsModelDomain pfsModelDomain) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("pfs.mmodel.updateModel");
		pmap.putParamToJson("pfsModelDomain", pfsModelDomain);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public HtmlJsonReBean deleteModel(Integer modelId) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("pfs.mmodel.deleteModel");
		pmap.putParam("modelId", modelId);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public HtmlJsonReBean updateModelState(Integer modelId, Integer dataState, Integer oldDataState) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("pfs.mmodel.updateModelState");
		pmap.putParam("modelId", modelId);
		pmap.putParam("dataState", dataState);
		pmap.putParam("oldDataState", oldDataState);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public HtmlJsonReBean updatePfsModelState(Integer modelId, Integer dataState, Integer oldDataState) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("pfs.mmodel.updatePfsModelState");
		pmap.putParam("modelId", modelId);
		pmap.putParam("dataState", dataState);
		pmap.putParam("oldDataState", oldDataState);
		return htmlIBaseService.sendMesReBean(pmap);
	}
}
