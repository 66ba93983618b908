/*
 * Makes the activity's diskRecord view invisible when an animation ends. INVISIBLE keeps the
 * view's layout space, so surrounding views do not shift. Start and repeat events are ignored.
 */
package com.cyvelor.voicerecorder;

import android.view.View;
import android.view.animation.Animation;

class HideViewAnimationListener implements Animation.AnimationListener {
	final MainActivity activity;
	HideViewAnimationListener(MainActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		activity.diskRecord.setVisibility(View.INVISIBLE);
	}
	@Override
	public void onAnimationRepeat(Animation animation) {
	}
	@Override
	public void onAnimationStart(Animation animation) {
	}
}
