package cn.com.qj.bff.service.um;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.um.UmUserlogininfoDomainBean;

import org.springframework.stereotype.Repository;

@Repository
public class UserLogininfoService extends SupperFacade {

	public HtmlJsonReBean getAmopenid(String openid, String tenantCode, String appmanageIcode) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("um.userLogininfo.getAmopenid");
		pmap.putParam("openid", openid);
		pmap.putParam("tenantCode", tenantCode);
		pmap.putParam("appmanageIcode", appmanageIcode);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public HtmlJsonReBean insertAmuser(String userUnionid, String userOpenid, String tenantCode, String userPhone) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("um.userLogininfo.insertAmuser");
		pmap.putParam("userUnionid", userUnionid);
		pmap.putParam("userOpenid", userOpenid);
		pmap.putParam("tenantCode", tenantCode);
		pmap.putParam("userPhone", userPhone);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public HtmlJsonReBean userAmBinding(String userUnionid, String userOpenid, String tenantCode, String memberId) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("um.userLogininfo.userAmBinding");
		pmap.putParam("userUnionid", userUnionid);
		pmap.putParam("userOpenid", userOpenid);
		pmap.putParam("tenantCode", tenantCode);
		pmap.putParam("memberId", memberId);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public HtmlJsonReBean getUserAm(String userUnionid, String userOpenid, String tenantCode) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("um.userLogininfo.getUserAm");
		pmap.putParam("userUnionid", userUnionid);
		pmap.putParam("userOpenid", userOpenid);
		pmap.putParam("tenantCode", tenantCode);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public HtmlJsonReBean saveUserlogininfo(UmUserlogininfoDomainBean umUserlogininfoDomainBean) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("um.userLogininfo.saveUserlogininfo");
		pmap.putParamToJson("umUserlogininfoDomainBean", umUserlogininfoDomainBean);
		return htmlIBaseService.sendMesReBean(pmap);
	}
}
