package cn.com.qj.bff.controller.ul;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import cn.com.qj.bff.BffTestBase;

public class UlLevelUllistConTest extends BffTestBase {

	private static final String BASE = "/web/ul/ulLevelUllist/";

	@Test
	public void pointsAndRulesAreSavedListedAndDeleted() {
		signIn();
		postJson(BASE + "saveUlLevelUpoints.json", "levelUpointsCode=P1");
		postJson(BASE + "saveUlLevelUpoints.json", "levelUpointsCode=P2");
		JSONArray points = postJson(BASE + "queryUlLevelUpointsPage.json", "").getJSONArray("list");
		assertEquals(2, points.size());
		String pointsId = points.getJSONObject(1).getString("levelUpointsId");
		assertEquals("P2", postJson(BASE + "getUlLevelUpoints.json", "ulLevelUpointsId=" + pointsId).getString("levelUpointsCode"));
		assertTrue(postJson(BASE + "updateUlLevelUpointsState.json", "dataState=1&oldDataState=0&ulLevelUpointsId=" + pointsId).getBooleanValue("success"));

		postJson(BASE + "saveUlLevelUllist.json", "levelUllistCode=R1");
		postJson(BASE + "saveUlLevelUllist.json", "levelUllistCode=R2");
		JSONArray rules = postJson(BASE + "queryUlLevelUllistPage.json", "").getJSONArray("list");
		assertEquals(2, rules.size());
		assertTrue(postJson(BASE + "deleteUlLevelUllist.json", "ulLevelUllistId=" + rules.getJSONObject(0).getString("levelUllistId")).getBooleanValue("success"));
		assertEquals("R2", postJson(BASE + "queryUlLevelUllistPage.json", "").getJSONArray("list").getJSONObject(0).getString("levelUllistCode"));
	}

	@Test
	public void eachMemberHasItsOwnPoints() {
		signIn();
		postJson(BASE + "saveDisUlLevelUpoints.json", "memberCode=MA&levelDatatype=levelListCode&levelDatavalue=L1");
		postJson(BASE + "saveDisUlLevelUpoints.json", "memberCode=MB&levelDatatype=levelListCode&levelDatavalue=L2");
		JSONObject points = postJson(BASE + "getUlLevelUpointsByQuality.json", "memberCode=MB");
		assertEquals("MB", points.getString("memberCode"));
		assertEquals("L2", points.getString("levelDatavalue"));
	}
}
