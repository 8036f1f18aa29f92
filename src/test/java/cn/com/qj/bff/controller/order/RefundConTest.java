package cn.com.qj.bff.controller.order;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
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
import com.alibaba.fastjson.JSONObject;

import cn.com.qj.bff.BffTestBase;
import cn.com.qj.bff.common.send.PostParamMap;

public class RefundConTest extends BffTestBase {

	private static final String BASE = "/web/oc/refund/";

	@BeforeEach
	void signedInWithAnOrder() {
		signIn();
		store("oc.contract.saveContract", "ocContractDomain", "{\"contractBillcode\":\"C1\",\"dataBmoney\":100,\"dataState\":2,\"memberBcode\":\"M-admin\","
				+ "\"memberCode\":\"M-admin\",\"tenantCode\":\"" + tenantCode + "\",\"goodsList\":[{\"contractGoodsCode\":\"CG1\",\"goodsCamount\":2,"
				+ "\"goodsName\":\"P40\",\"goodsNo\":\"G-1\",\"skuNo\":\"S-1\",\"pricesetNprice\":50}]}");
	}

	private boolean refund(String contractBillcode, int money) throws Exception {
		String params = "{\"contractBillcode\":\"" + contractBillcode + "\",\"refundMoney\":" + money + ",\"refundEx\":\"不想要了\","
				+ "\"ocRefundGoodsBeanList\":[{\"contractGoodsCode\":\"CG1\",\"goodsCamount\":1,\"refundGoodsNum\":1,\"refundGoodsAmt\":" + money + "}]}";
		return postJson(BASE + "saveRefund.json", "params=" + URLEncoder.encode(params, "UTF-8")).getBooleanValue("success");
	}

	private JSONArray refunds() {
		return postJson(BASE + "queryRefundPage.json", "").getJSONArray("list");
	}

	private JSONObject refund(String refundCode) {
		return postJson(BASE + "getRefundByCode.json", "refundCode=" + refundCode);
	}

	@Test
	public void aSubOrderRefundOfTenForThreeGoodsIsSaved() throws Exception {
		String tenant = ",\"tenantCode\":\"" + tenantCode + "\"}";
		store("sg.sendgoods.saveSendgoods", "sgSendgoodsDomain", "{\"sendgoodsId\":900001,\"dataBmoney\":100" + tenant);
		store("sg.sendgoods.saveSendgoodsGoods", "sgSendgoodsGoodsDomain", "{\"contractBillcode\":\"C2\",\"contractGoodsCode\":\"CG2\",\"goodsCamount\":3" + tenant);
		String params = "{\"sendgoodsId\":900001,\"contractBillcode\":\"C2\",\"refundMoney\":10,\"ocRefundGoodsBeanList\":[{\"contractGoodsCode\":\"CG2\","
				+ "\"goodsCamount\":3,\"refundGoodsNum\":3,\"refundGoodsAmt\":10}]}";
		assertTrue(postJson(BASE + "sgSendGoodsSaveRefundUser.json", "params=" + URLEncoder.encode(params, "UTF-8")).getBooleanValue("success"));
	}

	@Test
	public void refundsWaitForAuditAndEachStepMovesOrKeepsTheState() throws Exception {
		assertTrue(refund("C1", 10));
		assertTrue(refund("C1", 20));
		JSONArray refunds = refunds();
		assertEquals(2, refunds.size());
		assertEquals(0, refunds.getJSONObject(0).getIntValue("dataState"));
		String refundCode = refunds.getJSONObject(0).getString("refundCode");
		String step = "refundCode=" + refundCode;
		assertTrue(postJson(BASE + "supplierOcAudit.json", step + "&goodsReceiptArrdess=Road 1").getBooleanValue("success"));
		assertEquals(60, refund(refundCode).getIntValue("dataState"));
		assertEquals("Road 1", refund(refundCode).getString("goodsReceiptArrdess"));
		assertEquals("已审核", postJson(BASE + "supplierOcAudit.json", step).getString("msg"));
		assertTrue(postJson(BASE + "sendGoods.json", step + "&packageName=SF&packageBillno=SF1").getBooleanValue("success"));
		assertTrue(postJson(BASE + "arrGoods.json", step).getBooleanValue("success"));
		assertTrue(postJson(BASE + "platformAuditRefund.json", step).getBooleanValue("success"));
		assertEquals(60, refund(refundCode).getIntValue("dataState"));
		assertEquals("SF1", refund(refundCode).getString("packageBillno"));
		String other = "refundCode=" + refunds.getJSONObject(1).getString("refundCode");
		assertTrue(postJson(BASE + "res.json", other).getBooleanValue("success"));
		assertTrue(postJson(BASE + "refuseApplication.json", other).getBooleanValue("success"));
		assertEquals(5, refund(refunds.getJSONObject(1).getString("refundCode")).getIntValue("dataState"));
		assertEquals("退单信息有误", postJson(BASE + "refuseApplication.json", other).getString("msg"));
	}

	@Test
	public void aRefundReadsBackWithItsOrderAndOnlyItsBuyerSeesIt() throws Exception {
		assertTrue(refund("C1", 10));
		String refundCode = refunds().getJSONObject(0).getString("refundCode");
		assertEquals("C1", refund(refundCode).getString("contractBillcode"));
		assertEquals("M-admin", refund(refundCode).getString("memberBcode"));
		JSONObject goods = refund(refundCode).getJSONArray("ocRefundGoodsList").getJSONObject(0);
		assertEquals("P40 G-1", goods.getString("goodsName") + " " + goods.getString("goodsNo"));
		storeUser("bob", "bob123", "13900000001", "plat");
		postJson("/web/ml/mlogin/loginIn.json", "loginName=bob&passwd=bob123");
		assertEquals(0, refunds().size());
		assertNull(post(BASE + "getRefundByCode.json", "refundCode=" + refundCode));
	}

	@Test
	public void aReasonIsSavedUpdatedListedAndDeleted() {
		assertTrue(postJson(BASE + "saveFalgSetting.json", "flagSettingPro=too small").getBooleanValue("success"));
		JSONObject reason = reasons().getJSONObject(0);
		assertEquals("too small", reason.getString("flagSettingPro"));
		String id = "flagSettingId=" + reason.getString("flagSettingId");
		assertTrue(postJson(BASE + "updateFalgSetting.json", id + "&flagSettingPro=too large").getBooleanValue("success"));
		assertEquals("too large", reasons().getJSONObject(0).getString("flagSettingPro"));
		assertEquals(1, postJson(BASE + "deleteFalgSetting.json", id).getIntValue("dataObj"));
		assertEquals(0, reasons().size());
	}

	/** the tenant's reasons, as the platform lists them */
	private JSONArray reasons() {
		Map<String, Object> byTenant = new HashMap<String, Object>();
		byTenant.put("tenantCode", tenantCode);
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("dd.falgSetting.queryFalgSettingPage");
		pmap.putParamToJson("map", byTenant);
		return JSON.parseObject(htmlIBaseService.sendMesReJson(pmap)).getJSONArray("list");
	}

	@Test
	public void onlyTheSellerSetsTheReturnAddress() {
		String refund = ",\"goodsReceiptArrdess\":\"Road 1\",\"dataState\":0,\"tenantCode\":\"" + tenantCode + "\"}";
		store("oc.refund.saveRefund", "ocRefundDomain", "{\"refundId\":900101,\"memberCode\":\"M-other\"" + refund);
		store("oc.refund.saveRefund", "ocRefundDomain", "{\"refundId\":900102,\"memberCode\":\"M-admin\"" + refund);
		assertFalse(postJson(BASE + "updateRefundByCode.json", "refundId=900101&goodsReceiptArrdess=Road 2").getBooleanValue("success"));
		assertEquals("Road 1", postJson(BASE + "getRefundPlat.json", "refundId=900101").getString("goodsReceiptArrdess"));
		assertTrue(postJson(BASE + "updateRefundByCode.json", "refundId=900102&goodsReceiptArrdess=Road 2").getBooleanValue("success"));
		assertEquals("Road 2", postJson(BASE + "getRefundPlat.json", "refundId=900102").getString("goodsReceiptArrdess"));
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
		assertEquals("C1", sheet.getRow(1).getCell(1).getStringCellValue());
		assertEquals("待审核", sheet.getRow(1).getCell(4).getStringCellValue());
	}
}
