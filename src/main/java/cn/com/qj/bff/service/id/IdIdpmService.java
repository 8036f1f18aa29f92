package cn.com.qj.bff.service.id;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;

import org.springframework.stereotype.Repository;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.id.IdIdpmDomain;
import java.util.List;

@Repository
public class IdIdpmService extends SupperFacade {

	public HtmlJsonReBean saveIdpmBatch(List<IdIdpmDomain> idpmDomainList) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("id.idpm.saveIdpmBatch");
		pmap.putParamToJson("idpmDomainList", idpmDomainList);
		return htmlIBaseService.sendMesReBean(pmap);
	}
}
