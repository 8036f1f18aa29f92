package cn.com.qj.bff.controller.cms;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.URLEncoder;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import cn.com.qj.bff.BffTestBase;

public class CmsConTest extends BffTestBase {

	@BeforeEach
	void signedInWithAProduct() {
		signIn();
		store("tm.proapp.saveProapp", "tmProappDomain", "{\"proappCode\":\"P1\",\"tenantCode\":\"00000000\"}");
	}

	@Test
	public void titleWithTwoContentItemsListsBoth() {
		String conttitleCode = postJson("/web/cms/conttitleBusiness/saveConttitle.json", "conttitleName=推荐&tginfoMenuCode=TM1")
				.getString("dataObj");
		assertTrue(postJson("/web/cms/conttitleBusiness/saveContlist.json", "contlistName=P40&conttitleCode=" + conttitleCode).getBooleanValue("success"));
		assertTrue(postJson("/web/cms/conttitleBusiness/saveContlist.json", "contlistName=P50&conttitleCode=" + conttitleCode).getBooleanValue("success"));
		JSONArray items = postJson("/web/cms/conttitleBusiness/queryContlistPage.json", "conttitleCode=" + conttitleCode).getJSONArray("list");
		assertEquals(2, items.size());
		assertEquals("P50", items.getJSONObject(1).getString("contlistName"));
		assertEquals("推荐", postJson("/web/cms/conttitleBusiness/queryConttitlePage.json", "").getJSONArray("list").getJSONObject(0)
				.getString("conttitleName"));
	}

	@Test
	public void itemsSavedAgainReplaceTheOldOnesAndAreReorderedAndDeleted() throws Exception {
		String url = "/web/cms/conttitleBusiness/";
		String items = "{\"tginfoMenuCode\":\"TM2\",\"cmsContlistDomainList\":[{\"contlistName\":\"A\"},{\"contlistName\":\"B\"}]}";
		assertTrue(postJson(url + "saveConttitleAndContlist.json", "paramStr=" + URLEncoder.encode(items, "UTF-8")).getBooleanValue("success"));
		items = "{\"tginfoMenuCode\":\"TM2\",\"cmsContlistDomainList\":[{\"contlistName\":\"C\"}]}";
		assertTrue(postJson(url + "saveConttitleAndContlist.json", "paramStr=" + URLEncoder.encode(items, "UTF-8")).getBooleanValue("success"));
		JSONArray list = postJson(url + "queryContlistPage.json", "tginfoMenuCode=TM2").getJSONArray("list");
		assertEquals(1, list.size());
		assertEquals("C", list.getJSONObject(0).getString("contlistName"));

		String contlistId = list.getJSONObject(0).getString("contlistId");
		String contlistCode = list.getJSONObject(0).getString("contlistCode");
		assertTrue(postJson(url + "updateContlistOrderForSc.json", "contlistCode=" + contlistCode + "&contlistOrder=5").getBooleanValue("success"));
		assertEquals(5, postJson(url + "getContlist.json", "contlistId=" + contlistId).getIntValue("contlistOrder"));
		assertTrue(postJson(url + "updateContlistOrderForScById.json", "contlistId=" + contlistId + "&contlistOrder=7").getBooleanValue("success"));
		assertEquals(7, postJson(url + "getContlist.json", "contlistId=" + contlistId).getIntValue("contlistOrder"));
		assertEquals(1, postJson(url + "deleteContlist.json", "contlistId=" + contlistId).getIntValue("dataObj"));
		assertEquals(0, postJson(url + "queryContlistPage.json", "tginfoMenuCode=TM2").getJSONArray("list").size());
	}

	@Test
	public void subjectIsEnabledThenDisabled() {
		assertTrue(postJson("/web/cms/tginfo/saveTginfo.json", "tginfoName=门户&proappCode=P1").getBooleanValue("success"));
		assertEquals("产品code错误.", postJson("/web/cms/tginfo/saveTginfo.json", "tginfoName=分站&proappCode=P9").getString("msg"));
		String tginfoId = postJson("/web/cms/tginfo/queryTginfoPage.json", "").getJSONArray("list").getJSONObject(0).getString("tginfoId");
		assertTrue(postJson("/web/cms/tginfo/enableTginfoState.json", "tginfoId=" + tginfoId).getBooleanValue("success"));
		assertEquals(2, postJson("/web/cms/tginfo/getTginfo.json", "tginfoId=" + tginfoId).getIntValue("dataState"));
		assertTrue(postJson("/web/cms/tginfo/disableTginfoState.json", "tginfoId=" + tginfoId).getBooleanValue("success"));
		assertEquals(0, postJson("/web/cms/tginfo/getTginfo.json", "tginfoId=" + tginfoId).getIntValue("dataState"));
		assertFalse(postJson("/web/cms/tginfo/disableTginfoState.json", "tginfoId=" + tginfoId).getBooleanValue("success"));
		assertEquals("null", postJson("/web/cms/tginfo/enableTginfoState.json", "tginfoId=").getString("msg"));
	}

	@Test
	public void menusOneUnderTheOtherShowAsATreeAndALeafIsDeleted() {
		postJson("/web/cms/tginfo/saveTginfo.json", "tginfoName=门户&proappCode=P1");
		String tginfoCode = postJson("/web/cms/tginfo/queryTginfoPage.json", "").getJSONArray("list").getJSONObject(0).getString("tginfoCode");
		String menu = "tginfoCode=" + tginfoCode + "&proappCode=P1&tginfoMenuOrder=1&";
		String home = postJson("/web/cms/tginfoMenu/saveTginfoMenu.json", menu + "tginfoMenuName=首页&menuOpcode=home&tginfoMenuPcode=-1")
				.getString("dataObj");
		assertTrue(postJson("/web/cms/tginfoMenu/saveTginfoMenu.json", menu + "tginfoMenuName=热卖&menuOpcode=hot&tginfoMenuPcode=" + home)
				.getBooleanValue("success"));
		assertFalse(postJson("/web/cms/tginfoMenu/saveTginfoMenu.json", menu + "tginfoMenuName=热卖&menuOpcode=hot&tginfoMenuPcode=" + home)
				.getBooleanValue("success"));
		JSONArray tree = JSONArray.parseArray(post("/web/cms/tginfoMenu/queryTginfoMenuTree.json", "proappCode=P1"));
		assertEquals(1, tree.size());
		JSONObject hot = tree.getJSONObject(0).getJSONArray("children").getJSONObject(0);
		assertEquals("热卖", hot.getString("tginfoMenuName"));
		assertTrue(postJson("/web/cms/tginfoMenu/deleteTginfoMenu.json", "tginfoMenuId=" + hot.getString("tginfoMenuId")).getBooleanValue("success"));
		tree = JSONArray.parseArray(post("/web/cms/tginfoMenu/queryTginfoMenuTree.json", "proappCode=P1"));
		assertNull(tree.getJSONObject(0).get("children"));
	}
}
