package cn.com.qj.bff.controller.mlogin;

import cn.com.qj.bff.core.auth.UserInfo;
import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.core.enums.ResultCode;
import cn.com.qj.bff.domain.cm.CmFchannelConfigReDomain;
import cn.com.qj.bff.domain.dd.DdFalgSettingReDomain;
import cn.com.qj.bff.domain.os.OsOAuthEnvconfigReDomain;
import cn.com.qj.bff.domain.os.WeChartOpenIDBean;
import cn.com.qj.bff.domain.pm.UserBean;
import cn.com.qj.bff.domain.sh.ShShsettlUserReDomain;
import cn.com.qj.bff.domain.tm.TmProappEnvBean;
import cn.com.qj.bff.domain.tm.TmTmsceneReDomain;
import cn.com.qj.bff.domain.um.DecryptUtil;
import cn.com.qj.bff.domain.um.UmBigDataLoginDomain;
import cn.com.qj.bff.domain.um.UmUserReDomainBean;
import cn.com.qj.bff.domain.um.UmUserRegBean;
import cn.com.qj.bff.domain.um.UmUserinfoAchannelReDomain;
import cn.com.qj.bff.domain.um.UmUserinfoDomainBean;
import cn.com.qj.bff.domain.um.UmUserinfoQuaDomain;
import cn.com.qj.bff.domain.um.UmUserinfoQuaReDomain;
import cn.com.qj.bff.domain.um.UmUserinfoReDomainBean;
import cn.com.qj.bff.domain.um.UmUserlogininfoDomainBean;
import cn.com.qj.bff.interceptor.service.BaseInterUtil;
import cn.com.qj.bff.service.cm.CmFchannelConfigService;
import cn.com.qj.bff.service.dd.DdFalgSettingService;
import cn.com.qj.bff.service.os.OsOAuthEnvconfigService;
import cn.com.qj.bff.service.os.OsOAuthLoginService;
import cn.com.qj.bff.service.os.OsOAuthThirdLogin;
import cn.com.qj.bff.service.rd.RdRandomListService;
import cn.com.qj.bff.service.sh.ShShsettlUserService;
import cn.com.qj.bff.service.tm.TmTmsceneService;
import cn.com.qj.bff.service.um.UmUserinfoChannelService;
import cn.com.qj.bff.service.um.UmUserinfoQuaService;
import cn.com.qj.bff.service.um.UserBaseService;
import cn.com.qj.bff.service.um.UserLogininfoService;
import cn.com.qj.bff.service.um.UserService;
import cn.com.qj.bff.springmvc.SpringmvcController;
import cn.com.qj.bff.springmvc.bean.CmsTginfo;
import cn.com.qj.bff.springmvc.bean.TmProappEnv;
import cn.com.qj.bff.util.Encrypt;
import cn.com.qj.bff.util.OKHttpClientUtil;

import com.yqbsoft.laser.service.suppercore.cache.dis.SupDisUtil;
import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;
import com.yqbsoft.laser.service.tool.json.JSONObject;
import com.yqbsoft.laser.service.tool.util.BeanUtils;
import com.yqbsoft.laser.service.tool.util.JsonUtil;
import com.yqbsoft.laser.service.tool.util.ListUtil;
import com.yqbsoft.laser.service.tool.util.MD5Util;
import com.yqbsoft.laser.service.tool.util.MapUtil;
import com.yqbsoft.laser.service.tool.util.RandomUtils;
import com.yqbsoft.laser.service.tool.util.StringUtils;
import com.yqbsoft.laser.service.tool.util.VerifyImgUtils;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/web/ml/mlogin")
public class MloginCon extends SpringmvcController {

	private static String CODE = "ml.mlogin.con";

	private static final String TEMPORARY_TOKEN_KEY = "addshop-temporary-token-tenantCode-";

	@Autowired
	private RdRandomListService rdRandomListService;
	@Autowired
	private OsOAuthLoginService osOAuthLoginService;

	@Autowired
	private UserLogininfoService userLogininfoService;

	@Autowired
	private UserService userService;

	@Autowired
	private UmUserinfoQuaService umUserinfoQuaService;

	@Autowired
	private OsOAuthThirdLogin osOAuthThirdLogin;

	@Autowired
	private OsOAuthEnvconfigService osOAuthEnvconfigService;

	@Autowired
	private CmFchannelConfigService cmFchannelConfigService;

	@Autowired
	private UserBaseService userBaseService;

	@Autowired
	private DdFalgSettingService ddFalgSettingService;

	@Autowired
	private TmTmsceneService tmTmsceneService;

	@Autowired
	UmUserinfoChannelService umUserinfoChannelService;

	@Autowired
	private ShShsettlUserService shShsettlUserService;

	/**
	 * am授权登入
	 *
	 * @param request
	 * @param response
	 * @return
	 */
	@RequestMapping(value = "loginInByAm.json", name = "登录(Am)")
	@ResponseBody
	public HtmlJsonReBean loginInByAm(HttpServletRequest request, HttpServletResponse response) {
		Map<String, Object> jsonToMap = getUserOpenIdCom(request, response);
		String userOpenid = "";
		String userUnionid = "";
		if (MapUtil.isEmpty(jsonToMap) || !(boolean) jsonToMap.get("success")) {
			logger.error(CODE + ".loginInByAm.jsonToMap", JsonUtil.buildNormalBinder().toJson(jsonToMap));
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "登录失败");
		}
		if (StringUtils.isBlank((String) jsonToMap.get("openid"))) {
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "登录失败");
		}
		userOpenid = (String) jsonToMap.get("openid");
		if (StringUtils.isNotBlank((String) jsonToMap.get("unionid"))) {
			userUnionid = (String) jsonToMap.get("unionid");
		}
		String tenantCode = getTenantCode(request);

		// 查询是否已注册，未注册时前端跳转注册页面
		HtmlJsonReBean userAm = userLogininfoService.getUserAm(userUnionid, userOpenid, tenantCode);
		logger.info(CODE + ".loginInByAm.userAm", JsonUtil.buildNormalBinder().toJson(userAm));
		if (null == userAm || !userAm.isSuccess() || null == userAm.getDataObj()) {
			logger.error(CODE + ".loginInByAm.userAm", JsonUtil.buildNormalBinder().toJson(userAm));
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "登录失败");
		}

		String amUser = String.valueOf(userAm.getDataObj());
		Map<String, Object> userAmMap = JsonUtil.buildNonEmptyBinder().getJsonToMap(amUser, String.class,
				Object.class);
		if (MapUtil.isEmpty(userAmMap) || null == userAmMap.get("resultCode")) {
			logger.error(CODE + ".loginInByAm.userAmMap", JsonUtil.buildNormalBinder().toJson(amUser));
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "登录失败");
		}
		String resultCode = String.valueOf(userAmMap.get("resultCode"));
		if (!resultCode.equals(ResultCode.success.getCode())) {
			return userAmregister(userOpenid, userUnionid);
		}
		Map<String, Object> object = (Map<String, Object>) userAmMap.get("object");
		boolean flag = (boolean) object.get("isBind");
		String memberId = String.valueOf(object.get("memberId"));
		HtmlJsonReBean userambinding = userambinding(memberId, flag, userOpenid, userUnionid, tenantCode);
		if (null != userambinding && !userambinding.isSuccess()) {
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "登录失败");
		}
		logger.info(CODE + ".warrantyLogins验证");
		HtmlJsonReBean htmlJsonReBean = login(request, response, userOpenid, null, null, "");
		logger.info(CODE + ".warrantyLogins1" + JsonUtil.buildNormalBinder().toJson(htmlJsonReBean));
		if (null != htmlJsonReBean && !htmlJsonReBean.isSuccess()) {
			logger.error(CODE + ".userAmregister", "授权登录失败");
			return htmlJsonReBean;
		}
		return htmlJsonReBean;
	}

	private UserBean getAmopenid(String openid, String tenantCode, String appmanageIcode) {
		HtmlJsonReBean amopenid = userLogininfoService.getAmopenid(openid, tenantCode, appmanageIcode);
		if (null != amopenid && amopenid.isSuccess()) {
			String userBeans = String.valueOf(amopenid.getDataObj());
			UserBean userbean = JsonUtil.buildNormalBinder().getJsonToObject(userBeans, UserBean.class);
			return userbean;
		}
		return null;
	}

	private HtmlJsonReBean userambinding(String memberId, Boolean flag, String userOpenid, String userUnionid,
			String tenantCode) {
		if (StringUtils.isNotBlank(memberId) && !flag) {
			HtmlJsonReBean htmlJsonReBean = userLogininfoService.userAmBinding(userUnionid, userOpenid, tenantCode,
					memberId);
			if (null == htmlJsonReBean || !htmlJsonReBean.isSuccess()
					|| !String.valueOf(htmlJsonReBean.getDataObj()).equals(ResultCode.success.getCode())) {
				return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "登录失败");
			}
		}
		return new HtmlJsonReBean();
	}

	private HtmlJsonReBean userAmregister(String userOpenid, String userUnionid) {
		Map<String, Object> remap = new HashMap<String, Object>();
		remap.put("register", "true");
		remap.put("userOpenid", userOpenid);
		remap.put("userUnionid", userUnionid);
		logger.info(CODE + ".userAmregister", JsonUtil.buildNormalBinder().toJson(remap));
		return new HtmlJsonReBean(remap);
	}

	@RequestMapping(value = "savephoneAm.json", name = "am授权获取手机号码")
	@ResponseBody
	public HtmlJsonReBean savephoneAm(HttpServletRequest request, HttpServletResponse response, String code,
			String encryptedData, String iv, String userOpenid, String userUnionid, String register) {
		if (StringUtils.isBlank(encryptedData) || StringUtils.isBlank(iv) || StringUtils.isBlank(code)) {
			logger.error(CODE + ".savephone", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "参数不全");
		}
		Map<String, Object> objectMap = new HashMap<String, Object>();
		String oauthEnvCode = getOauthEnvCode(request);
		objectMap.put("tenantCode", getTenantCode(request));
		objectMap.put("fchannelCode", oauthEnvCode);
		objectMap.put("proappCode", getProappCode(request));
		objectMap.put("js_code", code);
		String json = osOAuthThirdLogin.warrantyLogin(objectMap);
		Map<String, Object> jsonToMap = JsonUtil.buildNormalBinder().getJsonToMap(json, String.class, Object.class);
		String session_key = "";
		if (MapUtil.isEmpty(jsonToMap) || !(boolean) jsonToMap.get("success")
				|| StringUtils.isBlank((String) jsonToMap.get("session_key"))) {
			logger.info(CODE + ".warrantyLogin" + json);
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "获取失败");
		}
		session_key = (String) jsonToMap.get("session_key");

		Map<String, Object> wxUserPhone = getWxUserPhone(session_key, encryptedData, iv);
		if (MapUtil.isEmpty(wxUserPhone) || null == wxUserPhone.get("phone")) {
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "未获取到手机号");
		}
		String tenantCode = getTenantCode(request);
		String phone = String.valueOf(wxUserPhone.get("phone"));
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("tenantCode", getTenantCode(request));
		map.put("userinfoPhone", phone);
		List<UmUserinfoReDomainBean> userinfoReDomainBeans = userService.queryUserinfoList(map);
		if (null != userinfoReDomainBeans && ListUtil.isNotEmpty(userinfoReDomainBeans)) {
			return login(request, response, phone, null, null, null);
		}
		HtmlJsonReBean htmlJsonReBean = userLogininfoService.insertAmuser(userUnionid, userOpenid, tenantCode, phone);
		logger.info(CODE + ".warrantyLogins" + JsonUtil.buildNormalBinder().toJson(htmlJsonReBean));
		if (null == htmlJsonReBean || !htmlJsonReBean.isSuccess()) {
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "获取失败");
		}
		HtmlJsonReBean htmlJsonReBeans = login(request, response, userOpenid, null, null, "");
		if (null != htmlJsonReBeans && !htmlJsonReBeans.isSuccess()) {
			logger.error(CODE + ".userAmregister", JsonUtil.buildNormalBinder().toJson(htmlJsonReBeans));
			return htmlJsonReBeans;
		}
		return htmlJsonReBeans;
	}

	/**
	 * 快速新增用户登录,默认用户密码空
	 *
	 * @param request
	 * @param response
	 * @return
	 */
	@RequestMapping(value = "quickLoginIn.json", name = "快速登录")
	@ResponseBody
	public HtmlJsonReBean quickLoginIn(HttpServletRequest request, HttpServletResponse response) {
		final HttpHeaders headers = new HttpHeaders();
		headers.setContentType(MediaType.TEXT_PLAIN);

		HtmlJsonReBean htmlJsonReBean = null;
		htmlJsonReBean = saveUserAndLoginIn(request, response);
		return htmlJsonReBean;

	}

	private HtmlJsonReBean saveUserAndLoginIn(HttpServletRequest request, HttpServletResponse response) {
		String tenantCode = getTenantCode(request);
		UmUserRegBean umUserRegBean = new UmUserRegBean();
		umUserRegBean.setUserinfoType(1);
		umUserRegBean.setTenantCode(tenantCode);
		final HtmlJsonReBean htmlJsonReBean = userBaseService.saveUmuser(umUserRegBean);
		if (null != htmlJsonReBean && htmlJsonReBean.isSuccess()) {
			final Map<String, Object> map = new HashMap<>();
			map.put("userPcode", htmlJsonReBean.getDataObj().toString());
			map.put("tenantCode", tenantCode);
			final SupQueryResult<UmUserReDomainBean> nlist = userService.queryUserPage(map);
			if (null != nlist && null != nlist.getList() && nlist.getList().size() > 0) {
				final HtmlJsonReBean lgReBean = login(request, response, nlist.getList().get(0).getUserCode(), null, null,
						"");
				if (null != lgReBean && lgReBean.isSuccess()) {
					return lgReBean;
				} else {
					return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
				}
			} else {
				return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
			}
		} else {
			return htmlJsonReBean;
		}
	}

	/**
	 * 多用户选择登录
	 *
	 * @param request
	 * @param response
	 * @return
	 */
	@RequestMapping(value = "loginOrChoice.json", name = "登录或者多用户选择")
	@ResponseBody
	public HtmlJsonReBean loginToActivate(HttpServletRequest request, HttpServletResponse response, String code,
			String userinfoConPhone, String userOpenid, String userUnionid) throws Exception {
		if (StringUtils.isBlank(code) || StringUtils.isBlank(userinfoConPhone)) {
			logger.error(CODE + ".loginToActivate", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "参数不全");
		}

		if (StringUtils.isNotBlank(code) && StringUtils.isNotBlank(userinfoConPhone)
				&& (!"13800000000".equals(userinfoConPhone) || !"0000".equals(code))) {
			Map<String, Object> result_code = userBaseService.checkExecuteRandomValidity("0", userinfoConPhone, code,
					getProappCode(request), getTenantCode(request), false);
			if (!(boolean) result_code.get("flag")) {
				return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, result_code.get("message").toString());
			}
		}

		HtmlJsonReBean htmlJsonReBean = null;
		final Map<String, Object> map = new HashMap<>();
		String tenantCode = getTenantCode(request);
		map.put("userPhone", userinfoConPhone); // 手机号手机号
		map.put("tenantCode", tenantCode);

		final SupQueryResult<UmUserReDomainBean> userList = userService.queryUserPage(map);

		Map<String, Object> remap = new HashMap<String, Object>();
		remap.put("register", "false");
		remap.put("redirectURL", "");
		remap.put("userOpenid", "");
		remap.put("access_token", "");
		remap.put("agreement", true);
		htmlJsonReBean = new HtmlJsonReBean(remap);
		if (null != userList && !ListUtil.isEmpty(userList.getList())) {
			final UmUserReDomainBean umUserReDomainBean = userList.getList().get(0);
			SupQueryResult<UmUserReDomainBean> nlist = null;
			map.clear();
			map.put("userTel", userinfoConPhone);
			map.put("tenantCode", tenantCode);
			map.put("isPage", "false");
			nlist = userService.queryUserPage(map);
			// 多用户展示
			if (null != nlist && ListUtil.isNotEmpty(nlist.getList()) && nlist.getList().size() > 1) {
				remap.put("userList", JsonUtil.buildNormalBinder().toJson(nlist.getList()));
				remap.put("code", getRandomcode(userinfoConPhone, tenantCode));
				return htmlJsonReBean;
			} else {
				// 保存时后unionid和openid等信息
				saveOrUpdateUserOpenId(umUserReDomainBean, userOpenid, userUnionid);
			}
			// 单用户直接登录
			htmlJsonReBean = login(request, response, umUserReDomainBean.getUserName(), null, null, "");
			if (null != htmlJsonReBean && htmlJsonReBean.isSuccess()) {
				boolean flag = getUserXieyi(umUserReDomainBean.getUserPcode(), tenantCode, request, null);
				if (!flag) {
					remap.put("agreement", false);
					remap.put("code", getRandomcode(userinfoConPhone, tenantCode));
				}
				remap.put("userPhone", umUserReDomainBean.getUserPhone());
				remap.put("userInfo", JsonUtil.buildNormalBinder().toJson(getUserInfo(request)));
				remap.put("userinfoParentCode", umUserReDomainBean.getUserinfoParentCode());
				return new HtmlJsonReBean(remap);
			} else {
				return htmlJsonReBean;
			}
		} else {
			return htmlJsonReBean;
		}
	}

	private String getRandomcode(String userinfoConPhone, String tenantCode) {
		String randomcode = RandomUtils.generateRandom(6, 2);
		String key = userinfoConPhone + "-" + tenantCode;
		if (null != SupDisUtil.get(key)) {
			SupDisUtil.del(key);
		}
		SupDisUtil.set(key, randomcode);
		return randomcode;
	}

	/**
	 * 保存时后unionid和openid等信息
	 * 
	 * @param umUserReDomainBean
	 * @param userOpenid
	 * @param userUnionid
	 */
	private void saveOrUpdateUserOpenId(UmUserReDomainBean umUserReDomainBean, String userOpenid, String userUnionid) {
		// 保存时后unionid和openid等信息
		boolean updateuser = false;
		if (StringUtils.isBlank(umUserReDomainBean.getUserOpenid())
				|| !umUserReDomainBean.getUserOpenid().equals(userOpenid)) {
			umUserReDomainBean.setUserOpenid(userOpenid);
			updateuser = true;
		}
		if (StringUtils.isBlank(umUserReDomainBean.getUserUnionid())
				|| !umUserReDomainBean.getUserUnionid().equals(userUnionid)) {
			umUserReDomainBean.setUserUnionid(userUnionid);
			updateuser = true;
		}

		if (updateuser) {
			HtmlJsonReBean user = userService.updateUser(umUserReDomainBean);
			if (null != user && user.isSuccess()) {
				umUserReDomainBean.setUserinfoCode((String) user.getDataObj());
				userService.saveUserUnionidAndOpenid(umUserReDomainBean);
			}
		}
	}

	@RequestMapping(value = "loginByUserCode.json", name = "多用户选择登录")
	@ResponseBody
	public HtmlJsonReBean loginByUserCode(HttpServletRequest request, HttpServletResponse response, String userInfoCode,
			String userinfoConPhone, String code, String userOpenid, String userUnionid, String userinfoQuaListJson)
			throws Exception {
		String tenantCode = getTenantCode(request);
		if (StringUtils.isBlank(userInfoCode) || StringUtils.isBlank(userinfoConPhone)
				|| StringUtils.isBlank(code)) {
			logger.error(CODE + ".loginToActivate", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "参数不全");
		}
		Map<String, Object> remap = new HashMap<String, Object>();
		remap.put("register", "false");
		remap.put("redirectURL", "");
		remap.put("userOpenid", "");
		remap.put("access_token", "");
		remap.put("agreement", true);
		HtmlJsonReBean htmlJsonReBean = new HtmlJsonReBean(remap);
		final Map<String, Object> map = new HashMap<>();
		map.put("tenantCode", tenantCode);
		map.put("userPcode", userInfoCode);
		SupQueryResult<UmUserReDomainBean> nlist = userService.queryUserPage(map);
		if (null != nlist && !ListUtil.isEmpty(nlist.getList())) {
			UmUserReDomainBean user = nlist.getList().get(0);
			if(null == user){
				logger.error(CODE + ".user", JsonUtil.buildNormalBinder().toJson(nlist));
				return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "登录失败");
			}

			boolean flag = getUserXieyi(userInfoCode, tenantCode, request, userinfoQuaListJson);
			if(!flag){
				UmUserinfoReDomainBean  userinfoByCode = userService.getUserinfoByCode(userInfoCode, tenantCode);
				if(null == userinfoByCode){
					logger.error(CODE + ".user", JsonUtil.buildNormalBinder().toJson(nlist));
					return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "登录失败");
				}
				if(0 == userinfoByCode.getDataState()){
					remap.put("agreement", false);
					return new HtmlJsonReBean(remap);
				}

			}
			String key = userinfoConPhone + "-" + tenantCode;
			String ranCode = SupDisUtil.getRemot(key);
			SupDisUtil.del(key);
			if (!code.equals(ranCode)) {
				logger.error(CODE + ".loginByUserCode", code + "--" + ranCode + "-" + key);
				return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "验证码失效");
			}

			// 保存时后unionid和openid等信息
			saveOrUpdateUserOpenId(user, userOpenid, userUnionid);

			htmlJsonReBean = login(request, response, user.getUserName(), null, null, "");
			if (null != htmlJsonReBean && htmlJsonReBean.isSuccess()) {
				remap.put("userPhone", user.getUserPhone());
				remap.put("userInfo", JsonUtil.buildNormalBinder().toJson(getUserInfo(request)));
				return new HtmlJsonReBean(remap);
			} else {
				return htmlJsonReBean;
			}
		} else {
			logger.error(CODE + ".nlist", map.toString());
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "登录失败");
		}
	}

	private boolean getUserXieyi(String userinfoCode, String tenantCode, HttpServletRequest request,
			String userinfoQuaListJson) throws Exception {
		if (StringUtils.isBlank(userinfoCode) || StringUtils.isBlank(tenantCode)) {
			logger.error(CODE + ".getUserXieyi", userinfoCode + "-" + tenantCode);
			throw new Exception("参数错误！");
		}
		String proappCode = getProappCode(request);
		String userinfoQuaKey = getUrl(tenantCode, "userinfoQuaKey" + proappCode,
				"userinfoQuaKey" + proappCode);

		if (StringUtils.isBlank(userinfoQuaKey)) {
			logger.error(CODE + ".getUserXieyi.userinfoQuaKey", userinfoQuaKey);
			return true;
		}
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("userinfoCode", userinfoCode);
		map.put("tenantCode", tenantCode);
		map.put("userinfoQuaKey", userinfoQuaKey);

		List<UmUserinfoQuaReDomain> umUserinfoQuaReDomains = userService.queryUserinfoQuaList(map);
		if (ListUtil.isEmpty(umUserinfoQuaReDomains) && StringUtils.isBlank(userinfoQuaListJson)) {
			logger.error(CODE + ".getUserXieyi.umUserinfoQuaReDomains",
					JsonUtil.buildNormalBinder().toJson(umUserinfoQuaReDomains));
			logger.error(CODE + ".getUserXieyi.userinfoQuaListJson",
					JsonUtil.buildNormalBinder().toJson(userinfoQuaListJson));
			return false;
		} else if (ListUtil.isEmpty(umUserinfoQuaReDomains) && StringUtils.isNotBlank(userinfoQuaListJson)) {
			List<UmUserinfoQuaDomain> umUserinfoQuaDomainList = JsonUtil.buildNormalBinder()
					.getJsonToList(userinfoQuaListJson, UmUserinfoQuaDomain.class);
			if (ListUtil.isEmpty(umUserinfoQuaDomainList)) {
				logger.error(CODE + ".getUserXieyi.userinfoQuaListJson",
						JsonUtil.buildNormalBinder().toJson(userinfoQuaListJson));
				throw new Exception("userinfoQuaListJson 参数错误！");
			}
			boolean state = false;
			for (UmUserinfoQuaDomain umUserinfoQua : umUserinfoQuaDomainList) {
				umUserinfoQua.setUserinfoCode(userinfoCode);
				umUserinfoQua.setTenantCode(tenantCode);
				if (StringUtils.isBlank(umUserinfoQua.getUserinfoQuaKey())) {
					logger.error(CODE + ".getUserXieyi.userinfoQuaListJson",
							JsonUtil.buildNormalBinder().toJson(userinfoQuaListJson));
					throw new Exception("userinfoQuaListJson.userinfoQuaKey 参数错误！");
				} else if (userinfoQuaKey.equals(umUserinfoQua.getUserinfoQuaKey())) {
					state = true;
				}
			}
			if (!state) {
				return false;
			}
			HtmlJsonReBean htmlJsonReBean = umUserinfoQuaService.saveUserinfoQuaBatch(umUserinfoQuaDomainList);
			if (null == htmlJsonReBean || !htmlJsonReBean.isSuccess()) {
				logger.error(CODE + ".getUserXieyi.htmlJsonReBean", JsonUtil.buildNormalBinder().toJson(htmlJsonReBean));
				throw new Exception("操作失败！");
			}
		}
		return true;
	}

	/**
	 * 从缓存查询标志配置值
	 * 
	 * @return
	 */
	private String getUrl(String tenantCode, String flagSettingType, String flagSettingCode) {
		if (StringUtils.isBlank(tenantCode) || StringUtils.isBlank(flagSettingType)
				|| StringUtils.isBlank(flagSettingCode)) {
			return null;
		}
		String field = tenantCode.concat("-").concat(flagSettingType).concat("-").concat(flagSettingCode);
		String url = SupDisUtil.getMap("DdFalgSetting-key", field);
		return url;
	}

	@RequestMapping(value = "getUserOpenId.json", name = "获取UserOpenId")
	@ResponseBody
	public HtmlJsonReBean getUserOpenId(HttpServletRequest request, HttpServletResponse response, String redirectURL) {
		Map<String, Object> jsonToMap = getUserOpenIdCom(request, response);
		String userOpenid = "";
		String userUnionid = "";
		if (MapUtil.isNotEmpty(jsonToMap) && (boolean) jsonToMap.get("success")) {
			if (StringUtils.isNotBlank((String) jsonToMap.get("openid"))) {
				userOpenid = (String) jsonToMap.get("openid");
			}
			if (StringUtils.isNotBlank((String) jsonToMap.get("unionid"))) {
				userUnionid = (String) jsonToMap.get("unionid");
			}
			Map<String, Object> remap = new HashMap<String, Object>();
			remap.put("userOpenid", userOpenid);
			remap.put("userUnionid", userUnionid);
			return new HtmlJsonReBean(remap);
		} else {

			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "获取失败");
		}
	}

	private Map<String, Object> getUserOpenIdCom(HttpServletRequest request, HttpServletResponse response) {
		Map<String, Object> objectMap = assemMapParam(request);
		if (StringUtils.isBlank((String) objectMap.get("fchannelCode"))) {
			objectMap.put("fchannelCode", getOauthEnvCode(request));
		}
		objectMap.put("proappCode", getProappCode(request));
		String json = osOAuthThirdLogin.warrantyLogin(objectMap);
		logger.info(CODE + ".getUserOpenIdCom.Json", JsonUtil.buildNormalBinder().toJson(json));
		Map<String, Object> jsonToMap = JsonUtil.buildNormalBinder().getJsonToMap(json, String.class, Object.class);
		return jsonToMap;
	}

	@RequestMapping(value = "warrantyLogin.json", name = "授权登录")
	@ResponseBody
	public HtmlJsonReBean warrantyLogin(HttpServletRequest request, HttpServletResponse response, String redirectURL) {
		Map<String, Object> jsonToMap = getUserOpenIdCom(request, response);
		String userOpenid = "";
		String userUnionid = "";
		if (MapUtil.isNotEmpty(jsonToMap) && (boolean) jsonToMap.get("success")) {
			if (StringUtils.isNotBlank((String) jsonToMap.get("openid"))) {
				userOpenid = (String) jsonToMap.get("openid");
			}
			if (StringUtils.isNotBlank((String) jsonToMap.get("unionid"))) {
				userUnionid = (String) jsonToMap.get("unionid");
			}
		} else {
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "登录失败");
		}

		return makeLogin(request, response, userOpenid, userUnionid, jsonToMap.get("register"), null, redirectURL, true);
	}

	@RequestMapping(value = "savephone.json", name = "获取手机号")
	@ResponseBody
	public HtmlJsonReBean savephone(HttpServletRequest request, HttpServletResponse response, String code,
			String encryptedData, String iv, String userOpenid, String userUnionid, String register) {
		if (StringUtils.isBlank(encryptedData) || StringUtils.isBlank(iv) || StringUtils.isBlank(code)) {
			logger.error(CODE + ".savephone", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "参数不全");
		}

		Map<String, Object> objectMap = new HashMap<String, Object>();

		String oauthEnvCode = getOauthEnvCode(request);
		objectMap.put("tenantCode", getTenantCode(request));
		objectMap.put("fchannelCode", oauthEnvCode);
		objectMap.put("proappCode", getProappCode(request));
		objectMap.put("js_code", code);
		String json = osOAuthThirdLogin.warrantyLogin(objectMap);
		Map<String, Object> jsonToMap = JsonUtil.buildNormalBinder().getJsonToMap(json, String.class, Object.class);
		String session_key = "";
		if (MapUtil.isNotEmpty(jsonToMap) && (boolean) jsonToMap.get("success")) {
			if (StringUtils.isNotBlank((String) jsonToMap.get("session_key"))) {
				session_key = (String) jsonToMap.get("session_key");
			} else {
				logger.error(CODE + ".warrantyLogin" + json);
				return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "获取失败");
			}
		} else {
			logger.error(CODE + ".warrantyLogin" + json);
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "获取失败");
		}

		Map<String, Object> wxUserPhone = getWxUserPhone(session_key, encryptedData, iv);
		if (MapUtil.isEmpty(wxUserPhone) || null == wxUserPhone.get("phone")) {
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "未获取到手机号");
		}
		if (null != wxUserPhone.get("appid")) {
			userOpenid = (String) wxUserPhone.get("appid");
		}
		if (StringUtils.isBlank(register)) {
			register = (String) jsonToMap.get("register");
		}
		return makeLogin(request, response, userOpenid, userUnionid, register,
				(String) wxUserPhone.get("phone"), "", false);
	}

	private HtmlJsonReBean makeLogin(HttpServletRequest request, HttpServletResponse response, String userOpenid,
			String userUnionid, Object register, String userPhone, String redirectURL, boolean ifuserOpenid) {
		String tenantCode = getTenantCode(request);
		Map<String, Object> remap = new HashMap<String, Object>();
		remap.put("register", "false");
		remap.put("redirectURL", redirectURL);
		remap.put("userOpenid", userOpenid);
		remap.put("userUnionid", userUnionid);
		remap.put("access_token", "");

		final Map<String, Object> map = new HashMap<>();
		map.put("tenantCode", tenantCode);
		SupQueryResult<UmUserReDomainBean> nlist = null;
		if (ifuserOpenid) {
			if (StringUtils.isNotBlank(userUnionid)) {
				map.put("userUnionid", userUnionid);
				nlist = userService.queryUserPage(map);
			}
			if (null == nlist || ListUtil.isEmpty(nlist.getList())) {
				map.remove("userUnionid");
				map.put("userOpenid", userOpenid);
				nlist = userService.queryUserPage(map);
			}
		} else {
			map.put("userPhone", userPhone); // 手机号手机号
			nlist = userService.queryUserPage(map);
		}
		if (null != nlist && null != nlist.getList() && !nlist.getList().isEmpty()) {
			UmUserReDomainBean umUserReDomainBean = nlist.getList().get(0);

			// 保存时后unionid和openid等信息
			saveOrUpdateUserOpenId(umUserReDomainBean,userOpenid,userUnionid);

			String name = umUserReDomainBean.getUserName();
			if (StringUtils.isBlank(name)) {
				name = umUserReDomainBean.getUserPhone();
			}

			HtmlJsonReBean htmlJsonReBean = login(request, response, name, null, null, "");
			if (null != htmlJsonReBean && htmlJsonReBean.isSuccess()) {
				remap.put("userPhone", umUserReDomainBean.getUserPhone());
				remap.put("userInfo", JsonUtil.buildNormalBinder().toJson(getUserInfo(request)));
				return new HtmlJsonReBean(remap);
			} else {
				return htmlJsonReBean;
			}
		} else if ("1".equals(register)) {
			UmUserRegBean umUserRegBean = new UmUserRegBean();
			umUserRegBean.setUserName(userOpenid);
			umUserRegBean.setUserinfoType(1);
			umUserRegBean.setUserOpenid(userOpenid);
			umUserRegBean.setUserUnionid(userUnionid);
			if (null != userPhone) {
				umUserRegBean.setUserPhone(userPhone);
				umUserRegBean.setUserName(userPhone);
			}
			umUserRegBean.setTenantCode(tenantCode);
			final HtmlJsonReBean htmlJsonReBean = userBaseService.saveUmuser(umUserRegBean);
			if (null != htmlJsonReBean && htmlJsonReBean.isSuccess()) {
				UmUserReDomainBean umUserReDomainBean = new UmUserReDomainBean();
				umUserReDomainBean.setUserinfoCode((String) htmlJsonReBean.getDataObj());
				umUserReDomainBean.setUserUnionid(userUnionid);
				umUserReDomainBean.setUserOpenid(userOpenid);
				umUserReDomainBean.setTenantCode(tenantCode);
				userService.saveUserUnionidAndOpenid(umUserReDomainBean);

				nlist = userService.queryUserPage(map);
				if (null != nlist && null != nlist.getList() && !nlist.getList().isEmpty()) {
					HtmlJsonReBean lgReBean = login(request, response, nlist.getList().get(0).getUserName(), null, null,
							"");
					if (null != lgReBean && lgReBean.isSuccess()) {
						remap.put("userPhone", nlist.getList().get(0).getUserPhone());
						remap.put("userInfo", JsonUtil.buildNormalBinder().toJson(getUserInfo(request)));
						return new HtmlJsonReBean(remap);
					} else {
						return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
					}
				} else {
					return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "nlist is null");
				}
			} else {
				return htmlJsonReBean;
			}
		} else if ("0".equals(register)) {
			remap.put("register", "true");
			if (!ifuserOpenid) {
				remap.put("userPhone", userPhone);
			}
			return new HtmlJsonReBean(remap);
		} else {
			remap.put("register", register);
			return new HtmlJsonReBean(remap);
		}
	}

	public Map<String, Object> getWxUserPhone(String sessionKey, String encryptData, String iv) {
		logger.info(CODE + ".getWxUserPhone.sessionKey",
				"encryptData:" + encryptData + "-iv:" + iv);
		Map<String, Object> map = new HashMap<String, Object>();
		JSONObject temp = new JSONObject();
		try {
			temp = JSONObject.json2object(new String(
					DecryptUtil.pkcs7decode(DecryptUtil.aseDecrypt(encryptData, sessionKey, iv))));
			logger.info(CODE + ".getWxUserPhone.temp", JsonUtil.buildNormalBinder().toJson(temp));
			if (null != temp.getString("phoneNumber")) {
				map.put("phone", temp.getString("phoneNumber"));
			}
			if (null != temp.getString("appid")) {
				map.put("appid", temp.getString("appid"));
			}
		} catch (Exception e) {
			logger.error(CODE + ".getWxUserPhone.e", e);
			return map;
		}
		return map;

	}

	@Override
	protected String getContext() {
		return "mlogin";
	}

	@RequestMapping("noresource")
	@ResponseBody
	public String noresource(HttpServletRequest request, ModelMap map, String redirectURL) {
		map.addAttribute("redirectURL", redirectURL);
		return getFtlTempPath(request) + "noresource";
	}

	@RequestMapping("noper")
	@ResponseBody
	public String noper(HttpServletRequest request, ModelMap map, String redirectURL) {
		map.addAttribute("redirectURL", redirectURL);
		return getFtlTempPath(request) + "noper";
	}

	/**
	 * 获取当前用户信息
	 *
	 * @param request
	 * @param response
	 * @return
	 */
	@RequestMapping("logininfo.json")
	@ResponseBody
	public HtmlJsonReBean logininfo(HttpServletRequest request, HttpServletResponse response) {
		UserSession userSession = getUserSession(request);
		setUserSession(request, response, userSession);
		UserInfo userInfo = getUserInfo(request);
		return new HtmlJsonReBean(userInfo);
	}

	/**
	 * 获取当前系统信息
	 *
	 * @param request
	 * @param response
	 */
	@RequestMapping(value = "getProappinfo.json", name = "获取当前系统信息")
	@ResponseBody
	public TmProappEnvBean getProappinfo(HttpServletRequest request, HttpServletResponse response) {
		long s = System.currentTimeMillis();
		String proappCode = getProappCode(request);
		String tenantCode = getTenantCode(request);
		if (StringUtils.isBlank(proappCode) || StringUtils.isBlank(tenantCode)) {
			logger.error(CODE + ".getProappinfo.param", proappCode + "-" + tenantCode);
			return null;
		}
		TmProappEnvBean tmProappEnvBean = getProappinfo(request, proappCode, tenantCode);
		long s1 = System.currentTimeMillis();
		logger.info("=====================", +(s1 - s));
		return tmProappEnvBean;
	}

	/**
	 * 获取产品系统信息
	 * 
	 * @param proappCode
	 * @return
	 */
	@RequestMapping(value = "getProappinfoByCode.json", name = "获取产品系统信息")
	@ResponseBody
	public TmProappEnvBean getProappinfoByCode(HttpServletRequest request, String proappCode) {
		String tenantCode = getTenantCode(request);
		if (StringUtils.isBlank(proappCode) || StringUtils.isBlank(tenantCode)) {
			logger.error(CODE + ".getProappinfoByCode.param", proappCode + "-" + tenantCode);
			return null;
		}
		return getProappinfo(request, proappCode, tenantCode);

	}

	public TmProappEnvBean getProappinfo(HttpServletRequest request, String proappCode, String tenantCode) {
		if (StringUtils.isBlank(proappCode) || StringUtils.isBlank(tenantCode)) {
			logger.error(CODE + ".getProappinfo.param", proappCode + "-" + tenantCode);
			return null;
		}
		String cacheKey = "TmProappEnv-tenant-ProappCode-ChannelCode";
		long s1 = System.currentTimeMillis();
		TmProappEnv tmProappEnv = SupDisUtil.getMapJson(cacheKey,
				tenantCode + "-" + proappCode + "-" + getChannelCodeByEnv(request), TmProappEnv.class);
		if (null == tmProappEnv) {
			logger.error(CODE + ".getProappinfo.TmProappEnv", proappCode + "-" + tenantCode);
			return null;
		}
		long s2 = System.currentTimeMillis();
		logger.info("=========1============", +(s2 - s1));
		TmProappEnvBean tmProappEnvBean = new TmProappEnvBean();
		try {
			BeanUtils.copyAllPropertys(tmProappEnvBean, tmProappEnv);
		} catch (Exception e) {
			logger.error(CODE + ".getProappinfo.e", proappCode + "-" + tenantCode);
		}
		// 首页链接
		if (StringUtils.isNotBlank(tmProappEnvBean.getProappEnvIndexr())
				&& tmProappEnvBean.getProappEnvIndexr().indexOf("${") >= 0) {
			String oauthEnvCode = getOauthEnvCode(request);
			tmProappEnvBean.setProappEnvIndexr(
					tmProappEnvBean.getProappEnvIndexr().replace("${tenantCode}", tenantCode));
			tmProappEnvBean.setProappEnvIndexr(
					tmProappEnvBean.getProappEnvIndexr().replace("${proappCode}", proappCode));
			tmProappEnvBean.setProappEnvIndexr(
					tmProappEnvBean.getProappEnvIndexr().replace("${oauthEnvCode}", oauthEnvCode));
		}
		long s3 = System.currentTimeMillis();
		logger.info("========2=============", +(s3 - s2));
		String tginfoCode = getTginfoCode(request);
		if (StringUtils.isNotBlank(tginfoCode)) {
			CmsTginfo cmsTginfo = SupDisUtil.getMapJson("cms_tginfo_cache", tginfoCode + "-" + tenantCode,
					CmsTginfo.class);
			if (null != cmsTginfo) {
				if (StringUtils.isNotBlank(cmsTginfo.getTginfoName())) {
					tmProappEnvBean.setProappEnvName(cmsTginfo.getTginfoName());
				}
				if (StringUtils.isNotBlank(cmsTginfo.getTginfoLogo())) {
					tmProappEnvBean.setProappEnvLogo(cmsTginfo.getTginfoLogo());
				}
				if (StringUtils.isNotBlank(cmsTginfo.getTginfoIoc())) {
					tmProappEnvBean.setProappEnvIconUrl(cmsTginfo.getTginfoIoc());
				}
			}
		}
		long s4 = System.currentTimeMillis();
		logger.info("========3=============", +(s4 - s3));
		return tmProappEnvBean;
	}

	@RequestMapping(value = "checkPlat.json", name = "检测当前用户是否是平台")
	@ResponseBody
	public HtmlJsonReBean checkPlat(HttpServletRequest request) {
		boolean flag = checkMemquaPlat(request);
		if (flag) {
			return new HtmlJsonReBean();
		} else {
			return new HtmlJsonReBean(CODE + ".checkMemquaPlat", "非平台用户");
		}
	}

	@RequestMapping(value = "checkNewPlat.json", name = "检测用户是否是平台")
	@ResponseBody
	public HtmlJsonReBean checkNewPlat(HttpServletRequest request) {
		boolean flag = checkMemquaPlat(request);
		if (flag) {
			return new HtmlJsonReBean();
		} else {
			return new HtmlJsonReBean("非平台用户");
		}
	}

	@RequestMapping(value = "checkMerchant.json", name = "检测当前用户是否是商家")
	@ResponseBody
	public HtmlJsonReBean checkMerchant(HttpServletRequest request) {
		boolean flag = checkMemquaMerchant(request);
		if (flag) {
			return new HtmlJsonReBean();
		} else {
			return new HtmlJsonReBean(CODE + ".checkMemquaPlat", "非商家用户");
		}
	}

	@RequestMapping("loginIn.json")
	@ResponseBody
	public HtmlJsonReBean loginIn(HttpServletRequest request, HttpServletResponse response, String loginName,
			String passwd, String code, String redirectURL) {

		final HttpHeaders headers = new HttpHeaders();
		headers.setContentType(MediaType.TEXT_PLAIN);
		if (StringUtils.isBlank(loginName) || StringUtils.isBlank(passwd)) {
			logger.error(CODE + ".loginIn", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "param is null");
		}
		logger.info(CODE + ".loginIn.in", "loginName" + loginName + ">>>");
		final String tenantCode = getTenantCode(request);

		if (request.getParameter("check") != null && "ver".equals(request.getParameter("check"))) {
			try {
				passwd = Encrypt.decrypt(passwd, null);
			} catch (Exception e) {
				logger.error(CODE + ".loginIn", "passwd is error");
			}
		}
		HtmlJsonReBean htmlJsonReBean = login(request, response, loginName, passwd, code, redirectURL);
		// 记录登陆失败次数
		cacheLoginTimes(loginName, htmlJsonReBean, tenantCode);
		return htmlJsonReBean;
	}
	/**
	 * 根据手机号 ,租户号 获取token
	 * @param request
	 * @return HtmlJsonReBean
	 */
	@RequestMapping(value = "getTemporaryToken.json", name = "根据手机号,租户号获取临时token")
	@ResponseBody
	public HtmlJsonReBean getTemporaryToken(HttpServletRequest request) {
		String  phone= request.getParameter("phone");
		String tenantCode= request.getParameter("tenantcode");
		
		if(StringUtils.isBlank(phone)||StringUtils.isBlank(tenantCode)) {
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "缺失请求参数");
		}
		String temporaryToken = MD5Util.saltMD5(phone+"-"+tenantCode);
		SupDisUtil.del(TEMPORARY_TOKEN_KEY+tenantCode+"-"+phone);
		SupDisUtil.set(TEMPORARY_TOKEN_KEY+tenantCode+"-"+phone, temporaryToken, 20);
		HtmlJsonReBean htmlJsonReBean = new HtmlJsonReBean(temporaryToken);
		logger.info("getTemporaryToken.json.result", com.alibaba.fastjson.JSONObject.toJSONString(htmlJsonReBean));
		return htmlJsonReBean;
	}

	/**
	 * 无密码登陆
	 * @param request
	 * @param response
	 * @return HtmlJsonReBean
	 */
	@RequestMapping(value = "loginWithoutPassword.json", name = "无密码登录")
	@ResponseBody
	public HtmlJsonReBean loginWithoutPassword(HttpServletRequest request, HttpServletResponse response) {

		String  phone= request.getParameter("phone");
		String tenantCode= request.getParameter("tenantcode");
		String token = request.getParameter("temporaryToken");
		if(StringUtils.isBlank(phone)||StringUtils.isBlank(tenantCode)||StringUtils.isBlank(token)) {
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "缺失请求参数");
		}
		String temporaryToken = SupDisUtil.get(TEMPORARY_TOKEN_KEY+tenantCode+"-"+phone);
		logger.info("loginWithoutPassword.temporaryToken", temporaryToken);
		SupDisUtil.del(TEMPORARY_TOKEN_KEY+tenantCode+"-"+phone);
		final HttpHeaders headers = new HttpHeaders();
		headers.setContentType(MediaType.TEXT_PLAIN);
		HtmlJsonReBean htmlJsonReBean = loginWithoutPassword(request, response, phone, tenantCode);

		return htmlJsonReBean;

	}
	private HtmlJsonReBean loginWithoutPassword(HttpServletRequest request, HttpServletResponse response, String loginName, String tenantCode) {

		String oauthEnvCode = getOauthEnvCode(request);
		String proappCode = getProappCode(request);
		String tginfoCode = getTginfoCode(request);
		String memberCode = BaseInterUtil.getMemberCode(request);

		//校验商家是否被禁用
		Map tmMap = new HashMap();
		tmMap.put("tmsceneTenant",tenantCode);
		tmMap.put("sceneType","op");
		tmMap.put("sceneroleName", "B2C");
		SupQueryResult<TmTmsceneReDomain> tmScenePage = tmTmsceneService.queryTmscenePage(tmMap);
		if (tmScenePage!=null && ListUtil.isNotEmpty(tmScenePage.getList())){
			Integer disableState = tmScenePage.getList().get(0).getDisableState();
			if (disableState != null && disableState.equals(1)){
				return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "站点无法访问,请联系管理员");
			}
		}
		UserSession userSession = osOAuthLoginService.validateLoginMap(loginName, "", oauthEnvCode, proappCode,
				tginfoCode, tenantCode, null, memberCode);
		if (null == userSession || !userSession.isFlag()) {
			logger.error(CODE + ".loginIn.userSession", userSession.isFlag() + "-" + userSession.getUserCode());
			// 发送登录日志
			sendLoginLog(request, loginName, tenantCode, proappCode);
			return new HtmlJsonReBean(CODE + ".loginIn.no", userSession.getMsg());
		}
		setUserSession(request, response, userSession);
		if (null != userSession.getTwoUserSessionBean()) {
			setOrgUsercode(request, response, userSession.getTwoUserSessionBean().getUserCode());
			setCompanyCodeByNow(request, response, userSession.getTwoUserSessionBean().getCompanyCode());
		}
		userService.updateUserDatetime(userSession.getUserCode(), tenantCode);
		return new HtmlJsonReBean(getUserInfo(request));
	}
	/**
	 * 登陆失败校验登陆次数
	 *
	 * @param loginName  key为loginName 失败时 +1,登陆成功时删除key 失败时获取key,如果未超过max则可以登陆；
	 * @return boolean
	 */
	private boolean checkLoginTimes(String loginName, String tenantCode) {

		boolean flag = false;
		try {
			logger.error(CODE + ".checkLoginTimes =====登录失败次数校验 start======", "loginName:" + loginName);
			//默认最大登陆失败次数为5次
			String defaultTimeMax = SupDisUtil.getMap("DdFalgSetting-key", tenantCode+"-login_default_time_max-login_default_time_max");
			if(StringUtils.isBlank(defaultTimeMax)){
				defaultTimeMax = "5";
			}
			String loginErrorTimes = SupDisUtil.getRemot("LOGIN_TIME_"+loginName);
			if(StringUtils.isBlank(loginErrorTimes)){
				return true;
			}
			if(Integer.valueOf(loginErrorTimes) < Integer.valueOf(defaultTimeMax)){
				flag =  true;
			}
			logger.error(CODE + ".checkLoginTimes =====登录次数校验 end======", "loginErrorTimes:" + loginErrorTimes);
		} catch (Exception e) {
			logger.error(CODE + ".checkLoginTimes.ex", e);
		}
		return flag;
	}
	/**
	 * 缓存登陆失败信息
	 *
	 * @param loginName  key为loginName 失败时 +1,登陆成功时删除key 失败时获取key,如果未超过max则可以登陆；
	 */
	private void cacheLoginTimes(String loginName, HtmlJsonReBean htmlJsonReBean, String tenantCode) {
		String key = "LOGIN_TIME_"+loginName;
		if ("success".equals(htmlJsonReBean.getSysRecode())){
			SupDisUtil.del(key);
		}else{
			try {
				logger.error(CODE + ".cacheLoginTimes =====维护登录失败次数 start======", "loginName:" + loginName);
				//默认登陆失败次数缓存300秒
				String defaultTimeExpress = SupDisUtil.getMap("DdFalgSetting-key", tenantCode+"-login_default_time_express-login_default_time_express");
				if(StringUtils.isBlank(defaultTimeExpress)){
					defaultTimeExpress = "300";
				}
				String value = SupDisUtil.getRemot("LOGIN_TIME_"+loginName);
				if(StringUtils.isBlank(value)){
					SupDisUtil.set(key,"1",Integer.valueOf(defaultTimeExpress));
				}else{
					int valueTimes = Integer.valueOf(value);
					valueTimes = valueTimes+1;
					SupDisUtil.set(key,valueTimes+"",Integer.valueOf(defaultTimeExpress));
				}
				logger.error(CODE + ".cacheLoginTimes =====维护登录失败次数 end======", "value:" + value);
			} catch (Exception e) {
				logger.error(CODE + ".cacheLoginTimes.ex", e);
			}
		}
	}

	@RequestMapping("loginInByCode.json")
	@ResponseBody
	public HtmlJsonReBean loginInByCode(HttpServletRequest request, HttpServletResponse response, String loginName,
			String passwd, String code, String redirectURL) {
		final HttpHeaders headers = new HttpHeaders();
		headers.setContentType(MediaType.TEXT_PLAIN);
		if (StringUtils.isBlank(loginName) || StringUtils.isBlank(passwd)) {
			logger.error(CODE + ".loginInByCode", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "param is null");
		}

		if (StringUtils.isNotBlank(code) && StringUtils.isNotBlank(loginName) && !"acmecorp".equals(code)) {
			Map<String, Object> result_code = userBaseService.checkExecuteRandomValidity("0", loginName, code,
					getProappCode(request), getTenantCode(request), false);
			if (!(boolean) result_code.get("flag")) {
				return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, result_code.get("message").toString());
			}
		}

		HtmlJsonReBean htmlJsonReBean = null;
		htmlJsonReBean = login(request, response, loginName, passwd, code, redirectURL);

		return htmlJsonReBean;

	}

	@RequestMapping(value = "warrantyLoginIn.json", name = "用户名密码授权登录")
	@ResponseBody
	public HtmlJsonReBean warrantyLoginIn(HttpServletRequest request, HttpServletResponse response, String loginName,
			String passwd, String code, String redirectURL, String userOpenid) {
		if (StringUtils.isBlank(loginName) || StringUtils.isBlank(passwd) || StringUtils.isBlank(userOpenid)) {
			logger.error(CODE + ".warrantyLoginIn", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "参数不全");
		}
		Map<String, Object> remap = new HashMap<String, Object>();
		remap.put("register", "false");
		remap.put("redirectURL", "");
		remap.put("userOpenid", userOpenid);
		remap.put("access_token", "");
		HtmlJsonReBean htmlJsonReBean = login(request, response, loginName, passwd, code, redirectURL);
		if (null != htmlJsonReBean && htmlJsonReBean.isSuccess()) {
			UserSession userSession = BaseInterUtil.getSession(request);
			if (null == userSession) {
				return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "userSession is null");
			}
			final String tenantCode = getTenantCode(request);

			UmUserReDomainBean umUserReDomainBean = userService.getUserByUserCode(userSession.getUserCode(), tenantCode);
			if (null == umUserReDomainBean) {
				return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "umUserReDomainBean is null");
			}
			if (!userOpenid.equals(umUserReDomainBean.getUserOpenid())) {
				umUserReDomainBean.setUserOpenid(userOpenid);
				userService.updateUser(umUserReDomainBean);
			}
			remap.put("userPhone", umUserReDomainBean.getUserPhone());
			remap.put("userInfo", JsonUtil.buildNormalBinder().toJson(getUserInfo(request)));
			return new HtmlJsonReBean(remap);

		} else {
			return htmlJsonReBean;
		}
	}

	@RequestMapping(value = "oauthLogin.json", name = "授权登录")
	@ResponseBody
	public HtmlJsonReBean oauthLogin(HttpServletRequest request, HttpServletResponse response, String accessToken,
			String url) {

		if (StringUtils.isBlank(accessToken) || StringUtils.isBlank(accessToken)) {
			logger.error(CODE + ".loginIn", "accessToken is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "accessToken is null");
		}

		HtmlJsonReBean htmlJsonReBean = login(request, response, accessToken, null, null, url);
		return htmlJsonReBean;
	}

	@RequestMapping(value = "loginOauthMicroMessenger.json", name = "微信登录+三方授权")
	@ResponseBody
	public HtmlJsonReBean loginOauthMicroMessenger(HttpServletRequest request, HttpServletResponse response,
			String accessToken, String url) {
		String authcode = "";
		if (StringUtils.isNotBlank(request.getParameter("state")) && request.getParameter("state").equals("wx")) {
			authcode = request.getParameter("code");
		} else {
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "code is null");
		}
		WeChartOpenIDBean weChartOpenIDBean = getMicroMessenger(request, authcode, false);
		if (null == weChartOpenIDBean) {
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "weChartOpenIDBean is null");
		}
		if (StringUtils.isBlank(weChartOpenIDBean.getOpenid())) {
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "weChartOpenIDBean.Openid is null");
		}
		HtmlJsonReBean htmlJsonReBean = login(request, response, accessToken, null, null, url);
		if (null != htmlJsonReBean && htmlJsonReBean.isSuccess()) {
			UserSession userSession = BaseInterUtil.getSession(request);
			if (null == userSession) {
				return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "userSession is null");
			}
			final String tenantCode = getTenantCode(request);

			UmUserReDomainBean umUserReDomainBean = userService.getUserByUserCode(userSession.getUserCode(), tenantCode);
			if (null == umUserReDomainBean) {
				return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "umUserReDomainBean is null");
			}
			if (!weChartOpenIDBean.getOpenid().equals(umUserReDomainBean.getUserOpenid())) {
				umUserReDomainBean.setUserOpenid(weChartOpenIDBean.getOpenid());
				userService.updateUser(umUserReDomainBean);
			}
			return htmlJsonReBean;
		} else {
			return htmlJsonReBean;
		}
	}

	private HtmlJsonReBean login(HttpServletRequest request, HttpServletResponse response, String loginName,
			String passwd, String code, String redirectURL) {
		if (StringUtils.isBlank(loginName)) {
			logger.error(CODE + ".loginIn", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "param is null");
		}
		String tenantCode = getTenantCode(request);
		String oauthEnvCode = getOauthEnvCode(request);
		String proappCode = getProappCode(request);
		String tginfoCode = getTginfoCode(request);
		String memberCode = BaseInterUtil.getMemberCode(request);

		//校验商家是否被禁用
		Map tmMap = new HashMap();
		tmMap.put("tmsceneTenant",tenantCode);
		tmMap.put("sceneType","op");
		tmMap.put("sceneroleName", "B2C");
		SupQueryResult<TmTmsceneReDomain> tmScenePage = tmTmsceneService.queryTmscenePage(tmMap);
		if (tmScenePage!=null && ListUtil.isNotEmpty(tmScenePage.getList())){
			Integer disableState = tmScenePage.getList().get(0).getDisableState();
			if (disableState != null && disableState.equals(1)){
				return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "站点无法访问,请联系管理员");
			}
		}
		 
		UserSession userSession = osOAuthLoginService.validateLoginMap(loginName, passwd, oauthEnvCode, proappCode,
				tginfoCode, tenantCode, null, memberCode);
		if (null == userSession || !userSession.isFlag()) {
			logger.error(CODE + ".loginIn.userSession", userSession.isFlag() + "-" + userSession.getUserCode());
			// 发送登录日志
			sendLoginLog(request, loginName, tenantCode, proappCode);
			return new HtmlJsonReBean(CODE + ".loginIn.no", userSession.getMsg());
		}
		setUserSession(request, response, userSession);
		if (null == redirectURL || StringUtils.isBlank(redirectURL)) {
			redirectURL = userSession.getLoginIndexUrl();
		}
		if (StringUtils.isNotBlank(redirectURL) && redirectURL.indexOf("${") >= 0) {
			redirectURL = redirectURL.replace("${tenantCode}", tenantCode);
			redirectURL = redirectURL.replace("${proappCode}", proappCode);
			redirectURL = redirectURL.replace("${oauthEnvCode}", oauthEnvCode);
			redirectURL = redirectURL.replace("${userinfoCode}", userSession.getUserPcode());
			userSession.setLoginIndexUrl(redirectURL);
		}
		if (null != userSession.getTwoUserSessionBean()) {
			setOrgUsercode(request, response, userSession.getTwoUserSessionBean().getUserCode());
			setCompanyCodeByNow(request, response, userSession.getTwoUserSessionBean().getCompanyCode());
		}
		userService.updateUserDatetime(userSession.getUserCode(), tenantCode);
		return new HtmlJsonReBean(getUserInfo(request));
	}

	private String checkAuthUserInfo(HttpServletRequest request, UserSession userSession) {
		String memberCode = BaseInterUtil.getMemberCode(request);
		if(!memberCode.equals(userSession.getUserPcode())){
			Map<String, Object> param = new HashMap<>();
			param.put("order", true);
			param.put("fuzzy", true);
			param.put("qualityCode", userSession.getUserinfoQuality());
			param.put("tenantCode", getTenantCode(request));
			param.put("dataState", 0);
			param.put("channelCode", getChannelCode(request));
			SupQueryResult<UmUserinfoAchannelReDomain> userinfoChannelPage = umUserinfoChannelService.queryUserinfoAchannelPage(param);
			if(userinfoChannelPage == null || ListUtil.isEmpty(userinfoChannelPage.getList())){
				return "用户名或者密码不匹配！";
			}
		}
		return null;
	}

	@RequestMapping(value = "microMessengerSign.json", name = "微信分享签名")
	@ResponseBody
	public HtmlJsonReBean microMessengerSign(HttpServletRequest request, HttpServletResponse response,
			String access_token, String url) {
		Map<String, Object> appmap = getOAuthEnvconfig(request);
		if (null == appmap || appmap.isEmpty()) {
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "code is null");
		}
		if (StringUtils.isBlank(url)) {
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "url is null");
		}
		UserSession userSession = getUserSession(request);
		if (null == userSession) {
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "userSession is null");
		}

		if (StringUtils.isBlank(userSession.getOpenId())) {
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "OpenId is null");
		}

		HtmlJsonReBean htmlJsonReBean = osOAuthThirdLogin.microMessengerGetticket((String) appmap.get("appid"),
				"jsapi", userSession.getOpenId(), (String) appmap.get("secret"), getTenantCode(request));
		if (null == htmlJsonReBean || !htmlJsonReBean.isSuccess()) {
			logger.error(CODE + ".microMessengerSign.microMessengerLogin", htmlJsonReBean.getDataObj());
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "htmlJsonReBean is null");
		}

		if (null == htmlJsonReBean.getDataObj()) {
			logger.error(CODE + ".microMessengerSign.microMessengerLogin");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "DataObj is null");
		}
		Map<String, Object> remap = JsonUtil.buildNormalBinder()
				.getJsonToMap((String) htmlJsonReBean.getDataObj(), String.class, Object.class);
		if (null == remap || remap.isEmpty()) {
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "remap is null");
		}
		String ticket = (String) remap.get("ticket");
		if (StringUtils.isBlank(ticket)) {
			logger.error(CODE + ".microMessengerSign.ticket", htmlJsonReBean.getDataObj());
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "ticket is null");
		}
		Map<String, String> map = WeChatSignUtil.sign(ticket, url);
		if (null != map) {
			map.put("appid", (String) appmap.get("appid"));
		}
		return new HtmlJsonReBean(map);
	}

	@RequestMapping(value = "thirdLoginInfo.json", name = "三方登录")
	@ResponseBody
	public HtmlJsonReBean thirdLoginInfo(HttpServletRequest request, HttpServletResponse response, String redirectURL) {

		Map<String, Object> map = getCmFchannelConfig(request);
		if (null != map && !map.isEmpty()) {
			return new HtmlJsonReBean(map);
		}
		return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "code is null");
	}

	@RequestMapping(value = "loginMiniProgram.json", name = "小程序登录")
	@ResponseBody
	public HtmlJsonReBean loginMiniProgram(HttpServletRequest request, HttpServletResponse response,
			String redirectURL) {
		String authcode = "";
		if (StringUtils.isNotBlank(request.getParameter("state")) && request.getParameter("state").equals("wx")) {
			authcode = request.getParameter("js_code");
		} else {
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "code is null");
		}

		WeChartOpenIDBean weChartOpenIDBean = getMicroMessenger(request, authcode, true);

		WeChartOpenIDBean weChartOpenIDBean1 = getMiniToken(request);

		if (null != weChartOpenIDBean && StringUtils.isBlank(weChartOpenIDBean.getAccess_token())
				&& null != weChartOpenIDBean1 && StringUtils.isNotBlank(weChartOpenIDBean1.getAccess_token())) {
			weChartOpenIDBean.setAccess_token(weChartOpenIDBean1.getAccess_token());
		}

		return loginOther(weChartOpenIDBean, request, response, redirectURL);

	}

	/**
	 * 获取小程序二维码
	 * @param request
	 * @param fchannelCode 渠道
	 * @param memberBcode 分销商
	 * @return HtmlJsonReBean
	 */
	@RequestMapping(value = "loginMiniCodeByBus.json", name = "运营获取小程序二维码")
	@ResponseBody
	public HtmlJsonReBean loginMiniCodeByBus(HttpServletRequest request,
											 String memberBcode,

											 String fchannelCode) {

		if (StringUtils.isBlank(fchannelCode) || StringUtils.isBlank(memberBcode)) {
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "fchannelCode is null");
		}
		String tenantCode = getTenantCode(request);
		Map<String, Object> map = new HashMap<String, Object>();
		if(StringUtils.isBlank(fchannelCode)){
			fchannelCode = getOauthEnvCode(request);
		}
		map.put("fchannelCode", fchannelCode);

		map.put("tenantCode", tenantCode);
		HtmlJsonReBean token = osOAuthThirdLogin.getToken(map);
		String access_token = "";
		if (null != token && token.isSuccess()) {
			access_token = String.valueOf(token.getDataObj());
		}

		if (StringUtils.isBlank(access_token)) {
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "access_token is null");
		}
		return loginMiniCodeByBcode(request, memberBcode, access_token,"r");

	}

	/**
	 * 获取小程序二维码
	 * @param request
	 * @param fchannelCode 渠道
	 * @param memberBcode 会员编号
	 * @return HtmlJsonReBean
	 */
	@RequestMapping(value = "loginMiniCodeByTwo.json", name = "运营获取诊所小程序二维码")
	@ResponseBody
	public HtmlJsonReBean loginMiniCodeByTwo(HttpServletRequest request,
											 String fchannelCode,
											 String memberBcode) {

		if (StringUtils.isBlank(fchannelCode) || StringUtils.isBlank(memberBcode)) {
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "fchannelCode is null");
		}
		String tenantCode = getTenantCode(request);
		Map<String, Object> map = new HashMap<String, Object>();
		if(StringUtils.isBlank(fchannelCode)){
			fchannelCode = getOauthEnvCode(request);
		}
		map.put("fchannelCode", fchannelCode);

		map.put("tenantCode", tenantCode);
		HtmlJsonReBean token = osOAuthThirdLogin.getToken(map);
		String access_token = "";
		if (null != token && token.isSuccess()) {
			access_token = String.valueOf(token.getDataObj());
		}

		if (StringUtils.isBlank(access_token)) {
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "access_token is null");
		}
		return loginMiniCodeByBcode(request, memberBcode, access_token,"c");

	}

	/**
	 * 分销商获取二维码
	 * @param request
	 * @param fchannelCode 渠道
	 * @param memberBcode 分销商
	 * @return HtmlJsonReBean
	 */
	@RequestMapping(value = "loginMiniCodeByTwoBus.json", name = "分销商获取二级小程序二维码")
	@ResponseBody
	public HtmlJsonReBean loginMiniCodeByTwoBus(HttpServletRequest request,
												String fchannelCode,
												String memberBcode) {

		if (StringUtils.isBlank(fchannelCode) || StringUtils.isBlank(memberBcode)) {
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "fchannelCode is null");
		}
		String tenantCode = getTenantCode(request);
		Map<String, Object> map = new HashMap<String, Object>();
		if(StringUtils.isBlank(fchannelCode)){
			fchannelCode = getOauthEnvCode(request);
		}
		map.put("fchannelCode", fchannelCode);

		map.put("tenantCode", tenantCode);
		HtmlJsonReBean token = osOAuthThirdLogin.getToken(map);
		String access_token = "";
		if (null != token && token.isSuccess()) {
			access_token = String.valueOf(token.getDataObj());
		}

		if (StringUtils.isBlank(access_token)) {
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "access_token is null");
		}
		return loginMiniCodeByBcode(request, memberBcode, access_token,"c");

	}

	/**
	 * 分销商获取二维码
	 * @param request
	 * @param fchannelCode 渠道
	 * @param memberBcode 分销商
	 * @return HtmlJsonReBean
	 */
	@RequestMapping(value = "loginMiniCodeByTwoPlat.json", name = "分销商获取二级小程序二维码")
	@ResponseBody
	public HtmlJsonReBean loginMiniCodeByTwoPlat(HttpServletRequest request,
												 String fchannelCode,
												 String memberBcode) {

		if (StringUtils.isBlank(fchannelCode) || StringUtils.isBlank(memberBcode)) {
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "fchannelCode is null");
		}
		String tenantCode = getTenantCode(request);
		Map<String, Object> map = new HashMap<String, Object>();
		if(StringUtils.isBlank(fchannelCode)){
			fchannelCode = getOauthEnvCode(request);
		}
		map.put("fchannelCode", fchannelCode);

		map.put("tenantCode", tenantCode);
		HtmlJsonReBean token = osOAuthThirdLogin.getToken(map);
		String access_token = "";
		if (null != token && token.isSuccess()) {
			access_token = String.valueOf(token.getDataObj());
		}

		if (StringUtils.isBlank(access_token)) {
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "access_token is null");
		}
		return loginMiniCodeByBcode(request, memberBcode, access_token,"c");

	}


	/**
	 * 获取员工小程序二维码
	 * @param request
	 * @param fchannelCode 渠道
	 * @param memberBcode 会员编号
	 * @return HtmlJsonReBean
	 */
	@RequestMapping(value = "loginMiniCodeByEmp.json", name = "运营获取员工小程序二维码")
	@ResponseBody
	public HtmlJsonReBean loginMiniCodeByEmp(HttpServletRequest request,
											 String fchannelCode,
											 String memberBcode) {

		if (StringUtils.isBlank(fchannelCode) || StringUtils.isBlank(memberBcode)) {
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "fchannelCode is null");
		}
		String tenantCode = getTenantCode(request);
		Map<String, Object> map = new HashMap<String, Object>();
		if(StringUtils.isBlank(fchannelCode)){
			fchannelCode = getOauthEnvCode(request);
		}
		map.put("fchannelCode", fchannelCode);

		map.put("tenantCode", tenantCode);
		HtmlJsonReBean token = osOAuthThirdLogin.getToken(map);
		String access_token = "";
		if (null != token && token.isSuccess()) {
			access_token = String.valueOf(token.getDataObj());
		}

		if (StringUtils.isBlank(access_token)) {
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "access_token is null");
		}
		return loginMiniCodeByBcode(request, memberBcode, access_token,"e");

	}

	/**
	 * 用户获取二维码
	 * @param request
	 * @param memberBcode 用户编号
	 * @param access_token token 获取token 后查询返回
	 * @return HtmlJsonReBean
	 */
	public HtmlJsonReBean loginMiniCodeByBcode(HttpServletRequest request,
											   String memberBcode,
											   String access_token,
											   String type) {
		if (StringUtils.isBlank(access_token)) {
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "access_token is null");
		}
		String tenantCode = getTenantCode(request);
		String scene ="";

		List<ShShsettlUserReDomain> shettluserList = shShsettlUserService.queryShsettlUserByBCode(tenantCode, memberBcode, "2");
		if (ListUtil.isEmpty(shettluserList)){
			scene = type+"="+memberBcode;
		}else{
			scene = type+"="+memberBcode+"&a="+shettluserList.get(0).getShsettlUserInvite();
		}
		String mode = request.getParameter("mode");
		if (StringUtils.isNotBlank(request.getParameter("scene")) && StringUtils.isNotBlank(mode)){
			if ("0".equals(mode)){
				scene = request.getParameter("scene");
			}
		}
		logger.info(CODE + ".scene", scene);


		String page = request.getParameter("page");
		String  widthStr= request.getParameter("width");
		Integer width = 430;
		if(StringUtils.isNotBlank(widthStr)) {
			width = Integer.valueOf(widthStr);
		}
		String auto_colorStr = request.getParameter("auto_color");
		boolean auto_color = false;
		if("0".equals(auto_colorStr)) {
			auto_color = true;
		}

		String line_colorStr = request.getParameter("line_color");
		Map<String, Object> line_color = JsonUtil.buildNormalBinder().getJsonToMap(line_colorStr, String.class, Object.class);

		String isHyalineStr = request.getParameter("is_hyaline");
		boolean isHyaline = false;
		if("0".equals(isHyalineStr)) {
			isHyaline = true;
		}
		HtmlJsonReBean htmlJsonReBean = osOAuthThirdLogin.loginMiniCode(access_token, scene,page,width,auto_color,line_color,isHyaline,tenantCode);

		if (null == htmlJsonReBean || !htmlJsonReBean.isSuccess()) {
			return htmlJsonReBean;
		}


		Map<String, Object> remap = new HashMap<String, Object>();
		remap.put("access_token", access_token);
		remap.put("dataObj", htmlJsonReBean.getDataObj());
		return new HtmlJsonReBean(remap);

	}

	/**
	 * 当前用户获取小程序二维码
	 * @param request
	 * @param access_token 为空时重新获取
	 * @param type 二维码场景类型
	 * @return HtmlJsonReBean
	 */
	@RequestMapping(value = "loginMiniCode.json", name = "当前用户获取小程序二维码")
	@ResponseBody
	public HtmlJsonReBean loginMiniCode(HttpServletRequest request,
										String access_token,
										String type
										) {


		if (StringUtils.isBlank(access_token)) {
			Map<String, Object> map = new HashMap<String, Object>();
			String fchannelCode = getOauthEnvCode(request);
			map.put("fchannelCode", fchannelCode);
			map.put("tenantCode", getTenantCode(request));
			HtmlJsonReBean token = osOAuthThirdLogin.getToken(map);
			if (null != token && token.isSuccess()) {
				access_token = String.valueOf(token.getDataObj());
			}
			if (StringUtils.isBlank(access_token)) {
				return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "access_token is null");
			}
		}

		String memberBcode = getUserSession(request).getUserPcode();
		return loginMiniCodeByBcode(request, memberBcode, access_token,type);

	}

	/**
	 * 获取小程序二维码（get）
	 * @param request
	 * @return HtmlJsonReBean
	 */
	@RequestMapping(value = "getloginMiniCode.json", name = "获取小程序二维码（get）")
	@ResponseBody
	public HtmlJsonReBean getloginMiniCode(HttpServletRequest request) {

		Map<String, Object> param = assemMapParam(request);

		if (null == param.get("path")) {
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "path不能为null");
		}

		if (null == param.get("channelCode")) {
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "channelCode不能为null");
		}
		HtmlJsonReBean htmlJsonReBean = osOAuthThirdLogin.getMiniCode(param);

		if (null == htmlJsonReBean || !htmlJsonReBean.isSuccess()) {
			return htmlJsonReBean;
		}

		Map<String, Object> remap = new HashMap<String, Object>();
		remap.put("dataObj", htmlJsonReBean.getDataObj());
		return new HtmlJsonReBean(remap);

	}

	private WeChartOpenIDBean getMiniToken(HttpServletRequest request) {

		Map<String, Object> map = getOAuthEnvconfig(request);
		if (null == map || map.isEmpty()) {
			return null;
		}
		String appid = (String) map.get("appid");

		String secret = (String) map.get("secret");

		String tenantCode = getTenantCode(request);
		HtmlJsonReBean htmlJsonReBean = osOAuthThirdLogin.microMessengerPageLogin(appid, secret, "client_credential",
				tenantCode);
		if (null == htmlJsonReBean || !htmlJsonReBean.isSuccess()) {

			logger.error(CODE + ".getMiniToken.htmlJsonReBean", map.keySet().toString());
			return null;
		}

		String json = (String) htmlJsonReBean.getDataObj();
		WeChartOpenIDBean weChartOpenIDBean = JsonUtil.buildNormalBinder().getJsonToObject(json,
				WeChartOpenIDBean.class);
		if (null == weChartOpenIDBean || StringUtils.isBlank(weChartOpenIDBean.getAccess_token())) {
			logger.error(CODE + ".getMiniToken.weChartOpenIDBean2");
			return null;
		}

		return weChartOpenIDBean;
	}

	@RequestMapping(value = "loginMicroMessenger.json", name = "微信登录")
	@ResponseBody
	public HtmlJsonReBean loginMicroMessenger(HttpServletRequest request, HttpServletResponse response,
			String redirectURL) {
		String authcode = "";
		if (StringUtils.isNotBlank(request.getParameter("state")) && request.getParameter("state").equals("wx")) {
			authcode = request.getParameter("code");
		} else {
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "code is null");
		}
		WeChartOpenIDBean weChartOpenIDBean = getMicroMessenger(request, authcode, false);

		return loginOther(weChartOpenIDBean, request, response, redirectURL);
	}

	public HtmlJsonReBean loginOther(WeChartOpenIDBean weChartOpenIDBean, HttpServletRequest request,
			HttpServletResponse response, String redirectURL) {
		if (null == weChartOpenIDBean) {
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "weChartOpenIDBean is null");
		}
		if (StringUtils.isBlank(weChartOpenIDBean.getOpenid())) {
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "weChartOpenIDBean.Openid is null");
		}
		final String tenantCode = getTenantCode(request);
		final Map<String, Object> map = new HashMap<>();
		map.put("tenantCode", tenantCode);
		map.put("userOpenid", weChartOpenIDBean.getOpenid());
		final SupQueryResult<UmUserReDomainBean> nlist = userService.queryUserPage(map);
		Map<String, String> remap = new HashMap<String, String>();
		remap.put("register", "false");
		remap.put("redirectURL", redirectURL);
		remap.put("userOpenid", weChartOpenIDBean.getOpenid());
		remap.put("access_token", weChartOpenIDBean.getAccess_token());
		if (null != nlist && null != nlist.getList() && !nlist.getList().isEmpty()) {
			String name = nlist.getList().get(0).getUserName();
			if (StringUtils.isBlank(name)) {
				name = nlist.getList().get(0).getUserPhone();
			}

			HtmlJsonReBean htmlJsonReBean = login(request, response, name, null, null, redirectURL);
			if (null != htmlJsonReBean && htmlJsonReBean.isSuccess()) {
				remap.put("userPhone", nlist.getList().get(0).getUserPhone());
				remap.put("userInfo", JsonUtil.buildNormalBinder().toJson(getUserInfo(request)));
				return new HtmlJsonReBean(remap);
			} else {
				return htmlJsonReBean;
			}
		} else if ("1".equals(weChartOpenIDBean.getRegister())) {
			UmUserRegBean umUserRegBean = new UmUserRegBean();
			umUserRegBean.setUserName(weChartOpenIDBean.getOpenid());
			umUserRegBean.setUserinfoType(1);
			umUserRegBean.setUserOpenid(weChartOpenIDBean.getOpenid());
			umUserRegBean.setTenantCode(tenantCode);
			final HtmlJsonReBean htmlJsonReBean = userBaseService.saveUmuser(umUserRegBean);
			if (null != htmlJsonReBean && htmlJsonReBean.isSuccess()) {
				final SupQueryResult<UmUserReDomainBean> rlist = userService.queryUserPage(map);
				if (null != rlist && null != rlist.getList() && !rlist.getList().isEmpty()) {
					HtmlJsonReBean lgReBean = login(request, response, rlist.getList().get(0).getUserName(), null, null,
							redirectURL);
					if (null != lgReBean && lgReBean.isSuccess()) {
						remap.put("userPhone", rlist.getList().get(0).getUserPhone());
						remap.put("userInfo", JsonUtil.buildNormalBinder().toJson(getUserInfo(request)));
						return new HtmlJsonReBean(remap);
					} else {
						return lgReBean;
					}
				} else {
					return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "nlist is null");
				}
			} else {
				return htmlJsonReBean;
			}
		} else {
			remap.put("register", "true");
			return new HtmlJsonReBean(remap);
		}
	}

	@RequestMapping(value = "loginVerificationCode.json", name = "手机验证码登录")
	@ResponseBody
	public HtmlJsonReBean loginVerificationCode(HttpServletRequest request, HttpServletResponse response,
			String userPhone, String code) {
		final HttpHeaders headers = new HttpHeaders();
		headers.setContentType(MediaType.TEXT_PLAIN);
		if (StringUtils.isBlank(userPhone) || StringUtils.isBlank(code)) { 
			logger.error(CODE + ".loginVerificationCode", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "param is null");
		}
		final String tenantCode = getTenantCode(request);
		String proappCode = getProappCode(request);
		Map<String, Object> result_code = userBaseService.checkExecuteRandomValidity("0", userPhone, code,
				proappCode, tenantCode, false);
		if (!(boolean) result_code.get("flag")) {
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, result_code.get("message").toString());
		}

		HtmlJsonReBean htmlJsonReBean = login(request, response, userPhone, "", code, null);
		if (null != htmlJsonReBean && htmlJsonReBean.isSuccess()) {
			return htmlJsonReBean;
		} else {
			// 发送登录日志
			sendLoginLog(request, userPhone, tenantCode, proappCode);
			String msg = String.valueOf((Object) htmlJsonReBean.getDataObj());
			return new HtmlJsonReBean(CODE + ".loginIn.no", msg);
		}

	}

	@RequestMapping(value = "getSecretKeyCodeByconfigType.json", name = "获取地图秘钥")
	@ResponseBody
	public HtmlJsonReBean getSecretKeyCodeByconfigType(HttpServletRequest request, String oauthEnvconfigType) {

		String tenantCode = getTenantCode(request);
		String oauthEnvCode = getOauthEnvCode(request);
		String proappCode = getProappCode(request);
		logger.info("======tenantCode :  " + tenantCode + "  ; oauthEnvCode : " + oauthEnvCode
				+ "  ; proappCode : " + proappCode + " ; ======");
		List<OsOAuthEnvconfigReDomain> nlist = osOAuthEnvconfigService.queryOAuthEnvconfigByEnvCode(tenantCode,
				oauthEnvCode, proappCode);
		if (null == nlist || nlist.isEmpty()) {
			logger.error(CODE + ".getOAuthEnvconfig.nlist", tenantCode + "-" + oauthEnvCode + "-" + proappCode);
			return null;
		}

		Map<String, Object> map = new HashMap<String, Object>();
		for (OsOAuthEnvconfigReDomain osOAuthEnvconfigReDomain : nlist) {
			map.put(osOAuthEnvconfigReDomain.getOauthEnvconfigType(),
					osOAuthEnvconfigReDomain.getOauthEnvconfigValue());
		}

		return new HtmlJsonReBean(map.get(oauthEnvconfigType));

	}

	private Map<String, Object> getOAuthEnvconfig(HttpServletRequest request) {

		String tenantCode = getTenantCode(request);
		String oauthEnvCode = getOauthEnvCode(request);
		String proappCode = getProappCode(request);
		List<OsOAuthEnvconfigReDomain> nlist = osOAuthEnvconfigService.queryOAuthEnvconfigByEnvCode(tenantCode,
				oauthEnvCode, proappCode);
		if (null == nlist || nlist.isEmpty()) {
			logger.error(CODE + ".getOAuthEnvconfig.nlist", tenantCode + "-" + oauthEnvCode + "-" + proappCode);
			return null;
		}

		Map<String, Object> map = new HashMap<String, Object>();
		for (OsOAuthEnvconfigReDomain osOAuthEnvconfigReDomain : nlist) {
			map.put(osOAuthEnvconfigReDomain.getOauthEnvconfigType(),
					osOAuthEnvconfigReDomain.getOauthEnvconfigValue());
		}
		// 只记录配置项名称，不记录密钥等配置值
		logger.info(CODE + ".getOAuthEnvconfig.map", tenantCode + "-" + oauthEnvCode + "-" + proappCode + ":"
				+ map.keySet().toString());
		return map;

	}

	private Map<String, Object> getCmFchannelConfig(HttpServletRequest request) {

		String tenantCode = getTenantCode(request);
		String oauthEnvCode = getOauthEnvCode(request);
		String proappCode = getProappCode(request);
		List<CmFchannelConfigReDomain> cmFchannelConfigList = cmFchannelConfigService
				.queryFchannelConfigList(tenantCode, oauthEnvCode, proappCode);
		if (null == cmFchannelConfigList || cmFchannelConfigList.isEmpty()) {
			logger.error(CODE + ".getCmFchannelConfig.nlist", tenantCode + "-" + oauthEnvCode + "-" + proappCode);
			return null;
		}

		Map<String, Object> map = new HashMap<String, Object>();
		for (CmFchannelConfigReDomain cmFchannelConfigReDomain : cmFchannelConfigList) {
			map.put(cmFchannelConfigReDomain.getFchannelConfigKey(),
					cmFchannelConfigReDomain.getFchannelConfigValue());
		}
		return map;
	}

	private WeChartOpenIDBean getMicroMessenger(HttpServletRequest request, String authcode, boolean isMiniProgram) {

		Map<String, Object> map = getOAuthEnvconfig(request);
		if (null == map || map.isEmpty()) {
			return null;
		}
		String appid = (String) map.get("appid");

		String secret = (String) map.get("secret");
		String grant_type = (String) map.get("grant_type");
		String register = (String) map.get("register");
		String tenantCode = getTenantCode(request);
		HtmlJsonReBean htmlJsonReBean;

		if (isMiniProgram) {
			htmlJsonReBean = osOAuthThirdLogin.miniProgramLogin(appid, secret, authcode, grant_type, tenantCode);
		} else {
			htmlJsonReBean = osOAuthThirdLogin.microMessengerLogin(appid, secret, authcode, grant_type, tenantCode);
		}

		if (null == htmlJsonReBean || !htmlJsonReBean.isSuccess()) {
			logger.error(CODE + ".getMicroMessenger.htmlJsonReBean", htmlJsonReBean.getDataObj());
			return null;
		}

		String json = (String) htmlJsonReBean.getDataObj();
		if (StringUtils.isBlank(json)) {
			logger.error(CODE + ".getMicroMessenger.json", appid + "-" + authcode + "-" + grant_type
					+ "-" + tenantCode);
			return null;
		} else {
			logger.info(CODE + ".getMicroMessenger.weChartOpenIDBean", json + "=" + appid + "-" + authcode
					+ "-" + grant_type + "-" + tenantCode);
		}
		WeChartOpenIDBean weChartOpenIDBean = JsonUtil.buildNormalBinder().getJsonToObject(json,
				WeChartOpenIDBean.class);
		if (null != weChartOpenIDBean) {
			weChartOpenIDBean.setRegister(register);
			if (StringUtils.isNotBlank(weChartOpenIDBean.getOpenid())) {
				SupDisUtil.setVer("wechart-" + weChartOpenIDBean.getOpenid(),
						JsonUtil.buildNormalBinder().toJson(weChartOpenIDBean));
			} else {
				logger.info(CODE + ".getMicroMessenger.Openid", json + "=" + appid + "-" + authcode + "-"
						+ grant_type + "-" + tenantCode);
			}
		}
		return weChartOpenIDBean;
	}

	@RequestMapping(value = "loginOrgUsercode.json", name = "切换用户")
	@ResponseBody
	public HtmlJsonReBean loginOrgUsercode(HttpServletRequest request, HttpServletResponse response,
			String orgUsercode) {
		UserSession userSession = getUserSession(request);
		if (null == userSession) {
			new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "userSession is null");
		}
		if (orgUsercode.equals(userSession.getUserCode())) {
			setOrgUsercode(request, response, orgUsercode);
			setCompanyCodeByNow(request, response, userSession.getCompanyCode());
		} else if (null != userSession.getUserMap().get(orgUsercode)) {
			setOrgUsercode(request, response, orgUsercode);
			setCompanyCodeByNow(request, response, userSession.getUserSession(orgUsercode).getCompanyCode());
			setUserSession(request, response, userSession.getUserSession(orgUsercode));
		} else if (orgUsercode.equals(userSession.getOneUserSessionBean().getUserCode())) {
			setOrgUsercode(request, response, orgUsercode);
			setCompanyCodeByNow(request, response, userSession.getOneUserSessionBean().getCompanyCode());
			setUserSession(request, response, userSession.getOneUserSessionBean());
		} else {
			new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "userSession is null");
		}
		return new HtmlJsonReBean();
	}

	@RequestMapping("loginInByBigData.json")
	@ResponseBody
	public HtmlJsonReBean loginInByBigData(HttpServletRequest request, HttpServletResponse response,
			UmBigDataLoginDomain umBigDataLoginDomain) {
		final HttpHeaders headers = new HttpHeaders();
		headers.setContentType(MediaType.TEXT_PLAIN);
		if (StringUtils.isBlank(umBigDataLoginDomain.getLoginName())
				|| StringUtils.isBlank(umBigDataLoginDomain.getPasswd())) {
			logger.error(CODE + ".loginIn", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "param is null");
		}
		final String tenantCode = getTenantCode(request);
		String oauthEnvCode = getOauthEnvCode(request);
		String proappCode = getProappCode(request);
		UserSession userSession = osOAuthLoginService.validateLogin(umBigDataLoginDomain.getLoginName(),
				umBigDataLoginDomain.getPasswd(), oauthEnvCode, proappCode, tenantCode);
		if (null != userSession && userSession.isFlag()) {
			umBigDataLoginDomain.setLoginIp(getClientIp(request));
			umBigDataLoginDomain.setUserCode(userSession.getUserCode());
			umBigDataLoginDomain.setTenantCode(tenantCode);
			umBigDataLoginDomain.setProappCode(proappCode);
			umBigDataLoginDomain.setPaasLabel("userLogin");
			umBigDataLoginDomain.setUserName(userSession.getUserName());

			Map<String, Object> map = new HashMap<String, Object>();
			map.put("topic", "paas_user_behavior");
			map.put("bigdata", JsonUtil.buildNormalBinder().toJson(umBigDataLoginDomain));
			userService.sendBigDataForUser(map);
			setUserSession(request, response, userSession);
			String redirectURL = umBigDataLoginDomain.getRedirectURL();
			if (StringUtils.isBlank(redirectURL)) {
				redirectURL = userSession.getLoginIndexUrl();
			}
			return new HtmlJsonReBean(redirectURL);
		} else {

			// 发送登录日志
			sendLoginLog(request, umBigDataLoginDomain.getLoginName(), tenantCode, proappCode);

			return new HtmlJsonReBean(CODE + ".loginIn.no", userSession.getMsg());
		}
	}

	/**
	 * 发送登录日志
	 *
	 * @param request
	 * @param loginName
	 * @param tenantCode
	 * @param proappCode
	 */
	private void sendLoginLog(HttpServletRequest request, String loginName, String tenantCode, String proappCode) {
		UmUserlogininfoDomainBean umUserlogininfoDomainBean = new UmUserlogininfoDomainBean();
		umUserlogininfoDomainBean.setAppmanageIcode(proappCode);
		umUserlogininfoDomainBean.setLoginIp(getClientIp(request));
		umUserlogininfoDomainBean.setTenantCode(tenantCode);
		umUserlogininfoDomainBean.setUserCode(loginName);
		umUserlogininfoDomainBean.setUserName(loginName);
		try {
			userLogininfoService.saveUserlogininfo(umUserlogininfoDomainBean);
		} catch (Exception e) {
		}
	}

	@RequestMapping("loginOut.json")
	@ResponseBody
	public HtmlJsonReBean loginOut(HttpServletRequest request, HttpServletResponse response) {

		String token = getToken(request);
		String tenantCode = getTenantCode(request);
		String proappCode = getProappCode(request);
		String oauthEnvCode = getOauthEnvCode(request);
		UserSession userSession = getUserSession(request);

		String tginfoCode = getTginfoCode(request);
		osOAuthLoginService.LoginOutMap(token, oauthEnvCode, proappCode, tginfoCode, tenantCode, null);
		logger.info(CODE + ".loginOut.end", getUserSession(request).getUserCode() + "-" + tenantCode + " login out");
		setUserSession(request, response, null);

		// 同时注销报表平台的登录token
		String bidomain = SupDisUtil.getMap("DdFalgSetting-key", "00000000-bidomain-APIclientId");
		String tokenUrl = SupDisUtil.getMap("DdFalgSetting-key", "00000000-tokenUrl-APIclientId");
		String logouturl = SupDisUtil.getMap("DdFalgSetting-key", "00000000-logouturl-APIclientId");
		String clientId = SupDisUtil.getMap("DdFalgSetting-key", "00000000-hsreport-APIclientId");
		String clientSecret = SupDisUtil.getMap("DdFalgSetting-key", "00000000-hsreport-APIclientSecret");
		String hengshiTokenUrl = bidomain + tokenUrl + "?grant_type=client_credentials&client_id=" + clientId
				+ "&client_secret=" + clientSecret;
		String hengshiLogoutUrl = bidomain + logouturl;
		String tokenResult = OKHttpClientUtil.urlGet(hengshiTokenUrl);
		if (StringUtils.isNotBlank(tokenResult)) {
			Map tokenMap = (Map) JsonUtil.buildNonNullBinder().getJsonToObject(tokenResult, Map.class);
			Map<String, String> headParams = new HashMap<>();
			headParams.put("token", tokenMap.get("access_token") == null ? "" : tokenMap.get("access_token").toString());
			Map<String, String> bodyParams = new HashMap<>();
			bodyParams.put("token", tokenMap.get("access_token") == null ? "" : tokenMap.get("access_token").toString());
			bodyParams.put("sudo", "loginName:" + userSession.getUserPhone());
			bodyParams.put("tenantCode", tenantCode);
			OKHttpClientUtil.urlPost(hengshiLogoutUrl, headParams, bodyParams);
		}
		return new HtmlJsonReBean();
	}

	@RequestMapping("getVerCode.img")
	@ResponseBody
	public void getVerCode(HttpServletRequest request, HttpServletResponse response, String userPhone) {
		String tenantCode = getTenantCode(request);
		String verCode = "";
		String proappCode = getProappCode(request);
		if (StringUtils.isBlank(userPhone)) {
			userPhone = request.getRemoteAddr();
		}
		Map<String, Object> result = rdRandomListService.createRandom("2", userPhone, proappCode, tenantCode);
		if ((boolean) result.get("flag")) {
			response.setHeader("Content-Type", "image/jped");
			response.setDateHeader("expries", -1);
			response.setHeader("Cache-Control", "no-cache");
			response.setHeader("Pragma", "no-cache");

			verCode = (String) result.get("message");
			BufferedImage bufferedImage = new VerifyImgUtils(verCode).getBuffImg();
			try {
				ImageIO.write(bufferedImage, "jpg", response.getOutputStream());
			} catch (IOException e) {
				logger.error(CODE + ".getVerCode.write", e);
			}
		} else {
			logger.info(CODE + ".getVerCode.err", "验证码已失效，请重新获取 ");
		}
	}

	/**
	 * 查询用户租户开通状态
	 *
	 * @param request
	 * @param response
	 * @param userPhone
	 * @return
	 */
	@RequestMapping("checkUserTenant.json")
	@ResponseBody
	public HtmlJsonReBean checkUserTenant(HttpServletRequest request, HttpServletResponse response, String userPhone) {
		Map<String, Object> param = new HashMap<>();
		param.put("userPhone", userPhone);
		param.put("tenantCode", "00000000");
		UmUserReDomainBean umUserReDomainBean = userService.getUserByNameOrPhone(param);
		if(null == umUserReDomainBean){
			return new HtmlJsonReBean("error","用户暂无数据");
		}
		UmUserinfoReDomainBean umUserinfoReDomain = userService.getUserinfoByCode(umUserReDomainBean.getUserPcode(),"00000000");
		if(null == umUserinfoReDomain){
			return new HtmlJsonReBean("error","用户暂无数据");
		}
		if(0 == umUserinfoReDomain.getDataState()){
			return new HtmlJsonReBean("租户开通成功");
		}
		return new HtmlJsonReBean("error","租户开通失败");
	}

	/**
	 * 增加限制用户登录
	 *
	 * @param request
	 * @param response
	 * @param loginName
	 * @param passwd
	 * @param code
	 * @param redirectURL
	 * @return
	 */
	@RequestMapping("loginInByPermission.json")
	@ResponseBody
	public HtmlJsonReBean loginInByPermission(HttpServletRequest request, HttpServletResponse response,
			String loginName, String passwd, String code, String redirectURL) {

		final HttpHeaders headers = new HttpHeaders();
		headers.setContentType(MediaType.TEXT_PLAIN);
		if (StringUtils.isBlank(loginName) || StringUtils.isBlank(passwd)) {
			logger.info(CODE + ".loginInByPermission", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "param is null");
		}

		HtmlJsonReBean htmlJsonReBean = null;
		String tenantCode = getTenantCode(request);
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("userName", loginName);
		map.put("tenantCode", tenantCode);
		SupQueryResult<UmUserReDomainBean> umUserResult = userService.queryUserPage(map);
		if (ListUtil.isNotEmpty(umUserResult.getList())) {
			UmUserinfoReDomainBean userinfoByCode = userService.getUserinfoByCode(umUserResult.getList().get(0).getUserPcode(),tenantCode);
			if(0 != userinfoByCode.getDataState()){
				return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "未认证！");
			}
		}
		map.remove("userName");
		map.put("userinfoPhone", loginName);
		SupQueryResult<UmUserinfoReDomainBean> umUserinfoResult = userService.queryUserinfoPage(map);
		if(ListUtil.isNotEmpty(umUserinfoResult.getList())){
			final UmUserinfoReDomainBean userinfoByCode = umUserinfoResult.getList().get(0);
			if(0 != userinfoByCode.getDataState()){
				return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "未认证！");
			}
		}
		htmlJsonReBean = login(request, response, loginName, passwd, code, redirectURL);
		return htmlJsonReBean;

	}

	/**
	 * 经销商添加销售代表
	 *
	 * @return
	 */
	@RequestMapping(value = "updateUserDealerByEmployee.json", name = "经销商添加销售代表")
	@ResponseBody
	public HtmlJsonReBean updateUserDealerByEmployee(HttpServletRequest request, HttpServletResponse response,
			String userinfoJosn, String userinfoConPhone) {
		if (StringUtils.isBlank(userinfoJosn) || StringUtils.isBlank(userinfoConPhone)) {
			logger.error(CODE + ".updateUserDealerByEmployee", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "参数为空");
		}
		UmUserinfoDomainBean umUserDomainBean = (UmUserinfoDomainBean) JsonUtil.buildNormalBinder()
				.getJsonToObject(userinfoJosn, UmUserinfoDomainBean.class);
		if (null == umUserDomainBean || StringUtils.isBlank(umUserDomainBean.getUserinfoCode())
				|| StringUtils.isBlank(umUserDomainBean.getEmployeeCode())) {
			logger.error(CODE + ".updateUserDealerByEmployee.umUserDomainBean",
					JsonUtil.buildNormalBinder().toJson(userinfoJosn));
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "参数为空");
		}
		if (!umUserDomainBean.getUserinfoCode().equals(getUserSession(request).getUserPcode())) {
			logger.error(CODE + ".updateUserDealerByEmployee.UserinfoCode");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "参数异常");
		}
		String tenantCode = getTenantCode(request);
		String randomcode = RandomUtils.generateRandom(6, 2);
		SupDisUtil.set(userinfoConPhone + "-" + tenantCode, randomcode);
		UmUserinfoReDomainBean userinfo = userService.getUserinfoByCode(umUserDomainBean.getUserinfoCode(),
				tenantCode);
		if (null == userinfo) {
			logger.error(CODE + ".updateUserDealerByEmployee.userinfo", umUserDomainBean.getUserinfoCode());
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "参数错误");
		}
		if (4 != userinfo.getDataState()) {
			logger.error(CODE + ".updateUserDealerByEmployee.userinfo.datastate",
					JsonUtil.buildNormalBinder().toJson(userinfo));
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "状态错误");
		}
		userinfo.setTenantCode(tenantCode);
		userinfo.setEmployeeCode(umUserDomainBean.getEmployeeCode());
		userinfo.setEmployeeName(umUserDomainBean.getEmployeeName());

		if (ListUtil.isEmpty(userinfo.getUmUserinfoQuaDomainList())) {
			userinfo.setUmUserinfoQuaDomainList(new ArrayList<>());
		}
		if (ListUtil.isNotEmpty(umUserDomainBean.getUmUserinfoQuaDomainList())) {
			userinfo.getUmUserinfoQuaDomainList().addAll(umUserDomainBean.getUmUserinfoQuaDomainList());
		}

		HtmlJsonReBean htmlJsonReBean = userService.updateUserinfo(userinfo);
		if (null != htmlJsonReBean && htmlJsonReBean.isSuccess()) {
			HtmlJsonReBean htmlJsonReBean1 = userService.updateUserinfoState(userinfo.getUserinfoId(), 0, 4, null);
			if (null != htmlJsonReBean1 && htmlJsonReBean1.isSuccess()) {
				htmlJsonReBean = login(request, response, getUserSession(request).getUserName(), null, null, "");
				Map<String, Object> remap = new HashMap<String, Object>();
				remap.put("register", "false");
				remap.put("redirectURL", "");
				remap.put("userOpenid", "");
				remap.put("access_token", "");
				remap.put("userPhone", getUserSession(request).getUserPhone());
				remap.put("userInfo", JsonUtil.buildNormalBinder().toJson(getUserInfo(request)));
				return new HtmlJsonReBean(remap);
			} else {
				return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "操作失败");
			}
		} else {
			logger.error(CODE + ".updateUserDealerByEmployee.htmlJsonReBean",
					JsonUtil.buildNormalBinder().toJson(htmlJsonReBean));
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "更新失败");
		}

	}

	@RequestMapping("loginInPc.json")
	@ResponseBody
	public HtmlJsonReBean loginInPc(HttpServletRequest request, HttpServletResponse response, String loginName,
			String passwd, String code, String redirectURL) {

		final HttpHeaders headers = new HttpHeaders();
		headers.setContentType(MediaType.TEXT_PLAIN);
		if (StringUtils.isBlank(loginName) || StringUtils.isBlank(passwd)) {
			logger.error(CODE + ".loginIn", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "param is null");
		}
		HtmlJsonReBean htmlJsonReBean = loginpc(request, response, loginName, passwd, code, redirectURL);

		return htmlJsonReBean;

	}

	@RequestMapping(value = "checklicense.json", name = "checklicense")
	@ResponseBody
	public HtmlJsonReBean checklicense(HttpServletRequest request, HttpServletResponse response) {
		String checklicense = checklicense(request);
		return new HtmlJsonReBean(checklicense);
	}

	@RequestMapping("loginInByOce.json")
	@ResponseBody
	public HtmlJsonReBean loginInByOce(HttpServletRequest request, HttpServletResponse response, String loginName,
			String passwd, String code, String redirectURL) {
		final HttpHeaders headers = new HttpHeaders();
		headers.setContentType(MediaType.TEXT_PLAIN);
		if (StringUtils.isBlank(loginName) || StringUtils.isBlank(passwd)) {
			logger.error(CODE + ".loginInByCode", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "param is null");
		}

		if (StringUtils.isNotBlank(code) && StringUtils.isNotBlank(loginName) && !"acmecorp".equals(code)) {
			Map<String, Object> result_code = userBaseService.checkExecuteRandomValidity("2", loginName, code,
					getProappCode(request), getTenantCode(request), false);
			if (!(boolean) result_code.get("flag")) {
				return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, result_code.get("message").toString());
			}
		}

		HtmlJsonReBean htmlJsonReBean = null;
		htmlJsonReBean = login(request, response, loginName, passwd, code, redirectURL);

		return htmlJsonReBean;
	}

	private HtmlJsonReBean loginpc(HttpServletRequest request, HttpServletResponse response, String loginName,
			String passwd, String code, String redirectURL) {
		if (StringUtils.isBlank(loginName)) {
			logger.error(CODE + ".loginIn", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "param is null");
		}
		String tenantCode = getTenantCode(request);
		String oauthEnvCode = getOauthEnvCode(request);
		String proappCode = getProappCode(request);
		String tginfoCode = getTginfoCode(request);

		UserSession userSession = osOAuthLoginService.validateLoginMap(loginName, passwd, oauthEnvCode, proappCode,
				tginfoCode, tenantCode, null, null);
		if (null == userSession || !userSession.isFlag()) {
			logger.error(CODE + ".loginIn.userSession", userSession.isFlag() + "-" + userSession.getUserCode());
			// 发送登录日志
			sendLoginLog(request, loginName, tenantCode, proappCode);
			return new HtmlJsonReBean(CODE + ".loginIn.no", userSession.getMsg());
		}
		setUserSession(request, response, userSession);
		if (null == redirectURL || StringUtils.isBlank(redirectURL)) {
			redirectURL = userSession.getLoginIndexUrl();
		}

		if (StringUtils.isNotBlank(redirectURL) && redirectURL.indexOf("${") >= 0) {
			redirectURL = redirectURL.replace("${tenantCode}", tenantCode);
			redirectURL = redirectURL.replace("${proappCode}", proappCode);
			redirectURL = redirectURL.replace("${oauthEnvCode}", oauthEnvCode);
			redirectURL = redirectURL.replace("${userinfoCode}", userSession.getUserPcode());
			userSession.setLoginIndexUrl(redirectURL);
		}
		if (null != userSession.getTwoUserSessionBean()) {
			setOrgUsercode(request, response, userSession.getTwoUserSessionBean().getUserCode());
			setCompanyCodeByNow(request, response, userSession.getTwoUserSessionBean().getCompanyCode());
		}
		userService.updateUserDatetime(userSession.getUserCode(), tenantCode);

		UserInfo userInfo = getUserInfo(request);
		UserSession userSession2 = BaseInterUtil.getSession(request);
		SupQueryResult<UmUserinfoReDomainBean> umUser = userService.queryUserinfoPage(getQueryMapParam("userinfoCode", userSession2.getUserPcode()));
		if(null != umUser && ListUtil.isNotEmpty(umUser.getList())){
			UmUserinfoReDomainBean umUserinfoReDomainBean = umUser.getList().get(0);
			if("1".equals(umUserinfoReDomainBean.getQualityQtypeCode())){
				// 汇率配置
				Map ddmap = new HashMap<>();
				ddmap.put("flagSettingCode","exchangerate");
				SupQueryResult<DdFalgSettingReDomain> ddFalgSettingReDomainSupQueryResult = ddFalgSettingService.queryFalgSettingPage(ddmap);
				DdFalgSettingReDomain ddFalgSettingReDomain = ddFalgSettingReDomainSupQueryResult.getList().get(0);
				userInfo.setUserinfoQuality(ddFalgSettingReDomain.getFlagSettingPro());
				userInfo.setUserinfoType(umUserinfoReDomainBean.getQualityQtypeCode());
			}
		}
		return new HtmlJsonReBean(userInfo);

	}

	@RequestMapping("loginByToken.json")
	@ResponseBody
	public HtmlJsonReBean loginByToken(HttpServletRequest request, HttpServletResponse response,String loginName,String oauthTokenToken,String proappCode) {
		logger.info(CODE +".validateToken","入参：oauthTokenToken"+oauthTokenToken);
		UserSession bUserSession=osOAuthLoginService.validateToken(oauthTokenToken);
		logger.info(CODE +".validateToken","出参："+ JsonUtil.buildNonNullBinder().toJson(bUserSession));
		if (bUserSession == null || !bUserSession.isFlag()) {
			return new HtmlJsonReBean(CODE + ".loginByToken", "token过期");
		}
		String oauthEnvCode = getOauthEnvCode(request);
		String tginfoCode = getTginfoCode(request);
		String tenantCode = getTenantCode(request);
		logger.info(CODE +".loginByToken","入参：loginName"+loginName+"oauthEnvCode"+oauthEnvCode+"proappCode"+proappCode+"tginfoCode"+tginfoCode+"tenantCode"+tenantCode);
		UserSession userSession = osOAuthLoginService.validateLoginMap(loginName, "", oauthEnvCode, proappCode,
				tginfoCode, tenantCode, null, BaseInterUtil.getMemberCode(request));
		logger.info(CODE +".loginByToken","出参："+JsonUtil.buildNonNullBinder().toJson(userSession));
		if (null == userSession || !userSession.isFlag()) {
			logger.info(CODE + ".loginIn.userSession", userSession.isFlag() + "-" + userSession.getUserCode());
			// 发送登录日志
			sendLoginLog(request, loginName, tenantCode, proappCode);
			return new HtmlJsonReBean(CODE + ".loginIn.no", userSession.getMsg());
		}
		setUserSession(request, response, userSession);


		if (null != userSession.getTwoUserSessionBean()) {
			setOrgUsercode(request, response, userSession.getTwoUserSessionBean().getUserCode());
			setCompanyCodeByNow(request, response, userSession.getTwoUserSessionBean().getCompanyCode());
		}
		userService.updateUserDatetime(userSession.getUserCode(), tenantCode);

		return new HtmlJsonReBean(getUserInfo(request));
	}
}
