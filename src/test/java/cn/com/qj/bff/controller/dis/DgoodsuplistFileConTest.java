package cn.com.qj.bff.controller.dis;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import com.alibaba.fastjson.JSONArray;

import cn.com.qj.bff.BffTestBase;

public class DgoodsuplistFileConTest extends BffTestBase {

	private static final String BASE = "/web/dis/dgoodsuplistFile/";

	@Test
	public void attachmentDeletedBySkuNoIsGone() {
		signIn();
		assertTrue(postJson(BASE + "saveDgoodsuplistFile.json", "skuNo=S-1&goodsFileUrl=a.jpg&channelCode=CH1").getBooleanValue("success"));
		assertTrue(postJson(BASE + "saveDgoodsuplistFile.json", "skuNo=S-2&goodsFileUrl=b.jpg&channelCode=CH1").getBooleanValue("success"));
		assertEquals(2, postJson(BASE + "queryDgoodsuplistFilePage.json", "").getJSONArray("list").size());
		assertTrue(postJson(BASE + "deleteDgoodsuplistFileBySkuNo.json", "skuNo=S-1&channelCode=CH1").getBooleanValue("success"));
		JSONArray left = postJson(BASE + "queryDgoodsuplistFilePage.json", "").getJSONArray("list");
		assertEquals(1, left.size());
		assertEquals("S-2", left.getJSONObject(0).getString("skuNo"));
		assertEquals("null", postJson(BASE + "deleteDgoodsuplistFileBySkuNo.json", "skuNo=").getString("msg"));
	}
}
