package cn.com.qj.bff.controller.tenant;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import cn.com.qj.bff.BffTestBase;

public class ProappConTest extends BffTestBase {

	private static final String BASE = "/web/tm/Proapp/";

	@BeforeEach
	void productWithTwoMenus() {
		signIn();
		assertTrue(postJson(BASE + "saveProapp.json", "proappCode=P1&proappName=商城").getBooleanValue("success"));
		String menu = "proappCode=P1&tenantCode=" + tenantCode + "&proappMenuOrder=1&proappMenuCode=";
		assertTrue(postJson(BASE + "saveProappMenu.json", menu + "M1&proappMenuName=商品&proappMenuPcode=-1").getBooleanValue("success"));
		assertTrue(postJson(BASE + "saveProappMenu.json", menu + "M2&proappMenuName=品牌&proappMenuPcode=M1").getBooleanValue("success"));
	}

	@Test
	public void productWithAnEnvironmentAndItsMenuTree() {
		assertTrue(postJson(BASE + "saveProappEnv.json", "proappCode=P1&proappEnvName=正式&tenantCode=" + tenantCode).getBooleanValue("success"));
		JSONObject env = postJson(BASE + "queryProappEnvPage.json", "proappCode=P1").getJSONArray("list").getJSONObject(0);
		assertEquals("正式", env.getString("proappEnvName"));
		assertEquals("正式", postJson(BASE + "queryProappEnvPageByPTJSStr.json", "").getJSONArray("list").getJSONObject(0).getString("proappEnvName"));
		assertEquals("正式", postJson("/web/up/role/queryProappEnvPageByPTJS.json", "").getJSONArray("list").getJSONObject(0).getString("proappEnvName"));
		JSONObject product = postJson(BASE + "queryProappPage.json", "").getJSONArray("list").getJSONObject(0);
		assertEquals("商城", postJson(BASE + "getProapp.json", "proappId=" + product.getString("proappId")).getString("proappName"));

		JSONArray tree = JSONArray.parseArray(post(BASE + "queryProappMenuTree.json", "proappCode=P1&tenantCode=" + tenantCode));
		assertEquals(1, tree.size());
		assertEquals("品牌", tree.getJSONObject(0).getJSONArray("children").getJSONObject(0).getString("proappMenuName"));
		assertNull(post(BASE + "queryProappMenuTree.json", "proappCode=P1"));
	}

	@Test
	public void userSeesOnlyTheMenusOfItsRoleAndSellersTheProductsOfTheirQualities() {
		String tenant = "\"tenantCode\":\"" + tenantCode + "\"";
		String permission = "{\"opPermissionType\":1,\"opPermissionState\":1,\"appmanageIcode\":\"P1\"," + tenant + ",";
		store("up.opPermission.saveOpPermission", "list", "[" + permission + "\"opPermissionCode\":\"R1\",\"menuCode\":\"M1\"},"
				+ permission + "\"opPermissionCode\":\"R2\",\"menuCode\":\"M1\"}," + permission + "\"opPermissionCode\":\"R2\",\"menuCode\":\"M2\"}]");
		store("um.userinfo.saveUserinfo", "umUserinfoDomain", "{\"userinfoCode\":\"M-admin\",\"roleCode\":\"R1\"," + tenant + "}");
		JSONArray tree = postJson(BASE + "queryMenuTreeByUserInfo.json", "").getJSONArray("P1");
		assertEquals("M1", tree.getJSONObject(0).getString("menuCode"));
		assertTrue(tree.getJSONObject(0).getJSONArray("children").isEmpty());

		store("um.qualityProapp.saveQualityProapp", "umQualityProappDomain", "{\"proappCode\":\"P1\",\"qualityCode\":\"Q1\"," + tenant + "}");
		store("um.qualityProapp.saveQualityProapp", "umQualityProappDomain", "{\"proappCode\":\"P2\",\"qualityCode\":\"Q3\"," + tenant + "}");
		JSONObject trees = postJson(BASE + "queryProappMenuTreeForMem.json", "qualityCodeStr=Q1,Q2");
		assertEquals("[P1]", trees.keySet().toString());
		assertEquals("品牌", trees.getJSONArray("P1").getJSONObject(0).getJSONArray("children").getJSONObject(0).getString("menuName"));
	}
}
