package cn.com.qj.bff.controller.resources;

import cn.com.qj.bff.common.bean.DisChannel;
import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.dis.DisChannelReDomain;
import cn.com.qj.bff.domain.dis.DisDgoodsReDomain;
import cn.com.qj.bff.domain.dis.DisDgoodsScopelistReDomain;
import cn.com.qj.bff.domain.rs.RsPntreeReDomain;
import cn.com.qj.bff.domain.rs.RsResourceGoodsDomain;
import cn.com.qj.bff.domain.rs.RsSkuDomain;
import cn.com.qj.bff.domain.rs.RsSkuReDomain;
import cn.com.qj.bff.domain.um.UmUserinfoReDomainBean;
import cn.com.qj.bff.service.dis.DisChannelService;
import cn.com.qj.bff.service.dis.DisDgoodsService;
import cn.com.qj.bff.service.rs.RsPntreeService;
import cn.com.qj.bff.service.rs.RsResourceGoodsService;
import cn.com.qj.bff.service.rs.RsSkuService;
import cn.com.qj.bff.service.um.UserService;
import cn.com.qj.bff.springmvc.SpringmvcController;
import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;
import com.yqbsoft.laser.service.tool.util.BeanUtils;
import com.yqbsoft.laser.service.tool.util.JsonUtil;
import com.yqbsoft.laser.service.tool.util.ListUtil;
import com.yqbsoft.laser.service.tool.util.StringUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller
@RequestMapping(value = "/web/rs/resourceGoods",name="商品")
public class ResourceGoodsCon extends SpringmvcController{

	private static String CODE = "rs.resourceGoods.con";
	@Autowired
	private DisChannelService disChannelService;
	@Autowired
	private RsResourceGoodsService rsResourceGoodsService;
	@Autowired
	private UserService userService;
	@Autowired
	private RsSkuService rsSkuService;
	@Autowired
	private RsPntreeService rsPntreeService;
	@Autowired
	private DisDgoodsService disDgoodsService;
	//私有，平台，商户，用户
	private static String TYPE_PLAT="plat";
	private static String TYPE_BUS="bus";
	private static String TYPE_USER="user";


	public HtmlJsonReBean saveResourceGoodsMain(HttpServletRequest request, String paramStr,String goodsRemark, String flag, String type) {
		if(StringUtils.isEmpty(paramStr)){
			logger.error(CODE + ".saveResourceGoodsMain","param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		UserSession userSession = getUserSession(request);
		logger.info(CODE + ".saveResourceGoodsMain:保存商品当前登录者的session信息：", JsonUtil.buildNormalBinder().toJson(userSession));
		if (null == userSession) {
			logger.error(CODE + ".saveResourceGoodsMain", "userSession is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		RsResourceGoodsDomain rsResourceGoodsDomain = (RsResourceGoodsDomain) JsonUtil.buildNormalBinder().getJsonToObject(paramStr, RsResourceGoodsDomain.class);
		if(StringUtils.isNotBlank(rsResourceGoodsDomain.getGoodsNo())){
			Map<String, Object> param = this.getQueryMapParam("goodsNo,tenantCode",rsResourceGoodsDomain.getGoodsNo(),this.getTenantCode(request));
			SupQueryResult<RsSkuReDomain> rsSkuList = rsSkuService.querySkuOnePage(param);
			if (null != rsSkuList && ListUtil.isNotEmpty(rsSkuList.getList())) {
				logger.error(CODE + ".saveResourceGoodsMain.", "rsSkuList."+param);
				return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "货品编号已经存在");
			}
		}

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
		if (null == rsResourceGoodsDomain.getRsSkuDomainList().get(0).getRsGoodsFileDomainList() || rsResourceGoodsDomain.getRsSkuDomainList().get(0).getRsGoodsFileDomainList().size() == 0) {
			logger.error(CODE + ".saveResourceGoods.skuList", "skuList is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "商品规格下图片信息不能为空");
		}
		rsResourceGoodsDomain.setTenantCode(this.getTenantCode(request));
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
		if("00".equals(rsResourceGoodsDomain.getGoodsType()) && (null == rsResourceGoodsDomain.getPricesetNprice() || rsResourceGoodsDomain.getPricesetNprice().compareTo(BigDecimal.ZERO) < 1 )){
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "价格异常");
		}
		if (ListUtil.isNotEmpty(rsResourceGoodsDomain.getRsSkuDomainList())) {
			for (RsSkuDomain rsSkuDomain : rsResourceGoodsDomain.getRsSkuDomainList()) {
				HtmlJsonReBean htmlJsonReBean = checkSkuNoMain(request, type, rsSkuDomain.getSkuNo(), null, null, null);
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
		
		
		
		if (StringUtils.isBlank(type)) {
			if (checkMemquaPlat(request)) {
				rsResourceGoodsDomain.setGoodsClass("plat");
				String code = this.getTeananMemberCode(request);
				rsResourceGoodsDomain.setMemberCode(code);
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
		if(StringUtils.isBlank(rsResourceGoodsDomain.getMemberCcode())){
			rsResourceGoodsDomain.setMemberCcode(rsResourceGoodsDomain.getMemberCode());
			rsResourceGoodsDomain.setMemberCname(rsResourceGoodsDomain.getMemberName());
		}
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
				if(StringUtils.isBlank(rsResourceGoodsDomain.getMemberCcode()) || StringUtils.isBlank(rsResourceGoodsDomain.getMemberCname())){
					return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "供应商代码或供应商名称为空");
				}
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
				if(null == rsResourceGoodsDomain.getGoodsOrigin() || StringUtils.isEmpty(rsResourceGoodsDomain.getGoodsOrigin())){
					rsResourceGoodsDomain.setGoodsOrigin("0");
				}
				break;
			default:
				break;
		}
		// 规格统一设为平台商品
		rsResourceGoodsDomain.getRsSkuDomainList().forEach(x -> x.setGoodsClass("plat"));
		
		//渠道代码
		this.makeChannel(rsResourceGoodsDomain,request);
		
		HtmlJsonReBean htmlJsonReBean;
		if (null != rsResourceGoodsDomain.getDataOpbillstate() && rsResourceGoodsDomain.getDataOpbillstate() == 1) {
			List<RsResourceGoodsDomain> rsResourceGoodsDomainList = new ArrayList<>();
			rsResourceGoodsDomainList.add(rsResourceGoodsDomain);
			htmlJsonReBean = rsResourceGoodsService.sendSavePassResourceGoodsBatch(rsResourceGoodsDomainList);
		} else {
			htmlJsonReBean = rsResourceGoodsService.sendSaveResourceGoods(rsResourceGoodsDomain);
		}
		return htmlJsonReBean;
	}

	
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
		DisDgoodsReDomain disDgoodsReDomain = supQueryResult1.getList().get(0);
		SupQueryResult<DisDgoodsScopelistReDomain> supQueryResult2 = disDgoodsService.queryDgoodsScopelistPage(this.getQueryMapParam("dgoodsCode,tenantCode",disDgoodsReDomain.getDgoodsCode(),tenantCode));
		if (null == supQueryResult2 || ListUtil.isEmpty(supQueryResult2.getList())) {
			logger.error(CODE + ".queryDgoScolisByCode", "渠道商品范围未定义");
			return false;
		}else {
			Map<String, List<String>> map = makeScopelist(supQueryResult2.getList());
			if(null == map || map.isEmpty()){
				return false;
			}
			for (String key : map.keySet()) {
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
		if(null == rsResourceGoodsDomain || null == request){
			return ;
		}
		String memberCode = rsResourceGoodsDomain.getMemberCode();
		if(StringUtils.isBlank(memberCode)){
			return ;
		}
		this.getTenantCode(request);
		String channelCode = this.getProappChannel(request);
		rsResourceGoodsDomain.setChannelCode(channelCode);
		DisChannel disChannel = this.getChannelModel(channelCode,request);
		if(null  != disChannel){
			rsResourceGoodsDomain.setChannelName(disChannel.getChannelName());			
		}
	}
	
	
}
