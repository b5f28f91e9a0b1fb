/*
 * Chains the ad view's two-part animation: when the animation that ends is the view's first half,
 * the second half is started on the same view, and other ends are ignored.
 */
package com.huawei.juad.android;

import android.view.animation.Animation;

final class JuAdViewAnimationListener
    implements Animation.AnimationListener
{
    private JuAdView adView;

    JuAdViewAnimationListener(JuAdView ad)
    {
        adView = ad;
    }

    @Override
    public final void onAnimationEnd(Animation animation)
    {
        if(animation.equals(adView.animFirstHalf))
            adView.startAnimation(adView.animSecHalf);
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
