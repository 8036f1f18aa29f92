package cn.com.qj.bff.service.ur;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.ur.UrUserruleDomain;
import cn.com.qj.bff.domain.ur.UrUserruleReDomain;

import org.springframework.stereotype.Repository;

@Repository
public class UrUserruleService extends SupperFacade {

	public HtmlJsonReBean updateUserrule(UrUserruleDomain urUserruleDomain) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("ur.userrule.updateUserrule");
		pmap.putParamToJson("urUserruleDomain", urUserruleDomain);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public UrUserruleReDomain getUserruleByCode(String tenantCode, String userruleCode) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("ur.userrule.getUserruleByCode");
		pmap.putParam("tenantCode", tenantCode);
		pmap.putParam("userruleCode", userruleCode);
		return htmlIBaseService.senReObject(pmap, UrUserruleReDomain.class);
	}
}
