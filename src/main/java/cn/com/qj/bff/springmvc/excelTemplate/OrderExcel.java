package cn.com.qj.bff.springmvc.excelTemplate;

import cn.com.qj.bff.common.util.ExportExcelUtlis;

import java.util.List;
import java.util.Map;

/**
 * 订单导出模板
 */
public class OrderExcel {

	/** 零售商退货 */
	public static List<Map<String, Object>> covertOrderRetailerOutExcelParam() {
		return ExportExcelUtlis.headMap("退单号", "refundCode", "订单号", "contractBillcode", "退款金额", "refundMoney",
				"退货原因", "refundEx", "状态", "dataState", "申请时间", "gmtCreate");
	}

	/** 分销订单 */
	public static List<Map<String, Object>> covertOrderFxHeadExcelParam() {
		return ExportExcelUtlis.headMap("订单号", "contractBillcode", "买家", "memberBname", "卖家", "memberName",
				"订单金额", "dataBmoney", "状态", "dataState", "下单时间", "gmtCreate");
	}

	/** 分销订单明细 */
	public static List<Map<String, Object>> covertOrderFxDetaiHeadExcelParam() {
		return ExportExcelUtlis.headMap("订单号", "contractBillcode", "商品名称", "goodsName", "SKU编号", "skuNo",
				"数量", "goodsCamount", "单价", "pricesetNprice", "金额", "contractGoodsMoney");
	}
}
