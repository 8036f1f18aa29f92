package cn.com.qj.bff.common.util;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;

/**
 * Excel 导出工具
 */
public class ExportExcelUtlis {

	/**
	 * 数据行写入表格，接在表头与已写的 index 行之后
	 */
	public static void exportExcel(HSSFSheet sheet, HSSFRow row, String[] headers, List<Object[]> dataList, String pattern, int index) {
		for (int i = 0; i < dataList.size(); i++) {
			HSSFRow dataRow = sheet.createRow(index + i + 1);
			Object[] data = dataList.get(i);
			for (int j = 0; j < headers.length && j < data.length; j++) {
				dataRow.createCell(j).setCellValue(null == data[j] ? "" : String.valueOf(data[j]));
			}
		}
	}

	/** 读出文件的全部字节 */
	public static byte[] InputStreamByteArray(String path) throws Exception {
		return Files.readAllBytes(Paths.get(path));
	}

	/**
	 * 导出模板的表头：依次为 showName, dataName
	 */
	public static List<Map<String, Object>> headMap(String... showAndDataNames) {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (int i = 0; i + 1 < showAndDataNames.length; i += 2) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("showName", showAndDataNames[i]);
			map.put("dataName", showAndDataNames[i + 1]);
			list.add(map);
		}
		return list;
	}
}
