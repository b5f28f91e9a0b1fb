/*
 * Runs one book download on a background thread and records its state through the dao.
 * onPreExecute sets downloadStatus to -1, doInBackground picks a route by the book's server type,
 * and onPostExecute sets the status to 1 or refunds spent points. The inner-server route fetches a
 * single file from NetworkUtil.HOST. The other route looks up the book's links and tries epub
 * links first, then txt or zip ones, re-encoding text that lacks a UTF-8 byte order mark. Both
 * routes write into a per-book directory, report byte counts to the DownloadJob and signal the
 * outcome only through the succeeded field, since each returns null.
 */
package com.norbelia.app.reader.util;

import android.app.Activity;
import android.os.AsyncTask;

import com.zaltetec.api.base.AdUtil;
import com.norbelia.app.reader.bean.Book;
import com.norbelia.app.reader.bean.DownloadFormat;
import com.norbelia.app.reader.constants.Constant;
import com.norbelia.app.reader.dao.Dao;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载任务
 */
public class DownloadTask extends AsyncTask<Void, Void, Boolean> {

	private Activity activity;
	private Dao dao;
	private DownloadJob job;
	private Book book;
	private int downloadCount = 0;
	/**
	 * Shared outcome flag: it is set by whichever route writes a file completely and is read in
	 * onPostExecute, since doInBackground always returns null and its result carries nothing.
	 */
	private boolean succeeded = false;

	public DownloadTask(Activity activity, Dao dao, DownloadJob job) {
		this.activity = activity;
		this.dao = dao;
		this.job = job;
		// The book is captured once here, so a later DownloadJob.setBook does not reach this task.
		this.book = job.getBook();
	}

	// 执行下载操作
	private Boolean downloadFile() {

		long curSize = 0;

		// The directory is the work dir for the server type plus the id-range path from
		// ImageLoader.getDir, e.g. id 45000 goes under .../30001-60000/45000/.
		String dir = ToolUtil.getWorkDir(book.getServerType()) + ImageLoader.getDir(book.getId()) + "/";
		String downUrl = NetworkUtil.HOST + "book/download/file/" + book.getFile() + "/id/" + book.getId() + "/type/book";

		File destDir = new File(dir);
		if (!destDir.exists()) {
			destDir.mkdirs();
		}

		LogUtil.i("reader", "id=" + book.getId() + ",fileName=" + book.getFile() + ",url=" + downUrl);

		File destFile = new File(destDir, book.getFile());

		int count = 0;
		LogUtil.w("reader", "curSize000=" + curSize);

		try {
			// The file name comes from the book record, so a name such as "../x" that resolves
			// outside destDir is rejected before any network access.
			if (!isInsideDir(destDir, destFile)) {
				throw new IOException("invalid file name: " + book.getFile());
			}
			URL url = new URL(downUrl);

			HttpURLConnection huc = (HttpURLConnection) url.openConnection();
			huc.setRequestProperty("User-Agent", "NetFox");

			InputStream is = huc.getInputStream();
			// getContentLength gives -1 when the server sends no length; DownloadJob then leaves
			// progress unchanged while still tracking the byte count.
			int total = huc.getContentLength();

			job.setTotalSize(total);

			LogUtil.w("reader", "curSize11=" + curSize + ",total=" + total);

			if (is != null) {
				// fullFile is persisted before the body arrives; on failure only downloadStatus is
				// reset below.
				book.setFullFile(destDir + "/" + book.getFile());
				dao.updateBook(book.getbId(), "fullFile", book.getFullFile());

				LogUtil.w("reader", "for file=" + book.getFullFile());
				// Opening with false truncates any earlier copy; bytes are copied in 1 KB chunks,
				// and the running total is pushed to the job after each chunk.
				FileOutputStream fos = new FileOutputStream(destFile, false);
				byte[] buf = new byte[1024];
				count = 0;
				int numRead = 0;
				while ((numRead = is.read(buf)) != -1) {
					fos.write(buf, 0, numRead);
					count += numRead;

					LogUtil.w("reader", "download book " + book.getName() + ", get count=" + count);
					
					job.setDownloadedSize(count);
				}
				fos.flush();
				fos.close();
				is.close();

				succeeded = true;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		// An exception or a null stream leaves succeeded false and returns downloadStatus to 0.
		if (!succeeded) {
			// 重置下载状态
			dao.updateBook(book.getbId(), "downloadStatus", String.valueOf(0));
		}

		return null;
	}

	/**
	 * Re-encodes lpFolder/lpFilePath from charset lpCode into new_<name> in the same folder, line
	 * by line, writing with FileWriter's platform default charset and the platform line separator.
	 * It returns the name with a leading slash: "/new_a.txt" after a full copy, or "/a.txt" if
	 * anything threw, so the caller falls back to the original file.
	 */
	private static String convertCharset(String lpCode, String lpFolder, String lpFilePath) {
		boolean bOutPut = false;

		BufferedReader br = null;
		BufferedWriter bw = null;

		File inFile = new File(lpFolder, lpFilePath);
		File outFile = new File(lpFolder, "new_" + lpFilePath);

		try {
			bw = new BufferedWriter(new FileWriter(outFile));

			FileInputStream fis = new FileInputStream(inFile);

			br = new BufferedReader(new InputStreamReader(fis, lpCode));
			String s;
			while ((s = br.readLine()) != null) {
				bw.write(s);

				bw.newLine();
				bw.flush();
			}

			bOutPut = true;

			br.close();
			bw.close();

		} catch (Exception e) {
			e.printStackTrace();
		}

		if (bOutPut) {
			return "/new_" + lpFilePath;
		} else {
			return "/" + lpFilePath;
		}
	}

	/**
	 * Compares canonical paths, so . and .. segments and symbolic links are resolved first, and
	 * the trailing separator keeps a sibling such as /w/12x from matching dir /w/12. E.g. dir
	 * /w/12 with name "../a" gives /w/a, which fails.
	 */
	private static boolean isInsideDir(File dir, File file) throws IOException {
		String base = dir.getCanonicalPath() + File.separator;
		return file.getCanonicalPath().startsWith(base);
	}

	/**
	 * Removes a leftover file if present; any failure is ignored.
	 */
	private static void deleteFile(String filePath) {
		try {
			File file = new File(filePath);
			if (file.exists()) {
				file.delete();
			}
		} catch (Exception e) {
		}
	}

	// 执行下载操作
	private Boolean downloadFromLinks() {

		long curSize = 0;

		String dir = ToolUtil.getWorkDir(book.getServerType()) + ImageLoader.getDir(book.getId()) + "/";
		String downUrl = "";

		File destDir = new File(dir);
		if (!destDir.exists()) {
			destDir.mkdirs();
		}

		LogUtil.i("reader", "id=" + book.getId() + ",fileName=" + book.getFile() + ",url=" + downUrl);

		int count = 0;

		// 单本书籍查询
		Book output = NetworkUtil.getBookShupeng(book.getId());
		// Links from the lookup replace the stored ones only when the lookup returns a book with a
		// link list; otherwise the links already on the book are used.
		if (output != null && output.getLinks() != null) {
			book.setLinks(output.getLinks());
		}

		// With no links at all the status is reset and the method returns early, leaving succeeded
		// false so onPostExecute takes the failure path.
		if (book.getLinks() == null || book.getLinks().size() == 0) {
			// 重置下载状态
			dao.updateBook(book.getbId(), "downloadStatus", String.valueOf(0));
			
			return false;
		}

		// First pass: epub links are tried in list order and saved as 1.epub. The first complete
		// transfer stops the loop, and a failing link is logged so the next one can be tried.
		for (int i = 0; i < book.getLinks().size(); i++) {
			DownloadFormat df = (DownloadFormat) book.getLinks().get(i);
			if (df != null && "epub".equalsIgnoreCase(df.getFormat())) {
				downUrl = df.getUrl();

				book.setFile("1.epub");
				try {
					File destFile = new File(destDir, book.getFile());
					deleteFile(destDir + "/" + book.getFile());
					URL url = new URL(downUrl);

					HttpURLConnection huc = (HttpURLConnection) url.openConnection();
					huc.setRequestProperty("User-Agent", "NetFox");

					InputStream is = huc.getInputStream();
					int total = huc.getContentLength();
					
					job.setTotalSize(total);

					LogUtil.w("reader", "curSize11=" + curSize + ",total=" + total);

					if (is != null) {
						book.setFullFile(destDir + "/" + book.getFile());
						dao.updateBook(book.getbId(), "fullFile", book.getFullFile());

						LogUtil.w("reader", "for file=" + book.getFullFile());
						FileOutputStream fos = new FileOutputStream(destFile, false);
						byte[] buf = new byte[1024];
						count = 0;
						int numRead = 0;
						while ((numRead = is.read(buf)) != -1) {
							fos.write(buf, 0, numRead);
							count += numRead;

							LogUtil.w("reader", "download book " + book.getName() + ", get count=" + count);
							
							job.setDownloadedSize(count);
						}
						fos.flush();
						fos.close();
						is.close();

						succeeded = true;
					}
				} catch (Exception ex) {
					ex.printStackTrace();
				}

				if (succeeded) {
					break;
				}
			}
		}

		// A txt link is tried only when no epub link succeeded.
		for (int i = 0; !succeeded && i < book.getLinks().size(); i++) {
			DownloadFormat df = (DownloadFormat) book.getLinks().get(i);
			if (df != null && "txt".equalsIgnoreCase(df.getFormat())) {
				downUrl = df.getUrl();
				try {

					URL url = new URL(downUrl);

					HttpURLConnection huc = (HttpURLConnection) url.openConnection();
					huc.setRequestProperty("User-Agent", "NetFox");

					InputStream is = huc.getInputStream();
					int total = huc.getContentLength();
					
					job.setTotalSize(total);

					// After getInputStream the connection has followed any redirects, so getURL
					// gives the final address; its last path segment becomes the file name, e.g.
					// .../files/abc.zip gives abc.zip.
					String realFile = huc.getURL().toString();
					if (realFile != null) {
						realFile = realFile.substring(realFile.lastIndexOf('/') + 1);
					}

					System.out.println();
					LogUtil.w("reader", "realFile=" + realFile + ",urlString=" + downUrl);

					if (realFile != null && realFile.length() > 0) {
						// The extension is the text after the last dot; a name with no dot yields
						// the whole name, which then fails the txt/zip test.
						String extName = realFile.substring(realFile.lastIndexOf(".") + 1);
						LogUtil.w("reader", "extName=" + extName);

						// Only txt and zip targets are kept; any other type closes the stream and
						// moves on to the next link.
						if (extName != null && ("txt".equalsIgnoreCase(extName) || "zip".equalsIgnoreCase(extName))) {
							book.setFile(realFile);
						} else {
							is.close();
							continue;
						}

						LogUtil.w("reader", "curSize11=" + curSize + ",total=" + total);

						File destFile = new File(destDir, book.getFile());
						deleteFile(destDir + "/" + book.getFile());

						if (is != null) {
							FileOutputStream fos = new FileOutputStream(destFile, false);
							byte[] buf = new byte[1024];
							count = 0;
							int numRead = 0;

							String lpCode = "gb2312";
							boolean bContinue = true;
							boolean needConvert = false;
							while ((numRead = is.read(buf)) != -1) {
								// 仅根据第一块数据的 BOM 判断文本编码
								if (bContinue && "txt".equalsIgnoreCase(extName)) {
									// EF BB BF is the UTF-8 byte order mark. Without it, FF FE
									// (UTF-16 little-endian mark) selects utf-16, FE FF
									// (big-endian mark) selects unicode, and no mark falls back to
									// gb2312. Zip files skip this test.
									if (buf[0] == (byte) 0xef && buf[1] == (byte) 0xbb && buf[2] == (byte) 0xbf) {
										// utf-8 code not need convert
									} else {
										needConvert = true;
										lpCode = "gb2312";
										if (buf[0] == (byte) 0xff && buf[1] == (byte) 0xfe) {
											lpCode = "utf-16";
										} else if (buf[0] == (byte) 0xfe && buf[1] == (byte) 0xff) {
											lpCode = "unicode";
										}
									}
									bContinue = false;
								}

								fos.write(buf, 0, numRead);
								count += numRead;

								LogUtil.w("reader", "download book " + book.getName() + ", get count=" + count);
								
								job.setDownloadedSize(count);
							}
							fos.flush();
							fos.close();
							is.close();

							// Conversion runs only after the raw file is fully written and closed,
							// since convertCharset reads it back from disk; the returned name,
							// with its leading slash, is saved as the book's file.
							if (needConvert) {
								String newFileName = convertCharset(lpCode, dir, book.getFile());
								book.setFile(newFileName);
								dao.updateBook(book.getbId(), "file", newFileName);
							}

							// Unlike the epub route, fullFile is set here after any conversion, so
							// it points at the re-encoded copy when one was made.
							book.setFullFile(destDir + "/" + book.getFile());
							dao.updateBook(book.getbId(), "fullFile", book.getFullFile());

							LogUtil.w("reader", "for file=" + book.getFullFile());

							succeeded = true;
						}
					} else {
						// An empty final name skips this link.
						continue;
					}

				} catch (Exception ex) {
					ex.printStackTrace();
				}

				if (succeeded) {
					break;
				}
			}
		}

		if (!succeeded) {
			// 重置下载状态
			dao.updateBook(book.getbId(), "downloadStatus", String.valueOf(0));
		}

		return null;
	}

	@Override
	public Boolean doInBackground(Void... params) {
		// A server type other than these two constants runs neither route, so succeeded stays
		// false and the book is handled as a failure.
		if (book.getServerType() == Constant.CONSTANT_SERVER_INNER) {
			downloadFile();
		} else if (book.getServerType() == Constant.CONSTANT_SERVER_SHUPENG) {
			downloadFromLinks();
		}

		return null;
	}

	@Override
	public void onPostExecute(Boolean result) {
		super.onPostExecute(result);

		// 通知此次任务已完成
		job.notifyDownloadEnded();
		
		// This runs on the main thread after doInBackground. Success sets downloadStatus 1 on the
		// book and in the dao, and stamps timedate with the current time in milliseconds.
		if (succeeded) {
			ToastUtil.showNotification(activity, "天天读书：[" + book.getName() + "]下载完成", "[" + book.getName() + "]下载完成", "点击开始读书");

			book.setDownloadStatus(1);
			dao.updateBook(book.getbId(), "downloadStatus", String.valueOf(1));
			dao.updateBook(book.getbId(), "timedate", String.valueOf(System.currentTimeMillis()));
		} else {
			// Points are returned only for books flagged as having spent them, using
			// book.getPoints as the amount.
			if (book.isSpendPoint()) {
				// 全额奖励
				AdUtil.addPoints(activity, book.getPoints());
			}

			ToastUtil.bottom("[" + book.getName()
					+ "]无有效的下载链接或者下载出错，如果原先扣除了积分，现在已经帮你加回，请放心使用。请搜索别的书籍", activity);
		}
	}

	@Override
	public void onPreExecute() {
		// The job is notified before the dao updates, which resets its progress to 0;
		// downloadStatus -1 is written both on the book object and in the dao.
		job.notifyDownloadStarted();
		super.onPreExecute();

		book.setDownloadStatus(-1);
		dao.updateBook(book.getbId(), "downloadStatus", String.valueOf(-1));
		dao.updateBook(book.getbId(), "fullFile", book.getFullFile());
	}
}
