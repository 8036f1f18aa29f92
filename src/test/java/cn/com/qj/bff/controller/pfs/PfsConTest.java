package cn.com.qj.bff.controller.pfs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import cn.com.qj.bff.BffTestBase;
import cn.com.qj.bff.common.send.PostParamMap;

public class PfsConTest extends BffTestBase {

	@Test
	public void templateSavedWithTwoTagsKeepsBoth() throws Exception {
		signIn();
		assertTrue(postJson("/web/pfs/pfsmmodel/savePfsMmodel.json", "mmodelName=首页模板&mmodelCode=MM1").getBooleanValue("success"));
		String tags = "[{\"mmodelCode\":\"MM1\",\"modelTagCode\":\"banner\",\"modelTagName\":\"轮播\"},"
				+ "{\"mmodelCode\":\"MM1\",\"modelTagCode\":\"nav\",\"modelTagName\":\"导航\"}]";
		assertTrue(postJson("/web/pfs/pfsmmodel/saveModelTagList.json", "pfsModelTagListStr=" + URLEncoder.encode(tags, "UTF-8")).getBooleanValue("success"));
		assertEquals("null", postJson("/web/pfs/pfsmmodel/saveModelTagList.json", "pfsModelTagListStr=").getString("msg"));

		String mmodelId = postJson("/web/pfs/pfsmmodel/queryPfsMmodelPage.json", "").getJSONArray("list").getJSONObject(0).getString("mmodelId");
		assertEquals("首页模板", postJson("/web/pfs/pfsmmodel/getPfsMmodel.json", "mmodelId=" + mmodelId).getString("mmodelName"));
		Map<String, Object> byTemplate = new HashMap<String, Object>();
		byTemplate.put("mmodelCode", "MM1");
		byTemplate.put("tenantCode", tenantCode);
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("pfs.mmodel.queryModelTagPage");
		pmap.putParamToJson("map", byTemplate);
		List<?> saved = htmlIBaseService.sendReSupObject(pmap, Map.class).getList();
		assertEquals(2, saved.size());
		Map<?, ?> second = (Map<?, ?>) saved.get(1);
		assertEquals("导航", second.get("modelTagName"));
		assertEquals("nav", second.get("modelTagCode"));
	}

	@Test
	public void detailDataUpdatedByModelIdReadsBackChanged() {
		signIn();
		assertTrue(postJson("/web/pfs/pfsmodel/savePfsModel.json", "modelName=轮播区&mmodelCode=MM1&modelConmod=v1").getBooleanValue("success"));
		String modelId = postJson("/web/pfs/pfsmodel/queryPfsModelPage.json", "").getJSONArray("list").getJSONObject(0).getString("modelId");
		assertEquals("v1", postJson("/web/pfs/pfsmodel/getPfsModelDataByModelId.json", "modelId=" + modelId).getJSONObject("dataObj").getString("modelConmod"));
		assertTrue(postJson("/web/pfs/pfsmodel/updatePfsModelDataByModelId.json", "modelId=" + modelId + "&modelConmod=v2").getBooleanValue("success"));
		assertEquals("v2", postJson("/web/pfs/pfsmodel/getPfsModelDataByModelId.json", "modelId=" + modelId).getJSONObject("dataObj").getString("modelConmod"));
		assertEquals("null", postJson("/web/pfs/pfsmodel/updatePfsModelDataByModelId.json", "modelConmod=v3").getString("msg"));
		assertTrue(postJson("/web/pfs/pfsmodel/updatePfsModelState.json", "dataState=1&oldDataState=0&modelId=" + modelId).getBooleanValue("success"));
	}

	@Test
	public void twoTagValuesAreListedAndTheirDataUpdated() throws Exception {
		signIn();
		assertTrue(postJson("/web/pfs/pfsmodeltagvalue/savePfsModelTagValue.json", "modelTagCode=T1&mmodelCode=MM1").getBooleanValue("success"));
		assertTrue(postJson("/web/pfs/pfsmodeltagvalue/savePfsModelTagValue.json", "modelTagCode=T2&mmodelCode=MM1").getBooleanValue("success"));
		JSONArray values = postJson("/web/pfs/pfsmodeltagvalue/queryPfsModelTagValueList.json", "mmodelCode=MM1").getJSONArray("list");
		assertEquals(2, values.size());
		JSONObject second = values.getJSONObject(1);
		assertEquals("T2", second.getString("modelTagCode"));
		String data = "modelTagvalueData=" + URLEncoder.encode("{\"title\":\"hi\"}", "UTF-8") + "&modelTagvalueId=" + second.getString("modelTagvalueId");
		assertTrue(postJson("/web/pfs/pfsmodeltagvalue/updatePfsModelTagValueDataDomain.json", data).getBooleanValue("success"));
		assertEquals("{\"title\":\"hi\"}", postJson("/web/pfs/pfsmodeltagvalue/getPfsModelTagValue.json", "modelTagvalueId="
				+ second.getString("modelTagvalueId")).getString("modelTagvalueData"));
		assertTrue(postJson("/web/pfs/pfsmodeltagvalue/savePfsModelTagValueDomain.json", "modelTagCode=T3&mmodelCode=MM1").getBooleanValue("success"));
		assertEquals(3, postJson("/web/pfs/pfsmodeltagvalue/queryPfsModelTagValueList.json", "mmodelCode=MM1").getJSONArray("list").size());
	}

	@Test
	public void templateSavedAsNewIsListedAndOneIsPublishedAndAnotherDeleted() throws Exception {
		signIn();
		store("cms.tginfo.saveTginfo", "cmsTginfoDomain", "{\"tginfoName\":\"门户\",\"proappCode\":\"025\",\"tenantCode\":\"" + tenantCode + "\"}");
		String url = "/web/pfs/pfsmmodel/";
		String inUse = postJson(url + "savePfsMmodel.json", "mmodelName=在用&mmodelUse=1").getString("dataObj");
		String next = postJson(url + "savePfsMmodel.json", "mmodelName=新版").getString("dataObj");
		assertTrue(postJson("/web/pfs/pfsmodel/savePfsModel.json", "modelName=楼层&menuOpcode=floor&isColumn=0&modelConmod=v1&mmodelCode=" + next)
				.getBooleanValue("success"));
		String modelId = postJson("/web/pfs/pfsmodel/queryPfsModelPage.json", "").getJSONArray("list").getJSONObject(0).getString("modelId");
		assertTrue(postJson("/web/pfs/pfsmodel/enablePfsModelState.json", "modelId=" + modelId).getBooleanValue("success"));
		assertEquals(2, postJson("/web/pfs/pfsmodel/getPfsModel.json", "modelId=" + modelId).getIntValue("dataState"));
		assertTrue(postJson("/web/pfs/pfsmodel/disablePfsModelState.json", "modelId=" + modelId).getBooleanValue("success"));
		assertEquals(0, postJson("/web/pfs/pfsmodel/getPfsModel.json", "modelId=" + modelId).getIntValue("dataState"));

		JSONArray templates = postJson(url + "queryPfsMmodelPage.json", "").getJSONArray("list");
		String nextId = templates.getJSONObject(1).getString("mmodelId");
		String copy = "{\"mmodelId\":" + nextId + ",\"mmodelCode\":\"" + next + "\",\"mmodelName\":\"副本\"}";
		assertTrue(postJson(url + "saveNewMmodel.json", "paramStr=" + URLEncoder.encode(copy, "UTF-8")).getBooleanValue("success"));
		templates = postJson(url + "queryPfsMmodelPage.json", "").getJSONArray("list");
		assertEquals("新版", templates.getJSONObject(1).getString("mmodelName"));
		assertEquals("副本", templates.getJSONObject(2).getString("mmodelName"));

		assertTrue(postJson(url + "publishMmodel.json", "mmodelId=" + nextId).getBooleanValue("success"));
		assertEquals("楼层", postJson("/web/cms/tginfoMenu/queryTginfoMenuPage.json", "menuOpcode=floor").getJSONArray("list").getJSONObject(0)
				.getString("tginfoMenuName"));
		assertEquals("v1", postJson("/web/pfs/pfsmodeltagvalue/queryPfsModelTagValueList.json", "mmodelCode=" + next).getJSONArray("list")
				.getJSONObject(0).getString("modelTagvalueData"));
		assertEquals("正在使用的模板不允许删除", postJson(url + "deletePfsMmodel.json", "mmodelId=" + nextId).getString("msg"));
		assertTrue(postJson(url + "deletePfsMmodel.json", "mmodelId=" + templates.getJSONObject(2).getString("mmodelId")).getBooleanValue("success"));
		assertEquals(inUse, postJson(url + "queryPfsMmodelPage.json", "").getJSONArray("list").getJSONObject(0).getString("mmodelCode"));
		assertEquals(2, postJson(url + "queryPfsMmodelPage.json", "").getIntValue("total"));
	}
}
