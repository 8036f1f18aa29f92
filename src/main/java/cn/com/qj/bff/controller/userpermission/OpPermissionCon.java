package cn.com.qj.bff.controller.userpermission;

import cn.com.qj.bff.domain.up.UpOpPermissionReDomainBean;
import cn.com.qj.bff.service.up.OpPermissionService;
import cn.com.qj.bff.springmvc.SpringmvcController;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller
@RequestMapping(value = "/web/up/opPermission", name = "产品权限")
public class OpPermissionCon extends SpringmvcController {

	@Autowired
	private OpPermissionService opPermissionService;

	@Override
	protected String getContext() {
		return "opPermission";
	}

	/**
	 * 权限分页列表
	 */
	public SupQueryResult<UpOpPermissionReDomainBean> queryOpPermissionMain(HttpServletRequest request, String opPermissionCode) {
		Map<String, Object> param = makeMapParam(request);
		param.put("opPermissionCode", opPermissionCode);
		param.put("order", true);
		param.put("fuzzy", true);
		return opPermissionService.queryUpOpPermissionList(param);
	}
}
