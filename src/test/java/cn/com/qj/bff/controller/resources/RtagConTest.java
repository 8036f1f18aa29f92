package cn.com.qj.bff.controller.resources;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import cn.com.qj.bff.BffTestBase;
import cn.com.qj.bff.service.rs.RsGoodsRtagService;

public class RtagConTest extends BffTestBase {

	@Autowired
	private RsGoodsRtagService rsGoodsRtagService;

	@BeforeEach
	void signedIn() {
		signIn();
	}

	@Test
	public void savedTagsAreListedAndARepeatedOrEmptyNameIsRefused() {
		assertTrue(postJson("/web/rs/rtag/saveRtag.json", "rtagName=新品").getBooleanValue("success"));
		assertTrue(postJson("/web/rs/rtag/saveRtag.json", "rtagName=热卖").getBooleanValue("success"));
		assertFalse(postJson("/web/rs/rtag/checkRtagName.json", "rtagName=新品").getBooleanValue("success"));
		assertFalse(postJson("/web/rs/rtag/saveRtag.json", "rtagName=新品").getBooleanValue("success"));
		assertFalse(postJson("/web/rs/rtag/saveRtag.json", "rtagName=").getBooleanValue("success"));
		assertEquals(2, postJson("/web/rs/rtag/queryRtagPage.json", "").getIntValue("total"));
		JSONArray found = postJson("/web/rs/rtag/queryRtagPageBySearch.json", "rtagName=热").getJSONArray("list");
		assertEquals(1, found.size());
		assertEquals("热卖", found.getJSONObject(0).getString("rtagName"));
	}

	@Test
	public void renamedTagRenamesItsGoodsTagsAndIsPublished() {
		postJson("/web/rs/rtag/saveRtag.json", "rtagName=特价");
		JSONObject tag = postJson("/web/rs/rtag/queryRtagPage.json", "").getJSONArray("list").getJSONObject(0);
		String goods = "[{\"goodsCode\":\"G1\",\"rtagCode\":\"" + tag.getString("rtagCode") + "\",\"rtagName\":\"特价\"},"
				+ "{\"goodsCode\":\"G2\",\"rtagCode\":\"" + tag.getString("rtagCode") + "\",\"rtagName\":\"特价\"}]";
		assertTrue(postJson("/web/rs/rtag/saveGoodsRtag.json", "paramStr=" + goods).getBooleanValue("success"));

		assertTrue(postJson("/web/rs/rtag/updateRtag.json", "rtagId=" + tag.getString("rtagId") + "&rtagCode="
				+ tag.getString("rtagCode") + "&rtagName=清仓").getBooleanValue("success"));
		Map<String, Object> byTag = new HashMap<String, Object>();
		byTag.put("rtagCode", tag.getString("rtagCode"));
		assertEquals("清仓", rsGoodsRtagService.queryGoodsRtagPage(byTag).getList().get(1).getRtagName());
		assertTrue(postJson("/web/rs/rtag/goodsRtagRel.json", "").getBooleanValue("success"));
		assertFalse(postJson("/web/rs/rtag/goodsRtagRel.json", "").getBooleanValue("success"));

		assertTrue(postJson("/web/rs/rtag/deleteGoodsRtag.json", "paramStr=[{\"goodsCode\":\"G1\"}]").getBooleanValue("success"));
		assertFalse(postJson("/web/rs/rtag/deleteRtag.json", "rtagId=" + tag.getString("rtagId")).getBooleanValue("success"));
	}

	@Test
	public void tagStateChangesFromTheOldState() {
		postJson("/web/rs/rtag/saveRtag.json", "rtagName=爆款");
		String rtagId = postJson("/web/rs/rtag/queryRtagPage.json", "").getJSONArray("list").getJSONObject(0).getString("rtagId");
		assertTrue(postJson("/web/rs/rtag/updateRtagState.json", "rtagId=" + rtagId + "&dataState=1&oldDataState=0").getBooleanValue("success"));
		assertFalse(postJson("/web/rs/rtag/updateRtagState.json", "rtagId=" + rtagId + "&dataState=1&oldDataState=0").getBooleanValue("success"));
		JSONArray list = postJson("/web/rs/rtag/queryRtagPage.json", "dataState=1").getJSONArray("list");
		assertEquals(1, list.size());
	}
}
