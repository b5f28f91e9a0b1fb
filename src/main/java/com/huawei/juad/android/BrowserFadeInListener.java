package com.huawei.juad.android;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

final class BrowserFadeInListener
    implements android.view.animation.Animation.AnimationListener
{
    private BrowserActivity activity;

    BrowserFadeInListener(BrowserActivity browseractivity)
    {
        activity = browseractivity;
    }

    /**
     * When the preceding animation ends, fadeInView fades from transparent to opaque over 750 ms.
     * Visibility 0 is View.VISIBLE, so the view shows while the fade runs.
     */
    @Override
    public final void onAnimationEnd(Animation animation)
    {
        AlphaAnimation alphaanimation = new AlphaAnimation(0.0F, 1.0F);
        alphaanimation.setDuration(750L);
        activity.fadeInView.startAnimation(alphaanimation);
        activity.fadeInView.setVisibility(0);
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
