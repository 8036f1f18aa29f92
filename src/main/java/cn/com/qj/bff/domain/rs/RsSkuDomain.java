/*
 * Holds one SKU record as a serializable data carrier. It covers catalog codes, prices, quantity
 * and weight figures, seller and channel data, and lists of related property, spec, file and
 * relation objects. Most fields carry a @ColumnName label and are reached through getters and
 * setters that store and return values unchanged. The exceptions are four quantity setters, which
 * turn null into zero, and getShowWeight and getShowNum. Those two derive a display figure from
 * the business state dataOpbillstate and write it into showWeight or showNum, zeroing null source
 * fields on the way. Their result therefore depends on which setters ran before them.
 */
package cn.com.qj.bff.domain.rs;

import com.yqbsoft.laser.service.esb.annotation.ColumnName;
import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

public class RsSkuDomain extends BaseDomain implements Serializable {

	/**
	 * Fixed stream identifier. Keeping it unchanged lets instances serialized before a field
	 * change still deserialize; changing it makes older streams fail with InvalidClassException.
	 */
	private static final long serialVersionUID = -8846411403860643593L;

    private Integer skuId; 

    /**
     *  招标、竞价、团购等业务代号
     */
   @ColumnName("招标、竞价、团购等业务代号")
    private String ginfoCode;
    /**
     *  SKU代码
     */
   @ColumnName("SKU代码")
    private String skuCode;
    /**
     *  SKU名称
     */
   @ColumnName("SKU名称")
    private String skuName;
    /**
     *  SPU代码
     */
   @ColumnName("SPU代码")
    private String spuCode;
    /**
     *  老SKU代码
     */
   @ColumnName("老SKU代码")
    private String skuOldcode;
    /**
     *  老商品代码
     */
   @ColumnName("老商品代码")
    private String goodsOldcode;
    /**
     *  详情描述
     */
   @ColumnName("详情描述")
    private String skuRemark;
    /**
     *  商品代码
     */
   @ColumnName("商品代码")
    private String goodsCode;
    /**
     *  品牌CODE
     */
   @ColumnName("品牌CODE")
    private String brandCode;
    /**
     *  品牌名称
     */
   @ColumnName("品牌名称")
    private String brandName;
    
    /**
     *  显示货号
     */
   @ColumnName("显示货号")
    private String skuShowno;
    /**
     *  显示货号/商品编码
     */
   @ColumnName("显示货号/商品编码")
    private String goodsShowno;
    /**
     *  渠道名称
     */
   @ColumnName("渠道名称")
    private String channelName;
    /**
     *  当前价/挂牌价
     */
   @ColumnName("当前价/挂牌价")
    private BigDecimal pricesetNprice;
    /**
     *  销售定价/一口价
     */
   @ColumnName("销售定价/一口价")
    private BigDecimal pricesetMakeprice;
    /**
     *  销售底价
     */
   @ColumnName("销售底价")
    private BigDecimal pricesetBaseprice;
    /**
     *  销售考核价
     */
   @ColumnName("销售考核价")
    private BigDecimal pricesetAsprice;
    /**
     *  积分
     */
   @ColumnName("积分")
    private BigDecimal pricesetRefrice;
    /**
     *   团购上限数量
     */
   @ColumnName(" 团购上限数量")
    private BigDecimal goodsTopnum;
    /**
     *   团购上限重量
     */
   @ColumnName(" 团购上限重量")
    private BigDecimal goodsTopweight;
    /**
     *  可让价
     */
   @ColumnName("可让价")
    private BigDecimal pricesetPrefprice;
    /**
     *  资源类别
     */
   @ColumnName("资源类别")
    private String goodsClass;
    /**
     *  内部价
     */
   @ColumnName("内部价")
    private BigDecimal pricesetInsideprice;
    /**
     *  appcode
     */
   @ColumnName("appcode")
    private String appmanageIcode;
    /**
     *  租户ID
     */
   @ColumnName("租户ID")
    private String tenantCode;
    /**
     *  最小起定量
     */
   @ColumnName("最小起定量")
    private BigDecimal goodsMinnum;
    /**
     *  单重
     */
   @ColumnName("单重")
    private BigDecimal goodsOneweight;
    /**
     *  数量单位
     */
   @ColumnName("数量单位")
    private String partsnameNumunit;
    /**
     *  重量单位
     */
   @ColumnName("重量单位")
    private String partsnameWeightunit;
    /**
     *  版本号
     */
   @ColumnName("版本号")
    private Integer channelVer;
    /**
     *  三方同步版本号
     */
   @ColumnName("三方同步版本号")
    private Integer channelTver;
    /**
     *  价格设置方式：0 幅度 1 折扣 2 价格
     */
   @ColumnName("价格设置方式：0 幅度 1 折扣 2 价格")
    private String pricesetPro;
   /**
    * goodsWeight, goodsNum, goodsSupplynum and goodsSupplyweight start as null, but their setters
    * store zero for null. When the state is set, getShowWeight or getShowNum also rewrite them to
    * zero. These four are the primary sources of the display figures.
    */
   @ColumnName("重量")
   private BigDecimal goodsWeight;//重量
   @ColumnName("数量")
   private BigDecimal goodsNum;//数量
   @ColumnName("可供数量")
   private BigDecimal goodsSupplynum;//可供数量
   @ColumnName("可供重量")
   private BigDecimal goodsSupplyweight;//可供重量
   /**
    * Application quantity and weight are stored by setters that keep null. The show getters fall
    * back to them only when the primary source compares equal to zero.
    */
   @ColumnName("挂牌申请数量")
   private BigDecimal goodsAhnum;//挂牌申请数量
   @ColumnName("挂牌申请重量")
   private BigDecimal goodsAhweight;//挂牌申请重量
   /**
    * Hang and order figures take no part in the derived show values; they are stored and returned
    * as given.
    */
   @ColumnName("挂牌数量")
   private BigDecimal goodsHangnum;//挂牌数量
   @ColumnName("挂牌重量")
   private BigDecimal goodsHangweight;//挂牌重量
   @ColumnName("订货数量")
   private BigDecimal goodsOrdnum;//订货数量
   @ColumnName("订货重量")
   private BigDecimal goodsOrdweight;//订货重量
   
   /**
    * 平台分类code
    */
   @ColumnName("分类代码")
   private String classtreeCode;
   
   /**
    * 商铺分类code
    */
   @ColumnName("商铺分类代码")
   private String classtreeShopcode;
   /**
    * 有效时间
    */
   @ColumnName("有效时间")
   private Date skuOdate;
   /**
    * 挂牌时间
    */
   @ColumnName("挂牌时间")
   private Date skuHdate;
   /**
    * 业务状态
    */
   @ColumnName("sku业务状态")
   private Integer dataOpbillstate;
   /**
    * 销售量
    */
   @ColumnName("销售量")
   private BigDecimal goodsSalesvolume;
   
   /**
    * 条形码
    */
   @ColumnName("条形码")
   private String skuBarcode;
   /**
    * 销售渠道1上线2线下
    */
   @ColumnName("销售渠道1上线2线下")
   private String saleChannel;
   /**
    * 货号
    */
   @ColumnName("货号")
   private String skuNo;
   
   /**
    * 货号/商品编码
    */
   @ColumnName("货号/商品编码")
   private String goodsNo;
   /**
    * 排序
    */
   @ColumnName("排序")
   private Integer skuSort;
   
   /**
    * 渠道编码
    */
   @ColumnName("渠道代码")
   private String channelCode;
   
   /**
    * 原始SKU代码
    */
   @ColumnName("原始SKU代码")
   private String skuCodeOld;
   
   /**
    * 资源属性
    */
   @ColumnName("资源属性0普通1虚拟")
   private String goodsPro;
   /**
    * 资源类型
    */
   @ColumnName("资源类型")
   private String goodsType;
   
   /**
    *图片地址URL
    */
   @ColumnName("图片地址URL")
   private String dataPic;
   /**
    *物流模板代码
    */
   @ColumnName("物流模板代码")
   private String freightTemCode;
   
   @ColumnName("商品名")
   private String goodsName;
   /**
    * 关联属性
    */
   private List<RsPropertiesValueDomain> propertiesList;
    /**
     * 规格信息
     */
   private List<RsSpecValueDomain> specList;
   /**
    * 商品图片视频列表
    */
   private List<RsGoodsFileDomain> rsGoodsFileDomainList;
   @ColumnName("供应商名称")
   private String memberCname; //供应商名称  
   @ColumnName("卖家名称")
   private String memberName;      //卖家名称       
   @ColumnName("卖家代码")
   private String memberCode;      //卖家代码       
   @ColumnName("供应商代码")
   private String memberCcode;     //供应商代码
   
/**
 * Nested lists here and above are held by reference. The getters return the stored list itself, so
 * changes made through a returned list are seen by this object.
 */
private  List<RsGoodsRelDomain> rsGoodsRelDomainList;
/**
 * Derived display figures. Each call to getShowWeight or getShowNum recomputes and overwrites
 * them, so a value passed to setShowWeight or setShowNum lasts only until the next such getter
 * call.
 */
private BigDecimal showWeight;
private BigDecimal showNum;
private String goodsOrigin;

@ColumnName("外系统代码")
private String skuEocode;

/**
 * Seller code and name are kept apart from memberCode and memberName. Neither has a label, and no
 * method in this class reads them besides their own accessors.
 */
private String memberMcode;		//卖家
private String memberMname;		//卖家名称 
@ColumnName("外系统商品代码")
private String goodsEocode;
@ColumnName("显示名称")
private String goodsShowname;

@ColumnName("商品分类名称")
private String classtreeName;// 商品分类名称

@ColumnName("商品店铺名称")
private String classtreeShopname;// 商品店铺名称

@ColumnName("是否标品0不是1是")
private String goodsSp;

@ColumnName("下级业务状态")
private Integer dataOpnextbillstate;
/**
 * Safety quantity and weight are plain stored values; no method here compares them with the other
 * quantities.
 */
@ColumnName("安全数量")
private BigDecimal goodsSenum;
@ColumnName("安全重量")
private BigDecimal goodsSeweight;


/**
 * A second channel pair with no label, separate from channelName and channelCode. The two pairs
 * are stored independently, and nothing here keeps them in step.
 */
private String mschannelName; //渠道名称
private String mschannelCode; //渠道编码


/**
 * The labels mark memberBcode as designated buyer and memberBname as designated seller. The code
 * treats both as free strings with no check.
 */
@ColumnName("指定买家")
private String memberBcode;
@ColumnName("指定卖家")
private String memberBname;
@ColumnName("类型")
private String mpriceType;


/**
 * Accessors from here on store and return values as given, with no checks or copies. The
 * exceptions are the quantity setters and the show getters further down.
 */
public String getGinfoCode() {
	return ginfoCode;
}
public void setGinfoCode(String ginfoCode) {
	this.ginfoCode = ginfoCode;
}
public String getBrandCode() {
	return brandCode;
}
public void setBrandCode(String brandCode) {
	this.brandCode = brandCode;
}
public String getBrandName() {
	return brandName;
}
public void setBrandName(String brandName) {
	this.brandName = brandName;
}
public BigDecimal getGoodsTopnum() {
	return goodsTopnum;
}
public void setGoodsTopnum(BigDecimal goodsTopnum) {
	this.goodsTopnum = goodsTopnum;
}
public BigDecimal getGoodsTopweight() {
	return goodsTopweight;
}
public void setGoodsTopweight(BigDecimal goodsTopweight) {
	this.goodsTopweight = goodsTopweight;
}
public Integer getChannelVer() {
	return channelVer;
}
public void setChannelVer(Integer channelVer) {
	this.channelVer = channelVer;
}
public Integer getChannelTver() {
	return channelTver;
}
public void setChannelTver(Integer channelTver) {
	this.channelTver = channelTver;
}
public BigDecimal getGoodsMinnum() {
	return goodsMinnum;
}


public void setGoodsClass(String goodsClass) {
	this.goodsClass = goodsClass;
}
public String getGoodsClass() {
	return goodsClass;
}
public void setGoodsMinnum(BigDecimal goodsMinnum) {
	this.goodsMinnum = goodsMinnum;
}
public BigDecimal getGoodsOneweight() {
	return goodsOneweight;
}
public void setGoodsOneweight(BigDecimal goodsOneweight) {
	this.goodsOneweight = goodsOneweight;
}
public String getPartsnameNumunit() {
	return partsnameNumunit;
}
public void setPartsnameNumunit(String partsnameNumunit) {
	this.partsnameNumunit = partsnameNumunit;
}
public String getPartsnameWeightunit() {
	return partsnameWeightunit;
}
public void setPartsnameWeightunit(String partsnameWeightunit) {
	this.partsnameWeightunit = partsnameWeightunit;
}

public String getMemberMname() {
	return memberMname;
}
public void setMemberMname(String memberMname) {
	this.memberMname = memberMname;
}
public String getMemberMcode() {
	return memberMcode;
}
public void setMemberMcode(String memberMcode) {
	this.memberMcode = memberMcode;
}
public String getSkuEocode() {
	return skuEocode;
}
public void setSkuEocode(String skuEocode) {
	this.skuEocode = skuEocode;
}
public String getGoodsOrigin() {
	return goodsOrigin;
}
public void setGoodsOrigin(String goodsOrigin) {
	this.goodsOrigin = goodsOrigin;
}
public List<RsGoodsRelDomain> getRsGoodsRelDomainList() {
	return rsGoodsRelDomainList;
}
public void setRsGoodsRelDomainList(List<RsGoodsRelDomain> rsGoodsRelDomainList) {
	this.rsGoodsRelDomainList = rsGoodsRelDomainList;
}
public String getGoodsName() {
	return goodsName;
}
public void setGoodsName(String goodsName) {
	this.goodsName = goodsName;
}
public String getFreightTemCode() {
	return freightTemCode;
}
public void setFreightTemCode(String freightTemCode) {
	this.freightTemCode = freightTemCode;
}
public String getDataPic() {
	return dataPic;
}
public void setDataPic(String dataPic) {
	this.dataPic = dataPic;
}
public String getMemberCname() {
	return memberCname;
}
public void setMemberCname(String memberCname) {
	this.memberCname = memberCname;
}
public String getMemberName() {
	return memberName;
}
public void setMemberName(String memberName) {
	this.memberName = memberName;
}
public String getMemberCode() {
	return memberCode;
}
public void setMemberCode(String memberCode) {
	this.memberCode = memberCode;
}
public String getMemberCcode() {
	return memberCcode;
}
public void setMemberCcode(String memberCcode) {
	this.memberCcode = memberCcode;
}
public List<RsGoodsFileDomain> getRsGoodsFileDomainList() {
	return rsGoodsFileDomainList;
}
public void setRsGoodsFileDomainList(
		List<RsGoodsFileDomain> rsGoodsFileDomainList) {
	this.rsGoodsFileDomainList = rsGoodsFileDomainList;
}
public List<RsPropertiesValueDomain> getPropertiesList() {
	return propertiesList;
}
public void setPropertiesList(List<RsPropertiesValueDomain> propertiesList) {
	this.propertiesList = propertiesList;
}
public List<RsSpecValueDomain> getSpecList() {
	return specList;
}
public void setSpecList(List<RsSpecValueDomain> specList) {
	this.specList = specList;
}
public Integer getSkuId() {
	return skuId;
}
public void setSkuId(Integer skuId) {
	this.skuId = skuId;
}
public String getSkuCode() {
	return skuCode;
}
public void setSkuCode(String skuCode) {
	this.skuCode = skuCode;
}
public String getSkuName() {
	return skuName;
}
public void setSkuName(String skuName) {
	this.skuName = skuName;
}
public String getSpuCode() {
	return spuCode;
}
public void setSpuCode(String spuCode) {
	this.spuCode = spuCode;
}




public String getSkuRemark() {
	return skuRemark;
}
public void setSkuRemark(String skuRemark) {
	this.skuRemark = skuRemark;
}
public String getGoodsCode() {
	return goodsCode;
}
public void setGoodsCode(String goodsCode) {
	this.goodsCode = goodsCode;
}
public BigDecimal getPricesetNprice() {
	return pricesetNprice;
}
public void setPricesetNprice(BigDecimal pricesetNprice) {
	this.pricesetNprice = pricesetNprice;
}
public BigDecimal getPricesetMakeprice() {
	return pricesetMakeprice;
}
public void setPricesetMakeprice(BigDecimal pricesetMakeprice) {
	this.pricesetMakeprice = pricesetMakeprice;
}
public BigDecimal getPricesetBaseprice() {
	return pricesetBaseprice;
}
public void setPricesetBaseprice(BigDecimal pricesetBaseprice) {
	this.pricesetBaseprice = pricesetBaseprice;
}
public BigDecimal getPricesetAsprice() {
	return pricesetAsprice;
}
public void setPricesetAsprice(BigDecimal pricesetAsprice) {
	this.pricesetAsprice = pricesetAsprice;
}
public BigDecimal getPricesetRefrice() {
	return pricesetRefrice;
}
public void setPricesetRefrice(BigDecimal pricesetRefrice) {
	this.pricesetRefrice = pricesetRefrice;
}
public BigDecimal getPricesetPrefprice() {
	return pricesetPrefprice;
}
public void setPricesetPrefprice(BigDecimal pricesetPrefprice) {
	this.pricesetPrefprice = pricesetPrefprice;
}

public BigDecimal getPricesetInsideprice() {
	return pricesetInsideprice;
}
public void setPricesetInsideprice(BigDecimal pricesetInsideprice) {
	this.pricesetInsideprice = pricesetInsideprice;
}


public String getAppmanageIcode() {
	return appmanageIcode;
}
public void setAppmanageIcode(String appmanageIcode) {
	this.appmanageIcode = appmanageIcode;
}

public String getTenantCode() {
	return tenantCode;
}
public void setTenantCode(String tenantCode) {
	this.tenantCode = tenantCode;
}
public BigDecimal getGoodsWeight() {
	return goodsWeight;
}
//商品重量为空时置为0
public void setGoodsWeight(BigDecimal goodsWeight) {
	// After any call goodsWeight is non-null, which matters in getShowWeight's null-state branch.
	// setGoodsWeight(null) stores zero, so that branch picks zero rather than goodsSupplyweight.
	// It uses goodsSupplyweight only while goodsWeight was never set.
	goodsWeight = goodsWeight == null ? BigDecimal.ZERO : goodsWeight;
	this.goodsWeight = goodsWeight;
}
public BigDecimal getGoodsNum() {
	return goodsNum;
}
public void setGoodsNum(BigDecimal goodsNum) {
	// Same null-to-zero rule as setGoodsWeight. With dataOpbillstate null, getShowNum falls back
	// to goodsSupplynum only if this setter was never called.
	goodsNum = goodsNum == null ? BigDecimal.ZERO : goodsNum;
	this.goodsNum = goodsNum;
}
public BigDecimal getGoodsSupplynum() {
	return goodsSupplynum;
}
public void setGoodsSupplynum(BigDecimal goodsSupplynum) {
	// Null becomes zero, so goodsSupplynum can read as null only before any setter call and before
	// a show getter with a state set.
	goodsSupplynum = goodsSupplynum == null ? BigDecimal.ZERO : goodsSupplynum;
	this.goodsSupplynum = goodsSupplynum;
}
public BigDecimal getGoodsSupplyweight() {
	return goodsSupplyweight;
}
public void setGoodsSupplyweight(BigDecimal goodsSupplyweight) {
	// Same rule for supply weight; a null argument leaves zero in the field, not null.
	goodsSupplyweight = goodsSupplyweight == null ? BigDecimal.ZERO : goodsSupplyweight;
	this.goodsSupplyweight = goodsSupplyweight;
}
/**
 * Stores showWeight directly. getShowWeight calls this to save its result, replacing whatever was
 * set here.
 */
public void setShowWeight(BigDecimal showWeight) {
	this.showWeight = showWeight;
}
/**
 * Same for showNum. getShowNum replaces this value on every call, so it is readable only through
 * direct field access before then.
 */
public void setShowNum(BigDecimal showNum) {
	this.showNum = showNum;
}
// 状态为0取重量，否则取可供重量；为0时取挂牌申请重量
public BigDecimal getShowWeight() {
	// With no state, goodsWeight is used when non-null, else goodsSupplyweight, which may itself
	// be null. The result can therefore be null here. The goodsAhweight fallback and the zero
	// default apply only in the other branch.
	if(null == dataOpbillstate){
		setShowWeight(null == goodsWeight ? goodsSupplyweight : goodsWeight);
	}else {
		// Normalizes both sources to zero in the fields themselves, so this getter changes
		// goodsWeight and goodsSupplyweight from null to zero as a side effect. This also keeps
		// the compareTo below from throwing NullPointerException.
		goodsWeight = goodsWeight == null ? BigDecimal.ZERO : goodsWeight;
		goodsSupplyweight = goodsSupplyweight == null ? BigDecimal.ZERO : goodsSupplyweight;
		// String.valueOf on the Integer gives "0" only for the value zero. So this picks
		// goodsWeight when the state is 0 and goodsSupplyweight for every other state.
		BigDecimal a = String.valueOf(dataOpbillstate).equals("0") ? goodsWeight:goodsSupplyweight ;
		// compareTo ignores scale, so 0.00 also counts as zero. Example: state 0, goodsWeight 0,
		// goodsSupplyweight 5 and goodsAhweight 3 give a = 0, then a = 3. State 2 with the same
		// values gives 5, with no fallback.
		if(a.compareTo(BigDecimal.ZERO)==0) a=goodsAhweight;
		
		// goodsAhweight may be null, since its setter keeps null; that case becomes zero, so this
		// branch never yields null.
		setShowWeight(a==null?BigDecimal.ZERO:a);
	}
	// Returns the field just written, so the returned value and showWeight match after every call.
	return showWeight;
}
// 状态为0取数量，否则取可供数量；为0时取挂牌申请数量
public BigDecimal getShowNum() {
	// Null state: goodsNum if non-null, else goodsSupplynum, possibly null. Nothing is zeroed, and
	// goodsAhnum is not consulted.
	if(null == dataOpbillstate){
		setShowNum(null == goodsNum ? goodsSupplynum : goodsNum);
	}else{
		// Writes zero back into goodsNum and goodsSupplynum when they are null, the same side
		// effect as in getShowWeight.
		goodsNum = goodsNum == null ? BigDecimal.ZERO : goodsNum;
		goodsSupplynum = goodsSupplynum == null ? BigDecimal.ZERO : goodsSupplynum;
		
		// State 0 selects goodsNum, and any other state selects goodsSupplynum. Example: state 1,
		// goodsSupplynum 0.000 and goodsAhnum 12 give a = 0.000. That compares equal to zero, so a
		// becomes 12.
		BigDecimal a= String.valueOf(dataOpbillstate).equals("0") ? goodsNum:goodsSupplynum ;
		if(a.compareTo(BigDecimal.ZERO)==0) a=goodsAhnum;
		// A null goodsAhnum reached through the fallback ends up as zero, so with a state set this
		// getter never returns null.
		setShowNum(a==null?BigDecimal.ZERO:a);
	}
	return showNum;
}

public BigDecimal getGoodsAhnum() {
	return goodsAhnum;
}
/**
 * Unlike the primary quantity setters, this stores null as is. The show getters turn it into zero
 * only when they fall back to it.
 */
public void setGoodsAhnum(BigDecimal goodsAhnum) {
	this.goodsAhnum = goodsAhnum;
}
public BigDecimal getGoodsAhweight() {
	return goodsAhweight;
}
public void setGoodsAhweight(BigDecimal goodsAhweight) {
	this.goodsAhweight = goodsAhweight;
}
public BigDecimal getGoodsHangnum() {
	return goodsHangnum;
}
public void setGoodsHangnum(BigDecimal goodsHangnum) {
	this.goodsHangnum = goodsHangnum;
}
public BigDecimal getGoodsHangweight() {
	return goodsHangweight;
}
public void setGoodsHangweight(BigDecimal goodsHangweight) {
	this.goodsHangweight = goodsHangweight;
}
public BigDecimal getGoodsOrdnum() {
	return goodsOrdnum;
}
public void setGoodsOrdnum(BigDecimal goodsOrdnum) {
	this.goodsOrdnum = goodsOrdnum;
}
public BigDecimal getGoodsOrdweight() {
	return goodsOrdweight;
}
public void setGoodsOrdweight(BigDecimal goodsOrdweight) {
	this.goodsOrdweight = goodsOrdweight;
}
public String getClasstreeCode() {
	return classtreeCode;
}
public void setClasstreeCode(String classtreeCode) {
	this.classtreeCode = classtreeCode;
}
public String getClasstreeShopcode() {
	return classtreeShopcode;
}
public void setClasstreeShopcode(String classtreeShopcode) {
	this.classtreeShopcode = classtreeShopcode;
}
public Date getSkuOdate() {
	return skuOdate;
}
public void setSkuOdate(Date skuOdate) {
	this.skuOdate = skuOdate;
}
public Date getSkuHdate() {
	return skuHdate;
}
public void setSkuHdate(Date skuHdate) {
	this.skuHdate = skuHdate;
}
public Integer getDataOpbillstate() {
	return dataOpbillstate;
}
/**
 * This state selects the branch and source field in getShowWeight and getShowNum, so set it before
 * reading them. Changing it later changes the next derived value, not the one already returned.
 */
public void setDataOpbillstate(Integer dataOpbillstate) {
	this.dataOpbillstate = dataOpbillstate;
}
public BigDecimal getGoodsSalesvolume() {
	return goodsSalesvolume;
}
public void setGoodsSalesvolume(BigDecimal goodsSalesvolume) {
	this.goodsSalesvolume = goodsSalesvolume;
}
public String getSkuBarcode() {
	return skuBarcode;
}
public void setSkuBarcode(String skuBarcode) {
	this.skuBarcode = skuBarcode;
}
public String getSaleChannel() {
	return saleChannel;
}
public void setSaleChannel(String saleChannel) {
	this.saleChannel = saleChannel;
}
public String getSkuNo() {
	return skuNo;
}
public void setSkuNo(String skuNo) {
	this.skuNo = skuNo;
}
public String getGoodsNo() {
	return goodsNo;
}
public void setGoodsNo(String goodsNo) {
	this.goodsNo = goodsNo;
}
public Integer getSkuSort() {
	return skuSort;
}
public void setSkuSort(Integer skuSort) {
	this.skuSort = skuSort;
}
public String getChannelCode() {
	return channelCode;
}
public void setChannelCode(String channelCode) {
	this.channelCode = channelCode;
}
public String getSkuCodeOld() {
	return skuCodeOld;
}
public void setSkuCodeOld(String skuCodeOld) {
	this.skuCodeOld = skuCodeOld;
}
public String getGoodsPro() {
	return goodsPro;
}
public void setGoodsPro(String goodsPro) {
	this.goodsPro = goodsPro;
}
public String getGoodsType() {
	return goodsType;
}
public void setGoodsType(String goodsType) {
	this.goodsType = goodsType;
}
public String getSkuShowno() {
    return skuShowno;
}
public void setSkuShowno(String skuShowno) {
    this.skuShowno = skuShowno;
}
public String getGoodsShowno() {
    return goodsShowno;
}
public void setGoodsShowno(String goodsShowno) {
    this.goodsShowno = goodsShowno;
}
public String getChannelName() {
	return channelName;
}
public void setChannelName(String channelName) {
	this.channelName = channelName;
}
public String getSkuOldcode() {
	return skuOldcode;
}
public void setSkuOldcode(String skuOldcode) {
	this.skuOldcode = skuOldcode;
}
public String getGoodsOldcode() {
	return goodsOldcode;
}
public void setGoodsOldcode(String goodsOldcode) {
	this.goodsOldcode = goodsOldcode;
}
public String getMschannelName() {
	return mschannelName;
}
public void setMschannelName(String mschannelName) {
	this.mschannelName = mschannelName;
}
public String getMschannelCode() {
	return mschannelCode;
}
public void setMschannelCode(String mschannelCode) {
	this.mschannelCode = mschannelCode;
}
public String getGoodsEocode() {
	return goodsEocode;
}
public void setGoodsEocode(String goodsEocode) {
	this.goodsEocode = goodsEocode;
}
public String getGoodsShowname() {
	return goodsShowname;
}
public void setGoodsShowname(String goodsShowname) {
	this.goodsShowname = goodsShowname;
}
public String getGoodsSp() {
	return goodsSp;
}
public void setGoodsSp(String goodsSp) {
	this.goodsSp = goodsSp;
}
public String getClasstreeName() {
	return classtreeName;
}
public void setClasstreeName(String classtreeName) {
	this.classtreeName = classtreeName;
}
public String getClasstreeShopname() {
	return classtreeShopname;
}
public void setClasstreeShopname(String classtreeShopname) {
	this.classtreeShopname = classtreeShopname;
}
public Integer getDataOpnextbillstate() {
	return dataOpnextbillstate;
}
public void setDataOpnextbillstate(Integer dataOpnextbillstate) {
	this.dataOpnextbillstate = dataOpnextbillstate;
}
public BigDecimal getGoodsSenum() {
	return goodsSenum;
}
public void setGoodsSenum(BigDecimal goodsSenum) {
	this.goodsSenum = goodsSenum;
}
public BigDecimal getGoodsSeweight() {
	return goodsSeweight;
}
public void setGoodsSeweight(BigDecimal goodsSeweight) {
	this.goodsSeweight = goodsSeweight;
}
public String getMemberBcode() {
	return memberBcode;
}
public void setMemberBcode(String memberBcode) {
	this.memberBcode = memberBcode;
}
public String getMemberBname() {
	return memberBname;
}
public void setMemberBname(String memberBname) {
	this.memberBname = memberBname;
}
public String getMpriceType() {
	return mpriceType;
}
public void setMpriceType(String mpriceType) {
	this.mpriceType = mpriceType;
}
public String getPricesetPro() {
	return pricesetPro;
}
/**
 * Stored as a string with no check. The label lists 0, 1 and 2 as the settings, and no method here
 * reads the value.
 */
public void setPricesetPro(String pricesetPro) {
	this.pricesetPro = pricesetPro;
}
}
