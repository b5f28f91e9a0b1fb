/*
 * Exercises the app's list screens under Robolectric against one local book server shared by the
 * whole class: rank tabs and banners, category groups and results, search and its results, list
 * rows with covers, and the bottom tabs. Each test points NetworkUtil.HOST at the server first and
 * restores it afterwards, since one test replaces it. Screens are reached either by clicking and
 * following the started intent, or by building them directly from intents carrying the extras the
 * app reads ("category", "author", "key"). Pages load off the main thread, so waitFor polls
 * through Host.run until a condition holds or ten seconds pass.
 */
package com.norbelia.app.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.norbelia.app.reader.adapter.SearchListAdapter;
import com.norbelia.app.reader.bean.Book;
import com.norbelia.app.reader.bean.BookCategory;
import com.norbelia.app.reader.server.BookServer;
import com.norbelia.app.reader.util.ImageLoader;
import com.norbelia.app.reader.util.NetworkUtil;
import com.norbelia.app.reader.util.ToolUtil;

import java.awt.image.BufferedImage;
import java.io.File;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The list screens (rank with its banners, categories, category results, search, search results,
 * their rows and the bottom tabs) against the in-process book server.
 */
@RunWith(RobolectricTestRunner.class)
public class ListScreensTest {

	/**
	 * Static, so one server on a free port serves every test in the class.
	 */
	private static BookServer server;
	private String savedHost;

	@BeforeClass
	public static void startServer() throws Exception {
		server = BookServer.start(0);
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	@Before
	public void pointAtServer() {
		// Saved for each test because emptyRankListShowsTheNoContentPanel overwrites the host.
		savedHost = NetworkUtil.HOST;
		NetworkUtil.HOST = "http://127.0.0.1:" + server.getPort() + "/";
	}

	@After
	public void resetHost() {
		NetworkUtil.HOST = savedHost;
	}

	// ---- helpers ----

	private static void waitFor(BooleanSupplier done) {
		// The ten seconds count from the first check; fail throws, which ends the test.
		long end = System.currentTimeMillis() + 10000;
		while (!done.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				fail("timed out");
			}
			// Host.run sleeps so background loaders can progress, then runs what they posted to
			// the main looper.
			Host.run(50);
		}
	}

	private static Intent next() {
		// Removes and returns the oldest started intent not yet taken, or null; each call takes
		// the next one, so a test that clicks several times reads the intents in click order.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	private static boolean shown(Activity a, int id) {
		return a.findViewById(id).getVisibility() == View.VISIBLE;
	}

	private static List<String> names(SearchListAdapter adapter) {
		List<String> out = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++) {
			// Titles in adapter order, so a whole page can be compared at once.
			out.add(((Book) adapter.getItem(i)).getName());
		}
		return out;
	}

	private static int bgRes(Activity a, int id) {
		// The resource id the background drawable was created from.
		return shadowOf(a.findViewById(id).getBackground()).getCreatedFromResId();
	}

	private static ListView loaded(Activity a, int listId) {
		ListView lv = (ListView) a.findViewById(listId);
		// The adapter stays null until the first page is delivered.
		waitFor(() -> lv.getAdapter() != null);
		return lv;
	}

	/** Clicks the "more" footer and waits until runAfterLoadMore has hidden its spinner. */
	private static void more(ListView lv, ProgressBar bar) {
		// The ListView adapter's count includes the footer, so its last view is the more footer.
		View footer = lv.getAdapter().getView(lv.getAdapter().getCount() - 1, null, lv);
		footer.performClick();
		// The spinner shows as soon as the footer is clicked, before any page arrives.
		assertEquals(View.VISIBLE, bar.getVisibility());
		waitFor(() -> bar.getVisibility() == View.GONE);
	}

	private static <T extends Activity> T start(Class<T> cls, Intent intent) {
		// setClass fills in the component, so extras built by the test reach the activity being
		// set up.
		return Robolectric.buildActivity(cls, intent.setClass(RuntimeEnvironment.getApplication(), cls)).setup().get();
	}

	/**
	 * The BookCategory goes as a serializable extra; serverType 1 is the own server and 2 the
	 * other source.
	 */
	private static Intent category(int serverType, int id, int cId, int scId) {
		BookCategory c = new BookCategory();
		c.setServerType(serverType);
		c.setId(id);
		c.setcId(cId);
		c.setScId(scId);
		return new Intent().putExtra("category", c);
	}

	private static CategoryResultActivity wuxia(String author) {
		// Category 7 of the own server, which shows the author selector; the author may be null.
		return start(CategoryResultActivity.class, category(1, 7, 0, 0).putExtra("author", author));
	}

	private static SearchResultActivity searchFor(String key) {
		return start(SearchResultActivity.class, new Intent().putExtra("key", key));
	}

	private static void searchAgain(SearchResultActivity page, String key) {
		((EditText) page.findViewById(R.id.w)).setText(key);
		// w is the search box and s its button; the wait ends when the loading panel is hidden.
		page.findViewById(R.id.s).performClick();
		waitFor(() -> !shown(page, R.id.loadingLayout));
	}

	// ---- rank ----

	@Test
	public void rankTabsLoadTheirListsAndHighlightTheChosenTab() {
		// The rank tab opened from the shelf first shows the hot list, with its left radio
		// highlighted.
		Host.launch(ShelfActivity.class).findViewById(R.id.rank_button).performClick();
		RankActivity rank = Host.follow(RankActivity.class);
		loaded(rank, R.id.result_list);
		assertTrue(shown(rank, R.id.listLayout));
		assertEquals("射雕英雄传", names(rank.adapter).get(0));
		assertEquals(R.drawable.radio_left_o, bgRes(rank, R.id.hotRadio));

		// Each row pairs a tab with the drawable that marks it as chosen; first holds the expected
		// first title of each tab's list.
		int[][] tabs = { { R.id.recommendRadio, R.drawable.radio_middle_o }, { R.id.newlyRadio, R.drawable.radio_middle_o },
				{ R.id.allRadio, R.drawable.radio_right_o } };
		String[] first = { "射雕英雄传", "九天星辰诀", "苍穹神诀" };
		for (int i = 0; i < tabs.length; i++) {
			rank.findViewById(tabs[i][0]).performClick();
			// Choosing a tab finishes this page and starts a new one, which is then followed.
			assertTrue(rank.isFinishing());
			rank = Host.follow(RankActivity.class);
			loaded(rank, R.id.result_list);
			assertEquals(first[i], names(rank.adapter).get(0));
			assertEquals(tabs[i][1], bgRes(rank, tabs[i][0]));
		}
		// "all" asks Shupeng
		assertEquals(2, ((Book) rank.adapter.getItem(0)).getServerType());
	}

	@Test
	public void rankMoreFooterLoadsTheNextPage() {
		// Launched directly, page one holds 10 rows and a single more footer.
		RankActivity rank = Host.launch(RankActivity.class);
		ListView lv = loaded(rank, R.id.result_list);
		assertEquals(10, rank.adapter.getCount());
		assertEquals(1, lv.getFooterViewsCount());
		// the list keeps its page until the UI thread takes the next one
		lv.getAdapter().getView(10, null, lv).performClick();
		try {
			// The sleep gives the loader time but does not idle the main looper, so the count
			// stays at 10 until waitFor lets the posted page in.
			Thread.sleep(1500);
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
		assertEquals(10, rank.adapter.getCount());
		waitFor(() -> rank.progressBar.getVisibility() == View.GONE);
		// After the load, the adapter lists exactly the four books of the next page and the footer
		// is gone.
		assertEquals(Arrays.asList("午夜鬼话", "微风细雨", "两性心理学", "荒古剑尊"), names(rank.adapter));
		assertEquals(0, lv.getFooterViewsCount());
	}

	@Test
	public void emptyRankListShowsTheNoContentPanel() {
		// Nothing listens on port 1: the request fails while a network is still reported, so the
		// no-content panel shows instead of the loading or list panel.
		NetworkUtil.HOST = "http://127.0.0.1:1/";
		RankActivity rank = Host.launch(RankActivity.class);
		waitFor(() -> shown(rank, R.id.nocontentLayout));
		assertFalse(shown(rank, R.id.loadingLayout));
		assertFalse(shown(rank, R.id.listLayout));
	}

	@Test
	public void noNetworkShowsTheSettingsLinkOnEachListScreen() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network is what the app reads as no connection.
		shadowOf(cm).setActiveNetworkInfo(null);
		Activity[] pages = { Host.launch(RankActivity.class), start(CategoryResultActivity.class, category(2, 1, 176, 181)),
				searchFor("金庸") };
		// For each page: the no-network panel, its link text and the loading panel; the category
		// results page uses different ids.
		int[][] ids = { { R.id.nonetLayout, R.id.noNetTxt, R.id.loadingLayout }, { R.id.state_nonet, R.id.network_setting, R.id.state_loading },
				{ R.id.nonetLayout, R.id.noNetTxt, R.id.loadingLayout } };
		for (int i = 0; i < pages.length; i++) {
			assertTrue(shown(pages[i], ids[i][0]));
			assertFalse(shown(pages[i], ids[i][2]));
			TextView link = (TextView) pages[i].findViewById(ids[i][1]);
			assertEquals("网络不可用，点击这里设置网络", link.getText().toString());
			((Spanned) link.getText()).getSpans(0, link.length(), ClickableSpan.class)[0].onClick(link);
			// Clicking the link's first clickable span must start the wireless settings screen.
			assertEquals(Settings.ACTION_WIRELESS_SETTINGS, next().getAction());
		}
	}

	@Test
	public void bannersOpenTheResultsOfCategories7_5And1() {
		RankActivity rank = Host.launch(RankActivity.class);
		Gallery gallery = (Gallery) rank.findViewById(R.id.ad_gallery);
		// Three banners; in the view for position 1, the third dot is on and the second is off.
		assertEquals(3, gallery.getCount());
		View banner = gallery.getAdapter().getView(1, null, gallery);
		assertEquals(R.drawable.dot_on, shadowOf(((ImageView) banner.findViewById(R.id.third)).getDrawable()).getCreatedFromResId());
		assertEquals(R.drawable.dot_off, shadowOf(((ImageView) banner.findViewById(R.id.second)).getDrawable()).getCreatedFromResId());
		int[] ids = { 7, 5, 1 };
		for (int i = 0; i < 3; i++) {
			// The same view is clicked at each position, so the position alone picks categories 7,
			// 5 and 1 of the own server.
			gallery.performItemClick(banner, i, i);
			Intent intent = next();
			assertEquals(CategoryResultActivity.class.getName(), intent.getComponent().getClassName());
			BookCategory c = (BookCategory) intent.getSerializableExtra("category");
			assertEquals(ids[i], c.getId());
			assertEquals(1, c.getServerType());
		}
	}

	// ---- categories ----

	@Test
	public void categoriesOpenOneGroupAtATimeAndASubcategoryListsItsBooks() {
		Host.launch(ShelfActivity.class).findViewById(R.id.category_button).performClick();
		CategoryActivity page = Host.follow(CategoryActivity.class);
		ExpandableListView groups = (ExpandableListView) page.findViewById(R.id.expand_listview);
		// 17 groups; expanding group 0 collapses group 6, so only one group is open at a time.
		assertEquals(17, groups.getExpandableListAdapter().getGroupCount());
		groups.performItemClick(null, 6, 6);
		assertTrue(groups.isGroupExpanded(6));
		groups.performItemClick(null, 0, 0);
		assertTrue(groups.isGroupExpanded(0));
		assertFalse(groups.isGroupExpanded(6));

		// Group 0's child is a grid of 8 subcategory cells.
		View row = groups.getExpandableListAdapter().getChildView(0, 0, true, null, groups);
		GridView grid = (GridView) row.findViewById(R.id.filter_grid_view);
		assertEquals(8, grid.getAdapter().getCount());
		View cell = grid.getAdapter().getView(0, null, grid);
		assertEquals("· 精品", ((TextView) cell.findViewById(R.id.title)).getText().toString());
		// Cell 0 shows its marker and cell 1 hides it; reusing cell 0's view for position 1 must
		// hide the marker again, so recycled views are reset.
		assertEquals(View.VISIBLE, cell.findViewById(R.id.cate_rec).getVisibility());
		View shupeng = grid.getAdapter().getView(1, null, grid);
		assertEquals(View.GONE, shupeng.findViewById(R.id.cate_rec).getVisibility());
		assertEquals(View.GONE, grid.getAdapter().getView(1, cell, grid).findViewById(R.id.cate_rec).getVisibility());

		// Cell 1 opens results titled after that subcategory, listing one book and hiding the
		// author selector.
		grid.performItemClick(shupeng, 1, 1);
		CategoryResultActivity result = Host.follow(CategoryResultActivity.class);
		loaded(result, R.id.category_list);
		assertEquals("两性•情感", ((TextView) result.findViewById(R.id.head_title)).getText().toString());
		assertEquals(Arrays.asList("爱的沟通"), names(result.adapter));
		assertFalse(shown(result, R.id.wuxia_layout));
	}

	@Test
	public void aJingpinEntryListsItsCategoryFromTheOwnServer() {
		// Category 5 of the own server lists three books; the head action finishes the page.
		CategoryResultActivity result = start(CategoryResultActivity.class, category(1, 5, 0, 0));
		loaded(result, R.id.category_list);
		assertEquals(Arrays.asList("午夜鬼话", "古宅疑云", "荒村鬼影"), names(result.adapter));
		result.findViewById(R.id.head_action).performClick();
		assertTrue(result.isFinishing());
	}

	@Test
	public void wuxiaAuthorSelectorReopensThePageForEachAuthor() {
		Gallery gallery = (Gallery) Host.launch(RankActivity.class).findViewById(R.id.ad_gallery);
		// Banner 0 opens category 7 with the author selector shown and the first author pressed.
		gallery.performItemClick(null, 0, 0);
		CategoryResultActivity page = Host.follow(CategoryResultActivity.class);
		ListView lv = loaded(page, R.id.category_list);
		assertTrue(shown(page, R.id.wuxia_layout));
		assertEquals(R.drawable.leftsegment_press, bgRes(page, R.id.jinyong_rb));
		assertEquals(10, page.adapter.getCount());
		// Ten rows, then the more footer; the next page holds one book and the footer is gone.
		more(lv, page.progressBar);
		assertEquals(Arrays.asList("侠客行"), names(page.adapter));
		assertEquals(0, lv.getFooterViewsCount());

		int[] radios = { R.id.guolong_rb, R.id.huangyi_rb, R.id.qita_rb };
		String[] firsts = { "多情剑客无情剑", "寻秦记", "萍踪侠影录" };
		for (int i = 0; i < radios.length; i++) {
			// Each author radio finishes the page and starts a new one for that author.
			page.findViewById(radios[i]).performClick();
			assertTrue(page.isFinishing());
			page = Host.follow(CategoryResultActivity.class);
			loaded(page, R.id.category_list);
			assertEquals(firsts[i], names(page.adapter).get(0));
		}
		page.findViewById(R.id.jinyong_rb).performClick();
		// The first author radio passes that author in the "author" extra.
		assertEquals("金庸", Host.follow(CategoryResultActivity.class).getIntent().getStringExtra("author"));
	}

	@Test
	public void anUnknownWuxiaAuthorFallsBackToJinyong() {
		// An author the selector does not know lists the first author's books and presses that
		// author's radio.
		CategoryResultActivity page = wuxia("张三");
		loaded(page, R.id.category_list);
		assertEquals("射雕英雄传", names(page.adapter).get(0));
		assertEquals(R.drawable.leftsegment_press, bgRes(page, R.id.jinyong_rb));
	}

	// ---- search ----

	@Test
	public void searchTagsAndTheSearchBoxOpenTheResults() {
		Host.launch(ShelfActivity.class).findViewById(R.id.search_button).performClick();
		SearchActivity page = Host.follow(SearchActivity.class);
		// The 11 tag views and their strings pair by index; each click starts the results page
		// with that string as "key".
		int[] tags = { R.id.tv_keyword_1, R.id.tv_keyword_2, R.id.tv_keyword_3, R.id.tv_keyword_4, R.id.tv_keyword_5,
				R.id.tv_keyword_6, R.id.tv_keyword_7, R.id.tv_keyword_8, R.id.tv_keyword_9, R.id.tv_keyword_10,
				R.id.tv_keyword_11 };
		int[] words = { R.string.keyword_1, R.string.keyword_2, R.string.keyword_3, R.string.keyword_4, R.string.keyword_5,
				R.string.keyword_6, R.string.keyword_7, R.string.keyword_8, R.string.keyword_9, R.string.keyword_10,
				R.string.keyword_11 };
		for (int i = 0; i < tags.length; i++) {
			page.findViewById(tags[i]).performClick();
			Intent intent = next();
			assertEquals(SearchResultActivity.class.getName(), intent.getComponent().getClassName());
			assertEquals(page.getString(words[i]), intent.getStringExtra("key"));
		}
		((EditText) page.findViewById(R.id.w)).setText(" 穿越 ");
		page.findViewById(R.id.s).performClick();
		SearchResultActivity result = Host.follow(SearchResultActivity.class);
		// The spaces around the typed key are trimmed before it is passed on.
		assertEquals("穿越", result.getIntent().getStringExtra("key"));
		loaded(result, R.id.result_list);
		assertEquals(Arrays.asList("回到大唐", "寻秦记", "锦绣年华", "异界征途", "穿越千年恋"), names(result.searchAdapter));
	}

	@Test
	public void searchResultsTopUpFromShupengSearchAgainAndClose() {
		SearchResultActivity page = searchFor("鬼");
		loaded(page, R.id.result_list);
		// two own books, then Shupeng asked for the 8 missing
		assertEquals(Arrays.asList("午夜鬼话", "荒村鬼影", "鬼村夜话", "深夜鬼敲门"), names(page.searchAdapter));
		// hasMore is false after a short page, so there is no footer.
		assertFalse(page.searchAdapter.hasMore);

		// A search with no results shows the no-result text on the no-content panel.
		searchAgain(page, "zzzz");
		waitFor(() -> shown(page, R.id.nocontentLayout));
		assertEquals(page.getString(R.string.no_search_result),
				((TextView) page.findViewById(R.id.noContentText)).getText().toString());

		// A blank key only toasts the prompt.
		searchAgain(page, "  ");
		assertEquals(page.getString(R.string.please_input_search_key), ShadowToast.getTextOfLatestToast());

		// The right-hand button finishes the results page.
		page.findViewById(R.id.btn_rigth).performClick();
		assertTrue(page.isFinishing());
	}

	@Test
	public void searchLoadMoreTopsUpTheNextShortPageWithTheGap() {
		SearchResultActivity page = searchFor("武侠");
		ListView lv = loaded(page, R.id.result_list);
		assertEquals(10, page.searchAdapter.getCount());
		// Page two from the own server has 8 books, topped up with 2 from the other source;
		// subList(3, 10) checks the last seven.
		more(lv, page.progressBar);
		// 8 own books on page 2, then Shupeng page 1 of size 2
		List<String> got = names(page.searchAdapter);
		assertEquals(10, got.size());
		assertEquals(Arrays.asList("陆小凤传奇", "连城诀", "大唐双龙传", "侠客行", "玉钗盟", "江湖夜雨", "剑气长歌"), got.subList(3, 10));
		assertTrue(page.searchAdapter.hasMore);
		assertEquals(1, lv.getFooterViewsCount());
		// the next Shupeng page goes on after the gap
		more(lv, page.progressBar);
		// The other source's next page continues after the two books already taken, and holds one
		// book.
		assertEquals(Arrays.asList("侠客行歌"), names(page.searchAdapter));
		assertEquals(0, lv.getFooterViewsCount());

		// searching again: one footer while more pages exist, none otherwise
		searchAgain(page, "武侠");
		// The footer is rebuilt on each search of the same ListView: one footer while more pages
		// exist, none otherwise.
		assertEquals(1, lv.getFooterViewsCount());
		searchAgain(page, "鬼");
		assertEquals(0, lv.getFooterViewsCount());
	}

	// ---- rows ----

	@Test
	public void rowsShowCoverTitleAuthorSizeAndOwnDownloadCount() throws Exception {
		SearchResultActivity page = searchFor("鬼");
		ListView lv = loaded(page, R.id.result_list);
		// Row 0 is an own book: its title, its author line with a placeholder, its size as
		// Book.getSize gives it, and a download count.
		View own = page.searchAdapter.getView(0, null, lv);
		assertEquals("午夜鬼话", ((TextView) own.findViewById(R.id.bookTitle)).getText().toString());
		assertEquals(" 作者:未知", ((TextView) own.findViewById(R.id.bookAuthor)).getText().toString());
		assertEquals(((Book) page.searchAdapter.getItem(0)).getSize(), ((TextView) own.findViewById(R.id.bookSize)).getText().toString());
		assertEquals("下载:300", ((TextView) own.findViewById(R.id.bookDownloadCount)).getText().toString());
		// Row 2 comes from the other source, so it shows its author and no download count; reusing
		// that view for row 0 shows the count again.
		View shupeng = page.searchAdapter.getView(2, null, lv);
		assertEquals(" 作者:阿鬼", ((TextView) shupeng.findViewById(R.id.bookAuthor)).getText().toString());
		assertEquals(View.GONE, shupeng.findViewById(R.id.bookDownloadCount).getVisibility());
		View reused = page.searchAdapter.getView(0, shupeng, lv);
		assertEquals(View.VISIBLE, reused.findViewById(R.id.bookDownloadCount).getVisibility());

		// a cover not on disk: the default cover, then the fetched one through the callback
		RankActivity rank = Host.launch(RankActivity.class);
		ListView ranks = loaded(rank, R.id.result_list);
		// Row 9's cover is not on disk yet, so the default cover shows first, then the fetched
		// cover once the loader's callback runs.
		ImageView cover = (ImageView) rank.adapter.getView(9, null, ranks).findViewById(R.id.bookImage);
		assertTrue(description(cover).contains("defaultcover"));
		waitFor(() -> description(cover).contains("/1-30000/8/8.png"));
		// now on disk: at once
		ImageView again = (ImageView) rank.adapter.getView(9, null, ranks).findViewById(R.id.bookImage);
		// Now that the cover is on disk, a fresh row shows it at once.
		assertTrue(description(again).contains("/1-30000/8/8.png"));
		// a cover already of the row's size is shown as decoded
		Book first = (Book) rank.adapter.getItem(0);
		// The cover file is written where the loader looks: the work dir for type 1, the id's
		// sub-directory and the book's icon name.
		File icon = new File(ToolUtil.getWorkDir(1) + ImageLoader.getDir(first.getId()), first.getIcon());
		icon.getParentFile().mkdirs();
		// 120 by 140 matches the row's size, so the decoded bitmap is shown as is and is not
		// recycled.
		ImageIO.write(new BufferedImage(120, 140, BufferedImage.TYPE_INT_RGB), "png", icon);
		ImageView exact = (ImageView) rank.adapter.getView(0, null, ranks).findViewById(R.id.bookImage);
		assertFalse(((BitmapDrawable) exact.getDrawable()).getBitmap().isRecycled());
	}

	private static String description(ImageView view) {
		// The shadow bitmap's description records the resource or file it was decoded from.
		return shadowOf(((BitmapDrawable) view.getDrawable()).getBitmap()).getDescription();
	}

	@Test
	public void aRowClickOpensTheDetailWithTheStoredRecordAndUpdatesItsCount() {
		RankActivity rank = Host.launch(RankActivity.class);
		// A stored copy of book 1 with a download count of 5.
		Book stored = new Book();
		stored.setId(1);
		stored.setServerType(1);
		stored.setName("射雕英雄传");
		stored.setAuthor("金庸");
		stored.setDownloadCount(5);
		rank.mDao.insertBook(stored);
		int bId = rank.mDao.getBookByIdASever(1, 1).getbId();

		ListView lv = loaded(rank, R.id.result_list);
		Activity[] pages = { rank, wuxia(null), searchFor("金庸") };
		int[] lists = { R.id.result_list, R.id.category_list, R.id.result_list };
		// The types the three screens put in the detail intent: 2 for rank, 3 for category
		// results, 4 for search results.
		int[] types = { 2, 3, 4 };
		for (int i = 0; i < pages.length; i++) {
			// The count is reset before each click, so each screen must write the listed count of
			// 980 again.
			rank.mDao.updateBook(bId, "downloadCount", "5");
			lv = loaded(pages[i], lists[i]);
			lv.performItemClick(null, 0, 0);
			Intent intent = next();
			assertEquals(BookDetailActivity.class.getName(), intent.getComponent().getClassName());
			assertEquals(types[i], intent.getIntExtra("type", 0));
			Book book = (Book) intent.getSerializableExtra("book");
			// The detail page gets the stored record (its bId) with the listed count, and the Dao
			// record is updated too.
			assertEquals(bId, book.getbId());
			assertEquals(980, book.getDownloadCount());
			assertEquals(980, rank.mDao.getBookByIdASever(1, 1).getDownloadCount());
		}
		// a book the Dao lacks goes as listed
		lv.performItemClick(null, 1, 1);
		// After the loop, lv is the search list; row 1 has no stored record, so its Book goes with
		// bId 0.
		Book listed = (Book) next().getSerializableExtra("book");
		assertEquals("天龙八部", listed.getName());
		assertEquals(0, listed.getbId());
	}

	// ---- bottom tabs ----

	@Test
	public void bottomTabsMoveBetweenTheScreens() {
		int[] buttons = { R.id.shelf_button, R.id.rank_button, R.id.category_button, R.id.search_button, R.id.mgnt_button };
		Class<?>[] targets = { ShelfActivity.class, RankActivity.class, CategoryActivity.class, SearchActivity.class,
				MgntFavoriteActivity.class };
		for (int i = 0; i < buttons.length; i++) {
			// A fresh search page for each tab, since each click must finish the page it was made
			// on.
			Activity a = Host.launch(SearchActivity.class);
			a.findViewById(buttons[i]).performClick();
			Intent intent = next();
			assertNotNull(intent);
			assertEquals(targets[i].getName(), intent.getComponent().getClassName());
			assertTrue(a.isFinishing());
		}
		// the rank tab opens the hot list
		Host.launch(SearchActivity.class).findViewById(R.id.rank_button).performClick();
		// The rank tab passes type 1.
		assertEquals(1, next().getIntExtra("type", 0));
	}
}
