/*
 * Spring MVC JSON endpoints under /web/rs/rtag for goods tags: creating, reading, updating,
 * deleting and searching tags, and attaching tags to or detaching them from goods. Each call goes
 * to RsRtagService for tag rows or RsGoodsRtagService for goods-tag rows. Save and update first
 * call checkRtagName, which rejects a name already used in the same tenant and channel, then fill
 * tenant, user and member fields from the session. Update then copies the tag's name and colours
 * onto its goods-tag rows. Paired endpoints share the private saveGoodsRtagMain,
 * deleteGoodsRtagMain and queryRtagMain methods.
 */
package cn.com.qj.bff.controller.resources;

import cn.com.qj.bff.common.bean.DisChannel;
import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.rs.RsGoodsRtagDomain;
import cn.com.qj.bff.domain.rs.RsGoodsRtagReDomain;
import cn.com.qj.bff.domain.rs.RsRtagDomain;
import cn.com.qj.bff.domain.rs.RsRtagReDomain;
import cn.com.qj.bff.service.rs.RsGoodsRtagService;
import cn.com.qj.bff.service.rs.RsRtagService;
import cn.com.qj.bff.springmvc.SpringmvcController;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;
import com.yqbsoft.laser.service.tool.util.JsonUtil;
import com.yqbsoft.laser.service.tool.util.ListUtil;
import com.yqbsoft.laser.service.tool.util.StringUtils;

import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

 /**
  *  描述：商品标签
  *  
  */
@Controller
@RequestMapping(value="/web/rs/rtag",name="商品标签")
public class RtagCon extends SpringmvcController {
	/**
	 * Prefix for the keys of the error log lines, each followed by the method name, e.g.
	 * "rs.rtag.con.saveRtag".
	 */
	private static String CODE = "rs.rtag.con";
	
	@Autowired
	private RsRtagService rsRtagService;
	@Autowired
	private RsGoodsRtagService rsGoodsRtagService;

	/**
	 * Gives the SpringmvcController base class the context name "rtag".
	 */
	@Override
	protected String getContext() {
		return "rtag";
	}

	/**
	 * 增加商品标签
	 *
	 * @param request
	 * @param rsRtagDomain
	 * @return
	 */
	@RequestMapping(value="saveRtag.json", name = "增加商品标签")
	@ResponseBody
	public HtmlJsonReBean saveRtag(HttpServletRequest request,RsRtagDomain rsRtagDomain) {
		//参数check
		if (null == rsRtagDomain) {
			logger.error(CODE + ".saveRtag", "param is null");
			// Every validation failure in this controller returns an error bean whose message is
			// the literal "null".
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}else {
			String rtagName = rsRtagDomain.getRtagName();
			if(StringUtils.isBlank(rtagName)) {
				return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
			}

			// 标签名称入参检查
			HtmlJsonReBean htmlJsonReBean = this.checkRtagName(request, rtagName,rsRtagDomain.getRtagCode());
			// Only a result whose sysRecode equals "error" stops the save; the plain bean that
			// checkRtagName returns on success lets it go on. The rtagCode is passed too, so a
			// save that carries a code is checked as an edit of that tag.
			if (null != htmlJsonReBean && htmlJsonReBean.getSysRecode().equals("error")) {
				return htmlJsonReBean;
			}

			// Client-sent owner fields are replaced with session values: memberCode comes from
			// userPcode and memberName from the company name.
			UserSession userSession = getUserSession(request);
			rsRtagDomain.setTenantCode(this.getTenantCode(request));
			// Tags created here always get rtagType "0".
			rsRtagDomain.setRtagType("0");
			rsRtagDomain.setUserCode(userSession.getUserCode());
			rsRtagDomain.setMemberCode(userSession.getUserPcode());
			rsRtagDomain.setMemberName(userSession.getMerberCompname());
			//获取市场信息
			String channelCode = getProappChannel(request);
			rsRtagDomain.setChannelCode(channelCode);
			// The channel name is set only when the channel lookup finds a model; otherwise
			// whatever the request bound is kept.
			DisChannel disChannel = this.getChannelModel(channelCode,request);

			if(disChannel != null) {
				rsRtagDomain.setChannelName(disChannel.getChannelName());
			}

			return rsRtagService.saveRtag(rsRtagDomain);
		}
	}
	
	/**
	 * 获取商品标签信息
	 * 
	 * @param rtagId
	 * @return
	 */
	@RequestMapping(value="getRtag.json", name = "获取商品标签信息")
	@ResponseBody
	public RsRtagReDomain getRtag(Integer rtagId) {
		// A blank rtagId returns an empty body, not an error bean as the other endpoints do.
		if (StringUtils.isBlank(rtagId)) {
			logger.error(CODE + ".getRtag", "param is null");
			return null;
		} else {
			return rsRtagService.getRtag(rtagId);
		}
	}
	
	/**
	 * 更新商品标签
	 * 
	 * @param request
	 * @param rsRtagDomain
	 * @return
	 */
	@RequestMapping(value="updateRtag.json", name = "更新商品标签")
	@ResponseBody
	public HtmlJsonReBean updateRtag(HttpServletRequest request,RsRtagDomain rsRtagDomain) {
		// rtagCode is required because checkRtagName uses it to let the tag keep its own name and
		// because the goods-tag update below is keyed on it.
		if (null == rsRtagDomain || null == rsRtagDomain.getRtagCode()) {
			logger.error(CODE + ".updateRtag", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		} else {
			String rtagName = rsRtagDomain.getRtagName();
			if(StringUtils.isBlank(rtagName)) {
				return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
			}
			// 标签名称入参检查
			HtmlJsonReBean htmlJsonReBean = this.checkRtagName(request, rtagName,rsRtagDomain.getRtagCode());
			if (null != htmlJsonReBean && htmlJsonReBean.getSysRecode().equals("error")) {
				return htmlJsonReBean;
			}
			UserSession userSession = getUserSession(request);
			rsRtagDomain.setTenantCode(this.getTenantCode(request));
			// Update again forces rtagType to "0" and resets the owner fields, but leaves the
			// channel fields as bound from the request.
			rsRtagDomain.setRtagType("0");
			rsRtagDomain.setUserCode(userSession.getUserCode());
			rsRtagDomain.setMemberCode(userSession.getUserPcode());
			rsRtagDomain.setMemberName(userSession.getMerberCompname());
			// This result is what the caller gets. The goods-tag sync below runs whatever it says,
			// and that sync's own result is discarded.
			HtmlJsonReBean  rtnHtmlJsonReBean = rsRtagService.updateRtag(rsRtagDomain);


			// 更新关联商品标签表
			RsGoodsRtagDomain rsGoodsRtagDomain = new RsGoodsRtagDomain();
			// 标签code
			rsGoodsRtagDomain.setRtagCode(rsRtagDomain.getRtagCode());
			// 修改的标签名称
			rsGoodsRtagDomain.setRtagName(rsRtagDomain.getRtagName());
			// 标签字体颜色
			rsGoodsRtagDomain.setRtagFont(rsRtagDomain.getRtagFont());
			// 标签背景颜色
			rsGoodsRtagDomain.setRtagBack(rsRtagDomain.getRtagBack());
			rsGoodsRtagDomain.setTenantCode(this.getTenantCode(request));

			// Goods-tag rows store their own copy of the tag's name, font colour and background
			// colour. Without this call, goods would keep showing the old label after a rename.
			rsGoodsRtagService.updateByRtagCode(rsGoodsRtagDomain);

			return rtnHtmlJsonReBean;
		}
	}

	/**
	 * 删除商品标签
	 * 
	 * @param rtagId
	 * @return
	 */
	@RequestMapping(value="deleteRtag.json", name="删除商品标签")
	@ResponseBody
	public HtmlJsonReBean deleteRtag(Integer rtagId) {
		if (StringUtils.isBlank(rtagId)) {
			logger.error(CODE + ".deleteRtag", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		//查询标签对应的标签商品表，如果存在商品，则不能删除
		RsRtagReDomain rsRtagReDomain = rsRtagService.getRtag(rtagId);
		// The tag is loaded first because goods-tag rows are matched by rtagCode and tenantCode,
		// not by rtagId.
		SupQueryResult<RsGoodsRtagReDomain> supQueryResult = rsGoodsRtagService.queryGoodsRtagPage(getQueryMapParam("rtagCode,tenantCode",rsRtagReDomain.getRtagCode(),rsRtagReDomain.getTenantCode()));
		// Any linked goods row in the returned page blocks the delete, and the user is told to
		// remove the tag from the goods first.
		if(null != supQueryResult && ListUtil.isNotEmpty(supQueryResult.getList())){
			logger.error(CODE + ".deleteRtag", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "已有关联商品，请先取消商品标签！");
		}
			return rsRtagService.deleteRtag(rtagId);
	}
	
	/**
	 * 根据条件分页查询商品标签列表
	 * 
	 * @param request
	 * @return
	 */
	@RequestMapping(value="queryRtagPage.json", name = "查询商品标签分页列表")
	@ResponseBody
	public SupQueryResult<RsRtagReDomain> queryRtagPage(HttpServletRequest request) {
			Map<String, Object> param = assemMapParam(request);
			//设置查询条件非精确查询
			if(null != param){
				// "order" and "fuzzy" turn on sorting and partial-match search. When assemMapParam
				// gives null, the null map is passed on unchanged.
				param.put("order",true);
				param.put("fuzzy",true);
			}
			// This setMapRequest call is the only step that queryRtagMain does not also perform.
			this.setMapRequest(param,request);
			return rsRtagService.queryRtagPage(param);
	}

	/**
	 * 更新商品标签状态
	 * 
	 * @param rtagId
	 * @param dataState
	 * @param oldDataState
	 * @return
	 */
	@RequestMapping(value="updateRtagState.json", name="更新商品标签状态")
	@ResponseBody
	public HtmlJsonReBean updateRtagState(String rtagId, Integer dataState, Integer oldDataState) {
		if (StringUtils.isBlank(rtagId)) {
			logger.error(CODE + ".updateRtagState", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		// rtagId arrives as a string and is parsed here; a non-numeric value makes Integer.valueOf
		// throw NumberFormatException. The last argument to updateRtagState is always null.
		return rsRtagService.updateRtagState(Integer.valueOf(rtagId), dataState, oldDataState, null);
	}

	/**
	 * 商品标签名称检查
	 * @param request
	 * @param rtagName
	 * @param rtagCode
	 */
	@RequestMapping(value="checkRtagName.json", name = "标签名检查")
	@ResponseBody
	public HtmlJsonReBean checkRtagName(HttpServletRequest request,String rtagName,String rtagCode){
		//参数检查
		if(StringUtils.isBlank(rtagName)){
			logger.error(CODE + ".checkRtagName", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}else{
			//按名称查询同租户、同渠道下的标签
			SupQueryResult<RsRtagReDomain> supQueryResult = rsRtagService.queryRtagPage(getQueryMapParam("rtagName,tenantCode,channelCode",rtagName,getTenantCode(request),getChannelCode(request)));
			// Example: editing tag T1 named "Sale". If the rows are [T1], flag becomes true and
			// the check passes. If they are [T1, T2], the loop returns an error when it reaches
			// T2. On create, rtagCode is blank, flag stays false, and any row in getList is a
			// conflict.
			if(null != supQueryResult && null != supQueryResult.getRows() && !supQueryResult.getRows().isEmpty()){

				boolean flag = false;
				// 编辑时，同名标签只允许是当前标签本身
				if (StringUtils.isNotBlank(rtagCode)) {
					for (RsRtagReDomain rsRtagReDomain : supQueryResult.getRows()) {
						if (!rtagCode.equals(rsRtagReDomain.getRtagCode())) {
							return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "标签名称已存在！请重新输入");
						} else {
							flag = true;
						}
					}
				}
				if(!flag && null != supQueryResult &&
						null != supQueryResult.getList() &&
						supQueryResult.getList().size() > 0){
					logger.error(CODE + ".checkRtagName", " exist rtagName");
					return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "标签名称已存在！请重新输入");
				}
			}
			// A plain HtmlJsonReBean means no conflict; saveRtag and updateRtag treat it as
			// permission to go on.
			return new HtmlJsonReBean();
		}
	}

	/**
	 * 标签商品发布（更新状态）
	 * @param request
	 * @return
	 */
	@RequestMapping(value="goodsRtagRel.json", name="标签发布")
	@ResponseBody
	public HtmlJsonReBean goodsRtagRel(HttpServletRequest request){
		// Applies to the whole tenant: no tag or goods filter is sent, only the tenant code and
		// the values 1 and 0.
		return rsGoodsRtagService.updateStateList(this.getTenantCode(request),1,0);
	}

	/**
	 * 保存标签商品
	 * @return
	 */
	@RequestMapping(value="saveGoodsRtag.json", name="保存标签商品")
	@ResponseBody
	public HtmlJsonReBean saveGoodsRtag(HttpServletRequest request,String paramStr){
		// This endpoint and saveGoodsRtagForPla behave identically; both delegate to
		// saveGoodsRtagMain.
		return saveGoodsRtagMain(request,paramStr);
	}

	/**
	 * 保存标签商品-平台商品列表页
	 * @return
	 */
	@RequestMapping(value="saveGoodsRtagForPla.json", name="保存标签商品-平台商品列表页")
	@ResponseBody
	public HtmlJsonReBean saveGoodsRtagForPla(HttpServletRequest request,String paramStr){
		return saveGoodsRtagMain(request,paramStr);
	}

	/**
	 * 保存标签商品-主方法
	 * @return
	 */
	private HtmlJsonReBean saveGoodsRtagMain(HttpServletRequest request,String paramStr){
		if(StringUtils.isEmpty(paramStr)){
			logger.error(CODE + ".saveGoodsRtag", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		// paramStr must be a JSON array of goods-tag objects. An empty array or a parse that
		// yields nothing returns "参数转换失败！".
		List<RsGoodsRtagDomain> rsGoodsRtagDomains = JsonUtil.buildNonDefaultBinder().getJsonToList(paramStr,RsGoodsRtagDomain.class);
		if(ListUtil.isEmpty(rsGoodsRtagDomains)){
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "参数转换失败！");
		}
		UserSession userSession = getUserSession(request);
		// Without a session the endpoint returns an empty body before anything is saved.
		if (null == userSession){
			return null;
		}
		// Every entry gets the session's tenant and member values, overwriting any that were in
		// the JSON.
		for (RsGoodsRtagDomain rsGoodsRtagDomain : rsGoodsRtagDomains) {
			//获取组织信息
			rsGoodsRtagDomain.setTenantCode(this.getTenantCode(request));
			rsGoodsRtagDomain.setMemberCode(userSession.getUserPcode());
			rsGoodsRtagDomain.setMemberName(userSession.getMerberCompname());
		}
		return rsGoodsRtagService.saveGoodsRtagBatch(rsGoodsRtagDomains);
	}

	/**
	 * 删除标签商品
	 * @return
	 */
	@RequestMapping(value="deleteGoodsRtag.json", name="删除标签商品")
	@ResponseBody
	public HtmlJsonReBean deleteGoodsRtag(HttpServletRequest request,String paramStr){
		// The request is not used. Deletion applies no tenant or member stamping and passes the
		// parsed list straight on.
		return deleteGoodsRtagMain(paramStr);
	}

	/**
	 * 删除标签商品-平台商品列表页
	 * @return
	 */
	@RequestMapping(value="deleteGoodsRtagForPla.json", name="删除标签商品-平台商品列表页")
	@ResponseBody
	public HtmlJsonReBean deleteGoodsRtagForPla(HttpServletRequest request,String paramStr){
		return deleteGoodsRtagMain(paramStr);
	}

	/**
	 * 删除标签商品-主方法
	 * @return
	 */
	private HtmlJsonReBean deleteGoodsRtagMain(String paramStr){
		if(StringUtils.isEmpty(paramStr)){
			logger.error(CODE + ".deleteGoodsRtag", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		List<RsGoodsRtagDomain> rsGoodsRtagDomains = JsonUtil.buildNonDefaultBinder().getJsonToList(paramStr,RsGoodsRtagDomain.class);
		if(ListUtil.isEmpty(rsGoodsRtagDomains)){
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "参数转换失败！");
		}
		// The whole parsed list goes to the service in one call.
		return rsGoodsRtagService.deleteGoodsRtagList(rsGoodsRtagDomains);
	}

	/**
	 * 根据条件分页查询商品标签列表(通过查询框方式)
	 *
	 * @param request
	 * @return
	 */
	@RequestMapping(value="queryRtagPageBySearch.json", name = "查询商品标签分页列表-搜索页")
	@ResponseBody
	public SupQueryResult<RsRtagReDomain> queryRtagPageBySearch(HttpServletRequest request) {
		// This endpoint and queryRtagForPla return the same result for the same request
		// parameters.
		return queryRtagMain(request);
	}

	/**
	 * 查询商品标签列表-平台商品列表页
	 *
	 * @param request
	 * @return
	 */
	@RequestMapping(value="queryRtagForPla.json", name = "商品标签列表-平台商品列表页")
	@ResponseBody
	public SupQueryResult<RsRtagReDomain> queryRtagForPla(HttpServletRequest request) {
		return queryRtagMain(request);
	}

	/**
	 * 查询商品标签列表-主方法
	 * @return
	 */
	private SupQueryResult<RsRtagReDomain> queryRtagMain(HttpServletRequest request) {
		Map<String, Object> param = assemMapParam(request);
		//设置查询条件非精确查询
		if(null != param){
			param.put("order",true);
			param.put("fuzzy",true);
		}
		// Unlike queryRtagPage, this path does not call setMapRequest before querying.
		return rsRtagService.queryRtagPage(param);
	}

	/**
	 * 根据条件分页查询商品标签根据分类
	 *
	 * @param request
	 * @return
	 */
	@RequestMapping(value="queryRtagByGoodsClass.json", name = "查询商品标签列表-虚拟分类页")
	@ResponseBody
	public SupQueryResult<RsRtagReDomain> queryRtagByGoodsClass(HttpServletRequest request) {
		// Performs only the same steps as queryRtagMain: building the map from the request and
		// setting the order and fuzzy flags. No goods-class condition is added here.
		Map<String, Object> param = assemMapParam(request);
		//设置查询条件非精确查询
		if(null != param){
			param.put("order",true);
			param.put("fuzzy",true);
		}
		return rsRtagService.queryRtagPage(param);
	}



}
