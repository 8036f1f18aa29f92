package cn.com.qj.bff.service.rs;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.rs.RsBrandRelationReDomain;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public class RsBrandRelationService extends SupperFacade {

	public SupQueryResult<RsBrandRelationReDomain> queryBrandRelationPage(Map<String, Object> map) {
		makeDefPage(map);
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("rs.brandRelation.queryBrandRelationPage");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendReSupObject(pmap, RsBrandRelationReDomain.class);
	}

	public HtmlJsonReBean deleteBrandRelationByPntree(String pntreeCode) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("rs.brandRelation.deleteBrandRelationByPntree");
		pmap.putParam("pntreeCode", pntreeCode);
		return htmlIBaseService.sendMesReBean(pmap);
	}
}
