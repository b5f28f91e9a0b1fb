package com.norbelia.app.reader.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;

import com.norbelia.app.reader.bean.Book;
import com.norbelia.app.reader.bean.DownloadFormat;
import com.norbelia.app.reader.bean.NetConfig;
import com.norbelia.app.reader.bean.NetMessage;
import com.norbelia.app.reader.bean.Version;
import com.norbelia.app.reader.constants.Constant;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * 网络访问工具：书籍服务器（serverType 1）与鼠朋书城（serverType 2）
 *
 * Every address is HOST + a fixed path + "key/value" segments, each value URL-encoded; a null
 * or empty value leaves its pair out. Replies are JSON keyed by the bean property names. No call
 * throws: a missing server, an error status or bad JSON gives null (or an empty list where a
 * caller adds to the result).
 */
public class NetworkUtil {

	/**
	 * Base address of the book server, ending in "/". Tests point it at the server they started.
	 */
	public static String HOST = "http://127.0.0.1:8080/";

	private static final int TIMEOUT = 15000;

	/** 安装包的 MIME 类型 */
	private static final String APK_MIME = "application/vnd.android.package-archive";

	/**
	 * Builds HOST + path + "/key/value" for each pair; pairs holds keys and values in turn.
	 */
	static String buildUrl(String path, Object... pairs) {
		StringBuffer sb = new StringBuffer(HOST).append(path);
		for (int i = 0; i + 1 < pairs.length; i += 2) {
			if (pairs[i + 1] == null || String.valueOf(pairs[i + 1]).length() == 0) {
				continue;
			}
			try {
				sb.append('/').append(pairs[i]).append('/')
						.append(URLEncoder.encode(String.valueOf(pairs[i + 1]), "UTF-8"));
			} catch (Exception e) {
				// UTF-8 is always there
			}
		}
		return sb.toString();
	}

	/**
	 * Opens url and checks for a 200 reply. Returns null on any failure.
	 */
	private static HttpURLConnection open(String url) {
		try {
			HttpURLConnection huc = (HttpURLConnection) new URL(url).openConnection();
			huc.setConnectTimeout(TIMEOUT);
			huc.setReadTimeout(TIMEOUT);
			if (huc.getResponseCode() != HttpURLConnection.HTTP_OK) {
				LogUtil.w("reader", "http " + huc.getResponseCode() + " for " + url);
				huc.disconnect();
				return null;
			}
			return huc;
		} catch (Exception e) {
			LogUtil.e("reader", "network error for " + url + ": " + e);
			return null;
		}
	}

	/**
	 * The reply body as UTF-8 text, or null.
	 */
	static String getText(String url) {
		LogUtil.i("reader", "get " + url);
		HttpURLConnection huc = open(url);
		if (huc == null) {
			return null;
		}
		try {
			InputStream is = huc.getInputStream();
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int n;
			while ((n = is.read(buf)) != -1) {
				bos.write(buf, 0, n);
			}
			is.close();
			return new String(bos.toByteArray(), "UTF-8");
		} catch (Exception e) {
			LogUtil.e("reader", "read error for " + url + ": " + e);
			return null;
		} finally {
			huc.disconnect();
		}
	}

	/**
	 * Saves the reply body as dest; false on any failure.
	 */
	static boolean saveFile(String url, File dest) {
		LogUtil.i("reader", "save " + url + " to " + dest);
		HttpURLConnection huc = open(url);
		if (huc == null) {
			return false;
		}
		try {
			dest.getParentFile().mkdirs();
			InputStream is = huc.getInputStream();
			OutputStream os = new FileOutputStream(dest);
			byte[] buf = new byte[4096];
			int n;
			while ((n = is.read(buf)) != -1) {
				os.write(buf, 0, n);
			}
			os.close();
			is.close();
			return true;
		} catch (Exception e) {
			LogUtil.e("reader", "save error for " + url + ": " + e);
			dest.delete();
			return false;
		} finally {
			huc.disconnect();
		}
	}

	/**
	 * Reads a JSON array of ids, or null.
	 */
	private static ArrayList parseIds(String text) {
		if (text == null) {
			return null;
		}
		try {
			JSONArray array = new JSONArray(text);
			ArrayList ids = new ArrayList();
			for (int i = 0; i < array.length(); i++) {
				ids.add(Integer.valueOf(array.getInt(i)));
			}
			return ids;
		} catch (Exception e) {
			LogUtil.e("reader", "bad ids reply: " + e);
			return null;
		}
	}

	/**
	 * A string member, or null when it is missing or JSON null.
	 */
	private static String str(JSONObject o, String key) {
		if (!o.has(key) || o.isNull(key)) {
			return null;
		}
		return o.optString(key);
	}

	static Book toBook(JSONObject o, int serverType) {
		Book book = new Book();
		book.setId(o.optInt("id"));
		book.setName(str(o, "name"));
		book.setAuthor(str(o, "author"));
		book.setSize(str(o, "size"));
		book.setIcon(str(o, "icon"));
		book.setFile(str(o, "file"));
		book.setPoints(o.optInt("points"));
		book.setDownloadCount(o.optInt("downloadCount"));
		book.setCategory(str(o, "category"));
		book.setBrief(str(o, "brief"));
		book.setTags(str(o, "tags"));
		book.setPriority(o.optInt("priority"));
		book.setStatus(o.optInt("status"));
		book.setUser(str(o, "user"));
		book.setPub(str(o, "pub"));
		book.setPubTime(str(o, "pubTime"));
		book.setServerType(serverType);
		JSONArray links = o.optJSONArray("links");
		if (links != null) {
			List list = new ArrayList();
			for (int i = 0; i < links.length(); i++) {
				JSONObject l = links.optJSONObject(i);
				if (l == null) {
					continue;
				}
				DownloadFormat df = new DownloadFormat();
				df.setId(l.optInt("id"));
				df.setbId(book.getId());
				df.setFormat(str(l, "format"));
				df.setType(str(l, "type"));
				df.setSize(str(l, "size"));
				df.setUrl(str(l, "url"));
				df.setPwd(str(l, "pwd"));
				list.add(df);
			}
			book.setLinks(list);
		}
		return book;
	}

	/**
	 * Reads a JSON array of books; an empty list on failure.
	 */
	private static List parseBooks(String text, int serverType) {
		List books = new ArrayList();
		if (text == null) {
			return books;
		}
		try {
			JSONArray array = new JSONArray(text);
			for (int i = 0; i < array.length(); i++) {
				books.add(toBook(array.getJSONObject(i), serverType));
			}
		} catch (Exception e) {
			LogUtil.e("reader", "bad books reply: " + e);
			books.clear();
		}
		return books;
	}

	private static String joinIds(ArrayList ids) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; ids != null && i < ids.size(); i++) {
			if (i > 0) {
				sb.append(',');
			}
			sb.append(ids.get(i));
		}
		return sb.toString();
	}

	/**
	 * 书籍服务器列表：one page of book ids for a kind ("hot", "recommend", "newly", "all",
	 * "search", "category", "wuxia"). word is the keyword, the category id or the wuxia author.
	 * Null when the server cannot be read.
	 */
	public static ArrayList getIds(String kind, String word, int page, int size) {
		return parseIds(getText(buildUrl("book/ids", "kind", kind, "word", word, "page", page, "size", size)));
	}

	/**
	 * 鼠朋书城列表：as getIds; for "category" word is the cId and scId the sub category.
	 */
	public static ArrayList getShupengIds(String kind, String word, String scId, int page, int size) {
		return parseIds(getText(buildUrl("shupeng/ids", "kind", kind, "word", word, "scId", scId, "page", page,
				"size", size)));
	}

	/**
	 * Books of the own server by id (server type 1); empty on failure.
	 */
	public static List getBooks(ArrayList ids) {
		return parseBooks(getText(buildUrl("book/list", "ids", joinIds(ids))), 1);
	}

	/**
	 * Shupeng books by id (server type 2); empty on failure.
	 */
	public static List getBooksShupeng(ArrayList ids) {
		return parseBooks(getText(buildUrl("shupeng/list", "ids", joinIds(ids))), 2);
	}

	/**
	 * 单本书籍查询：one Shupeng book with its download links, or null.
	 */
	public static Book getBookShupeng(int id) {
		String text = getText(buildUrl("shupeng/book", "id", id));
		if (text == null) {
			return null;
		}
		try {
			return toBook(new JSONObject(text), 2);
		} catch (Exception e) {
			LogUtil.e("reader", "bad book reply: " + e);
			return null;
		}
	}

	/**
	 * Fetches the cover of a book into dest.
	 */
	static boolean getCover(Book book, File dest) {
		return saveFile(buildUrl("book/cover", "id", book.getId(), "type", book.getServerType()), dest);
	}

	/**
	 * All messages the server holds for appId, expired ones included; null on failure.
	 */
	static List getMessages(int appId) {
		String text = getText(buildUrl("message/list", "appId", appId));
		if (text == null) {
			return null;
		}
		try {
			JSONArray array = new JSONArray(text);
			List messages = new ArrayList();
			for (int i = 0; i < array.length(); i++) {
				JSONObject o = array.getJSONObject(i);
				NetMessage m = new NetMessage();
				m.setId(o.optInt("id"));
				m.setAppId(o.optInt("appId"));
				m.setTitle(str(o, "title"));
				m.setContent(str(o, "content"));
				m.setExpire(str(o, "expire"));
				m.setReserverInt1(o.optInt("reserverInt1"));
				m.setReserverStr1(str(o, "reserverStr1"));
				messages.add(m);
			}
			return messages;
		} catch (Exception e) {
			LogUtil.e("reader", "bad messages reply: " + e);
			return null;
		}
	}

	/**
	 * The latest version of appId, or null.
	 */
	static Version getLatestVersion(int appId) {
		String text = getText(buildUrl("version/latest", "appId", appId));
		if (text == null) {
			return null;
		}
		try {
			JSONObject o = new JSONObject(text);
			Version v = new Version();
			v.setAppId(o.optInt("appId"));
			v.setVersionCode(o.optInt("versionCode"));
			v.setVersionName(str(o, "versionName"));
			v.setDescription(str(o, "description"));
			v.setFile(str(o, "file"));
			return v;
		} catch (Exception e) {
			LogUtil.e("reader", "bad version reply: " + e);
			return null;
		}
	}

	/**
	 * The ad switches for appId and configType, or null.
	 */
	static NetConfig getConfig(int appId, int configType) {
		String text = getText(buildUrl("clientAd/getConfig", "appId", appId, "configType", configType));
		if (text == null) {
			return null;
		}
		try {
			JSONObject o = new JSONObject(text);
			NetConfig c = new NetConfig();
			c.setAppId(o.optInt("appId"));
			c.setAdSwitch(o.optInt("adSwitch"));
			c.setOfferSwitch(o.optInt("offerSwitch"));
			c.setReserverInt1(o.optInt("reserverInt1"));
			c.setReserverInt2(o.optInt("reserverInt2"));
			c.setReserverStr1(str(o, "reserverStr1"));
			c.setReserverStr2(str(o, "reserverStr2"));
			return c;
		} catch (Exception e) {
			LogUtil.e("reader", "bad config reply: " + e);
			return null;
		}
	}

	/**
	 * 后台下载新版本安装包，完成后提示安装。The package is saved under the work folder by the
	 * last part of its name; the install offer is started on the main thread.
	 */
	public static void beginUpdate(Context activity, int appId, int versionCode, String file) {
		new UpdateDownloadTask(activity, appId, versionCode, file).execute();
	}

	/**
	 * Downloads the package in doInBackground; onPostExecute (main thread) offers to install it.
	 */
	private static class UpdateDownloadTask extends AsyncTask<Void, Void, File> {
		private Context context;
		private int appId;
		private int versionCode;
		private String file;

		UpdateDownloadTask(Context context, int appId, int versionCode, String file) {
			this.context = context;
			this.appId = appId;
			this.versionCode = versionCode;
			this.file = file;
		}

		@Override
		protected File doInBackground(Void... params) {
			File dest = new File(ToolUtil.getWorkDir(Constant.CONSTANT_SERVER_INNER) + "/update", new File(file).getName());
			boolean ok = saveFile(buildUrl("version/download", "appId", appId, "versionCode", versionCode, "file",
					file), dest);
			return ok ? dest : null;
		}

		@Override
		protected void onPostExecute(File apk) {
			if (apk == null) {
				LogUtil.w("reader", "update download failed");
				ToastUtil.bottom("新版本下载失败，请稍后再试", context);
				return;
			}
			LogUtil.i("reader", "update downloaded to " + apk);
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.fromFile(apk), APK_MIME);
			context.startActivity(intent);
		}
	}
}
