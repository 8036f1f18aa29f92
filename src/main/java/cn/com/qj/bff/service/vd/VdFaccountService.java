package cn.com.qj.bff.service.vd;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.domain.vd.VdFaccountInfo;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class VdFaccountService extends SupperFacade {

	public List<VdFaccountInfo> queryOuterFaccount(String memberCode, String faccountType, String tenantCode) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("vd.faccount.queryOuterFaccount");
		pmap.putParam("memberCode", memberCode);
		pmap.putParam("faccountType", faccountType);
		pmap.putParam("tenantCode", tenantCode);
		return htmlIBaseService.getForList(pmap, VdFaccountInfo.class);
	}
}
