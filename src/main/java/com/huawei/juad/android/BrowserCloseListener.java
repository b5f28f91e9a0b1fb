/*
 * Click handler that closes the given BrowserActivity by calling finish on it, whatever view was
 * clicked.
 */
package com.huawei.juad.android;

import android.view.View;

final class BrowserCloseListener
    implements android.view.View.OnClickListener
{
    private BrowserActivity activity;

    BrowserCloseListener(BrowserActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.finish();
    }
}
