package cn.com.qj.bff.controller.resources;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import cn.com.qj.bff.BffTestBase;
import cn.com.qj.bff.domain.rs.RsResourceGoodsDomain;
import cn.com.qj.bff.service.rs.RsResourceGoodsService;

public class RsBrandConTest extends BffTestBase {

	@Autowired
	private RsResourceGoodsService rsResourceGoodsService;

	@BeforeEach
	void signedIn() {
		signIn();
	}

	private JSONArray brands() {
		return postJson("/web/rs/brand/queryBrandPage.json", "").getJSONArray("list");
	}

	@Test
	public void savedBrandsAreListedAndARepeatedNameIsRefused() {
		assertTrue(postJson("/web/rs/brand/saveBrand.json", "brandName=海尔").getBooleanValue("success"));
		assertTrue(postJson("/web/rs/brand/saveBrandForPlat.json", "brandName=格力").getBooleanValue("success"));
		assertEquals(2, brands().size());
		JSONArray found = postJson("/web/rs/brand/queryBrandPage.json", "brandName=海").getJSONArray("list");
		assertEquals(1, found.size());
		assertEquals("海尔", found.getJSONObject(0).getString("brandName"));

		JSONObject repeated = postJson("/web/rs/brand/saveBrand.json", "brandName=海尔");
		assertFalse(repeated.getBooleanValue("success"));
		assertEquals("商品品牌重复", repeated.getString("msg"));
		assertEquals(2, brands().size());
	}

	@Test
	public void brandIsFetchedUpdatedAndDeleted() {
		postJson("/web/rs/brand/saveBrand.json", "brandName=美的");
		String brandId = brands().getJSONObject(0).getString("brandId");
		postJson("/web/rs/brand/updateBrand.json", "brandId=" + brandId + "&brandName=美的集团");
		assertEquals("美的集团", postJson("/web/rs/brand/getBrand.json", "brandId=" + brandId).getString("brandName"));
		assertTrue(postJson("/web/rs/brand/deleteBrand.json", "brandId=" + brandId).getBooleanValue("success"));
		assertEquals(0, brands().size());
	}

	@Test
	public void stateChangeNeedsTheOldStateAndAnId() {
		postJson("/web/rs/brand/saveBrand.json", "brandName=小米");
		String brandId = brands().getJSONObject(0).getString("brandId");
		assertFalse(postJson("/web/rs/brand/updateBrandState.json", "brandId=" + brandId + "&dataState=2&oldDataState=1")
				.getBooleanValue("success"));
		assertTrue(postJson("/web/rs/brand/updateBrandState.json", "brandId=" + brandId + "&dataState=1&oldDataState=0")
				.getBooleanValue("success"));
		assertEquals(1, postJson("/web/rs/brand/getBrand.json", "brandId=" + brandId).getIntValue("dataState"));
		assertEquals("null", postJson("/web/rs/brand/updateBrandState.json", "brandId=&dataState=1").getString("msg"));
	}

	@Test
	public void brandOfStoredGoodsIsNotDeleted() {
		postJson("/web/rs/brand/saveBrand.json", "brandName=华为");
		JSONObject brand = brands().getJSONObject(0);
		RsResourceGoodsDomain goods = new RsResourceGoodsDomain();
		goods.setBrandCode(brand.getString("brandCode"));
		goods.setTenantCode(tenantCode);
		rsResourceGoodsService.saveResourceGoods(goods);
		JSONObject refused = postJson("/web/rs/brand/deleteBrand.json", "brandId=" + brand.getString("brandId"));
		assertEquals("商品品牌使用中", refused.getString("msg"));
	}
}
