package cn.com.qj.bff.service.es;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.domain.es.ReturnBean;
import cn.com.qj.bff.domain.es.SearchDomain;

import org.springframework.stereotype.Repository;

@Repository
public class SearchengineService extends SupperFacade {

	public ReturnBean find(SearchDomain searchDomain) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("es.searchengine.find");
		pmap.putParamToJson("searchDomain", searchDomain);
		return htmlIBaseService.senReObject(pmap, ReturnBean.class);
	}
}
