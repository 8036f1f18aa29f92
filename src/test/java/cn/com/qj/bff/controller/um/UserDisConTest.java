package cn.com.qj.bff.controller.um;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import cn.com.qj.bff.BffTestBase;
import cn.com.qj.bff.common.send.PostParamMap;

public class UserDisConTest extends BffTestBase {

	private static final String BASE = "/web/um/userDistributorCon/";

	@BeforeEach
	void signedInWithTwoDistributors() throws Exception {
		signIn();
		String levelCode = postJson("/web/ul/ulLevel/saveDisUlLevel.json", "ulLevelJson={}").getString("dataObj");
		postJson("/web/ul/ulLevel/saveUlLevelList.json", "levelCode=" + levelCode + "&levelListName=铜牌&levelListLevel=0&levelUserqua=dis");
		assertTrue(postJson(BASE + "saveUserDistributorByBus.json",
				"userinfoJosn=" + URLEncoder.encode("{\"userPhone\":\"13800000001\",\"userinfoCompname\":\"一号店\"}", "UTF-8")).getBooleanValue("success"));
		assertTrue(postJson(BASE + "saveUserDistributorByQuality.json",
				"userinfoJosn=" + URLEncoder.encode("{\"userPhone\":\"13800000002\",\"userinfoCompname\":\"二号店\"}", "UTF-8")).getBooleanValue("success"));
	}

	private JSONObject application() {
		Map<String, Object> byTenant = new HashMap<String, Object>();
		byTenant.put("tenantCode", tenantCode);
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("um.user.queryUserinfoapplyPage");
		pmap.putParamToJson("map", byTenant);
		return JSON.parseObject(htmlIBaseService.sendMesReJson(pmap)).getJSONArray("list").getJSONObject(0);
	}

	@Test
	public void approvedApplicationGivesTheDistributorTheFirstLevel() {
		assertEquals(2, postJson(BASE + "queryUserDistributorPageByPlat.json", "").getIntValue("total"));
		JSONObject waiting = postJson(BASE + "queryUserDistributorPageByApple.json", "").getJSONArray("list").getJSONObject(0);
		assertEquals("二号店", waiting.getString("userinfoCompname"));
		assertTrue(postJson(BASE + "updateUserinfoapplyState.json", "memo=ok&userinfoapplyIds=" + application().getString("userinfoapplyId")).getBooleanValue("success"));
		assertEquals(1, application().getIntValue("dataState"));
		assertEquals(0, postJson(BASE + "queryUserDistributorPageByApple.json", "").getIntValue("total"));
		JSONObject qua = postJson(BASE + "getUserinfoDisPageByPlat.json", "userinfoCode=" + waiting.getString("userinfoCode"))
				.getJSONArray("umUserinfoQuaDomainList").getJSONObject(0);
		assertEquals("levelListCode_dis", qua.getString("userinfoQuaKey"));
		assertEquals("铜牌", qua.getString("userinfoQuaVaule1"));
	}

	@Test
	public void repeatedOrEmptyRegistrationIsRefused() throws Exception {
		assertEquals("公司名称已存在", postJson(BASE + "checkJudgeRegister.json", "userinfoCompname=一号店").getString("msg"));
		assertEquals("手机号已存在", postJson(BASE + "checkJudgeRegister.json", "userPhone=13800000002").getString("msg"));
		assertTrue(postJson(BASE + "checkJudgeRegister.json", "userPhone=13800000009").getBooleanValue("success"));
		String list = URLEncoder.encode("[{\"userPhone\":\"13800000001\"}]", "UTF-8");
		assertEquals("【13800000001】手机号已存在", postJson(BASE + "saveUserDistributorByPlat.json", "userinfoJosn=" + list).getString("msg"));
		assertEquals("参数为空", postJson(BASE + "saveUserDistributorByBus.json", "userinfoJosn=").getString("msg"));
	}

	@Test
	public void authorizationIsDecidedOnce() throws Exception {
		String userinfoId = postJson(BASE + "queryUserDistributorPageByPlat.json", "").getJSONArray("list").getJSONObject(0).getString("userinfoId");
		assertTrue(postJson(BASE + "saveAuthorization.json", "userinfoJosn=" + URLEncoder.encode("{\"userinfoId\":" + userinfoId + "}", "UTF-8"))
				.getBooleanValue("success"));
		assertEquals(1, postJson(BASE + "queryAuthorization.json", "").getJSONArray("list").size());
		assertTrue(postJson(BASE + "authorizationPassed.json", "userinfoId=" + userinfoId).getBooleanValue("success"));
		assertEquals(2, postJson(BASE + "getAuthorization.json", "userInfoId=" + userinfoId).getIntValue("userinfoFeestatus"));
		assertFalse(postJson(BASE + "authorizationDenied.json", "userinfoId=" + userinfoId).getBooleanValue("success"));
		assertTrue(postJson(BASE + "stoppedUser.json", "userinfoId=" + userinfoId).getBooleanValue("success"));
		assertEquals(-1, postJson(BASE + "getUser.json", "userinfoId=" + userinfoId).getIntValue("dataState"));
	}

	@Test
	public void channelTimesAreSetOnEachOfTheStoresChannels() throws Exception {
		String userinfoCode = postJson(BASE + "queryUserDistributorPageByPlat.json", "").getJSONArray("list").getJSONObject(0).getString("userinfoCode");
		String settings = "";
		for (String channelCode : new String[] { "CH1", "CH2" }) {
			store("dis.channel.saveChannel", "disChannelDomain", "{\"channelCode\":\"" + channelCode + "\",\"tenantCode\":\"" + tenantCode + "\"}");
			settings += ",{\"userinfoCode\":\"" + userinfoCode + "\",\"tenantCode\":\"" + tenantCode + "\",\"channelCode\":\"" + channelCode
					+ "\",\"userinfoChannelKey\":\"packingFee\",\"userinfoChannelVaule\":\"2\"}";
		}
		assertTrue(postJson(BASE + "saveUserStoreChannel.json", "paramStr=" + URLEncoder.encode("[" + settings.substring(1) + "]", "UTF-8")).getBooleanValue("success"));
		assertTrue(postJson(BASE + "updateChannelTimeBatch.json", "channelOpenTime=08:00&userinfoCode=" + userinfoCode).getBooleanValue("success"));
		JSONArray channels = JSON.parseArray(post(BASE + "queryStoreChannelPage.json", "tenantCode=" + tenantCode + "&userinfoCode=" + userinfoCode));
		assertEquals(2, channels.size());
		assertEquals("08:00", channels.getJSONObject(1).getString("channelOpenTime"));
		JSONObject store = postJson(BASE + "getStoreBySimpleObjPage.json", "userinfoCode=" + userinfoCode);
		assertEquals("一号店", store.getString("userinfoCompname"));
		assertEquals("2", store.getString("packingFee"));
		assertEquals(userinfoCode, postJson(BASE + "queryStoreBySimpleObjPage.json", "").getJSONArray("list").getJSONObject(0).getString("userinfoCode"));
	}
}
