package cn.com.qj.bff.service.mpr;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.auth.UserSession;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public class MpMpriceService extends SupperFacade {

	/**
	 * 按会员价计算 SKU 列表的价格
	 */
	@SuppressWarnings("unchecked")
	public List<Map<String, Object>> makeMemPrice(List<Map<String, Object>> list, UserSession userSession, String channelCode, String tenantCode) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("mpr.mprice.makeMemPrice");
		pmap.putParamToJson("list", list);
		pmap.putParam("memberCode", null == userSession ? null : userSession.getUserPcode());
		pmap.putParam("channelCode", channelCode);
		pmap.putParam("tenantCode", tenantCode);
		return (List<Map<String, Object>>) (List<?>) htmlIBaseService.getForList(pmap, Map.class);
	}
}
