/*
 * Exposes Spring MVC endpoints under /web/pfs/pfsmodel that create, read, update, delete and
 * change the state of template detail entries (models). Each entry belongs to a parent template
 * (mmodel) through mmodelCode and is scoped by the tenant code read from the request. Every call
 * is passed on to the injected PfsMmodelService, and the controller puts guards in front of it:
 * name and menu-opcode uniqueness checks, a cap of five enabled columns per template, and a floor
 * of more than two enabled columns before a column may be deleted or disabled. Several edit paths
 * first look up the parent template and, if its mmodelUse is 1, set its dataState to 0 and save it
 * before changing the detail. Refusals come back as an HtmlJsonReBean carrying ERRORCODE and a
 * message.
 */
package cn.com.qj.bff.controller.pfs;

import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.pfs.PfsMmodelReDomain;
import cn.com.qj.bff.domain.pfs.PfsModelDomain;
import cn.com.qj.bff.domain.pfs.PfsModelReDomain;
import cn.com.qj.bff.domain.pfs.PfsModelUseDomain;
import cn.com.qj.bff.service.pfs.PfsMemmodelTagService;
import cn.com.qj.bff.service.pfs.PfsMmodelService;
import cn.com.qj.bff.springmvc.SpringmvcController;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;
import com.yqbsoft.laser.service.tool.util.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * <p>Title: 模板明细 </p>
 * @Description: 模板明细接口管理controller，bff模块：模板明细控制层
 */
@Controller
@RequestMapping(value = "/web/pfs/pfsmodel", name = "模板明细")
public class PfsModelCon extends SpringmvcController {
    /** controller通用CODE**/
    private static String CODE = "pfs.pfsmodel.con";
    /** pfsMmodelService*/
    @Autowired
    private PfsMmodelService pfsMmodelService;
	/**
	 * Used only by the two delete endpoints, to remove tag records keyed by tenant code and model
	 * code before the model row itself is deleted.
	 */
	@Autowired
	private PfsMemmodelTagService pfsMemmodelTagService;

    /**
     * 上下文名称<br>
     */
    @Override
    protected String getContext() {
		// Returns the fixed context name "pfsmodel" through the overridden base-class hook.
		return "pfsmodel";
	}

    /**
     * 增加模板明细
     *
     * @param pfsmodelDomain <br>
     * @return
     */
    @RequestMapping(value = "savePfsModel.json", name = "增加模板明细")
    @ResponseBody
    public HtmlJsonReBean savePfsModel(HttpServletRequest request, PfsModelDomain pfsmodelDomain) {
        // 校验数据
        if (null == pfsmodelDomain) {
            logger.error(CODE + ".savePfsModel", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // This name check is scoped only by modelName and tenant code, not by parent template, so
        // a name used under any template of the tenant blocks the save.
        String modelName = pfsmodelDomain.getModelName();
        if (checkName(request, modelName, ".savePfsModel", "模板名称已存在，无法添加")) return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "模板名称已存在，无法添加");
		// The tenant code is set after the check, so the saved record belongs to the same tenant
		// the check ran against, whatever tenant the request body carried.
		pfsmodelDomain.setTenantCode(this.getTenantCode(request));
        return pfsMmodelService.saveModel(pfsmodelDomain);
    }

    /**
     * Tenant-wide name check: returns true when at least one model of the caller's tenant already
     * has this name. logSuffix and logMsg only shape the error log line; the caller builds its own
     * response. A null or empty result list counts as no clash.
     */
    private boolean checkName(HttpServletRequest request, String modelName, String logSuffix, String logMsg) {
        // 判断modelName是否重复
        Map<String, Object> param = new HashMap<>();
        param.put("modelName", modelName);
        param.put("tenantCode", this.getTenantCode(request));
        // queryModelPage serves here as an existence probe; only whether its list is non-empty
        // matters, not its contents.
        SupQueryResult<PfsModelReDomain> result = this.pfsMmodelService.queryModelPage(param);
        if (result.getList() != null && result.getList().size() > 0) {
            logger.error(CODE + logSuffix, logMsg);
            return true;
        }
        return false;
    }

    /**
     * 获取模板明细信息
     *
     * @param modelId <br>
     * @return
     */
    @RequestMapping(value = "getPfsModel.json", name = "获取模板明细信息")
    @ResponseBody
    public PfsModelReDomain getPfsModel(String modelId) {
        // 校验数据
        if (StringUtils.isBlank(modelId)) {
            logger.error(CODE + ".getPfsModel", "param is null");
            return null;
        }
        // Integer.valueOf throws NumberFormatException for a non-numeric id, so such input never
        // reaches the service.
        return pfsMmodelService.getModel(Integer.valueOf(modelId));
    }

    /**
     * 更新模板明细
     *
     * @param pfsmodelDomain <br>
     * @return
     */
    @RequestMapping(value = "updatePfsModel.json", name = "更新模板明细")
    @ResponseBody
    public HtmlJsonReBean updatePfsModel(HttpServletRequest request, PfsModelDomain pfsmodelDomain) {
        // 校验数据
        if (null == pfsmodelDomain) {
            logger.error(CODE + ".updatePfsModel", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // The stored model is loaded first because the request may carry little more than the id;
        // the parent template code and the fallback order are taken from this stored copy.
        PfsModelReDomain model = pfsMmodelService.getModel(pfsmodelDomain.getModelId());
        if(model==null){
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"模板明细不存在");
        }

        // Looks up the parent template by the stored model's mmodelCode; the first entry of the
        // result is treated as that template.
        Map<String, Object> map = new HashMap<>();
        map.put("mmodelCode", model.getMmodelCode());
        SupQueryResult<PfsMmodelReDomain> pfsMmodelReDomainSupQueryResult = pfsMmodelService.queryMmodelPage(map);
        if (pfsMmodelReDomainSupQueryResult == null || CollectionUtils.isEmpty(pfsMmodelReDomainSupQueryResult.getList())) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"模板不存在");
        }
        PfsMmodelReDomain pfsMmodelReDomain = pfsMmodelReDomainSupQueryResult.getList().get(0);

        // When the parent template has mmodelUse 1, its dataState is set to 0 and saved before the
        // detail changes, so editing a detail of such a template also changes the template's
        // state. mmodelUse must be non-null here, because the comparison unboxes it.
        if (pfsMmodelReDomain.getMmodelUse()==1){
            pfsMmodelReDomain.setDataState(0);
            pfsMmodelService.updateMmodel(pfsMmodelReDomain);
        }
        // A missing modelOrder is filled from the stored model, so the order passed to the service
        // stays the stored one when the request omits it.
        if(pfsmodelDomain.getModelOrder()==null){
            pfsmodelDomain.setModelOrder(model.getModelOrder());
        }
        return pfsMmodelService.updateModel(pfsmodelDomain);
    }


    /**
     * 更新模板栏目
     *
     * @param pfsmodelDomain <br>
     * @return
     */
    @RequestMapping(value = "updatePfsModelMenu.json", name = "更新模板栏目")
    @ResponseBody
    public HtmlJsonReBean updatePfsModelMenu(HttpServletRequest request, PfsModelDomain pfsmodelDomain) {
        // 校验数据
        if (null == pfsmodelDomain) {
            logger.error(CODE + ".updatePfsModel", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // Same lookup and parent-template step as updatePfsModel, followed by the column-specific
        // checks.
        PfsModelReDomain model = pfsMmodelService.getModel(pfsmodelDomain.getModelId());
        if(model==null){
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"模板明细不存在");
        }

        Map<String, Object> map = new HashMap<>();
        map.put("mmodelCode", model.getMmodelCode());
        SupQueryResult<PfsMmodelReDomain> pfsMmodelReDomainSupQueryResult = pfsMmodelService.queryMmodelPage(map);
        if (pfsMmodelReDomainSupQueryResult == null || CollectionUtils.isEmpty(pfsMmodelReDomainSupQueryResult.getList())) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"模板不存在");
        }
        PfsMmodelReDomain pfsMmodelReDomain = pfsMmodelReDomainSupQueryResult.getList().get(0);

        if (pfsMmodelReDomain.getMmodelUse()==1){
            pfsMmodelReDomain.setDataState(0);
            pfsMmodelService.updateMmodel(pfsMmodelReDomain);
        }
        // mmodelCode is copied from the stored model before the checks because checkName,
        // checkOpCode and checkColumn all scope their queries by it; a code sent in the request is
        // replaced.
        pfsmodelDomain.setMmodelCode(model.getMmodelCode());
        // The order of checks decides which error the caller sees when several apply: name first,
        // then opcode, then the five-column cap. All three run after the parent template may
        // already have been saved with dataState 0.
        if (checkName(request, pfsmodelDomain)) return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "栏目名称已存在，无法更新");
        if (checkOpCode(request, pfsmodelDomain)) return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "栏目标识已存在，无法添加");
        // 栏目总体数量限制
        if (checkColumn(request, pfsmodelDomain)) return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "已超过最大栏目数限制，最多五个，无法添加");

        return pfsMmodelService.updateModel(pfsmodelDomain);
    }

    /**
     * Returns true when the menu opcode is already taken within the same parent template and
     * tenant. With a modelId (an update), only the first match is compared: for example, a first
     * match with id 7 against request id 7 gives false, and against request id 9 gives true.
     * Without a modelId (a create), any match counts as a clash.
     */
    private boolean checkOpCode(HttpServletRequest request, PfsModelDomain pfsmodelDomain) {
        Map<String, Object> param = new HashMap<>();
        param.put("menuOpcode", pfsmodelDomain.getMenuOpcode());
        param.put("mmodelCode", pfsmodelDomain.getMmodelCode());
        param.put("tenantCode", this.getTenantCode(request));
        SupQueryResult<PfsModelReDomain> result = this.pfsMmodelService.queryModelPage(param);
        List<PfsModelReDomain> list = result.getList();

        if (pfsmodelDomain.getModelId()!=null) {

            if (list != null && list.size() > 0) {
                if (!result.getList().get(0).getModelId().equals(pfsmodelDomain.getModelId())) {
                    return true;
                }
            }
        }else {
            if (list != null && list.size() > 0) {
                return true;
            }
        }

        return false;
    }

    /**
     * Name check scoped to one parent template and tenant, unlike the tenant-wide overload above.
     * With no modelId, any match returns true. With a modelId, the first listed match decides,
     * returning false only when that match is the model being edited.
     */
    private boolean checkName(HttpServletRequest request, PfsModelDomain pfsmodelDomain) {
        // 判断modelName是否重复
        Map<String, Object> param = new HashMap<>();
        param.put("modelName", pfsmodelDomain.getModelName());
        param.put("mmodelCode", pfsmodelDomain.getMmodelCode());
        param.put("tenantCode", this.getTenantCode(request));
        SupQueryResult<PfsModelReDomain> result = this.pfsMmodelService.queryModelPage(param);
        List<PfsModelReDomain> list = result.getList();
        if (list != null && list.size() > 0) {
            for(PfsModelReDomain pfsModelReDomain:list){
                if (null != pfsmodelDomain.getModelId()){
                    return !pfsModelReDomain.getModelId().equals(pfsmodelDomain.getModelId());
                }
            }
            return true;
        }
        return false;
    }

    // 判断栏目数量是否超出限制
    private boolean checkColumn(HttpServletRequest request, PfsModelDomain pfsmodelDomain){
        // A null isColumn is treated as a failed cap, so callers answer with the over-limit
        // message even though no count was taken.
        if (pfsmodelDomain.getIsColumn()==null){
            return true;
        }
        // 是否是栏目
        if (0==pfsmodelDomain.getIsColumn()){
            // Entries that are not columns (isColumn 0) are never counted against the cap.
            return false;
        }
		// 根据模板编码、是否栏目字段查询
        Map<String, Object> param = new HashMap<>();
        param.put("mmodelCode", pfsmodelDomain.getMmodelCode());
        param.put("tenantCode", this.getTenantCode(request));
        param.put("IsColumn",1);
        // Fetches every column of the same parent template and tenant. The enabled ones are then
        // picked out in memory by dataState 2, not by the query.
        SupQueryResult<PfsModelReDomain> result = this.pfsMmodelService.queryModelPage(param);
        List<PfsModelReDomain> list = result.getList();
        if (list != null && list.size() > 0) {
			// 获取正常使用的栏目
            List<PfsModelReDomain> newList = list.stream().filter(pfsModelReDomain -> pfsModelReDomain.getDataState() == 2).collect(Collectors.toList());
            // Example: five enabled columns with opcodes a to e. A request with opcode c passes,
            // because it matches a column already counted, while opcode f returns true and is
            // rejected. With four or fewer enabled columns any request passes.
            if (!CollectionUtils.isEmpty(newList)){
            	// 超过五个栏目
				if (newList.size()>=5){
					// 获取与当前栏目标识相同的栏目
					List<PfsModelReDomain> collect = newList.stream().filter(pfsModelReDomain -> pfsModelReDomain.getMenuOpcode().equals(pfsmodelDomain.getMenuOpcode())).collect(Collectors.toList());
					// 当前栏目不在使用中的栏目内则超出限制
					if (CollectionUtils.isEmpty(collect)){
						return true;
					}
				}
			}
        }
        // Reached when the template has no columns, none enabled, fewer than five enabled, or the
        // request's opcode is already among the enabled ones.
        return false;
    }

    /**
     * 删除模板明细
     *
     * @param modelId <br>
     * @return
     */
    @RequestMapping(value = "deletePfsModel.json", name = "删除模板明细")
    @ResponseBody
    public HtmlJsonReBean deletePfsModel(HttpServletRequest request, String modelId) {
        // 校验数据
        if (StringUtils.isBlank(modelId)) {
            logger.error(CODE + ".deletePfsModel", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // The stored model is needed for its model code, which keys the tag deletion, and for its
        // parent template code.
        PfsModelReDomain model = pfsMmodelService.getModel(Integer.valueOf(modelId));
        if(model==null){
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"模板明细不存在");
        }
		String modelCode = model.getModelCode();
		String tenantCode = this.getTenantCode(request);
		// The column floor is checked before any write, so a refused delete leaves the tags, the
		// parent template and the model untouched.
		HtmlJsonReBean j = limit_lt_2(Integer.valueOf(modelId), "无法删除");
		if (j != null) return j;

		// Tag records keyed by tenant and model code are removed before the parent template is
		// looked up and before the model row is deleted.
		pfsMemmodelTagService.deleteMemmodelTagByCode(tenantCode,modelCode);

        Map<String, Object> map = new HashMap<>();
        map.put("mmodelCode", model.getMmodelCode());
        SupQueryResult<PfsMmodelReDomain> pfsMmodelReDomainSupQueryResult = pfsMmodelService.queryMmodelPage(map);
        if (pfsMmodelReDomainSupQueryResult == null || CollectionUtils.isEmpty(pfsMmodelReDomainSupQueryResult.getList())) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"模板不存在");
        }
        PfsMmodelReDomain pfsMmodelReDomain = pfsMmodelReDomainSupQueryResult.getList().get(0);

        if (pfsMmodelReDomain.getMmodelUse()==1){
            pfsMmodelReDomain.setDataState(0);
            pfsMmodelService.updateMmodel(pfsMmodelReDomain);
        }

		// The model row goes last, after the parent template has possibly been saved with
		// dataState 0.
		return pfsMmodelService.deleteModel(Integer.valueOf(modelId));
    }

	/**
	 * Returns an error bean when the model is a column whose template has at most two enabled
	 * columns in the model's own stored tenant; otherwise returns null, which callers treat as
	 * permission to go on. Example: two enabled columns means removing one would leave one, so the
	 * call is refused; with three it returns null. msg is appended to the refusal text, and a
	 * missing model gives a plain "null" error.
	 */
	private HtmlJsonReBean limit_lt_2(Integer modelId, String msg) {
        PfsModelReDomain pfsModelReDomain = this.pfsMmodelService.getModel(modelId);
        if(Objects.isNull(pfsModelReDomain)) {
            logger.error(CODE + ".deleteTginfoMenu.getTginfoMenu", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // 如果是栏目，查询使用中的栏目
        if(pfsModelReDomain.getIsColumn() ==1) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("mmodelCode", pfsModelReDomain.getMmodelCode());
            map.put("IsColumn",1);
            map.put("dataState",2);
            map.put("tenantCode",pfsModelReDomain.getTenantCode());
            SupQueryResult<PfsModelReDomain> result = this.pfsMmodelService.queryModelPage(map);
            List<PfsModelReDomain> list = result.getList();
            if (list != null && list.size() > 0 && list.size() <=2) {
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "已低于最小栏目数限制，最少两个，".concat(msg));
            }
        }
        return null;
	}

	/**
     * 查询模板明细分页列表
     *
     * @param request <br>
     * @return
     */
    @RequestMapping(value = "queryPfsModelPage.json", name = "查询模板明细分页列表")
    @ResponseBody
    public SupQueryResult<PfsModelReDomain> queryPfsModelPage(HttpServletRequest request) {
        // assemMapParam builds the filter map from the request in the base class. order, fuzzy and
        // orderStr are added only when a map came back, and the sort puts columns (IS_COLUMN desc)
        // first, then MODEL_ORDER ascending.
        Map<String, Object> param = assemMapParam(request);
        if (null != param) {
			param.put("order", true);
			param.put("fuzzy", true);
            param.put("orderStr", "IS_COLUMN desc,MODEL_ORDER ASC");
        }
        return pfsMmodelService.queryModelPage(param);
    }

    /**
     * 更新模板明细状态
     *
     * @param modelId 模板明细id
     * @param dataState 新状态
     * @param oldDataState 原状态<br>
     * @return
     */
    @RequestMapping(value = "updatePfsModelState.json", name = "更新模板明细状态")
    @ResponseBody
    public HtmlJsonReBean updatePfsModelState(String modelId, Integer dataState, Integer oldDataState) {
        // 校验数据
        if (StringUtils.isBlank(modelId)) {
            logger.error(CODE + ".updatePfsModelState", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // dataState and oldDataState are passed on as received; no column cap or floor is applied
        // here, unlike the enable and disable endpoints below.
        return pfsMmodelService.updateModelState(Integer.valueOf(modelId), dataState, oldDataState);
    }

    /**
     * 更新模板明细名字
     *
     * @param modelName 模板名
     * @param modelCode 模板编码<br>
     * @return
     */
    @RequestMapping(value = "updatePfsModelName.json", name = "更新模板明细名字")
    @ResponseBody
    public HtmlJsonReBean updatePfsModelName(HttpServletRequest request, String modelName, String modelCode) {
        // Unlike most endpoints here, only modelCode is required; a blank modelName still reaches
        // the name check.
        if (StringUtils.isBlank(modelCode)) {
            logger.error(CODE + ".updatePfsModelName", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // Uses the tenant-wide name check, so any existing model of the tenant with this name
        // blocks the rename, the target model included.
        if (checkName(request, modelName, ".updatePfsModelName", "模板名称已存在，无法修改")) return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "模板名称已存在，无法修改");
        Map<String, Object> param = new HashMap<>();
        param.put("order", true);
        param.put("fuzzy", true);
        param.put("modelCode", modelCode);
        param.put("tenantCode", this.getTenantCode(request));
        // The target is found by modelCode within the caller's tenant; the first element of the
        // list is renamed and passed whole to updateModel.
        SupQueryResult<PfsModelReDomain> result = this.pfsMmodelService.queryModelPage(param);
        List<PfsModelReDomain> list = result.getList();
        if (null != list && !list.isEmpty()) {
            PfsModelReDomain pfsmodelDomain = list.get(0);
            pfsmodelDomain.setModelName(modelName);
            return pfsMmodelService.updateModel(pfsmodelDomain);
        }
        logger.error(CODE + ".updatePfsModelName", "list is null");
        return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
    }

    /**
     * 增加模板明细给平台
     *
     * @param pfsmodelDomain <br>
     * @return
     */
    @RequestMapping(value = "savePfsModelForPlate.json", name = "增加模板明细给平台")
    @ResponseBody
    public HtmlJsonReBean savePfsModelForPlate(HttpServletRequest request, PfsModelDomain pfsmodelDomain) {
        // 校验数据
        if (null == pfsmodelDomain) {
            logger.error(CODE + ".savePfsModelForPlate", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // Uses the template-scoped checks with the mmodelCode sent in the request. With no modelId
        // in the request, any name or opcode match within that template rejects the save.
        if (checkName(request, pfsmodelDomain)) return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "模板名称已存在，无法添加");
        if (checkOpCode(request, pfsmodelDomain)) return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "栏目标识已存在，无法添加");
        // 栏目总体数量限制
        if (checkColumn(request, pfsmodelDomain)) return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "已超过最大栏目数限制，最多五个，无法添加");
        // A fresh UUID string becomes the model code, and modelIsInit and the tenant code are
        // forced, overriding whatever the request sent for these three fields.
        pfsmodelDomain.setModelCode(createUUIDString());
        pfsmodelDomain.setModelIsInit(0);
        pfsmodelDomain.setTenantCode(this.getTenantCode(request));
        return pfsMmodelService.saveModel(pfsmodelDomain);
    }

    /**
     * 获取模板明细信息给平台
     *
     * @param modelId <br>
     * @return
     */
    @RequestMapping(value = "getPfsModelForPlate.json", name = "获取模板明细信息给平台")
    @ResponseBody
    public PfsModelReDomain getPfsModelForPlate(String modelId) {
        // 校验数据
        if (StringUtils.isBlank(modelId)) {
            logger.error(CODE + ".getPfsModelForPlate", "param is null");
            return null;
        }
        // Same lookup as getPfsModel: a blank id yields null and a non-numeric id throws.
        return pfsMmodelService.getModel(Integer.valueOf(modelId));
    }

    /**
     * 更新模板明细给平台
     *
     * @param pfsmodelDomain <br>
     * @return
     */
    @RequestMapping(value = "updatePfsModelForPlate.json", name = "更新模板明细给平台")
    @ResponseBody
    public HtmlJsonReBean updatePfsModelForPlate(HttpServletRequest request, PfsModelDomain pfsmodelDomain) {
        // 校验数据
        if (null == pfsmodelDomain) {
            logger.error(CODE + ".updatePfsModelForPlate", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // Unlike updatePfsModel, no existence, parent-template or uniqueness checks run; only the
        // tenant code is overwritten from the request before saving.
        pfsmodelDomain.setTenantCode(this.getTenantCode(request));
        return pfsMmodelService.updateModel(pfsmodelDomain);
    }

    /**
     * 删除模板明细给平台
     *
     * @param modelId <br>
     * @return
     */
    @RequestMapping(value = "deletePfsModelForPlate.json", name = "删除模板明细给平台")
    @ResponseBody
    public HtmlJsonReBean deletePfsModelForPlate(HttpServletRequest request, String modelId) {
        // 校验数据
        if (StringUtils.isBlank(modelId)) {
            logger.error(CODE + ".deletePfsModelForPlate", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // No column floor check runs here, unlike deletePfsModel. The tags keyed by tenant and
        // model code are removed before the row is deleted.
        PfsModelReDomain model = pfsMmodelService.getModel(Integer.valueOf(modelId));
		String modelCode = model.getModelCode();
		String tenantCode = this.getTenantCode(request);
		pfsMemmodelTagService.deleteMemmodelTagByCode(tenantCode,modelCode);
        return pfsMmodelService.deleteModel(Integer.valueOf(modelId));
    }

    /**
     * 查询模板明细分页列表给平台
     *
     * @param request <br>
     * @return
     */
    @RequestMapping(value = "queryPfsModelPageForPlate.json", name = "查询模板明细分页列表给平台")
    @ResponseBody
    public SupQueryResult<PfsModelReDomain> queryPfsModelPageForPlate(HttpServletRequest request) {
        // Same as queryPfsModelPage but without orderStr, so the column-first sort is not
        // requested.
        Map<String, Object> param = assemMapParam(request);
        if (null != param) {
			param.put("order", true);
			param.put("fuzzy", true);
        }
        return pfsMmodelService.queryModelPage(param);
    }

    /**
     * 更新模板明细状态给平台
     *
     * @param modelId 模板明细id
     * @param dataState 新状态
     * @param oldDataState 原状态<br>
     * @return
     */
    @RequestMapping(value = "updatePfsModelStateForPlate.json", name = "更新模板明细状态给平台")
    @ResponseBody
    public HtmlJsonReBean updatePfsModelStateForPlate(String modelId, Integer dataState, Integer oldDataState) {
        // 校验数据
        if (StringUtils.isBlank(modelId)) {
            logger.error(CODE + ".updatePfsModelStateForPlate", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // Same pass-through as updatePfsModelState, with no column limits applied.
        return pfsMmodelService.updateModelState(Integer.valueOf(modelId), dataState, oldDataState);
    }

    /**
     * 更新模板明细名字给平台
     *
     * @param modelName 模板名
     * @param modelCode 模板编码<br>
     * @return
     */
    @RequestMapping(value = "updatePfsModelNameForPlate.json", name = "更新模板明细名字给平台")
    @ResponseBody
    public HtmlJsonReBean updatePfsModelNameForPlate(HttpServletRequest request, String modelName, String modelCode) {
        if (StringUtils.isBlank(modelCode)) {
            logger.error(CODE + ".updatePfsModelNameForPlate", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // Same tenant-wide name check as updatePfsModelName, so the current name of the target
        // also blocks the rename.
        if (checkName(request, modelName, ".updatePfsModelNameForPlate", "模板名称已存在，无法修改")) return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "模板名称已存在，无法修改");
        Map<String, Object> param = new HashMap<>();
        param.put("order", true);
        param.put("fuzzy", true);
        param.put("modelCode", modelCode);
        param.put("tenantCode", this.getTenantCode(request));
        SupQueryResult<PfsModelReDomain> result = this.pfsMmodelService.queryModelPage(param);
        List<PfsModelReDomain> list = result.getList();
        if (null != list && !list.isEmpty()) {
            PfsModelReDomain pfsmodelDomain = list.get(0);
            pfsmodelDomain.setModelName(modelName);
            return pfsMmodelService.updateModel(pfsmodelDomain);
        }
        logger.error(CODE + ".updatePfsModelName", "list is null");
        return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
    }

	/**
	 * 查询正在使用的模板
	 *
	 * @param request <br>
	 * @param proappCode 应用编码<br>
	 * @return
	 */
	@RequestMapping(value = "queryUsePfsModelPage.json", name = "查询正在使用的模板")
	@ResponseBody
	public PfsModelUseDomain queryUsePfsModelPage(HttpServletRequest request, String proappCode) {
		// This empty result object is returned unchanged when no in-use parent template matches,
		// so the caller gets a bean with neither field set.
		PfsModelUseDomain pfsModelUseDomain = new PfsModelUseDomain();
		Map<String, Object> param = assemMapParam(request);
		if (null != param) {
			param.put("order", true);
			param.put("fuzzy", true);
			if(null != proappCode){
				param.put("appmanageIcode", proappCode);
			}
		}
		// The same map filters the parent-template query with mmodelUse 1 and is reused below for
		// the detail query, so request filters, appmanageIcode and mmodelUse also reach
		// queryModelPage.
		param.put("mmodelUse",1);
		SupQueryResult<PfsMmodelReDomain> pfsMmodelReDomainSupQueryResult = pfsMmodelService.queryMmodelPage(param);
		if (pfsMmodelReDomainSupQueryResult == null || CollectionUtils.isEmpty(pfsMmodelReDomainSupQueryResult.getList())) {
			logger.error(CODE + ".queryUsePfsModelPage.isnotused", "ChannelCode="+param.get("channelCode") +"tenantCode="+param.get("tenantCode"));
			return pfsModelUseDomain;
		}

		// When several templates match, only the first one's details are fetched, and the same
		// first template is returned next to them.
		param.put("mmodelCode",pfsMmodelReDomainSupQueryResult.getList().get(0).getMmodelCode());
		// Details come back in the same column-first, MODEL_ORDER ascending order as
		// queryPfsModelPage.
		param.put("orderStr", "IS_COLUMN desc,MODEL_ORDER ASC");
		pfsModelUseDomain.setSupQueryResult(pfsMmodelService.queryModelPage(param));
		pfsModelUseDomain.setPfsMmodelReDomain(pfsMmodelReDomainSupQueryResult.getList().get(0));
		return pfsModelUseDomain;
	}

    /**
    * 停用栏目站点服务状态
    * @param modelId 模板明细id
    * @return
    */
    @ResponseBody
    @RequestMapping(value = "disablePfsModelState.json", name = "停用栏目站点服务状态")
    public HtmlJsonReBean disablePfsModelState(String modelId) {
        if (StringUtils.isEmpty(modelId)) {
            logger.error(CODE + ".disableTginfoState", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // The floor check runs before the existence check; for a missing model, limit_lt_2 already
        // returns its own "null" error.
        HtmlJsonReBean j = limit_lt_2(Integer.valueOf(modelId), "无法禁用");
        if (j != null) return j;

        PfsModelReDomain model = pfsMmodelService.getModel(Integer.valueOf(modelId));
        if(model==null){
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"模板明细不存在");
        }

        Map<String, Object> map = new HashMap<>();
        map.put("mmodelCode", model.getMmodelCode());
        SupQueryResult<PfsMmodelReDomain> pfsMmodelReDomainSupQueryResult = pfsMmodelService.queryMmodelPage(map);
        if (pfsMmodelReDomainSupQueryResult == null || CollectionUtils.isEmpty(pfsMmodelReDomainSupQueryResult.getList())) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"模板不存在");
        }
        PfsMmodelReDomain pfsMmodelReDomain = pfsMmodelReDomainSupQueryResult.getList().get(0);

        // As in the other edit paths, an in-use parent template is saved with dataState 0 before
        // the detail's state changes.
        if (pfsMmodelReDomain.getMmodelUse()==1){
            pfsMmodelReDomain.setDataState(0);
            pfsMmodelService.updateMmodel(pfsMmodelReDomain);
        }

        // Passes 0 and 2 to updatePfsModelState, the reverse of the pair enablePfsModelState
        // passes.
        return this.pfsMmodelService.updatePfsModelState(Integer.valueOf(modelId), 0, 2);
    }

	/**
     * 启用栏目站点服务状态
     *
     * @param modelId 模板明细id
     * @return
     */
    @ResponseBody
    @RequestMapping(value = "enablePfsModelState.json", name = "启用栏目站点服务状态")
    public HtmlJsonReBean enablePfsModelState(String modelId) {
        if (StringUtils.isEmpty(modelId)) {
            logger.error(CODE + ".disableTginfoState", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        PfsModelReDomain pfsModelReDomain = this.pfsMmodelService.getModel(Integer.valueOf(modelId));
        if(Objects.isNull(pfsModelReDomain)) {
            logger.error(CODE + ".enableTginfoState.getModel", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // 如果是栏目，查询使用中的栏目
        if(pfsModelReDomain.getIsColumn() ==1) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("mmodelCode", pfsModelReDomain.getMmodelCode());
            map.put("IsColumn",1);
            map.put("dataState",2);
            map.put("tenantCode",pfsModelReDomain.getTenantCode());
            SupQueryResult<PfsModelReDomain> result = this.pfsMmodelService.queryModelPage(map);
            List<PfsModelReDomain> list = result.getList();
            if (list != null && list.size() > 0 && list.size() >=5) {
                    return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "已超过最大栏目数限制，最多五个，无法启用");
            }
        }
        // Parent-template handling matches the other edit paths: an in-use template gets dataState
        // 0 before the detail is enabled.
        Map<String, Object> map = new HashMap<>();
        map.put("mmodelCode", pfsModelReDomain.getMmodelCode());
        SupQueryResult<PfsMmodelReDomain> pfsMmodelReDomainSupQueryResult = pfsMmodelService.queryMmodelPage(map);
        if (pfsMmodelReDomainSupQueryResult == null || CollectionUtils.isEmpty(pfsMmodelReDomainSupQueryResult.getList())) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"模板不存在");
        }
        PfsMmodelReDomain pfsMmodelReDomain = pfsMmodelReDomainSupQueryResult.getList().get(0);

        if (pfsMmodelReDomain.getMmodelUse()==1){
            pfsMmodelReDomain.setDataState(0);
            pfsMmodelService.updateMmodel(pfsMmodelReDomain);
        }
        // Passes 2 and 0, the reverse of the disable call.
        return this.pfsMmodelService.updatePfsModelState(Integer.valueOf(modelId), 2, 0);
    }

	/**
     * 查询用户数据中心配置字段
     *
     * @param request <br>
     * @param modelId 模板id<br>
     * @return
     */
    @RequestMapping(value = "getPfsModelDataByModelId.json", name = "查询用户数据中心配置字段")
    @ResponseBody
    public HtmlJsonReBean getPfsModelTagValueDataByTginfo(HttpServletRequest request, Integer modelId) {
		if(modelId == null) {
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		// Only modelId and modelConmod are copied into a fresh bean, so no other stored field is
		// sent back. A missing model yields a bean built with the no-argument constructor rather
		// than an ERRORCODE bean.
		PfsModelReDomain model = pfsMmodelService.getModel(modelId);
		if(model != null) {
			PfsModelReDomain newModel = new PfsModelReDomain();
			newModel.setModelId(model.getModelId());
			newModel.setModelConmod(model.getModelConmod());
			return new HtmlJsonReBean(newModel);
		}
		return new HtmlJsonReBean();
    }

	/**
     * 更新模板标签数据
     *
     * @param request <br>
     * @param pfsModelDomain 模板明细<br>
     * @return
     */
    @RequestMapping(value = "updatePfsModelDataByModelId.json", name = "更新模板标签数据中台接口")
    @ResponseBody
    public HtmlJsonReBean updatePfsModelTagValueDataDomain(HttpServletRequest request, PfsModelDomain pfsModelDomain) {
		// A modelId is required. The service's own result is discarded, and the request object is
		// echoed back as sent.
		if(null != pfsModelDomain && null != pfsModelDomain.getModelId()) {
			pfsMmodelService.updateModel(pfsModelDomain);
			return new HtmlJsonReBean(pfsModelDomain);
		}
		logger.error(CODE + ".updatePfsModelDataByModelId", "param is null");
        return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
    }
}
