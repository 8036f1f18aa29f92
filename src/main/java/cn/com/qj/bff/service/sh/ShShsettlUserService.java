package cn.com.qj.bff.service.sh;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.sh.ShShsettlUserDomain;
import cn.com.qj.bff.domain.sh.ShShsettlUserReDomain;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class ShShsettlUserService extends SupperFacade {

	public List<ShShsettlUserReDomain> queryShsettlUserByBCode(String tenantCode, String memberBcode, String shsettlUserType) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("sh.shsettlUser.queryShsettlUserByBCode");
		pmap.putParam("tenantCode", tenantCode);
		pmap.putParam("memberBcode", memberBcode);
		pmap.putParam("shsettlUserType", shsettlUserType);
		return htmlIBaseService.getForList(pmap, ShShsettlUserReDomain.class);
	}

	public HtmlJsonReBean saveShsettlUser(ShShsettlUserDomain shShsettlUserDomain) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("sh.shsettlUser.saveShsettlUser");
		pmap.putParamToJson("shShsettlUserDomain", shShsettlUserDomain);
		return htmlIBaseService.sendMesReBean(pmap);
	}
}
