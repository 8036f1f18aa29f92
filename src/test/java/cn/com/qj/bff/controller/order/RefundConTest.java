package cn.com.qj.bff.controller.order;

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

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;

import cn.com.qj.bff.BffTestBase;
import cn.com.qj.bff.common.send.PostParamMap;

public class RefundConTest extends BffTestBase {

	private static final String BASE = "/web/oc/refund/";

	@BeforeEach
	void signedInWithAnOrder() {
		signIn();
		store("oc.contract.saveContract", "ocContractDomain", "{\"contractBillcode\":\"C1\",\"dataBmoney\":100,\"memberBcode\":\"M-admin\","
				+ "\"memberCode\":\"M-admin\",\"tenantCode\":\"" + tenantCode + "\",\"goodsList\":[{\"contractGoodsCode\":\"CG1\",\"goodsCamount\":2,"
				+ "\"goodsName\":\"P40\",\"skuNo\":\"S-1\",\"pricesetNprice\":50}]}");
	}

	private boolean refund(String contractBillcode, int money) throws Exception {
		String params = "{\"contractBillcode\":\"" + contractBillcode + "\",\"refundMoney\":" + money + ",\"refundEx\":\"不想要了\","
				+ "\"ocRefundGoodsBeanList\":[{\"contractGoodsCode\":\"CG1\",\"goodsCamount\":1,\"refundGoodsNum\":1,\"refundGoodsAmt\":" + money + "}]}";
		return postJson(BASE + "saveRefund.json", "params=" + URLEncoder.encode(params, "UTF-8")).getBooleanValue("success");
	}

	private JSONArray refunds() {
		return postJson(BASE + "queryRefundPage.json", "").getJSONArray("list");
	}

	@Test
	public void twoRefundsAreListedAndAnAuditChangesTheState() throws Exception {
		assertTrue(refund("C1", 10));
		assertTrue(refund("C1", 20));
		JSONArray refunds = refunds();
		assertEquals(2, refunds.size());
		assertEquals(0, refunds.getJSONObject(0).getIntValue("dataState"));
		String refundCode = refunds.getJSONObject(0).getString("refundCode");
		assertTrue(postJson(BASE + "supplierOcAudit.json", "refundCode=" + refundCode).getBooleanValue("success"));
		assertEquals(60, refunds().getJSONObject(0).getIntValue("dataState"));
		assertEquals("已审核", postJson(BASE + "supplierOcAudit.json", "refundCode=" + refundCode).getString("msg"));
	}

	@Test
	public void refundsTooLargeOrWithoutAnOrderAreRefused() throws Exception {
		assertFalse(refund("C9", 10));
		assertFalse(refund("C1", 500));
		assertEquals("参数为空", postJson(BASE + "saveRefund.json", "").getString("msg"));
		assertEquals(0, refunds().size());
	}

	@Test
	public void exportedWorkbookHoldsTheRefunds() throws Exception {
		refund("C1", 10);
		refund("C1", 20);
		assertTrue(postJson(BASE + "refundExcel.json", "").getBooleanValue("success"));
		Map<String, Object> byTenant = new HashMap<String, Object>();
		byTenant.put("tenantCode", tenantCode);
		byTenant.put("fileSort", "FILE_11");
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("fm.file.queryFilePage");
		pmap.putParamToJson("map", byTenant);
		JSONArray files = new JSONArray();
		for (int i = 0; i < 50 && files.isEmpty(); i++) {
			Thread.sleep(100);
			files = JSON.parseObject(htmlIBaseService.sendMesReJson(pmap)).getJSONArray("list");
		}
		String bytes = files.getJSONObject(0).getJSONArray("fileBeanList").getJSONObject(0).getString("bytes");
		HSSFSheet sheet = new HSSFWorkbook(new ByteArrayInputStream(Base64.getDecoder().decode(Base64.getDecoder().decode(bytes)))).getSheetAt(0);
		assertEquals(2, sheet.getLastRowNum());
		assertEquals("退单号", sheet.getRow(0).getCell(0).getStringCellValue());
	}
}
