/*
 * Drives the reader app under Robolectric through its own screens against a local book server. It
 * checks the book detail page, favouriting, downloading with its purchase and network checks,
 * opening books in the reader and the shelf's context menu. The helpers reach each screen as a
 * user would: the welcome screen is launched, and each later screen is built by Host.follow from
 * the intent the previous screen started, so helpers run in screen order. Downloads run off the
 * main thread, so tests wait in awaitDownloads before reading a stored record. Static state shared
 * across tests is set in setup and restored in teardown.
 */
package com.norbelia.app.reader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.norbelia.app.reader.bean.Book;
import com.norbelia.app.reader.server.BookServer;
import com.norbelia.app.reader.util.NetworkUtil;
import com.norbelia.app.reader.util.OfferUtil;
import com.zaltetec.api.base.AdUtil;
import com.zaltetec.api.base.data.ConfigData;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.geometerplus.android.fbreader.FBReader;
import org.geometerplus.zlibrary.ui.android.library.ZLAndroidApplication;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/**
 * Book detail and the jobs it starts (favourite, download, reading) and the shelf's context menu,
 * driven through the app's own screens against the book server replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class BookDetailTest {

	/**
	 * A new server is started for each test and stopped after it; a test may also stop it early so
	 * that downloads fail.
	 */
	private BookServer server;
	/**
	 * JUnit builds a new test instance before each test, so this holds the host from before
	 * startServer replaced it.
	 */
	private final String savedHost = NetworkUtil.HOST;

	@Before
	public void startServer() throws Exception {
		// Host.startServer binds a free port and points NetworkUtil.HOST at it, so every request
		// the app makes in this test reaches this server.
		server = Host.startServer();
	}

	@After
	public void stopServer() {
		server.stop();
		// Restored so later test classes do not send requests to this test's stopped port.
		NetworkUtil.HOST = savedHost;
		// A ConfigData set by one test, such as the price the failed-download test sets, would
		// otherwise carry over to the next test.
		AdUtil.setConfigData(null);
		OfferUtil.setDefaultPoint(0);
	}

	// ---- the app's own ways in ----

	private static ShelfActivity shelf() {
		// The shelf is reached from the welcome screen rather than launched directly, so it is
		// built from the intent the app itself starts.
		Host.launch(WelcomeActivity.class);
		return Host.follow(ShelfActivity.class);
	}

	/** Buys and downloads own book 1 from the rank list, then opens the shelf. */
	private static ShelfActivity shelfWithBookOne() {
		// One point passes book 1's purchase check; with no points a press stores nothing, as the
		// purchase-check test shows for book 8.
		BookDetailActivity d = detail(rank(shelf(), false), 1);
		AdUtil.addPoints(d, 1);
		press(d, R.id.downloadIB);
		// Waiting before leaving lets the download finish first; the shelf then holds book 1 and
		// the bundled guide, two books in all.
		awaitDownloads();
		press(d, R.id.shelf_button);
		return Host.follow(ShelfActivity.class);
	}

	/** The rank tab from the shelf; all = the "all" list (the Shupeng store). */
	private static RankActivity rank(AActivity from, boolean all) {
		// Any AActivity with the bottom tabs works here, so a detail page can also go back to the
		// rank list.
		from.findViewById(R.id.rank_button).performClick();
		RankActivity rank = waitList(Host.follow(RankActivity.class));
		if (all) {
			// Choosing another tab finishes this RankActivity and starts a new one, so the new one
			// is followed and waited for in turn.
			rank.findViewById(R.id.allRadio).performClick();
			rank = waitList(Host.follow(RankActivity.class));
		}
		return rank;
	}

	private static RankActivity waitList(RankActivity rank) {
		// The list's adapter stays null until the page is delivered. This waits up to 100 rounds
		// of 50 ms, about five seconds, and returns the activity whether or not the page loaded.
		for (int i = 0; i < 100 && ((ListView) rank.findViewById(R.id.result_list)).getAdapter() == null; i++) {
			Host.run(50);
		}
		return rank;
	}

	private static BookDetailActivity detail(RankActivity rank, int id) {
		ListView list = (ListView) rank.findViewById(R.id.result_list);
		// Rows are matched in rank.adapter but clicked through the ListView's own adapter; its
		// footer comes after the rows, so index i is the same row in both.
		for (int i = 0; i < rank.adapter.getCount(); i++) {
			if (((Book) rank.adapter.getItem(i)).getId() == id) {
				list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
				return Host.follow(BookDetailActivity.class);
			}
		}
		// Only the rows loaded so far are searched: book 208 sits on the second page, so its test
		// loads that page first.
		throw new AssertionError("book " + id + " is not in the list");
	}

	/** Long-presses a row and picks item n of the context menu it opens. */
	private static void menu(View row, int n) {
		// The dialog is taken as the latest one shown, so this must run right after the long
		// press. In these tests item 0 opens the detail page, item 1 deletes that book and item 2
		// deletes every book.
		assertTrue(row.performLongClick());
		ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
		items.performItemClick(items.getAdapter().getView(n, null, items), n, n);
	}

	private static void press(Activity a, int id) {
		assertTrue(a.findViewById(id).performClick());
	}

	/** Runs until the application's download queue is empty. */
	private static void awaitDownloads() {
		// Waits up to 200 rounds of 50 ms, about ten seconds; the assertion turns a timeout into a
		// failure instead of letting the test read a half-done record.
		for (int i = 0; i < 200 && !ZLAndroidApplication.Instance().mQueuedDownloads.isEmpty(); i++) {
			Host.run(50);
		}
		assertTrue(ZLAndroidApplication.Instance().mQueuedDownloads.isEmpty());
	}

	private static Book stored(AActivity a, int id, int serverType) {
		// serverType 1 is the app's own server and 2 is the source of the "all" list; a null
		// result means no record, as the offline test expects.
		return a.mDao.getBookByIdASever(id, serverType);
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static int visibility(Activity a, int id) {
		return a.findViewById(id).getVisibility();
	}

	private static int background(Activity a, int id) {
		// Compares drawables by the resource they were created from, e.g. R.drawable.ib_download
		// for a book not on the device and R.drawable.ib_read once it is.
		return shadowOf(a.findViewById(id).getBackground()).getCreatedFromResId();
	}

	private static void network(Context c, NetworkInfo info) {
		// The shadow's active network is what the app sees; null means no connection at all.
		shadowOf((ConnectivityManager) c.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(info);
	}

	private static NetworkInfo wifi() {
		return ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0,
				true, NetworkInfo.State.CONNECTED);
	}

	private static void assertToast(Context c, int string) {
		// The expected text doubles as the failure message, so a missing toast names itself.
		assertTrue(c.getString(string), ShadowToast.showedToast(c.getString(string)));
	}

	/** Every entry of the zip is read in full, so a misplaced block fails its CRC. */
	private static void assertWholeZip(String path) throws Exception {
		ZipFile zip = new ZipFile(path);
		int n = 0;
		// n counts entries, and more than one rules out an empty or single-entry file; each
		// 512-byte chunk is thrown away, because only the full read matters.
		for (Enumeration<? extends ZipEntry> e = zip.entries(); e.hasMoreElements(); n++) {
			InputStream is = zip.getInputStream(e.nextElement());
			while (is.read(new byte[512]) != -1) {
			}
			is.close();
		}
		zip.close();
		assertTrue(n > 1);
	}

	// ---- the jobs ----

	@Test
	public void detailFromRankRowAndShelfMenu() {
		ShelfActivity shelf = shelf();
		// Book 2 from the own rank list; each text view holds its label prefix followed by the
		// value.
		BookDetailActivity d = detail(rank(shelf, false), 2);
		assertEquals("天龙八部", text(d, R.id.tv_app_tab_title));
		assertEquals("天龙八部", text(d, R.id.tv_book_name));
		assertEquals("[作者]:金庸", text(d, R.id.tv_book_author));
		assertEquals("[类别]:" + d.getString(R.string.menu_category_wuxia), text(d, R.id.tv_book_category));
		assertEquals("[标签]:武侠,江湖", text(d, R.id.tv_book_tags));
		// The size is a number with one decimal and a K, e.g. 12.3K.
		assertTrue(text(d, R.id.tv_book_size).matches("\\[大小\\]:\\d+\\.\\dK"));
		assertEquals("[下载]:870", text(d, R.id.tv_book_download_count));
		assertTrue(text(d, R.id.tv_book_brief).startsWith("《天龙八部》"));
		// The book is not yet downloaded, so the button shows the download drawable.
		assertEquals(R.drawable.ib_download, background(d, R.id.downloadIB));
		press(d, R.id.bn_app_tab_prev);
		assertTrue(d.isFinishing());

		// The bundled book: downloaded, with no category, tags, size or count.
		GridView grid = (GridView) shelf.findViewById(R.id.bookShelfView);
		// Cell 0 is the bundled book, and menu item 0 opens its detail page.
		menu(grid.getChildAt(0), 0);
		d = Host.follow(BookDetailActivity.class);
		assertEquals(100001, d.book.getId());
		assertEquals("天天读书使用指南", text(d, R.id.tv_book_name));
		assertEquals("[作者]:天天读书", text(d, R.id.tv_book_author));
		// Already on the device, so the button shows the read drawable.
		assertEquals(R.drawable.ib_read, background(d, R.id.downloadIB));
		assertEquals(View.VISIBLE, visibility(d, R.id.bn_app_tab_prev));
		for (int id : new int[] { R.id.tv_book_category, R.id.tv_book_tags, R.id.tv_book_size, R.id.tv_book_download_count }) {
			assertEquals(View.GONE, visibility(d, id));
		}
	}

	@Test
	public void favouriteInsertsOnceAndUpdatesAStoredBook() {
		ShelfActivity shelf = shelf();
		RankActivity rank = rank(shelf, false);
		// Book 3 from the own server, which is not stored before this press.
		BookDetailActivity d = detail(rank, 3);
		press(d, R.id.favIB);
		assertToast(d, R.string.info_favorite_book_ok);
		// The first press stores the book with favoriteStatus 1 and shows the success toast.
		assertEquals(1, stored(d, 3, 1).getFavoriteStatus());
		// Toasts are cleared so the checks below see only what the second press shows: the
		// already-favourited toast and no second success toast.
		ShadowToast.reset();
		press(d, R.id.favIB);
		assertToast(d, R.string.info_book_has_favorited);
		assertFalse(ShadowToast.showedToast(d.getString(R.string.info_favorite_book_ok)));

		// A book stored by a download on this same page is updated, not inserted again.
		d = detail(rank, 1);
		// The same rank page is reused, since it is still alive under the detail page.
		AdUtil.addPoints(d, 1);
		press(d, R.id.downloadIB);
		awaitDownloads();
		// Book 1 already has a record from its download, so favouriting must set favoriteStatus on
		// that record and keep downloadStatus at 1.
		press(d, R.id.favIB);
		Book b = stored(d, 1, 1);
		assertEquals(1, b.getFavoriteStatus());
		assertEquals(1, b.getDownloadStatus());
	}

	@Test
	public void downloadOwnBookOnWifiToTheShelf() throws Exception {
		ShelfActivity shelf = shelf();
		// Wi-Fi is set before the detail page opens; the press then toasts a Wi-Fi notice as well
		// as the download start.
		network(shelf, wifi());
		BookDetailActivity d = detail(rank(shelf, false), 2);
		AdUtil.addPoints(d, 20); // the purchase check comes first, every press
		press(d, R.id.downloadIB);
		assertToast(d, R.string.wifi_info);
		assertToast(d, R.string.downloading);
		awaitDownloads();
		Book b = stored(d, 2, 1);
		assertEquals(1, b.getDownloadStatus());
		// The stored path must point at a file of more than 2048 bytes.
		assertTrue(new File(b.getFullFile()).length() > 2048);
		NotificationManager nm = (NotificationManager) d.getSystemService(Context.NOTIFICATION_SERVICE);
		// The finished download leaves exactly one notification.
		assertEquals(1, shadowOf(nm).getAllNotifications().size());
		ShadowToast.reset();
		// A second press on a downloaded book shows the download-success toast.
		press(d, R.id.downloadIB);
		assertToast(d, R.string.downloadSuccess);

		press(d, R.id.shelf_button);
		ShelfActivity after = Host.follow(ShelfActivity.class);
		// Book 2 sits in front of the bundled book, so the shelf lists two books with id 2 first.
		assertEquals(2, after.mAdapter.getCount());
		assertEquals(2, ((Book) after.mAdapter.getItem(0)).getId());
	}

	@Test
	public void offlineDownloadShowsTheNoNetViewOnce() {
		ShelfActivity shelf = shelf();
		BookDetailActivity d = detail(rank(shelf, false), 2);
		// The network goes away after the page has loaded; two presses must still add the
		// no-network view to the box only once.
		network(d, null);
		View button = d.findViewById(R.id.downloadIB);
		button.performClick();
		button.performClick();
		LinearLayout box = (LinearLayout) d.findViewById(R.id.include_main_box);
		assertEquals(1, box.getChildCount());
		TextView link = (TextView) box.getChildAt(0).findViewById(R.id.network_setting);
		assertEquals(d.getString(R.string.setting_link_string), link.getText().toString());
		// A press that finds no network stores nothing.
		assertNull(stored(d, 2, 1));
	}

	@Test
	public void purchaseCheckRefusesThenPassesAndADownloadingBookOpensDownloads() {
		ShelfActivity shelf = shelf();
		// With no points, book 8's purchase check refuses: there is no record and the download
		// queue stays empty.
		BookDetailActivity d = detail(rank(shelf, false), 8);
		press(d, R.id.downloadIB);
		assertNull(stored(d, 8, 1));
		assertEquals(0, ZLAndroidApplication.Instance().mQueuedDownloads.size());

		// With 10 points the press stores book 8 with downloadStatus -1 while it downloads.
		AdUtil.addPoints(d, 10);
		press(d, R.id.downloadIB);
		assertEquals(-1, stored(d, 8, 1).getDownloadStatus());
		// Pressing again while the status is -1 opens the download manager screen.
		press(d, R.id.downloadIB);
		assertNotNull(Host.follow(MgntDownloadActivity.class));
		// Lets the running download finish before teardown stops the server.
		awaitDownloads();
	}

	@Test
	public void shupengDownloadsEpubFirstElseTxtConvertedUnlessMarkedUtf8() throws Exception {
		ShelfActivity shelf = shelf();
		// The "all" list, whose books are stored with serverType 2.
		RankActivity rank = rank(shelf, true);
		AdUtil.addPoints(shelf, 10);

		// The epub is the file taken, stored as 1.epub, and each of its entries must read in full.
		BookDetailActivity d = detail(rank, 203); // epub and a marked txt
		press(d, R.id.downloadIB);
		awaitDownloads();
		Book b = stored(d, 203, 2);
		assertEquals(1, b.getDownloadStatus());
		assertTrue(b.getFullFile().endsWith("/1.epub"));
		assertWholeZip(b.getFullFile());

		// Book 202's text is stored as new_202.txt, re-encoded: reading it as UTF-8 must give the
		// same text as decoding the served bytes as GB2312.
		d = detail(rank, 202); // txt in gb2312, no mark
		press(d, R.id.downloadIB);
		awaitDownloads();
		b = stored(d, 202, 2);
		assertEquals(1, b.getDownloadStatus());
		assertTrue(b.getFullFile().endsWith("new_202.txt"));
		byte[] served = get(NetworkUtil.HOST + "shupeng/download/id/202/file/202.txt");
		assertEquals(new String(served, Charset.forName("GB2312")),
				new String(Files.readAllBytes(new File(b.getFullFile()).toPath()), "UTF-8"));

		// The marked UTF-8 text (208) is on the list's second page.
		ListView list = (ListView) rank.findViewById(R.id.result_list);
		// The last view of the ListView's adapter is the more footer; the first page holds 10
		// rows, so a count above 10 means the second page has arrived.
		list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).performClick();
		for (int i = 0; i < 100 && rank.adapter.getCount() <= 10; i++) {
			Host.run(50);
		}
		d = detail(rank, 208);
		press(d, R.id.downloadIB);
		awaitDownloads();
		b = stored(d, 208, 2);
		assertEquals(1, b.getDownloadStatus());
		assertTrue(b.getFullFile().endsWith("/208.txt"));
		// A text marked as UTF-8 is stored byte for byte as served, under its own file name.
		assertArrayEquals(get(NetworkUtil.HOST + "shupeng/download/id/208/file/208.txt"),
				Files.readAllBytes(new File(b.getFullFile()).toPath()));

		// Downloaded, it opens from its own file: only own books are stored blocks reversed.
		press(detail(rank, 208), R.id.downloadIB);
		// The reader's BOOK_PATH extra must be the stored file itself.
		assertEquals(b.getFullFile(), Host.follow(FBReader.class).getIntent().getStringExtra(FBReader.BOOK_PATH));
	}

	@Test
	public void failedDownloadsResetTheStatusAndRefundSpentPoints() {
		ConfigData config = new ConfigData();
		config.setExtensionStr1("5"); // Shupeng books then cost 5 points
		AdUtil.setConfigData(config);
		ShelfActivity shelf = shelf();
		// Five points pay for exactly one download at that price.
		AdUtil.addPoints(shelf, 5);

		BookDetailActivity d = detail(rank(shelf, true), 206); // no link at all
		press(d, R.id.downloadIB);
		awaitDownloads();
		// The failed download sets downloadStatus back to 0, and the toast begins with the book's
		// name in brackets.
		assertEquals(0, stored(d, 206, 2).getDownloadStatus());
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("[迷雾之城]无有效的下载链接"));
		ShadowToast.reset();
		press(d, R.id.downloadIB); // the refunded points pay again
		assertToast(d, R.string.downloading);
		awaitDownloads();

		// Own server, the server gone: the same reset and refund.
		d = detail(rank(d, false), 2);
		// From the detail page back to the own rank list, for book 2.
		AdUtil.addPoints(d, 10);
		// The server is stopped before the press, so the download cannot reach it; teardown then
		// stops it a second time.
		server.stop();
		ShadowToast.reset();
		press(d, R.id.downloadIB);
		awaitDownloads();
		assertEquals(0, stored(d, 2, 1).getDownloadStatus());
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("[天龙八部]无有效的下载链接"));
		// As before, the refunded points let the next press start a download.
		ShadowToast.reset();
		press(d, R.id.downloadIB);
		assertToast(d, R.string.downloading);
		awaitDownloads();
	}

	@Test
	public void readFromShelfAndFromDetailOpensTheWorkingCopy() throws Exception {
		ShelfActivity shelf = shelfWithBookOne(); // a txt book, stored blocks reversed
		GridView grid = (GridView) shelf.findViewById(R.id.bookShelfView);
		// Book 1 comes first and the bundled epub second.
		assertEquals(1, ((Book) shelf.mAdapter.getItem(0)).getId());

		// The bundled epub, second on the shelf: opened, it moves to the front.
		grid.performItemClick(grid.getChildAt(1), 1, 1);
		String path = Host.follow(FBReader.class).getIntent().getStringExtra(FBReader.BOOK_PATH);
		assertTrue(path.endsWith("/100001book.epub"));
		assertWholeZip(path);
		// Opening the epub moved it to the front of the adapter.
		assertEquals(100001, ((Book) shelf.mAdapter.getItem(0)).getId());

		// One short looper turn lets the grid's children follow the reordered adapter, so cell 1
		// is now book 1 when it is long-pressed.
		Host.run(10);
		menu(grid.getChildAt(1), 0);
		BookDetailActivity d = Host.follow(BookDetailActivity.class);
		assertEquals(1, d.book.getId());
		press(d, R.id.downloadIB);
		// Book 1 opens from a working copy whose name ends in 1book.epub; the test reads it as
		// UTF-8 text.
		path = Host.follow(FBReader.class).getIntent().getStringExtra(FBReader.BOOK_PATH);
		assertTrue(path.endsWith("/1book.epub"));
		String text = new String(Files.readAllBytes(new File(path).toPath()), "UTF-8");
		// The copy must start with the title, author and first chapter header, hold no U+FFFD
		// replacement characters, and place chapter 9 after chapter 2, so its blocks are back in
		// order.
		assertTrue(text.startsWith("射雕英雄传\n作者：金庸\n\n第1章\n"));
		assertFalse(text.contains("\uFFFD"));
		assertTrue(text.indexOf("第9章") > text.indexOf("第2章"));
	}

	@Test
	public void shelfMenuDeletesOneBookThenAll() {
		ShelfActivity shelf = shelfWithBookOne();
		GridView grid = (GridView) shelf.findViewById(R.id.bookShelfView);
		// Book 1 and the bundled guide.
		assertEquals(2, shelf.mAdapter.getCount());

		Book first = (Book) shelf.mAdapter.getItem(0);
		Book second = (Book) shelf.mAdapter.getItem(1);
		// Item 1 deletes only the long-pressed book: its record stays with downloadStatus 0, its
		// file is gone, and the other book moves to cell 0.
		menu(grid.getChildAt(0), 1);
		assertEquals(1, shelf.mAdapter.getCount());
		assertEquals(0, stored(shelf, first.getId(), first.getServerType()).getDownloadStatus());
		assertFalse(new File(first.getFullFile()).exists());
		assertEquals(second.getId(), ((Book) shelf.mAdapter.getItem(0)).getId());

		// Lets the grid lay out again before cell 0 is pressed.
		Host.run(10);
		// Item 2 deletes every book: the adapter empties, getDownloadBooks returns null rather
		// than an empty list, and the files are gone.
		menu(grid.getChildAt(0), 2);
		assertEquals(0, shelf.mAdapter.getCount());
		assertNull(shelf.mDao.getDownloadBooks());
		assertFalse(new File(second.getFullFile()).exists());
	}

	/**
	 * Reads the whole response body from the test server, so stored files can be compared with
	 * what was served.
	 */
	private static byte[] get(String url) throws Exception {
		InputStream is = new URL(url).openStream();
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		byte[] buf = new byte[1024];
		for (int n; (n = is.read(buf)) != -1;) {
			bos.write(buf, 0, n);
		}
		is.close();
		return bos.toByteArray();
	}
}
