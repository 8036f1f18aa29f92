package cn.com.qj.bff.controller.resources;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import cn.com.qj.bff.BffTestBase;

public class RsGoodsClassConTest extends BffTestBase {

	@BeforeEach
	void signedIn() {
		signIn();
	}

	private JSONObject saveClass(String name, String parentcode, String last, int order) {
		postJson("/web/rs/rsGoodsClass/saveRsGoodsClass.json", "goodsClassName=" + name + "&goodsClassParentcode=" + parentcode
				+ "&goodsClassLast=" + last + "&goodsClassOrder=" + order + "&goodsClassType=1");
		JSONArray list = postJson("/web/rs/rsGoodsClass/queryRsGoodsClassPage.json", "goodsClassName=" + name).getJSONArray("list");
		return list.getJSONObject(0);
	}

	@Test
	public void childClassShowsUnderItsParentInTheTree() {
		JSONObject parent = saveClass("家电", "-1", "1", 1);
		JSONObject child = saveClass("冰箱", parent.getString("goodsClassCode"), "0", 2);
		JSONArray tree = JSONArray.parseArray(post("/web/rs/rsGoodsClass/queryGoodsClassTree.json", ""));
		assertEquals(1, tree.size());
		assertEquals("家电", tree.getJSONObject(0).getString("goodsClassName"));
		assertEquals(child.getString("goodsClassCode"), tree.getJSONObject(0).getJSONArray("childList").getJSONObject(0).getString("goodsClassCode"));
		assertTrue(postJson("/web/rs/rsGoodsClass/getRsGoodsClass.json", "goodsClassId=" + parent.getString("goodsClassId"))
				.getBooleanValue("hasChild"));
	}

	@Test
	public void classesAreReorderedAndATakenOrderIsRefused() {
		JSONObject first = saveClass("服装", "-1", "0", 1);
		JSONObject second = saveClass("鞋帽", "-1", "0", 2);
		assertFalse(postJson("/web/rs/rsGoodsClass/checkGoodsClassOrder.json", "goodsClassOrder=1").getBooleanValue("success"));
		assertTrue(postJson("/web/rs/rsGoodsClass/checkGoodsClassOrder.json", "goodsClassOrder=9").getBooleanValue("success"));
		String order = "[{\"goodsClassId\":" + first.getString("goodsClassId") + ",\"goodsClassOrder\":2},{\"goodsClassId\":"
				+ second.getString("goodsClassId") + ",\"goodsClassOrder\":1}]";
		assertTrue(postJson("/web/rs/rsGoodsClass/updateOrder.json", "paramStr=" + order).getBooleanValue("success"));
		assertEquals(2, postJson("/web/rs/rsGoodsClass/getRsGoodsClass.json", "goodsClassId=" + first.getString("goodsClassId"))
				.getIntValue("goodsClassOrder"));
		JSONArray tree = JSONArray.parseArray(post("/web/rs/rsGoodsClass/queryGoodsClassTree.json", ""));
		assertEquals("鞋帽", tree.getJSONObject(0).getString("goodsClassName"));
		assertEquals("服装", tree.getJSONObject(1).getString("goodsClassName"));
		assertEquals("参数为空", postJson("/web/rs/rsGoodsClass/updateOrder.json", "paramStr=").getString("msg"));
	}

	@Test
	public void classStateChangesAndDeletion() {
		JSONObject goodsClass = saveClass("食品", "-1", "0", 3);
		String id = goodsClass.getString("goodsClassId");
		assertTrue(postJson("/web/rs/rsGoodsClass/updateRsGoodsClassState.json", "goodsClassId=" + id + "&dataState=1&oldDataState=0")
				.getBooleanValue("success"));
		assertTrue(postJson("/web/rs/rsGoodsClass/deleteRsGoodsClass.json", "goodsClassId=" + id).getBooleanValue("success"));
		assertEquals(0, postJson("/web/rs/rsGoodsClass/queryRsGoodsClassPage.json", "").getIntValue("total"));
	}

	@Test
	public void importedRowsBecomeRelatedEntityAndVirtualClasses() {
		JSONObject reply = postJson("/web/rs/rsGoodsClass/excelImportRsGoodsClassBatch.json",
				"paramJsonList=[{\"classtreeName\":\"笔记本\",\"goodsClassName\":\"电脑办公\"}]");
		assertEquals(0, reply.getJSONArray("dataObj").size(), reply.toJSONString());
		JSONObject virtual = postJson("/web/rs/rsGoodsClass/queryRsGoodsClassPage.json", "").getJSONArray("list").getJSONObject(0);
		assertEquals("电脑办公", virtual.getString("goodsClassName"));
		assertEquals("M-admin", virtual.getString("memberCode"));
		assertEquals("笔记本", postJson("/web/rs/rsGoodsClass/queryClasstreeListForPlat.json", "").getJSONArray("list").getJSONObject(0)
				.getString("classtreeName"));
	}
}
