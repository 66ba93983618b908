/*
 * When the animation ends, it hides the list container, shows the close-list button and clears the
 * activity's listAnimating flag. Start and repeat events are ignored.
 */
package com.cyvelor.voicerecorder;

import android.view.View;
import android.view.animation.Animation;

class ShowViewAnimationListener implements Animation.AnimationListener {
	final MainActivity activity;
	ShowViewAnimationListener(MainActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		activity.listParent.setVisibility(View.INVISIBLE);
		activity.closeListButton.setVisibility(View.VISIBLE);
		activity.listAnimating = false;
	}
	@Override
	public void onAnimationRepeat(Animation animation) {

	}
	@Override
	public void onAnimationStart(Animation animation) {

	}
}
