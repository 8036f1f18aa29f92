package cn.com.qj.bff.controller.userpermission;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.URLEncoder;

import org.junit.jupiter.api.Test;

import com.alibaba.fastjson.JSONArray;

import cn.com.qj.bff.BffTestBase;

public class RoleConTest extends BffTestBase {

	@Test
	public void roleSavedWithTwoPermissionsListsThemAndARepeatedNameIsRefused() throws Exception {
		signIn();
		String role = "roleName=店长&appmanageIcode=P1&paramStr=";
		assertTrue(postJson("/web/up/role/saveRole.json", role + URLEncoder.encode("[{\"menuCode\":\"M1\"},{\"menuCode\":\"M2\"}]", "UTF-8"))
				.getBooleanValue("success"));
		assertEquals("角色名重复", postJson("/web/up/role/saveRole.json", role + URLEncoder.encode("[{\"menuCode\":\"M1\"}]", "UTF-8")).getString("msg"));

		String roleCode = postJson("/web/up/role/queryRolePage.json", "").getJSONArray("list").getJSONObject(0).getString("roleCode");
		JSONArray permissions = postJson("/web/up/role/queryOpPermissionPageByRoleCode.json", "opPermissionCode=" + roleCode).getJSONArray("list");
		assertEquals(2, permissions.size());
		assertEquals("M2", permissions.getJSONObject(1).getString("menuCode"));
		assertEquals(2, postJson("/web/up/role/queryOpPermissionPageByJS.json", "opPermissionCode=" + roleCode).getJSONArray("list").size());
	}

	@Test
	public void roleSeesTheMenuTreeOfItsProducts() {
		signIn();
		String menu = "proappCode=P1&tenantCode=" + tenantCode + "&proappMenuOrder=1&proappMenuCode=";
		postJson("/web/tm/Proapp/saveProappMenu.json", menu + "M1&proappMenuName=商品&proappMenuPcode=-1");
		postJson("/web/tm/Proapp/saveProappMenu.json", menu + "M2&proappMenuName=品牌&proappMenuPcode=M1");
		JSONArray tree = postJson("/web/up/role/queryMenuTreeByQualityByJS.json", "proappCode=P1").getJSONArray("P1");
		assertEquals("M1", tree.getJSONObject(0).getString("menuCode"));
		assertEquals("品牌", tree.getJSONObject(0).getJSONArray("children").getJSONObject(0).getString("menuName"));
	}
}
