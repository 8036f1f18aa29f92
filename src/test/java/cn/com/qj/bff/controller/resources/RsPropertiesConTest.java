package cn.com.qj.bff.controller.resources;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpEntity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import cn.com.qj.bff.BffTestBase;
import cn.com.qj.bff.domain.rs.RsResourceGoodsDomain;
import cn.com.qj.bff.service.rs.RsResourceGoodsService;

public class RsPropertiesConTest extends BffTestBase {

	@Autowired
	private RsResourceGoodsService rsResourceGoodsService;

	private String save(String form) {
		JSONObject reply = postJson("/web/rs/prop/saveProp.json", form);
		assertTrue(reply.getBooleanValue("success"), reply.toJSONString());
		return reply.getString("dataObj");
	}

	@Test
	public void savedPropertiesAreListedFetchedAndUpdated() {
		save("propertiesName=颜色&pntreeCode=P1&rsPropertiesOptionDomainList[0].propertiesOptionName=红"
				+ "&rsPropertiesOptionDomainList[1].propertiesOptionName=蓝");
		save("propertiesName=尺码&pntreeCode=P1");

		JSONObject page = postJson("/web/rs/prop/queryPropertiesPage.json", "page=1&rows=10");
		assertEquals(2, page.getIntValue("total"));
		JSONArray list = page.getJSONArray("list");
		JSONObject color = list.getJSONObject(0);
		assertEquals("颜色", color.getString("propertiesName"));
		assertEquals("尺码", list.getJSONObject(1).getString("propertiesName"));

		JSONObject got = postJson("/web/rs/prop/getProp.json", "propertiesId=" + color.getString("propertiesId"));
		assertEquals("颜色", got.getString("propertiesName"));
		assertEquals(tenantCode, got.getString("tenantCode"));
		assertEquals("蓝", got.getJSONArray("rsPropertiesOptionDomainList").getJSONObject(1).getString("propertiesOptionName"));

		postJson("/web/rs/prop/updateProperties.json", "propertiesId=" + color.getString("propertiesId") + "&propertiesName=色彩");
		got = postJson("/web/rs/prop/getProp.json", "propertiesId=" + color.getString("propertiesId"));
		assertEquals("色彩", got.getString("propertiesName"));
		assertEquals("P1", got.getString("pntreeCode"));
	}

	@Test
	public void partOfANameFindsThePropertyAndOneWithOptionsIsNotDeleted() {
		save("propertiesName=颜色&pntreeCode=P2&rsPropertiesOptionDomainList[0].propertiesOptionName=红");
		save("propertiesName=尺码&pntreeCode=P2");
		JSONArray found = postJson("/web/rs/prop/queryPropertiesPage.json", "propertiesName=颜").getJSONArray("list");
		assertEquals(1, found.size());
		assertEquals("颜色", found.getJSONObject(0).getString("propertiesName"));

		JSONObject refused = postJson("/web/rs/prop/deleteProperties.json", "PropertiesId=" + found.getJSONObject(0).getString("propertiesId"));
		assertEquals("商品属性使用中", refused.getString("msg"));
	}

	@Test
	public void theMerchantPlaceholderListsOnlyTheSignedInMerchantsProperties() {
		signIn();
		store("rs.properties.saveProperties", "rsPropertiesDomain", "{\"propertiesName\":\"产地\",\"memberMcode\":\"M-admin\",\"tenantCode\":\"" + tenantCode + "\"}");
		store("rs.properties.saveProperties", "rsPropertiesDomain", "{\"propertiesName\":\"材质\",\"memberMcode\":\"M-other\",\"tenantCode\":\"" + tenantCode + "\"}");
		JSONArray own = postJson("/web/rs/prop/queryPropertiesPage.json", "memberMCode=memberMCode").getJSONArray("list");
		assertEquals(1, own.size());
		assertEquals("产地", own.getJSONObject(0).getString("propertiesName"));
	}

	@Test
	public void saveWithNoParamIsRefused() {
		JSONObject reply = JSON.parseObject(rest.postForObject("/web/rs/prop/saveProp.json", HttpEntity.EMPTY, String.class));
		assertFalse(reply.getBooleanValue("success"));
		assertEquals("error", reply.getString("sysRecode"));
	}

	@Test
	public void propertyOfGoodsTypeInUseIsNotDeleted() {
		save("propertiesName=材质&pntreeCode=USED");
		save("propertiesName=产地&pntreeCode=FREE");
		RsResourceGoodsDomain goods = new RsResourceGoodsDomain();
		goods.setGoodsName("衬衫");
		goods.setPntreeCode("USED");
		goods.setTenantCode(tenantCode);
		assertTrue(rsResourceGoodsService.saveResourceGoods(goods).isSuccess());
		JSONArray list = postJson("/web/rs/prop/queryPropertiesPage.json", "").getJSONArray("list");

		JSONObject refused = postJson("/web/rs/prop/deleteProperties.json", "PropertiesId=" + list.getJSONObject(0).getString("propertiesId"));
		assertFalse(refused.getBooleanValue("success"));
		assertEquals("商品属性使用中", refused.getString("msg"));

		String freeId = list.getJSONObject(1).getString("propertiesId");
		assertTrue(postJson("/web/rs/prop/deleteProperties.json", "PropertiesId=" + freeId).getBooleanValue("success"));
		assertNull(post("/web/rs/prop/getProp.json", "propertiesId=" + freeId));
	}
}
