package cn.com.qj.bff.service.pfs;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;

import org.springframework.stereotype.Repository;

@Repository
public class PfsMemmodelTagService extends SupperFacade {

	public HtmlJsonReBean deleteMemmodelTagByCode(String tenantCode, String modelCode) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("pfs.memmodelTag.deleteMemmodelTagByCode");
		pmap.putParam("tenantCode", tenantCode);
		pmap.putParam("modelCode", modelCode);
		return htmlIBaseService.sendMesReBean(pmap);
	}
}
