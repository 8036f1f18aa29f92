package cn.com.qj.bff.controller.inv;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import com.alibaba.fastjson.JSONArray;

import cn.com.qj.bff.BffTestBase;

public class InvrateConTest extends BffTestBase {

	private static final String BASE = "/web/inv/invrate/";

	@Test
	public void taxRatesAreSavedChangedAndDeleted() {
		signIn();
		postJson(BASE + "saveInvrate.json", "invrateRate=0.13&invrateMeno=货物");
		postJson(BASE + "saveGoodsInvrate.json", "invrateRate=0.06&invrateMeno=服务");
		JSONArray rates = postJson(BASE + "queryInvratePage.json", "").getJSONArray("list");
		assertEquals(2, rates.size());
		String invrateId = rates.getJSONObject(0).getString("invrateId");
		assertEquals("admin", rates.getJSONObject(0).getString("userName"));
		assertTrue(postJson(BASE + "updateClassInvrate.json", "invrateRate=0.09&invrateId=" + invrateId).getBooleanValue("success"));
		assertTrue(postJson(BASE + "updateInvrateState.json", "dataState=1&oldDataState=0&invrateId=" + invrateId).getBooleanValue("success"));
		assertEquals("0.09", postJson(BASE + "getInvrate.json", "invrateId=" + invrateId).getString("invrateRate"));
		assertTrue(postJson(BASE + "deleteInvrate.json", "invrateId=" + invrateId).getBooleanValue("success"));
		assertEquals(1, postJson(BASE + "queryGoodsInvratePage.json", "").getIntValue("total"));
		assertEquals("null", postJson(BASE + "updateInvrateState.json", "dataState=1").getString("msg"));
	}

	@Test
	public void currencyAndGoodsRatesAreListedApart() {
		signIn();
		postJson(BASE + "saveCurrencyInvrate.json", "invrateRate=0.13&invrateOptype=currency");
		postJson(BASE + "saveGoodsInvrate.json", "invrateRate=0.06&invrateOptype=goods");
		JSONArray currency = postJson(BASE + "getCurrencyInvrate.json", "").getJSONArray("list");
		assertEquals(1, currency.size());
		assertEquals("0.13", currency.getJSONObject(0).getString("invrateRate"));
		JSONArray goods = postJson(BASE + "queryGoodsInvratePage.json", "invrateOptype=goods").getJSONArray("list");
		assertEquals(1, goods.size());
		assertEquals("0.06", goods.getJSONObject(0).getString("invrateRate"));
	}
}
