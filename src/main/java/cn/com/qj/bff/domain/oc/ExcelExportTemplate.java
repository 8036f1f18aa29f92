package cn.com.qj.bff.domain.oc;

import cn.com.qj.bff.common.util.ExportExcelUtlis;
import cn.com.qj.bff.springmvc.excelTemplate.GoodsExcel;
import cn.com.qj.bff.springmvc.excelTemplate.OrderExcel;

import java.util.List;
import java.util.Map;

/**
 * 导出模板：表头 showName 与数据列 dataName
 */
public class ExcelExportTemplate {

	/** 商品 SKU */
	public static List<Map<String, Object>> covertGoodsExcelParam() {
		return ExportExcelUtlis.headMap("商品名称", "goodsName", "商品货号", "goodsNo", "SKU编号", "skuNo", "SKU名称", "skuName",
				"价格", "pricesetNprice", "品牌", "brandName", "分类", "classtreeName");
	}

	/** 用户商品 */
	public static List<Map<String, Object>> covertOrderUserInFoPgGoodsHeadExcelParam() {
		return ExportExcelUtlis.headMap("商家", "memberName", "商品名称", "goodsName", "SKU编号", "skuNo", "价格", "pricesetNprice");
	}

	/** 商品（按商品） */
	public static List<Map<String, Object>> covertOrderPgEGoodsExcelParam() {
		return ExportExcelUtlis.headMap("商品名称", "goodsName", "商品货号", "goodsNo", "价格", "pricesetNprice", "商家", "memberName");
	}

	/** 零售商应用商品 */
	public static List<Map<String, Object>> covertOrderRetailerGoodsExcelParam() {
		return GoodsExcel.covertOrderRetailerGoodsExcelParam();
	}

	/** 零售商退货 */
	public static List<Map<String, Object>> covertOrderRetailerOutExcelParam() {
		return OrderExcel.covertOrderRetailerOutExcelParam();
	}

	/** PG 退货 */
	public static List<Map<String, Object>> covertOrderPgOutExcelParam() {
		return ExportExcelUtlis.headMap("退单号", "refundCode", "订单号", "contractBillcode", "商品名称", "goodsName", "退款金额",
				"refundMoney", "状态", "dataState");
	}
}
