/*
 * Wraps remote class-tree operations, turning each method into one request on the inherited
 * htmlIBaseService. Writes and deletes use the rs.resource service codes, while state changes,
 * lookups and queries use rs.rsClasstree. Arguments go in as separate parameters or as one
 * JSON-serialized entry. Replies are decoded into a status bean, one RsClasstreeReDomain, a list,
 * a paged result or a plain string. The class declares no fields and keeps no state of its own,
 * and none of its methods depends on another being called first.
 */
package cn.com.qj.bff.service.rs;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.rs.RsClasstreeDomain;
import cn.com.qj.bff.domain.rs.RsClasstreeReDomain;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public class RsClasstreeService extends SupperFacade{
    public HtmlJsonReBean saveClasstree(RsClasstreeDomain rsClasstreeDomain) {
        // The raw constructor makes the generic assignment unchecked; the map still carries String
        // keys at runtime.
        PostParamMap<String, Object> pmap = new PostParamMap("rs.resource.sendSaveClasstree");
        pmap.putParamToJson("rsClasstreeDomain", rsClasstreeDomain);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * The new state and the current state are both passed, so the remote side receives the value
     * the caller expects to replace.
     */
    public HtmlJsonReBean updateClasstreeState(Integer classtreeId, Integer dataState, Integer oldDataState) {
        PostParamMap<String, Object> pmap = new PostParamMap("rs.rsClasstree.updateClasstreeState");
        pmap.putParam("classtreeId", classtreeId);
        pmap.putParam("dataState", dataState);
        pmap.putParam("oldDataState", oldDataState);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    public HtmlJsonReBean updateClasstree(RsClasstreeDomain rsClasstreeDomain) {
        PostParamMap<String, Object> pmap = new PostParamMap("rs.resource.sendUpdateClasstree");
        pmap.putParamToJson("rsClasstreeDomain", rsClasstreeDomain);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    public HtmlJsonReBean deleteClasstree(Integer classtreeId) {
        PostParamMap<String, Object> pmap = new PostParamMap("rs.resource.sendDeleteClasstree");
        pmap.putParam("classtreeId", classtreeId);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * Unlike the brand page query, an empty or null map is sent as is, with no local check and no
     * default paging applied here.
     */
    public SupQueryResult<RsClasstreeReDomain> queryClasstreePage(Map<String, Object> map) {
        PostParamMap<String, Object> pmap = new PostParamMap("rs.rsClasstree.queryClasstreePage");
        pmap.putParamToJson("map", map);
        return htmlIBaseService.sendReSupObject(pmap, RsClasstreeReDomain.class);
    }

    public RsClasstreeReDomain getClasstreeByCode(Map<String, Object> map) {
        PostParamMap<String, Object> pmap = new PostParamMap("rs.rsClasstree.getClasstreeByCode");
        pmap.putParamToJson("map", map);
        return htmlIBaseService.senReObject(pmap, RsClasstreeReDomain.class);
    }

    public HtmlJsonReBean delClasstreeByCode(Map<String, Object> map) {
        PostParamMap<String, Object> pmap = new PostParamMap("rs.rsClasstree.delClasstreeByCode");
        pmap.putParamToJson("map", map);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    public RsClasstreeReDomain getClasstree(Integer classtreeId) {
        PostParamMap<String, Object> pmap = new PostParamMap("rs.rsClasstree.getClasstree");
        pmap.putParam("classtreeId", classtreeId);
        return htmlIBaseService.senReObject(pmap, RsClasstreeReDomain.class);
    }

    public List<RsClasstreeReDomain> queryClasstree(String memberCode, String tenantCode) {
        PostParamMap<String, Object> pmap = new PostParamMap("rs.rsClasstree.queryClasstree");
        pmap.putParam("memberCode", memberCode);
        pmap.putParam("tenantCode", tenantCode);
        // The raw List cast adapts whatever element type senReList declares to the
        // RsClasstreeReDomain list in the signature, so no elements are converted.
        return (List)htmlIBaseService.senReList(pmap, RsClasstreeReDomain.class);
    }

    /**
     * Returns the matching record, or whatever senReObject yields when none exists, so the caller
     * infers whether the name is taken from the returned object.
     */
    public RsClasstreeReDomain checkClasstreeName(String classtreeName, String tenantCode) {
        PostParamMap<String, Object> pmap = new PostParamMap("rs.rsClasstree.checkClasstreeName");
        pmap.putParam("classtreeName", classtreeName);
        pmap.putParam("tenantCode", tenantCode);
        RsClasstreeReDomain rsClasstreeReDomain = htmlIBaseService.senReObject(pmap, RsClasstreeReDomain.class);
        return rsClasstreeReDomain;
    }

    public String getClasstreeFullName(String classtreeCode, String tenantCode) {
        PostParamMap<String, Object> pmap = new PostParamMap("rs.rsClasstree.getClasstreeFullName");
        pmap.putParam("classtreeCode", classtreeCode);
        pmap.putParam("tenantCode", tenantCode);
        // sendMesReJson hands back the reply as a String without mapping it to a domain type.
        return htmlIBaseService.sendMesReJson(pmap);
    }

    /**
     * The parent code, member and tenant together scope the query, so only the children of one
     * node for that member and tenant are requested.
     */
    public List<RsClasstreeReDomain> queryClasstreeByParent(String classtreeParentcode, String memberCode, String tenantCode) {
        PostParamMap<String, Object> pmap = new PostParamMap("rs.rsClasstree.queryClasstreeByParent");
        pmap.putParam("classtreeParentcode", classtreeParentcode);
        pmap.putParam("memberCode", memberCode);
        pmap.putParam("tenantCode", tenantCode);
        return (List)htmlIBaseService.senReList(pmap, RsClasstreeReDomain.class);
    }
}
