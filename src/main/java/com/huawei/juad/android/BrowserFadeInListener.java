package com.huawei.juad.android;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

final class BrowserFadeInListener
    implements android.view.animation.Animation.AnimationListener
{
    private BrowserActivity activity;

    BrowserFadeInListener(BrowserActivity activity)
    {
        this.activity = activity;
    }

    /**
     * When the preceding animation ends, fadeInView fades from transparent to opaque over 750 ms.
     * The view is made visible, so it shows while the fade runs.
     */
    @Override
    public final void onAnimationEnd(Animation animation)
    {
        AlphaAnimation fadeIn = new AlphaAnimation(0.0F, 1.0F);
        fadeIn.setDuration(750L);
        activity.fadeInView.startAnimation(fadeIn);
        activity.fadeInView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onAnimationRepeat(Animation animation)
    {
    }

    @Override
    public final void onAnimationStart(Animation animation)
    {
    }
}
