/*
 * Android animation timing curve computing 1 − (1 − t)^(2·speed).
 */
package com.cyvelor.voicerecorder.anim;

import android.view.animation.Interpolator;

/**
 * Starts fast and slows down towards the end; a higher speed makes the start faster.
 */
public class SpeedInterpolator implements Interpolator {
	private final int speed;

	public SpeedInterpolator(int speed) {
		this.speed = speed;
	}

	@Override
	public float getInterpolation(float input) {
		// At t = 0.5, speed 1 gives 0.75 and speed 2 gives 0.9375; speed 0 gives 0 for every
		// input.
		return (float) (1.0 - Math.pow(1.0 - input, 2 * speed));
	}
}
