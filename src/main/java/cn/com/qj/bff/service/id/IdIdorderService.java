package cn.com.qj.bff.service.id;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;

import org.springframework.stereotype.Repository;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.id.IdIdorderDomain;
import java.util.List;

@Repository
public class IdIdorderService extends SupperFacade {

	public HtmlJsonReBean saveIdorderBatch(List<IdIdorderDomain> idorderDomainList) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("id.idorder.saveIdorderBatch");
		pmap.putParamToJson("idorderDomainList", idorderDomainList);
		return htmlIBaseService.sendMesReBean(pmap);
	}
}
