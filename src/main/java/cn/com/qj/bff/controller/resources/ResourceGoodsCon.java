package cn.com.qj.bff.controller.resources;

import cn.com.qj.bff.common.bean.DisChannel;
import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.core.util.HtmlUtil;
import cn.com.qj.bff.domain.dis.DisChannelReDomain;
import cn.com.qj.bff.domain.dis.DisDgoodsReDomain;
import cn.com.qj.bff.domain.dis.DisDgoodsScopelistReDomain;
import cn.com.qj.bff.domain.pm.PmCheckBean;
import cn.com.qj.bff.domain.pm.PmPromotionInDomain;
import cn.com.qj.bff.domain.pm.PmPromotionRangelistDomain;
import cn.com.qj.bff.domain.pm.SkuBean;
import cn.com.qj.bff.domain.pm.UserBean;
import cn.com.qj.bff.domain.rs.EditSkuDomain;
import cn.com.qj.bff.domain.rs.ReportFormRsDomain;
import cn.com.qj.bff.domain.rs.RsBrandReDomain;
import cn.com.qj.bff.domain.rs.RsBrandRelationReDomain;
import cn.com.qj.bff.domain.rs.RsClasstreeReDomain;
import cn.com.qj.bff.domain.rs.RsGoodsClassReDomain;
import cn.com.qj.bff.domain.rs.RsGoodsFileDomain;
import cn.com.qj.bff.domain.rs.RsGoodsFileReDomain;
import cn.com.qj.bff.domain.rs.RsGoodsFilesortReDomain;
import cn.com.qj.bff.domain.rs.RsGoodsRelDomain;
import cn.com.qj.bff.domain.rs.RsGoodsRelReDomain;
import cn.com.qj.bff.domain.rs.RsGoodsRtagReDomain;
import cn.com.qj.bff.domain.rs.RsGoodsWhDomain;
import cn.com.qj.bff.domain.rs.RsPntreeDomain;
import cn.com.qj.bff.domain.rs.RsPntreeReDomain;
import cn.com.qj.bff.domain.rs.RsPropertiesDomain;
import cn.com.qj.bff.domain.rs.RsPropertiesReDomain;
import cn.com.qj.bff.domain.rs.RsResourceGoodsDomain;
import cn.com.qj.bff.domain.rs.RsResourceGoodsReDomain;
import cn.com.qj.bff.domain.rs.RsResourceGoodsRtagReDomain;
import cn.com.qj.bff.domain.rs.RsSkuDomain;
import cn.com.qj.bff.domain.rs.RsSkuReDomain;
import cn.com.qj.bff.domain.rs.RsSpecDomain;
import cn.com.qj.bff.domain.rs.RsSpecGroupDomain;
import cn.com.qj.bff.domain.rs.RsSpecGroupReDomain;
import cn.com.qj.bff.domain.rs.RsSpecOptionDomain;
import cn.com.qj.bff.domain.rs.RsSpecOptionReDomain;
import cn.com.qj.bff.domain.rs.RsSpecReDomain;
import cn.com.qj.bff.domain.rs.RsSpecValueDomain;
import cn.com.qj.bff.domain.rs.SaaSRsPntreeReDomain;
import cn.com.qj.bff.domain.rs.SaaSRsSpecDomain;
import cn.com.qj.bff.domain.sc.ScShopdeReDomain;
import cn.com.qj.bff.domain.um.UmUserinfoReDomainBean;
import cn.com.qj.bff.domain.wh.WhWarehouseReDomain;
import cn.com.qj.bff.domain.wl.WlFreightExpReDomain;
import cn.com.qj.bff.service.dis.DisChannelService;
import cn.com.qj.bff.service.dis.DisDgoodsService;
import cn.com.qj.bff.service.pm.PmPromotionService;
import cn.com.qj.bff.service.rs.RsBrandRelationService;
import cn.com.qj.bff.service.rs.RsBrandService;
import cn.com.qj.bff.service.rs.RsClasstreeService;
import cn.com.qj.bff.service.rs.RsGoodsClassService;
import cn.com.qj.bff.service.rs.RsGoodsFilesortService;
import cn.com.qj.bff.service.rs.RsGoodsOtherService;
import cn.com.qj.bff.service.rs.RsGoodsRtagService;
import cn.com.qj.bff.service.rs.RsPntreeService;
import cn.com.qj.bff.service.rs.RsPropertiesService;
import cn.com.qj.bff.service.rs.RsResourceGoodsService;
import cn.com.qj.bff.service.rs.RsResourceService;
import cn.com.qj.bff.service.rs.RsSkuService;
import cn.com.qj.bff.service.rs.RsSpecService;
import cn.com.qj.bff.service.sc.ScShopdeService;
import cn.com.qj.bff.service.um.UserService;
import cn.com.qj.bff.service.wh.WhWarehouseService;
import cn.com.qj.bff.service.wl.WlFreightTemService;
import cn.com.qj.bff.springmvc.SpringmvcController;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.yqbsoft.laser.service.esb.core.transformer.QueryResult;
import com.yqbsoft.laser.service.suppercore.cache.dis.SupDisUtil;
import com.yqbsoft.laser.service.suppercore.transformer.SupPageTools;
import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;
import com.yqbsoft.laser.service.tool.util.BeanUtils;
import com.yqbsoft.laser.service.tool.util.DateUtil;
import com.yqbsoft.laser.service.tool.util.JsonUtil;
import com.yqbsoft.laser.service.tool.util.ListUtil;
import com.yqbsoft.laser.service.tool.util.StringUtils;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import javax.servlet.http.HttpServletRequest;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;


/**
 * Every handler path below is relative to /web/rs/resourceGoods; the name attributes only label
 * the endpoints and play no part in the logic.
 */
@Controller
@RequestMapping(value = "/web/rs/resourceGoods", name = "商品")
public class ResourceGoodsCon extends SpringmvcController {

	/**
	 * Prefix for logger keys: CODE + ".saveResourceGoods" becomes
	 * "rs.resourceGoods.con.saveResourceGoods", so log lines can be traced back to the method that
	 * wrote them.
	 */
	private static String CODE = "rs.resourceGoods.con";

	/**
	 * Gives the SpringmvcController base the context name it asks subclasses for; the value is a
	 * fixed string and does not depend on the request.
	 */
	@Override
	protected String getContext() {
		return "resourceGoods";
	}

    /**
     * Services are wired by Spring field injection. rsResourceService and rsPropertiesService have
     * package access and the rest are private, which makes no difference to how they are injected.
     */
    @Autowired
    private DisChannelService disChannelService;
    @Autowired
    private RsResourceGoodsService           rsResourceGoodsService;
    @Autowired
    RsResourceService rsResourceService;
    @Autowired
    private UserService userService;

    @Autowired
    private RsGoodsOtherService goodsOtherService;
    @Autowired
    private ScShopdeService scShopdeService;

    @Autowired
    private RsGoodsFilesortService rsGoodsFilesortService;

    @Autowired
    private RsSkuService rsSkuService;

    @Autowired
    private RsPntreeService rsPntreeService;

	@Autowired
	private DisDgoodsService disDgoodsService;

    @Autowired
    private RsClasstreeService rsClasstreeService;
    @Autowired
    private RsBrandService rsBrandService;
    @Autowired
    private WlFreightTemService wlFreightTemService;

    @Autowired
    private RsSpecService rsSpecService;

    @Autowired
    private RsGoodsRtagService rsGoodsRtagService;

    @Autowired
    private RsGoodsClassService rsGoodsClassService;
    @Autowired
    private WhWarehouseService whWarehouseService;

    @Autowired
    private PmPromotionService pmPromotionService;

    @Autowired
    private RsBrandRelationService rsBrandRelationService;
    @Autowired
    RsPropertiesService rsPropertiesService;
	

	
	
	/**
	 * 增加商品
	 * 
	 * @param request
	 * @param paramStr
	 * @param goodsRemark
	 * @return
	 */
	@RequestMapping(value = "saveResourceGoods.json", name = "增加商品")
	@ResponseBody
	public HtmlJsonReBean saveResourceGoods(HttpServletRequest request, String paramStr,String goodsRemark) {
		// Empty body and missing session are rejected here before any work; saveResourceGoodsMain
		// repeats both checks, so these early returns only change which log key is written.
		if (StringUtils.isEmpty(paramStr)) {
			logger.error(CODE + ".saveResourceGoods", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		UserSession userSession = getUserSession(request);
		if (null == userSession) {
			logger.error(CODE + ".saveResourceGoods", "userSession is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		// Flag "default" keeps any goodsOrigin from the JSON or sets "0"; a null type makes
		// saveResourceGoodsMain choose the member through checkMemquaPlat.
		return saveResourceGoodsMain(request, paramStr,goodsRemark, "default", null);
	}
	

	/**
	 * 增加商品（赠品）
	 * 
	 * @param request
	 * @param paramStr
	 * @param goodsRemark
	 * @return
	 */
	@RequestMapping(value = "saveResourceGoodsGift.json", name = "增加商品(赠品)")
	@ResponseBody
	public HtmlJsonReBean saveResourceGoodsGift(HttpServletRequest request, String paramStr, String goodsRemark) {
		// The gift endpoint runs the same checks and the same save path as saveResourceGoods, and
		// even logs under the same key.
		if (StringUtils.isEmpty(paramStr)) {
			logger.error(CODE + ".saveResourceGoods", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		UserSession userSession = getUserSession(request);
		if (null == userSession) {
			logger.error(CODE + ".saveResourceGoods", "userSession is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		// Same flag and type as a plain save, so a gift is stored exactly like any other goods
		// unless the JSON itself carries different fields.
		return saveResourceGoodsMain(request, paramStr, goodsRemark, "default", null);
	}
	
	
	/**
	 * 增加商品（小样）
	 * 
	 * @param request
	 * @param paramStr
	 * @param goodsRemark
	 * @return 
	 */
	@RequestMapping(value = "saveResourceGoodsSmallKind.json", name = "增加商品（小样）")
	@ResponseBody
	public HtmlJsonReBean saveResourceGoodsSmallKind(HttpServletRequest request, String paramStr, String goodsRemark) {
		// The small-kind endpoint is a third alias of the plain save, with identical checks and
		// log keys.
		if (StringUtils.isEmpty(paramStr)) {
			logger.error(CODE + ".saveResourceGoods", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		UserSession userSession = getUserSession(request);
		if (null == userSession) {
			logger.error(CODE + ".saveResourceGoods", "userSession is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		// "default" flag with null type, the same call as saveResourceGoods.
		return saveResourceGoodsMain(request, paramStr, goodsRemark, "default", null);
	}
	
	/**
	 * 添加实物商品
	 * @param request
	 * @param paramStr
	 * @param goodsRemark
	 * @return
	 */
	@RequestMapping(value = "saveMaterialObjectResourceGoods.json", name = "增加实物商品")
	@ResponseBody
	public HtmlJsonReBean saveMaterialObjectResourceGoods(HttpServletRequest request, String paramStr,String goodsRemark) {
		// The checks match the other save endpoints; only the log key differs.
		if (StringUtils.isEmpty(paramStr)) {
			logger.error(CODE + ".saveMaterialObjectResourceGoods", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		UserSession userSession = getUserSession(request);
		if (null == userSession) {
			logger.error(CODE + ".saveMaterialObjectResourceGoods", "userSession is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		// Flag "sw" makes saveResourceGoodsMain set goodsPro to "21" and goodsOrigin to "8";
		// member fields follow the blank-type rules.
		return saveResourceGoodsMain(request, paramStr,goodsRemark, "sw", null);
	}
	

	
	/**
	 * Values of the type argument taken by checkSkuNoMain, saveResourceGoodsMain and
	 * saveResourceGoods; each decides whose member code a goods or SKU number is tied to. Any
	 * other non-blank value matches none of the branches.
	 */
	private static String TYPE_PLAT = "plat";
	private static String TYPE_BUS = "bus";
	private static String TYPE_USER = "user";
	
	/**
	 * Returns an error bean when skuNo is already used by a live SKU of the resolved member in the
	 * tenant, and a plain success bean otherwise. A blank memberCode is derived from type: blank
	 * type uses the tenant member code when checkMemquaPlat holds and the session userPcode
	 * otherwise; "plat" uses the tenant member; "bus" prefers the session's parent userinfo code;
	 * "user" uses userPcode. A non-blank skuCode marks an edit, where rows of that same SKU do not
	 * count as clashes.
	 */
	protected HtmlJsonReBean checkSkuNoMain(HttpServletRequest request,String type,String skuNo,String memberCode,String skuCode,String channelCode) {
		// A blank skuNo cannot be checked and is reported as an error; saveResourceGoodsMain turns
		// this into its duplicate-number message.
		if (StringUtils.isBlank(skuNo)) {
			logger.error(CODE + ".checkSkuNoMain", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		UserSession userSession = getUserSession(request);
		if (null == userSession) {
			logger.error(CODE + ".checkSkuNoMain.userSession", "userSession is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		// Read once so the query below is scoped to the caller's tenant.
		String tenantCode = getTenantCode(request);
		// A memberCode passed in by the caller wins; the type-based lookup below runs only when it
		// is blank.
		if(StringUtils.isBlank(memberCode)){
			if(StringUtils.isBlank(type)){
				if(checkMemquaPlat(request)){
					memberCode = getTeananMemberCode(request);
				}else{
					memberCode = userSession.getUserPcode();
				}
			}else {
				// A non-blank type that matches none of the three constants leaves memberCode
				// blank, and it is passed to the query unchanged.
				if(TYPE_PLAT.equals(type)){
					//平台
					memberCode = getTeananMemberCode(request);
				}else if(TYPE_BUS.equals(type)){
					//业务账号
					
					if(StringUtils.isNotBlank(userSession.getUserinfoParentCode())){
						// For business accounts the parent userinfo code is preferred, so SKU
						// numbers are checked across the parent's whole account rather than one
						// sub-account.
						memberCode = userSession.getUserinfoParentCode();
					}else{
						memberCode = userSession.getUserPcode();
					}
				}else if (TYPE_USER.equals(type)) {
					//会员账号
					memberCode = userSession.getUserPcode();
				}
			}
		}
		// The names string lists the keys, matched by position with the values that follow: skuNo,
		// memberCode, validFlag=true and tenantCode.
		Map<String, Object> param = getQueryMapParam(
				"skuNo,memberCode,validFlag,tenantCode",
				skuNo, memberCode, true,tenantCode);
		SupQueryResult<RsSkuReDomain> rsList = rsSkuService.querySkuOnePage(param);
		// Only a non-empty set of rows can signal a clash; a null or empty result falls through to
		// success.
		if (null != rsList && null != rsList.getRows()	&& !rsList.getRows().isEmpty()) {
			boolean flag =false;
			// Edit case. Each live row whose skuCode differs from the one being edited is a clash;
			// with a non-blank channelCode the row must also share that channel. Example: editing
			// SKU "A" in channel "C1" with rows A/C1 and B/C1 returns an error on B; with rows
			// A/C1 and B/C2 it passes.
			if(StringUtils.isNotBlank(skuCode)){
				// A null channel becomes "", so the non-blank test below sends it to the
				// channel-free comparison.
				if(null == channelCode)
					channelCode="";
				for (RsSkuReDomain rsSkuReDomain : rsList.getRows()) {
					// Rows with dataState -1 are skipped, so a number held only by such SKUs can
					// be reused.
					if(rsSkuReDomain.getDataState() ==-1)
						continue;
					if(StringUtils.isNotBlank(channelCode)){
						if(!skuCode.equals(rsSkuReDomain.getSkuCode())&&channelCode.equals(rsSkuReDomain.getChannelCode())){
							return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "货品编号已经存在");
						}
					}else{
						if(!skuCode.equals(rsSkuReDomain.getSkuCode())){
							return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "货品编号已经存在");
						}	
					}
				}
				// Reached only when no row clashed; the flag stops the generic test below from
				// rejecting the edited SKU's own row.
				flag = true;
			}
			// Without a skuCode this is an add, and any row returned for the number is a clash;
			// the test reads the list view of the same result.
			if(!flag){
				if (null != rsList && null != rsList.getList()	&& rsList.getList().size() > 0) {
					logger.error(CODE + ".checkSkuNoMain", skuNo + "=" + memberCode);
					return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "货品编号已经存在");
				}
			}
			// Success: the only rows found belong to the SKU being edited.
			return new HtmlJsonReBean();
		}
		// Success: no SKU in the tenant uses this number for the member.
		return new HtmlJsonReBean();
	
	}


	/**
	 * Shared save path for most add endpoints. flag picks goodsOrigin/goodsPro and, for "gys" and
	 * "replace", a channel rule check; type picks how member fields are filled. Steps run in
	 * order: parse JSON, reject a goodsNo already on a SKU, require images, SKUs, classtreeCode
	 * and first-SKU images, derive goodsType when blank, check prices, check every SKU number,
	 * fill members, apply flag, mark SKUs plat, set channel, send. Any failed step returns its
	 * error bean before anything is sent.
	 */
	public HtmlJsonReBean saveResourceGoodsMain(HttpServletRequest request, String paramStr,String goodsRemark, String flag, String type) {
		if(StringUtils.isEmpty(paramStr)){
			logger.error(CODE + ".saveResourceGoodsMain","param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		UserSession userSession = getUserSession(request);
		// The session is logged as JSON before the null test, so the log shows what the save was
		// based on.
		logger.info(CODE + ".saveResourceGoodsMain:保存商品当前登录者的session信息：", JsonUtil.buildNormalBinder().toJson(userSession));
		if (null == userSession) {
			logger.error(CODE + ".saveResourceGoodsMain", "userSession is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		// The normal binder maps the JSON body onto the goods domain, including its nested SKU,
		// file and relation lists.
		RsResourceGoodsDomain rsResourceGoodsDomain = JsonUtil.buildNormalBinder().getJsonToObject(paramStr, RsResourceGoodsDomain.class);
		// goodsNo is checked against the SKU records of the whole tenant; any SKU already carrying
		// it stops the save with the duplicate-number message.
		if(StringUtils.isNotBlank(rsResourceGoodsDomain.getGoodsNo())){
			Map<String, Object> param = this.getQueryMapParam("goodsNo,tenantCode",rsResourceGoodsDomain.getGoodsNo(),this.getTenantCode(request));
			SupQueryResult<RsSkuReDomain> rsSkuList = rsSkuService.querySkuOnePage(param);
			if (null != rsSkuList && ListUtil.isNotEmpty(rsSkuList.getList())) {
				logger.error(CODE + ".saveResourceGoodsMain.", "rsSkuList."+param);
				return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "货品编号已经存在");
			}
		}

		// The separate goodsRemark request value replaces any remark inside the JSON.
		rsResourceGoodsDomain.setGoodsRemark(goodsRemark);
		// Goods-level images are required; an absent or empty list stops the save.
		if (null == rsResourceGoodsDomain.getRsGoodsFileDomainList() || rsResourceGoodsDomain.getRsGoodsFileDomainList().size() == 0) {
			logger.error(CODE + ".saveResourceGoods.fileList", "fileList is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "商品图片不能为空");
		}
		// At least one SKU is required; the loop further down and the get(0) call that follows
		// both rely on this.
		if (null == rsResourceGoodsDomain.getRsSkuDomainList() || rsResourceGoodsDomain.getRsSkuDomainList().size() == 0) {
			logger.error(CODE + ".saveResourceGoods.skuList", "skuList is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "商品规格信息不能为空");
		}
		// A class code is required; only emptiness is tested, not whether the code exists.
		if (StringUtils.isEmpty(rsResourceGoodsDomain.getClasstreeCode())) {
			logger.error(CODE + ".saveResourceGoods.ClasstreeCode", "ClasstreeCode is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "商品分类信息不能为空");
		}
		// The previous check guarantees at least one SKU, so get(0) has an element; only the first
		// SKU must carry its own images, and later SKUs are not inspected.
		if (null == rsResourceGoodsDomain.getRsSkuDomainList().get(0).getRsGoodsFileDomainList() || rsResourceGoodsDomain.getRsSkuDomainList().get(0).getRsGoodsFileDomainList().size() == 0) {
			logger.error(CODE + ".saveResourceGoods.skuList", "skuList is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "商品规格下图片信息不能为空");
		}
		// The request's tenant always overrides any tenantCode in the JSON.
		rsResourceGoodsDomain.setTenantCode(this.getTenantCode(request));
		// When the client sends no goodsType it starts as "00" and the product tree is looked up:
		// a missing tree aborts with "分类信息异常", its name is copied into pntreeName, and a non-blank
		// pntreeType replaces "00". A client-supplied goodsType skips this lookup, so pntreeName
		// is then left as sent.
		if(StringUtils.isBlank(rsResourceGoodsDomain.getGoodsType())){
			rsResourceGoodsDomain.setGoodsType("00");
			Map<String, Object> mapP = new HashMap<>();
			mapP.put("pntreeCode", rsResourceGoodsDomain.getPntreeCode());
			mapP.put("tenantCode", this.getTenantCode(request));
			RsPntreeReDomain rsPntreeReDomain = rsPntreeService.getPntreeByCode(mapP);
			if (null == rsPntreeReDomain) {
				logger.error(CODE + ".saveResourceGoods.rsPntreeReDomain", mapP.toString());
				return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "分类信息异常");
			}
			rsResourceGoodsDomain.setPntreeName(rsPntreeReDomain.getPntreeName());
			if(StringUtils.isNotBlank(rsPntreeReDomain.getPntreeType())){
				rsResourceGoodsDomain.setGoodsType(rsPntreeReDomain.getPntreeType());
			}
		}
		// For goodsType "00" the goods price must be above zero: compareTo(ZERO) < 1 means at most
		// zero. Example: 0.00 gives 0 and is rejected, 0.01 gives 1 and passes, null is rejected
		// first.
		if("00".equals(rsResourceGoodsDomain.getGoodsType()) && (null == rsResourceGoodsDomain.getPricesetNprice() || rsResourceGoodsDomain.getPricesetNprice().compareTo(BigDecimal.ZERO) < 1 )){
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "价格异常");
		}
		if (ListUtil.isNotEmpty(rsResourceGoodsDomain.getRsSkuDomainList())) {
			for (RsSkuDomain rsSkuDomain : rsResourceGoodsDomain.getRsSkuDomainList()) {
				// Each SKU number is checked with the same type and no member, skuCode or channel,
				// so the edit exemption never applies and any existing row with that number blocks
				// the save.
				HtmlJsonReBean htmlJsonReBean = checkSkuNoMain(request, type, rsSkuDomain.getSkuNo(), null, null, null);
				// Only after the number passes is the per-SKU price checked, with the same rule as
				// the goods price.
				if(null != htmlJsonReBean && htmlJsonReBean.isSuccess()){
					if("00".equals(rsResourceGoodsDomain.getGoodsType()) && (null == rsSkuDomain.getPricesetNprice() || rsSkuDomain.getPricesetNprice().compareTo(BigDecimal.ZERO) < 1 )){
						return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "价格异常");
					}
				}else{
					logger.error(CODE + ".saveResourceGoodsMain", "userSession is null");
					return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "货品编号已经存在");
				}
			}
		}
		
		
		
		// Blank type: for platform members the goods is classed "plat" and owned by the tenant
		// member, named from its userinfo record, while Mcode/Mname record the acting account
		// (parent userinfo if present, else the session user). For others the session user is
		// owner and Mcode alike.
		if (StringUtils.isBlank(type)) {
			if (checkMemquaPlat(request)) {
				rsResourceGoodsDomain.setGoodsClass("plat");
				String code = this.getTeananMemberCode(request);
				rsResourceGoodsDomain.setMemberCode(code);
				// The tenant member's display name comes from its userinfo company name, not from
				// the session.
				UmUserinfoReDomainBean umUserinfoReDomainBean = userService.getUserinfoByCode(code, this.getTenantCode(request));
				rsResourceGoodsDomain.setMemberName(umUserinfoReDomainBean.getUserinfoCompname());
				if (StringUtils.isNotBlank(userSession.getUserinfoParentCode())) {
					rsResourceGoodsDomain.setMemberMcode(userSession.getUserinfoParentCode());
					rsResourceGoodsDomain.setMemberMname(userSession.getUserinfoParentName());
				} else {
					rsResourceGoodsDomain.setMemberMcode(userSession.getUserPcode());
					rsResourceGoodsDomain.setMemberMname(userSession.getMerberCompname());
				}
			} else {
				rsResourceGoodsDomain.setMemberCode(userSession.getUserPcode());
				rsResourceGoodsDomain.setMemberName(userSession.getMerberCompname());
				rsResourceGoodsDomain.setMemberMcode(userSession.getUserPcode());
				rsResourceGoodsDomain.setMemberMname(userSession.getMerberCompname());
			}
		} else if (TYPE_PLAT.equals(type)) {
			//配置的平台的账号
			rsResourceGoodsDomain.setGoodsClass("plat");
			String code = this.getTeananMemberCode(request);
			rsResourceGoodsDomain.setMemberCode(this.getTeananMemberCode(request));
			UmUserinfoReDomainBean umUserinfoReDomainBean = userService.getUserinfoByCode(code, this.getTenantCode(request));
			rsResourceGoodsDomain.setMemberName(umUserinfoReDomainBean.getUserinfoCompname());
			rsResourceGoodsDomain.setMemberMcode(userSession.getUserPcode());
			rsResourceGoodsDomain.setMemberMname(userSession.getMerberCompname());
		} else if (TYPE_BUS.equals(type)) {
			// 小程序商户后台录入
			rsResourceGoodsDomain.setMemberCode(userSession.getUserPcode());
			rsResourceGoodsDomain.setMemberName(userSession.getMerberCompname());
			if (StringUtils.isNotBlank(userSession.getUserinfoParentCode())) {
				rsResourceGoodsDomain.setMemberMcode(userSession.getUserinfoParentCode());
				rsResourceGoodsDomain.setMemberMname(userSession.getUserinfoParentName());
			} else {
				rsResourceGoodsDomain.setMemberMcode(userSession.getUserPcode());
				rsResourceGoodsDomain.setMemberMname(userSession.getMerberCompname());
			}
		} else if (TYPE_USER.equals(type)) {
			// TODO 这边先按照商户一样做处理，后面如果有修改，再具体处理
			rsResourceGoodsDomain.setMemberCode(userSession.getUserPcode());
			rsResourceGoodsDomain.setMemberName(userSession.getMerberCompname());
			if (StringUtils.isNotBlank(userSession.getUserinfoParentCode())) {
				rsResourceGoodsDomain.setMemberMcode(userSession.getUserinfoParentCode());
				rsResourceGoodsDomain.setMemberMname(userSession.getUserinfoParentName());
			} else {
				rsResourceGoodsDomain.setMemberMcode(userSession.getUserPcode());
				rsResourceGoodsDomain.setMemberMname(userSession.getMerberCompname());
			}
		}
		// A blank supplier code falls back to the owner, so every later step can rely on
		// memberCcode and memberCname being filled when the owner is.
		if(StringUtils.isBlank(rsResourceGoodsDomain.getMemberCcode())){
			rsResourceGoodsDomain.setMemberCcode(rsResourceGoodsDomain.getMemberCode());
			rsResourceGoodsDomain.setMemberCname(rsResourceGoodsDomain.getMemberName());
		}
		// The flag fixes goodsOrigin and sometimes goodsPro: "gys" and "replace" set "6" after a
		// channel check, "tc" and "sw" set "8", "fd" "10", "xn" "0", "mz" origin "20" and goodsPro
		// "3", "at" "19". "default" keeps a sent origin or sets "0"; any other flag leaves the
		// goods as parsed.
		switch (flag) {
			// 供应商
			case "gys":
				//获取用户所主张的供应商渠道，根据此渠道
				DisChannelReDomain disChannelReDomain = getChannel(rsResourceGoodsDomain.getMemberCcode(), this.getTenantCode(request));
				if (null == disChannelReDomain) {
					logger.error(CODE + ".saveResourceGoodsMain.channel", "skuList is null");
					return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "供应商未设置渠道");
				}
				// 根据渠道设置，判断这个商品是否符合渠道的商品规则
				if(!getDgoodsScopeList(disChannelReDomain.getChannelCode(),this.getTenantCode(request),rsResourceGoodsDomain)){
					logger.error(CODE + ".saveResourceGoodsMain.channel", "skuList is null");
					return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "商品不符合渠道规则设置");
				}
				rsResourceGoodsDomain.setGoodsOrigin("6");
				break;
			case "tc":
				rsResourceGoodsDomain.setGoodsOrigin("8");
				break;
			case "sw":
				rsResourceGoodsDomain.setGoodsPro("21");
				rsResourceGoodsDomain.setGoodsOrigin("8");
				break;
			case "fd":
				rsResourceGoodsDomain.setGoodsOrigin("10");
				break;
			case "xn":
				rsResourceGoodsDomain.setGoodsOrigin("0");
				break;
			case "mz":
				rsResourceGoodsDomain.setGoodsPro("3");
				rsResourceGoodsDomain.setGoodsOrigin("20");
				break;
			case "at":
				rsResourceGoodsDomain.setGoodsOrigin("19");
				break;
			// 代发项目
			case "replace":
				// After the fallback above, this fails only when the owner itself is blank or when
				// a supplier code arrived in the JSON without a supplier name.
				if(StringUtils.isBlank(rsResourceGoodsDomain.getMemberCcode()) || StringUtils.isBlank(rsResourceGoodsDomain.getMemberCname())){
					return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "供应商代码或供应商名称为空");
				}
				// Same channel lookup and scope test as "gys", but always keyed by the supplier
				// code on the goods.
				DisChannelReDomain disCha = getChannel(rsResourceGoodsDomain.getMemberCcode(), this.getTenantCode(request));
				if (null == disCha) {
					logger.error(CODE + ".saveResourceGoodsMain.channel", "skuList is null");
					return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "供应商未设置渠道");
				}
				// 根据渠道设置，判断这个商品是否符合渠道的商品规则
				if(!getDgoodsScopeList(disCha.getChannelCode(),this.getTenantCode(request),rsResourceGoodsDomain)){
					logger.error(CODE + ".saveResourceGoodsMain.channel", "skuList is null");
					return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "商品不符合渠道规则设置");
				}
				rsResourceGoodsDomain.setGoodsOrigin("6");
				break;
			// 默认
			case "default":
				// Keeps an origin sent by the client; only a null or empty one becomes "0".
				if(null == rsResourceGoodsDomain.getGoodsOrigin() || StringUtils.isEmpty(rsResourceGoodsDomain.getGoodsOrigin())){
					rsResourceGoodsDomain.setGoodsOrigin("0");
				}
				break;
			// Unknown flags change neither origin nor goodsPro.
			default:
				break;
		}
		// 规格统一设为平台商品
		rsResourceGoodsDomain.getRsSkuDomainList().forEach(x -> x.setGoodsClass("plat"));
		
		//渠道代码
		this.makeChannel(rsResourceGoodsDomain,request);
		
		HtmlJsonReBean htmlJsonReBean;
		// dataOpbillstate 1 sends a one-element list through the batch-pass call; every other
		// value, including null, goes through the plain save.
		if (null != rsResourceGoodsDomain.getDataOpbillstate() && rsResourceGoodsDomain.getDataOpbillstate() == 1) {
			List<RsResourceGoodsDomain> rsResourceGoodsDomainList = new ArrayList<>();
			rsResourceGoodsDomainList.add(rsResourceGoodsDomain);
			htmlJsonReBean = rsResourceGoodsService.sendSavePassResourceGoodsBatch(rsResourceGoodsDomainList);
		} else {
			htmlJsonReBean = rsResourceGoodsService.sendSaveResourceGoods(rsResourceGoodsDomain);
		}
		return htmlJsonReBean;
	}

	
	/**
	 * Returns the first channel whose memberCcode equals the given code in the tenant, or null
	 * when none exists; if several match, the first row returned wins.
	 */
	private DisChannelReDomain getChannel(String memberCode,String tenantCode){
		SupQueryResult<DisChannelReDomain> supQueryResult = disChannelService.queryChannelPage(this.getQueryMapParam("memberCcode,tenantCode",memberCode,tenantCode));
		if (null == supQueryResult || ListUtil.isEmpty(supQueryResult.getList())) {
			logger.error(CODE + ".queryDgoScolisByCode", "无渠道");
			return null;
		}
		return supQueryResult.getList().get(0);
	}
	
	/**
	 * 渠道发行商品设置中，从数据库中获取渠道的商品范围，并判断是否符合商品规则设置
	 */
	private boolean getDgoodsScopeList(String channelCode,String tenantCode,RsResourceGoodsDomain rsResourceGoodsDomain){
		//如果根据渠道按照系统中的商品发行配置表数据无法找到对应的记录，返回false
		SupQueryResult<DisDgoodsReDomain> supQueryResult1 = disDgoodsService.queryDgoodsPage(this.getQueryMapParam("channelCode,tenantCode",channelCode,tenantCode));
		if (null == supQueryResult1 || ListUtil.isEmpty(supQueryResult1.getList())) {
			logger.error(CODE + ".queryDgoScolisByCode", "无商品发布设置");
			return false;
		}
		// Only the first release setting returned for the channel is used.
		DisDgoodsReDomain disDgoodsReDomain = supQueryResult1.getList().get(0);
		SupQueryResult<DisDgoodsScopelistReDomain> supQueryResult2 = disDgoodsService.queryDgoodsScopelistPage(this.getQueryMapParam("dgoodsCode,tenantCode",disDgoodsReDomain.getDgoodsCode(),tenantCode));
		if (null == supQueryResult2 || ListUtil.isEmpty(supQueryResult2.getList())) {
			logger.error(CODE + ".queryDgoScolisByCode", "渠道商品范围未定义");
			return false;
		}else {
			// A setting without scope rows was already rejected above, so an empty map here can
			// only come from makeScopelist's own null case.
			Map<String, List<String>> map = makeScopelist(supQueryResult2.getList());
			if(null == map || map.isEmpty()){
				return false;
			}
			for (String key : map.keySet()) {
				// Each scope type must be the name of a String property of RsResourceGoodsDomain,
				// since the value read by reflection is cast to String.
				String objValue = (String)BeanUtils.forceGetProperty(rsResourceGoodsDomain, key);
				if(null == objValue){
					return false;
				}
				if(!map.get(key).contains(objValue)){
					return false;
				}
			}
				
		}
		return true;
	}
	
	/**
	 * Groups scope values by their type in input order; duplicates are kept and null is returned
	 * for an empty input. Example: (T,a),(U,b),(T,c) gives {T:[a,c], U:[b]}.
	 */
	private Map<String, List<String>> makeScopelist(List<DisDgoodsScopelistReDomain> disDgoodsScopelistList){
		if (ListUtil.isEmpty(disDgoodsScopelistList)) {
			return null;
		}
		Map<String, List<String>> map = new HashMap<String, List<String>>();
		for (DisDgoodsScopelistReDomain disDgoodsScopelist : disDgoodsScopelistList) {
			List<String> list = map.get(disDgoodsScopelist.getDgoodsScopelistType());
			if(null == list){
				list = new ArrayList<String>();
				map.put(disDgoodsScopelist.getDgoodsScopelistType(), list);
			}
			list.add(disDgoodsScopelist.getDgoodsScopelistValue());
		}
		return map;
	}
	
	// 从当前用户的应用中得到渠道
	protected void makeChannel(RsResourceGoodsDomain rsResourceGoodsDomain,HttpServletRequest request){
		// Needs both objects and a non-blank memberCode; otherwise the goods keeps whatever
		// channel it had.
		if(null == rsResourceGoodsDomain || null == request){
			return ;
		}
		String memberCode = rsResourceGoodsDomain.getMemberCode();
		if(StringUtils.isBlank(memberCode)){
			return ;
		}
		this.getTenantCode(request);
		// The app channel of the request always replaces the goods' channelCode; its name is set
		// only when getChannelModel finds the channel.
		String channelCode = this.getProappChannel(request);
		rsResourceGoodsDomain.setChannelCode(channelCode);
		DisChannel disChannel = this.getChannelModel(channelCode,request);
		if(null  != disChannel){
			rsResourceGoodsDomain.setChannelName(disChannel.getChannelName());			
		}
	}

    /**
     * Returns the first shop name for the session's member and tenant, falls back to the session
     * company name when there is no shop, and returns null without a session.
     */
    private String getShopdeName(UserSession userSession) {
        if (null == userSession) {
            return null;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("memberCode", userSession.getUserPcode());
        map.put("tenantCode", userSession.getTenantCode());
        SupQueryResult<ScShopdeReDomain> qlist = scShopdeService.queryShopdePage(map);
        if (null != qlist && null != qlist.getRows() && !qlist.getRows().isEmpty()) {
            return qlist.getRows().get(0).getShopdeName();
        }
        return userSession.getMerberCompname();
    }
	/**
	 * 	资源获取商品信息
	 */
	@RequestMapping(value = "getResourceGoods.json", name = "获取商品信息")
	@ResponseBody
	public RsResourceGoodsReDomain getResourceGoods(String goodsId) {

		// Every get* endpoint up to getResGoodsFromGysEdit is an alias of fetchResGoods and
		// differs only in path and name.
		return fetchResGoods(goodsId);
	}
	
	/**
	 * 	资源获取商品信息
	 */
	@RequestMapping(value = "getResourceGoodsForAt.json", name = "获取商品信息")
	@ResponseBody
	public RsResourceGoodsReDomain getResourceGoodsForAt(String goodsId) {

		return fetchResGoods(goodsId);
	}


	/**
	 * Loads goods by numeric id and fills each relation with its full related goods, looked up by
	 * goodsRelGcode in the goods' tenant; relations keep their order. A blank id returns null, and
	 * a non-numeric id makes Integer.valueOf throw NumberFormatException.
	 */
	private RsResourceGoodsReDomain fetchResGoods(String goodsId) {
		if (StringUtils.isBlank(goodsId)) {
			this.logger.error(CODE + ".getResGoodsFromGysEdit", "param is null");
			return null;
		}

		RsResourceGoodsReDomain rsResourceGoodsReDomain = rsResourceGoodsService.getResourceGoods(Integer.valueOf(goodsId));
		if (null != rsResourceGoodsReDomain) {
			if (ListUtil.isNotEmpty(rsResourceGoodsReDomain.getRsGoodsRelDomainList())) {
				// One map is reused for every relation; only goodsCode changes between lookups.
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("tenantCode", rsResourceGoodsReDomain.getTenantCode());
				List<RsGoodsRelDomain> relDomainList = new ArrayList<RsGoodsRelDomain>();
				for (RsGoodsRelDomain rsGoodsRelDomain : rsResourceGoodsReDomain.getRsGoodsRelDomainList()) {
					map.put("goodsCode", rsGoodsRelDomain.getGoodsRelGcode());
					RsResourceGoodsReDomain relGoods = rsResourceGoodsService.getResourceGoodsByCode(map);
					rsGoodsRelDomain.setRsResourceGoods(relGoods);
					relDomainList.add(rsGoodsRelDomain);
				}
				rsResourceGoodsReDomain.setRsGoodsRelDomainList(relDomainList);
			}
			// SKUs without their own relation list receive the goods-level list; the same list
			// object is shared, so changes to it are seen through every such SKU.
			if (ListUtil.isNotEmpty(rsResourceGoodsReDomain.getRsSkuDomainList())) { rsResourceGoodsReDomain.getRsSkuDomainList().forEach(x -> { if (null == x.getRsGoodsRelDomainList()) { x.setRsGoodsRelDomainList(rsResourceGoodsReDomain.getRsGoodsRelDomainList()); } }); }
		}

		return rsResourceGoodsReDomain;
	}
	/**
	 * 	资源获取商品信息-平台
	 */
	@RequestMapping(value = "getResourceGoodsPass.json", name = "获取商品信息--平台")
	@ResponseBody
	public RsResourceGoodsReDomain getResourceGoodsPalt(String goodsId) {
		// Platform variant of the same read.
		return fetchResGoods(goodsId);
	}
	/**
	 * 	资源获取商品信息-平台--门店
	 */
	@RequestMapping(value = "getResourceGoodsPassStore.json", name = "获取商品信息--平台门店")
	@ResponseBody
	public RsResourceGoodsReDomain getResourceGoodsPassStore(String goodsId) {
		// Store variant; same data as getResourceGoods.
		return fetchResGoods(goodsId);
	}
	/**
	 * 	资源获取商品信息平台门店--第三方
	 */
	@RequestMapping(value = "getResourceGoodsPassSStore.json", name = "获取商品信息--平台门店第三方")
	@ResponseBody
	public RsResourceGoodsReDomain getResourceGoodsPassSStore(String goodsId) {
		return fetchResGoods(goodsId);
	}
	/**
	 * 	资源获取商品信息--门店
	 */
	@RequestMapping(value = "getResourceGoodsStore.json", name = "获取商品信息--门店")
	@ResponseBody
	public RsResourceGoodsReDomain getResourceGoodsStore(String goodsId) {
		return fetchResGoods(goodsId);
	}
	/**
	 * 	资源获取商品信息--门店第三方
	 */
	@RequestMapping(value = "getResourceGoodsSStore.json", name = "获取商品信息--门店第三方")
	@ResponseBody
	public RsResourceGoodsReDomain getResourceGgetResourceGoodsSStoreoodsPalt(String goodsId) {
		return fetchResGoods(goodsId);
	}
	/**
	 * 	资源获取母子商品信息
	 */
	@RequestMapping(value = "getResourceGoodsMz.json", name = "获取母子商品信息")
	@ResponseBody
	public RsResourceGoodsReDomain getResourceGoodsMz(String goodsId) {

		// Mz variant of the same read.
		return fetchResGoods(goodsId);
	}

	/**
	 * 	平台商品页-商品信息
	 */
	@RequestMapping(value = "getResGoodsForPla.json", name = "获取商品信息-平台商品页")
	@ResponseBody
	public RsResourceGoodsReDomain getResGoodsForPla(String goodsId) {

		// Platform goods page variant; identical result.
		return fetchResGoods(goodsId);
	}
	/**
	 * 	待上架商品页-商品信息
	 */
	@RequestMapping(value = "getResGoodsNotOnShelf.json", name = "获取商品信息-待上架商品页")
	@ResponseBody
	public RsResourceGoodsReDomain getResGoodsNotOnShelf(String goodsId) {

		return fetchResGoods(goodsId);
	}

	/**
	 * 	福点-编辑-商品信息
	 */
	@RequestMapping(value = "getResGoodsFromFdEdit.json", name = "获取商品信息-福点")
	@ResponseBody
	public RsResourceGoodsReDomain getResGoodsFromFdEdit(String goodsId) {

		// Same read as the other get* aliases, under the 福点 edit label.
		return fetchResGoods(goodsId);
	}
	/**
	 * 	虚拟-编辑-商品信息
	 */
	@RequestMapping(value = "getResGoodsFromXnEdit.json", name = "获取商品信息-虚拟")
	@ResponseBody
	public RsResourceGoodsReDomain getResGoodsFromXnEdit(String goodsId) {

		return fetchResGoods(goodsId);
	}

	/**
	 * 	套餐-编辑-商品信息
	 */
	@RequestMapping(value = "getResGoodsFromTcEdit.json", name = "获取商品信息-套餐编辑")
	@ResponseBody
	public RsResourceGoodsReDomain getResGoodsFromTcEdit(String goodsId) {

		return fetchResGoods(goodsId);
	}

	/**
	 * 	供应商-编辑-商品信息
	 */
	@RequestMapping(value = "getResGoodsFromGysEdit.json", name = "获取商品信息-供应商编辑")
	@ResponseBody
	public RsResourceGoodsReDomain getResGoodsFromGysEdit(String goodsId) {

		// Supplier edit variant of the same read.
		return fetchResGoods(goodsId);
	}
	/**
	 * 	更新商品到资源中心
	 */
	@RequestMapping(value = "updateResourceGoods.json", name = "更新商品")
	@ResponseBody
	public HtmlJsonReBean updateResourceGoods(HttpServletRequest request, String paramStr,String goodsRemark) {
		// Every update* endpoint up to updateResGooFromTcEdit passes the request tenant to
		// updateResGooMain and differs only in path and name.
		return updateResGooMain(request, getTenantCode(request), paramStr,goodsRemark);
	}

	/**
	 * 	更新商品到资源中心
	 */
	@RequestMapping(value = "updateResourceGoodsOl.json", name = "更新商品")
	@ResponseBody
	public HtmlJsonReBean updateResourceGoodsOl(HttpServletRequest request, String paramStr,String goodsRemark) {
		return updateResGooMain(request, getTenantCode(request), paramStr,goodsRemark);
	}


	/**
	 * 	更新商品到资源中心
	 */
	@RequestMapping(value = "updateResourceGoodsForAt.json", name = "更新商品")
	@ResponseBody
	public HtmlJsonReBean updateResourceGoodsForAt(HttpServletRequest request, String paramStr,String goodsRemark) {
		return updateResGooMain(request, getTenantCode(request), paramStr,goodsRemark);
	}


	/**
	 * 	更新商品到资源中心--平台
	 */
	@RequestMapping(value = "updateResourceGoodsPass.json", name = "更新商品--平台")
	@ResponseBody
	public HtmlJsonReBean updateResourceGoodsPass(HttpServletRequest request, String paramStr,String goodsRemark) {

		// Platform variant of the shared update.
		return updateResGooMain(request, getTenantCode(request), paramStr, goodsRemark);
	}

	/**
	 * 	更新商品到资源中心--平台门店
	 */
	@RequestMapping(value = "updateResourceGoodsPassStore.json", name = "更新商品--平台门店")
	@ResponseBody
	public HtmlJsonReBean updateResourceGoodsPassStore(HttpServletRequest request, String paramStr,String goodsRemark) {

		return updateResGooMain(request, getTenantCode(request), paramStr, goodsRemark);
	}
	/**
	 * 	更新商品到资源中心--平台门店第三方
	 */
	@RequestMapping(value = "updateResourceGoodsPassSStore.json", name = "更新商品--平台门店第三方")
	@ResponseBody
	public HtmlJsonReBean updateResourceGoodsPassSStore(HttpServletRequest request, String paramStr,String goodsRemark) {

		return updateResGooMain(request, getTenantCode(request), paramStr, goodsRemark);
	}
	/**
	 * 	更新商品到资源中心--门店
	 */
	@RequestMapping(value = "updateResourceGoodsStore.json", name = "更新商品--门店")
	@ResponseBody
	public HtmlJsonReBean updateResourceGoodsStore(HttpServletRequest request, String paramStr,String goodsRemark) {

		return updateResGooMain(request, getTenantCode(request), paramStr, goodsRemark);
	}
	/**
	 * 	更新商品到资源中心--门店第三方
	 */
	@RequestMapping(value = "updateResourceGoodsSStore.json", name = "更新商品--门店第三方")
	@ResponseBody
	public HtmlJsonReBean updateResourceGoodsSStore(HttpServletRequest request, String paramStr,String goodsRemark) {

		return updateResGooMain(request, getTenantCode(request), paramStr, goodsRemark);
	}
	/**
	 * 	更新母子商品到资源中心
	 */
	@RequestMapping(value = "updateResourceGoodsMz.json", name = "更新母子商品")
	@ResponseBody
	public HtmlJsonReBean updateResourceGoodsMz(HttpServletRequest request, String paramStr,String goodsRemark) {

		// Mz variant of the shared update.
		return updateResGooMain(request, getTenantCode(request), paramStr, goodsRemark);
	}


	/**
	 * 	更新商品到资源中心
	 */
	@RequestMapping(value = "updateResGoodsForPla.json", name = "更新商品-平台商品页")
	@ResponseBody
	public HtmlJsonReBean updateResGoodsForPla(HttpServletRequest request, String paramStr,String goodsRemark) {

		return updateResGooMain(request, getTenantCode(request), paramStr, goodsRemark);
	}
	/**
	 * 	更新商品到资源中心
	 */
	@RequestMapping(value = "updateResGoodsNotOnShelf.json", name = "更新商品-待上架商品页")
	@ResponseBody
	public HtmlJsonReBean updateResGoodsNotOnShelf(HttpServletRequest request, String paramStr,String goodsRemark) {

		return updateResGooMain(request, getTenantCode(request), paramStr, goodsRemark);
	}
	/**
	 * 	更新商品到资源中心
	 */
	@RequestMapping(value = "updateResGoodsGys.json", name = "更新商品-供应商")
	@ResponseBody
	public HtmlJsonReBean updateResGoodsGys(HttpServletRequest request, String paramStr,String goodsRemark) {

		// Supplier variant of the shared update.
		return updateResGooMain(request, getTenantCode(request), paramStr, goodsRemark);
	}

	/**
	 * 	更新商品到资源中心
	 */
	@RequestMapping(value = "updateResGoodsFromFdEdit.json", name = "更新商品-福点编辑")
	@ResponseBody
	public HtmlJsonReBean updateResGoodsFromFdEdit(HttpServletRequest request, String paramStr,String goodsRemark) {

		return updateResGooMain(request, getTenantCode(request), paramStr, goodsRemark);
	}

	/**
	 * 	更新商品到资源中心
	 */
	@RequestMapping(value = "updateResGoodsFromXnEdit.json", name = "更新商品-虚拟编辑")
	@ResponseBody
	public HtmlJsonReBean updateResGoodsFromXnEdit(HttpServletRequest request, String paramStr,String goodsRemark) {

		return updateResGooMain(request, getTenantCode(request), paramStr, goodsRemark);
	}

	/**
	 * 	更新商品到资源中心
	 */
	@RequestMapping(value = "updateResGooFromTcEdit.json", name = "更新商品-套餐编辑")
	@ResponseBody
	public HtmlJsonReBean updateResGooFromTcEdit(HttpServletRequest request, String paramStr,String goodsRemark) {

		return updateResGooMain(request, getTenantCode(request), paramStr, goodsRemark);
	}

	/**
	 * Update path: parses the JSON with the non-default binder, copies each SKU's goodsNum and
	 * goodsWeight into its supply fields, gives every SKU the goods-level image list, then
	 * requires images and a class code. Member fields are reset to the session user and shop name,
	 * and tenant, remark and channel are stamped before sendUpdateResourceGoods. A null goods or
	 * empty SKU list is answered with "null" before the image check runs.
	 */
	private HtmlJsonReBean updateResGooMain(HttpServletRequest request, String tenantCode, String paramStr,String goodsRemark) {
		if (StringUtils.isEmpty(paramStr)) {
			this.logger.error(CODE+".updateResourceGoods", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		UserSession userSession = getUserSession(request);
	    if(null==userSession) {
	    	this.logger.error(CODE+".updateResourceGoods", "userSession is null");
	        return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
	    }
		RsResourceGoodsDomain rsResourceGoodsDomain = (RsResourceGoodsDomain) JsonUtil.buildNonDefaultBinder().getJsonToObject(paramStr, RsResourceGoodsDomain.class);
		if(null != rsResourceGoodsDomain && !ListUtil.isEmpty(rsResourceGoodsDomain.getRsSkuDomainList())) {
			for (RsSkuDomain rsSkuDomain : rsResourceGoodsDomain.getRsSkuDomainList()) {
				rsSkuDomain.setGoodsSupplynum(rsSkuDomain.getGoodsNum());
				rsSkuDomain.setGoodsSupplyweight(rsSkuDomain.getGoodsWeight());
				// Every SKU's image list is replaced by the goods-level list (the same list
				// object), so images sent per SKU are discarded on update.
				rsSkuDomain.setRsGoodsFileDomainList(rsResourceGoodsDomain.getRsGoodsFileDomainList());
			}
			if (null != rsResourceGoodsDomain.getRsGoodsFileDomainList() && rsResourceGoodsDomain.getRsGoodsFileDomainList().size() != 0) {
				if (null != rsResourceGoodsDomain.getRsSkuDomainList() && rsResourceGoodsDomain.getRsSkuDomainList().size() != 0) {
					if (StringUtils.isEmpty(rsResourceGoodsDomain.getClasstreeCode())) {
						this.logger.error(CODE+".updateResourceGoods.ClasstreeCode", "ClasstreeCode is null");
						return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "商品分类信息不能为空");
					}
					// Whatever owner the JSON carried, the owner becomes the session user, named
					// after its first shop or company name.
					rsResourceGoodsDomain.setMemberCode(userSession.getUserPcode());
					rsResourceGoodsDomain.setMemberName(getShopdeName(userSession));

					rsResourceGoodsDomain.setTenantCode(tenantCode);
					rsResourceGoodsDomain.setGoodsRemark(goodsRemark);
					// The channel comes from the request helper, not from the JSON.
					rsResourceGoodsDomain.setChannelCode(getChannelCode(request));
					return rsResourceGoodsService.sendUpdateResourceGoods(rsResourceGoodsDomain);
				}
				this.logger.error(CODE+".updateResourceGoods.skuList", "skuList is null");
				return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "商品规格信息不能为空");
			}
			this.logger.error(CODE+".updateResourceGoods.fileList", "fileList is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "文件信息不能为空");
		}
		this.logger.error(CODE+".updateResourceGoods", "rsResourceGoodsDomain is null");
		return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
	}

	/**
	 * 	删除商品到资源中心
	 */
	@RequestMapping(value = "deleteResourceGoods.json", name = "删除商品")
	@ResponseBody
	public HtmlJsonReBean deleteResourceGoods(String goodsId) {
		// A blank id is rejected; a non-numeric one makes Integer.valueOf throw before the service
		// is called.
		if (StringUtils.isBlank(goodsId)) {
			this.logger.error(CODE+".deleteResourceGoods", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		return rsResourceGoodsService.sendDeleteGoodsById(Integer.valueOf(goodsId));
	}

	
	/**查询 商品列表 平台
	 */
	@RequestMapping(value = "queryResourceGoodsPage.json", name = "查询商品分页列表")
	@ResponseBody
	public SupQueryResult<RsResourceGoodsReDomain> queryResourceGoodsPage(HttpServletRequest request) {
		// Owner-scoped list: order is forced on, fuzzy defaults to true only when absent or blank,
		// and goodsOrigin "0" and validFlag true override request values.
		Map<String, Object> param = assemMapMemberParam(request);
		if (null != param) {
			param.put("order", true);
			if (null == param.get("fuzzy")||StringUtils.isBlank(param.get("fuzzy").toString())) {
				param.put("fuzzy", true);
			}
		}
		param.put("goodsOrigin", "0");//平台商品
		param.put("validFlag", true);
		return rsResourceGoodsService.queryResourceGoodsPage(param);
	}
	@RequestMapping(value = "queryResGoodsFromFdRel.json", name = "查询商品分页列表-福点发布")
	@ResponseBody
	public SupQueryResult<RsResourceGoodsReDomain> queryResGoodsFromFdRel(HttpServletRequest request) {
		// Same owner-scoped listing with fuzzy always on and goodsOrigin forced to "10".
		Map<String, Object> param = assemMapMemberParam(request);
		if (null != param) {
			param.put("order", true);
			param.put("fuzzy", true);
		}
		param.put("goodsOrigin", "10");
		param.put("validFlag", true);
		return rsResourceGoodsService.queryResourceGoodsPage(param);
	}
	@RequestMapping(value = "queryResGoodsFromXnRel.json", name = "查询商品分页列表-虚拟发布")
	@ResponseBody
	public SupQueryResult<RsResourceGoodsReDomain> queryResGoodsFromXnRel(HttpServletRequest request) {
		// goodsOrigin "0" with goodsType "07"; unlike its neighbours this one adds no validFlag.
		Map<String, Object> param = assemMapMemberParam(request);
		if (null != param) {
			param.put("order", true);
			param.put("fuzzy", true);
		}
		param.put("goodsOrigin", "0");//平台商品
		param.put("goodsType", "07");
		return rsResourceGoodsService.queryResourceGoodsPage(param);
	}

    @RequestMapping(value = "queryResGoodsFromXnEdit.json" , name = "查询商品分页列表-虚拟编辑")
    public @ResponseBody SupQueryResult<RsResourceGoodsReDomain> queryResGoodsFromXnEdit(HttpServletRequest request){
        // Owner-scoped list with no forced origin or validity; request parameters decide the rest.
        Map<String, Object> param = assemMapMemberParam(request);
        if(null != param){
            param.put("order", true);
            param.put("fuzzy", true);
        }
        return rsResourceGoodsService.queryResourceGoodsPage(param);
    }

    @RequestMapping(value = "queryResGoodsFromFdEdit.json" , name = "查询商品分页列表-福点编辑")
    public @ResponseBody SupQueryResult<RsResourceGoodsReDomain> queryResGoodsFromFdEdit(HttpServletRequest request){
        Map<String, Object> param = assemMapMemberParam(request);
        if(null != param){
            param.put("order", true);
            param.put("fuzzy", true);
        }
        return rsResourceGoodsService.queryResourceGoodsPage(param);
    }

    @RequestMapping(value = "queryResourceGoodsFromXn.json" , name = "查询商品分页列表-虚拟")
    public @ResponseBody SupQueryResult<RsResourceGoodsReDomain> queryResourceGoodsFromXn(HttpServletRequest request){
        // goodsOrigin "0" with validFlag, the same filters as queryResourceGoodsPage except that
        // fuzzy is always on.
        Map<String, Object> param = assemMapMemberParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        param.put("goodsOrigin","0");
        param.put("validFlag", true);
        return rsResourceGoodsService.queryResourceGoodsPage(param);
    }

    @RequestMapping(value = "queryResourceGoodsFromFd.json" , name = "查询商品分页列表-福点")
    public @ResponseBody SupQueryResult<RsResourceGoodsReDomain> queryResourceGoodsFromFd(HttpServletRequest request){
        // goodsOrigin "10" with validFlag.
        Map<String, Object> param = assemMapMemberParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        param.put("goodsOrigin","10");
        param.put("validFlag", true);
        return rsResourceGoodsService.queryResourceGoodsPage(param);
    }

    @RequestMapping(value = "queryResourceGoodsFromTc.json" , name = "查询商品分页列表-套餐")
    public @ResponseBody SupQueryResult<RsResourceGoodsReDomain> queryResourceGoodsFromTc(HttpServletRequest request){
        // Built from the whole request, but the request's channelCode is dropped and replaced by
        // getNowChannel, so callers cannot pick another channel.
        Map<String, Object> param = assemMapParam(request);
        param.remove("channelCode");
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        param.put("goodsOrigin","8");
        param.put("validFlag", true);
        param.put("channelCode", getNowChannel(request));
        return rsResourceGoodsService.queryResourceGoodsPage(param);
    }

    @RequestMapping(value = "queryResGooFromTcEdit.json" , name = "查询商品分页列表-套餐编辑")
    public @ResponseBody SupQueryResult<RsResourceGoodsReDomain> queryResGooFromTcEdit(HttpServletRequest request){
        // Owner-scoped list with no forced origin.
        Map<String, Object> param = assemMapMemberParam(request);
        if(null != param){
            param.put("order", true);
            param.put("fuzzy", true);
        }
        return rsResourceGoodsService.queryResourceGoodsPage(param);
    }

    @RequestMapping(value = "queryResGoodsFromRepRel.json" , name = "推荐商品-平台代发")
    public @ResponseBody SupQueryResult<RsResourceGoodsReDomain> queryResGoodsFromRepRel(HttpServletRequest request){
        // Owner-scoped goodsOrigin "0" list with validFlag.
        Map<String, Object> param = assemMapMemberParam(request);
        if(null != param){
            param.put("order", true);
            param.put("fuzzy", true);
        }
        param.put("goodsOrigin","0");
        param.put("validFlag", true);
        return rsResourceGoodsService.queryResourceGoodsPage(param);
    }

    @RequestMapping(value = "queryResourceGoodsPageByPlant.json" , name = "平台查询商品分页列表")
    public @ResponseBody SupQueryResult<RsResourceGoodsReDomain> queryResourceGoodsPageByPlant(HttpServletRequest request){
        // Unscoped by owner: assemMapParam keeps only request parameters, plus order and fuzzy.
        Map<String, Object> param = assemMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        return rsResourceGoodsService.queryResourceGoodsPage(param);
    }

    @RequestMapping(value = "queryResGoodsPageByMemCode.json" , name = "商品分页列表-根据当前用户查询")
    public @ResponseBody SupQueryResult<RsResourceGoodsReDomain> queryResGoodsPageByMemCode(HttpServletRequest request){
        // Four endpoints share queryResGoodsPageByMemCodeCom and differ only in path.
        return queryResGoodsPageByMemCodeCom(request);
    }

    @RequestMapping(value = "queryResGoodsPage.json" , name = "商品分页列表-根据当前用户查询")
    public @ResponseBody SupQueryResult<RsResourceGoodsReDomain> queryResGoodsPage(HttpServletRequest request){
        return queryResGoodsPageByMemCodeCom(request);
    }

    @RequestMapping(value = "queryResGoodsPageGift.json" , name = "商品分页列表-根据当前用户查询")
    public @ResponseBody SupQueryResult<RsResourceGoodsReDomain> queryResGoodsPageGift(HttpServletRequest request){
        return queryResGoodsPageByMemCodeCom(request);
    }

    @RequestMapping(value = "queryResGoodsPageSmallKind.json" , name = "商品分页列表-根据当前用户查询")
    public @ResponseBody SupQueryResult<RsResourceGoodsReDomain> queryResGoodsPageSmallKind(HttpServletRequest request){
        return queryResGoodsPageByMemCodeCom(request);
    }

    /**
     * Owner-scoped valid goods whose channelCode is replaced by the environment channel; the final
     * map is logged before the query.
     */
    private SupQueryResult<RsResourceGoodsReDomain> queryResGoodsPageByMemCodeCom(HttpServletRequest request) {
        Map<String, Object> param = assemMapMemberParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        param.put("validFlag", true);
        param.put("channelCode", getChannelCodeByEnv(request));
        logger.info("queryResGoodsPageByMemCodeCom", "查询service层入参：" + JsonUtil.buildNonDefaultBinder().toJson(param));
        return rsResourceGoodsService.queryResourceGoodsPage(param);
    }

    @RequestMapping(value = "queryResGoodsPageByMemCodeForAt.json" , name = "商品分页列表-根据当前用户查询")
    public @ResponseBody SupQueryResult<RsResourceGoodsReDomain> queryResGoodsPageByMemCodeForAt(HttpServletRequest request){
        return queryResGoodsPageByMemCodeForAtCom(request);
    }

    @RequestMapping(value = "queryResGoodsAtPageByMemCodeForPlat.json" , name = "商品分页列表-根据平台查询")
    public @ResponseBody SupQueryResult<RsResourceGoodsReDomain> queryResGoodsAtPageByMemCodeForPlat(HttpServletRequest request){
        // Platform list for goodsOrigin "19", newest first by GOODS_ID DESC, with the "Deal" and
        // class tree rewrites below.
        Map<String, Object> param = assemMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("orderStr","GOODS_ID DESC");
            param.put("fuzzy", true);
        }
        param.put("validFlag", true);
        param.put("goodsOrigin", "19");
        //ginfoCode为Deal时,去掉ginfoCode,改为按goodsOrdnumMin=0进行查询
        String ginfo = (String)param.get("ginfoCode");
        // The comparison is exact and case-sensitive; other ginfoCode values pass through as
        // filters.
        if("Deal".equals(ginfo)) {
        	param.remove("ginfoCode");
        	param.put("goodsOrdnumMin", 0);
        }
        /**
         * 对参数classtreeCode处理：
         * 查询其下级分类，取末级分类的classtreeCode拼成字符串作为查询条件；
         * 查询不到下级时，仍按原classtreeCode查询。
         */
        String classCodeAll = (String)param.get("classtreeCode");
        if (StringUtils.isNotBlank(classCodeAll)) {
        	// The parent class is expanded to its leaf codes; the original code is used when the
        	// expansion yields nothing.
        	List<RsClasstreeReDomain> rsClasstreeList = rsClasstreeService.queryClasstreeByParent(classCodeAll, null, getTenantCode(request));
        	String classtreeCode = makeRsClasstreeListToStr(rsClasstreeList);
        	if (StringUtils.isBlank(classtreeCode)) {
        		classtreeCode = classCodeAll;
        	}
        	logger.info(CODE + "queryResGoodsAtPageByMemCodeForPlat.json===",classtreeCode);
        	param.put("classtreeCode", classtreeCode);
        }          
        return rsResourceGoodsService.queryResourceGoodsPage(param);
    }
    
    /**
     * 将商品分类集合（递归取末级分类），拼装成逗号分隔的字符串
     */
    private String makeRsClasstreeListToStr(List<RsClasstreeReDomain> rsClasstreeList) {
    	// Recursively joins leaf class codes with commas, descending into every node with
    	// children. Example: [A(children A1, A2(child A2x)), B] gives "A1,A2x,B"; inner nodes
    	// contribute only their leaves. Returns null for a null or empty list.
    	if (ListUtil.isEmpty(rsClasstreeList)) return null;
    	String codeStr = "",nextcodeStr="";
    	for (RsClasstreeReDomain rsClasstreeReDomain : rsClasstreeList) {
    		if (StringUtils.isNotBlank(codeStr)) {
    			codeStr = codeStr + ",";
    		}
    		if (ListUtil.isNotEmpty(rsClasstreeReDomain.getChildList())) {
    			nextcodeStr = makeRsClasstreeListToStr(rsClasstreeReDomain.getChildList());
    			if (StringUtils.isNotBlank(nextcodeStr)) {
    				codeStr = codeStr + nextcodeStr;
    			}
    		}else {
    			codeStr = codeStr + rsClasstreeReDomain.getClasstreeCode();
    		}
    	}
    	return codeStr;
    }
//商品分页列表-根据当前商户查询
    private SupQueryResult<RsResourceGoodsReDomain> queryResGoodsPageByMemCodeForAtCom(HttpServletRequest request) {
        // Scoped to the merchant as supplier (memberCcode) rather than owner, with goodsOrigin
        // "19" and validFlag.
        Map<String, Object> param = assemMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }

        param.put("memberCcode", getMerchantCode(request));
        param.put("validFlag", true);
        param.put("goodsOrigin", "19");
        return rsResourceGoodsService.queryResourceGoodsPage(param);
    }

    @RequestMapping(value = "queryResGoodsPageByMzCode.json" , name = "商品分页列表-母子")
    public @ResponseBody SupQueryResult<RsResourceGoodsReDomain> queryResGoodsPageByMzCode(HttpServletRequest request){
        // Owner-scoped valid goods with goodsPro "3".
        Map<String, Object> param = assemMapMemberParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        param.put("validFlag", true);
        param.put("goodsPro", "3");
        return rsResourceGoodsService.queryResourceGoodsPage(param);
    }

    @RequestMapping(value = "queryResGoodsFromQy.json" , name = "查询商品分页列表-权益")
    public @ResponseBody SupQueryResult<RsResourceGoodsReDomain> queryResGoodsFromQy(HttpServletRequest request){
        // Owner-scoped list with no forced origin.
        Map<String, Object> param = assemMapMemberParam(request);
        if(null != param){
            param.put("order", true);
            param.put("fuzzy", true);
        }
        return rsResourceGoodsService.queryResourceGoodsPage(param);
    }

    @RequestMapping(value = "queryResGoodsFromYy.json" , name = "查询商品分页列表-运营端频道管理")
    public @ResponseBody SupQueryResult<RsSkuReDomain> queryResGoodsFromYy(HttpServletRequest request){
        // Lists goods for the owner, then replaces them with all SKUs of those goods, queried one
        // goodsCode at a time in the request tenant. The new result uses the same list for list
        // and rows and sets total to the merged SKU count, so paging refers to goods while the
        // rows are SKUs. Returns null when no goods match.
        Map<String, Object> param = assemMapMemberParam(request);
        if(null != param){
            param.put("order", true);
            param.put("fuzzy", true);
        }
        SupQueryResult<RsResourceGoodsReDomain> supQueryResult = rsResourceGoodsService.queryResourceGoodsPage(param);
        if (null != supQueryResult && null != supQueryResult.getList() && supQueryResult.getList().size() >0){
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("tenantCode",getTenantCode(request));
            List<RsSkuReDomain> rsSkuReDomains = new ArrayList<>();
            for (RsResourceGoodsReDomain rsResourceGoodsReDomain : supQueryResult.getList()){
                map.put("goodsCode",rsResourceGoodsReDomain.getGoodsCode());
                SupQueryResult<RsSkuReDomain> supQueryResult1 = rsSkuService.querySkuPage(map);
                if (null != supQueryResult1 && null != supQueryResult1.getList() && supQueryResult1.getList().size()>0){
                    rsSkuReDomains.addAll(supQueryResult1.getList());
                }
            }
            SupQueryResult<RsSkuReDomain> reDomainSupQueryResult = new SupQueryResult<RsSkuReDomain>();
            reDomainSupQueryResult.setList(rsSkuReDomains);
            reDomainSupQueryResult.setRows(rsSkuReDomains);
            reDomainSupQueryResult.setTotal(rsSkuReDomains.size());
            return reDomainSupQueryResult;
        }
        return null;
    }

    @RequestMapping(value = "updateResourceGoodsState.json" , name = "更新商品状态")
    public @ResponseBody
    HtmlJsonReBean updateResourceGoodsState(String goodsId,Integer dataState,Integer oldDataState){
        if(StringUtils.isBlank(goodsId)){
            logger.error(CODE + ".updateResourceGoodsState", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // dataState and oldDataState are passed on as received, including null; a non-numeric
        // goodsId throws in Integer.valueOf.
        return rsResourceGoodsService.sendUpdateGoodsStateById(Integer.valueOf(goodsId),dataState,oldDataState);
    }

    @RequestMapping(value = "updateAuditResourcePass.json" , name = "商品上架(审核后)")
    public @ResponseBody
    HtmlJsonReBean updateAuditResourcePass(String goodsIdStr){
        return updateAuditResourcePassMain(goodsIdStr);
    }

    @RequestMapping(value = "updateAuditResPassForNotAudit.json" , name = "商品上架(审核后)-待审核商品页")
    public @ResponseBody
    HtmlJsonReBean updateAuditResPassForNotAudit(String goodsIdStr){
        return updateAuditResourcePassMain(goodsIdStr);
    }

    /**
     * Splits the comma-separated ids and sends them as one audit-pass request.
     */
    private HtmlJsonReBean updateAuditResourcePassMain(String goodsIdStr){
        if(StringUtils.isBlank(goodsIdStr)){
            logger.error(CODE + ".updateAuditResourcePass", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return rsResourceGoodsService.sendUpdateAuditResourcePass(getGoodsIdList(goodsIdStr));
    }

    @RequestMapping(value = "updateAuditResourceNoPass.json" , name = "商品上架(审核不通过)")
    public @ResponseBody
    HtmlJsonReBean updateAuditResourceNoPass(String goodsIdStr){
        if(StringUtils.isBlank(goodsIdStr)){
            logger.error(CODE + ".updateAuditResourceNoPass", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // Audit rejection for every listed id in one service call.
        return rsResourceGoodsService.sendUpdateAuditResourceNoPass(getGoodsIdList(goodsIdStr));
    }

    //检查是否存在关联商品
    @RequestMapping(value = "checkGoodsRel.json" , name = "检查是否存在关联商品")
    public @ResponseBody HtmlJsonReBean checkGoodsRel(HttpServletRequest request, String goodsCodeStr){
        // Returns an error bean as soon as any listed goods code is the target of a goods relation
        // in the tenant, and a plain success bean when none is.
        if (StringUtils.isBlank(goodsCodeStr)) {
            logger.error(CODE + ".checkGoodsRel", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // Codes are checked in order and the first related one ends the loop.
        List<String> goodsCodeList = getGoodsCodeList(goodsCodeStr);
        for (String goodsCode : goodsCodeList) {

            Map<String, Object> map = new HashMap<String, Object>();
            map.put("goodsRelGcode",goodsCode);
            map.put("tenantCode",getTenantCode(request));
            SupQueryResult<RsGoodsRelReDomain> goodsRelReDomainSupQueryResult = goodsOtherService.queryGoodsRelPage(map);
            if (null != goodsRelReDomainSupQueryResult && goodsRelReDomainSupQueryResult.getList().size() > 0) {
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "商品已被关联， 确认删除？");
            }
        }
        return new HtmlJsonReBean();
    }

    /**
     * Splits on commas without trimming; String.split drops trailing empty pieces. Example:
     * "a,,b," gives ["a","","b"].
     */
    private List<String> getGoodsCodeList(String goodsCodeStr) {
        String[] codeStr = goodsCodeStr.split(",");
        List<String> goodsCodeList = new ArrayList<String>();
        for(String code : codeStr) {
            goodsCodeList.add(code);
        }
        return goodsCodeList;
    }

    
    @RequestMapping(value = "updateCannelResourceList.json" , name = "商品下架")
    public @ResponseBody HtmlJsonReBean updateCannelResourceList(String goodsIdStr){
        return cannelGoodsUnified(goodsIdStr);
    }

    @RequestMapping(value = "updateCannelResourcePaas.json" , name = "商品下架--平台")
    public @ResponseBody HtmlJsonReBean updateCannelResourcePaas(String goodsIdStr){
        return cannelGoodsUnified(goodsIdStr);
    }

    @RequestMapping(value = "updateCannelResourcePaasForStore.json" , name = "商品下架--平台查看门店")
    public @ResponseBody HtmlJsonReBean updateCannelResourcePaasForStore(String goodsIdStr){
        return cannelGoodsUnified(goodsIdStr);
    }

    @RequestMapping(value = "updateCannelResourcePaasForSStore.json" , name = "商品下架--平台门店第三方")
    public @ResponseBody HtmlJsonReBean updateCannelResourcePaasForSStore(String goodsIdStr){
        return cannelGoodsUnified(goodsIdStr);
    }

    @RequestMapping(value = "updateCannelResourceForStore.json" , name = "商品下架--门店")
    public @ResponseBody HtmlJsonReBean updateCannelResourceForStore(String goodsIdStr){
        return cannelGoodsUnified(goodsIdStr);
    }

    /**
     * 商品下架
     */
    @RequestMapping(value = "updateCannelResourceForSStore.json", name = "商品下架--门店查看第三方")
    @ResponseBody
    public HtmlJsonReBean updateCannelResourceForSStore(String goodsIdStr){
        return cannelGoodsUnified(goodsIdStr);
    }

    @RequestMapping(value = "updateCannelResListForSup.json", name = "商品下架-供应商商品列表")
    @ResponseBody
    public HtmlJsonReBean updateCannelResListForSup(String goodsIdStr){
        return cannelGoodsUnified(goodsIdStr);
    }

    @RequestMapping(value = "updateCannelResListFromXn.json", name = "商品下架-虚拟")
    @ResponseBody
    public HtmlJsonReBean updateCannelResListFromXn(String goodsIdStr){
        return cannelGoodsUnified(goodsIdStr);
    }

    @RequestMapping(value = "updateCannelResListFromTc.json", name = "商品下架-套餐")
    @ResponseBody
    public HtmlJsonReBean updateCannelResListFromTc(String goodsIdStr){
        return cannelGoodsUnified(goodsIdStr);
    }

    @RequestMapping(value = "updateCannelResListFromFd.json", name = "商品下架-福点")
    @ResponseBody
    public HtmlJsonReBean updateCannelResListFromFd(String goodsIdStr){
        return cannelGoodsUnified(goodsIdStr);
    }

    @RequestMapping(value = "updatePlatformResourceList.json", name = "平台商品下架")
    @ResponseBody
    public HtmlJsonReBean updatePlatformResourceList(String goodsIdStr){
        return cannelGoodsUnified(goodsIdStr);
    }
    @RequestMapping(value = "updateCannelResListFromSjPag.json", name = "商品下架-上架商品列表")
    @ResponseBody
    public HtmlJsonReBean updateCannelResListFromSj(String goodsIdStr){
        return cannelGoodsUnified(goodsIdStr);
    }

    @RequestMapping(value = "updateCannelResListForMem.json", name = "商品下架-商家商品页")
    @ResponseBody
    public HtmlJsonReBean updateCannelResListForMem(String goodsIdStr){
        return cannelGoodsUnified(goodsIdStr);
    }

    /**
     * One sold-out request for all ids; a blank string is rejected before parsing.
     */
    private HtmlJsonReBean cannelGoodsUnified(String goodsIdStr) {
        // 参数校验
        if(StringUtils.isBlank(goodsIdStr)){
            logger.error(CODE + ".cannelGoodsUnified", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        //多商品下架mq
        return rsResourceGoodsService.sendUpdateSoldOutGoods(getGoodsIdList(goodsIdStr));
    }

    /**
     * 商品审核
     */
    @RequestMapping(value = "updateAhResource.json", name = "商品审核")
    @ResponseBody
    public HtmlJsonReBean updateAhResource(String goodsIdStr){
        return updateAhResourceMain(goodsIdStr);
    }
    @RequestMapping(value = "updateAhResourceForSup.json", name = "商品审核-供应商")
    @ResponseBody
    public HtmlJsonReBean updateAhResourceForSup(String goodsIdStr){
        return updateAhResourceMain(goodsIdStr);
    }

    /**
     * Sends all parsed ids in one audit request and returns the service's bean unchanged.
     */
    private HtmlJsonReBean updateAhResourceMain(String goodsIdStr) {
        // 参数校验
        if(StringUtils.isBlank(goodsIdStr)){
            logger.error(CODE + ".updateAhResourceMain", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        HtmlJsonReBean htmlJsonReBean = null;
        //多商品审核中mq
        List<Integer> goodsIdList = getGoodsIdList(goodsIdStr);
        htmlJsonReBean = rsResourceGoodsService.sendUpdateAuditResource(goodsIdList);
        return htmlJsonReBean;
    }
    /**
     * 挂牌上架或下架：flag为1时上架，为0时下架
     */
    @RequestMapping(value = "updateAuditOrCannel.json", name = "挂牌上架or下架")
    @ResponseBody
    public HtmlJsonReBean updateAuditOrCannel(String goodsIdStr, String flag){
        // The挂牌 endpoints all delegate to updateAuditOrCannels with the same two arguments.
        return updateAuditOrCannels(goodsIdStr, flag);
    }

    @RequestMapping(value = "updateAuditOrCannelOl.json", name = "挂牌上架or下架")
    @ResponseBody
    public HtmlJsonReBean updateAuditOrCannelOl(String goodsIdStr, String flag){
        return updateAuditOrCannels(goodsIdStr, flag);
    }

    @RequestMapping(value = "updateAuditOrCannelPass.json", name = "挂牌上架or下架--平台")
    @ResponseBody
    public HtmlJsonReBean updateAuditOrCannelPass(String goodsIdStr, String flag){
        return updateAuditOrCannels(goodsIdStr, flag);
    }

    @RequestMapping(value = "updateAuditOrCannelPassStore.json", name = "挂牌上架or下架--平台门店")
    @ResponseBody
    public HtmlJsonReBean updateAuditOrCannelPassStore(String goodsIdStr, String flag){
        return updateAuditOrCannels(goodsIdStr, flag);
    }

    @RequestMapping(value = "updateAuditOrCannelPassSStore.json", name = "挂牌上架or下架--平台门店第三方")
    @ResponseBody
    public HtmlJsonReBean updateAuditOrCannelPassSStore(String goodsIdStr, String flag){
        return updateAuditOrCannels(goodsIdStr, flag);
    }
    @RequestMapping(value = "updateAuditOrCannelStore.json", name = "挂牌上架or下架--门店")
    @ResponseBody
    public HtmlJsonReBean updateAuditOrCannelStore(String goodsIdStr, String flag){
        return updateAuditOrCannels(goodsIdStr, flag);
    }

    @RequestMapping(value = "updateAuditOrCannelSStore.json", name = "挂牌上架or下架--门店第三方")
    @ResponseBody
    public HtmlJsonReBean updateAuditOrCannelSStore(String goodsIdStr, String flag){
        return updateAuditOrCannels(goodsIdStr, flag);
    }

    /**
     * flag "1" shelves and "0" takes off sale all listed ids in one call; any other non-blank flag
     * returns "参数异常" without a service call.
     */
    private HtmlJsonReBean updateAuditOrCannels(String goodsIdStr, String flag) {
        HtmlJsonReBean htmlJsonReBean = null;
        if(StringUtils.isBlank(goodsIdStr) || StringUtils.isBlank(flag)){
            logger.error(CODE + ".updateAhAndAuditResPassUnified", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        //多商品上架mq
        if("1".equals(flag)){
            htmlJsonReBean = rsResourceGoodsService.sendUpdateShelveGoods(getGoodsIdList(goodsIdStr));
        }else if("0".equals(flag)){
            //多商品下架mq
            htmlJsonReBean = rsResourceGoodsService.sendUpdateSoldOutGoods(getGoodsIdList(goodsIdStr));
        }else {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "参数异常");
        }
        return htmlJsonReBean;
    }

    /**
     * 商品上架(免审核)
     */
    @RequestMapping(value = "updateAhAndAuditResourcePass.json", name = "商品上架(免审核)")
    @ResponseBody
    public HtmlJsonReBean updateAhAndAuditResourcePass(String goodsIdStr){
        // These shelve endpoints pass goodsIdStr straight to getGoodsIdList: null throws
        // NullPointerException at split, and "" splits to [""], which Integer.parseInt rejects.
        return rsResourceGoodsService.sendUpdateShelveGoods(getGoodsIdList(goodsIdStr));
    }

    @RequestMapping(value = "updateStoreResourcesPassForStore.json", name = "商品上架(免审核)--平台看门店")
    @ResponseBody
    public HtmlJsonReBean updateStoreResourcesPassForStore(String goodsIdStr){
        return rsResourceGoodsService.sendUpdateShelveGoods(getGoodsIdList(goodsIdStr));
    }

    @RequestMapping(value = "updateStoreResourcesPassForSStore.json", name = "商品上架(免审核)--平台看第三方门店")
    @ResponseBody
    public HtmlJsonReBean updateStoreResourcesPassForSStore(String goodsIdStr){
        return rsResourceGoodsService.sendUpdateShelveGoods(getGoodsIdList(goodsIdStr));
    }

    @RequestMapping(value = "updateStoreResourcesForStore.json", name = "商品上架(免审核)--门店")
    @ResponseBody
    public HtmlJsonReBean updateStoreResourcesForStore(String goodsIdStr){
        return rsResourceGoodsService.sendUpdateShelveGoods(getGoodsIdList(goodsIdStr));
    }
    @RequestMapping(value = "updateStoreResourcesForSStore.json", name = "商品上架(免审核)--门店第三方")
    @ResponseBody
    public HtmlJsonReBean updateStoreResourcesForSStore(String goodsIdStr){
        return rsResourceGoodsService.sendUpdateShelveGoods(getGoodsIdList(goodsIdStr));
    }

    @RequestMapping(value = "updateStoreResourcesPass.json", name = "商品上架(免审核)--平台")
    @ResponseBody
    public HtmlJsonReBean updateStoreResourcesPass(String goodsIdStr){
        return rsResourceGoodsService.sendUpdateShelveGoods(getGoodsIdList(goodsIdStr));
    }

    /**
     * 商品审核通过
     */
    @RequestMapping(value = "updateAhAndAuditResourcePassGys.json", name = "商品上架(免审核)-供应商")
    @ResponseBody
    public HtmlJsonReBean updateAhAndAuditResourcePassGys(String goodsIdStr){
        // The免审核 endpoints from here to updateAhAndAuditResPassFromDsjPag share
        // updateAhAndAuditResPassUnified.
        return updateAhAndAuditResPassUnified(goodsIdStr);
    }

    @RequestMapping(value = "updateAhAndAuditResPassFromPla.json", name = "商品上架(免审核)-平台")
    @ResponseBody
    public HtmlJsonReBean updateAhAndAuditResPassFromPla(String goodsIdStr){
        return updateAhAndAuditResPassUnified(goodsIdStr);
    }

    @RequestMapping(value = "updateAhAndAuditResPassFromXn.json", name = "商品上架(免审核)-虚拟")
    @ResponseBody
    public HtmlJsonReBean updateAhAndAuditResPassFromXn(String goodsIdStr){
        return updateAhAndAuditResPassUnified(goodsIdStr);
    }

    @RequestMapping(value = "updateAhAndAuditResPassFromTc.json", name = "商品上架(免审核)-套餐")
    @ResponseBody
    public HtmlJsonReBean updateAhAndAuditResPassFromTc(String goodsIdStr){
        return updateAhAndAuditResPassUnified(goodsIdStr);
    }

    @RequestMapping(value = "updateAhAndAuditResPassFromMz.json", name = "商品上架(免审核)-母子")
    @ResponseBody
    public HtmlJsonReBean updateAhAndAuditResPassFromMz(String goodsIdStr){
        return updateAhAndAuditResPassUnified(goodsIdStr);
    }

    @RequestMapping(value = "updateAhAndAuditResPassFromFd.json", name = "商品上架(免审核)-福点")
    @ResponseBody
    public HtmlJsonReBean updateAhAndAuditResPassFromFd(String goodsIdStr){
        return updateAhAndAuditResPassUnified(goodsIdStr);
    }

    @RequestMapping(value = "updateAhAndAuditResPassFromDsjPag.json", name = "商品上架(免审核)-待上架商品列表")
    @ResponseBody
    public HtmlJsonReBean updateAhAndAuditResPassFromDsjPag(String goodsIdStr){
        return updateAhAndAuditResPassUnified(goodsIdStr);
    }

    /**
     * Sends all listed ids to the audit-pass service in one call after rejecting a blank string.
     */
    private HtmlJsonReBean updateAhAndAuditResPassUnified(String goodsIdStr) {
        // 参数校验
        if(StringUtils.isBlank(goodsIdStr)){
            logger.error(CODE + ".updateAhAndAuditResPassUnified", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        //多商品审核通过mq
        List<Integer> goodsIdList = getGoodsIdList(goodsIdStr);
        return rsResourceGoodsService.sendUpdateAuditResourcePass(goodsIdList);
    }


    /**
     * 删除商品(逻辑删除)，已占用的商品不能删除
     */
    @RequestMapping(value = "batchDeleteResourceGoods.json", name = "删除商品(逻辑删除)")
    @ResponseBody
    public HtmlJsonReBean batchDeleteResourceGoods(String goodsIdStr){
        // All batchDelete* endpoints share batchDeleteResourceUnified.
        return batchDeleteResourceUnified(goodsIdStr);
    }

    @RequestMapping(value = "batchDeleteResourceGoodsForAt.json", name = "删除商品(逻辑删除)--竞价")
    @ResponseBody
    public HtmlJsonReBean batchDeleteResourceGoodsForAt(String goodsIdStr){
        return batchDeleteResourceUnified(goodsIdStr);
    }

    @RequestMapping(value = "batchDeleteResourceGoodsPass.json", name = "删除商品(逻辑删除)--平台")
    @ResponseBody
    public HtmlJsonReBean batchDeleteResourceGoodsPalt(String goodsIdStr){
        return batchDeleteResourceUnified(goodsIdStr);
    }

    @RequestMapping(value = "batchDeleteResourceGoodsPassForeStore.json", name = "删除商品(逻辑删除)--平台看门店")
    @ResponseBody
    public HtmlJsonReBean batchDeleteResourceGoodsPassForeStore(String goodsIdStr){
        return batchDeleteResourceUnified(goodsIdStr);
    }
    @RequestMapping(value = "batchDeleteResourceGoodsPassForSStore.json", name = "删除商品(逻辑删除)--平台门店第三方")
    @ResponseBody
    public HtmlJsonReBean batchDeleteResourceGoodsPassForSStore(String goodsIdStr){
        return batchDeleteResourceUnified(goodsIdStr);
    }

    @RequestMapping(value = "batchDeleteResourceGoodsForStore.json", name = "删除商品(逻辑删除)--门店")
    @ResponseBody
    public HtmlJsonReBean batchDeleteResourceGoodsForStore(String goodsIdStr){
        return batchDeleteResourceUnified(goodsIdStr);
    }

    @RequestMapping(value = "batchDeleteResourceGoodsForSStore.json", name = "删除商品(逻辑删除)--门店第三方")
    @ResponseBody
    public HtmlJsonReBean batchDeleteResourceGoodsForSStore(String goodsIdStr){
        return batchDeleteResourceUnified(goodsIdStr);
    }
    @RequestMapping(value = "batchDeleteResourceGoodsMz.json", name = "删除商品(逻辑删除)-母子")
    @ResponseBody
    public HtmlJsonReBean batchDeleteResourceGoodsMz(String goodsIdStr){
        return batchDeleteResourceUnified(goodsIdStr);
    }
    @RequestMapping(value = "batchDeleteResGoodsFromXn.json", name = "删除商品(逻辑删除)-虚拟")
    @ResponseBody
    public HtmlJsonReBean batchDeleteResGoodsFromXn(String goodsIdStr){
        return batchDeleteResourceUnified(goodsIdStr);
    }
    @RequestMapping(value = "batchDeleteResGoodsFromTc.json", name = "删除商品(逻辑删除)-套餐")
    @ResponseBody
    public HtmlJsonReBean batchDeleteResGoodsFromTc(String goodsIdStr){
        return batchDeleteResourceUnified(goodsIdStr);
    }
    @RequestMapping(value = "batchDeleteResGoodsFromFd.json", name = "删除商品(逻辑删除)-福点")
    @ResponseBody
    public HtmlJsonReBean batchDeleteResGoodsFromFd(String goodsIdStr){
        return batchDeleteResourceUnified(goodsIdStr);
    }
    @RequestMapping(value = "batchDeleteResGoodsGys.json", name = "删除商品(逻辑删除)-供应商")
    @ResponseBody
    public HtmlJsonReBean batchDeleteResGoodsGys(String goodsIdStr){
        return batchDeleteResourceUnified(goodsIdStr);
    }
    @RequestMapping(value = "batchDelResGoodsForPla.json", name = "删除商品(逻辑删除)平台商品页")
    @ResponseBody
    public HtmlJsonReBean batchDelResGoodsForPla(String goodsIdStr){
        return batchDeleteResourceUnified(goodsIdStr);
    }

    /**
     * Prints getGoodsIdList("609435"), that is [609435]; it runs outside Spring, so the injected
     * services stay null.
     */
    public static void main(String[] args) {
        ResourceGoodsCon resourceGoodsCon = new ResourceGoodsCon();
        String ss = "609435";
        System.out.println(resourceGoodsCon.getGoodsIdList(ss));
    }

    /**
     * Handles ids in order: goods with a blank ginfoCode are set to dataState -1 from 0, and the
     * first goods with "Deal" or another ginfoCode stops the loop with an error. Earlier ids stay
     * changed: for ids 1,2,3 with 2 occupied, 1 is set to -1, the error is returned and 3 is
     * untouched. Service results for the state change are not inspected.
     */
    private HtmlJsonReBean batchDeleteResourceUnified(String goodsIdStr) {
        // 参数校验
        if(StringUtils.isBlank(goodsIdStr)){
            logger.error(CODE + ".batchDeleteResourceUnified", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        List<Integer> goodsIdList = getGoodsIdList(goodsIdStr);
        for (Integer goodsId:goodsIdList) {
            RsResourceGoodsReDomain resourceGoods = rsResourceGoodsService.getResourceGoods(goodsId);
            if (StringUtils.isBlank(resourceGoods.getGinfoCode())) {
                // 将商品状态置为删除
                rsResourceGoodsService.sendUpdateGoodsStateById(goodsId, -1, 0);
            }else if(resourceGoods.getGinfoCode().equals("Deal")){
                return new HtmlJsonReBean("error","不能删除！");
            }else  {
                return new HtmlJsonReBean("error","占用的不能删除！");
            }
        }
        HtmlJsonReBean htmlJsonReBean = new HtmlJsonReBean();
        return htmlJsonReBean;
    }

    @RequestMapping(value = "checkGoodsNo.json", name = "校验商品编号是否存在")
    @ResponseBody
    public HtmlJsonReBean checkGoodsNo(HttpServletRequest request, String goodsNo, String goodsCode) {
        // The goods number is checked within the channel derived from the merchant, not within the
        // member.
        return checkGoodsNoMainByChannelCode(getChannelByMem(getMerchantCode(request), request), goodsNo, goodsCode);
    }

    @RequestMapping(value = "saveSpec.json", name = "增加商品规格")
    @ResponseBody
    public HtmlJsonReBean saveSpec(HttpServletRequest request, RsSpecDomain rsSpecDomain) {
        if (null == rsSpecDomain) {
            this.logger.error(CODE + ".saveSpec", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // Tenant and channel are always taken from the request, and the channel name from that
        // channel code.
        rsSpecDomain.setTenantCode(getTenantCode(request));
        rsSpecDomain.setChannelCode(getChannelCode(request));
        rsSpecDomain.setChannelName(getChannelName(rsSpecDomain.getChannelCode(), request));
        return this.rsSpecService.saveSpec(rsSpecDomain);
    }

    @RequestMapping(value = "savePntree.json", name = "增加商品类型")
    @ResponseBody
    public HtmlJsonReBean savePntree(HttpServletRequest request, RsPntreeDomain rsPntreeDomain) {
        if (null == rsPntreeDomain) {
            this.logger.error(CODE + ".savePntree", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }

        List<String> checklist = new ArrayList<String>();
        Map<String, Object> param = new HashMap<>();
        param.put("tenantCode", getTenantCode(request));
        param.put("channelCode", getProappChannel(request));
        SupQueryResult<RsPntreeReDomain> result = rsPntreeService.queryPntreePage(param);
        List<RsPntreeReDomain> list = result.getList();
        for (RsPntreeReDomain rsPntreeReDomain : list) {
            checklist.add(rsPntreeReDomain.getPntreeName());
        }
        if (checklist.contains(rsPntreeDomain.getPntreeName())) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "商品类型名称重复");
        }
        String channelCode = getProappChannel(request);
        rsPntreeDomain.setChannelCode(channelCode);
        DisChannel disChannel = getChannelModel(channelCode, request);
        if (null != disChannel) {
            rsPntreeDomain.setChannelName(disChannel.getChannelName());
        }
        rsPntreeDomain.setTenantCode(getTenantCode(request));
        return this.rsPntreeService.savePntree(rsPntreeDomain);
    }

    @RequestMapping(value = "checkGoodsNoFromXnRel.json", name = "校验商品编号是否存在-虚拟发布")
    @ResponseBody
    public HtmlJsonReBean checkGoodsNoFromXnRel(HttpServletRequest request, String goodsNo, String goodsCode) {
        // The check*Rel/Edit endpoints below look for clashes within the merchant's own goods
        // through checkGoodsNoMain.
        return checkGoodsNoMain(getMerchantCode(request), goodsNo, goodsCode);
    }

    @RequestMapping(value = "checkGoodsNoFromXnEdit.json", name = "校验商品编号是否存在-虚拟编辑")
    @ResponseBody
    public HtmlJsonReBean checkGoodsNoFromXnEdit(HttpServletRequest request, String goodsNo, String goodsCode) {
        return checkGoodsNoMain(getMerchantCode(request), goodsNo, goodsCode);
    }

    @RequestMapping(value = "checkGoodsNoFromFdRel.json", name = "校验商品编号是否存在-福点发布")
    @ResponseBody
    public HtmlJsonReBean checkGoodsNoFromFdRel(HttpServletRequest request, String goodsNo, String goodsCode) {
        return checkGoodsNoMain(getMerchantCode(request), goodsNo, goodsCode);
    }

    @RequestMapping(value = "checkGoodsNoFromFdEdit.json", name = "校验商品编号是否存在-福点编辑")
    @ResponseBody
    public HtmlJsonReBean checkGoodsNoFromFdEdit(HttpServletRequest request, String goodsNo, String goodsCode) {
        return checkGoodsNoMain(getMerchantCode(request), goodsNo, goodsCode);
    }

    @RequestMapping(value = "checkGoodsNoTcEdit.json", name = "校验商品编号是否存在-套餐编辑")
    @ResponseBody
    public HtmlJsonReBean checkGoodsNoTcEdit(HttpServletRequest request, String goodsNo, String goodsCode) {
        return checkGoodsNoMain(getMerchantCode(request), goodsNo, goodsCode);
    }

    @RequestMapping(value = "checkGoodsNoGysEdit.json", name = "校验商品编号是否存在-供应商编辑")
    @ResponseBody
    public HtmlJsonReBean checkGoodsNoGysEdit(HttpServletRequest request, String goodsNo, String goodsCode) {
        return checkGoodsNoMain(getMerchantCode(request), goodsNo, goodsCode);
    }

    @RequestMapping(value = "checkGoodsNoFromRepRel.json", name = "校验商品编号是否存在-平台代发")
    @ResponseBody
    public HtmlJsonReBean checkGoodsNoFromRepRel(HttpServletRequest request, String goodsNo, String goodsCode) {
        return checkGoodsNoMain(getMerchantCode(request), goodsNo, goodsCode);
    }


    /**
     * Same decision rule as checkSkuNoMain, scoped by channelCode: without goodsCode any valid
     * goods with the number is a clash; with goodsCode any returned goods whose code differs is a
     * clash. Example: editing G1 while goods G1 and G2 share the number returns an error because
     * of G2.
     */
    private HtmlJsonReBean checkGoodsNoMainByChannelCode(String channelCode, String goodsNo, String goodsCode) {
        if (StringUtils.isBlank(goodsNo)) {
            this.logger.error(CODE + ".checkGoodsNo", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        Map<String, Object> param = getQueryMapParam("goodsNo,channelCode,validFlag", goodsNo, channelCode, true);
        SupQueryResult<RsResourceGoodsReDomain> rsList = this.rsResourceGoodsService.queryResourceGoodsPage(param);
        if (null != rsList && null != rsList.getRows() && !rsList.getRows().isEmpty()) {
            boolean flag = false;
            if (StringUtils.isNotBlank(goodsCode)) {
                for (RsResourceGoodsReDomain rsResourceGoodsReDomain : rsList.getRows()) {
                    if(!goodsCode.equals(rsResourceGoodsReDomain.getGoodsCode())){
                        return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "商品编号已经存在");
                    }
                }
                flag = true;
            }
            if (!flag && null != rsList && null != rsList.getList() && rsList.getList().size() > 0) {
                this.logger.error(CODE + ".checkGoodsNo", " exist goodsNo");
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "商品编号已经存在");
            }
        }
        return new HtmlJsonReBean();
    }

    /**
     * Same rule as checkGoodsNoMainByChannelCode, scoped by member code instead of channel.
     */
    private HtmlJsonReBean checkGoodsNoMain(String memberCode, String goodsNo, String goodsCode) {
        if (StringUtils.isBlank(goodsNo)) {
            this.logger.error(CODE + ".checkGoodsNo", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        Map<String, Object> param = getQueryMapParam("goodsNo,memberCode,validFlag", goodsNo, memberCode, true);
        SupQueryResult<RsResourceGoodsReDomain> rsList = this.rsResourceGoodsService.queryResourceGoodsPage(param);
        if (null != rsList && null != rsList.getRows() && !rsList.getRows().isEmpty()) {
            boolean flag = false;
            if (StringUtils.isNotBlank(goodsCode)) {
                for (RsResourceGoodsReDomain rsResourceGoodsReDomain : rsList.getRows()) {
                    if(!goodsCode.equals(rsResourceGoodsReDomain.getGoodsCode())){
                        return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "商品编号已经存在");
                    }
                }
                flag = true;
            }
            if (!flag && null != rsList && null != rsList.getList() && rsList.getList().size() > 0) {
                this.logger.error(CODE + ".checkGoodsNo", " exist goodsNo");
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "商品编号已经存在");
            }
        }
        return new HtmlJsonReBean();
    }

    /**
     * Splits on commas and parses every piece with Integer.parseInt, which does not trim. Example:
     * "12,34" gives [12,34]; " 12" or "1,,2" throws NumberFormatException.
     */
    private List<Integer> getGoodsIdList(String goodsIdStr) {
        String[] idStr = goodsIdStr.split(",");
        List<Integer> goodsIdList = new ArrayList<>();
        for (String id : idStr) {
            goodsIdList.add(Integer.parseInt(id));
        }
        return goodsIdList;
    }

    @RequestMapping(value = "updateSku.json", name = "编辑商品SKU")
    @ResponseBody
    public HtmlJsonReBean updateSku(HttpServletRequest request, RsSkuReDomain rsSkuReDomain) {

        if (null == rsSkuReDomain) {
            logger.error(CODE + ".updateSku", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // The request tenant overrides any tenant in the bound SKU; the Fd and Xn variants below
        // do the same.
        rsSkuReDomain.setTenantCode(getTenantCode(request));
        return rsResourceGoodsService.updateSku(rsSkuReDomain);
    }

    @RequestMapping(value = "updateSkuFromFd.json", name = "编辑商品SKU-福点商品")
    @ResponseBody
    public HtmlJsonReBean updateSkuFromFd(HttpServletRequest request, RsSkuReDomain rsSkuReDomain) {

        if (null == rsSkuReDomain) {
            this.logger.error(CODE + ".updateSku", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        rsSkuReDomain.setTenantCode(getTenantCode(request));
        return this.rsResourceGoodsService.updateSku(rsSkuReDomain);
    }

    @RequestMapping(value = "updateSkuFromXn.json", name = "编辑商品SKU-虚拟商品")
    @ResponseBody
    public HtmlJsonReBean updateSkuFromXn(HttpServletRequest request, RsSkuReDomain rsSkuReDomain) {

        if (null == rsSkuReDomain) {
            this.logger.error(CODE + ".updateSkuFromXn", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        rsSkuReDomain.setTenantCode(getTenantCode(request));
        return this.rsResourceGoodsService.updateSku(rsSkuReDomain);
    }

    /**
     * For each goods of the class, reads its product tree's file sorts ordered by GOODS_FILE_NO
     * and collects up to three files: the first sort with minimum above zero adds one file, later
     * sorts fill until three. Example: S1 has f1,f2 and S3 has g1,g2,g3 with S2 at minimum 0 gives
     * [f1,g1,g2]. Goods whose tree has no sorts are left out.
     */
    @RequestMapping(value = "queryResourceGoodsByClassTreeCode.json", name = "根据分类查询商品信息")
    @ResponseBody
    public HtmlJsonReBean queryResourceGoodsByClassTreeCode(HttpServletRequest request, String classtreeCode) {
        if (StringUtils.isBlank(classtreeCode)) {
            this.logger.error(CODE + ".queryResourceGoodsByClassTreeCode", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "无数据");
        }

        Map<String, Object> map = new HashMap<>();
        map.put("classtreeCode", classtreeCode);
        map.put("tenantCode", getTenantCode(request));

        SupQueryResult<RsResourceGoodsReDomain> supQueryResult = this.rsResourceGoodsService.queryResourceGoodsPage(map);
        if (null != supQueryResult && null != supQueryResult.getRows() && !supQueryResult.getRows().isEmpty()) {
            List<RsResourceGoodsReDomain> resourceGoodsReDomainList = new ArrayList<>();
            for (RsResourceGoodsReDomain resourceGoodsReDomain : supQueryResult.getList()) {
                List<RsGoodsFileDomain> rsGoodsFileDomainList = new ArrayList<>();

                Map<String, Object> filesortPama = new HashMap<>();
                //按照商品文件顺序排序,确保优先级
                filesortPama.put("order", true);//排序开始.
                filesortPama.put("orderStr", "GOODS_FILE_NO ASC");
                filesortPama.put("pntreeCode", resourceGoodsReDomain.getPntreeCode());
                filesortPama.put("tenantCode", getTenantCode(request));

                SupQueryResult<RsGoodsFilesortReDomain> reDomainSupQueryResult = rsGoodsFilesortService.queryGoodsFilesortPage(filesortPama);
                if (null != reDomainSupQueryResult && null != reDomainSupQueryResult.getRows() && !reDomainSupQueryResult.getRows().isEmpty()) {
                    for (RsGoodsFilesortReDomain goodsFilesortReDomain : reDomainSupQueryResult.getList()) {
                        // The size test before each sort stops further file queries once three
                        // files are held.
                        if (rsGoodsFileDomainList.size() > 2) {
                            break;
                        }
                        if (goodsFilesortReDomain.getGoodsFileMinnum().intValue() > 0) {
                            Map<String, Object> fileMap = new HashMap<>();
                            fileMap.put("goodsCode", resourceGoodsReDomain.getGoodsCode());
                            fileMap.put("goodsFileSort", goodsFilesortReDomain.getGoodsFileSort());
                            fileMap.put("goodsFilesortName", goodsFilesortReDomain.getGoodsFilesortName());
                            fileMap.put("tenantCode", getTenantCode(request));

                            SupQueryResult<RsGoodsFileReDomain> goodsFileReDomainSupQueryResult = goodsOtherService.queryGoodsFilePage(fileMap);
                            if (null != goodsFileReDomainSupQueryResult && null != goodsFileReDomainSupQueryResult.getRows() && !goodsFileReDomainSupQueryResult.getRows().isEmpty()) {
                                // Once at least one file is held, later sorts may add several
                                // files until the list reaches three.
                                if (rsGoodsFileDomainList.size() > 0) {
                                    for (RsGoodsFileReDomain rsGoodsFileReDomain : goodsFileReDomainSupQueryResult.getList()) {
                                        if (rsGoodsFileDomainList.size() < 3) {
                                            rsGoodsFileDomainList.add(rsGoodsFileReDomain);   //默认数据
                                        } else {
                                            break;
                                        }
                                    }
                                } else {
                                    // The first contributing sort adds only its first file.
                                    rsGoodsFileDomainList.add(goodsFileReDomainSupQueryResult.getList().get(0));   //默认数据
                                }
                            }
                        }
                    }
                    resourceGoodsReDomain.setRsGoodsFileDomainList(rsGoodsFileDomainList);
                    resourceGoodsReDomainList.add(resourceGoodsReDomain);
                }
            }
            return new HtmlJsonReBean(resourceGoodsReDomainList);
        }
        return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "无数据");
    }

    @RequestMapping(value = "saveResGoodsReplace.json", name = "平台代供应商发布商品")
    @ResponseBody
    public HtmlJsonReBean saveResGoodsReplace(HttpServletRequest request, String paramStr, String goodsRemark) {
        if (StringUtils.isEmpty(paramStr)) {
            this.logger.error(CODE + ".saveResGoodsReplace", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        UserSession userSession = getUserSession(request);
        if (null == userSession) {
            this.logger.error(CODE + ".saveResGoodsReplace", "userSession is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // Flag "replace" with type "bus": owner is the session user and the supplier named in the
        // JSON must have a channel whose rules the goods meets.
        return saveResourceGoodsMain(request, paramStr, goodsRemark, "replace", TYPE_BUS);
    }

    /**
     * 供应商发布商品
     * @param paramStr    参数对象json
     * @param goodsRemark 商品描述
     */
    @RequestMapping(value = "saveResourceGoodsGys.json", name = "增加商品")
    @ResponseBody
    public HtmlJsonReBean saveResourceGoodsGys(HttpServletRequest request, String paramStr, String goodsRemark) {
        if (StringUtils.isEmpty(paramStr)) {
            this.logger.error(CODE + ".saveResourceGoodsGys", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        UserSession userSession = getUserSession(request);
        if (null == userSession) {
            this.logger.error(CODE + ".saveResourceGoodsGys", "userSession is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // Flag "gys" with type "bus": the supplier code defaults to the owner, and its channel
        // rules must accept the goods.
        return saveResourceGoodsMain(request, paramStr, goodsRemark, "gys", TYPE_BUS);
    }

    /**
     * 供应商商品查询
     */
    @RequestMapping(value = "queryResourceGoodsGys.json", name = "供应商商品分页列表")
    @ResponseBody
    public SupQueryResult<RsResourceGoodsReDomain> queryResourceGoodsGys(HttpServletRequest request) {
        // Owner-scoped goodsOrigin "6" list; the Dtj, Dsh and Ysh variants below add dataState 0,
        // 1 and 2.
        Map<String, Object> param = assemMapMemberParam(request);
        if (null != param) {
            param.put("order", true);//排序开始.
            param.put("fuzzy", true);//模糊查询.
        }
        param.put("goodsOrigin","6");
        return this.rsResourceGoodsService.queryResourceGoodsPage(param);
    }

    /**
     * 待提交商品查询
     */
    @RequestMapping(value = "queryResourceGoodsGysDtj.json", name = "供应商待提交商品分页列表")
    @ResponseBody
    public SupQueryResult<RsResourceGoodsReDomain> queryResourceGoodsGysDtj(HttpServletRequest request) {
        Map<String, Object> param = assemMapMemberParam(request);
        if (null != param) {
            param.put("order", true);//排序开始.
            param.put("fuzzy", true);//模糊查询.
        }
        param.put("goodsOrigin","6");
        param.put("dataState",0);
        return this.rsResourceGoodsService.queryResourceGoodsPage(param);
    }

    /**
     * 供应商待审核商品分页列表
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "queryResourceGoodsGysDsh.json", name = "供应商待审核商品分页列表")
    @ResponseBody
    public SupQueryResult<RsResourceGoodsReDomain> queryResourceGoodsGysDsh(HttpServletRequest request) {
        Map<String, Object> param = assemMapMemberParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        param.put("goodsOrigin", "6");
        param.put("dataState", 1);
        return rsResourceGoodsService.queryResourceGoodsPage(param);
    }

    /**
     * 供应商已审核商品分页列表
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "queryResourceGoodsGysYsh.json", name = "供应商已审核商品分页列表")
    @ResponseBody
    public SupQueryResult<RsResourceGoodsReDomain> queryResourceGoodsGysYsh(HttpServletRequest request) {
        Map<String, Object> param = assemMapMemberParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        param.put("goodsOrigin", "6");
        param.put("dataState", 2);
        return rsResourceGoodsService.queryResourceGoodsPage(param);
    }

    /**
     * 平台商品分页列表
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "queryResourceGoodsPt.json", name = "平台商品分页列表")
    @ResponseBody
    public SupQueryResult<RsResourceGoodsReDomain> queryResourceGoodsPt(HttpServletRequest request) {
        Map<String, Object> param = assemMapMemberParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        // String.valueOf(null) is "null", which is not blank, so an absent dataState keeps the
        // owner filter; only a blank dataState drops it. dataState "1" (string or number) drops
        // the owner filter and forces goodsOrigin "6".
        if (StringUtils.isBlank(String.valueOf(param.get("dataState")))) {
            param.remove("memberCode");
        }
        if (String.valueOf(param.get("dataState")).equals("1")) {
            param.remove("memberCode");
            param.put("goodsOrigin", "6");
        }
        return rsResourceGoodsService.queryResourceGoodsPage(param);
    }

    /**
     * 查询平台渠道商品
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "queryResourceGoodsPtByTenant.json", name = "平台查询渠道来源商品分页列表")
    @ResponseBody
    public SupQueryResult<RsResourceGoodsReDomain> queryResourceGoodsPtByTenant(HttpServletRequest request) {
        Map<String, Object> param = assemMapMemberParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        // goodsOrigin "12" for the owner.
        param.put("goodsOrigin", "12");
        return rsResourceGoodsService.queryResourceGoodsPage(param);
    }

    /**
     * 平台(列表)待审核商品分页列表
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "queryResourceGoodsPtPageDsh.json", name = "平台列表中待审核商品分页列表")
    @ResponseBody
    public SupQueryResult<RsResourceGoodsReDomain> queryResourceGoodsPtPageDsh(HttpServletRequest request) {
        return null;
    }

    /**
     * 平台待审核商品分页列表
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "queryResourceGoodsPtDsh.json", name = "平台待审核商品分页列表")
    @ResponseBody
    public SupQueryResult<RsResourceGoodsReDomain> queryResourceGoodsPtDsh(HttpServletRequest request) {
        // Not owner-scoped: every goodsOrigin "6" goods with dataState 1 in the request's scope.
        Map<String, Object> param = assemMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        param.put("goodsOrigin", "6");
        param.put("dataState", 1);
        return rsResourceGoodsService.queryResourceGoodsPage(param);
    }

    /**
     * 平台待上架商品分页列表
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "queryResourceGoodsPtDsj.json", name = "平台待上架商品分页列表")
    @ResponseBody
    public SupQueryResult<RsResourceGoodsReDomain> queryResourceGoodsPtDsj(HttpServletRequest request) {
        // The Dsj, Ysj, Ty and GysXj lists differ only by dataState: 0, 2, -1 and 3.
        Map<String, Object> param = assemMapMemberParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        param.put("dataState", 0);
        return rsResourceGoodsService.queryResourceGoodsPage(param);
    }

    /**
     * 平台已上架商品分页列表
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "queryResourceGoodsPtYsj.json", name = "平台已上架商品分页列表")
    @ResponseBody
    public SupQueryResult<RsResourceGoodsReDomain> queryResourceGoodsPtYsj(HttpServletRequest request) {
        Map<String, Object> param = assemMapMemberParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        param.put("dataState", 2);
        return rsResourceGoodsService.queryResourceGoodsPage(param);
    }

    /**
     * 平台停用商品分页列表
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "queryResourceGoodsPtTy.json", name = "平台停用商品分页列表")
    @ResponseBody
    public SupQueryResult<RsResourceGoodsReDomain> queryResourceGoodsPtTy(HttpServletRequest request) {
        Map<String, Object> param = assemMapMemberParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        param.put("dataState", -1);
        return rsResourceGoodsService.queryResourceGoodsPage(param);
    }

    /**
     * 平台供应商下架商品分页列表
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "queryResourceGoodsPtGysXj.json", name = "平台供应商下架商品分页列表")
    @ResponseBody
    public SupQueryResult<RsResourceGoodsReDomain> queryResourceGoodsPtGysXj(HttpServletRequest request) {
        Map<String, Object> param = assemMapMemberParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        param.put("dataState", 3);
        return rsResourceGoodsService.queryResourceGoodsPage(param);
    }

    /**
     * 更新商品状态-供应商
     *
     * @param request
     * @param goodsId
     * @param dataState
     * @param oldDataState
     * @return
     */
    @RequestMapping(value = "updateResourceGoodsStateGys.json", name = "更新商品状态-供应商")
    @ResponseBody
    public HtmlJsonReBean updateResourceGoodsStateGys(HttpServletRequest request, String goodsId, Integer dataState, Integer oldDataState) {
        // The update*State* endpoints below all delegate to fetchUpdate; their request argument is
        // not read.
        return fetchUpdate(goodsId, dataState, oldDataState);
    }

    /**
     * 更新商品状态-供应商(待提交)
     *
     * @param goodsId
     * @param dataState
     * @param oldDataState
     * @return
     */
    @RequestMapping(value = "updateResourceGoodsStateGysDtj.json", name = "更新商品状态-供应商-待提交")
    @ResponseBody
    public HtmlJsonReBean updateResourceGoodsStateGysDtj(String goodsId, Integer dataState, Integer oldDataState) {
        return fetchUpdate(goodsId, dataState, oldDataState);
    }

    /**
     * 更新商品状态-供应商(已审核)
     *
     * @param request
     * @param goodsId
     * @param dataState
     * @param oldDataState
     * @return
     */
    @RequestMapping(value = "updateResourceGoodsStateGysYsh.json", name = "更新商品状态-供应商-已审核")
    @ResponseBody
    public HtmlJsonReBean updateResourceGoodsStateGysYsh(HttpServletRequest request, String goodsId, Integer dataState, Integer oldDataState) {
        return fetchUpdate(goodsId, dataState, oldDataState);
    }

    /**
     * 更新商品状态-平台
     *
     * @param request
     * @param goodsId
     * @param dataState
     * @param oldDataState
     * @return
     */
    @RequestMapping(value = "updateResourceGoodsStatePt.json", name = "更新商品状态-平台")
    @ResponseBody
    public HtmlJsonReBean updateResourceGoodsStatePt(HttpServletRequest request, String goodsId, Integer dataState, Integer oldDataState) {
        return fetchUpdate(goodsId, dataState, oldDataState);
    }

    /**
     * 更新商品状态-平台-待审核
     *
     * @param request
     * @param goodsId
     * @param dataState
     * @param oldDataState
     * @return
     */
    @RequestMapping(value = "updateResourceGoodsStatePtDsh.json", name = "更新商品状态-平台-待审核")
    @ResponseBody
    public HtmlJsonReBean updateResourceGoodsStatePtDsh(HttpServletRequest request, String goodsId, Integer dataState, Integer oldDataState) {
        return fetchUpdate(goodsId, dataState, oldDataState);
    }

    /**
     * 更新商品状态-平台商品页
     *
     * @param request
     * @param goodsId
     * @param dataState
     * @param oldDataState
     * @return
     */
    @RequestMapping(value = "updateResGoodsStateForPla.json", name = "更新商品状态-平台商品页")
    @ResponseBody
    public HtmlJsonReBean updateResGoodsStateForPla(HttpServletRequest request, String goodsId, Integer dataState, Integer oldDataState) {
        return fetchUpdate(goodsId, dataState, oldDataState);
    }

    /**
     * 更新商品状态-平台-待上架
     * 支持多个商品,传1,2,3...
     *
     * @param goodsIdStr
     * @param dataState
     * @param oldDataState
     * @return
     */
    @RequestMapping(value = "updateResourceGoodsStatePtDsj.json", name = "更新商品状态-平台-待上架")
    @ResponseBody
    public HtmlJsonReBean updateResourceGoodsStatePtDsj(String goodsIdStr, Integer dataState, Integer oldDataState) {
        // Several ids are updated one at a time; the first null result or sysRecode "error" stops
        // the loop with a generic error while earlier ids stay updated. On success the last bean
        // is returned. A single id goes straight to fetchUpdate.
        if (StringUtils.isBlank(goodsIdStr)) {
            logger.error(CODE + ".updateResourceGoodsStatePtDsj", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        if (goodsIdStr.contains(",")) {
            List<Integer> goodsIdList = getGoodsIdList(goodsIdStr);
            HtmlJsonReBean htmlJsonReBean = null;
            for (Integer goodsId : goodsIdList) {
                htmlJsonReBean = fetchUpdate(String.valueOf(goodsId), dataState, oldDataState);
                if (null == htmlJsonReBean || htmlJsonReBean.getSysRecode().equals("error")) {
                    return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
                }
            }
            return htmlJsonReBean;
        } else {
            return fetchUpdate(goodsIdStr, dataState, oldDataState);
        }
    }

    /**
     * 更新商品状态-平台-已上架
     *
     * @param goodsId
     * @param dataState
     * @param oldDataState
     * @return
     */
    @RequestMapping(value = "updateResourceGoodsStatePtYsj.json", name = "更新商品状态-平台-已上架")
    @ResponseBody
    public HtmlJsonReBean updateResourceGoodsStatePtYsj(String goodsId, Integer dataState, Integer oldDataState) {
        return fetchUpdate(goodsId, dataState, oldDataState);
    }

    /**
     * 更新商品状态-平台-停用
     *
     * @param goodsId
     * @param dataState
     * @param oldDataState
     * @return
     */
    @RequestMapping(value = "updateResourceGoodsStatePtTy.json", name = "更新商品状态-平台-停用")
    @ResponseBody
    public HtmlJsonReBean updateResourceGoodsStatePtTy(String goodsId, Integer dataState, Integer oldDataState) {
        return fetchUpdate(goodsId, dataState, oldDataState);
    }

    /**
     * 更新商品状态-待上架商品页
     *
     * @param goodsId
     * @param dataState
     * @param oldDataState
     * @return
     */
    @RequestMapping(value = "updateResGoodsStateNotOnShelf.json", name = "更新商品状态-待上架商品页")
    @ResponseBody
    public HtmlJsonReBean updateResGoodsStateNotOnShelf(String goodsId, Integer dataState, Integer oldDataState) {
        return fetchUpdate(goodsId, dataState, oldDataState);
    }

    /**
     * A blank id is rejected; otherwise the state change is sent for that single id, with
     * dataState and oldDataState passed as received.
     */
    public HtmlJsonReBean fetchUpdate(String goodsId, Integer dataState, Integer oldDataState) {
        if (StringUtils.isBlank(goodsId)) {
            logger.error(CODE + ".updateResourceGoodsState", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return rsResourceGoodsService.sendUpdateGoodsStateById(Integer.valueOf(goodsId), dataState, oldDataState);
    }

    /**
     * 添加套餐商品 --平台
     *
     * @param request
     * @param paramStr
     * @param goodsRemark
     * @return
     */
    @RequestMapping(value = "saveResourceGoodsTc.json", name = "增加套餐商品--平台")
    @ResponseBody
    public HtmlJsonReBean saveResourceGoodsTc(HttpServletRequest request, String paramStr, String goodsRemark) {
        if (StringUtils.isEmpty(paramStr)) {
            logger.error(CODE + ".saveResourceGoodsTc", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        UserSession userSession = getUserSession(request);
        if (null == userSession) {
            logger.error(CODE + ".saveResourceGoodsTc", "userSession is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // Flag "tc" sets goodsOrigin "8" and type "plat" makes the tenant member the owner.
        return saveResourceGoodsMain(request, paramStr, goodsRemark, "tc", TYPE_PLAT);
    }

    /**
     * 添加商品(mz) --平台
     *
     * @param request
     * @param paramStr
     * @param goodsRemark
     * @return
     */
    @RequestMapping(value = "saveResourceGoodsMz.json", name = "增加套餐商品--平台")
    @ResponseBody
    public HtmlJsonReBean saveResourceGoodsMz(HttpServletRequest request, String paramStr, String goodsRemark) {
        if (StringUtils.isEmpty(paramStr)) {
            logger.error(CODE + ".saveResourceGoodsTc", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        UserSession userSession = getUserSession(request);
        if (null == userSession) {
            logger.error(CODE + ".saveResourceGoodsTc", "userSession is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // Flag "mz" sets goodsPro "3" and goodsOrigin "20", owned by the tenant member.
        return saveResourceGoodsMain(request, paramStr, goodsRemark, "mz", TYPE_PLAT);
    }

    /**
     * 增加竞价资源
     *
     * @param request
     * @param paramStr
     * @param goodsRemark
     * @param type
     * @return
     */
    @RequestMapping(value = "saveResourceGoodsForAt.json", name = "增加竞价资源")
    @ResponseBody
    public HtmlJsonReBean saveResourceGoodsPaasAt(HttpServletRequest request, String paramStr, String goodsRemark, String type) {
        if (StringUtils.isEmpty(paramStr)) {
            logger.error(CODE + ".saveResourceGoodsTc", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        UserSession userSession = getUserSession(request);
        if (null == userSession) {
            logger.error(CODE + ".saveResourceGoodsTc", "userSession is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // Flag "at" sets goodsOrigin "19"; the caller's type decides the owner.
        return saveResourceGoodsMain(request, paramStr, goodsRemark, "at", type);
    }

    /**
     * 添加福点商品 --平台
     *
     * @param request
     * @param paramStr
     * @param goodsRemark
     * @return
     */
    @RequestMapping(value = "saveResGoodsFromFd.json", name = "增加套餐商品-福点--平台")
    @ResponseBody
    public HtmlJsonReBean saveResGoodsFromFd(HttpServletRequest request, String paramStr, String goodsRemark) {
        if (StringUtils.isEmpty(paramStr)) {
            logger.error(CODE + ".saveResGoodsFromFd", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        UserSession userSession = getUserSession(request);
        if (null == userSession) {
            logger.error(CODE + ".saveResGoodsFromFd", "userSession is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // Flag "fd" sets goodsOrigin "10", owned by the tenant member.
        return saveResourceGoodsMain(request, paramStr, goodsRemark, "fd", TYPE_PLAT);
    }

/*
根据站点和租户code查询商品sku-福点
 */
    @RequestMapping(value = "queryResGoodsByDis.json", name = "根据站点和租户code查询商品sku-福点")
    @ResponseBody
    public SupQueryResult<RsSkuReDomain> queryResGoodsByDis(HttpServletRequest request, String tginfoCode) {
        // The three SKU query endpoints here share querySKu; tginfoCode does not change the
        // outcome.
        return querySKu(request, tginfoCode);
    }

    private String getChannelCode(String tginfoCode, String tenantCode, HttpServletRequest request) {
        // 渠道编码只按当前环境取得，tginfoCode 与 tenantCode 不参与
        String channelCode = getChannelCodeByEnv(request);
        return channelCode;
    }

    /*
    按渠道查询商品sku分页
     */
    private SupQueryResult<RsSkuReDomain> querySKu(HttpServletRequest request, String tginfoCode) {
        // SKU page filtered by the environment channel when one exists; otherwise any channelCode
        // from the request stays in place.
        Map<String, Object> param = assemMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        String channelCode = getChannelCode(tginfoCode, getTenantCode(request), request);
        if (StringUtils.isNotBlank(channelCode)) {
            param.put("channelCode", channelCode);
        }
        return rsSkuService.querySkuPage(param);
    }

    /**
     * 根据站点和租户code查询商品sku-福点
     *
     * @param request
     * @param tginfoCode
     * @return
     */
    @RequestMapping(value = "queryResGoodsByDisForBus.json", name = "根据站点和租户code查询商品sku-福点")
    @ResponseBody
    public SupQueryResult<RsSkuReDomain> queryResGoodsByDisForBus(HttpServletRequest request, String tginfoCode) {
        return querySKu(request, tginfoCode);
    }

    /*
    查询渠道商城内的商品
     */
    @RequestMapping(value = "queryResGoodsForBusByDis.json", name = "根据站点和租户code查询商品sku-用于商家")
    @ResponseBody
    public SupQueryResult<RsSkuReDomain> queryResGoodsForBusByDis(HttpServletRequest request, String tginfoCode) {
        return querySKu(request, tginfoCode);
    }

    /*
    查询渠道商城内商品
     */
    @RequestMapping(value = "querySimpSku.json", name = "根据站点和租户code查询商品sku-用于商家")
    @ResponseBody
    public SupQueryResult<RsSkuReDomain> querySimpSku(HttpServletRequest request, String tginfoCode) {
        // Same channel rule as querySKu, but through querySkuOnePage.
        Map<String, Object> param = assemMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        String channelCode = getChannelCode(tginfoCode, getTenantCode(request), request);
        if (StringUtils.isNotBlank(channelCode)) {
            param.put("channelCode", channelCode);
        }
        return rsSkuService.querySkuOnePage(param);
    }

    /*
    查询渠道商城内商品（营销专用）
     */
    @RequestMapping(value = "querySimpSkuForPm.json", name = "根据站点和租户code查询商品sku-用于营销")
    @ResponseBody
    public SupQueryResult<RsSkuReDomain> queryPmSku(HttpServletRequest request, String tginfoCode) {
        // Identical to querySimpSku apart from logging the final parameters.
        Map<String, Object> param = assemMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        String channelCode = getChannelCode(tginfoCode, getTenantCode(request), request);
        if (StringUtils.isNotBlank(channelCode)) {
            param.put("channelCode", channelCode);
        }
        logger.info("====", param.toString());
        return rsSkuService.querySkuOnePage(param);
    }

    /**
     * 增加套餐商品 虚拟 平台
     *
     * @param request
     * @param paramStr
     * @param goodsRemark
     * @return
     */
    @RequestMapping(value = "saveResGoodsFromXn.json", name = "增加套餐商品-虚拟--平台")
    @ResponseBody
    public HtmlJsonReBean saveResGoodsFromXn(HttpServletRequest request, String paramStr, String goodsRemark) {
        if (StringUtils.isEmpty(paramStr)) {
            logger.error(CODE + ".saveResGoodsFromXn", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        UserSession userSession = getUserSession(request);
        if (null == userSession) {
            logger.error(CODE + ".saveResGoodsFromXn", "userSession is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // Flag "xn" sets goodsOrigin "0", owned by the tenant member.
        return saveResourceGoodsMain(request, paramStr, goodsRemark, "xn", TYPE_PLAT);
    }

    /**
     * 查询商品分页
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "queryResGoodsFromPtFd.json", name = "查询商品分页列表-平台福点")
    @ResponseBody
    public SupQueryResult<RsResourceGoodsReDomain> queryResGoodsFromPtFd(HttpServletRequest request) {
        // Whole-request query with order and fuzzy only.
        Map<String, Object> param = assemMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        return rsResourceGoodsService.queryResourceGoodsPage(param);
    }

    /**
     * 商品下架 福点
     *
     * @param goodsIdStr
     * @return
     */
    @RequestMapping(value = "updateResListFromPtFd.json", name = "商品下架-平台福点")
    @ResponseBody
    public HtmlJsonReBean updateResListFromPtFd(String goodsIdStr) {
        if (StringUtils.isBlank(goodsIdStr)) {
            logger.error(CODE + ".updateResListFromPtFd", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // Same behaviour as cannelGoodsUnified, written out.
        return rsResourceGoodsService.sendUpdateSoldOutGoods(this.getGoodsIdList(goodsIdStr));
    }

    @RequestMapping(value = "updateCannelSkuList.json", name = "sku-撤牌")
    @ResponseBody
    public HtmlJsonReBean updateCannelSkuList(String skuIds) {
        if (StringUtils.isBlank(skuIds)) {
            logger.error(CODE + ".updateCannelSkuList", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // Despite the name, skuIds is parsed as one integer: "1,2" throws NumberFormatException.
        // The撤牌 variants below do the same.
        return rsResourceGoodsService.sendUpdateSoldOutSku(Integer.valueOf(skuIds));
    }

    @RequestMapping(value = "updateCannelSkudoList.json", name = "sku-撤牌接口2")
    @ResponseBody
    public HtmlJsonReBean updateCannelSkudoList(String skuIds) {
        if (StringUtils.isBlank(skuIds)) {
            logger.error(CODE + ".updateCannelSkuList", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return rsResourceGoodsService.sendUpdateSoldOutSku(Integer.valueOf(skuIds));
    }

    @RequestMapping(value = "updateCannelSkudoListOl.json", name = "sku-撤牌接口2")
    @ResponseBody
    public HtmlJsonReBean updateCannelSkudoListOl(String skuIds) {
        if (StringUtils.isBlank(skuIds)) {
            logger.error(CODE + ".updateCannelSkuList", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return rsResourceGoodsService.sendUpdateSoldOutSku(Integer.valueOf(skuIds));
    }

    @RequestMapping(value = "updateCanSkuLisFromTc.json", name = "sku-撤牌-套餐")
    @ResponseBody
    public HtmlJsonReBean updateCanSkuLisFromTc(String skuIds) {
        if (StringUtils.isBlank(skuIds)) {
            logger.error(CODE + ".updateCanSkuLisFromTc", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return rsResourceGoodsService.sendUpdateSoldOutSku(Integer.valueOf(skuIds));
    }

    @RequestMapping(value = "updateCanSkuLisFromXn.json", name = "sku-撤牌-虚拟")
    @ResponseBody
    public HtmlJsonReBean updateCanSkuLisFromXn(String skuIds) {
        if (StringUtils.isBlank(skuIds)) {
            logger.error(CODE + ".updateCanSkuLisFromXn", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return rsResourceGoodsService.sendUpdateSoldOutSku(Integer.valueOf(skuIds));
    }

    @RequestMapping(value = "updateCanSkuLisFromFd.json", name = "sku-撤牌-福点")
    @ResponseBody
    public HtmlJsonReBean updateCanSkuLisFromFd(String skuIds) {
        if (StringUtils.isBlank(skuIds)) {
            logger.error(CODE + ".updateCanSkuLisFromFd", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return rsResourceGoodsService.sendUpdateSoldOutSku(Integer.valueOf(skuIds));
    }

    @RequestMapping(value = "updateAuditSkuPass.json", name = "sku-挂牌审核通过")
    @ResponseBody
    public HtmlJsonReBean updateAuditSkuPass(String skuIds) {
        if (StringUtils.isBlank(skuIds)) {
            logger.error(CODE + ".updateAuditSkuPass", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // Shelves a single SKU; the variants below are identical apart from path.
        return rsResourceGoodsService.sendUpdateShelveSku(Integer.valueOf(skuIds));
    }

    @RequestMapping(value = "updateAuditSkuDataState.json", name = "sku-挂牌审核通过")
    @ResponseBody
    public HtmlJsonReBean updateAuditSkuDataState(String skuIds) {
        if (StringUtils.isBlank(skuIds)) {
            logger.error(CODE + ".updateAuditSkuPass", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return rsResourceGoodsService.sendUpdateShelveSku(Integer.valueOf(skuIds));
    }

    @RequestMapping(value = "updateAuditSkuDataStateOl.json", name = "sku-挂牌审核通过")
    @ResponseBody
    public HtmlJsonReBean updateAuditSkuDataStateOl(String skuIds) {
        if (StringUtils.isBlank(skuIds)) {
            logger.error(CODE + ".updateAuditSkuPass", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return rsResourceGoodsService.sendUpdateShelveSku(Integer.valueOf(skuIds));
    }

    /***
     * skuId 多个 ，隔开 套餐
     * @param skuIds
     * @return
     */
    @RequestMapping(value = "updateAudSkuPassFromTc.json", name = "sku-挂牌审核通过-套餐")
    @ResponseBody
    public HtmlJsonReBean updateAudSkuPassFromTc(String skuIds) {
        if (StringUtils.isBlank(skuIds)) {
            logger.error(CODE + ".updateAudSkuPassFromTc", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return sendUpdateShelveSkuList(skuIds);
    }

    /***
     * skuId 多个 ，隔开  虚拟
     * @param skuIds
     * @return
     */
    @RequestMapping(value = "updateAudSkuPassFromXn.json", name = "sku-挂牌审核通过-虚拟")
    @ResponseBody
    public HtmlJsonReBean updateAudSkuPassFromXn(String skuIds) {
        if (StringUtils.isBlank(skuIds)) {
            logger.error(CODE + ".updateAudSkuPassFromXn", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return sendUpdateShelveSkuList(skuIds);
    }

    /**
     * Shelves each SKU in order and returns the first null or failed bean, leaving earlier SKUs
     * shelved; otherwise returns the last bean. Ids go through getGoodsIdList, so the same parsing
     * rules apply.
     */
    private HtmlJsonReBean sendUpdateShelveSkuList(String skuIds) {
        HtmlJsonReBean htmlJsonReBean = null;
        for (Integer skuId : this.getGoodsIdList(skuIds)) {
            htmlJsonReBean = rsResourceGoodsService.sendUpdateShelveSku(skuId);
            if (null == htmlJsonReBean || !htmlJsonReBean.isSuccess()) {
                return htmlJsonReBean;
            }
        }
        return htmlJsonReBean;
    }

    /***
     * skuId 多个 ，隔开 福点
     * @param skuIds
     * @return
     */
    @RequestMapping(value = "updateAudSkuPassFromFd.json", name = "sku-挂牌审核通过-福点")
    @ResponseBody
    public HtmlJsonReBean updateAudSkuPassFromFd(String skuIds) {
        if (StringUtils.isBlank(skuIds)) {
            logger.error(CODE + ".updateAudSkuPassFromFd", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return sendUpdateShelveSkuList(skuIds);
    }

    @RequestMapping(value = "queryRtagGoodsPageJdBook.json", name = "商品分页列表-JD图书")
    @ResponseBody
    public SupQueryResult<RsResourceGoodsRtagReDomain> queryRtagGoodsPageJdBook(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        // goodsOrigin "16" tagged list; the next endpoint uses "15".
        param.put("goodsOrigin", "16");
        return makeResourceGoodsRtag(param);
    }

    @RequestMapping(value = "queryRtagGoodsPageJd.json", name = "商品分页列表-JD特卖")
    @ResponseBody
    public SupQueryResult<RsResourceGoodsRtagReDomain> queryRtagGoodsPageJd(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        param.put("goodsOrigin", "15");
        return makeResourceGoodsRtag(param);
    }

    /**
     * 标签商品查询接口
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "queryRtagGoodsPagePlat.json", name = "平台商品分页列表-带标签")
    @ResponseBody
    public SupQueryResult<RsResourceGoodsRtagReDomain> queryRtagGoodsPagePlat(HttpServletRequest request) {
        Map<String, Object> param = assemMapMemberParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        // goodsOrigin "12" by default, with the same dataState rules as queryResourceGoodsPt.
        param.put("goodsOrigin", "12");
        if (StringUtils.isBlank(String.valueOf(param.get("dataState")))) {
            param.remove("memberCode");
        }
        if (String.valueOf(param.get("dataState")).equals("1")) {
            param.remove("memberCode");
            param.put("goodsOrigin", "6");
        }
        return makeResourceGoodsRtag(param);

    }


    /**
     * 商品查询接口
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "queryRtagGoodsPage.json", name = "标签商品分页列表")
    @ResponseBody
    public SupQueryResult<RsResourceGoodsRtagReDomain> queryRtagGoodsPage(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        // Only goods with dataOpbillstate 1 and dataState 2 are listed, after setMapRequest
        // adjusts the map.
        param.put("dataOpbillstate", 1);
        param.put("dataState", 2);

        setMapRequest(param, request);

        return makeResourceGoodsRtag(param);
    }

    /**
     * 商品查询接口
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "queryRtagGoods.json", name = "标签商品分页列表")
    @ResponseBody
    public SupQueryResult<RsResourceGoodsRtagReDomain> queryRtagGoods(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        // Same fixed state filters without setMapRequest.
        param.put("dataOpbillstate", 1);
        param.put("dataState", 2);
        return makeResourceGoodsRtag(param);
    }

    /**
     * Turns each row's rtag text into tag objects by wrapping it in brackets and parsing it as a
     * JSON array: "{…},{…}" becomes "[{…},{…}]" and yields two tags. Blank tags are skipped, and
     * an empty or null parse is logged and leaves the row without tags.
     */
    private SupQueryResult<RsResourceGoodsRtagReDomain> makeResourceGoodsRtag(Map<String, Object> param) {
        SupQueryResult<RsResourceGoodsRtagReDomain> supQueryResult = rsResourceGoodsService.queryResourcesGoodsRtagPage(param);
        if (null != supQueryResult) {
            if (ListUtil.isNotEmpty(supQueryResult.getList())) {
                for (RsResourceGoodsRtagReDomain rsResourceGoodsRtagReDomain : supQueryResult.getList()) {
                    String str = rsResourceGoodsRtagReDomain.getRtag();
                    if (StringUtils.isBlank(str)) {
                        continue;
                    }
                    // the stored tags are comma-joined JSON objects; wrap them into an array
                    str = "[" + str + "]";
                    List<RsGoodsRtagReDomain> rsGoodsRtagReDomainList = JsonUtil.buildNonDefaultBinder().getJsonToList(str, RsGoodsRtagReDomain.class);
                    if (ListUtil.isEmpty(rsGoodsRtagReDomainList)) {
                        logger.error(CODE + ".queryRtagGoodsPage", "标签对象转换失败！");
                        continue;
                    }
                    rsResourceGoodsRtagReDomain.setRsGoodsRtagReDomains(rsGoodsRtagReDomainList);
                }
            }

        }
        return supQueryResult;
    }


	/**
	 * 批量导入
	 *
	 * @param request
	 * @param paramStr
	 * @return HtmlJsonReBean
	 */
	@RequestMapping(value = "importResourceGoodsBatch.json", name = "批量导入商品")
	@ResponseBody
	public HtmlJsonReBean importResourceGoodsBatch(HttpServletRequest request, String paramStr) {
		// All-or-nothing import. Rows are checked in order; a duplicate goodsNo or a blank class
		// or supplier name returns at once. Other problems are added to an error text and drop the
		// row. Only when every row survives does each goods receive one default SKU, the list is
		// reversed and sent in a single batch.
		if (StringUtils.isEmpty(paramStr)) {
			this.logger.error(CODE + ".importResourceGoodsBatch", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		UserSession userSession = getUserSession(request);
		if (null == userSession) {
			this.logger.error(CODE + ".importResourceGoodsBatch", "userSession is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		String tenantCode = getTenantCode(request);

		List<RsResourceGoodsDomain> rsResourceGoodsDomains = JsonUtil.buildNonDefaultBinder().getJsonToList(paramStr, RsResourceGoodsDomain.class);
		// The error* lists make each distinct bad value appear only once in the error text.
		StringBuilder error = new StringBuilder();
		List<String> errorClasstreeName = new ArrayList<>();
		List<String> errorBrandName = new ArrayList<>();
		List<String> errorFgreightName = new ArrayList<>();
		List<String> errorSkuNo = new ArrayList<>();
		List<String> errorSpec = new ArrayList<>();
		List<String> errorMember = new ArrayList<>();
		// memberCname caches supplier name to code, and goodsMap caches product tree code to type,
		// across rows.
		Map<String, String> memberCname = new HashMap<>();
		Map<String, String> goodsAndSkuNo = new HashMap<>();
		Map<String, String> goodsMap = new HashMap<>();
		List<RsResourceGoodsDomain> inserResourceGoodsList = new ArrayList<>();
		for (RsResourceGoodsDomain rsResourceGoodsDomain : rsResourceGoodsDomains) {
			boolean flag = true;
			String goodsNo = rsResourceGoodsDomain.getGoodsNo();
			// A blank supplier code defaults to the session user.
			if (StringUtils.isBlank(rsResourceGoodsDomain.getMemberCcode())) {
				rsResourceGoodsDomain.setMemberCcode(userSession.getUserPcode());
				rsResourceGoodsDomain.setMemberName(userSession.getMerberCompname());
			}
			// Owner is always the supplier, and memberName becomes memberCname, replacing the name
			// set just above.
			rsResourceGoodsDomain.setMemberCode(rsResourceGoodsDomain.getMemberCcode());
			rsResourceGoodsDomain.setMemberName(rsResourceGoodsDomain.getMemberCname());
			// A blank goodsNo gets a fresh number from the service; a given one is checked for the
			// supplier, and a clash aborts the whole import with that bean.
			if (StringUtils.isBlank(goodsNo)) {
				HtmlJsonReBean goodsNo1 = rsResourceGoodsService.getGoodsNo();
				goodsNo = (String)goodsNo1.getDataObj();
				rsResourceGoodsDomain.setGoodsNo(goodsNo);
			} else {
				HtmlJsonReBean htmlJsonReBean = this.checkGoodsNoMain(rsResourceGoodsDomain.getMemberCcode(), goodsNo, (String) null);
				if (null == htmlJsonReBean || !htmlJsonReBean.isSuccess()) {
					return htmlJsonReBean;
				}
			}

			String classtreeName = rsResourceGoodsDomain.getClasstreeName();
			String brandName = rsResourceGoodsDomain.getBrandName();
			String freightTemName = rsResourceGoodsDomain.getFreightTemName();
			String spec = rsResourceGoodsDomain.getGoodsSpec();
			// Null prices become zero, so the null tests below can only fail on a blank class name
			// or supplier name.
			BigDecimal nPrice = rsResourceGoodsDomain.getPricesetNprice() == null ? BigDecimal.ZERO : rsResourceGoodsDomain.getPricesetNprice();
			BigDecimal basePrice = rsResourceGoodsDomain.getPricesetBaseprice() == null ? BigDecimal.ZERO : rsResourceGoodsDomain.getPricesetBaseprice();
			BigDecimal makePrice = rsResourceGoodsDomain.getPricesetMakeprice() == null ? BigDecimal.ZERO : rsResourceGoodsDomain.getPricesetMakeprice();
			String skuNo = rsResourceGoodsDomain.getSkuNo();
			String memeberCname = rsResourceGoodsDomain.getMemberCname();
			String warehouseName = rsResourceGoodsDomain.getWarehouseName();
			if (StringUtils.isBlank(memeberCname)) {
				memeberCname = userSession.getMerberCompname();
			}

			rsResourceGoodsDomain.setPricesetNprice(nPrice);
			rsResourceGoodsDomain.setPricesetBaseprice(basePrice);
			rsResourceGoodsDomain.setPricesetMakeprice(makePrice);
			//没有空的 不是空的时候，规则匹配必须成功，除带必填
			if (StringUtils.isBlank(classtreeName) || StringUtils.isBlank(memeberCname) ||
					null == rsResourceGoodsDomain.getPricesetNprice() ||
					null == rsResourceGoodsDomain.getPricesetBaseprice() ||
					null == rsResourceGoodsDomain.getPricesetMakeprice()) {
				this.logger.info(CODE + ".importResourceGoodsBatch." + "空值：", classtreeName + "=:=" + memeberCname + "=:=" + rsResourceGoodsDomain.getPricesetNprice() + "=:=" + rsResourceGoodsDomain.getPricesetBaseprice() + "=:=" + rsResourceGoodsDomain.getPricesetMakeprice());
				return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "存在空值！ 请仔细检查");
			}

			rsResourceGoodsDomain.setTenantCode(tenantCode);
			// Imported goods start with dataOpbillstate 0, goodsOrigin "19" unless given, and
			// goodsType "00".
			rsResourceGoodsDomain.setDataOpbillstate(0);
			if (StringUtils.isBlank(rsResourceGoodsDomain.getGoodsOrigin())) {
				rsResourceGoodsDomain.setGoodsOrigin("19");
			}
			rsResourceGoodsDomain.setGoodsType("00");
			// The first row for a product tree looks it up; the type is cached only when
			// non-blank, so trees without a type are looked up again for every row.
			if (!goodsMap.containsKey(rsResourceGoodsDomain.getPntreeCode())) {
				Map<String, Object> mapP = new HashMap<>();
				mapP.put("pntreeCode", rsResourceGoodsDomain.getPntreeCode());
				mapP.put("tenantCode", getTenantCode(request));
				RsPntreeReDomain rsPntreeReDomain = rsPntreeService.getPntreeByCode(mapP);
				if (null != rsPntreeReDomain && StringUtils.isNotBlank(rsPntreeReDomain.getPntreeType())) {
					rsResourceGoodsDomain.setGoodsType(rsPntreeReDomain.getPntreeType());
					goodsMap.put(rsResourceGoodsDomain.getPntreeCode(), rsPntreeReDomain.getPntreeType());
				}
			} else {
				rsResourceGoodsDomain.setGoodsType(goodsMap.get(rsResourceGoodsDomain.getPntreeCode()));
			}

			// Supplier name to code: cache first, then the first userinfo with that company name.
			// An unknown name drops only its first row, but the import still fails because the row
			// counts then differ.
			if (memberCname.containsKey(memeberCname)) {
				rsResourceGoodsDomain.setMemberCcode(memberCname.get(memeberCname));
			} else {
				List<UmUserinfoReDomainBean> umUserinfoReDomainBeans = this.userService.queryUserinfoList(this.getQueryMapParam("userinfoCompname,tenantCode", memeberCname, tenantCode));
				if (null != umUserinfoReDomainBeans && !ListUtil.isEmpty(umUserinfoReDomainBeans)) {
					String memberCcode = umUserinfoReDomainBeans.get(0).getUserinfoCode();
					rsResourceGoodsDomain.setMemberCcode(memberCcode);
					memberCname.put(memeberCname, memberCcode);
				} else if (!errorMember.contains(memeberCname)) {
					error.append("供应商： 【" + memeberCname + "】 不存在；\n");
					errorMember.add(memeberCname);
					flag = false;
				}
			}

			String pntreeCode = null;
			if (StringUtils.isNotBlank(classtreeName)) {
				// Only the text after the last "/" is matched: "Food/Fruit/Apple" becomes "Apple";
				// a name without "/" is used whole.
				String lastName = classtreeName.substring(classtreeName.lastIndexOf("/") + 1);
				RsClasstreeReDomain rsClasstreeReDomain = rsClasstreeService.checkClasstreeName(lastName, tenantCode);
				if (null == rsClasstreeReDomain) {
					if (!errorClasstreeName.contains(classtreeName)) {
						error.append("分类： 【" + classtreeName + "】 未维护；\n");
						errorClasstreeName.add(classtreeName);
						flag = false;
					}
				} else {
					rsResourceGoodsDomain.setClasstreeName(lastName);
					// The leaf class must point to an existing product tree; its code also feeds
					// the spec lookup further down.
					if (StringUtils.isNotBlank(rsClasstreeReDomain.getPntreeCode())) {
						RsPntreeReDomain rsPntreeReDomain = rsPntreeService.getPntreeByCode(this.getQueryMapParam("pntreeCode,tenantCode", rsClasstreeReDomain.getPntreeCode(), tenantCode));
						if (null != rsPntreeReDomain) {
							pntreeCode = rsPntreeReDomain.getPntreeCode();
							rsResourceGoodsDomain.setPntreeCode(rsPntreeReDomain.getPntreeCode());
							rsResourceGoodsDomain.setPntreeName(rsPntreeReDomain.getPntreeName());
							rsResourceGoodsDomain.setClasstreeCode(rsClasstreeReDomain.getClasstreeCode());
						} else {
							this.logger.info(CODE + ".importResourceGoodsBatch", "pntreeCode 未在表中找到对应数据！！！！");
							error.append(" 分类： 【" + classtreeName + "】 中，末级分类类型关联异常！；\n");
							flag = false;
						}
					} else {
						error.append(" 分类： 【" + classtreeName + "】 中，末级分类未关联类型；\n");
						flag = false;
					}

				}
			}

			if (StringUtils.isNotBlank(brandName)) {
				// Brands are found by name in the tenant and the request's channel.
				RsBrandReDomain rsBrandReDomain = rsBrandService.getBrandByName(brandName, tenantCode, getChannel(request));
				if (null == rsBrandReDomain) {
					if (!errorBrandName.contains(brandName)) {
						error.append(" 品牌： 【" + brandName + "】 不存在；\n");
						errorBrandName.add(brandName);
						flag = false;
					}
				} else {
					rsResourceGoodsDomain.setBrandCode(rsBrandReDomain.getBrandCode());
				}
			}

			if (StringUtils.isNotBlank(freightTemName)) {
				SupQueryResult<WlFreightExpReDomain> wlFreightExpReDomainSupQueryResult = this.wlFreightTemService.queryFreightExpPage(this.getQueryMapParam("freightExpName,tenantCode", freightTemName, tenantCode));
				if (null == wlFreightExpReDomainSupQueryResult || ListUtil.isEmpty(wlFreightExpReDomainSupQueryResult.getList())) {
					if (!errorFgreightName.contains(freightTemName)) {
						error.append(" 物流模板： 【" + freightTemName + "】 不存在；\n");
						errorFgreightName.add(freightTemName);
						flag = false;
					}
				} else {
					// The first freight template with that name supplies the code.
					rsResourceGoodsDomain.setFreightTemCode(((WlFreightExpReDomain) wlFreightExpReDomainSupQueryResult.getList().get(0)).getFreightExpCode());
				}
			}

			// goodsAndSkuNo maps goodsNo to the SKU numbers seen so far, comma-joined. Rows
			// (G1,S1),(G1,S2),(G1,S1) give "S1" then "S1,S2", and the third row is a repeat.
			if (StringUtils.isNotBlank(goodsNo)) {
				if (goodsAndSkuNo.containsKey(goodsNo)) {
					String value = goodsAndSkuNo.get(goodsNo);
					if (StringUtils.isNotBlank(skuNo) && null != value && Arrays.asList(value.split(",")).contains(skuNo)) {
						error.append(" 货品编号： 【" + skuNo + "】 重复；\n");
						errorSkuNo.add(skuNo);
						flag = false;
					} else {
						goodsAndSkuNo.put(goodsNo, value + "," + skuNo);
					}
				} else {
					goodsAndSkuNo.put(goodsNo, skuNo);
				}
			}

			if (StringUtils.isNotBlank(skuNo)) {
				// An existing goods with this goodsNo that already has a SKU with skuNo makes the
				// row fail.
				SupQueryResult<RsResourceGoodsReDomain> supQueryResult = this.rsResourceGoodsService.queryResourceGoodsPage(this.getQueryMapParam("goodsNo,tenantCode", goodsNo, tenantCode));
				if (null != supQueryResult && ListUtil.isNotEmpty(supQueryResult.getList())) {
					String goodsCode = supQueryResult.getList().get(0).getGoodsCode();
					SupQueryResult<RsSkuReDomain> rsSkuList = this.rsSkuService.querySkuPage(this.getQueryMapParam("goodsCode,skuNo,tenantCode", goodsCode, skuNo, tenantCode));
					if (null != rsSkuList && ListUtil.isNotEmpty(rsSkuList.getList()) && !errorSkuNo.contains(skuNo)) {
						error.append(" 货品编号： 【" + skuNo + "】 已存在；\n");
						errorSkuNo.add(skuNo);
						flag = false;
					}
				}
			}

			List<RsSpecValueDomain> rsSpecValueDomainList = new ArrayList<>();
			if (StringUtils.isNotBlank(spec) && StringUtils.isNotBlank(pntreeCode)) {
				// Each "/"-separated spec value must be an option under the row's product tree:
				// "Red/XL" needs both. Specs are skipped when the class gave no tree.
				String[] str = spec.split("/");
				for (int i = 0; i < str.length; i++) {
					RsSpecValueDomain rsSpecValueDomain = new RsSpecValueDomain();
					RsSpecOptionReDomain rsSpecOptionReDomain = rsSpecService.checkSpecName(pntreeCode, str[i], tenantCode);
					if (null != rsSpecOptionReDomain) {
						rsSpecValueDomain.setSpecGroupCode(rsSpecOptionReDomain.getSpecGroupCode());
						rsSpecValueDomain.setSpecCode(rsSpecOptionReDomain.getSpecCode());
						rsSpecValueDomain.setTenantCode(tenantCode);
						rsSpecValueDomain.setSpecValueValue(rsSpecOptionReDomain.getSpecOptionName());
						rsSpecValueDomainList.add(rsSpecValueDomain);
					} else if (!errorSpec.contains(str[i])) {
						error.append(" 规格： 【" + str[i] + "】 不存在；\n");
						errorSpec.add(str[i]);
						flag = false;
					}
				}
			}
			rsResourceGoodsDomain.setRsSpecValueDomainList(rsSpecValueDomainList);

			if (StringUtils.isNotBlank(warehouseName)) {
				// The first warehouse of that name owned by the session user is used; an unknown
				// name is ignored.
				SupQueryResult<WhWarehouseReDomain> whWarehouseReDomainSupQueryResult = whWarehouseService.queryWarehousePage(this.getQueryMapParam("warehouseName,tenantCode,memberCode", warehouseName, tenantCode, userSession.getUserPcode()));
				if (!ListUtil.isEmpty(whWarehouseReDomainSupQueryResult.getList())) {
					WhWarehouseReDomain whWarehouseReDomain = whWarehouseReDomainSupQueryResult.getList().get(0);
				    rsResourceGoodsDomain.setWarehouseCode(whWarehouseReDomain.getWarehouseCode());
				}
			}

			if (flag) {
				inserResourceGoodsList.add(rsResourceGoodsDomain);
			}
		}

		HtmlJsonReBean htmlJsonReBean = new HtmlJsonReBean();
		// Sizes match only if no row was dropped.
		if (rsResourceGoodsDomains.size() == inserResourceGoodsList.size()) {
			for (RsResourceGoodsDomain rsResourceGoodsDomain : inserResourceGoodsList) {
				// Each goods gets one SKU copied from its own fields; goodsWeight, supply weight
				// and unit weight all come from goodsSupplyweight.
				RsSkuDomain rsSkuDomain = new RsSkuDomain();
				rsSkuDomain.setSkuName(rsResourceGoodsDomain.getGoodsName());
				rsSkuDomain.setSkuNo(rsResourceGoodsDomain.getSkuNo());
				rsSkuDomain.setGoodsNo(rsResourceGoodsDomain.getGoodsNo());
				rsSkuDomain.setPricesetNprice(rsResourceGoodsDomain.getPricesetNprice());
				rsSkuDomain.setPricesetBaseprice(rsResourceGoodsDomain.getPricesetBaseprice());
				rsSkuDomain.setPricesetMakeprice(rsResourceGoodsDomain.getPricesetMakeprice());
				rsSkuDomain.setGoodsNum(rsResourceGoodsDomain.getGoodsNum());
				rsSkuDomain.setGoodsWeight(rsResourceGoodsDomain.getGoodsSupplyweight());
				rsSkuDomain.setMemberCode(rsResourceGoodsDomain.getMemberCode());
				rsSkuDomain.setMemberName(rsResourceGoodsDomain.getMemberName());
				rsSkuDomain.setMemberCcode(rsResourceGoodsDomain.getMemberCcode());
				rsSkuDomain.setMemberCname(rsResourceGoodsDomain.getMemberCname());
				rsSkuDomain.setTenantCode(tenantCode);
				rsSkuDomain.setGoodsSupplyweight(rsResourceGoodsDomain.getGoodsSupplyweight());
				rsSkuDomain.setGoodsOneweight(rsResourceGoodsDomain.getGoodsSupplyweight());
				List<RsSkuDomain> rsSkuDomainList = new ArrayList<>();
				rsSkuDomainList.add(rsSkuDomain);
				rsResourceGoodsDomain.setRsSkuDomainList(rsSkuDomainList);
			}
			// Order is reversed before the batch is sent.
			Collections.reverse(inserResourceGoodsList);
			htmlJsonReBean = this.rsResourceGoodsService.sendSaveResourceGoodsBatch(inserResourceGoodsList);
			return htmlJsonReBean;
		}
		// The error text has one "；\n"-terminated line per distinct problem.
		return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, error.toString());

	}

	/**
	 * Same import rules as importResourceGoodsBatch, but reference data is loaded once up front
	 * and matched in memory. Each reference query must return rows, or the call stops with a code
	 * such as "queryBrandPageIsNull", so the tenant needs at least one product tree, user, brand,
	 * freight template, goods, SKU, spec group, option and (for the session user) warehouse.
	 */
	@RequestMapping(value = "importResourceGoodsBatchNew.json", name = "批量导入商品(新)")
	@ResponseBody
	public HtmlJsonReBean importResourceGoodsBatchNew(HttpServletRequest request, String paramStr) {
	
		if (StringUtils.isEmpty(paramStr)) {
			logger.error(CODE+".importResourceGoodsBatchNew", "param is null"); 
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		
		UserSession userSession = this.getUserSession(request);
		if (null == userSession) {
			logger.error(CODE+".importResourceGoodsBatchNew", "userSession is null"); 
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		String tenantCode = getTenantCode(request);
		List<RsResourceGoodsDomain> rsResourceGoodsDomains = JsonUtil.buildNonDefaultBinder().getJsonToList(paramStr,RsResourceGoodsDomain.class);

		StringBuilder error = new StringBuilder("");

		List<String> errorClasstreeName = new ArrayList<>();
		List<String> errorBrandName = new ArrayList<>();
		List<String> errorFgreightName = new ArrayList<>();
		List<String> errorSkuNo = new ArrayList<>();
		List<String> errorSpec = new ArrayList<>();
		List<String> errorMember = new ArrayList<>();
		Map<String, String> memberCname = new HashMap<>();
		Map<String, String> goodsAndSkuNo = new HashMap<>();
		Map<String, Object> mapP = new HashMap<>();
		mapP.put("tenantCode",this.getTenantCode(request));
		List<RsPntreeReDomain> pntreeReDomains=rsPntreeService.queryPntreePage(mapP).getList();
		if(ListUtil.isEmpty(pntreeReDomains)){
			return  new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "queryPntreePageIsNull");
		}
		List<UmUserinfoReDomainBean> userInfos = userService.queryUserinfoList(getQueryMapParam("tenantCode",tenantCode));
		if(ListUtil.isEmpty(userInfos)){
			return  new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "queryUserinfoListIsNull");
		}
		List<RsBrandReDomain> brandReDomains=rsBrandService.queryBrandPage(mapP).getList();
		if(ListUtil.isEmpty(brandReDomains)){
			return  new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "queryBrandPageIsNull");
		}
		List<WlFreightExpReDomain> freightExpReDomains=wlFreightTemService.queryFreightExpPage(getQueryMapParam("tenantCode",tenantCode)).getList();
		if(ListUtil.isEmpty(freightExpReDomains)){
			return  new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "queryFreightExpPageIsNull");
		}
		List<RsResourceGoodsReDomain> rsResourceGoodsReDomains=rsResourceGoodsService.queryResourceGoodsPage(getQueryMapParam("tenantCode",tenantCode)).getList();
		if(ListUtil.isEmpty(rsResourceGoodsReDomains)){
			return  new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "queryResourceGoodsPageIsNull");
		}
		List<RsSkuReDomain> rsSkuReDomains=rsSkuService.querySkuOnePage(getQueryMapParam("tenantCode",tenantCode)).getList();
		if(ListUtil.isEmpty(rsSkuReDomains)){
			return  new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "querySkuPageIsNull");
		}
		List<RsSpecGroupReDomain> specGroupReDomains=rsSpecService.querySpecGroupPage(mapP).getList();
		if(ListUtil.isEmpty(specGroupReDomains)){
			return  new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "querySpecGroupPageIsNull");
		}
		List<RsSpecOptionReDomain> rsSpecOptionReDomains=rsSpecService.querySpecOptionPage(mapP).getList();
		if(ListUtil.isEmpty(rsSpecOptionReDomains)){
			return  new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "querySpecOptionPageIsNull");
		}
		List<WhWarehouseReDomain> whWarehouseReDomains=whWarehouseService.queryWarehousePage(getQueryMapParam("tenantCode,memberCode",tenantCode,userSession.getUserPcode())).getList();
		if(ListUtil.isEmpty(whWarehouseReDomains)){
			return  new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "queryWarehousePageIsNull");
		}
		Map<String, List<RsSkuDomain>> inserSkuListMap = new HashMap<>();
		List<RsResourceGoodsDomain> inserResourceGoodsList = new ArrayList<>();
		for (RsResourceGoodsDomain rsResourceGoodsDomain : rsResourceGoodsDomains) {
			boolean flag = true;
			String goodsNo = rsResourceGoodsDomain.getGoodsNo();
			if(StringUtils.isBlank(rsResourceGoodsDomain.getMemberCcode())){
				rsResourceGoodsDomain.setMemberCcode(userSession.getUserPcode());
				rsResourceGoodsDomain.setMemberName(userSession.getMerberCompname());
			}
			rsResourceGoodsDomain.setMemberCode(rsResourceGoodsDomain.getMemberCcode());
			rsResourceGoodsDomain.setMemberName(rsResourceGoodsDomain.getMemberCname());
				  if (StringUtils.isBlank(goodsNo)){
					  HtmlJsonReBean goodsNo1 = rsResourceGoodsService.getGoodsNo();
					  goodsNo = (String) goodsNo1.getDataObj();
					  rsResourceGoodsDomain.setGoodsNo(goodsNo);
				  }else{
					  // A clashing goodsNo aborts the whole import with the check's bean.
					  HtmlJsonReBean htmlJsonReBean = checkGoodsNoMain(rsResourceGoodsDomain.getMemberCcode(), goodsNo,null);
					  if(!htmlJsonReBean.isSuccess()){
						  return htmlJsonReBean;
					  }
				  }
			String classtreeName = rsResourceGoodsDomain.getClasstreeName();
			String brandName = rsResourceGoodsDomain.getBrandName();
			String freightTemName = rsResourceGoodsDomain.getFreightTemName();
			String spec = rsResourceGoodsDomain.getGoodsSpec();
			BigDecimal nPrice = rsResourceGoodsDomain.getPricesetNprice()==null?BigDecimal.ZERO:rsResourceGoodsDomain.getPricesetNprice();
			BigDecimal basePrice =  rsResourceGoodsDomain.getPricesetBaseprice()==null?BigDecimal.ZERO:rsResourceGoodsDomain.getPricesetBaseprice();
			BigDecimal makePrice = rsResourceGoodsDomain.getPricesetMakeprice()==null?BigDecimal.ZERO:rsResourceGoodsDomain.getPricesetMakeprice();
			String skuNo = rsResourceGoodsDomain.getSkuNo();
			String memeberCname = rsResourceGoodsDomain.getMemberCname();
			String warehouseName = rsResourceGoodsDomain.getWarehouseName();//仓库
			if(StringUtils.isBlank(memeberCname)){
				memeberCname = userSession.getMerberCompname();
			}
			rsResourceGoodsDomain.setPricesetNprice(nPrice);
			rsResourceGoodsDomain.setPricesetBaseprice(basePrice);
			rsResourceGoodsDomain.setPricesetMakeprice(makePrice);

			// Null prices were replaced above, so only a blank class or supplier name ends the
			// import here.
			if (StringUtils.isBlank(classtreeName) || StringUtils.isBlank(memeberCname) || null == rsResourceGoodsDomain.getPricesetNprice() ||
					null == rsResourceGoodsDomain.getPricesetBaseprice() || null == rsResourceGoodsDomain.getPricesetMakeprice()) {

				logger.error(CODE+".importResourceGoodsBatch.空值：", classtreeName + "=:=" + memberCname + "=:=" + rsResourceGoodsDomain.getPricesetNprice() + "=:=" + rsResourceGoodsDomain.getPricesetBaseprice() + "=:=" + rsResourceGoodsDomain.getPricesetMakeprice());
				return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "存在空值！ 请仔细检查");
			} else {
				rsResourceGoodsDomain.setTenantCode(tenantCode);
				rsResourceGoodsDomain.setDataOpbillstate(0);
				if(StringUtils.isBlank(rsResourceGoodsDomain.getGoodsOrigin())){
					rsResourceGoodsDomain.setGoodsOrigin("19");//来源
				}
				rsResourceGoodsDomain.setGoodsType("00");//商品类型
				//供应商
				if (memberCname.containsKey(memeberCname)) {
					rsResourceGoodsDomain.setMemberCcode(memberCname.get(memeberCname));
				} else {
					String memberCcode = "";
					// The last userinfo with that company name wins, since the loop does not
					// break.
					for (UmUserinfoReDomainBean userInfo : userInfos) {
						if (memeberCname.equals(userInfo.getUserinfoCompname())) {
							memberCcode = userInfo.getUserinfoCode();
						}
					}
					// Here every row with an unknown supplier is dropped, not only the first.
					if (StringUtils.isBlank(memberCcode)) {
						if(!errorMember.contains(memeberCname)){
							error.append("供应商： 【" + memeberCname + "】 不存在；\n");
							errorMember.add(memeberCname);
						}
						flag = false;
					} else {
						rsResourceGoodsDomain.setMemberCcode(memberCcode);
						memberCname.put(memeberCname,memberCcode);
					}
				}
				//分类
				String pntreeCode = null; //查询规格组编号 用
				if (StringUtils.isNotBlank(classtreeName)) {

					String lastName = classtreeName.substring(classtreeName.lastIndexOf("/")+1);
					RsClasstreeReDomain rsClasstreeReDomain = rsClasstreeService.checkClasstreeName(lastName,tenantCode);
					if(null==rsClasstreeReDomain){
						if(!errorClasstreeName.contains(classtreeName)){
							error.append("分类： 【" + classtreeName + "】 未维护；\n");
							errorClasstreeName.add(classtreeName);
							flag = false;
						}
					}else{
						rsResourceGoodsDomain.setClasstreeName(lastName);
						if (StringUtils.isNotBlank(rsClasstreeReDomain.getPntreeCode())) {
							String tempPntreeCode = "";
							String tempPntreeName = "";
							// First product tree with the class's pntreeCode supplies code and
							// name.
							for(RsPntreeReDomain pntreeReDomain:pntreeReDomains){
								if(rsClasstreeReDomain.getPntreeCode().equals(pntreeReDomain.getPntreeCode())){
									tempPntreeCode=pntreeReDomain.getPntreeCode();
									tempPntreeName=pntreeReDomain.getPntreeName();
									break;
								}
							}
							if (StringUtils.isBlank(tempPntreeCode) && StringUtils.isBlank(tempPntreeName)) {//未找到
								logger.info(CODE+".importResourceGoodsBatch", "pntreeCode 未在表中找到对应数据！！！！");
								error.append(" 分类： 【" + classtreeName + "】 中，末级分类类型关联异常！；\n");
								flag = false;
							}else{
								pntreeCode = tempPntreeCode;
								rsResourceGoodsDomain.setPntreeCode(tempPntreeCode);
								rsResourceGoodsDomain.setPntreeName(tempPntreeName);
								rsResourceGoodsDomain.setClasstreeCode(rsClasstreeReDomain.getClasstreeCode());
							}
						} else {
							error.append(" 分类： 【" + classtreeName + "】 中，末级分类未关联类型；\n");
							flag = false;
						}
					}
				}
				//品牌
				if(StringUtils.isNotBlank(brandName)){
					String brandCode = "";
					// First brand with an equal name supplies the code.
					for (RsBrandReDomain brandReDomain : brandReDomains) {
						if (brandName.equals(brandReDomain.getBrandName())) {
							brandCode = brandReDomain.getBrandCode();
							break;
						}
					}
					if (StringUtils.isBlank(brandCode)) {
						if(!errorBrandName.contains(brandName)) {
							error.append(" 品牌： 【" + brandName + "】 不存在；\n");
						    errorBrandName.add(brandName);
				            flag = false;
						}
					} else {
						rsResourceGoodsDomain.setBrandCode(brandCode);
					}
				}
				//物流模板
				if(StringUtils.isNotBlank(freightTemName)){
					String freightExpCode = "";
					// First freight template with an equal name supplies the code.
					for (WlFreightExpReDomain freightExpReDomain : freightExpReDomains) {
						if (freightTemName.equals(freightExpReDomain.getFreightExpName())){
							freightExpCode = freightExpReDomain.getFreightExpCode();
							break;
						}
					}
						if (StringUtils.isBlank(freightExpCode)) {
							if(!errorFgreightName.contains(freightTemName)) {
								error.append(" 物流模板： 【" + freightTemName + "】 不存在；\n");
								errorFgreightName.add(freightTemName);
								flag = false;
							}
						}else{
							rsResourceGoodsDomain.setFreightTemCode(freightExpCode);
						}
				}
				//重复值
				if(StringUtils.isNotBlank(goodsNo)){
					 if (goodsAndSkuNo.containsKey(goodsNo)) {
						String value = goodsAndSkuNo.get(goodsNo);
						if (StringUtils.isNotBlank(skuNo) && null != value && Arrays.asList(value.split(",")).contains(skuNo)) {
							error.append(" 货品编号： 【" + skuNo + "】 重复；\n");
							errorSkuNo.add(skuNo);
							flag = false;
						}else{
							goodsAndSkuNo.put(goodsNo, value+","+skuNo);
						}
					} else {
						goodsAndSkuNo.put(goodsNo, skuNo);
					}
				}
				//货品编号是否已存在
				if(StringUtils.isNotBlank(skuNo)){
					String goodsCode = "";
					// goodsCode comes from the last preloaded goods with this goodsNo; for a new
					// number it stays "" and the SKU test below matches only SKUs whose goodsCode
					// is also "".
					for (RsResourceGoodsReDomain rsResourceGoodsReDomain : rsResourceGoodsReDomains) {
						if (goodsNo.equals(rsResourceGoodsReDomain.getGoodsNo())) {
							goodsCode = rsResourceGoodsReDomain.getGoodsCode();
						}
					}
					if (StringUtils.isBlank(goodsCode)) {
						logger.info(CODE+".importResourceGoodsBatchNew", "new goodsNo：" + goodsNo);
					}
					String temSkuNo = "";
					for (RsSkuReDomain rsSkuReDomain : rsSkuReDomains) {
						if (skuNo.equals(rsSkuReDomain.getSkuNo()) && goodsCode.equals(rsSkuReDomain.getGoodsCode())) {
							temSkuNo = rsSkuReDomain.getSkuNo();
							break;
						}
					}
					if (StringUtils.isNotBlank(temSkuNo) && !errorSkuNo.contains(skuNo)) {
						error.append(" 货品编号： 【" + skuNo + "】 已存在；\n");
						errorSkuNo.add(skuNo);
						flag = false;
					}
				}
				//规格
				List<RsSpecValueDomain> rsSpecValueDomainList = new ArrayList<>();
				if (StringUtils.isNotBlank(spec) && StringUtils.isNotBlank(pntreeCode)) {
					String[] str = spec.split("/");
					for (int i = 0; i < str.length; i++) {
						RsSpecValueDomain rsSpecValueDomain = new RsSpecValueDomain();
						//获取查询规格组编号 及是否存在
						String specGroupCode = "";
						// The last spec group of the product tree is used.
						for (RsSpecGroupReDomain specGroupReDomain : specGroupReDomains) {
							if(pntreeCode.equals(specGroupReDomain.getPntreeCode())){
								specGroupCode = specGroupReDomain.getSpecGroupCode();
							}
						}
						if (!StringUtils.isBlank(specGroupCode)) {
							boolean stop = true;
							// Options are matched by exact name within that group only.
							for (RsSpecOptionReDomain rsSpecOptionReDomain : rsSpecOptionReDomains) {
								if(!specGroupCode.equals(rsSpecOptionReDomain.getSpecGroupCode())){
									continue;
								}
								if (str[i].equals(rsSpecOptionReDomain.getSpecOptionName())) {
									rsSpecValueDomain.setSpecGroupCode(rsSpecOptionReDomain.getSpecGroupCode());
									rsSpecValueDomain.setSpecCode(rsSpecOptionReDomain.getSpecCode());
									rsSpecValueDomain.setTenantCode(tenantCode);
									rsSpecValueDomain.setSpecValueValue(rsSpecOptionReDomain.getSpecOptionName());
									rsSpecValueDomainList.add(rsSpecValueDomain);
									stop = false;
									break;
								}
							}
							if (stop && !errorSpec.contains(str[i])) {
								error.append(" 规格： 【" + str[i] + "】 不存在；\n");
								errorSpec.add(str[i]);
								flag = false;
							}
						} else {
							// A tree without a spec group drops the row without adding error text,
							// so the error message can be empty.
							logger.info(CODE+".importResourceGoodsBatch", "pntreeCode 未在表中找到对应规格组数据！"+pntreeCode); 
							flag = false;
						}
					}
				}
				rsResourceGoodsDomain.setRsSpecValueDomainList(rsSpecValueDomainList);
				//仓库
				if (StringUtils.isNotBlank(warehouseName)) {
					// First warehouse with an equal name; unknown names are ignored.
					for (WhWarehouseReDomain whWarehouseReDomain : whWarehouseReDomains) {
						if (warehouseName.equals(whWarehouseReDomain.getWarehouseName())){
							rsResourceGoodsDomain.setWarehouseCode(whWarehouseReDomain.getWarehouseCode());
							break;
						}
					}
				}
				if(flag){
					inserResourceGoodsList.add(rsResourceGoodsDomain);
				}
			}
		}
		HtmlJsonReBean htmlJsonReBean = new HtmlJsonReBean();
		// As in the older import, any dropped row means nothing is sent.
		if(rsResourceGoodsDomains.size()==inserResourceGoodsList.size()){
			for(RsResourceGoodsDomain rsResourceGoodsDomain:inserResourceGoodsList){
				//随商品添加一个默认货品
				RsSkuDomain rsSkuDomain = new RsSkuDomain();
				rsSkuDomain.setSkuName(rsResourceGoodsDomain.getGoodsName());
				rsSkuDomain.setSkuNo(rsResourceGoodsDomain.getSkuNo());
				rsSkuDomain.setGoodsNo(rsResourceGoodsDomain.getGoodsNo());
				rsSkuDomain.setPricesetNprice(rsResourceGoodsDomain.getPricesetNprice());
				rsSkuDomain.setPricesetBaseprice(rsResourceGoodsDomain.getPricesetBaseprice());
				rsSkuDomain.setPricesetMakeprice(rsResourceGoodsDomain.getPricesetMakeprice());
				rsSkuDomain.setGoodsNum(rsResourceGoodsDomain.getGoodsNum());
				rsSkuDomain.setGoodsWeight(rsResourceGoodsDomain.getGoodsSupplyweight());
				rsSkuDomain.setMemberCode(rsResourceGoodsDomain.getMemberCode());
				rsSkuDomain.setMemberName(rsResourceGoodsDomain.getMemberName());
				rsSkuDomain.setMemberCcode(rsResourceGoodsDomain.getMemberCcode());
				rsSkuDomain.setMemberCname(rsResourceGoodsDomain.getMemberCname());
				rsSkuDomain.setTenantCode(tenantCode);
				rsSkuDomain.setGoodsSupplyweight(rsResourceGoodsDomain.getGoodsSupplyweight());
				rsSkuDomain.setGoodsOneweight(rsResourceGoodsDomain.getGoodsSupplyweight());
				List<RsSkuDomain> rsSkuDomainList = new ArrayList<>();
				rsSkuDomainList.add(rsSkuDomain);
				rsResourceGoodsDomain.setRsSkuDomainList(rsSkuDomainList);
			}
			Collections.reverse(inserResourceGoodsList);
			htmlJsonReBean = rsResourceGoodsService.sendSaveResourceGoodsBatch(inserResourceGoodsList);
		}else {
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, error.toString());
		}
		return htmlJsonReBean;
	}


    @RequestMapping(value = {"stock/getNewStockById.json"}, name = "jd商品是否有库存")
    @ResponseBody
    public HtmlJsonReBean stockGetNewStockById(HttpServletRequest request, String skuNums, String area) {
        String tenantCode = getTenantCode(request);
        if (StringUtils.isBlank(skuNums) || StringUtils.isBlank(area)) {
            logger.error(CODE + ".stockGetNewStockById", "参数不能为空！");
        }
        HtmlJsonReBean htmlJsonReBean = rsGoodsRtagService.stockGetNewStockById(tenantCode, skuNums, area);
        if (htmlJsonReBean.getDataObj() == null) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "操作失败");
        }
        return htmlJsonReBean;
    }

    @RequestMapping(value = "updateSkuEdit.json", name = "修改库存跟价格（上架")
    @ResponseBody
    public HtmlJsonReBean updateSkuEdit(HttpServletRequest request, EditSkuDomain editSkuDomain) {
        // All updateSkuEdit* endpoints share updateSkuEdits.
        return updateSkuEdits(request, editSkuDomain);
    }

    @RequestMapping(value = "updateSkuEditOl.json", name = "修改库存跟价格（上架")
    @ResponseBody
    public HtmlJsonReBean updateSkuEditOl(HttpServletRequest request, EditSkuDomain editSkuDomain) {
        return updateSkuEdits(request, editSkuDomain);
    }

    @RequestMapping(value = "updateSkuEditForAt.json", name = "修改库存跟价格（上架")
    @ResponseBody
    public HtmlJsonReBean updateSkuEditForAt(HttpServletRequest request, EditSkuDomain editSkuDomain) {
        return updateSkuEdits(request, editSkuDomain);
    }

    @RequestMapping(value = "updateSkuEditPass.json", name = "修改库存跟价格（上架--平台")
    @ResponseBody
    public HtmlJsonReBean updateSkuEditPass(HttpServletRequest request, EditSkuDomain editSkuDomain) {
        return updateSkuEdits(request, editSkuDomain);
    }

    @RequestMapping(value = "updateSkuEditPassStore.json", name = "修改库存跟价格（上架--平台门店")
    @ResponseBody
    public HtmlJsonReBean updateSkuEditPaltStore(HttpServletRequest request, EditSkuDomain editSkuDomain) {
        return updateSkuEdits(request, editSkuDomain);
    }

    @RequestMapping(value = "updateSkuEditPassSStore.json", name = "修改库存跟价格（上架--平台门店第三方")
    @ResponseBody
    public HtmlJsonReBean updateSkuEditPassSStore(HttpServletRequest request, EditSkuDomain editSkuDomain) {
        return updateSkuEdits(request, editSkuDomain);
    }

    @RequestMapping(value = "updateSkuEditStore.json", name = "修改库存跟价格（上架--门店")
    @ResponseBody
    public HtmlJsonReBean updateSkuEditStore(HttpServletRequest request, EditSkuDomain editSkuDomain) {
        return updateSkuEdits(request, editSkuDomain);
    }

    @RequestMapping(value = "updateSkuEditPaltSStore.json", name = "修改库存跟价格（上架--门店第三方")
    @ResponseBody
    public HtmlJsonReBean updateSkuEditPaltSStore(HttpServletRequest request, EditSkuDomain editSkuDomain) {
        return updateSkuEdits(request, editSkuDomain);
    }

    /**
     * Stamps the request tenant on the edit and sends it.
     */
    private HtmlJsonReBean updateSkuEdits(HttpServletRequest request, EditSkuDomain editSkuDomain) {
        if (null == editSkuDomain) {
            logger.error(CODE + ".updateSkuEdit", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        editSkuDomain.setTenantCode(getTenantCode(request));
        return rsResourceGoodsService.sendUpdateSkuEdit(editSkuDomain);
    }

    @RequestMapping(value = "updateShelveGoods.json", name = "商品上架（goods）")
    @ResponseBody
    public HtmlJsonReBean updateShelveGoods(String goodsIdStr) {
        if (StringUtils.isBlank(goodsIdStr)) {
            logger.error(CODE + ".updateShelveGoods", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // One shelve request for all listed ids.
        return rsResourceGoodsService.sendUpdateShelveGoods(getGoodsIdList(goodsIdStr));
    }

    @RequestMapping(value = "updateSoldOutGoods.json", name = "商品下架（goods）")
    @ResponseBody
    public HtmlJsonReBean updateSoldOutGoods(String goodsIdStr) {
        if (StringUtils.isBlank(goodsIdStr)) {
            logger.error(CODE + ".updateSoldOutGoods", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // One sold-out request for all listed ids.
        return rsResourceGoodsService.sendUpdateSoldOutGoods(getGoodsIdList(goodsIdStr));
    }

    @RequestMapping(value = "updateShelveSku.json", name = "sku上架")
    @ResponseBody
    public HtmlJsonReBean updateShelveSku(String skuId) {
        // Only null is screened; "" or a non-number makes Integer.valueOf throw.
        if (null == skuId) {
            logger.error(CODE + ".updateShelveSku", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return rsResourceGoodsService.sendUpdateShelveSku(Integer.valueOf(skuId));
    }

    @RequestMapping(value = "updateSoldOutSku.json", name = "sku下架")
    @ResponseBody
    public HtmlJsonReBean updateSoldOutSku(String skuId) {
        if (null == skuId) {
            logger.error(CODE + ".updateShelveSku", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return rsResourceGoodsService.sendUpdateSoldOutSku(Integer.valueOf(skuId));
    }

    @RequestMapping(value = "updateGoodsStateById.json", name = "根据ID逻辑删除商品/恢复")
    @ResponseBody
    public HtmlJsonReBean updateGoodsStateById(String goodsId, Integer dataState, Integer oldDataState) {
        // dataState is required here, unlike fetchUpdate.
        if (StringUtils.isBlank(goodsId) || null == dataState) {
            logger.error(CODE + ".updateGoodsStateById", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return rsResourceGoodsService.sendUpdateGoodsStateById(Integer.valueOf(goodsId), dataState, oldDataState);
    }

    @RequestMapping(value = "updateSkuStateById.json", name = "根据ID逻辑删除SKU/恢复")
    @ResponseBody
    public HtmlJsonReBean updateSkuStateById(String goodsId, Integer dataState, Integer oldDataState) {
        // The goodsId value is used as the SKU id.
        if (StringUtils.isBlank(goodsId) || null == dataState) {
            logger.error(CODE + ".updateSkuStateById", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return rsResourceGoodsService.sendUpdateSkuStateById(Integer.valueOf(goodsId), dataState, oldDataState);
    }

    @RequestMapping(value = "deleteGoodsById.json", name = "根据ID删除商品资源")
    @ResponseBody
    public HtmlJsonReBean deleteGoodsById(String goodsId) {
        if (StringUtils.isBlank(goodsId)) {
            logger.error(CODE + ".deleteGoodsById", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return rsResourceGoodsService.sendDeleteGoodsById(Integer.valueOf(goodsId));
    }

    @RequestMapping(value = "deleteSkuBySkuId.json", name = "根据ID删除sku")
    @ResponseBody
    public HtmlJsonReBean deleteSkuBySkuId(String skuId) {
        if (StringUtils.isBlank(skuId)) {
            logger.error(CODE + ".deleteSkuBySkuId", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // A blank id is rejected; otherwise the SKU is deleted by id.
        return rsResourceGoodsService.sendDeleteSkuBySkuId(Integer.valueOf(skuId));
    }

    @RequestMapping(value = "saveResourceGoodsForPlat.json", name = "增加商品(平台)")
    @ResponseBody
    public HtmlJsonReBean saveResourceGoodsForPlat(HttpServletRequest request, String paramStr, String goodsRemark) {
        if (StringUtils.isEmpty(paramStr)) {
            logger.error(CODE + ".saveResourceGoodsForPlat", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        UserSession userSession = getUserSession(request);
        if (null == userSession) {
            logger.error(CODE + ".saveResourceGoodsForPlat", "userSession is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // Routed through saveResourceGoodsMainPlus with flag "default", skipping the number and
        // price checks of saveResourceGoodsMain.
        return saveResourceGoodsMainPlus(request, paramStr, goodsRemark, "default");
    }

    @RequestMapping(value = "queryRsGoodsClassPageList.json", name = "查询商品虚拟分类分页列表-树形")
    @ResponseBody
    public List<RsGoodsClassReDomain> queryRsGoodsClassPageList(HttpServletRequest request) {
        // goodsClass is only a guard: with it set and no merchant channel, null is returned.
        String goodsClass = (String) assemMapParam(request).get("goodsClass");
        String channelCode = getChannelByMem(getMerchantCode(request), request);
        if (StringUtils.isNotBlank(goodsClass) && StringUtils.isBlank(channelCode)) {
            logger.error(CODE + ".queryBrandMain.goodsClass");
            return null;
        } else {
            // flag true asks for the full class tree.
            return getClasstreeLastMain(getTenantCode(request), getMerchantCode(request), null, true, channelCode,request,null);
        }
    }

    /**
     * With no channel and no member, the tenant member's classes are read. Blank channel and
     * member become "", so the handler compares plain strings; classes are ordered by
     * GOODS_CLASS_ORDER, then newest change.
     */
    private List<RsGoodsClassReDomain> getClasstreeLastMain(String tenantCode, String memberCode, String goodsClassType, boolean flag, String channelCode, HttpServletRequest request,String goodsClassHide) {
        if (StringUtils.isBlank(channelCode) && StringUtils.isBlank(memberCode)) {
            memberCode = getTeananMemberCode(request);
        }
        Map<String, Object> param = new HashMap<>();
        param.put("tenantCode", tenantCode);
        param.put("order", true);
        param.put("orderStr", "GOODS_CLASS_ORDER ASC,GMT_MODIFIED DESC");
        if (StringUtils.isNotBlank(channelCode)) {
            param.put("channelCode", channelCode);
        } else {
            channelCode = "";
        }
        if (StringUtils.isNotBlank(memberCode)) {
            param.put("memberCode", memberCode);
        } else {
            memberCode = "";
        }
        if (StringUtils.isNotBlank(goodsClassType)) {
            param.put("goodsClassType", goodsClassType);
        }
        if (StringUtils.isNotBlank(goodsClassHide)) {
            param.put("goodsClassHide", goodsClassHide);
        }
        return getClassTreeLastMainHandler(param, memberCode, channelCode, flag);
    }

    /**
     * Roots are classes with parent "-1" whose channel or member equals the one asked for; other
     * such classes form the child pool. A blank class channel or member is set to "", so with
     * channelCode "" every class without a channel matches. flag true returns roots with full
     * subtrees; false keeps only branches with children or goodsClassLast "0".
     */
    private List<RsGoodsClassReDomain> getClassTreeLastMainHandler(Map<String, Object> param, String memberCode, String channelCode, boolean flag) {
        List<RsGoodsClassReDomain> reDomainList = new ArrayList<>();
        logger.error(CODE + ".getClasstreeLastMain.param", param.toString());
        SupQueryResult<RsGoodsClassReDomain> reDomainSupQueryResult = rsGoodsClassService.queryGoodsClassPage(param);
        if (null == reDomainSupQueryResult || null == reDomainSupQueryResult.getList() || reDomainSupQueryResult.getList().size() <= 0) {
            logger.error(CODE + ".getClasstreeLastMain.reDomainSupQueryResult", param.toString());
            return null;
        } else {
            List<RsGoodsClassReDomain> all = reDomainSupQueryResult.getList();
            List<RsGoodsClassReDomain> rootClass = new ArrayList<>();//获得根节点
            List<RsGoodsClassReDomain> chirdlist = new ArrayList<>();// 获得子节点
            for (RsGoodsClassReDomain rsClasstreeReDomain : all) {
                if (StringUtils.isBlank(rsClasstreeReDomain.getMemberCode())) {
                    rsClasstreeReDomain.setMemberCode("");
                }
                if (StringUtils.isBlank(rsClasstreeReDomain.getChannelCode())) {
                    rsClasstreeReDomain.setChannelCode("");
                }
                if (rsClasstreeReDomain.getGoodsClassParentcode().equals("-1") && (channelCode.equals(rsClasstreeReDomain.getChannelCode()) || memberCode.equals(rsClasstreeReDomain.getMemberCode()))) { // 父节点是否等于 -1
                    rootClass.add(rsClasstreeReDomain);
                } else if (channelCode.equals(rsClasstreeReDomain.getChannelCode()) || memberCode.equals(rsClasstreeReDomain.getMemberCode())) {
                    chirdlist.add(rsClasstreeReDomain);
                }
            }
            all = null;
            for (RsGoodsClassReDomain rsGoodsClassReDomain : rootClass) {
                // getChild builds each root's full subtree from the pool.
                List<RsGoodsClassReDomain> childList = getChild(rsGoodsClassReDomain.getGoodsClassCode(), chirdlist);
                if (flag) {
                    rsGoodsClassReDomain.setChildList(childList);
                } else {
                    if (ListUtil.isNotEmpty(childList)) {
                        List<RsGoodsClassReDomain> childList1 = new ArrayList<>();
                        for (RsGoodsClassReDomain rsClasstreeReDomain1 : childList) {
                            // Children are kept if they have children or goodsClassLast "0"; the
                            // root receives only this filtered list, and only when at least one
                            // child qualifies.
                            if (ListUtil.isNotEmpty(rsClasstreeReDomain1.getChildList()) || rsClasstreeReDomain1.getGoodsClassLast().equals("0")) {
                                childList1.add(rsClasstreeReDomain1);
                                rsGoodsClassReDomain.setChildList(childList1);
                            }
                        }
                    }
                    // A root is returned when it kept children or is itself marked goodsClassLast
                    // "0".
                    if (ListUtil.isNotEmpty(rsGoodsClassReDomain.getChildList()) || rsGoodsClassReDomain.getGoodsClassLast().equals("0")) {
                        reDomainList.add(rsGoodsClassReDomain);
                    }
                }
            }
            if(flag){
                return rootClass;
            }
        }
        return reDomainList;
    }

    /**
     * Returns the direct children of id with their subtrees, or null for a leaf. Example: pool
     * A(parent P), B(parent A) gives getChild(P) = [A] with A.childList [B] and B.childList null.
     * Parent codes must form a tree, since a cycle would recurse without end.
     */
    public List<RsGoodsClassReDomain> getChild(String id, List<RsGoodsClassReDomain> all) {
        List<RsGoodsClassReDomain> childList = new ArrayList<>();
        for (RsGoodsClassReDomain rsClasstreeReDomain : all) {
            if (rsClasstreeReDomain.getGoodsClassParentcode().equals(id)) {
                childList.add(rsClasstreeReDomain);
            }
        }
        for (RsGoodsClassReDomain rsClasstreeReDomain : childList) {
            rsClasstreeReDomain.setChildList(getChild(rsClasstreeReDomain.getGoodsClassCode(), all));
        }
        // 没有子节点时返回 null
        if (childList.size() == 0) {
            return null;
        }
        return childList;
    }

    @RequestMapping(value = {"queryPntreePage.json"}, name = "商品类型列表(分页)")
    @ResponseBody
    public SupQueryResult<RsPntreeReDomain> queryPntreePage(HttpServletRequest httpRequest) {
        Map<String, Object> param = assemMapParam(httpRequest);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        // Channel from the request helper, then brand and spec group codes are attached.
        param.put("channelCode", getChannelCode(httpRequest));
        return queryPntreeByParam(param, getTenantCode(httpRequest));
    }

    /**
     * Adds to each product tree the comma-joined brand codes and the spec group code of the same
     * channel. Returns null when there are no trees, no brand relations at all or no spec groups
     * at all, so one empty table blanks the whole result.
     */
    public SupQueryResult<RsPntreeReDomain> queryPntreeByParam(Map<String, Object> param, String tenantCode) {
        SupQueryResult<RsPntreeReDomain> supQueryResult = rsPntreeService.queryPntreePage(param);
        if (null != supQueryResult && null != supQueryResult.getList() && supQueryResult.getList().size() > 0) {
            Map<String, Object> map = new HashMap<>();
            map.put("tenantCode", tenantCode);
            map.put("channelCode", param.get("channelCode"));
            List<RsPntreeReDomain> reList = new ArrayList<>();
            Map<String, String> brandCodeMap = getRelBrandCode(map);
            if (null == brandCodeMap) {
                return null;
            }
            Map<String, String> specGroupMap = getSpecGroupCode(map);
            if (null == specGroupMap) {
                return null;
            }
            for (RsPntreeReDomain rsPntreeReDomain : supQueryResult.getList()) {
                if (brandCodeMap.containsKey(rsPntreeReDomain.getPntreeCode())) {
                    rsPntreeReDomain.setBrandCodeStr(brandCodeMap.get(rsPntreeReDomain.getPntreeCode()));
                }
                if (specGroupMap.containsKey(rsPntreeReDomain.getPntreeCode())) {
                    rsPntreeReDomain.setSpecGroupCodeStr(specGroupMap.get(rsPntreeReDomain.getPntreeCode()));
                }
                reList.add(rsPntreeReDomain);
            }
            supQueryResult.setList(reList);
            supQueryResult.setRows(reList);
            return supQueryResult;
        } else {
            return null;
        }
    }

    /**
     * Joins brand codes per product tree, newest first: (P1,B1) then (P1,B2) gives "B2,B1". It
     * puts fuzzy into the caller's map, so getSpecGroupCode also receives fuzzy=true.
     */
    private Map<String, String> getRelBrandCode(Map<String, Object> map) {
        map.put("fuzzy", true);
        Map<String, String> reMap = new HashMap<>();
        SupQueryResult<RsBrandRelationReDomain> supQueryResult1 = rsBrandRelationService.queryBrandRelationPage(map);
        if (null != supQueryResult1 && null != supQueryResult1.getList() && supQueryResult1.getList().size() > 0) {
            // 品牌中获取品牌分类
            for (RsBrandRelationReDomain rsBrandRelationReDomain : supQueryResult1.getList()) {
                StringBuilder brandCode = new StringBuilder(rsBrandRelationReDomain.getBrandCode());
                if (reMap.containsKey(rsBrandRelationReDomain.getPntreeCode())) {
                    brandCode.append(",");
                    brandCode.append(reMap.get(rsBrandRelationReDomain.getPntreeCode()));
                }
                reMap.put(rsBrandRelationReDomain.getPntreeCode(), brandCode.toString());
            }
            return reMap;
        } else {
            return null;
        }
    }

    /**
     * One spec group per product tree; a later group of the same tree overwrites an earlier one.
     */
    private Map<String, String> getSpecGroupCode(Map<String, Object> map) {
        Map<String, String> reMap = new HashMap<>();
        SupQueryResult<RsSpecGroupReDomain> supQueryResult1 =
                rsSpecService.querySpecGroupPage(map);
        if (null != supQueryResult1 && null != supQueryResult1.getList() && supQueryResult1.getList().size() > 0) {
            for (RsSpecGroupReDomain rsSpecGroupReDomain : supQueryResult1.getList()) {
                reMap.put(rsSpecGroupReDomain.getPntreeCode(), rsSpecGroupReDomain.getSpecGroupCode());
            }
            return reMap;
        }
        return null;
    }

    @RequestMapping(value = "querySpecPage.json", name = "商品规格列表(分页)")
    @ResponseBody
    public SupQueryResult<RsSpecReDomain> querySpecPage(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam(request);
        // Channel from the request helper, then setMapRequest adjusts the map before the query.
        param.put("channelCode", getChannelCode(request));
        setMapRequest(param, request);
        return querySpecMain(param);
    }

    /**
     * Adds order and fuzzy and logs the final parameters.
     */
    private SupQueryResult<RsSpecReDomain> querySpecMain(Map<String, Object> param) {
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        logger.info(CODE + ".querySpecMain", param);
        return rsSpecService.querySpecPage(param);
    }


    @RequestMapping(value = "saveResourceGoodsForUser.json", name = "增加商品(自营/用户)")
    @ResponseBody
    public HtmlJsonReBean saveResourceGoodsForUser(HttpServletRequest request, String paramStr,
                                                   String goodsRemark) {
        if (StringUtils.isEmpty(paramStr)) {
            logger.error(CODE + ".saveResourceGoodsForUser", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        UserSession userSession = getUserSession(request);
        if (null == userSession) {
            logger.error(CODE + ".saveResourceGoodsForUser", "userSession is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // User save goes through saveResourceGoodsMainPlus with "default".
        return saveResourceGoodsMainPlus(request, paramStr, goodsRemark, "default");
    }

    @RequestMapping(value = "saveResourceGoodsForMem.json", name = "增加商品(商家)")
    @ResponseBody
    public HtmlJsonReBean saveResourceGoodsForMem(HttpServletRequest request, String paramStr,
                                                  String goodsRemark) {
        if (StringUtils.isEmpty(paramStr)) {
            logger.error(CODE + ".saveResourceGoodsForMem", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        UserSession userSession = getUserSession(request);
        if (null == userSession) {
            logger.error(CODE + ".saveResourceGoodsForMem", "userSession is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // Merchant save goes through saveResourceGoodsMain with type "user", so the session user
        // owns the goods and SKU numbers are checked for that user.
        return saveResourceGoodsMain(request, paramStr, goodsRemark, "default", TYPE_USER);
    }

    @RequestMapping(value = "checkSkuNoForPlat.json", name = "校验货品编号是否存在(平台)")
    @ResponseBody
    public HtmlJsonReBean checkSkuNoForPlat(HttpServletRequest request, String skuNo, String memberCode,
                                            String skuCode, String channelCode) {
        UserSession userSession = getUserSession(request);
        // The channelCode request value is always replaced by the channel of the session member.
        channelCode = getChannelByMem(userSession.getUserPcode(), request);
        return checkSkuNoMain(request, TYPE_PLAT, skuNo, memberCode, skuCode, channelCode);
    }


    /**
     * Lighter save path: no goodsNo, SKU number or price checks. Owner is the tenant member for
     * platform members, else the session user with userName; a blank supplier becomes the session
     * user with shop name. goodsType is "00" unless the product tree gives a type. Flags: default,
     * gys (channel by session user), xn, replace, tc, fd. Then makeChannel and send.
     */
    public HtmlJsonReBean saveResourceGoodsMainPlus(HttpServletRequest request, String paramStr,
                                                    String goodsRemark, String flag) {
        if (StringUtils.isEmpty(paramStr)) {
            logger.error(CODE + ".saveResourceGoodsMain", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        UserSession userSession = getUserSession(request);
        if (null == userSession) {
            logger.error(CODE + ".saveResourceGoodsMain", "userSession is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        RsResourceGoodsDomain rsResourceGoodsDomain = (RsResourceGoodsDomain) JsonUtil.buildNonDefaultBinder().getJsonToObject(paramStr, RsResourceGoodsDomain.class);
        // This channel is normally replaced by makeChannel, since the owner code set below is
        // non-blank.
        rsResourceGoodsDomain.setChannelCode(getChannelByMem(userSession.getUserPcode(), request));
        rsResourceGoodsDomain.setGoodsRemark(goodsRemark);
        if (null == rsResourceGoodsDomain.getRsGoodsFileDomainList() || rsResourceGoodsDomain.getRsGoodsFileDomainList().size() == 0) {
            logger.error(CODE + ".saveResourceGoods.fileList", "fileList is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "商品图片不能为空");
        }
        if (null == rsResourceGoodsDomain.getRsSkuDomainList() || rsResourceGoodsDomain.getRsSkuDomainList().size() == 0) {
            logger.error(CODE + ".saveResourceGoods.skuList", "skuList is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "商品规格信息不能为空");
        }
        if (StringUtils.isEmpty(rsResourceGoodsDomain.getClasstreeCode())) {
            logger.error(CODE + ".saveResourceGoods.ClasstreeCode", "ClasstreeCode is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "商品分类信息不能为空");
        }
        if (null == ((RsSkuDomain) rsResourceGoodsDomain.getRsSkuDomainList().get(0)).getRsGoodsFileDomainList() || ((RsSkuDomain) rsResourceGoodsDomain.getRsSkuDomainList().get(0)).getRsGoodsFileDomainList().size() == 0) {
            logger.error(CODE + ".saveResourceGoods.skuList", "skuList is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "商品规格下图片信息不能为空");
        }
        if (checkMemquaPlat(request)) {
            String code = getTeananMemberCode(request);
            rsResourceGoodsDomain.setMemberCode(getTeananMemberCode(request));
            UmUserinfoReDomainBean umUserinfoReDomainBean = userService.getUserinfoByCode(code, getTenantCode(request));
            rsResourceGoodsDomain.setMemberName(umUserinfoReDomainBean.getUserinfoCompname());
        } else {
            rsResourceGoodsDomain.setMemberCode(userSession.getUserPcode());
            rsResourceGoodsDomain.setMemberName(userSession.getUserName());
        }
        if (StringUtils.isBlank(rsResourceGoodsDomain.getMemberCcode())) {
            rsResourceGoodsDomain.setMemberCcode(userSession.getUserPcode());
            rsResourceGoodsDomain.setMemberCname(getShopdeName(userSession));
        }
        // A missing product tree here is not an error; goodsType then stays "00".
        rsResourceGoodsDomain.setTenantCode(getTenantCode(request));
        rsResourceGoodsDomain.setGoodsType("00");
        Map<String, Object> mapP = new HashMap<>();
        mapP.put("pntreeCode", rsResourceGoodsDomain.getPntreeCode());
        mapP.put("tenantCode", getTenantCode(request));
        RsPntreeReDomain rsPntreeReDomain = rsPntreeService.getPntreeByCode(mapP);
        if (null != rsPntreeReDomain && StringUtils.isNotBlank(rsPntreeReDomain.getPntreeType())) {
            rsResourceGoodsDomain.setGoodsType(rsPntreeReDomain.getPntreeType());
        }
        switch (flag) {
            case "default":
                if (null == rsResourceGoodsDomain.getGoodsOrigin() || StringUtils.isEmpty(rsResourceGoodsDomain.getGoodsOrigin())) {
                    rsResourceGoodsDomain.setGoodsOrigin("0");
                }
                break;
            case "gys":
                DisChannelReDomain disChannelReDomain = getChannel(userSession.getUserPcode(), getTenantCode(request));
                if (null == disChannelReDomain) {
                    logger.error(CODE + ".saveResourceGoodsMain.channel", "skuList is null");
                    return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "供应商未设置渠道");
                }
                boolean disResult = getDgoodsScopeList(disChannelReDomain.getChannelCode(), getTenantCode(request), rsResourceGoodsDomain);
                if (!disResult) {
                    logger.error(CODE + ".saveResourceGoodsMain.channel", "skuList is null");
                    return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "商品不符合渠道规则设置");
                }
                rsResourceGoodsDomain.setGoodsOrigin("6");
                break;
            case "xn":
                rsResourceGoodsDomain.setGoodsOrigin("0");
                break;
            case "replace":
                //代替供应商设置信息
                if (StringUtils.isBlank(rsResourceGoodsDomain.getMemberCcode()) || StringUtils.isBlank(rsResourceGoodsDomain.getMemberCname())) {
                    return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "供应商代码或供应商名称为空");
                }
                DisChannelReDomain disCha = getChannel(rsResourceGoodsDomain.getMemberCcode(), getTenantCode(request));
                if (null == disCha) {
                    logger.error(CODE + ".saveResourceGoodsMain.channel", "skuList is null");
                    return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "供应商未设置渠道");
                }
                boolean disChResult = getDgoodsScopeList(disCha.getChannelCode(), getTenantCode(request), rsResourceGoodsDomain);
                if (!disChResult) {
                    logger.error(CODE + ".saveResourceGoodsMain.channel", "skuList is null");
                    return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "商品不符合渠道规则设置");
                }
                String memberCode = rsResourceGoodsDomain.getMemberCode();
                String memberName = rsResourceGoodsDomain.getMemberName();
                rsResourceGoodsDomain.setMemberCode(memberCode);
                rsResourceGoodsDomain.setMemberName(memberName);
                rsResourceGoodsDomain.setGoodsOrigin("6");
                break;
            case "tc":
                // "tc" and "fd" always make the session user the supplier, overriding the JSON.
                rsResourceGoodsDomain.setMemberCcode(userSession.getUserPcode());
                rsResourceGoodsDomain.setMemberCname(getShopdeName(userSession));
                rsResourceGoodsDomain.setGoodsOrigin("8");
                break;
            case "fd":
                rsResourceGoodsDomain.setMemberCcode(userSession.getUserPcode());
                rsResourceGoodsDomain.setMemberCname(getShopdeName(userSession));
                rsResourceGoodsDomain.setGoodsOrigin("10");
                break;
            default:
                break;
        }
        makeChannel(rsResourceGoodsDomain, request);
        HtmlJsonReBean htmlJsonReBean = null;
        if (null != rsResourceGoodsDomain.getDataOpbillstate() && rsResourceGoodsDomain.getDataOpbillstate() == 1) {
            List<RsResourceGoodsDomain> goodsList = new ArrayList<>();
            goodsList.add(rsResourceGoodsDomain);
            htmlJsonReBean = rsResourceGoodsService.sendSavePassResourceGoodsBatch(goodsList);
        } else {
            htmlJsonReBean = rsResourceGoodsService.sendSaveResourceGoods(rsResourceGoodsDomain);
        }
        return htmlJsonReBean;
    }

    @RequestMapping(value = "getvirtualorentity.json", name = "获取是否调用虚拟分类接口")
    @ResponseBody
    public HtmlJsonReBean virtualorentity(HttpServletRequest request, String path) {
        if (StringUtils.isBlank(path)) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "路由为空");
        }
        String tenantCode = getTenantCode(request);
        String map = SupDisUtil.getMap("DdFalgSetting-key", tenantCode + "-virtualorentity-" + path);//租户级别
        if (StringUtils.isBlank(map)) {
            map = SupDisUtil.getMap("DdFalgSetting-key", "00000000-virtualorentity-" + path);//全局级别
        }
        if (StringUtils.isBlank(map)) {
            return new HtmlJsonReBean(Integer.valueOf(0));
        }
        return new HtmlJsonReBean(map);
    }

    @RequestMapping(value = "queryResourceGoodsPageSale.json", name = "查询商品分页列表-销售渠道")
    @ResponseBody
    public SupQueryResult<RsResourceGoodsReDomain> queryResourceGoodsPageSale(HttpServletRequest request) {
        // goodsOrigin "0" list for the owner; the Zx variant below is the same query.
        Map<String, Object> param = assemMapMemberParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        param.put("goodsOrigin", "0");
        param.put("validFlag", true);
        return rsResourceGoodsService.queryResourceGoodsPage(param);
    }


    @RequestMapping(value = "queryResourceGoodsPageStore.json", name = "查询商品分页列表-门店渠道")
    @ResponseBody
    public SupQueryResult<RsResourceGoodsReDomain> queryResourceGoodsPageStore(HttpServletRequest request) {
        Map<String, Object> param = assemMapMemberParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        // goodsOrigin "17" list for the owner.
        param.put("goodsOrigin", "17");
        param.put("validFlag", true);
        return rsResourceGoodsService.queryResourceGoodsPage(param);
    }

    @RequestMapping(value = "queryResourceGoodsPageZx.json", name = "查询商品分页列表-直销渠道")
    @ResponseBody
    public SupQueryResult<RsResourceGoodsReDomain> queryResourceGoodsPageZx(HttpServletRequest request) {
        Map<String, Object> param = assemMapMemberParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        param.put("goodsOrigin", "0");
        param.put("validFlag", true);
        return rsResourceGoodsService.queryResourceGoodsPage(param);
    }


    @RequestMapping(value = "queryResourceGoodsPageAt.json", name = "查询商品分页列表-竞价商品")
    @ResponseBody
    public SupQueryResult<RsResourceGoodsReDomain> queryResourceGoodsPageAt(HttpServletRequest request) {
        Map<String, Object> param = assemMapMemberParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        // goodsOrigin "19" with ginfoFlag and children; the Paas variant omits children.
        param.put("goodsOrigin", "19");
        param.put("validFlag", true);
        param.put("ginfoFlag", true);
        param.put("children", true);
        return rsResourceGoodsService.queryResourceGoodsPage(param);
    }

    @RequestMapping(value = "queryResourceGoodsPageAtPaas.json", name = "查询商品分页列表-竞价商品给平台")
    @ResponseBody
    public SupQueryResult<RsResourceGoodsReDomain> queryResourceGoodsPageAtPaas(HttpServletRequest request) {
        Map<String, Object> param = assemMapMemberParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        param.put("goodsOrigin", "19");
        param.put("validFlag", true);
        param.put("ginfoFlag", true);
        return rsResourceGoodsService.queryResourceGoodsPage(param);
    }

    @RequestMapping(value = "queryResourceGoodsPageMz.json", name = "查询商品分页列表-母子商品")
    @ResponseBody
    public SupQueryResult<RsResourceGoodsReDomain> queryResourceGoodsPageMz(HttpServletRequest request) {
        Map<String, Object> param = assemMapMemberParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        // goodsOrigin "20" list for the owner.
        param.put("goodsOrigin", "20");
        param.put("validFlag", true);
        return rsResourceGoodsService.queryResourceGoodsPage(param);
    }

    @RequestMapping(value = "queryResourceGoodsPageForSStore.json", name = "查询商品分页列表-门店查询自己第三方商品")
    @ResponseBody
    public SupQueryResult<RsResourceGoodsReDomain> queryResourceGoodsPageForSStore(HttpServletRequest request) {
        // Store lists set goodsOrigin "18" or "17", scoped to the owner or to the whole request.
        Map<String, Object> param = assemMapMemberParam(request);
        param.put("goodsOrigin", "18");
        return queryResourceGoods(param);
    }

    @RequestMapping(value = "queryResourceGoodsPageForStore.json", name = "查询商品分页列表-门店查询自己商品")
    @ResponseBody
    public SupQueryResult<RsResourceGoodsReDomain> queryResourceGoodsPageForStore(HttpServletRequest request) {
        Map<String, Object> param = assemMapMemberParam(request);
        param.put("goodsOrigin", "17");
        return queryResourceGoods(param);
    }

    @RequestMapping(value = "queryResourceGoodsPagePaltForStore.json", name = "查询商品分页列表-中台看门店商品")
    @ResponseBody
    public SupQueryResult<RsResourceGoodsReDomain> queryResourceGoodsPagePaltForStore(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam(request);
        param.put("goodsOrigin", "17");
        return queryResourceGoods(param);
    }

    @RequestMapping(value = "queryResourceGoodsPagePaltForSStore.json", name = "查询商品分页列表-中台看三方渠道商铺商品")
    @ResponseBody
    public SupQueryResult<RsResourceGoodsReDomain> queryResourceGoodsPagePaltForSStore(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam(request);
        param.put("goodsOrigin", "18");
        return queryResourceGoods(param);
    }

    @RequestMapping(value = "queryResourceGoodsPagePalt.json", name = "查询商品分页列表-中台商品")
    @ResponseBody
    public SupQueryResult<RsResourceGoodsReDomain> queryResourceGoodsPagePalt(HttpServletRequest request) {
        // Platform member parameters with goodsOrigin "0".
        Map<String, Object> param = getPlatMemberCodeQueryMapParams(request);
        param.put("goodsOrigin", "0");
        return queryResourceGoods(param);
    }
    @RequestMapping(value = "queryGoodsPaltForCms.json", name = "查询商品分页列表-编辑器")
    @ResponseBody
    public SupQueryResult<RsResourceGoodsReDomain> queryGoodsPaltForCms(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam(request);
        return queryResourceGoods(param);
    }
    @RequestMapping(value = "queryResourceGoodsPageForGoods.json", name = "查询商品分页列表-中台商品")
    @ResponseBody
    public SupQueryResult<RsResourceGoodsReDomain> queryResourceGoodsPageForGoods(HttpServletRequest request) {
        Map<String, Object> param = getPlatMemberCodeQueryMapParams(request);
        param.put("goodsOrigin", "0");
        return queryResourceGoods(param);
    }

    /**
     * Adds order, fuzzy and validFlag to any map before the goods query.
     */
    private SupQueryResult<RsResourceGoodsReDomain> queryResourceGoods(Map<String, Object> param) {
        if(null != param){
            param.put("order", true);
            param.put("fuzzy", true);
            param.put("validFlag", true);
        }
        return rsResourceGoodsService.queryResourceGoodsPage(param);
    }

    @RequestMapping(value = "updateGinfoCodeEnable.json", name = "批量释放包裹")
    @ResponseBody
    public HtmlJsonReBean updateGinfoCodeEnable(HttpServletRequest request, String goodsStr) {
        // Only null is rejected; the service result is not inspected and success is always
        // returned.
        if (null == goodsStr) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "goodsStr is null");
        }
        rsResourceGoodsService.updateGinfoCodeEnable(goodsStr, getTenantCode(request));
        return new HtmlJsonReBean();
    }

    /**
     * excel批量导入商品
     */
    @RequestMapping(value = "excelImportRsGoodsBatch.json", name = "excel批量导入商品")
    @ResponseBody
    public HtmlJsonReBean excelImportRsGoodsBatch(HttpServletRequest request, String paramJsonList) {
        // Row-by-row import with no all-or-nothing rule: each map is saved by the service, and
        // rows whose answer is blank or not "success" go into the returned error list. Each class
        // path such as "A>B>C" becomes goodsClass "code-C"; an unknown path gives "null-C".
        if (StringUtils.isEmpty(paramJsonList)) {
            logger.error(CODE + ".excelImportRsGoodsBatch", "paramJsonList is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        UserSession userSession = getUserSession(request);
        if (null == userSession) {
            logger.error(CODE + ".excelImportRsGoodsBatch", "userSession is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        String tenantCode = getTenantCode(request);
        String userPcode = userSession.getUserPcode();// 用户部门
        //缓存<用户部分-分类名称，分类编码>
        Map<String, String> classMap = new HashMap<>();
        List<Map<String, Object>> paramMaps = JsonUtil.buildNonDefaultBinder().getJsonToListByMap(paramJsonList, Object.class);
        List<Map<String, Object>> errorList = new ArrayList<Map<String, Object>>();
        long startTime = System.currentTimeMillis();
        String lastClassName = "";
        for (int i = 0; i < paramMaps.size(); i++) {
            Map<String, Object> map = paramMaps.get(i);
            // 商品分类名称:00001>大种子>小种子
            String goodsClassName = (null == map.get("goodsClassName") ? "" : String.valueOf(map.get("goodsClassName")));
            if (StringUtils.isNotBlank(goodsClassName)) {
                // The last ">"-separated part is the leaf name used in goodsClass.
                String[] split = goodsClassName.split(">");
                lastClassName = split[split.length - 1];
            }

            if (StringUtils.isNotBlank(goodsClassName)) {
                String goodsClassCode = getClassMap(tenantCode, userPcode, goodsClassName, classMap);
                map.put("goodsClass", goodsClassCode + "-" + lastClassName);
            } else {
                map.put("goodsClass", "");
            }
            map.put("tenantCode", tenantCode);
            // The service answers with a JSON string whose result field must equal "success".
            String result = rsResourceGoodsService.saveGoods(map);
            if (StringUtils.isBlank(result)) {
                logger.error(CODE + ".excelImportRsGoodsBatch.saveGoods.result", "result is null");
                errorList.add(errorExcelGoods("系统异常！！！" + map));
            } else {
                Map<String, Object> jsonResult = JsonUtil.buildNonEmptyBinder().getJsonToMap(result, String.class, Object.class);
                if (!"success".equals(String.valueOf(jsonResult.get("result")))) {
                    String msg = String.valueOf(jsonResult.get("msg"));
                    // A failure's msg field is itself parsed as a map and added as the error
                    // entry.
                    Map<String, Object> resultMap = JsonUtil.buildNormalBinder().getJsonToMap(msg, String.class, Object.class);
                    errorList.add(resultMap);
                }
            }
        }
        long endTime = System.currentTimeMillis();
        String resp = JsonUtil.buildNonEmptyBinder().toJson(errorList);
        logger.info(CODE + ".excelImportRsGoodsBatch.end", "+++同步" + paramMaps.size() + "条商品数据结束+++当前同步时间:" + (endTime - startTime) + ",失败的条数：" + errorList.size() + "=====详细错误:" + resp);
        return new HtmlJsonReBean(errorList);
    }

    /**
     * Returns the class code for a ">"-joined name path owned by memberCode, caching by
     * "member-path". On a miss it loads all the member's classes and caches every path. Example:
     * X(1,parent -1), Y(2,parent 1), Z(3,parent 2) cache "M-X"→1, "M-X>Y"→2, "M-X>Y>Z"→3. Returns
     * null for blank input or no classes.
     */
    private String getClassMap(String tenantCode, String memberCode, String goodsClassName, Map<String, String> classMap) {
        if (StringUtils.isBlank(tenantCode) || StringUtils.isBlank(memberCode) || StringUtils.isBlank(goodsClassName) || null == classMap) {
            return null;
        }
        // 先根据名称获取分类，如果有返回分类code，如果没有：1. 库中无数据，需要重新查询并放到缓存MAP中；2库中有数据，需要循环累加缓存到MAP中
        String goodsClassCode = classMap.get(memberCode + "-" + goodsClassName);
        if (StringUtils.isNotBlank(goodsClassCode)) {
            return goodsClassCode;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("memberCode", memberCode);
        map.put("tenantCode", tenantCode);
        SupQueryResult<RsGoodsClassReDomain> qclass = rsGoodsClassService.queryGoodsClassPage(map);
        if (null == qclass || ListUtil.isEmpty(qclass.getList())) {
            return null;
        }
        //K:商品分类code	V:名称-父类code
        Map<String, String> classallMap = new HashMap<>();
        // Index of class code to "name-parentCode", used by getParantName to walk upwards.
        for (RsGoodsClassReDomain rsGoodsClassReDomain : qclass.getList()) {
            classallMap.put(rsGoodsClassReDomain.getGoodsClassCode(), rsGoodsClassReDomain.getGoodsClassName() + "-" + rsGoodsClassReDomain.getGoodsClassParentcode());
        }
        String parantName = null;
        for (RsGoodsClassReDomain rsGoodsClassReDomain : qclass.getList()) {
            parantName = "";
            if (StringUtils.isNotBlank(rsGoodsClassReDomain.getGoodsClassParentcode()) && !"-1".equals(rsGoodsClassReDomain.getGoodsClassParentcode())) {
                parantName = getParantName(rsGoodsClassReDomain.getGoodsClassParentcode(), classallMap);
            }
            classMap.put(memberCode + "-" + parantName + rsGoodsClassReDomain.getGoodsClassName(), rsGoodsClassReDomain.getGoodsClassCode());
        }
        goodsClassCode = classMap.get(memberCode + "-" + goodsClassName);
        return goodsClassCode;
    }

    /**
     * Builds the ancestor prefix, root first: for Z above, parent code 2 gives "X>Y>". A name
     * containing "-" splits into more than two parts, so the walk stops there and returns that
     * name's first part.
     */
    private String getParantName(String parentCode, Map<String, String> classallMap) {

        if (StringUtils.isBlank(parentCode) || "-1".equals(parentCode) || null == classallMap) {
            return "";
        }
        String parantNameStr = classallMap.get(parentCode);
        if (StringUtils.isBlank(parantNameStr)) {
            return "";
        }
        String[] pStr = parantNameStr.split("-");
        if (null != pStr && pStr.length == 2) {
            String parantName1 = pStr[0] + ">";
            String parantName2 = getParantName(pStr[1], classallMap);
            return parantName2 + parantName1;
        } else {
            return pStr[0] + ">";
        }

    }

    /**
     * Wraps a message as {errorMsg: message} for the import error list.
     */
    public Map<String, Object> errorExcelGoods(String errorMsg) {
        Map<String, Object> map = new HashMap<>();
        map.put("errorMsg", errorMsg);
        return map;
    }

    @RequestMapping(value = "queryResGoodsPageByMemCodeForPcAt.json", name = "竞价pc首页商品分页列表")
    @ResponseBody
    public SupQueryResult<RsResourceGoodsReDomain> queryResGoodsPageByMemCodeForPcAt(HttpServletRequest request) {
        // Whole-request list with the request tenant forced and validFlag.
        Map<String, Object> param = assemMapParam(request);
        if(null != param){
            param.put("order", true);
            param.put("fuzzy", true);
            param.put("tenantCode", getTenantCode(request));
        }
        param.put("validFlag", true);
        return rsResourceGoodsService.queryResourceGoodsPage(param);
    }

    @RequestMapping(value = "getResourceGoodsInfo.json", name = "获取商品详细信息")
    @ResponseBody
    public RsResourceGoodsReDomain getResourceGoodsInfo(HttpServletRequest request, String goodsCode) {
        // Channel-filtered detail by goods code; see fetchResGoodsByCode.
        return fetchResGoodsByCode(request,goodsCode);
    }

    /**
     * 根据SKU编码获取商品的详情信息
     */
    @RequestMapping(value = "getResourceGoodsInfoBySkuCode.json", name = "获取商品详细信息")
    @ResponseBody
    public RsResourceGoodsReDomain getResourceGoodsInfoBySkuCode(HttpServletRequest request,String skuCode) {
        // Detail by SKU code, loaded without a channel filter and priced for the session user.
        if (StringUtils.isBlank(skuCode)) {
            return null;
        }
        Map<String,Object> map = new HashMap<>();
        map.put("skuCode",skuCode);
        map.put("tenantCode",getTenantCode(request));
        RsSkuReDomain skuByCode = rsSkuService.getSkuByCode(map);
        return fetchResGoodsByCodeDate(request,skuByCode.getGoodsCode());
    }
	/**
	 * 根据SKU编码获取商品的详情信息(过滤渠道)
	 */
	@RequestMapping(value = "getResourceGoodsInfoByChannelSkuCode.json", name = "获取商品详细信息(过滤渠道)")
	@ResponseBody
	public RsResourceGoodsReDomain getResourceGoodsInfoByChannelSkuCode(HttpServletRequest request,String skuCode) {
		if (StringUtils.isBlank(skuCode)) {
			return null;
		}
		// Looks the SKU up with the member query map and the app channel, then loads the detail
		// filtered by channel.
		Map<String,Object> map = getMemberCodeQueryMapParams(request);
		map.put("skuCode",skuCode);
		map.put("channelCode",getProappChannel(request));
		RsSkuReDomain skuByCode = rsSkuService.getSkuByCode(map);
		return fetchResGoodsByCode(request,skuByCode.getGoodsCode());
	}

    /**
     * 根据SKU编号获取商品的详情信息(过滤渠道)
     */
    @RequestMapping(value = "getResourceGoodsInfoBySkuNo.json", name = "获取商品详细信息(过滤渠道)")
    @ResponseBody
    public RsResourceGoodsReDomain getResourceGoodsInfoBySkuNo(HttpServletRequest request,String skuNo) {
        // Looks the goods up by SKU number in the requested channel (isShow 1) or the app channel
        // (isShow 0), retrying with the app channel on a miss; returns an empty domain when
        // nothing is found. If the first promotion has pbCode "0022", the cached range entry whose
        // rangeCode equals skuNo sets the price on the goods and its first SKU.
        if (StringUtils.isBlank(skuNo)) {
        	logger.error(CODE + ".getResourceGoodsInfoBySkuNo.","skuNo is null");
            return null;
        }
        Map<String, Object> map = getPageQueryMapParams(request);
        String channelCode = null == map.get("channelCode") ? null : (String) map.get("channelCode");
        String memberCode = "";
        UserSession userSession = getUserSession(request);
        if(null != userSession){
        	memberCode = userSession.getUserinfoParentCode();
        }
        
        // 1 表示按请求指定的渠道查询 0 表示没有指定渠道查询
        Integer isShow = 1;
        if(StringUtils.isBlank(channelCode)){
        	isShow = 0;
        	// Without a requested channel the app channel is used straight away and isShow records
        	// 0.
        	channelCode = getProappChannel(request);
        }
        map.put("skuNo",skuNo);
        map.put("memberCcode",getMemberCcode(request));
        map.put("channelCode",channelCode);
        logger.info("map is ------>",map.toString());
        RsResourceGoodsReDomain rsResourceGoodsReDomain = rsResourceService.getResourceGoodsReDomain(map);
        if(null == rsResourceGoodsReDomain && 1 == isShow){
        	channelCode = getProappChannel(request);
        	logger.info(CODE + "...flag = false; ", channelCode+"=:="+memberCode);
        	isShow = 0;
        	map.put("channelCode", channelCode);
        	rsResourceGoodsReDomain = rsResourceService.getResourceGoodsReDomain(map);
        }
        if (null == rsResourceGoodsReDomain) {
            return new RsResourceGoodsReDomain();
        }
        rsResourceGoodsReDomain.setIsShow(isShow);
        
        // 如果商品参与活动，展示活动价格
        SkuBean skuBean = new SkuBean();
        skuBean.setSkuNo(skuNo);
        skuBean.setClasstreeCode(rsResourceGoodsReDomain.getClasstreeCode());
        skuBean.setBrandCode(rsResourceGoodsReDomain.getBrandCode());
        skuBean.setPntreeCode(rsResourceGoodsReDomain.getPntreeCode());
        skuBean.setMemberCode(rsResourceGoodsReDomain.getMemberCode());
        // makeSkuBean fills the SkuBean in place; its return value is not needed.
        makeSkuBean(request, skuBean);
        List<PmPromotionInDomain> pmPromotionInDomains = queryPromotionListByGoodsCode(skuBean);
        if (ListUtil.isNotEmpty(pmPromotionInDomains) && pmPromotionInDomains.get(0).getPbCode().equals("0022")) {
            // Cache key is promotion code and tenant joined by "-", for example "P1-T1".
            String cacheKey = pmPromotionInDomains.get(0).getPromotionCode()  + "-" + getTenantCode(request);
            List<PmPromotionRangelistDomain> pmPromotionTargetlistList = SupDisUtil.getMapListJson(
                    "pm-promotion_rangelist",
                    cacheKey,
                    PmPromotionRangelistDomain.class);
            if (ListUtil.isNotEmpty(pmPromotionTargetlistList)) {
                for (PmPromotionRangelistDomain pmPromotionRangelistDomain : pmPromotionTargetlistList) {
                    if (pmPromotionRangelistDomain.getRangeCode().equals(skuNo)) {
                        rsResourceGoodsReDomain.setPricesetNprice(pmPromotionRangelistDomain.getDiscountAmount1());
                        ((RsSkuDomain) rsResourceGoodsReDomain.getRsSkuDomainList().get(0)).setPricesetNprice(pmPromotionRangelistDomain.getDiscountAmount1());
                    }
                }
            }
        }
        return null == rsResourceGoodsReDomain ? new RsResourceGoodsReDomain() : rsResourceGoodsReDomain;
    }

    /**
     * 根据条件获取商品
     */
    private RsResourceGoodsReDomain fetchResGoodsByCode(HttpServletRequest request, String goodsCode) {
        // Loads goods by code in the tenant and the session member's channel, fills each relation
        // with its related goods, and copies each warehouse URL onto the goods' warehouse entries.
        if (StringUtils.isBlank(goodsCode)) {
            logger.error(CODE + ".getResGoodsFromGysEdit", "param is null");
            return null;
        }
        Map<String,Object> maps  =  new HashMap<>();
        UserSession userSession = getUserSession(request);
        maps.put("goodsCode",goodsCode);
        maps.put("tenantCode",getTenantCode(request));
        maps.put("channelCode",getChannelByMem(userSession.getUserPcode(),request));
        RsResourceGoodsReDomain rsResourceGoodsReDomain = rsResourceGoodsService.getResourceGoodsByCode(maps);
        if(null != rsResourceGoodsReDomain && ListUtil.isNotEmpty(rsResourceGoodsReDomain.getRsGoodsRelDomainList())){
        	Map<String, Object> map = new HashMap<>();
        	map.put("tenantCode", rsResourceGoodsReDomain.getTenantCode());
        	List<RsGoodsRelDomain> relDomainList = new ArrayList<>();
        	for(RsGoodsRelDomain rsGoodsRelDomain: rsResourceGoodsReDomain.getRsGoodsRelDomainList()){
				map.put("goodsCode", rsGoodsRelDomain.getGoodsRelGcode());
				RsResourceGoodsReDomain relGoods = rsResourceGoodsService.getResourceGoodsByCode(map);
				rsGoodsRelDomain.setRsResourceGoods(relGoods);
				relDomainList.add(rsGoodsRelDomain);
        	}
        	rsResourceGoodsReDomain.setRsGoodsRelDomainList(relDomainList);
        }
        if(null != rsResourceGoodsReDomain && ListUtil.isNotEmpty(rsResourceGoodsReDomain.getRsGoodsWhDomainList())){
            for (RsGoodsWhDomain rsGoodsWhDomain : rsResourceGoodsReDomain.getRsGoodsWhDomainList()) {
                String warehouseCode = rsGoodsWhDomain.getWarehouseCode();
                String tenantCode = rsGoodsWhDomain.getTenantCode();
                Map<String, Object> map = new HashMap<>();
                map.put("warehouseCode", warehouseCode);
                map.put("tenantCode", tenantCode);
                WhWarehouseReDomain warehouseByCode = whWarehouseService.getWarehouseByCode(map);
                if (null != warehouseByCode) {
                    rsGoodsWhDomain.setWarehouseUrl(warehouseByCode.getWarehouseUrl());
                }
            }
        }
        return rsResourceGoodsReDomain;
    }

	/**
	 * Same loading as fetchResGoodsByCode without the channel filter, then lets the service apply
	 * the session user's prices using the goods' own channel and tenant.
	 */
	private RsResourceGoodsReDomain fetchResGoodsByCodeDate(HttpServletRequest request,String goodsCode){
        if (StringUtils.isBlank(goodsCode)) {
            this.logger.error(CODE + ".getResGoodsFromGysEdit", "param is null");
            return null;
        }
        Map<String, Object> maps = new HashMap<String, Object>();
        maps.put("goodsCode", goodsCode);
        maps.put("tenantCode", this.getTenantCode(request));
        RsResourceGoodsReDomain rsResourceGoodsReDomain = this.rsResourceGoodsService.getResourceGoodsByCode(maps);
        if (null != rsResourceGoodsReDomain && ListUtil.isNotEmpty(rsResourceGoodsReDomain.getRsGoodsRelDomainList())) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("tenantCode", rsResourceGoodsReDomain.getTenantCode());
            List<RsGoodsRelDomain> relDomainList = new ArrayList<RsGoodsRelDomain>();
            for (RsGoodsRelDomain rsGoodsRelDomain : rsResourceGoodsReDomain.getRsGoodsRelDomainList()) {
                map.put("goodsCode", rsGoodsRelDomain.getGoodsRelGcode());
                RsResourceGoodsReDomain relGoods = this.rsResourceGoodsService.getResourceGoodsByCode(map);
                rsGoodsRelDomain.setRsResourceGoods(relGoods);
                relDomainList.add(rsGoodsRelDomain);
            }
            rsResourceGoodsReDomain.setRsGoodsRelDomainList(relDomainList);
        }
        if (null != rsResourceGoodsReDomain && ListUtil.isNotEmpty(rsResourceGoodsReDomain.getRsGoodsWhDomainList())) {
            for (RsGoodsWhDomain rsGoodsWhDomain : rsResourceGoodsReDomain.getRsGoodsWhDomainList()) {
                String warehouseCode = rsGoodsWhDomain.getWarehouseCode();
                String tenantCode = rsGoodsWhDomain.getTenantCode();
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("warehouseCode", warehouseCode);
                map.put("tenantCode", tenantCode);
                WhWarehouseReDomain warehouseByCode = whWarehouseService.getWarehouseByCode(map);
                if (null != warehouseByCode) {
                    rsGoodsWhDomain.setWarehouseUrl(warehouseByCode.getWarehouseUrl());
                }
            }
        }
        if (null == rsResourceGoodsReDomain) {
            return null;
        }
        UserSession userSession = this.getUserSession(request);
        rsResourceGoodsReDomain = this.rsResourceGoodsService.getRsGoodMemPriceReBean(rsResourceGoodsReDomain, userSession, rsResourceGoodsReDomain.getChannelCode(), rsResourceGoodsReDomain.getTenantCode());
        return rsResourceGoodsReDomain;
    }

	@RequestMapping(value = "getGoodsNo.json", name = "获取goodsNo")
	@ResponseBody
	public HtmlJsonReBean getGoodsNo() {
		// Hands out a fresh goods number from the service.
		return this.rsResourceGoodsService.getGoodsNo();
	}

	@RequestMapping(value = "resetauditSendGoods.json", name = "撤回审核商品")
	@ResponseBody
	public HtmlJsonReBean resetauditSendGoods(HttpServletRequest request, String channelCode, String auditId, String goodsId, String skuCode) {
		if (StringUtils.isBlank(skuCode) || StringUtils.isBlank(auditId) || StringUtils.isBlank(goodsId)) {
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "参数为空");
		}
		Map<String, Object> param = this.assemMapParam(request);
		param.put("skuCode", skuCode);
		RsSkuReDomain skuByCode = this.rsSkuService.getSkuByCode(param);
		if (null == skuByCode) {
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "未找到商品");
		}
		if (StringUtils.isBlank(channelCode)) {
			channelCode = skuByCode.getChannelCode();
		}
		param.put("channelCode", channelCode);
		param.put("auditId", Integer.valueOf(auditId));
		param.put("goodsId", Integer.valueOf(goodsId));
		HtmlJsonReBean htmlJsonReBean = this.rsResourceGoodsService.resetauditSendGoods(param);
		if (null == htmlJsonReBean || !htmlJsonReBean.isSuccess() || !"SUCCESS".equals(String.valueOf(htmlJsonReBean.getDataObj()))) {
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "操作失败");
		}
		skuByCode.setSkuEocode("5");
		return this.rsSkuService.updateSku(skuByCode);
	}

	@RequestMapping(value = "auditSendGoods.json", name = "重新提交审核商品")
	@ResponseBody
	public HtmlJsonReBean auditSendGoods(HttpServletRequest request, String channelCode, String goodsId, String skuCode) {
		if (StringUtils.isBlank(channelCode) || (StringUtils.isBlank(goodsId) | StringUtils.isBlank(skuCode))) {
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "参数为空");
		}
		Map<String, Object> param = this.assemMapParam(request);
		param.put("skuCode", skuCode);
		RsSkuReDomain skuByCode = this.rsSkuService.getSkuByCode(param);
		if (null == skuByCode) {
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "未找到商品");
		}
		if (StringUtils.isBlank(channelCode)) {
			channelCode = skuByCode.getChannelCode();
		}
		param.put("channelCode", channelCode);
		param.put("goodsId", Integer.valueOf(goodsId));

		HtmlJsonReBean htmlJsonReBean = this.rsResourceGoodsService.auditSendGoods(param);
		if (null == htmlJsonReBean || !htmlJsonReBean.isSuccess() || !"SUCCESS".equals(String.valueOf(htmlJsonReBean.getDataObj()))) {
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "操作失败");
		}
		skuByCode.setSkuEocode("1");
		return this.rsSkuService.updateSku(skuByCode);
	}

	@RequestMapping(value = "getgoodswarehouse.json", name = "获取商品状态")
	@ResponseBody
	public HtmlJsonReBean getgoodswarehouse(HttpServletRequest request, String channelCode, String goodsIds) {
		if (StringUtils.isBlank(channelCode) || StringUtils.isBlank(goodsIds)) {
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "参数为空");
		}
		String[] split = goodsIds.split(",");
		List<Integer> ids = new ArrayList<Integer>();
		for (String goodsId : split) {
			ids.add(Integer.parseInt(goodsId));
		}
		if (ListUtil.isEmpty(ids)) {
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "参数错误");
		}
		Map<String, Object> param = this.assemMapParam(request);
		param.put("channelCode", channelCode);
		param.put("goods_ids", ids);
		return this.rsResourceGoodsService.getgoodswarehouse(param);

	}

	@RequestMapping(value = "addGoods.json", name = "批量添加商品")
	@ResponseBody
	public HtmlJsonReBean saveGoods(HttpServletRequest request, String paramStr) {
		if (StringUtils.isEmpty(paramStr)) {
			this.logger.error(CODE + ".saveResourceGoodsForMem", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		UserSession userSession = this.getUserSession(request);
		if (null == userSession) {
			this.logger.error(CODE + ".saveResourceGoodsForMem", "userSession is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		String tenantCode = this.getTenantCode(request);
		List<RsResourceGoodsDomain> goodsList = JsonUtil.buildNonDefaultBinder().getJsonToList(paramStr, RsResourceGoodsDomain.class);
		if (goodsList == null) {
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "goods is null");
		}
		for (RsResourceGoodsDomain RsResourceGoods : goodsList) {
			RsResourceGoods.setTenantCode(tenantCode);
		}
		this.rsResourceGoodsService.saveGoodsList(goodsList);
		return new HtmlJsonReBean();
	}

    /**
     * 敏感词商品分页
     */
    @RequestMapping(value = "querySkuSensitPage.json", name = "敏感词商品")
    @ResponseBody
    public SupQueryResult<RsSkuReDomain> querySkuSensitPage(HttpServletRequest request) {

        // Runs only when the parameters carry a non-blank tenantCode, else returns null.
        Map<String, Object> param = this.assemMapMemberParam(request);
        if (null != param) {
            param.put("order", true);// 排序
            param.put("fuzzy", true);// 模糊
        }
        if (null != param.get("tenantCode") && !StringUtils.isBlank((String) param.get("tenantCode"))) {
            return this.rsSkuService.querySkuSensitPage(param);
        }
        this.logger.error(CODE + ".querySkuSensitPage", "tenantCode is null");
        return null;
    }

    /**
     * 统计上架商品数量
     */
    @RequestMapping(value = "queryRsBydataOpRetail.json", name = "查询上架商品数量-分销商")
    @ResponseBody
    public SupQueryResult<RsSkuReDomain> queryRsBydataOpPlat(HttpServletRequest request) {

        // Counts shelved goods with goodsPro "0,10" and goodsClass "B2B" through two queries that
        // differ only in goodsProperty1, "0" then "1", and uses each query's total. Example:
        // totals 4 and 6 give subSuppliers 4, mainSupplier 6, allNum 10.
        Map<String, Object> param = this.getMemberCodeQueryMapParams(request);
        param.put("dataOpbillstate", "1");
        param.put("goodsPro", "0,10");
        param.put("goodsClass", "B2B");
        if (null != param) {
            param.put("order", true);// 排序
            param.put("fuzzy", false);// 模糊
        }
        int mainSupplier = 0;
        int subSuppliers = 0;
        this.logger.error(CODE + ".queryRsBydataOpPlat PARAM IS", param);
        //商品供应商标识1-主供应商，0-子供应商
        param.put("goodsProperty1", "0");
        this.logger.error(CODE + ".queryRsBydataOpPlat.goodsProperty1=0", param);
        SupQueryResult<RsResourceGoodsReDomain> rsSupResult = rsResourceGoodsService.queryResourceGoodsPage(param);
        this.logger.error(CODE + ".queryRsBydataOpPlat.rsSupResult", JsonUtil.buildNonNullBinder().toJson(rsSupResult));
        if (null != rsSupResult) {
            subSuppliers = (int) rsSupResult.getTotal();
        }
        param.put("goodsProperty1", "1");
        this.logger.error(CODE + ".queryRsBydataOpPlat.goodsProperty1=1", param);
        SupQueryResult<RsResourceGoodsReDomain> rsSupResult1 = rsResourceGoodsService.queryResourceGoodsPage(param);
        this.logger.error(CODE + ".queryRsBydataOpPlat.rsSupResult1", JsonUtil.buildNonNullBinder().toJson(rsSupResult1));
        if (null != rsSupResult1) {
            mainSupplier = (int) rsSupResult1.getTotal();
        }

        ReportFormRsDomain reportFormRsDomain = new ReportFormRsDomain();
        reportFormRsDomain.setMainSupplier(mainSupplier);
        reportFormRsDomain.setSubSuppliers(subSuppliers);
        reportFormRsDomain.setAllNum(mainSupplier + subSuppliers);
        List reList = new ArrayList();
        reList.add(reportFormRsDomain);
        SupQueryResult supQueryResult = new SupQueryResult();
        supQueryResult.setList(reList);
        return supQueryResult;
    }

    /**
     * 统计上架商品数量-平台
     */
    @RequestMapping(value = "queryRsBydataOp.json", name = "查询上架商品数量")
    @ResponseBody
    public SupQueryResult<RsSkuReDomain> queryRsBydataOp(HttpServletRequest request) {

        // Counts distinct goodsNo among the returned shelved goods; the first row of each number
        // decides. Example: (G1,"1"),(G1,"0"),(G2,null) gives main 1, sub 1, all 2.
        Map<String, Object> param = this.getPlatMemberCodeQueryMapParams(request);
        param.put("dataOpbillstate", "1");
        if (null != param) {
            param.put("order", true);// 排序
            param.put("fuzzy", true);// 模糊
        }
        int mainSupplier = 0;
        int subSuppliers = 0;
        SupQueryResult<RsResourceGoodsReDomain> rsSupResult = rsResourceGoodsService.queryResourceGoodsPage(param);
        if (null != rsSupResult && !ListUtil.isEmpty(rsSupResult.getList())) {
            List goodsNoList = new ArrayList();

            for (RsResourceGoodsReDomain rs : rsSupResult.getList()) {
                if (goodsNoList.contains(rs.getGoodsNo())) {
                    continue;
                }

                if (null != rs.getGoodsProperty1() && rs.getGoodsProperty1().equals("1")) {
                    mainSupplier++;
                } else {
                    subSuppliers++;
                }
                goodsNoList.add(rs.getGoodsNo());
            }
            ReportFormRsDomain reportFormRsDomain = new ReportFormRsDomain();
            reportFormRsDomain.setMainSupplier(mainSupplier);
            reportFormRsDomain.setSubSuppliers(subSuppliers);
            reportFormRsDomain.setAllNum(mainSupplier + subSuppliers);
            List reList = new ArrayList();
            reList.add(reportFormRsDomain);
            SupQueryResult supQueryResult = new SupQueryResult();
            supQueryResult.setList(reList);
            return supQueryResult;
        }
        this.logger.error(CODE + ".querySkuSensitPage", "tenantCode is null");
        return new SupQueryResult();
    }

    /**
     * 统计近七天新增商品数量
     */
    @RequestMapping(value = "queryRsnearSeven.json", name = "查询近七天新增商品")
    @ResponseBody
    public SupQueryResult<RsSkuReDomain> queryRsnearSeven(HttpServletRequest request) {

        // The window runs from six days before today at 00:00:00 to today at 23:59:59, seven
        // calendar days inclusive; goodsType defaults to "00,30" and goodsPro to "0,10". The SKU
        // query's total becomes addNewRs.
        Map<String, Object> param = this.getMemberCodeQueryMapParams(request);
        if (null != param) {
            param.put("order", true);// 排序
            param.put("fuzzy", true);// 模糊
        }

        ReportFormRsDomain reportFormRsDomain = new ReportFormRsDomain();
        int newResourcesNum = 0;
        String beforeDay = DateUtil.getAfterDate(new Date(), -6, "yyyy-MM-dd");
        String dateString = DateUtil.getDateString(new Date(), "yyyy-MM-dd");
        param.put("startDate", beforeDay + " 00:00:00");
        param.put("endDate", dateString + " 23:59:59");
        String goodsType = null == param.get("goodsType") ? "00,30" : (String) param.get("goodsType");
        String goodsPro = null == param.get("goodsPro") ? "0,10" : (String) param.get("goodsPro");
        param.put("goodsType", goodsType);
        param.put("goodsPro", goodsPro);
        param.put("goodsClass", "B2B");
        param.put("validFlag", true);
        logger.info(CODE + ".queryRsnearSeven PARAM IS", param);
        SupQueryResult<RsSkuReDomain> supQueryResult = this.rsSkuService.querySkuPage(param);
        if (null != supQueryResult && ListUtil.isNotEmpty(supQueryResult.getList())) {
            newResourcesNum = Integer.parseInt(String.valueOf(supQueryResult.getTotal()));
        }

        supQueryResult = new SupQueryResult();
        reportFormRsDomain.setAddNewRs(newResourcesNum);

        List reList = new ArrayList();
        reList.add(reportFormRsDomain);
        supQueryResult.setList(reList);
        return supQueryResult;
    }

    /***
     * 根据当前时间计算前六天中每天的日期
     * @param data
     * @return
     */
    public Map<String, Object> getDataMap(Date data) {
        String oneBefore = DateUtil.getAfterDate(new Date(), -1, "YYYY-MM-DD");
        String twoBefore = DateUtil.getAfterDate(new Date(), -2, "YYYY-MM-DD");
        String threeBefore = DateUtil.getAfterDate(new Date(), -3, "YYYY-MM-DD");
        String fourBefore = DateUtil.getAfterDate(new Date(), -4, "YYYY-MM-DD");
        String fiveBefore = DateUtil.getAfterDate(new Date(), -5, "YYYY-MM-DD");
        String sixBefore = DateUtil.getAfterDate(new Date(), -6, "YYYY-MM-DD");
        Map dateMap = new HashMap();
        dateMap.put(oneBefore, oneBefore);
        dateMap.put(twoBefore, twoBefore);
        dateMap.put(threeBefore, threeBefore);
        dateMap.put(fourBefore, fourBefore);
        dateMap.put(fiveBefore, fiveBefore);
        dateMap.put(sixBefore, sixBefore);
        return dateMap;
    }

    /**
     * 查询图片数量-平台
     */
    @RequestMapping(value = "queryRsImgPicNum.json", name = "查询图片数量-平台")
    @ResponseBody
    public SupQueryResult queryRsImgPicNum(HttpServletRequest request) {

        // Paging is fixed at page 1 with one row before the SKU query.
        Map<String, Object> param = this.getMemberCodeQueryMapParams(request);
        param.put("page",1);
        param.put("rows",1);
        HtmlUtil.makePage(param);
        SupQueryResult<RsSkuReDomain> rsSkuReDomainSupQueryResult = this.rsSkuService.querySkuOnePage(param);
        return rsSkuReDomainSupQueryResult;
    }

    /**
     * 未维护商品图片数量-平台
     */
    @RequestMapping(value = "nullImgGoods.json", name = "未维护商品图片-平台")
    @ResponseBody
    public SupQueryResult<RsSkuReDomain> nullImgGoods(HttpServletRequest request) {

        // countSkuByMap returns its count as a string in dataObj; it is parsed and put into both
        // recordCount and total, with 0 when dataObj is absent.
        Map<String, Object> map = this.getPlatMemberCodeQueryMapParams(request);

        HtmlJsonReBean htmlJsonReBean = this.rsSkuService.countSkuByMap(map);
        logger.info(CODE+".nullImgGoods.11",map+"=:="+JsonUtil.buildNormalBinder().toJson(htmlJsonReBean));

        Integer i = null == htmlJsonReBean.getDataObj() ? 0 : Integer.parseInt((String)htmlJsonReBean.getDataObj());
        SupPageTools supPageTools = new SupPageTools();
        supPageTools.setRecordCount(i);
        SupQueryResult supQueryResult = new SupQueryResult();
        supQueryResult.setPageTools(supPageTools);
        supQueryResult.setTotal(i.intValue());
        return supQueryResult;
    }

    /**
     * 未维护商品图片-平台
     */
    @RequestMapping(value = "noPicForPlat.json", name = "未维护商品图片-平台")
    @ResponseBody
    public HtmlJsonReBean noPicForPlat(HttpServletRequest request) {
        Map<String, Object> map = this.getPlatMemberCodeQueryMapParams(request);
        return this.rsSkuService.countSkuByMap(map);
    }

    /**
     * 平台商品分页查询
     * @param request
     * @return
     */
    public SupQueryResult<RsSkuReDomain> queryRsSkuAllPageForPlat(HttpServletRequest request){
        // Has no request mapping, so it is reached only as a method call.
        Map<String, Object> map = this.getPlatMemberCodeQueryMapParams(request);
        this.getUserSession(request);
        this.logger.info(CODE + ". queryRsSkuAllPageForPlat.Param IS=-=",map);
        return this.rsSkuService.querySkuOnePage(map);
    }


    /**
     *根据原型机BOM查询erp系统数据
     */
    @RequestMapping(value = "queryErpBaseResourceGoods.json", name = "根据原型机BOM查询星岚erp系统数据")
    @ResponseBody
    public RsResourceGoodsReDomain queryErpBaseResourceGoods(HttpServletRequest request) {
        // Passes the request parameters straight to the service; the BOM variant below does the
        // same.
        Map<String, Object> param = assemMapParam(request);
        return rsResourceGoodsService.queryErpBaseResourceGoods(param);
    }

    /**
     *根据下单BOM查询erp系统数据
     */
    @RequestMapping(value = "queryErpBaseResourceGoodsByBOM.json", name = "根据下单BOM查询星岚erp系统数据")
    @ResponseBody
    public RsResourceGoodsReDomain queryErpBaseResourceGoodsByBOM(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam(request);

        return rsResourceGoodsService.queryErpBaseResourceGoodsByBOM(param);
    }

    /**
     * 拉取商品
     */
    @RequestMapping(value = "saveGoodsInfo.json", name = "拉取商品")
    @ResponseBody
    public HtmlJsonReBean saveGoodsInfo(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam(request);

        return rsResourceGoodsService.saveGoodsInfo(param);
    }

    /**
     *保存套餐商品-平台
     */
    @RequestMapping(value = "saveResourceGoodsTcStr.json", name = "增加套餐商品--平台")
    @ResponseBody
    public HtmlJsonReBean saveResourceGoodsTcStr(HttpServletRequest request, String paramStr, String goodsRemark) {
        // Expands every goods relation into one relation per SKU through makeRsgoodsRel,
        // serialises the goods again and saves it with flag "tc" and type "plat".
        if (StringUtils.isEmpty(paramStr)) {
            logger.error(CODE + ".saveResourceGoodsTcStr", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }

        UserSession userSession = getUserSession(request);
        if (null == userSession) {
            logger.error(CODE + ".saveResourceGoodsTcStr", "userSession is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        RsResourceGoodsDomain resourceGoodsDomain = makeRsgoodsRel(request,paramStr);
        if(null == resourceGoodsDomain){
            logger.error(CODE + ".saveResourceGoodsTcStr", "resourceGoodsDomain is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }

        String paramStrs = JsonUtil.buildNormalBinder().toJson(resourceGoodsDomain);

        return saveResourceGoodsMain(request,paramStrs,goodsRemark,"tc", TYPE_PLAT);
    }

    /**
     * For each relation, queries the SKUs of its goodsCode with spuCode taken from
     * goodsRelNumunit, clears that field, and builds one relation per SKU with a non-blank code.
     * The relation is copied first and SKU fields over it, so SKU values win. Example: a relation
     * whose goods has three SKUs becomes three; relations with no SKUs are dropped.
     */
    public RsResourceGoodsDomain makeRsgoodsRel(HttpServletRequest request,String paramStr){
        RsResourceGoodsDomain rsResourceGoodsDomain = JsonUtil.buildNormalBinder().getJsonToObject(paramStr, RsResourceGoodsDomain.class);
        if (null == rsResourceGoodsDomain) {
            logger.error(CODE + ".makeRsgoodsRel", "rsResourceGoodsDomain is null");
            return null;
        }
        if(null != rsResourceGoodsDomain && ListUtil.isNotEmpty(rsResourceGoodsDomain.getRsGoodsRelDomainList())){
            Map<String,Object> param = new HashMap<>();
            param.put("tenantCode", getTenantCode(request));
            // 汇总所有关联商品下的SKU
            List<RsGoodsRelDomain> rengelist = new ArrayList<>();
            for(RsGoodsRelDomain goodsRelDomain : rsResourceGoodsDomain.getRsGoodsRelDomainList()){
                param.put("goodsCode", goodsRelDomain.getGoodsCode());
                param.put("spuCode",goodsRelDomain.getGoodsRelNumunit());
                SupQueryResult<RsSkuReDomain> skuPage = rsSkuService.querySkuPage(param);
                goodsRelDomain.setGoodsRelNumunit(null);
                if(null == skuPage || !ListUtil.isNotEmpty(skuPage.getList())){
                    continue;
                }
                for(RsSkuReDomain skuReDomain : skuPage.getList()){
                    RsGoodsRelDomain rsGoodsRelDomain = new RsGoodsRelDomain();
                    if(StringUtils.isNotBlank(skuReDomain.getSkuCode())) {
                        try {
                            // A failed copy is only printed, and the partly copied relation is
                            // still used.
                            BeanUtils.copyAllPropertys(rsGoodsRelDomain,goodsRelDomain);
                            BeanUtils.copyAllPropertys(rsGoodsRelDomain, skuReDomain);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        rsGoodsRelDomain.setDataPic(skuReDomain.getDataPic());
                        rsGoodsRelDomain.setSkuName(skuReDomain.getSkuName());
                        rsGoodsRelDomain.setSkuCode(skuReDomain.getSkuCode());
                        rsGoodsRelDomain.setSkuNo(skuReDomain.getSkuNo());
                        rsGoodsRelDomain.setSkuShowno(skuReDomain.getSkuShowno());

                        rengelist.add(rsGoodsRelDomain);
                    }
                }
            }
            rsResourceGoodsDomain.setRsGoodsRelDomainList(rengelist);
        }
        return rsResourceGoodsDomain;
    }



    /**
     *分页查询商品-物料商品
     */
    @RequestMapping(value = "queryResourceGoodsPagePaltMatter.json", name = "查询商品分页列表-物料商品")
    @ResponseBody
    public SupQueryResult<RsResourceGoodsReDomain> queryResourceGoodsPagePaltMatter(HttpServletRequest request) {
        // goodsOrigin "31" list; the SKU variant below also needs a goodsCode.
        Map<String, Object> param = getPlatMemberCodeQueryMapParams(request);
        param.put("goodsOrigin", "31");
        return queryResourceGoods(param);
    }

    /**
     *分页查询SKU-物料商品
     */
    @RequestMapping(value = "querySkuPagePaltMatter.json", name = "查询商品分页列表-sku物料商品")
    @ResponseBody
    public SupQueryResult<RsSkuReDomain> querySkuPagePaltMatter(HttpServletRequest request,String goodsCode) {
        if(StringUtils.isBlank(goodsCode)){
            logger.error(CODE + ".querySkuPagePaltMatter", "param is null");
            return null;
        }
        Map<String, Object> param = getPlatMemberCodeQueryMapParams(request);
        param.put("goodsOrigin", "31");
        param.put("goodsCode", goodsCode);
        return rsSkuService.querySkuPage(param);
    }

    /**
     *保存商品-可传类型
     */
    @RequestMapping(value = "saveResourceGoodsType.json", name = "增加商品可传类型")
    @ResponseBody
    public HtmlJsonReBean saveResourceGoodsType(HttpServletRequest request, String paramStr, String goodsRemark) {
        if (StringUtils.isEmpty(paramStr)) {
            logger.error(CODE + ".saveResourceGoods", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }

        UserSession userSession = getUserSession(request);
        if (null == userSession) {
            logger.error(CODE + ".saveResourceGoods", "userSession is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // Saved through the five-argument saveResourceGoods with "default" and no type.
        return saveResourceGoods(request,paramStr,goodsRemark,"default",null);
    }

    /**
     *保存商品
     */
    public HtmlJsonReBean saveResourceGoods(HttpServletRequest request, String paramStr, String goodsRemark,String flag,String type) {
        if (StringUtils.isEmpty(paramStr)) {
            logger.error(CODE + ".saveResourceGoodsMain", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }

        UserSession userSession = getUserSession(request);
        logger.info(CODE+".saveResourceGoodsMain:保存商品当前登录者的session信息：",JsonUtil.buildNormalBinder().toJson(userSession));
        if (null == userSession) {
            logger.error(CODE + ".saveResourceGoodsMain", "userSession is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        RsResourceGoodsDomain rsResourceGoodsDomain = JsonUtil.buildNormalBinder().getJsonToObject(paramStr, RsResourceGoodsDomain.class);
        rsResourceGoodsDomain.setGoodsRemark(goodsRemark);
        // 校验商品图片
        if (null == rsResourceGoodsDomain.getRsGoodsFileDomainList() || rsResourceGoodsDomain.getRsGoodsFileDomainList().size() == 0) {
            logger.error(CODE + ".saveResourceGoods.fileList", "fileList is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "商品图片不能为空");
        }
        // 校验商品规格
        if (null == rsResourceGoodsDomain.getRsSkuDomainList() || rsResourceGoodsDomain.getRsSkuDomainList().size() == 0) {
            logger.error(CODE + ".saveResourceGoods.skuList", "skuList is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "商品规格信息不能为空");
        }
        // 校验分类
        if (StringUtils.isEmpty(rsResourceGoodsDomain.getClasstreeCode())) {
            logger.error(CODE + ".saveResourceGoods.ClasstreeCode", "ClasstreeCode is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "商品分类信息不能为空");
        }
        // 校验规格的图
        if (null == ((RsSkuDomain) rsResourceGoodsDomain.getRsSkuDomainList().get(0)).getRsGoodsFileDomainList() || ((RsSkuDomain) rsResourceGoodsDomain.getRsSkuDomainList().get(0)).getRsGoodsFileDomainList().size() == 0) {
            logger.error(CODE + ".saveResourceGoods.skuList", "skuList is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "商品规格下图片信息不能为空");
        }
        rsResourceGoodsDomain.setTenantCode(getTenantCode(request));
        //填入分类名称
        Map<String,Object> mapP = new HashMap<>();
        mapP.put("pntreeCode",rsResourceGoodsDomain.getPntreeCode());
        mapP.put("tenantCode", getTenantCode(request));
        RsPntreeReDomain rsPntreeReDomain = rsPntreeService.getPntreeByCode(mapP);
        if(null == rsPntreeReDomain){
            logger.error(CODE + ".saveResourceGoods.rsPntreeReDomain", mapP.toString());
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "分类信息异常");
        }
        rsResourceGoodsDomain.setPntreeName(rsPntreeReDomain.getPntreeName());
        if(StringUtils.isNotBlank(rsPntreeReDomain.getPntreeType())) {
            rsResourceGoodsDomain.setGoodsType(rsPntreeReDomain.getPntreeType());
        }

        if(StringUtils.isBlank(type)){
            if (checkMemquaPlat(request)) {
                String code = getTeananMemberCode(request);
                rsResourceGoodsDomain.setMemberCode(code);
                UmUserinfoReDomainBean umUserinfoReDomainBean = userService.getUserinfoByCode(code, getTenantCode(request));
                rsResourceGoodsDomain.setMemberName(umUserinfoReDomainBean.getUserinfoCompname());
            } else {
                rsResourceGoodsDomain.setMemberCode(userSession.getUserPcode());
                rsResourceGoodsDomain.setMemberName(userSession.getMerberCompname());
            }
        }else if(TYPE_PLAT.equals(type)) {
            String code = getTeananMemberCode(request);
            rsResourceGoodsDomain.setMemberCode(getTeananMemberCode(request));
            UmUserinfoReDomainBean umUserinfoReDomainBean = userService.getUserinfoByCode(code,getTenantCode(request));
            rsResourceGoodsDomain.setMemberName(umUserinfoReDomainBean.getUserinfoCompname());
        }else if(TYPE_BUS.equals(type)){
            rsResourceGoodsDomain.setMemberCode(userSession.getUserPcode());
            rsResourceGoodsDomain.setMemberName(userSession.getMerberCompname());

        }else if(TYPE_USER.equals(type)) {
            rsResourceGoodsDomain.setMemberCode(userSession.getUserPcode());
            rsResourceGoodsDomain.setMemberName(userSession.getMerberCompname());
        }
        if(StringUtils.isBlank(rsResourceGoodsDomain.getMemberCcode())) {
            rsResourceGoodsDomain.setMemberCcode(rsResourceGoodsDomain.getMemberCode());
            rsResourceGoodsDomain.setMemberCname(rsResourceGoodsDomain.getMemberName());
        }
        switch (flag) {
            case "gys":
                DisChannelReDomain disChannelReDomain = getChannel(rsResourceGoodsDomain.getMemberCcode(),getTenantCode(request));
                if (null == disChannelReDomain) {
                    logger.error(CODE + ".saveResourceGoodsMain.channel", "skuList is null");
                    return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "供应商未设置渠道");
                }
                if(!getDgoodsScopeList(disChannelReDomain.getChannelCode(),getTenantCode(request),rsResourceGoodsDomain)){
                    logger.error(CODE + ".saveResourceGoodsMain.channel", "skuList is null");
                    return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "商品不符合渠道规则设置");
                }
                rsResourceGoodsDomain.setGoodsOrigin("6");
                break;
            case "tc":
                rsResourceGoodsDomain.setGoodsOrigin("8");
                break;
            case "fd":
                rsResourceGoodsDomain.setGoodsOrigin("10");
                break;
            case "xn":
                rsResourceGoodsDomain.setGoodsOrigin("0");
                break;
            case "mz":
                rsResourceGoodsDomain.setGoodsPro("3");
                rsResourceGoodsDomain.setGoodsOrigin("20");
                break;
            case "at":
                rsResourceGoodsDomain.setGoodsOrigin("19");
                break;
            case "replace":
                if(StringUtils.isBlank(rsResourceGoodsDomain.getMemberCcode()) || StringUtils.isBlank(rsResourceGoodsDomain.getMemberCname())){
                    return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "供应商代码或供应商名称为空");
                }
                DisChannelReDomain disCha = getChannel(rsResourceGoodsDomain.getMemberCcode(),getTenantCode(request));
                if (null == disCha) {
                    logger.error(CODE + ".saveResourceGoodsMain.channel", "skuList is null");
                    return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "供应商未设置渠道");
                }
                if(!getDgoodsScopeList(disCha.getChannelCode(),getTenantCode(request),rsResourceGoodsDomain)){
                    logger.error(CODE + ".saveResourceGoodsMain.channel", "skuList is null");
                    return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "商品不符合渠道规则设置");
                }
                rsResourceGoodsDomain.setGoodsOrigin("6");
                break;
            case "default":
                if (null == rsResourceGoodsDomain.getGoodsOrigin() || StringUtils.isEmpty(rsResourceGoodsDomain.getGoodsOrigin())) {
                    rsResourceGoodsDomain.setGoodsOrigin("31");
                }
                break;
        }
        // 设置渠道信息
        makeChannel(rsResourceGoodsDomain, request);
        HtmlJsonReBean htmlJsonReBean;
        if (null != rsResourceGoodsDomain.getDataOpbillstate() && rsResourceGoodsDomain.getDataOpbillstate().intValue() == 1) {
            List<RsResourceGoodsDomain> rsResourceGoodsDomainList = new ArrayList<>();
            rsResourceGoodsDomainList.add(rsResourceGoodsDomain);
            htmlJsonReBean = rsResourceGoodsService.sendSavePassResourceGoodsBatch(rsResourceGoodsDomainList);
        } else {
            htmlJsonReBean = rsResourceGoodsService.sendSaveResourceGoods(rsResourceGoodsDomain);
        }
        return htmlJsonReBean;
    }


    /**
     *分页查询商品-中台商品
     */
    @RequestMapping(value = "queryResourceGoodsPagePaltStr.json", name = "查询商品分页列表-中台商品")
    @ResponseBody
    public SupQueryResult<RsResourceGoodsReDomain> queryResourceGoodsPagePaltStr(HttpServletRequest request) {
        Map<String, Object> param = getPlatMemberCodeQueryMapParams(request);
        param.put("goodsOrigin", "0");
        return queryResourceGoods(param);
    }

    @RequestMapping(value = "queryResourceGoodsPageStr.json", name = "查询商品分页列表")
    @ResponseBody
    public SupQueryResult<RsResourceGoodsReDomain> queryResourceGoodsPageStr(HttpServletRequest request) {
        // goodsNo "1" is a switch, not a filter: it removes fuzzy and goodsNo. goodsOrigin "32"
        // and validFlag are forced.
        Map<String, Object> param = assemMapMemberParam(request);
        if (null != param) {
            param.put("order", true);
            if (null == param.get("fuzzy") || StringUtils.isBlank(param.get("fuzzy").toString())) {
                param.put("fuzzy", true);
            }
        }
        if (null != param.get("goodsNo") && "1".equals(param.get("goodsNo"))) {
            param.remove("fuzzy");
            param.remove("goodsNo");
        }
        param.put("goodsOrigin", "32");
        param.put("validFlag", true);
        return rsResourceGoodsService.queryResourceGoodsPage(param);
    }

    @RequestMapping(value = "releaseResourceGoods.json", name = "批量发布商品")
    @ResponseBody
    public HtmlJsonReBean releaseResourceGoods(HttpServletRequest request, String paramStr, String goodsRemark) {
        if (StringUtils.isEmpty(paramStr)) {
            this.logger.error(CODE + ".releaseResourceGoods", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        UserSession userSession = getUserSession(request);
        if (null == userSession) {
            this.logger.error(CODE + ".releaseResourceGoods", "userSession is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        List<RsResourceGoodsDomain> rsResourceGoodsDomainList = JsonUtil.buildNormalBinder().getJsonToList(paramStr, RsResourceGoodsDomain.class);
        if (ListUtil.isEmpty(rsResourceGoodsDomainList)) {
            this.logger.error(CODE + ".releaseResourceGoods", "rsResourceGoodsDomainList is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        Map<String, Object> param = assemMapMemberParam(request);
        param.put("validFlag", true);
        param.put("goodsOrigin", "0");
        List<RsResourceGoodsDomain> errorResourceGoodsList = new ArrayList<>();
        List<RsResourceGoodsDomain> resourceGoodsList = new ArrayList<>();
        for (RsResourceGoodsDomain rsResourceGoodsDomain : rsResourceGoodsDomainList) {
            if (StringUtils.isBlank(rsResourceGoodsDomain.getGoodsSpec())) {
                errorResourceGoodsList.add(rsResourceGoodsDomain);
                continue;
            }
            //验证商品数据是否重复
            param.put("goodsOrigin", "0");
            param.put("goodsShowno", rsResourceGoodsDomain.getGoodsShowno());
            param.put("goodsSpec", rsResourceGoodsDomain.getGoodsSpec());
            SupQueryResult<RsResourceGoodsReDomain> resourceGoodsResu = rsResourceGoodsService.queryResourceGoodsPage(param);
            if (null != resourceGoodsResu && ListUtil.isNotEmpty(resourceGoodsResu.getList())) {
                errorResourceGoodsList.add(rsResourceGoodsDomain);
                continue;
            }
            param.remove("goodsShowno");
            param.put("goodsOrigin", "32");
            param.put("goodsSpec", rsResourceGoodsDomain.getGoodsSpec());
            SupQueryResult<RsResourceGoodsReDomain> resourceGoodsResult = rsResourceGoodsService.queryResourceGoodsPage(param);
            if (null != resourceGoodsResult && !ListUtil.isEmpty(resourceGoodsResult.getList())) {
                RsResourceGoodsReDomain rsResourceGoodsReDomain = resourceGoodsResult.getList().get(0);
                BigDecimal nPrice = rsResourceGoodsDomain.getPricesetNprice() == null ? BigDecimal.ZERO : rsResourceGoodsDomain.getPricesetNprice();
                BigDecimal basePrice = rsResourceGoodsDomain.getPricesetBaseprice() == null ? BigDecimal.ZERO : rsResourceGoodsDomain.getPricesetBaseprice();
                BigDecimal makePrice = rsResourceGoodsDomain.getPricesetMakeprice() == null ? BigDecimal.ZERO : rsResourceGoodsDomain.getPricesetMakeprice();
                BigDecimal prefPrice = rsResourceGoodsDomain.getPricesetPrefprice() == null ? BigDecimal.ZERO : rsResourceGoodsDomain.getPricesetPrefprice();
                BigDecimal insidePrice = rsResourceGoodsDomain.getPricesetInsideprice() == null ? BigDecimal.ZERO : rsResourceGoodsDomain.getPricesetInsideprice();
                BigDecimal goodsTopweight = rsResourceGoodsDomain.getGoodsTopweight() == null ? BigDecimal.ZERO : rsResourceGoodsDomain.getGoodsTopweight();
                BigDecimal asPrice = rsResourceGoodsDomain.getPricesetAsprice() == null ? BigDecimal.ZERO : rsResourceGoodsDomain.getPricesetAsprice();
                rsResourceGoodsDomain.setClasstreeName(rsResourceGoodsReDomain.getClasstreeName());
                rsResourceGoodsDomain.setGoodsSupplyweight(rsResourceGoodsReDomain.getGoodsSupplyweight());
                rsResourceGoodsDomain.setGoodsWeight(rsResourceGoodsReDomain.getGoodsWeight());
                rsResourceGoodsDomain.setGoodsSpec1(rsResourceGoodsReDomain.getGoodsSpec1());
                rsResourceGoodsDomain.setGoodsProperty1(rsResourceGoodsReDomain.getGoodsProperty1());
                rsResourceGoodsDomain.setPricesetNprice(nPrice);
                rsResourceGoodsDomain.setPricesetAsprice(asPrice);
                rsResourceGoodsDomain.setPricesetBaseprice(basePrice);
                rsResourceGoodsDomain.setPricesetInsideprice(insidePrice);
                rsResourceGoodsDomain.setPricesetPrefprice(prefPrice);
                rsResourceGoodsDomain.setGoodsTopweight(goodsTopweight);
                rsResourceGoodsDomain.setPricesetMakeprice(makePrice);
                boolean skuError = false;
                // A template without goodsSpec1 rejects the goods, because that value becomes each
                // SKU's sales volume.
                for (RsSkuDomain skuDomain : rsResourceGoodsDomain.getRsSkuDomainList()) {
                    if (StringUtils.isBlank(rsResourceGoodsReDomain.getGoodsSpec1())) {
                        skuError = true;
                        break;
                    }
                    skuDomain.setPricesetNprice(nPrice);
                    skuDomain.setPricesetAsprice(asPrice);
                    skuDomain.setPricesetBaseprice(basePrice);
                    skuDomain.setPricesetInsideprice(insidePrice);
                    skuDomain.setPricesetPrefprice(prefPrice);
                    skuDomain.setGoodsTopweight(goodsTopweight);
                    skuDomain.setPricesetMakeprice(makePrice);
                    //销量
                    skuDomain.setGoodsSalesvolume(new BigDecimal(rsResourceGoodsReDomain.getGoodsSpec1()));
                    List<RsSpecValueDomain> rsSpecValueDomainList = new ArrayList<>();
                    if (StringUtils.isNotBlank(skuDomain.getSkuName()) && StringUtils.isNotBlank(rsResourceGoodsDomain.getPntreeCode())) {
                        // each "/"-separated part of the SKU name must match a spec option
                        String[] str = skuDomain.getSkuName().split("/");
                        int notFoundCount = 0;
                        for (int i = 0; i < str.length; i++) {
                            RsSpecValueDomain rsSpecValueDomain = new RsSpecValueDomain();
                            RsSpecOptionReDomain rsSpecOptionReDomain = rsSpecService.checkSpecName(rsResourceGoodsDomain.getPntreeCode(), str[i], getTenantCode(request));
                            if (null != rsSpecOptionReDomain) {
                                this.logger.error("rsSpecOptionReDomain:" + rsSpecOptionReDomain);
                                rsSpecValueDomain.setSpecGroupCode(rsSpecOptionReDomain.getSpecGroupCode());
                                rsSpecValueDomain.setSpecCode(rsSpecOptionReDomain.getSpecCode());
                                rsSpecValueDomain.setTenantCode(getTenantCode(request));
                                rsSpecValueDomain.setSpecValueValue(rsSpecOptionReDomain.getSpecOptionName());
                                rsSpecValueDomainList.add(rsSpecValueDomain);
                            } else {
                                notFoundCount++;
                            }
                        }
                        // One unmatched name part rejects the whole goods; the spec values set on
                        // the goods come from the last SKU processed.
                        if (notFoundCount >= 1) {
                            skuError = true;
                            break;
                        }
                        rsResourceGoodsDomain.setRsSpecValueDomainList(rsSpecValueDomainList);
                    }
                }
                if (skuError) {
                    errorResourceGoodsList.add(rsResourceGoodsDomain);
                    continue;
                }
                resourceGoodsList.add(rsResourceGoodsDomain);
            } else {
                errorResourceGoodsList.add(rsResourceGoodsDomain);
            }
        }
        HtmlJsonReBean htmlJsonReBean = new HtmlJsonReBean();
        // With no valid goods, an error bean carrying all rejected goods is returned and nothing
        // is saved.
        if (ListUtil.isEmpty(resourceGoodsList)) {
            htmlJsonReBean.setDataObj(errorResourceGoodsList);
            htmlJsonReBean.setErrorCode("error");
            htmlJsonReBean.setMsg("错误数据,请检查数据,提示:原型机Bom为空");
            return htmlJsonReBean;
        }
        for (RsResourceGoodsDomain goods : resourceGoodsList) {
            String paramSt = JsonUtil.buildNonDefaultBinder().toJson(goods);
            // Each goods is saved alone; failures are added to the error list, and the bean of the
            // last save is returned with that list.
            htmlJsonReBean = saveResourceGoodsMain(request, paramSt, goodsRemark, "default", null);
            if ("error".equals(htmlJsonReBean.getSysRecode())) {
                errorResourceGoodsList.add(goods);
                this.logger.info("goods:" + goods);
            }
        }
        htmlJsonReBean.setDataObj(errorResourceGoodsList);
        return htmlJsonReBean;
    }


    @RequestMapping(value = "saveResourceGoodsToBoms.json", name = "批量导入原型机Bom")
    @ResponseBody
    public HtmlJsonReBean saveResourceGoodsToBoms(HttpServletRequest request, String paramStr, String goodsRemark) {
        if (StringUtils.isEmpty(paramStr)) {
            this.logger.error(CODE + ".saveResourceGoodsToBoms", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        UserSession userSession = getUserSession(request);
        if (null == userSession) {
            this.logger.error(CODE + ".saveResourceGoodsToBoms", "userSession is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        List<RsResourceGoodsDomain> rsResourceGoodsDomainList = JsonUtil.buildNormalBinder().getJsonToList(paramStr, RsResourceGoodsDomain.class);
        if (null == rsResourceGoodsDomainList || ListUtil.isEmpty(rsResourceGoodsDomainList)) {
            this.logger.error(CODE + ".saveResourceGoodsToBoms", "rsResourceGoodsDomainList is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        Map<String, Object> param = assemMapMemberParam(request);
        param.put("goodsOrigin", "32");
        param.put("validFlag", true);
        //查询数据是否重复
        List<RsResourceGoodsDomain> errorList = new ArrayList<>();
        List<RsResourceGoodsDomain> bomList = new ArrayList<>();
        for (RsResourceGoodsDomain resourceGoodsDomain : rsResourceGoodsDomainList) {
            if (StringUtils.isBlank(resourceGoodsDomain.getGoodsSpec()) || StringUtils.isBlank(resourceGoodsDomain.getPntreeCode()) || StringUtils.isBlank(resourceGoodsDomain.getPartsnameName())
                    || StringUtils.isBlank(resourceGoodsDomain.getProductareaName()) || StringUtils.isBlank(resourceGoodsDomain.getGoodsMaterial())) {
                errorList.add(resourceGoodsDomain);
                continue;
            }

            RsResourceGoodsDomain treeGoodsDomain = getTreeCodes(request, resourceGoodsDomain);
            if (null == treeGoodsDomain) {
                errorList.add(resourceGoodsDomain);
                continue;
            }
            //验证型号在系统中是否已存在
            param.put("goodsSpec", resourceGoodsDomain.getGoodsSpec());
            param.put("goodsProperty1",resourceGoodsDomain.getGoodsProperty1());
            SupQueryResult<RsResourceGoodsReDomain> resourceGoodsResult = rsResourceGoodsService.queryResourceGoodsPage(param);
            if (null != resourceGoodsResult && ListUtil.isNotEmpty(resourceGoodsResult.getList())) {
                errorList.add(resourceGoodsDomain);
                continue;
            }
            bomList.add(resourceGoodsDomain);
        }
        HtmlJsonReBean htmlJsonReBean = new HtmlJsonReBean();
        // With no valid rows the bean carries the rejected rows and a message but no error code.
        if (ListUtil.isEmpty(bomList)) {
            htmlJsonReBean.setDataObj(errorList);
            htmlJsonReBean.setMsg("错误数据,请检查数据,提示:pntreeCode,原型机Bom,型号为空或重复");
            return htmlJsonReBean;
        }
        for (RsResourceGoodsDomain bom : bomList) {
            String paramSt = JsonUtil.buildNonDefaultBinder().toJson(bom);
            htmlJsonReBean = saveResourceGoodsMain(request, paramSt, goodsRemark, "default", null);
            if ("error".equals(htmlJsonReBean.getSysRecode())) {
                errorList.add(bom);
                this.logger.error("bom:" + bom);
            }
        }
        htmlJsonReBean.setDataObj(errorList);
        return htmlJsonReBean;
    }

    /**
     * Resolves parts, area and material names as a three-level class path owned by the session
     * user: a root (type "0", parent "-1") named parts, then its child named area, then that
     * child's child named material, first match at each level. Sets class code, product tree and
     * class name on the goods and returns it, or null when a level is missing.
     */
    public RsResourceGoodsDomain getTreeCodes(HttpServletRequest request, RsResourceGoodsDomain resourceGoodsDomain) {
        Map<String, Object> param = assemMapMemberParam(request);
        String code = disChannelService.queryChannelCode(param);
        String channelCode = null == code ? getNowChannel(request) : code;
        UserSession userSession = getUserSession(request);
        param.put("memberCode", userSession.getUserPcode());
        param.put("classtreeType", "0");
        param.put("classtreeParentcode", "-1");
        param.put("classtreeName", resourceGoodsDomain.getPartsnameName());
        SupQueryResult<RsClasstreeReDomain> reDomainSupQueryResult = rsClasstreeService.queryClasstreePage(param);
        if (null != reDomainSupQueryResult && !ListUtil.isEmpty(reDomainSupQueryResult.getList())) {
            param.put("classtreeName", resourceGoodsDomain.getProductareaName());
            param.put("classtreeParentcode", reDomainSupQueryResult.getList().get(0).getClasstreeCode());
            SupQueryResult<RsClasstreeReDomain> reDomainSupQuery = rsClasstreeService.queryClasstreePage(param);
            if (null != reDomainSupQuery && !ListUtil.isEmpty(reDomainSupQuery.getList())) {
                param.put("classtreeName", resourceGoodsDomain.getGoodsMaterial());
                param.put("classtreeParentcode", reDomainSupQuery.getList().get(0).getClasstreeCode());
                SupQueryResult<RsClasstreeReDomain> reDomainSup = rsClasstreeService.queryClasstreePage(param);
                if (null != reDomainSup && !ListUtil.isEmpty(reDomainSup.getList())) {
                    RsClasstreeReDomain rsClasstreeReDomain = reDomainSup.getList().get(0);
                    resourceGoodsDomain.setClasstreeCode(rsClasstreeReDomain.getClasstreeCode());
                    resourceGoodsDomain.setPntreeCode(rsClasstreeReDomain.getPntreeCode());
                    resourceGoodsDomain.setClasstreeName(rsClasstreeReDomain.getClasstreeName());
                } else {
                    this.logger.error(CODE + ".getTreeCodes", "reDomainSupQuery is null");
                    return null;
                }
            } else {
                this.logger.error(CODE + ".getTreeCodes", "reDomainSupQuery is null");
                return null;
            }
        } else {
            this.logger.error(CODE + ".getTreeCodes", "reDomainSupQueryResult is null");
            return null;
        }
        return resourceGoodsDomain;
    }


    /**
     * 根据资源商品查询优惠列表
     */
    private List<PmPromotionInDomain> queryPromotionListByGoodsCode(SkuBean skuBean) {
        if (null == skuBean) {
            return null;
        }
        return pmPromotionService.queryPromotionPmBySku(skuBean);
    }

    /**
     * 整理工具参数
     */
    private SkuBean makeSkuBean(HttpServletRequest request, SkuBean skuBean) {
        if (null == skuBean) {
            this.logger.error(CODE + ".queryPromotionListByGoodsCode.param", "param is null");
            return null;
        }
        skuBean.setTenantCode(getTenantCode(request));
        skuBean.setMemberCcode(getMemberCcode(request));
        PmCheckBean pmCheckBean = new PmCheckBean();
        pmCheckBean.setChannelCode(getPmChannel(request));
        pmCheckBean.setProappCode(getProappCode(request));
        pmCheckBean.setTenantCode(skuBean.getTenantCode());
        UserSession userSession = getUserSession(request);
        if (null != userSession) {
            UserBean userBean = new UserBean();
            userBean.setMemberCode(userSession.getUserPcode());
            userBean.setMemberName(userSession.getMerberCompname());
            userBean.setProappCode(userSession.getProappCode());
            userBean.setTenantCode(userSession.getTenantCode());
            userBean.setUserCode(userSession.getUserCode());
            userBean.setUserName(userSession.getUserName());

            Map<String, Object> userMap = new HashMap<>();
            String jsonUserSession = JsonUtil.buildNonDefaultBinder().toJson(userSession);
            userMap = JsonUtil.buildNonDefaultBinder().getJsonToMap(jsonUserSession, String.class, Object.class);
            userBean.setUserMap(userMap);
            pmCheckBean.setUserBean(userBean);
        }
        skuBean.setPmCheckBean(pmCheckBean);
        return skuBean;
    }


    @RequestMapping(value = "querySpecPageNew.json", name = "查询模板列表")
    @ResponseBody
    public HtmlJsonReBean querySpecPageNew(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam(request);
        if (param != null) {
            param.put("order", true);
            param.put("fuzzy", true);
            param.put("channelCode", getChannelCode(request));
        }
        makeDefPage(param);
        param.remove("page");
        param.remove("rows");
        List<SaaSRsSpecDomain> rsSpecResp = new ArrayList<>();

        logger.info("querySpecPage.querySpecGroupPage.param", JSONObject.toJSONString(param));
        SupQueryResult<RsSpecGroupReDomain> specGroupPage = rsSpecService.querySpecGroupPage(param);
        if (specGroupPage != null && !ListUtil.isEmpty(specGroupPage.getList())) {

            param.remove("startRow");
            param.remove("endRow");

            for (RsSpecGroupReDomain groupReDomain : specGroupPage.getList()) {
                SaaSRsSpecDomain specDomain = new SaaSRsSpecDomain();
                specDomain.setSpecGroupCode(groupReDomain.getSpecGroupCode());
                specDomain.setSpecGroupName(groupReDomain.getSpecGroupName());
                specDomain.setGmtCreate(groupReDomain.getGmtCreate());
                specDomain.setSpecId(groupReDomain.getSpecGroupId());

                // specCode is cleared per group and set per spec, since the same map serves all
                // inner queries.
                param.put("specGroupCode", groupReDomain.getSpecGroupCode());
                param.remove("specCode");

                logger.info("querySpecPage.querySpecPage.param", JSONObject.toJSONString(param));
                SupQueryResult<RsSpecReDomain> specPage = rsSpecService.querySpecPage(param);

                if (specPage != null && !ListUtil.isEmpty(specPage.getList())) {

                    specDomain.setChildren(JSON.parseArray(JSON.toJSONString(specPage.getList()), SaaSRsSpecDomain.class));

                    for (SaaSRsSpecDomain child : specDomain.getChildren()) {
                        param.put("specCode", child.getSpecCode());
                        logger.info("querySpecPage.querySpecOptionPage.param", JSONObject.toJSONString(param));
                        SupQueryResult<RsSpecOptionReDomain> optionPage = rsSpecService.querySpecOptionPage(param);
                        if (optionPage != null && !ListUtil.isEmpty(optionPage.getList())) {
                            child.setRsSpecOptionReDomains(optionPage.getList());
                        }
                    }
                    rsSpecResp.add(specDomain);
                }
            }

            SupQueryResult<SaaSRsSpecDomain> result = new QueryResult();
            result.setList(rsSpecResp);
            result.setPageTools(specGroupPage.getPageTools());
            result.setTotal(specGroupPage.getTotal());
            return new HtmlJsonReBean(result);
        }
        return new HtmlJsonReBean(rsSpecResp);
    }

    @RequestMapping(value = "saveSpecNew.json", name = "添加规格组")
    @ResponseBody
    public HtmlJsonReBean saveSpecNew(HttpServletRequest request, String strData) {
        if (StringUtils.isBlank(strData)) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "请求参数错误");
        }
        SaaSRsSpecDomain saaSRsSpecDomain = JSON.parseObject(strData, SaaSRsSpecDomain.class);
        if (Objects.isNull(saaSRsSpecDomain) || ListUtil.isEmpty(saaSRsSpecDomain.getChildren())) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "必要参数不能为空");
        }

        for (SaaSRsSpecDomain child : saaSRsSpecDomain.getChildren()) {
            if (ListUtil.isEmpty(child.getSpecOptionList())) {
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "规格参数不能为空");
            }
        }

        Map map = new HashMap<>();
        map.put("specGroupName", saaSRsSpecDomain.getSpecGroupName());
        map.put("channelCode", getChannelByMem(getMerchantCode(request), request));
        map.put("tenantCode", getTenantCode(request));
        SupQueryResult supQueryResult = rsSpecService.querySpecGroupPage(map);
        if (supQueryResult != null && ListUtil.isNotEmpty(supQueryResult.getList())) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "模板名称重复：" + saaSRsSpecDomain.getSpecGroupName());
        }

        RsSpecGroupDomain rsSpecGroupDomain = new RsSpecGroupDomain();
        rsSpecGroupDomain.setSpecGroupName(saaSRsSpecDomain.getSpecGroupName());
        rsSpecGroupDomain.setChannelCode(getChannelByMem(getMerchantCode(request), request));
        rsSpecGroupDomain.setChannelName(getChannelName(rsSpecGroupDomain.getChannelCode(), request));
        rsSpecGroupDomain.setTenantCode(getTenantCode(request));

        HtmlJsonReBean specGroupResp = rsSpecService.saveSpecGroup(rsSpecGroupDomain);
        if (!specGroupResp.isSuccess()) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "添加失败");
        }

        for (SaaSRsSpecDomain child : saaSRsSpecDomain.getChildren()) {
            RsSpecDomain rsSpecDomain = new RsSpecDomain();
            rsSpecDomain.setTenantCode(getTenantCode(request));
            rsSpecDomain.setChannelCode(getChannelCode(request));
            rsSpecDomain.setChannelName(getChannelName(child.getChannelCode(), request));
            rsSpecDomain.setSpecGroupCode(specGroupResp.getDataObj().toString());
            rsSpecDomain.setSpecName(child.getSpecName());
            rsSpecDomain.setSpecDefault("1");

            HtmlJsonReBean specResp = rsSpecService.saveSpec(rsSpecDomain);

            if (!specResp.isSuccess()) {
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "添加失败");
            }

            for (RsSpecOptionDomain rsSpecOptionDomain : child.getSpecOptionList()) {
                rsSpecOptionDomain.setTenantCode(getTenantCode(request));
                rsSpecOptionDomain.setSpecCode(specResp.getDataObj().toString());
                rsSpecOptionDomain.setChannelCode(getChannelCode(request));
                rsSpecOptionDomain.setSpecGroupCode(rsSpecDomain.getSpecGroupCode());
                rsSpecService.saveSpecOption(rsSpecOptionDomain);
            }

        }

        return new HtmlJsonReBean("success");
    }

    @RequestMapping(value = "savePntreeNew.json", name = "增加商品参数")
    @ResponseBody
    public HtmlJsonReBean savePntreeNew(HttpServletRequest request, String strData) {
        if (StringUtils.isBlank(strData)) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "请求参数错误");
        }
        SaaSRsPntreeReDomain saaSRsPntreeReDomain = JSON.parseObject(strData, SaaSRsPntreeReDomain.class);
        if (Objects.isNull(saaSRsPntreeReDomain) || ListUtil.isEmpty(saaSRsPntreeReDomain.getChildren())) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "必要参数不能为空");
        }

        for (SaaSRsPntreeReDomain child : saaSRsPntreeReDomain.getChildren()) {
            if (ListUtil.isEmpty(child.getPropertiesDomains())) {
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "规格参数不能为空");
            }
        }

        Map map = new HashMap<>();
        map.put("pntreeName", saaSRsPntreeReDomain.getPntreeName());
        map.put("channelCode", getChannelByMem(getMerchantCode(request), request));
        map.put("tenantCode", getTenantCode(request));
        SupQueryResult supQueryResult = rsPntreeService.queryPntreePage(map);
        if (supQueryResult != null && ListUtil.isNotEmpty(supQueryResult.getList())) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "模板名称重复：" + saaSRsPntreeReDomain.getPntreeName());
        }
        //查询下级参数
        for (SaaSRsPntreeReDomain child : saaSRsPntreeReDomain.getChildren()) {
            map.put("pntreeName", child.getPntreeName());
            SupQueryResult queryResult = rsPntreeService.queryPntreePage(map);
            if (queryResult != null && ListUtil.isNotEmpty(queryResult.getList())) {
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "参数明细名称重复：" + child.getPntreeName());
            }
        }

        RsPntreeDomain pntreeDomain = new RsPntreeDomain();
        pntreeDomain.setPntreeName(saaSRsPntreeReDomain.getPntreeName());
        pntreeDomain.setTenantCode(getTenantCode(request));
        pntreeDomain.setChannelCode(getChannelByMem(getMerchantCode(request), request));
        pntreeDomain.setChannelName(getChannelName(pntreeDomain.getChannelCode(), request));
        pntreeDomain.setPntreeParentcode("-1");

        HtmlJsonReBean htmlJsonReBean = rsPntreeService.savePntree(pntreeDomain);
        if (!htmlJsonReBean.isSuccess()) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "添加失败");
        }
        for (SaaSRsPntreeReDomain child : saaSRsPntreeReDomain.getChildren()) {
            // The same pntreeDomain object is reused for every child, with name and parent code
            // overwritten before each save.
            pntreeDomain.setPntreeName(child.getPntreeName());
            pntreeDomain.setPntreeParentcode(htmlJsonReBean.getDataObj().toString());
            HtmlJsonReBean resp = rsPntreeService.savePntree(pntreeDomain);
            if (!resp.isSuccess()) {
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "添加失败");
            }
            for (RsPropertiesDomain prop : child.getPropertiesDomains()) {
                prop.setPntreeCode(resp.getDataObj().toString());
                prop.setChannelCode(getChannelByMem(getMerchantCode(request), request));
                prop.setChannelName(getChannelName(prop.getChannelCode(), request));
                prop.setTenantCode(getTenantCode(request));
                prop.setPropertiesType("1");
                HtmlJsonReBean propResp = rsPropertiesService.saveProperties(prop);
                if (!propResp.isSuccess()) {
                    return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, propResp.getMsg());
                }
            }

        }
        return new HtmlJsonReBean("success");
    }

    @RequestMapping(value = "checkPntreeName.json", name = "查询模板名称是否重复")
    @ResponseBody
    public HtmlJsonReBean checkPntreeName(HttpServletRequest request, String pntreeName) {
        if (StringUtils.isBlank(pntreeName)) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "请求参数错误");
        }

        Map map = new HashMap<>();
        map.put("pntreeName", pntreeName);
        map.put("channelCode", getChannelByMem(getMerchantCode(request), request));
        map.put("tenantCode", getTenantCode(request));
        SupQueryResult supQueryResult = rsPntreeService.queryPntreePage(map);
        if (supQueryResult != null && ListUtil.isNotEmpty(supQueryResult.getList())) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "模板名称重复：" + pntreeName);
        }
        return new HtmlJsonReBean("success");
    }


    @RequestMapping(value = "queryPntreePageNew.json", name = "查询参数列表")
    @ResponseBody
    public HtmlJsonReBean queryPntreePageNew(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam(request);
        if (param != null) {
            param.put("order", true);
            param.put("fuzzy", true);
            param.put("channelCode", getChannelByMem(getMerchantCode(request), request));
        }
        makeDefPage(param);
        List<SaaSRsPntreeReDomain> pntreeResp = new ArrayList<SaaSRsPntreeReDomain>();

        param.put("pntreeParentcode", "-1");
        SupQueryResult<RsPntreeReDomain> supQueryResult = rsPntreeService.queryPntreePage(param);
        if (supQueryResult != null && supQueryResult.getTotal() > 0) {
            param.remove("pntreeParentcode");

            List<RsPntreeReDomain> rsPntreeReDomains = rsPntreeService.queryPntreeTree(param);

            if (ListUtil.isEmpty(rsPntreeReDomains)) {
                return new HtmlJsonReBean(pntreeResp);
            }
            pntreeResp = JSON.parseArray(JSON.toJSONString(rsPntreeReDomains), SaaSRsPntreeReDomain.class);

            for (SaaSRsPntreeReDomain saaSRsPntreeReDomain : pntreeResp) {
                if (saaSRsPntreeReDomain.getChildren() == null) {
                    continue;
                }
                for (SaaSRsPntreeReDomain child : saaSRsPntreeReDomain.getChildren()) {
                    param.put("pntreeCode", child.getPntreeCode());
                    SupQueryResult<RsPropertiesReDomain> propertiesPage = rsPropertiesService.queryPropertiesPage(param);
                    if (propertiesPage == null || !ListUtil.isNotEmpty(propertiesPage.getList())) {
                        continue;
                    }
                    child.setPropertiesDomains(JSON.parseArray(JSON.toJSONString(propertiesPage.getList()), RsPropertiesDomain.class));
                }
            }

            SupQueryResult<SaaSRsPntreeReDomain> result = new QueryResult();
            result.setList(pntreeResp);
            result.setPageTools(supQueryResult.getPageTools());
            result.setTotal(supQueryResult.getTotal());
            return new HtmlJsonReBean(result);
        }
        return new HtmlJsonReBean(pntreeResp);
    }
}
