/*
 * Builds export files and hands them to the file service: Excel sheets filled page by page from a
 * routed query, Excel sheets filled from a list already in memory, or a zip of files built from
 * strings. Each export writes a temp file, reads its bytes back and passes them through saveExcel
 * to saveFile, which posts to "fm.file.saveFile". The paged exports loop until the subclass's
 * makeExcelData returns no rows. In each pass makePage turns "page"/"rows" into row bounds, the
 * whole param map is posted to the given router, and every row map is laid out in the column order
 * of the headMap entries. The async variants run on a pool from ThreadPoolFactory. They save an
 * in-progress fchannel record first, then look it up by its path, tenant, sort and user and delete
 * it. resolveInside keeps every temp file name inside its base directory.
 */
package cn.com.qj.bff.springmvc;

import cn.com.qj.bff.domain.fm.FmFileDomainBean;
import cn.com.qj.bff.domain.fm.FmFileReDomainBean;
import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.util.ExportExcelUtlis;
import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.domain.fm.FmFchannelDomainBean;
import cn.com.qj.bff.domain.fm.FmFchannelReDomainBean;
import cn.com.qj.bff.service.fm.FchannelService;
import cn.com.qj.bff.springmvc.excelTemplate.DataExcel;
import cn.com.qj.bff.springmvc.excelTemplate.GoodsExcel;
import cn.com.qj.bff.springmvc.excelTemplate.OrderExcel;
import cn.com.qj.bff.springmvc.excelTemplate.StoreExcel;
import cn.com.qj.bff.thread.ThreadPoolFactory;

import com.yqbsoft.laser.service.suppercore.cache.dis.SupDisUtil;
import com.yqbsoft.laser.service.suppercore.file.FileBean;
import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;
import com.yqbsoft.laser.service.tool.codec.Base64;
import com.yqbsoft.laser.service.tool.util.ImageUtils;
import com.yqbsoft.laser.service.tool.util.JsonUtil;
import com.yqbsoft.laser.service.tool.util.ListUtil;
import com.yqbsoft.laser.service.tool.util.MapUtil;
import com.yqbsoft.laser.service.tool.util.StringUtils;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.InvalidPathException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.collections.MapUtils;
import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFRichTextString;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * Subclasses must implement makeExcelData, which the paged exports call once per page; the loop
 * stops only when that call returns no rows, so an implementation that always returns data never
 * ends the export.
 */
public abstract class SpringmvnNewController extends SpringmvcController {

    /**
     * Used only by the two async exports to create the in-progress record and later find and
     * delete it.
     */
    @Autowired
    private FchannelService fchannelService;

    /**
     * Key read from the caller's map by makePage, then written back as an Integer.
     */
    private static final String ui_page = "page";
    /**
     * Page size key; makePage replaces a missing, blank or "0" value with 10.
     */
    private static final String ui_rows = "rows";
    /**
     * Key makePage writes for the zero-based first row of the page: rows * (page - 1).
     */
    private static final String dao_startRow = "startRow";
    /**
     * Key makePage writes for the row bound: rows * page, so with rows 10 and page 2 the bounds
     * are 10 and 20.
     */
    private static final String dao_endRow = "endRow";


    /**
     * @Description: 自定义填充数据
     * @param msg:返回的数据栈
     * @param apiRouter: 服务名称
     * @param excelTemplate: 模板参数
     * @return:填充数据
     */
    protected abstract List<Map<String, Object>> makeExcelData(String msg, String apiRouter, String excelTemplate);

    /**
     * @Description: 以zip形式导出图片
     * @param request:略
     * @param listMap:文件栈 List<String>
     * @param paramMap:参数
     * @param fileMap:文件配置
     */
    public void exportFileZip(HttpServletRequest request, Map<Object, List<String>> listMap, Map<String, Object> paramMap, Map<String, Object> fileMap) {
        // Any empty input map aborts with only a log entry; no file is written or saved.
        if (MapUtil.isEmpty(paramMap) || MapUtil.isEmpty(fileMap) || MapUtil.isEmpty(listMap)) {
            logger.error("SpringmvnNewController.exportComExcel", "param is null");
            return;
        }
        //获取文件配置
        String fileType = null == fileMap.get("fileType") ? "" : fileMap.get("fileType").toString();
        // fileType is used as the extension of every file written into the zip, and fileName is
        // the base name of the zip.
        String fileName = null == fileMap.get("fileName") ? "" : fileMap.get("fileName").toString();
        // Both values must be non-blank; a missing key was turned into "" above, so it fails here
        // rather than throwing.
        if (StringUtils.isBlank(fileType) || StringUtils.isBlank(fileName)) {
            logger.error("SpringmvnNewController.exportComExcel", "param is null");
            return;
        }
        //获取参数
        String tenantCode = MapUtils.getString(paramMap, "tenantCode");
        String userCode = (String) paramMap.get("userCode");
        // Temp directory two levels above the web app's real path; resolveInside normalizes it, so
        // the ".." segments are removed before names are checked.
        String tempPath = request.getSession().getServletContext().getRealPath("/") + "../../temp/";
        //遍历列表
        String tempFlag = "";
        // Files from every key are collected into one list, which then becomes one zip.
        Set<Object> keySet = listMap.keySet();
        List<String> imageList = new ArrayList<>();
        for (Object key : keySet) {
            List<String> fileList = listMap.get(key);
            // Entry i of a key's list is written as "<key>-<i>.<fileType>", so key A12 with
            // fileType png gives A12-0.png, A12-1.png and so on; keys whose string forms match
            // would overwrite each other's files.
            for (int i = 0; i < fileList.size(); i++) {
                tempFlag = resolveInside(tempPath, key + "-" + i + "." + fileType);
                // A name that resolves outside the temp directory stops the whole export; files
                // already written in this loop stay on disk.
                if (null == tempFlag) {
                    logger.error("SpringmvnNewController.exportComExcel.tempFlag", key + "-" + i + "." + fileType);
                    return;
                }
                // The string's own bytes in the platform default charset are what get written;
                // nothing here decodes it first.
                byte[] bytes = fileList.get(i).getBytes();
                //生成单个图片，写入临时目录
                ImageUtils.writeImageToDisk(bytes, tempFlag);
                imageList.add(tempFlag);
            }
        }
        logger.info("SpringmvnNewController.exportComExcel.imageList", JsonUtil.buildNormalBinder().toJson(imageList));
        //打包为zip并读取字节
        String zipPath = resolveInside(tempPath, fileName + ".zip");
        if (null == zipPath) {
            logger.error("SpringmvnNewController.exportComExcel.zipPath", fileName);
            return;
        }
        byte[] bytes = null;
        try {
            // If zipping or reading back fails, the exception is only printed and bytes stays
            // null; saveExcel then logs and returns without saving.
            ImageUtils.toZip(imageList, zipPath, true);
            bytes = ExportExcelUtlis.InputStreamByteArray(zipPath);
        } catch (Exception e) {
            e.printStackTrace();
        }
        //保存文件
        saveExcel(bytes, fileName, userCode, fileType, tenantCode);
    }

    /**
     * @param request:    request
     * @param paramMap:   查询参数
     * @param infoMap:    infoMap{"fileName":"","userCode":""}
     * @param apiRouter:  服务
     * @param excelTemplate: 模板参数
     */
    public void exportComExcel(HttpServletRequest request, Map<String, Object> paramMap, Map<String, Object> infoMap, String apiRouter, String excelTemplate) {
        // Same guard as the zip export: empty maps or a blank router end the call with only a log
        // entry.
        if (MapUtil.isEmpty(paramMap) || MapUtil.isEmpty(infoMap) || StringUtils.isBlank(apiRouter)) {
            logger.error("SpringmvnNewController.exportComExcel", "param is null");
            return;
        }
        String tenantCode = MapUtils.getString(paramMap, "tenantCode");
        // userCode is required here because saveExcel records it as the file owner.
        if (null == infoMap.get("userCode")) {
            logger.error("SpringmvnNewController.exportComExcel", "userCode is null");
            return;
        }
        String userCode = (String) infoMap.get("userCode");
        //Excel 文件生成
        //获取文件名
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        long timeMillis = System.currentTimeMillis();
        String formatData = sdf.format(timeMillis);
        String fileName = null == infoMap.get("fileName") ? "" : (String) infoMap.get("fileName");
        //文件名前拼接日期
        fileName = formatData + "-" + fileName;
        logger.error("=====SpringMvxNewController.fileName=====", fileName);

        //1，拼装head方法Map
        ArrayList<String> excelHeader = new ArrayList<>();
        Object headMap = infoMap.get("headMap");
        // headMap is serialized to JSON and parsed back, so beans or maps given by the caller all
        // become plain maps. Each entry needs "showName" for the header text and "dataName" for
        // the row key; if showName is missing, toString throws NullPointerException.
        List<Map<String, Object>> headMapList = JsonUtil.buildNormalBinder().getJsonToListByMap(JsonUtil.buildNormalBinder().toJson(headMap), Object.class);
        for (Map<String, Object> map : headMapList) {
            String showName = map.get("showName").toString();
            excelHeader.add(showName);
        }
        //拼装excel表头数据
        String[] headers = excelHeader.toArray(new String[excelHeader.size()]);

        //excel处理
        HSSFWorkbook workbook = new HSSFWorkbook();
        HSSFSheet sheet = workbook.createSheet(fileName);
        //excel表头
        HSSFRow row = sheet.createRow(0);
        // Row 0 holds the headers, one cell per headMap entry, in list order; the cell index is a
        // short.
        for (short i = 0; i < headers.length; i++) {
            HSSFCell cell = row.createCell(i);
            HSSFRichTextString text = new HSSFRichTextString(headers[i]);
            cell.setCellValue(text);
            // Each header cell gets its own new style and font, size 10 with bold weight 700.
            HSSFCellStyle setBorder = workbook.createCellStyle();
            HSSFFont font = workbook.createFont();
            font.setFontName("仿宋_GB2312");
            font.setFontHeightInPoints((short) 10);//设置字体大小
            font.setBoldweight((short) 700); //设置粗体
            setBorder.setFont(font);
            cell.setCellStyle(setBorder);
        }
        // Running count of data rows already written. It goes to ExportExcelUtlis.exportExcel with
        // each page: after two pages of 20 rows it is 40.
        int index = 0;
        //分页 开始
        int page = null == paramMap.get("page") ? 1 : Integer.valueOf(paramMap.get("page").toString());
        logger.info("====SpringmvnNewController.paramMap=======", paramMap);
        while (true) {
            logger.info("====SpringmvnNewController。time=====.t1", System.currentTimeMillis());
            // The page is put back on every pass so makePage can recompute startRow and endRow;
            // with rows 50, page 3 gives bounds 100 and 150.
            paramMap.put("page", page);
            makePage(paramMap);
            PostParamMap<String, Object> pmap = new PostParamMap<>(apiRouter);
            // The whole param map, including the bounds just computed, is posted under "map" to
            // the given router.
            pmap.putParamToJson("map", paramMap);
            String json = htmlIBaseService.sendMesReJson(pmap);
            // The subclass turns the reply JSON into row maps; the apiRouter and template name let
            // it choose how to parse it.
            List<Map<String, Object>> fromDataList = makeExcelData(json, apiRouter, excelTemplate);
            // An empty page ends paging. The workbook, possibly only the header row, is still
            // written out and saved below.
            if (ListUtil.isEmpty(fromDataList)) {
                logger.info("SpringmvnNewController.exportComExcel.fromDataList", json);
                break;
            }
            List<Object[]> dataList = new ArrayList<>();
            ArrayList<String> data = null;

            // Each row map becomes one String[] whose columns follow headMapList. A blank
            // dataName, a missing key, a null value or a value that prints as "null" all give "".
            for (Map<String, Object> map : fromDataList) {
                data = new ArrayList<>();
                for (Map<String, Object> map1 : headMapList) {
                    String beanName = map1.get("dataName").toString();
                    String value = "";
                    if (StringUtils.isNotBlank(beanName)) {
                        value = null == map.get(beanName) ? "" : String.valueOf(map.get(beanName));
                        if ("null".equals(value)) {
                            value = "";
                        }
                    }
                    data.add(value);
                }
                Object[] objects = data.toArray(new String[data.size()]);
                dataList.add(objects);
            }
            try {
                if (ListUtil.isEmpty(dataList) || dataList.size() <= 0) {
                    break;
                }
                // If writing a page fails, the whole export ends and nothing is saved.
                ExportExcelUtlis.exportExcel(sheet, row, headers, dataList, "yyyy-MM-dd HH:mm:ss", index);
            } catch (Exception e) {
                logger.error("SpringmvnNewController.exportComExcel.exportExcel", "Exception");
                return;
            }
            // Advancing index and page together keeps each new page positioned after the rows
            // already written.
            index += dataList.size();
            page++;
            logger.info("====SpringmvnNewController。time=====.t2", System.currentTimeMillis());
        }

        String fileType = "xls";
        // The file goes straight into /tmp under the dated name. resolveInside returns null for a
        // name that leaves /tmp, and isBlank also catches that null.
        String tempPath = resolveInside("/tmp/", fileName + "." + fileType);
        if (StringUtils.isBlank(tempPath)) {
            logger.error("SpringmvnNewController.exportComExcel.tempPath", tempPath);
            return;
        }
        // The stream is closed in finally even when writing fails; an error on close is ignored.
        OutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(tempPath);
            workbook.write(outputStream);
            outputStream.flush();
        } catch (IOException e) {
            logger.error("SpringmvnNewController.exportComExcel.close", e);
            return;
        } finally {
            if (null != outputStream) {
                try {
                    outputStream.close();
                } catch (IOException e) {

                }
            }
        }
        //读取临时文件字节
        byte[] bytes = null;
        try {
            // The finished file is read back into memory, because saveExcel and the file service
            // take bytes, not a path.
            bytes = ExportExcelUtlis.InputStreamByteArray(tempPath);
        } catch (Exception e) {
            logger.error("SpringmvnNewController.exportComExcel.InputStreamByteArray", e);
            return;
        }
        //保存文件
        saveExcel(bytes, fileName, userCode, fileType, tenantCode);
    }

    //保存文件
    private void saveExcel(byte[] bytes, String fileName, String userCode, String fileType, String tenantCode) {
        // Nothing is saved when there are no bytes, the name is blank or the tenant is blank;
        // userCode is not checked and may be null.
        if (bytes == null || bytes.length <= 0 || StringUtils.isBlank(fileName) || StringUtils.isBlank(tenantCode)) {
            logger.error("SpringmvnNewController.exportComExcel.saveExcel", (bytes == null ? 0 : bytes.length) + "-" + fileName + "-" + userCode + "--" + fileType + "-" + tenantCode);
            return;
        }
        // This bean carries the raw bytes as file context, while the FileBean below carries them
        // Base64-encoded.
        FmFileReDomainBean fmFileReDomainBean = new FmFileReDomainBean();
        fmFileReDomainBean.setFileName(fileName);
        fmFileReDomainBean.setFileOwner(userCode);
        fmFileReDomainBean.setFileType("0");
        fmFileReDomainBean.setFileContext(bytes);
        FileBean fileBean = new FileBean();
        //sup 存入字节
        fileBean.setBytes(Base64.encodeBase64(bytes));
        fileBean.setFileType(fileType);
        fileBean.setOriginalFilename(fileName);
        // Size is set to 1 whatever the real byte count is.
        fileBean.setSize(1L);
        // Exported files are filed under sort "FILE_11". The bean saveFile returns, with its
        // joined URL, is not used by this caller.
        saveFile(fileBean, tenantCode, "FILE_11", fmFileReDomainBean);
    }

    /**
     * Returns null if either bean is null, or if the service call or the URL join throws; such
     * exceptions are logged at info level only.
     */
    private FmFileReDomainBean saveFile(FileBean fileBean, String tenantCode, String fileSort, FmFileDomainBean fmFileDomainBeanBean) {
        if (null == fmFileDomainBeanBean || null == fileBean) {
            logger.error("SpringmvnNewController.exportComExcel.saveFile", "param is null");
            return null;
        }
        logger.info("saveFile.into");
        FmFileReDomainBean fmFileReDomainBean = null;
        try {
            PostParamMap<String, Object> pmap = new PostParamMap<>("fm.file.saveFile");
            fmFileDomainBeanBean.setFileType("0");
            // A blank sort falls back to "FILE_02". The file is rooted under a directory named
            // after the tenant, as "<tenantCode>/".
            fmFileDomainBeanBean.setFileSort(StringUtils.isBlank(fileSort) ? "FILE_02" : fileSort);
            fmFileDomainBeanBean.setTenantCode(tenantCode);
            fmFileDomainBeanBean.setRootPath(tenantCode + "/");

            List<FileBean> fileBeanList = new ArrayList<>();
            fileBeanList.add(fileBean);
            pmap.putParamToJson("fmFileDomainBean", fmFileDomainBeanBean);
            pmap.putParamToJson("fileBeanList", fileBeanList);

            //目录
            String key = "filePath";
            String settingType = "0";

            // If the service returns null, the getFileUrl call below throws NullPointerException,
            // which the catch turns into a null result.
            fmFileReDomainBean = htmlIBaseService.senReObject(pmap, FmFileReDomainBean.class);
            // The base address comes from the cached setting keyed "<tenant>-0-filePath", for
            // tenant T1 "T1-0-filePath"; if that is blank, the all-zero tenant key
            // "00000000-0-filePath" is used.
            String httpPath = SupDisUtil.getMap("DdFalgSetting-key", tenantCode + "-" + settingType + "-" + key);
            if (StringUtils.isBlank(httpPath)) {
                httpPath = SupDisUtil.getMap("DdFalgSetting-key", "00000000-" + settingType + "-" + key);
            }
            String fileUrl = fmFileReDomainBean.getFileUrl();
            if (StringUtils.isNotBlank(fileUrl)) {
                // The platform separator is inserted only when fileUrl does not already start with
                // a slash or backslash: base H with "a/b.xls" on a "/" system gives "H/a/b.xls",
                // and with "/a/b.xls" also gives "H/a/b.xls".
                String separator = System.getProperties().getProperty("file.separator");
                if (fileUrl.startsWith("/") || fileUrl.startsWith("\\")) {
                    separator = "";
                }
                fmFileReDomainBean.setFileUrl(httpPath + separator + fileUrl);
            }
            // rootPath is overwritten with the relative URL from the service, before the base was
            // added; it may be null if the service gave none.
            fmFileReDomainBean.setRootPath(fileUrl);
            return fmFileReDomainBean;
        } catch (Exception e) {
            logger.info("SpringmvnNewController.exportComExcel.saveFile", "Exception", e);
        }
        return null;
    }


    /**
     * 在目录下解析文件路径，超出目录时返回 null
     */
    private static String resolveInside(String baseDir, String name) {
        try {
            // The base is made absolute and normalized so the prefix test compares like with like.
            // With base "/tmp/", "a.xls" gives "/tmp/a.xls", "../etc/x" normalizes to "/etc/x" and
            // returns null, and "" resolves to the base itself and also returns null.
            Path base = Paths.get(baseDir).toAbsolutePath().normalize();
            // An absolute name replaces the base when resolved, so it passes only if it already
            // lies under the base.
            Path target = base.resolve(name).normalize();
            if (!target.startsWith(base) || target.equals(base)) {
                return null;
            }
            return target.toString();
        } catch (InvalidPathException e) {
            return null;
        }
    }

    /**
     * 加上分页
     */
    public static void makePage(Map<String, Object> map) {
        // A null or empty map is left unchanged, so no row bounds are added.
        if (null == map || map.isEmpty()) {
            return;
        }
        // A missing page becomes "1", and a blank page is also set to "1" below.
        String page = null == map.get(ui_page) ? "1" : map.get(ui_page).toString();
        if (null == page) {
            return;
        } else if (StringUtils.isBlank(page)) {
            page = "1";
        }
        // A missing, blank or "0" page size becomes 10.
        String rows = null == map.get(ui_rows) ? "0" : map.get(ui_rows).toString();
        if (StringUtils.isBlank(rows) || "0".equals(rows)) {
            rows = "10";
        }
        // Rows 20 with page 3 gives startRow 40 and endRow 60; page 0 gives a negative start, -20.
        // Non-numeric values throw NumberFormatException.
        map.put(dao_startRow, Long.valueOf(rows).intValue() * (Long.valueOf(page).intValue() - 1));
        map.put(dao_endRow, Long.valueOf(rows).intValue() * Long.valueOf(page).intValue());
        // rows and page are written back as Integers, replacing any string values the caller
        // passed.
        map.put(ui_rows, Long.valueOf(rows).intValue());
        map.put(ui_page, Long.valueOf(page).intValue());
    }

    /**
     * 导出Excel
     *
     * @param request       request
     * @param paramMap      查询参数
     * @param infoMap       infoMap
     * @param apiRouter     服务
     * @param excelTemplate 模板参数
     * @param fileName      文件名称
     */
    public void exportComExcelByFileName(HttpServletRequest request, Map<String, Object> paramMap, Map<String, Object> infoMap, String apiRouter, String excelTemplate, String fileName) {

        // Unlike exportComExcel, fileName is required and used without a date prefix, and the file
        // is written from inside the loop.
        if (MapUtil.isEmpty(paramMap) || MapUtil.isEmpty(infoMap) || StringUtils.isBlank(apiRouter) || StringUtils.isBlank(fileName)) {
            logger.error("SpringmvnNewController.exportComExcel", "param is null");
            return;
        }
        String tenantCode = MapUtils.getString(paramMap, "tenantCode");
        if (null == infoMap.get("userCode")) {
            logger.error("SpringmvnNewController.exportComExcel", "userCode is null");
            return;
        }
        String userCode = (String) infoMap.get("userCode");
        //Excel 文件生成
        logger.error("=====SpringMvxNewController.fileName=====", fileName);

        //1，拼装head方法Map
        ArrayList<String> excelHeader = new ArrayList<>();
        Object headMap = infoMap.get("headMap");
        List<Map<String, Object>> headMapList = JsonUtil.buildNormalBinder().getJsonToListByMap(JsonUtil.buildNormalBinder().toJson(headMap), Object.class);
        for (Map<String, Object> map : headMapList) {
            String showName = map.get("showName").toString();
            excelHeader.add(showName);
        }
        //拼装excel表头数据
        String[] headers = excelHeader.toArray(new String[excelHeader.size()]);

        //excel处理
        HSSFWorkbook workbook = new HSSFWorkbook();
        // The sheet is named after fileName, so the name must be one POI accepts as a sheet name.
        HSSFSheet sheet = workbook.createSheet(fileName);
        //excel表头
        HSSFRow row = sheet.createRow(0);
        for (short i = 0; i < headers.length; i++) {
            HSSFCell cell = row.createCell(i);
            HSSFRichTextString text = new HSSFRichTextString(headers[i]);
            cell.setCellValue(text);
            HSSFCellStyle setBorder = workbook.createCellStyle();
            HSSFFont font = workbook.createFont();
            font.setFontName("仿宋_GB2312");
            font.setFontHeightInPoints((short) 10);//设置字体大小
            font.setBoldweight((short) 700); //设置粗体
            setBorder.setFont(font);
            cell.setCellStyle(setBorder);
        }
        int index = 0;
        //分页 开始
        int page = null == paramMap.get("page") ? 1 : Integer.valueOf(paramMap.get("page").toString());
        logger.error("====SpringmvnNewController.paramMap=======", paramMap);
        while (true) {
            logger.error("====SpringmvnNewController。time=====.t1", System.currentTimeMillis());
            paramMap.put("page", page);
            makePage(paramMap);
            PostParamMap<String, Object> pmap = new PostParamMap<>(apiRouter);
            pmap.putParamToJson("map", paramMap);
            String json = htmlIBaseService.sendMesReJson(pmap);
            List<Map<String, Object>> fromDataList = makeExcelData(json, apiRouter, excelTemplate);
            // The first empty page triggers writing and saving the workbook and then returns; if
            // the very first page is empty, a header-only file is saved.
            if (ListUtil.isEmpty(fromDataList)) {
                //无更多数据，写出文件
                logger.error("SpringmvnNewController.exportComExcel.fromDataList", json);

                String fileType = "xls";
                // A random UUID in the temp name, as "report-<uuid>.xls", keeps concurrent exports
                // of the same name apart; the saved name drops the UUID.
                String tempPath = resolveInside("/tmp/", fileName + "-" + UUID.randomUUID().toString() + "." + fileType);
                if (StringUtils.isBlank(tempPath)) {
                    logger.error("SpringmvnNewController.exportComExcel.tempPath", tempPath);
                    return;
                }
                OutputStream outputStream = null;
                try {
                    outputStream = new FileOutputStream(tempPath);
                    workbook.write(outputStream);
                    outputStream.flush();
                } catch (IOException e) {
                    logger.error("SpringmvnNewController.exportComExcel.close", e);
                    return;
                } finally {
                    if (null != outputStream) {
                        try {
                            outputStream.close();
                        } catch (IOException e) {

                        }
                    }
                }
                //读取临时文件字节
                byte[] bytes = null;
                try {
                    bytes = ExportExcelUtlis.InputStreamByteArray(tempPath);
                } catch (Exception e) {
                    logger.error("SpringmvnNewController.exportComExcel.InputStreamByteArray", e);
                    return;
                }
                //保存文件
                saveExcel(bytes, fileName, userCode, fileType, tenantCode);
                return;
            }
            List<Object[]> dataList = new ArrayList<>();
            ArrayList<String> data = null;

            for (Map<String, Object> map : fromDataList) {
                data = new ArrayList<>();
                for (Map<String, Object> map1 : headMapList) {
                    String beanName = map1.get("dataName").toString();
                    String value = "";
                    if (StringUtils.isNotBlank(beanName)) {
                        value = null == map.get(beanName) ? "" : String.valueOf(map.get(beanName));
                        if ("null".equals(value)) {
                            value = "";
                        }
                    }
                    data.add(value);
                }
                Object[] objects = data.toArray(new String[data.size()]);
                dataList.add(objects);
            }
            try {
                // Any exception writing a page returns without saving, and the data gathered so
                // far is discarded.
                ExportExcelUtlis.exportExcel(sheet, row, headers, dataList, "yyyy-MM-dd HH:mm:ss", index);
            } catch (Exception e) {
                logger.error("SpringmvnNewController.exportComExcel.exportExcel", "Exception");
                return;
            }
            index += dataList.size();
            page++;
            logger.error("====SpringmvnNewController。time=====.t2", System.currentTimeMillis());
        }
    }

    /**
     * 以线程池方式操作 导出模块
     *
     * @param paramMap      paramMap 参数
     * @param request       request
     * @param fileName      导出文件名
     * @param apiCode       导出调用服务接口
     */
    public void exportExcelAsy(Map<String, Object> paramMap, HttpServletRequest request, String fileName, String apiCode) {
        // Returns as soon as the task is submitted; the caller does not learn whether the export
        // succeeded.
        logger.info("=====debug===exportExcelAsy", "0000");
        ExecutorService exService = ThreadPoolFactory.createStoreToDepartThreadPoo();
        // The session is read on the calling thread before the task is queued.
        UserSession userSession = this.getUserSession(request);
        exService.execute(() -> {
            logger.info("=====debug===exportExcelAsy", "1111");
            makeDefPage(paramMap);
            //1，获取模板参数
            String excelTemplate = (null == paramMap || null == paramMap.get("excelTemplate")) ? "" : (String) paramMap.get("excelTemplate");

            // Without a session nothing is exported and no in-progress record is created.
            if (null == userSession) {
                logger.error("pringNewMvc.querySkuOneExcel.userSession.null");
                return;
            }
            String userCode = null == userSession ? "" : userSession.getUserCode();

            Map<String, Object> infoMap = new HashMap<>();
            // The column layout comes from the template name in paramMap; a blank or unknown name
            // yields no layout and ends the task.
            List<Map<String, Object>> headMap = getHeadMap(excelTemplate);
            if (ListUtil.isEmpty(headMap)) {
                logger.error("springNewMvc.querySkuOneExcel.headMap.null");
                return;
            }
            infoMap.put("headMap", headMap);
            infoMap.put("userCode", userCode);
            infoMap.put("fileName", fileName);

            // The placeholder record uses the current time in milliseconds as its path; the lookup
            // below uses that path, with tenant, sort and user, to find the same record again.
            long sysTime = System.currentTimeMillis();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd HH:mm:ss");
            long timeMillis = System.currentTimeMillis();
            String formatData = sdf.format(timeMillis);
            FmFchannelDomainBean fmFchannelDomainBean = new FmFchannelDomainBean();
            fmFchannelDomainBean.setTenantCode(getTenantCode(request));
            fmFchannelDomainBean.setFchannelName(formatData + "-" + fileName);
            fmFchannelDomainBean.setFileSort("FILE_IMPORT");
            fmFchannelDomainBean.setFchannelType(-1);
            // The URL field holds a fixed in-progress label while the export runs.
            fmFchannelDomainBean.setFchannelUrl("excel导入中");
            fmFchannelDomainBean.setFchannelUser(userSession.getUserPcode());
            fmFchannelDomainBean.setFchannelPath(String.valueOf(sysTime));
            logger.info("SpringNewMvc..querySkuOneExcelByFileName.fmFchannelDomainBean", fmFchannelDomainBean.toString());
            fchannelService.saveFchannel(fmFchannelDomainBean);
            logger.info("SpringNewMvc.querySkuOneExcel.param:", paramMap + "=:=" + infoMap + "======" + fileName);
            // Exceptions from the export are caught, so the record cleanup below runs whether the
            // export succeeded or not.
            try {
                exportComExcelByFileName(request, paramMap, infoMap, apiCode, excelTemplate, fileName);
            } catch (Exception e) {
                logger.error("SpringNewMvc.querySkuOneExcel.exportExcel", "导出异常！", e);
            }

            logger.info("SpringNewMvc.querySkuOneExcel.exportComExcelByFileName.end:", JsonUtil.buildNormalBinder().toJson(fmFchannelDomainBean));
            if (null != fmFchannelDomainBean) {
                Map<String, Object> map = new HashMap<>();
                map.put("fchannelPath", fmFchannelDomainBean.getFchannelPath());
                map.put("tenantCode", fmFchannelDomainBean.getTenantCode());
                map.put("fileSort", fmFchannelDomainBean.getFileSort());
                map.put("fchannelUser", fmFchannelDomainBean.getFchannelUser());
                // Only the first record matching path, tenant, sort and user is deleted.
                SupQueryResult<FmFchannelReDomainBean> result = fchannelService.queryFchannelPage(map);
                logger.info("SpringNewMvc.querySkuOneExcelByFileName.", JsonUtil.buildNormalBinder().toJson(result));
                if (null != result && ListUtil.isNotEmpty(result.getList())) {
                    FmFchannelReDomainBean fmFchannelReDomainBean = result.getList().get(0);
                    fchannelService.deleteFchannel(fmFchannelReDomainBean.getFchannelId());
                }
            }
        });
    }

    /**
     * @Title: getHeadMap
     * @Description: 获取模板map
     */
    private List<Map<String, Object>> getHeadMap(String excelTemplate) {
        // Both null and empty template names give null, which callers treat as having no layout.
        if (StringUtils.isEmpty(excelTemplate)) {
            logger.error("SpringmvnNewController.getHeadMap=====.null");
            return null;
        }
        logger.error("SpringmvnNewController.getHeadMap=====" + excelTemplate);
        List<Map<String, Object>> infoMap = null;
        // Each known template name maps to a fixed column list from one of the template classes.
        // The names are distinct, so at most one branch sets the result, and any other name
        // returns null.
        if ("retailerApplication".equals(excelTemplate)) {
            infoMap = GoodsExcel.covertOrderRetailerGoodsExcelParam();
        }
        if ("retailerShop".equals(excelTemplate)) {
            infoMap = StoreExcel.covertOrderRetailerShopExcelParam();
        }
        if ("retailerOut".equals(excelTemplate)) {
            infoMap = OrderExcel.covertOrderRetailerOutExcelParam();
        }
        if ("retailer".equals(excelTemplate)) {
            infoMap = OrderExcel.covertOrderFxHeadExcelParam();
        }
        if ("retailerDetail".equals(excelTemplate)) {
            infoMap = OrderExcel.covertOrderFxDetaiHeadExcelParam();
        }
        if ("businessData".equals(excelTemplate)) {
            infoMap = DataExcel.covertbusinessDatarRetailerExcelParam();
        }

        return infoMap;
    }

    /**
     * 自己填充 模板数据
     *
     * @param request       request
     * @param fileName      文件名称
     * @param excelTemplate 模板名称
     * @param fromDataList  导出数据栈
     */
    public void exportExcelByData(HttpServletRequest request, String fileName, String excelTemplate, List<Map<String, Object>> fromDataList) {
        // Like exportExcelAsy, but the rows are given by the caller and written in one pass with
        // no paging or router call.
        ExecutorService exService = ThreadPoolFactory.createStoreToDepartThreadPoo();
        UserSession userSession = this.getUserSession(request);
        // The tenant code is read from the request before queuing. The record uses this value,
        // while the saved file uses the session's tenant code below.
        String requestTenantCode = getTenantCode(request);
        exService.execute(() -> {
            if (null == userSession) {
                logger.error("========SpringmvnNewController.exportComExcel.data.userSession.null");
                return;
            }
            String tenantCode = userSession.getTenantCode();
            String userCode = userSession.getUserCode();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
            long timeMillis = System.currentTimeMillis();
            String formatData = sdf.format(timeMillis);
            FmFchannelDomainBean fmFchannelDomainBean = new FmFchannelDomainBean();
            fmFchannelDomainBean.setTenantCode(requestTenantCode);
            fmFchannelDomainBean.setFchannelName(formatData + "-" + fileName);
            fmFchannelDomainBean.setFileSort("FILE_IMPORT");
            fmFchannelDomainBean.setFchannelType(-1);
            fmFchannelDomainBean.setFchannelUrl("excel导入中");
            fmFchannelDomainBean.setFchannelUser(userSession.getUserPcode());
            fmFchannelDomainBean.setFchannelPath(String.valueOf(timeMillis));
            logger.info("exportExcelByData.querySkuOneExcelByFileName.fmFchannelDomainBean", fmFchannelDomainBean.toString());
            // The in-progress record is saved before the layout is checked, so an unknown template
            // still creates a record.
            fchannelService.saveFchannel(fmFchannelDomainBean);
            logger.info("exportExcelByData。SpringNewMvc.querySkuOneExcel.param:", "save.success.=====" + fileName);

            //能否生成 文件
            ArrayList<String> excelHeader = new ArrayList<>();
            // If the layout lookup fails, the task returns early and the cleanup at its end never
            // runs, so the record stays.
            List<Map<String, Object>> headMapList = getHeadMap(excelTemplate);
            if (ListUtil.isEmpty(headMapList)) {
                logger.error("exportExcelByData.SpringmvnNewController.exportComExcel.headMapList", " is null ");
                return;
            }
            for (Map<String, Object> map : headMapList) {
                String showName = map.get("showName").toString();
                excelHeader.add(showName);
            }
            String[] headers = excelHeader.toArray(new String[excelHeader.size()]);

            HSSFWorkbook workbook = new HSSFWorkbook();
            HSSFSheet sheet = workbook.createSheet(fileName);
            HSSFRow row = sheet.createRow(0);
            for (short i = 0; i < headers.length; i++) {
                HSSFCell cell = row.createCell(i);
                HSSFRichTextString text = new HSSFRichTextString(headers[i]);
                cell.setCellValue(text);
                HSSFCellStyle setBorder = workbook.createCellStyle();
                HSSFFont font = workbook.createFont();
                font.setFontName("仿宋_GB2312");
                font.setFontHeightInPoints((short) 10);//设置字体大小
                // The header font uses setBold instead of a numeric weight; the other settings
                // match the paged exports.
                font.setBold(true);    //设置粗体
                setBorder.setFont(font);
                cell.setCellStyle(setBorder);
            }
            List<Object[]> dataList = new ArrayList<>();
            ArrayList<String> data = null;
            // Rows are laid out as in the paged exports. A null fromDataList throws
            // NullPointerException here in the worker, after the record was saved.
            for (Map<String, Object> map : fromDataList) {
                data = new ArrayList<>();
                for (Map<String, Object> map1 : headMapList) {
                    String beanName = map1.get("dataName").toString();
                    String value = "";
                    if (StringUtils.isNotBlank(beanName)) {
                        value = null == map.get(beanName) ? "" : String.valueOf(map.get(beanName));
                        if ("null".equals(value)) {
                            value = "";
                        }
                    }
                    data.add(value);
                }
                Object[] objects = data.toArray(new String[data.size()]);
                dataList.add(objects);
            }
            try {
                // All rows go in one call with a starting offset of 0, directly under the header.
                ExportExcelUtlis.exportExcel(sheet, row, headers, dataList, "yyyy-MM-dd HH:mm:ss", 0);
            } catch (Exception e) {
                logger.error("exportExcelByData.SpringmvnNewController.exportComExcel.exportExcel", "Exception");
                return;
            }
            String fileType = "xls";
            // The UUID keeps temp names distinct for parallel exports of the same file name; the
            // name saved excludes it.
            String tempPath = resolveInside("/tmp/", fileName + "-" + UUID.randomUUID().toString() + "." + fileType);
            if (StringUtils.isBlank(tempPath)) {
                logger.error("exportExcelByData.SpringmvnNewController.exportComExcel.tempPath", tempPath);
                return;
            }
            OutputStream outputStream = null;
            try {
                outputStream = new FileOutputStream(tempPath);
                workbook.write(outputStream);
                outputStream.flush();
            } catch (IOException e) {
                logger.error("exportExcelByData.SpringmvnNewController.exportComExcel.close", e);
                return;
            } finally {
                if (null != outputStream) {
                    try {
                        outputStream.close();
                    } catch (IOException e) {

                    }
                }
            }
            //读取临时文件字节
            byte[] bytes = null;
            try {
                bytes = ExportExcelUtlis.InputStreamByteArray(tempPath);
            } catch (Exception e) {
                logger.error("exportExcelByData.SpringmvnNewController.exportComExcel.InputStreamByteArray", "Exception");
                return;
            }
            //保存文件
            saveExcel(bytes, fileName, userCode, fileType, tenantCode);

            //删除文件信息流
            if (null != fmFchannelDomainBean) {
                Map<String, Object> map = new HashMap<>();
                map.put("fchannelPath", fmFchannelDomainBean.getFchannelPath());
                map.put("tenantCode", fmFchannelDomainBean.getTenantCode());
                map.put("fileSort", fmFchannelDomainBean.getFileSort());
                map.put("fchannelUser", fmFchannelDomainBean.getFchannelUser());
                // The record is looked up by the same four fields it was saved with, and the first
                // match is deleted.
                SupQueryResult<FmFchannelReDomainBean> result = fchannelService.queryFchannelPage(map);
                logger.info("exportExcelByData.SpringNewMvc.querySkuOneExcelByFileName.", JsonUtil.buildNormalBinder().toJson(result));
                if (null != result && ListUtil.isNotEmpty(result.getList())) {
                    FmFchannelReDomainBean fmFchannelReDomainBean = result.getList().get(0);
                    fchannelService.deleteFchannel(fmFchannelReDomainBean.getFchannelId());
                }
            }
        });
    }
}
