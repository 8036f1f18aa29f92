package cn.com.qj.bff.service.pay;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import cn.com.qj.bff.BffTestBase;
import cn.com.qj.bff.domain.oc.OcContractReDomain;
import cn.com.qj.bff.domain.pay.PayInfo;
import cn.com.qj.bff.service.oc.OcContractService;

public class PayServiceTest extends BffTestBase {

	@Autowired
	private PayService payService;

	@Autowired
	private OcContractService ocContractService;

	@Test
	public void batchPayCreatesAnUnpaidTradeAndWritesItsNumberToTheContracts() {
		for (String code : new String[] { "C1", "C2" }) {
			store("oc.contract.saveContract", "ocContractDomain", "{\"contractBillcode\":\"" + code + "\",\"contractBbillcode\":\"B1\","
					+ "\"dataBmoney\":50,\"contractMoney\":50,\"memberBcode\":\"U1\",\"memberCode\":\"S1\",\"dataState\":1,\"tenantCode\":\"" + tenantCode + "\"}");
		}
		Map<String, Object> env = new HashMap<String, Object>();
		assertNull(payService.saveBatchPay(env, "", "B1", "WX", tenantCode));
		assertNull(payService.saveBatchPay(env, "U2", "B1", "WX", tenantCode));

		PayInfo payInfo = payService.saveBatchPay(env, "U1", "B1", "WX", tenantCode);
		assertNotNull(payInfo.getPtradeSeqno());
		assertEquals(0, new BigDecimal(100).compareTo(payInfo.getOrderMoney()));
		Map<String, Object> byCode = new HashMap<String, Object>();
		byCode.put("contractBillcode", "C2");
		byCode.put("tenantCode", tenantCode);
		OcContractReDomain contract = ocContractService.getContractByCode(byCode);
		assertEquals(payInfo.getPtradeSeqno(), contract.getPtradeSeqno());
	}
}
