package com.norbelia.app.reader;

/**
 * Runnable that only calls WelcomeActivity.addInnerBooks on the given activity.
 */
final class WelcomeDelayTask implements Runnable {
	private WelcomeActivity activity;
	
	WelcomeDelayTask(WelcomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		WelcomeActivity.addInnerBooks(activity);
	}
}
