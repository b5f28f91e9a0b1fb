/*
 * Timer task that, on each run, logs a marker line and asks the ad view's manager for fresh
 * location data; a Timer calls run on its own background thread.
 */
package com.huawei.juad.android;

import com.huawei.juad.android.util.JuAdLog;

import java.lang.ref.WeakReference;
import java.util.TimerTask;

final class LocationUpdateTask extends TimerTask
{
    private JuAdView adView;
    private final WeakReference viewRef;

    LocationUpdateTask(JuAdView ad, WeakReference viewRef)
    {
        super();
        adView = ad;
        this.viewRef = viewRef;
    }

    @Override
    public final void run()
    {
        JuAdLog.v("TEST", "--------------------GET LOCATION DATA INTERVAL------------------------------");
        adView.juAdManager.getLocationData();
    }
}
