package com.norbelia.app.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.GridView;
import android.widget.TextView;

import com.norbelia.app.reader.bean.Book;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start job: the launcher records the bundled book after its delay and opens the shelf, which
 * lists it once, with its title, however often the app is launched.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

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
		assertTrue(new File(book.getFullFile()).length() > 2048);
		assertEquals(1, shelf.mAdapter.getCount());
		assertEquals(100001, ((Book) shelf.mAdapter.getItem(0)).getId());
		assertEquals("天天读书使用指南", title(shelf));

		Host.launch(WelcomeActivity.class);
		shelf = Host.follow(ShelfActivity.class);
		assertEquals(1, shelf.mAdapter.getCount());
		assertEquals("天天读书使用指南", title(shelf));
	}
}
