package com.huawei.juad.android;

import android.webkit.WebView;

import org.apache.cordova.CordovaChromeClient;
import org.apache.cordova.api.CordovaInterface;

final class BrowserChromeClient extends CordovaChromeClient
{
    private BrowserActivity activity;

    BrowserChromeClient(BrowserActivity browseractivity, CordovaInterface cordovainterface)
    {
        super(cordovainterface);
        activity = browseractivity;
    }

    @Override
    public final void onProgressChanged(WebView webview, int i)
    {
        activity.progressBar.setProgress(i);
        if(i < 100)
        {
            activity.progressBar.setVisibility(0);
        } else
        {
            // page fully loaded: remember its URL when the activity asked for it
            if(activity.shouldCaptureUrl)
            {
                activity.capturedUrl = webview.getUrl();
                // The URL is stored before the callback so onUrlCaptured can read it.
                BrowserActivity.onUrlCaptured(activity);
            }
            activity.progressBar.setVisibility(4);
        }
    }
}
