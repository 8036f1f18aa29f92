/*
 * Abstract base for Spring MVC controllers that turns the current request, its user session,
 * distributed cache entries and remote service calls into query parameter maps, channel and
 * company codes, user info and paging bounds. Most helpers start from the session returned by
 * BaseInterUtil.getSession and the tenant code of the request, then build composite cache keys
 * such as "code-tenantCode" for SupDisUtil lookups. setMap is the shared step that many param
 * builders call after copying request parameters: it expands placeholder parameters whose value
 * equals their own name into server-side values and adds data-permission columns. A shared
 * exception handler either renders an error view or writes a JSON error body, depending on the
 * handler method recorded in thread locals.
 */
package cn.com.qj.bff.springmvc;

import cn.com.qj.bff.common.bean.DisChannel;
import cn.com.qj.bff.common.enumc.MemQua;
import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.service.HtmlIBaseService;
import cn.com.qj.bff.core.auth.AuthBean;
import cn.com.qj.bff.core.auth.UserInfo;
import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.core.supcontroller.SupController;
import cn.com.qj.bff.core.util.HtmlUtil;
import cn.com.qj.bff.interceptor.bean.AuthThreadLocal;
import cn.com.qj.bff.interceptor.bean.InterBean;
import cn.com.qj.bff.interceptor.service.BaseInterUtil;
import cn.com.qj.bff.springmvc.bean.CmsTginfo;
import cn.com.qj.bff.springmvc.bean.OrgCompany;
import cn.com.qj.bff.springmvc.bean.TmTenant;
import cn.com.qj.bff.springmvc.local.GlobalHandlerMethodLocal;
import cn.com.qj.bff.springmvc.local.HandlerMethodLocal;
import cn.com.qj.bff.springmvc.validator.BaseInterAnXinUtil;

import com.yqbsoft.laser.service.suppercore.SupperSysException;
import com.yqbsoft.laser.service.suppercore.cache.dis.SupDisUtil;
import com.yqbsoft.laser.service.suppercore.transformer.SupPageTools;
import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;
import com.yqbsoft.laser.service.tool.VfinOpenConstants;
import com.yqbsoft.laser.service.tool.util.JsonUtil;
import com.yqbsoft.laser.service.tool.util.MapUtil;
import com.yqbsoft.laser.service.tool.util.StringUtils;

import freemarker.cache.StringTemplateLoader;
import freemarker.template.Configuration;
import freemarker.template.Template;
import freemarker.template.TemplateException;

import java.io.IOException;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.method.HandlerMethod;

/**
 * Subclasses supply getContext, which sets the view prefix in getViewName and the template path
 * fallback in getFtlTempPath.
 */
public abstract  class SpringmvcController extends SupController {



	/**
	 * 生成UUID用的锁
	 */
	private Object UUIDLock = new Object();

	/**
	 * Renders a FreeMarker template given as a string against the map; the template is registered
	 * under one fixed key in a new Configuration built on each call, so calls share no state.
	 * Classic compatibility makes missing or null values render as empty text instead of failing,
	 * and callers read the output with toString on the returned writer.
	 */
	public static StringWriter getTemplateContent(Map<String, Object> map,
			String content) throws IOException, TemplateException {

		Configuration cfg = new Configuration();
		cfg.setClassicCompatible(true);
		StringTemplateLoader stringTemplateLoader = new StringTemplateLoader();
		stringTemplateLoader.putTemplate(VfinOpenConstants.FREEMAKER_STR_KEY, content);
		cfg.setTemplateLoader(stringTemplateLoader);
		// 加载模板并设置模板的输出编码和输入编码
		cfg.setDefaultEncoding("UTF-8");
		Template template = cfg.getTemplate(VfinOpenConstants.FREEMAKER_STR_KEY);
		StringWriter WRITER = new StringWriter();
		template.process(map, WRITER);

		return WRITER;

	}
	
	/**
	 * 根据渠道编码获取渠道关联的商品类型
	 * @param channelCode
	 * @param request
	 * @return String
	 */
	protected String getGoodsClassByMem(String channelCode, HttpServletRequest request) {
		
		// A blank code returns null before any cache access, so no "-tenantCode" key is ever built
		// from an empty channel.
		if(StringUtils.isBlank(channelCode)) {
			return null;
		}
		String tenantCode = getTenantCode(request);
		// The cache key joins channel and tenant, e.g. channel "C01" in tenant "T1" reads key
		// "C01-T1" from the "DisChannel-channelCode" map.
		DisChannel disChannel = SupDisUtil.getMapJson("DisChannel-channelCode", channelCode+"-"+tenantCode,DisChannel.class);
		
		if(null==disChannel) {
			return null;
		}
		
		return disChannel.getGoodsClass();
	}

	protected abstract String getContext();
	
	/**
	 * Starts from all request parameters and always adds the tenant code, overwriting any
	 * client-sent tenantCode.
	 */
	protected Map<String, Object> getQueryMapParams(HttpServletRequest request) {
		Map<String, Object> result = HtmlUtil.getParameterMap(request);
		result.put("tenantCode", getTenantCode(request));
		return result;
	}
	
	/**
	 * True only when the session's userinfo quality contains the platform quality code.
	 */
	protected boolean checkMemquaPlat(HttpServletRequest request) {
		return checkMemqua(request,MemQua.PLAT.getCode());
	}
	
	/**
	 * 根据平台租户获取此租户 下的会员标识
	 * @param request
	 * @return String
	 */
	protected String getTeananMemberCode(HttpServletRequest request) {
		// Without a tenant code the member code cannot be looked up, so null is returned.
		String tenantCode = getTenantCode(request);
		
		if(StringUtils.isBlank(tenantCode)){
			return null;
		}
		String memberCode = SupDisUtil.getMap("tmtenant-user-code", tenantCode);
		return memberCode;
	}
	
	/**
	 * Prefers the session's parent userinfo code; only when it is blank does it fall back to the
	 * member code cached for the session's tenant.
	 */
	protected String getManageMember(HttpServletRequest request) {
		UserSession userSession = getUserSession(request);
		if(userSession==null) {
			return null;
		}
		 
		 String memberCode = userSession.getUserinfoParentCode();
		 if(StringUtils.isBlank(memberCode)) {
			 String tenantCode = userSession.getTenantCode();
			 
			 if(StringUtils.isBlank(tenantCode)) {
				 return null;
			 }

			 memberCode = SupDisUtil.getMap("tmtenant-user-code", tenantCode); 
		 }
		
		
		return memberCode;
	}
	
	/**
	 * The member code only gates the call (no session or no member code gives null); the channel
	 * itself comes from getProappChannel, i.e. the session attribute or BaseInterUtil.
	 */
	protected String getChannel(HttpServletRequest request) {
		UserSession userSession = getUserSession(request);
		if(userSession==null) {
			return null;
		}
		String memberCode = userSession.getUserinfoParentCode();
		if(StringUtils.isBlank(memberCode)) {
			
			memberCode = userSession.getUserPcode();
		}
		
		if(StringUtils.isBlank(memberCode)) {
			return null;
		}
		getTenantCode(request);
		String channelCode = getProappChannel(request);
		DisChannel disChannel = getChannelModel(channelCode, request);
		String channelName="";
		if(null != disChannel){
			channelName = disChannel.getChannelName();
		}
		// Returns "code,name"; when no channel is cached the name part is empty, e.g. "C01,".
		return channelCode+","+channelName;
	}
	/**
	 * Unlike getChannel, the user's own userPcode is checked first and the parent code is the
	 * fallback, but again only as a gate before asking BaseInterUtil for the channel.
	 */
	protected String getChannelCode(HttpServletRequest request) {
		UserSession userSession = getUserSession(request);
		if(userSession==null) {
			return null;
		}
		String memberCode = userSession.getUserPcode();
		if(StringUtils.isBlank(memberCode)) {
			
			memberCode = userSession.getUserinfoParentCode();
		}
		
		if(StringUtils.isBlank(memberCode)) {
			return null;
		}
		 getTenantCode(request);
		String channelCode = BaseInterUtil.getProappChannel(request);
		return channelCode;
		
	}
	
	/**
	 * Shared by getChannel and getChannelName; reads the same "channelCode-tenantCode" cache key
	 * as getGoodsClassByMem.
	 */
	protected DisChannel getChannelModel(String channelCode, HttpServletRequest request) {
		if(StringUtils.isBlank(channelCode)) {
			return null;
		}
		
		String tenantCode = getTenantCode(request);
		DisChannel disChannel = SupDisUtil.getMapJson("DisChannel-channelCode",channelCode+"-"+tenantCode,DisChannel.class);
		
		return disChannel;
	}
	
	/**
	 * Finds the member's channel by member code and returns its goods class.
	 */
	protected String getGoodsClass(HttpServletRequest request) {
		UserSession userSession = getUserSession(request);
		if(userSession==null) {
			return null;
		}
		String memberCode = userSession.getUserPcode();
		if(StringUtils.isBlank(memberCode)) {
			
			memberCode = userSession.getUserinfoParentCode();
		}
		
		if(StringUtils.isBlank(memberCode)) {
			return null;
		}
		String tenantCode = getTenantCode(request);
		// Two keys are tried in order, first "member-0-tenant" then "member-2-tenant", e.g.
		// "M9-0-T1" then "M9-2-T1"; the first hit wins.
		DisChannel disChannel = SupDisUtil.getMapJson("DisChannel-memberCode",memberCode+"-0-"+tenantCode,DisChannel.class);
		if(null==disChannel) {
			disChannel = SupDisUtil.getMapJson("DisChannel-memberCode",memberCode+"-2-"+tenantCode,DisChannel.class);
		}
		
		if(null==disChannel) {
			return null;
		}
		
		return disChannel.getGoodsClass();
		
	}
	
	/**
	 * Returns null for a blank code but an empty string when the code is given and no channel is
	 * cached.
	 */
	protected String getChannelName(String channelCode, HttpServletRequest request) {
		if(StringUtils.isBlank(channelCode)) {
			return null;
		}
		 getTenantCode(request);
		 String channelName="";
		DisChannel disChannel = getChannelModel(channelCode, request);
		if(null != disChannel){
			channelName = disChannel.getChannelName();
		}
		
		return channelName;
	}
	
	
	/**
	 * The member code is only checked for blank; the result does not depend on its value.
	 */
	protected String getChannelByMem(String memberCode, HttpServletRequest request) {
		if(StringUtils.isBlank(memberCode)) {
			return null;
		}
		 String channelCode = getProappChannel(request);
		return channelCode;
		
	}
	protected String getChannelByMemCc(String memberCcode, HttpServletRequest request) {
		if(StringUtils.isBlank(memberCcode)) {
			return null;
		}
		getTenantCode(request);
		String channelCode = getProappChannel(request);
		return channelCode;
		
	}
	
	/**
	 * Resolves the channel in priority order: the dealer-channel path when the dealer flag is set,
	 * then the promotion-info channel, then the environment channel.
	 */
	protected String getNowChannel(HttpServletRequest request) {
		String channelCode = "";
		String delearchannelCode = BaseInterUtil.getDelearchannelCode(request);
		// The dealer flag comes from BaseInterUtil first and otherwise from the first
		// "channelCode" request parameter value.
		if(StringUtils.isBlank(delearchannelCode)){
			 String [] valueStr = request.getParameterValues("channelCode");
			 if(null != valueStr && valueStr.length >0){
				 delearchannelCode = valueStr[0];
			 }
		}
		// Only the literal value "delearchannelCode" selects the merchant-based channel.
		if(StringUtils.isNotBlank(delearchannelCode) && delearchannelCode.equals("delearchannelCode")){
			channelCode = getChannelByMemCc(getMerchantCode(request), request);
		}
		// Also reached when the dealer path yields nothing, so a blank result always falls through
		// to the other sources.
		if(StringUtils.isBlank(channelCode)){
			channelCode = getTginfoChannel(request);
			if( StringUtils.isBlank(channelCode) ){
				channelCode = getProappChannel(request);
			} 

		}
		
		return channelCode;
	}
	
	/**
	 * Same result as getProappChannel; both delegate to getChannelCodeByEnv.
	 */
	protected String getPmChannel(HttpServletRequest request) {
		 String pmchannel = getChannelCodeByEnv(request);
		return pmchannel;
	}
	
	protected String getProappChannel(HttpServletRequest request) {
		
		 String proappChannel = getChannelCodeByEnv(request);
		
		return proappChannel;
	}
	
	/**
	 * 获取当前请求的会员Ccode
	 * @param request
	 * @return String
	 */
	protected String getMemberCcode(HttpServletRequest request) {
		
		
		return   BaseInterUtil.getMemberCcode(request) ;
	
		
	}
	
	/**
	 * Looks up the cached promotion info for the request's tginfo code and tenant and returns its
	 * channel code, or null when either is missing.
	 */
	protected String getTginfoChannel(HttpServletRequest request) {
		
		String tginfoCode = getTginfoCode(request);
		if(StringUtils.isBlank(tginfoCode)) {
			return null;
		}
		
		String tenantCode = getTenantCode(request);
		
		CmsTginfo tginfo = SupDisUtil.getMapJson("cms_tginfo_cache", tginfoCode+"-"+tenantCode,CmsTginfo.class);
		if(null==tginfo) {
			return null;
		}
		return tginfo.getChannelCode();
	}
	
	/**
	 * Returns the raw cached string for "tginfoCode-tenantCode", not a parsed object.
	 */
	protected String getTginfoMember(HttpServletRequest request) {
		
		String tginfoCode = getTginfoCode(request);
		if(StringUtils.isBlank(tginfoCode)) {
			return null;
		}
		
		String tenantCode = getTenantCode(request);
		String json = SupDisUtil.getMap("CmsTginfo-mem", tginfoCode+"-"+tenantCode);
		
		
		return json;
	}

	/**
	 * Resolves the user's company code(s) from the cache in a fixed order: employee record, then
	 * company, then department, then group; the first non-null hit is returned.
	 */
	protected String getCompanyCode(HttpServletRequest request) {
		
		UserSession userSession = getUserSession(request); 
		if(userSession == null){
			return null;
		}
		String userinfoCode = userSession.getUserPcode();
		String userCode = userSession.getUserCode();
		String tenantCode = getTenantCode(request);
		// The employee entry is keyed "userCode-userPcode-tenantCode"; its value may hold several
		// codes separated by commas, which the two CompanyCodeByNow methods split.
		String json = SupDisUtil.getMap("OrgEmployee-userCode", userCode+"-"+userinfoCode+"-"+tenantCode);
		if(StringUtils.isBlank(json)) {
			
			OrgCompany orgCompany = SupDisUtil.getMapJson("OrgCompany-all", userinfoCode+"-"+tenantCode,OrgCompany.class);
			if(null != orgCompany){
				return orgCompany.getCompanyCode();
			}
			
			
			 // The department and group lookups test for null rather than blank, so an empty
			 // cached string is returned as is.
			 String departCompanyCode = SupDisUtil.getMap("OrgDepart-userinfoCode", userinfoCode+"-"+tenantCode);
			 if(null != departCompanyCode){
				return departCompanyCode;
			 }
			 String groupCompanyCode = SupDisUtil.getMap("OrgGroup-userinfoCode", userinfoCode+"-"+tenantCode);
			if(null != groupCompanyCode){
				return groupCompanyCode;
			}
			return null;
		}
		
		
		
		return json;
	}
	
	/**
	 * 设置当前用户网点所属企业
	 * @param request
	 * @param response
	 * @param orgUsercode
	 */
	protected void setOrgUsercode(HttpServletRequest request,HttpServletResponse response,String orgUsercode) {
		
		BaseInterUtil.putOrgUsercodeHeader(request,response,orgUsercode);
		
	}
	
	/**
	 * Chooses the company currently in effect for the user from the list returned by
	 * getCompanyCode.
	 */
	protected String getCompanyCodeByNow(HttpServletRequest request,HttpServletResponse response) {
		
		String json = getCompanyCode(request); 
		if(StringUtils.isBlank(json)){
			return null;
		}
		String companyCode = BaseInterUtil.getSessionCompany(request, response);
		// With no company stored in the session a single code is used directly, but a list such as
		// "C1,C2" is ambiguous and gives null.
		if(StringUtils.isBlank(companyCode)){
			if(json.indexOf(",")<0){
				return json;
			} else {
				return null;
			}
		}else{
			// A session company is honoured only if it appears in the user's list, e.g. session
			// "C2" with list "C1,C2" returns "C2", while "C3" returns null.
			if(Arrays.asList(json.split(",")).contains(companyCode)){
				return companyCode;
			}else{
				return null;
			}
		}
		
		
	}
	
	
	/**
	 * Stores the given company in the session only after checking that it belongs to the user's
	 * list; returns false otherwise and leaves the session unchanged.
	 */
	protected boolean setCompanyCodeByNow(HttpServletRequest request,HttpServletResponse response,String companyCode) {
		
		String json = getCompanyCode(request); 
		if(StringUtils.isBlank(json)){
			return false;
		}
		if(StringUtils.isBlank(companyCode) || !Arrays.asList(json.split(",")).contains(companyCode)){
			return false;
		}
		 BaseInterUtil.setSessionCompany(request,response,companyCode);
		 
		 return true;
	}
	
	protected boolean checkMemquaMerchant(HttpServletRequest request) {
		return checkMemqua(request,MemQua.MERCHANT.getCode());
	}
	
	/**
	 * Returns false for a blank quality, a null request, no session or a blank user quality.
	 */
	protected boolean checkMemqua(HttpServletRequest request,String quality) {
		if(StringUtils.isBlank(quality)||null==request) {
			return false;
		}
		UserSession userSession = getUserSession(request);
		if(userSession==null) {
			return false;
		}
		String userinfoQuality = userSession.getUserinfoQuality();
		if(StringUtils.isBlank(userinfoQuality)) {
			return false;
		}
		
		// Matches by substring, so a user quality string holding several codes matches any code it
		// contains.
		if(userinfoQuality.indexOf(quality)>=0) {
			return true;
		}else {
			return false;
		}
	}

	/**
	 * 商家所有业务：memberBcode = userPcode
	 * @param request
	 * @return Map<String,Object>
	 */
	protected Map<String, Object> getMemberBcodeQueryMapParams(HttpServletRequest request) {
		// Runs setMap before adding memberBcode and tenantCode, so those two values replace any
		// placeholders or client values; with no session the map keeps only the parameters and
		// setMap's changes.
		Map<String, Object> result = HtmlUtil.tranMap(request.getParameterMap());
		setMap(result,request);
		UserSession userSession = getUserSession(request);
		if(userSession==null) {
			return result;
		}
		result.put("memberBcode", userSession.getUserPcode());
		result.put("tenantCode", getTenantCode(request));
		return result;
	}
	
	/**
	 * 用户查看本身所有单据 
	 * 
	 *  memberCode = userPcode
	 * @param request
	 * @return Map<String,Object>
	 */
	protected Map<String, Object> getMemberCodeQueryMapParams(HttpServletRequest request) {
		Map<String, Object> result = HtmlUtil.tranMap(request.getParameterMap());
		setMap(result,request);
		UserSession userSession = getUserSession(request);
		if(userSession==null) {
			return result;
		}
		result.put("memberCode", userSession.getUserPcode());
		result.put("tenantCode", getTenantCode(request));
		return result;
	}
	
	/**
	 * 体系内业务：memberCode = userinfoParentCode，为空时取 userPcode
	 * @param request
	 * @return Map<String,Object>
	 */
	protected Map<String, Object> getBusMemberCodeQueryMapParams(HttpServletRequest request) {
		Map<String, Object> result = HtmlUtil.tranMap(request.getParameterMap());
		setMap(result,request);
		UserSession userSession = getUserSession(request);
		if(userSession==null) {
			return result;
		}

		// Uses the parent userinfo code when present, otherwise the user's own userPcode.
		result.put("memberCode", StringUtils.isBlank(userSession.getUserinfoParentCode())?userSession.getUserPcode():userSession.getUserinfoParentCode());
		result.put("tenantCode", getTenantCode(request));
		return result;
	}
	
	/**
	 * 平台租户下的所有业务数据
	 * memberCode = teananMemberCode(平台租户code关联的平台商家code)
	 * @param request
	 * @return Map<String,Object>
	 */
	protected Map<String, Object> getPlatMemberCodeQueryMapParams(HttpServletRequest request) {
		// Guards a null map from tranMap; the member code here comes from the tenant, not from the
		// session, so it is set even without a logged-in user.
		Map<String, Object> resultMap = HtmlUtil.tranMap(request.getParameterMap());
		
		if(null == resultMap){
			resultMap = new HashMap<String, Object>();
		}
		setMap(resultMap,request);
		resultMap.put("memberCode", getTeananMemberCode(request));
		resultMap.put("tenantCode", getTenantCode(request));
		return resultMap;
	}
	
	protected Map<String, Object> getSupplierCodeQueryMapParams(HttpServletRequest request) {
		// Starts from buildPageMap rather than the raw parameter map, then scopes results to the
		// user as goods supplier.
		Map<String, Object> result = HtmlUtil.buildPageMap(request);
		setMap(result,request);
		UserSession userSession = getUserSession(request);
		if(userSession==null) {
			return result;
		}
		result.put("goodsSupplierCode", userSession.getUserPcode());
		result.put("tenantCode", getTenantCode(request));
		
		return result;
	}
	//tenantCode
	protected Map<String, Object> getPageQueryMapParams(HttpServletRequest request) {
		Map<String, Object> result = HtmlUtil.buildPageMap(request);
		setMap(result,request);
		result.put("tenantCode", getTenantCode(request));
		return result;
	}
	
	protected String getMerchantCode(HttpServletRequest request) {
		UserSession userSession= getUserSession(request);
		if (null==userSession) {
			return null;
		}
		return userSession.getUserPcode();
		
	}

	/**
	 * E.g. context "shop" and view "list" give "shop/list".
	 */
	protected String getViewName(String viewName) {
		return (getContext() + "/" + viewName);
	}

	public UserSession getUserSession(HttpServletRequest request) {
		return BaseInterUtil.getSession(request);
	}
	
	/**
	 * Copies session fields into a new UserInfo; userPcode becomes userInfoCode, and promotion
	 * info is looked up by the parent userinfo code.
	 */
	public UserInfo getUserInfo(HttpServletRequest request) {
		UserSession us = BaseInterUtil.getSession(request);
		if(null==us){
			return null; 
		}
		UserInfo userInfo = new UserInfo();
		userInfo.setTicketTokenid(us.getTicketTokenid());
		userInfo.setMerberCompname(us.getMerberCompname());
		userInfo.setUserCode(us.getUserCode());
		userInfo.setUserId(us.getUserId());
		userInfo.setUserImgurl(us.getUserImgurl());
		userInfo.setUserMsg(us.getUserMsg());
		userInfo.setUserName(us.getUserName());
		userInfo.setUserNickname(us.getUserNickname());
		userInfo.setUserRelname(us.getUserRelname());
		userInfo.setUserType(us.getUserType());
		userInfo.setCompanyCode(us.getCompanyCode());
		userInfo.setEmpType(us.getEmpType());
		userInfo.setEmpTypecode(us.getEmpTypecode());
		userInfo.setUserInfoCode(us.getUserPcode());
		userInfo.setUserPhone(us.getUserPhone());
		userInfo.setUserinfoQuality(us.getUserinfoQuality());
		userInfo.setUserinfoType(us.getUserinfoType());
		userInfo.setDataState(us.getDataState());
		userInfo.setUserinfoParentCode(us.getUserinfoParentCode());
		CmsTginfo tginfo = getTginfoCodeByMember(request, us.getUserinfoParentCode());
		if(null != tginfo){
			userInfo.setTginfoCode(tginfo.getTginfoCode());
			userInfo.setTginfoCompanyurl(tginfo.getTginfoCompanyurl());
			userInfo.setTginfoExchangeurl(tginfo.getTginfoExchangeurl());
			userInfo.setTginfoName(tginfo.getTginfoName());
		}
		
		// 该租户下对数字信息做脱敏处理
		if("598228116340027484".equals(StringUtils.defaultIfBlank(getTenantCode(request), ""))) {
			// Each field is masked in its own try block, so a null field throws inside replaceAll,
			// is skipped, and keeps the value copied above without blocking the other fields.
			try {
				// Keeps the first and last digit of each run of two or more digits, e.g.
				// "Shop123456" becomes "Shop1****6".
				userInfo.setMerberCompname(us.getMerberCompname().replaceAll("(\\d{1})\\d*(\\d{1})", "$1****$2")); 
			}catch (Exception e) {
				 
			}
			try {
				// Masks the middle four of an eleven-digit run, e.g. "13812345678" becomes
				// "138****5678"; shorter digit runs are left unchanged.
				userInfo.setUserName(us.getUserName().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2")); 
			}catch (Exception e) {
				 
			}
			
			try {
				userInfo.setUserNickname(us.getUserNickname().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2")); 
			}catch (Exception e) {
			}
			
			try {
				userInfo.setUserPhone(us.getUserPhone().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2")); 
			}catch (Exception e) {
			}
		}
		
		return userInfo;

	}
	/**
	 * 根据会员编码获取推广信息
	 * @param request
	 * @param memberCode
	 * @return CmsTginfo
	 */
	protected CmsTginfo getTginfoCodeByMember(HttpServletRequest request,String memberCode) {
    	
    	if(StringUtils.isBlank(memberCode)) {
    		return null;
    	}
    	// Uses a separate cache map from getTginfoChannel and keys it by member code and tenant.
    	CmsTginfo tginfo = SupDisUtil.getMapJson("cms_tginfo_cache_all",memberCode+"-"+getTenantCode(request),CmsTginfo.class);
    	if(null==tginfo) {
    		return null;
    	}
    	return tginfo;
    }

	/**
	 * Returns the resource URL path from the auth bean stored for this request, or "" when there
	 * is none; getFtlTempPath treats "" as a reason to use getContext.
	 */
	public String getUrlPath(HttpServletRequest request) {
		
		if(null==request){
			return "";
		}
		AuthBean authBean = AuthThreadLocal.getAuthBean(request);

		if(null!=authBean&&null!=authBean.getResBean()){
			return authBean.getResBean().getUrlPath();
		}
		else{
			return "";
		}
	}
	
	public String getPermissionListName(HttpServletRequest request) {
		
		if(null==request){
			return "";
		}
		AuthBean authBean = AuthThreadLocal.getAuthBean(request);

		if(null!=authBean&&null!=authBean.getResBean()){
			return authBean.getPermissonList().getPermissionListName();
		}
		else{
			return "";
		}
	}
	
	/**
	 * The tenant, app and tginfo codes are all read through BaseInterUtil; the helpers above use
	 * them to build cache keys.
	 */
	public String getTenantCode(HttpServletRequest request) {
		return BaseInterUtil.getTenantCode(request);
	}
	public String getProappCode(HttpServletRequest request) {
		return BaseInterUtil.getProappCode(request);
	}
	
	public String getTginfoCode(HttpServletRequest request) {
		return BaseInterUtil.getTginfoCode(request);
	}

	protected String getParamEncode(HttpServletRequest request,String str) throws UnsupportedEncodingException {
		
		// Re-decodes a parameter that was read as ISO-8859-1 so UTF-8 text comes out correctly;
		// the parameter must be present, since a missing one gives null before getBytes.
		return new String(new String(request.getParameter(str).getBytes("iso-8859-1"),"UTF-8"));
	}

	protected String makeDescode(String str) throws UnsupportedEncodingException {
		
		// Reverse of getParamEncode: turns UTF-8 bytes into an ISO-8859-1 string.
		return new String(new String(str.getBytes("UTF-8"),"iso-8859-1"));
	}
	
	/**
	 * 获取租户编码和渠道编码
	 * @param request
	 * @return Map<String,Object>
	 */
	@SuppressWarnings("unchecked")
	protected Map<String, Object> assemMapParam(HttpServletRequest request) {
		
		// Adds tenantCode and channelCode after setMap, so both replace any values that setMap
		// produced.
		Map<String, Object> resultMap = HtmlUtil.tranMap(request.getParameterMap());

		if (null == resultMap) {
			resultMap = new HashMap<String, Object>();
		} 
		
		setMap(resultMap,request);
		resultMap.put("tenantCode", getTenantCode(request));// 租户代码

		resultMap.put("channelCode", getChannelCode(request)); // 渠道
		
		return resultMap;
		
	}
	
	/**
	 * Key names under which makeDefPage writes the row bounds.
	 */
	private static String dao_startRow = "startRow";
	private static String dao_endRow = "endRow";
	/**
	 * 分页开始结束
	 * @param param
	 */
	protected void makeDefPage(Map<String, Object> param) {
		if (null == param) {
			return;
		}
		int page = 1;
		int rows = 10;
		// With no page, defaults are page 1 and 10 rows, giving startRow 0 and endRow 10; any
		// supplied rows value is replaced by 10 here.
		if (null == param.get("page")) {
			param.put("page", page);
			param.put("rows", rows);
			param.put(dao_startRow, Long.valueOf(Long.valueOf(rows) * (Long.valueOf(page) - 1)).intValue());
			param.put(dao_endRow, Long.valueOf(Long.valueOf(rows) * Long.valueOf(page)).intValue());
			return;
		}
		if (null != param.get("rows")) {
			// page and rows must parse as integers, otherwise Integer.valueOf throws
			// NumberFormatException.
			rows = Integer.valueOf(String.valueOf(param.get("rows")));
		}
		page = Integer.valueOf(String.valueOf(param.get("page")));
		// Rows are capped at 100, e.g. page 3 with rows 500 becomes rows 100, startRow 200, endRow
		// 300.
		if (rows > 100) {
			rows = 100;
			param.put("rows", rows);
		}
		// The products are computed in long and then narrowed to int.
		param.put(dao_startRow, Long.valueOf(Long.valueOf(rows) * (Long.valueOf(page) - 1)).intValue());
		param.put(dao_endRow, Long.valueOf(Long.valueOf(rows) * Long.valueOf(page)).intValue());
	}
	/**
	 * 获取租户编码服务商
	 * @param request
	 * @return Map<String,Object>
	 */
	@SuppressWarnings("unchecked")
	protected Map<String, Object> assemdataTenantParam(HttpServletRequest request) {
		// Unlike the other builders, this one returns null, not a map, when there is no session,
		// and it does not call setMap.
		Map<String, Object> resultMap = HtmlUtil.tranMap(request.getParameterMap());

		if (null == resultMap) {
			resultMap = new HashMap<String, Object>();
		}
		UserSession userSession = getUserSession(request); 
		String dataTenant =null;
		if(null==userSession) {
			return null;
		}
		//根据用户获取服务商租户
		dataTenant = SupDisUtil.getMap("tmtenant-mem-code", userSession.getUserPcode());
		
		// dataTenant is added only when the cache has an entry for the user's userPcode.
		if(null != dataTenant){
			resultMap.put("dataTenant", dataTenant); // 服务商
		}
		resultMap.put("tenantCode", getTenantCode(request));// 租户代码

		return resultMap;
		
	}
	
	/**
	 * Prints "199****1111", the phone mask from getUserInfo, and 2, the part count when a key is
	 * split on "|".
	 */
	public static void main(String[] args) {
		System.out.println("19900001111".replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
		String key = "sdaf|sd_ew";
		System.out.println(key.split("\\|").length);
	}
	
	/**
	 * Rewrites a request parameter map in place, adding data-permission columns and replacing
	 * placeholder parameters whose value equals their own name with values from the session and
	 * cache; a null map or request is ignored.
	 */
	protected void setMap(Map<String, Object> resultMap,HttpServletRequest request){
		
		if(null==resultMap||null==request){
			return;
		}
		UserSession us = getUserSession(request);

		// opdatascsType is always removed, so it never reaches the query as a plain parameter;
		// when present, the session must exist because its role, user and tenant codes form the
		// cache keys.
		String opdatascsType = (String) resultMap.remove("opdatascsType");
		if(StringUtils.isNotBlank(opdatascsType)){
			//角色权限
			Map<String, String> rolekeyMapStr = SupDisUtil.getMapMapJson("UpOpdata-opdatascsType",
					"1-"+us.getRoleCode()+"-"+opdatascsType+"-"+us.getTenantCode(),String.class, String.class);
			//个人权限
			Map<String, String> userkeyMapStr = SupDisUtil.getMapMapJson("UpOpdata-opdatascsType",
					"0-"+us.getUserCode()+"-"+opdatascsType+"-"+us.getTenantCode(),String.class, String.class);
			// Role entries are taken first; a user entry is added only where the role map has no
			// value or a blank one for that key.
			Map<String, String> keyMapStr  = new HashMap<String,String>();
			if(MapUtil.isNotEmpty(rolekeyMapStr)){
				keyMapStr.putAll(rolekeyMapStr);
			}
			if(MapUtil.isNotEmpty(userkeyMapStr)){
				for (String key : userkeyMapStr.keySet()) {
					 if(StringUtils.isBlank(keyMapStr.get(key))){
						 keyMapStr.put(key,userkeyMapStr.get(key));
					 }
				}
			}
			logger.info("==1==",keyMapStr.toString());
			
			if(MapUtil.isNotEmpty(keyMapStr)){
				
				String values = null;
				// Iterates over a copy of the key set because group keys are replaced inside the
				// loop.
				for (String key : new HashSet<String>(keyMapStr.keySet())) {
					//解析  分组
					if(StringUtils.isBlank(key)||key.indexOf("|")<=0){
						continue;
					}
					String[] colS = key.split("\\|");
					// A key "group|col" becomes key "col" whose value is the cached member list of
					// the named group, e.g. "group|memberCode" with value "G1" reads
					// "groupList-G1-tenant".
					if(null != colS && colS.length==2 && colS[0].equals("group")){
						values = keyMapStr.get(key);
						String memstr =  SupDisUtil.getMap("UmGroup-groupCode",
								"groupList-"+values+"-"+us.getTenantCode());
						keyMapStr.put(colS[1],memstr);
						keyMapStr.remove(key);
					}
				}
				// 最多取5个数据权限列
				int i =0;
				String opdatascsColumn = null;
				// Writes at most five pairs, colName0/colValue0 to colName4/colValue4; since i
				// reaches 5 after the fifth pair, the loop stops there, and which five are taken
				// follows HashMap order.
				for (Iterator<String> iterator = keyMapStr.keySet().iterator(); iterator.hasNext();) {
					opdatascsColumn = (String) iterator.next();
					resultMap.put("colName"+i, opdatascsColumn);
					resultMap.put("colValue"+i,keyMapStr.get(opdatascsColumn));
					i++;
					if (i>4) {
						break;
					}
				}
			}
		}

		String memberCcodeVaule = (String) resultMap.get("memberCcode");
		// Placeholder rule used below: the parameter is expanded only when its value is its own
		// name, e.g. memberCcode=memberCcode; a blank resolved value removes the key instead of
		// leaving the placeholder.
		if(StringUtils.isNotBlank(memberCcodeVaule) && "memberCcode".equals(memberCcodeVaule)){
			String vaule = getMemberCcode(request);
			if(StringUtils.isNotBlank(vaule)){
				resultMap.put(memberCcodeVaule, vaule);
			}else{
				resultMap.remove("memberCcode");
			}
		}
		
		
		String channelCodeVaule = (String) resultMap.get("channelCode");
		if(StringUtils.isNotBlank(channelCodeVaule) && "channelCode".equals(channelCodeVaule)){
			String vaule = getNowChannel(request);
			
			if(StringUtils.isNotBlank(vaule)){
			 	resultMap.put("channelCode", vaule);
			}else{
				resultMap.remove("channelCode");
			}
		}
		// The dealer placeholder also records the dealer flag in the HTTP session, which
		// getNowChannel later reads through BaseInterUtil.
		if(StringUtils.isNotBlank(channelCodeVaule) && "delearchannelCode".equals(channelCodeVaule)){
			HttpSession httpSession = request.getSession();
			if(null != httpSession){
				httpSession.setAttribute(BaseInterUtil.DelearchannelCode, "delearchannelCode");
			}
			String vaule = getChannelByMemCc(getMerchantCode(request), request);
			if(StringUtils.isNotBlank(vaule)){
			 	resultMap.put("channelCode", vaule);
			}else{
				resultMap.remove("channelCode");
			}
		}
		
		// A non-blank dischannelCode always overrides channelCode, including values resolved
		// above.
		String dischannelCode = (String) resultMap.get("dischannelCode");
		if(StringUtils.isNotBlank(dischannelCode)){
			resultMap.put("channelCode", dischannelCode);
		}
		String proappCodeVaule = (String) resultMap.get("proappCode");
		if(StringUtils.isNotBlank(proappCodeVaule) && "proappCode".equals(proappCodeVaule)){
			String vaule = getProappCode(request);
			if(StringUtils.isNotBlank(vaule)){
				resultMap.put("proappCode", vaule);
			}else{
				resultMap.remove("proappCode");
			}
		}
		
		
		String tginfoCodeVaule = (String) resultMap.get("tginfoCode");
		if(StringUtils.isNotBlank(tginfoCodeVaule) && "tginfoCode".equals(tginfoCodeVaule)){
			String vaule = getTginfoCode(request);
			if(StringUtils.isNotBlank(vaule)){
				resultMap.put("tginfoCode", vaule);
			}else{
				resultMap.remove("tginfoCode");
			}
		}
		
		String tginfoMemberVaule = (String) resultMap.get("tginfoMember");
		if(StringUtils.isNotBlank(tginfoMemberVaule) && "tginfoMember".equals(tginfoMemberVaule)){
			String vaule = getTginfoMember(request);
			if(StringUtils.isNotBlank(vaule)){
				resultMap.put("tginfoMember", vaule);
			}else{
				resultMap.remove("tginfoMember");
			} 
		}
		
		String teananMemberCodeVaule = (String) resultMap.get("teananMemberCode");
		
		// Unlike the other placeholders, the resolved value goes to memberCode and the placeholder
		// key is always removed, even when nothing was found.
		if(StringUtils.isNotBlank(teananMemberCodeVaule) && "teananMemberCode".equals(teananMemberCodeVaule)){
			String vaule = getTeananMemberCode(request);
			if(StringUtils.isNotBlank(vaule)){
				resultMap.put("memberCode", vaule);
			} 
			resultMap.remove("teananMemberCode");
		}
	}
	/**
	 * Runs setMap first, then applies channel, goods class and member placeholders that only this
	 * variant knows.
	 */
	protected void setMapRequest(Map<String, Object> resultMap,HttpServletRequest request){
		
		setMap(resultMap,request);
		String channelCodeVaule = (String) resultMap.get("channelCode");
		// Any other channelCode value, including one set by setMap or from dischannelCode, is
		// overwritten with getChannelCode in the else branch.
		if(StringUtils.isNotBlank(channelCodeVaule) && "channelCode".equals(channelCodeVaule)){
			String vaule = getChannelCode(request);
			if(StringUtils.isNotBlank(vaule)){
				resultMap.put("channelCode", vaule);
			}else{
				resultMap.remove("channelCode");
			}
		}else{ 
			resultMap.put("channelCode", getChannelCode(request));
		}
		String goodsClass = (String) resultMap.get("goodsClass");
		if(StringUtils.isNotBlank(goodsClass) && "goodsClass".equals(goodsClass)){
			String vaule = getGoodsClass(request);
			if(StringUtils.isNotBlank(vaule)){
				resultMap.put("goodsClass", vaule);
			}else{
				resultMap.remove("goodsClass");
			}
		}
		// The parentCode placeholder writes the session's parent code to memberCode but leaves the
		// placeholder in the map; a blank value removes parentCode.
		String userParentCode = (String) resultMap.get("parentCode");//获取form表单上parentCode的值，传递过来
		if(StringUtils.isNotBlank(userParentCode) && "parentCode".equals(userParentCode)){
			//获取当前登陆用户的userinfoParentCode
			String vaule =getUserSession(request).getUserinfoParentCode();
			if(StringUtils.isNotBlank(vaule)){
				resultMap.put("memberCode", vaule);
			}else{
				resultMap.remove("parentCode");
			}
		}
		String userPCode = (String) resultMap.get("userPCode");//获取form表单上userPCode的值，传递过来
		// The userPCode placeholder puts the session's userPcode in memberCode; when it is blank,
		// memberCode is removed and userPCode is left in place.
		if(StringUtils.isNotBlank(userPCode) && "userPCode".equals(userPCode)){
			//获取当前登陆用户的userPcode
			String vaule =getUserSession(request).getUserPcode();
			if(StringUtils.isNotBlank(vaule)){
				resultMap.put("memberCode", vaule);
			}else{
				resultMap.remove("memberCode");
			}
		}
		String memberMCode = (String) resultMap.get("memberMCode");//获取form表单上memberMCode的值，传递过来
		// The resolved merchant code is stored under "memberMcode" with a lowercase c, a different
		// key from the "memberMCode" placeholder read here.
		if(StringUtils.isNotBlank(memberMCode) && "memberMCode".equals(memberMCode)){
			memberMCode = getMerchantCode(request);
			if(StringUtils.isNotBlank(memberMCode)){
				resultMap.put("memberMcode", memberMCode);
			}else{
				resultMap.remove("memberMcode");
			}
		}
	}
	
	/**
	 * 会员登陆信息
	 * @param request
	 * @return Map
	 */
	@SuppressWarnings("unchecked")
	protected Map<String, Object> assemMapMemberParam(HttpServletRequest request) {
		// Adds the merchant code as memberCode on top of assemMapParam, so it replaces any
		// memberCode that setMap wrote.
		Map<String, Object> resultMap = assemMapParam(request);

		if (null == resultMap) {
			resultMap = new HashMap<String, Object>();
		}
		if(null!=resultMap){
			resultMap.put("memberCode", getMerchantCode(request));
		}
		return resultMap;
	}

	/**
	 * 购买方编码
	 * 
	 * @param request
	 * @return Map
	 */
	@SuppressWarnings("unchecked")
	protected Map<String, Object> assemMapBuyParam(HttpServletRequest request) {
		// Same as assemMapMemberParam but stores the merchant code as memberBcode.
		Map<String, Object> resultMap = assemMapParam(request);

		if (null == resultMap) {
			resultMap = new HashMap<String, Object>();
		}
		if(null!=resultMap){
			resultMap.put("memberBcode", getMerchantCode(request));
		}
		return resultMap;
	}

	/**
	 * 获取租户编码和应用编码
	 * @param request
	 * @return Map<String,Object>
	 */
	@SuppressWarnings("unchecked")
	protected Map<String, Object> makeMapParam(HttpServletRequest request) {
		Map<String, Object> resultMap = HtmlUtil.tranMap(request.getParameterMap());

		if (null == resultMap) {
			resultMap = new HashMap<String, Object>();
		}
		
		setMap(resultMap,request);
		
		if(null!=resultMap){
			String tenantCode = getTenantCode(request);

			String proappCode = getProappCode(request); // 应用编码
			
			// tenantCode and proappCode are added unless both equal these exact default values; if
			// only one of them matches, both are still added.
			if(!"00000000".equals(tenantCode)||!"000".equals(proappCode)){
				resultMap.put("tenantCode", tenantCode);
				resultMap.put("proappCode", proappCode);// 应用编码
			}
		}
		return resultMap;
	}
	
	
	/**
	 * Ensures a trailing slash, e.g. "shop" becomes "shop/"; when both the URL path and the
	 * context are blank, the blank value is returned unchanged.
	 */
	public String getFtlTempPath(HttpServletRequest request) {
		String context = getUrlPath(request);

		if(StringUtils.isBlank(context)){
			context = getContext();
		}
				
		if(StringUtils.isNotBlank(context)&&!"/".equals(context.substring(context.length()-1))){
			context += "/";
			
		}
		
		return context;		
	}
	
	
	/**
	 * 根据请求参数设置分页起始行
	 * @param supPageTools
	 * @param request
	 * @return SupPageTools
	 */
	public SupPageTools buildPage(SupPageTools supPageTools,
			HttpServletRequest request) {
		// Sets only the start row: with no page the tools object is returned untouched; rows
		// default to 30, so page 2 gives startRow 30.
		String page = request.getParameter("page");
		String rows = request.getParameter("rows");
		if (StringUtils.isBlank(page)) {
			return supPageTools;
		}
		Integer pageNo = Integer.parseInt(page);
		if (StringUtils.isBlank(rows)) {
			rows = "30";
		}
		supPageTools.setStartRow(Integer.parseInt(rows) * (pageNo - 1));
		return supPageTools;
	}


	/**
	 * Used by getTenantCodeself and checklicense for remote service calls.
	 */
	@Autowired
	public  HtmlIBaseService htmlIBaseService;

	/**
	 * Asks the tenant service for tenants operated by the given user and returns the first
	 * tenant's code, or null when the result is null or empty.
	 */
	public String getTenantCodeself(String userPcode) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("tm.tenant.queryTenantPage");
		Map<String,Object> map=new HashMap<String,Object>();
		map.put("tenantOpuser", userPcode);
		map.put("order", true);
		pmap.putParamToJson("map", map);
		SupQueryResult<TmTenant> queryResult = htmlIBaseService.sendReSupObject(pmap, TmTenant.class);
		if(queryResult != null && queryResult.getList() != null && !queryResult.getList().isEmpty()){
			return queryResult.getList().get(0).getTenantCode();
		}
		return null;
	}
	
	
	
	/**
	 * Stores the session and then writes its ticket token as a cookie; a null session writes a
	 * null token.
	 */
	protected void setUserSession(HttpServletRequest request,HttpServletResponse response,UserSession userSession) {
		
		BaseInterUtil.putSession(request, response, userSession);
		setToken(request, response,null==userSession?null:userSession.getTicketTokenid());
	}
	
	protected String getToken(HttpServletRequest request) {
		
		return BaseInterUtil.getToKen(request);
	}
	
	protected void setToken(HttpServletRequest request,HttpServletResponse response,String token) {
		
		// Requests whose saas-tenantcode header is this one tenant code get their token cookie
		// from BaseInterAnXinUtil; all others use BaseInterUtil.
		if(StringUtils.isNotBlank(request.getHeader("saas-tenantcode")) && "598228116340027484".equals(request.getHeader("saas-tenantcode"))){
			BaseInterAnXinUtil.putTokenCookie(request, response,token);
		} else{
			BaseInterUtil.putTokenCookie(request, response,token);
		}
	}
	
	/**
	 * 许可检查：向许可服务询问本服务的域名与租户，返回其答复
	 */
	protected String checklicense(HttpServletRequest request) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("lic.license.checkLicense");
		pmap.putParam("host", request.getServerName());
		pmap.putParam("tenantCode", getTenantCode(request));
		HtmlJsonReBean htmlJsonReBean = htmlIBaseService.sendMesReBean(pmap);
		// Returns the data object as text on success, otherwise the service message, so both
		// outcomes come back as strings.
		return htmlJsonReBean.isSuccess() ? String.valueOf(htmlJsonReBean.getDataObj()) : htmlJsonReBean.getMsg();
	}

	protected String getRequestservice(HttpServletRequest request) {
		return BaseInterUtil.getRequestservice(request,BaseInterUtil.getTenantCode(request));
	}
	
	/**
	 * Handles any exception thrown by this controller's handlers, first exposing the service
	 * address and context path as request attributes for error views.
	 */
	@ExceptionHandler(Exception.class)
	public String exception(HttpServletRequest request,HttpServletResponse response, Exception e){
		request.setAttribute("path_servername", BaseInterUtil.getRequestservice(request,BaseInterUtil.getTenantCode(request)));
		request.setAttribute("sysAppContextPath", request.getContextPath());
		HandlerMethod viewHandler = HandlerMethodLocal.get();
		HandlerMethod globalHandler = GlobalHandlerMethodLocal.get();
		
		boolean randerView = true;
		// A view is rendered only when a view handler was recorded for the request and the global
		// handler is not @ResponseBody; otherwise a JSON error body is written.
		if (viewHandler == null) {
			randerView = false;
		} else if (globalHandler!= null && globalHandler.getMethodAnnotation(ResponseBody.class) != null) {
			randerView = false;
		}
		if(randerView) {
			request.setAttribute("ex", e.getMessage());
			// A NullPointerException maps to the "/404" view; every other exception maps to
			// "/500".
			if(e instanceof NullPointerException){
				return "/404";
			} else if(e instanceof SupperSysException){
				return "/500";
			} else{
				return "/500";
			}
		}
		String contextType = "text/html;charset=UTF-8";
		
		// The content type is taken from the first produces value of the handler's
		// @RequestMapping, with ";charset=UTF-8" appended when no charset is given; otherwise it
		// is text/html UTF-8.
		if (globalHandler!= null) {
			String[] produces = globalHandler.getMethodAnnotation(RequestMapping.class).produces();
			if (produces != null && produces.length > 0) {
				contextType = produces[0];
				if (contextType.indexOf("charset") < 0) {
					contextType += ";charset=UTF-8";
				}
			}
		}
		String str = JsonUtil.buildNormalBinder().toJson(new HtmlJsonReBean("error", e.getMessage()));
		response.setHeader("Content-type", contextType);
		try {
			// The body is written and the stream closed here, and null is returned because the
			// response is already complete.
			response.getOutputStream().write(str.getBytes());
			  response.getOutputStream().flush();
			  response.getOutputStream().close();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		return null;
	}
	

	

	/**
	 * 生成UUID
	 */
	protected String createUUIDString() {
		// Returns a random UUID as 32 hex characters without hyphens; the lock is per controller
		// instance.
		String s;
		synchronized(UUIDLock){
			UUID uuid = UUID.randomUUID();
			s = uuid.toString();
			s = s.replace("-", "");
		}
		return s;
	}
	
	/**
	 * Builds a map from comma-separated keys and matching positional values; values must have at
	 * least as many entries as keys. A key "a:b" begins a sub-map stored under "a" as JSON,
	 * holding b and the plain keys that follow, up to the next colon key.
	 */
	protected <P> Map<String,P> getQueryMapParam(String keyStr,Object ...values){

		if(StringUtils.isBlank(keyStr)){
			return  Collections.emptyMap();
		}
		
		Map<String,P> result = new HashMap<String, P>();
        
        String[] keys = keyStr.split(",");
        boolean isSubMap=false;
        for(int i=0;i<keys.length;i++){
        	String k = keys[i];
        
        	// After the first colon key, plain keys no longer go into the top level, e.g.
        	// "tenantCode,map:name,age" with ("T1","N","5") gives tenantCode "T1" and map as JSON
        	// of {name:"N", age:"5"}.
        	if(k.contains(":")){
        		isSubMap=true;
        		result.put(k.split(":")[0], (P)JsonUtil.buildNormalBinder().toJson(getSubMap(keys,values,i)));
        	}else if(!isSubMap && values[i]!=null){
        		if(isBaseType(values[i])){
        			result.put(k, (P) values[i]);
        		}else{
        			result.put(k, (P)JsonUtil.buildNormalBinder().toJson(values[i]));
        		}
        	}
        }
        	
		return result;
	}
	
	/**
	 * Decides whether a value is stored directly or serialized to JSON in getQueryMapParam.
	 */
	private boolean isBaseType(Object obj){
		
		return (obj instanceof String) || (obj instanceof Number)|| 
		(obj instanceof Boolean) || (obj instanceof Character);
	}
	
	/**
	 * Collects the value of the colon key under its part after ":" plus each following plain key,
	 * stopping at the next colon key, which the caller then handles as its own sub-map.
	 */
	private <P> Map<String,P> getSubMap(String[] keys,Object[] values,Integer start){
		
		
		
		Map<String,P> result = new HashMap<String, P>();
		result.put(keys[start].split(":")[1],(P) values[start]);
		for (int i=start+1 ;i<keys.length;i++) {
			String key = keys[i];
			if(key.contains(":")){
				return result;
			}else{
				result.put(key, (P)values[i]);
			}
			
		}
		
		return result;
		
	}
	
	/**
	 * 服务访问地址加上下文路径
	 * @param request
	 * @param tenantCode
	 * @return
	 */
	protected String getAllPathUrl(HttpServletRequest request, String tenantCode) {
		// The service address is resolved from the request's own tenant code, not from the
		// tenantCode argument.
		return BaseInterUtil.getRequestservice(request,BaseInterUtil.getTenantCode(request)) + request.getContextPath();
	}
	
	protected String getClientIp(HttpServletRequest request) {
		return BaseInterUtil.getIpAddress(request);
	}
	
	/**
	 * Returns "" rather than null when no env code is stored for the request.
	 */
	protected String getOauthEnvCode(HttpServletRequest request) {
		InterBean interBean = AuthThreadLocal.getInterBean(request);
		if(null!=interBean&&null!=interBean.getOauthEnvCode()){
			return interBean.getOauthEnvCode();
		}
		else{
			return "";
		}
	}
	
	
	
	/**
	 * Prefers the "saas-channelcode" session attribute and falls back to getChannelCode;
	 * getSession creates a session if none exists.
	 */
	protected String getChannelCodeByEnv(HttpServletRequest request) {
		if(null==request){
			return null;
		}
		
		HttpSession httpSession = request.getSession();
		if(null==httpSession){
			return null;
		}
		// String.valueOf turns a missing attribute into the text "null", which is why that text is
		// treated as absent below.
		String channelCode=String.valueOf(httpSession.getAttribute("saas-channelcode"));
		
		if(StringUtils.isBlank(channelCode)||channelCode.equals("null")){
			channelCode = getChannelCode(request);
			 
		}
		
		return channelCode;
		
	}

	


}
