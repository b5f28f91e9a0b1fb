/*
 * Builds a two-part entrance animation for the ad view from an AnimationType and starts it. Each
 * branch creates a first and a second half, stores both on the JuAdView through its setters, and
 * attaches the same listener to both. The code then starts only the first half, so the second runs
 * only if the listener starts it when the first ends, as JuAdViewAnimationListener does. Unknown
 * types clear both halves and start nothing.
 */
package com.huawei.juad.android;

import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;

import com.huawei.juad.android.anim.AnimationType;
import com.huawei.juad.android.anim.Rotate3dAnimation;
import com.huawei.juad.android.anim.Rotate3dAnimationVert;

final class JuAdViewAnimator
{
    private JuAdView adView;
    private Animation.AnimationListener animationListener;

    public JuAdViewAnimator(JuAdView ad, Animation.AnimationListener listener)
    {
        adView = ad;
        animationListener = listener;
    }

    /**
     * The type is compared by identity, so null or any unlisted type reaches the final branch and
     * clears the stored halves instead of failing.
     */
    public final void animateAndSwapWebView(AnimationType animationType)
    {
        if(animationType == AnimationType.ANIMATION_ALPHA)
        {
            // Fades from fully transparent to half opaque in 1000 ms, then from half to fully
            // opaque in 500 ms, with both halves slowing toward their end.
            AlphaAnimation firstHalf = new AlphaAnimation(0.0F, 0.5F);
            AlphaAnimation secondHalf = new AlphaAnimation(0.5F, 1.0F);
            firstHalf.setDuration(1000L);
            // With fill-after off, the view drops each half's transform once it ends, so the final
            // state is the plain view.
            firstHalf.setFillAfter(false);
            firstHalf.setAnimationListener(animationListener);
            firstHalf.setInterpolator(new DecelerateInterpolator());
            secondHalf.setDuration(500L);
            secondHalf.setFillAfter(false);
            secondHalf.setAnimationListener(animationListener);
            secondHalf.setInterpolator(new DecelerateInterpolator());
            adView.setAnimFirstHalf(firstHalf);
            adView.setAnimSecHalf(secondHalf);
        } else
        if(animationType == AnimationType.ROTATE_HORIZONTAL_AXIS)
        {
            // The rotation halves run 0 to 90 and 270 to 360, so the range between 90 and 270 is
            // never animated. Both get half the view's width and height, read now, so a view not
            // yet laid out passes 0 and 0.
            Rotate3dAnimation firstHalf = new Rotate3dAnimation(0.0F, 90F, adView.getWidth() / 2.0F, adView.getHeight() / 2.0F, 0.0F, true);
            Rotate3dAnimation secondHalf = new Rotate3dAnimation(270F, 360F, adView.getWidth() / 2.0F, adView.getHeight() / 2.0F, 0.0F, true);
            firstHalf.setDuration(500L);
            firstHalf.setFillAfter(false);
            firstHalf.setAnimationListener(animationListener);
            // Accelerating into the midpoint and decelerating out of it makes the two halves read
            // as one motion that is fastest where they meet.
            firstHalf.setInterpolator(new AccelerateInterpolator());
            secondHalf.setDuration(500L);
            secondHalf.setFillAfter(false);
            secondHalf.setAnimationListener(animationListener);
            secondHalf.setInterpolator(new DecelerateInterpolator());
            adView.setAnimFirstHalf(firstHalf);
            adView.setAnimSecHalf(secondHalf);
        } else
        if(animationType == AnimationType.ROTATE_VERTICAL_AXIS)
        {
            // Same numbers and timing as the horizontal-axis case, using the vertical-axis
            // rotation class.
            Rotate3dAnimationVert firstHalf = new Rotate3dAnimationVert(0.0F, 90F, adView.getWidth() / 2.0F, adView.getHeight() / 2.0F, 0.0F, true);
            Rotate3dAnimationVert secondHalf = new Rotate3dAnimationVert(270F, 360F, adView.getWidth() / 2.0F, adView.getHeight() / 2.0F, 0.0F, true);
            firstHalf.setDuration(500L);
            firstHalf.setFillAfter(false);
            firstHalf.setAnimationListener(animationListener);
            firstHalf.setInterpolator(new AccelerateInterpolator());
            secondHalf.setDuration(500L);
            secondHalf.setFillAfter(false);
            secondHalf.setAnimationListener(animationListener);
            secondHalf.setInterpolator(new DecelerateInterpolator());
            adView.setAnimFirstHalf(firstHalf);
            adView.setAnimSecHalf(secondHalf);
        } else
        if(animationType == AnimationType.TRANSLATE_LEFT)
        {
            // X goes from -1 to -0.5 view widths, then from -0.5 to 0, so the view enters from the
            // left in two 500 ms steps. Y stays 0.
            TranslateAnimation firstHalf = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -1F, Animation.RELATIVE_TO_SELF, -0.5F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F);
            TranslateAnimation secondHalf = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -0.5F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F);
            firstHalf.setDuration(500L);
            firstHalf.setFillAfter(false);
            firstHalf.setAnimationListener(animationListener);
            firstHalf.setInterpolator(new AccelerateInterpolator());
            secondHalf.setDuration(500L);
            secondHalf.setFillAfter(false);
            secondHalf.setAnimationListener(animationListener);
            secondHalf.setInterpolator(new DecelerateInterpolator());
            adView.setAnimFirstHalf(firstHalf);
            adView.setAnimSecHalf(secondHalf);
        } else
        if(animationType == AnimationType.TRANSLATE_RIGHT)
        {
            // Mirror of TRANSLATE_LEFT: X goes from 1 to 0.5 view widths, then from 0.5 to 0, so
            // the view enters from the right.
            TranslateAnimation firstHalf = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F);
            TranslateAnimation secondHalf = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F);
            firstHalf.setDuration(500L);
            firstHalf.setFillAfter(false);
            firstHalf.setAnimationListener(animationListener);
            firstHalf.setInterpolator(new AccelerateInterpolator());
            secondHalf.setDuration(500L);
            secondHalf.setFillAfter(false);
            secondHalf.setAnimationListener(animationListener);
            secondHalf.setInterpolator(new DecelerateInterpolator());
            adView.setAnimFirstHalf(firstHalf);
            adView.setAnimSecHalf(secondHalf);
        } else
        {
            // Clearing both halves keeps an earlier type's stored animations from being started
            // below.
            adView.setAnimFirstHalf(null);
            adView.setAnimSecHalf(null);
        }
        // Only the first half is started here, and the second depends on the listener. The guard
        // skips the start when the last branch cleared the halves.
        if(adView.getAnimFirstHalf() != null)
            adView.startAnimation(adView.getAnimFirstHalf());
    }
}
