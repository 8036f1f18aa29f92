package cn.com.qj.bff.controller.tenant;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.domain.tm.TmTenantReDomain;
import cn.com.qj.bff.springmvc.SpringmvcController;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller
@RequestMapping(value = "/web/tm/tenant", name = "租户")
public class TenantCon extends SpringmvcController {

	@Override
	protected String getContext() {
		return "tenant";
	}

	/**
	 * 租户分页列表
	 */
	public SupQueryResult<TmTenantReDomain> fetchQuery(HttpServletRequest request) {
		Map<String, Object> param = assemMapParam(request);
		param.put("order", true);
		param.put("fuzzy", true);
		makeDefPage(param);
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("tm.tenant.queryTenantPage");
		pmap.putParamToJson("map", param);
		return htmlIBaseService.sendReSupObject(pmap, TmTenantReDomain.class);
	}
}
