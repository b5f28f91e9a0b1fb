/*
 * Stand-in for the ad SDK's Rotate3dAnimation: turns the view from fromDegrees to toDegrees
 * about the horizontal axis through (centerX, centerY), in 3D with android.graphics.Camera.
 * depthZ pushes the view away along z: from 0 to depthZ over the run when reverse is true, from
 * depthZ to 0 otherwise.
 */
package com.huawei.juad.android.anim;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class Rotate3dAnimation extends Animation {

	private final float fromDegrees;
	private final float toDegrees;
	private final float centerX;
	private final float centerY;
	private final float depthZ;
	private final boolean reverse;
	private final Camera camera = new Camera();

	public Rotate3dAnimation(float fromDegrees, float toDegrees, float centerX, float centerY, float depthZ, boolean reverse) {
		this.fromDegrees = fromDegrees;
		this.toDegrees = toDegrees;
		this.centerX = centerX;
		this.centerY = centerY;
		this.depthZ = depthZ;
		this.reverse = reverse;
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		float degrees = fromDegrees + (toDegrees - fromDegrees) * interpolatedTime;
		float z = reverse ? depthZ * interpolatedTime : depthZ * (1.0F - interpolatedTime);
		Matrix matrix = t.getMatrix();
		camera.save();
		camera.translate(0.0F, 0.0F, z);
		rotate(camera, degrees);
		camera.getMatrix(matrix);
		camera.restore();
		// The camera turns about the origin; move the pivot there and back.
		matrix.preTranslate(-centerX, -centerY);
		matrix.postTranslate(centerX, centerY);
	}

	/** Turns the camera about this animation's axis: the horizontal one. */
	protected void rotate(Camera camera, float degrees) {
		camera.rotateX(degrees);
	}
}
