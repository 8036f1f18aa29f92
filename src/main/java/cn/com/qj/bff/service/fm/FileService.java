/*
 * Wraps a file-management backend reached through htmlIBaseService. Most public methods pack their
 * arguments into a PostParamMap tagged with an fm.file request code and return the decoded bean,
 * paged result or message bean. Upload paths take a MultipartFile, a byte array or a zip archive.
 * They turn each file into two parallel beans: an FmFileDomainBean with metadata and a FileBean
 * with Base64 content. These go to the private saveFile, saveTFile or asserblyFile senders. After
 * a save, those senders prefix the returned relative fileUrl with a per-tenant base path looked up
 * through SupDisUtil, and keep the unprefixed path in rootPath. The static TEMP field is shared by
 * all instances and is rewritten on every temporary-file write.
 */
package cn.com.qj.bff.service.fm;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.fm.FmFchannelDomainBean;
import cn.com.qj.bff.domain.fm.FmFchannelReDomainBean;
import cn.com.qj.bff.domain.fm.FmFileDomainBean;
import cn.com.qj.bff.domain.fm.FmFileReDomainBean;
import cn.com.qj.bff.domain.fm.FmFilelistDomainBean;

import com.yqbsoft.laser.service.suppercore.SupperSysException;
import com.yqbsoft.laser.service.suppercore.cache.dis.SupDisUtil;
import com.yqbsoft.laser.service.suppercore.file.FileBean;
import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;
import com.yqbsoft.laser.service.tool.codec.Base64;
import com.yqbsoft.laser.service.tool.util.JsonUtil;
import com.yqbsoft.laser.service.tool.util.StringUtils;

import java.awt.image.BufferedImage;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

import javax.imageio.ImageIO;
import javax.servlet.http.HttpServletRequest;

import org.springframework.stereotype.Repository;
import org.springframework.util.CollectionUtils;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.multipart.MultipartHttpServletRequest;

/**
 * Spring-managed bean. The htmlIBaseService and logger used throughout are not declared here, so
 * they come from SupperFacade.
 */
@Repository
public class FileService extends SupperFacade {
	/**
	 * Longest file name, in characters, kept by the converters. Longer names are cut: a
	 * 45-character name keeps its first 40. fileRemark keeps the full name.
	 */
	private static final int FM_NAME_MAX_LENGTH = 40;
	/**
	 * Chunk size in bytes used when copying zip entry streams into memory.
	 */
	public static final int BYTESIZE=1024;
    //分页查询文件
    public SupQueryResult<FmFileReDomainBean> queryFilePagePlus(Map<String, Object> map) {
        // Sends the filter map as JSON under "map". This is the same request that queryFilePage
        // below sends.
        PostParamMap<String, Object> pmap = new PostParamMap("fm.file.queryFilePage");
        pmap.putParamToJson("map", map);
        return htmlIBaseService.sendReSupObject(pmap, FmFileReDomainBean.class);
    }
    /**
     * Sends the caller's filter map, serialized to JSON, with request code fm.file.queryFilePage
     * and returns the paged result. queryFile builds on this method, and queryFileByFileCode sends
     * the same request code.
     */
    public SupQueryResult<FmFileReDomainBean> queryFilePage(Map<String, Object> map) {
        PostParamMap<String, Object> pmap = new PostParamMap("fm.file.queryFilePage");
        pmap.putParamToJson("map", map);
        return htmlIBaseService.sendReSupObject(pmap, FmFileReDomainBean.class);
    }

    /**
     * 查询文件列表
     *
     * @param fileCode 文件编号
     * @return
     */
    public List<FmFilelistDomainBean> queryFilelist(String fileCode, String tenantCode) {
        // fileCode and tenantCode go as plain parameters, not JSON, and the reply is decoded
        // straight into a list.
        PostParamMap<String, Object> pmap = new PostParamMap("fm.file.queryFilelist");
        pmap.putParam("fileCode", fileCode);
        pmap.putParam("tenantCode", tenantCode);
        return htmlIBaseService.getForList(pmap, FmFilelistDomainBean.class);
    }

    /**
     * 通过文件编号查询
     *
     * @param fileCode
     * @return
     */
    public FmFileReDomainBean queryFileByFileCode(String fileCode) {
        // Reuses the paged query with a single fileCode filter instead of a dedicated lookup.
        PostParamMap<String, Object> postParamMap = new PostParamMap("fm.file.queryFilePage");
        Map<String, String> inner = new HashMap<String, String>();
        inner.put("fileCode", fileCode);
        postParamMap.putParamToJson("map", inner);
        SupQueryResult<FmFileReDomainBean> result = htmlIBaseService.sendReSupObject(postParamMap, FmFileReDomainBean.class);
        // Null when the reply is missing or has no rows. With several matches, only the first row
        // is returned.
        if (result == null || CollectionUtils.isEmpty(result.getRows())) return null;
        return result.getRows().get(0);
    }

    /**
     * 查询文件
     *
     * @param fileSort     文件大类
     * @param tenantCode   租户
     * @param relationCode 关联项
     * @return
     */
    public List<FmFileReDomainBean> queryFile(String fileSort, String tenantCode, String relationCode) {
        // Stays null when the query finds nothing, so callers get null rather than an empty list.
        List<FmFileReDomainBean> fileList = null;
        Map<String, Object> map = new HashMap<>();
        map.put("fileSort", fileSort);
        map.put("tenantCode", tenantCode);
        map.put("relationCode", relationCode);
        map.put("order", true);
        String key = "filePath";
        String settingType = "0";
        // The base path comes from the cached setting map under a key built from tenant, setting
        // type and key. For tenant T1 the key is "T1-0-filePath". Unlike the save methods, this
        // lookup has no fallback.
        String httpPath = SupDisUtil.getMap("DdFalgSetting-key", tenantCode + "-" + settingType + "-" + key);
        // Platform separator: "/" on Unix-like systems, "\" on Windows.
        String separtor = System.getProperties().getProperty("file.separator");
        // 先查出file基本信息
        SupQueryResult<FmFileReDomainBean> queryResult = queryFilePage(map);
        if (queryResult != null && !CollectionUtils.isEmpty(queryResult.getList())) {
            fileList = queryResult.getList();
            // 循环拼接文件访问路径
            for (FmFileDomainBean fileDomainBean : queryResult.getList()) {
                String fileCode = fileDomainBean.getFileCode();
                String fileUrl = fileDomainBean.getFileUrl();
                String fileCtype = fileDomainBean.getFileCtype();
                // Example on Unix: httpPath "/h", fileUrl "t1/img", fileCode "F9" and fileCtype
                // "png" give "/h/t1/img/F9.png". The beans are changed in place inside fileList,
                // so callers see the filled rootPath.
                fileDomainBean.setRootPath(httpPath + separtor + fileUrl + separtor + fileCode + "." + fileCtype);
            }
        }
        return fileList;
    }

    /**
     * Builds the metadata bean for a single upload. Returns null for an absent or empty file, or
     * when reading the bytes fails; the private saveFile then returns null too. The name is split
     * at its last dot: "a.b.pdf" gives fileName "a.b" and fileCtype "pdf". A name without a dot
     * makes substring throw.
     */
    private FmFileReDomainBean convertFmFileDomainBean(MultipartFile file) {
        if (file == null || file.isEmpty()) return null;
        String fileName = file.getOriginalFilename();
        String fileType = fileName.substring(fileName.lastIndexOf(".") + 1, fileName.length());
        String name = fileName.substring(0, fileName.lastIndexOf("."));
        FmFileReDomainBean fmFileDomainBean = new FmFileReDomainBean();
        fmFileDomainBean.setFileName(name.length() > FM_NAME_MAX_LENGTH ? name.substring(0, FM_NAME_MAX_LENGTH) : name);
        // The size is narrowed to int, so sizes above Integer.MAX_VALUE bytes wrap.
        fmFileDomainBean.setFileSize((int) file.getSize());
        fmFileDomainBean.setFileType("0");
        fmFileDomainBean.setFileCtype(fileType);
        fmFileDomainBean.setFileRemark(name);
        try {
            // The full content is carried Base64-encoded here as well as in the FileBean built by
            // convertFileBean.
            fmFileDomainBean.setFileContext(Base64.encodeBase64(file.getBytes()));
        } catch (Exception e) {
            return null;
        }
        return fmFileDomainBean;
    }

    /**
     * Builds the content bean for the same upload. It holds the Base64 bytes, the extension as
     * fileType, and the dotless name cut to FM_NAME_MAX_LENGTH as originalFilename.
     */
    private FileBean convertFileBean(MultipartFile file) {
        if (file == null || file.isEmpty()) return null;
        String fileName = file.getOriginalFilename();
        String fileType = fileName.substring(fileName.lastIndexOf(".") + 1, fileName.length());
        String name = fileName.substring(0, fileName.lastIndexOf("."));
        // The buffer is sized from the reported upload size and filled by a single read call.
        byte[] fileBytes = new byte[(int) file.getSize()];
        try {
            file.getInputStream().read(fileBytes);
        } catch (IOException e) {
            e.printStackTrace();
        }
        FileBean fileBean = new FileBean();
        fileBean.setBytes(Base64.encodeBase64(fileBytes));
        fileBean.setFileType(fileType);
        fileBean.setOriginalFilename(name.length() > FM_NAME_MAX_LENGTH ? name.substring(0, FM_NAME_MAX_LENGTH) : name);
        fileBean.setSize(file.getSize());
        return fileBean;
    }

    /**
     * Shared by all instances and threads. saveTempFile resets it to java.io.tmpdir on every call.
     */
    public static String TEMP = null;

    /**
     * 保存单文件
     *
     * @param file
     * @param tenantCode
     * @param fileSort
     * @return
     */
    public FmFileReDomainBean saveFile(MultipartFile file, String tenantCode, String fileSort) {
        // An absent or empty upload is logged and yields null.
        if (file == null || file.isEmpty()) {
            logger.error("FileService.saveFile3.param", "param is null");
            return null;
        }

        // Only for this one tenant code, uploads are filtered by extension. The text after the
        // last dot is lowercased and searched for in the comma list, so "clip.MP4" passes as "mp4"
        // while "doc.pdf" is refused. A refused file gets a bean carrying only a memo rather than
        // null, so callers must check the memo.
        if ("598228116340027484".equals(tenantCode)) { //图片视频上传过滤
            String suffix = String.valueOf(file.getOriginalFilename().substring(file.getOriginalFilename().lastIndexOf("."))).replace(".", "");
            String suffixs = "jpg,png,gif,mp4,ogg,flv,mkv";
            if (suffixs.indexOf(suffix.toLowerCase()) < 0) {
                FmFileReDomainBean fmFileReDomainBean = new FmFileReDomainBean();
                fmFileReDomainBean.setMemo("不支持文件格式");
                logger.error("FileService.saveFile3.fileType is not support", file.getOriginalFilename());
                return fmFileReDomainBean;
            }
        }

        // Each converter reads the upload on its own. If either returns null, the private saveFile
        // logs it and returns null.
        FmFileDomainBean fileDomainBean = convertFmFileDomainBean(file);
        FileBean fileBean = convertFileBean(file);

        // Logs true when the content bean could not be built.
        logger.info("FileService.saveFile3.fileBean", null == fileBean);

        return saveFile(fileBean, tenantCode, fileSort, fileDomainBean);
    }

    /**
     * Same path as saveFile without the tenant filter, but it also stamps fileOwner on the
     * metadata before sending.
     */
    public FmFileReDomainBean saveFileO(MultipartFile file, String tenantCode, String fileSort, String fileOwner) {
        if (file == null || file.isEmpty()) {
            return null;
        }
        FmFileDomainBean fileDomainBean = convertFmFileDomainBean(file);
        fileDomainBean.setFileOwner(fileOwner);
        FileBean fileBean = convertFileBean(file);
        return saveFile(fileBean, tenantCode, fileSort, fileDomainBean);
    }


    /**
     * 保存单文件，关联父编码
     *
     * @param file
     * @param tenantCode
     * @param fileSort
     * @param filePcode
     * @return
     */
    public FmFileReDomainBean saveFileConPcode(MultipartFile file, String tenantCode, String fileSort, String filePcode, String fileOwner, FmFileDomainBean fmle) {

        // The parent code and owner are applied only when non-blank. The save goes through
        // saveTFile, so fmle travels with the request.
        if (file == null || file.isEmpty()) {
            return null;
        }

        FmFileDomainBean fileDomainBean = convertFmFileDomainBean(file);
        if (StringUtils.isNotBlank(filePcode)) {
            fileDomainBean.setFilePcode(filePcode);
        }
        if (StringUtils.isNotBlank(fileOwner)) {
            fileDomainBean.setFileOwner(fileOwner);
        }

        FileBean fileBean = convertFileBean(file);

        return saveTFile(fileBean, tenantCode, fileSort, fileDomainBean, fmle);
    }


    /**
     * Returns true only when the upload passes three checks in order. First, its MIME type must be
     * in whiteList. Second, it must be copied to a temporary file and decoded by ImageIO without
     * an IOException. Third, its lowercased extension must be jpg, jpeg, png, gif, xls or xlsx.
     * "photo.JPG" sent as image/jpeg passes all three; the same bytes named "photo.bmp" fail the
     * third. The name must contain a dot.
     */
    public Boolean checkSafe(MultipartFile file) {
        Boolean flag = false;
        //获取文件名 加后缀
        String filename = file.getOriginalFilename();
        //获取文件MIME类型
        String contentType = file.getContentType();
        //获取文件后缀
        String suffix = filename.substring(filename.lastIndexOf("."));
        String[] whiteList = {"image/jpeg", "image/png", "image/gif", "xls", "xlsx"};
        for (String s : whiteList) {
            //校验文件MIME类型，判断是否为白名单文件
            if (contentType.equals(s)) {
                flag = true;
            }
        }
        File tmpFile = null;
        if (flag) {
            // Only the last path segment of the client-supplied name is kept, so the copy is
            // placed in java.io.tmpdir itself. A file of that name there is replaced.
            tmpFile = new File(System.getProperty("java.io.tmpdir"), new File(filename).getName());// 在系统的临时目录创建临时文件保存上传文件
            try {
                try (InputStream tmpIn = file.getInputStream()) {
                    Files.copy(tmpIn, tmpFile.toPath(), StandardCopyOption.REPLACE_EXISTING);//将图片转为临时文件形式
                }
                // Decoding the copy serves as the content check. An IOException here clears flag.
                BufferedImage read = ImageIO.read(tmpFile);
                int width = read.getWidth();
                int height = read.getHeight();
            } catch (IOException e) {
                e.printStackTrace();
                flag = false;
            } finally {
                // Deletes the copy once decoding succeeded.
                if (flag) {
                    tmpFile.delete();//防止磁盘堆积 删除临时文件
                }
            }
        }
        // The extension check runs last and can still reject a file whose MIME type and content
        // passed.
        if (flag) {
            //校验文件后缀是否匹配白名单文件类型
            flag = false;
            for (String s : new String[]{"jpg", "jpeg", "png", "gif", "xls", "xlsx"}) {
                if (suffix.substring(1).toLowerCase().equals(s)) {
                    flag = true;
                }

            }
        }


        return flag;
    }

    /**
     * Runs checkSafe first and returns null for any upload it rejects, so callers see the same
     * null as for an empty upload. Owner and parent code are then applied when non-blank, and the
     * save goes through saveFile.
     */
    public FmFileReDomainBean saveFileConPcode(MultipartFile file, String tenantCode, String fileSort, String filePcode, String fileOwner) {

        if (file == null || file.isEmpty()) {
            return null;
        }
        if (!checkSafe(file)) {//图片类型文件检测过滤 如果是检测文件,并返回规定格式
            return null;
        }

        FmFileDomainBean fileDomainBean = convertFmFileDomainBean(file);
        if (StringUtils.isNotBlank(filePcode)) {
            fileDomainBean.setFilePcode(filePcode);
        }
        if (StringUtils.isNotBlank(fileOwner)) {
            fileDomainBean.setFileOwner(fileOwner);
        }

        FileBean fileBean = convertFileBean(file);

        return saveFile(fileBean, tenantCode, fileSort, fileDomainBean);
    }

    /**
     * 保存单文件，关联父编码
     *
     * @param file
     * @param tenantCode
     * @param fileSort
     * @param filePcode
     * @return
     */
    public FmFileReDomainBean saveFileConPcode(MultipartFile file, String tenantCode, String fileSort, String filePcode) {

        // Absent or empty uploads give null. The parent code is applied only when non-blank.
        if (file == null || file.isEmpty()) return null;

        FmFileDomainBean fileDomainBean = convertFmFileDomainBean(file);
        if (StringUtils.isNotBlank(filePcode)) fileDomainBean.setFilePcode(filePcode);

        FileBean fileBean = convertFileBean(file);

        return saveFile(fileBean, tenantCode, fileSort, fileDomainBean);
    }

    /**
     * 保存单文件 ，关联skuNo
     *
     * @param file
     * @param tenantCode
     * @param fileSort
     * @return
     */
    public FmFileReDomainBean saveFileRelSkuNo(MultipartFile file, String tenantCode, String fileSort, String skuNo) {
        // The SKU number is stored in fileOpcode1 as given, even when null.
        if (file == null || file.isEmpty()) return null;

        FmFileDomainBean fileDomainBean = convertFmFileDomainBean(file);
        fileDomainBean.setFileOpcode1(skuNo);

        FileBean fileBean = convertFileBean(file);

        return saveFile(fileBean, tenantCode, fileSort, fileDomainBean);
    }

    /**
     * Copies the stream into a file named fileName under java.io.tmpdir in 10240-byte chunks and
     * returns that file. Returns null when the temp directory property is missing or the stream is
     * null. Read or write errors are logged, and the file, possibly incomplete, is still returned.
     */
    public File saveTempFile(InputStream is, String fileName) {
        // 临时文件
        InputStream inputStream = is;
        BufferedInputStream bis = null;
        BufferedOutputStream bos = null;
        FileOutputStream fs = null;
        File temp = null;
        try {
            // Refreshes the shared static TEMP on each call.
            TEMP = System.getProperty("java.io.tmpdir");
        } catch (Exception e1) {
            logger.error("FileService", e1);
        }
        if (TEMP == null || is == null) {
            return temp;
        }
        temp = new File(TEMP, fileName);
        try {
            bis = new BufferedInputStream(inputStream);
            fs = new FileOutputStream(temp);
            bos = new BufferedOutputStream(fs);
            int len = 0;
            byte[] buf = new byte[10240];
            while ((len = bis.read(buf)) != -1) {
                bos.write(buf, 0, len);
            }
            bos.flush();
        } catch (IOException e) {
            logger.error("FileService1", e);
        } finally {
            // The buffered writer is closed first so its buffer reaches the file. Closing bis also
            // closes the caller's stream.
            try {
                if (bos != null) {
                    bos.close();
                }
                if (null != fs) {
                    fs.close();
                }
                if (bis != null) {
                    bis.close();
                }
            } catch (IOException e) {
                logger.error("FileService2", e);
            }
        }
        return temp;
    }


    /**
     * 转化多文件
     *
     * @return
     * @throws IOException
     */
    private List<FmFileReDomainBean> convertFmFileDomainBeans(InputStream inputStream, String originalFilename, String tenantCode, String fileSort, String channelCodeStr) throws IOException {
        // Unzips an uploaded archive and saves each entry as its own file. The archive is first
        // spooled to a temporary file because ZipFile opens a File. Entries are then read fully
        // into memory one at a time.
        if (null == inputStream) return null;
        // 保存到文件服务 需返回文件信息
        File tempFile = saveTempFile(inputStream, originalFilename);
        // 响应参数 用于处理下一步逻辑
        List<FmFileReDomainBean> fmFileReDomainBeanList = new ArrayList<>();
        // Opened outside the try, so an unreadable archive throws IOException to the caller.
        // Errors inside the loop are only logged, and the entries saved so far are returned.
        ZipFile zipFile = new ZipFile(tempFile);
        try {
            ZipEntry ze = null;
            int len;
            byte[] buf;
            Enumeration<ZipEntry> zplist = (Enumeration<ZipEntry>) zipFile.entries();
            while (zplist.hasMoreElements()) {
                ze = zplist.nextElement();
                InputStream is = zipFile.getInputStream(ze);
                buf = new byte[BYTESIZE];
                ByteArrayOutputStream output = new ByteArrayOutputStream();
                while ((len = is.read(buf)) != -1) {
                    output.write(buf, 0, len);
                }
                // 文件名
                String fileName = ze.getName();
                // Example: entry "docs/Report.PDF" gives name "docs/Report", FileBean type "pdf"
                // and fileCtype "PDF". An entry without a usable extension gets FileBean type
                // "ZIP".
                String name = getFileNameWithoutExtension(fileName);
                String fileType = getFileType(fileName);
                FmFileDomainBean fmFileDomainBean = new FmFileDomainBean();
                fmFileDomainBean.setFileContext(Base64.encodeBase64(output.toByteArray()));
                // The size comes from the entry header and is narrowed to int for the metadata
                // bean.
                fmFileDomainBean.setFileSize((int) ze.getSize());
                fmFileDomainBean.setFileCtype(fileName.substring(fileName.lastIndexOf(".") + 1, fileName.length()));
                fmFileDomainBean.setFileName(name.length()>FM_NAME_MAX_LENGTH?name.substring(0,FM_NAME_MAX_LENGTH):name);
                fmFileDomainBean.setFileType("0");
                fmFileDomainBean.setFileRemark(fileName);
                // 文件保存
                FileBean fileBean = new FileBean();
                fileBean.setBytes(Base64.encodeBase64(output.toByteArray()));
                fileBean.setSize(ze.getSize()); // 字节数
                fileBean.setFileType(fileType);
                fileBean.setName(name);
                fileBean.setOriginalFilename(name);
                // 看看是否有多渠道逻辑
                if (StringUtils.isBlank(channelCodeStr)) {
                    // 保存文件并补充 保存后信息
                    FmFileReDomainBean fmFileReDomainBean = saveFile(fileBean, tenantCode, fileSort, fmFileDomainBean);
                    fmFileReDomainBeanList.add(fmFileReDomainBean); // 添加到集合中
                } else {
                    // With channels "A,B" and fileSort "IMG", each entry is sent twice, with sorts
                    // "IMGA" and "IMGB". The same metadata bean is reused, and saveFile overwrites
                    // its fileSort on each pass. Each returned bean is tagged with its channel
                    // code.
                    String[] channelCodes = channelCodeStr.split(",");
                    for (String channelCode : channelCodes) {
                        FmFileReDomainBean fmFileReDomainBean = saveFile(fileBean, tenantCode, fileSort + channelCode, fmFileDomainBean);
                        fmFileReDomainBean.setChannelCode(channelCode); // 渠道
                        fmFileReDomainBeanList.add(fmFileReDomainBean); // 添加到集合中
                    }
                }
            }
        } catch (Exception e) {
            logger.error("FileService", e);
        } finally {
            // Runs even after a logged failure: closes the archive and the caller's stream, then
            // removes the temporary copy.
            zipFile.close();
            inputStream.close();
            tempFile.delete();
        }

        return fmFileReDomainBeanList;
    }

    /**
     * 解压zip文件并逐个保存
     *
     * @param file
     * @return
     * @throws IOException
     */
    public List<FmFileReDomainBean> convertFmFileDomainBeans(MultipartFile file, String tenantCode, String fileSort, String channelCodeStr) throws IOException {
        // Opens the upload's stream and delegates. The private overload closes that stream when
        // done.
        return convertFmFileDomainBeans(file.getInputStream(), file.getOriginalFilename(), tenantCode, fileSort, channelCodeStr);
    }

    /**
     * ZiP压缩包保存文件
     *
     * @param file
     * @return
     * @throws IOException
     */
    public List<FileBean> savefile(MultipartFile file) throws IOException {
        // Reads a zip upload sequentially and returns one FileBean per entry without sending
        // anything. Entry names must contain a dot. Entry sizes come from the local header and are
        // -1 when the archive does not record them there.
        InputStream inputStream = null;
        ZipInputStream zipInputStream = null;
        InputStream stin = null;
        try {
            inputStream = file.getInputStream();
            stin = new BufferedInputStream(inputStream);
            zipInputStream = new ZipInputStream(stin);
            ZipEntry ze = null;
            List<FileBean> fileList = new ArrayList<>();
            while ((ze = zipInputStream.getNextEntry()) != null) {
                ByteArrayOutputStream output = new ByteArrayOutputStream();
                byte[] buf = new byte[BYTESIZE];
                int len;
                // read on ZipInputStream returns -1 at the end of the current entry, so each pass
                // of this loop collects exactly one entry.
                while ((len = zipInputStream.read(buf)) != -1) {
                    output.write(buf, 0, len);
                }
                // 文件名
                String fileName = ze.getName();
                // 文件保存
                FileBean fileBean = new FileBean();
                fileBean.setBytes(Base64.encodeBase64(output.toByteArray()));
                fileBean.setSize(ze.getSize());
                fileBean.setFileType(fileName.substring(fileName.lastIndexOf(".") + 1, fileName.length()));
                // Example: "img/a.png" gives fileType "png" and name "img/a". Directory prefixes
                // are kept in the name.
                fileBean.setName(fileName.substring(0, fileName.lastIndexOf(".")));
                fileBean.setOriginalFilename(fileName.substring(0, fileName.lastIndexOf(".")));
                fileList.add(fileBean);
            }
            return fileList;
        } finally {
            if (null != stin) {
                stin.close();
            }
            if (null != zipInputStream) {
                zipInputStream.closeEntry();
            }
            if (null != inputStream) {
                inputStream.close();
            }
        }
    }

    /**
     * 保存方法  渠道参数可传可不传 多渠道传入逗号分隔的渠道编码
     *
     * @param file
     * @param tenantCode
     * @param fileSort
     * @param channelCodeStr
     * @return
     * @throws Exception
     */
    public List<FmFileReDomainBean> saveFiles(MultipartFile file, String tenantCode, String fileSort, String channelCodeStr) throws Exception {
        // Null for an absent or empty upload. Otherwise every zip entry is unzipped and saved,
        // optionally once per comma-separated channel code.
        if (file == null || file.isEmpty())
            return null;

        return convertFmFileDomainBeans(file, tenantCode, fileSort, channelCodeStr);
    }


    /**
     * Like the private saveFile, but sends request code fm.file.saveTFile with fmle as an extra
     * plain parameter. It prefixes every non-blank fileUrl, including ones starting with "http".
     * Any exception is logged, and the reply received so far, possibly null, is returned.
     */
    private FmFileReDomainBean saveTFile(FileBean fileBean, String tenantCode, String fileSort, FmFileDomainBean fileDomainBean, FmFileDomainBean fmle) {
        if (null != fileDomainBean && null != fileBean) {
            FmFileReDomainBean fmFileReDomainBean = null;
            try {
                PostParamMap<String, Object> pmap = new PostParamMap("fm.file.saveTFile");
                fileDomainBean.setFileType("0");
                // A blank sort falls back to "FILE_02". The type is set to "0", and rootPath is
                // the tenant code plus "/" (for example "T1/") before sending.
                fileDomainBean.setFileSort(StringUtils.isBlank(fileSort) ? "FILE_02" : fileSort);
                fileDomainBean.setTenantCode(tenantCode);
                fileDomainBean.setRootPath(tenantCode + "/");
                List<FileBean> fileBeanList = new ArrayList<>();
                fileBeanList.add(fileBean);
                pmap.putParamToJson("fmFileDomainBean", fileDomainBean);
                pmap.putParamToJson("fileBeanList", fileBeanList);
                pmap.putParam("fmle", fmle);
                fmFileReDomainBean = htmlIBaseService.senReObject(pmap, FmFileReDomainBean.class);
                String key = "filePath";
                String settingType = "0";
                // Base path lookup order: the tenant key first (for example "T1-0-filePath"), then
                // the same key with the fixed code "00000000", then the constant "/paas/shop".
                String httpPath = SupDisUtil.getMap("DdFalgSetting-key", tenantCode + "-" + settingType + "-" + key);
                if (StringUtils.isBlank(httpPath)) {
                    httpPath = SupDisUtil.getMap("DdFalgSetting-key", "00000000" + "-" + settingType + "-" + key);
                    if (StringUtils.isBlank(httpPath)) {
                        httpPath = "/paas/shop";
                    }
                }
                String fileUrl = fmFileReDomainBean.getFileUrl();
                if (StringUtils.isNotBlank(fileUrl)) {
                    String separator = System.getProperties().getProperty("file.separator");
                    // A leading slash or backslash on fileUrl suppresses the separator so it is
                    // not doubled: "/a/b.png" becomes "/paas/shop/a/b.png".
                    if (fileUrl.startsWith("/") || fileUrl.startsWith("\\")) {
                        separator = "";
                    }
                    fmFileReDomainBean.setFileUrl(httpPath + separator + fileUrl);
                }
                // rootPath ends up holding the reply's relative fileUrl, replacing the tenant
                // prefix set before sending.
                fmFileReDomainBean.setRootPath(fileUrl);
            } catch (Exception e) {
                logger.error("saveFile", e);
            }
            return fmFileReDomainBean;
        }
        return null;
    }

    /**
     * Sends one metadata bean and one content bean as JSON under fm.file.saveFile, then turns the
     * reply into a public URL. Most upload paths end here. Missing beans are logged and give null.
     * Any exception is logged, and the reply received so far, possibly null, is returned.
     */
    private FmFileReDomainBean saveFile(FileBean fileBean, String tenantCode, String fileSort, FmFileDomainBean fileDomainBean) {
        if (null != fileDomainBean && null != fileBean) {
            FmFileReDomainBean fmFileReDomainBean = null;
            try {
                PostParamMap<String, Object> pmap = new PostParamMap("fm.file.saveFile");
                fileDomainBean.setFileType("0");
                fileDomainBean.setFileSort(StringUtils.isBlank(fileSort) ? "FILE_02" : fileSort);
                fileDomainBean.setTenantCode(tenantCode);
                fileDomainBean.setRootPath(tenantCode + "/");
                List<FileBean> fileBeanList = new ArrayList<>();
                fileBeanList.add(fileBean);
                pmap.putParamToJson("fmFileDomainBean", fileDomainBean);
                pmap.putParamToJson("fileBeanList", fileBeanList);
                fmFileReDomainBean = htmlIBaseService.senReObject(pmap, FmFileReDomainBean.class);
                logger.info("FileService.saveFile4.send.result", null == fmFileReDomainBean ? "result is null" : JsonUtil.buildNormalBinder().toJson(fmFileReDomainBean));
                String key = "filePath";
                String settingType = "0";
                String httpPath = SupDisUtil.getMap("DdFalgSetting-key", tenantCode + "-" + settingType + "-" + key);
                if (StringUtils.isBlank(httpPath)) {
                    httpPath = SupDisUtil.getMap("DdFalgSetting-key", "00000000" + "-" + settingType + "-" + key);
                    if (StringUtils.isBlank(httpPath)) {
                        httpPath = "/paas/shop";
                    }
                }
                String fileUrl = fmFileReDomainBean.getFileUrl();
                // URLs starting with "http" are left as returned; all others get the base path
                // prefixed. Example on Unix: httpPath "/paas/shop" and fileUrl "t1/x.png" give
                // "/paas/shop/t1/x.png".
                if (StringUtils.isNotBlank(fileUrl) && !fileUrl.trim().substring(0, 4).equals("http")) {
                	final String separator = System.getProperties().getProperty("file.separator");
                    String separators = separator;
                    if (fileUrl.startsWith("/") || fileUrl.startsWith("\\")) {
                        separators = "";
                    }
                    fmFileReDomainBean.setFileUrl(httpPath + separators + fileUrl);
                }
                // rootPath keeps the unprefixed fileUrl.
                fmFileReDomainBean.setRootPath(fileUrl);
            } catch (Exception e) {
                logger.error("saveFile4.e", e);
            }
            return fmFileReDomainBean;
        }
        logger.error("FileService.saveFile4.param", "param is null");
        return null;
    }

    public static void main(String[] args) {
    	String url = "http://se";
    	System.out.println(url.substring(0, 4));
	}
    /**
     * 保存byte数组
     *
     * @param file
     * @param tenantCode
     * @param fileSort
     * @return
     */
    public FmFileReDomainBean saveFile(byte[] file, String tenantCode, String fileSort, String relationCode, String fileType, String fileRemark) {
        // Only a null array is refused; an empty array is still sent. fileName and
        // originalFilename are left unset on both beans.
        if (file == null ) {
            return null;
        }
        FmFileDomainBean fileDomainBean = new FmFileDomainBean();
        fileDomainBean.setFileSize(file.length);
        fileDomainBean.setFileType("0");
        fileDomainBean.setFileCtype(fileType);
        fileDomainBean.setFileSort(StringUtils.isBlank(fileSort) ? "FILE_02" : fileSort);
        fileDomainBean.setTenantCode(tenantCode);
        fileDomainBean.setRootPath(tenantCode + "/");
        fileDomainBean.setFileRemark(fileRemark);
        fileDomainBean.setRelationCode(relationCode);

        FileBean fileBean = new FileBean();
        fileBean.setFileType(fileType);
        fileBean.setSize(file.length);
        fileBean.setBytes(Base64.encodeBase64(file));
        // fileSort is passed again, so saveFile reapplies the same "FILE_02" default.
        return saveFile(fileBean, tenantCode, fileSort, fileDomainBean);
    }

    /**
     * 文件bean
     *
     * @param is
     * @param flex
     * @param fileType
     * @return
     * @throws IOException
     */
    private FileBean getFileBean(InputStream is, long flex, String fileType, String name) throws IOException {
        // Reads up to flex bytes with one read call into a buffer of that size, then
        // Base64-encodes the whole buffer. flex is narrowed to int.
        byte[] b = new byte[(int) flex];
        FileBean fileBean = new FileBean();
        fileBean.setFileType(fileType);
        fileBean.setOriginalFilename(name);
        fileBean.setSize(flex);
        is.read(b);
        fileBean.setBytes(Base64.encodeBase64(b));
        return fileBean;
    }

    /**
     * 保存文件
     *
     * @param file
     * @param tenantCode
     * @param fileSort
     * @param code
     * @return
     */
    public FmFileReDomainBean saveFile(MultipartFile file, String tenantCode, String fileSort, String code,String fileRemark) {
        // Both overloads go through asserblyFile, which throws SupperSysException on failure
        // instead of returning null. The four-argument form passes an empty remark.
        return asserblyFile(file, tenantCode, fileSort, code, fileRemark);
    }

    public FmFileReDomainBean saveFile(MultipartFile file, String tenantCode, String fileSort, String code) {
        return asserblyFile(file, tenantCode, fileSort, code, "");
    }

    /**
     * 删除文件
     *
     * @param fileId
     * @return
     */
    public HtmlJsonReBean deleteFile(Integer fileId) {
        // fileId is serialized to JSON rather than passed as a plain parameter, and the reply's
        // message bean is returned unchanged.
        PostParamMap<String, Object> pmap = new PostParamMap("fm.file.deleteFile");
        pmap.putParamToJson("fileId", fileId);
        return htmlIBaseService.sendMesReBean(pmap);
    }


    /**
     * 通过文件Id获取文件
     *
     * @param fileId
     * @return
     */
    public HtmlJsonReBean getFile(Integer fileId) {
        // Same request code as getFileById, but returns the raw message bean instead of a decoded
        // FmFileReDomainBean.
        PostParamMap<String, Object> pmap = new PostParamMap("fm.file.getFile");
        pmap.putParamToJson("fileId", fileId);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 通过租户和文件编号删除文件
     *
     * @param tenantCode
     * @param fileCode
     * @return HtmlJsonReBean
     */
    public HtmlJsonReBean deleteFileByCode(String tenantCode, String fileCode) {
        // Tenant and file code go as plain parameters. deleteFileListByCode below sends the same
        // pair under its own request code.
        PostParamMap<String, Object> pmap = new PostParamMap("fm.file.deleteFileByCode");
        pmap.putParam("tenantCode", tenantCode);
        pmap.putParam("fileCode", fileCode);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 根据文件编号删除文件出包括列表
     *
     * @param tenantCode
     * @param fileCode
     * @return HtmlJsonReBean
     */
    public HtmlJsonReBean deleteFileListByCode(String tenantCode, String fileCode) {
        PostParamMap<String, Object> pmap = new PostParamMap("fm.file.deleteFileListByCode");
        pmap.putParam("tenantCode", tenantCode);
        pmap.putParam("fileCode", fileCode);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 更新文件信息
     *
     * @param fmFileDomainBean
     * @return
     */
    public HtmlJsonReBean updateFile(FmFileDomainBean fmFileDomainBean) {
        // Sends the whole bean as JSON under "fmFileDomainBean".
        PostParamMap<String, Object> pmap = new PostParamMap("fm.file.updateFile");
        pmap.putParamToJson("fmFileDomainBean", fmFileDomainBean);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 根据文件编号更新文件信息
     *
     * @param fmFileDomainBean
     * @return HtmlJsonReBean
     */
    public HtmlJsonReBean updateFileByCode(FmFileDomainBean fmFileDomainBean) {
        // The bean is sent under the parameter name "fmFmFileDomainBeanBean", not the
        // "fmFileDomainBean" used by updateFile.
        PostParamMap<String, Object> pmap = new PostParamMap("fm.file.updateFileByCode");
        pmap.putParamToJson("fmFmFileDomainBeanBean", fmFileDomainBean);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 根据编查询文件
     *
     * @param fileId
     * @return
     */
    public FmFileReDomainBean getFileById(Integer fileId) {
        PostParamMap<String, Object> pmap = new PostParamMap("fm.file.getFile");
        pmap.putParamToJson("fileId", fileId);
        // Decodes the reply into FmFileReDomainBean. getFile sends the same request.
        return htmlIBaseService.senReObject(pmap, FmFileReDomainBean.class);
    }


    /**
     * 查询文件信息
     *
     * @param fileCode
     * @param tenantCode
     * @return FmFileReDomainBean
     */
    public FmFileReDomainBean getFileByCode(String fileCode, String tenantCode) {
        PostParamMap<String, Object> pmap = new PostParamMap("fm.file.getFileByCode");
        pmap.putParam("tenantCode", tenantCode);
        pmap.putParam("fileCode", fileCode);
        // Uses sendMes rather than senReObject, with tenant and file code as plain parameters.
        return htmlIBaseService.sendMes(pmap, FmFileReDomainBean.class);
    }

    /**
     * 下载文件
     *
     * @param fileCode
     * @return FmFileReDomainBean
     */
    public FmFileReDomainBean downloadFile(String fileCode) {
        // Only fileCode is sent, with no tenant.
        PostParamMap<String, Object> pmap = new PostParamMap("fm.file.getDownloadFile");
        pmap.putParam("fileCode", fileCode);
        return htmlIBaseService.senReObject(pmap, FmFileReDomainBean.class);
    }

    /**
     * 保存文件渠道信息
     *
     * @param fmFchannelDomainBean
     * @return HtmlJsonReBean
     */
    public HtmlJsonReBean saveFchannel(FmFchannelDomainBean fmFchannelDomainBean) {
        PostParamMap<String, Object> pmap = new PostParamMap("fm.file.saveFchannel");
        // The channel bean goes as JSON under "fmFchannelDomainBeanBean". updateFchannel uses the
        // same name.
        pmap.putParamToJson("fmFchannelDomainBeanBean", fmFchannelDomainBean);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 更新文件渠道信息
     *
     * @param fmFchannelDomainBean
     * @return HtmlJsonReBean
     */
    public HtmlJsonReBean updateFchannel(FmFchannelDomainBean fmFchannelDomainBean) {
        PostParamMap<String, Object> pmap = new PostParamMap("fm.file.updateFchannel");
        pmap.putParamToJson("fmFchannelDomainBeanBean", fmFchannelDomainBean);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 删除文件渠道
     *
     * @param fchannelId
     * @return HtmlJsonReBean
     */
    public HtmlJsonReBean deleteFchannel(Integer fchannelId) {
        PostParamMap<String, Object> pmap = new PostParamMap("fm.file.deleteFchannel");
        // fchannelId is sent as a plain parameter.
        pmap.putParam("fchannelId", fchannelId);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 更新文件渠道状态
     *
     * @param fchannelId
     * @param dataState
     * @param oldDataState
     * @return HtmlJsonReBean
     */
    public HtmlJsonReBean updateFchannelState(String fchannelId, String dataState, String oldDataState) {
        PostParamMap<String, Object> pmap = new PostParamMap("fm.file.updateFchannelState");
        // All three strings are parsed with Integer.valueOf. Null or non-numeric input throws
        // NumberFormatException before anything is sent.
        pmap.putParam("fchannelId", Integer.valueOf(fchannelId));
        pmap.putParam("dataState", Integer.valueOf(dataState));
        pmap.putParam("oldDataState", Integer.valueOf(oldDataState));
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 获取文件渠道
     *
     * @param fchannelId
     * @return FmFchannelReDomainBean
     */
    public FmFchannelReDomainBean getFchannel(Integer fchannelId) {
        PostParamMap<String, Object> pmap = new PostParamMap("fm.file.getFchannel");
        pmap.putParam("fchannelId", fchannelId);
        // The reply is decoded into FmFchannelReDomainBean.
        return htmlIBaseService.senReObject(pmap, FmFchannelReDomainBean.class);
    }

    /**
     * 分页查询
     *
     * @param map
     * @return
     */
    public SupQueryResult<FmFchannelReDomainBean> queryFchannelPage(Map<String, Object> map) {
        PostParamMap<String, Object> pmap = new PostParamMap("fm.file.queryFchannelPage");
        // The map is turned into a JSON string here and added with putParam. The file queries use
        // putParamToJson for the same purpose.
        pmap.putParam("map", JsonUtil.buildNormalBinder().toJson(map));
        return htmlIBaseService.sendReSupObject(pmap, FmFchannelReDomainBean.class);
    }

    /**
     * Builds and sends a single upload directly, without the shared converters. A name whose part
     * before the last dot exceeds 50 characters is refused. Every failure, including that one, is
     * rethrown as SupperSysException carrying the original message.
     */
    private FmFileReDomainBean asserblyFile(MultipartFile file, String tenantCode, String fileSort, String relationCode, String fileRemark) {
        FmFileReDomainBean fmFileReDomainBean = null;
        try {
            // A null file returns null; an empty one is still sent.
            if (file == null) return null;
            PostParamMap<String, Object> pmap = new PostParamMap("fm.file.saveFile");
            String filename = file.getOriginalFilename();
            String fileType = filename.substring(filename.lastIndexOf(".") + 1, filename.length());
            String name = filename.substring(0, filename.lastIndexOf("."));
            // Example: "a.b.png" gives name "a.b" and type "png". A 51-character name is rejected
            // here, not cut as in the converters.
            if (name.length() > 50) throw new SupperSysException("error", "文件名过长");
            FmFileDomainBean fileDomainBean = new FmFileDomainBean();
            fileDomainBean.setFileName(name);
            fileDomainBean.setFileSize((int) file.getSize());
            fileDomainBean.setFileType("0");
            fileDomainBean.setFileCtype(fileType);
            fileDomainBean.setFileSort(StringUtils.isBlank(fileSort) ? "FILE_02" : fileSort);
            fileDomainBean.setTenantCode(tenantCode);
            fileDomainBean.setRootPath(tenantCode + "/");
            fileDomainBean.setFileRemark(fileRemark);
            fileDomainBean.setRelationCode(relationCode);

            List<FileBean> fileBeanList = new ArrayList<>();
            // 文件保存
            FileBean fileBean = new FileBean();
            fileBean.setFileType(fileType);
            fileBean.setOriginalFilename(name);
            fileBean.setSize(file.getSize()); // 字节数
            InputStream is = file.getInputStream();

            byte[] b;
            // The buffer is sized from getSize and filled by a single read call.
            b = new byte[(int) file.getSize()];
            is.read(b);
            fileBean.setBytes(Base64.encodeBase64(b));
            fileBeanList.add(fileBean);
            // The metadata goes under "fmFmFileDomainBeanBean", while the private saveFile uses
            // "fmFileDomainBean" for the same request code.
            pmap.putParamToJson("fmFmFileDomainBeanBean", fileDomainBean);
            pmap.putParamToJson("fileBeanList", fileBeanList);
            fmFileReDomainBean = htmlIBaseService.senReObject(pmap, FmFileReDomainBean.class);
            String key = "filePath";
            String settingType = "0";
            String httpPath = SupDisUtil.getMap("DdFalgSetting-key", tenantCode + "-" + settingType + "-" + key);
            if (StringUtils.isBlank(httpPath)){
                httpPath = SupDisUtil.getMap("DdFalgSetting-key", "00000000" + "-" + settingType + "-" + key);
                if(StringUtils.isBlank(httpPath)){
                    httpPath = "/paas/shop";
                }
            }
            String fileUrl = fmFileReDomainBean.getFileUrl();
            // The separator is always added here, even for a leading slash or an http URL.
            // "t1/a.png" becomes "/paas/shop/t1/a.png" on Unix.
            if(StringUtils.isNotBlank(fileUrl)){
                fmFileReDomainBean.setFileUrl(httpPath + System.getProperties().getProperty("file.separator") + fileUrl);
            }
            fmFileReDomainBean.setRootPath(fileUrl);
            return fmFileReDomainBean;
        } catch (Exception e) {
            throw new SupperSysException("error", e.getMessage());
        }
    }


    /**
     * 保存图片返回图片路径
     *
     * @param request
     * @param tenantCode
     * @param fileSort
     * @return
     */
    public Map<String, Object> updateFile(HttpServletRequest request, String tenantCode, String fileSort, String relationCode, String fileRemark) {
        Map<String, Object> map = new HashMap<>();
        // Size cap in megabytes, compared after integer division.
        Integer flexSize = 2;
        // Outcome codes: 0 saved, 1 a part had no file name, 2 too large, 3 the save returned
        // null.
        Integer returnInfo = 0;
        List<String> urls = new ArrayList<>();
        List<String> fileCodes = new ArrayList<>();
        // The cast requires a multipart request; any other request throws ClassCastException.
        MultipartHttpServletRequest multipartRequest = (MultipartHttpServletRequest) request;
        Map<String, MultipartFile> multipartFileMap = multipartRequest.getFileMap();
        for (Map.Entry<String, MultipartFile> entryFile : multipartFileMap.entrySet()) {
            MultipartFile file = entryFile.getValue();
            if (StringUtils.isBlank(file.getOriginalFilename())) {
                returnInfo = 1;
                continue;
            }
            if (file == null) continue;
            // Integer division truncates. 3,000,000 bytes is 2929 KB, then 2 MB, so it passes.
            // Only sizes of 3,145,728 bytes (3 MB) and above are rejected.
            long fileSize = file.getSize() / 1024 / 1024;
            if (fileSize > flexSize) {
                returnInfo = 2;
                break;
            }
            // The five-argument saveFile delegates to asserblyFile, so a failure there throws out
            // of this method.
            FmFileReDomainBean savedFile = saveFile(file, tenantCode, fileSort, relationCode, fileRemark);
            if (savedFile != null) {
                returnInfo = 0;
                fileCodes.add(savedFile.getFileCode());
                urls.add(savedFile.getRootPath());
                // Stops after the first saved file, so at most one URL and code are reported even
                // when several files were uploaded.
                break;
            } else {
                returnInfo = 3;
            }
        }
        // msg carries the first saved file's rootPath, which is the relative fileUrl from the
        // reply.
        if (returnInfo == 0) {
            map.put("data", "success");
            map.put("msg", urls.get(0));
            map.put("tenantCode", tenantCode);
            map.put("fileCode", fileCodes.get(0));
        } else if (returnInfo == 1) {
            map.put("data", "error");
            map.put("msg", "上传文件为空");
        } else {
            map.put("data", "error");
            map.put("msg", "文件不能大于" + flexSize + "M");
        }
        return map;
    }

    /**
     * 保存文件目录
     *
     * @param fmFileDomainBean
     * @return
     */
    public HtmlJsonReBean saveFolder(FmFileDomainBean fmFileDomainBean) {
        // Request code fm.file.saveFolder, with the bean as JSON.
        PostParamMap<String, Object> pmap = new PostParamMap("fm.file.saveFolder");
        pmap.putParamToJson("fmFileDomainBean", fmFileDomainBean);
        return htmlIBaseService.sendMesReBean(pmap);
    }
    //saveFolde
    public HtmlJsonReBean saveFile(FmFileDomainBean fmFileDomainBean) {
        // Sends the bean under request code fm.file.saveFolde, distinct from saveFolder above. No
        // file content is uploaded.
        PostParamMap<String, Object> pmap = new PostParamMap("fm.file.saveFolde");
        pmap.putParamToJson("fmFileDomainBean", fmFileDomainBean);
        return htmlIBaseService.sendMesReBean(pmap);
    }
    /**
     * 删除模板文件
     *
     * @param ids
     * @return
     */
    public HtmlJsonReBean deleteModelFile(String ids) {
        PostParamMap<String, Object> pmap = new PostParamMap("fm.file.deleteModelFile");
        // ids is JSON-encoded as a single string value.
        pmap.putParamToJson("ids", ids);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    public HtmlJsonReBean deleteSensitByIdBatch(List<Integer> idList) {
        PostParamMap<String, Object> pmap = new PostParamMap("fm.file.deleteSensitByIdBatch");
        // The whole id list goes as one JSON parameter in a single request.
        pmap.putParamToJson("idList", idList);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    public HtmlJsonReBean updateState(Integer fileId, Integer dataState, Integer oldDataState) {
        // State values go as plain Integer parameters, with oldDataState alongside the new state.
        PostParamMap<String, Object> pmap = new PostParamMap("fm.file.updateFileState");
        pmap.putParam("fileId", fileId);
        pmap.putParam("dataState", dataState);
        pmap.putParam("oldDataState", oldDataState);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    public HtmlJsonReBean downloadFileByName(String fileName, String tenantCode) {
        PostParamMap<String, Object> pmap = new PostParamMap("fm.file.downloadFileByName");
        // fileName is JSON-encoded, while tenantCode goes as a plain parameter.
        pmap.putParamToJson("fileName", fileName);
        pmap.putParam("tenantCode", tenantCode);
        return htmlIBaseService.sendMesReBean(pmap);
    }


    /**
     * Strips the last extension. Names with no dot, or whose only dot is leading, come back
     * unchanged: ".env" stays ".env" and "a.tar.gz" gives "a.tar".
     */
    private String getFileNameWithoutExtension(String fileName) {
        int lastDotIndex = fileName.lastIndexOf(".");
        if (lastDotIndex != -1 && lastDotIndex != 0) {
            return fileName.substring(0, lastDotIndex);
        } else {
            return fileName;
        }
    }

    /**
     * Returns the lowercased text after the last dot: "A.PNG" gives "png". A missing dot, a
     * leading-only dot or a trailing dot such as "file." gives the literal "ZIP".
     */
    private String getFileType(String fileName) {
        int lastDotIndex = fileName.lastIndexOf(".");
        if (lastDotIndex != -1 && lastDotIndex != 0 && lastDotIndex != fileName.length() - 1) {
            return fileName.substring(lastDotIndex + 1).toLowerCase();
        } else {
            return "ZIP";
        }
    }

}
