package cn.com.qj.bff.controller.ul;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

import com.alibaba.fastjson.JSONArray;

import cn.com.qj.bff.BffTestBase;
import cn.com.qj.bff.common.send.PostParamMap;

public class UlLevelConTest extends BffTestBase {

	private static final String BASE = "/web/ul/ulLevel/";

	@Test
	public void levelWithTwoListsIsListedAndAListStopped() {
		signIn();
		String levelCode = postJson(BASE + "saveDisUlLevel.json", "ulLevelJson={}").getString("dataObj");
		assertEquals("dis", postJson(BASE + "getDisUlLevelByPlat.json", "").getString("levelUserqua"));
		postJson(BASE + "saveUlLevelList.json", "levelListName=铜牌&levelListStart=0&levelListEnd=100&levelCode=" + levelCode);
		postJson(BASE + "saveUlLevelList.json", "levelListName=银牌&levelListStart=101&levelListEnd=500&levelCode=" + levelCode);
		JSONArray lists = postJson(BASE + "queryUlLevelListPage.json", "").getJSONArray("list");
		assertEquals(2, lists.size());
		assertEquals(2, postJson(BASE + "getDisUlLevelByPlat.json", "").getJSONArray("ulLevelListReDomainList").size());
		String levelListId = lists.getJSONObject(1).getString("levelListId");
		assertTrue(postJson(BASE + "updateUlLevelListState.json", "ulLevelListId=" + levelListId).getBooleanValue("success"));
		assertTrue(postJson(BASE + "stoppeUlLevelListState.json", "ulLevelListId=" + levelListId).getBooleanValue("success"));
		assertEquals(0, postJson(BASE + "getUlLevelList.json", "ulLevelListId=" + levelListId).getIntValue("dataState"));

		String silver = lists.getJSONObject(1).getString("levelListCode");
		store("ul.level.saveShsettlUratecon", "shShsettlUrateconDomain", "{\"shsettlUrateconType\":\"ulLevelListCode\",\"shsettlUrateconOpcode\":\""
				+ silver + "\",\"tenantCode\":\"" + tenantCode + "\"}");
		assertTrue(postJson(BASE + "deleteUlLevelListByCode.json", "levelListCode=" + silver).getBooleanValue("success"));
		Map<String, Object> byTenant = new HashMap<String, Object>();
		byTenant.put("tenantCode", tenantCode);
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("ul.level.queryShsettlUrateconPage");
		pmap.putParamToJson("map", byTenant);
		assertEquals(0, htmlIBaseService.sendReSupObject(pmap, Map.class).getTotal());
	}

	@Test
	public void listsSavedWithTheLevelAreListedAndOnlyAListWithoutMembersIsDeleted() throws Exception {
		signIn();
		String level = "{\"ulLevelListReDomainList\":[{\"levelListName\":\"铜牌\",\"levelListStart\":0,\"levelListEnd\":100},"
				+ "{\"levelListName\":\"银牌\",\"levelListStart\":101,\"levelListEnd\":500}]}";
		String levelCode = postJson(BASE + "saveUlLevel.json", "ulLevelJson=" + URLEncoder.encode(level, "UTF-8")).getString("dataObj");
		JSONArray lists = postJson(BASE + "queryUlLevelListPage.json", "levelCode=" + levelCode).getJSONArray("list");
		assertEquals(2, lists.size());
		String copper = lists.getJSONObject(0).getString("levelListCode");
		postJson("/web/ul/ulLevelUllist/saveUlLevelUpoints.json", "memberCode=MA&levelDatatype=levelListCode&levelDatavalue=" + copper);
		assertEquals("当前等级还有用户，不能删除", postJson(BASE + "deleteUlLevelListByCode.json", "levelListCode=" + copper).getString("msg"));
		assertTrue(postJson(BASE + "deleteUlLevelListByCode.json", "levelListCode=" + lists.getJSONObject(1).getString("levelListCode")).getBooleanValue("success"));
	}

	@Test
	public void reversedOrOverlappingRangesAreRefused() throws Exception {
		signIn();
		String reversed = "{\"ulLevelListReDomainList\":[{\"levelListStart\":10,\"levelListEnd\":5}]}";
		assertEquals("第 1 行请输入大于前面的数值", postJson(BASE + "saveDisUlLevel.json", "ulLevelJson=" + URLEncoder.encode(reversed, "UTF-8")).getString("msg"));
		String overlapping = "{\"ulLevelListReDomainList\":[{\"levelListStart\":0,\"levelListEnd\":100},{\"levelListStart\":50,\"levelListEnd\":200}]}";
		assertEquals("第 1 行请输入不应大于第 2 条记录的区间",
				postJson(BASE + "saveUlLevel.json", "ulLevelJson=" + URLEncoder.encode(overlapping, "UTF-8")).getString("msg"));
		assertEquals(0, postJson(BASE + "queryUlLevelPage.json", "").getIntValue("total"));
	}
}
