/*
 * Copies a file into the book's work directory as <id>book.epub while swapping the order of its
 * first four 512-byte blocks. A first pass stores blocks 1 to 4. A second pass writes them back as
 * 4, 3, 2, 1 and then copies every later block as read. The target path is returned even if
 * copying threw.
 */
package com.norbelia.app.reader.util;

import com.norbelia.app.reader.bean.Book;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class FileUtil {
	public static String copyFile2Work(final Book book, String fileName) {
		final String workDir = ToolUtil.getWorkDir(book.getServerType()) + ImageLoader.getDir(book.getId()) + "/";
		final String toFile = workDir + book.getId() + "book.epub";

		File dir = new File(workDir);
		if (!dir.exists()) {
			dir.mkdirs();
		}

		// 复制文件操作
		FileInputStream is = null;
		FileOutputStream fos = null;

		try {
			is = new FileInputStream(fileName);
			fos = new FileOutputStream(toFile);

			byte[] buf = new byte[512];
			byte[] firstByte0 = new byte[512];
			byte[] firstByte1 = new byte[512];
			byte[] firstByte2 = new byte[512];
			byte[] firstByte3 = new byte[512];

			int length, count = 0;
			// Each read fills buf from the start; blocks after the fourth are only counted in this
			// pass.
			while ((length = is.read(buf)) != -1) {
				count++;

				if (count == 1) {
					System.arraycopy(buf, 0, firstByte0, 0, 512);
				} else if (count == 2) {
					System.arraycopy(buf, 0, firstByte1, 0, 512);
				} else if (count == 3) {
					System.arraycopy(buf, 0, firstByte2, 0, 512);
				} else if (count == 4) {
					// 第四块存储至第四个字节数组
					System.arraycopy(buf, 0, firstByte3, 0, 512);
				}
			}
			is.close();

			is = new FileInputStream(fileName);
			count = 0;
			// 调换顺序写文件
			while ((length = is.read(buf)) != -1) {
				count++;
				if (count == 1) {
					fos.write(firstByte3);
				} else if (count == 2) {
					fos.write(firstByte2);
				} else if (count == 3) {
					fos.write(firstByte1);
				} else if (count == 4) {
					fos.write(firstByte0);
				} else {
					fos.write(buf, 0, length);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// 关闭流
			try {
				is.close();
				fos.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return toFile;
	}
}
