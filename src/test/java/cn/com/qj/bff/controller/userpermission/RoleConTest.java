package cn.com.qj.bff.controller.userpermission;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.URLEncoder;
import java.util.TreeSet;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import cn.com.qj.bff.BffTestBase;
import redis.clients.jedis.Jedis;

public class RoleConTest extends BffTestBase {

	@Value("${spring.redis.host}")
	private String redisHost;

	@Value("${spring.redis.port}")
	private int redisPort;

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

	@Test
	public void roleStateChangesItsPermissionsAreReplacedAndATakenNameIsRefused() throws Exception {
		signIn();
		String permissions = "&paramStr=" + URLEncoder.encode("[{\"menuCode\":\"M1\"},{\"menuCode\":\"M2\"}]", "UTF-8");
		postJson("/web/up/role/saveRole.json", "roleName=店长" + permissions);
		postJson("/web/up/role/saveRole.json", "roleName=店员" + permissions);
		JSONObject role = postJson("/web/up/role/queryRolePage.json", "").getJSONArray("list").getJSONObject(0);
		String roleId = role.getString("roleId");
		assertEquals(0, postJson("/web/up/role/getRole.json", "roleId=" + roleId).getIntValue("dataState"));
		assertTrue(postJson("/web/up/role/updateRoleState.json", "roleId=" + roleId + "&dataState=1&oldDataState=0").getBooleanValue("success"));
		assertEquals(1, postJson("/web/up/role/getRole.json", "roleId=" + roleId).getIntValue("dataState"));

		String update = "roleId=" + roleId + "&opPermissionCode=" + role.getString("roleCode") + "&roleName=";
		String changed = "&paramStr=" + URLEncoder.encode("[{\"menuCode\":\"M1\"},{\"menuCode\":\"M3\"}]", "UTF-8");
		assertTrue(postJson("/web/up/role/updateRole.json", update + "店长" + changed).getBooleanValue("success"));
		JSONArray kept = postJson("/web/up/role/queryOpPermissionPageByRoleCode.json", "opPermissionCode=" + role.getString("roleCode")).getJSONArray("list");
		assertEquals(2, kept.size());
		assertEquals("M3", kept.getJSONObject(1).getString("menuCode"));
		assertEquals("角色名重复", postJson("/web/up/role/updateRole.json", update + "店员" + changed).getString("msg"));
	}

	@Test
	public void roleSeesTheMenusOfTheProductsOfItsChannelAndQuality() {
		signIn();
		try (Jedis jedis = new Jedis(redisHost, redisPort)) {
			jedis.hset("TmProappEnv-tenant-ProappCode", tenantCode + "-P1", "{\"channelCode\":\"C1\"}");
		}
		String tenant = "\"tenantCode\":\"" + tenantCode + "\"";
		store("tm.proapp.saveProappEnv", "tmProappEnvDomain", "{\"proappCode\":\"P1\",\"channelCode\":\"C1\"," + tenant + "}");
		store("tm.proapp.saveProappEnv", "tmProappEnvDomain", "{\"proappCode\":\"P4\",\"channelCode\":\"C2\"," + tenant + "}");
		store("cms.tginfo.saveTginfo", "cmsTginfoDomain", "{\"proappCode\":\"P2\",\"channelCode\":\"C1\"," + tenant + "}");
		store("um.qualityProapp.saveQualityProapp", "umQualityProappDomain", "{\"proappCode\":\"P3\",\"qualityCode\":\"plat\"," + tenant + "}");
		postJson("/web/tm/Proapp/saveProappMenu.json", "proappCode=P1&tenantCode=" + tenantCode + "&proappMenuCode=M1&proappMenuName=商品&proappMenuPcode=-1");

		HttpHeaders headers = new HttpHeaders();
		headers.set("saas-tenantcode", tenantCode);
		headers.set("saas-proappcode", "P1");
		JSONObject trees = JSON.parseObject(rest.postForObject("/web/up/role/queryProappMenuTreeByQualityByJS.json", new HttpEntity<String>("", headers), String.class));
		assertEquals("[P1, P2, P3]", new TreeSet<String>(trees.keySet()).toString());
		assertEquals("商品", trees.getJSONArray("P1").getJSONObject(0).getString("menuName"));
	}
}
