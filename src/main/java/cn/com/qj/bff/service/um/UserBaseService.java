package cn.com.qj.bff.service.um;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.um.UmUserRegBean;

import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public class UserBaseService extends SupperFacade {

	public HtmlJsonReBean saveUmuser(UmUserRegBean umUserRegBean) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("um.userBase.saveUmuser");
		pmap.putParamToJson("umUserRegBean", umUserRegBean);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	@SuppressWarnings("unchecked")
	public Map<String, Object> checkExecuteRandomValidity(String randomType, String randomKey, String randomValue, String proappCode, String tenantCode, boolean randomDel) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("um.userBase.checkExecuteRandomValidity");
		pmap.putParam("randomType", randomType);
		pmap.putParam("randomKey", randomKey);
		pmap.putParam("randomValue", randomValue);
		pmap.putParam("proappCode", proappCode);
		pmap.putParam("tenantCode", tenantCode);
		pmap.putParam("randomDel", randomDel);
		return htmlIBaseService.senReObject(pmap, Map.class);
	}
}
