package cn.com.qj.bff.core.auth;

import cn.com.qj.bff.domain.tm.TmProappMenuReDomain;
import cn.com.qj.bff.service.tm.TmProappService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 菜单权限树：产品的目录（TmProappMenu）按上级编码组成的树，可限于用户有权限的菜单
 */
@Service
public class AuthService {

	@Autowired
	private TmProappService tmProappService;

	/** 产品的全部菜单 */
	public List<MenuInfoBean> getPerMenuTree(String proappCode, String tenantCode) {
		return getUserPerMenuTree(null, proappCode, tenantCode);
	}

	/** 产品中用户有权限的菜单（userperMap 的键为菜单编码，为 null 时不限） */
	public List<MenuInfoBean> getUserPerMenuTree(Map<String, String> userperMap, String proappCode, String tenantCode) {
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("proappCode", proappCode);
		param.put("tenantCode", tenantCode);
		param.put("rows", Integer.MAX_VALUE);
		List<TmProappMenuReDomain> menus = tmProappService.queryProappMenuPage(param).getList();
		return null == menus ? new ArrayList<MenuInfoBean>() : children("-1", menus, userperMap);
	}

	/** 应用 appmanageIcode 中用户有权限的菜单 */
	public List<MenuInfoBean> getUserInfoPerMenuTree(Map<String, String> userperMap, String appmanageIcode, String tenantCode) {
		return getUserPerMenuTree(userperMap, appmanageIcode, tenantCode);
	}

	private List<MenuInfoBean> children(String pcode, List<TmProappMenuReDomain> menus, Map<String, String> userperMap) {
		List<MenuInfoBean> children = new ArrayList<MenuInfoBean>();
		for (TmProappMenuReDomain menu : menus) {
			if (pcode.equals(menu.getProappMenuPcode())
					&& (null == userperMap || userperMap.containsKey(menu.getProappMenuCode()))) {
				MenuInfoBean menuInfo = new MenuInfoBean();
				menuInfo.setMenuCode(menu.getProappMenuCode());
				menuInfo.setMenuName(menu.getProappMenuName());
				menuInfo.setMenuPcode(pcode);
				menuInfo.setChildren(children(menu.getProappMenuCode(), menus, userperMap));
				children.add(menuInfo);
			}
		}
		return children;
	}
}
