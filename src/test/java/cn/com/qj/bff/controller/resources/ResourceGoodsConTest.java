package cn.com.qj.bff.controller.resources;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import cn.com.qj.bff.BffTestBase;
import cn.com.qj.bff.service.rs.RsResourceGoodsService;
import cn.com.qj.bff.service.rs.RsSkuService;

public class ResourceGoodsConTest extends BffTestBase {

	@Autowired
	private RsResourceGoodsService rsResourceGoodsService;

	@Autowired
	private RsSkuService rsSkuService;

	private String pntreeCode;

	@BeforeEach
	void signedInWithAGoodsType() {
		signIn();
		store("um.user.saveUserinfo", "umUserinfoDomainBean", "{\"userinfoCode\":\"M-admin\",\"userinfoCompname\":\"平台\",\"tenantCode\":\"" + tenantCode + "\"}");
		pntreeCode = postJson("/web/rs/pntree/savePntree.json", "pntreeName=手机").getString("dataObj");
	}

	private JSONObject saveGoods(String goodsNo) throws Exception {
		String sku = "\"pricesetNprice\":99,\"rsGoodsFileDomainList\":[{\"goodsFileUrl\":\"a.jpg\"}]";
		String goods = "{\"goodsName\":\"P40\",\"goodsNo\":\"" + goodsNo + "\",\"pntreeCode\":\"" + pntreeCode + "\",\"classtreeCode\":\"C1\","
				+ sku + ",\"rsSkuDomainList\":[{\"skuName\":\"黑\",\"skuNo\":\"" + goodsNo + "-1\"," + sku + "},{\"skuName\":\"白\",\"skuNo\":\""
				+ goodsNo + "-2\"," + sku + "}]}";
		return postJson("/web/rs/resourceGoods/saveResourceGoods.json", "paramStr=" + URLEncoder.encode(goods, "UTF-8"));
	}

	private JSONArray goods(String query, String form) {
		return postJson("/web/rs/resourceGoods/" + query, form).getJSONArray("list");
	}

	@Test
	public void goodsAreSavedWithTheirSkusAndReadBack() throws Exception {
		assertTrue(saveGoods("G-1").getBooleanValue("success"));
		JSONObject saved = goods("queryResourceGoodsPage.json", "").getJSONObject(0);
		assertEquals("P40", saved.getString("goodsName"));
		assertEquals("手机", saved.getString("pntreeName"));
		JSONObject read = postJson("/web/rs/resourceGoods/getResourceGoods.json", "goodsId=" + saved.getString("goodsId"));
		assertEquals(2, read.getJSONArray("rsSkuDomainList").size());
		assertEquals("白", read.getJSONArray("rsSkuDomainList").getJSONObject(1).getString("skuName"));
	}

	@Test
	public void aRepeatedGoodsNumberOrAnEmptyParamIsRefused() throws Exception {
		saveGoods("G-2");
		JSONObject repeated = saveGoods("G-2");
		assertEquals("货品编号已经存在", repeated.getString("msg"));
		assertFalse(postJson("/web/rs/resourceGoods/checkGoodsNo.json", "goodsNo=G-2").getBooleanValue("success"));
		assertTrue(postJson("/web/rs/resourceGoods/checkGoodsNo.json", "goodsNo=G-9").getBooleanValue("success"));
		assertEquals("null", postJson("/web/rs/resourceGoods/saveResourceGoods.json", "paramStr=").getString("msg"));
		assertEquals("null", postJson("/web/rs/resourceGoods/updateShelveGoods.json", "goodsIdStr=").getString("msg"));
	}

	@Test
	public void shelvedGoodsChangeState() throws Exception {
		saveGoods("G-3");
		String goodsId = goods("queryResourceGoodsPage.json", "").getJSONObject(0).getString("goodsId");
		assertEquals(0, goods("queryResourceGoodsPtYsj.json", "").size());
		assertTrue(postJson("/web/rs/resourceGoods/updateShelveGoods.json", "goodsIdStr=" + goodsId).getBooleanValue("success"));
		assertEquals(1, goods("queryResourceGoodsPtYsj.json", "").size());
		assertTrue(postJson("/web/rs/resourceGoods/updateSoldOutGoods.json", "goodsIdStr=" + goodsId).getBooleanValue("success"));
		assertEquals(0, goods("queryResourceGoodsPtYsj.json", "").size());
		assertEquals(goodsId, goods("queryResourceGoodsPtGysXj.json", "").getJSONObject(0).getString("goodsId"));
	}

	@Test
	public void goodsAreAuditedEditedAndDeleted() throws Exception {
		saveGoods("G-4");
		String goodsId = goods("queryResourceGoodsPage.json", "").getJSONObject(0).getString("goodsId");
		assertTrue(postJson("/web/rs/resourceGoods/updateAhResource.json", "goodsIdStr=" + goodsId).getBooleanValue("success"));
		assertEquals(1, goods("queryResourceGoodsPage.json", "dataState=1").size());
		assertEquals(1, postJson("/web/rs/resourceGoods/getResourceGoods.json", "goodsId=" + goodsId).getIntValue("dataState"));
		assertTrue(postJson("/web/rs/resourceGoods/updateAuditResourcePass.json", "goodsIdStr=" + goodsId).getBooleanValue("success"));
		assertEquals(1, goods("queryResourceGoodsPtYsj.json", "").size());
		assertEquals(2, goods("queryResourceGoodsPage.json", "").getJSONObject(0).getIntValue("dataState"));

		Map<String, Object> bySkuNo = new HashMap<String, Object>();
		bySkuNo.put("skuNo", "G-4-1");
		bySkuNo.put("tenantCode", tenantCode);
		String skuId = String.valueOf(rsSkuService.querySkuOnePage(bySkuNo).getList().get(0).getSkuId());
		assertTrue(postJson("/web/rs/resourceGoods/updateSku.json", "skuId=" + skuId + "&skuName=曜石黑").getBooleanValue("success"));
		assertEquals("曜石黑", rsSkuService.querySkuOnePage(bySkuNo).getList().get(0).getSkuName());
		assertTrue(postJson("/web/rs/resourceGoods/updateSkuEdit.json", "skuId=" + skuId + "&goodsNum=55").getBooleanValue("success"));
		assertEquals(55, rsSkuService.querySkuOnePage(bySkuNo).getList().get(0).getGoodsNum().intValue());

		assertTrue(postJson("/web/rs/resourceGoods/deleteGoodsById.json", "goodsId=" + goodsId).getBooleanValue("success"));
		assertEquals(0, goods("queryResourceGoodsPage.json", "").size());
		bySkuNo.remove("skuNo");
		assertEquals(0, rsSkuService.querySkuOnePage(bySkuNo).getList().size());
	}

	@Test
	public void batchImportFindsItsStoredClassAndSpecs() throws Exception {
		store("rs.resource.sendSaveClasstree", "rsClasstreeDomain", "{\"classtreeName\":\"智能手机\",\"pntreeCode\":\"" + pntreeCode + "\",\"tenantCode\":\"" + tenantCode + "\"}");
		store("rs.brand.saveBrand", "rsBrandDomain", "{\"brandName\":\"华为\",\"tenantCode\":\"" + tenantCode + "\"}");
		store("wl.freightTem.saveFreightExp", "wlFreightExpDomain", "{\"freightExpName\":\"包邮\",\"tenantCode\":\"" + tenantCode + "\"}");
		postJson("/web/rs/specGroup/saveSpecGroup.json", "specGroupName=颜色组&pntreeCode=" + pntreeCode);
		String specGroupCode = postJson("/web/rs/specGroup/listSpecGroupQuery.json", "").getJSONArray("list").getJSONObject(0).getString("specGroupCode");
		postJson("/web/rs/specOption/saveSpecOption.json", "specGroupCode=" + specGroupCode + "&specCode=S&specOptionName=红");
		String row = "{\"goodsName\":\"平板\",\"goodsNo\":\"I-9\",\"skuNo\":\"I-9-1\",\"goodsSpec\":\"红\",\"classtreeName\":\"数码/%s\","
				+ "\"brandName\":\"华为\",\"freightTemName\":\"包邮\",\"memberCname\":\"平台\",\"pricesetNprice\":10}";
		String unknownClass = URLEncoder.encode("[" + String.format(row, "平板电脑") + "]", "UTF-8");
		assertTrue(postJson("/web/rs/resourceGoods/importResourceGoodsBatch.json", "paramStr=" + unknownClass).getString("msg").contains("未维护"));
		String rows = URLEncoder.encode("[" + String.format(row, "智能手机") + "]", "UTF-8");
		assertTrue(postJson("/web/rs/resourceGoods/importResourceGoodsBatch.json", "paramStr=" + rows).getBooleanValue("success"));
		Map<String, Object> byGoodsNo = new HashMap<String, Object>();
		byGoodsNo.put("goodsNo", "I-9");
		byGoodsNo.put("tenantCode", tenantCode);
		assertEquals(pntreeCode, rsResourceGoodsService.queryResourceGoodsPage(byGoodsNo).getList().get(0).getPntreeCode());
		assertEquals("I-9-1", rsSkuService.querySkuOnePage(byGoodsNo).getList().get(0).getSkuNo());
	}

	@Test
	public void importedRowsBecomeGoods() throws Exception {
		String rows = "[{\"goodsName\":\"耳机\",\"goodsNo\":\"I-1\"},{\"goodsName\":\"音箱\",\"goodsNo\":\"I-2\"},{\"goodsName\":\"音箱\",\"goodsNo\":\"I-2\"}]";
		JSONObject reply = postJson("/web/rs/resourceGoods/excelImportRsGoodsBatch.json", "paramJsonList=" + URLEncoder.encode(rows, "UTF-8"));
		assertTrue(reply.getBooleanValue("success"), reply.toJSONString());
		assertEquals(1, reply.getJSONArray("dataObj").size());
		Map<String, Object> byTenant = new HashMap<String, Object>();
		byTenant.put("tenantCode", tenantCode);
		assertEquals(2, rsResourceGoodsService.queryResourceGoodsPage(byTenant).getList().size());
	}
}
