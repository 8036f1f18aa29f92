package cn.com.qj.bff.service.oc;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.oc.OcContractReDomain;
import cn.com.qj.bff.domain.oc.OcContractSettlDomain;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public class OcContractService extends SupperFacade {

	public SupQueryResult<OcContractReDomain> queryContractPage(Map<String, Object> map) {
		makeDefPage(map);
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("oc.contract.queryContractPage");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendReSupObject(pmap, OcContractReDomain.class);
	}

	public HtmlJsonReBean updateContractPtradeSeqno(Map<String,String> map) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("oc.contract.updateContractPtradeSeqno");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public OcContractReDomain getContractOneByCode(Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("oc.contract.getContractOneByCode");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.senReObject(pmap, OcContractReDomain.class);
	}

	public HtmlJsonReBean saveContractSettlBatch(List<OcContractSettlDomain> ocContractSettlDomainList) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("oc.contract.saveContractSettlBatch");
		pmap.putParamToJson("ocContractSettlDomainList", ocContractSettlDomainList);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public List<OcContractSettlDomain> queryContractSettlByContractCode(String tenantCode, String contractBillcode) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("oc.contract.queryContractSettlByContractCode");
		pmap.putParam("tenantCode", tenantCode);
		pmap.putParam("contractBillcode", contractBillcode);
		return htmlIBaseService.getForList(pmap, OcContractSettlDomain.class);
	}

	public OcContractReDomain getContractByCode(Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("oc.contract.getContractByCode");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.senReObject(pmap, OcContractReDomain.class);
	}

	@SuppressWarnings("unchecked")
	public Map<String, Map<String, Object>> queryOrderErpFlag(String nostr) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("oc.contract.queryOrderErpFlag");
		pmap.putParam("nostr", nostr);
		return htmlIBaseService.senReObject(pmap, Map.class);
	}

	public HtmlJsonReBean updateContract(OcContractReDomain ocContractReDomain) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("oc.contract.updateContract");
		pmap.putParamToJson("ocContractReDomain", ocContractReDomain);
		return htmlIBaseService.sendMesReBean(pmap);
	}
}
