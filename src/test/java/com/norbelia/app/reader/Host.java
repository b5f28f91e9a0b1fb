package com.norbelia.app.reader;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.norbelia.app.reader.server.BookServer;
import com.norbelia.app.reader.util.NetworkUtil;

import java.io.IOException;
import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The host's part under Robolectric: runs the main looper and starts the activities the app asks
 * for.
 */
public final class Host {

	/** Starts an activity as the launcher would. */
	public static <T extends Activity> T launch(Class<T> cls) {
		return Robolectric.buildActivity(cls).setup().get();
	}

	/** Runs the looper until the app asks for cls, then starts it with the app's intent. */
	public static <T extends Activity> T follow(Class<T> cls) {
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end) {
			Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			if (next != null && cls.getName().equals(next.getComponent().getClassName())) {
				return Robolectric.buildActivity(cls, next).setup().get();
			}
			run(50);
		}
		throw new AssertionError("the app did not start " + cls.getSimpleName());
	}

	/** Starts the book server replacement and points NetworkUtil.HOST at it. */
	public static BookServer startServer() throws IOException {
		BookServer server = BookServer.start(0);
		NetworkUtil.HOST = "http://127.0.0.1:" + server.getPort() + "/";
		return server;
	}

	/** Lets background threads work for a while, then runs what they posted to the main looper. */
	public static void run(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}
}
