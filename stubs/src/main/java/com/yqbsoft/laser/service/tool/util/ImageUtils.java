/*
 * Stand-in for the maker's library (com.yqbsoft.laser.service.tool.util.ImageUtils): writes files and packs them as zip.
 */
package com.yqbsoft.laser.service.tool.util;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ImageUtils {

	public static void writeImageToDisk(byte[] img, String fileName) {
		try {
			File file = new File(fileName);
			file.getParentFile().mkdirs();
			Files.write(file.toPath(), img);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** packs the files into one zip, deleting them after when deleteSource */
	public static void toZip(List<String> srcFiles, String zipFile, boolean deleteSource) throws Exception {
		try (ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(zipFile))) {
			for (String src : srcFiles) {
				File file = new File(src);
				zos.putNextEntry(new ZipEntry(file.getName()));
				zos.write(Files.readAllBytes(file.toPath()));
				zos.closeEntry();
			}
		}
		if (deleteSource) {
			for (String src : srcFiles) {
				new File(src).delete();
			}
		}
	}
}
