/*
 * Stand-in for the ad SDK's AnimationType: the ways JuAdViewAnimator swaps the ad view in.
 */
package com.huawei.juad.android.anim;

public enum AnimationType {
	ANIMATION_ALPHA,
	ROTATE_HORIZONTAL_AXIS,
	ROTATE_VERTICAL_AXIS,
	TRANSLATE_LEFT,
	TRANSLATE_RIGHT
}
