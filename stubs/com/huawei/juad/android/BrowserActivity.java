/*
 * Stand-in for the ad SDK's in-app browser: a plain Activity built in code with a close button, a
 * progress bar and a WebView that loads the "url" extra. The page fades in after the close bar.
 * With the "captureUrl" extra true, the URL of the loaded page becomes the result ("url" extra).
 */
package com.huawei.juad.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import org.apache.cordova.api.CordovaInterface;

public class BrowserActivity extends Activity implements CordovaInterface {

	public static final String EXTRA_URL = "url";
	public static final String EXTRA_CAPTURE_URL = "captureUrl";

	/** Shown while a page loads. */
	ProgressBar progressBar;
	/** Whether the URL of a loaded page is captured. */
	boolean shouldCaptureUrl;
	/** The URL of the last loaded page, when captured. */
	String capturedUrl;
	/** Faded in by BrowserFadeInListener: the web view. */
	View fadeInView;

	WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		shouldCaptureUrl = getIntent().getBooleanExtra(EXTRA_CAPTURE_URL, false);

		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		Button closeButton = new Button(this);
		closeButton.setText("关闭");
		closeButton.setOnClickListener(new BrowserCloseListener(this));
		progressBar = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
		progressBar.setMax(100);
		progressBar.setVisibility(View.INVISIBLE);
		webView = new WebView(this);
		webView.setWebChromeClient(new BrowserChromeClient(this, this));
		webView.setVisibility(View.INVISIBLE);
		fadeInView = webView;
		layout.addView(closeButton);
		layout.addView(progressBar);
		layout.addView(webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1.0F));
		setContentView(layout);

		AlphaAnimation barFadeIn = new AlphaAnimation(0.0F, 1.0F);
		barFadeIn.setDuration(250L);
		barFadeIn.setAnimationListener(new BrowserFadeInListener(this));
		closeButton.startAnimation(barFadeIn);

		String url = getIntent().getStringExtra(EXTRA_URL);
		if (url != null) {
			webView.loadUrl(url);
		}
	}

	public WebView getWebView() {
		return webView;
	}

	/**
	 * Called by BrowserChromeClient once capturedUrl holds the loaded page's URL: it becomes the
	 * activity's result.
	 */
	static void onUrlCaptured(BrowserActivity activity) {
		activity.setResult(RESULT_OK, new Intent().putExtra(EXTRA_URL, activity.capturedUrl));
	}
}
