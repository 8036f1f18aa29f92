/*
 * Converts an uploaded Excel workbook into batches of pending import records for orders, refunds,
 * promotions, user coupons and users. uploadExcelFile builds an XSSF workbook from the request's
 * multipart parts and picks a builder by the type parameter. Each builder lists the sheet's column
 * names in order, and batchExport turns every row from the third onward into a map keyed by those
 * names. The builders copy the maps into domain beans, group order and refund rows by their code,
 * attach an API name, parameter templates and a JSON snapshot, and pass the list to one of three
 * batch save services. Order lines are rolled up through createOrdergoods, makePack and
 * calculateContract, which recompute the package and contract totals each time a line is added.
 */
package cn.com.qj.bff.controller.id;

import cn.com.qj.bff.common.bean.DisChannel;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.id.IdIdorderDomain;
import cn.com.qj.bff.domain.id.IdIdpmDomain;
import cn.com.qj.bff.domain.id.IdIduserDomain;
import cn.com.qj.bff.domain.id.OcPackageDomain;
import cn.com.qj.bff.domain.id.PmPromotionDiscountDomain;
import cn.com.qj.bff.domain.id.PmPromotionDomain;
import cn.com.qj.bff.domain.id.PmPromotionTargetlistDomain;
import cn.com.qj.bff.domain.id.PmUserCouponDomain;
import cn.com.qj.bff.domain.oc.OcContractDomain;
import cn.com.qj.bff.domain.oc.OcContractGoodsDomain;
import cn.com.qj.bff.domain.oc.OcContractSettlDomain;
import cn.com.qj.bff.domain.oc.OcRefundDomain;
import cn.com.qj.bff.domain.oc.OcRefundGoodsDomain;
import cn.com.qj.bff.domain.pm.PmPromotionRangelistDomain;
import cn.com.qj.bff.domain.pm.PmPromotionReDomain;
import cn.com.qj.bff.domain.um.UmUserinfoReDomainBean;
import cn.com.qj.bff.service.id.IdIdorderService;
import cn.com.qj.bff.service.id.IdIdpmService;
import cn.com.qj.bff.service.id.IdIduserService;
import cn.com.qj.bff.service.pm.PmPromotionService;
import cn.com.qj.bff.service.um.UserService;
import cn.com.qj.bff.springmvc.SpringmvnNewController;

import com.yqbsoft.laser.service.suppercore.cache.dis.SupDisUtil;
import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;
import com.yqbsoft.laser.service.tool.util.BeanUtils;
import com.yqbsoft.laser.service.tool.util.JsonUtil;
import com.yqbsoft.laser.service.tool.util.ListUtil;
import com.yqbsoft.laser.service.tool.util.MapUtil;
import com.yqbsoft.laser.service.tool.util.StringUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.poi.hssf.usermodel.HSSFDataFormat;
import org.apache.poi.hssf.usermodel.HSSFDateUtil;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.DateUtil;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.multipart.MultipartHttpServletRequest;
import org.springframework.web.multipart.commons.CommonsMultipartResolver;

/**
 * 项目控制类 描述:
 *
 */
@Controller
@RequestMapping(value = "/web/id/com", name = "初始化上传")
public class IdorderComCon extends SpringmvnNewController{

	/**
	 * Prefix for every log key written by this controller, for example
	 * "id.ordercom.con.createRefund.copy".
	 */
	private static String CODE = "id.ordercom.con";
	/**
	 * Saves the order and refund import records built by both createOrder and createRefund.
	 */
	@Autowired
	private IdIdorderService idIdorderService;
	/**
	 * Saves the promotion and user coupon import records built by createPm and createPmUser.
	 */
	@Autowired
	private IdIdpmService idIdpmService;
	/**
	 * Saves the user import records built by createUser.
	 */
	@Autowired
	private IdIduserService idIduserService;
	/**
	 * Resolves a promotion by tenant and code, so each user coupon row can be filled from its
	 * promotion.
	 */
	@Autowired
	PmPromotionService pmPromotionService;
	/**
	 * Queries user info pages, used to find the channel owner in createPm and existing users in
	 * createUser.
	 */
	@Autowired
	UserService userService;

	/**
	 * Entry point for all imports. The workbook is read from the request's multipart parts, not
	 * from the file argument. If reading fails, the exception is logged and wb stays null, so any
	 * builder that is chosen returns ERRORCODE with the message "null". type must not be null,
	 * because a switch on a null String throws NullPointerException.
	 */
	@RequestMapping(value = "uploadExcelFile.json",name = "上传excel文件")
	public @ResponseBody HtmlJsonReBean uploadExcelFile(HttpServletRequest request,String type,MultipartFile file){
		Workbook wb = null;
		try {
			wb = getWorkbookFromRequest(request);
		} catch (Exception e) {
			logger.info(CODE+".uploadExcelFile.e",e);
		}
		logger.info("wb=========>",wb);
		logger.info("file=========>",file.getOriginalFilename());
		// The type string picks both the column layout and the builder. For promotions it is also
		// passed on, and createPm uses it to choose pbCode and whether to parse coupon rules.
		switch (type){
			case "IdIdorderDomain":
				return createOrder(type,wb,request);
			case "IdIdpmDomain-user":
				return createPmUser(type,wb,request);
			case "IdIduserDomain":
			// Both user variants fall through to the same builder and are stored under the single
			// type "IdIduserDomain".
			case "IdIduserApplyDomain":
				return createUser("IdIduserDomain",wb,request);
			case "IdIdrefundDomain":
				return createRefund(type,wb,request);
			case "IdIdpmDomain-coupon":
				//优惠券
				return createPmCon(type,wb,request);
			case "IdIdpmDomain-reg":
				//新人注册
				return createPmReg(type,wb,request);
			case "IdIdpmDomain-full":
				//满减
				return createPmFull(type,wb,request);
			case "IdIdpmDomain-kill":
				//秒杀
				return createPmKill(type,wb,request);
			// This promotion-named type also runs the user import with the user column layout.
			case "IdIdpmDomain-inf":
				return createUser("IdIduserDomain",wb,request);
		}
		// An unrecognised type saves nothing and returns a default bean.
		return new HtmlJsonReBean();
	}
	/**
	 * 用户持有券
	 * @param type
	 * @param wb
	 * @return
	 */
	private HtmlJsonReBean createPmUser(String type,Workbook wb,HttpServletRequest request) {
		// Coupon holdings import: the nine columns below are read in order and go to the list
		// overload.
		if(null==wb){return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"null");}
		// Position matters: column j of the sheet is stored under heandList.get(j), so this order
		// must match the template. The tenantCode column is read here, but the list overload
		// replaces it with the request's tenant.
		List<String> heandList = new ArrayList<String>();
		heandList.add("usercouponCode");
		heandList.add("promotionCode");
		heandList.add("promotionName");
		heandList.add("memberBcode");
		heandList.add("memberBname");
		heandList.add("gmt_create");
		heandList.add("gmt_use");
		heandList.add("status");
		heandList.add("tenantCode");
		List<Map<String, Object>> list = batchExport(wb,heandList);
		return createPmUser(type,list,request);
	}

	/**
	 * @param type
	 * @param list
	 * @param request
	 * @return
	 */
	private HtmlJsonReBean createPmUser(String type, List<Map<String, Object>> list, HttpServletRequest request) {
		// Builds one coupon-save record per row. Rows whose promotionCode does not resolve to a
		// promotion are skipped without an error, so fewer records than rows may be saved, and an
		// empty list still goes to saveIdpm.
		if(ListUtil.isEmpty(list)){
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"null");
		}
		List<IdIdpmDomain> idpmDomainList = new ArrayList<>();

		for (Map<String,Object> map:list){
			// The request tenant is written into the row before copying, so the bean never keeps
			// the sheet's tenant value.
			map.put("tenantCode",getTenantCode(request));
			PmUserCouponDomain domain = createPmUserCouponDomain(map);
			//参照优惠券查询优惠券
			PmPromotionReDomain promotionByCode = pmPromotionService.getPromotionByCode(getTenantCode(request),domain.getPromotionCode());
			// An unknown promotion drops the row; there is no error result.
			if (null == promotionByCode){continue;}
			try {
				// The found promotion's properties are copied onto the coupon bean in the same
				// target-first order used with the row map. A copy failure is only printed, and
				// the row is still queued.
				BeanUtils.copyAllPropertys(domain,promotionByCode);
			} catch (Exception e) {
				e.printStackTrace();
			}
			IdIdpmDomain idIdpmDomain = new IdIdpmDomain();
			idIdpmDomain.setIdpmType(type);
			// Name of the service API that later processing calls with this record.
			idIdpmDomain.setIdpmApi("pm.PmUserCoupon.saveUserCoupon");
			// Parameter template whose {pmUserCouponDomain} placeholder matches the key declared
			// in dataCom on the next setter, which marks it as type "1" with value
			// pmUserCouponDomain.
			idIdpmDomain.setDataParam("[{\n" +
					"\t\"value\": \"{#34#pmUserCouponDomain#34#:{pmUserCouponDomain}}\",\n" +
					"\t\"type\": \"0\",\n" +
					"\t\"key\": null,\n" +
					"\t\"nextkey\": \"null\",\n" +
					"\t\"tablename\": null\n" +
					"}]\n");
			idIdpmDomain.setDataCom("{\"pmUserCouponDomain\":{\"arg\":null,\"value\":\"pmUserCouponDomain\",\"shortname\":null,\"type\":\"1\"}}");
			// The coupon code identifies the record and the promotion name labels it.
			idIdpmDomain.setIdpmOpcode(domain.getUsercouponCode());
			idIdpmDomain.setIdpmOpname(domain.getPromotionName());
			// The tenant is set again after the promotion copy, so the serialized snapshot carries
			// the request tenant even if the copy replaced it.
			domain.setTenantCode(getTenantCode(request));
			idIdpmDomain.setIdpmOldtxt(JsonUtil.buildNormalBinder().toJson(domain));
			idIdpmDomain.setTenantCode(getTenantCode(request));
			idpmDomainList.add(idIdpmDomain);
		}
		return saveIdpm(idpmDomainList);
	}

	/**
	 * @param map
	 * @return
	 */
	private PmUserCouponDomain createPmUserCouponDomain(Map<String, Object> map) {
		// Copies the row map into a new coupon bean. Any copy exception is swallowed, so a partly
		// filled bean is returned rather than null.
		PmUserCouponDomain domain = new PmUserCouponDomain();
		try {
			BeanUtils.copyAllPropertys(domain,map);
		} catch (Exception e) {
		}
		return domain;
	}

	/**
	 * 退换货
	 * @param type
	 * @param wb
	 * @param request
	 * @return
	 */
	private HtmlJsonReBean createRefund(String type, Workbook wb, HttpServletRequest request) {
		// Refund import: one row per returned goods line, with the refund header repeated on each
		// row.
		if(null==wb){return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"null");}
		// Column order follows the refund template. Several names are not bean properties, and the
		// copy in the list overload only fills the properties it can match.
		List<String> heandList = new ArrayList<String>();
		heandList.add("refundCode");
		heandList.add("contractBillcode");
		heandList.add("contractValidate");
		heandList.add("gmt_create");
		heandList.add("refundMeo");
		heandList.add("refundAudate");
		heandList.add("refundUname");
		heandList.add("refundUex");
		heandList.add("status");
		heandList.add("memberMcode");
		heandList.add("dt_hq_num");
		heandList.add("memberMname");
		heandList.add("companyCode");
		heandList.add("companyShortname");
		heandList.add("departCode");
		heandList.add("departShortname");
		heandList.add("memberBcode");
		heandList.add("memberBname");
		heandList.add("employeeCode");
		heandList.add("employeeName");
		heandList.add("total_num");//商品数量
		heandList.add("refundGoodsAmt");//实退金额
		// A second "status" column; because it is put into the row map after the first, its value
		// is the one kept.
		heandList.add("status");
		heandList.add("skuNo");
		heandList.add("skuBarcode");
		heandList.add("skuName");
		heandList.add("brand_code");
		heandList.add("brand_name");
		heandList.add("cat_num");
		heandList.add("cat_name");
		heandList.add("unit");
		heandList.add("refundGoodsNum");
		heandList.add("price");
		heandList.add("part_mjz_discount");//平摊金额
		heandList.add("refundGoodsPrice");//实退价格
		heandList.add("total_fee");//小计

		heandList.add("promotion_id");
		heandList.add("tenantCode");
		List<Map<String, Object>> list = batchExport(wb,heandList);
		return createRefund(type,list,request);
	}
	/**
	 * @param type
	 * @param list
	 * @param request
	 * @return
	 */
	private HtmlJsonReBean createRefund(String type, List<Map<String, Object>> list, HttpServletRequest request) {
		// Groups rows by refundCode into refund beans with goods lines, then builds one import
		// record per refund. Example: rows with codes R1, R1, R2 give two records, R1 holding two
		// goods lines.
		if(ListUtil.isEmpty(list)){return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"null");}
		Map<String,OcRefundDomain> orderMap = new HashMap<String,OcRefundDomain>();
		for (Map<String,Object> map : list){
			String refundCode = (String) map.get("refundCode");
			// One blank refundCode aborts the whole upload with ERRORCODE and the message
			// "refundCode"; rows already grouped are not saved.
			if (StringUtils.isBlank(refundCode)){
				return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"refundCode");
			}
			// The header fields come only from the first row seen for each code; later rows with
			// the same code only add goods.
			OcRefundDomain refundDomain = orderMap.get(refundCode);
			if(null==refundDomain){
				refundDomain = new OcRefundDomain();
				try {
					BeanUtils.copyAllPropertys(refundDomain,map);
				} catch (Exception e) {
					logger.error(CODE+".createRefund.copy",e);
				}
				orderMap.put(refundCode,refundDomain);
			}
			// Every row, including the one that created the refund, adds a goods line and its
			// amount to the refund total.
			createRefundGoods(refundDomain,map);
		}
		List<IdIdorderDomain> orderDomainList = new ArrayList<>();
		// HashMap iteration order is not sheet order, so records are saved in hash order of the
		// refund codes.
		for(String key : orderMap.keySet()){
			OcRefundDomain refundDomain = orderMap.get(key);
			IdIdorderDomain idorderDomain = new IdIdorderDomain();
			idorderDomain.setIdorderType(type);
			// Refund records name the contract engine start API and carry the serialized refund
			// bean as their old text.
			idorderDomain.setIdorderApi("oc.contractEngine.sendContractEngineStart");
			idorderDomain.setIdorderOpcode(refundDomain.getRefundCode());
			idorderDomain.setIdorderOpname(refundDomain.getRefundCode());
			// The request tenant is set just before serialization, so the snapshot holds it
			// whatever the sheet said.
			refundDomain.setTenantCode(getTenantCode(request));
			idorderDomain.setIdorderOldtxt(JsonUtil.buildNormalBinder().toJson(refundDomain));
			idorderDomain.setTenantCode(getTenantCode(request));
			orderDomainList.add(idorderDomain);
		}
		return saveIdorder(orderDomainList);
	}

	/**
	 * Adds one goods line built from the row to the refund and adds its amount to refundMoney.
	 * Returns false, without changing the refund, when the refund is null, the map is empty, or
	 * the copy fails.
	 */
	private boolean createRefundGoods(OcRefundDomain refundDomain, Map<String, Object> map) {
		if(null==refundDomain || MapUtil.isEmpty(map)){return false;}
		OcRefundGoodsDomain refundGoodsDomain = new OcRefundGoodsDomain();
		try {
			BeanUtils.copyAllPropertys(refundGoodsDomain,map);
		} catch (Exception e) {
			logger.error(CODE+".createRefundGoods.copy",e);
			return false;
		}
		// The goods list is created on the first line for each refund and reused after that.
		List<OcRefundGoodsDomain> refundGoodsDomainList = refundDomain.getOcRefundGoodsDomainList();
		if (null == refundGoodsDomainList){
			refundGoodsDomainList = new ArrayList<>();
			refundDomain.setOcRefundGoodsDomainList(refundGoodsDomainList);
		}
		// The line is appended before its defaults are filled in. The list holds the same object,
		// so the zero defaults below still apply to the stored line.
		refundGoodsDomainList.add(refundGoodsDomain);
		// Missing quantity, amount, weight and price become zero, so the addition below never
		// meets a null amount.
		if (null == refundGoodsDomain.getRefundGoodsNum()){
			refundGoodsDomain.setRefundGoodsNum(BigDecimal.ZERO);
		}
		if (null == refundGoodsDomain.getRefundGoodsAmt()){
			refundGoodsDomain.setRefundGoodsAmt(BigDecimal.ZERO);
		}
		if (null == refundGoodsDomain.getRefundGoodsWeight()){
			refundGoodsDomain.setRefundGoodsWeight(BigDecimal.ZERO);
		}
		if (null == refundGoodsDomain.getRefundGoodsPrice()){
			refundGoodsDomain.setRefundGoodsPrice(BigDecimal.ZERO);
		}
		// refundMoney starts at zero unless the header copy already set it.
		if (null == refundDomain.getRefundMoney()){
			refundDomain.setRefundMoney(BigDecimal.ZERO);
		}
		// Running total of line amounts. Example: lines of 12.50 and 7.50 leave refundMoney at
		// 20.00 after the second row.
		refundDomain.setRefundMoney(refundDomain.getRefundMoney().add(refundGoodsDomain.getRefundGoodsAmt()));
		return true;
	}

	/**
	 * 优惠券
	 * @param type
	 * @param wb
	 * @return
	 */
	private HtmlJsonReBean createPmCon(String type, Workbook wb,HttpServletRequest request) {
		// Coupon promotion import: after the rows are read, createPm parses coupon_rule into a
		// discount for this type only.
		if(null==wb){return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"null");}
		List<String> heandList = new ArrayList<String>();
		heandList.add("channel");
		heandList.add("memberCode");
		heandList.add("dt_hq_num");
		heandList.add("memberName");
		heandList.add("couponBatch");
		heandList.add("coupon_prefix");
		heandList.add("promotionCode");
		heandList.add("promotionName");
		// The "type" column is copied into the promotion bean like any other matching property;
		// the import's own type is the method argument.
		heandList.add("type");
		heandList.add("coupon_rule");
		heandList.add("coupon_desc");
		heandList.add("couponOnceNums");
		heandList.add("promotionFrequency");
		heandList.add("promotion_type");
		heandList.add("designated_type");
		heandList.add("designated_users");
		heandList.add("designated_store_type");
		heandList.add("item_type");
		heandList.add("item_item_id");
		heandList.add("item_bn");
		heandList.add("receiveStart");
		heandList.add("receiveEnd");
		heandList.add("promotionBegintime");
		heandList.add("promotionEndtime");
		heandList.add("status");
		heandList.add("shop_id");
		heandList.add("dms_id");
		heandList.add("tenantCode");
		List<Map<String, Object>> list = batchExport(wb,heandList);
		// The whole parsed list is logged as JSON under the createPmCon key.
		logger.info(CODE+".createPmCon.list",JsonUtil.buildNonDefaultBinder().toJson(list));
		return createPm(type,list,request);
	}

	/**
	 * 新人注册
	 * @param type
	 * @param wb
	 * @return
	 */
	private HtmlJsonReBean createPmReg(String type, Workbook wb,HttpServletRequest request) {
		// New-member promotion import. This layout has no item_bn column, so createPromotionDomain
		// builds an empty range list.
		if(null==wb){return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"null");}
		List<String> heandList = new ArrayList<String>();
		heandList.add("channel");
		heandList.add("memberCode");
		heandList.add("dt_hq_num");
		heandList.add("memberName");
		heandList.add("couponBatch");
		heandList.add("promotionCode");
		heandList.add("promotionName");
		heandList.add("type");
		heandList.add("coupon_rule");
		heandList.add("coupon_desc");
		heandList.add("couponOnceNums");
		heandList.add("promotionFrequency");
		heandList.add("promotion_type");
		heandList.add("targetType");
		heandList.add("designated_store_type");
		heandList.add("designated_users");
		heandList.add("receiveStart");
		heandList.add("receiveEnd");
		heandList.add("promotionBegintime");
		heandList.add("promotionEndtime");
		heandList.add("status");

		heandList.add("dms_id");
		heandList.add("shop_id");
		heandList.add("tenantCode");
		List<Map<String, Object>> list = batchExport(wb,heandList);
		return createPm(type,list,request);
	}

	/**
	 * 满减
	 * @param type
	 * @param wb
	 * @param request
	 * @return
	 */
	private HtmlJsonReBean createPmFull(String type, Workbook wb, HttpServletRequest request) {
		// Full-reduction promotion import. Its item_bn column supplies the range codes, and no
		// coupon rule is parsed because the type is not the coupon type.
		if(null==wb){return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"null");}
		List<String> heandList = new ArrayList<String>();
		heandList.add("channel");
		heandList.add("memberCode");
		heandList.add("dt_hq_num");
		heandList.add("memberName");
		heandList.add("promotionCode");
		heandList.add("promotionName");
		heandList.add("coupon_rule");
		heandList.add("coupon_desc");
		heandList.add("promotionFrequency");
		heandList.add("couponOnceNums");
		heandList.add("promotion_type");
		heandList.add("targetType");
		heandList.add("designated_store_type");
		heandList.add("designated_users");
		heandList.add("promotionBegintime");
		heandList.add("promotionEndtime");
		heandList.add("item_bn");
		heandList.add("title");
		heandList.add("status");

		heandList.add("dms_id");
		heandList.add("shop_id");
		heandList.add("tenantCode");
		List<Map<String, Object>> list = batchExport(wb,heandList);
		return createPm(type,list,request);
	}

	/**
	 * 秒杀：
	 * @param type
	 * @param wb
	 * @param request
	 * @return
	 */
	private HtmlJsonReBean createPmKill(String type, Workbook wb, HttpServletRequest request) {
		// Flash-sale promotion import. It is the only layout with buy_limit and promotionPaytime,
		// and createPm gives this type pbCode "0007".
		if(null==wb){return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"null");}
		List<String> heandList = new ArrayList<String>();
		heandList.add("channel");
		heandList.add("memberCode");
		heandList.add("dt_hq_num");
		heandList.add("memberName");
		heandList.add("promotionCode");
		heandList.add("promotionName");
		heandList.add("coupon_rule");
		heandList.add("coupon_desc");
		heandList.add("promotion_type");
		heandList.add("couponOnceNums");
		heandList.add("targetType");
		heandList.add("designated_store_type");
		heandList.add("designated_users");
		heandList.add("item_bn");
		heandList.add("title");
		heandList.add("promotionFrequency");
		heandList.add("buy_limit");
		heandList.add("promotionBegintime");
		heandList.add("promotionEndtime");
		heandList.add("promotionPaytime");
		heandList.add("status");

		heandList.add("dms_id");
		heandList.add("shop_id");
		heandList.add("tenantCode");
		List<Map<String, Object>> list = batchExport(wb,heandList);
		logger.info("list++++++++++++",list);
		return createPm(type,list,request);
	}
	/*批量*/
	private HtmlJsonReBean createPm(String type, List<Map<String, Object>> list, HttpServletRequest request) {
		if(ListUtil.isEmpty(list)){return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"null");}
		logger.info("list------------------------>",list);

		List<IdIdpmDomain> idpmDomainList = new ArrayList<>();
		// pbCode is "0007" for the flash-sale type, "0004" for the coupon type and "0000" for
		// every other type.
		String pbCode = "0000";
		if (type.equals("IdIdpmDomain-kill")){
			pbCode="0007";
		}else if ("IdIdpmDomain-coupon".equals(type)){
			pbCode = "0004";
		}
		//下游
		String pmChannelCode = "";
		// Channel code, name and goods class are shared by all rows. They are looked up while
		// pmChannelCode is still blank and then reused for the rest of the batch.
		String pmChannelName = "";
		String goodsClass = "";
		for (Map<String,Object> map : list){
			PmPromotionDomain pmPromotionDomain = createPromotionDomain(map);
			IdIdpmDomain idIdpmDomain = new IdIdpmDomain();
			idIdpmDomain.setIdpmType(type);
			idIdpmDomain.setIdpmApi("pm.channelsendBase.sendSavePromotion");
			idIdpmDomain.setDataParam("[{\n" +
					"\t\"value\": \"{#34#pmPromotionDomain#34#:{pmPromotionDomain}}\",\n" +
					"\t\"type\": \"0\",\n" +
					"\t\"key\": null,\n" +
					"\t\"nextkey\": \"null\",\n" +
					"\t\"tablename\": null\n" +
					"}]\n");
			idIdpmDomain.setDataCom("{\"pmPromotionDomain\":{\"arg\":null,\"value\":\"pmPromotionDomain\",\"shortname\":null,\"type\":\"1\"}}");
			idIdpmDomain.setIdpmOpcode(pmPromotionDomain.getPromotionCode());
			idIdpmDomain.setIdpmOpname(pmPromotionDomain.getPromotionName());
			pmPromotionDomain.setTenantCode(getTenantCode(request));
			pmPromotionDomain.setPbCode(pbCode);
			// Runs for the first row and again for each later row until a lookup assigns
			// pmChannelCode. A skipped row leaves it blank, so the next row retries.
			if (StringUtils.isBlank(pmChannelCode)){
				//配置销售关系
				//根据导入数据查询渠道
				Map<String,Object> pmMap = new HashMap<>();
				// The row's dms_id is the appmanageIcode filter used to find the user who owns the
				// channel.
				String dmsId = (String) map.get("dms_id");
				pmMap.put("appmanageIcode",dmsId);
				pmMap.put("tenantCode",getTenantCode(request));
				SupQueryResult<UmUserinfoReDomainBean> umUserinfoReDomainBeanSupQueryResult = userService.queryUserinfoPage(pmMap);
				// No matching user means the row is logged and dropped, and the channel stays
				// unresolved.
				if (null == umUserinfoReDomainBeanSupQueryResult || ListUtil.isEmpty(umUserinfoReDomainBeanSupQueryResult.getList())){
					logger.error(CODE+".createPm.umUserinfoReDomainBeanSupQueryResult.null",pmMap);
					continue;
				}
				// The cache key is the first user's userinfoCode, then "-B2B-6-", then the tenant
				// code. For user U1 and tenant T1 it reads "U1-B2B-6-T1".
				DisChannel disChannel = SupDisUtil.getMapJson("GoodsClasscode-tenantCode",umUserinfoReDomainBeanSupQueryResult.getList().get(0).getUserinfoCode()+"-B2B-"+6+ "-" + getTenantCode(request), DisChannel.class);
				// No cached channel entry drops the row, again leaving the channel unresolved for
				// the next row.
				if (null==disChannel){
					logger.error(CODE+".createPm.disChannel.null",umUserinfoReDomainBeanSupQueryResult.getList().get(0).getUserinfoCode());
					continue;
				}
				//根据用户标识查询
				pmChannelCode = getProappChannel(request);
				DisChannel pDisChannel = getChannelModel(pmChannelCode,request);
				if (null!=pDisChannel){pmChannelName=pDisChannel.getChannelName();}
				if (null != disChannel){goodsClass=disChannel.getGoodsClass();}//渠道类型
			}
			pmPromotionDomain.setGoodsClass(goodsClass);
			pmPromotionDomain.setChannelCode(pmChannelCode);
			pmPromotionDomain.setChannelName(pmChannelName);
			// Coupon rules are read in the form "满X元减Y元". The appended "加" supplies the end marker
			// for Y. Example: "满100元减20元" becomes "满100元减20元加", giving start 100 and amount 20.
			if ("IdIdpmDomain-coupon".equals(type)){
				String couponDesc = map.get("coupon_rule").toString();
				couponDesc = couponDesc+"加";
				//查找字符串
				String str1 = "满";
				String str2 = "元减";
				String str3 = "减";
				String str4 = "元加";
				try {
					// The start threshold is the text between the first "满" and the first "元减",
					// and the amount is the text between the first "减" and the first "元加".
					String s = subString(couponDesc,str1,str2);
					String x = subString(couponDesc,str3,str4);
					List<PmPromotionDiscountDomain> discountDomainList = new ArrayList<>();
					PmPromotionDiscountDomain pmPromotionDiscountDomain = new PmPromotionDiscountDomain();
					// Fixed discount settings: type 3, with the end set to -1. The rule text,
					// including the appended character, is stored as the discount name.
					pmPromotionDiscountDomain.setDiscType(3);
					pmPromotionDiscountDomain.setDiscAmount(new BigDecimal(x));
					pmPromotionDiscountDomain.setDiscStart(new BigDecimal(s));
					pmPromotionDiscountDomain.setDiscName(couponDesc);
					pmPromotionDiscountDomain.setDiscEnd(new BigDecimal(-1));
					discountDomainList.add(pmPromotionDiscountDomain);
					pmPromotionDomain.setPmPromotionDiscountList(discountDomainList);
				} catch (Exception e) {
					// A rule missing either marker, or with text that is not a number, throws
					// inside subString or new BigDecimal. The row is then logged and skipped, not
					// saved.
					logger.error(CODE + ".createPm.coupon_rule", couponDesc);
					continue;
				}
			}
			// The snapshot is taken after tenant, pbCode, channel fields and any discount are set,
			// so it includes all of them.
			idIdpmDomain.setIdpmOldtxt(JsonUtil.buildNormalBinder().toJson(pmPromotionDomain));
			idIdpmDomain.setTenantCode(getTenantCode(request));
			logger.info("pmPromotionDomain------------------------>",pmPromotionDomain);
			idpmDomainList.add(idIdpmDomain);
		}
		return saveIdpm(idpmDomainList);
	}

	/**
	 * Copies the row into a promotion bean and derives target and range lists from comma-separated
	 * columns. Copy exceptions are swallowed, so a partly filled bean can come back.
	 */
	private PmPromotionDomain createPromotionDomain(Map<String, Object> map) {
		if (MapUtil.isEmpty(map)){return null;}
		PmPromotionDomain pmPromotionDomain = new PmPromotionDomain();
		try {
			BeanUtils.copyAllPropertys(pmPromotionDomain,map);
		} catch (Exception e) {
		}
		List<PmPromotionTargetlistDomain> pmPromotionTargetListDomainList = new ArrayList<>();
		String designated_store_type = (String)map.get("designated_store_type");//指定门店
		String designated_users = (String)map.get("designated_users");//指定参与用户
		// The store list wins. If designated_store_type holds codes other than "1", they become
		// userinfoCode targets. Only when it is blank or "1" and designated_users holds codes
		// other than "1" do those become qualityQtypeCode targets. Example: store "S1,S2" with
		// users "L1" gives two store targets, and L1 is ignored.
		if (!StringUtils.isBlank(designated_store_type)&&!"1".equals(designated_store_type)
				||StringUtils.isBlank(designated_users)||"1".equals(designated_users)){
			// Also reached when both columns are blank or "1"; in that case no targets are added
			// and the list stays empty.
			if (StringUtils.isNotBlank(designated_store_type)&&!"1".equals(designated_store_type)){
				//指定用户
				String[] userStr = designated_store_type.split(",");
				for (String usercode : userStr){
					PmPromotionTargetlistDomain pmPromotionTargetlistDomain = new PmPromotionTargetlistDomain();
					pmPromotionTargetlistDomain.setPptlType("userinfoCode");
					pmPromotionTargetlistDomain.setTargetCode(usercode);
					pmPromotionTargetListDomainList.add(pmPromotionTargetlistDomain);
				}
			}
		}else {
			//用户等级
			String[] userStr = designated_users.split(",");
			for (String usercode : userStr){
				PmPromotionTargetlistDomain pmPromotionTargetlistDomain = new PmPromotionTargetlistDomain();
				pmPromotionTargetlistDomain.setPptlType("qualityQtypeCode");
				pmPromotionTargetlistDomain.setTargetCode(usercode);
				pmPromotionTargetListDomainList.add(pmPromotionTargetlistDomain);
			}
		}
		pmPromotionDomain.setPmPromotionTargetList(pmPromotionTargetListDomainList);
		// Range type is fixed at 4 for every imported promotion, whether or not item codes are
		// given.
		pmPromotionDomain.setRangeType(4);
		List<PmPromotionRangelistDomain> pmPromotionRangelistDomainList = new ArrayList<>();
		// Each comma-separated item_bn value becomes one range entry with that code; a blank
		// column leaves the range list empty.
		String item_bn = (String)map.get("item_bn");
		if (StringUtils.isNotBlank(item_bn)){
			String[] bn = item_bn.split(",");
			for (String skuNo : bn){
				PmPromotionRangelistDomain pmPromotionRangelistDomain = new PmPromotionRangelistDomain();
				pmPromotionRangelistDomain.setRangeCode(skuNo);
				pmPromotionRangelistDomainList.add(pmPromotionRangelistDomain);
			}
		}
		pmPromotionDomain.setPmPromotionRangeList(pmPromotionRangelistDomainList);
		// Any promotionId set by the copy is cleared before the bean is serialized.
		pmPromotionDomain.setPromotionId(null);
		// Code and name are set straight from the row, so they hold the sheet values even if the
		// copy failed.
		pmPromotionDomain.setPromotionCode((String) map.get("promotionCode"));
		pmPromotionDomain.setPromotionName((String) map.get("promotionName"));
		return pmPromotionDomain;
	}

	/**
	 * User import: validates each row's userinfoOcode and stores the raw row map as the record's
	 * old text. Unlike the other builders, a sheet with no data rows returns a default bean
	 * instead of an error.
	 */
	private HtmlJsonReBean createUser(String iduserType, Workbook wb, HttpServletRequest request) {
		if(null==wb){return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"null");}
		List<String> heandList = new ArrayList<String>();
		// Column order follows the user template. The Chinese remarks name each sheet column.
		heandList.add("dt_hq_id");//总部编号
		heandList.add("userinfoParentCode");//总经理
		heandList.add("userinfoParentName");//总经理名字
		heandList.add("departCode");//事业部
		heandList.add("departName");//事业部名
		heandList.add("dt_dp_name");//部门
		heandList.add("userinfoOcode");//店铺id
		heandList.add("userinfoCompname");//店铺名字
		heandList.add("qualityQtypeCode");//店铺等级
		heandList.add("qualityQtypeName");//店铺等级
		heandList.add("areaName");
		heandList.add("companyAddress");
		heandList.add("owner_name");//店铺负责人
		heandList.add("userinfoConPhone");
		heandList.add("is_apply");
		heandList.add("userinfoLoginf");//联系电话
		heandList.add("userinfoOrder");//账号、
		heandList.add("consignee_name");
		heandList.add("consignee_mobile");
		heandList.add("consignee_addr");
		heandList.add("employeeName");//绑定业务员

		heandList.add("employeeCode");
		heandList.add("status");
		heandList.add("remark");
		heandList.add("dms_id");
		heandList.add("shop_id");
		heandList.add("tenantCode");
		List<Map<String, Object>> list = batchExport(wb,heandList);
		if(ListUtil.isEmpty(list)){return new HtmlJsonReBean();}
		List<IdIduserDomain> iduserDomainList = new ArrayList<>();
		String shopId ="";
		for (Map<String,Object> map : list){
			IdIduserDomain idIduserDomain = new IdIduserDomain();
			shopId=((String) map.get("userinfoOcode"));
			// A blank userinfoOcode stops the whole upload with code "error" and that blank value;
			// nothing is saved.
			if (StringUtils.isBlank(shopId)){
				return new HtmlJsonReBean("error",(String) map.get("userinfoOcode"));
			}
			idIduserDomain.setIduserType(iduserType);
			idIduserDomain.setIduserApi("um.user.sendUpdateUserinfoState");
			idIduserDomain.setIduserOpcode((String)map.get("userinfoOcode"));
			idIduserDomain.setIduserOpname((String)map.get("userinfoCompname"));
			// The parameter template fills userinfoId, dataState, oldDataState, tenantCode and an
			// employee code and name map. The dataCom string on the next line takes these from
			// umUserDomainBean fields, with dataState fixed at "0" and oldDataState at "4".
			idIduserDomain.setDataParam("[{\"value\":\"{"+"\"userinfoId\":\"{userinfoId}\",\"dataState\":\"{dataState}\",\"oldDataState\":\"{oldDataState}\",\"map\":{#34#employeeCode#34#:#34#{employeeCode}#34#,#34#employeeName#34#:#34#{employeeName}#34#},\"tenantCode\":\"{tenantCode}\"}\",\"type\":\"0\",\"key\":null,\"nextkey\":null,\"tablename\":null}]");
			idIduserDomain.setDataCom("{\"userinfoId\":{\"arg\":null,\"value\":\"umUserDomainBean.userinfoId\",\"shortname\":null,\"type\":\"1\"},\"dataState\":{\"arg\":null,\"value\":\"0\",\"shortname\":null,\"type\":\"0\"},\"oldDataState\":{\"arg\":null,\"value\":\"4\",\"shortname\":null,\"type\":\"0\"},\"employeeCode\":{\"arg\":null,\"value\":\"umUserDomainBean.employeeCode\",\"shortname\":null,\"type\":\"1\"},\"tenantCode\":{\"arg\":null,\"value\":\"umUserDomainBean.tenantCode\",\"shortname\":null,\"type\":\"1\"},\"employeeName\":{\"arg\":null,\"value\":\"umUserDomainBean.employeeName\",\"shortname\":null,\"type\":\"1\"}}");
			//用户标识：buy 客户 sell 业务员
			map.put("userinfoQuality","buy");
			// The request tenant replaces the sheet's tenantCode in the row, and with it in the
			// snapshot.
			map.put("tenantCode",getTenantCode(request));
			Map<String,Object> param = new HashMap<>();
			param.put("userinfoOcode",idIduserDomain.getIduserOpname());
			param.put("tenantCode",getTenantCode(request));
			SupQueryResult<UmUserinfoReDomainBean> supUserinfo = userService.queryUserinfoPage(param);
			if (null != supUserinfo && ListUtil.isNotEmpty(supUserinfo.getList())){
				UmUserinfoReDomainBean umUserinfoReDomainBean = supUserinfo.getList().get(0);
				param.put("userinfoId",umUserinfoReDomainBean.getUserinfoId());
			}

			// The snapshot is the row map itself, including the added userinfoQuality and
			// tenantCode, not a domain bean.
			idIduserDomain.setIduserOldtxt(JsonUtil.buildNormalBinder().toJson(map));
			idIduserDomain.setTenantCode(getTenantCode(request));
			iduserDomainList.add(idIduserDomain);
		}
		return saveIduser(iduserDomainList);
	}

	/**
	 * Order import: one row per goods line, with the order header repeated on each row of the same
	 * order.
	 */
	private HtmlJsonReBean createOrder(String type, Workbook wb, HttpServletRequest request) {
		if(null==wb){return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"null");}
		List<String> heandList = new ArrayList<String>();
		//订单信息
		heandList.add("contractBillcode");//订单号
		heandList.add("created_time");//创建时间
		heandList.add("contractValidate");//付款时间
		heandList.add("modified_time");//发货时间
		heandList.add("end_time");
		heandList.add("cancel_time");
		heandList.add("dataStatestr");//订单状态
		heandList.add("cancel_reason");
		//单位
		heandList.add("memberMcode");//审核单位编码
		heandList.add("memberMname");//审核单位名称
		heandList.add("companyCode");//总部编码
		heandList.add("companyShortname");//总部
		heandList.add("departCode");//事业部编码
		heandList.add("departShortname");//事业部
		heandList.add("memberBcode");//大区编码
		heandList.add("memberBname");//大区
		heandList.add("employeeCode");//业务员明细
		heandList.add("employeeName");
		//支付
		heandList.add("pay_type");//支付方式
		heandList.add("pay_channel");//支付通道
		heandList.add("wechat_tradeno");//订单流水号
		//订单
		heandList.add("goodsNum");//商品数量
		heandList.add("contractInmoney");//商品金额
		heandList.add("goodsPmoney");//优惠金额
		heandList.add("goodsLogmoney");//运费金额
		heandList.add("contractMoney");//实付款
		heandList.add("goodsReceiptArrdess");//地址
		heandList.add("contractRemark");
		heandList.add("contractObillcode");//外部订单号
		heandList.add("pioint");//积分
		heandList.add("contractType");
		heandList.add("contractState");
		//物料信息
		heandList.add("skuBarcode");
		heandList.add("skuName");
		heandList.add("skuNo");
		heandList.add("brandCode");//品牌编码
		heandList.add("brandName");//品牌
		heandList.add("classtreeCode");//品类编码
		heandList.add("classtreeName");//品类
		heandList.add("sale_unit");//单位
		heandList.add("goodsCamount");
		heandList.add("order_quantity");
		heandList.add("goodsOneweight");
		heandList.add("pricesetNprice");
		heandList.add("so_total_fee");
		heandList.add("part_mjz_discount");
		heandList.add("so_payment");
		heandList.add("promotion_id");
		heandList.add("dms_id");
		heandList.add("channelCode");
		heandList.add("channelName");
		heandList.add("tenantCode");
		// batchExport returns a non-null list here because wb and heandList are both non-empty, so
		// size() is safe to log.
		List<Map<String, Object>> list = batchExport(wb,heandList);
		logger.info(CODE+".createOrder.LIST",list.size());
		return createOrder(type,list,request);
	}

	/**
	 * @param type
	 * @param list
	 * @param request
	 * @return
	 */
	private HtmlJsonReBean createOrder(String type, List<Map<String, Object>> list, HttpServletRequest request) {
		// Groups rows by contractBillcode into contracts and feeds each row through
		// createOrdergoods, so totals are recomputed as lines are added. Then it builds one import
		// record per contract, in hash order of the bill codes.
		if(ListUtil.isEmpty(list)){return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"null");}
		Map<String,OcContractDomain> orderMap = new HashMap<String,OcContractDomain>();
		for (Map<String,Object> map : list){
			String contractBillcode = (String) map.get("contractBillcode");
			// One blank contractBillcode aborts the whole upload with ERRORCODE and the message
			// "contractBillcode".
			if (StringUtils.isBlank(contractBillcode)){
				return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"contractBillcode");
			}
			// Only the first row of each order fills the contract header; later rows add goods
			// lines only.
			OcContractDomain contractDomain = orderMap.get(contractBillcode);
			if(null==contractDomain){
				contractDomain = new OcContractDomain();
				try {
					BeanUtils.copyAllPropertys(contractDomain,map);
				} catch (Exception e) {
					logger.error(CODE+".createOrder.copy",e);
				}
				//整单信息
				orderMap.put(contractBillcode,contractDomain);
			}
			// The tenant must be set before createOrdergoods, because calculateContract reads it
			// when the packages disagree on member and it falls back to a channel or tenant
			// member.
			contractDomain.setTenantCode(getTenantCode(request));
			createOrdergoods(contractDomain,map);
		}
		List<IdIdorderDomain> idorderDomainList = new ArrayList<IdIdorderDomain>();
		for(String key : orderMap.keySet()){
			OcContractDomain contractDomain = orderMap.get(key);
			IdIdorderDomain idorderDomain = new IdIdorderDomain();
			idorderDomain.setIdorderType(type);
			idorderDomain.setIdorderOpcode(contractDomain.getContractBillcode());
			idorderDomain.setIdorderOpname(contractDomain.getContractBillcode());
			// Order records name the contract save API, with a template whose placeholder matches
			// the ocContractDomain key declared in dataCom.
			idorderDomain.setIdorderApi("oc.contractEngine.sendsaveContract");
			idorderDomain.setDataParam("[{\"value\":\"{#34#ocContractDomain#34#:{ocContractDomain}}\",\"type\":\"0\",\"key\":null,\"nextkey\":\"null\",\"tablename\":null}]");
			idorderDomain.setDataCom("{\"ocContractDomain\":{\"arg\":null,\"value\":\"ocContractDomain\",\"shortname\":null,\"type\":\"1\"}}");
			contractDomain.setTenantCode(getTenantCode(request));
			// contractType "90" is set only after every calculateContract run. The 06/28 branch
			// there therefore saw the sheet's contractType, not this value.
			contractDomain.setContractType("90");
			idorderDomain.setIdorderOldtxt(JsonUtil.buildNormalBinder().toJson(contractDomain));
			idorderDomain.setTenantCode(getTenantCode(request));
			idorderDomainList.add(idorderDomain);
		}
		return saveIdorder(idorderDomainList);
	}
	/**
	 * Copies the row into a goods line and adds it to the contract's single package. The package
	 * is created on the first line by copying the goods bean. It then recomputes package totals
	 * with makePack and contract totals with calculateContract. Returns false on null input or a
	 * copy failure, but if makePack throws, the line has already been added.
	 */
	private boolean createOrdergoods(OcContractDomain contractDomain, Map<String, Object> map) {
		if(null==contractDomain || MapUtil.isEmpty(map)){return false;}
		OcContractGoodsDomain contractGoodsDomain =  new OcContractGoodsDomain();
		try {
			BeanUtils.copyAllPropertys(contractGoodsDomain,map);
		} catch (Exception e) {
			logger.error(CODE+".createOrdergoods.copy",e);
			return false;
		}
		List<OcPackageDomain> mdfOcContractPackageDomainList =
				contractDomain.getPackageList();
		// 首次加入商品时建立包裹
		if (null == contractDomain.getPackageList()){
			mdfOcContractPackageDomainList = new ArrayList<>();
			contractDomain.setPackageList(mdfOcContractPackageDomainList);
			OcPackageDomain ocContractPackageDomain = new OcPackageDomain();
			try {
				BeanUtils.copyAllPropertys(ocContractPackageDomain,contractGoodsDomain);
			} catch (Exception e) {
				logger.error(CODE+".createOrdergoods.copy",e);
				return false;
			}
			mdfOcContractPackageDomainList.add(ocContractPackageDomain);
			ocContractPackageDomain.setContractGoodsList(new ArrayList<>());
		}
		// Every goods line goes into the first package, so each imported contract has exactly one
		// package.
		contractDomain.getPackageList().get(0).getContractGoodsList().add(contractGoodsDomain);
		//计算金额
		for (OcPackageDomain ocContractPackageDomain : contractDomain.getPackageList()){
			try {
				makePack(contractDomain,ocContractPackageDomain);
			} catch (Exception e) {
				return false;
			}
		}
		calculateContract(contractDomain);
		return true;

	}

	/**
	 * Rolls package figures up to the contract. Example: lines with inmoney 100 and 50 and money
	 * 90 and 45 give contractInmoney 150, goodsMoney 135, goodsPmoney 15 and, with zero fare,
	 * contractMoney 135. It also chooses the contract member and returns a default bean.
	 */
	public HtmlJsonReBean calculateContract(OcContractDomain reqOcContractDomain) {
		BigDecimal dataB_num = BigDecimal.ZERO;//箱
		BigDecimal dataB_weight = BigDecimal.ZERO;
		BigDecimal contractInmoney = BigDecimal.ZERO;
		BigDecimal goodsWeight = BigDecimal.ZERO;
		BigDecimal goodsNum = BigDecimal.ZERO;
		BigDecimal goodsMoney = BigDecimal.ZERO;
		BigDecimal goodsLogmoney = BigDecimal.ZERO; //邮费
		BigDecimal goodsPefinmoney = BigDecimal.ZERO;
		BigDecimal packgemoney = BigDecimal.ZERO;
		// 各包裹会员不一致时改用渠道或租户默认会员
		String memberCodeTime = "";
		boolean flagTime = false;
		// Each package's member code is copied onto the contract, so the last package wins unless
		// the packages differ. flagTime records that they differ, and the member is then replaced
		// at the end.
		for (OcPackageDomain ocContractPackageDomain:reqOcContractDomain.getPackageList()){
			if (StringUtils.isBlank(memberCodeTime)){
				memberCodeTime = ocContractPackageDomain.getMemberCode();
			}else{
				if (!memberCodeTime.equals(ocContractPackageDomain.getMemberCode())){
					flagTime = true;
				}
			}
			reqOcContractDomain.setMemberCode(ocContractPackageDomain.getMemberCode());
			reqOcContractDomain.setMemberName(ocContractPackageDomain.getMemberName());
			if (null == ocContractPackageDomain.getGoodsNum()) {ocContractPackageDomain.setGoodsNum(BigDecimal.ZERO);}
			goodsNum = goodsNum.add(ocContractPackageDomain.getGoodsNum());
			if (null == ocContractPackageDomain.getGoodsWeight()){ocContractPackageDomain.setGoodsWeight(BigDecimal.ZERO);}
			goodsWeight = goodsWeight.add(ocContractPackageDomain.getGoodsWeight());
			if (null == ocContractPackageDomain.getGoodsMoney()){ocContractPackageDomain.setGoodsMoney(BigDecimal.ZERO);}
			contractInmoney = contractInmoney.add(ocContractPackageDomain.getGoodsMoney());
			// packageFare is a string parsed into a BigDecimal; makePack always stores the zero
			// value "0".
			goodsLogmoney = goodsLogmoney.add(new BigDecimal(ocContractPackageDomain.getPackageFare()));
			if (null == ocContractPackageDomain.getGoodsPmoney()){ocContractPackageDomain.setGoodsPmoney(BigDecimal.ZERO);}
			// goodsMoney sums the packages' goodsPmoney, which makePack fills with the summed
			// contractGoodsMoney of the lines.
			goodsMoney = goodsMoney.add(ocContractPackageDomain.getGoodsPmoney());
			if (null == ocContractPackageDomain.getPricesetRefrice()){ocContractPackageDomain.setPricesetRefrice(BigDecimal.ZERO);}
			goodsPefinmoney = goodsPefinmoney.add(ocContractPackageDomain.getPricesetRefrice());
			if (null == ocContractPackageDomain.getGoodsPacgemoney()){ocContractPackageDomain.setGoodsPacgemoney(BigDecimal.ZERO);}
			packgemoney = packgemoney.add(ocContractPackageDomain.getGoodsPacgemoney());
		}
		// With exactly one package and no remark of its own, the contract takes the package
		// remark.
		if (ListUtil.isNotEmpty(reqOcContractDomain.getPackageList())&&reqOcContractDomain.getPackageList().size()==1
				&& StringUtils.isBlank(reqOcContractDomain.getContractRemark())){
			reqOcContractDomain.setContractRemark(reqOcContractDomain.getPackageList().get(0).getPackageRemark());
		}
		dataB_num = goodsNum;
		dataB_weight = goodsWeight;
		List<OcContractSettlDomain> ocContractSettlList = reqOcContractDomain.getOcContractSettlList();
		if (null == ocContractSettlList){ocContractSettlList = new ArrayList<>();}
		if (null == reqOcContractDomain.getContractPaymoney()){reqOcContractDomain.setContractPaymoney(BigDecimal.ZERO);}
		// Package box money is added onto the pay money the contract already holds, starting from
		// zero when none is set.
		reqOcContractDomain.setContractPaymoney(reqOcContractDomain.getContractPaymoney().add(packgemoney));
		reqOcContractDomain.setOcContractSettlList(ocContractSettlList);
		reqOcContractDomain.setPricesetRefrice(goodsPefinmoney);
		reqOcContractDomain.setGoodsNum(goodsNum);
		reqOcContractDomain.setGoodsWeight(goodsWeight);
		reqOcContractDomain.setContractInmoney(contractInmoney);
		reqOcContractDomain.setGoodsMoney(goodsMoney);
		// Free-shipping contracts drop the fare before contractMoney, dataBmoney and goodsLogmoney
		// are set.
		if (reqOcContractDomain.isFreeFlag()){
			goodsLogmoney = BigDecimal.ZERO;
		}
		reqOcContractDomain.setContractMoney(goodsMoney.add(goodsLogmoney));

		reqOcContractDomain.setDataBnum(dataB_num);
		reqOcContractDomain.setDataBweight(dataB_weight);

		// Types "06" and "28" leave the reference price total out of dataBmoney; every other type
		// adds it.
		if ("06".equals(reqOcContractDomain.getContractType())||"28".equals(reqOcContractDomain.getContractType())){
			reqOcContractDomain.setDataBmoney(goodsMoney.add(goodsLogmoney).add(reqOcContractDomain.getContractPaymoney()));
		}else{
			reqOcContractDomain.setDataBmoney(goodsMoney.add(goodsLogmoney).add(goodsPefinmoney).add(reqOcContractDomain.getContractPaymoney()));
		}
		reqOcContractDomain.setGoodsLogmoney(goodsLogmoney);
		// The discount is derived as list total minus paid total, for example 150 - 135 = 15.
		reqOcContractDomain.setGoodsPmoney(contractInmoney.subtract(goodsMoney));
		// A zero dataBmoney with a settlement whose balance code equals the COP code sets
		// contractTypepro to "10"; the loop stops at the first match.
		if (BigDecimal.ZERO.compareTo(reqOcContractDomain.getDataBmoney())==0&&ListUtil.isNotEmpty(ocContractSettlList)){
			for (OcContractSettlDomain ocContractSettlDomain:ocContractSettlList){
				if (ocContractSettlDomain.getContractSettlBlance().equals(ContractSettlType.COP.getCode())){
					reqOcContractDomain.setContractTypepro("10");
					break;
				}
			}
		}
		// When packages disagree on member, the contract uses the cached channel's member if there
		// is one. Otherwise it uses the tenant default, and then code and name are both read from
		// the same "tmtenant-user-code" entry.
		if (flagTime){
			if (StringUtils.isNotBlank(reqOcContractDomain.getChannelCode())){
				//查询渠道
				DisChannel disChannel = SupDisUtil.getMapJson("DisChannel-channelCode", reqOcContractDomain.getChannelCode() + "-" + reqOcContractDomain.getTenantCode(), DisChannel.class);
				if (null == disChannel) {
					//查询默认
					reqOcContractDomain.setMemberCode(SupDisUtil.getMap("tmtenant-user-code",reqOcContractDomain.getTenantCode()));
					reqOcContractDomain.setMemberName(SupDisUtil.getMap("tmtenant-user-code",reqOcContractDomain.getTenantCode()));
				}else {
					reqOcContractDomain.setMemberCode(disChannel.getMemberCode());
					reqOcContractDomain.setMemberName(disChannel.getMemberName());
				}
			}else {
				reqOcContractDomain.setMemberCode(SupDisUtil.getMap("tmtenant-user-code",reqOcContractDomain.getTenantCode()));
				reqOcContractDomain.setMemberName(SupDisUtil.getMap("tmtenant-user-code",reqOcContractDomain.getTenantCode()));
			}
		}
		return new HtmlJsonReBean();
	}
	/**
	 * Sums the package's goods lines into its weight, count, box money and money fields,
	 * defaulting missing line values to zero. It also fills member fields: the first line with a
	 * member sets blank contract and package members, while the C-member always ends as the last
	 * line's.
	 */
	public void makePack(OcContractDomain contractBean,OcPackageDomain packBean) throws Exception{
		if (null == packBean || null == contractBean){return ;}
		BigDecimal packageGoodsMoney = BigDecimal.ZERO;
		BigDecimal packageGoodsInmoney = BigDecimal.ZERO;
		BigDecimal packageGoodsPefinmoney = BigDecimal.ZERO;
		BigDecimal packageGoodsWeight = BigDecimal.ZERO;
		BigDecimal packageGoodsNum = BigDecimal.ZERO;
		BigDecimal packagemoney = BigDecimal.ZERO;
		for (OcContractGoodsDomain ocContractGoodsDomain:packBean.getContractGoodsList()){
			if (null == ocContractGoodsDomain.getContractGoodsBoxamt()) {ocContractGoodsDomain.setContractGoodsBoxamt(BigDecimal.ZERO);}
			packagemoney = packagemoney.add(ocContractGoodsDomain.getContractGoodsBoxamt());
			if (null == ocContractGoodsDomain.getGoodsNum()) {ocContractGoodsDomain.setGoodsNum(BigDecimal.ZERO);}
			packageGoodsNum = packageGoodsNum.add(ocContractGoodsDomain.getGoodsNum());
			if (null == ocContractGoodsDomain.getContractGoodsInmoney()) {ocContractGoodsDomain.setContractGoodsInmoney(BigDecimal.ZERO);}
			packageGoodsInmoney = packageGoodsInmoney.add(ocContractGoodsDomain.getContractGoodsInmoney());
			if (null == ocContractGoodsDomain.getContractGoodsMoney()){ocContractGoodsDomain.setContractGoodsMoney(BigDecimal.ZERO);}
			packageGoodsMoney = packageGoodsMoney.add(ocContractGoodsDomain.getContractGoodsMoney());
			if (null == ocContractGoodsDomain.getContractGoodsPefinmoney()){ocContractGoodsDomain.setContractGoodsPefinmoney(BigDecimal.ZERO);}
			packageGoodsPefinmoney = packageGoodsPefinmoney.add(ocContractGoodsDomain.getContractGoodsPefinmoney());
			if (null == ocContractGoodsDomain.getGoodsWeight()){ocContractGoodsDomain.setGoodsWeight(BigDecimal.ZERO);}
			packageGoodsWeight = packageGoodsWeight.add(ocContractGoodsDomain.getGoodsWeight());
			packBean.setMemberCcode(ocContractGoodsDomain.getMemberCcode());
			packBean.setMemberCname(ocContractGoodsDomain.getMemberCname());
			//模板导入
			if (StringUtils.isBlank(contractBean.getMemberCode())){
				contractBean.setMemberCode(ocContractGoodsDomain.getMemberCode());
				contractBean.setMemberName(ocContractGoodsDomain.getMemberName());
			}
			if (StringUtils.isBlank(packBean.getMemberCode())){
				packBean.setMemberCode(ocContractGoodsDomain.getMemberCode());
				packBean.setMemberName(ocContractGoodsDomain.getMemberName());
			}
		}
		packBean.setGoodsWeight(packageGoodsWeight);
		packBean.setGoodsNum(packageGoodsNum);
		// Warehouse and B-member fields come from the contract header, not from the lines.
		packBean.setWarehouseName(contractBean.getWarehouseName());
		packBean.setMemberBcode(contractBean.getMemberBcode());
		packBean.setMemberBname(contractBean.getMemberBname());
		// Freight is fixed at zero, so packageFare is always "0" for imported orders.
		BigDecimal freight_fare = BigDecimal.ZERO;
		packBean.setGoodsPacgemoney(packagemoney);
		if (null == freight_fare){freight_fare=BigDecimal.ZERO;}
		packBean.setPackageFare(freight_fare.toString());
		// Naming is crossed here: goodsMoney holds the summed line inmoney, while goodsPmoney and
		// goodsInmoney both hold the summed line money. calculateContract relies on this mapping.
		packBean.setGoodsMoney(packageGoodsInmoney);
		packBean.setPricesetRefrice(packageGoodsPefinmoney);
		packBean.setGoodsPmoney(packageGoodsMoney);
		packBean.setGoodsInmoney(packageGoodsMoney);


	}
	/**
	 * Saves the whole user batch in one service call and returns its result as the response.
	 */
	private HtmlJsonReBean saveIduser(List<IdIduserDomain> idIduserDomainList) {
		return idIduserService.saveIduserBatch(idIduserDomainList);
	}

	/**
	 * Saves the whole order or refund batch in one service call and returns its result as the
	 * response.
	 */
	private HtmlJsonReBean saveIdorder(List<IdIdorderDomain> idorderDomainList) {
		return idIdorderService.saveIdorderBatch(idorderDomainList);
	}

	/**
	 * Saves the whole promotion or coupon batch in one service call and returns its result as the
	 * response.
	 */
	private HtmlJsonReBean saveIdpm(List<IdIdpmDomain> idpmDomainList) {
		return idIdpmService.saveIdpmBatch(idpmDomainList);
	}

	/**
	 * Returns null; this controller reads rows through batchExport instead of template-driven
	 * export data.
	 */
	@Override
	protected List<Map<String, Object>> makeExcelData(String json, String apiRouter, String excelTemplate) {
		return null;
	}

	/**
	 * Returns null as the context for this controller.
	 */
	@Override
	protected String getContext() {
		return null;
	}
	/**
	 * Reads only the first sheet and treats the first two rows as headers, so data starts at row
	 * index 2. Example: lastRowNum 4 gives rows 5 and reads indices 2, 3 and 4, while a sheet of
	 * two or fewer rows gives an empty list. Missing rows are skipped, and cells beyond heandList
	 * are ignored. Returns null only for a null workbook or an empty column list.
	 */
	public List<Map<String, Object>> batchExport(Workbook wb, List<String> heandList) {
		if (null == wb || null == heandList || ListUtil.isEmpty(heandList)) {return null;}
		Sheet sheet = wb.getSheetAt(0);
		int rows = sheet.getLastRowNum() + 1;
		Row row = null;
		Cell cell = null;
		Map<String, Object> map = null;
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		String cellValue = null;
		if (rows > 2) {
			// 从第3行开始取数据,前两行是表头.
			for (int i = 2; i < rows; i++) {
				map = new HashMap<String, Object>();
				row = sheet.getRow(i);
				if (row != null) {
					// Every listed column gets a value, with missing cells as "", so each map
					// holds every heandList key and a duplicate name keeps its last column.
					for (int j = 0; j < heandList.size(); j++) {
						cell = row.getCell(j);
						cellValue = getCellValue(cell);
						map.put(heandList.get(j), cellValue);
					}
					list.add(map);
				}
			}
		}
		return list;

	}
	/**
	 * Converts a cell to text; null, blank, boolean, formula and error cells all give "".
	 * Date-formatted numbers give "yyyy-MM-dd", or "HH:mm" for the built-in h:mm format.
	 */
	public static String getCellValue(Cell cell) {
		if (null == cell)
			return "";

		String result = "";
		// 以下是判断数据的类型
		switch (cell.getCellType()) {
			case Cell.CELL_TYPE_NUMERIC: // 数字
				if (HSSFDateUtil.isCellDateFormatted(cell)) {// 处理日期格式、时间格式
					SimpleDateFormat sdf = null;
					if (cell.getCellStyle().getDataFormat() == HSSFDataFormat.getBuiltinFormat("h:mm")) {
						sdf = new SimpleDateFormat("HH:mm");
					} else {// 日期
						sdf = new SimpleDateFormat("yyyy-MM-dd");
					}
					Date date = cell.getDateCellValue();
					result = sdf.format(date);
				} else if (cell.getCellStyle().getDataFormat() == 58) {
					// 处理自定义日期格式：m月d日(通过判断单元格的格式id解决，id的值是58)
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
					double value = cell.getNumericCellValue();
					Date date = DateUtil.getJavaDate(value);
					result = sdf.format(date);
				} else {
					// The default pattern keeps at most three decimals, so 1.23456 gives "1.235"
					// and 13800138000 stays ungrouped as "13800138000".
					DecimalFormat format = new DecimalFormat();
					// 不使用分组，避免长数字被分隔
					format.setGroupingUsed(false);
					result = String.valueOf(format.format(cell.getNumericCellValue()));
				}
				break;
			case Cell.CELL_TYPE_STRING: // String类型
				result = String.valueOf(cell.getStringCellValue());
				break;
			case Cell.CELL_TYPE_BLANK:
				result = "";
				break;
			default:
				result = "";
				break;
		}

		return result;
	}

	/**
	 * Returns the text between the first occurrence of strStart and the first occurrence of
	 * strEnd, without strStart. Example: "满100元减20元加" with "满" and "元减" gives "100". If either
	 * marker is missing, or the end comes first, substring throws StringIndexOutOfBoundsException;
	 * createPm catches this.
	 */
	public static String subString(String str, String strStart,String strEnd) {
		/* 找出指定的2个字符在 该字符串里面的 位置 */
		int strStartIndex = str.indexOf(strStart);
		int strEndIndex = str.indexOf(strEnd);
		String result = null;
		/* index 为负数 即表示该字符串中 没有该字符 */
		result = str.substring(strStartIndex, strEndIndex).substring(strStart.length());
		return result;
	}

	/**
	 * Reads every multipart file into memory and keeps the last one, so with several parts only
	 * the last becomes the workbook. XSSFWorkbook reads only the .xlsx format. Exceptions
	 * propagate to uploadExcelFile, which logs them and continues with a null workbook.
	 */
	public Workbook getWorkbookFromRequest(HttpServletRequest request) throws IOException{
		Workbook workbook = null;
		InputStream is = null;
		CommonsMultipartResolver multipartResolver = new CommonsMultipartResolver(request.getSession().getServletContext());
		if (multipartResolver.isMultipart(request)) {
			MultipartHttpServletRequest multiRequest = (MultipartHttpServletRequest)request;
			Iterator<String> iterator = multiRequest.getFileNames();
			while (iterator.hasNext()) {
				MultipartFile multipartFile = multiRequest.getFile(iterator.next());
				if (multipartFile != null) {
					is = new ByteArrayInputStream(multipartFile.getBytes());
				}
			}
		}
		workbook = new XSSFWorkbook(is);
		return workbook;
	}
}
