/*
 * Passes create, update, state-change, lookup, delete and paged-query requests for supply-relation
 * records and their file records to a remote service, without doing any of that work itself. Each
 * public method builds a PostParamMap named by a "dis.dgoodsuplist.*" route, adds the caller's
 * values under fixed keys, and hands the map to the htmlIBaseService inherited from SupperFacade.
 * The class keeps no state of its own, so the methods are independent and need no call order.
 * Results come back in three shapes: an HtmlJsonReBean for writes, one domain object cast from
 * senReObject for single lookups, and a SupQueryResult from sendReSupObject for paged queries.
 */
package cn.com.qj.bff.service.dis;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.dis.DisDgoodsuplistDomain;
import cn.com.qj.bff.domain.dis.DisDgoodsuplistFileDomain;
import cn.com.qj.bff.domain.dis.DisDgoodsuplistFileReDomain;
import cn.com.qj.bff.domain.dis.DisDgoodsuplistReDomain;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * Registered as a Spring repository bean so callers can inject it; it declares no fields and
 * reaches the remote side only through the inherited htmlIBaseService.
 */
@Repository
public class DisDgoodsuplistService extends SupperFacade {

	/**
	 * 根据编码和状态更新文件
	 * 
	 * @param tenantCode
	 * @param dgoodsuplistFileCode
	 * @param dataState
	 *            要改成的状态
	 * @param oldDataState
	 * @param map
	 * @return 处理结果
	 */
	public HtmlJsonReBean updateDgoodsuplistFileStateByCode(String tenantCode,
			String dgoodsuplistFileCode, Integer dataState, Integer oldDataState,
			Map<String, Object> map) {
		// The route string and the parameter keys below form the contract with the receiving
		// service, so a rename on either side breaks the call with no compile-time error.
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>(
				"dis.dgoodsuplist.updateDgoodsuplistFileStateByCode");
		pmap.putParam("tenantCode", tenantCode);
		pmap.putParam("dgoodsuplistFileCode", dgoodsuplistFileCode);
		// Both the target state and the previous state are sent, so the receiver can be told which
		// state the file record is expected to have; no comparison of the two happens in this
		// method.
		pmap.putParam("dataState", dataState);
		pmap.putParam("oldDataState", oldDataState);
		// Scalar values above go in through putParam, while the free-form map goes through
		// putParamToJson under the key "map"; the map is passed on as given, with no null check.
		pmap.putParamToJson("map", map);
		// The HtmlJsonReBean from sendMesReBean is returned without being inspected, so the caller
		// has to read success or failure from it.
		return this.htmlIBaseService.sendMesReBean(pmap);

	}

	/**
	 * 保存供货关系表表信息 
	 * 
	 * @param disDgoodsuplistDomain
	 * @return 处理结果
	 */
	public HtmlJsonReBean saveDgoodsuplist(DisDgoodsuplistDomain disDgoodsuplistDomain) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>(
				"dis.dgoodsuplist.saveDgoodsuplist");
		// The whole domain object goes under one key through putParamToJson rather than field by
		// field, so fields added to DisDgoodsuplistDomain reach the receiver with no change here.
		pmap.putParamToJson("disDgoodsuplistDomain", disDgoodsuplistDomain);
		return this.htmlIBaseService.sendMesReBean(pmap);

	}

	/**
	 * 批量保存供货关系表表信息
	 * 
	 * @param disDgoodsuplistDomainList
	 * @return 处理结果
	 */
	public HtmlJsonReBean saveDgoodsuplistBatch(List<DisDgoodsuplistDomain> disDgoodsuplistDomainList) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>(
				"dis.dgoodsuplist.saveDgoodsuplistBatch");
		// The list is sent as one parameter in a single request; an empty or null list is not
		// filtered out and reaches the remote side unchanged.
		pmap.putParamToJson("disDgoodsuplistDomainList", disDgoodsuplistDomainList);
		return this.htmlIBaseService.sendMesReBean(pmap);
	
	}

	/**
	 * 根据主键修改供货关系表状态
	 * 
	 * @param dgoodsuplistId
	 * @param dataState
	 * @param oldDataState 修改之前的值
	 * @param paramMap
	 * @return 处理结果
	 */
	public HtmlJsonReBean updateDgoodsuplistState(Integer dgoodsuplistId, Integer dataState,Integer oldDataState, Map<String, Object> paramMap) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>(
				"dis.dgoodsuplist.updateDgoodsuplistState");
		// Same state-change shape as updateDgoodsuplistFileStateByCode, but the record is chosen
		// by numeric id instead of tenant plus code.
		pmap.putParam("dgoodsuplistId", dgoodsuplistId);
		pmap.putParam("dataState", dataState);
		pmap.putParam("oldDataState", oldDataState);
		// The Java parameter is paramMap, but the key sent is "map", the same key the other
		// state-update methods use.
		pmap.putParamToJson("map", paramMap);
		return this.htmlIBaseService.sendMesReBean(pmap);

	}

	/**
	 * 根据编号修改供货关系表状态
	 * 
	 * @param tenantCode 主账户编号
	 * @param dgoodsuplistCode
	 * @param dataState
	 *            目标状态
	 * @param oldDataState
	 *            修改之前的值
	 * @param paramMap
	 * @return 处理结果
	 */
	public HtmlJsonReBean updateDgoodsuplistStateByCode(String tenantCode,
			 String dgoodsuplistCode,
			Integer dataState, Integer oldDataState, Map<String, Object> paramMap) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>(
				"dis.dgoodsuplist.updateDgoodsuplistStateByCode");
		// Every by-code method in this class sends tenantCode next to the record code, so the code
		// is looked up per tenant; both values go in as plain parameters.
		pmap.putParam("tenantCode", tenantCode);
		pmap.putParam("dgoodsuplistCode", dgoodsuplistCode);
		pmap.putParam("dataState", dataState);
		pmap.putParam("oldDataState", oldDataState);
		pmap.putParamToJson("map", paramMap);
		return this.htmlIBaseService.sendMesReBean(pmap);

	}

	/**
	 * 更新供货关系表表信息 
	 * 
	 * @param disDgoodsuplistDomain
	 * @return 处理结果
	 */
	public HtmlJsonReBean updateDgoodsuplist(DisDgoodsuplistDomain disDgoodsuplistDomain) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>(
				"dis.dgoodsuplist.updateDgoodsuplist");
		// Update sends the same key, "disDgoodsuplistDomain", that saveDgoodsuplist uses, and only
		// the route name differs, so the route alone tells the receiver to modify rather than
		// insert.
		pmap.putParamToJson("disDgoodsuplistDomain", disDgoodsuplistDomain);
		return this.htmlIBaseService.sendMesReBean(pmap);
	
	}

	/**
	 * 按主键查询供货关系表表信息 
	 * 
	 * @param dgoodsuplistId
	 * @return DisDgoodsuplistReDomain
	 */
	public DisDgoodsuplistReDomain getDgoodsuplist(Integer dgoodsuplistId) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>(
				"dis.dgoodsuplist.getDgoodsuplist");
		pmap.putParam("dgoodsuplistId", dgoodsuplistId);
		// senReObject gets the target class and its result is cast to that same class; if the
		// return type changes, the class argument and the cast have to change together.
		return (DisDgoodsuplistReDomain) this.htmlIBaseService.senReObject(pmap,
				DisDgoodsuplistReDomain.class);

	}

	/**
	 * 根据主键删除供货关系表 
	 * 
	 * @param dgoodsuplistId
	 * @return 处理结果
	 */
	public HtmlJsonReBean deleteDgoodsuplist(Integer dgoodsuplistId) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>(
				"dis.dgoodsuplist.deleteDgoodsuplist");
		// The id is the only parameter, sent plain, so this delete relies wholly on the primary
		// key and sends no tenant.
		pmap.putParam("dgoodsuplistId", dgoodsuplistId);
		return this.htmlIBaseService.sendMesReBean(pmap);
	
	}

	/**
	 * 条件查询供货关系表(带分页)
	 * 
	 * @param map
	 *            查询条件
	 * @return SupQueryResult<DisDgoodsuplistReDomain>
	 */
	public SupQueryResult<DisDgoodsuplistReDomain> queryDgoodsuplistPage(Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>(
				"dis.dgoodsuplist.queryDgoodsuplistPage");
		// Filters and paging values all travel inside the one map; this method adds no default
		// page number or page size.
		pmap.putParamToJson("map", map);
		// sendReSupObject wraps the returned rows in a SupQueryResult typed by the class argument,
		// which differs from the single-object cast path used by the get methods.
		return this.htmlIBaseService.sendReSupObject(pmap,
				DisDgoodsuplistReDomain.class);

	}

	/**
	 * 根据主账户编号和供货关系表编号查询供货关系表表信息 
	 * 
	 * @param tenantCode
	 *            租户编号--主账户编号
	 * @param dgoodsuplistCode
	 *            供货关系表编号
	 * @return DisDgoodsuplistReDomain
	 */
	public DisDgoodsuplistReDomain getDgoodsuplistByCode(String tenantCode, String dgoodsuplistCode) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>(
				"dis.dgoodsuplist.getDgoodsuplistByCode");
		pmap.putParam("tenantCode", tenantCode);
		pmap.putParam("dgoodsuplistCode", dgoodsuplistCode);
		// Same cast pattern as getDgoodsuplist, but the record is chosen by tenant and code rather
		// than by id.
		return (DisDgoodsuplistReDomain) this.htmlIBaseService.senReObject(pmap,
				DisDgoodsuplistReDomain.class);

	}

	/**
	 * 根据主账户编号和供货关系表编号删除供货关系表表信息
	 * 
	 * @param tenantCode
	 *            租户编号--主账户账号
	 * @param dgoodsuplistCode
	 *            供货关系表编号
	 * @return 处理结果
	 */
	public HtmlJsonReBean deleteDgoodsuplistByCode(final String tenantCode,
			final String dgoodsuplistCode) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>(
				"dis.dgoodsuplist.deleteDgoodsuplistByCode");
		pmap.putParam("tenantCode", tenantCode);
		pmap.putParam("dgoodsuplistCode", dgoodsuplistCode);
		// Mirrors getDgoodsuplistByCode with the same two keys; only the route tells the receiver
		// to delete instead of read.
		return this.htmlIBaseService.sendMesReBean(pmap);
	
	}

	/**
	 * 加载商品供货关系表缓存
	 * 
	 */
	public HtmlJsonReBean queryDgoodsuplistLoadCache() {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>(
				"dis.dgoodsuplist.queryDgoodsuplistLoadCache");
		// No parameters are added, so the route name alone triggers the remote cache load, and the
		// returned bean is the only feedback.
		return this.htmlIBaseService.sendMesReBean(pmap);

	}

	/**
	 * 保存供货关系表明细表信息 
	 * 
	 * @param disDgoodsuplistFileDomain
	 *            供货关系表文件详细信息
	 * @return 处理结果
	 */
	public HtmlJsonReBean saveDgoodsuplistFile(DisDgoodsuplistFileDomain disDgoodsuplistFileDomain) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>(
				"dis.dgoodsuplist.saveDgoodsuplistFile");
		// File records use their own payload key, "disDgoodsuplistFileDomain", separate from the
		// key for main relation records.
		pmap.putParamToJson("disDgoodsuplistFileDomain", disDgoodsuplistFileDomain);
		return this.htmlIBaseService.sendMesReBean(pmap);

	}

	/**
	 * 批量保存供货关系表明细表信息 
	 * 
	 * @param disDgoodsuplistFileDomainList
	 *           供货关系表文件详细信息列表
	 * @return 处理结果
	 */
	public HtmlJsonReBean saveDgoodsuplistFileBatch(List<DisDgoodsuplistFileDomain> disDgoodsuplistFileDomainList) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>(
				"dis.dgoodsuplist.saveDgoodsuplistFileBatch");
		pmap.putParamToJson("disDgoodsuplistFileDomainList", disDgoodsuplistFileDomainList);
		// Holding the result in a local before returning behaves the same as returning the call
		// directly, as the other methods do.
		HtmlJsonReBean rs = this.htmlIBaseService.sendMesReBean(pmap);
		return rs;

	}

	/**
	 * 根据主键修改供货关系表明细表状态信息
	 * 
	 * @param dgoodsuplistFileId
	 *            供货关系表文件Id
	 * @param dataState
	 *            数据状态
	 * @param oldDataState
	 *            修改之前的值
	 * @param paramMap
	 * @return 处理结果
	 */
	public HtmlJsonReBean updateDgoodsuplistFileState(Integer dgoodsuplistFileId, Integer dataState,Integer oldDataState, Map<String, Object> paramMap) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>(
				"dis.dgoodsuplist.updateDgoodsuplistFileState");
		// Mirrors updateDgoodsuplistState for a file record picked by dgoodsuplistFileId, with the
		// same "map" key for the extra values.
		pmap.putParam("dgoodsuplistFileId", dgoodsuplistFileId);
		pmap.putParam("dataState", dataState);
		pmap.putParam("oldDataState", oldDataState);
		pmap.putParamToJson("map", paramMap);
		return this.htmlIBaseService.sendMesReBean(pmap);

	}

	/**
	 * 修改供货关系表明细表信息 
	 * 
	 * @param disDgoodsuplistFileDomain
	 *            供货关系表文件详细信息
	 * @return 处理结果
	 */
	public HtmlJsonReBean updateDgoodsuplistFile(DisDgoodsuplistFileDomain disDgoodsuplistFileDomain) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>(
				"dis.dgoodsuplist.updateDgoodsuplistFile");
		// Uses the same key as saveDgoodsuplistFile; the route name is what separates update from
		// save.
		pmap.putParamToJson("disDgoodsuplistFileDomain", disDgoodsuplistFileDomain);
		return this.htmlIBaseService.sendMesReBean(pmap);

	}

	/**
	 * 按主键查询供货关系表明细表信息 
	 * 
	 * @param dgoodsuplistFileId
	 * @return DisDgoodsuplistFileReDomain
	 */
	public DisDgoodsuplistFileReDomain getDgoodsuplistFile(Integer dgoodsuplistFileId) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>(
				"dis.dgoodsuplist.getDgoodsuplistFile");
		pmap.putParam("dgoodsuplistFileId", dgoodsuplistFileId);
		// Same cast pattern as getDgoodsuplist, with DisDgoodsuplistFileReDomain as both the class
		// argument and the cast target.
		return (DisDgoodsuplistFileReDomain) this.htmlIBaseService.senReObject(pmap,
				DisDgoodsuplistFileReDomain.class);
	
	}

	/**
	 * 删除供货关系表明细表 
	 * 
	 * @param dgoodsuplistFileId
	 * @return 处理结果
	 */
	public HtmlJsonReBean deleteDgoodsuplistFile(Integer dgoodsuplistFileId) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>(
				"dis.dgoodsuplist.deleteDgoodsuplistFile");
		pmap.putParam("dgoodsuplistFileId", dgoodsuplistFileId);
		return this.htmlIBaseService.sendMesReBean(pmap);

	}

	/**
	 * 条件查询供货关系表明细表(带分页)
	 * 
	 * @param map
	 * @return SupQueryResult<DisDgoodsuplistFileReDomain>
	 */
	public SupQueryResult<DisDgoodsuplistFileReDomain> queryDgoodsuplistFilePage(Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>(
				"dis.dgoodsuplist.queryDgoodsuplistFilePage");
		pmap.putParamToJson("map", map);
		// The file result class is passed so the SupQueryResult rows are
		// DisDgoodsuplistFileReDomain objects.
		return this.htmlIBaseService.sendReSupObject(pmap,
				DisDgoodsuplistFileReDomain.class);

	}

	/**
	 * 根据主账户编号和供货关系表文件编号查询供货关系表明细表信息 
	 * 
	 * @param tenantCode
	 * @param dgoodsuplistFileCode
	 * @return DisDgoodsuplistFileReDomain
	 */
	public DisDgoodsuplistFileReDomain getDgoodsuplistFileByCode(String tenantCode, String dgoodsuplistFileCode) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>(
				"dis.dgoodsuplist.getDgoodsuplistFileByCode");
		// Tenant and file code travel as two plain parameters, following the by-code convention of
		// the main relation methods.
		pmap.putParam("tenantCode", tenantCode);
		pmap.putParam("dgoodsuplistFileCode", dgoodsuplistFileCode);
		return (DisDgoodsuplistFileReDomain) this.htmlIBaseService.senReObject(pmap,
				DisDgoodsuplistFileReDomain.class);

	}

	/**
	 * 根据主账户编号和供货关系表文件编号删除供货关系表明细表信息
	 * 
	 * @param tenantCode
	 * @param dgoodsuplistFileCode
	 * @return 处理结果
	 */
	public HtmlJsonReBean deleteDgoodsuplistFileByCode(String tenantCode, String dgoodsuplistFileCode) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>(
				"dis.dgoodsuplist.deleteDgoodsuplistFileByCode");
		pmap.putParam("tenantCode", tenantCode);
		pmap.putParam("dgoodsuplistFileCode", dgoodsuplistFileCode);
		return this.htmlIBaseService.sendMesReBean(pmap);

	}

	/**
	 * 根据商品sku删除供货关系表文件
	 * 
	 * @param tenantCode
	 *           主账户编号
	 * @param skuNo
	 *           商品Sku
	 * @param channelCode
	 * 			渠道编号
	 * @return 处理结果
	 */
	public HtmlJsonReBean deleteDgoodsuplistFileBySkuNo(final String tenantCode,final String skuNo,final String channelCode) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>(
				"dis.dgoodsuplist.deleteDgoodsuplistFileBySkuNo");
		// Tenant, SKU number and channel together choose which file records are removed; none of
		// the three is checked for null before the request goes out.
		pmap.putParam("tenantCode", tenantCode);
		pmap.putParam("skuNo", skuNo);
		pmap.putParam("channelCode", channelCode);
		return this.htmlIBaseService.sendMesReBean(pmap);
	}

	/**
	 * 根据商品编号删除供货关系表文件
	 * 
	 * @param tenantCode
	 * 			主账户编号
	 * @param goodsNo
	 *            商品编号
	 * @param channelCode
	 * 			渠道编码
	 * @return 处理结果
	 */
	public HtmlJsonReBean deleteDgoodsuplistFileByGoodsNo(final String tenantCode,final String goodsNo,final String channelCode) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>(
				"dis.dgoodsuplist.deleteDgoodsuplistFileByGoodsNo");
		// Same as deleteDgoodsuplistFileBySkuNo except the key is goodsNo, so the receiver matches
		// on goods number instead of SKU.
		pmap.putParam("tenantCode", tenantCode);
		pmap.putParam("goodsNo", goodsNo);
		pmap.putParam("channelCode", channelCode);
		return this.htmlIBaseService.sendMesReBean(pmap);
	}

	/**
	 * 根据商品skuNo删除供货关系表
	 * 
	 * @param tenantCode
	 * @param skuNo
	 *            商品Sku
	 * @param channelCode
	 * 			渠道编号
	 * @return 处理结果
	 */
	public HtmlJsonReBean deleteDgoodsuplistBySkuNo(final String tenantCode,
			final String skuNo,String channelCode) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>(
				"dis.dgoodsuplist.deleteDgoodsuplistBySkuNo");
		// Acts on the main relation records, not the file records, through its own route with the
		// same three keys as the file-level SKU delete.
		pmap.putParam("tenantCode", tenantCode);
		pmap.putParam("skuNo", skuNo);
		pmap.putParam("channelCode", channelCode);
		return this.htmlIBaseService.sendMesReBean(pmap);
	
	}

	/**
	 * 根据商品编号删除供货关系表
	 * 
	 * @param tenantCode
	 * @param goodsNo
	 *            商品编号
	 * @param channelCode
	 * 			渠道编号
	 * @return 处理结果
	 */
	public HtmlJsonReBean deleteDgoodsuplistByGoodsNo(final String tenantCode,
			final String goodsNo,String channelCode) {

		// Deletes main relation records by tenant, goods number and channel, pairing with
		// deleteDgoodsuplistFileByGoodsNo for the file records.
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>(
				"dis.dgoodsuplist.deleteDgoodsuplistByGoodsNo");
		pmap.putParam("tenantCode", tenantCode);
		pmap.putParam("goodsNo", goodsNo);
		pmap.putParam("channelCode", channelCode);
		return this.htmlIBaseService.sendMesReBean(pmap);
	
	}

}
