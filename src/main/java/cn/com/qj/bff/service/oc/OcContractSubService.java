package cn.com.qj.bff.service.oc;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.oc.OcContractSubReDomain;
import cn.com.qj.bff.domain.oc.OcContractSublistDomain;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class OcContractSubService extends SupperFacade {

	public OcContractSubReDomain getContractSubByCode(String tenantCode, String contractSubCode) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("oc.contractSub.getContractSubByCode");
		pmap.putParam("tenantCode", tenantCode);
		pmap.putParam("contractSubCode", contractSubCode);
		return htmlIBaseService.senReObject(pmap, OcContractSubReDomain.class);
	}

	public HtmlJsonReBean updateContracSubPate(String tenantCode, String contractSubCode, String ptradeSeqno) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("oc.contractSub.updateContracSubPate");
		pmap.putParam("tenantCode", tenantCode);
		pmap.putParam("contractSubCode", contractSubCode);
		pmap.putParam("ptradeSeqno", ptradeSeqno);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public HtmlJsonReBean saveContractSublistBatch(List<OcContractSublistDomain> ocContractSublistDomainList) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("oc.contractSub.saveContractSublistBatch");
		pmap.putParamToJson("ocContractSublistDomainList", ocContractSublistDomainList);
		return htmlIBaseService.sendMesReBean(pmap);
	}
}
