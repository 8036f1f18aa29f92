/*
 * Holds one goods record as plain fields plus nested lists, with paired getters and setters and no
 * other behaviour. Scalar fields carry a ColumnName label from the esb annotation library. The
 * lists group related file, relation, SKU, spec-value, property-value, shop and warehouse records,
 * and goodsList lets one instance carry more records of its own type. Every field starts as null,
 * and each accessor only reads or writes its own field. Callers can therefore fill and read fields
 * in any order, but must do any validation or cross-field checks themselves.
 */
package cn.com.qj.bff.domain.rs;

import com.yqbsoft.laser.service.esb.annotation.ColumnName;
import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * Extends BaseDomain and is Serializable. Every instance field is an object type, so a value that
 * was never set reads back as null, not as zero or an empty string. Callers must check for null
 * before unboxing a number, doing BigDecimal arithmetic or formatting a date.
 */
public class RsResourceGoodsDomain extends BaseDomain implements Serializable {
    /**
     * Fixed version id for Java serialization. Bytes written by one build read back in another
     * only while this value matches. Changing it makes previously serialized instances fail to
     * load with InvalidClassException.
     */
    private static final long serialVersionUID = 6605489222701842527L;

    /**
     * 自增列
     */

    @ColumnName("自增列")
    private Integer goodsId;

    /**
     * 批号
     */

    @ColumnName("批号")
    private String goodsBillbatch;

    /**
     * SPU代码
     */

    @ColumnName("SPU代码")
    private String spuCode;

    /**
     * 物流模板代码
     */

    @ColumnName("物流模板代码")
    private String freightTemCode;

    /**
     * 卖家代码
     */

    @ColumnName("卖家代码")
    private String memberCode;

    /**
     * 物权用户代码
     */

    @ColumnName("物权用户代码")
    private String memberMcode;

    /**
     * 物权用户名称
     */

    @ColumnName("物权用户名称")
    private String memberMname;

    /**
     * 开始时间
     */

    @ColumnName("开始时间")
    private Date goodsSdate;

    /**
     * 结束时间
     */

    @ColumnName("结束时间")
    private Date goodsEdate;

    /**
     * 下单后多少天预计交货
     */

    @ColumnName("下单后多少天预计交货")
    private Date goodsDay;

    /**
     * 预计交货时间说明
     */

    @ColumnName("预计交货时间说明")
    private String goodsDayinfo;

    /**
     * 卖家名称
     */

    @ColumnName("卖家名称")
    private String memberName;

    /**
     * 供应商代码
     */

    @ColumnName("供应商代码")
    private String memberCcode;

    /**
     * 供应商名称
     */

    @ColumnName("供应商名称")
    private String memberCname;

    /**
     * 资源类别
     */

    @ColumnName("资源类别")
    private String goodsClass;

    /**
     * 安全数量
     */

    @ColumnName("安全数量")
    private BigDecimal goodsSenum;

    /**
     * 安全重量
     */

    @ColumnName("安全重量")
    private BigDecimal goodsSeweight;

    /**
     * 指定买家
     */

    @ColumnName("指定买家")
    private String memberBcode;

    /**
     * 指定卖家
     */

    @ColumnName("指定卖家")
    private String memberBname;

    /**
     * 销售渠道1上线2线下
     */

    @ColumnName("销售渠道1上线2线下")
    private String saleChannel;

    /**
     * 商品代码
     */

    @ColumnName("商品代码")
    private String goodsCode;

    /**
     * 老商品代码
     */

    @ColumnName("老商品代码")
    private String goodsOldcode;

    /**
     * 业务状态(0未上架1上架)
     */

    @ColumnName("业务状态(0未上架1上架)")
    private Integer dataOpbillstate;

    /**
     * 下级业务状态
     */

    @ColumnName("下级业务状态")
    private Integer dataOpnextbillstate;

    /**
     * 商品名称
     */

    @ColumnName("商品名称")
    private String goodsName;

    /**
     * 定时上架时间
     */

    @ColumnName("定时上架时间")
    private Date goodsThdate;

    /**
     * 有效日期
     */

    @ColumnName("有效日期")
    private Date goodsOdate;

    /**
     * 挂牌日期
     */

    @ColumnName("挂牌日期")
    private Date goodsHdate;

    /**
     * 资源来源：0:Excel导入;1:仓库(寄售);2:ERP;3:仓库（监管）;4:项目;5:礼包;6:供应商;7:渠道;8:套餐;10:福点;11:销售渠道;12:采购渠道;13:直销渠道;14:卡券15:京东优选16:京东图书
     */

    @ColumnName("资源来源：0:Excel导入;1:仓库(寄售);2:ERP;3:仓库（监管）;4:项目;5:礼包;6:供应商;7:渠道;8:套餐;10:福点;11:销售渠道;12:采购渠道;13:直销渠道;14:卡券15:京东优选16:京东图书")
    private String goodsOrigin;

    /**
     * 是否标品0不是1是
     */

    @ColumnName("是否标品0不是1是")
    private String goodsSp;

    /**
     * 资源属性0普通1虚拟
     */

    @ColumnName("资源属性0普通1虚拟")
    private String goodsPro;

    /**
     * 资源类型00普通04项目05礼包06积分07虚拟12卡券15设备
     */

    @ColumnName("资源类型00普通04项目05礼包06积分07虚拟12卡券15设备")
    private String goodsType;

    /**
     * 品类代码
     */

    @ColumnName("品类代码")
    private String pntreeCode;

    /**
     * 大类
     */

    @ColumnName("大类")
    private String pntreeName;

    /**
     * 分类代码
     */

    @ColumnName("分类代码")
    private String classtreeCode;

    /**
     * 商品分类名称
     */

    @ColumnName("商品分类名称")
    private String classtreeName;

    /**
     * 商铺分类代码
     */

    @ColumnName("商铺分类代码")
    private String classtreeShopcode;

    /**
     * Pairs with classtreeShopcode above. Unlike most neighbouring fields it has no ColumnName
     * label. Its getter and setter sit with the other classtree accessors further down.
     */
    private String classtreeShopname;

    /**
     * 品名
     */

    @ColumnName("品名")
    private String partsnameName;

    /**
     * 产地
     */

    @ColumnName("产地")
    private String productareaName;

    /**
     * 材质
     */

    @ColumnName("材质")
    private String goodsMaterial;

    /**
     * 显示商品名称
     */

    @ColumnName("显示商品名称")
    private String goodsShowname;

    /**
     * 渠道名称
     */

    @ColumnName("渠道名称")
    private String channelName;

    /**
     * 显示货号/商品编码
     */

    @ColumnName("显示货号/商品编码")
    private String goodsShowno;

    /**
     * 规格
     */

    @ColumnName("规格")
    private String goodsSpec;

    /**
     * 规格1
     */

    @ColumnName("规格1")
    private String goodsSpec1;

    /**
     * 规格2
     */

    @ColumnName("规格2")
    private String goodsSpec2;

    /**
     * 规格3
     */

    @ColumnName("规格3")
    private String goodsSpec3;

    /**
     * 规格4
     */

    @ColumnName("规格4")
    private String goodsSpec4;

    /**
     * 规格5
     */

    @ColumnName("规格5")
    private String goodsSpec5;

    /**
     * 物资属性(标题)
     */

    @ColumnName("物资属性(标题)")
    private String goodsProperty;

    /**
     * 物资属性1
     */

    @ColumnName("物资属性1")
    private String goodsProperty1;

    /**
     * 物资属性2
     */

    @ColumnName("物资属性2")
    private String goodsProperty2;

    /**
     * 物资属性3
     */

    @ColumnName("物资属性3")
    private String goodsProperty3;

    /**
     * 物资属性4
     */

    @ColumnName("物资属性4")
    private String goodsProperty4;

    /**
     * 物资属性5
     */

    @ColumnName("物资属性5")
    private String goodsProperty5;

    /**
     * 最小购买量
     */

    @ColumnName("最小购买量")
    private BigDecimal goodsMinnum;

    /**
     * 单重
     */

    @ColumnName("单重")
    private BigDecimal goodsOneweight;

    /**
     * 重量
     */

    @ColumnName("重量")
    private BigDecimal goodsWeight;

    /**
     * 数量
     */

    @ColumnName("数量")
    private BigDecimal goodsNum;

    /**
     * 可供数量
     */

    @ColumnName("可供数量")
    private BigDecimal goodsSupplynum;

    /**
     * 可供重量
     */

    @ColumnName("可供重量")
    private BigDecimal goodsSupplyweight;

    /**
     * 挂牌申请数量
     */

    @ColumnName("挂牌申请数量")
    private BigDecimal goodsAhnum;

    /**
     * 挂牌申请重量
     */

    @ColumnName("挂牌申请重量")
    private BigDecimal goodsAhweight;

    /**
     * 品牌CODE
     */

    @ColumnName("品牌CODE")
    private String brandCode;

    /**
     * 品牌名称
     */

    @ColumnName("品牌名称")
    private String brandName;

    /**
     * 挂牌数量
     */

    @ColumnName("挂牌数量")
    private BigDecimal goodsHangnum;

    /**
     * 挂牌重量
     */

    @ColumnName("挂牌重量")
    private BigDecimal goodsHangweight;

    /**
     * 团购上限数量
     */

    @ColumnName("团购上限数量")
    private BigDecimal goodsTopnum;

    /**
     * 团购上限重量
     */

    @ColumnName("团购上限重量")
    private BigDecimal goodsTopweight;

    /**
     * 订货数量
     */

    @ColumnName("订货数量")
    private BigDecimal goodsOrdnum;

    /**
     * 订货重量
     */

    @ColumnName("订货重量")
    private BigDecimal goodsOrdweight;

    /**
     * 数量单位
     */

    @ColumnName("数量单位")
    private String partsnameNumunit;

    /**
     * 重量单位
     */

    @ColumnName("重量单位")
    private String partsnameWeightunit;

    /**
     * 销售价
     */

    @ColumnName("销售价")
    private BigDecimal pricesetNprice;

    /**
     * 市场价
     */

    @ColumnName("市场价")
    private BigDecimal pricesetMakeprice;

    /**
     * 销售底价
     */

    @ColumnName("销售底价")
    private BigDecimal pricesetBaseprice;

    /**
     * 市场价显示0不1显示
     */

    @ColumnName("市场价显示0不1显示")
    private String pricesetMakeshow;

    /**
     * 销售考核价
     */

    @ColumnName("销售考核价")
    private BigDecimal pricesetAsprice;

    /**
     * dd属性,销售方式0洽谈1不洽谈
     */

    @ColumnName("dd属性,销售方式0洽谈1不洽谈")
    private String pricesetType;

    /**
     * 积分
     */

    @ColumnName("积分")
    private BigDecimal pricesetRefrice;

    /**
     * 可让价
     */

    @ColumnName("可让价")
    private BigDecimal pricesetPrefprice;

    /**
     * 内部价
     */

    @ColumnName("内部价")
    private BigDecimal pricesetInsideprice;

    /**
     * 地区代码
     */

    @ColumnName("地区代码")
    private String areaCode;

    /**
     * 地区名称
     */

    @ColumnName("地区名称")
    private String areaName;

    /**
     * 频道名称
     */

    @ColumnName("频道名称")
    private String mschannelName;

    /**
     * 频道代码
     */

    @ColumnName("频道代码")
    private String mschannelCode;

    /**
     * 仓库代码
     */

    @ColumnName("仓库代码")
    private String warehouseCode;

    /**
     * 仓库名称
     */

    @ColumnName("仓库名称")
    private String warehouseName;

    /**
     * 采购合同号
     */

    @ColumnName("采购合同号")
    private String goodsContract;

    /**
     * 图片地址URL
     */

    @ColumnName("图片地址URL")
    private String dataPic;

    /**
     * 图片物理地址
     */

    @ColumnName("图片物理地址")
    private String dataPicpath;

    /**
     * 联系人
     */

    @ColumnName("联系人")
    private String memberContact;

    /**
     * 联系人电话
     */

    @ColumnName("联系人电话")
    private String memberContactPhone;

    /**
     * 联系人QQ
     */

    @ColumnName("联系人QQ")
    private String memberContactQq;

    /**
     * 租户ID
     */

    @ColumnName("租户ID")
    private String tenantCode;

    /**
     * appcode
     */

    @ColumnName("appcode")
    private String appmanageIcode;

    /**
     * 销售渠道代码
     */

    @ColumnName("销售渠道代码")
    private String channelCode;

    /**
     * 排序
     */

    @ColumnName("排序")
    private Integer goodsSort;

    /**
     * 商家商品编码
     */

    @ColumnName("商家商品编码")
    private String goodsNo;

    /**
     * 招标、竞价、团购等业务代号
     */

    @ColumnName("招标、竞价、团购等业务代号")
    private String ginfoCode;

    /**
     * 外系统代码
     */

    @ColumnName("外系统代码")
    private String goodsEocode;

    /**
     * 原始商品代码
     */

    @ColumnName("原始商品代码")
    private String goodsCodeOld;

    /**
     * 版本号
     */

    @ColumnName("版本号")
    private Integer channelVer;

    /**
     * 三方同步版本号
     */

    @ColumnName("三方同步版本号")
    private Integer channelTver;

    /**
     * 价格设置方式：0 幅度 1 折扣 2 价格
     */

    @ColumnName("价格设置方式：0 幅度 1 折扣 2 价格")
    private String pricesetPro;

    /**
     * Pairs with pricesetCurrency1 below. Like classtreeShopname it has no ColumnName label, and
     * its accessors come near the end of the class.
     */
    private String pricesetCurrency;

    /**
     * 辅币种
     */

    @ColumnName("辅币种")
    private String pricesetCurrency1;

    /**
     * 资源描述
     */

    @ColumnName("资源描述")
    private String goodsRemark;

    /**
     * 资源描述
     */

    @ColumnName("资源描述")
    private String goodsWebremark;

    /**
     * Null until a caller sets it, because no constructor or initializer creates an empty list, so
     * readers should treat null and empty alike. Java serialization of this object succeeds only
     * if the list implementation and every element in it are serializable too.
     */
    private List<RsGoodsFileDomain> rsGoodsFileDomainList;

    /**
     * Same ownership as the file list: the setter keeps the caller's list object. Later changes
     * made through that reference show up in this domain, and the reverse also holds.
     */
    private List<RsGoodsRelDomain> rsGoodsRelDomainList;

    /**
     * A list of this same type, so one instance can act as a container for several goods records.
     * Nested entries may carry their own goodsList, so any code that walks it must decide how deep
     * to go.
     */
    private List<RsResourceGoodsDomain> goodsList;

    /**
     * SKU records for this goods, null until set like the other lists. This list is independent of
     * the single skuNo string declared further down.
     */
    private List<RsSkuDomain> rsSkuDomainList;

    /**
     * Spec value records, null until set. They live apart from the goodsSpec strings, and nothing
     * in this class keeps the two in step.
     */
    private List<RsSpecValueDomain> rsSpecValueDomainList;

    /**
     * Property value records, null until set. Nothing here links them to the goodsProperty
     * strings; a caller that changes one must update the other itself.
     */
    private List<RsPropertiesValueDomain> rsPropertiesValueDomainList;

    /**
     * A list of Integer ids, stored and returned exactly as given. This class neither reads the
     * ids nor acts on them.
     */
    private List<Integer> delSkuId;

    private BigDecimal showWeight;

    private BigDecimal showNum;

    /**
     * Returns the stored list itself, not a copy, so adding to or removing from the result changes
     * this instance.
     */
    public List<RsResourceGoodsDomain> getGoodsList() {
        return goodsList;
    }

    /**
     * Keeps the caller's reference as is. Passing null clears the list, and passing an empty list
     * is kept as empty, so the two cases stay distinguishable to readers.
     */
    public void setGoodsList(List<RsResourceGoodsDomain> goodsList) {
        this.goodsList = goodsList;
    }

    /**
     * Reads a field declared further down. Java lets a method use an instance field declared later
     * in the class body, so the order of declarations here has no effect.
     */
    public List<RsGoodsShopDomain> getRsGoodsShopDomainList() {
        return rsGoodsShopDomainList;
    }

    /**
     * Stores the reference as given. Apart from the generic signature, nothing checks the
     * elements, so null entries are kept as well.
     */
    public void setRsGoodsShopDomainList(List<RsGoodsShopDomain> rsGoodsShopDomainList) {
        this.rsGoodsShopDomainList = rsGoodsShopDomainList;
    }

    /**
     * Returns the live list, or null if the setter was never called.
     */
    public List<RsGoodsWhDomain> getRsGoodsWhDomainList() {
        return rsGoodsWhDomainList;
    }

    /**
     * Replaces the whole warehouse list in one step. There is no method that adds or removes a
     * single entry; callers edit the list they passed in or pass a new one.
     */
    public void setRsGoodsWhDomainList(List<RsGoodsWhDomain> rsGoodsWhDomainList) {
        this.rsGoodsWhDomainList = rsGoodsWhDomainList;
    }

    /**
     * Declared after its accessors. Field order in a class body does not change initialization
     * here, because every field starts as null.
     */
    private List<RsGoodsShopDomain> rsGoodsShopDomainList;

    /**
     * Also null until set, and read and written only by the warehouse-list accessors above.
     */
    private List<RsGoodsWhDomain> rsGoodsWhDomainList;

    /**
     * Returns the template name text. It sits alongside freightTemCode, but the two match only if
     * callers set both, because neither setter touches the other.
     */
    public String getFreightTemName() {
        return freightTemName;
    }

    public void setFreightTemName(String freightTemName) {
        this.freightTemName = freightTemName;
    }

    /**
     * Has no ColumnName label, unlike the annotated fields near the top of the class.
     */
    private String freightTemName;

    /**
     * A single SKU number string on the goods itself. It is separate from the records in
     * rsSkuDomainList, and nothing here compares the two.
     */
    public String getSkuNo() {
        return skuNo;
    }

    public void setSkuNo(String skuNo) {
        this.skuNo = skuNo;
    }

    private String skuNo;

    /**
     * Returns the same list object the setter stored, or null.
     */
    public List<Integer> getDelSkuId() {
        return delSkuId;
    }

    public void setDelSkuId(List<Integer> delSkuId) {
        this.delSkuId = delSkuId;
    }

    /**
     * Returns the live file list. Callers that need a snapshot must copy it before changing
     * anything.
     */
    public List<RsGoodsFileDomain> getRsGoodsFileDomainList() {
        return rsGoodsFileDomainList;
    }

    public void setRsGoodsFileDomainList(List<RsGoodsFileDomain> rsGoodsFileDomainList) {
        this.rsGoodsFileDomainList = rsGoodsFileDomainList;
    }

    /**
     * Returns the relation list by reference, or null if it was never set.
     */
    public List<RsGoodsRelDomain> getRsGoodsRelDomainList() {
        return rsGoodsRelDomainList;
    }

    public void setRsGoodsRelDomainList(List<RsGoodsRelDomain> rsGoodsRelDomainList) {
        this.rsGoodsRelDomainList = rsGoodsRelDomainList;
    }

    /**
     * Returns the SKU record list by reference; an empty list and an unset list (null) are
     * different results.
     */
    public List<RsSkuDomain> getRsSkuDomainList() {
        return rsSkuDomainList;
    }

    public void setRsSkuDomainList(List<RsSkuDomain> rsSkuDomainList) {
        this.rsSkuDomainList = rsSkuDomainList;
    }

    /**
     * Returns the spec value list by reference, or null.
     */
    public List<RsSpecValueDomain> getRsSpecValueDomainList() {
        return rsSpecValueDomainList;
    }

    public void setRsSpecValueDomainList(List<RsSpecValueDomain> rsSpecValueDomainList) {
        this.rsSpecValueDomainList = rsSpecValueDomainList;
    }

    /**
     * Returns the property value list by reference, or null.
     */
    public List<RsPropertiesValueDomain> getRsPropertiesValueDomainList() {
        return rsPropertiesValueDomainList;
    }

    /**
     * Stores the caller's list; the previous list, if any, is simply dropped from this instance.
     */
    public void setRsPropertiesValueDomainList(List<RsPropertiesValueDomain> rsPropertiesValueDomainList) {
        this.rsPropertiesValueDomainList = rsPropertiesValueDomainList;
    }

    /**
     * Accepts null. goodsId is an Integer, so on an unset record a caller writing int id =
     * getGoodsId() gets a NullPointerException from auto-unboxing.
     */
    public void setGoodsId(Integer goodsId) {
        this.goodsId = goodsId;
    }

    public Integer getGoodsId() {
        return this.goodsId;
    }

    /**
     * Stores the batch string exactly as given, with no trimming, so "A1" and " A1" are kept as
     * different values.
     */
    public void setGoodsBillbatch(String goodsBillbatch) {
        this.goodsBillbatch = goodsBillbatch;
    }

    public String getGoodsBillbatch() {
        return this.goodsBillbatch;
    }

    /**
     * Stored as given. Any link between this code and spuCode values elsewhere is up to callers.
     */
    public void setSpuCode(String spuCode) {
        this.spuCode = spuCode;
    }

    public String getSpuCode() {
        return this.spuCode;
    }

    public void setFreightTemCode(String freightTemCode) {
        this.freightTemCode = freightTemCode;
    }

    public String getFreightTemCode() {
        return this.freightTemCode;
    }

    public void setMemberCode(String memberCode) {
        this.memberCode = memberCode;
    }

    public String getMemberCode() {
        return this.memberCode;
    }

    public void setMemberMcode(String memberMcode) {
        this.memberMcode = memberMcode;
    }

    public String getMemberMcode() {
        return this.memberMcode;
    }

    public void setMemberMname(String memberMname) {
        this.memberMname = memberMname;
    }

    public String getMemberMname() {
        return this.memberMname;
    }

    /**
     * Stores the caller's Date object itself. Date is mutable, so a later setTime on that object
     * also changes this record, and a getter caller can do the same.
     */
    public void setGoodsSdate(Date goodsSdate) {
        this.goodsSdate = goodsSdate;
    }

    public Date getGoodsSdate() {
        return this.goodsSdate;
    }

    /**
     * No check ties this to goodsSdate, so an end date earlier than the start date is stored
     * without complaint.
     */
    public void setGoodsEdate(Date goodsEdate) {
        this.goodsEdate = goodsEdate;
    }

    public Date getGoodsEdate() {
        return this.goodsEdate;
    }

    /**
     * Takes a Date and stores it as given, with the same shared-object behaviour as the other date
     * setters.
     */
    public void setGoodsDay(Date goodsDay) {
        this.goodsDay = goodsDay;
    }

    public Date getGoodsDay() {
        return this.goodsDay;
    }

    public void setGoodsDayinfo(String goodsDayinfo) {
        this.goodsDayinfo = goodsDayinfo;
    }

    public String getGoodsDayinfo() {
        return this.goodsDayinfo;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getMemberName() {
        return this.memberName;
    }

    public void setMemberCcode(String memberCcode) {
        this.memberCcode = memberCcode;
    }

    public String getMemberCcode() {
        return this.memberCcode;
    }

    public void setMemberCname(String memberCname) {
        this.memberCname = memberCname;
    }

    public String getMemberCname() {
        return this.memberCname;
    }

    public void setGoodsClass(String goodsClass) {
        this.goodsClass = goodsClass;
    }

    public String getGoodsClass() {
        return this.goodsClass;
    }

    /**
     * BigDecimal keeps its scale. A safety quantity set as new BigDecimal("5.0") is not equals to
     * one set as new BigDecimal("5"), but compareTo returns 0, so compare these values with
     * compareTo.
     */
    public void setGoodsSenum(BigDecimal goodsSenum) {
        this.goodsSenum = goodsSenum;
    }

    public BigDecimal getGoodsSenum() {
        return this.goodsSenum;
    }

    public void setGoodsSeweight(BigDecimal goodsSeweight) {
        this.goodsSeweight = goodsSeweight;
    }

    public BigDecimal getGoodsSeweight() {
        return this.goodsSeweight;
    }

    public void setMemberBcode(String memberBcode) {
        this.memberBcode = memberBcode;
    }

    public String getMemberBcode() {
        return this.memberBcode;
    }

    public void setMemberBname(String memberBname) {
        this.memberBname = memberBname;
    }

    public String getMemberBname() {
        return this.memberBname;
    }

    /**
     * The channel code is a String, so the code 1 must be passed as "1". Compare with equals,
     * because == on strings tests object identity.
     */
    public void setSaleChannel(String saleChannel) {
        this.saleChannel = saleChannel;
    }

    public String getSaleChannel() {
        return this.saleChannel;
    }

    /**
     * Stored as given. This class does not keep goodsCode, goodsOldcode and goodsCodeOld in step
     * with each other.
     */
    public void setGoodsCode(String goodsCode) {
        this.goodsCode = goodsCode;
    }

    public String getGoodsCode() {
        return this.goodsCode;
    }

    public void setGoodsOldcode(String goodsOldcode) {
        this.goodsOldcode = goodsOldcode;
    }

    public String getGoodsOldcode() {
        return this.goodsOldcode;
    }

    /**
     * The state is an Integer. Compare it with equals or after a null check, because == compares
     * object references and works only by accident for small cached values.
     */
    public void setDataOpbillstate(Integer dataOpbillstate) {
        this.dataOpbillstate = dataOpbillstate;
    }

    public Integer getDataOpbillstate() {
        return this.dataOpbillstate;
    }

    /**
     * Same Integer rules as the state above. Setting one state does not change the other.
     */
    public void setDataOpnextbillstate(Integer dataOpnextbillstate) {
        this.dataOpnextbillstate = dataOpnextbillstate;
    }

    public Integer getDataOpnextbillstate() {
        return this.dataOpnextbillstate;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsName() {
        return this.goodsName;
    }

    /**
     * Only stores the scheduled date; nothing in this class acts on it when the time arrives.
     */
    public void setGoodsThdate(Date goodsThdate) {
        this.goodsThdate = goodsThdate;
    }

    public Date getGoodsThdate() {
        return this.goodsThdate;
    }

    public void setGoodsOdate(Date goodsOdate) {
        this.goodsOdate = goodsOdate;
    }

    public Date getGoodsOdate() {
        return this.goodsOdate;
    }

    public void setGoodsHdate(Date goodsHdate) {
        this.goodsHdate = goodsHdate;
    }

    public Date getGoodsHdate() {
        return this.goodsHdate;
    }

    /**
     * Origin codes are strings, so "1" and "10" are both valid and share a prefix. Match with
     * equals on the whole value, never with startsWith, or a "10" record would be taken for a "1"
     * record.
     */
    public void setGoodsOrigin(String goodsOrigin) {
        this.goodsOrigin = goodsOrigin;
    }

    public String getGoodsOrigin() {
        return this.goodsOrigin;
    }

    /**
     * A String flag, so "1", " 1" and "01" are different values. Nothing here restricts the input
     * to the two codes in the label.
     */
    public void setGoodsSp(String goodsSp) {
        this.goodsSp = goodsSp;
    }

    public String getGoodsSp() {
        return this.goodsSp;
    }

    public void setGoodsPro(String goodsPro) {
        this.goodsPro = goodsPro;
    }

    public String getGoodsPro() {
        return this.goodsPro;
    }

    /**
     * Type codes are two-character strings such as "00" and "04". A caller passing "0" or "4"
     * stores a different value that will not equal the labelled codes.
     */
    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    public String getGoodsType() {
        return this.goodsType;
    }

    public void setPntreeCode(String pntreeCode) {
        this.pntreeCode = pntreeCode;
    }

    public String getPntreeCode() {
        return this.pntreeCode;
    }

    public void setPntreeName(String pntreeName) {
        this.pntreeName = pntreeName;
    }

    public String getPntreeName() {
        return this.pntreeName;
    }

    public void setClasstreeCode(String classtreeCode) {
        this.classtreeCode = classtreeCode;
    }

    public String getClasstreeCode() {
        return this.classtreeCode;
    }

    public void setClasstreeName(String classtreeName) {
        this.classtreeName = classtreeName;
    }

    public String getClasstreeName() {
        return this.classtreeName;
    }

    public void setClasstreeShopcode(String classtreeShopcode) {
        this.classtreeShopcode = classtreeShopcode;
    }

    public String getClasstreeShopcode() {
        return this.classtreeShopcode;
    }

    public void setClasstreeShopname(String classtreeShopname) {
        this.classtreeShopname = classtreeShopname;
    }

    public String getClasstreeShopname() {
        return this.classtreeShopname;
    }

    public void setPartsnameName(String partsnameName) {
        this.partsnameName = partsnameName;
    }

    public String getPartsnameName() {
        return this.partsnameName;
    }

    public void setProductareaName(String productareaName) {
        this.productareaName = productareaName;
    }

    public String getProductareaName() {
        return this.productareaName;
    }

    public void setGoodsMaterial(String goodsMaterial) {
        this.goodsMaterial = goodsMaterial;
    }

    public String getGoodsMaterial() {
        return this.goodsMaterial;
    }

    public void setGoodsShowname(String goodsShowname) {
        this.goodsShowname = goodsShowname;
    }

    public String getGoodsShowname() {
        return this.goodsShowname;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getChannelName() {
        return this.channelName;
    }

    public void setGoodsShowno(String goodsShowno) {
        this.goodsShowno = goodsShowno;
    }

    public String getGoodsShowno() {
        return this.goodsShowno;
    }

    /**
     * The title spec string. It and the five numbered slots below are independent plain strings,
     * and filling one does not shift or clear any other.
     */
    public void setGoodsSpec(String goodsSpec) {
        this.goodsSpec = goodsSpec;
    }

    public String getGoodsSpec() {
        return this.goodsSpec;
    }

    public void setGoodsSpec1(String goodsSpec1) {
        this.goodsSpec1 = goodsSpec1;
    }

    public String getGoodsSpec1() {
        return this.goodsSpec1;
    }

    public void setGoodsSpec2(String goodsSpec2) {
        this.goodsSpec2 = goodsSpec2;
    }

    public String getGoodsSpec2() {
        return this.goodsSpec2;
    }

    public void setGoodsSpec3(String goodsSpec3) {
        this.goodsSpec3 = goodsSpec3;
    }

    public String getGoodsSpec3() {
        return this.goodsSpec3;
    }

    public void setGoodsSpec4(String goodsSpec4) {
        this.goodsSpec4 = goodsSpec4;
    }

    public String getGoodsSpec4() {
        return this.goodsSpec4;
    }

    public void setGoodsSpec5(String goodsSpec5) {
        this.goodsSpec5 = goodsSpec5;
    }

    public String getGoodsSpec5() {
        return this.goodsSpec5;
    }

    /**
     * The property title string. It is independent of the five numbered property strings that
     * follow and of rsPropertiesValueDomainList.
     */
    public void setGoodsProperty(String goodsProperty) {
        this.goodsProperty = goodsProperty;
    }

    public String getGoodsProperty() {
        return this.goodsProperty;
    }

    public void setGoodsProperty1(String goodsProperty1) {
        this.goodsProperty1 = goodsProperty1;
    }

    public String getGoodsProperty1() {
        return this.goodsProperty1;
    }

    public void setGoodsProperty2(String goodsProperty2) {
        this.goodsProperty2 = goodsProperty2;
    }

    public String getGoodsProperty2() {
        return this.goodsProperty2;
    }

    public void setGoodsProperty3(String goodsProperty3) {
        this.goodsProperty3 = goodsProperty3;
    }

    public String getGoodsProperty3() {
        return this.goodsProperty3;
    }

    public void setGoodsProperty4(String goodsProperty4) {
        this.goodsProperty4 = goodsProperty4;
    }

    public String getGoodsProperty4() {
        return this.goodsProperty4;
    }

    public void setGoodsProperty5(String goodsProperty5) {
        this.goodsProperty5 = goodsProperty5;
    }

    public String getGoodsProperty5() {
        return this.goodsProperty5;
    }

    /**
     * Stores the minimum as given. No code here checks an order quantity against it, or checks
     * that it is positive.
     */
    public void setGoodsMinnum(BigDecimal goodsMinnum) {
        this.goodsMinnum = goodsMinnum;
    }

    public BigDecimal getGoodsMinnum() {
        return this.goodsMinnum;
    }

    public void setGoodsOneweight(BigDecimal goodsOneweight) {
        this.goodsOneweight = goodsOneweight;
    }

    public BigDecimal getGoodsOneweight() {
        return this.goodsOneweight;
    }

    public void setGoodsWeight(BigDecimal goodsWeight) {
        this.goodsWeight = goodsWeight;
    }

    public BigDecimal getGoodsWeight() {
        return this.goodsWeight;
    }

    /**
     * Setting the quantity leaves goodsSupplynum, goodsWeight and every other quantity untouched.
     * For example, after setGoodsNum(new BigDecimal("10")) on a fresh record, getGoodsSupplynum()
     * still returns null.
     */
    public void setGoodsNum(BigDecimal goodsNum) {
        this.goodsNum = goodsNum;
    }

    public BigDecimal getGoodsNum() {
        return this.goodsNum;
    }

    /**
     * Not derived from goodsNum or goodsOrdnum; whatever the caller sets is returned unchanged.
     */
    public void setGoodsSupplynum(BigDecimal goodsSupplynum) {
        this.goodsSupplynum = goodsSupplynum;
    }

    public BigDecimal getGoodsSupplynum() {
        return this.goodsSupplynum;
    }

    public void setGoodsSupplyweight(BigDecimal goodsSupplyweight) {
        this.goodsSupplyweight = goodsSupplyweight;
    }

    public BigDecimal getGoodsSupplyweight() {
        return this.goodsSupplyweight;
    }

    public void setGoodsAhnum(BigDecimal goodsAhnum) {
        this.goodsAhnum = goodsAhnum;
    }

    public BigDecimal getGoodsAhnum() {
        return this.goodsAhnum;
    }

    public void setGoodsAhweight(BigDecimal goodsAhweight) {
        this.goodsAhweight = goodsAhweight;
    }

    public BigDecimal getGoodsAhweight() {
        return this.goodsAhweight;
    }

    public void setBrandCode(String brandCode) {
        this.brandCode = brandCode;
    }

    public String getBrandCode() {
        return this.brandCode;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getBrandName() {
        return this.brandName;
    }

    /**
     * The listed quantity and listed weight are set separately. No rule here ties them together
     * through goodsOneweight.
     */
    public void setGoodsHangnum(BigDecimal goodsHangnum) {
        this.goodsHangnum = goodsHangnum;
    }

    public BigDecimal getGoodsHangnum() {
        return this.goodsHangnum;
    }

    public void setGoodsHangweight(BigDecimal goodsHangweight) {
        this.goodsHangweight = goodsHangweight;
    }

    public BigDecimal getGoodsHangweight() {
        return this.goodsHangweight;
    }

    /**
     * A stored cap only. Nothing in this class compares orders against it.
     */
    public void setGoodsTopnum(BigDecimal goodsTopnum) {
        this.goodsTopnum = goodsTopnum;
    }

    public BigDecimal getGoodsTopnum() {
        return this.goodsTopnum;
    }

    public void setGoodsTopweight(BigDecimal goodsTopweight) {
        this.goodsTopweight = goodsTopweight;
    }

    public BigDecimal getGoodsTopweight() {
        return this.goodsTopweight;
    }

    /**
     * The ordered quantity, set independently of the supply and listed quantities.
     */
    public void setGoodsOrdnum(BigDecimal goodsOrdnum) {
        this.goodsOrdnum = goodsOrdnum;
    }

    public BigDecimal getGoodsOrdnum() {
        return this.goodsOrdnum;
    }

    public void setGoodsOrdweight(BigDecimal goodsOrdweight) {
        this.goodsOrdweight = goodsOrdweight;
    }

    public BigDecimal getGoodsOrdweight() {
        return this.goodsOrdweight;
    }

    public void setPartsnameNumunit(String partsnameNumunit) {
        this.partsnameNumunit = partsnameNumunit;
    }

    public String getPartsnameNumunit() {
        return this.partsnameNumunit;
    }

    public void setPartsnameWeightunit(String partsnameWeightunit) {
        this.partsnameWeightunit = partsnameWeightunit;
    }

    public String getPartsnameWeightunit() {
        return this.partsnameWeightunit;
    }

    /**
     * Prices keep their scale, so 9.9 and 9.90 are not equals. Use compareTo for comparisons, and
     * pick a rounding mode yourself before dividing.
     */
    public void setPricesetNprice(BigDecimal pricesetNprice) {
        this.pricesetNprice = pricesetNprice;
    }

    public BigDecimal getPricesetNprice() {
        return this.pricesetNprice;
    }

    public void setPricesetMakeprice(BigDecimal pricesetMakeprice) {
        this.pricesetMakeprice = pricesetMakeprice;
    }

    public BigDecimal getPricesetMakeprice() {
        return this.pricesetMakeprice;
    }

    public void setPricesetBaseprice(BigDecimal pricesetBaseprice) {
        this.pricesetBaseprice = pricesetBaseprice;
    }

    public BigDecimal getPricesetBaseprice() {
        return this.pricesetBaseprice;
    }

    /**
     * A String flag. The getter returns whatever string was stored, including null, so callers
     * deciding whether to display it must handle values outside the labelled pair.
     */
    public void setPricesetMakeshow(String pricesetMakeshow) {
        this.pricesetMakeshow = pricesetMakeshow;
    }

    public String getPricesetMakeshow() {
        return this.pricesetMakeshow;
    }

    public void setPricesetAsprice(BigDecimal pricesetAsprice) {
        this.pricesetAsprice = pricesetAsprice;
    }

    public BigDecimal getPricesetAsprice() {
        return this.pricesetAsprice;
    }

    /**
     * A String code stored as given, with no check against the codes listed in the label.
     */
    public void setPricesetType(String pricesetType) {
        this.pricesetType = pricesetType;
    }

    public String getPricesetType() {
        return this.pricesetType;
    }

    /**
     * Kept as BigDecimal like the prices, so it can hold fractions. Nothing here rounds it.
     */
    public void setPricesetRefrice(BigDecimal pricesetRefrice) {
        this.pricesetRefrice = pricesetRefrice;
    }

    public BigDecimal getPricesetRefrice() {
        return this.pricesetRefrice;
    }

    public void setPricesetPrefprice(BigDecimal pricesetPrefprice) {
        this.pricesetPrefprice = pricesetPrefprice;
    }

    public BigDecimal getPricesetPrefprice() {
        return this.pricesetPrefprice;
    }

    public void setPricesetInsideprice(BigDecimal pricesetInsideprice) {
        this.pricesetInsideprice = pricesetInsideprice;
    }

    public BigDecimal getPricesetInsideprice() {
        return this.pricesetInsideprice;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getAreaCode() {
        return this.areaCode;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getAreaName() {
        return this.areaName;
    }

    public void setMschannelName(String mschannelName) {
        this.mschannelName = mschannelName;
    }

    public String getMschannelName() {
        return this.mschannelName;
    }

    public void setMschannelCode(String mschannelCode) {
        this.mschannelCode = mschannelCode;
    }

    public String getMschannelCode() {
        return this.mschannelCode;
    }

    public void setWarehouseCode(String warehouseCode) {
        this.warehouseCode = warehouseCode;
    }

    public String getWarehouseCode() {
        return this.warehouseCode;
    }

    public void setWarehouseName(String warehouseName) {
        this.warehouseName = warehouseName;
    }

    public String getWarehouseName() {
        return this.warehouseName;
    }

    public void setGoodsContract(String goodsContract) {
        this.goodsContract = goodsContract;
    }

    public String getGoodsContract() {
        return this.goodsContract;
    }

    public void setDataPic(String dataPic) {
        this.dataPic = dataPic;
    }

    public String getDataPic() {
        return this.dataPic;
    }

    public void setDataPicpath(String dataPicpath) {
        this.dataPicpath = dataPicpath;
    }

    public String getDataPicpath() {
        return this.dataPicpath;
    }

    public void setMemberContact(String memberContact) {
        this.memberContact = memberContact;
    }

    public String getMemberContact() {
        return this.memberContact;
    }

    /**
     * Kept as a String, so leading zeros, a plus sign or dashes survive exactly as entered.
     */
    public void setMemberContactPhone(String memberContactPhone) {
        this.memberContactPhone = memberContactPhone;
    }

    public String getMemberContactPhone() {
        return this.memberContactPhone;
    }

    public void setMemberContactQq(String memberContactQq) {
        this.memberContactQq = memberContactQq;
    }

    public String getMemberContactQq() {
        return this.memberContactQq;
    }

    /**
     * Stored as given. The tenant scope of a record depends entirely on callers filling this
     * field.
     */
    public void setTenantCode(String tenantCode) {
        this.tenantCode = tenantCode;
    }

    public String getTenantCode() {
        return this.tenantCode;
    }

    /**
     * Stored as given alongside tenantCode; neither setter touches the other.
     */
    public void setAppmanageIcode(String appmanageIcode) {
        this.appmanageIcode = appmanageIcode;
    }

    public String getAppmanageIcode() {
        return this.appmanageIcode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getChannelCode() {
        return this.channelCode;
    }

    public void setGoodsSort(Integer goodsSort) {
        this.goodsSort = goodsSort;
    }

    public Integer getGoodsSort() {
        return this.goodsSort;
    }

    public void setGoodsNo(String goodsNo) {
        this.goodsNo = goodsNo;
    }

    public String getGoodsNo() {
        return this.goodsNo;
    }

    public void setGinfoCode(String ginfoCode) {
        this.ginfoCode = ginfoCode;
    }

    public String getGinfoCode() {
        return this.ginfoCode;
    }

    public void setGoodsEocode(String goodsEocode) {
        this.goodsEocode = goodsEocode;
    }

    public String getGoodsEocode() {
        return this.goodsEocode;
    }

    public void setGoodsCodeOld(String goodsCodeOld) {
        this.goodsCodeOld = goodsCodeOld;
    }

    public String getGoodsCodeOld() {
        return this.goodsCodeOld;
    }

    /**
     * An Integer that can be null. This class never increments or compares it, so any versioning
     * rule lives in the calling code.
     */
    public void setChannelVer(Integer channelVer) {
        this.channelVer = channelVer;
    }

    public Integer getChannelVer() {
        return this.channelVer;
    }

    /**
     * Same as channelVer, but for third-party sync, and likewise never changed here.
     */
    public void setChannelTver(Integer channelTver) {
        this.channelTver = channelTver;
    }

    public Integer getChannelTver() {
        return this.channelTver;
    }

    /**
     * The description text. It is independent of goodsWebremark, even though both fields carry the
     * same column label.
     */
    public void setGoodsRemark(String goodsRemark) {
        this.goodsRemark = goodsRemark;
    }

    public String getGoodsRemark() {
        return this.goodsRemark;
    }

    /**
     * Stored separately from goodsRemark, so setting one description never changes the other.
     */
    public void setGoodsWebremark(String goodsWebremark) {
        this.goodsWebremark = goodsWebremark;
    }

    public String getGoodsWebremark() {
        return this.goodsWebremark;
    }

    /**
     * Stored as given with no check on the currency code's format.
     */
    public void setPricesetCurrency(String pricesetCurrency) {
        this.pricesetCurrency = pricesetCurrency;
    }

    public String getPricesetCurrency() {
        return this.pricesetCurrency;
    }

    /**
     * The secondary currency field. It is independent of pricesetCurrency and can be set without
     * it.
     */
    public void setPricesetCurrency1(String pricesetCurrency1) {
        this.pricesetCurrency1 = pricesetCurrency1;
    }

    public String getPricesetCurrency1() {
        return this.pricesetCurrency1;
    }

    /**
     * The getter comes before the setter here, the reverse of most pairs above, and it reads the
     * field without the this prefix. Behaviour is the same either way.
     */
    public String getPricesetPro() {
        return pricesetPro;
    }

    /**
     * Stores the price-mode code as a String, so it must match the labelled codes character for
     * character.
     */
    public void setPricesetPro(String pricesetPro) {
        this.pricesetPro = pricesetPro;
    }
}
