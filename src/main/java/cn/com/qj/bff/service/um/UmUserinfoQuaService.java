package cn.com.qj.bff.service.um;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.um.UmUserinfoQuaDomain;

import java.util.List;

import org.springframework.stereotype.Repository;
import java.util.Map;
import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;
import cn.com.qj.bff.domain.um.UmUserinfoQuaReDomain;

@Repository
public class UmUserinfoQuaService extends SupperFacade {

	public HtmlJsonReBean saveUserinfoQuaBatch(List<UmUserinfoQuaDomain> umUserinfoQuaDomainList) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("um.userinfoQua.saveUserinfoQuaBatch");
		pmap.putParamToJson("umUserinfoQuaDomainList", umUserinfoQuaDomainList);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public SupQueryResult<UmUserinfoQuaReDomain> queryUserinfoQuaPage(Map<String,Object> param) {
		makeDefPage(param);
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("um.userinfoQua.queryUserinfoQuaPage");
		pmap.putParamToJson("param", param);
		return htmlIBaseService.sendReSupObject(pmap, UmUserinfoQuaReDomain.class);
	}
}
