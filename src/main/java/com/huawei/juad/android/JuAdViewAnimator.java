package com.huawei.juad.android;

import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;

import com.huawei.juad.android.anim.AnimationType;
import com.huawei.juad.android.anim.Rotate3dAnimation;
import com.huawei.juad.android.anim.Rotate3dAnimationVert;

/**
 * Builds a two-part transition for the ad view. Only the first half is started here; the shared
 * listener starts the second half when the first one ends.
 */
final class JuAdViewAnimator
{
    private JuAdView adView;
    private Animation.AnimationListener animationListener;

    public JuAdViewAnimator(JuAdView ad, Animation.AnimationListener animationlistener)
    {
        adView = ad;
        animationListener = animationlistener;
    }

    /**
     * Every branch stores both halves on the view, with null for unmatched types, so halves from
     * an earlier call are never replayed by a later one.
     */
    public final void animateAndSwapWebView(AnimationType animationtype)
    {
        if(animationtype == AnimationType.ANIMATION_ALPHA)
        {
            // Fades from 0 to 0.5 over 1000 ms, then from 0.5 to 1 over 500 ms. The second half
            // picks up at the opacity where the first stopped.
            AlphaAnimation alphaanimation = new AlphaAnimation(0.0F, 0.5F);
            AlphaAnimation alphaanimation1 = new AlphaAnimation(0.5F, 1.0F);
            alphaanimation.setDuration(1000L);
            // With fillAfter false, each half leaves the view in its own state when it ends, not
            // frozen on the last frame.
            alphaanimation.setFillAfter(false);
            alphaanimation.setAnimationListener(animationListener);
            alphaanimation.setInterpolator(new DecelerateInterpolator());
            alphaanimation1.setDuration(500L);
            alphaanimation1.setFillAfter(false);
            alphaanimation1.setAnimationListener(animationListener);
            alphaanimation1.setInterpolator(new DecelerateInterpolator());
            adView.setAnimFirstHalf(alphaanimation);
            adView.setAnimSecHalf(alphaanimation1);
        } else
        if(animationtype == AnimationType.ROTATE_HORIZONTAL_AXIS)
        {
            // Pivots on the view's center, so a 320x50 view turns around (160, 25). The first half
            // turns from 0 to 90 degrees, which is edge-on. The second starts at 270, also
            // edge-on, and ends facing front at 360. The size is read now, so a view not yet laid
            // out pivots at (0, 0).
            Rotate3dAnimation rotate3danimation = new Rotate3dAnimation(0.0F, 90F, (float)adView.getWidth() / 2.0F, (float)adView.getHeight() / 2.0F, 0.0F, true);
            Rotate3dAnimation rotate3danimation1 = new Rotate3dAnimation(270F, 360F, (float)adView.getWidth() / 2.0F, (float)adView.getHeight() / 2.0F, 0.0F, true);
            rotate3danimation.setDuration(500L);
            rotate3danimation.setFillAfter(false);
            rotate3danimation.setAnimationListener(animationListener);
            // Speeds up into the edge-on point and slows out of it, so the join between halves is
            // not visible.
            rotate3danimation.setInterpolator(new AccelerateInterpolator());
            rotate3danimation1.setDuration(500L);
            rotate3danimation1.setFillAfter(false);
            rotate3danimation1.setAnimationListener(animationListener);
            rotate3danimation1.setInterpolator(new DecelerateInterpolator());
            adView.setAnimFirstHalf(rotate3danimation);
            adView.setAnimSecHalf(rotate3danimation1);
        } else
        if(animationtype == AnimationType.ROTATE_VERTICAL_AXIS)
        {
            Rotate3dAnimationVert rotate3danimationvert = new Rotate3dAnimationVert(0.0F, 90F, (float)adView.getWidth() / 2.0F, (float)adView.getHeight() / 2.0F, 0.0F, true);
            Rotate3dAnimationVert rotate3danimationvert1 = new Rotate3dAnimationVert(270F, 360F, (float)adView.getWidth() / 2.0F, (float)adView.getHeight() / 2.0F, 0.0F, true);
            rotate3danimationvert.setDuration(500L);
            rotate3danimationvert.setFillAfter(false);
            rotate3danimationvert.setAnimationListener(animationListener);
            rotate3danimationvert.setInterpolator(new AccelerateInterpolator());
            rotate3danimationvert1.setDuration(500L);
            rotate3danimationvert1.setFillAfter(false);
            rotate3danimationvert1.setAnimationListener(animationListener);
            rotate3danimationvert1.setInterpolator(new DecelerateInterpolator());
            adView.setAnimFirstHalf(rotate3danimationvert);
            adView.setAnimSecHalf(rotate3danimationvert1);
        } else
        if(animationtype == AnimationType.TRANSLATE_LEFT)
        {
            // Type 1 is Animation.RELATIVE_TO_SELF. X goes from -1 to -0.5 view widths, then from
            // -0.5 to 0, so the view enters from the left in two 500 ms steps. Y stays 0.
            TranslateAnimation translateanimation = new TranslateAnimation(1, -1F, 1, -0.5F, 1, 0.0F, 1, 0.0F);
            TranslateAnimation translateanimation1 = new TranslateAnimation(1, -0.5F, 1, 0.0F, 1, 0.0F, 1, 0.0F);
            translateanimation.setDuration(500L);
            translateanimation.setFillAfter(false);
            translateanimation.setAnimationListener(animationListener);
            translateanimation.setInterpolator(new AccelerateInterpolator());
            translateanimation1.setDuration(500L);
            translateanimation1.setFillAfter(false);
            translateanimation1.setAnimationListener(animationListener);
            translateanimation1.setInterpolator(new DecelerateInterpolator());
            adView.setAnimFirstHalf(translateanimation);
            adView.setAnimSecHalf(translateanimation1);
        } else
        if(animationtype == AnimationType.TRANSLATE_RIGHT)
        {
            // This mirrors the left slide: x goes from 1.0 to 0.5 widths, then from 0.5 to 0.
            TranslateAnimation translateanimation2 = new TranslateAnimation(1, 1.0F, 1, 0.5F, 1, 0.0F, 1, 0.0F);
            TranslateAnimation translateanimation3 = new TranslateAnimation(1, 0.5F, 1, 0.0F, 1, 0.0F, 1, 0.0F);
            translateanimation2.setDuration(500L);
            translateanimation2.setFillAfter(false);
            translateanimation2.setAnimationListener(animationListener);
            translateanimation2.setInterpolator(new AccelerateInterpolator());
            translateanimation3.setDuration(500L);
            translateanimation3.setFillAfter(false);
            translateanimation3.setAnimationListener(animationListener);
            translateanimation3.setInterpolator(new DecelerateInterpolator());
            adView.setAnimFirstHalf(translateanimation2);
            adView.setAnimSecHalf(translateanimation3);
        } else
        {
            adView.setAnimFirstHalf(null);
            adView.setAnimSecHalf(null);
        }
        // With an unmatched type both halves are null, so nothing animates.
        if(adView.getAnimFirstHalf() != null)
            adView.startAnimation(adView.getAnimFirstHalf());
    }
}
