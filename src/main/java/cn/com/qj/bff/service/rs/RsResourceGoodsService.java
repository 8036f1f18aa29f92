/*
 * Builds one remote call per goods or SKU operation: each method creates a PostParamMap named by a
 * route code, adds its arguments, and passes the map to the inherited htmlIBaseService. The send
 * method is chosen by the result wanted: sendMesReBean for an HtmlJsonReBean, senReObject for one
 * typed object, sendReSupObject for a paged SupQueryResult, or getForList for a list. Most routes
 * are in the rs.resourceGoods group, but a few go to other groups, so the route string decides
 * where a call lands, not the method name. Only the member-price helpers and the two ERP lookups
 * do local work beyond packing arguments. Shared state is limited to the injected mpMpriceService
 * and members inherited from RsResourceService.
 */
package cn.com.qj.bff.service.rs;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.rs.EditSkuDomain;
import cn.com.qj.bff.domain.rs.RsGoodsFileDomain;
import cn.com.qj.bff.domain.rs.RsResourceGoodsDomain;
import cn.com.qj.bff.domain.rs.RsResourceGoodsReDomain;
import cn.com.qj.bff.domain.rs.RsResourceGoodsRtagReDomain;
import cn.com.qj.bff.domain.rs.RsSkuDomain;
import cn.com.qj.bff.service.mpr.MpMpriceService;

import com.alibaba.fastjson.JSON;
import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;
import com.yqbsoft.laser.service.tool.json.JSONObject;
import com.yqbsoft.laser.service.tool.util.JsonUtil;
import com.yqbsoft.laser.service.tool.util.ListUtil;
import com.yqbsoft.laser.service.tool.util.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

/**
 * Registered as a Spring bean, so callers get one shared instance; methods hold no per-call
 * fields, and everything they need arrives as arguments or through the injected price service.
 */
@Repository
public class RsResourceGoodsService extends RsResourceService {

    /**
     * Used only by the two member-price helpers, which hand SKU rows to its makeMemPrice and take
     * back the rows it returns.
     */
    @Autowired
    MpMpriceService mpMpriceService;

    /**
     * Sends a request with no parameters and returns the raw response bean; any generated number
     * is inside that bean, not unpacked here.
     */
    public HtmlJsonReBean getGoodsNo() {
        PostParamMap<String, Object> pmap = new PostParamMap("rs.resourceGoods.getGoodsNo");
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * The whole caller map is packed under "map", and channelCode and tenantCode are also copied
     * from it as separate top-level parameters. If either key is absent, map.get yields null and
     * that null is what gets put. The two methods below follow the same pattern against sibling
     * routes.
     */
    public HtmlJsonReBean resetauditSendGoods(Map<String, Object> map) {
        PostParamMap<String, Object> pmap= new PostParamMap("cmc.disGoods.resetauditSendGoods");
        pmap.putParamToJson("map", map);
        pmap.putParam("channelCode", map.get("channelCode"));
        pmap.putParam("tenantCode", map.get("tenantCode"));
        return htmlIBaseService.sendMesReBean(pmap);
    }
    /**
     * Same packing as resetauditSendGoods; only the route differs, so callers choose between the
     * two audit actions purely by which method they call.
     */
    public HtmlJsonReBean auditSendGoods(Map<String, Object> map) {
        PostParamMap<String, Object> pmap= new PostParamMap("cmc.disGoods.auditSendGoods");
        pmap.putParamToJson("map", map);
        pmap.putParam("channelCode", map.get("channelCode"));
        pmap.putParam("tenantCode", map.get("tenantCode"));
        return htmlIBaseService.sendMesReBean(pmap);
    }
    /**
     * Despite being a lookup, the result comes back as an HtmlJsonReBean rather than a typed
     * object, so callers must read the payload out of the bean themselves.
     */
    public HtmlJsonReBean getgoodswarehouse(Map<String, Object> map) {
        PostParamMap<String, Object> pmap= new PostParamMap("cmc.disGoods.getgoodswarehouse");
        pmap.putParamToJson("map", map);
        pmap.putParam("channelCode", map.get("channelCode"));
        pmap.putParam("tenantCode", map.get("tenantCode"));
        return htmlIBaseService.sendMesReBean(pmap);
    }
    /**
     * The goods parameter is sent under the key goodsCode, so callers pass a goods code here, not
     * an id.
     */
    public HtmlJsonReBean updateGinfoCodeEnable(  String goods,String tenantCode) {
        PostParamMap<String, Object> pmap = new PostParamMap("rs.resourceGoods.updateGinfoCodeEnable");
        pmap.putParam("goodsCode", goods);
        pmap.putParam("tenantCode", tenantCode);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 功能描述: 修改商品分类
     */
    public HtmlJsonReBean updateResourceGoodsListByPntree(String pntreeCodeFor, String pntreeCodeTo, String pntreeNameTo,String tenantCode) {
        // The From code is the category whose goods are moved, and the To code and name describe
        // the target category; all four values, tenantCode included, go as separate plain
        // parameters.
        PostParamMap<String, Object> pmap = new PostParamMap("rs.resourceGoods.updateResourceGoodsListByPntree");
        pmap.putParam("pntreeCodeFor", pntreeCodeFor);
        pmap.putParam("pntreeCodeTo", pntreeCodeTo);
        pmap.putParam("pntreeNameTo", pntreeNameTo);
        pmap.putParam("tenantCode", tenantCode);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /*
     * 描&#160;&#160; 述： 增加商品资源
     *
     * @return： HtmlJsonReBean
     */
    public HtmlJsonReBean saveResourceGoods(RsResourceGoodsDomain rsResourceGoodsDomain) {
        // The domain object goes as one JSON-packed parameter; unlike most single-record lookups,
        // no tenant code is added separately, so it has to be carried inside the domain.
        PostParamMap<String, Object> pmap = new PostParamMap("rs.resourceGoods.saveResourceGoods");
        pmap.putParamToJson("rsResourceGoodsDomain", rsResourceGoodsDomain);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /*
     * 描&#160;&#160; 述： 批量保存商品
     *
     * @return： HtmlJsonReBean
     */
    public HtmlJsonReBean saveResourceGoodsBatch(List<RsResourceGoodsDomain> goodsList) {
        // Sends the whole list in one request, so the remote side receives every item at once
        // rather than one call per goods.
        PostParamMap<String, Object> pmap = new PostParamMap("rs.resourceGoods.saveResourceGoodsBatch");
        pmap.putParamToJson("goodsList", goodsList);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /*
         * 描&#160;&#160; 述： 修改商品状态
         *
         * @return： HtmlJsonReBean
         */
    public HtmlJsonReBean updateResourceGoodsState(Integer goodsId, Integer dataState, Integer oldDataState) {
        // Both the target dataState and oldDataState are sent as plain parameters, so the caller
        // must supply the prior state as well as the new one.
        PostParamMap<String, Object> pmap = new PostParamMap("rs.resourceGoods.updateResourceGoodsState");
        pmap.putParam("goodsId", goodsId);
        pmap.putParam("dataState", dataState);
        pmap.putParam("oldDataState", oldDataState);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /*
     * 描&#160;&#160; 述： 更新商品
     *
     * @return： HtmlJsonReBean
     */
    public HtmlJsonReBean updateResourceGoods(RsResourceGoodsDomain rsResourceGoodsDomain) {
        PostParamMap<String, Object> pmap = new PostParamMap("rs.resourceGoods.updateResourceGoods");
        pmap.putParamToJson("rsResourceGoodsDomain", rsResourceGoodsDomain);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /*
     * 描&#160;&#160; 述： 获取商品
     */
    public RsResourceGoodsReDomain getResourceGoods(Integer goodsId) {
        // senReObject converts the response into RsResourceGoodsReDomain; getRsGoodMemPriceReBean
        // can take such a result to fill in member prices.
        PostParamMap<String, Object> pmap = new PostParamMap("rs.resourceGoods.getResourceGoods");
        pmap.putParam("goodsId", goodsId);
        return htmlIBaseService.senReObject(pmap, RsResourceGoodsReDomain.class);
    }

    /*
     * 描&#160;&#160; 述： 删除商品
     *
     * @return： HtmlJsonReBean
     */
    public HtmlJsonReBean deleteResourceGoods(Integer goodsId) {
        PostParamMap<String, Object> pmap = new PostParamMap("rs.resourceGoods.deleteResourceGoods");
        pmap.putParam("goodsId", goodsId);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /*
     * 描&#160;&#160; 述： 获取商品分页查询
     */
    public SupQueryResult<RsResourceGoodsReDomain> queryResourceGoodsPage(Map<String, Object> map) {
        // makeDefPage is given the caller's map before it is packed, so anything it sets on that
        // map is sent with the query and is also visible to the caller afterwards.
        // queryDisSkuPage, queryResourcesGoodsRtagPage and queryRsCount skip this step and send
        // the map exactly as given.
        makeDefPage(map);
        PostParamMap<String, Object> pmap = new PostParamMap("rs.resourceGoods.queryResourceGoodsPage");
        pmap.putParamToJson("map", map);
        return htmlIBaseService.sendReSupObject(pmap,RsResourceGoodsReDomain.class);

    }

    /*
     * 描&#160;&#160; 述： 根据资源编码获取商品信息
     */
    public RsResourceGoodsReDomain getResourceGoodsByCode(Map<String, Object> map) {
        // The lookup keys travel inside the JSON-packed map, unlike getResourceGoodsByCodeStr,
        // which sends goodsCode and tenantCode as separate parameters.
        PostParamMap<String, Object> pmap = new PostParamMap("rs.resourceGoods.getResourceGoodsByCode");
        pmap.putParamToJson("map", map);
        return htmlIBaseService.senReObject(pmap, RsResourceGoodsReDomain.class);
    }

    /*
     * 描&#160;&#160; 述： 根据资源编码删除商品
     */
    public HtmlJsonReBean delResourceGoodsByCode(Map<String, Object> map) {
        PostParamMap<String, Object> pmap = new PostParamMap("rs.resourceGoods.delResourceGoodsByCode");
        pmap.putParamToJson("map", map);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /*
    * 描&#160;&#160; 述： 保存商品list<RsResourceGoodsDomain>
    */
    public String saveResourceGoodsList(List<RsResourceGoodsDomain> goodsList) {
        // Returns the response converted to a String, unlike saveResourceGoodsBatch, which returns
        // the raw bean; saveResourceGoodsListReCode returns a list of strings instead.
        PostParamMap<String, Object> pmap = new PostParamMap("rs.resourceGoods.saveResourceGoodsList");
        pmap.putParamToJson("goodsList", goodsList);
        return htmlIBaseService.senReObject(pmap, String.class);
    }
    /*
     * 描&#160;&#160; 述： 批量修改商品信息list<RsResourceGoodsDomain>
     */
    public HtmlJsonReBean updateAhResourceList(List<RsResourceGoodsDomain> goodsList) {
        // Batch counterpart of updateAhResource: a whole list goes in one call under goodsList.
        PostParamMap<String, Object> pmap = new PostParamMap("rs.resourceGoods.updateAhResourceList");
        pmap.putParamToJson("goodsList", goodsList);
        return htmlIBaseService.sendMesReBean(pmap);
    }
    /**
     * Fills member prices into a goods record's SKUs and returns the same object, changed in
     * place. It returns null when the record is null, has no SKUs, or tenantCode is blank. If the
     * price service returns nothing, the record comes back untouched.
     */
    public RsResourceGoodsReDomain getRsGoodMemPriceReBean(RsResourceGoodsReDomain rsResourceGoodsReDomain,   UserSession userSession, String channelCode,String tenantCode){
       // The three early-exit checks run before any conversion, so a goods record with an empty
       // SKU list costs no remote call and yields null rather than the record.
       if (null == rsResourceGoodsReDomain || ListUtil.isEmpty(rsResourceGoodsReDomain.getRsSkuDomainList()) || StringUtils.isBlank(tenantCode)){
           return  null;
       }
       // Each SKU is turned into a generic String-to-Object map by serializing it to JSON and
       // reading that JSON back as a map, because makeMemPrice works on maps, not on RsSkuDomain.
       List<Map<String, Object>> list = new ArrayList<>();
       for (RsSkuDomain rsSkuReDomain : rsResourceGoodsReDomain.getRsSkuDomainList()){
           Map<String, Object> objmap = JsonUtil.buildNormalBinder().getJsonToMap(JsonUtil.buildNormalBinder().toJson(rsSkuReDomain), String.class, Object.class);
         list.add(objmap);
       }
       // For example, a record with 3 SKUs sends 3 maps here; whatever list comes back is what the
       // rest of the method works from.
       List<Map<String, Object>> relist = mpMpriceService.makeMemPrice(list, userSession,channelCode,tenantCode);
       // An empty or null price result keeps the original SKU list, so the caller still gets the
       // goods record, only without member prices.
       if (ListUtil.isEmpty(relist)){
           return  rsResourceGoodsReDomain;
       }
       // Converts the priced maps back into RsSkuDomain by the same JSON round trip, the reverse
       // of the step above.
       List<RsSkuDomain> json2Collection = JsonUtil.buildNormalBinder().getJsonToList(JsonUtil.buildNormalBinder().toJson(relist), RsSkuDomain.class);
       // The SKU list is replaced only when the conversion produced entries. The new list takes
       // the returned list's size: if 3 SKUs went out and 2 rows came back, the record ends with 2
       // SKUs.
       if (ListUtil.isNotEmpty(json2Collection)){
          rsResourceGoodsReDomain.setRsSkuDomainList(json2Collection);
       }
       return rsResourceGoodsReDomain;
    }

    /**
     * List-in, list-out form of the member-price step, for rows that are already maps, so no JSON
     * conversion is needed.
     */
    public List<Map<String, Object>> getShoppGoodMemPriceReBean(List<Map<String, Object>> relist, UserSession userSession, String channelCode, String tenantCode) {

        // Returns null for a null or empty list or a blank tenantCode, matching the guards of
        // getRsGoodMemPriceReBean; otherwise the price service's result is returned directly,
        // possibly a different list object from the one passed in.
        if (null == relist || ListUtil.isEmpty(relist) || StringUtils.isBlank(tenantCode)){
            return  null;
        }
       return  mpMpriceService.makeMemPrice(relist, userSession,channelCode,tenantCode);
    }

    /**
     * Single-record form of updateAhResourceList.
     */
    public HtmlJsonReBean updateAhResource(RsResourceGoodsDomain rsResourceGoodsDomain) {
        PostParamMap<String, Object> pmap = new PostParamMap("rs.resourceGoods.updateAhResource");
        pmap.putParamToJson("rsResourceGoodsDomain", rsResourceGoodsDomain);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * Single-record form; updateCannelResourceList does the same for a list of goods ids.
     */
    public HtmlJsonReBean updateCannelResource(RsResourceGoodsDomain rsResourceGoodsDomain) {
        PostParamMap<String, Object> pmap = new PostParamMap("rs.resourceGoods.updateCannelResource");
        pmap.putParamToJson("rsResourceGoodsDomain", rsResourceGoodsDomain);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * Takes bare goods ids rather than domain objects, packed as one JSON list; the audit and
     * delete methods below share this shape.
     */
    public HtmlJsonReBean updateCannelResourceList(List<Integer> goodsIds) {

        PostParamMap<String, Object> pmap = new PostParamMap("rs.resourceGoods.updateCannelResourceList");
        pmap.putParamToJson("goodsIds", goodsIds);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * Pass and no-pass audits are separate routes with identical payloads, so the outcome is
     * decided only by which of the two methods is called.
     */
    public HtmlJsonReBean updateAuditResourcePass(List<Integer> goodsIds) {

        PostParamMap<String, Object> pmap = new PostParamMap("rs.resourceGoods.updateAuditResourcePass");
        pmap.putParamToJson("goodsIds", goodsIds);
        return htmlIBaseService.sendMesReBean(pmap);
    }
    public HtmlJsonReBean updateAuditResourceNoPass(List<Integer> goodsIds) {

        PostParamMap<String, Object> pmap = new PostParamMap("rs.resourceGoods.updateAuditResourceNoPass");
        pmap.putParamToJson("goodsIds", goodsIds);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    public HtmlJsonReBean deleteResourceGoodsList(List<Integer> goodsIds) {

        PostParamMap<String, Object> pmap = new PostParamMap("rs.resourceGoods.deleteResourceGoodsList");
        pmap.putParamToJson("goodsIds", goodsIds);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * Same default-page step as queryResourceGoodsPage, applied before the map is packed; the
     * result rows are still typed as goods records.
     */
    public SupQueryResult<RsResourceGoodsReDomain> queryRsGoodsSkuPage(Map<String, Object> map) {
        makeDefPage(map);
        PostParamMap<String, Object> pmap = new PostParamMap("rs.resourceGoods.queryRsGoodsSkuPage");
        pmap.putParamToJson("map", map);
        return htmlIBaseService.sendReSupObject(pmap,RsResourceGoodsReDomain.class);
    }

    /**
     * getForList converts the response into a List of String, one entry per returned code.
     */
    public List<String> saveResourceGoodsListReCode(List<RsResourceGoodsDomain> goodsList) {

        PostParamMap<String, Object> pmap = new PostParamMap("rs.resourceGoods.saveResourceGoodsListReCode");
        pmap.putParamToJson("goodsList", goodsList);
        return htmlIBaseService.getForList(pmap,String.class);
    }

    /**
     * 批量更新商品
     * @param goodsList
     * @return
     */
    public HtmlJsonReBean updateResourceGoodsList(List<RsResourceGoodsDomain> goodsList) {
        // The route ends in "New", so this method reaches a different endpoint than its name alone
        // suggests.
        PostParamMap<String, Object> pmap = new PostParamMap("rs.resourceGoods.updateResourceGoodsListNew");
        pmap.putParamToJson("goodsList", goodsList);
        return htmlIBaseService.sendMesReBean(pmap);
    }
    /**
     * The SKU settings travel only inside the JSON-packed map; no tenant or channel code is added
     * here.
     */
    public HtmlJsonReBean saveSkuManager(Map<String, Object> map) {
        PostParamMap<String, Object> pmap = new PostParamMap("rs.resourceGoods.saveSkuManager");
        pmap.putParamToJson("map", map);
        return htmlIBaseService.sendMesReBean(pmap);
    }
    /**
     * Both values go as plain parameters; no tenant code is sent, so the goods id alone identifies
     * the record.
     */
    public HtmlJsonReBean updateGoodsSortNo(Integer goodsId,Integer sortNo) {
        PostParamMap<String, Object> pmap = new PostParamMap("rs.resourceGoods.updateGoodsSortNo");
        pmap.putParam("goodsId",goodsId);
        pmap.putParam("sortNo",sortNo);
        return htmlIBaseService.sendMesReBean(pmap);
    }
    /**
     * 功能描述: 根据商品规格-销售系列
     */
    public List<RsResourceGoodsReDomain> queryPntreeBySaleList(Map<String, Object> map) {
        // Returns a plain list with no paging, so the size is whatever the remote side returns.
        PostParamMap<String, Object> pmap = new PostParamMap("rs.resourceGoods.queryPntreeBySaleList");
        pmap.putParamToJson("map", map);
        return htmlIBaseService.getForList(pmap,RsResourceGoodsReDomain.class);
    }
    /**
     * 功能描述: 创建门店获取仓库id数据
     * @return
     */

    public HtmlJsonReBean saveStoreByCode(String rsAllocationCode,String tenantCode) {
        // Sends the allocation code and tenant code as plain parameters and returns the raw
        // response bean.
        PostParamMap<String, Object> pmap = new PostParamMap("rs.resourceGoods.saveStoreByCode");
        pmap.putParam("rsAllocationCode",rsAllocationCode);
        pmap.putParam("tenantCode",tenantCode);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * @param tenantCode 商户号
     * @return 反馈内容
     */
    public HtmlJsonReBean deleteGoodsIndexByTenantCode(String tenantCode) {
        // Scoped only by tenant code; no goods id or code narrows the call.
        PostParamMap<String, Object> pmap = new PostParamMap("rs.resourceGoods.deleteGoodsIndexByTenantCode");
        pmap.putParam("tenantCode",tenantCode);
        return htmlIBaseService.sendMesReBean(pmap);
    }





    /**
     * Map goes as given, with no default paging added first.
     */
    public SupQueryResult<RsResourceGoodsReDomain> queryDisSkuPage(Map<String, Object> map) {
        PostParamMap<String, Object> pmap = new PostParamMap("rs.resourceGoods.queryDisSkuPage");
        pmap.putParamToJson("map", map);
        return htmlIBaseService.sendReSupObject(pmap,RsResourceGoodsReDomain.class);
    }

    /**
     * Takes SKU ids rather than goods ids; updateAuditSkuPass uses the same shape.
     */
    public HtmlJsonReBean updateCannelSku(List<Integer> skuIds) {
        PostParamMap<String, Object> pmap = new PostParamMap("rs.resourceGoods.updateCannelSku");
        pmap.putParamToJson("skuIds", skuIds);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    public HtmlJsonReBean updateAuditSkuPass(List<Integer> skuIds) {
        PostParamMap<String, Object> pmap = new PostParamMap("rs.resourceGoods.updateAuditSkuPass");
        pmap.putParamToJson("skuIds", skuIds);
        return htmlIBaseService.sendMesReBean(pmap);

    }

    /**
     * Sends one SKU domain as JSON; updateSkuEdit sends an EditSkuDomain to a different route.
     */
    public HtmlJsonReBean updateSku(RsSkuDomain rsSkuDomain) {
        PostParamMap<String, Object> pmap = new PostParamMap("rs.resourceGoods.updateSku");
        pmap.putParamToJson("rsSkuDomain", rsSkuDomain);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * Same payload shape as saveResourceGoodsBatch but a separate route, so the two must not be
     * swapped.
     */
    public HtmlJsonReBean savePassResourceGoodsBatch(List<RsResourceGoodsDomain> goodsList) {
        PostParamMap<String, Object> pmap = new PostParamMap("rs.resourceGoods.savePassResourceGoodsBatch");
        pmap.putParamToJson("goodsList", goodsList);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 功能描述: 分页查询标签商品
     */
    public SupQueryResult<RsResourceGoodsRtagReDomain> queryResourcesGoodsRtagPage(Map<String, Object> map) {
        // Paged result typed as RsResourceGoodsRtagReDomain, not the plain goods record.
        PostParamMap<String, Object> pmap = new PostParamMap("rs.resourceGoods.queryResourcesGoodsRtagPage");
        pmap.putParamToJson("map", map);
        return htmlIBaseService.sendReSupObject(pmap, RsResourceGoodsRtagReDomain.class);
    }

    /**
     * 功能描述: 根据商品类别编码查询标签商品List
     */
    public SupQueryResult<RsResourceGoodsRtagReDomain> queryResourcesGoodsRtagByGoodsClass(String goodsClassCode, String tenantCode) {
        // Although the result type is paged, no paging values are sent, only the class code and
        // tenant code.
        PostParamMap<String, Object> pmap = new PostParamMap("rs.resourceGoods.queryResourcesGoodsRtagByGoodsClass");
        pmap.putParam("goodsClassCode", goodsClassCode);
        pmap.putParam("tenantCode", tenantCode);
        return htmlIBaseService.sendReSupObject(pmap, RsResourceGoodsRtagReDomain.class);
    }

    /**
     * 商品规格 sku修改
     * @param editSkuDomain
     * @return
     */
    public HtmlJsonReBean updateSkuEdit(EditSkuDomain editSkuDomain) {
        // The edit object is sent whole as one JSON parameter and the raw bean is returned.
        PostParamMap<String, Object> pmap = new PostParamMap("rs.resourceGoods.updateSkuEdit");
        pmap.putParamToJson("editSkuDomain",editSkuDomain);
       return  htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 功能描述: 批量上架商品
     */
    public HtmlJsonReBean updateShelveGoods(List<Integer> goodsIds) {
        // Bulk shelve by goods ids; updateSoldOutGoods is the reverse route with the same payload.
        PostParamMap<String, Object> pmap = new PostParamMap("rs.resourceGoods.updateShelveGoods");
        pmap.putParamToJson("goodsIds", goodsIds);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 功能描述: 批量下架商品
     */
    public HtmlJsonReBean updateSoldOutGoods(List<Integer> goodsIds) {
        PostParamMap<String, Object> pmap = new PostParamMap("rs.resourceGoods.updateSoldOutGoods");
        pmap.putParamToJson("goodsIds", goodsIds);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 功能描述: 上架SKU
     */
    public HtmlJsonReBean updateShelveSku(Integer skuId) {
        PostParamMap<String, Object> pmap = new PostParamMap("rs.resourceGoods.updateShelveSku");
        // The single skuId goes through putParamToJson, as in updateSoldOutSku, whereas the delete
        // and state methods use putParam for one id; keep the form each route receives.
        pmap.putParamToJson("skuId", skuId);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 功能描述: 下架SKU
     */
    public HtmlJsonReBean updateSoldOutSku(Integer skuId) {
        PostParamMap<String, Object> pmap = new PostParamMap("rs.resourceGoods.updateSoldOutSku");
        pmap.putParamToJson("skuId", skuId);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 根据商品id修改商品状态
     *
     * @param goodsId
     * @param dataState
     * @return
     */
    public HtmlJsonReBean updateGoodsStateById(Integer goodsId, Integer dataState,Integer oldDataState) {
        // Same parameter set as updateResourceGoodsState but a separate route.
        PostParamMap<String, Object> pmap = new PostParamMap("rs.resourceGoods.updateGoodsStateById");
        pmap.putParam("goodsId", goodsId);
        pmap.putParam("dataState", dataState);
        pmap.putParam("oldDataState", oldDataState);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 根据skuId修改skuId状态
     *
     * @param skuId
     * @param dataState
     * @return
     */
    public HtmlJsonReBean updateSkuStateById(Integer skuId, Integer dataState,Integer oldDataState) {
        // SKU-level counterpart of updateGoodsStateById, again sending both the new and the old
        // state.
        PostParamMap<String, Object> pmap = new PostParamMap("rs.resourceGoods.updateSkuStateById");
        pmap.putParam("skuId", skuId);
        pmap.putParam("dataState", dataState);
        pmap.putParam("oldDataState", oldDataState);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 根据商品id(goodsId)删除商品
     *
     * @param goodsId
     * @return
     */
    public HtmlJsonReBean deleteGoodsById(Integer goodsId) {
        // Id-based delete with plain parameters; deleteResourceGoods sends the same key to a
        // different route.
        PostParamMap<String, Object> pmap = new PostParamMap("rs.resourceGoods.deleteGoodsById");
        pmap.putParam("goodsId", goodsId);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 根据skuId(skuId)删除商品
     *
     * @param skuId
     * @return
     */
    public HtmlJsonReBean deleteSkuBySkuId(Integer skuId) {
        PostParamMap<String, Object> pmap = new PostParamMap("rs.resourceGoods.deleteSkuBySkuId");
        pmap.putParam("skuId", skuId);
        return htmlIBaseService.sendMesReBean(pmap);
    }
    /**
     * 保存商品
     *
     * @param map
     * @return
     */
    public String saveGoods(Map<String, Object> map) {
        // Routed outside the rs.resourceGoods group, and returns a String; saveGoodsList, despite
        // its name, is the method that calls rs.resourceGoods.saveGoods.
        PostParamMap<String, Object> pmap = new PostParamMap("fuji.infGoods.saveExcelGoods");
        pmap.putParamToJson("map", map);
        return htmlIBaseService.senReObject(pmap, String.class);
    }
    public HtmlJsonReBean saveGoodsList(List<RsResourceGoodsDomain> goodsList) {
        // Sends a list under goodsList to the route named saveGoods, not to the route used by
        // saveGoods above.
        PostParamMap<String, Object> pmap = new PostParamMap("rs.resourceGoods.saveGoods");
        pmap.putParamToJson("goodsList", goodsList);
        return htmlIBaseService.sendMesReBean(pmap);
    }
    /**
     * 批量导入商品
     *
     * @param map
     * @return
     */

    public String insertEntityAndVirtualClasstree(Map<String, Object> map) {
        // Also outside the rs.resourceGoods group; the map is packed whole and the reply is read
        // as a String.
        PostParamMap<String, Object> pmap = new PostParamMap("fuji.infGoods.insertEntityAndVirtualClasstree");
        pmap.putParamToJson("map", map);
        return htmlIBaseService.senReObject(pmap, String.class);
    }

    /**
     * 批量导入商品 编码插入商品
     *
     * @param goodsCode
     * @param goodsEocode
     * @param tenantCode
     * @return
     */
    public HtmlJsonReBean updateGoodsEocode(String goodsCode, String goodsEocode, String tenantCode) {

        // Updates by goods code; updateGoodsEocodeByno does the same keyed by goods number,
        // channel and member code.
        PostParamMap<String, Object> pmap = new PostParamMap("rs.resourceGoods.updateGoodsEocode");
        pmap.putParam("goodsCode", goodsCode);
        pmap.putParam("goodsEocode", goodsEocode);
        pmap.putParam("tenantCode", tenantCode);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 批量导入商品 编码插入商品规格
     *
     * @param skuCode
     * @param skuEocode
     * @param tenantCode
     * @return
     */
    public HtmlJsonReBean updateSkuEocode(String skuCode, String skuEocode, String tenantCode) {
        PostParamMap<String, Object> pmap = new PostParamMap("rs.resourceGoods.updateSkuEocode");
        pmap.putParam("skuCode", skuCode);
        pmap.putParam("skuEocode", skuEocode);
        pmap.putParam("tenantCode", tenantCode);
        return htmlIBaseService.sendMesReBean(pmap);
    }
    /**
     * 批量导入商品 根据商品货号修改商品
     *
     * @param goodsNo
     * @param goodsEocode
     * @param tenantCode
     * @return
     */
    public HtmlJsonReBean updateGoodsEocodeByno(String goodsNo, String memberCcode, String goodsEocode, String channelCode, String tenantCode) {

        // All five values go as separate plain parameters; null arguments are put as null.
        PostParamMap<String, Object> pmap = new PostParamMap("rs.resourceGoods.updateGoodsEocodeByno");
        pmap.putParam("goodsNo", goodsNo);
        pmap.putParam("memberCcode", memberCcode);
        pmap.putParam("goodsEocode", goodsEocode);
        pmap.putParam("channelCode", channelCode);
        pmap.putParam("tenantCode", tenantCode);
        return htmlIBaseService.sendMesReBean(pmap);
    }
    /**
     * 批量导入商品 根据编码插入商品规格
     *
     * @param skuNo
     * @param skuEocode
     * @param tenantCode
     * @return
     */
    public HtmlJsonReBean updateSkuEocodeByno(String skuNo, String memberCcode, String skuEocode, String channelCode, String tenantCode) {
        // SKU-level counterpart of updateGoodsEocodeByno with the same five-parameter shape.
        PostParamMap<String, Object> pmap = new PostParamMap("rs.resourceGoods.updateSkuEocodeByno");
        pmap.putParam("skuNo", skuNo);
        pmap.putParam("memberCcode", memberCcode);
        pmap.putParam("skuEocode", skuEocode);
        pmap.putParam("channelCode", channelCode);
        pmap.putParam("tenantCode", tenantCode);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 更新图片文件
     *
     * @param rsGoodsFileDomainList
     * @return
     */
    public HtmlJsonReBean saveGoodsFileList(List<RsGoodsFileDomain> rsGoodsFileDomainList) {
        // The request list is serialized with fastjson for the log before the call, and the
        // response is logged after it, both at error level.
        logger.error("saveGoodsFileList->rsGoodsFileDomainList:" + JSON.toJSONString(rsGoodsFileDomainList));
        PostParamMap<String, Object> pmap = new PostParamMap("rs.resourceGoods.saveGoodsFileList");
        pmap.putParamToJson("rsGoodsFileDomainList", rsGoodsFileDomainList);
        // The response is kept in a local so it can be logged before being returned unchanged.
        HtmlJsonReBean rs = htmlIBaseService.sendMesReBean(pmap);
        logger.error("saveGoodsFileList->rs:" + JSON.toJSONString(rs));
        return rs;
    }

    /*
     * 描&#160;&#160; 述： 根据商品编码查询商品
     */
    public RsResourceGoodsReDomain getResourceGoodsByCodeStr(String goodsCode, String tenantCode) {
        // Code-based lookup with plain parameters, returned as a typed goods record.
        PostParamMap<String, Object> pmap = new PostParamMap("rs.resourceGoods.getResourceGoodsByCodeStr");
        pmap.putParam("goodsCode", goodsCode);
        pmap.putParam("tenantCode", tenantCode);
        return htmlIBaseService.senReObject(pmap, RsResourceGoodsReDomain.class);
    }

    public HtmlJsonReBean updateGoodsNextState(String goodsCode, String tenantCode, Integer dataState, Integer oldDataState) {
        // Identifies the goods by code and tenant instead of id, and sends both the target and the
        // old state.
        PostParamMap<String, Object> pmap = new PostParamMap("rs.resourceGoods.updateGoodsNextState");
        pmap.putParam("goodsCode", goodsCode);
        pmap.putParam("tenantCode", tenantCode);
        pmap.putParam("dataState", dataState);
        pmap.putParam("oldDataState", oldDataState);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 功能描述: http工具
     *
     * @param url  请求地址
     * @param map  参数key-value
     */
    public String getResult(String url, Map<String,String> map) {
        // The url goes as a plain parameter and the key-value map is JSON-packed; the remote reply
        // is read as a String.
        PostParamMap<String, Object> pmap = new PostParamMap("rs.resourceGoods.getResult");
        pmap.putParam("url",url);
        pmap.putParamToJson("map",map);
        return htmlIBaseService.senReObject(pmap,String.class);
    }

    public RsResourceGoodsReDomain queryErpBaseResourceGoods(Map<String, Object> map) {
        // Only productCode is taken from the caller's map; any other keys are not sent.
        PostParamMap<String, Object> pmap = new PostParamMap("unverp.erpProduct.getErpProductAndWeightByCode");
        pmap.putParam("productCode", map.get("productCode"));
        // getDataObj is called directly on the returned bean, and the payload is then handled
        // through its toString form.
        Object resultObj = htmlIBaseService.sendMesReBean(pmap).getDataObj();
        // A new record is created whatever the reply, so callers get an empty record, never null,
        // when no data comes back.
        RsResourceGoodsReDomain resourceGoodsReDomain = new RsResourceGoodsReDomain();
        if (resultObj != null) {
            // The payload text is parsed as a JSON object, and four of its fields are copied as
            // strings onto the record.
            JSONObject jsonObject = JSONObject.json2object(resultObj.toString());
            // Fields are mapped by position, not by name: productDescription goes into
            // memberContactQq, the first package weight and volume into goodsProperty1 and
            // goodsProperty2, and packageQty into goodsSpec2. Callers must read them from those
            // fields.
            resourceGoodsReDomain.setMemberContactQq(jsonObject.getString("productDescription"));
            resourceGoodsReDomain.setGoodsProperty1(jsonObject.getString("firstPkgWeight"));
            resourceGoodsReDomain.setGoodsProperty2(jsonObject.getString("firstPkgVolume"));
            resourceGoodsReDomain.setGoodsSpec2(jsonObject.getString("packageQty"));
        }

        return resourceGoodsReDomain;
    }

    public RsResourceGoodsReDomain queryErpBaseResourceGoodsByBOM(Map<String, Object> map) {
        logger.info(".queryErpBaseResourceGoodsByBOM:", JsonUtil.buildNormalBinder().toJson(map));
        // The caller's map appears only in the log line above; this request carries no parameters.
        PostParamMap<String, Object> pmap = new PostParamMap("unverp.erpCustomer.timeUpdateUppCustomerInfo");

        // The reply payload is read and logged but copied onto nothing.
        Object resultObj = htmlIBaseService.sendMesReBean(pmap).getDataObj();
        RsResourceGoodsReDomain resourceGoodsReDomain = new RsResourceGoodsReDomain();
        logger.info(".queryErpBaseResourceGoodsByBOM:resultObj", resultObj);

        // Returns a newly created, unfilled record whatever the remote call returns.
        return resourceGoodsReDomain;
    }

    /**
     * 修改商品 货号 + 商家
     *
     * @param goodsList
     * @return
     */
    public HtmlJsonReBean updateGoodsBatch(List<RsResourceGoodsDomain> goodsList) {
        // Sends the list whole under goodsList in one call.
        PostParamMap<String, Object> pmap = new PostParamMap("rs.resourceGoods.updateGoodsBatch");
        pmap.putParamToJson("goodsList", goodsList);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * Map goes as given without default paging; the reply is typed as a paged goods result.
     */
    public SupQueryResult<RsResourceGoodsReDomain> queryRsCount(Map<String, Object> map) {
        PostParamMap<String, Object> pmap = new PostParamMap("rs.resourceGoods.queryRsCount");
        pmap.putParamToJson("map", map);
        return htmlIBaseService.sendReSupObject(pmap,RsResourceGoodsReDomain.class);
    }

    /**
     * 拉取商品
     */
    public HtmlJsonReBean saveGoodsInfo(Map<String, Object> map) {
        // The map is packed whole, and the raw response bean is returned to the caller.
        PostParamMap<String, Object> pmap = new PostParamMap("rs.resourceGoods.saveGoodsInfo");
        pmap.putParamToJson("map", map);
        return htmlIBaseService.sendMesReBean(pmap);
    }
}
