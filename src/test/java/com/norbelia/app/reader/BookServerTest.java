package com.norbelia.app.reader;

import static org.junit.Assert.assertEquals;

import com.norbelia.app.reader.server.BookServer;
import com.norbelia.app.reader.util.NetworkUtil;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The book server's lists as NetworkUtil asks for them: filters by kind and word, sorts, and pages.
 */
@RunWith(RobolectricTestRunner.class)
public class BookServerTest {

	private BookServer server;
	private String savedHost;

	@Before
	public void start() throws Exception {
		savedHost = NetworkUtil.HOST;
		server = Host.startServer();
	}

	@After
	public void stop() {
		NetworkUtil.HOST = savedHost;
		server.stop();
	}

	private static List<Integer> ids(Integer... ids) {
		return Arrays.asList(ids);
	}

	@Test
	public void ranksSortAndPagesSlice() {
		assertEquals(ids(1, 2, 3, 5, 4, 19, 17, 6, 24, 8), NetworkUtil.getIds("hot", "noused", 1, 10));
		assertEquals(ids(12, 21, 15, 20), NetworkUtil.getIds("hot", "noused", 2, 10));
		assertEquals(ids(), NetworkUtil.getIds("hot", "noused", 3, 10));
		assertEquals(ids(5, 4, 19), NetworkUtil.getIds("hot", "noused", 2, 3));
		assertEquals(ids(1, 2, 5, 17, 8, 24, 15), NetworkUtil.getIds("recommend", "noused", 1, 10));
		assertEquals(ids(19, 12, 17), NetworkUtil.getIds("newly", "noused", 1, 3));
		assertEquals(ids(209, 201, 204), NetworkUtil.getShupengIds("all", "noused", "", 1, 3));
	}

	@Test
	public void searchCategoryAndWuxiaFilter() {
		// name, author or tags
		assertEquals(ids(12, 14), NetworkUtil.getIds("search", "鬼", 1, 10));
		assertEquals(ids(5, 6, 7), NetworkUtil.getIds("search", "古龙", 1, 10));
		assertEquals(ids(4), NetworkUtil.getIds("search", "幽默", 1, 10));
		assertEquals(ids(), NetworkUtil.getIds("search", "", 1, 10));
		assertEquals(ids(204, 205), NetworkUtil.getShupengIds("search", "鬼", "", 1, 10));

		assertEquals(ids(12, 13, 14), NetworkUtil.getIds("category", "5", 1, 10));
		assertEquals(ids(204, 205, 206), NetworkUtil.getShupengIds("category", "162", "", 1, 10));
		assertEquals(ids(204, 205), NetworkUtil.getShupengIds("category", "162", "163", 1, 10));

		assertEquals(ids(8, 9), NetworkUtil.getIds("wuxia", "黄易", 1, 10));
		assertEquals(ids(10, 11), NetworkUtil.getIds("wuxia", "qita", 1, 10));
		assertEquals(ids(33), NetworkUtil.getIds("wuxia", "金庸", 2, 10));
	}
}
