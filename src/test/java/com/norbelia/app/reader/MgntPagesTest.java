/*
 * Robolectric tests that drive the favourites, downloads and settings pages through the app-wide
 * application object. Each test seeds books through the shared Dao, and downloads through the
 * shared mQueuedDownloads list, before a page is launched with Host.launch or followed with
 * Host.follow after a click. The test then pumps the main looper until the page's list shows an
 * exact row count. Assertions read row text, the resource ids that backgrounds were created from,
 * and the intents recorded by the shadow application. Handlers and timers only advance when
 * waitFor, idle or Host.run moves simulated time.
 */
package com.norbelia.app.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.norbelia.app.reader.bean.Book;
import com.norbelia.app.reader.server.BookServer;
import com.norbelia.app.reader.util.DownloadJob;
import com.norbelia.app.reader.util.NetworkUtil;
import com.zaltetec.api.base.AdUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.geometerplus.android.fbreader.FBReader;
import org.geometerplus.zlibrary.ui.android.library.ZLAndroidApplication;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The management pages: favourites, downloads, settings and the radio buttons between them.
 */
@RunWith(RobolectricTestRunner.class)
public class MgntPagesTest {

	// ---- jobs ----

	@Test
	public void favouritesTabListsFavouritesWithButtonsByStatus() throws Exception {
		// The 3000 zero bytes give a known length that the reader intent's BookPath extra is
		// compared against.
		File file = bookFile();
		// Download status 1 and favourite 1; fullFile is set next so the read button has a file to
		// hand to the reader.
		Book read = insert(31, "读完的书", 1, 1);
		dao().updateBook(read.getbId(), "fullFile", file.getPath());
		// Inserted after book 31, so in the newest-first favourites list it comes first.
		insert(32, "下载中的书", -1, 1);
		// Favourite status 0 keeps this book off the page, so favList waiting for exactly two rows
		// also checks the filter.
		insert(33, "不收藏的书", 0, 0);
		ShelfActivity shelf = Host.launch(ShelfActivity.class);

		// The shelf's mgnt button starts the favourites page, and Host.follow picks up the started
		// activity.
		shelf.findViewById(R.id.mgnt_button).performClick();
		MgntFavoriteActivity fav = Host.follow(MgntFavoriteActivity.class);
		ListView list = favList(fav, 2);
		assertEquals(R.drawable.tab_left_f, resOf(fav.findViewById(R.id.onRoad)));

		// newest first: the downloading book, then the read one; the unfavoured one is not listed
		View downloading = list.getChildAt(0), done = list.getChildAt(1);
		assertEquals("下载中的书", text(downloading, R.id.description));
		// insert makes the author a prefix plus the id, and sets downloadCount to the id, so book
		// 31 shows 31 in both lines.
		assertEquals(" 作者:作者31", text(done, R.id.open_book_table_row_title_text_view));
		assertEquals("下载:31", text(done, R.id.open_book_table_row_tertiary_text_view));
		// The action button's drawable follows download status: 1 gives btn_read, and -1 gives
		// btn_download.
		assertEquals(R.drawable.btn_read, resOf(done.findViewById(R.id.open_book_table_row_action_button)));
		assertEquals(R.drawable.btn_download, resOf(downloading.findViewById(R.id.open_book_table_row_action_button)));

		done.findViewById(R.id.open_book_table_row_action_button).performClick();
		Intent reader = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(FBReader.class.getName(), reader.getComponent().getClassName());
		// Only the length is compared, so the page may pass the fullFile path itself or any
		// same-size copy.
		assertTrue(new File(reader.getStringExtra("BookPath")).length() == file.length());

		// For a book still downloading, the button finishes the favourites page and opens the
		// downloads page instead.
		downloading.findViewById(R.id.open_book_table_row_action_button).performClick();
		assertTrue(fav.isFinishing());
		Host.follow(MgntDownloadActivity.class);
	}

	@Test
	public void favouriteDownloadButtonQueuesJobThatLeavesQueueWhenDone() throws Exception {
		// HOST is static and shared by all tests, so it is saved here and restored in finally so
		// any change made during the run does not leak.
		String host = NetworkUtil.HOST;
		BookServer server = Host.startServer();
		try {
			Book book = new Book();
			book.setId(1);
			book.setName("射雕英雄传");
			book.setAuthor("金庸");
			book.setFile("1.txt");
			book.setIcon("1.png");
			book.setServerType(1);
			book.setFavoriteStatus(1);
			dao().insertBook(book);
			AdUtil.addPoints(RuntimeEnvironment.getApplication(), 1);
			MgntFavoriteActivity fav = Host.launch(MgntFavoriteActivity.class);
			ListView list = favList(fav, 1);

			// Clicking the only row queues one DownloadJob for book 1 in the application's
			// mQueuedDownloads.
			list.getChildAt(0).findViewById(R.id.open_book_table_row_action_button).performClick();
			ArrayList queue = ZLAndroidApplication.Instance().mQueuedDownloads;
			assertEquals(1, queue.size());
			assertEquals(1, ((DownloadJob) queue.get(0)).getBook().getId());

			// The job runs against the local server; waitFor pumps the looper until the finished
			// job has removed itself, failing after ten seconds.
			waitFor(() -> queue.isEmpty());
		} finally {
			NetworkUtil.HOST = host;
			server.stop();
		}
	}

	@Test
	public void emptyPagesSayNoneAndLinkToRank() {
		MgntFavoriteActivity fav = Host.launch(MgntFavoriteActivity.class);
		// With nothing to list, the page reveals headerLayout once its load completes, so the test
		// polls for that instead of asserting at once.
		waitFor(() -> fav.headerLayout.getVisibility() == View.VISIBLE);
		assertEquals(fav.getString(R.string.mgnt_favorite_title), text(fav.headerLayout, R.id.headNoNetTxt));
		assertEquals(0, fav.loadingLayout.getChildCount()); // the loading panel stays shown: no spinner in it
		// clickLink insists on exactly one clickable span and fires it; assertRankOpened then
		// expects RankActivity with type 1 and this page finishing.
		clickLink(fav);
		assertRankOpened(fav);

		// The same empty-page check for downloads, with the queue left empty.
		MgntDownloadActivity dl = Host.launch(MgntDownloadActivity.class);
		waitFor(() -> dl.headerLayout.getVisibility() == View.VISIBLE);
		assertEquals(dl.getString(R.string.mgnt_download_title), text(dl.headerLayout, R.id.headNoNetTxt));
		assertEquals(0, dl.loadingLayout.getChildCount());
		clickLink(dl);
		assertRankOpened(dl);
	}

	@Test
	public void favouritesLongPressOpensRemovesAndRemovesAll() {
		insert(41, "甲", 1, 1);
		insert(42, "乙", -1, 1);
		insert(43, "丙", 0, 1);
		MgntFavoriteActivity fav = Host.launch(MgntFavoriteActivity.class);
		ListView list = favList(fav, 3);

		// longPress(list, row, item): item 0 opens the detail page, item 1 removes, and item 2
		// removes all, as the asserts show. Row 0 is book 43, the newest insert.
		longPress(list, 0, 0);
		Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(BookDetailActivity.class.getName(), detail.getComponent().getClassName());
		// The detail page gets type 5 and the Book itself as a serializable extra.
		assertEquals(5, detail.getIntExtra("type", 0));
		assertEquals(43, ((Book) detail.getSerializableExtra("book")).getId());

		// remove clears the favourite flag only; the download status stays
		longPress(list, 1, 1);
		assertEquals(2, list.getAdapter().getCount());
		Book removed = fav.mDao.getBookByIdASever(42, 1);
		assertEquals(0, removed.getFavoriteStatus());
		assertEquals(-1, removed.getDownloadStatus());

		// Remove-all works from any row, and afterwards getFavoriteBooks returns null rather than
		// an empty list.
		longPress(list, 0, 2);
		assertEquals(0, list.getAdapter().getCount());
		assertNull(fav.mDao.getFavoriteBooks());
		assertEquals(1, fav.mDao.getBookByIdASever(41, 1).getDownloadStatus());
	}

	@Test
	public void downloadsPageShowsQueueProgressRefreshedEverySecond() {
		// queue only adds the job, so sizes are set by hand: 50 of 200 shows as 50 × 100 / 200 =
		// 25%.
		DownloadJob job = queue(insert(51, "下载甲", -1, 0));
		job.setTotalSize(200);
		job.setDownloadedSize(50);

		MgntDownloadActivity dl = Host.launch(MgntDownloadActivity.class);
		ListView list = dlList(dl, 1);
		assertEquals(R.drawable.tab_middle_f, resOf(dl.findViewById(R.id.live)));
		assertEquals("下载甲", text(list.getChildAt(0), R.id.description));
		assertEquals("25%", text(list.getChildAt(0), R.id.open_book_table_row_tertiary_text_view));

		// 150 of 200 is 75%. Running 1100 ms lets the once-per-second refresh fire at least once.
		job.setDownloadedSize(150);
		Host.run(1100);
		assertEquals("75%", text(list.getChildAt(0), R.id.open_book_table_row_tertiary_text_view));

		// a finished job leaves the queue through the listener the app registers
		job.setListener(new MyDownloadJobListener(ZLAndroidApplication.Instance()));
		// Ending the job through the app's listener takes it off the queue, and the next refresh
		// leaves the list with no rows.
		job.notifyDownloadEnded();
		Host.run(1100);
		assertEquals(0, list.getChildCount());
	}

	@Test
	public void downloadsLongPressOpensRemovesAndRemovesAll() {
		// The four jobs are queued as 61, 62, 63, 64, and the list keeps queue order, so row 1
		// below is book 62.
		queue(insert(61, "未完甲", -1, 0));
		queue(insert(62, "已完乙", 1, 0));
		queue(insert(63, "未完丙", -1, 0));
		queue(insert(64, "已完丁", 1, 0));
		MgntDownloadActivity dl = Host.launch(MgntDownloadActivity.class);
		ListView list = dlList(dl, 4);

		longPress(list, 1, 0);
		Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(BookDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(62, ((Book) detail.getSerializableExtra("book")).getId());

		// remove: an unfinished book goes back to 0, a finished one keeps 1
		longPress(list, 0, 1);
		longPress(list, 0, 1);
		assertEquals(0, dl.mDao.getBookByIdASever(61, 1).getDownloadStatus());
		assertEquals(1, dl.mDao.getBookByIdASever(62, 1).getDownloadStatus());
		assertEquals(2, ZLAndroidApplication.Instance().mQueuedDownloads.size());

		// Remove-all empties the queue and applies the same status rule to every book: unfinished
		// back to 0, finished kept at 1.
		longPress(list, 0, 2);
		assertTrue(ZLAndroidApplication.Instance().mQueuedDownloads.isEmpty());
		assertEquals(0, dl.mDao.getBookByIdASever(63, 1).getDownloadStatus());
		assertEquals(1, dl.mDao.getBookByIdASever(64, 1).getDownloadStatus());
	}

	@Test
	public void radioButtonsMoveBetweenPagesMarkingTheirOwn() {
		MgntFavoriteActivity fav = Host.launch(MgntFavoriteActivity.class);
		// Each radio button starts its page and finishes the current one, and every page marks its
		// own button with the matching _f drawable.
		fav.findViewById(R.id.latest).performClick();
		MgntSettingActivity setting = Host.follow(MgntSettingActivity.class);
		assertTrue(fav.isFinishing());
		assertEquals(R.drawable.tab_right_f, resOf(setting.findViewById(R.id.latest)));
		assertNotEquals(R.drawable.tab_left_f, resOf(setting.findViewById(R.id.onRoad)));
		assertNotEquals(R.drawable.tab_middle_f, resOf(setting.findViewById(R.id.live)));

		setting.findViewById(R.id.live).performClick();
		MgntDownloadActivity dl = Host.follow(MgntDownloadActivity.class);
		assertEquals(R.drawable.tab_middle_f, resOf(dl.findViewById(R.id.live)));
		assertNotEquals(R.drawable.tab_right_f, resOf(dl.findViewById(R.id.latest)));

		dl.findViewById(R.id.onRoad).performClick();
		MgntFavoriteActivity back = Host.follow(MgntFavoriteActivity.class);
		assertEquals(R.drawable.tab_left_f, resOf(back.findViewById(R.id.onRoad)));
	}

	// ---- rules ----

	@Test
	public void downloadRefreshStopsWhenPageIsDestroyed() {
		queue(insert(71, "下载乙", -1, 0));
		// Built through a controller so the test can later drive the page through pause, stop and
		// destroy.
		ActivityController<MgntDownloadActivity> page = Robolectric.buildActivity(MgntDownloadActivity.class).setup();
		ListView list = dlList(page.get(), 1);
		// A one-element array lets the anonymous observer count notifyDataSetChanged calls.
		int[] refreshes = new int[1];
		list.getAdapter().registerDataSetObserver(new DataSetObserver() {
			@Override
			public void onChanged() {
				refreshes[0]++;
			}
		});
		// Two simulated seconds at one refresh per second should give at least two changes.
		idle(2000);
		int before = refreshes[0];
		assertTrue(before >= 2);

		// After destroy, three more simulated seconds must add no change, so the page's repeating
		// refresh has to stop with the lifecycle.
		page.pause().stop().destroy();
		idle(3000);
		assertEquals(before, refreshes[0]);
	}

	// ---- helpers ----

	private static com.norbelia.app.reader.dao.Dao dao() {
		// The one Dao every helper and page reads and writes, so books persist across pages within
		// a test.
		return ZLAndroidApplication.Instance().mDao;
	}

	/**
	 * Derives author, icon, file and downloadCount from the id and uses server type 1. It then
	 * re-reads the row by id and server type 1, so callers get the stored values, including any
	 * the Dao fills in.
	 */
	private static Book insert(int id, String name, int downloadStatus, int favoriteStatus) {
		Book b = new Book();
		b.setId(id);
		b.setName(name);
		b.setAuthor("作者" + id);
		b.setIcon(id + ".png");
		b.setFile(id + ".txt");
		b.setServerType(1);
		b.setDownloadCount(id);
		b.setDownloadStatus(downloadStatus);
		b.setFavoriteStatus(favoriteStatus);
		dao().insertBook(b);
		try {
			Thread.sleep(2); // distinct insert times: the favourites are listed newest first
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		return dao().getBookByIdASever(id, 1);
	}

	/** Queues a job as ToolUtil.downLoadbook does, without starting it. */
	private static DownloadJob queue(Book b) {
		// The job is only put on the list and never started, so nothing downloads unless a test
		// does it.
		DownloadJob job = new DownloadJob(null, dao(), b);
		ZLAndroidApplication.Instance().mQueuedDownloads.add(job);
		return job;
	}

	private static File bookFile() throws Exception {
		File f = File.createTempFile("book", ".epub");
		f.deleteOnExit();
		// try-with-resources closes the stream before the file's length is read by the tests.
		try (FileOutputStream out = new FileOutputStream(f)) {
			out.write(new byte[3000]);
		}
		return f;
	}

	private static ListView favList(MgntFavoriteActivity a, int rows) {
		ListView list = (ListView) a.findViewById(R.id.category_list);
		// Polls until the adapter is set and exactly rows children are laid out; too many or too
		// few rows time out rather than pass.
		waitFor(() -> list.getAdapter() != null && list.getChildCount() == rows);
		return list;
	}

	/**
	 * The same wait as favList, for the downloads page.
	 */
	private static ListView dlList(MgntDownloadActivity a, int rows) {
		ListView list = (ListView) a.findViewById(R.id.category_list);
		waitFor(() -> list.getAdapter() != null && list.getChildCount() == rows);
		return list;
	}

	/** Long press on a row as the list does it, then picks menu item n of the context menu. */
	private static void longPress(ListView list, int position, int n) {
		// Robolectric records the context menu as the latest dialog, whose item n is then clicked
		// with position and id both n.
		list.showContextMenuForChild(list.getChildAt(position));
		AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
		menu.getListView().performItemClick(null, n, n);
		// Running posted tasks applies the menu action's adapter change before the caller asserts.
		idle(0);
	}

	private static void clickLink(AActivity a) {
		TextView link = (TextView) a.findViewById(R.id.nativLinkTxt);
		Spanned s = (Spanned) link.getText();
		ClickableSpan[] spans = s.getSpans(0, s.length(), ClickableSpan.class);
		assertEquals(1, spans.length);
		spans[0].onClick(link);
	}

	private static void assertRankOpened(AActivity a) {
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(RankActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(1, next.getIntExtra("type", 0));
		assertTrue(a.isFinishing());
	}

	private static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	private static int resOf(View v) {
		// The shadow keeps the resource id a drawable was created from, so backgrounds compare
		// directly with R.drawable ids.
		return shadowOf(v.getBackground()).getCreatedFromResId();
	}

	private static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	private static void waitFor(BooleanSupplier done) {
		// The ten-second limit is wall-clock time, while each round moves simulated time by 50 ms
		// through Host.run.
		long end = System.currentTimeMillis() + 10000;
		while (!done.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			Host.run(50);
		}
	}
}
