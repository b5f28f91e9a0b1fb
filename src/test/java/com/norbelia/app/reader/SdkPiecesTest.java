/*
 * Robolectric tests for an ad banner view's swap animations, its in-app browser, its timers, and
 * the request method a() on class f. The framework's own frames and the network layer are
 * bypassed. Animations are stepped by hand with runToEnd, and the browser is built from an intent
 * carrying a URL and a capture flag. Timers and callbacks move only through Host.run. The
 * browser's layout is reached as the content root's first child, with the close button at index 0
 * and the progress bar at index 1.
 */
package com.norbelia.app.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;
import android.webkit.WebChromeClient;
import android.widget.Button;
import android.widget.ProgressBar;

import com.huawei.juad.android.BrowserActivity;
import com.huawei.juad.android.JuAdView;
import com.huawei.juad.android.anim.AnimationType;
import com.huawei.juad.android.anim.Rotate3dAnimation;
import com.huawei.juad.android.anim.Rotate3dAnimationVert;
import com.norbelia.app.reader.server.BookServer;
import com.umeng.common.net.f;
import com.umeng.common.net.f$a;
import com.umeng.common.net.g;
import com.umeng.common.net.h$a;

import java.net.ServerSocket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The ad banner's pieces (com.huawei.juad.android: its animator, browser and timers) and the
 * analytics request runner com.umeng.common.net.f, run by their stand-in callers.
 */
@RunWith(RobolectricTestRunner.class)
public class SdkPiecesTest {

	/** Runs an animation to its end as the framework's frames would, firing its listener. */
	private static void runToEnd(Animation a) {
		// The frame at time 0 starts the animation, and one past its duration ends it, so its
		// listener sees both start and end.
		Transformation t = new Transformation();
		a.getTransformation(0L, t);
		a.getTransformation(a.getDuration() + 1L, t);
	}

	/**
	 * The capture flag decides whether finishing the page load sets a result intent carrying the
	 * URL.
	 */
	private static BrowserActivity browser(boolean capture) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrowserActivity.class)
				.putExtra(BrowserActivity.EXTRA_URL, "http://127.0.0.1/ad.html")
				.putExtra(BrowserActivity.EXTRA_CAPTURE_URL, capture);
		return Robolectric.buildActivity(BrowserActivity.class, intent).setup().get();
	}

	private static ViewGroup browserLayout(BrowserActivity activity) {
		return (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	// ---- JuAdViewAnimator, JuAdViewAnimationListener ----

	@Test
	public void animatorSetsBothHalvesForEachTypeAndStartsTheFirst() {
		// Each animation type is paired with the class that both halves must have.
		Object[][] cases = { { AnimationType.ANIMATION_ALPHA, AlphaAnimation.class },
				{ AnimationType.ROTATE_HORIZONTAL_AXIS, Rotate3dAnimation.class },
				{ AnimationType.ROTATE_VERTICAL_AXIS, Rotate3dAnimationVert.class },
				{ AnimationType.TRANSLATE_LEFT, TranslateAnimation.class },
				{ AnimationType.TRANSLATE_RIGHT, TranslateAnimation.class } };
		for (Object[] c : cases) {
			JuAdView view = new JuAdView(RuntimeEnvironment.getApplication());
			view.animateSwap((AnimationType) c[0]);
			assertEquals(c[0].toString(), c[1], view.getAnimFirstHalf().getClass());
			assertEquals(c[0].toString(), c[1], view.getAnimSecHalf().getClass());
			// The first half must already be set on the view as soon as animateSwap returns.
			assertSame(c[0].toString(), view.getAnimFirstHalf(), view.getAnimation());
		}
		// slides: from the left the first half starts left of the view, from the right right of it
		JuAdView left = new JuAdView(RuntimeEnvironment.getApplication());
		left.animateSwap(AnimationType.TRANSLATE_LEFT);
		JuAdView right = new JuAdView(RuntimeEnvironment.getApplication());
		right.animateSwap(AnimationType.TRANSLATE_RIGHT);
		Transformation t = new Transformation();
		// With width 100, a translation of -100 for the left slide and +100 for the right slide
		// sits at matrix index 2 at time 0: a full width's offset on each side.
		left.getAnimFirstHalf().initialize(100, 10, 100, 10);
		left.getAnimFirstHalf().getTransformation(0L, t);
		float[] m = new float[9];
		t.getMatrix().getValues(m);
		assertEquals(-100F, m[2], 0.01F);
		right.getAnimFirstHalf().initialize(100, 10, 100, 10);
		right.getAnimFirstHalf().getTransformation(0L, t);
		t.getMatrix().getValues(m);
		assertEquals(100F, m[2], 0.01F);

		JuAdView none = new JuAdView(RuntimeEnvironment.getApplication());
		none.animateSwap(AnimationType.ANIMATION_ALPHA);
		// A null type after an alpha swap clears both halves rather than keeping the old ones.
		none.animateSwap(null);
		assertNull(none.getAnimFirstHalf());
		assertNull(none.getAnimSecHalf());
	}

	@Test
	public void secondHalfStartsWhenFirstEndsAndChainStops() {
		JuAdView view = new JuAdView(RuntimeEnvironment.getApplication());
		view.animateSwap(AnimationType.ANIMATION_ALPHA);
		Animation first = view.getAnimFirstHalf();
		Animation second = view.getAnimSecHalf();
		// Ending the first half makes its listener install the second half; ending the second
		// installs nothing new, so the finished second half stays on the view.
		runToEnd(first);
		assertSame(second, view.getAnimation());
		runToEnd(second);
		assertTrue(second.hasEnded());
		assertSame(second, view.getAnimation());
	}

	// ---- BrowserChromeClient, BrowserCloseListener, BrowserFadeInListener ----

	@Test
	public void chromeClientShowsBarWhileLoadingAndCapturesUrlWhenAsked() {
		BrowserActivity activity = browser(true);
		ProgressBar bar = (ProgressBar) browserLayout(activity).getChildAt(1);
		WebChromeClient client = shadowOf(activity.getWebView()).getWebChromeClient();
		// At 40 the bar is visible and holds 40, with no result yet; at 100 the bar is hidden and,
		// with capture on, the URL is returned.
		client.onProgressChanged(activity.getWebView(), 40);
		assertEquals(View.VISIBLE, bar.getVisibility());
		assertEquals(40, bar.getProgress());
		assertNull(shadowOf(activity).getResultIntent());
		client.onProgressChanged(activity.getWebView(), 100);
		assertEquals(View.INVISIBLE, bar.getVisibility());
		assertEquals("http://127.0.0.1/ad.html", shadowOf(activity).getResultIntent().getStringExtra(BrowserActivity.EXTRA_URL));

		// Without capture, completion still hides the bar but sets no result.
		BrowserActivity plain = browser(false);
		shadowOf(plain.getWebView()).getWebChromeClient().onProgressChanged(plain.getWebView(), 100);
		assertEquals(View.INVISIBLE, ((ProgressBar) browserLayout(plain).getChildAt(1)).getVisibility());
		assertNull(shadowOf(plain).getResultIntent());
	}

	@Test
	public void closeButtonClosesBrowser() {
		BrowserActivity activity = browser(false);
		assertFalse(activity.isFinishing());
		browserLayout(activity).getChildAt(0).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void pageFadesInWhenCloseBarAnimationEnds() {
		// created only: no frames have run the close bar's fade yet
		BrowserActivity activity = Robolectric.buildActivity(BrowserActivity.class).create().get();
		Button close = (Button) browserLayout(activity).getChildAt(0);
		View page = activity.getWebView();
		assertEquals(View.INVISIBLE, page.getVisibility());
		runToEnd(close.getAnimation());
		assertEquals(View.VISIBLE, page.getVisibility());
		assertTrue(page.getAnimation() instanceof AlphaAnimation);
		assertEquals(750L, page.getAnimation().getDuration());
	}

	// ---- LocationUpdateTask, WeakViewFetchRunnable ----

	@Test
	public void locationTimerAsksManagerOnEachTick() {
		JuAdView view = new JuAdView(RuntimeEnvironment.getApplication());
		// 20 ms period; the loop stops at three requests or after 200 steps of 10 ms, which is two
		// simulated seconds.
		view.startLocationUpdates(20L);
		for (int i = 0; i < 200 && view.getJuAdManager().getLocationRequestCount() < 3; i++) {
			Host.run(10);
		}
		view.stopLocationUpdates();
		assertTrue(view.getJuAdManager().getLocationRequestCount() >= 3);
	}

	@Test
	public void scheduledFetchRunsOnce() {
		JuAdView view = new JuAdView(RuntimeEnvironment.getApplication());
		// 100 ms delay; the loop stops at the first fetch, so this checks that exactly one fetch
		// had run by then.
		view.scheduleFetch(100L);
		for (int i = 0; i < 100 && view.getFetchCount() == 0; i++) {
			Host.run(50);
		}
		assertEquals(1, view.getFetchCount());
	}

	// ---- com.umeng.common.net.f ----

	@Test
	public void requestFailsWithoutResponse() throws Exception {
		// Port 0 binds a free port, and closing it leaves nothing listening, so the request gets
		// no response and a() returns FAIL.
		ServerSocket socket = new ServerSocket(0);
		int closed = socket.getLocalPort();
		socket.close();
		assertEquals(h$a.FAIL, new f().a(new g("http://127.0.0.1:" + closed + "/")));
	}

	@Test
	public void requestWithListenerRunsInBackground() throws Exception {
		BookServer server = BookServer.start(0);
		final Object[] got = new Object[2];
		try {
			// With a callback, a() returns before onEnd fires, and onEnd records the status and
			// whether it ran on the main looper.
			new f().a(new g("http://127.0.0.1:" + server.getPort() + "/version/latest/appId/1"), new f$a() {
				public void onEnd(h$a status) {
					got[0] = status;
					got[1] = Boolean.valueOf(Looper.myLooper() == Looper.getMainLooper());
				}
			});
			assertNull(got[0]);
			// Up to 100 steps of 50 ms of simulated time give the background result a chance to be
			// delivered.
			for (int i = 0; i < 100 && got[0] == null; i++) {
				Host.run(50);
			}
		} finally {
			server.stop();
		}
		assertEquals(h$a.SUCCESS, got[0]);
		// The callback must run on the main looper even though the request ran in the background.
		assertEquals(Boolean.TRUE, got[1]);
	}
}
