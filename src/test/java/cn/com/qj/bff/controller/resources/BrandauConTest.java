package cn.com.qj.bff.controller.resources;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import com.alibaba.fastjson.JSONArray;

import cn.com.qj.bff.BffTestBase;

public class BrandauConTest extends BffTestBase {

	@Test
	public void brandApplicationsAreListedAndAudited() {
		signIn();
		assertTrue(postJson("/web/rs/brandau/saveBrandau.json", "brandName=九阳").getBooleanValue("success"));
		assertTrue(postJson("/web/rs/brandau/saveBrandau.json", "brandName=苏泊尔").getBooleanValue("success"));
		assertFalse(postJson("/web/rs/brandau/saveBrandau.json", "brandName=九阳").getBooleanValue("success"));

		JSONArray mine = postJson("/web/rs/brandau/queryBrandauPageFromApply.json", "").getJSONArray("list");
		assertEquals(2, mine.size());
		JSONArray found = postJson("/web/rs/brandau/queryBrandauPageFromAuditor.json", "brandName=九").getJSONArray("list");
		assertEquals(1, found.size());
		assertEquals("九阳", found.getJSONObject(0).getString("brandName"));
		String brandauId = mine.getJSONObject(0).getString("brandauId");
		assertTrue(postJson("/web/rs/brandau/updateBrandauState.json", "brandauId=" + brandauId + "&dataState=1&oldDataState=0")
				.getBooleanValue("success"));
		JSONArray audited = postJson("/web/rs/brandau/queryBrandauPageFromAuditor.json", "dataState=1").getJSONArray("list");
		assertEquals(1, audited.size());
		assertEquals("九阳", postJson("/web/rs/brandau/getBrandau.json", "brandauId=" + brandauId).getString("brandName"));

		assertTrue(postJson("/web/rs/brandau/deleteBrandau.json", "brandauId=" + brandauId).getBooleanValue("success"));
		assertEquals(1, postJson("/web/rs/brandau/queryBrandauPage.json", "").getJSONArray("list").size());
	}
}
