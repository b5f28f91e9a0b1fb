/*
 * Starts the local book server, launches the welcome screen and follows it to the shelf. It then
 * prints the server address and each shelf book's id, title and file path, and asserts nothing
 * beyond reaching the shelf.
 */
package com.norbelia.app.reader;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.norbelia.app.reader.bean.Book;
import com.norbelia.app.reader.server.BookServer;
import com.norbelia.app.reader.util.NetworkUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start (README): the book server replacement, then the launcher activity under
 * Robolectric until the shelf shows, and what the shelf shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

	@Test
	public void start() throws Exception {
		// Started first so the host is set before any screen loads.
		BookServer server = Host.startServer();
		System.out.println("book server: " + NetworkUtil.HOST);
		Host.launch(WelcomeActivity.class);
		System.out.println("WelcomeActivity shown");
		ShelfActivity shelf = Host.follow(ShelfActivity.class);
		GridView grid = (GridView) shelf.findViewById(R.id.bookShelfView);
		System.out.println("ShelfActivity shown: " + shelf.mAdapter.getCount() + " book(s) on the shelf");
		for (int i = 0; i < shelf.mAdapter.getCount(); i++) {
			// Each row is built fresh with no view to reuse; its tag carries the Book it shows.
			View row = shelf.mAdapter.getView(i, null, grid);
			Book book = (Book) row.getTag();
			TextView title = (TextView) row.findViewById(R.id.book_title);
			System.out.println("  [" + (i + 1) + "] book " + book.getId() + " \"" + title.getText() + "\" " + book.getFullFile());
		}
		server.stop();
	}
}
