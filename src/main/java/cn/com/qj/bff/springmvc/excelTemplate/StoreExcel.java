package cn.com.qj.bff.springmvc.excelTemplate;

import cn.com.qj.bff.common.util.ExportExcelUtlis;

import java.util.List;
import java.util.Map;

/**
 * 门店导出模板
 */
public class StoreExcel {

	/** 零售商门店 */
	public static List<Map<String, Object>> covertOrderRetailerShopExcelParam() {
		return ExportExcelUtlis.headMap("门店编码", "userinfoCode", "门店名称", "userinfoCompname", "联系人", "userinfoOcode",
				"电话", "userinfoPhone", "地址", "companyAddress");
	}
}
