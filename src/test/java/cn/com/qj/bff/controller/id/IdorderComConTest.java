package cn.com.qj.bff.controller.id;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.Test;
import org.springframework.core.io.ByteArrayResource;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import cn.com.qj.bff.BffTestBase;
import cn.com.qj.bff.common.send.PostParamMap;
import redis.clients.jedis.Jedis;

public class IdorderComConTest extends BffTestBase {

	/** a workbook with the two header rows the import skips and the given order numbers, with an address, SKU name and price, below them */
	private JSONObject upload(String... contractBillcodes) throws Exception {
		XSSFWorkbook wb = new XSSFWorkbook();
		Sheet sheet = wb.createSheet();
		sheet.createRow(0).createCell(0).setCellValue("订单号");
		sheet.createRow(1).createCell(0).setCellValue("contractBillcode");
		for (int i = 0; i < contractBillcodes.length; i++) {
			sheet.createRow(i + 2).createCell(0).setCellValue(contractBillcodes[i]);
			sheet.getRow(i + 2).createCell(21).setCellValue(2);
			sheet.getRow(i + 2).createCell(26).setCellValue("Road " + i);
			sheet.getRow(i + 2).createCell(33).setCellValue("Red/XL");
			sheet.getRow(i + 2).createCell(43).setCellValue(49.5);
		}
		return send("IdIdorderDomain", wb);
	}

	private JSONObject send(String type, XSSFWorkbook wb) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		wb.write(out);
		HttpHeaders headers = new HttpHeaders();
		headers.setContentType(MediaType.MULTIPART_FORM_DATA);
		headers.set("saas-tenantcode", tenantCode);
		MultiValueMap<String, Object> form = new LinkedMultiValueMap<String, Object>();
		form.add("type", type);
		form.add("file", new ByteArrayResource(out.toByteArray()) {
			@Override
			public String getFilename() {
				return "orders.xlsx";
			}
		});
		return JSON.parseObject(rest.postForObject("/web/id/com/uploadExcelFile.json", new HttpEntity<Object>(form, headers), String.class));
	}

	@Test
	public void twoOrderRowsReachThePlatform() throws Exception {
		assertTrue(upload("C-1", "C-2").getBooleanValue("success"));
		Map<String, Object> byTenant = new HashMap<String, Object>();
		byTenant.put("tenantCode", tenantCode);
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("id.idorder.queryIdorderPage");
		pmap.putParamToJson("map", byTenant);
		List<?> orders = htmlIBaseService.sendReSupObject(pmap, Map.class).getList();
		assertEquals(2, orders.size());
		JSONObject order = JSON.parseObject((String) ((Map<?, ?>) orders.get(0)).get("idorderOldtxt"));
		assertEquals("90", order.getString("contractType"));
		assertEquals(2, order.getIntValue("goodsNum"));
		assertTrue(order.getString("goodsReceiptArrdess").startsWith("Road "));
		JSONObject line = order.getJSONArray("packageList").getJSONObject(0).getJSONArray("contractGoodsList").getJSONObject(0);
		assertEquals("Red/XL", line.getString("skuName"));
		assertEquals(49.5, line.getDoubleValue("pricesetNprice"));
	}

	@Test
	public void aCouponWithAnUnreadableRuleIsLeftOutAndTheOthersReachThePlatform() throws Exception {
		store("um.user.saveUserinfo", "umUserinfoDomain", "{\"userinfoCode\":\"UI-" + tenantCode + "\",\"appmanageIcode\":\"D1\",\"tenantCode\":\"" + tenantCode + "\"}");
		try (Jedis jedis = new Jedis(redisHost, redisPort)) {
			jedis.hset("GoodsClasscode-tenantCode", "UI-" + tenantCode + "-B2B-6-" + tenantCode, "{\"goodsClass\":\"B2B\"}");
		}
		XSSFWorkbook wb = new XSSFWorkbook();
		Sheet sheet = wb.createSheet();
		sheet.createRow(0).createCell(0).setCellValue("优惠券");
		sheet.createRow(1).createCell(0).setCellValue("channel");
		String[] rules = { "满100元减10元", "满100减10" };
		for (int i = 0; i < rules.length; i++) {
			sheet.createRow(i + 2).createCell(9).setCellValue(rules[i]);
			sheet.getRow(i + 2).createCell(26).setCellValue("D1");
		}
		assertTrue(send("IdIdpmDomain-coupon", wb).getBooleanValue("success"));
		Map<String, Object> byTenant = new HashMap<String, Object>();
		byTenant.put("tenantCode", tenantCode);
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("id.idpm.queryIdpmPage");
		pmap.putParamToJson("map", byTenant);
		List<?> coupons = htmlIBaseService.sendReSupObject(pmap, Map.class).getList();
		assertEquals(1, coupons.size());
		JSONObject discount = JSON.parseObject((String) ((Map<?, ?>) coupons.get(0)).get("idpmOldtxt")).getJSONArray("pmPromotionDiscountList").getJSONObject(0);
		assertEquals(100, discount.getIntValue("discStart"));
	}

	@Test
	public void workbookWithoutOrderRowsIsRefused() throws Exception {
		assertEquals("null", upload().getString("msg"));
	}
}
