/*
 * Runnable that keeps only a weak reference to the ad view and, when run, starts a new AdFetchTask
 * for it with one empty-string argument if the view is still reachable.
 */
package com.huawei.juad.android;

import java.lang.ref.WeakReference;

final class WeakViewFetchRunnable
    implements Runnable
{
    private WeakReference viewRef;

    public WeakViewFetchRunnable(JuAdView ad)
    {
        viewRef = new WeakReference(ad);
    }

    @Override
    public final void run()
    {
        JuAdView ad = (JuAdView)viewRef.get();
        if(ad != null)
        {
            (new AdFetchTask(ad)).execute(new String[] {
                ""
            });
        }
    }
}
