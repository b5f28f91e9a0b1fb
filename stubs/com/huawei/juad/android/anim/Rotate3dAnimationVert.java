/*
 * Stand-in for the ad SDK's Rotate3dAnimationVert: a plain Animation that draws no turn.
 */
package com.huawei.juad.android.anim;

import android.view.animation.Animation;

public class Rotate3dAnimationVert extends Animation {

	public Rotate3dAnimationVert(float fromDegrees, float toDegrees, float centerX, float centerY, float depthZ, boolean reverse) {
	}
}
