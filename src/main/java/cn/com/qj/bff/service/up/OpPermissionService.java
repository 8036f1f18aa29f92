package cn.com.qj.bff.service.up;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.up.UpOpPermissionDomainBean;
import cn.com.qj.bff.domain.up.UpOpPermissionReDomainBean;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public class OpPermissionService extends SupperFacade {

	@SuppressWarnings("unchecked")
	public Map<String, String> queryMuserPermission(String tenantCode, String param1, String userInfoCode) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("up.opPermission.queryMuserPermission");
		pmap.putParam("tenantCode", tenantCode);
		pmap.putParam("param1", param1);
		pmap.putParam("userInfoCode", userInfoCode);
		return htmlIBaseService.senReObject(pmap, Map.class);
	}

	public SupQueryResult<UpOpPermissionReDomainBean> queryUpOpPermissionList(Map<String, Object> map) {
		makeDefPage(map);
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("up.opPermission.queryUpOpPermissionList");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendReSupObject(pmap, UpOpPermissionReDomainBean.class);
	}

	public HtmlJsonReBean saveOpPermission(List<UpOpPermissionDomainBean> list) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("up.opPermission.saveOpPermission");
		pmap.putParamToJson("list", list);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public HtmlJsonReBean updateUserPermission(List<UpOpPermissionDomainBean> list) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("up.opPermission.updateUserPermission");
		pmap.putParamToJson("list", list);
		return htmlIBaseService.sendMesReBean(pmap);
	}
}
