package cn.com.qj.bff.controller.resources;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.net.URLEncoder;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.core.io.ByteArrayResource;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import cn.com.qj.bff.BffTestBase;
import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.domain.fm.FmFileReDomainBean;

public class ResourceBaseConTest extends BffTestBase {

	private static final String BASE = "/web/rs/resourceBase/";

	private String pntreeCode;

	@BeforeEach
	void platformGoodsWithTwoSkus() throws Exception {
		signIn();
		store("um.user.saveUserinfo", "umUserinfoDomainBean", "{\"userinfoCode\":\"M-admin\",\"userinfoCompname\":\"平台\",\"tenantCode\":\"" + tenantCode + "\"}");
		pntreeCode = postJson("/web/rs/pntree/savePntree.json", "pntreeName=手机").getString("dataObj");
		String file = "\"rsGoodsFileDomainList\":[{\"goodsFileUrl\":\"a.jpg\"}]";
		String goods = "{\"goodsName\":\"P40\",\"goodsNo\":\"G-1\",\"pntreeCode\":\"" + pntreeCode + "\",\"classtreeCode\":\"C1\",\"pricesetNprice\":99,"
				+ file + ",\"rsSkuDomainList\":[{\"skuName\":\"黑\",\"skuNo\":\"S-1\",\"pricesetNprice\":99," + file + "},"
				+ "{\"skuName\":\"白\",\"skuNo\":\"S-2\",\"pricesetNprice\":109," + file + "}]}";
		assertTrue(postJson(BASE + "saveResourceGoodsForPlat.json", "paramStr=" + URLEncoder.encode(goods, "UTF-8")).getBooleanValue("success"));
	}

	private JSONArray skus() {
		return postJson(BASE + "queryRsSkuPageForUser.json", "").getJSONArray("list");
	}

	@Test
	public void skusOfSavedGoodsArePagedAndRead() {
		JSONArray skus = skus();
		assertEquals(2, skus.size());
		JSONObject sku = postJson(BASE + "getSku.json", "skuId=" + skus.getJSONObject(1).getString("skuId"));
		assertEquals("白", sku.getString("skuName"));
		assertEquals("P40", sku.getString("goodsName"));
		assertFalse(postJson(BASE + "checkGoodsNoForPlat.json", "goodsNo=G-1").getBooleanValue("success"));
		assertTrue(postJson(BASE + "checkGoodsNoForPlat.json", "goodsNo=G-2").getBooleanValue("success"));
	}

	@Test
	public void goodsAreShelvedAndSkusDeleted() {
		String goodsId = postJson("/web/rs/resourceGoods/queryResourceGoodsPage.json", "").getJSONArray("list").getJSONObject(0).getString("goodsId");
		assertEquals("null", postJson(BASE + "updateGoodsUpForPlat.json", "goodsIdStr=").getString("msg"));
		assertTrue(postJson(BASE + "updateGoodsUpForPlat.json", "goodsIdStr=" + goodsId).getBooleanValue("success"));
		assertEquals(1, postJson("/web/rs/resourceGoods/queryResourceGoodsPtYsj.json", "").getJSONArray("list").size());
		JSONObject deleted = postJson(BASE + "deleteBatchSkuBySkuId.json", "skuIdStr=" + skus().getJSONObject(0).getString("skuId"));
		assertTrue(deleted.getBooleanValue("dataObj"), deleted.toJSONString());
		assertEquals(1, skus().size());
	}

	@Test
	public void skusAreEditedWithTheirGoodsAndGetTheirFiles() throws Exception {
		JSONObject goods = postJson("/web/rs/resourceGoods/queryResourceGoodsPage.json", "").getJSONArray("list").getJSONObject(0);
		JSONObject sku = skus().getJSONObject(0);
		String update = "{\"goodsId\":" + goods.getString("goodsId") + ",\"goodsName\":\"P40 Pro\",\"classtreeCode\":\"C1\","
				+ "\"rsGoodsFileDomainList\":[{\"goodsFileUrl\":\"a.jpg\"}],\"rsSkuDomainList\":[{\"skuId\":" + sku.getString("skuId")
				+ ",\"skuName\":\"曜石黑\",\"pricesetNprice\":199}]}";
		assertTrue(postJson(BASE + "updateResourceGoodsForPlat.json", "paramStr=" + URLEncoder.encode(update, "UTF-8")).getBooleanValue("success"));
		JSONObject updated = postJson(BASE + "getSku.json", "skuId=" + sku.getString("skuId"));
		assertEquals("曜石黑", updated.getString("skuName"));
		assertEquals(199, updated.getIntValue("pricesetNprice"));
		assertEquals("P40 Pro", updated.getString("goodsName"));

		String files = URLEncoder.encode("[{\"goodsFileUrl\":\"b.jpg\"}]", "UTF-8");
		assertTrue(postJson(BASE + "updateSkuFile.json", "skuCode=" + sku.getString("skuCode") + "&fileList=" + files).getBooleanValue("success"));
		assertEquals("b.jpg", postJson(BASE + "getSku.json", "skuId=" + sku.getString("skuId")).getJSONArray("rsGoodsFileDomainList")
				.getJSONObject(0).getString("goodsFileUrl"));
	}

	@Test
	public void uploadedGoodsFileGetsItsUrl() {
		HttpHeaders headers = new HttpHeaders();
		headers.setContentType(MediaType.MULTIPART_FORM_DATA);
		headers.set("saas-tenantcode", tenantCode);
		MultiValueMap<String, Object> form = new LinkedMultiValueMap<String, Object>();
		form.add("file", new ByteArrayResource("picture".getBytes()) {
			@Override
			public String getFilename() {
				return "front.jpg";
			}
		});
		FmFileReDomainBean file = rest.postForObject(BASE + "uploadGoodsFiles.json", new HttpEntity<Object>(form, headers), FmFileReDomainBean.class);
		assertTrue(file.getFileUrl().endsWith(".jpg"));
		assertTrue(file.getFileUrl().contains(tenantCode));
		form.add("paramStr", "{\"filePcode\":\"G-1\"}");
		file = rest.postForObject(BASE + "uploadTGoodsFiles.json", new HttpEntity<Object>(form, headers), FmFileReDomainBean.class);
		assertTrue(file.getFileUrl().endsWith(".jpg"));
	}

	@Test
	public void exportedWorkbookHoldsTheQueriedSkus() throws Exception {
		postJson(BASE + "queryRsSkuPageForUser.json", "exportFlag=true");
		Map<String, Object> byTenant = new HashMap<String, Object>();
		byTenant.put("tenantCode", tenantCode);
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("fm.file.queryFilePage");
		pmap.putParamToJson("map", byTenant);
		JSONObject file = JSON.parseObject(htmlIBaseService.sendMesReJson(pmap)).getJSONArray("list").getJSONObject(0);
		String bytes = file.getJSONArray("fileBeanList").getJSONObject(0).getString("bytes");
		byte[] xls = Base64.getDecoder().decode(Base64.getDecoder().decode(bytes));
		HSSFSheet sheet = new HSSFWorkbook(new ByteArrayInputStream(xls)).getSheetAt(0);
		assertEquals(2, sheet.getLastRowNum());
		assertEquals("商品名称", sheet.getRow(0).getCell(0).getStringCellValue());
		assertEquals("S-2", sheet.getRow(2).getCell(2).getStringCellValue());
	}

	@Test
	public void exportedResourcesCarryTheirNamesAndCreationTimes() throws Exception {
		String goods = "{\"goodsName\":\"钢材\",\"goodsNo\":\"A-1\",\"pntreeCode\":\"" + pntreeCode + "\",\"classtreeCode\":\"C1\",\"pricesetNprice\":50,"
				+ "\"goodsSupplyweight\":8,\"partsnameWeightunit\":\"吨\",\"rsGoodsFileDomainList\":[{\"goodsFileUrl\":\"a.jpg\"}],"
				+ "\"rsSkuDomainList\":[{\"skuName\":\"甲\",\"skuNo\":\"A-1-1\",\"pricesetNprice\":50,\"rsGoodsFileDomainList\":[{\"goodsFileUrl\":\"a.jpg\"}]}]}";
		assertTrue(postJson(BASE + "saveResourceGoodsForAt.json", "paramStr=" + URLEncoder.encode(goods, "UTF-8")).getBooleanValue("success"));
		HttpHeaders headers = new HttpHeaders();
		headers.set("saas-tenantcode", tenantCode);
		byte[] xls = rest.exchange(BASE + "goodsExportForAt.json", HttpMethod.GET, new HttpEntity<Object>(headers), byte[].class).getBody();
		HSSFSheet sheet = new HSSFWorkbook(new ByteArrayInputStream(xls)).getSheetAt(0);
		assertEquals(1, sheet.getLastRowNum());
		assertEquals("钢材", sheet.getRow(1).getCell(0).getStringCellValue());
		assertTrue(sheet.getRow(1).getCell(10).getStringCellValue().matches("\\d{4}-\\d{2}-\\d{2} .*"));
	}
}
