package cn.com.qj.bff.springmvc.excelTemplate;

import cn.com.qj.bff.common.util.ExportExcelUtlis;

import java.util.List;
import java.util.Map;

/**
 * 商品导出模板
 */
public class GoodsExcel {

	/** 零售商应用商品 */
	public static List<Map<String, Object>> covertOrderRetailerGoodsExcelParam() {
		return ExportExcelUtlis.headMap("商品名称", "goodsName", "商品货号", "goodsNo", "SKU编号", "skuNo", "品牌", "brandName",
				"分类", "classtreeName", "价格", "pricesetNprice", "商家", "memberName");
	}
}
