package cn.com.qj.bff.controller.dis;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Value;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import cn.com.qj.bff.BffTestBase;
import redis.clients.jedis.Jedis;

public class DgoodsuplistFileConTest extends BffTestBase {

	private static final String BASE = "/web/dis/dgoodsuplistFile/";

	@Value("${spring.redis.host}")
	private String redisHost;

	@Value("${spring.redis.port}")
	private int redisPort;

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

	@Test
	public void anAttachmentCarriesItsChannel() {
		signIn();
		try (Jedis jedis = new Jedis(redisHost, redisPort)) {
			jedis.hset("DisChannel-channelCode", "CH2-" + tenantCode, "{\"channelCode\":\"CH2\",\"channelName\":\"Shop\",\"memberCode\":\"M-2\"}");
		}
		assertTrue(postJson(BASE + "saveDgoodsuplistFile.json", "skuNo=S-1&goodsFileUrl=a.jpg&channelCode=CH2").getBooleanValue("success"));
		JSONObject attachment = postJson(BASE + "queryDgoodsuplistFilePage.json", "").getJSONArray("list").getJSONObject(0);
		assertEquals("Shop", attachment.getString("channelName"));
		assertEquals("M-2", attachment.getString("memberCode"));
	}
}
