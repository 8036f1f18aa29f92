package cn.com.qj.bff.controller.resources;
import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.rs.RsBrandReDomain;
import cn.com.qj.bff.domain.rs.RsClasstreeReDomain;
import cn.com.qj.bff.domain.rs.RsPntreeReDomain;
import cn.com.qj.bff.domain.rs.RsResourceGoodsDomain;
import cn.com.qj.bff.domain.rs.RsResourceGoodsReDomain;
import cn.com.qj.bff.domain.rs.RsSkuDomain;
import cn.com.qj.bff.domain.rs.RsSkuReDomain;
import cn.com.qj.bff.domain.rs.RsSpecGroupReDomain;
import cn.com.qj.bff.domain.rs.RsSpecOptionReDomain;
import cn.com.qj.bff.domain.rs.RsSpecValueDomain;
import cn.com.qj.bff.domain.um.UmUserinfoReDomainBean;
import cn.com.qj.bff.domain.wh.WhWarehouseReDomain;
import cn.com.qj.bff.domain.wl.WlFreightExpReDomain;
import cn.com.qj.bff.service.rs.RsBrandService;
import cn.com.qj.bff.service.rs.RsClasstreeService;
import cn.com.qj.bff.service.rs.RsPntreeService;
import cn.com.qj.bff.service.rs.RsResourceGoodsService;
import cn.com.qj.bff.service.rs.RsSkuService;
import cn.com.qj.bff.service.rs.RsSpecService;
import cn.com.qj.bff.service.um.UserService;
import cn.com.qj.bff.service.wh.WhWarehouseService;
import cn.com.qj.bff.service.wl.WlFreightTemService;
import cn.com.qj.bff.springmvc.SpringmvcController;
import com.yqbsoft.laser.service.tool.util.JsonUtil;
import com.yqbsoft.laser.service.tool.util.ListUtil;
import com.yqbsoft.laser.service.tool.util.StringUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping(value = "/web/rs/resourceGoods", name = "商品")
public class ResourceGoodsCon extends SpringmvcController {
    private static String CODE = "rs.resourceGoods.con";
    @Autowired
    private RsResourceGoodsService rsResourceGoodsService;
    @Autowired
    private UserService userService;
    @Autowired
    private RsSkuService rsSkuService;
    @Autowired
    private RsPntreeService rsPntreeService;
    @Autowired
    private RsClasstreeService rsClasstreeService;
    @Autowired
    private RsBrandService rsBrandService;
    @Autowired
    private WlFreightTemService wlFreightTemService;
    @Autowired
    private RsSpecService rsSpecService;
    @Autowired
    private WhWarehouseService whWarehouseService;

	@RequestMapping(value = "importResourceGoodsBatchNew.json", name = "批量导入商品(新)")
	@ResponseBody
	public HtmlJsonReBean importResourceGoodsBatchNew(HttpServletRequest request, String paramStr) {
	
		if (StringUtils.isEmpty(paramStr)) {
			logger.error(CODE+".importResourceGoodsBatchNew", "param is null"); 
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		
		UserSession userSession = this.getUserSession(request);
		if (null == userSession) {
			logger.error(CODE+".importResourceGoodsBatchNew", "userSession is null"); 
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		String tenantCode = getTenantCode(request);
		List<RsResourceGoodsDomain> rsResourceGoodsDomains = JsonUtil.buildNonDefaultBinder().getJsonToList(paramStr,RsResourceGoodsDomain.class);

		StringBuilder error = new StringBuilder("");

		List<String> errorClasstreeName = new ArrayList<>();
		List<String> errorBrandName = new ArrayList<>();
		List<String> errorFgreightName = new ArrayList<>();
		List<String> errorSkuNo = new ArrayList<>();
		List<String> errorSpec = new ArrayList<>();
		List<String> errorMember = new ArrayList<>();
		Map<String, String> memberCname = new HashMap<>();
		Map<String, String> goodsAndSkuNo = new HashMap<>();
		Map<String, Object> mapP = new HashMap<>();
		mapP.put("tenantCode",this.getTenantCode(request));
		List<RsPntreeReDomain> pntreeReDomains=rsPntreeService.queryPntreePage(mapP).getList();
		if(ListUtil.isEmpty(pntreeReDomains)){
			return  new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "queryPntreePageIsNull");
		}
		List<UmUserinfoReDomainBean> userInfos = userService.queryUserinfoList(getQueryMapParam("tenantCode",tenantCode));
		if(ListUtil.isEmpty(userInfos)){
			return  new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "queryUserinfoListIsNull");
		}
		List<RsBrandReDomain> brandReDomains=rsBrandService.queryBrandPage(mapP).getList();
		if(ListUtil.isEmpty(brandReDomains)){
			return  new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "queryBrandPageIsNull");
		}
		List<WlFreightExpReDomain> freightExpReDomains=wlFreightTemService.queryFreightExpPage(getQueryMapParam("tenantCode",tenantCode)).getList();
		if(ListUtil.isEmpty(freightExpReDomains)){
			return  new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "queryFreightExpPageIsNull");
		}
		List<RsResourceGoodsReDomain> rsResourceGoodsReDomains=rsResourceGoodsService.queryResourceGoodsPage(getQueryMapParam("tenantCode",tenantCode)).getList();
		if(ListUtil.isEmpty(rsResourceGoodsReDomains)){
			return  new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "queryResourceGoodsPageIsNull");
		}
		List<RsSkuReDomain> rsSkuReDomains=rsSkuService.querySkuOnePage(getQueryMapParam("tenantCode",tenantCode)).getList();
		if(ListUtil.isEmpty(rsSkuReDomains)){
			return  new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "querySkuPageIsNull");
		}
		List<RsSpecGroupReDomain> specGroupReDomains=rsSpecService.querySpecGroupPage(mapP).getList();
		if(ListUtil.isEmpty(specGroupReDomains)){
			return  new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "querySpecGroupPageIsNull");
		}
		List<RsSpecOptionReDomain> rsSpecOptionReDomains=rsSpecService.querySpecOptionPage(mapP).getList();
		if(ListUtil.isEmpty(rsSpecOptionReDomains)){
			return  new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "querySpecOptionPageIsNull");
		}
		List<WhWarehouseReDomain> whWarehouseReDomains=whWarehouseService.queryWarehousePage(getQueryMapParam("tenantCode,memberCode",tenantCode,userSession.getUserPcode())).getList();
		if(ListUtil.isEmpty(whWarehouseReDomains)){
			return  new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "queryWarehousePageIsNull");
		}
		Map<String, List<RsSkuDomain>> inserSkuListMap = new HashMap<>();
		List<RsResourceGoodsDomain> inserResourceGoodsList = new ArrayList<>();
		for (RsResourceGoodsDomain rsResourceGoodsDomain : rsResourceGoodsDomains) {
			boolean flag = true;
			String goodsNo = rsResourceGoodsDomain.getGoodsNo();
			if(StringUtils.isBlank(rsResourceGoodsDomain.getMemberCcode())){
				rsResourceGoodsDomain.setMemberCcode(userSession.getUserPcode());
				rsResourceGoodsDomain.setMemberName(userSession.getMerberCompname());
			}
			rsResourceGoodsDomain.setMemberCode(rsResourceGoodsDomain.getMemberCcode());
			rsResourceGoodsDomain.setMemberName(rsResourceGoodsDomain.getMemberCname());
				  if (StringUtils.isBlank(goodsNo)){
					  HtmlJsonReBean goodsNo1 = rsResourceGoodsService.getGoodsNo();
					  goodsNo = (String) goodsNo1.getDataObj();
					  rsResourceGoodsDomain.setGoodsNo(goodsNo);
				  }else{
					  HtmlJsonReBean htmlJsonReBean = checkGoodsNoMain(rsResourceGoodsDomain.getMemberCcode(), goodsNo,null);
					  if(!htmlJsonReBean.isSuccess()){
						  return htmlJsonReBean;
					  }
				  }
			String classtreeName = rsResourceGoodsDomain.getClasstreeName();
			String brandName = rsResourceGoodsDomain.getBrandName();
			String freightTemName = rsResourceGoodsDomain.getFreightTemName();
			String spec = rsResourceGoodsDomain.getGoodsSpec();
			BigDecimal nPrice = rsResourceGoodsDomain.getPricesetNprice()==null?BigDecimal.ZERO:rsResourceGoodsDomain.getPricesetNprice();
			BigDecimal basePrice =  rsResourceGoodsDomain.getPricesetBaseprice()==null?BigDecimal.ZERO:rsResourceGoodsDomain.getPricesetBaseprice();
			BigDecimal makePrice = rsResourceGoodsDomain.getPricesetMakeprice()==null?BigDecimal.ZERO:rsResourceGoodsDomain.getPricesetMakeprice();
			String skuNo = rsResourceGoodsDomain.getSkuNo();
			String memeberCname = rsResourceGoodsDomain.getMemberCname();
			String warehouseName = rsResourceGoodsDomain.getWarehouseName();//仓库
			if(StringUtils.isBlank(memeberCname)){
				memeberCname = userSession.getMerberCompname();
			}
			rsResourceGoodsDomain.setPricesetNprice(nPrice);
			rsResourceGoodsDomain.setPricesetBaseprice(basePrice);
			rsResourceGoodsDomain.setPricesetMakeprice(makePrice);

			if (StringUtils.isBlank(classtreeName) || StringUtils.isBlank(memeberCname) || null == rsResourceGoodsDomain.getPricesetNprice() ||
					null == rsResourceGoodsDomain.getPricesetBaseprice() || null == rsResourceGoodsDomain.getPricesetMakeprice()) {

				logger.error(CODE+".importResourceGoodsBatch.空值：", classtreeName + "=:=" + memberCname + "=:=" + rsResourceGoodsDomain.getPricesetNprice() + "=:=" + rsResourceGoodsDomain.getPricesetBaseprice() + "=:=" + rsResourceGoodsDomain.getPricesetMakeprice());
				return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "存在空值！ 请仔细检查");
			} else {
				rsResourceGoodsDomain.setTenantCode(tenantCode);
				rsResourceGoodsDomain.setDataOpbillstate(0);
				if(StringUtils.isBlank(rsResourceGoodsDomain.getGoodsOrigin())){
					rsResourceGoodsDomain.setGoodsOrigin("19");//来源
				}
				rsResourceGoodsDomain.setGoodsType("00");//商品类型
				//供应商
				if (memberCname.containsKey(memeberCname)) {
					rsResourceGoodsDomain.setMemberCcode(memberCname.get(memeberCname));
				} else {
					String memberCcode = "";
					for (UmUserinfoReDomainBean userInfo : userInfos) {
						if (memeberCname.equals(userInfo.getUserinfoCompname())) {
							memberCcode = userInfo.getUserinfoCode();
						}
					}
					if (StringUtils.isBlank(memberCcode)) {
						if(!errorMember.contains(memeberCname)){
							error.append("供应商： 【" + memeberCname + "】 不存在；\n");
							errorMember.add(memeberCname);
						}
						flag = false;
					} else {
						rsResourceGoodsDomain.setMemberCcode(memberCcode);
						memberCname.put(memeberCname,memberCcode);
					}
				}
				//分类
				String pntreeCode = null; //查询规格组编号 用
				if (StringUtils.isNotBlank(classtreeName)) {

					String lastName = classtreeName.substring(classtreeName.lastIndexOf("/")+1);
					RsClasstreeReDomain rsClasstreeReDomain = rsClasstreeService.checkClasstreeName(lastName,tenantCode);
					if(null==rsClasstreeReDomain){
						if(!errorClasstreeName.contains(classtreeName)){
							error.append("分类： 【" + classtreeName + "】 未维护；\n");
							errorClasstreeName.add(classtreeName);
							flag = false;
						}
					}else{
						rsResourceGoodsDomain.setClasstreeName(lastName);
						if (StringUtils.isNotBlank(rsClasstreeReDomain.getPntreeCode())) {
							String tempPntreeCode = "";
							String tempPntreeName = "";
							for(RsPntreeReDomain pntreeReDomain:pntreeReDomains){
								if(rsClasstreeReDomain.getPntreeCode().equals(pntreeReDomain.getPntreeCode())){
									tempPntreeCode=pntreeReDomain.getPntreeCode();
									tempPntreeName=pntreeReDomain.getPntreeName();
									break;
								}
							}
							if (StringUtils.isBlank(tempPntreeCode) && StringUtils.isBlank(tempPntreeName)) {//未找到
								logger.info(CODE+".importResourceGoodsBatch", "pntreeCode 未在表中找到对应数据！！！！");
								error.append(" 分类： 【" + classtreeName + "】 中，末级分类类型关联异常！；\n");
								flag = false;
							}else{
								pntreeCode = tempPntreeCode;
								rsResourceGoodsDomain.setPntreeCode(tempPntreeCode);
								rsResourceGoodsDomain.setPntreeName(tempPntreeName);
								rsResourceGoodsDomain.setClasstreeCode(rsClasstreeReDomain.getClasstreeCode());
							}
						} else {
							error.append(" 分类： 【" + classtreeName + "】 中，末级分类未关联类型；\n");
							flag = false;
						}
					}
				}
				//品牌
				if(StringUtils.isNotBlank(brandName)){
					String brandCode = "";
					for (RsBrandReDomain brandReDomain : brandReDomains) {
						if (brandName.equals(brandReDomain.getBrandName())) {
							brandCode = brandReDomain.getBrandCode();
							break;
						}
					}
					if (StringUtils.isBlank(brandCode)) {
						if(!errorBrandName.contains(brandName)) {
							error.append(" 品牌： 【" + brandName + "】 不存在；\n");
						    errorBrandName.add(brandName);
				            flag = false;
						}
					} else {
						rsResourceGoodsDomain.setBrandCode(brandCode);
					}
				}
				//物流模板
				if(StringUtils.isNotBlank(freightTemName)){
					String freightExpCode = "";
					for (WlFreightExpReDomain freightExpReDomain : freightExpReDomains) {
						if (freightTemName.equals(freightExpReDomain.getFreightExpName())){
							freightExpCode = freightExpReDomain.getFreightExpCode();
							break;
						}
					}
						if (StringUtils.isBlank(freightExpCode)) {
							if(!errorFgreightName.contains(freightTemName)) {
								error.append(" 物流模板： 【" + freightTemName + "】 不存在；\n");
								errorFgreightName.add(freightTemName);
								flag = false;
							}
						}else{
							rsResourceGoodsDomain.setFreightTemCode(freightExpCode);
						}
				}
				//重复值
				if(StringUtils.isNotBlank(goodsNo)){
					 if (goodsAndSkuNo.containsKey(goodsNo)) {
						String value = goodsAndSkuNo.get(goodsNo);
						if (value.contains(skuNo)) {
							error.append(" 货品编号： 【" + skuNo + "】 重复；\n");
							errorSkuNo.add(skuNo);
							flag = false;
						}else{
							goodsAndSkuNo.put(goodsNo, value+","+skuNo);
						}
					} else {
						goodsAndSkuNo.put(goodsNo, skuNo);
					}
				}
				//货品编号是否已存在
				if(StringUtils.isNotBlank(skuNo)){
					String goodsCode = "";
					for (RsResourceGoodsReDomain rsResourceGoodsReDomain : rsResourceGoodsReDomains) {
						if (goodsNo.equals(rsResourceGoodsReDomain.getGoodsNo())) {
							goodsCode = rsResourceGoodsReDomain.getGoodsCode();
						}
					}
					if (StringUtils.isBlank(goodsCode)) {
						flag = false;
					}
					String temSkuNo = "";
					for (RsSkuReDomain rsSkuReDomain : rsSkuReDomains) {
						if (skuNo.equals(rsSkuReDomain.getSkuNo()) && goodsCode.equals(rsSkuReDomain.getGoodsCode())) {
							temSkuNo = rsSkuReDomain.getSkuNo();
							break;
						}
					}
					if (StringUtils.isNotBlank(temSkuNo) && !errorSkuNo.contains(skuNo)) {
						error.append(" 货品编号： 【" + skuNo + "】 已存在；\n");
						errorSkuNo.add(skuNo);
						flag = false;
					}
				}
				//规格
				List<RsSpecValueDomain> rsSpecValueDomainList = new ArrayList<>();
				if (StringUtils.isNotBlank(spec) && StringUtils.isNotBlank(pntreeCode)) {
					String[] str = spec.split("/");
					for (int i = 0; i < str.length; i++) {
						RsSpecValueDomain rsSpecValueDomain = new RsSpecValueDomain();
						//获取查询规格组编号 及是否存在
						String specGroupCode = "";
						for (RsSpecGroupReDomain specGroupReDomain : specGroupReDomains) {
							if(pntreeCode.equals(specGroupReDomain.getPntreeCode())){
								specGroupCode = specGroupReDomain.getSpecGroupCode();
							}
						}
						if (!StringUtils.isBlank(specGroupCode)) {
							boolean stop = true;
							for (RsSpecOptionReDomain rsSpecOptionReDomain : rsSpecOptionReDomains) {
								if(!specGroupCode.equals(rsSpecOptionReDomain.getSpecGroupCode())){
									continue;
								}
								if (str[i].equals(rsSpecOptionReDomain.getSpecOptionName())) {
									rsSpecValueDomain.setSpecGroupCode(rsSpecOptionReDomain.getSpecGroupCode());
									rsSpecValueDomain.setSpecCode(rsSpecOptionReDomain.getSpecCode());
									rsSpecValueDomain.setTenantCode(tenantCode);
									rsSpecValueDomain.setSpecValueValue(rsSpecOptionReDomain.getSpecOptionName());
									rsSpecValueDomainList.add(rsSpecValueDomain);
									stop = false;
									break;
								}
							}
							if (stop && !errorSpec.contains(str[i])) {
								error.append(" 规格： 【" + str[i] + "】 不存在；\n");
								errorSpec.add(str[i]);
								flag = false;
							}
						} else {
							logger.info(CODE+".importResourceGoodsBatch", "pntreeCode 未在表中找到对应规格组数据！"+pntreeCode); 
							flag = false;
						}
					}
				}
				rsResourceGoodsDomain.setRsSpecValueDomainList(rsSpecValueDomainList);
				//仓库
				if (StringUtils.isNotBlank(warehouseName)) {
					for (WhWarehouseReDomain whWarehouseReDomain : whWarehouseReDomains) {
						if (warehouseName.equals(whWarehouseReDomain.getWarehouseName())){
							rsResourceGoodsDomain.setWarehouseCode(whWarehouseReDomain.getWarehouseCode());
							break;
						}
					}
				}
				if(flag){
					inserResourceGoodsList.add(rsResourceGoodsDomain);
				}
			}
		}
		HtmlJsonReBean htmlJsonReBean = new HtmlJsonReBean();
		if(rsResourceGoodsDomains.size()==inserResourceGoodsList.size()){
			for(RsResourceGoodsDomain rsResourceGoodsDomain:inserResourceGoodsList){
				//随商品添加一个默认货品
				RsSkuDomain rsSkuDomain = new RsSkuDomain();
				rsSkuDomain.setSkuName(rsResourceGoodsDomain.getGoodsName());
				rsSkuDomain.setSkuNo(rsResourceGoodsDomain.getSkuNo());
				rsSkuDomain.setGoodsNo(rsResourceGoodsDomain.getGoodsNo());
				rsSkuDomain.setPricesetNprice(rsResourceGoodsDomain.getPricesetNprice());
				rsSkuDomain.setPricesetBaseprice(rsResourceGoodsDomain.getPricesetBaseprice());
				rsSkuDomain.setPricesetMakeprice(rsResourceGoodsDomain.getPricesetMakeprice());
				rsSkuDomain.setGoodsNum(rsResourceGoodsDomain.getGoodsNum());
				rsSkuDomain.setGoodsWeight(rsResourceGoodsDomain.getGoodsSupplyweight());
				rsSkuDomain.setMemberCode(rsResourceGoodsDomain.getMemberCode());
				rsSkuDomain.setMemberName(rsResourceGoodsDomain.getMemberName());
				rsSkuDomain.setMemberCcode(rsResourceGoodsDomain.getMemberCcode());
				rsSkuDomain.setMemberCname(rsResourceGoodsDomain.getMemberCname());
				rsSkuDomain.setTenantCode(tenantCode);
				rsSkuDomain.setGoodsSupplyweight(rsResourceGoodsDomain.getGoodsSupplyweight());
				rsSkuDomain.setGoodsOneweight(rsResourceGoodsDomain.getGoodsSupplyweight());
				List<RsSkuDomain> rsSkuDomainList = new ArrayList<>();
				rsSkuDomainList.add(rsSkuDomain);
				rsResourceGoodsDomain.setRsSkuDomainList(rsSkuDomainList);
			}
			Collections.reverse(inserResourceGoodsList);
			htmlJsonReBean = rsResourceGoodsService.sendSaveResourceGoodsBatch(inserResourceGoodsList);
		}else {
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, error.toString());
		}
		return htmlJsonReBean;
	}
}
