package cn.com.qj.bff.controller.resources;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.URLEncoder;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import cn.com.qj.bff.BffTestBase;

public class RsSpecOptionConTest extends BffTestBase {

	private String specGroupCode;

	private String specCode;

	@BeforeEach
	void specOfAGoodsType() {
		signIn();
		assertTrue(postJson("/web/rs/specGroup/saveSpecGroup.json", "specGroupName=颜色组&pntreeCode=P1").getBooleanValue("success"));
		specGroupCode = postJson("/web/rs/specGroup/listSpecGroupQuery.json", "").getJSONArray("list").getJSONObject(0).getString("specGroupCode");
		assertTrue(postJson("/web/rs/specGroup/saveSpec.json", "specName=颜色&specGroupCode=" + specGroupCode).getBooleanValue("success"));
		specCode = postJson("/web/rs/specGroup/querySpecPage.json", "").getJSONArray("list").getJSONObject(0).getString("specCode");
	}

	@Test
	public void optionsOfAGoodsTypeAreFetched() {
		String option = "specGroupCode=" + specGroupCode + "&specCode=" + specCode + "&specOptionName=";
		assertTrue(postJson("/web/rs/specOption/saveSpecOption.json", option + "红").getBooleanValue("success"));
		assertTrue(postJson("/web/rs/specOption/saveSpecOption.json", option + "蓝").getBooleanValue("success"));
		assertFalse(postJson("/web/rs/specOption/saveSpecOption.json", option + "红").getBooleanValue("success"));
		assertEquals("参数不全", postJson("/web/rs/specOption/saveSpecOption.json", "specOptionName=绿").getString("msg"));

		JSONObject options = postJson("/web/rs/specOption/fetchSpeOptByPntCode.json", "pntreeCode=P1");
		assertEquals(2, options.getIntValue("total"));
		JSONArray list = options.getJSONArray("list");
		assertEquals("蓝", list.getJSONObject(1).getString("specOptionName"));
		String blue = "specOptionId=" + list.getJSONObject(1).getString("specOptionId") + "&specGroupCode=" + specGroupCode + "&specCode=" + specCode;
		assertFalse(postJson("/web/rs/specOption/updateSpecOption.json", blue + "&specOptionName=红").getBooleanValue("success"));
		assertTrue(postJson("/web/rs/specOption/updateSpecOption.json", blue + "&specOptionName=蓝").getBooleanValue("success"));

		String id = list.getJSONObject(0).getString("specOptionId");
		assertTrue(postJson("/web/rs/specOption/updateSpecOptionState.json", "specOptionId=" + id + "&dataState=1&oldDataState=0")
				.getBooleanValue("success"));
		assertEquals("商品规格使用中", postJson("/web/rs/specOption/deleteSpecOption.json", "specOptionId=" + id).getString("msg"));
	}

	@Test
	public void anUpdatedTemplateKeepsItsCodeAndIsNotLostToAnotherName() throws Exception {
		String template = "{\"specGroupName\":\"%s\",\"specGroupCode\":\"%s\",\"children\":[{\"specName\":\"尺码\",\"specOptionList\":[{\"specOptionName\":\"L\"}]}]}";
		assertTrue(postJson("/web/rs/specGroup/saveSpecNew.json", "strData=" + URLEncoder.encode(String.format(template, "裤子", ""), "UTF-8")).getBooleanValue("success"));
		assertTrue(postJson("/web/rs/specGroup/updateSpecNew.json", "strData=" + URLEncoder.encode(String.format(template, "颜色组", specGroupCode), "UTF-8"))
				.getBooleanValue("success"));
		assertFalse(postJson("/web/rs/specGroup/updateSpecNew.json", "strData=" + URLEncoder.encode(String.format(template, "裤子", specGroupCode), "UTF-8"))
				.getBooleanValue("success"));
		JSONArray templates = postJson("/web/rs/specGroup/querySpecPageNew.json", "").getJSONObject("dataObj").getJSONArray("list");
		assertEquals(2, templates.size());
		assertEquals(specGroupCode, templates.getJSONObject(1).getString("specGroupCode"));
	}

	@Test
	public void specsOfAClassTreeAreAList() {
		postJson("/web/rs/specOption/saveSpecOption.json", "specGroupCode=" + specGroupCode + "&specCode=" + specCode + "&specOptionName=红");
		store("rs.rsClasstree.saveClasstree", "rsClasstreeDomain", "{\"classtreeCode\":\"CT1\",\"pntreeCode\":\"P1\",\"tenantCode\":\"" + tenantCode + "\"}");
		JSONArray groups = postJson("/web/rs/specGroup/querySpecByClasstreeCode.json", "classtreeCode=CT1").getJSONArray("dataObj");
		assertEquals(specGroupCode, groups.getJSONObject(0).getString("specGroupCode"));
		JSONObject spec = groups.getJSONObject(0).getJSONArray("specList").getJSONObject(0);
		assertEquals("红", spec.getJSONArray("specOptionList").getJSONObject(0).getString("specOptionName"));
	}

	@Test
	public void specAndGroupAreFetchedUpdatedAndDeleted() {
		String specId = postJson("/web/rs/specGroup/querySpecPage.json", "").getJSONArray("list").getJSONObject(0).getString("specId");
		postJson("/web/rs/specGroup/updateSpec.json", "specId=" + specId + "&specName=色彩");
		assertEquals("色彩", postJson("/web/rs/specGroup/getSpec.json", "specId=" + specId).getString("specName"));
		assertTrue(postJson("/web/rs/specGroup/deleteSpec.json", "specId=" + specId).getBooleanValue("success"));
		assertEquals(0, postJson("/web/rs/specGroup/querySpecPage.json", "").getIntValue("total"));
	}
}
