package cn.com.qj.bff.service.pay;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;

import cn.com.qj.bff.BffTestBase;
import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.domain.oc.OcContractReDomain;
import cn.com.qj.bff.domain.pay.PayChannel;
import cn.com.qj.bff.domain.pay.PayInfo;
import cn.com.qj.bff.service.oc.OcContractService;
import cn.com.qj.bff.service.pte.PtePtradeService;
import redis.clients.jedis.Jedis;

public class PayServiceTest extends BffTestBase {

	@Autowired
	private PayService payService;

	@Autowired
	private OcContractService ocContractService;

	@Autowired
	private PtePtradeService ptePtradeService;

	@Value("${spring.redis.host}")
	private String redisHost;

	@Value("${spring.redis.port}")
	private int redisPort;

	private void contract(String code) {
		store("oc.contract.saveContract", "ocContractDomain", "{\"contractBillcode\":\"" + code + "\",\"contractBbillcode\":\"B1\","
				+ "\"dataBmoney\":50,\"contractMoney\":50,\"memberBcode\":\"U1\",\"memberCode\":\"S1\",\"dataState\":1,\"tenantCode\":\"" + tenantCode + "\"}");
	}

	/** the trade of the number is kept unpaid (0) */
	private void unpaid(String ptradeSeqno) {
		Map<String, Object> bySeqno = new HashMap<String, Object>();
		bySeqno.put("ptradeSeqno", ptradeSeqno);
		bySeqno.put("tenantCode", tenantCode);
		assertEquals(0, ptePtradeService.getPtradeByCode(bySeqno).getDataState().intValue());
	}

	@Test
	public void batchPayCreatesAnUnpaidTradeAndWritesItsNumberToTheContracts() {
		contract("C1");
		contract("C2");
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
		unpaid(payInfo.getPtradeSeqno());
		unpaid(payService.saveBatchPay(env, "U1", "B1", "WX", tenantCode).getPtradeSeqno());
	}

	@Test
	public void contractAndSubContractPaymentsCreateUnpaidTrades() {
		contract("C3");
		Map<String, Object> env = new HashMap<String, Object>();
		PayInfo payInfo = payService.savePay(env, "U1", "C3", "WX", tenantCode);
		assertEquals(0, new BigDecimal(50).compareTo(payInfo.getOrderMoney()));
		unpaid(payInfo.getPtradeSeqno());
		store("oc.contractSub.saveContractSub", "ocContractSubDomain", "{\"contractSubCode\":\"CS1\",\"contractBillcode\":\"C3\","
				+ "\"contractSubGmoney\":30,\"memberBcode\":\"U1\",\"dataState\":0,\"tenantCode\":\"" + tenantCode + "\"}");
		PayInfo subPayInfo = payService.saveSubPay(env, "U1", "C3", "CS1", "WX", tenantCode);
		assertEquals(0, new BigDecimal(30).compareTo(subPayInfo.getOrderMoney()));
		unpaid(subPayInfo.getPtradeSeqno());
	}

	@Test
	public void payChannelsCarryTheFieldsOfTheCachedChannels() {
		try (Jedis jedis = new Jedis(redisHost, redisPort)) {
			jedis.hset("PtePtfchannel_channel_dr_key", "CH1-WX-1U-" + tenantCode + "-PAY",
					"[{\"fchannelCode\":\"BANK1\",\"dicActorCode\":\"BANK\"},{\"fchannelCode\":\"WX1\",\"fchannelType\":\"101\"}]");
		}
		UserSession userSession = new UserSession();
		userSession.setUserPcode("1U");
		List<PayChannel> channels = payService.getPayChannel(userSession, "WX", tenantCode, "PAY", null, "CH1", null, null);
		assertEquals("BANK", channels.get(0).getDicActorCode());
		assertEquals("WX1", channels.get(1).getFchannelCode());
		assertEquals("101", channels.get(1).getFchannelType());
	}
}
