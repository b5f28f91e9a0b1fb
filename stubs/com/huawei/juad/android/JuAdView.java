/*
 * Stand-in for the ad SDK's banner view JuAdView: a plain FrameLayout that shows no ad. It holds
 * the two halves of its swap animation and its manager, and drives the SDK pieces beside it: the
 * swap animation, the location timer and delayed fetches.
 */
package com.huawei.juad.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import com.huawei.juad.android.anim.AnimationType;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.concurrent.atomic.AtomicInteger;

public class JuAdView extends FrameLayout {

	/** Asked for location data by LocationUpdateTask. */
	final JuAdManager juAdManager = new JuAdManager();

	/** The halves of the swap animation, set by JuAdViewAnimator. */
	Animation animFirstHalf;
	Animation animSecHalf;

	private final AtomicInteger fetchCount = new AtomicInteger();
	private Timer locationTimer;

	public JuAdView(Context context) {
		super(context);
	}

	public JuAdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public JuAdManager getJuAdManager() {
		return juAdManager;
	}

	public Animation getAnimFirstHalf() {
		return animFirstHalf;
	}

	public void setAnimFirstHalf(Animation animation) {
		animFirstHalf = animation;
	}

	public Animation getAnimSecHalf() {
		return animSecHalf;
	}

	public void setAnimSecHalf(Animation animation) {
		animSecHalf = animation;
	}

	/**
	 * Swaps the ad in with the given animation (null for none).
	 */
	public void animateSwap(AnimationType type) {
		new JuAdViewAnimator(this, new JuAdViewAnimationListener(this)).animateAndSwapWebView(type);
	}

	/**
	 * Asks the manager for location data now and every periodMillis after, on a timer thread,
	 * until stopLocationUpdates or the view leaves its window.
	 */
	public synchronized void startLocationUpdates(long periodMillis) {
		stopLocationUpdates();
		locationTimer = new Timer("JuAdLocation", true);
		locationTimer.schedule(new LocationUpdateTask(this, new WeakReference<JuAdView>(this)), 0L, periodMillis);
	}

	public synchronized void stopLocationUpdates() {
		if (locationTimer != null) {
			locationTimer.cancel();
			locationTimer = null;
		}
	}

	/**
	 * Starts an ad fetch on the main thread after delayMillis. The pending runnable holds this view
	 * weakly, so a view collected by then is not fetched for.
	 */
	public void scheduleFetch(long delayMillis) {
		new Handler(Looper.getMainLooper()).postDelayed(new WeakViewFetchRunnable(this), delayMillis);
	}

	/**
	 * How many ad fetches have run for this view.
	 */
	public int getFetchCount() {
		return fetchCount.get();
	}

	/** Called by AdFetchTask, on its background thread, when a fetch runs. */
	void onAdFetched() {
		fetchCount.incrementAndGet();
	}

	@Override
	protected void onDetachedFromWindow() {
		stopLocationUpdates();
		super.onDetachedFromWindow();
	}
}
