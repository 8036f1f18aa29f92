package cn.com.qj.bff.controller.resources;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import cn.com.qj.bff.BffTestBase;

public class RsPntreeConTest extends BffTestBase {

	@BeforeEach
	void signedIn() {
		signIn();
	}

	private JSONObject first() {
		return JSONArray.parseArray(post("/web/rs/pntree/queryPntreeTree.json", "")).getJSONObject(0);
	}

	@Test
	public void goodsTypesAreSavedListedAndARepeatedNameIsRefused() {
		assertTrue(postJson("/web/rs/pntree/savePntree.json", "pntreeName=手机&pntreeParentcode=-1").getBooleanValue("success"));
		JSONObject phone = first();
		assertTrue(postJson("/web/rs/pntree/savePntree.json", "pntreeName=智能手机&pntreeParentcode=" + phone.getString("pntreeCode"))
				.getBooleanValue("success"));
		assertFalse(postJson("/web/rs/pntree/savePntree.json", "pntreeName=手机").getBooleanValue("success"));
		assertFalse(postJson("/web/rs/pntree/checkPntreeName.json", "pntreeName=手机").getBooleanValue("success"));
		assertFalse(postJson("/web/rs/pntree/checkPntreeName.json", "pntreeName=").getBooleanValue("success"));

		JSONArray tree = JSONArray.parseArray(post("/web/rs/pntree/queryPntreeTree.json", ""));
		assertEquals(1, tree.size());
		assertEquals("智能手机", tree.getJSONObject(0).getJSONArray("children").getJSONObject(0).getString("pntreeName"));
		JSONArray children = JSONArray.parseArray(post("/web/rs/pntree/getChildByPntree.json", "pntreeParentcode=" + phone.getString("pntreeCode")));
		assertEquals("智能手机", children.getJSONObject(0).getString("pntreeName"));
		assertEquals(1, children.size());
	}

	@Test
	public void templateDetailIsNestedWithItsProperty() {
		String template = "{\"pntreeName\":\"服装参数\",\"children\":[{\"pntreeName\":\"面料\",\"propertiesDomains\":[{\"propertiesName\":\"棉\"}]}]}";
		assertTrue(postJson("/web/rs/pntree/savePntreeNew.json", "strData=" + template).getBooleanValue("success"));
		JSONArray list = postJson("/web/rs/pntree/queryPntreePageNew.json", "").getJSONObject("dataObj").getJSONArray("list");
		assertEquals(1, list.size());
		JSONObject detail = list.getJSONObject(0).getJSONArray("children").getJSONObject(0);
		assertEquals("面料", detail.getString("pntreeName"));
		assertEquals("棉", detail.getJSONArray("propertiesDomains").getJSONObject(0).getString("propertiesName"));

		String noProperties = "{\"pntreeId\":" + list.getJSONObject(0).getString("pntreeId") + ",\"children\":[{\"pntreeName\":\"颜色\"}]}";
		assertEquals("规格参数不能为空", postJson("/web/rs/pntree/updatePntreeNew.json", "strData=" + noProperties).getString("msg"));
		assertEquals(1, postJson("/web/rs/pntree/queryPntreePageNew.json", "").getJSONObject("dataObj").getJSONArray("list").size());
	}

	@Test
	public void typePageShowsItsBrandsAndSpecGroup() {
		postJson("/web/rs/pntree/savePntree.json", "pntreeName=冰箱");
		String pntreeCode = first().getString("pntreeCode");
		String at = "\"pntreeCode\":\"" + pntreeCode + "\",\"tenantCode\":\"" + tenantCode + "\"";
		store("rs.brandRelation.saveBrandRelation", "rsBrandRelationDomain", "{\"brandCode\":\"B1\"," + at + "}");
		store("rs.brandRelation.saveBrandRelation", "rsBrandRelationDomain", "{\"brandCode\":\"B2\"," + at + "}");
		store("rs.spec.saveSpecGroup", "rsSpecGroupDomain", "{\"specGroupCode\":\"G1\"," + at + "}");
		JSONObject type = postJson("/web/rs/pntree/queryPntreePage.json", "").getJSONArray("list").getJSONObject(0);
		assertEquals("B2,B1", type.getString("brandCodeStr"));
		assertEquals("G1", type.getString("specGroupCodeStr"));
	}

	@Test
	public void goodsTypeIsUpdatedAndItsStateChanged() {
		postJson("/web/rs/pntree/savePntree.json", "pntreeName=电脑");
		String id = first().getString("pntreeId");
		postJson("/web/rs/pntree/updatePntree.json", "pntreeId=" + id + "&pntreeName=笔记本");
		assertEquals("笔记本", postJson("/web/rs/pntree/getPntree.json", "pntreeId=" + id).getString("pntreeName"));
		assertTrue(postJson("/web/rs/pntree/updatePntreeState.json", "pntreeId=" + id + "&dataState=1&oldDataState=0").getBooleanValue("success"));
		assertTrue(postJson("/web/rs/pntree/deletePntree.json", "pntreeId=" + id).getBooleanValue("success"));
	}
}
