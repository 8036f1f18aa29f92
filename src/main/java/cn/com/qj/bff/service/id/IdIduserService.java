package cn.com.qj.bff.service.id;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;

import org.springframework.stereotype.Repository;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.id.IdIduserDomain;
import java.util.List;

@Repository
public class IdIduserService extends SupperFacade {

	public HtmlJsonReBean saveIduserBatch(List<IdIduserDomain> idIduserDomainList) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("id.iduser.saveIduserBatch");
		pmap.putParamToJson("idIduserDomainList", idIduserDomainList);
		return htmlIBaseService.sendMesReBean(pmap);
	}
}
