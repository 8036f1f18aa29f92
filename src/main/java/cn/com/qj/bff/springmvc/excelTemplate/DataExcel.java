package cn.com.qj.bff.springmvc.excelTemplate;

import cn.com.qj.bff.common.util.ExportExcelUtlis;

import java.util.List;
import java.util.Map;

/**
 * 经营数据导出模板
 */
public class DataExcel {

	/** 零售商经营数据 */
	public static List<Map<String, Object>> covertbusinessDatarRetailerExcelParam() {
		return ExportExcelUtlis.headMap("零售商", "memberName", "订单数", "orderNum", "订单金额", "orderMoney",
				"退单数", "refundNum", "退款金额", "refundMoney");
	}
}
