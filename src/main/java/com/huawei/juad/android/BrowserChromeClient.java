/*
 * Tracks page-load progress for the in-app browser: each progress report, 0 to 100, sets the
 * activity's progress bar, which is shown while loading and hidden at 100. At 100 it may also hand
 * the page URL back through BrowserActivity.onUrlCaptured.
 */
package com.huawei.juad.android;

import android.view.View;
import android.webkit.WebView;

import org.apache.cordova.CordovaChromeClient;
import org.apache.cordova.api.CordovaInterface;

final class BrowserChromeClient extends CordovaChromeClient
{
    private BrowserActivity activity;

    BrowserChromeClient(BrowserActivity activity, CordovaInterface cordovaInterface)
    {
        super(cordovaInterface);
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(WebView webView, int progress)
    {
        activity.progressBar.setProgress(progress);
        // Any value below 100 counts as still loading, so the bar reappears when a later load
        // starts.
        if(progress < 100)
        {
            activity.progressBar.setVisibility(View.VISIBLE);
        } else
        {
            // page fully loaded: remember its URL when the activity asked for it
            if(activity.shouldCaptureUrl)
            {
                activity.capturedUrl = webView.getUrl();
                BrowserActivity.onUrlCaptured(activity);
            }
            activity.progressBar.setVisibility(View.INVISIBLE);
        }
    }
}
