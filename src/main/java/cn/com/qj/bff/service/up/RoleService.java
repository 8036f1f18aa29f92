package cn.com.qj.bff.service.up;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.up.UpRoleDomainBean;
import cn.com.qj.bff.domain.up.UpRoleReDomainBean;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public class RoleService extends SupperFacade {

	public SupQueryResult<UpRoleReDomainBean> queryUpRoleList(Map<String, Object> map) {
		makeDefPage(map);
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("up.role.queryUpRoleList");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendReSupObject(pmap, UpRoleReDomainBean.class);
	}

	public HtmlJsonReBean saveRole(UpRoleDomainBean upRoleDomainBean) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("up.role.saveRole");
		pmap.putParamToJson("upRoleDomainBean", upRoleDomainBean);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public UpRoleReDomainBean getRole(Integer roleId) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("up.role.getRole");
		pmap.putParam("roleId", roleId);
		return htmlIBaseService.senReObject(pmap, UpRoleReDomainBean.class);
	}

	public HtmlJsonReBean updateRoleState(Integer roleId, Integer dataState, Integer oldDataState) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("up.role.updateRoleState");
		pmap.putParam("roleId", roleId);
		pmap.putParam("dataState", dataState);
		pmap.putParam("oldDataState", oldDataState);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public List<UpRoleReDomainBean> queryUpRoleInfo(Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("up.role.queryUpRoleInfo");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.getForList(pmap, UpRoleReDomainBean.class);
	}

	public HtmlJsonReBean updateRole(UpRoleDomainBean upRoleDomainBean) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("up.role.updateRole");
		pmap.putParamToJson("upRoleDomainBean", upRoleDomainBean);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public HtmlJsonReBean deleteRole(Integer roleId) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("up.role.deleteRole");
		pmap.putParam("roleId", roleId);
		return htmlIBaseService.sendMesReBean(pmap);
	}
}
