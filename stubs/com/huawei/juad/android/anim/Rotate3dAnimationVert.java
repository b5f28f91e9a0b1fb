/*
 * Stand-in for the ad SDK's Rotate3dAnimationVert: the same turn as Rotate3dAnimation, about the
 * vertical axis through (centerX, centerY).
 */
package com.huawei.juad.android.anim;

import android.graphics.Camera;

public class Rotate3dAnimationVert extends Rotate3dAnimation {

	public Rotate3dAnimationVert(float fromDegrees, float toDegrees, float centerX, float centerY, float depthZ, boolean reverse) {
		super(fromDegrees, toDegrees, centerX, centerY, depthZ, reverse);
	}

	@Override
	protected void rotate(Camera camera, float degrees) {
		camera.rotateY(degrees);
	}
}
