/*
 * Robolectric tests of the start path. Host.launch starts WelcomeActivity, and Host.follow runs
 * the main looper until the app asks for ShelfActivity, which it then builds from that intent. The
 * tests check the shelf adapter and the Dao records a launch leaves behind, for a repeated launch,
 * a book file that cannot be written, an old database file and DbHelper's own copy.
 */
package com.norbelia.app.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.widget.GridView;
import android.widget.TextView;

import com.norbelia.app.reader.bean.Book;
import com.norbelia.app.reader.dao.Dao;
import com.norbelia.app.reader.util.DbHelper;
import com.norbelia.app.reader.util.ImageLoader;
import com.norbelia.app.reader.util.ToolUtil;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start job: the launcher records the bundled book after its delay and opens the shelf, which
 * lists it once, with its title, however often the app is launched.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	/**
	 * Builds the first cell of the shelf's adapter against the grid and reads its title view, so
	 * the adapter must hold at least one book.
	 */
	private static String title(ShelfActivity shelf) {
		GridView grid = (GridView) shelf.findViewById(R.id.bookShelfView);
		return ((TextView) shelf.mAdapter.getView(0, null, grid).findViewById(R.id.book_title)).getText().toString();
	}

	@Test
	public void launchRecordsTheBundledBookAndShowsItOnTheShelfOnce() {
		WelcomeActivity welcome = Host.launch(WelcomeActivity.class);
		ShelfActivity shelf = Host.follow(ShelfActivity.class);
		Book book = welcome.mDao.getBookByIdASever(100001, 1);
		assertEquals(1, book.getDownloadStatus());
		// More than 2048 bytes shows that the book file was written with content, not just
		// created.
		assertTrue(new File(book.getFullFile()).length() > 2048);
		assertEquals(1, shelf.mAdapter.getCount());
		assertEquals(100001, ((Book) shelf.mAdapter.getItem(0)).getId());
		assertEquals("天天读书使用指南", title(shelf));

		// A second launch on the same database and files must still leave exactly one shelf entry.
		Host.launch(WelcomeActivity.class);
		shelf = Host.follow(ShelfActivity.class);
		assertEquals(1, shelf.mAdapter.getCount());
		assertEquals("天天读书使用指南", title(shelf));
	}

	@Test
	public void aBookFileThatCannotBeWrittenIsNotRecorded() {
		// Making the book's file path a directory makes the write fail, so the Dao keeps download
		// status 0 and the shelf stays empty.
		new File(ToolUtil.getWorkDir(1) + ImageLoader.getDir(100001), "1.epub").mkdirs();
		WelcomeActivity welcome = Host.launch(WelcomeActivity.class);
		assertEquals(0, Host.follow(ShelfActivity.class).mAdapter.getCount());
		assertEquals(0, welcome.mDao.getBookByIdASever(100001, 1).getDownloadStatus());
	}

	/** The old database, as shipped, with a book deleted before the app's first open of it. */
	@Test
	public void theFirstOpenKeepsTheIdsOfTheBooksItMigrates() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		try (FileOutputStream out = app.openFileOutput("dt.data", 0)) {
			// Joins the assets 1.spt to 20.spt, in that order, into the old database file dt.data.
			for (int i = 1; i <= 20; i++) {
				out.write(app.getAssets().open(i + ".spt").readAllBytes());
			}
		}
		SQLiteDatabase old = SQLiteDatabase.openDatabase(app.getFileStreamPath("dt.data").getPath(), null,
				SQLiteDatabase.OPEN_READWRITE);
		old.execSQL("INSERT INTO tbl_book(id, name) VALUES (1, '射雕英雄传'), (2, '天龙八部')");
		// Deleting id 1 leaves book 2 as the only row, so the ids no longer start at 1.
		old.execSQL("DELETE FROM tbl_book WHERE id = 1");
		old.close();
		app.getSharedPreferences("db_config", Context.MODE_PRIVATE).edit().putInt("update", 0).commit();
		Dao dao = new Dao(app);
		dao.openDB("");
		// The migrated book must still be found by id 2 on server type 1, and must carry bId 3.
		assertEquals(3, dao.getBookByIdASever(2, 1).getbId());
	}

	@Test
	public void createDatabaseOpensTheCopiedFile() {
		DbHelper helper = new DbHelper(RuntimeEnvironment.getApplication());
		helper.createDatabase();
		// moveToFirst is true only when the copied file already holds book 100001 of server type
		// 1.
		assertTrue(helper.getBookByIdASever(100001, 1).moveToFirst());
	}
}
