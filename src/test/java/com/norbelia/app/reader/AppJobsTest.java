/*
 * Robolectric tests that drive the reader's screens against a book server started before each
 * test. Most tests launch WelcomeActivity and follow the started intents to ShelfActivity with
 * Host. They then run the looper in slices until an expected alert appears, because the update,
 * message and ad-config tasks finish asynchronously. The @After step restores NetworkUtil.HOST,
 * the ad config and the default offer points, and stops the server, so state set by one test does
 * not leak into the next.
 */
package com.norbelia.app.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.norbelia.app.reader.bean.Book;
import com.norbelia.app.reader.bean.NetConfig;
import com.norbelia.app.reader.bean.NetMessage;
import com.norbelia.app.reader.server.BookServer;
import com.norbelia.app.reader.util.AdConfig;
import com.norbelia.app.reader.util.Listener;
import com.norbelia.app.reader.util.NetworkUtil;
import com.norbelia.app.reader.util.OfferUtil;
import com.zaltetec.api.base.AdUtil;
import com.zaltetec.api.base.data.ConfigData;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.geometerplus.zlibrary.ui.android.library.ZLAndroidApplication;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;

/**
 * The update check, server messages, ad configuration, options menu, back key and exit.
 */
@RunWith(RobolectricTestRunner.class)
public class AppJobsTest {

	private BookServer server;
	private String host;

	@Before
	public void startServer() throws Exception {
		// HOST is captured before Host.startServer runs, so reset can restore it whatever the test
		// changes.
		host = NetworkUtil.HOST;
		server = Host.startServer();
	}

	@After
	public void reset() {
		NetworkUtil.HOST = host;
		AdUtil.setConfigData(null);
		OfferUtil.setDefaultPoint(0);
		server.stop();
	}

	// ---- helpers ----

	private static ZLAndroidApplication app() {
		return (ZLAndroidApplication) RuntimeEnvironment.getApplication();
	}

	/** The last shown alert whose title starts with prefix, or null. */
	private static AlertDialog dialog(String prefix) {
		AlertDialog found = null;
		// Scans every shown dialog and keeps the last match, so when two share a prefix the newest
		// is returned.
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			CharSequence title = shadowOf((AlertDialog) d).getTitle();
			if (title != null && title.toString().startsWith(prefix)) {
				found = (AlertDialog) d;
			}
		}
		return found;
	}

	/** Runs the looper until an alert titled prefix shows. */
	private static AlertDialog await(String prefix) {
		// Allows up to 100 calls of Host.run(50) before the assertion below fails and names the
		// missing prefix.
		for (int i = 0; i < 100 && dialog(prefix) == null; i++) {
			Host.run(50);
		}
		AlertDialog d = dialog(prefix);
		assertNotNull("no dialog " + prefix, d);
		return d;
	}

	private static String message(AlertDialog d) {
		return String.valueOf(shadowOf(d).getMessage());
	}

	/**
	 * Collects the text of every TextView in the tree depth-first, so a dialog's custom view can
	 * be searched for a known string.
	 */
	private static List<String> texts(View v, List<String> out) {
		if (v instanceof TextView) {
			out.add(((TextView) v).getText().toString());
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				texts(((ViewGroup) v).getChildAt(i), out);
			}
		}
		return out;
	}

	/**
	 * Only the id matters here, since the message check compares ids held by the Dao.
	 */
	private static NetMessage stored(int id) {
		NetMessage m = new NetMessage();
		m.setId(id);
		m.setTitle("old");
		m.setContent("old");
		return m;
	}

	/** As Host.follow, keeping the controller so the screen can be paused and resumed. */
	private static <T extends android.app.Activity> ActivityController<T> followKept(Class<T> cls) {
		// Polls started activities for up to 200 rounds and skips intents for other classes. The
		// controller is returned, so the test can later pause, stop and resume the screen.
		for (int i = 0; i < 200; i++) {
			Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			if (next != null && cls.getName().equals(next.getComponent().getClassName())) {
				return Robolectric.buildActivity(cls, next).setup();
			}
			Host.run(50);
		}
		throw new AssertionError("the app did not start " + cls.getSimpleName());
	}

	/**
	 * Only extension string 1 is set; the ad tests use it to carry the default point count as
	 * text.
	 */
	private static ConfigData config(String extension) {
		ConfigData data = new ConfigData();
		data.setExtensionStr1(extension);
		return data;
	}

	// ---- update check ----

	@Test
	public void newerVersionOfferedAndUpgradeDownloadsAndOffersInstall() {
		Host.launch(WelcomeActivity.class);
		Host.follow(ShelfActivity.class);
		// The server's latest version is newer than the installed versionCode; the equal-version
		// test raises versionCode to 2 to suppress this dialog.
		AlertDialog d = await("升级提示");
		assertEquals("升级提示[版本:1.1]", shadowOf(d).getTitle().toString());
		assertTrue(message(d), message(d).contains("1. 新增书城分类\n2. 修复下载中断的问题"));
		// The negative button carries the upgrade label, so clicking it starts the download
		// instead of dismissing.
		assertEquals("升级", d.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
		d.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

		Intent install = null;
		// The install intent appears only after the background download finishes, so the looper is
		// pumped until one is started.
		for (int i = 0; i < 100 && install == null; i++) {
			Host.run(50);
			install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		}
		assertNotNull("no install offer", install);
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		File apk = new File(install.getData().getPath());
		// The saved name is the last path part of the server's file field, as UpdateDownloadTask
		// derives it.
		assertEquals("reader_1.1.apk", apk.getName());
		assertTrue(apk.length() > 0);
	}

	@Test
	public void notUpgradingOnlyCloses() {
		Host.launch(WelcomeActivity.class);
		Host.follow(ShelfActivity.class);
		AlertDialog d = await("升级提示");
		assertEquals("不升级", d.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Host.run(500);
		assertFalse(d.isShowing());
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	@Test
	public void equalVersionGivesNoDialog() {
		// Raising the installed versionCode to 2 makes it equal to the server's latest, so no
		// upgrade is offered.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionCode = 2;
		Host.launch(WelcomeActivity.class);
		Host.follow(ShelfActivity.class);
		// the message check runs after the update check (one task after the other)
		await("新书上架");
		assertNull(dialog("升级提示"));
	}

	// ---- server messages ----

	@Test
	public void newMessageShownStoredAndCheckedOncePerProcess() {
		Host.launch(WelcomeActivity.class);
		ShelfActivity shelf = Host.follow(ShelfActivity.class);
		AlertDialog d = await("新书上架");
		assertEquals("金庸、古龙作品已上架，欢迎到排行榜下载阅读。", message(d).trim());
		// Showing the message stores its id, so the Dao lists only id 2; the expired message is
		// neither shown nor stored.
		assertEquals(Arrays.asList(2), app().mDao.getUsedMessageIds());
		assertNull("expired message shown", dialog("新年快乐"));
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

		// If the dialog count is unchanged after the shelf is reopened, the message check did not
		// run a second time in this process.
		int shown = ShadowDialog.getShownDialogs().size();
		shelf.findViewById(R.id.shelf_button).performClick();
		Host.follow(ShelfActivity.class);
		Host.run(1000);
		assertEquals(shown, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void seenMessageSkippedAndExpiredRemoved() {
		// Ids 1 and 2 are stored as seen before launch. The server reports 1 as expired, so it is
		// deleted, and 2 is skipped as already used.
		app().mDao.insertMessage(stored(1));
		app().mDao.insertMessage(stored(2));
		Host.launch(WelcomeActivity.class);
		Host.follow(ShelfActivity.class);
		// Removal happens in onPostExecute after the fetch, so the test waits until id 1
		// disappears.
		for (int i = 0; i < 100 && app().mDao.getUsedMessageIds().contains(1); i++) {
			Host.run(50);
		}
		assertEquals(Arrays.asList(2), app().mDao.getUsedMessageIds());
		assertNull(dialog("新书上架"));
	}

	@Test
	public void messageWithoutTitleGetsDefaultHeading() {
		Host.launch(WelcomeActivity.class);
		ShelfActivity shelf = Host.follow(ShelfActivity.class);
		NetMessage m = new NetMessage();
		m.setId(7);
		m.setContent("<b>hello</b>");
		// Calling the listener directly bypasses the server and tests the default heading and that
		// tags are stripped from the content.
		new NetMessageListener(shelf).getMessage(m);
		AlertDialog d = await("消息提示：");
		assertEquals("hello", message(d).trim());
	}

	// ---- ad configuration ----

	@Test
	public void adConfigSetsDefaultPointsForShupengBooks() {
		// The ad config is preset before launch, so the welcome screen turns extension string "8"
		// into the default point count.
		AdUtil.setConfigData(config("8"));
		Host.launch(WelcomeActivity.class);
		assertEquals(8, OfferUtil.getDefaultPoint());
		ShelfActivity shelf = Host.follow(ShelfActivity.class);
		Book book = new Book();
		book.setId(201);
		book.setName("江湖夜雨");
		book.setServerType(2);
		shelf.openBookDetail(2, book);
		BookDetailActivity detail = Host.follow(BookDetailActivity.class);
		detail.findViewById(R.id.downloadIB).performClick();
		// The Shupeng book had no points of its own and takes the default 8 once download is
		// pressed.
		assertEquals(8, detail.book.getPoints());
	}

	@Test
	public void badExtensionStringLeavesZero() {
		OfferUtil.setDefaultPoint(5);
		// A non-numeric extension string resets the default to 0 instead of keeping the earlier 5.
		AdUtil.setConfigData(config("八"));
		Host.launch(WelcomeActivity.class);
		assertEquals(0, OfferUtil.getDefaultPoint());
	}

	@Test
	public void adConfigCallGivesServerConfigForManifestType() {
		final NetConfig[] got = new NetConfig[1];
		new AdConfig(RuntimeEnvironment.getApplication(), 3, new Listener.AdConfigListener() {
			public void onGetConfig(NetConfig config) {
				got[0] = config;
			}
		});
		// The listener runs on the main thread in onPostExecute, so the looper must be pumped
		// before got[0] is filled.
		for (int i = 0; i < 100 && got[0] == null; i++) {
			Host.run(50);
		}
		assertNotNull(got[0]);
		assertEquals(3, got[0].getAppId());
		// CONFIGTYPE 1 in the manifest: ads and offers on (type 2 has ads off)
		assertEquals(1, got[0].getAdSwitch());
		assertEquals(1, got[0].getOfferSwitch());
	}

	// ---- options menu, back key and exit ----

	@Test
	public void optionsMenuOpensAboutHelpAndExit() {
		Host.launch(WelcomeActivity.class);
		ShelfActivity shelf = Host.follow(ShelfActivity.class);
		RoboMenu menu = new RoboMenu(shelf);
		assertTrue(shelf.onCreateOptionsMenu(menu));
		MenuItem about = null, help = null, exit = null;
		for (int i = 0; i < menu.size(); i++) {
			String title = menu.getItem(i).getTitle().toString();
			if (title.equals("关于")) about = menu.getItem(i);
			if (title.equals("帮助")) help = menu.getItem(i);
			if (title.equals("退出")) exit = menu.getItem(i);
		}
		shelf.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, about);
		AlertDialog d = dialog("关于");
		assertTrue(d.isShowing());
		assertTrue(texts(shadowOf(d).getView(), new ArrayList<String>()).contains(shelf.getString(R.string.tv_about_chapter_brief)));
		shelf.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, help);
		d = dialog("帮助");
		assertTrue(d.isShowing());
		assertTrue(texts(shadowOf(d).getView(), new ArrayList<String>()).contains(shelf.getString(R.string.tv_help_chapter_getbook)));
		shelf.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, exit);
		// The exit confirmation is taken as the latest dialog rather than looked up by title.
		d = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals(shelf.getString(R.string.dialog_label_quit_message), message(d));
		assertTrue(d.isShowing());
	}

	@Test
	public void backKeyExitClosesEveryScreenAsItResumes() {
		ActivityController<WelcomeActivity> welcome = Robolectric.buildActivity(WelcomeActivity.class).setup();
		ActivityController<ShelfActivity> shelf = followKept(ShelfActivity.class);
		shelf.get().openBookDetail(1, (Book) shelf.get().mAdapter.getItem(0));
		ActivityController<BookDetailActivity> detail = followKept(BookDetailActivity.class);
		// The lower screens are paused and stopped, as they would be beneath the detail screen.
		shelf.pause().stop();
		welcome.pause().stop();

		detail.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals(detail.get().getString(R.string.dialog_label_quit_message), message(d));
		// The back key only asks; nothing finishes until the positive button is clicked.
		assertFalse(detail.get().isFinishing());
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Host.run(50);
		assertTrue(app().isExitApp);
		assertTrue(detail.get().isFinishing());

		// Once isExitApp is set, each lower screen finishes itself when it resumes, so the app
		// closes one screen at a time.
		shelf.restart().start().resume();
		assertTrue(shelf.get().isFinishing());
		welcome.restart().start().resume();
		assertTrue(welcome.get().isFinishing());
	}
}
