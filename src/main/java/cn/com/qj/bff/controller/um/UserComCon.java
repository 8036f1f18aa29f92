package cn.com.qj.bff.controller.um;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;
import com.yqbsoft.laser.service.tool.util.JsonUtil;
import com.yqbsoft.laser.service.tool.util.ListUtil;
import com.yqbsoft.laser.service.tool.util.StringUtils;

import cn.com.qj.bff.common.enumc.MemQua;
import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.um.UmUserDomainBean;
import cn.com.qj.bff.domain.um.UmUserinfoReDomainBean;
import cn.com.qj.bff.domain.um.UmUserinfoapplyDomain;
import cn.com.qj.bff.service.um.UserService;
import cn.com.qj.bff.springmvc.SpringmvnNewController;

/**
 * 会员接口的公共部分：会员(店铺)的保存、资质申请与审核、注册信息查重
 */
public abstract class UserComCon extends SpringmvnNewController {

	private static String CODE = "um.userCom.con";

	@Autowired
	private UserService userService;

	/** 逗号分隔的id */
	protected List<Integer> getIdList(String idsStr) {
		List<Integer> idList = new ArrayList<Integer>();
		for (String id : idsStr.split(",")) {
			idList.add(Integer.parseInt(id));
		}
		return idList;
	}

	/** 资质申请审核：更新申请的状态，附审核意见 */
	protected HtmlJsonReBean updateUserinfoapplyStateCommon(HttpServletRequest request, Integer userinfoapplyId, String memo,
			Integer dataState, Integer oldDataState) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("memo", memo);
		map.put("tenantCode", getTenantCode(request));
		return userService.updateUserinfoapplyState(userinfoapplyId, dataState, oldDataState, map);
	}

	/** 由json生成会员，并附上该资质的申请 */
	protected UmUserDomainBean getUmUserDomainBean(String paramStr, MemQua memQua) {
		if (StringUtils.isBlank(paramStr)) {
			return null;
		}
		UmUserDomainBean umUserDomainBean = JsonUtil.buildNormalBinder().getJsonToObject(paramStr, UmUserDomainBean.class);
		if (null == umUserDomainBean) {
			return null;
		}
		UmUserinfoapplyDomain umUserinfoapplyDomain = new UmUserinfoapplyDomain();
		umUserinfoapplyDomain.setUserinfoapplyType(1);
		umUserinfoapplyDomain.setQualityCode(memQua.getCode());
		umUserinfoapplyDomain.setQualityName(memQua.getName());
		List<UmUserinfoapplyDomain> umUserinfoapplyDomainList = new ArrayList<UmUserinfoapplyDomain>();
		umUserinfoapplyDomainList.add(umUserinfoapplyDomain);
		umUserDomainBean.setUmUserinfoapplyDomainList(umUserinfoapplyDomainList);
		return umUserDomainBean;
	}

	/** 登录者以该资质提交申请(待审核) */
	protected HtmlJsonReBean updateUserCommon(HttpServletRequest request, UmUserDomainBean umUserDomainBean, String userinfoQuality) {
		if (null == umUserDomainBean) {
			this.logger.error(CODE + ".updateUserCommon", "umUserDomainBean is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "参数错误");
		}
		UserSession userSession = getUserSession(request);
		if (null == userSession || StringUtils.isBlank(userSession.getUserPcode())) {
			this.logger.error(CODE + ".updateUserCommon", "userSession is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "请先登录");
		}
		umUserDomainBean.setUserinfoCode(userSession.getUserPcode());
		return saveUserStoreCommon(request, umUserDomainBean, userinfoQuality, false);
	}

	/**
	 * 保存会员(店铺)：新会员或已有会员(userinfoCode)的资质；passed为false时会员和申请待审核
	 */
	protected HtmlJsonReBean saveUserStoreCommon(HttpServletRequest request, UmUserDomainBean umUserDomainBean, String userinfoQuality,
			boolean passed) {
		if (null == umUserDomainBean) {
			this.logger.error(CODE + ".saveUserStoreCommon", "umUserDomainBean is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "参数错误");
		}
		String tenantCode = getTenantCode(request);
		umUserDomainBean.setTenantCode(tenantCode);
		umUserDomainBean.setUserinfoQuality(userinfoQuality);
		UserSession userSession = getUserSession(request);
		if (StringUtils.isBlank(umUserDomainBean.getUserinfoParentCode()) && null != userSession) {
			umUserDomainBean.setUserinfoParentCode(userSession.getUserPcode());
		}
		if (StringUtils.isBlank(umUserDomainBean.getUserinfoCode())) {
			umUserDomainBean.setDataState(passed ? 0 : 4);
		}
		if (ListUtil.isNotEmpty(umUserDomainBean.getUmUserinfoapplyDomainList())) {
			for (UmUserinfoapplyDomain umUserinfoapplyDomain : umUserDomainBean.getUmUserinfoapplyDomainList()) {
				umUserinfoapplyDomain.setTenantCode(tenantCode);
				umUserinfoapplyDomain.setUserinfoParentCode(umUserDomainBean.getUserinfoParentCode());
			}
		}
		return userService.saveUserStore(umUserDomainBean);
	}

	/** 注册信息查重：公司名称、手机号、用户名、邮箱已被使用时拒绝 */
	protected HtmlJsonReBean check(HttpServletRequest request, String userinfoCompname, String userPhone, String userName,
			String userEmail) {
		String tenantCode = getTenantCode(request);
		if (StringUtils.isNotBlank(userinfoCompname)) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("tenantCode", tenantCode);
			map.put("userinfoCompname", userinfoCompname);
			SupQueryResult<UmUserinfoReDomainBean> userinfoResult = userService.queryUserinfoPage(map);
			if (null != userinfoResult && ListUtil.isNotEmpty(userinfoResult.getList())) {
				return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "公司名称已存在");
			}
		}
		String[][] userFields = { { "userPhone", userPhone, "手机号已存在" }, { "userName", userName, "用户名已存在" },
				{ "userEmail", userEmail, "邮箱已存在" } };
		for (String[] userField : userFields) {
			if (StringUtils.isBlank(userField[1])) {
				continue;
			}
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("tenantCode", tenantCode);
			map.put(userField[0], userField[1]);
			if (ListUtil.isNotEmpty(userService.queryUserPage(map).getList())) {
				return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, userField[2]);
			}
		}
		return new HtmlJsonReBean();
	}
}
