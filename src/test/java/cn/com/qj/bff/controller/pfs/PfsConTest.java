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
		String tags = "[{\"mmodelCode\":\"MM1\",\"modelTagName\":\"轮播\"},{\"mmodelCode\":\"MM1\",\"modelTagName\":\"导航\"}]";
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
	public void twoTagValuesAreListed() {
		signIn();
		assertTrue(postJson("/web/pfs/pfsmodeltagvalue/savePfsModelTagValue.json", "modelTagCode=T1&mmodelCode=MM1").getBooleanValue("success"));
		assertTrue(postJson("/web/pfs/pfsmodeltagvalue/savePfsModelTagValue.json", "modelTagCode=T2&mmodelCode=MM1").getBooleanValue("success"));
		JSONArray values = postJson("/web/pfs/pfsmodeltagvalue/queryPfsModelTagValueList.json", "mmodelCode=MM1").getJSONArray("list");
		assertEquals(2, values.size());
		JSONObject second = values.getJSONObject(1);
		assertEquals("T2", second.getString("modelTagCode"));
	}
}
