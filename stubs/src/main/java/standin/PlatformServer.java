/*
 * Stand-in for the platform's services, which this project cannot have: a small HTTP server that answers the
 * gateway's wire (form POST, field method = API code; reply {"success":..,"msg":..,"dataObj":..}) by keeping records
 * in memory, one table per entity. The entity and the verb come from the API code's last segment:
 * save|add|sendSave|sendAdd X, update|sendUpdate X, updateXState, getX, getXByCode, queryXPage, query..., del|delete|sendDelete X.
 * A save of a record with no value is refused; an operation it cannot place answers success false, "unknown api <code>".
 * A new record gets its creation time gmtCreate. Queries with fuzzy=true match a ...Name field holding the value
 * given; an orderStr (COLUMN_NAME [ASC|DESC],...) sorts them; a JSON list filter xStr is a criterion on x.
 * A few operations have handlers of their own (see answer): sign-in checks the stored user's passwd field; goods are
 * kept with their SKUs as records of their own (updated and deleted with the goods); shelving, selling out and audits
 * set the goods' dataState (0 waiting, 1 in audit, 2 on shelf, 3 off shelf); class and spec names are looked up for
 * imports; a new refund waits for audit (0), a step (sendRefundRes, updateRefundRefuse, updateRefundRes) puts it in the
 * state the step names, else keeps it (a refusal naming none takes 0 to 5 and 2 to 6), and records what the step sends;
 * a payment trade (sendSavePtrade) is kept unpaid (0), its number the trade's code, and written back to its contracts;
 * members (saveUserStore) are kept with their qualifications and applications, a store's authorization state being its
 * userinfoFeestatus, an approved application passing its member; the search engine (find) looks through the stored SKUs
 * or goods; property options, a level's lists (a list saved alone taking its level's member) and a role's permissions
 * are records of their own; goods types come back as a tree; publishing a template replaces its site's menus and tag
 * values.
 * Start: java -cp target/qj-bff-1.0.0-SNAPSHOT.jar -Dloader.main=standin.PlatformServer org.springframework.boot.loader.PropertiesLauncher PORT
 */
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PlatformServer {

	private static final Pattern OPERATION = Pattern.compile(
			"^(sendSave|sendAdd|sendUpdate|sendDelete|save|add|update|delete|del|get|query)([A-Z]\\w*)$");

	private final Map<String, List<JSONObject>> tables = new HashMap<String, List<JSONObject>>();

	private final AtomicInteger sequence = new AtomicInteger();

	public static void main(String[] args) throws IOException {
		start(Integer.parseInt(args[0]));
	}

	public static HttpServer start(int port) throws IOException {
		final PlatformServer platform = new PlatformServer();
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", exchange -> platform.handle(exchange));
		server.start();
		return server;
	}

	private void handle(HttpExchange exchange) throws IOException {
		Map<String, String> form = readForm(exchange.getRequestBody());
		String api = form.remove("method");
		Map<String, Object> reply = new LinkedHashMap<String, Object>();
		try {
			Object dataObj;
			synchronized (this) {
				dataObj = call(api, form);
			}
			reply.put("success", true);
			reply.put("dataObj", dataObj);
		} catch (IllegalArgumentException e) {
			reply.put("success", false);
			reply.put("msg", e.getMessage());
		}
		byte[] body = JSON.toJSONString(reply).getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	private Object call(String api, Map<String, String> form) {
		String operation = null == api ? "" : api.substring(api.lastIndexOf('.') + 1);
		if (operation.matches("send(save|add|update|delete)[A-Z]\\w*")) {
			operation = "send" + Character.toUpperCase(operation.charAt(4)) + operation.substring(5);
		}
		Object answer = answer(operation, form);
		if (NONE != answer) {
			return answer;
		}
		Matcher matcher = OPERATION.matcher(operation);
		if (!matcher.matches()) {
			throw new IllegalArgumentException("unknown api " + api);
		}
		String verb = matcher.group(1);
		String entity = matcher.group(2);
		if (verb.startsWith("send")) {
			verb = verb.substring(4).toLowerCase();
		}
		String module = api.substring(0, api.lastIndexOf('.'));
		module = module.substring(module.lastIndexOf('.') + 1);
		module = Character.toUpperCase(module.charAt(0)) + module.substring(1);
		if (entity.startsWith("State") || entity.startsWith("By")) {
			entity = module + entity;
		}
		// XList is a list of X where a list is given, queried or its states set, else the entity XList (UlLevelList)
		boolean list = "query".equals(verb) || entity.endsWith("StateList")
				|| form.values().stream().anyMatch(value -> parse(value) instanceof JSONArray);
		boolean batch = entity.endsWith("Batch") || entity.endsWith("List") && list;
		String by = entity.matches(".*By[A-Z]\\w*$") ? entity.substring(entity.lastIndexOf("By") + 2) : null;
		entity = strip(entity.replaceFirst("By[A-Z]\\w*$", "").replaceFirst("ReDomain(Page)?$", "$1"), "Batch", list ? "List" : "Batch");
		if ("update".equals(verb) && !entity.contains(module) && !has(strip(entity, "State")) && has(module)) {
			entity = module;
		}
		if (!"save".equals(verb) && !"add".equals(verb)) {
			entity = resolve(entity, api.substring(0, api.indexOf('.')));
		}
		if ("save".equals(verb) || "add".equals(verb)) {
			return save(entity, form, batch);
		}
		if ("update".equals(verb)) {
			return entity.endsWith("State") ? updateState(strip(entity, "State"), form) : update(entity, form, by);
		}
		if ("get".equals(verb)) {
			List<JSONObject> found = find(entity, form, true);
			return found.isEmpty() ? null : found.get(0);
		}
		if ("query".equals(verb)) {
			return entity.endsWith("Page") ? page(strip(entity, "Page"), form) : find(strip(entity, "Tree"), form, false);
		}
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (String value : form.values()) {
			Object json = parse(value);
			if (json instanceof JSONArray) {
				for (Object item : (JSONArray) json) {
					Map<String, String> criteria = new HashMap<String, String>();
					if (item instanceof JSONObject) {
						((JSONObject) item).forEach((key, field) -> criteria.put(key, null == field ? null : String.valueOf(field)));
					} else {
						criteria.put(key(entity, new JSONObject(), "Id"), String.valueOf(item));
					}
					found.addAll(find(entity, criteria, true));
				}
			}
		}
		if (found.isEmpty()) {
			found = find(entity, form, true);
		}
		table(entity).removeAll(found);
		return found.size();
	}

	private static final Object NONE = new Object();

	/**
	 * The operations that record keeping cannot answer: sign-in and its tickets, registration, verification codes,
	 * the outside sign-ins (answered from the OAuthCode and AmUser records stored through the API), goods, files,
	 * refunds and payment trades, members and their stores and channels, the search engine, roles, products' menus,
	 * site content and templates, levels, and the licence.
	 */
	private Object answer(String operation, Map<String, String> form) {
		switch (operation) {
		case "validateLoginMap":
		case "validateLogin":
			return signIn(form.get("loginName"), form.get("passwd"), form.get("tenantCode"));
		case "validateToken":
			JSONObject ticket = first("Ticket", "ticketTokenid", form.get("oauthTokenToken"));
			return null == ticket ? refusal("token过期") : session(first("User", "userCode", ticket.getString("userCode")));
		case "LoginOutMap":
			return table("Ticket").removeIf(record -> record.getString("ticketTokenid").equals(form.get("token")));
		case "updateUserPermission":
			return replacePermissions(JSON.parseArray(form.get("list")));
		case "queryUpRoleInfo":
			return find("Role", form, false);
		case "queryProappCodeQua":
			return proappCodes("QualityProapp", form);
		case "queryProappCodeEnv":
			return proappCodes("ProappEnv", form);
		case "queryProappCodeCms":
			return proappCodes("Tginfo", form);
		case "saveUmuser":
			return register(JSON.parseObject(form.get("umUserRegBean")));
		case "createRandom":
			JSONObject random = new JSONObject();
			random.putAll(form);
			random.put("randomValue", String.valueOf(1000 + new Random().nextInt(9000)));
			table("Random").removeIf(record -> same(record, random, "randomType") && same(record, random, "randomKey"));
			store("Random", random);
			return result(true, random.getString("randomValue"));
		case "checkExecuteRandomValidity":
			return checkRandom(form);
		case "warrantyLogin":
			JSONObject code = first("OAuthCode", "code", JSON.parseObject(form.get("map")).getString("js_code"));
			JSONObject reply = null == code ? new JSONObject() : (JSONObject) code.clone();
			reply.put("success", null != code);
			return reply.toJSONString();
		case "microMessengerLogin":
		case "miniProgramLogin":
			JSONObject authcode = first("OAuthCode", "code", form.get("authcode"));
			if (null == authcode) {
				throw new IllegalArgumentException("invalid code " + form.get("authcode"));
			}
			return authcode.toJSONString();
		case "getUserAm":
			JSONObject am = first("AmUser", "userOpenid", form.get("userOpenid"));
			JSONObject amReply = new JSONObject();
			amReply.put("resultCode", null == am ? "1" : "0");
			amReply.put("object", am);
			return amReply.toJSONString();
		case "userAmBinding":
			first("AmUser", "userOpenid", form.get("userOpenid")).put("isBind", true);
			return "0";
		case "insertAmuser":
			JSONObject amUser = new JSONObject();
			amUser.put("userName", form.get("userOpenid"));
			amUser.put("userOpenid", form.get("userOpenid"));
			amUser.put("userUnionid", form.get("userUnionid"));
			amUser.put("userPhone", form.get("userPhone"));
			amUser.put("tenantCode", form.get("tenantCode"));
			return register(amUser);
		case "sendSaveResourceGoods":
		case "sendSaveResourceGoodsBatch":
		case "saveResourceGoods":
		case "saveResourceGoodsBatch":
			return saveGoods(form, null);
		case "sendSavePassResourceGoodsBatch":
			return saveGoods(form, 2);
		case "sendUpdateAuditResource":
			return goodsState(form, "ResourceGoods", 1);
		case "sendUpdateShelveGoods":
		case "updateShelveGoods":
		case "sendUpdateAuditResourcePass":
		case "updateAuditResourcePass":
			return goodsState(form, "ResourceGoods", 2);
		case "sendUpdateAuditResourceNoPass":
		case "updateAuditResourceNoPass":
		case "sendUpdateCanlAuditResource":
			return goodsState(form, "ResourceGoods", 0);
		case "sendUpdateSoldOutGoods":
		case "updateSoldOutGoods":
		case "updateCannelResourceList":
			return goodsState(form, "ResourceGoods", 3);
		case "sendUpdateShelveSku":
		case "sendUpdateShelveBatchSku":
		case "updateShelveSku":
		case "updateAuditSkuPass":
			return goodsState(form, "Sku", 2);
		case "sendUpdateSoldOutSku":
		case "sendUpdateSoldOutBatchSku":
		case "updateSoldOutSku":
		case "updateCannelSku":
			return goodsState(form, "Sku", 3);
		case "saveExcelGoods":
			JSONObject row = JSON.parseObject(form.get("map"));
			JSONObject imported = new JSONObject();
			if (null != first("ResourceGoods", "goodsNo", row.getString("goodsNo"))) {
				imported.put("result", "error");
				imported.put("msg", "{\"errorMsg\":\"货品编号已经存在 " + row.getString("goodsNo") + "\"}");
			} else {
				Map<String, String> goods = new HashMap<String, String>();
				goods.put("goods", row.toJSONString());
				saveGoods(goods, null);
				imported.put("result", "success");
			}
			return imported.toJSONString();
		case "saveFile":
			JSONObject file = JSON.parseObject(form.get("fmFileDomainBean"));
			JSONArray fileBeans = JSON.parseArray(form.get("fileBeanList"));
			file.put("fileBeanList", fileBeans);
			Object fileCode = store("File", file);
			String fileType = null == fileBeans || fileBeans.isEmpty() ? file.getString("fileCtype")
					: fileBeans.getJSONObject(0).getString("fileType");
			file.put("fileUrl", String.valueOf(file.get("rootPath")) + fileCode + "." + fileType);
			return file;
		case "sendDeleteBatchSkuBySkuId":
			Set<String> skuIds = ids(form);
			return table("Sku").removeIf(record -> skuIds.contains(String.valueOf(record.get("skuId"))));
		case "querySkuOnePage":
			return page("Sku", form);
		case "sendUpdateSkuEdit":
			return update("Sku", form, null);
		case "sendDeleteGoodsById":
			// goods deleted with their SKUs
			Set<String> goodsIds = ids(form);
			Set<Object> goodsCodes = new HashSet<Object>();
			boolean goodsDeleted = table("ResourceGoods")
					.removeIf(kept -> goodsIds.contains(String.valueOf(kept.get("goodsId"))) && goodsCodes.add(kept.get("goodsCode")));
			table("Sku").removeIf(sku -> goodsCodes.contains(sku.get("goodsCode")));
			return goodsDeleted;
		case "sendUpdateResourceGoods":
			return updateGoods(form);
		case "checkClasstreeName":
			List<JSONObject> classtrees = find("Classtree", form, true);
			return classtrees.isEmpty() ? null : classtrees.get(0);
		case "checkSpecName":
			return specOption(form);
		case "insertEntityAndVirtualClasstree":
			return entityAndVirtualClass(JSON.parseObject(form.get("map")));
		case "saveTFile":
			return answer("saveFile", form);
		case "updateSkuFile":
			// a SKU's files (pictures, videos) replaced by those given
			List<JSONObject> skusOfCode = find("Sku", form, true);
			if (skusOfCode.isEmpty()) {
				throw new IllegalArgumentException("no sku " + form.get("skuCode"));
			}
			JSONArray skuFiles = JSON.parseArray(form.get("rsGoodsFileDomainList"));
			skuFiles.forEach(skuFile -> ((JSONObject) skuFile).put("skuCode", form.get("skuCode")));
			skusOfCode.get(0).put("rsGoodsFileDomainList", skuFiles);
			return form.get("skuCode");
		case "sendSavePtrade":
			JSONObject trade = JSON.parseObject(form.get("ptePtradeDomain"));
			trade.put("dataState", 0);
			trade.put("ptradeSeqno", store("Ptrade", trade));
			return trade.get("ptradeSeqno");
		case "updateContractPtradeSeqno":
			JSONObject seqno = JSON.parseObject(form.get("map"));
			JSONObject contract = first("Contract", "contractBillcode", seqno.getString("contractBillcode"));
			if (null == contract) {
				throw new IllegalArgumentException("no contract " + seqno.getString("contractBillcode"));
			}
			contract.put("ptradeSeqno", seqno.get("ptradeSeqno"));
			return contract.get("contractBillcode");
		case "sendRefundRes":
			JSONObject next = JSON.parseObject(form.get("map"));
			JSONObject refund = first("Refund", "refundCode", form.get("refundCode"));
			if (null == refund) {
				throw new IllegalArgumentException("no refund " + form.get("refundCode"));
			}
			// a step puts the refund in the state it names, else keeps its state, and records what it sends
			Integer stepState = next.getInteger("dataStatestr");
			next.remove("dataStatestr");
			next.put("dataState", null == stepState ? refund.get("dataState") : stepState);
			refund.putAll(next);
			return refund.get("refundCode");
		case "saveRefund":
			// a new refund waits for audit (0), whatever its order's state; its goods are read back as ocRefundGoodsList
			JSONObject newRefund = JSON.parseObject(form.get("ocRefundDomain"));
			newRefund.put("dataState", 0);
			newRefund.put("ocRefundGoodsList", newRefund.remove("ocRefundGoodsDomainList"));
			return store("Refund", newRefund);
		case "updateRefundRefuse":
			// a refusal that names no state takes a refund waiting for audit (0) to 5, one waiting for its goods (2) to 6
			JSONObject refusal = JSON.parseObject(form.get("map"));
			JSONObject refused = first("Refund", "refundCode", form.get("refundCode"));
			if (null != refused && null == refusal.get("dataStatestr")) {
				refusal.put("dataStatestr", Integer.valueOf(2).equals(refused.getInteger("dataState")) ? 6 : 5);
				form.put("map", refusal.toJSONString());
			}
		case "updateRefundRes":
			// a refusal and a withdrawal are steps of the refund
			return call("oc.refund.sendRefundRes", form);
		case "updateRefundTwo":
			return update("Refund", form, null);
		case "getContractOneByCode":
			return call("oc.contract.getContractByCode", form);
		case "saveFalgSetting":
		case "updateFalgSetting":
		case "deleteFalgSetting":
		case "queryFalgSettingPage":
			// the platform keeps its flag settings (dd.falgSetting) under flagSettingId and flagSettingCode
			return call("dd.flagSetting." + operation.replace("Falg", "Flag"), form);
		case "loadcache":
			return table("Tginfo").size();
		case "updateContlistOrder":
		case "updateContlistOrderById":
			return update("Contlist", form, null);
		case "queryadvertisePage":
			return page("Advertise", form);
		case "saveMmodel":
		case "saveNewMmodel":
			return saveMmodel(JSON.parseObject(form.get("pfsMmodelDomain")), "saveNewMmodel".equals(operation));
		case "queryModelPlusPage":
			return page("Model", form);
		case "repalaceNewMenu":
			return replaceMenus(JSON.parseObject(form.get("cmsTginfoReDomain")), JSON.parseArray(form.get("cmsTginfoMenuReDomainList")));
		case "repalaceModelTagvalue":
			return replaceTagvalues(JSON.parseArray(form.get("pfsModelTagvalueReDomainList")), form.get("mmodelCode"));
		case "updatePfsModelState":
			return updateState("Model", form);
		case "getChildByPntree":
			return find("Pntree", form, false);
		case "queryPntreeTree":
			return tree(find("Pntree", form, false));
		case "getSpecGroupByPntree":
			return find("SpecGroup", form, true);
		case "saveProperties":
			return saveProperties(form);
		case "saveUserStore":
			return saveUserStore(JSON.parseObject(form.get("umUserDomainBean")));
		case "updateStoreState":
			// a member's store: its authorization state is userinfoFeestatus
			JSONObject store = first("Userinfo", "userinfoId", form.get("userinfoId"));
			if (null == store || !form.get("oldDataState").equals(String.valueOf(store.get("userinfoFeestatus")))) {
				throw new IllegalArgumentException("no store in state " + form.get("oldDataState") + " to update");
			}
			store.put("userinfoFeestatus", Integer.valueOf(form.get("dataState")));
			return store.get("userinfoCode");
		case "getAuthorization":
			return first("Userinfo", "userinfoId", form.get("userInfoId"));
		case "queryAuthorization":
			List<JSONObject> applied = find("Userinfo", form, false);
			applied.removeIf(userinfo -> null == userinfo.get("userinfoFeestatus"));
			JSONObject authorizations = new JSONObject();
			authorizations.put("list", applied);
			authorizations.put("total", applied.size());
			return authorizations;
		case "queryStoreBySimpleObjPageEnt":
			return page("Userinfo", form);
		case "getUserinfoChannelByInfoCode":
			return find("UserinfoChannel", form, true);
		case "updateChannelTimeBatchEnt":
			// a member's channel settings are key and value records: the times given are set on each of its channels
			JSONObject times = JSON.parseObject(form.get("map"));
			Set<Object> channelCodes = new HashSet<Object>();
			find("UserinfoChannel", form, true).forEach(setting -> channelCodes.add(setting.get("channelCode")));
			for (Object channelCode : channelCodes) {
				for (String key : new String[] { "channelOpenTime", "channelCloseTime" }) {
					if (null == times.get(key)) {
						continue;
					}
					JSONObject setting = table("UserinfoChannel").stream().filter(kept -> channelCode.equals(kept.get("channelCode"))
							&& key.equals(kept.get("userinfoChannelKey")) && same(kept, times, "userinfoCode")).findFirst().orElse(null);
					if (null == setting) {
						setting = new JSONObject();
						setting.put("channelCode", channelCode);
						setting.put("userinfoChannelKey", key);
						setting.put("userinfoCode", times.get("userinfoCode"));
						setting.put("tenantCode", times.get("tenantCode"));
						store("UserinfoChannel", setting);
					}
					setting.put("userinfoChannelVaule", times.get(key));
				}
			}
			return channelCodes.size();
		case "updateUserinfoapplyParentCode":
			// a member given to a distributor
			JSONObject assigned = JSON.parseObject(form.get("umUserinfoapplyDomain"));
			JSONObject member = first("Userinfo", "userinfoCode", assigned.getString("userinfoCode"));
			if (null == member) {
				throw new IllegalArgumentException("no member " + assigned.getString("userinfoCode"));
			}
			member.put("userinfoParentCode", assigned.get("userinfoParentCode"));
			return member.get("userinfoCode");
		case "saveUlLevel":
			return saveUlLevel(JSON.parseObject(form.get("ulLevelDomain")));
		case "saveUlLevelList":
			// a level list saved alone takes its level's member and qualification where it sets none
			JSONObject levelList = JSON.parseObject(form.get("ulLevelListDomain"));
			JSONObject ofLevel = first("UlLevel", "levelCode", levelList.getString("levelCode"));
			for (String key : new String[] { "memberCode", "levelUserqua" }) {
				if (null != ofLevel && null == levelList.get(key)) {
					levelList.put(key, ofLevel.get(key));
				}
			}
			return store("UlLevelList", levelList);
		case "updateUserinfoapplyState":
			return updateUserinfoapplyState(form);
		case "find":
			return search(JSON.parseObject(form.get("searchDomain")));
		case "checkLicense":
			throw new IllegalArgumentException("licence refused");
		default:
			return NONE;
		}
	}

	/**
	 * goods and, as records of their own, their SKUs (rsSkuDomainList, taking the goods' fields they do not set),
	 * in the given state (else 0, waiting)
	 */
	private Object saveGoods(Map<String, String> form, Integer dataState) {
		List<Object> codes = new ArrayList<Object>();
		for (String value : form.values()) {
			Object json = parse(value);
			JSONArray goodsList = json instanceof JSONArray ? (JSONArray) json : new JSONArray();
			if (json instanceof JSONObject) {
				goodsList.add(json);
			}
			for (Object item : goodsList) {
				JSONObject goods = (JSONObject) item;
				if (null != dataState || null == goods.get("dataState")) {
					goods.put("dataState", null == dataState ? 0 : dataState);
				}
				codes.add(store("ResourceGoods", goods));
				JSONArray skus = goods.getJSONArray("rsSkuDomainList");
				for (int i = 0; null != skus && i < skus.size(); i++) {
					JSONObject sku = skus.getJSONObject(i);
					goods.forEach((key, field) -> {
						if (null == sku.get(key) && !(field instanceof Collection) && !(field instanceof Map)) {
							sku.put(key, field);
						}
					});
					store("Sku", sku);
				}
			}
		}
		if (codes.isEmpty()) {
			throw new IllegalArgumentException("no goods to save");
		}
		return codes.size() == 1 ? codes.get(0) : codes;
	}

	/** puts the goods (or SKUs) named by the id params, one id or a JSON list of ids, in the state */
	private int goodsState(Map<String, String> form, String entity, int dataState) {
		String idKey = "Sku".equals(entity) ? "skuId" : "goodsId";
		Set<String> ids = ids(form);
		int updated = 0;
		for (JSONObject record : table(entity)) {
			if (ids.contains(String.valueOf(record.get(idKey)))) {
				record.put("dataState", dataState);
				updated++;
			}
		}
		if (0 == updated) {
			throw new IllegalArgumentException("no " + entity + " " + ids);
		}
		return updated;
	}

	/**
	 * an update of goods: the goods merged into the stored goods of its id or code, each of its SKUs, taking the goods'
	 * fields it does not set, into the stored SKU of its id (a new one kept as a SKU of the goods)
	 */
	private Object updateGoods(Map<String, String> form) {
		Object goodsCode = update("ResourceGoods", form, null);
		JSONObject changes = JSON.parseObject(form.get("rsResourceGoodsDomain"));
		JSONArray skus = first("ResourceGoods", "goodsCode", String.valueOf(goodsCode)).getJSONArray("rsSkuDomainList");
		for (int i = 0; null != skus && i < skus.size(); i++) {
			JSONObject sku = skus.getJSONObject(i);
			changes.forEach((key, field) -> {
				if (null == sku.get(key) && !(field instanceof Collection) && !(field instanceof Map)) {
					sku.put(key, field);
				}
			});
			skus.set(i, first("Sku", "skuCode", String.valueOf(store("Sku", sku))));
		}
		return goodsCode;
	}

	/** the spec option of the name (param1) and tenant in a spec group of the goods type (pntreeCode) */
	private JSONObject specOption(Map<String, String> form) {
		for (JSONObject option : table("SpecOption")) {
			JSONObject group = first("SpecGroup", "specGroupCode", option.getString("specGroupCode"));
			if (null != group && String.valueOf(group.get("pntreeCode")).equals(form.get("pntreeCode"))
					&& String.valueOf(option.get("specOptionName")).equals(form.get("param1"))
					&& String.valueOf(option.get("tenantCode")).equals(form.get("tenantCode"))) {
				return option;
			}
		}
		return null;
	}

	/**
	 * a row of the class import: its goodsClass fields kept as a virtual class (GoodsClass), the others as an entity class
	 * (Classtree), both of the member (userinfoCode) and tenant, the virtual class holding the entity class's code;
	 * answers the virtual class's code
	 */
	private Object entityAndVirtualClass(JSONObject row) {
		JSONObject entity = new JSONObject();
		JSONObject virtual = new JSONObject();
		row.put("memberCode", row.remove("userinfoCode"));
		row.forEach((key, value) -> (key.startsWith("goodsClass") ? virtual : entity).put(key, value));
		virtual.put("memberCode", row.get("memberCode"));
		virtual.put("tenantCode", row.get("tenantCode"));
		virtual.put("classtreeCode", store("Classtree", entity));
		return store("GoodsClass", virtual);
	}

	/** the ids the params name: one id each, or a JSON list of ids */
	private static Set<String> ids(Map<String, String> form) {
		Set<String> ids = new HashSet<String>();
		for (String value : form.values()) {
			Object json = parse(value);
			if (json instanceof JSONArray) {
				((JSONArray) json).forEach(id -> ids.add(String.valueOf(id)));
			} else {
				ids.add(value);
			}
		}
		return ids;
	}

	/** the session of the user whose name, phone or code is the login name; the password, when given, must match */
	private JSONObject signIn(String loginName, String passwd, String tenantCode) {
		for (JSONObject user : table("User")) {
			boolean named = null != loginName && (loginName.equals(user.getString("userName"))
					|| loginName.equals(user.getString("userPhone")) || loginName.equals(user.getString("userCode")));
			if (named && (null == tenantCode || tenantCode.equals(user.getString("tenantCode")))) {
				if (null != passwd && !passwd.isEmpty() && !passwd.equals(user.getString("passwd"))) {
					break;
				}
				JSONObject session = session(user);
				JSONObject ticket = new JSONObject();
				ticket.put("ticketTokenid", session.get("ticketTokenid"));
				ticket.put("userCode", user.get("userCode"));
				store("Ticket", ticket);
				return session;
			}
		}
		return refusal("用户名或者密码不匹配");
	}

	private JSONObject session(JSONObject user) {
		if (null == user) {
			return refusal("用户不存在");
		}
		JSONObject session = (JSONObject) user.clone();
		session.remove("passwd");
		JSONObject userinfo = first("Userinfo", "userinfoCode", user.getString("userPcode"));
		for (String key : new String[] { "userinfoQuality", "userinfoType", "userinfoParentCode" }) {
			if (null == session.get(key) && null != userinfo) {
				session.put(key, userinfo.get(key));
			}
		}
		session.put("ticketTokenid", UUID.randomUUID().toString().replace("-", ""));
		session.put("flag", true);
		return session;
	}

	/** the roles' permissions (OpPermission records of the opPermissionCode of those given) replaced by those given */
	private int replacePermissions(JSONArray permissions) {
		Set<Object> roleCodes = new HashSet<Object>();
		permissions.forEach(permission -> roleCodes.add(((JSONObject) permission).get("opPermissionCode")));
		table("OpPermission").removeIf(permission -> roleCodes.contains(permission.get("opPermissionCode")));
		permissions.forEach(permission -> store("OpPermission", (JSONObject) permission));
		return permissions.size();
	}

	/** the proappCode of each stored record of the entity that matches the criteria */
	private List<Object> proappCodes(String entity, Map<String, String> form) {
		List<Object> codes = new ArrayList<Object>();
		find(entity, form, false).forEach(record -> codes.add(record.get("proappCode")));
		return codes;
	}

	private static JSONObject refusal(String msg) {
		JSONObject session = new JSONObject();
		session.put("flag", false);
		session.put("msg", msg);
		return session;
	}

	/** a user and the member (userinfo) it belongs to; answers the userinfo code */
	private Object register(JSONObject user) {
		JSONObject userinfo = new JSONObject();
		userinfo.put("userinfoType", user.get("userinfoType"));
		userinfo.put("userinfoPhone", user.get("userPhone"));
		userinfo.put("tenantCode", user.get("tenantCode"));
		userinfo.put("dataState", 0);
		Object userinfoCode = store("Userinfo", userinfo);
		user.put("userPcode", userinfoCode);
		user.put("dataState", 0);
		store("User", user);
		if (null == user.get("userName")) {
			user.put("userName", user.get("userCode"));
		}
		return userinfoCode;
	}

	/**
	 * a new member with its user, or the stored member of the userinfoCode given, its qualifications replaced by those
	 * given (kept with it and as records of their own) and its applications kept as records; answers the member's code
	 */
	private Object saveUserStore(JSONObject member) {
		JSONArray quas = (JSONArray) member.remove("umUserinfoQuaDomainList");
		JSONArray applies = (JSONArray) member.remove("umUserinfoapplyDomainList");
		JSONObject userinfo = first("Userinfo", "userinfoCode", member.getString("userinfoCode"));
		Object userinfoCode;
		if (null == userinfo) {
			if (null == member.get("userinfoPhone")) {
				member.put("userinfoPhone", member.get("userPhone"));
			}
			userinfoCode = store("Userinfo", (JSONObject) member.clone());
			JSONObject user = new JSONObject();
			user.put("userName", null == member.get("userName") ? member.get("userPhone") : member.get("userName"));
			user.put("userPhone", member.get("userPhone"));
			user.put("userPcode", userinfoCode);
			user.put("tenantCode", member.get("tenantCode"));
			user.put("dataState", 0);
			store("User", user);
		} else {
			member.remove("dataState");
			member.forEach((name, value) -> {
				if (null != value) {
					userinfo.put(name, value);
				}
			});
			userinfoCode = userinfo.get("userinfoCode");
		}
		if (null != quas) {
			table("UserinfoQua").removeIf(qua -> userinfoCode.equals(qua.get("userinfoCode")));
		}
		JSONObject stored = first("Userinfo", "userinfoCode", String.valueOf(userinfoCode));
		if (null != quas || null == stored.get("umUserinfoQuaDomainList")) {
			stored.put("umUserinfoQuaDomainList", null == quas ? new JSONArray() : quas);
		}
		for (JSONArray records : new JSONArray[] { quas, applies }) {
			for (int i = 0; null != records && i < records.size(); i++) {
				JSONObject record = records.getJSONObject(i);
				record.put("userinfoCode", userinfoCode);
				record.put("tenantCode", member.get("tenantCode"));
				record.put("dataState", 0);
				store(records == quas ? "UserinfoQua" : "Userinfoapply", record);
			}
		}
		return userinfoCode;
	}

	/**
	 * a level and, as records of their own in place of those it kept, its lists (ulLevelListReDomainList), each taking
	 * the level's code, tenant, member and qualification where it sets none; answers the level's code
	 */
	private Object saveUlLevel(JSONObject level) {
		JSONArray lists = (JSONArray) level.remove("ulLevelListReDomainList");
		Object levelCode = store("UlLevel", level);
		JSONObject stored = first("UlLevel", "levelCode", String.valueOf(levelCode));
		if (null != lists) {
			table("UlLevelList").removeIf(list -> levelCode.equals(list.get("levelCode")));
		}
		for (int i = 0; null != lists && i < lists.size(); i++) {
			JSONObject list = lists.getJSONObject(i);
			for (String key : new String[] { "levelCode", "tenantCode", "memberCode", "levelUserqua" }) {
				if (null == list.get(key)) {
					list.put(key, stored.get(key));
				}
			}
			store("UlLevelList", list);
		}
		return levelCode;
	}

	/** sets the application's dataState (where oldDataState matches); an application passed (1) passes its member (0) */
	private Object updateUserinfoapplyState(Map<String, String> form) {
		boolean passed = "1".equals(form.get("dataState"));
		Object updated = updateState("Userinfoapply", form);
		for (JSONObject apply : passed ? find("Userinfoapply", form, true) : new ArrayList<JSONObject>()) {
			JSONObject member = first("Userinfo", "userinfoCode", apply.getString("userinfoCode"));
			if (null != member) {
				member.put("dataState", 0);
			}
		}
		return updated;
	}

	/**
	 * the search engine: the tenant's SKUs (or goods) that match every accurate query and, given words, hold one of
	 * them in its field; answers a page of them and their count
	 */
	private JSONObject search(JSONObject searchDomain) {
		JSONArray queries = searchDomain.getJSONArray("accurateQueryList");
		JSONObject words = searchDomain.getJSONObject("boolMap");
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (JSONObject record : table("goods".equals(searchDomain.getString("bizType")) ? "ResourceGoods" : "Sku")) {
			boolean match = String.valueOf(record.get("tenantCode")).equals(searchDomain.getString("tenantCode"));
			for (int i = 0; match && null != queries && i < queries.size(); i++) {
				JSONObject query = queries.getJSONObject(i);
				String value = String.valueOf(record.get(query.getString("accurateField")));
				JSONArray values = query.getJSONArray("accurateFieldValues");
				match = null == values ? value.equals(query.getString("accurateFieldValue")) : values.contains(value);
			}
			if (match && null != words && !words.isEmpty()) {
				match = words.entrySet().stream()
						.anyMatch(word -> String.valueOf(record.get(word.getKey())).contains(String.valueOf(word.getValue())));
			}
			if (match) {
				found.add(record);
			}
		}
		JSONObject pageMap = searchDomain.getJSONObject("pageMap");
		int rows = pageMap.getIntValue("rows");
		int from = Math.min(found.size(), rows * (pageMap.getIntValue("page") - 1));
		JSONObject result = new JSONObject();
		result.put("count", found.size());
		result.put("sourcelist", found.subList(from, Math.min(found.size(), from + rows)));
		return result;
	}

	private JSONObject checkRandom(Map<String, String> form) {
		for (JSONObject random : table("Random")) {
			if (random.getString("randomType").equals(form.get("randomType"))
					&& random.getString("randomKey").equals(form.get("randomKey"))
					&& String.valueOf(random.get("tenantCode")).equals(String.valueOf(form.get("tenantCode")))) {
				if (!random.getString("randomValue").equals(form.get("randomValue"))) {
					return result(false, "验证码错误");
				}
				table("Random").remove(random);
				return result(true, "success");
			}
		}
		return result(false, "验证码已失效，请重新获取");
	}

	/**
	 * a new template, neither in use nor preset unless it says so; one saved as new leaves the template it was made
	 * from (its id and code) as it is; answers its code
	 */
	private Object saveMmodel(JSONObject mmodel, boolean asNew) {
		if (asNew) {
			mmodel.remove("mmodelId");
			mmodel.remove("mmodelCode");
		}
		for (String flag : new String[] { "mmodelUse", "modelIsInit" }) {
			if (null == mmodel.get(flag)) {
				mmodel.put(flag, 0);
			}
		}
		return store("Mmodel", mmodel);
	}

	/** the site's menus replaced by those given, the site taking the fields given (its pages); answers their number */
	private int replaceMenus(JSONObject tginfo, JSONArray menus) {
		table("TginfoMenu").removeIf(menu -> same(menu, tginfo, "tginfoCode"));
		menus.forEach(menu -> store("TginfoMenu", (JSONObject) menu));
		store("Tginfo", tginfo);
		return menus.size();
	}

	/**
	 * the tenant's tag values of the template in use replaced by those given, whose template becomes the one in use;
	 * answers their number
	 */
	private int replaceTagvalues(JSONArray tagvalues, String mmodelCode) {
		JSONObject published = tagvalues.getJSONObject(0);
		table("ModelTagvalue").removeIf(tagvalue -> mmodelCode.equals(tagvalue.getString("mmodelCode")) && same(tagvalue, published, "tenantCode"));
		tagvalues.forEach(tagvalue -> store("ModelTagvalue", (JSONObject) tagvalue));
		for (JSONObject mmodel : table("Mmodel")) {
			if (same(mmodel, published, "tenantCode") && (same(mmodel, published, "mmodelCode") || mmodelCode.equals(mmodel.getString("mmodelCode")))) {
				mmodel.put("mmodelUse", same(mmodel, published, "mmodelCode") ? 1 : 0);
			}
		}
		return tagvalues.size();
	}

	private static JSONObject result(boolean flag, String message) {
		JSONObject result = new JSONObject();
		result.put("flag", flag);
		result.put("message", message);
		return result;
	}

	private JSONObject first(String entity, String key, String value) {
		for (JSONObject record : table(entity)) {
			if (null != value && value.equals(record.getString(key))) {
				return record;
			}
		}
		return null;
	}

	/**
	 * stores the JSON object param (for ...Batch/...List, or when there is none, one record each of a JSON list param),
	 * the other params kept as its fields
	 */
	private Object save(String entity, Map<String, String> form, boolean batch) {
		List<JSONObject> records = new ArrayList<JSONObject>();
		Map<String, Object> plain = new HashMap<String, Object>();
		for (Map.Entry<String, String> param : form.entrySet()) {
			Object value = parse(param.getValue());
			if (value instanceof JSONObject) {
				records.add((JSONObject) value);
			} else if (value instanceof JSONArray && batch) {
				for (Object item : (JSONArray) value) {
					records.add((JSONObject) item);
				}
			} else {
				plain.put(param.getKey(), value);
			}
		}
		for (Iterator<Map.Entry<String, Object>> it = plain.entrySet().iterator(); records.isEmpty() && it.hasNext();) {
			Object value = it.next().getValue();
			if (value instanceof JSONArray) {
				((JSONArray) value).forEach(item -> records.add((JSONObject) item));
				it.remove();
			}
		}
		if (records.isEmpty()) {
			throw new IllegalArgumentException("no record to save for " + entity);
		}
		List<Object> codes = new ArrayList<Object>();
		for (JSONObject record : records) {
			if (record.values().stream().allMatch(value -> null == value || "".equals(value))) {
				throw new IllegalArgumentException("empty " + entity);
			}
			for (Map.Entry<String, Object> param : plain.entrySet()) {
				record.putIfAbsent(param.getKey(), param.getValue());
			}
			codes.add(store(entity, record));
		}
		return codes.size() == 1 ? codes.get(0) : codes;
	}

	/**
	 * keeps the record, giving it the next id, a new code and states 0 where it has none, or merges it into the record of
	 * its id; answers the code
	 */
	private Object store(String entity, JSONObject record) {
		String idKey = key(entity, record, "Id");
		String codeKey = key(entity, record, "Code");
		for (JSONObject kept : table(entity)) {
			if (null != record.get(idKey) && same(kept, record, idKey)) {
				record.forEach((name, value) -> {
					if (null != value) {
						kept.put(name, value);
					}
				});
				return kept.get(codeKey);
			}
		}
		int next = sequence.incrementAndGet();
		for (String state : new String[] { "dataState", "dataOpbillstate" }) {
			if (record.containsKey(state) && null == record.get(state)) {
				record.put(state, 0);
			}
		}
		record.putIfAbsent("gmtCreate", System.currentTimeMillis());
		if (null == record.get(idKey) || "".equals(record.get(idKey))) {
			record.put(idKey, next);
		}
		if (null == record.get(codeKey) || "".equals(record.get(codeKey))) {
			record.put(codeKey, String.valueOf(10000000 + next));
		}
		table(entity).add(record);
		return record.get(codeKey);
	}

	/**
	 * merges the given fields (the JSON object param or each of a JSON list, else the plain params) into the record with
	 * the same id or code, or, for updateXByY, into every record with the same y
	 */
	private Object update(String entity, Map<String, String> form, String by) {
		List<JSONObject> changesList = new ArrayList<JSONObject>();
		for (String value : form.values()) {
			Object json = parse(value);
			if (json instanceof JSONObject) {
				changesList.add((JSONObject) json);
			} else if (json instanceof JSONArray) {
				((JSONArray) json).forEach(item -> changesList.add((JSONObject) item));
			}
		}
		if (changesList.isEmpty()) {
			changesList.add(new JSONObject(new HashMap<String, Object>(form)));
		}
		String field = null == by ? null : Character.toLowerCase(by.charAt(0)) + by.substring(1);
		int updated = 0;
		Object code = null;
		for (JSONObject changes : changesList) {
			for (JSONObject record : table(entity)) {
				if (null == field ? same(record, changes, key(entity, record, "Id")) || same(record, changes, key(entity, record, "Code"))
						: same(record, changes, field)) {
					changes.forEach((name, value) -> {
						if (null != value) {
							record.put(name, value);
						}
					});
					code = record.get(key(entity, record, "Code"));
					updated++;
				}
			}
		}
		if (0 == updated) {
			throw new IllegalArgumentException("no " + entity + " to update");
		}
		return null == field ? code : updated;
	}

	/** sets dataState, where oldDataState matches when given */
	private Object updateState(String entity, Map<String, String> form) {
		String dataState = form.remove("dataState");
		String oldDataState = form.remove("oldDataState");
		List<JSONObject> found = find(entity, form, true);
		if (null != oldDataState) {
			found.removeIf(record -> !oldDataState.equals(String.valueOf(record.get("dataState"))));
		}
		if (found.isEmpty()) {
			throw new IllegalArgumentException("no " + entity + (null == oldDataState ? "" : " in state " + oldDataState) + " to update");
		}
		for (JSONObject record : found) {
			record.put("dataState", Integer.valueOf(dataState));
		}
		return found.size();
	}

	private JSONObject page(String entity, Map<String, String> form) {
		List<JSONObject> found = find(entity, form, false);
		Map<String, Object> criteria = criteria(form);
		int rows = null == criteria.get("rows") ? 10 : Integer.parseInt(String.valueOf(criteria.get("rows")));
		int page = null == criteria.get("page") ? 1 : Integer.parseInt(String.valueOf(criteria.get("page")));
		int from = Math.min(found.size(), rows * (page - 1));
		JSONObject result = new JSONObject();
		result.put("list", found.subList(from, Math.min(found.size(), from + rows)));
		result.put("total", found.size());
		return result;
	}

	/**
	 * the records equal as text (or to one of a comma list, or, when fuzzy, a name holding it) on every criterion that
	 * is a field of the table's records (on one at least, when strict), in the order of orderStr when given
	 */
	private List<JSONObject> find(String entity, Map<String, String> form, boolean strict) {
		Map<String, Object> criteria = criteria(form);
		// fuzzy: a name matches a part of it
		boolean fuzzy = "true".equals(String.valueOf(criteria.get("fuzzy")));
		List<JSONObject> found = new ArrayList<JSONObject>();
		Set<String> fields = new HashSet<String>();
		table(entity).forEach(record -> fields.addAll(record.keySet()));
		for (JSONObject record : table(entity)) {
			boolean match = true;
			boolean applied = false;
			for (Iterator<Map.Entry<String, Object>> it = criteria.entrySet().iterator(); match && it.hasNext();) {
				Map.Entry<String, Object> criterion = it.next();
				String field = field(fields, criterion.getKey());
				if (null != criterion.getValue() && null != field) {
					applied = true;
					String value = String.valueOf(record.get(field));
					match = Arrays.asList(String.valueOf(criterion.getValue()).split(",")).contains(value)
							|| String.valueOf(criterion.getValue()).equals(value)
							|| fuzzy && field.endsWith("Name") && null != record.get(field) && value.contains(String.valueOf(criterion.getValue()));
				}
			}
			if (match && (applied || !strict)) {
				found.add(record);
			}
		}
		if (null != criteria.get("orderStr")) {
			sort(found, String.valueOf(criteria.get("orderStr")));
		}
		return found;
	}

	/**
	 * sorts the records by the columns of orderStr (GOODS_CLASS_ORDER ASC,GMT_MODIFIED DESC, the column's field being
	 * goodsClassOrder)
	 */
	private static void sort(List<JSONObject> records, String orderStr) {
		Comparator<JSONObject> order = (one, other) -> 0;
		for (String term : orderStr.trim().split("\\s*,\\s*")) {
			String[] words = term.trim().split("\\s+");
			StringBuilder field = new StringBuilder();
			for (String word : words[0].toLowerCase().split("_")) {
				field.append(0 == field.length() ? word : Character.toUpperCase(word.charAt(0)) + word.substring(1));
			}
			Comparator<JSONObject> byField = (one, other) -> compare(one.get(field.toString()), other.get(field.toString()));
			order = order.thenComparing(words.length > 1 && "desc".equalsIgnoreCase(words[1]) ? byField.reversed() : byField);
		}
		records.sort(order);
	}

	/** compares two values, as numbers where both are, else as text; a missing value first */
	private static int compare(Object one, Object other) {
		if (null == one || null == other) {
			return null == one ? (null == other ? 0 : -1) : 1;
		}
		try {
			return new BigDecimal(String.valueOf(one)).compareTo(new BigDecimal(String.valueOf(other)));
		} catch (NumberFormatException e) {
			return String.valueOf(one).compareTo(String.valueOf(other));
		}
	}

	/** the records whose parent (pntreeParentcode) is not among them, each with the records under it in children */
	private static List<JSONObject> tree(List<JSONObject> records) {
		Map<Object, JSONObject> nodes = new LinkedHashMap<Object, JSONObject>();
		records.forEach(record -> nodes.put(record.get("pntreeCode"), (JSONObject) record.clone()));
		List<JSONObject> roots = new ArrayList<JSONObject>();
		for (JSONObject node : nodes.values()) {
			JSONObject parent = nodes.get(node.get("pntreeParentcode"));
			if (null == parent) {
				roots.add(node);
			} else {
				((JSONArray) parent.computeIfAbsent("children", name -> new JSONArray())).add(node);
			}
		}
		return roots;
	}

	/** a property and, as records of their own, its options (rsPropertiesOptionDomainList) under its code and tenant */
	private Object saveProperties(Map<String, String> form) {
		Object propertiesCode = save("Properties", form, false);
		JSONObject properties = first("Properties", "propertiesCode", String.valueOf(propertiesCode));
		JSONArray options = properties.getJSONArray("rsPropertiesOptionDomainList");
		for (int i = 0; null != options && i < options.size(); i++) {
			JSONObject option = options.getJSONObject(i);
			option.put("propertiesCode", propertiesCode);
			option.put("tenantCode", properties.get("tenantCode"));
			store("PropertiesOption", option);
		}
		return propertiesCode;
	}

	/** the field of the name, else the id or code field it ends with (levelUpointsId of ulLevelUpointsId) */
	private static String field(Set<String> fields, String name) {
		if (fields.contains(name)) {
			return name;
		}
		for (String field : fields) {
			if ((field.endsWith("Id") || field.endsWith("Code")) && name.toLowerCase().endsWith(field.toLowerCase())) {
				return field;
			}
		}
		return null;
	}

	/** the plain params and the keys of the JSON object params */
	private Map<String, Object> criteria(Map<String, String> form) {
		Map<String, Object> criteria = new HashMap<String, Object>();
		for (Map.Entry<String, String> param : form.entrySet()) {
			Object value = parse(param.getValue());
			if (value instanceof JSONObject) {
				criteria.putAll((JSONObject) value);
				// a list filter xStr (a JSON list) is a criterion on x, met by one of its items
				((JSONObject) value).forEach((key, items) -> {
					if (key.endsWith("Str") && items instanceof JSONArray) {
						criteria.put(key.substring(0, key.length() - 3), String.join(",", ((JSONArray) items).toJavaList(String.class)));
					}
				});
			} else if (!(value instanceof JSONArray)) {
				criteria.put(param.getKey(), param.getValue());
			}
		}
		return criteria;
	}

	/**
	 * the record's id or code field: the longest tail of the entity's name that the record or its table holds,
	 * e.g. goodsId of ResourceGoods
	 */
	private String key(String entity, JSONObject record, String suffix) {
		String[] words = entity.split("(?=[A-Z])");
		List<JSONObject> records = table(entity);
		for (int i = 0; i < words.length; i++) {
			StringBuilder name = new StringBuilder(words[i].toLowerCase());
			for (int j = i + 1; j < words.length; j++) {
				name.append(words[j]);
			}
			if (record.containsKey(name + suffix) || !records.isEmpty() && records.get(0).containsKey(name + suffix)) {
				return name + suffix;
			}
		}
		return Character.toLowerCase(entity.charAt(0)) + entity.substring(1) + suffix;
	}

	private static boolean same(JSONObject record, JSONObject changes, String key) {
		return null != changes.get(key) && String.valueOf(changes.get(key)).equals(String.valueOf(record.get(key)));
	}

	/**
	 * the entity's table, else the one table whose name ends with it (Goods of ResourceGoods), else the entity less
	 * the system's prefix (UpRole of up.role)
	 */
	private String resolve(String entity, String system) {
		String bare = strip(entity, "State", "Page");
		String prefix = Character.toUpperCase(system.charAt(0)) + system.substring(1);
		if (!has(bare) && bare.startsWith(prefix) && has(bare.substring(prefix.length()))) {
			return entity.substring(prefix.length());
		}
		if (has(bare)) {
			return entity;
		}
		String found = null;
		for (String name : tables.keySet()) {
			if (name.endsWith(bare) && has(name)) {
				if (null != found) {
					return entity;
				}
				found = name;
			}
		}
		return null == found ? entity : found + entity.substring(bare.length());
	}

	/** a table that holds records */
	private boolean has(String entity) {
		return tables.containsKey(entity) && !tables.get(entity).isEmpty();
	}

	private List<JSONObject> table(String entity) {
		return tables.computeIfAbsent(entity, name -> new ArrayList<JSONObject>());
	}

	private static String strip(String entity, String... suffixes) {
		for (String suffix : suffixes) {
			if (entity.endsWith(suffix) && entity.length() > suffix.length()) {
				return entity.substring(0, entity.length() - suffix.length());
			}
		}
		return entity;
	}

	private static Object parse(String value) {
		String text = null == value ? "" : value.trim();
		if (text.startsWith("{") || text.startsWith("[")) {
			try {
				return JSON.parse(text);
			} catch (RuntimeException e) {
				return value;
			}
		}
		return value;
	}

	private static Map<String, String> readForm(InputStream in) throws IOException {
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		for (int n; (n = in.read(buffer)) > 0;) {
			body.write(buffer, 0, n);
		}
		Map<String, String> form = new LinkedHashMap<String, String>();
		for (String pair : new String(body.toByteArray(), StandardCharsets.UTF_8).split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		return form;
	}
}
