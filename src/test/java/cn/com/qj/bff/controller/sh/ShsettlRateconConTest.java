package cn.com.qj.bff.controller.sh;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;
import java.net.URLEncoder;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import cn.com.qj.bff.BffTestBase;

public class ShsettlRateconConTest extends BffTestBase {

	private static final String BASE = "/web/sh/shsettlRatecon/";

	@BeforeEach
	void distributionSetting() {
		signIn();
		store("sh.shsettl.saveShsettl", "shShsettlDomain", "{\"shsettlType\":\"2\",\"shsettlRate\":0.1,\"shsettlRate1\":0.05,\"tenantCode\":\"" + tenantCode + "\"}");
	}

	private JSONObject save(String opcode) throws Exception {
		String rate = "{\"shsettlRateconOpcode\":\"" + opcode + "\",\"shsettlRateconType\":\"brandCode\"}";
		return postJson(BASE + "saveShsettlRatecon.json", "shShsettlRateconDomainJson=" + URLEncoder.encode(rate, "UTF-8"));
	}

	@Test
	public void ratesAreSavedOnceListedAndDeleted() throws Exception {
		// the platform checks an operation code across tenants
		assertTrue(save("B-" + tenantCode).getBooleanValue("success"));
		assertEquals("该商品已存在!", save("B-" + tenantCode).getString("msg"));
		String batch = "[{\"shsettlRateconOpcode\":\"C1\",\"shsettlRateconType\":\"classtreeCode\"}]";
		assertTrue(postJson(BASE + "saveShsettlRateconBatch.json", "shShsettlRateconDomainListStr=" + URLEncoder.encode(batch, "UTF-8")).getBooleanValue("success"));
		JSONArray rates = postJson(BASE + "queryShsettlRateconPage.json", "").getJSONArray("list");
		assertEquals(2, rates.size());
		String ids = rates.getJSONObject(0).getString("shsettlRateconId") + "," + rates.getJSONObject(1).getString("shsettlRateconId");
		assertEquals("C1", postJson(BASE + "getShsettlRateconByCode.json", "shsettlRateconCode=" + rates.getJSONObject(1).getString("shsettlRateconCode"))
				.getString("shsettlRateconOpcode"));
		assertTrue(postJson(BASE + "deleteShsettlRateconByIds.json", "shsettlRateconIds=" + ids).getBooleanValue("success"));
		assertEquals(0, postJson(BASE + "queryShsettlRateconPage.json", "").getIntValue("total"));
	}

	@Test
	public void anotherTenantsRateIsNotDeleted() {
		store("sh.shsettlRatecon.saveShsettlRatecon", "shShsettlRateconDomain", "{\"shsettlRateconId\":900201,\"tenantCode\":\"T-other\"}");
		assertEquals("参数错误", postJson(BASE + "deleteShsettlRatecon.json", "shsettlRateconId=900201").getString("msg"));
		assertEquals("参数错误", postJson(BASE + "deleteShsettlRateconByIds.json", "shsettlRateconIds=900201").getString("msg"));
		assertEquals("T-other", postJson(BASE + "getShsettlRatecon.json", "shsettlRatecontId=900201").getString("tenantCode"));
	}

	@Test
	public void goodsOfARatedBrandCarryTheRate() throws Exception {
		save(tenantCode);
		// another member's level does not rate the signed-in member's goods
		postJson("/web/ul/ulLevelUllist/saveDisUlLevelUpoints.json", "memberCode=M-other&levelDatatype=levelListCode&levelDatavalue=L9");
		store("rs.sku.saveSku", "rsSkuDomain", "{\"skuNo\":\"S-1\",\"brandCode\":\"" + tenantCode + "\",\"tenantCode\":\"" + tenantCode + "\"}");
		store("rs.sku.saveSku", "rsSkuDomain", "{\"skuNo\":\"S-2\",\"brandCode\":\"B2\",\"tenantCode\":\"" + tenantCode + "\"}");
		JSONArray goods = postJson(BASE + "getShsettlRateconGoods.json", "").getJSONArray("list");
		assertEquals(1, goods.size());
		assertEquals("S-1", goods.getJSONObject(0).getString("skuNo"));
		assertEquals(new BigDecimal("0.1"), goods.getJSONObject(0).getBigDecimal("shsettlRate1"));
	}
}
